/*
 * Carries one role, group and project id triple as a JavaBean. RoleGroupSoapRowMarshaler copies
 * columns 0, 1 and 2 of a String[] row into roleId, groupId and projectId, and
 * registerTypeMappings lets Axis serialize the row by its properties.
 */
package com.jalvinex.sf.soap44.webservices.rbac;

import javax.xml.namespace.QName;

import com.jalvinex.sf.soap44.types.SfQName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

public class RoleGroupSoapRow
{
    /**
     * The three ids map in order to columns 0, 1 and 2 of the String[] row that the marshaler
     * receives; no value is checked or trimmed.
     */
    private String roleId;
    private String groupId;
    private String projectId;

    /**
     * Construct a RoleGroupSoapRow.
     */
    public RoleGroupSoapRow()
    {
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * Registers the Axis bean type mapping for this class.
     */
    public static void registerTypeMappings( final Call inHttpCall )
    {
        // The bean factories for both directions share this QName in the RBAC namespace.
        final QName typeQName
            = new QName( SfQName.SF_RBAC_NS,
                              "RoleGroupSoapRow" );
        inHttpCall.registerTypeMapping(
            RoleGroupSoapRow.class,
            typeQName,
            new BeanSerializerFactory( RoleGroupSoapRow.class,
                                       typeQName ),
            new BeanDeserializerFactory( RoleGroupSoapRow.class,
                                         typeQName ) );
    }
}
