package com.jalvinex.sf.server.services.core;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.GuidGenerator;
import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.common.server.team.domain.Team;
import com.galroto.ctf.core.IFolder;
import com.galroto.ctf.core.IItem;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.team.service.TeamService;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.common.util.TfKeyGenerator;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ItemKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.TeamKey;
import com.jalvinex.sf.server.types.UnitTestFolderKey;
import com.jalvinex.sf.server.types.UnitTestFolderType;
import com.jalvinex.sf.server.types.UnitTestKey;
import com.jalvinex.sf.server.types.UnitTestType;

import java.util.Date;
import java.util.Iterator;

/**
 * Server-side tests of item create, read, update, list, move and delete. Each test runs in a
 * folder that setUp creates under the root folder of a newly created project.
 */
public class ItemServiceTest extends
        SfServerCactusTestCase {
    private static Logger smLogger = Logger.getLogger(ItemServiceTest.class);

    private CoreService mCoreService;

    private AuthenticationService mAuthService;

    private FolderPath mFolderPath;

    private IFolder mFolder;

    private FolderKey mFolderKey;

    private ProjectKey mProjectKey;

    /**
     * Constructor.
     *
     * @param name name
     */
    public ItemServiceTest(String name) {
        super(name);
    }

    /**
     * Each call returns a GUID-based name, so folders created on different runs or in different
     * tests never collide.
     */
    private String generateName(String prefix) {
        return GuidGenerator.newGuid(prefix);
    }

    /**
     * Setup.
     *
     * @throws Exception exception
     */
    protected void setUp() throws Exception {
        super.setUp();
        mCoreService = ServiceUtil.getCoreService();
        mAuthService = ServiceUtil.getAuthenticationService();

        ProjectDO projectData = createQuickTestProject("item", false);
        ProjectPath projectPath = projectData.getPath();
        mProjectKey = (ProjectKey) projectData.getId();
        FolderPath rootFolderPath = projectPath.getRootFolderPath();
        String folderName = generateName("fldr");
        // get root folder key
        FolderKey rootFolderId = mCoreService.getFolderKey(rootFolderPath);
        // create a new folder under the root folder
        mFolderPath = new FolderPath(rootFolderPath, folderName);
        // The folder key is not known until the folder exists, so mFolderKey is read from the
        // returned handle afterwards.
        mFolder = mCoreService.createFolderExtension(
                (FolderKey) TfKeyGenerator.generateOldWay(UnitTestFolderKey.class), rootFolderId, folderName,
                "Test folder",
                "Test folder, created " + new Date(),
                UnitTestFolderType.getType());
        mFolderKey = mCoreService.getFolderKey(mFolder);
    }

    /**
     * Teardown.
     *
     * @throws Exception exception
     */
    protected void tearDown() throws Exception {
        super.tearDown();
    }

    /**
     * Verify that test setup succeeded.
     *
     * @throws Exception
     */
    public void testItemTestSetup() throws Exception {
        // The call throws if the folder from setUp cannot be found by path, so no assertion is
        // needed.
        mCoreService.getFolderHandle(mFolderPath);
    }

    /**
     * Test creation of items.
     *
     * @throws Exception
     */
    public void testCreateItem() throws Exception {
        // Create an item
        UnitTestKey itemKey = TfKeyGenerator.generateOldWay(UnitTestKey.class);
        String title = "testCreateItem item";
        IItem item = mCoreService.createItemExtension(itemKey, mFolder, title);

        ItemDO resultDO = mCoreService.getItemData(item);

        assertEquals(mFolderPath.getFolderPathString(), resultDO.getPath()
                .getFolderPathString());
        // The item's name within its path is its key's GUID, not its title.
        assertEquals(itemKey.getGuid(), resultDO.getPath().getItemName());
        assertEquals(title, resultDO.getTitle());
        // Types are compared through their string forms here; other tests compare the type objects
        // directly.
        assertEquals(UnitTestType.getType().toString(),
                resultDO.getType().toString());
        assertEquals("Project Key", mProjectKey, resultDO.getProjectId());

    }

    /**
     * Test creation of items with a team.
     *
     * @throws Exception
     */
    public void testCreateItemWithTeamId() throws Exception {
        UnitTestKey itemKey = TfKeyGenerator.generateOldWay(UnitTestKey.class);
        String title = "Item with Team";

        // Create team
        UserDO oldUser = mAuthService.getCurrentUser();
        try {
        // Create a user
        UserDO teamUser = createTestSuperUser("team");
        // The team is created as the new super user, and that user's session key is passed to the
        // team service.
        mAuthService.setCurrentUser(teamUser);
        String sessionKey = mAuthService.getCurrentSessionKey().getGuid();
        TeamService teamService = ServiceUtil.getTeamService();
        Team team = teamService.create(title,
                title, mProjectKey.toString(), "team-root", null, null, null,
                new String[]{sessionKey});
        // Create an item assigned to the team
        IItem item = mCoreService.createItemExtension(itemKey, mFolder, null,
                new TeamKey(team.getId()), title);

        ItemDO resultDO = mCoreService.getItemData(item);

        assertEquals(mFolderPath.getFolderPathString(), resultDO.getPath()
                .getFolderPathString());
        assertEquals(itemKey.getGuid(), resultDO.getPath().getItemName());
        assertEquals(title, resultDO.getTitle());
        assertEquals(UnitTestType.getType().toString(),
                resultDO.getType().toString());
        // The stored team reference is a key, so its GUID is what matches the team's id.
        assertEquals(team.getId(), resultDO.getTeamId().getGuid());
        assertEquals("Project Key", mProjectKey, resultDO.getProjectId());
        } finally {
            // Puts back the user saved before the switch.
            mAuthService.setCurrentUser(oldUser);
        }
    }

    /**
     * Test setting item properties.
     */
    public void testSetItemData() throws Exception {
        //create the item
        String title = "test item for testSetItemData (original title)";
        UnitTestKey itemKey = TfKeyGenerator.generateOldWay(UnitTestKey.class);
        IItem item = mCoreService.createItemExtension(itemKey, mFolder, title);

        //get the item's data
        ItemDO newDO = mCoreService.getItemData(item);

        //set new values
        String newTitle = "updated title for testSetItemData";
        newDO.setTitle(newTitle);

        //run the test
        item = mCoreService.setItemData(newDO);
        ItemDO resultDO = mCoreService.getItemData(item);

        //verify results
        assertEquals(newDO.getPath(), resultDO.getPath());
        assertEquals(newTitle, resultDO.getTitle());
        assertEquals(UnitTestType.getType(), resultDO.getType());
    }

    /**
     * Test ItemKey retrieval.
     *
     * @throws Exception exception
     */
    public void testGetItemKey() throws Exception {
        // Create a new item
        String title = "test item for testGetItemKey";
        UnitTestKey itemKey = TfKeyGenerator.generateOldWay(UnitTestKey.class);
        IItem item = mCoreService.createItemExtension(itemKey, mFolder, title);

        // get the item key
        ItemKey itemKey2 = mCoreService.getItemKey(item);

        // get the new handle
        IItem newItem = mCoreService.getItemHandle(itemKey2);

        // get its path
        ItemPath newItemPath = mCoreService.getItemPath(newItem);

        // verify that the folder paths are the same
        assertEquals(mFolderPath.getFolderPathString(), newItemPath
                .getFolderPathString());
        assertEquals(itemKey.getGuid(), newItemPath.getItemName());
    }

    /**
     * Test item handle retrieval from an item path.
     *
     * @throws Exception exception
     */
    public void testGetItemHandleFromPath() throws Exception {
        // Create a new item
        String title = "test item for testGetItemHandleFromPath";
        UnitTestKey itemKey = TfKeyGenerator.generateOldWay(UnitTestKey.class);
        String itemName = itemKey.getGuid();
        mCoreService.createItemExtension(itemKey, mFolder, title);

        // create the item path
        ItemPath itemPath = new ItemPath(mFolderPath, itemName);

        // get the ItemHandle associated with that path
        IItem newItem = mCoreService.getItemHandle(itemPath);

        // get its path
        ItemPath newItemPath = mCoreService.getItemPath(newItem);

        // verify that the item paths are the same
        assertEquals(itemPath.toString(), newItemPath.toString());

    }

    /**
     * Test ItemData retrieval based on <code>ItemHandle</code>.
     *
     * @throws Exception exception
     */
    public void testGetItemDataByHandle() throws Exception {
        // Create items to fetch
        UnitTestKey itemKey = TfKeyGenerator.generateOldWay(UnitTestKey.class);
        String itemName = itemKey.getGuid();
        IItem item = mCoreService.createItemExtension(itemKey, mFolder, "testCreateItem item");

        // create the item path
        ItemPath itemPath = new ItemPath(mFolderPath, itemName);

        ItemDO resultDO = mCoreService.getItemData(item);

        assertEquals(itemPath, resultDO.getPath());
        assertEquals("testCreateItem item", resultDO.getTitle());
        assertEquals(UnitTestType.getType(), resultDO.getType());
    }

    /**
     * Test listItems.
     *
     * @throws Exception exception
     */
    public void testListItems() throws Exception {
// create new folder
        FolderPath folderPath =
                new FolderPath(mFolderPath, generateName("list"));
        // A fresh subfolder holds only the two items created below, so the list has no other rows.
        UnitTestFolderKey folderId = TfKeyGenerator.generateOldWay(UnitTestFolderKey.class);
        IFolder folder = mCoreService.createFolderExtension(folderId,
                mFolderKey, folderPath.getFolderName(), "testListItems folder",
                "testListItems folder, created " + new Date(),
                UnitTestFolderType.getType());

        // create items in that folder; this is the set that will be checked
        // for:
        UnitTestKey itemKey1 = TfKeyGenerator.generateOldWay(UnitTestKey.class);
        IItem item1 = mCoreService.createItemExtension(itemKey1, folder, "testListItems item 1");
        ItemDO item1DO = mCoreService.getItemData(item1);
        UnitTestKey itemKey2 = TfKeyGenerator.generateOldWay(UnitTestKey.class);
        IItem item2 = mCoreService.createItemExtension(itemKey2,
                folder, "testListItems item 2");
        ItemDO item2DO = mCoreService.getItemData(item2);

        // retrieve the list of items in the folder
        ItemList result = mCoreService.listItems(folderId);
        // Rows are read in order, so the assertions expect the items back in the order they were
        // created. If fewer than two rows come back, next() throws.
        Iterator iter = result.iterator();

        // The guard skips building the string of the whole list when debug logging is off.
        if (smLogger.isDebugEnabled()) {
            smLogger.debug("testListItems: returned data list: \n" + result);
        }

        // check for the items that we expect to see
        ItemRow itemRow = (ItemRow) iter.next();
        assertEquals(item1DO.getPath(), itemRow.getPath());
        assertEquals(item1DO.getName(), itemRow.getName());
        assertEquals(item1DO.getTitle(), itemRow.getTitle());

        ItemRow itemRow2 = (ItemRow) iter.next();
        assertEquals(item2DO.getPath(), itemRow2.getPath());
        assertEquals(item2DO.getName(), itemRow2.getName());
        assertEquals(item2DO.getTitle(), itemRow2.getTitle());
    }

    /**
     * Test deleteItem.
     *
     * @throws Exception exception
     */
    public void testDeleteItem() throws Exception {
        // get the test folder
        IFolder folder = mCoreService.getFolderHandle(mFolderPath);

        // create new item
        UnitTestKey itemKey = TfKeyGenerator.generateOldWay(UnitTestKey.class);

        // path of the new item
        ItemPath itemPath = new ItemPath(mFolderPath, itemKey.getGuid());
        // The path can be built before creation because the item's name is its key's GUID.
        mCoreService.createItemExtension(itemKey, folder, "testDeleteItem item");

        // delete the new item
        mCoreService.deleteItem(itemKey);

        // make sure that the item was deleted
        assertFalse("item doesn't exist", mCoreService.doesItemExist(itemPath));
    }

    /**
     * Test moveItem.
     *
     * @throws Exception exception
     */
    public void testMoveItem() throws Exception {
        // create a top-level item in the main test folder
        UnitTestKey itemId = TfKeyGenerator.generateOldWay(UnitTestKey.class);
        String itemName = itemId.getGuid();
        ItemPath itemPath = new ItemPath(mFolderPath, itemName);
        String title = "test item for testMoveItem";
        // create a new item
        mCoreService.createItemExtension(itemId, mFolder, title);
        // The item data is captured before the move, so the title and type can be compared
        // afterwards.
        ItemDO itemDO = mCoreService.getItemData(itemId);

        // create a subfolder of the test folder, into which you will move an item
        FolderPath newFolderPath = new FolderPath(mFolderPath, "subFolder");
        UnitTestFolderKey newFolderId = TfKeyGenerator.generateOldWay(UnitTestFolderKey.class);
        // create new folder
        mCoreService.createFolderExtension(newFolderId, mFolderKey,
                newFolderPath.getFolderName(), "Subfolder as target for move",
                "Subfolder for move", UnitTestFolderType.getType());

        // try the move operation
        mCoreService.moveItem(itemId, newFolderId);

        // verify that the move occurred as expected
        ItemPath newItemPath = new ItemPath(newFolderPath
                .getProjectPathString(), newFolderPath.getFolderPathString(),
                itemName);
        // Resolving the key from the new path proves that the item can be found at its new
        // location.
        itemId = (UnitTestKey) mCoreService.getItemKey(newItemPath);
        ItemDO resultDO = mCoreService.getItemData(itemId);

        // verify the results
        assertEquals(newItemPath, resultDO.getPath());
        assertEquals(itemDO.getTitle(), resultDO.getTitle());
        assertEquals(itemDO.getType(), resultDO.getType());

        // the old one should no longer exist
        assertFalse("item doesn't exist", mCoreService.doesItemExist(itemPath));
    }


    /**
     * Test item creation date, modification date, createdBy and lastModifiedBy.
     *
     * @throws Exception exception
     */
    public void testItemMetaData() throws Exception {
        // Create two users
        UserDO userA = createTestUser("itmA");
        UserDO userB = createTestUser("itmB");
        String usernameA = userA.getUsername();
        String usernameB = userB.getUsername();

        UserDO originalUser = mAuthService.getCurrentUser();
        // The finally block puts back the original user even when an assertion fails partway
        // through.
        try {
            mAuthService.setCurrentUser(userA);

            // Running test
            long beforeCreationTime = getCurrentTime();
            // create the item
            UnitTestKey itemKey = TfKeyGenerator.generateOldWay(UnitTestKey.class);
            String title = "test item for tesItemMetaData (original title)";
            mCoreService.createItemExtension(itemKey, mFolder, title);
            long afterCreationTime = getCurrentTime();

            ItemDO newDO = mCoreService.getItemData(itemKey);

            // Both fields name the user who was current during creation.
            assertEquals(newDO.getCreatedBy(), usernameA);
            assertEquals(newDO.getLastModifiedBy(), usernameA);
            long returnedCreateTime = newDO.getCreatedDate().getTime();
            long returnedModificationTime = newDO.getLastModifiedDate().getTime();
            assertTrue(returnedCreateTime >= beforeCreationTime);
            assertTrue(returnedCreateTime <= afterCreationTime);
            assertTrue(returnedModificationTime >= beforeCreationTime);
            assertTrue(returnedModificationTime <= afterCreationTime);

            // Switching users before the update lets the test see lastModifiedBy change while
            // createdBy stays the same.
            mAuthService.setCurrentUser(userB);
            // update the item as the second user
            String newTitle = "updated title for testItemMetaData";
            // newDO is the object read as userA. Only its title changes before the update.
            newDO.setTitle(newTitle);

            //run the test
            long beforeModificationTime = getCurrentTime();
            mCoreService.setItemData(newDO);
            long afterModificationTime = getCurrentTime();
            ItemDO updatedDO = mCoreService.getItemData(itemKey);

            assertEquals(updatedDO.getCreatedBy(), usernameA);
            assertEquals(updatedDO.getLastModifiedBy(), usernameB);
            long newReturnedCreateTime = updatedDO.getCreatedDate().getTime();
            long newReturnedModificationTime = updatedDO.getLastModifiedDate().getTime();
            // An update must not alter the creation date.
            assertEquals(returnedCreateTime, newReturnedCreateTime);
            assertTrue(newReturnedModificationTime >= beforeModificationTime);
            assertTrue(newReturnedModificationTime <= afterModificationTime);
        } finally {
            mAuthService.setCurrentUser(originalUser);
        }
    }

    /**
     * Test copying item data from a handle into a data object.
     *
     * @throws Exception exception
     */
    public void testCopyItemData() throws Exception {
        // create an item
        UnitTestKey itemKey = TfKeyGenerator.generateOldWay(UnitTestKey.class);
        ItemPath itemPath = new ItemPath(mFolderPath, itemKey.getGuid());
        String title = "testCopyItemData item";
        mCoreService.createItemExtension(itemKey, mFolder, title);

        // copy into a new data object
        ItemDO copyItemDO = new ItemDO();
        IItem item1 = mCoreService.getItemHandle(itemPath);
        mCoreService.copyItemData(copyItemDO, item1);

        // verify the results
        assertEquals(itemPath, copyItemDO.getPath());
        assertEquals(title, copyItemDO.getTitle());
        assertEquals(UnitTestType.getType().toString(), copyItemDO.getType()
                .toString());
    }

    /**
     * Test that the getVersion() properly increments on setItemData().
     *
     * @throws Exception exception
     */
    public void testItemVersionIncrement() throws Exception {
        // create an item
        IItem item = mCoreService.createItemExtension(
                (ItemKey) TfKeyGenerator.generateOldWay(UnitTestKey.class), mFolder, "foo");
        ItemDO originalDO = mCoreService.getItemData(item);

        // The clone keeps the version that was read, so the expected value is that version plus
        // one. For example, 3 read gives 4 after the update.
        ItemDO newDO = (ItemDO) originalDO.clone();
        newDO.setTitle("bar");
        item = mCoreService.setItemData(newDO);
        ItemDO resultDO = mCoreService.getItemData(item);
        assertEquals(newDO.getVersion() + 1, resultDO.getVersion());
    }

    /**
     * Placeholder for a doesItemExist() test.
     *
     * @throws Exception exception
     */
    public void testDoesItemExist() throws Exception {
        // TODO: write a test for this method.
    }
}
