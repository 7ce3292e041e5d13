package com.jalvinex.sf.server.types;

/**
 * Key for IntegrationDataValueType objects. Its typeHandler GUID starts with "indv", the prefix
 * that type returns.
 */
public class IntegrationDataValueKey extends ObjectKey {

  /**
   * Create a new IntegrationDataValueKey object, using the given GUID string as the
   * persistent identifier for the object.
   * @param embeddedGuid The string to use as the GUID for this object.
   */
  public IntegrationDataValueKey(String embeddedGuid) {
    super(embeddedGuid);
  }

  /**
   * Copy the GUID associated with an arbitrary SfKey into this Key. This is used primarily in
   * the process of converting from one type of Key to another of the same GUID without having
   * to access the server cache.
   * @param partialKey The Key whose GUID is to be copied.
   */
  public IntegrationDataValueKey(SfKey partialKey) {
    // Only the GUID is copied. A null partialKey throws NullPointerException.
    this(partialKey.getGuid());
  }

  /**
   * Get a typeHandler for this key
   */
  public static TypeHandler typeHandler() {
    // Builds a new key on each call, with a fixed GUID.
    return new IntegrationDataValueKey("indv0000");
  } // typeHandler

  public ObjectType getObjectType() {
    return IntegrationDataValueType.getType();
  }

  /** Convert a string into an appropriate key for this object type. */
  @Override
  public Object convertFromString(String string) {
    return new IntegrationDataValueKey(string);
  }

  private static final long serialVersionUID = -8191927388973061134L;

} // class IntegrationDataValueKey
