/*
 * Carries one association between an origin item and a target item: their ids, versions and
 * titles, a description, and who created it and when. It is a bean Axis can serialize. The
 * description and title setters pass their value through SoapSafeString.unsafe before storing it;
 * every other setter stores its argument unchanged. registerTypeMappings prepares an Axis Call for
 * this bean: for each of the ten fields, in field order, it adds one omittable input parameter.
 * For the string fields it also registers the String mapping.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.description.ParameterDesc;

import com.jalvinex.sf.soap43.types.SfQName;
import com.jalvinex.sf.soap43.webservices.SoapSafeString;

public class AssociationSoapRow
{
    /**
     * Identifier of the item the association starts from; paired with originVersion.
     */
    private String originId;
    /**
     * Version of the origin item. Being a primitive int, it reads 0 until set.
     */
    private int originVersion;
    /**
     * Identifier of the item the association points to; paired with targetVersion.
     */
    private String targetId;
    /**
     * Version of the target item; 0 until set.
     */
    private int targetVersion;
    private String description;
    private String originTitle;
    private String targetTitle;
    /**
     * Creator as given by the server row, stored without conversion. creatorFullName holds the
     * display form.
     */
    private String createdBy;
    private String creatorFullName;
    /**
     * Creation time; null until set. It is registered below under the "dateTime" type QName.
     */
    private Date dateCreated;

    /**
     * Required by SOAP API
     */
    public AssociationSoapRow()
    {
        super();
    }

    public String getOriginId()
    {
        return originId;
    }

    public void setOriginId(String originId)
    {
        this.originId = originId;
    }

    public int getOriginVersion()
    {
        return originVersion;
    }

    public void setOriginVersion(int originVersion)
    {
        this.originVersion = originVersion;
    }

    public String getTargetId()
    {
        return targetId;
    }

    public void setTargetId(String targetId)
    {
        this.targetId = targetId;
    }

    public int getTargetVersion()
    {
        return targetVersion;
    }

    public void setTargetVersion(int targetVersion)
    {
        this.targetVersion = targetVersion;
    }

    public String getDescription()
    {
        return description;
    }

    /**
     * The field holds whatever SoapSafeString.unsafe returns for the argument, so getDescription
     * may not return the exact string passed in.
     */
    public void setDescription(String description)
    {
        this.description = SoapSafeString.unsafe(description);
    }

    public String getOriginTitle()
    {
        return originTitle;
    }

    public void setOriginTitle(String originTitle)
    {
        // The title goes through the same SoapSafeString.unsafe step as the description, and the
        // getter returns the converted value.
        this.originTitle = SoapSafeString.unsafe(originTitle);
    }

    public String getTargetTitle()
    {
        return targetTitle;
    }

    public void setTargetTitle(String targetTitle)
    {
        // Converted the same way as the origin title before storing.
        this.targetTitle = SoapSafeString.unsafe(targetTitle);
    }

    public String getCreatedBy()
    {
        return createdBy;
    }

    public void setCreatedBy(String createdBy)
    {
        // Stored as given, without the SoapSafeString step used for the description and titles.
        this.createdBy = createdBy;
    }

    public String getCreatorFullName()
    {
        return creatorFullName;
    }

    public void setCreatorFullName(String creatorFullName)
    {
        // Stored unchanged, like createdBy.
        this.creatorFullName = creatorFullName;
    }

    public Date getDateCreated()
    {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated)
    {
        this.dateCreated = dateCreated;
    }

    /**
     * Registers object mappings for Axis to use for marshaling
     * complex data types.
     */
    public static void registerTypeMappings(Call call)
    {
        {
            // Every string field repeats this String registration with the same class, type QName
            // and factories. Only the element QName changes, and it matches the bean property
            // name.
            QName elemQN = new SfQName("SourceForgeSoap", "originId");
            QName typeQN = new SfQName("SourceForgeSoap", "String");
            
            call.registerTypeMapping(String.class, 
                                     typeQN,
                                     org.apache.axis.encoding.ser.SimpleSerializerFactory.class,
                                     org.apache.axis.encoding.ser.SimpleDeserializerFactory.class,
                                     false);
            
            {
                ParameterDesc param = new ParameterDesc(elemQN, ParameterDesc.IN, typeQN);
                // An omittable parameter lets a message leave this element out.
                param.setOmittable(true);
                call.addParameter(param);
            }
        }       

        {
            // Setup parameter for the originVersion field
            QName elemQN = new SfQName("SourceForgeSoap", "originVersion");
            // The int fields only add a parameter under the "int" type QName; no serializer
            // factories are registered for them here.
            QName typeQN = new SfQName("SourceForgeSoap", "int");
    
            ParameterDesc param = new ParameterDesc(elemQN, ParameterDesc.IN, typeQN);
            param.setOmittable(true);
            call.addParameter(param);
        }
        {
            QName elemQN = new SfQName("SourceForgeSoap", "targetId");
            QName typeQN = new SfQName("SourceForgeSoap", "String");
            
            // Same String registration as for originId, now paired with the targetId element.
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
            // Setup parameter for the targetVersion field
            QName elemQN = new SfQName("SourceForgeSoap", "targetVersion");
            // Same int handling as originVersion: a parameter only, with no type mapping call.
            QName typeQN = new SfQName("SourceForgeSoap", "int");
    
            ParameterDesc param = new ParameterDesc(elemQN, ParameterDesc.IN, typeQN);
            param.setOmittable(true);
            call.addParameter(param);
        }
        {
            QName elemQN = new SfQName("SourceForgeSoap", "description");
            QName typeQN = new SfQName("SourceForgeSoap", "String");
            
            // The description element uses the same String mapping as the other text fields.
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
            QName elemQN = new SfQName("SourceForgeSoap", "originTitle");
            QName typeQN = new SfQName("SourceForgeSoap", "String");
            
            // Same String pattern, for the originTitle element.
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
            QName elemQN = new SfQName("SourceForgeSoap", "targetTitle");
            QName typeQN = new SfQName("SourceForgeSoap", "String");
            
            // Same String pattern, for the targetTitle element.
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
            QName elemQN = new SfQName("SourceForgeSoap", "createdBy");
            QName typeQN = new SfQName("SourceForgeSoap", "String");
            
            // Same String pattern, for the createdBy element.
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
            QName elemQN = new SfQName("SourceForgeSoap", "creatorFullName");
            QName typeQN = new SfQName("SourceForgeSoap", "String");
            
            // Same String pattern, for the creatorFullName element.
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
            // Setup parameter for the dateCreated field
            QName elemQN = new SfQName("SourceForgeSoap", "dateCreated");
            // The date field is described with the "dateTime" type QName and, like the int fields,
            // gets no mapping registration here.
            QName typeQN = new SfQName("SourceForgeSoap", "dateTime");
    
            ParameterDesc param = new ParameterDesc(elemQN, ParameterDesc.IN, typeQN);
            param.setOmittable(true);
            // This is the last parameter added, so dateCreated follows the other nine fields in
            // the Call's parameter order.
            call.addParameter(param);
        }
    }
}
