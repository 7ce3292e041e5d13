package com.jalvinex.sf.server.types;

/**
 * An ItemKey for unit tests. Its guids carry the UnitTestType prefix "item".
 */
public class UnitTestKey extends ItemKey {
  private static final long serialVersionUID = 1758053749167550155L;

  /**
   * Constructs a new UnitTestKey
   *
   * @param parGuid the globally unique identifier for this unit test
   */
  public UnitTestKey(String parGuid) {
    super(parGuid);
  }

  /**
   * Constructs a new UnitTestKey
   *
   * @param parKey SF Key 
   */
  public UnitTestKey(SfKey parKey) {
	    // Only the guid of parKey is kept. A null parKey throws NullPointerException.
	    this(parKey.getGuid());
  }

  /**
   * Get a TypeHandler that will manage the type of this key.
   *
   * @return the TypeHandler that understands this key and can make new ones.
   */
  public static TypeHandler typeHandler() {
    // The key itself serves as the handler. Its guid is UnitTestType's prefix "item" followed by
    // "0000".
    return new UnitTestKey("item0000");
  }

  /**
   * Get the type associated with this object ID.
   *
   * @return the object's type
   */
  @Override
  public ObjectType getObjectType() {
    // Must stay paired with UnitTestType.getKeyClass(), which returns this class.
    return UnitTestType.getType();
  }

  /**
   * Creates a key of this type from its string form.
   */
  @Override
  public Object convertFromString(String parFromString) {
    // The string becomes the guid unchanged.
    return new UnitTestKey(parFromString);
  }
}
