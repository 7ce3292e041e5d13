/*
 * Flat folder bean that carries ids, path, title and description as strings for Axis bean
 * serialization as the urn:sfmain44 FolderSoapRow type. Subclasses of FolderSoapRowMarshaler fill
 * it from server folders. registerTypeMappings must run on the Call before the row is exchanged.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

import com.jalvinex.sf.soap44.types.SfQName;
import com.jalvinex.sf.soap44.webservices.SoapSafeString;

/**
 * A java-bean that represents the marshallable data transfer object for the folder entity.
 */
public class FolderSoapRow {

    private String id;
    /**
     * Stays null when the server folder has no project or its project has no id.
     */
    private String projectId;
    /**
     * Stays null when the folder has no parent or its parent has no id.
     */
    private String parentFolderId;
    private String path;
    private String title;
    private String description;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    public String getProjectId() {
        return projectId;
    }
    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getParentFolderId() {
        return parentFolderId;
    }
    public void setParentFolderId(String parentFolderId) {
        this.parentFolderId = parentFolderId;
    }

    public String getPath() {
        return path;
    }
    public void setPath(String path) {
        // Stored as given, without the SoapSafeString pass that title and description get.
        this.path = path;
    }

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        // Keeps the SoapSafeString wrapper's toString() result instead of the raw argument.
        this.title = new SoapSafeString(title).toString();
    }

    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = new SoapSafeString(description).toString();
    }


    /**
     * registers the soap type mapping used by this bean
     */
    public static void registerTypeMappings(Call call) {
        call.registerTypeMapping(FolderSoapRow.class, new SfQName("urn:sfmain44", "FolderSoapRow"),
         BeanSerializerFactory.class,
         BeanDeserializerFactory.class);
    }
}
