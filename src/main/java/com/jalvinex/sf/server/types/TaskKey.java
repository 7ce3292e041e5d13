/*
 * Key for individual tasks, an ItemKey that wraps an id string, reports TaskType as its type and
 * turns strings into keys unchecked.
 */
package com.jalvinex.sf.server.types;

public class TaskKey extends ItemKey {

  private static final long serialVersionUID = 706166185653219508L;

  public TaskKey(String id) {
    super(id);
  }

  public TaskKey(SfKey key) {
    this(key.getGuid());
  }

  public static TypeHandler typeHandler() {
    return new TaskKey("task0000");
  }

  public ObjectType getObjectType() {
    return TaskType.getType();
  }

  public Object convertFromString(String s) {
    return new TaskKey(s);
  }

}
