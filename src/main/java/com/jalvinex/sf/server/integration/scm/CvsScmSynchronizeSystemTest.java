/*
 * System tests of CVS adapter synchronization, each following the same cycle. setUp creates a
 * project, a non-admin member with repository and commit view permissions, a CVS connection and
 * one repository. Each test then knocks the CVS side out of step with the server through direct
 * adapter calls, such as access levels, group membership or user accounts. It then synchronizes
 * and asserts that the CVS state matches the server's records again. All tests but the
 * access-level test synchronize through the synchronizeSystem helper, which syncs the whole system
 * before each listed repository. tearDown switches to the site admin and deletes the project and
 * external system.
 */
package com.jalvinex.sf.server.integration.scm;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.integration.service.IntegrationService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.scm.service.ScmService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.access.rbac.RBACConstants;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.integration.scm.cvsadapter.CvsAdapter;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.scm.RepositoryDO;
import com.jalvinex.sf.server.services.scm.RepositoryList;
import com.jalvinex.sf.server.services.scm.RepositoryRow;
import com.jalvinex.sf.server.services.scm.ScmAdapterTestUtil;
import com.jalvinex.sf.server.services.scm.ScmLimitationException;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.CommitType;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RepositoryKey;
import com.jalvinex.sf.server.types.RepositoryType;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.HashSet;
import java.util.Iterator;

public class CvsScmSynchronizeSystemTest extends SfServerCactusTestCase {

    // Fields.
    private ProjectDO mTestProjectDO = null;
    /**
     * Project member created in setUp; several tests remove this user from CVS groups or delete
     * the account and expect synchronization to restore it.
     */
    private UserDO mTestUser = null;

    private CoreService mCoreService;
    private AuthenticationService mAuthService;
    private AccessControlService mAccessService;
    private ScmService mScmService;

    /**
     * Id of a real or mock CVS external system from ScmAdapterTestUtil; tearDown deletes it after
     * the project.
     */
    private ExternalSystemKey mLocation = null;
    private IntegrationService mIntegrationService;
    /**
     * Connection cast to CvsAdapter so tests can call its CVS-level methods directly to create
     * drift the server does not record.
     */
    private CvsAdapter mAdapter;
    /**
     * Repository created fresh in every setUp; the GUID of its id names the CVS group whose
     * members have access to it.
     */
    private RepositoryDO mRepositoryData;

    public CvsScmSynchronizeSystemTest(String name) {
        super(name);
    }

    @Override
    protected void setUp() throws Exception {
        // The parent setup runs first so the test context is ready before any service is fetched.
        super.setUp();
        mCoreService = ServiceUtil.getCoreService();
        mAuthService = ServiceUtil.getAuthenticationService();
        mAccessService = ServiceUtil.getAccessControlService();
        mScmService = ServiceUtil.getScmService();
        mIntegrationService = ServiceUtil.getIntegrationService();
        // Create a test project that includes a user (aside from system
        // admin) with repository view and commit view permissions.
        UserDO userData = createTestUser("tstu");
        String username = userData.getUsername();
        // Makes the test user current before the project is created and access is granted;
        // tearDown later switches to the site admin for cleanup.
        mAuthService.setCurrentUser(userData);
        mTestUser = userData;
        mTestProjectDO = createQuickTestProject("scmp", false);
        ProjectPath projectPath = mTestProjectDO.getPath();
        ProjectKey projectId = mTestProjectDO.key();
        addProjectMember(projectId, username);
        // Wildcard view grants on repositories and commits are what put this user in the
        // repository group, which testSynchronizeUserAccess checks with exactly two members.
        grantAccess(username, projectPath, RepositoryType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);
        grantAccess(username, projectPath, CommitType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);
        // Create the external system entry and create the CVS adapter object
        mLocation = ScmAdapterTestUtil.getRealOrMockExternalSystemId("CVS");
        // An empty session key array is passed to every service call in this class.
        mAdapter = (CvsAdapter) mIntegrationService.getConnection(mLocation, new UserSessionKey[0]);
        String repositoryName = getRandomSfName("repos");
        // The same random name fills both name arguments here; testMultipleRepositoryProject
        // passes distinct names and true at the eighth argument where this passes false.
        mRepositoryData = mScmService.createRepository(mTestProjectDO.getPath(), repositoryName, repositoryName,
                "Test repository", false, mAdapter.getSystemId(), "Creating test repository", false, false,
                new UserSessionKey[0]);
    }

    @Override
    protected void tearDown() throws Exception {
        UserService userService = ServiceUtil.getUserService();
        UserDO siteAdmin = userService.getAdminUserData();
        mAuthService.setCurrentUser(siteAdmin);
        // Only the project and external system are deleted here; the repository is not deleted
        // separately.
        mCoreService.deleteProject(mTestProjectDO.key(), new UserSessionKey[0]);
        ScmAdapterTestUtil.deleteExternalSystem(mLocation);
        // The parent teardown runs last, mirroring setUp's order.
        super.tearDown();
    }

    public void testSynchronizeAccessLevel() throws Exception {
        // Level as stored in CVS, read before any change so it can be compared after
        // synchronization.
        Integer currentAccessLevel = mAdapter.getAccessLevel(mRepositoryData.key(), mRepositoryData.getRepositoryPath());
        Integer newAccessLevel = RBACConstants.DEFAULT_USER_CLASS_ALL;
        // Chooses a level guaranteed to differ from the current one: if it is ALL, MEMBER is used,
        // else ALL. For a fresh repository at NONE, as testClearingUnusedGroups asserts, the new
        // level is ALL.
        if (currentAccessLevel.equals(newAccessLevel))
            newAccessLevel = RBACConstants.DEFAULT_USER_CLASS_MEMBER;
        mAdapter.setRepositoryAccessLevel(mRepositoryData.getRepositoryPath(), mRepositoryData.key(), newAccessLevel);
        // Synchronizes through the SCM service rather than the helper: first the whole external
        // system, then this one repository.
        mScmService.synchronizeExternalSystem(mAdapter.getSystemId(), new UserSessionKey[0]);
        mScmService.synchronizeRepository(mAdapter.getSystemId(), mRepositoryData.key(), new UserSessionKey[0]);
        // Passing requires synchronization to restore the level CVS held before the manual change.
        Integer postSyncLevel = mAdapter.getAccessLevel(mRepositoryData.key(), mRepositoryData.getRepositoryPath());
        // Test if the levels are equal
        assertEquals("Access level not synchronized.", currentAccessLevel, postSyncLevel);
    }

    public void testSynchronizeBaseGroups() throws Exception {
        // Cache the users in sfall and sfunrest
        String allUsers[] = mAdapter.listGroupMembers("sfall");
        String unrestrictedUsers[] = mAdapter.listGroupMembers("sfunrest");
        // Raw HashSets record the starting members so the final lists can be compared without
        // regard to order.
        HashSet allSet = new HashSet();
        HashSet unrestSet = new HashSet();
        for (int i = 0; i < allUsers.length; i++) allSet.add(allUsers[i]);
        for (int i = 0; i < unrestrictedUsers.length; i++) unrestSet.add(unrestrictedUsers[i]);

        // Desync the access groups
        mAdapter.removeUsersFromAccessGroup(allUsers, "sfall");
        // Removing every member from both base groups is the drift this test repairs.
        mAdapter.removeUsersFromAccessGroup(unrestrictedUsers, "sfunrest");

        //Make sure we actually removed the users
        String desyncedUnrestricted[] = mAdapter.listGroupMembers("sfunrest");
        // Only the unrestricted group is checked as empty here; the all group's removal is not
        // asserted.
        assertEquals("Users were not removed from the unrestricted group", 0, desyncedUnrestricted.length);

        //Synchronize the access groups
        synchronizeSystem();

        //Now compile the sets again
        String finalAllUsers[] = mAdapter.listGroupMembers("sfall");
        String finalUnrestUsers[] = mAdapter.listGroupMembers("sfunrest");

        //And finally, make sure the arrays are the same
        assertEquals("All users not sync'd properly", allSet.size(), finalAllUsers.length);
        for (int i = 0; i < finalAllUsers.length; i++)
            assertTrue("Could not find user in final all group", allSet.contains(finalAllUsers[i]));

        assertEquals("Unrestricted users not sync'd properly", unrestSet.size(), finalUnrestUsers.length);
        for (int i = 0; i < finalUnrestUsers.length; i++)
            assertTrue("Could not find user in final unrestricted group", unrestSet.contains(finalUnrestUsers[i]));
    }

    public void testSynchronizeUserAccess() throws Exception {
        // Each repository's CVS access group is named by the GUID of its id.
        String repositoryGroup = mRepositoryData.getId().getGuid();
        String[] usersWithAccess = mAdapter.listGroupMembers(repositoryGroup);
        // Exactly two members are expected at first: the test user granted view in setUp and the
        // scmviewer account.
        assertEquals("Test user and scmviewer should have access", 2, usersWithAccess.length);
        assertStringInArray("Test user should have access", mTestUser.getUsername(), usersWithAccess);
        assertStringInArray("scmviewer should have access", "scmviewer", usersWithAccess);

        //Desync the user
        mAdapter.handleRemoveMemberEvent(mTestProjectDO.key(), mRepositoryData.key(), mRepositoryData.getPath(),
                mRepositoryData.getRepositoryPath(), mTestUser);

        //Desync validation
        String desyncUsersWithAccess[] = mAdapter.listGroupMembers(repositoryGroup);
        // After the adapter-level removal event, only scmviewer should remain in the group.
        assertEquals("only scm user should be available", 1, desyncUsersWithAccess.length);
        assertStringInArray("scmviewer should be available", "scmviewer", desyncUsersWithAccess);
        assertStringNotInArray("Test user was not removed from repository ", mTestUser.getUsername(), desyncUsersWithAccess);

        //Sync the system
        synchronizeSystem();
        String[] finalUsersWithAccess = mAdapter.listGroupMembers(repositoryGroup);

        // Synchronization must put the test user back, restoring the original two members.
        assertEquals("Test user and scmviewer should have access", 2, finalUsersWithAccess.length);
        assertStringInArray("Test user should have access", mTestUser.getUsername(), finalUsersWithAccess);
        assertStringInArray("scmviewer should have access", "scmviewer", finalUsersWithAccess);
    }

    public void testRecreateDeletedUsers() throws Exception {
        // The setUp member starts in the sfall base group.
        assertStringInArray("Test user should be in base groups", mTestUser.getUsername(), mAdapter.listGroupMembers("sfall"));

        //Delete the user from the system
        mAdapter.deleteUser(mTestUser.getUsername());
        // Deleting the user's CVS account also drops it from sfall.
        assertStringNotInArray("Test user was not desync'd properly", mTestUser.getUsername(), mAdapter.listGroupMembers("sfall"));

        //Synchronize the system
        synchronizeSystem();
        // Synchronization must recreate the deleted user and return it to sfall.
        assertStringInArray("Test user should be in base groups", mTestUser.getUsername(), mAdapter.listGroupMembers("sfall"));
    }

    public void testClearingUnusedGroups() throws Exception {
        final Integer none = RBACConstants.DEFAULT_USER_CLASS_NONE;
        final Integer all = RBACConstants.DEFAULT_USER_CLASS_ALL;
        
        Integer level = mAdapter.getAccessLevel(mRepositoryData.key(), mRepositoryData.getRepositoryPath());
        // A newly created repository is expected to start at the NONE default user class level.
        assertEquals("Repository is not at correct starting level", level, none);
        // At NONE, access comes through the repository's own group, so that group must start with
        // members.
        assertTrue("No project members have access to repository before permission changes.", mAdapter
                .listGroupMembers(mRepositoryData.getId().getGuid()).length > 0);
        
        //Give repository view permission to the "all users" default class
        RBACService rbacService = ServiceUtil.getRBACService();
        // Grants repository view to the ALL default user class through RBAC rather than the
        // adapter, so the server's records change.
        rbacService.giveOperationToDefaultUserClass(mTestProjectDO.key(), RepositoryType.CATEGORY_VIEW.VIEW, Resource.WILDCARD, all,
                new UserSessionKey[0]);
        level = mAdapter.getAccessLevel(mRepositoryData.key(), mRepositoryData.getRepositoryPath());
        // The RBAC change alone already moves the CVS access level to ALL, yet the repository
        // group still has members until synchronization clears them.
        assertEquals("Repository access level was not changed.", level, all);
        assertTrue("No project members have access to repository before permission changes.", mAdapter
                .listGroupMembers(mRepositoryData.getId().getGuid()).length > 0);

        // After synchronization, there should be no members of the repository group since the change in
        // permissions has moved the repository to the all level, which gets its access rights from the all group.
        synchronizeSystem();
        // Synchronization must empty the repository group, since at ALL access comes from the all
        // group.
        assertTrue("Project members still have access to repository after synchronization.", 0 == mAdapter.listGroupMembers(mRepositoryData.getId()
                .getGuid()).length);
        
        // Make sure synchronization left the access level unchanged
        level = mAdapter.getAccessLevel(mRepositoryData.key(), mRepositoryData.getRepositoryPath());
        // Clearing the group must not move the level back from ALL.
        assertEquals("Repository access level was incorrectly changed.", level, all);
    }

    public void testMixedCaseUsernames() throws Exception {
        ProjectKey projectId = mTestProjectDO.key();
        ProjectPath projectPath = mTestProjectDO.getPath();
        final boolean NO_INFO = false;
        // Username with mixed case; CVS group lists are compared against its lower-case form in
        // every check below.
        UserDO userData = createTestUser("tEsT", "Test User", "test@users.example", NO_INFO, NO_INFO);
        String username = userData.getUsername();
        addProjectMember(projectId, username);
        grantAccess(username, projectPath, RepositoryType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);
        grantAccess(username, projectPath, CommitType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);

        String[] userlist = mAdapter.listGroupMembers(mRepositoryData.getId().getGuid());
        // Granting view right after adding membership is enough to place the lower-cased name in
        // the repository group.
        assertStringInArray("User was not removed from access list", username.toLowerCase(), userlist);

        mAdapter.handleRemoveMemberEvent(mTestProjectDO.key(), mRepositoryData.key(), mRepositoryData.getPath(),
                mRepositoryData.getRepositoryPath(), userData);

        userlist = mAdapter.listGroupMembers(mRepositoryData.getId().getGuid());
        assertStringNotInArray("User was not removed from access list", username.toLowerCase(), userlist);

        // Marks the user PENDING on the CVS side before synchronizing; the test then expects the
        // user back in the group after sync.
        mAdapter.setUsersStatus(new String[] { username }, new String[] { UserStatus.PENDING.toString() });

        synchronizeSystem();

        // Reread after synchronization to confirm the user's access was restored.
        userlist = mAdapter.listGroupMembers(mRepositoryData.getId().getGuid());
        assertStringInArray("User was not removed from access list", username.toLowerCase(), userlist);
    }
    
    public void testMultipleRepositoryProject() throws Exception {
        final Integer none = RBACConstants.DEFAULT_USER_CLASS_NONE;
        final Integer unrestricted = RBACConstants.DEFAULT_USER_CLASS_UNRESTRICTED;
        final Integer all = RBACConstants.DEFAULT_USER_CLASS_ALL;
        
        String repositoryName = getRandomSfName("repos");
        String repositoryDirectoryName = getRandomSfName("test-");
        // Second repository in the same project, with distinct directory and display names and
        // true at the eighth argument.
        RepositoryDO repository = mScmService.createRepository(mTestProjectDO.getPath(), repositoryDirectoryName, repositoryName, "Test repository", false,
                mAdapter.getSystemId(), "Creating test repository", true, false, new UserSessionKey[0]);

        // Both repositories are checked to start at NONE with the test user in each group.
        Integer level = mAdapter.getAccessLevel(mRepositoryData.key(), mRepositoryData.getRepositoryPath());
        assertEquals("Repository is not at correct starting level", level, none);
        assertStringInArray("No project members have access to repository before permission changes.",
                mTestUser.getUsername().toLowerCase(), mAdapter.listGroupMembers(mRepositoryData.getId().getGuid()));
        level = mAdapter.getAccessLevel(repository.key(), repository.getRepositoryPath());
        assertEquals("Repository is not at correct starting level", level, none);
        assertStringInArray("No project members have access to repository before permission changes.",
                mTestUser.getUsername().toLowerCase(), mAdapter.listGroupMembers(repository.getId().getGuid()));
        
        //Manually Remove the user from the last repository of the project
        mAdapter.handleRemoveMemberEvent(mTestProjectDO.key(), repository.key(), repository.getPath(),
                repository.getRepositoryPath(), mTestUser);
        
        //Make sure the repositories are set to different access levels
        mAdapter.setRepositoryAccessLevel(repository.getRepositoryPath(), repository.key(), all);
        // Together with the previous call this leaves the repositories at different levels,
        // UNRESTRICTED for the setUp repository and ALL for the new one.
        mAdapter.setRepositoryAccessLevel(mRepositoryData.getRepositoryPath(), mRepositoryData.key(), unrestricted);
        
        level = mAdapter.getAccessLevel(mRepositoryData.key(), mRepositoryData.getRepositoryPath());
        assertEquals("Repository is at incorrect access level", level, unrestricted);
        level = mAdapter.getAccessLevel(repository.key(), repository.getRepositoryPath());
        assertEquals("Repository is at incorrect access level", level, all);
        // Confirms the earlier removal event took the user out of the new repository's group.
        assertStringNotInArray("User should not have access to repository", mTestUser.getUsername().toLowerCase(),
                mAdapter.listGroupMembers(repository.getId().getGuid()));
        
        //Synchronize the system
        synchronizeSystem();
        
        // Synchronization must reset both repositories to NONE and re-add the user to each group,
        // so one project's repositories are repaired independently.
        level = mAdapter.getAccessLevel(mRepositoryData.key(), mRepositoryData.getRepositoryPath());
        assertEquals("Repository is not at correct starting level", level, none);
        assertStringInArray("No project members have access to repository before permission changes.",
                mTestUser.getUsername().toLowerCase(), mAdapter.listGroupMembers(mRepositoryData.getId().getGuid()));
        level = mAdapter.getAccessLevel(repository.key(), repository.getRepositoryPath());
        assertEquals("Repository is not at correct starting level", level, none);
        assertStringInArray("No project members have access to repository before permission changes.",
                mTestUser.getUsername().toLowerCase(), mAdapter.listGroupMembers(repository.getId().getGuid()));
    }

    /**
     * Synchronizes an entire external system, and then each individual repository of that system.
     */
    private void synchronizeSystem() {
        // Adapter-level system sync runs first, then each repository listed for this system is
        // synced one by one.
        mAdapter.synchronizeSystem();
        // Declared outside the try so it is in scope for assignment inside it.
        RepositoryList repositories = null;
        try {
            // Lists every repository on this external system, including any created by the test
            // beyond setUp's.
            repositories = mScmService.listRepositories(mAdapter.getSystemId(), new UserSessionKey[0]);
            for (Iterator iterator = repositories.iterator(); iterator.hasNext();) {
                RepositoryRow row = (RepositoryRow) iterator.next();
                // Each row id is cast through Object to RepositoryKey before being passed to the
                // adapter.
                mAdapter.synchronizeRepository((RepositoryKey) (Object) row.getId());
            }
        } catch (NoSuchObjectException e) {
            // Each checked exception is wrapped in SfSystemException so the helper needs no throws
            // clause and callers see one unchecked failure type.
            throw new SfSystemException(e);
        } catch (RBACPermissionDeniedException e) {
            throw new SfSystemException(e);
        } catch (ScmLimitationException e) {
            throw new SfSystemException(e);
        }
    }
}
