/*
 * Key for task groups, a FolderKey subtype that holds an id and resolves to TaskGroupType.
 */
package com.jalvinex.sf.server.types;

public class TaskGroupKey extends FolderKey {

  private static final long serialVersionUID = -5180765549497957983L;

  public TaskGroupKey(String id) {
    super(id);
  }

  public TaskGroupKey(SfKey key) {
    this(key.getGuid());
  }

  public static TypeHandler typeHandler() {
    return new TaskGroupKey("taskgrp0000");
  }

  public ObjectType getObjectType() {
    return TaskGroupType.getType();
  }

  /**
   * Wraps the string as given, with no check that it carries the taskgrp prefix.
   */
  public Object convertFromString(String s) {
    return new TaskGroupKey(s);
  }

}
