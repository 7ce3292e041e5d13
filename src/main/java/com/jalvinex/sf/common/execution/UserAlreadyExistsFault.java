package com.jalvinex.sf.common.execution;

import com.jalvinex.sf.common.AbstractIntegrationFault;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * The user already exists on the external system.
 */
public class UserAlreadyExistsFault extends AbstractIntegrationFault {

    private static final long serialVersionUID = 1L;

    public static final QName FAULT_CODE = getQName(UserAlreadyExistsFault.class);

    public UserAlreadyExistsFault(QName faultCode, String faultString, String faultActor, Element[] details) {
        super(faultCode, faultString, faultActor, details);
    }

    /**
     * @param username the user that exists
     * @param exception what reported it
     */
    public UserAlreadyExistsFault(String username, Exception exception) {
        super(FAULT_CODE, "User already exists: " + username + " - " + exception.getMessage(), null, null);
    }

    @Override
    protected QName getClassFaultCode() {
        return FAULT_CODE;
    }
}
