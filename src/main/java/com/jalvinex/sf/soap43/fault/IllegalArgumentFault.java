/*
 * Creates faults carrying the code held in FAULT_CODE, passing each constructor's message, cause
 * or summary on to WebServiceFault.
 */
package com.jalvinex.sf.soap43.fault;

import javax.xml.namespace.QName;

import com.jalvinex.sf.soap43.types.SfQName;

import com.jalvinex.sf.soap43.fault.FaultSummary;

/**
 * Use to signal that an argument was not as expected.
 */
public class IllegalArgumentFault extends WebServiceFault {

    public static QName FAULT_CODE = SfQName.IllegalArgument;

    public IllegalArgumentFault(Throwable cause) {
        super(FAULT_CODE, cause);
    }

    public IllegalArgumentFault(FaultSummary faultSummary, Throwable cause) {
        super(FAULT_CODE, faultSummary, cause);
    }

    public IllegalArgumentFault(String name) {
        super(FAULT_CODE, name);
    }

    public IllegalArgumentFault(String name,
                                String description) {
        // Name and description are joined with a colon, so ("count", "negative") yields the fault
        // string "count: negative".
        super(FAULT_CODE, name + ": " + description);
    }

}
