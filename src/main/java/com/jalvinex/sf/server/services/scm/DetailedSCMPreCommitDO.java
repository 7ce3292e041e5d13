/*
 * Serializable JavaBean for a commit that is about to happen: the app, project, committer,
 * repository id, path and message go in, and a validity flag and message record the outcome of
 * checking it. Its getter/setter pairs drive Axis bean serialization once registerTypeMappings has
 * bound the class to a Call.
 */
package com.jalvinex.sf.server.services.scm;

import java.io.Serializable;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Class encapuslating the details of a repository commit
 */
public class DetailedSCMPreCommitDO implements Serializable {

    private String mIntegratedAppId;
    private String mProjectId;
    private String mUserName;
    private String mRepositoryPath;
    private String mCommitMessage;
    /**
     * Starts true, so a request counts as valid until something calls setValidCommit(false);
     * neither constructor touches this flag or the validity message.
     */
    private boolean mValidCommit = true;
    private String mCommitValidityMessage;
    private String mRepositoryId;


    /** Default Constructor */
    public DetailedSCMPreCommitDO(){}

    /**
     * Mind the argument order: the repository id comes before the path from the repository root,
     * and the committer is stored as the user name.
     */
    public DetailedSCMPreCommitDO(String integratedAppId, String projectId, String committer, String repoId, String pathFromRepoRoot, String commitMessage) {
        mIntegratedAppId = integratedAppId;
        mProjectId = projectId;
        mUserName = committer;
        mRepositoryPath = pathFromRepoRoot;
        mRepositoryId = repoId;
        mCommitMessage = commitMessage;
    }


    /**
     * Getters for each property
     **/
    public String getUserName(){ return mUserName; }
    public void setUserName(String userName){ mUserName = userName; }

    public String getRepositoryPath(){ return mRepositoryPath; }
    public void setRepositoryPath(String path) { mRepositoryPath = path; }

    public String getIntegratedAppId(){ return mIntegratedAppId; }
    public void setIntegratedAppId(String integratedAppId) { mIntegratedAppId = integratedAppId; }

    public String getProjectId(){ return mProjectId; }
    public void setProjectId(String projectId) { mProjectId = projectId; }

    public String getCommitMessage(){ return mCommitMessage; }
    public void setCommitMessage(String commitMessage) { mCommitMessage = commitMessage; }

    public boolean getValidCommit(){ return mValidCommit; }
    public void setValidCommit(boolean valid) { mValidCommit = valid; }

    public String getCommitValidityMessage() { return mCommitValidityMessage;}
    public void setCommitValidityMessage(String commitValidityMessage) { mCommitValidityMessage = commitValidityMessage; }

    public String getRepositoryId() { return mRepositoryId; }
    public void setRepositoryId(String repositoryId) { mRepositoryId = repositoryId; }

    /**
     * Registers this Type Mapping with the given SOAP message call
     * @param call the SOAP message call
     */
    public void registerTypeMappings(Call call) {
        Class myClass = DetailedSCMPreCommitDO.class;
        // The namespace is "qDtldPreCommitRequest" and the local part is the full class name;
        // unlike the post-commit bean, no nested type is registered, since every field is a String
        // or boolean.
        QName qn = new QName("qDtldPreCommitRequest", "com.jalvinex.sf.server.services.scm.DetailedSCMPreCommitDO");
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn), new BeanDeserializerFactory(myClass, qn));
    }

}
