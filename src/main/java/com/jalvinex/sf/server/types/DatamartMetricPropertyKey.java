/*
 * Identifies a DatamartMetricProperty object by a string id and links each key to the shared
 * DatamartMetricPropertyType instance, which is how a key reports its type.
 */
package com.jalvinex.sf.server.types;

public class DatamartMetricPropertyKey
   extends ObjectKey
{
  public DatamartMetricPropertyKey(String id)
  {
    super(id);
  }

  public DatamartMetricPropertyKey(SfKey key)
  {
    // Uses only the guid of the given key.
    this(key.getGuid());
  }

  public static TypeHandler typeHandler()
  {
    // The fixed id starts with the dmmy prefix.
    return new DatamartMetricPropertyKey("dmmy0000");
  }

  public ObjectType getObjectType()
  {
    return DatamartMetricPropertyType.getType();
  }

  public Object convertFromString(String idString)
  {
    return new DatamartMetricPropertyKey(idString);
  }
  private static final long serialVersionUID = 6502610851979267235L;
}
