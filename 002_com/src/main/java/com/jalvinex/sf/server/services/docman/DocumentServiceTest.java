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

/**
 * Server-side tests for the document service. Each test gets a fresh quick project from setUp, so
 * folder and document counts start from an empty document root.
 */
public class DocumentServiceTest extends SfServerCactusTestCase {
    private static Logger smLogger = Logger.getLogger(DocumentServiceTest.class);

    private CoreService mCoreService;
    private DocumentService mDocumentService;
    private RBACService mRbacService;
    private RawFileStorage mRawFileStorage;
    private ProjectPath mProjectPath;
    private ProjectKey mProjectId;
    private ProjectDO mProjectData;
    private ConfigurationDO mConfigurationDO;
    private ConfigurationDO mOriginalConfigurationDO;
    private TestSupportService mTestSupport;
    private AuthenticationService mAuthenticationService;
    private TrackerService mTrackerService = null;
    private TagService mTagService = null;
    private FieldService mFieldService;
    private DocumentFolderKey mDocumentRootKey;
    private UserDO mUser;
    private FolderPath mAppFolderPath;
    private FolderPath mRootFolderPath;

    public DocumentServiceTest(String name) {
        super(name);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();

        mCoreService = ServiceUtil.getCoreService();
        mDocumentService = ServiceUtil.getDocumentService();
        mTrackerService = ServiceUtil.getTrackerService();
        mAuthenticationService = ServiceUtil.getAuthenticationService();
        mRbacService = ServiceUtil.getRBACService();
        mFieldService = ServiceUtil.getFieldService();

        // create a quick test project
        mProjectData = createQuickTestProject("docm", false);
        mProjectPath = mProjectData.getPath();
        mProjectId = mProjectData.key();
        mAppFolderPath = DocManApplication.getApplicationFolder(mProjectPath);
        mRootFolderPath = new FolderPath(mAppFolderPath, "root");
        // The root folder key is what flex fields are attached to in
        // testCreateDocumentwithFlexfields, and fields read from it are passed to createDocument.
        mDocumentRootKey = (DocumentFolderKey) mDocumentService.getDocumentFolderKey(mProjectPath.getPathString(),
                "docman.root");
        mUser = createTestUser("docu");

        // get raw file storage
        FileStorageService fileStorageService = ServiceUtil.getFileStorageService();
        mRawFileStorage = fileStorageService.getRawFileStorage();
        
        mOriginalConfigurationDO = SfConfiguration.getConfiguration();
        mConfigurationDO = SfConfiguration.getConfiguration();

        // Do not require documents to be associated with an artifact or
        // category field on create.
        mConfigurationDO
                .setRequireAssociationOnDocumentCreate(false);

        mTestSupport = ServiceUtil.getTestSupportService();
        // The configuration is pushed through the test support service with the test session key.
        // Only a local change to mConfigurationDO would leave the server still requiring an
        // association on create.
        mTestSupport.setConfiguration(mConfigurationDO, new UserSessionKey[] {HttpTestUtil.getSessionKey()});
    }

    public void testSetDocumentFolderData() throws Exception {
        String name = getRandomSfName("doc");
        String title = "testTitle";
        String description = "testDescription";
        String newTitle = getRandomSfName("docnew");
        String newDescription = "new test description";

        DocumentFolderDO folderData = mDocumentService.createDocumentFolder(mRootFolderPath, name,
                title, description);

        // set the new data
        folderData.setDescription(newDescription);
        folderData.setTitle(newTitle);
        // Title and description are both changed in one save, and both are checked after a fresh
        // read rather than on the local object.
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
    private ItemPath createDocumentFolderAndDocument(FolderPath parentPath, String documentName) throws Exception {
        // create a document folder
        DocumentFolderDO folder = mDocumentService.createDocumentFolder(parentPath, "testFolder"
                + getRandomSfName("doc"), "testTitle", "testDescription");

        // create a document
        String contents = "Contents for " + documentName;
        // The content is stored as a raw file first; createDocument takes its key and size rather
        // than the text itself.
        GuidKey contentId = mRawFileStorage.storeTextFile(contents);
        // An empty tag set creates the document with no tags.
        Set<String> tagIds = new HashSet<String>();
        DocumentDO documentData = mDocumentService.createDocument(folder.getPath(),
                "Title for " + documentName, "Description for " + documentName,
                "Initial version comment", Locale.US, DocumentMimeType.TEXT.getMimeType(),
                documentName + ".foo", contentId, mRawFileStorage.getFileSize(contentId), null, "Draft", false,
                tagIds);
        // Only the path is returned; callers refetch document data when they need the file key or
        // version.
        return documentData.getPath();
    }

    public void testDeleteDocument() throws Exception {
        // disable security checks
        UserDO testUser = createTestSuperUser("user");
        mAuthenticationService.setCurrentUser(testUser);

        ItemPath thisDocument = createDocumentFolderAndDocument(mRootFolderPath, getRandomSfName("doct"));

        FileStorageService fileStorageService = ServiceUtil.getFileStorageService();
        
        // the current document version must not be deletable
        DocumentDO docData = mDocumentService.getDocumentData(thisDocument);
        GuidKey rawFileKey1 = docData.getFileKey();
        StoredFileKey storedFileKey1 = fileStorageService.getStoredFileKey(rawFileKey1);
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
        // Saving the document with a new file key adds version 2, which then becomes the current
        // version. Both stored-file keys are captured so the cleanup of every version's file can
        // be checked after the delete.
        docData.setFileKey(rawFileKey2);
        docData.setCurrentVersion(0);
        mDocumentService.setDocumentData(docData);
        // The stored-file key is looked up after the save, once the new raw file has been attached
        // to the document.
        StoredFileKey storedFileKey2 = fileStorageService.getStoredFileKey(rawFileKey2);
        docData = mDocumentService.getDocumentData(thisDocument);

        //verify if updated
        versions = new ArrayList<Integer>(2);
        versions.add(Integer.valueOf(1));
        versions.add(Integer.valueOf(2));
        // Version 2 is now current, so any set that contains it must be rejected as a whole, even
        // though version 1 in the same set is deletable.
        try {
            mDocumentService.deleteDocumentVersions(thisDocument, versions);
            fail("Current document version should not be deleted");
        } catch (CannotDeleteDocumentVersionException e) {
            // Expected
        }
        versions = new ArrayList<Integer>(2);
        versions.add(Integer.valueOf(1));
        versions.add(Integer.valueOf(3));
        // This set leaves out the current version 2, so the call must succeed.
        mDocumentService.deleteDocumentVersions(thisDocument, versions);
        // Deleting a version only flags it. The list still returns both versions, with exactly one
        // marked deleted and one live.
        DocumentList docVersions = mDocumentService.listDocumentVersions(thisDocument, null);
        assertEquals("Document versions should be 2", 2, docVersions.size());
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
        // The storage checks run only after the event queue drains, so any file cleanup done by
        // queued events has taken effect before asserting that it happened.
        waitForEmptyEventQueue();
        // Both raw file and stored file entry must be cleaned
        try {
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

        ItemPath thisDocument = createDocumentFolderAndDocument(mRootFolderPath, "deleteDocumentWithReview");

        FileStorageService fileStorageService = ServiceUtil.getFileStorageService();
        
        // create a review for a document
        DocumentDO docData = mDocumentService.getDocumentData(thisDocument);
        docData = mDocumentService.getDocumentData(thisDocument);
        GuidKey rawFileKey1 = docData.getFileKey();
        StoredFileKey storedFileKey1 = fileStorageService.getStoredFileKey(rawFileKey1);

        String title = "title";
        String description = "description";
        Date dueDate = getCurrentDate();
        // The current super user is the only required reviewer, so no other account is needed to
        // create or close the review.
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
        // As in testDeleteDocument, queued events are drained before file cleanup is checked.
        waitForEmptyEventQueue();

        // Both raw file and stored file entry must be cleaned
        try {
            fileStorageService.getStoredFileData(storedFileKey1);
            fail("Document version 1 stored file entry still exists");
        } catch (NoSuchObjectException e) {
            // Expected
        }
        try {
            mRawFileStorage.fetchStoredFile(rawFileKey1);
            fail("Document version 1 stored file still exists on file system");
        } catch (FileNotFoundException e) {
            // Expected
        }
    }

    public void testCreateDocumentFolder() throws Exception {

        mAuthenticationService.setCurrentUser(mUser);

        // create a document folder
        DocumentFolderDO documentFolderData = mDocumentService.createDocumentFolder(mRootFolderPath,
                "design", "Design", "Design documents.");

        // check if data has been created
        assertEquals("Verify folder creation.", documentFolderData, mDocumentService
                .getDocumentFolderData(documentFolderData.getPath()));

    }

    public void testListDocumentFolders() throws Exception {
        mAuthenticationService.setCurrentUser(mUser);
        // The user is made a project member with view access on all document folders, so the
        // listing below is not narrowed by permissions.
        addProjectMember(mProjectId, mAuthenticationService.getCurrentUserData(false).getUsername());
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

        // With the recursive flag set, the nested sub_specs folder is included, giving 4 rows: 3
        // direct children plus 1 nested.
        FolderList folderList = mDocumentService.listDocumentFolders(mRootFolderPath, null, true);

        assertEquals("Check folder count.", 4, folderList.size());

        for (Iterator i = folderList.iterator(); i.hasNext();) {
            FolderRow row = (FolderRow) i.next();

            // Rows are matched by title, so the four titles must stay distinct. Any other row
            // means something beyond the created folders was listed.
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

        // Without recursion, only the 3 direct children of root are returned.
        folderList = mDocumentService.listDocumentFolders(mRootFolderPath, null, false);
        assertEquals("Check folder count.", 3, folderList.size());
    }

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
        String mimeType = "application/msword";
        String filename = "test.doc";
        String status = "Draft";
        String contents = "these are the contents of the text file.";
        GuidKey contentId = mRawFileStorage.storeTextFile(contents);
        Set<String> tagIds = new HashSet<String>();
        // The asserts below expect the creator to hold the lock, downloads to be unrestricted and
        // force unlock to be allowed on the new document.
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
        // A newly created document starts at version 1.
        assertEquals("Check document version number", 1, createdDocumentData.getDocumentVersion());
        assertEquals("Check filename", filename, createdDocumentData.getFileName());
        assertEquals("Check locked by", mUser.getUsername(), createdDocumentData.getLockedBy());
        assertEquals("Check download restricted", false, createdDocumentData
                .getDownloadRestricted());
        assertEquals("Check if lock can be overriden", true, createdDocumentData
                .getAllowForceUnlock());
    }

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
        ValueMap flexFields = new ValueMap();
        // The first allowed dropdown value is used, so it is a valid choice for the field.
        flexFields.put(field1Name, flexFieldValues[0]);
        String contents = "these are the contents of the text file.";
        GuidKey contentId = mRawFileStorage.storeTextFile(contents);
        DocumentDO documentData = mDocumentService.createDocument(documentFolderData.getPath(),
                title, description, versionComment, locale, mimeType, filename, contentId,
                mRawFileStorage.getFileSize(contentId), null, status, true, false, true, flexFields, fields, null);

        // check if data has been created
        DocumentDO createdDocumentData = mDocumentService.getDocumentData(documentData.getPath());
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

        assertEquals("Check value of created flexfield", flexFieldValues[0],
            createdDocumentData.getFlexFields().getValueString(field1Name));

        // The whole value map is compared as well as the single value, so any extra or changed
        // entry is caught.
        assertEquals("Check document should have flexfield content", field,
                createdDocumentData.getFlexFields());
    }

}
