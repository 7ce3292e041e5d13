/*
 * Wraps a cause in a web service fault that carries this class's fixed fault code.
 */
package com.galroto.ce.soap50.fault;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

/**
 * Thrown when the user limit is exceeded.
 */
public class UserLimitExceededFault extends WebServiceFault {
    /**
     * Its local part is UserLimitExceededFault, in SfQName's namespace.
     */
    public static final QName FAULT_CODE = SfQName.getQName(UserLimitExceededFault.class);

    public UserLimitExceededFault(Throwable cause) {
        super(FAULT_CODE, cause);
    }
}
