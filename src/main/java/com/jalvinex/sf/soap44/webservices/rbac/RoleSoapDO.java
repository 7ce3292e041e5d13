package com.jalvinex.sf.soap44.webservices.rbac;

import javax.xml.namespace.QName;

import com.jalvinex.sf.soap44.types.SfQName;
import com.jalvinex.sf.soap44.webservices.SoapSafeString;
import com.jalvinex.sf.soap44.webservices.sfmain.ObjectSoapDO;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP Data Object for the RoleDO class.
 *
 */
public class RoleSoapDO extends ObjectSoapDO
{
    /**
     * Construct the RoleSoapDO object.
     */
    public RoleSoapDO()
    {
    }

    /** Title of the role. */
    private String title;

    /** Role description. */
    private String description;

    /** Id of the project. */
    private String projectId;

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
        // The description passes through SoapSafeString, so getDescription may return a value that
        // differs from the one given. The title and project id are stored unchanged.
        description = new SoapSafeString( inDescription ).getValue();
    }

    /**
     * Gets the id of the project.
     *
     * @return project id
     */
    public String getProjectId()
    {
        return projectId;
    }

    /**
     * Sets the id of the project.
     *
     * @param inProjectId project id
     */
    public void setProjectId( final String inProjectId )
    {
        projectId = inProjectId;
    }

    /**
     * Registers the Axis bean type mappings for this class and its parent.
     */
    public static void registerTypeMappings( final Call inHttpCall )
    {
        // The parent's mappings are registered first so that the inherited properties can be
        // serialized.
        ObjectSoapDO.registerTypeMappingsImpl( inHttpCall  );
        // The local name "RbacSoapDO" differs from the class name. Clients see this name, and
        // changing it alters the wire type.
        final QName typeQName
            = new QName( SfQName.SF_RBAC_NS,
                              "RbacSoapDO" );
        inHttpCall.registerTypeMapping(
            RoleSoapDO.class,
            typeQName,
            new BeanSerializerFactory( RoleSoapDO.class,
                                       typeQName ),
            new BeanDeserializerFactory( RoleSoapDO.class,
                                         typeQName ) );
    }
}
