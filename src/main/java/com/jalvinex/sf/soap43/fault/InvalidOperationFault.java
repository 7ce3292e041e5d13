package com.jalvinex.sf.soap43.fault;

import javax.xml.namespace.QName;

import com.jalvinex.sf.soap43.types.SfQName;

import com.jalvinex.sf.soap43.fault.FaultSummary;

/**
 * Use to signal that an operation is invalid in either users role or object state.
 */
public class InvalidOperationFault extends WebServiceFault {

    public static QName FAULT_CODE =
        SfQName.InvalidOperation;

    public InvalidOperationFault(Throwable cause) {
        super(FAULT_CODE, cause);

    }

    public InvalidOperationFault(String faultString) {
        super(FAULT_CODE, faultString);
    }

    /**
     * Unlike the other constructors, the fault string stays unset unless the cause is an abort
     * event exception.
     */
    public InvalidOperationFault(FaultSummary faultSummary,
                                 Throwable cause) {
        super(FAULT_CODE, faultSummary, cause);
    }


}
