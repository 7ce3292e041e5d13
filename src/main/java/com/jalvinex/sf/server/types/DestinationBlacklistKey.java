/*
 * Key for DestinationBlacklist objects; it holds a string id and resolves its type through
 * DestinationBlacklistType.
 */
package com.jalvinex.sf.server.types;

public class DestinationBlacklistKey extends ObjectKey {
  /**
   * Required by the Java spec
   *
   * @see java.io.Serializable
   */
  private static final long serialVersionUID = -1294374395895000502L;

  public DestinationBlacklistKey(String id) {
    super(id);
  }

  /**
   * Reuses the guid of any SfKey, so the new key keeps the same id but is tied to this type.
   */
  public DestinationBlacklistKey(SfKey key) {
    this(key.getGuid());
  }

  public static TypeHandler typeHandler() {
    return new DestinationBlacklistKey("blst0000");
  }

  @Override
  public ObjectType getObjectType() {
    return DestinationBlacklistType.getType();
  }

  @Override
  public Object convertFromString(String value) {
    return new DestinationBlacklistKey(value);
  }
}
