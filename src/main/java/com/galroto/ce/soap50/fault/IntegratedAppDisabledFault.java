/*
 * A SOAP fault with a class-specific fault code whose text comes from a cause, from a plain
 * string, or from a fault summary combined with a cause.
 */
package com.galroto.ce.soap50.fault;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

public class IntegratedAppDisabledFault extends WebServiceFault {

    public static final QName FAULT_CODE = SfQName
            .getQName(IntegratedAppDisabledFault.class);

    public IntegratedAppDisabledFault(Throwable cause) {
        super(FAULT_CODE, cause);
    }

    public IntegratedAppDisabledFault(String faultString) {
        super(FAULT_CODE, faultString);
    }

    /**
     * The text becomes the summary's string form, a space, then the cause's message, so the cause
     * must not be null.
     */
    public IntegratedAppDisabledFault(FaultSummary faultSummary, Throwable cause) {
        super(FAULT_CODE, faultSummary, cause);
    }
}
