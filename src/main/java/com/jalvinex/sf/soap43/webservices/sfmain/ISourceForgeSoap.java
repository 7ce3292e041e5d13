/*
 * Declares the remote service operations: version queries, session handling, permission checks,
 * projects and their members, users, project access levels, comments, associations, audit and
 * version history, reindexing, hosted mode and disk quotas. Every method declares
 * java.rmi.RemoteException. All of them except getApiVersion, login and loginWithToken take a
 * session key string as their first argument. Collections come back as the package's SoapList
 * wrapper types; getCustomFields is the exception and returns a plain array.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import com.jalvinex.sf.soap43.types.SoapFilter;

public interface ISourceForgeSoap
{
    /**
     * Unlike getApiVersion, this version query needs a session key.
     */
    public String getVersion(String sessionKey) throws java.rmi.RemoteException;
    public String getApiVersion() throws java.rmi.RemoteException;

    public void keepAlive(String sessionKey) throws java.rmi.RemoteException;

    /**
     * Login takes a password and loginWithToken takes a token; both return a String and take no
     * session key.
     */
    public String login(String userName, String password) throws java.rmi.RemoteException;
    public String loginWithToken(String userName, String token) throws java.rmi.RemoteException;
    /**
     * Logoff takes the user name as well as the session key.
     */
    public void logoff(String sessionKey, String userName) throws java.rmi.RemoteException;

    /**
     * The permission check combines an entity id, a capability name and an artifact id into one
     * boolean answer.
     */
    public boolean hasPermission(String sessionKey,
                                 String entityId,
                                 String capability,
                                 String artifactId) throws java.rmi.RemoteException;

    public ProjectSoapList getProjectList(String sessionKey) throws java.rmi.RemoteException;
    public ProjectSoapList getUserProjectList(String sessionKey) throws java.rmi.RemoteException;
    public ProjectSoapDO createProject(String sessionKey, String projectName, String shortName, String description) throws java.rmi.RemoteException;
    /**
     * The template is picked by its short name, not by a project id.
     */
    public ProjectSoapDO createProjectFromTemplate(String sessionKey, String templateShortName, String projectName, String shortName, String description) throws java.rmi.RemoteException;
    public ProjectSoapList listTemplates(String sessionKey) throws java.rmi.RemoteException;
    /**
     * Search takes a single free-text criteria string, as findUsers does.
     */
    public ProjectSoapList findProjects(String sessionKey, String searchCriteria) throws java.rmi.RemoteException;
    public ProjectSoapDO getProjectData(String sessionKey, String projectId) throws java.rmi.RemoteException;
    public ProjectMemberSoapList getProjectMemberList(String sessionKey, String projectId) throws java.rmi.RemoteException;
    public void addProjectMember(String sessionKey, String projectId, String userId) throws java.rmi.RemoteException;
    public void removeProjectMember(String sessionKey, String projectId, String userId) throws java.rmi.RemoteException;
    /**
     * Custom fields come back as an array rather than a list wrapper.
     */
    public FieldSoapDO[] getCustomFields(String sessionKey, String projectId) throws java.rmi.RemoteException;

    /**
     * Activity, admin rights and time zone are all fixed when the user is created.
     */
    public UserSoapDO createUser(String sessionKey, String userName, String password, String firstName, String lastName, String emailAddress, boolean isActive, boolean isAdmin, String timeZoneName) throws java.rmi.RemoteException;
    public UserSoapDO getUserData(String sessionKey, String userId) throws java.rmi.RemoteException;
    public void setUserData(String sessionKey, UserSoapDO data) throws java.rmi.RemoteException;
    public UserSoapList findUsers(String sessionKey, String searchCriteria) throws java.rmi.RemoteException;
    /**
     * Unlike findUsers, this takes a structured SoapFilter instead of a text string.
     */
    public UserSoapList getUserList(String sessionKey, SoapFilter filter) throws java.rmi.RemoteException;

    /**
     * Access level is exchanged as a plain int, read here and written by setProjectAccessLevel.
     */
    public int getProjectAccessLevel(String sessionKey, String projectId) throws java.rmi.RemoteException;
    public void setProjectAccessLevel(String sessionKey, String projectId, int accessLevel) throws java.rmi.RemoteException;

    public CommentSoapList getCommentList(String sessionKey, String artifactId) throws java.rmi.RemoteException;
    
    public void createAssociation(String sessionKey, String sourceArtifactId, String targetArtifactId, String associationType) throws java.rmi.RemoteException;
    /**
     * Deletion names only the source and target, with no association type, unlike
     * createAssociation.
     */
    public void deleteAssociation(String sessionKey, String sourceArtifactId, String targetArtifactId) throws java.rmi.RemoteException;

    public void deleteProject(String sessionKey, String projectId) throws java.rmi.RemoteException;

    public AssociationSoapList getAssociationList(String sessionKey, String artifactId) throws  java.rmi.RemoteException;
    public AuditHistorySoapList getAuditHistoryList(String sessionKey, String artifactId) throws  java.rmi.RemoteException;
    public VersionInformationSoapList getVersionInformationList(String sessionKey, String artifactId) throws  java.rmi.RemoteException;

    public void reindexObject(String sessionKey, String genericArtifactId) throws java.rmi.RemoteException;

    public boolean isHostedMode(String sessionKey) throws java.rmi.RemoteException;

    /**
     * Usage and quota are returned as long, so sizes beyond the int range fit.
     */
    public long getProjectDiskUsage(String sessionKey, String projectId) throws java.rmi.RemoteException;
    public long getProjectQuota(String sessionKey, String projectId) throws java.rmi.RemoteException;

    /**
     * The quota is given in bytes, as the parameter name states.
     */
    public void setProjectQuota(String sessionKey, String projectId, long sizeInBytes) throws java.rmi.RemoteException;
}
