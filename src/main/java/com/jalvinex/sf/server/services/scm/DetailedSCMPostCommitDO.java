/*
 * Serializable JavaBean describing a post-commit event: the app, project, server and repository
 * ids, the repository path, the committer, and the commit id, message and date, plus the changed
 * files and a list of association strings. Each property has a plain getter/setter pair, which
 * Axis's bean serializer uses to turn the object into SOAP and back. Before the bean is sent over
 * a Call, registerTypeMappings must run so that both this class and ScmFileDO have serializers
 * registered.
 */
package com.jalvinex.sf.server.services.scm;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Class encapuslating the details of a repository commit
 */
public class DetailedSCMPostCommitDO implements Serializable {
    private String mIntegratedAppId;
    private String mProjectId;
    private String mUserName;
    private String mScmIntegrationServerId;
    private String mRepositoryId;
    private String mRepositoryPath;
    private String mCommitId;
    private String mCommitMessage;
    private Date mCommitDate;
    /**
     * Holds the array reference exactly as passed; the getter and setter neither copy nor check
     * it, so null or empty arrays are allowed.
     */
    private ScmFileDO[] mFilesChanged;
    private List<String> mAssociationsCreated;


    /** Default Constructor */
    public DetailedSCMPostCommitDO(){}

    /**
     * Getters for each property
     **/
    public String getIntegratedAppId(){ return mIntegratedAppId; }
    public void setIntegratedAppId(String integratedAppId){ mIntegratedAppId = integratedAppId; }

    public String getProjectId(){ return mProjectId; }
    public void setProjectId(String projectId){ mProjectId = projectId; }

    public  String getUserName(){ return mUserName; }
    public void setUserName(String userName){ mUserName = userName; }

    public String getScmIntegrationServerId() {
        return mScmIntegrationServerId;
    }

    public void setScmIntegrationServerId(String scmIntegrationServerId) {
        mScmIntegrationServerId = scmIntegrationServerId;
    }

    public String getRepositoryPath() { return mRepositoryPath; }
    public String getRepositoryId() { return mRepositoryId; }
    public void setRepositoryId(String repositoryId) { mRepositoryId = repositoryId; }
    public void setRepositoryPath(String path) { mRepositoryPath = path;  }

    public String getCommitId(){ return mCommitId; }
    public void setCommitId(String commitId){ mCommitId = commitId; }

    public String getCommitMessage() { return mCommitMessage; }
    public void setCommitMessage(String commitMessage) { mCommitMessage = commitMessage; }

    public Date getCommitDate() { return mCommitDate; }
    public void setCommitDate(Date commitDate) { mCommitDate = commitDate; }

    public ScmFileDO[] getFilesChanged() { return mFilesChanged; }
    public void setFilesChanged(ScmFileDO[] filesChanged) { mFilesChanged = filesChanged; }

    public List<String> getAssociationsCreated() { return mAssociationsCreated; }
    public void setAssociationsCreated(List<String> associationsCreated) { mAssociationsCreated = associationsCreated; }

    /**
     * Registers this Type Mapping with the given SOAP message call
     * @param call the SOAP message call
     */
    public void registerTypeMappings(Call call) {
        Class myClass = DetailedSCMPostCommitDO.class;
        // The two-argument QName takes the namespace first, so the namespace here is the literal
        // "qDtldPostCommitRequest" and the local part is the full class name; the other side must
        // use the same pair to resolve this mapping.
        QName qDtldPostCommitRequest = new QName("qDtldPostCommitRequest", "com.jalvinex.sf.server.services.scm.DetailedSCMPostCommitDO");
        call.registerTypeMapping(myClass, qDtldPostCommitRequest, new BeanSerializerFactory(myClass, qDtldPostCommitRequest), new BeanDeserializerFactory(myClass, qDtldPostCommitRequest));
        // Registers the nested file type too, because mFilesChanged holds ScmFileDO elements that
        // the bean serializer would otherwise have no mapping for.
        ScmFileDO.registerTypeMappings(call);
    }
}
