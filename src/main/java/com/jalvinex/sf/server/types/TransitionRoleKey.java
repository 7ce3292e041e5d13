package com.jalvinex.sf.server.types;

/**
 * an ObjectKey for transition roles.
 *
 */
public class TransitionRoleKey extends ObjectKey {
  private static final long serialVersionUID = -2733194224454056854L;

  /**
   * Constructs a new TransitionRoleKey
   *
   * @param parGuid the globally unique identifier for this transition role
   */
  public TransitionRoleKey(String parGuid) {
    super(parGuid);
  }

  /**
   * Constructs a new TransitionRoleKey from an SfKey
   */
  public TransitionRoleKey(SfKey parKey) {
    // Copies just the guid from parKey. Passing null throws NullPointerException.
    this(parKey.getGuid());
  }

  /**
   * Get a TypeHandler that will manage the type of this key.
   *
   * @return the TypeHandler that understands this key and can make new ones.
   */
  public static TypeHandler typeHandler() {
    // The key itself serves as the handler. Its guid is the TransitionRoleType prefix "trnr"
    // followed by "0000".
    return new TransitionRoleKey("trnr0000");
  }

  /**
   * Get the type associated with this object ID.
   *
   * @return the object's type
   */
  @Override
  public ObjectType getObjectType() {
    // Must stay paired with TransitionRoleType.getKeyClass(), which returns this class.
    return TransitionRoleType.getType();
  }

  /**
   * Creates a key of this type from its string form.
   */
  @Override
  public Object convertFromString(String parFromString) {
    // The string is used as the guid as given.
    return new TransitionRoleKey(parFromString);
  }
}
