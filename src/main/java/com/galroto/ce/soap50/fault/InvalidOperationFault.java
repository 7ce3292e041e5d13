package com.galroto.ce.soap50.fault;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

/**
 * Thrown when an operation is invoked that is not configured for this domain.
 */
public class InvalidOperationFault extends WebServiceFault {
    public static final QName FAULT_CODE = SfQName.getQName(InvalidOperationFault.class);

    public InvalidOperationFault(Throwable cause) {
        super(FAULT_CODE, cause);
    }

    public InvalidOperationFault(String faultString) {
        super(FAULT_CODE, faultString);
    }

    public InvalidOperationFault(FaultSummary faultSummary, Throwable cause) {
        super(FAULT_CODE, faultSummary, cause);
    }
}
