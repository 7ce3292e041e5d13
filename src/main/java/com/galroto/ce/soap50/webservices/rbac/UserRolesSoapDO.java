/*
 * Bean carried over SOAP that pairs a user name with an array of role ids, on top of the fields of
 * ObjectSoapDO. registerTypeMappings tells an Axis Call how to serialize and deserialize this bean
 * and its parent type.
 */
package com.galroto.ce.soap50.webservices.rbac;

import com.galroto.ce.soap50.types.SfQName;
import com.galroto.ce.soap50.webservices.cemain.ObjectSoapDO;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

public class UserRolesSoapDO extends ObjectSoapDO {

    private String userName;

    private String[] roleIds;

    /**
     * @return Returns the userName.
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @param userName The userName to set.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * @return Returns the roleIds.
     */
    public String[] getRoleIds() {
        // Never returns null: when no array was set, each call returns a new zero-length array;
        // otherwise it returns the stored array itself, not a copy.
        if (roleIds == null) {
            return new String[0];
        } else {
            return roleIds;
        }
    }

    /**
     * @param roleIds The roleIds to set.
     */
    public void setRoleIds(String[] roleIds) {
        this.roleIds = roleIds;
    }

    /**
     * Maps this class to its SfQName-derived QName with Axis bean factories, then adds the
     * parent's mappings so inherited fields are handled too.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = UserRolesSoapDO.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn), new BeanDeserializerFactory(myClass, qn));
        ObjectSoapDO.registerTypeMappings(call);
    }

}
