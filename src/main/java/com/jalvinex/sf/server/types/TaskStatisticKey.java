/*
 * Key for task statistics: it keeps an id string and resolves to TaskStatisticType.
 */
package com.jalvinex.sf.server.types;

public class TaskStatisticKey extends ObjectKey {

  private static final long serialVersionUID = 2333136144307198564L;

  public TaskStatisticKey(String id) {
    super(id);
  }

  /**
   * Copies only the GUID of the given key; a null key raises NullPointerException.
   */
  public TaskStatisticKey(SfKey key) {
    this(key.getGuid());
  }

  public static TypeHandler typeHandler() {
    return new TaskStatisticKey("tsks0000");
  }

  public ObjectType getObjectType() {
    return TaskStatisticType.getType();
  }

  public Object convertFromString(String s) {
    return new TaskStatisticKey(s);
  }

}
