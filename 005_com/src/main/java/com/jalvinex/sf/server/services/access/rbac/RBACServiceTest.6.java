package com.jalvinex.sf.server.services.access.rbac;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.access.rbac.RBACConstants;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.core.DataList;
import com.jalvinex.sf.server.services.core.DataListIterator;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.group.GroupDO;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.GroupKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.List;

/**
 * Cactus tests for RBAC permission checks. Each check runs as whichever user was last passed to
 * setCurrentUser, so the order of user switches decides the expected outcomes.
 */
public class RBACServiceTest extends SfServerCactusTestCase {
    /** Handle to the AccessControlService */

    private AccessControlService mAccessControlService;

    /** Handle to the RBACService */

    private RBACService mRBACService;

    /** Handle to the CoreService */

    private CoreService mCoreService;

    /** Handle to the AuthenticationService */

    private AuthenticationService mAuthenticationService;

    /** Handle to the UserService */

    private UserService mUserService;

    /** Test User data */

    private UserDO mUserData;

    /** Name of test user */

    private String mUsername;

    /** Test Group */

    private GroupKey mGroupId;

    /**
     * Project path used as the scope when roles are created and when users or groups are bound to
     * them.
     */
    private ProjectPath mProjectPath;

    /** Another group to test with */

    private GroupKey mGroupId2;

    /** Test Project */

    private ProjectKey mProjectId;

    /** Site admin user */

    private UserDO mSiteAdmin;

    /** Verifies list of data when given unrestricted Users the permission to view the
     * data */

    public void testPermissionDataListUnrestrictedUsers() throws Exception {
        TrackerService tracker = ServiceUtil.getTrackerService();
        // This user is never added to the project, so only the unrestricted default class can ever
        // grant it access.
        UserDO nonMemberData = createTestUser("rbac");
        UserDO systemUser = mUserService.getSystemUserData();

        TrackerDO tracker1Data =
            tracker.createTrackerFolder(mProjectId, "rbactracker", "RBAC List Test Tracker",
                "tracker to test RBAC", null, null, false, new UserSessionKey[] {});
        TrackerKey tracker1Key = tracker1Data.key();
        tracker.createArtifact(tracker1Key, "RBAC List item 1", "test for RBAC", null, null, "Open", null, 1, 10,
                false, null, null, null, null, null, new UserSessionKey[] {});
        tracker.createArtifact(tracker1Key, "RBAC List item 2", "test for RBAC", null, null, "Open", null, 2, 10,
                false, null, null, null, null, null, new UserSessionKey[] {});
        tracker.createArtifact(tracker1Key, "RBAC List item 3", "test for RBAC", null, null, "Open", null, 3, 10,
                false, null, null, null, null, null, new UserSessionKey[] {});
        tracker.createArtifact(tracker1Key, "RBAC List item 4", "test for RBAC", null, null, "Open", null, 4, 10,
                false, null, null, null, null, null, new UserSessionKey[] {});
        // From here on, listArtifacts is checked against mUserData. Without any grant it must
        // throw RBACPermissionDeniedException rather than return an empty list.
        mAuthenticationService.setCurrentUser(mUserData);

        // user cant see or manipulate the data unless given permission
        try {
            tracker.listArtifacts(tracker1Data.key(), null, new UserSessionKey[] {});
            fail("list should be empty, user has no access");
        } catch (RBACPermissionDeniedException e) {
        }

        mAuthenticationService.setCurrentUser(nonMemberData);

        // other's user can't see the data either by default
        try {
            tracker.listArtifacts(tracker1Data.key(), null, new UserSessionKey[] {});
            fail("list should be empty, user has no access");
        } catch (RBACPermissionDeniedException e) {
        }

        // switch to the system user to grant the cluster
        mAuthenticationService.setCurrentUser(systemUser);
        // Only the system user makes this grant. It gives tracker_view on every resource in the
        // project to unrestricted users, not to a named user.
        mRBACService.giveClusterToDefaultUserClass(mProjectId, "tracker_view",
            Resource.WILDCARD, RBACConstants.DEFAULT_USER_CLASS_UNRESTRICTED, new UserSessionKey[] {});
        mAuthenticationService.setCurrentUser(mUserData);

        // All four artifacts created above must now be listed for the test user.
        DataList filledArtifactList = tracker.listArtifacts(tracker1Data.key(), null, new UserSessionKey[] {});
        assertEquals("list should have elements", 4, filledArtifactList.getRowCount());

        // non-members are denied until they are unrestricted
        mAuthenticationService.setCurrentUser(nonMemberData);

        // The unrestricted grant alone does not let this non-member in, because the user is still
        // restricted. The denial must hold until the flag is cleared below.
        try {
            tracker.listArtifacts(tracker1Data.key(), null, new UserSessionKey[] {});
            fail("user should not have permission until they are unrestricted");
        } catch (RBACPermissionDeniedException e) {
        }

        // Clearing the restricted flag and saving it with setUserData is what moves this
        // non-member into the unrestricted default class. After that, the grant made earlier by
        // the system user applies and all 4 artifacts become visible.
        nonMemberData.setIsRestrictedUser(false);
        getUserService().setUserData(nonMemberData, new UserSessionKey[] { mUserSessionKey });

        // The updated user object is made current again before the check, so the listing runs
        // against the record with the restricted flag cleared.
        mAuthenticationService.setCurrentUser(nonMemberData);

        filledArtifactList = tracker.listArtifacts(tracker1Data.key(), null, new UserSessionKey[] {});
        assertEquals("list should have elements", 4, filledArtifactList.getRowCount());
    }

    /** Verifies list of data when given member Users the permission to view the
     * data */

    public void testPermissionDataListMemberUsers() throws Exception {
        TrackerService tracker = ServiceUtil.getTrackerService();
        UserDO systemUser = mUserService.getSystemUserData();

        // The test user must be a project member before the member-class grant below can apply.
        addProjectMember(mProjectId, mUsername);
        TrackerDO tracker1Data =
            tracker.createTrackerFolder(mProjectId, "rbactracker", "RBAC List Test Tracker",
                "tracker to test RBAC", null, null, false, new UserSessionKey[] {});
        TrackerKey tracker1Key = tracker1Data.key();
        tracker.createArtifact(tracker1Key, "RBAC List item 1", "test for RBAC", null, null, "Open", null, 1, 10,
                false, null, null, null, null, null, new UserSessionKey[] {});
        tracker.createArtifact(tracker1Key, "RBAC List item 2", "test for RBAC", null, null, "Open", null, 2, 10,
                false, null, null, null, null, null, new UserSessionKey[] {});
        // Two of the four artifacts are Closed. All 4 are still expected at the end, so a listing
        // with a null filter must cover both statuses.
        tracker.createArtifact(tracker1Key, "RBAC List item 3", "test for RBAC", null, null, "Closed", null, 3, 10,
                false, null, null, null, null, null, new UserSessionKey[] {});
        tracker.createArtifact(tracker1Key, "RBAC List item 4", "test for RBAC", null, null, "Closed", null, 4, 10,
                false, null, null, null, null, null, new UserSessionKey[] {});

        // create a role that can view the tracker folder
        RoleDO role1 = createRole();
        // role1 is given VIEW on the tracker folder but is never assigned to anyone. The denial
        // that follows shows a role with no holders grants nothing.
        mRBACService
                .addOperation(role1.key(), ArtifactType.CATEGORY_VIEW.VIEW, new Resource("folder", tracker1Data.getPath()
                        .getFolderPathString()), new UserSessionKey[] {});

        mAuthenticationService.setCurrentUser(mUserData);

        // user can't see the data either by default
        try {
            tracker.listArtifacts(tracker1Data.key(), null, new UserSessionKey[] {});
            fail("list should be empty, user has no access");
        } catch (RBACPermissionDeniedException e) {
        }

        mAuthenticationService.setCurrentUser(systemUser);
        // This grant targets the member default class, so it reaches mUserData only because of the
        // membership added at the start.
        mRBACService.giveClusterToDefaultUserClass(mProjectId, "tracker_view",
            Resource.WILDCARD, RBACConstants.DEFAULT_USER_CLASS_MEMBER, new UserSessionKey[] {});
        mAuthenticationService.setCurrentUser(mUserData);
        DataList filledArtifactList = tracker.listArtifacts(tracker1Data.key(), null, new UserSessionKey[] {});
        assertEquals("list should have elements", 4, filledArtifactList.getRowCount());
    }

    /** Test assignedGrp members is exactly what one expects */

    public void testListUsersWithPermissionOnObjectWithAssignedGroupMembersFlag() throws Exception {
        // Setup runs as the site admin so the users, groups and roles can be created.
        mAuthenticationService.setCurrentUser(mSiteAdmin);

        // tests listing user with the assignedGroupmembers flag set to true
        String user1 = createTestUser("r1").getUsername();
        String user2 = createTestUser("r2").getUsername();

        // user1 and user2 get access only through this group, never directly.
        GroupDO group = createTestGroup("grp");
        addGroupMember(group.key(), user1);
        addGroupMember(group.key(), user2);

        String user3 = createTestUser("r3").getUsername();
        addProjectMember(mProjectId, user3);

        // user4 is a superuser and a project member but holds no role, so it shows up only in the
        // query that includes superusers.
        String user4 = createTestSuperUser("r4").getUsername();
        addProjectMember(mProjectId, user4);
        // create some roles
        RoleDO role1 = mRBACService.createRole("role 1", mProjectPath, "role 1", new UserSessionKey[] {});
        RoleDO role2 = mRBACService.createRole("role 2", mProjectPath, "role 2", new UserSessionKey[] {});
        RoleDO role3 = mRBACService.createRole("role 3", mProjectPath, "role 3", new UserSessionKey[] {});
        TrackerService tracker = ServiceUtil.getTrackerService();
        TrackerDO tracker1Data =
            tracker.createTrackerFolder(mProjectId, "rbactracker", "RBAC List User Test Tracker",
                "tracker to test RBAC user list", null, null, false, new UserSessionKey[] {});
        ArtifactDO artifact1Data =
            tracker.createArtifact(tracker1Data.key(), "RBAC List item 1", "test for RBAC", null, null, "Open",
                null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        TrackerDO tracker2Data =
            tracker.createTrackerFolder(mProjectId, "rbactracker2", "RBAC List User Test Tracker 2",
                "tracker to test RBAC user list", null, null, false, new UserSessionKey[] {});



        // role1 can edit every tracker, role2 only tracker1's folder, and role3 only tracker2's
        // folder. role3 is never given to anyone.
        mRBACService.addCluster(role1.key(), "tracker_edit", Resource.WILDCARD,
            new UserSessionKey[] {});
        mRBACService.addCluster(role2.key(), "tracker_edit", new Resource("folder",
            tracker1Data.getPath().getFolderPathString()), new UserSessionKey[] {});
        mRBACService.addCluster(role3.key(), "tracker_edit", new Resource("folder",
            tracker2Data.getPath().getFolderPathString()), new UserSessionKey[] {});

        // Roles are bound in the project they were created in, which here is mProjectPath.
        addGroup(group.key(), role2.key(), role2.getCreatedInProject());
        addUser(user3, role1.key(), role1.getCreatedInProject());


        // Only user3 is expected here: user3 holds role1 directly, and role1's edit cluster covers
        // every resource. user1 and user2 reach role2 only through the group and this artifact has
        // no assignee, so they are not listed. user4 is left out too while the first two flags are
        // false.
        UserList userList1 =
            mAccessControlService.listUsersWithPermissionOnObject(artifact1Data.getId(),
                ArtifactType.CATEGORY_EDIT.EDIT, null, false, false, true, true, true, true);

        String[] expectedUsers = { user3 };
        verifyPermission(expectedUsers, null, userList1, ArtifactType.CATEGORY_EDIT.EDIT, artifact1Data.getId(), false);

        // The third argument after "false" makes user1 the assignee. user1 reaches role2 only
        // through the group, and with these flags that now lists user1 next to user3. user2 is in
        // the same group but is not the assignee, so user2 stays out.
        ArtifactDO artifact3Data =
            tracker.createArtifact(tracker1Data.key(), "RBAC List item 2", "test for RBAC", null, null, "Closed",
                null, 1, 10, false, user1, null, null, null, null, new UserSessionKey[] {});

        userList1 =
            mAccessControlService.listUsersWithPermissionOnObject(artifact3Data.getId(),
                ArtifactType.CATEGORY_EDIT.EDIT, null, false, false, true, true, true, true);
        expectedUsers = new String[] { user1, user3 };
        verifyPermission(expectedUsers, null, userList1, ArtifactType.CATEGORY_EDIT.EDIT, artifact3Data.getId(),
            false);

        // this returns superusers as well
        userList1 =
            mAccessControlService.listUsersWithPermissionOnObject(artifact3Data.getId(),
                ArtifactType.CATEGORY_EDIT.EDIT, null, true, true, true, true, true, true);
        expectedUsers = new String[] { user1, user3, user4 };
        verifyPermission(expectedUsers, null, userList1, ArtifactType.CATEGORY_EDIT.EDIT, artifact3Data.getId(),
            false);

        ArtifactDO artifact2Data =
            tracker.createArtifact(tracker2Data.key(), "RBAC List item 2", "test for RBAC", null, null, "Closed",
                null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});

        // role3 covers tracker2 but has no members, and role2's group members do not apply to an
        // unassigned artifact in tracker2. That leaves only user3, through role1's wildcard.
        userList1 =
            mAccessControlService.listUsersWithPermissionOnObject(artifact2Data.getId(),
                ArtifactType.CATEGORY_EDIT.EDIT, null, false, false, true, true, true, true);
        expectedUsers = new String[] { user3 };
        verifyPermission(expectedUsers, null, userList1, ArtifactType.CATEGORY_EDIT.EDIT, artifact3Data.getId(), false);
        
        // verifies that group roles do not float across projects
        ProjectDO project2 = createQuickTestProject("Role", false);
        
        TrackerDO trackerProject2 = tracker.createTrackerFolder(project2.key(), "rbactracker", "RBAC List User Test Tracker", "tracker to test RBAC user list", null, null, false, new UserSessionKey[] {});
        ArtifactDO artifactProject2 = tracker.createArtifact(trackerProject2.key(), "RBAC List item 1", "test for RBAC", null, null, "Open", null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        RoleDO roleProject2 = mRBACService.createRole("role Project2", project2.getPath(), "role 1", new UserSessionKey[] {});
        mRBACService.addOperation(roleProject2.key(), ArtifactType.CATEGORY_EDIT.EDIT, Resource.WILDCARD, new UserSessionKey[] {});
        // The group is given an edit-everything role inside project2. The artifact is unassigned,
        // and user3's role1 belongs to the first project, so no user may be listed for project2's
        // artifact.
        addGroup(group.key(), roleProject2.key(), roleProject2.getCreatedInProject());
        
        userList1 = mAccessControlService.listUsersWithPermissionOnObject(artifactProject2.getId(), ArtifactType.CATEGORY_EDIT.EDIT, null, false, false, true, true, true, true);
        assertEquals("Userlist1 has 0 user in it", 0, userList1.size());

    }

    public void testListUsersWithAccess() throws Exception {
        // tests listing user with the assignedGroup flags set to false
        UserDO user1Data = createTestUser("rbac");
        // Three distinct users are created from the same "rbac" prefix and all become project
        // members. Their access differs only by the role each is given.
        UserDO user2Data = createTestUser("rbac");
        UserDO user3Data = createTestUser("rbac");

        addProjectMember(mProjectId, user1Data.getUsername());
        addProjectMember(mProjectId, user2Data.getUsername());
        addProjectMember(mProjectId, user3Data.getUsername());

        // nothing should be blocked from the recursive
        // role.
        // create some roles
        RoleDO role1 = mRBACService.createRole("role 1", mProjectPath, "role 1", new UserSessionKey[] {});
        RoleDO role2 = mRBACService.createRole("role 2", mProjectPath, "role 2", new UserSessionKey[] {});
        // Block-recurse is switched off only for role2 and role3. role1 keeps the setting it was
        // created with.
        mRBACService.setBlockRecurse(role2.getId().getGuid(), false, new UserSessionKey[] {});
        RoleDO role3 = mRBACService.createRole("role 3", mProjectPath, "role 3", new UserSessionKey[] {});
        mRBACService.setBlockRecurse(role3.getId().getGuid(), false, new UserSessionKey[] {});
        TrackerService trackerService = ServiceUtil.getTrackerService();
        TrackerDO tracker1Data =
            trackerService.createTrackerFolder(mProjectId, "rbactracker", "RBAC List User Test Tracker",
                "tracker to test RBAC user list", null, null, false, new UserSessionKey[] {});
        ArtifactDO artifact1Data =
            trackerService.createArtifact(tracker1Data.key(), "RBAC List item 1", "test for RBAC", null, null,
                "Open", null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        TrackerDO tracker2Data =
            trackerService.createTrackerFolder(mProjectId, "rbactracker2", "RBAC List User Test Tracker 2",
                "tracker to test RBAC user list", null, null, false, new UserSessionKey[] {});

        // role 1 covers every tracker; roles 2 and 3 each cover one tracker folder
        mRBACService.addCluster(role1.key(), "tracker_view", Resource.WILDCARD,
            new UserSessionKey[] {});
        mRBACService.addCluster(role2.key(), "tracker_view", new Resource("folder",
            tracker1Data.getPath().getFolderPathString()), new UserSessionKey[] {});
        mRBACService.addCluster(role3.key(), "tracker_view", new Resource("folder",
            tracker2Data.getPath().getFolderPathString()), new UserSessionKey[] {});
        addUser(user1Data.getUsername(), role1.key(), role1.getCreatedInProject());
        addUser(user2Data.getUsername(), role2.key(), role2.getCreatedInProject());
        addUser(user3Data.getUsername(), role3.key(), role3.getCreatedInProject());

        // user1 comes in through the wildcard role1 and user2 through role2 on tracker1's folder.
        // user3's role3 covers tracker2 only, so exactly 2 names are expected.
        UserList userList1 =
            mAccessControlService.listUsersWithPermissionOnObject(artifact1Data.getId(),
                ArtifactType.CATEGORY_VIEW.VIEW, null, false, false, true, false, true, true);

        List nameList = new ArrayList();
        nameList.add(user1Data.getUsername());
        nameList.add(user2Data.getUsername());
        DataListIterator iterator = userList1.getListIterator();
        assertEquals("Userlist1 has 2 users in it", 2, userList1.size());
        iterator.next();
        assertTrue("UserList1 has an invalid username", nameList.contains(iterator.getString("username")));
        iterator.next();
        assertTrue("UserList1 has an invalid username", nameList.contains(iterator.getString("username")));
        iterator.next();
        assertTrue("UserList1 has an invalid username", nameList.contains(iterator.getString("username")));

        // a second artifact in the same tracker is visible to the same users
        ArtifactDO artifact2Data =
            trackerService.createArtifact(tracker1Data.key(), "RBAC List item 2", "test for RBAC", null, null,
                "Closed", null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});

        UserList userList2 =
            mAccessControlService.listUsersWithPermissionOnObject(artifact2Data.getId(),
                ArtifactType.CATEGORY_VIEW.VIEW, null, false, false, true, false, true, true);

        nameList = new ArrayList();
        // The iterator is taken before the names are added, which makes no difference here because
        // it reads userList2, not nameList.
        iterator = userList2.getListIterator();
        nameList.add(user1Data.getUsername());
        nameList.add(user2Data.getUsername());
        assertEquals("Userlist2 has 2 users in it", 2, userList2.size());
        iterator.next();
        assertTrue("UserList1 has an invalid username", nameList.contains(iterator.getString("username")));
        iterator.next();
        assertTrue("UserList1 has an invalid username", nameList.contains(iterator.getString("username")));


        // test for listusersWithObjects with gatedChildproject - 'usersInheritedIntoGatedChildProject'
        ProjectDO gatedChildProject = createQuickTestProject("RoleGatedChild", false);

        // switch to admin to add parents
        UserDO currentUser = mAuthenticationService.getCurrentUserData(false, new UserSessionKey[] {});
        // The current user is saved first so it can be put back once the admin-only parent link is
        // made. Later calls then run as the same user as before.
        UserDO adminUser = mUserService.getAdminUserData();
        mAuthenticationService.setCurrentUser(adminUser);
        // The first argument is the child and the second the parent. Swapping them would make the
        // test project the child.
        mCoreService.addProjectParent(gatedChildProject.key().getGuid(), mProjectId.getGuid(), new UserSessionKey[] {});
        mAuthenticationService.setCurrentUser(currentUser);

        // set up gated Community under a parent project, child inherits users with access to the artifact
        mAccessControlService.makeProjectGatedCommunity(gatedChildProject.key(), new UserSessionKey[] {});

        TrackerDO gatedChildProjectTracker = 
            trackerService.createTrackerFolder(gatedChildProject.key(), "rbactrackerInGatedChildProject", 
            "RBAC List User Test Tracker created in a Gated child project", "tracker to test RBAC user list in a Gated child project", 
            null, null, false, new UserSessionKey[] {});
        
        ArtifactDO gatedChildProjectTrackerArtifact = trackerService.createArtifact(gatedChildProjectTracker.key(),
                                                                                           "This artifact is created in a gated project's tracker",
                                                                                           "test for RBAC", null, null,
                                                                                           "Open", null, 1, 10, false,
                                                                                           null, null, null, null,
                                                                                           null, new UserSessionKey[] {});

        UserList usersInheritedIntoGatedChildProject = mAccessControlService.listUsersWithPermissionOnObject(gatedChildProjectTrackerArtifact.getId(),
                                                                                                             ArtifactType.CATEGORY_VIEW.VIEW,
                                                                                                             null, false,
                                                                                                             false, true,
                                                                                                             false, true, true);
 
        nameList = new ArrayList();        
        nameList.add(user1Data.getUsername());
        assertEquals("usersInheritedIntoGatedProject should contain only one user " + user1Data.getUsername()
                     + " in it", 1, usersInheritedIntoGatedChildProject.size());
        iterator = usersInheritedIntoGatedChildProject.getListIterator();
        // Every returned row must be one of the expected names; the size check above rules out
        // extras.
        while(iterator.next()) {
            assertTrue("usersInheritedIntoGatedProject has an invalid user name", nameList.contains(iterator.getString("username")));
        }

        // test for listusersWithObjects with Private Child project; verify that no user inherits access
        ProjectDO privateChildProject = createQuickTestProject("RolePrivateChild", false);

        // switch to admin to add parents
        mAuthenticationService.setCurrentUser(adminUser);
        mCoreService.addProjectParent(privateChildProject.key().getGuid(), mProjectId.getGuid(), new UserSessionKey[] {});
        mAuthenticationService.setCurrentUser(currentUser);

        // make the child project private, so it inherits no users from the parent project
        mAccessControlService.makeProjectPrivate(privateChildProject.key(), new UserSessionKey[] {});
        ProjectDO projectData = mCoreService.getProjectData(privateChildProject.key(), new UserSessionKey[] {});
        // The stored access level is checked right after makeProjectPrivate, so a later empty user
        // list cannot come from the call having had no effect.
        assertEquals("wrong access level for project", 4, projectData.getAccessLevel());
        TrackerDO privateChildProjectTracker = 
            trackerService.createTrackerFolder(privateChildProject.key(), "rbactrackerInPrivateChildProject", 
            "RBAC List User Test Tracker created in a Private child project", "tracker to test RBAC user list in a Private child project", 
            null, null, false, new UserSessionKey[] {});
        
        ArtifactDO privateChildProjectTrackerArtifact = trackerService.createArtifact(privateChildProjectTracker.key(),
                "This artifact is created in a private project's tracker",
                "test for RBAC", null, null,
                "Closed", null, 1, 10, false,
                null, null, null, null,
                null, new UserSessionKey[] {});

        UserList usersInheritedIntoPrivateChildProject = mAccessControlService.listUsersWithPermissionOnObject(privateChildProjectTrackerArtifact.getId(),
                ArtifactType.CATEGORY_VIEW.VIEW,
                null, false,
                false, true,
                false, true, true);

        assertEquals("usersInheritedIntoPtivateProject should contain no user in it", 0, usersInheritedIntoPrivateChildProject.size());

        // test for listusersWithObjects with a group added explicitly in the parent project
        mAuthenticationService.setCurrentUser(adminUser);
        UserDO user4Data = createTestUser("rbac");
        UserDO user5Data = createTestUser("rbac");
        addGroupMember(mGroupId, user4Data.getUsername());
        addGroupMember(mGroupId2, user5Data.getUsername());
        
        
        
        // add the groups in the parent project and verify that their members with access
        // are inherited into the gated child project
        addGroup(mGroupId, role1.key(), mProjectPath);
        addGroup(mGroupId2, role2.key(), mProjectPath);

        UserList usersInheritedChildProject = 
            mAccessControlService.listUsersWithPermissionOnObject(gatedChildProjectTrackerArtifact.getId(),
                                                                  ArtifactType.CATEGORY_VIEW.VIEW, null, false,
                                                                  false, true, false, true, true);
        DataListIterator iterator6 = usersInheritedChildProject.getListIterator();
        List nameList6 = new ArrayList();
        nameList6.add(user1Data.getUsername());
        nameList6.add(user4Data.getUsername());
        assertEquals("usersInheritedIntoGatedProject should contain 2 users in it", 2, usersInheritedChildProject.size());
        while(iterator6.next()) {
            assertTrue("usersInheritedIntoGatedProject has an invalid user name", nameList6.contains(iterator6.getString("username")));
        }

        UserList usersInheritedIntoPrivateChildProject1 = mAccessControlService.listUsersWithPermissionOnObject(privateChildProjectTrackerArtifact.getId(),
                ArtifactType.CATEGORY_VIEW.VIEW,
                null, false,
                false, true,
                false, true, true);

        // Adding groups in the parent must not leak users into the private child either.
        assertEquals("usersInheritedIntoGatedProject should contain no user in it", 0, usersInheritedIntoPrivateChildProject1.size());

        // Cleanup
        mCoreService.deleteProject(gatedChildProject.key(), new UserSessionKey[] {});
        mCoreService.deleteProject(privateChildProject.key(), new UserSessionKey[] {});

    }

 }
