package com.jalvinex.sf.server.apps.scm;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.integration.model.ExternalSystem;
import com.galroto.ctf.integration.service.IntegrationService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.scm.service.ScmService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.access.rbac.RBACConstants;
import com.jalvinex.sf.common.filter.BooleanFilter;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.integration.scm.ScmMockAdapter;
import com.jalvinex.sf.server.integration.scm.cvsadapter.CvsAdapter;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.event.Event;
import com.jalvinex.sf.server.services.integration.ExternalSystemDO;
import com.jalvinex.sf.server.services.scm.RepositoryDO;
import com.jalvinex.sf.server.services.scm.ScmAdapterTestUtil;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserListFilter;
import com.jalvinex.sf.server.services.user.UserRow;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.NamedValue;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RepositoryType;
import com.jalvinex.sf.server.types.SfKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Test Scm Adapter logic on Sfee events
 *
 *
 */
public class CvsAdapterEventTest extends SfServerCactusTestCase {

    /**
     * CoreService reference
     */
    private CoreService mCoreService;

    /**
     * UserService reference
     */
    private UserService mUserService;

    /**
     * AccessControlService reference
     */
    private AccessControlService mAccessControlService;

    /**
     * RBACService reference
     */
    private RBACService mRBACService;

    /**
     * ScmService reference
     */
    private ScmService mScmService;

    /**
     * Project data to use in tests
     */
    private ProjectDO mProjectData;

    /**
     * SCM adapter
     */
    private CvsAdapter mAdapter;

    /**
     * Path of the test project
     */
    private ProjectPath mProjectPath;

    /**
     * ProjectId for the test project
     */
    private ProjectKey mProjectId;

    /**
     * UserData
     */
    private UserDO mUserData;

    /**
     * Repository
     */
    private RepositoryDO mRepository;

    /**
     * id of the SCM Location
     */
    private ExternalSystemKey mLocation;

    public CvsAdapterEventTest(String name) {
        super(name);
    }

    /**
     * Initialize test environment
     *
     * @throws Exception if any error
     */
    @Override
    public void setUp() throws Exception {
        super.setUp();

        // Get services
        mCoreService = ServiceUtil.getCoreService();
        mUserService = ServiceUtil.getUserService();
        mAccessControlService = ServiceUtil.getAccessControlService();
        mRBACService = ServiceUtil.getRBACService();
        mScmService = ServiceUtil.getScmService();

        // Get the ExternalSystem
        mLocation = ScmAdapterTestUtil.getRealOrMockExternalSystemId("CVS");

        // Get adapter
        IntegrationService integrationService = ServiceUtil.getIntegrationService();
        // The connection for this system must be a CvsAdapter; any other adapter fails setUp with
        // a ClassCastException.
        mAdapter = (CvsAdapter) integrationService.getConnection(mLocation, new UserSessionKey[0]);
        mAdapter.synchronizeSystem();

        // create testing project and set the user as a member (default access)
        mUserData = createTestUser("usra");
        // The test user becomes the current user before the project is created, so it is the
        // project's creator. The tests refer to it as the creator.
        setCurrentUser(mUserData.getUsername());
        mProjectData = createQuickTestProject("scma", false);
        mProjectId = mProjectData.key();
        mProjectPath = mProjectData.getPath();
        // Membership is set explicitly. With default access none, membership alone does not put
        // the user in the repository group (see testScmAccessOnProjectMembershipChange).
        addProjectMember(mProjectId, mUserData.getUsername());

        // create repository
        String repositoryName = getRandomSfName("repy");
        // This repository's group is the one assertUserInGroups checks in every test.
        mRepository = mScmService.createRepository(mProjectPath,
                repositoryName, repositoryName, "desc", false,
                mAdapter.getSystemId(), "", false, false, new UserSessionKey[0]);
    }

    /**
     * Cleanup test environment
     *
     * @throws Exception if an unexpected error occurs.
     */
    @Override
    public void tearDown() throws Exception {
        // Cleanup runs after super.tearDown and switches to the site admin.
        super.tearDown();

        // cleanup
        UserDO siteAdmin = mUserService.getAdminUserData();
        setCurrentUser(siteAdmin.getUsername());
        // The project that holds the repositories on this system is deleted before the system
        // itself.
        mCoreService.deleteProject(mProjectId, new UserSessionKey[0]);
        ScmAdapterTestUtil.deleteExternalSystem(mLocation);
    }

    /**
     * Test the case that a new user was created and affects the adapter state
     * Tests the following scenario:
     *  - there is a single repository
     *  - the project is public with view access for all users, later for unrestricted users
     *  - new restricted and unrestricted users are created, one joins the project
     *  Changes:
     *  - all users (every new user)
     *  - unrestricted users (the new unrestricted users)
     *  - repository users (project members and, in unrestricted mode, unrestricted users)
     */
    public void testScmAccessOnUserCreate() throws Exception {
        // remove the user from the project, make it public and give view access to all users
        removeProjectMember(mProjectId, mUserData.getUsername());
        // The user is removed first, so only the default class decides its access from here on.
        mAccessControlService.makeProjectPublic(mProjectId, new UserSessionKey[0]);
        mRBACService.giveOperationToDefaultUserClass(mProjectId,
                RepositoryType.CATEGORY_VIEW.VIEW, Resource.WILDCARD,
                RBACConstants.DEFAULT_USER_CLASS_ALL, new UserSessionKey[0]);

        // Verify that the project group mode is all
        Integer level = mAdapter.getAccessLevel(mRepository.key(), mRepository.getRepositoryPath());
        assertEquals("level should be all users",
                RBACConstants.DEFAULT_USER_CLASS_ALL, level);

        // create restricted and unrestricted users and check their groups
        UserDO restUser = this.createTestUser("test",
                "Scm Test User", "test@host1.example", false, true);
        // In ALL mode a new restricted user joins only sfall.
        assertUserInGroups(restUser.getUsername(), true, false, false);
        UserDO unrestUser = this.createTestUser("test",
                "Scm Test User", "test@host1.example", false, false);
        // A new unrestricted user also joins sfunrest, but not the repository group while in ALL
        // mode.
        assertUserInGroups(unrestUser.getUsername(), true, true, false);

        // give view access to unrestricted users and verify the project group mode
        mRBACService.giveOperationToDefaultUserClass(mProjectId,
                RepositoryType.CATEGORY_VIEW.VIEW, Resource.WILDCARD,
                RBACConstants.DEFAULT_USER_CLASS_UNRESTRICTED, new UserSessionKey[0]);
        // There is no restricted member yet, so granting view to unrestricted users gives
        // unrestricted mode.
        level = mAdapter.getAccessLevel(mRepository.key(), mRepository.getRepositoryPath());
        assertEquals("level should be unrestricted",
                RBACConstants.DEFAULT_USER_CLASS_UNRESTRICTED, level);

        // make the user a member of the project and assert success
        addProjectMember(mProjectId, restUser.getUsername());
        // A restricted member under an UNRESTRICTED grant switches the repository to repository
        // group mode (see testUnrestrictedWithRestrictedMember), so this user enters the
        // repository group.
        assertUserInGroups(restUser.getUsername(), true, false, true);

        // create more restricted and unrestricted users and check their groups
        restUser = this.createTestUser("test",
                "Scm Test User", "test@host1.example", false, true);
        assertUserInGroups(restUser.getUsername(), true, false, false);
        unrestUser = this.createTestUser("test",
                "Scm Test User", "test@host1.example", false, false);
        // In repository mode the repository group holds every unrestricted user, so a new one
        // joins it as soon as it is created. The restricted user just created, not being a member,
        // does not.
        assertUserInGroups(unrestUser.getUsername(), true, true, true);
    }

    /**
     * Test the case that an existing user was updated and affects the adapter state
     * Tests the following scenario:
     *  - there is a single repository
     *  - the project is gated community with default user class - Authenticated
     *  - an existing user is disabled, reactivated and made unrestricted
     *  Changes:
     *  - all users and unrestricted users groups follow the user state
     */
    public void testScmAccessOnUserUpdate() throws Exception {
        // set default access to authenticated
        mAccessControlService.makeProjectGatedCommunity(mProjectId, new UserSessionKey[0]);
        // AUTHENTICATED is reported as ALL, so the user's repository membership is never expected
        // in this test.
        mRBACService.giveOperationToDefaultUserClass(mProjectId,
                RepositoryType.CATEGORY_VIEW.VIEW, Resource.WILDCARD,
                RBACConstants.DEFAULT_USER_CLASS_AUTHENTICATED, new UserSessionKey[0]);

        // create a user and disable it
        UserDO user = this.createTestUser("test",
                "Scm Test User", "test@host2.example", false, true);
        user.setStatus(UserStatus.DISABLED);
        this.getUserService().setUserData(user, new UserSessionKey[]{mUserSessionKey});

        // reactivate the user and assert that it is only part of the all-users group
        user = mUserService.getUserData(user.getUsername(), new UserSessionKey[0]);
        user.setStatus(UserStatus.ACTIVE);
        this.getUserService().setUserData(user, new UserSessionKey[]{mUserSessionKey});
        // Once reactivated, a restricted non-member is back in sfall only.
        assertUserInGroups(user.getUsername(), true, false, false);

        // update the user to unrestricted and assert it appears in the unrestricted users group
        user = mUserService.getUserData(user.getUsername(), new UserSessionKey[0]);
        user.setIsRestrictedUser(false);
        this.getUserService().setUserData(user, new UserSessionKey[]{mUserSessionKey});
        // Clearing the restricted flag on an existing user adds it to sfunrest; no new user event
        // is needed.
        assertUserInGroups(user.getUsername(), true, true, false);
    }

    /**
     * Test the case that a project membership change affects the adapter state
     * Tests the following scenario:
     *  - there is a single repository
     *  - the user is removed from the project
     *  - the member default user class gets scm view
     *  - the user is added back to the project
     *  Changes:
     *  - repository users (the user appears in the repository group once a member again)
     */
    public void testScmAccessOnProjectMembershipChange() throws Exception {
        // verify that the user is only in the all users group
        assertUserInGroups(mUserData.getUsername(), true, false, false);

        // REMOVE the user from the project and verify that he/she is not part of the repository group
        removeProjectMember(mProjectId, mUserData.getUsername());
        // With no default class holding view, removing the member leaves the level at NONE.
        Integer level = mAdapter.getAccessLevel(mRepository.key(), mRepository.getRepositoryPath());
        assertEquals("level should be none", RBACConstants.DEFAULT_USER_CLASS_NONE, level);
        assertUserInGroups(mUserData.getUsername(), true, false, false);

        // Add a permission to the default user class and ensure none is changed
        mRBACService.giveClusterToDefaultUserClass(mProjectId, "scm_view", Resource.WILDCARD,
                RBACConstants.DEFAULT_USER_CLASS_MEMBER, new UserSessionKey[0]);
        // Giving scm_view to the MEMBER class keeps the level at NONE, and the user, no longer a
        // member, gains nothing.
        level = mAdapter.getAccessLevel(mRepository.key(), mRepository.getRepositoryPath());
        assertEquals("level should be none", RBACConstants.DEFAULT_USER_CLASS_NONE, level);
        assertUserInGroups(mUserData.getUsername(), true, false, false);

        // add the user to the project and verify that it appears in the repository group
        addProjectMember(mProjectId, mUserData.getUsername());
        level = mAdapter.getAccessLevel(mRepository.key(), mRepository.getRepositoryPath());
        assertEquals("level should be none", RBACConstants.DEFAULT_USER_CLASS_NONE, level);
        // Rejoining puts the user in the repository group because members now hold scm_view. The
        // level stays NONE because member access is served through the repository group.
        assertUserInGroups(mUserData.getUsername(), true, false, true);
    }

    /**
     * Test the case that a role related event occurred and affects the adapter state
     * Tests the following scenario:
     *  - there is a single repository
     *  - the project is default user class none (noone is directly in the project group)
     *  - User is not part of the repository user access group
     *  Changes:
     *  - creating a role with view permission gives access to the user
     *  - removing the user from the role revokes access to the user
     *  - deleting the role revokes access to the user
     */
    public void testScmAccessOnRoleCreate() throws Exception {

        // check that the user access is NONE and that it is not access on assertUserInGroups
        assertUserInGroups(mUserData.getUsername(), true, false, false);

        // create role add scm view operation and add the user
        RoleDO roleData = mRBACService.createRole("Test role", mProjectPath,
                "This is a test role", new UserSessionKey[0]);
        mRBACService.addOperation(roleData.key(), RepositoryType.CATEGORY_VIEW.VIEW,
                Resource.WILDCARD, new UserSessionKey[0]);
        // The role holds view before the user is added, so adding the user is the event that
        // grants access.
        addUser(mUserData.getUsername(), roleData.key(), mProjectPath);

        // verify that the user is part of the repository group
        Integer level = mAdapter.getAccessLevel(mRepository.key(), mRepository.getRepositoryPath());
        assertEquals("level should be none", RBACConstants.DEFAULT_USER_CLASS_NONE, level);
        assertUserInGroups(mUserData.getUsername(), true, false, true);

        // Remove the user and verify that he/she is not part of the repository group
        mRBACService.removeUser(mUserData.getUsername(), roleData.key(), mProjectPath, new UserSessionKey[0]);
        level = mAdapter.getAccessLevel(mRepository.key(), mRepository.getRepositoryPath());
        assertEquals("level should be none", RBACConstants.DEFAULT_USER_CLASS_NONE, level);
        assertUserInGroups(mUserData.getUsername(), true, false, false);

        // Delete the role and verify that the user is not in repository group
        mRBACService.deleteRole(roleData.key(), new UserSessionKey[0]);
        // The user has already left the role, so this checks that deleting the role does not put
        // it back.
        level = mAdapter.getAccessLevel(mRepository.key(), mRepository.getRepositoryPath());
        assertEquals("level should be none", RBACConstants.DEFAULT_USER_CLASS_NONE, level);
        assertUserInGroups(mUserData.getUsername(), true, false, false);
    }

    /**
     * Test the case that a role operation change affects the adapter state
     * Tests the following scenario:
     *  - there is a single repository
     *  - the user is in a role without operations
     *  Changes:
     *  - adding the view operation to the role gives access to the user
     *  - adding the edit operation keeps the access
     *  - removing the view operation revokes access to the user
     */
    public void testScmAccessOnRoleOperationChange() throws Exception {
        // check that the user access is NONE
        assertUserInGroups(mUserData.getUsername(), true, false, false);

        // create role add a user to a role
        RoleDO roleData = mRBACService.createRole("Test role", mProjectPath,
                "This is a test role", new UserSessionKey[0]);
        // A role without operations grants nothing, even to a member of it.
        addUser(mUserData.getUsername(), roleData.key(), mProjectPath);

        // verify that user is NOT part of the repository group
        assertUserInGroups(mUserData.getUsername(), true, false, false);

        // Add a permission to the role verify that the user is part of the repository group
        mRBACService.addOperation(roleData.key(), RepositoryType.CATEGORY_VIEW.VIEW,
                Resource.WILDCARD, new UserSessionKey[0]);
        Integer level = mAdapter.getAccessLevel(mRepository.key(), mRepository.getRepositoryPath());
        assertEquals("level should be none", RBACConstants.DEFAULT_USER_CLASS_NONE, level);
        assertUserInGroups(mUserData.getUsername(), true, false, true);

        // Add a permission with same effect on the role verify that the user is part of the repository group
        mRBACService.addOperation(roleData.key(), RepositoryType.CATEGORY_EDIT.EDIT,
                Resource.WILDCARD, new UserSessionKey[0]);
        // EDIT on top of VIEW keeps the user in the group.
        level = mAdapter.getAccessLevel(mRepository.key(), mRepository.getRepositoryPath());
        assertEquals("level should be none", RBACConstants.DEFAULT_USER_CLASS_NONE, level);
        assertUserInGroups(mUserData.getUsername(), true, false, true);

        // remove the view operation and ensure that the user is no longer part of repository group
        mRBACService.removeOperation(roleData.key(), RepositoryType.CATEGORY_VIEW.VIEW,
                Resource.WILDCARD, new UserSessionKey[0]);
        // With VIEW removed, EDIT alone does not keep the user in the repository group.
        level = mAdapter.getAccessLevel(mRepository.key(), mRepository.getRepositoryPath());
        assertEquals("level should be none", RBACConstants.DEFAULT_USER_CLASS_NONE, level);
        assertUserInGroups(mUserData.getUsername(), true, false, false);
    }

    /**
     * Test the case that a default user class change affects the adapter state
     * Tests the following scenario:
     *  - there is a single repository in a public project
     *  - the user is unrestricted
     *  Changes:
     *  - giving view to all users uses the all group
     *  - giving view to unrestricted users uses the unrestricted group
     *  - giving view to members puts the user in the repository group
     *  - changing the view to none removes the user from the repository group
     */
    public void testScmAccessOnRoleUserClassMembershipChange() throws Exception {
        // make the project public and the user unrestricted
        mAccessControlService.makeProjectPublic(mProjectId, new UserSessionKey[0]);
        // The user is unrestricted, so it stays in sfall and sfunrest at every step below; only
        // its repository group membership changes.
        mUserData.setIsRestrictedUser(false);
        this.getUserService().setUserData(mUserData, new UserSessionKey[]{mUserSessionKey});

        // check that the user access is NONE and that it is not access on assertUserInGroups
        assertUserInGroups(mUserData.getUsername(), true, true, false);
        Integer level = mAdapter.getAccessLevel(mRepository.key(), mRepository.getRepositoryPath());
        assertEquals("level should be none", RBACConstants.DEFAULT_USER_CLASS_NONE, level);

        // Add a permission to the default user class and ensure everyone is changed (all is highest access)
        mRBACService.giveOperationToDefaultUserClass(mProjectId,
                RepositoryType.CATEGORY_VIEW.VIEW, Resource.WILDCARD,
                RBACConstants.DEFAULT_USER_CLASS_ALL, new UserSessionKey[0]);
        assertUserInGroups(mUserData.getUsername(), true, true, false);
        assertAllGroupMode(mRepository);


        // change permission to unrestricted and verify that only unrestricted users have access
        mRBACService.giveOperationToDefaultUserClass(mProjectId,
                RepositoryType.CATEGORY_VIEW.VIEW, Resource.WILDCARD,
                RBACConstants.DEFAULT_USER_CLASS_UNRESTRICTED, new UserSessionKey[0]);
        assertUserInGroups(mUserData.getUsername(), true, true, false);
        assertUnrestrictedGroupMode(mRepository);

        // change permission to member and verify that the user is now in repository group
        mRBACService.giveOperationToDefaultUserClass(mProjectId,
                RepositoryType.CATEGORY_VIEW.VIEW, Resource.WILDCARD,
                RBACConstants.DEFAULT_USER_CLASS_MEMBER, new UserSessionKey[0]);
        // Only the MEMBER class puts this member in the repository group. ALL and UNRESTRICTED use
        // the shared groups instead.
        assertUserInGroups(mUserData.getUsername(), true, true, true);
        assertProjectMemberAccessMode(mRepository);

        // downgrade permission to none and verify that the user no longer has access
        mRBACService.giveOperationToDefaultUserClass(mProjectId,
                RepositoryType.CATEGORY_VIEW.VIEW, Resource.WILDCARD,
                RBACConstants.DEFAULT_USER_CLASS_NONE, new UserSessionKey[0]);
        // Back at NONE, membership alone no longer keeps the user in the repository group.
        assertUserInGroups(mUserData.getUsername(), true, true, false);
        level = mAdapter.getAccessLevel(mRepository.key(), mRepository.getRepositoryPath());
        assertEquals("level should be none", RBACConstants.DEFAULT_USER_CLASS_NONE, level);
    }

    /**
     * Test the scm access groups after the creation of a new Scm
     */
    public void testScmAccessChangeOnScmCreate() throws Exception {
        // create a repository and verify that the user is NOT a member of the repository group
        String repositoryName = getRandomSfName("repy");
        mScmService.createRepository(
                mProjectPath, repositoryName, repositoryName,
                "desc", false, mAdapter.getSystemId(), "", false, false, new UserSessionKey[0]);
        // Creating a second repository must not change the user's groups, and mRepository's group
        // in particular.
        assertUserInGroups(mUserData.getUsername(), true, false, false);
    }

    /**
     * Verify that a repository with unrestricted access switches to the repository group
     * while a restricted user is a project member, and back to the unrestricted group otherwise
     */
    public void testUnrestrictedWithRestrictedMember() throws Exception {
        // create two restricted and two unrestricted users
        UserDO unrestricted1 = createTestUser("scm",
                "Test Unrestricted User 1", "test@host2.example", false, false);
        // The second user of each kind is not used again; it only enlarges the user lists the
        // helpers compare.
        createTestUser("scm",
                "Test Unrestricted User 2", "test@host2.example", false, false);
        UserDO restricted1 = createTestUser("scm",
                "Test Restricted User 1", "test@host2.example", false, true);
        createTestUser("scm",
                "Test Restricted User 2", "test@host2.example", false, true);
        // The test user leaves, so project membership is made up only of the users added below.
        removeProjectMember(mProjectId, mUserData.getUsername());

        // add an unrestricted user to the project
        addProjectMember(mProjectId, unrestricted1.getUsername());
        // add permission to the folder so the DUC is changed
        Resource resource = new Resource("folder", mRepository.getPath().getFolderPathString());
        // The grant is on this repository's folder rather than WILDCARD, so only this repository
        // changes.
        mRBACService.giveClusterToDefaultUserClass(mProjectId, "scm_view", resource,
                RBACConstants.DEFAULT_USER_CLASS_UNRESTRICTED, new UserSessionKey[0]);
        assertUnrestrictedGroupMode(mRepository);

        // add the restricted, verify repository group mode
        addProjectMember(mProjectId, restricted1.getUsername());
        // One active restricted member is enough to switch from unrestricted to repository mode.
        assertRepositoryGroupMode(mRepository);

        // remove the restricted, verify unrestricted group mode
        removeProjectMember(mProjectId, restricted1.getUsername());
        assertUnrestrictedGroupMode(mRepository);

        // add the restricted again, verify repository group mode
        addProjectMember(mProjectId, restricted1.getUsername());
        assertRepositoryGroupMode(mRepository);

        // turn the restricted user to unrestricted and verify unrestricted mode
        restricted1 = mUserService.getUserData(restricted1.getUsername(), new UserSessionKey[0]);
        restricted1.setIsRestrictedUser(false);
        this.getUserService().setUserData(restricted1, new UserSessionKey[]{mUserSessionKey});
        // Making the only restricted member unrestricted switches back to unrestricted mode.
        assertUnrestrictedGroupMode(mRepository);

        // turn the unrestricted user to restricted and verify repository mode
        restricted1 = mUserService.getUserData(restricted1.getUsername(), new UserSessionKey[0]);
        restricted1.setIsRestrictedUser(true);
        this.getUserService().setUserData(restricted1, new UserSessionKey[]{mUserSessionKey});
        assertRepositoryGroupMode(mRepository);

        // remove the restricted user and verify unrestricted group
        restricted1 = mUserService.getUserData(restricted1.getUsername(), new UserSessionKey[0]);
        restricted1.setStatus(UserStatus.REMOVED);
        this.getUserService().setUserData(restricted1, new UserSessionKey[]{mUserSessionKey});
        // Setting the status to REMOVED takes the user out of the active members, just as leaving
        // the project does.
        assertUnrestrictedGroupMode(mRepository);

        // activate the restricted user and verify unrestricted group
        restricted1 = mUserService.getUserData(restricted1.getUsername(), new UserSessionKey[0]);
        restricted1.setStatus(UserStatus.ACTIVE);
        this.getUserService().setUserData(restricted1, new UserSessionKey[]{mUserSessionKey});
        // Reactivation alone does not restore the membership; the user is added again below.
        assertUnrestrictedGroupMode(mRepository);

        // add the restricted to the project and verify that the group is the repository group
        addProjectMember(mProjectId, restricted1.getUsername());
        assertRepositoryGroupMode(mRepository);

        // change the default DUC, create a repository and verify both use the repository group;
        // then make the user unrestricted and verify the group is unrestricted
        mRBACService.giveClusterToDefaultUserClass(mProjectId, "scm_view", Resource.WILDCARD,
                RBACConstants.DEFAULT_USER_CLASS_UNRESTRICTED, new UserSessionKey[0]);
        String repositoryName = getRandomSfName("repy");
        RepositoryDO repository2 = mScmService.createRepository(
                mProjectPath, repositoryName, repositoryName,
                "desc", false, mAdapter.getSystemId(), "", false, false, new UserSessionKey[0]);
        assertRepositoryGroupMode(mRepository);
        // A repository created while a restricted member exists starts in repository mode.
        assertRepositoryGroupMode(repository2);
        restricted1 = mUserService.getUserData(restricted1.getUsername(), new UserSessionKey[0]);
        restricted1.setIsRestrictedUser(false);
        this.getUserService().setUserData(restricted1, new UserSessionKey[]{mUserSessionKey});
        assertUnrestrictedGroupMode(mRepository);
        // A single user update switches every affected repository at once.
        assertUnrestrictedGroupMode(repository2);

        // create another repository and ensure all repositories use the unrestricted group
        repositoryName = getRandomSfName("repy");
        RepositoryDO repository3 = mScmService.createRepository(
                mProjectPath, repositoryName, repositoryName,
                "desc", false, mAdapter.getSystemId(), "", false, false, new UserSessionKey[0]);
        assertUnrestrictedGroupMode(mRepository);
        assertUnrestrictedGroupMode(repository2);
        // A repository created while there is no restricted member starts in unrestricted mode.
        assertUnrestrictedGroupMode(repository3);
    }

    /**
     * Verify that the ScmAccessChangeFilter passes only user class membership events
     */
    public void testScmAccessChangeFilter() throws Exception {
        // verify filter fails for other events
        ScmAccessChangeFilter filter = new ScmAccessChangeFilter();
        // Folder events pass neither filter.
        assertFalse(filter.filterPass(new TestEvent("object.folder", "create")));
        assertFalse(filter.filterPass(new TestEvent("object.folder", "update")));
        assertFalse(filter.filterPass(new TestEvent("object.folder", "delete")));
        assertFalse(filter.filterPass(new TestEvent("object.folder", "move")));

        // Filter fails for some RBAC events
        assertFalse(filter.filterPass(new TestEvent("RoleEvent", "update")));
        assertFalse(filter.filterPass(new TestEvent("RoleEvent", "delete")));
        assertFalse(filter.filterPass(new TestEvent("RoleMembership", "addMember")));
        assertFalse(filter.filterPass(new TestEvent("RoleMembership", "removeMember")));
        assertFalse(filter.filterPass(new TestEvent("RoleOperation", "addPermission")));
        assertFalse(filter.filterPass(new TestEvent("RoleOperation", "removePermission")));
        // Only user-class membership events pass. Role, role membership and role operation events
        // belong to RoleRelatedChangeFilter, so the two filters split these events without
        // overlap.
        assertTrue(filter.filterPass(new TestEvent("RoleUserClassMembership", "add")));
        assertTrue(filter.filterPass(new TestEvent("RoleUserClassMembership", "remove")));
    }

    /**
     * Verify that the RoleRelatedChangeFilter filter passes only role events that are scm related
     */
    public void testRoleRelatedChangeFilter() throws Exception {
        // verify filter fails for other events
        RoleRelatedChangeFilter filter = new RoleRelatedChangeFilter();
        assertFalse(filter.filterPass(new TestEvent("object.folder", "create")));
        assertFalse(filter.filterPass(new TestEvent("object.folder", "update")));
        assertFalse(filter.filterPass(new TestEvent("object.folder", "delete")));
        assertFalse(filter.filterPass(new TestEvent("object.folder", "move")));

        // Filter passes for RBAC events
        assertTrue(filter.filterPass(new TestEvent("RoleEvent", "update")));
        assertTrue(filter.filterPass(new TestEvent("RoleEvent", "delete")));
        assertTrue(filter.filterPass(new TestEvent("RoleMembership", "addMember")));
        assertTrue(filter.filterPass(new TestEvent("RoleMembership", "removeMember")));
        assertTrue(filter.filterPass(new TestEvent("RoleOperation", "addPermission")));
        assertTrue(filter.filterPass(new TestEvent("RoleOperation", "removePermission")));
        // User-class membership events are left to ScmAccessChangeFilter.
        assertFalse(filter.filterPass(new TestEvent("RoleUserClassMembership", "add")));
        assertFalse(filter.filterPass(new TestEvent("RoleUserClassMembership", "remove")));
    }

    /**
     * Helper class to simulate events
     */
    private class TestEvent extends Event {

        private static final long serialVersionUID = -875098523662457934L;

        public TestEvent(String eventCategory, String eventOperation) {
            super(eventCategory, eventOperation);
        }

        /**
         * These events carry no key, so the filter results in the tests rest on category and
         * operation alone.
         */
        public SfKey getKey() {
            return null;
        }
    }

    /**
     * Test Scm Adapter logic on RBAC events
     */
    public void testDefaultAccessPermissionsOnRbacEvent() throws Exception {
        //create users to check access
        UserDO nonRestricted = this.createTestUser("nonr",
                "Non-Restricted User", "test@host1.example",
                false, false);
        UserDO restricted = this.createTestUser("rest",
                "Restricted User", "test@host1.example",
                false, true);
        // make the creator unrestricted
        mUserData.setIsRestrictedUser(false);
        // The creator is made unrestricted so that, as the only member, it never triggers
        // repository mode under the UNRESTRICTED grant below.
        this.getUserService().setUserData(mUserData, new UserSessionKey[]{mUserSessionKey});

        // creating a repository for the testing project
        String repositoryName = getRandomSfName("dflt");
        RepositoryDO repositoryData = mScmService.createRepository(
                mProjectData.getPath(), repositoryName,
                "Default Access Perm Repository", "desc", false,
                mLocation, "", false, false, new UserSessionKey[0]);

        // access level is repository based
        Integer level = mAdapter.getAccessLevel(repositoryData.key(), repositoryData.getRepositoryPath());
        // A new repository with no grants reports NONE.
        assertEquals("Should be repository group based", RBACConstants.DEFAULT_USER_CLASS_NONE, level);

        // get access to the repository group
        String[] usernames = mAdapter.listGroupMembers(repositoryData.key().getGuid());
        // only the viewer account should have access
        assertEquals("Number of users in group", 1, usernames.length);
        // The group holds exactly one name, the scmviewer account. The creator is a member, but no
        // member grant exists yet.
        assertStringNotInArray("creator should have not access", mUserData.getUsername(), usernames);
        assertStringNotInArray("non restricted should not have access", nonRestricted.getUsername(), usernames);
        assertStringNotInArray("restricted should not have access", restricted.getUsername(), usernames);
        assertStringInArray("scmviewer should have access", "scmviewer", usernames);

        // make the project Public
        mAccessControlService.makeProjectPublic(mProjectData.key(), new UserSessionKey[0]);
        // add permission to user class member and check that only the member user has access
        Resource resource = new Resource("folder", repositoryData.getPath().getFolderPathString());
        // scm_commit is granted on this repository's folder only, so other repositories keep their
        // access.
        mRBACService.giveClusterToDefaultUserClass(mProjectData.key(),
                "scm_commit", resource,
                RBACConstants.DEFAULT_USER_CLASS_MEMBER, new UserSessionKey[0]);
        level = mAdapter.getAccessLevel(repositoryData.key(), repositoryData.getRepositoryPath());
        assertEquals("Should be repository group based", RBACConstants.DEFAULT_USER_CLASS_NONE, level);
        usernames = mAdapter.listGroupMembers(repositoryData.key().getGuid());
        // Under MEMBER access the group holds just the creator, the only member, and scmviewer is
        // no longer listed.
        assertEquals("Number of users in group", 1, usernames.length);
        assertStringInArray("creator should have access", mUserData.getUsername(), usernames);
        assertStringNotInArray("non restricted should not have access", nonRestricted.getUsername(), usernames);
        assertStringNotInArray("restricted should not have access", restricted.getUsername(), usernames);

        // add permission to user class unrestricted and check that only the unrestricted members have access
        mRBACService.giveClusterToDefaultUserClass(mProjectData.key(),
                "scm_commit", resource,
                RBACConstants.DEFAULT_USER_CLASS_UNRESTRICTED, new UserSessionKey[0]);
        // Unrestricted mode holds because the only member, the creator, is unrestricted.
        assertUnrestrictedGroupMode(repositoryData);

        // add permission to user class authenticated and check that all users have access
        mRBACService.giveClusterToDefaultUserClass(mProjectData.key(),
                "scm_commit", resource,
                RBACConstants.DEFAULT_USER_CLASS_AUTHENTICATED, new UserSessionKey[0]);
        // AUTHENTICATED is reported as ALL.
        assertAllGroupMode(repositoryData);

        // add permission to user class member and check that only the project members have access
        mRBACService.giveClusterToDefaultUserClass(mProjectData.key(),
                "scm_commit", resource,
                RBACConstants.DEFAULT_USER_CLASS_MEMBER, new UserSessionKey[0]);
        assertProjectMemberAccessMode(repositoryData);

        // back to user class none (default internal group)
        mRBACService.giveClusterToDefaultUserClass(mProjectData.key(),
                "scm_commit", resource,
                RBACConstants.DEFAULT_USER_CLASS_NONE, new UserSessionKey[0]);
        level = mAdapter.getAccessLevel(repositoryData.key(), repositoryData.getRepositoryPath());
        assertEquals("Should be repository group based", RBACConstants.DEFAULT_USER_CLASS_NONE, level);
        usernames = mAdapter.listGroupMembers(repositoryData.key().getGuid());
        // Back at NONE, the group again holds only the scmviewer entry.
        assertEquals("Number of users in group", 1, usernames.length);
        assertStringNotInArray("creator should have not access", mUserData.getUsername(), usernames);
        assertStringNotInArray("non restricted should not have access", nonRestricted.getUsername(), usernames);
        assertStringNotInArray("restricted should not have access", restricted.getUsername(), usernames);
        assertStringInArray("scmviewer should have access", "scmviewer", usernames);
    }

    /**
     * Test Scm Adapter logic on user events
     */
    public void testDefaultAccessPermissionsOnUserEvent() throws Exception {
        // make the creator unrestricted
        mUserData.setIsRestrictedUser(false);
        // The creator is made unrestricted before the baseline counts are taken, so it is already
        // included in both and adds nothing later.
        this.getUserService().setUserData(mUserData, new UserSessionKey[]{mUserSessionKey});
        // get the initial number of users
        String[] users = mAdapter.listGroupMembers("sfall");
        // Baselines are read from the shared groups rather than assumed, because the site may
        // already hold other users.
        int initAllUsers = users.length;
        // get the initial number of unrestricted users
        users = mAdapter.listGroupMembers("sfunrest");
        int initUnrestrictedUsers = users.length;

        // create an unrestricted user that has rbac access to the project
        UserDO rbacAccessUser = this.createTestUser("rbac",
                "RBAC-access User", "test@host1.example", false, false);
        // VIEW on the whole project is granted to this user directly, which gives it access to the
        // repository with default access below.
        grantAccess(rbacAccessUser.getUsername(), mProjectData.getPath(),
                RepositoryType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);

        // create another unrestricted user, these are one of the init users
        UserDO initNonRestrictedUser = this.createTestUser("nonr",
                "Non-Restricted User", "test@host1.example", false, false);

        // create a restricted user, these is one of the init users
        UserDO initRestrictedUser = this.createTestUser("rest",
                "Restricted User", "test@host1.example", false, true);

        // create a repository and make default permission
        RepositoryDO defaultRepository = mScmService.createRepository(
                mProjectData.getPath(), getRandomSfName("dflt"),
                "Default Access Perm Repository", "desc", false,
                mLocation, "", false, false, new UserSessionKey[0]);

        // create a repository and give the project member access perm
        RepositoryDO memberRepository = mScmService.createRepository(
                mProjectData.getPath(), getRandomSfName("memb"),
                "Member Access Perm Repository", "desc", false,
                mLocation, "", false, false, new UserSessionKey[0]);
        Resource resource = new Resource("folder", memberRepository.getPath().getFolderPathString());
        mRBACService.giveClusterToDefaultUserClass(mProjectData.key(),
                "scm_commit", resource,
                RBACConstants.DEFAULT_USER_CLASS_MEMBER, new UserSessionKey[0]);

        // create a repository and give the unrestricted access perm
        RepositoryDO nonRestrictedRepository = mScmService.createRepository(
                mProjectData.getPath(), getRandomSfName("nonr"),
                "Non-restricted Access Perm Repository", "desc", false,
                mLocation, "", false, false, new UserSessionKey[0]);
        resource = new Resource("folder", nonRestrictedRepository.getPath().getFolderPathString());
        mRBACService.giveClusterToDefaultUserClass(mProjectData.key(),
                "scm_commit", resource,
                RBACConstants.DEFAULT_USER_CLASS_UNRESTRICTED, new UserSessionKey[0]);

        // create a repository and give the authenticated access perm
        RepositoryDO authenticatedRepository = mScmService.createRepository(
                mProjectData.getPath(), getRandomSfName("auth"),
                "Authenticated Access Perm Repository", "desc", false,
                mLocation, "", false, false, new UserSessionKey[0]);
        resource = new Resource("folder", authenticatedRepository.getPath().getFolderPathString());
        mRBACService.giveClusterToDefaultUserClass(mProjectData.key(),
                "scm_commit", resource,
                RBACConstants.DEFAULT_USER_CLASS_AUTHENTICATED, new UserSessionKey[0]);

        // create a repository and give the all access perm
        RepositoryDO allRepository = mScmService.createRepository(
                mProjectData.getPath(), getRandomSfName("all"),
                "All Access Perm Repository", "desc", false,
                mLocation, "", false, false, new UserSessionKey[0]);
        resource = new Resource("folder", allRepository.getPath().getFolderPathString());
        mRBACService.giveClusterToDefaultUserClass(mProjectData.key(),
                "scm_commit", resource,
                RBACConstants.DEFAULT_USER_CLASS_ALL, new UserSessionKey[0]);

        // sfall should have the init users, mUserData, rbac user
        users = mAdapter.listGroupMembers("sfall");
        // Three users were created after the baseline (rbac, nonr, rest); the creator was already
        // counted. With a baseline of 10, sfall holds 13.
        assertEquals("all members", initAllUsers + 3, users.length);
        assertStringInArray("Creator should be in all group", mUserData.getUsername(), users);
        assertStringInArray("rbac user should be in all group", rbacAccessUser.getUsername(), users);
        assertStringInArray("init non restricted should be in all group", initNonRestrictedUser.getUsername(), users);
        assertStringInArray("init restricted should be in all group", initRestrictedUser.getUsername(), users);

        // sfunrest should have the init non-restricted users, mUserData, rbac user
        users = mAdapter.listGroupMembers("sfunrest");
        // Two of the three new users are unrestricted, so the count is baseline plus 2.
        assertEquals("unrestricted members", initUnrestrictedUsers + 2, users.length);
        assertStringInArray("init non restricted should be in unrestricted group", initNonRestrictedUser.getUsername(), users);
        assertStringInArray("rbac user should be in unrestricted group", rbacAccessUser.getUsername(), users);
        assertStringInArray("creator should be in unrestricted group", mUserData.getUsername(), users);
        assertStringNotInArray("init restricted should not be in unrestricted group", initRestrictedUser.getUsername(), users);

        // create a new unrestricted user
        UserDO newNonRestrictedUser = this.createTestUser("newn",
                "New Non-Restricted User", "test@host1.example", false, false);

        // create a new restricted user
        UserDO newRestrictedUser = this.createTestUser("newr",
                "New Restricted User", "test@host1.example", false, true);

        // sfall should have the init users, mUserData, rbac user, and the two new users
        users = mAdapter.listGroupMembers("sfall");
        // Two more users bring sfall to baseline plus 5.
        assertEquals("all members", initAllUsers + 5, users.length);
        assertStringInArray("Creator should be in all group", mUserData.getUsername(), users);
        assertStringInArray("rbac user should be in all group", rbacAccessUser.getUsername(), users);
        assertStringInArray("init non restricted should be in all group", initNonRestrictedUser.getUsername(), users);
        assertStringInArray("init restricted should be in all group", initRestrictedUser.getUsername(), users);
        assertStringInArray("new non restricted should be in all group", newNonRestrictedUser.getUsername(), users);
        assertStringInArray("new restricted should be in all group", newRestrictedUser.getUsername(), users);

        // sfunrest should have the init non-restricted users, mUserData, rbac user, and the new non restricted
        users = mAdapter.listGroupMembers("sfunrest");
        // Of the two, only the new unrestricted user adds to sfunrest, giving baseline plus 3.
        assertEquals("unrestricted members", initUnrestrictedUsers + 3, users.length);
        assertStringInArray("init non restricted should be in unrestricted group", initNonRestrictedUser.getUsername(), users);
        assertStringInArray("rbac user should be in unrestricted group", rbacAccessUser.getUsername(), users);
        assertStringInArray("creator should be in unrestricted group", mUserData.getUsername(), users);
        assertStringNotInArray("init restricted should not be in unrestricted group", initRestrictedUser.getUsername(), users);
        assertStringInArray("new non restricted should be in unrestricted group", newNonRestrictedUser.getUsername(), users);
        assertStringNotInArray("new restricted should not be in unrestricted group", newRestrictedUser.getUsername(), users);

        // the repository with default access perm should have two users, the first being the rbac user
        String[] result = mAdapter.listGroupMembers(defaultRepository.key().getGuid());
        assertEquals("Should be two users with access", 2, result.length);
        // Only the first of the two names is checked, so this relies on the adapter listing the
        // rbac user first.
        assertEquals("Only the user with rbac access should have access", rbacAccessUser.getUsername(), result[0]);
        Integer level = mAdapter.getAccessLevel(defaultRepository.key(), defaultRepository.getRepositoryPath());
        assertEquals("Should be repository group based", RBACConstants.DEFAULT_USER_CLASS_NONE, level);

        // the repository with members access should have the project members and rbac user
        result = mAdapter.listGroupMembers(memberRepository.key().getGuid());
        // The member grant gives access to the creator, the only member, plus the rbac user; the
        // level still reads NONE.
        assertEquals("Should be two users with access (project memb, rbac user)", 2, result.length);
        assertStringInArray("Project creator (member) should have access", mUserData.getUsername(), result);
        assertStringInArray("User with rbac permission should have access", rbacAccessUser.getUsername(), result);
        assertStringNotInArray("new non-restricted user should not have access", newNonRestrictedUser.getUsername(), result);
        assertStringNotInArray("new restricted user should not have access", newRestrictedUser.getUsername(), result);
        level = mAdapter.getAccessLevel(memberRepository.key(), memberRepository.getRepositoryPath());
        assertEquals("Should be repository group based", RBACConstants.DEFAULT_USER_CLASS_NONE, level);

        // non restricted user group should have access
        level = mAdapter.getAccessLevel(nonRestrictedRepository.key(), nonRestrictedRepository.getRepositoryPath());
        assertEquals("Should be unrestricted", RBACConstants.DEFAULT_USER_CLASS_UNRESTRICTED, level);

        // authenticated user group should have access
        level = mAdapter.getAccessLevel(authenticatedRepository.key(), authenticatedRepository.getRepositoryPath());
        // AUTHENTICATED is reported as ALL.
        assertEquals("Should be all", RBACConstants.DEFAULT_USER_CLASS_ALL, level);

        // all group should have access
        level = mAdapter.getAccessLevel(allRepository.key(), allRepository.getRepositoryPath());
        assertEquals("Should be all", RBACConstants.DEFAULT_USER_CLASS_ALL, level);

        // set the restricted user to unrestricted
        initRestrictedUser.setIsRestrictedUser(false);
        // The objects returned by createTestUser are saved as they are, without reading the users
        // again.
        this.getUserService().setUserData(initRestrictedUser, new UserSessionKey[]{mUserSessionKey});
        // set the unrestricted user to restricted
        initNonRestrictedUser.setIsRestrictedUser(true);
        this.getUserService().setUserData(initNonRestrictedUser, new UserSessionKey[]{mUserSessionKey});

        // sfall should have the init users, mUserData, rbac user, and the two new users
        users = mAdapter.listGroupMembers("sfall");
        assertEquals("all members", initAllUsers + 5, users.length);
        assertStringInArray("Creator should be in all group", mUserData.getUsername(), users);
        assertStringInArray("rbac user should be in all group", rbacAccessUser.getUsername(), users);
        assertStringInArray("init non restricted should be in all group", initNonRestrictedUser.getUsername(), users);
        assertStringInArray("init restricted should be in all group", initRestrictedUser.getUsername(), users);
        assertStringInArray("new non restricted should be in all group", newNonRestrictedUser.getUsername(), users);
        assertStringInArray("new restricted should be in all group", newRestrictedUser.getUsername(), users);

        // sfunrest should have the now unrestricted init user and the new non restricted, but not the now restricted init user
        users = mAdapter.listGroupMembers("sfunrest");
        // One user joins sfunrest and one leaves it, so the count stays at baseline plus 3, and
        // sfall is unchanged at plus 5.
        assertEquals("unrestricted members", initUnrestrictedUsers + 3, users.length);
        assertStringNotInArray("init non restricted should not be in unrestricted group", initNonRestrictedUser.getUsername(), users);
        assertStringInArray("init restricted should be in unrestricted group", initRestrictedUser.getUsername(), users);
        assertStringInArray("new non restricted should be in unrestricted group", newNonRestrictedUser.getUsername(), users);
        assertStringNotInArray("new restricted should not be in unrestricted group", newRestrictedUser.getUsername(), users);
    }

    /**
     * Verify that a repository for which the access level is repository based
     * contains all project members with access (restricted and unrestricted)
     */
    private void assertRepositoryGroupMode(RepositoryDO repository) throws Exception {
        Filter unRestrictedFilter = BooleanFilter.newEqualsFilter(UserListFilter.IS_RESTRICTED_USER, Boolean.FALSE);
        UserList unrestrictedUsers = mUserService.listUsers(unRestrictedFilter, false, new UserSessionKey[0]);

        // get the adapter access level of the repository and assert repository group mode
        Integer repositoryAccessLevel = mAdapter.getAccessLevel(repository.key(), repository.getRepositoryPath());
        // Repository group mode reports DEFAULT_USER_CLASS_NONE even when view comes from the
        // UNRESTRICTED or MEMBER default class.
        assertEquals("access level incorrect", RBACConstants.DEFAULT_USER_CLASS_NONE, repositoryAccessLevel);

        // get the adapter users and assert the repository users are unrestricted users and project members
        String[] usersInRepositoryGroup = mAdapter.listGroupMembers(repository.key().getGuid());

        // get the restricted project members and merge to the unrestricted users
        Filter restrictedFilter = BooleanFilter.newEqualsFilter(UserListFilter.IS_RESTRICTED_USER, Boolean.TRUE);
        // Only active members are taken. The REMOVED step in testUnrestrictedWithRestrictedMember
        // relies on this to expect unrestricted mode again.
        UserList restrictedMembers = (UserList) mCoreService.getActiveProjectMembers(mProjectId, restrictedFilter);
        // Repository group mode grants access to every unrestricted user plus the active
        // restricted members of the project, so the expected list is their union. The two filters
        // are opposite values of the same flag, so the lists do not overlap.
        UserList usersWithAccess = new UserList();
        usersWithAccess.addAll(restrictedMembers);
        usersWithAccess.addAll(unrestrictedUsers);

        assertGroupsEqual("Users with repository access", usersInRepositoryGroup, usersWithAccess);
    }

    /**
     * Verify that a repository whose access comes from project membership reports level NONE and
     * that its own group holds exactly the active project members, with super users tolerated.
     */
    private void assertProjectMemberAccessMode(RepositoryDO repository) throws Exception {
        // get the adapter access level of the repository and assert repository group mode
        Integer repositoryAccessLevel = mAdapter.getAccessLevel(repository.key(), repository.getRepositoryPath());
        assertEquals("access level incorrect", RBACConstants.DEFAULT_USER_CLASS_NONE, repositoryAccessLevel);

        // get the adapter users and assert the repository users are equal to project members
        String[] usersInRepositoryGroup = mAdapter.listGroupMembers(repository.key().getGuid());
        // No restriction filter here: restricted and unrestricted members alike are expected in
        // the group.
        UserList projectMembers = (UserList) mCoreService.getActiveProjectMembers(mProjectId);
        assertGroupsEqual("Users with project member access", usersInRepositoryGroup, projectMembers);
    }

    /**
     * Verify that if the unrestricted group is used all unrestricted users have access
     */
    private void assertUnrestrictedGroupMode(RepositoryDO repository) throws Exception {
        Filter unRestrictedFilter = BooleanFilter.newEqualsFilter(UserListFilter.IS_RESTRICTED_USER, Boolean.FALSE);
        UserList unrestrictedUsers = mUserService.listUsers(unRestrictedFilter, false, new UserSessionKey[0]);

        // get the adapter access level of the repository and assert unrestricted group mode
        Integer unrestrictedAccessLevel = mAdapter.getAccessLevel(repository.key(), repository.getRepositoryPath());
        // Unrestricted mode is reported only while the project has no active restricted member;
        // otherwise the level reads NONE.
        assertEquals("access level incorrect", RBACConstants.DEFAULT_USER_CLASS_UNRESTRICTED, unrestrictedAccessLevel);

        // get the adapter users and assert the unrestricted group holds the unrestricted users
        String[] usersInUnrestrictedGroup = mAdapter.listGroupMembers("sfunrest");
        assertGroupsEqual("Unrestricted users", usersInUnrestrictedGroup, unrestrictedUsers);
    }

    /**
     * Verify that all users appear
     */
    private void assertAllGroupMode(RepositoryDO repository) throws Exception {
        // A null filter lists every user; removed ones are dropped later in assertGroupsEqual.
        UserList allUsers = mUserService.listUsers(null, false, new UserSessionKey[0]);

        // get the adapter access level of the repository and assert all group mode
        Integer accessLevel = mAdapter.getAccessLevel(repository.key(), repository.getRepositoryPath());
        // A default class of AUTHENTICATED is also reported as ALL, so this helper serves both.
        assertEquals("access level incorrect", RBACConstants.DEFAULT_USER_CLASS_ALL, accessLevel);

        // get the adapter users and assert the repository users are all
        String[] usersInAllGroup = mAdapter.listGroupMembers("sfall");
        assertGroupsEqual("All users have access ", usersInAllGroup, allUsers);
    }

    /**
     * assert that two groups has the same user records
     */
    private void assertGroupsEqual(String message, String[] usersFromScm, UserList unrestrictedUsers) throws Exception {
        // collect the names of all users that are not removed
        Set unrestrictedSet = new HashSet();
        // The list may hold any users, not only unrestricted ones. The names go into a set, so a
        // user listed twice in it counts once.
        Iterator i = unrestrictedUsers.iterator();
        while (i.hasNext()) {
            UserRow userRow = (UserRow) i.next();
            // Users whose status string equals REMOVED are left out of the expected set. A removed
            // user still listed by the adapter therefore fails unless it is a super user.
            if (userRow.getStatus().equals(UserStatus.REMOVED.toString())) continue;
            unrestrictedSet.add(userRow.getUsername().toLowerCase());
        }

        // for all users from scm assert that they should have access (super users are counted extra)
        int unrestrictesUsersCount = unrestrictedSet.size();
        // Super users absent from the expected set are tolerated and counted, so they may sit in
        // any SCM group without breaking the comparison.
        for (int index = 0; index < usersFromScm.length; index++) {
            String username = usersFromScm[index];
            // Adapter names are looked up as given while the expected set is lower-cased, so
            // adapter names are expected in lower case. A name missing from the expected set fails
            // only when that user is not a super user.
            if (!unrestrictedSet.contains(username)) {
                UserDO userDO = mUserService.getUserData(username, new UserSessionKey[0]);
                if (!userDO.getIsSuperUser()) {
                    fail(message + " (" + username + " was in Scm but not in Sfee)");
                } else {
                    unrestrictesUsersCount++;
                }
            }
        }

        // The expected count is the number of distinct, non-removed users plus every super user
        // found only on the SCM side. For example, expected {alice, bob} and an SCM group {alice,
        // bob, admin} with admin a super user give 3 == 3. An SCM group {alice} gives 2 != 1, so a
        // missing user fails here, and so does a name the adapter lists twice.
        assertEquals("size should match", unrestrictesUsersCount, usersFromScm.length);
    }

    /**
     * Verify whether the user is in the all users, unrestricted users and repository groups
     */
    private void assertUserInGroups(String username, boolean inAllUsers, boolean inUnrestrictedUsers, boolean inRepositoryUsers) {
        // list all, unrestricted and repository group members from the adapter
        String[] allUsers = mAdapter.listGroupMembers("sfall");
        String[] unrestrictedUsers = mAdapter.listGroupMembers("sfunrest");
        // Only the group of mRepository is checked, keyed by its GUID. A repository created inside
        // a test is not covered by this helper. The flags are in the order all, unrestricted,
        // repository.
        String[] repositoryUsers = mAdapter.listGroupMembers(mRepository.key().getGuid());

        // assert the user is in the all users group
        if (inAllUsers) {
            assertStringInArray("User (" + username + ") should be present in all users group", username, allUsers);
        } else {
            assertStringNotInArray("User (" + username + ") should not be present in all users group", username, allUsers);
        }

        // assert the user is in the unrestricted users group
        if (inUnrestrictedUsers) {
            assertStringInArray("User (" + username + ") should be present in unrestricted users group", username, unrestrictedUsers);
        } else {
            assertStringNotInArray("User (" + username + ") should not be present in unrestricted users group", username, unrestrictedUsers);
        }

        // assert the user is in the repository users group
        if (inRepositoryUsers) {
            assertStringInArray("User (" + username + ") should be present in repository users group", username, repositoryUsers);
        } else {
            assertStringNotInArray("User (" + username + ") should not be present in repository users group", username, repositoryUsers);
        }
    }


    /**
     * Utility method that returns the {@link ScmMockAdapter} of a "MOCK_SCM"
     * {@link com.galroto.ctf.integration.model.ExternalSystem}, creating the system if none exists.
     * The mock adapter can be controlled by calling methods on it.
     *
     * @return mock SCM adapter
     */
    protected ScmMockAdapter getScmMockAdapter() throws Exception {
        IntegrationService integrationService = ServiceUtil.getIntegrationService();
        // These parameters are used only when a new system has to be created.
        NamedValue[] params = {new NamedValue("RequireApproval", "false")};
        ExternalSystemKey systemId = null;
        List<ExternalSystem> externalSystemList = integrationService.listExternalSystems("SCM", new UserSessionKey[0]);
        // A null list is treated like an empty one and leads to creating a new system.
        if (externalSystemList != null) {
            Iterator iterator = externalSystemList.iterator();
            // The loop stops at the first system whose adapter is MOCK_SCM, so an existing one is
            // reused and any later match is ignored.
            while (systemId == null && iterator.hasNext()) {
                ExternalSystem row = (ExternalSystem) iterator.next();
                if ("MOCK_SCM".equals(row.getAdapterName())) {
                    systemId = new ExternalSystemKey(row.getId());
                }
            }
        }

        if (systemId == null) {
            // A random name keeps the new system from clashing with existing system names.
            String adapterName = getRandomSfName("scm");
            ExternalSystemDO systemData = integrationService.addExternalSystem(adapterName, "Test System", "MOCK_SCM", "SCM", params,
                    new UserSessionKey[0]);
            systemId = systemData.key();
        }

        // The cast holds because both branches end with a system whose adapter is MOCK_SCM.
        return (ScmMockAdapter) integrationService.getConnection(systemId, new UserSessionKey[0]);
    }
}
