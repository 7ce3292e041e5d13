/*
 * Exercises the core service's folder operations against a running server: creating folders,
 * rejecting duplicates, moving folders, updating title and description, listing folders, deleting,
 * and tracking creator and modifier metadata. It also covers moving items between folders, listing
 * a folder's ancestors, checking whether a folder exists, cutting a path to a prefix, and finding
 * application root folders. setUp creates a quick test project and resolves its root folder key,
 * which many tests use as the parent of new folders. Calls that take session keys get an empty
 * UserSessionKey array. Tests that switch the current user restore the saved user in a finally
 * block.
 */
package com.jalvinex.sf.server.services.core;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.GuidGenerator;
import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.core.IFolder;
import com.galroto.ctf.core.IItem;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.rbac.service.RBACService;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.common.util.TfKeyGenerator;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.application.ApplicationManagerIF;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.CategorizationApplication;
import com.jalvinex.sf.server.types.DiscussionApplication;
import com.jalvinex.sf.server.types.DocManApplication;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.FolderType;
import com.jalvinex.sf.server.types.FrsApplication;
import com.jalvinex.sf.server.types.ItemKey;
import com.jalvinex.sf.server.types.LinkedApplicationApplication;
import com.jalvinex.sf.server.types.NewsApplication;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.PageApplication;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ScmApplication;
import com.jalvinex.sf.server.types.TaskMgrApplication;
import com.jalvinex.sf.server.types.TrackerApplication;
import com.jalvinex.sf.server.types.UnitTestFolderKey;
import com.jalvinex.sf.server.types.UnitTestFolderType;
import com.jalvinex.sf.server.types.UnitTestKey;
import com.jalvinex.sf.server.types.UnitTestType;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.WikiApplication;

import java.util.Iterator;

/**
 * Test cases for CoreService's folder level services.
 *
 */
public class FolderServiceTest extends SfServerCactusTestCase
{
    /**
     * Class-wide logger. testListFolders checks isDebugEnabled first, so the list text is only
     * built into a string when debug output is on.
     */
    private static Logger smLogger = Logger.getLogger(FolderServiceTest.class);

    /**
     * Used by the metadata and item-move tests to read the current user, switch it, and switch it
     * back.
     */
    private AuthenticationService mAuthService;
    /**
     * Core service under test; almost every folder and item call in these tests goes through it.
     */
    private CoreService mCoreService;
    /**
     * Path of the project created in setUp; folder paths in the tests are built beneath it.
     */
    private ProjectPath mProjectPath;
    /**
     * Key of the same project, for calls that take a project key rather than a path, such as
     * creating the tracker folder.
     */
    private ProjectKey mProjectId;
    /**
     * Key of the project's root folder, passed as the parent key when a test creates a top-level
     * folder.
     */
    private FolderKey mRootFolderId;
    /**
     * Unit-test object type set as the contained type on FolderDO inputs; testCreateFolder
     * compares it with what the service stores.
     */
    private ObjectType mContainedType;

    public FolderServiceTest(String name)
    {
        // Passes the test name on to the base test case unchanged.
        super(name);
    }

    /**
     * Generate a name from the prefix with a unique GUID tag appended.
     */
    private String generateName(String prefix)
    {
        // Each call returns a fresh name for the prefix, so folders created under the same parent
        // do not collide and trigger the ObjectAlreadyExistsException that
        // testDuplicateFolderCreation provokes on purpose.
        return GuidGenerator.newGuid(prefix);
    }

    /**
     * Set up the services and a test project for all tests in this suite.
     */
    protected void setUp() throws Exception
    {
        // The base class is set up before its helper createQuickTestProject is called below.
        super.setUp();
        mCoreService = ServiceUtil.getCoreService();
        mAuthService = ServiceUtil.getAuthenticationService();
        // Creates the project every test in this class works in, with the short name prefix
        // "fldr".
        ProjectDO projectData = createQuickTestProject("fldr", false);
        mProjectPath = projectData.getPath();
        mProjectId = projectData.key();
        // Every test folder built from a FolderDO records this type as its contained type.
        mContainedType = UnitTestType.getType();

        // Resolves the root folder key once here, so tests do not have to look it up again before
        // creating folders under it.
        mRootFolderId = mCoreService.getFolderKey(mProjectPath.getRootFolderPath(), new UserSessionKey[0]);
    }

    /**
     * Releases resources and data allocated by setUp
     */
    protected void tearDown() throws Exception
    {
        // Only the base teardown runs; nothing created in setUp or in the tests is removed here.
        super.tearDown();
    }

    /**
     * Verify we can return a Project's root folder data.
     */
    public void testGetProjectRootFolderData() throws Exception
    {
        // The root folder path is derived from the project path, so the test covers the round trip
        // from path to key to data and back to path.
        FolderPath folderPath = mProjectPath.getRootFolderPath();
        // Two steps: getFolderKey resolves the path to a key, then getFolderData loads the
        // folder's data for that key.
        FolderDO folderData = mCoreService.getFolderData(mCoreService.getFolderKey(folderPath, new UserSessionKey[0]),
                new UserSessionKey[0]);
        // Passes only if the loaded data reports the same path that was used to look it up.
        assertEquals(folderData.getPath(), folderPath);
    }

    /**
     * Verify folder creation.
     */
    public void testCreateFolder() throws Exception
    {
        // Initialize folderData
        FolderPath folderPath = new FolderPath(mProjectPath, generateName("fold"));
        // The FolderDO only gathers the inputs. createFolderExtension takes them as separate
        // arguments, and the same object then supplies the expected values for the assertions.
        FolderDO folderData = new FolderDO();
        folderData.setPath(folderPath);
        folderData.setTitle("Test folder: " + folderPath.toString());
        // The timestamp in the description varies from run to run; the assertions compare against
        // this same object, so the exact text does not matter.
        folderData.setDescription("Test folder created on: " + new java.util.Date());
        // The type is stored in general form and cast back to UnitTestFolderType for the create
        // call below.
        folderData.setType(UnitTestFolderType.getType());
        // The contained type is not an argument of createFolderExtension, so the final assertion
        // compares what the service assigns on its own with mContainedType.
        folderData.setContainedType(mContainedType);

        // call the method under test
        UnitTestFolderKey folderId = TfKeyGenerator.generateOldWay(UnitTestFolderKey.class);
        // Creates the folder under the root with the caller-chosen key folderId. The folder takes
        // its name from folderPath, and the same key then reads the folder back.
        mCoreService.createFolderExtension(folderId, mRootFolderId, folderData.getPath().getFolderName(),
                folderData.getTitle(), folderData.getDescription(),
                (UnitTestFolderType) folderData.getType());

        // get the data of the new folder
        FolderDO newFolderData = mCoreService.getFolderData(folderId, new UserSessionKey[0]);

        // check the results
        assertEquals(newFolderData.getPath(), folderData.getPath());
        // Title and description are checked field by field against the values passed to the create
        // call.
        assertEquals(newFolderData.getTitle(), folderData.getTitle());
        assertEquals(newFolderData.getDescription(), folderData.getDescription());
        assertEquals(newFolderData.getContainedType(), folderData.getContainedType());
    }

    /**
     * Verify that duplicate folder creation is rejected.
     */
    public void testDuplicateFolderCreation() throws Exception
    {
        // Initialize folderData
        FolderPath folderPath = new FolderPath(mProjectPath, generateName("fold"));
        // Builds the same inputs as testCreateFolder, once, so both create calls below use
        // identical values.
        FolderDO folderData = new FolderDO();
        folderData.setPath(folderPath);
        folderData.setTitle("Test folder: " + folderPath.toString());
        folderData.setDescription("Test folder created on: " + new java.util.Date());
        folderData.setType(UnitTestFolderType.getType());
        folderData.setContainedType(mContainedType);

        // call the method under test
        mCoreService.createFolderExtension((FolderKey)TfKeyGenerator.generateOldWay(UnitTestFolderKey.class),
                mRootFolderId, folderData.getPath().getFolderName(),
                folderData.getTitle(), folderData.getDescription(),
                (UnitTestFolderType) folderData.getType());

        // The second call gets a new key but the same parent, name, title, description and type.
        // The exception has to come from the name clash under the root, not from a repeated key.
        try
        {
            // call the method under test with same arguments, so the
            // ObjectAlreadyExistsException is expected
            mCoreService.createFolderExtension(
                    (FolderKey)TfKeyGenerator.generateOldWay(UnitTestFolderKey.class),
                    mRootFolderId, folderData.getPath().getFolderName(),
                    folderData.getTitle(), folderData.getDescription(),
                    (UnitTestFolderType) folderData.getType());
            // Reached only if the second create returns normally instead of throwing
            // ObjectAlreadyExistsException.
            fail("Failed to detect duplicate folder creation under root folder.");
        }
        catch (ObjectAlreadyExistsException e)
        {
            // ObjectAlreadyExistsException caught, no error.
        }
    }

    /**
     * Verify folder move-auto-repath.
     */
    public void testFolderMoveAutoRepath() throws Exception
    {
        // Fixed names instead of generated ones. Both parents get a child with the same name, so
        // the move below puts two same-named folders under folder1.
        FolderPath folderPath1 = new FolderPath(mProjectPath, "folder1");
        FolderPath folderPath2 = new FolderPath(mProjectPath, "folder2");

        // Both child paths use the name "subfolder"; only the parent part differs.
        FolderPath subFolderPath1 = new FolderPath(folderPath1, "subfolder");
        FolderPath subFolderPath2 = new FolderPath(folderPath2, "subfolder");

        // Keys are made before creation so each folder can later be named as a parent or moved by
        // its key.
        UnitTestFolderKey folder1Id = TfKeyGenerator.generateOldWay(UnitTestFolderKey.class);
        mCoreService.createFolderExtension(folder1Id, mRootFolderId, folderPath1.getFolderName(),
                folderPath1.getFolderName(), "folder 1", (FolderType) UnitTestFolderType.getType());

        // The second top-level folder, also under the project root, is the starting parent of
        // subfolder 2.
        UnitTestFolderKey folder2Id = TfKeyGenerator.generateOldWay(UnitTestFolderKey.class);
        mCoreService.createFolderExtension(folder2Id, mRootFolderId, folderPath2.getFolderName(),
                folderPath2.getFolderName(), "folder 2", (FolderType) UnitTestFolderType.getType());

        UnitTestFolderKey subFolder1Id = TfKeyGenerator.generateOldWay(UnitTestFolderKey.class);
        // folder1Id as the parent places subfolder 1 under folder 1. Here the path object only
        // supplies the folder name.
        mCoreService.createFolderExtension(subFolder1Id, folder1Id, subFolderPath1.getFolderName(),
                subFolderPath1.getFolderName(), "sub folder 1", (FolderType) UnitTestFolderType.getType());

        UnitTestFolderKey subFolder2Id = TfKeyGenerator.generateOldWay(UnitTestFolderKey.class);
        // folder2Id as the parent places subfolder 2 under folder 2, with the same name as
        // subfolder 1.
        mCoreService.createFolderExtension(subFolder2Id, folder2Id, subFolderPath2.getFolderName(),
                subFolderPath2.getFolderName(), "sub folder 2", (FolderType) UnitTestFolderType.getType());

        // Moves subfolder 2 under folder 1, where subfolder 1 already uses that name. Afterwards
        // the test only checks that both folders can still be resolved.
        mCoreService.moveFolderWithSubstitution(subFolder2Id, folder1Id);

        // This is a weak assertion.  All we're doing here is making sure
        // we aren't throwing an exception trying to re-path subfolder 1.
        mCoreService.getFolderHandle(mCoreService.getFolderData(subFolder1Id, new UserSessionKey[0]).getPath());
        // Each path is read back after the move, so getFolderHandle gets whatever path the service
        // now records for each key.
        mCoreService.getFolderHandle(mCoreService.getFolderData(subFolder2Id, new UserSessionKey[0]).getPath());
    }

    /**
     * Verify that setFolderMetaData saves a changed title and description.
     */
    public void testSetFolderData() throws Exception
    {
        // get a new folder
        FolderPath folderPath = new FolderPath(mProjectPath, generateName("fold"));
        // The key is chosen up front so the same folder can be read, changed and read again.
        UnitTestFolderKey folderId = TfKeyGenerator.generateOldWay(UnitTestFolderKey.class);
        // Created directly under the root with a generated name, so no other test's folder can
        // clash with it.
        mCoreService.createFolderExtension(folderId, mRootFolderId, folderPath.getFolderName(),
                "Test folder: " + folderPath.toString(),
                "TestSetFolderData: folder created on: " + new java.util.Date(),
                (UnitTestFolderType) UnitTestFolderType.getType());

        // get the new folder data
        FolderDO newData = mCoreService.getFolderData(folderId, new UserSessionKey[0]);

        // setting new title and description info
        String newTitle = "New Title for: " + folderPath;
        // Both new values include folderPath, so they differ from the title and description given
        // at creation.
        String newDescription = "New Description for: " + folderPath;
        // The edits go on the FolderDO just loaded. setFolderMetaData receives only this object,
        // so it must carry the folder's identity from getFolderData.
        newData.setTitle(newTitle);
        newData.setDescription(newDescription);

        // save changed data
        mCoreService.setFolderMetaData(newData);

        // re-get the folder data
        FolderDO resultDO = mCoreService.getFolderData(folderId, new UserSessionKey[0]);

        // The path must survive the update unchanged, while title and description take the new
        // values.
        assertEquals(resultDO.getPath(), folderPath);
        assertEquals(resultDO.getTitle(), newTitle);
        assertEquals(resultDO.getDescription(), newDescription);
    }

    /**
     * Verify folder list.
     */
    public void testListFolders() throws Exception
    {
        // create a folder and subfolder
        FolderPath folderPath = new FolderPath(mProjectPath, generateName("list"));

        // Builds three levels: a folder under the root, a child under it, and a grandchild under
        // the child, each with its own generated name.
        UnitTestFolderKey folderId = TfKeyGenerator.generateOldWay(UnitTestFolderKey.class);
        mCoreService.createFolderExtension(folderId, mRootFolderId, folderPath.getFolderName(),
                "Parent for testListFolders" + folderPath,
                "Test folder created on: " + new java.util.Date(), (UnitTestFolderType) UnitTestFolderType.getType());

        // childFolderPath is built under folderPath, matching the parent key folderId given at
        // creation.
        FolderPath childFolderPath = new FolderPath(folderPath, generateName("chld"));

        UnitTestFolderKey childFolderId = TfKeyGenerator.generateOldWay(UnitTestFolderKey.class);
        // Parent key folderId makes this the only direct child of the test folder.
        mCoreService.createFolderExtension(childFolderId, folderId, childFolderPath.getFolderName(),
                "Child for testListFolders: " + folderPath.toString(),
                "Test folder created on: " + new java.util.Date(), (UnitTestFolderType) UnitTestFolderType.getType());

        // The grandchild path goes one level deeper, under childFolderPath.
        FolderPath grandChildFolderPath = new FolderPath(childFolderPath, generateName("grnd"));

        UnitTestFolderKey grandChildFolderId = TfKeyGenerator.generateOldWay(UnitTestFolderKey.class);
        // Parent key childFolderId puts this folder two levels below the test folder.
        mCoreService.createFolderExtension(grandChildFolderId, childFolderId, grandChildFolderPath.getFolderName(),
                "GrandChild for testListFolders: " + folderPath.toString(),
                "Test folder created on: " + new java.util.Date(), (UnitTestFolderType) UnitTestFolderType.getType());

        // The stored data of each folder is read back here and serves as the expected values for
        // the list rows.
        FolderDO folderData = mCoreService.getFolderData(folderId, new UserSessionKey[0]);
        FolderDO childFolderData = mCoreService.getFolderData(childFolderId, new UserSessionKey[0]);
        FolderDO grandChildFolderData = mCoreService.getFolderData(grandChildFolderId, new UserSessionKey[0]);

        // Reused by both listings to hold the row being checked and its iterator.
        FolderRow current;
        Iterator iter;

        // call the method under test - should retrieve immediate children only
        FolderList result = mCoreService.listFolders(folderId, false, new UserSessionKey[0]);
        // The guard skips building the concatenated message, including the list's text, when debug
        // output is off.
        if (smLogger.isDebugEnabled())
        {
            smLogger.debug("testListFolders: immediate children datalist result: \n" + result);
        }

        // check the result (should include only one level of children)
        assertEquals(1, result.getRowCount());

        // check the result (full verification of child folder)
        iter = result.iterator();
        // The single row must be the child: the grandchild is one level too deep, and the folder
        // itself is not listed when descendants are off.
        current = (FolderRow) iter.next();
        // Rows hold the path as a string, so the expected path is converted with
        // getFolderPathString before comparing.
        assertEquals(childFolderData.getPath().getFolderPathString(), current.getPathString());
        assertEquals(childFolderData.getTitle(), current.getTitle());
        assertEquals(childFolderData.getDescription(), current.getDescription());

        // call the method under test - should retrieve all descendents
        FolderList result2 = mCoreService.listFolders(folderId, true, new UserSessionKey[0]);
        // With true, the list holds the folder itself, its child and its grandchild, giving a
        // count of three rather than the two descendants.
        if (smLogger.isDebugEnabled())
        {
            // Same debug guard as for the first listing.
            smLogger.debug("testListFolders: all descendents datalist result: \n" + result2);
        }

        // check the result (the folder itself and two levels of children)
        assertEquals(3, result2.getRowCount());

        // check the result (full verification of all folders)
        iter = result2.iterator();
        // Rows are checked in order, so the test relies on the listing running top down: the
        // folder itself first.
        current = (FolderRow) iter.next();
        assertEquals(folderData.getPath().getFolderPathString(), current.getPathString());
        assertEquals(folderData.getTitle(), current.getTitle());
        assertEquals(folderData.getDescription(), current.getDescription());

        // The second row must be the child.
        current = (FolderRow) iter.next();
        assertEquals(childFolderData.getPath().getFolderPathString(), current.getPathString());
        assertEquals(childFolderData.getTitle(), current.getTitle());
        assertEquals(childFolderData.getDescription(), current.getDescription());

        // The third and last row must be the grandchild, which matches the count of three checked
        // above.
        current = (FolderRow) iter.next();
        assertEquals(grandChildFolderData.getPath().getFolderPathString(), current.getPathString());
        assertEquals(grandChildFolderData.getTitle(), current.getTitle());
        assertEquals(grandChildFolderData.getDescription(), current.getDescription());
    }

    /**
      * Test method for listFoldersForRole
      *
      * @throws java.lang.Exception
      */
     public void testListFoldersForRole() throws Exception
     {
        //create a tracker folder
        final TrackerDO trackerData = ServiceUtil.getTrackerService().createTrackerFolder(
                     mProjectId, getRandomSfName("trck"), "Test Tracker",
                     "this is a tracker created and used during junit tests.", null, null, false,
                     new UserSessionKey[0]);

        //create a role and give it view access to this tracker
        RBACService rbacService = ServiceUtil.getRBACService();
        // Creates a role scoped to the test project; its name is fixed rather than generated.
        RoleDO role = rbacService.createRole("cluster test role", mProjectPath, "desc", new UserSessionKey[0]);
        // Grants the role the "tracker_view" cluster on a folder resource identified by the
        // tracker folder's path string.
        rbacService.addCluster(role.key(), "tracker_view",
                               new Resource("folder", trackerData.getPath().getFolderPathString()),
                               new UserSessionKey[0]);

        //call the method being tested
        FolderList result = mCoreService.listFoldersForRole(mProjectPath, role.key(), new UserSessionKey[0]);

        // Only the tracker folder was granted, so exactly one folder row is expected for this role
        // in the project.
        assertEquals(1, result.getRowCount());
    }

    /**
     * Verify folder deletion.
     */
    public void testDeleteFolder() throws Exception
    {
        // Root folder of the project created in setUp.
        FolderPath rootFolderPath = mProjectPath.getRootFolderPath();
        // Deleting the root must fail; any Exception thrown by the lookup or the delete counts as
        // the expected failure.
        try
        {
            // Logged first so the expected exception is not mistaken for a real problem when
            // reading debug output.
            smLogger.debug("Note: about to test exception case (deleting root folder of project).");
            // call the method under test for root folder deletion
            FolderKey rootFolderId = mCoreService.getFolderKey(rootFolderPath, new UserSessionKey[0]);
            // If this returns normally, the fail call below reports that the root was deleted.
            mCoreService.deleteFolder(rootFolderId);

            // permit programmer to notice mistake
            fail("Root folder deleted without protection!");
        }
        catch (Exception e)
        {
            // this is expected, fall through
        }

        // create a folder
        FolderPath folderPath = new FolderPath(mProjectPath, generateName("fold"));
        // A new folder then goes through the normal delete path: it is created under the root,
        // deleted by its key, and then checked by path.
        UnitTestFolderKey folderId = TfKeyGenerator.generateOldWay(UnitTestFolderKey.class);
        // The generated name keeps this folder from clashing with any other folder under the root.
        mCoreService.createFolderExtension(folderId, mRootFolderId, folderPath.getFolderName(),
                "Test folder: " +  folderPath.toString(),
                "Test folder created on: " + new java.util.Date(), (UnitTestFolderType) UnitTestFolderType.getType());
        // call the method under test
        mCoreService.deleteFolder(folderId);

        // check the result
        if (mCoreService.doesFolderExist(folderPath))
        {
            // mCoreService.doesFolderExist() should return false
            fail("Access to deleted folder data permitted!");
        }
    }

    /**
     * Verify that various folder methods handle the metadata correctly.
     */
    public void testFolderMetaData() throws Exception
    {
        // create two users
        UserDO userA = createTestUser("fldr");
        // Two users let the test tell the creator apart from the last modifier after an edit.
        UserDO userB = createTestUser("fldr");

        // create (name for) a folder
        FolderPath folderPath = new FolderPath(mProjectPath, generateName("flMD"));

        // save the current user and defer restoration
        UserDO originalUser = mAuthService.getCurrentUser();
        // The current user is switched inside the try, and finally restores the saved user even
        // when an assertion fails.
        try
        {
            // set current user as user 1
            mAuthService.setCurrentUser(userA);

            // note time before creation
            long beforeCreationTime = getCurrentTime();

            // actually create the folder
            UnitTestFolderKey folderId = TfKeyGenerator.generateOldWay(UnitTestFolderKey.class);
            // Created while userA is current, with getCurrentTime readings taken just before and
            // just after the call.
            mCoreService.createFolderExtension(folderId, mRootFolderId, folderPath.getFolderName(),
                    "Metadata Test folder: " + folderPath.toString(),
                    "Test folder created on: " + new java.util.Date(),
                    (UnitTestFolderType) UnitTestFolderType.getType());

            // note time after creation
            long afterCreationTime = getCurrentTime();

            // get a new folder data object
            FolderDO newDO = mCoreService.getFolderData(folderId, new UserSessionKey[0]);

            // check that the metadata on this folder is the same as for creation
            assertEquals(userA.getUsername(), newDO.getCreatedBy());
            // On creation, the last modifier is expected to be the creator.
            assertEquals(userA.getUsername(), newDO.getLastModifiedBy());

            // check to see that the creation metadata is correct
            long returnedCreateTime = newDO.getCreatedDate().getTime();
            // Both timestamps must fall inside the window around the create call. For example,
            // readings of 1000 and 1050 accept any stored time from 1000 to 1050 inclusive.
            long returnedModificationTime = newDO.getLastModifiedDate().getTime();
            assertTrue(returnedCreateTime >= beforeCreationTime);
            assertTrue(returnedCreateTime <= afterCreationTime);
            assertTrue(returnedModificationTime >= beforeCreationTime);
            assertTrue(returnedModificationTime <= afterCreationTime);

            // now, set the current user to user B and save and reload
            mAuthService.setCurrentUser(userB);

            // change a field (first, store the new value)
            String newTitle = "updated title for testFolderMetaData";
            // Only the title changes; saving as userB should update the last modifier and the
            // modification time.
            newDO.setTitle(newTitle);

            // note time before save
            long beforeModificationTime = getCurrentTime();

            // set the folder data back
            mCoreService.setFolderMetaData(newDO);

            // note time after modification
            long afterModificationTime = getCurrentTime();

            // get the updated folder data object
            FolderDO updatedDO = mCoreService.getFolderData(folderId, new UserSessionKey[0]);

            // check that the metadata on this folder is the same as for creation
            // (except that last modified by should be the user name of user B)
            assertEquals(userA.getUsername(), updatedDO.getCreatedBy());
            // The creator stays userA, while the last modifier switches to userB.
            assertEquals(userB.getUsername(), updatedDO.getLastModifiedBy());

            // check to see that the modification metadata is correct
            // (note that createTime should not have changed here)
            long newReturnedCreateTime = updatedDO.getCreatedDate().getTime();
            // The creation time must equal the earlier reading exactly; the new modification time
            // must fall inside the window around setFolderMetaData.
            long newReturnedModificationTime = updatedDO.getLastModifiedDate().getTime();
            assertEquals(returnedCreateTime, newReturnedCreateTime);
            assertTrue(newReturnedModificationTime >= beforeModificationTime);
            assertTrue(newReturnedModificationTime <= afterModificationTime);
        }
        finally
        {
            // restore original user
            mAuthService.setCurrentUser(originalUser);
        }
    }

    /**
     * Test that we can move items from one folder to another
     * @throws Exception
     */
    public void testMoveObjects() throws Exception
    {
        // The folders and items below are created while this new test user is current; the
        // original user is restored in finally.
        UserDO user = createTestUser("tusr");
        UserDO originalUser = mAuthService.getCurrentUser();
        mAuthService.setCurrentUser(user);
        try
        {

        String folderAName = this.generateName("fldr");
        String folderBName = this.generateName("fldr");

        // The IFolder returned for folder A is kept because createItemExtension takes the folder
        // object. Folder B is only needed by its key.
        UnitTestFolderKey folderAKey = TfKeyGenerator.generateOldWay(UnitTestFolderKey.class);
        IFolder folderA = mCoreService.createFolderExtension(
                folderAKey,
                mRootFolderId,
                folderAName,
                "Test folder title",
                "Test Folder description",
                (FolderType) UnitTestFolderType.getType()
        );

        // Folder B is the empty destination of the move.
        UnitTestFolderKey folderBKey = TfKeyGenerator.generateOldWay(UnitTestFolderKey.class);
        mCoreService.createFolderExtension(
                folderBKey,
                mRootFolderId,
                folderBName,
                "Test folder title",
                "Test Folder description",
                (FolderType) UnitTestFolderType.getType()
        );

        // Three items, each with a new key from the unit-test key class and all placed in folder
        // A.
        IItem item1 = mCoreService.createItemExtension((ItemKey)TfKeyGenerator.generateOldWay(UnitTestKey.class), folderA, "Test Item 1");
        IItem item2 = mCoreService.createItemExtension((ItemKey)TfKeyGenerator.generateOldWay(UnitTestKey.class), folderA, "Test Item 2");
        IItem item3 = mCoreService.createItemExtension((ItemKey)TfKeyGenerator.generateOldWay(UnitTestKey.class), folderA, "Test Item 3");

        // Item data supplies the ids collected below for moveObjects.
        ItemDO item1Data = mCoreService.getItemData(item1);
        ItemDO item2Data = mCoreService.getItemData(item2);
        ItemDO item3Data = mCoreService.getItemData(item3);
        // Folder data is loaded to get each folder's id, which is cast to FolderKey for the move
        // and the listings.
        FolderDO folderBData = mCoreService.getFolderData(folderBKey, new UserSessionKey[0]);
        FolderDO folderAData = mCoreService.getFolderData(folderAKey, new UserSessionKey[0]);

        // The ids of all three items go into one array, so a single call moves them together.
        ObjectKey[] objectIds = {
                item1Data.getId(),
                item2Data.getId(),
                item3Data.getId()
        };


        // Moves every id in the array into folder B.
        mCoreService.moveObjects(objectIds, (FolderKey) folderBData.getId(), new UserSessionKey[0]);
        // Folder B, the destination, must now list exactly the three items.
        DataList itemList = mCoreService.listItems((FolderKey) folderBData.getId());

        // check that 3 items are in the target folder
        assertEquals(itemList.getRowCount(), 3);
        // Folder A, the source of the move, must list none.
        DataList itemlist2 = mCoreService.listItems((FolderKey) folderAData.getId());

        // check that 0 items are in the list of items in the original folder
        assertEquals(itemlist2.getRowCount(), 0);
        }
        finally
        {
            // restore original user
            mAuthService.setCurrentUser(originalUser);
        }
    }

    /**
     * Test get path list.
     */
    public void testGetPathList() throws Exception
    {
        // Builds the same three-level tree as testListFolders, this time to read its ancestors.
        FolderPath folderPath = new FolderPath(mProjectPath, generateName("list"));

        UnitTestFolderKey folderId = TfKeyGenerator.generateOldWay(UnitTestFolderKey.class);
        mCoreService.createFolderExtension(folderId, mRootFolderId, folderPath.getFolderName(),
                "Parent for pathlist test" + folderPath,
                "Test folder created on: " + new java.util.Date(), (UnitTestFolderType) UnitTestFolderType.getType());

        // The child path is built under folderPath, matching its parent key folderId.
        FolderPath childFolderPath = new FolderPath(folderPath, generateName("chld"));

        UnitTestFolderKey childFolderId = TfKeyGenerator.generateOldWay(UnitTestFolderKey.class);
        mCoreService.createFolderExtension(childFolderId, folderId, childFolderPath.getFolderName(),
                "Child for pathlist test: " + folderPath.toString(),
                "Test folder created on: " + new java.util.Date(), (UnitTestFolderType) UnitTestFolderType.getType());

        FolderPath grandChildFolderPath = new FolderPath(childFolderPath, generateName("grnd"));

        UnitTestFolderKey grandFolderId = TfKeyGenerator.generateOldWay(UnitTestFolderKey.class);
        // The grandchild goes under the child key, two levels below the top test folder.
        mCoreService.createFolderExtension(grandFolderId, childFolderId, grandChildFolderPath.getFolderName(),
                "GrandChild for pathlist test: " + folderPath.toString(),
                "Test folder created on: " + new java.util.Date(), (UnitTestFolderType) UnitTestFolderType.getType());

        // Lists the ancestors of the grandchild's path.
        PathList pathList = mCoreService.listAncestors(grandChildFolderPath, new UserSessionKey[0]);

        // Four entries: the project, the folder, the child and the grandchild itself. The root
        // folder has no separate entry.
        assertEquals("PathList size", 4, pathList.size());
                PathRow pathRow;
        // Entries run from the project downward, so index 0 is the project path and index 3 is the
        // folder that was asked about.
        pathRow = (PathRow) pathList.get(0);
        assertEquals("Project Path", mProjectPath, pathRow.getPath());
        pathRow = (PathRow) pathList.get(1);
        // The first folder entry is the top test folder, not the project's root folder.
        assertEquals("Main folder path", folderPath, pathRow.getPath());
        pathRow = (PathRow) pathList.get(2);
        assertEquals("Child folder path", childFolderPath, pathRow.getPath());
        pathRow = (PathRow) pathList.get(3);
        // The last entry is the path passed to listAncestors.
        assertEquals("Grand child folder path", grandChildFolderPath, pathRow.getPath());
    }

    /**
     * Test the doesFolderExist method.
     * @throws Exception
     */
    public void testDoesFolderExist() throws Exception
    {
        // A path under the project with a name this test never creates.
        FolderPath invalidPath = new FolderPath(mProjectPath, "invalidString");
        // The tracker application folder's path for this project, expected to exist in a newly
        // created project.
        FolderPath validPath = TrackerApplication.getApplicationFolder(mProjectPath);

        // A missing path gives false rather than an exception.
        boolean invalidExists = mCoreService.doesFolderExist(invalidPath);
        assertFalse("invalid path should return false", invalidExists);

        boolean validExists = mCoreService.doesFolderExist(validPath);
        assertTrue("valid path should return true", validExists);
    }

    /**
     * Verify that the {@link FolderPath#getFolderPrefixPath(int)} method
     * returns the correct prefix path
     * @throws Exception
     */
    public void testFolderPathPrefix() throws Exception
    {
        // A path with at most two folder levels comes back whole; deeper paths are cut after the
        // second level. So both "pro.123/fold.foo.bar" and "pro.123/fold.foo.bar.baz" become
        // "pro.123/fold.foo".
        assertEquals("pro.123/fold", FolderPath.createFolderPathFromString("pro.123/fold")
                .getFolderPrefixPath(2).toString());
        assertEquals("pro.123/fold.foo", FolderPath.createFolderPathFromString("pro.123/fold.foo")
                .getFolderPrefixPath(2).toString());
        assertEquals("pro.123/fold.foo", FolderPath.createFolderPathFromString("pro.123/fold.foo.bar")
                .getFolderPrefixPath(2).toString());
        assertEquals("pro.123/fold.foo", FolderPath.createFolderPathFromString("pro.123/fold.foo.bar.baz")
                .getFolderPrefixPath(2).toString());
    }

    /**
     * Checks the shared projects branch rather than the test project. A recursive listing under
     * its root must give at least 15 rows, and each of the eleven named applications must have its
     * root folder there.
     */
    public void testApplicationFoldersForProjectsBranch() throws Exception
    {
        // PROJECTS_BRANCH is a fixed ProjectPath, not the project created in setUp.
        final ProjectPath projectsProjectPath = ProjectPath.PROJECTS_BRANCH;

        final FolderKey rootFolderKey = mCoreService.getFolderKey(
                projectsProjectPath.getRootFolderPath(), new UserSessionKey[0]);

        // true requests all descendants, so the count includes folders at every depth under the
        // root.
        final FolderList folderList = mCoreService.listFolders(rootFolderKey, true, new UserSessionKey[0]);
        smLogger.debug("Count of application root folders in Projects project:" + folderList.size());
        // The check is only a lower bound, so extra folders in the branch do not make it fail.
        assertTrue("Count of application root folders in Projects project", folderList.size() >= 15);

        String[] applicationNames = {
                CategorizationApplication.getName(),
                DiscussionApplication.getName(),
                DocManApplication.getName(),
                FrsApplication.getName(),
                LinkedApplicationApplication.getName(),
                NewsApplication.getName(),
                PageApplication.getName(),
                ScmApplication.getName(),
                TaskMgrApplication.getName(),
                TrackerApplication.getName(),
                WikiApplication.getName()
        };

        // Each name is checked in turn; the first missing folder fails the test.
        for (int i = 0; i < applicationNames.length; i++)
            verifyApplicationRootFolderPath(projectsProjectPath, applicationNames[i]);
    }

    /**
     * Asks the application registry for the named application's manager, gets that application's
     * folder path in the given project, and asserts that the folder exists. The path is logged at
     * debug level before the check.
     */
    private void verifyApplicationRootFolderPath(
            ProjectPath projectPath, String applicationName)
    {
        final ApplicationManagerIF mgr =
                ServiceUtil.getApplicationRegistryService().getApplicationManager(applicationName);
        // The path comes from the application's own manager rather than being built here, so it
        // follows wherever that application puts its root folder.
        final FolderPath appFolderPath = mgr.getApplicationPath(projectPath);
        smLogger.debug("Application root folder for " + applicationName + ":" + appFolderPath);
        boolean folderExists = mCoreService.doesFolderExist(appFolderPath);
        assertTrue("Couldn't find the application root folder " + appFolderPath, folderExists);
    }
}
