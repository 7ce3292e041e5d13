package com.jalvinex.sf.server.types;

/**
 * an ObjectKey for required fields for the transition.
 */
public class TransitionRequiredFieldKey extends ObjectKey {
  private static final long serialVersionUID = 8700875465827492682L;

  /**
   * Constructs a new TransitionRequiredFieldKey
   *
   * @param parGuid the globally unique identifier for this transition
   *                required field
   */
  public TransitionRequiredFieldKey(String parGuid) {
    super(parGuid);
  }

  /**
   * Constructs a new TransitionRequiredFieldKey from an SfKey
   */
  public TransitionRequiredFieldKey(SfKey parKey) {
    // Only the guid of parKey is kept. A null parKey throws NullPointerException.
    this(parKey.getGuid());
  }

  /**
   * Get a TypeHandler that will manage the type of this key.
   *
   * @return the TypeHandler that understands this key and can make new ones.
   */
  public static TypeHandler typeHandler() {
    // The key itself serves as the handler. Its guid is the TransitionRequiredFieldType prefix
    // "trnf" followed by "0000".
    return new TransitionRequiredFieldKey("trnf0000");
  }

  /**
   * Get the type associated with this object ID.
   *
   * @return the object's type
   */
  @Override
  public ObjectType getObjectType() {
    // Must stay paired with TransitionRequiredFieldType.getKeyClass(), which names this class.
    return TransitionRequiredFieldType.getType();
  }

  /**
   * Creates a key of this type from its string form.
   */
  @Override
  public Object convertFromString(String parFromString) {
    // The string is passed unchanged to the guid constructor.
    return new TransitionRequiredFieldKey(parFromString);
  }
}
