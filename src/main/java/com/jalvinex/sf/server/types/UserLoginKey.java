package com.jalvinex.sf.server.types;

/**
 * ObjectKey for UserLogin.
 */
public class UserLoginKey extends ObjectKey {
  private static final long serialVersionUID = 8739598132261626706L;

  /**
   * Create a new user login key
   * @param parGuid the unique identifier
   */
  public UserLoginKey(String parGuid) {
    super(parGuid);
  }

  /**
   * Construct a new user login key
   * @param parKey the key to construct from
   */
  public UserLoginKey(SfKey parKey) {
    // Only the guid of parKey is kept. A null parKey throws NullPointerException.
    this(parKey.getGuid());
  }

  /**
   * Create a type handler for user login keys
   * @return the type handler for user login keys
   */
  public static TypeHandler typeHandler() {
    // The key itself serves as the handler. Its guid is the five-letter prefix "usrLg" followed by
    // "0000".
    return new UserLoginKey("usrLg0000");
  }

  /**
   * Get the object type for user login
   * @return the object type for user login
   */
  @Override
  public ObjectType getObjectType() {
    // Must stay paired with UserLoginType.getKeyClass(), which returns this class.
    return UserLoginType.getType();
  }

  /**
   * Convert to an object key using the typehandler methodology
   * @param parFromString the string to convert
   * @return the converted key
   */
  @Override
  public Object convertFromString(String parFromString) {
    // The string becomes the guid unchanged.
    return new UserLoginKey(parFromString);
  }

}
