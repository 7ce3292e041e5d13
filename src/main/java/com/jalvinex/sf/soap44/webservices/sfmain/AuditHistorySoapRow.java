/*
 * Bean holder for one audit history entry as sent over SOAP. It records which operation changed
 * which property, the old and new values, an optional comment, and who made the change and when.
 * AuditHistorySoapRowMarshaler fills every field except comment, which
 * AuditHistorySoapListMarshaler sets afterwards. registerTypeMappings binds the class to its XML
 * type name on an Axis Call.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

import com.jalvinex.sf.soap44.types.SfQName;
import com.jalvinex.sf.soap44.webservices.SoapSafeString;

/**
 * Class that wraps AuditHistoryValue data for SOAP.
 */
public class AuditHistorySoapRow
{
     /**
      * Operation, property name, the modifier fields and the date are stored as given; old value,
      * new value and comment pass through SoapSafeString.
      */
     private String operation;
     private String propertyName;
     private String oldValue;
     private String newValue;
     private String comment;
     private String modifiedBy;          // user ID
     private String modifierFullName;
     private java.util.Date dateModified;

     public AuditHistorySoapRow()
     {
     }

     public String getOperation()
     {
          return operation;
     }

     public void setOperation( String operation )
     {
          this.operation = operation;
     }

     public String getPropertyName()
     {
          return propertyName;
     }

     public void setPropertyName( String propertyName )
     {
          this.propertyName = propertyName;
     }

     public String getOldValue()
     {
          return oldValue;
     }

     public void setOldValue( String oldValue )
     {
          // Stores what SoapSafeString.toSoap returns, so getOldValue can differ from the
          // argument; the same holds for the new value and the comment.
          this.oldValue = (String)(new SoapSafeString( oldValue ).toSoap());
     }

     public String getNewValue()
     {
          return newValue;
     }

     public void setNewValue( String newValue )
     {
          this.newValue = (String)(new SoapSafeString( newValue ).toSoap());
     }

     public String getComment()
     {
          return comment;
     }

     public void setComment( String comment )
     {
          // Within these files only AuditHistorySoapListMarshaler calls this, and only when a
          // comment matches the row's audit history id. Otherwise the field keeps its default of
          // null.
          this.comment = (String)(new SoapSafeString( comment ).toSoap());
     }

     public String getModifiedBy()
     {
          return modifiedBy;
     }

     public void setModifiedBy( String modifiedBy )
     {
          this.modifiedBy = modifiedBy;
     }

     public String getModifierFullName()
     {
          return modifierFullName;
     }

     public void setModifierFullName( String modifierFullName )
     {
          this.modifierFullName = modifierFullName;
     }

     public java.util.Date getDateModified()
     {
          return dateModified;
     }

     public void setDateModified( java.util.Date dateModified )
     {
          this.dateModified = dateModified;
     }

     /**
      * Register object serializers with calling context.
      *
      * @param pCall Call for SOAP
      */
     public static void registerTypeMappings( Call pCall )
     {
          // Must be registered before a Call sends or receives this type. The Axis bean factories
          // move data through the public getter and setter pairs.
          pCall.registerTypeMapping( AuditHistorySoapRow.class, new SfQName( SfSoapConstants.NAMESPACE, SfSoapConstants.AUDIT_HISTORY_SOAP_ROW ), BeanSerializerFactory.class, BeanDeserializerFactory.class );
     }


}
