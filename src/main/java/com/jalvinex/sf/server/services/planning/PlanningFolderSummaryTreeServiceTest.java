/*
 * Tests the planning folder summary tree. setUp builds a project with two trackers and a
 * seven-folder hierarchy, fills the folders with artifacts whose status, priority, effort and
 * points are known, and builds MockNode records holding the totals each folder's tree node should
 * report. Each test drains the event queue, fetches root or child nodes from the planning folder
 * service, and compares them field by field with the mocks. The stats tests then close,
 * re-prioritise, delete or move artifacts, or disable points. After each change they apply the
 * same change to the mock through its increment methods and compare again.
 */
package com.jalvinex.sf.server.services.planning;

import com.galroto.ctf.common.server.types.EnumPlanningFolderType;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.planning.service.PlanningFolderService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.jalvinex.sf.server.apps.planning.PlanningFolderSummaryTreeNode;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.PlanningApplication;
import com.jalvinex.sf.server.types.PlanningFolderKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * PlanningFolderService method unit tests
 */
public class PlanningFolderSummaryTreeServiceTest extends SfServerCactusTestCase {

    private PlanningFolderService mPlanningFolderService;
    private ProjectKey mProjectId;
    private ProjectDO mProjectData;
    private TrackerService mTrackerService;
    private TrackerDO mTrackerData1 = null;
    private TrackerDO mTrackerData2 = null;
    /**
     * Folder tree built in setUp: mGrandParent and mGrandParentBrother sit at the application
     * root, mParent1 and mParent2 under mGrandParent, mChild11 and mChild12 under mParent1, and
     * mGrandChild121 under mChild12.
     */
    private PlanningFolderDO mGrandParent;
    private PlanningFolderDO mParent1;
    private PlanningFolderDO mParent2;
    private PlanningFolderDO mChild11;
    private PlanningFolderDO mChild12;
    private PlanningFolderDO mGrandChild121;
    private PlanningFolderDO mGrandParentBrother;

    /**
     * Expected node contents for each folder. testPlanningFolderStats and
     * testPlanningFolderStatsDisablePoints change mChild11MockNode in place, so each test depends
     * on setUp building fresh mocks.
     */
    private MockNode mGrandParentMockNode;
    private MockNode mParent1MockNode;
    private MockNode mChild11MockNode;
    private MockNode mChild12MockNode;
    private MockNode mParent2MockNode;
    private MockNode mGrandParentBrotherMockNode;
    private MockNode mGrandChild121MockNode;
    
    /**
     * Open priority-3 artifacts in mChild11, kept so testPlanningFolderStats can close, delete or
     * move them and subtract their own values from the mock.
     */
    private ArtifactDO mArtifact1;
    private ArtifactDO mArtifact2;
    private ArtifactDO mArtifact3;

    public PlanningFolderSummaryTreeServiceTest(String name) {
        super(name);
    }

    protected void setUp() throws Exception {
        super.setUp();
        this.mPlanningFolderService = ServiceUtil.getPlanningFolderService();
        this.mTrackerService = ServiceUtil.getTrackerService();
        this.mProjectData = createQuickTestProject("plf", false);
        this.mProjectId = this.mProjectData.key();
    	
        // Two trackers feed the same folders, so the summary must add artifacts across trackers.
        // For example, mGrandParent and mParent1 each hold artifacts from both.
        this.mTrackerData1 = mTrackerService.createTrackerFolder(this.mProjectData.key(), getRandomSfName("trck"), "Test Tracker",
                "this is a tracker created and used during junit tests.", null, null, false, new UserSessionKey[0]);
        this.mTrackerData2 = this.mTrackerService.createTrackerFolder(this.mProjectData.key(),
                getRandomSfName("trck"), "Test Tracker", "this is a tracker created and used during junit tests.", null, null,
                false, new UserSessionKey[0]);

        String description = "testDescription";
        Date startDate = new Date();
        Calendar cal = Calendar.getInstance();
        cal.set(2030, 5, 1);
        // Stored dates keep only whole seconds, so the milliseconds are dropped before the value
        // is used, e.g. 1234567 ms becomes 1234000 ms.
        Date endDate = new Date((cal.getTime().getTime() / 1000) * 1000); // precision is only maintained up to seconds

        // Root folders are created under the project's planning application folder. Each child
        // folder is created under its parent's path.
        FolderPath appFolderPath = PlanningApplication.getApplicationFolder(this.mProjectData.getPath());
        this.mGrandParent = this.mPlanningFolderService.createPlanningFolder(appFolderPath, EnumPlanningFolderType.Standard,
                getRandomSfName("plf_grand"), "grandP", description, startDate, endDate, null, new UserSessionKey[0]);
        // Same title as mGrandParent, so only Id and Path tell the two roots apart in
        // assertEqualNode.
        this.mGrandParentBrother = this.mPlanningFolderService.createPlanningFolder(appFolderPath, EnumPlanningFolderType.Standard,
                getRandomSfName("plf_grand"), "grandP", description, startDate, endDate, null, new UserSessionKey[0]);
        this.mParent1 = this.mPlanningFolderService.createPlanningFolder(this.mGrandParent.getPath(), EnumPlanningFolderType.Standard,
                getRandomSfName("plf_p1"), "parent1", description, startDate, endDate, null, new UserSessionKey[0]);
        this.mChild11 = this.mPlanningFolderService.createPlanningFolder(this.mParent1.getPath(), EnumPlanningFolderType.Standard,
                getRandomSfName("plf_c11"), "child1_1", description, startDate, endDate, null, new UserSessionKey[0]);
        this.mChild12 = this.mPlanningFolderService.createPlanningFolder(this.mParent1.getPath(), EnumPlanningFolderType.Standard,
                getRandomSfName("plf_c12"), "child1_2", description, startDate, endDate, null, new UserSessionKey[0]);
        this.mGrandChild121 = this.mPlanningFolderService.createPlanningFolder(this.mChild12.getPath(),
                EnumPlanningFolderType.Standard, getRandomSfName("plf_gc121"), "grand_child_121", description, startDate, endDate,
                null, new UserSessionKey[0]);
        // Shares the title "parent1" with mParent1. The Id assertion is what catches a swapped
        // order.
        this.mParent2 = this.mPlanningFolderService.createPlanningFolder(this.mGrandParent.getPath(), EnumPlanningFolderType.Standard,
                getRandomSfName("plf_p1"), "parent1", description, startDate, endDate, null, new UserSessionKey[0]);

        // TEST SUITE 1
        createArtifact(mTrackerData1, mGrandParent, "Open", 0, 8, 2, 5, 11);
        // Arguments after the status are priority, then estimated, actual and remaining effort,
        // then points. mGrandParent's seven own artifacts give 6 open and 1 closed, one open
        // artifact at each priority 0 to 5, effort 542/269/219, and points 79 open and 13 closed.
        createArtifact(mTrackerData2, mGrandParent, "Open", 1, 6, 1, 5, 12);
        createArtifact(mTrackerData1, mGrandParent, "Open", 2, 154, 65, 85, 13);
        createArtifact(mTrackerData2, mGrandParent, "Open", 3, 102, 58, 55, 14);
        createArtifact(mTrackerData2, mGrandParent, "Open", 4, 254, 128, 64, 15);
        createArtifact(mTrackerData1, mGrandParent, "Open", 5, 8, 5, 5, 14);
        createArtifact(mTrackerData2, mGrandParent, "Closed", 0, 10, 10, 0, 13);
        createArtifact(mTrackerData1, mGrandParentBrother, "Open", 2, 8, 5, 5, 12);
        createArtifact(mTrackerData2, mGrandParentBrother, "Closed", 0, 10, 10, 0, 11);
        // Worked totals for a leaf root: estimated effort 8+10=18 and actual effort 5+10=15
        // include the closed artifact. Remaining effort is 5. Open points are 12 and closed points
        // 11. Only the open artifact is counted by priority, at index 2.
        mGrandParentBrotherMockNode = createMockNode(mGrandParentBrother, false, 0, false, 1, 1, new int[] {0, 0, 1, 0, 0, 0}, 18, 15, 5, 12, 11);
        
        // mParent1's seven own artifacts are all open, at priorities 0,2,2,2,4,1,1, i.e.
        // {1,2,3,0,1,0}. Together they give effort 170/111/29 and 93 open points.
        createArtifact(mTrackerData2, mParent1, "Open", 0, 12, 2, 3, 12);
        createArtifact(mTrackerData2, mParent1, "Open", 2, 10, 4, 4, 13);
        createArtifact(mTrackerData1, mParent1, "Open", 2, 17, 6, 5, 14);
        createArtifact(mTrackerData1, mParent1, "Open", 2, 17, 8, 7, 15);
        createArtifact(mTrackerData1, mParent1, "Open", 4, 13, 5, 8, 14);
        createArtifact(mTrackerData2, mParent1, "Open", 1, 31, 21, 2, 13);
        createArtifact(mTrackerData2, mParent1, "Open", 1, 70, 65, 0, 12);

        // Five open artifacts, all at priority 3 with points 11 to 15, followed by four closed
        // ones.
        mArtifact1 = createArtifact(mTrackerData1, mChild11, "Open", 3, 40, 23, 12, 11);
        mArtifact2 = createArtifact(mTrackerData1, mChild11, "Open", 3, 540, 500, 23, 12);
        mArtifact3 = createArtifact(mTrackerData1, mChild11, "Open", 3, 10, 0, 10, 13);
        createArtifact(mTrackerData1, mChild11, "Open", 3, 42, 22, 31, 14);
        createArtifact(mTrackerData1, mChild11, "Open", 3, 11, 1, 5, 15);
        createArtifact(mTrackerData1, mChild11, "Closed", 2, 15, 3, 0, 14);
        createArtifact(mTrackerData1, mChild11, "Closed", 3, 28, 20, 0, 13);
        createArtifact(mTrackerData1, mChild11, "Closed", 5, 32, 55, 0, 12);
        createArtifact(mTrackerData1, mChild11, "Closed", 1, 5, 5, 0, 11);
        // Effort sums include closed artifacts. Estimated effort is 643 open + 80 closed = 723,
        // and actual effort is 546 + 83 = 629. Remaining effort is 81, since closed ones have 0.
        // Open points are 11+12+13+14+15=65 and closed points 14+13+12+11=50.
        mChild11MockNode = createMockNode(mChild11, false, 2, false, 5, 4, new int[] {0, 0, 0, 5, 0, 0}, 723, 629, 81, 65, 50);
		
        // No artifacts and no children, so every total is zero. Level 3 is its depth below the
        // root folders.
        mGrandChild121MockNode = createMockNode(mGrandChild121, false, 3, false, 0, 0, new int[] {0, 0, 0, 0, 0, 0}, 0, 0, 0, 0, 0);

        createArtifact(mTrackerData1, mParent2, "Open", 0, 124, 55, 55, 12);
        createArtifact(mTrackerData2, mParent2, "Open", 5, 11, 2, 8, 13);
        createArtifact(mTrackerData2, mParent2, "Open", 5, 30, 3, 15, 14);
        createArtifact(mTrackerData1, mParent2, "Closed", 1, 22, 2, 0, 15);
        createArtifact(mTrackerData2, mParent2, "Closed", 2, 1, 1, 0, 14);
        // Estimated effort is 124+11+30+22+1=188 and actual effort 55+2+3+2+1=63. Remaining effort
        // is 55+8+15=78. Open points are 39 and closed points 29. Open priorities are one at 0 and
        // two at 5.
        mParent2MockNode = createMockNode(mParent2, false, 1, false, 3, 2, new int[] {1, 0, 0, 0, 0, 2}, 188, 63, 78, 39, 29);

        // BUILD PLANNING FOLDERS MOCK NODES
        mGrandParentMockNode = createMockNode(mGrandParent, false, 0, true, 21, 7, new int[] {3, 3, 4, 6, 2, 3}, 1623, 1072, 407, 276, 92);
        // Parent totals roll up every descendant. mParent1 is its own figures plus mChild11, e.g.
        // estimated effort 170+723=893 and priorities {1,2,3,0,1,0}+{0,0,0,5,0,0}. mGrandParent,
        // built just above, is its own figures plus mParent1 and mParent2, e.g. open count
        // 6+12+3=21, estimated effort 542+893+188=1623, and priorities
        // {1,1,1,1,1,1}+{1,2,3,5,1,0}+{1,0,0,0,0,2}={3,3,4,6,2,3}.
        mParent1MockNode = createMockNode(mParent1, false, 1, true, 12, 4, new int[] {1, 2, 3, 5, 1, 0}, 893, 740, 110, 158, 50);
        // Marked as a parent because mGrandChild121 sits under it. Its totals stay zero because
        // that child holds no artifacts.
        mChild12MockNode = createMockNode(mChild12, false, 2, true, 0, 0, new int[] {0, 0, 0, 0, 0, 0}, 0, 0, 0, 0, 0);

        
        // Sibling order is fixed here, and assertEqualNodeList checks nodes index by index, so the
        // expected arrays in the tests must follow these orders. mChild12 has a single child and
        // needs no order.
        this.mPlanningFolderService.setPlanningFolderDisplayOrder(appFolderPath, new PlanningFolderKey[] {(PlanningFolderKey) this.mGrandParent.getId(),
                (PlanningFolderKey) this.mGrandParentBrother.getId()}, new UserSessionKey[0]);
        this.mPlanningFolderService.setPlanningFolderDisplayOrder(this.mGrandParent.getPath(), new PlanningFolderKey[] {(PlanningFolderKey) this.mParent1.getId(),
                (PlanningFolderKey) this.mParent2.getId()}, new UserSessionKey[0]);
        this.mPlanningFolderService.setPlanningFolderDisplayOrder(this.mParent1.getPath(), new PlanningFolderKey[] {(PlanningFolderKey) this.mChild11.getId(),
                (PlanningFolderKey) this.mChild12.getId()}, new UserSessionKey[0]);
    }

    /**
     * The root query is expected to return only the two top-level folders, in display order, each
     * with totals rolled up from its whole subtree.
     */
    public void testGetRootNodes() throws Exception {
        MockNode[] rootClosedNodes = new MockNode[] {mGrandParentMockNode, mGrandParentBrotherMockNode};

        // Called before every summary read in this class, so that queued processing of the setUp
        // writes finishes before the totals are fetched.
        this.waitForEmptyEventQueue();
        List<PlanningFolderSummaryTreeNode> summaryTreeRootNodes = this.mPlanningFolderService.getPlanningFolderSummaryTreeRootNodes(
            this.mProjectId, new UserSessionKey[0]);
        assertEqualNodeList(rootClosedNodes, summaryTreeRootNodes);
    }

    /**
     * Each child query is expected to return direct children only. For example, mGrandParent
     * yields mParent1 and mParent2 but not mChild11. mChild12 yields its one grandchild.
     */
    public void testGetChildNodes() throws Exception {
        MockNode[] grandParentExpected = new MockNode[] {mParent1MockNode, mParent2MockNode};
        this.waitForEmptyEventQueue();
        List<PlanningFolderSummaryTreeNode> grandParentNodesList = this.mPlanningFolderService.getPlanningFolderSummaryTreeChildNodes(
            this.mProjectId, (PlanningFolderKey) this.mGrandParent.getId(), new UserSessionKey[0]);
        assertEqualNodeList(grandParentExpected, grandParentNodesList);

        MockNode[] parent1Expected = new MockNode[] {mChild11MockNode, mChild12MockNode};
        this.waitForEmptyEventQueue();
        List<PlanningFolderSummaryTreeNode> parent1NodesList = this.mPlanningFolderService.getPlanningFolderSummaryTreeChildNodes(
        		this.mProjectId, (PlanningFolderKey) this.mParent1.getId(), new UserSessionKey[0]);
        assertEqualNodeList(parent1Expected, parent1NodesList);

        MockNode[] child12Expected = new MockNode[] {mGrandChild121MockNode};
        this.waitForEmptyEventQueue();
        List<PlanningFolderSummaryTreeNode> child12NodesList = this.mPlanningFolderService.getPlanningFolderSummaryTreeChildNodes(
        		this.mProjectId, (PlanningFolderKey) this.mChild12.getId(), new UserSessionKey[0]);
        assertEqualNodeList(child12Expected, child12NodesList);
    }

    /**
     * Each step changes one artifact in mChild11, applies the same delta to mChild11MockNode, and
     * re-reads mParent1's children so that index 0 is mChild11's node.
     */
    public void testPlanningFolderStats() throws Exception {
        this.waitForEmptyEventQueue();
        List<PlanningFolderSummaryTreeNode> grandParentNodeList = this.mPlanningFolderService.getPlanningFolderSummaryTreeChildNodes(
                this.mProjectId, (PlanningFolderKey) this.mGrandParent.getId(), new UserSessionKey[0]);
        // Index 1 is mParent2 because of the display order set in setUp.
        assertEqualNode(mParent2MockNode, grandParentNodeList.get(1));
      
        this.waitForEmptyEventQueue();
        List<PlanningFolderSummaryTreeNode> parent1NodeList = this.mPlanningFolderService.getPlanningFolderSummaryTreeChildNodes(
                this.mProjectId, (PlanningFolderKey) this.mParent1.getId(), new UserSessionKey[0]);
        assertEqualNode(mChild11MockNode, parent1NodeList.get(0));
        
        // open -> closed
        mArtifact1.setStatus("Closed");
        // Closing moves the artifact between the open and closed counts and points, e.g. open
        // points 65→54 and closed points 50→61. It also drops one from priority 3. Effort totals
        // stay, because they include closed artifacts.
        mTrackerService.setArtifactData(mArtifact1, new UserSessionKey[0]);
        mChild11MockNode.incrementTotalClosed(1);
        mChild11MockNode.incrementTotalOpen(-1);
        mChild11MockNode.incrementClosedPoints(mArtifact1.getPoints());
        mChild11MockNode.incrementOpenPoints(-1 * mArtifact1.getPoints());
        mChild11MockNode.incrementPriority(3, -1);
        this.waitForEmptyEventQueue();
        parent1NodeList = this.mPlanningFolderService.getPlanningFolderSummaryTreeChildNodes(
            this.mProjectId, (PlanningFolderKey) this.mParent1.getId(), new UserSessionKey[0]);
        assertEqualNode(mChild11MockNode, parent1NodeList.get(0));

        // new priority level on the closed artifact
        mArtifact1 = mTrackerService.getArtifactData(mArtifact1.key(), new UserSessionKey[0]);
        // The artifact is reloaded from the service before editing. Changing the priority of a
        // closed artifact must leave the mock unchanged, because only open artifacts are counted
        // by priority.
        mArtifact1.setPriority(2);
        mTrackerService.setArtifactData(mArtifact1, new UserSessionKey[0]);
        this.waitForEmptyEventQueue();
        parent1NodeList = this.mPlanningFolderService.getPlanningFolderSummaryTreeChildNodes(
            this.mProjectId, (PlanningFolderKey) this.mParent1.getId(), new UserSessionKey[0]);
        assertEqualNode(mChild11MockNode, parent1NodeList.get(0));

        // delete one artifact
        mTrackerService.deleteArtifact(mArtifact3.key(), new UserSessionKey[0]);
        // mArtifact3 still holds its creation values (effort 10/0/10, 13 points). Open points go
        // 54→41, open count 4→3, priority-3 count 4→3, estimated effort 723→713 and remaining
        // effort 81→71.
        mChild11MockNode.incrementOpenPoints(-1 * mArtifact3.getPoints());
        mChild11MockNode.incrementTotalOpen(-1);
        mChild11MockNode.incrementPriority(3, -1);
        mChild11MockNode.incrementActualEffortSummary(-1 * mArtifact3.getActualEffort());
        mChild11MockNode.incrementRemainingEffortSummary(-1 * mArtifact3.getRemainingEffort());
        mChild11MockNode.incrementEstimatedEffortSummary(-1 * mArtifact3.getEstimatedEffort());
        
        this.waitForEmptyEventQueue();
        parent1NodeList = this.mPlanningFolderService.getPlanningFolderSummaryTreeChildNodes(
            this.mProjectId, (PlanningFolderKey) this.mParent1.getId(), new UserSessionKey[0]);
        assertEqualNode(mChild11MockNode, parent1NodeList.get(0));

        //move closed artifact
        mArtifact1 = this.mTrackerService.getArtifactData(mArtifact1.key(), new UserSessionKey[0]);
        // Moving the closed mArtifact1 to mParent2 takes its closed count and points and all its
        // effort out of mChild11. Closed points go 61→50, closed count 5→4, and effort goes
        // 713/629/71 to 673/606/59. Only mChild11's node is asserted afterwards.
        mArtifact1.setPlanningFolderId(mParent2.key());
        this.mTrackerService.setArtifactData(mArtifact1, new UserSessionKey[0]);
        mChild11MockNode.incrementClosedPoints(-1 * mArtifact1.getPoints());
        mChild11MockNode.incrementTotalClosed(-1);
        mChild11MockNode.incrementActualEffortSummary(-1 * mArtifact1.getActualEffort());
        mChild11MockNode.incrementRemainingEffortSummary(-1 * mArtifact1.getRemainingEffort());
        mChild11MockNode.incrementEstimatedEffortSummary(-1 * mArtifact1.getEstimatedEffort());
        this.waitForEmptyEventQueue();
        parent1NodeList = this.mPlanningFolderService.getPlanningFolderSummaryTreeChildNodes(
            this.mProjectId, (PlanningFolderKey) this.mParent1.getId(), new UserSessionKey[0]);
        assertEqualNode(mChild11MockNode, parent1NodeList.get(0));
        
      //move open artifact
        mArtifact2 = this.mTrackerService.getArtifactData(mArtifact2.key(), new UserSessionKey[0]);
        // Moving the open mArtifact2 (priority 3, 12 points, effort 540/500/23) gives open count
        // 3→2, priority-3 count 3→2, open points 41→29, and effort 673/606/59 to 133/106/36.
        mArtifact2.setPlanningFolderId(mParent2.key());
        this.mTrackerService.setArtifactData(mArtifact2, new UserSessionKey[0]);

        mChild11MockNode.incrementOpenPoints(-1 * mArtifact2.getPoints());
        mChild11MockNode.incrementTotalOpen(-1);
        mChild11MockNode.incrementActualEffortSummary(-1 * mArtifact2.getActualEffort());
        mChild11MockNode.incrementRemainingEffortSummary(-1 * mArtifact2.getRemainingEffort());
        mChild11MockNode.incrementEstimatedEffortSummary(-1 * mArtifact2.getEstimatedEffort());
        mChild11MockNode.incrementPriority(mArtifact2.getPriority(), -1);
        this.waitForEmptyEventQueue();
        parent1NodeList = this.mPlanningFolderService.getPlanningFolderSummaryTreeChildNodes(
            this.mProjectId, (PlanningFolderKey) this.mParent1.getId(), new UserSessionKey[0]);
        assertEqualNode(mChild11MockNode, parent1NodeList.get(0));
    }

    /**
     * Points from a tracker whose points field is disabled must drop out of the point totals,
     * while the artifact counts remain.
     */
    public void testPlanningFolderStatsDisablePoints() throws Exception{
    	this.waitForEmptyEventQueue();
        List<PlanningFolderSummaryTreeNode> parent1NodeList = this.mPlanningFolderService.getPlanningFolderSummaryTreeChildNodes(
                this.mProjectId, (PlanningFolderKey) this.mParent1.getId(), new UserSessionKey[0]);
        assertEqualNode(mChild11MockNode, parent1NodeList.get(0));

        
        // A separate tracker, so disabling its points field affects only the two artifacts created
        // below.
        TrackerDO tracker3 = mTrackerService.createTrackerFolder(this.mProjectData.key(), getRandomSfName("trck"), "Test Tracker",
                "this is a tracker created and used during junit tests.", null, null, false, new UserSessionKey[0]);
        // Zero efforts keep the effort totals unchanged, so only counts, priority and points need
        // mock updates.
        createArtifact(tracker3, mChild11, "Open", 3, 0, 0, 0, 15);
        createArtifact(tracker3, mChild11, "Closed", 2, 0, 0, 0, 14);
        mChild11MockNode.incrementOpenPoints(15);
        mChild11MockNode.incrementClosedPoints(14);
        mChild11MockNode.incrementPriority(3, 1);
        mChild11MockNode.incrementTotalOpen(1);
        mChild11MockNode.incrementTotalClosed(1);
        this.waitForEmptyEventQueue();
        parent1NodeList = this.mPlanningFolderService.getPlanningFolderSummaryTreeChildNodes(
            this.mProjectId, (PlanningFolderKey) this.mParent1.getId(), new UserSessionKey[0]);
        assertEqualNode(mChild11MockNode, parent1NodeList.get(0));
        
        // disable points field	
		FieldService fieldService = ServiceUtil.getFieldService();
		// After the field is disabled, open points go 80→65 and closed points 64→50. The counts
		// and the priority-3 count added above stay.
		FieldDO pointsField = fieldService.getFieldData(tracker3.key(), "points", new UserSessionKey[0]);
		pointsField.setIsDisabled(true);
		fieldService.setFieldData(pointsField, new UserSessionKey[0]);
        
        mChild11MockNode.incrementOpenPoints(-15);
        mChild11MockNode.incrementClosedPoints(-14);
        this.waitForEmptyEventQueue();
        parent1NodeList = this.mPlanningFolderService.getPlanningFolderSummaryTreeChildNodes(
            this.mProjectId, (PlanningFolderKey) this.mParent1.getId(), new UserSessionKey[0]);
        assertEqualNode(mChild11MockNode, parent1NodeList.get(0));
    }
    
    /**
     * Maps the short parameter list onto the service's positional createArtifact arguments, with
     * the title built from the folder title. It returns the created artifact, whose getters the
     * stats tests use as deltas.
     */
    private ArtifactDO createArtifact(TrackerDO tracker, PlanningFolderDO planningFolder, String status, int priority, int estimatedEffort,
            int actualEffort, int remainingEffort, int points) throws Exception {
        String title = " User story for " + planningFolder.getTitle();
        return this.mTrackerService.createArtifact((TrackerKey) tracker.getId(), (PlanningFolderKey) planningFolder.getId(), title,
                "Artifact created for testing", null, null, status, null, priority, estimatedEffort, actualEffort, remainingEffort,
                false, points, "nobody", null, null, null, null, new UserSessionKey[0]);
    }

    /**
     * Checks the size first, then pairs nodes by position, so an order mismatch fails just like a
     * wrong value.
     */
    private void assertEqualNodeList(MockNode[] expectedList, List<PlanningFolderSummaryTreeNode> actualList) {
        assertEquals("List size is wrong", expectedList.length, actualList.size());
        for (int i = 0; i < expectedList.length; i++) {
            MockNode expectedNode = expectedList[i];
            PlanningFolderSummaryTreeNode actualNode = actualList.get(i);
            assertEqualNode(expectedNode, actualNode);
        }
    }

    /**
     * Compares identity and position fields, then every statistic. Index i of mOpenPriority is
     * matched against getOpenPriority<i> for i from 0 to 5.
     */
    private void assertEqualNode(PlanningFolderSummaryTreeServiceTest.MockNode expected, PlanningFolderSummaryTreeNode actual) {
        assertEquals("Id", expected.mId, actual.getId());
        assertEquals("Title", expected.mTitle, actual.getTitle());
        assertEquals("Path", expected.mPath, actual.getPath());
        assertEquals("Level", expected.mLevel, actual.getLevel());
        assertEquals("PlanningFolderPath", expected.mPlanningFolderPath, actual.getPlanningFolderPath());
        assertEquals("ParentOfChildren", expected.mParentOfChildren, actual.isParentOfChildren());

        assertEquals("totalOpen", expected.mTotalOpen, actual.getTotalOpen());
        assertEquals("totalClosed", expected.mTotalClosed, actual.getTotalClosed());
        assertEquals("OpenPriority0", expected.mOpenPriority[0], actual.getOpenPriority0());
        assertEquals("OpenPriority1", expected.mOpenPriority[1], actual.getOpenPriority1());
        assertEquals("OpenPriority2", expected.mOpenPriority[2], actual.getOpenPriority2());
        assertEquals("OpenPriority3", expected.mOpenPriority[3], actual.getOpenPriority3());
        assertEquals("OpenPriority4", expected.mOpenPriority[4], actual.getOpenPriority4());
        assertEquals("OpenPriority5", expected.mOpenPriority[5], actual.getOpenPriority5());
        assertEquals("estimatedEffortSummary", expected.mEstimatedEffortSummary, actual.getEstimatedEffortSummary());
        assertEquals("actualEffortSummary", expected.mActualEffortSummary, actual.getActualEffortSummary());
        assertEquals("remainingEffortSummary", expected.mRemainingEffortSummary, actual.getRemainingEffortSummary());
        assertEquals("openPoints", expected.mOpenPoints, actual.getOpenPoints());
        assertEquals("closedPoints", expected.mClosedPoints, actual.getClosedPoints());
    }

    /**
     * Copies the folder's id, title and paths, so only level, flags and totals are hand-computed.
     * The openPriority array is kept by reference, so incrementPriority updates it.
     */
    private MockNode createMockNode(PlanningFolderDO planningFolder, boolean isOpen, int level, boolean isParentOfChildren, int totalOpen, int totalClosed, int[] openPriority, int estimatedEffort, int actualEffort, int remainingEffort, int openPoints, int closedPoints){
    	MockNode mock = new MockNode();
        mock.mId = planningFolder.getId().getGuid();
        mock.mTitle = planningFolder.getTitle();
        mock.mPath = planningFolder.getPath().getPathString();
        mock.mPlanningFolderPath = planningFolder.getPath().getFolderPathString();
        mock.mLevel = level;
        mock.mOpenNode = isOpen;
        mock.mParentOfChildren = isParentOfChildren;
        
        mock.mTotalOpen = totalOpen;
        mock.mTotalClosed = totalClosed;
        mock.mOpenPriority = openPriority;
        mock.mEstimatedEffortSummary = estimatedEffort;
        mock.mActualEffortSummary = actualEffort; 
        mock.mRemainingEffortSummary = remainingEffort;
        mock.mOpenPoints = openPoints;
        mock.mClosedPoints = closedPoints;
    	
    	return mock;
    }
    /**
     * Holder for the values a PlanningFolderSummaryTreeNode should report. Each increment method
     * adds a signed delta, so negative arguments subtract.
     */
    private class MockNode {
        private String mId;
        private String mTitle;
        private String mPath;
        private String mPlanningFolderPath;
        private boolean mParentOfChildren;
        @SuppressWarnings("unused")
        private boolean mOpenNode;
        private int mLevel;

        private int mEstimatedEffortSummary;
        private int mRemainingEffortSummary;
        private int mActualEffortSummary;
        private int mTotalOpen;
        private int mTotalClosed;
        
        /**
         * Count of open artifacts by priority, indexed 0 to 5.
         */
        private int[] mOpenPriority;

        private int mOpenPoints;
        private int mClosedPoints;
        
        public void incrementActualEffortSummary(int effort) {
        	this.mActualEffortSummary += effort;
        }
        public void incrementClosedPoints(int points) {
        	this.mClosedPoints += points;
        }
        public void incrementEstimatedEffortSummary(int effort) {
        	this.mEstimatedEffortSummary += effort;
        }
        public void incrementOpenPoints(int points) {
        	this.mOpenPoints += points;
        }
        public void incrementRemainingEffortSummary(int effort) {
        	this.mRemainingEffortSummary += effort;
        }
        public void incrementTotalClosed(int count) {
        	this.mTotalClosed += count;
        }
        public void incrementTotalOpen(int count) {
        	this.mTotalOpen += count;
        }
        /**
         * The priority must lie between 0 and 5 to index the six-slot arrays built in setUp, or an
         * ArrayIndexOutOfBoundsException is thrown.
         */
        public void incrementPriority(int priority, int count) {
        	this.mOpenPriority[priority] += count;
        }
    }
    

    
}
