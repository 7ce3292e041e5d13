/*
 * Key for DocumentAppFolder objects, built on FolderKey; it wraps a string id and resolves to
 * DocumentAppFolderType.
 */
package com.jalvinex.sf.server.types;

public class DocumentAppFolderKey extends FolderKey {
  /**
   * Required by the Java spec
   *
   * @see java.io.Serializable
   */
  private static final long serialVersionUID = -5120796372615341855L;

  public DocumentAppFolderKey(String id) {
    super(id);
  }

  public DocumentAppFolderKey(SfKey key) {
    this(key.getGuid());
  }

  /**
   * Uses the type prefix "DocumentApp" plus "0000" as a placeholder id for the TypeHandler
   * instance.
   */
  public static TypeHandler typeHandler() {
    return new DocumentAppFolderKey("DocumentApp0000");
  }

  @Override
  public ObjectType getObjectType() {
    return DocumentAppFolderType.getType();
  }

  @Override
  public Object convertFromString(String value) {
    return new DocumentAppFolderKey(value);
  }
}
