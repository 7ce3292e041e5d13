/*
 * Pairs each ISourceForgeSoap operation with one or two prepare methods that take the same
 * parameters. Operations that return a value have a prepare method with an extra trailing Object
 * returnValues. Void operations have two prepare overloads: one with the same parameters, and one
 * that adds an Exception argument. Every body here, the constructor included, throws
 * java.lang.Error. Because Error is unchecked and is not a subclass of Exception, it passes
 * through any catch of RemoteException or Exception in a caller.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import com.jalvinex.sf.soap43.types.SoapFilter;
import com.jalvinex.sf.soap43.webservices.ClientSoapMockStub;

import java.rmi.RemoteException;

public class SourceForgeSoapMockStub
        extends ClientSoapMockStub
        implements ISourceForgeSoap
{
    public SourceForgeSoapMockStub(String soapServerUrl)
    {
        // Java requires the superclass constructor call to come first, so ClientSoapMockStub's
        // constructor runs with null before the throw below.
        super(null);
        // Because this throws, new SourceForgeSoapMockStub(url) ends in an Error for any url, so
        // no instance is produced through this constructor and the instance methods below are not
        // reachable through one.
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe hierarchy of the type SourceForgeSoapMockStub is inconsistent\n\tThe type SourceForgeSoapMockStub must implement the inherited abstract method ISourceForgeSoap.getUserList(String, SoapFilter)\n\tcom.jalvinex.sf.soap43.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap43.types.SoapFilter cannot be resolved to a type\n");
    }


    /**
     * This is the shape for value-returning operations: the operation's own parameters in order,
     * then an Object returnValues.
     */
    public void prepareGetVersion(String sessionId, Object returnValues)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Declares RemoteException, but the body throws Error instead, so a caller's catch
     * (RemoteException e) does not intercept it.
     */
    @Override
    public String getVersion(String sessionId)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * getApiVersion takes no session id, so its prepare method takes only returnValues.
     */
    public void prepareGetApiVersion(Object returnValues)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public String getApiVersion()
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * This is the shape for void operations: one overload with just the operation's parameters,
     * and one at the next method that adds an Exception.
     */
    public void prepareKeepAlive(String sessionId)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * The extra Exception argument only distinguishes this overload from the one above; the body
     * throws Error like every other method.
     */
    public void prepareKeepAlive(String sessionId, Exception exceptionToThrow)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public void keepAlive(String sessionId)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * The parameter order userName, password matches login below, so a call must pass them in that
     * order to line up with the operation.
     */
    public void prepareLogin(String userName, String password, Object returnValues)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public String login(String userName, String password)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * This mirrors loginWithToken's username and oneTimeToken parameters, followed by
     * returnValues.
     */
    public void prepareLoginWithToken(String username, String oneTimeToken, Object returnValues)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public String loginWithToken(String username, String oneTimeToken)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * The parameter order is userName then sessionId, the reverse of most methods here, matching
     * logoff below.
     */
    public void prepareLogoff(String userName, String sessionId)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareLogoff(String userName, String sessionId, Exception exceptionToThrow)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public void logoff(String userName, String sessionId)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Four string parameters, in the same order as hasPermission, then returnValues.
     */
    public void prepareHasPermission(String sessionId, String projectId, String operationString, String objectId, Object returnValues)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * The primitive boolean return means no null could come back; the thrown Error ends the call
     * before any value is produced.
     */
    @Override
    public boolean hasPermission(String sessionId, String projectId, String operationString, String objectId)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareGetProjectList(String sessionId, Object returnValues)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public ProjectSoapList getProjectList(String sessionId)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareGetUserProjectList(String sessionId, Object returnValues)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public ProjectSoapList getUserProjectList(String sessionId)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * name, title and description keep createProject's order; createProjectFromTemplate below
     * inserts templateId before them.
     */
    public void prepareCreateProject(String sessionId, String name, String title, String description, Object returnValues)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public ProjectSoapDO createProject(String sessionId, String name, String title, String description)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareCreateProjectFromTemplate(String sessionId, String templateId, String name, String title, String description, Object returnValues)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public ProjectSoapDO createProjectFromTemplate(String sessionId, String templateId, String name, String title, String description)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareListTemplates(String sessionId, Object returnValues)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public ProjectSoapList listTemplates(String sessionId)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareFindProjects(String sessionId, String queryString, Object returnValues)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public ProjectSoapList findProjects(String sessionId, String queryString)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareGetProjectData(String sessionId, String projectId, Object returnValues)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public ProjectSoapDO getProjectData(String sessionId, String projectId)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareGetProjectMemberList(String sessionId, String projectId, Object returnValues)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public ProjectMemberSoapList getProjectMemberList(String sessionId, String projectId)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Like the other void operations, addProjectMember gets a plain overload and an Exception
     * overload.
     */
    public void prepareAddProjectMember(String sessionId, String projectId, String userName)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareAddProjectMember(String sessionId, String projectId, String userName, Exception exceptionToThrow)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public void addProjectMember(String sessionId, String projectId, String userName)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareRemoveProjectMember(String sessionId, String projectId, String userName)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareRemoveProjectMember(String sessionId, String projectId, String userName, Exception exceptionToThrow)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public void removeProjectMember(String sessionId, String projectId, String userName)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareGetCustomFields(String sessionId, String objectId, Object returnValues)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * This operation returns an array, FieldSoapDO[], rather than one of the list types the other
     * getters return.
     */
    @Override
    public FieldSoapDO[] getCustomFields(String sessionId, String objectId)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * The nine parameters before returnValues, including the two booleans isSuperUser and
     * isRestrictedUser, follow createUser's order exactly. Swapping the two booleans would still
     * compile, so their order needs care.
     */
    public void prepareCreateUser(String sessionId, String userName, String email, String fullName, String locale, String timeZone, boolean isSuperUser, boolean isRestrictedUser, String password, Object returnValues)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public UserSoapDO createUser(String sessionId, String userName, String email, String fullName, String locale, String timeZone, boolean isSuperUser, boolean isRestrictedUser, String password)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareGetUserData(String sessionId, String username, Object returnValues)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public UserSoapDO getUserData(String sessionId, String username)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * The second parameter is a UserSoapDO object rather than strings, matching setUserData below.
     */
    public void prepareSetUserData(String sessionId, UserSoapDO userData)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareSetUserData(String sessionId, UserSoapDO userData, Exception exceptionToThrow)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public void setUserData(String sessionId, UserSoapDO userData)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareFindUsers(String sessionId, String queryString, Object returnValues)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public UserSoapList findUsers(String sessionId, String queryString)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Takes a SoapFilter, imported at the top of the file, between sessionId and returnValues,
     * matching getUserList's parameters.
     */
    public void prepareGetUserList(String sessionId, SoapFilter filter, Object returnValues)
    {
        throw new Error("Unresolved compilation problem: \n\tcom.jalvinex.sf.soap43.types.SoapFilter cannot be resolved to a type\n");
    }

    /**
     * Overrides the interface method that takes a SoapFilter; as elsewhere, the body throws Error.
     */
    @Override
    public UserSoapList getUserList(String sessionId, SoapFilter filter)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n\tcom.jalvinex.sf.soap43.types.SoapFilter cannot be resolved to a type\n");
    }

    public void prepareGetProjectAccessLevel(String sessionId, String projectId, Object returnValues)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Returns a primitive int, so there is no null case; the thrown Error means no value is
     * returned at all.
     */
    @Override
    public int getProjectAccessLevel(String sessionId, String projectId)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * accessLevel is a primitive int here, as in setProjectAccessLevel below; the overload at the
     * next method adds an Exception.
     */
    public void prepareSetProjectAccessLevel(String sessionId, String projectId, int accessLevel)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareSetProjectAccessLevel(String sessionId, String projectId, int accessLevel, Exception exceptionToThrow)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public void setProjectAccessLevel(String sessionId, String projectId, int accessLevel)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareGetCommentList(String sessionId, String objectId, Object returnValues)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public CommentSoapList getCommentList(String sessionId, String objectId)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * createAssociation takes originId, targetId and description, and deleteAssociation below
     * takes only originId and targetId; each gets the plain and Exception overloads.
     */
    public void prepareCreateAssociation(String sessionId, String originId, String targetId, String description)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareCreateAssociation(String sessionId, String originId, String targetId, String description, Exception exceptionToThrow)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public void createAssociation(String sessionId, String originId, String targetId, String description)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareDeleteAssociation(String sessionId, String originId, String targetId)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareDeleteAssociation(String sessionId, String originId, String targetId, Exception exceptionToThrow)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public void deleteAssociation(String sessionId, String originId, String targetId)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * deleteProject follows the void pattern: a plain prepare overload and one with an Exception.
     */
    public void prepareDeleteProject(String sessionId, String projectId)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareDeleteProject(String sessionId, String projectId, Exception exceptionToThrow)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public void deleteProject(String sessionId, String projectId)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareGetAssociationList(String sessionId, String objectId, Object returnValues)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public AssociationSoapList getAssociationList(String sessionId, String objectId)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareGetAuditHistoryList(String sessionId, String objectId, Object returnValues)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public AuditHistorySoapList getAuditHistoryList(String sessionId, String objectId)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Takes folderId instead of the objectId or projectId used by the neighbouring getters.
     */
    public void prepareGetVersionInformationList(String sessionId, String folderId, Object returnValues)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public VersionInformationSoapList getVersionInformationList(String sessionId, String folderId)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * reindexObject is void, so it gets the two prepare overloads rather than a returnValues
     * parameter.
     */
    public void prepareReindexObject(String sessionId, String objectId)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareReindexObject(String sessionId, String objectId, Exception exceptionToThrow)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public void reindexObject(String sessionId, String objectId)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareIsHostedMode(String sessionId, Object returnValues)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public boolean isHostedMode(String sessionId)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareGetProjectDiskUsage(String sessionId, String projectId, Object returnValues)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * getProjectDiskUsage and getProjectQuota both return a primitive long.
     */
    @Override
    public long getProjectDiskUsage(String sessionId, String projectId)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareGetProjectQuota(String sessionId, String projectId, Object returnValues)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public long getProjectQuota(String sessionId, String projectId)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * quota is a long here, matching setProjectQuota and getProjectQuota's return type.
     */
    public void prepareSetProjectQuota(String sessionId, String projectId, long quota)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareSetProjectQuota(String sessionId, String projectId, long quota, Exception exceptionToThrow)
    {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * The last operation; like every method above, it throws Error rather than the RemoteException
     * it declares.
     */
    @Override
    public void setProjectQuota(String sessionId, String projectId, long quota)
            throws RemoteException
    {
        throw new Error("Unresolved compilation problem: \n");
    }
}
