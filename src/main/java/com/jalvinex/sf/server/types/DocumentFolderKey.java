/*
 * Key for DocumentFolder objects, built on FolderKey; it holds a string id and resolves to
 * DocumentFolderType.
 */
package com.jalvinex.sf.server.types;

public class DocumentFolderKey extends FolderKey {
  /**
   * Required by the Java spec
   *
   * @see java.io.Serializable
   */
  private static final long serialVersionUID = -8685948234822719919L;

  public DocumentFolderKey(String id) {
    super(id);
  }

  public DocumentFolderKey(SfKey key) {
    this(key.getGuid());
  }

  /**
   * The placeholder id "docf0000" starts with DocumentFolderType's prefix "docf".
   */
  public static TypeHandler typeHandler() {
    return new DocumentFolderKey("docf0000");
  }

  @Override
  public ObjectType getObjectType() {
    return DocumentFolderType.getType();
  }

  @Override
  public Object convertFromString(String value) {
    return new DocumentFolderKey(value);
  }

}
