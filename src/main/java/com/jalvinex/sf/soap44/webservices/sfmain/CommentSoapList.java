/*
 * Bean wrapper carrying an array of CommentSoapRow as the SOAP form of a comment list.
 * CommentSoapListMarshaler fills it, and registerTypeMappings binds it to its XML type name on an
 * Axis Call with the bean serializer factories.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

import com.jalvinex.sf.soap44.types.SfQName;

/**
 * Mirror class for CommentList
 */
public class CommentSoapList
{
     /**
      * Null when the source list or its data is null; zero-length when the source has no rows.
      */
     CommentSoapRow[] mDataRows;

     public CommentSoapList()
     {
     }

     public CommentSoapRow[] getDataRows()
     {
          return mDataRows;
     }

     public void setDataRows( CommentSoapRow[] pDataRows )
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
          pCall.registerTypeMapping( CommentSoapList.class, new SfQName( SfSoapConstants.NAMESPACE, SfSoapConstants.COMMENT_SOAP_LIST ), BeanSerializerFactory.class, BeanDeserializerFactory.class );
     }
}
