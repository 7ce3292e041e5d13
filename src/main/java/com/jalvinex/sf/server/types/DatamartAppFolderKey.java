/*
 * Identifies a DatamartAppFolder by a string id as a FolderKey and links each key to the shared
 * DatamartAppFolderType instance.
 */
package com.jalvinex.sf.server.types;

public class DatamartAppFolderKey
   extends FolderKey
{
  public DatamartAppFolderKey(String id)
  {
    super(id);
  }

  public DatamartAppFolderKey(SfKey key)
  {
    // Uses only the guid of the given key.
    this(key.getGuid());
  }

  public static TypeHandler typeHandler()
  {
    // The fixed id starts with the type's multi-letter DatamartApp prefix.
    return new DatamartAppFolderKey("DatamartApp0000");
  }

  public ObjectType getObjectType()
  {
    return DatamartAppFolderType.getType();
  }

  public Object convertFromString(String idString)
  {
    return new DatamartAppFolderKey(idString);
  }
  private static final long serialVersionUID = -1182401620057506113L;
}
