/*
 * Bean-style holder for one attachment's fields as sent over SOAP, filled by
 * AttachmentSoapRowMarshaler. registerTypeMappings binds it to a qualified XML type name on an
 * Axis Call, using the bean serializer and deserializer factories.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

import com.jalvinex.sf.soap44.types.SfQName;
import com.jalvinex.sf.soap44.webservices.SoapSafeString;

/**
 * Class that wraps AttachmentHistoryValue data for SOAP.
 */
public class AttachmentSoapRow
{
     /**
      * The three id fields and the date are stored exactly as given; only file name, size and MIME
      * type pass through SoapSafeString in their setters.
      */
     private String attachmentId;
     private String storedFileId;
     private String rawFileId;
     private String fileName;
     private String fileSize;
     private String mimetype;
     private java.util.Date dateCreated;

     public AttachmentSoapRow()
     {
     }

     public String getAttachmentId()
     {
          return attachmentId;
     }

     public void setAttachmentId( String attachmentId )
     {
          this.attachmentId = attachmentId;
     }

     public String getStoredFileId()
     {
          return storedFileId;
     }

     public void setStoredFileId( String storedFileId )
     {
          this.storedFileId = storedFileId;
     }

     public String getRawFileId()
     {
          return rawFileId;
     }

     public void setRawFileId( String rawFileId )
     {
          this.rawFileId = rawFileId;
     }

     public String getFileName()
     {
          return fileName;
     }

     public void setFileName( String fileName )
     {
          // Stores the value returned by SoapSafeString.toSoap rather than the argument, so
          // getFileName may return text that differs from what was passed in.
          this.fileName = (String)(new SoapSafeString( fileName ).toSoap());
     }

     public String getFileSize()
     {
          return fileSize;
     }

     public void setFileSize( String fileSize )
     {
          // The size is held as a String and goes through the same SoapSafeString conversion as
          // the file name before it is stored.
          this.fileSize = (String)(new SoapSafeString( fileSize ).toSoap());
     }

     public String getMimetype()
     {
          return mimetype;
     }

     public void setMimetype( String mimetype )
     {
          this.mimetype = (String)(new SoapSafeString( mimetype ).toSoap());
     }

     public java.util.Date getDateCreated()
     {
          return dateCreated;
     }

     public void setDateCreated( java.util.Date dateCreated )
     {
          this.dateCreated = dateCreated;
     }

     /**
      * Register object serializers with calling context.
      *
      * @param pCall Call for SOAP
      */
     public static void registerTypeMappings( Call pCall )
     {
          // Must run on a Call before it sends or receives this type. The Axis bean factories read
          // and write the object through its public getter and setter pairs, so a field without
          // both is not carried.
          pCall.registerTypeMapping( AttachmentSoapRow.class, new SfQName( SfSoapConstants.NAMESPACE, SfSoapConstants.ATTACHMENT_SOAP_ROW ), BeanSerializerFactory.class, BeanDeserializerFactory.class );
     }


}
