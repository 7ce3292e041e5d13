/*
 * Sets up one tracker with one artifact whose status value is mapped to the Open meta status, then
 * checks that the artifact statistics follow that mapping rather than the status text. setUp makes
 * a super user current, creates a project and tracker, adds the status value "Variable" with meta
 * status Open, and files a single artifact under it. The test polls until statistics rows appear
 * and expects 1 open and 0 closed in the newest row. It then re-maps "Variable" to Close without
 * touching the artifact, drains the event queue, and expects 0 open and 1 closed.
 */
package com.jalvinex.sf.server.services.statistics;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.statistics.service.StatisticsService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldValueDO;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.FieldValueType;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Iterator;

/**
 * Test service for update of meta status.
 *
 */
public class MetaStatusUpdateServiceTest extends SfServerCactusTestCase {

    /**
     * Used for the project, the tracker name and the artifact title and description.
     */
    private static final String smPrefix = "MetaStatusUpdate";
    /**
     * The artifact keeps this status text throughout; only the meta status of this value is
     * switched from Open to Close.
     */
    private static final String smStatusValue = "Variable";

    /**
     * Set in setUp and shared by the add and update helpers, which both read and write the
     * tracker's "status" field.
     */
    private FieldService mFieldService;

    private ProjectDO mProjectData;
    private TrackerDO mTrackerData;
    private UserDO mSuperUser;

    public MetaStatusUpdateServiceTest(String p_name) {
        super(p_name);
    }

    protected void setUp() throws Exception {
        super.setUp();

        ServiceUtil.getUserService();
        AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
        mFieldService = ServiceUtil.getFieldService();
        TrackerService trackerService = ServiceUtil.getTrackerService();

        // The super user is made the transaction user and the current user before the project and
        // tracker are created.
        mSuperUser = createTestSuperUser("meta");
        setTransaction(mSuperUser.getUsername());
        authenticationService.setCurrentUser(mSuperUser);

        mProjectData = createQuickTestProject(smPrefix, false);
        mTrackerData = trackerService.createTrackerFolder(mProjectData.key(), getRandomSfName(smPrefix),
                smPrefix + " Tracker", "this is a tracker created and used during junit tests.", null, null, false);

        // Must come before createArtifact, which is given smStatusValue as its status; the Open
        // meta status set here is what makes the first statistics count the artifact as open.
        addStatusFieldValue(mTrackerData.key(), smStatusValue, "Open");
        // Creates exactly one artifact, which is why the expected counts are 1 and 0 before the
        // change and 0 and 1 after it.
        trackerService.createArtifact(mTrackerData.key(), "artifact for " + smPrefix,
                "artifact for " + smPrefix + " unit test.", null, null, smStatusValue, null, 2,
                10, false, null, null, null, null, null);
    }

    protected void tearDown() throws Exception {
        super.tearDown();
    }

    public void testMetaStatusUpdate() throws Exception {
        StatisticsService mStatisticsService = ServiceUtil.getStatisticsService();

        // check to make sure this non-empty rows appear.
        // A bit of a non-deterministic effort to get around the fact that there is no callback
        // that can be used to determine when statistics have finished recording in another
        // thread.
        ArtifactStatisticList stats = waitForNonEmptyStats(mStatisticsService);
        assertNotNull("Artifact statistics did not appear after a reasonable amount of time.", stats);

        // If polling timed out, stats is the last, empty list rather than null, so getLastRow
        // returns null and the next assertion is the one that fails.
        ArtifactStatisticRow lastRow = getLastRow(stats);

        assertNotNull("No rows found in artifact statistics list.", lastRow);
        assertEquals("The initial number of open artifacts should be 1.", new Integer(1), lastRow.getOpen());
        assertEquals("The initial number of closed artifacts should be 0.", new Integer(0), lastRow.getClosed());

        // Changes only the meta status of the "Variable" value; the artifact record itself is not
        // edited.
        updateStatusFieldValue(mTrackerData.key(), smStatusValue, "Close");

        // Need to block until the events are all captured again, because we don't know when the service
        // will finish.
        waitForEmptyEventQueue();

        // retrieve stats again
        stats = mStatisticsService.listArtifactStatistics(mProjectData.key(), null);
        // The list can hold several dated rows, so the newest one is picked again instead of
        // reusing an index.
        lastRow = getLastRow(stats);
        assertEquals("The number of open artifacts should be 0, after the stat value change.", new Integer(0),
                     lastRow.getOpen());
        assertEquals("The number of closed artifacts should be 1, after the stat value change.", new Integer(1),
                     lastRow.getClosed());
    }

    /**
     * Drains the event queue, then polls every 1000 ms for at most 10000 ms. timeWaited only grows
     * after an empty result, so the loop makes up to ten calls; for example, rows that first
     * appear on the third call end the wait after about 3 s. The loop always runs at least once,
     * so it returns the service's last list, which may still be empty.
     */
    private ArtifactStatisticList waitForNonEmptyStats(StatisticsService statisticsService)
        throws InterruptedException {
        int maxWait = 10000;
        int interval = 1000;
        int timeWaited = 0;
        ArtifactStatisticList stats = null;

        waitForEmptyEventQueue();
        while (timeWaited < maxWait) {
            Thread.sleep(interval);
            stats = statisticsService.listArtifactStatistics(mProjectData.key(), null);
            if (!stats.isEmpty()) {
                break;
            }
            timeWaited += interval;
        }
        return stats;
    }

    /**
     * Returns null for an empty list; otherwise scans all rows and keeps the one with the latest
     * stat date. Because the test is a strict after(), rows with equal dates keep the earlier one
     * in list order.
     */
    private static ArtifactStatisticRow getLastRow(ArtifactStatisticList stats) {
        if (stats.isEmpty()) {
            return null;
        }
        ArtifactStatisticRow last = (ArtifactStatisticRow) stats.get(0);
        for (Iterator iterator = stats.iterator(); iterator.hasNext();) {
            ArtifactStatisticRow row = (ArtifactStatisticRow) iterator.next();
            if (row.getStatDate().after(last.getStatDate())) {
                last = row;
            }
        }
        return last;
    }

    /**
     * Copies the current values into an array one slot longer, appends the new value with
     * statusName as its text and metaStatus as its value class, saves the field, and returns a
     * fresh read so the caller sees the stored state.
     */
    private FieldDO addStatusFieldValue(TrackerKey trackerKey, String statusName, String metaStatus) throws Exception {
        FieldDO statusField = mFieldService.getFieldData(trackerKey, "status");

        FieldValueDO statusFieldValue = new FieldValueDO();
        statusFieldValue.setType(FieldValueType.getType());
        statusFieldValue.setValue(statusName);
        statusFieldValue.setValueClass(metaStatus);

        FieldValueDO[] currentFieldValues = statusField.getFieldValues();
        FieldValueDO[] newFieldValues = new FieldValueDO[currentFieldValues.length + 1];
        for (int i = 0; i < currentFieldValues.length; i++) {
            newFieldValues[i] = currentFieldValues[i];
        }
        newFieldValues[currentFieldValues.length] = statusFieldValue;

        statusField.setFieldValues(newFieldValues);
        mFieldService.setFieldData(statusField);
        statusField = mFieldService.getFieldData(trackerKey, "status");
        return statusField;
    }

    /**
     * Sets metaStatus as the value class of every value whose text equals statusName; values with
     * null text are skipped. If nothing matches, the field is saved unchanged. The saved field is
     * read back before returning.
     */
    private FieldDO updateStatusFieldValue(TrackerKey trackerKey, String statusName, String metaStatus)
        throws Exception {

        FieldDO statusField = mFieldService.getFieldData(trackerKey, "status");

        FieldValueDO[] fieldValues = statusField.getFieldValues();
        for (int i = 0; i < fieldValues.length; i++) {
            if (fieldValues[i].getValue() != null && fieldValues[i].getValue().equals(statusName)) {
                fieldValues[i].setValueClass(metaStatus);
            }
        }

        statusField.setFieldValues(fieldValues);
        mFieldService.setFieldData(statusField);
        statusField = mFieldService.getFieldData(trackerKey, "status");
        return statusField;
    }

}
