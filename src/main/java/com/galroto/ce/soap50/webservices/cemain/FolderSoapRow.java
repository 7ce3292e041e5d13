/*
 * Carries one folder's guid, project and parent guids, path, title and description as a JavaBean
 * that Axis serializes through its getters and setters. Title and description are stored as the
 * result of SoapSafeString.makeSafe. Ids and path keep their argument unchanged.
 * registerTypeMappings binds the class to its qualified name on an Axis call.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.types.SfQName;
import com.galroto.ce.soap50.webservices.SoapSafeString;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * A java-bean that represents the marshallable data transfer object for the folder entity.
 */
public class FolderSoapRow {
    /**
     * Guid string of the folder; FolderSoapRowMarshaler reads it without a null check.
     */
    private String mId;
    private String mProjectId;
    /**
     * Null when the server row has no parent folder.
     */
    private String mParentFolderId;
    /**
     * Path text from FolderRow.getPathString, stored without makeSafe.
     */
    private String mPath;
    private String mTitle;
    private String mDescription;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getProjectId() {
        return mProjectId;
    }

    public void setProjectId(String projectId) {
        mProjectId = projectId;
    }

    public String getParentFolderId() {
        return mParentFolderId;
    }

    public void setParentFolderId(String parentFolderId) {
        mParentFolderId = parentFolderId;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        // Stores the makeSafe result, so getTitle may not return the exact argument.
        mTitle = SoapSafeString.makeSafe(title);
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = SoapSafeString.makeSafe(description);
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = FolderSoapRow.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
    }
}
