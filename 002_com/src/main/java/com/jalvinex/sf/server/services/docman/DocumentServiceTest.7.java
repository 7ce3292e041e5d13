package com.jalvinex.sf.server.services.docman;

import com.galroto.ctf.applicationregistry.service.ApplicationRegistryService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.document.service.DocumentService;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.application.ApplicationManagerIF;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.types.DocManApplication;
import com.jalvinex.sf.server.types.DocumentFolderKey;
import com.jalvinex.sf.server.types.DocumentReviewKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * In-container tests of document folders, versions and reviews. The ones that create documents
 * make a super user the current user first, and the created documents and reviews are tied to that
 * user.
 */
public class DocumentServiceTest extends SfServerCactusTestCase {

    private DocumentService mDocumentService;
    private RawFileStorage mRawFileStorage;
    private ProjectPath mProjectPath;
    private ProjectDO mProjectData;
    private AuthenticationService mAuthenticationService;
    private FolderPath mRootFolderPath;

    /**
     * Builds one closed and one open review, has one reviewer respond, then adds reviews by two
     * different creators. The listing must show only open reviews created by the named user.
     */
    public void testListMyDocumentReviews() throws Exception {
        UserDO testSuperUser = createTestSuperUser("docm");
        mAuthenticationService.setCurrentUser(testSuperUser);
        ItemPath itemPath = createDocumentFolderAndDocument(mRootFolderPath, "reviewDocument");
        DocumentDO documentData = mDocumentService.getDocumentData(itemPath, new UserSessionKey[0]);
        UserDO user1 = createTestUser("docm");
        UserDO user2 = createTestUser("docm");
        UserDO user3 = createTestUser("docm");
        UserDO user4 = createTestUser("docm");
        String title = "review title";
        String description = "review description";
        String requiredReviewersUsernames[] = {user1.getUsername(), user2.getUsername()};
        String optionalReviewersUsernames[] = {user3.getUsername(), user4.getUsername()};
        DocumentReviewDO reviewData = mDocumentService.createReview(documentData.getPath(), documentData.getCurrentVersion(),
                title, description, getCurrentDate(), requiredReviewersUsernames, optionalReviewersUsernames, true,
                new UserSessionKey[0]);
        // This first review is closed. The count of 1 below proves closed reviews are left out of
        // the created list.
        mDocumentService.closeReview((DocumentReviewKey) (Object) reviewData.getId(), "Final", new UserSessionKey[0]);
        title = "new review title";
        description = "new review description";
        requiredReviewersUsernames = new String[]{user2.getUsername()};
        optionalReviewersUsernames = new String[]{user1.getUsername(), user4.getUsername()};
        reviewData = mDocumentService.createReview(documentData.getPath(), documentData.getCurrentVersion(),
                title, description, getCurrentDate(), requiredReviewersUsernames, optionalReviewersUsernames, true,
                new UserSessionKey[0]);
        // Both the transaction and the current user are switched, so the response is recorded as
        // user1's. Both are switched back before listing.
        setTransaction(user1.getUsername());
        mAuthenticationService.setCurrentUser(user1);
        // The detour through Object lets the compiler accept this cast from the declared id type.
        // The check happens only at run time, as a ClassCastException.
        mDocumentService.submitReviewResponse((DocumentReviewKey) (Object) reviewData.getId(), "comment",
                (StoredFileDO[]) null, new UserSessionKey[0]);
        setTransaction(testSuperUser.getUsername());
        mAuthenticationService.setCurrentUser(testSuperUser);
        CreatedReviewList reviewList = mDocumentService.listCreatedReviews(null, testSuperUser.getUsername(), null, -1,
                new UserSessionKey[0]);

        // Only the second, open review is expected here.
        assertEquals("review list has incorrect number of rows", 1, reviewList.size());
        for (Iterator iterator = reviewList.iterator(); iterator.hasNext();) {
            CreatedReviewRow row = (CreatedReviewRow) iterator.next();

            assertEquals("Review id did not match", reviewData.getId(), row.getId());
            assertEquals("Document title did not match", documentData.getTitle(), row.getTitle());
            assertEquals("Review due date did not match", reviewData.getDueDate(), row.getDueDate());
            // The reviewers of the open review are user2 (required) plus user1 and user4
            // (optional): 3 people. user3 was only on the closed review.
            assertEquals("reviewer count did not match", 3, row.getReviewerCount().intValue());
            // Only user1 has responded, so the count is 1.
            assertEquals("Responded reviewer count did not match", 1, row.getRespondedReviewerCount().intValue());
            assertEquals("Project path", mProjectPath, row.getProjectPath());
            assertEquals("Project title", mProjectData.getTitle(), row.getProjectTitle());
        }
        ItemPath itemPath2 = createDocumentFolderAndDocument(mRootFolderPath, "reviewDocument");
        DocumentDO documentData2 = mDocumentService.getDocumentData(itemPath2, new UserSessionKey[0]);
        mDocumentService.createReview(documentData2.getPath(), documentData2.getCurrentVersion(),
                title, description, getCurrentDate(), requiredReviewersUsernames, optionalReviewersUsernames, false,
                new UserSessionKey[0]);
        // This creator is different, so the review made in this block must not appear in the first
        // super user's list.
        UserDO testSuperUser2 = createTestSuperUser("docm");
        mAuthenticationService.setCurrentUser(testSuperUser2);

        ItemPath itemPath3 = createDocumentFolderAndDocument(mRootFolderPath, "reviewDocument");
        DocumentDO documentData3 = mDocumentService.getDocumentData(itemPath3, new UserSessionKey[0]);
        mDocumentService.createReview(documentData3.getPath(), documentData3.getCurrentVersion(),
                title, description, getCurrentDate(), requiredReviewersUsernames, optionalReviewersUsernames, false,
                new UserSessionKey[0]);
        mAuthenticationService.setCurrentUser(testSuperUser);
        reviewList = mDocumentService.listCreatedReviews(null, testSuperUser.getUsername(), null, -1,
                new UserSessionKey[0]);

        // The second document's review is added to the open one checked above. The third review
        // belongs to another creator. That makes 2.
        assertEquals("review list has incorrect number of rows", 2, reviewList.size());
    }

    /**
     * Checks that a reviewer's outstanding list holds open reviews they have not yet answered.
     * Closed reviews and answered reviews must both drop out.
     */
    public void testListMyOutstandingReviews() throws Exception {
        UserDO testReviewer = createTestSuperUser("docm");
        UserDO testSuperUser = createTestSuperUser("docm");
        mAuthenticationService.setCurrentUser(testSuperUser);
        ItemPath itemPath = createDocumentFolderAndDocument(mRootFolderPath, "reviewDocument");
        DocumentDO documentData = mDocumentService.getDocumentData(itemPath, new UserSessionKey[0]);
        UserDO user1 = createTestUser("docm");
        UserDO user2 = createTestUser("docm");
        String title = "review title";
        String description = "review description";
        Date dueDate = getCurrentDate();
        String requiredReviewersUsernames[] = {testReviewer.getUsername(), user1.getUsername()};
        String optionalReviewersUsernames[] = {user2.getUsername()};
        DocumentReviewDO reviewData = mDocumentService.createReview(documentData.getPath(), documentData.getCurrentVersion(),
                title, description, dueDate, requiredReviewersUsernames, optionalReviewersUsernames, true,
                new UserSessionKey[0]);
        // Closing the first review is what keeps the first count at 1, although testReviewer is
        // required on both reviews.
        mDocumentService.closeReview((DocumentReviewKey) (Object) reviewData.getId(), "Final", new UserSessionKey[0]);
        title = "new review title";
        description = "new review description";
        reviewData = mDocumentService.createReview(documentData.getPath(), documentData.getCurrentVersion(),
                title, description, dueDate, requiredReviewersUsernames, optionalReviewersUsernames, true,
                new UserSessionKey[0]);
        mAuthenticationService.setCurrentUser(testReviewer);
        OutstandingReviewList reviewList = mDocumentService.listOutstandingReviews(null, testReviewer.getUsername(), null,
                -1, new UserSessionKey[0]);

        assertEquals("review list has incorrect number of rows", 1, reviewList.size());
        for (Iterator iterator = reviewList.iterator(); iterator.hasNext();) {
            OutstandingReviewRow row = (OutstandingReviewRow) iterator.next();

            assertEquals("Review id did not match", reviewData.getId(), row.getId());
            assertEquals("Document title did not match", documentData.getTitle(), row.getTitle());
            // Requested-by must be the creator (testSuperUser), not the user running the query.
            assertEquals("Requested By did not match", testSuperUser.getUsername(), row.getRequestedBy());
            assertEquals("Requested By Fullname did not match", testSuperUser.getFullName(), row.getRequestedByFullName());
            assertEquals("Review due date did not match", reviewData.getDueDate(), row.getDueDate());
            assertEquals("Project path", mProjectPath, row.getProjectPath());
            assertEquals("Project title", mProjectData.getTitle(), row.getProjectTitle());
        }
        // After this response the review above is answered. The two reviews created next become
        // the only outstanding ones.
        setTransaction(testReviewer.getUsername());
        mAuthenticationService.setCurrentUser(testReviewer);
        mDocumentService.submitReviewResponse((DocumentReviewKey) (Object) reviewData.getId(), "comment",
                (StoredFileDO[]) null, new UserSessionKey[0]);
        ItemPath itemPath2 = createDocumentFolderAndDocument(mRootFolderPath, "reviewDocument");
        DocumentDO documentData2 = mDocumentService.getDocumentData(itemPath2, new UserSessionKey[0]);
        mDocumentService.createReview(documentData2.getPath(), documentData2.getCurrentVersion(),
                title, description, dueDate, requiredReviewersUsernames, optionalReviewersUsernames, false,
                new UserSessionKey[0]);
        ItemPath itemPath3 = createDocumentFolderAndDocument(mRootFolderPath, "reviewDocument");
        DocumentDO documentData3 = mDocumentService.getDocumentData(itemPath3, new UserSessionKey[0]);
        mDocumentService.createReview(documentData3.getPath(), documentData3.getCurrentVersion(),
                title, description, dueDate, requiredReviewersUsernames, optionalReviewersUsernames, false,
                new UserSessionKey[0]);
        reviewList = mDocumentService.listOutstandingReviews(null, testReviewer.getUsername(), null, -1,
                new UserSessionKey[0]);

        // Two new reviews count, and the answered one does not: 2, not 3.
        assertEquals("review list has incorrect number of rows", 2, reviewList.size());
    }
    
    /**
     * Removing a reviewer must strip them from open reviews, whether they are required or optional
     * there. Closed reviews keep their original reviewer lists.
     */
    public void testRemoveDocumentReviewer() throws Exception {
         UserDO testReviewer = createTestSuperUser("docm");
         UserDO testSuperUser = createTestSuperUser("docm");
         mAuthenticationService.setCurrentUser(testSuperUser);
         ItemPath itemPath1 = createDocumentFolderAndDocument(mRootFolderPath, "reviewDocument");
         DocumentDO documentData1 = mDocumentService.getDocumentData(itemPath1, new UserSessionKey[0]);
         ItemPath itemPath2 = createDocumentFolderAndDocument(mRootFolderPath, "reviewDocument");
         DocumentDO documentData2 = mDocumentService.getDocumentData(itemPath2, new UserSessionKey[0]);
         UserDO user1 = createTestUser("docm");
         UserDO user2 = createTestUser("docm");
         String title = "review title";
         String description = "review description";
         Date dueDate = getCurrentDate();
         String requiredReviewersUsernames1[] = {testReviewer.getUsername(), user1.getUsername()};
         String optionalReviewersUsernames1[] = {user2.getUsername()};
         DocumentReviewDO reviewData1 = mDocumentService.createReview(documentData1.getPath(), documentData1.getCurrentVersion(),
                 title, description, dueDate, requiredReviewersUsernames1, optionalReviewersUsernames1, true,
                 new UserSessionKey[0]);
         DocumentReviewDO reviewData2 = mDocumentService.createReview(documentData2.getPath(), documentData2.getCurrentVersion(),
                 title, description, dueDate, requiredReviewersUsernames1, optionalReviewersUsernames1, true,
                 new UserSessionKey[0]);
         // reviewData2 is closed before the removal, so its lists must stay unchanged. The checks
         // on reviewData2 below compare against the original arrays.
         mDocumentService.closeReview((DocumentReviewKey) (Object) reviewData2.getId(), "Final", new UserSessionKey[0]);

         String requiredReviewersUsernames2[] = {user1.getUsername()};
         String optionalReviewersUsernames2[] = {testReviewer.getUsername(), user2.getUsername()};
         title = "new review title";
         description = "new review description";
         // In this open review testReviewer is optional, not required. This covers removal from
         // the optional list too.
         DocumentReviewDO reviewData3 = mDocumentService.createReview(documentData2.getPath(), documentData2.getCurrentVersion(),
                 title, description, dueDate, requiredReviewersUsernames2, optionalReviewersUsernames2, true,
                 new UserSessionKey[0]);

         // One call covers all reviews of this user at once. The three checks that follow cover
         // open-required, closed and open-optional cases.
         mDocumentService.removeDocumentReviewer(testReviewer, new UserSessionKey[0]);

         String requiredReviewersUsernamesAfterRemoval[] = {user1.getUsername()};
         String optionalReviewersUsernamesAfterRemoval[] = {user2.getUsername()};

         UserList resultingReviewers = mDocumentService.getRequiredReviewers(reviewData1.key(), new UserSessionKey[0]);
         String resultingArray[] = convertReviewerArray(resultingReviewers);
         assertTrue("Required reviewers not what was expected after removal", compareArrays(requiredReviewersUsernamesAfterRemoval, resultingArray));
         resultingReviewers = mDocumentService.getOptionalReviewers(reviewData1.key(), new UserSessionKey[0]);
         resultingArray = convertReviewerArray(resultingReviewers);
         assertTrue("Optional reviewers not what was expected after removal", compareArrays(optionalReviewersUsernamesAfterRemoval, resultingArray));

         resultingReviewers = mDocumentService.getRequiredReviewers(reviewData2.key(), new UserSessionKey[0]);
         resultingArray = convertReviewerArray(resultingReviewers);
         // The closed review still lists testReviewer as required.
         assertTrue("Required reviewers not what was expected after removal", compareArrays(requiredReviewersUsernames1, resultingArray));
         resultingReviewers = mDocumentService.getOptionalReviewers(reviewData2.key(), new UserSessionKey[0]);
         resultingArray = convertReviewerArray(resultingReviewers);
         assertTrue("Optional reviewers not what was expected after removal", compareArrays(optionalReviewersUsernames1, resultingArray));

         resultingReviewers = mDocumentService.getRequiredReviewers(reviewData3.key(), new UserSessionKey[0]);
         resultingArray = convertReviewerArray(resultingReviewers);
         assertTrue("Required reviewers not what was expected after removal", compareArrays(requiredReviewersUsernamesAfterRemoval, resultingArray));
         resultingReviewers = mDocumentService.getOptionalReviewers(reviewData3.key(), new UserSessionKey[0]);
         resultingArray = convertReviewerArray(resultingReviewers);
         assertTrue("Optional reviewers not what was expected after removal", compareArrays(optionalReviewersUsernamesAfterRemoval, resultingArray));
    }

     /**
      * Covers version numbering, listing order, and marking versions deleted.
      */
     public void testListDocumentVersions() throws Exception {
        UserDO user = createTestSuperUser("doct");
        mAuthenticationService.setCurrentUser(user);
        ItemPath testDocument = createDocumentFolderAndDocument(mRootFolderPath, "testDoc");
        DocumentDO docData = mDocumentService.getDocumentData(testDocument, new UserSessionKey[0]);
        // Each new file key saved through setDocumentData adds a version. Creation gives 1, so
        // after two saves the document has versions 1, 2 and 3.
        GuidKey contentId = mRawFileStorage.storeTextFile("Contents for " + docData.getName());
        docData.setFileKey(contentId);
        mDocumentService.setDocumentData(docData, new UserSessionKey[0]);
        // The document is read again before the second save, so that save starts from the state
        // left by the first.
        docData = mDocumentService.getDocumentData(docData.getPath(), new UserSessionKey[0]);
        contentId = mRawFileStorage.storeTextFile("Contents for " + docData.getName());
        docData.setFileKey(contentId);
        mDocumentService.setDocumentData(docData, new UserSessionKey[0]);

        // This overload has no deleted-versions flag, and all three versions are expected before
        // any deletion.
        DocumentList docVersionList = mDocumentService.listDocumentVersions(testDocument, null, new UserSessionKey[0]);

        assertEquals("Document Version List should have 3 elements", 3, docVersionList.size());
        for(int i =0; i<3; i++) {
            DocumentRow docRow = (DocumentRow) docVersionList.get(i);
            // Versions come newest first: i = 0, 1, 2 gives versions 3, 2, 1.
            assertEquals("Document Version should match expected values", 3-i, docRow.getVersionNumber());
        }

        List<Integer> versions = new ArrayList<>(3);
        versions.add(Integer.valueOf(2));
        versions.add(Integer.valueOf(3));
        // Versions 2 and 3 are deleted, leaving version 1 as the only live one.
        mDocumentService.deleteDocumentVersions(testDocument, versions, new UserSessionKey[0]);

        boolean includeDeletedVersions = true;
        DocumentList<DocumentRow> docVersions = mDocumentService.listDocumentVersions(testDocument, null,
                includeDeletedVersions, new UserSessionKey[0]);
        // Deleted versions stay listed with a flag when asked for: 2 flagged, 1 not.
        assertEquals("Document versions should be 3", 3, docVersions.size());
        int deletedVersionsCnt = 0, undeletedVersionsCnt = 0;
        for (Iterator docVerIter = docVersions.iterator(); docVerIter.hasNext();) {
            DocumentRow row = (DocumentRow) docVerIter.next();
            if (row.getIsVersionDeleted()) {
                deletedVersionsCnt++;
            } else {
                undeletedVersionsCnt++;
            }
        }
        assertEquals("Deleted versions count should be 2", 2, deletedVersionsCnt);
        assertEquals("Undeleted versions count should be 1", 1, undeletedVersionsCnt);

        // With deleted versions excluded, only version 1 remains.
        docVersions = mDocumentService.listDocumentVersions(testDocument, null, !includeDeletedVersions,
                new UserSessionKey[0]);
        assertEquals("Document versions should be 1", 1, docVersions.size());
    }

    /**
     * Copies the document manager's structure from one project to another. It then checks that
     * nested folders keep their relative paths, titles and descriptions.
     */
    public void testCopyApplication() throws Exception {
        ProjectDO sourceProject = createTestProject("DocSource");
        ProjectDO targetProject = createTestProject("DocTarget");

        FolderPath applicationPath = DocManApplication.getApplicationFolder(sourceProject.getPath());
        // Folders are created under the application's "root" folder of the source project, not
        // under mRootFolderPath.
        FolderPath rootFolder = new FolderPath(applicationPath, "root");
        DocumentFolderDO fold1 = mDocumentService.createDocumentFolder(rootFolder,
         "source1", "Source DocumentFolder 1", "First doc folder", new UserSessionKey[0]);

        DocumentFolderDO fold2 = mDocumentService.createDocumentFolder(rootFolder,
         "source2", "Source DocumentFolder 2", "Second doc folder", new UserSessionKey[0]);
        // fold3 is nested inside fold1, so the copy must keep the hierarchy, not just the
        // top-level folders.
        DocumentFolderDO fold3 = mDocumentService.createDocumentFolder(fold1.getPath(), "source3",
                "Source DocumentFolder 3", "Third doc folder", new UserSessionKey[0]);

        ApplicationRegistryService appService = ServiceUtil.getApplicationRegistryService();
        ApplicationManagerIF appManager = appService.getApplicationManager(DocManApplication.getName());
        // The structure is copied before the data is reconciled. The checks below need the copied
        // folders.
        appManager.copyApplicationStructure(sourceProject.key(), targetProject.key());
        appManager.reconcileApplicationData(sourceProject.key(), targetProject.key());

        // The target folder is found by placing the source folder's path string under the target
        // project. This only resolves if the copy kept the same folder names and nesting.
        FolderPath targetPath1 = new FolderPath(targetProject.getPath(), fold1.getPath().getFolderPathString());
        DocumentFolderDO target1 = mDocumentService.getDocumentFolderData(targetPath1, new UserSessionKey[0]);

        assertEquals("DocumentFolder title mismatch", fold1.getTitle(), target1.getTitle());
        assertEquals("DocumentFolder description mismatch", fold1.getDescription(), target1.getDescription());

        FolderPath targetPath2 = new FolderPath(targetProject.getPath(), fold2.getPath().getFolderPathString());
        DocumentFolderDO target2 = mDocumentService.getDocumentFolderData(targetPath2, new UserSessionKey[0]);

        assertEquals("DocumentFolder title mismatch", fold2.getTitle(), target2.getTitle());
        assertEquals("DocumentFolder description mismatch", fold2.getDescription(), target2.getDescription());

        FolderPath targetPath3 = new FolderPath(targetProject.getPath(), fold3.getPath().getFolderPathString());
        DocumentFolderDO target3 = mDocumentService.getDocumentFolderData(targetPath3, new UserSessionKey[0]);

        assertEquals("DocumentFolder title mismatch", fold3.getTitle(), target3.getTitle());
        assertEquals("DocumentFolder description mismatch", fold3.getDescription(), target3.getDescription());

    }
     
    /**
     * New folders list in creation order. After setDocumentFolderDisplayOrder they list in the
     * given order.
     */
    public void testDocumentFolderDisplayOrder() throws Exception {        
        UserDO user = createTestSuperUser("doc");
        mAuthenticationService.setCurrentUser(user);
        // A fresh parent is used so the listing holds only the five folders created here.
        DocumentFolderDO rootFolder = mDocumentService.createDocumentFolder(mRootFolderPath, 
                "testParent", "Test Parent", "This is the parent folder for the display order test",
                new UserSessionKey[0]);
        DocumentFolderDO[] folders = new DocumentFolderDO[5];
        folders[0] = mDocumentService.createDocumentFolder(rootFolder.getPath(),
        		"folder1", "First Folder", "This is folder 1", new UserSessionKey[0]);
        folders[1] = mDocumentService.createDocumentFolder(rootFolder.getPath(),
        		"folder2", "Second Folder", "This is folder 2", new UserSessionKey[0]);
        folders[2] = mDocumentService.createDocumentFolder(rootFolder.getPath(),
        		"folder3", "Third Folder", "This is folder 3", new UserSessionKey[0]);
        folders[3] = mDocumentService.createDocumentFolder(rootFolder.getPath(),
        		"folder4", "Fourth Folder", "This is folder 4", new UserSessionKey[0]);
        folders[4] = mDocumentService.createDocumentFolder(rootFolder.getPath(),
        		"folder5", "Fifth Folder", "This is folder 5", new UserSessionKey[0]);

        int counter = 0;
        DocumentFolderList folderList = mDocumentService.listDocumentFolders(rootFolder.getPath(), null, false,
                new UserSessionKey[0]);
        for(Iterator iterator = folderList.iterator(); iterator.hasNext();) {
            DocumentFolderRow folderRow = (DocumentFolderRow) iterator.next();
            // The listed order must match creation order: folder1 through folder5.
            assertEquals("Folder list was in wrong order", folders[counter++].getId(), folderRow.getId());
        }

        // The new order is a full permutation of all five child keys: 4, 2, 3, 1, 5.
        DocumentFolderKey[] newOrder = {folders[3].key(), folders[1].key(),
                folders[2].key(), folders[0].key(), folders[4].key()};
        mDocumentService.setDocumentFolderDisplayOrder(rootFolder.getPath(), newOrder, new UserSessionKey[0]);
        counter = 0;
        folderList = mDocumentService.listDocumentFolders(rootFolder.getPath(), null, false, new UserSessionKey[0]);
        for(Iterator iterator = folderList.iterator(); iterator.hasNext();) {
            DocumentFolderRow folderRow = (DocumentFolderRow) iterator.next();
            // The listing must now follow newOrder exactly.
            assertEquals("Reorderd folder list was in wrong order", newOrder[counter++], folderRow.getId());
        }
    }
     
}
