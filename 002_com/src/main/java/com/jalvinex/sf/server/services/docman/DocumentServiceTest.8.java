package com.jalvinex.sf.server.services.docman;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.document.service.DocumentService;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.common.filter.FilterAndCombiner;
import com.jalvinex.sf.common.filter.SearchFilter;
import com.jalvinex.sf.httptest.tracker.TrackerTestUtil;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.core.DataListIterator;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldDisplayType;
import com.jalvinex.sf.server.services.field.FieldValueDO;
import com.jalvinex.sf.server.services.field.FieldValueRequiredException;
import com.jalvinex.sf.server.services.filestorage.DocumentMimeType;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserRow;
import com.jalvinex.sf.server.types.FieldKey;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

/**
 * Test the document service
 */
public class DocumentServiceTest extends SfServerCactusTestCase {

    private DocumentService mDocumentService;
    private CoreService mCoreService;
    private RBACService mRbacService;
    private RawFileStorage mRawFileStorage;
    private AuthenticationService mAuthenticationService;
    private FieldService mFieldService;
    private ProjectDO mProjectData;
    private ProjectPath mProjectPath;
    private FolderPath mRootFolderPath;
    private TrackerService mTrackerService = null;

    /**
     * Test the document content url: a document cannot have both stored content and a url, nor
     * neither of them; a document created with a url keeps it.
     */
    public void testDocumentContentUrl() throws Exception {
        UserDO newUser = createTestSuperUser("doc");
        mAuthenticationService.setCurrentUser(newUser);

        // An empty tag set, so every document in this test is created without tags.
        Set<String> tagSet = new HashSet<String>();

        // Create a parent folder first
        DocumentFolderDO parenetFolder = mDocumentService.createDocumentFolder(mRootFolderPath, "testParent",
                "Test Parent", "This is the parent folder for the content URL test", new UserSessionKey[0]);

        // Random parts keep the url different from urls left by earlier runs.
        String url = "http://" + generateRandomString(6) + ".com/" + generateRandomString(4);
        GuidKey documentId1 = mRawFileStorage.storeTextFile("Contents for document1");
        String filename = "doc1.foo";
        try {
            mDocumentService.createDocument(parenetFolder.getPath(), "Title for doc1", "Description for doc1",
                    "Initial version comment", Locale.US, DocumentMimeType.TEXT.getMimeType(), filename, documentId1,
                    mRawFileStorage.getFileSize(documentId1), url, "Draft", false, tagSet, new UserSessionKey[0]);
            // createDocument must reject a document that has both a stored file id and a url.
            fail("Both document content and file id cannot be set");
        } catch (InvalidDocumentContentException e) {
            // Expected exception
        }
        try {
            mDocumentService.createDocument(parenetFolder.getPath(), "Title for doc1", "Description for doc1",
                    "Initial version comment", Locale.US, DocumentMimeType.TEXT.getMimeType(), filename, null, 0L, null,
                    "Draft", false, tagSet, new UserSessionKey[0]);
            // It must also reject a document with neither a file id nor a url.
            fail("Both document content and file id cannot be null");
        } catch (InvalidDocumentContentException e) {
            // Expected exception
        }
        // A url with a null file id and size 0 is the accepted form of a url-only document.
        DocumentDO documentData = mDocumentService.createDocument(parenetFolder.getPath(), "Title for doc1",
                "Description for doc1", "Initial version comment", Locale.US, DocumentMimeType.TEXT.getMimeType(),
                filename, null, 0L, url, "Draft", false, tagSet, new UserSessionKey[0]);
        String fileUrl = documentData.getFileUrl();
        assertEquals("The file url did not match", url, fileUrl);

        DocumentList docList = mDocumentService.listDocuments(parenetFolder.getPath(), null, new UserSessionKey[0]);
        // The two earlier create calls threw, so the folder holds only this document.
        assertEquals("There should be only one document.", 1, docList.size());
        DocumentRow doc = (DocumentRow) docList.get(0);
        // The list row exposes the url through getStoredFileUrl rather than getFileUrl.
        assertEquals("The document url is incorrect in the list", url, doc.getStoredFileUrl());
        String newUrl = "http://" + generateRandomString(6) + ".com/" + generateRandomString(4);

        // Now let's check the update
        documentData.setFileUrl(newUrl);
        mDocumentService.setDocumentData(documentData, new UserSessionKey[0]);
        documentData = mDocumentService.getDocumentData(documentData.getVersionId(), new UserSessionKey[0]);
        fileUrl = documentData.getFileUrl();
        // The expected value is the original url, not newUrl, so this asserts that setDocumentData
        // leaves the url the document was created with unchanged.
        assertEquals("The file url did not match", url, fileUrl);
    }

    /**
     * Helper to convert a DocumentList into a String[]
     *
     * @param documentList the documents to convert
     * @return the guids of the documents
     */
    private String[] convertToIdArray(DocumentList documentList) {
        // The array is sized from size(), so it relies on the iterator returning exactly that many
        // rows; an empty list gives an empty array.
        String[] ids = new String[documentList.size()];
        int index = 0;
        for (Iterator iterator = documentList.iterator(); iterator.hasNext();) {
            DocumentRow documentRow = (DocumentRow) iterator.next();
            ids[index] = documentRow.getId().getGuid();
            index++;
        }
        return ids;
    }

    /**
     * Test searching for documents
     */
    public void testSearchDocuments() throws Exception {
        // Create a folder
        UserService userService = ServiceUtil.getUserService();
        // set the current user
        mAuthenticationService.setCurrentUser(userService.getAdminUserData());
        DocumentFolderDO documentFolderData1 = mDocumentService.createDocumentFolder(mRootFolderPath, "testFolder"
                + getRandomSfName("doc"), "testTitle", "testDescription", new UserSessionKey[0]);
        // Create some documents in that folder
        GuidKey documentId1 = mRawFileStorage.storeTextFile("Contents for document1");
        GuidKey documentId2 = mRawFileStorage.storeTextFile("Contents for document2");
        GuidKey documentId3 = mRawFileStorage.storeTextFile("Contents for document3");

        Set<String> tagSet = new HashSet<String>();

        DocumentDO doc1 = mDocumentService.createDocument(documentFolderData1.getPath(), "Title1",
                "Description for doc1", "Initial version comment", Locale.US, DocumentMimeType.TEXT.getMimeType(),
                "doc1.foo", documentId1, mRawFileStorage.getFileSize(documentId1), null, "Draft", false, tagSet,
                new UserSessionKey[0]);
        mDocumentService.createDocument(documentFolderData1.getPath(), "Title2",
                "Description for doc2", "Initial version comment", Locale.US, DocumentMimeType.TEXT.getMimeType(),
                "doc2.foo", documentId2, mRawFileStorage.getFileSize(documentId2), null, "Draft", false, tagSet,
                new UserSessionKey[0]);
        mDocumentService.createDocument(documentFolderData1.getPath(), "Title3",
                "Description for doc3", "Initial version comment", Locale.US, DocumentMimeType.TEXT.getMimeType(),
                "doc3.foo", documentId3, mRawFileStorage.getFileSize(documentId3), null, "Draft", false, tagSet,
                new UserSessionKey[0]);

        // Create another document folder
        DocumentFolderDO documentFolderData2 = mDocumentService.createDocumentFolder(mRootFolderPath, "testFolder2"
                + getRandomSfName("doc"), "testTitle2", "testDescription2", new UserSessionKey[0]);
        GuidKey documentId4 = mRawFileStorage.storeTextFile("Contents for document1 folder2");
        DocumentDO doc4 = mDocumentService.createDocument(documentFolderData2.getPath(), "Title1",
                "Description for doc1", "Initial version comment", Locale.US, DocumentMimeType.TEXT.getMimeType(),
                "doc4.foo", documentId4, mRawFileStorage.getFileSize(documentId4), null, "Draft", false, tagSet,
                new UserSessionKey[0]);

        // The search reads the index, so all four new documents must be indexed before the counts
        // below are checked.
        waitForEmptySearchQueue();
        // Search the root folder for "Title1": both documents with that title should be found
        FilterAndCombiner filterAndCombiner = new FilterAndCombiner("Title1", true, false, false);
        filterAndCombiner.add(SearchFilter.newSearchFilter(DocumentListFilter.TITLE, "Title1", false));

        DocumentList docList = mDocumentService.searchDocuments(mRootFolderPath, false, filterAndCombiner,
                new UserSessionKey[0]);
        DataListIterator listIterator = docList.getListIterator();
        // Two hits: doc1 in folder 1 and doc4 in folder 2 share the title "Title1", while doc2 and
        // doc3 have other titles.
        assertEquals("Check document count", 2, docList.getRowCount());
        listIterator.next();
        // Reads the guid of the current row's "id" key, which is compared with the guid of the
        // created document.
        String docIdGuid = listIterator.getKey("id").getGuid();

        // now let's make sure we don't find the wrong items
        if (!doc1.getId().getGuid().equals(docIdGuid) && !doc4.getId().getGuid().equals(docIdGuid)) {
            fail("document search didn't return the correct documents");
        }

        // Now let's search in particular folder 1
        docList = mDocumentService.searchDocuments(documentFolderData1.getPath(), false, filterAndCombiner,
                new UserSessionKey[0]);
        listIterator = docList.getListIterator();
        // Limited to folder 1, only doc1 matches; doc4 has the same title but lives in folder 2.
        assertEquals("Check document count", 1, docList.getRowCount());
        listIterator.next();
        docIdGuid = listIterator.getKey("id").getGuid();
        assertEquals("Wrong result for search", doc1.getId().getGuid(), docIdGuid);

        // Now let's see if security works
        UserDO newUserDO = createTestUser("doc");
        RoleDO newRole = mRbacService.createRole("folder 1 permission", mProjectPath, "description", new UserSessionKey[0]);
        // The role gets docman_view only on folder 1, so a user holding just this role cannot see
        // folder 2.
        mRbacService.addCluster(newRole.key(), "docman_view", new Resource("folder", documentFolderData1.getPath()
                .getFolderPathString()), new UserSessionKey[0]);
        addUser(newUserDO.getUsername(), newRole.key(), mProjectPath);

        // Later calls run as this user instead of the admin set at the start of the test.
        mAuthenticationService.setCurrentUser(newUserDO);
        docList = mDocumentService.searchDocuments(mRootFolderPath, false, filterAndCombiner, new UserSessionKey[0]);
        listIterator = docList.getListIterator();
        // Same root search as before, but as the restricted user the count drops from 2 to 1
        // because doc4 in folder 2 is hidden.
        assertEquals("Check document count", 1, docList.getRowCount());
        listIterator.next();
        docIdGuid = listIterator.getKey("id").getGuid();
        assertEquals("Wrong result for search", doc1.getId().getGuid(), docIdGuid);
    }

    /**
     * After moving a folder into another folder, searching the target folder should return the
     * documents of the moved folder.
     *
     * @throws Exception
     */
    public void testSearchDocumentsAfterFolderMove() throws Exception {
        //Create a folder
        UserService userService = ServiceUtil.getUserService();
        // set the current user
        mAuthenticationService.setCurrentUser(userService.getAdminUserData());
        DocumentFolderDO documentFolderData1 = mDocumentService.createDocumentFolder(mRootFolderPath, "testFolder"
                + getRandomSfName("doc"), "testTitle", "testDescription", new UserSessionKey[0]);
        DocumentFolderDO documentFolderData2 = mDocumentService.createDocumentFolder(mRootFolderPath, "testFolder2"
                + getRandomSfName("doc"), "testTitle2", "testDescription2", new UserSessionKey[0]);

        // Create some documents in that folder
        GuidKey documentId1 = mRawFileStorage.storeTextFile("Contents for document1");
        GuidKey documentId2 = mRawFileStorage.storeTextFile("Contents for document2");

        Set<String> tagSet = new HashSet<String>();

        // Create one document in each folder
        DocumentDO doc1 = mDocumentService.createDocument(documentFolderData1.getPath(), "Title for doc1",
                "Description1", "Initial version comment", Locale.US, DocumentMimeType.TEXT.getMimeType(), "doc1.foo",
                documentId1, mRawFileStorage.getFileSize(documentId1), null, "Draft", false, tagSet, new UserSessionKey[0]);
        mDocumentService.createDocument(documentFolderData2.getPath(), "Title for doc2",
                "Description2", "Initial version comment", Locale.US, DocumentMimeType.TEXT.getMimeType(), "doc2.foo",
                documentId2, mRawFileStorage.getFileSize(documentId2), null, "Draft", false, tagSet, new UserSessionKey[0]);

        // Waits for indexing of the two new documents; without it the zero-count check below could
        // pass only because nothing is indexed yet.
        waitForEmptySearchQueue();

        // search folder 2 for "Description1"
        FilterAndCombiner filterAndCombiner = new FilterAndCombiner("Description1", true, false, false);
        filterAndCombiner.add(SearchFilter.newSearchFilter(DocumentListFilter.DESCRIPTION, "Description1", false));

        DocumentList docList = mDocumentService.searchDocuments(documentFolderData2.getPath(), false,
                filterAndCombiner, new UserSessionKey[0]);
        DataListIterator listIterator = docList.getListIterator();
        // Before the move, folder 2 holds only doc2, whose description is "Description2", so
        // nothing matches.
        assertEquals("Check document count", 0, docList.getRowCount());

        // now move folder 1 into folder 2
        mDocumentService.moveDocumentFolder(documentFolderData1.getPath(), documentFolderData2.getPath(), new UserSessionKey[0]);
        // The event queue is drained before the search queue, so search work queued while handling
        // the move is also finished before the next search runs.
        waitForEmptyEventQueue();
        waitForEmptySearchQueue();

        // now search folder 2 for "Description1"
        docList = mDocumentService.searchDocuments(documentFolderData2.getPath(), false, filterAndCombiner,
                new UserSessionKey[0]);
        listIterator = docList.getListIterator();
        // After the move, doc1 sits under folder 2 and is found by the same filter.
        assertEquals("Check document count", 1, docList.getRowCount());
        listIterator.next();
        String docIdGuid = listIterator.getKey("id").getGuid();
        assertEquals("Wrong result for search", doc1.getId().getGuid(), docIdGuid);
    }

    /**
     * Helper to convert a UserList for reviewers into a String[]
     *
     * @param reviewers the reviewers to convert
     * @return the usernames of the reviewers
     */
    private String[] convertReviewerArray(UserList reviewers) {
        // Same sizing rule: one username per reviewer row, empty array for no reviewers.
        String[] usernames = new String[reviewers.size()];
        int index = 0;
        Iterator iterator = reviewers.iterator();
        while (iterator.hasNext()) {
            UserRow user = (UserRow) iterator.next();
            usernames[index] = user.getUsername();
            index++;
        }
        return usernames;
    }

    /**
     * @param isClosed flag to indicate whether the status of new artifact is closed
     * @return the created artifact
     * @throws Exception
     */
    public ArtifactDO testCreateAndGetTrackerArtifact(boolean isClosed) throws Exception {
        // This method takes a parameter and returns a value, so JUnit 3 test discovery does not
        // run it as a test even though its name starts with "test".
        TrackerDO tracker = TrackerTestUtil.createTracker(mProjectData.getPath());
        ArtifactDO artifact = null;
        if (isClosed) {
            // The artifact is created with status "Closed", and its status class is then set to
            // "Close" and saved in a separate update.
            artifact = TrackerTestUtil.createArtifact(tracker, "Closed", 1);
            artifact.setStatusClass("Close");
            mTrackerService.setArtifactData(artifact, new UserSessionKey[0]);
        } else {
            artifact = TrackerTestUtil.createArtifact(tracker, "Open", 1);
        }
        return artifact;
    }

    /**
     * Test updating the default status field for folder
     *
     * @throws Exception
     */
    public void testStatusField() throws Exception {

        UserService userService = ServiceUtil.getUserService();
        // set the current user
        mAuthenticationService.setCurrentUser(userService.getAdminUserData());
        // retrieve field data of default status field of root folder

        FolderKey rootFolder = mCoreService.getFolderKey(mRootFolderPath, new UserSessionKey[0]);
        FieldDO statusField = mFieldService.getFieldData(rootFolder, "status", new UserSessionKey[0]);
        FieldKey fieldId = statusField.key();

        // check for status field type
        assertEquals("FieldDisplay Type should be DROPDOWN", statusField.getFieldDisplayType()
                .getValue(), FieldDisplayType.DROPDOWN.getValue());
        assertEquals("Hidden on create should be false", statusField.getIsHiddenOnCreate(), false);
        assertEquals("IsDisable should be false", statusField.getIsDisabled(), false);

        // check for the field values of status field
        // default status field have two values one status is 'Draft' and other one is 'Final'
        FieldValueDO[] fieldValues = statusField.getFieldValues();

        // The default status field starts with exactly two values, "Draft" then "Final"; the
        // index-based checks below depend on that order.
        assertEquals("Status field value array length should be 2", 2, fieldValues.length);
        assertEquals("Status first field value should be Draft", "Draft", fieldValues[0].getValue());
        assertEquals("Status second field value should be Final", "Final", fieldValues[1].getValue());

        // update status field value
        // set "Draft-changed" in place of "Draft" and set "Final-changed" in place of "Final"
        fieldValues = statusField.getFieldValues();
        fieldValues[0].setValue("Draft-changed");
        fieldValues[1].setValue("Final-changed");
        statusField.setFieldValues(fieldValues);

        // save status field
        mDocumentService.setFieldData(statusField, new UserSessionKey[0]);

        // retrieve status field from database for check
        statusField = mFieldService.getFieldData(rootFolder, "status", new UserSessionKey[0]);
        fieldValues = statusField.getFieldValues();

        assertEquals("Status field value Draft is updated", "Draft-changed", fieldValues[0].getValue());
        assertEquals("Status field value Final is updated", "Final-changed", fieldValues[1].getValue());


        // keep only the first field value of status field, reset to "Draft",
        // and remove the second one
        fieldValues = statusField.getFieldValues();
        fieldValues[0].setValue("Draft");
        // Values left out of the array are removed on save, so this drops "Final-changed" and
        // restores the first value to "Draft".
        statusField.setFieldValues(new FieldValueDO[]{fieldValues[0]});

        // save status field
        mDocumentService.setFieldData(statusField, new UserSessionKey[0]);

        // retrieve status field from database for check
        statusField = mFieldService.getFieldData(rootFolder, "status", new UserSessionKey[0]);

        // now status field has only one field value i.e. Draft
        assertEquals(1, statusField.getFieldValues().length);


        //Now we will check whether we can add a new value to default status field
        fieldValues = statusField.getFieldValues();
        // One slot longer than the current values so a new value can be appended.
        FieldValueDO[] newFieldValudoArr = new FieldValueDO[fieldValues.length + 1];
        for (int i = 0; i < fieldValues.length; i++) {
            newFieldValudoArr[i] = fieldValues[i];
        }
        // Create new field value i.e. status field value and set its details
        FieldValueDO statusFieldValue = new FieldValueDO();
        statusFieldValue.setValue("New Status Field Value");
        statusFieldValue.setValueClass("Open");
        // Display order 1 places the new value after the single existing one.
        statusFieldValue.setDisplayOrder(1);
        // Slot 1 is the free last slot only because the field was cut to one value just before
        // (asserted as length 1); with more values left this would overwrite an existing one.
        newFieldValudoArr[1] = statusFieldValue;

        // add new field value to field value array
        statusField.setFieldValues(newFieldValudoArr);

        // save status field data
        mDocumentService.setFieldData(statusField, new UserSessionKey[0]);

        // retrieve status field for check for new added field value
        statusField = mFieldService.getFieldData(rootFolder, "status", new UserSessionKey[0]);

        // New status field value should be -- old one + new one.
        assertEquals(2, statusField.getFieldValues().length);
        // update newly added field value for status field
        newFieldValudoArr = statusField.getFieldValues();

        newFieldValudoArr[1].setValue("Changed New Status Field Value");
        statusField.setFieldValues(newFieldValudoArr);

        // save updated status field with newly updated field value
        mDocumentService.setFieldData(statusField, new UserSessionKey[0]);

        // retrieve status field for check for updated field value
        statusField = mFieldService.getFieldData(rootFolder, "status", new UserSessionKey[0]);

        // now second field value of status field should be "Changed New Status Field Value".
        newFieldValudoArr = statusField.getFieldValues();
        // The value added above comes back at index 1 after reload.
        assertEquals("Status field value should be changed", "Changed New Status Field Value", newFieldValudoArr[1].getValue());

        //now I will keep first field value of status field and delete the second one
        fieldValues = statusField.getFieldValues();
        // Keeping only the first value removes the added one on save.
        fieldValues = new FieldValueDO[]{fieldValues[0]};
        statusField.setFieldValues(fieldValues);

        // save updated status field with newly updated field value
        mDocumentService.setFieldData(statusField, new UserSessionKey[0]);

        // retrieve status field for check for updated field value
        statusField = mFieldService.getFieldData(rootFolder, "status", new UserSessionKey[0]);
        assertEquals(1, statusField.getFieldValues().length);

        // now I will change the default value
        statusFieldValue.setValue("Pending");
        statusFieldValue.setValueClass("Open");
        statusFieldValue.setDisplayOrder(1);
        statusFieldValue.setIsDefault(true);
        // Reuses the two-slot array read back before the second value was removed: slot 1 becomes
        // the "Pending" value and slot 0 loses its default flag, so exactly one value is marked
        // default when saved.
        newFieldValudoArr[1] = statusFieldValue;
        // old default value
        newFieldValudoArr[0].setIsDefault(false);
        statusField.setFieldValues(newFieldValudoArr);

        // save updated default status field value
        mDocumentService.setFieldData(statusField, new UserSessionKey[0]);

        // retrieve status field for check for updated default field value
        statusField = mFieldService.getFieldData(rootFolder, "status", new UserSessionKey[0]);

        // After reload the new default is expected at index 1, right after the retained first
        // value.
        assertEquals(true, statusField.getFieldValues()[1].getIsDefault());

        try {
            // This is the system field and can't be deleted
            mDocumentService.deleteField(fieldId, new UserSessionKey[0]);
            fail("Status field cannot be deleted");
        } catch (CannotDeleteFieldException e) {
            // This time we should not be able to delete this field
        }

        // compare status field folder id with default document root folder id,
        // both id should be same
        FolderKey StatusFolderId = statusField.getFolderId();
        // The status field must belong to the document root folder, looked up by the name
        // "docman.root" within the project.
        FolderKey documentFolderId = mDocumentService.getDocumentFolderKey(mRootFolderPath
                .getProjectPath().toString(), "docman.root", new UserSessionKey[0]);
        assertEquals("Status folder id and rootfolder id are equal", StatusFolderId.getGuid(),
                documentFolderId.getGuid());

        // It should give error if we try to delete all field values of a field.
        // at least one field value should exist for a field.
        try {
            // An empty value list is rejected with FieldValueRequiredException; a field must keep
            // at least one value.
            statusField.setFieldValues(new FieldValueDO[]{});
            mDocumentService.setFieldData(statusField, new UserSessionKey[0]);
            fail("Status field should have at least one field value");
        } catch (FieldValueRequiredException e) {
            // Expected: all field values cannot be removed
        }
    }

}
