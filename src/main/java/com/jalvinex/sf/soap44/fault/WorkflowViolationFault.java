package com.jalvinex.sf.soap44.fault;

import javax.xml.namespace.QName;

/**
 * Thrown when a user attempts to set an artifact field to a value that does not meet
 * the workflow criteria defined in the class.
 */
public class WorkflowViolationFault extends WebServiceFault {

  /**
   * Shared by instances from both constructors; not final, so it can be reassigned, and it starts
   * as null.
   */
  public static QName FAULT_CODE = null;

  public WorkflowViolationFault(Throwable cause) {
    super((QName) null, (String) null);
    throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
  }

  public WorkflowViolationFault(String cause) {
    super((QName) null, (String) null);
    throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
  }

}
