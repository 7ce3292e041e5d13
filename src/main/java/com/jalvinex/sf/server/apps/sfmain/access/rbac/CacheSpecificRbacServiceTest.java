/*
 * In-container Cactus tests that check the per-user resource cache behind RbacPermissionQuery.
 * Lookups fill the cache, and events that change a user's access empty it. setUp gets the RBAC,
 * core, authentication and user services. It then creates a test user and makes it current,
 * creates a project, adds the user as a member, and assigns a role that grants VIEW on every
 * resource at the project path. Most tests enable caching, clear the cache, fill one entry through
 * RbacPermissionQueryIF.getUserResourceList and assert that it is cached, then make a change and
 * assert that the entry is gone. tearDown switches to the site admin and deletes the project.
 */
package com.jalvinex.sf.server.apps.sfmain.access.rbac;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

public class CacheSpecificRbacServiceTest extends SfServerCactusTestCase {

    private RBACService mRBACService;

    private CoreService mCoreService;

    private AuthenticationService mAuthenticationService;

    private UserService mUserService;

    private UserDO mUserData;

    private String mUsername;

    private ProjectPath mProjectPath;

    private ProjectKey mProjectId;

    private RoleDO mRole1;

    /**
     * A static counter shared by all instances in the JVM, so every role created through
     * createRole() gets a distinct title such as roleTitle1, roleTitle2 across tests.
     */
    private static int smRoleTitleSuffix = 1;

    public CacheSpecificRbacServiceTest(String inName) {
        super(inName);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        mRBACService = ServiceUtil.getRBACService();
        mCoreService = ServiceUtil.getCoreService();
        mAuthenticationService = ServiceUtil.getAuthenticationService();
        mUserService = ServiceUtil.getUserService();
        mUserData = createTestUser("role");
        mUsername = mUserData.getUsername();
        // Makes the test user current, so the project creation, membership and role calls that
        // follow in setUp run with it as current user.
        mAuthenticationService.setCurrentUser(mUserData);
        ProjectDO projectData = createQuickTestProject("Role", true);
        mProjectPath = projectData.getPath();
        mProjectId = projectData.key();
        addProjectMember(mProjectId, mUsername);

        // add the user as a project member
        addProjectMember(mProjectId, mUsername);
        // create a role with a view operation
        mRole1 = createRole();
        // Granting VIEW on Resource.WILDCARD gives the user a VIEW permission at mProjectPath that
        // the lookups in the tests resolve and cache.
        mRBACService.addOperation(mRole1.key(), ArtifactType.CATEGORY_VIEW.VIEW, Resource.WILDCARD,
                new UserSessionKey[0]);
        // The role is bound to the user at the project path, the same path the tests pass to
        // getUserResourceList and isCached.
        addUser(mUsername, mRole1.key(), mProjectPath);

    }

    @Override
    protected void tearDown() throws Exception {
        // The project is deleted while the site admin from getAdminUserData is current, not the
        // test user.
        UserDO siteAdmin = mUserService.getAdminUserData();
        mAuthenticationService.setCurrentUser(siteAdmin);
        mCoreService.deleteProject(mProjectId, new UserSessionKey[0]);
        super.tearDown();
    }

    /**
     * Verifies that resource caching works: the resource cache is empty after
     * being cleared and holds one entry after listing the artifacts of a tracker.
     * 
     * @throws Exception
     */
    public void testResourceCaching() throws Exception {
        // Caching stays off while the tracker folder is created, so creation leaves no entries.
        // Caching is then enabled and cleared so the count starts at 0. Listing the tracker's
        // artifacts should then add exactly one entry.
        RbacPermissionQuery.disableResourceCaching();
        TrackerService trackerService = ServiceUtil.getTrackerService();
        TrackerDO trackerData = trackerService.createTrackerFolder(mProjectId, "cacheTest", "Cache Test",
                "RBAC Tracker Test", null, null, false, new UserSessionKey[0]);
        RbacPermissionQuery.enableResourceCaching();
        RbacPermissionQuery.clearResourceCache();
        assertEquals("Starting cache size", 0, RbacPermissionQuery.getResourceCacheSize());
        trackerService.listArtifacts(trackerData.key(), null, new UserSessionKey[0]);
        assertEquals("Ending cache size", 1, RbacPermissionQuery.getResourceCacheSize());
    }

    /**
     * Verifies that the cache for a user is removed when the user is disabled.
     * 
     * @throws Exception
     */
    public void testCacheRemovalForDisabledUser() throws Exception {
        // The cache object is fetched before caching is enabled and cleared, and the later
        // isCached checks go through this same reference.
        UserResourceCache cache = RbacPermissionQuery.getUserResourceCache();

        RbacPermissionQuery.enableResourceCaching();
        RbacPermissionQuery.clearResourceCache();

        // isCached is later asked with the same user, path, VIEW and false as this lookup, so both
        // address the same entry.
        RbacPermissionQueryIF.getUserResourceList(mUsername, mProjectPath, ArtifactType.CATEGORY_VIEW.VIEW, false, true);
        assertTrue("Result cache status",
                cache.isCached(mUsername, mProjectPath, ArtifactType.CATEGORY_VIEW.VIEW, false));
        mUserData.setStatus(UserStatus.DISABLED);
        // The user is saved as DISABLED through setUserData with the base class's session key, and
        // this is the event expected to evict the user's entry.
        getUserService().setUserData(mUserData, new UserSessionKey[] { mUserSessionKey });
        assertFalse("Result cache status",
                cache.isCached(mUsername, mProjectPath, ArtifactType.CATEGORY_VIEW.VIEW, false));
    }

    public void testCacheRemovalForUserRemovedFromProject() throws Exception {
        UserResourceCache cache = RbacPermissionQuery.getUserResourceCache();

        RbacPermissionQuery.enableResourceCaching();
        RbacPermissionQuery.clearResourceCache();

        RbacPermissionQueryIF.getUserResourceList(mUsername, mProjectPath, ArtifactType.CATEGORY_VIEW.VIEW, false, true);
        assertTrue("Result cache status",
                cache.isCached(mUsername, mProjectPath, ArtifactType.CATEGORY_VIEW.VIEW, false));
        // Removing the user's project membership is the event expected to evict the cached VIEW
        // entry.
        removeProjectMember(mProjectId, mUsername);
        assertFalse("Result cache status",
                cache.isCached(mUsername, mProjectPath, ArtifactType.CATEGORY_VIEW.VIEW, false));
    }

    /**
     * Verifies that the cache is cleared when a role is added to the user.
     * 
     * @throws Exception
     */
    public void testCacheRemovalForRoleAddition() throws Exception {
        UserResourceCache cache = RbacPermissionQuery.getUserResourceCache();

        RbacPermissionQuery.enableResourceCaching();
        RbacPermissionQuery.clearResourceCache();

        RbacPermissionQueryIF.getUserResourceList(mUsername, mProjectPath, ArtifactType.CATEGORY_VIEW.VIEW, false, true);
        assertTrue("Result cache status",
                cache.isCached(mUsername, mProjectPath, ArtifactType.CATEGORY_VIEW.VIEW, false));

        // A second role carrying only EDIT is created and assigned to the same user. The VIEW
        // entry is expected to disappear even though the new role adds no VIEW.
        RoleDO role1 = createRole();
        mRBACService.addOperation(role1.key(), ArtifactType.CATEGORY_EDIT.EDIT, Resource.WILDCARD,
                new UserSessionKey[0]);
        addUser(mUsername, role1.key(), mProjectPath);
        assertFalse("Result cache status",
                cache.isCached(mUsername, mProjectPath, ArtifactType.CATEGORY_VIEW.VIEW, false));
    }

    /**
     * Verifies that the cache is cleared when a role of the user is deleted.
     * 
     * @throws Exception
     */
    public void testCacheRemovalForRoleRemoval() throws Exception {
        UserResourceCache cache = RbacPermissionQuery.getUserResourceCache();

        RbacPermissionQuery.enableResourceCaching();
        RbacPermissionQuery.clearResourceCache();

        RbacPermissionQueryIF.getUserResourceList(mUsername, mProjectPath, ArtifactType.CATEGORY_VIEW.VIEW, false, true);
        assertTrue("Result cache status",
                cache.isCached(mUsername, mProjectPath, ArtifactType.CATEGORY_VIEW.VIEW, false));

        // Deletes mRole1, the role that granted the cached VIEW permission.
        mRBACService.deleteRole(mRole1.key(), new UserSessionKey[0]);
        assertFalse("Result cache status",
                cache.isCached(mUsername, mProjectPath, ArtifactType.CATEGORY_VIEW.VIEW, false));
    }

    /**
     * Verifies that the cache is cleared when a role of the user is updated
     * with a new permission.
     * 
     * @throws Exception
     */
    public void testCacheRemovalForRoleUpdate() throws Exception {
        UserResourceCache cache = RbacPermissionQuery.getUserResourceCache();

        RbacPermissionQuery.enableResourceCaching();
        RbacPermissionQuery.clearResourceCache();

        RbacPermissionQueryIF.getUserResourceList(mUsername, mProjectPath, ArtifactType.CATEGORY_VIEW.VIEW, false, true);
        assertTrue("Result cache status",
                cache.isCached(mUsername, mProjectPath, ArtifactType.CATEGORY_VIEW.VIEW, false));

        mRBACService.addOperation(mRole1.key(), ArtifactType.CATEGORY_EDIT.EDIT, Resource.WILDCARD,
                new UserSessionKey[0]);
        // After EDIT is added to mRole1, the test calls invalidateResourceCacheForPath itself, so
        // the assertion below checks that explicit invalidation for the project path.
        RbacPermissionQuery.invalidateResourceCacheForPath(mProjectPath);
        assertFalse("Result cache status",
                cache.isCached(mUsername, mProjectPath, ArtifactType.CATEGORY_VIEW.VIEW, false));
    }

    /**
     * Verifies that invalidating the cache for a project path also clears the
     * cache for its parent path when the role for the user is updated with a
     * new permission.
     * 
     * @throws Exception
     */
    public void testRecursiveProjectPathCacheDeletion() throws Exception {
        UserResourceCache cache = RbacPermissionQuery.getUserResourceCache();

        RbacPermissionQuery.enableResourceCaching();
        RbacPermissionQuery.clearResourceCache();

        // Entries are filled for both PROJECTS_BRANCH and the project path. Invalidating only
        // mProjectPath must then drop both entries.
        RbacPermissionQueryIF.getUserResourceList(mUsername, ProjectPath.PROJECTS_BRANCH,
                ArtifactType.CATEGORY_VIEW.VIEW, false, true);
        RbacPermissionQueryIF.getUserResourceList(mUsername, mProjectPath, ArtifactType.CATEGORY_VIEW.VIEW, false, true);
        assertTrue("Result cache status", cache.isCached(mUsername, ProjectPath.PROJECTS_BRANCH,
                ArtifactType.CATEGORY_VIEW.VIEW, false));
        assertTrue("Result cache status",
                cache.isCached(mUsername, mProjectPath, ArtifactType.CATEGORY_VIEW.VIEW, false));

        mRBACService.addOperation(mRole1.key(), ArtifactType.CATEGORY_EDIT.EDIT, Resource.WILDCARD,
                new UserSessionKey[0]);
        RbacPermissionQuery.invalidateResourceCacheForPath(mProjectPath);
        assertFalse("Result cache status", cache.isCached(mUsername, ProjectPath.PROJECTS_BRANCH,
                ArtifactType.CATEGORY_VIEW.VIEW, false));
        assertFalse("Result cache status",
                cache.isCached(mUsername, mProjectPath, ArtifactType.CATEGORY_VIEW.VIEW, false));

    }

    /**
     * The suffix is appended and then incremented, so the first call uses "roleTitle1" and the
     * next "roleTitle2".
     */
    private RoleDO createRole() {
        return createRole("roleTitle" + smRoleTitleSuffix++);
    }

    /**
     * Resets the current user to the test user, so the role is created as that user whatever
     * happened before. The checked ObjectAlreadyExistsException is wrapped in SfSystemException,
     * so callers need no checked handler.
     */
    private RoleDO createRole(String inRoleTitle) {
        try {
            mAuthenticationService.setCurrentUser(mUserData);
            return mRBACService.createRole(inRoleTitle, mProjectPath, "description", new UserSessionKey[0]);
        }
        catch (ObjectAlreadyExistsException e) {
            throw new SfSystemException(e);
        }
    }

}
