/*
 * Key for Document objects, built on ItemKey rather than FolderKey or ObjectKey; it wraps a string
 * id and resolves to DocumentType.
 */
package com.jalvinex.sf.server.types;

public class DocumentKey extends ItemKey {
  /**
   * Required by the Java spec
   *
   * @see java.io.Serializable
   */
  private static final long serialVersionUID = -2397005204815686585L;

  public DocumentKey(String id) {
    super(id);
  }

  public DocumentKey(SfKey key) {
    this(key.getGuid());
  }

  /**
   * This placeholder id uses a three-letter start, "doc", before "0000".
   */
  public static TypeHandler typeHandler() {
    return new DocumentKey("doc0000");
  }

  @Override
  public ObjectType getObjectType() {
    return DocumentType.getType();
  }

  @Override
  public Object convertFromString(String value) {
    return new DocumentKey(value);
  }
}
