package com.galroto.ce.soap50.fault;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

/**
 * Thrown when the last super user's Super User field is set to false.
 */
public class LastSuperUserFault extends WebServiceFault {
    public static final QName FAULT_CODE = SfQName.getQName(LastSuperUserFault.class);

    public LastSuperUserFault(Throwable cause) {
        super(FAULT_CODE, cause);
    }
}
