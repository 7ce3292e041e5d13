package com.jalvinex.sf.soap44.webservices.tracker;

import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapList;

import org.apache.axis.client.Call;

/**
 * SoapList for the Tracker and related objects.
 */
public class TrackerSoapList extends FolderSoapList {

  public TrackerSoapList() {
    super();
  }

  public TrackerSoapRow[] getDataRows() {
    // This returns the stored array itself, so changes made by the caller show through. It is null
    // until setDataRows is called.
    return mDataRows;
  }

  public void setDataRows(TrackerSoapRow[] aRows) {
    mDataRows = aRows;
  }

  /**
   * Register type mappings with a call.
   * @param aCall Call to perform mappings on.
   */
  public static void registerTypeMappings(Call aCall) {

  }

  // Data Rows.
  TrackerSoapRow[] mDataRows;
}
// END CLASS DEF
