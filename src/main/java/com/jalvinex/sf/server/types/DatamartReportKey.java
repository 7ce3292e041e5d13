/*
 * Key for DatamartReport objects; it wraps a string id and points back to DatamartReportType.
 */
package com.jalvinex.sf.server.types;

public class DatamartReportKey extends ObjectKey {
  /**
   * Required by the Java spec
   *
   * @see java.io.Serializable
   */
  private static final long serialVersionUID = 4508981309667723324L;

  public DatamartReportKey(String id) {
    super(id);
  }

  public DatamartReportKey(SfKey key) {
    this(key.getGuid());
  }

  /**
   * Builds a placeholder key from the type prefix "dmrt" plus "0000"; callers use it as a
   * TypeHandler whose convertFromString makes real keys.
   */
  public static TypeHandler typeHandler() {
    return new DatamartReportKey("dmrt0000");
  }

  @Override
  public ObjectType getObjectType() {
    return DatamartReportType.getType();
  }

  @Override
  public Object convertFromString(String value) {
    return new DatamartReportKey(value);
  }

}
