/*
 * Holds one role as a JavaBean so that Axis can serialize it field by field, with each getter and
 * setter only reading or writing its own field. Role2SoapDOMarshaler fills it from a server-side
 * RoleDO and reads it back. A Call must have registerTypeMappings applied before it sends or
 * receives this type.
 */
package com.galroto.ce.soap50.webservices.rbac;

import com.galroto.ce.soap50.types.SfQName;
import com.galroto.ce.soap50.webservices.cemain.ObjectSoapDO;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP bean of a role, with its type, inheritance, request and auto-grant settings.
 */
public class Role2SoapDO extends ObjectSoapDO {
    private String mTitle;
    private String mDescription;
    /**
     * Project id as a plain GUID string; the marshaler wraps it in a ProjectKey, and a null value
     * stays null in both directions.
     */
    private String mCreatedInProjectId;
    private String mRoleType;
    private String mStatus;
    /**
     * Maps to and from the RoleDO's block-recurse flag.
     */
    private boolean mPreventInheritance;
    private boolean mRequestable;
    /**
     * Filled only when converting to SOAP, from the RBAC service, and never copied back into a
     * RoleDO; it stays false when the role has no created-in project.
     */
    private boolean mAutoGrant;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getCreatedInProjectId() {
        return mCreatedInProjectId;
    }

    public void setCreatedInProjectId(String createdInProjectId) {
        mCreatedInProjectId = createdInProjectId;
    }

    public String getRoleType() {
        return mRoleType;
    }

    public void setRoleType(String roleType) {
        mRoleType = roleType;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public boolean getPreventInheritance() {
        return mPreventInheritance;
    }

    public void setPreventInheritance(boolean preventInheritance) {
        mPreventInheritance = preventInheritance;
    }

    public boolean getRequestable() {
        return mRequestable;
    }

    public void setRequestable(boolean requestable) {
        mRequestable = requestable;
    }

    public boolean getAutoGrant() {
        return mAutoGrant;
    }

    public void setAutoGrant(boolean autoGrant) {
        mAutoGrant = autoGrant;
    }

    /**
     * Registers the bean serializer and deserializer under the QName that SfQName gives this
     * class, then applies ObjectSoapDO's own mappings as well.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = Role2SoapDO.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        ObjectSoapDO.registerTypeMappings(call);
    }
}
