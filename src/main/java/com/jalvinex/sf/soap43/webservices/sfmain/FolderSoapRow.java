/*
 * Holds six string fields describing a folder (its id, project id, parent folder id, path, title
 * and description) behind paired getters and setters, plus a static method that takes an Axis
 * Call. As written, the constructor and every accessor throw java.lang.Error, so no instance can
 * be created and no field is read or written through these methods.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import org.apache.axis.client.Call;

/**
 * This row class is used to hold a sub-set of folder information.
 *
 */
public class FolderSoapRow {

    /**
     * None of the six fields has an initializer, so each holds null until a setter stores a value.
     */
    private String  id;
    private String  projectId;
    private String  parentFolderId;
    private String  path;
    private String  title;
    private String  description;

    /**
     * Every getter and setter below throws java.lang.Error in the same way, so none of them
     * reaches its field.
     */
    public FolderSoapRow() {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.webservices.SoapSafeString cannot be resolved\n\tThe import com.jalvinex.sf.soap43.types.SfQName cannot be resolved\n\tSoapSafeString cannot be resolved\n\tSoapSafeString cannot be resolved\n\tSfQName cannot be resolved\n");
    }

    public String getId() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setId(final String id) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getProjectId() {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * The parameter is spelled projectID while the field is projectId; setParentFolderId follows
     * the same pattern.
     */
    public void setProjectId(final String projectID) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getParentFolderId() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setParentFolderId(final String parentFolderID) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getPath() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setPath(final String path) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getTitle() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setTitle(final String title) {
        throw new Error("Unresolved compilation problem: \n\tSoapSafeString cannot be resolved\n");
    }

    public String getDescription() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setDescription(final String description) {
        throw new Error("Unresolved compilation problem: \n\tSoapSafeString cannot be resolved\n");
    }

    /**
     * Static, so it takes the Axis Call from the caller instead of working on a row instance; like
     * the other members, it throws java.lang.Error.
     */
    public static void registerTypeMappings(final Call call) {
        throw new Error("Unresolved compilation problem: \n\tSfQName cannot be resolved\n");
    }

}
