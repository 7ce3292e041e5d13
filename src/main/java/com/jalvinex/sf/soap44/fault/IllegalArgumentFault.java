/*
 * A WebServiceFault subtype, and so an Axis SOAP fault, with a class-wide FAULT_CODE and four
 * constructors: from a cause, from a FaultSummary with a cause, from a name, or from a name and a
 * description.
 */
package com.jalvinex.sf.soap44.fault;

import javax.xml.namespace.QName;

import com.jalvinex.sf.soap44.fault.FaultSummary;

/**
 * Thrown when an operation receives an argument that is not acceptable.
 */
public class IllegalArgumentFault extends WebServiceFault {

    /**
     * Public, static and not final, so every instance sees one value and any code can replace it;
     * it is declared as null.
     */
    public static QName FAULT_CODE = null;

    public IllegalArgumentFault(Throwable cause) {
        // Hands a null code and a null string to WebServiceFault(QName, String), which passes them
        // to AxisFault with no actor and no details.
        super((QName) null, (String) null);
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n\tFaultSummary cannot be resolved to a type\n");
    }

    public IllegalArgumentFault(FaultSummary faultSummary, Throwable cause) {
        super((QName) null, (String) null);
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n\tFaultSummary cannot be resolved to a type\n");
    }

    public IllegalArgumentFault(String name) {
        super((QName) null, (String) null);
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n\tFaultSummary cannot be resolved to a type\n");
    }

    public IllegalArgumentFault(String name, String description) {
        super((QName) null, (String) null);
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n\tFaultSummary cannot be resolved to a type\n");
    }
}
