package com.jalvinex.sf.server.types;

/**
 * an ObjectKey for Transitions.
 *
 */
public class TransitionKey extends ObjectKey {
  private static final long serialVersionUID = -3272159402913073014L;

  /**
   * Constructs a new TransitionKey
   *
   * @param parGuid the globally unique identifier for this transitions
   */
  public TransitionKey(String parGuid) {
    super(parGuid);
  }

  /**
   * Constructs a new TransitionKey from an SfKey
   */
  public TransitionKey(SfKey parKey) {
    // Only the guid of parKey is kept. A null parKey throws NullPointerException.
    this(parKey.getGuid());
  }

  /**
   * Get a TypeHandler that will manage the type of this key.
   *
   * @return the TypeHandler that understands this key and can make new ones.
   */
  public static TypeHandler typeHandler() {
    // The key itself serves as the handler. Its guid is the TransitionType prefix "tran" followed
    // by "0000".
    return new TransitionKey("tran0000");
  }

  /**
   * Get the type associated with this object ID.
   *
   * @return the object's type
   */
  @Override
  public ObjectType getObjectType() {
    // Must stay paired with TransitionType.getKeyClass(), which names this class.
    return TransitionType.getType();
  }

  /**
   * Creates a key of this type from its string form.
   */
  @Override
  public Object convertFromString(String parFromString) {
    // The string becomes the guid unchanged.
    return new TransitionKey(parFromString);
  }
}
