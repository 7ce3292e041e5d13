/*
 * Flat bean holding one news post row for SOAP responses. Axis serializes it through its getter
 * and setter pairs, so each property name becomes an element name. NewsPostSoapRowMarshaler fills
 * it, and which fields get set depends on whether the source was a path string or a
 * NewsPost.Summary.
 */
package com.jalvinex.sf.soap44.webservices.news;

import java.util.Date;

import javax.xml.namespace.QName;

import com.jalvinex.sf.soap44.types.SfQName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * NewsPost Data Row which contains the project title, id, project path, folder path, title of the
 * NewsPost, the body, created by user name, full name, created on date.
 */
public class NewsPostSoapRow {
    /**
     * Set only from a summary. Rows built from a path string leave it null, and they also leave
     * body, createdOn and both creator fields null.
     */
    private String id;
    private String projectTitle;
    private String projectId;
    /**
     * From a path string this holds the first two components of the post's path; from a summary it
     * is the project path converted by ItemPath.convertToString.
     */
    private String projectPathString;
    /**
     * From a path string this holds the post's full three-component path.
     */
    private String folderPathString;
    private String title;
    private String body;
    private Date createdOn;
    private String createdByUsername;
    private String createdByFullName;

    public NewsPostSoapRow() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectTitle() {
        return projectTitle;
    }

    public void setProjectTitle(String projectTitle) {
        this.projectTitle = projectTitle;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectPathString() {
        return projectPathString;
    }

    public void setProjectPathString(String projectPathString) {
        this.projectPathString = projectPathString;
    }

    public String getFolderPathString() {
        return folderPathString;
    }

    public void setFolderPathString(String folderPathString) {
        this.folderPathString = folderPathString;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        // Stored as given, unlike NewsPostSoapDO.setBody, which passes the value through
        // SoapSafeString.
        this.body = body;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public String getCreatedByUsername() {
        return createdByUsername;
    }

    public void setCreatedByUsername(String createdByUsername) {
        this.createdByUsername = createdByUsername;
    }

    public String getCreatedByFullName() {
        return createdByFullName;
    }

    public void setCreatedByFullName(String createdByFullName) {
        this.createdByFullName = createdByFullName;
    }

    public static void registerTypeMappings(Call call) {
        // The QName is derived from the class by SfQName.getQName, the same way NewsPostSoapList
        // registers its own type.
        QName qName = SfQName.getQName(NewsPostSoapRow.class);

        call.registerTypeMapping(NewsPostSoapRow.class, qName,
                new BeanSerializerFactory(NewsPostSoapRow.class, qName),
                new BeanDeserializerFactory(NewsPostSoapRow.class, qName));
    }
}
