package com.jalvinex.sf.soap44.fault;

import javax.xml.namespace.QName;

/**
 * Exception that gets thrown when the session is invalid.
 */

public class InvalidSessionFault extends WebServiceFault {

  /**
   * Static and reassignable; it is null until some code sets it.
   */
  public static QName FAULT_CODE = null;

  public InvalidSessionFault(String sessionId) {
    super((QName) null, (String) null);
    throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
  }

}
