package com.jalvinex.sf.soap43.fault;

import javax.xml.namespace.QName;

import com.jalvinex.sf.soap43.types.SfQName;

/**
 * Use to signal that a state transition has been requested which violates the workflow
 * for the given tracker item.
 */
public class WorkflowViolationFault extends WebServiceFault {

    public static QName FAULT_CODE = SfQName.WorkflowViolation;

    public WorkflowViolationFault(Throwable cause) {
        super(FAULT_CODE, cause);
    }

    /**
     * Here the argument is a message, not an exception, and becomes the fault string.
     */
    public WorkflowViolationFault(String cause) {
        super(FAULT_CODE, cause);
    }
}
