/*
 * Key for transition hidden fields: an ObjectKey that resolves to TransitionHiddenFieldType's
 * shared instance and rebuilds keys from strings.
 */
package com.jalvinex.sf.server.types;

public class TransitionHiddenFieldKey extends ObjectKey {
  private static final long serialVersionUID = 8700875465827492682L;

  public TransitionHiddenFieldKey(String id) {
    super(id);
  }

  public TransitionHiddenFieldKey(SfKey key) {
    this(key.getGuid());
  }

  /**
   * Supplies a sample key whose fixed id is ignored when convertFromString builds a new key from
   * its argument.
   */
  public static TypeHandler typeHandler() {
    return new TransitionHiddenFieldKey("trnf0000");
  }

  public ObjectType getObjectType() {
    return TransitionHiddenFieldType.getType();
  }

  public Object convertFromString(String value) {
    return new TransitionHiddenFieldKey(value);
  }
}
