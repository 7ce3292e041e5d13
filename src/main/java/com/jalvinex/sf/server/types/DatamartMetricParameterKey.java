/*
 * Identifies a DatamartMetricParameter object by a string id and links each key to the shared
 * DatamartMetricParameterType instance, which is how a key reports its type.
 */
package com.jalvinex.sf.server.types;

public class DatamartMetricParameterKey
   extends ObjectKey
{
  public DatamartMetricParameterKey(String id)
  {
    super(id);
  }

  public DatamartMetricParameterKey(SfKey key)
  {
    // Takes only the guid from the given key.
    this(key.getGuid());
  }

  public static TypeHandler typeHandler()
  {
    // The fixed id starts with the type's dmmr prefix.
    return new DatamartMetricParameterKey("dmmr0000");
  }

  public ObjectType getObjectType()
  {
    return DatamartMetricParameterType.getType();
  }

  public Object convertFromString(String idString)
  {
    return new DatamartMetricParameterKey(idString);
  }
  private static final long serialVersionUID = -7448755280693215218L;
}
