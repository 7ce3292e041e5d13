/*
 * A WebServiceFault subtype, and so an Axis SOAP fault, with a class-wide FAULT_CODE and three
 * constructors: from a cause, from a fault string, or from a FaultSummary with a cause.
 */
package com.jalvinex.sf.soap44.fault;

import javax.xml.namespace.QName;

import com.jalvinex.sf.soap44.fault.FaultSummary;

/**
 * Thrown when an operation is invoked that is not configured for this domain.
 */
public class InvalidOperationFault extends WebServiceFault {

  /**
   * Public, static and not final, so every instance sees one value and any code can replace it; it
   * is declared as null.
   */
  public static QName FAULT_CODE = null;

  public InvalidOperationFault(Throwable cause) {
    // Passes a null code and a null string through WebServiceFault(QName, String) to AxisFault.
    super((QName) null, (String) null);
    throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n\tFaultSummary cannot be resolved to a type\n");
  }

  public InvalidOperationFault(String faultString) {
    super((QName) null, (String) null);
    throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n\tFaultSummary cannot be resolved to a type\n");
  }

  public InvalidOperationFault(FaultSummary faultSummary, Throwable cause) {
    super((QName) null, (String) null);
    throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n\tFaultSummary cannot be resolved to a type\n");
  }

}
