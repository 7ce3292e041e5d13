/*
 * Manages roles and who holds them. Roles are created at a project path, site-wide or globally,
 * read and saved as RoleDO, and removed by RoleKey. Operation clusters on a Resource are added to
 * or removed from a role, and users (by username) and groups (by GroupKey) are granted or revoked
 * a role at a ProjectPath. Role requests follow a separate path: requestRole files one,
 * listRoleRequestsAwaitingApprovalByUser lists them, and approveRoleRequest or rejectRoleRequest
 * settles one by RequestKey. Every method takes the caller's UserSessionKey first.
 */
package com.jalvinex.sf.server.api.rbac;

import com.galroto.ctf.common.filter.SortCriteria;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.access.NoSuchOperationClusterException;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.server.services.access.rbac.CannotRequestRoleException;
import com.jalvinex.sf.server.services.access.rbac.DuplicateRoleRequestException;
import com.jalvinex.sf.server.services.access.rbac.InvalidResourceException;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.access.rbac.RoleGroupList;
import com.jalvinex.sf.server.services.access.rbac.RoleList;
import com.jalvinex.sf.server.services.access.rbac.RoleNotFoundException;
import com.jalvinex.sf.server.services.access.rbac.RoleNotRequestableException;
import com.jalvinex.sf.server.services.access.rbac.RolePathList;
import com.jalvinex.sf.server.services.access.rbac.RoleUserList;
import com.jalvinex.sf.server.services.core.RoleRequestList;
import com.jalvinex.sf.server.services.core.VersionMismatchException;
import com.jalvinex.sf.server.services.group.GroupList;
import com.jalvinex.sf.server.services.requestapproval.InvalidRequestStateException;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.services.user.InvalidUsernameException;
import com.jalvinex.sf.server.services.user.NameAlreadyExistsException;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.types.GroupKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RepositoryKey;
import com.jalvinex.sf.server.types.RequestKey;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Map;

/**
 * Role-based access control: roles, their operation clusters, and the users and groups they are granted to.
 */
public interface Rbac {
    RoleDO createRole(UserSessionKey sessionKey, String title, ProjectPath projectPath, String description) throws ObjectAlreadyExistsException;

    /**
     * Adds the requestable flag. requestRole, makeRoleAutoGranted, saveRole and approveRoleRequest
     * all declare RoleNotRequestableException.
     */
    RoleDO createRole(UserSessionKey sessionKey, String title, ProjectPath projectPath, String description, boolean requestable) throws ObjectAlreadyExistsException;

    RoleDO createSiteWideRole(UserSessionKey sessionKey, String title, String description) throws ObjectAlreadyExistsException;

    /**
     * Unlike createSiteWideRole, a global role takes the requestable flag; neither of the two
     * takes a ProjectPath.
     */
    RoleDO createGlobalRole(UserSessionKey sessionKey, String title, String description, boolean requestable) throws ObjectAlreadyExistsException;

    RoleDO getRole(UserSessionKey sessionKey, RoleKey roleKey) throws RoleNotFoundException;

    /**
     * Takes a whole RoleDO, such as one from getRole. Besides a missing role, a save may fail with
     * VersionMismatchException, NameAlreadyExistsException or RoleNotRequestableException.
     */
    void saveRole(UserSessionKey sessionKey, RoleDO roleData) throws RoleNotFoundException, VersionMismatchException, NameAlreadyExistsException, RoleNotRequestableException;

    void deleteRole(UserSessionKey sessionKey, RoleKey roleKey) throws RoleNotFoundException;

    /**
     * This method and the two auto-grant methods take the role as a String roleId, where most
     * other methods take a RoleKey.
     */
    void setBlockRecurse(UserSessionKey sessionKey, String roleId, boolean blockRecurse) throws RoleNotFoundException;

    void makeRoleAutoGranted(UserSessionKey sessionKey, String roleId, ProjectKey projectKey, boolean autoGrant) throws RoleNotFoundException, RoleNotRequestableException;

    /**
     * Reads the per-project setting that makeRoleAutoGranted writes for the same roleId and
     * ProjectKey.
     */
    boolean isRoleAutoGranted(UserSessionKey sessionKey, String roleId, ProjectKey projectKey) throws RoleNotFoundException;

    /**
     * Returns a raw Map whose key and value types are not declared. addCluster and removeCluster
     * change clusters one name and Resource at a time.
     */
    Map listClusters(UserSessionKey sessionKey, RoleKey roleKey) throws RoleNotFoundException;

    /**
     * Adding can fail with InvalidResourceException or ObjectAlreadyExistsException, and removing
     * with NoSuchObjectException. Both declare NoSuchOperationClusterException for the cluster
     * name.
     */
    void addCluster(UserSessionKey sessionKey, RoleKey roleKey, String operationCluster, Resource resource) throws RoleNotFoundException, NoSuchOperationClusterException, InvalidResourceException, ObjectAlreadyExistsException;

    void removeCluster(UserSessionKey sessionKey, RoleKey roleKey, String operationCluster, Resource resource) throws RoleNotFoundException, NoSuchOperationClusterException, NoSuchObjectException;

    /**
     * Grants a role per username at a ProjectPath. removeUser mirrors it, declaring
     * NoSuchObjectException where this one declares ObjectAlreadyExistsException.
     */
    void addUser(UserSessionKey sessionKey, String username, RoleKey roleKey, ProjectPath projectPath) throws RoleNotFoundException, InvalidUsernameException, ObjectAlreadyExistsException;

    void removeUser(UserSessionKey sessionKey, String username, RoleKey roleKey, ProjectPath projectPath) throws RoleNotFoundException, NoSuchObjectException;

    /**
     * The batch forms take a raw Map named userRoles, whose key and value types are not declared,
     * and apply it at a single ProjectPath.
     */
    void addUserRoles(UserSessionKey sessionKey, Map userRoles, ProjectPath projectPath) throws RoleNotFoundException, InvalidUsernameException, ObjectAlreadyExistsException;

    void removeUserRoles(UserSessionKey sessionKey, Map userRoles, ProjectPath projectPath) throws RoleNotFoundException, NoSuchObjectException;

    /**
     * The group counterpart of addUser takes a GroupKey instead of a username and keeps the same
     * add/remove exception pairing.
     */
    void addGroup(UserSessionKey sessionKey, GroupKey groupKey, RoleKey roleKey, ProjectPath projectPath) throws RoleNotFoundException, ObjectAlreadyExistsException;

    void removeGroup(UserSessionKey sessionKey, GroupKey groupKey, RoleKey roleKey, ProjectPath projectPath) throws RoleNotFoundException, NoSuchObjectException;

    RoleUserList getUsers(UserSessionKey sessionKey, RoleKey roleKey);

    /**
     * The two-argument form declares no exception. This one narrows the result by ProjectPath,
     * Filter and SortCriteria and may throw SearchQuerySyntaxException for the filter.
     */
    RoleUserList getUsers(UserSessionKey sessionKey, RoleKey roleKey, ProjectPath projectPath, Filter filter, SortCriteria sortCriteria) throws SearchQuerySyntaxException;

    /**
     * Returns a plain UserList rather than the RoleUserList of getUsers.
     */
    UserList getRoleGroupUsers(UserSessionKey sessionKey, RoleKey roleKey);

    GroupList getGroups(UserSessionKey sessionKey, RoleKey roleKey);

    /**
     * Only this listing takes includeInherited. listInheritedRolesByProject, given the same
     * ProjectPath, takes no flag.
     */
    RoleList listRolesByProject(UserSessionKey sessionKey, ProjectPath projectPath, boolean includeInherited);

    RoleList listInheritedRolesByProject(UserSessionKey sessionKey, ProjectPath projectPath);

    RoleList listRolesByType(UserSessionKey sessionKey, String roleType);

    RoleList listRolesByUser(UserSessionKey sessionKey, String username, ProjectPath projectPath);

    RoleList listRolesByGroup(UserSessionKey sessionKey, GroupKey groupKey, ProjectPath projectPath);

    RoleGroupList listGroupRolesByProject(UserSessionKey sessionKey, ProjectPath projectPath);

    /**
     * Reads a role's RolePathList within one repository, optionally widened by includeInherited
     * and includeDeleted. setRolePaths takes the same list type back for the same role and
     * repository.
     */
    RolePathList listRolePaths(UserSessionKey sessionKey, RoleKey roleKey, RepositoryKey repositoryKey, boolean includeInherited, boolean includeDeleted) throws NoSuchObjectException;

    void setRolePaths(UserSessionKey sessionKey, RoleKey roleKey, RepositoryKey repositoryKey, RolePathList rolePaths) throws NoSuchObjectException;

    /**
     * Declares the widest set of exceptions in this interface. It covers an unknown or
     * non-requestable role, a duplicate request, an unknown user, a missing object, an existing
     * object and permission denial.
     */
    void requestRole(UserSessionKey sessionKey, RoleKey roleKey, ProjectPath projectPath) throws RoleNotFoundException, RoleNotRequestableException, CannotRequestRoleException, DuplicateRoleRequestException, InvalidUsernameException, NoSuchObjectException, ObjectAlreadyExistsException, RBACPermissionDeniedException;

    /**
     * Takes the project as a String projectId, where the other methods here take a ProjectPath.
     */
    RoleRequestList listRoleRequestsAwaitingApprovalByUser(UserSessionKey sessionKey, String projectId) throws InvalidUsernameException, NoSuchObjectException, RBACPermissionDeniedException, RoleNotFoundException;

    /**
     * Approval and rejection both take a RequestKey and declare InvalidRequestStateException. Only
     * approval also declares ObjectAlreadyExistsException and RoleNotRequestableException.
     */
    void approveRoleRequest(UserSessionKey sessionKey, RequestKey requestKey) throws InvalidRequestStateException, InvalidUsernameException, NoSuchObjectException, ObjectAlreadyExistsException, RoleNotFoundException, RoleNotRequestableException;

    void rejectRoleRequest(UserSessionKey sessionKey, RequestKey requestKey) throws InvalidRequestStateException, InvalidUsernameException, NoSuchObjectException, RoleNotFoundException;
}
