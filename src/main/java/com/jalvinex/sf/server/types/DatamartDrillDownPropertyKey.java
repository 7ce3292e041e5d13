/*
 * Identifies a DatamartDrillDownProperty object by a string id and can mint new keys. generateId
 * asks GuidGenerator for a guid built from the type's prefix; the other members mirror the other
 * key classes.
 */
package com.jalvinex.sf.server.types;

import com.galroto.ctf.base.GuidGenerator;

public class DatamartDrillDownPropertyKey
   extends ObjectKey
{
  public DatamartDrillDownPropertyKey(String id)
  {
    super(id);
  }

  public DatamartDrillDownPropertyKey(SfKey key)
  {
    this(key.getGuid());
  }

  /**
   * Reads the prefix (dmdy) from the type's shared instance, so the id prefix is defined in one
   * place. This call also loads DatamartDrillDownPropertyType if it is not yet initialized.
   */
  public static DatamartDrillDownPropertyKey generateId()
  {
    return new DatamartDrillDownPropertyKey(GuidGenerator.newGuid(DatamartDrillDownPropertyType.getType().getPrefix()));
  }

  public static TypeHandler typeHandler()
  {
    // The fixed id starts with the same dmdy prefix.
    return new DatamartDrillDownPropertyKey("dmdy0000");
  }

  public ObjectType getObjectType()
  {
    return DatamartDrillDownPropertyType.getType();
  }

  public Object convertFromString(String idString)
  {
    return new DatamartDrillDownPropertyKey(idString);
  }
  private static final long serialVersionUID = 4644944539723342736L;
}
