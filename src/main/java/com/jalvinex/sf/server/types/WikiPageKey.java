package com.jalvinex.sf.server.types;

/**
  * SfKey for wiki pages.
  *
  */
public class WikiPageKey extends ItemKey
{
  private static final long serialVersionUID = 9145798037898916845L;

  /**
   * Constructs a new instance.
   *
   * @param id the guid String of the instance.
   */
  public WikiPageKey(String id)
  {
    super(id);
  }

  /**
   * Converts a global key to a wiki page key.
   *
   * @param key the global key.
   */
  public WikiPageKey(SfKey key)
  {
    // Copies only the guid of the given key and does not check its type. A null key throws
    // NullPointerException.
    this(key.getGuid());
  }

  /**
   * Get the TypeHandler for converting Strings to <code>WikiPageKey</code>
   * objects.
   *
   * @return the TypeHandler which will convert String guids to
   * <code>WikiPageKey</code> object keys.
   */
  public static TypeHandler typeHandler()
  {
    // Returns a new instance per call. The wiki0000 guid is the "wiki" prefix plus 0000 and only
    // carries convertFromString.
    return new WikiPageKey("wiki0000");
  }

  /**
   * {@inheritDoc}
   */
  public ObjectType getObjectType()
  {
    return WikiPageType.getType();
  }

  /**
   * {@inheritDoc}
   */
  public Object convertFromString(String value)
  {
    return new WikiPageKey(value);
  }
}
