/*
 * A WebServiceFault subtype, and so an Axis SOAP fault, with a class-wide FAULT_CODE and three
 * constructors: from a cause, from a single id String, or from an array of object Strings.
 */
package com.jalvinex.sf.soap44.fault;

import javax.xml.namespace.QName;

/**
 * Thrown when an object is not found in the hierarchy
 */
public class NoSuchObjectFault extends WebServiceFault {

  /**
   * Public, static and not final, so every instance sees one value and any code can replace it; it
   * is declared as null.
   */
  public static QName FAULT_CODE = null;

  public NoSuchObjectFault(Throwable cause) {
    super((QName) null, (String) null);
    throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
  }

  public NoSuchObjectFault(String id) {
    super((QName) null, (String) null);
    throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
  }

  public NoSuchObjectFault(String[] objects) {
    super((QName) null, (String) null);
    throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
  }

}
