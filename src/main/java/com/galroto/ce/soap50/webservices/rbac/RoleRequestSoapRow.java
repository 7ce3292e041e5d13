/*
 * Flat Axis bean for one role request: the request id, the requested role, the project it applies
 * to, who created it and when, and its status. Every value is a plain String except the creation
 * Date, so BeanSerializerFactory can map each getter/setter pair to one element.
 * RoleRequestSoapListMarshaler fills it field by field, and registerTypeMappings binds the class
 * to its qualified name on a Call.
 */
package com.galroto.ce.soap50.webservices.rbac;

import com.galroto.ce.soap50.types.SfQName;

import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * One request of a user for a role.
 */
public class RoleRequestSoapRow {
    /**
     * GUID string of the request, taken from the server id's getGuid().
     */
    private String mId;
    private String mRoleId;
    private String mRoleTitle;
    private String mProjectId;
    /**
     * Filled from getProjetPath on the server row.
     */
    private String mProjectPath;
    private String mProjectTitle;
    private String mCreatedByUsername;
    private String mCreatedByFullName;
    /**
     * The setter stores the Date reference it is given, without copying it.
     */
    private Date mCreatedDate;
    /**
     * Holds the server row's status string, with no mapping or validation here.
     */
    private String mStatus;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getRoleId() {
        return mRoleId;
    }

    public void setRoleId(String roleId) {
        mRoleId = roleId;
    }

    public String getRoleTitle() {
        return mRoleTitle;
    }

    public void setRoleTitle(String roleTitle) {
        mRoleTitle = roleTitle;
    }

    public String getProjectId() {
        return mProjectId;
    }

    public void setProjectId(String projectId) {
        mProjectId = projectId;
    }

    public String getProjectPath() {
        return mProjectPath;
    }

    public void setProjectPath(String projectPath) {
        mProjectPath = projectPath;
    }

    public String getProjectTitle() {
        return mProjectTitle;
    }

    public void setProjectTitle(String projectTitle) {
        mProjectTitle = projectTitle;
    }

    public String getCreatedByUsername() {
        return mCreatedByUsername;
    }

    public void setCreatedByUsername(String createdByUsername) {
        mCreatedByUsername = createdByUsername;
    }

    public String getCreatedByFullName() {
        return mCreatedByFullName;
    }

    public void setCreatedByFullName(String createdByFullName) {
        mCreatedByFullName = createdByFullName;
    }

    public Date getCreatedDate() {
        return mCreatedDate;
    }

    public void setCreatedDate(Date createdDate) {
        mCreatedDate = createdDate;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    /**
     * Only this class is registered, because its fields are Strings and a Date and need no bean
     * mappings of their own.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = RoleRequestSoapRow.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
    }
}
