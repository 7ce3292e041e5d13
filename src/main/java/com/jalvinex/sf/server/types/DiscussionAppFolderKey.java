/*
 * Key for DiscussionAppFolder objects, built on FolderKey rather than ObjectKey; it wraps a string
 * id and resolves to DiscussionAppFolderType.
 */
package com.jalvinex.sf.server.types;

public class DiscussionAppFolderKey extends FolderKey {
  /**
   * Required by the Java spec
   *
   * @see java.io.Serializable
   */
  private static final long serialVersionUID = 6823929487631697976L;

  public DiscussionAppFolderKey(String id) {
    super(id);
  }

  public DiscussionAppFolderKey(SfKey key) {
    this(key.getGuid());
  }

  /**
   * The placeholder id is the long prefix "DiscussionApp" plus "0000", not a four-letter code.
   */
  public static TypeHandler typeHandler() {
    return new DiscussionAppFolderKey("DiscussionApp0000");
  }

  @Override
  public ObjectType getObjectType() {
    return DiscussionAppFolderType.getType();
  }

  @Override
  public Object convertFromString(String value) {
    return new DiscussionAppFolderKey(value);
  }
}
