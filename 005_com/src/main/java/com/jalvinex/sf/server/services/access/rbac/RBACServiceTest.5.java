package com.jalvinex.sf.server.services.access.rbac;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.ParentRoleUsedInChildProjectsException;
import com.jalvinex.sf.common.access.rbac.RBACConstants;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.core.DataList;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.TrackerType;
import com.jalvinex.sf.server.types.UserSessionKey;
import java.util.Iterator;

/**
 * Cactus tests of RBACService run inside the server. Tests that switch the current user set it
 * back to mUserData so the next test starts from the same user.
 */
public class RBACServiceTest extends SfServerCactusTestCase {

    private AccessControlService mAccessControlService;
    private RBACService mRBACService;

    private CoreService mCoreService;
    private AuthenticationService mAuthenticationService;
    private UserService mUserService;
    private UserDO mUserData;
    private String mUsername;
    private ProjectPath mProjectPath;
    private ProjectKey mProjectId;

    /**
     * Create the logger. Put the class name as the parameter.
     */
    private static final Logger smLogger = Logger.getLogger(RBACServiceTest.class);

    /**
     * Builds the chain a -> b -> c (child -> parent). Lists a's roles with and without inherited
     * ones, and checks the count, the order and the requestable and auto-granted flags.
     */
    public void testRoleListWithInheritedRoles() throws Exception {
    	// Here is the situation, there are three projects
    	// "a" is a child of "b", "b" is a child of "c"   

        // create the projects
        ProjectDO a = createQuickTestProject("proj",false);
        ProjectDO b = createQuickTestProject("proja",false);
        ProjectDO c = createQuickTestProject("projb",false);
        
        // login as site admin            
        UserDO loggedInUser = mUserService.getAdminUserData();
        mAuthenticationService.setCurrentUser(loggedInUser);
        
        // now connect the projects
        mCoreService.addProjectParent(a.key().getGuid(),
                b.key().getGuid(),
                new UserSessionKey[0]);
        mCoreService.addProjectParent(b.key().getGuid(),
                c.key().getGuid(),
                new UserSessionKey[0]);
        
        // now create 3 roles in a
        RoleDO[] aRoles = new RoleDO[3];
        aRoles[0] = mRBACService.createRole("role1",a.getPath(), "role 1 in project",new UserSessionKey[0] );
        // Every role here, in a, b and c alike, gets block-recurse turned off. These are the same
        // settings under which the inherited listing below is expected to show b's and c's roles
        // in a.
        mRBACService.setBlockRecurse(aRoles[0].getId().getGuid(), false, new UserSessionKey[0]);
        aRoles[1] = mRBACService.createRole("role2",a.getPath(), "role 2 in project",new UserSessionKey[0] );
        mRBACService.setBlockRecurse(aRoles[1].getId().getGuid(), false, new UserSessionKey[0]);
        aRoles[2] = mRBACService.createRole("role3",a.getPath(), "role 3 in project",new UserSessionKey[0] );
        mRBACService.setBlockRecurse(aRoles[2].getId().getGuid(), false, new UserSessionKey[0]);
        
        // create one role in b
        RoleDO bRole1 = mRBACService.createRole("parentRole", b.getPath(), "role 1 in parentProject", true, new UserSessionKey[0]);
        mRBACService.setBlockRecurse(bRole1.getId().getGuid(), false, new UserSessionKey[0]);
        mRBACService.makeRoleAutoGranted(bRole1.getId().getGuid(), b.key(), true, new UserSessionKey[0]);

        //create one role in c
        RoleDO cRole1 = mRBACService.createRole("grandRole", c.getPath(), "role 1 in grandParentProject", new UserSessionKey[0]);
        mRBACService.setBlockRecurse(cRole1.getId().getGuid(), false, new UserSessionKey[0]);
        
        // now list all roles in a
        RoleList list = mRBACService.listRolesByProject(a.getPath(), false, new UserSessionKey[0]);
        // With false, only roles created in a itself are listed; the parents' roles are left out.
        assertEquals("three direct roles in the project", 3, list.getRowCount());
        int i = 0;
        // Index i walks aRoles in step with the rows, so the rows must come back in the order the
        // roles were created.
        for (Iterator it = list.iterator(); it.hasNext(); i++) {
        	RoleRow roleRow = (RoleRow)it.next();
        	assertEquals("title of role matches", aRoles[i].getTitle(), roleRow.getTitle());
        	assertEquals("description of role matches", aRoles[i].getDescription(), roleRow.getDescription());
        	assertEquals("id of role matches", aRoles[i].getId(), roleRow.getId());
        }
        
        // now list all roles in a, including parents
        list = mRBACService.listRolesByProject(a.getPath(), true, new UserSessionKey[0]);
        // 5 = the 3 roles of a, plus 1 from parent b, plus 1 from grandparent c. The checks below
        // expect this order: a's own roles first, then b's, then c's.
        assertEquals("5 roles(including inherited roles) in the project", 5, list.getRowCount());
        Iterator it = list.iterator();
        for (i=0; i<=2; i++) {
        	RoleRow roleRow = (RoleRow)it.next();
        	assertEquals("title of role matches", aRoles[i].getTitle(), roleRow.getTitle());
        	assertEquals("description of role matches", aRoles[i].getDescription(), roleRow.getDescription());
        	assertEquals("id of role matches", aRoles[i].getId(), roleRow.getId());
        }
        assertTrue("list doesn't have the inherited roles", it.hasNext());
        // now check for the role in b
        RoleRow roleRow = (RoleRow)it.next();
    	assertEquals("title of parent role matches", bRole1.getTitle(), roleRow.getTitle());
    	assertEquals("description of role matches", bRole1.getDescription(), roleRow.getDescription());
    	assertEquals("id of role matches", bRole1.getId(), roleRow.getId());
    	assertTrue("Role is not requestable, which is not expected", roleRow.getRequestable());    	
    	// The role is auto-granted in b, but this expects it not to be auto-granted when seen from
    	// child project a. Auto-grant does not carry down the hierarchy.
    	assertFalse("Role is not auto granted, which is not expected", mRBACService.isRoleAutoGranted(bRole1.getId().getGuid(), a.key(), new UserSessionKey[0]));
    	
    	assertTrue("list doesn't have the inherited roles", it.hasNext());
        // now check for the role in c
        roleRow = (RoleRow)it.next();
    	assertEquals("title of parent role matches", cRole1.getTitle(), roleRow.getTitle());
    	assertEquals("description of role matches", cRole1.getDescription(), roleRow.getDescription());
    	assertEquals("id of role matches", cRole1.getId(), roleRow.getId());

    	// Exactly 5 rows; nothing from outside the chain may appear.
    	assertFalse("list has some more unexpected roles", it.hasNext());

        // setCurrentUser() for the next test
        mAuthenticationService.setCurrentUser(mUserData);

    }
    
    
    /**
     * A user holds, in middleProject, roles defined in two of its ancestors. Deleting the project
     * that owns one of those roles must fail, and both memberships must survive the failed delete.
     */
    public void testAddUserToInheritedRole() throws Exception {
    	// create a user that might delete a project
        UserDO siteAdmin = createTestSuperUser("proj");
        mAuthenticationService.setCurrentUser(siteAdmin);
        
        ProjectDO topProject = createQuickTestProject("proj", false);
        ProjectDO bottomProject = createQuickTestProject("proj", false);
        ProjectDO middleProject = createQuickTestProject("proj", false);
        
        // create roles in top and bottom project
        RoleDO fromTopRole = mRBACService.createRole("grand-parent-role", topProject.getPath(),
                "description", new UserSessionKey[0]);
        mRBACService.setBlockRecurse(fromTopRole.getId().getGuid(), false, new UserSessionKey[0]);
        RoleDO fromBottomRole = mRBACService.createRole("parent-role", bottomProject.getPath(),
                "description", new UserSessionKey[0]);
        mRBACService.setBlockRecurse(fromBottomRole.getId().getGuid(), false, new UserSessionKey[0]);
        
        // connect the projects
        mCoreService.addProjectParent(middleProject.getId().getGuid(), bottomProject.getId().getGuid(),
                new UserSessionKey[0]);
        mCoreService.addProjectParent(bottomProject.getId().getGuid(), topProject.getId().getGuid(),
                new UserSessionKey[0]);

        // add user to these two roles in the middle project
        addUser(mUsername, fromTopRole.key(), middleProject.getPath());
        addUser(mUsername, fromBottomRole.key(), middleProject.getPath());
        
        try {
            // Deleting bottomProject must be refused because its role still has a member in
            // middleProject, one of its child projects. Only
            // ParentRoleUsedInChildProjectsException counts as success; any other exception
            // escapes and fails the test.
            mCoreService.deleteProject(bottomProject.key(), false, true, new UserSessionKey[0]);
            fail("should not allow delete of project if role is used in child project");
        } catch (ParentRoleUsedInChildProjectsException e) {
            smLogger.debug("cannot delete project since role used in child : success");
        }

        // now check that the user is still in the role from top project
        RoleUserList users = mRBACService.getUsers(fromTopRole.key(), middleProject.getPath(), null,
                null, new UserSessionKey[0]);
        boolean foundUser = false;
        for (Iterator iter = users.iterator(); iter.hasNext();) {
            RoleUserRow rur = (RoleUserRow) iter.next();
            String currUsername = rur.getUsername();
            String currScope = rur.getScope();
            // A row counts only if both the username and the scope match. A membership recorded
            // for another project path is not enough.
            if (currUsername.equals(mUsername) && currScope.equals(middleProject.getPath().getProjectPathString())) {
                // this is the record we're looking for
                foundUser = true;
                break;
            }
        }
        // The role is deleted before the assertion, so it is removed even when the user was not
        // found.
        mRBACService.deleteRole(fromTopRole.key(), new UserSessionKey[0]);
        
        assertTrue("missing role 1 for user", foundUser);
        
        users = mRBACService.getUsers(fromBottomRole.key(), middleProject.getPath(), null,
                null, new UserSessionKey[0]);
        foundUser = false;
        for (Iterator iter = users.iterator(); iter.hasNext();) {
            RoleUserRow rur = (RoleUserRow) iter.next();
            String currUsername = rur.getUsername();
            String currScope = rur.getScope();
            if (currUsername.equals(mUsername) && currScope.equals(middleProject.getPath().getProjectPathString())) {
                // this is the record we're looking for
                foundUser = true;
                break;
            }
        }
        mRBACService.deleteRole(fromBottomRole.key(), new UserSessionKey[0]);
        assertTrue("missing role 2 for user", foundUser);

    	// setCurrentUser() for the next test
        mAuthenticationService.setCurrentUser(mUserData);
    }
    
    /**
     * This test will check that you can add a user to a global role 
     * @throws Exception if something unexpected happens  
     */
    public void testAddRemoveUserToGlobalRole() throws Exception {
    	// create a user with project privileges
        UserDO siteAdmin = createTestSuperUser("proj");
        mAuthenticationService.setCurrentUser(siteAdmin);
        
        // create some projects
        ProjectDO rootProject = createQuickTestProject("proj", false);
        ProjectDO leafProject = createQuickTestProject("proj", false);
        
        // create a global role
        RoleDO globalRole = mRBACService.createGlobalRole(getRandomSfName("glob"), "description", new UserSessionKey[0]);
        
        // connect the projects (make leaf be contained in root)
        mCoreService.addProjectParent(leafProject.getId().getGuid(), rootProject.getId().getGuid(),
                new UserSessionKey[0]);


        // test that you can add the user to the global role in the root project
        addUser(mUsername, globalRole.key(), rootProject.getPath());
        RoleUserList users = mRBACService.getUsers(globalRole.key(), rootProject.getPath(), null,
                null, new UserSessionKey[0]);
        boolean foundUser = false;
        for (Iterator iter = users.iterator(); iter.hasNext();) {
            RoleUserRow rur = (RoleUserRow) iter.next();
            String currUsername = rur.getUsername();
            String currScope = rur.getScope();
            if (currUsername.equals(mUsername) && currScope.equals(rootProject.getPath().getProjectPathString())) {
                // this is the record we're looking for
                foundUser = true;
                break;
            }
        }
        assertTrue("missing globalRole for user", foundUser);

        
        // now add the user to the same role a sub-child of the current project (leaf)
        addUser(mUsername, globalRole.key(), leafProject.getPath());
        users = mRBACService.getUsers(globalRole.key(), leafProject.getPath(), null,
                null, new UserSessionKey[0]);
        foundUser = false;
        for (Iterator iter = users.iterator(); iter.hasNext();) {
            RoleUserRow rur = (RoleUserRow) iter.next();
            String currUsername = rur.getUsername();
            String currScope = rur.getScope();
            if (currUsername.equals(mUsername) && currScope.equals(leafProject.getPath().getProjectPathString())) {
                // this is the record we're looking for
                foundUser = true;
                break;
            }
        }
        assertTrue("missing globalRole for user", foundUser);

        // remove the user
        mRBACService.removeUser(mUsername, globalRole.key(), leafProject.getPath(), new UserSessionKey[0]);

        // test that the user doesn't have access to global role now
        users = mRBACService.getUsers(globalRole.key(), leafProject.getPath(), null,
                null, new UserSessionKey[0]);
        foundUser = false;
        for (Iterator iter = users.iterator(); iter.hasNext();) {
            RoleUserRow rur = (RoleUserRow) iter.next();
            String currUsername = rur.getUsername();
            String currScope = rur.getScope();
            if (currUsername.equals(mUsername) && currScope.equals(leafProject.getPath().getProjectPathString())) {
                // this is the record we're looking for
                foundUser = true;
                break;
            }
        }
        assertFalse("globalRole is found for the user when not expected", foundUser);

        mRBACService.deleteRole(globalRole.key(), new UserSessionKey[0]);
        
    	// setCurrentUser() for the next test
        mAuthenticationService.setCurrentUser(mUserData);
    }

    public void testQuickRoleAccess() throws Exception {
        ArtifactDO artifact1 = createArtifact(
                "Open");
        grantAccess( mUsername, mProjectPath,
                        ArtifactType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);
        // There is no assertion here. The test passes when checkPermission returns without
        // throwing, which relies on the wildcard grant covering the artifact's path.
        mAccessControlService
                .checkPermission(mProjectPath, ArtifactType.CATEGORY_VIEW.VIEW, artifact1.getPath(),
                        new UserSessionKey[0]);
    }

    /**
     * A role with view on one tracker folder lets each user added to it list that folder's
     * artifacts. Users outside the role are refused.
     */
    public void testPermissionDataList() throws Exception {
        TrackerService tracker = ServiceUtil.getTrackerService();

        addProjectMember(mProjectId, mUsername);

        // create a tracker in some project
        TrackerDO testTracker = tracker.createTrackerFolder(mProjectId,
                "rbactracker", "RBAC List Test Tracker",
                "tracker to test RBAC", null, null, false, new UserSessionKey[0]);
        // A second tracker with the same title but a different name. Its absence of artifacts
        // keeps the expected count at 4.
        tracker.createTrackerFolder(mProjectId,
                "rbactracker2", "RBAC List Test Tracker",
                "tracker to test RBAC", null, null, false, new UserSessionKey[0]);

        // create some items
        TrackerKey key = testTracker.key();
        tracker.createArtifact(key, "RBAC List item 1", "test for RBAC",
                null, null, "Open", null, 1, 10, false, null,
                null, null, null, null, new UserSessionKey[0]);
        tracker.createArtifact(key, "RBAC List item 2", "test for RBAC",
                null, null, "Open", null, 2, 10, false, null,
                null, null, null, null, new UserSessionKey[0]);
        tracker.createArtifact(key, "RBAC List item 3", "test for RBAC",
                null, null, "Open", null, 3, 10, false, null,
                null, null, null, null, new UserSessionKey[0]);
        tracker.createArtifact(key, "RBAC List item 4", "test for RBAC",
                null, null, "Open", null, 4, 10, false, null,
                null, null, null, null, new UserSessionKey[0]);

        // create a new role in the project folder.
        // first check if user can see the artifacts in the folder
        TrackerKey trackerKey = testTracker.key();

        // then create a role
        RoleDO role1 = createRole();
        // The operation covers only testTracker's folder, so the second tracker created above
        // gives nothing to the role's members.
        mRBACService.addOperation(role1.key(), TrackerType.CATEGORY_VIEW.VIEW,
                new Resource("folder", testTracker.getPath()
                        .getFolderPathString()), new UserSessionKey[0]);

        // test that list is empty
        try {
            // Without permission, listArtifacts throws RBACPermissionDeniedException rather than
            // returning an empty list. Any other exception fails the test.
            tracker.listArtifacts(trackerKey, null,
                    new UserSessionKey[0]);
            fail("list should be empty, user has no access");
        } catch (RBACPermissionDeniedException e) {
        	// we should get an exception here
        }
        // add user to role
        addUser(mUsername, role1.key(),
                role1.getCreatedInProject());

        // then list should have element in it. It should have 4 artifacts
        DataList filledArtifactList = tracker.listArtifacts(trackerKey, null,
                new UserSessionKey[0]);
        // 4 = the artifacts created in testTracker; the second tracker contributes none.
        assertEquals("list should have elements in the folder", 4,
                filledArtifactList.getRowCount());

        // create a new user, don't add to role
        UserDO user2 = createTestUser("rbac");
        // From here on the calls run as user2, who is not yet in the role.
        mAuthenticationService.setCurrentUser(user2);
        try {
            tracker.listArtifacts(trackerKey, null, new UserSessionKey[0]);
            fail("list should have no elements for user2");
        } catch (RBACPermissionDeniedException e) {
        	// we should get an exception here
        }
        
        addUser(user2.getUsername(), role1.key(),
                role1.getCreatedInProject());

        // now list should contain the 4 artifacts
        DataList user1List = tracker.listArtifacts(trackerKey, null,
                new UserSessionKey[0]);
        // user2 sees the same 4 artifacts once it is in the same role.
        assertEquals("List should not have changed size", 4, user1List
                .getRowCount());
    }

    /**
     * Granting tracker_view to the ALL default user class opens the tracker even to the nobody
     * user.
     */
    public void testPermissionDataListAllUsers() throws Exception {
        TrackerService tracker = ServiceUtil.getTrackerService();
        
        UserDO nobody = mUserService.getNobodyUserData(new UserSessionKey[0]);
        UserDO systemUser = mUserService.getSystemUserData();

        // create a tracker in some project
        TrackerDO testTracker1 = tracker.createTrackerFolder(mProjectId,
                "rbactracker", "RBAC List Test Tracker", "tracker to test RBAC", null, null, false, new UserSessionKey[0]);

        TrackerKey trackerId1 = testTracker1.key();
        
        // create some artifacts
        tracker.createArtifact(trackerId1, "RBAC List item 1", "test for RBAC", null,
                null, "Open", null, 1, 10, false, null, null, null, null, null, new UserSessionKey[0]);
        tracker.createArtifact(trackerId1, "RBAC List item 2", "test for RBAC", null,
                null, "Open", null, 2, 10, false, null, null, null, null, null, new UserSessionKey[0]);
        // Two artifacts are Closed. The expected count of 4 includes them, so listing with a null
        // second argument does not drop them.
        tracker.createArtifact(trackerId1, "RBAC List item 3", "test for RBAC", null,
                null, "Closed", null, 3, 10, false, null, null, null, null, null, new UserSessionKey[0]);
        tracker.createArtifact(trackerId1, "RBAC List item 4", "test for RBAC", null,
                null, "Closed", null, 4, 10, false, null, null, null, null, null, new UserSessionKey[0]);

        // Test that nobody can't see artifacts in the tracker
        mAuthenticationService.setCurrentUser(nobody);        
        TrackerKey trackerKey = testTracker1.key();
        try {
            tracker.listArtifacts(trackerKey, null, new UserSessionKey[0]);
            fail("list should be empty, user has no access");
        } catch (RBACPermissionDeniedException e) {
        	// we should get an exception here
        }

        // Give the tracker.view privilege to ALL users
        mAuthenticationService.setCurrentUser(systemUser);

        // tracker_view on the wildcard resource, given within mProjectId to every user, including
        // ones not logged in.
        mRBACService.giveClusterToDefaultUserClass(mProjectId, "tracker_view", Resource.WILDCARD, 
                                                    RBACConstants.DEFAULT_USER_CLASS_ALL, new UserSessionKey[0]);

        // Test that nobody has access to the tracker's artifacts 
        mAuthenticationService.setCurrentUser(nobody);        
        DataList artifactList = tracker.listArtifacts(trackerKey, null, new UserSessionKey[0]);
        assertEquals("list should have elements", 4, artifactList.getRowCount());      	
    }
    

    /**
     * Same as the ALL-users test, but granting to authenticated users and checking with mUserData.
     */
    public void testPermissionDataListAuthenticatedUsers() throws Exception {
        TrackerService tracker = ServiceUtil.getTrackerService();
        UserDO systemUser = mUserService.getSystemUserData();

        // create a tracker in some project
        TrackerDO testTracker1 = tracker.createTrackerFolder(mProjectId,
                "rbactracker", "RBAC List Test Tracker", "tracker to test RBAC", null, null, false, new UserSessionKey[0]);

        TrackerKey trackerId1 = testTracker1.key();

        // add some artifacts
        tracker.createArtifact(trackerId1, "RBAC List item 1", "test for RBAC", null, 
                null, "Open", null, 1, 10, false, null, null, null, null, null, new UserSessionKey[0]);
        tracker.createArtifact(trackerId1, "RBAC List item 2", "test for RBAC", null,
                null, "Open", null, 2, 10, false, null, null, null, null, null, new UserSessionKey[0]);
        tracker.createArtifact(trackerId1, "RBAC List item 3", "test for RBAC", null,
                null, "Closed", null, 3, 10, false, null, null, null, null, null, new UserSessionKey[0]);
        tracker.createArtifact(trackerId1, "RBAC List item 4", "test for RBAC", null, 
                null, "Closed", null, 4, 10, false, null, null, null, null, null, new UserSessionKey[0]);

        // Test that the current user can't see the tracker's artifacts
        mAuthenticationService.setCurrentUser(mUserData);
        // mUserData is refused before the grant, so the success afterwards comes from the grant
        // alone.
        try {
            tracker.listArtifacts(testTracker1.key(), null, new UserSessionKey[0]);
            fail("list should be empty, user has no access");
        } catch (RBACPermissionDeniedException e) {
        	// we should get an exception here
        }

        // Give the tracker.view privilege to AUTHENTICATED users
        mAuthenticationService.setCurrentUser(systemUser);
        // The AUTHENTICATED class covers mUserData, which is checked below.
        mRBACService.giveClusterToDefaultUserClass(mProjectId, "tracker_view", Resource.WILDCARD, 
                                                   RBACConstants.DEFAULT_USER_CLASS_AUTHENTICATED, new UserSessionKey[0]);

        // Test that the current user has access to the tracker's artifacts 
        mAuthenticationService.setCurrentUser(mUserData);        
        DataList artifactList = tracker.listArtifacts(testTracker1.key(), null, new UserSessionKey[0]);
        assertEquals("list should have elements", 4, artifactList.getRowCount());      	
    }
}
