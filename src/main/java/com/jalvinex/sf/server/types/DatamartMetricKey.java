/*
 * Identifies a DatamartMetric object by a string id and links each key to the shared
 * DatamartMetricType instance, which is how a key reports its type.
 */
package com.jalvinex.sf.server.types;

public class DatamartMetricKey
   extends ObjectKey
{
  public DatamartMetricKey(String id)
  {
    super(id);
  }

  public DatamartMetricKey(SfKey key)
  {
    // Keeps only the guid of the given key.
    this(key.getGuid());
  }

  public static TypeHandler typeHandler()
  {
    // The fixed id starts with the dmmt prefix.
    return new DatamartMetricKey("dmmt0000");
  }

  public ObjectType getObjectType()
  {
    return DatamartMetricType.getType();
  }

  public Object convertFromString(String idString)
  {
    return new DatamartMetricKey(idString);
  }
  private static final long serialVersionUID = 9158566136505823748L;
}
