package com.jalvinex.sf.soap44.fault;

import javax.xml.namespace.QName;

/**
 * Thrown when the version of the server does not match the version of a client.
 */
public class VersionMismatchFault extends WebServiceFault {

  /**
   * One shared, reassignable value for the class, initially null.
   */
  public static QName FAULT_CODE = null;

  public VersionMismatchFault(Throwable cause) {
    super((QName) null, (String) null);
    throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
  }

}
