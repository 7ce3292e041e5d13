package com.jalvinex.sf.server.services.access.rbac;

import com.galroto.ctf.access.service.AccessControlService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.document.service.DocumentService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.core.DataListIterator;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.docman.DocumentDO;
import com.jalvinex.sf.server.services.docman.DocumentFolderDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.types.DocManApplication;
import com.jalvinex.sf.server.types.DocumentFolderType;
import com.jalvinex.sf.server.types.DocumentType;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Server-side test of role-based access: delete permissions on document folders, and which users
 * are listed as able to view a document across folders, child projects, gated communities and
 * project groups.
 */
public class RBACServiceTest extends SfServerCactusTestCase {
    private AccessControlService mAccessControlService;
    private RBACService mRBACService;
    private CoreService mCoreService;
    private AuthenticationService mAuthenticationService;
    private UserService mUserService;
    private RawFileStorage mFileStorage;
    private ProjectPath mProjectPath;
    private ProjectKey mProjectId;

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

}
