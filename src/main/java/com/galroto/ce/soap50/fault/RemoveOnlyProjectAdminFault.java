/*
 * Fault for removing the only project admin, built from either a cause or a message.
 */
package com.galroto.ce.soap50.fault;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

/**
 * Thrown when the only project admin would be removed.
 */
public class RemoveOnlyProjectAdminFault extends WebServiceFault {
    /**
     * Both constructors pass this one code, derived from the class by SfQName.getQName, to
     * WebServiceFault.
     */
    public static final QName FAULT_CODE = SfQName.getQName(RemoveOnlyProjectAdminFault.class);

    public RemoveOnlyProjectAdminFault(Throwable cause) {
        super(FAULT_CODE, cause);
    }

    public RemoveOnlyProjectAdminFault(String faultString) {
        super(FAULT_CODE, faultString);
    }
}
