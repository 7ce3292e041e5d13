package com.galroto.ce.soap50.fault;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

/**
 * Exception that gets thrown when the user is invalid
 */
public class LoginFault extends WebServiceFault {
    public static final QName FAULT_CODE = SfQName.getQName(LoginFault.class);

    public LoginFault(String message) {
        super(FAULT_CODE, message);
    }

    public LoginFault(Throwable cause) {
        super(FAULT_CODE, cause);
    }
}
