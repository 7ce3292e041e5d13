package com.jalvinex.sf.externalintegration;

import com.jalvinex.sf.common.AbstractIntegrationFault;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

/**
 * System fault of an external (SCM) system; its message tells what went wrong.
 */
public class IntegrationFault extends AbstractIntegrationFault {

    private static final long serialVersionUID = 1L;

    public static final QName FAULT_CODE = getQName(IntegrationFault.class);

    public IntegrationFault(QName faultCode, String faultString, String faultActor, Element[] details) {
        super(faultCode, faultString, faultActor, details);
    }

    public IntegrationFault(String message) {
        super(FAULT_CODE, message, null, null);
    }

    /**
     * The fault string is the message, " - " and the exception's message.
     */
    public IntegrationFault(String message, Exception exception) {
        super(FAULT_CODE, message + " - " + exception.getMessage(), null, null);
    }

    public IntegrationFault(Exception exception) {
        super(exception);
    }

    @Override
    protected QName getClassFaultCode() {
        return FAULT_CODE;
    }
}
