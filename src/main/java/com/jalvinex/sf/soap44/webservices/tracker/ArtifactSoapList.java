/*
 * Wraps an array of ArtifactSoapRow objects as an Axis bean whose one dataRows property is read
 * and written through getDataRows and setDataRows, and registers it with a Call under the name
 * SfQName.getQName derives from the class.
 */
package com.jalvinex.sf.soap44.webservices.tracker;

public class ArtifactSoapList
{
  /**
   * Null until setDataRows is called; the same array reference is stored and returned.
   */
  ArtifactSoapRow[] mDataRows;

  /**
   * Constructor.
   */
  public ArtifactSoapList()
  {
  }

  public ArtifactSoapRow[] getDataRows()
  {
    return mDataRows;
  }

  public void setDataRows( ArtifactSoapRow[] pRows )
  {
    mDataRows = pRows;
  }

  public static void registerTypeMappings(org.apache.axis.client.Call call)
  {
    call.registerTypeMapping( ArtifactSoapList.class, com.jalvinex.sf.soap44.types.SfQName.getQName(ArtifactSoapList.class),
      new org.apache.axis.encoding.ser.BeanSerializerFactory( ArtifactSoapList.class,
        com.jalvinex.sf.soap44.types.SfQName.getQName(ArtifactSoapList.class) ),
      new org.apache.axis.encoding.ser.BeanDeserializerFactory( ArtifactSoapList.class,
        com.jalvinex.sf.soap44.types.SfQName.getQName(ArtifactSoapList.class) ) );
  }

}
