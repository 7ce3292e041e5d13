package com.jalvinex.sf.soap44.webservices.tracker;

import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapRow;

import java.util.Date;

import org.apache.axis.client.Call;

/**
 * A row of a tracker soap list, adding last-edited information.
 */
public class TrackerSoapRow extends FolderSoapRow {

  /**
   * The no-argument constructor lets the SOAP serializer create the row before filling the fields
   * through the setters.
   */
  public TrackerSoapRow() {
    super();
  }
  

  public String getLastEditedByUsername() {
    return lastEditedByUsername;
  }
  

  public void setLastEditedByUsername(String aUsername) {
    lastEditedByUsername = aUsername;
  }
  

  public String getLastEditedByFullname() {
    return lastEditedByFullname;
  }
  

  public void setLastEditedByFullname(String aFullname) {
    lastEditedByFullname = aFullname;
  }
  

  public Date getLastEditedDate() {
    // This returns the stored Date, not a copy, so changing it changes the row.
    return lastEditedDate;
  }
  

  public void setLastEditedDate(Date aDate) {
    lastEditedDate = aDate;
  }
  
  /**
   * Register type mappings with a call.
   * @param aCall Call to perform mappings on.
   */
  public static void registerTypeMappings(Call aCall) {

  }
  
  /**
   * All three last-edited fields stay null until their setters are called.
   */
  private String lastEditedByUsername; // The username who last edited the object.
  private String lastEditedByFullname; // The full name who last edited the object.
  private Date lastEditedDate;         // The date the object was last edited.
}
// END CLASS DEF
