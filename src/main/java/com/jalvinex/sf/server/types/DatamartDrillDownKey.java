/*
 * Identifies a DatamartDrillDown object by a string id and links each key to the shared
 * DatamartDrillDownType instance, which is how a key reports its type.
 */
package com.jalvinex.sf.server.types;

public class DatamartDrillDownKey
   extends ObjectKey
{
  public DatamartDrillDownKey(String id)
  {
    super(id);
  }

  public DatamartDrillDownKey(SfKey key)
  {
    // Takes only the guid from the given key.
    this(key.getGuid());
  }

  public static TypeHandler typeHandler()
  {
    // The fixed id starts with the type's dmdd prefix.
    return new DatamartDrillDownKey("dmdd0000");
  }

  public ObjectType getObjectType()
  {
    return DatamartDrillDownType.getType();
  }

  public Object convertFromString(String idString)
  {
    return new DatamartDrillDownKey(idString);
  }
  private static final long serialVersionUID = -204376028272684503L;
}
