/*
 * Key for teams: holds an id string, names TeamType as its object type, and builds new keys from
 * strings or from another key's GUID.
 */
package com.jalvinex.sf.server.types;

public class TeamKey extends ObjectKey {

  private static final long serialVersionUID = 2421491852862455287L;

  public TeamKey(String id) {
    super(id);
  }

  public TeamKey(SfKey key) {
    this(key.getGuid());
  }

  public static TypeHandler typeHandler() {
    return new TeamKey("team0000");
  }

  public ObjectType getObjectType() {
    return TeamType.getType();
  }

  public Object convertFromString(String s) {
    return new TeamKey(s);
  }

}
