package com.jalvinex.sf.soap43.fault;

import javax.xml.namespace.QName;

import com.jalvinex.sf.soap43.types.SfQName;

/**
 * Thrown when there was a problem logging the user in.
 */
public class LoginFault extends WebServiceFault {

    public static QName FAULT_CODE = SfQName.Login;

    public LoginFault(String message) {
        super(FAULT_CODE, message);
    }

    /**
     * The cause must not be null; its message becomes the fault string.
     */
    public LoginFault(Throwable cause) {
        super(FAULT_CODE, cause);
    }

}
