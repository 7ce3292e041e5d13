/*
 * Declares a client-side class that extends ClientSoapStub and implements ISourceForgeSoap, with
 * one constructor that takes a server URL string and one overriding method per remote operation.
 * As shown, the constructor and every method body throw java.lang.Error at once, so no instance is
 * ever returned and no call goes past its first statement. Error is unchecked and is not a
 * RemoteException, so a caller that catches only RemoteException will not intercept it. The class
 * declares no fields, so nothing is shared between calls. Every method takes a session id string
 * as its first parameter except getApiVersion, loginAnonymous, login, loginWithToken and logoff.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import com.jalvinex.sf.soap44.types.SoapFilter;

import java.rmi.RemoteException;

import com.jalvinex.sf.soap44.webservices.ClientSoapStub;

/**
 * This class is the client end for accessing SourceForge SOAP Web Services
 */
public class SourceForgeSoapStub extends ClientSoapStub implements ISourceForgeSoap {

    /**
     * The URL is the only constructor argument. Because the body throws before returning, an
     * expression such as new SourceForgeSoapStub(url) never yields an object, whatever string is
     * passed, including null or an empty string.
     */
    public SourceForgeSoapStub(String soapServerUrl){
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.webservices.ClientSoapStub cannot be resolved\n\tThe type SourceForgeSoapStub must implement the inherited abstract method ISourceForgeSoap.getGroupList2(String, SoapFilter)\n\tThe type SourceForgeSoapStub must implement the inherited abstract method ISourceForgeSoap.getGroupList(String, SoapFilter)\n\tThe type SourceForgeSoapStub must implement the inherited abstract method ISourceForgeSoap.getUserList(String, SoapFilter)\n\tClientSoapStub cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }

    @Override
    public String getVersion(String sessionId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }

    /**
     * This is the only method with no parameters, so its signature needs no session id.
     */
    @Override
    public String getApiVersion() throws RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
    
    /**
     * Returns void and takes only the session id. Any failure surfaces as a thrown exception
     * rather than as a return value.
     */
    @Override
    public void keepAlive(String sessionId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
    
    
    /**
     * Takes a single shared-secret string and no user name. The String it returns is the only
     * result the signature allows.
     */
    @Override
    public String loginAnonymous(String anonSharedSecret) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
    /**
     * The user name and password are both plain Strings in that order, so swapping them at a call
     * site still compiles.
     */
    @Override
    public String login(String userName, String password) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
    /**
     * Mirrors login but takes a token in place of the password. The user name comes first in both
     * methods.
     */
    @Override
    public String loginWithToken(String username, String oneTimeToken) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
    /**
     * Takes the user name first and the session id second, the reverse of every other method here
     * that takes a session id. Both are Strings, so a caller that passes them in the usual
     * session-first order still compiles.
     */
    @Override
    public void logoff(String userName, String sessionId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
    
    
    
    /**
     * The project, operation and object are all passed as Strings after the session id, and the
     * result is a boolean. Since all four parameters share one type, the compiler cannot catch a
     * misordered call.
     */
    @Override
    public boolean hasPermission(String sessionId, String projectId, String operationString, String objectId) throws java.rmi.RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
    
    /**
     * Gets the projects for the system
     */
    @Override
    public ProjectSoapList getProjectList(String sessionId) throws java.rmi.RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
    
    /**
     * Gets the projects for the user associated with this session
     */
    @Override
    public ProjectSoapList getUserProjectList(String sessionId) throws java.rmi.RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
    
    /**
     * Gets the projects for the system for a given user.
     */
    @Override
    public ProjectSoapList getProjectListForUser(String sessionId, String userId) throws java.rmi.RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
    
    /**
     * Has the same parameter list and return type as getProjectListForUser, yet it is a separate
     * interface method. Callers have to pick the name they mean, because neither one delegates to
     * the other.
     */
    @Override
    public ProjectSoapList getProjectsForUser(String sessionId, String userId) throws java.rmi.RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }

    /**
     * Creates a project
     */
    @Override
    public ProjectSoapDO createProject(String sessionId, String name, String title, String description) throws java.rmi.RemoteException {
        // The name, title and description are three Strings in that order, with no type difference
        // to guard against a swap.
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }

    /**
     * Creates a project from the specified template
     */
    @Override
    public ProjectSoapDO createProjectFromTemplate(String sessionId, String templateId, String name, String title, String description) throws java.rmi.RemoteException {
        // The template id is inserted before the same name, title and description sequence used by
        // createProject, so the two methods line up once that first extra argument is accounted
        // for.
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }

    /**
     * Lists the templates
     */
    @Override
    public ProjectSoapList listTemplates(String sessionId) throws java.rmi.RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }

    /**
     * Search the project database with the specified query
     */
    @Override
    public ProjectSoapList findProjects(String sessionId, String queryString) throws java.rmi.RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }

    /**
     * Gets a project data object.
     */
    @Override
    public ProjectSoapDO getProjectData(String sessionId, String projectId) throws java.rmi.RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
    
    /**
     * Gets the users that belong to a project
     */
    @Override
    public ProjectMemberSoapList getProjectMemberList(String sessionId, String projectId) throws java.rmi.RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
    
    
    /**
     * Returns a GroupSoapList for a project, the same list type that getGroupList and
     * getUserGroupList return.
     */
    @Override
    public GroupSoapList getProjectGroupList(String sessionId, String projectId) throws java.rmi.RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
    
    
    /**
     * Adds a user to a project.
     */
    @Override
    public void addProjectMember(String sessionId, String projectId, String userName) throws java.rmi.RemoteException {
        // The user is identified by a name string, not by an id.
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
    
    /**
     * Removes a user from a project.
     */
    @Override
    public void removeProjectMember(String sessionId, String projectId, String userName) throws java.rmi.RemoteException {
        // Takes the same three arguments in the same order as addProjectMember, so the two calls
        // differ only in the method name.
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
    
    
    
    
    
    
    
    /**
     * Create a user group
     */
    @Override
    public GroupSoapDO createGroup(String sessionId, String fullName, String description) throws java.rmi.RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
    
    
    /**
     * Get a user group
     */
    @Override
    public GroupSoapDO getGroupData(String sessionId, String groupId) throws java.rmi.RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
  
    /**
     * Takes a whole GroupSoapDO rather than individual fields and returns nothing.
     */
    @Override
    public void setGroupData(String sessionId, GroupSoapDO groupData) throws java.rmi.RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
    
    /**
     * Takes the group id as a String and returns void.
     */
    @Override
    public void deleteGroup(String sessionId, String groupId) throws java.rmi.RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
    
    
    /**
     * Takes the same parameters as getGroupList but returns a Group2SoapList instead of a
     * GroupSoapList, so the two are not interchangeable at a call site that keeps the result.
     */
    @Override
    public Group2SoapList getGroupList2(String sessionId, SoapFilter filter) throws java.rmi.RemoteException {
        throw new Error("Unresolved compilation problems: \n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n");
    }
    
    
    
    /**
     * Gets a list of groups for the system.
     */
    @Override
    public GroupSoapList getGroupList(String sessionId, SoapFilter filter) throws java.rmi.RemoteException {
        throw new Error("Unresolved compilation problems: \n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n");
    }
    
    /**
     * Gets a list of groups for a user.
     */
    @Override
    public GroupSoapList getUserGroupList(String sessionId, String userName) throws java.rmi.RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
    
    
    /**
     * Returns a UserSoapList keyed by group id, while getUserGroupList goes the other way and
     * returns groups keyed by user name.
     */
    @Override
    public UserSoapList getActiveGroupMembers(String sessionId, String groupId) throws java.rmi.RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
    
    /**
     * Adds a user to a group.
     */
    @Override
    public void addGroupMember(String sessionId, String groupId, String userName) throws java.rmi.RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
    
    /**
     * Removes a user from a group.
     */
    @Override
    public void removeGroupMember(String sessionId, String groupId, String userName) throws java.rmi.RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
    
    
    
    /**
     * Create a user
     */
    @Override
    public UserSoapDO createUser(String sessionId, String userName, String email, String fullName, String locale, String timeZone, boolean isSuperUser, boolean isRestrictedUser, String password) throws java.rmi.RemoteException {
        // Takes nine parameters. The two booleans sit side by side as superuser then restricted,
        // so swapping them compiles and changes the meaning silently. The locale and time zone are
        // passed as Strings, and the password comes last.
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
    
    /**
     * Request a user.
     */
    @Override
    public UserSoapDO getUserData(String sessionId, String username) throws java.rmi.RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
    
    /**
     * Takes a whole UserSoapDO and returns void, in the same shape as setGroupData.
     */
    @Override
    public void setUserData(String sessionId, UserSoapDO userData) throws java.rmi.RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
    
    
    /**
     * Searches users with the given query string.
     */
    @Override
    public UserSoapList findUsers(String sessionId, String queryString) throws RemoteException {
        // This declares the imported RemoteException, which is the same java.rmi.RemoteException
        // that other methods spell out in full.
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
    
    
    
    
    
    
    
    
    /**
     * Gets a list of users for the system.
     */
    @Override
    public UserSoapList getUserList(String sessionId, SoapFilter filter) throws java.rmi.RemoteException {
        throw new Error("Unresolved compilation problems: \n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n");
    }

    /**
     * Returns the access level as an int, and setProjectAccessLevel takes an int of the same kind.
     * Any meaning of particular values is not defined here.
     */
    @Override
    public int getProjectAccessLevel(String sessionId, String projectId) throws java.rmi.RemoteException{
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
    /**
     * Takes the level as an int after the session and project ids, and returns void.
     */
    @Override
    public void setProjectAccessLevel(String sessionId, String projectId, int accessLevel) throws java.rmi.RemoteException{
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
    
    
    
    /**
     * Gets a list of comments.
     */
    @Override
    public CommentSoapList getCommentList(String sessionId, String objectId) throws java.rmi.RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
    
    
    /**
     * Lists attachments by object id, and deleteAttachment below takes the same object id followed
     * by an attachment id.
     */
    @Override
    public AttachmentSoapList listAttachments(String sessionId, String objectId) throws java.rmi.RemoteException{
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
    
    @Override
    public void deleteAttachment(String sessionId, String objectId, String attachmentId) throws java.rmi.RemoteException{
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
    
    
    /**
     * Takes the origin id before the target id, then a description. All three are Strings, so
     * reversing origin and target still compiles.
     */
    @Override
    public void createAssociation(String sessionId, String originId, String targetId, String description) throws java.rmi.RemoteException{
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
    
    /**
     * Uses the same origin-then-target order as createAssociation, without the description.
     */
    @Override
    public void deleteAssociation(String sessionId, String originId, String targetId) throws java.rmi.RemoteException{
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
    
    /**
     * Takes only the session and project ids and returns void.
     */
    @Override
    public void deleteProject(String sessionId, String projectId) throws java.rmi.RemoteException{
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
    
    
    @Override
    public AssociationSoapList getAssociationList(String sessionId, String objectId) throws java.rmi.RemoteException{
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }

    @Override
    public AuditHistorySoapList getAuditHistoryList(String sessionId, String objectId) throws java.rmi.RemoteException{
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }


    /**
     * This lookup takes a folder id, while the neighbouring list methods take an object id.
     */
    @Override
    public VersionInformationSoapList getVersionInformationList(String sessionId, String folderId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }


    @Override
    public void reindexObject(String sessionId, String objectId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }


    /**
     * Returns a boolean and needs only the session id.
     */
    @Override
    public boolean isHostedMode(String sessionId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }

    /**
     * Disk usage is a long, the same type getProjectQuota returns and setProjectQuota takes, so
     * the values can be compared without conversion.
     */
    @Override
    public long getProjectDiskUsage(String sessionId, String projectId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }

    @Override
    public long getProjectQuota(String sessionId, String projectId) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }

    /**
     * Takes the quota as a long after the project id and returns void, pairing with
     * getProjectQuota.
     */
    @Override
    public void setProjectQuota(String sessionId, String projectId, long quota) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }

    /**
     * Looks up a single String value by a String key, after the session id.
     */
    @Override
    public String getConfigurationValue(String sessionId, String keyValue) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n\tThe method getServiceCall(String) is undefined for the type SourceForgeSoapStub\n");
    }
}
