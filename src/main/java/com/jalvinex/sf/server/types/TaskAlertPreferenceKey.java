/*
 * Key for task alert preferences: holds an id string and names TaskAlertPreferenceType as its
 * object type.
 */
package com.jalvinex.sf.server.types;

public class TaskAlertPreferenceKey extends ObjectKey {

  private static final long serialVersionUID = -542509724446421057L;

  public TaskAlertPreferenceKey(String id) {
    super(id);
  }

  public TaskAlertPreferenceKey(SfKey key) {
    this(key.getGuid());
  }

  /**
   * The returned key serves as a TypeHandler; its id is the talpr prefix followed by 0000.
   */
  public static TypeHandler typeHandler() {
    return new TaskAlertPreferenceKey("talpr0000");
  }

  public ObjectType getObjectType() {
    return TaskAlertPreferenceType.getType();
  }

  public Object convertFromString(String s) {
    return new TaskAlertPreferenceKey(s);
  }

}
