/*
 * Stands in for the ISourceForgeSoap service in tests, extending ClientSoapMockStub with one
 * method per service operation, each placed beside prepare methods that take the same arguments. A
 * value-returning operation such as login or getProjectList has one prepare method, whose last
 * parameter is an Object return value. A void operation such as keepAlive or deleteGroup has two
 * prepare overloads: one with just the operation's arguments, and one that adds an Exception. The
 * filter-based listings getGroupList, getGroupList2 and getUserList take a SoapFilter in both
 * their prepare method and their operation. The constructor passes null to the superclass rather
 * than the given server URL.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import com.jalvinex.sf.soap44.types.SoapFilter;
import com.jalvinex.sf.soap44.webservices.ClientSoapMockStub;

import java.rmi.RemoteException;

/**
 * Mock SOAP stub for the SourceForge SOAP service, use this stub during test cases.
 *
 */
public class SourceForgeSoapMockStub extends ClientSoapMockStub implements ISourceForgeSoap {
    /**
     * Construct the SOAP mock stub. The server URL is ignored and the
     * construction always fails with an Error.
     */
    public SourceForgeSoapMockStub(String soapServerUrl) {
        super(null);
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.marshaling cannot be resolved\n\tThe hierarchy of the type SourceForgeSoapMockStub is inconsistent\n\tThe type SourceForgeSoapMockStub must implement the inherited abstract method ISourceForgeSoap.getGroupList2(String, SoapFilter)\n\tThe type SourceForgeSoapMockStub must implement the inherited abstract method ISourceForgeSoap.getGroupList(String, SoapFilter)\n\tThe type SourceForgeSoapMockStub must implement the inherited abstract method ISourceForgeSoap.getUserList(String, SoapFilter)\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n");
    }

    public void prepareGetVersion(String sessionId, Object returnValue) {

        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public String getVersion(String sessionId)
            throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareGetApiVersion(Object returnValue) {

        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public String getApiVersion()
            throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareKeepAlive(String sessionId) {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareKeepAlive(String sessionId, Exception exception) {

        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public void keepAlive(String sessionId)
            throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareLoginAnonymous(String anonSharedSecret, Object returnValue) {

        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public String loginAnonymous(String anonSharedSecret)
            throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareLogin(String userName, String password, Object returnValue) {

        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public String login(String userName, String password)
            throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareLoginWithToken(String username, String oneTimeToken, Object returnValue) {

        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public String loginWithToken(String username, String oneTimeToken)
            throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareLogoff(String userName, String sessionId) {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareLogoff(String userName, String sessionId, Exception exception) {

        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public void logoff(String userName, String sessionId)
            throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareHasPermission(String sessionId, String projectId, String operationString, String objectId, Object returnValue) {

        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public boolean hasPermission(String sessionId, String projectId, String operationString, String objectId)
            throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareGetProjectList(String sessionId, Object returnValue) {

        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public ProjectSoapList getProjectList(String sessionId)
            throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }


    public void prepareGetUserProjectList(String sessionId, Object returnValue) {

        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public ProjectSoapList getUserProjectList(String sessionId)
            throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareGetProjectListForUser(String sessionId, String userId, Object returnValue) {

        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public ProjectSoapList getProjectListForUser(String sessionId, String userId)
            throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareGetProjectsForUser(String sessionId, String userId, Object returnValue) {

        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public ProjectSoapList getProjectsForUser(String sessionId, String userId)
            throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareCreateProject(String sessionId, String name, String title, String description, Object returnValue) {

        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public ProjectSoapDO createProject(String sessionId, String name, String title, String description)
            throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareCreateProjectFromTemplate(String sessionId, String templateId, String name, String title, String description, Object returnValue) {

        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public ProjectSoapDO createProjectFromTemplate(String sessionId, String templateId, String name, String title, String description)
            throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareListTemplates(String sessionId, Object returnValue) {

        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public ProjectSoapList listTemplates(String sessionId)
            throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareFindProjects(String sessionId, String queryString, Object returnValue) {

        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public ProjectSoapList findProjects(String sessionId, String queryString)
            throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareGetProjectData(String sessionId, String projectId, Object returnValue) {

        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public ProjectSoapDO getProjectData(String sessionId, String projectId)
            throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }


    public void prepareGetProjectMemberList(String sessionId, String projectId, Object returnValue) {

        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public ProjectMemberSoapList getProjectMemberList(String sessionId, String projectId)
            throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareGetProjectGroupList(String sessionId, String projectId, Object returnValue) {

        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public GroupSoapList getProjectGroupList(String sessionId, String projectId)
            throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareAddProjectMember(String sessionId, String projectId, String userName) {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareAddProjectMember(String sessionId, String projectId, String userName, Exception exception) {

        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public void addProjectMember(String sessionId, String projectId, String userName)
            throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareRemoveProjectMember(String sessionId, String projectId, String userName) {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareRemoveProjectMember(String sessionId, String projectId, String userName, Exception exception) {

        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public void removeProjectMember(String sessionId, String projectId, String userName)
            throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareCreateGroup(String sessionId, String fullName, String description, Object returnValue) {

        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public GroupSoapDO createGroup(String sessionId, String fullName, String description)
            throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }


    public void prepareGetGroupData(String sessionId, String groupId, Object returnValue) {

        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public GroupSoapDO getGroupData(String sessionId, String groupId)
            throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareSetGroupData(String sessionId, GroupSoapDO groupData) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareSetGroupData(String sessionId, GroupSoapDO groupData, Exception exception) {
        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public void setGroupData(String sessionId, GroupSoapDO groupData) throws RemoteException {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareDeleteGroup(String sessionId, String groupId) {

        throw new Error("Unresolved compilation problem: \n");
    }


    public void prepareDeleteGroup(String sessionId, String groupId, Exception exception) {

        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public void deleteGroup(String sessionId, String groupId)
            throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareGetGroupList2(String sessionId, SoapFilter filter, Object returnValue) {

        throw new Error("Unresolved compilation problem: \n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n");
    }


    @Override
    public Group2SoapList getGroupList2(String sessionId, SoapFilter filter) throws RemoteException {

        throw new Error("Unresolved compilation problem: \n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n");
    }

    public void prepareGetGroupList(String sessionId, SoapFilter filter, Object returnValue) {

        throw new Error("Unresolved compilation problem: \n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n");
    }


    @Override
    public GroupSoapList getGroupList(String sessionId, SoapFilter filter) throws RemoteException {

        throw new Error("Unresolved compilation problem: \n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n");
    }

    public void prepareGetUserGroupList(String sessionId, String userName, Object returnValue) {

        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public GroupSoapList getUserGroupList(String sessionId, String userName) throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareGetActiveGroupMembers(String sessionId, String groupId, Object returnValue) {

        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public UserSoapList getActiveGroupMembers(String sessionId, String groupId) throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareAddGroupMember(String sessionId, String groupId, String userName) {

        throw new Error("Unresolved compilation problem: \n");
    }


    public void prepareAddGroupMember(String sessionId, String groupId, String userName, Exception exception) {

        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public void addGroupMember(String sessionId, String groupId, String userName)
            throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareRemoveGroupMember(String sessionId, String groupId, String userName) {

        throw new Error("Unresolved compilation problem: \n");
    }


    public void prepareRemoveGroupMember(String sessionId, String groupId, String userName, Exception exception) {

        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public void removeGroupMember(String sessionId, String groupId, String userName)
            throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareCreateUser(String sessionId, String userName, String email, String fullName,
                                  String locale, String timeZone, boolean isSuperUser,
                                  boolean isRestrictedUser, String password, Object returnValue) {

        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public UserSoapDO createUser(String sessionId, String userName, String email, String fullName,
                                 String locale, String timeZone, boolean isSuperUser, boolean isRestrictedUser, String password)
            throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareGetUserData(String sessionId, String username, Object returnValue) {

        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public UserSoapDO getUserData(String sessionId, String username)
            throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareSetUserData(String sessionId, UserSoapDO userData) {

        throw new Error("Unresolved compilation problem: \n");
    }


    public void prepareSetUserData(String sessionId, UserSoapDO userData, Exception exception)  {

        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public void setUserData(String sessionId, UserSoapDO userData) throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareFindUsers(String sessionId, String queryString, Object returnValue){

        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public UserSoapList findUsers(String sessionId, String queryString)
            throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareGetUserList(String sessionId, SoapFilter filter, Object returnValue) {

        throw new Error("Unresolved compilation problem: \n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n");
    }


    @Override
    public UserSoapList getUserList(String sessionId, SoapFilter filter) throws RemoteException {

        throw new Error("Unresolved compilation problem: \n\tcom.jalvinex.sf.soap44.types.SoapFilter cannot be resolved to a type\n");
    }

    public void prepareGetProjectAccessLevel(String sessionId, String projectId, Object returnValue) {

        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public int getProjectAccessLevel(String sessionId, String projectId) throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareSetProjectAccessLevel(String sessionId, String projectId, int accessLevel) {

        throw new Error("Unresolved compilation problem: \n");
    }


    public void prepareSetProjectAccessLevel(String sessionId, String projectId, int accessLevel, Exception exception) {

        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public void setProjectAccessLevel(String sessionId, String projectId, int accessLevel) throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareGetCommentList(String sessionId, String objectId, Object returnValue) {

        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public CommentSoapList getCommentList(String sessionId, String objectId)
            throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareListAttachments(String sessionId, String objectId, Object returnValue) {

        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public AttachmentSoapList listAttachments(String sessionId, String objectId) throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareDeleteAttachment(String sessionId, String objectId, String attachmentId) {

        throw new Error("Unresolved compilation problem: \n");
    }


    public void prepareDeleteAttachment(String sessionId, String objectId, String attachmentId, Exception exception) {

        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public void deleteAttachment(String sessionId, String objectId, String attachmentId) throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareCreateAssociation(String sessionId, String originId, String targetId, String description) {

        throw new Error("Unresolved compilation problem: \n");
    }


    public void prepareCreateAssociation(String sessionId, String originId, String targetId, String description, Exception exception) {

        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public void createAssociation(String sessionId, String originId, String targetId, String description) throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareDeleteAssociation(String sessionId, String originId, String targetId) {

        throw new Error("Unresolved compilation problem: \n");
    }


    public void prepareDeleteAssociation(String sessionId, String originId, String targetId, Exception exception) {

        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public void deleteAssociation(String sessionId, String originId, String targetId) throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareDeleteProject(String sessionId, String projectId) {

        throw new Error("Unresolved compilation problem: \n");
    }


    public void prepareDeleteProject(String sessionId, String projectId, Exception exception) {

        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public void deleteProject(String sessionId, String projectId) throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareGetAssociationList(String sessionId, String objectId, Object returnValue) {

        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public AssociationSoapList getAssociationList(String sessionId, String objectId)
            throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareGetAuditHistoryList(String sessionId, String objectId, Object returnValue) {

        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public AuditHistorySoapList getAuditHistoryList(String sessionId, String objectId) throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareGetVersionInformationList(String sessionId, String folderId, Object returnValue) {

        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public VersionInformationSoapList getVersionInformationList(String sessionId, String folderId) throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareReindexObject(String sessionId, String objectId) {

        throw new Error("Unresolved compilation problem: \n");
    }


    public void prepareReindexObject(String sessionId, String objectId, Exception exception) {

        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public void reindexObject(String sessionId, String objectId) throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareIsHostedMode(String sessionId, Object returnValue) {

        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public boolean isHostedMode(String sessionId) throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareGetProjectDiskUsage(String sessionId, String projectId, Object returnValue) {

        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public long getProjectDiskUsage(String sessionId, String projectId) throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareGetProjectQuota(String sessionId, String projectId, Object returnValue) {

        throw new Error("Unresolved compilation problem: \n");
    }


    @Override
    public long getProjectQuota(String sessionId, String projectId) throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareSetProjectQuota(String sessionId, String projectId, long quota) {

        throw new Error("Unresolved compilation problem: \n");
    }


    public void prepareSetProjectQuota(String sessionId, String projectId, long quota, Exception exception) {

        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public void setProjectQuota(String sessionId, String projectId, long quota) throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }

    public void prepareGetConfigurationValue(String sessionId, String keyValue, Object returnValue) {

        throw new Error("Unresolved compilation problem: \n");
    }

    @Override
    public String getConfigurationValue(String sessionId, String keyValue)
            throws RemoteException {

        throw new Error("Unresolved compilation problem: \n");
    }
}
