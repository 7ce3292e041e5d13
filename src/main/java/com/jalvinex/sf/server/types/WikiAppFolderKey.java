package com.jalvinex.sf.server.types;

public class WikiAppFolderKey extends FolderKey
{
  private static final long serialVersionUID = 8923948393085106667L;

  /**
   * Constructs a new instance.
   *
   * @param id the guid String of the instance.
   */
  public WikiAppFolderKey(String id)
  {
    super(id);
  }

  /**
   * Converts a global key to a wiki app folder key.
   *
   * @param key the global key.
   */
  public WikiAppFolderKey(SfKey key)
  {
    // Copies only the guid and does not check the source key's type. A null key throws
    // NullPointerException.
    this(key.getGuid());
  }

  /**
   * Get the TypeHandler for converting Strings to <code>WikiAppFolderKey</code>
   * objects.
   *
   * @return the TypeHandler which will convert String guids to
   * <code>WikiAppFolderKey</code> object keys.
   */
  public static TypeHandler typeHandler()
  {
    // Returns a new key on every call. Its guid is the "WikiApp" prefix plus 0000 and only serves
    // to reach convertFromString.
    return new WikiAppFolderKey("WikiApp0000");
  }

  /**
   * {@inheritDoc}
   */
  public ObjectType getObjectType()
  {
    return WikiAppFolderType.getType();
  }

  /**
   * {@inheritDoc}
   */
  public Object convertFromString(String value)
  {
    return new WikiAppFolderKey(value);
  }
}
