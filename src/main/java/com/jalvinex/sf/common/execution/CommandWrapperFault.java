package com.jalvinex.sf.common.execution;

import com.jalvinex.sf.common.AbstractIntegrationFault;

import javax.xml.namespace.QName;

/**
 * A command run on the external system failed.
 */
public class CommandWrapperFault extends AbstractIntegrationFault {

    private static final long serialVersionUID = 1L;

    public static final QName FAULT_CODE = getQName(CommandWrapperFault.class);

    /**
     * @param command the command that failed
     * @param message why it failed
     */
    public CommandWrapperFault(String command, String message) {
        super(FAULT_CODE, command + ": " + message, null, null);
    }

    /**
     * The fault string also carries the exception's message.
     */
    public CommandWrapperFault(String command, String message, Exception exception) {
        super(FAULT_CODE, command + ": " + message + " - " + exception.getMessage(), null, null);
    }

    @Override
    protected QName getClassFaultCode() {
        return FAULT_CODE;
    }
}
