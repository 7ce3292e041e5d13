/*
 * Exercises the folder layout service against a throwaway project and tracker that setUp creates
 * for each test, so every layout call takes mTrackerKey and depends on setUp having run. Each test
 * first reads how many layout entries the tracker already has and uses that count as a baseline.
 * It then creates, batch-updates, deletes or relabels entries and checks sizes and fields against
 * the baseline. tearDown deletes every layout entry still on the tracker, then switches the
 * current user to the site admin before deleting the project.
 */
package com.jalvinex.sf.server.services.field;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.field.service.FolderLayoutService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.FieldKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.TrackerKey;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FolderLayoutServiceTest extends SfServerCactusTestCase {

    private FolderLayoutService mFolderLayoutService;
    private CoreService mCoreService;
    /**
     * Besides holding the path, this acts as the flag tearDown checks: if setUp failed before it
     * was assigned, the project deletion is skipped.
     */
    private ProjectPath mProjectPath;
    private TrackerKey mTrackerKey;
    private ProjectKey mProjectId;

    public FolderLayoutServiceTest(String name) {
        super(name);
    }

    protected void setUp() throws Exception {
        super.setUp();
        mCoreService = ServiceUtil.getCoreService();
        mFolderLayoutService = ServiceUtil.getFolderLayoutService();

        ProjectDO projectData = createQuickTestProject("test", false);
        mProjectPath = projectData.getPath();
        mProjectId = projectData.key();
        TrackerService trackerService = ServiceUtil.getTrackerService();
        // The tracker folder created here is the one target of every layout call in the tests and
        // in tearDown.
        TrackerDO trackerDO = trackerService.createTrackerFolder(mProjectId,
                "testFolder", "Test folder", "Test folder", null, null, false);
        mTrackerKey = trackerDO.key();
    }

    protected void tearDown() throws Exception {
        // just to make sure all new directory is deleted
        List folderLayouts = mFolderLayoutService.getFolderLayout(mTrackerKey);
        // Entries are removed one key at a time, and this happens while the tracker still exists,
        // before the project delete below.
        Iterator iter = folderLayouts.iterator();
        while(iter.hasNext()) {
            FolderLayoutDO folderLayout = (FolderLayoutDO)iter.next();
            mFolderLayoutService.deleteFolderLayout(folderLayout.getKey());
        }

        // have to be logged in as an admin user again to be able to delete the new project
        if (mProjectPath != null ) {
            UserService userService = ServiceUtil.getUserService();
            AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
            UserDO siteAdmin = userService.getAdminUserData();
            // The user switch must come before the delete; test code may run as a user who lacks
            // that right.
            authenticationService.setCurrentUser(siteAdmin);

            // delete new project
            mCoreService.deleteProject(mProjectId);
        }

        super.tearDown();
    }

    public void testCreateGetFolderLayout()  throws Exception {

        List folderLayoutDOs = mFolderLayoutService.getFolderLayout(mTrackerKey);
        // Baseline of entries the tracker starts with, so the later checks hold however many
        // default entries a new tracker gets.
        int fieldsOfTracker = folderLayoutDOs.size();

        //create a test folderLayout
        mFolderLayoutService.createFolderLayout(mTrackerKey,null,"testCreate_actualEffort",null,"userdefined");
        folderLayoutDOs = mFolderLayoutService.getFolderLayout(mTrackerKey);
        assertEquals(fieldsOfTracker + 1, folderLayoutDOs.size());
        // Lookup by exact name must give one match, which also shows the create did not add the
        // entry twice.
        List folderLayouts = mFolderLayoutService.getFolderLayoutByFolderAndName(
                mTrackerKey,
                "testCreate_actualEffort");

        assertEquals(folderLayouts.size(),1);
        FolderLayoutDO folderLayout = (FolderLayoutDO)folderLayouts.get(0);
        assertNotNull(folderLayout);

        assertEquals(folderLayout.getFieldName(), "testCreate_actualEffort");

        assertEquals(folderLayout.getFieldType(), "userdefined");
        // The new entry goes last with a zero-based order; for example, with a baseline of 3 the
        // list grows to 4 and the expected order is 3.
        assertEquals(folderLayout.getDisplayOrder(), folderLayoutDOs.size() -1);

        //create a separator line
        folderLayout =  mFolderLayoutService.createFolderLayout(
                mTrackerKey,
                null,
                "columnSeparator",
                "newLabel",
                "separator");
        assertEquals(folderLayout.getFieldName(), "columnSeparator");
        assertEquals(folderLayout.getFieldType(), "separator");
        assertEquals(folderLayout.getFieldLabel(), "newLabel");
        // The size compared here was read before the separator existed, so with 4 entries the
        // separator must get order 4, one past the previous entry.
        assertEquals(folderLayout.getDisplayOrder(), folderLayoutDOs.size());
    }

    public void testUpdateFolderLayout() throws Exception{
        List folderLayoutDOs = mFolderLayoutService.getFolderLayout(mTrackerKey);
        int fieldsOfTracker = folderLayoutDOs.size();
        //create a test folderLayout
        List folderLayoutsDOs = new ArrayList();
        // Runs for i = 1..5, making five entries; the random suffix keeps their names apart.
        for(int i = 1; i < 6; i++){
           FolderLayoutDO folderLayoutDO = mFolderLayoutService.createFolderLayout(
                 mTrackerKey,null,"actualEffort" + Math.random() * 1000,null,"userdefined");
           folderLayoutsDOs.add(folderLayoutDO);
        }

        Iterator iter = folderLayoutsDOs.iterator();
        while (iter.hasNext()) {
            FolderLayoutDO folderLayout = (FolderLayoutDO)iter.next();
            // Every new entry gets the same order, 20, and a fresh name, and all five go to the
            // service in one setFolderLayout call.
            folderLayout.setDisplayOrder(20);
            folderLayout.setFieldName("New Name" + Math.random() * 1000);
       }
       mFolderLayoutService.setFolderLayout(mTrackerKey, folderLayoutsDOs);

       // Tests to check if the displayOrder has been correctly modified
       List folderLayoutsModified = mFolderLayoutService.getFolderLayout(mTrackerKey);
       // The batch update must neither drop nor add entries: the total stays the baseline plus
       // five.
       assertEquals("The query result size is incorrect: " + folderLayoutsModified.size(),
            fieldsOfTracker + 5, folderLayoutsModified.size());
       int i = 0;
       Iterator iter1 = folderLayoutsModified.iterator();
       while (iter1.hasNext()) {
          FolderLayoutDO folderLayout = (FolderLayoutDO)iter1.next();
          // Only indexes from the tracker's original entry count onward are checked for order 20.
          if(i >= fieldsOfTracker){
              assertEquals("The displayOrder (" + i + ")is incorrect: " + folderLayout.getDisplayOrder(),
                   20, folderLayout.getDisplayOrder());
          }

          i++;
       }
    }

    public void testDeleteFolderLayout() throws Exception{
        List folderLayoutDOs = mFolderLayoutService.getFolderLayout(mTrackerKey);
        int fieldsOfTracker = folderLayoutDOs.size();
        //create a test folderLayout
        List folderLayoutsDOs = new ArrayList();
        // This overload takes an extra int, here 1..5, in the same place where
        // testChangeFolderLayoutLabel passes a display order.
        for(int i = 1; i < 6; i++){
           FolderLayoutDO folderLayoutDO = mFolderLayoutService.createFolderLayout(
                 mTrackerKey,null,"actualEffort" + Math.random() * 1000,null, i, "userdefined");
           folderLayoutsDOs.add(folderLayoutDO);
        }

        Iterator iter = folderLayoutsDOs.iterator();
        while (iter.hasNext()) {
            FolderLayoutDO folderLayout = (FolderLayoutDO)iter.next();
            mFolderLayoutService.deleteFolderLayout(
                folderLayout.getKey());
        }
        // After the five deletes the tracker must be back at its baseline count.
        assertEquals("delete Folder Layouts incomplete",
            fieldsOfTracker,
            mFolderLayoutService.getFolderLayout(mTrackerKey).size());
        // Check that a field cannot be deleted this way
        FieldService fieldService = ServiceUtil.getFieldService();
        // A dropdown field on the same tracker. Its guid is passed to deleteFolderLayout below,
        // and the count must still equal the baseline after both the field create and that call.
        FieldDO customField = fieldService.createDropdownField(mTrackerKey,"custom","memberName","String",false,true,false,null,null,null);
        FieldKey fieldKey = customField.key();
        mFolderLayoutService.deleteFolderLayout(fieldKey.getGuid());
        assertEquals("delete Folder Layouts incomplete",
            fieldsOfTracker,
            mFolderLayoutService.getFolderLayout(mTrackerKey).size());
    }

    public void testChangeFolderLayoutLabel()  throws Exception {
        List folderLayoutDOs = mFolderLayoutService.getFolderLayout(mTrackerKey);
        int fieldsOfTracker = folderLayoutDOs.size();

        //create a separator line
        FolderLayoutDO folderLayoutDO = mFolderLayoutService.createFolderLayout(
             mTrackerKey,
             null,
             "sectionSeparator",
             "label",
             fieldsOfTracker + 1,
             "separator");

        assertEquals("wrong label","label",folderLayoutDO.getFieldLabel());
        // The service gets only the key and new label; the object held here still carries "label",
        // so the check must read a fresh copy.
        mFolderLayoutService.changeFolderLayoutLabel(
              folderLayoutDO.getKey(),"newLabel");
        // reload the folder layout
        folderLayoutDO = mFolderLayoutService.getFolderLayoutData(
            folderLayoutDO.getKey());

        assertEquals("wrong label","newLabel",folderLayoutDO.getFieldLabel());
    }

}
