package com.jalvinex.sf.server.services.access.rbac;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.group.service.GroupService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.access.rbac.RBACConstants;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.group.GroupDO;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.UserSessionKey;
import java.util.Iterator;
import java.util.List;

/**
 * Cactus test case for role requests, default project access, whether project access can be
 * edited, and listing users who get access through the All Users group. Each test saves the
 * current user, switches identities, and restores the saved user at the end. Cleanup has no
 * finally block, so it runs only when every assertion passes.
 */
public class RBACServiceTest
        extends SfServerCactusTestCase {
    /**
     * the access control service
     */
    private AccessControlService mAccessControlService;
    /**
     * the rbac service
     */
    private RBACService mRBACService;
    /**
     * the core service
     */
    private CoreService mCoreService;
    /**
     * the authentication service
     */
    private AuthenticationService mAuthenticationService;
    /**
     * The tracker Service
     */
    private TrackerService mTrackerService;
    /**
     * The user service
     */
    private UserService mUserService;
    /**
     * The group service
     */
    private GroupService mGroupService;

    /**
     * site admin
     */
    private UserDO mSiteAdmin;

    /**
     * Tests that a member of a project that inherits a role that was made auto granted can request for the role and it
     * will be granted
     */
    public void testRequestingInheritedRole()
            throws Exception {
        // The current user is saved so it can be restored at the end, since the service keeps it
        // across calls.
        UserDO currentUser = mAuthenticationService.getCurrentUserData(false);

        // Creating projects and linking them needs site admin rights.
        mAuthenticationService.setCurrentUser(mUserService.getAdminUserData());
        /* create two new projects. parentProject is the parent of childProject*/
        ProjectDO parentProject = createQuickTestProject("rqst",false);
        ProjectDO childProject = createQuickTestProject("rqst",false);
        // The parent link must exist before the auto grant so that the child can use a role
        // created in the parent.
        mCoreService.addProjectParent(childProject.getId().getGuid(), parentProject.getId().getGuid());

        /* create a requestable role in parent Project, and make it auto granted in the child project */
        RoleDO roleDO = mRBACService.createRole(getRandomSfName("role"), parentProject.getPath(), "requestable role", true);
        // Auto grant is set on the child project only, so the role must be requested under the
        // child's path.
        mRBACService.makeRoleAutoGranted(roleDO.key().getGuid(), childProject.key(), true);

        /* create a user and add him to child project*/
        UserDO testUser = createTestUser("role");
        mCoreService.addProjectMember(childProject.key(), testUser.getUsername());
        // The request is made as the member, on their own behalf.
        mAuthenticationService.setCurrentUser(testUser);

        //request the role
        mRBACService.requestRole(roleDO.key(), childProject.getPath());
        // look if the role was granted
        RoleList userRoleList = mRBACService.listRolesByUser(testUser.getUsername(), childProject.getPath(), true);
        // The member holds no other role in the child, so the auto-granted role is the only entry.
        assertTrue("should contain one role", userRoleList.size() == 1);
        RoleRow userRole = (RoleRow) userRoleList.get(0);
        assertEquals("Role Id should match", roleDO.key(), userRole.getId());

        // Deleting projects needs site admin rights. The child is deleted before its parent.
        mAuthenticationService.setCurrentUser(mUserService.getAdminUserData());
        mCoreService.deleteProject(childProject.key());
        mCoreService.deleteProject(parentProject.key());
        mAuthenticationService.setCurrentUser(currentUser);
    }

    /**
     * Tests requesting Global Roles
     */
    public void testRequestingGlobalRole()
            throws Exception {
        UserDO currentUser = mAuthenticationService.getCurrentUserData(false);

        mAuthenticationService.setCurrentUser(mUserService.getAdminUserData());
        /* first create two projects. parentProject is the parent of childProject*/
        ProjectDO parentProject = createQuickTestProject("rqst",false);
        ProjectDO childProject = createQuickTestProject("rqst",false);
        mCoreService.addProjectParent(childProject.getId().getGuid(), parentProject.getId().getGuid());

        /* create a requestable global role */
        RoleDO roleDO = mRBACService.createGlobalRole(getRandomSfName("glob"), "requestable role", true);
        /* create a user and add him to both projects*/
        UserDO testUser = createTestUser("role");
        // Membership in both projects lets the role be requested in each.
        mCoreService.addProjectMember(parentProject.key(), testUser.getUsername());
        mCoreService.addProjectMember(childProject.key(), testUser.getUsername());
        mAuthenticationService.setCurrentUser(testUser);
        //request the role in the parent project
        mRBACService.requestRole(roleDO.key(), parentProject.getPath());
        //verify the request was recorded
        List roleRequestsByUser = mRBACService.listRequestedRolesByUserAndProject(testUser.key().getGuid(),
                parentProject.key().getGuid());
        // The role is not auto granted in the parent, so the request is only recorded as pending.
        assertTrue("should contain the role request", roleRequestsByUser.contains(roleDO.key().getGuid()));
        //verify that role was not granted
        RoleList userRoleList = mRBACService.listRolesByUser(testUser.getUsername(), parentProject.getPath(), true);
        // An empty list confirms that recording the request did not grant the role.
        assertTrue("should be an empty list", userRoleList.isEmpty());
        //make it auto granted in child project
        mRBACService.makeRoleAutoGranted(roleDO.key().getGuid(), childProject.key(), true);
        mAuthenticationService.setCurrentUser(testUser);
        //request the role in the child project
        mRBACService.requestRole(roleDO.key(), childProject.getPath());
        // look if the role was granted
        userRoleList = mRBACService.listRolesByUser(testUser.getUsername(), childProject.getPath(), true);
        // After auto grant is turned on in the child, the same kind of request grants the role at
        // once.
        assertTrue("should contain one role", userRoleList.size() == 1);
        RoleRow userRole = (RoleRow) userRoleList.get(0);
        assertEquals("Role Id should match", roleDO.key(), userRole.getId());
        /* Global roles are not requestable in their created-in-projects. */
        try {
            // A global role's created-in-project is not a valid place to request it.
            // RoleNotRequestableException is the only outcome this test accepts.
            mRBACService.requestRole(roleDO.key(), roleDO.getCreatedInProject());
            fail("Should not allow requesting a global role in its created-in-project context");
        }
        catch (RoleNotRequestableException ignored) {
        }
        mAuthenticationService.setCurrentUser(mUserService.getAdminUserData());
        mCoreService.deleteProject(childProject.key());
        mCoreService.deleteProject(parentProject.key());
        mAuthenticationService.setCurrentUser(currentUser);
    }

    /**
     * Test requesting Site Wide Roles.
     */
    public void testRequestingSiteWideRole()
            throws Exception {
        UserDO currentUser = mAuthenticationService.getCurrentUserData(false);

        
        ProjectDO project = createQuickTestProject("rqst",false);
        /* create a Site Wide role */
        RoleDO roleDO = mRBACService.createSiteWideRole(getRandomSfName("site"), "Site-wide role");
        /* create a user */
        UserDO testUser = createTestUser("role");
        
        // A plain user makes the requests, and site-wide roles are refused in any project.
        mAuthenticationService.setCurrentUser(testUser);
        /* trying to request a SiteWide role is a no go */
        try {
            mRBACService.requestRole(roleDO.key(), project.getPath());
            fail("Should not allow requesting Site-wide role");
        }
        catch (RoleNotRequestableException ignored) {
        }

        /* Site Wide Roles are not requestable in their created-in-projects. */
        try {
            // Site-wide roles are refused here too, even in the project they were created in.
            mRBACService.requestRole(roleDO.key(), roleDO.getCreatedInProject());
            fail("Should not allow requesting a Site-wide role in its created-in-project context");
        }
        catch (RoleNotRequestableException ignored) {
        }

        
        mAuthenticationService.setCurrentUser(mUserService.getAdminUserData());
        // Deleting the project needs site admin rights.
        mCoreService.deleteProject(project.key());
        mAuthenticationService.setCurrentUser(currentUser);
    }

    /**
     * Tests that the Default Project Access comes from the Configuration
     */
    public void testDefaultProjectAccessLevel()
            throws Exception {
        UserDO currentUser = mAuthenticationService.getCurrentUserData(false);
        mAuthenticationService.setCurrentUser(mUserService.getAdminUserData());
        //create some projects and check the access level matches the configuration's project access

        ConfigurationDO configDO = SfConfiguration.getConfiguration();
        // This value is saved so the restore below leaves the setting as other tests expect it.
        String originalDefaultAccess = configDO.getDefaultProjectAccess();

        ProjectDO project1 = createQuickTestProject("proj",false);
        Integer level = mAccessControlService.getProjectAccessLevel(project1.key());
        // The first project uses the saved setting and is expected to be member-only. The mapping
        // tested is "gated" to UNRESTRICTED and "public" to ALL.
        assertEquals("project is private", RBACConstants.DEFAULT_USER_CLASS_MEMBER, level);

        configDO.setDefaultProjectAccess("gated");
        // The change takes effect only after setConfiguration, and only for projects created
        // afterwards.
        SfConfiguration.setConfiguration(configDO);

        ProjectDO project2 = createQuickTestProject("proj",false);
        level = mAccessControlService.getProjectAccessLevel(project2.key());
        assertEquals("project is gated", RBACConstants.DEFAULT_USER_CLASS_UNRESTRICTED, level);

        configDO.setDefaultProjectAccess("public");
        SfConfiguration.setConfiguration(configDO);

        ProjectDO project3 = createQuickTestProject("proj",false);
        level = mAccessControlService.getProjectAccessLevel(project3.key());
        assertEquals("project is public", RBACConstants.DEFAULT_USER_CLASS_ALL, level);

        // restoring the defaultProjectAccess to be sure we don't mess up other tests
        configDO.setDefaultProjectAccess(originalDefaultAccess);
        SfConfiguration.setConfiguration(configDO);

        mAuthenticationService.setCurrentUser(currentUser);
    }

    /**
     * Sets the projectAccessEditable option to false and check that regular user can't change the project access level even if they are project admin
     * Then, we set the projectAccessEditable to true and check that regular user can change the project access level if they are project admin
     */
    public void testProjectAccessEditability()
            throws Exception {
        UserDO currentUser = mAuthenticationService.getCurrentUserData(false);


        ConfigurationDO configDO = SfConfiguration.getConfiguration();
        // This value is saved so it can be put back before the test ends.
        boolean originalProjectAccessEditable = configDO.getProjectAccessEditable();
        //create a project and check that it is private
        ProjectDO projectDO = createQuickTestProject("role",false);
        Integer level = mAccessControlService.getProjectAccessLevel(projectDO.key());
        assertEquals("project is private", RBACConstants.DEFAULT_USER_CLASS_MEMBER, level);

        UserDO projectAdmin = createTestUser("admn");
        RoleDO roleDO = mRBACService.createRole(getRandomSfName("role"), projectDO.getPath(), "admin role", false);
        // The project_admin cluster on the wildcard resource gives this role project admin rights.
        // That makes projectAdmin a project admin without being a site admin.
        mRBACService.addCluster(roleDO.key(), "project_admin", Resource.WILDCARD);
        mRBACService.addUser(projectAdmin.getUsername(), roleDO.key(), projectDO.getPath());

        configDO.setProjectAccessEditable(false);
        SfConfiguration.setConfiguration(configDO);


        mAuthenticationService.setCurrentUser(projectAdmin);
        try {
            // With editing turned off, a project admin is refused.
            mAccessControlService.makeProjectPublic(projectDO.key());
            fail("Project access cannot be changed");
        }
        catch (CannotEditProjectAccessException ex) {
            //All good
        }

        mAuthenticationService.setCurrentUser(mUserService.getAdminUserData());

        try {
            // A site admin may change access even while editing is turned off.
            mAccessControlService.makeProjectPublic(projectDO.key());
        }
        catch (CannotEditProjectAccessException ex) {
            fail("Project access can be changed by super users even if PROJECT_ACCESS_EDITABLE option is false");
        }
        level = mAccessControlService.getProjectAccessLevel(projectDO.key());
        assertEquals("project is public", RBACConstants.DEFAULT_USER_CLASS_ALL, level);


        configDO.setProjectAccessEditable(true);
        SfConfiguration.setConfiguration(configDO);

        mAuthenticationService.setCurrentUser(projectAdmin);
        try {
            // With editing turned on, the same project admin may now change the access level.
            mAccessControlService.makeProjectGatedCommunity(projectDO.key());
        }
        catch (CannotEditProjectAccessException ex) {
            fail("Project access should be editable as PROJECT_ACCESS_EDITABLE option is true");
        }

        level = mAccessControlService.getProjectAccessLevel(projectDO.key());
        assertEquals("project is gated", RBACConstants.DEFAULT_USER_CLASS_UNRESTRICTED, level);

        mAuthenticationService.setCurrentUser(mUserService.getAdminUserData());
        try {
            // Switching back to private as site admin leaves the project as it was created.
            mAccessControlService.makeProjectPrivate(projectDO.key());
        }
        catch (CannotEditProjectAccessException ex) {
            fail("Project access should be editable as PROJECT_ACCESS_EDITABLE option is true");
        }

        level = mAccessControlService.getProjectAccessLevel(projectDO.key());
        assertEquals("project is private", RBACConstants.DEFAULT_USER_CLASS_MEMBER, level);

        configDO.setProjectAccessEditable(originalProjectAccessEditable);
        SfConfiguration.setConfiguration(configDO);

        mAuthenticationService.setCurrentUser(currentUser);
    }


    /**
     * Verify that all properties of the role given match the properties of the roleRow, given the roleRow is a member of
     * the given roleList
     */
    private boolean checkRoleInList(RoleList roleList, RoleDO role)
            throws Exception {
        // The id comparison picks the row. The row's type and project path are checked against the
        // role's type and created-in-project.
        boolean found = false;
        RoleRow roleRow = null;
        Iterator i = roleList.iterator();
        while (i.hasNext()) {
            roleRow = (RoleRow) i.next();
            if (roleRow.getId().equals(role.getId())) {
                found = true;
                break;
            }
        }
        // Fields are checked only on a match. A missing role returns false without failing, and
        // the caller decides what that means.
        if (found) {
            assertEquals("title of role matches", role.getTitle(), roleRow.getTitle());
            assertEquals("type of role matches", role.getRoleType(), roleRow.getType());
            assertEquals("created-in-project of role matches", role.getCreatedInProject(), roleRow.getProjectPath());
            assertEquals("requestable property of role matches", role.getRequestable(), roleRow.getRequestable());
        }
        return found;
    }

    /**
     * Granting a tracker_admin role to All Users in project1 should give every non-removed user
     * view rights on the artifact. Roles from a parent project or a project group should do the
     * same only after setBlockRecurse(false).
     */
    public void testListUsersWithAccessThroughAllUserGroup()
            throws Exception {
        AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
        UserDO currentUser = authenticationService.getCurrentUser();
        authenticationService.setCurrentUser(mSiteAdmin);
        //Create a test project
        ProjectDO project1 = createTestProject("trck");
        // All Users covers every user, so each granted case should match the count of non-removed
        // users.
        GroupDO allUserGroup = mGroupService.getGroupData("All Users");
        String cluster = "tracker_admin";
        TrackerDO tracker = mTrackerService.createTrackerFolder(project1.key(),
                "rbactracker",
                "RBAC List User Test Tracker", "tracker to test RBAC user list",
                null, null, false);
        ArtifactDO artifact = mTrackerService.createArtifact(tracker.key(),
                "Description",
                "test for RBAC",
                null,
                null,
                "Open",
                null,
                1,
                10,
                false,
                null,
                null,
                null,
                null,
                null);
        RoleDO role1 = mRBACService.createRole(getRandomSfName("role"), project1.getPath(), "project role description");
        mRBACService.addCluster(role1.key(), cluster, Resource.WILDCARD);
        addGroup(allUserGroup.key(), role1.key(), project1.getPath());

        // The expected count is taken once. The test assumes no user is added or removed while it
        // runs.
        UserList expectedUsers = mUserService.listNonRemovedUsers(null);

        UserList users = mAccessControlService.listUsersWithPermissionOnObject(artifact.getId(),
                ArtifactType.CATEGORY_VIEW.VIEW,
                null,
                false,
                false,
                true,
                false,
                true,
                true);
        // Only the sizes are compared, not which users are listed.
        assertEquals("listUsersWithPermissionOnObject should contain all non removed users", expectedUsers.size(), users.size());

        users = mAccessControlService.listUsersWithGeneralPermissionNoDefaultAccess(ArtifactType.CATEGORY_VIEW.VIEW, tracker.getPath());
        assertEquals("listUsersWithGeneralPermissionNoDefaultAccess should contain all active users", expectedUsers.size(), users.size());

        //delete role1
        mRBACService.deleteRole(role1.key());

        // The parent is linked only after role1 is deleted, so any access from here on must come
        // from the parent's role.
        ProjectDO parentProject = createTestProject("trck");
        mCoreService.addProjectParent(project1.key().getGuid(), parentProject.key().getGuid());

        RoleDO roleParentProject = mRBACService.createRole(getRandomSfName("role"), parentProject.getPath(), "role description");
        mRBACService.addCluster(roleParentProject.key(), cluster, Resource.WILDCARD);
        addGroup(allUserGroup.key(), roleParentProject.key(), parentProject.getPath());

        users = mAccessControlService.listUsersWithPermissionOnObject(artifact.getId(),
                ArtifactType.CATEGORY_VIEW.VIEW,
                null,
                false,
                false,
                true,
                false,
                true,
                true);
        // New roles block recursion at first, so the parent project's role does not reach the
        // child's tracker. Zero users also shows nothing else in project1 grants view now that
        // role1 is deleted.
        assertTrue("no users should be found", users.size() == 0);

        users = mAccessControlService.listUsersWithGeneralPermissionNoDefaultAccess(ArtifactType.CATEGORY_VIEW.VIEW, tracker.getPath());
        assertTrue(users.size() == 0);

        //make the role inheritable
        mRBACService.setBlockRecurse(roleParentProject.getId().getGuid(), false);

        users = mAccessControlService.listUsersWithPermissionOnObject(artifact.getId(),
                ArtifactType.CATEGORY_VIEW.VIEW,
                null,
                false,
                false,
                true,
                false,
                true,
                true);
        assertEquals("listUsersWithPermissionOnObject should contain all active users", expectedUsers.size(), users.size());

        users = mAccessControlService.listUsersWithGeneralPermissionNoDefaultAccess(ArtifactType.CATEGORY_VIEW.VIEW, tracker.getPath());
        assertEquals("listUsersWithPermissionOnObject should contain all active users", expectedUsers.size(), users.size());

        mRBACService.deleteRole(roleParentProject.key());

        //test Global roles
        RoleDO globalRole = mRBACService.createGlobalRole(getRandomSfName("global"), "Global role description");
        mRBACService.addCluster(globalRole.key(), cluster, Resource.WILDCARD);
        // The global role is assigned in project1's context, so it reaches the tracker without any
        // recursion change.
        addGroup(allUserGroup.key(), globalRole.key(), project1.getPath());

        users = mAccessControlService.listUsersWithPermissionOnObject(artifact.getId(),
                ArtifactType.CATEGORY_VIEW.VIEW,
                null,
                false,
                false,
                true,
                false,
                true,
                true);
        assertEquals("listUsersWithPermissionOnObject should contain all active users", expectedUsers.size(), users.size());

        users = mAccessControlService.listUsersWithGeneralPermissionNoDefaultAccess(ArtifactType.CATEGORY_VIEW.VIEW, tracker.getPath());
        assertEquals("listUsersWithPermissionOnObject should contain all active users", expectedUsers.size(), users.size());

        //delete the global role
        mRBACService.deleteRole(globalRole.key());

        //create a project group, make the project a member of it
        ProjectDO projectGroup = createTestProjectGroup();
        // The project is passed as an array of project GUIDs.
        mCoreService.addProjectToProjectGroup(new String[]{project1.key().getGuid()}, projectGroup.getId().getGuid());

        RoleDO roleProjectGroup = mRBACService.createRole(getRandomSfName("pgrole"), projectGroup.getPath(), "project group role description");
        mRBACService.addCluster(roleProjectGroup.key(), "tracker_admin", Resource.WILDCARD);
        addGroup(allUserGroup.key(), roleProjectGroup.key(), projectGroup.getPath());

        // The project group role still blocks recursion, so member projects get nothing from it
        // yet.
        users = mAccessControlService.listUsersWithGeneralPermissionNoDefaultAccess(ArtifactType.CATEGORY_VIEW.VIEW, tracker.getPath());
        assertTrue(users.size() == 0);

        users = mAccessControlService.listUsersWithGeneralPermissionNoDefaultAccess(ArtifactType.CATEGORY_VIEW.VIEW, tracker.getPath());
        assertTrue(users.size() == 0);

        //make role inherit the permissions
        mRBACService.setBlockRecurse(roleProjectGroup.getId().getGuid(), false);
        users = mAccessControlService.listUsersWithPermissionOnObject(artifact.getId(),
                ArtifactType.CATEGORY_VIEW.VIEW,
                null,
                false,
                false,
                true,
                false,
                true,
                true);
        assertEquals("listUsersWithPermissionOnObject should contain all active users", expectedUsers.size(), users.size());

        users = mAccessControlService.listUsersWithGeneralPermissionNoDefaultAccess(ArtifactType.CATEGORY_VIEW.VIEW, tracker.getPath());
        assertEquals("listUsersWithPermissionOnObject should contain all active users", expectedUsers.size(), users.size());

        mRBACService.deleteRole(roleProjectGroup.key());

        // Member projects are deleted before their project group.
        mCoreService.deleteProject(project1.key());
        mCoreService.deleteProject(parentProject.key());
        mCoreService.deleteProjectGroup(projectGroup.key(), true);

        authenticationService.setCurrentUser(currentUser);
    }


}
