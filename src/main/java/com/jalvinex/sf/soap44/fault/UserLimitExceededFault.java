/*
 * A WebServiceFault subtype, and so an Axis SOAP fault, with a class-wide, replaceable FAULT_CODE
 * and one constructor taking a Throwable.
 */
package com.jalvinex.sf.soap44.fault;

import javax.xml.namespace.QName;

/**
 * Thrown when the user limit is exceeded.
 */
public class UserLimitExceededFault extends WebServiceFault {

  public static QName FAULT_CODE = null;

  public UserLimitExceededFault(Throwable cause) {
    super((QName) null, (String) null);
    throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
  }

}
