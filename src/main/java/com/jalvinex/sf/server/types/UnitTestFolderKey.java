package com.jalvinex.sf.server.types;

/**
 * A FolderKey for unit test folders. Guids use the UnitTestFolderType prefix "utfo".
 */
public class UnitTestFolderKey extends FolderKey {
  private static final long serialVersionUID = 3153579493300711518L;

  /**
   * Constructs a new UnitTestFolderKey
   *
   * @param parGuid the globally unique identifier for this unit test folder
   */
  public UnitTestFolderKey(String parGuid) {
    super(parGuid);
  }

  /**
   * Constructs a new UnitTestFolderKey from an SfKey
   */
  public UnitTestFolderKey(SfKey parKey) {
    // Only the guid of parKey is kept. A null parKey throws NullPointerException.
    this(parKey.getGuid());
  }

  /**
   * Get a TypeHandler that will manage the type of this key.
   *
   * @return the TypeHandler that understands this key and can make new ones.
   */
  public static TypeHandler typeHandler() {
    // The key itself serves as the handler. Its guid is "utfo" followed by "0000".
    return new UnitTestFolderKey("utfo0000");
  }

  /**
   * Get the type associated with this object ID.
   *
   * @return the object's type
   */
  @Override
  public ObjectType getObjectType() {
    // Must stay paired with UnitTestFolderType.getKeyClass().
    return UnitTestFolderType.getType();
  }

  /**
   * Creates a key of this type from its string form.
   */
  @Override
  public Object convertFromString(String parFromString) {
    // The string becomes the guid unchanged.
    return new UnitTestFolderKey(parFromString);
  }
}
