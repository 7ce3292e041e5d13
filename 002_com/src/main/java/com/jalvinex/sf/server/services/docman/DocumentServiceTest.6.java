package com.jalvinex.sf.server.services.docman;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.document.service.DocumentService;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.attachment.AttachmentDO;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.types.DocumentReviewKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.UserSessionKey;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Cactus tests for document reviews: creating reviews, reviewer membership, responses, listing,
 * closing and reminder mail. Every test builds its own document under mRootFolderPath and its own
 * reviewers, so no test depends on data left by another.
 */
public class DocumentServiceTest extends SfServerCactusTestCase {

    private DocumentService mDocumentService;
    private RawFileStorage mRawFileStorage;
    private AuthenticationService mAuthenticationService;
    private FolderPath mRootFolderPath;

    public void testIsReviewer() throws Exception {

        // create a document
        ItemPath documentPath = createDocumentFolderAndDocument(mRootFolderPath, "reviewDocument");
        DocumentDO documentData = mDocumentService.getDocumentData(documentPath,
                new UserSessionKey[0]);

        UserDO reviewer1 = createTestUser("docm");
        UserDO reviewer2 = createTestUser("docm");
        UserDO nonReviewer = createTestUser("docm");

        String title = "review title";
        String description = "review description";
        Date dueDate = getCurrentDate();
        String[] requiredReviewers = new String[] { reviewer1.getUsername() };
        String[] optionalReviewers = new String[] { reviewer2.getUsername() };

        DocumentReviewDO reviewData = mDocumentService.createReview(documentData.getPath(),
                documentData.getCurrentVersion(), title, description, dueDate,
                requiredReviewers, optionalReviewers, true, new UserSessionKey[0]);

        // Membership covers both lists: the required and the optional reviewer must both pass, and
        // a user on neither list must fail.
        assertTrue(reviewer1.getUsername() + " should be a reviewer",
                mDocumentService.isReviewer((DocumentReviewKey) (Object) reviewData.getId(), reviewer1.getUsername(),
                                            new UserSessionKey[0]));
        assertTrue(reviewer2.getUsername() + " should be a reviewer",
                mDocumentService.isReviewer((DocumentReviewKey) (Object) reviewData.getId(), reviewer2.getUsername(),
                                            new UserSessionKey[0]));
        assertFalse(nonReviewer.getUsername() + " should not be a reviewer",
                    mDocumentService.isReviewer((DocumentReviewKey) (Object) reviewData.getId(), nonReviewer.getUsername(),
                                                new UserSessionKey[0]));

    }

    public void testSubmitAndListReviewResponses() throws Exception {
        // create a document
        ItemPath documentPath = createDocumentFolderAndDocument(mRootFolderPath, "reviewDocument");
        DocumentDO documentData = mDocumentService.getDocumentData(documentPath,
                new UserSessionKey[0]);

        UserDO reviewer1 = createTestSuperUser("docm");
        UserDO reviewer2 = createTestSuperUser("docm");
        UserDO reviewer3 = createTestSuperUser("docm");
        UserDO reviewer4 = createTestSuperUser("docm");

        String title = "review title";
        String description = "review description";
        Date dueDate = getCurrentDate();
        String[] requiredReviewers = new String[] { reviewer1.getUsername(), reviewer2.getUsername() };
        String[] optionalReviewers = new String[] { reviewer3.getUsername(), reviewer4.getUsername() };

        DocumentReviewDO reviewData = mDocumentService.createReview(documentData.getPath(),
                documentData.getCurrentVersion(), title, description, dueDate,
                requiredReviewers, optionalReviewers, true, new UserSessionKey[0]);


        // reviewer1 submits a response with an attachment
        String reviewer1Comment = "This is a comment";
        String attachmentText = "Attachment Text";
        GuidKey storedFileKey1 = mRawFileStorage.storeTextFile(attachmentText);

        String fileName1 = "OOOAttach" ;
        StoredFileDO storedfile = new StoredFileDO();
        storedfile.setRawFileId(storedFileKey1);
        storedfile.setFileName(fileName1);
        storedfile.setMimeType("text/ascii");
        storedfile.setFileSize(attachmentText.length());

        // Clearing the list here means the subject count below only sees mail caused by this
        // submission.
        clearMessageList();
        // The transaction and current user must both be switched before each submit. The response
        // is recorded under the current user, and the creator checks in the loop below rely on
        // that.
        setTransaction(reviewer1.getUsername());
        mAuthenticationService.setCurrentUser(reviewer1);
        mDocumentService.submitReviewResponse((DocumentReviewKey) (Object) reviewData.getId(), reviewer1Comment, storedfile,
                new UserSessionKey[0]);

        String subject = "A document review has been submitted for " + reviewData.getTitle() + ", " +
                documentData.getTitle();
        // With the template enabled exactly one message is expected; with it disabled, none.
        int numberOfMessages = getMessageCountWithSubject(subject);
        if (isTemplateDisabled("document_review_response_message")) {
            assertEquals("Should be no emails with template disabled", 0, numberOfMessages);
        } else {
            assertEquals("A message was not sent out when a user submitted a review", 1, numberOfMessages);
        }

        // check the outstanding required reviewers
        UserList usersList = mDocumentService.getOutstandingRequiredReviewers((DocumentReviewKey) (Object) reviewData.getId(),
                new UserSessionKey[0]);
        // reviewer1 was required, so after their response only reviewer2 is still outstanding.
        String[] outstandingRequiredReviewers = convertReviewerArray(usersList);
        assertTrue("Outstanding required reviewers was not updated correctly",
                compareArrays(new String[] { reviewer2.getUsername() }, outstandingRequiredReviewers));

        // check the outstanding optional Reviewers
        usersList = mDocumentService.getOutstandingOptionalReviewers((DocumentReviewKey) (Object) reviewData.getId(),
                new UserSessionKey[0]);
        String[] outstandingOptionalReviewers = convertReviewerArray(usersList);
        // reviewer1's response leaves the optional list untouched, so both optional reviewers are
        // still outstanding.
        assertTrue("Outstanding optional reviewers was incorrect",
                compareArrays(new String[] { reviewer3.getUsername(), reviewer4.getUsername() }, outstandingOptionalReviewers));

        // reviewer3 submits a response without an attachment
        setTransaction(reviewer3.getUsername());
        mAuthenticationService.setCurrentUser(reviewer3);
        // Despite the name, this is reviewer3's comment, and the reviewer3 branch of the loop
        // checks against it.
        String reviewer2Comment = "This is the second comment";
        // The cast selects the array overload; a bare null would not say which overload is meant.
        // A null array is stored as zero attachments, not as null, as the reviewer3 branch checks.
        mDocumentService.submitReviewResponse((DocumentReviewKey) (Object) reviewData.getId(), reviewer2Comment,
                (StoredFileDO[]) null, new UserSessionKey[0]);

        usersList = mDocumentService.getOutstandingRequiredReviewers((DocumentReviewKey) (Object) reviewData.getId(),
                new UserSessionKey[0]);
        outstandingRequiredReviewers = convertReviewerArray(usersList);
        assertTrue("Outstanding required reviewers was incorrect",
                compareArrays(new String[] { reviewer2.getUsername() }, outstandingRequiredReviewers));

        usersList = mDocumentService.getOutstandingOptionalReviewers((DocumentReviewKey) (Object) reviewData.getId(),
                new UserSessionKey[0]);
        outstandingOptionalReviewers = convertReviewerArray(usersList);
        // An optional response only shrinks the optional list: reviewer3 drops out, and the
        // required list still holds reviewer2.
        assertTrue("Outstanding optional reviewers was not updated correctly",
                compareArrays(new String[] { reviewer4.getUsername() }, outstandingOptionalReviewers));


        // reviewer2 submits a response with an attachment without a comment
        GuidKey storedFileKey3 = mRawFileStorage.storeTextFile(attachmentText);

        String fileName3 = "OOOAttach" ;
        storedfile = new StoredFileDO();
        storedfile.setRawFileId(storedFileKey3);
        storedfile.setFileName(fileName3);
        storedfile.setMimeType("text/ascii");
        storedfile.setFileSize(attachmentText.length());

        setTransaction(reviewer2.getUsername());
        mAuthenticationService.setCurrentUser(reviewer2);
        // A null comment with an attachment is accepted, and the comment reads back as null.
        mDocumentService.submitReviewResponse((DocumentReviewKey) (Object) reviewData.getId(), null, storedfile,
                new UserSessionKey[0]);

        usersList = mDocumentService.getOutstandingRequiredReviewers((DocumentReviewKey) (Object) reviewData.getId(),
                new UserSessionKey[0]);
        outstandingRequiredReviewers = convertReviewerArray(usersList);
        // Once both required reviewers have responded, the outstanding required list is empty, not
        // null.
        assertTrue("Outstanding required reviewers was not updated correctly",
                compareArrays(new String[] { }, outstandingRequiredReviewers));

        // reviewer4 submits a response without a comment or attachment
        setTransaction(reviewer4.getUsername());
        mAuthenticationService.setCurrentUser(reviewer4);
        // A response with neither comment nor attachment still counts as a response.
        mDocumentService.submitReviewResponse((DocumentReviewKey) (Object) reviewData.getId(), null,
                (StoredFileDO[]) null, new UserSessionKey[0]);

        usersList = mDocumentService.getOutstandingOptionalReviewers((DocumentReviewKey) (Object) reviewData.getId(),
                new UserSessionKey[0]);
        outstandingOptionalReviewers = convertReviewerArray(usersList);
        assertTrue("Outstanding optional reviewers was not updated correctly",
                compareArrays(new String[] { }, outstandingOptionalReviewers));

        ReviewResponseList reviewResponseList = mDocumentService.listReviewResponses(
                (DocumentReviewKey) (Object) reviewData.getId(), new UserSessionKey[0]);
        // One response per reviewer: 2 required plus 2 optional gives 4.
        assertEquals("There were 4 responses to this review", 4, reviewResponseList.size());

        // No order is assumed for the list, so rows are matched by creator. A row from anyone else
        // fails the test.
        for (Iterator iterator = reviewResponseList.iterator(); iterator.hasNext(); ) {
            ReviewResponseRow response = (ReviewResponseRow) iterator.next();

            if (response.getCreatedBy().equals(reviewer1.getUsername())) {
                assertEquals("Response 1 : created by ", response.getCreatedByFullname(), reviewer1.getFullName());
                assertEquals("Response 1 : comment ", reviewer1Comment, response.getComment());
                assertNotNull("attachments not null", response.getAttachmentDOs());
                assertEquals("Attachment count", 1, response.getAttachmentDOs().length);
                AttachmentDO attachmentDO = response.getAttachmentDOs()[0];

                assertEquals("Response 1 : Stored file name ", fileName1, attachmentDO.getFileName());
                assertEquals("Response 1 : Stored file mime type ", "text/ascii", attachmentDO.getMimeType());
                // The stored size is the string length, so "Attachment Text" gives 15.
                assertEquals("Response 1 : Stored file size ", attachmentText.length(), attachmentDO.getFileSize());
            } else if (response.getCreatedBy().equals(reviewer3.getUsername())) {
                assertEquals("Response 2 : created by ", response.getCreatedByFullname(), reviewer3.getFullName());
                assertEquals("Response 2 : comment ", reviewer2Comment, response.getComment());
                assertEquals("Response 2 : attachments ", 0, response.getAttachmentDOs().length);
            } else if (response.getCreatedBy().equals(reviewer2.getUsername())) {
                assertEquals("Response 3 : created by ", response.getCreatedByFullname(), reviewer2.getFullName());
                assertNull("Response 3 : comment ", response.getComment());
                assertNotNull("attachments not null", response.getAttachmentDOs());
                assertEquals("Attachment count", 1, response.getAttachmentDOs().length);
                AttachmentDO attachmentDO = response.getAttachmentDOs()[0];

                assertEquals("Response 3 : Stored file name ", fileName3, attachmentDO.getFileName());
                assertEquals("Response 3 : Stored file mime type ", "text/ascii", attachmentDO.getMimeType());
                assertEquals("Response 3 : Stored file size ", attachmentText.length(), attachmentDO.getFileSize());

            } else if (response.getCreatedBy().equals(reviewer4.getUsername())) {
                assertEquals("Response 4 : created by ", response.getCreatedByFullname(), reviewer4.getFullName());
                assertNull("Response 4 : comment ", response.getComment());
                assertEquals("Response 4 : attachments ", 0, response.getAttachmentDOs().length);
            } else {
                fail("Invalid emttry retrieved in review response list");
            }
        }
    }

    public void testCreateDuplicateReview() throws Exception {

        // create a document
        ItemPath documentPath = createDocumentFolderAndDocument(mRootFolderPath, "reviewDocument");
        DocumentDO documentData = mDocumentService.getDocumentData(documentPath,
                new UserSessionKey[0]);

        UserDO reviewer1 = createTestUser("docm");
        UserDO reviewer2 = createTestUser("docm");
        UserDO reviewer3 = createTestUser("docm");
        UserDO reviewer4 = createTestUser("docm");

        String title = "review title";
        String description = "review description";
        Date dueDate = new Date();
        String[] requiredReviewers = new String[] { reviewer1.getUsername(), reviewer2.getUsername() };
        String[] optionalReviewers = new String[] { reviewer3.getUsername(), reviewer4.getUsername() };

        mDocumentService.createReview(documentData.getPath(),
                documentData.getCurrentVersion(), title, description, dueDate,
                requiredReviewers, optionalReviewers, true, new UserSessionKey[0]);

        // create a duplicate review
        try {
            // A second identical review on the same version must throw
            // ObjectAlreadyExistsException. Reaching the next line means it was allowed.
            mDocumentService.createReview(documentData.getPath(),
                    documentData.getCurrentVersion(), title, description, dueDate,
                    requiredReviewers, optionalReviewers, true, new UserSessionKey[0]);
            fail("allowed to create a duplicate on the same version of the document");

        } catch (ObjectAlreadyExistsException e) {
            // exception should be thrown.
        }

        // update the document to a new version
        documentData = mDocumentService.getDocumentData(documentPath, new UserSessionKey[0]);
        // set updated file
        GuidKey fileKey = mRawFileStorage.storeTextFile("New Contents for " + documentData.getName());
        // A new file key plus a title change is saved through setDocumentData, so the document
        // moves to a new version.
        documentData.setFileKey(fileKey);
        documentData.setTitle("new title");
        mDocumentService.setDocumentData(documentData, new UserSessionKey[0]);

        // Re-read so that getCurrentVersion returns the new version, not the one the first review
        // was made on.
        DocumentDO newDocumentData = mDocumentService.getDocumentData(documentPath,
                new UserSessionKey[0]);

        // create a duplicate review
        try {
            // The first review is still open, so a review on the new version is refused as well.
            // The duplicate rule spans versions while a review stays open; testListDocumentReviews
            // shows that closing the review lifts it.
            mDocumentService.createReview(newDocumentData.getPath(),
                    newDocumentData.getCurrentVersion(), title, description, dueDate,
                    requiredReviewers, optionalReviewers, true, new UserSessionKey[0]);
            fail("allowed to create a duplicate on a different version of the document");
        } catch (ObjectAlreadyExistsException e) {
            // exception should be thrown.
        }

    }

    public void testListDocumentReviews() throws Exception {
        // A super user is made current before the document and review are created.
        UserDO currentUser = createTestSuperUser("docm");
        mAuthenticationService.setCurrentUser(currentUser);

        // create a document
        ItemPath documentPath = createDocumentFolderAndDocument(mRootFolderPath, "reviewDocument");
        DocumentDO documentData = mDocumentService.getDocumentData(documentPath,
                new UserSessionKey[0]);

        UserDO reviewer1 = createTestUser("docm");
        UserDO reviewer2 = createTestUser("docm");
        UserDO reviewer3 = createTestUser("docm");
        UserDO reviewer4 = createTestUser("docm");

        String title = "review title";
        String description = "review description";
        Date dueDate = getCurrentDate();
        String[] requiredReviewersUsernames = new String[] { reviewer1.getUsername(), reviewer2.getUsername() };
        String[] optionalReviewersUsernames = new String[] { reviewer3.getUsername(), reviewer4.getUsername() };
        String[] requiredReviewersFullnames = new String[] { reviewer1.getFullName(), reviewer2.getFullName() };
        String[] optionalReviewersFullnames = new String[] { reviewer3.getFullName(), reviewer4.getFullName() };

        DocumentReviewDO reviewData = mDocumentService.createReview(documentData.getPath(),
                documentData.getCurrentVersion(), title, description, dueDate,
                requiredReviewersUsernames, optionalReviewersUsernames, true, new UserSessionKey[0]);

        DocumentReviewList documentReviewList = mDocumentService.listReviews(documentData.getPath(),
                new UserSessionKey[0]);

        // Only one review exists, so the loop below runs exactly once.
        assertEquals("review list has incorrect number of rows", 1, documentReviewList.size());

        for (Iterator iterator = documentReviewList.iterator(); iterator.hasNext(); ) {
            DocumentReviewRow review = (DocumentReviewRow) iterator.next();
            // Every field of the listed row must match what createReview returned, including the
            // reviewer username and full-name arrays, kept in the order they were given.
            assertEquals("Review id did not match", reviewData.getId(), review.getId());
            assertEquals("Review title did not match", reviewData.getTitle(), review.getTitle());
            assertEquals("Review description did not match", reviewData.getDescription(), review.getDescription());
            assertEquals("Review document version did not match", reviewData.getDocumentVersion(), review.getDocumentVersion());
            assertEquals("Review document version key did not match", reviewData.getDocumentVersionKey(), review.getDocumentVersionKey());
            assertEquals("Review due date did not match", reviewData.getDueDate(), review.getDueDate());
            assertEquals("Review end date did not match", reviewData.getEndDate(), review.getEndDate());
            assertEquals("Review status did not match", reviewData.getStatus(), review.getStatus());

            assertTrue("Required reviewer usernames did not match", compareArrays(requiredReviewersUsernames,
                    review.getRequiredReviewersUsernames()));
            assertTrue("Required reviewer fullnames did not match", compareArrays(requiredReviewersFullnames,
                    review.getRequiredReviewersFullnames()));
            assertTrue("Optional reviewer usernames did not match", compareArrays(optionalReviewersUsernames,
                    review.getOptionalReviewersUsernames()));
            assertTrue("Optional reviewer fullnames did not match", compareArrays(optionalReviewersFullnames,
                    review.getOptionalReviewersFullnames()));
        }

        // Close the initial review and create a new one.
        mDocumentService.closeReview((DocumentReviewKey) (Object) reviewData.getId(), "Final", new UserSessionKey[0]);

        mDocumentService.createReview(documentData.getPath(),
                documentData.getCurrentVersion(), title, description, dueDate,
                requiredReviewersUsernames, optionalReviewersUsernames, true, new UserSessionKey[0]);

        documentReviewList = mDocumentService.listReviews(documentData.getPath(), new UserSessionKey[0]);
        // Closed reviews stay in the list, so the count is 1 closed plus 1 open, giving 2.
        assertEquals("review list has incorrect number of rows", 2, documentReviewList.size());
    }

    public void testCloseReview() throws Exception {
        UserDO currentUser = createTestSuperUser("docm");
        mAuthenticationService.setCurrentUser(currentUser);

        // create a document
        ItemPath documentPath = createDocumentFolderAndDocument(mRootFolderPath, "reviewDocument");
        DocumentDO documentData = mDocumentService.getDocumentData(documentPath,
                new UserSessionKey[0]);

        UserDO reviewer1 = createTestUser("docm");
        UserDO reviewer2 = createTestUser("docm");
        UserDO reviewer3 = createTestUser("docm");
        UserDO reviewer4 = createTestUser("docm");

        String title = "review title";
        String description = "review description";
        Date dueDate = getCurrentDate();
        String[] requiredReviewers = new String[] { reviewer1.getUsername(), reviewer2.getUsername() };
        String[] optionalReviewers = new String[] { reviewer3.getUsername(), reviewer4.getUsername() };

        final DocumentReviewDO reviewData = mDocumentService.createReview(documentData.getPath(),
                documentData.getCurrentVersion(), title, description, dueDate,
                requiredReviewers, optionalReviewers, true, new UserSessionKey[0]);

        // Cleared so that the counts below cover only the mail sent on closing.
        clearMessageList();

        String newStatus = "Draft";
        // The string passed here does not become the review's status; the listing below expects
        // "closed".
        mDocumentService.closeReview((DocumentReviewKey) (Object) reviewData.getId(), newStatus, new UserSessionKey[0]);

        // The version is taken before the re-read. Closing a review must raise the document's
        // object version by exactly 1.
        int objectVersion = documentData.getVersion();
        documentData = mDocumentService.getDocumentData(documentPath, new UserSessionKey[0]);
        assertEquals("Document object version was not updated when review was closed", objectVersion + 1,
                documentData.getVersion());

        if (isTemplateDisabled("document_reviewer_closed_message")) {
            assertEquals("Should be no emails with template disabled", 0, getMessageList().size());
        } else {
          // No reviewer has responded, so all 2 required plus 2 optional are outstanding and each
          // gets one message.
          assertEquals("emails sent to all outstanding reviewers", 4, getMessageList().size());
        }

        // check that the status is correct
        DocumentReviewList documentReviewList = mDocumentService.listReviews(documentData.getPath(),
                new UserSessionKey[0]);

        assertEquals("review list has correct number of rows", 1, documentReviewList.size());
        for (Iterator iterator = documentReviewList.iterator(); iterator.hasNext(); ) {
            DocumentReviewRow review = (DocumentReviewRow) iterator.next();
            // A closed review reports "closed" whatever string was passed to closeReview.
            assertEquals("review in status is incorrect", "closed", review.getStatus());
        }
    }

    public void testSendReviewReminderEmail() throws Exception {
        UserDO currentUser = createTestSuperUser("docm");
        mAuthenticationService.setCurrentUser(currentUser);
        // create a document
        ItemPath documentPath = createDocumentFolderAndDocument(mRootFolderPath, "reviewDocument");
        DocumentDO documentData = mDocumentService.getDocumentData(documentPath,
                new UserSessionKey[0]);

        UserDO reviewer1 = createTestUser("docm");
        UserDO reviewer2 = createTestUser("docm");
        UserDO reviewer3 = createTestUser("docm");
        UserDO reviewer4 = createTestUser("docm");

        // disable one of the users
        ServiceUtil.getUserService();
        // reviewer4 is disabled and saved with the test's own session key before the review is
        // created, so the review already names a disabled user.
        reviewer4.setStatus(UserStatus.DISABLED);
        getUserService().setUserData(reviewer4, new UserSessionKey[]{mUserSessionKey});

        String title = "review title";
        String description = "review description";
        Date dueDate = getCurrentDate();
        String[] requiredReviewersUsernames = new String[] { reviewer1.getUsername(), reviewer2.getUsername() };
        String[] optionalReviewersUsernames = new String[] { reviewer3.getUsername(), reviewer4.getUsername() };

        DocumentReviewDO reviewData = mDocumentService.createReview(documentData.getPath(),
                documentData.getCurrentVersion(), title, description, dueDate,
                requiredReviewersUsernames, optionalReviewersUsernames, true, new UserSessionKey[0]);

        // Cleared after createReview so that only reminder mail is counted.
        clearMessageList();
        String body = "The body of the email";
        mDocumentService.sendReviewReminderEmail(documentPath, (DocumentReviewKey) (Object) reviewData.getId(), body,
                true, new UserSessionKey[0]);

        List messageList = getMessageList();
        if (isTemplateDisabled("document_reviewer_reminder_message")) {
            assertEquals("Should be no emails with template disabled", 0, getMessageList().size());
        } else {
            // 4 outstanding reviewers minus the disabled reviewer4 gives 3 messages.
            assertEquals("The number of messages sent out did not match the number of outstanding reviewers-the disabled reviewer",
                    3, messageList.size());
        }
    }

}
