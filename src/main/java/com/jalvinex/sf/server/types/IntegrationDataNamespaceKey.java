package com.jalvinex.sf.server.types;

/**
 * Key for IntegrationDataNamespaceType objects. Its typeHandler GUID starts with "indn", the
 * prefix that type returns.
 */
public class IntegrationDataNamespaceKey extends ObjectKey {

  /**
   * Create a new IntegrationDataNamespaceKey object, using the given GUID string as the
   * persistent identifier for the object.
   * @param embeddedGuid The string to use as the GUID for this object.
   */
  public IntegrationDataNamespaceKey(String embeddedGuid) {
    super(embeddedGuid);
  }

  /**
   * Copy the GUID associated with an arbitrary SfKey into this Key. This is used primarily in
   * the process of converting from one type of Key to another of the same GUID without having
   * to access the server cache.
   * @param partialKey The Key whose GUID is to be copied.
   */
  public IntegrationDataNamespaceKey(SfKey partialKey) {
    // Only the GUID is copied. A null partialKey throws NullPointerException.
    this(partialKey.getGuid());
  }

  /**
   * Get a typeHandler for this key
   */
  public static TypeHandler typeHandler() {
    // Builds a new key on each call, with a fixed GUID.
    return new IntegrationDataNamespaceKey("indn0000");
  } // typeHandler

  public ObjectType getObjectType() {
    return IntegrationDataNamespaceType.getType();
  }

  /** Convert a string into an appropriate key for this object type. */
  @Override
  public Object convertFromString(String string) {
    return new IntegrationDataNamespaceKey(string);
  }

  private static final long serialVersionUID = -2560188264037369632L;

} // class IntegrationDataNamespaceKey
