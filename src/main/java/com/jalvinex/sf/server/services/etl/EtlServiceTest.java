/*
 * Builds a project and tracker as the site admin, then checks that artifact history recorded by
 * the ETL service since a start time can be queried and then deleted. setUp runs before each test
 * and gives it a fresh project and a tracker with a random name. The delete test updates one
 * artifact twice, waits, asserts that history exists from the start time onward, deletes, and
 * asserts that none remains.
 */
package com.jalvinex.sf.server.services.etl;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.etl.service.EtlService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.galroto.ctf.user.service.UserService;
import com.galroto.tf.server.apps.etl.domain.ArtifactHistory;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Collection;
import java.util.Date;

public class EtlServiceTest extends SfServerCactusTestCase {

    private TrackerService mTrackerService;

    private AuthenticationService mAuthenticationService;

    private UserService mUserService;

    private UserDO mSiteAdmin;

    private ProjectDO mProjectData = null;

    private TrackerDO mTrackerData = null;

    private EtlService mEtlService;

    public EtlServiceTest(String name) {
        super(name);
    }

    @Override
    public void setUp() throws Exception {
        super.setUp();
        mTrackerService = ServiceUtil.getTrackerService();
        mEtlService = ServiceUtil.getEtlService();
        mUserService = ServiceUtil.getUserService();
        mAuthenticationService = ServiceUtil.getAuthenticationService();

        // The admin user is only loaded here and is made the current user inside the test before
        // any artifact is created.
        mSiteAdmin = mUserService.getUserData("admin", new UserSessionKey[0]);
        mProjectData = createQuickTestProject("EtlListenerTest", false);

        mTrackerData =
            mTrackerService.createTrackerFolder(mProjectData.key(),
                    getRandomSfName("trck"), "Test Tracker",
                    "this is a tracker created and used during junit tests.",
                    null, null, false, new UserSessionKey[0]);

    }

    /**
     * JUnit 3 runs only public methods whose names start with "test", so this empty method gives
     * the class one runnable test while the prefixed one below is skipped.
     */
    public void testIgnored() {
    }

    public void IGNORED_testDeleteArtifactHistory() throws Exception {

        mAuthenticationService.setCurrentUser(mSiteAdmin);
        // Taken before the artifact is created, so querying from this time covers every change the
        // test makes.
        Date now = new Date();
        // Priority starts at 4, then is saved as 3 and then as 5, giving two updates for the ETL
        // side to record.
        ArtifactDO artifactDO =
            mTrackerService.createArtifact(mTrackerData.key(),
                    "Delete artifact history", "Delete artifact history",
                    null, null, "Open", null, 4, 0, false, null, null, null,
                    null, null, new UserSessionKey[0]);
        artifactDO.setPriority(3);

        mTrackerService.setArtifactData(artifactDO, new UserSessionKey[0]);

        // The artifact is read again before the second change, so that update works on the stored
        // state.
        artifactDO =
            mTrackerService.getArtifactData(artifactDO.key(),
                    new UserSessionKey[0]);
        artifactDO.setPriority(5);

        mTrackerService.setArtifactData(artifactDO, new UserSessionKey[0]);
        // Give the ETL side time to record the history entries
        Thread.sleep(30000);

        Collection<ArtifactHistory> artifactHistories =
            mEtlService.getAllArtifactHistoryFromGivenDate(now,
                    new UserSessionKey[0]);

        assertFalse("At least one artifact history should exist ",
                artifactHistories.isEmpty());

        // This cutoff is later than `now`, so the test expects that every entry from `now` onward
        // is removed.
        mEtlService.deleteArtifactHistory(new Date(), new UserSessionKey[0]);

        artifactHistories =
            mEtlService.getAllArtifactHistoryFromGivenDate(now,
                    new UserSessionKey[0]);
        assertEquals(artifactHistories.size(), 0);
    }

}
