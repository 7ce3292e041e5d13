package com.jalvinex.sf.server.services.docman;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.document.service.DocumentService;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.common.filter.DocumentMultiselectFilter;
import com.jalvinex.sf.common.filter.FieldValueFilter;
import com.jalvinex.sf.common.filter.FieldValueFilterable;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.filter.FilterAndCombiner;
import com.jalvinex.sf.common.filter.FilterOrCombiner;
import com.jalvinex.sf.common.filter.FilterableCollection;
import com.jalvinex.sf.common.filter.MultiselectFilterable;
import com.jalvinex.sf.common.listing.DataListSortOrder;
import com.jalvinex.sf.server.apps.sfmain.messaging.DevEmailTransport;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.common.FolderPreferenceDO;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldDisplayType;
import com.jalvinex.sf.server.services.field.FieldValueDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.DocumentFolderKey;
import com.jalvinex.sf.server.types.DocumentReviewKey;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.FolderPreferenceKey;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.ValueMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * These are in-container tests of the document service. They cover review creation and how an open
 * review blocks status and version changes, version switching, flex-field search, the default
 * reviewers preference, and folder preferences.
 */
public class DocumentServiceTest extends SfServerCactusTestCase {
    private CoreService mCoreService;

    private DocumentService mDocumentService;

    private RawFileStorage mRawFileStorage;

    private AuthenticationService mAuthenticationService;

    private FieldService mFieldService;

    private DocumentFolderKey mDocumentRootKey;

    private FolderPath mRootFolderPath;


    /****************************** Review Related Tests *****************************/

    public void testStatusFieldInDocument() throws Exception {
        // Login as administrator
        UserService userService = ServiceUtil.getUserService();
        // Every service call below runs as the admin user.
        mAuthenticationService.setCurrentUser(userService.getAdminUserData());
        // get a newly created document
        ItemPath itemPath = createDocumentFolderAndDocument(mRootFolderPath, "reviewDocument");
        DocumentDO documentData = mDocumentService.getDocumentData(itemPath, new UserSessionKey[0]);
        UserDO user1 = createTestUser("docm");
        UserDO user2 = createTestUser("docm");
        UserDO user3 = createTestUser("docm");
        UserDO user4 = createTestUser("docm");
        String title = "review title";
        String description = "review description";
        Date dueDate = getCurrentDate();
        String[] requiredReviewers = {user1.getUsername(), user2.getUsername()};
        String[] optionalReviewers = {user3.getUsername(), user4.getUsername()};
        // Earlier tests may have left captured mail and attachments, so both lists are cleared
        // before any review is created.
        DevEmailTransport.clearMessageList();
        DevEmailTransport.clearAttachmentList();

        try {
            // With both reviewer arrays empty, createReview must throw ReviewerRequiredException.
            // Any other outcome fails the test.
            mDocumentService.createReview(documentData.getPath(), documentData.getCurrentVersion(),
                                          title,
                                          description,
                                          dueDate,
                                          new String[0],
                                          new String[0],
                                          true,
                                          new UserSessionKey[0]);
            fail("created a review without any reviewers");
        } catch (ReviewerRequiredException e) {  // $codepro.audit.disable emptyExceptionBlock
            // Everything is OK
        }

        DocumentReviewDO reviewData = mDocumentService.createReview(documentData.getPath(),
                                                                    documentData.getCurrentVersion(),
                                                                    title,
                                                                    description,
                                                                    dueDate,
                                                                    requiredReviewers,
                                                                    optionalReviewers,
                                                                    true,
                                                                    new UserSessionKey[0]);
        // A newly created review starts in the "open" status.
        assertEquals("status matches", "open", reviewData.getStatus());
        DocumentReviewDO retrievedReviewData = mDocumentService.getDocumentReviewData(
                (DocumentReviewKey) (Object) reviewData.getId(), new UserSessionKey[0]);
        assertEquals("retrieved DO matches created one", reviewData, retrievedReviewData);
        // by default status is Draft for a newly created document
        DocumentDO retrievedDocumentData = mDocumentService.getDocumentData(itemPath, new UserSessionKey[0]);
        // Opening a review does not change the document's own status, which stays at the default
        // "Draft".
        assertEquals("document version status is same", "Draft", retrievedDocumentData.getStatus());
        // make sure when review is open, new version will not be created
        // The Document Version Status normally will not have any affect when a review is in progress.
        // So setting the version status Final is just a test case.
		ItemPath thisDocument = createDocumentFolderAndDocument(mRootFolderPath, "deleteDocumentWithReview");
		DocumentDO docData = mDocumentService.getDocumentData(thisDocument, new UserSessionKey[0]);
		// This is captured before the review opens, so the assert below can show that the blocked
		// update added no version.
		int oldVersion = docData.getLatestVersion();
		DocumentReviewDO reviewData1 = mDocumentService.createReview(docData
			.getPath(), docData.getCurrentVersion(), title, description,
			dueDate, requiredReviewers, optionalReviewers, true, new UserSessionKey[0]);
		List<Integer> versions = new ArrayList<Integer>(1);
		versions.add(1);

		try {
			GuidKey rawFileKey2 = mRawFileStorage
				.storeTextFile("Modified Contents for " + docData.getName());
			docData.setFileKey(rawFileKey2);
			docData.setStatus("Final");
			// While a review is open, this update may be rejected by an exception or silently
			// ignored. The catch accepts both outcomes, and the asserts below check that neither
			// the status nor the version changed.
			mDocumentService.setDocumentData(docData, new UserSessionKey[0]);
		} catch (Exception e) { // $codepro.audit.disable emptyCatchClause
			// Catching this exception as we don't want this happen. This is a
			// test case
		}

		DocumentDO document = mDocumentService.getDocumentData(thisDocument, new UserSessionKey[0]);
		// setStatus("Final") must not stick while the review is open.
		assertEquals(
			"Document Status cannot be updated, when review is in open state",
			"Draft", document.getStatus());
		assertEquals(
			"New Document version will not be created, when review is in open state",
			document.getLatestVersion(), oldVersion);

		// Make sure the Artifact Storage is current.
        waitForEmptySearchQueue();

		// Now make sure the "Version Status" still has the original
		// (non-Final) value.
		FieldDO statusField = mFieldService.getFieldData(mCoreService.getFolderKey(mRootFolderPath,
			new UserSessionKey[0]), "status", new UserSessionKey[0]);
		// The status field is looked up on the root folder's key, so the value ids taken from it
		// apply to documents in every subfolder that the recursive search covers.
		FieldValueDO[] fieldValues = statusField.getFieldValues();

		// The test relies on the first value of the status field being the one newly created
		// documents carry, so the search below counts them.
		String fieldValueID = fieldValues[0].getId().getGuid();

		FilterOrCombiner orCombiner = new FilterOrCombiner();
		orCombiner.add(FieldValueFilter.newEqualsFilter(
			DocumentDetailListFilter.VERSION_STATUS, fieldValueID));
		List<String> selectedColumns = new ArrayList<String>();
		selectedColumns.add(statusField.getMemberName());

		DocumentList docList =
		mDocumentService.searchDocumentsDetailed(mRootFolderPath, true, orCombiner, selectedColumns,
			new UserSessionKey[0]);
		// Two documents have been made under the root so far, and both are expected to hold the
		// first status value. This holds only if the rejected Final update above left the second
		// one unchanged.
		assertEquals("Check document count", 2, docList.getRowCount());

        thisDocument = createDocumentFolderAndDocument(mRootFolderPath, "deleteDocumentWithReview");
        docData = mDocumentService.getDocumentData(thisDocument, new UserSessionKey[0]);
        oldVersion = docData.getCurrentVersion();
        GuidKey rawFileKey2 = mRawFileStorage.storeTextFile("Modified Contents for " + docData.getName());
        docData.setFileKey(rawFileKey2);
        // Version 0 together with a new file key produces a new version. That version is captured
        // as updatedVersion before the review locks the document.
        docData.setCurrentVersion(0);
        mDocumentService.setDocumentData(docData, new UserSessionKey[0]);
        docData = mDocumentService.getDocumentData(thisDocument, new UserSessionKey[0]);
        int updatedVersion = docData.getCurrentVersion();
        reviewData1 = mDocumentService.createReview(docData.getPath(), docData.getCurrentVersion(), title, description,
                dueDate, requiredReviewers, optionalReviewers, true, new UserSessionKey[0]);
        // Try to change the current version while the review is open
        docData = mDocumentService.getDocumentData(thisDocument, new UserSessionKey[0]);
        // This tries to roll back to the version that existed before the review was opened.
        // Whether the call throws or not, the reread document must still show updatedVersion.
        docData.setDocumentVersion(oldVersion);
        try {
            mDocumentService.setDocumentData(docData, new UserSessionKey[0]);
        } catch (Exception e) {
            //  Catching this exception as we don't want this happen. This is a test case
        }
        docData = mDocumentService.getDocumentData(thisDocument, new UserSessionKey[0]);
        assertEquals("Current Version should be equal to the updated version",
            docData.getDocumentVersion(), updatedVersion);

        ItemPath newDocumentPath = createDocumentFolderAndDocument(mRootFolderPath, "Test Document");
        DocumentDO documentDO = mDocumentService.getDocumentData(newDocumentPath, new UserSessionKey[0]);
        GuidKey fileKey = mRawFileStorage.storeTextFile("Contents for " + docData.getName());
        documentDO.setFileKey(fileKey);
        documentDO.setCurrentVersion(0);
        mDocumentService.setDocumentData(documentDO, new UserSessionKey[0]);
        documentDO = mDocumentService.getDocumentData(newDocumentPath, new UserSessionKey[0]);
        // Storing a new file key with current version 0 is expected to add a new version, so the
        // document moves from version 1 to 2.
        assertEquals("Document version should be updated", 2,
                                    documentDO.getDocumentVersion());
        documentDO.setCurrentVersion(1);
        mDocumentService.setDocumentData(documentDO, new UserSessionKey[0]);
        documentDO = mDocumentService.getDocumentData(newDocumentPath, new UserSessionKey[0]);
        assertEquals("Document version should be updated to 1", 1,
                                    documentDO.getDocumentVersion());
        String name = "text flex field 1";
        int displaySize = 30;
        boolean isRequired = false;
        boolean disabled = false;
        boolean hideOnCreate = false;
        String[] flexFieldValues = {"testValue1", "testValue2", "testValue3", "testvalues4"};
        // A flex field is added between version switches. Setting the current version afterwards
        // must still work and keep version 2.
        mDocumentService.addField(
                mDocumentRootKey, name, FieldDisplayType.TEXT, displaySize, 1, isRequired, disabled, hideOnCreate, flexFieldValues, null, null, null, null,
                new UserSessionKey[0]);
        // Set the Current Document Version
        documentDO.setCurrentVersion(2);
        mDocumentService.setDocumentData(documentDO, new UserSessionKey[0]);
        documentDO = mDocumentService.getDocumentData(newDocumentPath, new UserSessionKey[0]);
        assertEquals("Document version should be updated to 2", 2,
                                    documentDO.getDocumentVersion());

        ItemPath documentPath = createDocumentFolderAndDocument(mRootFolderPath, "Test Document");
        DocumentDO newDocumentDO = mDocumentService.getDocumentData(documentPath, new UserSessionKey[0]);
        // A fresh document gets its own review here, so closing it does not depend on the reviews
        // opened earlier in this test.
        DocumentReviewDO documentReview =
                    mDocumentService.createReview(newDocumentDO.getPath(), newDocumentDO.getCurrentVersion(),
                            "review 1", "review 1", dueDate, requiredReviewers, optionalReviewers, true,
                            new UserSessionKey[0]);
        // create FlexField
        mDocumentService.addField(
                mDocumentRootKey, "text flex field 2", FieldDisplayType.TEXT, displaySize, 1, isRequired, disabled, hideOnCreate, flexFieldValues, null, null, null, null,
                new UserSessionKey[0]);
        // close the review and set mode to "Final"
        mDocumentService.closeReview(documentReview.key(), "Final", new UserSessionKey[0]);
        // Closing the only review on this document must leave no active review. Adding a field
        // while it was open must not block the close.
        boolean hasActiveReview = mDocumentService.hasActiveReviews(documentPath, new UserSessionKey[0]);
        assertFalse("Document shouls not contain any active reviews", hasActiveReview);
    }

    /**
     * Test for checking the set and get prefereces
     *
     */
    public void testSetandGetRequiredReviewers() throws Exception {
        // Login as administrator
        UserService userService = ServiceUtil.getUserService();
        mAuthenticationService.setCurrentUser(userService.getAdminUserData());

        UserDO user1 = createTestUser("docm");
        UserDO user2 = createTestUser("docm");
        // The preference stores the reviewers as one comma-joined string of usernames, and the
        // round trip must return it unchanged.
        String requiredReviewers = new String(user1.getUsername() + "," + user2.getUsername());

        ObjectType objectType = mDocumentRootKey.getObjectType();
        mCoreService.setPreference(objectType, null, mDocumentRootKey, "Default_Document_Reviewers", requiredReviewers,
                new UserSessionKey[0]);
        String usernames = (String)mCoreService.getPreferenceValue(objectType, null, mDocumentRootKey, "Default_Document_Reviewers",
                new UserSessionKey[0]);
        assertEquals("username value should match", requiredReviewers, usernames);
    }

    /**
     * Tests createDocument with flex fields and addField with several display types,
     * then searches with a multiselect filter and a FieldValueFilter combined.
     */
    public void testSearchDocumentswithFlexfields() throws Exception {
        // Login as administrator
        UserService userService = ServiceUtil.getUserService();
        mAuthenticationService.setCurrentUser(userService.getAdminUserData());

        // create a document folder
        DocumentFolderDO documentFolderData = mDocumentService.createDocumentFolder(mRootFolderPath,
                   "testCreateFolder", "testCreateDocumentFolder", "Design documents.", new UserSessionKey[0]);
        // general info
        String field1Name = "testField1";
        String field2Name = "testField2";
        String field3Name = "testField3";
        String field4Name = "testField4";
        int displaySize = 30;
        boolean isRequired = false;
        boolean disabled = false;
        boolean hideOnCreate = false;
        String[] flexFieldValues = {"low", "medium", "high", "very high"};
        // A random 25-character value keeps the first multiselect value from colliding with data
        // left by earlier runs.
        String search = generateRandomString(25);

        // create a new flexfield as a drop down
        FieldDO field1 = mDocumentService.addField(
                mDocumentRootKey, field1Name, FieldDisplayType.DROPDOWN, displaySize, 1, isRequired, disabled,
                hideOnCreate, flexFieldValues, null, null, null, null, new UserSessionKey[0]);
        FieldDO field2 = mDocumentService.addField(
                mDocumentRootKey, field2Name, FieldDisplayType.DROPDOWN, displaySize, 1, isRequired, disabled,
                hideOnCreate, flexFieldValues, null, null, null, null, new UserSessionKey[0]);
        // This relies on field values keeping their creation order. Index 2 is "high" in
        // flexFieldValues.
        String searchdd2 = field2.getFieldValues()[2].getId().getGuid();
        // create a new flexfield as a multiselect
        FieldDO field3 = mDocumentService.addField(
                mDocumentRootKey, field3Name, FieldDisplayType.MULTISELECT, displaySize, 1, isRequired, disabled,
                hideOnCreate, new String[]{search, "multiSelectValue2", "multiSelectValue3"}, null, null, null, null,
                new UserSessionKey[0]);
        // Index 0 is the random value, so the multiselect filter matches only documents made in
        // this run.
        String searchmultiselect = field3.getFieldValues()[0].getId().getGuid();
        // create a new flexfield as a drop down
        FieldDO field4 = mDocumentService.addField(
                mDocumentRootKey, field4Name, FieldDisplayType.DROPDOWN, displaySize, 1, isRequired, disabled,
                hideOnCreate, flexFieldValues, null, null, null, null, new UserSessionKey[0]);
        // Indexes 2 and 3 are "high" and "very high", the two values the IN filter on field4
        // accepts.
        String searchdd4 = field4.getFieldValues()[2].getId().getGuid();
        String searchdd44 = field4.getFieldValues()[3].getId().getGuid();
        // All four fields are read only after they have all been added, so createDocument receives
        // every field definition.
        FieldDO[] fields = mFieldService.getAllFields(mDocumentRootKey, new UserSessionKey[0]);
        // Create document.
        String title = "Test Document";
        String description = "Test Document Description";
        String versionComment = "Initial version comment for test document.";
        Locale locale = Locale.US;
        String mimeType = "application/msword";
        String filename = "document1";
        String status = "Draft";
        // Set the Custom Field Values
        ValueMap flexFields = new ValueMap();
        // flexFields holds field1=low and field2=medium for documents 1 and 2. flexFields1 holds
        // the multiselect and field4 values for documents 3 and 4.
        flexFields.put(field1Name, flexFieldValues[0]);
        ValueMap flexFields1 = new ValueMap();
        flexFields.put(field2Name, flexFieldValues[1]);
        // set data for the multi select flexfield
        flexFields1.put(field3Name, new String[]{field3.getFieldValues()[0].getValue(),
                            field3.getFieldValues()[1].getValue(), field3.getFieldValues()[2].getValue()});
        flexFields1.put(field4Name, flexFieldValues[2]);
        // The same key is put a second time with "very high". Either the "high" or the "very high"
        // value stays matchable by the field4 filter below.
        flexFields1.put(field4Name, flexFieldValues[3]);
        String searchdelivery = field1.getFieldValues()[1].getId().getGuid();
        String searchdepartment = field2.getFieldValues()[2].getId().getGuid();
        // create file contents.
        String contents = "these are the contents of the text file.";
        // Each document gets its own stored file even though the contents are identical, so no two
        // documents share a file key.
        GuidKey contentId = mRawFileStorage.storeTextFile(contents);
        // create the first document with field1 = low, field2 = medium
        mDocumentService.createDocument(
                documentFolderData.getPath(), title, description, versionComment, locale, mimeType, filename,
                contentId, mRawFileStorage.getFileSize(contentId), null, status,
                true, false, true, flexFields, fields, null, new UserSessionKey[0]);
        // create file contents.
        contents = "these are the contents of the text file.";
        contentId = mRawFileStorage.storeTextFile(contents);
        // create second document with field1 = low, field2 = medium
        mDocumentService.createDocument(
                documentFolderData.getPath(), "doc2", description, versionComment, locale, mimeType, filename,
                contentId, mRawFileStorage.getFileSize(contentId), null, status,
                true, false, true, flexFields, fields, null, new UserSessionKey[0]);
        // create file contents.
        contents = "these are the contents of the text file.";
        contentId = mRawFileStorage.storeTextFile(contents);
        // create third document with all multiselect values, field4 = very high
        mDocumentService.createDocument(
                documentFolderData.getPath(), "doc3", description, versionComment, locale, mimeType, filename,
                contentId, mRawFileStorage.getFileSize(contentId), null, status,
                true, false, true, flexFields1, fields, null, new UserSessionKey[0]);
        // create file contents.
        contents = "these are the contents of the text file.";
        contentId = mRawFileStorage.storeTextFile(contents);
        // create forth document with all multiselect values, field4 = very high
        mDocumentService.createDocument(
                documentFolderData.getPath(), "doc4", description, versionComment, locale, mimeType, filename,
                contentId, mRawFileStorage.getFileSize(contentId), null, status,
                true, false, true, flexFields1, fields, null, new UserSessionKey[0]);
        // filter on the first multiselect value
        FilterableCollection documentFilterables = new DocumentDetailListFilter();
        MultiselectFilterable multiselectFilterable = documentFilterables.getMultiselectFilterable("multiselect");
        // The field4 filterable is looked up by the field's member name. The multiselect
        // filterable uses the fixed key "multiselect".
        FieldValueFilterable fieldValueFilterable = documentFilterables.getFieldValueFilterable(field4.getMemberName());
        Filter searchFilter =    DocumentMultiselectFilter.newInFilter(multiselectFilterable,
                    new String[]{searchmultiselect});
        // field4 = high || field4 = very high
        Filter search1Filter = FieldValueFilter.newInFilter(fieldValueFilterable,
                                      new String[] {searchdd4, searchdd44});

        // Both added filters must match for a document to be returned.
        FilterAndCombiner filters = new FilterAndCombiner(null, true, false, false);
        filters.add(search1Filter);
        filters.add(searchFilter);
	
        // create field list
        List<String> selectedColumns = new ArrayList<String>();
        selectedColumns.add(field1.getMemberName());
        selectedColumns.add(field2.getMemberName());
        selectedColumns.add(field3.getMemberName());
        selectedColumns.add(field4.getMemberName());

        DocumentList docList =
        mDocumentService.searchDocumentsDetailed(mRootFolderPath, true, filters, selectedColumns,
                new UserSessionKey[0]);
        // Documents 3 and 4 carry field4 high or very high and the first multiselect value.
        // Documents 1 and 2 never set field3 or field4. The AND of both filters should therefore
        // return exactly 2.
        assertEquals("Number of returned documents should be same", 2, docList.size());

        // field4 filtered by a value of field2 matches nothing
        search1Filter = FieldValueFilter.newInFilter(fieldValueFilterable,
                                      new String[] { searchdd2});

        FilterAndCombiner filters11 = new FilterAndCombiner(null, true, false, false);
        filters11.add(search1Filter);

        docList = mDocumentService.searchDocumentsDetailed(mRootFolderPath, true, filters11, selectedColumns,
                new UserSessionKey[0]);
        // searchdd2 is a value id of field2, not field4. No document can hold it in field4, so the
        // IN filter on field4 must match nothing.
        assertEquals("Number of documents should be zero", 0, docList.size());

    }

    public void testDocumentFolderPreferencesCRD() throws Exception {

        UserDO user = createTestUser("usr1");
        String username = user.getUsername();

        // create a document folder
        DocumentFolderDO folderData = mDocumentService.createDocumentFolder(mRootFolderPath,
                    "testCreateFolder", "testCreateDocumentFolder", "testing document folder preference.",
                    new UserSessionKey[0]);

        FolderKey fkey = folderData.key();

        List<String> visibleColumns = new ArrayList<String>(4);
        visibleColumns.add("col_1");
        visibleColumns.add("col_2");
        visibleColumns.add("col_3");
        visibleColumns.add("col_4");

        List<String> sortColumns = new ArrayList<String>(2);
        sortColumns.add("col_3");
        sortColumns.add("col_2");

        List sortOrders = new ArrayList(2);
        sortOrders.add(DataListSortOrder.ASCENDING);
        sortOrders.add(DataListSortOrder.DESCENDING);

        FolderPreferenceDO createdFolderPreferenceDO = mCoreService.createFolderPreference(
            "DocumentFolder Pref Name", fkey, username, visibleColumns, true, sortColumns.toString(), sortOrders.toString(),
            new UserSessionKey[0]);
        assertNotNull("createdFolderPreferenceDO must not be null", createdFolderPreferenceDO);

        FolderPreferenceDO readFolderPreferenceDO = mCoreService.getFolderPreferenceData(createdFolderPreferenceDO.getKey());
        assertNotNull("readFolderPreferenceDO must not be null", readFolderPreferenceDO);

        assertEqualFolderPreferenceDO(createdFolderPreferenceDO, readFolderPreferenceDO);

        assertTrue("should be default preference", readFolderPreferenceDO.getDefaultPreference());

        // Visible columns come back as one comma-separated string. The split must yield exactly
        // col_1..col_4 at indices 0..3, because contains and indexOf match whole entries, so
        // padding or reordering fails.
        String[] columns = readFolderPreferenceDO.getVisibleColumns().split(",");

        List<String> folderPreferenceColumnsList = Arrays.asList(columns);

        assertTrue("The column 1 is missed", folderPreferenceColumnsList.contains("col_1"));
        assertTrue("The column 2 is missed", folderPreferenceColumnsList.contains("col_2"));
        assertTrue("The column 3 is missed", folderPreferenceColumnsList.contains("col_3"));
        assertTrue("The column 4 is missed", folderPreferenceColumnsList.contains("col_4"));

        assertEquals("The column 1 is in wrong order", 0, folderPreferenceColumnsList.indexOf("col_1"));
        assertEquals("The column 2 is in wrong order", 1, folderPreferenceColumnsList.indexOf("col_2"));
        assertEquals("The column 3 is in wrong order", 2, folderPreferenceColumnsList.indexOf("col_3"));
        assertEquals("The column 4 is in wrong order", 3, folderPreferenceColumnsList.indexOf("col_4"));

        //create another document folder preference from this user
        FolderPreferenceDO created2FolderPreferenceDO = mCoreService.createFolderPreference(
            "Document Folder Pref Name2",  fkey, username, visibleColumns, true, sortColumns.toString(), sortOrders.toString(),
            new UserSessionKey[0]);

        //first document Folder preference is no longer the default once the user created another one
        readFolderPreferenceDO = mCoreService.getFolderPreferenceData(createdFolderPreferenceDO.getKey());

        // Creating a second preference for the same user and folder moves the default flag to the
        // newer one. The first one reread here must have lost it.
        assertFalse("should not be default document Folder preference", readFolderPreferenceDO.getDefaultPreference());

        FolderPreferenceDO read2FolderPreferenceDO = mCoreService.getFolderPreferenceData(created2FolderPreferenceDO.getKey());
        assertTrue("should be default document Folder preference", read2FolderPreferenceDO.getDefaultPreference());


        // The deleted preference must no longer load, and NoSuchObjectException is the only
        // accepted result.
        FolderPreferenceKey keyToDelete = readFolderPreferenceDO.getKey();
        mCoreService.deleteFolderPreference(keyToDelete);

        try {
            mCoreService.getFolderPreferenceData(keyToDelete);
            fail("NoSuchObjectException must be thrown after trying to load a deleted object");
        } catch (NoSuchObjectException e) { // $codepro.audit.disable emptyExceptionBlock
            // success.
        }
    }

    /**
     * Asserts that the two FolderPreferenceDO's have equal key, name, folder, user and visible columns.
     *
     * @param tpDO1 The first folder preference.
     * @param tpDO2 The second folder preference.
     */
    private void assertEqualFolderPreferenceDO(FolderPreferenceDO tpDO1, FolderPreferenceDO tpDO2) {
        // Only identity and visible columns are compared. The default flag and sort settings are
        // checked separately, if at all.
        assertEquals("Key Test ", tpDO1.getKey(), tpDO2.getKey());
        assertEquals("Name Test ", tpDO1.getName(), tpDO2.getName());
        assertEquals("Document Folder Test ", tpDO1.getFolderKey(), tpDO2.getFolderKey());
        assertEquals("User Test ", tpDO1.getUserName(), tpDO2.getUserName());
        assertEquals("VisibleColumns Test ", tpDO1.getVisibleColumns(), tpDO2.getVisibleColumns());
    }
}
