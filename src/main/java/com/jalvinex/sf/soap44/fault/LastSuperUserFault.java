package com.jalvinex.sf.soap44.fault;

import javax.xml.namespace.QName;

/**
 * Thrown when the last super user's Super User field is set to false.
 */
public class LastSuperUserFault extends WebServiceFault {

  /**
   * One shared, non-final value for the class; it starts as null.
   */
  public static QName FAULT_CODE = null;

  public LastSuperUserFault(Throwable cause) {
    super((QName) null, (String) null);
    throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
  }

}
