/*
 * Key for tracker units: a plain ObjectKey, not a FolderKey, that resolves to TrackerUnitType and
 * converts strings into new keys.
 */
package com.jalvinex.sf.server.types;

public class TrackerUnitKey extends ObjectKey {
  private static final long serialVersionUID = 3260671238521451081L;

  public TrackerUnitKey(String id) {
    super(id);
  }

  public TrackerUnitKey(SfKey key) {
    this(key.getGuid());
  }

  /**
   * The fixed id starts with "tknt", the prefix TrackerUnitType reports.
   */
  public static TypeHandler typeHandler() {
    return new TrackerUnitKey("tknt0000");
  }

  public ObjectType getObjectType() {
    return TrackerUnitType.getType();
  }

  public Object convertFromString(String value) {
    return new TrackerUnitKey(value);
  }
}
