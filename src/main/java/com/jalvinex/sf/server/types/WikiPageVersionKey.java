package com.jalvinex.sf.server.types;

/**
 * SfKey for wiki page versions.
 *
 */
public class WikiPageVersionKey extends ObjectKey
{
  private static final long serialVersionUID = -564449986535206590L;

  /**
   * Constructs a new instance.
   *
   * @param id the guid String of the instance.
   */
  public WikiPageVersionKey(String id)
  {
    super(id);
  }

  /**
   * Converts a global key to a wiki page version key.
   *
   * @param key the global key.
   */
  public WikiPageVersionKey(SfKey key)
  {
    // Copies only the guid of the given key without checking its type. A null key throws
    // NullPointerException.
    this(key.getGuid());
  }

  /**
   * Get the TypeHandler for converting Strings to <code>WikiPageVersionKey</code>
   * objects.
   *
   * @return the TypeHandler which will convert String guids to
   * <code>WikiPageVersionKey</code> object keys.
   */
  public static TypeHandler typeHandler()
  {
    // Returns a new instance per call. wikiv0000 is the "wikiv" prefix plus 0000 and is used only
    // as a handle for convertFromString.
    return new WikiPageVersionKey("wikiv0000");
  }

  /**
   * {@inheritDoc}
   */
  public ObjectType getObjectType()
  {
    return WikiPageVersionType.getType();
  }

  /**
   * {@inheritDoc}
   */
  public Object convertFromString(String value)
  {
    // No check is made that value carries the wikiv prefix.
    return new WikiPageVersionKey(value);
  }
}
