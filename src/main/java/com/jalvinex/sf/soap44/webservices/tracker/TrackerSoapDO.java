package com.jalvinex.sf.soap44.webservices.tracker;

import com.jalvinex.sf.soap44.types.SoapNamedValues;
import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapDO;

import org.apache.axis.client.Call;

/**
 * A Tracker Soap Data Object.
 */
public class TrackerSoapDO extends FolderSoapDO {

  /**
   * The no-argument constructor lets the SOAP serializer build an empty object and fill it through
   * the setters.
   */
  public TrackerSoapDO() {
    super();
  }
  
  /**
   * Field used for user assignments.
   * @return The current Auto Assign field.
   */
  public String getAutoAssignField() {
    return autoAssignField;
  }
  
  /**
   * Set the new assignment field.
   * @param aField New auto field to set.
   */
  public void setAutoAssignField(String aField) {
    // The value is stored as given; a null clears it.
    autoAssignField = aField;
  }
  
  /**
   * Gets the assignments currently configured.
   * @return The current assignments.
   */
  public SoapNamedValues getAssignments() {
    return assignments;
  }
  
  /**
   * Sets the value for the assignments.
   * @param aValues New assignments.
   */
  public void setAssignments(SoapNamedValues aValues) {
    // The caller's object is kept, not copied, so later changes to it show up here.
    assignments = aValues;
  }
  
  /**
   * Register type mappings with a call.
   * @param aCall Call to perform mappings on.
   */
  public static void registerTypeMappings(Call aCall) {
    
  }

  private String autoAssignField;
  /**
   * Stays null until setAssignments is called.
   */
  private SoapNamedValues assignments;
}
// END CLASS DEF
