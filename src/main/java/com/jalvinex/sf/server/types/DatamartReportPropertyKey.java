/*
 * Key for DatamartReportProperty objects; it wraps a string id, can be built from another SfKey's
 * guid, and points back to DatamartReportPropertyType.
 */
package com.jalvinex.sf.server.types;

public class DatamartReportPropertyKey extends ObjectKey {
  /**
   * Required by the Java spec
   *
   * @see java.io.Serializable
   */
  private static final long serialVersionUID = -7170083913715158501L;

  public DatamartReportPropertyKey(String id) {
    super(id);
  }

  public DatamartReportPropertyKey(SfKey key) {
    this(key.getGuid());
  }

  /**
   * The sample id joins the type's prefix "dmry" with "0000"; this instance is used only as a
   * TypeHandler.
   */
  public static TypeHandler typeHandler() {
    return new DatamartReportPropertyKey("dmry0000");
  }

  @Override
  public ObjectType getObjectType() {
    return DatamartReportPropertyType.getType();
  }

  @Override
  public Object convertFromString(String value) {
    return new DatamartReportPropertyKey(value);
  }

}
