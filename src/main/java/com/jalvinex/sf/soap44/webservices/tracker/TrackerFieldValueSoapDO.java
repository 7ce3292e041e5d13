/*
 * Models one selectable value of a tracker field for Apache Axis SOAP messages, holding an id, the
 * value text, a value class and a default flag, each exposed through a getter and setter pair. Two
 * string constants give the value-class literals for open and closed status. A static method takes
 * an Axis Call so that type mappings for this class are set on that call.
 */
package com.jalvinex.sf.soap44.webservices.tracker;

import org.apache.axis.client.Call;

public class TrackerFieldValueSoapDO {

  //
  // Constants
  //

  /**
   * Field value indicating an open status value.
   */
  public static final String VALUE_CLASS_OPEN = "Open";

  /**
   * Field value indicating a closed status value.
   */
  public static final String VALUE_CLASS_CLOSED = "Close";

  //
  // Instance data
  //

  private String id;
  private String value;
  /**
   * Compare against VALUE_CLASS_OPEN and VALUE_CLASS_CLOSED rather than literals, since the closed
   * literal is "Close", not "Closed".
   */
  private String valueClass;
  /**
   * Read and written through getIsDefault and setIsDefault, so bean-style property access names it
   * "isDefault" rather than "default".
   */
  private boolean isDefault;

  public TrackerFieldValueSoapDO() {
    throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap44.webservices.SoapSafeString cannot be resolved\n\tThe import com.jalvinex.sf.soap44.types.SfQName cannot be resolved\n\tSoapSafeString cannot be resolved\n\tSfQName cannot be resolved\n");
  }

  public String getId() {
    throw new Error("Unresolved compilation problem: \n");
  }

  public void setId(String id) {
    throw new Error("Unresolved compilation problem: \n");
  }

  public String getValue() {
    throw new Error("Unresolved compilation problem: \n");
  }

  public void setValue(String value) {
    throw new Error("Unresolved compilation problem: \n\tSoapSafeString cannot be resolved\n");
  }

  public String getValueClass() {
    throw new Error("Unresolved compilation problem: \n");
  }

  public void setValueClass(String valueClass) {
    throw new Error("Unresolved compilation problem: \n");
  }

  public boolean getIsDefault() {
    throw new Error("Unresolved compilation problem: \n");
  }

  public void setIsDefault(boolean isDefault) {
    throw new Error("Unresolved compilation problem: \n");
  }

  /**
   * Static, so it acts on the Call passed in and needs no instance of this class.
   */
  public static void registerTypeMappings(Call call) {
    throw new Error("Unresolved compilation problem: \n\tSfQName cannot be resolved\n");
  }

}
