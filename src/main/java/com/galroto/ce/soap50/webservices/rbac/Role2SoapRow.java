/*
 * One role in a list result, kept as a flat JavaBean that Axis serializes once
 * registerTypeMappings has run on the Call. Unlike Role2SoapDO, it carries the role id directly
 * along with the owning project's id, title and path, but it has no auto-grant flag.
 * Role2SoapListMarshaler fills each field from a server-side RoleRow and rejects the reverse
 * direction.
 */
package com.galroto.ce.soap50.webservices.rbac;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * One role of a Role2SoapList.
 */
public class Role2SoapRow {
    /**
     * GUID string of the role's key.
     */
    private String mId;
    private String mTitle;
    private String mDescription;
    /**
     * GUID of the row's project, or null when the row has none.
     */
    private String mProjectId;
    private String mProjectTitle;
    /**
     * String form of the project path, as RoleRow's getProjectPathString returns it.
     */
    private String mProjectPath;
    /**
     * Taken from RoleRow's type.
     */
    private String mRoleType;
    private String mStatus;
    /**
     * Taken from RoleRow's block-recurse flag.
     */
    private boolean mPreventInheritance;
    private boolean mRequestable;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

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

    public String getProjectId() {
        return mProjectId;
    }

    public void setProjectId(String projectId) {
        mProjectId = projectId;
    }

    public String getProjectTitle() {
        return mProjectTitle;
    }

    public void setProjectTitle(String projectTitle) {
        mProjectTitle = projectTitle;
    }

    public String getProjectPath() {
        return mProjectPath;
    }

    public void setProjectPath(String projectPath) {
        mProjectPath = projectPath;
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

    /**
     * Registers only this class; it has no nested bean types, so no further mappings are chained.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = Role2SoapRow.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
    }
}
