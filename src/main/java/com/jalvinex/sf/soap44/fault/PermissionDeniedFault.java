/*
 * A WebServiceFault subtype, and so an Axis SOAP fault, with a class-wide FAULT_CODE and
 * constructors taking either a Throwable or a fault String.
 */
package com.jalvinex.sf.soap44.fault;

import javax.xml.namespace.QName;

/**
 * Thrown when the user does not have necessary permissions to complete an operation.
 */
public class PermissionDeniedFault extends WebServiceFault {

  /**
   * Public, static and not final, so any code can replace it; it is declared as null.
   */
  public static QName FAULT_CODE = null;

  public PermissionDeniedFault(Throwable cause) {
    super((QName) null, (String) null);
    throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
  }

  public PermissionDeniedFault(String faultString) {
    super((QName) null, (String) null);
    throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
  }

}
