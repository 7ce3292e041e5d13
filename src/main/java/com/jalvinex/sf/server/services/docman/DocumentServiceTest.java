/*
 * Exercises the document-management service: folders, documents and versions, flex and status
 * fields, associations, reviews and their emails, permission-checked moves and deletes, searches,
 * folder preferences and tags. setUp creates a project, resolves the services through ServiceUtil,
 * looks up the docman root folder, creates an ordinary test user and pushes a configuration that
 * drops the association requirement on create. Most tests first pick the acting user on the
 * authentication service, since permission checks, lock owners and review authors follow that
 * user. Private helpers build folder and document fixtures, grant RBAC permissions and flatten
 * list results into string arrays. Tests that depend on background work wait for the event or
 * search queue to drain before asserting.
 */
package com.jalvinex.sf.server.services.docman;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.document.service.DocumentService;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.filestorage.service.FileStorageService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.tag.service.TagService;
import com.galroto.ctf.testsupport.service.TestSupportService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.core.FolderList;
import com.jalvinex.sf.server.services.core.FolderRow;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldDisplayType;
import com.jalvinex.sf.server.services.filestorage.DocumentMimeType;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.DocManApplication;
import com.jalvinex.sf.server.types.DocumentFolderKey;
import com.jalvinex.sf.server.types.DocumentFolderType;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.StoredFileKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.ValueMap;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.filter.FilterAndCombiner;
import com.jalvinex.sf.httptest.taskmgr.TaskTestUtil;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.core.DataListIterator;
import com.jalvinex.sf.server.services.taskmgr.TaskDO;
import com.jalvinex.sf.server.services.taskmgr.TaskGroupDO;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.access.rbac.RBACPermissionDeniedException;
import com.jalvinex.sf.server.services.relationship.GenericRelationshipList;
import com.jalvinex.sf.server.services.relationship.GenericRelationshipRow;
import com.jalvinex.sf.server.types.DocumentType;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.server.apps.sfmain.messaging.DevEmailTransport;
import com.jalvinex.sf.server.services.filestorage.StoredFileDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.types.DocumentReviewKey;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.jalvinex.sf.server.services.attachment.AttachmentDO;
import com.galroto.ctf.applicationregistry.service.ApplicationRegistryService;
import com.jalvinex.sf.server.services.application.ApplicationManagerIF;
import com.jalvinex.sf.common.filter.SearchFilter;
import com.jalvinex.sf.httptest.tracker.TrackerTestUtil;
import com.jalvinex.sf.server.services.field.FieldValueDO;
import com.jalvinex.sf.server.services.field.FieldValueRequiredException;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.user.UserRow;
import com.jalvinex.sf.server.types.FieldKey;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.common.filter.DocumentMultiselectFilter;
import com.jalvinex.sf.common.filter.FieldValueFilter;
import com.jalvinex.sf.common.filter.FieldValueFilterable;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.filter.FilterOrCombiner;
import com.jalvinex.sf.common.filter.FilterableCollection;
import com.jalvinex.sf.common.filter.MultiselectFilterable;
import com.jalvinex.sf.common.listing.DataListSortOrder;
import com.jalvinex.sf.server.services.common.FolderPreferenceDO;
import com.jalvinex.sf.server.types.FolderPreferenceKey;
import com.jalvinex.sf.server.types.ObjectType;
import java.util.Arrays;
import com.galroto.ctf.common.server.tag.domain.Tag;
import java.util.HashMap;

/**
 * The fields hold service handles and per-test fixture values, all filled in by setUp before each
 * test method runs. Fixture folder names such as testCreateFolder recur across tests. They sit
 * under the project that setUp creates for that run, not under one shared tree.
 */
public class DocumentServiceTest extends SfServerCactusTestCase {
    /**
     * The logger is written to only from catch blocks that receive an expected exception: the
     * missing required field, the closed artifact and the disallowed task association. It records
     * the message rather than failing the test.
     */
    private static Logger smLogger = Logger.getLogger(DocumentServiceTest.class);

    private CoreService mCoreService;
    private DocumentService mDocumentService;
    private RBACService mRbacService;
    private RawFileStorage mRawFileStorage;
    private ProjectPath mProjectPath;
    private ProjectKey mProjectId;
    private ProjectDO mProjectData;
    private ConfigurationDO mConfigurationDO;
    /**
     * Holds the configuration read before any change. The association test pushes it back to the
     * server in its finally block, so the stricter association rules it sets do not stay in force.
     */
    private ConfigurationDO mOriginalConfigurationDO;
    private TestSupportService mTestSupport;
    private AuthenticationService mAuthenticationService;
    private TrackerService mTrackerService = null;
    private TagService mTagService = null;
    private FieldService mFieldService;
    /**
     * Key of the folder looked up by the name docman.root. Every addField and addUserField call
     * targets it, and getAllFields reads the definitions back from it before they are passed into
     * createDocument.
     */
    private DocumentFolderKey mDocumentRootKey;
    /**
     * An ordinary user without super-user rights. Tests that act as this user either expect a
     * permission denial or first grant it rights through the grant helpers below.
     */
    private UserDO mUser;
    private FolderPath mAppFolderPath;
    private FolderPath mRootFolderPath;

    /**
     * Passes the test name through to the base test case, in the usual named-test constructor
     * style.
     */
    public DocumentServiceTest(String name) {
        super(name);
    }

    @Override
    protected void setUp() throws Exception {
        // The base setup must run first. The helpers called below, such as createQuickTestProject
        // and createTestUser, are not defined in this class and come from the base test case.
        super.setUp();

        mCoreService = ServiceUtil.getCoreService();
        mDocumentService = ServiceUtil.getDocumentService();
        mTrackerService = ServiceUtil.getTrackerService();
        mAuthenticationService = ServiceUtil.getAuthenticationService();
        mRbacService = ServiceUtil.getRBACService();
        mFieldService = ServiceUtil.getFieldService();

        // create a quick test project
        mProjectData = createQuickTestProject("docm", false);
        // The path, key and folder paths derived next all come from this one project. Documents
        // and folders made through mRootFolderPath therefore land in the project created for this
        // test run.
        mProjectPath = mProjectData.getPath();
        mProjectId = mProjectData.key();
        mAppFolderPath = DocManApplication.getApplicationFolder(mProjectPath);
        // The root document folder is the child named root under the application folder. Most
        // tests create their folders beneath it. testStatusField later shows that its key matches
        // the one looked up as docman.root.
        mRootFolderPath = new FolderPath(mAppFolderPath, "root");
        // The key is looked up by the project path string and the name docman.root, then cast to
        // DocumentFolderKey. That lets it be passed straight to addField and setPreference, which
        // work on the root folder itself.
        mDocumentRootKey = (DocumentFolderKey) mDocumentService.getDocumentFolderKey(mProjectPath.getPathString(),
                "docman.root");
        mUser = createTestUser("docu");

        // get raw file storage
        FileStorageService fileStorageService = ServiceUtil.getFileStorageService();
        // Content is always stored here first as a raw text file. The returned GuidKey and
        // getFileSize for that key are then handed to createDocument. The delete tests also use
        // this store to check that files disappear.
        mRawFileStorage = fileStorageService.getRawFileStorage();
        
        // Both references are read from SfConfiguration. Only mConfigurationDO is ever modified by
        // the tests, and mOriginalConfigurationDO is what gets pushed back afterwards.
        mOriginalConfigurationDO = SfConfiguration.getConfiguration();
        mConfigurationDO = SfConfiguration.getConfiguration();

        // Do not require documents to be associated with an artifact or
        // category field on create.
        mConfigurationDO
                .setRequireAssociationOnDocumentCreate(false);

        // The association flag set above has no effect on the server until it is pushed through
        // the test support service. That push is made with the HTTP test session key, as every
        // setConfiguration call in this file is.
        mTestSupport = ServiceUtil.getTestSupportService();
        mTestSupport.setConfiguration(mConfigurationDO, new UserSessionKey[] {HttpTestUtil.getSessionKey()});
    }

    /**
     * Creates a folder, changes its title and description on the returned object, saves it, and
     * refetches by path. Saving once must raise the object version by exactly one. For example, a
     * folder returned at version N must come back at version N + 1.
     */
    public void testSetDocumentFolderData() throws Exception {
        String name = getRandomSfName("doc");
        String title = "testTitle";
        String description = "testDescription";
        String newTitle = getRandomSfName("docnew");
        String newDescription = "new test description";

        // This overload takes no session-key array. It is one of the few calls in the file made
        // that way; most later calls pass new UserSessionKey[0].
        DocumentFolderDO folderData = mDocumentService.createDocumentFolder(mRootFolderPath, name,
                title, description);

        // set the new data
        folderData.setDescription(newDescription);
        folderData.setTitle(newTitle);
        // The modified object returned by create is saved directly. Its version field still holds
        // the pre-save value, which is why the assertion below can add one to it.
        mDocumentService.setDocumentFolderData(folderData);

        // refetch
        DocumentFolderDO newFolderData = mDocumentService.getDocumentFolderData(folderData
                .getPath());

        // version should be incremented
        assertEquals("version should be incremented", folderData.getVersion() + 1, newFolderData
                .getVersion());

        // title should be updated
        assertEquals("title", newTitle, newFolderData.getTitle());
        assertEquals("description", newDescription, newFolderData.getDescription());
    }
    /**
     * Builds a fixture in two steps: a new folder under parentPath, then a single text document in
     * it. The folder name ends in a random part from getRandomSfName. Several calls with the same
     * documentName and the same parent, as the review tests make, therefore never clash. Only the
     * document's item path is returned; callers get its folder through getFolderPath when needed.
     */
    private ItemPath createDocumentFolderAndDocument(FolderPath parentPath, String documentName) throws Exception {
        // create a document folder
        DocumentFolderDO folder = mDocumentService.createDocumentFolder(parentPath, "testFolder"
                + getRandomSfName("doc"), "testTitle", "testDescription");

        // create a document
        String contents = "Contents for " + documentName;
        // The text Contents for plus the document name is stored first. The raw file key and its
        // measured size become the new document's first version.
        GuidKey contentId = mRawFileStorage.storeTextFile(contents);
        Set<String> tagIds = new HashSet<String>();
        // This overload has a single boolean, false, before the empty tag set. It passes no URL
        // (null) and status Draft, so every document from this helper starts at version 1 in
        // Draft.
        DocumentDO documentData = mDocumentService.createDocument(folder.getPath(),
                "Title for " + documentName, "Description for " + documentName,
                "Initial version comment", Locale.US, DocumentMimeType.TEXT.getMimeType(),
                documentName + ".foo", contentId, mRawFileStorage.getFileSize(contentId), null, "Draft", false,
                tagIds);
        return documentData.getPath();
    }

    /**
     * Covers version deletion rules and then full document deletion. The current version may never
     * be deleted, even when it is listed together with other versions. Once the document itself is
     * deleted, it is gone from listings and lookups. After the event queue drains, both the
     * stored-file records and the raw files behind every version must also be gone.
     */
    public void testDeleteDocument() throws Exception {
        // disable security checks
        UserDO testUser = createTestSuperUser("user");
        // A super user is made current so that permission checks do not get in the way of the
        // version and delete calls.
        mAuthenticationService.setCurrentUser(testUser);

        ItemPath thisDocument = createDocumentFolderAndDocument(mRootFolderPath, getRandomSfName("doct"));

        FileStorageService fileStorageService = ServiceUtil.getFileStorageService();
        
        // the current document version must not be deletable
        DocumentDO docData = mDocumentService.getDocumentData(thisDocument);
        // Both keys for version 1 are taken now. Once the document is deleted, getDocumentData
        // fails, so nothing could be fetched later.
        GuidKey rawFileKey1 = docData.getFileKey();
        StoredFileKey storedFileKey1 = fileStorageService.getStoredFileKey(rawFileKey1);
        // Version 1 is the only and current version at this point. Asking to delete it alone must
        // raise CannotDeleteDocumentVersionException.
        List<Integer> versions = new ArrayList<Integer>(1);
        versions.add(Integer.valueOf(1));
        try {
            mDocumentService.deleteDocumentVersions(thisDocument, versions);
            fail("Current document version should not be deleted");
        } catch (CannotDeleteDocumentVersionException e) {
            // Expected
        }

        // Update raw file key before saving as we will be deleting this one ahead
        // of trying to delete the document itself.
        GuidKey rawFileKey2 = mRawFileStorage.storeTextFile("Contents for " + docData.getName());
        // A new raw file combined with current version 0 is the pattern these tests use to make
        // setDocumentData create a new version. After the save, version 2 is current and version 1
        // is old.
        docData.setFileKey(rawFileKey2);
        docData.setCurrentVersion(0);
        mDocumentService.setDocumentData(docData);
        // The stored-file key for version 2 is captured now, so its cleanup can be checked after
        // the document is deleted.
        StoredFileKey storedFileKey2 = fileStorageService.getStoredFileKey(rawFileKey2);
        docData = mDocumentService.getDocumentData(thisDocument);

        //verify if updated
        versions = new ArrayList<Integer>(2);
        // The list [1, 2] includes the new current version 2. The whole request must be refused
        // even though version 1 on its own is deletable.
        versions.add(Integer.valueOf(1));
        versions.add(Integer.valueOf(2));
        try {
            mDocumentService.deleteDocumentVersions(thisDocument, versions);
            fail("Current document version should not be deleted");
        } catch (CannotDeleteDocumentVersionException e) {
            // Expected
        }
        // The list [1, 3] names version 3, which was never created, alongside the old version 1.
        // The call is expected to succeed, and the listing below is expected to hold two rows.
        versions = new ArrayList<Integer>(2);
        versions.add(Integer.valueOf(1));
        versions.add(Integer.valueOf(3));
        mDocumentService.deleteDocumentVersions(thisDocument, versions);
        // This two-argument listing still returns the deleted version, flagged by
        // getIsVersionDeleted. That is why the count is 2 and not 1: version 1 is flagged deleted
        // and version 2 is not.
        DocumentList docVersions = mDocumentService.listDocumentVersions(thisDocument, null);
        assertEquals("Document versions should be 2", 2, docVersions.size());
        // The counters split the two rows by their deleted flag. Exactly one of each must be
        // found.
        int deletedVersionsCnt = 0;
        int undeletedVersionsCnt = 0;
        for (Iterator i = docVersions.iterator(); i.hasNext();) {
            DocumentRow row = (DocumentRow) i.next();
            if (row.getIsVersionDeleted()) {
                ++deletedVersionsCnt;
            } else {
                ++undeletedVersionsCnt;
            }
        }
        assertEquals("Deleted versions count should be 1", 1, deletedVersionsCnt);
        assertEquals("Undeleted versions count should be 1", 1, undeletedVersionsCnt);

        // Test entry point
        mDocumentService.deleteDocument(thisDocument);

        // Listdocuments check
        DocumentList list = mDocumentService.listDocuments(mRootFolderPath, null);
        // Listing the root folder after the delete must return no rows.
        assertEquals(0, list.size());

        // get document data check
        try {
            // Any exception counts as success here. The test only requires that data for a deleted
            // document cannot be read back.
            mDocumentService.getDocumentData(thisDocument);
            fail("Document data should not be available for deleted documents");
        } catch (Exception e){
            // Expected
        }

        // Document existence check
        assertFalse("document shouldn't exist", mCoreService.doesItemExist(thisDocument));
        // The file checks below run only after the event queue has drained, so any cleanup done by
        // queued events has had time to finish.
        waitForEmptyEventQueue();
        // Both raw file and stored file entry must be cleaned
        try {
            // A stored-file record that has been removed is reported by NoSuchObjectException.
            // Version 2's record is checked the same way next.
            fileStorageService.getStoredFileData(storedFileKey1);
            fail("Document version 1 stored file entry still exists");
        } catch (NoSuchObjectException e) {
            // Expected
        }
        try {
            fileStorageService.getStoredFileData(storedFileKey2);
            fail("Document version 2 stored file entry still exists");
        } catch (NoSuchObjectException e) {
            // Expected
        }
        // The raw bytes on disk are checked separately from the record. A removed raw file makes
        // fetchStoredFile throw FileNotFoundException.
        try {
            mRawFileStorage.fetchStoredFile(rawFileKey1);
            fail("Document version 1 stored file still exists on file system");
        } catch (FileNotFoundException e) {
            // Expected
        }
        try {
            mRawFileStorage.fetchStoredFile(rawFileKey2);
            fail("Document version 2 stored file still exists on file system");
        } catch (FileNotFoundException e) {
            // Expected
        }
    }

    /**
     * Check if storage of raw file is removed on document delete when there
     * are reviews created
     *
     * @throws Exception
     */
    public void testDeleteDocumentWithReviews() throws Exception {
        // disable security checks
        UserDO testUser = createTestSuperUser("user");
        mAuthenticationService.setCurrentUser(testUser);

        // A fixed document name is used here. The helper's random folder name keeps it apart from
        // documents created in other tests.
        ItemPath thisDocument = createDocumentFolderAndDocument(mRootFolderPath, "deleteDocumentWithReview");

        FileStorageService fileStorageService = ServiceUtil.getFileStorageService();
        
        // create a review for a document
        DocumentDO docData = mDocumentService.getDocumentData(thisDocument);
        docData = mDocumentService.getDocumentData(thisDocument);
        // Only version 1 exists, so one raw key and one stored-file key cover all the content this
        // document has.
        GuidKey rawFileKey1 = docData.getFileKey();
        StoredFileKey storedFileKey1 = fileStorageService.getStoredFileKey(rawFileKey1);

        String title = "title";
        String description = "description";
        Date dueDate = getCurrentDate();
        // The super user is the only required reviewer, and the optional list is empty but not
        // null.
        String[] requiredReviewers = { testUser.getUsername() };
        String[] optionalReviewers = new String[0];

        // closed review
        DocumentReviewDO reviewData1 = mDocumentService.createReview(
                docData.getPath() , docData.getCurrentVersion() ,
                title , description ,
                dueDate , requiredReviewers ,
                optionalReviewers , true);
        // close the review
        mDocumentService.closeReview(reviewData1.key(),"Final");

        // open review
        mDocumentService.createReview(
                docData.getPath() , docData.getCurrentVersion() ,
                title , description ,
                dueDate , requiredReviewers ,
                optionalReviewers , true);

        // Test entry point
        mDocumentService.deleteDocument(thisDocument);

        // Listdocuments check
        DocumentList list = mDocumentService.listDocuments(mRootFolderPath, null);
        // Once the document is deleted, the root listing must again be empty, even though one
        // closed review and one open review were attached to it.
        assertEquals(0, list.size());

        // get document data check
        try {
            mDocumentService.getDocumentData(thisDocument);
            fail("Document data should not be available for deleted documents");
        } catch (Exception e){
            // Expected
        }

        // Document existence check
        assertFalse("document shouldn't exist", mCoreService.doesItemExist(thisDocument));
        // Both reviews refer to version 1. Cleanup is still expected to remove that version's
        // stored file once queued events have run.
        waitForEmptyEventQueue();

        // Both raw file and stored file entry must be cleaned
        try {
            // The document's stored-file record must be gone despite the reviews that pointed at
            // its only version.
            fileStorageService.getStoredFileData(storedFileKey1);
            fail("Document version 1 stored file entry still exists");
        } catch (NoSuchObjectException e) {
            // Expected
        }
        try {
            // The raw file on disk must be gone as well.
            mRawFileStorage.fetchStoredFile(rawFileKey1);
            fail("Document version 1 stored file still exists on file system");
        } catch (FileNotFoundException e) {
            // Expected
        }
    }

    /**
     * Creates a folder as mUser and checks that the object returned by create equals the one
     * fetched by path.
     */
    public void testCreateDocumentFolder() throws Exception {

        // The folder is created while the ordinary user is current, so creation under root is
        // expected to succeed for that user.
        mAuthenticationService.setCurrentUser(mUser);

        // create a document folder
        DocumentFolderDO documentFolderData = mDocumentService.createDocumentFolder(mRootFolderPath,
                "design", "Design", "Design documents.");

        // check if data has been created
        assertEquals("Verify folder creation.", documentFolderData, mDocumentService
                .getDocumentFolderData(documentFolderData.getPath()));

    }

    /**
     * Three folders are made under root and one under specs, then root is listed twice. The
     * recursive listing (third argument true) must return all 4 folders. The non-recursive one
     * must return only the 3 direct children, since sub_specs sits one level deeper.
     */
    public void testListDocumentFolders() throws Exception {
        mAuthenticationService.setCurrentUser(mUser);
        // The current user is made a project member before any grant, and the grant helpers in
        // this file follow the same order.
        addProjectMember(mProjectId, mAuthenticationService.getCurrentUserData(false).getUsername());
        // View permission on folders is granted with the wildcard resource, so the listings below
        // may show every folder in the project.
        grantAccess(mAuthenticationService.getCurrentUserData(false).getUsername(), mProjectPath,
                DocumentFolderType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);
        // create several document folders
        DocumentFolderDO designFolderData = mDocumentService.createDocumentFolder(mRootFolderPath,
                "design", "Design", "Design docs.");
        DocumentFolderDO marketingFolderData = mDocumentService.createDocumentFolder(mRootFolderPath,
                "marketing", "Marketing", "Marketing docs.");
        DocumentFolderDO specsFolderData = mDocumentService.createDocumentFolder(mRootFolderPath,
                "specs", "Specifications", "Spec docs.");

        // Sub-folder
        DocumentFolderDO subSpecsFolderData = mDocumentService.createDocumentFolder(specsFolderData.getPath(),
                "sub_specs", "Sub Specifications", "Spec docs.");

        FolderList folderList = mDocumentService.listDocumentFolders(mRootFolderPath, null, true);

        // The 4 rows are design, marketing, specs and sub_specs.
        assertEquals("Check folder count.", 4, folderList.size());

        for (Iterator i = folderList.iterator(); i.hasNext();) {
            FolderRow row = (FolderRow) i.next();

            // Rows are matched by title, then their path strings are compared with the paths of
            // the folders created above. Any other title fails the test.
            if (row.getTitle().equals("Design")) {
                assertEquals("Check 'design' folder path.", designFolderData.getPath()
                        .getFolderPathString(), row.getPathString());
            } else if (row.getTitle().equals("Marketing")) {
                assertEquals("Check 'marketing' folder path.", marketingFolderData.getPath()
                        .getFolderPathString(), row.getPathString());
            } else if (row.getTitle().equals("Specifications")) {
                assertEquals("Check 'specs' folder path.", specsFolderData.getPath()
                        .getFolderPathString(), row.getPathString());
            } else if (row.getTitle().equals("Sub Specifications")) {
                assertEquals("Check ' sub specs' folder path.", subSpecsFolderData.getPath()
                        .getFolderPathString(), row.getPathString());
            } else {
                fail("unknown row found");
            }
        }

        // With the third argument false, sub_specs is left out, so 4 becomes 3.
        folderList = mDocumentService.listDocumentFolders(mRootFolderPath, null, false);
        assertEquals("Check folder count.", 3, folderList.size());
    }

    /**
     * Creates a document as mUser through the overload that takes three booleans and then checks
     * every stored attribute. With flags true, false, true, the assertions expect the document to
     * be locked by its creator, with download not restricted and force unlock allowed.
     */
    public void testCreateDocument() throws Exception {
        mAuthenticationService.setCurrentUser(mUser);

        // create a document folder
        DocumentFolderDO documentFolderData = mDocumentService.createDocumentFolder(mRootFolderPath,
                "testCreateFolder", "testCreateDocumentFolder", "Design documents.");

        // create a document
        String title = "Test Document";
        String description = "Test Document Description";
        String versionComment = "Initial version comment for test document.";
        Locale locale = Locale.US;
        // Only the MIME type and file name are declared as a Word document. The stored bytes are
        // plain text, and the service is only expected to store these values back as given.
        String mimeType = "application/msword";
        String filename = "test.doc";
        String status = "Draft";
        String contents = "these are the contents of the text file.";
        // The raw text file is stored before the document exists, and its GuidKey becomes the
        // content of version 1.
        GuidKey contentId = mRawFileStorage.storeTextFile(contents);
        Set<String> tagIds = new HashSet<String>();
        DocumentDO documentData = mDocumentService.createDocument(documentFolderData.getPath(),
                title, description, versionComment, locale, mimeType, filename, contentId,
                mRawFileStorage.getFileSize(contentId), null, status, true, false, true, tagIds);

        // check if data has been created
        DocumentDO createdDocumentData = mDocumentService.getDocumentData(documentData.getPath());

        assertEquals("Check document folder path", documentFolderData.getPath(),
                createdDocumentData.getPath().getFolderPath());
        assertEquals("Check document title", title, createdDocumentData.getTitle());
        assertEquals("Check document description", description, createdDocumentData
                .getDescription());
        assertEquals("Check mime type", mimeType, createdDocumentData.getMimeType());
        assertEquals("Check document version number", 1, createdDocumentData.getDocumentVersion());
        assertEquals("Check filename", filename, createdDocumentData.getFileName());
        // The lock owner is the user who was current when createDocument ran, here mUser.
        assertEquals("Check locked by", mUser.getUsername(), createdDocumentData.getLockedBy());
        // A fresh project has no download restriction on this document, matching the false passed
        // as the second flag.
        assertEquals("Check download restricted", false, createdDocumentData
                .getDownloadRestricted());
        assertEquals("Check if lock can be overriden", true, createdDocumentData
                .getAllowForceUnlock());
    }

    /**
     * Adds one dropdown flex field to the root folder and creates a document with its first choice
     * set. It then checks the ordinary attributes plus the flex field. The refetched map must hold
     * exactly one entry, so no other flex fields are expected on a freshly created project's root.
     */
    public void testCreateDocumentwithFlexfields() throws Exception {
        mAuthenticationService.setCurrentUser(mUser);

        // create a document folder
        DocumentFolderDO documentFolderData = mDocumentService.createDocumentFolder(mRootFolderPath,
                "testCreateFolder", "testCreateDocumentFolder", "Design documents.");

        String field1Name = "testField1";
        int displaySize = 30;
        boolean isRequired = false;
        boolean disabled = false;
        boolean hideOnCreate = false;
        // The choices offered by the dropdown. Only testValue1 is assigned to the document below.
        String[] flexFieldValues = new String[] { "testValue1", "testValue2", "testValue3", "testvalues4" };

        // Add a flex field with name "testField1"
        mDocumentService.addField(mDocumentRootKey, field1Name, FieldDisplayType.DROPDOWN,
                displaySize, 1, isRequired, disabled, hideOnCreate, flexFieldValues, null, null, null,
                null);


        // Get the flexfields from the document root folder
        FieldDO[] fields = mFieldService.getAllFields(mDocumentRootKey);

        // create a document
        String title = "Test Document";
        String description = "Test Document Description";
        String versionComment = "Initial version comment for test document.";
        Locale locale = Locale.US;
        String mimeType = "application/msword";
        String filename = "test.doc";
        String status = "Draft";
        // Flex values are keyed by field name. Passing this map together with the fields array
        // lets createDocument match each name to its definition.
        ValueMap flexFields = new ValueMap();
        flexFields.put(field1Name, flexFieldValues[0]);
        String contents = "these are the contents of the text file.";
        GuidKey contentId = mRawFileStorage.storeTextFile(contents);
        // This overload ends with the flex map, the field definitions and a null last argument,
        // where the plain overload takes a tag set.
        DocumentDO documentData = mDocumentService.createDocument(documentFolderData.getPath(),
                title, description, versionComment, locale, mimeType, filename, contentId,
                mRawFileStorage.getFileSize(contentId), null, status, true, false, true, flexFields, fields, null);

        // check if data has been created
        DocumentDO createdDocumentData = mDocumentService.getDocumentData(documentData.getPath());
        // This map is taken from the refetched document. Its size and the value under field1Name
        // are what the assertions check.
        ValueMap field = createdDocumentData.getFlexFields();

        //Test to see if there is only one flex flield
        assertEquals("There should be exactly one flex field.", 1, field.size());
        assertEquals("Check document folder path", documentFolderData.getPath(),
                createdDocumentData.getPath().getFolderPath());
        assertEquals("Check document title", title, createdDocumentData.getTitle());
        assertEquals("Check document description", description, createdDocumentData
                .getDescription());
        assertEquals("Check mime type", mimeType, createdDocumentData.getMimeType());
        assertEquals("Check document version number", 1, createdDocumentData.getDocumentVersion());
        assertEquals("Check filename", filename, createdDocumentData.getFileName());
        assertEquals("Check locked by", mUser.getUsername(), createdDocumentData.getLockedBy());
        assertEquals("Check download restricted", false, createdDocumentData
                .getDownloadRestricted());
        assertEquals("Check if lock can be overriden", true, createdDocumentData
                .getAllowForceUnlock());

        // getValueString returns the stored choice as text, which must equal the string that was
        // put in the map.
        assertEquals("Check value of created flexfield", flexFieldValues[0],
            createdDocumentData.getFlexFields().getValueString(field1Name));

        // The map read earlier and a second call on the same object must be equal. That shows
        // getFlexFields gives the same contents on repeated calls.
        assertEquals("Check document should have flexfield content", field,
                createdDocumentData.getFlexFields());
    }

    /**
     * Test createDocument using multiselect flexField which accepts any value and any number of values .
     *
     * @throws Exception exception
     */
    public void testCreateDocumentwithMultiselect() throws Exception {
      /* Authentication
      * Associate a user in the session.
      */
      mAuthenticationService.setCurrentUser(mUser);
      // This and the following calls use the overloads that end in a session-key array, passed
      // here as empty arrays.
      DocumentFolderDO documentFolderData = mDocumentService.createDocumentFolder(
            mRootFolderPath, "testCreateFolder", "testCreateDocumentFolder", "Design documents.",
          new UserSessionKey[0]);
      String field1Name = "testField1";
      int displaySize = 30;
      boolean isRequired = false;
      boolean disabled = false;
      boolean hideOnCreate = false; 
      // A multiselect field is declared with four choices, but the document below is given only
      // one of them, as a single string instead of an array.
      String[] flexFieldValues = {"testValue1", "testValue2", "testValue3", "testvalues4"};
      // Same arguments as in the dropdown test except the display type is MULTISELECT. The four
      // nulls fill the trailing optional arguments.
      mDocumentService.addField(
          mDocumentRootKey,
          field1Name,
          FieldDisplayType.MULTISELECT, 
          displaySize, 
          1, 
          isRequired, 
          disabled,
          hideOnCreate,
          flexFieldValues,
          null,
          null,
          null,
          null,
          new UserSessionKey[0]);

      FieldDO[] fields = mFieldService.getAllFields(mDocumentRootKey, new UserSessionKey[0]);
      String title = "Test Document";
      String description = "Test Document Description";
      String versionComment = "Initial version comment for test document.";
      Locale locale = Locale.US;
      String mimeType = "application/msword";
      String filename = "test.doc";
      String status = "Draft";
      ValueMap flexFields = new ValueMap();
      // A single string is put into the map for a multiselect field. The test expects it to be
      // stored and read back by getValueString as that same string.
      flexFields.put(field1Name, flexFieldValues[0]);
      String contents = "these are the contents of the text file.";
      GuidKey contentId = mRawFileStorage.storeTextFile(contents);

      DocumentDO documentData = mDocumentService.createDocument(
          documentFolderData.getPath(),
          title,
          description,
          versionComment,
          locale,
          mimeType,
          filename,
          contentId,
          mRawFileStorage.getFileSize(contentId),
          null,
          status,
          true,
          false,
          true,
          flexFields,
          fields,
          null,
          new UserSessionKey[0]);
      DocumentDO createdDocumentData = mDocumentService.getDocumentData(documentData.getPath(), new UserSessionKey[0]);
      ValueMap field = createdDocumentData.getFlexFields();
      // As in the dropdown test, exactly one flex field is expected on the stored document.
      assertEquals("There should be exactly one flex field.", 1, field.size());
      assertEquals("Check document folder path", documentFolderData.getPath(), createdDocumentData.getPath().getFolderPath());
      assertEquals("Check document title", title, createdDocumentData.getTitle());
      assertEquals("Check document description", description, createdDocumentData.getDescription());
      assertEquals("Check mime type", mimeType, createdDocumentData.getMimeType());
      assertEquals("Check document version number", 1, createdDocumentData.getDocumentVersion());
      assertEquals("Check filename", filename, createdDocumentData.getFileName());
      assertEquals("Check locked by", mUser.getUsername(), createdDocumentData.getLockedBy());
      assertEquals("Check download restricted", false, createdDocumentData.getDownloadRestricted());
      assertEquals("Check if lock can be overriden", true, createdDocumentData.getAllowForceUnlock());
      // The one selected value must round-trip unchanged through create and fetch.
      assertEquals("Check value of created flexfield", flexFieldValues[0], createdDocumentData.getFlexFields().getValueString(field1Name));
}

    /**
     * Test createDocument for mandatory fields required .
     *
     * @throws Exception exception
     */
    public void testCreateDocumentwithMandatoryfield() throws Exception {
      /* Authentication
      * Associate a user in the session.
      */
      mAuthenticationService.setCurrentUser(mUser);
      // The scenario runs in three steps. First a document is created while the field is optional.
      // Then the field is made required, and a create with a null value must fail. Finally a
      // create with a real value must pass.
      DocumentFolderDO documentFolderData = mDocumentService.createDocumentFolder(
            mRootFolderPath, "testCreateFolder", "testCreateDocumentFolder", "Design documents.",
          new UserSessionKey[0]);
      String field1Name = "testField1";
      int displaySize = 30;
      boolean isRequired = false;
      boolean disabled = false;
      boolean hideOnCreate = false; 
      String[] flexFieldValues = {"testValue1", "testValue2", "testValue3", "testvalues4"};
      // The returned FieldDO is kept because it is edited and saved later to make the field
      // required.
      FieldDO field1 = mDocumentService.addField(
          mDocumentRootKey,
          field1Name,
          FieldDisplayType.DROPDOWN, 
          displaySize, 
          1, 
          isRequired, 
          disabled,
          hideOnCreate,
          flexFieldValues,
          null,
          null,
          null,
          null,
          new UserSessionKey[0]);

      // Field definitions are read after addField, so the array passed to createDocument includes
      // the new field.
      FieldDO[] fields = mFieldService.getAllFields(mDocumentRootKey, new UserSessionKey[0]);
      String title = "Test Document";
      String description = "Test Document Description";
      String versionComment = "Initial version comment for test document.";
      Locale locale = Locale.US;
      String mimeType = "application/msword";
      String filename = "test.doc";
      String status = "Draft";
      ValueMap flexFields = new ValueMap();
      flexFields.put(field1Name, flexFieldValues[0]);
      String contents = "these are the contents of the text file.";
      GuidKey contentId = mRawFileStorage.storeTextFile(contents);
   
      // First create, made while the field is still optional. It must behave exactly like the
      // dropdown test above.
      DocumentDO documentData = mDocumentService.createDocument(
          documentFolderData.getPath(),
          title,
          description,
          versionComment,
          locale,
          mimeType,
          filename,
          contentId,
          mRawFileStorage.getFileSize(contentId),
          null,
          status,
          true,
          false,
          true,
          flexFields,
          fields,
          null,
          new UserSessionKey[0]);
      DocumentDO createdDocumentData = mDocumentService.getDocumentData(documentData.getPath(), new UserSessionKey[0]);
      ValueMap field = createdDocumentData.getFlexFields();
      assertEquals("There should be exactly one flex field.", 1, field.size());
      assertEquals("Check document folder path", documentFolderData.getPath(), createdDocumentData.getPath().getFolderPath());
      assertEquals("Check document title", title, createdDocumentData.getTitle());
      assertEquals("Check document description", description, createdDocumentData.getDescription());
      assertEquals("Check mime type", mimeType, createdDocumentData.getMimeType());
      assertEquals("Check document version number", 1, createdDocumentData.getDocumentVersion());
      assertEquals("Check filename", filename, createdDocumentData.getFileName());
      assertEquals("Check locked by", mUser.getUsername(), createdDocumentData.getLockedBy());
      assertEquals("Check download restricted", false, createdDocumentData.getDownloadRestricted());
      assertEquals("Check if lock can be overriden", true, createdDocumentData.getAllowForceUnlock());
      assertEquals("Check value of created flexfield", flexFieldValues[0], createdDocumentData.getFlexFields().getValueString(field1Name));
      // now let's make the field required
      field1.setIsRequired(true);
      // A default text value is set on the field along with the required flag. The next create is
      // still expected to fail, so a default does not stand in for a missing value.
      String defaultTextValue = "default value";
      field1.setDefaultTextValue(defaultTextValue);
      // setFieldData saves the required flag and default to the server. The field list is read
      // again right after, so the next create validates against the changed definition.
      mDocumentService.setFieldData(field1, new UserSessionKey[0]);
      FieldDO fields1[] = mFieldService.getAllFields(mDocumentRootKey, new UserSessionKey[0]);
      ValueMap flexFields1 = new ValueMap();
      // The field name is present in the map but its value is null. The required check is expected
      // to treat that as missing.
      flexFields1.put(field1Name, null);
      contents = "these are the contents of the text file.";
      // Each create gets its own freshly stored raw file, so the content of the first document is
      // never reused.
      contentId = mRawFileStorage.storeTextFile(contents);
      // The failed create must raise DocumentFieldRequiredException. If it returns normally, fail
      // reports that the required check did not fire.
      try {
        mDocumentService.createDocument(
            documentFolderData.getPath(),
            title,
            description,
            versionComment,
            locale,
            mimeType,
            filename,
            contentId,
            mRawFileStorage.getFileSize(contentId),
            null,
            status,
            true,
            false,
            true,
            flexFields1,
            fields1,
            null,
            new UserSessionKey[0]);
            fail("Exception thrown due to required fields not satisfied");
      } catch (DocumentFieldRequiredException e) {
          // The exception is expected, so its message is only logged and the test goes on.
          smLogger.error("Field value required" + e.getMessage().toString());
      }
  
      // The definitions are read once more, so the last create sees the field as required.
      FieldDO fieldsaftervalue[] = mFieldService.getAllFields(mDocumentRootKey, new UserSessionKey[0]);
      // The same map used by the first create is reused, now holding the fourth choice,
      // testvalues4. A value is present, so the required check should pass.
      flexFields.put(field1Name, flexFieldValues[3]);
      contents = "these are the contents of the text file.";
      contentId = mRawFileStorage.storeTextFile(contents);
      DocumentDO documentData2 = mDocumentService.createDocument(
          documentFolderData.getPath(),
          title,
          description,
          versionComment,
          locale,
          mimeType,
          filename,
          contentId,
          mRawFileStorage.getFileSize(contentId),
          null,
          status,
          true,
          false,
          true,
          flexFields,
          fieldsaftervalue,
          null,
          new UserSessionKey[0]);
      // Checked on the object returned by create, with no refetch. The value must be the one just
      // supplied, not the field's default text.
      assertEquals("Check the required flexfield value", flexFieldValues[3], documentData2.getFlexFields().getValueString(field1Name));

    }

    
    /** Move a document with flexfield value 
    */
    public void testMoveDocumentwithFlexfields() throws Exception {
      // The user is set once here and again a few lines down. Both calls select mUser, so the
      // acting user does not change.
      mAuthenticationService.setCurrentUser(mUser);
      // The source folder is created as mUser. The target folder made after the document gets a
      // random name so the two never collide.
      DocumentFolderDO documentFolderData = mDocumentService.createDocumentFolder(
            mRootFolderPath, "testCreateFolder", "testCreateDocumentFolder", "Design documents.",
          new UserSessionKey[0]);


      String field1Name = "testField1";
      /* Authentication
      * Associate a user in the session.
      */
      mAuthenticationService.setCurrentUser(mUser);
      int displaySize = 30;
      boolean isRequired = false;
      boolean disabled = false;
      boolean hideOnCreate = false; 
      String[] flexFieldValues = {"testValue1", "testValue2", "testValue3", "testvalues4"};
      mDocumentService.addField(
          mDocumentRootKey,
          field1Name,
          FieldDisplayType.DROPDOWN, 
          displaySize, 
          1, 
          isRequired, 
          disabled,
          hideOnCreate,
          flexFieldValues,
          null,
          null,
          null,
          null,
          new UserSessionKey[0]);

      FieldDO[] fields = mFieldService.getAllFields(mDocumentRootKey, new UserSessionKey[0]);
      String title = "Test Document";
      String description = "Test Document Description";
      String versionComment = "Initial version comment for test document.";
      Locale locale = Locale.US;
      String mimeType = "application/msword";
      String filename = "test.doc";
      String status = "Draft";
      ValueMap flexFields = new ValueMap();
      flexFields.put(field1Name, flexFieldValues[0]);
      String contents = "these are the contents of the text file.";
      GuidKey contentId = mRawFileStorage.storeTextFile(contents);
 
      // View rights on folders and documents are granted before the create. That lets mUser list
      // the target folder afterwards.
      grantViewPermission(mUser);
      DocumentDO documentData = mDocumentService.createDocument(
          documentFolderData.getPath(),
          title,
          description,
          versionComment,
          locale,
          mimeType,
          filename,
          contentId,
          mRawFileStorage.getFileSize(contentId),
          null,
          status,
          true,
          false,
          true,
          flexFields,
          fields,
          null,
          new UserSessionKey[0]);
      // The target starts empty, so the document count can go from 0 to 1 across the move.
      DocumentFolderDO documenttargetfolder = mDocumentService.createDocumentFolder(
            mRootFolderPath,
            getRandomSfName("docf"), "Test folder Target", "this folder created and used during junit tests.",
            new UserSessionKey[0]);
      // An empty FilterAndCombiner is passed as the filter, so every document in the target folder
      // counts.
      DocumentList listbeforemove = mDocumentService.listDocuments(documenttargetfolder.getPath(), new FilterAndCombiner(), new UserSessionKey[0]);
      assertEquals("Check document count", 0, listbeforemove.getRowCount());
      // Move Document
      mDocumentService.moveDocument(documentData.getPath(), documenttargetfolder.getPath(), new UserSessionKey[0]);
      DocumentList listaftermove = mDocumentService.listDocuments(documenttargetfolder.getPath(), new FilterAndCombiner(), new UserSessionKey[0]);
      // After moveDocument the target folder holds exactly the moved document. The document keeps
      // its flex field value, set at create.
      assertEquals("Check document count", 1, listaftermove.getRowCount());
}

    /**
     * Test createDocument with association /setDocumentDataWithAssociation .
     *
     * @throws Exception exception
     */
    public void testCreateAndEditDocumentWithAssociation() throws Exception {
      /* Authentication
      * Associate a user in the session.
      */
      mAuthenticationService.setCurrentUser(mUser);
        // set the configuration properties
        mConfigurationDO.setRequireAssociationOnDocumentCreate(true);
        // Associations are now required on create, and only tracker artifacts may be associated.
        // Both settings are pushed before the folder and document are created.
        mConfigurationDO.setAllowedAssociationTypeOnDocumentCreate("TrackerArtifact");
        mTestSupport.setConfiguration(mConfigurationDO, new UserSessionKey[]{HttpTestUtil.getSessionKey()});
      // The rest of the test runs inside try, so the finally block always pushes the original
      // configuration back, whether an assertion fails or not.
      DocumentFolderDO documentFolderData = mDocumentService.createDocumentFolder(
            mRootFolderPath, "testCreateFolder", "testCreateDocumentFolder", "Design documents.",
          new UserSessionKey[0]);
      String title = "Test Document";
      String description = "Test Document Description";
      String versionComment = "Initial version comment for test document.";
      Locale locale = Locale.US;
      String mimeType = "application/msword";
      String filename = "testA.doc";
      String status = "Draft";
      // An open artifact in a newly created tracker, used as the required association for the
      // first document.
      ArtifactDO artifactData = testCreateAndGetTrackerArtifact(false);  
      String contents = "these are the contents of the text file.";
      GuidKey contentId = mRawFileStorage.storeTextFile(contents);
      Set<String> tagIds = new HashSet<String>();
      // From here on every step sits in this try, so the finally block below restores the original
      // configuration even when a step fails.
      try {
      // createDocumentWithAssociation takes the artifact's id and a text, here the artifact
      // description, in place of the flex-field arguments.
      DocumentDO documentData = mDocumentService.createDocumentWithAssociation(
          documentFolderData.getPath(),
          title,
          description,
          versionComment,
          locale,
          mimeType,
          filename,
          contentId,
          mRawFileStorage.getFileSize(contentId),
          null,
          status,
          true,
          false,
          true,
          artifactData.getId(),
          artifactData.getDescription(),
          tagIds,
          new UserSessionKey[0]);

      // The document is refetched so the association can be checked against the stored object's
      // id, not the one returned by create.
      DocumentDO createdDocumentData = mDocumentService.getDocumentData(documentData.getPath(), new UserSessionKey[0]);
      assertEquals("Check document folder path", documentFolderData.getPath(), createdDocumentData.getPath().getFolderPath());
      assertEquals("Check document title", title, createdDocumentData.getTitle());
      assertEquals("Check document description", description, createdDocumentData.getDescription());
      assertEquals("Check mime type", mimeType, createdDocumentData.getMimeType());
      assertEquals("Check document version number", 1, createdDocumentData.getDocumentVersion());
      assertEquals("Check filename", filename, createdDocumentData.getFileName());
      assertEquals("Check download restricted", false, createdDocumentData.getDownloadRestricted());
      assertEquals("Check if lock can be overriden", true, createdDocumentData.getAllowForceUnlock());
      // checkAssociation compares GUID strings, so the artifact key is passed as
      // getId().getGuid().
      checkAssociation(createdDocumentData.getId(), artifactData.getId().getGuid());
      
      // now edit the document data
      createdDocumentData = mDocumentService.getDocumentData(documentData.getPath(), new UserSessionKey[0]);
      // Only the description changes on this edit. The new association to a second open artifact
      // is passed separately to setDocumentDataWithAssociation.
      createdDocumentData.setDescription("Altered description during edit");
      // create new association also
      ArtifactDO artifactData1 = testCreateAndGetTrackerArtifact(false);
      // A second open artifact is associated while saving. Because the type is TrackerArtifact,
      // the configured allow-list accepts it.
      mDocumentService.setDocumentDataWithAssociation(createdDocumentData, artifactData1.getId(), "Adding new association during edit", new UserSessionKey[0]);
      /* capture the case where association is made with a
       * tracker artifact and marked closed
       */
      ArtifactDO artifactData2 = testCreateAndGetTrackerArtifact(true);
      // Associating an artifact whose status class is Close is expected to raise
      // InvalidDocumentAssociationStatusException. The edits to download restriction and force
      // unlock ride along and are not checked afterwards.
      try {
          createdDocumentData = mDocumentService.getDocumentData(documentData.getPath(), new UserSessionKey[0]);
          createdDocumentData.setDescription("Changed to try with closed artifact");
          createdDocumentData.setDownloadRestricted(true);
          createdDocumentData.setAllowForceUnlock(false);
          mDocumentService.setDocumentDataWithAssociation(createdDocumentData, artifactData2.getId(), "Adding new association with closed artifact", new UserSessionKey[0]);
      } catch (InvalidDocumentAssociationStatusException e) {
          // The closed-artifact rejection is expected, so it is logged at debug level rather than
          // rethrown.
          smLogger.debug("in DST Exception got for closed artifact" + e);

      }

      // check whether the updates were done
      checkAssociation(createdDocumentData.getId(), artifactData1.getId().getGuid());
      /* Test the case where a Task is used while only TrackerArtifact
       * associations are allowed.
       */
      TaskGroupDO taskGroup = TaskTestUtil.createTaskGroup(mProjectPath);
      // A task in a new task group. With only TrackerArtifact allowed, associating it should be
      // rejected.
      TaskDO task = TaskTestUtil.createTask(taskGroup, 3, "OK", mUser.getUsername());  
      createdDocumentData = mDocumentService.getDocumentData(documentData.getPath(), new UserSessionKey[0]);
      createdDocumentData.setDescription("Add with Task");
      try {
        // The expected InvalidDocumentAssociationException is logged, not asserted. No fail
        // follows the call, so an accepted association would not fail the test at this point.
        mDocumentService.setDocumentDataWithAssociation(createdDocumentData, task.getId(), "Adding new association with Task during edit", new UserSessionKey[0]);

      } catch (InvalidDocumentAssociationException e) {
          smLogger.debug("in DST Exception got for Task without config changes" + e);
      }
      
      
      // allow any association type, then associate the task
      mConfigurationDO.setAllowedAssociationTypeOnDocumentCreate("Any");
      // With the allowed association type now Any, the task association that was refused before is
      // expected to succeed.
      mTestSupport.setConfiguration(mConfigurationDO, new UserSessionKey[]{HttpTestUtil.getSessionKey()});
      createdDocumentData = mDocumentService.getDocumentData(documentData.getPath(), new UserSessionKey[0]);
      createdDocumentData.setDescription("Adding task after changing config properties");
      mDocumentService.setDocumentDataWithAssociation(createdDocumentData, task.getId(), "Adding new association with Task during edit", new UserSessionKey[0]);
      // The task's GUID must now show up among the document's generic relationships.
      checkAssociation(createdDocumentData.getId(), task.getId().getGuid());
     } catch (Exception e) {
       // Rethrowing keeps the original failure, while the finally block still runs first and
       // restores the original configuration.
       throw e;
     } finally {
         // restore the configuration data to original values
         mTestSupport.setConfiguration(mOriginalConfigurationDO, new UserSessionKey[]{HttpTestUtil.getSessionKey()});
     }
    }

   
    /** List documents in folder.
     *
     * @throws Exception exception
     */
    public void testListDocuments() throws Exception {
          // Setup runs as the admin user so that the folder and the first four documents are
          // created without permission checks getting in the way.
          UserService userService = ServiceUtil.getUserService();
          // The admin creates documents 1 to 4. Document 5 is created later by a user whose rights
          // come only from a folder-scoped role.
          mAuthenticationService.setCurrentUser(userService
                  .getAdminUserData());
          // create folder
          DocumentFolderDO folder = mDocumentService.createDocumentFolder(
                  mRootFolderPath, "testFolder" + getRandomSfName("doc"), "testTitle",
                  "testDescription", new UserSessionKey[0]);
          // create some documents.
          GuidKey contentId1 = mRawFileStorage.storeTextFile("Contents for document1");
          GuidKey contentId2 = mRawFileStorage.storeTextFile("Contents for document2");
          GuidKey contentId3 = mRawFileStorage.storeTextFile("Contents for document3");
          GuidKey contentId4 = mRawFileStorage.storeTextFile("Contents for document4");
          GuidKey contentId5 = mRawFileStorage.storeTextFile("Contents for document5");
          // No tags are attached to any document in this test.
          Set<String> tagIds = new HashSet<String>();
          // Document 1 uses the overload with a single boolean false. The next documents use the
          // overload with three booleans, set to (true,false,false), (true,true,false) and
          // (true,true,true).
          DocumentDO documentData1 = mDocumentService.createDocument(folder.getPath(),
                  "Title for doc1", "Description for doc1",
                  "Initial version comment", Locale.US, DocumentMimeType.TEXT
                          .getMimeType(), "doc1.foo", contentId1, mRawFileStorage
                          .getFileSize(contentId1), null, "Draft", false, tagIds,
                  new UserSessionKey[0]);
          DocumentDO documentData2 = mDocumentService.createDocument(folder.getPath(),
                  "Title for doc2", "Description for doc2",
                  "Initial version comment", Locale.US, DocumentMimeType.TEXT
                          .getMimeType(), "doc2.foo", contentId2, mRawFileStorage
                          .getFileSize(contentId2), null, "Draft", true, false, false,
                  tagIds, new UserSessionKey[0]);
          DocumentDO documentData3 = mDocumentService.createDocument(folder.getPath(),
                  "Title for doc3", "Description for doc3",
                  "Initial version comment", Locale.US, DocumentMimeType.TEXT
                          .getMimeType(), "doc3.foo", contentId3, mRawFileStorage
                          .getFileSize(contentId3), null, "Draft", true, true, false,
                  tagIds, new UserSessionKey[0]);
          // Document 4 uses the three-boolean overload with all three flags true. The assertions
          // below expect canDownload true for document 4 and false for document 3, which differs
          // only in the third flag.
          DocumentDO documentData4 = mDocumentService.createDocument(folder.getPath(),
                  "Title for doc4", "Description for doc4",
                  "Initial version comment", Locale.US, DocumentMimeType.TEXT
                          .getMimeType(), "doc4.foo", contentId4, mRawFileStorage
                          .getFileSize(contentId3), null, "Draft", true, true, true,
                  tagIds, new UserSessionKey[0]);

          // configure permissions for folder
          UserDO testUser = createTestUser("docm");
          // A project role is created and given the docman_admin cluster limited to this one
          // folder. A user holding that role gets rights here without project-wide grants.
          RoleDO roleDO = mRbacService.createRole("testFolder admin", mProjectPath, "description",
                  new UserSessionKey[0]);
          // The resource is the pair folder plus the folder's path string. The grant helpers below
          // build the same kind of resource for folder-scoped permissions.
          mRbacService.addCluster(roleDO.key(), "docman_admin",  new Resource(
                  "folder", folder.getPath().getFolderPathString()),  new UserSessionKey[0]);
          // addUser puts the new user into the role in this project. From then on the
          // folder-scoped cluster applies to that user.
          addUser(testUser.getUsername(), roleDO.key(), mProjectPath);
          // Everything after this runs as the role user: the creation of document 5 and the
          // listing whose canDownload values are checked.
          mAuthenticationService.setCurrentUser(testUser);
          // create an extra document to then later verify list permissions work:
          DocumentDO documentData5 = mDocumentService.createDocument(folder.getPath(),
                  "Title for doc5", "Description for doc5",
                  "Initial version comment", Locale.US, DocumentMimeType.TEXT
                          .getMimeType(), "doc5.foo", contentId5, mRawFileStorage
                          .getFileSize(contentId3), null, "Draft", true, true, false,
                  tagIds, new UserSessionKey[0]);
          // An empty FilterAndCombiner means every document in the folder counts. The list is also
          // expected to report canDownload per row for the current user.
          DocumentList docList = mDocumentService.listDocuments(folder.getPath(), new FilterAndCombiner(),
                  new UserSessionKey[0]);
          // The data-list iterator reads each row's columns by name. next() is called once before
          // each row's first getString or getBoolean.
          DataListIterator docListIterator = docList.getListIterator();
          // Five rows are expected: four created by the admin and one created by the role user.
          assertEquals("Check document count", 5, docList.getRowCount());
          docListIterator.next();
          assertEquals("Check doc path1", documentData1.getName(), docListIterator
                  .getString("name"));
          assertEquals("Check doc1 canDownload", true, docListIterator.getBoolean("canDownload"));
          docListIterator.next();
          assertEquals("Check doc path2", documentData2.getName(), docListIterator
                  .getString("name"));
          assertEquals("Check doc2 canDownload", true, docListIterator.getBoolean("canDownload"));
          docListIterator.next();
          assertEquals("Check doc path3", documentData3.getName(), docListIterator
                  .getString("name"));
          // Document 3 is the only row expected to be not downloadable. It was created with flags
          // true, true, false, while document 4 with true, true, true is downloadable.
          assertEquals("Check doc3 canDownload", false, docListIterator.getBoolean("canDownload"));
          docListIterator.next();
          assertEquals("Check doc path4", documentData4.getName(), docListIterator
                  .getString("name"));
          assertEquals("Check doc4 canDownload", true, docListIterator.getBoolean("canDownload"));
          docListIterator.next();
          assertEquals("Check doc path5", documentData5.getName(), docListIterator
                  .getString("name"));
          assertEquals("Check doc5 canDownload", true, docListIterator.getBoolean("canDownload"));
    }

    /**
     * Creates a document as mUser, checks it, then saves it with new metadata, a new file and
     * current version 0. Afterwards the document must report version 2 and carry the new title,
     * description and file name, while the MIME type stays unchanged.
     */
    public void testUpdateDocument() throws Exception {
        mAuthenticationService.setCurrentUser(mUser);

        DocumentFolderDO documentFolderData = mDocumentService.createDocumentFolder(mRootFolderPath,
                "testCreateDocumentFolder", "testCreateDocumentFolder", "Design documents.", new UserSessionKey[0]);

        // prepare for create
        String title = "Test Document";
        String description = "Test Document Description";
        String versionComment = "Initial version comment for test document.";
        Locale locale = Locale.US;
        String mimeType = DocumentMimeType.TEXT.getMimeType();
        String filename = "test.txt";
        String status = "Draft";
        String contents = "these are the contents of the text file.";
        // Version 1's content. A second, different raw file is stored later for version 2.
        GuidKey contentId = mRawFileStorage.storeTextFile(contents);

        Set<String> tagIds = new HashSet<String>();

        DocumentDO documentData = mDocumentService.createDocument(documentFolderData.getPath(), title, description,
            versionComment, locale, mimeType, filename, contentId, mRawFileStorage.getFileSize(contentId), null,
            status, false, tagIds, new UserSessionKey[0]);
        ItemPath itemPath = documentData.getPath();
        // The returned object is replaced by a fresh read, so the later save starts from the
        // stored state.
        documentData = mDocumentService.getDocumentData(itemPath, new UserSessionKey[0]);
        assertEquals("Check document path",
            documentFolderData.getPath(),
            documentData.getPath().getFolderPath());
        assertEquals("Check document title",
            title,
            documentData.getTitle());
        assertEquals("Check document description",
            description,
            documentData.getDescription());
        assertEquals("Check mime type",
            mimeType,
            documentData.getMimeType());
        // A new document always starts its document-version count at 1.
        assertEquals("Confirm initial document version number starts at one",
            1,
            documentData.getDocumentVersion());
        assertEquals("Check filename",
            filename,
            documentData.getFileName());
        assertEquals("Check status",
            status,
            documentData.getStatus());

        // now create a new version and see if the existing document is updated as it should be
        String newTitle = "updated document title";
        String newDescription = "updated document description";
        String newVersionComment = "Version comment for second version";
        String newFileName = "test2.txt";
        String newStatus = "Final";
        String newContents = "these are the contents of the updated version of the text file.";
        GuidKey newContentId = mRawFileStorage.storeTextFile(newContents);
        // The two raw files must have different GUIDs. Otherwise the version check below could not
        // tell a new version from an unchanged one.
        assertFalse("old and new content IDs should differ", contentId.getGuid().equals(newContentId.getGuid()));

        // populate existing document data from previous version
        documentData.setTitle(newTitle);
        documentData.setDescription(newDescription);
        documentData.setVersionComment(newVersionComment);
        documentData.setFileName(newFileName);
        // The document now points at the new raw file. Combined with current version 0 on the next
        // line, the save creates version 2.
        documentData.setFileKey(newContentId);
        documentData.setStatus(newStatus);
        // Current version 0 pairs with the new file key to make the save create a new version. The
        // status tests show that a save without a new file keeps the version number.
        documentData.setCurrentVersion(0);

        mDocumentService.setDocumentData(documentData, new UserSessionKey[0]);
        DocumentDO updatedDocumentData = mDocumentService.getDocumentData(itemPath, new UserSessionKey[0]);

        assertEquals("Check document path",
                documentFolderData.getPath(),
                updatedDocumentData.getPath().getFolderPath());
        assertEquals("Check document title",
                newTitle,
                updatedDocumentData.getTitle());
        assertEquals("Check document description",
                newDescription,
                updatedDocumentData.getDescription());
        assertEquals("Check mime type",
                mimeType,
                updatedDocumentData.getMimeType());
        // A single save with a new file and current version 0 moves the document from version 1 to
        // version 2.
        assertEquals("Confirm document version number is incremented from original",
                2,
                updatedDocumentData.getDocumentVersion());
        assertEquals("Check filename",
                newFileName,
                updatedDocumentData.getFileName());
    }

    /**
     * Same flow as testUpdateDocument, but with a TEXT flex field set to testValue1 on create and
     * to testValue2 on the new version. The new value must be stored with version 2.
     */
    public void testEditDocumentwithFlexfields() throws Exception {
        mAuthenticationService.setCurrentUser(mUser);

        DocumentFolderDO documentFolderData = mDocumentService.createDocumentFolder(mRootFolderPath,
                "testCreateDocumentFolder", "testCreateDocumentFolder", "Design documents.", new UserSessionKey[0]);

        String field1Name = "testField1";
        int displaySize = 30;
        boolean isRequired = false;
        boolean disabled = false;
        boolean hideOnCreate = false;
        String[] flexFieldValues = {"testValue1", "testValue2", "testValue3", "testvalues4"};

        // A values array is passed for a TEXT field as well. The document still receives a plain
        // string value.
        mDocumentService.addField(mDocumentRootKey, field1Name, FieldDisplayType.TEXT, displaySize, 1,
                isRequired, disabled, hideOnCreate, flexFieldValues, null,
                null, null, null, new UserSessionKey[0]);
        // prepare for create
        String title = "Test Document";
        String description = "Test Document Description";
        String versionComment = "Initial version comment for test document.";
        Locale locale = Locale.US;
        String mimeType = DocumentMimeType.TEXT.getMimeType();
        String filename = "test.txt";
        String status = "Draft";
        String contents = "these are the contents of the text file.";
        GuidKey contentId = mRawFileStorage.storeTextFile(contents);

        // create with flex fields
        FieldDO[] fields = mFieldService.getAllFields(mDocumentRootKey, new UserSessionKey[0]);
        ValueMap flexFields = new ValueMap();
        // The first value goes in on create. The same map object is updated later and attached to
        // the new version.
        flexFields.put(field1Name, flexFieldValues[0]);

        DocumentDO documentData = mDocumentService.createDocument(documentFolderData.getPath(), title, description,
            versionComment, locale, mimeType, filename, contentId, mRawFileStorage.getFileSize(contentId), null,
            status, true, false, true, flexFields, fields, null, new UserSessionKey[0]);
        ItemPath itemPath = documentData.getPath();
        documentData = mDocumentService.getDocumentData(itemPath, new UserSessionKey[0]);
        assertEquals("Check document path",
            documentFolderData.getPath(),
            documentData.getPath().getFolderPath());
        assertEquals("Check document title",
            title,
            documentData.getTitle());
        assertEquals("Check document description",
            description,
            documentData.getDescription());
        assertEquals("Check mime type",
            mimeType,
            documentData.getMimeType());
        assertEquals("Confirm initial document version number starts at one",
            1,
            documentData.getDocumentVersion());
        assertEquals("Check filename",
            filename,
            documentData.getFileName());
        assertEquals("Check status",
            status,
            documentData.getStatus());

        // The shared map now holds testValue2. It is attached to the document only through
        // setFlexFields before the save.
        flexFields.put(field1Name, flexFieldValues[1]);


        // now create a new version and see if the existing document is updated as it should be
        String newTitle = "updated document title";
        String newDescription = "updated document description";
        String newVersionComment = "Version comment for second version";
        String newFileName = "test2.txt";
        String newStatus = "Final";
        String newContents = "these are the contents of the updated version of the text file.";
        GuidKey newContentId = mRawFileStorage.storeTextFile(newContents);
        assertFalse("old and new content IDs should differ", contentId.getGuid().equals(newContentId.getGuid()));

        // populate existing document data from previous version
        documentData.setTitle(newTitle);
        documentData.setDescription(newDescription);
        documentData.setVersionComment(newVersionComment);
        documentData.setFileName(newFileName);
        documentData.setFileKey(newContentId);
        documentData.setStatus(newStatus);
        // Without this call the save would carry the flex values fetched with the document, so the
        // edit would not reach the server.
        documentData.setFlexFields(flexFields);
        documentData.setCurrentVersion(0);

        mDocumentService.setDocumentData(documentData, new UserSessionKey[0]);

        DocumentDO updatedDocumentData = mDocumentService.getDocumentData(itemPath, new UserSessionKey[0]);

        assertEquals("Check document path",
                documentFolderData.getPath(),
                updatedDocumentData.getPath().getFolderPath());
        assertEquals("Check document title",
                newTitle,
                updatedDocumentData.getTitle());
        assertEquals("Check document description",
                newDescription,
                updatedDocumentData.getDescription());
        assertEquals("Check mime type",
                mimeType,
                updatedDocumentData.getMimeType());
        assertEquals("Confirm document version number is incremented from original",
                2,
                updatedDocumentData.getDocumentVersion());
        assertEquals("Check filename",
                newFileName,
                updatedDocumentData.getFileName());
        // toString on a String returns the same text, so the expected value is testValue2 as
        // stored on the new version.
        assertEquals("Check flexfield value",
                flexFieldValues[1].toString(),
                updatedDocumentData.getFlexFields().getValueString(field1Name));
    }

    /**
     * Checks three saves. A save without new content keeps version 1 and applies status Final. A
     * later save that does carry new content creates version 2. That new version's status is
     * expected to be Draft again, even though the data object still held Final.
     */
    public void testCreateDocumentVersionWithDefaultStatus() throws Exception {
        mAuthenticationService.setCurrentUser(mUser);

        DocumentFolderDO documentFolderData = mDocumentService.createDocumentFolder(mRootFolderPath,
                "testCreateDocumentFolder", "testCreateDocumentFolder", "Check status", new UserSessionKey[0]);
        
        // prepare for create
        String title = "Test Document status";
        String description = "Test Document Description status";
        String versionComment = "Initial version comment for test document status.";
        Locale locale = Locale.US;
        String mimeType = DocumentMimeType.TEXT.getMimeType();
        String filename = "test.txt";
        // Draft is the status given on create and also the one the new version is expected to fall
        // back to.
        String status = "Draft";

        String contents = "these are the contents of the text file.";
        GuidKey contentId = mRawFileStorage.storeTextFile(contents);

        // create new document
        Set<String> tagIds = new HashSet<String>();

        DocumentDO documentData = mDocumentService.createDocument(documentFolderData.getPath(), title, description,
            versionComment, locale, mimeType, filename, contentId, mRawFileStorage.getFileSize(contentId), null,
            status, false, tagIds, new UserSessionKey[0]);
        ItemPath itemPath = documentData.getPath();
        documentData = mDocumentService.getDocumentData(itemPath, new UserSessionKey[0]);
        assertEquals("Check document path",
            documentFolderData.getPath(),
            documentData.getPath().getFolderPath());
        assertEquals("Check document title",
            title,
            documentData.getTitle());
        assertEquals("Check document description",
            description,
            documentData.getDescription());
        assertEquals("Check mime type",
            mimeType,
            documentData.getMimeType());
        assertEquals("Confirm initial document version number starts at one",
            1,
            documentData.getDocumentVersion());
        assertEquals("Check filename",
            filename,
            documentData.getFileName());
        assertEquals("Check status",
            status,
            documentData.getStatus());


        // now update the existing document without creating a new version
        String newTitle = "updated document title";
        String newDescription = "updated document description";
        String newStatus = "Final";
        
        // populate existing document data from previous version
        documentData.setTitle(newTitle);
        documentData.setDescription(newDescription);
        // This save brings no new file key and no current-version change, so it edits version 1 in
        // place.
        documentData.setStatus(newStatus);
        
        // Title, description and status change, but the content does not. The version number must
        // stay at 1.
        mDocumentService.setDocumentData(documentData, new UserSessionKey[0]);
        DocumentDO updatedDocumentData = mDocumentService.getDocumentData(itemPath, new UserSessionKey[0]);

        assertEquals("Check document path",
                documentFolderData.getPath(),
                updatedDocumentData.getPath().getFolderPath());
        assertEquals("Check document title",
                newTitle,
                updatedDocumentData.getTitle());
        assertEquals("Check document description",
                newDescription,
                updatedDocumentData.getDescription());
        assertEquals("Check mime type",
                mimeType,
                updatedDocumentData.getMimeType());
        // The assertion message talks about an increment, but the expected number is 1: an edit
        // without new content adds no version.
        assertEquals("Confirm document version number is incremented from original",
                1,
                updatedDocumentData.getDocumentVersion());
        assertEquals("Check status",
                "Final",
                updatedDocumentData.getStatus());

        // now create a new version with default status
        String newTitle2 = "updated document title 3";
        String newDescription2 = "updated document description 3";
        String newVersionComment2 = "Version comment for third version";
        String newFileName2 = "test3.txt";
        String newContents2 = "these are the contents of the updated version of the text file third time.";
        GuidKey newContentId2 = mRawFileStorage.storeTextFile(newContents2);
        
        // populate existing document data from previous version
        updatedDocumentData.setTitle(newTitle2);
        updatedDocumentData.setDescription(newDescription2);
        updatedDocumentData.setVersionComment(newVersionComment2);
        updatedDocumentData.setFileName(newFileName2);
        // The second content file arrives together with current version 0. That is the combination
        // that produces version 2.
        updatedDocumentData.setFileKey(newContentId2);
        // No status is set on this object, so it still carries Final from the previous fetch. The
        // check below expects the new version to show Draft anyway.
        updatedDocumentData.setCurrentVersion(0);

        // Saving creates version 2. Its status is expected to be Draft, not the Final carried by
        // the data object.
        mDocumentService.setDocumentData(updatedDocumentData, new UserSessionKey[0]);

        DocumentDO updatedDocumentData2 = mDocumentService.getDocumentData(itemPath, new UserSessionKey[0]);
        assertEquals("Check document path",
                documentFolderData.getPath(),
                updatedDocumentData2.getPath().getFolderPath());
        assertEquals("Check document title",
                newTitle2,
                updatedDocumentData2.getTitle());
        assertEquals("Check document description",
                newDescription2,
                updatedDocumentData2.getDescription());
        assertEquals("Check mime type",
                mimeType,
                updatedDocumentData2.getMimeType());
        assertEquals("Confirm document version number is incremented from original",
                2,
                updatedDocumentData2.getDocumentVersion());
        assertEquals("Check filename",
                newFileName2,
                updatedDocumentData2.getFileName());
        // The new version shows Draft, the same status the document was created with.
        assertEquals("Check status",
                "Draft",
                updatedDocumentData2.getStatus());
    }

    /**
     * Same flow as testEditDocumentwithFlexfields, using a multiselect field in place of TEXT. The
     * field gets a single value on create and a different single value on the new version.
     */
    public void testEditDocumentwithMultiselect() throws Exception {
        mAuthenticationService.setCurrentUser(mUser);

        DocumentFolderDO documentFolderData = mDocumentService.createDocumentFolder(mRootFolderPath,
                "testCreateDocumentFolder", "testCreateDocumentFolder", "Design documents.", new UserSessionKey[0]);

        String field1Name = "testField1";
        int displaySize = 30;
        boolean isRequired = false;
        boolean disabled = false;
        boolean hideOnCreate = false;
        String[] flexFieldValues = {"testValue1", "testValue2", "testValue3", "testvalues4"};

        // The multiselect is declared with four choices. Each document version is given just one
        // of them.
        mDocumentService.addField(mDocumentRootKey, field1Name, FieldDisplayType.MULTISELECT, displaySize, 1,
                isRequired, disabled, hideOnCreate, flexFieldValues, null,
                null, null, null, new UserSessionKey[0]);
        // prepare for create
        String title = "Test Document";
        String description = "Test Document Description";
        String versionComment = "Initial version comment for test document.";
        Locale locale = Locale.US;
        String mimeType = DocumentMimeType.TEXT.getMimeType();
        String filename = "test.txt";
        String status = "Draft";
        String contents = "these are the contents of the text file.";
        GuidKey contentId = mRawFileStorage.storeTextFile(contents);

        // create with flex fields
        FieldDO[] fields = mFieldService.getAllFields(mDocumentRootKey, new UserSessionKey[0]);
        ValueMap flexFields = new ValueMap();
        flexFields.put(field1Name, flexFieldValues[0]);

        DocumentDO documentData = mDocumentService.createDocument(documentFolderData.getPath(), title, description,
            versionComment, locale, mimeType, filename, contentId, mRawFileStorage.getFileSize(contentId), null,
            status, true, false, true, flexFields, fields, null, new UserSessionKey[0]);
        ItemPath itemPath = documentData.getPath();
        documentData = mDocumentService.getDocumentData(itemPath, new UserSessionKey[0]);
        assertEquals("Check document path",
            documentFolderData.getPath(),
            documentData.getPath().getFolderPath());
        assertEquals("Check document title",
            title,
            documentData.getTitle());
        assertEquals("Check document description",
            description,
            documentData.getDescription());
        assertEquals("Check mime type",
            mimeType,
            documentData.getMimeType());
        assertEquals("Confirm initial document version number starts at one",
            1,
            documentData.getDocumentVersion());
        assertEquals("Check filename",
            filename,
            documentData.getFileName());
        assertEquals("Check status",
            status,
            documentData.getStatus());

        // The shared flex map is changed to testValue2 before it is attached for the new version.
        flexFields.put(field1Name, flexFieldValues[1]);


        // now create a new version and see if the existing document is updated as it should be
        String newTitle = "updated document title";
        String newDescription = "updated document description";
        String newVersionComment = "Version comment for second version";
        String newFileName = "testmulti.txt";
        String newStatus = "Final";
        String newContents = "these are the contents of the updated version of the text file.";
        GuidKey newContentId = mRawFileStorage.storeTextFile(newContents);
        assertFalse("old and new content IDs should differ", contentId.getGuid().equals(newContentId.getGuid()));

        // populate existing document data from previous version
        documentData.setTitle(newTitle);
        documentData.setDescription(newDescription);
        documentData.setVersionComment(newVersionComment);
        documentData.setFileName(newFileName);
        documentData.setFileKey(newContentId);
        documentData.setStatus(newStatus);
        // Attaching the map is what sends testValue2 with the save that creates version 2.
        documentData.setFlexFields(flexFields);
        documentData.setCurrentVersion(0);

        mDocumentService.setDocumentData(documentData, new UserSessionKey[0]);

        DocumentDO updatedDocumentData = mDocumentService.getDocumentData(itemPath, new UserSessionKey[0]);

        assertEquals("Check document path",
                documentFolderData.getPath(),
                updatedDocumentData.getPath().getFolderPath());
        assertEquals("Check document title",
                newTitle,
                updatedDocumentData.getTitle());
        assertEquals("Check document description",
                newDescription,
                updatedDocumentData.getDescription());
        assertEquals("Check mime type",
                mimeType,
                updatedDocumentData.getMimeType());
        assertEquals("Confirm document version number is incremented from original",
                2,
                updatedDocumentData.getDocumentVersion());
        assertEquals("Check filename",
                newFileName,
                updatedDocumentData.getFileName());
        assertEquals("Check flexfield value",
                flexFieldValues[1].toString(),
                documentData.getFlexFields().getValueString(field1Name));
    }

    /**
     * Same flow as the multiselect edit test, this time with a dropdown field.
     */
    public void testEditDocumentwithDropDown() throws Exception {
        mAuthenticationService.setCurrentUser(mUser);

        DocumentFolderDO documentFolderData = mDocumentService.createDocumentFolder(mRootFolderPath,
                "testCreateDocumentFolder", "testCreateDocumentFolder", "Design documents.", new UserSessionKey[0]);

        String field1Name = "testField1";
        int displaySize = 30;
        boolean isRequired = false;
        boolean disabled = false;
        boolean hideOnCreate = false;
        String[] flexFieldValues = {"testValue1", "testValue2", "testValue3", "testvalues4"};

        // A dropdown field with four choices, added to the root folder in this test's project.
        mDocumentService.addField(mDocumentRootKey, field1Name, FieldDisplayType.DROPDOWN, displaySize, 1,
                isRequired, disabled, hideOnCreate, flexFieldValues, null,
                null, null, null, new UserSessionKey[0]);
        // prepare for create
        String title = "Test Document";
        String description = "Test Document Description";
        String versionComment = "Initial version comment for test document.";
        Locale locale = Locale.US;
        String mimeType = DocumentMimeType.TEXT.getMimeType();
        String filename = "test.txt";
        String status = "Draft";
        String contents = "these are the contents of the text file.";
        GuidKey contentId = mRawFileStorage.storeTextFile(contents);

        // create with flex fields
        FieldDO[] fields = mFieldService.getAllFields(mDocumentRootKey, new UserSessionKey[0]);
        ValueMap flexFields = new ValueMap();
        flexFields.put(field1Name, flexFieldValues[0]);

        DocumentDO documentData = mDocumentService.createDocument(documentFolderData.getPath(), title, description,
            versionComment, locale, mimeType, filename, contentId, mRawFileStorage.getFileSize(contentId), null,
            status, true, false, true, flexFields, fields, null, new UserSessionKey[0]);
        ItemPath itemPath = documentData.getPath();
        documentData = mDocumentService.getDocumentData(itemPath, new UserSessionKey[0]);
        assertEquals("Check document path",
            documentFolderData.getPath(),
            documentData.getPath().getFolderPath());
        assertEquals("Check document title",
            title,
            documentData.getTitle());
        assertEquals("Check document description",
            description,
            documentData.getDescription());
        assertEquals("Check mime type",
            mimeType,
            documentData.getMimeType());
        assertEquals("Confirm initial document version number starts at one",
            1,
            documentData.getDocumentVersion());
        assertEquals("Check filename",
            filename,
            documentData.getFileName());
        assertEquals("Check status",
            status,
            documentData.getStatus());

        // testValue2 replaces testValue1 in the shared map, ready for version 2.
        flexFields.put(field1Name, flexFieldValues[1]);


        // now create a new version and see if the existing document is updated as it should be
        String newTitle = "updated document title";
        String newDescription = "updated document description";
        String newVersionComment = "Version comment for second version";
        String newFileName = "testmulti.txt";
        String newStatus = "Final";
        String newContents = "these are the contents of the updated version of the text file.";
        GuidKey newContentId = mRawFileStorage.storeTextFile(newContents);
        assertFalse("old and new content IDs should differ", contentId.getGuid().equals(newContentId.getGuid()));

        // populate existing document data from previous version
        documentData.setTitle(newTitle);
        documentData.setDescription(newDescription);
        documentData.setVersionComment(newVersionComment);
        documentData.setFileName(newFileName);
        documentData.setFileKey(newContentId);
        documentData.setStatus(newStatus);
        // The updated map rides along on the save that creates the new version.
        documentData.setFlexFields(flexFields);
        documentData.setCurrentVersion(0);

        mDocumentService.setDocumentData(documentData, new UserSessionKey[0]);

        DocumentDO updatedDocumentData = mDocumentService.getDocumentData(itemPath, new UserSessionKey[0]);

        assertEquals("Check document path",
                documentFolderData.getPath(),
                updatedDocumentData.getPath().getFolderPath());
        assertEquals("Check document title",
                newTitle,
                updatedDocumentData.getTitle());
        assertEquals("Check document description",
                newDescription,
                updatedDocumentData.getDescription());
        assertEquals("Check mime type",
                mimeType,
                updatedDocumentData.getMimeType());
        assertEquals("Confirm document version number is incremented from original",
                2,
                updatedDocumentData.getDocumentVersion());
        assertEquals("Check filename",
                newFileName,
                updatedDocumentData.getFileName());
        assertEquals("Check flexfield value",
                flexFieldValues[1].toString(),
                documentData.getFlexFields().getValueString(field1Name));
    }

    /**
     * Runs in a second project created just for this test, not the one from setUp. A super user
     * creates and deletes a single folder under that project's root, and the test then checks the
     * listings, the data lookup and the existence check.
     */
    public void testDeleteDocumentFolder() throws Exception {
        // create user
        UserDO testUser = createTestSuperUser("user");
        mAuthenticationService.setCurrentUser(testUser);
        // create project
        ProjectDO projectData = createTestProject("proj");
        // The application folder and its root child are derived from the new project's path, the
        // same way setUp derives them for its own project.
        FolderPath appFolderPath = DocManApplication.getApplicationFolder(projectData.getPath());
        // All folders in this test live under this root, not under mRootFolderPath.
        FolderPath rootFolderPath = new FolderPath(appFolderPath, "root");
        DocumentFolderDO documentFolderData =
            mDocumentService.createDocumentFolder(rootFolderPath,
                getRandomSfName("docf"),
                "test-title",
                "test-description",
                new UserSessionKey[0]);
        // The deleted folder had no documents and no subfolders, so the delete succeeds for the
        // super user without extra grants.
        mDocumentService.deleteDocumentFolder(documentFolderData.getPath(), new UserSessionKey[0]);
        // The basic listing is taken over the whole project, not one folder.
        DocumentFolderList list = mDocumentService.listDocumentFoldersBasic(projectData.getPath(), null,
                new UserSessionKey[0]);
        // One folder is still expected in the project after the delete. The recursive listing
        // under root just below shows that it is not the deleted folder.
        assertEquals(1, list.size());
        // first check - the deleted folder is no longer listed under the root folder
        list = mDocumentService.listDocumentFolders(rootFolderPath, null, true, new UserSessionKey[0]);
        // The recursive listing under root must be empty, since the only created folder is gone.
        assertEquals(0, list.size());


        // second check - shouldn't be able to retrieve the data
        try {
            // Any exception counts as success. The data lookup must not work for a deleted folder.
            mDocumentService.getDocumentFolderData(documentFolderData.getPath(), new UserSessionKey[0]);
            fail("Document folder data should not be available for deleted folders");
        }
        catch (Exception e) {
        }

        // third check - doesFolderExist should return false as well for deleted folders
        assertFalse("document folder shouldn't exist",
                mCoreService.doesFolderExist(documentFolderData.getPath()));
    }

    /**
     * Makes the user a project member, then grants document delete on the wildcard resource,
     * covering every folder in the project. Folder delete is a separate permission granted by
     * grantDeleteFolderPermission.
     */
    private void grantDeletePermission(UserDO user) throws Exception {
    	addProjectMember(mProjectId, user.getUsername());
        grantAccess(user.getUsername(), mProjectPath, DocumentType.CATEGORY_DELETE.DELETE,
                Resource.WILDCARD);
    }

    /**
     * Grants folder edit limited to one folder. The resource is the pair folder plus that folder's
     * path string, the same form the role cluster in testListDocuments uses.
     */
    private void grantEditFolderPermission(UserDO user, FolderPath parentFolder) throws Exception {
    	addProjectMember(mProjectId, user.getUsername());
        // Scoping the grant to the given parent is what the move tests depend on. Edit rights
        // exist only on the origin, create rights only on the destination.
        Resource resource = new Resource("folder", parentFolder.getFolderPathString());
        grantAccess(user.getUsername(), mProjectPath, DocumentFolderType.CATEGORY_EDIT.EDIT,
                resource);
    }

    /**
     * Grants document edit on the given folder. A folder move also needs this, because the
     * documents in the moved folder change location.
     */
    private void grantEditDocumentPermission(UserDO user, FolderPath parentFolder) throws Exception {
    	addProjectMember(mProjectId, user.getUsername());
        Resource resource = new Resource("folder", parentFolder.getFolderPathString());
        grantAccess(user.getUsername(), mProjectPath, DocumentType.CATEGORY_EDIT.EDIT, resource);
    }

    /**
     * Grants the right to create subfolders in the given parent. The move tests give it only on
     * the destination parent.
     */
    private void grantCreateFolderPermission(UserDO user, FolderPath parentFolder)
            throws Exception {
    	addProjectMember(mProjectId, user.getUsername());
        Resource resource = new Resource("folder", parentFolder.getFolderPathString());
        grantAccess(user.getUsername(), mProjectPath,
                DocumentFolderType.CATEGORY_CREATE.CREATE_DOCUMENT_FOLDER, resource);
    }

    /**
     * Unlike the helpers above, this one adds the member through the core service with an empty
     * session-key array, then grants document creation on the given folder.
     */
    private void grantCreateDocumentPermission(UserDO user, FolderPath parentFolder) throws Exception {
        // Membership is added through the core service, not the base-class addProjectMember used
        // by the helpers above.
        mCoreService.addProjectMember(mProjectId, user.getUsername(), new UserSessionKey[]{});
        Resource resource = new Resource("folder", parentFolder.getFolderPathString());
        grantAccess(user.getUsername(), mProjectPath,
                DocumentFolderType.CATEGORY_CREATE.CREATE_DOCUMENT, resource);
    }

    /**
     * Grants folder delete on the wildcard resource. Deleting a folder that contains documents
     * also needs the document delete permission from grantDeletePermission.
     */
    private void grantDeleteFolderPermission(UserDO user) throws Exception {
    	addProjectMember(mProjectId, user.getUsername());
        grantAccess(user.getUsername(), mProjectPath,
                DocumentFolderType.CATEGORY_DELETE.DELETE, Resource.WILDCARD);
    }

    /**
     * Grants view on both folders and documents across the whole project. The move tests need both
     * to read listings before and after a move.
     */
    private void grantViewPermission(UserDO user) throws Exception {
        mCoreService.addProjectMember(mProjectId, user.getUsername(), new UserSessionKey[]{});
        // Folder view and document view are separate grants. Both are given with the wildcard
        // resource.
        grantAccess(user.getUsername(), mProjectPath, DocumentFolderType.CATEGORY_VIEW.VIEW,
                Resource.WILDCARD);
        grantAccess(user.getUsername(), mProjectPath, DocumentType.CATEGORY_VIEW.VIEW,
                Resource.WILDCARD);
    }

    /**
     * Grants folder and document creation everywhere, but no edit rights.
     * testMoveDocumentFolderNoEditPermission uses this to show that create rights alone cannot
     * move a folder.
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
        // The relationship list is read with the HTTP test session key, not the empty array used
        // elsewhere.
        GenericRelationshipList associationList =
        		ServiceUtil.getRelationshipService().listGenericRelationships(sourceId, new UserSessionKey[] {HttpTestUtil.getSessionKey()});
        // A linear scan over every relationship whose source is the document. It stops at the
        // first row whose target GUID equals targetId.
        for (int i = 0; i < associationList.size(); i++) {
            GenericRelationshipRow row = (GenericRelationshipRow) associationList.get(i);
            // Targets are compared by GUID string, so callers pass getGuid() of the expected
            // artifact or task key.
            if (targetId.equals(row.getTargetId().getGuid())) {
                return;
            }
        }
        // Reached only when no row matched, including when the document has no relationships at
        // all.
        fail("Expected Document Association not available for document:" + sourceId.getGuid() + " with :" + targetId);
    }

    /** Tests moving a document folder with contents, no nested folders. */
    public void testMoveDocumentFolderWithContent() throws Exception {

        // The origin parent holds one subfolder and one document. The destination parent holds
        // another pair. mUser then builds a third folder with two documents in the origin and
        // moves it into the destination. Afterwards the origin must hold only its original pair,
        // the destination must gain the moved folder with the same documents, and the moved
        // folder's path and parent must point at the destination.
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
        // These origin and destination documents are the unrelated residents whose presence proves
        // each parent folder was left as it was.
        GuidKey contentId = mRawFileStorage.storeTextFile(contents);
        Set<String> tagIds = new HashSet<String>();
        // The origin's own document, whose id is checked after the move to show the origin's
        // document listing did not change.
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
        contentId = mRawFileStorage.storeTextFile(contents);
        // The destination's own document, which must still be the only document directly in the
        // destination after the move.
        DocumentDO testDocumentDataDestination = mDocumentService.createDocument(destinationParentFolderData.getPath(),
                title, description, versionComment, locale, mimeType,
                filename, contentId, mRawFileStorage.getFileSize(contentId), null, status, false,
                tagIds, new UserSessionKey[]{});

        // The grants match what a move needs: view everywhere, edit on folders and documents in
        // the origin, and create for folders and documents in the destination.
        grantViewPermission(mUser);
        grantEditFolderPermission(mUser, originParentFolderData.getPath());
    	grantEditDocumentPermission(mUser, originParentFolderData.getPath());
    	grantCreateFolderPermission(mUser, destinationParentFolderData.getPath());
        grantCreateDocumentPermission(mUser, destinationParentFolderData.getPath());


        // From here on mUser acts, so the contents built next and the move itself are subject to
        // the grants above.
        authService.setCurrentUser(mUser);

        // Create Document Folder with contents in first parent folder.
        DocumentFolderDO documentFolderData = createDocumentFolderContentsForMove(originParentFolderData.getPath());
        // The document ids are taken before the move and compared with the ids listed afterwards
        // in the new location.
        DocumentList documentListBeforeMove = mDocumentService.listDocuments(documentFolderData.getPath(), null,
                new UserSessionKey[]{});

        // Move Document Folder to second parent folder.
        mDocumentService.moveDocumentFolder(documentFolderData.getPath(), destinationParentFolderData.getPath(), new UserSessionKey[]{});

        // Get document folder using its id, because its path has changed with the move.
        CoreService coreService = ServiceUtil.getCoreService();
        // A folder's path changes when it moves, but its key does not. The key is used to find the
        // new path.
        FolderPath newPath = coreService.getFolderPath(documentFolderData.key(), new UserSessionKey[]{});
        // The refetched object carries the post-move path, which the expected path below is built
        // from.
        documentFolderData = mDocumentService.getDocumentFolderData(newPath, new UserSessionKey[]{});

        // Verify first parent folder is in initial state.
        DocumentFolderList folderList = mDocumentService.listDocumentFolders(originParentFolderData.getPath(), null, true,
        		new UserSessionKey[]{});
        // A recursive listing of the origin must show only the pre-existing subfolder, since the
        // moved folder and its contents are gone.
        assertEquals("The origin folder has been compromised! Wrong number of folders", 1, folderList.size());
        DocumentFolderRow folderRow = (DocumentFolderRow) folderList.get(0);
        assertEquals("The origin folder has been compromised! Wrong folder.",
        		testFolderDataOrigin.getId().getGuid(), folderRow.getId().getGuid());
        // Listing the origin's direct documents must still return only its original document.
        DocumentList documentList = mDocumentService.listDocuments(originParentFolderData.getPath(), null,
                new UserSessionKey[]{});
        assertEquals("The origin folder has been compromised! Wrong number of documents", 1, documentList.size());
        DocumentRow documentRow = (DocumentRow) documentList.get(0);
        assertEquals("The origin folder has been compromised! Wrong document.",
        		testDocumentDataOrigin.getId().getGuid(), documentRow.getId().getGuid());

        // Verify second parent folder is in initial state.
        DocumentList documentList2 = mDocumentService.listDocuments(destinationParentFolderData.getPath(), null,
                new UserSessionKey[]{});
        // The destination's direct documents are unchanged, since the moved documents sit inside
        // the moved folder, not beside it.
        assertEquals("The destination folder has been compromised! Wrong number of documents", 1, documentList2.size());
        DocumentRow documentRow2 = (DocumentRow) documentList2.get(0);
        assertEquals("The destination folder has been compromised! Wrong document.",
        		testDocumentDataDestination.getId().getGuid(), documentRow2.getId().getGuid());

        // Test that proper folders are there.
        DocumentFolderList folderListAfterMove = mDocumentService.listDocumentFolders(destinationParentFolderData.getPath(), null,
        		true, new UserSessionKey[]{});
        // The recursive destination listing holds the pre-existing subfolder and the moved folder.
        // The moved folder had no subfolders of its own, so the count is exactly 2.
        assertEquals("There should be two folders in the destination folder after the move", 2, folderListAfterMove.size());

        // Check each folder in the destination folder.
        Iterator iterator = folderListAfterMove.iterator();
        while (iterator.hasNext()) {
            DocumentFolderRow folderRowAfterMove = (DocumentFolderRow) iterator.next();
            // Rows are matched by GUID. Any folder other than the moved one and the destination's
            // own subfolder fails the test.
            if (folderRowAfterMove.getId().getGuid().equals(documentFolderData.getId().getGuid())) {

            	// Test path of moved folder.
            	String folderName = documentFolderData.getPath().getFolderName();
            	// The expected path is the destination parent's path plus the folder's unchanged
            	// name.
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
            	// compareArrays checks that the document ids from before and after the move are
            	// the same.
            	String[] documentIdsBeforeMove = convertToIdArray(documentListBeforeMove);
            	String[] documentIdsAfterMove = convertToIdArray(documentListAfterMove);
            	assertTrue("The documents in the moved folder are incorrent", compareArrays(documentIdsBeforeMove, documentIdsAfterMove));
            } else if (folderRowAfterMove.getId().getGuid().equals(testFolderDataDestination.getId().getGuid())) {
            	// This folder is okay.
            } else {
            	// A third folder in the destination would mean the move created or copied
            	// something extra.
            	fail("Found a folder that was neither the moved folder not the preexisting folder");
            }
        }
    }

    /** Tests moving a document folder with contents, containing nested folders. */
    public void testMoveDocumentFolderWithNestedContent() throws Exception {

        // Builds a four-folder tree in the origin. Folders 2 and 3 sit under folder 1, folder 4
        // sits under folder 2, and each holds two documents. Folder 1 is then moved into the
        // destination. Every folder must keep its documents and its parent link, and all paths
        // must be rebuilt under the destination.
        AuthenticationService authService = ServiceUtil.getAuthenticationService();

        // Create first parent folder in top level folder.
        DocumentFolderDO originParentFolderData = mDocumentService.createDocumentFolder(mRootFolderPath,
                getRandomSfName("docf"), "test-title", "test-description",
                new UserSessionKey[]{});

        // Create second parent folder in top level folder.
        DocumentFolderDO destinationParentFolderData = mDocumentService.createDocumentFolder(mRootFolderPath,
    		getRandomSfName("docf"), "test-title", "test-description",
    		new UserSessionKey[]{});

        // The same grants as the flat move test. The parent-scoped edit and create rights are the
        // ones the nested move is checked against.
        grantViewPermission(mUser);
        grantEditFolderPermission(mUser, originParentFolderData.getPath());
    	grantEditDocumentPermission(mUser, originParentFolderData.getPath());
    	grantCreateFolderPermission(mUser, destinationParentFolderData.getPath());
        grantCreateDocumentPermission(mUser, destinationParentFolderData.getPath());


        authService.setCurrentUser(mUser);

        // Build up Document Folder hierarchy to be moved
    	//         folder #1
    	//    /----/    \----\
    	// folder #2     folder #3
    	//    /
    	// folder #4

        // Create Document Folder #1 in first parent folder, and add documents to it.
        DocumentFolderDO documentFolderData1 = createDocumentFolderContentsForMove(originParentFolderData.getPath());
        // Each folder's documents are recorded before the move, one list per folder, and checked
        // against the same folder after the move.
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
        // Folder 4 is the deepest level, two levels below the folder that is actually moved.
        DocumentList documentListBeforeMove4 = mDocumentService.listDocuments(documentFolderData4.getPath(), null,
                new UserSessionKey[]{});

        // Move Document Folder #1 to second parent folder.
        mDocumentService.moveDocumentFolder(documentFolderData1.getPath(), destinationParentFolderData.getPath(), new UserSessionKey[]{});

        // Get moved folders using their ids, because their paths have changed with the move.
        CoreService coreService = ServiceUtil.getCoreService();
        // All four folders changed path in the move. Each is refetched by key, so the expected
        // paths below start from the new locations.
        FolderPath newPath = coreService.getFolderPath(documentFolderData1.key(), new UserSessionKey[]{});
        documentFolderData1 = mDocumentService.getDocumentFolderData(newPath, new UserSessionKey[]{});
        newPath = coreService.getFolderPath(documentFolderData2.key(), new UserSessionKey[]{});
        documentFolderData2 = mDocumentService.getDocumentFolderData(newPath, new UserSessionKey[]{});
        newPath = coreService.getFolderPath(documentFolderData3.key(), new UserSessionKey[]{});
        documentFolderData3 = mDocumentService.getDocumentFolderData(newPath, new UserSessionKey[]{});
        newPath = coreService.getFolderPath(documentFolderData4.key(), new UserSessionKey[]{});
        documentFolderData4 = mDocumentService.getDocumentFolderData(newPath, new UserSessionKey[]{});

        // Test that proper folders are in the destination folder.
        DocumentFolderList folderListAfterMove = mDocumentService.listDocumentFolders(destinationParentFolderData.getPath(), null,
        		true, new UserSessionKey[]{});
        // The recursive listing of the destination must show all 4 moved folders. The message
        // speaks of two, but 4 is the number checked.
        assertEquals("There should be two folders in the destination folder after the move", 4, folderListAfterMove.size());

        // Test contents of each of those folders.
        Iterator iterator = folderListAfterMove.iterator();
        while (iterator.hasNext()) {
            DocumentFolderRow folderRowAfterMove = (DocumentFolderRow) iterator.next();
            // Folder 1 is checked against the destination parent. Folders 2 and 3 are checked
            // against folder 1's new path, and folder 4 against folder 2's new path.
            if (folderRowAfterMove.getId().getGuid().equals(documentFolderData1.getId().getGuid())) {

            	// Test path of moved folder.
            	String folderName = documentFolderData1.getPath().getFolderName();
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
            	// Children keep their relative place: the expected path is the refreshed parent's
            	// path plus the child's name.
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
            	// Folder 4's parent is folder 2, so its expected path builds on folder 2's new
            	// path.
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
            	fail("Found an enexpected Document Folder in the parent destination folder after the move");
            }
        }

    }

    /** Tests moving a document folder with only view and create permissions, no edit permission. */
    public void testMoveDocumentFolderNoEditPermission() throws Exception {

        // mUser holds view and project-wide create rights but no edit rights. Moving a folder must
        // then be refused with RBACPermissionDeniedException.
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
        // Wildcard create rights cover the destination, so what is missing is only the edit side
        // of the move.
        grantCreatePermission(mUser);

        // The contents for the move are created as mUser, with the create rights granted above.
        authService.setCurrentUser(mUser);

        // Create Document Folder in first parent folder.
        DocumentFolderDO documentFolderData = createDocumentFolderContentsForMove(originParentFolderData.getPath());

        // Move Document Folder into second parent folder.
        try {
            // Any outcome other than RBACPermissionDeniedException, including success, fails the
            // test.
            mDocumentService.moveDocumentFolder(documentFolderData.getPath(), destinationParentFolderData.getPath(), new UserSessionKey[]{});
            fail("Document folder move allowed with incorrect permission");
        } catch (RBACPermissionDeniedException e) {
            // good
        }
    }

    /**
     * The reverse of the previous test: mUser can edit in the origin but has no create rights on
     * the destination, so the move must again be refused.
     */
    public void testMoveDocumentFolderNoCreatePermission() throws Exception {
        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        DocumentFolderDO originParentFolderData = mDocumentService.createDocumentFolder(mRootFolderPath, getRandomSfName("docf"), "test-title",
                "test-description", new UserSessionKey[0]);
        DocumentFolderDO destinationParentFolderData = mDocumentService.createDocumentFolder(mRootFolderPath, getRandomSfName("docf"), "test-title",
                "test-description", new UserSessionKey[0]);
        // View everywhere plus edit on the origin only. Nothing lets mUser create in the
        // destination.
        grantViewPermission(mUser);
        grantEditFolderPermission(mUser, originParentFolderData.getPath());
        grantEditDocumentPermission(mUser, originParentFolderData.getPath());
        authService.setCurrentUser(mUser);
        DocumentFolderDO documentFolderData = createDocumentFolderContentsForMove(originParentFolderData.getPath());

        try {
            // The move needs create rights on the destination, which mUser lacks, so
            // RBACPermissionDeniedException is expected.
            mDocumentService.moveDocumentFolder(documentFolderData.getPath(), destinationParentFolderData.getPath(), new UserSessionKey[0]);
            fail("Document folder move allowed with incorrect permission");
        } catch (RBACPermissionDeniedException e) {
            // this should happen
        }
    }

    /**
     * Creates one randomly named folder under the given parent with two text documents in it, and
     * returns the folder's data. The returned path is the one from before any later move, so
     * callers refetch by key afterwards.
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

        // Each document gets its own raw file, stored just before it is created.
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
        // Both documents use the file name test1.doc. The folder is expected to accept two
        // documents with the same file name.
        filename = "test1.doc";
        status = "Draft";
        contents = "these are the contents of the second text file.";

        contentId = mRawFileStorage.storeTextFile(contents);
        mDocumentService
                .createDocument(documentFolderData.getPath(), title, description, versionComment, locale, mimeType, filename, contentId,
                        mRawFileStorage.getFileSize(contentId), null, status, false, tagIds, new UserSessionKey[0]);

        // The folder's data as returned by create. Callers compare document ids across a move, not
        // file names.
        return documentFolderData;
    }

    /**
     * mUser creates a folder with two documents and has no delete grants. The folder delete must
     * be refused, and it must stay refused after only document delete is granted, because folder
     * delete is still missing.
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

        // The first document is created in Draft and the second in Final. Status does not affect
        // the permission outcome checked below.
        mDocumentService.createDocument(documentFolderData.getPath(), title, description, versionComment, locale, mimeType, filename, contentId,
                mRawFileStorage.getFileSize(contentId), null, "Draft", false, tagIds, new UserSessionKey[0]);

        // A second raw file keeps the two documents from sharing content.
        GuidKey anotherContentId = mRawFileStorage.storeTextFile(contents);
        mDocumentService.createDocument(documentFolderData.getPath(), title, description, versionComment, locale, mimeType, filename,
                anotherContentId, mRawFileStorage.getFileSize(anotherContentId), null, "Final", false, tagIds, new UserSessionKey[0]);

        // try to delete the folder
        try {
            // With no delete grants at all, deleting the folder must raise
            // RBACPermissionDeniedException.
            mDocumentService.deleteDocumentFolder(documentFolderData.getPath(), new UserSessionKey[0]);
            fail("Deletion succeeded for a document that cannot be deleted.");
        } catch (RBACPermissionDeniedException e) {
            // success
        }

        // Only document delete is added. Folder delete is still missing, so the second attempt
        // must be refused too.
        grantDeletePermission(mUser);

        // try to delete the folder
        try {
            // Refused again, because document delete alone does not cover deleting the folder.
            mDocumentService.deleteDocumentFolder(documentFolderData.getPath(), new UserSessionKey[0]);
            fail("Deletion succeeded for a document that cannot be deleted (no delete document folder permission).");
        } catch (RBACPermissionDeniedException e) {
            // success
        }
    }

    /**
     * The mirror of the previous test. After the first denial, only folder delete is granted. The
     * documents inside still cannot be deleted, so deleting the folder must be refused again.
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
            // No delete rights yet, so the first attempt fails just as in the previous test.
            mDocumentService.deleteDocumentFolder(documentFolderData.getPath(), new UserSessionKey[0]);
            fail("Deletion succeeded for a document that cannot be deleted.");
        } catch (RBACPermissionDeniedException e) {
            // success
        }

        // Folder delete is granted on the wildcard resource, while document delete stays missing.
        grantDeleteFolderPermission(mUser);

        // try to delete the folder
        try {
            // Refused, because the folder's documents still lack a delete grant.
            mDocumentService.deleteDocumentFolder(documentFolderData.getPath(), new UserSessionKey[0]);
            fail("Deletion succeeded for a document that cannot be deleted (with only delete folder permission).");
        } catch (RBACPermissionDeniedException e) {
            // success
        }
    }

    /**
     * With both document delete and folder delete granted up front, mUser can delete a folder
     * holding one document. Neither the folder nor the document may exist afterwards.
     */
    public void testDeleteDocumentFolderWithContent() throws Exception {
        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        // Both delete grants are given before mUser becomes current, then the folder and document
        // are created as mUser.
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
        // doesItemExist must report false for a document removed together with its folder.
        assertFalse("document shouldn't exist", mCoreService.doesItemExist(documentData.getPath(), new UserSessionKey[0]));
        assertFalse("document folder shouldn't exist", mCoreService.doesFolderExist(documentFolderData.getPath()));

    }

    /**
     * Extends the previous test with a nested folder that holds its own document. Deleting the
     * outer folder must remove both folders and both documents.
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
        // All four objects are checked: the outer folder, its document, the child folder and the
        // child's document.
        assertFalse("document folder shouldn't exist", mCoreService.doesFolderExist(documentFolderData.getPath()));
        assertFalse("document shouldn't exist", mCoreService.doesItemExist(documentData.getPath(), new UserSessionKey[0]));
        assertFalse("child document folder shouldn't exist", mCoreService.doesFolderExist(childDocumentFolderData.getPath()));
        assertFalse("child document shouldn't exist", mCoreService.doesItemExist(childDocumentData.getPath(), new UserSessionKey[0]));
    }

    /**
     * Runs as whatever user the base setup leaves current. A review without reviewers is refused.
     * A review whose required list repeats a user is stored with that user only once. Each
     * distinct reviewer must get one email with one attachment, unless the initial-message
     * template is disabled. The document status is expected to stay Draft.
     */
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
        // user1 appears twice in this array. The stored list is compared against
        // requiredReviewers, which holds user1 once, so the duplicate is expected to be removed.
        String[] requiredReviewersWithDuplicate = { user1.getUsername(), user1.getUsername(), user2.getUsername() };
        String[] optionalReviewers = { user3.getUsername(), user4.getUsername() };

        // The dev email transport collects outgoing mail in memory. Clearing it first means the
        // counts below include only mail from this review.
        DevEmailTransport.clearMessageList();
        DevEmailTransport.clearAttachmentList();
        // Empty required and optional arrays must raise ReviewerRequiredException.
        try {
            mDocumentService.createReview(documentData.getPath(), documentData.getCurrentVersion(), title, description, dueDate, new String[] {},
                    new String[] {}, true, new UserSessionKey[0]);
            fail("created a review without any reviewers");
        } catch (ReviewerRequiredException e) {
            // this should happen
        }

        // The review is created for the document's current version, with the duplicated required
        // list and two optional reviewers.
        DocumentReviewDO reviewData = mDocumentService.createReview(documentData.getPath(), documentData.getCurrentVersion(), title,
                description, dueDate, requiredReviewersWithDuplicate, optionalReviewers, true, new UserSessionKey[0]);

        assertEquals("title should match", title, reviewData.getTitle());
        assertEquals("description should match", description, reviewData.getDescription());
        assertEquals("document version should match", documentData.getDocumentVersion(), reviewData.getDocumentVersion());
        assertEquals("document version key should match", documentData.getVersionId(), reviewData.getDocumentVersionKey());
        assertEquals("due date matches", dueDate, reviewData.getDueDate());
        assertEquals("status matches", "open", reviewData.getStatus());

        // check to see that the data is getting stored correctly
        DocumentReviewDO retrievedReviewData = mDocumentService.getDocumentReviewData((DocumentReviewKey) reviewData.getId(),
                new UserSessionKey[0]);
        // A fresh read by review key must equal the returned object, so every stored attribute
        // round-trips.
        assertEquals("retrieved DO matches created one", reviewData, retrievedReviewData);

        UserList requiredReviewersList = mDocumentService.getRequiredReviewers((DocumentReviewKey) reviewData.getId(), new UserSessionKey[0]);
        UserList optionalReviewersList = mDocumentService.getOptionalReviewers((DocumentReviewKey) reviewData.getId(), new UserSessionKey[0]);

        // The reviewer lists come back as UserList rows. convertReviewerArray turns them into
        // username arrays for compareArrays.
        assertTrue("required reviewers are not equal", compareArrays(requiredReviewers, convertReviewerArray(requiredReviewersList)));
        assertTrue("optional reviewers are not equal ", compareArrays(optionalReviewers, convertReviewerArray(optionalReviewersList)));

        // one email with one attachment is expected per distinct reviewer
        List messageList = DevEmailTransport.getMessageList();
        // Counted at the same moment as the message list, before any later mail could arrive.
        int attachmentCount = DevEmailTransport.getAttachmentCount();

        // Whether the initial-message template is enabled decides how many emails are expected.
        if (isTemplateDisabled("document_reviewer_initial_message")) {
            assertEquals("Should be no emails with template disabled", 0, getMessageList().size());
        } else {
            // One email and one attachment per distinct reviewer: 2 required plus 2 optional gives
            // 4. The duplicate user1 does not add a fifth.
            assertEquals("email count is incorrect", requiredReviewers.length + optionalReviewers.length, messageList.size());
            assertEquals("attachment count is incorrect", requiredReviewers.length + optionalReviewers.length, attachmentCount);
        }

        DocumentDO retrievedDocumentData = mDocumentService.getDocumentData(itemPath, new UserSessionKey[0]);
        // Starting a review does not change the document status, which stays Draft.
        assertEquals("document status is draft", "Draft", retrievedDocumentData.getStatus());

    }

    /**
     * A super user creates a review with required user1 and user2 and optional user3. The
     * reviewers are then edited twice and the title once. After each reviewer edit, the test
     * checks the stored lists and the number of notification emails for every combination of
     * enabled and disabled templates.
     */
    public void testEditDocumentReview() throws Exception {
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
        // user3 is the only optional reviewer at first. user4 is added in the first edit and user6
        // in the second.
        String[] optionalReviewers = { user3.getUsername() };

        DevEmailTransport.clearMessageList();
        DevEmailTransport.clearAttachmentList();

        DocumentReviewDO reviewData = mDocumentService.createReview(documentData.getPath(), documentData.getCurrentVersion(), title, description,
                dueDate, requiredReviewers, optionalReviewers, true, new UserSessionKey[0]);

        // First edit: user1 is dropped from required and user4 is added to optional. One removal
        // and one new reviewer explain the email counts below.
        String[] editedRequiredReviewers = { user2.getUsername() };
        String[] editedOptionalReviewers = { user3.getUsername(), user4.getUsername() };

        // check the emails sent when reviewers are added and removed
        clearMessageList();
        // A null due date is passed, so this edit changes only the reviewer lists.
        mDocumentService.editReview((DocumentReviewKey) reviewData.getId(), title, editedRequiredReviewers, editedOptionalReviewers, null,
                new UserSessionKey[0]);
        // With both templates disabled no mail is sent. With both enabled there are 2 emails, one
        // for user1's removal and one for user4's invitation. With exactly one enabled there is 1
        // email.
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
        // The stored required list must now be exactly user2.
        assertTrue("Required reviewers not updated correctly", compareArrays(editedRequiredReviewers, convertReviewerArray(retrievedRequiredReviewers)));

        UserList retrievedOptionalReviewers = mDocumentService.getOptionalReviewers((DocumentReviewKey) reviewData.getId(), new UserSessionKey[0]);
        assertTrue("Optional reviewers not updated correctly", compareArrays(editedOptionalReviewers, convertReviewerArray(retrievedOptionalReviewers)));

        // submit a review response as user3
        setTransaction(user3.getUsername());
        // Both the transaction user and the authentication user are switched before the response.
        // Every response submission in this file follows that pairing.
        mAuthenticationService.setCurrentUser(user3);

        String comment = "This is the second comment";

        // user3 responds with no attachment, passed as a null StoredFileDO array.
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
        // user2 is disabled before the second edit. The expected lists below still contain user2,
        // so disabling a user does not remove them from a review.
        user2.setStatus(UserStatus.DISABLED);
        // The disabled status is saved through the user service with the base class's session key.
        getUserService().setUserData(user2, new UserSessionKey[] { mUserSessionKey });

        // add some additional reviewers
        editedRequiredReviewers = new String[] { user2.getUsername(), user5.getUsername() };
        // Second edit: user5 joins the required list and user6 joins the optional list. Those 2
        // additions, plus one change notice for the new due date, make up the expected 3 emails.
        editedOptionalReviewers = new String[] { user3.getUsername(), user4.getUsername(), user6.getUsername() };

        clearMessageList();
        // This edit passes a due date three days out from today, built by getOffsetDate.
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
            // Both templates enabled gives 2 invitations plus 1 edit notice, 3 in all. The
            // branches above cover each template switched off.
            assertEquals("Incorrect number of emails sent out for change to reviewers", 3, getMessageList().size());
        }

        // test that reviewers have been changed correctly
        retrievedRequiredReviewers = mDocumentService.getRequiredReviewers((DocumentReviewKey) reviewData.getId(), new UserSessionKey[0]);
        // The required list must now be user2 and user5, in spite of user2 being disabled.
        assertTrue("Required reviewers not updated correctly", compareArrays(editedRequiredReviewers, convertReviewerArray(retrievedRequiredReviewers)));

        retrievedOptionalReviewers = mDocumentService.getOptionalReviewers((DocumentReviewKey) reviewData.getId(), new UserSessionKey[0]);
        assertTrue("Optional reviewers not updated correctly", compareArrays(editedOptionalReviewers, convertReviewerArray(retrievedOptionalReviewers)));

        DocumentReviewDO updatedReviewData = mDocumentService.getDocumentReviewData((DocumentReviewKey) reviewData.getId(), new UserSessionKey[0]);
        // The due date passed to editReview must be stored exactly. getOffsetDate yields midnight
        // because its pattern has no time part.
        assertEquals("The Due date was not updated", editedDueDate, updatedReviewData.getDueDate());

        // *******************
        // change review title via edit
        // *******************

        String newTitle = "new title";
        // Third edit: same reviewer lists, no due date, new title. Only the title is expected to
        // change.
        mDocumentService.editReview((DocumentReviewKey) reviewData.getId(), newTitle, editedRequiredReviewers, editedOptionalReviewers, null,
                new UserSessionKey[0]);
        DocumentReviewDO titleChangedReviewData = mDocumentService
                .getDocumentReviewData((DocumentReviewKey) reviewData.getId(), new UserSessionKey[0]);
        assertEquals("The title was not changed", newTitle, titleChangedReviewData.getTitle());

    }
    
    /**
     * Builds a Date offset days after today by writing today's month, day plus offset, and year
     * into an M/d/yyyy string and parsing it back. The result is at midnight. If parsing fails,
     * null is returned.
     */
    private Date getOffsetDate(int offset) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        Date retDate = null;

        GregorianCalendar calendar = new GregorianCalendar();
        // Calendar.MONTH counts from 0, so 1 is added to get the month number the pattern expects.
        // The offset goes straight onto the day number. In a 31-day month, day 30 plus 3 gives 33.
        String dateString = (calendar.get(Calendar.MONTH) + 1) + "/" + (calendar.get(Calendar.DAY_OF_MONTH) + offset) + "/"
                + calendar.get(Calendar.YEAR);
        
        try {
            // SimpleDateFormat is lenient by default, so an overflowing day rolls into the next
            // month. Day 33 of a 31-day month parses as the 2nd of the following month.
            retDate = dateFormat.parse(dateString);
        } catch (ParseException pe) {
            // ignored, null is returned
        }

        // Null is returned only if parse threw ParseException, and callers do not check for it.
        return retDate;
    }

    /**
     * One required and one optional reviewer both count as reviewers. A third user who is on
     * neither list does not.
     */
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

        // A required reviewer is expected to be reported as a reviewer.
        assertTrue(reviewer1.getUsername() + " should be a reviewer",
                mDocumentService.isReviewer((DocumentReviewKey) (Object) reviewData.getId(), reviewer1.getUsername(),
                                            new UserSessionKey[0]));
        assertTrue(reviewer2.getUsername() + " should be a reviewer",
                mDocumentService.isReviewer((DocumentReviewKey) (Object) reviewData.getId(), reviewer2.getUsername(),
                                            new UserSessionKey[0]));
        // A user who is on neither list must not be reported as a reviewer.
        assertFalse(nonReviewer.getUsername() + " should not be a reviewer",
                    mDocumentService.isReviewer((DocumentReviewKey) (Object) reviewData.getId(), nonReviewer.getUsername(),
                                                new UserSessionKey[0]));

    }

    /**
     * Four super users review one document. They respond in the order 1, 3, 2, 4, with and without
     * comments and attachments, and the outstanding lists are checked after each response. Finally
     * all 4 responses are listed and each is matched to its author by username.
     */
    public void testSubmitAndListReviewResponses() throws Exception {
        // create a document
        ItemPath documentPath = createDocumentFolderAndDocument(mRootFolderPath, "reviewDocument");
        DocumentDO documentData = mDocumentService.getDocumentData(documentPath,
                new UserSessionKey[0]);

        // Super users are used as reviewers, so switching to each of them to submit a response
        // meets no permission checks.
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
        // The attachment descriptor is filled in by the caller: raw file id, name, MIME type and
        // size. attachmentText is Attachment Text, 15 characters, so the recorded size is 15.
        StoredFileDO storedfile = new StoredFileDO();
        storedfile.setRawFileId(storedFileKey1);
        storedfile.setFileName(fileName1);
        storedfile.setMimeType("text/ascii");
        // The size recorded is the string's character count, 15, and the listed attachment below
        // must report that same value.
        storedfile.setFileSize(attachmentText.length());

        clearMessageList();
        // Mail is cleared before the first response so the subject count below sees only the
        // message for this response.
        setTransaction(reviewer1.getUsername());
        mAuthenticationService.setCurrentUser(reviewer1);
        mDocumentService.submitReviewResponse((DocumentReviewKey) (Object) reviewData.getId(), reviewer1Comment, storedfile,
                new UserSessionKey[0]);

        // The expected subject joins the review title and the document title, giving A document
        // review has been submitted for review title, Title for reviewDocument.
        String subject = "A document review has been submitted for " + reviewData.getTitle() + ", " +
                documentData.getTitle();
        int numberOfMessages = getMessageCountWithSubject(subject);
        // Exactly one submission notice is expected, unless the response-message template is
        // disabled.
        if (isTemplateDisabled("document_review_response_message")) {
            assertEquals("Should be no emails with template disabled", 0, numberOfMessages);
        } else {
            assertEquals("A message was not sent out when a user submitted a review", 1, numberOfMessages);
        }

        // check the outstanding required reviewers
        UserList usersList = mDocumentService.getOutstandingRequiredReviewers((DocumentReviewKey) (Object) reviewData.getId(),
                new UserSessionKey[0]);
        String[] outstandingRequiredReviewers = convertReviewerArray(usersList);
        // After reviewer1 responds, only reviewer2 is still outstanding on the required side.
        assertTrue("Outstanding required reviewers was not updated correctly",
                compareArrays(new String[] { reviewer2.getUsername() }, outstandingRequiredReviewers));

        // check the outstanding optional Reviewers
        usersList = mDocumentService.getOutstandingOptionalReviewers((DocumentReviewKey) (Object) reviewData.getId(),
                new UserSessionKey[0]);
        String[] outstandingOptionalReviewers = convertReviewerArray(usersList);
        assertTrue("Outstanding optional reviewers was incorrect",
                compareArrays(new String[] { reviewer3.getUsername(), reviewer4.getUsername() }, outstandingOptionalReviewers));

        // reviewer3 submits a response without an attachment
        setTransaction(reviewer3.getUsername());
        mAuthenticationService.setCurrentUser(reviewer3);
        // The variable is named reviewer2Comment, but it is the comment submitted by reviewer3.
        String reviewer2Comment = "This is the second comment";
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
        // reviewer3 has responded, so only reviewer4 is still outstanding among the optional
        // reviewers.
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
        // reviewer2 sends an attachment with a null comment. This response empties the outstanding
        // required list.
        mDocumentService.submitReviewResponse((DocumentReviewKey) (Object) reviewData.getId(), null, storedfile,
                new UserSessionKey[0]);

        usersList = mDocumentService.getOutstandingRequiredReviewers((DocumentReviewKey) (Object) reviewData.getId(),
                new UserSessionKey[0]);
        outstandingRequiredReviewers = convertReviewerArray(usersList);
        // An empty expected array: every required reviewer has now responded.
        assertTrue("Outstanding required reviewers was not updated correctly",
                compareArrays(new String[] { }, outstandingRequiredReviewers));

        // reviewer4 submits a response without a comment or attachment
        setTransaction(reviewer4.getUsername());
        mAuthenticationService.setCurrentUser(reviewer4);
        // reviewer4 responds with neither a comment nor an attachment, and still counts as having
        // responded.
        mDocumentService.submitReviewResponse((DocumentReviewKey) (Object) reviewData.getId(), null,
                (StoredFileDO[]) null, new UserSessionKey[0]);

        usersList = mDocumentService.getOutstandingOptionalReviewers((DocumentReviewKey) (Object) reviewData.getId(),
                new UserSessionKey[0]);
        outstandingOptionalReviewers = convertReviewerArray(usersList);
        assertTrue("Outstanding optional reviewers was not updated correctly",
                compareArrays(new String[] { }, outstandingOptionalReviewers));

        ReviewResponseList reviewResponseList = mDocumentService.listReviewResponses(
                (DocumentReviewKey) (Object) reviewData.getId(), new UserSessionKey[0]);
        // One response per reviewer, 4 in all, including the two that carried no comment.
        assertEquals("There were 4 responses to this review", 4, reviewResponseList.size());

        for (Iterator iterator = reviewResponseList.iterator(); iterator.hasNext(); ) {
            ReviewResponseRow response = (ReviewResponseRow) iterator.next();

            // Responses are matched to reviewers by the creating username. Any other author fails
            // the test.
            if (response.getCreatedBy().equals(reviewer1.getUsername())) {
                assertEquals("Response 1 : created by ", response.getCreatedByFullname(), reviewer1.getFullName());
                assertEquals("Response 1 : comment ", reviewer1Comment, response.getComment());
                assertNotNull("attachments not null", response.getAttachmentDOs());
                assertEquals("Attachment count", 1, response.getAttachmentDOs().length);
                AttachmentDO attachmentDO = response.getAttachmentDOs()[0];

                assertEquals("Response 1 : Stored file name ", fileName1, attachmentDO.getFileName());
                assertEquals("Response 1 : Stored file mime type ", "text/ascii", attachmentDO.getMimeType());
                // The stored size must equal the 15 characters set on the descriptor.
                assertEquals("Response 1 : Stored file size ", attachmentText.length(), attachmentDO.getFileSize());
            } else if (response.getCreatedBy().equals(reviewer3.getUsername())) {
                assertEquals("Response 2 : created by ", response.getCreatedByFullname(), reviewer3.getFullName());
                assertEquals("Response 2 : comment ", reviewer2Comment, response.getComment());
                assertEquals("Response 2 : attachments ", 0, response.getAttachmentDOs().length);
            } else if (response.getCreatedBy().equals(reviewer2.getUsername())) {
                assertEquals("Response 3 : created by ", response.getCreatedByFullname(), reviewer2.getFullName());
                // A null comment is stored as null, not turned into an empty string.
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

    /**
     * A second review on the same document version is refused with ObjectAlreadyExistsException.
     * After the document gets new content and a new title, a review on the new current version is
     * still refused, because the first review is still open.
     */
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
        // A plain new Date() is used here, not getCurrentDate(), so the due date carries the
        // current time of day.
        Date dueDate = new Date();
        String[] requiredReviewers = new String[] { reviewer1.getUsername(), reviewer2.getUsername() };
        String[] optionalReviewers = new String[] { reviewer3.getUsername(), reviewer4.getUsername() };

        mDocumentService.createReview(documentData.getPath(),
                documentData.getCurrentVersion(), title, description, dueDate,
                requiredReviewers, optionalReviewers, true, new UserSessionKey[0]);

        // create a duplicate review
        try {
            // Same document, same version and same reviewers as the review just created. The
            // service must refuse it with ObjectAlreadyExistsException.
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
        // New content is set without setting current version 0. The review is then created against
        // whatever getCurrentVersion reports after the save.
        documentData.setFileKey(fileKey);
        documentData.setTitle("new title");
        // This save also changes the title. The data is refetched right after, so the next review
        // uses the stored current version.
        mDocumentService.setDocumentData(documentData, new UserSessionKey[0]);

        DocumentDO newDocumentData = mDocumentService.getDocumentData(documentPath,
                new UserSessionKey[0]);

        // create a duplicate review
        try {
            // The first review is still open, so this attempt on the possibly newer version is
            // expected to be refused as well.
            mDocumentService.createReview(newDocumentData.getPath(),
                    newDocumentData.getCurrentVersion(), title, description, dueDate,
                    requiredReviewers, optionalReviewers, true, new UserSessionKey[0]);
            fail("allowed to create a duplicate on a different version of the document");
        } catch (ObjectAlreadyExistsException e) {
            // exception should be thrown.
        }

    }

    /**
     * Lists the reviews of a document whose single review was created by a super user. Every field
     * of the listed row must match the created review, including reviewer usernames and full
     * names. After that review is closed and a new one opened, the listing must show both reviews.
     */
    public void testListDocumentReviews() throws Exception {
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

        // Exactly one review exists before the close, so exactly one row is expected.
        assertEquals("review list has incorrect number of rows", 1, documentReviewList.size());

        for (Iterator iterator = documentReviewList.iterator(); iterator.hasNext(); ) {
            DocumentReviewRow review = (DocumentReviewRow) iterator.next();
            assertEquals("Review id did not match", reviewData.getId(), review.getId());
            assertEquals("Review title did not match", reviewData.getTitle(), review.getTitle());
            assertEquals("Review description did not match", reviewData.getDescription(), review.getDescription());
            assertEquals("Review document version did not match", reviewData.getDocumentVersion(), review.getDocumentVersion());
            assertEquals("Review document version key did not match", reviewData.getDocumentVersionKey(), review.getDocumentVersionKey());
            assertEquals("Review due date did not match", reviewData.getDueDate(), review.getDueDate());
            assertEquals("Review end date did not match", reviewData.getEndDate(), review.getEndDate());
            assertEquals("Review status did not match", reviewData.getStatus(), review.getStatus());

            // Each row carries required and optional reviewers as parallel username and full-name
            // arrays, checked against the arrays built from the same four users.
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

        // Closing the first review allows a new one on the same version, unlike
        // testCreateDuplicateReview, where the first review stayed open.
        mDocumentService.createReview(documentData.getPath(),
                documentData.getCurrentVersion(), title, description, dueDate,
                requiredReviewersUsernames, optionalReviewersUsernames, true, new UserSessionKey[0]);

        documentReviewList = mDocumentService.listReviews(documentData.getPath(), new UserSessionKey[0]);
        // Closed reviews stay in the listing, so the closed review and the new one make 2 rows.
        assertEquals("review list has incorrect number of rows", 2, documentReviewList.size());
    }

    /**
     * Closing a review with status Draft must raise the document's object version by one. It must
     * mail every outstanding reviewer, unless the closing template is disabled, and leave the
     * listed review with status closed.
     */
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

        clearMessageList();

        String newStatus = "Draft";
        // The second argument is the document status applied on close. Draft keeps the document in
        // the status it already had.
        mDocumentService.closeReview((DocumentReviewKey) (Object) reviewData.getId(), newStatus, new UserSessionKey[0]);

        // The object version is read from the copy fetched before the close. It is compared with a
        // fresh read made after the close.
        int objectVersion = documentData.getVersion();
        documentData = mDocumentService.getDocumentData(documentPath, new UserSessionKey[0]);
        // The close writes to the document, so its object version goes up by exactly one, for
        // example from 5 to 6.
        assertEquals("Document object version was not updated when review was closed", objectVersion + 1,
                documentData.getVersion());

        if (isTemplateDisabled("document_reviewer_closed_message")) {
            assertEquals("Should be no emails with template disabled", 0, getMessageList().size());
        } else {
          // No reviewer had responded, so all 2 required and 2 optional reviewers are still
          // outstanding and each receives one email.
          assertEquals("emails sent to all outstanding reviewers", 4, getMessageList().size());
        }

        // check that the status is correct
        DocumentReviewList documentReviewList = mDocumentService.listReviews(documentData.getPath(),
                new UserSessionKey[0]);

        assertEquals("review list has correct number of rows", 1, documentReviewList.size());
        for (Iterator iterator = documentReviewList.iterator(); iterator.hasNext(); ) {
            DocumentReviewRow review = (DocumentReviewRow) iterator.next();
            // Every row left in the listing must be in status closed.
            assertEquals("review in status is incorrect", "closed", review.getStatus());
        }
    }

    /**
     * reviewer4 is disabled before the review is created. The reminder is then expected to reach
     * only the 3 enabled outstanding reviewers.
     */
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
        // The user is disabled through the user service with the base session key. Creating the
        // review with this user as an optional reviewer is still expected to succeed.
        reviewer4.setStatus(UserStatus.DISABLED);
        getUserService().setUserData(reviewer4, new UserSessionKey[]{mUserSessionKey});

        String title = "review title";
        String description = "review description";
        Date dueDate = getCurrentDate();
        String[] requiredReviewersUsernames = new String[] { reviewer1.getUsername(), reviewer2.getUsername() };
        String[] optionalReviewersUsernames = new String[] { reviewer3.getUsername(), reviewer4.getUsername() };

        // A review listing a disabled optional reviewer is accepted.
        DocumentReviewDO reviewData = mDocumentService.createReview(documentData.getPath(),
                documentData.getCurrentVersion(), title, description, dueDate,
                requiredReviewersUsernames, optionalReviewersUsernames, true, new UserSessionKey[0]);

        clearMessageList();
        String body = "The body of the email";
        // The body text and the flag true go with the reminder. The test checks only how many
        // messages are sent.
        mDocumentService.sendReviewReminderEmail(documentPath, (DocumentReviewKey) (Object) reviewData.getId(), body,
                true, new UserSessionKey[0]);

        List messageList = getMessageList();
        if (isTemplateDisabled("document_reviewer_reminder_message")) {
            assertEquals("Should be no emails with template disabled", 0, getMessageList().size());
        } else {
            // Four reviewers are outstanding, minus disabled reviewer4, gives 3 messages.
            assertEquals("The number of messages sent out did not match the number of outstanding reviewers-the disabled reviewer",
                    3, messageList.size());
        }
    }

    /**
     * Lists reviews created by a super user. A closed review does not appear, and the open review
     * reports 3 reviewers with 1 response. A second review by the same user adds a row, and a
     * review by another super user does not, so the final count is 2.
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
        // The first review is closed at once, so only the second review on this document should
        // appear in the created list.
        mDocumentService.closeReview((DocumentReviewKey) (Object) reviewData.getId(), "Final", new UserSessionKey[0]);
        title = "new review title";
        description = "new review description";
        requiredReviewersUsernames = new String[]{user2.getUsername()};
        optionalReviewersUsernames = new String[]{user1.getUsername(), user4.getUsername()};
        // Second review: user2 required, user1 and user4 optional, so 3 reviewers in all.
        reviewData = mDocumentService.createReview(documentData.getPath(), documentData.getCurrentVersion(),
                title, description, getCurrentDate(), requiredReviewersUsernames, optionalReviewersUsernames, true,
                new UserSessionKey[0]);
        setTransaction(user1.getUsername());
        mAuthenticationService.setCurrentUser(user1);
        // user1 responds as an optional reviewer. That makes the responded count 1 out of 3.
        mDocumentService.submitReviewResponse((DocumentReviewKey) (Object) reviewData.getId(), "comment",
                (StoredFileDO[]) null, new UserSessionKey[0]);
        setTransaction(testSuperUser.getUsername());
        mAuthenticationService.setCurrentUser(testSuperUser);
        // The creator's username is the only criterion passed. The null arguments and -1 leave the
        // other options unset.
        CreatedReviewList reviewList = mDocumentService.listCreatedReviews(null, testSuperUser.getUsername(), null, -1,
                new UserSessionKey[0]);

        assertEquals("review list has incorrect number of rows", 1, reviewList.size());
        for (Iterator iterator = reviewList.iterator(); iterator.hasNext();) {
            CreatedReviewRow row = (CreatedReviewRow) iterator.next();

            assertEquals("Review id did not match", reviewData.getId(), row.getId());
            assertEquals("Document title did not match", documentData.getTitle(), row.getTitle());
            assertEquals("Review due date did not match", reviewData.getDueDate(), row.getDueDate());
            // Counts distinct reviewers across both lists: user2, user1 and user4 make 3.
            assertEquals("reviewer count did not match", 3, row.getReviewerCount().intValue());
            // Only user1 has responded, so the responded count is 1.
            assertEquals("Responded reviewer count did not match", 1, row.getRespondedReviewerCount().intValue());
            assertEquals("Project path", mProjectPath, row.getProjectPath());
            assertEquals("Project title", mProjectData.getTitle(), row.getProjectTitle());
        }
        ItemPath itemPath2 = createDocumentFolderAndDocument(mRootFolderPath, "reviewDocument");
        DocumentDO documentData2 = mDocumentService.getDocumentData(itemPath2, new UserSessionKey[0]);
        // Another open review by the same creator, on a new document. The last argument false
        // differs from the reviews above and is not asserted on.
        mDocumentService.createReview(documentData2.getPath(), documentData2.getCurrentVersion(),
                title, description, getCurrentDate(), requiredReviewersUsernames, optionalReviewersUsernames, false,
                new UserSessionKey[0]);
        // A second super user creates the next review. It must not show up in the first user's
        // created list.
        UserDO testSuperUser2 = createTestSuperUser("docm");
        mAuthenticationService.setCurrentUser(testSuperUser2);

        ItemPath itemPath3 = createDocumentFolderAndDocument(mRootFolderPath, "reviewDocument");
        DocumentDO documentData3 = mDocumentService.getDocumentData(itemPath3, new UserSessionKey[0]);
        mDocumentService.createReview(documentData3.getPath(), documentData3.getCurrentVersion(),
                title, description, getCurrentDate(), requiredReviewersUsernames, optionalReviewersUsernames, false,
                new UserSessionKey[0]);
        mAuthenticationService.setCurrentUser(testSuperUser);
        // The first super user is current again before listing.
        reviewList = mDocumentService.listCreatedReviews(null, testSuperUser.getUsername(), null, -1,
                new UserSessionKey[0]);

        // The open review on the first document plus the review on the second document make 2. The
        // closed review and the other user's review are not counted.
        assertEquals("review list has incorrect number of rows", 2, reviewList.size());
    }

    /**
     * testReviewer is a required reviewer on a closed review and on an open review, and only the
     * open one is outstanding. After testReviewer responds to it, two new reviews become the
     * outstanding ones, so the count is again 2.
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
        // Closing the first review takes it out of testReviewer's outstanding list.
        mDocumentService.closeReview((DocumentReviewKey) (Object) reviewData.getId(), "Final", new UserSessionKey[0]);
        title = "new review title";
        description = "new review description";
        reviewData = mDocumentService.createReview(documentData.getPath(), documentData.getCurrentVersion(),
                title, description, dueDate, requiredReviewersUsernames, optionalReviewersUsernames, true,
                new UserSessionKey[0]);
        // The listing is made while the reviewer is current. No transaction switch is needed just
        // to read.
        mAuthenticationService.setCurrentUser(testReviewer);
        // Outstanding reviews are filtered by the reviewer's username. Null and -1 leave the other
        // options unset.
        OutstandingReviewList reviewList = mDocumentService.listOutstandingReviews(null, testReviewer.getUsername(), null,
                -1, new UserSessionKey[0]);

        assertEquals("review list has incorrect number of rows", 1, reviewList.size());
        for (Iterator iterator = reviewList.iterator(); iterator.hasNext();) {
            OutstandingReviewRow row = (OutstandingReviewRow) iterator.next();

            assertEquals("Review id did not match", reviewData.getId(), row.getId());
            assertEquals("Document title did not match", documentData.getTitle(), row.getTitle());
            // Requested By is the super user who created the review. Both the username and the
            // full name are checked.
            assertEquals("Requested By did not match", testSuperUser.getUsername(), row.getRequestedBy());
            assertEquals("Requested By Fullname did not match", testSuperUser.getFullName(), row.getRequestedByFullName());
            assertEquals("Review due date did not match", reviewData.getDueDate(), row.getDueDate());
            assertEquals("Project path", mProjectPath, row.getProjectPath());
            assertEquals("Project title", mProjectData.getTitle(), row.getProjectTitle());
        }
        // testReviewer stays current after responding. The two documents and reviews made next are
        // therefore created by testReviewer, who is also listed as a required reviewer on them.
        setTransaction(testReviewer.getUsername());
        mAuthenticationService.setCurrentUser(testReviewer);
        mDocumentService.submitReviewResponse((DocumentReviewKey) (Object) reviewData.getId(), "comment",
                (StoredFileDO[]) null, new UserSessionKey[0]);
        // The new reviews list testReviewer as a required reviewer, so both count as outstanding.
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

        // The review testReviewer answered drops out, and the two new ones are counted: 2 rows.
        assertEquals("review list has incorrect number of rows", 2, reviewList.size());
    }
    
    /**
     * testReviewer is required on open review 1 and closed review 2, and optional on open review
     * 3. Removing testReviewer as a reviewer must strip them from both open reviews. The closed
     * review keeps its original reviewer lists.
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
         // Review 2 is closed before the removal. The removal must leave its lists alone.
         mDocumentService.closeReview((DocumentReviewKey) (Object) reviewData2.getId(), "Final", new UserSessionKey[0]);

         String requiredReviewersUsernames2[] = {user1.getUsername()};
         String optionalReviewersUsernames2[] = {testReviewer.getUsername(), user2.getUsername()};
         title = "new review title";
         description = "new review description";
         // Review 3 reopens a review on document 2, with testReviewer moved to the optional list.
         DocumentReviewDO reviewData3 = mDocumentService.createReview(documentData2.getPath(), documentData2.getCurrentVersion(),
                 title, description, dueDate, requiredReviewersUsernames2, optionalReviewersUsernames2, true,
                 new UserSessionKey[0]);

         // One call removes the user from every review at once, not just from one review.
         mDocumentService.removeDocumentReviewer(testReviewer, new UserSessionKey[0]);

         String requiredReviewersUsernamesAfterRemoval[] = {user1.getUsername()};
         String optionalReviewersUsernamesAfterRemoval[] = {user2.getUsername()};

         // For open review 1 only user1 remains required, and user2 stays optional.
         UserList resultingReviewers = mDocumentService.getRequiredReviewers(reviewData1.key(), new UserSessionKey[0]);
         String resultingArray[] = convertReviewerArray(resultingReviewers);
         assertTrue("Required reviewers not what was expected after removal", compareArrays(requiredReviewersUsernamesAfterRemoval, resultingArray));
         resultingReviewers = mDocumentService.getOptionalReviewers(reviewData1.key(), new UserSessionKey[0]);
         resultingArray = convertReviewerArray(resultingReviewers);
         assertTrue("Optional reviewers not what was expected after removal", compareArrays(optionalReviewersUsernamesAfterRemoval, resultingArray));

         // Closed review 2 must still list testReviewer together with user1, and user2 as
         // optional.
         resultingReviewers = mDocumentService.getRequiredReviewers(reviewData2.key(), new UserSessionKey[0]);
         resultingArray = convertReviewerArray(resultingReviewers);
         assertTrue("Required reviewers not what was expected after removal", compareArrays(requiredReviewersUsernames1, resultingArray));
         resultingReviewers = mDocumentService.getOptionalReviewers(reviewData2.key(), new UserSessionKey[0]);
         resultingArray = convertReviewerArray(resultingReviewers);
         assertTrue("Optional reviewers not what was expected after removal", compareArrays(optionalReviewersUsernames1, resultingArray));

         // For open review 3, testReviewer is gone from the optional list, leaving user2 there and
         // user1 required.
         resultingReviewers = mDocumentService.getRequiredReviewers(reviewData3.key(), new UserSessionKey[0]);
         resultingArray = convertReviewerArray(resultingReviewers);
         assertTrue("Required reviewers not what was expected after removal", compareArrays(requiredReviewersUsernamesAfterRemoval, resultingArray));
         resultingReviewers = mDocumentService.getOptionalReviewers(reviewData3.key(), new UserSessionKey[0]);
         resultingArray = convertReviewerArray(resultingReviewers);
         assertTrue("Optional reviewers not what was expected after removal", compareArrays(optionalReviewersUsernamesAfterRemoval, resultingArray));
    }

     /**
      * Two saves with new content bring the document to 3 versions, listed newest first. Versions
      * 2 and 3 are then deleted. The listing that includes deleted versions still shows 3 rows, 2
      * of them flagged, and the listing that leaves them out shows 1 row.
      */
     public void testListDocumentVersions() throws Exception {
        UserDO user = createTestSuperUser("doct");
        mAuthenticationService.setCurrentUser(user);
        ItemPath testDocument = createDocumentFolderAndDocument(mRootFolderPath, "testDoc");
        DocumentDO docData = mDocumentService.getDocumentData(testDocument, new UserSessionKey[0]);
        // New content is attached without current version 0. The count of 3 below shows that each
        // such save still adds a version.
        GuidKey contentId = mRawFileStorage.storeTextFile("Contents for " + docData.getName());
        docData.setFileKey(contentId);
        mDocumentService.setDocumentData(docData, new UserSessionKey[0]);
        docData = mDocumentService.getDocumentData(docData.getPath(), new UserSessionKey[0]);
        contentId = mRawFileStorage.storeTextFile("Contents for " + docData.getName());
        docData.setFileKey(contentId);
        // The second save works from a refetched copy, so the object version it carries is
        // current.
        mDocumentService.setDocumentData(docData, new UserSessionKey[0]);

        DocumentList docVersionList = mDocumentService.listDocumentVersions(testDocument, null, new UserSessionKey[0]);

        // The original version plus two saves gives 3 versions.
        assertEquals("Document Version List should have 3 elements", 3, docVersionList.size());
        for(int i =0; i<3; i++) {
            DocumentRow docRow = (DocumentRow) docVersionList.get(i);
            // Rows come back newest first: row 0 holds version 3, row 1 version 2 and row 2
            // version 1.
            assertEquals("Document Version should match expected values", 3-i, docRow.getVersionNumber());
        }

        List<Integer> versions = new ArrayList<>(3);
        versions.add(Integer.valueOf(2));
        versions.add(Integer.valueOf(3));
        // Versions 2 and 3 are expected to be deleted without error here.
        mDocumentService.deleteDocumentVersions(testDocument, versions, new UserSessionKey[0]);

        boolean includeDeletedVersions = true;
        // The boolean overload chooses whether deleted versions are listed. With true, all 3 rows
        // come back, each with its deleted flag.
        DocumentList<DocumentRow> docVersions = mDocumentService.listDocumentVersions(testDocument, null,
                includeDeletedVersions, new UserSessionKey[0]);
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

        // With false, only version 1 is left, since it is the single version not flagged deleted.
        docVersions = mDocumentService.listDocumentVersions(testDocument, null, !includeDeletedVersions,
                new UserSessionKey[0]);
        assertEquals("Document versions should be 1", 1, docVersions.size());
    }

    /**
     * Builds three folders in a source project, one of them nested, and has the docman application
     * manager copy the structure into a target project and then reconcile the data. Each folder
     * must exist in the target at the same relative path, with the same title and description.
     */
    public void testCopyApplication() throws Exception {
        ProjectDO sourceProject = createTestProject("DocSource");
        ProjectDO targetProject = createTestProject("DocTarget");

        FolderPath applicationPath = DocManApplication.getApplicationFolder(sourceProject.getPath());
        FolderPath rootFolder = new FolderPath(applicationPath, "root");
        // Folders are created directly under the source project's root, not under mRootFolderPath.
        DocumentFolderDO fold1 = mDocumentService.createDocumentFolder(rootFolder,
         "source1", "Source DocumentFolder 1", "First doc folder", new UserSessionKey[0]);

        DocumentFolderDO fold2 = mDocumentService.createDocumentFolder(rootFolder,
         "source2", "Source DocumentFolder 2", "Second doc folder", new UserSessionKey[0]);
        // The third folder is nested under source1, so copying must keep the hierarchy.
        DocumentFolderDO fold3 = mDocumentService.createDocumentFolder(fold1.getPath(), "source3",
                "Source DocumentFolder 3", "Third doc folder", new UserSessionKey[0]);

        ApplicationRegistryService appService = ServiceUtil.getApplicationRegistryService();
        ApplicationManagerIF appManager = appService.getApplicationManager(DocManApplication.getName());
        // The structure is copied first and reconciled second. Folder titles and descriptions are
        // checked only after both steps.
        appManager.copyApplicationStructure(sourceProject.key(), targetProject.key());
        appManager.reconcileApplicationData(sourceProject.key(), targetProject.key());

        // The source folder's path string is re-anchored under the target project's path, giving
        // the expected location of the copy.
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
     * Five folders are created in a fixed order and listed non-recursively, and the listing must
     * follow that creation order. After a new order is set with setDocumentFolderDisplayOrder, the
     * listing must follow the new order instead.
     */
    public void testDocumentFolderDisplayOrder() throws Exception {        
        UserDO user = createTestSuperUser("doc");
        mAuthenticationService.setCurrentUser(user);
        DocumentFolderDO rootFolder = mDocumentService.createDocumentFolder(mRootFolderPath, 
                "testParent", "Test Parent", "This is the parent folder for the display order test",
                new UserSessionKey[0]);
        // The array keeps the creation order so the first listing can be compared index by index.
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
        // Each row is compared with folders[counter], then counter advances. That matches rows 0
        // to 4 against folder1 through folder5.
        for(Iterator iterator = folderList.iterator(); iterator.hasNext();) {
            DocumentFolderRow folderRow = (DocumentFolderRow) iterator.next();
            assertEquals("Folder list was in wrong order", folders[counter++].getId(), folderRow.getId());
        }

        // The new order is 4, 2, 3, 1, 5 in folder-number terms, given as keys.
        DocumentFolderKey[] newOrder = {folders[3].key(), folders[1].key(),
                folders[2].key(), folders[0].key(), folders[4].key()};
        // All five child keys are passed, so every folder gets a new position.
        mDocumentService.setDocumentFolderDisplayOrder(rootFolder.getPath(), newOrder, new UserSessionKey[0]);
        counter = 0;
        folderList = mDocumentService.listDocumentFolders(rootFolder.getPath(), null, false, new UserSessionKey[0]);
        for(Iterator iterator = folderList.iterator(); iterator.hasNext();) {
            DocumentFolderRow folderRow = (DocumentFolderRow) iterator.next();
            // Rows are compared with newOrder by position, so the listing must follow exactly the
            // order that was set.
            assertEquals("Reorderd folder list was in wrong order", newOrder[counter++], folderRow.getId());
        }
    }

    /**
     * Test the document content url: a document cannot have both stored content and a url, nor
     * neither of them; a document created with a url keeps it.
     */
    public void testDocumentContentUrl() throws Exception {
        // A super user runs the test, so only the content rules, not permissions, decide the
        // outcomes.
        UserDO newUser = createTestSuperUser("doc");
        mAuthenticationService.setCurrentUser(newUser);

        Set<String> tagSet = new HashSet<String>();

        // Create a parent folder first
        DocumentFolderDO parenetFolder = mDocumentService.createDocumentFolder(mRootFolderPath, "testParent",
                "Test Parent", "This is the parent folder for the content URL test", new UserSessionKey[0]);

        // A random address made of two generated strings, so no two runs share the same URL.
        String url = "http://" + generateRandomString(6) + ".com/" + generateRandomString(4);
        GuidKey documentId1 = mRawFileStorage.storeTextFile("Contents for document1");
        String filename = "doc1.foo";
        try {
            // A raw file key and a URL together must raise InvalidDocumentContentException.
            mDocumentService.createDocument(parenetFolder.getPath(), "Title for doc1", "Description for doc1",
                    "Initial version comment", Locale.US, DocumentMimeType.TEXT.getMimeType(), filename, documentId1,
                    mRawFileStorage.getFileSize(documentId1), url, "Draft", false, tagSet, new UserSessionKey[0]);
            fail("Both document content and file id cannot be set");
        } catch (InvalidDocumentContentException e) {
            // Expected exception
        }
        try {
            // A null file key with size 0 and a null URL means no content at all, which must also
            // be refused.
            mDocumentService.createDocument(parenetFolder.getPath(), "Title for doc1", "Description for doc1",
                    "Initial version comment", Locale.US, DocumentMimeType.TEXT.getMimeType(), filename, null, 0L, null,
                    "Draft", false, tagSet, new UserSessionKey[0]);
            fail("Both document content and file id cannot be null");
        } catch (InvalidDocumentContentException e) {
            // Expected exception
        }
        // A null file key, size 0 and a URL is the accepted way to create a document that holds
        // only a link.
        DocumentDO documentData = mDocumentService.createDocument(parenetFolder.getPath(), "Title for doc1",
                "Description for doc1", "Initial version comment", Locale.US, DocumentMimeType.TEXT.getMimeType(),
                filename, null, 0L, url, "Draft", false, tagSet, new UserSessionKey[0]);
        String fileUrl = documentData.getFileUrl();
        assertEquals("The file url did not match", url, fileUrl);

        DocumentList docList = mDocumentService.listDocuments(parenetFolder.getPath(), null, new UserSessionKey[0]);
        assertEquals("There should be only one document.", 1, docList.size());
        DocumentRow doc = (DocumentRow) docList.get(0);
        // The listing shows the link through getStoredFileUrl on the row.
        assertEquals("The document url is incorrect in the list", url, doc.getStoredFileUrl());
        String newUrl = "http://" + generateRandomString(6) + ".com/" + generateRandomString(4);

        // Now let's check the update
        documentData.setFileUrl(newUrl);
        mDocumentService.setDocumentData(documentData, new UserSessionKey[0]);
        // The refetch uses the version key returned by getVersionId instead of the item path.
        documentData = mDocumentService.getDocumentData(documentData.getVersionId(), new UserSessionKey[0]);
        fileUrl = documentData.getFileUrl();
        assertEquals("The file url did not match", url, fileUrl);
    }

    /**
     * Helper to convert a DocumentList into a String[]
     *
     * @param documentList the documents to convert
     * @return the guids of the documents
     */
    private String[] convertToIdArray(DocumentList documentList) {
        // The array is sized to the list and filled in iterator order, one document GUID per slot.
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
        // The admin sets up two folders. Folder 1 holds Title1, Title2 and Title3, and folder 2
        // holds a second Title1. A title search from root must find both Title1 documents, a
        // search in folder 1 must find one, and a user with view rights on folder 1 alone must
        // find one from root.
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
        // Shares doc1's title and description but sits in folder 2. A search from root must return
        // it, and a search of folder 1 must not.
        DocumentDO doc4 = mDocumentService.createDocument(documentFolderData2.getPath(), "Title1",
                "Description for doc1", "Initial version comment", Locale.US, DocumentMimeType.TEXT.getMimeType(),
                "doc4.foo", documentId4, mRawFileStorage.getFileSize(documentId4), null, "Draft", false, tagSet,
                new UserSessionKey[0]);

        // Searches read the index, so the queue is drained first and all four new documents are
        // included.
        waitForEmptySearchQueue();
        // Search the root folder for "Title1": both documents with that title should be found
        FilterAndCombiner filterAndCombiner = new FilterAndCombiner("Title1", true, false, false);
        // The search text and a title filter for Title1 are both set. Only the two documents
        // titled Title1 should match.
        filterAndCombiner.add(SearchFilter.newSearchFilter(DocumentListFilter.TITLE, "Title1", false));

        // Starting from root, the search covers documents in subfolders.
        DocumentList docList = mDocumentService.searchDocuments(mRootFolderPath, false, filterAndCombiner,
                new UserSessionKey[0]);
        DataListIterator listIterator = docList.getListIterator();
        // doc1 and doc4 are the 2 matches.
        assertEquals("Check document count", 2, docList.getRowCount());
        listIterator.next();
        // Only the first row is checked. It must be one of the two expected documents.
        String docIdGuid = listIterator.getKey("id").getGuid();

        // now let's make sure we don't find the wrong items
        if (!doc1.getId().getGuid().equals(docIdGuid) && !doc4.getId().getGuid().equals(docIdGuid)) {
            fail("document search didn't return the correct documents");
        }

        // Now let's search in particular folder 1
        docList = mDocumentService.searchDocuments(documentFolderData1.getPath(), false, filterAndCombiner,
                new UserSessionKey[0]);
        listIterator = docList.getListIterator();
        // Scoped to folder 1, only doc1 is left.
        assertEquals("Check document count", 1, docList.getRowCount());
        listIterator.next();
        docIdGuid = listIterator.getKey("id").getGuid();
        assertEquals("Wrong result for search", doc1.getId().getGuid(), docIdGuid);

        // Now let's see if security works
        UserDO newUserDO = createTestUser("doc");
        // The new user's only rights come from this role: docman_view on folder 1.
        RoleDO newRole = mRbacService.createRole("folder 1 permission", mProjectPath, "description", new UserSessionKey[0]);
        // The cluster is scoped to folder 1's path, so doc4 in folder 2 cannot be seen.
        mRbacService.addCluster(newRole.key(), "docman_view", new Resource("folder", documentFolderData1.getPath()
                .getFolderPathString()), new UserSessionKey[0]);
        addUser(newUserDO.getUsername(), newRole.key(), mProjectPath);

        // The same root search, now run as the limited user.
        mAuthenticationService.setCurrentUser(newUserDO);
        docList = mDocumentService.searchDocuments(mRootFolderPath, false, filterAndCombiner, new UserSessionKey[0]);
        listIterator = docList.getListIterator();
        // Permission filtering cuts the 2 root matches down to the 1 in folder 1.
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
        // Two sibling folders each get one document, with Description1 and Description2. Searching
        // folder 2 for Description1 finds nothing until folder 1 is moved inside folder 2. After
        // that the same search must return doc1.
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

        // The queue is drained so both documents are searchable before the first query.
        waitForEmptySearchQueue();

        // search folder 2 for "Description1"
        FilterAndCombiner filterAndCombiner = new FilterAndCombiner("Description1", true, false, false);
        // Both the search text and the description filter target Description1, which only doc1
        // carries.
        filterAndCombiner.add(SearchFilter.newSearchFilter(DocumentListFilter.DESCRIPTION, "Description1", false));

        DocumentList docList = mDocumentService.searchDocuments(documentFolderData2.getPath(), false,
                filterAndCombiner, new UserSessionKey[0]);
        DataListIterator listIterator = docList.getListIterator();
        // doc1 is still in folder 1, so folder 2 yields no match.
        assertEquals("Check document count", 0, docList.getRowCount());

        // now move folder 1 into folder 2
        mDocumentService.moveDocumentFolder(documentFolderData1.getPath(), documentFolderData2.getPath(), new UserSessionKey[0]);
        // The event queue is drained before the search queue, so the move's events have run before
        // the index is waited on.
        waitForEmptyEventQueue();
        waitForEmptySearchQueue();

        // now search folder 2 for "Description1"
        docList = mDocumentService.searchDocuments(documentFolderData2.getPath(), false, filterAndCombiner,
                new UserSessionKey[0]);
        listIterator = docList.getListIterator();
        // doc1 now sits under folder 2 through the moved folder, giving 1 match.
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
        // The array is sized to the list and filled with usernames in iterator order.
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
        // Each call creates a new tracker in the setUp project, so artifacts from different calls
        // never share one.
        TrackerDO tracker = TrackerTestUtil.createTracker(mProjectData.getPath());
        ArtifactDO artifact = null;
        if (isClosed) {
            // The artifact is created with status Closed, then given status class Close and saved
            // through the tracker service.
            artifact = TrackerTestUtil.createArtifact(tracker, "Closed", 1);
            artifact.setStatusClass("Close");
            mTrackerService.setArtifactData(artifact, new UserSessionKey[0]);
        } else {
            // The open artifact is returned as created, with no further save.
            artifact = TrackerTestUtil.createArtifact(tracker, "Open", 1);
        }
        // For the closed case, this is the locally changed object whose data was just saved.
        return artifact;
    }

    /**
     * Test updating the default status field for folder
     *
     * @throws Exception
     */
    public void testStatusField() throws Exception {

        // Runs as admin. The test reads the root folder's built-in status field and renames its
        // two values, shrinks them to one, adds a value, renames it, removes it, and moves the
        // default flag. It then checks that the field cannot be deleted, that it lives on
        // docman.root, and that its last value cannot be removed.
        UserService userService = ServiceUtil.getUserService();
        // set the current user
        mAuthenticationService.setCurrentUser(userService.getAdminUserData());
        // retrieve field data of default status field of root folder

        FolderKey rootFolder = mCoreService.getFolderKey(mRootFolderPath, new UserSessionKey[0]);
        // The status field is looked up by the name status on the root folder, whose key is
        // resolved from mRootFolderPath.
        FieldDO statusField = mFieldService.getFieldData(rootFolder, "status", new UserSessionKey[0]);
        // The key is kept, so the delete attempt near the end targets this exact field.
        FieldKey fieldId = statusField.key();

        // check for status field type
        assertEquals("FieldDisplay Type should be DROPDOWN", statusField.getFieldDisplayType()
                .getValue(), FieldDisplayType.DROPDOWN.getValue());
        // The expected and actual arguments are swapped here, which only affects the failure
        // message.
        assertEquals("Hidden on create should be false", statusField.getIsHiddenOnCreate(), false);
        assertEquals("IsDisable should be false", statusField.getIsDisabled(), false);

        // check for the field values of status field
        // default status field have two values one status is 'Draft' and other one is 'Final'
        FieldValueDO[] fieldValues = statusField.getFieldValues();

        // A new project's status field offers exactly two values, Draft first and Final second.
        assertEquals("Status field value array length should be 2", 2, fieldValues.length);
        assertEquals("Status first field value should be Draft", "Draft", fieldValues[0].getValue());
        assertEquals("Status second field value should be Final", "Final", fieldValues[1].getValue());

        // update status field value
        // set "Draft-changed" in place of "Draft" and set "Final-changed" in place of "Final"
        fieldValues = statusField.getFieldValues();
        // Values are renamed in place on the fetched objects, so their ids stay and setFieldData
        // updates them, not adding new ones.
        fieldValues[0].setValue("Draft-changed");
        fieldValues[1].setValue("Final-changed");
        // The edited array is put back on the field before it is saved.
        statusField.setFieldValues(fieldValues);

        // save status field
        mDocumentService.setFieldData(statusField, new UserSessionKey[0]);

        // retrieve status field from database for check
        statusField = mFieldService.getFieldData(rootFolder, "status", new UserSessionKey[0]);
        fieldValues = statusField.getFieldValues();

        // A fresh read shows both renamed values in their original positions.
        assertEquals("Status field value Draft is updated", "Draft-changed", fieldValues[0].getValue());
        assertEquals("Status field value Final is updated", "Final-changed", fieldValues[1].getValue());


        // keep only the first field value of status field, reset to "Draft",
        // and remove the second one
        fieldValues = statusField.getFieldValues();
        // The first value is renamed back to Draft. Passing a one-element array then drops Final.
        fieldValues[0].setValue("Draft");
        // Saving an array without a value removes that value from the field.
        statusField.setFieldValues(new FieldValueDO[]{fieldValues[0]});

        // save status field
        mDocumentService.setFieldData(statusField, new UserSessionKey[0]);

        // retrieve status field from database for check
        statusField = mFieldService.getFieldData(rootFolder, "status", new UserSessionKey[0]);

        // now status field has only one field value i.e. Draft
        assertEquals(1, statusField.getFieldValues().length);


        //Now we will check whether we can add a new value to default status field
        fieldValues = statusField.getFieldValues();
        // The copy is one longer than the current values. With one value left, the new array has
        // length 2 and slot 1 is free.
        FieldValueDO[] newFieldValudoArr = new FieldValueDO[fieldValues.length + 1];
        // Existing values are copied by reference, so their ids go with them into the new array.
        for (int i = 0; i < fieldValues.length; i++) {
            newFieldValudoArr[i] = fieldValues[i];
        }
        // Create new field value i.e. status field value and set its details
        FieldValueDO statusFieldValue = new FieldValueDO();
        // A new value has no id yet. Its class Open and display order 1 place it after Draft.
        statusFieldValue.setValue("New Status Field Value");
        statusFieldValue.setValueClass("Open");
        statusFieldValue.setDisplayOrder(1);
        // Slot 1 is the free slot at the end of the two-element array.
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

        // The value is renamed in place, so it keeps the id assigned when it was added.
        newFieldValudoArr[1].setValue("Changed New Status Field Value");
        statusField.setFieldValues(newFieldValudoArr);

        // save updated status field with newly updated field value
        mDocumentService.setFieldData(statusField, new UserSessionKey[0]);

        // retrieve status field for check for updated field value
        statusField = mFieldService.getFieldData(rootFolder, "status", new UserSessionKey[0]);

        // now second field value of status field should be "Changed New Status Field Value".
        newFieldValudoArr = statusField.getFieldValues();
        // The second value must now carry the new name.
        assertEquals("Status field value should be changed", "Changed New Status Field Value", newFieldValudoArr[1].getValue());

        //now I will keep first field value of status field and delete the second one
        fieldValues = statusField.getFieldValues();
        // A one-element array with only the first value drops the second value on save.
        fieldValues = new FieldValueDO[]{fieldValues[0]};
        statusField.setFieldValues(fieldValues);

        // save updated status field with newly updated field value
        mDocumentService.setFieldData(statusField, new UserSessionKey[0]);

        // retrieve status field for check for updated field value
        statusField = mFieldService.getFieldData(rootFolder, "status", new UserSessionKey[0]);
        // After the save only Draft is left.
        assertEquals(1, statusField.getFieldValues().length);

        // now I will change the default value
        statusFieldValue.setValue("Pending");
        statusFieldValue.setValueClass("Open");
        statusFieldValue.setDisplayOrder(1);
        // statusFieldValue is the locally built object from earlier, now renamed to Pending and
        // marked as default.
        statusFieldValue.setIsDefault(true);
        // newFieldValudoArr is still the two-element array fetched before the second value was
        // removed. Slot 1 is overwritten with Pending and slot 0 is still Draft.
        newFieldValudoArr[1] = statusFieldValue;
        // old default value
        newFieldValudoArr[0].setIsDefault(false);
        // Draft gives up the default flag and Pending takes it. The array is then saved with both
        // values.
        statusField.setFieldValues(newFieldValudoArr);

        // save updated default status field value
        mDocumentService.setFieldData(statusField, new UserSessionKey[0]);

        // retrieve status field for check for updated default field value
        statusField = mFieldService.getFieldData(rootFolder, "status", new UserSessionKey[0]);

        // The second value, Pending, must come back as the default.
        assertEquals(true, statusField.getFieldValues()[1].getIsDefault());

        // The built-in status field must refuse deletion with CannotDeleteFieldException.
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
        // The status field's folder and the docman.root folder must share a GUID. That shows
        // mRootFolderPath names the docman.root folder that setUp looked up.
        FolderKey documentFolderId = mDocumentService.getDocumentFolderKey(mRootFolderPath
                .getProjectPath().toString(), "docman.root", new UserSessionKey[0]);
        // Keys are compared by GUID strings.
        assertEquals("Status folder id and rootfolder id are equal", StatusFolderId.getGuid(),
                documentFolderId.getGuid());

        // It should give error if we try to delete all field values of a field.
        // at least one field value should exist for a field.
        try {
            // An empty value list must be refused with FieldValueRequiredException, because a
            // field needs at least one value.
            statusField.setFieldValues(new FieldValueDO[]{});
            mDocumentService.setFieldData(statusField, new UserSessionKey[0]);
            fail("Status field should have at least one field value");
        } catch (FieldValueRequiredException e) {
            // Expected: all field values cannot be removed
        }
    }


    /****************************** Review Related Tests *****************************/

    public void testStatusFieldInDocument() throws Exception {
        // Login as administrator
        UserService userService = ServiceUtil.getUserService();
        // Runs as admin. The test checks the following: a review needs reviewers; an open review
        // blocks status and version changes; a detailed search by version status finds both Draft
        // documents; switching between existing versions works; and closing the only review leaves
        // no active reviews.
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
        DevEmailTransport.clearMessageList();
        DevEmailTransport.clearAttachmentList();

        // Empty reviewer arrays must raise ReviewerRequiredException, as in
        // testCreateDocumentReview.
        try {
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

        // The first review, which stays open for the rest of the test, on the first document.
        DocumentReviewDO reviewData = mDocumentService.createReview(documentData.getPath(),
                                                                    documentData.getCurrentVersion(),
                                                                    title,
                                                                    description,
                                                                    dueDate,
                                                                    requiredReviewers,
                                                                    optionalReviewers,
                                                                    true,
                                                                    new UserSessionKey[0]);
        assertEquals("status matches", "open", reviewData.getStatus());
        DocumentReviewDO retrievedReviewData = mDocumentService.getDocumentReviewData(
                (DocumentReviewKey) (Object) reviewData.getId(), new UserSessionKey[0]);
        assertEquals("retrieved DO matches created one", reviewData, retrievedReviewData);
        // by default status is Draft for a newly created document
        DocumentDO retrievedDocumentData = mDocumentService.getDocumentData(itemPath, new UserSessionKey[0]);
        // A new document starts in Draft.
        assertEquals("document version status is same", "Draft", retrievedDocumentData.getStatus());
        // make sure when review is open, new version will not be created
        // The Document Version Status normally will not have any affect when a review is in progress.
        // So setting the version status Final is just a test case.
		ItemPath thisDocument = createDocumentFolderAndDocument(mRootFolderPath, "deleteDocumentWithReview");
		// A second document is created with the helper. Its name is reused later in the test, but
		// the helper's random folders keep each copy separate.
		DocumentDO docData = mDocumentService.getDocumentData(thisDocument, new UserSessionKey[0]);
		// The latest version number is kept so the test can confirm that no version is added while
		// a review is open.
		int oldVersion = docData.getLatestVersion();
		// An open review on the second document. The save attempted next must not take effect.
		DocumentReviewDO reviewData1 = mDocumentService.createReview(docData
			.getPath(), docData.getCurrentVersion(), title, description,
			dueDate, requiredReviewers, optionalReviewers, true, new UserSessionKey[0]);
		List<Integer> versions = new ArrayList<Integer>(1);
		versions.add(1);

		// The save tries to attach new content and move to Final during the open review. Any
		// exception is swallowed, and only the stored state afterwards is checked.
		try {
			GuidKey rawFileKey2 = mRawFileStorage
				.storeTextFile("Modified Contents for " + docData.getName());
			docData.setFileKey(rawFileKey2);
			docData.setStatus("Final");
			mDocumentService.setDocumentData(docData, new UserSessionKey[0]);
		} catch (Exception e) { // $codepro.audit.disable emptyCatchClause
			// Catching this exception as we don't want this happen. This is a
			// test case
		}

		// A fresh read must still show Draft.
		DocumentDO document = mDocumentService.getDocumentData(thisDocument, new UserSessionKey[0]);
		assertEquals(
			"Document Status cannot be updated, when review is in open state",
			"Draft", document.getStatus());
		// The latest version must be unchanged, so the blocked save added no version.
		assertEquals(
			"New Document version will not be created, when review is in open state",
			document.getLatestVersion(), oldVersion);

		// Make sure the Artifact Storage is current.
        waitForEmptySearchQueue();

		// Now make sure the "Version Status" still has the original
		// (non-Final) value.
		FieldDO statusField = mFieldService.getFieldData(mCoreService.getFolderKey(mRootFolderPath,
			new UserSessionKey[0]), "status", new UserSessionKey[0]);
		// In a new project the first status value is Draft, as testStatusField checks. Its id is
		// used as the search value.
		FieldValueDO[] fieldValues = statusField.getFieldValues();

		// Status is filtered by the value's GUID, not by its display text.
		String fieldValueID = fieldValues[0].getId().getGuid();

		// A single equals filter on the version status, wrapped in an OR combiner.
		FilterOrCombiner orCombiner = new FilterOrCombiner();
		orCombiner.add(FieldValueFilter.newEqualsFilter(
			DocumentDetailListFilter.VERSION_STATUS, fieldValueID));
		List<String> selectedColumns = new ArrayList<String>();
		selectedColumns.add(statusField.getMemberName());

		// A detailed search from root, including subfolders, that returns the status column named
		// by the field's member name.
		DocumentList docList =
		mDocumentService.searchDocumentsDetailed(mRootFolderPath, true, orCombiner, selectedColumns,
			new UserSessionKey[0]);
		// The first document and the second document are both still Draft. Nothing else has been
		// created yet, so the count is 2.
		assertEquals("Check document count", 2, docList.getRowCount());

        // A third document gets a second version before any review, then a review on that version.
        thisDocument = createDocumentFolderAndDocument(mRootFolderPath, "deleteDocumentWithReview");
        docData = mDocumentService.getDocumentData(thisDocument, new UserSessionKey[0]);
        // The version current before the update, 1, is kept for the revert attempt below.
        oldVersion = docData.getCurrentVersion();
        GuidKey rawFileKey2 = mRawFileStorage.storeTextFile("Modified Contents for " + docData.getName());
        docData.setFileKey(rawFileKey2);
        // Current version 0 with a new file creates version 2.
        docData.setCurrentVersion(0);
        mDocumentService.setDocumentData(docData, new UserSessionKey[0]);
        docData = mDocumentService.getDocumentData(thisDocument, new UserSessionKey[0]);
        // The new current version, which must survive the revert attempt below.
        int updatedVersion = docData.getCurrentVersion();
        // The review is tied to the newly current version.
        reviewData1 = mDocumentService.createReview(docData.getPath(), docData.getCurrentVersion(), title, description,
                dueDate, requiredReviewers, optionalReviewers, true, new UserSessionKey[0]);
        // Try to change the current version while the review is open
        docData = mDocumentService.getDocumentData(thisDocument, new UserSessionKey[0]);
        // Tries to switch back to the old version while the review is open.
        docData.setDocumentVersion(oldVersion);
        // Any failure from the save is swallowed. The check that follows looks only at the stored
        // state.
        try {
            mDocumentService.setDocumentData(docData, new UserSessionKey[0]);
        } catch (Exception e) {
            //  Catching this exception as we don't want this happen. This is a test case
        }
        docData = mDocumentService.getDocumentData(thisDocument, new UserSessionKey[0]);
        // The document must still be on the version the review was created for.
        assertEquals("Current Version should be equal to the updated version",
            docData.getDocumentVersion(), updatedVersion);

        // A fourth document with no review shows that switching between existing versions is
        // allowed.
        ItemPath newDocumentPath = createDocumentFolderAndDocument(mRootFolderPath, "Test Document");
        DocumentDO documentDO = mDocumentService.getDocumentData(newDocumentPath, new UserSessionKey[0]);
        GuidKey fileKey = mRawFileStorage.storeTextFile("Contents for " + docData.getName());
        documentDO.setFileKey(fileKey);
        documentDO.setCurrentVersion(0);
        mDocumentService.setDocumentData(documentDO, new UserSessionKey[0]);
        documentDO = mDocumentService.getDocumentData(newDocumentPath, new UserSessionKey[0]);
        // The new-content save takes the document from version 1 to version 2.
        assertEquals("Document version should be updated", 2,
                                    documentDO.getDocumentVersion());
        // A positive current version picks an existing version, so no new one is created.
        documentDO.setCurrentVersion(1);
        mDocumentService.setDocumentData(documentDO, new UserSessionKey[0]);
        documentDO = mDocumentService.getDocumentData(newDocumentPath, new UserSessionKey[0]);
        // The document now reports version 1 again.
        assertEquals("Document version should be updated to 1", 1,
                                    documentDO.getDocumentVersion());
        String name = "text flex field 1";
        int displaySize = 30;
        boolean isRequired = false;
        boolean disabled = false;
        boolean hideOnCreate = false;
        String[] flexFieldValues = {"testValue1", "testValue2", "testValue3", "testvalues4"};
        // A new TEXT field is added to the root before switching back, so the field change is part
        // of this scenario.
        mDocumentService.addField(
                mDocumentRootKey, name, FieldDisplayType.TEXT, displaySize, 1, isRequired, disabled, hideOnCreate, flexFieldValues, null, null, null, null,
                new UserSessionKey[0]);
        // Set the Current Document Version
        documentDO.setCurrentVersion(2);
        // Switching back to version 2 must still work after the field was added.
        mDocumentService.setDocumentData(documentDO, new UserSessionKey[0]);
        documentDO = mDocumentService.getDocumentData(newDocumentPath, new UserSessionKey[0]);
        assertEquals("Document version should be updated to 2", 2,
                                    documentDO.getDocumentVersion());

        // A fifth document gets one review, then a new field, then the review is closed with
        // status Final.
        ItemPath documentPath = createDocumentFolderAndDocument(mRootFolderPath, "Test Document");
        DocumentDO newDocumentDO = mDocumentService.getDocumentData(documentPath, new UserSessionKey[0]);
        // The review is created before the field is added, and closed after.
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
        // After the close no active review is left on this document.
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
        // Runs as admin. Stores a comma-separated list of two usernames as the root folder's
        // Default_Document_Reviewers preference and reads it back unchanged.
        mAuthenticationService.setCurrentUser(userService.getAdminUserData());

        UserDO user1 = createTestUser("docm");
        UserDO user2 = createTestUser("docm");
        // Two usernames joined by a single comma with no spaces. The stored preference must match
        // this string exactly.
        String requiredReviewers = new String(user1.getUsername() + "," + user2.getUsername());

        // The preference is keyed by the root key's object type and the key itself. The null
        // argument is passed the same way when reading back.
        ObjectType objectType = mDocumentRootKey.getObjectType();
        mCoreService.setPreference(objectType, null, mDocumentRootKey, "Default_Document_Reviewers", requiredReviewers,
                new UserSessionKey[0]);
        String usernames = (String)mCoreService.getPreferenceValue(objectType, null, mDocumentRootKey, "Default_Document_Reviewers",
                new UserSessionKey[0]);
        // The stored string must equal the input exactly, including the comma position.
        assertEquals("username value should match", requiredReviewers, usernames);
    }

    /**
     * Tests createDocument with flex fields and addField with several display types,
     * then searches with a multiselect filter and a FieldValueFilter combined.
     */
    public void testSearchDocumentswithFlexfields() throws Exception {
        // Login as administrator
        UserService userService = ServiceUtil.getUserService();
        // Runs as admin. Four flex fields are added and four documents created. An AND of field4
        // in {high, very high} and the multiselect containing a random value must match exactly
        // the two documents that carry both. A field4 filter using a value id that belongs to
        // field2 must match nothing.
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
        // Dropdown choices for fields 1, 2 and 4. Index 2 is high and index 3 is very high.
        String[] flexFieldValues = {"low", "medium", "high", "very high"};
        // A 25-character random string becomes the first multiselect choice, so matching on it
        // cannot hit anything outside this test.
        String search = generateRandomString(25);

        // create a new flexfield as a drop down
        FieldDO field1 = mDocumentService.addField(
                mDocumentRootKey, field1Name, FieldDisplayType.DROPDOWN, displaySize, 1, isRequired, disabled,
                hideOnCreate, flexFieldValues, null, null, null, null, new UserSessionKey[0]);
        FieldDO field2 = mDocumentService.addField(
                mDocumentRootKey, field2Name, FieldDisplayType.DROPDOWN, displaySize, 1, isRequired, disabled,
                hideOnCreate, flexFieldValues, null, null, null, null, new UserSessionKey[0]);
        // The id of field2's high choice, used near the end as a value id that field4 does not
        // own.
        String searchdd2 = field2.getFieldValues()[2].getId().getGuid();
        // create a new flexfield as a multiselect
        FieldDO field3 = mDocumentService.addField(
                mDocumentRootKey, field3Name, FieldDisplayType.MULTISELECT, displaySize, 1, isRequired, disabled,
                hideOnCreate, new String[]{search, "multiSelectValue2", "multiSelectValue3"}, null, null, null, null,
                new UserSessionKey[0]);
        // The id of the random choice in the multiselect, which the multiselect filter searches
        // for.
        String searchmultiselect = field3.getFieldValues()[0].getId().getGuid();
        // create a new flexfield as a drop down
        FieldDO field4 = mDocumentService.addField(
                mDocumentRootKey, field4Name, FieldDisplayType.DROPDOWN, displaySize, 1, isRequired, disabled,
                hideOnCreate, flexFieldValues, null, null, null, null, new UserSessionKey[0]);
        // The ids of field4's high and very high choices, the two values the field4 filter
        // accepts.
        String searchdd4 = field4.getFieldValues()[2].getId().getGuid();
        String searchdd44 = field4.getFieldValues()[3].getId().getGuid();
        // All definitions are read once after the four fields are added and passed to every
        // create.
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
        // flexFields is the map for documents 1 and 2. flexFields1, declared next, is the map for
        // documents 3 and 4.
        flexFields.put(field1Name, flexFieldValues[0]);
        ValueMap flexFields1 = new ValueMap();
        // This goes into flexFields, the map used by documents 1 and 2, which therefore get field1
        // low and field2 medium.
        flexFields.put(field2Name, flexFieldValues[1]);
        // set data for the multi select flexfield
        flexFields1.put(field3Name, new String[]{field3.getFieldValues()[0].getValue(),
                            field3.getFieldValues()[1].getValue(), field3.getFieldValues()[2].getValue()});
        // field4 is given a value twice in flexFields1. The comment on the create below names the
        // second value, very high, as the one documents 3 and 4 carry.
        flexFields1.put(field4Name, flexFieldValues[2]);
        flexFields1.put(field4Name, flexFieldValues[3]);
        String searchdelivery = field1.getFieldValues()[1].getId().getGuid();
        String searchdepartment = field2.getFieldValues()[2].getId().getGuid();
        // create file contents.
        String contents = "these are the contents of the text file.";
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
        // The multiselect filterable is asked for by the name multiselect, and the field4
        // filterable by field4's member name.
        MultiselectFilterable multiselectFilterable = documentFilterables.getMultiselectFilterable("multiselect");
        FieldValueFilterable fieldValueFilterable = documentFilterables.getFieldValueFilterable(field4.getMemberName());
        // Matches documents whose multiselect includes the random first choice. Only documents 3
        // and 4 were given any multiselect values.
        Filter searchFilter =    DocumentMultiselectFilter.newInFilter(multiselectFilterable,
                    new String[]{searchmultiselect});
        // field4 = high || field4 = very high
        Filter search1Filter = FieldValueFilter.newInFilter(fieldValueFilterable,
                                      new String[] {searchdd4, searchdd44});

        // Both filters are added to an AND combiner with no search text, so a document must pass
        // each of them.
        FilterAndCombiner filters = new FilterAndCombiner(null, true, false, false);
        filters.add(search1Filter);
        filters.add(searchFilter);
	
        // create field list
        List<String> selectedColumns = new ArrayList<String>();
        // Selected columns are the fields' member names, so the detailed rows carry all four flex
        // columns.
        selectedColumns.add(field1.getMemberName());
        selectedColumns.add(field2.getMemberName());
        selectedColumns.add(field3.getMemberName());
        selectedColumns.add(field4.getMemberName());

        // A detailed search from root, including subfolders, so the test folder's documents are in
        // scope.
        DocumentList docList =
        mDocumentService.searchDocumentsDetailed(mRootFolderPath, true, filters, selectedColumns,
                new UserSessionKey[0]);
        // Documents 3 and 4 pass both filters. Documents 1 and 2 have no field4 or multiselect
        // value, so the count is 2.
        assertEquals("Number of returned documents should be same", 2, docList.size());

        // field4 filtered by a value of field2 matches nothing
        search1Filter = FieldValueFilter.newInFilter(fieldValueFilterable,
                                      new String[] { searchdd2});

        // A fresh combiner holding only the field4 filter with field2's value id.
        FilterAndCombiner filters11 = new FilterAndCombiner(null, true, false, false);
        filters11.add(search1Filter);

        docList = mDocumentService.searchDocumentsDetailed(mRootFolderPath, true, filters11, selectedColumns,
                new UserSessionKey[0]);
        // No document's field4 holds a value id that belongs to field2, so the result is empty.
        assertEquals("Number of documents should be zero", 0, docList.size());

    }

    /**
     * Creates a default column preference on a folder, reads it back and checks its columns and
     * their order. A second default preference for the same user and folder must take the default
     * flag away from the first. The first is then deleted, and a read of it must fail.
     */
    public void testDocumentFolderPreferencesCRD() throws Exception {

        UserDO user = createTestUser("usr1");
        String username = user.getUsername();

        // create a document folder
        DocumentFolderDO folderData = mDocumentService.createDocumentFolder(mRootFolderPath,
                    "testCreateFolder", "testCreateDocumentFolder", "testing document folder preference.",
                    new UserSessionKey[0]);

        FolderKey fkey = folderData.key();

        // Four visible columns whose order must survive the round trip. After the read they are
        // expected at indexes 0 to 3.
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

        // Sort columns and orders are passed as the lists' toString forms. For sortColumns that is
        // [col_3, col_2], brackets included.
        FolderPreferenceDO createdFolderPreferenceDO = mCoreService.createFolderPreference(
            "DocumentFolder Pref Name", fkey, username, visibleColumns, true, sortColumns.toString(), sortOrders.toString(),
            new UserSessionKey[0]);
        assertNotNull("createdFolderPreferenceDO must not be null", createdFolderPreferenceDO);

        // The preference is read back by the key create returned.
        FolderPreferenceDO readFolderPreferenceDO = mCoreService.getFolderPreferenceData(createdFolderPreferenceDO.getKey());
        assertNotNull("readFolderPreferenceDO must not be null", readFolderPreferenceDO);

        assertEqualFolderPreferenceDO(createdFolderPreferenceDO, readFolderPreferenceDO);

        // The fifth create argument was true, so the preference must be the default.
        assertTrue("should be default preference", readFolderPreferenceDO.getDefaultPreference());

        // Visible columns are stored as one comma-separated string. Splitting it gives back the
        // original column names.
        String[] columns = readFolderPreferenceDO.getVisibleColumns().split(",");

        List<String> folderPreferenceColumnsList = Arrays.asList(columns);

        assertTrue("The column 1 is missed", folderPreferenceColumnsList.contains("col_1"));
        assertTrue("The column 2 is missed", folderPreferenceColumnsList.contains("col_2"));
        assertTrue("The column 3 is missed", folderPreferenceColumnsList.contains("col_3"));
        assertTrue("The column 4 is missed", folderPreferenceColumnsList.contains("col_4"));

        // Position checks: col_1 at 0 through col_4 at 3, the order they were added in.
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

        // Creating the second default preference for the same user and folder cleared the flag on
        // the first one.
        assertFalse("should not be default document Folder preference", readFolderPreferenceDO.getDefaultPreference());

        FolderPreferenceDO read2FolderPreferenceDO = mCoreService.getFolderPreferenceData(created2FolderPreferenceDO.getKey());
        // The newer preference now holds the default flag.
        assertTrue("should be default document Folder preference", read2FolderPreferenceDO.getDefaultPreference());


        // The key is taken from the freshly read first preference, which is the one deleted next.
        FolderPreferenceKey keyToDelete = readFolderPreferenceDO.getKey();
        mCoreService.deleteFolderPreference(keyToDelete);

        // Reading a deleted preference must raise NoSuchObjectException.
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
        // Compares only key, name, folder, user and the visible-column string. Sort settings and
        // the default flag are not part of this check.
        assertEquals("Key Test ", tpDO1.getKey(), tpDO2.getKey());
        assertEquals("Name Test ", tpDO1.getName(), tpDO2.getName());
        assertEquals("Document Folder Test ", tpDO1.getFolderKey(), tpDO2.getFolderKey());
        assertEquals("User Test ", tpDO1.getUserName(), tpDO2.getUserName());
        assertEquals("VisibleColumns Test ", tpDO1.getVisibleColumns(), tpDO2.getVisibleColumns());
    }
	
	 
	/**
	 * Test Document Folder Preferences.
	 */
	public void testDocumentFolderPreferencesUpdate() throws Exception {
		
	//Create another user for document folder preferences test	
		UserDO userNew = createTestUser("usr2");
		// A preference is created for one user on one folder. Then its name, user, folder and sort
		// settings are changed, and it is saved with new visible columns. The stored copy must
		// match the edited local object on the fields assertEqualFolderPreferenceDO compares.
		String usernameNew=userNew.getUsername();
		//Create folder
		DocumentFolderDO newfolderData = mDocumentService.createDocumentFolder(mRootFolderPath, "testCreateFolder1", "testCreateDocumentFolder1", "testing document folder preference1.",  new UserSessionKey[0]);
		FolderKey fkey=newfolderData.key();
		//Create folder preference as the new user
		List visibleColumnsNew = new ArrayList(4);
		visibleColumnsNew.add("new_1");
		visibleColumnsNew.add("new_2");
		List sortColumnsNew = new ArrayList(2);
		sortColumnsNew.add("new_1");
		sortColumnsNew.add("new_2");
		List sortOrdersNew = new ArrayList(2);
		sortOrdersNew.add(DataListSortOrder.ASCENDING);
		sortOrdersNew.add(DataListSortOrder.ASCENDING);
		// Created as non-default, with two visible columns, so the later update changes the column
		// count from 2 to 4.
		FolderPreferenceDO folderPreferenceToEditDO = mCoreService.createFolderPreference(
				"New DocumentFolder Pref Name",
				fkey,
				usernameNew,
				visibleColumnsNew,
				false,
				sortColumnsNew.toString(),
				sortOrdersNew.toString(),new UserSessionKey[0]);
		assertNotNull("folderPreferenceToEditDO must not be null",
				folderPreferenceToEditDO);
		
	//Create another user for folder preferences for update step	
		UserDO userUpdate = createTestUser("usr3");
		String userUpdateName=userUpdate.getUsername();
		
		//Create folder
		DocumentFolderDO newfolderupdateData = mDocumentService.createDocumentFolder(mRootFolderPath, "testCreateFolderupdate", "testupdateCreateDocumentFolder1", "testing document folder preference1-update.", new UserSessionKey[0]);
		// A second folder key, which the preference is moved to during the update.
		FolderKey fkey1=newfolderupdateData.key();
		
		// Visible columns for the updated folder preference
		List visibleColumnsUpdate = new ArrayList(4);
		visibleColumnsUpdate.add("col_1");
		visibleColumnsUpdate.add("col_2");
		visibleColumnsUpdate.add("col_3");
		visibleColumnsUpdate.add("col_4");
		//Update values
		folderPreferenceToEditDO.setName("Updated document folder Pref Name");
		// Both the owner and the folder move to the second user and the second folder.
		folderPreferenceToEditDO.setUserName(userUpdateName);
		// The preference moves to the new folder. The read-back below must report this folder key.
		folderPreferenceToEditDO.setFolderKey(fkey1);
		folderPreferenceToEditDO.setSortColumns("col_3,col_2");
		folderPreferenceToEditDO.setSortOrders(DataListSortOrder.ASCENDING.name() + "," + DataListSortOrder.DESCENDING.name());
		
		// Visible columns are passed as a separate list, not through the data object.
		mCoreService.setFolderPreferenceData(folderPreferenceToEditDO, visibleColumnsUpdate);
		// build the expected comma separated visible columns
		StringBuffer visibleColumnsStringBuffer =new StringBuffer();
        // The local object gets the same joined string the server is expected to store:
        // col_1,col_2,col_3,col_4, with 3 commas for 4 names.
        for (int i =0; i <visibleColumnsUpdate.size(); i++) {
            visibleColumnsStringBuffer.append(visibleColumnsUpdate.get(i));
            // A comma is added after every name except the last, so the string has no trailing
            // separator.
            if(i != (visibleColumnsUpdate.size()-1)){
            visibleColumnsStringBuffer.append(",");
            }
        }
        // The local copy now matches the server form, so the comparison below can include visible
        // columns.
        folderPreferenceToEditDO.setVisibleColumns(visibleColumnsStringBuffer.toString());


		// The read uses the key, which the update did not change.
		FolderPreferenceDO readFolderPreferenceDO = mCoreService.getFolderPreferenceData(folderPreferenceToEditDO.getKey());
		// Assert not null
		assertNotNull("readFolderPreferenceDO must not be null",
				readFolderPreferenceDO);
		// Key, name, new folder, new user and the joined visible columns must all match.
		assertEqualFolderPreferenceDO( folderPreferenceToEditDO, readFolderPreferenceDO);

	} 

	/**
	 * Test List Document Folder Preferences.
	 */
	public void testDocumentListFolderPreferences() throws Exception {
		// number of document folder preferences to create
		int folderPreferencesToCreate = 5;
		//Create user and folder
		UserDO user = createTestUser("usr4");
		// A fresh user on a fresh folder, so the first listing must be empty.
		String username=user.getUsername();	
		DocumentFolderDO newfolderData = mDocumentService.createDocumentFolder(mRootFolderPath, "testCreateFolderlist", "testupdateCreateDocumentFolderlist", "testing document folder preference1-list.", new UserSessionKey[0]);
		FolderKey fkey1=newfolderData.key();
		
		
		// The listing is filtered by folder and username. The third argument false is the same on
		// both list calls.
		List emptyFolderPreferencesList = mCoreService.listColumnPreferences(fkey1,username, false);

		assertNotNull("The empty FolderPreferences list is null ",
				emptyFolderPreferencesList);

		// No preferences exist yet for this user and folder.
		assertEquals("The number of an empty FolderPreferences is != 0", 0,
				emptyFolderPreferencesList.size()); 
	// create folder preferences for specific user and specific folder
		// folder preference list
		List visibleColumns = new ArrayList();
		visibleColumns.add("A");
		visibleColumns.add("B");
		List sortColumns = new ArrayList(2);
		sortColumns.add("B");
		sortColumns.add("A");
		List sortOrders = new ArrayList(2);
		sortOrders.add(DataListSortOrder.DESCENDING);
		sortOrders.add(DataListSortOrder.ASCENDING);

		List createdFolderPreferences = new ArrayList();
		// Five preferences are created. Each gets one more visible column than the last, for
		// example 3 columns for DocPref_0 and 7 for DocPref_4.
		for (int i = 0; i < folderPreferencesToCreate; i++) {
			// the last one is the default preference
			boolean defaultPreference = false;
			// Only the last preference, index 4, is created as the default.
			if (i == folderPreferencesToCreate - 1) {
				defaultPreference = true;
			}
			// for each new folder preference we add a different new Column
			visibleColumns.add("new_col_" + i);
			// The same visibleColumns list is passed each time, growing by one name per pass.
			FolderPreferenceDO newFolderPreferenceDO = mCoreService.createFolderPreference(
							"DocPref_" + i, fkey1, username, visibleColumns,
							defaultPreference, sortColumns.toString(),
							sortOrders.toString(),  new UserSessionKey[0]);
			createdFolderPreferences.add(newFolderPreferenceDO);
		}

		// The same folder and user filter as the empty listing above.
		List folderPreferencesList = mCoreService.listColumnPreferences(fkey1, username, false);

		assertNotNull("The FolderPreferences list is null", folderPreferencesList);

		// All 5 created preferences must be listed, default and non-default alike.
		assertEquals("The FolderPreferences size is wrong",
				createdFolderPreferences.size(), folderPreferencesList.size());

	} 
	
	/**
	 * Runs as admin. Adds 30 multiselect fields and expects the 31st to fail. Then adds 30 user
	 * fields and expects the 31st of those to fail too. Both limits are checked on the root
	 * folder.
	 */
	public void testFlexFieldCountLimit()throws Exception{
		 UserService userService = ServiceUtil.getUserService();
		 mAuthenticationService.setCurrentUser(userService.getAdminUserData());
		 // The folder is only created. All fields below are added to the root folder, not to this
		 // folder.
		 mDocumentService.createDocumentFolder(mRootFolderPath, "testCreateFolder", "testCreateDocumentFolder", "testflexfieldcount",  new UserSessionKey[0]);
		
		 // Each pass appends i to the previous name, giving field1, field12, field123 and so on.
		 // That keeps all 30 names distinct.
		 String fieldname="field";
		 String user="user";
		 //testing multiselect flex field limit
		 for(int i=1;i<=30;i++){
			 // Because names grow by appending, no later name can equal an earlier one, and none
			 // equals field31.
			 fieldname=fieldname+i;
			 mDocumentService.addField(mDocumentRootKey,fieldname,FieldDisplayType.MULTISELECT,30,1, false, false, false, new String[]{ "msvalue", "msvalue2" } , null, null, null, null, new UserSessionKey[0]);
		 }
		 // Any exception counts as the limit being hit. fail throws an Error, not an Exception, so
		 // this catch does not swallow it.
		 try{
			 mDocumentService.addField( mDocumentRootKey, "field31", FieldDisplayType.MULTISELECT, 30, 1,false, false, false,new String[] { "msvalue", "msvalue2" }, null, null, null, null, new UserSessionKey[0] );
			 // Reached only if a 31st multiselect field was accepted.
			 fail("No Flexfield Available Exception:"); 
		 }catch(Exception e){
			//expected
		 }
		 //testing user field limit
		 for(int i=1;i<=30;i++){
			 // User field names grow the same way: user1, user12, user123.
			 user=user+i;
			 mDocumentService.addUserField(mDocumentRootKey,user,30,false, false, false,null, "user_all",null, new UserSessionKey[0]) ;
		 }
		 // The 31st user field must be rejected, just as the 31st multiselect was.
		 try{
			 mDocumentService.addUserField(mDocumentRootKey,"user31",30,false, false, false,null, "user_all",null, new UserSessionKey[0]) ;
			 fail("No Flexfield Available Exception:"); 
		 }catch(Exception e){
			//expected
		 }
		
	 }	 

	 

	 /**
	  * Three dropdown and text fields and three multiselect fields are added to the root. Three
	  * documents with different mixes of values are created directly in root and one more in a
	  * subfolder. The arranged detail listing for root must return exactly the three root
	  * documents, and the listing for the subfolder only the fourth. Each row's flex values must
	  * match the values stored on the document.
	  */
	 public void testListDocumentDetailedArranged() throws Exception {
			// setUpSession comes from the base test case and is called with true before any
			// service call in this test.
			setUpSession(true);
			DocumentFolderDO documentFolderData = mDocumentService.createDocumentFolder(mRootFolderPath, "testCreateFolder", "testCreateDocumentFolder","testt documents.", new UserSessionKey[0]);
			// create a few fields
			FieldDO fld1_1 = mDocumentService.addField(mDocumentRootKey, "First Test Field",
					FieldDisplayType.DROPDOWN, 3, 1, true, false, false,
					new String[] { "foo1", "default1", "bar1", "baz1" },
					new String[] { "default1" }, null, null, null, new UserSessionKey[0]);
			// The second field is optional, not disabled, hidden on create, with bar2 as its
			// default.
			FieldDO fld1_2 = mDocumentService.addField(mDocumentRootKey, "Second Test Field",
					FieldDisplayType.DROPDOWN, 5, 1, false, false, true,
					new String[] { "foo2", "default2", "bar2" },
					new String[] { "bar2" }, null, null, null, new UserSessionKey[0]);
			// A disabled TEXT field with no choices and the default text default1.
			FieldDO fld1_3 = mDocumentService.addField(mDocumentRootKey, "Third Test Field",
					FieldDisplayType.TEXT, 15, 1, false, true, false, null,
					new String[] { "default1" }, null, null, null, new UserSessionKey[0]);
			// Three multiselect fields, each with display size 6 and the value 6 in the following
			// argument.
			String multiSelectName1 = "Multi Select 1";
			mDocumentService.addField(mDocumentRootKey, multiSelectName1,
					FieldDisplayType.MULTISELECT, 6, 6, false, false, false,
					new String[] { "multiSelectValue1",
							"multiSelectValue2", "multiSelectValue3" }, null, null, null, null, new UserSessionKey[0]);
			String multiSelectName2 = "Multi Select 2";
			mDocumentService.addField(mDocumentRootKey, multiSelectName2,
					FieldDisplayType.MULTISELECT, 6, 6, false, false, false,
					new String[] { "foobar1", "foobar2", "foobar3" }, null, null, null,
					null, new UserSessionKey[0]);
			String multiSelectName3 = "Multi Select3";
			mDocumentService.addField(mDocumentRootKey, multiSelectName3,
					FieldDisplayType.MULTISELECT, 6, 6, false, false, false,
					new String[] { "Last value", "One more" }, null, null, null, null, new UserSessionKey[0]);

			// Names of the three multiselect fields, passed to the validator together with the
			// getter map.
			Set multiSelectNames = new HashSet();
			multiSelectNames.add(multiSelectName1);
			multiSelectNames.add(multiSelectName2);
			multiSelectNames.add(multiSelectName3);

			// create a hashmap of methods for checking flex field values
			HashMap fieldMethods = new HashMap();

			// Turns a member name into a JavaBean getter name by upper-casing its first letter and
			// adding get. For example, abc becomes getAbc.
			String methodName1 = "get"
					+ fld1_1.getMemberName().substring(0, 1).toUpperCase()
					+ fld1_1.getMemberName().substring(1);
			String methodName2 = "get"
					+ fld1_2.getMemberName().substring(0, 1).toUpperCase()
					+ fld1_2.getMemberName().substring(1);
			String methodName3 = "get"
					+ fld1_3.getMemberName().substring(0, 1).toUpperCase()
					+ fld1_3.getMemberName().substring(1);
			// Add to the hashmap
			fieldMethods.put(fld1_1.getName(), DocumentDetailRow.class.getMethod(
					methodName1, (Class[]) null));
			// getMethod throws NoSuchMethodException if DocumentDetailRow has no such getter. So
			// building this map already requires a getter for each of the three fields.
			fieldMethods.put(fld1_2.getName(), DocumentDetailRow.class.getMethod(
					methodName2, (Class[]) null));
			fieldMethods.put(fld1_3.getName(), DocumentDetailRow.class.getMethod(
					methodName3, (Class[]) null));
			// set the values on the document we want on it
			ValueMap values1 = new ValueMap();
			values1.put("First Test Field", "foo1");
			values1.put("Second Test Field", "foo2");
			values1.put("Third Test Field", "I am a text field");
			values1.put(multiSelectName1, new String[] { "multiSelectValue1",
					"multiSelectValue3" });
			values1.put(multiSelectName2, new String[] { "foobar1" });
			// An empty array is stored for the third multiselect, giving an empty selection, which
			// is not the same as leaving the field out.
			values1.put(multiSelectName3, new String[0]);

			// The definitions read here include all six fields. They are used for all four
			// creates.
			FieldDO[] fields = mFieldService.getAllFields(mDocumentRootKey, new UserSessionKey[0]);

			// Create the document
			String title = "Test Document";
			String description = "Test Document Description";
			String versionComment = "Initial version comment for test document.";
			Locale locale = Locale.US;
			String mimeType = "application/msword";
			String filename = "test.doc";
			String status = "Draft";

			// create the text file to serve as content
			String contents = "these are the contents of the text file.";
			GuidKey contentId = mRawFileStorage
					.storeTextFile(contents);

			// The three comparison documents are created directly in mRootFolderPath, not in the
			// subfolder.
			DocumentDO documentData1 = mDocumentService.createDocument(mRootFolderPath, title,
					description, versionComment, locale, mimeType, filename,
					contentId, mRawFileStorage.getFileSize(contentId),
					null, status, true, false, true, values1, fields,null,new UserSessionKey[0]);
			// set the values for our second document
			ValueMap values2 = new ValueMap();
			// Document 2 leaves out Second Test Field and Multi Select 2. Document 3 leaves out
			// all three multiselects.
			values2.put("First Test Field", "bar1");
			values2.put("Third Test Field", "I am blank.");
			values2.put(multiSelectName1, new String[] { "multiSelectValue1" });
			values2.put(multiSelectName3, new String[] { "Last value" });

			// create a second document
			contents = "these are the contents of the text file.";
			contentId = mRawFileStorage
					.storeTextFile(contents);
			DocumentDO documentData2 = mDocumentService.createDocument(mRootFolderPath, title,
					description, versionComment, locale, mimeType, filename,
					contentId, mRawFileStorage.getFileSize(contentId),
					null, status, true, false, true, values2, fields, null,new UserSessionKey[0]);

			// set the values for our third document
			ValueMap values3 = new ValueMap();
			// Document 3 sets only the three single-value fields.
			values3.put("First Test Field", "baz1");
			values3.put("Second Test Field", "bar2");
			values3.put("Third Test Field", "I am not blank.");

			// create a third document
			contents = "these are the contents of the text file.";
			contentId = mRawFileStorage
					.storeTextFile(contents);
			DocumentDO documentData3 = mDocumentService.createDocument(mRootFolderPath, title,
					description, versionComment, locale, mimeType, filename,
					contentId, mRawFileStorage.getFileSize(contentId),
					null, status, true, false, true, values3, fields, null,new UserSessionKey[0]);

			// call the DocumentDetailsList
			DocumentDetailArrangedList detailArrangedList = mDocumentService
					.listDocumentDetailsArranged(mRootFolderPath, null, null, false,  new UserSessionKey[0]);

			// assert that we have 3 rows
			assertEquals("DocumentDetailArrangedList should have 3 rows", 3,
					detailArrangedList.size());

			// go through every row
			for (Iterator iterator = detailArrangedList.iterator(); iterator
					.hasNext();) {
				// Rows are matched to documents by id, and any id that is not one of the three
				// fails the test.
				DocumentDetailArrangedRow detailArrangedRow = (DocumentDetailArrangedRow) iterator.next();
				// assert that the row is a row in our document list
				if (detailArrangedRow.getId().equals(
						documentData1.getId())) {
					// validate the row
					validateDocumentDetailArrangedRow(documentData1, detailArrangedRow,
							fieldMethods, multiSelectNames);
				} else if (detailArrangedRow.getId().equals(
						documentData2.getId())) {
					validateDocumentDetailArrangedRow(documentData2, detailArrangedRow,
							fieldMethods, multiSelectNames);
				} else if (detailArrangedRow.getId()
						.equals(documentData3.getId())) {
					validateDocumentDetailArrangedRow(documentData3, detailArrangedRow,
							fieldMethods, multiSelectNames);
				} else {
					fail(
							"Found an unknown document in the DocumentDetailArrangedList"
									+ detailArrangedRow.getId().getGuid());
				}
			}

			
			// create a fourth document in subfolder
			ValueMap values4 = new ValueMap();
			// Document 4 repeats document 3's single values and adds two multiselect selections.
			values4.put("First Test Field", "baz1");
			values4.put("Second Test Field", "bar2");
			values4.put("Third Test Field", "I am not blank.");
			values4.put(multiSelectName1, new String[] { "multiSelectValue1" });
			values4.put(multiSelectName3, new String[] { "Last value" });

			contents = "these are the contents of the text file created in subfolder.";
			contentId = mRawFileStorage
					.storeTextFile(contents);
			// Document 4 goes into the subfolder, so the root listing checked earlier, made before
			// it existed, could not include it.
			DocumentDO documentData4 = mDocumentService.createDocument(documentFolderData.getPath(), title,
					description, versionComment, locale, mimeType, filename,
					contentId, mRawFileStorage.getFileSize(contentId),
					null, status, true, false, true, values4, fields, null,new UserSessionKey[0]);
			
			// call the DocumentDetailsList for subfolder
			DocumentDetailArrangedList detailArrangedList1 = mDocumentService
					.listDocumentDetailsArranged(documentFolderData.getPath(), null, null, false,  new UserSessionKey[0]);

			// assert that we have 1 row
			assertEquals("DocumentDetailArrangedList should have 1 rows", 1,
					detailArrangedList1.size());


			// Only document 4 may appear in the subfolder listing.
			for (Iterator iterator = detailArrangedList1.iterator(); iterator
					.hasNext();) {
				DocumentDetailArrangedRow detailArrangedRow = (DocumentDetailArrangedRow) iterator.next();
				// assert that the row is a row in our document list
				if (detailArrangedRow.getId().equals(
						documentData4.getId())) {
					// validate the row
					validateDocumentDetailArrangedRow(documentData4, detailArrangedRow,
							fieldMethods, multiSelectNames);
				} else {
					fail(
							"Found an unknown document in the DocumentDetailArrangedList"
									+ detailArrangedRow.getId().getGuid());
				}
			}
		}

		/**
		 * Checks title and description, then goes through every flex field stored on the document.
		 * Each value, read as a String array, is compared with the row's value for the same field
		 * name. A null value on the document requires a null on the row as well.
		 */
		private void validateDocumentDetailArrangedRow(DocumentDO document,
				DocumentDetailArrangedRow detailRow, HashMap fieldMethods,
				Set multiSelectFieldNames) throws Exception {
			// The title is kept so each failure message names the document being checked.
			String title = document.getTitle();
			assertEquals(title + " Title", document.getTitle(),
					detailRow.getTitle());
			assertEquals(title + " Description", document.getDescription(),
					detailRow.getDescription());

			// get the flex fields from the document
			ValueMap fieldValues = document.getFlexFields();
			// walk through all of the field values and compare to the detailRow
			for (Iterator fieldIter = fieldValues.keySet().iterator(); fieldIter
					.hasNext();) {
				// Field names come from the document's flex map, so fields the document never set
				// are not checked.
				String fieldName = (String) fieldIter.next();
				// all field values are read as string[]
				String[] expectedValues = (String[]) fieldValues.get(fieldName);
				// The row's flex map is read with the same field name. Both sides are cast to
				// String[].
				String[] values = (String[]) detailRow.getFlexFields().get(fieldName);
				// A missing value on the document must also be missing on the row. compareArrays
				// is still called afterwards with both arrays.
				if (expectedValues == null) {
					assertNull(title + ": expected null values for "
							+ fieldName, values);
				}
				// Values must match as arrays. For document 1's first multiselect that is
				// multiSelectValue1 and multiSelectValue3.
				assertTrue(title + ": wrong values for " + fieldName, compareArrays(expectedValues, values));
			}
		}
		 /**
		  * As mUser, three project tags are created. A document is created with tags 1 and 2, and
		  * the stored tag ids must equal that set. Tag 2 is then swapped for tag 3 and saved, and
		  * the new set must be stored.
		  */
		 public void testDocumentCreationWithTags() throws Exception{
			 mAuthenticationService.setCurrentUser(mUser);
			 //create document folder
			 DocumentFolderDO documentFolderData = mDocumentService.createDocumentFolder(mRootFolderPath, "testCreateFolder", "testCreateDocumentFolder","Design documents.", new UserSessionKey[0]);
			 // The tag service is fetched here and kept in the field. This is the only test that
			 // uses it.
			 mTagService = ServiceUtil.getTagService();                                                           
             // Tags belong to the setUp project. They are created with the base class's session
             // key GUID.
             Tag tag1 = mTagService.create("tag", "tag1", mProjectData.key().getGuid(), 
                                        new String[] {mUserSessionKey.getGuid()}); 
             Tag tag2 = mTagService.create("tag2", "tag2", mProjectData.key().getGuid(), 
                                        new String[] {mUserSessionKey.getGuid()});
             
             Tag tag3 = mTagService.create("tag3", "tag3", mProjectData.key().getGuid(), 
                     new String[] {mUserSessionKey.getGuid()});
        	// create a set of tagIds
             Set<String> tagSet1 = new HashSet<String>(); 
             // Tags are referred to by their ids. The set holds tag1 and tag2.
             tagSet1.add(tag1.getId());
             tagSet1.add(tag2.getId());
             // Create the document
             String title = "Test Document with tag";
             String description = "Test Document Description";
             String versionComment = "Initial version comment for test document.";
             Locale locale = Locale.US;
             String mimeType = "application/msword";
             String filename = "test.doc";
             String status = "Draft";
 			// create the text file to serve as content
 			String contents = "these are the contents of the text file.";
 			GuidKey contentId = mRawFileStorage.storeTextFile(contents);
 			// This create passes the base session key, not an empty array, along with the tag set.
 			DocumentDO documentData = mDocumentService.createDocument(documentFolderData.getPath(), title,
 					description, versionComment, locale, mimeType, filename,
 					contentId, mRawFileStorage.getFileSize(contentId), null, status, true, false,true, 
 					tagSet1,  new UserSessionKey[] { mUserSessionKey });
 			
 			// The tag check below is made on this refetched copy.
 			DocumentDO createdDocumentData = mDocumentService.getDocumentData(
					documentData.getPath(),new UserSessionKey[0]);
			assertEquals("Check document folder path", documentFolderData.getPath(),
					createdDocumentData.getPath().getFolderPath());
			assertEquals("Check document title", title, createdDocumentData
					.getTitle());
			assertEquals("Check document description", description,
					createdDocumentData.getDescription());
			assertEquals("Check mime type", mimeType, createdDocumentData
					.getMimeType());
			// check the version number
			assertEquals("Check document version number", 1,
					createdDocumentData.getDocumentVersion());

			assertEquals("Check filename", filename, createdDocumentData
					.getFileName());
			//testing tags
			assertEquals("Tags associated to document ", tagSet1, createdDocumentData.getTagIds());
			// The same set object now swaps tag2 for tag3. The comparison above was done before
			// this change.
			tagSet1.remove(tag2.getId());
			tagSet1.add(tag3.getId());
			// The document's tag set is replaced with the changed set before the save.
			createdDocumentData.setTagIds(tagSet1);
			// The save also uses the base session key, matching the create.
			mDocumentService.setDocumentData(createdDocumentData,  new UserSessionKey[] { mUserSessionKey });
			DocumentDO editedDocumentData = mDocumentService.getDocumentData(documentData.getPath(),
	                new UserSessionKey[] { mUserSessionKey });
			// After the edit the stored ids must be tag1 and tag3.
			assertEquals("Tags associated to document  after edit", tagSet1, editedDocumentData.getTagIds());

			 
		 }

}
