package com.jalvinex.sf.server.services.group;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.SfApplicationException;
import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.common.exceptions.IllegalUserModificationException;
import com.galroto.ctf.common.exceptions.NameAlreadyExistsException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.event.service.EventService;
import com.galroto.ctf.group.model.Group;
import com.galroto.ctf.group.service.GroupService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.access.NoSuchOperationClusterException;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.clause.EqualityClause;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.fields.sfmain.GroupMembershipFields;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.InvalidResourceException;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.access.rbac.RoleNotFoundException;
import com.jalvinex.sf.server.services.core.DataList;
import com.jalvinex.sf.server.services.core.DataListIterator;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.event.Event;
import com.jalvinex.sf.server.services.event.EventListener;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.GroupKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import junit.framework.TestCase;

import org.apache.commons.lang.StringUtils;

/**
 * In-container tests for GroupService. setUp gives four users one site-wide group cluster each
 * (admin, create, delete, view). Most tests run an action as the admin first, then repeat it as
 * each of those users to check which clusters allow it. Each switch of identity goes back to the
 * admin before cleanup.
 */
public class GroupServiceTest extends SfServerCactusTestCase {

    private GroupService mGroupService;

    private UserService mUserService;

    private UserDO mGroupAdminUser;

    private UserDO mCreateUser;

    private UserDO mDeleteUser;

    private UserDO mViewUser;

    private UserDO mAdminUser;

    private RoleDO mGroupAdminRole;

    private RoleDO mGroupCreateRole;

    private RoleDO mGroupDeleteRole;

    private RoleDO mGroupViewRole;

    private AuthenticationService mAuthenticationService;

    private RBACService mRBACService;

    public GroupServiceTest(String name) {

        super(name);
    }

    @Override
    protected void setUp() throws Exception {

        super.setUp();

        mGroupService = ServiceUtil.getGroupService();
        mUserService = ServiceUtil.getUserService();
        mRBACService = ServiceUtil.getRBACService();
        mAuthenticationService = ServiceUtil.getAuthenticationService();

        mAdminUser = mUserService.getAdminUserData();
        mAuthenticationService.setCurrentUser(mAdminUser);

        mGroupAdminUser = createTestUser("u1");
        mCreateUser = createTestUser("u2");
        mDeleteUser = createTestUser("u3");
        mViewUser = createTestUser("u4");

        mGroupAdminRole = createSiteWideRole("sitewide_group_admin");
        // ROOT_PROJECT_PATH makes each grant site-wide. The empty session-key arrays passed
        // throughout leave the call running as whoever was last given to setCurrentUser, which is
        // how the tests below switch identity.
        mRBACService.addUser(mGroupAdminUser.getUsername(), mGroupAdminRole.key(), ProjectPath.ROOT_PROJECT_PATH,
                new UserSessionKey[0]);

        mGroupCreateRole = createSiteWideRole("sitewide_group_create");
        mRBACService.addUser(mCreateUser.getUsername(), mGroupCreateRole.key(), ProjectPath.ROOT_PROJECT_PATH,
                new UserSessionKey[0]);

        mGroupDeleteRole = createSiteWideRole("sitewide_group_delete");
        mRBACService.addUser(mDeleteUser.getUsername(), mGroupDeleteRole.key(), ProjectPath.ROOT_PROJECT_PATH,
                new UserSessionKey[0]);

        mGroupViewRole = createSiteWideRole("sitewide_group_view");
        mRBACService.addUser(mViewUser.getUsername(), mGroupViewRole.key(), ProjectPath.ROOT_PROJECT_PATH,
                new UserSessionKey[0]);

        // Reset to the admin so every test starts as the admin, whatever the helper calls above
        // left as the current user.
        mAuthenticationService.setCurrentUser(mAdminUser);
    }

    /**
     * Creates a site-wide role that grants one operation cluster on every resource
     * (Resource.WILDCARD). The random 8-character prefix keeps the role name distinct, because
     * setUp runs before every test and makes four new roles each time, e.g. eight random
     * characters followed by "sitewide_group_view". A name clash is rethrown unchecked and fails
     * setup instead of being handled.
     */
    private RoleDO createSiteWideRole(String cluster) throws InvalidResourceException, RoleNotFoundException,
            NoSuchOperationClusterException {
        try {
            RoleDO role = mRBACService.createSiteWideRole(HttpTestUtil.generateRandomString(8) + cluster, "description",
                    new UserSessionKey[0]);
            // Recursion is switched off before the cluster is added, so that the role granted at
            // the root reaches groups below it.
            mRBACService.setBlockRecurse(role.getId().getGuid(), false, new UserSessionKey[0]);
            mRBACService.addCluster(role.key(), cluster, Resource.WILDCARD, new UserSessionKey[0]);
            return role;
        }
        catch (ObjectAlreadyExistsException e) {
            throw new SfSystemException(e);
        }
    }

    @Override
    protected void tearDown() throws Exception {

        // Removes the four roles made by this run of setUp. Each test gets fresh ones.
        mRBACService.deleteRole(mGroupAdminRole.key(), new UserSessionKey[0]);
        mRBACService.deleteRole(mGroupCreateRole.key(), new UserSessionKey[0]);
        mRBACService.deleteRole(mGroupDeleteRole.key(), new UserSessionKey[0]);
        mRBACService.deleteRole(mGroupViewRole.key(), new UserSessionKey[0]);
        tearDownSession();
        super.tearDown();
    }

    public void testCreateGroupFullNameTooLong() throws Exception {

        clearMessageList();
        try {
            // "a" plus 8 × 16 characters gives 129, one past the 128-character limit. The assert
            // below guards that arithmetic if the pieces are changed.
            StringBuffer fullName = new StringBuffer("a");
            for (int i = 0; i < 8; i++)
                fullName.append("0123456789012345"); // 16*8 chars
            assertTrue("test Group FullName should be greater than 128 chars", fullName.length() > 128);
            mGroupService.createGroup(fullName.toString(), "description for long groupname", new UserSessionKey[0]);
            // fail() throws an AssertionFailedError, which the catch below does not intercept, so
            // a successful create fails the test.
            fail("FullName should have failed validation - too long.");
        }
        catch (InvalidGroupnameException e) {
            // We should reach this.
            return;
        }
    }

    /**
     * Checks the built-in "All Users" group, then group creation by each role. Admin and create
     * users may create. Delete and view users must get RBACPermissionDeniedException.
     */
    public void testCreateGetGroupDO() throws Exception {

        // Create group
        String fullName = HttpTestUtil.generateRandomString(30);

        String description = "Description for Test Group tcgud";

        GroupDO systemGroup = mGroupService.getGroupData("All Users", new UserSessionKey[0]);

        assertEquals("All Users", systemGroup.getFullName());
        assertEquals("User group representing all users present in the system.", systemGroup.getDescription());

        GroupDO groupDO = mGroupService.createGroup(fullName, "Description for Test Group tcgud",
                new UserSessionKey[0]);

        assertEquals(fullName, groupDO.getFullName());
        assertEquals("Description for Test Group tcgud", groupDO.getDescription());

        // Make sure it's in the database
        groupDO = mGroupService.getGroupData(groupDO.key(), new UserSessionKey[0]);

        assertEquals(fullName, groupDO.getFullName());
        assertEquals("Description for Test Group tcgud", groupDO.getDescription());

        /*
         * --------------------------  For testing Site Wide group level roles now:  ---------------------------------------------
         */
        // Group admin user
        mAuthenticationService.setCurrentUser(mGroupAdminUser);
        String tmpGroupName = "testGprRoleSW1";
        GroupDO groupDO1 = mGroupService.createGroup(tmpGroupName, "Description for Test Group tcgud",
                new UserSessionKey[0]);

        assertEquals(tmpGroupName, groupDO1.getFullName());
        assertEquals("Description for Test Group tcgud", groupDO1.getDescription());

        // Need to delete the group inorder to cleanup.
        mAuthenticationService.setCurrentUser(mAdminUser);
        mGroupService.deleteGroup(groupDO1.key(), new UserSessionKey[0]);

        // User with group creation permission
        mAuthenticationService.setCurrentUser(mCreateUser);
        tmpGroupName = "testGprRoleSW2";
        groupDO1 = mGroupService.createGroup(tmpGroupName, "Description for Test Group tcgud", new UserSessionKey[0]);

        assertEquals(tmpGroupName, groupDO1.getFullName());
        assertEquals("Description for Test Group tcgud", groupDO1.getDescription());

        // Need to delete the group inorder to cleanup.
        mAuthenticationService.setCurrentUser(mAdminUser);
        mGroupService.deleteGroup(groupDO1.key(), new UserSessionKey[0]);

        // User with group deletion permission
        mAuthenticationService.setCurrentUser(mDeleteUser);
        tmpGroupName = "testGprRoleSW3";
        try {
            groupDO1 = mGroupService.createGroup(tmpGroupName, "Description for Test Group tcgud",
                    new UserSessionKey[0]);
            // assertTrue(false) works like fail() here. Its error is not an
            // RBACPermissionDeniedException, so it escapes the empty catch.
            assertTrue("User with group delete permission should not be able to create a group...!", false);
        }
        catch (RBACPermissionDeniedException ex) {
        }

        // User with group view permission
        mAuthenticationService.setCurrentUser(mViewUser);
        tmpGroupName = "testGprRoleSW4";
        try {
            groupDO1 = mGroupService.createGroup(tmpGroupName, "Description for Test Group tcgud",
                    new UserSessionKey[0]);
            assertTrue("User with group view permission should not be able to create a group...!", false);
        }
        catch (RBACPermissionDeniedException ex) {
        }

        mAuthenticationService.setCurrentUser(mAdminUser);
    }

    /**
     * Test getGroupDO by entity handle.
     * 
     * @throws Exception
     */
    public void testGetGroupHandle() throws Exception {

        // Create group
        String fullName = HttpTestUtil.generateRandomString(30);

        String description = "Test Group Description (testGetGroupHandle))";

        // Create group
        GroupDO createdGroupDO = mGroupService.createGroup(fullName, description, new UserSessionKey[0]);
        GroupKey groupKey = createdGroupDO.key();

        // Get group handle
        Group newGroupHandle = mGroupService.getGroupHandle(groupKey, new UserSessionKey[0]);

        // Get the GroupDO
        GroupDO resultDO = mGroupService.getGroupData(newGroupHandle, new UserSessionKey[0]);

        // Validate the returned GroupDO
        assertEquals(fullName, resultDO.getFullName());
        assertEquals(description, resultDO.getDescription());
    }

    /**
     * Test the deletion of a group.
     */
    public void testDeleteGroup() throws Exception {

        GroupDO testGroup = createTestGroup();

        // Sanity check, make sure fetchable now.
        GroupDO groupData = mGroupService.getGroupData((GroupKey) testGroup.getId(), new UserSessionKey[0]);
        assertEquals("Fetched group's groupname", groupData.getFullName(), testGroup.getFullName());

        // Now try to delete
        mGroupService.deleteGroup((GroupKey) testGroup.getId(), new UserSessionKey[0]);

        // Check to make sure we can't fool it.
        try {
            // The system group is protected by IllegalUserModificationException, not by a
            // permission check, since the admin is the current user here.
            mGroupService.deleteGroup(mGroupService.getGroupData("All Users", new UserSessionKey[0])
                    .key(), new UserSessionKey[0]);
            fail("You should not be able to delete the system created group.");
        }
        catch (IllegalUserModificationException e) {
            // We should reach this.
        }

        // Now make sure it's deleted.
        try {
            mGroupService.getGroupData((GroupKey) testGroup.getId(), new UserSessionKey[0]);
            fail("Found group even though group should be deleted.");
        }
        catch (NoSuchObjectException e) {
            // We should reach this.
        }
        // For testing Site, Project GRoup Level Roles:

        // Create a group as the system user
        mAuthenticationService.setCurrentUser(mUserService.getSystemUserData());
        GroupDO groupDO1 = createTestGroup();

        // Group admin user
        mAuthenticationService.setCurrentUser(mGroupAdminUser);
        try {
            mGroupService.deleteGroup(groupDO1.key(), new UserSessionKey[0]);
            fail("Group admins cannot delte a group");
        }
        catch (RBACPermissionDeniedException e) {
        }

        // Create group
        mAuthenticationService.setCurrentUser(mAdminUser);
        groupDO1 = createTestGroup();

        // User with group creation permission
        mAuthenticationService.setCurrentUser(mCreateUser);
        try {
            mGroupService.deleteGroup(groupDO1.key(), new UserSessionKey[0]);
            fail("User with group creation permission cannot delte a group");
        }
        catch (RBACPermissionDeniedException e) {
        }

        // Create group
        mAuthenticationService.setCurrentUser(mAdminUser);
        groupDO1 = createTestGroup();

        // User with group deletion permission
        mAuthenticationService.setCurrentUser(mDeleteUser);
        // Only a permission denial is turned into a failure. Any other exception from deleteGroup
        // propagates and also fails the test.
        try {
            mGroupService.deleteGroup(groupDO1.key(), new UserSessionKey[0]);
        }
        catch (RBACPermissionDeniedException e) {
            fail("User with group deletion permission should be able to delete a group");
        }

        // Create group
        mAuthenticationService.setCurrentUser(mAdminUser);
        groupDO1 = createTestGroup();

        // User with group view permissions
        mAuthenticationService.setCurrentUser(mViewUser);
        try {
            mGroupService.deleteGroup(groupDO1.key(), new UserSessionKey[0]);
            fail("User with group view permission should not be able to delete a group");
        }
        catch (RBACPermissionDeniedException e) {
        }

        // Need to delete the group inorder to cleanup.
        mAuthenticationService.setCurrentUser(mAdminUser);
        // Removes the group the view user was refused, as the admin.
        mGroupService.deleteGroup(groupDO1.key(), new UserSessionKey[0]);
    }

    /**
     * Test the recreation of a previously deleted group.
     */
    public void testRecreateDeletedGroup() throws Exception {

        // Create a Group
        String fullName = "recreateDeletedGroup";
        // createTestGroup may change the name it is given (see
        // testSetGroupDataWithDeletedGroupFullName). The check below therefore compares against
        // the returned name, not fullName.
        GroupDO group = createTestGroup(fullName);

        // Now make sure we can get it.
        GroupDO result = mGroupService.getGroupData((GroupKey) group.getId(), new UserSessionKey[0]);

        assertEquals(result.getFullName(), group.getFullName());

        // Delete it
        mGroupService.deleteGroup((GroupKey) group.getId(), new UserSessionKey[0]);

        // Now try to recreate it.

        String description = "Test Group Description (testRecreateDeletedGroup)";

        // createGroup, unlike the helper, keeps the name as passed, so this checks that a deleted
        // group's name is free to reuse.
        group = mGroupService.createGroup(fullName, description, new UserSessionKey[0]);

        // Now make sure we can get it.
        result = mGroupService.getGroupData((GroupKey) group.getId(), new UserSessionKey[0]);

        assertEquals(fullName, result.getFullName());

        assertEquals(description, result.getDescription());

        // Delete the group again.
        mGroupService.deleteGroup((GroupKey) group.getId(), new UserSessionKey[0]);

        // Now make sure it's deleted.
        try {
            mGroupService.getGroupData((GroupKey) group.getId(), new UserSessionKey[0]);
            fail("Found group even though group should be deleted.");
        }
        catch (NoSuchObjectException e) {
            // We should reach this.
        }
    }

    /**
     * Test Create Group with Valid Groupname
     * 
     * @throws Exception
     */
    public void testValidGroupname() throws Exception {

        // Each entry goes through createTestGroup, which may change the name it receives. So the
        // "" entry here is not the empty name rejected in testSetGroupDataWithInvalidGroupname.
        String[] groupFullNamePrefix = { "TestGroupFullName", "", "deveLOpers", "qa", "cee_developers" };

        for (int i = 0; i < groupFullNamePrefix.length; i++) {
            String fullName = groupFullNamePrefix[i];
            try {
                createTestGroup(fullName);
            }
            catch (Exception e) {
                fail("This should have been a valid group: \"" + fullName + "\"");
            }
        }

    }

    /**
     * Edits name and description, then description alone, as the admin, the group admin user and
     * the create user, all of which must succeed. The delete and view users must get
     * RBACPermissionDeniedException.
     */
    public void testSetGroupData() throws Exception {

        // Get a group so we can modify it
        GroupDO groupData = createTestGroup("setGroup");

        // Every successful round puts another 10-character "New Title " in front of the name.
        // Three rounds must be saved here and names over 128 characters are rejected (see
        // testCreateGroupFullNameTooLong), so the starting name must stay under 98 characters.
        String newName = "New Title " + groupData.getFullName();
        String newDescription = "New Description " + groupData.getDescription();

        // set the new data
        groupData.setFullName(newName);
        groupData.setDescription(newDescription);

        // Submit the mods
        mGroupService.setGroupData(groupData, new UserSessionKey[0]);

        // Now fetch it again
        groupData = mGroupService.getGroupData(groupData.key(), new UserSessionKey[0]);

        // Verify
        assertEquals("Group full name didn't get modified", newName, groupData.getFullName());

        assertEquals("Group description didn't get modified", newDescription, groupData.getDescription());

        // Try to update description only
        newDescription = "another" + newDescription;
        groupData.setDescription(newDescription);

        // Submit the mods
        mGroupService.setGroupData(groupData, new UserSessionKey[0]);

        // Now fetch it again
        groupData = mGroupService.getGroupData(groupData.key(), new UserSessionKey[0]);

        // Verify
        assertEquals("Group full name didn't get modified", newName, groupData.getFullName());

        assertEquals("Group description didn't get modified", newDescription, groupData.getDescription());

        // Test site wide authentication
        // Group admin user
        mAuthenticationService.setCurrentUser(mGroupAdminUser);
        newName = "New Title " + groupData.getFullName();
        newDescription = "New Description " + groupData.getDescription();

        // set the new data
        groupData.setFullName(newName);
        groupData.setDescription(newDescription);

        // Submit the mods
        try {
            // A fail() inside this try is an AssertionFailedError and is not swallowed by the
            // permission catch.
            mGroupService.setGroupData(groupData, new UserSessionKey[0]);
            // Now fetch it again
            groupData = mGroupService.getGroupData(groupData.key(), new UserSessionKey[0]);

            // Verify
            assertEquals("Group full name didn't get modified", newName, groupData.getFullName());

            assertEquals("Group description didn't get modified", newDescription, groupData.getDescription());

            // Try to update description only
            newDescription = "another" + newDescription;
            groupData.setDescription(newDescription);

            // Submit the mods
            mGroupService.setGroupData(groupData, new UserSessionKey[0]);

            // Now fetch it again
            groupData = mGroupService.getGroupData(groupData.key(), new UserSessionKey[0]);

            // Verify
            assertEquals("Group full name didn't get modified", newName, groupData.getFullName());

            assertEquals("Group description didn't get modified", newDescription, groupData.getDescription());
        }
        catch (RBACPermissionDeniedException e) {
            fail("Group admin user should be able to edit the group details");
        }
        // Group creation permission user
        mAuthenticationService.setCurrentUser(mCreateUser);
        newName = "New Title " + groupData.getFullName();
        newDescription = "New Description " + groupData.getDescription();

        // set the new data
        groupData.setFullName(newName);
        groupData.setDescription(newDescription);

        // Submit the mods
        try {
            mGroupService.setGroupData(groupData, new UserSessionKey[0]);

            // Now fetch it again
            groupData = mGroupService.getGroupData(groupData.key(), new UserSessionKey[0]);

            // Verify
            assertEquals("Group full name didn't get modified", newName, groupData.getFullName());

            assertEquals("Group description didn't get modified", newDescription, groupData.getDescription());

            // Try to update description only
            newDescription = "another" + newDescription;
            groupData.setDescription(newDescription);

            // Submit the mods
            mGroupService.setGroupData(groupData, new UserSessionKey[0]);

            // Now fetch it again
            groupData = mGroupService.getGroupData(groupData.key(), new UserSessionKey[0]);

            // Verify
            assertEquals("Group full name didn't get modified", newName, groupData.getFullName());

            assertEquals("Group description didn't get modified", newDescription, groupData.getDescription());
        }
        catch (RBACPermissionDeniedException e) {
            fail("User with group create permission should be able to edit the group details");
        }
        // Group delete permission user
        mAuthenticationService.setCurrentUser(mDeleteUser);
        newName = "New Title " + groupData.getFullName();
        newDescription = "New Description " + groupData.getDescription();

        // set the new data
        groupData.setFullName(newName);
        groupData.setDescription(newDescription);

        // Submit the mods
        try {
            mGroupService.setGroupData(groupData, new UserSessionKey[0]);

            fail("User with group delete permission should not ba able to edit the group details");

            // Try to update description only
            newDescription = "another" + newDescription;
            groupData.setDescription(newDescription);

            // Submit the mods
            mGroupService.setGroupData(groupData, new UserSessionKey[0]);

            fail("User with group delete permission should not ba able to edit the group details");
        }
        catch (RBACPermissionDeniedException e) {

        }
        // Group view permission user
        mAuthenticationService.setCurrentUser(mViewUser);
        try {
            newName = "New Title " + groupData.getFullName();
            newDescription = "New Description " + groupData.getDescription();

            // set the new data
            groupData.setFullName(newName);
            groupData.setDescription(newDescription);

            // Submit the mods
            mGroupService.setGroupData(groupData, new UserSessionKey[0]);

            fail("User with group view permissions should not be able to edit the group details");

            // Try to update description only
            newDescription = "another" + newDescription;
            groupData.setDescription(newDescription);

            // Submit the mods
            mGroupService.setGroupData(groupData, new UserSessionKey[0]);

            fail("User with group view permissions should not be able to edit the group details");
        }
        catch (RBACPermissionDeniedException e) {

        }

        mAuthenticationService.setCurrentUser(mAdminUser);
    }

    /**
     * Test Set Group Data with Valid Groupname
     * 
     * @throws Exception
     */
    public void testSetGroupDataWithValidGroupname() throws Exception {

        // The same group is renamed in every round. Each name gets a generated part from "setg",
        // so rounds do not reuse a name.
        GroupDO groupData = createTestGroup("setGroup");

        String[] groupFullNamePrefix = { "TestGroupFullName", "", "deveLOpers", "qa", "cee_developers" };

        for (int i = 0; i < groupFullNamePrefix.length; i++) {
            // The "" prefix checks that a name made only of the generated part is accepted.
            String newName = groupFullNamePrefix[i] + HttpTestUtil.generateName("setg");
            String newDescription = "Description for " + newName;

            groupData.setFullName(newName);
            groupData.setDescription(newDescription);

            try {
                mGroupService.setGroupData(groupData, new UserSessionKey[0]);
            }
            catch (InvalidGroupnameException e) {
                fail("Setting \"" + newName + "\" for the group should have succeeded.");
            }

            // Refetch so the next round edits the stored state, not the local copy.
            groupData = mGroupService.getGroupData(groupData.key(), new UserSessionKey[0]);
        }
    }

    /**
     * Test setting GroupData with invalid groupnames.
     */
    public void testSetGroupDataWithInvalidGroupname() throws Exception {

        // Create a group to modify.
        GroupDO groupData = createTestGroup();

        // Invalid fullnames:
        String[] badGroupFullNames = { null, "", " " };

        // Go through and verify we can't set as the fullName
        for (int i = 0; i < badGroupFullNames.length; i++) {
            String badGroupFullName = badGroupFullNames[i];
            try {
                groupData.setFullName(badGroupFullName);
                mGroupService.setGroupData(groupData, new UserSessionKey[0]);
                fail("This should be an invalid group: \"" + badGroupFullName + "\"");
            }
            catch (InvalidGroupnameException e) {
                // We should reach this.
            }
        }

    }

    public void testSetGroupDataFullNameTooLong() throws Exception {

        GroupDO groupData = createTestGroup();
        // Same 129-character name as testCreateGroupFullNameTooLong, built with
        // StringUtils.repeat.
        StringBuffer fullName = new StringBuffer("a").append(StringUtils.repeat("0123456789012345", 8));
        assertTrue("test Group FullName should be greater than 128 chars", fullName.length() > 128);
        try {
            groupData.setFullName(fullName.toString());
            mGroupService.setGroupData(groupData, new UserSessionKey[0]);
            fail("FullName should have failed validation - too long.");
        }
        catch (InvalidGroupnameException e) {
            // We should reach this.
        }
    }

    /**
     * Test to ensure that when attempting to set a group's groupname to a groupname already used in the system, we
     * receive an appropriate error message.
     * 
     * @throws Exception
     */
    public void testSetGroupDataWithDuplicateFullName() throws Exception {

        // Both groups start from "setGroup", yet both creations succeed. Only copying B's stored
        // name onto A triggers NameAlreadyExistsException.
        GroupDO groupA = createTestGroup("setGroup");

        GroupDO groupB = createTestGroup("setGroup");

        try {
            groupA.setFullName(groupB.getFullName());
            mGroupService.setGroupData(groupA, new UserSessionKey[0]);
            fail("Setting a full name that is already set for another group should fail.");
        }
        catch (NameAlreadyExistsException e) {
            // We should reach this.
        }
    }

    /**
     * Test that a group can take over the full name of a deleted group.
     * 
     * @throws Exception
     */
    public void testSetGroupDataWithDeletedGroupFullName() throws Exception {

        String fullName = "setDeletedGroup";

        GroupDO groupA = createTestGroup(fullName);

        // Create another group
        GroupDO groupB = createTestGroup(fullName);

        // Check the name since it may have been modified from the given name.
        fullName = mGroupService.getGroupData(groupA.key(), new UserSessionKey[0]).getFullName();

        // Now delete it
        mGroupService.deleteGroup(groupA.key(), new UserSessionKey[0]);

        try {
            mGroupService.getGroupData(groupA.key(), new UserSessionKey[0]);
            fail("Found group even though group should be deleted.");
        }
        catch (NoSuchObjectException e) {
            // We should reach this.
        }

        // Now assign the second group the full name of the deleted first one.

        groupB.setFullName(fullName);
        String description = "Test Group Description (testSetDeletedGroup)";
        groupB.setDescription(description);

        // A deleted group's name no longer counts as taken for setGroupData, as
        // testRecreateDeletedGroup shows for createGroup.
        mGroupService.setGroupData(groupB, new UserSessionKey[0]);

        // Now check the value again.
        GroupDO result = mGroupService.getGroupData(groupB.key(), new UserSessionKey[0]);

        assertEquals(fullName, result.getFullName());

        assertEquals(description, result.getDescription());
    }

    /**
     * Test membership by a user in execution context a group
     */
    public void testGroupMembership() throws Exception {

        // Create a user to use
        UserDO testuser = createTestUser("grp");
        String username = testuser.getUsername();

        // Create a group to use
        GroupDO testGroup = createTestGroup("grp");
        GroupKey groupId = testGroup.key();

        // Make sure user is not a member
        if (mGroupService.isGroupMember(groupId, username, new UserSessionKey[0])) {
            fail("isGroupMember returned true when it should have returned false.");
        }

        // Add user to group
        clearMessageList();

        // Do it as admin
        addGroupMember(groupId, username);

        // Make sure user IS a member
        if (!mGroupService.isGroupMember(groupId, username, new UserSessionKey[0])) {
            fail("isGroupMember returned false when it should have returned true.");
        }

        // Now remove membership
        removeGroupMember(groupId, username);

        // Make sure user is now NOT a member
        if (mGroupService.isGroupMember(groupId, username, new UserSessionKey[0])) {
            fail("isGroupMember returned true when it should have returned false, user was removed.");
        }

        // Test site wide group level role user addition and deletion
        // Group admin user
        clearMessageList();
        mAuthenticationService.setCurrentUser(mGroupAdminUser);
        mGroupService.addGroupMember(groupId, username, new UserSessionKey[0]);

        // Make sure user IS a member
        if (!mGroupService.isGroupMember(groupId, username, new UserSessionKey[0])) {
            fail("isGroupMember returned false when it should have returned true.");
        }

        // Now remove membership
        mGroupService.removeGroupMember(groupId, username, new UserSessionKey[0]);

        // Make sure user is now NOT a member
        if (mGroupService.isGroupMember(groupId, username, new UserSessionKey[0])) {
            fail("isGroupMember returned true when it should have returned false, user was removed.");
        }

        // Group create permission user
        mAuthenticationService.setCurrentUser(mCreateUser);
        clearMessageList();

        mGroupService.addGroupMember(groupId, username, new UserSessionKey[0]);

        // Make sure user IS a member
        if (!mGroupService.isGroupMember(groupId, username, new UserSessionKey[0])) {
            fail("isGroupMember returned false when it should have returned true.");
        }

        // Now remove membership
        mGroupService.removeGroupMember(groupId, username, new UserSessionKey[0]);

        // Make sure user is now NOT a member
        if (mGroupService.isGroupMember(groupId, username, new UserSessionKey[0])) {
            fail("isGroupMember returned true when it should have returned false, user was removed.");
        }

        // Group delete permission user
        mAuthenticationService.setCurrentUser(mDeleteUser);
        clearMessageList();

        try {
            mGroupService.addGroupMember(groupId, username, new UserSessionKey[0]);
            fail("User with group delete permission should not be able to add group members");
        }
        catch (RBACPermissionDeniedException e) {

        }

        // Make sure user IS not a member
        if (mGroupService.isGroupMember(groupId, username, new UserSessionKey[0])) {
            fail("isGroupMember returned true when it should have returned false.");
        }

        // Re-add as the admin so the delete user has a member to remove.
        mAuthenticationService.setCurrentUser(mAdminUser);
        mGroupService.addGroupMember(groupId, username, new UserSessionKey[0]);

        mAuthenticationService.setCurrentUser(mDeleteUser);
        try {
            mGroupService.removeGroupMember(groupId, username, new UserSessionKey[0]);
        }
        catch (RBACPermissionDeniedException e) {
            fail("User with delete permission should be able to remove users");
        }

        // Make sure user is now NOT a member
        if (mGroupService.isGroupMember(groupId, username, new UserSessionKey[0])) {
            fail("isGroupMember returned true when it should have returned false, user was removed.");
        }

        // Group view permission user
        clearMessageList();
        mAuthenticationService.setCurrentUser(mViewUser);
        try {
            mGroupService.addGroupMember(groupId, username, new UserSessionKey[0]);
            fail("User with view group permission should not be able to add group members");
        }
        catch (RBACPermissionDeniedException e) {
        }

        // Make sure user IS not a member
        if (mGroupService.isGroupMember(groupId, username, new UserSessionKey[0])) {
            fail("isGroupMember returned true when it should have returned false.");
        }

        // Add the user to the group for checking the further condition
        mAuthenticationService.setCurrentUser(mAdminUser);
        // Re-add as the admin so the view user's removal has something to act on.
        mGroupService.addGroupMember(groupId, username, new UserSessionKey[0]);

        mAuthenticationService.setCurrentUser(mViewUser);
        try {
            // A denial is swallowed here. The membership check that follows is what verifies the
            // removal did not happen.
            mGroupService.removeGroupMember(groupId, username, new UserSessionKey[0]);
        }
        catch (RBACPermissionDeniedException e) {
        }

        // Make sure user IS a member
        if (!mGroupService.isGroupMember(groupId, username, new UserSessionKey[0])) {
            fail("isGroupMember returned true when it should have returned false.");
        }

        // Need to delete the group to cleanup.
        mAuthenticationService.setCurrentUser(mAdminUser);
        // Remove the group as the admin.
        mGroupService.deleteGroup(groupId, new UserSessionKey[0]);
    }

    /**
     * Test membership of several users in a group
     */
    public void testGroupMembershipMultipleUsers() throws Exception {

        // Create some users to use
        List users = new ArrayList();
        // Each call creates a separate user, so the list holds three usernames. The raw List is
        // read back with a String cast below.
        users.add(createTestUser("grp").getUsername());
        users.add(createTestUser("grp").getUsername());
        users.add(createTestUser("grp").getUsername());

        // Create a group to use
        GroupDO testGroup = createTestGroup("grp");
        GroupKey groupId = testGroup.key();

        // Make sure user is not a member
        Iterator i = users.iterator();
        while (i.hasNext()) {
            if (mGroupService.isGroupMember(groupId, (String) i.next(), new UserSessionKey[0])) {
                fail("isGroupMember returned true when it should have returned false.");
            }
        }

        // Add user to group
        clearMessageList();

        // Do it as admin
        addGroupMembers(groupId, users);

        // Make sure users IS a member
        i = users.iterator();
        while (i.hasNext()) {
            if (!mGroupService.isGroupMember(groupId, (String) i.next(), new UserSessionKey[0])) {
                fail("isGroupMember returned false when it should have returned true.");
            }
        }

        // Now remove membership
        removeGroupMembers(groupId, users);

        // Make sure user is now NOT a member
        i = users.iterator();
        while (i.hasNext()) {
            if (mGroupService.isGroupMember(groupId, (String) i.next(), new UserSessionKey[0])) {
                fail("isGroupMember returned true when it should have returned false, user was removed.");
            }
        }

    }

    /**
     * Test the group membership event fired when a user is added to a group
     */
    public void testGroupMembershipEvent() throws Exception {

        UserDO testuser = createTestUser("proj");
        String username = testuser.getUsername();

        GroupDO testGroup = createTestGroup("prj");
        GroupKey groupId = testGroup.key();

        if (mGroupService.isGroupMember(groupId, username, new UserSessionKey[0])) {
            fail("isGroupMember returned true when it should have returned false.");
        }

        // Create and register our event listener
        EventService eventService = ServiceUtil.getEventService();
        GroupMembershipEventListener eventListener = new GroupMembershipEventListener(groupId, username);
        // A null second argument is passed. The listener does its own category check.
        eventService.registerEventListener(eventListener, null);

        try {
            addGroupMember(groupId, username);
        }
        finally {
            // Removed in finally so that a failed add does not leave the listener registered and
            // asserting on later tests' membership events.
            eventService.removeEventListener(eventListener);
        }
    }

    /**
     * Test getGroupList
     */
    public void testGetGroupList() throws Exception {

        // Get the list of groups. Keep track of how many there are at this
        // point
        GroupList groupList = mGroupService.listGroups(null, new UserSessionKey[0]);
        int initialGroupCount = groupList.size();

        // Create a group
        GroupDO groupData = createTestGroup("prj");

        UserDO userData = createTestUser("usr");

        addGroupMember(groupData.key(), userData.getUsername());

        // Get the list of groups. Check for increase
        groupList = mGroupService.listGroups(null, new UserSessionKey[0]);
        assertEquals("Expected number of groups to grow by 1", initialGroupCount + 1, groupList.size());

        // Find the group
        GroupRow groupRow = null;
        boolean found = false;
        Iterator iterator = groupList.iterator();
        while (iterator.hasNext()) {
            groupRow = (GroupRow) iterator.next();
            if (groupRow.getId().equals(groupData.getId())) {
                found = true;
                break;
            }
        }
        assertTrue("Did not find created group " + groupData.getId().getGuid() + " in returned group list", found);

        // Check the fullName
        assertEquals("Group fullName matches", groupData.getFullName(), groupRow.getFullName());
    }

    /**
     * Test that group instances return proper lists of their members.
     */
    public void testGroupMembershipLists() throws Exception {

        // Create users, set the third to disabled

        UserDO userA = createTestUser("proj");
        UserDO userB = createTestUser("proj");

        UserDO disabledUser = createTestUser("proj");
        // The disabled status is saved through setUserData with the base class's session key,
        // unlike the empty-array calls elsewhere.
        disabledUser.setStatus(UserStatus.DISABLED);
        getUserService().setUserData(disabledUser, new UserSessionKey[] { mUserSessionKey });

        // Create a group
        GroupDO groupData = createTestGroup("frp");
        GroupKey groupId = groupData.key();

        // First Lets try adding them and checking membership
        addGroupMember(groupId, userA.getUsername());
        addGroupMember(groupId, disabledUser.getUsername());

        // getGroupMembers includes disabled users. getActiveGroupMembers below must leave them
        // out.
        DataList result = mGroupService.getGroupMembers(groupId, new UserSessionKey[0]);
        DataListIterator i = result.getListIterator();
        // Make sure both are present
        assertEquals("there are 2 group members: disabled and user A", 2, result.getRowCount());
        boolean userAFound = false;
        boolean disabledFound = false;
        while (i.next()) {
            String username = i.getString("username");
            if (username.equals(userA.getUsername())) {
                userAFound = true;
            }
            else if (username.equals(disabledUser.getUsername())) {
                disabledFound = true;
            }
            else {
                fail("Unknown user");
            }
        }
        assertTrue("user A was not found in the list", userAFound);
        assertTrue("disabled user was not found in the list", disabledFound);

        // Same but now lets check for active users
        result = mGroupService.getActiveGroupMembers(groupId, new UserSessionKey[0]);
        i = result.getListIterator();
        // Make sure only user A is present
        assertEquals("there is 1 active group member: user A", 1, result.getRowCount());
        userAFound = false;
        disabledFound = false;
        while (i.next()) {
            String username = i.getString("username");
            if (username.equals(userA.getUsername())) {
                userAFound = true;
            }
            else if (username.equals(disabledUser.getUsername())) {
                disabledFound = true;
            }
            else {
                fail("Unknown user");
            }
        }
        assertTrue("user A was not found in the list", userAFound);
        assertFalse("disabled user was found in the list", disabledFound);

        // Now check that the Users have the proper Groups in their lists

        // Check for user A and make sure he has our group
        GroupList userGroupResult = mGroupService.getUserGroups(userA.getUsername(), new UserSessionKey[0]);
        Iterator iter = userGroupResult.iterator();
        // The first row is taken before the size check, so an empty list fails here with an
        // iterator exception rather than the assertion message.
        GroupRow userGroupRow = (GroupRow) iter.next();
        // Make sure user has only one group (an odd thought, since the user was created newly)
        assertEquals("there is 1 group in user A's list", 1, userGroupResult.getRowCount());
        assertEquals("Group fullName should match", groupData.getFullName(), userGroupRow.getFullName());

        GroupList disabledUserGroupResult = mGroupService.getUserGroups(disabledUser.getUsername(), new UserSessionKey[0]);
        Iterator iterD = disabledUserGroupResult.iterator();
        GroupRow disabledUserGroupRow = (GroupRow) iterD.next();
        // Make sure user has only one group (an odd thought, since the user was created newly)
        assertEquals("there is 1 group in disabled user's list", 1, disabledUserGroupResult.getRowCount());
        assertEquals("Group fullName should match", groupData.getFullName(), disabledUserGroupRow.getFullName());

        // Check for user B and make sure he has no groups
        userGroupResult = mGroupService.getUserGroups(userB.getUsername(), new UserSessionKey[0]);

        // User B was never added, so a newly created user belongs to no group.
        assertEquals("there are 0 groups in user B's list", 0, userGroupResult.getRowCount());

        // Now add user B to the group and make sure the group has three users now
        addGroupMember(groupId, userB.getUsername());
        result = mGroupService.getGroupMembers(groupId, new UserSessionKey[0]);
        // Adding B to the same group raises the full member count from 2 to 3.
        assertEquals("there are 3 members in the group (A, B, and disabled)", 3, result.getRowCount());
    }

    /**
     * Test listing the groups of a project, with and without inherited groups.
     */
    public void testGetProjectGroups() throws Exception {

        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        CoreService coreService = ServiceUtil.getCoreService();
        RBACService rbacService = ServiceUtil.getRBACService();
        UserDO currentUser = authService.getCurrentUser();

        GroupDO groupA = createTestGroup("groupA");
        GroupDO groupB = createTestGroup("groupB");
        GroupDO groupC = createTestGroup("groupC");
        GroupDO systemGroup = mGroupService.getGroupData("All Users", new UserSessionKey[0]);

        // Projects and parent links are created as a fresh super user. The previous current user
        // is restored only at the very end.
        UserDO siteAdmin = createTestSuperUser("proj");
        authService.setCurrentUser(siteAdmin);

        ProjectDO grandParentProjectData = createQuickTestProject("proj", false);

        ProjectDO parentProjectData = createQuickTestProject("proj", false);

        ProjectDO projectData = createQuickTestProject("proj", false);

        coreService.addProjectParent(projectData.getId().getGuid(), parentProjectData.getId().getGuid(),
                new UserSessionKey[0]);
        coreService.addProjectParent(parentProjectData.getId().getGuid(), grandParentProjectData.getId().getGuid(),
                new UserSessionKey[0]);

        // All three roles share the name "Group role" but sit at different project paths.
        RoleDO roleA = rbacService.createRole("Group role", grandParentProjectData.getPath(), "desc",
                new UserSessionKey[0]);

        mRBACService.setBlockRecurse(roleA.getId().getGuid(), false, new UserSessionKey[0]);

        addGroup(groupA.key(), roleA.key(), grandParentProjectData.getPath());

        addGroup(systemGroup.key(), roleA.key(), grandParentProjectData.getPath());

        RoleDO roleB = rbacService.createRole("Group role", parentProjectData.getPath(), "desc", new UserSessionKey[0]);
        mRBACService.setBlockRecurse(roleB.getId().getGuid(), false, new UserSessionKey[0]);

        addGroup(groupB.key(), roleB.key(), parentProjectData.getPath());

        RoleDO roleC = rbacService.createRole("Group role", projectData.getPath(), "desc", new UserSessionKey[0]);
        mRBACService.setBlockRecurse(roleC.getId().getGuid(), false, new UserSessionKey[0]);

        addGroup(groupC.key(), roleC.key(), projectData.getPath());

        // Get the list with out inheritedGruops
        DataList result = coreService.getProjectGroups(projectData.key(), false, new UserSessionKey[0]);

        DataListIterator i = result.getListIterator();
        assertEquals("there is one group in the project, groupC", 1, result.getRowCount());

        boolean groupAFound = false;
        boolean groupBFound = false;
        boolean groupCFound = false;
        boolean groupAllUsersFound = false;

        while (i.next()) {
            String groupName = i.getString("fullName");
            if (groupName.equals(groupA.getFullName())) {
                groupAFound = true;
            }
            else if (groupName.equals(groupB.getFullName())) {
                groupBFound = true;
            }
            else if (groupName.equals(groupC.getFullName())) {
                groupCFound = true;
            }
            else if (groupName.equals("All Users")) {
                groupAllUsersFound = true;
            }

            else {
                fail("Unknown group");
            }
        }
        assertFalse("group A was found in the list", groupAFound);
        assertFalse("group B was found in the list", groupBFound);
        assertTrue("group C was not found in the list", groupCFound);
        assertFalse("group AllUsers was found in the list", groupAllUsersFound);

        // Now try with inheritedGroups
        groupAFound = false;
        groupBFound = false;
        groupCFound = false;
        groupAllUsersFound = false;

        result = coreService.getProjectGroups(projectData.key(), true, new UserSessionKey[0]);

        i = result.getListIterator();

        // 4 = groupC at the project, groupB from the parent, groupA and "All Users" from the
        // grandparent.
        assertEquals("there are 4 groups(including inherited groups), group System created group, A, B and C", 4,
                result.getRowCount());
        while (i.next()) {
            String groupName = i.getString("fullName");
            if (groupName.equals(groupA.getFullName())) {
                groupAFound = true;
            }
            else if (groupName.equals(groupB.getFullName())) {
                groupBFound = true;
            }
            else if (groupName.equals(groupC.getFullName())) {
                groupCFound = true;
            }
            else if (groupName.equals("All Users")) {
                groupAllUsersFound = true;
            }

            else {
                fail("Unknown group");
            }
        }
        assertTrue("group A was not found in the list", groupAFound);
        assertTrue("group B was not found in the list", groupBFound);
        assertTrue("group C was not found in the list", groupCFound);
        assertTrue("group AllUsers was not found in the list", groupAllUsersFound);

        // Now add group B directly to the project
        addGroup(groupB.key(), roleB.key(), projectData.getPath());

        result = coreService.getProjectGroups(projectData.key(), false, new UserSessionKey[0]);

        assertEquals("there are 2 groups in the project (gropuC and groupB)", 2, result.getRowCount());

        result = coreService.getProjectGroups(projectData.key(), true, new UserSessionKey[0]);

        assertEquals("there are 4 groups(including inherited groups)  in the project (A, B, C)", 4, result.getRowCount());

        // Now add group A directly to the project
        addGroup(groupA.key(), roleA.key(), projectData.getPath());

        result = coreService.getProjectGroups(projectData.key(), false, new UserSessionKey[0]);
        assertEquals("there are 3 groups in the project (A, B and C)", 3, result.getRowCount());

        result = coreService.getProjectGroups(projectData.key(), true, new UserSessionKey[0]);

        assertEquals("there are 4 groups(including inherited groups)  in the project (A, B, C, AllUsers)", 4,
                result.getRowCount());

        // Restore the user who was current when the test began.
        authService.setCurrentUser(currentUser);
    }

    /**
     * Listener for testGroupMembershipEvent. On every "GroupMembership" event it queries the
     * membership rows of the expected group and asserts there is exactly one, held by the expected
     * user. Events of any other category are ignored.
     */
    public class GroupMembershipEventListener implements EventListener {

        // Expected group and member, checked in the notifyEvent method.
        private GroupKey mGroupId;

        private String mUsername;

        /**
         * Constructor
         */
        public GroupMembershipEventListener(GroupKey groupId, String username) {

            mGroupId = groupId;
            mUsername = username;
        }

        /**
         * Handler to process group membership events and test the results.
         */
        public void notifyEvent(Event event) throws SfApplicationException {

            // Only process group membership events
            if (event.getEventCategory().equals("GroupMembership")) {

                // Build a query to get the data
                GroupMembershipFields pmFields = new GroupMembershipFields();
                Query query = new Query();

                FieldElement groupIdField = query.addMember(pmFields.group().id(), "pmGroupIdField");

                FieldElement memberNameField = query.addMember(pmFields.member().username(), "memberNameField");

                query.addSelect(memberNameField);

                // The filter keeps only rows of the group given to the constructor.
                query.addWhere(new EqualityClause(groupIdField, 0, mGroupId.getGuid()));

                DataList dataList = query.execute();

                // The group is new and gets one member, so exactly one row is expected when the
                // event arrives. A second member added to that group before the listener is
                // removed would break this count.
                TestCase.assertEquals("Membership Count", 1, dataList.size());

                DataListIterator dataListIterator = dataList.getListIterator();
                // The single row is read by the alias given to addMember above, not by a column
                // name.
                dataListIterator.next();

                String memberName = dataListIterator.getString("memberNameField");
                TestCase.assertEquals("Member Name", mUsername, memberName);
            }
        }
    }
}
