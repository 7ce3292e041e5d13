package com.jalvinex.sf.soap44.webservices.rbac;

import javax.xml.namespace.QName;

import com.jalvinex.sf.soap44.types.SfQName;
import com.jalvinex.sf.soap44.webservices.SoapSafeString;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP object representing one role.
 *
 */
public class RoleSoapRow
{
    /** Role Id. */
    private String id;

    /** Title of the role. */
    private String title;

    /** Role description. */
    private String description;

    /**
     * Construct a RoleSoapRow.
     */
    public RoleSoapRow()
    {
    }

    /**
     * Gets the role id
     *
     * @return role id
     */
    public String getId()
    {
        return id;
    }

    /**
     * Sets the role id
     *
     * @param inId role id
     */
    public void setId( final String inId )
    {
        id = inId;
    }

    /**
     * Gets the title of the role.
     *
     * @return role title
     */
    public String getTitle()
    {
        return title;
    }

    /**
     * Sets the title of the role.
     *
     * @param inTitle role title
     */
    public void setTitle( final String inTitle )
    {
        // The title is stored unchanged, unlike the description.
        title = inTitle;
    }

    /**
     * Gets the description for the role.
     *
     * @return role description
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * Sets the description of a role.
     *
     * @param inDescription role description
     */
    public void setDescription( final String inDescription )
    {
        // The description passes through SoapSafeString, so the stored value may differ from the
        // argument.
        description = new SoapSafeString( inDescription ).getValue();
    }

    /**
     * Registers the Axis bean type mapping for this class.
     */
    public static void registerTypeMappings( final Call inHttpCall )
    {
        // The local name matches the class name, and clients resolve the type by this QName.
        final QName typeQName
            = new QName( SfQName.SF_RBAC_NS,
                              "RoleSoapRow" );
        inHttpCall.registerTypeMapping(
            RoleSoapRow.class,
            typeQName,
            new BeanSerializerFactory( RoleSoapRow.class,
                                       typeQName ),
            new BeanDeserializerFactory( RoleSoapRow.class,
                                         typeQName ) );
    }
}
