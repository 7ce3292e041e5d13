/*
 * Carries one audit history entry as a bean Axis can serialize: the operation, the property
 * changed, its old and new values, a comment, and who made the change and when. The old value, new
 * value and comment setters pass their argument through SoapSafeString.unsafe before storing it;
 * every other setter stores its argument unchanged. registerTypeMappings prepares an Axis Call
 * with one omittable input parameter per field, in field order, and registers the String mapping
 * for each string field.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.description.ParameterDesc;

import com.jalvinex.sf.soap43.types.SfQName;
import com.jalvinex.sf.soap43.webservices.SoapSafeString;

public class AuditHistorySoapRow
{
    /**
     * String form of the server row's operation, as produced by AuditHistorySoapRowMarshaler.
     */
    private String operation;
    private String propertyName;
    /**
     * Value of the property before the change; stored after the SoapSafeString conversion.
     */
    private String oldValue;
    private String newValue;
    /**
     * Filled by AuditHistorySoapListMarshaler from the comment list for incomplete rows; otherwise
     * left null.
     */
    private String comment;
    private String modifiedBy;
    private String modifierFullName;
    /**
     * Time of the change; null until set and described below as "dateTime".
     */
    private Date dateModified;

    /**
     * Required by SOAP API
     */
    public AuditHistorySoapRow()
    {
        super();
    }

    public String getOperation()
    {
        return operation;
    }

    public void setOperation(String operation)
    {
        this.operation = operation;
    }

    public String getPropertyName()
    {
        return propertyName;
    }

    public void setPropertyName(String propertyName)
    {
        this.propertyName = propertyName;
    }

    public String getOldValue()
    {
        return oldValue;
    }

    public void setOldValue(String oldValue)
    {
        // The field holds SoapSafeString.unsafe of the argument, so getOldValue may differ from
        // what was passed in.
        this.oldValue = SoapSafeString.unsafe(oldValue);
    }

    public String getNewValue()
    {
        return newValue;
    }

    public void setNewValue(String newValue)
    {
        // Converted the same way as oldValue before storing.
        this.newValue = SoapSafeString.unsafe(newValue);
    }

    public String getComment()
    {
        return comment;
    }

    public void setComment(String comment)
    {
        // Goes through the same SoapSafeString step. An empty string passed by the list marshaler
        // is stored after that step.
        this.comment = SoapSafeString.unsafe(comment);
    }

    public String getModifiedBy()
    {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy)
    {
        // Stored as given, with no SoapSafeString step.
        this.modifiedBy = modifiedBy;
    }

    public String getModifierFullName()
    {
        return modifierFullName;
    }

    public void setModifierFullName(String modifierFullName)
    {
        // Stored unchanged. The list marshaler may overwrite it with the commenter's full name.
        this.modifierFullName = modifierFullName;
    }

    public Date getDateModified()
    {
        return dateModified;
    }

    public void setDateModified(Date dateModified)
    {
        this.dateModified = dateModified;
    }

    /**
     * Registers object mappings for Axis to use for marshaling
     * complex data types.
     */
    public static void registerTypeMappings(Call call)
    {
        {
            QName elemQN = new SfQName("SourceForgeSoap", "operation");
            QName typeQN = new SfQName("SourceForgeSoap", "String");
            
            // Each string field repeats this String registration with the same class, type QName
            // and factories. Only the element QName changes, and it matches the bean property
            // name.
            call.registerTypeMapping(String.class, 
                                     typeQN,
                                     org.apache.axis.encoding.ser.SimpleSerializerFactory.class,
                                     org.apache.axis.encoding.ser.SimpleDeserializerFactory.class,
                                     false);
            
            {
                ParameterDesc param = new ParameterDesc(elemQN, ParameterDesc.IN, typeQN);
                // Marked omittable, so a message may leave this element out.
                param.setOmittable(true);
                call.addParameter(param);
            }
        }       

        {
            QName elemQN = new SfQName("SourceForgeSoap", "propertyName");
            QName typeQN = new SfQName("SourceForgeSoap", "String");
            
            // Same String pattern, for the propertyName element.
            call.registerTypeMapping(String.class, 
                                     typeQN,
                                     org.apache.axis.encoding.ser.SimpleSerializerFactory.class,
                                     org.apache.axis.encoding.ser.SimpleDeserializerFactory.class,
                                     false);
            
            {
                ParameterDesc param = new ParameterDesc(elemQN, ParameterDesc.IN, typeQN);
                param.setOmittable(true);
                call.addParameter(param);
            }
        }       

        {
            QName elemQN = new SfQName("SourceForgeSoap", "oldValue");
            QName typeQN = new SfQName("SourceForgeSoap", "String");
            
            // Same String pattern, for the oldValue element.
            call.registerTypeMapping(String.class, 
                                     typeQN,
                                     org.apache.axis.encoding.ser.SimpleSerializerFactory.class,
                                     org.apache.axis.encoding.ser.SimpleDeserializerFactory.class,
                                     false);
            
            {
                ParameterDesc param = new ParameterDesc(elemQN, ParameterDesc.IN, typeQN);
                param.setOmittable(true);
                call.addParameter(param);
            }
        }       

        {
            QName elemQN = new SfQName("SourceForgeSoap", "newValue");
            QName typeQN = new SfQName("SourceForgeSoap", "String");
            
            // Same String pattern, for the newValue element.
            call.registerTypeMapping(String.class, 
                                     typeQN,
                                     org.apache.axis.encoding.ser.SimpleSerializerFactory.class,
                                     org.apache.axis.encoding.ser.SimpleDeserializerFactory.class,
                                     false);
            
            {
                ParameterDesc param = new ParameterDesc(elemQN, ParameterDesc.IN, typeQN);
                param.setOmittable(true);
                call.addParameter(param);
            }
        }       

        {
            QName elemQN = new SfQName("SourceForgeSoap", "comment");
            QName typeQN = new SfQName("SourceForgeSoap", "String");
            
            // Same String pattern, for the comment element.
            call.registerTypeMapping(String.class, 
                                     typeQN,
                                     org.apache.axis.encoding.ser.SimpleSerializerFactory.class,
                                     org.apache.axis.encoding.ser.SimpleDeserializerFactory.class,
                                     false);
            
            {
                ParameterDesc param = new ParameterDesc(elemQN, ParameterDesc.IN, typeQN);
                param.setOmittable(true);
                call.addParameter(param);
            }
        }       

        {
            QName elemQN = new SfQName("SourceForgeSoap", "modifiedBy");
            QName typeQN = new SfQName("SourceForgeSoap", "String");
            
            // Same String pattern, for the modifiedBy element.
            call.registerTypeMapping(String.class, 
                                     typeQN,
                                     org.apache.axis.encoding.ser.SimpleSerializerFactory.class,
                                     org.apache.axis.encoding.ser.SimpleDeserializerFactory.class,
                                     false);
            
            {
                ParameterDesc param = new ParameterDesc(elemQN, ParameterDesc.IN, typeQN);
                param.setOmittable(true);
                call.addParameter(param);
            }
        }       

        {
            QName elemQN = new SfQName("SourceForgeSoap", "modifierFullName");
            QName typeQN = new SfQName("SourceForgeSoap", "String");
            
            // Same String pattern, for the modifierFullName element.
            call.registerTypeMapping(String.class, 
                                     typeQN,
                                     org.apache.axis.encoding.ser.SimpleSerializerFactory.class,
                                     org.apache.axis.encoding.ser.SimpleDeserializerFactory.class,
                                     false);
            
            {
                ParameterDesc param = new ParameterDesc(elemQN, ParameterDesc.IN, typeQN);
                param.setOmittable(true);
                call.addParameter(param);
            }
        }       

        {
            // Setup parameter for the dateModified field
            QName elemQN = new SfQName("SourceForgeSoap", "dateModified");
            // The date field uses the "dateTime" type QName and gets a parameter only, with no
            // mapping registration here.
            QName typeQN = new SfQName("SourceForgeSoap", "dateTime");
    
            ParameterDesc param = new ParameterDesc(elemQN, ParameterDesc.IN, typeQN);
            param.setOmittable(true);
            // This is the last parameter added, so dateModified follows the seven string fields in
            // the Call's parameter order.
            call.addParameter(param);
        }
    }
}
