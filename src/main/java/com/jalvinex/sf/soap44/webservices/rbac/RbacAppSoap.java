/*
 * Exposes the role operations as SOAP calls. The constructor registers each operation as a
 * site-wide method with its SOAP parameter names. Each operation wraps the session id in a
 * UserSessionKey, builds the other keys or paths from the incoming strings, calls rm and, for
 * queries, turns the result into its SOAP form through a marshaler. A KeyInstantiationException
 * from building any key becomes a SOAP fault: IllegalArgumentFault in most operations, and
 * NoSuchObjectFault in deleteRole, removeCluster, removeUser and getGroupRoleList. Other declared
 * faults from the calls pass through unchanged. Adding or removing a cluster also derives a
 * Resource from the cluster's resource type and a folder id.
 */
package com.jalvinex.sf.soap44.webservices.rbac;

import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.soap44.fault.IllegalArgumentFault;
import com.jalvinex.sf.soap44.fault.InvalidSessionFault;
import com.jalvinex.sf.soap44.fault.NoSuchObjectFault;
import com.jalvinex.sf.soap44.fault.ObjectAlreadyExistsFault;
import com.jalvinex.sf.soap44.fault.PermissionDeniedFault;
import com.jalvinex.sf.soap44.fault.SystemFault;
import com.jalvinex.sf.soap44.webservices.WebService;
import com.jalvinex.sf.soap44.webservices.sfmain.GroupSoapList;
import com.jalvinex.sf.soap44.webservices.sfmain.UserSoapList;

/**
 * Server-side implementation of SOAP interface.
 */
public class RbacAppSoap extends WebService implements IRbacAppSoap {
    /**
     * Wildcard resource id, naming every resource of a cluster's resource type.
     */
    private static final String RESOURCE_STAR = "*";

    /**
     * Default constructor.
     */
    public RbacAppSoap() {

        // The SOAP names differ from the Java parameter names (projectPathId for projectId,
        // resourceId for folderId, usernameKeyId for username), so they pair with the Java
        // parameters by position; each array follows the order of its method signature.
        prepareMethod(METHOD_SITEWIDE, "createRole", new String[]{"sessionKeyId", "projectPathId",
                "title", "description"}, instance, null);
        prepareMethod(METHOD_SITEWIDE, "deleteRole", new String[]{"sessionKeyId",
                "roleId"}, instance, null);
        prepareMethod(METHOD_SITEWIDE, "addCluster", new String[]{"sessionKeyId", "roleId",
                "operationCluster", "resourceId"}, instance, null);
        prepareMethod(METHOD_SITEWIDE, "removeCluster", new String[]{"sessionKeyId", "roleId",
                "operationCluster", "resourceId"}, instance, null);
        prepareMethod(METHOD_SITEWIDE, "listClusters", new String[]{"sessionKeyId",
                "roleId"}, instance, null);
        prepareMethod(METHOD_SITEWIDE, "addUser", new String[]{"sessionKeyId", "roleId",
                "usernameKeyId"}, instance, null);
        prepareMethod(METHOD_SITEWIDE, "removeUser", new String[]{"sessionKeyId", "roleId",
                "usernameKeyId"}, instance, null);
        // Group operations take the group id before the role id, unlike addUser and removeUser,
        // and these arrays keep that order.
        prepareMethod(METHOD_SITEWIDE, "addGroup", new String[]{"sessionKeyId", "groupKeyId",
                "roleId", "projectKeyId"}, instance, null);
        prepareMethod(METHOD_SITEWIDE, "removeGroup", new String[]{"sessionKeyId", "groupKeyId",
                "roleId", "projectKeyId"}, instance, null);
        prepareMethod(METHOD_SITEWIDE, "getRoleList", new String[]{"sessionKeyId",
                "projectId"}, instance, null);
        prepareMethod(METHOD_SITEWIDE, "getRoleMemberList", new String[]{"sessionKeyId",
                "roleId"}, instance, null);
        prepareMethod(METHOD_SITEWIDE, "getUserRoleList", new String[]{"sessionKeyId",
                "projectId", "usernameKeyId"}, instance, null);
        // getGroupRoleList is published with groupKeyId before projectKeyId, matching its Java
        // signature, even though its body builds the project key first.
        prepareMethod(METHOD_SITEWIDE, "getGroupRoleList", new String[]{"sessionKeyId",
                "groupKeyId", "projectKeyId"}, instance, null);
        prepareMethod(METHOD_SITEWIDE, "getRoleGroupList", new String[]{"sessionKeyId",
                "roleKeyId"}, instance, null);
        prepareMethod(METHOD_SITEWIDE, "listGroupRolesByProject", new String[]{"sessionKeyId",
                "projectKeyId"}, instance, null);
        prepareMethod(METHOD_SITEWIDE, "getRoleGroupUsers", new String[]{"sessionKeyId",
                "projectKeyId", "roleKeyId"}, instance, null);
    }

    /**
     * @see IRbacAppSoap#createRole
     */
    @Override
    public RoleSoapDO createRole(String sessionId, String projectId, String title, String description)
            throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault, ObjectAlreadyExistsFault, IllegalArgumentFault {

        try {
            // Each operation builds the session key first, so a malformed session id fails before
            // any other id is examined.
            UserSessionKey sessionKey = new UserSessionKey(sessionId);
            // The project id is resolved through pm to a ProjectPath here, where the query
            // operations wrap it in a ProjectKey instead.
            ProjectPath projectPath = pm.getProjectPath(sessionKey, projectId);
            RoleDO roleDO = rm.createRole(sessionKey, projectPath, title, description);
            // The marshaler result is cast to RoleSoapDO, so a marshaler that yields any other
            // type fails here with ClassCastException.
            return (RoleSoapDO) RoleSoapDOMarshaler.getInstance().rmiToSoap(roleDO);
        }
        catch (KeyInstantiationException ex) {
            // Only key construction failures are mapped here; faults raised by pm or rm propagate
            // as declared.
            throw new IllegalArgumentFault(ex);
        }
    }

    /**
     * @see IRbacAppSoap#deleteRole
     */
    @Override
    public void deleteRole(String sessionId, String roleId)
            throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault {

        try {
            UserSessionKey sessionKey = new UserSessionKey(sessionId);
            RoleKey roleKey = new RoleKey(roleId);
            rm.deleteRole(sessionKey, roleKey);
        }
        catch (KeyInstantiationException ex) {
            // deleteRole reports a malformed session or role id as NoSuchObjectFault rather than
            // IllegalArgumentFault.
            throw new NoSuchObjectFault(ex);
        }
    }

    /**
     * @see IRbacAppSoap#addCluster
     */
    @Override
    public void addCluster(String sessionId, String roleId, String operationCluster, String folderId)
            throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault, ObjectAlreadyExistsFault, IllegalArgumentFault {

        try {
            UserSessionKey sessionKey = new UserSessionKey(sessionId);
            RoleKey roleKey = new RoleKey(roleId);
            // This key is parsed again inside constructResource, but an invalid cluster id already
            // fails here and is reported through this method's catch.
            OperationClusterKey operationClusterKey = new OperationClusterKey(operationCluster);
            // When folderId is null, the resource is null and is passed to rm as it is.
            Resource resource = constructResource(operationCluster, folderId);
            rm.addCluster(sessionKey, roleKey, operationClusterKey, resource);
        }
        catch (KeyInstantiationException ex) {
            throw new IllegalArgumentFault(ex);
        }
    }

    /**
     * @see IRbacAppSoap#removeCluster
     */
    @Override
    public void removeCluster(String sessionId, String roleId, String operationCluster, String folderId)
            throws InvalidSessionFault, IllegalArgumentFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault {
        try {
            UserSessionKey sessionKey = new UserSessionKey(sessionId);
            RoleKey roleKey = new RoleKey(roleId);
            // This key is built before constructResource runs, so an invalid operation cluster id
            // is caught below as NoSuchObjectFault, although constructResource on its own would
            // raise IllegalArgumentFault.
            OperationClusterKey operationClusterKey = new OperationClusterKey(operationCluster);
            Resource resource = constructResource(operationCluster, folderId);
            rm.removeCluster(sessionKey, roleKey, operationClusterKey, resource);
        }
        catch (KeyInstantiationException ex) {
            throw new NoSuchObjectFault(ex);
        }
    }

    /**
     * Given ids of a folder associated with a project and a user role,
     * constructs a resource that the cluster is being added to or removed from.
     *
     * @param operationCluster is an identifier of operation cluster.
     * @param folderId can be a ProjectKey, a NavFolderPath, or null.
     */
    private Resource constructResource(String operationCluster, String folderId)
            throws IllegalArgumentFault, NoSuchObjectFault, InvalidSessionFault {
        // A null folder id means no resource, and in that case this method does not check the
        // operation cluster id at all.
        if (folderId == null) {
            return null;
        }
        try {
            // Only the cluster id string is passed in, so it is parsed again here to reach its
            // resource scope, which supplies the resource type name.
            OperationClusterKey operationClusterKey = new OperationClusterKey(operationCluster);
            String resourceTypeName = operationClusterKey.getResourceScope().getResourceType();
            // The folder id string is used unchanged as the resource id under that type name.
            return new Resource(resourceTypeName, folderId);
        }
        catch (KeyInstantiationException ex) {
            // Both callers build the same OperationClusterKey before calling this method, so an
            // invalid cluster id fails in the caller and never reaches this branch from them.
            throw new IllegalArgumentFault(ex);
        }
    }

    /**
     * @see IRbacAppSoap#listClusters
     */
    @Override
    public RoleClusterSoapList listClusters(String sessionId, String roleId)
            throws InvalidSessionFault, IllegalArgumentFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault {

        // Key failures here become IllegalArgumentFault, unlike removeCluster, which uses
        // NoSuchObjectFault.
        try {
            UserSessionKey sessionKey = new UserSessionKey(sessionId);
            RoleKey roleKey = new RoleKey(roleId);
            RoleClusterList list = rm.listClusters(sessionKey, roleKey);
            // The cluster list marshaler is obtained with the session key and a null second
            // argument, unlike the role and user list marshalers, which take no arguments.
            return (RoleClusterSoapList) RoleClusterSoapListMarshaler.getInstance(sessionKey, null).rmiToSoap(list);
        }
        catch (KeyInstantiationException ex) {
            throw new IllegalArgumentFault(ex);
        }
    }

    /**
     * @see IRbacAppSoap#addUser
     */
    @Override
    public void addUser(String sessionId, String roleId, String username)
            throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault, ObjectAlreadyExistsFault, IllegalArgumentFault {

        try {
            UserSessionKey sessionKey = new UserSessionKey(sessionId);
            RoleKey roleKey = new RoleKey(roleId);
            // The username string becomes the UserKey, matching the usernameKeyId SOAP parameter.
            UserKey userKey = new UserKey(username);
            rm.addUser(sessionKey, roleKey, userKey);
        }
        catch (KeyInstantiationException ex) {
            throw new IllegalArgumentFault(ex);
        }
    }

    /**
     * @see IRbacAppSoap#removeUser
     */
    @Override
    public void removeUser(String sessionId, String roleId, String username)
            throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault, IllegalArgumentFault {

        try {
            UserSessionKey sessionKey = new UserSessionKey(sessionId);
            RoleKey roleKey = new RoleKey(roleId);
            UserKey userKey = new UserKey(username);
            rm.removeUser(sessionKey, roleKey, userKey);
        }
        catch (KeyInstantiationException ex) {
            // removeUser reports malformed ids as NoSuchObjectFault, while addUser uses
            // IllegalArgumentFault for the same failure.
            throw new NoSuchObjectFault(ex);
        }
    }

    /**
     * @see IRbacAppSoap#addGroup
     */
    @Override
    public void addGroup(String sessionId, String groupId, String roleId, String projectId)
            throws IllegalArgumentFault, InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault, ObjectAlreadyExistsFault {

        try {
            UserSessionKey sessionKey = new UserSessionKey(sessionId);
            UserGroupKey groupKey = new UserGroupKey(groupId);
            RoleKey roleKey = new RoleKey(roleId);
            // All four keys are built before rm is called, so a malformed id of any kind stops the
            // operation before rm is reached.
            ProjectKey projectKey = new ProjectKey(projectId);

            // rm receives the group key before the role key, the same order as the SOAP
            // parameters.
            rm.addGroup(sessionKey, groupKey, roleKey, projectKey);
        }
        catch (KeyInstantiationException ex) {
            throw new IllegalArgumentFault(ex);
        }
    }

    /**
     * @see IRbacAppSoap#removeGroup
     */
    @Override
    public void removeGroup(String sessionId, String groupId, String roleId, String projectId)
            throws IllegalArgumentFault, InvalidSessionFault, NoSuchObjectFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault {

        try {
            UserSessionKey sessionKey = new UserSessionKey(sessionId);
            UserGroupKey groupKey = new UserGroupKey(groupId);
            RoleKey roleKey = new RoleKey(roleId);
            ProjectKey projectKey = new ProjectKey(projectId);

            rm.removeGroup(sessionKey, groupKey, roleKey, projectKey);

        }
        catch (KeyInstantiationException ex) {
            // Unlike removeUser and removeCluster, removeGroup maps key failures to
            // IllegalArgumentFault.
            throw new IllegalArgumentFault(ex);
        }
    }

    /**
     * @see IRbacAppSoap#getRoleList
     */
    @Override
    public RoleSoapList getRoleList(String sessionId, String projectId)
            throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault, ObjectAlreadyExistsFault, IllegalArgumentFault {

        try {
            UserSessionKey sessionKey = new UserSessionKey(sessionId);
            ProjectKey projectKey = new ProjectKey(projectId);
            // Project ids are wrapped as a ProjectKey here; only createRole resolves them to a
            // ProjectPath.
            RoleList list = rm.getRoleList(sessionKey, projectKey);
            // The role list marshaler is a no-argument singleton, shared with getUserRoleList and
            // getGroupRoleList.
            return (RoleSoapList) RoleSoapListMarshaler.getInstance().rmiToSoap(list);
        }
        catch (KeyInstantiationException ex) {
            throw new IllegalArgumentFault(ex);
        }
    }

    /**
     * @see IRbacAppSoap#getRoleMemberList
     */
    @Override
    public UserSoapList getRoleMemberList(String sessionId, String roleId)
            throws IllegalArgumentFault, InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault {

        try {
            UserSessionKey sessionKey = new UserSessionKey(sessionId);
            RoleKey roleKey = new RoleKey(roleId);
            UserList list = rm.getRoleMemberList(sessionKey, roleKey);
            // The members are converted with the same user list marshaler as getRoleGroupUsers, so
            // both return a UserSoapList built the same way.
            return (UserSoapList) UserSoapListMarshaler.getInstance().rmiToSoap(list);
        }
        catch (KeyInstantiationException ex) {
            throw new IllegalArgumentFault(ex);
        }
    }

    /**
     * @see IRbacAppSoap#getUserRoleList
     */
    @Override
    public RoleSoapList getUserRoleList(String sessionId, String projectId, String username)
            throws IllegalArgumentFault, InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault {

        try {
            UserSessionKey sessionKey = new UserSessionKey(sessionId);
            ProjectKey projectKey = new ProjectKey(projectId);
            UserKey userKey = new UserKey(username);
            // rm receives the project key before the user key, matching the SOAP parameter order.
            RoleList list = rm.getUserRoleList(sessionKey, projectKey, userKey);
            return (RoleSoapList) RoleSoapListMarshaler.getInstance().rmiToSoap(list);
        }
        catch (KeyInstantiationException ex) {
            throw new IllegalArgumentFault(ex);
        }
    }

    /**
     * @see IRbacAppSoap#getGroupRoleList
     */
    @Override
    public RoleSoapList getGroupRoleList(String sessionId, String groupId, String projectId)
            throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault, IllegalArgumentFault {
        try {
            UserSessionKey sessionKey = new UserSessionKey(sessionId);
            ProjectKey projectKey = new ProjectKey(projectId);
            UserGroupKey groupKey = new UserGroupKey(groupId);
            // The group key goes first in the call even though it was built second; both key
            // failures map to the same fault, so the build order does not change the outcome.
            RoleList list = rm.getGroupRoleList(sessionKey, groupKey, projectKey);
            return (RoleSoapList) RoleSoapListMarshaler.getInstance().rmiToSoap(list);
        }
        catch (KeyInstantiationException ex) {
            // In this operation, a malformed session, project or group id is reported as
            // NoSuchObjectFault.
            throw new NoSuchObjectFault(ex);
        }
    }

    /**
     * @see IRbacAppSoap#getRoleGroupList
     */
    @Override
    public GroupSoapList getRoleGroupList(String sessionId, String roleId)
            throws IllegalArgumentFault, InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault {

        try {
            UserSessionKey sessionKey = new UserSessionKey(sessionId);
            RoleKey roleKey = new RoleKey(roleId);
            UserGroupList list = rm.getRoleGroupList(sessionKey, roleKey);
            // The groups are converted into the GroupSoapList type from the sfmain package.
            return (GroupSoapList) GroupSoapListMarshaler.getInstance().rmiToSoap(list);
        }
        catch (KeyInstantiationException ex) {
            throw new IllegalArgumentFault(ex);
        }
    }

    /**
     * @see IRbacAppSoap#listGroupRolesByProject
     */
    @Override
    public RoleGroupSoapList listGroupRolesByProject(String sessionId, String projectId)
            throws IllegalArgumentFault, InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault {
        try {
            UserSessionKey sessionKey = new UserSessionKey(sessionId);
            ProjectKey projectKey = new ProjectKey(projectId);
            RoleGroupList list = rm.listGroupRolesByProject(sessionKey, projectKey);
            // Like listClusters, this marshaler is obtained with the session key and a null second
            // argument.
            return (RoleGroupSoapList) RoleGroupSoapListMarshaler.getInstance(sessionKey, null).rmiToSoap(list);
        }
        catch (KeyInstantiationException ex) {
            throw new IllegalArgumentFault(ex);
        }
    }

    /**
     * @see IRbacAppSoap#getRoleGroupUsers
     */
    @Override
    public UserSoapList getRoleGroupUsers(String sessionId, String projectId, String roleId)
            throws IllegalArgumentFault, InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault, SystemFault {

        try {
            UserSessionKey sessionKey = new UserSessionKey(sessionId);
            ProjectKey projectKey = new ProjectKey(projectId);
            RoleKey roleKey = new RoleKey(roleId);
            // rm takes the project key before the role key, matching the SOAP parameter order
            // projectKeyId, roleKeyId.
            UserList list = rm.getRoleGroupUsers(sessionKey, projectKey, roleKey);
            return (UserSoapList) UserSoapListMarshaler.getInstance().rmiToSoap(list);
        }
        catch (KeyInstantiationException ex) {
            throw new IllegalArgumentFault(ex);
        }
    }
}
