/*
 * Exposes role-based access control through SOAP. Each public method takes a session id and checks
 * its required arguments and the caller's rights. It then calls the Rbac or SfMain server API and
 * turns the result into a SOAP type through a marshaler obtained from getInstance. Most methods
 * follow the same order: validateString on the required ids, then checkAndSaveSessionId, then
 * resolving ids to a ProjectPath or loading the RoleDO, then a permission check, then the server
 * call. The permission check usually splits by location. Project-group paths need project-group
 * ADMIN, roles of type "Project" are checked against their role key and creating project, and
 * other roles need the site-wide cluster permission. Each method catches checked server exceptions
 * and rethrows them as SOAP faults, so callers only see the declared fault types.
 */
package com.galroto.ce.soap50.webservices.rbac;

import com.galroto.ce.soap50.fault.IllegalArgumentFault;
import com.galroto.ce.soap50.fault.InvalidSessionFault;
import com.galroto.ce.soap50.fault.NoSuchObjectFault;
import com.galroto.ce.soap50.fault.ObjectAlreadyExistsFault;
import com.galroto.ce.soap50.fault.PermissionDeniedFault;
import com.galroto.ce.soap50.fault.SystemFault;
import com.galroto.ce.soap50.fault.VersionMismatchFault;
import com.galroto.ce.soap50.marshaling.SoapMarshaler;
import com.galroto.ce.soap50.types.SoapNamedValues;
import com.galroto.ce.soap50.webservices.WebService;
import com.galroto.ce.soap50.webservices.cemain.GroupSoapList;
import com.galroto.ce.soap50.webservices.cemain.GroupSoapListMarshaler;
import com.jalvinex.sf.common.access.rbac.OperationClusterConstants;
import com.galroto.ce.soap50.webservices.cemain.Project2SoapList;
import com.galroto.ce.soap50.webservices.cemain.Project2SoapListMarshaler;
import com.galroto.ce.soap50.webservices.cemain.User2SoapList;
import com.galroto.ce.soap50.webservices.cemain.User2SoapListMarshaler;
import com.galroto.ce.soap50.webservices.cemain.UserSoapList;
import com.galroto.ce.soap50.webservices.cemain.UserSoapListMarshaler;
import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.access.NoSuchOperationClusterException;
import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.common.util.StringUtil;
import com.jalvinex.sf.server.api.ClientSideApiStubFactory;
import com.jalvinex.sf.server.api.pluggable.PluggableComponents;
import com.jalvinex.sf.server.api.sfmain.SfMain;
import com.jalvinex.sf.server.services.access.rbac.CannotRequestRoleException;
import com.jalvinex.sf.server.services.access.rbac.DuplicateRoleRequestException;
import com.jalvinex.sf.server.services.access.rbac.InvalidResourceException;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.access.rbac.RoleGroupList;
import com.jalvinex.sf.server.services.access.rbac.RoleList;
import com.jalvinex.sf.server.services.access.rbac.RoleNotFoundException;
import com.jalvinex.sf.server.services.access.rbac.RoleNotRequestableException;
import com.jalvinex.sf.server.services.access.rbac.RolePathList;
import com.jalvinex.sf.server.services.access.rbac.RoleUserList;
import com.jalvinex.sf.server.services.application.NoSuchObjectTypeException;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;
import com.jalvinex.sf.server.services.core.ProjectList;
import com.jalvinex.sf.server.services.core.ProjectRow;
import com.jalvinex.sf.server.services.core.RoleRequestList;
import com.jalvinex.sf.server.services.core.VersionMismatchException;
import com.jalvinex.sf.server.services.group.GroupList;
import com.jalvinex.sf.server.services.group.GroupRow;
import com.jalvinex.sf.server.services.requestapproval.InvalidRequestStateException;
import com.jalvinex.sf.server.services.search.SearchQuerySyntaxException;
import com.jalvinex.sf.server.services.user.InvalidUsernameException;
import com.jalvinex.sf.server.services.user.NameAlreadyExistsException;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserRow;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GroupKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.PluggableLinkType;
import com.jalvinex.sf.server.types.ProjectGroupType;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ProjectType;
import com.jalvinex.sf.server.types.RepositoryKey;
import com.jalvinex.sf.server.types.RequestKey;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.RoleType;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Implements IRbacAppSoap on top of WebService. WebService supplies the session, path, permission
 * and validation helpers used throughout. The only instance state read here is the session key
 * that getSessionKey() returns after checkAndSaveSessionId has run for the current call.
 */
public class RbacAppSoap extends WebService implements IRbacAppSoap {

    /**
     * Used only to log a failed integrated-app lookup by link id before that failure is rethrown
     * as a fault.
     */
    private static final Logger smLogger = Logger.getLogger(RbacAppSoap.class);

    /**
     * The wildcard resource value stored when a cluster applies to every folder rather than one
     * folder path.
     */
    private static final String RESOURCE_STAR = "*";

    /**
     * Creates a project role and returns it with the caller's project id attached. Unlike
     * createRole2, it has no project-group branch: the CREATE_ROLE project check is the only check
     * applied.
     */
    public RoleSoapDO createRole(String sessionId, String projectId, String title,
            String description) throws InvalidSessionFault, PermissionDeniedFault, SystemFault,
            NoSuchObjectFault, ObjectAlreadyExistsFault, IllegalArgumentFault {
        // Arguments are validated before the session is checked, so a missing projectId or title
        // is reported as an argument fault even when the session id is also bad.
        validateString("projectId", projectId);
        validateString("title", title);
        checkAndSaveSessionId(sessionId);
        ProjectPath projectPath = getProjectPath(projectId);
        checkPermission(projectPath, ProjectType.CATEGORY_CREATE.CREATE_ROLE);
        try {
            RoleDO roleDO = getRbac().createRole(getSessionKey(), title, projectPath, description);
            // The marshaler's output does not carry the project id, so it is set from the
            // argument. The reply then echoes exactly the id the caller sent.
            RoleSoapDO roleSoapDO = (RoleSoapDO) RoleSoapDOMarshaler.getInstance().rmiToSoap(
                    roleDO);
            roleSoapDO.setProjectId(projectId);
            return roleSoapDO;
        } catch (ObjectAlreadyExistsException e) {
            throw new ObjectAlreadyExistsFault(e);
        }
    }

    /**
     * Creates a role in a project or project group and applies inheritance blocking and auto-grant
     * in three more server calls. It then reloads the role so the reply reflects those settings.
     */
    public Role2SoapDO createRole2(String sessionId, String projectOrProjectGroupId, String title,
            String description, boolean preventInheritance, boolean requestable, boolean autoGrant)
            throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault,
            ObjectAlreadyExistsFault, IllegalArgumentFault {
        validateString("projectId", projectOrProjectGroupId);
        validateString("title", title);
        checkAndSaveSessionId(sessionId);
        final ProjectPath projectPath = getProjectPath(projectOrProjectGroupId);
        // Roles created in a project group can be neither requestable nor auto-granted, so both
        // flags are forced off. Project-group ADMIN replaces the project CREATE_ROLE check here.
        if (projectPath.isProjectGroup()) {
            requestable = false;
            autoGrant = false;
            checkGeneralPermission(projectPath, ProjectGroupType.CATEGORY_ADMIN.ADMIN);
        } else {
            checkPermission(projectPath, ProjectType.CATEGORY_CREATE.CREATE_ROLE);
        }
        try {
            // The role must exist before its GUID can be passed to setBlockRecurse and
            // makeRoleAutoGranted. For that reason the create call comes first and the other
            // writes follow in this order.
            RoleDO roleDO = getRbac().createRole(getSessionKey(), title, projectPath, description,
                    requestable);
            getRbac().setBlockRecurse(getSessionKey(), roleDO.key().getGuid(),
                    preventInheritance);
            // The ProjectKey is built from the raw id argument, not from the resolved ProjectPath.
            // For a project group it therefore receives the group's id together with autoGrant
            // forced to false.
            getRbac().makeRoleAutoGranted(getSessionKey(), roleDO.key().getGuid(),
                    new ProjectKey(projectOrProjectGroupId), autoGrant);
            // Re-reading the role picks up the block-recurse and auto-grant changes made after
            // creation. The RoleDO returned by createRole predates them.
            roleDO = getRbac().getRole(getSessionKey(), roleDO.key());
            Role2SoapDO roleSoapDO = (Role2SoapDO) Role2SoapDOMarshaler.getInstance(
                    getSessionKey()).rmiToSoap(roleDO);
            return roleSoapDO;
        } catch (ObjectAlreadyExistsException e) {
            throw new ObjectAlreadyExistsFault(e);
        } catch (RoleNotFoundException e) {
            throw new NoSuchObjectFault(e);
        } catch (RoleNotRequestableException e) {
            // A role that the server refuses to make requestable is reported as a bad argument
            // rather than a system error.
            throw new IllegalArgumentFault(e);
        }
    }

    /**
     * Creates a site-wide role, which needs the site-wide role CREATE permission and no project.
     * The title is not validated here and is passed straight to the server.
     */
    public Role2SoapDO createSiteWideRole(String sessionId, String title, String description,
            boolean preventInheritance) throws InvalidSessionFault, PermissionDeniedFault,
            SystemFault, NoSuchObjectFault, ObjectAlreadyExistsFault, IllegalArgumentFault {
        checkAndSaveSessionId(sessionId);
        checkSiteWidePermission(RoleType.CATEGORY_CREATE.CREATE);
        RoleDO roleDO = null;
        try {
            // createSiteWideRole takes no requestable flag. Only inheritance blocking is set
            // afterwards, then the role is reloaded so the reply shows it.
            roleDO = getRbac().createSiteWideRole(getSessionKey(), title, description);
            getRbac().setBlockRecurse(getSessionKey(), roleDO.key().getGuid(),
                    preventInheritance);
            roleDO = getRbac().getRole(getSessionKey(), roleDO.key());
            Role2SoapDO roleSoapDO = (Role2SoapDO) Role2SoapDOMarshaler.getInstance(
                    getSessionKey()).rmiToSoap(roleDO);
            return roleSoapDO;
        } catch (ObjectAlreadyExistsException e) {
            throw new ObjectAlreadyExistsFault(e);
        } catch (RoleNotFoundException e) {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * Same flow as createSiteWideRole, but for a global role. The requestable flag is passed
     * through to the server on creation.
     */
    public Role2SoapDO createGlobalRole(String sessionId, String title, String description,
            boolean preventInheritance, boolean requestable) throws InvalidSessionFault,
            PermissionDeniedFault, SystemFault, NoSuchObjectFault, ObjectAlreadyExistsFault,
            IllegalArgumentFault {
        checkAndSaveSessionId(sessionId);
        checkSiteWidePermission(RoleType.CATEGORY_CREATE.CREATE);
        RoleDO roleDO = null;
        try {
            roleDO = getRbac().createGlobalRole(getSessionKey(), title, description, requestable);
            getRbac().setBlockRecurse(getSessionKey(), roleDO.key().getGuid(),
                    preventInheritance);
            roleDO = getRbac().getRole(getSessionKey(), roleDO.key());
            Role2SoapDO roleSoapDO = (Role2SoapDO) Role2SoapDOMarshaler.getInstance(
                    getSessionKey()).rmiToSoap(roleDO);
            return roleSoapDO;
        } catch (ObjectAlreadyExistsException e) {
            throw new ObjectAlreadyExistsFault(e);
        } catch (RoleNotFoundException e) {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * Saves edited role data from the SOAP object and then reapplies its block-recurse flag. The
     * permission needed depends on where the role was created.
     */
    public void setRoleData(String sessionId, Role2SoapDO roleData) throws InvalidSessionFault,
            VersionMismatchFault, PermissionDeniedFault, IllegalArgumentFault, NoSuchObjectFault,
            SystemFault {
        checkAndSaveSessionId(sessionId);
        // Project-group ADMIN is required only when the created-in id is non-empty and names a
        // project group. An empty id or a normal project id falls to the site-wide role EDIT
        // check. For example, a project-group id takes the first branch; an empty string takes the
        // second.
        if (!(StringUtil.isEmptyContents(roleData.getCreatedInProjectId())
                || !isProjectGroup(roleData.getCreatedInProjectId()))) {
            checkGeneralPermission(getProjectPath(roleData.getCreatedInProjectId()),
                    ProjectGroupType.CATEGORY_ADMIN.ADMIN);
        } else {
            checkSiteWidePermission(RoleType.CATEGORY_EDIT.EDIT);
        }
        try {
            // The SOAP object is converted to a RoleDO before saving. The block-recurse flag is
            // then taken from that converted object, not from the role stored on the server.
            RoleDO roleRmiData = (RoleDO) Role2SoapDOMarshaler.getInstance(getSessionKey())
                    .soapToRmi(roleData);
            getRbac().saveRole(getSessionKey(), roleRmiData);
            getRbac().setBlockRecurse(getSessionKey(), roleRmiData.key().getGuid(),
                    roleRmiData.getBlockRecurse());
        } catch (RoleNotFoundException e) {
            throw new NoSuchObjectFault(e);
        } catch (VersionMismatchException e) {
            throw new VersionMismatchFault(e);
        } catch (NameAlreadyExistsException e) {
            throw new IllegalArgumentFault(e);
        } catch (RoleNotRequestableException e) {
            throw new IllegalArgumentFault(e);
        }
    }

    /**
     * Picks the check by the role's type string. A role of type "Project" is checked against its
     * own key within its creating project; any other type string, for example "Site" or "Global",
     * goes to the site-wide cluster check.
     */
    private void checkPermissionBasedOnSideWideOrProjectRole(RoleDO role, Operation operation)
            throws InvalidSessionFault, SystemFault, PermissionDeniedFault {
        if (role.getRoleType().equals("Project")) {
            checkPermission(role.key(), operation, role.getCreatedInProject());
        } else {
            checkSiteWideRolePermission(operation);
        }
    }

    /**
     * Check site wide permission.
     * 
     * @param operation
     * @throws InvalidSessionFault
     * @throws PermissionDeniedFault
     */
    private void checkSiteWideRolePermission(Operation operation)
            throws PermissionDeniedFault, InvalidSessionFault {
        // Asks SfMain whether the current user holds the operation in the site-wide cluster. A
        // false answer becomes a PermissionDeniedFault that names the operation.
        try {
            if (!getSfMain()
                    .hasPermissionInSiteWideCluster(getSessionKey(), getUserName(), operation)) {
                throw new PermissionDeniedFault("Permission denied " + operation);
            }
        } catch (InvalidUsernameException e) {
            // An unknown user name for this session is reported as an invalid session, with the
            // session key's text as the message.
            throw new InvalidSessionFault(getSessionKey().toString());
        }
    }

    /**
     * Deletes a role after checking rights against where the role was created. The role is loaded
     * first because that location is only known from the RoleDO.
     */
    public void deleteRole(String sessionId, String roleId) throws InvalidSessionFault,
            PermissionDeniedFault, NoSuchObjectFault, SystemFault {
        checkAndSaveSessionId(sessionId);

        try {
            final RoleDO role = getRbac().getRole(getSessionKey(), new RoleKey(roleId));
            final ProjectPath roleCreatedInProjectPath = role.getCreatedInProject();
            // Roles created in a project group need project-group ADMIN. Every other role goes
            // through the type-based helper with the DELETE operation.
            if (roleCreatedInProjectPath.isProjectGroup()) {
                checkGeneralPermission(roleCreatedInProjectPath,
                        ProjectGroupType.CATEGORY_ADMIN.ADMIN);
            } else {
                checkPermissionBasedOnSideWideOrProjectRole(role,
                        RoleType.CATEGORY_DELETE.DELETE);
            }
            getRbac().deleteRole(getSessionKey(), role.key());
        } catch (RoleNotFoundException e) {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * Grants an operation cluster to a role, optionally limited to one folder. The cluster name is
     * checked here before the role is loaded and checked again in constructResource.
     */
    public void addCluster(String sessionId, String roleId, String operationCluster,
            String folderId) throws InvalidSessionFault, PermissionDeniedFault, SystemFault,
            NoSuchObjectFault, ObjectAlreadyExistsFault, IllegalArgumentFault {
        validateString("roleId", roleId);
        validateString("operationCluster", operationCluster);
        checkAndSaveSessionId(sessionId);

        // An unknown cluster name fails before any server lookup, so no role or folder is loaded
        // for it.
        if (!OperationClusterConstants.isValidClusterName(operationCluster)) {
            throw new IllegalArgumentFault("Illegal operation cluster: " + operationCluster);
        }

        try {
            final RoleDO role = getRbac().getRole(getSessionKey(), new RoleKey(roleId));
            final ProjectPath roleCreatedInProjectPath = role.getCreatedInProject();
            // The same three-way permission choice as deleteRole, here with the ADD_OPERATION edit
            // right.
            if (roleCreatedInProjectPath.isProjectGroup()) {
                checkGeneralPermission(roleCreatedInProjectPath,
                        ProjectGroupType.CATEGORY_ADMIN.ADMIN);
            } else {
                checkPermissionBasedOnSideWideOrProjectRole(role,
                        RoleType.CATEGORY_EDIT.ADD_OPERATION);
            }
            // The resource is built only after the permission check passes. A folder id is
            // therefore resolved only for callers allowed to edit the role.
            Resource resource = constructResource(operationCluster, folderId);
            getRbac().addCluster(getSessionKey(), role.key(), operationCluster, resource);
        } catch (RoleNotFoundException e) {
            throw new NoSuchObjectFault(e);
        } catch (InvalidResourceException e) {
            throw new IllegalArgumentFault(e);
        } catch (ObjectAlreadyExistsException e) {
            throw new ObjectAlreadyExistsFault(e);
        } catch (NoSuchOperationClusterException e) {
            throw new IllegalArgumentFault(e);
        }
    }

    /**
     * Removes a cluster grant from a role. There is no up-front cluster-name check here, so an
     * unknown name is first rejected inside constructResource after the permission check.
     */
    public void removeCluster(String sessionId, String roleId, String operationCluster,
            String folderId) throws InvalidSessionFault, IllegalArgumentFault, PermissionDeniedFault,
            NoSuchObjectFault, SystemFault {
        validateString("roleId", roleId);
        validateString("operationCluster", operationCluster);
        checkAndSaveSessionId(sessionId);

        try {
            final RoleDO role = getRbac().getRole(getSessionKey(), new RoleKey(roleId));
            final ProjectPath roleCreatedInProjectPath = role.getCreatedInProject();
            if (roleCreatedInProjectPath.isProjectGroup()) {
                checkGeneralPermission(roleCreatedInProjectPath,
                        ProjectGroupType.CATEGORY_ADMIN.ADMIN);
            } else {
                checkPermissionBasedOnSideWideOrProjectRole(role,
                        RoleType.CATEGORY_EDIT.REMOVE_OPERATION);
            }
            Resource resource = constructResource(operationCluster, folderId);
            // The resource passed here must be built the same way as in addCluster, or the server
            // will not match the grant being removed.
            getRbac().removeCluster(getSessionKey(), role.key(), operationCluster, resource);
        } catch (RoleNotFoundException e) {
            throw new NoSuchObjectFault(e);
        } catch (NoSuchOperationClusterException e) {
            throw new IllegalArgumentFault(e);
        } catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * Turns a cluster name and an optional folder id into the Resource the server stores with a
     * cluster grant. It throws IllegalArgumentFault for a bad combination and NoSuchObjectFault
     * when the folder cannot be resolved.
     */
    private Resource constructResource(String operationCluster, String folderId)
            throws IllegalArgumentFault, NoSuchObjectFault, InvalidSessionFault {
        String resourceValue;
        // isSpecified is true only for a non-null, non-empty folder id. It decides both the
        // resource value and the second argument to getClusterResource.
        final boolean isSpecified = folderId != null && folderId.length() != 0;
        // For a star-star cluster, the code throws when folderId is null or non-empty, so only an
        // empty string passes. The value is then always the wildcard.
        if (OperationClusterConstants.isStarStarCluster(operationCluster)) {
            if (folderId == null || folderId.length() != 0) {
                throw new IllegalArgumentFault("folderId", "must be empty");
            }
            resourceValue = RESOURCE_STAR;
        } else {
            // For other clusters, a folder id is resolved to its folder path string. For example,
            // a known folder id gives that folder's path, while null or "" gives "*".
            if (isSpecified) {
                FolderPath path = getFolderPath(folderId);
                resourceValue = path.getFolderPathString();
            } else {
                resourceValue = RESOURCE_STAR;
            }
        }
        // The cluster name is checked once more here, because removeCluster reaches this method
        // without validating it first.
        if (OperationClusterConstants.isValidClusterName(operationCluster)) {
            return new Resource(OperationClusterConstants.getClusterResource(operationCluster,
                    isSpecified), resourceValue);
        } else {
            throw new IllegalArgumentFault("Illegal operation cluster: " + operationCluster);
        }
    }

    /**
     * Lists the clusters granted to a role, after checking VIEW rights chosen by where the role
     * was created.
     */
    public RoleClusterSoapList listClusters(String sessionId, String roleId)
            throws InvalidSessionFault, IllegalArgumentFault, PermissionDeniedFault,
            NoSuchObjectFault, SystemFault {
        validateString("roleId", roleId);
        checkAndSaveSessionId(sessionId);

        try {
            final RoleDO role = getRbac().getRole(getSessionKey(), new RoleKey(roleId));
            final ProjectPath roleCreatedInProjectPath = role.getCreatedInProject();
            if (roleCreatedInProjectPath.isProjectGroup()) {
                checkGeneralPermission(roleCreatedInProjectPath,
                        ProjectGroupType.CATEGORY_ADMIN.ADMIN);
            } else {
                checkPermissionBasedOnSideWideOrProjectRole(role, RoleType.CATEGORY_VIEW.VIEW);
            }

            // The server returns a map of the role's clusters. The marshaler is given the session
            // and the creating project, because it needs both to build the SOAP list.
            Map clusterMap = getRbac().listClusters(getSessionKey(), role.key());
            SoapMarshaler marshaler = RoleClusterSoapListMarshaler.getInstance(getSessionKey(),
                    role.getCreatedInProject());
            return (RoleClusterSoapList) marshaler.rmiToSoap(clusterMap);
        } catch (RoleNotFoundException e) {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * Adds a user to a role inside the project where the role was created. There is no
     * project-group branch here, so the type-based helper alone decides the check.
     */
    public void addUser(String sessionId, String roleId, String username)
            throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault,
            ObjectAlreadyExistsFault, IllegalArgumentFault {
        validateString("roleId", roleId);
        validateString("username", username);
        checkAndSaveSessionId(sessionId);
        try {
            final RoleDO role = getRbac().getRole(getSessionKey(), new RoleKey(roleId));
            checkPermissionBasedOnSideWideOrProjectRole(role, RoleType.CATEGORY_EDIT.ADD_USER);

            // The role's own creating project is the scope of the membership. Callers cannot
            // choose another project through this method.
            getRbac().addUser(getSessionKey(), username, role.key(), role.getCreatedInProject());
        } catch (RoleNotFoundException e) {
            throw new NoSuchObjectFault(e);
        } catch (InvalidUsernameException e) {
            throw new IllegalArgumentFault(e);
        } catch (ObjectAlreadyExistsException e) {
            throw new ObjectAlreadyExistsFault(e);
        }
    }

    /**
     * Grants several roles to several users in one normal project. The caller needs project ADMIN,
     * and nothing is sent to the server when the built map is empty.
     */
    public void grantRolesToMembers(String sessionId, UserRolesSoapDO[] userRolesSoapDOs,
            String projectId) throws InvalidSessionFault, PermissionDeniedFault, SystemFault,
            NoSuchObjectFault, ObjectAlreadyExistsFault, IllegalArgumentFault {
        validateString("projectId", projectId);
        checkAndSaveSessionId(sessionId);
        // Rejects project ids that are not normal projects before anything is resolved or checked.
        assertNormalProject(projectId);
        try {
            final ProjectPath projectPath = getProjectPath(projectId);
            checkPermission(projectPath, ProjectType.CATEGORY_ADMIN.ADMIN);
            // Builds a map from user name to role id array. Usernames and role ids are validated
            // while it is built, after the permission check.
            Map userRolesMap = getUserRolesMap(userRolesSoapDOs);

            // An empty input array, or one whose entries all have no role ids, yields an empty
            // map. In that case the server is not called.
            if (!userRolesMap.keySet().isEmpty()) {
                getRbac().addUserRoles(getSessionKey(), userRolesMap, projectPath);
            }
        } catch (RoleNotFoundException e) {
            throw new NoSuchObjectFault(e);
        } catch (InvalidUsernameException e) {
            throw new IllegalArgumentFault(e);
        } catch (ObjectAlreadyExistsException e) {
            throw new ObjectAlreadyExistsFault(e);
        }

    }

    /**
     * Collects each entry's user name and role ids into a HashMap keyed by user name. Every
     * entry's user name is validated, and each non-empty role id array is validated too.
     */
    private Map getUserRolesMap(UserRolesSoapDO[] userRolesSoapDOs) throws IllegalArgumentFault {
        Map userRolesMap = new HashMap();
        UserRolesSoapDO userRolesSoapDO = null;
        for (int i = 0; i < userRolesSoapDOs.length; i++) {
            userRolesSoapDO = userRolesSoapDOs[i];
            validateString("userName", userRolesSoapDO.getUserName());
            // Only entries with at least one role id are put in the map. Entries with null or
            // empty role arrays are left out.
            if (userRolesSoapDO.getRoleIds() != null && userRolesSoapDO.getRoleIds().length > 0) {
                validateStringArray("role", userRolesSoapDO.getRoleIds());
                // A user name that appears twice keeps only the later entry's roles. For example,
                // [u1:{r1}, u1:{r2}] produces {u1 -> {r2}}.
                userRolesMap.put(userRolesSoapDO.getUserName(), userRolesSoapDO.getRoleIds());
            } else {
                new IllegalArgumentFault("roles");

            }
        }
        return userRolesMap;

    }

    /**
     * Removes a user from a role within the role's creating project. Global roles are rejected
     * outright.
     */
    public void removeUser(String sessionId, String roleId, String username)
            throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault,
            IllegalArgumentFault {
        validateString("roleId", roleId);
        validateString("username", username);
        checkAndSaveSessionId(sessionId);
        try {
            final RoleDO role = getRbac().getRole(getSessionKey(), new RoleKey(roleId));

            // The "Global" check comes before any permission check, so callers learn about an
            // inapplicable role even without edit rights.
            if (role.getRoleType().equals("Global")) {
                throw new IllegalArgumentFault(
                        "removeUser is not applicable for Global Roles.");
            }
            if (role.getCreatedInProject().isProjectGroup()) {
                checkGeneralPermission(role.getCreatedInProject(),
                        ProjectGroupType.CATEGORY_ADMIN.ADMIN);
            } else {
                checkPermissionBasedOnSideWideOrProjectRole(role, RoleType.CATEGORY_EDIT.REMOVE_USER);
            }

            // As in addUser, the membership is removed in the role's creating project, not in a
            // caller-chosen one.
            getRbac().removeUser(getSessionKey(), username, role.key(), role.getCreatedInProject());
        } catch (RoleNotFoundException e) {
            throw new NoSuchObjectFault(e);
        } catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * Revokes role sets from users in one normal project. It uses the same map building and the
     * same empty-map skip as grantRolesToMembers.
     */
    public void revokeRolesFromMembers(String sessionId, UserRolesSoapDO[] userRolesSoapDOs,
            String projectId) throws InvalidSessionFault, PermissionDeniedFault, SystemFault,
            NoSuchObjectFault, IllegalArgumentFault {
        validateString("projectId", projectId);
        checkAndSaveSessionId(sessionId);
        assertNormalProject(projectId);
        try {
            final ProjectPath projectPath = getProjectPath(projectId);
            checkPermission(projectPath, ProjectType.CATEGORY_ADMIN.ADMIN);
            Map userRolesMap = getUserRolesMap(userRolesSoapDOs);

            if (!userRolesMap.keySet().isEmpty()) {
                getRbac().removeUserRoles(getSessionKey(), userRolesMap, projectPath);
            }
        } catch (RoleNotFoundException e) {
            throw new NoSuchObjectFault(e);
        } catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * Adds the user to role.
     * 
     * @param sessionId
     *            Session id
     * @param roleId
     *            Role Id
     * @param username
     *            username
     * @param projectOrProjectGroupId
     *            Project or Project Group Id
     * @throws InvalidSessionFault
     *             Invalid session id
     * @throws PermissionDeniedFault
     *             If user is not authorized
     * @throws SystemFault
     *             System Error
     * @throws NoSuchObjectFault
     *             If one of the objects could not be found
     * @throws ObjectAlreadyExistsFault
     *             If user is already in the role
     * @throws IllegalArgumentFault
     *             If wrong parameters are passed
     */
    public void addUser2(String sessionId, String roleId, String username,
            String projectOrProjectGroupId) throws InvalidSessionFault, PermissionDeniedFault,
            SystemFault, NoSuchObjectFault, ObjectAlreadyExistsFault, IllegalArgumentFault {
        // The project or project group is validated here because, unlike addUser, the membership
        // scope comes from this argument.
        validateString("roleId", roleId);
        validateString("username", username);
        validateString("projectOrProjectGroupId", projectOrProjectGroupId);
        checkAndSaveSessionId(sessionId);
        try {
            final RoleDO role = getRbac().getRole(getSessionKey(), new RoleKey(roleId));
            // Site-wide roles cannot be scoped to a project, so they are refused before any
            // permission check. This compares getType(), while other methods compare
            // getRoleType().
            if (role.getType().equals("Site")) {
                throw new IllegalArgumentFault("Site wide roles not supported.");
            }

            // The rights are checked against the target project or group, not the role's creating
            // project, whenever that target is a project group.
            final ProjectPath projectPath = getProjectPath(projectOrProjectGroupId);
            if (projectPath.isProjectGroup()) {
                checkGeneralPermission(projectPath, ProjectGroupType.CATEGORY_ADMIN.ADMIN);
            } else {
                checkPermissionBasedOnSideWideOrProjectRole(role, RoleType.CATEGORY_EDIT.ADD_USER);
            }

            // The path is resolved a second time from the same id. The membership is scoped to the
            // target project or group.
            getRbac().addUser(getSessionKey(), username, role.key(),
                    getProjectPath(projectOrProjectGroupId));
        } catch (RoleNotFoundException e) {
            throw new NoSuchObjectFault(e);
        } catch (InvalidUsernameException e) {
            throw new IllegalArgumentFault(e);
        } catch (ObjectAlreadyExistsException e) {
            throw new ObjectAlreadyExistsFault(e);
        }
    }

    /**
     * Removes the user from a role.
     * 
     * @param sessionId
     *            Session id
     * @param roleId
     *            Role Id
     * @param username
     *            username
     * @param projectOrProjectGroupId
     *            Project or Project Group Id
     * @throws InvalidSessionFault
     *             Invalid session id
     * @throws PermissionDeniedFault
     *             If user is not authorized
     * @throws SystemFault
     *             System Error
     * @throws NoSuchObjectFault
     *             If objects couldn't be found
     * @throws IllegalArgumentFault
     *             If wrong parameters are passed
     */
    public void removeUser2(String sessionId, String roleId, String username,
            String projectOrProjectGroupId) throws InvalidSessionFault, PermissionDeniedFault,
            SystemFault, NoSuchObjectFault, IllegalArgumentFault {
        validateString("roleId", roleId);
        validateString("username", username);
        validateString("projectOrProjectGroupId", projectOrProjectGroupId);
        checkAndSaveSessionId(sessionId);
        try {
            // Unlike addUser2, there is no rejection of site-wide roles before the permission
            // checks and removal.
            final RoleDO role = getRbac().getRole(getSessionKey(), new RoleKey(roleId));
            final ProjectPath projectPath = getProjectPath(projectOrProjectGroupId);
            if (projectPath.isProjectGroup()) {
                checkGeneralPermission(projectPath, ProjectGroupType.CATEGORY_ADMIN.ADMIN);
            } else {
                checkPermissionBasedOnSideWideOrProjectRole(role, RoleType.CATEGORY_EDIT.REMOVE_USER);
            }

            getRbac().removeUser(getSessionKey(), username, role.key(),
                    getProjectPath(projectOrProjectGroupId));
        } catch (RoleNotFoundException e) {
            throw new NoSuchObjectFault(e);
        } catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * Adds a group to a role.
     * 
     * @param sessionId
     *            Session Id
     * @param groupId
     *            Group Id
     * @param roleId
     *            Role Id
     * @param projectOrProjectGroupId
     *            Project or Project Group Id
     * @throws InvalidSessionFault
     *             Invalid Session Id
     * @throws PermissionDeniedFault
     *             If user is not authorized
     * @throws SystemFault
     *             System Error
     * @throws NoSuchObjectFault
     *             If one of the objects could be found
     * @throws ObjectAlreadyExistsFault
     *             If object already exists
     * @throws IllegalArgumentFault
     *             If illegal arguments are passed
     */
    public void addGroup(String sessionId, String groupId, String roleId,
            String projectOrProjectGroupId) throws IllegalArgumentFault, InvalidSessionFault,
            PermissionDeniedFault, SystemFault, NoSuchObjectFault, ObjectAlreadyExistsFault {
        // A project-group target needs project-group ADMIN; otherwise the type-based helper checks
        // role ADMIN.
        validateString("groupId", groupId);
        validateString("roleId", roleId);
        validateString("projectId", projectOrProjectGroupId);
        checkAndSaveSessionId(sessionId);
        // The path is resolved before the role is loaded, so an unknown project id fails before
        // the role lookup.
        final ProjectPath projectPath = getProjectPath(projectOrProjectGroupId);
        try {
            RoleDO role = getRbac().getRole(getSessionKey(), new RoleKey(roleId));
            if (projectPath.isProjectGroup()) {
                checkGeneralPermission(projectPath, ProjectGroupType.CATEGORY_ADMIN.ADMIN);
            } else {
                checkPermissionBasedOnSideWideOrProjectRole(role, RoleType.CATEGORY_ADMIN.ADMIN);
            }
            // The group is attached to the role within the target project or group.
            getRbac().addGroup(getSessionKey(), new GroupKey(groupId), role.key(), projectPath);
        } catch (RoleNotFoundException e) {
            throw new NoSuchObjectFault(e);
        } catch (ObjectAlreadyExistsException e) {
            throw new ObjectAlreadyExistsFault(e);
        }
    }

    /**
     * Removes a group from a role.
     * 
     * @param sessionId
     *            Session Id
     * @param groupId
     *            Group Id
     * @param roleId
     *            Role Id
     * @param projectOrProjectGroupId
     *            Project or Project Group Id
     * @throws InvalidSessionFault
     *             Invalid Session Id
     * @throws PermissionDeniedFault
     *             If user is not authorized
     * @throws SystemFault
     *             System Error
     * @throws NoSuchObjectFault
     *             If one of the objects could not be found
     * @throws IllegalArgumentFault
     *             If illegal parameters are passed
     */
    public void removeGroup(String sessionId, String groupId, String roleId,
            String projectOrProjectGroupId) throws IllegalArgumentFault, InvalidSessionFault,
            NoSuchObjectFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault {
        // The same flow as addGroup. For a normal project it checks role ADMIN directly against
        // the role key and its creating project, whatever the role's type.
        validateString("groupId", groupId);
        validateString("roleId", roleId);
        validateString("projectId", projectOrProjectGroupId);
        checkAndSaveSessionId(sessionId);
        final ProjectPath projectPath = getProjectPath(projectOrProjectGroupId);
        try {
            final RoleDO role = getRbac().getRole(getSessionKey(), new RoleKey(roleId));
            if (projectPath.isProjectGroup()) {
                checkGeneralPermission(projectPath, ProjectGroupType.CATEGORY_ADMIN.ADMIN);
            } else {
                checkPermission(role.key(), RoleType.CATEGORY_ADMIN.ADMIN,
                        role.getCreatedInProject());
            }
            getRbac().removeGroup(getSessionKey(), new GroupKey(groupId), role.key(), projectPath);
        } catch (RoleNotFoundException e) {
            throw new NoSuchObjectFault(e);
        } catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * Returns a role list where role has the given projectId as created in
     * project id.
     * 
     * @param sessionId
     *            Session Id
     * @param projectOrProjectGroupId
     *            Project or Project Group Id
     * @return Role list
     * @throws InvalidSessionFault
     *             Invalid Session Id
     * @throws PermissionDeniedFault
     *             Insufficient Permissions
     * @throws SystemFault
     *             System Error
     * @throws NoSuchObjectFault
     *             No Such Object
     * @throws ObjectAlreadyExistsFault
     *             Object Already exists
     * @throws IllegalArgumentFault
     *             If wrong (null) parameters are passed
     */
    public RoleSoapList getRoleList(String sessionId, String projectOrProjectGroupId)
            throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault,
            ObjectAlreadyExistsFault, IllegalArgumentFault {
        // The check depends on the path. A project group needs its ADMIN; the top projects branch
        // needs the site-wide role LIST; any other project needs project ADMIN.
        validateString("projectId", projectOrProjectGroupId);
        checkAndSaveSessionId(sessionId);
        final ProjectPath projectPath = getProjectPath(projectOrProjectGroupId);
        if (projectPath.isProjectGroup()) {
            checkGeneralPermission(projectPath, ProjectGroupType.CATEGORY_ADMIN.ADMIN);
        } else {
            if (projectPath.equals(ProjectPath.PROJECTS_BRANCH)) {
                checkSiteWidePermission(RoleType.CATEGORY_VIEW.LIST);
            } else {
                checkPermission(projectPath, ProjectType.CATEGORY_ADMIN.ADMIN);
            }
        }
        // The false argument is passed to the server unchanged. The server's list is marshaled as
        // the older RoleSoapList type.
        final RoleList roleList = getRbac().listRolesByProject(getSessionKey(), projectPath, false);
        return (RoleSoapList) RoleSoapListMarshaler.getInstance().rmiToSoap(roleList);
    }

    /**
     * Lists roles inherited by a project. There is no project-group branch, so a project-group id
     * goes through the project ADMIN check.
     */
    public Role2SoapList getInheritedRoleList(String sessionId, String projectId)
            throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault,
            IllegalArgumentFault {
        validateString("projectId", projectId);
        checkAndSaveSessionId(sessionId);
        final ProjectPath projectPath = getProjectPath(projectId);
        if (projectPath.equals(ProjectPath.PROJECTS_BRANCH)) {
            checkSiteWidePermission(RoleType.CATEGORY_VIEW.LIST);
        } else {
            checkPermission(projectPath, ProjectType.CATEGORY_ADMIN.ADMIN);
        }
        final RoleList roleList = getRbac().listInheritedRolesByProject(getSessionKey(),
                projectPath);
        return (Role2SoapList) Role2SoapListMarshaler.getInstance().rmiToSoap(roleList);
    }

    /**
     * Returns the list of users for a role.
     * 
     * @param sessionId
     *            Session Id
     * @param roleId
     *            Role Id
     * @return List of users
     * @throws IllegalArgumentFault
     *             If wrong (null) data is passed
     * @throws InvalidSessionFault
     *             Invalid Session Id
     * @throws PermissionDeniedFault
     *             If user is not authorized
     */
    public UserSoapList getRoleMemberList(String sessionId, String roleId)
            throws IllegalArgumentFault, InvalidSessionFault, PermissionDeniedFault,
            NoSuchObjectFault, SystemFault {
        validateString("roleId", roleId);
        checkAndSaveSessionId(sessionId);

        try {
            // Loads the role only to decide the check. The users are fetched afterwards with a
            // fresh RoleKey, outside the try.
            RoleDO role = getRbac().getRole(getSessionKey(), new RoleKey(roleId));
            final ProjectPath roleCreatedInProjectPath = role.getCreatedInProject();
            // Global roles have no member list here, so they are refused before any permission
            // check.
            if (role.getRoleType().equals("Global")) {
                throw new IllegalArgumentFault(
                        "getRoleMemberList is not applicable for Global Roles");
            }
            if (roleCreatedInProjectPath.isProjectGroup()) {
                checkGeneralPermission(roleCreatedInProjectPath,
                        ProjectGroupType.CATEGORY_ADMIN.ADMIN);
            } else {
                checkPermissionBasedOnSideWideOrProjectRole(role, RoleType.CATEGORY_VIEW.VIEW);
            }

        } catch (RoleNotFoundException e) {
            // A missing role is reported with the raw role id as the fault message.
            throw new NoSuchObjectFault(roleId);
        }

        final RoleUserList users = getRbac().getUsers(getSessionKey(), new RoleKey(roleId));
        return (UserSoapList) UserSoapListMarshaler.getInstance().rmiToSoap(users);
    }

    /**
     * Returns the members in the richer User2 format. It always requires project ADMIN on the
     * role's creating project, whatever the role's type.
     */
    public User2SoapList getRoleMemberList2(String sessionId, String roleId)
            throws IllegalArgumentFault, InvalidSessionFault, PermissionDeniedFault,
            NoSuchObjectFault, SystemFault {
        validateString("roleId", roleId);
        checkAndSaveSessionId(sessionId);

        try {
            RoleDO role = getRbac().getRole(getSessionKey(), new RoleKey(roleId));
            final ProjectPath projectPath = role.getCreatedInProject();
            checkPermission(projectPath, ProjectType.CATEGORY_ADMIN.ADMIN);

        } catch (RoleNotFoundException e) {
            throw new NoSuchObjectFault(roleId);
        }

        final RoleUserList users = getRbac().getUsers(getSessionKey(), new RoleKey(roleId));
        return (User2SoapList) User2SoapListMarshaler.getInstance().rmiToSoap(users);
    }

    public UserSoapList getRoleMemberList2(String sessionId, String roleId,
            String projectOrProjectGroupId) throws IllegalArgumentFault, InvalidSessionFault,
            PermissionDeniedFault, NoSuchObjectFault, SystemFault {

        validateString("roleId", roleId);
        checkAndSaveSessionId(sessionId);
        RoleUserList list = null;
        SfMain sfMain = getSfMain();
        try {
            // Resolving the path and running the checks inside this try lets a
            // PermissionDeniedFault from either branch reach the fallback catch below.
            final ProjectPath projectPath = getProjectPath(projectOrProjectGroupId);
            if (projectPath.isProjectGroup()) {
                checkGeneralPermission(projectPath, ProjectGroupType.CATEGORY_ADMIN.ADMIN);
            } else {
                RoleDO role = getRbac().getRole(getSessionKey(), new RoleKey(roleId));
                checkPermissionBasedOnSideWideOrProjectRole(role, RoleType.CATEGORY_VIEW.VIEW);
            }
            // The two null arguments are passed unchanged. The users are limited to the given
            // project or group.
            list = getRbac().getUsers(getSessionKey(), new RoleKey(roleId),
                    getProjectPath(projectOrProjectGroupId), null, null);

        } catch (RoleNotFoundException e) {
            throw new NoSuchObjectFault(roleId);
        } catch (SearchQuerySyntaxException e) {
            throw new SystemFault(e);
        } catch (PermissionDeniedFault pe) {
            if (!sfMain.hasGeneralPermissionIgnoringLicense(getSessionKey(),
                    getProjectPath(projectOrProjectGroupId), RoleType.CATEGORY_VIEW.VIEW)) {
                throw new PermissionDeniedFault("Permission Denied");
            }
        }
        return (UserSoapList) UserSoapListMarshaler.getInstance().rmiToSoap(list);
    }

    public UserSoapList getRoleMemberListForProject(String sessionId, String roleId,
            String projectId) throws IllegalArgumentFault, InvalidSessionFault,
            PermissionDeniedFault, NoSuchObjectFault, SystemFault {

        validateString("roleId", roleId);
        checkAndSaveSessionId(sessionId);
        // Project-group ids are refused here with a message that points to getRoleMemberList2 with
        // three arguments.
        if (isProjectGroup(projectId)) {
            throw new IllegalArgumentFault(projectId
                    + " is a project group's id. Please use "
                    + "getRoleMemberList2(String, String, String) instead.");
        }
        SfMain sfMain = getSfMain();
        UserList userList = null;
        try {
            RoleDO role = getRbac().getRole(getSessionKey(), new RoleKey(roleId));
            checkPermissionBasedOnSideWideOrProjectRole(role, RoleType.CATEGORY_VIEW.VIEW);
        } catch (RoleNotFoundException e) {
            throw new NoSuchObjectFault(roleId);
        } catch (PermissionDeniedFault pe) {
            if (!sfMain.hasGeneralPermissionIgnoringLicense(getSessionKey(), getProjectPath(
                    projectId), RoleType.CATEGORY_VIEW.VIEW)) {
                throw new PermissionDeniedFault("Permission Denied");
            }
        }
        RoleUserList users = null;
        try {
            // Members are listed within the given project. A search-query syntax error from the
            // server is reported as a system fault.
            users = getRbac().getUsers(getSessionKey(), new RoleKey(roleId),
                    getProjectPath(projectId), null, null);
        } catch (SearchQuerySyntaxException e) {
            throw new SystemFault(e);
        }
        return (UserSoapList) UserSoapListMarshaler.getInstance().rmiToSoap(users);
    }

    /**
     * Lists a user's roles in a project or group. Callers asking about themselves need only VIEW,
     * while asking about another user needs ADMIN.
     */
    public RoleSoapList getUserRoleList(String sessionId, String projectOrProjectGroupId,
            String username) throws IllegalArgumentFault, InvalidSessionFault,
            PermissionDeniedFault, NoSuchObjectFault, SystemFault {
        validateString("username", username);
        checkAndSaveSessionId(sessionId);
        final ProjectPath projectPath = getProjectPath(projectOrProjectGroupId);
        // For example, if the session belongs to "alice" and username is "alice", project VIEW is
        // enough; for "bob" it needs project ADMIN.
        if (getUserName().equals(username)) {
            if (projectPath.isProjectGroup()) {
                checkGeneralPermission(projectPath, ProjectGroupType.CATEGORY_VIEW.VIEW);
            } else {
                checkPermission(projectPath, ProjectType.CATEGORY_VIEW.VIEW);
            }
        } else {
            if (projectPath.isProjectGroup()) {
                checkGeneralPermission(projectPath, ProjectGroupType.CATEGORY_ADMIN.ADMIN);
            } else {
                checkPermission(projectPath, ProjectType.CATEGORY_ADMIN.ADMIN);
            }
        }
        final RoleList roleList = getRbac().listRolesByUser(getSessionKey(), username, projectPath);
        return (RoleSoapList) RoleSoapListMarshaler.getInstance().rmiToSoap(roleList);
    }

    /**
     * Same result and checks as getUserRoleList, under another operation name.
     */
    public RoleSoapList getMemberInfo(String sessionId, String projectOrProjectGroupId,
            String username) throws IllegalArgumentFault, InvalidSessionFault,
            PermissionDeniedFault, NoSuchObjectFault, SystemFault {
        return getUserRoleList(sessionId, projectOrProjectGroupId, username);
    }

    /**
     * Lists a user's roles at the root project path. The caller needs the site-wide role VIEW,
     * tested here as a boolean rather than through a throwing check.
     */
    public Role2SoapList getUserSiteWideRoleList(String sessionId, String username)
            throws IllegalArgumentFault, InvalidSessionFault, PermissionDeniedFault,
            NoSuchObjectFault, SystemFault {
        validateString("username", username);
        checkAndSaveSessionId(sessionId);
        final ProjectPath projectPath = ProjectPath.ROOT_PROJECT_PATH;
        if (!hasSiteWidePermission(RoleType.CATEGORY_VIEW.VIEW)) {
            throw new PermissionDeniedFault(
                    "User does not have Role view permission to get site wide role list ");
        }

        RoleList roleList = getRbac()
                .listRolesByUser(getSessionKey(), username, projectPath);
        return (Role2SoapList) Role2SoapListMarshaler.getInstance().rmiToSoap(roleList);

    }

    /**
     * Lists every role of type "Site", gated only by the site-wide role LIST permission.
     */
    public Role2SoapList getSiteWideRoleList(String sessionId) throws InvalidSessionFault,
            PermissionDeniedFault, SystemFault {
        checkAndSaveSessionId(sessionId);
        checkSiteWidePermission(RoleType.CATEGORY_VIEW.LIST);
        final RoleList roleList = getRbac().listRolesByType(getSessionKey(),
                "Site");
        return (Role2SoapList) Role2SoapListMarshaler.getInstance().rmiToSoap(roleList);
    }

    /**
     * Same as getSiteWideRoleList, but for roles of type "Global".
     */
    public Role2SoapList getGlobalRoleList(String sessionId) throws InvalidSessionFault,
            PermissionDeniedFault, SystemFault {
        checkAndSaveSessionId(sessionId);
        checkSiteWidePermission(RoleType.CATEGORY_VIEW.LIST);
        final RoleList roleList = getRbac().listRolesByType(getSessionKey(),
                "Global");
        return (Role2SoapList) Role2SoapListMarshaler.getInstance().rmiToSoap(roleList);
    }

    /**
     * Returns all Global roles to a project or group administrator. The project id is not
     * validated before it is resolved.
     */
    public Role2SoapList getGlobalRolesForAssignment(String sessionId,
            String projectOrProjectGroupId) throws InvalidSessionFault, PermissionDeniedFault,
            NoSuchObjectFault, SystemFault {
        checkAndSaveSessionId(sessionId);
        final ProjectPath projectPath = getProjectPath(projectOrProjectGroupId);
        if (projectPath.isProjectGroup()) {
            checkGeneralPermission(projectPath, ProjectGroupType.CATEGORY_ADMIN.ADMIN);
        } else {
            checkPermission(projectPath, ProjectType.CATEGORY_ADMIN.ADMIN);
        }
        final RoleList roleList = getRbac().listRolesByType(getSessionKey(),
                "Global");
        return (Role2SoapList) Role2SoapListMarshaler.getInstance().rmiToSoap(roleList);
    }

    /**
     * Return the list of roles made available (via groups) for the
     * project/projectGroup.
     * 
     * @param sessionId
     * @param groupId
     *            Group Id
     * @param projectIdOrProjectGroupId
     *            project or Project Group Id
     * @return Role Soap List
     * @throws InvalidSessionFault
     * @throws PermissionDeniedFault
     * @throws SystemFault
     * @throws NoSuchObjectFault
     * @throws IllegalArgumentFault
     */
    public RoleSoapList getGroupRoleList(String sessionId, String groupId,
            String projectIdOrProjectGroupId) throws InvalidSessionFault, PermissionDeniedFault,
            SystemFault, NoSuchObjectFault, IllegalArgumentFault {
        // The caller needs ADMIN on the given project or group. The server then returns the roles
        // the group holds within that path.
        validateString("groupId", groupId);
        validateString("projectIdOrProjectGroupId", projectIdOrProjectGroupId);
        checkAndSaveSessionId(sessionId);
        final ProjectPath projectPath = getProjectPath(projectIdOrProjectGroupId);
        if (projectPath.isProjectGroup()) {
            checkGeneralPermission(projectPath, ProjectGroupType.CATEGORY_ADMIN.ADMIN);
        } else {
            checkPermission(projectPath, ProjectType.CATEGORY_ADMIN.ADMIN);
        }
        RoleList roleList = getRbac().listRolesByGroup(getSessionKey(), new GroupKey(groupId),
                projectPath);
        return (RoleSoapList) RoleSoapListMarshaler.getInstance().rmiToSoap(roleList);
    }

    /**
     * Gets a list of groups for the role
     * 
     * @param sessionId
     *            Session Id
     * @param roleId
     *            Role Id
     * @return Group List
     * @throws IllegalArgumentFault
     *             If wrong (null) data is sent
     * @throws InvalidSessionFault
     *             If session Id is not valid
     * @throws PermissionDeniedFault
     *             If user is not authorized
     * @throws SystemFault
     *             System exception
     * @throws NoSuchObjectFault
     *             If role object does not exist.
     */
    public GroupSoapList getRoleGroupList(String sessionId, String roleId)
            throws IllegalArgumentFault, InvalidSessionFault, PermissionDeniedFault, SystemFault,
            NoSuchObjectFault {
        // The caller needs ADMIN on the role's creating project or group. The group list is then
        // fetched outside the try with a fresh RoleKey.
        validateString("roleId", roleId);
        checkAndSaveSessionId(sessionId);
        try {
            final RoleDO role = getRbac().getRole(getSessionKey(), new RoleKey(roleId));
            final ProjectPath projectPath = role.getCreatedInProject();
            if (projectPath.isProjectGroup()) {
                checkGeneralPermission(projectPath, ProjectGroupType.CATEGORY_ADMIN.ADMIN);
            } else {
                checkPermission(projectPath, ProjectType.CATEGORY_ADMIN.ADMIN);
            }

        } catch (RoleNotFoundException e) {
            throw new NoSuchObjectFault(roleId);
        }

        // The server may list the same group more than once. The block below keeps one row per
        // full name.
        GroupList groupList = getRbac().getGroups(getSessionKey(), new RoleKey(roleId));

        if (!groupList.isEmpty()) {
            // Lists of zero or one row cannot hold duplicates and are returned as they are.
            if (groupList.size() > 1) {
                // collapse groups listed more than once into one entry per full name
                Iterator it = groupList.iterator();
                Map checkGroupMap = new HashMap();
                boolean duplicate = false;
                while (it.hasNext()) {
                    GroupRow dataRow = (GroupRow) it.next();
                    // The first row seen for each full name is kept. Later rows with the same name
                    // only set the duplicate flag.
                    if (!checkGroupMap.containsKey(dataRow.getFullName())) {
                        checkGroupMap.put(dataRow.getFullName(), dataRow);
                        continue;
                    }
                    duplicate = true;
                }
                // The list is rebuilt only when a duplicate was seen, and then in HashMap
                // iteration order. For example, rows A, B, A become two rows, A and B, in whatever
                // order the map yields. Without duplicates, the server's list and its order are
                // kept.
                if (duplicate) {
                    groupList = new GroupList();
                    Iterator i = checkGroupMap.entrySet().iterator();
                    while (i.hasNext()) {
                        Map.Entry entry = (Map.Entry) i.next();
                        GroupRow groupRow = (GroupRow) entry.getValue();
                        groupList.add(groupRow);
                    }
                }
            }
        }
        return (GroupSoapList) GroupSoapListMarshaler.getInstance().rmiToSoap(groupList);
    }

    /**
     * Only normal projects are accepted. A project-group id is reported as not found rather than
     * as a bad argument.
     */
    public RoleGroupSoapList listGroupRolesByProject(String sessionId, String projectId)
            throws IllegalArgumentFault, InvalidSessionFault, PermissionDeniedFault, SystemFault,
            NoSuchObjectFault {
        validateString("projectId", projectId);
        checkAndSaveSessionId(sessionId);
        final ProjectPath projectPath = getProjectPath(projectId);
        if (projectPath.isProjectGroup()) {
            throw new NoSuchObjectFault(projectId);
        } else {
            checkPermission(projectPath, ProjectType.CATEGORY_ADMIN.ADMIN);
        }
        RoleGroupList roleGroupList = getRbac().listGroupRolesByProject(getSessionKey(),
                projectPath);
        return (RoleGroupSoapList) RoleGroupSoapListMarshaler.getInstance().rmiToSoap(
                roleGroupList);
    }

    /**
     * Gets a list of users for the role of a particular group
     * 
     * @param sessionId
     *            Session Id
     * @param projectIdOrProjectGroupId
     *            Project or Project Group Id
     * @param roleId
     *            Role Id
     * @return User List
     * @throws IllegalArgumentFault
     *             If wrong (null) data is sent.
     * @throws InvalidSessionFault
     *             If session id is not valid.
     * @throws PermissionDeniedFault
     *             If user is not authorized
     * @throws NoSuchObjectFault
     *             If role or group object doesn't exist
     * @throws SystemFault
     *             Any other system fault.
     */
    public UserSoapList getRoleGroupUsers(String sessionId, String projectIdOrProjectGroupId,
            String roleId) throws IllegalArgumentFault, InvalidSessionFault, PermissionDeniedFault,
            NoSuchObjectFault, SystemFault {
        // Users who hold the role through groups are listed after an ADMIN check on the given
        // path. The project id is not validated first.
        validateString("roleId", roleId);
        checkAndSaveSessionId(sessionId);
        final ProjectPath projectPath = getProjectPath(projectIdOrProjectGroupId);
        if (projectPath.isProjectGroup()) {
            checkGeneralPermission(projectPath, ProjectGroupType.CATEGORY_ADMIN.ADMIN);
        } else {
            checkPermission(projectPath, ProjectType.CATEGORY_ADMIN.ADMIN);
        }

        // The role is not looked up first, so no NoSuchObjectFault comes from a role lookup here.
        // The server call takes only the role key, not the project.
        UserList userList = getRbac().getRoleGroupUsers(getSessionKey(), new RoleKey(roleId));

        if (!userList.isEmpty()) {
            if (userList.size() > 1) {
                // collapse users listed more than once into one entry per username
                Iterator it = userList.iterator();
                Map checkUserMap = new HashMap();
                boolean duplicate = false;
                while (it.hasNext()) {
                    UserRow dataRow = (UserRow) it.next();
                    // Deduplication works as in getRoleGroupList, keyed on username. The first row
                    // for each username is kept.
                    if (!checkUserMap.containsKey(dataRow.getUsername())) {
                        checkUserMap.put(dataRow.getUsername(), dataRow);
                        continue;
                    }
                    duplicate = true;
                }
                // For example, rows u1, u2, u1 become two rows in HashMap order. A list with no
                // repeats is returned unchanged.
                if (duplicate) {
                    userList = new UserList();
                    Iterator i = checkUserMap.entrySet().iterator();
                    while (i.hasNext()) {
                        Map.Entry entry = (Map.Entry) i.next();
                        UserRow userRow = (UserRow) entry.getValue();
                        userList.add(userRow);
                    }
                }
            }
        }
        return (UserSoapList) UserSoapListMarshaler.getInstance().rmiToSoap(userList);
    }

    /**
     * Same checks and server call as getRoleGroupUsers, in the User2 format and without
     * deduplication.
     */
    public User2SoapList getRoleGroupUsers2(String sessionId, String projectId, String roleId)
            throws IllegalArgumentFault, InvalidSessionFault, PermissionDeniedFault,
            NoSuchObjectFault, SystemFault {
        validateString("roleId", roleId);
        checkAndSaveSessionId(sessionId);
        final ProjectPath projectPath = getProjectPath(projectId);
        if (projectPath.isProjectGroup()) {
            checkGeneralPermission(projectPath, ProjectGroupType.CATEGORY_ADMIN.ADMIN);
        } else {
            checkPermission(projectPath, ProjectType.CATEGORY_ADMIN.ADMIN);
        }
        UserList userList = getRbac().getRoleGroupUsers(getSessionKey(), new RoleKey(roleId));
        return (User2SoapList) User2SoapListMarshaler.getInstance().rmiToSoap(userList);
    }

    /**
     * Lists a role's paths in one repository, after requiring project ADMIN on the role's creating
     * project.
     */
    public SoapNamedValues listRolePaths(String sessionId, String roleId, String repositoryId)
            throws InvalidSessionFault, PermissionDeniedFault, SystemFault, NoSuchObjectFault,
            IllegalArgumentFault {
        validateString("roleId", roleId);
        validateString("repositoryId", repositoryId);
        checkAndSaveSessionId(sessionId);
        RoleDO roleDO = null;
        try {
            roleDO = getRbac().getRole(getSessionKey(), new RoleKey(roleId));
        } catch (RoleNotFoundException e) {
            throw new NoSuchObjectFault(e);
        }
        // This check runs outside the later try, so its PermissionDeniedFault is not caught by the
        // catch-all below.
        checkPermission(roleDO.getCreatedInProject(), ProjectType.CATEGORY_ADMIN.ADMIN);

        try {
            RolePathList rolePathList = getRbac().listRolePaths(getSessionKey(), roleDO.key(),
                    new RepositoryKey(repositoryId), false, false);
            return (SoapNamedValues) RolePathSoapListMarshaler.getInstance().rmiToSoap(
                    rolePathList);
        } catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        } catch (Exception e) {
            throw new SystemFault(e);
        }
    }

    /**
     * Replaces a role's paths in one repository after the same ADMIN check as listRolePaths.
     */
    public void setRolePaths(String sessionId, String roleId, String repositoryId,
            SoapNamedValues rolePaths) throws InvalidSessionFault, PermissionDeniedFault,
            SystemFault, NoSuchObjectFault, IllegalArgumentFault {
        validateString("roleId", roleId);
        validateString("repositoryId", repositoryId);
        checkAndSaveSessionId(sessionId);
        RoleDO roleDO = null;
        try {
            roleDO = getRbac().getRole(getSessionKey(), new RoleKey(roleId));
        } catch (RoleNotFoundException e) {
            throw new NoSuchObjectFault(e);
        }
        checkPermission(roleDO.getCreatedInProject(), ProjectType.CATEGORY_ADMIN.ADMIN);

        try {
            // Any failure, whether converting the SOAP values or saving them, surfaces only as a
            // SystemFault.
            RolePathList rolePathList = (RolePathList) RolePathSoapListMarshaler.getInstance()
                    .soapToRmi(rolePaths);
            getRbac().setRolePaths(getSessionKey(), roleDO.key(), new RepositoryKey(repositoryId),
                    rolePathList);
        } catch (Exception e) {
            throw new SystemFault(e);
        }
    }

    /**
     * Lists the projects where a user may perform an operation given as "ObjectType.operation".
     * Only a super user may call it, and the arguments are validated only after that check passes.
     */
    public Project2SoapList getProjectsForAction(String sessionId, String operationString,
            String userName) throws InvalidSessionFault, PermissionDeniedFault,
            IllegalArgumentFault, SystemFault, NoSuchObjectFault {
        checkAndSaveSessionId(sessionId);
        if (isSuperUser()) {
            validateString("operationString", operationString);
            validateString("userName", userName);
            // The object type is the text before the first dot, so the dot must exist and must not
            // be the first character. For example, "A.b" gives type "A" and operation "b", while
            // ".b" or "Ab" are refused.
            int indexOfDot = operationString.indexOf(".");
            if (indexOfDot <= 0) {
                throw new IllegalArgumentException("Illegal operation String: " + operationString);
            }
            String objectTypeString = operationString.substring(0, indexOfDot);

            // The operation is looked up on the object type by the remainder after the first dot.
            ObjectType permissionObjectType = ObjectType.findObjectType(objectTypeString);

            final Operation operation = permissionObjectType.findOperationByName(operationString
                    .substring(indexOfDot + 1));
            try {
                String objectId = null;
                // For pluggable link types, the second dot-separated token is passed as the object
                // id. For example, "A.p.x" gives "p".
                if (permissionObjectType instanceof PluggableLinkType) {
                    String[] tokens = operationString.split("\\.");
                    objectId = tokens[1];
                }
                // The server resolves the projects for the named user, not the caller. An unknown
                // user is reported as a missing object.
                ProjectList projectList = getSfMain().getProjectsForOperation(getSessionKey(),
                        userName, operation, objectId);
                return (Project2SoapList) Project2SoapListMarshaler.getInstance().rmiToSoap(
                        projectList);
            } catch (InvalidUsernameException ie) {
                throw new NoSuchObjectFault(ie);
            } catch (SfSystemException e) {
                throw new SystemFault(e);
            }
        } else {
            throw new PermissionDeniedFault("Only super user can access getProjectsForAction");
        }
    }

    /**
     * Fetches a client-side stub for the pluggable components API on each call. It is protected,
     * so a subclass can supply another implementation.
     */
    protected PluggableComponents getPluggableComponent() {
        return (PluggableComponents) ClientSideApiStubFactory
                .getClientSideApiStub(PluggableComponents.class);
    }

    /**
     * Lets a project member request a role in a normal project. Every refusal reason from the
     * server maps to a specific fault.
     */
    public void requestRole(String sessionId, String roleId, String projectId)
            throws InvalidSessionFault, PermissionDeniedFault, NoSuchObjectFault,
            IllegalArgumentFault, SystemFault {
        checkAndSaveSessionId(sessionId);
        try {
            // Project-group and other non-project ids are refused before the membership check.
            if (!isProjectId(projectId)) {
                throw new IllegalArgumentFault("Only Project roles are requestable");
            }
            // Only members of the project may request a role. Non-members get an argument fault
            // without any server request being made.
            if (getSfMain().isProjectMember(getSessionKey(), new ProjectKey(projectId),
                    getUserName())) {
                getRbac().requestRole(getSessionKey(), new RoleKey(roleId),
                        getProjectPath(projectId));
            } else {
                throw new IllegalArgumentFault("Only project members can request for the role");
            }
        } catch (RBACPermissionDeniedException e) {
            throw new PermissionDeniedFault(e);
        } catch (RoleNotRequestableException e) {
            throw new IllegalArgumentFault(e);
        } catch (InvalidUsernameException e) {
            throw new IllegalArgumentFault(e);
        } catch (RoleNotFoundException e) {
            throw new NoSuchObjectFault(e);
        } catch (CannotRequestRoleException e) {
            throw new IllegalArgumentFault(e);
        } catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        } catch (ObjectAlreadyExistsException e) {
            throw new IllegalArgumentFault(e);
        } catch (DuplicateRoleRequestException e) {
            throw new IllegalArgumentFault(e);
        }
    }

    /**
     * Turns auto-granting of a role on or off in a project. The permission check depends on the
     * role's type and on whether the project is the one that created the role.
     */
    public void setAutomaticallyGrantOnRequest(String sessionId, String roleId, String projectId,
            boolean autoGrant) throws InvalidSessionFault, SystemFault, PermissionDeniedFault,
            NoSuchObjectFault, IllegalArgumentFault {
        checkAndSaveSessionId(sessionId);

        try {
            final RoleDO role = getRbac().getRole(getSessionKey(), new RoleKey(roleId));
            // Site roles need the site-wide role EDIT permission. Project-group ids are refused
            // for every other role type.
            if ("Site".equals(role.getType())) {
                checkSiteWidePermission(RoleType.CATEGORY_EDIT.EDIT);
            } else {
                if (isProjectGroup(projectId)) {
                    throw new IllegalArgumentFault("Project group roles cannot be marked auto grant.");
                }
                // A role is direct when its creating project's GUID equals projectId. For example,
                // a role created in project P checked against P needs role EDIT on its key;
                // checked against an inheriting project Q, it needs general role EDIT on Q.
                boolean directRole = role.getCreatedInProjectId().getGuid().equals(projectId);
                if (directRole) {
                    checkPermission(role.key(), RoleType.CATEGORY_EDIT.EDIT,
                            getProjectPath(projectId));
                } else {
                    checkGeneralPermission(getProjectPath(projectId), RoleType.CATEGORY_EDIT.EDIT);
                }
            }
            // The raw role id string is passed, not the role's key object.
            getRbac().makeRoleAutoGranted(getSessionKey(), roleId, new ProjectKey(projectId),
                    autoGrant);
        } catch (RoleNotFoundException e) {
            throw new NoSuchObjectFault(e);
        } catch (RoleNotRequestableException e) {
            throw new IllegalArgumentFault(e);
        }
    }

    /**
     * Reports whether a role is auto-granted in a project. The same type and direct-role rules as
     * the setter are applied, with VIEW instead of EDIT.
     */
    public boolean getAutomaticallyGrantOnRequest(String sessionId, String roleId, String projectId)
            throws InvalidSessionFault, SystemFault, PermissionDeniedFault, NoSuchObjectFault,
            IllegalArgumentFault {
        checkAndSaveSessionId(sessionId);
        boolean isRoleAutoGranted;
        try {
            final RoleDO role = getRbac().getRole(getSessionKey(), new RoleKey(roleId));

            // Site roles need the site-wide role VIEW permission.
            if ("Site".equals(role.getType())) {
                checkSiteWidePermission(RoleType.CATEGORY_VIEW.VIEW);
                isRoleAutoGranted = false;
            } else {
                // For a project-group id, no permission check is made in this branch.
                if (isProjectGroup(projectId)) {
                    isRoleAutoGranted = false;
                } else {
                    // A direct role is checked against its own key in the project. An inherited
                    // role is checked with the general role VIEW permission on the project.
                    boolean directRole = role.getCreatedInProjectId().getGuid().equals(projectId);
                    if (directRole) {
                        checkPermission(role.key(), RoleType.CATEGORY_VIEW.VIEW,
                                getProjectPath(projectId));
                    } else {
                        checkGeneralPermission(getProjectPath(projectId),
                                RoleType.CATEGORY_VIEW.VIEW);
                    }
                }
            }
            isRoleAutoGranted = getRbac().isRoleAutoGranted(getSessionKey(), roleId, new ProjectKey(
                    projectId));

            return isRoleAutoGranted;
        } catch (RoleNotFoundException e) {
            throw new NoSuchObjectFault(e);
        }

    }

    /**
     * Lists the role requests waiting for approval in a project. The caller needs project ADMIN,
     * and the project id is not validated first.
     */
    public RoleRequestSoapList getPendingRequestedRoles(String sessionId, String projectId)
            throws InvalidSessionFault, IllegalArgumentFault, PermissionDeniedFault,
            NoSuchObjectFault, SystemFault {
        checkAndSaveSessionId(sessionId);
        try {
            checkPermission(getProjectPath(projectId), ProjectType.CATEGORY_ADMIN.ADMIN);
            RoleRequestList roleRequestList = getRbac()
                    .listRoleRequestsAwaitingApprovalByUser(getSessionKey(), projectId);
            return (RoleRequestSoapList) RoleRequestSoapListMarshaler.getInstance().rmiToSoap(
                    roleRequestList);
        } catch (RBACPermissionDeniedException e) {
            throw new PermissionDeniedFault(e);
        } catch (RoleNotFoundException e) {
            // A request that points at a missing role is reported as a bad argument, not as a
            // missing object.
            throw new IllegalArgumentFault(e);
        } catch (InvalidUsernameException e) {
            throw new IllegalArgumentFault(e);
        } catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * Approves a role request after requiring ADMIN on the given project. The request itself is
     * identified only by its key.
     */
    public void approveRoleRequest(String sessionId, String requestId, String projectId)
            throws InvalidSessionFault, IllegalArgumentFault, NoSuchObjectFault,
            PermissionDeniedFault, SystemFault {
        checkAndSaveSessionId(sessionId);
        try {
            // The permission is checked against the projectId argument, and the server approves by
            // request key alone.
            checkPermission(getProjectPath(projectId), ProjectType.CATEGORY_ADMIN.ADMIN);
            getRbac().approveRoleRequest(getSessionKey(), new RequestKey(requestId));
        } catch (InvalidRequestStateException e) {
            throw new IllegalArgumentFault(e);
        } catch (ObjectAlreadyExistsException e) {
            throw new IllegalArgumentFault(e);
        } catch (RoleNotFoundException e) {
            throw new IllegalArgumentFault(e);
        } catch (InvalidUsernameException e) {
            throw new IllegalArgumentFault(e);
        } catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        } catch (RoleNotRequestableException e) {
            throw new IllegalArgumentFault(e);
        }
    }

    /**
     * Rejects a role request using the same ADMIN check and fault mapping as approval, except that
     * no duplicate or not-requestable cases are mapped.
     */
    public void rejectRoleRequest(String sessionId, String requestId, String projectId)
            throws InvalidSessionFault, IllegalArgumentFault, NoSuchObjectFault,
            PermissionDeniedFault, SystemFault {
        checkAndSaveSessionId(sessionId);
        try {
            checkPermission(getProjectPath(projectId), ProjectType.CATEGORY_ADMIN.ADMIN);
            getRbac().rejectRoleRequest(getSessionKey(), new RequestKey(requestId));
        } catch (InvalidRequestStateException e) {
            throw new IllegalArgumentFault(e);
        } catch (RoleNotFoundException e) {
            throw new IllegalArgumentFault(e);
        } catch (InvalidUsernameException e) {
            throw new IllegalArgumentFault(e);
        } catch (NoSuchObjectException e) {
            throw new NoSuchObjectFault(e);
        }
    }

    /**
     * The mirror of listGroupRolesByProject. Only project-group ids are accepted, and a normal
     * project id is reported as not found.
     */
    public RoleGroupSoapList listGroupRolesByProjectGroup(String sessionId, String projectGroupId)
            throws IllegalArgumentFault, InvalidSessionFault, PermissionDeniedFault, SystemFault,
            NoSuchObjectFault {
        validateString("projectGroupId", projectGroupId);
        checkAndSaveSessionId(sessionId);
        final ProjectPath projectGroupPath = getProjectPath(projectGroupId);
        // For a project group, the ADMIN operation from the project-group type is passed to
        // checkPermission, not to checkGeneralPermission as elsewhere.
        if (!(projectGroupPath.isProjectGroup())) {
            throw new NoSuchObjectFault(projectGroupId);
        } else {
            checkPermission(projectGroupPath, ProjectGroupType.CATEGORY_ADMIN.ADMIN);
        }
        RoleGroupList roleGroupList = getRbac().listGroupRolesByProject(getSessionKey(),
                projectGroupPath);
        return (RoleGroupSoapList) RoleGroupSoapListMarshaler.getInstance().rmiToSoap(
                roleGroupList);
    }

    /**
     * Returns the GUIDs of the projects where the current user holds an integrated app's
     * permission. The permission is given as "ObjectType.name" together with the app's name.
     */
    public String[] getProjectsByIntegratedAppPermission(String sessionId, String perm,
            String integratedAppName) throws InvalidSessionFault, SystemFault, NoSuchObjectFault,
            IllegalArgumentFault {
        checkAndSaveSessionId(sessionId);
        UserSessionKey sessionKey = getSessionKey();
        final SfMain sfmain = (SfMain) ClientSideApiStubFactory.getClientSideApiStub(SfMain.class);
        List resultsProjectList = new ArrayList();
        String integratedAppId = null;
        UserDO userDO = null;
        try {
            // The app name is turned into its plug id, and the current user's data is loaded. The
            // project search is made for that user.
            integratedAppId = getPluggableComponent().getPlugIdByPlugName(sessionKey,
                    integratedAppName);
            userDO = sfmain.getCurrentUserData(sessionKey);

            // The object type is the text before the first dot, and the dot cannot be first. For
            // example, "A.view" gives object type "A" and the suffix ".view".
            final int indexOfDot = perm.indexOf(".");
            if (indexOfDot <= 0) {
                throw new IllegalArgumentException("Invalid permission: " + perm);
            }
            final String objectTypeStr = perm.substring(0, indexOfDot);
            final ObjectType objectType = ObjectType.findObjectType(objectTypeStr);

            // The operation name is the plug id followed by the suffix, including its dot. For a
            // plug id "p1" and "A.view", the lookup is "p1.view".
            final Operation operation = objectType.findOperationByName(integratedAppId
                    + perm.substring(indexOfDot));

            ProjectList projectList = getSfMain().getProjectsForOperation(getSessionKey(),
                    userDO.getUsername(), operation, integratedAppId);

            // Only each project's GUID string is kept from the project rows.
            Iterator row = projectList.iterator();
            while (row.hasNext()) {
                resultsProjectList.add(((ProjectRow) row.next()).getId().getGuid());
            }

        } catch (NoSuchObjectException noe) {
            throw new NoSuchObjectFault(noe);
        } catch (NoSuchObjectTypeException nsote) {
            throw new IllegalArgumentFault(nsote);
        } catch (NoSuchOperationException nsoe) {
            throw new IllegalArgumentFault(nsoe);
        } catch (InvalidUsernameException e) {
            throw new NoSuchObjectFault(e);
        }

        // An empty result becomes a zero-length array, so callers never receive null.
        return ((resultsProjectList == null || resultsProjectList.isEmpty())) ? new String[0]
                : (String[]) resultsProjectList.toArray(new String[resultsProjectList.size()]);
    }

    /**
     * Returns the names of an integrated app's permissions that the caller holds on one link
     * folder in a project. The app's project permissions and admin permissions are both tested.
     */
    public String[] getIntegratedAppPermissionsForProject(String sessionId, String projectId,
            String linkId) throws InvalidSessionFault, NoSuchObjectFault {
        checkAndSaveSessionId(sessionId);
        UserSessionKey sessionKey = getSessionKey();
        String plugId = null;
        try {
            // The link id is mapped to its integrated app's plug id. A missing app is logged and
            // reported as not found.
            plugId = getPluggableComponent().findIntegratedAppIdByLinkId(sessionKey, linkId);
        } catch (NoSuchObjectException e1) {
            smLogger.error("Integrated app. does not exist: " + linkId, e1);
            throw new NoSuchObjectFault(e1);
        }

        ArrayList allowedPermissionList = new ArrayList();

        // When either the project id or the plug id is null, nothing is checked and an empty array
        // is returned.
        if (!(projectId == null || plugId == null)) {
            final ProjectPath projectPath = getProjectPath(projectId);
            // Each permission is tested on the folder named by the link id inside the project, not
            // on the project as a whole.
            FolderPath folderPath = new FolderPath(projectPath, linkId);
            final SfMain sfmain = (SfMain) ClientSideApiStubFactory
                    .getClientSideApiStub(SfMain.class);
            PluggableLinkType pluggableLinkType = new PluggableLinkType();
            HashMap plugMap = new HashMap();
            plugMap.put(plugId, plugId);
            // Both maps are requested with the plug id as key and value, and each is read back by
            // that plug id.
            final Map projPermMap = getPluggableComponent().getPluggablePermission(sessionKey,
                    plugMap);
            final Map adminPermMap = getPluggableComponent().getAdminPluggablePermission(
                    sessionKey, plugMap);
            // The project-level permission list is the base. Admin permissions are appended when
            // the admin map is not null and not empty.
            ArrayList permList = (ArrayList) projPermMap.get(plugId);
            if (!(adminPermMap == null || adminPermMap.isEmpty())) {
                permList.addAll((ArrayList) adminPermMap.get(plugId));
            }
            Iterator i = permList.iterator();
            while (i.hasNext()) {
                // Each element is a TreeMap whose values are permission names. All values are
                // tested, in key order.
                TreeMap permMap = (TreeMap) i.next();
                Iterator it = permMap.values().iterator();
                while (it.hasNext()) {
                    String permName = (String) it.next();
                    // The operation name repeats the permission name after the plug id. For
                    // example, plug "p1" with permission "read" looks up "p1.read.read".
                    Operation operation = pluggableLinkType.findOperationByName(plugId + "."
                            + permName + "." + permName);
                    // Each permission is tested separately, so the result holds exactly the names
                    // the caller has on that folder, in the order they were tested.
                    boolean hasPermission = sfmain.hasGeneralPermission(getSessionKey(), projectPath,
                            operation, folderPath);
                    if (hasPermission) {
                        allowedPermissionList.add(permName);
                    }
                }
            }
        }
        // Returns the permitted names in the order they were tested, or an empty array when none
        // passed or the lookup was skipped.
        return (String[]) allowedPermissionList.toArray(new String[allowedPermissionList.size()]);
    }
}
