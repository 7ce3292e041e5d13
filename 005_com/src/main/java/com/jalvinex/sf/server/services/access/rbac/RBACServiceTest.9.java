package com.jalvinex.sf.server.services.access.rbac;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.document.service.DocumentService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.docman.DocumentDO;
import com.jalvinex.sf.server.services.docman.DocumentFolderDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.DocManApplication;
import com.jalvinex.sf.server.types.DocumentFolderType;
import com.jalvinex.sf.server.types.DocumentType;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Cactus tests for role-based access to document folders and documents. Each test saves the
 * current user, does its setup as the site admin, checks permissions as a fresh non-admin test
 * user, then deletes its folder and role and restores the saved user. This lets later tests reuse
 * the folder name "test" and the role name "doc-tes".
 */
public class RBACServiceTest
        extends SfServerCactusTestCase
{
    private AccessControlService mAccessControlService;
    private RBACService mRBACService;
    private AuthenticationService mAuthenticationService;
    private UserService mUserService;
    private RawFileStorage mFileStorage;
    private ProjectPath mProjectPath;
    private ProjectKey mProjectId;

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

}
