/*
 * Declares role-based access control operations: creating, saving, copying and deleting roles at
 * project, global and site-wide scope; adding and removing a role's users, groups, operations and
 * clusters; default access levels for user classes; auto-granting and requesting roles; role paths
 * within repositories; and listings of roles by project, user, group and type. Most calls address
 * a role by RoleKey, but several (isRoleAutoGranted, makeRoleAutoGranted, setBlockRecurse,
 * listClusterForDefaultAccessPermissions, listProjectsByCluster) take a role name string. Several
 * methods return raw List or Map, so their signatures do not fix element types and callers must
 * cast. Each method ends with a UserSessionKey varargs parameter.
 */
package com.galroto.ctf.rbac.service;

import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.access.NoSuchOperationClusterException;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.server.services.access.rbac.CannotRequestRoleException;
import com.jalvinex.sf.server.services.access.rbac.DuplicateRoleRequestException;
import com.jalvinex.sf.server.services.access.rbac.InvalidResourceException;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.access.rbac.RoleGroupList;
import com.jalvinex.sf.server.services.access.rbac.RoleList;
import com.jalvinex.sf.server.services.access.rbac.RoleNotFoundException;
import com.jalvinex.sf.server.services.access.rbac.RoleNotRequestableException;
import com.jalvinex.sf.server.services.access.rbac.RolePathList;
import com.jalvinex.sf.server.services.access.rbac.RolePathRow;
import com.jalvinex.sf.server.services.access.rbac.RoleUserList;
import com.jalvinex.sf.server.types.GroupKey;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RepositoryKey;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.List;
import java.util.Map;

/**
 * Roles: their users, groups, operations and clusters.
 */
public interface RBACService {

    /**
     * addCluster and addOperation take the role as a general ObjectKey, while removeCluster and
     * removeOperation take a RoleKey. A cluster is named by a string and an operation by an
     * Operation object, each paired with a Resource.
     */
    void addCluster(ObjectKey id, String cluster, Resource clusterResource, UserSessionKey... sessionKey)
            throws ObjectAlreadyExistsException, NoSuchOperationClusterException, InvalidResourceException, RoleNotFoundException;

    /**
     * addGroup and removeGroup take the same GroupKey, RoleKey and ProjectPath triple, but only
     * addGroup declares an exception.
     */
    void addGroup(GroupKey groupKey, RoleKey roleId, ProjectPath projectPath, UserSessionKey... sessionKey)
            throws ObjectAlreadyExistsException;

    void addOperation(ObjectKey id, Operation operation, Resource operationResource, UserSessionKey... sessionKey)
            throws ObjectAlreadyExistsException;

    /**
     * Adds a user by username string and declares InvalidUsernameException,
     * ObjectAlreadyExistsException and RoleNotFoundException, while removeUser declares no
     * exception.
     */
    void addUser(String username, ObjectKey id, ProjectPath path, UserSessionKey... sessionKey)
            throws InvalidUsernameException, ObjectAlreadyExistsException, RoleNotFoundException;

    /**
     * Both arguments are RoleKey, so the types cannot tell the two roles apart; argument position
     * is the only thing that distinguishes them.
     */
    void copyRoleContents(RoleKey roleKey, RoleKey roleKey2, UserSessionKey... sessionKey);

    /**
     * The three-argument createGlobalRole declares four exceptions, and the overload below that
     * adds a boolean flag declares none. The two createRole overloads split the same way: with
     * ObjectAlreadyExistsException, or with the flag and no exception.
     */
    RoleDO createGlobalRole(String title, String description, UserSessionKey... sessionKey)
            throws ObjectAlreadyExistsException, NoSuchOperationClusterException, InvalidResourceException, RoleNotFoundException;

    RoleDO createGlobalRole(String roleName, String roleDescription, boolean flag, UserSessionKey... sessionKey);

    RoleDO createRole(String roleName, ProjectPath path, String description, UserSessionKey... sessionKey)
            throws ObjectAlreadyExistsException;

    RoleDO createRole(String roleTitle, ProjectPath path, String roleDescription, boolean flag, UserSessionKey... sessionKey);

    /**
     * Takes the same arguments as the short createGlobalRole but declares only
     * ObjectAlreadyExistsException.
     */
    RoleDO createSiteWideRole(String title, String description, UserSessionKey... sessionKey)
            throws ObjectAlreadyExistsException;

    /**
     * deleteRole and getRole both declare RoleNotFoundException for the given RoleKey.
     */
    void deleteRole(RoleKey roleKey, UserSessionKey... sessionKey)
            throws RoleNotFoundException;

    /**
     * getDefaultAccessLevel is overloaded on a cluster name string or an Operation, each with its
     * Resource. It returns Integer rather than int, so the type permits null, and unboxing a null
     * would throw NullPointerException.
     */
    Integer getDefaultAccessLevel(ProjectKey projectKey, String cluster, Resource clusterResource, UserSessionKey... sessionKey);

    Integer getDefaultAccessLevel(ProjectKey projectKey, Operation operation, Resource operationResource, UserSessionKey... sessionKey);

    RoleGroupList getGroups(RoleKey roleKey, UserSessionKey... sessionKey);

    /**
     * getGroups and getUsers take two ProjectPath values of the same type plus a Filter, so the
     * order of the two paths must follow the declaration.
     */
    RoleGroupList getGroups(RoleKey roleKey, ProjectPath path, ProjectPath path2, Filter filter, UserSessionKey... sessionKey);

    RoleDO getRole(RoleKey roleKey, UserSessionKey... sessionKey)
            throws RoleNotFoundException;

    /**
     * The second argument is a boxed Integer, as in giveOperationToDefaultUserClass, whereas
     * giveClusterToDefaultUserClass takes a primitive int.
     */
    RoleDO getUserClassRole(ProjectPath projectPath, Integer all, UserSessionKey... sessionKey);

    RoleUserList getUsers(RoleKey roleKey, ProjectPath path, ProjectPath path2, Filter filter, UserSessionKey... sessionKey);

    void giveClusterToDefaultUserClass(ProjectKey projectId, String cluster, Resource resource, int value, UserSessionKey... sessionKey);

    void giveOperationToDefaultUserClass(ProjectKey projectId, Operation operation, Resource operationResource, Integer all, UserSessionKey... sessionKey);

    /**
     * isRoleAutoGranted and makeRoleAutoGranted both address the role by name string and the
     * project by ProjectKey.
     */
    boolean isRoleAutoGranted(String roleName, ProjectKey projectKey, UserSessionKey... sessionKey);

    List listClusterForDefaultAccessPermissions(String roleName, UserSessionKey... sessionKey);

    /**
     * listClusters has forms with and without a boolean flag, while listOperations exists only
     * with it; both return a raw Map.
     */
    Map listClusters(RoleKey roleKey, UserSessionKey... sessionKey);

    Map listClusters(RoleKey roleKey, boolean flag, UserSessionKey... sessionKey);

    RoleGroupList listGroupRolesByProject(ProjectPath projectPath, UserSessionKey... sessionKey);

    RoleList listInheritedRolesByProject(ProjectPath path, UserSessionKey... sessionKey);

    Map listOperations(RoleKey roleKey, boolean flag, UserSessionKey... sessionKey);

    List listProjectsByCluster(String roleName, String username, List projectList, UserSessionKey... sessionKey);

    RoleList listRequestableRolesByProject(ProjectPath path, UserSessionKey... sessionKey);

    List listRequestedRolesByUserAndProject(String roleName, String description, UserSessionKey... sessionKey);

    /**
     * listRolePaths and setRolePaths both address a role within one repository. setRolePaths takes
     * the RolePathList parameterised with RolePathRow, where listRolePaths returns it raw.
     */
    RolePathList listRolePaths(RoleKey roleKey, RepositoryKey repositoryKey, boolean flag, boolean arg3, UserSessionKey... sessionKey);

    RoleList listRolesByGroup(GroupKey groupId, ProjectPath projectPath, UserSessionKey... sessionKey);

    RoleList listRolesByProject(ProjectPath path, boolean flag, UserSessionKey... sessionKey);

    RoleList listRolesByType(String globalRoleType, UserSessionKey... sessionKey);

    RoleList listRolesByUser(String userName, ProjectPath projectPath, UserSessionKey... sessionKey);

    /**
     * listRolesByUser exists with and without this trailing boolean flag.
     */
    RoleList listRolesByUser(String username, ProjectPath path, boolean flag, UserSessionKey... sessionKey);

    /**
     * The project paths arrive as a raw List, so the signature does not fix their element type.
     */
    RoleList listRolesInheritedFromProject(List projectPaths, String description, UserSessionKey... sessionKey);

    void makeRoleAutoGranted(String roleName, ProjectKey projectKey, boolean flag, UserSessionKey... sessionKey);

    void removeCluster(RoleKey roleKey, String clusterName, Resource repoResource, UserSessionKey... sessionKey);

    void removeGroup(GroupKey groupId, RoleKey roleId, ProjectPath createdInProject, UserSessionKey... sessionKey);

    void removeOperation(RoleKey roleKey, Operation operation, Resource resource, UserSessionKey... sessionKey);

    void removeUser(String username, RoleKey roleId, ProjectPath projectPath, UserSessionKey... sessionKey);

    /**
     * Declares four exceptions (ObjectAlreadyExistsException, CannotRequestRoleException,
     * DuplicateRoleRequestException and RoleNotRequestableException), so callers must handle or
     * propagate each of them.
     */
    void requestRole(RoleKey roleKey, ProjectPath path, UserSessionKey... sessionKey)
            throws ObjectAlreadyExistsException, CannotRequestRoleException, DuplicateRoleRequestException, RoleNotRequestableException;

    void saveRole(RoleDO roleDO, UserSessionKey... sessionKey);

    /**
     * Names the role by a string rather than a RoleKey, and declares RoleNotFoundException.
     */
    void setBlockRecurse(String roleName, boolean flag, UserSessionKey... sessionKey)
            throws RoleNotFoundException;

    void setRolePaths(RoleKey roleKey, RepositoryKey repositoryKey, RolePathList<RolePathRow> rolePathList, UserSessionKey... sessionKey);

}
