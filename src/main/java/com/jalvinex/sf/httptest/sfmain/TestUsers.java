/*
 * Test helpers that create users and grant them RBAC permissions in a project through the shared
 * test session. Most grant methods follow one order: create a role in the project, add an
 * operation cluster with a resource to it, then attach a user or group to that role. Checked
 * service exceptions met along the way are rethrown as the unchecked SfSystemException, so callers
 * need no throws clauses. The static counter smRoleCount is shared by every path that names a role
 * from it and keeps those names distinct within one run. Creating the users themselves is left to
 * SfMainTestUtil.
 */
package com.jalvinex.sf.httptest.sfmain;

import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.rbac.service.RBACService;
import com.jalvinex.sf.common.access.NoSuchOperationClusterException;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.server.services.access.rbac.InvalidResourceException;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.access.rbac.RoleNotFoundException;
import com.jalvinex.sf.server.services.group.IlLegalGroupMemberAddException;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.GroupKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Locale;

public class TestUsers {

    /**
     * Appended to role names and post-incremented on each use. If the first such role in a run is
     * for cluster view, it is named Role: view1, and the next one is Role: view2. Being static,
     * the sequence runs across all callers in the same JVM.
     */
    private static int smRoleCount = 1;

    /**
     * Private constructor, since only the static helpers are used.
     */
    private TestUsers() {

    }

    /**
     * Creates one fresh role named through generateName rather than smRoleCount. It adds every
     * cluster in the array with a wildcard resource and then assigns the user. An empty array
     * still yields an assigned role, with no clusters. Unlike addUserToRole, this leaves block
     * recurse untouched.
     */
    public static void addClustersToUser(ProjectPath projectPath, String username, String[] clusters) throws NoSuchOperationClusterException, InvalidUsernameException {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        RBACService rbac = HttpTestUtil.getRBACService();
        try {
        RoleDO roleData = rbac.createRole(HttpTestUtil.createInputString(HttpTestUtil.generateName("Role")), projectPath, HttpTestUtil.createInputString("Quick Role"), new UserSessionKey[]{sessionKey});
        for (int i = 0; i < clusters.length; i++) {
            String cluster = clusters[i];
            rbac.addCluster(roleData.key(), cluster, Resource.WILDCARD, new UserSessionKey[]{sessionKey});
        }
        SfMainTestUtil.addUserToRole(projectPath, username, roleData.key());
        } catch (RoleNotFoundException e) {
            throw new SfSystemException(e);
        } catch (InvalidResourceException e) {
            throw new SfSystemException(e);
        } catch (ObjectAlreadyExistsException e) {
            // very unlikely to already exist
            throw new SfSystemException(e);
        }
    }

    /**
     * Only createUser is called here, with no project membership step.
     */
    public static String createNonMemberUser() {
        UserDO userData = SfMainTestUtil.createUser("nonm");
        return userData.getUsername();
    }

    public static String createProjectMember(ProjectPath projectPath) {
        UserDO userData = SfMainTestUtil.createProjectMember(projectPath, "memb");
        return userData.getUsername();
    }

    /**
     * Creates a member with All Permissions.
     * @param projectPath The parent ProjectPath folder
     * @return the username of the member created
     */
    public static String createProjectMemberAllPermissions(ProjectPath projectPath) {
        // The admin role comes from SfMainTestUtil.createAdminRole on each call, so every such
        // member gets its own role. The three checked exceptions are wrapped as SfSystemException.
        try {
            UserDO userData = SfMainTestUtil.createProjectMember(projectPath, "allp");
            RoleDO adminRole = SfMainTestUtil.createAdminRole(projectPath);
            SfMainTestUtil.addUserToRole(projectPath, userData.getUsername(), adminRole.key());
            return userData.getUsername();
        } catch (RoleNotFoundException e) {
            throw new SfSystemException(e);
        } catch (ObjectAlreadyExistsException e) {
            // very unlikely to already exist
            throw new SfSystemException(e);
        } catch (InvalidUsernameException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Same sequence as the all-permissions variant, but the role comes from createViewRole and the
     * tag is viewp.
     */
    public static String createProjectMemberViewPermissions(ProjectPath projectPath) {
        try {
            UserDO userData = SfMainTestUtil.createProjectMember(projectPath, "viewp");
            RoleDO viewRole = SfMainTestUtil.createViewRole(projectPath);
            SfMainTestUtil.addUserToRole(projectPath, userData.getUsername(), viewRole.key());
            return userData.getUsername();
        } catch (RoleNotFoundException e) {
            throw new SfSystemException(e);
        } catch (ObjectAlreadyExistsException e) {
            // very unlikely to already exist
            throw new SfSystemException(e);
        } catch (InvalidUsernameException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Creates a plain user first and only then makes it a member and founder, so addProjectFounder
     * receives a username that already exists.
     */
    public static String createProjectFounder(ProjectPath projectPath) {
        UserDO userData = SfMainTestUtil.createUser("foundr");
        addProjectFounder(projectPath, userData.getUsername());
        return userData.getUsername();
    }

    /**
     * Membership is added before the founder role is created and assigned. Each call creates a new
     * founder role in the project.
     */
    public static void addProjectFounder(ProjectPath projectPath, String username) {
        try {
            SfMainTestUtil.addProjectMember(projectPath, username);
            RoleDO projectFounderRole = SfMainTestUtil.createProjectFounderRole(projectPath);
            SfMainTestUtil.addUserToRole(projectPath, username, projectFounderRole.key());
        } catch (RoleNotFoundException e) {
            throw new SfSystemException(e);
        } catch (ObjectAlreadyExistsException e) {
            // very unlikely to already exist
            throw new SfSystemException(e);
        } catch (InvalidUsernameException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Creates a user tagged admin and gives it a site-wide role. The username is returned, not the
     * role.
     */
    public static String createSiteWideAdminUsers() {
        UserDO userData = SfMainTestUtil.createUser("admin");
        addSiteWideAdmin(userData.getUsername());
        return userData.getUsername();
    }

    /**
     * The site-wide role is assigned at ROOT_PROJECT_PATH rather than in any particular project.
     */
    public static void addSiteWideAdmin(String username) {
        try {
            RoleDO siteWideAdminRole = SfMainTestUtil.createSiteWideRole();
            SfMainTestUtil.addUserToRole(ProjectPath.ROOT_PROJECT_PATH, username, siteWideAdminRole.key());
        } catch (RoleNotFoundException e) {
            throw new SfSystemException(e);
        } catch (ObjectAlreadyExistsException e) {
            // very unlikely to already exist
            throw new SfSystemException(e);
        } catch (InvalidUsernameException e) {
            throw new SfSystemException(e);
        }
    }



    /**
     * Grants cluster project_admin. The string admin is only the tag that createUserWithRole
     * passes to createProjectMember.
     */
    public static String createProjectAdminUser(ProjectPath projectPath) {
        return createUserWithRole(projectPath, "project_admin", "admin");
    }

    /**
     * Switches the current user to admin before reading the session key, so the project key lookup
     * and the membership add run in that session. The new site admin user is then added as a
     * member of the given project.
     */
    public static String createSiteAdmin(ProjectPath projectPath) {
        try {
            HttpTestUtil.setCurrentUser("admin");
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            UserDO userData = SfMainTestUtil.createSiteAdminUser();
            ProjectKey projectKey = getCoreService().getProjectKey(projectPath, new UserSessionKey[]{sessionKey});
            getCoreService().addProjectMember(projectKey, userData.getUsername(), new UserSessionKey[]{sessionKey});
            return userData.getUsername();
        } catch (InvalidUsernameException e) {
            throw new SfSystemException(e);
        } catch (NoSuchObjectException e) {
            throw new SfSystemException(e);
        } catch (RBACPermissionDeniedException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Creates a site admin with no project membership step.
     */
    public static String createSiteAdmin() {
        UserDO userData = SfMainTestUtil.createSiteAdminUser();
        return userData.getUsername();
    }

    /**
     * Makes no create call here. It returns the username from the user service's nobody-user data
     * for the current session.
     */
    public static String createAnonymousUser() {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        UserDO userData = HttpTestUtil.getUserService().getNobodyUserData(new UserSessionKey[]{sessionKey});
        return userData.getUsername();
    }

    /**
     * Defaults the locale to English.
     */
    public static String createUserWithRole(ProjectPath projectPath, String cluster, String role) {
        return createUserWithRole(projectPath, cluster, role, new Locale("en"));
    }


    /**
     * The role argument is used only as the tag for the new member. The RBAC role is created by
     * addUserToRole from the cluster, with a wildcard resource. For example, cluster view gives a
     * role named Role: view followed by the counter.
     */
    public static String createUserWithRole(ProjectPath projectPath, String cluster, String role, Locale locale) {
        UserDO userData = SfMainTestUtil.createProjectMember(projectPath, role, locale);
        addUserToRole(projectPath, userData.getUsername(), cluster, Resource.WILDCARD);
        return userData.getUsername();
    }

    /**
     * Works as createUserWithRole does, but the cluster is limited to the given resource instead
     * of the wildcard.
     */
    public static String createUserWithRoleAndResource(ProjectPath projectPath, String cluster, Resource resource, String prefix) {
        UserDO userData = SfMainTestUtil.createProjectMember(projectPath, prefix);
        addUserToRole(projectPath, userData.getUsername(), cluster, resource);
        return userData.getUsername();
    }


    /**
     * Grants the cluster through addUserToRoleThruGroupMembership instead of addUserToRole. A
     * failed group add surfaces as IlLegalGroupMemberAddException, the one checked exception this
     * path lets out.
     */
    public static String createUserWithRoleAndResourceThruGroup(ProjectPath projectPath, String cluster, Resource resource, String prefix) throws IlLegalGroupMemberAddException {
        UserDO userData = SfMainTestUtil.createProjectMember(projectPath, prefix);
        addUserToRoleThruGroupMembership(projectPath, userData.getUsername(), cluster, resource);
        return userData.getUsername();
    }

    /**
     * Uses the same role steps as addUserToRole, with block recurse cleared before the cluster is
     * added. The user is then attached through SfMainTestUtil.addUserToRoleThruGroupMembership,
     * with null as its last argument.
     */
    private static void addUserToRoleThruGroupMembership(ProjectPath projectPath, String username, String cluster, Resource resource) throws IlLegalGroupMemberAddException{
        try {
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            RBACService rbac = HttpTestUtil.getRBACService();

            RoleDO viewRole = rbac.createRole(HttpTestUtil.createInputString("Role: " + cluster + smRoleCount++), projectPath, HttpTestUtil.createInputString("Role description for: " + cluster), new UserSessionKey[]{sessionKey});
            rbac.setBlockRecurse(viewRole.getId().getGuid(), false, new UserSessionKey[]{sessionKey});
            rbac.addCluster(viewRole.key(), cluster, resource, new UserSessionKey[]{sessionKey});
            SfMainTestUtil.addUserToRoleThruGroupMembership(projectPath, username, viewRole.key(), null);
        } catch (ObjectAlreadyExistsException e) {
            // very unlikely to already exist
            throw new SfSystemException(e);
        } catch (InvalidResourceException e) {
            throw new SfSystemException(e);
        } catch (RoleNotFoundException e) {
            throw new SfSystemException(e);
        } catch (NoSuchOperationClusterException e) {
            throw new SfSystemException(e);
        } catch (InvalidUsernameException e) {
            throw new SfSystemException(e);
        } catch (IlLegalGroupMemberAddException e) {
             // Rewrapped with the username so the caller sees which user could not be added. Every
             // other checked exception here becomes SfSystemException.
             throw new IlLegalGroupMemberAddException(username, e);
        } catch (RBACPermissionDeniedException e) {
            throw new SfSystemException(e);
        } catch (NoSuchObjectException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * For a user that already exists: makes it a project member, then grants the cluster on a
     * wildcard resource through a new role.
     */
    public static void addUserWithRole(ProjectPath projectPath, String cluster, String username) {
        SfMainTestUtil.addProjectMember(projectPath, username);
        addUserToRole(projectPath, username, cluster, Resource.WILDCARD);
    }

    /**
     * Creates a new user and adds it to the group; no role is granted here.
     */
    public static String createGroupMember(GroupKey groupId) {
        String userName = createNonMemberUser();
        SfMainTestUtil.addGroupMember(groupId, userName);
        return userName;
    }
    
    /**
     * The role is granted to the group, not to the user, so the new user's permission comes
     * through group membership.
     */
    public static String createGroupMemberWithRole(ProjectPath projectPath, GroupKey groupId, String cluster) {
        String userName = createNonMemberUser();
        addGroupMemberWithRole(projectPath, groupId, cluster, userName);
        return userName;
    }

    /**
     * Each call creates a new role for the group. Calling it for several users of the same group
     * therefore gives that group one role per call.
     */
    public static void addGroupMemberWithRole(ProjectPath projectPath, GroupKey groupId, String cluster, String userName) {
        SfMainTestUtil.addGroupMember(groupId, userName);
        addGroupToRole(projectPath, groupId, cluster, Resource.WILDCARD);
    }

    /**
     * Creates the role, clears block recurse, adds the cluster, then assigns the role, so the user
     * is attached only after the role holds the cluster. Every checked exception from these steps
     * becomes SfSystemException, with the original as its cause.
     */
    public static void addUserToRole(ProjectPath projectPath, String username, String operation_cluster, Resource resource) {
        try {
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            RBACService rbac = HttpTestUtil.getRBACService();

            // roles must not block recurse.
            RoleDO viewRole = rbac.createRole(HttpTestUtil.createInputString("Role: " + operation_cluster + smRoleCount++), projectPath, HttpTestUtil.createInputString("Role description for: " + operation_cluster), new UserSessionKey[]{sessionKey});
            rbac.setBlockRecurse(viewRole.getId().getGuid(), false, new UserSessionKey[]{sessionKey});
            rbac.addCluster(viewRole.key(), operation_cluster, resource, new UserSessionKey[]{sessionKey});
            SfMainTestUtil.addUserToRole(projectPath, username, viewRole.key());
        } catch (ObjectAlreadyExistsException e) {
            // very unlikely to already exist
            throw new SfSystemException(e);
        } catch (InvalidResourceException e) {
            throw new SfSystemException(e);
        } catch (RoleNotFoundException e) {
            throw new SfSystemException(e);
        } catch (InvalidUsernameException e) {
            throw new SfSystemException(e);
        } catch (NoSuchOperationClusterException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Creates a role holding one cluster and returns it without assigning anyone. It also skips
     * the setBlockRecurse call that addUserToRole makes. Callers attach users or further clusters
     * themselves, for example with addClusterToRole.
     */
    public static RoleDO createRole(ProjectPath projectPath, String operation_cluster, Resource resource) {
        try {
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            RBACService rbac = HttpTestUtil.getRBACService();

            RoleDO role = rbac.createRole(HttpTestUtil.createInputString("Role: " + operation_cluster + smRoleCount++), projectPath, HttpTestUtil.createInputString("Role description for: " + operation_cluster), new UserSessionKey[]{sessionKey});
            rbac.addCluster(role.key(), operation_cluster, resource, new UserSessionKey[]{sessionKey});
            return role;
        } catch (ObjectAlreadyExistsException e) {
            // very unlikely to already exist
            throw new SfSystemException(e);
        } catch (InvalidResourceException e) {
            throw new SfSystemException(e);
        } catch (RoleNotFoundException e) {
            throw new SfSystemException(e);
        } catch (NoSuchOperationClusterException e) {
            throw new SfSystemException(e);
        }
    }

    /**
     * Adds one more cluster to an existing role, such as one from createRole, so a role can hold
     * several clusters for different resources.
     */
    public static void addClusterToRole(RoleKey roleKey, String operation_cluster, Resource resource) {
        try {
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            RBACService rbac = HttpTestUtil.getRBACService();

            rbac.addCluster(roleKey, operation_cluster, resource, new UserSessionKey[]{sessionKey});

        } catch (ObjectAlreadyExistsException e) {
            // very unlikely to already exist
            throw new SfSystemException(e);
        } catch (InvalidResourceException e) {
            throw new SfSystemException(e);
        } catch (RoleNotFoundException e) {
            throw new SfSystemException(e);
        } catch (NoSuchOperationClusterException e) {
            throw new SfSystemException(e);
        }
    }


    /**
     * Group counterpart of addUserToRole. A new counter-named role gets the cluster and is then
     * bound to the group in the project, with no setBlockRecurse call.
     */
    private static void addGroupToRole(ProjectPath projectPath, GroupKey groupId, String operation_cluster, Resource resource) {
        try {
            UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
            RBACService rbac = HttpTestUtil.getRBACService();

            RoleDO viewRole = rbac.createRole(HttpTestUtil.createInputString("Role: " + operation_cluster + smRoleCount++), projectPath, HttpTestUtil.createInputString("Role description for: " + operation_cluster), new UserSessionKey[]{sessionKey});
            rbac.addCluster(viewRole.key(), operation_cluster, resource, new UserSessionKey[]{sessionKey});
            SfMainTestUtil.addGroupToRole(groupId, viewRole.key(), projectPath);
        } catch (ObjectAlreadyExistsException e) {
            // very unlikely to already exist
            throw new SfSystemException(e);
        } catch (InvalidResourceException e) {
            throw new SfSystemException(e);
        } catch (RoleNotFoundException e) {
            throw new SfSystemException(e);
        } catch (NoSuchOperationClusterException e) {
            throw new SfSystemException(e);
        }
    }

    
    /**
     * Creates a new user whose project_admin permission comes through membership of the given
     * group.
     */
    public static String createProjectAdminGroupMember(ProjectPath projectPath, GroupKey groupId) {
        return createGroupMemberWithRole(projectPath, groupId, "project_admin");
    }

    /**
     * Delegates to HttpTestUtil each time, so it follows whatever core service that helper
     * returns.
     */
    private static CoreService getCoreService() {
        return HttpTestUtil.getCoreService();
    }
}
