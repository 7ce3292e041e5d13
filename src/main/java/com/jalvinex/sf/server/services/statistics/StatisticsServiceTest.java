/*
 * Checks that artifact statistics follow an artifact moved between projects. Two projects each get
 * a tracker; project 1 has a Closed artifact and project 2 an Open one. The Closed artifact is
 * moved into project 2's tracker, reopened, and saved, and after the event queue drains, project
 * 2's statistics must show one row with 2 open and 0 closed. That result means the moved artifact
 * is counted in its new project under its new status, not under its old Closed status.
 */
package com.jalvinex.sf.server.services.statistics;

import com.galroto.ctf.statistics.service.StatisticsService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * Tests for the statistics service.
 *
 */
public class StatisticsServiceTest extends SfServerCactusTestCase {
    /**
     * Both services are fetched in setUp before the session is set up.
     */
    private StatisticsService mStatisticsService;
    private TrackerService mTrackerService;

    public StatisticsServiceTest(String p_name) {
        super(p_name);
    }

    protected void setUp() throws Exception {
        super.setUp();

        mStatisticsService = ServiceUtil.getStatisticsService();
        mTrackerService = ServiceUtil.getTrackerService();

        setUpSession(true);
    }

    public void testStatisticsAfterArtifactMove() throws Exception {
        // Two separate projects, so the move below crosses a project boundary and not just a
        // tracker boundary.
        ProjectDO projectDO1 = createTestProject("stat1");
        ProjectDO projectDO2 = createTestProject("stat2");

        TrackerDO trackerData1 = mTrackerService.createTrackerFolder(projectDO1.key(),
                                                                     getRandomSfName("trck"),
                                                                     "Test Tracker",
                                                                     "Tracker created and used during junit tests.",
                                                                     null, null, false);
        TrackerDO trackerData2 = mTrackerService.createTrackerFolder(projectDO2.key(),
                                                                     getRandomSfName("trck"),
                                                                     "Test Tracker",
                                                                     "Tracker created and used during junit tests.",
                                                                     null, null, false);

        // Starts Closed in project 1; after the move and reopen it must count as open in project
        // 2.
        ArtifactDO artifactDO1 = mTrackerService.createArtifact(trackerData1.key(),
                                                                "Test Artifact",
                                                                "Test Description",
                                                                null,
                                                                null,
                                                                "Closed",
                                                                null,
                                                                2,
                                                                10,
                                                                false,
                                                                null,
                                                                null,
                                                                null,
                                                                null,
                                                                null);

        // Gives project 2 one open artifact of its own before the move, so the expected open count
        // is 2.
        mTrackerService.createArtifact(trackerData2.key(),
                                       "Test Artifact 2 ",
                                       "Test Description 2",
                                       null,
                                       null,
                                       "Open",
                                       null,
                                       2,
                                       10,
                                       false,
                                       null,
                                       null,
                                       null,
                                       null,
                                       null);

        mTrackerService.moveArtifact(artifactDO1.key(), trackerData2.key(), null);

        // Re-read after the move so the status change is saved on the artifact's post-move data.
        artifactDO1 = mTrackerService.getArtifactData(artifactDO1.key());
        artifactDO1.setStatus("Open");
        mTrackerService.setArtifactData(artifactDO1);
        // Statistics are recorded from events; waiting until the queue is empty ensures both the
        // move and the status change are counted before reading.
        waitForEmptyEventQueue();

        ArtifactStatisticList stats = mStatisticsService.listArtifactStatistics(projectDO2.key(),
                                                                                null,
                                                                                new UserSessionKey[] { HttpTestUtil.getSessionKey() });
        // A single row with 0 closed and 2 open means the artifact is no longer counted under its
        // Closed status in project 2.
        assertEquals("should contain 1 row", 1, stats.size());
        ArtifactStatisticRow stat = (ArtifactStatisticRow) stats.get(0);
        assertEquals("should have 0 for closed", 0, stat.getClosed().intValue());
        assertEquals("should have 2 for opened", 2, stat.getOpen().intValue());
    }

}
