/*
 * Holds one commit as a flat SOAP row: its id, project path, title and id, folder path, title,
 * creator, creation date and commit message. CommitSoapRowMarshaler copies the row's fields to and
 * from CommitDO. registerTypeMappings makes the class known to an Axis call under its row type
 * name.
 */
package com.jalvinex.sf.soap44.webservices.scm;

import java.util.Date;

import javax.xml.namespace.QName;

import com.jalvinex.sf.soap44.types.SfQName;
import com.jalvinex.sf.soap44.webservices.SoapSafeString;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

public class CommitSoapRow {

    private String id;
    private String projectPathString;
    private String projectTitle;
    private String projectId;
    private String folderPathString;
    private String title;
    private String createdBy;
    private String createdByFullname;
    /**
     * Kept as the very Date reference passed to setDateCreated. The setter does not copy it, so
     * the caller and this row share one mutable Date.
     */
    private Date dateCreated;
    private String commitMessage;

    public CommitSoapRow() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectPathString() {
        return projectPathString;
    }

    public void setProjectPathString(String projectPathString) {
        this.projectPathString = projectPathString;
    }

    public String getProjectTitle() {
        return projectTitle;
    }

    public void setProjectTitle(String projectTitle) {
        // projectTitle, title and commitMessage are the three fields passed through
        // SoapSafeString.makeSafe with false. The other string setters keep their input unchanged,
        // so only these three getters can return a value that differs from what was set.
        this.projectTitle = SoapSafeString.makeSafe(projectTitle, false);
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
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
        this.title = SoapSafeString.makeSafe(title, false);
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedByFullname() {
        return createdByFullname;
    }

    public void setCreatedByFullname(String createdByFullname) {
        this.createdByFullname = createdByFullname;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getCommitMessage() {
        return commitMessage;
    }

    public void setCommitMessage(String commitMessage) {
        this.commitMessage = SoapSafeString.makeSafe(commitMessage, false);
    }

    /**
     * Maps only this class, under the row type name in the SFEE namespace, with Axis bean
     * factories that serialize it through its getter and setter pairs.
     */
    public static void registerTypeMappings(Call call) {
        QName qname;
        Class clazz;
        Class serializerFactoryClass;
        Class deserializerFactoryClass;

        // FIXME: do namespaces below need to match WSDL?
        String namespace = WebServiceConstants.SFEE_NAMESPACE_URI;

        qname = new SfQName(namespace, WebServiceConstants.COMMIT_SOAP_ROW_TYPE_NAME);
        clazz = CommitSoapRow.class;
        serializerFactoryClass = BeanSerializerFactory.class;
        deserializerFactoryClass = BeanDeserializerFactory.class;
        call.registerTypeMapping(clazz, qname, serializerFactoryClass, deserializerFactoryClass);
    }
}
