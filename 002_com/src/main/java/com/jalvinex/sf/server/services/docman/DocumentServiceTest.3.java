package com.jalvinex.sf.server.services.docman;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.document.service.DocumentService;
import com.galroto.ctf.field.service.FieldService;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldDisplayType;
import com.jalvinex.sf.server.services.filestorage.DocumentMimeType;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.DocManApplication;
import com.jalvinex.sf.server.types.DocumentFolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.ValueMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Container-side tests for DocumentService: creating and reading back documents, updating them
 * with and without a new version, carrying text, multiselect and dropdown flex field values
 * through an update, and deleting a folder. Each test sets a current user first and passes an
 * empty UserSessionKey array to every service call.
 */
public class DocumentServiceTest extends SfServerCactusTestCase {
    private CoreService mCoreService;
    private DocumentService mDocumentService;
    private RawFileStorage mRawFileStorage;
    private AuthenticationService mAuthenticationService;
    private FieldService mFieldService;
    private DocumentFolderKey mDocumentRootKey;
    private UserDO mUser;
    private FolderPath mRootFolderPath;

    public void testUpdateDocument() throws Exception {
        // Set before any service call so the folder and document below are created and changed as
        // mUser.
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
        // The content is stored first because createDocument takes both its key and its stored
        // size. The create call cannot be made before this step.
        GuidKey contentId = mRawFileStorage.storeTextFile(contents);

        // An empty tag set, so the document is created with no tags.
        Set<String> tagIds = new HashSet<String>();

        DocumentDO documentData = mDocumentService.createDocument(documentFolderData.getPath(), title, description,
            versionComment, locale, mimeType, filename, contentId, mRawFileStorage.getFileSize(contentId), null,
            status, false, tagIds, new UserSessionKey[0]);
        ItemPath itemPath = documentData.getPath();
        // Read back through the service so the checks below test what was persisted, not the
        // object createDocument returned.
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
        // Version numbering starts at 1, not 0.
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
        // Makes sure the second version points at separately stored content. Otherwise the version
        // and filename checks could pass while the old file is simply reused.
        assertFalse("old and new content IDs should differ", contentId.getGuid().equals(newContentId.getGuid()));

        // populate existing document data from previous version
        documentData.setTitle(newTitle);
        documentData.setDescription(newDescription);
        documentData.setVersionComment(newVersionComment);
        documentData.setFileName(newFileName);
        documentData.setFileKey(newContentId);
        documentData.setStatus(newStatus);
        // Every update in these tests that expects the version number to rise pairs this call with
        // a new file key. The update in testCreateDocumentVersionWithDefaultStatus that does
        // neither keeps version 1.
        documentData.setCurrentVersion(0);

        // The document is addressed by the itemPath captured after create, so it is read back
        // under the same path after the update.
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
        // The mime type is never set on the update, so it must carry over unchanged from version
        // 1.
        assertEquals("Check mime type",
                mimeType,
                updatedDocumentData.getMimeType());
        // One versioned update moves the number from 1 to 2.
        assertEquals("Confirm document version number is incremented from original",
                2,
                updatedDocumentData.getDocumentVersion());
        assertEquals("Check filename",
                newFileName,
                updatedDocumentData.getFileName());
    }

    /**
     * Same flow as testUpdateDocument, plus a TEXT flex field whose value changes from
     * flexFieldValues[0] to flexFieldValues[1] with the new version.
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

        // The field is added on the document root key before getAllFields below. Reversing the
        // order would leave the new field out of the definitions passed to createDocument. The
        // same array serves as the field's value list and as the source of the values assigned in
        // this test.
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
        flexFields.put(field1Name, flexFieldValues[0]);

        // This overload takes the flex field values together with the field definitions they
        // belong to, rather than a tag set.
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

        // Overwrites the same key in the ValueMap used at create, and this map is later handed to
        // setFlexFields. Only testField1 changes, from testValue1 to testValue2.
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
        // Passes the map changed above, so the update carries testValue2 for testField1.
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
     * Covers two updates in a row. The first changes only metadata and must keep version 1. The
     * second adds new content without setting a status and must come back as version 2 with status
     * "Draft".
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
        documentData.setStatus(newStatus);
        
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
        // Stays at 1 because the update above replaced no content.
        assertEquals("Confirm document version number is incremented from original",
                1,
                updatedDocumentData.getDocumentVersion());
        // Status changes on an in-place update are kept.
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
        updatedDocumentData.setFileKey(newContentId2);
        // Together with the new file key above, this makes the update produce version 2.
        updatedDocumentData.setCurrentVersion(0);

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
        // Although the object sent still carried "Final", the new version comes back as "Draft".
        // The test asserts that a new version does not inherit the prior status when none is set.
        assertEquals("Check status",
                "Draft",
                updatedDocumentData2.getStatus());
    }

    /**
     * Same flow as testEditDocumentwithFlexfields, but the field is a MULTISELECT. A single value
     * from its list is set at create and replaced by another on update.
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

        // The field's display type is the only difference from the TEXT variant.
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

        flexFields.put(field1Name, flexFieldValues[1]);


        // now create a new version and see if the existing document is updated as it should be
        String newTitle = "updated document title";
        String newDescription = "updated document description";
        String newVersionComment = "Version comment for second version";
        // A filename different from the other tests. The content key is what makes this a new
        // version, not the name.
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
     * Same flow again with a DROPDOWN field, so all three display types go through the identical
     * create-then-version path.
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

        // A single value from the list is valid for a dropdown, so testValue1 and then testValue2
        // are both allowed choices.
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
     * Uses its own super user and a fresh project, so the folder counts below depend only on
     * folders made in this test and not on mRootFolderPath or earlier tests.
     */
    public void testDeleteDocumentFolder() throws Exception {
        // create user
        UserDO testUser = createTestSuperUser("user");
        mAuthenticationService.setCurrentUser(testUser);
        // create project
        ProjectDO projectData = createTestProject("proj");
        FolderPath appFolderPath = DocManApplication.getApplicationFolder(projectData.getPath());
        // The new folder is created directly under this path, and the listing check below queries
        // the same path.
        FolderPath rootFolderPath = new FolderPath(appFolderPath, "root");
        DocumentFolderDO documentFolderData =
            mDocumentService.createDocumentFolder(rootFolderPath,
                getRandomSfName("docf"),
                "test-title",
                "test-description",
                new UserSessionKey[0]);
        mDocumentService.deleteDocumentFolder(documentFolderData.getPath(), new UserSessionKey[0]);
        // After the delete, the project-wide basic listing is expected to hold exactly one folder.
        DocumentFolderList list = mDocumentService.listDocumentFoldersBasic(projectData.getPath(), null,
                new UserSessionKey[0]);
        assertEquals(1, list.size());
        // first check - the deleted folder is no longer listed under the root folder
        list = mDocumentService.listDocumentFolders(rootFolderPath, null, true, new UserSessionKey[0]);
        assertEquals(0, list.size());


        // second check - shouldn't be able to retrieve the data
        try {
            mDocumentService.getDocumentFolderData(documentFolderData.getPath(), new UserSessionKey[0]);
            // fail() throws an Error, not an Exception, so the catch block below does not swallow
            // it. The test still fails if the data comes back.
            fail("Document folder data should not be available for deleted folders");
        }
        catch (Exception e) {
        }

        // third check - doesFolderExist should return false as well for deleted folders
        assertFalse("document folder shouldn't exist",
                mCoreService.doesFolderExist(documentFolderData.getPath()));
    }

}
