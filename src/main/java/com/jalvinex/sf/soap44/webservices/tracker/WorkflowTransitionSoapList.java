package com.jalvinex.sf.soap44.webservices.tracker;

import org.apache.axis.client.Call;

/**
 * SoapList for the Workflow and related objects.
 */
public class WorkflowTransitionSoapList {

  /**
   * This class extends only Object, unlike TrackerSoapList. The no-argument constructor lets the
   * SOAP serializer create it.
   */
  public WorkflowTransitionSoapList() {
    super();
  }
  
  public WorkflowTransitionSoapRow[] getDataRows() {
    // This returns the stored array, not a copy. It is null until setDataRows is called.
    return mDataRows;
  }
  
  public void setDataRows(WorkflowTransitionSoapRow[] aRows) {
    mDataRows = aRows;
  }

  /**
   * Registers type mappings.
   * 
   * @param aCall
   *          The SOAP-RPC call.
   */
  public static void registerTypeMappings(Call aCall) {

  }

  // Data Rows.
  WorkflowTransitionSoapRow[] mDataRows;
}
// END CLASS DEF
