package com.jalvinex.sf.soap44.webservices.sfmain;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

import com.jalvinex.sf.soap44.types.SfQName;

/**
 * A companion class to Group for the soap method implementation. This
 * is strictly for the data row transport mechanism and the app code
 * should never use this class.
 */
public class GroupSoapRow
{

    //////////////////////////////////////////////////////////////
    // Instance Variables

    // The data elements of this group
    private String fullName;
    /**
     * Only these two fields travel per row. Identity, version and the other group strings are
     * carried only by GroupSoapDO.
     */
    private String description;

    //////////////////////////////////////////////////////////////
    // Constructors

    public GroupSoapRow()
    {
    }

    //////////////////////////////////////////////////////////////
    // Property Access

    /**
     * Get the full name.
     */
    public String getFullName()
    {
        return fullName;
    }

    /**
     * Set the full name.
     */
    public void setFullName( String fullName )
    {
        this.fullName = fullName;
    }

    /**
     * Get the description.
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * Set the description.
     */
    public void setDescription( String description )
    {
        this.description = description;
    }

    //////////////////////////////////////////////////////////////
    // Public Methods

    /**
     * Register this with the type mapping registry
     */
    public static void registerTypeMappings( Call call )
    {
        // Axis's bean serializer derives the element names from the getter/setter pairs, so
        // renaming a property changes the wire format. The bean deserializer needs the public
        // no-argument constructor to create instances.
        QName qname = SfQName.getQName(GroupSoapRow.class);
        call.registerTypeMapping(
            GroupSoapRow.class,
            qname,
            new BeanSerializerFactory( GroupSoapRow.class, qname ),
            new BeanDeserializerFactory( GroupSoapRow.class, qname )
        );
    }
}
