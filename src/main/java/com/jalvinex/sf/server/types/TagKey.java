/*
 * Key for Tag objects: wraps an id string, reports TagType as its type, and turns any string into
 * a new key without checking it.
 */
package com.jalvinex.sf.server.types;

public class TagKey extends ObjectKey {

  private static final long serialVersionUID = 1L;

  public TagKey(String id) {
    super(id);
  }

  public TagKey(SfKey key) {
    this(key.getGuid());
  }

  public static TypeHandler typeHandler() {
    return new TagKey("tag0000");
  }

  public ObjectType getObjectType() {
    return TagType.getType();
  }

  public Object convertFromString(String s) {
    return new TagKey(s);
  }

}
