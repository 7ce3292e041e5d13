/*
 * Covers most of the server's operations: configuration and session helpers, users, groups,
 * projects and project groups with their members, permission checks, object and path lookups,
 * attachments, comments, audit history, generic relationships and external systems. Every method
 * takes the caller's UserSessionKey first. Dedicated lookups convert paths to keys and back
 * (getProjectKey, getObjectKey, getObjectPath, getItemKey, getItemPath, getFolderKey), so a caller
 * holding a path can obtain the key most methods take. UserDO, GroupDO and ProjectDO from the
 * getters are the types the matching setters take back.
 */
package com.jalvinex.sf.server.api.sfmain;

import com.jalvinex.sf.common.BadParameterException;
import com.jalvinex.sf.common.ChangeParentNotAllowedException;
import com.jalvinex.sf.common.ChildProjectsFoundException;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.InvalidParentProjectException;
import com.jalvinex.sf.common.InvalidParentProjectIdException;
import com.jalvinex.sf.common.InvalidProjectGroupMemberException;
import com.jalvinex.sf.common.InvalidProjectIdException;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.ParentProjectPermissionDeniedException;
import com.jalvinex.sf.common.ParentRoleUsedInChildProjectsException;
import com.jalvinex.sf.common.SelfParentException;
import com.jalvinex.sf.common.UserLimitExceededException;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.util.LicenseType;
import com.jalvinex.sf.server.services.access.rbac.CannotEditProjectAccessException;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.attachment.AttachmentDO;
import com.jalvinex.sf.server.services.attachment.AttachmentList;
import com.jalvinex.sf.server.services.auditing.AuditHistoryList;
import com.jalvinex.sf.server.services.authentication.InvalidPasswordException;
import com.jalvinex.sf.server.services.authentication.InvalidTokenException;
import com.jalvinex.sf.server.services.comment.CommentList;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.core.DetailedProjectList;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.core.ProjectList;
import com.jalvinex.sf.server.services.core.ProjectMemberList;
import com.jalvinex.sf.server.services.core.RemoveOnlyProjectAdminException;
import com.jalvinex.sf.server.services.core.VersionInformationList;
import com.jalvinex.sf.server.services.core.VersionMismatchException;
import com.jalvinex.sf.server.services.group.GroupDO;
import com.jalvinex.sf.server.services.group.GroupList;
import com.jalvinex.sf.server.services.group.IlLegalGroupMemberAddException;
import com.jalvinex.sf.server.services.group.InvalidGroupnameException;
import com.jalvinex.sf.server.services.integration.AdapterDO;
import com.jalvinex.sf.server.services.integration.AdapterList;
import com.jalvinex.sf.server.services.integration.ExternalSystemDO;
import com.jalvinex.sf.server.services.integration.ExternalSystemInvalidException;
import com.jalvinex.sf.server.services.messaging.MessagingException;
import com.jalvinex.sf.server.services.relationship.GenericRelationshipList;
import com.jalvinex.sf.server.services.relationship.InvalidRelationshipException;
import com.jalvinex.sf.server.services.relationship.NoSuchRelationshipException;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.services.user.IllegalUserModificationException;
import com.jalvinex.sf.server.services.user.InvalidUserEmailException;
import com.jalvinex.sf.server.services.user.InvalidUsernameException;
import com.jalvinex.sf.server.services.user.LastSuperUserException;
import com.jalvinex.sf.server.services.user.NameAlreadyExistsException;
import com.jalvinex.sf.server.services.user.UserAccountRequestInfo;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserStatus;
import com.jalvinex.sf.server.types.AttachmentKey;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GroupKey;
import com.jalvinex.sf.server.types.ItemKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.NamedValue;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.Path;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The main server API: sessions, users, groups, projects and the objects in them, as the SOAP layer sees them.
 */
public interface SfMain {
    ConfigurationDO getConfiguration(UserSessionKey sessionKey);

    boolean isLicenseValid(UserSessionKey sessionKey);

    boolean isUserInScmMode(UserSessionKey sessionKey);

    /**
     * getOneTimeToken issues a token String, and getSessionByOneTimeToken turns such a string back
     * into a UserSessionKey, declaring InvalidTokenException.
     * ServerSession.createUserSessionWithToken also takes a one-time token string.
     */
    String getOneTimeToken(UserSessionKey sessionKey);

    UserSessionKey getSessionByOneTimeToken(UserSessionKey sessionKey, String oneTimeToken) throws InvalidTokenException;

    /**
     * Maps a userSessionId String to a JSessionId String and declares no exception.
     */
    String getJSessionId(UserSessionKey sessionKey, String userSessionId);

    /**
     * Both invalidation calls take only a name, return nothing and declare no exception for an
     * unknown name.
     */
    void invalidateEmailTemplate(UserSessionKey sessionKey, String templateName);

    void invalidateResourceBundleCache(UserSessionKey sessionKey, String bundle);

    /**
     * Takes only the session key. The lookups below name the user by username, email or full name.
     */
    UserDO getCurrentUserData(UserSessionKey sessionKey);

    UserDO getUserData(UserSessionKey sessionKey, String username) throws InvalidUsernameException;

    /**
     * Has the same signature and exception as getUserData.
     */
    UserDO getViewableUserData(UserSessionKey sessionKey, String username) throws InvalidUsernameException;

    /**
     * The email lookup declares InvalidUserEmailException, while the full-name lookup below
     * declares InvalidUsernameException.
     */
    UserDO getUserDataForEmail(UserSessionKey sessionKey, String email) throws InvalidUserEmailException;

    UserDO getUserDataForFullname(UserSessionKey sessionKey, String fullName) throws InvalidUsernameException;

    /**
     * Returns a UserAccountRequestInfo rather than a UserDO. The password is a char[]. Besides
     * name, password and duplicate errors, it declares UserLimitExceededException and
     * MessagingException.
     */
    UserAccountRequestInfo createUser(UserSessionKey sessionKey, String username, String email, String fullName, Locale locale, TimeZone timeZone, UserStatus status, LicenseType licenseType, boolean superUser, boolean restrictedUser, char[] password) throws InvalidUsernameException, InvalidPasswordException, NameAlreadyExistsException, UserLimitExceededException, MessagingException;

    /**
     * The same as the overload above, with organization inserted after fullName.
     */
    UserAccountRequestInfo createUser(UserSessionKey sessionKey, String username, String email, String fullName, String organization, Locale locale, TimeZone timeZone, UserStatus status, LicenseType licenseType, boolean superUser, boolean restrictedUser, char[] password) throws InvalidUsernameException, InvalidPasswordException, NameAlreadyExistsException, UserLimitExceededException, MessagingException;

    /**
     * Takes a whole UserDO, such as one from getUserData. Besides a missing user and a version
     * mismatch, a save may be refused with IllegalUserModificationException,
     * LastSuperUserException or UserLimitExceededException.
     */
    void setUserData(UserSessionKey sessionKey, UserDO userData) throws NoSuchObjectException, VersionMismatchException, IllegalUserModificationException, LastSuperUserException, UserLimitExceededException;

    /**
     * Names the user by username String and takes the new password as char[].
     */
    void setPassword(UserSessionKey sessionKey, String username, char[] password) throws InvalidUsernameException, InvalidPasswordException;

    /**
     * Takes the username as char[] here, unlike the String elsewhere. It answers with a boolean
     * and declares no exception.
     */
    boolean verifyUserPassword(UserSessionKey sessionKey, char[] username, char[] password);

    /**
     * The Filter form can throw SearchQuerySyntaxException. The two array forms below select by
     * usernames or by ids and declare nothing.
     */
    UserList listUsers(UserSessionKey sessionKey, Filter filter) throws SearchQuerySyntaxException;

    UserList listUsersByUsernames(UserSessionKey sessionKey, String[] usernames);

    UserList listUsersByIds(UserSessionKey sessionKey, String[] userIds);

    /**
     * Returns an untyped Object. The preference is named by ObjectType, username, ObjectKey and
     * name, and useDefault is passed through as a flag.
     */
    Object getPreferenceValue(UserSessionKey sessionKey, ObjectType objectType, String username, ObjectKey objectKey, String name, boolean useDefault) throws InvalidUsernameException;

    /**
     * Groups follow the create, get, set and delete cycle with GroupDO and GroupKey. setGroupData
     * may fail with VersionMismatchException or a name clash.
     */
    GroupDO createGroup(UserSessionKey sessionKey, String fullName, String description) throws InvalidGroupnameException, NameAlreadyExistsException, RBACPermissionDeniedException;

    GroupDO getGroupData(UserSessionKey sessionKey, GroupKey groupKey) throws NoSuchObjectException;

    void setGroupData(UserSessionKey sessionKey, GroupDO groupData) throws NoSuchObjectException, VersionMismatchException, InvalidGroupnameException, NameAlreadyExistsException, RBACPermissionDeniedException;

    void deleteGroup(UserSessionKey sessionKey, GroupKey groupKey) throws NoSuchObjectException, IllegalUserModificationException, RBACPermissionDeniedException;

    GroupList listGroups(UserSessionKey sessionKey, Filter filter) throws SearchQuerySyntaxException;

    /**
     * Members are added and removed by username under a GroupKey. Only adding declares
     * IlLegalGroupMemberAddException.
     */
    void addGroupMember(UserSessionKey sessionKey, GroupKey groupKey, String username) throws NoSuchObjectException, InvalidUsernameException, IlLegalGroupMemberAddException, RBACPermissionDeniedException;

    void removeGroupMember(UserSessionKey sessionKey, GroupKey groupKey, String username) throws NoSuchObjectException, InvalidUsernameException, RBACPermissionDeniedException;

    /**
     * Returns a UserList and may fail with RBACPermissionDeniedException as well as for an unknown
     * group.
     */
    UserList getActiveGroupMembers(UserSessionKey sessionKey, GroupKey groupKey) throws NoSuchObjectException, RBACPermissionDeniedException;

    GroupList getUserGroups(UserSessionKey sessionKey, String username) throws InvalidUsernameException;

    GroupList getProjectGroups(UserSessionKey sessionKey, ProjectKey projectKey) throws NoSuchObjectException;

    /**
     * createProject takes a name, title and description. createProjectGroup below takes only a
     * title and description.
     */
    ProjectDO createProject(UserSessionKey sessionKey, String name, String title, String description) throws InvalidNameException, BadParameterException, ObjectAlreadyExistsException, RBACPermissionDeniedException;

    ProjectDO createProjectGroup(UserSessionKey sessionKey, String title, String description) throws InvalidNameException, BadParameterException, ObjectAlreadyExistsException, RBACPermissionDeniedException;

    ProjectDO getProjectData(UserSessionKey sessionKey, ProjectKey projectKey) throws NoSuchObjectException;

    /**
     * Takes a whole ProjectDO, such as one from getProjectData, and may fail with
     * VersionMismatchException.
     */
    void setProjectData(UserSessionKey sessionKey, ProjectDO projectData) throws NoSuchObjectException, VersionMismatchException;

    /**
     * The short form takes no flags. The longer overload adds noNotification and
     * forceDeleteEvenIfChildFound, and both declare ChildProjectsFoundException and
     * ParentRoleUsedInChildProjectsException.
     */
    void deleteProject(UserSessionKey sessionKey, ProjectKey projectKey) throws NoSuchObjectException, ChildProjectsFoundException, ParentRoleUsedInChildProjectsException;

    void deleteProject(UserSessionKey sessionKey, ProjectKey projectKey, boolean noNotification, boolean forceDeleteEvenIfChildFound) throws NoSuchObjectException, ChildProjectsFoundException, ParentRoleUsedInChildProjectsException;

    /**
     * Deletes a project group by ProjectKey, with its own force flag for member projects.
     */
    void deleteProjectGroup(UserSessionKey sessionKey, ProjectKey projectGroupKey, boolean forceDeleteEvenIfMemberProjectFound) throws NoSuchObjectException, ChildProjectsFoundException, ParentRoleUsedInChildProjectsException;

    /**
     * Converts a ProjectPath to the ProjectKey most project methods take. No exception is declared
     * for an unknown path.
     */
    ProjectKey getProjectKey(UserSessionKey sessionKey, ProjectPath projectPath);

    /**
     * Returns a boxed Integer rather than an int. The three methods below change the access by
     * ProjectKey and may fail with CannotEditProjectAccessException.
     */
    Integer getProjectAccessLevel(UserSessionKey sessionKey, ProjectKey projectKey);

    void makeProjectPublic(UserSessionKey sessionKey, ProjectKey projectKey) throws NoSuchObjectException, CannotEditProjectAccessException;

    void makeProjectPrivate(UserSessionKey sessionKey, ProjectKey projectKey) throws NoSuchObjectException, CannotEditProjectAccessException;

    void makeProjectGatedCommunity(UserSessionKey sessionKey, ProjectKey projectKey) throws NoSuchObjectException, CannotEditProjectAccessException;

    /**
     * Disk usage and quota are longs. setProjectQuota writes the value that getProjectQuota reads
     * and may fail with RBACPermissionDeniedException.
     */
    long getProjectDiskUsage(UserSessionKey sessionKey, ProjectKey projectKey) throws NoSuchObjectException;

    long getProjectQuota(UserSessionKey sessionKey, ProjectKey projectKey) throws NoSuchObjectException;

    void setProjectQuota(UserSessionKey sessionKey, ProjectKey projectKey, long quota) throws NoSuchObjectException, RBACPermissionDeniedException;

    /**
     * Each of the four project listings comes as a pair whose longer overload adds
     * fetchHierarchyPath. getSubprojectList below exists only with the flag.
     */
    ProjectList getProjectList(UserSessionKey sessionKey, Filter filter) throws SearchQuerySyntaxException;

    ProjectList getProjectList(UserSessionKey sessionKey, Filter filter, boolean fetchHierarchyPath) throws SearchQuerySyntaxException;

    ProjectList getUserProjects(UserSessionKey sessionKey, String username) throws InvalidUsernameException;

    ProjectList getUserProjects(UserSessionKey sessionKey, String username, boolean fetchHierarchyPath) throws InvalidUsernameException;

    /**
     * Takes both a requestingUsername and a username, and adds RBACPermissionDeniedException to
     * the unknown-user error.
     */
    ProjectList getProjectListForUser(UserSessionKey sessionKey, String requestingUsername, String username) throws InvalidUsernameException, RBACPermissionDeniedException;

    ProjectList getProjectListForUser(UserSessionKey sessionKey, String requestingUsername, String username, boolean fetchHierarchyPath) throws InvalidUsernameException, RBACPermissionDeniedException;

    ProjectList getProjectsForUser(UserSessionKey sessionKey, String username) throws InvalidUsernameException;

    ProjectList getProjectsForUser(UserSessionKey sessionKey, String username, boolean fetchHierarchyPath) throws InvalidUsernameException;

    /**
     * Selects projects by username, an Operation and an objectId String.
     */
    ProjectList getProjectsForOperation(UserSessionKey sessionKey, String username, Operation operation, String objectId) throws InvalidUsernameException;

    ProjectList getSubprojectList(UserSessionKey sessionKey, ProjectKey projectKey, boolean fetchHierarchyPath) throws NoSuchObjectException, RBACPermissionDeniedException;

    /**
     * Takes project ids as a List of Strings and returns NamedValues. No exception is declared for
     * unknown ids.
     */
    NamedValues getProjectsHierarchy(UserSessionKey sessionKey, List<String> projectIds);

    /**
     * Links a project to a parent by String ids. Separate exceptions are declared for an invalid
     * child or parent id, an invalid parent, a disallowed change, a parent permission problem, a
     * parent role used in children, and self-parenting.
     */
    void addProjectParent(UserSessionKey sessionKey, String projectId, String parentProjectId) throws InvalidProjectIdException, InvalidParentProjectIdException, InvalidParentProjectException, ChangeParentNotAllowedException, ParentProjectPermissionDeniedException, ParentRoleUsedInChildProjectsException, SelfParentException, RBACPermissionDeniedException;

    /**
     * The member methods work by ProjectKey and username. removeProjectMember declares
     * RemoveOnlyProjectAdminException, and addProjectMember declares
     * RBACPermissionDeniedException.
     */
    ProjectMemberList getProjectMembers(UserSessionKey sessionKey, ProjectKey projectKey, boolean includeInherited) throws NoSuchObjectException;

    boolean isProjectMember(UserSessionKey sessionKey, ProjectKey projectKey, String username) throws NoSuchObjectException, InvalidUsernameException;

    void addProjectMember(UserSessionKey sessionKey, ProjectKey projectKey, String username) throws NoSuchObjectException, InvalidUsernameException, RBACPermissionDeniedException;

    void removeProjectMember(UserSessionKey sessionKey, ProjectKey projectKey, String username) throws NoSuchObjectException, InvalidUsernameException, RemoveOnlyProjectAdminException;

    /**
     * Project groups are listed by Filter or found for one project by String id. Their member
     * projects are read by the group's ProjectKey under a Filter.
     */
    DetailedProjectList listProjectGroups(UserSessionKey sessionKey, Filter filter) throws SearchQuerySyntaxException;

    DetailedProjectList getProjectGroupsForProject(UserSessionKey sessionKey, String projectId) throws InvalidProjectIdException;

    ProjectList getMemberProjectsForProjectGroup(UserSessionKey sessionKey, ProjectKey projectGroupKey, Filter filter) throws InvalidProjectIdException, SearchQuerySyntaxException;

    /**
     * Adds and removes projects by arrays of String ids under a group id. Only adding declares
     * exceptions.
     */
    void addProjectToProjectGroup(UserSessionKey sessionKey, String[] projectIds, String projectGroupId) throws InvalidProjectIdException, InvalidProjectGroupMemberException;

    void removeProjectsFromProjectGroup(UserSessionKey sessionKey, String[] projectIds, String projectGroupId);

    /**
     * Group admins are named by username at the group's ProjectPath. Adding declares
     * ObjectAlreadyExistsException, and removing does not.
     */
    void makeProjectGroupAdmin(UserSessionKey sessionKey, String username, ProjectPath projectGroupPath) throws NoSuchObjectException, InvalidUsernameException, ObjectAlreadyExistsException;

    void removeProjectGroupAdmin(UserSessionKey sessionKey, String username, ProjectPath projectGroupPath) throws NoSuchObjectException, InvalidUsernameException;

    /**
     * The permission checks answer with a boolean. This one checks an Operation on one ObjectKey
     * at a ProjectPath, and the general overloads check a Path or a ProjectPath plus FolderPath,
     * optionally for another username.
     */
    boolean hasPermission(UserSessionKey sessionKey, ProjectPath projectPath, Operation operation, ObjectKey objectKey) throws NoSuchObjectException;

    boolean hasGeneralPermission(UserSessionKey sessionKey, Path path, Operation operation);

    boolean hasGeneralPermission(UserSessionKey sessionKey, ProjectPath projectPath, Operation operation, FolderPath folderPath);

    boolean hasGeneralPermission(UserSessionKey sessionKey, String username, ProjectPath projectPath, Operation operation, FolderPath folderPath) throws InvalidUsernameException;

    /**
     * Has the same arguments as the Path overload of hasGeneralPermission.
     */
    boolean hasGeneralPermissionIgnoringLicense(UserSessionKey sessionKey, Path path, Operation operation);

    boolean hasPermissionInSiteWideCluster(UserSessionKey sessionKey, String username, Operation operation) throws InvalidUsernameException;

    /**
     * Users and groups with an Operation are listed for a FolderPath. Only the group form takes
     * includeInherited, and the object form below narrows to one ObjectKey with an int flag.
     */
    UserList listUsersWithGeneralPermission(UserSessionKey sessionKey, Operation operation, FolderPath folderPath);

    GroupList listGroupsWithGeneralPermission(UserSessionKey sessionKey, Operation operation, FolderPath folderPath, boolean includeInherited);

    UserList listUsersWithPermissionOnObject(UserSessionKey sessionKey, ObjectKey objectKey, Operation operation, int flag) throws NoSuchObjectException;

    /**
     * Returns the pluggable permission names as a String array for a FolderPath.
     */
    String[] getPluggablePermissionsForProject(UserSessionKey sessionKey, FolderPath folderPath) throws NoSuchObjectException;

    String getApplicationRootFolderName(UserSessionKey sessionKey, String applicationName);

    /**
     * getObjectKey accepts either an id String or a FolderPath, and getObjectPath converts the key
     * back to a Path.
     */
    ObjectKey getObjectKey(UserSessionKey sessionKey, String objectId) throws NoSuchObjectException;

    ObjectKey getObjectKey(UserSessionKey sessionKey, FolderPath folderPath) throws NoSuchObjectException;

    Path getObjectPath(UserSessionKey sessionKey, ObjectKey objectKey) throws NoSuchObjectException;

    /**
     * getItemKey and getFolderKey declare no exception for an unknown path, while getItemPath
     * declares NoSuchObjectException.
     */
    ItemKey getItemKey(UserSessionKey sessionKey, ItemPath itemPath);

    ItemPath getItemPath(UserSessionKey sessionKey, ItemKey itemKey) throws NoSuchObjectException;

    FolderKey getFolderKey(UserSessionKey sessionKey, FolderPath folderPath);

    VersionInformationList getVersionInformationList(UserSessionKey sessionKey, FolderKey folderKey) throws NoSuchObjectException;

    /**
     * includeAll widens the attachment list. getAttachmentData names the attachment by both the
     * owner's Path and the AttachmentKey, while deleteAttachment takes an ObjectKey.
     */
    AttachmentList listAttachments(UserSessionKey sessionKey, ObjectKey objectKey, boolean includeAll);

    AttachmentDO getAttachmentData(UserSessionKey sessionKey, Path objectPath, AttachmentKey attachmentKey) throws NoSuchObjectException;

    void deleteAttachment(UserSessionKey sessionKey, ObjectKey attachmentKey) throws NoSuchObjectException;

    CommentList listComments(UserSessionKey sessionKey, ObjectKey objectKey) throws NoSuchObjectException;

    /**
     * The overload below adds includeDerived. Both may throw SearchQuerySyntaxException for the
     * Filter.
     */
    AuditHistoryList getAuditHistory(UserSessionKey sessionKey, ObjectKey objectKey, Filter filter) throws NoSuchObjectException, SearchQuerySyntaxException;

    AuditHistoryList getAuditHistory(UserSessionKey sessionKey, ObjectKey objectKey, Filter filter, boolean includeDerived) throws NoSuchObjectException, SearchQuerySyntaxException;

    /**
     * Relationships link an origin and a target ObjectKey. Creation may fail with
     * InvalidRelationshipException, and deletion with NoSuchRelationshipException.
     */
    GenericRelationshipList listGenericRelationships(UserSessionKey sessionKey, ObjectKey objectKey) throws NoSuchObjectException;

    void createGenericRelationship(UserSessionKey sessionKey, ObjectKey originKey, ObjectKey targetKey, String description) throws NoSuchObjectException, InvalidRelationshipException;

    void deleteGenericRelationship(UserSessionKey sessionKey, ObjectKey originKey, ObjectKey targetKey) throws NoSuchObjectException, NoSuchRelationshipException;

    /**
     * Records access to an object for a UserKey with a title, returns nothing and declares no
     * exception.
     */
    void updateIntAppObjectRecentAccess(UserSessionKey sessionKey, UserKey userKey, ObjectKey objectKey, String title);

    ExternalSystemDO getExternalSystemData(UserSessionKey sessionKey, ExternalSystemKey externalSystemKey) throws NoSuchObjectException;

    /**
     * Adds a system from a title, description, adapter name, category and NamedValue parameters.
     * The adapters available for a category are listed by listAdapters.
     */
    ExternalSystemDO addExternalSystem(UserSessionKey sessionKey, String title, String description, String adapterName, String category, NamedValue[] parameters) throws ExternalSystemInvalidException;

    AdapterList listAdapters(UserSessionKey sessionKey, String category);

    AdapterDO getAdapterData(UserSessionKey sessionKey, String adapterName) throws NoSuchObjectException;
}
