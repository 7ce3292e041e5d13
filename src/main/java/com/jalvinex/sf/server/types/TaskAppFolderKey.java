/*
 * Key for task application folders, extending FolderKey: it wraps an id and maps back to
 * TaskAppFolderType.
 */
package com.jalvinex.sf.server.types;

public class TaskAppFolderKey extends FolderKey {

  private static final long serialVersionUID = 8074844022553794646L;

  public TaskAppFolderKey(String id) {
    super(id);
  }

  public TaskAppFolderKey(SfKey key) {
    this(key.getGuid());
  }

  /**
   * Handler key whose id starts with TaskApp, the mixed-case prefix of TaskAppFolderType.
   */
  public static TypeHandler typeHandler() {
    return new TaskAppFolderKey("TaskApp0000");
  }

  public ObjectType getObjectType() {
    return TaskAppFolderType.getType();
  }

  public Object convertFromString(String s) {
    return new TaskAppFolderKey(s);
  }

}
