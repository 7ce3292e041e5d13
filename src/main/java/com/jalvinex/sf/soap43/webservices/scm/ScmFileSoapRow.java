/*
 * Plain bean for one SCM file row as sent over SOAP, with every property held as a String. The
 * Axis bean serializer and deserializer factories use its public no-argument constructor and its
 * getter/setter pairs. Through them they write and read the id, filename, version, status,
 * refFilename and commitMessage properties.
 */
package com.jalvinex.sf.soap43.webservices.scm;

import com.jalvinex.sf.soap43.types.SfQName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

public class ScmFileSoapRow {

    private String id;
    private String filename;
    private String version;
    private String status;
    private String refFilename;
    private String commitMessage;

    public ScmFileSoapRow() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRefFilename() {
        return refFilename;
    }

    public void setRefFilename(String refFilename) {
        this.refFilename = refFilename;
    }

    public String getCommitMessage() {
        return commitMessage;
    }

    public void setCommitMessage(String commitMessage) {
        this.commitMessage = commitMessage;
    }

    /**
     * Gives addTypeMapping the SF_SCM_FILE_SOAP_ROW qualified name, this class and the Axis bean
     * factories. Renaming a getter or setter changes the property that the bean serializer sees.
     */
    public static void registerTypeMappings(Call call) {
        addTypeMapping(call, SfQName.SF_SCM_FILE_SOAP_ROW,
                       ScmFileSoapRow.class,
                       BeanSerializerFactory.class,
                       BeanDeserializerFactory.class);
    }

}
