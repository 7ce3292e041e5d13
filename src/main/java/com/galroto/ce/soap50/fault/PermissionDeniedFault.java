package com.galroto.ce.soap50.fault;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

/**
 * Thrown when the user does not have necessary permissions to complete an operation.
 */
public class PermissionDeniedFault extends WebServiceFault {
    public static final QName FAULT_CODE = SfQName.getQName(PermissionDeniedFault.class);

    public PermissionDeniedFault(Throwable cause) {
        super(FAULT_CODE, cause);
    }

    public PermissionDeniedFault(String faultString) {
        super(FAULT_CODE, faultString);
    }
}
