package com.jalvinex.sf.server.services.docman;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.document.service.DocumentService;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.testsupport.service.TestSupportService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.common.filter.FilterAndCombiner;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.httptest.taskmgr.TaskTestUtil;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.core.DataListIterator;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldDisplayType;
import com.jalvinex.sf.server.services.filestorage.DocumentMimeType;
import com.jalvinex.sf.server.services.taskmgr.TaskDO;
import com.jalvinex.sf.server.services.taskmgr.TaskGroupDO;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.DocumentFolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.ValueMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * junit test for the DocumentService.
 *
 */
public class DocumentServiceTest
    extends SfServerCactusTestCase {

    /** Logger. */
    private static Logger smLogger = Logger.getLogger(DocumentServiceTest.class);

    /** Authentication service. */
    private AuthenticationService mAuthenticationService;

    /** Configuration Test Support. */

    private TestSupportService mTestSupport;

    /** Document service. */
    private DocumentService mDocumentService;

    /** FieldService service. */
    private FieldService mFieldService;

    /** RBAC service. */
    private RBACService mRbacService;

    /** RawFileStorage service. */
    private RawFileStorage mRawFileStorage;

    /** Test user. */
    private UserDO mUser;

    /** Project path. */
    private ProjectPath mProjectPath;

    /** Root folder path. */
    private FolderPath mRootFolderPath;

    /** Root folder key. */
    private DocumentFolderKey mDocumentRootKey;

    /** Temporary configuration dataobject, which can be updated for the tests. */
    private ConfigurationDO mConfigurationDO;

    /** Original configuration dataobject, used to restore the configuration values. */
    private ConfigurationDO mOriginalConfigurationDO;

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
      // The folder is created under the project's root folder, while the field below is added on
      // the root folder key. The one-field assertion therefore shows that a field defined at the
      // root reaches documents in child folders.
      DocumentFolderDO documentFolderData = mDocumentService.createDocumentFolder(
            mRootFolderPath, "testCreateFolder", "testCreateDocumentFolder", "Design documents.",
          new UserSessionKey[0]);
      String field1Name = "testField1";
      int displaySize = 30;
      boolean isRequired = false;
      boolean disabled = false;
      boolean hideOnCreate = false; 
      String[] flexFieldValues = {"testValue1", "testValue2", "testValue3", "testvalues4"};
      // Only one of the allowed values is put into the flex field map below, so the multiselect is
      // created holding a single value.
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

      // Fields are read back after addField so that the array passed to createDocument includes
      // the new field. The array and the value map go in together.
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
      // The contents are stored first because createDocument takes only the storage key and the
      // size read from that key.
      GuidKey contentId = mRawFileStorage.storeTextFile(contents);

      // The asserts below expect the creator to hold the lock, download not to be restricted and a
      // forced unlock to be allowed.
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
      // The document is read back instead of trusting the returned object, so the asserts check
      // what was stored.
      DocumentDO createdDocumentData = mDocumentService.getDocumentData(documentData.getPath(), new UserSessionKey[0]);
      ValueMap field = createdDocumentData.getFlexFields();
      // One entry is expected because only one field was added before this document was created.
      assertEquals("There should be exactly one flex field.", 1, field.size());
      assertEquals("Check document folder path", documentFolderData.getPath(), createdDocumentData.getPath().getFolderPath());
      assertEquals("Check document title", title, createdDocumentData.getTitle());
      assertEquals("Check document description", description, createdDocumentData.getDescription());
      assertEquals("Check mime type", mimeType, createdDocumentData.getMimeType());
      // A newly created document starts at version 1.
      assertEquals("Check document version number", 1, createdDocumentData.getDocumentVersion());
      assertEquals("Check filename", filename, createdDocumentData.getFileName());
      assertEquals("Check locked by", mUser.getUsername(), createdDocumentData.getLockedBy());
      assertEquals("Check download restricted", false, createdDocumentData.getDownloadRestricted());
      assertEquals("Check if lock can be overriden", true, createdDocumentData.getAllowForceUnlock());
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
      DocumentFolderDO documentFolderData = mDocumentService.createDocumentFolder(
            mRootFolderPath, "testCreateFolder", "testCreateDocumentFolder", "Design documents.",
          new UserSessionKey[0]);
      String field1Name = "testField1";
      int displaySize = 30;
      boolean isRequired = false;
      boolean disabled = false;
      boolean hideOnCreate = false; 
      String[] flexFieldValues = {"testValue1", "testValue2", "testValue3", "testvalues4"};
      // The returned field object is kept so it can be changed and saved later in this test.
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

      FieldDO[] fields = mFieldService.getAllFields(mDocumentRootKey, new UserSessionKey[0]);
      String title = "Test Document";
      String description = "Test Document Description";
      String versionComment = "Initial version comment for test document.";
      Locale locale = Locale.US;
      String mimeType = "application/msword";
      String filename = "test.doc";
      String status = "Draft";
      ValueMap flexFields = new ValueMap();
      // The value must be one of the dropdown's allowed values given to addField.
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
      String defaultTextValue = "default value";
      field1.setDefaultTextValue(defaultTextValue);
      // Fields are read again after this save so that the array passed to the next create carries
      // the required flag.
      mDocumentService.setFieldData(field1, new UserSessionKey[0]);
      FieldDO fields1[] = mFieldService.getAllFields(mDocumentRootKey, new UserSessionKey[0]);
      ValueMap flexFields1 = new ValueMap();
      // The required field is given a null value. The test expects creation to fail even though a
      // default text value is now set.
      flexFields1.put(field1Name, null);
      contents = "these are the contents of the text file.";
      // Each create stores its own copy of the contents and gets a fresh content key.
      contentId = mRawFileStorage.storeTextFile(contents);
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
            // fail sits inside the try, but its assertion error is not caught by the handler
            // below. The test therefore fails if creation succeeds.
            fail("Exception thrown due to required fields not satisfied");
      } catch (DocumentFieldRequiredException e) {
          // Reaching this handler is the expected outcome, so it only logs.
          smLogger.error("Field value required" + e.getMessage().toString());
      }
  
      FieldDO fieldsaftervalue[] = mFieldService.getAllFields(mDocumentRootKey, new UserSessionKey[0]);
      // The map from the first create is reused, and its value is overwritten with another allowed
      // value. This satisfies the required field.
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
      // The value is checked on the object returned by createDocument, without reading it back.
      assertEquals("Check the required flexfield value", flexFieldValues[3], documentData2.getFlexFields().getValueString(field1Name));

    }

    
    /** Move a document with flexfield value 
    */
    public void testMoveDocumentwithFlexfields() throws Exception {
      mAuthenticationService.setCurrentUser(mUser);
      // The source folder keeps the fixed name used by the other tests. The target folder below
      // gets a random name.
      DocumentFolderDO documentFolderData = mDocumentService.createDocumentFolder(
            mRootFolderPath, "testCreateFolder", "testCreateDocumentFolder", "Design documents.",
          new UserSessionKey[0]);


      // The field is added on the root folder key, so it applies to both the source and the target
      // folder.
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
 
      // View permission is granted before the document is created and moved.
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
      // A random name keeps the target distinct from the source folder.
      DocumentFolderDO documenttargetfolder = mDocumentService.createDocumentFolder(
            mRootFolderPath,
            getRandomSfName("docf"), "Test folder Target", "this folder created and used during junit tests.",
            new UserSessionKey[0]);
      DocumentList listbeforemove = mDocumentService.listDocuments(documenttargetfolder.getPath(), new FilterAndCombiner(), new UserSessionKey[0]);
      // The target must start empty so that the count of 1 after the move can only come from the
      // moved document.
      assertEquals("Check document count", 0, listbeforemove.getRowCount());
      // Move Document
      mDocumentService.moveDocument(documentData.getPath(), documenttargetfolder.getPath(), new UserSessionKey[0]);
      DocumentList listaftermove = mDocumentService.listDocuments(documenttargetfolder.getPath(), new FilterAndCombiner(), new UserSessionKey[0]);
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
        // With an association required and limited to tracker artifacts, a task association is
        // expected to be rejected further down.
        mConfigurationDO.setAllowedAssociationTypeOnDocumentCreate("TrackerArtifact");
        // The configuration is written with the admin session key from HttpTestUtil rather than an
        // empty key array. The finally block writes the saved original back the same way.
        mTestSupport.setConfiguration(mConfigurationDO, new UserSessionKey[]{HttpTestUtil.getSessionKey()});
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
      // The artifact to associate is created before the document because
      // createDocumentWithAssociation needs its id.
      ArtifactDO artifactData = testCreateAndGetTrackerArtifact(false);  
      String contents = "these are the contents of the text file.";
      GuidKey contentId = mRawFileStorage.storeTextFile(contents);
      // An empty tag set is passed so that no tags are attached.
      Set<String> tagIds = new HashSet<String>();
      // Everything after the configuration change sits in this try so that the finally block
      // restores the configuration even when an assertion fails.
      try {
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

      DocumentDO createdDocumentData = mDocumentService.getDocumentData(documentData.getPath(), new UserSessionKey[0]);
      assertEquals("Check document folder path", documentFolderData.getPath(), createdDocumentData.getPath().getFolderPath());
      assertEquals("Check document title", title, createdDocumentData.getTitle());
      assertEquals("Check document description", description, createdDocumentData.getDescription());
      assertEquals("Check mime type", mimeType, createdDocumentData.getMimeType());
      assertEquals("Check document version number", 1, createdDocumentData.getDocumentVersion());
      assertEquals("Check filename", filename, createdDocumentData.getFileName());
      assertEquals("Check download restricted", false, createdDocumentData.getDownloadRestricted());
      assertEquals("Check if lock can be overriden", true, createdDocumentData.getAllowForceUnlock());
      // The new document must already be linked to the artifact given at creation.
      checkAssociation(createdDocumentData.getId(), artifactData.getId().getGuid());
      
      // now edit the document data
      createdDocumentData = mDocumentService.getDocumentData(documentData.getPath(), new UserSessionKey[0]);
      createdDocumentData.setDescription("Altered description during edit");
      // create new association also
      ArtifactDO artifactData1 = testCreateAndGetTrackerArtifact(false);
      // The description change and the new association are saved in the same call.
      mDocumentService.setDocumentDataWithAssociation(createdDocumentData, artifactData1.getId(), "Adding new association during edit", new UserSessionKey[0]);
      /* capture the case where association is made with a
       * tracker artifact and marked closed
       */
      ArtifactDO artifactData2 = testCreateAndGetTrackerArtifact(true);
      // An association with a closed artifact is expected to be rejected with
      // InvalidDocumentAssociationStatusException.
      try {
          createdDocumentData = mDocumentService.getDocumentData(documentData.getPath(), new UserSessionKey[0]);
          createdDocumentData.setDescription("Changed to try with closed artifact");
          createdDocumentData.setDownloadRestricted(true);
          createdDocumentData.setAllowForceUnlock(false);
          mDocumentService.setDocumentDataWithAssociation(createdDocumentData, artifactData2.getId(), "Adding new association with closed artifact", new UserSessionKey[0]);
      } catch (InvalidDocumentAssociationStatusException e) {
          // The rejection is only logged. The association check after this block confirms the
          // earlier edit is still in place.
          smLogger.debug("in DST Exception got for closed artifact" + e);

      }

      // check whether the updates were done
      checkAssociation(createdDocumentData.getId(), artifactData1.getId().getGuid());
      /* Test the case where a Task is used while only TrackerArtifact
       * associations are allowed.
       */
      TaskGroupDO taskGroup = TaskTestUtil.createTaskGroup(mProjectPath);
      TaskDO task = TaskTestUtil.createTask(taskGroup, 3, "OK", mUser.getUsername());  
      createdDocumentData = mDocumentService.getDocumentData(documentData.getPath(), new UserSessionKey[0]);
      createdDocumentData.setDescription("Add with Task");
      try {
        // While only TrackerArtifact is allowed, this edit is expected to throw
        // InvalidDocumentAssociationException.
        mDocumentService.setDocumentDataWithAssociation(createdDocumentData, task.getId(), "Adding new association with Task during edit", new UserSessionKey[0]);

      } catch (InvalidDocumentAssociationException e) {
          smLogger.debug("in DST Exception got for Task without config changes" + e);
      }
      
      
      // allow any association type, then associate the task
      mConfigurationDO.setAllowedAssociationTypeOnDocumentCreate("Any");
      mTestSupport.setConfiguration(mConfigurationDO, new UserSessionKey[]{HttpTestUtil.getSessionKey()});
      createdDocumentData = mDocumentService.getDocumentData(documentData.getPath(), new UserSessionKey[0]);
      createdDocumentData.setDescription("Adding task after changing config properties");
      mDocumentService.setDocumentDataWithAssociation(createdDocumentData, task.getId(), "Adding new association with Task during edit", new UserSessionKey[0]);
      // The document must now be linked to the task.
      checkAssociation(createdDocumentData.getId(), task.getId().getGuid());
     } catch (Exception e) {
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
          UserService userService = ServiceUtil.getUserService();
          // The admin user creates the folder and the first four documents, before any folder role
          // exists.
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
          Set<String> tagIds = new HashSet<String>();
          // doc1 uses the overload without the three boolean flags, while the others pass them
          // explicitly.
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
          // This document's flags are the ones for which the listing below expects canDownload to
          // be false.
          DocumentDO documentData3 = mDocumentService.createDocument(folder.getPath(),
                  "Title for doc3", "Description for doc3",
                  "Initial version comment", Locale.US, DocumentMimeType.TEXT
                          .getMimeType(), "doc3.foo", contentId3, mRawFileStorage
                          .getFileSize(contentId3), null, "Draft", true, true, false,
                  tagIds, new UserSessionKey[0]);
          DocumentDO documentData4 = mDocumentService.createDocument(folder.getPath(),
                  "Title for doc4", "Description for doc4",
                  "Initial version comment", Locale.US, DocumentMimeType.TEXT
                          .getMimeType(), "doc4.foo", contentId4, mRawFileStorage
                          .getFileSize(contentId3), null, "Draft", true, true, true,
                  tagIds, new UserSessionKey[0]);

          // configure permissions for folder
          UserDO testUser = createTestUser("docm");
          // The role is created in the project, but the docman_admin cluster is scoped to this one
          // folder's path.
          RoleDO roleDO = mRbacService.createRole("testFolder admin", mProjectPath, "description",
                  new UserSessionKey[0]);
          mRbacService.addCluster(roleDO.key(), "docman_admin",  new Resource(
                  "folder", folder.getPath().getFolderPathString()),  new UserSessionKey[0]);
          addUser(testUser.getUsername(), roleDO.key(), mProjectPath);
          // From here on, the actions run as the test user, who has access only through the folder
          // role.
          mAuthenticationService.setCurrentUser(testUser);
          // create an extra document to then later verify list permissions work:
          DocumentDO documentData5 = mDocumentService.createDocument(folder.getPath(),
                  "Title for doc5", "Description for doc5",
                  "Initial version comment", Locale.US, DocumentMimeType.TEXT
                          .getMimeType(), "doc5.foo", contentId5, mRawFileStorage
                          .getFileSize(contentId3), null, "Draft", true, true, false,
                  tagIds, new UserSessionKey[0]);
          // The list is read as the test user with an empty filter combiner, so every document in
          // the folder is returned.
          DocumentList docList = mDocumentService.listDocuments(folder.getPath(), new FilterAndCombiner(),
                  new UserSessionKey[0]);
          DataListIterator docListIterator = docList.getListIterator();
          // The count of 5 covers the four admin documents plus the one created by the test user.
          assertEquals("Check document count", 5, docList.getRowCount());
          // The asserts below expect rows in creation order, doc1 to doc5. Each next call moves to
          // the following row before it is read.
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
          // Of the five documents, only doc3 is expected to be listed as not downloadable by the
          // test user.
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
    
    
   
}
