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

}
