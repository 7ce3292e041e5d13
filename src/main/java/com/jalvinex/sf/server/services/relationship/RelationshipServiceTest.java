/*
 * Exercises the relationship service against running services, with no mocks. setUp creates two
 * super users and two projects, each with a unit-test folder and one item, and enables an
 * integrated app built from test data on the first project. tearDown deletes both projects as the
 * site admin. Most tests set a current user, create relationships among projects, users, items,
 * documents, reviews and integrated app objects, and check them through list, lookup and
 * link-check calls. Fields carry keys, paths and names from setUp into the tests, so every test
 * body depends on setUp having completed.
 */
package com.jalvinex.sf.server.services.relationship;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.base.text.StringUtil;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.core.IFolder;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.document.service.DocumentService;
import com.galroto.ctf.pluggable.service.PluggableService;
import com.galroto.ctf.relationship.service.RelationshipService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.configuration.AppConfiguration;
import com.jalvinex.sf.common.filestorage.RawFileStorage;
import com.jalvinex.sf.httptest.pluggable.IntegratedAppTestUtil;
import com.jalvinex.sf.httptest.sfmain.SfMainTestUtil;
import com.jalvinex.sf.server.common.relationship.RelationshipRole;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.common.util.TfKeyGenerator;
import com.jalvinex.sf.server.relationships.GenericRelationship;
import com.jalvinex.sf.server.relationships.ManyToOneTestRelationship;
import com.jalvinex.sf.server.relationships.OneToOneTestRelationship;
import com.jalvinex.sf.server.relationships.Relationship;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.core.DataList;
import com.jalvinex.sf.server.services.core.DataListIterator;
import com.jalvinex.sf.server.services.core.ItemDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.docman.DocumentDO;
import com.jalvinex.sf.server.services.docman.DocumentReviewDO;
import com.jalvinex.sf.server.services.event.ItemEvent;
import com.jalvinex.sf.server.services.filestorage.DocumentMimeType;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.DocManApplication;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.IntegratedAppObjectKey;
import com.jalvinex.sf.server.types.ItemKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.LinkPluggableComponentFolderKey;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UnitTestFolderKey;
import com.jalvinex.sf.server.types.UnitTestFolderType;
import com.jalvinex.sf.server.types.UnitTestKey;
import com.jalvinex.sf.server.types.UnitTestType;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserName;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.mail.internet.MimeMessage;

/**
 * Tests for the RelationshipService.
 */
public class RelationshipServiceTest extends SfServerCactusTestCase {
    /**
     * Service handles fetched fresh in setUp and shared by the tests and tearDown.
     */
    private RelationshipService mRelationshipService;
    private CoreService mCoreService;
    private UserService mUserService;

    /**
     * Fixture state filled by setUp: project 1 holds folder 1 and item 1, and project 2 holds
     * folder 2 and item 2, so item-to-item relationships cross projects.
     */
    private ProjectPath mProject1Path;
    private ProjectPath mProject2Path;
    private String mFolder1Name;
    private FolderPath mFolder1Path;
    private String mFolder2Name;
    private FolderPath mFolder2Path;
    private String mItem1Name;
    private ItemPath mItem1Path;
    private ItemKey mItem1Key;
    private String mItem2Name;
    private ItemKey mItem2Key;
    private ItemPath mItem2Path;
    /**
     * Both users are created as super users, so either can be the current user or a relationship
     * target.
     */
    private UserDO mUserData;
    private String mUsername;
    private UserDO mUserOtherData;
    private String mUsernameOther;
    // Pluggable component created from the integrated app test data
    private PluggableComponentDO mPlugComp;
    /**
     * Starts as an empty map and is replaced by the integrated app test data in
     * createPluggableComponent; only its "plug1" entry is read.
     */
    private Map mPlugCompDetails = new HashMap();
    /**
     * Id string of the integrated app object, built in setUp as the enabled prefix plus "_SC2";
     * tests resolve it to an object key and compare it to row target GUIDs.
     */
    private String mIaObjectId;
    /**
     * Used only by testRelationshipListRetrieval to log data list column names.
     */
    private static final Logger smLogger = Logger.getLogger(RelationshipServiceTest.class);
    /**
     * Test project's ID.
     */
    private ProjectKey mProject1Id;
    /**
     * Kept with project 1's key so tearDown can delete both projects by key.
     */
    private ProjectKey mProject2Id;

    public RelationshipServiceTest(String name) {
        super(name);
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();

        mRelationshipService = ServiceUtil.getRelationshipService();
        mCoreService = ServiceUtil.getCoreService();
        mUserService = ServiceUtil.getUserService();

        // The same "rels" argument is passed twice; the two users are told apart only by the
        // usernames read back below.
        mUserData = createTestSuperUser("rels");
        mUserOtherData = createTestSuperUser("rels");
        mUsername = mUserData.getUsername();
        mUsernameOther = mUserOtherData.getUsername();

        // The false argument is passed unchanged to the helper; the returned paths and keys are
        // the only project data kept.
        ProjectDO project1Data = createQuickTestProject("rels", false);
        ProjectDO project2Data = createQuickTestProject("rels", false);
        mProject1Path = project1Data.getPath();
        mProject1Id = project1Data.key();
        mProject2Path = project2Data.getPath();
        mProject2Id = project2Data.key();

        mFolder1Name = "test1Folder";
        mFolder1Path = new FolderPath(mProject1Path, mFolder1Name);
        // The folder is created only if it is not already present, so setUp does not try to add a
        // second folder with the same name to the project.
        if (! mCoreService.doesFolderExist(mFolder1Path)) {
            // The parent key is looked up from the path because createFolderExtension takes a key,
            // not a path; the empty UserSessionKey array is the session argument used throughout
            // this class.
            FolderKey parentFolder1Id = mCoreService.getFolderKey(mFolder1Path.getParentFolderPath(), new UserSessionKey[0]);
            // The folder key comes from the key generator and is cast to FolderKey; the folder is
            // typed as a unit-test folder so it can hold the unit-test items created below.
            mCoreService.createFolderExtension(
                    (FolderKey) TfKeyGenerator.generateOldWay(UnitTestFolderKey.class),
                    parentFolder1Id,
                    mFolder1Path.getFolderName(),
                    "Relationship Test Folder 1",
                    "Folder for relationship tests.",
                    UnitTestFolderType.getType()
            );
        }
        mFolder2Name = "test2Folder";
        // Same guarded creation as folder 1, but under project 2.
        mFolder2Path = new FolderPath(mProject2Path, mFolder2Name);
        if (! mCoreService.doesFolderExist(mFolder2Path)) {
            FolderKey parentFolder2Id = mCoreService.getFolderKey(mFolder2Path.getParentFolderPath(), new UserSessionKey[0]);
            mCoreService.createFolderExtension(
                    (FolderKey) TfKeyGenerator.generateOldWay(UnitTestFolderKey.class),
                    parentFolder2Id,
                    mFolder2Path.getFolderName(),
                    "Relationship Test Folder 2",
                    "Folder for relationship tests.",
                    UnitTestFolderType.getType()
            );
        }

        // Must run before the prefix logic below, which reads mPlugComp.
        createPluggableComponent();
        // Use a random prefix if the component takes its prefix from the XML, otherwise its own prefix.
        String prefix = mPlugComp.getPrefixinxml().equalsIgnoreCase("true") ?
            generateRandomString(6) : mPlugComp.getPrefix();
        mIaObjectId = prefix + "_SC2";
        // The app is enabled only on project 1, and with the same prefix used for mIaObjectId, so
        // that id can be resolved to an object key in the tests.
        SfMainTestUtil.enablePluggableApplication(project1Data.key(), mPlugComp.key(),
            mPlugComp.getConfigParameters(), prefix);

        // The generated key's GUID doubles as the item name, so the item path and key refer to the
        // same new item.
        mItem1Key = (ItemKey) TfKeyGenerator.generateOldWay(UnitTestKey.class);
        mItem1Name = mItem1Key.getGuid();
        mItem1Path = new ItemPath(mFolder1Path, mItem1Name);
        // The folder handle is fetched by path after the guarded creation above, so it finds the
        // folder whether it was just made or already present.
        IFolder folder1 = mCoreService.getFolderHandle(mFolder1Path);
        mCoreService.createItemExtension(mItem1Key, folder1, "Relationship Test Item 1");

        mItem2Key = (ItemKey) TfKeyGenerator.generateOldWay(UnitTestKey.class);
        mItem2Name = mItem2Key.getGuid();
        mItem2Path = new ItemPath(mFolder2Path, mItem2Name);
        IFolder folder2 = mCoreService.getFolderHandle(mFolder2Path);
        mCoreService.createItemExtension(mItem2Key, folder2, "Relationship Test Item 2");
    }

    // Creates the pluggable component from the "plug1" entry of the integrated app test data.
    private void createPluggableComponent() throws Exception {
        mPlugCompDetails = IntegratedAppTestUtil.getTestData();
        mPlugComp = SfMainTestUtil.createPluggableComponent((Map)mPlugCompDetails.get("plug1"));
    }

    @Override
    protected void tearDown() throws Exception {
        // The current user is switched to the site admin before the deletes, whichever user the
        // test left as current.
        UserDO siteAdmin = mUserService.getAdminUserData();
        AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
        authenticationService.setCurrentUser(siteAdmin);
        // Deleting both projects removes the folders, items, document and integrated app link that
        // setUp and the tests created under them.
        mCoreService.deleteProject(mProject1Id, new UserSessionKey[0]);
        mCoreService.deleteProject(mProject2Id, new UserSessionKey[0]);
        // The superclass teardown runs last, after the project deletes.
        super.tearDown();
    }

    /**
     * Test relationship creation and retrieval.
     */
    public void testRelationshipCreationRetrievalDeletion() throws Exception {
        // The many-to-one test type links a project as origin to a user as target.
        Relationship type = ManyToOneTestRelationship.getRelationship();

        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        authService.setCurrentUser(mUserData);

        // The null argument is passed as the relationship's extra value; the lookup below uses the
        // same origin, target and type.
        mRelationshipService.createRelationship(mProject1Path, new UserName(mUsername), type, null, new UserSessionKey[0]);
        RelationshipDO relationshipData = mRelationshipService.getRelationshipData(mProject1Path, new UserName(mUsername), type, new UserSessionKey[0]);

        // The target key is cast through Object to reach UserKey; the cast is checked only at run
        // time and fails if the stored target is not a user key.
        UserKey userKey = (UserKey)(Object) relationshipData.getTargetKey();
        String username = mUserService.getUserData(userKey, new UserSessionKey[0]).getUsername();
        assertEquals("compare relationship target", mUsername, username);
    }

    /**
     * Test relationship type that links two objects.
     */
    public void testGenericRelationships() throws Exception {
        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        authService.setCurrentUser(mUserData);

        // The create should be successful (send 1 email)
        ServiceUtil.getMonitoringService().createMonitoringSubscription(mItem1Path, mItem1Key, mUsernameOther, new UserSessionKey[0]);
        // The current setting is saved so it can be restored once both notification cases have
        // been checked.
        Object origNotifyRelationship = AppConfiguration.NOTIFY_RELATIONSHIP_UPDATES.getValue();
        ServiceUtil.getAppConfigurationService().setAppConfiguration(AppConfiguration.NOTIFY_RELATIONSHIP_UPDATES.getKey(), "true", new UserSessionKey[0]);
        // Clearing the captured mail first means the count below covers only the create on the
        // next line.
        clearMessageList();
        // Item 1 is the origin, given by path, and item 2 the target, given by key; "1-to-2" is
        // the forward description.
        mRelationshipService.createGenericRelationship(mItem1Path, mItem2Key, "1-to-2", new UserSessionKey[0]);
        GenericRelationshipList relationshipList = mRelationshipService.listGenericRelationships(mItem1Path, new UserSessionKey[0]);
        assertEquals("Relationship Count", 1, relationshipList.size());
        GenericRelationshipRow relationshipRow = (GenericRelationshipRow) relationshipList.get(0);
        assertEquals("Relationship Description", relationshipRow.getForwardDescription(), "1-to-2");
        assertEquals("Origin Key", mItem1Key, relationshipRow.getOriginId());
        assertEquals("Target Key", mItem2Key, relationshipRow.getTargetId());
        // check sending the relationship creation notification
        List messageList = getMessageList();
        assertEquals("Association message was not sent", 1, messageList.size());
        MimeMessage message = (MimeMessage)messageList.get(0);
        // The subject is built from the two keys' string forms, so for keys K1 and K2 it reads
        // "Association added: K1 and K2".
        assertEquals("Association message subject is wrong",
            "Association added: " + mItem1Key + " and " + mItem2Key, message.getSubject());

        // With notifications turned off the create should send no email
        ServiceUtil.getAppConfigurationService().setAppConfiguration(AppConfiguration.NOTIFY_RELATIONSHIP_UPDATES.getKey(), "false", new UserSessionKey[0]);
        clearMessageList();
        // The reverse link, from item 2 to item 1, is made while notifications are off, so the
        // captured mail list must stay empty.
        mRelationshipService.createGenericRelationship(mItem2Path, mItem1Key, "2-to-1", new UserSessionKey[0]);
        relationshipList = mRelationshipService.listGenericRelationships(mItem2Path, new UserSessionKey[0]);
        assertEquals("Relationship Count", 1, relationshipList.size());
        relationshipRow = (GenericRelationshipRow) relationshipList.get(0);
        assertEquals("Relationship Description", relationshipRow.getForwardDescription(), "2-to-1");
        // check sending the relationship creation notification
        messageList = getMessageList();
        assertEquals("Association message was sent", 0, messageList.size());

        // Restores the saved value so later tests see the original notification setting.
        ServiceUtil.getAppConfigurationService().setAppConfiguration(AppConfiguration.NOTIFY_RELATIONSHIP_UPDATES.getKey(),
            origNotifyRelationship, new UserSessionKey[0]);
        // create association between doc reviews, iaobjects and ctf artifacts.
        // Get the doc root folder
        FolderPath docAppFolderPath = DocManApplication.getApplicationFolder(mProject1Path);
        // Documents go in the "root" folder under the project's document application folder.
        FolderPath docRootFolderPath = new FolderPath(docAppFolderPath, "root");
        DocumentService documentService = ServiceUtil.getDocumentService();
        RawFileStorage rawFileStorage =
            ServiceUtil.getFileStorageService().getRawFileStorage(new UserSessionKey[0]);
        // Create contents for doc
        GuidKey contentId = rawFileStorage.storeTextFile("Contents for doc");

        //Make a doc
        Set<String> tagIds = new HashSet<>();
        // The empty tag set and null argument are passed as is; "Draft" is the document's status
        // string.
        DocumentDO doc = documentService.createDocument(
            docRootFolderPath, "doc", "desc", "created", Locale.US,
            DocumentMimeType.TEXT.getName(), "file.txt", contentId, rawFileStorage.getFileSize(contentId),
            null, "Draft", false, tagIds, new UserSessionKey[0]);
        // Make a doc review with a required reviewer
        String[] requiredReviewers = {mUserData.getUsername()};
        String[] optionalReviewers = {};
        DocumentReviewDO reviewData1 =
            documentService.createReview(
            doc.getPath(), doc.getCurrentVersion(), "title", "desc",
            getCurrentDate(), requiredReviewers, optionalReviewers, true,
            new UserSessionKey[0]);

        // Create relationship b/w item and doc review
        mRelationshipService.createGenericRelationship(mItem2Path,
            reviewData1.key(), "2-to-docReview", new UserSessionKey[0]);
        // Verify the new generic relationship
        relationshipList = mRelationshipService.listGenericRelationships(reviewData1.key(), new UserSessionKey[0]);
        assertEquals("Relationship Count", 1, relationshipList.size());
        relationshipRow = (GenericRelationshipRow) relationshipList.get(0);
        assertEquals("Relationship Description", relationshipRow.getForwardDescription(), "2-to-docReview");

        // create doc review, iaobject association
        CoreService coreService = ServiceUtil.getCoreService();
        // mIaObjectId is resolved to an object key, then wrapped as an IntegratedAppObjectKey over
        // the same GUID so its integrated app id can be passed to the create call.
        ObjectKey iaObjKey = coreService.getObjectKey(mIaObjectId, new UserSessionKey[0]);
        IntegratedAppObjectKey integObjKey = new IntegratedAppObjectKey(iaObjKey.getGuid());
        mRelationshipService.createIntegratedAppRelationship(reviewData1.key(),
            iaObjKey, "docReview-to-ia", integObjKey.getIntegratedAppId(), new UserSessionKey[0]);
        relationshipList = mRelationshipService.listGenericRelationships(reviewData1.key(), new UserSessionKey[0]);
        // Two rows are expected for the review: the item 2 row and the new integrated app row,
        // which is found by matching its target GUID to mIaObjectId.
        assertEquals("Relationship Count", 2, relationshipList.size());
        boolean iatargetPresent = false;
        for (int i = 0; i < relationshipList.size(); i++) {
            relationshipRow = (GenericRelationshipRow) relationshipList.get(i);
            if (relationshipRow.getTargetId().getGuid().equals(mIaObjectId)) {
                assertEquals("Relationship Description",
                    relationshipRow.getForwardDescription(), "docReview-to-ia");
                iatargetPresent = true;
            }
        }
        assertEquals("docReview-to-ia association not present", iatargetPresent, true);

        // list relationships for iaobject and verify relationships created in previous steps
        ObjectKey iaSearchKey = coreService.getObjectKey(mIaObjectId, new UserSessionKey[0]);
        // Listing from the integrated app object's side returns only the review link made above.
        relationshipList = mRelationshipService.listGenericRelationships(iaSearchKey, new UserSessionKey[0]);
        assertEquals("Relationship Count", 1, relationshipList.size());
        relationshipRow = (GenericRelationshipRow) relationshipList.get(0);
        assertEquals("Relationship Description",
            relationshipRow.getForwardDescription(), "docReview-to-ia");

        // Create IA association with titles
        String iaObjectTitle = "Test IAObject title";
        // Unlike the plain create, this variant also stores titles for the origin document and the
        // target object.
        mRelationshipService.createIntegratedAppRelationshipWithTitles(doc.key(), "Test Doc1 title",
            iaObjKey, iaObjectTitle, "doc-iaobject", integObjKey.getIntegratedAppId(), new UserSessionKey[0]);
        relationshipList = mRelationshipService.listGenericRelationships(doc.key(), new UserSessionKey[0]);
        assertEquals("Relationship Count", 1, relationshipList.size());
        iatargetPresent = false;
        for (int i = 0; i < relationshipList.size(); i++) {
            relationshipRow = (GenericRelationshipRow) relationshipList.get(i);
            if (relationshipRow.getTargetId().getGuid().equals(mIaObjectId)) {
                assertEquals("Relationship target title", iaObjectTitle, relationshipRow.getTargetTitle());
                // The stored origin title is checked to differ from the title passed for the
                // document, while the target title must match the one passed.
                assertNotEquals("Relationship origin title", "Test Doc1 title", relationshipRow.getOriginTitle());
                assertEquals("Relationship Description",
                    relationshipRow.getForwardDescription(), "doc-iaobject");
                iatargetPresent = true;
            }
        }
        assertEquals("doc-to-ia association present", iatargetPresent, true);

        // Now update the title for the IaObject.
        String updateIaObjectTitle = "Updated title for IaObject";
        // Sets a new title for the integrated app object; the object now has two rows, from the
        // review and from the document.
        mRelationshipService.updateObjectTitleForIARelationship(iaObjKey, updateIaObjectTitle, new UserSessionKey[0]);
        iaSearchKey = coreService.getObjectKey(mIaObjectId, new UserSessionKey[0]);
        relationshipList = mRelationshipService.listGenericRelationships(iaSearchKey, new UserSessionKey[0]);
        assertEquals("Relationship Count", 2, relationshipList.size());
        relationshipRow = (GenericRelationshipRow) relationshipList.get(0);
        // The first row's origin title is compared with the updated title.
        assertEquals("Relationship origin title", updateIaObjectTitle, relationshipRow.getOriginTitle());
        // Now delete the title of the IaObject.
        mRelationshipService.updateObjectTitleForIARelationship(iaObjKey, null, new UserSessionKey[0]);
        iaSearchKey = coreService.getObjectKey(mIaObjectId, new UserSessionKey[0]);
        relationshipList = mRelationshipService.listGenericRelationships(iaSearchKey, new UserSessionKey[0]);
        assertEquals("Relationship Count", 2, relationshipList.size());
        relationshipRow = (GenericRelationshipRow) relationshipList.get(0);
        assertEquals("Relationship origin title should match", "This is an integrated app object title",
            relationshipRow.getOriginTitle());
        // disable pluggable component and verify doc review, iaobject association is removed.
        PluggableService pluggableComponent = ServiceUtil.getPluggableService();
        // The link id ties the plugin to project 1; it is looked up by the two GUIDs and wrapped
        // as a link key for the removal call.
        String linkId = pluggableComponent.getLinkIdByProjectAndPlugId(
            mProject1Id.getGuid(), mPlugComp.key().getGuid(), new UserSessionKey[0]);

        // The app is removed from the project and then deleted, after which the review must keep
        // only its item 2 row.
        pluggableComponent.removeProjectIntegratedApplication(
            new LinkPluggableComponentFolderKey(linkId), new UserSessionKey[0]);
        pluggableComponent.deleteIntegratedApplication(mPlugComp.key().getGuid(), new UserSessionKey[0]);
        relationshipList = mRelationshipService.listGenericRelationships(reviewData1.key(), new UserSessionKey[0]);
        assertEquals("Relationship Count", 1, relationshipList.size());
        iatargetPresent = false;
        for (int i = 0; i < relationshipList.size(); i++) {
            relationshipRow = (GenericRelationshipRow) relationshipList.get(i);
            if (relationshipRow.getTargetId().getGuid().equals(mIaObjectId)) {
                assertEquals("Relationship Description",
                    relationshipRow.getForwardDescription(), "docReview-to-ia");
                iatargetPresent = true;
            }
        }
        // The loop sets the flag only if a row still targets the integrated app object, so false
        // here means that row is gone.
        assertEquals("docReview-to-ia association is not removed", false, iatargetPresent);

        // Now try to create a link b/w iaobject and other CTF artifacts and make sure it fails.
        boolean iaOriginallowed = true;
        try {
            // Origin and target are swapped from the earlier titled create, putting the integrated
            // app object on the origin side.
            mRelationshipService.createIntegratedAppRelationshipWithTitles(iaObjKey, iaObjectTitle,
                doc.key(), "Test Doc1 title", "doc-iaobject", integObjKey.getIntegratedAppId(), new UserSessionKey[0]);
        }
        catch (NoSuchObjectException noSuchObjException) {
            // The integrated application was deleted.
            // do nothing.
         } catch (InvalidRelationshipException e) {
            iaOriginallowed = false;
            assertTrue("Invalid relationship reason not valid",
                e.getErrorMessage().contains("Only CTF objects can be passed as origin id"));
        }
        assertFalse("Orgin object must be CTF object", iaOriginallowed);
    }

    /**
     * Test relationship modification.
     */
    public void testRelationshipModification() throws Exception {
        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        // The second user is current while both users become targets of the same project.
        authService.setCurrentUser(mUserOtherData);

        Relationship type = ManyToOneTestRelationship.getRelationship();

        // Both relationships share the same project origin and type but target different users;
        // the lookup below names the second user.
        mRelationshipService.createRelationship(mProject1Path, new UserName(mUsername), type, null, new UserSessionKey[0]);
        mRelationshipService.createRelationship(mProject1Path, new UserName(mUsernameOther), type, null, new UserSessionKey[0]);
        RelationshipDO relationshipData = mRelationshipService.getRelationshipData(
            mProject1Path, new UserName(mUsernameOther), type, new UserSessionKey[0]);

        // The origin key is cast to ProjectKey and turned back into a path, and the target key
        // into a username, so both ends can be compared to the fixture values.
        ProjectPath relationshipProjectPath = mCoreService.getProjectPath(
           (ProjectKey) relationshipData.getOriginKey(), new UserSessionKey[0]);
        String relationshipUsername =
           mUserService.getUserData((UserKey) (Object) relationshipData.getTargetKey(), new UserSessionKey[0]).getUsername();

        assertEquals(mProject1Path, relationshipProjectPath);
        assertEquals(mUsernameOther, relationshipUsername);
    }

    /**
     * Test relationship list retrieval.
     */
    public void testRelationshipListRetrieval() throws Exception {
        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        authService.setCurrentUser(mUserOtherData);

        Relationship type = ManyToOneTestRelationship.getRelationship();

        // One project-to-user relationship is made, then listed with the project in the origin
        // role.
        mRelationshipService.createRelationship(mProject1Path, new UserName(mUsername), type, null, new UserSessionKey[0]);
        DataList relationshipList = mRelationshipService.listRelationships(mProject1Path, RelationshipRole.ORIGIN, type, new UserSessionKey[0]);

        // Make sure we got 1 result.
        assertTrue("!= one result returned for a MANY_TO_ONE relationship.", relationshipList.getRowCount() == 1);

        // Print the data list columns for debugging
        DataListIterator iter = relationshipList.getListIterator();
        // The columns are logged only as a debugging aid; the test outcome does not depend on
        // them.
        String[] columnNames = relationshipList.getColumnNames();
        smLogger.debug("\nData List Columns:");
        for (int i = 0; i < columnNames.length; i++) {
            if (smLogger.isDebugEnabled()) smLogger.debug("\t" + columnNames[i]);
        }

        // Check to make sure the one result is what we inserted.
        iter.next();
        assertEquals("Target Username", mUsername, iter.getString("username"));
    }

    /**
     * Test relationship list retrieval by context.
     */
    public void testRetrievalByContext() throws Exception {
        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        authService.setCurrentUser(mUserData);

        Relationship type = OneToOneTestRelationship.getRelationship();

        // Each user is the origin of a one-to-one link to an item in a different project: the
        // first user to item 1 in project 1, and the other user to item 2 in project 2.
        mRelationshipService.createRelationship(new UserName(mUsername), mItem1Path, type, null, new UserSessionKey[0]);
        mRelationshipService.createRelationship(new UserName(mUsernameOther), mItem2Path, type, null, new UserSessionKey[0]);
        // The project 1 path narrows the first user's list to that project, so one row is
        // expected.
        DataList relationship1List = mRelationshipService.listRelationships(new UserName(mUsername), RelationshipRole.ORIGIN, type, mProject1Path, new UserSessionKey[0]);

        // Make sure we got 1 result.
        assertEquals("ONE_TO_ONE relationship count", 1, relationship1List.getRowCount());

        // Make sure this is the right relationship
        DataListIterator iter = relationship1List.getListIterator();
        iter.next();
        String itemName = iter.getString("itemName");
        String folderPath = iter.getString("folderPath");
        String projectPath = iter.getString("projectPath");
        // The row gives project, folder and item names as separate columns; rebuilding an ItemPath
        // from them allows a direct equality check with item 1's path.
        ItemPath retrievedItemPath1 = new ItemPath(projectPath, folderPath, itemName);
        assertTrue("Data list does not contain the inserted relationship", retrievedItemPath1.equals(mItem1Path));

        // Make sure we got 1 result.
        DataList relationship2List = mRelationshipService.listRelationships(new UserName(mUsernameOther), RelationshipRole.ORIGIN, type, mFolder2Path, new UserSessionKey[0]);
        assertEquals("ONE_TO_ONE relationship count", 1, relationship2List.getRowCount());

        // Make sure this is the right relationship
        DataListIterator iter2 = relationship2List.getListIterator();
        iter2.next();
        itemName = iter2.getString("itemName");
        folderPath = iter2.getString("folderPath");
        projectPath = iter2.getString("projectPath");
        ItemPath retrievedItemPath2 = new ItemPath(projectPath, folderPath, itemName);
        assertTrue("Data list does not contain the inserted relationship", retrievedItemPath2.equals(mItem2Path));
    }

    public void testRelationshipCleanup() throws Exception {
        CoreService coreService = ServiceUtil.getCoreService();

        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        authService.setCurrentUser(mUserData);

        // Create relationship
        mRelationshipService.createGenericRelationship(mItem1Path, mItem2Key, "Auto-delete test", new UserSessionKey[0]);
        GenericRelationshipList relationshipList = mRelationshipService.listGenericRelationships(mItem1Path, new UserSessionKey[0]);
        assertEquals("Before deletion count", 1, relationshipList.getRowCount());

        // Notify deletion
        ItemDO itemData = new ItemDO();
        itemData.setType(UnitTestType.getType());
        itemData.setPath(mItem2Path);
        itemData.setId(mItem2Key);
        itemData.setProjectId(coreService.getProjectKey(mItem2Path.getProjectPath(), new UserSessionKey[0]));
        itemData.setFolderId(coreService.getFolderKey(mItem2Path.getFolderPath(), new UserSessionKey[0]));
        ItemEvent.notifyDelete(itemData);

        // The item is deleted after the event, and the count below expects no relationship left
        // for item 1.
        mCoreService.deleteItem(mItem2Key);

        // No relationships left?
        relationshipList = mRelationshipService.listGenericRelationships(mItem1Path, new UserSessionKey[0]);
        assertEquals("After deletion count", 0, relationshipList.getRowCount());
    }

    /**
     * Walks a chain item 1 to item 2 to item 3. Direct checks see only one hop, while transitive
     * checks follow links: after 1 to 2 and 2 to 3, direct(1, 3) is false and transitive(1, 3) is
     * true.
     */
    public void testRelationshipChecks() throws Exception {
        // Both check kinds use the generic relationship type, which createGenericRelationship
        // produces below.
        Relationship testRel = GenericRelationship.getRelationship();
        boolean result;

        // Make sure nothing is found yet
        result = mRelationshipService.checkDirectLink(mItem1Key, mItem2Key, testRel, new UserSessionKey[0]);
        assertEquals("checkDirectLink w/o rel", false, result);
        result = mRelationshipService.checkTransitiveLink(mItem1Key, mItem2Key, testRel, new UserSessionKey[0]);
        assertEquals("checkTransitiveLink w/o rel", false, result);

        // Create relationship between two objects
        mRelationshipService.createGenericRelationship(mItem1Key, mItem2Key, "path check", new UserSessionKey[0]);

        // Make sure it's found now
        result = mRelationshipService.checkDirectLink(mItem1Key, mItem2Key, testRel, new UserSessionKey[0]);
        assertEquals("checkDirectLink w/direct rel", true, result);
        result = mRelationshipService.checkTransitiveLink(mItem1Key, mItem2Key, testRel, new UserSessionKey[0]);
        assertEquals("checkTransitiveLink w/direct rel", true, result);

        // Create third object, not yet linked
        ItemKey item3Key = (ItemKey) TfKeyGenerator.generateOldWay(UnitTestKey.class);
        IFolder folder2 = mCoreService.getFolderHandle(mFolder2Path);
        mCoreService.createItemExtension(item3Key, folder2, "Relationship Test Item 3");
        result = mRelationshipService.checkDirectLink(mItem1Key, item3Key, testRel, new UserSessionKey[0]);
        assertEquals("checkDirectLink w/broken 2-hop rel", false, result);
        result = mRelationshipService.checkTransitiveLink(mItem1Key, item3Key, testRel, new UserSessionKey[0]);
        assertEquals("checkTransitiveLink w/broken 2-hop rel", false, result);

        // Create relationship between second and third objects
        mRelationshipService.createGenericRelationship(mItem2Key, item3Key, "path check", new UserSessionKey[0]);

        // Make sure second-degree link is now found
        result = mRelationshipService.checkDirectLink(mItem1Key, item3Key, testRel, new UserSessionKey[0]);
        assertEquals("checkDirectLink w/2-hop rel", false, result);
        result = mRelationshipService.checkTransitiveLink(mItem1Key, item3Key, testRel, new UserSessionKey[0]);
        assertEquals("checkTransitiveLink w/2-hop rel", true, result);
    }

    public void testIntegratedApplicationRelationship() throws Exception {
        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        authService.setCurrentUser(mUserData);

        // Create item to integrated app object relationship
        CoreService coreService = ServiceUtil.getCoreService();
        // The object key and its IntegratedAppObjectKey share one GUID; the latter supplies the
        // integrated app id.
        ObjectKey iaObjKey = coreService.getObjectKey(mIaObjectId, new UserSessionKey[0]);
        IntegratedAppObjectKey integObjKey = new IntegratedAppObjectKey(iaObjKey.getGuid());
        mRelationshipService.createIntegratedAppRelationship(mItem1Path, integObjKey,
            "1-to-ia", integObjKey.getIntegratedAppId(), new UserSessionKey[0]);
        GenericRelationshipList rList = mRelationshipService.listGenericRelationships(mItem1Path, new UserSessionKey[0]);
        // Make sure the relationship was created
        boolean found = false;
        // The row is found by GUID, compared with StringUtil.isEqual, instead of assuming its
        // position in the list.
        for (Object rObj : rList) {
            GenericRelationshipRow rRow = (GenericRelationshipRow) rObj;
            if (StringUtil.isEqual(rRow.getTargetId().getGuid(), integObjKey.getGuid())) {
                found = true;
                break;
            }
        }
        assertTrue(found);

        // Create item to integrated app object link again and verify that the description is up to date
        String updatedDescription = "1-to-ia-updated";
        // Creating the same origin and target pair again with a new description; the stored
        // relationship read back must carry the updated text.
        RelationshipDO rDo = mRelationshipService.createIntegratedAppRelationship(mItem1Path, integObjKey,
            updatedDescription, integObjKey.getIntegratedAppId(), new UserSessionKey[0]);
        // The relation type returned by the second create is reused to look up the stored data for
        // the pair.
        rDo = mRelationshipService.getRelationshipData(mItem1Path, integObjKey,
            rDo.getRelationType(), new UserSessionKey[0]);
        assertEquals(updatedDescription, rDo.getForwardDescription());

        // Delete item to integrated app object link
        mRelationshipService.deleteGenericRelationship(mItem1Path, integObjKey, new UserSessionKey[0]);
        rList = mRelationshipService.listGenericRelationships(mItem1Path, new UserSessionKey[0]);
        // Make sure the relationship was removed
        for (Object rObj : rList) {
            GenericRelationshipRow rRow = (GenericRelationshipRow) rObj;
            assertNotEquals("ia association should have been deleted", rRow.getTargetId().getGuid(),
                integObjKey.getGuid());
        }
    }
}
