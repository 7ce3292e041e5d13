/*
 * Declares project, folder, item, membership, preference and transaction calls on top of
 * RestrictedCoreService. Every call but checkAndSetTransactionContext ends in UserSessionKey
 * varargs. Items and folders appear both as keys or paths and as IItem and IFolder handles:
 * getItemHandle and the FolderPath getFolderHandle return handles, and getItemKey and getFolderKey
 * turn handles back into keys. Several calls return raw List, Map or Object types, so callers cast
 * the results.
 */
package com.galroto.ctf.core.service;

import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.core.IFolder;
import com.galroto.ctf.core.IItem;
import com.jalvinex.sf.common.BadParameterException;
import com.jalvinex.sf.common.ChangeParentNotAllowedException;
import com.jalvinex.sf.common.ChildProjectsFoundException;
import com.jalvinex.sf.common.InvalidNameException;
import com.jalvinex.sf.common.InvalidParentProjectException;
import com.jalvinex.sf.common.InvalidParentProjectIdException;
import com.jalvinex.sf.common.InvalidProjectGroupMemberException;
import com.jalvinex.sf.common.InvalidProjectIdException;
import com.jalvinex.sf.common.ParentProjectPermissionDeniedException;
import com.jalvinex.sf.common.ParentRoleUsedInChildProjectsException;
import com.jalvinex.sf.common.SelfParentException;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.filter.PostProcessorFilter;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.authentication.InvalidSessionKeyException;
import com.jalvinex.sf.server.services.common.FolderPreferenceDO;
import com.jalvinex.sf.server.services.core.DataList;
import com.jalvinex.sf.server.services.core.DetailedProjectList;
import com.jalvinex.sf.server.services.core.ExtraDetailedProjectList;
import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.services.core.FolderList;
import com.jalvinex.sf.server.services.core.ItemDO;
import com.jalvinex.sf.server.services.core.ItemList;
import com.jalvinex.sf.server.services.core.MostActiveProjectList;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.core.ProjectList;
import com.jalvinex.sf.server.services.core.ProjectMemberList;
import com.jalvinex.sf.server.services.core.ProjectMembershipRequestList;
import com.jalvinex.sf.server.services.core.ProjectRequestDO;
import com.jalvinex.sf.server.services.core.ProjectRequestList;
import com.jalvinex.sf.server.services.core.ProjectRow;
import com.jalvinex.sf.server.services.core.RemoveOnlyProjectAdminException;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.FolderPreferenceKey;
import com.jalvinex.sf.server.types.ItemKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.PackageKey;
import com.jalvinex.sf.server.types.Path;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.SessionKey;
import com.jalvinex.sf.server.types.TeamKey;
import com.jalvinex.sf.server.types.TransactionKey;
import com.jalvinex.sf.server.types.UnitTestFolderKey;
import com.jalvinex.sf.server.types.UnitTestKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Date;
import java.util.List;
import java.util.Map;
import javax.ejb.EJBException;

/**
 * Projects, folders, items, preferences and the transaction context of the current thread.
 */
public interface CoreService extends RestrictedCoreService {

    /**
     * Takes the user as a username string and declares InvalidUsernameException,
     * NoSuchObjectException and RBACPermissionDeniedException; removeProjectMember takes the same
     * arguments but declares RemoveOnlyProjectAdminException in place of the permission exception.
     */
    void addProjectMember(ProjectKey projectId, String username, UserSessionKey... sessionKey)
            throws InvalidUsernameException, NoSuchObjectException, RBACPermissionDeniedException;

    /**
     * Takes the project as a name string and the parent as an id string, and declares eight
     * exceptions, the longest throws clause in this interface; removeProjectParents takes only the
     * name.
     */
    void addProjectParent(String projectName, String projectID, UserSessionKey... sessionKey)
            throws ChangeParentNotAllowedException, InvalidParentProjectException, InvalidParentProjectIdException, InvalidProjectIdException, ParentProjectPermissionDeniedException, ParentRoleUsedInChildProjectsException, SelfParentException, RBACPermissionDeniedException;

    /**
     * Takes an array of project ids plus one more id and declares two exceptions;
     * removeProjectsFromProjectGroup takes the same arguments and declares only
     * InvalidProjectIdException.
     */
    void addProjectToProjectGroup(String[] projectIds, String projectID, UserSessionKey... sessionKey)
            throws InvalidProjectGroupMemberException, InvalidProjectIdException;

    /**
     * Has the same shape as rejectProjectMembershipRequest: a ProjectKey, a username and a comment
     * string, with nothing returned.
     */
    void approveProjectMembershipRequest(ProjectKey projectKey, String username, String approveComment, UserSessionKey... sessionKey);

    void approveProjectRequest(ObjectKey objectKey, String projectName, String templateId, UserSessionKey... sessionKey);

    /**
     * Takes SessionKey varargs, returns a boolean and declares InvalidSessionKeyException;
     * setTransactionContext instead takes a username string and declares InvalidUsernameException.
     */
    boolean checkAndSetTransactionContext(SessionKey... sessionKey)
            throws InvalidSessionKeyException;

    void clearFinishedTransactionLocks(UserSessionKey... sessionKey);

    void clearLocks(UserSessionKey... sessionKey);

    /**
     * clearTransactionKey, createTransactionKey and getTransactionKey take only session keys; the
     * first two return nothing and getTransactionKey returns the TransactionKey.
     */
    void clearTransactionKey(UserSessionKey... sessionKey);

    void copyItemData(ItemDO copyItemDO, IItem item, UserSessionKey... sessionKey);

    /**
     * Returns an IFolder, the type createItemExtension takes as its folder argument, and declares
     * ObjectAlreadyExistsException; the ObjectType here is the jalvinex one.
     */
    IFolder createFolderExtension(FolderKey folderId, FolderKey rootFolderId, String folderName, String title, String description, ObjectType type, UserSessionKey... sessionKey)
            throws ObjectAlreadyExistsException;

    /**
     * Takes a project name, a FolderKey, a username, the visible column names, a default flag, a
     * second name projectName2 and a projectID, and declares no exceptions.
     */
    FolderPreferenceDO createFolderPreference(String projectName, FolderKey fkey, String username, List<String> visibleColumns, boolean defaultPreference, String projectName2, String projectID, UserSessionKey... sessionKey);

    /**
     * The two createItemExtension overloads differ in key type: ItemKey here, and UnitTestKey with
     * an extra Object argument and a TeamKey in the other; both return an IItem.
     */
    IItem createItemExtension(ItemKey itemKey, IFolder folder, String title, UserSessionKey... sessionKey);

    IItem createItemExtension(UnitTestKey itemKey, IFolder folder, Object arg2, TeamKey teamKey, String title, UserSessionKey... sessionKey);

    /**
     * This three-string createProject and createProjectGroup declare the same four exceptions;
     * createProjectWithoutHomePage takes the same three strings but declares none.
     */
    ProjectDO createProject(String projectName, String title, String description, UserSessionKey... sessionKey)
            throws ObjectAlreadyExistsException, BadParameterException, InvalidNameException, RBACPermissionDeniedException;

    /**
     * The overload keyed by ProjectKey takes three project-name strings and a username, and
     * declares InvalidUsernameException and NoSuchObjectException instead of InvalidNameException.
     */
    ProjectDO createProject(ProjectKey projectId, String projectName, String projectName2, String projectName3, String username, UserSessionKey... sessionKey)
            throws InvalidUsernameException, NoSuchObjectException, ObjectAlreadyExistsException, BadParameterException, RBACPermissionDeniedException;

    ProjectDO createProjectGroup(String title, String description, UserSessionKey... sessionKey)
            throws ObjectAlreadyExistsException, BadParameterException, InvalidNameException, RBACPermissionDeniedException;

    /**
     * Returns a ProjectRequestDO rather than a ProjectDO; its fourth argument is an untyped
     * Object.
     */
    ProjectRequestDO createProjectRequest(String projectName, String title, String description, Object arg3, UserSessionKey... sessionKey)
            throws ObjectAlreadyExistsException, InvalidNameException, RBACPermissionDeniedException;

    ProjectDO createProjectWithoutHomePage(String projectName, String title, String description, UserSessionKey... sessionKey);

    void createTransactionKey(UserSessionKey... sessionKey);

    void deleteFolder(FolderKey rootFolderId, UserSessionKey... sessionKey);

    void deleteFolderPreference(FolderPreferenceKey keyToDelete, UserSessionKey... sessionKey);

    void deleteItem(ItemKey itemKey, UserSessionKey... sessionKey);

    /**
     * Declares ChildProjectsFoundException and ParentRoleUsedInChildProjectsException, while the
     * overload with two booleans declares only the latter.
     */
    void deleteProject(ProjectKey projectId, UserSessionKey... sessionKey)
            throws ChildProjectsFoundException, ParentRoleUsedInChildProjectsException;

    void deleteProject(ProjectKey projectKey, boolean flag, boolean topLevel, UserSessionKey... sessionKey)
            throws ParentRoleUsedInChildProjectsException;

    /**
     * Takes one boolean and adds NoSuchObjectException to the two exceptions of the two-argument
     * deleteProject.
     */
    void deleteProjectGroup(ProjectKey projectGroupId, boolean topLevel, UserSessionKey... sessionKey)
            throws NoSuchObjectException, ChildProjectsFoundException, ParentRoleUsedInChildProjectsException;

    /**
     * The existence checks each take a path type: the general Path for folders, ItemPath for items
     * and ProjectPath for projects; itemExists takes an ItemKey instead.
     */
    boolean doesFolderExist(Path path, UserSessionKey... sessionKey);

    boolean doesItemExist(ItemPath path, UserSessionKey... sessionKey);

    boolean doesProjectExist(ProjectPath path, UserSessionKey... sessionKey);

    void fakeProjectActivityLastModified(ProjectKey projectId, Date date, UserSessionKey... sessionKey);

    void flushPendingChanges(UserSessionKey... sessionKey);

    /**
     * Three overloads: without a filter the result is a DataList, with a Filter alone a plain
     * Object, and with a Filter and two ints a DataList again.
     */
    DataList getActiveProjectMembers(ProjectKey projectId, UserSessionKey... sessionKey);

    Object getActiveProjectMembers(ProjectKey projectId, Filter restrictedFilter, UserSessionKey... sessionKey);

    DataList getActiveProjectMembers(ProjectKey projectKey, Filter filter, int value, int arg3, UserSessionKey... sessionKey);

    List getAllAncestors(ProjectKey projectKey, UserSessionKey... sessionKey);

    /**
     * Returns a raw List; getAllAncestors takes a ProjectKey, while this call takes a name string
     * and a boolean.
     */
    List getAllParents(String projectName, boolean topLevel, UserSessionKey... sessionKey);

    Object getDetailedProjectList(ProjectKey projectKey, boolean topLevel, boolean topLevel2, UserSessionKey... sessionKey);

    ProjectList getDetailedSubprojectList(ProjectKey projectKey, Filter filter, UserSessionKey... sessionKey);

    FolderKey getExistingFolderKey(FolderPath appFolderPath, UserSessionKey... sessionKey);

    /**
     * The only call here typed with PostProcessorFilter; it takes a FolderPath, an array of
     * FolderPath and a description string.
     */
    ExtraDetailedProjectList getExtraDetailedProjectList(FolderPath path, FolderPath[] folderPaths, String description, PostProcessorFilter filter, UserSessionKey... sessionKey);

    IFolder getFolderHandle(FolderPath folderPath, UserSessionKey... sessionKey);

    /**
     * This FolderKey overload returns void, unlike the FolderPath overload, and getProjectHandle
     * likewise returns void.
     */
    void getFolderHandle(FolderKey folderKey, UserSessionKey... sessionKey);

    /**
     * Declares NoSuchObjectException, while createFolderPreference, deleteFolderPreference and
     * setFolderPreferenceData declare none.
     */
    FolderPreferenceDO getFolderPreferenceData(FolderPreferenceKey key, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    /**
     * Returns a raw Map for a PackageKey and an Operation, with key and value types left to the
     * caller to cast.
     */
    Map getItemCounts(PackageKey id, Operation operation, UserSessionKey... sessionKey);

    /**
     * An ItemDO can be read by ItemKey with a checkFolderDeleted flag, or by IItem handle through
     * the next overload.
     */
    ItemDO getItemData(ItemKey key, boolean checkFolderDeleted, UserSessionKey... sessionKey);

    ItemDO getItemData(IItem item, UserSessionKey... sessionKey);

    ItemKey getItemKey(IItem item, UserSessionKey... sessionKey);

    FolderKey getFolderKey(IFolder folder, UserSessionKey... sessionKey);

    IItem getItemHandle(ItemKey itemKey, UserSessionKey... sessionKey);

    IItem getItemHandle(ItemPath itemPath, UserSessionKey... sessionKey);

    /**
     * getItemPath returns an ItemPath for either an IItem handle or an ItemKey.
     */
    ItemPath getItemPath(IItem newItem, UserSessionKey... sessionKey);

    ItemPath getItemPath(ItemKey postKey, UserSessionKey... sessionKey);

    /**
     * getLogLevel and setLogLevel declare javax.ejb.EJBException, a RuntimeException, so the
     * clause does not force callers to catch it.
     */
    String getLogLevel(String projectName, UserSessionKey... sessionKey)
            throws EJBException;

    ProjectList getMemberProjectsForProjectGroup(ProjectKey projectId, Filter filter, UserSessionKey... sessionKey);

    /**
     * The only project list here with a type argument, ProjectList<ProjectRow>; the other project
     * lists return the raw ProjectList.
     */
    ProjectList<ProjectRow> getNoDetailProjectList(Filter filter, UserSessionKey... sessionKey);

    Path getObjectPath(ObjectKey objectKey, UserSessionKey... sessionKey);

    List getObjectTypePrefixList(UserSessionKey... sessionKey);

    Object getPotentialParentProjects(ProjectKey projectId, Filter filter, UserSessionKey... sessionKey);

    Object getPreferenceValue(ObjectType type, String username, FolderKey discussionAppfolderKey, String preferenceName, boolean topLevel, UserSessionKey... sessionKey);

    String getPrimaryParent(String projectID, UserSessionKey... sessionKey);

    List getPrimaryParents(String grandChildId, UserSessionKey... sessionKey);

    /**
     * Takes a ProjectKey and two booleans named flag and topLevel; setProjectData takes a
     * ProjectDO and returns nothing.
     */
    ProjectDO getProjectData(ProjectKey projectId, boolean flag, boolean topLevel, UserSessionKey... sessionKey);

    DataList getProjectGroups(ProjectKey projectKey, boolean topLevel, UserSessionKey... sessionKey);

    DetailedProjectList getProjectGroupsForProject(String projectName, UserSessionKey... sessionKey);

    DetailedProjectList getProjectGroupsForProject(String projectName, boolean topLevel, UserSessionKey... sessionKey);

    void getProjectHandle(ProjectKey projectKey, UserSessionKey... sessionKey);

    String getProjectHierarchy(String projectID, UserSessionKey... sessionKey);

    List getProjectItemsByProjectGroup(ProjectKey projectId, UserSessionKey... sessionKey);

    ProjectList getProjectList(Filter filter, UserSessionKey... sessionKey);

    ProjectList getProjectList(Filter filter, boolean topLevel, UserSessionKey... sessionKey);

    ProjectList getProjectListForUser(String requestingUsername, String username, boolean fetchHierarchyPath, UserSessionKey... sessionKey);

    /**
     * Declares NoSuchObjectException, as getProjectQuota does; setProjectQuota adds
     * RBACPermissionDeniedException.
     */
    ProjectMemberList getProjectMembers(ProjectKey projectKey, boolean topLevel, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    /**
     * The add and remove request counts take the same ProjectKey, Filter and boolean and return an
     * int.
     */
    int getProjectMembershipAddRequestsCount(ProjectKey projectKey, Filter filter, boolean topLevel2, UserSessionKey... sessionKey);

    int getProjectMembershipRemoveRequestsCount(ProjectKey projectKey, Filter filter, boolean topLevel2, UserSessionKey... sessionKey);

    ProjectPath getProjectPath(ProjectKey projectKey, UserSessionKey... sessionKey);

    /**
     * The quota is a long, the same type as the testQuota that setProjectQuota takes.
     */
    long getProjectQuota(ProjectKey projectKey, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    ProjectRequestDO getProjectRequestData(ObjectKey objectKey, UserSessionKey... sessionKey);

    ProjectList getProjectsForUser(String username, boolean topLevel, UserSessionKey... sessionKey);

    /**
     * Takes a raw List of project ids and returns a raw Map.
     */
    Map getProjectsHierarchy(List projectIDs, UserSessionKey... sessionKey);

    int getSubprojectCount(ProjectKey projectKey, UserSessionKey... sessionKey);

    ProjectList getSubprojectList(ProjectKey projectKey, boolean topLevel, UserSessionKey... sessionKey);

    TransactionKey getTransactionKey(UserSessionKey... sessionKey);

    ProjectList getUserProjects(String createUser, UserSessionKey... sessionKey);

    ProjectList getUserProjects(String username, boolean topLevel, UserSessionKey... sessionKey);

    /**
     * Declares NoSuchObjectException, unlike makeProjectMostActive, which takes a ProjectPath and
     * declares none.
     */
    void incrementProjectActivityCount(ProjectKey projectId, UserSessionKey... sessionKey)
            throws NoSuchObjectException;

    boolean isChildProject(ProjectKey projectKey, ProjectKey projectId, UserSessionKey... sessionKey);

    boolean isProjectMember(ProjectKey projectId, String username, UserSessionKey... sessionKey);

    boolean isUserPendingProjectAddRequest(ProjectKey projectKey, String username, UserSessionKey... sessionKey);

    boolean isUserPendingProjectRemoveRequest(ProjectKey projectKey, String username, UserSessionKey... sessionKey);

    boolean itemExists(ItemKey itemKey, UserSessionKey... sessionKey);

    List listColumnPreferences(FolderKey fkey, String username, boolean topLevel, UserSessionKey... sessionKey);

    FolderList listFolders(FolderKey folderId, boolean topLevel, UserSessionKey... sessionKey);

    FolderList listFoldersForRole(ProjectPath projectPath, RoleKey roleKey, UserSessionKey... sessionKey);

    ItemList listItems(FolderKey folderId, UserSessionKey... sessionKey);

    MostActiveProjectList listMostActiveProjects(UserSessionKey... sessionKey);

    /**
     * The second listMostActiveProjects overload takes one extra int named value.
     */
    MostActiveProjectList listMostActiveProjects(int value, UserSessionKey... sessionKey);

    /**
     * The add list returns a DataList and declares nothing; the remove list returns a
     * ProjectMembershipRequestList and declares RBACPermissionDeniedException and
     * SearchQuerySyntaxException.
     */
    DataList listPendingProjectMembershipAddRequests(ProjectKey projectKey, Filter filter, int value, UserSessionKey... sessionKey);

    ProjectMembershipRequestList listPendingProjectMembershipRemoveRequests(ProjectKey projectKey, Filter filter, int maxCount, UserSessionKey... sessionKey)
            throws RBACPermissionDeniedException, SearchQuerySyntaxException;

    /**
     * Returns rows as Object arrays, so the signature fixes neither their length nor their element
     * types.
     */
    List<Object[]> listProjectForTemplate(String projectName, UserSessionKey... sessionKey);

    DetailedProjectList listProjectGroups(Filter filter, UserSessionKey... sessionKey);

    ProjectRequestList listProjectRequests(UserSessionKey... sessionKey);

    void makeProjectMostActive(ProjectPath projectPath, UserSessionKey... sessionKey);

    /**
     * Returns a String and declares ObjectAlreadyExistsException and NoSuchObjectException.
     */
    String makeUniqueFolderName(FolderKey parentId, String projectID, UserSessionKey... sessionKey)
            throws ObjectAlreadyExistsException, NoSuchObjectException;

    void migrateProjects(UserSessionKey... sessionKey);

    /**
     * Takes UnitTestFolderKey arguments, not the FolderKey that moveItem and moveObjects take.
     */
    void moveFolderWithSubstitution(UnitTestFolderKey subFolderId, UnitTestFolderKey folderId, UserSessionKey... sessionKey);

    void moveItem(ItemKey itemId, FolderKey newFolderId, UserSessionKey... sessionKey);

    /**
     * Takes an array of ObjectKey, so one call passes many objects with a single FolderKey target.
     */
    void moveObjects(ObjectKey[] objectIds, FolderKey folderKey, UserSessionKey... sessionKey);

    void rejectProjectMembershipRequest(ProjectKey projectKey, String username, String rejectComment, UserSessionKey... sessionKey);

    void rejectProjectRequest(ObjectKey objectKey, String projectID, UserSessionKey... sessionKey);

    void removeProjectMember(ProjectKey projectId, String username, UserSessionKey... sessionKey)
            throws InvalidUsernameException, NoSuchObjectException, RemoveOnlyProjectAdminException;

    void removeProjectParents(String projectName, UserSessionKey... sessionKey)
            throws InvalidProjectIdException, RBACPermissionDeniedException;

    void removeProjectsFromProjectGroup(String[] projectIds, String projectID, UserSessionKey... sessionKey)
            throws InvalidProjectIdException;

    void requestProjectMembershipAdd(ProjectKey projectKey, String username, String requestComment, UserSessionKey... sessionKey);

    void requestProjectMembershipRemove(ProjectKey projectKey, String username, String leaveComment, UserSessionKey... sessionKey);

    /**
     * Takes two separate Filters, one for projects and one for categories, and returns the same
     * ExtraDetailedProjectList type as getExtraDetailedProjectList.
     */
    ExtraDetailedProjectList searchProjectsAndCategories(Filter projectFilter, Filter categoryFilter, UserSessionKey... sessionKey);

    void setFolderData(FolderDO folderDO, UserSessionKey... sessionKey);

    void setFolderMetaData(FolderDO newData, UserSessionKey... sessionKey);

    void setFolderPreferenceData(FolderPreferenceDO folderPreferenceToEditDO, List visibleColumnsUpdate, UserSessionKey... sessionKey);

    /**
     * The only setter here that returns a value, an IItem.
     */
    IItem setItemData(ItemDO newDO, UserSessionKey... sessionKey);

    void setLogLevel(String logCategory, String newLogLevel, UserSessionKey... sessionKey)
            throws EJBException;

    void setProjectData(ProjectDO projectDO, UserSessionKey... sessionKey);

    void setProjectQuota(ProjectKey projectKey, long testQuota, UserSessionKey... sessionKey)
            throws NoSuchObjectException, RBACPermissionDeniedException;

    void setTransactionContext(String aUsername, UserSessionKey... sessionKey)
            throws InvalidUsernameException;

    void unsafeClearLocksByTx(String ctfTransactionId, UserSessionKey... sessionKey);

    /**
     * Returns the transaction key id as a String, while getTransactionKey returns a
     * TransactionKey.
     */
    String unsafeGetTransactionKeyId(UserSessionKey... sessionKey);

    void updateItemDate(ItemDO itemData, UserSessionKey... sessionKey);

    /**
     * Returns a String and declares ClassCastException and IllegalStateException, both
     * RuntimeExceptions, so callers need not catch them.
     */
    String verifyTransactionContext(UserSessionKey... sessionKey)
            throws ClassCastException, IllegalStateException;

    /**
     * Returns nothing and declares ObjectAlreadyExistsException for the ProjectPath and title it
     * is given.
     */
    void verifyUniqueTitle(ProjectPath projectPath, String projectTitle, UserSessionKey... sessionKey)
            throws ObjectAlreadyExistsException;

}
