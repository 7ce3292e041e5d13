package com.jalvinex.sf.server.standin;

import com.jalvinex.sf.common.NoSuchObjectException;
import com.jalvinex.sf.common.ObjectAlreadyExistsException;
import com.jalvinex.sf.common.access.NoSuchOperationClusterException;
import com.jalvinex.sf.common.access.OperationClusterUtil;
import com.jalvinex.sf.server.services.requestapproval.InvalidRequestStateException;
import com.jalvinex.sf.server.services.access.rbac.CannotRequestRoleException;
import com.jalvinex.sf.server.services.access.rbac.DuplicateRoleRequestException;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.access.rbac.RoleGroupList;
import com.jalvinex.sf.server.services.access.rbac.RoleGroupRow;
import com.jalvinex.sf.server.services.access.rbac.RoleList;
import com.jalvinex.sf.server.services.access.rbac.RoleNotFoundException;
import com.jalvinex.sf.server.services.access.rbac.RoleNotRequestableException;
import com.jalvinex.sf.server.services.access.rbac.RoleRow;
import com.jalvinex.sf.server.services.access.rbac.RoleUserList;
import com.jalvinex.sf.server.services.access.rbac.RolePathList;
import com.jalvinex.sf.server.services.access.rbac.RoleUserRow;
import com.jalvinex.sf.server.services.core.RoleRequestList;
import com.jalvinex.sf.server.services.core.RoleRequestRow;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.core.VersionMismatchException;
import com.jalvinex.sf.server.services.group.GroupDO;
import com.jalvinex.sf.server.services.user.InvalidUsernameException;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserRow;
import com.jalvinex.sf.server.types.GroupKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RepositoryKey;
import com.jalvinex.sf.server.types.RequestKey;
import com.jalvinex.sf.server.types.RequestType;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.RoleType;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Roles of the stand-in: project roles, site-wide and global roles, their operation clusters, and
 * their grants to users and groups in projects.
 */
public class RbacArea {
    /** Role type of roles made in a project. */
    static final String PROJECT_ROLE = "Project";

    private final Store mStore;

    private final SfMainArea mSfMain;

    RbacArea(Store store, SfMainArea sfMain) {
        mStore = store;
        mSfMain = sfMain;
    }

    private RoleDO newRole(UserSessionKey sessionKey, String title, ProjectPath projectPath, String description,
            String roleType, boolean requestable) throws ObjectAlreadyExistsException {
        synchronized (mStore) {
            for (ObjectDO object : mStore.mObjects.values()) {
                if (object instanceof RoleDO && ((RoleDO) object).getTitle().equalsIgnoreCase(title)
                        && String.valueOf(((RoleDO) object).getCreatedInProject()).equals(String.valueOf(projectPath))) {
                    throw new ObjectAlreadyExistsException(title);
                }
            }
            RoleDO role = new RoleDO();
            role.setId(new RoleKey(mStore.newId(RoleType.getType())));
            role.setTitle(title);
            role.setDescription(description);
            role.setRoleType(roleType);
            role.setRequestable(requestable);
            role.setStatus("Active");
            if (projectPath != null) {
                role.setCreatedInProject(projectPath);
                ProjectDO project = mSfMain.project(projectPath);
                role.setCreatedInProjectId(project == null ? null : (ProjectKey) project.getId());
            }
            mStore.mClusters.put(role.getId().getGuid(), new TreeMap<String, Set<Resource>>());
            return mStore.add(role, projectPath, mStore.username(sessionKey.getGuid()));
        }
    }

    public RoleDO createRole(UserSessionKey sessionKey, String title, ProjectPath projectPath, String description)
            throws ObjectAlreadyExistsException {
        return newRole(sessionKey, title, projectPath, description, PROJECT_ROLE, false);
    }

    public RoleDO createRole(UserSessionKey sessionKey, String title, ProjectPath projectPath, String description,
            boolean requestable) throws ObjectAlreadyExistsException {
        return newRole(sessionKey, title, projectPath, description, PROJECT_ROLE, requestable);
    }

    public RoleDO createSiteWideRole(UserSessionKey sessionKey, String title, String description)
            throws ObjectAlreadyExistsException {
        return newRole(sessionKey, title, null, description, Store.SITE_ROLE, false);
    }

    public RoleDO createGlobalRole(UserSessionKey sessionKey, String title, String description, boolean requestable)
            throws ObjectAlreadyExistsException {
        return newRole(sessionKey, title, null, description, Store.GLOBAL_ROLE, requestable);
    }

    private RoleDO role(String roleId) throws RoleNotFoundException {
        ObjectDO role = mStore.mObjects.get(roleId);
        if (!(role instanceof RoleDO)) {
            throw new RoleNotFoundException(new RoleKey(roleId));
        }
        return (RoleDO) role;
    }

    public RoleDO getRole(UserSessionKey sessionKey, RoleKey roleKey) throws RoleNotFoundException {
        synchronized (mStore) {
            return role(roleKey.getGuid());
        }
    }

    public void saveRole(UserSessionKey sessionKey, RoleDO roleData) throws RoleNotFoundException,
            VersionMismatchException {
        synchronized (mStore) {
            RoleDO role = role(roleData.getId().getGuid());
            if (roleData.getVersion() != role.getVersion()) {
                throw new VersionMismatchException(role.getId().getGuid());
            }
            RoleDO before = Store.copy(role);
            role.setTitle(roleData.getTitle());
            role.setDescription(roleData.getDescription());
            role.setRequestable(roleData.getRequestable());
            mStore.changed(before, role, mStore.username(sessionKey.getGuid()));
        }
    }

    public void deleteRole(UserSessionKey sessionKey, RoleKey roleKey) throws RoleNotFoundException {
        synchronized (mStore) {
            role(roleKey.getGuid());
            mStore.mObjects.remove(roleKey.getGuid());
            mStore.mClusters.remove(roleKey.getGuid());
            mStore.mGrants.removeIf(grant -> grant[0].equals(roleKey.getGuid()));
        }
    }

    public void setBlockRecurse(UserSessionKey sessionKey, String roleId, boolean blockRecurse)
            throws RoleNotFoundException {
        synchronized (mStore) {
            role(roleId).setBlockRecurse(blockRecurse);
        }
    }

    /**
     * Marks the role as granted to every user who joins the project; only a requestable role may be.
     */
    public void makeRoleAutoGranted(UserSessionKey sessionKey, String roleId, ProjectKey projectKey, boolean autoGrant)
            throws RoleNotFoundException, RoleNotRequestableException {
        synchronized (mStore) {
            if (autoGrant && !role(roleId).getRequestable()) {
                throw new RoleNotRequestableException(roleId);
            }
            Set<String> autoGranted = mStore.members("autogranted:" + projectKey.getGuid());
            if (autoGrant) {
                autoGranted.add(roleId);
            } else {
                autoGranted.remove(roleId);
            }
        }
    }

    public boolean isRoleAutoGranted(UserSessionKey sessionKey, String roleId, ProjectKey projectKey)
            throws RoleNotFoundException {
        synchronized (mStore) {
            role(roleId);
            return mStore.members("autogranted:" + projectKey.getGuid()).contains(roleId);
        }
    }

    /**
     * The clusters of the role with, for each, the resources it holds for.
     */
    public Map listClusters(UserSessionKey sessionKey, RoleKey roleKey) throws RoleNotFoundException {
        synchronized (mStore) {
            role(roleKey.getGuid());
            return new TreeMap<String, Set<Resource>>(mStore.mClusters.get(roleKey.getGuid()));
        }
    }

    public void addCluster(UserSessionKey sessionKey, RoleKey roleKey, String operationCluster, Resource resource)
            throws RoleNotFoundException, NoSuchOperationClusterException, ObjectAlreadyExistsException {
        OperationClusterUtil.getClusterOperations(operationCluster);
        synchronized (mStore) {
            role(roleKey.getGuid());
            Set<Resource> resources = mStore.mClusters.get(roleKey.getGuid())
                    .computeIfAbsent(operationCluster, k -> new LinkedHashSet<Resource>());
            if (!resources.add(resource)) {
                throw new ObjectAlreadyExistsException(operationCluster);
            }
        }
    }

    public void removeCluster(UserSessionKey sessionKey, RoleKey roleKey, String operationCluster, Resource resource)
            throws RoleNotFoundException, NoSuchObjectException {
        synchronized (mStore) {
            role(roleKey.getGuid());
            Set<Resource> resources = mStore.mClusters.get(roleKey.getGuid()).get(operationCluster);
            if (resources == null || !resources.remove(resource)) {
                throw new NoSuchObjectException(operationCluster);
            }
            if (resources.isEmpty()) {
                mStore.mClusters.get(roleKey.getGuid()).remove(operationCluster);
            }
        }
    }

    private static String place(ProjectPath projectPath) {
        return projectPath == null ? ProjectPath.ROOT_PROJECT_PATH.getProjectPathString()
                : projectPath.getProjectPathString();
    }

    private void grant(String roleId, String holder, ProjectPath projectPath) throws ObjectAlreadyExistsException {
        for (String[] grant : mStore.mGrants) {
            if (grant[0].equals(roleId) && grant[1].equals(holder) && grant[2].equals(place(projectPath))) {
                throw new ObjectAlreadyExistsException(roleId);
            }
        }
        mStore.mGrants.add(new String[] {roleId, holder, place(projectPath)});
    }

    private void revoke(String roleId, String holder, ProjectPath projectPath) throws NoSuchObjectException {
        for (Iterator<String[]> i = mStore.mGrants.iterator(); i.hasNext();) {
            String[] grant = i.next();
            if (grant[0].equals(roleId) && grant[1].equals(holder) && grant[2].equals(place(projectPath))) {
                i.remove();
                return;
            }
        }
        throw new NoSuchObjectException(roleId);
    }

    public void addUser(UserSessionKey sessionKey, String username, RoleKey roleKey, ProjectPath projectPath)
            throws RoleNotFoundException, InvalidUsernameException, ObjectAlreadyExistsException {
        synchronized (mStore) {
            role(roleKey.getGuid());
            if (mStore.user(username) == null) {
                throw new InvalidUsernameException(username);
            }
            grant(roleKey.getGuid(), username, projectPath);
        }
    }

    public void removeUser(UserSessionKey sessionKey, String username, RoleKey roleKey, ProjectPath projectPath)
            throws RoleNotFoundException, NoSuchObjectException {
        synchronized (mStore) {
            role(roleKey.getGuid());
            revoke(roleKey.getGuid(), username, projectPath);
        }
    }

    /**
     * Grants, for each user name of the map, the roles (role ids) it maps to.
     */
    public void addUserRoles(UserSessionKey sessionKey, Map userRoles, ProjectPath projectPath)
            throws RoleNotFoundException, InvalidUsernameException, ObjectAlreadyExistsException {
        for (Object entry : userRoles.entrySet()) {
            for (Object roleId : roleIds(((Map.Entry) entry).getValue())) {
                addUser(sessionKey, (String) ((Map.Entry) entry).getKey(), new RoleKey((String) roleId), projectPath);
            }
        }
    }

    public void removeUserRoles(UserSessionKey sessionKey, Map userRoles, ProjectPath projectPath)
            throws RoleNotFoundException, NoSuchObjectException {
        for (Object entry : userRoles.entrySet()) {
            for (Object roleId : roleIds(((Map.Entry) entry).getValue())) {
                removeUser(sessionKey, (String) ((Map.Entry) entry).getKey(), new RoleKey((String) roleId), projectPath);
            }
        }
    }

    private static Iterable roleIds(Object roles) {
        return roles instanceof String[] ? java.util.Arrays.asList((String[]) roles) : (Iterable) roles;
    }

    public void addGroup(UserSessionKey sessionKey, GroupKey groupKey, RoleKey roleKey, ProjectPath projectPath)
            throws RoleNotFoundException, ObjectAlreadyExistsException {
        synchronized (mStore) {
            role(roleKey.getGuid());
            grant(roleKey.getGuid(), groupKey.getGuid(), projectPath);
        }
    }

    public void removeGroup(UserSessionKey sessionKey, GroupKey groupKey, RoleKey roleKey, ProjectPath projectPath)
            throws RoleNotFoundException, NoSuchObjectException {
        synchronized (mStore) {
            role(roleKey.getGuid());
            revoke(roleKey.getGuid(), groupKey.getGuid(), projectPath);
        }
    }

    private RoleUserList users(RoleKey roleKey, ProjectPath projectPath) {
        RoleUserList list = new RoleUserList();
        RoleDO role = (RoleDO) mStore.mObjects.get(roleKey.getGuid());
        for (String[] grant : mStore.mGrants) {
            UserDO user = mStore.user(grant[1]);
            if (role != null && user != null && grant[0].equals(roleKey.getGuid())
                    && (projectPath == null || grant[2].equals(projectPath.getProjectPathString()))) {
                RoleUserRow row = (RoleUserRow) SfMainArea.userRow(new RoleUserRow(), user);
                row.setRole(roleKey);
                row.setTitle(role.getTitle());
                row.setScope(grant[2]);
                list.add(row);
            }
        }
        return list;
    }

    public RoleUserList getUsers(UserSessionKey sessionKey, RoleKey roleKey) {
        synchronized (mStore) {
            return users(roleKey, null);
        }
    }

    public RoleUserList getUsers(UserSessionKey sessionKey, RoleKey roleKey, ProjectPath projectPath,
            com.jalvinex.sf.common.filter.Filter filter, com.galroto.ctf.common.filter.SortCriteria sortCriteria) {
        synchronized (mStore) {
            return users(roleKey, projectPath);
        }
    }

    /**
     * The members of the groups the role is granted to.
     */
    public UserList getRoleGroupUsers(UserSessionKey sessionKey, RoleKey roleKey) {
        synchronized (mStore) {
            UserList list = new UserList();
            for (String[] grant : mStore.mGrants) {
                if (grant[0].equals(roleKey.getGuid()) && mStore.mObjects.get(grant[1]) instanceof GroupDO) {
                    for (String username : mStore.members(grant[1])) {
                        list.add(SfMainArea.userRow(new UserRow(), mStore.user(username)));
                    }
                }
            }
            return list;
        }
    }

    private RoleGroupList groups(String roleId, String place) {
        RoleGroupList list = new RoleGroupList();
        for (String[] grant : mStore.mGrants) {
            ObjectDO group = mStore.mObjects.get(grant[1]);
            if (group instanceof GroupDO && (roleId == null || grant[0].equals(roleId))
                    && (place == null || grant[2].equals(place))) {
                RoleGroupRow row = new RoleGroupRow();
                row.setId((GroupKey) group.getId());
                row.setFullName(((GroupDO) group).getFullName());
                row.setDescription(((GroupDO) group).getDescription());
                row.setRole(new RoleKey(grant[0]));
                row.setTitle(((RoleDO) mStore.mObjects.get(grant[0])).getTitle());
                row.setScope(grant[2]);
                list.add(row);
            }
        }
        return list;
    }

    public RoleGroupList getGroups(UserSessionKey sessionKey, RoleKey roleKey) {
        synchronized (mStore) {
            return groups(roleKey.getGuid(), null);
        }
    }

    public RoleGroupList listGroupRolesByProject(UserSessionKey sessionKey, ProjectPath projectPath) {
        synchronized (mStore) {
            return groups(null, projectPath.getProjectPathString());
        }
    }

    private static RoleList roles(List<RoleDO> roles) {
        RoleList list = new RoleList();
        for (RoleDO role : roles) {
            RoleRow row = new RoleRow();
            row.setId(role.key());
            row.setTitle(role.getTitle());
            row.setDescription(role.getDescription());
            row.setStatus(role.getStatus());
            row.setType(role.getRoleType());
            row.setBlockRecurse(role.getBlockRecurse());
            row.setRequestable(role.getRequestable());
            row.setProjectId(role.getCreatedInProjectId());
            row.setProjectPathString(role.getCreatedInProject() == null ? null
                    : role.getCreatedInProject().getProjectPathString());
            list.add(row);
        }
        return list;
    }

    private List<RoleDO> rolesWhere(java.util.function.Predicate<RoleDO> test) {
        List<RoleDO> roles = new ArrayList<RoleDO>();
        for (ObjectDO object : mStore.mObjects.values()) {
            if (object instanceof RoleDO && test.test((RoleDO) object)) {
                roles.add((RoleDO) object);
            }
        }
        return roles;
    }

    public RoleList listRolesByProject(UserSessionKey sessionKey, ProjectPath projectPath, boolean includeInherited) {
        synchronized (mStore) {
            return roles(rolesWhere(role -> projectPath.equals(role.getCreatedInProject()) || (includeInherited
                    && role.getCreatedInProject() != null && mStore.inherits(role.getCreatedInProject(), projectPath))));
        }
    }

    public RoleList listInheritedRolesByProject(UserSessionKey sessionKey, ProjectPath projectPath) {
        synchronized (mStore) {
            return roles(rolesWhere(role -> role.getCreatedInProject() != null && !role.getBlockRecurse()
                    && mStore.inherits(role.getCreatedInProject(), projectPath)));
        }
    }

    public RoleList listRolesByType(UserSessionKey sessionKey, String roleType) {
        synchronized (mStore) {
            return roles(rolesWhere(role -> roleType.equals(role.getRoleType())));
        }
    }

    /**
     * The roles the user holds in the project, directly or through a group.
     */
    public RoleList listRolesByUser(UserSessionKey sessionKey, String username, ProjectPath projectPath) {
        synchronized (mStore) {
            return roles(mStore.rolesOf(username, projectPath));
        }
    }

    public RoleList listRolesByGroup(UserSessionKey sessionKey, GroupKey groupKey, ProjectPath projectPath) {
        synchronized (mStore) {
            Map<String, RoleDO> roles = new HashMap<String, RoleDO>();
            for (String[] grant : mStore.mGrants) {
                if (grant[1].equals(groupKey.getGuid()) && grant[2].equals(place(projectPath))) {
                    roles.put(grant[0], (RoleDO) mStore.mObjects.get(grant[0]));
                }
            }
            return roles(new ArrayList<RoleDO>(roles.values()));
        }
    }

    // ---------------------------------------------------------------- role requests

    /** Requests for roles, by request id. */
    private final Map<String, RoleRequestRow> mRequests = new java.util.LinkedHashMap<String, RoleRequestRow>();

    /**
     * Asks for a requestable role in the project, for the caller.
     */
    public void requestRole(UserSessionKey sessionKey, RoleKey roleKey, ProjectPath projectPath)
            throws RoleNotFoundException, RoleNotRequestableException, DuplicateRoleRequestException,
            CannotRequestRoleException {
        String username = mStore.username(sessionKey.getGuid());
        synchronized (mStore) {
            RoleDO role = role(roleKey.getGuid());
            if (!role.getRequestable()) {
                throw new RoleNotRequestableException(roleKey);
            }
            if (mStore.rolesOf(username, projectPath).contains(role)) {
                throw new CannotRequestRoleException(roleKey, username);
            }
            for (RoleRequestRow request : mRequests.values()) {
                if (request.getRoleId().equals(roleKey.getGuid()) && request.getCreatedByUsername().equals(username)
                        && PENDING.equals(request.getStatus())) {
                    throw new DuplicateRoleRequestException(roleKey, username, projectPath);
                }
            }
            ProjectDO project = mSfMain.project(projectPath);
            RoleRequestRow request = new RoleRequestRow();
            request.setId(new RequestKey(mStore.newId(RequestType.getType())));
            request.setRoleId(roleKey.getGuid());
            request.setRoleTitle(role.getTitle());
            request.setRoleType(role.getRoleType());
            request.setProjectId(project.getId().getGuid());
            request.setProjetPath(projectPath.getProjectPathString());
            request.setProjetTitle(project.getTitle());
            request.setCreatedByUsername(username);
            request.setCreatedDate(new java.util.Date());
            request.setStatus(PENDING);
            mRequests.put(request.getId().getGuid(), request);
        }
    }

    static final String PENDING = "Pending";

    public RoleRequestList listRoleRequestsAwaitingApprovalByUser(UserSessionKey sessionKey, String projectId) {
        synchronized (mStore) {
            RoleRequestList list = new RoleRequestList();
            for (RoleRequestRow request : mRequests.values()) {
                if (request.getProjectId().equals(projectId) && PENDING.equals(request.getStatus())) {
                    list.add(request);
                }
            }
            return list;
        }
    }

    private RoleRequestRow pendingRequest(RequestKey requestKey) throws NoSuchObjectException,
            InvalidRequestStateException {
        RoleRequestRow request = mRequests.get(requestKey.getGuid());
        if (request == null) {
            throw new NoSuchObjectException(requestKey.getGuid());
        }
        if (!PENDING.equals(request.getStatus())) {
            throw new InvalidRequestStateException(requestKey.getGuid());
        }
        return request;
    }

    /**
     * Grants the requested role to the user who asked for it.
     */
    public void approveRoleRequest(UserSessionKey sessionKey, RequestKey requestKey) throws NoSuchObjectException,
            InvalidRequestStateException, RoleNotFoundException, InvalidUsernameException, ObjectAlreadyExistsException {
        synchronized (mStore) {
            RoleRequestRow request = pendingRequest(requestKey);
            addUser(sessionKey, request.getCreatedByUsername(), new RoleKey(request.getRoleId()),
                    new ProjectPath(request.getProjetPath()));
            request.setStatus("Approved");
            request.setLastModifiedUsername(mStore.username(sessionKey.getGuid()));
        }
    }

    public void rejectRoleRequest(UserSessionKey sessionKey, RequestKey requestKey) throws NoSuchObjectException,
            InvalidRequestStateException {
        synchronized (mStore) {
            RoleRequestRow request = pendingRequest(requestKey);
            request.setStatus("Rejected");
            request.setLastModifiedUsername(mStore.username(sessionKey.getGuid()));
        }
    }

    // ---------------------------------------------------------------- role paths

    /** The repository paths a role holds, by role id and repository id. */
    private final Map<String, RolePathList> mRolePaths = new HashMap<String, RolePathList>();

    public RolePathList listRolePaths(UserSessionKey sessionKey, RoleKey roleKey, RepositoryKey repositoryKey,
            boolean includeInherited, boolean includeDeleted) throws NoSuchObjectException {
        synchronized (mStore) {
            if (!(mStore.mObjects.get(roleKey.getGuid()) instanceof RoleDO)) {
                throw new NoSuchObjectException(roleKey.getGuid());
            }
            RolePathList paths = mRolePaths.get(roleKey.getGuid() + "/" + repositoryKey.getGuid());
            return paths == null ? new RolePathList() : paths;
        }
    }

    public void setRolePaths(UserSessionKey sessionKey, RoleKey roleKey, RepositoryKey repositoryKey,
            RolePathList rolePaths) throws NoSuchObjectException {
        synchronized (mStore) {
            if (!(mStore.mObjects.get(roleKey.getGuid()) instanceof RoleDO)
                    || mStore.mObjects.get(repositoryKey.getGuid()) == null) {
                throw new NoSuchObjectException(roleKey.getGuid());
            }
            mRolePaths.put(roleKey.getGuid() + "/" + repositoryKey.getGuid(), rolePaths);
        }
    }
}
