package com.jalvinex.sf.soap44.fault;

import javax.xml.namespace.QName;

/**
 * <code>NoSuchVersionFault</code> is the fault thrown when a requested
 * version of a document does not exist.
 */
public class NoSuchVersionFault extends WebServiceFault {

  /**
   * Shared by all instances and not final, so an assignment anywhere changes it for every user; it
   * starts as null.
   */
  public static QName FAULT_CODE = null;

  public NoSuchVersionFault(Throwable cause) {
    super((QName) null, (String) null);
    throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
  }

}
