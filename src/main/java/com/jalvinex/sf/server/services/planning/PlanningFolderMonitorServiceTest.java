/*
 * Checks that planning-folder monitoring sends notification mail when an artifact's planning
 * folder is set, changed or cleared, and not otherwise. setUp builds a project, a tracker, a
 * release planning folder and an iteration folder nested under it. The test subscribes the current
 * user to the iteration and "admin" to the release, then walks through five artifact cases. Before
 * each case it clears the captured mail list, and afterwards it counts what arrived. monitor and
 * unmonitor wrap each subscription change with an isObjectMonitoredByUser assertion.
 */
package com.jalvinex.sf.server.services.planning;

import com.galroto.ctf.common.server.types.EnumPlanningFolderType;
import com.galroto.ctf.monitoring.service.MonitoringService;
import com.galroto.ctf.planning.service.PlanningFolderService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.Path;
import com.jalvinex.sf.server.types.PlanningApplication;
import com.jalvinex.sf.server.types.PlanningFolderKey;

import java.util.Date;
import java.util.List;

public class PlanningFolderMonitorServiceTest extends SfServerCactusTestCase {
    private MonitoringService mMonitoringService;
    private PlanningFolderDO mReleasePfData;
    private PlanningFolderDO mIterationPfData;
    private TrackerService mTrackerService;
    private TrackerDO mTrackerData;

    public PlanningFolderMonitorServiceTest(String name) {
        super(name);
    }

    protected void setUp() throws Exception {
        super.setUp();
        PlanningFolderService pfService = ServiceUtil.getPlanningFolderService();
        mMonitoringService = ServiceUtil.getMonitoringService();
        mTrackerService = ServiceUtil.getTrackerService();

        ProjectDO projectData = createQuickTestProject("PlanningFolderMonitor", false);
        // A random name keeps tracker names apart between runs.
        mTrackerData = mTrackerService.createTrackerFolder(
                projectData.key(),
                getRandomSfName("trck"),
                "Test Tracker",
                "this is a tracker created and used during junit tests.",
                null,
                null,
                false);

        // The release sits directly in the project's planning application folder; both of its
        // dates are the current time.
        mReleasePfData = pfService.createPlanningFolder(
                PlanningApplication.getApplicationFolder(projectData.getPath()),
                EnumPlanningFolderType.Release,
                "TestReleasePFName",
                "TestReleasePFTitle", "TestReleasePFDesc",
                new Date(),
                new Date(),
                null);

        // Using the release's path as parent makes the iteration its child.
        mIterationPfData =pfService.createPlanningFolder(
                mReleasePfData.getPath(),
                EnumPlanningFolderType.Iteration,
                "TestIterationPFName",
                "TestIterationPFTitle",
                "TestIterationPFDesc",
                new Date(),
                new Date(),
                null);
    }

    public void testMonitorPlanningFolder() throws Exception {
        monitor(mIterationPfData.getPath(), mIterationPfData.getId(), getCurrentUserName());
        assertMonitoringUserList(mIterationPfData.getId(), 1);

        monitor(mReleasePfData.getPath(), mReleasePfData.getId(), "admin");
        // Only the release gained a subscriber, yet the iteration's count rises from 1 to 2, so
        // the subscribers listed for the iteration include those on its parent release.
        assertMonitoringUserList(mIterationPfData.getId(), 2);

        // Case 1: create an artifact, monitor enabled, no PF, expected no email
        clearMessageList();
        ArtifactDO artifactDO = createArtifact(null);
        List messageList = getMessageList();
        assertEquals("Should be no emails as PF is not set", 0, messageList.size());

        // Case 2: update artifact status, monitor enabled, PF unchanged, expected no email
        clearMessageList();
        artifactDO.setStatus("Pending");
        mTrackerService.setArtifactData(artifactDO);
        // Each case reloads the artifact so the next one starts from the stored state rather than
        // the edited object.
        artifactDO = mTrackerService.getArtifactData(artifactDO.key());
        messageList = getMessageList();
        assertEquals("Should be no emails as PF is not changed", 0, messageList.size());

        // Case 3: update artifact, monitor enabled, modify PF, expected 1 email
        //         send emails all watchers
        clearMessageList();
        // Precondition for this case: the artifact was created without a planning folder.
        assertNull(artifactDO.getPlanningFolderId());
        artifactDO.setPlanningFolderId((PlanningFolderKey)mIterationPfData.getId());
        mTrackerService.setArtifactData(artifactDO);
        artifactDO = mTrackerService.getArtifactData(artifactDO.key());
        assertEquals("Incorrect PF", artifactDO.getPlanningFolderId(), mIterationPfData.getId());
        messageList = getMessageList();
        assertEquals("Incorrect number of emails", 1, messageList.size());

        // Case 4: update artifact, monitor enabled, clear PF, expected 1 email
        clearMessageList();
        artifactDO.setPlanningFolderId(null);
        mTrackerService.setArtifactData(artifactDO);
        artifactDO = mTrackerService.getArtifactData(artifactDO.key());
        assertNull(artifactDO.getPlanningFolderId());
        messageList = getMessageList();
        assertEquals("Incorrect number of emails", 1, messageList.size());

        // Case 5: create an artifact, monitor enabled, with PF, expected 1 email
        clearMessageList();
        artifactDO = createArtifact((PlanningFolderKey)mIterationPfData.getId());
        messageList = getMessageList();
        assertEquals("Incorrect number of emails", 1, messageList.size());

        // clean up
        unmonitor(mIterationPfData.getPath(), mIterationPfData.getId(), getCurrentUserName());
        // Both subscriptions are removed, each checked as no longer active.
        unmonitor(mReleasePfData.getPath(), mReleasePfData.getId(), "admin");
    }

    private void monitor(Path folderPath, ObjectKey folderKey,
            String username) throws Exception {
        // The assertion confirms the subscription took effect before the caller relies on it.
        mMonitoringService.createMonitoringSubscription(folderPath, folderKey, username);
        assertTrue("Should have been monitored",
                mMonitoringService.isObjectMonitoredByUser(
                        username, folderPath, folderKey));
    }

    private void unmonitor(Path folderPath, ObjectKey folderKey,
            String username) throws Exception {
        // Removal takes only the path and user name; the key is used just for the follow-up check.
        mMonitoringService.deleteMonitoringSubscription(folderPath, username);
        assertFalse("Should not have been monitored",
                mMonitoringService.isObjectMonitoredByUser(
                        username, folderPath, folderKey));
    }

    private void assertMonitoringUserList(ObjectKey objectKey, int expectedCnt) throws Exception {
        // Counts subscribers for the "update" event on the given object and compares with
        // expectedCnt.
        UserList userList = mMonitoringService.getMonitoringSubscriptionsByObject(objectKey, "update");
        assertTrue("User count should be " + expectedCnt, userList.size() == expectedCnt);
    }

    private ArtifactDO createArtifact(PlanningFolderKey pfKey) throws Exception {
        // Every argument is fixed except the planning folder key, so cases 1 and 5 differ only in
        // whether an artifact starts with a folder.
        return mTrackerService.createArtifact(
                mTrackerData.key(),
                pfKey,
                "Test Artifact 1",
                "Test 1",
                null,
                null,
                "Open",
                null,
                5,
                10,
                false,
                "nobody",
                null,
                null,
                null,
               null);
    }
}
