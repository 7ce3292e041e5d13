package com.jalvinex.sf.server.types;

/**
 * An ObjectKey for TrustedUsers
 */
public class TrustedUserKey extends ObjectKey {
  private static final long serialVersionUID = -707106528444165593L;

  /**
   * Construct a TrustedUserKey using the GUID (Globally Unique IDentifier)
   * for a trusted user.
   *
   * @param parGuid the globally unique identifier for this trusted user
   */
  public TrustedUserKey(String parGuid) {
    super(parGuid);
  }

  /**
   * Constructor that takes in an SfKey
   *
   * @param parKey SfKey representation
   */
  public TrustedUserKey(SfKey parKey) {
    // Only the guid of parKey is kept. A null parKey throws NullPointerException.
    this(parKey.getGuid());
  }


  /**
   * Get a TypeHandler that will manage the type of this key.
   *
   * @return the TypeHandler that understands this key and can make new ones.
   */
  public static TypeHandler typeHandler() {
    // The key itself serves as the handler. Its guid is the five-letter prefix "trust" followed by
    // "0000", giving "trust0000".
    return new TrustedUserKey("trust0000");
  }


  /**
   * Get the type associated with this object ID.
   *
   * @return the object's type
   */
  @Override
  public ObjectType getObjectType() {
    // Must stay paired with TrustedUserType.getKeyClass(), which returns this class.
    return TrustedUserType.getType();
  }

  /**
   * Creates a key of this type from its string form.
   *
   * @param parFromString the string version of the key
   * @return a new key
   */
  @Override
  public Object convertFromString(String parFromString) {
    // The string becomes the guid unchanged.
    return new TrustedUserKey(parFromString);
  }
}
