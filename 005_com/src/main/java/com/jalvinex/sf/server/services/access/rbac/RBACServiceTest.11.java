package com.jalvinex.sf.server.services.access.rbac;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.common.access.rbac.RBACConstants;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.core.DataListIterator;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.group.GroupDO;
import com.jalvinex.sf.server.services.group.GroupList;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;

/**
 * Test class for RBACService.
 */
public class RBACServiceTest
        extends SfServerCactusTestCase {

    private AccessControlService mAccessControlService;
    private RBACService mRBACService;
    private CoreService mCoreService;
    private AuthenticationService mAuthenticationService;
    private UserService mUserService;
    private ProjectPath mProjectPath;
    /**
     * Project holding the first folders and roles; child projects are linked to it as their
     * parent.
     */
    private ProjectKey mProjectId;
    private UserDO mSiteAdmin;

    /**
     * Test the users with the view permission on tracker folders, including inherited ones
     */
    public void testUsersWithGeneralPermissionOnFolder() throws Exception {
        // Every role in this test grants this same operation, so list sizes differ only by where
        // each grant applies and who holds it.
        Operation operation = ArtifactType.CATEGORY_VIEW.VIEW;
        UserDO user1 = createTestUser("role");
        UserDO user2 = createTestUser("role");
        UserDO user3 = createTestUser("role");
        UserDO user4 = createTestUser("role");
        addProjectMember(mProjectId, user1.getUsername());
        addProjectMember(mProjectId, user2.getUsername());
        addProjectMember(mProjectId, user3.getUsername());
        addProjectMember(mProjectId, user4.getUsername());
        TrackerService tracker = ServiceUtil.getTrackerService();

        // Two folders in one project: only wildcard grants reach the first, while the second is
        // also reached by a folder-scoped grant.
        TrackerDO trackerData =
            tracker.createTrackerFolder(mProjectId, "testTracker", "Test Tracker",
                "an RBAC test tracker", null, null, false,
                new UserSessionKey[0]);

        TrackerDO trackerData2 =
            tracker.createTrackerFolder(mProjectId, "testTracker2", "Test Tracker 2",
                "another RBAC test tracker", null, null, false,
                new UserSessionKey[0]);

        // create the role to add to testTracker folder
        RoleDO accessRole1 =
            mRBACService.createRole("access role 1", trackerData.getPath().getProjectPath(),
                "role that can access", new UserSessionKey[0]);
        // set the propagate flag
        mRBACService.setBlockRecurse(accessRole1.getId().getGuid(), false,
                new UserSessionKey[0]);
        // add the permission
        mRBACService.addOperation(accessRole1.key(), operation, Resource.WILDCARD,
                new UserSessionKey[0]);
        // add user1 to role
        addUser(user1.getUsername(), accessRole1.key(), mProjectPath);

        // create the role for testTracker2
        RoleDO accessRole2 =
            mRBACService.createRole("access role 2", trackerData.getPath().getProjectPath(),
                "role that can access", new UserSessionKey[0]);
        // set the propagate flag
        mRBACService.setBlockRecurse(accessRole2.getId().getGuid(), false,
                new UserSessionKey[0]);
        // add the permission to the second folder only
        mRBACService.addOperation(accessRole2.key(), operation, 
                new Resource("folder", trackerData2.getPath().getFolderPathString()), 
                        new UserSessionKey[0]);
        // add user2 to role
        addUser(user2.getUsername(), accessRole2.key(), mProjectPath);

        // get the list of users from tracker folder
        UserList userList =
        	mAccessControlService.listUsersWithGeneralPermissionNoDefaultAccess(operation, trackerData.getPath(),
                new UserSessionKey[0]);
        // Only user1 qualifies here; user2's role grants the operation on the second folder only.
        assertEquals("First folder user list should contain 1 user", 1, userList.size());
        
        // get the list of users from testTracker2 folder
        userList =
        	mAccessControlService.listUsersWithGeneralPermissionNoDefaultAccess(operation, trackerData2.getPath(),
                new UserSessionKey[0]);
        // The second folder is reached by both roles: user1 through the wildcard and user2 through
        // the folder-scoped grant.
        assertEquals("Second folder user list should contain 2 users", 2, userList.size());

        // create a child project with inheritance
        ProjectDO childProject = createQuickTestProject("proj", false);
        // The current user is saved so it can be restored when the test ends; the calls that
        // follow run as mSiteAdmin.
        UserDO currentUser =
        	mAuthenticationService.getCurrentUserData(false, new UserSessionKey[0]);
        mAuthenticationService.setCurrentUser(mSiteAdmin);
        mCoreService.addProjectParent(childProject.key().getGuid(),
                mProjectId.getGuid(), new UserSessionKey[0]);

        // create folders inside of the child project
        TrackerDO trackerChildData =
            tracker.createTrackerFolder(childProject.key(), "testChildTracker", "Test Tracker",
                "an RBAC test tracker", null, null, false,
                new UserSessionKey[0]);

        TrackerDO trackerChildData2 =
            tracker.createTrackerFolder(childProject.key(), "testChildTracker2", "Test Tracker 2",
                "another RBAC test tracker", null, null, false,
                new UserSessionKey[0]);

        // create the role for trackerChildData folder
        RoleDO accessChildRole1 =
            mRBACService.createRole("access role 1", trackerChildData.getPath().getProjectPath(),
                "role that can access", new UserSessionKey[0]);
        // set the propagate flag
        mRBACService.setBlockRecurse(accessChildRole1.getId().getGuid(), false,
                new UserSessionKey[0]);
        // add the permission
        mRBACService.addOperation(accessChildRole1.key(), operation, Resource.WILDCARD,
                new UserSessionKey[0]);
        // add user3 to role
        addUser(user3.getUsername(), accessChildRole1.key(), childProject.getPath());

        // create the role for trackerChildData2 folder
        RoleDO accessChildRole2 =
            mRBACService.createRole("access role 2", trackerChildData.getPath().getProjectPath(),
                "role that can access", new UserSessionKey[0]);
        // set the propagate flag
        mRBACService.setBlockRecurse(accessChildRole2.getId().getGuid(), false,
                new UserSessionKey[0]);
        // add the permission
        mRBACService.addOperation(accessChildRole2.key(), operation, 
        		new Resource("folder", trackerChildData2.getPath().getFolderPathString()), 
        			new UserSessionKey[0]);
        // add user4 to role
        addUser(user4.getUsername(), accessChildRole2.key(), childProject.getPath());

        // get the users from trackerChildData folder
        UserList userList2 =
        	mAccessControlService.listUsersWithGeneralPermissionNoDefaultAccess(operation, trackerChildData.getPath(),
                new UserSessionKey[0]);
        // user1 arrives from the parent project through the wildcard role with recursion
        // unblocked; user2 does not, because its role covers only a folder of the parent project.
        assertEquals("First folder user list should contain two users", 2, userList2.size());
        DataListIterator dli2 = userList2.getListIterator();
        // The loop checks that every returned name is expected; the size assertion above fixes how
        // many there are.
        ArrayList nameList = getExpectedList(new UserDO[] {user1, user3});
        while (dli2.next()) {
            assertTrue("usersInheritedIntoGatedProject has an invalid user name", 
                    nameList.contains(dli2.getString("username")));
        }
        
        // get the users from trackerChildData2 folder
        UserList userList3 =
        	mAccessControlService.listUsersWithGeneralPermissionNoDefaultAccess(operation, trackerChildData2.getPath(),
                new UserSessionKey[0]);
        // user4's role is scoped to this folder alone, so it adds to the inherited user1 and local
        // user3 only here.
        assertEquals("Second folder user list should contain three users", 3, userList3.size());
        DataListIterator dli3 = userList3.getListIterator();
        ArrayList nameList2 = getExpectedList(new UserDO[] {user1, user3, user4});
        while (dli3.next()) {
            assertTrue("usersInheritedIntoGatedProject has an invalid user name", 
                    nameList2.contains(dli3.getString("username")));
        }

        // create a global role with the view permission. assign it to user5 (outside of project group)
        RoleDO globalRole =
        	mRBACService.createGlobalRole(getRandomSfName("grl1"), "Global role description",
                new UserSessionKey[0]);
        mRBACService.addOperation(globalRole.key(), operation, Resource.WILDCARD, new UserSessionKey[0]);
        // This user is created without being added to any project.
        UserDO user5 = createTestUser("role");
        addUser(user5.getUsername(), globalRole.key(), mProjectPath);

        // make the project visible
        mAccessControlService.makeProjectPublic(childProject.key(), new UserSessionKey[0]);

        // get the users from trackerChildData folder
        userList =
        	mAccessControlService.listUsersWithGeneralPermissionNoDefaultAccess(operation, trackerChildData.getPath(),
                new UserSessionKey[0]);
        // user5 is never made a project member, so the global role is its only way into this list.
        assertEquals("First folder user list should contain three users", 3, userList.size());
        dli2 = userList.getListIterator();
        nameList = getExpectedList(new UserDO[] {user1, user3, user5});
        while (dli2.next()) {
            assertTrue("usersInheritedIntoGatedProject has an invalid user name",
                    nameList.contains(dli2.getString("username")));
        }
        
        // get the users from trackerChildData2 folder
        userList =
        	mAccessControlService.listUsersWithGeneralPermissionNoDefaultAccess(operation, trackerChildData2.getPath(),
                new UserSessionKey[0]);
        assertEquals("Second folder user list should contain four users", 4, userList.size());
        dli2 = userList.getListIterator();
        // The second child folder expects the same names plus user4, whose role is scoped to it.
        nameList.add(user4.getUsername());
        while (dli2.next()) {
            assertTrue("usersInheritedIntoGatedProject has an invalid user name",
                    nameList.contains(dli2.getString("username")));
        }

        // create a new project group take over existing child project
        ProjectDO projectGroup = createTestProjectGroup();
        // The child project keeps its parent link while also joining the new project group.
        mCoreService.addProjectToProjectGroup(new String[] {childProject.key().getGuid()},
                projectGroup.key().getGuid(), new UserSessionKey[0]);

        // give user6 permissions
        UserDO user6 = createTestUser("role");
        addProjectMember(projectGroup.key(), user6.getUsername());

        RoleDO accessRole3 =
            mRBACService.createRole("access role 3", projectGroup.getPath(),
                "role that can access", new UserSessionKey[0]);
        // set the propagate flag
        mRBACService.setBlockRecurse(accessRole3.getId().getGuid(), false,
                new UserSessionKey[0]);
        // add the permission
        mRBACService.addOperation(accessRole3.key(), operation, Resource.WILDCARD,
                new UserSessionKey[0]);
        // add user6 to role
        addUser(user6.getUsername(), accessRole3.key(), projectGroup.getPath());

        // get the users from trackerChildData folder
        userList =
        	mAccessControlService.listUsersWithGeneralPermissionNoDefaultAccess(operation, trackerChildData.getPath(),
                new UserSessionKey[0]);
        // user6 is a member of the project group only; its wildcard role there now reaches folders
        // of the child project.
        assertEquals("First folder user list should contain four users", 4, userList.size());
        dli2 = userList.getListIterator();
        nameList = getExpectedList(new UserDO[] {user1, user3, user5, user6});
        while (dli2.next()) {
            assertTrue("usersInheritedIntoGatedMemberProject has an invalid user name",
                    nameList.contains(dli2.getString("username")));
        }

        // get the users from trackerChildData2 folder
        userList =
        	mAccessControlService.listUsersWithGeneralPermissionNoDefaultAccess(operation, trackerChildData2.getPath(),
                new UserSessionKey[0]);
        assertEquals("Second folder user list should contain five users", 5, userList.size());
        dli2 = userList.getListIterator();
        // user4 is again the one extra name for the second child folder, giving five.
        nameList.add(user4.getUsername());
        while (dli2.next()) {
            assertTrue("usersInheritedIntoGatedMemberProject has an invalid user name",
                    nameList.contains(dli2.getString("username")));
        }

        // give user7 permissions from the global role
        UserDO user7 = createTestUser("role");
        // user7 gets the existing global role, assigned at the project group path instead of the
        // parent project path.
        addUser(user7.getUsername(), globalRole.key(), projectGroup.getPath());

        // get the users from trackerChildData folder
        userList =
        	mAccessControlService.listUsersWithGeneralPermissionNoDefaultAccess(operation, trackerChildData.getPath(),
                new UserSessionKey[0]);
        // Only user7 is new, so the count goes from four to five.
        assertEquals("First folder user list should contain five users", 5, userList.size());
        dli2 = userList.getListIterator();
        // The list still holds user4 from the second-folder check above; ArrayList.remove drops
        // that entry so the first child folder expects user1, user3, user5, user6 and user7.
        nameList.remove(user4.getUsername());
        nameList.add(user7.getUsername());
        while (dli2.next()) {
            assertTrue("usersInheritedIntoGatedMemberProject has an invalid user name",
                    nameList.contains(dli2.getString("username")));
        }

        // get the users from trackerChildData2 folder with no limits
        UserList userListBasedOnLimit =
        	mAccessControlService.listUsersWithGeneralPermissionNoDefaultAccess(operation, trackerChildData2.getPath(),
                null, false, false, -1, -1);
        // This overload takes explicit bounds instead of session keys; -1 and -1 return every row,
        // so the count matches the earlier unbounded query.
        assertEquals("Second folder user list should contain six users", 6, userListBasedOnLimit.size());
        
        // get only four users from trackerChildData2 folder using limits
        userListBasedOnLimit =
        	mAccessControlService.listUsersWithGeneralPermissionNoDefaultAccess(operation, trackerChildData2.getPath(),
                null, false, false, 0, 3);
        // Bounds 0 and 3 return four users, so both ends of this range count as inclusive; -1 for
        // both bounds lifts the limit entirely.
        assertEquals("Second folder user list should contain four users", 4, userListBasedOnLimit.size());
        
        // get the users from trackerChildData2 folder
        userList =
        	mAccessControlService.listUsersWithGeneralPermissionNoDefaultAccess(operation, trackerChildData2.getPath(),
                new UserSessionKey[0]);
        assertEquals("Second folder user list should contain six users", 6, userList.size());
        dli2 = userList.getListIterator();
        // Adding user4 back gives the six users of the second child folder: user1, user3, user4,
        // user5, user6 and user7.
        nameList.add(user4.getUsername());
        while (dli2.next()) {
            assertTrue("usersInheritedIntoGatedMemberProject has an invalid user name",
                    nameList.contains(dli2.getString("username")));
        }

        // remove child project and project group
        mCoreService.deleteProject(childProject.key(), new UserSessionKey[0]);
        mCoreService.deleteProjectGroup(projectGroup.key(), true, new UserSessionKey[0]);

        // remove global role
        mRBACService.deleteRole(globalRole.key(), new UserSessionKey[0]);
        // Restores the user saved before the switch to mSiteAdmin, so later tests do not run as
        // the admin.
        mAuthenticationService.setCurrentUser(currentUser);

    }

    /**
     * Returns a mutable list of usernames in array order; callers add and remove names on it
     * between checks.
     */
    private ArrayList getExpectedList(UserDO[] users) {
        ArrayList nameList = new ArrayList();
        for (int i = 0; i < users.length; i++) {
            nameList.add(users[i].getUsername());
        }
        return nameList;
    }

    /**
     * Test granting a cluster to the default member and all user classes
     */
    public void testDefaultUserClass() throws Exception {
        // Only the first user becomes a project member; the second stays outside the project.
        UserDO memberData = createTestUser("role");
        UserDO nonMemberData = createTestUser("role");
        addProjectMember(mProjectId, memberData.getUsername());
        ArtifactDO artifactData = createArtifact("Open");

        // Establishes that neither user can view the artifact before any default user class is
        // granted.
        try {
            mAccessControlService.checkPermission(memberData.getUsername(), mProjectPath,
                    ArtifactType.CATEGORY_VIEW.VIEW, artifactData.getId(), new UserSessionKey[0]);
            fail("permission should have been denied before user class granted for member");
        } catch (RBACPermissionDeniedException e) {
            // expected
        }
        try {
            mAccessControlService.checkPermission(nonMemberData.getUsername(), mProjectPath,
                    ArtifactType.CATEGORY_VIEW.VIEW, artifactData.getId(), new UserSessionKey[0]);
            fail("permission should have been denied before user class granted for non member");
        } catch (RBACPermissionDeniedException e) {
            // expected
        }

        // grant view to project members only
        mRBACService.giveClusterToDefaultUserClass(mProjectId, "tracker_view", Resource.WILDCARD,
                RBACConstants.DEFAULT_USER_CLASS_MEMBER, new UserSessionKey[0]);
        // checkPermission signals denial by throwing, so reaching the next statement means the
        // member was allowed.
        mAccessControlService.checkPermission(memberData.getUsername(), mProjectPath,
                ArtifactType.CATEGORY_VIEW.VIEW, artifactData.getId(), new UserSessionKey[0]);
        // The member-only grant must not extend to a user outside the project.
        try {
            mAccessControlService.checkPermission(nonMemberData.getUsername(), mProjectPath,
                    ArtifactType.CATEGORY_VIEW.VIEW, artifactData.getId(), new UserSessionKey[0]);
            fail("permission should have been denied before user class granted for non member");
        } catch (RBACPermissionDeniedException e) {
            // expected
        }

        // grant view to all users
        mRBACService.giveClusterToDefaultUserClass(mProjectId, "tracker_view", Resource.WILDCARD,
                RBACConstants.DEFAULT_USER_CLASS_ALL, new UserSessionKey[0]);
        // After the grant to all users, both the member and the non-member pass without an
        // exception.
        mAccessControlService.checkPermission(memberData.getUsername(), mProjectPath,
                ArtifactType.CATEGORY_VIEW.VIEW, artifactData.getId(), new UserSessionKey[0]);
        mAccessControlService.checkPermission(nonMemberData.getUsername(), mProjectPath,
                ArtifactType.CATEGORY_VIEW.VIEW, artifactData.getId(), new UserSessionKey[0]);
    }

    /**
     * Test the groups with the view permission on tracker folders, including inherited ones
     */
    public void testGroupsWithGeneralPermissionOnFolder() throws Exception {
        Operation operation = ArtifactType.CATEGORY_VIEW.VIEW;
        UserDO currentUser =
        	mAuthenticationService.getCurrentUserData(false, new UserSessionKey[0]);
        // Groups are created as the admin user; the user saved above is restored at the end of the
        // test.
        UserDO siteAdmin = mUserService.getAdminUserData();
        mAuthenticationService.setCurrentUser(siteAdmin);
        GroupDO group1 = createTestGroup();
        GroupDO group2 = createTestGroup();
        GroupDO group3 = createTestGroup();
        GroupDO group4 = createTestGroup();
        TrackerService tracker = ServiceUtil.getTrackerService();

        TrackerDO trackerData =
            tracker.createTrackerFolder(mProjectId, "testTracker", "Test Tracker",
                "an RBAC test tracker", null, null, false,
                new UserSessionKey[0]);

        TrackerDO trackerData2 =
            tracker.createTrackerFolder(mProjectId, "testTracker2", "Test Tracker 2",
                "another RBAC test tracker", null, null, false,
                new UserSessionKey[0]);

        // create the role to add to testTracker folder
        RoleDO accessRole1 =
            mRBACService.createRole("access role 1", trackerData.getPath().getProjectPath(),
                "role that can access", new UserSessionKey[0]);
        // set the propagate flag
        mRBACService.setBlockRecurse(accessRole1.getId().getGuid(), false,
                new UserSessionKey[0]);
        // add the permission
        mRBACService.addOperation(accessRole1.key(), operation, Resource.WILDCARD,
                new UserSessionKey[0]);
        // add group1 to role
        addGroup(group1.key(), accessRole1.key(), mProjectPath);

        // create the role for testTracker2
        RoleDO accessRole2 =
            mRBACService.createRole("access role 2", trackerData.getPath().getProjectPath(),
                "role that can access", new UserSessionKey[0]);
        // set the propagate flag
        mRBACService.setBlockRecurse(accessRole2.getId().getGuid(), false,
                new UserSessionKey[0]);
        // add the permission to the second folder only
        mRBACService.addOperation(accessRole2.key(), operation,
                new Resource("folder", trackerData2.getPath().getFolderPathString()),
                        new UserSessionKey[0]);
        // add group2 to role
        addGroup(group2.key(), accessRole2.key(), mProjectPath);

        // get the list of groups from tracker folder
        GroupList groupList =
        	mAccessControlService.listGroupsWithGeneralPermission(operation, trackerData.getPath(), true,
                new UserSessionKey[0]);
        // Only group1 qualifies; group2's role covers the second folder alone.
        assertEquals("First folder group list should contain 1 group", 1, groupList.size());

        // get the list of groups from testTracker2 folder
        groupList =
        	mAccessControlService.listGroupsWithGeneralPermission(operation, trackerData2.getPath(), true,
                new UserSessionKey[0]);
        // group1 through the wildcard role and group2 through the folder-scoped role.
        assertEquals("Second folder group list should contain 2 groups", 2, groupList.size());

        // create a child project with inheritance
        ProjectDO childProject = createQuickTestProject("proj", false);
        mCoreService.addProjectParent(childProject.key().getGuid(),
                mProjectId.getGuid(), new UserSessionKey[0]);

        // create folders inside of the child project
        TrackerDO trackerChildData =
            tracker.createTrackerFolder(childProject.key(), "testChildTracker", "Test Tracker",
                "an RBAC test tracker", null, null, false,
                new UserSessionKey[0]);

        TrackerDO trackerChildData2 =
            tracker.createTrackerFolder(childProject.key(), "testChildTracker2", "Test Tracker 2",
                "another RBAC test tracker", null, null, false,
                new UserSessionKey[0]);

        // create the role for trackerChildData folder
        RoleDO accessChildRole1 =
            mRBACService.createRole("access role 1", trackerChildData.getPath().getProjectPath(),
                "role that can access", new UserSessionKey[0]);
        // set the propagate flag
        mRBACService.setBlockRecurse(accessChildRole1.getId().getGuid(), false,
                new UserSessionKey[0]);
        // add the permission
        mRBACService.addOperation(accessChildRole1.key(), operation, Resource.WILDCARD,
                new UserSessionKey[0]);
        // add group3 to role
        addGroup(group3.key(), accessChildRole1.key(), childProject.getPath());

        // create the role for trackerChildData2 folder
        RoleDO accessChildRole2 =
            mRBACService.createRole("access role 2", trackerChildData.getPath().getProjectPath(),
                "role that can access", new UserSessionKey[0]);
        // set the propagate flag
        mRBACService.setBlockRecurse(accessChildRole2.getId().getGuid(), false,
                new UserSessionKey[0]);
        // add the permission
        mRBACService.addOperation(accessChildRole2.key(), operation,
        		new Resource("folder", trackerChildData2.getPath().getFolderPathString()),
        			new UserSessionKey[0]);
        // add group4 to role
        addGroup(group4.key(), accessChildRole2.key(), childProject.getPath());

        // get the groups from trackerChildData folder
        GroupList groupList2 =
        	mAccessControlService.listGroupsWithGeneralPermission(operation, trackerChildData.getPath(), true,
                new UserSessionKey[0]);
        // group1 is inherited from the parent project; group2 is not, because its grant names a
        // parent folder.
        assertEquals("First folder group list should contain two groups", 2, groupList2.size());
        DataListIterator dli2 = groupList2.getListIterator();
        ArrayList nameList = new ArrayList();
        nameList.add(group1.getFullName());
        nameList.add(group3.getFullName());
        while (dli2.next()) {
            assertTrue("groupsInheritedIntoGatedProject has an invalid group",
                    nameList.contains(dli2.getString("fullName")));
        }

        // get the groups from trackerChildData2 folder
        GroupList groupList3 =
        	mAccessControlService.listGroupsWithGeneralPermission(operation, trackerChildData2.getPath(), true,
                new UserSessionKey[0]);
        // group4's folder-scoped role adds it here only, next to group1 and group3.
        assertEquals("Second folder group list should contain three groups", 3, groupList3.size());
        DataListIterator dli3 = groupList3.getListIterator();
        ArrayList nameList2 = new ArrayList();
        nameList2.add(group1.getFullName());
        nameList2.add(group3.getFullName());
        nameList2.add(group4.getFullName());
        while (dli3.next()) {
            assertTrue("groupsInheritedIntoGatedProject has an invalid group",
                    nameList2.contains(dli3.getString("fullName")));
        }

        // create a global role with the view permission. assign it to group5
        RoleDO globalRole =
        	mRBACService.createGlobalRole(getRandomSfName("grl1"), "Global role description",
                new UserSessionKey[0]);
        mRBACService.addOperation(globalRole.key(), operation, Resource.WILDCARD, new UserSessionKey[0]);
        GroupDO group5 = createTestGroup();
        // group5 gets the view operation only through the global role.
        addGroup(group5.key(), globalRole.key(), mProjectPath);

        // make the project visible
        mAccessControlService.makeProjectPublic(childProject.key(), new UserSessionKey[0]);

        // get the groups from trackerChildData folder
        groupList =
        	mAccessControlService.listGroupsWithGeneralPermission(operation, trackerChildData.getPath(), true,
                new UserSessionKey[0]);
        // group5 now appears next to the inherited group1 and the local group3.
        assertEquals("First folder group list should contain three groups", 3, groupList.size());
        dli2 = groupList.getListIterator();
        nameList = new ArrayList();
        nameList.add(group1.getFullName());
        nameList.add(group3.getFullName());
        nameList.add(group5.getFullName());
        while (dli2.next()) {
            assertTrue("usersInheritedIntoGatedProject has an invalid user name",
                    nameList.contains(dli2.getString("fullName")));
        }

        // get the groups from trackerChildData2 folder
        groupList =
        	mAccessControlService.listGroupsWithGeneralPermission(operation, trackerChildData2.getPath(), true,
                new UserSessionKey[0]);
        assertEquals("Second folder group list should contain four groups", 4, groupList.size());
        dli2 = groupList.getListIterator();
        // The second child folder expects the same groups plus group4.
        nameList.add(group4.getFullName());
        while (dli2.next()) {
            assertTrue("usersInheritedIntoGatedProject has an invalid user name",
                    nameList.contains(dli2.getString("fullName")));
        }

        // remove child project
        mCoreService.deleteProject(childProject.key(), new UserSessionKey[0]);

        // remove global role
        mRBACService.deleteRole(globalRole.key(), new UserSessionKey[0]);
        // Restores the user that was current before the switch to the admin.
        mAuthenticationService.setCurrentUser(currentUser);
    }
}
