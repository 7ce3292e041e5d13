package com.jalvinex.sf.server.types;

/**
 * an ObjectKey for Users.
 *
 */
public class UserKey extends ObjectKey {
  private static final long serialVersionUID = 5413202505430027688L;

  /**
   * Constructs a new UserKey
   *
   * @param parGuid the globally unique identifier for this user
   */
  public UserKey(String parGuid) {
    super(parGuid);
  }

  /**
   * Constructs a new UserKey from an SfKey
   */
  public UserKey(SfKey parKey) {
    // Only the guid of parKey is kept. A null parKey throws NullPointerException.
    this(parKey.getGuid());
  }

  /**
   * Get a TypeHandler that will manage the type of this key.
   *
   * @return the TypeHandler that understands this key and can make new ones.
   */
  public static TypeHandler typeHandler() {
    // The key itself serves as the handler. Its guid is "user" followed by "0000".
    return new UserKey("user0000");
  }

  /**
   * Get the type associated with this object ID.
   *
   * @return the object's type
   */
  @Override
  public ObjectType getObjectType() {
    // Must stay paired with the key class returned by UserType.
    return UserType.getType();
  }

  /**
   * Creates a key of this type from its string form.
   */
  @Override
  public Object convertFromString(String parFromString) {
    // The string is used as the guid unchanged.
    return new UserKey(parFromString);
  }
}
