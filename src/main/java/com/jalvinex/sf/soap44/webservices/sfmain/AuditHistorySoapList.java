/*
 * Bean wrapper that carries an array of AuditHistorySoapRow as the SOAP form of an audit history
 * list. AuditHistorySoapListMarshaler fills it, and registerTypeMappings binds it to its XML type
 * name on an Axis Call using the bean serializer factories.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

import com.jalvinex.sf.soap44.types.SfQName;

/**
 * Mirror class for AuditHistoryList
 */
public class AuditHistorySoapList
{
     /**
      * Package-private and replaced as a whole array. It stays null when the source list or its
      * data is null.
      */
     AuditHistorySoapRow[] mDataRows;

     public AuditHistorySoapList()
     {
     }

     public AuditHistorySoapRow[] getDataRows()
     {
          return mDataRows;
     }

     public void setDataRows( AuditHistorySoapRow[] pDataRows )
     {
          mDataRows = pDataRows;
     }

     /**
      * Register object serializers with calling context.
      *
      * @param pCall Call for SOAP
      */
     public static void registerTypeMappings( Call pCall )
     {
          pCall.registerTypeMapping( AuditHistorySoapList.class, new SfQName( SfSoapConstants.NAMESPACE, SfSoapConstants.AUDIT_HISTORY_SOAP_LIST ), BeanSerializerFactory.class, BeanDeserializerFactory.class );
     }
}
