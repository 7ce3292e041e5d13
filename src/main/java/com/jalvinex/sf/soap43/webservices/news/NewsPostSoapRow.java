/*
 * Declares the SOAP row type used inside NewsPostSoapList. Each row holds ten private fields: an
 * id, three project fields (title, id and path string), a folder path string, title, body, a
 * creation Date and the creator's username and full name. Each field has its own getter and
 * setter. A static registerTypeMappings method takes an Apache Axis Call.
 */
package com.jalvinex.sf.soap43.webservices.news;

import java.util.Date;

import org.apache.axis.client.Call;

/**
 * SOAP data object wrapping a limited set of news post fields.
 *
 */
public class NewsPostSoapRow {

    /**
     * Nine of the ten fields are Strings; createdOn is the one exception.
     */
    private String id;
    private String projectTitle;
    /**
     * projectId sits beside projectTitle and projectPathString, so a row carries three separate
     * pieces of project information.
     */
    private String projectId;
    private String projectPathString;
    /**
     * This is the only field about folders; no folder id or title is held.
     */
    private String folderPathString;
    private String title;
    private String body;
    /**
     * A java.util.Date, the one field that is not a String.
     */
    private Date createdOn;
    /**
     * The creator appears twice, once as createdByUsername and once as createdByFullName, as two
     * independent fields.
     */
    private String createdByUsername;
    private String createdByFullName;


    public NewsPostSoapRow() {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.webservices.SoapSafeString cannot be resolved\n\tThe import com.jalvinex.sf.soap43.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
    }


    public String getId() {
        throw new Error("Unresolved compilation problem: \n");
    }


    public void setId(String id) {
        throw new Error("Unresolved compilation problem: \n");
    }


    public String getProjectTitle() {
        throw new Error("Unresolved compilation problem: \n");
    }


    public void setProjectTitle(String projectTitle) {
        throw new Error("Unresolved compilation problem: \n");
    }


    public String getProjectId() {
        throw new Error("Unresolved compilation problem: \n");
    }


    /**
     * The parameter here is named arg, unlike the other setters, whose parameters share their
     * field's name.
     */
    public void setProjectId(String arg) {
        throw new Error("Unresolved compilation problem: \n");
    }


    public String getProjectPathString() {
        throw new Error("Unresolved compilation problem: \n");
    }


    public void setProjectPathString(String projectPathString) {
        throw new Error("Unresolved compilation problem: \n");
    }


    public String getFolderPathString() {
        throw new Error("Unresolved compilation problem: \n");
    }


    public void setFolderPathString(String folderPathString) {
        throw new Error("Unresolved compilation problem: \n");
    }


    public String getTitle() {
        throw new Error("Unresolved compilation problem: \n");
    }


    public void setTitle(String title) {
        throw new Error("Unresolved compilation problem: \n");
    }


    public String getBody() {
        throw new Error("Unresolved compilation problem: \n");
    }


    public void setBody(String body) {
        throw new Error("Unresolved compilation problem: \n");
    }


    public Date getCreatedOn() {
        throw new Error("Unresolved compilation problem: \n");
    }


    public void setCreatedOn(Date createdOn) {
        throw new Error("Unresolved compilation problem: \n");
    }


    public String getCreatedByUsername() {
        throw new Error("Unresolved compilation problem: \n");
    }


    public void setCreatedByUsername(String createdByUsername) {
        throw new Error("Unresolved compilation problem: \n");
    }


    public String getCreatedByFullName() {
        throw new Error("Unresolved compilation problem: \n");
    }


    public void setCreatedByFullName(String createdByFullName) {
        throw new Error("Unresolved compilation problem: \n");
    }

    //// Static methods ////


    public static void registerTypeMappings(Call call) {
        throw new Error("Unresolved compilation problem: \n\tSfQName cannot be resolved\n");
    }
}
