/*
 * Axis bean for one commit in a list, carrying its id, the project path, title and id, the folder
 * path, the commit title, the author's name and full name, the creation date and the message. Each
 * getter/setter pair becomes one serialized property. Three setters, for the project title, the
 * title and the commit message, pass the value through SoapSafeString.makeSafe; the rest store
 * their argument unchanged. registerTypeMappings maps only this class.
 */
package com.galroto.ce.soap50.webservices.scm;

import com.galroto.ce.soap50.types.SfQName;
import com.galroto.ce.soap50.webservices.SoapSafeString;

import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Flat SOAP bean for one commit in a CommitSoapList; unlike CommitSoapDO it carries project and folder context but no file list.
 */
public class CommitSoapRow {
    private String mId;
    /**
     * Kept as a plain string rather than a path object, so it serializes as text.
     */
    private String mProjectPathString;
    private String mProjectTitle;
    private String mProjectId;
    private String mFolderPathString;
    private String mTitle;
    /**
     * Stored as given; createdByFullname below is a separate value.
     */
    private String mCreatedBy;
    private String mCreatedByFullname;
    /**
     * The setter keeps the Date reference it receives without copying it.
     */
    private Date mDateCreated;
    private String mCommitMessage;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getProjectPathString() {
        return mProjectPathString;
    }

    public void setProjectPathString(String projectPathString) {
        mProjectPathString = projectPathString;
    }

    public String getProjectTitle() {
        return mProjectTitle;
    }

    public void setProjectTitle(String projectTitle) {
        // The project title is filtered through SoapSafeString.makeSafe, while the project path
        // and id are not.
        mProjectTitle = SoapSafeString.makeSafe(projectTitle);
    }

    public String getProjectId() {
        return mProjectId;
    }

    public void setProjectId(String projectId) {
        mProjectId = projectId;
    }

    public String getFolderPathString() {
        return mFolderPathString;
    }

    public void setFolderPathString(String folderPathString) {
        mFolderPathString = folderPathString;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        // Gets the same filtering as the project title; the folder path is stored raw.
        mTitle = SoapSafeString.makeSafe(title);
    }

    public String getCreatedBy() {
        return mCreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        mCreatedBy = createdBy;
    }

    public String getCreatedByFullname() {
        return mCreatedByFullname;
    }

    public void setCreatedByFullname(String createdByFullname) {
        mCreatedByFullname = createdByFullname;
    }

    public Date getDateCreated() {
        return mDateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        mDateCreated = dateCreated;
    }

    public String getCommitMessage() {
        return mCommitMessage;
    }

    public void setCommitMessage(String commitMessage) {
        // The message is filtered here too, as in CommitSoapDO.setCommitMessage.
        mCommitMessage = SoapSafeString.makeSafe(commitMessage);
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = CommitSoapRow.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
    }
}
