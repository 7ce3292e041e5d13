/*
 * Tests the integration data service, which stores named string values under a registered
 * namespace for a given object key, here a project, a document, a planning folder or a role.
 * Before each test, setUp registers a new namespace and creates a project. Each test then switches
 * the current user through the authentication service and checks which memberships and grants let
 * setData and getData succeed or raise RBACPermissionDeniedException. Objects a test needs, such
 * as documents and planning folders, are created before the switch to the unprivileged user.
 */
package com.jalvinex.sf.server.services.integrationdata;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.common.server.types.EnumPlanningFolderType;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.document.service.DocumentService;
import com.galroto.ctf.integrationdata.service.IntegrationDataService;
import com.galroto.ctf.planning.service.PlanningFolderService;
import com.galroto.ctf.rbac.service.RBACService;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.docman.DocumentDO;
import com.jalvinex.sf.server.services.docman.DocumentFolderDO;
import com.jalvinex.sf.server.services.filestorage.DocumentMimeType;
import com.jalvinex.sf.server.services.planning.PlanningFolderDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.DocManApplication;
import com.jalvinex.sf.server.types.DocumentType;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.IntegrationDataNamespaceKey;
import com.jalvinex.sf.server.types.NamedValue;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.PlanningAppFolderType;
import com.jalvinex.sf.server.types.PlanningApplication;
import com.jalvinex.sf.server.types.ProjectType;
import com.jalvinex.sf.server.types.RoleType;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Each test method runs against state rebuilt by setUp, so no test depends on data written by
 * another.
 */
public class IntegrationDataServiceTest extends SfServerCactusTestCase {

    /**
     * Project created in setUp; its key is the object most tests attach data to, and its path is
     * the scope for every grantAccess call.
     */
    private ProjectDO mProjectData;

    /**
     * Namespace registered in setUp under a name from getRandomSfName; every setData and getData
     * call in the tests passes it.
     */
    private IntegrationDataNamespaceKey mNamespaceId;

    private IntegrationDataService mIntegrationData;

    private AuthenticationService mAuthentication;

    private CoreService mCore;

    private AccessControlService mAccessControl;

    private DocumentService mDocumentService;

    /**
     * Document application folder of the test project, used only to build mRootFolderPath.
     */
    private FolderPath mAppFolderPath;

    /**
     * Folder named "root" under the document application folder; it is the parent of the document
     * folder made in testSetNoEditPermission.
     */
    private FolderPath mRootFolderPath;

    private PlanningFolderService mPlanningFolderService;

    private RBACService mRBACService;

    public IntegrationDataServiceTest(String name) {
        super(name);
    }

    @Override
    protected void setUp() throws Exception {
        // The base class setup runs first, before any service is fetched or any project is
        // created.
        super.setUp();
        mIntegrationData = ServiceUtil.getIntegrationDataService();
        mAuthentication = ServiceUtil.getAuthenticationService();
        mCore = ServiceUtil.getCoreService();
        mAccessControl = ServiceUtil.getAccessControlService();

        mProjectData = createQuickTestProject("data", false);
        // Every call in this class passes an empty UserSessionKey array, except the planning
        // folder creation, which passes mUserSessionKey.
        mNamespaceId = mIntegrationData.registerNamespace(getRandomSfName("data"),
                new UserSessionKey[0]);
        mDocumentService = ServiceUtil.getDocumentService();
        mAppFolderPath = DocManApplication.getApplicationFolder(mProjectData.getPath());
        mRootFolderPath = new FolderPath(mAppFolderPath, "root");
        mPlanningFolderService = ServiceUtil.getPlanningFolderService();
        mRBACService = ServiceUtil.getRBACService();
    }

    /**
     * The first registration of the name succeeds; the second must throw
     * ObjectAlreadyExistsException, and the empty catch block is the passing path.
     */
    public void testCreateDuplicateNamespace() throws Exception {
        String namespaceName = getRandomSfName("data");
        mIntegrationData.registerNamespace(namespaceName, new UserSessionKey[0]);
        try {
            mIntegrationData.registerNamespace(namespaceName, new UserSessionKey[0]);
            fail("Should have thrown an ObjectAlreadyExistsException");
        } catch (ObjectAlreadyExistsException e) {
        }
    }

    /**
     * Runs as a superuser so permission checks cannot interfere with a plain round trip of one
     * value.
     */
    public void testSetAndGetData() throws Exception {
        UserDO superuser = createTestSuperUser("data");
        mAuthentication.setCurrentUser(superuser);
        String name = "Test data name";
        String value = "Sample data stored in service";
        mIntegrationData.setData(mNamespaceId, mProjectData.key(), name, value,
                new UserSessionKey[0]);

        String returnedData = mIntegrationData.getData(mNamespaceId, mProjectData.key(), name,
                new UserSessionKey[0]);
        assertEquals("Named value doesn't match", value, returnedData);
    }

    /**
     * Covers edge values: entry d holds a single space and entry e holds null, so the loop expects
     * getData to return null for e.
     */
    public void testSetAndGetMultipleData() throws Exception {
        UserDO superuser = createTestSuperUser("data");
        mAuthentication.setCurrentUser(superuser);
        NamedValue[] valueArray = {
                new NamedValue("Test data name a", "Sample data stored in service aasdf"),
                new NamedValue("Test data name b", "Sample data stored in service fdasfd"),
                new NamedValue("Test data name c", "Sample data stored in service adf3"),
                new NamedValue("Test data name d", " "), new NamedValue("Test data name e", null), };
        NamedValues values = new NamedValues(valueArray);
        mIntegrationData.setData(mNamespaceId, mProjectData.key(), values, new UserSessionKey[0]);

        for (int i = 0; i < valueArray.length; i++) {
            NamedValue namedValue = valueArray[i];
            String returnedData = mIntegrationData.getData(mNamespaceId, mProjectData.key(),
                    namedValue.getName(), new UserSessionKey[0]);
            assertEquals("Named value " + i + " doesn't match", namedValue.getValue(),
                    returnedData);
        }

        // This getData overload takes no name and returns all pairs for the object, so the
        // assertion relies on NamedValues equality matching the five stored pairs.
        NamedValues returnedValues = mIntegrationData.getData(mNamespaceId, mProjectData.key(),
                new UserSessionKey[0]);
        assertEquals("Big NamedValues doesn't match", values, returnedValues);
    }

    /**
     * Shows that writing project data needs both project membership and the project ADMIN
     * category; a user with neither is denied.
     */
    public void testSetNoAdminPermission() throws Exception {
        // Create a new user
        UserDO noPermUser = createTestUser("data");
        mAuthentication.setCurrentUser(noPermUser);
        String name = "Test data name";
        String value = "This data should fail";

        // Try to set data in a project to which the user is not a member.
        try {
            mIntegrationData.setData(mNamespaceId, mProjectData.key(), name, value,
                    new UserSessionKey[0]);
            fail("Should not be allowed to add data without admin permission");
        } catch (RBACPermissionDeniedException e) {
        }

        // Now add this user as a project member and grant admin permission.
        addProjectMember(mProjectData.key(), noPermUser.getUsername());

        // The grant is scoped to the project path with a wildcard resource, which is enough for
        // the setData and getData calls that follow.
        grantAccess(noPermUser.getUsername(), mProjectData.getPath(),
                ProjectType.CATEGORY_ADMIN.ADMIN, Resource.WILDCARD);

        // Try to set data again.
        mIntegrationData.setData(mNamespaceId, mProjectData.key(), name, value,
                new UserSessionKey[0]);
        String returnedData = mIntegrationData.getData(mNamespaceId, mProjectData.key(), name,
                new UserSessionKey[0]);
        assertEquals("Named value doesn't match", value, returnedData);
    }

    /**
     * Writing data on a document is checked against document permissions: EDIT lets setData
     * succeed, and VIEW is granted before the value is read back.
     */
    public void testSetNoEditPermission() throws Exception {
        // Create a new user
        UserDO noPermUser = createTestUser("data");

        // The folder and document are created while the setUp user is still current, because the
        // test user is only made current afterwards.
        DocumentFolderDO folderData = mDocumentService.createDocumentFolder(mRootFolderPath,
                "test", "test", "testDesc", new UserSessionKey[0]);
        Set<String> tagIds = new HashSet<String>();
        DocumentDO documentData = mDocumentService.createDocument(folderData.getPath(), "test",
                "testDesc", "Initial version comment", Locale.US,
                DocumentMimeType.TEXT.getMimeType(), "testFile", null, 0L, "http://test.com",
                "Draft", false, tagIds, new UserSessionKey[0]);

        mAuthentication.setCurrentUser(noPermUser);
        String name = "Test data name";
        String value = "This data should fail";

        // Try to set data in a document to which the user is not a member.
        try {
            mIntegrationData.setData(mNamespaceId, documentData.key(), name, value,
                    new UserSessionKey[0]);
            fail("Should not be allowed to edit data without edit permission");
        } catch (RBACPermissionDeniedException e) {
        }

        // Now add this user as a project member and grant document edit permission.
        addProjectMember(mProjectData.key(), noPermUser.getUsername());

        // At this point the user has only document EDIT, and the following setData must succeed
        // with that alone.
        grantAccess(noPermUser.getUsername(), mProjectData.getPath(),
                DocumentType.CATEGORY_EDIT.EDIT, Resource.WILDCARD);

        // Try to set data again.
        mIntegrationData.setData(mNamespaceId, documentData.key(), name, value,
                new UserSessionKey[0]);

        // VIEW is granted before reading, so the read does not depend on EDIT alone.
        grantAccess(noPermUser.getUsername(), mProjectData.getPath(),
                DocumentType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);
        String returnedData = mIntegrationData.getData(mNamespaceId, documentData.key(), name,
                new UserSessionKey[0]);
        assertEquals("Named value doesn't match", value, returnedData);
    }

    /**
     * Reading project data is denied to a non-member, but plain project membership with no extra
     * grant is enough to read it.
     */
    public void testGetNoPermission() throws Exception {
        // Set the data that we will try to read later
        UserDO superuser = createTestSuperUser("data");
        mAuthentication.setCurrentUser(superuser);
        String name = "Test data name";
        String value = "Private data, cannot be seen";
        mIntegrationData.setData(mNamespaceId, mProjectData.key(), name, value,
                new UserSessionKey[0]);

        // Create a new user
        UserDO noPermUser = createTestUser("data");
        mAuthentication.setCurrentUser(noPermUser);

        // Try to get the data for a project within which the user is not a
        // member.
        try {
            // The name was written by the superuser above, so a denial here comes from permissions
            // and not from missing data.
            mIntegrationData.getData(mNamespaceId, mProjectData.key(), name, new UserSessionKey[0]);
            fail("Should not be allowed to get data without view permission");
        } catch (RBACPermissionDeniedException e) {
        }

        // Now add this user as a project member, but without the proper admin
        // permission.
        addProjectMember(mProjectData.key(), noPermUser.getUsername());

        // Try to get data again.
        String returnedData = mIntegrationData.getData(mNamespaceId, mProjectData.key(), name,
                new UserSessionKey[0]);
        assertEquals("Named value doesn't match", value, returnedData);
    }

    /**
     * Writing data on a planning folder is refused until the user is a member with planning folder
     * ADMIN; after that the write must not be denied.
     */
    public void testSetNoParentFolderPermission() throws Exception {
        // Create a new user
        UserDO noPermUser = createTestUser("data");

        // The current time is appended to the folder's names so each run creates folders with
        // distinct names.
        long ctm = System.currentTimeMillis();
        FolderPath pfAppFolder = PlanningApplication.getApplicationFolder(mProjectData.getPath());
        PlanningFolderDO pfData = mPlanningFolderService.createPlanningFolder(pfAppFolder,
                EnumPlanningFolderType.Standard, "PlanningFolder" + ctm, "PF " + ctm,
                "This is PF " + ctm + ".", new Date(), new Date(), null,
                new UserSessionKey[] { mUserSessionKey });

        mAuthentication.setCurrentUser(noPermUser);
        String name = "Test data name";
        String value = "This data should fail";

        // Try to set data in a planning folder to which the user is not a member.
        try {
            // Either RBACPermissionDeniedException or NoSuchOperationException counts as a denial;
            // any other exception escapes and errors the test.
            mIntegrationData.setData(mNamespaceId, pfData.key(), name, value, new UserSessionKey[0]);
            fail("Should not be allowed to edit data without edit parent folder permission");
        } catch (RBACPermissionDeniedException e) {
        } catch (NoSuchOperationException ee) {
            // also accepted as a denial
        }

        // Now add this user as a project member and grant planning folder admin permission.
        addProjectMember(mProjectData.key(), noPermUser.getUsername());

        // The grant uses the planning application folder ADMIN category on the project path with a
        // wildcard resource.
        grantAccess(noPermUser.getUsername(), mProjectData.getPath(),
                PlanningAppFolderType.CATEGORY_ADMIN.ADMIN, Resource.WILDCARD);

        // After membership and the grant, a permission denial fails the test; other exceptions
        // still propagate.
        try {
            // Try to set data again.
            mIntegrationData.setData(mNamespaceId, pfData.key(), name, value, new UserSessionKey[0]);
        } catch (RBACPermissionDeniedException e) {
            fail("Should not be allowed to edit data without parent folder permission");
        }
    }

    /**
     * Writing data on a role needs role EDIT and project membership; without them, setData must be
     * denied.
     */
    public void testSetNoRolePermisssion() throws Exception {
        // Create a new user
        UserDO testUser = createTestUser("role");
        mAuthentication.setCurrentUser(testUser);

        // The role is created in the test project after the test user is made current, and its key
        // becomes the data target.
        RoleDO roleDO = mRBACService.createRole("role1234", mProjectData.getPath(),
                "role 1 in project p1", new UserSessionKey[0]);

        String name = "Test data name";
        String value = "This data should fail";

        // Try to set data on a role without role edit permission.
        try {
            mIntegrationData.setData(mNamespaceId, roleDO.key(), name, value, new UserSessionKey[0]);
            fail("Should not be allowed to edit role data without Role permission");
        } catch (RBACPermissionDeniedException e) {
        }

        // give Role edit permission
        grantAccess(testUser.getUsername(), mProjectData.getPath(),
                RoleType.CATEGORY_EDIT.EDIT, Resource.WILDCARD);

        // Membership is added after the EDIT grant; both are in place before the second setData.
        addProjectMember(mProjectData.key(), testUser.getUsername());
        try {
            // Try to set data again.
            mIntegrationData.setData(mNamespaceId, roleDO.key(), name, value, new UserSessionKey[0]);
        } catch (RBACPermissionDeniedException e) {
            // Reached only when the second setData is still denied after membership and the EDIT
            // grant.
            fail("Should not be allowed to edit role data without Role permission");
        }
    }

}
