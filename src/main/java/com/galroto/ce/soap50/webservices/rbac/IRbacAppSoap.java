/*
 * Declares the RBAC web service operations, and every method takes a session id as its first
 * argument. The implementation binds that session before it calls the RBAC service. The operations
 * cover role writes, cluster and membership changes, listings, role requests and integrated-app
 * permission queries. Methods with a 2 suffix take a project or project group id, or return the
 * Role2 or User2 types.
 */
package com.galroto.ce.soap50.webservices.rbac;

import com.galroto.ce.soap50.types.SoapNamedValues;
import com.galroto.ce.soap50.webservices.cemain.GroupSoapList;
import com.galroto.ce.soap50.webservices.cemain.Project2SoapList;
import com.galroto.ce.soap50.webservices.cemain.User2SoapList;
import com.galroto.ce.soap50.webservices.cemain.UserSoapList;

import java.rmi.RemoteException;

/**
 * The RBAC application web service: roles, their operation clusters, users and groups, and role requests.
 */
public interface IRbacAppSoap {
    public RoleSoapDO createRole(String sessionId, String projectId, String title, String description)
            throws RemoteException;

    /**
     * For a project group, requestable and autoGrant are forced to false, and group admin is
     * checked instead of role creation on the project.
     */
    public Role2SoapDO createRole2(String sessionId, String projectOrProjectGroupId, String title,
            String description, boolean preventInheritance, boolean requestable, boolean autoGrant)
            throws RemoteException;

    public Role2SoapDO createSiteWideRole(String sessionId, String title, String description,
            boolean preventInheritance) throws RemoteException;

    /**
     * Unlike createSiteWideRole, this takes a requestable flag. Both need site-wide role creation
     * permission and take no project.
     */
    public Role2SoapDO createGlobalRole(String sessionId, String title, String description,
            boolean preventInheritance, boolean requestable) throws RemoteException;

    /**
     * Project group admin is required only when the role names a created-in project that is a
     * group. Otherwise site-wide role edit is needed.
     */
    public void setRoleData(String sessionId, Role2SoapDO roleData) throws RemoteException;

    public void deleteRole(String sessionId, String roleId) throws RemoteException;

    /**
     * Star-star clusters need folderId to be the empty string. For other clusters, a null or empty
     * folderId gives the resource value "*".
     */
    public void addCluster(String sessionId, String roleId, String operationCluster, String folderId)
            throws RemoteException;

    public void removeCluster(String sessionId, String roleId, String operationCluster, String folderId)
            throws RemoteException;

    public RoleClusterSoapList listClusters(String sessionId, String roleId) throws RemoteException;

    public void addUser(String sessionId, String roleId, String username) throws RemoteException;

    /**
     * projectId goes through assertNormalProject before the project admin check. Entries without
     * role ids are skipped, and a username listed twice keeps the role ids of its last entry.
     */
    public void grantRolesToMembers(String sessionId, UserRolesSoapDO[] userRolesSoapDOs,
            String projectId) throws RemoteException;

    public void removeUser(String sessionId, String roleId, String username) throws RemoteException;

    public void revokeRolesFromMembers(String sessionId, UserRolesSoapDO[] userRolesSoapDOs,
            String projectId) throws RemoteException;

    /**
     * Site-wide roles are refused. The permission check and the membership follow the given
     * project or group rather than the role's own project.
     */
    public void addUser2(String sessionId, String roleId, String username,
            String projectOrProjectGroupId) throws RemoteException;

    public void removeUser2(String sessionId, String roleId, String username,
            String projectOrProjectGroupId) throws RemoteException;

    public void addGroup(String sessionId, String groupId, String roleId, String projectOrProjectGroupId)
            throws RemoteException;

    public void removeGroup(String sessionId, String groupId, String roleId,
            String projectOrProjectGroupId) throws RemoteException;

    public RoleSoapList getRoleList(String sessionId, String projectOrProjectGroupId) throws RemoteException;

    public Role2SoapList getInheritedRoleList(String sessionId, String projectId) throws RemoteException;

    public UserSoapList getRoleMemberList(String sessionId, String roleId) throws RemoteException;

    /**
     * This overload returns User2SoapList and needs project admin on the role's created-in
     * project. The three-argument form lists members as they stand in the given project or group.
     */
    public User2SoapList getRoleMemberList2(String sessionId, String roleId) throws RemoteException;

    public UserSoapList getRoleMemberList2(String sessionId, String roleId,
            String projectOrProjectGroupId) throws RemoteException;

    /**
     * Refuses project group ids, and its message points callers to the three-argument
     * getRoleMemberList2.
     */
    public UserSoapList getRoleMemberListForProject(String sessionId, String roleId, String projectId)
            throws RemoteException;

    public RoleSoapList getUserRoleList(String sessionId, String projectOrProjectGroupId,
            String username) throws RemoteException;

    public RoleSoapList getMemberInfo(String sessionId, String projectOrProjectGroupId, String username)
            throws RemoteException;

    public Role2SoapList getUserSiteWideRoleList(String sessionId, String username) throws RemoteException;

    public Role2SoapList getSiteWideRoleList(String sessionId) throws RemoteException;

    public Role2SoapList getGlobalRoleList(String sessionId) throws RemoteException;

    public Role2SoapList getGlobalRolesForAssignment(String sessionId, String projectOrProjectGroupId)
            throws RemoteException;

    public RoleSoapList getGroupRoleList(String sessionId, String groupId,
            String projectIdOrProjectGroupId) throws RemoteException;

    public GroupSoapList getRoleGroupList(String sessionId, String roleId) throws RemoteException;

    /**
     * Project group ids give NoSuchObjectFault here. listGroupRolesByProjectGroup takes those ids
     * and refuses plain projects the same way.
     */
    public RoleGroupSoapList listGroupRolesByProject(String sessionId, String projectId)
            throws RemoteException;

    public UserSoapList getRoleGroupUsers(String sessionId, String projectIdOrProjectGroupId,
            String roleId) throws RemoteException;

    public User2SoapList getRoleGroupUsers2(String sessionId, String projectId, String roleId)
            throws RemoteException;

    public SoapNamedValues listRolePaths(String sessionId, String roleId, String repositoryId)
            throws RemoteException;

    public void setRolePaths(String sessionId, String roleId, String repositoryId,
            SoapNamedValues rolePaths) throws RemoteException;

    /**
     * Only a super user may call this. operationString has the form objectType.operation, and a
     * missing or leading dot throws an unchecked IllegalArgumentException.
     */
    public Project2SoapList getProjectsForAction(String sessionId, String operationString,
            String userName) throws RemoteException;

    /**
     * projectId must be a plain project, and the caller must be a member of it.
     */
    public void requestRole(String sessionId, String roleId, String projectId) throws RemoteException;

    public void setAutomaticallyGrantOnRequest(String sessionId, String roleId, String projectId,
            boolean autoGrant) throws RemoteException;

    public boolean getAutomaticallyGrantOnRequest(String sessionId, String roleId, String projectId)
            throws RemoteException;

    public RoleRequestSoapList getPendingRequestedRoles(String sessionId, String projectId)
            throws RemoteException;

    public void approveRoleRequest(String sessionId, String requestId, String projectId)
            throws RemoteException;

    public void rejectRoleRequest(String sessionId, String requestId, String projectId)
            throws RemoteException;

    public RoleGroupSoapList listGroupRolesByProjectGroup(String sessionId, String projectGroupId)
            throws RemoteException;

    /**
     * Checks the session's own user, not a named one. perm must contain a dot after its first
     * character, and when no project matches the result is an empty array.
     */
    public String[] getProjectsByIntegratedAppPermission(String sessionId, String perm,
            String integratedAppName) throws RemoteException;

    /**
     * Returns the names of the app's permissions, project and admin together, that the caller
     * holds on the link's folder in the project. A null projectId gives an empty array.
     */
    public String[] getIntegratedAppPermissionsForProject(String sessionId, String projectId,
            String linkId) throws RemoteException;
}
