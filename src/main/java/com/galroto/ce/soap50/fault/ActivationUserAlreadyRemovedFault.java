package com.galroto.ce.soap50.fault;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

/**
 * Thrown when a user to be activated has already been removed.
 */
public class ActivationUserAlreadyRemovedFault extends WebServiceFault {
    public static final QName FAULT_CODE = SfQName.getQName(ActivationUserAlreadyRemovedFault.class);

    public ActivationUserAlreadyRemovedFault(Throwable cause) {
        super(FAULT_CODE, cause);
    }
}
