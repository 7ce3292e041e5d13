/*
 * Pairs a role id with the id of one group that holds it, as a JavaBean for Axis.
 */
package com.galroto.ce.soap50.webservices.rbac;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * One group that holds a role: the role id and the group id.
 */
public class RoleGroupSoapRow {
    /**
     * GUID taken from the server row's getRole().
     */
    private String mRoleId;
    /**
     * GUID taken from the server row's own id.
     */
    private String mGroupId;

    public String getRoleId() {
        return mRoleId;
    }

    public void setRoleId(String roleId) {
        mRoleId = roleId;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(String groupId) {
        mGroupId = groupId;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = RoleGroupSoapRow.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
    }
}
