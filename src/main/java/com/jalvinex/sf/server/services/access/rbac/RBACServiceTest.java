package com.jalvinex.sf.server.services.access.rbac;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.document.service.DocumentService;
import com.galroto.ctf.filestorage.service.FileStorageService;
import com.galroto.ctf.group.service.GroupService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.group.GroupDO;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.GroupKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ProjectType;
import com.jalvinex.sf.server.types.TrackerApplication;
import com.jalvinex.sf.server.types.TrackerType;
import com.jalvinex.sf.server.types.UserSessionKey;
import java.util.Date;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.types.UnitTestType;
import com.galroto.ctf.auditing.service.AuditingService;
import com.galroto.ctf.dataobject.auditing.AuditHistoryData;
import java.util.Iterator;
import java.util.List;
import com.galroto.ctf.applicationregistry.service.ApplicationRegistryService;
import com.jalvinex.sf.server.types.ArtifactType;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import com.jalvinex.sf.common.ParentRoleUsedInChildProjectsException;
import com.jalvinex.sf.common.access.rbac.RBACConstants;
import com.jalvinex.sf.server.services.core.DataList;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.services.core.DataListIterator;
import com.jalvinex.sf.server.services.user.UserList;
import java.util.ArrayList;
import com.jalvinex.sf.common.filter.FilterOrCombiner;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.server.services.docman.DocumentDO;
import com.jalvinex.sf.server.services.docman.DocumentFolderDO;
import com.jalvinex.sf.server.types.DocManApplication;
import com.jalvinex.sf.server.types.DocumentType;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.RoleType;
import java.util.HashSet;
import java.util.Locale;
import com.galroto.ctf.field.service.FieldService;
import com.jalvinex.sf.server.types.DocumentFolderType;
import com.jalvinex.sf.server.services.group.GroupList;
import com.galroto.ctf.task.service.TaskService;
import com.jalvinex.sf.server.services.core.ProjectList;
import com.jalvinex.sf.server.services.core.ProjectRow;
import com.jalvinex.sf.server.services.taskmgr.TaskGroupDO;
import com.jalvinex.sf.server.types.TaskMgrApplication;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.user.UserRow;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.TaskType;

/**
 *
 * Contains unit tests for {@link RBACService}.
 */
public class RBACServiceTest extends SfServerCactusTestCase {

    private AccessControlService mAccessControlService;
    private RBACService mRBACService;

    private CoreService mCoreService;
    private AuthenticationService mAuthenticationService;
    private TrackerService mTrackerService;
    private UserService mUserService;
    private DocumentService mDocumentService;
    private GroupService mGroupService;
    private RawFileStorage mFileStorage;
    private UserDO mUserData;
    private String mUsername;
    private UserDO mUserData2;
    private String mUsername2;
    private GroupDO mGroupData;
    private GroupKey mGroupId;
    private ProjectPath mProjectPath;
    private GroupDO mGroupData2;
    private GroupKey mGroupId2;
    private ProjectKey mProjectId;
    private UserDO mSiteAdmin;

    private static final String STAR = "*";
    private static final Logger smLogger = Logger.getLogger(RBACServiceTest.class);

    /**
     * Create the test case
     *
     * @param testName name of the test case
     */
    public RBACServiceTest(final String testName) {
        super(testName);
    }

    /**
     * Set up the services needed for test case.
     *
     * @throws Exception if anything goes wrong
     */
    @Override
    protected void setUp() throws Exception {
      	super.setUp();
        mRBACService = ServiceUtil.getRBACService();
        mCoreService = ServiceUtil.getCoreService();
        mAuthenticationService = ServiceUtil.getAuthenticationService();
        mUserService = ServiceUtil.getUserService();
        mAccessControlService = ServiceUtil.getAccessControlService();
        mTrackerService = ServiceUtil.getTrackerService();
        mGroupService = ServiceUtil.getGroupService();
        mDocumentService = ServiceUtil.getDocumentService();

        // Removes every role defined at the root project path, so the grants and denials checked
        // here come only from roles the tests create.
        RoleList siteRoleList = mRBACService.listRolesByProject(ProjectPath.ROOT_PROJECT_PATH, false, new UserSessionKey[0]);
        for (Object siteRole : siteRoleList) {
            RoleRow siteRoleRow = (RoleRow) siteRole;
            mRBACService.deleteRole(siteRoleRow.getId(), new UserSessionKey[0]);
        }

        mUserData = createTestUser("role");
        mUsername = mUserData.getUsername();
        mUserData2 = createTestUser("u2");
        mUsername2 = mUserData2.getUsername();
        mGroupData = createTestGroup("role");
        mGroupId = mGroupData.key();
        mGroupData2 = createTestGroup("role");
        mGroupId2 = mGroupData2.key();
        ProjectDO projectData = createQuickTestProject("Role", false);
        mProjectPath = projectData.getPath();
        mProjectId = projectData.key();
        addProjectMember(mProjectId, mUsername);
        FileStorageService fileStorageService = ServiceUtil.getFileStorageService();
        mFileStorage = fileStorageService.getRawFileStorage(new UserSessionKey[0]);
        mSiteAdmin = mUserService.getAdminUserData();
        // setUp ends with the site admin as the current user, so the test bodies start from full
        // rights.
        mAuthenticationService.setCurrentUser(mSiteAdmin);
    }

    @Override
    protected void tearDown() throws Exception {
		mAuthenticationService.setCurrentUser(mSiteAdmin);
		mCoreService.deleteProject(mProjectId, new UserSessionKey[0]);
		super.tearDown();
	}

    /*
     * The index is incremented every time it gets called to avoid a role title
     * collision. The <b>role title</b> field is unique to an entire project.
     */
    private static int smRoleTitleSuffix = 1;

    /**
     * Creates properly initialized DO for testing.
     */
    private RoleDO createRole() {
        return createRole("roleTitle" + smRoleTitleSuffix++);
    }

    private RoleDO createRole(String roleTitle) {
        try {
            // Leaves mUserData as the current user. tearDown switches back to the site admin
            // before deleting the project.
            mAuthenticationService.setCurrentUser(mUserData);
            RoleDO roleDO = mRBACService.createRole(roleTitle, mProjectPath, "description", new UserSessionKey[0]);
            // Roles are created with recursion enabled so that their grants flow into subprojects.
            // The tests check the true case separately.
            mRBACService.setBlockRecurse(roleDO.getId().getGuid(), false, new UserSessionKey[0]);
            return roleDO;
        } catch (ObjectAlreadyExistsException e) {
            // The checked exceptions are wrapped as unchecked ones, so callers need no throws
            // clause.
            throw new SfSystemException(e);
        } catch (RoleNotFoundException e) {
            throw new SfSystemException(e);
        }
    }

    private ArtifactDO createArtifact(String status) throws Exception {
        Date date = new Date();
        // The timestamp makes folder and artifact names differ between calls made in different
        // milliseconds. Both names share the same value.
        String folderName = "rbactr" + date.getTime();
        TrackerDO trackerData = mTrackerService.createTrackerFolder(mProjectId, folderName, "Rbac Tracker Test", "RBAC Tracker Test",
                null, null, false, new UserSessionKey[0]);
        String artifactName = "rbacArt" + date.getTime();
        return mTrackerService.createArtifact(trackerData.key(), artifactName, "rbac resource artifact test", null, null, status, null, 1, 10, false, null, null, null, null, null, new UserSessionKey[0]);
    }

    private String getFirstValue(FieldDO field){
            // Returns null when the field has no values, so callers must handle null.
            if (field.getFieldValues().length != 0) {
                return field.getFieldValues()[0].getValue();
            }
            return null;
    }

    public void testRBACPermissionInheritance() throws Exception {
        UserDO u1 = null;
        UserDO u2 = null;
        // Runs as the site admin, so creating users, projects and parent links is not limited by
        // the roles under test.
        UserDO siteAdmin = mUserService.getAdminUserData();
        mAuthenticationService.setCurrentUser(siteAdmin);
        u1 = createTestUser("u3");
        u2 = createTestUser("u4");

        ProjectDO p1 = createQuickTestProject("p136341", false);
        ProjectDO p2 = createQuickTestProject("p236341", false);
        ProjectDO p3 = createQuickTestProject("p336341", false);
        ProjectDO p4 = createQuickTestProject("p436341", false);

        // The first argument is the child. This builds the chain p1 > p2 > p3, and r1 in p1 then
        // reaches p2 and p3 by inheritance.
        mCoreService.addProjectParent(p2.key().getGuid(), p1.key().getGuid(), new UserSessionKey[0]);
        mCoreService.addProjectParent(p3.key().getGuid(), p2.key().getGuid(), new UserSessionKey[0]);

        RoleDO r1 = mRBACService.createRole("r136341", p1.getPath(), "role 1 in project p1", new UserSessionKey[0]);
        mRBACService.setBlockRecurse(r1.getId().getGuid(), false, new UserSessionKey[0]);
        mRBACService.addCluster(r1.key(), "project_admin", Resource.WILDCARD, new UserSessionKey[0]);

        // u1 gets r1 directly and is also a project member of p1. u2 reaches r1 only through the
        // group.
        addUser(u1.getUsername(), r1.key(), r1.getCreatedInProject());
        addProjectMember(p1.key(), u1.getUsername());

        // u2 is never made a project member. Its access comes only from group membership, because
        // the group is added to the role.
        addGroupMember(mGroupData.key(), u2.getUsername());
        addGroup(mGroupId, r1.key(), r1.getCreatedInProject());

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

        checkBlockRecursion(r1, u1, u2, p3);

        smLogger.debug("r1 role.block_recurse marked reset to false");

        // Moving p2 under p4 cuts it off from p1, so r1 (defined in p1) must no longer grant admin
        // on p2. p3 is cut off too, since it still hangs under p2.
        mCoreService.addProjectParent(p2.key().getGuid(), p4.key().getGuid(), new UserSessionKey[0]);

        try {
            // In JUnit 3 fail() throws an Error, so catch (Exception) does not swallow it. The
            // catch block runs only when the permission check itself denies access.
            mAccessControlService.checkPermission(u1.getUsername(), p2.getPath(), ProjectType.CATEGORY_ADMIN.ADMIN,
                    p2.getPath(), new UserSessionKey[0]);
            fail("u1 no access on p2 : fail");
        } catch (Exception e) {
            smLogger.debug("u1 no access on p2 : success");
        }
        try {
            mAccessControlService.checkPermission(u2.getUsername(), p2.getPath(), ProjectType.CATEGORY_ADMIN.ADMIN,
                    p2.getPath(), new UserSessionKey[0]);
            fail("u2 (user group) no access on p2 : fail");
        } catch (Exception e) {
            smLogger.debug("u2 (user group) no access on p2 : success");
        }

        // Puts p2 back under p1 so the hierarchy is p1 > p2 > p3 again for the tracker checks.
        mCoreService.addProjectParent(p2.key().getGuid(), p1.key().getGuid(), new UserSessionKey[0]);
        // Tests cascading of PROJECTS and FOLDERS for folder_name
        TrackerDO trackerData = mTrackerService.createTrackerFolder(p1.key(), getRandomSfName("trck"), "Test Tracker",
                "this is a tracker created for rbac - junit tests.", null, null, false, new UserSessionKey[0]);

        String roleTitle1 = "Test role 1";
        String mRoleDescription1 = "Test description for role 1";

        RoleDO sourceRoleData = mRBACService.createRole(roleTitle1, p1.getPath(), mRoleDescription1, new UserSessionKey[0]);
        mRBACService.setBlockRecurse(sourceRoleData.getId().getGuid(), false, new UserSessionKey[0]);

        // The cluster is scoped to one tracker folder rather than the project, unlike the WILDCARD
        // grant on r1.
        mRBACService.addCluster(
                sourceRoleData.key(),
                "tracker_view", new Resource("folder", trackerData.getPath().getFolderPathString()),
                new UserSessionKey[0]);

        addUser(u1.getUsername(), sourceRoleData.key(), sourceRoleData.getCreatedInProject());
        addGroup(mGroupId, sourceRoleData.key(), sourceRoleData.getCreatedInProject());

        String errorMessage = "";
        // errorMessage is set before each check, so the failure reports which of the two users was
        // refused.
        try {
            errorMessage = "u1 has no access on tracker in p1 : fail";
            mAccessControlService.checkPermissionOnPath(u1.getUsername(), trackerData.getPath(), TrackerType.CATEGORY_VIEW.VIEW);
            smLogger.debug("u1 has access on tracker in p1 : success");

            errorMessage = "u2 (user group) has no access on tracker in p1 : fail";
            mAccessControlService.checkPermissionOnPath(u2.getUsername(), trackerData.getPath(), TrackerType.CATEGORY_VIEW.VIEW);
            smLogger.debug("u2 (user group) has access on tracker in p1 : success");
        } catch(Exception e) {
            fail(errorMessage);
        }

        try {
            // Checks the tracker application folder of p2. The grant on p1's folder must not cover
            // it.
            mAccessControlService.checkPermission(u1.getUsername(), p2.getPath(), TrackerType.CATEGORY_VIEW.VIEW, TrackerApplication.getApplicationFolder(p2.getPath()), new UserSessionKey[0]);
            fail("u1 has access on tracker in p2 : fail");
        } catch (Exception e) {
            smLogger.debug("u1 has no access on tracker in p2 : success");
        }

        try {
            mAccessControlService.checkPermission(u2.getUsername(), p2.getPath(), TrackerType.CATEGORY_VIEW.VIEW, TrackerApplication.getApplicationFolder(p2.getPath()), new UserSessionKey[0]);
            fail("u2 has access on tracker in p2 : fail");
        } catch (Exception e) {
            smLogger.debug("u2 has no access on tracker in p2 : success");
        }

        // A second tracker is created in child project p2 under the same folder name as p1's
        // tracker. The denials below show that the tracker_view grant on p1's folder path does not
        // extend to a same-named folder in a subproject.
        trackerData = mTrackerService.createTrackerFolder(p2.key(), trackerData.getPath().getFolderName(),
                "Test Tracker", "this is a tracker created for rbac - junit tests.", null, null, false, new UserSessionKey[0]);

        try {
            mAccessControlService.checkPermissionOnPath(u1.getUsername(), trackerData.getPath(), TrackerType.CATEGORY_VIEW.VIEW);
            fail("u1 has access on tracker in p2 : fail");
        } catch (Exception e) {
            smLogger.debug("u1 has no access on tracker in p2 : success");
        }

        try {
            mAccessControlService.checkPermissionOnPath(u2.getUsername(), trackerData.getPath(), TrackerType.CATEGORY_VIEW.VIEW);
            fail("u2 (user group) has access on tracker in p2 : fail");
        } catch (Exception e) {
            smLogger.debug("u2 (user group) has no access on tracker in p2 : success");
        }

        // These projects are not removed by tearDown, which deletes only mProjectId, so they are
        // deleted here.
        mCoreService.deleteProject(p1.key(), false, true, new UserSessionKey[0]);
        mCoreService.deleteProject(p2.key(), false, true, new UserSessionKey[0]);
        mCoreService.deleteProject(p3.key(), false, true, new UserSessionKey[0]);
        mCoreService.deleteProject(p4.key(), false, true, new UserSessionKey[0]);
    }

    private void checkBlockRecursion(RoleDO r1, UserDO u1, UserDO u2, ProjectDO p3) throws Exception {
        mRBACService.setBlockRecurse(r1.getId().getGuid(), true, new UserSessionKey[0]);
        smLogger.debug("r1 role.block_recurse marked true");
        try {
            mAccessControlService.checkPermission(u1.getUsername(), p3.getPath(), ProjectType.CATEGORY_ADMIN.ADMIN,
                                                      p3.getPath(), new UserSessionKey[0]);
            fail("u1 access p3 : fail");
        } catch (Exception e) {
            smLogger.debug("u1 access p3 : success");
        }
        try {
            mAccessControlService.checkPermission(u2.getUsername(), p3.getPath(), ProjectType.CATEGORY_ADMIN.ADMIN,
                                                      p3.getPath(), new UserSessionKey[0]);
            fail("u2 (user group) access p3 : fail");
        } catch (Exception e) {
            smLogger.debug("u2 (user group) access p3 : success");
        }
        mRBACService.setBlockRecurse(r1.getId().getGuid(), false, new UserSessionKey[0]);
    }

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

    /*****
     * Role tests
     */
    public void testCreateAndGetRole() throws Exception {
        smLogger.debug("starting testCreate");
        String title = "testRoleTitle";
        String description = "test description";
        // A newly created role is expected to have status "A".
        String status = "A";

        // set current user
        mAuthenticationService.setCurrentUser(mUserData);

        // create role
        long beforeCreationTime = getCurrentTime();
        RoleDO roleDO = mRBACService.createRole(title, mProjectPath, description);
        // This runs between the two time samples, so the created and modified timestamps checked
        // below must also fall inside the window that includes this call.
        mRBACService.setBlockRecurse(roleDO.getId().getGuid(), false, new UserSessionKey[0]);
        long afterCreationTime = getCurrentTime();

        assertEquals("role title matches", title, roleDO.getTitle());
        assertEquals("role description matches", description, roleDO.getDescription());
        assertEquals("role status matches", status, roleDO.getStatus());
        assertEquals("role created by matches", mUsername, roleDO.getCreatedBy());
        assertEquals("role last modified by matches", mUsername, roleDO.getLastModifiedBy());

        // get role
        RoleDO retirevedRoleDO = mRBACService.getRole(roleDO.key());

        assertEquals("retrieved role title matches", title, retirevedRoleDO.getTitle());
        assertEquals("retrieved role description matches", description, retirevedRoleDO.getDescription());
        assertEquals("retrieved role status matches", status, retirevedRoleDO.getStatus());
        assertEquals("retrieved role created by matches", mUsername, retirevedRoleDO.getCreatedBy());
        assertEquals("retrieved role last modified by matches", mUsername, retirevedRoleDO.getLastModifiedBy());
        // Both timestamps must lie in the window [beforeCreationTime, afterCreationTime]. This
        // compares the test's clock with the stored dates, so both must use the same time base.
        assertTrue("creation time within start range", beforeCreationTime <= retirevedRoleDO.getCreatedDate().getTime());
        assertTrue("creation time within end range", afterCreationTime >= retirevedRoleDO.getCreatedDate().getTime());
        assertTrue("last modified time within start range", beforeCreationTime <= retirevedRoleDO.getLastModifiedDate().getTime());
        assertTrue("last modified time within end range", afterCreationTime >= retirevedRoleDO.getLastModifiedDate().getTime());

        String quickRoleUser = retirevedRoleDO.getQuickRoleUser();
        // The quick-role user of the stored role must equal the value returned at creation.
        assertEquals(quickRoleUser,roleDO.getQuickRoleUser());

        mRBACService.deleteRole(roleDO.key());
        smLogger.debug("finished testCreate");
    }

    public void testCreateAndGetSiteWideRole() throws Exception {
        smLogger.debug("starting testCreateAndGetSiteWideRole");
        // A random title keeps repeated runs from hitting ObjectAlreadyExistsException on the
        // first create. The uniqueness checks below also rely on this title being new.
        String title = getRandomSfName("site");
        String description = "test description";
        String status = "A";
        String type = "Site";

        // set current user
        mAuthenticationService.setCurrentUser(mUserData);

        // create role
        long beforeCreationTime = getCurrentTime();
        RoleDO roleDO = mRBACService.createSiteWideRole(title, description);
        long afterCreationTime = getCurrentTime();

        assertEquals("Site-wide role title matches", title, roleDO.getTitle());
        assertEquals("Site-wide role description matches", description, roleDO.getDescription());
        assertEquals("Site-wide role status matches", status, roleDO.getStatus());
        assertEquals("Site-wide role type matches", type, roleDO.getRoleType());
        // Site-wide roles, and global roles below, report the root project path as their
        // created-in project.
        assertEquals("Site-wide role created in project matches", ProjectPath.ROOT_PROJECT_PATH, roleDO.getCreatedInProject());
        assertEquals("Site-wide role created by matches", mUsername, roleDO.getCreatedBy());
        assertEquals("Site-wide role last modified by matches", mUsername, roleDO.getLastModifiedBy());

        // get role
        RoleDO retirevedRoleDO = mRBACService.getRole(roleDO.key());

        assertEquals("retrieved role title matches", title, retirevedRoleDO.getTitle());
        assertEquals("retrieved role description matches", description, retirevedRoleDO.getDescription());
        assertEquals("retrieved role status matches", status, retirevedRoleDO.getStatus());
        assertEquals("retrieved role type matches", type, retirevedRoleDO.getRoleType());
        assertEquals("retrieved role created in project matches", ProjectPath.ROOT_PROJECT_PATH, retirevedRoleDO.getCreatedInProject());
        assertEquals("retrieved role created by matches", mUsername, retirevedRoleDO.getCreatedBy());
        assertEquals("retrieved role last modified by matches", mUsername, retirevedRoleDO.getLastModifiedBy());
        assertTrue("creation time within start range", beforeCreationTime <= retirevedRoleDO.getCreatedDate().getTime());
        assertTrue("creation time within end range", afterCreationTime >= retirevedRoleDO.getCreatedDate().getTime());
        assertTrue("last modified time within start range", beforeCreationTime <= retirevedRoleDO.getLastModifiedDate().getTime());
        assertTrue("last modified time within end range", afterCreationTime >= retirevedRoleDO.getLastModifiedDate().getTime());

        String quickRoleUser = retirevedRoleDO.getQuickRoleUser();
        assertEquals(quickRoleUser,roleDO.getQuickRoleUser());

        // make sure site-wide roles are case-sensitive
        try {
            // The upper-cased title must be accepted as a new role. It is deleted at once so that
            // it cannot clash with later checks.
            RoleDO siteRoleDO = mRBACService.createSiteWideRole(title.toUpperCase(), description);
            mRBACService.deleteRole(siteRoleDO.key());
        }
        catch (ObjectAlreadyExistsException obj_exist_exc) {
            fail("Site-wide roles should be case-sensitive");
        }

        // make sure that adding a global role with same title is not allowed
        try {
            // Creating a global role with the title of an existing site-wide role must throw
            // ObjectAlreadyExistsException. If it is created anyway, it is deleted before failing,
            // so no role is left behind.
            RoleDO globalRoleDO = mRBACService.createGlobalRole(title, description);
            mRBACService.deleteRole(globalRoleDO.key());
            
            // fail throws an assertion error rather than ObjectAlreadyExistsException, so the
            // catch below does not swallow it.
            fail("creating a global role with the same name as that of a site-wide role must not be allowed");
        }
        catch (ObjectAlreadyExistsException obj_exist_exc) {
            // expected
        }
        
        mRBACService.deleteRole(roleDO.key());
        smLogger.debug("finished testCreateAndGetSiteWideRole");
    }

    public void testCreateAndGetGlobalRole() throws Exception {
        smLogger.debug("starting testCreateAndGetGlobalRole");
        String title = getRandomSfName("global");
        String description = "test description";
        String status = "A";
        String type = "Global";

        // set current user
        mAuthenticationService.setCurrentUser(mUserData);

        // create role
        long beforeCreationTime = getCurrentTime();
        RoleDO roleDO = mRBACService.createGlobalRole(title, description);
        long afterCreationTime = getCurrentTime();

        assertEquals("Global role title matches", title, roleDO.getTitle());
        assertEquals("Global role description matches", description, roleDO.getDescription());
        assertEquals("Global role status matches", status, roleDO.getStatus());
        assertEquals("Global role type matches", type, roleDO.getRoleType());
        assertEquals("Global role created in project matches", ProjectPath.ROOT_PROJECT_PATH, roleDO.getCreatedInProject());
        assertEquals("Global role created by matches", mUsername, roleDO.getCreatedBy());
        assertEquals("Global role last modified by matches", mUsername, roleDO.getLastModifiedBy());

        // get role
        RoleDO retirevedRoleDO = mRBACService.getRole(roleDO.key());

        assertEquals("retrieved role title matches", title, retirevedRoleDO.getTitle());
        assertEquals("retrieved role description matches", description, retirevedRoleDO.getDescription());
        assertEquals("retrieved role status matches", status, retirevedRoleDO.getStatus());
        assertEquals("retrieved role type matches", type, retirevedRoleDO.getRoleType());
        assertEquals("retrieved role created in project matches", ProjectPath.ROOT_PROJECT_PATH, retirevedRoleDO.getCreatedInProject());
        assertEquals("retrieved role created by matches", mUsername, retirevedRoleDO.getCreatedBy());
        assertEquals("retrieved role last modified by matches", mUsername, retirevedRoleDO.getLastModifiedBy());
        assertTrue("creation time within start range", beforeCreationTime <= retirevedRoleDO.getCreatedDate().getTime());
        assertTrue("creation time within end range", afterCreationTime >= retirevedRoleDO.getCreatedDate().getTime());
        assertTrue("last modified time within start range", beforeCreationTime <= retirevedRoleDO.getLastModifiedDate().getTime());
        assertTrue("last modified time within end range", afterCreationTime >= retirevedRoleDO.getLastModifiedDate().getTime());

        String quickRoleUser = retirevedRoleDO.getQuickRoleUser();
        assertEquals(quickRoleUser,roleDO.getQuickRoleUser());

        // make sure global roles are case-sensitive
        try {
            // The upper-cased title must be accepted as a separate global role, and it is removed
            // right away.
            RoleDO globalRoleDO = mRBACService.createGlobalRole(title.toUpperCase(), description);
            mRBACService.deleteRole(globalRoleDO.key());
        }
        catch (ObjectAlreadyExistsException obj_exist_exc) {
            fail("Global roles should be case-sensitive");
        }

        // make sure that adding a site-wide role with same title as that of a global role is not allowed
        try {
            // Global and site-wide roles share one title space in this direction too: reusing the
            // global title for a site-wide role must throw.
            RoleDO siteRoleDO = mRBACService.createSiteWideRole(title, description);
            mRBACService.deleteRole(siteRoleDO.key());
            
            fail("creating a site-wide role with the same name as that of a global role must not be allowed");
        }
        catch (ObjectAlreadyExistsException obj_exist_exc) {
            // expected
        }
        
        mRBACService.deleteRole(roleDO.key());
        smLogger.debug("finished testCreateAndGetGlobalRole");
    }

    /*****
     * User tests
     */
    public void testAddAndGetUser() throws Exception {
        smLogger.debug("starting testAddUser");
        RoleDO roleDO = createRole();
        addUser(mUsername, roleDO.key(), roleDO.getCreatedInProject());

        RoleUserList userList = mRBACService.getUsers(roleDO.key(), roleDO.getCreatedInProject(), null, null);
        // verify created record for added user exists
        Iterator iterator = userList.iterator();
        String thisUsername = null;
        String thisScope = null;

        while (iterator.hasNext()) {
            RoleUserRow roleUserRow = (RoleUserRow) iterator.next();
            thisUsername = roleUserRow.getUsername();
            thisScope = roleUserRow.getScope();

            // A row matches only when both the username and the scope equal the role's project
            // path string.
            if (thisUsername.equals(mUsername) 
                && thisScope.equals(roleDO.getCreatedInProject().getProjectPathString())) {

                // cleanup and exit
                mRBACService.deleteRole(roleDO.key());
                smLogger.debug("finished testgetUsers");
                // The role is deleted before returning on the first match, so a successful run
                // leaves no role behind.
                return;
            }
        }
        // cleanup and raise assertion failure
        mRBACService.deleteRole(roleDO.key());
        smLogger.debug("finished testgetUsers");
        fail("missing user");
    }

    public void testAddDuplicateUser() throws Exception {
        smLogger.debug("starting testAddDuplicateUser");
        RoleDO roleDO = createRole();
        addUser(mUsername, roleDO.key(), roleDO.getCreatedInProject());

        try {
            // Adding the same user to the same role and scope a second time must throw
            // ObjectAlreadyExistsException. The finally block deletes the role in every outcome.
            addUser(mUsername, roleDO.key(), roleDO.getCreatedInProject());
            fail("duplicate users not prevented");
        }
        catch (ObjectAlreadyExistsException obj_exist_exc) {
            // ok
        }
        finally {
            // cleanup
            mRBACService.deleteRole(roleDO.key());
            smLogger.debug("finished testAddDuplicateUser");
        }
    }

    public void testAddRemoveUserToRoleAndAudit() throws Exception {
        smLogger.debug("starting tstAddRemoveUserToRoleAndAudit");
        RoleDO roleDO = createRole();
        addUser(mUsername, roleDO.key(), roleDO.getCreatedInProject());

        // check auditing information
        AuditingService auditingService =  ServiceUtil.getAuditingService();
        List<AuditHistoryData> auditList = auditingService.getAuditHistory(roleDO.getId().getGuid(), 0, -1);
        // Only the first operation of each audit entry is inspected. The assertions run only for
        // entries whose first operation is addMember, and each such entry must carry exactly one
        // audit change.
        auditList.stream().filter((o) -> ("addMember".equals ((o.getOperations().get(0)).getOperation()))).forEach((o) -> {
            smLogger.debug(o.getObjectId() +"," + (o.getOperations().get(0)).getOperation());
            assertEquals("Operation","addMember",(o.getOperations().get(0)).getOperation());
            assertEquals("Change Count",1,(o.getOperations().get(0)).getAuditChanges().size());
        });

        // The user is removed before the role is deleted, so that the removeMember entry is
        // written against the role's GUID.
        mRBACService.removeUser(mUsername, roleDO.key(), roleDO.getCreatedInProject());
        // The history is read again after removeUser; the list read before the removal is not
        // reused for the removeMember check.
        auditList = auditingService.getAuditHistory(roleDO.getId().getGuid(), 0, -1);

        // The same rule applies after removal: each entry whose first operation is removeMember
        // must record exactly one audit change.
        auditList.stream().filter((o) -> ("removeMember".equals ((o.getOperations().get(0)).getOperation()))).forEach((o) -> {
            smLogger.debug(o.getObjectId() +"," + (o.getOperations().get(0)).getOperation());
            assertEquals("Operation","removeMember",(o.getOperations().get(0)).getOperation());
            assertEquals("Change Count",1,(o.getOperations().get(0)).getAuditChanges().size());
        });
        mRBACService.deleteRole(roleDO.key());
        smLogger.debug("finished tstAddRemoveUserToRoleAndAudit");
    }



    /*****
     * Group tests
     */
    public void testAddAndGetGroup() throws Exception {
        smLogger.debug("starting testAddGroup");
        RoleDO roleDO = createRole();
        addGroup(mGroupId, roleDO.key(), roleDO.getCreatedInProject());

        RoleGroupList groupList = mRBACService.getGroups(roleDO.key(), roleDO.getCreatedInProject(), null, null);
        // verify created record for added group exists
        Iterator iterator = groupList.iterator();
        String thisGroupId = null;
        String thisScope = null;

        while (iterator.hasNext()) {
            RoleGroupRow roleGroupRow = (RoleGroupRow) iterator.next();
            thisGroupId = roleGroupRow.getId().getGuid();
            thisScope = roleGroupRow.getScope();

            // Groups are matched by GUID string together with the scope string.
            if (thisGroupId.equals(mGroupId.getGuid()) 
                && thisScope.equals(roleDO.getCreatedInProject().getProjectPathString())) {

                // cleanup and exit
                mRBACService.deleteRole(roleDO.key());
                smLogger.debug("finished testgetGroups");
                return;
            }
        }
        // cleanup and raise assertion failure
        mRBACService.deleteRole(roleDO.key());
        smLogger.debug("finished testgetGroups");
        fail("missing group");
    }

    public void testAddGroupToInheritedRole() throws Exception {
        UserDO siteAdmin = createTestSuperUser("proj");
        mAuthenticationService.setCurrentUser(siteAdmin);
        ProjectDO grandParentProjectData = createQuickTestProject("proj", false);
        ProjectDO parentProjectData = createQuickTestProject("proj", false);
        ProjectDO projectData = createQuickTestProject("proj", false);

        // test group can have 2 roles, both inherited from ancestor projects
        RoleDO role1 = mRBACService.createRole("grand-parent-role", 
            grandParentProjectData.getPath(), "description");
        mRBACService.setBlockRecurse(role1.getId().getGuid(), false, new UserSessionKey[0]);
        final RoleDO role2 = mRBACService.createRole("parent-role", 
            parentProjectData.getPath(), "description");
        mRBACService.setBlockRecurse(role2.getId().getGuid(), false, new UserSessionKey[0]);
        // The parent links (projectData under parentProjectData, which is under
        // grandParentProjectData) are made before the group is added to the ancestor roles under
        // projectData's path.
        mCoreService.addProjectParent(projectData.getId().getGuid(), 
            parentProjectData.getId().getGuid());
        mCoreService.addProjectParent(parentProjectData.getId().getGuid(), 
            grandParentProjectData.getId().getGuid());

        // The same group is assigned to two roles from different ancestor projects, both scoped to
        // the child project's path.
        addGroup(mGroupId, role1.key(), projectData.getPath());
        addGroup(mGroupId, role2.key(), projectData.getPath());

        RoleGroupList groupList = mRBACService.getGroups(role1.key(), projectData.getPath(), null, null);
        // verify assignment of group to role1
        Iterator iterator = groupList.iterator();
        String thisGroupId = null;
        String thisScope = null;
        // A flag is used instead of returning early, because both roles must be checked in turn.
        boolean groupFound = false;

        while (iterator.hasNext()) {
            RoleGroupRow roleGroupRow = (RoleGroupRow) iterator.next();
            thisGroupId = roleGroupRow.getId().getGuid();
            thisScope = roleGroupRow.getScope();

            if (thisGroupId.equals(mGroupId.getGuid()) 
                && thisScope.equals(projectData.getPath().getProjectPathString())) {

                groupFound = true;
                break;
            }
        }

        // cleanup and breakup in case of failure
        mRBACService.deleteRole(role1.key());
        assertTrue("missing group in role1", groupFound);

        // The second lookup uses role2 with the same child path, and it runs only after role1's
        // check has passed.
        groupList = mRBACService.getGroups(role2.key(), projectData.getPath(), null, null);
        // verify assignment of group to role2
        iterator = groupList.iterator();
        thisGroupId = null;
        thisScope = null;
        groupFound = false;

        while (iterator.hasNext()) {
            RoleGroupRow roleGroupRow = (RoleGroupRow) iterator.next();
            thisGroupId = roleGroupRow.getId().getGuid();
            thisScope = roleGroupRow.getScope();

            if (thisGroupId.equals(mGroupId.getGuid()) 
                && thisScope.equals(projectData.getPath().getProjectPathString())) {

                groupFound = true;
                break;
            }
        }

        // cleanup and breakup in case of failure
        mRBACService.deleteRole(role2.key());
        assertTrue("missing group in role2", groupFound);
    }

    public void testAddDuplicateGroup() throws Exception {
        smLogger.debug("starting testAddDuplicateGroup");
        RoleDO roleDO = createRole();
        addGroup(mGroupId, roleDO.key(), roleDO.getCreatedInProject());

        try {
            // A second assignment of the same group to the same role and scope must throw
            // ObjectAlreadyExistsException. The role is deleted whatever happens.
            addGroup(mGroupId, roleDO.key(), roleDO.getCreatedInProject());
            fail("duplicate groups not prevented");
        }
        catch (ObjectAlreadyExistsException obj_exist_exc) {
            // ok
        }
        finally {
            // cleanup
            mRBACService.deleteRole(roleDO.key());
            smLogger.debug("finished testAddDuplicateGroup");
        }
    }

    public void testRemoveGroupFromRole() throws Exception{
        //Create test Object
        RoleDO roleDO = createRole();
        //Assign group to role
        addGroup(mGroupId, roleDO.key(), roleDO.getCreatedInProject());
        //get list of group-role associations for Role
        RoleGroupList roleList = mRBACService.getGroups(roleDO.key());
        //Remove all groups in the list from the role
        Iterator roleIterator = roleList.iterator();
        RoleGroupRow roleGroupRow;
        GroupKey thisGroupId;

        //Remove Group-Role association for all cases of the RoleKey
        while (roleIterator.hasNext()){
            roleGroupRow = (RoleGroupRow) roleIterator.next();
            thisGroupId = roleGroupRow.getId();
            // Only mGroupId was assigned, so every row for the role must carry that group.
            assertEquals("Group Found in role",thisGroupId,mGroupId);
            mRBACService.removeGroup(thisGroupId,roleDO.key(),roleDO.getCreatedInProject());
        }

        // After every group row has been removed, the one-argument getGroups must return an empty
        // list.
        roleList = mRBACService.getGroups(roleDO.key());
        //Ensure list is empty
        assertTrue("roleList should be empty",roleList.size()==0);
    }

    /*****
     * Search tests
     */

    public void testListRolesByGroup() throws Exception{
        //Create test Objects
        RoleDO roleDO;
        RoleDO roleDO2;

        roleDO = createRole();
        roleDO2 = createRole();
        //Assign group to roles
        addGroup(mGroupId, roleDO.key(), roleDO.getCreatedInProject());
        addGroup(mGroupId, roleDO2.key(), roleDO2.getCreatedInProject());
        //Get list of roles for ProjectPath
        RoleList roleList = mRBACService.listRolesByGroup(mGroupId, mProjectPath);

        // The count must be exactly 2. Any other role that holds mGroupId in mProjectPath would
        // change the result.
        assertTrue("Role Contains 2 Groups for ProjectPath: "+mProjectPath,roleList.size() == 2);
    }

    public void testListGroupRolesByProject() throws Exception{
        //Get role1 data
        RoleDO roleDO1;
        roleDO1 = createRole();
        //get Role2 data
        RoleDO roleDO2;
        roleDO2 = createRole();

        addGroup(mGroupId, roleDO1.key(), roleDO1.getCreatedInProject());
        addGroup(mGroupId, roleDO2.key(), roleDO2.getCreatedInProject());

        RoleGroupList rgList = mRBACService.listGroupRolesByProject(mProjectPath);

        // Exactly two group-role associations are expected in mProjectPath. Any other association
        // there breaks the count.
        assertTrue("Group-role associations in project: "+mProjectPath, rgList.size() ==2);

    }

    public void testAddAndGetOperation() throws Exception {
        smLogger.debug("starting testAddOperation");
        Date dateForName = new Date();
        // The millisecond timestamp makes the tracker path unique, so repeated runs in the same
        // project do not collide on an existing folder.
        String trackerPath = "rbactr" + dateForName.getTime();

        TrackerDO tracker = mTrackerService.createTrackerFolder(mProjectId, trackerPath, "Rbac Tracker Test",
                "RBAC Tracker Test", null, null, false, new UserSessionKey[] {});

        Resource resource = new Resource("folder", tracker.getPath().getFolderPathString());
        Operation operation = ArtifactType.CATEGORY_VIEW.VIEW;

        // This will insert the role and ONE operation
        RoleDO role = createRole();
        mRBACService.addOperation(role.key(), operation, resource, new UserSessionKey[] {});

        AuditingService auditingService = ServiceUtil.getAuditingService();
        List<AuditHistoryData> auditList = auditingService.getAuditHistory(role.getId().getGuid(), 0, -1,
                new UserSessionKey[] {});
        // get(0) throws if the role has no audit history at all, so at least one entry must have
        // been recorded by createRole or addOperation.
        AuditHistoryData data = auditList.get(0);
        // These checks run only when the newest-listed entry is an addPermission record; if
        // another operation is listed first, they are skipped rather than failed.
        if ("addPermission".equals(data.getOperations().get(0).getOperation())) {
            smLogger.debug(data.getObjectId() + "," + data.getOperations().get(0).getOperation());
            assertEquals("Operation", "addPermission", data.getOperations().get(0).getOperation());
            assertEquals("Change Count", 1, data.getOperations().get(0).getAuditChanges().size());
        }

        Map operationMap = mRBACService.listOperations(role.key(), false, new UserSessionKey[] {});
        assertTrue("operation present in map", operationMap.containsKey(operation));
        // Each operation key maps to the Set of resources it was granted on; one grant on one
        // folder gives exactly one element.
        Set resourceSet = (Set) (operationMap.get(operation));
        assertEquals("resource listsize is 1", 1, resourceSet.size());
        assertTrue("resource matches", resourceSet.contains(resource));

        // get rid of the only operation
        mRBACService.removeOperation(role.key(), operation, resource, new UserSessionKey[] {});

        auditList = auditingService.getAuditHistory(role.getId().getGuid(), 0, -1, new UserSessionKey[] {});
        data = auditList.get(0);
        // Same rule as above: the removePermission assertions only run when that record is the
        // first entry returned.
        if ("removePermission".equals(data.getOperations().get(0).getOperation())) {
            smLogger.debug(data.getObjectId() + "," + data.getOperations().get(0).getOperation());
            assertEquals("Operation", "removePermission", data.getOperations().get(0).getOperation());
            assertEquals("Change Count", 1, data.getOperations().get(0).getAuditChanges().size());
        }

        smLogger.debug("finished testAddOperation");
    }

    public void testAddDuplicateOperation() throws Exception {
        smLogger.debug("starting testAddDuplciateOperation");
        Date dateForName = new Date();
        String trackerPath = "rbactr" + dateForName.getTime();
        TrackerDO tracker = mTrackerService.createTrackerFolder(mProjectId, trackerPath, "Rbac Tracker Test",
                "RBAC Tracker Test", null, null, false, new UserSessionKey[] {});
        Resource resource = new Resource("folder", tracker.getPath().getFolderPathString());
        Operation operation = ArtifactType.CATEGORY_VIEW.VIEW;

        // This will insert the role and ONE operation
        RoleDO role = createRole();
        mRBACService.addOperation(role.key(), operation, resource, new UserSessionKey[] {});

        try {
            // A second grant with the same role, operation and resource must raise
            // ObjectAlreadyExistsException; any other outcome reaches fail().
            mRBACService.addOperation(role.key(), operation, resource, new UserSessionKey[] {});
            fail("should not get here with a duplicate operation");
        } catch (ObjectAlreadyExistsException ex) {
            // pass
        } finally {
            // The finally block deletes the role whether the duplicate was rejected or fail()
            // threw, so no role is left behind by this test.
            mRBACService.deleteRole(role.key(), new UserSessionKey[] {});
            smLogger.debug("finished testAddDuplciateOperation");
        }
    }


    /*
     * Test out permissions when there is no resource involved
     */
    public void testPermissionNoResource() throws Exception {
        smLogger.debug("starting testPermissionNoResource");
        ArtifactDO artifact = createArtifact("Open");

        RoleDO role = createRole();
        // Resource.WILDCARD grants EDIT with no particular folder, so the checks below pass for
        // any artifact in the role's project.
        mRBACService.addOperation(role.key(), ArtifactType.CATEGORY_EDIT.EDIT, Resource.WILDCARD,
                new UserSessionKey[] {});

        addUser(mUsername, role.key(), role.getCreatedInProject());

        // mUsername2 joins the group before the group is bound to the role, so mUsername2 reaches
        // the role only through group membership.
        addGroupMember(mGroupData.key(), mUsername2);
        addGroup(mGroupId, role.key(), role.getCreatedInProject());

        // The first check relies on the direct user assignment; the second names mUsername2 and so
        // exercises the group path.
        mAccessControlService.checkPermission(role.getCreatedInProject(), ArtifactType.CATEGORY_EDIT.EDIT,
                artifact.key(), new UserSessionKey[] {});
        mAccessControlService.checkPermission(mUsername2, role.getCreatedInProject(), ArtifactType.CATEGORY_EDIT.EDIT,
                artifact.key(), new UserSessionKey[] {});

        //Try with the parent project of the project that the user was added under



        try {
            // The role was assigned in the child project, so checking in its parent project is
            // expected to end in RBACPermissionDeniedException.
            mAccessControlService.checkPermission(role.getCreatedInProject().getParentProjectPath(),
                    ArtifactType.CATEGORY_EDIT.EDIT, artifact.key(), new UserSessionKey[] {});
            fail("Permission should have been denied");
        } catch (RBACPermissionDeniedException ex) {
            // The return still runs the finally block, which removes the group member, the group
            // binding and the role in that order.
            return; // pass
        } finally {
            removeGroupMember(mGroupData.key(), mUsername2);
            mRBACService.removeGroup(mGroupId, role.key(), role.getCreatedInProject(), new UserSessionKey[] {});

            mRBACService.deleteRole(role.key(), new UserSessionKey[] {});
            smLogger.debug("finished testPermissionNoResource");
        }
    }


    /*
     * Test out permissions when there is a resource involved
     */
    public void testPermissionResource() throws Exception {
        smLogger.debug("starting testPermissionResource");
        ApplicationRegistryService applicationRegistryService = ServiceUtil.getApplicationRegistryService();
        // The "folder" resource type must be registered for VIEW, otherwise the folder-scoped
        // grants below would not match any resource path.
        HashMap resources = applicationRegistryService.getAvailableResourcePaths(ArtifactType.CATEGORY_VIEW.VIEW);
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("Resources: " + resources.toString());
        }
        assertTrue("folder is a valid resource for item", resources.containsKey("folder"));

        ArtifactDO artifact = createArtifact("Open");
        // The denial check further down holds only while artifact2 lies outside the folder granted
        // for artifact.
        ArtifactDO artifact2 = createArtifact("Closed");
        RoleDO role = createRole();
        // Unlike the wildcard test, this grant is limited to the folder holding the first
        // artifact.
        mRBACService.addOperation(role.key(), ArtifactType.CATEGORY_VIEW.VIEW,
                new Resource("folder", artifact.getPath().getFolderPathString()), new UserSessionKey[] {});
        addUser(mUsername, role.key(), role.getCreatedInProject());

        addGroupMember(mGroupData.key(), mUsername2);
        addGroup(mGroupId, role.key(), role.getCreatedInProject());

        mAccessControlService.checkPermission(mUsername, role.getCreatedInProject(), ArtifactType.CATEGORY_VIEW.VIEW,
                artifact.getPath(), new UserSessionKey[] {});

        mAccessControlService.checkPermission(mUsername2, role.getCreatedInProject(), ArtifactType.CATEGORY_VIEW.VIEW,
                artifact.getPath(), new UserSessionKey[] {});

        try {
            mAccessControlService.checkPermission(role.getCreatedInProject(), ArtifactType.CATEGORY_VIEW.VIEW,
                    artifact2.getPath(), new UserSessionKey[] {});
            fail("Permission should have been denied");
        } catch (RBACPermissionDeniedException ex) {
            return; // pass
        } finally {
            removeGroupMember(mGroupData.key(), mUsername2);
            mRBACService.removeGroup(mGroupId, role.key(), role.getCreatedInProject(), new UserSessionKey[] {});

            mRBACService.deleteRole(role.key(), new UserSessionKey[] {});
            smLogger.debug("finished testPermissionResource");
        }
    }


    /*
     * Test out permissions when there is a resource involved and no group assignment, with a second user
     * added to the role.
     */
    public void testPermissionExtensionResource() throws Exception {
        smLogger.debug("starting testPermissionExtensionResource");
        ApplicationRegistryService applicationRegistryService = ServiceUtil.getApplicationRegistryService();
        HashMap resources = applicationRegistryService.getAvailableResourcePaths(ArtifactType.CATEGORY_VIEW.VIEW);
        assertTrue("folder is a valid resource for item", resources.containsKey("folder"));

        ArtifactDO artifact = createArtifact("Open");
        // Both artifacts are "Open"; only their folders differ, so the expected denial comes from
        // the resource scope alone.
        ArtifactDO artifact2 = createArtifact("Open");
        RoleDO role = createRole();
        mRBACService.addOperation(role.key(), ArtifactType.CATEGORY_VIEW.VIEW,
                new Resource("folder", artifact.getPath().getFolderPathString()), new UserSessionKey[] {});
        addUser(mUsername, role.key(), role.getCreatedInProject());

        // create temp user
        UserDO userSite = createTestUser("role");
        String username = userSite.getUsername();
        // add project member
        addProjectMember(role.getCreatedInProjectId(), username);
        mAuthenticationService.setCurrentUser(userSite);
        // add the temp user to the role
        addUser(username, role.key(), role.getCreatedInProject());
        // change back the current user
        mAuthenticationService.setCurrentUser(mUserData);

        mAccessControlService.checkPermission(role.getCreatedInProject(), ArtifactType.CATEGORY_VIEW.VIEW,
                artifact.getPath(), new UserSessionKey[] {});

        try {
            mAccessControlService.checkPermission(role.getCreatedInProject(), ArtifactType.CATEGORY_VIEW.VIEW,
                    artifact2.getPath(), new UserSessionKey[] {});
            fail("user should not have permission");
        } catch (RBACPermissionDeniedException ex) {
            return; // pass
        } finally {
            // No group was set up in this test, so deleting the role is the only cleanup.
            mRBACService.deleteRole(role.key(), new UserSessionKey[] {});
            smLogger.debug("finished testPermissionExtensionResource");
        }
    }


    public void testRemoveRole() throws Exception {
        RoleDO role = createRole();
        mRBACService.deleteRole(role.key(), new UserSessionKey[] {});
        // After deletion getRole must throw RoleNotFoundException; returning a role reaches
        // fail().
        try {
            mRBACService.getRole(role.key(), new UserSessionKey[] {});
            fail("role " + role.key() + " shouldn't exist here");
        } catch (RoleNotFoundException ex) {
            // pass
        }
    }


    /**
     * Verifies that site-wide and global roles are listed properly by type
     * @throws Exception if an error occurs
     */
    public void testListRolesByType() throws Exception {
        mAuthenticationService.setCurrentUser(mUserData);

        // get role count before adding any new site wide roles
        int initialSiteWideRolesCount = mRBACService.listRolesByType("Site", new UserSessionKey[] {}).getRowCount();

        // create a site-wide role
        RoleDO newSiteWideRole = mRBACService.createSiteWideRole(getRandomSfName("swrt"), "description",
                new UserSessionKey[] {});

        // list role by type site wide
        RoleList roles = mRBACService.listRolesByType("Site", new UserSessionKey[] {});

        // assert count should be one more than before the site wide role was created
        assertEquals("site-wide roles count", initialSiteWideRolesCount + 1, roles.getRowCount());

        boolean found = false;
        // roleRow keeps the matched row after the break; the title and field checks below read it
        // only after assertTrue has confirmed a match.
        RoleRow roleRow = null;
        Iterator iter = roles.iterator();

        while (iter.hasNext()) {
            roleRow = (RoleRow) iter.next();
            // look for the new role we just added

            if (newSiteWideRole.getId().equals(roleRow.getId())) {
                found = true;
                break;
            }
        }
        assertTrue(
                "Did not find created site wide role " + newSiteWideRole.getId().getGuid() + " in the roles list",
                found);
        assertEquals("title of site-wide role matches", newSiteWideRole.getTitle(), roleRow.getTitle());
        assertEquals("description of site-wide role matches", newSiteWideRole.getDescription(), roleRow.getDescription());
        assertEquals("type of site-wide role matches", newSiteWideRole.getRoleType(), roleRow.getType());
        // For a site-wide role, the created-in-project value must equal the project path reported
        // by the row.
        assertEquals("created-in-project of site-wide role matches", newSiteWideRole.getCreatedInProject(),
                roleRow.getProjectPath());

        // delete
        mRBACService.deleteRole(newSiteWideRole.key(), new UserSessionKey[] {});

        // now lets test the Global role type
        // get current global role count
        int initialGlobalRolesCount = mRBACService.listRolesByType("Global", new UserSessionKey[] {}).getRowCount();

        // lets create a new GLobalRole
        RoleDO newGlobalRole = mRBACService.createGlobalRole(getRandomSfName("grle"), "new Global role",
                new UserSessionKey[] {});

        roles = mRBACService.listRolesByType("Global", new UserSessionKey[] {});
        // assert if the global role count is updated
        assertEquals("Global roles count", initialGlobalRolesCount + 1, roles.getRowCount());

        // check if we get the same Global role that we just created
        found = false;
        roleRow = null;

        iter = roles.iterator();

        while (iter.hasNext()) {
            roleRow = (RoleRow) iter.next();

            if (newGlobalRole.getId().equals(roleRow.getId())) {
                found = true;
                break;
            }
        }

        assertTrue("Did not find the newly created global role" + newGlobalRole.getId().getGuid()
                + " in the returned roles list ", found);

        assertEquals("Title of the global role does not match", newGlobalRole.getTitle(), roleRow.getTitle());
        assertEquals("Description of the global role does not match", newGlobalRole.getDescription(),
                roleRow.getDescription());
        assertEquals("Type of the newly created global role does not match", newGlobalRole.getRoleType(),
                roleRow.getType());

        // delete the role we created
        mRBACService.deleteRole(newGlobalRole.key(), new UserSessionKey[] {});
    }


    public void testListRolesByProject() throws Exception {
        // The loop below compares rows to this array by index, so the list must hold exactly these
        // four roles in creation order.
        RoleDO[] roles = new RoleDO[4];
        roles[0] = createRole("List Roles Project 1");
        roles[1] = createRole("List Roles Project 2");
        roles[2] = createRole("List Roles Project 3");
        roles[3] = createRole("List Roles Project 4");

        RoleList roleList = mRBACService.listRolesByProject(roles[0].getCreatedInProject(), false,
                new UserSessionKey[] {});
        assertEquals("four roles in list", 4, roleList.getRowCount());
        int count = 0;
        for (Iterator i = roleList.iterator(); i.hasNext(); ) {
            RoleRow roleRow = (RoleRow) i.next();
            assertEquals("title of role matches", roles[count].getTitle(), roleRow.getTitle());
            assertEquals("description of role matches", roles[count].getDescription(), roleRow.getDescription());
            assertEquals("id of role matches", roles[count].getId(), roleRow.getId());
            count++;
        }


    }


    public void testListInheritedRolesByProject() throws Exception {
        // Three fresh projects, chained below as project, then parentProject, then
        // grandParentProject.
        ProjectDO project = createQuickTestProject("proj", false);
        ProjectDO parentProject = createQuickTestProject("proja", false);
        ProjectDO grandParentProject = createQuickTestProject("projb", false);

        // set up inheritance
        UserDO userSiteAdmin = mUserService.getAdminUserData();
        // Parent links and role creation run as the admin user; mUserData is restored at the end
        // of the test.
        mAuthenticationService.setCurrentUser(userSiteAdmin);

        //We want to add the project as a sub project of the parent project
        mCoreService.addProjectParent(project.key().getGuid(), parentProject.key().getGuid(), new UserSessionKey[] {});
		mCoreService.addProjectParent(parentProject.key().getGuid(), grandParentProject.key().getGuid(), new UserSessionKey[] {});

        RoleDO[] roles = new RoleDO[2];
        roles[0] = mRBACService.createRole("role1", project.getPath(), "role 1 in project", new UserSessionKey[] {});
        // Every role here, including the ancestor roles, gets setBlockRecurse false; the inherited
        // counts below assume that setting.
        mRBACService.setBlockRecurse(roles[0].getId().getGuid(), false, new UserSessionKey[] {});

        roles[1] = mRBACService.createRole("role2", project.getPath(), "role 2 in project", new UserSessionKey[] {});
        mRBACService.setBlockRecurse(roles[1].getId().getGuid(), false, new UserSessionKey[] {});

        RoleDO parentProjectRoles[] = new RoleDO[2];
        parentProjectRoles[0] = mRBACService.createRole("parentRole", parentProject.getPath(), "role 1 in parentProject",
                new UserSessionKey[] {});
        mRBACService.setBlockRecurse(parentProjectRoles[0].getId().getGuid(), false, new UserSessionKey[] {});

        // The grandparent's role is kept at index 1 of parentProjectRoles, and both inherited-role
        // checks below rely on that slot.
        parentProjectRoles[1] = mRBACService.createRole("grandRole", grandParentProject.getPath(), "role 1 in grandParentProject",
                new UserSessionKey[] {});
        mRBACService.setBlockRecurse(parentProjectRoles[1].getId().getGuid(), false,
                new UserSessionKey[] {});

        // The two roles created in project itself are not counted; only the parent's and
        // grandparent's roles are expected, in that order.
        RoleList roleList = mRBACService.listInheritedRolesByProject(project.getPath(), new UserSessionKey[] {});
        assertEquals("2 inherited roles in the project", 2, roleList.getRowCount());
        int count = 0;
        for (Iterator i = roleList.iterator(); i.hasNext(); ) {
            RoleRow roleRow = (RoleRow) i.next();
            assertEquals("title of role matches", parentProjectRoles[count].getTitle(), roleRow.getTitle());
            assertEquals("description of role matches", parentProjectRoles[count].getDescription(), roleRow.getDescription());
            assertEquals("id of role matches", parentProjectRoles[count].getId(), roleRow.getId());
            count++;
        }

        // parentProject inherits only the grandparent's role; its own role is not listed, so the
        // single row must match index 1.
        roleList = mRBACService.listInheritedRolesByProject(parentProject.getPath(), new UserSessionKey[] {});
        assertEquals("1 inherited role in the parentProject", 1, roleList.getRowCount());
        Iterator i = roleList.iterator();
        RoleRow roleRow = (RoleRow) i.next();
        assertEquals("title of role matches", parentProjectRoles[1].getTitle(), roleRow.getTitle());
        assertEquals("description of role matches", parentProjectRoles[1].getDescription(), roleRow.getDescription());
        assertEquals("id of role matches", parentProjectRoles[1].getId(), roleRow.getId());

        //go back to original user
        mAuthenticationService.setCurrentUser(mUserData);
    }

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
        verifyPermission(expectedUsers, null, userList1, ArtifactType.CATEGORY_EDIT.EDIT, artifact2Data.getId(), false);
        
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

    public void testListUsersWithAccessThroughGlobalRoles() throws Exception
    {
        // The caller's identity is saved because the test switches to the admin user. It is
        // restored on the last line.
        UserDO currentUser = mAuthenticationService.getCurrentUserData(false);
        UserDO adminUser = mUserService.getAdminUserData();
        mAuthenticationService.setCurrentUser(adminUser);
        UserDO user1Data = createTestUser("rbac");
        UserDO user2Data = createTestUser("rbac");
        GroupDO group1 = createTestGroup(getRandomSfName("grp"));
        GroupDO group2 = createTestGroup(getRandomSfName("grp"));
        UserDO groupUser1Data = createTestUser("rbac");
        UserDO groupUser2Data = createTestUser("rbac");

        addGroupMember(group1.key(), groupUser1Data.getUsername());
        addGroupMember(group2.key(), groupUser2Data.getUsername());

        RoleDO role1 = mRBACService.createGlobalRole(getRandomSfName("grl1"), "Global role description");
        RoleDO role2 = mRBACService.createGlobalRole(getRandomSfName("grl2"), "Global role description");
        // role2 alone has block-recurse turned off; role1 keeps what createGlobalRole gave it. The
        // asserts below expect holders of both roles on the gated child but only role2 holders on
        // the private child, so this call is what separates the two expected lists.
        mRBACService.setBlockRecurse(role2.getId().getGuid(), false);

        mRBACService.addCluster(role1.key(),"tracker_view",Resource.WILDCARD);
        mRBACService.addCluster(role2.key(),"tracker_view",Resource.WILDCARD);

        ProjectDO parentProject = createQuickTestProject("RoleParent", false);

        addUser(user1Data.getUsername(),role1.key(), parentProject.getPath());
        addUser(user2Data.getUsername(),role2.key(), parentProject.getPath());

        addGroup(group1.key(), role1.key(), parentProject.getPath());
        addGroup(group2.key(), role2.key(), parentProject.getPath());

        ProjectDO gatedChildProject = createQuickTestProject("RoleGatedChild", false);

        // Role grants are made at the parent's path, so the child has to be linked under the
        // parent before its users are listed.
        mCoreService.addProjectParent(gatedChildProject.key().getGuid(), parentProject.key().getGuid());
        mAccessControlService.makeProjectGatedCommunity(gatedChildProject.key());

        TrackerService tracker = ServiceUtil.getTrackerService();
        TrackerDO gatedChildProjectTracker = tracker.createTrackerFolder(gatedChildProject.key(), "rbactrackerInGatedChildProject",
                "RBAC List User Test Tracker created in a Gated child project", "tracker to test RBAC user list in a Gated child project",
                null, null, false);

        ArtifactDO gatedChildProjectTrackerArtifact = tracker.createArtifact(gatedChildProjectTracker.key(), "This artifact is created in a gated project's tracker",
                "test for RBAC", null, null, "Open", null, 1, 10, false, null, null, null, null, null);

        UserList usersInheritedIntoGatedChildProject = mAccessControlService.listUsersWithPermissionOnObject(
                gatedChildProjectTrackerArtifact.getId(),
                ArtifactType.CATEGORY_VIEW.VIEW,
                false, false, true, false, true, true);

        // 4 = user1 and user2, assigned directly, plus groupUser1 and groupUser2, who are reached
        // only through group1 and group2. Group members are counted as individual users.
        assertEquals("usersInheritedIntoGatedProject should contain only four users in it", 4, usersInheritedIntoGatedChildProject.size());

        List nameList = new ArrayList();
        nameList.add(user1Data.getUsername());
        nameList.add(user2Data.getUsername());
        nameList.add(groupUser1Data.getUsername());
        nameList.add(groupUser2Data.getUsername());
        // Each returned username must be one of the four created above. Together with the size
        // check, no unexpected user may appear.
        DataListIterator iterator = usersInheritedIntoGatedChildProject.getListIterator();
        while (iterator.next())
        {
            assertTrue ("usersInheritedIntoGatedProject has an invalid user name", nameList.contains(iterator.getString("username")));
        }

        ProjectDO privateChildProject = createQuickTestProject("RolePrivateChild", false);

        mCoreService.addProjectParent(privateChildProject.key().getGuid(), parentProject.key().getGuid());
        mAccessControlService.makeProjectPrivate(privateChildProject.key());

        TrackerDO privateChildProjectTracker = tracker.createTrackerFolder(privateChildProject.key(), "rbactrackerInPrivateChildProject",
                "RBAC List User Test Tracker created in a Private child project", "tracker to test RBAC user list in a Private child project",
                null, null, false);

        ArtifactDO privateChildProjectTrackerArtifact = tracker.createArtifact(privateChildProjectTracker.key(), "This artifact is created in a private project's tracker",
                "test for RBAC", null, null, "Closed", null, 1, 10, false, null, null, null, null, null);

        UserList usersInheritedIntoPrivateChildProject = mAccessControlService.listUsersWithPermissionOnObject(
                privateChildProjectTrackerArtifact.getId(),
                ArtifactType.CATEGORY_VIEW.VIEW,
                null, false, false, true, false, true, true);

        // 2 = user2 plus groupUser2, the direct and group holders of role2. role1's holders must
        // not reach the private child.
        assertEquals("usersInheritedIntoPrivateChildProject should contain only two users in it", 2, usersInheritedIntoPrivateChildProject.size());

        nameList = new ArrayList();        
        nameList.add(user2Data.getUsername());
        nameList.add(groupUser2Data.getUsername());
        iterator = usersInheritedIntoPrivateChildProject.getListIterator();
        while (iterator.next())
        {
            assertTrue ("usersInheritedIntoPrivateChildProject has an invalid user name", nameList.contains(iterator.getString("username")));
        }

        // The child projects are deleted before the parent they were attached to, and the roles
        // last.
        mCoreService.deleteProject(gatedChildProject.key());
        mCoreService.deleteProject(privateChildProject.key());
        mCoreService.deleteProject(parentProject.key());        
        mRBACService.deleteRole(role1.key());
        mRBACService.deleteRole(role2.key());
        // Hand the session back to the user who was current on entry.
        mAuthenticationService.setCurrentUser(currentUser);
    }

    public void testListUsersWithAccessThroughProjectGroupGlobalRoles() throws Exception
    {
        testListUsersWithAccessThroughProjectGroupRoles("Global");
    }

    public void testListUsersWithAccessThroughProjectGroupDirectRoles() throws Exception
    {
        testListUsersWithAccessThroughProjectGroupRoles("Project");
    }


    /**
     * Shared body of the two project-group tests. "Global" creates global roles, and any other
     * value creates roles directly in the project group. The expected user lists are the same
     * either way.
     */
    private void testListUsersWithAccessThroughProjectGroupRoles(final String roleType) throws Exception
    {
        // The caller's identity is saved because the test switches to the admin user. It is
        // restored on the last line.
        UserDO currentUser = mAuthenticationService.getCurrentUserData(false);
        UserDO adminUser = mUserService.getAdminUserData();
        mAuthenticationService.setCurrentUser(adminUser);
        UserDO user1Data = createTestUser("rbac");
        UserDO user2Data = createTestUser("rbac");
        GroupDO group1 = createTestGroup(getRandomSfName("grp"));
        GroupDO group2 = createTestGroup(getRandomSfName("grp"));
        UserDO groupUser1Data = createTestUser("rbac");
        UserDO groupUser2Data = createTestUser("rbac");

        addGroupMember(group1.key(), groupUser1Data.getUsername());
        addGroupMember(group2.key(), groupUser2Data.getUsername());

        ProjectDO projectGroup = createTestProjectGroup();

        RoleDO role1 = null;
        RoleDO role2 = null;

        if ("Global".equals(roleType))
        {
            role1 = mRBACService.createGlobalRole(getRandomSfName("grl1"), "Global role");
            role2 = mRBACService.createGlobalRole(getRandomSfName("grl2"), "Global role");
        }
        else
        {
            role1 = mRBACService.createRole(getRandomSfName("drl1"), projectGroup.getPath(), "Group direct role");
            role2 = mRBACService.createRole(getRandomSfName("drl2"), projectGroup.getPath(), "Group direct role");
        }

        // Only role2 has block-recurse turned off. The private member project is expected to list
        // just role2's holders, while the gated member project lists the holders of both roles.
        mRBACService.setBlockRecurse(role2.getId().getGuid(), false);

        mRBACService.addCluster(role1.key(),"tracker_view",Resource.WILDCARD);
        mRBACService.addCluster(role2.key(),"tracker_view",Resource.WILDCARD);


        addUser(user1Data.getUsername(),role1.key(), projectGroup.getPath());
        addUser(user2Data.getUsername(),role2.key(), projectGroup.getPath());

        addGroup(group1.key(), role1.key(), projectGroup.getPath());
        addGroup(group2.key(), role2.key(), projectGroup.getPath());

        ProjectDO gatedMemberProject = createQuickTestProject("RoleGatedMember", false);

        // Roles are assigned at the project group's path, so the project must join the group
        // before its users are listed.
        mCoreService.addProjectToProjectGroup(new String [] { gatedMemberProject.key().getGuid() }, projectGroup.key().getGuid());
        mAccessControlService.makeProjectGatedCommunity(gatedMemberProject.key());

        TrackerService tracker = ServiceUtil.getTrackerService();
        TrackerDO gatedMemberProjectTracker = tracker.createTrackerFolder(gatedMemberProject.key(), "rbactrackerInGatedMemberProject",
                "RBAC List User Test Tracker created in a Gated member project", "tracker to test RBAC user list in a Gated member project",
                null, null, false);

        ArtifactDO gatedMemberProjectTrackerArtifact = tracker.createArtifact(gatedMemberProjectTracker.key(), "This artifact is created in a gated project's tracker",
                "test for RBAC", null, null, "Open", null, 1, 10, false, null, null, null, null, null);

        UserList usersInheritedIntoGatedMemberProject = mAccessControlService.listUsersWithPermissionOnObject(
                gatedMemberProjectTrackerArtifact.getId(),
                ArtifactType.CATEGORY_VIEW.VIEW,
                null, false, false, true, false, true, true);

        assertEquals("usersInheritedIntoGatedProject should contain only four users in it", 4, usersInheritedIntoGatedMemberProject.size());

        List nameList = new ArrayList();
        nameList.add(user1Data.getUsername());
        nameList.add(user2Data.getUsername());
        nameList.add(groupUser1Data.getUsername());
        nameList.add(groupUser2Data.getUsername());
        DataListIterator iterator = usersInheritedIntoGatedMemberProject.getListIterator();
        while (iterator.next())
        {
            assertTrue ("usersInheritedIntoGatedProject has an invalid user name",
                    nameList.contains(iterator.getString("username")));
        }

        ProjectDO privateMemberProject = createQuickTestProject("RolePrivateMember", false);

        mCoreService.addProjectToProjectGroup(new String [] { privateMemberProject.key().getGuid() }, projectGroup.key().getGuid());
        mAccessControlService.makeProjectPrivate(privateMemberProject.key());

        TrackerDO privateMemberProjectTracker = tracker.createTrackerFolder(privateMemberProject.key(), "trackerInPrivateMemberProject",
                "RBAC List User Test Tracker created in a Private Member project", "tracker to test RBAC user list in a Private member project",
                null, null, false);

        ArtifactDO privateMemberProjectTrackerArtifact = tracker.createArtifact(privateMemberProjectTracker.key(), "This artifact is created in a private project's tracker",
                "test for RBAC", null, null, "Closed", null, 1, 10, false, null, null, null, null, null);

        UserList usersInheritedIntoPrivateMemberProject = mAccessControlService.listUsersWithPermissionOnObject(
                        privateMemberProjectTrackerArtifact.getId(),
                        ArtifactType.CATEGORY_VIEW.VIEW,
                        null, false, false, true, false, true, true);

        assertEquals("usersInheritedIntoPrivateMemberProject should contain only two users in it", 2, usersInheritedIntoPrivateMemberProject.size());

        nameList = new ArrayList();
        nameList.add(user2Data.getUsername());
        nameList.add(groupUser2Data.getUsername());
        iterator = usersInheritedIntoPrivateMemberProject.getListIterator();
        while (iterator.next())
        {
            assertTrue ("usersInheritedIntoPrivateMemberProject has an invalid user name",
                    nameList.contains(iterator.getString("username")));
        }
        
        mRBACService.deleteRole(role1.key());
        mRBACService.deleteRole(role2.key());
        mCoreService.deleteProject(gatedMemberProject.key());
        mCoreService.deleteProject(privateMemberProject.key());
        mCoreService.deleteProjectGroup(projectGroup.key(), true);
        // Hand the session back to the user who was current on entry.
        mAuthenticationService.setCurrentUser(currentUser);
    }

    /**
     * A user whose status becomes REMOVED must drop out of the role's user list even though the
     * role assignment was never undone.
     */
    public void testUserDeletionHandling() throws Exception
    {
        UserDO userData = createTestUser("task", "testUserDeletionHandling user");
        RoleDO role1 = createRole();
        addProjectMember(mProjectId, userData.getUsername());
        mRBACService.addCluster(role1.key(),"tracker_view",Resource.WILDCARD);

        // The role is granted in the project it was created in, the same project the user just
        // joined.
        addUser(userData.getUsername(),role1.key(), role1.getCreatedInProject());
        // The user is reloaded from the service so only the status differs when the record is
        // written back.
        UserDO deltedUserData = mUserService.getUserData(userData.getUsername());
        deltedUserData.setStatus(UserStatus.REMOVED);
        getUserService().setUserData(deltedUserData, mUserSessionKey);
        DataList userList = mRBACService.getUsers(role1.key(), role1.getCreatedInProject(), null, null);
        assertEquals ("userList is empty", 0, userList.getRowCount());

    }

    /**
     * Removing project membership must also drop the user from the role's user list, with no
     * explicit role removal.
     */
    public void testUserMembershipRemovalHandling() throws Exception
    {
        UserDO userData = createTestUser("task", "testUserDeletionHandling user");
        RoleDO role1 = createRole();
        addProjectMember(mProjectId, userData.getUsername());
        mRBACService.addCluster(role1.key(),"tracker_view",Resource.WILDCARD);

        addUser(userData.getUsername(),role1.key(), role1.getCreatedInProject());
        removeProjectMember(mProjectId, userData.getUsername());
        DataList userList = mRBACService.getUsers(role1.key(), role1.getCreatedInProject(), null, null);
        assertEquals ("userList is empty", 0, userList.getRowCount());
    }

    /**
     * The view operation is granted on the parent folder, but the document sits one level down in
     * a child folder. The checks pass only if a folder resource also covers the folders nested
     * under it.
     */
    public void testFolderResource() throws Exception
    {
        // Create a folder path.
        FolderPath appPath = DocManApplication.getApplicationFolder(mProjectPath);
        FolderPath rootPath = new FolderPath(appPath, "root");

        // Create an empty tag set.
        Set tagIds = new HashSet();

        // Create a new folder in the root folder.
        DocumentFolderDO parentFolderData = mDocumentService.createDocumentFolder(
                rootPath, getRandomSfName("rbac"), "title", "desc");
        DocumentFolderDO childFolderData = mDocumentService.createDocumentFolder(
                parentFolderData.getPath(), getRandomSfName("rbac"), "title", "desc");
        DocumentDO documentData = mDocumentService.createDocument(
                childFolderData.getPath(), "title", "description", "comment", Locale.ENGLISH,
                "mimeType", "filename.txt", GuidKey.newKey(), 0, null, "Draft", false, tagIds);

        RoleDO role1 = createRole();
        addProjectMember(mProjectId, mUserData.getUsername());

        // The resource names the parent folder's path string, not the child folder that holds the
        // document.
        mRBACService.addOperation(role1.key(), DocumentType.CATEGORY_VIEW.VIEW,
                new Resource("folder", parentFolderData.getPath().getFolderPathString()));
        addUser(mUserData.getUsername(),role1.key(), role1.getCreatedInProject());

        // checkPermission signals denial by throwing, so reaching the next line means access was
        // granted. The document is checked by path here and by id below.
        mAccessControlService.checkPermission(mProjectPath, DocumentType.CATEGORY_VIEW.VIEW, documentData.getPath());

        mAccessControlService.checkPermission(mProjectPath, DocumentType.CATEGORY_VIEW.VIEW, documentData.getId());

        // The child folder itself must also be visible through the parent-folder grant.
        mAccessControlService.checkPermissionOnPath(documentData.getPath().getFolderPath(),
                DocumentType.CATEGORY_VIEW.VIEW);

        // The result is not inspected; the listing must simply not be refused.
        mDocumentService.listDocuments(documentData.getPath().getFolderPath(), new FilterOrCombiner());
    }


    /**
     * Adding the project_admin cluster must grant all five operations below, and removing it must
     * revoke every one of them.
     */
    public void testCluster() throws Exception
    {
        //Create a test user
        UserDO user = createTestUser("rbac");

        //add user as a member of the project
        addProjectMember(mProjectId, user.getUsername());

        //create the test role
        RoleDO role = mRBACService.createRole("cluster test role", mProjectPath, "desc");
        mRBACService.setBlockRecurse(role.getId().getGuid(), false);
        //Associate the test user and the test role
        addUser(user.getUsername(),role.key(), role.getCreatedInProject());
        //add the project admin cluster to the role
        mRBACService.addCluster(role.key(),"project_admin",Resource.WILDCARD);
        
        //test that the user can do the test role permissions
        mAccessControlService.checkPermission(user.getUsername(), mProjectPath, ProjectType.CATEGORY_ADMIN.ADMIN, mProjectPath);
        mAccessControlService.checkPermission(user.getUsername(), mProjectPath, ProjectType.CATEGORY_ADMIN.MANAGE_MEMBERSHIP, mProjectPath);
        mAccessControlService.checkPermission(user.getUsername(), mProjectPath, ProjectType.CATEGORY_EDIT.EDIT, mProjectPath);
        mAccessControlService.checkPermission(user.getUsername(), mProjectPath, ProjectType.CATEGORY_CREATE.CREATE_ROLE, mProjectPath);
        // Role editing is checked against the role's own id rather than the project path.
        mAccessControlService.checkPermission(user.getUsername(), mProjectPath, RoleType.CATEGORY_EDIT.EDIT, role.getId());

        //remove the project admin cluster and expect all checks for the test user to fail
        mRBACService.removeCluster(role.key(),"project_admin",Resource.WILDCARD);
        // Each check has its own try so every operation is proven denied on its own. fail() throws
        // an AssertionFailedError, which is not an RBACPermissionDeniedException, so the empty
        // catch cannot swallow it.
        try {
            mAccessControlService.checkPermission(user.getUsername(), mProjectPath, ProjectType.CATEGORY_ADMIN.ADMIN, mProjectPath);
            fail("Permission granted when it should have been denied (Project.admin.admin)");
        } catch (RBACPermissionDeniedException e) {
        }
        try {
            mAccessControlService.checkPermission(user.getUsername(), mProjectPath, ProjectType.CATEGORY_ADMIN.MANAGE_MEMBERSHIP, mProjectPath);
            fail("Permission granted when it should have been denied (Project.admin.manageMembership)");
        } catch (RBACPermissionDeniedException e) {
        }
        try {
            mAccessControlService.checkPermission(user.getUsername(), mProjectPath, ProjectType.CATEGORY_EDIT.EDIT, mProjectPath);
            fail("Permission granted when it should have been denied (Project.edit.edit)");
        } catch (RBACPermissionDeniedException e) {
        }
        try {
            mAccessControlService.checkPermission(user.getUsername(), mProjectPath, ProjectType.CATEGORY_CREATE.CREATE_ROLE, mProjectPath);
            fail("Permission granted when it should have been denied (Project.create.createRole)");
        } catch (RBACPermissionDeniedException e) {
        }
        try {
            mAccessControlService.checkPermission(user.getUsername(), mProjectPath, RoleType.CATEGORY_EDIT.EDIT, role.getId());
            fail("Permission granted when it should have been denied (Role.edit.edit)");
        } catch (RBACPermissionDeniedException e) {
        }
    }

    public void testListClusters() throws Exception {
        // create user
        UserDO user = createTestUser("rbac");

        // user is part of the project
        addProjectMember(mProjectId, user.getUsername());

        // create a role
        RoleDO role = mRBACService.createRole("cluster test role", mProjectPath, "desc",
                new UserSessionKey[] {});
        // Every project-scoped role in these tests gets this call right after creation. The global
        // role below does not.
        mRBACService.setBlockRecurse(role.getId().getGuid(), false, new UserSessionKey[] {});

        // create a tracker
        TrackerDO trackerData = ServiceUtil.getTrackerService().createTrackerFolder(mProjectId,
                getRandomSfName("trck"), "Test Tracker",
                "this is a tracker created and used during junit tests.",
                null, null,
                false, new UserSessionKey[]{});

        addUser(user.getUsername(), role.key(), role.getCreatedInProject());

        // add several clusters, some resource-specific
        mRBACService.addCluster(role.key(), "project_admin", Resource.WILDCARD,
                new UserSessionKey[] {});
        mRBACService.addCluster(role.key(), "docman_view", Resource.WILDCARD,
                new UserSessionKey[] {});
        mRBACService.addCluster(role.key(), "wiki_view", Resource.WILDCARD,
                new UserSessionKey[] {});
        mRBACService.addCluster(role.key(), "tracker_view", Resource.WILDCARD,
                new UserSessionKey[] {});
        // tracker_view is added a second time with a folder resource. Both grants must end up in
        // the one set stored under the "tracker_view" key.
        mRBACService.addCluster(role.key(), "tracker_view",
                new Resource("folder", trackerData.getPath().getFolderPathString()),
                new UserSessionKey[] {});

        // This is a new instance built from the same arguments as the folder cluster above. The
        // set lookup below therefore succeeds only if Resource compares by value (equals and
        // hashCode), not by identity.
        Resource trackerResource = new Resource("folder",
                trackerData.getPath().getFolderPathString());

        // The result maps each cluster name to a Set of the Resources it was granted on, so the
        // values are cast to Set below.
        Map clusterMap = mRBACService.listClusters(role.key(), new UserSessionKey[] {});

        assertTrue("project admin cluster present",
                clusterMap.containsKey("project_admin"));
        assertTrue("docman view cluster present",
                clusterMap.containsKey("docman_view"));
        assertTrue("wiki view cluster present",
                clusterMap.containsKey("wiki_view"));
        assertTrue("tracker view cluster present",
                clusterMap.containsKey("tracker_view"));

        // check all of the contents
        Set resourceSet = (Set)clusterMap.get("project_admin");
        assertTrue("project map has a wildcard resource",
                resourceSet.contains(Resource.WILDCARD));

        resourceSet = (Set)clusterMap.get("docman_view");
        assertTrue("docman view has a wildcard resource",
                resourceSet.contains(Resource.WILDCARD));

        resourceSet = (Set)clusterMap.get("wiki_view");
        assertTrue("wiki view has a wildcard resource",
                resourceSet.contains(Resource.WILDCARD));

        resourceSet = (Set)clusterMap.get("tracker_view");
        assertTrue("tracker view has a wildcard resource",
                resourceSet.contains(Resource.WILDCARD));

        // This checks that the folder resource sits in the same set as the wildcard, not that it
        // replaces it.
        resourceSet = (Set)clusterMap.get("tracker_view");
        assertTrue("tracker view has a wildcard resource",
                resourceSet.contains(trackerResource));
    }

    public void testListClustersForDefaultAccessPermission() throws Exception {
        // create user
        createTestSuperUser("rbac");
        List clusterList = new ArrayList();

        // give the page_view cluster to a default user class
        mRBACService.giveClusterToDefaultUserClass(mProjectId, "page_view", new Resource("*","*"), 1, new UserSessionKey[] {});

        // list the default cluster permissions on the given project
        clusterList = mRBACService.listClusterForDefaultAccessPermissions(mProjectId.getGuid(), new UserSessionKey[] {});
        // Each expected count depends on the state left by the steps before it: grants, removals
        // and the project's access mode. Reordering the steps changes the counts. With page_view
        // granted and the project public, four entries are listed.
        assertEquals("Wrong number of clusters",4,clusterList.size());

        //Make the project private
        mAccessControlService.makeProjectPrivate(mProjectId, new UserSessionKey[] {});
        //check that only 1 cluster exists
        clusterList = mRBACService.listClusterForDefaultAccessPermissions(mProjectId.getGuid(), new UserSessionKey[] {});
        // Making the project private cuts the listed entries from four to one, while the page_view
        // grant stays.
        assertEquals("Wrong number of clusters",1,clusterList.size());

        //Make the project public
        mAccessControlService.makeProjectPublic(mProjectId, new UserSessionKey[] {});
        //Remove the page_view cluster from the default user classes
        mRBACService.giveClusterToDefaultUserClass(mProjectId, "page_view", new Resource("*","*"), 0, new UserSessionKey[] {});
        //verify that no clusters remain
        clusterList = mRBACService.listClusterForDefaultAccessPermissions(mProjectId.getGuid(), new UserSessionKey[] {});
        assertEquals("Wrong number of clusters",0,clusterList.size());

        //Give the tracker_view cluster to a default user class
        mRBACService.giveClusterToDefaultUserClass(mProjectId, "tracker_view", new Resource("*","*"), 1, new UserSessionKey[] {});
        //verify that we have 4 clusters
        clusterList = mRBACService.listClusterForDefaultAccessPermissions(mProjectId.getGuid(), new UserSessionKey[] {});
        // Granting tracker_view on a public project lists four entries again, the same as
        // page_view did.
        assertEquals("Wrong number of clusters",4,clusterList.size());

        //Transform the project into gated community
        mAccessControlService.makeProjectGatedCommunity(mProjectId, new UserSessionKey[] {});
        //verify that we have 2 clusters
        clusterList = mRBACService.listClusterForDefaultAccessPermissions(mProjectId.getGuid(), new UserSessionKey[] {});
        // A gated community lists two of those four entries.
        assertEquals("Wrong number of clusters",2,clusterList.size());


    }


    public void testListClustersScmUser() throws Exception {
        // create scm user
        UserDO user = createTestScmUser("rbac");

        // user is part of the project
        addProjectMember(mProjectId, user.getUsername());

        // create a role
        RoleDO role = mRBACService.createRole("cluster test role", mProjectPath, "desc",
                new UserSessionKey[] {});

        // create a tracker
        TrackerDO trackerData = ServiceUtil.getTrackerService().createTrackerFolder(mProjectId,
                getRandomSfName("trck"), "Test Tracker", "created during junit tests.",
                null, null, false,
                new UserSessionKey[] {});

        addUser(user.getUsername(), role.key(), role.getCreatedInProject());
        // Everything after this runs as the SCM user. This method does not restore the previous
        // current user.
        mAuthenticationService.setCurrentUser(user);

        // add several clusters, some resource-specific
        mRBACService.addCluster(role.key(), "project_admin", Resource.WILDCARD,
                new UserSessionKey[] {});
        mRBACService.addCluster(role.key(), "docman_view", Resource.WILDCARD,
                new UserSessionKey[] {});
        mRBACService.addCluster(role.key(), "wiki_view", Resource.WILDCARD,
                new UserSessionKey[] {});
        mRBACService.addCluster(role.key(), "taskmgr_view", Resource.WILDCARD,
                new UserSessionKey[] {});
        mRBACService.addCluster(role.key(), "tracker_view", Resource.WILDCARD,
                new UserSessionKey[] {});
        mRBACService.addCluster(role.key(), "tracker_view",
                new Resource("folder", trackerData.getPath().getFolderPathString()),
                new UserSessionKey[] {});

        // With the extra true argument, only some clusters survive for the SCM user. project_admin
        // and wiki_view are kept. docman_view, taskmgr_view and tracker_view, including its
        // folder-scoped grant, are dropped.
        Map clusterMap = mRBACService.listClusters(role.key(), true, new UserSessionKey[] {});

        assertTrue("project admin cluster present",
                clusterMap.containsKey("project_admin"));
        assertFalse("docman view cluster present",
                clusterMap.containsKey("docman_view"));
        assertTrue("wiki view cluster present",
                clusterMap.containsKey("wiki_view"));
        assertFalse("tracker view cluster present",
                clusterMap.containsKey("tracker_view"));
        assertFalse("tracker view cluster present",
                clusterMap.containsKey("taskmgr_view"));

    }

    /**
     * Builds the hierarchy step by step: parent project, child project, global role, project
     * group. The expected user count rises 4, 2, 3, 4, 5, and each check depends on every grant
     * made before it.
     */
    public void testUsersWithPermission() throws Exception {
         // create users who are members...but have no permissions
        UserDO user1 = createTestUser("role");
        UserDO user2 = createTestUser("role");
        UserDO user3 = createTestUser("role");
        UserDO user4 = createTestUser("role");
        addProjectMember(mProjectId, user1.getUsername());
        addProjectMember(mProjectId, user2.getUsername());
        addProjectMember(mProjectId, user3.getUsername());
        addProjectMember(mProjectId, user4.getUsername());

        // create a sample tracker
        TrackerService tracker = ServiceUtil.getTrackerService();
        FieldService field = ServiceUtil.getFieldService();
        TrackerDO trackerData = tracker.createTrackerFolder(mProjectId, "testTracker",
                "Test Tracker", "an RBAC test tracker", null, null, false, new UserSessionKey[]{});

        // create a sample artifact (need to initialize things)
        FieldDO groupData = field.getFieldData(trackerData.key(), "group", new UserSessionKey[]{});
        // The group, category and status fields are read so that the artifact can be created with
        // each field's first value.
        FieldDO categoryData = field.getFieldData(trackerData.key(), "category", new UserSessionKey[]{});
        FieldDO statusData = field.getFieldData(trackerData.key(), "status", new UserSessionKey[]{});

        ArtifactDO artifactData = tracker.createArtifact(trackerData.key(), "Test Artifact",
                "a sample artifact", getFirstValue(groupData), getFirstValue(categoryData),
                getFirstValue(statusData), null, 3, 0, false, null, null,
                null, null, null, new UserSessionKey[] {
                        (UserSessionKey)mAuthenticationService.getCurrentSessionKey()
                    });

        // first user has a role that permits access to trackers in the project
        RoleDO accessRole1 = mRBACService.createRole("access role 1",
                trackerData.getPath().getProjectPath(), "role that can access",
                new UserSessionKey[] {});
        mRBACService.setBlockRecurse(accessRole1.getId().getGuid(), false,
                new UserSessionKey[] {});
        mRBACService.addCluster(accessRole1.key(), "tracker_view", Resource.WILDCARD,
                new UserSessionKey[] {});
        // Only role 1 has the wildcard resource. Roles 2 to 4 are limited to this tracker's
        // folder. All four still cover an artifact in that folder.
        addUser(user1.getUsername(), accessRole1.key(), mProjectPath);

        // a second user has a role that only permits access to one folder
        RoleDO accessRole2 = mRBACService.createRole("access role 2",
                trackerData.getPath().getProjectPath(), "role that can access",
                new UserSessionKey[] {});
        mRBACService.setBlockRecurse(accessRole2.getId().getGuid(), false,
                new UserSessionKey[] {});
        mRBACService.addCluster(accessRole2.key(), "tracker_view",
                new Resource("folder", trackerData.getPath().getFolderPathString()),
                new UserSessionKey[] {});
        addUser(user2.getUsername(), accessRole2.key(), mProjectPath);

        // a third user has a role that only permits access to one folder
        RoleDO accessRole3 = mRBACService.createRole("access role 3",
                trackerData.getPath().getProjectPath(), "role that can access",
                new UserSessionKey[] {});
        mRBACService.setBlockRecurse(accessRole3.getId().getGuid(), false,
                new UserSessionKey[] {});
        mRBACService.addCluster(accessRole3.key(), "tracker_view", new Resource("folder",
                trackerData.getPath().getFolderPathString()), new UserSessionKey[] {});
        addUser(user3.getUsername(), accessRole3.key(), mProjectPath);

        // a fourth user has a role that only permits access to one folder
        RoleDO accessRole4 = mRBACService.createRole("access role 4",
                trackerData.getPath().getProjectPath(), "role that can access",
                new UserSessionKey[] {});
        mRBACService.setBlockRecurse(accessRole4.getId().getGuid(), false,
                new UserSessionKey[] {});
        mRBACService.addCluster(accessRole4.key(), "tracker_view",
                new Resource("folder", trackerData.getPath().getFolderPathString()),
                new UserSessionKey[] {});
        addUser(user4.getUsername(), accessRole4.key(), mProjectPath);

        // there should be four users w/ permissions
        UserList userList = mAccessControlService.listUsersWithPermissionOnObject(
                artifactData.getId(),
                ArtifactType.CATEGORY_VIEW.VIEW, null, false, false,
                true, false, true, true);
        // Users 1 to 4 each count once, whether their grant is a wildcard or folder-scoped.
        assertEquals("userlist should contain four users", 4, userList.size());

        // need another project
        ProjectDO childProject = createQuickTestProject("proj", false);

        // want to be the administrator
        UserDO currentUser = mAuthenticationService.getCurrentUserData(
                false, new UserSessionKey[]{});
        // The caller's user was saved above so the cleanup can switch back to it. The site admin
        // becomes current before the project hierarchy is changed.
        UserDO siteAdmin = mUserService.getAdminUserData();

        mAuthenticationService.setCurrentUser(siteAdmin);

        // make the test project a parent of the new project
        mCoreService.addProjectParent(childProject.key().getGuid(), mProjectId.getGuid(),
                new UserSessionKey[]{});

        // create a member of the child project
        UserDO user5 = createTestUser("role");
        // user5 is a member of the child project only.
        addProjectMember(childProject.key(), user5.getUsername());

        // create a tracker for the new child project
        TrackerDO trackerChildData = tracker.createTrackerFolder(childProject.key(), "testTracker22",
                "Test Tracker22", "an RBAC test tracker", null, null, false, new UserSessionKey[]{});

        // create a sample artifact (need to initialize things) in the new project
        FieldDO groupChildData = field.getFieldData(trackerChildData.key(), "group",
                new UserSessionKey[]{});
        FieldDO categoryChildData = field.getFieldData(trackerChildData.key(), "category",
                new UserSessionKey[]{});
        FieldDO statusChildData = field.getFieldData(trackerChildData.key(), "status",
                new UserSessionKey[]{});
        ArtifactDO artifact2Data = tracker.createArtifact(trackerChildData.key(), "Test Artifact3",
                "a sample artifact", getFirstValue(groupChildData), getFirstValue(categoryChildData),
                getFirstValue(statusChildData), null, 3, 0, false, null, null, null, null, null,
                new UserSessionKey[]{});

        // give that user access to all trackers in the child project
        RoleDO accessRole5 = mRBACService.createRole("access role 555",
                trackerChildData.getPath().getProjectPath(), "role that can access",
                new UserSessionKey[] {});
        mRBACService.setBlockRecurse(accessRole5.getId().getGuid(), false,
                new UserSessionKey[] {});
        mRBACService.addCluster(accessRole5.key(), "tracker_view", Resource.WILDCARD,
                new UserSessionKey[] {});
        addUser(user5.getUsername(), accessRole5.key(), childProject.getPath());

        // check the permissions - should have two users now
        UserList userList2 = mAccessControlService.listUsersWithPermissionOnObject(
                artifact2Data.getId(), ArtifactType.CATEGORY_VIEW.VIEW, null,
                false, false, true, false, true, true);

        // Only user1's wildcard grant in the parent reaches the child's artifact, plus user5. The
        // folder-scoped grants of users 2 to 4 name the parent's folder and do not cover the child
        // tracker.
        assertEquals("userlist should contain two users", 2, userList2.size());
        DataListIterator iterator = userList2.getListIterator();

        // now making sure valid users are in this list, w/ valid user info
        ArrayList nameList = getExpectedList(new UserDO[]{user1, user5});
        // Every returned name must be in the expected list. Together with the size check, this
        // pins the result to exactly those users.
        while(iterator.next()){
            assertTrue("usersInheritedIntoChildProject has an invalid user name",
                nameList.contains(iterator.getString("username"))
            );
        }

        // define a global role
        RoleDO globalRole = mRBACService.createGlobalRole(getRandomSfName("grl1"),
                "Global role description", new UserSessionKey[]{});

        // give the role some permissions
        mRBACService.addCluster(globalRole.key(), "tracker_view", Resource.WILDCARD,
                new UserSessionKey[]{});

        // add a new user w/ the global role
        UserDO user6 = createTestUser("role");
        // user6 gets the global role in the parent project. This is checked only after the child
        // becomes a gated community.
        addUser(user6.getUsername(), globalRole.key(), mProjectPath);

        // make the child project a gated community
        mAccessControlService.makeProjectGatedCommunity(childProject.key(), new UserSessionKey[]{});

        // the global role user is now included
        userList = mAccessControlService.listUsersWithPermissionOnObject(
                artifact2Data.getId(), ArtifactType.CATEGORY_VIEW.VIEW, null,
                false, false, true, false, true, true);

        // Once the child is a gated community, the global role user is counted: user1, user5 and
        // user6.
        assertEquals("userlist should contain three users", 3, userList.size());
        iterator = userList.getListIterator();
        // nameList only grows, because each later check still expects all earlier users.
        nameList.add(user6.getUsername());
        while(iterator.next()){
            assertTrue("usersInheritedIntoChildProject through global role has an invalid user name",
                nameList.contains(iterator.getString("username") )
            );
        }

        // start w/ a new project group
        ProjectDO projectGroup = createTestProjectGroup();

        // add old child to new project group
        mCoreService.addProjectToProjectGroup(new String[]{childProject.key().getGuid()},
                projectGroup.key().getGuid(), new UserSessionKey[]{});

        UserDO user7 = createTestUser("role");
        // user7 is a member of the project group only, not of the child project.
        addProjectMember(projectGroup.key(), user7.getUsername());

        // create a new role w/ permissions in the project group
        RoleDO accessRole6 = mRBACService.createRole("access role 6", projectGroup.getPath(),
                "role that can access", new UserSessionKey[] {});
        mRBACService.setBlockRecurse(accessRole6.getId().getGuid(), false,
                new UserSessionKey[] {});
        mRBACService.addCluster(accessRole6.key(), "tracker_view", Resource.WILDCARD,
                new UserSessionKey[] {});
        // The role is created in the project group and assigned there, so it reaches the child
        // only through group membership.
        addUser(user7.getUsername(), accessRole6.key(), projectGroup.getPath());

        // check the permissions - should have four users, one from the project group
        userList = mAccessControlService.listUsersWithPermissionOnObject(
                artifact2Data.getId(), ArtifactType.CATEGORY_VIEW.VIEW, null,
                false, false, true, false, true, true);
        // user7 is added by way of the project group.
        assertEquals("userlist should contain four users", 4, userList.size());

        iterator = userList.getListIterator();
        nameList.add(user7.getUsername());
        while(iterator.next()){
            assertTrue("usersInheritedIntoMemberProject has an invalid user name",
                nameList.contains(iterator.getString("username"))
            );
        }

        // add new user based on global role
        UserDO user8 = createTestUser("role");
        // The global role is assigned again, this time in the project group rather than the parent
        // project.
        addUser(user8.getUsername(), globalRole.key(), projectGroup.getPath());

        userList = mAccessControlService.listUsersWithPermissionOnObject(
                artifact2Data.getId(), ArtifactType.CATEGORY_VIEW.VIEW, null,
                false, false, true, false, true, true);
        // user8 is counted through the global role held in the project group.
        assertEquals("userlist should contain five users", 5, userList.size());

        iterator = userList.getListIterator();
        nameList.add(user8.getUsername());
        while(iterator.next()){
            assertTrue("usersInheritedIntoMemberProject through global role has an invalid user name",
                nameList.contains(iterator.getString("username"))
            );
        }

        // cleanup
        mCoreService.deleteProject(childProject.key(), new UserSessionKey[]{});
        // The child project is deleted first, and then the group it belongs to.
        mCoreService.deleteProjectGroup(projectGroup.key(), true, new UserSessionKey[]{});
        mRBACService.deleteRole(globalRole.key(), new UserSessionKey[]{});
        // The original user is restored last, so the deletions above still run as the site admin.
        mAuthenticationService.setCurrentUser(currentUser);
    }

    /**
     * Test permissions on document folders
     */
    public void testDocumentFolderPermissions()
            throws Exception
    {
        // Saved here so the last line of the test can restore it. The test switches between the
        // site admin and the test user several times in between.
        UserDO currentUser = mAuthenticationService.getCurrentUserData(
                false, new UserSessionKey[0]);
        UserDO siteAdmin = mUserService.getAdminUserData();
        // Creating folders, documents and roles, and adding clusters, is done as the site admin.
        // The test user starts with no rights to do any of this.
        mAuthenticationService.setCurrentUser(siteAdmin);

        DocumentService docman = ServiceUtil.getDocumentService();

        // Create the document folder
        FolderPath appPath = DocManApplication.getApplicationFolder(mProjectPath);
        // Top-level folders are created under the "root" child of the project's document
        // application folder, not under the application folder itself.
        FolderPath rootPath = new FolderPath(appPath, "root");
        DocumentFolderDO topFolder = docman.createDocumentFolder(rootPath,
                "topFolder1", "Top Folder", "A top level folder",
                new UserSessionKey[0]);
        DocumentFolderDO subFolder = docman.createDocumentFolder(topFolder.getPath(),
                "subFolder11", "Sub Folder", "A sub folder",
                new UserSessionKey[0]);
        // Every cluster in this test is granted on the top folder only. All checks against the
        // subfolder and the document inside it therefore depend on grants reaching items below the
        // folder they are attached to.
        Resource rcTopFolder = new Resource("folder", topFolder.getPath().getFolderPathString());

        // Add an example document to the document folder
        GuidKey fileKey = mFileStorage.storeTextFile("Contents for document");
        Set<String> tagIds = new HashSet<String>();
        // The document goes into the subfolder, not the top folder. The document checks further
        // down then show that a grant on the top folder reaches two levels down.
        DocumentDO documentData = docman.createDocument(subFolder.getPath(),
                "test document", "A simple test document", "No comment", Locale.ENGLISH,
                "text/plain", "test.txt", fileKey, 34L, null, "Final", false,
                tagIds,
                new UserSessionKey[0]);

        // Create a non-sysadmin user for testing
        UserDO testUser = createTestUser("test");
        // The test user becomes a project member before the role is assigned. All permission
        // queries are made against mProjectPath.
        addProjectMember(mProjectId, testUser.getUsername());

        // Create a test role and add it to test user
        RoleDO testRole = mRBACService.createRole("test", mProjectPath,
                "Another test role", new UserSessionKey[0]);
        addUser(testUser.getUsername(), testRole.key(), mProjectPath);

        // Add clusters for the test role
        mRBACService.addCluster(testRole.key(), "docman_create", rcTopFolder,
                new UserSessionKey[0]);
        // The three plain docman clusters are added first so that the checks below can prove they
        // do not grant any folder-level create, delete or edit permission.
        mRBACService.addCluster(testRole.key(), "docman_delete", rcTopFolder,
                new UserSessionKey[0]);
        mRBACService.addCluster(testRole.key(), "docman_edit", rcTopFolder,
                new UserSessionKey[0]);

        // Check permission for the test role
        mAuthenticationService.setCurrentUser(testUser);

        // Check permission to create folder under top Folder
        boolean canCreateFolder = mAccessControlService.hasPermission(
                testUser.getUsername(), mProjectPath,
                DocumentFolderType.CATEGORY_CREATE.CREATE_DOCUMENT_FOLDER,
                topFolder.getPath(),
                new UserSessionKey[0]);
        // With only docman_create on the top folder, creating a folder there is still denied.
        // Document and folder creation are governed by separate clusters.
        assertFalse("permission to create sub folder under folder is not set",
                canCreateFolder);

        // Check permission to create folder under sub Folder
        boolean canCreateSubFolder = mAccessControlService.hasPermission(
                testUser.getUsername(), mProjectPath,
                DocumentFolderType.CATEGORY_CREATE.CREATE_DOCUMENT_FOLDER,
                subFolder.getPath(),
                new UserSessionKey[0]);
        assertFalse("permission to create sub-subfolder under sub folder is not set",
                canCreateSubFolder);

        // Check permission to delete folder
        boolean canDeleteFolder = mAccessControlService.hasPermission(
                testUser.getUsername(), mProjectPath,
                DocumentFolderType.CATEGORY_DELETE.DELETE, topFolder.getPath(),
                new UserSessionKey[0]);
        // docman_delete alone does not allow deleting the folder itself.
        assertFalse("permission to delete folder is not set", canDeleteFolder);

        // Check permission to delete subfolder
        boolean canDeleteSubFolder = mAccessControlService.hasPermission(
                testUser.getUsername(), mProjectPath,
                DocumentFolderType.CATEGORY_DELETE.DELETE, subFolder.getPath(),
                new UserSessionKey[0]);
        assertFalse("permission to delete sub folder is not set", canDeleteSubFolder);

        // Check permission to edit folder
        boolean canEditFolder = mAccessControlService.hasPermission(testUser.getUsername(),
                mProjectPath, DocumentFolderType.CATEGORY_EDIT.EDIT,
                topFolder.getPath(), new UserSessionKey[0]);
        // docman_edit alone does not allow editing the folder itself.
        assertFalse("permission to edit folder is not set", canEditFolder);

        // Check permission to edit subfolder
        boolean canEditSubFolder = mAccessControlService.hasPermission(
                testUser.getUsername(), mProjectPath,
                DocumentFolderType.CATEGORY_EDIT.EDIT,
                subFolder.getPath(), new UserSessionKey[0]);
        assertFalse("permission to edit sub folder is not set", canEditSubFolder);

        // Add clusters for the test role
        mAuthenticationService.setCurrentUser(siteAdmin);
        // The role is changed as the site admin, as at the start. The test user is selected again
        // only after the folder clusters are in place.
        mRBACService.addCluster(testRole.key(), "docman_folder_create", rcTopFolder,
                new UserSessionKey[0]);
        mRBACService.addCluster(testRole.key(), "docman_folder_delete", rcTopFolder,
                new UserSessionKey[0]);
        mRBACService.addCluster(testRole.key(), "docman_folder_edit", rcTopFolder,
                new UserSessionKey[0]);

        // Check the clusters granted to the test role
        Map clusterMap = mRBACService.listClusters(testRole.key(), new UserSessionKey[0]);
        assertTrue("document folder create cluster present",
                clusterMap.containsKey("docman_folder_create"));
        // The raw Map is untyped, so each value is cast to Set before its resources are checked.
        Set resourceSet = (Set) clusterMap.get("docman_folder_create");
        assertTrue("document folder create map has folder resource",
                resourceSet.contains(rcTopFolder));
        assertTrue("document folder delete cluster present",
                clusterMap.containsKey("docman_folder_delete"));
        resourceSet = (Set) clusterMap.get("docman_folder_delete");
        assertTrue("document folder delete map has folder resource",
                resourceSet.contains(rcTopFolder));
        assertTrue("document folder edit cluster present",
                clusterMap.containsKey("docman_folder_edit"));
        resourceSet = (Set) clusterMap.get("docman_folder_edit");
        assertTrue("document folder edit map has folder resource",
                resourceSet.contains(rcTopFolder));

        // Check permission for the test role
        mAuthenticationService.setCurrentUser(testUser);

        // Check permission to create folder under top Folder
        canCreateFolder = mAccessControlService.hasPermission(
                testUser.getUsername(), mProjectPath,
                DocumentFolderType.CATEGORY_CREATE.CREATE_DOCUMENT_FOLDER,
                topFolder.getPath(),
                new UserSessionKey[0]);
        // With docman_folder_create added, the same check that was false above now succeeds.
        assertTrue("permission to create sub folder under folder is set",
                canCreateFolder);

        // Check permission to create folder under sub Folder
        canCreateSubFolder = mAccessControlService.hasPermission(
                testUser.getUsername(), mProjectPath,
                DocumentFolderType.CATEGORY_CREATE.CREATE_DOCUMENT_FOLDER,
                subFolder.getPath(),
                new UserSessionKey[0]);
        // The folder grant on the top folder also covers the subfolder.
        assertTrue("permission to create sub-subfolder under subfolder is set",
                canCreateSubFolder);

        // Check permission to delete folder
        canDeleteFolder = mAccessControlService.hasPermission(
                testUser.getUsername(), mProjectPath,
                DocumentFolderType.CATEGORY_DELETE.DELETE, topFolder.getPath(),
                new UserSessionKey[0]);
        assertTrue("permission to delete folder is set", canDeleteFolder);

        // Check permission to delete subfolder
        canDeleteSubFolder = mAccessControlService.hasPermission(
                testUser.getUsername(), mProjectPath,
                DocumentFolderType.CATEGORY_DELETE.DELETE, subFolder.getPath(),
                new UserSessionKey[0]);
        assertTrue("permission to delete sub folder is set", canDeleteSubFolder);

        // Check permission to edit folder
        canEditFolder = mAccessControlService.hasPermission(testUser.getUsername(),
                mProjectPath, DocumentFolderType.CATEGORY_EDIT.EDIT,
                topFolder.getPath(), new UserSessionKey[0]);
        assertTrue("permission to edit folder is set", canEditFolder);

        // Check permission to edit subfolder
        canEditSubFolder = mAccessControlService.hasPermission(
                testUser.getUsername(), mProjectPath, DocumentFolderType.CATEGORY_EDIT.EDIT,
                subFolder.getPath(), new UserSessionKey[0]);
        assertTrue("permission to edit sub folder is set", canEditSubFolder);

        // Check permission to create document under top Folder
        boolean canCreateDocument = mAccessControlService.hasPermission(
                testUser.getUsername(), mProjectPath,
                DocumentFolderType.CATEGORY_CREATE.CREATE_DOCUMENT,
                topFolder.getPath(),
                new UserSessionKey[0]);
        // Document permissions come from the docman_* clusters granted earlier, not from the
        // folder clusters just added.
        assertTrue("permission to create document is set", canCreateDocument);

        // Check permission to create document under sub Folder
        boolean canCreateSubDocument = mAccessControlService.hasPermission(
                testUser.getUsername(), mProjectPath,
                DocumentFolderType.CATEGORY_CREATE.CREATE_DOCUMENT,
                subFolder.getPath(),
                new UserSessionKey[0]);
        assertTrue("permission to create sub document is set", canCreateSubDocument);

        // Check permission to delete document
        boolean canDeleteDocument = mAccessControlService.hasPermission(
                testUser.getUsername(), mProjectPath,
                DocumentType.CATEGORY_DELETE.DELETE, documentData.getPath(),
                new UserSessionKey[0]);
        assertTrue("permission to delete document is set", canDeleteDocument);

        // Check permission to edit document
        boolean canEditDocument = mAccessControlService.hasPermission(
                testUser.getUsername(), mProjectPath, DocumentType.CATEGORY_EDIT.EDIT,
                documentData.getPath(), new UserSessionKey[0]);
        assertTrue("permission to edit document is set", canEditDocument);

        // Remove the role and the test folder
        mAuthenticationService.setCurrentUser(siteAdmin);
        // Only the top folder is deleted here. The subfolder and the document are not deleted
        // separately. The role is deleted next, and the saved user is restored last.
        docman.deleteDocumentFolder(topFolder.getPath(), new UserSessionKey[0]);
        mRBACService.deleteRole(testRole.key(), new UserSessionKey[0]);

        mAuthenticationService.setCurrentUser(currentUser);
    }

    /**
     * Test cluster: docman_folder_create
     */
    public void testDocumentFolderCreate()
            throws Exception
    {
        UserDO currentUser = mAuthenticationService.getCurrentUserData(false,
                new UserSessionKey[0]);
        UserDO siteAdmin = mUserService.getAdminUserData();
        mAuthenticationService.setCurrentUser(siteAdmin);

        // Create a test role
        RoleDO testRole = mRBACService.createRole("doc-tes", mProjectPath,
                "Another test role", new UserSessionKey[0]);

        // Create the document folder
        DocumentService docman = ServiceUtil.getDocumentService();
        FolderPath appPath = DocManApplication.getApplicationFolder(mProjectPath);
        FolderPath rootPath = new FolderPath(appPath, "root");
        DocumentFolderDO testFolder = docman.createDocumentFolder(rootPath,
                "test", "Test Folder", "A top level folder",
                new UserSessionKey[0]);
        Resource rcTestFolder = new Resource("folder", testFolder.getPath().getFolderPathString());
        // This is the only cluster on the role, so any permission that succeeds below comes from
        // it.
        mRBACService.addCluster(testRole.key(), "docman_folder_create", rcTestFolder,
                new UserSessionKey[0]);

        // Create a non-sysadmin user for testing
        UserDO testUser = createTestUser("test");
        addProjectMember(mProjectId, testUser.getUsername());

        // Add test role to test user
        addUser(testUser.getUsername(), testRole.key(), mProjectPath);

        // Check if permission is set
        mAuthenticationService.setCurrentUser(testUser);
        // checkPermission reports a denial by throwing. Any exception is turned into a failure, so
        // a permitted call just returns.
        try {
            mAccessControlService.checkPermission(testUser.getUsername(),
                    mProjectPath, DocumentFolderType.CATEGORY_CREATE.CREATE_DOCUMENT_FOLDER,
                    testFolder.getPath(),
                    new UserSessionKey[0]);
        }
        catch (Exception e) {
            fail("Permission to create a sub folder is set");
        }

        // Check if document create permission is set
        try {
            // docman_folder_create also implies the right to create documents in the folder.
            mAccessControlService.checkPermission(testUser.getUsername(),
                    mProjectPath,
                    DocumentFolderType.CATEGORY_CREATE.CREATE_DOCUMENT,
                    testFolder.getPath(), new UserSessionKey[0]);
        }
        catch (Exception e) {
            fail("Permission to create a document is set");
        }

        // Remove the test role
        mAuthenticationService.setCurrentUser(siteAdmin);
        docman.deleteDocumentFolder(testFolder.getPath(), new UserSessionKey[0]);
        mRBACService.deleteRole(testRole.key(), new UserSessionKey[0]);

        mAuthenticationService.setCurrentUser(currentUser);
    }

    /**
     * Test cluster: docman_create
     */
    public void testDocumentCreate()
            throws Exception
    {
        UserDO currentUser = mAuthenticationService.getCurrentUserData(false,
                new UserSessionKey[0]);
        UserDO siteAdmin = mUserService.getAdminUserData();
        mAuthenticationService.setCurrentUser(siteAdmin);

        // Create a test role
        RoleDO testRole = mRBACService.createRole("doc-tes", mProjectPath,
                "Another test role", new UserSessionKey[0]);

        // Create the document folder
        DocumentService docman = ServiceUtil.getDocumentService();
        FolderPath appPath = DocManApplication.getApplicationFolder(mProjectPath);
        FolderPath rootPath = new FolderPath(appPath, "root");
        DocumentFolderDO testFolder = docman.createDocumentFolder(rootPath,
                "test", "Test Folder", "A top level folder",
                new UserSessionKey[0]);
        Resource rcTestFolder = new Resource("folder", testFolder.getPath().getFolderPathString());
        mRBACService.addCluster(testRole.key(), "docman_create", rcTestFolder,
                new UserSessionKey[0]);

        // Create a non-sysadmin user for testing
        UserDO testUser = createTestUser("test");
        addProjectMember(mProjectId, testUser.getUsername());

        // Add test role to test user
        addUser(testUser.getUsername(), testRole.key(), mProjectPath);

        // Check if permission is set
        mAuthenticationService.setCurrentUser(testUser);
        // Here a denial is the expected outcome. fail() throws an AssertionFailedError, which is
        // not an Exception, so the empty catch below does not swallow it. The test fails only when
        // checkPermission returns normally.
        try {
            mAccessControlService.checkPermission(testUser.getUsername(),
                    mProjectPath, DocumentFolderType.CATEGORY_CREATE.CREATE_DOCUMENT_FOLDER,
                    testFolder.getPath(), new UserSessionKey[0]);
            fail("Permission to create a sub folder is not set");
        }
        catch (Exception e) {
        }

        // Check if document create permission is set
        try {
            // Document creation must succeed with docman_create alone.
            mAccessControlService.checkPermission(testUser.getUsername(),
                    mProjectPath, DocumentFolderType.CATEGORY_CREATE.CREATE_DOCUMENT,
                    testFolder.getPath(), new UserSessionKey[0]);
        }
        catch (Exception e) {
            fail("Permission to create a document is set");
        }

        // Remove the test role
        mAuthenticationService.setCurrentUser(siteAdmin);
        docman.deleteDocumentFolder(testFolder.getPath(), new UserSessionKey[0]);
        mRBACService.deleteRole(testRole.key(), new UserSessionKey[0]);

        mAuthenticationService.setCurrentUser(currentUser);
    }

    /**
     * Test cluster: docman_folder_edit
     */
    public void testDocumentFolderEdit()
            throws Exception
    {
        UserDO currentUser = mAuthenticationService.getCurrentUserData(
                false, new UserSessionKey[0]);
        UserDO siteAdmin = mUserService.getAdminUserData();
        mAuthenticationService.setCurrentUser(siteAdmin);

        // Create a test role
        RoleDO testRole = mRBACService.createRole("doc-tes", mProjectPath,
                "Another test role", new UserSessionKey[0]);

        // Create the document folder
        DocumentService docman = ServiceUtil.getDocumentService();
        FolderPath appPath = DocManApplication.getApplicationFolder(mProjectPath);
        FolderPath rootPath = new FolderPath(appPath, "root");
        DocumentFolderDO testFolder = docman.createDocumentFolder(rootPath,
                "test", "Test Folder", "A top level folder",
                new UserSessionKey[0]);
        // The subfolder and document are created before the cluster is added. The grant is
        // therefore checked against items that already exist below the folder.
        Resource rcTestFolder = new Resource("folder", testFolder.getPath().getFolderPathString());

        // Create a subfolder
        DocumentFolderDO subTestFolder = docman.createDocumentFolder(testFolder.getPath(),
                "sub-test", "Sub Folder", "A sub folder",
                new UserSessionKey[0]);

        // Add a sample document to the folder
        GuidKey fileKey = mFileStorage.storeTextFile("Contents for document");
        Set<String> tagIds = new HashSet<String>();
        DocumentDO documentData = docman.createDocument(testFolder.getPath(),
                "doc-sample", "A simple test document", "No comment", Locale.ENGLISH,
                "text/plain", "test.txt", fileKey, 34L, null, "Final", false,
                tagIds,
                new UserSessionKey[0]);

        // The grant is on the parent folder. Both checks below target the subfolder or the
        // document, never the folder itself.
        mRBACService.addCluster(testRole.key(), "docman_folder_edit", rcTestFolder,
                new UserSessionKey[0]);

        // Create a non-sysadmin user for testing
        UserDO testUser = createTestUser("test");
        addProjectMember(mProjectId, testUser.getUsername());

        // Add test role to test user
        addUser(testUser.getUsername(), testRole.key(), mProjectPath);

        // Check if permission is set
        mAuthenticationService.setCurrentUser(testUser);
        try {
            // Editing the subfolder succeeds only through the grant held on its parent.
            mAccessControlService.checkPermission(testUser.getUsername(),
                    mProjectPath, DocumentFolderType.CATEGORY_EDIT.EDIT,
                    subTestFolder.getPath(), new UserSessionKey[0]);
        }
        catch (Exception e) {
            fail("Permission to edit a sub folder is set");
        }

        // Check if document edit permission is set
        try {
            // docman_folder_edit also carries edit rights on documents in the granted folder.
            mAccessControlService.checkPermission(testUser.getUsername(),
                    mProjectPath, DocumentType.CATEGORY_EDIT.EDIT,
                    documentData.getPath(), new UserSessionKey[0]);
        }
        catch (Exception e) {
            fail("Permission to edit a document is set");
        }

        // Remove the test role
        mAuthenticationService.setCurrentUser(siteAdmin);
        docman.deleteDocumentFolder(testFolder.getPath(), new UserSessionKey[0]);
        mRBACService.deleteRole(testRole.key(), new UserSessionKey[0]);

        mAuthenticationService.setCurrentUser(currentUser);
    }

    /**
     * Test cluster: docman_edit
     */
    public void testDocumentEdit()
            throws Exception
    {
        UserDO currentUser = mAuthenticationService.getCurrentUserData(
                false, new UserSessionKey[0]);
        UserDO siteAdmin = mUserService.getAdminUserData();
        mAuthenticationService.setCurrentUser(siteAdmin);

        // Create a test role
        RoleDO testRole = mRBACService.createRole("doc-tes", mProjectPath,
                "Another test role", new UserSessionKey[0]);

        // Create the document folder
        DocumentService docman = ServiceUtil.getDocumentService();
        FolderPath appPath = DocManApplication.getApplicationFolder(mProjectPath);
        FolderPath rootPath = new FolderPath(appPath, "root");
        DocumentFolderDO testFolder = docman.createDocumentFolder(rootPath,
                "test", "Test Folder", "A top level folder",
                new UserSessionKey[0]);
        Resource rcTestFolder = new Resource("folder", testFolder.getPath().getFolderPathString());

        // Create a subfolder
        DocumentFolderDO subTestFolder = docman.createDocumentFolder(testFolder.getPath(),
                "sub-test", "Sub Folder", "A sub folder",
                new UserSessionKey[0]);

        // Add a sample document to the folder
        GuidKey fileKey = mFileStorage.storeTextFile("Contents for document");
        Set<String> tagIds = new HashSet<String>();
        DocumentDO documentData = docman.createDocument(testFolder.getPath(),
                "doc-sample", "A simple test document", "No comment", Locale.ENGLISH,
                "text/plain", "test.txt", fileKey, 34L, null, "Final", false,
                tagIds,
                new UserSessionKey[0]);

        mRBACService.addCluster(testRole.key(), "docman_edit", rcTestFolder,
                new UserSessionKey[0]);

        // Create a non-sysadmin user for testing
        UserDO testUser = createTestUser("test");
        addProjectMember(mProjectId, testUser.getUsername());

        // Add test role to test user
        addUser(testUser.getUsername(), testRole.key(), mProjectPath);

        // Check if permission is set
        mAuthenticationService.setCurrentUser(testUser);
        // Expected to throw. The fail() inside the try is an AssertionFailedError, not an
        // Exception, so it escapes the empty catch.
        try {
            mAccessControlService.checkPermission(testUser.getUsername(),
                    mProjectPath, DocumentFolderType.CATEGORY_EDIT.EDIT,
                    subTestFolder.getPath(), new UserSessionKey[0]);
            fail("Permission to edit a sub folder is not set");
        }
        catch (Exception e) {
        }

        // Check if document edit permission is set
        try {
            // The document lies directly in testFolder, where docman_edit is granted, so editing
            // it must succeed.
            mAccessControlService.checkPermission(testUser.getUsername(),
                    mProjectPath, DocumentType.CATEGORY_EDIT.EDIT,
                    documentData.getPath(), new UserSessionKey[0]);
        }
        catch (Exception e) {
            fail("Permission to edit a document is set");
        }

        // Remove the test role
        mAuthenticationService.setCurrentUser(siteAdmin);
        docman.deleteDocumentFolder(testFolder.getPath(), new UserSessionKey[0]);
        mRBACService.deleteRole(testRole.key(), new UserSessionKey[0]);

        mAuthenticationService.setCurrentUser(currentUser);
    }

    /**
     * A role holding docman_folder_delete on the top folder must let its member delete both the
     * sub folder and the document filed directly in the top folder.
     */
    public void testDocumentFolderDelete() throws Exception {
        UserDO currentUser = mAuthenticationService.getCurrentUserData(false);
        UserDO siteAdmin = mUserService.getAdminUserData();
        // Roles, folders and documents are created as the site admin; the user saved above is put
        // back as the current user at the end.
        mAuthenticationService.setCurrentUser(siteAdmin);

        RoleDO testRole = mRBACService.createRole("doc-tes", mProjectPath, "Another test role");

        DocumentService docman = ServiceUtil.getDocumentService();
        FolderPath appPath = DocManApplication.getApplicationFolder(mProjectPath);
        FolderPath rootPath = new FolderPath(appPath, "root");
        DocumentFolderDO testFolder = docman.createDocumentFolder(rootPath, "test",
                                                                  "Test Folder", "A top level folder");
        // The cluster is bound to this folder's path rather than to Resource.WILDCARD, so the
        // checks show that a grant on one folder reaches its sub folder and the documents inside
        // it.
        Resource rcTestFolder = new Resource("folder", testFolder.getPath().getFolderPathString());

        DocumentFolderDO subTestFolder = docman.createDocumentFolder(testFolder.getPath(), "sub-test",
                                                                     "Sub Folder", "A sub folder");
        GuidKey fileKey = mFileStorage.storeTextFile("Contents for document");
        Set<String> tagIds = new HashSet<String>();
        DocumentDO documentData = docman.createDocument(testFolder.getPath(), "doc-sample", "A simple test document",
                                                        "No comment", Locale.ENGLISH, "text/plain", "test.txt",
                                                        fileKey, 34, null, "Final", false, tagIds);

        mRBACService.addCluster(testRole.key(), "docman_folder_delete", rcTestFolder);

        UserDO testUser = createTestUser("test");

        addProjectMember(mProjectId, testUser.getUsername());
        addUser(testUser.getUsername(), testRole.key(), mProjectPath);
        // The checks run as the test user, who holds the permission only through the role given by
        // addUser.
        mAuthenticationService.setCurrentUser(testUser);

        // Check that the permission to delete a document folder is returning correctly

        try {
            // checkPermission reports a refusal by throwing, and any exception is treated as
            // denied.
            mAccessControlService.checkPermission(testUser.getUsername(), mProjectPath, DocumentFolderType.CATEGORY_DELETE.DELETE,
                                                  subTestFolder.getPath());
        }
        catch (Exception e) {
            fail("Permission to delete a sub folder is set");
        }

        try {
            mAccessControlService.checkPermission(testUser.getUsername(), mProjectPath, DocumentType.CATEGORY_DELETE.DELETE,
                                                  documentData.getPath());
        }
        catch (Exception e) {
            fail("Permission to delete a document is set");
        }

        mAuthenticationService.setCurrentUser(siteAdmin);

        // Only the top folder is deleted here; the sub folder and document under it get no
        // separate delete call.
        docman.deleteDocumentFolder(testFolder.getPath());
        mRBACService.deleteRole(testRole.key());
        mAuthenticationService.setCurrentUser(currentUser);
    }

    /**
     * Unlike the folder test, docman_delete on the top folder must allow deleting the document but
     * must be refused for deleting the sub folder.
     */
    public void testDocumentDelete() throws Exception {
        UserDO currentUser = mAuthenticationService.getCurrentUserData(false);
        UserDO siteAdmin = mUserService.getAdminUserData();

        mAuthenticationService.setCurrentUser(siteAdmin);

        RoleDO testRole = mRBACService.createRole("doc-tes", mProjectPath, "Another test role");

        DocumentService docman = ServiceUtil.getDocumentService();
        FolderPath appPath = DocManApplication.getApplicationFolder(mProjectPath);
        FolderPath rootPath = new FolderPath(appPath, "root");
        DocumentFolderDO testFolder = docman.createDocumentFolder(rootPath, "test",
                                                                  "Test Folder", "A top level folder");
        Resource rcTestFolder = new Resource("folder", testFolder.getPath().getFolderPathString());

        DocumentFolderDO subTestFolder = docman.createDocumentFolder(testFolder.getPath(), "sub-test",
                                                                     "Sub Folder", "A sub folder");
        GuidKey fileKey = mFileStorage.storeTextFile("Contents for document");
        Set<String> tagIds = new HashSet<String>();
        DocumentDO documentData = docman.createDocument(testFolder.getPath(), "doc-sample", "A simple test document",
                                                        "No comment", Locale.ENGLISH, "text/plain", "test.txt",
                                                        fileKey, 34, null, "Final", false, tagIds);

        mRBACService.addCluster(testRole.key(), "docman_delete", rcTestFolder);

        UserDO testUser = createTestUser("test");

        addProjectMember(mProjectId, testUser.getUsername());
        addUser(testUser.getUsername(), testRole.key(), mProjectPath);
        mAuthenticationService.setCurrentUser(testUser);

        // Check that the permission to delete a document folder is returning correctly

        try {
            // A refused permission shows up as a thrown exception, so reaching the fail line means
            // folder deletion was wrongly granted by docman_delete.
            mAccessControlService.checkPermission(testUser.getUsername(), mProjectPath, DocumentFolderType.CATEGORY_DELETE.DELETE,
                                                  subTestFolder.getPath());
            fail("Permission to delete a sub folder is not set");
        }

        catch (Exception e) {
            // expected
        }

        try {
            mAccessControlService.checkPermission(testUser.getUsername(), mProjectPath, DocumentType.CATEGORY_DELETE.DELETE,
                                                  documentData.getPath());
        }

        catch (Exception e) {
            fail("Permission to delete a document is set");
        }

        mAuthenticationService.setCurrentUser(siteAdmin);

        docman.deleteDocumentFolder(testFolder.getPath());
        mRBACService.deleteRole(testRole.key());
        mAuthenticationService.setCurrentUser(currentUser);
    }

    /**
     * Test with and without paging.
     * Test global and project roles.
     * Test project groups.
     * @throws Exception
     */
    public void testUsersWithPermissionFolderResources() throws Exception {
        UserDO user1 = createTestUser("role");
        UserDO user2 = createTestUser("role");

        addProjectMember(mProjectId, user1.getUsername());
        addProjectMember(mProjectId, user2.getUsername());

        DocumentService docman = ServiceUtil.getDocumentService();
        FolderPath appFolder = DocManApplication.getApplicationFolder(mProjectPath);
        FolderPath rootFolder = new FolderPath(appFolder, "root");
        DocumentFolderDO folderData = docman.createDocumentFolder(rootFolder,  "testFolder", "Test Folder", "an RBAC test folder");
        DocumentFolderDO subFolderData = docman.createDocumentFolder(folderData.getPath(),  "testSubFolder", "Test Sub Folder", "an RBAC test sub folder");

        GuidKey fileKey = mFileStorage.storeTextFile("Contents for document");
        Set<String> tagIds = new HashSet<String>();
        DocumentDO documentData = docman.createDocument(folderData.getPath(), "test doc", "test doc desc",
                                                        "no comment", Locale.ENGLISH, "text/plain", "test.txt",
                                                        fileKey, 34, null, "Final", false, tagIds);

        GuidKey fileKey2 = mFileStorage.storeTextFile("Contents for sub document");
        DocumentDO subDocumentData = docman.createDocument(subFolderData.getPath(), "test sub doc", "test sub doc desc",
                                                        "no comment", Locale.ENGLISH, "text/plain", "sub.txt",
                                                        fileKey2, 34, null, "Final", false, tagIds);

        RoleDO accessRole1 = mRBACService.createRole("access role 1", folderData.getPath().getProjectPath(),
                                                     "role that can access");
        // Block-recurse is turned off so that this parent-project role also applies in the child
        // project added later; user1 is expected in the child project's lists through it.
        mRBACService.setBlockRecurse(accessRole1.getId().getGuid(), false);
        mRBACService.addCluster(accessRole1.key(), "docman_view", Resource.WILDCARD);
        addUser(user1.getUsername(), accessRole1.key(), mProjectPath);

        RoleDO accessRole2 = mRBACService.createRole("access role 2", folderData.getPath().getProjectPath(),
                                                     "role that can access");
        mRBACService.setBlockRecurse(accessRole2.getId().getGuid(), false);
        // user2's view grant is tied to the parent project's folder path, so it counts for both
        // parent documents but not for documents in the child project.
        mRBACService.addCluster(accessRole2.key(), "docman_view", new Resource("folder", folderData.getPath().getFolderPathString()));
        addUser(user2.getUsername(), accessRole2.key(), mProjectPath);

        // Both user1 (wildcard) and user2 (folder grant) are expected, giving 2.
        UserList userList = mAccessControlService.listUsersWithPermissionOnObject(documentData.getId(), DocumentType.CATEGORY_VIEW.VIEW,
                                                                            null, false, false, true, false, true, true);

        assertEquals("userlist should contains three users for parent folder", 2, userList.size());
        UserList userList2 = mAccessControlService.listUsersWithPermissionOnObject(subDocumentData.getId(), DocumentType.CATEGORY_VIEW.VIEW,
                                                                            null, false, false, true, false, true, true);
        // The sub document also gives 2, since user2's grant on the parent folder reaches its sub
        // folder.
        assertEquals("userlist should contains two users for sub folder", 2, userList2.size());

        ProjectDO childProject = createQuickTestProject("proj", false);

        // The current user is saved only here, so the part above runs as the user set up by the
        // test fixture.
        UserDO currentUser = mAuthenticationService.getCurrentUserData(false);
        UserDO siteAdmin = mUserService.getAdminUserData();
        mAuthenticationService.setCurrentUser(siteAdmin);
        // Making the new project a child of mProjectId is what lets the non-blocking parent roles
        // take effect in it.
        mCoreService.addProjectParent(childProject.key().getGuid(), mProjectId.getGuid());
        UserDO user4 = createTestUser("role");
        addProjectMember(childProject.key(), user4.getUsername());

        FolderPath appChildFolder = DocManApplication.getApplicationFolder(childProject.getPath());
        FolderPath rootChildFolder = new FolderPath(appChildFolder, "root");
        DocumentFolderDO folderChildData = docman.createDocumentFolder(rootChildFolder,  "testFolder222", "Test Folder", "an RBAC test folder");
        DocumentFolderDO subFolderChildData = docman.createDocumentFolder(folderChildData.getPath(),  "testSubFolder2", "Test Sub Folder", "an RBAC test sub folder");

        GuidKey fileKey3 = mFileStorage.storeTextFile("Contents for document3");
        DocumentDO documentChildData = docman.createDocument(folderChildData.getPath(), "test child doc2", "test child doc desc",
                                                        "no comment", Locale.ENGLISH, "text/plain", "test.txt",
                                                        fileKey3, 34, null, "Final", false, tagIds);

        GuidKey fileKey4 = mFileStorage.storeTextFile("Contents for sub document4");
        DocumentDO subDocumentChildData = docman.createDocument(subFolderChildData.getPath(), "test sub child doc2", "test sub child doc desc",
                                                        "no comment", Locale.ENGLISH, "text/plain", "sub.txt",
                                                        fileKey4, 34, null, "Final", false, tagIds);
        
        // This role has the same name as accessRole1 but belongs to the child project, and user4
        // gets it there.
        RoleDO accessRole4 = mRBACService.createRole("access role 1", folderChildData.getPath().getProjectPath(),
                                                     "role that can access");
        mRBACService.setBlockRecurse(accessRole4.getId().getGuid(), false);
        mRBACService.addCluster(accessRole4.key(), "docman_view", Resource.WILDCARD);
        addUser(user4.getUsername(), accessRole4.key(), childProject.getPath());

        userList = mAccessControlService.listUsersWithPermissionOnObject(documentChildData.getId(), DocumentType.CATEGORY_VIEW.VIEW,
                                                                            null, false, false, true, false, true, true);
        // Expected users are user1, inherited from the parent's wildcard role, and user4 from the
        // child project's own role: 2 in all.
        assertEquals("userlist should contain two users", 2, userList.size());
        DataListIterator iterator = userList.getListIterator();

        // Every returned username must be in this list, and together with the size check this pins
        // down the expected users.
        ArrayList nameList = getExpectedList(new UserDO[] {user1, user4});
        while (iterator.next()) {
            assertTrue("usersInheritedIntoChildProject has an invalid user name", nameList.contains(iterator.getString("username")));
        }

        UserList userList4 = mAccessControlService.listUsersWithPermissionOnObject(subDocumentChildData.getId(), DocumentType.CATEGORY_VIEW.VIEW,
                                                                                 null, false, false, true, false, true, true);
        assertEquals("userlist should contain two users for sub folder", 2, userList4.size());
        DataListIterator iterator2 = userList4.getListIterator();
        while (iterator2.next()) {
            assertTrue("usersInheritedIntoChildProject has an invalid user name", nameList.contains(iterator2.getString("username")));
        }

        // Let us now test with global roles.

        RoleDO globalRole = mRBACService.createGlobalRole(getRandomSfName("grl1"), "Global role description");
        mRBACService.addCluster(globalRole.key(), "docman_view", Resource.WILDCARD);
        UserDO user5 = createTestUser("role");

        addUser(user5.getUsername(), globalRole.key(), mProjectPath);

        // After the child project becomes a gated community, its document lists are expected to
        // grow from 2 to 3, with user5 added.
        mAccessControlService.makeProjectGatedCommunity(childProject.key());

        userList = mAccessControlService.listUsersWithPermissionOnObject(documentChildData.getId(), DocumentType.CATEGORY_VIEW.VIEW,
                                                                            null, false, false, true, false, true, true);
        assertEquals("userlist should contain three users", 3, userList.size());
        iterator = userList.getListIterator();

        // nameList grows at each stage: user1 and user4, then user5, then user6.
        nameList.add(user5.getUsername());
        while (iterator.next()) {
            assertTrue("usersInheritedIntoChildProject has an invalid user name", nameList.contains(iterator.getString("username")));
        }

        userList = mAccessControlService.listUsersWithPermissionOnObject(subDocumentChildData.getId(), DocumentType.CATEGORY_VIEW.VIEW,
                                                                                                        null, false, false, true, false, true, true);
        assertEquals("userlist should contain three users for sub folder", 3, userList.size());
        iterator = userList.getListIterator();
        while (iterator.next()) {
            assertTrue("usersInheritedIntoChildProject has an invalid user name", nameList.contains(iterator.getString("username")));
        }

        //Let us now add a project group to the mix
        ProjectDO projectGroup = createTestProjectGroup();

        // addProjectToProjectGroup takes an array of project GUIDs; only the child project is
        // added here.
        String ids[] = new String[1];
        ids[0] = childProject.key().getGuid();
        mCoreService.addProjectToProjectGroup(ids, projectGroup.key().getGuid());

        UserDO user6 = createTestUser("role");
        addProjectMember(projectGroup.key(), user6.getUsername());

        // This role belongs to the project group and is given to a member of the group; user6 is
        // then expected in the child project's lists, bringing the count to 4.
        RoleDO accessRole5 = mRBACService.createRole("access role 5", projectGroup.getPath(),
                                                     "role that can access");
        mRBACService.setBlockRecurse(accessRole5.getId().getGuid(), false);
        mRBACService.addCluster(accessRole5.key(), "docman_view", Resource.WILDCARD);
        addUser(user6.getUsername(), accessRole5.key(), projectGroup.getPath());

        userList = mAccessControlService.listUsersWithPermissionOnObject(documentChildData.getId(), DocumentType.CATEGORY_VIEW.VIEW,
                                                                            null, false, false, true, false, true, true);
        assertEquals("userlist should contain four users", 4, userList.size());
        iterator = userList.getListIterator();

        nameList.add(user6.getUsername());
        while (iterator.next()) {
            assertTrue("usersInheritedIntoMemberProject has an invalid user name", nameList.contains(iterator.getString("username")));
        }

        // The paged form with -1 and -1 is expected to return all 4 users, the same as the unpaged
        // call.
        UserList userListBasedOnLimit = mAccessControlService.listUsersWithPermissionOnObject(subDocumentChildData.getId(), DocumentType.CATEGORY_VIEW.VIEW,
                                                                            null, false, false, true, false, true, true, -1, -1);
        assertEquals("userlist should contain four users for sub folder", 4, userListBasedOnLimit.size());

        // With 0 and 2 as the paging arguments the expected size is 3 of the 4 users.
        userListBasedOnLimit = mAccessControlService.listUsersWithPermissionOnObject(subDocumentChildData.getId(), DocumentType.CATEGORY_VIEW.VIEW,
                                                                            null, false, false, true, false, true, true, 0, 2);
        assertEquals("userlist should contain four users for sub folder", 3, userListBasedOnLimit.size());

        // The unpaged call is repeated so that the usernames on the sub document are checked as
        // well as the count.
        userList = mAccessControlService.listUsersWithPermissionOnObject(subDocumentChildData.getId(), DocumentType.CATEGORY_VIEW.VIEW,
                                                                        null, false, false, true, false, true, true);
        assertEquals("userlist should contain four users for sub folder", 4, userList.size());
        iterator = userList.getListIterator();
        while (iterator.next()) {
            assertTrue("usersInheritedIntoMemberProject has an invalid user name", nameList.contains(iterator.getString("username")));
        }
        
        // The child project and the project group are deleted, and the global role is removed
        // because it does not belong to any project.
        mCoreService.deleteProject(childProject.key());

        mCoreService.deleteProjectGroup(projectGroup.key(), true);

        mRBACService.deleteRole(globalRole.key());

        mAuthenticationService.setCurrentUser(currentUser);
    }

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

    //--------------------------- Public instance methods

    public void testPrivateProject() throws Exception {

        // The project starts at the member access level (see testGetProjectAccessLevel), so only
        // the user added as a member should see it. Both users come from the same prefix, and the
        // test needs them to be distinct users.
        UserDO memberData = createTestUser("role");
        UserDO nonMemberData = createTestUser("role");
        addProjectMember(mProjectId, memberData.getUsername());

        // The getProjectList and hasPermission calls below take no username, so they answer for
        // the user set here. Each check has to come after the matching setCurrentUser.
        mAuthenticationService.setCurrentUser(nonMemberData);
        // Session key arrays are left empty throughout. The test relies on these calls acting for
        // the current user set through mAuthenticationService.
        ProjectList projectList =
            mCoreService.getProjectList(null, new UserSessionKey[0]);
        Iterator i = projectList.iterator();
        while(i.hasNext()) {
            ProjectRow projectRow = (ProjectRow) i.next();
            // Rows are matched by path equality, and the loop fails on the first match.
            if (projectRow.getPath().equals(mProjectPath)) {
                fail("Project Path should not exist in project list for non member");
            }
        }
        // The project path is passed both as the object and as the resource. This checks viewing
        // the project itself, not anything inside it.
        boolean hasPermission =
            mAccessControlService.hasPermission(mProjectPath,
                                                ProjectType.CATEGORY_VIEW.VIEW,
                                                mProjectPath,
                                                new UserSessionKey[0]);
        assertFalse("non member should not have permission", hasPermission);

        mAuthenticationService.setCurrentUser(memberData);
        projectList =
            mCoreService.getProjectList(null, new UserSessionKey[0]);
        boolean found = false;
        Iterator i1 = projectList.iterator();
        while(i1.hasNext()) {
            ProjectRow projectRow = (ProjectRow) i1.next();
            if (projectRow.getPath().equals(mProjectPath)) {
                found = true;
            }
        }
        assertTrue("should find private project in member list", found);
        hasPermission =
            mAccessControlService.hasPermission(mProjectPath,
                                                ProjectType.CATEGORY_VIEW.VIEW,
                                                mProjectPath,
                                                new UserSessionKey[0]);
        assertTrue("member should have permission", hasPermission);
    }

    public void testPublicProject() throws Exception {

        UserDO memberData = createTestUser("role");
        UserDO nonMemberData = createTestUser("role");
        addProjectMember(mProjectId, memberData.getUsername());

        // The project is made public before switching to the non-member, so this change runs as
        // whichever user the test began with.
        mAccessControlService.makeProjectPublic(mProjectId, new UserSessionKey[0]);
        mAuthenticationService.setCurrentUser(nonMemberData);
        ProjectList projectList =
            mCoreService.getProjectList(null, new UserSessionKey[0]);
        boolean found = false;
        Iterator i = projectList.iterator();
        while(i.hasNext()) {
            ProjectRow projectRow = (ProjectRow) i.next();
            if (projectRow.getPath().equals(mProjectPath)) {
                found = true;
            }
        }
        assertTrue("should find public project in non member list", found);
        boolean hasPermission =
            mAccessControlService.hasPermission(mProjectPath,
                                                ProjectType.CATEGORY_VIEW.VIEW,
                                                mProjectPath,
                                                new UserSessionKey[0]);
        assertTrue("non member should have permission", hasPermission);

        mAuthenticationService.setCurrentUser(memberData);
        projectList =
            mCoreService.getProjectList(null, new UserSessionKey[0]);
        found = false;
        Iterator i1 = projectList.iterator();
        while(i1.hasNext()) {
            ProjectRow projectRow = (ProjectRow) i1.next();
            if (projectRow.getPath().equals(mProjectPath)) {
                found = true;
            }
        }
        assertTrue("should find public project in member list", found);
        hasPermission =
            mAccessControlService.hasPermission(mProjectPath,
                                                ProjectType.CATEGORY_VIEW.VIEW,
                                                mProjectPath,
                                                new UserSessionKey[0]);
        assertTrue("member should have permission", hasPermission);
    }

    public void testGatedCommunityProject() throws Exception {

        UserDO unrestrictedData = createTestUser("role");
        // Only this user has the restricted flag cleared. The change is saved through setUserData
        // with the test's own session key rather than an empty array.
        unrestrictedData.setIsRestrictedUser(false);
        getUserService().setUserData(unrestrictedData,
                                     new UserSessionKey[]{mUserSessionKey});

        // Neither user is made a member, so what each one sees depends only on the gated community
        // level and the restricted flag.
        UserDO restrictedData = createTestUser("role");

        // Under gated community, the unrestricted user is expected to see the project without
        // being a member, and the other user is not.
        mAccessControlService.makeProjectGatedCommunity(mProjectId, new UserSessionKey[0]);
        mAuthenticationService.setCurrentUser(restrictedData);
        ProjectList projectList =
            mCoreService.getProjectList(null, new UserSessionKey[0]);
        boolean found = false;
        Iterator i = projectList.iterator();
        while(i.hasNext()) {
            ProjectRow projectRow = (ProjectRow) i.next();
            if (projectRow.getPath().equals(mProjectPath)) {
                found = true;
            }
        }
        assertFalse("should not find gated community in restricted list", found);
        boolean hasPermission =
            mAccessControlService.hasPermission(mProjectPath,
                                                ProjectType.CATEGORY_VIEW.VIEW,
                                                mProjectPath,
                                                new UserSessionKey[0]);
        assertFalse("unrestricted should not have permission", hasPermission);

        mAuthenticationService.setCurrentUser(unrestrictedData);
        projectList =
            mCoreService.getProjectList(null, new UserSessionKey[0]);
        found = false;
        Iterator i1 = projectList.iterator();
        while(i1.hasNext()) {
            ProjectRow projectRow = (ProjectRow) i1.next();
            if (projectRow.getPath().equals(mProjectPath)) {
                found = true;
            }
        }
        assertTrue("should find gated community in unrestricted list", found);
        hasPermission =
            mAccessControlService.hasPermission(mProjectPath,
                                                ProjectType.CATEGORY_VIEW.VIEW,
                                                mProjectPath,
                                                new UserSessionKey[0]);
        assertTrue("member should have permission", hasPermission);
    }

    public void testGetProjectAccessLevel() throws Exception{
        // A new project reports the member user class as its level, and making it public switches
        // the level to the all-users class. Both levels are Integers compared with assertEquals,
        // so the check uses equals, not identity.
        Integer level = mAccessControlService.getProjectAccessLevel(mProjectId, new UserSessionKey[0]);
        assertEquals("project is private", RBACConstants.DEFAULT_USER_CLASS_MEMBER, level);

        mAccessControlService.makeProjectPublic(mProjectId, new UserSessionKey[0]);
        level = mAccessControlService.getProjectAccessLevel(mProjectId, new UserSessionKey[0]);
        assertEquals("project is public", RBACConstants.DEFAULT_USER_CLASS_ALL, level);
    }

    public void testProjectLevelClearsAccessLevels() throws Exception {

        mAccessControlService.makeProjectPublic(mProjectId, new UserSessionKey[0]);

        UserDO user = createTestUser("rbac");

        // This grants tracker_view on every resource (WILDCARD) to the all-users class of this
        // project.
        mRBACService.giveClusterToDefaultUserClass(mProjectId,
                                           "tracker_view",
                                           Resource.WILDCARD,
                                           RBACConstants.DEFAULT_USER_CLASS_ALL,
                                           new UserSessionKey[0]
        );

        // This overload takes the username, so the result does not depend on the current user.
        boolean permissionBefore = mAccessControlService.hasGeneralPermission(user.getUsername(),
                                                                              mProjectPath,
                                                                              TrackerType.CATEGORY_VIEW.VIEW,
                                                                              new UserSessionKey[0]
        );

        assertTrue("user has permission when project is public", permissionBefore);

        mAccessControlService.makeProjectPrivate(mProjectId, new UserSessionKey[0]);

        boolean permissionAfter = mAccessControlService.hasGeneralPermission(user.getUsername(),
                                                                             mProjectPath,
                                                                             TrackerType.CATEGORY_VIEW.VIEW,
                                                                             new UserSessionKey[0]
        );

        assertFalse("user doesn't have permission when project is private", permissionAfter);
    }

    public void testRoleCreationOnProjectCreation() throws Exception {

        // The test has no asserts. It passes as long as each of the four default user class roles
        // can be fetched for the project without an exception.
        mRBACService.getUserClassRole(mProjectPath,
                                      RBACConstants.DEFAULT_USER_CLASS_ALL,
                                      new UserSessionKey[0]);
        mRBACService.getUserClassRole(mProjectPath,
                                      RBACConstants.DEFAULT_USER_CLASS_AUTHENTICATED,
                                      new UserSessionKey[0]);
        mRBACService.getUserClassRole(mProjectPath,
                                      RBACConstants.DEFAULT_USER_CLASS_UNRESTRICTED,
                                      new UserSessionKey[0]);
        mRBACService.getUserClassRole(mProjectPath,
                                      RBACConstants.DEFAULT_USER_CLASS_MEMBER,
                                      new UserSessionKey[0]);
    }

    public void testCopyRoleContents() throws Exception {

        // The target project gets a tracker folder and two task groups with the same names as the
        // source ones. Each folder resource in the source role then has a counterpart folder in
        // the target project.
        ProjectDO targetProjectData = createQuickTestProject("rbac", false);
        String title = "Test title";
        String description = "Test description";

        TrackerService tracker = ServiceUtil.getTrackerService();
        TaskService task = ServiceUtil.getTaskService();

        String trackerFolderName = getRandomSfName("trck");
        String taskFolderName1 = getRandomSfName("tsk1");
        String taskFolderName2 = getRandomSfName("tsk2");

        TrackerDO trackerData =
            tracker.createTrackerFolder(mProjectId,
                                  trackerFolderName,
                                  "Test Tracker",
                                  "this is a tracker for role test",
                                  null,
                                  null,
                                  false,
                                  new UserSessionKey[0]
       );

        TaskGroupDO taskGroupData1 = task.createTaskGroup(
                        TaskMgrApplication.getApplicationFolder(mProjectPath),
                        taskFolderName1,
                        "Test Task Group",
                        "this is a task group for role test",
                        new UserSessionKey[0]
        );

        TaskGroupDO taskGroupData2 = task.createTaskGroup(
                        TaskMgrApplication.getApplicationFolder(mProjectPath),
                        taskFolderName2,
                        "Test Task Group",
                        "this is a task group for role test",
                        new UserSessionKey[0]
        );
        tracker.createTrackerFolder(
                                   targetProjectData.key(),
                                   trackerFolderName,
                                   "Test Tracker",
                                   "this is a tracker for role test",
                                   null,
                                   null,
                                   false,
                                   new UserSessionKey[0]
        );
        task.createTaskGroup(
                        TaskMgrApplication.getApplicationFolder(targetProjectData.getPath()),
                        taskFolderName1,
                        "Test Task Group",
                        "this is a task group for role test",
                        new UserSessionKey[0]
        );

        task.createTaskGroup(
                        TaskMgrApplication.getApplicationFolder(targetProjectData.getPath()),
                        taskFolderName2,
                        "Test Task Group",
                        "this is a task group for role test",
                        new UserSessionKey[0]
        );

        String cluster1 = "taskmgr_view";
        // A Resource is built from a type and a folder path string. The contains checks after the
        // copy rely on two Resources built from the same type and path being equal.
        Resource cluster1Resource = new Resource("folder",taskGroupData1.getPath().getFolderPathString());

        String cluster2 = "taskmgr_edit";
        Resource cluster2Resource1 = new Resource("folder", taskGroupData1.getPath().getFolderPathString());
        Resource cluster2Resource2 = new Resource("folder", taskGroupData2.getPath().getFolderPathString());

        Operation operation = TrackerType.CATEGORY_VIEW.VIEW;
        Resource operationResource1 = Resource.WILDCARD;
        Resource operationResource2 = new Resource("folder", trackerData.getPath().getFolderPathString());

        RoleDO sourceRoleData = mRBACService.createRole(title,
                                                        mProjectPath,
                                                        description,
                                                        new UserSessionKey[0]
        );

        // The source and target roles both get setBlockRecurse(false) before anything is added, so
        // the copy runs between roles set up alike.
        mRBACService.setBlockRecurse(sourceRoleData.getId().getGuid(), false, new UserSessionKey[0]);
        mRBACService.addCluster(sourceRoleData.key(), cluster1, cluster1Resource, new UserSessionKey[0]);
        mRBACService.addCluster(sourceRoleData.key(), cluster2, cluster2Resource1, new UserSessionKey[0]);
        // cluster2 is added twice with different resources, so the target role should list two
        // cluster keys from three addCluster calls, and the cluster2 key should hold a set of two
        // resources.
        mRBACService.addCluster(sourceRoleData.key(), cluster2, cluster2Resource2, new UserSessionKey[0]);
        // The same operation is granted twice, once on every resource (WILDCARD) and once on the
        // tracker folder. Both resources are expected in its set after the copy.
        mRBACService.addOperation(sourceRoleData.key(), operation, operationResource1, new UserSessionKey[0]);
        mRBACService.addOperation(sourceRoleData.key(), operation, operationResource2, new UserSessionKey[0]);

        RoleDO targetRoleData = mRBACService.createRole(title,
                                                        targetProjectData.getPath(),
                                                        description,
                                                        new UserSessionKey[0]
        );

        mRBACService.setBlockRecurse(targetRoleData.getId().getGuid(), false, new UserSessionKey[0]);
        mRBACService.copyRoleContents(sourceRoleData.key(), targetRoleData.key(), new UserSessionKey[0]);

        Map clusters = mRBACService.listClusters(targetRoleData.key(),new UserSessionKey[0]);
        assertEquals("should be two clusters", 2, clusters.size());
        assertTrue("cluster1 should be present", clusters.containsKey(cluster1));
        assertTrue("cluster2 should be present", clusters.containsKey(cluster2));
        Set clusterResources1 = (Set)clusters.get(cluster1);
        assertTrue("resource should match in cluster1", clusterResources1.contains(cluster1Resource));
        Set clusterResources2 = (Set)clusters.get(cluster2);
        assertTrue("resource1 should match in cluster2", clusterResources2.contains(cluster2Resource1));
        assertTrue("resource2 should match in cluster2", clusterResources2.contains(cluster2Resource2));


        Map operations = mRBACService.listOperations(targetRoleData.key(), false, new UserSessionKey[0]);
        assertEquals("should be one operation", 2, operations.size());
        assertTrue("operation should be present", operations.containsKey(operation));
        Set operationResources = (Set)operations.get(operation);
        assertTrue("resource1 should match in operation", operationResources.contains(operationResource1));
        assertTrue("resource2 resource should match in operation", operationResources.contains(operationResource2));

    }

    public void testDeleteFolderRemovesResourceFromRoles() throws Exception {

        DocumentService document = ServiceUtil.getDocumentService();

        RoleDO role1 = createRole();
        RoleDO role2 = createRole();

        String cluster = "docman_view";
        String cluster2 = "docman_edit";

        // create a document folder to delete.
        FolderPath appPath = DocManApplication.getApplicationFolder(mProjectPath);
        // Document folders are created under the "root" folder of the project's document manager
        // application folder.
        FolderPath rootPath = new FolderPath(appPath, "root");

        DocumentFolderDO docFolderToDelete =
            document.createDocumentFolder(rootPath,
                                      "topLevel1",
                                      "Top Level Folder Delete",
                                      "A top level folder",
                                      new UserSessionKey[0]
       );

        Resource resourceToDelete = new Resource("folder", docFolderToDelete.getPath().getFolderPathString());

        // create a document folder not to be deleted.
        DocumentFolderDO docFolderToStay =
            document.createDocumentFolder(rootPath,
                                      "topLevel2",
                                      "Top Level Folder Stay",
                                      "A top level folder",
                                      new UserSessionKey[0]
       );

        Resource resourceToStay = new Resource("folder", docFolderToStay.getPath().getFolderPathString());

        // Assign some clusters and resources to role1.
        mRBACService.addCluster(role1.key(), cluster, Resource.WILDCARD, new UserSessionKey[0]);
        // role1 holds docman_view on the wildcard and on the folder to delete. After the deletion,
        // only the wildcard may remain under any cluster.
        mRBACService.addCluster(role1.key(), cluster, resourceToDelete, new UserSessionKey[0]);

        // Assign some clusters and resources to role2.
        mRBACService.addCluster(role2.key(), cluster, resourceToDelete, new UserSessionKey[0]);
        mRBACService.addCluster(role2.key(), cluster2, resourceToDelete, new UserSessionKey[0]);
        // role2 has docman_view only on the folder to delete, and docman_edit on both folders.
        // After the deletion, every resource still listed must be resourceToStay.
        mRBACService.addCluster(role2.key(), cluster2, resourceToStay, new UserSessionKey[0]);

        // log in as admin.
        mAuthenticationService.setCurrentUser(mUserService.getAdminUserData());

        // delete a folder
        document.deleteDocumentFolder(docFolderToDelete.getPath(), new UserSessionKey[0]);

        // verify role1.
        Map clusterMap = mRBACService.listClusters(role1.key(), new UserSessionKey[0]);
        for (Iterator i = clusterMap.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry)i.next();
            Set resources = (Set)entry.getValue();
            for (Iterator j = resources.iterator(); j.hasNext();) {
                Resource resource = (Resource)j.next();
                assertEquals("remaining resource should be wildcard", Resource.WILDCARD, resource);
            }
        }

        // verify role2.
        clusterMap = mRBACService.listClusters(role2.key(), new UserSessionKey[0]);
        // The nested loops only check resources that are still listed. A cluster that was dropped,
        // or whose set became empty, passes without any assert.
        for (Iterator i = clusterMap.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry)i.next();
            Set resources = (Set)entry.getValue();
            for (Iterator j = resources.iterator(); j.hasNext();) {
                Resource resource = (Resource)j.next();
                assertEquals("remaining resource should be non-deleted folder", resourceToStay, resource);
            }
        }

    }



    public void testNonActiveUser() throws Exception {
        UserDO memberData = createTestUser("role");
        addProjectMember(mProjectId, memberData.getUsername());

        // The username is passed, so this check does not depend on who is logged in. Membership
        // stays the same across both checks; only the status changes.
        boolean hasPermission =
            mAccessControlService.hasPermission(memberData.getUsername(),
                                                mProjectPath,
                                                ProjectType.CATEGORY_VIEW.VIEW,
                                                mProjectPath,
                                                new UserSessionKey[0]);
        assertTrue("active user should have permission", hasPermission);

        // The disabled status reaches the server only through setUserData, which is called with
        // the test's own session key.
        memberData.setStatus(UserStatus.DISABLED);
        getUserService().setUserData(memberData, new UserSessionKey[]{mUserSessionKey});
        hasPermission =
            mAccessControlService.hasPermission(memberData.getUsername(),
                                                mProjectPath,
                                                ProjectType.CATEGORY_VIEW.VIEW,
                                                mProjectPath,
                                                new UserSessionKey[0]);
        assertFalse("disabled user should not have permission", hasPermission);

    }

    public void testFolderDeletion() throws Exception {
        UserDO siteAdmin = mUserService.getAdminUserData();
        // The whole test runs as the site admin, which is set before any folder or role is
        // created.
        mAuthenticationService.setCurrentUser(siteAdmin);
        DocumentService documentService = ServiceUtil.getDocumentService();

        FolderPath docFolderPath1 = DocManApplication.getApplicationFolder(mProjectPath);
        FolderPath rootFolderPath1 = new FolderPath(docFolderPath1, "root");

        DocumentFolderDO folder1 = documentService.createDocumentFolder(rootFolderPath1,
                                                                        "A1",
                                                                        "A1",
                                                                        "Folder A1 in project 1",
                                                                        new UserSessionKey[0]
       );
        RoleDO role1 = mRBACService.createRole("TestRole1",
                                                         mProjectPath,
                                                         "Test role in project 1",
                                                         new UserSessionKey[0]
       );

        mRBACService.setBlockRecurse(role1.getId().getGuid(), false, new UserSessionKey[0]);
        Resource resource1 = new Resource("folder", folder1.getPath().getFolderPathString());
        mRBACService.addCluster(role1.key(), "docman_edit", resource1, new UserSessionKey[0]);

        // The second project gets a folder with the same name, A1, under its own root, plus a role
        // with the same cluster. Deleting folder1 must change only role1, even though the folder
        // names match.
        ProjectDO projectData2 = createQuickTestProject("proj2", false);
        FolderPath docFolderPath2 = DocManApplication.getApplicationFolder(projectData2.getPath());
        FolderPath rootFolderPath2 = new FolderPath(docFolderPath2, "root");
        DocumentFolderDO folder2 = documentService.createDocumentFolder(rootFolderPath2,
                                                       "A1",
                                                       "A1",
                                                       "Folder A1 in project 2",
                                                       new UserSessionKey[0]
       );
        RoleDO role2 = mRBACService.createRole("TestRole2",
                                                         projectData2.getPath(),
                                                         "Test role in project 2",
                                                         new UserSessionKey[0]
       );

        mRBACService.setBlockRecurse(role2.getId().getGuid(), false, new UserSessionKey[0]);
        Resource resource2 = new Resource("folder", folder2.getPath().getFolderPathString());
        mRBACService.addCluster(role2.key(), "docman_edit", resource2, new UserSessionKey[0]);

        documentService.deleteDocumentFolder(folder1.getPath(), new UserSessionKey[0]);

        Map clusterMap1 = mRBACService.listClusters(role1.key(), new UserSessionKey[0]);
        // resource1 was the only resource of docman_edit in role1, so removing it is expected to
        // drop the whole cluster key from the map.
        assertFalse("document edit cluster removed", clusterMap1.containsKey("docman_edit"));

        Map clusterMap2 = mRBACService.listClusters(role2.key(), new UserSessionKey[0]);
        assertTrue("document edit cluster present", clusterMap2.containsKey("docman_edit"));
        Set resourceSet = (Set)clusterMap2.get("docman_edit");
        assertTrue("document edit map has folder resource", resourceSet.contains(resource2));

    }


    /**
     * Test for listing projects based on the project_admin and tracker_admin clusters. Two more test projects and
     * three test users are created, every user is made a member of all three projects, and roles with different
     * clusters are granted so that the users have different admin levels in the projects. The projects are then
     * listed by cluster for each user, and also for an empty project list.
     */
    @SuppressWarnings("unchecked")
    public void testListProjectsByCluster() throws Exception {
        // create 3 test users
        UserDO user1 = createTestUser("usr1");
        UserDO user2 = createTestUser("usr2");
        UserDO user3 = createTestUser("usr3");

        // create 2 more test projects
        ProjectDO projectData2 = createQuickTestProject("Role", false);
        ProjectDO projectData3 = createQuickTestProject("Role", false);
        ProjectPath project2 = projectData2.getPath();

        ProjectKey projectId2 = projectData2.key();
        ProjectKey projectId3 = projectData3.key();

        // make the test users members of the test projects
        addProjectMember(projectId2, user1.getUsername());
        addProjectMember(projectId2, user2.getUsername());
        addProjectMember(projectId2, user3.getUsername());

        addProjectMember(projectId3, user1.getUsername());
        addProjectMember(projectId3, user2.getUsername());
        addProjectMember(projectId3, user3.getUsername());

        addProjectMember(mProjectId, user1.getUsername());
        addProjectMember(mProjectId, user2.getUsername());
        addProjectMember(mProjectId, user3.getUsername());

        // create role (admin test role) for user1, user3 and project1 admin
        RoleDO roleProjectP1 = mRBACService.createRole("admin test role", mProjectPath, "desc", new UserSessionKey[0]);
        mRBACService.setBlockRecurse(roleProjectP1.getId().getGuid(), false, new UserSessionKey[0]);
        mRBACService.addCluster(roleProjectP1.key(),
                "project_admin",
                Resource.WILDCARD, new UserSessionKey[0]);
        mRBACService.addCluster(roleProjectP1.key(), "tracker_admin",
                Resource.WILDCARD, new UserSessionKey[0]);
        addUser(user1.getUsername(), roleProjectP1.key(),
                roleProjectP1.getCreatedInProject());
        addUser(user3.getUsername(), roleProjectP1.key(),
                roleProjectP1.getCreatedInProject());

        // create role (tracker admin test role) for user2 and user3 and project 2 admin
        RoleDO roleTrackerP2 = mRBACService.createRole("tracker admin test role", project2, "desc",
                new UserSessionKey[0]);
        mRBACService.setBlockRecurse(roleTrackerP2.getId().getGuid(), false, new UserSessionKey[0]);
        mRBACService.addCluster(roleTrackerP2.key(), "tracker_admin", Resource.WILDCARD, new UserSessionKey[0]);
        addUser(user2.getUsername(), roleTrackerP2.key(),
                roleTrackerP2.getCreatedInProject());
        addUser(user3.getUsername(), roleTrackerP2.key(),
                roleTrackerP2.getCreatedInProject());

        // create role (tracker and admin test role) for user1 and user2 and project2 admin
        RoleDO roleProjectTrackerP2 =
                mRBACService.createRole("tracker and admin test role",
                        project2, "desc", new UserSessionKey[0]);
        mRBACService.setBlockRecurse(roleProjectTrackerP2.getId().getGuid(),
                false, new UserSessionKey[0]);
        mRBACService.addCluster(roleProjectTrackerP2.key(),
                "tracker_admin", Resource.WILDCARD, new UserSessionKey[0]);
        mRBACService.addCluster(roleProjectTrackerP2.key(),
                "project_admin", Resource.WILDCARD, new UserSessionKey[0]);
        addUser(user1.getUsername(), roleProjectTrackerP2.key(),
                roleProjectTrackerP2.getCreatedInProject());
        addUser(user2.getUsername(), roleProjectTrackerP2.key(),
                roleProjectTrackerP2.getCreatedInProject());

        // create role (project admin) for user1 and project3 admin
        RoleDO roleProjectP3 = mRBACService.createRole("project admin", projectData3.getPath(), "desc",
                new UserSessionKey[0]);
        mRBACService.setBlockRecurse(roleProjectP3.getId().getGuid(), false, new UserSessionKey[0]);
        mRBACService.addCluster(roleProjectP3.key(), "project_admin", Resource.WILDCARD, new UserSessionKey[0]);
        addUser(user1.getUsername(), roleProjectP3.key(), roleProjectP3.getCreatedInProject());

        // 1st test for admin user
        List projectList = new ArrayList();
        projectList.add(projectId2);
        projectList.add(projectId3);
        projectList.add(mProjectId);
        // user1 holds project_admin in all three projects through three roles: roleProjectP1 in
        // mProjectId, roleProjectTrackerP2 in project2 and roleProjectP3 in project3. So 3 results
        // are expected.
        List result = mRBACService.listProjectsByCluster("project_admin", user1.getUsername(), projectList,
                new UserSessionKey[0]);
        assertNotNull(result);
        assertEquals(3, result.size());
        Iterator iterator = result.iterator();
        while (iterator.hasNext()) {
            ProjectKey projectKey = (ProjectKey)iterator.next();
            assertTrue("should contain project" +
                    projectKey.getGuid(),
                    projectList.contains(projectKey));
            // Each match is removed, so a project returned twice fails the contains check on its
            // second occurrence.
            projectList.remove(projectKey);
        }
        // test for empty list.
        result = mRBACService.listProjectsByCluster("project_admin", user1.getUsername(), new ArrayList(),
                new UserSessionKey[0]);
        // An empty project list as input yields an empty result, not null.
        assertTrue("should be an empy list", result.isEmpty());

        // 2nd test for tracker admin user
        projectList = new ArrayList();
        projectList.add(projectId2);
        projectList.add(projectId3);
        projectList.add(mProjectId);
        // user2's only project_admin grant is roleProjectTrackerP2 in project2. roleTrackerP2
        // gives tracker_admin only, so exactly 1 result is expected.
        result = mRBACService.listProjectsByCluster("project_admin", user2.getUsername(), projectList,
                new UserSessionKey[0]);
        assertNotNull(result);
        assertEquals(1, result.size());
        assertTrue("should contain project" + projectId2.getGuid(), result.contains(projectId2));

        // 3rd test for the tracker_admin cluster
        projectList = new ArrayList();
        projectList.add(projectId3);
        projectList.add(mProjectId);
        // user3 has tracker_admin in mProjectId (roleProjectP1) and project2 (roleTrackerP2). Only
        // mProjectId is in this list, which gives the expected count of 1.
        result = mRBACService.listProjectsByCluster("tracker_admin", user3.getUsername(), projectList,
                new UserSessionKey[0]);
        assertNotNull(result);
        assertEquals(1, result.size());
    }

    /**
     * Test that moving a document folder removes the folder resource from the clusters of the roles holding it.
     */
    public void testMoveFolderRemovesResourceFromRoles()
            throws Exception {
        // create the document service object
        DocumentService document = ServiceUtil.getDocumentService();

        // create roles - role1 and role2
        RoleDO role1 = createRole();
        RoleDO role2 = createRole();

        String cluster = "docman_view";
        String cluster2 = "docman_edit";

        FolderPath appPath = DocManApplication.getApplicationFolder(mProjectPath);
        FolderPath rootPath = new FolderPath(appPath, "root");

        // create top level folder to be moved
        DocumentFolderDO docFolderToMove = document.createDocumentFolder(rootPath, "topLevel1",
                "Top Level Folder Delete", "A top level folder", new UserSessionKey[0]);
        // The resource is built from the folder path before the move. This old path is what the
        // move must purge from role clusters.
        Resource resourceToDelete = new Resource("folder", docFolderToMove.getPath().getFolderPathString());

        // create top level folder to retain in RBAC
        DocumentFolderDO docFolderToStay = document.createDocumentFolder(rootPath, "topLevel2",
                "Top Level Folder Stay", "A top level folder", new UserSessionKey[0]);
        Resource resourceToStay = new Resource("folder", docFolderToStay.getPath().getFolderPathString());


        mRBACService.addCluster(role1.key(), cluster, Resource.WILDCARD, new UserSessionKey[0]);
        // role1 holds docman_view both on the wildcard and on the moved folder. After the move
        // only the wildcard may remain.
        mRBACService.addCluster(role1.key(), cluster, resourceToDelete, new UserSessionKey[0]);

        // role2 references the moved folder in two clusters and the kept folder in one. After the
        // move, resourceToStay must be the only resource left in any of role2's clusters.
        mRBACService.addCluster(role2.key(), cluster, resourceToDelete, new UserSessionKey[0]);
        mRBACService.addCluster(role2.key(), cluster2, resourceToDelete, new UserSessionKey[0]);
        mRBACService.addCluster(role2.key(), cluster2, resourceToStay, new UserSessionKey[0]);

        // The folder move runs as site admin.
        mAuthenticationService.setCurrentUser(mUserService.getAdminUserData());
        // Moving topLevel1 under topLevel2 changes its path. Clusters that named the old path must
        // drop it, while topLevel2's own entry stays.
        document.moveDocumentFolder(docFolderToMove.getPath(), docFolderToStay.getPath(), new UserSessionKey[0]);

        Map clusterMap = mRBACService.listClusters(role1.key(), new UserSessionKey[0]);
        Iterator i = clusterMap.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry entry = (Map.Entry)i.next();
            Set resources = (Set)entry.getValue();
            Iterator j = resources.iterator();
            while (j.hasNext()) {
                Resource resource = (Resource)j.next();
                assertEquals("remaining resource should be wildcard", Resource.WILDCARD, resource);
            }
        }
        clusterMap = mRBACService.listClusters(role2.key(), new UserSessionKey[0]);
        Iterator i1 = clusterMap.entrySet().iterator();
        while (i1.hasNext()) {
            Map.Entry entry = (Map.Entry)i1.next();
            Set resources = (Set)entry.getValue();
            Iterator j = resources.iterator();
            while (j.hasNext()) {
                Resource resource = (Resource)j.next();
                assertEquals("remaining resource should be non-moved folder", resourceToStay, resource);
            }
        }

    }


    public void testListRolesInheritedFromProject() throws Exception {
        Operation operation = ArtifactType.CATEGORY_VIEW.VIEW;
        ProjectDO parentProject = createQuickTestProject("rvwp", false);
        ProjectDO childProject = createQuickTestProject("rvwc", false);

        UserDO siteAdmin = mUserService.getAdminUserData();
        // The current user is saved so it can be restored after the temporary switch to site
        // admin.
        UserDO currentUser = mAuthenticationService.getCurrentUserData(false, new UserSessionKey[0]);
        // Adding a project parent is done as site admin. The previous user is restored right
        // after, so role creation below runs as that user.
        mAuthenticationService.setCurrentUser(siteAdmin);

        // this is needed to retrieve the roles inherited from parent projects
        mCoreService.addProjectParent(childProject.getId().getGuid(), parentProject.getId().getGuid(),
                new UserSessionKey[0]);
        mAuthenticationService.setCurrentUser(currentUser);

        UserDO user1 = createTestUser("role");
        addProjectMember(parentProject.key(), user1.getUsername());

        // create and delete a role holding the view operation
        RoleDO accessRole1 = mRBACService.createRole(generateRandomString(8), parentProject.getPath(),
                "role that can access", new UserSessionKey[0]);
        mRBACService.addOperation(accessRole1.key(), operation, Resource.WILDCARD, new UserSessionKey[0]);
        addUser(user1.getUsername(), accessRole1.key(), parentProject.getPath());

        // create and delete a role with non-seeable operation
        RoleDO accessRole2 = mRBACService.createRole(generateRandomString(8), parentProject.getPath(),
                "role that can access", new UserSessionKey[0]);
        mRBACService.addOperation(accessRole2.key(), ArtifactType.CATEGORY_EDIT.EDIT,
                Resource.WILDCARD, new UserSessionKey[0]);
        // accessRole2 holds only EDIT, has no user, and is blocked from recursion. It is not in
        // the expected set below, so returning it fails the test.
        mRBACService.setBlockRecurse(accessRole2.key().getGuid(), true, new UserSessionKey[0]);

        // create and delete a site-wide role
        RoleDO accessRole3 = mRBACService.createSiteWideRole(generateRandomString(8), "role that can access",
                new UserSessionKey[0]);
        mRBACService.addOperation(accessRole3.key(), operation, Resource.WILDCARD, new UserSessionKey[0]);
        // The site-wide role is granted at the root project path rather than in the parent
        // project.
        mRBACService.addUser(user1.getUsername(), accessRole3.key(), ProjectPath.ROOT_PROJECT_PATH,
                new UserSessionKey[0]);

        // create and delete a global role
        RoleDO accessRole4 = mRBACService.createGlobalRole(generateRandomString(8), "role that can access",
                new UserSessionKey[0]);
        mRBACService.addOperation(accessRole4.key(), operation, Resource.WILDCARD, new UserSessionKey[0]);
        // The global role is granted in the parent project's context, like the project role
        // accessRole1.
        addUser(user1.getUsername(), accessRole4.key(), parentProject.getPath());

        List projectPaths = new ArrayList();
        // Queries inherited roles for user1 by the parent project's path string.
        projectPaths.add(parentProject.getPath().getPathString());
        RoleList inheritedRoleList = mRBACService
                .listRolesInheritedFromProject(projectPaths, user1.getId().getGuid(), new UserSessionKey[0]);
        ArrayList rolesToBeChecked = new ArrayList();
        rolesToBeChecked.add(accessRole1.key().getGuid());
        rolesToBeChecked.add(accessRole3.key().getGuid());
        rolesToBeChecked.add(accessRole4.key().getGuid());

        // Every returned role must be one of accessRole1, accessRole3 or accessRole4.
        for (Iterator iterator = inheritedRoleList.iterator(); iterator.hasNext();) {
            RoleRow roleRow = (RoleRow) iterator.next();
            assertTrue(rolesToBeChecked.contains(roleRow.getId().getGuid()));

        }
        // All four roles are deleted, including accessRole2, so they do not remain for other
        // tests.
        mRBACService.deleteRole(accessRole1.key(), new UserSessionKey[0]);
        mRBACService.deleteRole(accessRole2.key(), new UserSessionKey[0]);
        mRBACService.deleteRole(accessRole3.key(), new UserSessionKey[0]);
        mRBACService.deleteRole(accessRole4.key(), new UserSessionKey[0]);
    }

    public void testListRequestableRolesByProject() throws Exception {
        UserDO currentUser = mAuthenticationService.getCurrentUserData(false, new UserSessionKey[0]);
        UserDO siteAdmin = mUserService.getAdminUserData();
        // Role and project setup here runs as site admin. The captured user is restored at the end
        // of the test.
        mAuthenticationService.setCurrentUser(siteAdmin);

        RoleDO[] requestableRoles = new RoleDO[3];
        RoleDO[] nonRequestableRoles = new RoleDO[4];

        ProjectDO parentProject = createQuickTestProject("rqst", false);
        ProjectDO childProject = createQuickTestProject("rqst", false);
        mCoreService.addProjectParent(childProject.getId().getGuid(), parentProject.getId().getGuid(),
                new UserSessionKey[0]);
        // The baseline is taken after the parent link is set, because the child can already see
        // requestable roles created elsewhere. The assertion below compares against this count
        // rather than an absolute number.
        int initialCount = mRBACService.listRequestableRolesByProject(childProject.getPath(), new UserSessionKey[0])
                .getRowCount();

        requestableRoles[0] = mRBACService.createRole(getRandomSfName("role"), parentProject.getPath(),
                                       "requestable role ", true, new UserSessionKey[0]);
        nonRequestableRoles[0] = mRBACService.createRole(getRandomSfName("role"), parentProject.getPath(),
                                       "non-requestable role", false, new UserSessionKey[0]);

        requestableRoles[1] = mRBACService.createRole(getRandomSfName("role"), childProject.getPath(),
                                       "requestable role ", true, new UserSessionKey[0]);
        nonRequestableRoles[1] = mRBACService.createRole(getRandomSfName("role"), childProject.getPath(),
                                       "non-requestable role", false, new UserSessionKey[0]);

        requestableRoles[2] = mRBACService.createGlobalRole(getRandomSfName("glob"), "requestable role", true,
                new UserSessionKey[0]);
        nonRequestableRoles[2] = mRBACService.createGlobalRole(getRandomSfName("glob"), "non-requestable role", false,
                new UserSessionKey[0]);

        // A site-wide role is created without a requestable flag and is expected not to be
        // counted.
        nonRequestableRoles[3] = mRBACService.createSiteWideRole(getRandomSfName("site"), "description",
                new UserSessionKey[0]);

        RoleList requestableRolesList = mRBACService.listRequestableRolesByProject(childProject.getPath(),
                new UserSessionKey[0]);
        // Three new roles are expected: the requestable role in the parent (seen through the
        // parent link), the one in the child, and the global one. Non-requestable and site-wide
        // roles add nothing.
        assertEquals("Requestable roles count", initialCount + 3, requestableRolesList.getRowCount());

        for (int i = 0; i < 3; i++) {
            assertTrue("Role " + requestableRoles[i].getId() + "not found in the requestable roles list",
                    checkRoleInList(requestableRolesList, requestableRoles[i]));
            mRBACService.deleteRole(requestableRoles[i].key(), new UserSessionKey[0]);
        }

        for (int i = 0; i < 4; i++) {
            assertFalse("Role " + nonRequestableRoles[i].getId() + "found in the requestable roles list",
                    checkRoleInList(requestableRolesList, nonRequestableRoles[i]));
            mRBACService.deleteRole(nonRequestableRoles[i].key(), new UserSessionKey[0]);
        }

         mAuthenticationService.setCurrentUser(currentUser);
    }

    public void testRequestingProjectRole() throws Exception {
        UserDO currentUser = mAuthenticationService.getCurrentUserData(false, new UserSessionKey[0]);
        ProjectDO projectDO = createQuickTestProject("role", false);
        UserDO testUser = createTestUser("role");
        UserDO projectAdmin = createTestUser("admn");

        RoleDO roleDO = mRBACService.createRole(getRandomSfName("role"), projectDO.getPath(),
                "non requestable role", false, new UserSessionKey[0]);
        // project_admin on this role makes projectAdmin an admin of projectDO. The role is created
        // non-requestable for the first check.
        mRBACService.addCluster(roleDO.key(), "project_admin", Resource.WILDCARD, new UserSessionKey[0]);
        mRBACService.addUser(projectAdmin.getUsername(), roleDO.key(), projectDO.getPath(), new UserSessionKey[0]);

        // try requesting a non-requestable role
        mAuthenticationService.setCurrentUser(testUser);
        try {
            mRBACService.requestRole(roleDO.key(), projectDO.getPath(), new UserSessionKey[0]);
            fail("Should not allow requesting a role whose requestable property is false");
        } catch (RoleNotRequestableException e) {
        }

        // try requesting a role in a different project context
        try {
            // roleDO is reassigned to a requestable role here, and all later steps use it.
            // projectAdmin keeps the first, project_admin role, so it still counts as a project
            // admin below.
            roleDO = mRBACService.createRole(getRandomSfName("role"), projectDO.getPath(),
                    "requestable role", true, new UserSessionKey[0]);
            // The role belongs to projectDO but is requested in mProjectPath. A mismatched project
            // context raises RoleNotRequestableException even though the role is requestable.
            mRBACService.requestRole(roleDO.key(), mProjectPath, new UserSessionKey[0]);
            fail("Should not allow requesting a role in a different project context");
        } catch (RoleNotRequestableException e) {
        }

        // try requesting a role by an unauthorized user
        try {
            // testUser is still not a member of projectDO, so a requestable role in the right
            // context is refused with CannotRequestRoleException.
            mRBACService.requestRole(roleDO.key(), projectDO.getPath(), new UserSessionKey[0]);
            fail("Should not allow requesting a role by a non-project-member");
        } catch (CannotRequestRoleException e) {
        }

        // try requesting a role by a project-admin
        mAuthenticationService.setCurrentUser(projectAdmin);
        try {
            // projectAdmin holds project_admin in projectDO through the first role, and such a
            // user may not request roles there.
            mRBACService.requestRole(roleDO.key(), projectDO.getPath(), new UserSessionKey[0]);
            fail("Should not allow requesting a role by a project-admin");
        } catch (CannotRequestRoleException e) {
        }

        // try requesting a role that is already granted
        mRBACService.addUser(testUser.getUsername(), roleDO.key(), projectDO.getPath(), new UserSessionKey[0]);
        mAuthenticationService.setCurrentUser(testUser);
        try {
            mRBACService.requestRole(roleDO.key(), projectDO.getPath(), new UserSessionKey[0]);
            fail("Should not allow requesting a role that is already granted");
        } catch (ObjectAlreadyExistsException e) {
        }
        // Revokes the grant so the auto-grant steps start from a user without the role.
        mRBACService.removeUser(testUser.getUsername(), roleDO.key(), projectDO.getPath(), new UserSessionKey[0]);

        // request an auto-granted role and check for request grant. No grant request should be generated in this case
        mRBACService.makeRoleAutoGranted(roleDO.key().getGuid(), projectDO.key(), true, new UserSessionKey[0]);
        // With auto-grant on, the request grants the role at once instead of recording a request.
        // The checks below expect exactly one role held and no pending request.
        mRBACService.requestRole(roleDO.key(), projectDO.getPath(), new UserSessionKey[0]);

        RoleList userRoleList = mRBACService.listRolesByUser(testUser.getUsername(), projectDO.getPath(), true,
                new UserSessionKey[0]);
        // Exactly one role is expected for testUser in projectDO: the auto-granted one.
        assertTrue("should contain one role", userRoleList.size() == 1);
        RoleRow userRole = (RoleRow) userRoleList.get(0);
        assertEquals("Role Id should match", roleDO.key(), userRole.getId());
        try {
            // Granting again fails because the auto-granted membership already exists.
            mRBACService.addUser(testUser.getUsername(), roleDO.key(), projectDO.getPath(), new UserSessionKey[0]);
            fail("Should not allow granting role, as the role is already auto-granted");
        } catch (ObjectAlreadyExistsException e) {
        }

        List roleRequestsByUser = mRBACService.listRequestedRolesByUserAndProject(testUser.key().getGuid(),
                projectDO.key().getGuid(), new UserSessionKey[0]);
        assertTrue("should be an empty list", roleRequestsByUser.isEmpty());
        // Revokes the auto-granted role so the next request starts from an ungranted user.
        mRBACService.removeUser(testUser.getUsername(), roleDO.key(), projectDO.getPath(), new UserSessionKey[0]);

        // request a non-auto-granted role and check for grant request. A grant request should be generated in this case
        mRBACService.makeRoleAutoGranted(roleDO.key().getGuid(), projectDO.key(), false, new UserSessionKey[0]);
        // With auto-grant off, the request only records a pending request. The user list checked
        // below must stay empty.
        mRBACService.requestRole(roleDO.key(), projectDO.getPath(), new UserSessionKey[0]);

        roleRequestsByUser = mRBACService.listRequestedRolesByUserAndProject(testUser.key().getGuid(),
                projectDO.key().getGuid(), new UserSessionKey[0]);
        assertTrue("should contain the role request", roleRequestsByUser.contains(roleDO.key().getGuid()));

        userRoleList = mRBACService.listRolesByUser(testUser.getUsername(), projectDO.getPath(), true,
                new UserSessionKey[0]);
        assertTrue("should be an empty list", userRoleList.isEmpty());

        // request a non-autogranted role that is already requested
        try {
            // A second request while one is pending raises DuplicateRoleRequestException, which is
            // separate from ObjectAlreadyExistsException for an existing grant.
            mRBACService.requestRole(roleDO.key(), projectDO.getPath(), new UserSessionKey[0]);
            fail("Should not allow requesting a role that is already requested");
        } catch (DuplicateRoleRequestException e) {
        }

        // grant the requested role, which was not auto-granted
        try {
            // A pending request does not block a direct grant; only an existing membership would.
            mRBACService.addUser(testUser.getUsername(), roleDO.key(), projectDO.getPath(), new UserSessionKey[0]);
        } catch (ObjectAlreadyExistsException e) {
            fail("Should allow granting role, as the role is not auto-granted");
        }

        // The project is deleted as site admin. The user captured at the start is restored
        // afterwards so later tests run as the same user.
        mAuthenticationService.setCurrentUser(mUserService.getAdminUserData());
        mCoreService.deleteProject(projectDO.key(), new UserSessionKey[0]);
        mAuthenticationService.setCurrentUser(currentUser);
    }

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

    /**
     * Check create view access for inherited root folders in docman.
     *
     * @throws Exception any error
     */
    public void testInheritedRoleWithDocmanApp() throws Exception {
        mAuthenticationService.setCurrentUser(mSiteAdmin);

        // Any site-wide role left over would add its users to the results below and break the
        // exact size checks.
        removeSitewideRoles();
        ProjectDO parentProject = createQuickTestProject("parent", false);
        ProjectKey parentProjectId = parentProject.key();

        // find the parent root folder
        FolderPath parentAppPath = DocManApplication.getApplicationFolder(parentProject.getPath());
        FolderPath parentDocRoot = new FolderPath(parentAppPath, "root");
        // The same empty tag set is passed to every document created in this test.
        Set<String> tagIds = new HashSet<String>();
        // create some children in the parent project.
        DocumentFolderDO folder1Data = mDocumentService.createDocumentFolder(parentDocRoot, getRandomSfName("rbac"),
            "title", "desc", new UserSessionKey[] {});
        DocumentDO document1 = mDocumentService.createDocument(folder1Data.getPath(), "title", "description", "comment",
            Locale.ENGLISH, "mimeType", "filename.txt", GuidKey.newKey(), 0L, null, "Draft", false, tagIds,
            new UserSessionKey[] {});
        DocumentFolderDO folder2Data = mDocumentService.createDocumentFolder(parentDocRoot, getRandomSfName("rbac"),
            "title", "desc", new UserSessionKey[] {});
        mDocumentService.createDocument(folder2Data.getPath(), "title", "description", "comment", Locale.ENGLISH,
            "mimeType", "filename.txt", GuidKey.newKey(), 0L, null, "Draft", false, tagIds,
            new UserSessionKey[] {});

        // now create the project
        ProjectDO childProject = createQuickTestProject("child", false);
        // The child project comes first and the parent second.
        mCoreService
            .addProjectParent(childProject.key().getGuid(), parentProjectId.getGuid(), new UserSessionKey[] {});
        FolderPath childAppPath = DocManApplication.getApplicationFolder(childProject.getPath());
        FolderPath childDocRoot = new FolderPath(childAppPath, "root");
        // create some children in the child project.
        DocumentFolderDO folder3Data = mDocumentService.createDocumentFolder(childDocRoot, getRandomSfName("rbac"),
            "title", "desc", new UserSessionKey[] {});
        DocumentDO document3 = mDocumentService.createDocument(folder3Data.getPath(), "title", "description",
            "comment", Locale.ENGLISH, "mimeType", "filename.txt", GuidKey.newKey(), 0L, null, "Draft", false, tagIds,
            new UserSessionKey[] {});

        // make this cluster available to all users in project by giving to default user class
        // Do it before adding any roles to reflect site upgrade scenario.
        mRBACService.giveClusterToDefaultUserClass(parentProjectId, "docman_view", Resource.WILDCARD,
            RBACConstants.DEFAULT_USER_CLASS_MEMBER, new UserSessionKey[] {});

        // add users to parent project
        String user1 = createTestUser("r1").getUsername();
        String user2 = createTestUser("r2").getUsername();
        String user3 = createTestUser("r3").getUsername();
        String user4 = createTestUser("r4").getUsername();
        String user5 = createTestUser("r5").getUsername();
        String user6 = createTestUser("r6").getUsername();
        String user7 = createTestUser("r7").getUsername();
        // user8 is a super user who is a member only of the child project, and appears only when
        // the first boolean flag is true.
        String user8 = createTestSuperUser("r8").getUsername();

        addProjectMember(parentProjectId, user1);
        addProjectMember(parentProjectId, user2);
        addProjectMember(parentProjectId, user3);
        // user6 is a parent member with no role, and appears only in the calls the comments mark
        // as including sub-project users.
        addProjectMember(parentProjectId, user6);
        addProjectMember(childProject.key(), user8);
        // add roles to the parent project which will apply to the root
        RoleDO role1 = mRBACService.createRole("role 1", parentProject.getPath(), "role 1", new UserSessionKey[] {});
        // Roles 1, 2 and the site-wide role have setBlockRecurse set to false; role 3 is left as
        // created, and before gating the document3 checks leave out user3 while user1 still
        // appears.
        mRBACService.setBlockRecurse(role1.getId().getGuid(), false, new UserSessionKey[] {});
        mRBACService.addCluster(role1.key(), "docman_view", Resource.WILDCARD, new UserSessionKey[] {});
        RoleDO role2 = mRBACService.createRole("role 2", parentProject.getPath(), "role 2", new UserSessionKey[] {});
        mRBACService.setBlockRecurse(role2.getId().getGuid(), false, new UserSessionKey[] {});
        // Role 2 is scoped to folder1 only, so user2 and user5 (through group 2) can see document1
        // but never document3.
        mRBACService.addCluster(role2.key(), "docman_view", new Resource("folder", folder1Data.getPath()
            .getFolderPathString()), new UserSessionKey[] {});
        RoleDO role3 = mRBACService.createRole("role 3", parentProject.getPath(), "role 3", new UserSessionKey[] {});
        mRBACService.addCluster(role3.key(), "docman_view", Resource.WILDCARD, new UserSessionKey[] {});
        // site wide role
        RoleDO roleSW = mRBACService.createSiteWideRole(getRandomSfName("site"), "Role to test document access.",
            new UserSessionKey[] {});
        mRBACService.setBlockRecurse(roleSW.getId().getGuid(), false, new UserSessionKey[] {});
        mRBACService.addCluster(roleSW.key(), "docman_view", Resource.WILDCARD, new UserSessionKey[] {});

        // add users to roles, 1-1
        // role 1  u1
        // role 2  u2
        // role 3  u3
        addUser(user1, role1.key(), role1.getCreatedInProject());
        addUser(user2, role2.key(), role2.getCreatedInProject());
        addUser(user3, role3.key(), role3.getCreatedInProject());

        GroupDO userGroup1 = createTestGroup("role");
        GroupDO userGroup2 = createTestGroup("role");
        // add group membership
        addGroupMember(userGroup1.key(), user4);
        addGroupMember(userGroup2.key(), user5);

        // add role to group
        addGroup(userGroup1.key(), role1.key(), parentProject.getPath());
        addGroup(userGroup2.key(), role2.key(), parentProject.getPath());
        //add user to site-wide role
        mRBACService.addUser(user7, roleSW.key(), ProjectPath.ROOT_PROJECT_PATH, new UserSessionKey[] {});
        UserList resultList;
        String[] expected;
        String[] notExpected;

        resultList = mAccessControlService.listUsersWithPermissionOnObject(document1.getId(),
            DocumentType.CATEGORY_VIEW.VIEW, null, false, false, false, false, true, false);

        expected = new String[] {user1, user2, user3, user4, user5};
        verifyPermission(expected, null, resultList, DocumentType.CATEGORY_VIEW.VIEW, document1.getId(), false);
        // include sub-project users
        resultList = mAccessControlService.listUsersWithPermissionOnObject(document1.getId(),
            DocumentType.CATEGORY_VIEW.VIEW, null, false, false, false, false, true, true);
        expected = new String[] {user1, user2, user3, user4, user5, user6};
        verifyPermission(expected, null, resultList, DocumentType.CATEGORY_VIEW.VIEW, document1.getId(), false);
        // include site-wide role users
        resultList = mAccessControlService.listUsersWithPermissionOnObject(document1.getId(),
            DocumentType.CATEGORY_VIEW.VIEW, null, false, false, true, false, true, false);
        expected = new String[] {user1, user2, user3, user4, user5, user7};
        verifyPermission(expected, null, resultList, DocumentType.CATEGORY_VIEW.VIEW, document1.getId(), false);
        // include sub-project and site-wide role users
        resultList = mAccessControlService.listUsersWithPermissionOnObject(document1.getId(),
            DocumentType.CATEGORY_VIEW.VIEW, null, false, false, true, false, true, true);
        expected = new String[] {user1, user2, user3, user4, user5, user6, user7};
        notExpected = new String[] {};
        // notExpected is empty, so the negative check runs but tests nobody.
        verifyPermission(expected, notExpected, resultList, DocumentType.CATEGORY_VIEW.VIEW, document1.getId(), true);
        // With the fifth flag false, the group-only users user4 and user5 drop out, leaving the
        // three users with direct role membership.
        resultList = mAccessControlService.listUsersWithPermissionOnObject(document1.getId(),
            DocumentType.CATEGORY_VIEW.VIEW, null, false, false, false, false, false, false);
        expected = new String[] {user1, user2, user3};
        verifyPermission(expected, null, resultList, DocumentType.CATEGORY_VIEW.VIEW, document1.getId(), false);

        // child folder permissions
        resultList = mAccessControlService.listUsersWithPermissionOnObject(document3.getId(),
            DocumentType.CATEGORY_VIEW.VIEW, null, false, false, true, false, false, true);
        // document3 is in the child project; of the parent roles only role1's direct user and the
        // site-wide user reach it with these flags.
        expected = new String[] {user1, user7};
        verifyPermission(expected, null, resultList, DocumentType.CATEGORY_VIEW.VIEW, document3.getId(), false);
        // now test with using the non inheritable role
        resultList = mAccessControlService.listUsersWithPermissionOnObject(document3.getId(),
            DocumentType.CATEGORY_VIEW.VIEW, null, false, false, false, false, false, true);
        expected = new String[] {};
        verifyPermission(expected, null, resultList, DocumentType.CATEGORY_VIEW.VIEW, document3.getId(), false);

        // test parent and site roles
        resultList = mAccessControlService.listUsersWithPermissionOnObject(document3.getId(),
            DocumentType.CATEGORY_VIEW.VIEW, null, false, false, true, false, true, true);
        // With the fifth flag true, user4 now appears through group 1, which is mapped to role1.
        expected = new String[] {user1, user4, user7};
        notExpected = new String[] {user2, user3, user5, user6};
        verifyPermission(expected, notExpected, resultList, DocumentType.CATEGORY_VIEW.VIEW, document3.getId(), true);

        // see if we also get super user
        resultList = mAccessControlService.listUsersWithPermissionOnObject(document3.getId(),
            DocumentType.CATEGORY_VIEW.VIEW, null, true, false, true, false, true, true);
        expected = new String[] {user1, user4, user7, user8};
        notExpected = new String[] {user2, user3, user5, user6};
        // checkUnexpected is false here, so notExpected is assigned but not checked.
        verifyPermission(expected, null, resultList, DocumentType.CATEGORY_VIEW.VIEW, document3.getId(), false);

        // if we recurse up
        resultList = mAccessControlService.listUsersWithPermissionOnObject(document3.getId(),
            DocumentType.CATEGORY_VIEW.VIEW, null, true, true, true, false, true, true);
        expected = new String[] {user1, user4, user7, user8};
        notExpected = new String[] {user2, user3, user5, user6};
        // Setting the second flag adds no users compared with the previous call.
        verifyPermission(expected, null, resultList, DocumentType.CATEGORY_VIEW.VIEW, document3.getId(), false);

        // test making child as gated community
        mAccessControlService.makeProjectGatedCommunity(childProject.key(), new UserSessionKey[] {});
        resultList = mAccessControlService.listUsersWithPermissionOnObject(document3.getId(),
            DocumentType.CATEGORY_VIEW.VIEW, null, false, false, false, false, false, true);
        // With all the include flags except the last one false, no user reaches the gated child's
        // document.
        expected = new String[] {};

        verifyPermission(expected, null, resultList, DocumentType.CATEGORY_VIEW.VIEW, document3.getId(), false);

        resultList = mAccessControlService.listUsersWithPermissionOnObject(document3.getId(),
            DocumentType.CATEGORY_VIEW.VIEW, null, false, false, true, false, true, true);
        expected = new String[] {user1, user3, user4, user7};
        notExpected = new String[] {user2, user5, user6};
        verifyPermission(expected, notExpected, resultList, DocumentType.CATEGORY_VIEW.VIEW, document3.getId(), true);

        // remove all the roles
        removeSitewideRoles();
    }

    /**
     * Check view access for child folder in task mgr.
     *
     * @throws Exception any error
     */
    public void testChildFolderAccessWithTaskMgr() throws Exception {
        mAuthenticationService.setCurrentUser(mSiteAdmin);

        // Site wide role will have part of the results.
        removeSitewideRoles();
        TaskService taskService = ServiceUtil.getTaskService();
        // create the projects
        ProjectDO parentProject = createQuickTestProject("parent", false);
        ProjectDO project = createQuickTestProject("child", false);
        mCoreService.addProjectParent(project.key().getGuid(), parentProject.key().getGuid(), new UserSessionKey[] {});

        // create task groups in parent
        FolderPath appFolder = TaskMgrApplication.getApplicationFolder(project.getPath());

        // This task group is created under the parent project's task manager folder, not the
        // child's.
        TaskGroupDO taskGroupParent = taskService.createTaskGroup(TaskMgrApplication
            .getApplicationFolder(parentProject.getPath()), "taskGroupParent", "parent taskGroup", "This is task group in parent",
            new UserSessionKey[] {});
        FolderPath folderParent = taskGroupParent.getPath();

        TaskGroupDO taskGroup1 = taskService.createTaskGroup(appFolder, "taskGroup1", "taskGroup1", "task group 1",
            new UserSessionKey[] {});
        TaskGroupDO taskGroup11 = taskService.createTaskGroup(taskGroup1.getPath(), "taskGroup11", "taskGroup11",
            "task group 11", new UserSessionKey[] {});
        TaskGroupDO taskGroup2 = taskService.createTaskGroup(appFolder, "taskGroup2", "taskGroup2", "task group 2",
            new UserSessionKey[] {});
        TaskGroupDO taskGroup21 = taskService.createTaskGroup(taskGroup2.getPath(), "taskGroup21", "taskGroup21",
            "task group 21", new UserSessionKey[] {});
        TaskGroupDO taskGroup3 = taskService.createTaskGroup(appFolder, "taskGroup3", "taskGroup3", "task group 3",
            new UserSessionKey[] {});
        taskService.createTaskGroup(taskGroup3.getPath(), "taskGroup31", "taskGroup31", "task group 31",
            new UserSessionKey[] {});

        // make this cluster available to all users in project by giving to default user class
        // Do it before adding any roles to reflect site upgrade scenario.
        mRBACService.giveClusterToDefaultUserClass(project.key(), "taskmgr_view", new Resource("taskGroup",
            taskGroup3.getPath().getFolderPathString()), RBACConstants.DEFAULT_USER_CLASS_MEMBER, new UserSessionKey[] {});

        // add users to the project
        String[] users = new String[6];
        for (int i = 0; i < 6; i++) {
            // Names are built from "r" plus the index, giving the prefixes r0 to r5.
            users[i] = createTestUser("r" + i).getUsername();
            addProjectMember(project.key(), users[i]);
        }
        //add roles to the project
        RoleDO role_any = mRBACService.createRole("role any", project.getPath(), "role any task group",
            new UserSessionKey[] {});
        mRBACService.addCluster(role_any.key(), "taskmgr_edit", Resource.WILDCARD, new UserSessionKey[] {});
        RoleDO role1 = mRBACService.createRole("task group 1", project.getPath(), "role task group 1",
            new UserSessionKey[] {});
        // Role 1 is scoped to task group 1; the check on task group 11 expects users[1], so a
        // grant on a task group also covers its sub-groups.
        mRBACService.addCluster(role1.key(), "taskmgr_edit", new Resource("taskGroup", taskGroup1.getPath()
            .getFolderPathString()), new UserSessionKey[] {});
        RoleDO role2 = mRBACService.createRole("task group 2", project.getPath(), "role task group 2",
            new UserSessionKey[] {});
        mRBACService.addCluster(role2.key(), "taskmgr_edit", new Resource("taskGroup", taskGroup2.getPath()
            .getFolderPathString()), new UserSessionKey[] {});
        RoleDO role_parent = mRBACService.createRole("role parent", parentProject.getPath(), "role parent task group",
            new UserSessionKey[] {});
        mRBACService.setBlockRecurse(role_parent.getId().getGuid(), false, new UserSessionKey[] {});
        // The parent role is scoped to a task group in the parent project, so it does not cover
        // any task group in the child.
        mRBACService.addCluster(role_parent.key(), "taskmgr_edit", new Resource("taskGroup", folderParent
            .getFolderPathString()), new UserSessionKey[] {});

        // users[0] to have access to all task groups
        addUser(users[0], role_any.key(), project.getPath());
        // users[1] to have access to task group 1 and its children
        addUser(users[1], role1.key(), project.getPath());
        GroupDO userGroup1 = createTestGroup("role");
        GroupDO userGroup2 = createTestGroup("role");
        // populate groups
        addGroupMember(userGroup1.key(), users[2]);
        addGroupMember(userGroup2.key(), users[3]);
        // map groups to roles
        addGroup(userGroup1.key(), role_any.key(), project.getPath());
        // users[3] gets role 2 only through group 2, so it is expected on task group 21 but not on
        // task group 11.
        addGroup(userGroup2.key(), role2.key(), project.getPath());
        // users[4] to the parent role
        addUser(users[4], role_parent.key(), project.getPath());

        UserList resultList;
        String[] expected;
        String[] unexpected;

        // testing for task group 11(sub-task group of task group 1)
        // check that we get users[0,1,2] and ignore 3,4,5
        resultList = mAccessControlService.listUsersWithGeneralPermissionNoDefaultAccess(TaskType.CATEGORY_EDIT.EDIT,
            taskGroup11.getPath(), new UserSessionKey[] {});
        // Worked example for task group 11: users[0] via the wildcard role, users[1] via role 1,
        // users[2] via group 1; users[3] has only task group 2, users[4] only the parent group,
        // users[5] no role.
        expected = new String[] {users[0], users[1], users[2]};
        unexpected = new String[] {users[3], users[4], users[5]};
        verifyPermission(expected, unexpected, resultList, TaskType.CATEGORY_EDIT.EDIT, taskGroup11.key(), true);
        // testing for task group 21(sub-task group of task group 2)
        // check that we get users[0,2,3] and ignore 1,4,5
        resultList = mAccessControlService.listUsersWithGeneralPermissionNoDefaultAccess(TaskType.CATEGORY_EDIT.EDIT,
            taskGroup21.getPath(), new UserSessionKey[] {});
        // For task group 21 the roles swap: users[3] enters via role 2 and users[1] drops out
        // because role 1 covers only task group 1.
        expected = new String[] {users[0], users[2], users[3]};
        unexpected = new String[] {users[1], users[4], users[5]};
        verifyPermission(expected, unexpected, resultList, TaskType.CATEGORY_EDIT.EDIT, taskGroup21.key(), true);
        // remove all the roles
        removeSitewideRoles();
    }

    /**
     * Remove site-wide roles.
     *
     * @throws Exception error
     */
    private void removeSitewideRoles() throws Exception {
        // Lists the roles created at the root project path, which is where site-wide roles live,
        // and deletes each one so earlier data cannot add users to the expected lists; the tests
        // call this both before and after their checks.
        RoleList siteRoleList = mRBACService.listRolesByProject(ProjectPath.ROOT_PROJECT_PATH, false,
            new UserSessionKey[] {});
        for (Object siteRole : siteRoleList) {
            // The list elements are cast to RoleRow, so the list must hold only role rows.
            RoleRow siteRoleRow = (RoleRow) siteRole;
            mRBACService.deleteRole(siteRoleRow.getId(), new UserSessionKey[] {});
        }
    }

    /**
     * Helper method to verify the permission and also make sure the user has the access also.
     *
     * @param expectedUsers   expected user names
     * @param notExpected     not expected user names
     * @param resultList      results
     * @param operation       permission
     * @param objectKey       guid key
     * @param checkUnexpected check for other users
     * @throws Exception any error
     */
    private void verifyPermission(final String[] expectedUsers, final String[] notExpected, final UserList resultList,
            final Operation operation, final ObjectKey objectKey, final boolean checkUnexpected) throws Exception {
        // Results are compared by position, so each expected array must list users in the same
        // order the service returns them; the size check runs first so an extra or missing user
        // fails before any index lookup.
        assertEquals("Result list didn't have expected number of users ", expectedUsers.length, resultList.size());
        for (int i = 0; i < expectedUsers.length; i++) {
            assertEquals("UserName should match", expectedUsers[i], ((UserRow) resultList.get(i)).getUsername());
            // Besides appearing in the list, each expected user must also pass a direct permission
            // check on the same object, so the listing and the single-user check are tested
            // against each other.
            boolean access = mAccessControlService.hasPermission(expectedUsers[i], operation, objectKey,
                new UserSessionKey[] {});
            assertTrue(expectedUsers[i] + " should be able to access: " + objectKey.getGuid(), access);
        }
        // negative check
        if (checkUnexpected) {
            for (int i = 0; i < notExpected.length; i++) {
                assertFalse(notExpected[i] + "should not be able to access: " + objectKey.getGuid(), mAccessControlService
                    .hasPermission(notExpected[i], operation, objectKey, new UserSessionKey[] {}));
            }
        }
    }

}
