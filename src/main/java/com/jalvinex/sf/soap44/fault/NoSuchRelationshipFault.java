package com.jalvinex.sf.soap44.fault;

import javax.xml.namespace.QName;

/**
 * Thrown when a relationship is not found in the hierarchy
 */
public class NoSuchRelationshipFault extends WebServiceFault {

  /**
   * Static and reassignable; every user of this class sees the same value, initially null.
   */
  public static QName FAULT_CODE = null;

  public NoSuchRelationshipFault(Throwable cause) {
    super((QName) null, (String) null);
    throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
  }

}
