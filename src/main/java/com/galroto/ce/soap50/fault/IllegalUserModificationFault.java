package com.galroto.ce.soap50.fault;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

/**
 * Thrown when an illegal modification of a user is attempted.
 */
public class IllegalUserModificationFault extends WebServiceFault {
    public static final QName FAULT_CODE = SfQName.getQName(IllegalUserModificationFault.class);

    public IllegalUserModificationFault(Throwable cause) {
        super(FAULT_CODE, cause);
    }
}
