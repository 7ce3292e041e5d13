package com.jalvinex.sf.server.services.docman;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.document.service.DocumentService;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.server.apps.sfmain.messaging.DevEmailTransport;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.filestorage.DocumentMimeType;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.types.DocumentReviewKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.UserSessionKey;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * In-container test of DocumentService covering the permission checks on folder move and delete,
 * the cascading delete of folder contents, and document review creation and editing. Email
 * assertions branch on which notification templates are enabled, so they hold in any template
 * configuration.
 */
public class DocumentServiceTest extends SfServerCactusTestCase {
    // services
    private CoreService mCoreService;

    private DocumentService mDocumentService;

    private RawFileStorage mRawFileStorage;

    private AuthenticationService mAuthenticationService;

    /**
     * Test user that the permission tests grant rights to and then run as.
     */
    private UserDO mUser;

    /**
     * Each test creates its folders under this path with random names, so repeated runs do not
     * collide.
     */
    private FolderPath mRootFolderPath;

    /**
     * The user gets edit rights on the origin folder only and nothing on the destination, so the
     * move must be denied.
     */
    public void testMoveDocumentFolderNoCreatePermission() throws Exception {
        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        // Both parent folders are created before switching to mUser, so they are not created under
        // mUser's own rights.
        DocumentFolderDO originParentFolderData = mDocumentService.createDocumentFolder(mRootFolderPath, getRandomSfName("docf"), "test-title",
                "test-description", new UserSessionKey[0]);
        DocumentFolderDO destinationParentFolderData = mDocumentService.createDocumentFolder(mRootFolderPath, getRandomSfName("docf"), "test-title",
                "test-description", new UserSessionKey[0]);
        grantViewPermission(mUser);
        grantEditFolderPermission(mUser, originParentFolderData.getPath());
        grantEditDocumentPermission(mUser, originParentFolderData.getPath());
        authService.setCurrentUser(mUser);
        // This runs as mUser, so the edit rights granted on the origin are what allow its contents
        // to be created.
        DocumentFolderDO documentFolderData = createDocumentFolderContentsForMove(originParentFolderData.getPath());

        try {
            mDocumentService.moveDocumentFolder(documentFolderData.getPath(), destinationParentFolderData.getPath(), new UserSessionKey[0]);
            fail("Document folder move allowed with incorrect permission");
        } catch (RBACPermissionDeniedException e) {
            // this should happen
        }
    }

    /**
     * Creates a subfolder of parentFolderPath holding two text documents, acting as the current
     * user. Returns the subfolder, not the parent.
     */
    private DocumentFolderDO createDocumentFolderContentsForMove(FolderPath parentFolderPath) throws Exception {
        DocumentFolderDO documentFolderData = mDocumentService.createDocumentFolder(parentFolderPath, getRandomSfName("docf"), "test-title",
                "test-description", new UserSessionKey[0]);

        String title = "Test Document 1";
        String description = "Test Document 1 Description";
        String versionComment = "Initial version comment for test document 1.";
        Locale locale = Locale.US;
        String mimeType = DocumentMimeType.TEXT.getMimeType();
        String filename = "test1.doc";
        String status = "Draft";
        String contents = "these are the contents of the first text file.";

        GuidKey contentId = mRawFileStorage.storeTextFile(contents);

        Set<String> tagIds = new HashSet<String>();

        mDocumentService
                .createDocument(documentFolderData.getPath(), title, description, versionComment, locale, mimeType, filename, contentId,
                        mRawFileStorage.getFileSize(contentId), null, status, false, tagIds, new UserSessionKey[0]);

        title = "Test Document 2";
        description = "Test Document 2 Description";
        versionComment = "Initial version comment for test document 2.";
        locale = Locale.US;
        mimeType = DocumentMimeType.TEXT.getMimeType();
        // Both documents use the same filename in one folder. The setup relies on that being
        // accepted.
        filename = "test1.doc";
        status = "Draft";
        contents = "these are the contents of the second text file.";

        contentId = mRawFileStorage.storeTextFile(contents);
        mDocumentService
                .createDocument(documentFolderData.getPath(), title, description, versionComment, locale, mimeType, filename, contentId,
                        mRawFileStorage.getFileSize(contentId), null, status, false, tagIds, new UserSessionKey[0]);

        return documentFolderData;
    }

    /**
     * The folder holds a Draft and a Final document with the same title and filename.
     */
    public void testDeleteDocumentFolderNoPermission() throws Exception {
        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        authService.setCurrentUser(mUser);

        DocumentFolderDO documentFolderData = mDocumentService.createDocumentFolder(mRootFolderPath, getRandomSfName("docf"), "test-title",
                "test-description", new UserSessionKey[0]);
        String title = "Test Document";
        String description = "Test Document Description";
        String versionComment = "Initial version comment for test document.";
        Locale locale = Locale.US;
        String mimeType = DocumentMimeType.TEXT.getMimeType();
        String filename = "test.doc";
        String contents = "these are the contents of the text file.";
        GuidKey contentId = mRawFileStorage.storeTextFile(contents);
        Set<String> tagIds = new HashSet<String>();

        mDocumentService.createDocument(documentFolderData.getPath(), title, description, versionComment, locale, mimeType, filename, contentId,
                mRawFileStorage.getFileSize(contentId), null, "Draft", false, tagIds, new UserSessionKey[0]);

        GuidKey anotherContentId = mRawFileStorage.storeTextFile(contents);
        mDocumentService.createDocument(documentFolderData.getPath(), title, description, versionComment, locale, mimeType, filename,
                anotherContentId, mRawFileStorage.getFileSize(anotherContentId), null, "Final", false, tagIds, new UserSessionKey[0]);

        // try to delete the folder
        try {
            // With no delete rights at all, deleting the folder must be refused.
            mDocumentService.deleteDocumentFolder(documentFolderData.getPath(), new UserSessionKey[0]);
            fail("Deletion succeeded for a document that cannot be deleted.");
        } catch (RBACPermissionDeniedException e) {
            // success
        }

        // Document delete permission alone is not enough. Deleting the folder also needs folder
        // delete permission.
        grantDeletePermission(mUser);

        // try to delete the folder
        try {
            mDocumentService.deleteDocumentFolder(documentFolderData.getPath(), new UserSessionKey[0]);
            fail("Deletion succeeded for a document that cannot be deleted (no delete document folder permission).");
        } catch (RBACPermissionDeniedException e) {
            // success
        }
    }

    /**
     * This is the mirror of the previous test: folder delete permission without document delete
     * permission must still be refused while the folder holds documents.
     */
    public void testDeleteDocumentFolderNoDocumentDeletePermission() throws Exception {
        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        authService.setCurrentUser(mUser);

        DocumentFolderDO documentFolderData = mDocumentService.createDocumentFolder(mRootFolderPath, getRandomSfName("docf"), "test-title",
                "test-description", new UserSessionKey[0]);
        String title = "Test Document";
        String description = "Test Document Description";
        String versionComment = "Initial version comment for test document.";
        Locale locale = Locale.US;
        String mimeType = DocumentMimeType.TEXT.getMimeType();
        String filename = "test.doc";
        String contents = "these are the contents of the text file.";
        GuidKey contentId = mRawFileStorage.storeTextFile(contents);
        Set<String> tagIds = new HashSet<String>();

        mDocumentService.createDocument(documentFolderData.getPath(), title, description, versionComment, locale, mimeType, filename, contentId,
                mRawFileStorage.getFileSize(contentId), null, "Draft", false, tagIds, new UserSessionKey[0]);

        GuidKey anotherContentId = mRawFileStorage.storeTextFile(contents);
        mDocumentService.createDocument(documentFolderData.getPath(), title, description, versionComment, locale, mimeType, filename,
                anotherContentId, mRawFileStorage.getFileSize(anotherContentId), null, "Final", false, tagIds, new UserSessionKey[0]);

        // try to delete the folder
        try {
            mDocumentService.deleteDocumentFolder(documentFolderData.getPath(), new UserSessionKey[0]);
            fail("Deletion succeeded for a document that cannot be deleted.");
        } catch (RBACPermissionDeniedException e) {
            // success
        }

        // Only folder delete permission is granted here.
        grantDeleteFolderPermission(mUser);

        // try to delete the folder
        try {
            mDocumentService.deleteDocumentFolder(documentFolderData.getPath(), new UserSessionKey[0]);
            fail("Deletion succeeded for a document that cannot be deleted (with only delete folder permission).");
        } catch (RBACPermissionDeniedException e) {
            // success
        }
    }

    /**
     * With both delete permissions, deleting the folder must also remove the document inside it.
     */
    public void testDeleteDocumentFolderWithContent() throws Exception {
        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        grantDeletePermission(mUser);
        grantDeleteFolderPermission(mUser);
        authService.setCurrentUser(mUser);

        DocumentFolderDO documentFolderData = mDocumentService.createDocumentFolder(mRootFolderPath, getRandomSfName("docf"), "test-title",
                "test-description", new UserSessionKey[0]);
        String title = "Test Document";
        String description = "Test Document Description";
        String versionComment = "Initial version comment for test document.";
        Locale locale = Locale.US;
        String mimeType = DocumentMimeType.TEXT.getMimeType();
        String filename = "test.doc";
        String status = "Draft";
        String contents = "these are the contents of the text file.";
        GuidKey contentId = mRawFileStorage.storeTextFile(contents);
        Set<String> tagIds = new HashSet<String>();

        DocumentDO documentData = mDocumentService
                .createDocument(documentFolderData.getPath(), title, description, versionComment, locale, mimeType, filename, contentId,
                        mRawFileStorage.getFileSize(contentId), null, status, false, tagIds, new UserSessionKey[0]);

        // delete the folder
        mDocumentService.deleteDocumentFolder(documentFolderData.getPath(), new UserSessionKey[0]);
        // The document is gone as an item, not just unreachable through its folder.
        assertFalse("document shouldn't exist", mCoreService.doesItemExist(documentData.getPath(), new UserSessionKey[0]));
        assertFalse("document folder shouldn't exist", mCoreService.doesFolderExist(documentFolderData.getPath()));

    }

    /**
     * Deletion must cascade through a child folder and the child folder's document.
     */
    public void testDeleteDocumentFolderWithNestedContent() throws Exception {
        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        grantDeletePermission(mUser);
        grantDeleteFolderPermission(mUser);
        authService.setCurrentUser(mUser);

        DocumentFolderDO documentFolderData = mDocumentService.createDocumentFolder(mRootFolderPath, getRandomSfName("docf"), "test-title",
                "test-description", new UserSessionKey[0]);

        // add a nested document folder
        DocumentFolderDO childDocumentFolderData = mDocumentService.createDocumentFolder(documentFolderData.getPath(), getRandomSfName("docf"),
                "test-title", "test-description", new UserSessionKey[0]);

        String title = "Test Document";
        String description = "Test Document Description";
        String versionComment = "Initial version comment for test document.";
        Locale locale = Locale.US;
        String mimeType = DocumentMimeType.TEXT.getMimeType();
        String filename = "test.doc";
        String status = "Draft";
        String contents = "these are the contents of the text file.";
        GuidKey contentId = mRawFileStorage.storeTextFile(contents);
        Set<String> tagIds = new HashSet<String>();

        DocumentDO documentData = mDocumentService
                .createDocument(documentFolderData.getPath(), title, description, versionComment, locale, mimeType, filename, contentId,
                        mRawFileStorage.getFileSize(contentId), null, status, false, tagIds, new UserSessionKey[0]);

        contentId = mRawFileStorage.storeTextFile(contents);
        DocumentDO childDocumentData = mDocumentService.createDocument(childDocumentFolderData.getPath(), title, description,
                versionComment, locale, mimeType, filename, contentId, mRawFileStorage.getFileSize(contentId), null, status, false, tagIds,
                new UserSessionKey[0]);

        // delete the folder
        mDocumentService.deleteDocumentFolder(documentFolderData.getPath(), new UserSessionKey[0]);
        // Every level of the removed tree is checked: the folder, its document, the child folder
        // and the child's document.
        assertFalse("document folder shouldn't exist", mCoreService.doesFolderExist(documentFolderData.getPath()));
        assertFalse("document shouldn't exist", mCoreService.doesItemExist(documentData.getPath(), new UserSessionKey[0]));
        assertFalse("child document folder shouldn't exist", mCoreService.doesFolderExist(childDocumentFolderData.getPath()));
        assertFalse("child document shouldn't exist", mCoreService.doesItemExist(childDocumentData.getPath(), new UserSessionKey[0]));
    }

    public void testCreateDocumentReview() throws Exception {

        ItemPath itemPath = createDocumentFolderAndDocument(mRootFolderPath, "reviewDocument");
        DocumentDO documentData = mDocumentService.getDocumentData(itemPath, new UserSessionKey[0]);

        UserDO user1 = createTestUser("docm");
        UserDO user2 = createTestUser("docm");
        UserDO user3 = createTestUser("docm");
        UserDO user4 = createTestUser("docm");

        String title = "review title";
        String description = "review description";
        Date dueDate = getCurrentDate();
        String[] requiredReviewers = { user1.getUsername(), user2.getUsername() };
        String[] requiredReviewersWithDuplicate = { user1.getUsername(), user1.getUsername(), user2.getUsername() };
        String[] optionalReviewers = { user3.getUsername(), user4.getUsername() };

        // Both the message list and the attachment list are cleared so the counts below reflect
        // only the review created here.
        DevEmailTransport.clearMessageList();
        DevEmailTransport.clearAttachmentList();
        try {
            // A review with no required and no optional reviewers must be rejected with
            // ReviewerRequiredException.
            mDocumentService.createReview(documentData.getPath(), documentData.getCurrentVersion(), title, description, dueDate, new String[] {},
                    new String[] {}, true, new UserSessionKey[0]);
            fail("created a review without any reviewers");
        } catch (ReviewerRequiredException e) {
            // this should happen
        }

        // The required list repeats user1 on purpose. The checks below expect the stored list and
        // the email count to treat user1 as a single reviewer.
        DocumentReviewDO reviewData = mDocumentService.createReview(documentData.getPath(), documentData.getCurrentVersion(), title,
                description, dueDate, requiredReviewersWithDuplicate, optionalReviewers, true, new UserSessionKey[0]);

        assertEquals("title should match", title, reviewData.getTitle());
        assertEquals("description should match", description, reviewData.getDescription());
        assertEquals("document version should match", documentData.getDocumentVersion(), reviewData.getDocumentVersion());
        assertEquals("document version key should match", documentData.getVersionId(), reviewData.getDocumentVersionKey());
        // The due date must round-trip exactly through creation.
        assertEquals("due date matches", dueDate, reviewData.getDueDate());
        assertEquals("status matches", "open", reviewData.getStatus());

        // check to see that the data is getting stored correctly
        DocumentReviewDO retrievedReviewData = mDocumentService.getDocumentReviewData((DocumentReviewKey) reviewData.getId(),
                new UserSessionKey[0]);
        // Re-reading the review must give an object equal to the one createReview returned.
        assertEquals("retrieved DO matches created one", reviewData, retrievedReviewData);

        UserList requiredReviewersList = mDocumentService.getRequiredReviewers((DocumentReviewKey) reviewData.getId(), new UserSessionKey[0]);
        UserList optionalReviewersList = mDocumentService.getOptionalReviewers((DocumentReviewKey) reviewData.getId(), new UserSessionKey[0]);

        // This compares against the list without the duplicate, so the service must collapse the
        // repeated user1.
        assertTrue("required reviewers are not equal", compareArrays(requiredReviewers, convertReviewerArray(requiredReviewersList)));
        assertTrue("optional reviewers are not equal ", compareArrays(optionalReviewers, convertReviewerArray(optionalReviewersList)));

        // one email with one attachment is expected per distinct reviewer
        List messageList = DevEmailTransport.getMessageList();
        int attachmentCount = DevEmailTransport.getAttachmentCount();

        // The template names decide whether any reviewer email is expected at all.
        if (isTemplateDisabled("document_reviewer_initial_message")) {
            assertEquals("Should be no emails with template disabled", 0, getMessageList().size());
        } else {
            // One email and one attachment per distinct reviewer: 2 required + 2 optional = 4, not
            // 5.
            assertEquals("email count is incorrect", requiredReviewers.length + optionalReviewers.length, messageList.size());
            assertEquals("attachment count is incorrect", requiredReviewers.length + optionalReviewers.length, attachmentCount);
        }

        DocumentDO retrievedDocumentData = mDocumentService.getDocumentData(itemPath, new UserSessionKey[0]);
        // Creating a review is expected to leave the document status at "Draft".
        assertEquals("document status is draft", "Draft", retrievedDocumentData.getStatus());

    }

    public void testEditDocumentReview() throws Exception {
        // Setup runs as a freshly created super user. Later steps switch away to a reviewer and
        // back.
        UserDO testSuperUser = createTestSuperUser("docm");
        mAuthenticationService.setCurrentUser(testSuperUser);
        ItemPath itemPath = createDocumentFolderAndDocument(mRootFolderPath, "reviewDocument");
        DocumentDO documentData = mDocumentService.getDocumentData(itemPath, new UserSessionKey[0]);

        UserDO user1 = createTestUser("docm");
        UserDO user2 = createTestUser("docm");
        UserDO user3 = createTestUser("docm");
        UserDO user4 = createTestUser("docm");
        UserDO user5 = createTestUser("docm");
        UserDO user6 = createTestUser("docm");

        String title = "review title";
        String description = "review description";
        Date dueDate = getCurrentDate();
        String[] requiredReviewers = { user1.getUsername(), user2.getUsername() };
        String[] optionalReviewers = { user3.getUsername() };

        // Clearing the dev transport first means later counts include only messages from this
        // test.
        DevEmailTransport.clearMessageList();
        DevEmailTransport.clearAttachmentList();

        DocumentReviewDO reviewData = mDocumentService.createReview(documentData.getPath(), documentData.getCurrentVersion(), title, description,
                dueDate, requiredReviewers, optionalReviewers, true, new UserSessionKey[0]);

        String[] editedRequiredReviewers = { user2.getUsername() };
        String[] editedOptionalReviewers = { user3.getUsername(), user4.getUsername() };

        // check the emails sent when reviewers are added and removed
        clearMessageList();
        // Compared with the original review, user1 is dropped from required and user4 is added to
        // optional. That is one removal message plus one initial message, so 2 emails when both
        // templates are enabled and 1 when only one is.
        mDocumentService.editReview((DocumentReviewKey) reviewData.getId(), title, editedRequiredReviewers, editedOptionalReviewers, null,
                new UserSessionKey[0]);
        if (isTemplateDisabled("document_reviewer_initial_message")
                && isTemplateDisabled("document_reviewer_removal_message")) {
            assertEquals("Should be no emails with template disabled", 0, getMessageList().size());
        } else if (!isTemplateDisabled("document_reviewer_initial_message")
                && !isTemplateDisabled("document_reviewer_removal_message")) {
            assertEquals("Incorrect number of emails sent out for change to reviewers", 2, getMessageList().size());
        } else {
            assertEquals("Should be one email", 1, getMessageList().size());
        }

        // see if reviewers have been updated correctly
        UserList retrievedRequiredReviewers = mDocumentService.getRequiredReviewers((DocumentReviewKey) reviewData.getId(), new UserSessionKey[0]);
        assertTrue("Required reviewers not updated correctly", compareArrays(editedRequiredReviewers, convertReviewerArray(retrievedRequiredReviewers)));

        UserList retrievedOptionalReviewers = mDocumentService.getOptionalReviewers((DocumentReviewKey) reviewData.getId(), new UserSessionKey[0]);
        assertTrue("Optional reviewers not updated correctly", compareArrays(editedOptionalReviewers, convertReviewerArray(retrievedOptionalReviewers)));

        // submit a review response as user3
        setTransaction(user3.getUsername());
        mAuthenticationService.setCurrentUser(user3);

        String comment = "This is the second comment";

        mDocumentService.submitReviewResponse((DocumentReviewKey) reviewData.getId(), comment, (StoredFileDO[]) null, new UserSessionKey[0]);
        // set the current user back...
        setTransaction(testSuperUser.getUsername());
        mAuthenticationService.setCurrentUser(testSuperUser);

        // *******************
        // change review due date via edit
        // *******************
        Date editedDueDate = getOffsetDate(3);

        // disable one of the existing required reviewers before editing
        ServiceUtil.getUserService();
        // The user is disabled before the second edit, so the expected reviewer lists show how
        // disabled users are treated.
        user2.setStatus(UserStatus.DISABLED);
        getUserService().setUserData(user2, new UserSessionKey[] { mUserSessionKey });

        // add some additional reviewers
        editedRequiredReviewers = new String[] { user2.getUsername(), user5.getUsername() };
        editedOptionalReviewers = new String[] { user3.getUsername(), user4.getUsername(), user6.getUsername() };

        clearMessageList();
        // This edit keeps the disabled user2, adds user5 as required and user6 as optional, and
        // moves the due date. That sends one "edited" notice and two initial reviewer messages,
        // one each for user5 and user6, so 3 emails in total when both templates are on.
        mDocumentService.editReview((DocumentReviewKey) reviewData.getId(), title, editedRequiredReviewers, editedOptionalReviewers, editedDueDate,
                new UserSessionKey[0]);
        if (isTemplateDisabled("document_review_edited_message")
                && isTemplateDisabled("document_reviewer_initial_message")) {
            assertEquals("Should be no emails with template disabled", 0, getMessageList().size());
        } else if (!isTemplateDisabled("document_review_edited_message")
                && isTemplateDisabled("document_reviewer_initial_message")) {
            assertEquals("Only one change notification should be sent", 1, getMessageList().size());
        } else if (isTemplateDisabled("document_review_edited_message")
                && !isTemplateDisabled("document_reviewer_initial_message")) {
            assertEquals("Only two review start notification should be sent", 2, getMessageList().size());
        } else {
            assertEquals("Incorrect number of emails sent out for change to reviewers", 3, getMessageList().size());
        }

        // test that reviewers have been changed correctly
        retrievedRequiredReviewers = mDocumentService.getRequiredReviewers((DocumentReviewKey) reviewData.getId(), new UserSessionKey[0]);
        // user2 is expected to remain a required reviewer even though disabled just before the
        // edit.
        assertTrue("Required reviewers not updated correctly", compareArrays(editedRequiredReviewers, convertReviewerArray(retrievedRequiredReviewers)));

        retrievedOptionalReviewers = mDocumentService.getOptionalReviewers((DocumentReviewKey) reviewData.getId(), new UserSessionKey[0]);
        assertTrue("Optional reviewers not updated correctly", compareArrays(editedOptionalReviewers, convertReviewerArray(retrievedOptionalReviewers)));

        DocumentReviewDO updatedReviewData = mDocumentService.getDocumentReviewData((DocumentReviewKey) reviewData.getId(), new UserSessionKey[0]);
        assertEquals("The Due date was not updated", editedDueDate, updatedReviewData.getDueDate());

        // *******************
        // change review title via edit
        // *******************

        String newTitle = "new title";
        // Only the title changes here. The due date argument is null and only the title is checked
        // afterwards.
        mDocumentService.editReview((DocumentReviewKey) reviewData.getId(), newTitle, editedRequiredReviewers, editedOptionalReviewers, null,
                new UserSessionKey[0]);
        DocumentReviewDO titleChangedReviewData = mDocumentService
                .getDocumentReviewData((DocumentReviewKey) reviewData.getId(), new UserSessionKey[0]);
        assertEquals("The title was not changed", newTitle, titleChangedReviewData.getTitle());

    }
    
    /**
     * Builds a date "offset" days from today with the time of day dropped, so it parses as
     * midnight in the default time zone. Returns null if the built string cannot be parsed.
     */
    private Date getOffsetDate(int offset) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        Date retDate = null;

        GregorianCalendar calendar = new GregorianCalendar();
        // Calendar.MONTH is zero-based, hence the +1. The offset is added to the day only, so the
        // day can go past the month's length. For example, day 30 plus 3 gives day 33.
        String dateString = (calendar.get(Calendar.MONTH) + 1) + "/" + (calendar.get(Calendar.DAY_OF_MONTH) + offset) + "/"
                + calendar.get(Calendar.YEAR);
        
        try {
            // SimpleDateFormat is lenient by default, so a day past the month's end (such as 33)
            // rolls into the following month instead of failing. Making the format strict would
            // break offsets near the end of a month.
            retDate = dateFormat.parse(dateString);
        } catch (ParseException pe) {
            // ignored, null is returned
        }

        return retDate;
    }
}
