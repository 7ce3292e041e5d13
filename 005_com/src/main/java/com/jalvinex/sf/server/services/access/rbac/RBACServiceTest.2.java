package com.jalvinex.sf.server.services.access.rbac;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.group.GroupDO;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.GroupKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ProjectType;
import com.jalvinex.sf.server.types.TrackerApplication;
import com.jalvinex.sf.server.types.TrackerType;
import com.jalvinex.sf.server.types.UnitTestType;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * In-container tests of how role permissions reach projects through project parents and project
 * groups. Each test checks a user given the role directly (u1) and a user who only gets it as a
 * member of a group (u2).
 */
public class RBACServiceTest extends SfServerCactusTestCase {

    private AccessControlService mAccessControlService;

    private RBACService mRBACService;

    private CoreService mCoreService;

    private AuthenticationService mAuthenticationService;

    private TrackerService mTrackerService;

    private UserService mUserService;

    private UserDO mUserData;

    private GroupDO mGroupData;

    private GroupKey mGroupId;

    private ProjectPath mProjectPath;

    /**
     * Logging instance
     */
    private static final Logger smLogger = Logger.getLogger(RBACServiceTest.class);

    /**
     * Checks that a global role assigned at p1 reaches p2 and p3 below it, and stops reaching p2
     * once p2 is moved away. Also checks that a global role rejects a folder resource, and that
     * tracker view works in gated and public projects.
     */
    public void testGlobalRolesPermissionInheritance() throws Exception {
        UserDO siteAdmin = mUserService.getAdminUserData();
        // Everything below runs as the site admin. This test never restores the previous current
        // user.
        mAuthenticationService.setCurrentUser(siteAdmin);
        // create the user data
        UserDO u1 = createTestUser("u1");
        UserDO u2 = createTestUser("u2");
        // u2 is never assigned a role directly. Every u2 check passes or fails only through this
        // group membership.
        addGroupMember(mGroupData.key(), u2.getUsername());

        ProjectDO p1 = createQuickTestProject("p136341", false);
        ProjectDO p2 = createQuickTestProject("p236341", false);
        ProjectDO p3 = createQuickTestProject("p336341", false);
        ProjectDO p4 = createQuickTestProject("p436341", false);

        // Builds the chain p1 <- p2 <- p3. p4 stays outside it until p2 is moved under it later.
        mCoreService.addProjectParent(p2.key().getGuid(), p1.key().getGuid(), new UserSessionKey[0]);
        mCoreService.addProjectParent(p3.key().getGuid(), p2.key().getGuid(), new UserSessionKey[0]);

        RoleDO r1 = mRBACService.createGlobalRole(getRandomSfName("global"), "Global role description",
                new UserSessionKey[0]);
        // Recursion must be left unblocked before the checks on p2 and p3. Otherwise a role held
        // at p1 would not reach them.
        mRBACService.setBlockRecurse(r1.getId().getGuid(), false, new UserSessionKey[0]);
        mRBACService.addCluster(r1.key(), "project_admin", Resource.WILDCARD, new UserSessionKey[0]);
        addUser(u1.getUsername(), r1.key(), p1.getPath());
        // The u2 checks depend on mGroupId being the key of mGroupData, the group u2 was just
        // added to.
        addGroup(mGroupId, r1.key(), p1.getPath());

        // Check p1..p3 for both u1 and u2
        mAccessControlService.checkPermission(u1.getUsername(), p1.getPath(), ProjectType.CATEGORY_ADMIN.ADMIN,
                p1.getPath(), new UserSessionKey[0]);
        smLogger.debug("u1 access p1 : success");
        mAccessControlService.checkPermission(u2.getUsername(), p1.getPath(), ProjectType.CATEGORY_ADMIN.ADMIN,
                p1.getPath(), new UserSessionKey[0]);
        smLogger.debug("u2 (user group) access p1 : success");
        mAccessControlService.checkPermission(u1.getUsername(), p2.getPath(), ProjectType.CATEGORY_ADMIN.ADMIN,
                p2.getPath(), new UserSessionKey[0]);
        smLogger.debug("u1 access p2 : success");
        mAccessControlService.checkPermission(u2.getUsername(), p2.getPath(), ProjectType.CATEGORY_ADMIN.ADMIN,
                p2.getPath(), new UserSessionKey[0]);
        smLogger.debug("u2 (user group) access p2 : success");
        mAccessControlService.checkPermission(u1.getUsername(), p3.getPath(), ProjectType.CATEGORY_ADMIN.ADMIN,
                p3.getPath(), new UserSessionKey[0]);
        smLogger.debug("u1 access p3 : success");
        mAccessControlService.checkPermission(u2.getUsername(), p3.getPath(), ProjectType.CATEGORY_ADMIN.ADMIN,
                p3.getPath(), new UserSessionKey[0]);
        smLogger.debug("u2 (user group) access p3 : success");

        // Test the block_recursion flag
        checkBlockRecursion(r1, u1, u2, p3);
        smLogger.debug("r1 role.block_recurse marked reset to false");


        // Move p2 under p4, and try to access p2 using u1 or u2
        mCoreService.addProjectParent(p2.key().getGuid(), p4.key().getGuid(), new UserSessionKey[0]);
        // The addProjectParent call above must replace p2's parent p1 with p4 rather than add a
        // second parent. Otherwise u1 would keep access through p1 and this check would not throw.
        try {
            mAccessControlService.checkPermission(u1.getUsername(), p2.getPath(), ProjectType.CATEGORY_ADMIN.ADMIN,
                    p2.getPath(), new UserSessionKey[0]);
            // fail() throws an Error, not an Exception, so the catch below does not swallow it.
            // Only a thrown permission check counts as success.
            fail("u1 no access on p2 : fail");
        } catch (Exception err) {
            smLogger.debug("u1 no access on p2 : success");
        }
        try {
            mAccessControlService.checkPermission(u2.getUsername(), p2.getPath(), ProjectType.CATEGORY_ADMIN.ADMIN,
                    p2.getPath(), new UserSessionKey[0]);
            fail("u2 (user group) no access on p2 : fail");
        } catch (Exception err) {
            smLogger.debug("u2 (user group) no access on p2 : success");
        }

        // Put p2 back under p1
        mCoreService.addProjectParent(p2.key().getGuid(), p1.key().getGuid(), new UserSessionKey[0]);


        // Create a tracker, and try to access using u1 or u2
        TrackerDO trackerData = mTrackerService.createTrackerFolder(p1.key(), getRandomSfName("trck"), "Test Tracker",
                "this is a tracker created for rbac - junit tests.", null, null, false, new UserSessionKey[0]);
        // Unlike r1, this role gets no setBlockRecurse call.
        RoleDO sourceRoleData = mRBACService.createGlobalRole(getRandomSfName("global"), "Global role description",
                new UserSessionKey[0]);

        // Global role cannot be given folder level permissions
        try {
            // Only InvalidResourceException is expected here. Any other exception escapes and
            // fails the test.
            mRBACService.addCluster(sourceRoleData.key(), "tracker_view",
                    new Resource("folder", trackerData.getPath().getFolderPathString()), new UserSessionKey[0]);
            fail("Cannot add a folder level permission to global role : fail");
        } catch (InvalidResourceException err) {
            smLogger.debug("Cannot add a folder level permission to global role : success");
        }
        // A wildcard resource is accepted for the same global role that rejected the folder
        // resource.
        mRBACService.addCluster(sourceRoleData.key(), "tracker_view", Resource.WILDCARD, new UserSessionKey[0]);
        addUser(u1.getUsername(), sourceRoleData.key(), p1.getPath());
        addGroup(mGroupId, sourceRoleData.key(), p1.getPath());

        // errorMessage is set before each check, so the fail() in the catch names the check that
        // threw.
        String errorMessage = "";
        try {
            errorMessage = "u1 has no access on tracker in p1 : fail";
            mAccessControlService.checkPermissionOnPath(u1.getUsername(), trackerData.getPath(),
                    TrackerType.CATEGORY_VIEW.VIEW);
            smLogger.debug("u1 has access on tracker in p1 : success");
            errorMessage = "u2 (user group) has no access on tracker in p1 : fail";
            mAccessControlService.checkPermissionOnPath(u2.getUsername(), trackerData.getPath(),
                    TrackerType.CATEGORY_VIEW.VIEW);
            smLogger.debug("u2 (user group) has access on tracker in p1 : success");
        } catch (Exception err) {
            fail(errorMessage);
        }

        // Make project p2 gated
        mAccessControlService.makeProjectGatedCommunity(p2.key(), new UserSessionKey[0]);
        // The project is read again after the change. A gated community is expected to report
        // access level 3.
        ProjectDO projectData = mCoreService.getProjectData(p2.key(), new UserSessionKey[0]);
        assertEquals("wrong access level fopr project", 3,
                projectData.getAccessLevel());
        // Try to access the tracker of p2 using user u1 and u2
        try {
            errorMessage = "u1 has no access on tracker in gated project p2 : fail";
            mAccessControlService.checkPermission(u1.getUsername(), p2.getPath(), TrackerType.CATEGORY_VIEW.VIEW,
                    TrackerApplication.getApplicationFolder(p2.getPath()), new UserSessionKey[0]);
            smLogger.debug("u1 has access on tracker in gated project p2 : success");
            errorMessage = "u2 (user group) has no access on tracker in gated project p2 : fail";
            mAccessControlService.checkPermission(u2.getUsername(), p2.getPath(), TrackerType.CATEGORY_VIEW.VIEW,
                    TrackerApplication.getApplicationFolder(p2.getPath()), new UserSessionKey[0]);
            smLogger.debug("u2 (user group) has access on tracker in gated project p2 : success");
        } catch (Exception err) {
            fail(errorMessage);
        }

        // Make project p3 public
        mAccessControlService.makeProjectPublic(p3.key(), new UserSessionKey[0]);
        // A public project is expected to report access level 1.
        projectData = mCoreService.getProjectData(p3.key(), new UserSessionKey[0]);
        assertEquals("wrong access level fopr project",
                1, projectData.getAccessLevel());
        // Try to access the tracker of p3 using user u1 and u2
        try {
            errorMessage = "u1 has no access on tracker in public project p3 : fail";
            mAccessControlService.checkPermission(u1.getUsername(), p3.getPath(), TrackerType.CATEGORY_VIEW.VIEW,
                    TrackerApplication.getApplicationFolder(p3.getPath()), new UserSessionKey[0]);
            smLogger.debug("u1 has access on tracker in public project p3 : success");
            errorMessage = "u2 (user group) has no access on tracker in public project p3 : fail";
            mAccessControlService.checkPermission(u2.getUsername(), p3.getPath(), TrackerType.CATEGORY_VIEW.VIEW,
                    TrackerApplication.getApplicationFolder(p3.getPath()), new UserSessionKey[0]);
            smLogger.debug("u2 (user group) has access on tracker in public project p3 : success");
        } catch (Exception err) {
            fail(errorMessage);
        }

        // Delete the created roles and projects
        mRBACService.deleteRole(r1.key(), new UserSessionKey[0]);
        // Cleanup is not in a finally block, so it runs only when every check above has passed.
        mRBACService.deleteRole(sourceRoleData.key(), new UserSessionKey[0]);
        mCoreService.deleteProject(p1.key(), false, true, new UserSessionKey[0]);
        mCoreService.deleteProject(p2.key(), false, true, new UserSessionKey[0]);
        mCoreService.deleteProject(p3.key(), false, true, new UserSessionKey[0]);
        mCoreService.deleteProject(p4.key(), false, true, new UserSessionKey[0]);
    }

    // Test that a global role associated to a project group has effect over its
    // constituent projects
    // Test that the corresponding role enabling membership to check effect when
    // blocking recursion
    public void testProjectGroupGlobalRolesPermissionInheritance() throws Exception {
        // Runs the shared project group scenario with a global role.
        testProjectGroupPermissionInheritance("Global");
    }

    // Test that a project role associated to a project group has effect over its
    // constituent projects
    // Test that the corresponding role enabling membership to check effect when
    // blocking recursion
    public void testProjectGroupDirectRolesPermissionInheritance() throws Exception {
        // Runs the shared project group scenario with a project role created in pg1.
        testProjectGroupPermissionInheritance("Project");
    }

    // Test method general code that can be used both to check effects of global roles
    // associated to a project group (role type = Global) or direct roles associated
    // to a project group (role type = Project).
    private void testProjectGroupPermissionInheritance(String roleType) throws Exception {
        // Saves the caller's current user so it can be restored at the end. The restore is reached
        // only if every check passes.
        UserDO currentUser = mAuthenticationService.getCurrentUserData(false, new UserSessionKey[0]);
        mAuthenticationService.setCurrentUser(mUserService.getAdminUserData());
        // create the user data
        UserDO u1 = createTestUser("u1");
        UserDO u2 = createTestUser("u2");
        addGroupMember(mGroupData.key(), u2.getUsername());

        // Create two projects and a parent project group
        ProjectDO p1 = createQuickTestProject("p136341", false);
        ProjectDO p2 = createQuickTestProject("p236341", false);
        mCoreService.addProjectParent(p2.key().getGuid(), p1.key().getGuid(), new UserSessionKey[0]);
        // Only p1 is put into pg1. p2 is not a member and can reach pg1's roles only through its
        // parent p1.
        ProjectDO pg1 = createTestProjectGroup();

        // Add only p1 to project group pg1
        mCoreService.addProjectToProjectGroup(new String[]{p1.key().getGuid()}, pg1.getId().getGuid(),
                new UserSessionKey[0]);

        // Create global or project role and try to access p1 and p2 with this role
        RoleDO r1 = "Global".equals(roleType) ?
                mRBACService.createGlobalRole(getRandomSfName("global"), "Global role description",
                        new UserSessionKey[0]) :
                mRBACService.createRole(getRandomSfName("pgrole"), pg1.getPath(), "project group role description",
                        new UserSessionKey[0]);
        // Let the role recurse to child projects
        mRBACService.setBlockRecurse(r1.getId().getGuid(), false, new UserSessionKey[0]);
        // The role is assigned at pg1, not at p1. Access to p1 and p2 below must therefore come
        // through group membership and the parent chain.
        mRBACService.addCluster(r1.key(), "project_admin", Resource.WILDCARD, new UserSessionKey[0]);
        addUser(u1.getUsername(), r1.key(), pg1.getPath());
        addGroup(mGroupId, r1.key(), pg1.getPath());

        // Check pg1, p1 and p2 accessible for both u1 and u2
        Operation adminOperation = ProjectType.CATEGORY_ADMIN.ADMIN;
        mAccessControlService.checkPermission(u1.getUsername(), pg1.getPath(), adminOperation, pg1.getPath(),
                new UserSessionKey[0]);
        smLogger.debug("u1 access pg1 : success");
        mAccessControlService.checkPermission(u2.getUsername(), pg1.getPath(), adminOperation, pg1.getPath(),
                new UserSessionKey[0]);
        smLogger.debug("u2 (user group) access pg1 : success");
        mAccessControlService.checkPermission(u1.getUsername(), p1.getPath(), adminOperation, p1.getPath(),
                new UserSessionKey[0]);
        smLogger.debug("u1 access p1 : success");
        mAccessControlService.checkPermission(u2.getUsername(), p1.getPath(), adminOperation, p1.getPath(),
                new UserSessionKey[0]);
        smLogger.debug("u2 (user group) access p1 : success");
        mAccessControlService.checkPermission(u1.getUsername(), p2.getPath(), adminOperation, p2.getPath(),
                new UserSessionKey[0]);
        smLogger.debug("u1 access p2 : success");
        mAccessControlService.checkPermission(u2.getUsername(), p2.getPath(), adminOperation, p2.getPath(),
                new UserSessionKey[0]);
        smLogger.debug("u2 (user group) access p2 : success");

        // Test the block_recursion flag
        checkBlockRecursion(r1, u1, u2, p1);
        // The recursion check runs on both p1 and p2, so the direct group member and the
        // grandchild are both covered.
        checkBlockRecursion(r1, u1, u2, p2);

        // Remove p1 from pg1 and add it to pg2
        ProjectDO pg2 = createTestProjectGroup();
        // p1 is removed from pg1 before it joins pg2. The checks below expect both p1 and its
        // child p2 to lose access, which shows p2's access came through p1's membership in pg1.
        mCoreService.removeProjectsFromProjectGroup(new String[]{p1.key().getGuid()}, pg1.getId().getGuid(),
                new UserSessionKey[0]);
        mCoreService.addProjectToProjectGroup(new String[]{p1.key().getGuid()}, pg2.getId().getGuid(),
                new UserSessionKey[0]);

        // Check no more access to p1 and p2
        try {
            // Each check must throw. The fail() inside is an Error and escapes the catch.
            mAccessControlService.checkPermission(u1.getUsername(), p1.getPath(), adminOperation, p1.getPath(),
                    new UserSessionKey[0]);
            fail("u1 no access on p1 : fail");
        } catch (Exception err) {
            smLogger.debug("u1 no access on p1 : success");
        }
        try {
            mAccessControlService.checkPermission(u2.getUsername(), p1.getPath(), adminOperation, p1.getPath(),
                    new UserSessionKey[0]);
            fail("u2 (user group) no access on p1 : fail");
        } catch (Exception err) {
            smLogger.debug("u2 (user group) no access on p1 : success");
        }
        try {
            mAccessControlService.checkPermission(u1.getUsername(), p2.getPath(), adminOperation, p2.getPath(),
                    new UserSessionKey[0]);
            fail("u1 no access on p2 : fail");
        } catch (Exception err) {
            smLogger.debug("u1 no access on p2 : success");
        }
        try {
            mAccessControlService.checkPermission(u2.getUsername(), p2.getPath(), adminOperation, p2.getPath(),
                    new UserSessionKey[0]);
            fail("u2 (user group) no access on p2 : fail");
        } catch (Exception err) {
            smLogger.debug("u2 (user group) no access on p2 : success");
        }

        // Put p1 back in pg1
        mCoreService.addProjectToProjectGroup(new String[]{p1.key().getGuid()}, pg1.getId().getGuid(),
                new UserSessionKey[0]);

        // Focus on tracker_view permission
        // Create a new role and associate it to pg1 to grant view access on trackers
        // of the project group
        RoleDO sourceRole = "Global".equals(roleType) ?
                mRBACService.createGlobalRole(getRandomSfName("global"), "Global role description",
                        new UserSessionKey[0]) :
                mRBACService.createRole(getRandomSfName("pgrole"), pg1.getPath(), "Direct role description",
                        new UserSessionKey[0]);
        // sourceRole has no setBlockRecurse call, unlike r1.
        mRBACService.addCluster(sourceRole.key(), "tracker_view", Resource.WILDCARD, new UserSessionKey[0]);
        addUser(u1.getUsername(), sourceRole.key(), pg1.getPath());
        addGroup(mGroupId, sourceRole.key(), pg1.getPath());

        // Check no access to tracker of projects p1 and p2
        try {
            // While p1 and p2 are still private, these checks are expected to throw even though
            // sourceRole grants tracker_view at pg1.
            mAccessControlService.checkPermission(u1.getUsername(), p1.getPath(), TrackerType.CATEGORY_VIEW.VIEW,
                    TrackerApplication.getApplicationFolder(p1.getPath()), new UserSessionKey[0]);
            fail("u1 has access on tracker in private project p1 : fail");
        } catch (Exception err) {
            smLogger.debug("u1 has access on tracker in private project p1 : success");
        }
        try {
            mAccessControlService.checkPermission(u2.getUsername(), p1.getPath(), TrackerType.CATEGORY_VIEW.VIEW,
                    TrackerApplication.getApplicationFolder(p1.getPath()), new UserSessionKey[0]);
            fail("u2 (user group) has access on tracker in private project p1 : fail");
        } catch (Exception err) {
            smLogger.debug("u2 (user group) has access on tracker in private project p1 : success");
        }
        try {
            mAccessControlService.checkPermission(u1.getUsername(), p2.getPath(), TrackerType.CATEGORY_VIEW.VIEW,
                    TrackerApplication.getApplicationFolder(p2.getPath()), new UserSessionKey[0]);
            fail("u1 has access on tracker in private project p2 : fail");
        } catch (Exception err) {
            smLogger.debug("u1 has access on tracker in private project p2 : success");
        }
        try {
            mAccessControlService.checkPermission(u2.getUsername(), p2.getPath(), TrackerType.CATEGORY_VIEW.VIEW,
                    TrackerApplication.getApplicationFolder(p2.getPath()), new UserSessionKey[0]);
            fail("u2 (user group) has access on tracker in private project p2 : fail");
        } catch (Exception err) {
            smLogger.debug("u2 (user group) has access on tracker in private project p2 : success");
        }

        // Make project p1 gated and test
        mAccessControlService.makeProjectGatedCommunity(p1.key(), new UserSessionKey[0]);
        // The same role and assignments are used as in the private checks that were expected to
        // throw. Only the project access level changes before these checks.
        String errorMessage = "";
        try {
            errorMessage = "u1 has no access on tracker in gated project p1 : fail";
            mAccessControlService.checkPermission(u1.getUsername(), p1.getPath(), TrackerType.CATEGORY_VIEW.VIEW,
                    TrackerApplication.getApplicationFolder(p1.getPath()), new UserSessionKey[0]);
            smLogger.debug("u1 has access on tracker in gated project p1 : success");
            errorMessage = "u2 (user group) has no access on tracker in gated project p1 : fail";
            mAccessControlService.checkPermission(u2.getUsername(), p1.getPath(), TrackerType.CATEGORY_VIEW.VIEW,
                    TrackerApplication.getApplicationFolder(p1.getPath()), new UserSessionKey[0]);
            smLogger.debug("u2 (user group) has access on tracker in gated project p1 : success");

            // Make project p2 public and test
            mAccessControlService.makeProjectPublic(p2.key(), new UserSessionKey[0]);
            // p2 is made public above, inside this try block. If that call throws, the fail()
            // reports the most recent message.
            errorMessage = "u1 has no access on tracker in public project p2 : fail";
            mAccessControlService.checkPermission(u1.getUsername(), p2.getPath(), TrackerType.CATEGORY_VIEW.VIEW,
                    TrackerApplication.getApplicationFolder(p2.getPath()), new UserSessionKey[0]);
            smLogger.debug("u1 has access on tracker in public project p2 : success");
            errorMessage = "u2 (user group) has no access on tracker in public project p2 : fail";
            mAccessControlService.checkPermission(u2.getUsername(), p2.getPath(), TrackerType.CATEGORY_VIEW.VIEW,
                    TrackerApplication.getApplicationFolder(p2.getPath()), new UserSessionKey[0]);
            smLogger.debug("u2 (user group) has access on tracker in public project p2 : success");
        } catch (Exception err) {
            fail(errorMessage);
        }

        // Delete the created roles, projects and project groups
        mRBACService.deleteRole(r1.key(), new UserSessionKey[0]);
        mRBACService.deleteRole(sourceRole.key(), new UserSessionKey[0]);
        mCoreService.deleteProject(p1.key(), false, true, new UserSessionKey[0]);
        mCoreService.deleteProject(p2.key(), false, true, new UserSessionKey[0]);
        mCoreService.deleteProjectGroup(pg1.key(), true, new UserSessionKey[0]);
        mCoreService.deleteProjectGroup(pg2.key(), true, new UserSessionKey[0]);
        // Puts back the user saved at the start of the method.
        mAuthenticationService.setCurrentUser(currentUser);
    }

    /**
     * Checks that an operation the user was never granted is refused.
     */
    public void testInvalidPermissionCheck() throws Exception {

        smLogger.debug("starting testInvalidPermissionCheck");

        mAuthenticationService.setCurrentUser(mUserData);
        try {
            // The operation is built at runtime with the unit test type and a made-up category. No
            // role assigned in these tests grants it.
            Operation operation = new Operation(UnitTestType.getType(), "operation category", "operation", null, null);
            mAccessControlService.checkPermission(mProjectPath, operation, mProjectPath, new UserSessionKey[0]);
            fail("Failed permission check did not throw exception");
        } catch (Exception e) {
            // Any Exception counts as refusal. The fail() above is an Error, so a check that does
            // not throw still fails the test.
            smLogger.debug("finished testInvalidPermissionCheck");
        }
    }

}
