package com.jalvinex.sf.server.services.docman;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.document.service.DocumentService;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.filestorage.DocumentMimeType;
import com.jalvinex.sf.server.services.relationship.GenericRelationshipList;
import com.jalvinex.sf.server.services.relationship.GenericRelationshipRow;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.DocumentFolderType;
import com.jalvinex.sf.server.types.DocumentType;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

/**
 * Cactus tests for moving document folders. Each test builds its folders under mRootFolderPath,
 * grants mUser a chosen set of permissions, and then acts as mUser, so the result shows which
 * grants a move needs.
 */
public class DocumentServiceTest extends SfServerCactusTestCase {
    private CoreService mCoreService;
    private DocumentService mDocumentService;
    private RawFileStorage mRawFileStorage;
    private ProjectPath mProjectPath;
    private ProjectKey mProjectId;
    private UserDO mUser;
    private FolderPath mRootFolderPath;

    /**
     * Each grant helper adds project membership itself, so it works no matter which helpers ran
     * before it. The move tests call several of them for the same user, so a repeated membership
     * add has to be tolerated.
     */
    private void grantDeletePermission(UserDO user) throws Exception {
    	addProjectMember(mProjectId, user.getUsername());
        // Wildcard resource, so document delete is granted across the whole project rather than
        // for one folder.
        grantAccess(user.getUsername(), mProjectPath, DocumentType.CATEGORY_DELETE.DELETE,
                Resource.WILDCARD);
    }

    private void grantEditFolderPermission(UserDO user, FolderPath parentFolder) throws Exception {
    	addProjectMember(mProjectId, user.getUsername());
        // Scoped to this one folder path. A move test uses this to give edit rights on the origin
        // parent only.
        Resource resource = new Resource("folder", parentFolder.getFolderPathString());
        grantAccess(user.getUsername(), mProjectPath, DocumentFolderType.CATEGORY_EDIT.EDIT,
                resource);
    }

    private void grantEditDocumentPermission(UserDO user, FolderPath parentFolder) throws Exception {
    	addProjectMember(mProjectId, user.getUsername());
        Resource resource = new Resource("folder", parentFolder.getFolderPathString());
        grantAccess(user.getUsername(), mProjectPath, DocumentType.CATEGORY_EDIT.EDIT, resource);
    }

    private void grantCreateFolderPermission(UserDO user, FolderPath parentFolder)
            throws Exception {
    	addProjectMember(mProjectId, user.getUsername());
        Resource resource = new Resource("folder", parentFolder.getFolderPathString());
        grantAccess(user.getUsername(), mProjectPath,
                DocumentFolderType.CATEGORY_CREATE.CREATE_DOCUMENT_FOLDER, resource);
    }

    private void grantCreateDocumentPermission(UserDO user, FolderPath parentFolder) throws Exception {
        // Membership here goes straight through mCoreService with an empty session-key array, not
        // through the addProjectMember helper.
        mCoreService.addProjectMember(mProjectId, user.getUsername(), new UserSessionKey[]{});
        Resource resource = new Resource("folder", parentFolder.getFolderPathString());
        grantAccess(user.getUsername(), mProjectPath,
                DocumentFolderType.CATEGORY_CREATE.CREATE_DOCUMENT, resource);
    }

    private void grantDeleteFolderPermission(UserDO user) throws Exception {
    	addProjectMember(mProjectId, user.getUsername());
        grantAccess(user.getUsername(), mProjectPath,
                DocumentFolderType.CATEGORY_DELETE.DELETE, Resource.WILDCARD);
    }

    /**
     * Both the folder and the document view categories are granted, because the tests list both
     * folders and documents as this user.
     */
    private void grantViewPermission(UserDO user) throws Exception {
        mCoreService.addProjectMember(mProjectId, user.getUsername(), new UserSessionKey[]{});
        grantAccess(user.getUsername(), mProjectPath, DocumentFolderType.CATEGORY_VIEW.VIEW,
                Resource.WILDCARD);
        grantAccess(user.getUsername(), mProjectPath, DocumentType.CATEGORY_VIEW.VIEW,
                Resource.WILDCARD);
    }

    /**
     * Create rights on every folder for both folders and documents, with no edit grant at all. The
     * no-edit test relies on this mix.
     */
    private void grantCreatePermission(UserDO user) throws Exception {
        mCoreService.addProjectMember(mProjectId, user.getUsername(), new UserSessionKey[]{});
        grantAccess(user.getUsername(), mProjectPath,
                DocumentFolderType.CATEGORY_CREATE.CREATE_DOCUMENT_FOLDER, Resource.WILDCARD);
        grantAccess(user.getUsername(), mProjectPath, DocumentFolderType.CATEGORY_CREATE.CREATE_DOCUMENT,
                Resource.WILDCARD);
    }

    /** Asserts that an association from the source to the given target exists. */
    private void checkAssociation(ObjectKey sourceId, String targetId) throws NoSuchObjectException {
        // Relationships are read with the HTTP test session key, not the empty key array the
        // document calls use.
        GenericRelationshipList associationList =
        		ServiceUtil.getRelationshipService().listGenericRelationships(sourceId, new UserSessionKey[] {HttpTestUtil.getSessionKey()});
        // A linear scan. The first row whose target GUID matches ends the check, so duplicates are
        // harmless.
        for (int i = 0; i < associationList.size(); i++) {
            GenericRelationshipRow row = (GenericRelationshipRow) associationList.get(i);
            if (targetId.equals(row.getTargetId().getGuid())) {
                return;
            }
        }
        // Also reached when the source has no relationships at all.
        fail("Expected Document Association not available for document:" + sourceId.getGuid() + " with :" + targetId);
    }

    /** Tests moving a document folder with contents, no nested folders. */
    public void testMoveDocumentFolderWithContent() throws Exception {

        // Fixtures below are created before the current user is switched, so their creation does
        // not depend on mUser's grants.
        AuthenticationService authService = ServiceUtil.getAuthenticationService();

        // Create first parent folder in top level folder.
        DocumentFolderDO originParentFolderData = mDocumentService.createDocumentFolder(mRootFolderPath,
                getRandomSfName("docf"), "test-title", "test-description",
                new UserSessionKey[]{});

        // Create Document Folder in first parent folder.
    	DocumentFolderDO testFolderDataOrigin = mDocumentService.createDocumentFolder(originParentFolderData.getPath(),
            getRandomSfName("docf"), "test-title",  "test-description", new UserSessionKey[]{});

        // Create Document in first parent folder.
        String title = "Test Document";
        String description = "Test Document Description";
        String versionComment = "Initial version comment for test document.";
        Locale locale = Locale.US;
        String mimeType = DocumentMimeType.TEXT.getMimeType();
        String filename = "test.doc";
        String status = "Draft";
        String contents = "these are the contents of the text file.";
        // Content is stored first because createDocument takes its id and size, not the text.
        GuidKey contentId = mRawFileStorage.storeTextFile(contents);
        Set<String> tagIds = new HashSet<String>();
        // This document is the one the origin parent must still hold after the move.
        DocumentDO testDocumentDataOrigin = mDocumentService.createDocument(originParentFolderData.getPath(),
                title, description, versionComment, locale, mimeType,
                filename, contentId, mRawFileStorage.getFileSize(contentId), null, status, false,
                tagIds, new UserSessionKey[]{});

        // Create second parent folder in top level folder.
        DocumentFolderDO destinationParentFolderData = mDocumentService.createDocumentFolder(mRootFolderPath,
    		getRandomSfName("docf"), "test-title", "test-description",
    		new UserSessionKey[]{});

        // Create Document Folder in second parent folder.
    	DocumentFolderDO testFolderDataDestination = mDocumentService.createDocumentFolder(destinationParentFolderData.getPath(),
    			getRandomSfName("docf"), "test-title", "test-description",
    			new UserSessionKey[]{});

        // Create Document in second parent folder.
        title = "Test Document";
        description = "Test Document Description";
        versionComment = "Initial version comment for test document.";
        locale = Locale.US;
        mimeType = DocumentMimeType.TEXT.getMimeType();
        filename = "test.doc";
        status = "Draft";
        contents = "these are the contents of the text file.";
        // Stored again so the second document gets its own content id rather than sharing the
        // first one.
        contentId = mRawFileStorage.storeTextFile(contents);
        mDocumentService.createDocument(destinationParentFolderData.getPath(),
                title, description, versionComment, locale, mimeType,
                filename, contentId, mRawFileStorage.getFileSize(contentId), null, status, false,
                tagIds, new UserSessionKey[]{});

        // A move needs edit on the origin side and create on the destination side. The no-edit
        // test below shows that create alone is denied.
        grantViewPermission(mUser);
        grantEditFolderPermission(mUser, originParentFolderData.getPath());
    	grantEditDocumentPermission(mUser, originParentFolderData.getPath());
    	grantCreateFolderPermission(mUser, destinationParentFolderData.getPath());
        grantCreateDocumentPermission(mUser, destinationParentFolderData.getPath());


        // From here on, every service call runs as mUser with only the grants above.
        authService.setCurrentUser(mUser);

        // Create Document Folder with contents in first parent folder.
        DocumentFolderDO documentFolderData = createDocumentFolderContentsForMove(originParentFolderData.getPath());
        // Taken before the move because the folder's path changes afterwards. The ids are compared
        // after the move.
        DocumentList documentListBeforeMove = mDocumentService.listDocuments(documentFolderData.getPath(), null,
                new UserSessionKey[]{});

        // Move Document Folder to second parent folder.
        mDocumentService.moveDocumentFolder(documentFolderData.getPath(), destinationParentFolderData.getPath(), new UserSessionKey[]{});

        // Get document folder using its id, because its path has changed with the move.
        CoreService coreService = ServiceUtil.getCoreService();
        // The folder key stays the same across the move while its path does not, so the new path
        // is looked up by key.
        FolderPath newPath = coreService.getFolderPath(documentFolderData.key(), new UserSessionKey[]{});
        documentFolderData = mDocumentService.getDocumentFolderData(newPath, new UserSessionKey[]{});

        // Verify first parent folder is in initial state.
        DocumentFolderList folderList = mDocumentService.listDocumentFolders(originParentFolderData.getPath(), null, true,
        		new UserSessionKey[]{});
        // One folder means the sibling folder stayed and the moved folder left the origin.
        assertEquals("The origin folder has been compromised! Wrong number of folders", 1, folderList.size());
        DocumentFolderRow folderRow = (DocumentFolderRow) folderList.get(0);
        assertEquals("The origin folder has been compromised! Wrong folder.",
        		testFolderDataOrigin.getId().getGuid(), folderRow.getId().getGuid());
        DocumentList documentList = mDocumentService.listDocuments(originParentFolderData.getPath(), null,
                new UserSessionKey[]{});
        assertEquals("The origin folder has been compromised! Wrong number of documents", 1, documentList.size());
        DocumentRow documentRow = (DocumentRow) documentList.get(0);
        assertEquals("The origin folder has been compromised! Wrong document.",
        		testDocumentDataOrigin.getId().getGuid(), documentRow.getId().getGuid());

        // Verify second parent folder is in initial state.
        DocumentList documentList2 = mDocumentService.listDocuments(destinationParentFolderData.getPath(), null,
                new UserSessionKey[]{});
        assertEquals("The destination folder has been compromised! Wrong number of documents", 1, documentList2.size());
        DocumentRow documentRow2 = (DocumentRow) documentList.get(0);
        assertEquals("The destination folder has been compromised! Wrong document.",
        		testDocumentDataOrigin.getId().getGuid(), documentRow2.getId().getGuid());

        // Test that proper folders are there.
        DocumentFolderList folderListAfterMove = mDocumentService.listDocumentFolders(destinationParentFolderData.getPath(), null,
        		true, new UserSessionKey[]{});
        // Two is the moved folder plus the folder that already existed in the destination.
        assertEquals("There should be two folders in the destination folder after the move", 2, folderListAfterMove.size());

        // Check each folder in the destination folder.
        Iterator iterator = folderListAfterMove.iterator();
        // Every row must match a known id. Any other folder goes to the final else and fails,
        // which catches stray copies.
        while (iterator.hasNext()) {
            DocumentFolderRow folderRowAfterMove = (DocumentFolderRow) iterator.next();
            if (folderRowAfterMove.getId().getGuid().equals(documentFolderData.getId().getGuid())) {

            	// Test path of moved folder.
            	String folderName = documentFolderData.getPath().getFolderName();
            	// The move keeps the folder name. For example, a folder moved into /a/dest is
            	// expected at /a/dest plus its old name.
            	FolderPath expectedFolderPath = new FolderPath(destinationParentFolderData.getPath(), folderName);
            	assertEquals("The moved folder's path is incorrect",
            			expectedFolderPath, folderRowAfterMove.getPath());

            	// Test the moved folder's parent is the destination folder.
            	assertEquals("The moved folder's parent folder id is incorrect",
            			destinationParentFolderData.getId().getGuid(), folderRowAfterMove.getParentFolderId().getGuid());
            	assertEquals("The moved folder's parent folder path is incorrect",
            			destinationParentFolderData.getPath(), folderRowAfterMove.getParentFolderPath());

            	// Test the contents, specifically the documents.
            	DocumentList documentListAfterMove = mDocumentService.listDocuments(folderRowAfterMove.getPath(), null,
            			new UserSessionKey[]{});
            	// Documents are compared by id, so they must keep their identity through the move
            	// rather than be recreated.
            	String[] documentIdsBeforeMove = convertToIdArray(documentListBeforeMove);
            	String[] documentIdsAfterMove = convertToIdArray(documentListAfterMove);
            	assertTrue("The documents in the moved folder are incorrent", compareArrays(documentIdsBeforeMove, documentIdsAfterMove));
            } else if (folderRowAfterMove.getId().getGuid().equals(testFolderDataDestination.getId().getGuid())) {
            	// This folder is okay.
            } else {
            	// Reached for any folder that is neither the moved one nor the preexisting one.
            	fail("Found a folder that was neither the moved folder not the preexisting folder");
            }
        }
    }

    /** Tests moving a document folder with contents, containing nested folders. */
    public void testMoveDocumentFolderWithNestedContent() throws Exception {

        AuthenticationService authService = ServiceUtil.getAuthenticationService();

        // Create first parent folder in top level folder.
        DocumentFolderDO originParentFolderData = mDocumentService.createDocumentFolder(mRootFolderPath,
                getRandomSfName("docf"), "test-title", "test-description",
                new UserSessionKey[]{});

        // Create second parent folder in top level folder.
        DocumentFolderDO destinationParentFolderData = mDocumentService.createDocumentFolder(mRootFolderPath,
    		getRandomSfName("docf"), "test-title", "test-description",
    		new UserSessionKey[]{});

        // Grants are scoped to the two parent folders. The nested folders are covered only by the
        // wildcard view grant.
        grantViewPermission(mUser);
        grantEditFolderPermission(mUser, originParentFolderData.getPath());
    	grantEditDocumentPermission(mUser, originParentFolderData.getPath());
    	grantCreateFolderPermission(mUser, destinationParentFolderData.getPath());
        grantCreateDocumentPermission(mUser, destinationParentFolderData.getPath());


        // The hierarchy below is built as mUser, so it relies on the create grant on the origin
        // parent.
        authService.setCurrentUser(mUser);

        // Build up Document Folder hierarchy to be moved
    	//         folder #1
    	//    /----/    \----\
    	// folder #2     folder #3
    	//    /
    	// folder #4

        // Create Document Folder #1 in first parent folder, and add documents to it.
        DocumentFolderDO documentFolderData1 = createDocumentFolderContentsForMove(originParentFolderData.getPath());
        // Each snapshot is taken before the move, while the folder paths are still valid.
        DocumentList documentListBeforeMove1 = mDocumentService.listDocuments(documentFolderData1.getPath(), null,
                new UserSessionKey[]{});

        // Create Document Folder #2 in folder #1, and add documents to it.
        DocumentFolderDO documentFolderData2 = createDocumentFolderContentsForMove(documentFolderData1.getPath());
        DocumentList documentListBeforeMove2 = mDocumentService.listDocuments(documentFolderData2.getPath(), null,
                new UserSessionKey[]{});

        // Create Document Folder #3 in folder #1, and add documents to it.
        DocumentFolderDO documentFolderData3 = createDocumentFolderContentsForMove(documentFolderData1.getPath());
        DocumentList documentListBeforeMove3 = mDocumentService.listDocuments(documentFolderData3.getPath(), null,
                new UserSessionKey[]{});

        // Create Document Folder #4 in folder #2, and add documents to it.
        DocumentFolderDO documentFolderData4 = createDocumentFolderContentsForMove(documentFolderData2.getPath());
        DocumentList documentListBeforeMove4 = mDocumentService.listDocuments(documentFolderData4.getPath(), null,
                new UserSessionKey[]{});

        // Move Document Folder #1 to second parent folder.
        mDocumentService.moveDocumentFolder(documentFolderData1.getPath(), destinationParentFolderData.getPath(), new UserSessionKey[]{});

        // Get moved folders using their ids, because their paths have changed with the move.
        CoreService coreService = ServiceUtil.getCoreService();
        // Folder #1 is refreshed before the loop because the expected paths of #2 and #3 are built
        // from #1's path after the move.
        FolderPath newPath = coreService.getFolderPath(documentFolderData1.key(), new UserSessionKey[]{});
        documentFolderData1 = mDocumentService.getDocumentFolderData(newPath, new UserSessionKey[]{});
        // #2 must also hold its path after the move, since #4's expected path is built from it.
        newPath = coreService.getFolderPath(documentFolderData2.key(), new UserSessionKey[]{});
        documentFolderData2 = mDocumentService.getDocumentFolderData(newPath, new UserSessionKey[]{});
        newPath = coreService.getFolderPath(documentFolderData3.key(), new UserSessionKey[]{});
        documentFolderData3 = mDocumentService.getDocumentFolderData(newPath, new UserSessionKey[]{});
        newPath = coreService.getFolderPath(documentFolderData4.key(), new UserSessionKey[]{});
        documentFolderData4 = mDocumentService.getDocumentFolderData(newPath, new UserSessionKey[]{});

        // Test that proper folders are in the destination folder.
        DocumentFolderList folderListAfterMove = mDocumentService.listDocumentFolders(destinationParentFolderData.getPath(), null,
        		true, new UserSessionKey[]{});
        // Four is folder #1 plus its descendants #2, #3 and #4. With the flag set to true, the
        // listing is expected to include nested folders.
        assertEquals("There should be two folders in the destination folder after the move", 4, folderListAfterMove.size());

        // Test contents of each of those folders.
        Iterator iterator = folderListAfterMove.iterator();
        while (iterator.hasNext()) {
            DocumentFolderRow folderRowAfterMove = (DocumentFolderRow) iterator.next();
            if (folderRowAfterMove.getId().getGuid().equals(documentFolderData1.getId().getGuid())) {

            	// Test path of moved folder.
            	String folderName = documentFolderData1.getPath().getFolderName();
            	// Only the top folder of the move changes parent. It is expected directly under
            	// the destination parent.
            	FolderPath expectedFolderPath = new FolderPath(destinationParentFolderData.getPath(), folderName);
            	assertEquals("The moved folder's path is incorrect",
            			expectedFolderPath, folderRowAfterMove.getPath());

            	// Test the moved folder's parent is the destination folder.
            	assertEquals("The moved folder's parent folder id is incorrect",
            			destinationParentFolderData.getId().getGuid(), folderRowAfterMove.getParentFolderId().getGuid());
            	assertEquals("The moved folder's parent folder path is incorrect",
            			destinationParentFolderData.getPath(), folderRowAfterMove.getParentFolderPath());

            	// Test the contents, specifically the documents.
            	DocumentList documentListAfterMove = mDocumentService.listDocuments(folderRowAfterMove.getPath(), null,
            			new UserSessionKey[]{});
            	String[] documentIdsBeforeMove = convertToIdArray(documentListBeforeMove1);
            	String[] documentIdsAfterMove = convertToIdArray(documentListAfterMove);
            	assertTrue("The documents in the moved folder are incorrent", compareArrays(documentIdsBeforeMove, documentIdsAfterMove));
            } else if (folderRowAfterMove.getId().getGuid().equals(documentFolderData2.getId().getGuid())) {

            	// Test path of moved folder.
            	String folderName = documentFolderData2.getPath().getFolderName();
            	// #2 keeps #1 as its parent. Its path is rebuilt from #1's new location.
            	FolderPath expectedFolderPath = new FolderPath(documentFolderData1.getPath(), folderName);
            	assertEquals("The moved folder's path is incorrect",
            			expectedFolderPath, folderRowAfterMove.getPath());

            	// Test the moved folder's parent is folder #1.
            	assertEquals("The moved folder's parent folder id is incorrect",
        				documentFolderData1.getId().getGuid(), folderRowAfterMove.getParentFolderId().getGuid());
            	assertEquals("The moved folder's parent folder path is incorrect",
        				documentFolderData1.getPath(), folderRowAfterMove.getParentFolderPath());

            	// Test the contents, specifically the documents.
            	DocumentList documentListAfterMove = mDocumentService.listDocuments(folderRowAfterMove.getPath(), null,
            			new UserSessionKey[]{});
            	String[] documentIdsBeforeMove = convertToIdArray(documentListBeforeMove2);
            	String[] documentIdsAfterMove = convertToIdArray(documentListAfterMove);
            	assertTrue("The documents in the moved folder are incorrent", compareArrays(documentIdsBeforeMove, documentIdsAfterMove));
            } else if (folderRowAfterMove.getId().getGuid().equals(documentFolderData3.getId().getGuid())) {

            	// Test path of moved folder.
            	String folderName = documentFolderData3.getPath().getFolderName();
            	FolderPath expectedFolderPath = new FolderPath(documentFolderData1.getPath(), folderName);
            	assertEquals("The moved folder's path is incorrect",
            			expectedFolderPath, folderRowAfterMove.getPath());

            	// Test the moved folder's parent is folder #1.
            	assertEquals("The moved folder's parent folder id is incorrect",
        				documentFolderData1.getId().getGuid(), folderRowAfterMove.getParentFolderId().getGuid());
            	assertEquals("The moved folder's parent folder path is incorrect",
        				documentFolderData1.getPath(), folderRowAfterMove.getParentFolderPath());

            	// Test the contents, specifically the documents.
            	DocumentList documentListAfterMove = mDocumentService.listDocuments(folderRowAfterMove.getPath(), null,
            			new UserSessionKey[]{});
            	String[] documentIdsBeforeMove = convertToIdArray(documentListBeforeMove3);
            	String[] documentIdsAfterMove = convertToIdArray(documentListAfterMove);
            	assertTrue("The documents in the moved folder are incorrent", compareArrays(documentIdsBeforeMove, documentIdsAfterMove));
            } else if (folderRowAfterMove.getId().getGuid().equals(documentFolderData4.getId().getGuid())) {

            	// Test path of moved folder.
            	String folderName = documentFolderData4.getPath().getFolderName();
            	// #4 stays under #2, two levels below the moved folder #1.
            	FolderPath expectedFolderPath = new FolderPath(documentFolderData2.getPath(), folderName);
            	assertEquals("The moved folder's path is incorrect",
            			expectedFolderPath, folderRowAfterMove.getPath());

            	// Test the moved folder's parent is folder #2.
            	assertEquals("The moved folder's parent folder id is incorrect",
        				documentFolderData2.getId().getGuid(), folderRowAfterMove.getParentFolderId().getGuid());
            	assertEquals("The moved folder's parent folder path is incorrect",
        				documentFolderData2.getPath(), folderRowAfterMove.getParentFolderPath());

            	// Test the contents, specifically the documents.
            	DocumentList documentListAfterMove = mDocumentService.listDocuments(folderRowAfterMove.getPath(), null,
            			new UserSessionKey[]{});
            	String[] documentIdsBeforeMove = convertToIdArray(documentListBeforeMove4);
            	String[] documentIdsAfterMove = convertToIdArray(documentListAfterMove);
            	assertTrue("The documents in the moved folder are incorrent", compareArrays(documentIdsBeforeMove, documentIdsAfterMove));
            } else {
            	// Catches any folder that the move added or copied beyond the four built above.
            	fail("Found an enexpected Document Folder in the parent destination folder after the move");
            }
        }

    }

    /** Tests moving a document folder with only view and create permissions, no edit permission. */
    public void testMoveDocumentFolderNoEditPermission() throws Exception {

        // A negative case: with view and wildcard create but no edit grant, the move must be
        // denied.
        AuthenticationService authService = ServiceUtil.getAuthenticationService();

        // Create first parent folder in top level folder.
        DocumentFolderDO originParentFolderData = mDocumentService.createDocumentFolder(mRootFolderPath,
                getRandomSfName("docf"), "test-title", "test-description",
                new UserSessionKey[]{});

        // Create second parent folder in top level folder.
        DocumentFolderDO destinationParentFolderData = mDocumentService.createDocumentFolder(mRootFolderPath,
                getRandomSfName("docf"), "test-title", "test-description",
                new UserSessionKey[]{});

        // Only can create, not edit.
        grantViewPermission(mUser);
        // No edit grant on either folders or documents is given anywhere in this test.
        grantCreatePermission(mUser);

        // The folder to move is created after this switch, so it is created under mUser's create
        // grant.
        authService.setCurrentUser(mUser);

        // Create Document Folder in first parent folder.
        DocumentFolderDO documentFolderData = createDocumentFolderContentsForMove(originParentFolderData.getPath());

        // Move Document Folder into second parent folder.
        try {
            // Only RBACPermissionDeniedException counts as a pass. Any other exception propagates
            // and fails the test. The fail() error is not that type, so it is never caught here.
            mDocumentService.moveDocumentFolder(documentFolderData.getPath(), destinationParentFolderData.getPath(), new UserSessionKey[]{});
            fail("Document folder move allowed with incorrect permission");
        } catch (RBACPermissionDeniedException e) {
            // good
        }
    }

}
