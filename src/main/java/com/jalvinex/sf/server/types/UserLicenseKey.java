package com.jalvinex.sf.server.types;

/**
 * ObjectKey for UserLicense.
 */
public class UserLicenseKey extends ObjectKey {

  /**
   * Create a new user license key
   * @param parGuid the unique identifier
   */
  public UserLicenseKey(String parGuid) {
    super(parGuid);
  }

  /**
   * Construct a new user license key
   * @param parKey the key to construct from
   */
  public UserLicenseKey(SfKey parKey) {
    // Only the guid of parKey is kept. A null parKey throws NullPointerException.
    this(parKey.getGuid());
  }

  /**
   * Create a type handler for user license keys
   * @return the type handler for user license keys
   */
  public static TypeHandler typeHandler() {
    // The key itself serves as the handler. Its guid is the five-letter prefix "usrLs" followed by
    // "0000".
    return new UserLicenseKey("usrLs0000");
  }

  /**
   * Get the object type for user license
   * @return the object type for user license
   */
  @Override
  public ObjectType getObjectType() {
    // Must stay paired with UserLicenseType.getKeyClass(), which returns this class.
    return UserLicenseType.getType();
  }

  /**
   * Convert to an object key using the typehandler methodology
   * @param parFromString the string to convert
   * @return the converted key
   */
  @Override
  public Object convertFromString(String parFromString) {
    // The string becomes the guid as given.
    return new UserLicenseKey(parFromString);
  }

}
