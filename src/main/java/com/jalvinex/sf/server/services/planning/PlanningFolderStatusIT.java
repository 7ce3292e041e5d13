/*
 * Integration tests that check how a planning folder's status is set, stored and cleared as the
 * values of the project's Status field change. Before each test, setUp creates a fresh quick test
 * project, finds its planning application folder and adds two trackers. Each test creates planning
 * folders under that folder and checks the status both on the object the create call returns and
 * on a fresh read from the server. The tests change the Status field by reading it, building a new
 * full value array and saving it with setFieldData, so each edit starts from a field read. An
 * empty string is the status the tests expect for an unset folder.
 */
package com.jalvinex.sf.server.services.planning;

import com.galroto.ctf.common.server.types.EnumPlanningFolderType;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.planning.service.PlanningFolderService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.jalvinex.sf.common.planning.PlanningFolderUtils;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldValueDO;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.PlanningApplication;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Integration tests for planning folder status handling
 *
 */
public class PlanningFolderStatusIT extends SfServerCactusTestCase {

    //~ Instance fields ------------------------------------------------------------------------------------------------

    private CoreService mCoreService;
    private PlanningFolderService mPlanningFolderService;
    private FieldService mFieldService;
    private ProjectPath mProjectPath;
    private ProjectDO mProjectData;
    private TrackerService mTrackerService;
    /**
     * Planning application folder of the current test project; both tests create their top-level
     * planning folders here and look up the Status field through its folder key.
     */
    private FolderPath mAppFolderPath;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    public PlanningFolderStatusIT(String name) {
        super(name);
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    /**
     * Creates the test project and two trackers in it. This method is called before a test is executed.
     */
    @Override
    protected void setUp() throws Exception {
        super.setUp();
        mCoreService = ServiceUtil.getCoreService();
        mPlanningFolderService = ServiceUtil.getPlanningFolderService();
        mTrackerService = ServiceUtil.getTrackerService();
        mFieldService = ServiceUtil.getFieldService();
        // setUp runs before each test, so the two tests, which reuse the same folder names, each
        // work in a separate project.
        mProjectData = createQuickTestProject("PlanningFolderStatus", false);
        mProjectPath = mProjectData.getPath();
        mAppFolderPath = PlanningApplication.getApplicationFolder(mProjectPath);
        // getRandomSfName gives each tracker its own name while title and description are shared;
        // the created trackers are not kept in fields.
        mTrackerService.createTrackerFolder(mProjectData.key(), getRandomSfName("trck"),
                "Test Tracker", "this is a tracker created and used during junit tests.", null, null,
                false, new UserSessionKey[] {});
        mTrackerService.createTrackerFolder(mProjectData.key(), getRandomSfName("trck"),
                "Test Tracker", "this is a tracker created and used during junit tests.", null, null,
                false, new UserSessionKey[] {});
    }

    /**
     * Planning Folder status test 1
     */
    public void testPlanningFolderStatus() throws Exception {
        // Slot 0 holds a folder created without a status, slot 1 one created with
        // PLANNING_FOLDER_DEFAULT_STATUSES[1], and slot 2 one created after a new default value is
        // added to the Status field.
        PlanningFolderDO[] planningFolder = new PlanningFolderDO[3];
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        // This overload takes no status argument, so the folder gets whatever the Status field
        // marks as default; at this point the test expects no default and therefore an empty
        // string.
        planningFolder[0] =
            mPlanningFolderService.createPlanningFolder(mAppFolderPath, EnumPlanningFolderType.Standard,
                "statusTestSampleName1", "statusTestSampleTitle1", "statusTestSampleDesc1", new Date(), new Date(), null,
                new UserSessionKey[]{sessionKey});
        assertEquals("Default planning folder status must be unset", "",
            planningFolder[0].getStatus());
        // Reading the folder back checks the stored status, not just the value on the object
        // returned by create.
        planningFolder[0] = mPlanningFolderService.getPlanningFolderData(
                planningFolder[0].getPath(), new UserSessionKey[]{sessionKey});
        assertEquals("Default planning folder status must be unset", "",
            planningFolder[0].getStatus());
        // The longer overload takes the status explicitly, here the second entry of
        // PLANNING_FOLDER_DEFAULT_STATUSES.
        planningFolder[1] =
            mPlanningFolderService.createPlanningFolder(mAppFolderPath, EnumPlanningFolderType.Standard,
                "statusTestSampleName2", "statusTestSampleTitle2", "statusTestSampleDesc2",
                new Date(), new Date(),
                PlanningConstants.PLANNING_FOLDER_DEFAULT_STATUSES[1], -1, -1, null, null, null, new UserSessionKey[] {
                    sessionKey });
        assertEquals(String.format(
                "Planning folder status must be \"%s\"", PlanningConstants.PLANNING_FOLDER_DEFAULT_STATUSES[1]),
                PlanningConstants.PLANNING_FOLDER_DEFAULT_STATUSES[1],
                planningFolder[1].getStatus());
        planningFolder[1] = mPlanningFolderService.getPlanningFolderData(
                planningFolder[1].getPath(), new UserSessionKey[]{sessionKey});
        assertEquals(String.format(
                "Planning folder status must be \"%s\"", PlanningConstants.PLANNING_FOLDER_DEFAULT_STATUSES[1]),
                PlanningConstants.PLANNING_FOLDER_DEFAULT_STATUSES[1],
                planningFolder[1].getStatus());
        /**
         * Add a new default value to the status field
         */
        FieldDO statusField = null;
        FieldDO[] fields =
            mFieldService.getAllFields(mCoreService.getExistingFolderKey(mAppFolderPath,
                    new UserSessionKey[] {}), new UserSessionKey[] {});
        // There is no break, so if several fields were named Status the last one would be kept.
        for (FieldDO field : fields) {
            if ("Status".equals(field.getName())) {
                statusField = field;
            }
        }
        // Failing here gives a clear message instead of a NullPointerException at the first
        // getFieldValues call below.
        if (statusField == null) {
            throw new IllegalStateException("Not able to find the status field");
        }
        FieldValueDO newFieldValueDO = new FieldValueDO();
        List<FieldValueDO> fvDOs = new ArrayList<FieldValueDO>();
        // Every existing value loses its default flag so the value added below is the only
        // default; the old values still go into the new list because the array passed to
        // setFieldData is the full value set, and leaving a value out is how the later step
        // deletes one.
        for (FieldValueDO fvDO : statusField.getFieldValues()) {
            fvDO.setIsDefault(false);
            fvDOs.add(fvDO);
        }
        newFieldValueDO.setValue("New status");
        newFieldValueDO.setValueClass("Visible");
        newFieldValueDO.setDisplayOrder(5);
        newFieldValueDO.setIsDefault(true);
        fvDOs.add(newFieldValueDO);
        statusField.setFieldValues(fvDOs.toArray(new FieldValueDO[fvDOs.size()]));
        mFieldService.setFieldData(statusField, new UserSessionKey[] {});

        // Created without a status after the default changed, so the expected status is now New
        // status instead of an empty string.
        planningFolder[2] =
                mPlanningFolderService.createPlanningFolder(mAppFolderPath, EnumPlanningFolderType.Standard,
                "statusTestSampleName3", "statusTestSampleTitle3", "statusTestSampleDesc3", new Date(), new Date(), null,
                new UserSessionKey[]{sessionKey});
        assertEquals(String.format(
                "Default planning folder status must be \"%s\"", "New status"),
                "New status", planningFolder[2].getStatus());
        planningFolder[2] = mPlanningFolderService.getPlanningFolderData(
                planningFolder[2].getPath(), new UserSessionKey[]{sessionKey});
        assertEquals(String.format(
                "Default planning folder status must be \"%s\"", "New status"),
                "New status", planningFolder[2].getStatus());
        // Folder 1 must keep its explicitly set status: changing which value is the default must
        // not rewrite folders that already have a status.
        planningFolder[1] = mPlanningFolderService.getPlanningFolderData(
                planningFolder[1].getPath(), new UserSessionKey[]{sessionKey});
        assertEquals(String.format(
            "Planning folder status must be \"%s\"", PlanningConstants.PLANNING_FOLDER_DEFAULT_STATUSES[1]),
            PlanningConstants.PLANNING_FOLDER_DEFAULT_STATUSES[1],
            planningFolder[1].getStatus());
        /**
         * Delete the old status value. Planning folders using it should become unset.
         */
        statusField = mFieldService.getFieldData(statusField.key(), new UserSessionKey[] {});
        // The field was just re-read so the list starts from the stored values, including New
        // status; the list is cleared and refilled with every value except
        // PLANNING_FOLDER_DEFAULT_STATUSES[1], which deletes that value on save.
        fvDOs.clear();
        for (FieldValueDO fvDO : statusField.getFieldValues()) {
            if (!PlanningConstants.PLANNING_FOLDER_DEFAULT_STATUSES[1].equals(fvDO.getValue())) {
                fvDOs.add(fvDO);
            }
        }
        statusField.setFieldValues(fvDOs.toArray(new FieldValueDO[fvDOs.size()]));
        mFieldService.setFieldData(statusField, new UserSessionKey[] {});
        // Folder 1 used the deleted value, so after the save its status is expected to read as
        // unset.
        planningFolder[1] = mPlanningFolderService.getPlanningFolderData(
                planningFolder[1].getPath(), new UserSessionKey[]{sessionKey});
        assertEquals("Planning folder status must be unset", "",
            planningFolder[1].getStatus());
        // A child of folder 1 is created with an explicit empty status; it may reuse folder 1's
        // name because it sits under a different parent path.
        PlanningFolderDO subPlanningFolder = mPlanningFolderService.createPlanningFolder(planningFolder[1].getPath(),
                EnumPlanningFolderType.Standard, "statusTestSampleName2", "statusTestSampleTitle2",
                "statusTestSampleDesc2", new Date(), new Date(), "", -1, -1, null, null, null,
                new UserSessionKey[] {sessionKey});
        // Lists the folders under folder 1; the only one there should be the child just created,
        // and its row must also show an empty status.
        PlanningFolderList folderList = mPlanningFolderService.getPlanningFolderList(
                planningFolder[1].getPath(), null, true, false, false,
                new UserSessionKey[] {sessionKey});
        assertTrue("should have one pf", folderList.size() == 1);
        // The list holds generic rows, so each is cast to PlanningFolderRow to read id and status.
        PlanningFolderRow row = (PlanningFolderRow) folderList.get(0);
        assertEquals("Wrong planning folder", subPlanningFolder.getId(), row.getId());
        assertEquals("Planning folder status must be unset", "", row.getStatus());
    }

    /**
     * Planning Folder status test for deletion of existing status
     */
    public void testDeletePlanningFolderStatus() throws Exception {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        // Slots 0 and 1 repeat the checks of the first test; slot 2 holds a folder set to the
        // value that is later deleted.
        PlanningFolderDO[] planningFolder = new PlanningFolderDO[3];
        planningFolder[0] =
            mPlanningFolderService.createPlanningFolder(mAppFolderPath, EnumPlanningFolderType.Standard,
                "statusTestSampleName1", "statusTestSampleTitle1", "statusTestSampleDesc1", new Date(), new Date(), null,
                new UserSessionKey[]{sessionKey});
        assertEquals("Default planning folder status must be unset", "",
            planningFolder[0].getStatus());
        planningFolder[0] = mPlanningFolderService.getPlanningFolderData(
                planningFolder[0].getPath(), new UserSessionKey[]{sessionKey});
        assertEquals("Default planning folder status must be unset", "",
            planningFolder[0].getStatus());
        planningFolder[1] =
            mPlanningFolderService.createPlanningFolder(mAppFolderPath, EnumPlanningFolderType.Standard,
                "statusTestSampleName2", "statusTestSampleTitle2", "statusTestSampleDesc2",
                new Date(), new Date(),
                PlanningConstants.PLANNING_FOLDER_DEFAULT_STATUSES[1], -1, -1, null, null, null, new UserSessionKey[] {
                    sessionKey });
        assertEquals(String.format(
                "Planning folder status must be \"%s\"", PlanningConstants.PLANNING_FOLDER_DEFAULT_STATUSES[1]),
                PlanningConstants.PLANNING_FOLDER_DEFAULT_STATUSES[1],
                planningFolder[1].getStatus());
        planningFolder[1] = mPlanningFolderService.getPlanningFolderData(
                planningFolder[1].getPath(), new UserSessionKey[]{sessionKey});
        assertEquals(String.format(
                "Planning folder status must be \"%s\"", PlanningConstants.PLANNING_FOLDER_DEFAULT_STATUSES[1]),
                PlanningConstants.PLANNING_FOLDER_DEFAULT_STATUSES[1],
                planningFolder[1].getStatus());
        /**
         * Add a new value to the status field
         */
        FieldDO[] fields =
                mFieldService.getAllFields(mCoreService.getExistingFolderKey(mAppFolderPath,
                new UserSessionKey[] {}), new UserSessionKey[] {});
        // PlanningFolderUtils.getStatusField finds the field here, in place of the name loop of
        // the first test; a null result is still treated as fatal.
        FieldDO statusField = PlanningFolderUtils.getStatusField(fields);
        if (statusField == null) {
            throw new IllegalStateException("Not able to find the status field");
        }
        FieldValueDO newFieldValueDO = new FieldValueDO();
        List<FieldValueDO> fvDOs = new ArrayList<FieldValueDO>();
        // Unlike the first test, the existing values keep their default flags, and the new value
        // is added as non-default, so folders only get it when it is passed explicitly.
        for (FieldValueDO fvDO : statusField.getFieldValues()) {
            fvDOs.add(fvDO);
        }
        newFieldValueDO.setValue("New status");
        newFieldValueDO.setValueClass("Visible");
        newFieldValueDO.setDisplayOrder(5);
        newFieldValueDO.setIsDefault(false);
        fvDOs.add(newFieldValueDO);
        statusField.setFieldValues(fvDOs.toArray(new FieldValueDO[fvDOs.size()]));
        mFieldService.setFieldData(statusField, new UserSessionKey[] {});

        String pfTitle = "deleteStatusTestSampleTitle";
        // The title is the key used below to find this folder among the rows of the application
        // folder listing.
        planningFolder[2] =
                mPlanningFolderService.createPlanningFolder(mAppFolderPath, EnumPlanningFolderType.Standard,
                        "deleteStatusTestSample", pfTitle, "deleteStatusTestSampleDesc", new Date(), new Date(),
                "New status", -1, -1, null, null, null, new UserSessionKey[] {sessionKey});
        // Each row's title is compared with pfTitle; if no row matches, the loop ends without an
        // assertion.
        PlanningFolderList folderList = mPlanningFolderService.getPlanningFolderList(mAppFolderPath, null, true, false,
                false, new UserSessionKey[]{sessionKey});
        for (int i = 0; i < folderList.getRowCount(); i++) {
            PlanningFolderRow row = (PlanningFolderRow) folderList.get(i);
            if (row.getTitle().equals(pfTitle)) {
                assertEquals(String.format(
                        "Planning folder status must be \"%s\"", "New status"), "New status", row.getStatus());
                break;
            }
        }
        /**
         * Delete the new status value. Planning folders using it should become unset.
         */
        statusField = mFieldService.getFieldData(statusField.key(), new UserSessionKey[] {});
        // The field is re-read before the edit so the stored New status value is present; every
        // value except New status is kept, so saving deletes only that one.
        fvDOs.clear();
        for (FieldValueDO fvDO : statusField.getFieldValues()) {
            if (!"New status".equals(fvDO.getValue())) {
                fvDOs.add(fvDO);
            }
        }
        statusField.setFieldValues(fvDOs.toArray(new FieldValueDO[fvDOs.size()]));
        mFieldService.setFieldData(statusField, new UserSessionKey[] {});
        // The folder list is fetched again after the save, because rows from the earlier listing
        // still carry the old status.
        folderList = mPlanningFolderService.getPlanningFolderList(mAppFolderPath, null, true, false,
                false, new UserSessionKey[]{sessionKey});
        for (int i = 0; i < folderList.getRowCount(); i++) {
            PlanningFolderRow row = (PlanningFolderRow) folderList.get(i);
            // The folder that used the deleted value must now show an empty status.
            if (row.getTitle().equals(pfTitle)) {
                assertEquals("Default planning folder status must be unset", "",
                        row.getStatus());
                break;
            }
        }
    }

}
