/*
 * Key for DocumentMultiSelect objects; it wraps a string id, can be rebuilt from another SfKey's
 * guid, and resolves to DocumentMultiSelectType.
 */
package com.jalvinex.sf.server.types;

public class DocumentMultiSelectKey extends ObjectKey {
  /**
   * Required by the Java spec
   *
   * @see java.io.Serializable
   */
  private static final long serialVersionUID = -6065505245271060969L;

  public DocumentMultiSelectKey(String id) {
    super(id);
  }

  public DocumentMultiSelectKey(SfKey key) {
    this(key.getGuid());
  }

  /**
   * Builds a placeholder key with id "dmvl0000" for use only as a TypeHandler.
   */
  public static TypeHandler typeHandler() {
    return new DocumentMultiSelectKey("dmvl0000");
  }

  @Override
  public ObjectType getObjectType() {
    return DocumentMultiSelectType.getType();
  }

  @Override
  public Object convertFromString(String value) {
    return new DocumentMultiSelectKey(value);
  }
}
