package com.jalvinex.sf.soap44.fault;

import javax.xml.namespace.QName;

/**
 * Thrown when an illegal modification of a user is attempted.
 */
public class IllegalUserModificationFault extends WebServiceFault {

  /**
   * Static and reassignable, so every user of this class sees the same value; it starts as null.
   */
  public static QName FAULT_CODE = null;

  public IllegalUserModificationFault(Throwable cause) {
    super((QName) null, (String) null);
    throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
  }

}
