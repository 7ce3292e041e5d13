/*
 * A WebServiceFault subtype, and so an Axis SOAP fault, with a class-wide FAULT_CODE and two
 * constructors, one taking a Throwable and one taking no arguments.
 */
package com.jalvinex.sf.soap44.fault;

import javax.xml.namespace.QName;

/**
 * Thrown when a document contains invalid content and a document is being created.
 */
public class InvalidDocumentContentFault extends WebServiceFault {

  /**
   * Public, static and not final, so any code can replace it; it is declared as null.
   */
  public static QName FAULT_CODE = null;

  public InvalidDocumentContentFault(Throwable cause) {
    super((QName) null, (String) null);
    throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
  }

  public InvalidDocumentContentFault() {
    super((QName) null, (String) null);
    throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
  }
}
