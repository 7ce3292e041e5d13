/*
 * Exercises the planning folder service and its stats helper: folder creation and editing under
 * date rules, listing and moving folder trees, what deletion does to assigned artifacts, status,
 * effort and points summaries, daily stats snapshots with gap filling and cache eviction, and the
 * rules that keep an artifact's planning folder inside its parent artifact's folder subtree. setUp
 * gives each test fresh projects, a user and two trackers. Rule tests keep artifacts and folders
 * in maps keyed by short test ids. Their helpers re-read an entry after each change, because the
 * service can move other artifacts along.
 */
package com.jalvinex.sf.server.services.planning;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.SfApplicationException;
import com.galroto.ctf.cache.service.CacheService;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.server.types.EnumPlanningFolderType;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.dataobject.planning.PlanningFolderSummaryData;
import com.galroto.ctf.dataobject.planning.SummaryEffortsByPriorityData;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.frs.service.FrsService;
import com.galroto.ctf.planning.service.PlanningFolderService;
import com.galroto.ctf.planning.util.PlanningFolderStatsUtil;
import com.galroto.ctf.tracker.service.TrackerService;
import com.jalvinex.sf.common.InvalidValueException;
import com.jalvinex.sf.common.util.DateUtil;
import com.jalvinex.sf.server.apps.planning.PlanningFolderStatsSnapshotsListQuery;
import com.jalvinex.sf.server.common.querygenerator.Aggregators;
import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.fields.planning.PlanningFolderStatsSnapshotsFields;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.core.FolderList;
import com.jalvinex.sf.server.services.core.FolderRow;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.event.Event;
import com.jalvinex.sf.server.services.event.EventCategoryFilter;
import com.jalvinex.sf.server.services.event.EventListener;
import com.jalvinex.sf.server.services.event.ItemEvent;
import com.jalvinex.sf.server.services.frs.PackageDO;
import com.jalvinex.sf.server.services.frs.ReleaseDO;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.tracker.ArtifactDetailList;
import com.jalvinex.sf.server.services.tracker.ArtifactDetailRow;
import com.jalvinex.sf.server.services.tracker.PlanningFolderRuleViolationException;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.PlanningApplication;
import com.jalvinex.sf.server.types.PlanningFolderKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.TrackerType;
import com.jalvinex.sf.server.types.TrackerUnitKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.ValueMap;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.time.DateUtils;

public class PlanningFolderServiceTest extends SfServerCactusTestCase {
    private CoreService mCoreService;
    private PlanningFolderService mPlanningFolderService;
    private FieldService mFieldService;
    /**
     * Two separate projects: the first carries the trackers and nearly all planning folders. The
     * second exists so testGetProjectIdsWithActivePlanningFolders has a project whose only
     * planning folder is deleted.
     */
    private ProjectPath mProjectPath;
    private ProjectPath mProjectPath2;
    private ProjectKey mProjectId;
    private ProjectKey mProjectId2;
    private ProjectDO mProjectData;
    private ProjectDO mProjectData2;
    private AuthenticationService mAuthenticationService;
    private TrackerService mTrackerService;
    private UserDO mUser;
    /**
     * Planning application folders of the two projects. A folder created directly under one of
     * these is top-level, as the non-recursive listing in testListPlanningFolders shows with its
     * count of three.
     */
    private FolderPath mAppFolderPath;
    private FolderPath mAppFolderPath2;
    /**
     * Both trackers belong to the first project. testMovePlanningFolderWithContent and
     * testMovePlanningFolderWithNestedContent assign a newly created tracker to mTrackerData1.
     * After those calls it no longer refers to the tracker made in setUp.
     */
    private TrackerDO mTrackerData1 = null;
    private TrackerDO mTrackerData2 = null;

    public PlanningFolderServiceTest(String name) {
        super(name);

    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        mCoreService = ServiceUtil.getCoreService();
        mPlanningFolderService = ServiceUtil.getPlanningFolderService();
        mAuthenticationService = ServiceUtil.getAuthenticationService();
        mTrackerService = ServiceUtil.getTrackerService();
        mFieldService = ServiceUtil.getFieldService();

        mProjectData = createQuickTestProject("plf", false);
        mProjectData2 = createQuickTestProject("pfs", false);
        mProjectPath = mProjectData.getPath();
        mProjectPath2 = mProjectData2.getPath();
        mProjectId = mProjectData.key();
        mProjectId2 = mProjectData2.key();
        mAppFolderPath = PlanningApplication.getApplicationFolder(mProjectPath);
        mAppFolderPath2 = PlanningApplication.getApplicationFolder(mProjectPath2);
        mUser = createTestUser("plu");
        // The two tracker creations differ only in their random names. Tests that need artifacts
        // from two different trackers of the same project, such as the rule and deletion tests,
        // use both.
        mTrackerData1 = mTrackerService.createTrackerFolder(mProjectData.key(), getRandomSfName("trck"),
                "Test Tracker",
                "this is a tracker created and used during junit tests.", null, null, false, new UserSessionKey[]{});
        mTrackerData2 = mTrackerService.createTrackerFolder(mProjectData.key(), getRandomSfName("trck"),
                "Test Tracker",
                "this is a tracker created and used during junit tests.", null, null, false, new UserSessionKey[]{});
    }

    /**
     * Checks that reading the snapshots yields one row per day across a window containing the
     * local forward clock change, a day shorter than the others. The count of six and the two
     * stored values must still come out right there.
     */
    public void testFillPlanningFolderStatsSnapshotsGapIncludingDSTSpring() throws Exception {
        ProjectDO projectData = createQuickTestProject("pfsdst", false);
        ProjectPath projectPath = projectData.getPath();
        FolderPath pfAppFolder = PlanningApplication.getApplicationFolder(projectPath);
        mTrackerService.createTrackerFolder(projectData.key(), getRandomSfName("trck"), "Test Tracker",
                "this is a tracker created and used during junit tests.", null, null, false, new UserSessionKey[]{});

        // Calendar.getInstance() starts at the current moment in the default zone, and set(year,
        // month, day) replaces only those fields, keeping the time of day. getFloorOfDate is
        // applied to the result before it becomes startDate.
        Calendar cal = Calendar.getInstance();
        cal.set(2010, 2, 5);
        // If the default zone has no forward change in that year, the calendar stays where set()
        // left it, and the window then spans no clock change.
        moveToSpringClockChange(cal);

        // endDate is five days after startDate, so the folder covers six calendar days counting
        // both ends, which is the row count asserted below.
        Date startDate = DateUtil.getFloorOfDate(cal.getTime());
        Date endDate = DateUtil.addDays(startDate, 5);
        long ctm = System.currentTimeMillis();

        PlanningFolderDO pfData = mPlanningFolderService.createPlanningFolder(pfAppFolder, EnumPlanningFolderType.Standard, "PF" + ctm,
                "PF " + ctm, "This is PF " + ctm + ".", startDate, endDate, null, new UserSessionKey[]{});

        // Create planning folder stats snapshots for the start and enddates of the planning folder.
        mPlanningFolderService.createPlanningFolderStatsSnapshots(pfData.key(), 1, 1, 0, 1, 0, 0, 0, 0,
                0, 32, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 32, 0, 0, 0, 0, 0, 1, 2, 3, 4,
                5, DateUtil.getCeilOfDate(startDate), new UserSessionKey[]{});

        // Only two snapshots are stored, on the first and last day; the four days between exist
        // only as rows filled in when the list is read. The loop below expects actual priority 1
        // to read 0 in the start-day row and 24 in the end-day row, so these values are what tell
        // the two stored rows apart.
        mPlanningFolderService.createPlanningFolderStatsSnapshots(pfData.key(), 1, 0, 0, 0, 0, 0, 0, 0, 0, 32, 0, 0, 0, 0, 0, 24,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 2, 3, 4, 5, DateUtil.getCeilOfDate(endDate), new UserSessionKey[]{});

        // Six rows come back from two stored snapshots, so this read fills in the days between
        // them.
        PlanningFolderStatsSnapshotsList snapshots = mPlanningFolderService.getPlanningFolderStatsSnapshots(pfData.key(), new UserSessionKey[]{});

        // There should be 6 dates, one for every day.
        assertEquals(6, snapshots.size());
        // Only the two stored days are checked by value; filled rows match neither branch and are
        // counted but not inspected. compareTo against getCeilOfDate values works because the
        // snapshots were stored with those same getCeilOfDate instants.
        for (Object snapshot : snapshots) {
            PlanningFolderStatsSnapshotsRow pfsRow = (PlanningFolderStatsSnapshotsRow)snapshot;
            if ((pfsRow.getSnapshotDate().compareTo(DateUtil.getCeilOfDate(startDate)) == 0)) {
                assertEquals(0, pfsRow.getActualPriority1());
            } else if ((pfsRow.getSnapshotDate().compareTo(DateUtil.getCeilOfDate(endDate)) == 0)) {
                assertEquals(24, pfsRow.getActualPriority1());
            }
        }
    }

    /**
     * Moves cal to a few days before the first day of its year on which the default time zone
     * puts its clocks forward, so that the six-day window spans that change. Leaves cal as it is
     * if the zone has no such day.
     */
    private void moveToSpringClockChange(Calendar cal) {
        // Walks a copy day by day from the first day of cal's year, so cal itself changes only
        // once a result is found. The total offset is ZONE_OFFSET plus DST_OFFSET, read at the
        // same time of day each step. The first day whose total exceeds the previous day's marks
        // the forward change. For a zone going from +1h to +2h, that day reads 7,200,000 ms
        // against 3,600,000 ms the day before.
        Calendar day = (Calendar)cal.clone();
        day.set(Calendar.DAY_OF_YEAR, 1);
        int year = day.get(Calendar.YEAR);
        // The loop ends when adding a day rolls into the next year. In a zone without any forward
        // change it finishes here and cal keeps its value.
        while (day.get(Calendar.YEAR) == year) {
            int offset = day.get(Calendar.ZONE_OFFSET) + day.get(Calendar.DST_OFFSET);
            day.add(Calendar.DAY_OF_YEAR, 1);
            if (day.get(Calendar.ZONE_OFFSET) + day.get(Calendar.DST_OFFSET) > offset) {
                cal.setTime(day.getTime());
                // Three days back makes the change day startDate + 3, the fourth day of the
                // six-day window, with days on both sides of it.
                cal.add(Calendar.DAY_OF_YEAR, -3);
                return;
            }
        }
    }

    /**
     * Same checks as the spring test, across a backward clock change where one day is longer than
     * the others. The day is fixed rather than searched for, so the window spans a change only in
     * zones whose change falls within those six days.
     */
    public void testFillPlanningFolderStatsSnapshotsGapIncludingDSTFall() throws Exception {
        ProjectDO projectData = createQuickTestProject("pfsdst", false);
        ProjectPath projectPath = projectData.getPath();
        FolderPath pfAppFolder = PlanningApplication.getApplicationFolder(projectPath);
        mTrackerService.createTrackerFolder(projectData.key(), getRandomSfName("trck"), "Test Tracker",
                "this is a tracker created and used during junit tests.", null, null, false, new UserSessionKey[]{});

        Calendar cal = Calendar.getInstance();
        cal.set(2009, 9, 29);

        Date startDate = DateUtil.getFloorOfDate(cal.getTime());
        Date endDate = DateUtil.addDays(startDate, 5);
        long ctm = System.currentTimeMillis();

        PlanningFolderDO pfData = mPlanningFolderService.createPlanningFolder(pfAppFolder, EnumPlanningFolderType.Standard, "PF" + ctm,
                "PF " + ctm, "This is PF " + ctm + ".", startDate, endDate, null, new UserSessionKey[]{});

        // Create planning folder stats snapshots for the start and enddates of the planning folder.
        mPlanningFolderService.createPlanningFolderStatsSnapshots(pfData.key(), 1, 1, 0, 1, 0, 0, 0, 0,
                0, 32, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 32, 0, 0, 0, 0, 0, 1, 2, 3, 4,
                5, DateUtil.getCeilOfDate(startDate), new UserSessionKey[]{});

        mPlanningFolderService.createPlanningFolderStatsSnapshots(pfData.key(), 1, 0, 0, 0, 0, 0, 0, 0, 0, 32, 0, 0, 0, 0, 0, 24,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 2, 3, 4, 5, DateUtil.getCeilOfDate(endDate), new UserSessionKey[]{});

        PlanningFolderStatsSnapshotsList snapshots = mPlanningFolderService.getPlanningFolderStatsSnapshots(pfData.key(), new UserSessionKey[]{});

        // There should be 6 dates, one for every day.
        assertEquals(6, snapshots.size());
        for (Object snapshot : snapshots) {
            PlanningFolderStatsSnapshotsRow pfsRow = (PlanningFolderStatsSnapshotsRow)snapshot;
            if ((pfsRow.getSnapshotDate().compareTo(DateUtil.getCeilOfDate(startDate)) == 0)) {
                assertEquals(0, pfsRow.getActualPriority1());
            } else if ((pfsRow.getSnapshotDate().compareTo(DateUtil.getCeilOfDate(endDate)) == 0)) {
                assertEquals(24, pfsRow.getActualPriority1());
            }
        }
    }

    /**
     * Checks that the filled list stops at the folder's end date when that date is already past.
     * The folder ran from seven days ago to two days ago. The expected six rows are exactly
     * startDate through endDate, not the later days up to now.
     */
    public void testNonUpdatedEndDateForPlanningFolderStatsSnapshots() throws Exception {

        Calendar.getInstance();

        // Subtracting seven days and then flooring anchors the window to a past day's start.
        // endDate = startDate + 5 lies two days before the current day.
        Date startDate = DateUtil.getFloorOfDate(DateUtil.addDays(new Date(), -7));
        Date endDate = DateUtil.addDays(startDate, 5);
        long ctm = System.currentTimeMillis();

        PlanningFolderDO pfData = mPlanningFolderService.createPlanningFolder(mAppFolderPath, EnumPlanningFolderType.Standard, "PF" + ctm,
                "PF " + ctm, "This is PF " + ctm + ".", startDate, endDate, null, new UserSessionKey[]{});

        // Create planning folder stats snapshots for the start and enddates of the planning folder.
        mPlanningFolderService.createPlanningFolderStatsSnapshots(pfData.key(), 1, 1, 0, 1, 0, 0, 0, 0,
                0, 32, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 32, 0, 0, 0, 0, 0, 1, 2, 3, 4,
                5, DateUtil.getCeilOfDate(startDate), new UserSessionKey[]{});

        mPlanningFolderService.createPlanningFolderStatsSnapshots(pfData.key(), 1, 0, 0, 0, 0, 0, 0, 0, 0, 32, 0, 0, 0, 0, 0, 24,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 2, 3, 4, 5, DateUtil.getCeilOfDate(endDate), new UserSessionKey[]{});

        PlanningFolderStatsSnapshotsList snapshots = mPlanningFolderService.getPlanningFolderStatsSnapshots(pfData.key(), new UserSessionKey[]{});

        // There should be 6 dates, one for every day.
        assertEquals(6, snapshots.size());
        for (Object snapshot : snapshots) {
            PlanningFolderStatsSnapshotsRow pfsRow = (PlanningFolderStatsSnapshotsRow)snapshot;
            if ((pfsRow.getSnapshotDate().compareTo(DateUtil.getCeilOfDate(startDate)) == 0)) {
                assertEquals(0, pfsRow.getActualPriority1());
            } else if ((pfsRow.getSnapshotDate().compareTo(DateUtil.getCeilOfDate(endDate)) == 0)) {
                assertEquals(24, pfsRow.getActualPriority1());
            }
        }
    }


    /**
     * Checks that a folder whose only stored snapshot is the day after its start yields each date
     * once. Six rows are consistent with one per day from startDate + 1 to startDate + 6. endDate,
     * startDate + 7, is the current day. This matches the gap test, where rows begin at the first
     * stored snapshot.
     */
    public void testDuplicateStartDateForPlanningFolderStatsSnapshots() throws Exception {

        Calendar.getInstance();

        Date startDate = DateUtil.getFloorOfDate(DateUtil.addDays(new Date(), -7));
        Date endDate = DateUtil.addDays(startDate, 7);
        long ctm = System.currentTimeMillis();

        PlanningFolderDO pfData = mPlanningFolderService.createPlanningFolder(mAppFolderPath, EnumPlanningFolderType.Standard, "PF" + ctm,
                "PF " + ctm, "This is PF " + ctm + ".", startDate, endDate, null, new UserSessionKey[]{});

        // Create a planning folder stats snapshot for the day after the start date.
        mPlanningFolderService.createPlanningFolderStatsSnapshots(pfData.key(), 1, 1, 0, 1, 0, 0, 0, 0,
                0, 32, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 32, 0, 0, 0, 0, 0, 1, 2, 3, 4,
                5, DateUtil.getCeilOfDate(DateUtil.addDays(startDate, 1)), new UserSessionKey[]{});

        PlanningFolderStatsSnapshotsList snapshots1 = mPlanningFolderService.getPlanningFolderStatsSnapshots(pfData.key(), new UserSessionKey[]{});

        // Assert there are no duplicate dates
        List snapshotDates = new ArrayList();
        // contains uses Date.equals, which compares millisecond values, so rows count as
        // duplicates only when their snapshot instants are identical.
        for (Object snapshot : snapshots1) {
            PlanningFolderStatsSnapshotsRow pfsRow = (PlanningFolderStatsSnapshotsRow)snapshot;
            Date pfsDate = pfsRow.getSnapshotDate();
            assertTrue(!snapshotDates.contains(pfsDate));
            snapshotDates.add(pfsDate);
        }
        assertEquals(6, snapshots1.size());
    }


    /**
     * Checks that getProjectsWithNonDeletedPlanningFolders reports a project that still has a
     * planning folder and leaves out one whose only folder was deleted. Both folders share name,
     * title and dates, so deletion is the only difference between the two projects.
     */
    public void testGetProjectIdsWithActivePlanningFolders() throws Exception {
        Calendar cal = Calendar.getInstance();
        // These dates lie well before the current day handed to the query below, yet the first
        // project is still expected. The result therefore does not depend on the folder's dates
        // covering that day. new Date(cal.getTimeInMillis()) keeps the current time of day.
        cal.set(2010, 1, 1);
        Date startDate = new Date(cal.getTimeInMillis());
        cal.set(2010, 1, 2);
        Date endDate = new Date(cal.getTimeInMillis());
        long ctm = System.currentTimeMillis();
        String name = "PF" + ctm;
        String title = "Planning Folder " + ctm;
        String description = "This is planning folder " + ctm + ".";

        mPlanningFolderService.createPlanningFolder(mAppFolderPath, EnumPlanningFolderType.Standard, name,
                title, description, startDate, endDate, null, new UserSessionKey[]{});
        // The same name is accepted here because this folder sits under the second project's
        // application folder.
        PlanningFolderDO folderData2 = mPlanningFolderService.createPlanningFolder(mAppFolderPath2, EnumPlanningFolderType.Standard, name,
                title, description, startDate, endDate, null, new UserSessionKey[]{});
        mPlanningFolderService.deletePlanningFolder(folderData2.getPath(), new UserSessionKey[]{});

        // The query runs only after queued events have been processed, so that it sees the state
        // left by the create and delete calls above.
        waitForEmptyEventQueue();
        // The ceiling of the current day is the reference date handed to the query.
        Set projectIds = PlanningFolderStatsUtil.getProjectsWithNonDeletedPlanningFolders(DateUtil.getCeilOfDate(new Date()));
        boolean foundProjectId1 = false;
        boolean foundProjectId2 = false;
        // Ids are compared by GUID. The found guards keep only the first match, so a project
        // listed twice changes nothing. Other projects on the server may appear in the set and are
        // ignored.
        for (Object id : projectIds) {
            String pId = ((ProjectKey)id).getGuid();
            if (pId.equals(mProjectId.getGuid()) && !foundProjectId1) {
                foundProjectId1 = true;
            } else if (pId.equals(mProjectId2.getGuid()) && !foundProjectId2) {
                foundProjectId2 = true;
            }
        }
        // Assert found project one, and not project 2
        assertTrue(mProjectId.getGuid() + " has active planning folders and should be returned.", foundProjectId1);
        assertFalse(mProjectId2.getGuid() + " has no active planning folders and should not be returned.", foundProjectId2);

    }

    /**
     * Checks that sumPlanningFolderStats rolls every folder's counters up into its ancestors. Each
     * row starts with all counters equal to its depth, so a folder's expected total is its own
     * depth plus the depths of all its descendants.
     */
    public void testSumPlanningFolderStats() throws Exception {

        List<PlanningFolderSummaryData> pfsList = new ArrayList<PlanningFolderSummaryData>();
        // Keys are folder paths below the planning root joined by dots; values are the expected
        // summed counters. LinkedHashMap keeps insertion order, and in it each folder comes after
        // its descendants, e.g. pf_4.pf_4_2.pf_4_2_1 before pf_4.pf_4_2 and pf_4.
        Map<String,Integer> sampleStats = new LinkedHashMap<String, Integer>();
        sampleStats.put("pf_5", 1);
        sampleStats.put("pf_4.pf_4_2.pf_4_2_1", 3);
        sampleStats.put("pf_4.pf_4_2", 5);
        sampleStats.put("pf_4.pf_4_1", 2);
        sampleStats.put("pf_4", 8);
        sampleStats.put("pf_3.pf_3_1", 2);
        sampleStats.put("pf_3", 3);
        sampleStats.put("pf_2", 1);
        sampleStats.put("pf_1.pf_1_3.pf_1_3_1.pf_1_3_1_1", 4);
        sampleStats.put("pf_1.pf_1_3.pf_1_3_1", 7);
        sampleStats.put("pf_1.pf_1_3", 9);
        sampleStats.put("pf_1.pf_1_2", 2);
        sampleStats.put("pf_1.pf_1_1.pf_1_1_2", 3);
        sampleStats.put("pf_1.pf_1_1.pf_1_1_1.pf_1_1_1_1", 4);
        sampleStats.put("pf_1.pf_1_1.pf_1_1_1", 7);
        sampleStats.put("pf_1.pf_1_1", 12);
        // pf_1 sums to 24: itself 1, pf_1_1 2, pf_1_1_1 3, pf_1_1_1_1 4, pf_1_1_2 3, pf_1_2 2,
        // pf_1_3 2, pf_1_3_1 3 and pf_1_3_1_1 4.
        sampleStats.put("pf_1", 24);

        for (String path : sampleStats.keySet()) {
            PlanningFolderSummaryData pfsRow = new PlanningFolderSummaryData();
            // Depth is the number of dot-separated segments: pf_1.pf_1_3.pf_1_3_1 splits into
            // three, so every counter of that row starts at 3. split takes a regex, hence the
            // escaped dot.
            int level = path.split("\\.").length;
            // Every row gets the same id, so the summing can only tell folders apart by their
            // paths.
            pfsRow.setId("plan9999");
            // The extra planning prefix puts every row under one shared root segment; it is
            // stripped again before the lookup below.
            pfsRow.setPlanningFolderPath("planning." + path);
            pfsRow.setTotalOpen(level);
            pfsRow.setTotalClosed(level);
            pfsRow.setOpenPriority0(level);
            pfsRow.setOpenPriority1(level);
            pfsRow.setOpenPriority2(level);
            pfsRow.setOpenPriority3(level);
            pfsRow.setOpenPriority4(level);
            pfsRow.setOpenPriority5(level);

            SummaryEffortsByPriorityData effortsData = new SummaryEffortsByPriorityData();
            effortsData.setEstimatedPriority0(level);
            effortsData.setEstimatedPriority1(level);
            effortsData.setEstimatedPriority2(level);
            effortsData.setEstimatedPriority3(level);
            effortsData.setEstimatedPriority4(level);
            effortsData.setEstimatedPriority5(level);
            effortsData.setActualPriority0(level);
            effortsData.setActualPriority1(level);
            effortsData.setActualPriority2(level);
            effortsData.setActualPriority3(level);
            effortsData.setActualPriority4(level);
            effortsData.setActualPriority5(level);
            effortsData.setRemainingPriority0(level);
            effortsData.setRemainingPriority1(level);
            effortsData.setRemainingPriority2(level);
            effortsData.setRemainingPriority3(level);
            effortsData.setRemainingPriority4(level);
            effortsData.setRemainingPriority5(level);
            effortsData.setStoryPointsPriority0(level);
            effortsData.setStoryPointsPriority1(level);
            effortsData.setStoryPointsPriority2(level);
            effortsData.setStoryPointsPriority3(level);
            effortsData.setStoryPointsPriority4(level);
            effortsData.setStoryPointsPriority5(level);
            pfsRow.setPriorityBasedEffortsData(effortsData);

            pfsList.add(pfsRow);
        }

        // Sum the list of planning folder stats
        pfsList = PlanningFolderStatsUtil.sumPlanningFolderStats(pfsList);

        // Every summed row must map back to a sample path; a summed row whose path is not among
        // the samples fails the test.
        for (PlanningFolderSummaryData summedRow : pfsList) {
            // replaceFirst takes a regex in which the dot matches any character. Every path starts
            // with the planning prefix, so exactly that prefix is removed, e.g.
            // planning.pf_4.pf_4_1 becomes pf_4.pf_4_1.
            String path = summedRow.getPlanningFolderPath().replaceFirst("planning.", "");
            // -1 marks a path absent from the sample map. No expected total is negative, so the
            // marker cannot clash with a real value.
            int statsValue = sampleStats.get(path) == null ? -1 : sampleStats.get(path);
            if (statsValue == -1) {
                fail("The sample stats row was not found for the following path: " + path);
            }
            assertEquals(summedRow.getTotalOpen(), statsValue);
            assertEquals(summedRow.getTotalClosed(), statsValue);
            assertEquals(summedRow.getOpenPriority0(), statsValue);
            assertEquals(summedRow.getOpenPriority1(), statsValue);
            assertEquals(summedRow.getOpenPriority2(), statsValue);
            assertEquals(summedRow.getOpenPriority3(), statsValue);
            assertEquals(summedRow.getOpenPriority4(), statsValue);
            assertEquals(summedRow.getOpenPriority5(), statsValue);

            // The effort block lives in its own SummaryEffortsByPriorityData object and must be
            // summed the same way. For pf_1, each of its 24 effort fields must also read 24.
            SummaryEffortsByPriorityData effortsByPriorityData = summedRow.getPriorityBasedEffortsData();
            assertEquals(effortsByPriorityData.getEstimatedPriority0(), statsValue);
            assertEquals(effortsByPriorityData.getEstimatedPriority1(), statsValue);
            assertEquals(effortsByPriorityData.getEstimatedPriority2(), statsValue);
            assertEquals(effortsByPriorityData.getEstimatedPriority3(), statsValue);
            assertEquals(effortsByPriorityData.getEstimatedPriority4(), statsValue);
            assertEquals(effortsByPriorityData.getEstimatedPriority5(), statsValue);
            assertEquals(effortsByPriorityData.getActualPriority0(), statsValue);
            assertEquals(effortsByPriorityData.getActualPriority1(), statsValue);
            assertEquals(effortsByPriorityData.getActualPriority2(), statsValue);
            assertEquals(effortsByPriorityData.getActualPriority3(), statsValue);
            assertEquals(effortsByPriorityData.getActualPriority4(), statsValue);
            assertEquals(effortsByPriorityData.getActualPriority5(), statsValue);
            assertEquals(effortsByPriorityData.getRemainingPriority0(), statsValue);
            assertEquals(effortsByPriorityData.getRemainingPriority1(), statsValue);
            assertEquals(effortsByPriorityData.getRemainingPriority2(), statsValue);
            assertEquals(effortsByPriorityData.getRemainingPriority3(), statsValue);
            assertEquals(effortsByPriorityData.getRemainingPriority4(), statsValue);
            assertEquals(effortsByPriorityData.getRemainingPriority5(), statsValue);
            assertEquals(effortsByPriorityData.getStoryPointsPriority0(), statsValue);
            assertEquals(effortsByPriorityData.getStoryPointsPriority1(), statsValue);
            assertEquals(effortsByPriorityData.getStoryPointsPriority2(), statsValue);
            assertEquals(effortsByPriorityData.getStoryPointsPriority3(), statsValue);
            assertEquals(effortsByPriorityData.getStoryPointsPriority4(), statsValue);
            assertEquals(effortsByPriorityData.getStoryPointsPriority5(), statsValue);
        }
    }

    /**
     * Checks that removeUnchangedPlanningFolderStats keeps only summary rows worth snapshotting. A
     * row equal to its folder's stored snapshot is dropped, a row that differs is kept, and a
     * folder with no snapshot is kept.
     */
    public void testRemoveUnchangedPlanningFolderStats() throws Exception {
        List<PlanningFolderSummaryData> summedRows = new ArrayList<PlanningFolderSummaryData>();
        PlanningFolderStatsSnapshotsList snapshotsRows = new PlanningFolderStatsSnapshotsList();

        PlanningFolderKey pfKey1 = new PlanningFolderKey("plan9999");
        PlanningFolderKey pfKey2 = new PlanningFolderKey("plan9998");
        PlanningFolderKey pfKey3 = new PlanningFolderKey("plan9997");

        // Apart from the id, neither the summary row nor its snapshot row gets any value. Every
        // counter holds its default on both sides, so the pair compares as unchanged.
        PlanningFolderSummaryData unchangedStatsRow = new PlanningFolderSummaryData();
        PlanningFolderStatsSnapshotsRow unchangedStatsSnapshotsRow = new PlanningFolderStatsSnapshotsRow();
        unchangedStatsRow.setId(pfKey1.getGuid());
        unchangedStatsSnapshotsRow.setPlanningFolderId(pfKey1);

        PlanningFolderSummaryData changedStatsRow = new PlanningFolderSummaryData();
        PlanningFolderStatsSnapshotsRow changedStatsSnapshotsRow = new PlanningFolderStatsSnapshotsRow();
        changedStatsRow.setId(pfKey2.getGuid());
        // One open artifact in the summary against the snapshot's default open count makes this
        // folder differ by exactly one counter.
        changedStatsRow.setTotalOpen(1);
        changedStatsSnapshotsRow.setPlanningFolderId(pfKey2);

        PlanningFolderSummaryData missingStatsRow = new PlanningFolderSummaryData();
        // This folder gets no snapshot row at all, standing for a folder that has never been
        // snapshotted.
        missingStatsRow.setId(pfKey3.getGuid());

        // An unchanged, a changed and a not yet snapshotted row
        summedRows.add(unchangedStatsRow);
        summedRows.add(changedStatsRow);
        summedRows.add(missingStatsRow);

        // The snapshot rows carry keys built from the same GUIDs set as the summary ids, which is
        // what pairs each snapshot with its summary row in this test.
        snapshotsRows.add(unchangedStatsSnapshotsRow);
        snapshotsRows.add(changedStatsSnapshotsRow);

        List<PlanningFolderSummaryData> rowsToBeSnapshotted = PlanningFolderStatsUtil.removeUnchangedPlanningFolderStats(summedRows, snapshotsRows);

        // The unchanged row must be gone, the other two must remain
        boolean foundPfKey2 = false;
        boolean foundPfKey3 = false;
        // Finding the unchanged folder fails the test at once. The other two only set flags, and a
        // repeated entry for either is ignored by the guards.
        for (PlanningFolderSummaryData pfsRow : rowsToBeSnapshotted) {
            if (pfsRow.getId().equals(pfKey1.getGuid())) {
                fail("This row should not be snapshotted since there were no changes.");
            } else if (pfsRow.getId().equals(pfKey2.getGuid())  && !foundPfKey2) {
                foundPfKey2 = true;
            } else if (pfsRow.getId().equals(pfKey3.getGuid())  && !foundPfKey3) {
                foundPfKey3 = true;
            }
        }

        assertTrue("This planning folder should be snapshotted.", foundPfKey2);
        assertTrue("This planning folder should be snapshotted.", foundPfKey3);

    }

    /**
     * Builds two undated stats rows for the gap test; the caller sets the dates. The second row
     * starts as a clone of the first, so it shares every field the adjustments below leave alone.
     */
    private PlanningFolderStatsSnapshotsRow[] createDefaultGapTestPlanningFolderStatsRows() {
        long ctm = System.currentTimeMillis();
        String name = "PF" + ctm;
        String title = "Planning Folder " + ctm;
        String description = "This is planning folder " + ctm + ".";

        PlanningFolderStatsSnapshotsRow firstSnapshot = new PlanningFolderStatsSnapshotsRow();

        firstSnapshot.setOpen(3);
        firstSnapshot.setClosed(2);
        firstSnapshot.setOpenPriority0(0);
        firstSnapshot.setOpenPriority1(1);
        firstSnapshot.setOpenPriority2(0);
        firstSnapshot.setOpenPriority3(1);
        firstSnapshot.setOpenPriority4(0);
        firstSnapshot.setOpenPriority5(1);
        firstSnapshot.setEstimatedPriority0(0);
        firstSnapshot.setEstimatedPriority1(16);
        firstSnapshot.setEstimatedPriority2(0);
        firstSnapshot.setEstimatedPriority3(8);
        firstSnapshot.setEstimatedPriority4(0);
        firstSnapshot.setEstimatedPriority5(32);
        firstSnapshot.setActualPriority0(0);
        firstSnapshot.setActualPriority1(20);
        firstSnapshot.setActualPriority2(0);
        firstSnapshot.setActualPriority3(12);
        firstSnapshot.setActualPriority4(0);
        firstSnapshot.setActualPriority5(32);
        firstSnapshot.setRemainingPriority0(0);
        firstSnapshot.setRemainingPriority1(8);
        firstSnapshot.setRemainingPriority2(0);
        firstSnapshot.setRemainingPriority3(4);
        firstSnapshot.setRemainingPriority4(0);
        firstSnapshot.setRemainingPriority5(20);

        // secondSnapshot stays null only if clone throws, and then fail() has already ended the
        // test, so the setters below never run on null.
        PlanningFolderStatsSnapshotsRow secondSnapshot = null;
        try {
            // Base the second row on a copy of the first row.
            secondSnapshot = (PlanningFolderStatsSnapshotsRow)firstSnapshot.clone();
        } catch (CloneNotSupportedException e) {
            fail("Should not have a problem cloning a PlanningFolderStatsSnapshotsRow.");
        }
        // Adjust the numbers to more easily check later
        secondSnapshot.setOpen(2);
        // Of the fields the gap test compares, four differ between the rows and show which row a
        // filled day copied: open goes from 3 to 2, closed from 2 to 1, estimated priority 1 from
        // 16 to 0 and remaining priority 5 from 20 to 8. Open priority 0 and actual priority 3
        // hold the same value in both rows.
        secondSnapshot.setClosed(1);
        secondSnapshot.setOpenPriority1(0);
        secondSnapshot.setOpenPriority3(1);
        secondSnapshot.setOpenPriority5(1);
        secondSnapshot.setEstimatedPriority1(0);
        secondSnapshot.setEstimatedPriority3(8);
        secondSnapshot.setEstimatedPriority5(32);
        secondSnapshot.setActualPriority1(0);
        secondSnapshot.setActualPriority3(12);
        secondSnapshot.setActualPriority5(32);
        secondSnapshot.setRemainingPriority1(0);
        secondSnapshot.setRemainingPriority3(2);
        secondSnapshot.setRemainingPriority5(8);

        return new PlanningFolderStatsSnapshotsRow[]{firstSnapshot, secondSnapshot};

    }


    /**
     * Drives fillPlanningFolderStatsSnapshotsListGaps directly with hand-made rows. It covers a
     * gap between two snapshots, a single snapshot before or after the folder start, two snapshots
     * straddling the start, an empty list and a snapshot past the end. Each filled day carries the
     * values of the latest stored snapshot on or before it.
     */
    public void testFillPlanningFolderStatsSnapshotsListGaps() throws Exception {
        Calendar cal = Calendar.getInstance();

        // startDate is the start of the day fourteen days back and endDate one calendar month
        // after it, so endDate lies two weeks or more in the future. Every non-empty expected
        // count below stops at startDate + 13, the day before the current day, not at endDate.
        Date startDate = DateUtil.getFloorOfDate(DateUtil.addDays(new Date(), -14));
        cal.setTime(startDate);
        cal.add(Calendar.MONTH, 1);
        Date endDate = new Date(cal.getTimeInMillis());

        // Create two sample rows with a gap between their dates.
        PlanningFolderStatsSnapshotsRow[] sampleRows = createDefaultGapTestPlanningFolderStatsRows();
        PlanningFolderStatsSnapshotsRow firstSnapshot = sampleRows[0];
        PlanningFolderStatsSnapshotsRow secondSnapshot = sampleRows[1];

        PlanningFolderStatsSnapshotsList sampleSnapshots = new PlanningFolderStatsSnapshotsList();
        firstSnapshot.setSnapshotDate(DateUtil.getCeilOfDate(DateUtil.addDays(startDate, 3)));
        // The second snapshot is five days after the first, at startDate + 8, leaving four
        // unsnapshotted days between them.
        secondSnapshot.setSnapshotDate(DateUtil.getCeilOfDate(DateUtil.addDays(firstSnapshot.getSnapshotDate(), 5)));
        sampleSnapshots.add(firstSnapshot);
        sampleSnapshots.add(secondSnapshot);

        PlanningFolderStatsSnapshotsList snapshots = PlanningFolderStatsUtil.fillPlanningFolderStatsSnapshotsListGaps(sampleSnapshots, startDate, endDate);

        // Eleven rows, from startDate + 3 (the first snapshot) through startDate + 13. No row is
        // added before the first snapshot, even though startDate is earlier.
        assertEquals("There should be 11 rows in the list.", 11, snapshots.size());

        for (int i = 0; i < snapshots.size(); i++) {
            PlanningFolderStatsSnapshotsRow snapshotRow = (PlanningFolderStatsSnapshotsRow)snapshots.get(i);
            Date snapshotDate = snapshotRow.getSnapshotDate();
            assertEquals(DateUtil.getCeilOfDate(DateUtil.addDays(firstSnapshot.getSnapshotDate(), i)), snapshotDate);
            // Rows 0 to 4 are startDate + 3 to startDate + 7 and copy the first row. Rows 5 to 10
            // begin on the second snapshot's day, startDate + 8, and copy the second.
            if (i < 5) {
                // For the first 5 rows expect the first snapshot values.
                assertEquals(firstSnapshot.getOpen(), snapshotRow.getOpen());
                assertEquals(firstSnapshot.getClosed(), snapshotRow.getClosed());
                assertEquals(firstSnapshot.getOpenPriority0(), snapshotRow.getOpenPriority0());
                assertEquals(firstSnapshot.getEstimatedPriority1(), snapshotRow.getEstimatedPriority1());
                assertEquals(firstSnapshot.getActualPriority3(), snapshotRow.getActualPriority3());
                assertEquals(firstSnapshot.getRemainingPriority5(), snapshotRow.getRemainingPriority5());
            } else {
                // For the last 6 rows expect the second snapshot values.
                assertEquals(secondSnapshot.getOpen(), snapshotRow.getOpen());
                assertEquals(secondSnapshot.getClosed(), snapshotRow.getClosed());
                assertEquals(secondSnapshot.getOpenPriority0(), snapshotRow.getOpenPriority0());
                assertEquals(secondSnapshot.getEstimatedPriority1(), snapshotRow.getEstimatedPriority1());
                assertEquals(secondSnapshot.getActualPriority3(), snapshotRow.getActualPriority3());
                assertEquals(secondSnapshot.getRemainingPriority5(), snapshotRow.getRemainingPriority5());
            }
        }

        // Create first date before the start date.
        firstSnapshot.setSnapshotDate(DateUtil.getCeilOfDate(DateUtil.addDays(startDate, -3)));
        // A single snapshot, now dated three days before startDate. The output is clipped to begin
        // at startDate, so 14 rows run from startDate to startDate + 13, all copying that
        // snapshot. firstSnapshot is the same object as before; only its date changed.
        sampleSnapshots = new PlanningFolderStatsSnapshotsList();
        sampleSnapshots.add(firstSnapshot);
        snapshots = PlanningFolderStatsUtil.fillPlanningFolderStatsSnapshotsListGaps(sampleSnapshots, startDate, endDate);
        assertEquals("There should be 14 in the list.", 14, snapshots.size());

        for (int i = 0; i < snapshots.size(); i++) {
            PlanningFolderStatsSnapshotsRow snapshotRow = (PlanningFolderStatsSnapshotsRow)snapshots.get(i);
            Date snapshotDate = snapshotRow.getSnapshotDate();
            assertEquals(DateUtil.getCeilOfDate(DateUtil.addDays(startDate, i)), snapshotDate);
            assertEquals(firstSnapshot.getOpen(), snapshotRow.getOpen());
            assertEquals(firstSnapshot.getClosed(), snapshotRow.getClosed());
            assertEquals(firstSnapshot.getOpenPriority0(), snapshotRow.getOpenPriority0());
            assertEquals(firstSnapshot.getEstimatedPriority1(), snapshotRow.getEstimatedPriority1());
            assertEquals(firstSnapshot.getActualPriority3(), snapshotRow.getActualPriority3());
            assertEquals(firstSnapshot.getRemainingPriority5(), snapshotRow.getRemainingPriority5());
        }

        // Create first date after the start date.
        firstSnapshot.setSnapshotDate(DateUtil.getCeilOfDate(DateUtil.addDays(startDate, 3)));
        // The same single row moved to startDate + 3. Nothing before it is filled, giving eleven
        // rows from startDate + 3 to startDate + 13.
        sampleSnapshots = new PlanningFolderStatsSnapshotsList();
        sampleSnapshots.add(firstSnapshot);
        snapshots = PlanningFolderStatsUtil.fillPlanningFolderStatsSnapshotsListGaps(sampleSnapshots, startDate, endDate);
        assertEquals("There should be 11 in the list.", 11, snapshots.size());

        for (int i = 0; i < snapshots.size(); i++) {
            PlanningFolderStatsSnapshotsRow snapshotRow = (PlanningFolderStatsSnapshotsRow)snapshots.get(i);
            Date snapshotDate = snapshotRow.getSnapshotDate();
            assertEquals(DateUtil.getCeilOfDate(DateUtil.addDays(firstSnapshot.getSnapshotDate(), i)), snapshotDate);
            assertEquals(firstSnapshot.getOpen(), snapshotRow.getOpen());
            assertEquals(firstSnapshot.getClosed(), snapshotRow.getClosed());
            assertEquals(firstSnapshot.getOpenPriority0(), snapshotRow.getOpenPriority0());
            assertEquals(firstSnapshot.getEstimatedPriority1(), snapshotRow.getEstimatedPriority1());
            assertEquals(firstSnapshot.getActualPriority3(), snapshotRow.getActualPriority3());
            assertEquals(firstSnapshot.getRemainingPriority5(), snapshotRow.getRemainingPriority5());
        }

        // Create first date before the start date, and second date after the start date.
        firstSnapshot.setSnapshotDate(DateUtil.getCeilOfDate(DateUtil.addDays(startDate, -3)));
        // First snapshot before startDate, second at startDate + 5. Rows start at startDate, and
        // days 0 to 4 carry the first row's values because it is the latest snapshot on or before
        // them. From startDate + 5 on, the second row applies, 14 rows in all.
        secondSnapshot.setSnapshotDate(DateUtil.getCeilOfDate(DateUtil.addDays(startDate, 5)));
        sampleSnapshots = new PlanningFolderStatsSnapshotsList();
        sampleSnapshots.add(firstSnapshot);
        sampleSnapshots.add(secondSnapshot);
        snapshots = PlanningFolderStatsUtil.fillPlanningFolderStatsSnapshotsListGaps(sampleSnapshots, startDate, endDate);
        assertEquals("There should be 14 in the list.", 14, snapshots.size());

        for (int i = 0; i < snapshots.size(); i++) {
            PlanningFolderStatsSnapshotsRow snapshotRow = (PlanningFolderStatsSnapshotsRow)snapshots.get(i);
            Date snapshotDate = snapshotRow.getSnapshotDate();
            assertEquals(DateUtil.getCeilOfDate(DateUtil.addDays(startDate, i)), snapshotDate);
            if (i < 5) {
                // For the first 5 rows expect the first snapshot values.
                assertEquals(firstSnapshot.getOpen(), snapshotRow.getOpen());
                assertEquals(firstSnapshot.getClosed(), snapshotRow.getClosed());
                assertEquals(firstSnapshot.getOpenPriority0(), snapshotRow.getOpenPriority0());
                assertEquals(firstSnapshot.getEstimatedPriority1(), snapshotRow.getEstimatedPriority1());
                assertEquals(firstSnapshot.getActualPriority3(), snapshotRow.getActualPriority3());
                assertEquals(firstSnapshot.getRemainingPriority5(), snapshotRow.getRemainingPriority5());
            } else {
                // For the rest of the rows expect the second snapshot values.
                assertEquals(secondSnapshot.getOpen(), snapshotRow.getOpen());
                assertEquals(secondSnapshot.getClosed(), snapshotRow.getClosed());
                assertEquals(secondSnapshot.getOpenPriority0(), snapshotRow.getOpenPriority0());
                assertEquals(secondSnapshot.getEstimatedPriority1(), snapshotRow.getEstimatedPriority1());
                assertEquals(secondSnapshot.getActualPriority3(), snapshotRow.getActualPriority3());
                assertEquals(secondSnapshot.getRemainingPriority5(), snapshotRow.getRemainingPriority5());
            }
        }

        // Create zero row PlanningFolderStatsList
        sampleSnapshots = new PlanningFolderStatsSnapshotsList();
        // With no stored snapshot there is nothing to copy, so no day is filled.
        snapshots = PlanningFolderStatsUtil.fillPlanningFolderStatsSnapshotsListGaps(sampleSnapshots, startDate, endDate);

        assertEquals("There should be 0 in the list.", 0, snapshots.size());


        // A snapshot after the end date yields no rows.
        sampleSnapshots = new PlanningFolderStatsSnapshotsList();
        // firstSnapshot was last dated startDate - 3, so this moves it to startDate + 362, past
        // endDate and the current day. The only snapshot then lies after every day in the range,
        // and the result is empty.
        firstSnapshot.setSnapshotDate(DateUtil.addDays(firstSnapshot.getSnapshotDate(), 365));
        sampleSnapshots.add(firstSnapshot);
        snapshots = PlanningFolderStatsUtil.fillPlanningFolderStatsSnapshotsListGaps(sampleSnapshots, startDate, endDate);

        assertEquals("There should be 0 in the list.", 0, snapshots.size());

    }


    /**
     * Runs the project-wide snapshot job through the service and checks when it writes a row: for
     * a folder with none, not again on the same day, not on a later day without changes, and again
     * after an artifact's status changes. It also checks that the folders written by the last run
     * have no cached snapshot list afterward.
     */
    public void testCreateAndGetPlanningFolderStatsSnapshots() throws Exception {
        ProjectDO pfssProjectData = createQuickTestProject("pfss", false);
        ProjectPath pfssProjectPath = pfssProjectData.getPath();
        ProjectKey pfssProjectId = pfssProjectData.key();
        FolderPath pfssAppFolderPath = PlanningApplication.getApplicationFolder(pfssProjectPath);

        TrackerDO tracker = mTrackerService.createTrackerFolder(pfssProjectData.key(), getRandomSfName("trck"),
                "Snashot Tracker",
                "Tracker created and used for snapshot tests.", null, null, false, new UserSessionKey[]{});

        Calendar cal = Calendar.getInstance();
        // startDate is the start of today, so the first snapshot day falls inside the folder's
        // range. endDate is one month from the current moment and is not floored.
        Date startDate = DateUtil.getFloorOfDate(new Date());
        Date snapshotDate = startDate;
        cal.add(Calendar.MONTH, 1);
        Date endDate = new Date(cal.getTimeInMillis());
        long ctm = System.currentTimeMillis();
        String name = "PF" + ctm;
        String title = "Planning Folder " + ctm;
        String description = "This is planning folder " + ctm + ".";

        PlanningFolderDO planningFolder = mPlanningFolderService.createPlanningFolder(pfssAppFolderPath, EnumPlanningFolderType.Standard,
                name, title, description, startDate, endDate, null, new UserSessionKey[]{});

        // This single open artifact is all the folder holds, so the first snapshot must read open
        // 1 and closed 0.
        ArtifactDO createdArtifact = mTrackerService.createArtifact(tracker.key(), planningFolder.key(), "Test snapshot", "Test snapshot " +
                "description", null, null, "Open", null, 2, 5, 0, 5, false, 10, "nobody", null, null, null, null, new UserSessionKey[]{});

        // Test that planning folder with no snapshot is snapshotted.
        List<PlanningFolderKey> snapshotted = mPlanningFolderService.createPlanningFolderStatsSnapshots(pfssProjectId, snapshotDate, new UserSessionKey[]{});
        // The job returns the keys of folders it wrote rows for. This project has exactly one
        // folder, so there is one key, and it must be that folder's.
        assertEquals("There should had been one snapshot created.", 1, snapshotted.size());
        assertEquals("The wrong planning folder id was reported as snapshotted", snapshotted.get(0).getGuid(),
                planningFolder.key().getGuid());


        // Test that planning folder already snapshotted for the provided date and no change to planning folder result in no snapshot.
        snapshotted = mPlanningFolderService.createPlanningFolderStatsSnapshots(pfssProjectId, snapshotDate, new UserSessionKey[]{});
        // Same day and same data, so the job writes nothing; repeating a run on one day adds no
        // rows.
        assertEquals("There should had been no snapshot created.", 0, snapshotted.size());

        // Check that there is only one stats snapshot row
        PlanningFolderStatsSnapshotsList snapshots = PlanningFolderStatsSnapshotsListQuery.getPlanningFolderStatsSnapshots(planningFolder,
                false, false);

        // This query reads the folder's stored rows, and the count of one shows the second run
        // wrote nothing.
        assertEquals("There should be one snapshot.", 1, snapshots.size());
        PlanningFolderStatsSnapshotsRow snapshotRow = (PlanningFolderStatsSnapshotsRow)snapshots.get(0);
        assertEquals("Open should be '1'.", 1, snapshotRow.getOpen());
        assertEquals("Closed should be '0'.", 0, snapshotRow.getClosed());

        // Snapshotting an unchanged planning folder on the next date adds no new snapshot row.
        snapshotDate = DateUtil.getNextDate(snapshotDate);

        // A new day alone does not produce a row: with unchanged data the stored count stays at
        // one.
        mPlanningFolderService.createPlanningFolderStatsSnapshots(pfssProjectId, snapshotDate, new UserSessionKey[]{});
        snapshots = PlanningFolderStatsSnapshotsListQuery.getPlanningFolderStatsSnapshots(planningFolder, false, false);

        assertEquals("There should still be one snapshot.", 1, snapshots.size());
        snapshotRow = (PlanningFolderStatsSnapshotsRow)snapshots.get(0);
        assertEquals("Open should be '1'.", 1, snapshotRow.getOpen());
        assertEquals("Closed should be '0'.", 0, snapshotRow.getClosed());


        //  Test that a changed planning folder with a new snapshot date results in a new snapshot row.

        //Change artifact to closed
        ArtifactDO editedArtifact = mTrackerService.getArtifactData(createdArtifact.key(), new UserSessionKey[]{});
        // Closing the only artifact moves its count from open to closed, which is the change the
        // next run must record.
        editedArtifact.setStatus("Closed");
        mTrackerService.setArtifactData(editedArtifact, new UserSessionKey[]{});

        // Next day again, this time with a change to record. The read that follows lets the cache
        // hold this folder's list, so the null checks at the end show that the run evicted it.
        snapshotDate = DateUtil.getNextDate(snapshotDate);
        // Load the snapshots before snapshotting again
        snapshots = mPlanningFolderService.getPlanningFolderStatsSnapshots(planningFolder.key(), new UserSessionKey[]{});

        // Snapshot the planning folder
        snapshotted = mPlanningFolderService.createPlanningFolderStatsSnapshots(pfssProjectId, snapshotDate, new UserSessionKey[]{});

        // Check that there are two snapshot rows
        snapshots = PlanningFolderStatsSnapshotsListQuery.getPlanningFolderStatsSnapshots(planningFolder, false, false);

        assertEquals("There should be two snapshots now.", 2, snapshots.size());
        // get(1) is the later row, so rows come back oldest first; it records open 0 and closed 1
        // after the status change.
        snapshotRow = (PlanningFolderStatsSnapshotsRow)snapshots.get(1);
        assertEquals("Open should be '0'.", 0, snapshotRow.getOpen());
        assertEquals("Closed should be '1'.", 1, snapshotRow.getClosed());


        // Check that there are two snapshot rows within the planning folder end points
        snapshots = PlanningFolderStatsSnapshotsListQuery.getPlanningFolderStatsSnapshots(planningFolder, true, true);

        // Both snapshot days, today and two days later, lie inside the month-long folder range, so
        // restricting the query to that range keeps both rows.
        assertEquals("There should be two snapshots within the planning folder end points.", 2, snapshots.size());

        // Check the cache has been invalidated for snapshotted planning folders
        CacheService cacheService = ServiceUtil.getCacheService();
        // snapshotted holds only the keys from the last run, the one made after the status change.
        for (PlanningFolderKey pfKey : snapshotted) {
            assertNull(cacheService.getCachedObject("PlanningFolderStatsSnapshotsCache", pfKey));
        }
    }


    /**
     * Checks that editing a folder's data and deleting the folder both clear its entry in the
     * snapshot cache. Each clearing step comes after a read of the snapshot list, so the cache has
     * an entry to clear.
     */
    public void testChangingAndDeletingPlanningFolderInvalidatesCachedEntry() throws Exception {
        ProjectDO pfssProjectData = createQuickTestProject("pfss", false);
        ProjectPath pfssProjectPath = pfssProjectData.getPath();
        ProjectKey pfssProjectId = pfssProjectData.key();
        FolderPath pfssAppFolderPath = PlanningApplication.getApplicationFolder(pfssProjectPath);

        Calendar cal = Calendar.getInstance();
        Date startDate = DateUtil.getFloorOfDate(new Date());
        Date snapshotDate = startDate;
        cal.add(Calendar.MONTH, 1);
        Date endDate = new Date(cal.getTimeInMillis());
        long ctm = System.currentTimeMillis();
        String name = "PF" + ctm;
        String title = "Planning Folder " + ctm;
        String description = "This is planning folder " + ctm + ".";

        PlanningFolderDO planningFolder = mPlanningFolderService.createPlanningFolder(pfssAppFolderPath, EnumPlanningFolderType.Standard,
                name, title, description, startDate, endDate, null, new UserSessionKey[]{});

        // Snapshot first and then read, so a cache entry can exist for this folder before the
        // edit.
        mPlanningFolderService.createPlanningFolderStatsSnapshots(pfssProjectId, snapshotDate, new UserSessionKey[]{});
        mPlanningFolderService.getPlanningFolderStatsSnapshots(planningFolder.key(), new UserSessionKey[]{});


        // Modify planning folder
        planningFolder.setStartDate(DateUtil.addDays(startDate, -7));
        // Moving the start date a week earlier changes the folder's data, which must remove the
        // cached snapshot list.
        mPlanningFolderService.setPlanningFolderData(planningFolder, new UserSessionKey[]{});

        // Check that the cached entry was invalidated
        CacheService cacheService = ServiceUtil.getCacheService();
        assertNull(cacheService.getCachedObject("PlanningFolderStatsSnapshotsCache", planningFolder.key()));

        // Read again so the delete below also starts from a possibly cached entry.
        mPlanningFolderService.getPlanningFolderStatsSnapshots(planningFolder.key(), new UserSessionKey[]{});

        // Remove the planning folder
        mPlanningFolderService.deletePlanningFolder(planningFolder.getPath(), new UserSessionKey[]{});
        // The folder is gone, but its key still works for a cache lookup; null means the deletion
        // cleared the entry.
        assertNull(cacheService.getCachedObject("PlanningFolderStatsSnapshotsCache", planningFolder.key()));

    }

    /**
     * Returns the day two days after the latest snapshot date in the snapshot table across all
     * folders, or two days after now when the table holds none, in both cases as a getCeilOfDate
     * value. Example: a latest stored snapshot day D gives the ceiling of D + 2.
     */
    private Date getNextPlanningFolderStatsSnapshotsDate() {
        PlanningFolderStatsSnapshotsFields pfssFields = new PlanningFolderStatsSnapshotsFields();

        // Get the maximum date from the snapshot table
        Query query = new Query();
        // Selects MAX over the snapshot date column. The check below treats a result that is not a
        // single row, or a null maximum, as an empty table.
        FieldElement dateField = query.addMember(pfssFields.date(), "snapshotDate");
        FieldElement maxDateField = query.addOperator(Aggregators.MAX, dateField, "maxDate");

        query.addSelect(maxDateField);
        List results = query.selectSingle(null);
        Date newSnapshotDate = null;
        if (results.size() == 1 && results.get(0) != null) {
            // Use the day two days after the latest snapshot date.
            newSnapshotDate = DateUtil.getCeilOfDate(DateUtil.getNextDate(DateUtil.getNextDate((Date)results.get(0))));
        } else {
            // Use the day two days after the current date.
            newSnapshotDate = DateUtil.getCeilOfDate(DateUtil.getNextDate(DateUtil.getNextDate(new Date())));
        }

        return newSnapshotDate;
    }

    /**
     * Checks the full round trip of folder data. Every field given at creation comes back, every
     * field changed through setPlanningFolderData comes back on the next read, the version rises
     * by one, and an unknown burndown view mode is refused.
     */
    public void testCreateGetAndSetPlanningFolderData() throws Exception {

        String name = getRandomSfName("plf");
        String title = "testTitle";
        String description = "testDescription";

        Date startDate = new Date();
        Calendar cal = Calendar.getInstance();
        cal.set(2030, 5, 1);
        // Integer division followed by multiplication drops the milliseconds: 1,234,567 ms becomes
        // 1,234,000 ms. Every date compared with a value read back after setPlanningFolderData is
        // truncated this way.
        Date endDate = new Date((cal.getTime().getTime() / 1000) * 1000);
        int capacity = 564;
        int pointsCapacity = 789;

        cal.set(2011, 5, 10);
        Date newStartDate = new Date((cal.getTime().getTime() / 1000) * 1000);
        cal.set(2011, 5, 20);
        Date newEndDate = new Date((cal.getTime().getTime() / 1000) * 1000);
        // Minus one for both capacities: the read below expects -1 back, so the service must store
        // a negative capacity as given.
        int newCapacity = -1;
        int newPointsCapacity = -1;

        FrsService frsService = ServiceUtil.getFrsService();
        // A real release is created so the folder refers to an existing release key;
        // releaseData.key() is what getReleaseId must return.
        PackageDO packageData = frsService.createPackage(mProjectData.getPath(), getRandomSfName("pakg"),
                "Tracker test package", "Test Release Description",
                "protected", false, new UserSessionKey[]{});
        ReleaseDO releaseData = frsService.createRelease(packageData.getPath(), getRandomSfName("rels"),
                "Tracker test release", "Release Description",
                "pending", "Alpha", new UserSessionKey[]{});
        String newTitle = getRandomSfName("plfnew");
        String newDescription = "new test description";
        // Tracker unit keys built from plain GUID strings; the assertions compare them by GUID
        // after the round trip.
        TrackerUnitKey trackerUnitId = new TrackerUnitKey("tknt123");
        TrackerUnitKey newTrackerUnitId = new TrackerUnitKey("tknt321");

        // Create the Planning folder.
        PlanningFolderDO createdFolderData = mPlanningFolderService.createPlanningFolder(mAppFolderPath, EnumPlanningFolderType.Standard, name,
                title, description, startDate, endDate, null, capacity, pointsCapacity, releaseData.key(), trackerUnitId, null, new UserSessionKey[]{});
        // A new folder starts at version 100; the update below must produce 101.
        assertEquals("version should be 100", 100, createdFolderData.getVersion());
        assertEquals("title", title, createdFolderData.getTitle());
        assertEquals("description", description, createdFolderData.getDescription());
        assertEquals("startDate", startDate, createdFolderData.getStartDate());
        assertEquals("endDate", endDate, createdFolderData.getEndDate());
        assertEquals("capacity", capacity, createdFolderData.getCapacity());
        assertEquals("points capacity", pointsCapacity, createdFolderData.getPointsCapacity());
        assertEquals("release", releaseData.key(), createdFolderData.getReleaseId());
        assertEquals("trackerUnitId", trackerUnitId.getGuid(), createdFolderData.getTrackerUnitId().getGuid());
        // Without an explicit burndown view mode the EFFORT mode is used
        assertEquals("burndownViewMode is not set", PlanningConstants.BurndownViewMode.EFFORT.toString(),
                createdFolderData.getBurndownViewMode());
        // Compare the folder data retrieved later.
        PlanningFolderDO folderData = mPlanningFolderService.getPlanningFolderData(createdFolderData.getPath(), new UserSessionKey[]{});
        // Equality between the object returned by create and a fresh read shows that create
        // returns the stored state.
        assertEquals("Verify folder creation.", folderData, createdFolderData);

        // Change each item individually.
        folderData.setDescription(newDescription);
        folderData.setTitle(newTitle);
        folderData.setStartDate(newStartDate);
        folderData.setEndDate(newEndDate);
        folderData.setCapacity(newCapacity);
        folderData.setPointsCapacity(newPointsCapacity);
        // Both the release path and the release id are cleared, so neither keeps the old link; the
        // read expects a null release path.
        folderData.setReleasePath(null);
        folderData.setReleaseId(null);
        folderData.setTrackerUnitId(newTrackerUnitId);

        mPlanningFolderService.setPlanningFolderData(folderData, new UserSessionKey[]{});

        // Retrieve the newly set folder data
        PlanningFolderDO newFolderData = mPlanningFolderService.getPlanningFolderData(folderData.getPath(), new UserSessionKey[]{});
        // folderData still holds the version read before the update, so the expected value is that
        // plus one.
        assertEquals("version should be incremented", folderData.getVersion() + 1, newFolderData.getVersion());
        assertEquals("title", newTitle, newFolderData.getTitle());
        assertEquals("description", newDescription, newFolderData.getDescription());
        assertEquals("startDate", newStartDate, newFolderData.getStartDate());
        assertEquals("endDate", newEndDate, newFolderData.getEndDate());
        assertEquals("capacity", newCapacity, newFolderData.getCapacity());
        assertEquals("points capacity", newPointsCapacity, newFolderData.getPointsCapacity());
        assertEquals("release", null, newFolderData.getReleasePath());
        assertEquals("trackerUnitId", newTrackerUnitId.getGuid(), newFolderData.getTrackerUnitId().getGuid());

        // Use Dummy as burndownViewMode, which is invalid
        try {
            // Same arguments as the first create except the burndown view mode; any exception
            // counts as the expected refusal.
            mPlanningFolderService.createPlanningFolder(mAppFolderPath, EnumPlanningFolderType.Standard, name, title, description, startDate, endDate, null, capacity, pointsCapacity, releaseData.key(), trackerUnitId, "Dummy", new UserSessionKey[]{});
            fail("Creation of planning folder should fail as Dummy is invalid value for burndownViewMode parameter");
        } catch (Exception e) {
            //expected
        }
    }

    /**
     * Checks the date-pair rule on create and on edit. Both dates null, or both set with start not
     * after end, is accepted. Exactly one date set, or start after end, is refused. The same six
     * cases run for create and for setPlanningFolderData.
     */
    public void testPLanningFolderDateRule() throws Exception {

        Calendar cal = Calendar.getInstance();
        cal.set(2010, 5, 1);
        // Both dates are cut to whole seconds, like the dates in the round-trip test, before being
        // compared with values read back; date10 is the earlier one.
        Date date10 = new Date((cal.getTime().getTime() / 1000) * 1000);
        cal.set(2011, 5, 10);
        Date date11 = new Date((cal.getTime().getTime() / 1000) * 1000);

        // scenario 1: Create :  startDate = null, endDate = null
        PlanningFolderDO planningFolder = mPlanningFolderService.createPlanningFolder(mAppFolderPath, EnumPlanningFolderType.Standard, getRandomSfName("plfdates"), "titleDates", "description dates", null, null, null, new UserSessionKey[]{});
        assertNotNull("CREATE: startDate = null, endDate = null shouldn't fail", planningFolder);

        // scenario 2: Create :  startDate != null, endDate = null --> Fail
        try {
            planningFolder = mPlanningFolderService.createPlanningFolder(mAppFolderPath, EnumPlanningFolderType.Standard, getRandomSfName("plfdates2"), "titleDates2", "description dates2", new Date(), null, null, new UserSessionKey[]{});
            fail("CREATE: startDate != null, endDate = null should fail");
        } catch (Exception e) {
            // expected
        }

        // scenario 3: Create:  startDate = null, endDate != null --> Fail
        try {
            planningFolder = mPlanningFolderService.createPlanningFolder(mAppFolderPath, EnumPlanningFolderType.Standard, getRandomSfName("plfdates3"), "titleDates3", "description dates3", null, new Date(), null, new UserSessionKey[]{});
            fail("CREATE: startDate = null, endDate != null should fail");
        } catch (Exception e) {
            // expected
        }

        // scenario 4: Create:  startDate > endDate --> Fail
        try {
            planningFolder = mPlanningFolderService.createPlanningFolder(mAppFolderPath, EnumPlanningFolderType.Standard, getRandomSfName("plfdates4"), "titleDates4", "description dates4", date11, date10, null, new UserSessionKey[]{});
            fail("CREATE: startDate = null, endDate != null should fail");
        } catch (Exception e) {
            // expected
        }

        // scenario 5: Create:  startDate = endDate --> OK
        planningFolder = mPlanningFolderService.createPlanningFolder(mAppFolderPath, EnumPlanningFolderType.Standard, getRandomSfName("plfdates5"), "titleDates5", "description dates5", date10, date10, null, new UserSessionKey[]{});
        assertNotNull("CREATE: startDate = endDate shouldn't fail", planningFolder);

        // scenario 6: Create:  startDate < endDate --> OK
        planningFolder = mPlanningFolderService.createPlanningFolder(mAppFolderPath, EnumPlanningFolderType.Standard, getRandomSfName("plfdates6"), "titleDates6", "description dates6", date10, date11, null, new UserSessionKey[]{});
        assertNotNull("CREATE: startDate < endDate shouldn't fail", planningFolder);
        // The edit cases start from a folder known to have both dates, so clearing them in the
        // first edit is a real change.
        assertNotNull("EDIT scenario 1: startDate precondition fail", planningFolder.getStartDate());
        assertNotNull("EDIT scenario 1: enDate precondition fail", planningFolder.getEndDate());

        // edit scenario 1: startDate = null, endDate = null  --> OK
        planningFolder.setStartDate(null);
        planningFolder.setEndDate(null);
        mPlanningFolderService.setPlanningFolderData(planningFolder, new UserSessionKey[]{});
        // Each accepted edit is followed by a fresh read, so the next edit starts from the stored
        // object. After a refused edit, planningFolder stays the local object with the rejected
        // dates, and the next case overwrites them.
        planningFolder = mPlanningFolderService.getPlanningFolderData(planningFolder.getPath(), new UserSessionKey[]{});
        assertNull("EDIT scenario 1: StartDate should be null", planningFolder.getStartDate());
        assertNull("EDIT scenario 1: endDate should be null", planningFolder.getEndDate());


        // edit scenario 2: startDate != null, endDate = null --> Fail
        planningFolder.setStartDate(date10);
        planningFolder.setEndDate(null);
        try {
            mPlanningFolderService.setPlanningFolderData(planningFolder, new UserSessionKey[]{});
            fail("EDIT scenario 2: startDate != null, endDate = null should fail");
        } catch (Exception e) {
            // expected
        }

        // edit scenario 3: startDate = null, endDate != null  --> Fail
        planningFolder.setStartDate(null);
        planningFolder.setEndDate(date10);
        try {
            mPlanningFolderService.setPlanningFolderData(planningFolder, new UserSessionKey[]{});
            fail("EDIT scenario 3: startDate = null, endDate != null should fail");
        } catch (Exception e) {
            // expected
        }

        // edit scenario 4: startDate > endDate --> Fail
        planningFolder.setStartDate(date11);
        planningFolder.setEndDate(date10);
        try {
            mPlanningFolderService.setPlanningFolderData(planningFolder, new UserSessionKey[]{});
            fail("EDIT scenario 4: startDate > endDate should fail");
        } catch (Exception e) {
            // expected
        }

        // edit scenario 5: startDate = endDate --> OK
        planningFolder.setStartDate(date11);
        planningFolder.setEndDate(date11);
        mPlanningFolderService.setPlanningFolderData(planningFolder, new UserSessionKey[]{});
        planningFolder = mPlanningFolderService.getPlanningFolderData(planningFolder.getPath(), new UserSessionKey[]{});
        assertEquals("EDIT scenario 5: StartDate ", date11, planningFolder.getStartDate());
        assertEquals("EDIT scenario 5: endDate ", date11, planningFolder.getEndDate());

        // edit scenario 6: startDate < endDate --> OK
        planningFolder.setStartDate(date10);
        planningFolder.setEndDate(date11);
        mPlanningFolderService.setPlanningFolderData(planningFolder, new UserSessionKey[]{});
        planningFolder = mPlanningFolderService.getPlanningFolderData(planningFolder.getPath(), new UserSessionKey[]{});
        assertEquals("EDIT scenario 6: StartDate ", date10, planningFolder.getStartDate());
        assertEquals("EDIT scenario 6: endDate ", date11, planningFolder.getEndDate());
    }


    /**
     * Checks listPlanningFolders on a three-level tree: three top-level folders, iteration1 under
     * release3 and QA1 under iteration1. A recursive listing from the application folder returns
     * all five, a non-recursive one the three direct children, and listing release3 alone returns
     * only iteration1.
     */
    public void testListPlanningFolders() throws Exception {

        // Give the user the appropriate rights to view the planning folders.
        mAuthenticationService.setCurrentUser(mUser);
        // mUser becomes the current user, joins the project and gets view rights on trackers
        // before any folder exists; the creates and listings below run under that user.
        addProjectMember(mProjectId, mAuthenticationService.getCurrentUserData(new UserSessionKey[]{}).getUsername());
        grantAccess(mUser.getUsername(), mProjectData.getPath(), TrackerType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);

        Date startDate = new Date();
        Calendar cal = Calendar.getInstance();
        cal.set(2030, 5, 1);
        // endDate is cut to whole seconds. The three releases instead start and end at almost the
        // same moment, which the date rule accepts.
        Date endDate = new Date((cal.getTime().getTime() / 1000) * 1000);

        // Create Planning folders
        PlanningFolderDO planningFolderDataRelease1 = mPlanningFolderService.createPlanningFolder(mAppFolderPath,
                EnumPlanningFolderType.Standard, "release1", "Release1", "Planning folder for release 1",
                new Date(), new Date(), null, new UserSessionKey[]{});

        PlanningFolderDO planningFolderDataRelease2 = mPlanningFolderService.createPlanningFolder(mAppFolderPath, EnumPlanningFolderType.Standard, "release2",
                "Release2", "Planning folder for release 2", new Date(), new Date(), null, new UserSessionKey[]{});

        PlanningFolderDO planningFolderDataRelease3 = mPlanningFolderService.createPlanningFolder(mAppFolderPath, EnumPlanningFolderType.Standard, "release3",
                "Release3", "Planning folder for release 3", new Date(), new Date(), null, new UserSessionKey[]{});

        PlanningFolderDO planningFolderDataIteration1 = mPlanningFolderService.createPlanningFolder(planningFolderDataRelease3.getPath(),
                EnumPlanningFolderType.Standard, "iteration1", "Iteration 1", "Planning folder for iteration 1", startDate, endDate, null, new UserSessionKey[]{});

        PlanningFolderDO planningFolderDataQA1 = mPlanningFolderService.createPlanningFolder(planningFolderDataIteration1.getPath(),
                EnumPlanningFolderType.Standard, "QA1", "QA 1", "Planning folder for QA 1", startDate, endDate, null, new UserSessionKey[]{});

        // Retrieve List recursively.
        FolderList folderList = mPlanningFolderService.listPlanningFolders(mAppFolderPath, null, true, new UserSessionKey[]{});
        assertEquals("Check folder count.", 5, folderList.size());

        // Verify each folder in the folder list.
        Iterator iterator = folderList.iterator();
        // Rows are matched by title and compared by path string. Any title other than the five
        // created here fails the test, so the listing may contain no other folders.
        while (iterator.hasNext()) {
            FolderRow row = (FolderRow)iterator.next();
            if (row.getTitle().equals("Release1")) {
                assertEquals("Check 'release1' folder path.", planningFolderDataRelease1.getPath().getFolderPathString(), row.getPathString());
            } else if (row.getTitle().equals("Release2")) {
                assertEquals("Check 'release2' folder path.", planningFolderDataRelease2.getPath().getFolderPathString(), row.getPathString());
            } else if (row.getTitle().equals("Release3")) {
                assertEquals("Check 'release3' folder path.", planningFolderDataRelease3.getPath().getFolderPathString(), row.getPathString());
            } else if (row.getTitle().equals("Iteration 1")) {
                assertEquals("Check 'iteration 1' folder path.", planningFolderDataIteration1.getPath().getFolderPathString(), row.getPathString());
            } else if (row.getTitle().equals("QA 1")) {
                assertEquals("Check 'qa 1' folder path.", planningFolderDataQA1.getPath().getFolderPathString(), row.getPathString());
            } else {
                fail("unknown row found");
            }
        }

        // Retrieve List non-recursively.
        FolderList folderList2 = mPlanningFolderService.listPlanningFolders(mAppFolderPath, null, false, new UserSessionKey[]{});
        assertEquals("Check folder count.", 3, folderList2.size());

        FolderList list3 = mPlanningFolderService.listPlanningFolders(planningFolderDataRelease3.getPath(), null, false, new UserSessionKey[]{});
        assertEquals("Check folder count.", 1, list3.size());
        FolderRow row = (FolderRow)list3.get(0);
        assertEquals("Check 'iteration 1' folder path.", planningFolderDataIteration1.getPath().getFolderPathString(), row.getPathString());

    }

    /**
     * Checks listPlanningFoldersBasicFolderLevel from the project path. The expected four rows are
     * the three top-level folders plus iteration1, which sits under release3, so this call with
     * false still reaches the second level.
     */
    public void testListPlanningFoldersBasic() throws Exception {

        // Give the user the appropriate rights to view the planning folders.
        mAuthenticationService.setCurrentUser(mUser);
        mAuthenticationService.setCurrentUser(mUser);
        addProjectMember(mProjectId, mAuthenticationService.getCurrentUserData(new UserSessionKey[]{}).getUsername());
        grantAccess(mUser.getUsername(), mProjectData.getPath(), TrackerType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);

        Date startDate = new Date();
        Calendar cal = Calendar.getInstance();
        cal.set(2030, 5, 1);
        Date endDate = new Date((cal.getTime().getTime() / 1000) * 1000);

        PlanningFolderDO planningFolderDataRelease1 = mPlanningFolderService.createPlanningFolder(mAppFolderPath, EnumPlanningFolderType.Standard, "release1",
                "Release1", "Planning folder for release 1", new Date(), new Date(), null, new UserSessionKey[]{});

        PlanningFolderDO planningFolderDataRelease2 = mPlanningFolderService.createPlanningFolder(mAppFolderPath, EnumPlanningFolderType.Standard, "release2",
                "Release2", "Planning folder for release 2", new Date(), new Date(), null, new UserSessionKey[]{});

        PlanningFolderDO planningFolderDataRelease3 = mPlanningFolderService.createPlanningFolder(mAppFolderPath, EnumPlanningFolderType.Standard, "release3",
                "Release3", "Planning folder for release 3", new Date(), new Date(), null, new UserSessionKey[]{});


        PlanningFolderDO planningFolderDataIteration1 = mPlanningFolderService.createPlanningFolder(planningFolderDataRelease3.getPath(),
                EnumPlanningFolderType.Standard, "iteration1", "Iteration 1", "Planning folder for iteration 1", startDate, endDate, null, new UserSessionKey[]{});

        // Retrieve List of first level planning folders.
        FolderList folderList = mPlanningFolderService.listPlanningFoldersBasicFolderLevel(mProjectPath, null, false, new UserSessionKey[]{});
        assertEquals("Check folder count.", 4, folderList.size());

        // Verify each folder in the folder list.
        Iterator iterator = folderList.iterator();
        while (iterator.hasNext()) {
            FolderRow row = (FolderRow)iterator.next();
            if (row.getTitle().equals("Release1")) {
                assertEquals("Check 'release1' folder path.", planningFolderDataRelease1.getPath().getFolderPathString(), row.getPathString());
            } else if (row.getTitle().equals("Release2")) {
                assertEquals("Check 'release2' folder path.", planningFolderDataRelease2.getPath().getFolderPathString(), row.getPathString());
            } else if (row.getTitle().equals("Release3")) {
                assertEquals("Check 'release3' folder path.", planningFolderDataRelease3.getPath().getFolderPathString(), row.getPathString());
            } else if (row.getTitle().equals("Iteration 1")) {
                assertEquals("Check 'iteration 1' folder path.", planningFolderDataIteration1.getPath().getFolderPathString(), row.getPathString());
            } else {
                fail("unknown row found");
            }
        }

    }

    /**
     * Checks that moving a planning folder that holds artifacts into a parent that already has a
     * child folder keeps both sides intact. The origin keeps its other child and its own artifact.
     * The moved folder arrives with its artifacts and the right path and parent.
     */
    public void testMovePlanningFolderWithContent() throws Exception {
        // Give the user the appropriate rights.
        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        // Both tracker and artifact view rights are granted, because the checks list folders and
        // artifacts while mUser is the current user.
        grantAccess(mUser.getUsername(), mProjectData.getPath(), TrackerType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);
        grantAccess(mUser.getUsername(), mProjectData.getPath(), ArtifactType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);

        // Create Planning folders.
        PlanningFolderDO release1 = mPlanningFolderService.createPlanningFolder(mAppFolderPath, EnumPlanningFolderType.Standard,
                "release1", "Release1", "Planning folder for release 1", new Date(), DateUtils.addMonths(new Date(), 4), new TrackerUnitKey("tknt123"),
                new UserSessionKey[]{});

        PlanningFolderDO iteration1 = mPlanningFolderService.createPlanningFolder(release1.getPath(), EnumPlanningFolderType.Standard,
                "iteration1", "Iteration1", "Planning folder for iteration 1", new Date(), new Date(), new TrackerUnitKey("tknt123"), new UserSessionKey[]{});


        // Replaces the setUp tracker with one tied to tracker unit tknt123, the same key given to
        // release1 and iteration1. The artifacts below are created in this tracker.
        mTrackerData1 = mTrackerService.createTrackerFolder(mProjectData.key(), getRandomSfName("trck"),
                "Test Tracker",
                "this is a tracker created and used during junit tests.", null, new TrackerUnitKey("tknt123"), false, new UserSessionKey[]{});

        // Create artifact in release1.
        ArtifactDO artifact1 = mTrackerService.createArtifact(mTrackerData1.key(), (PlanningFolderKey)release1.getId(), "Test Artifact 1", "Test 1",
                null, null, "Open", null, 5, 10, false, "nobody", null, null, null, null, new UserSessionKey[]{});

        PlanningFolderDO release2 = mPlanningFolderService.createPlanningFolder(mAppFolderPath, EnumPlanningFolderType.Standard, "release2",
                "Release2", "Planning folder for release 2", new Date(), DateUtils.addMonths(new Date(), 3), new TrackerUnitKey("tknt1234"),
                new UserSessionKey[]{});

        PlanningFolderDO iteration2 = mPlanningFolderService.createPlanningFolder(release2.getPath(), EnumPlanningFolderType.Standard,
                "iteration2", "Iteration2", "Planning folder for iteration 2", new Date(), new Date(), new TrackerUnitKey("tknt1234"), new UserSessionKey[]{});

        // Create artifact in iteration2.
        ArtifactDO artifact2 = mTrackerService.createArtifact(mTrackerData1.key(), (PlanningFolderKey)iteration2.getId(), "Test Artifact 2", "Test 2",
                null, null, "Open", null, 5, 10, false, "nobody", null, null, null, null, new UserSessionKey[]{});

        PlanningFolderDO iterationTest = mPlanningFolderService.createPlanningFolder(release1.getPath(), EnumPlanningFolderType.Standard,
                "iterationTest", "IterationTest", "Planning folder for iteration Test", new Date(), new Date(), new TrackerUnitKey("tknt12345"), new UserSessionKey[]{});

        // Create artifact in iterationTest.
        ArtifactDO artifactInIteratioTest = mTrackerService.createArtifact(mTrackerData1.key(), (PlanningFolderKey)iterationTest.getId(), "Test Artifact 3", "Test 3",
                null, null, "Open", null, 5, 10, false, "nobody", null, null, null, null, new UserSessionKey[]{});

        // The user switch comes after all creation, so creation runs as the previous current user,
        // while the listings and the move run as mUser.
        authService.setCurrentUser(mUser);
        // Get artifacts before move
        ArtifactDetailList artifactsListBeforeMove = mTrackerService.listArtifactsInPlanningFolder((PlanningFolderKey)iterationTest.getId(), null,
                null, false, false, new UserSessionKey[]{});

        // Move the iterationTest to release2 which already has iteration2
        mPlanningFolderService.movePlanningFolder(iterationTest.getPath(), release2.getPath(), new UserSessionKey[]{});

        // Get the new path for iterationTest.
        FolderPath newPath = mCoreService.getFolderPath(iterationTest.key(), new UserSessionKey[]{});

        // The moved folder's path changes but its key does not, so its data is fetched by the path
        // looked up from the key; iterationTest's old path no longer leads to it.
        iterationTest = mPlanningFolderService.getPlanningFolderData(newPath, new UserSessionKey[]{});

        // Verify the origin folder (release1) after the move
        FolderList folderList = mPlanningFolderService.listPlanningFolders(release1.getPath(), null, true, new UserSessionKey[]{});

        // A recursive listing of release1 must now hold only iteration1.
        assertEquals("The origin folder has been compromised! Wrong number of folders", 1, folderList.size());
        FolderRow folderRow = (FolderRow)folderList.get(0);
        assertEquals("The origin folder has been compromised! Wrong folder.", iteration1.getId().getGuid(), folderRow.getId().getGuid());

        // Verify the artifacts in origin folder after move
        ArtifactDetailList artifactList = mTrackerService.listArtifactsInPlanningFolder((PlanningFolderKey)release1.getId(), null, null, false,
                false, new UserSessionKey[]{});
        // release1 still lists only artifact1. iteration1 holds no artifacts, so this count of one
        // holds whether or not the listing includes sub folders.
        assertEquals("The origin folder has been compromised! Wrong number of artifacts", 1, artifactList.size());
        ArtifactDetailRow artifactRow = (ArtifactDetailRow)artifactList.get(0);
        assertEquals("The origin folder has been compromised! Wrong artifact.", artifact1.getId().getGuid(), artifactRow.getId().getGuid());

        // Verify the parent destination folder (release2) after the move
        ArtifactDetailList artifactList2 = mTrackerService.listArtifactsInPlanningFolder((PlanningFolderKey)release2.getId(), null, null, false, false,
                new UserSessionKey[]{});
        // release2 has no artifact of its own, yet two are expected: artifact2 from iteration2 and
        // the one from the moved folder. With these arguments, the listing therefore includes
        // artifacts of folders below release2.
        assertEquals("The destination folder has been compromised! Wrong number of artifacts", 2, artifactList2.size());

        Iterator iterator2 = artifactList2.iterator();
        while (iterator2.hasNext()) {
            ArtifactDetailRow artifactRow2 = (ArtifactDetailRow)iterator2.next();
            if (!artifactRow2.getId().getGuid().equals(artifactInIteratioTest.getId().getGuid()) && !artifactRow2.getId().getGuid().equals(artifact2.getId().getGuid())) {
                fail("The destination folder has been compromised! Wrong artifact.");
            }
        }

        FolderList folderListAfterMove = mPlanningFolderService.listPlanningFolders(release2.getPath(), null, true, new UserSessionKey[]{});
        // A recursive listing of release2 must hold exactly iteration2 and the moved folder; the
        // loop fails on any other folder.
        assertEquals("There should be two folders in the destination folder after the move", 2, folderListAfterMove.size());
        Iterator iter = folderListAfterMove.iterator();
        while (iter.hasNext()) {
            FolderRow folderRowAfterMove = (FolderRow)iter.next();
            if (folderRowAfterMove.getId().getGuid().equals(iterationTest.getId().getGuid())) {
                String folderName = iterationTest.getPath().getFolderName();
                // The expected path keeps the folder's own name with release2 as the new parent,
                // built with the FolderPath(parent, name) constructor.
                FolderPath expectedFolderPath = new FolderPath(release2.getPath(), folderName);
                assertEquals("The moved folder's path is incorrect", expectedFolderPath, folderRowAfterMove.getPath());
                assertEquals("The moved folder's parent folder id is incorrect", release2.getId().getGuid(), folderRowAfterMove.getParentFolderId().
                        getGuid());
                assertEquals("The moved folder's parent folder path is incorrect", release2.getPath(), folderRowAfterMove.getParentFolderPath());

                ArtifactDetailList artifactsListAfterMove = mTrackerService.listArtifactsInPlanningFolder((PlanningFolderKey)folderRowAfterMove.
                        getId(), null, null, false, false, new UserSessionKey[]{});

                // Artifacts are compared as GUID arrays built from the lists taken before and
                // after the move.
                String[] artifactIdsBeforeMove = convertToIdArray(artifactsListBeforeMove);
                String[] artifactIdsAfterMove = convertToIdArray(artifactsListAfterMove);

                assertTrue("The artifacts associated to the moved folder are incorrent", compareArrays(artifactIdsBeforeMove, artifactIdsAfterMove));
            } else if (folderRowAfterMove.getId().getGuid().equals(iteration2.getId().getGuid())) {
                //ok case
            } else {
                fail("Found a folder that was neither the moved folder not the preexisting folder");
            }
        }
    }

    /**
     * Moves a folder with two child folders, a grandchild and artifacts at several levels into
     * another top-level folder. It then checks that every folder in the moved subtree has the
     * right path and parent and kept its artifacts. Finally it tries moving an Iteration folder
     * from one Release folder to another.
     */
    public void testMovePlanningFolderWithNestedContent() throws Exception {
        // Give the user the appropriate rights.
        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        grantAccess(mUser.getUsername(), mProjectData.getPath(), ArtifactType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);
        grantAccess(mUser.getUsername(), mProjectData.getPath(), TrackerType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);

        // Create Planning folders.
        PlanningFolderDO pf2009 = createPlanningFolder(mAppFolderPath, EnumPlanningFolderType.Standard, "2009", "2009", "Planning folder for 2009", null, null);
        PlanningFolderDO pf2010 = createPlanningFolder(mAppFolderPath, EnumPlanningFolderType.Standard, "2010", "2010", "Planning folder for 2010", null, null);
        PlanningFolderDO pf2009Q1 = createPlanningFolder(pf2009.getPath(), EnumPlanningFolderType.Standard, "2009Q1", "2009Q1", "Planning folder for 2009 Q1", new Date(), DateUtils.addMonths(new Date(), 5));

        mTrackerData1 = mTrackerService.createTrackerFolder(mProjectData.key(), getRandomSfName("trck"),
                "Test Tracker",
                "this is a tracker created and used during junit tests.", null, null, false, new UserSessionKey[]{});
        mTrackerService.createArtifact(mTrackerData1.key(), (PlanningFolderKey)pf2009Q1.getId(), "Test Artifact 1", "Test 1",
                null, null, "Open", null, 5, 10, false, "nobody", null, null, null, null, new UserSessionKey[]{});

        PlanningFolderDO release1 = createPlanningFolder(pf2009Q1.getPath(), EnumPlanningFolderType.Standard, "release1", "Release1", "Planning folder for release 1", new Date(), DateUtils.addMonths(new Date(), 4));

        // The folder names here do not follow the variable names. iteration1 is named iteration2,
        // and iteration2 is named release1, the same name as its parent, which the service
        // accepts.
        PlanningFolderDO iteration1 = createPlanningFolder(release1.getPath(), EnumPlanningFolderType.Standard,
                "iteration2", "Iteration2", "Planning folder for iteration 2", new Date(), DateUtils.addMonths(new Date(), 1));
        mTrackerService.createArtifact(mTrackerData1.key(), (PlanningFolderKey)iteration1.getId(), "Test Artifact 2", "Test 2",
                null, null, "Open", null, 5, 10, false, "nobody", null, null, null, null, new UserSessionKey[]{});

        // Create a second iteration planning folder inside release1.
        PlanningFolderDO iteration2 = createPlanningFolder(release1.getPath(), EnumPlanningFolderType.Standard, "release1", "release1", "Planning folder for release1", new Date(), DateUtils.addMonths(new Date(),1));
        mTrackerService.createArtifact(mTrackerData1.key(), (PlanningFolderKey)iteration2.getId(), "Test Artifact 3", "Test 3",
                null, null, "Open", null, 5, 10, false, "nobody", null, null, null, null, new UserSessionKey[]{});

        // Create a sub level iteration under iteration1
        PlanningFolderDO subIteration1 = createPlanningFolder(iteration1.getPath(), EnumPlanningFolderType.Standard, "subIteration1", "subIteration1", "Planning folder for subIteration1");

        // Creation is done by this point, and the listings and the move that follow run with mUser
        // as the current user.
        authService.setCurrentUser(mUser);
        // Get artifacts before move
        ArtifactDetailList artifactListBeforeMove1 = mTrackerService.listArtifactsInPlanningFolder((PlanningFolderKey)release1.getId(), null, null, false, false, new UserSessionKey[]{});
        // The four lists are taken before the move, and each is later compared with the same
        // folder's list after it. By the listing behaviour shown in the previous test, release1's
        // list also covers artifacts in its sub folders.
        ArtifactDetailList artifactListBeforeMove2 = mTrackerService.listArtifactsInPlanningFolder((PlanningFolderKey)iteration1.getId(), null, null, false, false, new UserSessionKey[]{});
        ArtifactDetailList artifactListBeforeMove3 = mTrackerService.listArtifactsInPlanningFolder((PlanningFolderKey)iteration2.getId(), null, null, false, false, new UserSessionKey[]{});
        ArtifactDetailList artifactListBeforeMove4 = mTrackerService.listArtifactsInPlanningFolder((PlanningFolderKey)subIteration1.getId(), null, null, false, false, new UserSessionKey[]{});

        // Move release1 to pf2010.
        mPlanningFolderService.movePlanningFolder(release1.getPath(), pf2010.getPath(), new UserSessionKey[]{});

        // Get the new path for each planning folder.
        FolderPath newPath = mCoreService.getFolderPath(release1.key(), new UserSessionKey[]{});
        // Every folder in the moved subtree gets a new path, not only release1, so all four are
        // re-read by key before their paths serve as expectations.
        release1 = mPlanningFolderService.getPlanningFolderData(newPath, new UserSessionKey[]{});

        newPath = mCoreService.getFolderPath(iteration1.key(), new UserSessionKey[]{});
        iteration1 = mPlanningFolderService.getPlanningFolderData(newPath, new UserSessionKey[]{});

        newPath = mCoreService.getFolderPath(iteration2.key(), new UserSessionKey[]{});
        iteration2 = mPlanningFolderService.getPlanningFolderData(newPath, new UserSessionKey[]{});

        newPath = mCoreService.getFolderPath(subIteration1.key(), new UserSessionKey[]{});
        subIteration1 = mPlanningFolderService.getPlanningFolderData(newPath, new UserSessionKey[]{});

        // Verify the parent destination folder (pf2010) after the move
        FolderList folderListAfterMove = mPlanningFolderService.listPlanningFolders(pf2010.getPath(), null, true, new UserSessionKey[]{});
        // A recursive listing of pf2010 returns the whole moved subtree: release1, both iterations
        // and subIteration1.
        assertEquals("There should be four folders in the destination folder after the move", 4, folderListAfterMove.size());

        Iterator iterator = folderListAfterMove.iterator();
        while (iterator.hasNext()) {
            FolderRow folderRowAfterMove = (FolderRow)iterator.next();
            // Each branch checks one folder against its own parent. subIteration1's parent is
            // iteration1, whose new path was re-read above.
            if (folderRowAfterMove.getId().getGuid().equals(release1.getId().getGuid())) {
                String folderName = release1.getPath().getFolderName();
                FolderPath expectedFolderPath = new FolderPath(pf2010.getPath(), folderName);
                assertEquals("The moved folder's path is incorrect", expectedFolderPath, folderRowAfterMove.getPath());
                assertEquals("The moved folder's parent folder id is incorrect", pf2010.getId().getGuid(), folderRowAfterMove.getParentFolderId().
                        getGuid());
                assertEquals("The moved folder's parent folder path is incorrect", pf2010.getPath(), folderRowAfterMove.getParentFolderPath());

                ArtifactDetailList artifactListAfterMove = mTrackerService.listArtifactsInPlanningFolder((PlanningFolderKey)folderRowAfterMove.
                        getId(), null, null, false, false, new UserSessionKey[]{});

                String[] artifactIdsBeforeMove = convertToIdArray(artifactListBeforeMove1);
                String[] artifactIdsAfterMove = convertToIdArray(artifactListAfterMove);

                assertTrue("The documents in the moved folder are incorrent", compareArrays(artifactIdsBeforeMove, artifactIdsAfterMove));
            } else if (folderRowAfterMove.getId().getGuid().equals(iteration1.getId().getGuid())) {
                String folderName = iteration1.getPath().getFolderName();
                FolderPath expectedFolderPath = new FolderPath(release1.getPath(), folderName);
                assertEquals("The moved folder's path is incorrect", expectedFolderPath, folderRowAfterMove.getPath());
                assertEquals("The moved folder's parent folder id is incorrect", release1.getId().getGuid(), folderRowAfterMove.getParentFolderId().
                        getGuid());
                assertEquals("The moved folder's parent folder path is incorrect", release1.getPath(), folderRowAfterMove.getParentFolderPath());

                ArtifactDetailList artifactListAfterMove = mTrackerService.listArtifactsInPlanningFolder((PlanningFolderKey)folderRowAfterMove.
                        getId(), null, null, false, false, new UserSessionKey[]{});

                String[] documentIdsBeforeMove = convertToIdArray(artifactListBeforeMove2);
                String[] documentIdsAfterMove = convertToIdArray(artifactListAfterMove);

                assertTrue("The documents in the moved folder are incorrent", compareArrays(documentIdsBeforeMove, documentIdsAfterMove));
            } else if (folderRowAfterMove.getId().getGuid().equals(iteration2.getId().getGuid())) {
                String folderName = iteration2.getPath().getFolderName();
                FolderPath expectedFolderPath = new FolderPath(release1.getPath(), folderName);
                assertEquals("The moved folder's path is incorrect", expectedFolderPath, folderRowAfterMove.getPath());
                assertEquals("The moved folder's parent folder id is incorrect", release1.getId().getGuid(), folderRowAfterMove.getParentFolderId().
                        getGuid());
                assertEquals("The moved folder's parent folder path is incorrect", release1.getPath(), folderRowAfterMove.getParentFolderPath());

                ArtifactDetailList artifactListAfterMove = mTrackerService.listArtifactsInPlanningFolder((PlanningFolderKey)folderRowAfterMove.
                        getId(), null, null, false, false, new UserSessionKey[]{});

                String[] documentIdsBeforeMove = convertToIdArray(artifactListBeforeMove3);
                String[] documentIdsAfterMove = convertToIdArray(artifactListAfterMove);

                assertTrue("The documents in the moved folder are incorrent", compareArrays(documentIdsBeforeMove, documentIdsAfterMove));
            } else if (folderRowAfterMove.getId().getGuid().equals(subIteration1.getId().getGuid())) {
                String folderName = subIteration1.getPath().getFolderName();
                FolderPath expectedFolderPath = new FolderPath(iteration1.getPath(), folderName);
                assertEquals("The moved folder's path is incorrect", expectedFolderPath, folderRowAfterMove.getPath());
                assertEquals("The moved folder's parent folder id is incorrect", iteration1.getId().getGuid(), folderRowAfterMove.getParentFolderId().
                        getGuid());
                assertEquals("The moved folder's parent folder path is incorrect", iteration1.getPath(), folderRowAfterMove.getParentFolderPath());

                ArtifactDetailList artifactListAfterMove = mTrackerService.listArtifactsInPlanningFolder((PlanningFolderKey)folderRowAfterMove.
                        getId(), null, null, false, false, new UserSessionKey[]{});

                String[] documentIdsBeforeMove = convertToIdArray(artifactListBeforeMove4);
                String[] documentIdsAfterMove = convertToIdArray(artifactListAfterMove);

                assertTrue("The documents in the moved folder are incorrent", compareArrays(documentIdsBeforeMove, documentIdsAfterMove));
            } else {
                fail("Found an enexpected Document Folder in the parent destination folder after the move");
            }
        }

        // Release and iteration folders for moving an iteration into another release
        PlanningFolderDO pf2011 = createPlanningFolder(mAppFolderPath, EnumPlanningFolderType.Release, "parent_release", "parent_release", "Planning folder for 2011 Release", new Date(), DateUtils.addMonths(new Date(), 2));
        // An Iteration folder under one Release folder, plus a second Release folder to move it
        // into; the child's one-month range lies within its parent's two months.
        PlanningFolderDO pf2011_iteration = createPlanningFolder(pf2011.getPath(), EnumPlanningFolderType.Iteration, "child_iteration", "child_iteration", "Planning folder for 2011 Iteration ", new Date(), DateUtils.addMonths(new Date(), 1));
        PlanningFolderDO pf2012 = createPlanningFolder(mAppFolderPath, EnumPlanningFolderType.Release, "paretnt_release_2", "parent_release_2", "Planning folder for 2011 Release", new Date(), DateUtils.addMonths(new Date(), 1));

        // The move may be rejected with an InvalidValueException.
        try {
            mPlanningFolderService.movePlanningFolder(pf2011_iteration.getPath(), pf2012.getPath(), new UserSessionKey[]{});
        } catch (InvalidValueException e) {
            // Expected exception.
        }
    }

    /**
     * Creates an artifact with a caller-supplied description and explicit efforts. It passes 0 in
     * the slot where the points overload further down passes its points value.
     */
    private ArtifactDO createArtifact(TrackerKey trackerKey, PlanningFolderKey pf, String title, String description, String status, int priority, int estimatedEffort, int actualEffort, int remainingEffort) throws Exception {
        return mTrackerService.createArtifact(trackerKey, pf, title, description,
                null, null, status, null, priority, estimatedEffort, actualEffort, remainingEffort, false, 0, "nobody", null, null, null, null, new UserSessionKey[]{});
    }

    /**
     * Checks that a parent artifact with autosumming on takes its efforts from its child and is
     * left out of the folder's effort totals, so nothing is counted twice. With autosumming off,
     * the parent's stored values count under its own priority.
     */
    public void testPlanningFolderStatsWithAutosumming() throws Exception {
        UserDO testUser = createTestSuperUser("user");
        mAuthenticationService.setCurrentUser(testUser);

        PlanningFolderDO planningFolderData = mPlanningFolderService.createPlanningFolder(mAppFolderPath, EnumPlanningFolderType.Standard, "release1",
                "title", "description", new Date(), new Date(), null, new UserSessionKey[]{});
        PlanningFolderKey pf1 = planningFolderData.key();

        // The parent has priority 1 and zero efforts of its own. The child below has priority 2
        // and efforts 12, 15 and 14, which the assertions expect to reach the parent.
        ArtifactDO parentArtifact = mTrackerService.createArtifact(mTrackerData1.key(), pf1, "Parent", "Parent",
                null, null, "Open", null, 1, 0, 0, 0, true, 0, "nobody", null, null, null, null, new UserSessionKey[]{});

        ArtifactDO child1Artifact = mTrackerService.createArtifact(mTrackerData1.key(), pf1, "Child1", "Child1",
                null, null, "Open", null, 2, 12, 15, 14, false, 0, "nobody", null, null, null, null, new UserSessionKey[]{});

        mTrackerService.createOrEditDependency(parentArtifact.key(), child1Artifact.key(), "desc", new UserSessionKey[]{});

        // Re-read so the object carries the efforts copied up from the child; the local
        // parentArtifact still holds the values it was created with.
        parentArtifact = mTrackerService.getArtifactData(parentArtifact.key(), new UserSessionKey[]{});
        assertEquals("wrong value for estimated effort", 12, parentArtifact.getEstimatedEffort()); //autosummed
        assertEquals("wrong value for actual effort", 15, parentArtifact.getActualEffort()); //autosummed
        assertEquals("wrong value for remaining effort", 14, parentArtifact.getRemainingEffort()); //autosummed

        //assert Planning folder stats
        assertPlanningFolderStatsForStatuses(planningFolderData, new int[]{2, 0, 1, 1, 0, 0, 0, 0});

        //assert Planning folder stats for efforts groupped by priority
        //estimated priority1,2,3,4,5,0
        //actual priority1,2,3,4,5,0
        //remaining priority1,2,3,4,5,0
        assertPlanningFolderStatsForEfforts(pf1, new int[]{0,12,0,0,0,0, 0,15,0,0,0,0, 0,14,0,0,0,0});

        // Now turn off autosumming for root parent artifact, and check the Planning folder stats once more:
        parentArtifact.setAutosumming(false);
        // After this update, the parent keeps its summed 12, 15 and 14 and is now counted.
        // Priority 1 goes from 0 to 12, 15 and 14, the child's priority 2 values stay, and the
        // open counts do not change.
        mTrackerService.setArtifactData(parentArtifact, new UserSessionKey[]{});
        //assert Planning folder stats
        assertPlanningFolderStatsForStatuses(planningFolderData, new int[]{2, 0, 1, 1, 0, 0, 0, 0});
        //assert Planning folder stats for efforts groupped by priority
        //estimated priority1,2,3,4,5,0
        //actual priority1,2,3,4,5,0
        //remaining priority1,2,3,4,5,0
        assertPlanningFolderStatsForEfforts(pf1, new int[]{12,12,0,0,0,0, 15,15,0,0,0,0, 14,14,0,0,0,0});
    }

    /**
     * Checks status counts and per-priority effort sums for a folder. Then, with a child folder
     * added, checks that the child's artifacts add into the parent's totals. Each folder gets five
     * artifacts at priorities 1 to 5, each with estimated 3, actual 2 and remaining 1.
     */
    public void testGetPlanningFolderSummaryCounts() throws Exception {
        UserDO testUser = createTestSuperUser("user");
        mAuthenticationService.setCurrentUser(testUser);

        PlanningFolderDO planningFolderData = mPlanningFolderService.createPlanningFolder(mAppFolderPath, EnumPlanningFolderType.Standard, "release1",
                "title", "description", new Date(), new Date(), null, new UserSessionKey[]{});

        // In this helper the arguments after the status are priority, estimated, actual and
        // remaining.
        createArtifact(mTrackerData1.key(), planningFolderData.key(), "Artifact 1.1", "Open", 1, 3, 2, 1);
        createArtifact(mTrackerData1.key(), planningFolderData.key(), "Artifact 1.2", "Open", 2, 3, 2, 1);
        createArtifact(mTrackerData1.key(), planningFolderData.key(), "Artifact 1.3", "Open", 3, 3, 2, 1);
        createArtifact(mTrackerData1.key(), planningFolderData.key(), "Artifact 1.4", "Open", 4, 3, 2, 1);
        createArtifact(mTrackerData1.key(), planningFolderData.key(), "Artifact 1.5", "Open", 5, 3, 2, 1);


        //assert Planning folder stats for statuses
        //total open, total closed, open priority1,2,3,4,5,0
        assertPlanningFolderStatsForStatuses(planningFolderData, new int[]{5, 0, 1, 1, 1, 1, 1, 0});

        // assert effort stats efforts
        //estimated priority1,2,3,4,5,0
        //actual priority1,2,3,4,5,0
        //remaining priority1,2,3,4,5,0
        assertPlanningFolderStatsForEfforts(planningFolderData.key(), new int[]{3, 3, 3, 3, 3, 0, 2, 2, 2, 2, 2, 0, 1, 1, 1, 1, 1, 0}); // all efforts sub sums

        //create child Planning folder
        PlanningFolderDO childPlanningFolderData = mPlanningFolderService.createPlanningFolder(planningFolderData.getPath(), EnumPlanningFolderType.Standard, "iteration1",
                "title", "description", new Date(), new Date(), null, new UserSessionKey[]{});

        // A batch identical to the parent's, placed in the child folder. Afterwards each parent
        // priority count doubles from 1 to 2 and each effort goes from 3, 2, 1 to 6, 4, 2, so the
        // parent's summary covers its whole subtree.
        createArtifact(mTrackerData1.key(), childPlanningFolderData.key(), "Artifact 2.1", "Open", 1, 3, 2, 1);
        createArtifact(mTrackerData1.key(), childPlanningFolderData.key(), "Artifact 2.2", "Open", 2, 3, 2, 1);
        createArtifact(mTrackerData1.key(), childPlanningFolderData.key(), "Artifact 2.3", "Open", 3, 3, 2, 1);
        createArtifact(mTrackerData1.key(), childPlanningFolderData.key(), "Artifact 2.4", "Open", 4, 3, 2, 1);
        createArtifact(mTrackerData1.key(), childPlanningFolderData.key(), "Artifact 2.5", "Open", 5, 3, 2, 1);

        //assert Planning folder stats for statuses
        assertPlanningFolderStatsForStatuses(childPlanningFolderData, new int[]{5, 0, 1, 1, 1, 1, 1, 0}); // counter for child Planning folder

        //assert Planning folder stats for efforts groupped by priority
        assertPlanningFolderStatsForEfforts(childPlanningFolderData.key(), new int[]{3, 3, 3, 3, 3, 0, 2, 2, 2, 2, 2, 0, 1, 1, 1, 1, 1, 0}); // efforts sub sums for child Planning folder

        //assert Planning folder stats for statuses
        assertPlanningFolderStatsForStatuses(planningFolderData, new int[]{10, 0, 2, 2, 2, 2, 2, 0}); // all statuses : status counts for parent (artifact1.1-1.5) + status counts for child Planning folder (aritfact 2.1 - 2.5)

        //assert Planning folder stats for efforts groupped by priority
        assertPlanningFolderStatsForEfforts(planningFolderData.key(), new int[]{6, 6, 6, 6, 6, 0, 4, 4, 4, 4, 4, 0, 2, 2, 2, 2, 2, 0}); // all efforts sub sums
    }

    /**
     * Checks points totals and points capacity for a parent folder in POINTS burndown mode and for
     * its child in EFFORT mode, with open and closed points summed separately.
     */
    public void testGetPlanningFolderSummaryCountsWithChild() throws Exception {
        UserDO testUser = createTestSuperUser("user");
        mAuthenticationService.setCurrentUser(testUser);

        //create parent planning folder
        PlanningFolderDO planningFolderData = mPlanningFolderService.createPlanningFolder(mAppFolderPath, EnumPlanningFolderType.Standard, "release1",
                "title", "description", new Date(), new Date(), null,0,100,null,null,PlanningConstants.BurndownViewMode.POINTS.toString(), new UserSessionKey[]{});

        //assert burndownViewMode is being set
        assertEquals("Invalid burndownViewMode value",PlanningConstants.BurndownViewMode.POINTS.toString(),planningFolderData.getBurndownViewMode());

        //create open or closed artifacts for root planning folder
        createArtifact(mTrackerData1.key(), planningFolderData.key(), "Artifact 1.0", "Open", 1, 5);
        // The long createPlanningFolder form follows the round-trip test's argument order:
        // capacity 0, then points capacity 100, which the points check expects back. Each root
        // artifact carries 5 points, so four open give 20 and the one closed gives 5.
        createArtifact(mTrackerData1.key(), planningFolderData.key(), "Artifact 1.1", "Open", 1, 5);
        createArtifact(mTrackerData1.key(), planningFolderData.key(), "Artifact 1.2", "Open", 2, 5);
        createArtifact(mTrackerData1.key(), planningFolderData.key(), "Artifact 1.3", "Open", 3, 5);
        createArtifact(mTrackerData1.key(), planningFolderData.key(), "Artifact 1.4", "Closed", 4, 5);

        //assert Planning folder stats for points
        assertPlanningFolderStatsForPoints(planningFolderData, new int[]{20, 5, 100});

        //create child Planning folder, initial start and end dates are set to now
        PlanningFolderDO childPlanningFolderData = mPlanningFolderService.createPlanningFolder(planningFolderData.getPath(), EnumPlanningFolderType.Standard, "iteration1", "title", "description", new Date(), new Date(), null, 0, 50, null, null, PlanningConstants.BurndownViewMode.EFFORT.toString(), new UserSessionKey[]{});
        //assert burndownViewMode is being set
        assertEquals("burndownViewMode is invalid",PlanningConstants.BurndownViewMode.EFFORT.toString(),childPlanningFolderData.getBurndownViewMode());

        // The child's four artifacts carry 2 points each: three open give 6 and one closed gives
        // 2, against its points capacity of 50.
        createArtifact(mTrackerData1.key(), childPlanningFolderData.key(), "Artifact 2.1", "Open", 1, 2);
        createArtifact(mTrackerData1.key(), childPlanningFolderData.key(), "Artifact 2.2", "Open", 2, 2);
        createArtifact(mTrackerData1.key(), childPlanningFolderData.key(), "Artifact 2.3", "Open", 3, 2);
        createArtifact(mTrackerData1.key(), childPlanningFolderData.key(), "Artifact 2.4", "Closed", 4, 2);

        // assert child planning folder stats
        assertPlanningFolderStatsForPoints(childPlanningFolderData, new int[]{6, 2, 50});

    }


    /**
     * Checks what deleting a folder does to its artifacts. Deleting a top-level folder, or a
     * top-level folder whose sub folder holds the artifacts, leaves them with no planning folder.
     * Deleting only the sub folder moves its artifacts into the parent folder.
     */
    public void testDeletePlanningFolder() throws Exception {
        UserDO testUser = createTestSuperUser("user");
        ServiceUtil.getAuthenticationService().setCurrentUser(testUser);

        // The project-path helper resolves the planning application folder, so pf1 is top-level.
        // Artifacts from both trackers check the effect across trackers.
        PlanningFolderDO planningFolder1 = createPlanningFolder(mProjectData.getPath(), EnumPlanningFolderType.Standard, "pf1", "pf1");

        ArtifactDO artifact1 = createArtifact(mTrackerData1, planningFolder1.key(), "artf1", "Open", 1, 3, 0);
        ArtifactDO artifact2 = createArtifact(mTrackerData2, planningFolder1.key(), "artf2", "Open", 1, 3, 0);

        mPlanningFolderService.deletePlanningFolder(planningFolder1.getPath(), new UserSessionKey[]{});
        artifact1 = mTrackerService.getArtifactData(artifact1.key(), new UserSessionKey[]{});
        artifact2 = mTrackerService.getArtifactData(artifact2.key(), new UserSessionKey[]{});
        // Artifacts are re-read after the delete; the local objects still carry the deleted
        // folder's key.
        assertNull("Planning folder should be null", artifact1.getPlanningFolderId());
        assertNull("Planning folder should be null", artifact2.getPlanningFolderId());

        planningFolder1  = createPlanningFolder(mProjectData.getPath(), EnumPlanningFolderType.Standard, "newPf1", "newPf1");
        PlanningFolderDO planningFolder2 = createPlanningFolder(planningFolder1.getPath(), EnumPlanningFolderType.Standard, "newPf2", "newPf2", "desc");

        artifact1 = createArtifact(mTrackerData1, planningFolder2.key(), "newArtf1", "Open", 1, 3, 0);
        artifact2 = createArtifact(mTrackerData2, planningFolder2.key(), "newArtf2", "Open", 1, 3, 0);

        mPlanningFolderService.deletePlanningFolder(planningFolder1.getPath(), new UserSessionKey[]{});
        artifact1 = mTrackerService.getArtifactData(artifact1.key(), new UserSessionKey[]{});
        artifact2 = mTrackerService.getArtifactData(artifact2.key(), new UserSessionKey[]{});
        assertNull("Planning folder should be null", artifact1.getPlanningFolderId());
        assertNull("Planning folder should be null", artifact2.getPlanningFolderId());

        // Deleting a sub folder moves its artifacts to the parent folder
        planningFolder1 = createPlanningFolder(mProjectData.getPath(), EnumPlanningFolderType.Standard, "newPf", "newPf");
        planningFolder2 = createPlanningFolder(planningFolder1.getPath(), EnumPlanningFolderType.Standard, "subPf1", "subPf1", "desc");

        artifact1 = createArtifact(mTrackerData1, planningFolder2.key(), "artf3", "Open", 1, 3, 0);
        artifact2 = createArtifact(mTrackerData2, planningFolder2.key(), "artf4", "Open", 1, 3, 0);

        // Deleting only subPf1 keeps newPf, and the artifacts end up assigned to it rather than
        // unassigned.
        mPlanningFolderService.deletePlanningFolder(planningFolder2.getPath(), new UserSessionKey[]{});
        artifact1 = mTrackerService.getArtifactData(artifact1.key(), new UserSessionKey[]{});
        artifact2 = mTrackerService.getArtifactData(artifact2.key(), new UserSessionKey[]{});
        assertTrue("Artifacts should end in the parent planning folder", artifact1.getPlanningFolderId().equals(planningFolder1.getId()));
        assertTrue("Artifacts should end in the parent planning folder", artifact2.getPlanningFolderId().equals(planningFolder1.getId()));
    }

    /**
     * Reads the folder's summary counts after the event queue drains and compares them with counts
     * given in this order: total open, total closed, open priority 1 to 5, then open priority 0.
     * Example: {5, 0, 1, 1, 1, 1, 1, 0} means five open artifacts, one at each priority from 1 to
     * 5.
     */
    private void assertPlanningFolderStatsForStatuses(PlanningFolderDO planningFolderDO, int[] counts) throws Exception {
        waitForEmptyEventQueue();
        PlanningFolderSummaryData summaryRow = mPlanningFolderService.getPlanningFolderSummaryCounts(planningFolderDO.getProjectId().getGuid
                (), planningFolderDO.getPath(), false, new UserSessionKey[]{});
        assertEquals("Incorrect open artifact count", counts[0], summaryRow.getTotalOpen());
        assertEquals("Incorrect closed artifact count", counts[1], summaryRow.getTotalClosed());
        assertEquals("Incorrect highest priority count", counts[2], summaryRow.getOpenPriority1());
        assertEquals("Incorrect high priority count", counts[3], summaryRow.getOpenPriority2());
        assertEquals("Incorrect medium priority count", counts[4], summaryRow.getOpenPriority3());
        assertEquals("Incorrect low priority count", counts[5], summaryRow.getOpenPriority4());
        assertEquals("Incorrect lowest priority count", counts[6], summaryRow.getOpenPriority5());
        assertEquals("Incorrect none priority count", counts[7], summaryRow.getOpenPriority0());
    }

    /**
     * Compares per-priority effort sums with 18 values in three blocks of six: estimated, actual
     * and remaining, each ordered priority 1 to 5, then priority 0. It does not wait for the event
     * queue; every caller here has just called assertPlanningFolderStatsForStatuses, which does.
     */
    private void assertPlanningFolderStatsForEfforts(PlanningFolderKey planningFolderKey, int[] counts) throws Exception {
        PlanningFolderSummaryData statsData = mPlanningFolderService.getPlanningFolderSummaryPriorityBasedCounts(planningFolderKey, new UserSessionKey[]{});
        SummaryEffortsByPriorityData summaryRow = statsData.getPriorityBasedEffortsData();
        // estimated
        assertEquals("Incorrect highest priority count for estimated", counts[0], summaryRow.getEstimatedPriority1());
        assertEquals("Incorrect high priority count for estimated", counts[1], summaryRow.getEstimatedPriority2());
        assertEquals("Incorrect medium priority count for estimated", counts[2], summaryRow.getEstimatedPriority3());
        assertEquals("Incorrect low priority count for estimated", counts[3], summaryRow.getEstimatedPriority4());
        assertEquals("Incorrect lowest priority count for estimated", counts[4], summaryRow.getEstimatedPriority5());
        assertEquals("Incorrect none priority count for estimated", counts[5], summaryRow.getEstimatedPriority0());
        // actual
        assertEquals("Incorrect highest priority count for actual", counts[6], summaryRow.getActualPriority1());
        assertEquals("Incorrect high priority count for actual", counts[7], summaryRow.getActualPriority2());
        assertEquals("Incorrect medium priority count for actual", counts[8], summaryRow.getActualPriority3());
        assertEquals("Incorrect low priority count for actual", counts[9], summaryRow.getActualPriority4());
        assertEquals("Incorrect lowest priority count for actual", counts[10], summaryRow.getActualPriority5());
        assertEquals("Incorrect none priority count for actual", counts[11], summaryRow.getActualPriority0());
        // remaining
        assertEquals("Incorrect highest priority count for remaining", counts[12], summaryRow.getRemainingPriority1());
        assertEquals("Incorrect high priority count for remaining", counts[13], summaryRow.getRemainingPriority2());
        assertEquals("Incorrect medium priority count for remaining", counts[14], summaryRow.getRemainingPriority3());
        assertEquals("Incorrect low priority count for remaining", counts[15], summaryRow.getRemainingPriority4());
        assertEquals("Incorrect lowest priority count for remaining", counts[16], summaryRow.getRemainingPriority5());
        assertEquals("Incorrect none priority count for remaining", counts[17], summaryRow.getRemainingPriority0());
    }

    /**
     * Compares open points, closed points and points capacity, in that order, after the event
     * queue drains.
     */
    private void assertPlanningFolderStatsForPoints(PlanningFolderDO planningFolderDO, int[] counts) throws Exception {
        waitForEmptyEventQueue();
        PlanningFolderSummaryData summaryRow = mPlanningFolderService.getPlanningFolderSummaryCounts(planningFolderDO.getProjectId().getGuid
                (), planningFolderDO.getPath(), false, new UserSessionKey[]{});
        assertEquals("Incorrect points count for open points", counts[0], summaryRow.getOpenPoints());
        assertEquals("Incorrect points count for closed points", counts[1], summaryRow.getClosedPoints());
        assertEquals("Incorrect points count for points capacity", counts[2], summaryRow.getPointsCapacity());
    }

    /**
     * Builds a folder tree and artifact hierarchies, some with children in another project, then
     * runs the parental, dependency-edit and folder-move rule checks in turn. The checks share
     * state: each starts from the folder assignments the previous one left behind.
     */
    public void testPlanningFolderRuleEnforcement() throws Exception {
        UserDO testUser = createTestSuperUser("user");
        ServiceUtil.getAuthenticationService().setCurrentUser(testUser);

        // A second project with its own tracker and folder, so that parent-child links can cross a
        // project boundary.
        ProjectDO alienProjectDO = createQuickTestProject("plf2", false);
        TrackerDO alienTrackerDO = mTrackerService.createTrackerFolder(alienProjectDO.key(), getRandomSfName("trck"),
                "Test Alien Tracker", "this is a tracker that will have alien artifacts", null, null, false, new UserSessionKey[]{});

        Map<String, PlanningFolderDO> testIdToPfDOMap = new HashMap<String, PlanningFolderDO>();

        // A folder tree with nested date ranges, all starting now: pf1 lasts five months, pf1_1
        // and pf1_2 four, pf1_2_1 two and pf1_2_1_1 one. pf2 is a second top-level folder.
        PlanningFolderDO pf1 = createPlanningFolder(mAppFolderPath, EnumPlanningFolderType.Standard, "pf1", "pf1", "pf1", new Date(), DateUtils.addMonths(new Date(), 5));
        testIdToPfDOMap.put("pf1", pf1);
        PlanningFolderDO pf1_1 = createPlanningFolder(pf1.getPath(), EnumPlanningFolderType.Standard, "pf1_1", "pf1_1", "desc", new Date(), DateUtils.addMonths(new Date(), 4));
        testIdToPfDOMap.put("pf1_1", pf1_1);
        PlanningFolderDO pf1_2 = createPlanningFolder(pf1.getPath(), EnumPlanningFolderType.Standard, "pf1_2", "pf1_2", "desc", new Date(), DateUtils.addMonths(new Date(), 4));
        testIdToPfDOMap.put("pf1_2", pf1_2);
        PlanningFolderDO pf1_2_1 = createPlanningFolder(pf1_2.getPath(), EnumPlanningFolderType.Standard, "pf1_2_1", "pf1_2_1", "desc", new Date(), DateUtils.addMonths(new Date(), 2));
        testIdToPfDOMap.put("pf1_2_1", pf1_2_1);
        PlanningFolderDO pf1_2_1_1 = createPlanningFolder(pf1_2_1.getPath(), EnumPlanningFolderType.Standard, "pf1_2_1_1", "pf1_2_1_1", "desc", new Date(), DateUtils.addMonths(new Date(), 1));
        testIdToPfDOMap.put("pf1_2_1_1", pf1_2_1_1);
        PlanningFolderDO pf2 = createPlanningFolder(mProjectData.getPath(), EnumPlanningFolderType.Standard, "pf2", "pf2");
        testIdToPfDOMap.put("pf2", pf2);
        PlanningFolderDO alienPf = createPlanningFolder(alienProjectDO.getPath(), EnumPlanningFolderType.Standard, "alien", "alien");

        Map<String, ArtifactDO> testIdToArtifactDOMap = new HashMap<String, ArtifactDO>();

        // Every artifact here starts without a planning folder; createChildArtifact links each
        // child to its parent at creation.
        ArtifactDO artf1 = createArtifact(mTrackerData1, null, "artf1", "Open", 1, 0, 0);
        testIdToArtifactDOMap.put("artf1", artf1);
        ArtifactDO artf1_1 = createChildArtifact(artf1, "artf1_1", "Open", 1);
        testIdToArtifactDOMap.put("artf1_1", artf1_1);

        ArtifactDO artf2 = createArtifact(mTrackerData2, null, "artf2", "Open", 1, 0, 0);
        testIdToArtifactDOMap.put("artf2", artf2);
        ArtifactDO artf2_1 = createChildArtifact(artf2, "artf2_1", "Open", 1);
        testIdToArtifactDOMap.put("artf2_1", artf2_1);
        ArtifactDO artf2_1_1 = createChildArtifact(artf2_1, "artf2_1_1", "Open", 1);
        testIdToArtifactDOMap.put("artf2_1_1", artf2_1_1);

        // The only artifact given a folder up front, the other project's own folder; its map entry
        // is refreshed so later lookups see that key.
        ArtifactDO artf2_1_alien1 = createArtifact(alienTrackerDO, null, "artf2_1_alien1", "Open", 1, 0, 0);
        testIdToArtifactDOMap.put("artf2_1_alien1", artf2_1_alien1);
        artf2_1_alien1.setPlanningFolderId(alienPf.key());
        mTrackerService.setArtifactData(artf2_1_alien1, new UserSessionKey[]{});
        artf2_1_alien1 = updateTestArtifactDOMap(testIdToArtifactDOMap, "artf2_1_alien1");

        ArtifactDO artf2_1_alien2 = createArtifact(alienTrackerDO, null, "artf2_1_alien2", "Open", 1, 0, 0);
        testIdToArtifactDOMap.put("artf2_1_alien2", artf2_1_alien2);

        ArtifactDO artf2_1_alien1_1 = createArtifact(mTrackerData2, null, "artf2_1_alien1_1", "Open", 1, 0, 0);
        testIdToArtifactDOMap.put("artf2_1_alien1_1", artf2_1_alien1_1);

        ArtifactDO artf2_1_alien2_1 = createArtifact(mTrackerData2, null, "artf2_1_alien2_1", "Open", 1, 0, 0);
        testIdToArtifactDOMap.put("artf2_1_alien2_1", artf2_1_alien2_1);

        // give artf2_1 two alien children
        mTrackerService.createOrEditDependency(artf2_1.key(), artf2_1_alien1.key(), "", new UserSessionKey[]{});
        // artf2_1 gets two children from the other project, one assigned to alienPf and one not.
        // Each alien child then gets a child back in this project's second tracker. These
        // grandchildren show whether folder changes cross the project boundary.
        mTrackerService.createOrEditDependency(artf2_1.key(), artf2_1_alien2.key(), "", new UserSessionKey[]{});

        // have other children for the alien parental relationship
        mTrackerService.createOrEditDependency(artf2_1_alien1.key(), artf2_1_alien1_1.key(), "", new UserSessionKey[]{});
        mTrackerService.createOrEditDependency(artf2_1_alien2.key(), artf2_1_alien2_1.key(), "", new UserSessionKey[]{});

        // make sure all the artifacts are unassigned after creation
        for (Map.Entry<String, ArtifactDO> entry : testIdToArtifactDOMap.entrySet()) {
            ArtifactDO artifactDO = entry.getValue();
            if (!"artf2_1_alien1".equals(entry.getKey())) { // only this alien artifact has been assigned
                assertNull("Artifact " + artifactDO.key().getGuid() + " should not be assigned to planning folder " + artifactDO.getPlanningFolderId(), artifactDO.getPlanningFolderId());
            }
        }

        //
        // parental rules verification
        //

        verifyPlanningFolderRuleForParentalMove(testIdToPfDOMap, testIdToArtifactDOMap, true);
        // The first pass ends with the artf2 family unassigned again, so the second pass starts
        // from the same state. Between the passes, the two grandchildren under alien parents get
        // folders in different branches, pf1_1 and pf2.
        setPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1_1", "artf2_1_alien1_1");
        setPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf2", "artf2_1_alien2_1");

        // rerun parental rule verification with the alien descendants assigned
        verifyPlanningFolderRuleForParentalMove(testIdToPfDOMap, testIdToArtifactDOMap, false);

        // The dependency-edit checks use artf1 and artf1_1, which the parental passes never
        // touched, together with artf2_1_1 as the last pass left it, unassigned.
        verifyPlanningFolderRuleForDependancyEdit(testIdToPfDOMap, testIdToArtifactDOMap);
        verifyPlanningFolderRuleForPlanningFolderMove(testIdToPfDOMap, testIdToArtifactDOMap);
    }

    /**
     * Checks how moving an artifact from the other project's tracker into this project's tracker
     * settles its planning folder against its parent artf1 and checks its children. The folder is
     * dropped, inherited from the parent, or the move is refused with
     * PlanningFolderRuleViolationException.
     */
    public void testPlanningFolderRuleForArtifactMove() throws Exception {
        UserDO testUser = createTestSuperUser("user");
        ServiceUtil.getAuthenticationService().setCurrentUser(testUser);

        Map<String, PlanningFolderDO> testIdToPfDOMap = new HashMap<String, PlanningFolderDO>();

        PlanningFolderDO pf1 = createPlanningFolder(mProjectData.getPath(), EnumPlanningFolderType.Standard, "pf1", "pf1");
        testIdToPfDOMap.put("pf1", pf1);
        PlanningFolderDO pf1_1 = createPlanningFolder(pf1.getPath(), EnumPlanningFolderType.Standard, "pf1_1", "pf1_1", "desc");
        testIdToPfDOMap.put("pf1_1", pf1_1);
        PlanningFolderDO pf1_1_1 = createPlanningFolder(pf1_1.getPath(), EnumPlanningFolderType.Standard, "pf1_1_1", "pf1_1_1", "desc");
        testIdToPfDOMap.put("pf1_1_1", pf1_1_1);
        PlanningFolderDO pf2 = createPlanningFolder(mProjectData.getPath(), EnumPlanningFolderType.Standard, "pf2", "pf2");
        testIdToPfDOMap.put("pf2", pf2);

        Map<String, ArtifactDO> testIdToArtifactDOMap = new HashMap<String, ArtifactDO>();

        ArtifactDO artf1 = createArtifact(mTrackerData1, null, "artf1", "Open", 1, 0, 0);
        testIdToArtifactDOMap.put("artf1", artf1);
        ArtifactDO artf1_1 = createChildArtifact(artf1, "artf1_1", "Open", 1);
        testIdToArtifactDOMap.put("artf1_1", artf1_1);

        // The aartfN_artf1 artifacts live in this project's second tracker. Each becomes the child
        // of the alien artifact aartfN, so moving aartfN brings that child under artf1's rules.
        ArtifactDO aartf2_artf1 = createArtifact(mTrackerData2, null, "aartf2_artf1", "Open", 1, 0, 0);
        testIdToArtifactDOMap.put("aartf2_artf1", aartf2_artf1);

        ArtifactDO aartf3_artf1 = createArtifact(mTrackerData2, null, "aartf3_artf1", "Open", 1, 0, 0);
        testIdToArtifactDOMap.put("aartf3_artf1", aartf3_artf1);

        ArtifactDO aartf4_artf1 = createArtifact(mTrackerData2, null, "aartf4_artf1", "Open", 1, 0, 0);
        testIdToArtifactDOMap.put("aartf4_artf1", aartf4_artf1);

        ProjectDO alienProjectDO = createQuickTestProject("alien_project", false);
        TrackerDO alienTrackerDO = mTrackerService.createTrackerFolder(alienProjectDO.key(), getRandomSfName("trck"),
                "Test Alien Tracker", "this is a tracker that will have alien artifacts", null, null, false, new UserSessionKey[]{});
        PlanningFolderDO alienPf = createPlanningFolder(alienProjectDO.getPath(), EnumPlanningFolderType.Standard, "alienPf", "alienPf");


        ArtifactDO aartf1 = createArtifact(alienTrackerDO, null, "aartf1", "Open", 1, 0, 0);
        testIdToArtifactDOMap.put("aartf1", aartf1);

        ArtifactDO aartf2 = createArtifact(alienTrackerDO, null, "aartf2", "Open", 1, 0, 0);
        testIdToArtifactDOMap.put("aartf2", aartf2);

        ArtifactDO aartf3 = createArtifact(alienTrackerDO, null, "aartf3", "Open", 1, 0, 0);
        testIdToArtifactDOMap.put("aartf3", aartf3);

        ArtifactDO aartf4 = createArtifact(alienTrackerDO, null, "aartf4", "Open", 1, 0, 0);
        testIdToArtifactDOMap.put("aartf4", aartf4);

        // artf1 parents artf1_1 and all four alien artifacts, and alien artifacts 2 to 4 each
        // parent one artifact from this project.
        mTrackerService.createOrEditDependency(artf1.key(), artf1_1.key(), "", new UserSessionKey[]{});

        mTrackerService.createOrEditDependency(artf1.key(), aartf1.key(), "", new UserSessionKey[]{});
        mTrackerService.createOrEditDependency(artf1.key(), aartf2.key(), "", new UserSessionKey[]{});
        mTrackerService.createOrEditDependency(aartf2.key(), aartf2_artf1.key(), "", new UserSessionKey[]{});

        mTrackerService.createOrEditDependency(artf1.key(), aartf3.key(), "", new UserSessionKey[]{});
        mTrackerService.createOrEditDependency(aartf3.key(), aartf3_artf1.key(), "", new UserSessionKey[]{});

        mTrackerService.createOrEditDependency(artf1.key(), aartf4.key(), "", new UserSessionKey[]{});
        mTrackerService.createOrEditDependency(aartf4.key(), aartf4_artf1.key(), "", new UserSessionKey[]{});

        // aartf1 starts in the other project's folder, to show what becomes of that folder when
        // the artifact moves.
        aartf1.setPlanningFolderId(alienPf.key());
        mTrackerService.setArtifactData(aartf1, new UserSessionKey[]{});
        aartf1 = updateTestArtifactDOMap(testIdToArtifactDOMap, "aartf1");
        assertEquals("unexpected planning folder value for aartf1", alienPf.key(), aartf1.getPlanningFolderId());

        // moving the artifact to a tracker whose parent has no planning folder removes the planning folder
        mTrackerService.moveArtifact(aartf1.key(), mTrackerData1.key(), null, new UserSessionKey[]{});
        // Re-read after the move: artf1 is unassigned at this point and alienPf belongs to the
        // other project, so there is no folder left to assign.
        aartf1 = updateTestArtifactDOMap(testIdToArtifactDOMap, "aartf1");
        assertNull("unexpected planning folder value for aartf1", aartf1.getPlanningFolderId());

        // moving the artifact back to the alien tracker without planning folder is OK
        mTrackerService.moveArtifact(aartf1.key(), alienTrackerDO.key(), null, new UserSessionKey[]{});
        // This assertion refreshes the map entry, so the next line reads the moved artifact's
        // tracker from a fresh copy.
        assertPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, null, "aartf1");
        aartf1 = testIdToArtifactDOMap.get("aartf1");
        assertEquals("aartf1 should belong to alien", alienTrackerDO.key(), aartf1.getFolderId());

        // moving the artifact next to a parent with a planning folder assigns that planning folder
        setPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1", "artf1");
        // The move runs with artf1 just saved in pf1, and aartf1 was unassigned before it.
        mTrackerService.moveArtifact(aartf1.key(), mTrackerData1.key(), null, new UserSessionKey[]{});
        assertPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1", "aartf1");

        // moving fails if the artifact has a child in a planning folder outside the parent's hierarchy
        setPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf2", "aartf2_artf1");
        // aartf2 would inherit pf1 from artf1, and its child in pf2 would then sit outside pf1's
        // subtree.
        try {
            mTrackerService.moveArtifact(aartf2.key(), mTrackerData1.key(), null, new UserSessionKey[]{});
            fail("should not be allowed, since aartf2_artf1 will now violate pfr");
        } catch (PlanningFolderRuleViolationException e) {}

        // moving fails if the artifact has a child without planning folder
        setPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, null, "aartf3_artf1");
        // aartf3 would take pf1, and an unassigned child counts as outside that folder.
        try {
            mTrackerService.moveArtifact(aartf3.key(), mTrackerData1.key(), null, new UserSessionKey[]{});
            fail("should not be allowed, since aartf3_artf1 will now violate pfr");
        } catch (PlanningFolderRuleViolationException e) {}

        // moving assigns the parent's planning folder if the child is within its hierarchy
        setPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1_1_1", "aartf4_artf1");
        // pf1_1_1 is two levels below pf1, so the child may keep it while aartf4 takes pf1.
        mTrackerService.moveArtifact(aartf4.key(), mTrackerData1.key(), null, new UserSessionKey[]{});
        assertPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1_1_1", "aartf4_artf1");
        assertPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1", "aartf4");
    }

    /**
     * Runs the parental rule sequence on the artf2 family: a child's folder must equal its
     * parent's folder or lie below it. Setting a parent's folder pulls along descendants whose
     * folders would fall outside the new subtree, unassigned ones included, and leaves those
     * already inside alone. Setting a child outside its parent's subtree throws. The sequence ends
     * with the family unassigned, so it can run twice.
     */
    private  void verifyPlanningFolderRuleForParentalMove(Map<String, PlanningFolderDO> testIdToPfDOMap, Map<String, ArtifactDO> testIdToArtifactDOMap, boolean isAlienDescendantsUnassigned) throws Exception {
        //
        // parental rules verification
        //

        assertPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, null, "artf2", "artf2_1", "artf2_1_1");
        // Precondition for both passes: the artf2 family is unassigned, while the alien-parented
        // grandchildren are unassigned in the first pass and in pf1_1 and pf2 in the second.
        if (isAlienDescendantsUnassigned) {
            assertPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, null, "artf2_1_alien1_1", "artf2_1_alien2_1");
        } else {
            assertPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1_1", "artf2_1_alien1_1");
            assertPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf2", "artf2_1_alien2_1");
        }

        // make artf2_1 = pf1; its child follows
        setPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1", "artf2_1");
        // An unassigned child counts as outside the parent's new folder, which is why it is pulled
        // along.
        assertPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1", "artf2_1_1");

        // move the child into a sub folder; the parent stays where it is
        setPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1_1", "artf2_1_1");
        assertPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1", "artf2_1");

        // make artf2 = pf1
        setPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1", "artf2");
        // artf2_1 already sits in pf1, inside the new folder, so nothing is pulled.
        assertPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1", "artf2_1"); // should remain same
        assertPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1_1", "artf2_1_1"); // should remain same

        // make artf2 = pf1_2_1
        setPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1_2_1", "artf2"); // descendants are moved along
        // Neither pf1 nor pf1_1 lies inside pf1_2_1, which is why both descendants had to move.
        assertPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1_2_1", "artf2_1", "artf2_1_1");

        // make artf2_1 = pf1_1
        try {
            // Each refused set throws from setArtifactData. The assertion after artf2 moves back
            // shows artf2_1 was left in pf1_2_1 on the server.
            setPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1_1", "artf2_1"); // pf1_1 is not within the parent's folder pf1_2_1
            fail("should not be able to set artf2_1 into pf1_1");
        } catch (PlanningFolderRuleViolationException e) {}

        // make artf2_1 = pf1_2
        try {
            setPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1_2", "artf2_1"); // pf1_2 is not within the parent's folder pf1_2_1
            fail("should not be able to set artf2_1 into pf1_2");
        } catch (PlanningFolderRuleViolationException e) {}

        // set artf2 = pf1 back
        setPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1", "artf2"); // descendants stay in the sub folder
        // pf1_2_1 lies inside pf1's subtree, so moving the parent up leaves the descendants valid
        // where they are.
        assertPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1_2_1", "artf2_1", "artf2_1_1");

        // make artf2_1 = pf2
        try {
            setPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf2", "artf2_1"); // pf2 is outside the parent's folder pf1
            fail("should not be able to set artf2_1 into pf2");
        } catch (PlanningFolderRuleViolationException e) {}

        // make artf2_1 = pf1_2
        // set artf2 = pf1_2_1 back
        setPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1_2", "artf2_1");
        // The preceding set is allowed because pf1_2 is below pf1. pf1_2 lies above pf1_2_1, not
        // inside it, which is why this set moves artf2_1.
        setPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1_2_1", "artf2"); // pulls artf2_1 into pf1_2_1
        assertPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1_2_1", "artf2_1");

        // Completely move the entire hierarchy outside of planning folder
        setPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, null, "artf2");
        // An unassigned parent imposes no rule on its children, so clearing artf2 leaves the
        // others in pf1_2_1 until they are cleared one by one below.
        assertPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, null, "artf2");
        assertPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1_2_1", "artf2_1", "artf2_1_1"); // descendants keep their folder
        setPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, null, "artf2_1");
        setPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, null, "artf2_1_1");

        // In both passes the alien-parented grandchildren end as they began. None of the changes
        // above crossed the project boundary, even while artf2_1_alien2_1 sat in pf2, outside
        // artf2_1's folder.
        if (isAlienDescendantsUnassigned) {
            assertPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, null, "artf2_1_alien1_1", "artf2_1_alien2_1");
        } else {
            assertPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1_1", "artf2_1_alien1_1");
            assertPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf2", "artf2_1_alien2_1");
        }

    }

    /**
     * Checks the rule when a dependency is created: linking a parent and a child is refused when
     * the child's folder would not lie within the parent's, and removing a link moves nobody. Runs
     * on the state left by the parental passes, where artf2_1_1 and artf1 are unassigned.
     */
    private  void verifyPlanningFolderRuleForDependancyEdit(Map<String, PlanningFolderDO> testIdToPfDOMap, Map<String, ArtifactDO> testIdToArtifactDOMap) throws Exception {

        // Assigning a child does not assign its parent.
        setPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1_2_1", "artf1_1");
        assertPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, null, "artf1");

        ArtifactDO artf2_1_1 = testIdToArtifactDOMap.get("artf2_1_1");
        ArtifactDO artf1 = testIdToArtifactDOMap.get("artf1");

        // A dependency between two unassigned artifacts is allowed
        mTrackerService.createOrEditDependency(artf2_1_1.key(), artf1.key(), "", new UserSessionKey[]{});
        // The link is removed right away, so artf1 has no parent for the next step. With artf2_1_1
        // unassigned the link was allowed, although artf1's child artf1_1 sits in pf1_2_1.
        mTrackerService.removeDependency(artf2_1_1.key(), artf1.key(), new UserSessionKey[]{});

        // Should fail to create a dependency since the parent is in a planning folder and the child is not
        setPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1_2", "artf2_1_1");
        try {
            mTrackerService.createOrEditDependency(artf2_1_1.key(), artf1.key(), "", new UserSessionKey[]{});
            fail("Should not be able to violate parental violation for dependency creation:  " + artf1.key().getGuid());
        } catch (PlanningFolderRuleViolationException e) {
        }

        // Put artf1 into the same planning folder as artf2_1_1:
        setPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1_2", "artf1");
        // artf1_1 stays in pf1_2_1, which lies below pf1_2, so the new link breaks no rule for
        // either generation.
        mTrackerService.createOrEditDependency(artf2_1_1.key(), artf1.key(), "", new UserSessionKey[]{});
        // Planning folders should still be the same
        assertPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1_2", "artf1");
        assertPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1_2_1", "artf1_1");
        // Deleting the association between the artifacts should leave artifacts in their planning folders
        mTrackerService.removeDependency(artf2_1_1.key(), artf1.key(), new UserSessionKey[]{});
        assertPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1_2", "artf1", "artf2_1_1");
        assertPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1_2_1", "artf1_1");

        // Should fail planning folder rule test for parents and children with different planning folders creating a dependency.
        setPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, null, "artf1");
        // artf1 and then artf1_1 are cleared, and artf1_1 may then go to pf1 because its parent
        // artf1 is unassigned. Meanwhile the intended parent artf2_1_1 stays in pf1_2.
        assertPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1_2_1", "artf1_1");
        setPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, null, "artf1_1");
        assertPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1_2", "artf2_1_1");
        setPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1", "artf1_1");
        assertPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, null, "artf1");
        try {
            mTrackerService.createOrEditDependency(artf2_1_1.key(), artf1.key(), "", new UserSessionKey[]{});
            fail("Should not be able to violate parental violation for dependency creation:  " + artf1.key().getGuid());
        } catch (PlanningFolderRuleViolationException e) {
        }
    }

    /**
     * Checks the rule when folders move: a move is refused if an artifact would end up outside its
     * parent artifact's folder subtree. It is allowed when the whole branch moves together or when
     * the link is gone. Runs after the dependency checks.
     */
    private  void verifyPlanningFolderRuleForPlanningFolderMove(Map<String, PlanningFolderDO> testIdToPfDOMap, Map<String, ArtifactDO> testIdToArtifactDOMap) throws Exception {

        // artf2_1_1 is in pf1_2_1_1 below its parent artf2_1 in pf1_2_1. Moving pf1_2_1_1 under pf1_1 would take it out of
        // pf1_2_1's hierarchy, therefore the move should be denied.
        setPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1_2_1_1", "artf2_1_1");
        // Assignments go child first, then parent, then grandparent. Each set is checked against
        // the parent's folder at that moment, and artf2_1_1's set cannot be refused while artf2_1
        // is still unassigned.
        setPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1_2_1", "artf2_1");
        setPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1", "artf2");
        PlanningFolderDO pf1 = testIdToPfDOMap.get("pf1");
        PlanningFolderDO pf1_1 = testIdToPfDOMap.get("pf1_1");
        PlanningFolderDO pf1_2_1 = testIdToPfDOMap.get("pf1_2_1");
        PlanningFolderDO pf1_2_1_1 = testIdToPfDOMap.get("pf1_2_1_1");

        // pf1_1 is a separate branch from pf1_2_1, so the move would take artf2_1_1 out of its
        // parent's subtree.
        try {
            mPlanningFolderService.movePlanningFolder(pf1_2_1_1.getPath(), pf1_1.getPath(), new UserSessionKey[]{});
            fail("artf2_1_1 needs to be in hierarchy of artf2_1's pf");
        } catch (PlanningFolderRuleViolationException e) {
        }

        // Moving pf1_2_1 together with its sub folder keeps the hierarchy intact, so the move succeeds.
        mPlanningFolderService.movePlanningFolder(pf1_2_1.getPath(), pf1_1.getPath(), new UserSessionKey[]{});
        // Moving pf1_2_1 together with its sub folder keeps artf2_1_1 below artf2_1's folder
        // wherever the pair lands.
        assertPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1_2_1_1", "artf2_1_1");

        // The artifacts keep their planning folders when the folders move upwards:
        pf1_2_1 = updateTestPlanningFolderDOMap(testIdToPfDOMap, "pf1_2_1");
        // pf1_2_1 has moved, so its stored path was stale; it was re-read just before this move.
        mPlanningFolderService.movePlanningFolder(pf1_2_1.getPath(), pf1.getPath(), new UserSessionKey[]{});
        assertPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1_2_1_1", "artf2_1_1");

        // Moving pf1_2_1_1 directly under pf1 would take artf2_1_1 out of pf1_2_1's hierarchy:
        try {
            // pf1_2_1_1's path changed with its parent's move, hence the re-read inside the try.
            // Moving it under pf1 would make it a sibling of pf1_2_1 instead of its child.
            pf1_2_1_1 = updateTestPlanningFolderDOMap(testIdToPfDOMap, "pf1_2_1_1");
            mPlanningFolderService.movePlanningFolder(pf1_2_1_1.getPath(), pf1.getPath(), new UserSessionKey[]{});
            fail("artf2_1_1 needs to be in hierarchy of artf2_1's pf");
        } catch (PlanningFolderRuleViolationException e) {
        }

        // Without the dependency the move is allowed:
        mTrackerService.removeDependency(testIdToArtifactDOMap.get("artf2_1").key(), testIdToArtifactDOMap.get("artf2_1_1").key(), new UserSessionKey[]{});
        // Once artf2_1_1 has no parent link, no rule ties its folder to artf2_1's, and the same
        // move succeeds.
        pf1_2_1_1 = updateTestPlanningFolderDOMap(testIdToPfDOMap, "pf1_2_1_1");
        mPlanningFolderService.movePlanningFolder(pf1_2_1_1.getPath(), pf1.getPath(), new UserSessionKey[]{});
    }

    /**
     * Re-reads each named artifact from the service, stores the fresh copy in the map, and expects
     * its planning folder key to equal the named folder's key, or null when the folder id is null.
     * The folder key comes from the map entry, and it still matches after a move because the tests
     * look folders up by key when their paths change.
     */
    private void assertPlanningFolderIdForArtifacts(Map<String, PlanningFolderDO> testIdToPlanningFolderDOMap, Map<String, ArtifactDO> testIdToArtifactDOMap, String planningFolderTestId, String... artifactTestIds) throws Exception {
        PlanningFolderKey planningFolderKey = null;
        if (planningFolderTestId != null) {
            PlanningFolderDO planningFolderDO = testIdToPlanningFolderDOMap.get(planningFolderTestId);
            planningFolderKey= planningFolderDO.key();
        }
        for (String artifactTestId : artifactTestIds) {
            ArtifactDO artifactDO = updateTestArtifactDOMap(testIdToArtifactDOMap, artifactTestId);
            assertEquals("Incorrect planning folder value for " + artifactDO.key().getGuid(), planningFolderKey, artifactDO.getPlanningFolderId());
        }

    }

    /**
     * Sets one folder, or none when the id is null, on each named artifact in turn, saves it and
     * then refreshes its map entry. A rule exception from setArtifactData ends the loop before the
     * refresh. That map entry then keeps the rejected key locally until an assertion re-reads it
     * or a later set overwrites it.
     */
    private void setPlanningFolderIdForArtifacts(Map<String, PlanningFolderDO> testIdToPlanningFolderDOMap, Map<String, ArtifactDO> testIdToArtifactDOMap, String planningFolderTestId, String... artifactTestIds) throws Exception {
        PlanningFolderKey planningFolderKey = null;
        if (planningFolderTestId != null) {
            PlanningFolderDO planningFolderDO = testIdToPlanningFolderDOMap.get(planningFolderTestId);
            planningFolderKey= planningFolderDO.key();
        }
        for (String artifactTestId : artifactTestIds) {
            ArtifactDO artifactDO = testIdToArtifactDOMap.get(artifactTestId);
            artifactDO.setPlanningFolderId(planningFolderKey);
            mTrackerService.setArtifactData(artifactDO, new UserSessionKey[]{});
            updateTestArtifactDOMap(testIdToArtifactDOMap, artifactTestId);
        }
    }

    /**
     * Replaces the map entry with the artifact as stored now. Held objects go stale whenever the
     * service moves other artifacts along, so later assertions and updates work from this fresh
     * read.
     */
    private ArtifactDO updateTestArtifactDOMap(Map<String, ArtifactDO> testIdToArtifactDOMap, String testId) throws NoSuchObjectException {
        ArtifactDO testDO = testIdToArtifactDOMap.get(testId);
        ArtifactDO newTestDO = mTrackerService.getArtifactData(testDO.key(), new UserSessionKey[]{});
        testIdToArtifactDOMap.put(testId, newTestDO);
        return newTestDO;
    }

    /**
     * The same refresh for folders, read by key, so the returned object carries the folder's
     * current path after a move.
     */
    private PlanningFolderDO updateTestPlanningFolderDOMap(Map<String, PlanningFolderDO> testIdToPFDOMap, String testId) throws NoSuchObjectException {
        PlanningFolderDO testDO = testIdToPFDOMap.get(testId);
        PlanningFolderDO newTestDO = mPlanningFolderService.getPlanningFolderData(testDO.key(), new UserSessionKey[]{});
        testIdToPFDOMap.put(testId, newTestDO);
        return newTestDO;
    }

    /**
     * Checks the events fired when a folder is set on a root artifact whose descendants are pulled
     * along: one artifact event per changed artifact, the root first and the grandchild after its
     * own parent.
     */
    public void testEventOrderForPFREnforcement() throws Exception {
        UserDO testUser = createTestSuperUser("user");
        ServiceUtil.getAuthenticationService().setCurrentUser(testUser);

        Map<String, PlanningFolderDO> testIdToPfDOMap = new HashMap<String, PlanningFolderDO>();

        PlanningFolderDO pf1 = createPlanningFolder(mProjectData.getPath(), EnumPlanningFolderType.Standard, "pf1", "pf1");
        testIdToPfDOMap.put("pf1", pf1);
        PlanningFolderDO pf1_1 = createPlanningFolder(pf1.getPath(), EnumPlanningFolderType.Standard, "pf1_1", "pf1_1", "desc");
        testIdToPfDOMap.put("pf1_1", pf1_1);

        Map<String, ArtifactDO> testIdToArtifactDOMap = new HashMap<String, ArtifactDO>();

        ArtifactDO artf1 = createArtifact(mTrackerData1, null, "artf1", "Open", 1, 0, 0);
        testIdToArtifactDOMap.put("artf1", artf1);
        ArtifactDO artf1_1 = createChildArtifact(artf1, "artf1_1", "Open", 1);
        testIdToArtifactDOMap.put("artf1_1", artf1_1);
        // artf1_1_1 comes from the second tracker and is linked under artf1_1 by a dependency.
        // This gives a three-level tree with artf1_2 as a sibling branch.
        ArtifactDO artf1_1_1 = createArtifact(mTrackerData2, null, "artf1_1_1", "Open", 1, 0, 0);
        testIdToArtifactDOMap.put("artf1_1_1", artf1_1_1);
        ArtifactDO artf1_2 = createChildArtifact(artf1, "artf1_2", "Open", 1);
        testIdToArtifactDOMap.put("artf1_2", artf1_2);

        mTrackerService.createOrEditDependency(artf1.key(), artf1_1.key(), "", new UserSessionKey[]{});
        mTrackerService.createOrEditDependency(artf1.key(), artf1_2.key(), "", new UserSessionKey[]{});
        mTrackerService.createOrEditDependency(artf1_1.key(), artf1_1_1.key(), "", new UserSessionKey[]{});

        // Registered after the artifacts exist, so creation events are not collected; the listener
        // keeps only artifact item events.
        PlanningFolderRuleEventTestListener eventListener = new PlanningFolderRuleEventTestListener();
        EventCategoryFilter eventFilter = new EventCategoryFilter();
        ServiceUtil.getEventService().registerEventListener(eventListener, eventFilter);

        setPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1", "artf1");


        List<Event> eventList = eventListener.getEvents();

        Map<String, Integer> eventOrderMap = new HashMap<String, Integer>();
        int currentIndex = 0;
        // Each event's artifact is recorded by title with its arrival index. The counter counts
        // events, not titles, so the check for four also catches a second event for the same
        // artifact.
        for (Event evt : eventList) {
            ItemEvent itemEvt = (ItemEvent)(Object)evt;
            ArtifactDO artifactDO = (ArtifactDO)(Object)itemEvt.getOriginalDO();
            eventOrderMap.put(artifactDO.getTitle(), currentIndex++);
        }

        // Events are fired from the root downwards; siblings have no specific order
        assertTrue("artf1 should be first", eventOrderMap.get("artf1") == 0);
        assertTrue("artf1_1_1 should come after artf1_1", eventOrderMap.get("artf1_1_1") > eventOrderMap.get("artf1_1"));
        // Four events: artf1, artf1_1, artf1_1_1 and artf1_2. Each one had no folder before, so
        // each was pulled into pf1.
        assertEquals("Should only have 4 events", 4, currentIndex);

        assertPlanningFolderIdForArtifacts(testIdToPfDOMap, testIdToArtifactDOMap, "pf1", "artf1_1", "artf1_1_1", "artf1_2");

        // Removes the listener so it does not go on collecting events in later tests.
        ServiceUtil.getEventService().removeEventListener(eventListener);
    }


    /**
     * Checks that story-point sums per priority include open artifacts only. Priority 1 has 10
     * open and 20 closed points and must sum to 10. Priority 2 has 45 open and 60 closed and must
     * sum to 45.
     */
    public void testPlanningFolderStatsPointsOnlyCountOpenArtifacts() throws Exception {
        UserDO testUser = createTestSuperUser("user");
        ServiceUtil.getAuthenticationService().setCurrentUser(testUser);

        PlanningFolderDO pf1 = createPlanningFolder(mProjectData.getPath(), EnumPlanningFolderType.Standard, "pf1", "pf1");

        // Create artifacts with both open and closed status.
        createArtifact(mTrackerData1, pf1.key(), "artf1", "Open", 1, 0, 10);
        // In this helper the arguments after the status are priority, estimated effort and points.
        createArtifact(mTrackerData1, pf1.key(), "artf2", "Closed", 1, 0, 20);
        createArtifact(mTrackerData1, pf1.key(), "artf3", "Open", 2, 0, 45);
        createArtifact(mTrackerData1, pf1.key(), "artf4", "Closed", 2, 0, 60);

        // Waits for queued events first, as the other summary reads do.
        waitForEmptyEventQueue();
        SummaryEffortsByPriorityData stats = mPlanningFolderService.getPlanningFolderSummaryPriorityBasedCounts(pf1.key(), new UserSessionKey[]{}).getPriorityBasedEffortsData();
        assertEquals(10, stats.getStoryPointsPriority1());
        assertEquals(45, stats.getStoryPointsPriority2());

    }

    /**
     * Collects the events delivered to it, keeping only those whose category is the artifact item
     * category. getEvents returns the collecting list itself, not a copy.
     */
    private static class PlanningFolderRuleEventTestListener implements EventListener {

        /**
         * Insertion-ordered, so list position is arrival order, which the event-order test relies
         * on.
         */
        private List<Event> mEvents = new LinkedList<Event>();

        public void notifyEvent(Event event) throws SfApplicationException {
            if (ItemEvent.getEventCategory(ArtifactType.getType()).equals(event.getEventCategory())) {
                mEvents.add(event);
            }
        }

        public List<Event> getEvents() {
            return mEvents;
        }
    }

    /**
     * Returns the GUIDs of the listed artifacts in list order, in an array sized from the list.
     */
    private String[] convertToIdArray(ArtifactDetailList artifactList) {
        String[] ids = new String[artifactList.size()];
        int index = 0;
        for (Object anArtifactList : artifactList) {
            ArtifactDetailRow artifactRow = (ArtifactDetailRow)anArtifactList;
            ids[index] = artifactRow.getId().getGuid();
            index++;
        }
        return ids;
    }

    /**
     * Fixes the description and passes 0 where the overload below passes its points value, so only
     * the four explicit numbers vary between calls.
     */
    private ArtifactDO createArtifact(TrackerKey trackerKey, PlanningFolderKey planningFolderKey, String title, String status, int priority, int estimatedEffort, int actualEffort, int remainingEffort) throws Exception {
        return mTrackerService.createArtifact(trackerKey, planningFolderKey, title, "Artifact created for testing",
                null, null, status, null, priority, estimatedEffort, actualEffort, remainingEffort, false, 0, "nobody", null, null, null, null, new UserSessionKey[]{});

    }

    /**
     * All three efforts are 0, so only status, priority and points vary; the points tests read the
     * sums of this value.
     */
    private ArtifactDO createArtifact(TrackerKey trackerKey, PlanningFolderKey planningFolderKey, String title, String status, int priority, int points) throws Exception {
        return mTrackerService.createArtifact(trackerKey, planningFolderKey, title, "Artifact created for testing", null, null, status, null, priority, 0, 0, 0, false, points, "nobody", null, null, null, null, new UserSessionKey[]{});
    }

    /**
     * Uses the current moment for both dates, which the date rule accepts, and no tracker unit.
     */
    private PlanningFolderDO createPlanningFolder(FolderPath planningFolderPath, EnumPlanningFolderType type, String name, String title, String desc) throws Exception {
        return mPlanningFolderService.createPlanningFolder(planningFolderPath, type, name, title, desc, new Date(), new Date(), null, new UserSessionKey[]{});
    }

    private PlanningFolderDO createPlanningFolder(FolderPath planningFolderPath, EnumPlanningFolderType type, String name, String title, String desc, Date startDate, Date endDate) throws Exception {
        return mPlanningFolderService.createPlanningFolder(planningFolderPath, type, name, title, desc, startDate, endDate, null, new UserSessionKey[]{});
    }

    /**
     * Resolves the project's planning application folder, so the folder created here is always
     * top-level.
     */
    private PlanningFolderDO createPlanningFolder(ProjectPath projectPath, EnumPlanningFolderType type, String name, String title) throws Exception {
        FolderPath appFolderPath = PlanningApplication.getApplicationFolder(projectPath);
        return createPlanningFolder(appFolderPath, type, name, title, "description");
    }

    /**
     * Calls a createArtifact form with a shorter argument list than the key-based helpers above;
     * the null locals only name the slots they fill.
     */
    private ArtifactDO createArtifact(TrackerDO trackerDO, PlanningFolderKey planningFolderKey, String title, String status, int priority, int estimatedEffort, int points) throws Exception {
        ValueMap flexFields = null;
        String group = null;
        String category = null;
        String customer = null;
        return mTrackerService.createArtifact(trackerDO.key(), planningFolderKey, title, "description", group, category, status, customer, priority, estimatedEffort, 0, false, points, null, null, flexFields, null, null, new UserSessionKey[]{});
    }

    /**
     * Creates the child in the parent's own tracker, taken from its folder id, with no planning
     * folder. The same call links the child under artifactDO with relation type
     * NEW_DEPENDENCY_CHILD.
     */
    private ArtifactDO createChildArtifact(ArtifactDO artifactDO, String title, String status, int priority) throws Exception {
        return mTrackerService.createNewArtifactWithRelation((TrackerKey)artifactDO.getFolderId(), null, title, "description",
                null, null, status, null, priority, 0, 0, false, null, null, null, null, artifactDO.key(),
                "NEW_DEPENDENCY_CHILD", "Created for test", null, new UserSessionKey[]{});
    }

}
