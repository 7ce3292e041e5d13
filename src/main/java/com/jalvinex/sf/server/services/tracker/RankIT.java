/*
 * Tests how the server ranks artifacts inside a tree of planning folders. Before every test, setUp
 * builds a new project, a tracker and a root planning folder. Each test then creates artifacts
 * through the tracker service and reorders them with setArtifactRank, by changing an artifact's
 * folder, or by moving whole folders. It then reads back the rank stored for each folder, or the
 * ranks shown in listings. The test support service writes rank rows directly, which lets a test
 * set up tight or overflowing gaps, and it also lists an artifact's raw rank rows. Private helpers
 * predict a midpoint rank and compare expected keys, ranks and assigned folders against listings,
 * per-folder lookups and raw rows.
 */
package com.jalvinex.sf.server.services.tracker;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.common.server.types.EnumPlanningFolderType;
import com.galroto.ctf.planning.service.PlanningFolderService;
import com.galroto.ctf.testsupport.service.TestSupportService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.core.ItemRankDO;
import com.jalvinex.sf.server.services.core.ItemRankList;
import com.jalvinex.sf.server.services.core.ItemRankRow;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.planning.PlanningFolderDO;
import com.jalvinex.sf.server.types.ArtifactKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.PlanningApplication;
import com.jalvinex.sf.server.types.PlanningFolderKey;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * Tests artifact ranks within planning folders.
 */
public class RankIT extends SfServerCactusTestCase {

    // tracker
    private TrackerKey mTrackerKey = null;
    /**
     * Service handles fetched once per test in setUp. The tracker service creates, ranks, reads
     * and lists artifacts. The planning folder service builds, moves and re-ranks folders. The
     * test support service writes rank rows directly and lists an artifact's raw rows.
     */
    private TrackerService mTrackerService = null;
    private TestSupportService mTestSupportService = null;
    private PlanningFolderService mPlanningFolderService;

    private ProjectDO mProjectData = null;
    private TrackerDO mTrackerData = null;
    /**
     * GUID of the test project as a plain string. getItemRankData, setRankManually and
     * findRanksForTesting take the project in this form rather than as a key.
     */
    private String mProjectKey = null;
    /**
     * Root planning folder "release1", created directly under the application folder. Most tests
     * rank within it or build their subfolders below it.
     */
    private PlanningFolderDO mPlanningFolderData = null;
    /**
     * Application folder of the test project. Planning folders created at this path are roots, and
     * therefore siblings of mPlanningFolderData.
     */
    private FolderPath mAppFolderPath;

    /**
     * Creates a new RankIT object.
     *
     * @param name
     *            String
     */
    public RankIT(String name) {
        super(name);
    }

    /**
     * Perform general setup initialization
     *
     * @throws Exception exception
     */
    @Override
    protected void setUp() throws Exception {
        super.setUp(); // initializes session object.

        mTrackerService = ServiceUtil.getTrackerService();
        mPlanningFolderService = ServiceUtil.getPlanningFolderService();
        mTestSupportService = ServiceUtil.getTestSupportService();
        // A new quick project for every test gives each test an empty rank space. That is why
        // tests can expect the first artifact they create to get 1000000 and the next one 2000000.
        mProjectData = this.createQuickTestProject("trck", false);
        mProjectKey = mProjectData.getId().getGuid();
        // create the tracker
        mTrackerData = mTrackerService.createTrackerFolder(mProjectData.key(), getRandomSfName("trck"),
                "Test Tracker", "this is a tracker created and used during junit tests.", "icon_03.png", null, false,
                new UserSessionKey[] {});
        mTrackerKey = mTrackerData.key();
        // Root planning folders for this project are created under this path, both here and in
        // tests that need a second root folder beside release1.
        mAppFolderPath = PlanningApplication.getApplicationFolder(mProjectData.getPath());

        // The shared root folder is created with the current session key, while later tracker
        // calls pass empty session arrays.
        mPlanningFolderData = mPlanningFolderService.createPlanningFolder(mAppFolderPath,
                EnumPlanningFolderType.Standard, "release1", "release 1", "release 1", null, null, null,
                new UserSessionKey[] {HttpTestUtil.getSessionKey()});

        setUpSession(true);
    }

    /**
     * Walks one folder through a chain of moves in which a gap always remains. Every expected rank
     * is therefore a plain sum, difference or midpoint of neighbour ranks.
     */
    public void testRankNoReshufflingOnePf() throws Exception {
        // create artifact

        ArtifactDO artfA = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "A", "desc A", null, null, "Open", null, 1, 10, false,
                null, null, null, null, null, new UserSessionKey[] {});
        ArtifactDO artfB = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "B", "desc B", null, null, "Open", null, 1, 10, false,
                null, null, null, null, null, new UserSessionKey[] {});
        // setArtifactRank takes the item to move, the item it should follow, the item it should
        // precede, and the folder the order applies to; null means there is no reference on that
        // side. A at 1000000 placed after B at 2000000, the last item, is expected at B plus
        // 1000000, which is 3000000.
        mTrackerService.setArtifactRank(artfA.key(),
                artfB.key(), null, mPlanningFolderData.key(), new UserSessionKey[]{});
        // artfB.getRank() still holds B's creation rank, 2000000, and each expected value here is
        // built from it. A is read back fresh so that its new rank is seen.
        ArtifactDO artifactRankd = mTrackerService.getArtifactData(new ArtifactKey(artfA.getId()),
                new UserSessionKey[] {});
        assertEquals("Wrong rank number", artfB.getRank() + 1000000, artifactRankd.getRank());

        // Placing A before B, which is now the first item, puts it 1000000 below B: 2000000 -
        // 1000000 = 1000000.
        mTrackerService.setArtifactRank(artfA.key(),
                null, artfB.key(), mPlanningFolderData.key(), new UserSessionKey[]{});
        artifactRankd = mTrackerService.getArtifactData(new ArtifactKey(artfA.getId()),
                new UserSessionKey[] {});
        assertEquals("Wrong rank number", artfB.getRank() - 1000000, artifactRankd.getRank());

        // C -> A-> B between
        ArtifactDO artfC = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "test artifact", "desc", null, null, "Open", null, 1,
                10, false, null, null, null, null, null, new UserSessionKey[] {});
        // C lands between A at 1000000 and B at 2000000, at the midpoint 1500000, written here as
        // (1000000 + 2000000) / 2.
        mTrackerService.setArtifactRank(artfC.key(),
                artfA.key(), artfB.key(), mPlanningFolderData.key(), new UserSessionKey[]{});
        artifactRankd = mTrackerService.getArtifactData(new ArtifactKey(artfC.getId()),
                new UserSessionKey[] {});
        assertEquals("Wrong rank number", (1000000 + 2000000) / 2, artifactRankd.getRank());

        // D after B
        ArtifactDO artfD = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "test artifact", "desc", null, null, "Open", null, 1,
                10, false, null, null, null, null, null, new UserSessionKey[] {});
        // The order is now A 1000000, C 1500000, B 2000000. D after the last item B gets 2000000 +
        // 1000000 = 3000000.
        mTrackerService.setArtifactRank(artfD.key(),
                artfB.key(), null, mPlanningFolderData.key(), new UserSessionKey[]{});
        artifactRankd = mTrackerService.getArtifactData(new ArtifactKey(artfD.getId()),
                new UserSessionKey[] {});
        assertEquals("Wrong rank number", 3000000, artifactRankd.getRank());

        // E before A
        ArtifactDO artfE = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "test artifact", "desc", null, null, "Open", null, 1,
                10, false, null, null, null, null, null, new UserSessionKey[] {});
        // E goes before A, the first item at 1000000, and gets half of A's rank, 500000, because A
        // minus 1000000 would be zero.
        mTrackerService.setArtifactRank(artfE.key(),
                null, artfA.key(), mPlanningFolderData.key(), new UserSessionKey[]{});
        artifactRankd = mTrackerService.getArtifactData(new ArtifactKey(artfE.getId()),
                new UserSessionKey[] {});
        assertEquals("Wrong rank number", 500000, artifactRankd.getRank());

        // F before E
        ArtifactDO artfF = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "test artifact", "desc", null, null, "Open", null, 1,
                10, false, null, null, null, null, null, new UserSessionKey[] {});
        // F before E at 500000 likewise halves, to 250000.
        mTrackerService.setArtifactRank(artfF.key(),
                null, artfE.key(), mPlanningFolderData.key(), new UserSessionKey[]{});
        artifactRankd = mTrackerService.getArtifactData(new ArtifactKey(artfF.getId()),
                new UserSessionKey[] {});
        assertEquals("Wrong rank number", 250000, artifactRankd.getRank());

        // The order is F 250000, E 500000, A 1000000, C 1500000, B 2000000, D 3000000. D moves up
        // with F and B as references. The expected 1750000 is the midpoint of C at 1500000 and B
        // at 2000000, so D lands directly before B, not directly after F.
        mTrackerService.setArtifactRank(artfD.key(),
                artfF.key(), artfB.key(), mPlanningFolderData.key(), new UserSessionKey[]{});
        artifactRankd = mTrackerService.getArtifactData(new ArtifactKey(artfD.getId()),
                new UserSessionKey[] {});
        assertEquals("Wrong rank number", (0 + 3500000) / 2, artifactRankd.getRank());

        // F moves down with E and B as references. The expected 750000 is the midpoint of E at
        // 500000 and A at 1000000, so this downward move lands directly after the first reference.
        mTrackerService.setArtifactRank(artfF.key(),
                artfE.key(), artfB.key(), mPlanningFolderData.key(), new UserSessionKey[]{});
        artifactRankd = mTrackerService.getArtifactData(new ArtifactKey(artfF.getId()),
                new UserSessionKey[] {});
        assertEquals("Wrong rank number", 750000, artifactRankd.getRank());

        // E moves down to follow D at 1750000. The next item is B at 2000000, so E gets (1750000 +
        // 2000000) / 2 = 1875000.
        mTrackerService.setArtifactRank(artfE.key(),
                artfD.key(), artfB.key(), mPlanningFolderData.key(), new UserSessionKey[]{});
        artifactRankd = mTrackerService.getArtifactData(new ArtifactKey(artfE.getId()),
                new UserSessionKey[] {});
        assertEquals("Wrong rank number", 1875000, artifactRankd.getRank());

        // same move again - no changes
        mTrackerService.setArtifactRank(artfE.key(),
                artfD.key(), artfB.key(), mPlanningFolderData.key(), new UserSessionKey[]{});
        // Repeating the move leaves E at 1875000, showing that an item already between its
        // references is not placed again.
        artifactRankd = mTrackerService.getArtifactData(new ArtifactKey(artfE.getId()),
                new UserSessionKey[] {});
        assertEquals("Wrong rank number", 1875000, artifactRankd.getRank());
    }

    /**
     * A reference outside the target folder must be refused with InvalidRankException. A reference
     * that sits in a subfolder of the target folder is accepted.
     */
    public void testValidation() throws Exception {
        // create artifact
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        // A second root folder, a sibling of release1, so that B lies outside release1's subtree.
        final PlanningFolderDO planningFolderData2 = mPlanningFolderService.createPlanningFolder(
                mAppFolderPath, EnumPlanningFolderType.Standard, "release2", "release 2", "release 2", null, null,
                null, new UserSessionKey[] {sessionKey});

        ArtifactDO artfA = mTrackerService.createArtifact(mTrackerKey, mPlanningFolderData.key(), "test artifact",
                "desc", null, null, "Open", null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        ArtifactDO artfB = mTrackerService.createArtifact(mTrackerKey, planningFolderData2.key(), "test artifact",
                "desc", null, null, "Open", null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        try {
            // A is in release1 but B is in release2, so B cannot serve as a reference in release1.
            // The call must throw before fail is reached.
            mTrackerService.setArtifactRank(artfA.key(),
                    artfB.key(), null, mPlanningFolderData.key(), new UserSessionKey[]{});
            fail("should not be able to change the rank here");
        } catch (InvalidRankException e) {
            // OK good
        }
        try {
            // The reverse is refused too: B, the item being ranked, is not in release1 at all.
            mTrackerService.setArtifactRank(artfB.key(),
                    artfA.key(), null, mPlanningFolderData.key(), new UserSessionKey[]{});
            fail("should not be able to change the rank here");
        } catch (InvalidRankException e) {
            // OK good
        }

        // now check against a sub folder, p1 -> p2 -> p1.2
        // move p1 -> p1.2
        final PlanningFolderDO subPlanningFolderData2 = mPlanningFolderService.createPlanningFolder(
                planningFolderData2.getPath(), EnumPlanningFolderType.Standard, "release2", "sub release 2",
                "sub release 2", null, null, null, new UserSessionKey[] {sessionKey});

        // A moves into the subfolder of release2, so both A and B now lie within release2's
        // subtree.
        artfA.setPlanningFolderId(subPlanningFolderData2.key());
        mTrackerService.setArtifactData(artfA, new UserSessionKey[] {});
        // There is no try block here: this call must succeed, and any exception fails the test.
        mTrackerService.setArtifactRank(artfA.key(),
                null, artfB.key(), planningFolderData2.key(), new UserSessionKey[]{});
    }

    /**
     * A sits in a subfolder of release1 and B in release1 itself. Ranking in the subfolder with B
     * as the reference must fail, because B is above that folder, not inside it.
     */
    public void testValidation2() throws Exception {
        // create artifact
        final PlanningFolderDO subPlanningFolderData2 = mPlanningFolderService.createPlanningFolder(
                mPlanningFolderData.getPath(), EnumPlanningFolderType.Standard, "release2", "release 2",
                "release 2", null, null, null, new UserSessionKey[] {HttpTestUtil.getSessionKey()});

        ArtifactDO artfA = mTrackerService.createArtifact(mTrackerKey, subPlanningFolderData2.key(),
                "test artifact", "desc", null, null, "Open", null, 1, 10, false, null, null, null, null, null,
                new UserSessionKey[] {});
        ArtifactDO artfB = mTrackerService.createArtifact(mTrackerKey, mPlanningFolderData.key(), "test artifact",
                "desc", null, null, "Open", null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        try {
            mTrackerService.setArtifactRank(artfA.key(),
                    artfB.key(), null, subPlanningFolderData2.key(), new UserSessionKey[]{});
            fail("should not be able to change the rank here");
        } catch (InvalidRankException e) {
            // OK good
        }
    }

    /**
     * A and B are created in that order, so A already precedes B. Asking to put A before B must
     * leave A at the rank it had when created.
     */
    public void testValidation3() throws Exception {
        // create artifact
        ArtifactDO artfA = mTrackerService.createArtifact(mTrackerKey, mPlanningFolderData.key(), "test artifact",
                "desc", null, null, "Open", null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        ArtifactDO artfB = mTrackerService.createArtifact(mTrackerKey, mPlanningFolderData.key(), "test artifact",
                "desc", null, null, "Open", null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        mTrackerService.setArtifactRank(artfA.key(),
                null, artfB.key(), mPlanningFolderData.key(), new UserSessionKey[] {});
        ArtifactDO artifactRankd = mTrackerService.getArtifactData(artfA.key(), new UserSessionKey[] {});
        assertEquals("Wrong rank number", artfA.getRank(), artifactRankd.getRank());
    }

    /**
     * A, B and C are created at 1000000, 2000000 and 3000000. Moving A down between B and C must
     * leave B and C untouched.
     */
    public void testRankWithReshufflingSimple1FromAbove() throws Exception {
        mPlanningFolderData.getId().getGuid();
        // create artifact

        ArtifactDO artfA = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "test artifact A", "desc", null, null, "Open", null,
                1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        ArtifactDO artfB = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "test artifact B", "desc", null, null, "Open", null,
                1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        ArtifactDO artfC = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "test artifact C", "desc", null, null, "Open", null,
                1, 10, false, null, null, null, null, null, new UserSessionKey[] {});

        // A -> to B and C
        // reorder A, B, C
        mTrackerService.setArtifactRank(artfA.key(),
                artfB.key(), artfC.key(), mPlanningFolderData.key(), new UserSessionKey[]{});

        // isFromAbove is true because A comes from above B. With C present, the helper returns
        // (2000000 + 3000000) / 2 = 2500000.
        long rankOfA = this.calculateRankBasedOnReference(artfA.key(), artfB.getRank(),
                artfC.getRank(), true);
        ArtifactDO artifactRankd = mTrackerService.getArtifactData(artfA.key(),
                new UserSessionKey[] {});
        assertEquals("Wrong rank number", rankOfA, artifactRankd.getRank());
        // Guards against a move that leaves A where it was: the expected 2500000 must differ from
        // A's creation rank of 1000000.
        assertFalse("Rank should have changed after moving but did not", rankOfA == artfA.getRank());

        // now check the other unchanged rankings
        // check rank of B
        artifactRankd = mTrackerService.getArtifactData(artfB.key(), new UserSessionKey[] {});
        // artfB and artfC hold the ranks returned at creation, so equal values here show that the
        // move did not reshuffle them.
        assertEquals("Wrong rank number", artfB.getRank(), artifactRankd.getRank());
        // check rank of C
        artifactRankd = mTrackerService.getArtifactData(artfC.key(), new UserSessionKey[] {});
        assertEquals("Wrong rank number", artfC.getRank(), artifactRankd.getRank());

    }

    /**
     * C at 3000000 moves up between A at 1000000 and B at 2000000. The helper's midpoint gives
     * 1500000, and A and B keep their ranks.
     */
    public void testRankWithReshufflingSimple1FromBelow() throws Exception {
        mPlanningFolderData.getId().getGuid();
        // create artifact

        ArtifactDO artfA = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "test artifact A", "desc", null, null, "Open", null,
                1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        ArtifactDO artfB = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "test artifact B", "desc", null, null, "Open", null,
                1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        ArtifactDO artfC = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "test artifact C", "desc", null, null, "Open", null,
                1, 10, false, null, null, null, null, null, new UserSessionKey[] {});

        // A -> to B to C
        // reorder: C before A, after B
        mTrackerService.setArtifactRank(artfC.key(),
                artfA.key(), artfB.key(), mPlanningFolderData.key(), new UserSessionKey[]{});

        // now reorder C
        long rankOfC = this.calculateRankBasedOnReference(artfC.key(), artfA.getRank(),
                artfB.getRank(), false);
        ArtifactDO artifactRankd = mTrackerService.getArtifactData(artfC.key(),
                new UserSessionKey[] {});
        assertEquals("Wrong rank number", rankOfC, artifactRankd.getRank());

        // now check the other unchanged rankings
        // check rank of B
        artifactRankd = mTrackerService.getArtifactData(artfB.key(), new UserSessionKey[] {});
        assertEquals("Wrong rank number", artfB.getRank(), artifactRankd.getRank());
        // check rank of A
        artifactRankd = mTrackerService.getArtifactData(artfA.key(), new UserSessionKey[] {});
        assertEquals("Wrong rank number", artfA.getRank(), artifactRankd.getRank());

    }

    /**
     * C moves to the front, before A. With no upper neighbour the helper gets 0 as value2, and
     * since 1000000 - 1000000 is not positive it predicts 1000000 / 2 = 500000.
     */
    public void testRankWithReshufflingFromBelowWithLastRank1() throws Exception {
        mPlanningFolderData.getId().getGuid();
        // create artifact

        ArtifactDO artfA = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "test artifact A", "desc", null, null, "Open", null,
                1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        ArtifactDO artfB = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "test artifact B", "desc", null, null, "Open", null,
                1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        ArtifactDO artfC = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "test artifact C", "desc", null, null, "Open", null,
                1, 10, false, null, null, null, null, null, new UserSessionKey[] {});

        // reorder: C before A
        mTrackerService.setArtifactRank(artfC.key(),
                null, artfA.key(), mPlanningFolderData.key(), new UserSessionKey[]{});

        // now reorder C
        long rankOfC = this.calculateRankBasedOnReference(artfC.key(), artfA.getRank(), 0, false);
        ArtifactDO artifactRankd = mTrackerService.getArtifactData(artfC.key(),
                new UserSessionKey[] {});
        assertEquals("Wrong rank number", rankOfC, artifactRankd.getRank());

        // now check the other unchanged rankings
        // check rank of B
        artifactRankd = mTrackerService.getArtifactData(artfB.key(), new UserSessionKey[] {});
        assertEquals("Wrong rank number", artfB.getRank(), artifactRankd.getRank());
        // check rank of A
        artifactRankd = mTrackerService.getArtifactData(artfA.key(), new UserSessionKey[] {});
        assertEquals("Wrong rank number", artfA.getRank(), artifactRankd.getRank());

    }

    /**
     * Predicts a moved item's rank from the ranks of its neighbours, where a value2 of 0 means
     * there is no second neighbour. Examples: (2000000, 0, true) gives 3000000. (1000000, 0,
     * false) gives 500000. (1000000, 2000000, either flag) gives 1500000. Neighbours that are
     * equal or one apart, such as (5, 6), give 0, meaning no integer fits between them.
     */
    private long calculateRankBasedOnReference(ArtifactKey artifactKey, long value1, long value2, boolean isFromAbove) {
       if (value2 == 0 && isFromAbove) { // last one from above
           return value1 + 1000000L;
       } else if (value2 == 0 && !isFromAbove && value1 > 1) { // last one from below
           // Step 1000000 below the neighbour while the result stays above zero; otherwise halve
           // it, so the predicted rank is always positive.
           if (value1 - 1000000L > 0)
               return value1 - 1000000L;
           else
               return value1 / 2;
       } else if (value1 == value2 || value1 == value2 + 1 || value1 == value2 - 1) {
           // force reshuffle
           return 0;
       } else {
           // Integer midpoint, rounded down: (1000000 + 2000000) / 2 = 1500000. Neighbours at
           // least two apart always leave a value strictly between them, for example (1, 3) gives
           // 2.
           return (value1 + value2) / 2;
       }
    }

    /**
     * For this test the items should be all in the same order
     * @throws Exception
     */
    public void testRankWithReshufflingNextPageNoSpaceUntilEnd() throws Exception {
        mPlanningFolderData.getId().getGuid();
        // create artifact

        ArtifactDO[] artfs = new ArtifactDO[15];
        // The fifteen artifacts get 1000000 through 15000000 in creation order, and D, created
        // after them, gets 16000000.
        for (int i = 0; i < artfs.length; i++) {
            artfs[i] = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "test artifact A", "desc", null, null, "Open", null,
                1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        }
        ArtifactDO artfD = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "test artifact C", "desc", null, null, "Open", null,
                1, 10, false, null, null, null, null, null, new UserSessionKey[] {});

        // D -> to [0] to [1]
        mTrackerService.setArtifactRank(artfD.key(),
                artfs[0].key(), artfs[1].key(), mPlanningFolderData.key(), new UserSessionKey[]{});

        // now check D
        long rankOfD = this.calculateRankBasedOnReference(artfD.key(), artfs[0].getRank(), artfs[1].getRank(), false);
        // D between artfs[0] at 1000000 and artfs[1] at 2000000 is expected at 1500000. All
        // fifteen artifacts keep their creation ranks.
        ArtifactDO artifactRankd = mTrackerService.getArtifactData(artfD.key(),
                new UserSessionKey[] {});
        assertEquals("Wrong rank number", rankOfD, artifactRankd.getRank());

        // check rank of artfs[0]
        artifactRankd = mTrackerService.getArtifactData(artfs[0].key(), new UserSessionKey[] {});
        assertEquals("Wrong rank number", artfs[0].getRank(), artifactRankd.getRank());
        // check unchanged ranks
        for (int i = 1; i < artfs.length; i++) {
            artifactRankd = mTrackerService.getArtifactData(artfs[i].key(), new UserSessionKey[] {});
            assertEquals("Wrong rank number", artfs[i].getRank(), artifactRankd.getRank());
        }
     }

    /**
     * Makes the same move as the previous test, with one extra artifact after the fifteen, and
     * reads ranks through getItemRankData for release1 instead of getArtifactData.
     */
    public void testRankWithReshufflingNextPageAndSpace() throws Exception {
        // getItemRankData takes the folder as a GUID string, so the string is kept for the reads
        // below.
        String planningFolderId = mPlanningFolderData.getId().getGuid();
        // create artifact

        ArtifactDO[] artfs = new ArtifactDO[15];
        for (int i = 0; i < artfs.length; i++) {
            artfs[i] = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "test artifact A", "desc", null, null, "Open", null,
                1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        }
        // The result is not kept. The call only adds a sixteenth item, so D is created one step
        // further up, at 17000000.
        mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "test artifact A", "desc", null, null, "Open", null,
                1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        ArtifactDO artfD = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "test artifact C", "desc", null, null, "Open", null,
                1, 10, false, null, null, null, null, null, new UserSessionKey[] {});

        // D -> to [0] to [1]
        mTrackerService.setArtifactRank(artfD.key(),
                artfs[0].key(), artfs[1].key(), mPlanningFolderData.key(), new UserSessionKey[]{});

        // now check D
        long rankOfD = this.calculateRankBasedOnReference(artfD.key(), artfs[0].getRank(), artfs[1].getRank(), false);
        // rankOfD is again 1500000, the midpoint of artfs[0] and artfs[1], now read from the rank
        // row for release1.
        ItemRankDO artifactRankd = mTrackerService.getItemRankData(artfD.key(),
                planningFolderId, mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", rankOfD, artifactRankd.getRank());

        // check rank of artfs[0]
        artifactRankd = mTrackerService.getItemRankData(artfs[0].key(), planningFolderId, mProjectKey,
                new UserSessionKey[] {});
        assertEquals("Wrong rank number", artfs[0].getRank(), artifactRankd.getRank());
        // check unchanged ranks
        for (int i = 1; i < artfs.length; i++) {
            artifactRankd = mTrackerService.getItemRankData(artfs[i].key(), planningFolderId,
                    mProjectKey, new UserSessionKey[] {});
            assertEquals("Wrong rank number", artfs[i].getRank(), artifactRankd.getRank());
        }
     }

    /**
     * A and B live in a subfolder of release1, while A's parent lives in release1. Moving A within
     * the subfolder changes only its subfolder rank; its release1 rank stays at the 2000 set by
     * hand until a sibling under the same parent is added.
     */
    public void testRankNoReshufflingAncestorPfsWithParentForA() throws Exception {
        // create planning folder
        final PlanningFolderDO subPlanningFolderData2 = mPlanningFolderService.createPlanningFolder(
                mPlanningFolderData.getPath(), EnumPlanningFolderType.Standard, "iteration", "iteration",
                "sub release 2", null, null, null, new UserSessionKey[] {HttpTestUtil.getSessionKey()});

        // create artifact
        ArtifactDO artfA = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) subPlanningFolderData2.getId(), "A", "desc A",
                null, null, "Open", null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        // setRankManually writes a rank row directly. The arguments after the key are the rank, a
        // folder GUID, the project GUID, and last the folder the artifact was created in. A's call
        // passes null as the folder, and the test later reads 2000 for A in both release1 and the
        // subfolder.
        mTestSupportService.setRankManually(artfA.key(), 2000, null, mProjectKey,
                subPlanningFolderData2.getId().getGuid());
        ArtifactDO artfB = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) subPlanningFolderData2.getId(), "B", "desc B",
                null, null, "Open", null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});


        // create parent for A
        ArtifactDO parentForArtfA = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "B",
                "desc B", null, null, "Open", null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        // Makes parentForArtfA, which is ranked in release1, the parent of A.
        mTrackerService.createOrEditDependency(parentForArtfA.key(), artfA.key(), "parent-child",
                new UserSessionKey[] {});

        // B gets 3000 in release1 and 4000 in the subfolder, so the two folders hold different
        // values for the same item.
        mTestSupportService.setRankManually(artfB.key(), 3000, mPlanningFolderData.getId().getGuid(),
                mProjectKey, subPlanningFolderData2.getId().getGuid());
        mTestSupportService.setRankManually(artfB.key(), 4000, subPlanningFolderData2.getId().getGuid(),
                mProjectKey, subPlanningFolderData2.getId().getGuid());
        mTestSupportService.setRankManually(parentForArtfA.key(), 10000, mPlanningFolderData.getId().getGuid(),
                mProjectKey, mPlanningFolderData.getId().getGuid());

        // A goes after B in the subfolder. B at 4000 is last there, so A gets 4000 + 1000000 =
        // 1004000, while its release1 rank stays 2000.
        mTrackerService.setArtifactRank(artfA.key(), artfB.key(),
                null, subPlanningFolderData2.key(), new UserSessionKey[]{});

        ItemRankDO artifactRank = mTrackerService.getItemRankData(artfA.key(),
                mPlanningFolderData.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 2000, artifactRank.getRank());

        artifactRank = mTrackerService.getItemRankData(artfA.key(),
                subPlanningFolderData2.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 1004000, artifactRank.getRank());

        // depend on order for unranked
        mTrackerService.setArtifactRank(artfA.key(),
                null, artfB.key(), subPlanningFolderData2.key(), new UserSessionKey[]{});

        // A before B in the subfolder halves B's 4000 to 2000. release1 still reads 2000.
        artifactRank = mTrackerService.getItemRankData(artfA.key(),
                mPlanningFolderData.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 2000, artifactRank.getRank());

        artifactRank = mTrackerService.getItemRankData(artfA.key(),
                subPlanningFolderData2.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 2000, artifactRank.getRank());

        // now check with new sibling
        ArtifactDO artfSiblingA = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) subPlanningFolderData2.getId(), "B",
                "desc B", null, null, "Open", null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});

        // A sibling under the same parent, ranked 3000 in the subfolder and 5000 in release1.
        mTrackerService.createOrEditDependency(parentForArtfA.key(),
                artfSiblingA.key(), "parent-child", new UserSessionKey[] {});
        mTestSupportService.setRankManually(artfSiblingA.key(), 3000, subPlanningFolderData2.getId().getGuid(),
                mProjectKey, subPlanningFolderData2.getId().getGuid());
        mTestSupportService.setRankManually(artfSiblingA.key(), 5000, mPlanningFolderData.getId().getGuid(),
                mProjectKey, subPlanningFolderData2.getId().getGuid());


        // With the sibling present, the same move now changes A's release1 rank. The expected 7500
        // equals the midpoint of the sibling's 5000 and the parent's 10000. The subfolder rank
        // again becomes 4000 + 1000000.
        mTrackerService.setArtifactRank(artfA.key(), artfB.key(),
                null, subPlanningFolderData2.key(), new UserSessionKey[]{});

        artifactRank = mTrackerService.getItemRankData(artfA.key(),
                mPlanningFolderData.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 7500, artifactRank.getRank());

        artifactRank = mTrackerService.getItemRankData(artfA.key(),
                subPlanningFolderData2.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 1004000, artifactRank.getRank());
    }

    /**
     * Like the previous test, but A and B share one parent. Moving A after B in the subfolder also
     * moves it after B in release1, giving B's ranks plus 1000000 in both folders: 1003000 and
     * 1004000.
     */
    public void testRankNoReshufflingAncestorPfsSameParent() throws Exception {
        // create planning folder
        final PlanningFolderDO subPlanningFolderData2 = mPlanningFolderService.createPlanningFolder(
                mPlanningFolderData.getPath(), EnumPlanningFolderType.Standard, "iteration", "iteration",
                "sub release 2", null, null, null, new UserSessionKey[] {HttpTestUtil.getSessionKey()});

        // create artifact
        ArtifactDO artfA = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) subPlanningFolderData2.getId(), "A", "desc A",
                null, null, "Open", null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        mTestSupportService.setRankManually(artfA.key(), 2000, null, mProjectKey,
                subPlanningFolderData2.getId().getGuid());
        ArtifactDO artfB = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) subPlanningFolderData2.getId(), "B", "desc B",
                null, null, "Open", null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});

        mTestSupportService.setRankManually(artfB.key(), 3000, mPlanningFolderData.getId().getGuid(),
                mProjectKey, subPlanningFolderData2.getId().getGuid());
        mTestSupportService.setRankManually(artfB.key(), 4000, subPlanningFolderData2.getId().getGuid(),
                mProjectKey, subPlanningFolderData2.getId().getGuid());

        // create parent for A
        ArtifactDO parent = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "parent",
                "parent", null, null, "Open", null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        // The parent is ranked 10, below every child rank in release1.
        mTestSupportService.setRankManually(parent.key(), 10, mPlanningFolderData.getId().getGuid(),
                mProjectKey, mPlanningFolderData.getId().getGuid());

        mTrackerService.createOrEditDependency(parent.key(), artfA.key(), "parent-child",
                new UserSessionKey[] {});
        mTrackerService.createOrEditDependency(parent.key(), artfB.key(), "parent-child",
                new UserSessionKey[] {});

        mTrackerService.setArtifactRank(artfA.key(), artfB.key(),
                null, subPlanningFolderData2.key(), new UserSessionKey[]{});

        ItemRankDO artifactRank = mTrackerService.getItemRankData(artfA.key(),
                mPlanningFolderData.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 1003000, artifactRank.getRank());

        artifactRank = mTrackerService.getItemRankData(artfA.key(),
                subPlanningFolderData2.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 1004000, artifactRank.getRank());
    }

    /**
     * A and B are both assigned to the subfolder, but the move is made in release1. The subfolder
     * order is expected to follow it.
     */
    public void testRankNoReshufflingDescendantsPfsSameAssignedPf() throws Exception {
        // create planning folder
        final PlanningFolderDO subPlanningFolderData2 = mPlanningFolderService.createPlanningFolder(
                mPlanningFolderData.getPath(), EnumPlanningFolderType.Standard, "iteration", "iteration",
                "sub release 2", null, null, null, new UserSessionKey[] {HttpTestUtil.getSessionKey()});

        // create artifact
        ArtifactDO artfA = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) subPlanningFolderData2.getId(), "A", "desc A",
                null, null, "Open", null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        mTestSupportService.setRankManually(artfA.key(), 2000, null, mProjectKey,
                subPlanningFolderData2.getId().getGuid());
        ArtifactDO artfB = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) subPlanningFolderData2.getId(), "B", "desc B",
                null, null, "Open", null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});

        mTestSupportService.setRankManually(artfB.key(), 3000, mPlanningFolderData.getId().getGuid(),
                mProjectKey, subPlanningFolderData2.getId().getGuid());
        mTestSupportService.setRankManually(artfB.key(), 4000, subPlanningFolderData2.getId().getGuid(),
                mProjectKey, subPlanningFolderData2.getId().getGuid());

        // A after B in release1: B at 3000 is last there, giving 1003000. In the subfolder, B at
        // 4000 gives 1004000.
        mTrackerService.setArtifactRank(artfA.key(), artfB.key(),null, mPlanningFolderData.key(), new UserSessionKey[]{});

        ItemRankDO artifactRank = mTrackerService.getItemRankData(artfA.key(),
                mPlanningFolderData.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 1003000, artifactRank.getRank());

        artifactRank = mTrackerService.getItemRankData(artfA.key(),
                subPlanningFolderData2.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 1004000, artifactRank.getRank());

        // A before B, the first item, halves B's rank in each folder: 3000 / 2 = 1500, written as
        // (1000+2000)/2, and 4000 / 2 = 2000.
        mTrackerService.setArtifactRank(artfA.key(), null, artfB.key(),mPlanningFolderData.key(), new UserSessionKey[]{});
        artifactRank = mTrackerService.getItemRankData(artfA.key(),
                mPlanningFolderData.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", (1000+2000)/2 , artifactRank.getRank());

        artifactRank = mTrackerService.getItemRankData(artfA.key(),
                subPlanningFolderData2.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", (2000) , artifactRank.getRank());
    }

    /**
     * A is in the subfolder and B only in release1. A move made in release1 changes A's subfolder
     * rank only when the subfolder holds another item to order A against.
     */
    public void testRankNoReshufflingAncestorPfsWithNoRef() throws Exception {
        // create planning folder
        final PlanningFolderDO subPlanningFolderData2 = mPlanningFolderService.createPlanningFolder(
                mPlanningFolderData.getPath(), EnumPlanningFolderType.Standard, "iteration", "iteration",
                "sub release 2", null, null, null, new UserSessionKey[] {HttpTestUtil.getSessionKey()});

        // create artifact
        ArtifactDO artfA = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) subPlanningFolderData2.getId(), "A", "desc A",
                null, null, "Open", null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        mTestSupportService.setRankManually(artfA.key(), 2000, null, mProjectKey,
                subPlanningFolderData2.getId().getGuid());
        ArtifactDO artfB = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "B", "desc B",
                null, null, "Open", null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});

        // B is ranked 3000 in release1. Since it is assigned there, it has no row in the
        // subfolder.
        mTestSupportService.setRankManually(artfB.key(), 3000, mPlanningFolderData.getId().getGuid(),
                mProjectKey, mPlanningFolderData.getId().getGuid());

        // release1 gives 3000 + 1000000 = 1003000. The subfolder holds only A, so A's 2000 there
        // stays.
        mTrackerService.setArtifactRank(artfA.key(), artfB.key(),null, mPlanningFolderData.key(),
                new UserSessionKey[]{});

        ItemRankDO artifactRank = mTrackerService.getItemRankData(artfA.key(),
                mPlanningFolderData.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 1003000, artifactRank.getRank());

        artifactRank = mTrackerService.getItemRankData(artfA.key(),
                subPlanningFolderData2.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 2000, artifactRank.getRank());

        mTrackerService.setArtifactRank(artfA.key(), null, artfB.key(),mPlanningFolderData.key(), new UserSessionKey[]{});
        artifactRank = mTrackerService.getItemRankData(artfA.key(),
                mPlanningFolderData.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", (1000+2000)/2 , artifactRank.getRank());

        artifactRank = mTrackerService.getItemRankData(artfA.key(),
                subPlanningFolderData2.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", (2000) , artifactRank.getRank());

        // now order of unranked item
        ArtifactDO artfC = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) subPlanningFolderData2.getId(), "B",
                "desc B", null, null, "Open", null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        // C becomes the only other item in the subfolder, at 2500.
        mTestSupportService.setRankManually(artfC.key(), 2500, null, mProjectKey,
                subPlanningFolderData2.getId().getGuid());

        // move event
        mTrackerService.setArtifactRank(artfA.key(), artfB.key(),null, mPlanningFolderData.key(), new UserSessionKey[]{});

        // After the same move, A again follows B in release1 at 1003000. In the subfolder it now
        // goes after C: 2500 + 1000000 = 1002500.
        artifactRank = mTrackerService.getItemRankData(artfA.key(),
                mPlanningFolderData.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 1003000, artifactRank.getRank());

        artifactRank = mTrackerService.getItemRankData(artfA.key(),
                subPlanningFolderData2.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 1002500, artifactRank.getRank());
    }


    /**
     * Uses three folder levels, release1 > pf11 > pf111, with A in release1 as parent of A1 in
     * pf111 and A2 in pf11. Ranks are set by hand so that in pf11, C at 10001 sits right after A2
     * at 10000, leaving no gap for A1.
     */
    public void testRankWithReshufflingComplex() throws Exception {
        PlanningFolderDO pf11 = mPlanningFolderService.createPlanningFolder(mPlanningFolderData.getPath(),
                EnumPlanningFolderType.Standard, "pf11", "pf11", "pf11", null, null, null, new UserSessionKey[] {
                        HttpTestUtil.getSessionKey()});
        PlanningFolderDO pf111 = mPlanningFolderService.createPlanningFolder(pf11.getPath(),
                EnumPlanningFolderType.Standard, "pf111", "pf111", "pf111", null, null, null, new UserSessionKey[] {
                        HttpTestUtil.getSessionKey()});

        ArtifactDO artfA = mTrackerService.createArtifact(mTrackerKey, (PlanningFolderKey) mPlanningFolderData.getId(),
                "A", "desc A", null, null, "Open", null, 1, 10, false, null, null, null, null, null,
                new UserSessionKey[] {});
        mTestSupportService.setRankManually(artfA.key(), 1000, null, mProjectKey, mPlanningFolderData.getId()
                .getGuid());
        ArtifactDO artfB = mTrackerService.createArtifact(mTrackerKey, (PlanningFolderKey) pf111.getId(), "B",
                "desc B", null, null, "Open",
                null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        mTestSupportService.setRankManually(artfB.key(), 2000, null, mProjectKey, pf111.getId().getGuid());
        ArtifactDO artfC = mTrackerService.createArtifact(mTrackerKey, (PlanningFolderKey) pf111.getId(), "C",
                "desc C", null, null, "Open",
                null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        // C's pf11 rank of 10001 is one above A2's 10000 there, so no integer fits between them.
        mTestSupportService.setRankManually(artfC.key(), 3000, mPlanningFolderData.key().getGuid(), mProjectKey,
                pf111.getId().getGuid());
        mTestSupportService.setRankManually(artfC.key(), 10001, pf11.key().getGuid(), mProjectKey, pf111.getId()
                .getGuid());
        mTestSupportService.setRankManually(artfC.key(), 10000, pf111.key().getGuid(), mProjectKey, pf111.getId()
                .getGuid());

        ArtifactDO artfA1 = mTrackerService.createArtifact(mTrackerKey, (PlanningFolderKey) pf111.getId(), "A1",
                "desc A1", null, null,
                "Open", null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        mTrackerService.createOrEditDependency(artfA.key(), artfA1.key(), "parent-child",
                new UserSessionKey[] {});
        // A1 sits at 1001 in release1 and at 1050 in both pf11 and pf111, between its parent A at
        // 1000 and B at 2000.
        mTestSupportService.setRankManually(artfA1.key(), 1001, mPlanningFolderData.getId().getGuid(),
                mProjectKey, pf111.getId().getGuid());
        mTestSupportService.setRankManually(artfA1.key(), 1050, pf11.getId().getGuid(), mProjectKey, pf111.getId()
                .getGuid());
        mTestSupportService.setRankManually(artfA1.key(), 1050, pf111.getId().getGuid(), mProjectKey, pf111.getId()
                .getGuid());

        ArtifactDO artfA2 = mTrackerService.createArtifact(mTrackerKey, (PlanningFolderKey) pf11.getId(), "A2",
                "desc A2", null, null,
                "Open", null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        mTrackerService.createOrEditDependency(artfA.key(), artfA2.key(), "parent-child",
                new UserSessionKey[] {});
        // A2 is at 1005 in release1 and at 10000 in pf11.
        mTestSupportService.setRankManually(artfA2.key(), 1005, mPlanningFolderData.getId().getGuid(), mProjectKey,
                pf11.getId().getGuid());
        mTestSupportService.setRankManually(artfA2.key(), 10000, pf11.getId().getGuid(), mProjectKey,
                pf11.getId().getGuid());

        // A1 should move after A2 on pf11
        mTrackerService.setArtifactRank(artfA1.key(), artfA2.key(),null, pf11.key(), new UserSessionKey[] {});

        // In release1, A1 lands at 1502, the rounded-down midpoint of A2's 1005 and B's 2000: 3005
        // / 2.
        ItemRankDO artifactRank = mTrackerService.getItemRankData(artfA1.key(),
                mPlanningFolderData.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 1502, artifactRank.getRank());

        artifactRank = mTrackerService.getItemRankData(artfA1.key(), pf11.getId().getGuid(), mProjectKey,
                new UserSessionKey[] {});
        // pf11 has no room between A2 at 10000 and C at 10001, so ranks there are spread out. A2
        // keeps 10000, A1 gets 1010000 and C gets 2010000, in steps of 1000000 above A2.
        assertEquals("Wrong rank number", 1010000, artifactRank.getRank());

        artifactRank = mTrackerService.getItemRankData(artfA2.key(), pf11.getId().getGuid(), mProjectKey,
                new UserSessionKey[] {});
        assertEquals("Wrong rank number", 10000, artifactRank.getRank());

        artifactRank = mTrackerService.getItemRankData(artfC.key(), pf11.getId().getGuid(), mProjectKey,
                new UserSessionKey[] {});
        assertEquals("Wrong rank number", 10000 + 2000000, artifactRank.getRank());

        artifactRank = mTrackerService.getItemRankData(artfA1.key(), pf111.getId().getGuid(), mProjectKey,
                new UserSessionKey[] {});
        // In pf111, A1 is expected at 6000, the midpoint of B's 2000 and C's 10000, and C keeps
        // 10000 there.
        assertEquals("Wrong rank number", 6000, artifactRank.getRank());

        artifactRank = mTrackerService.getItemRankData(artfC.key(), pf111.getId().getGuid(), mProjectKey,
                new UserSessionKey[] {});
        assertEquals("Wrong rank number", 10000, artifactRank.getRank());
    }

    /**
     * New artifacts in release1 go 1000000 above the highest rank present: A gets 1000000 and B
     * 2000000. After A moves behind B to 3000000, C is created at 4000000 rather than 3000000.
     */
    public void testCreateArtifact() throws Exception {        // create artifact
        ArtifactDO artfA = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "A", "desc A", null, null, "Open", null, 1, 10, false,
                null, null, null, null, null, new UserSessionKey[] {});
        ItemRankDO artifactRankd = mTrackerService.getItemRankData(artfA.key(),
                mPlanningFolderData.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 1000000L, artifactRankd.getRank());

        ArtifactDO artfB = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "B", "desc B", null, null, "Open", null, 1, 10, false,
                null, null, null, null, null, new UserSessionKey[] {});
        artifactRankd = mTrackerService.getItemRankData(artfB.key(),
                mPlanningFolderData.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 2000000L, artifactRankd.getRank());

        mTrackerService.setArtifactRank(artfA.key(),
                artfB.key(), null, mPlanningFolderData.key(), new UserSessionKey[]{});
        artifactRankd = mTrackerService.getItemRankData(artfA.key(),
                mPlanningFolderData.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 3000000L, artifactRankd.getRank());

        ArtifactDO artfC = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "C", "desc C", null, null, "Open", null, 1, 10, false,
                null, null, null, null, null, new UserSessionKey[] {});
        artifactRankd = mTrackerService.getItemRankData(artfC.key(),
                mPlanningFolderData.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 4000000L, artifactRankd.getRank());
    }

    /**
     * A and B are assigned to a subfolder. The tree view of either the subfolder or release1 is
     * expected to list them in release1 order, with their release1 ranks.
     */
    public void testListArtifactsInPlanningFolderTreeView() throws Exception {
        // create planning folder
        final PlanningFolderDO subPlanningFolderData2 = mPlanningFolderService.createPlanningFolder(
                mPlanningFolderData.getPath(), EnumPlanningFolderType.Standard, "iteration", "pf11", "pf11",
                null, null, null, new UserSessionKey[] {HttpTestUtil.getSessionKey()});


        // create artifact
        ArtifactDO artfA = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) subPlanningFolderData2.getId(), "A", "desc A",
                null, null, "Open", null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});


        // Ranks are read in release1, not the subfolder, because those are the values both
        // listings are expected to report.
        ItemRankDO artifactRankA = mTrackerService.getItemRankData(artfA.key(),
                mPlanningFolderData.getId().getGuid(), mProjectKey, new UserSessionKey[] {});

        ArtifactDO artfB = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) subPlanningFolderData2.getId(), "B", "desc B",
                null, null, "Open", null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});

        ItemRankDO artifactRankB = mTrackerService.getItemRankData(artfB.key(), mPlanningFolderData.getId()
                .getGuid(), mProjectKey, new UserSessionKey[] {});

        ArtifactDetailList artifactDetailList = mTrackerService.listArtifactsInPlanningFolderTreeView(
                subPlanningFolderData2.key(), true, new UserSessionKey[] {});

        // verifyResult checks position as well as rank, so this also asserts that A comes before
        // B.
        ArtifactKey[] expectedArtfKeyResult = new ArtifactKey[] {artfA.key(), artfB.key()};
        long[] expectedRanks = new long[] {artifactRankA.getRank(), artifactRankB.getRank()};
        verifyResult(artifactDetailList, expectedArtfKeyResult, expectedRanks);


        // show the artifacts in the root folder
        artifactDetailList = mTrackerService.listArtifactsInPlanningFolderTreeView(mPlanningFolderData.key(),
                true, new UserSessionKey[] {});

        expectedArtfKeyResult = new ArtifactKey[] {artfA.key(), artfB.key()};
        expectedRanks = new long[] {artifactRankA.getRank(), artifactRankB.getRank()};
        verifyResult(artifactDetailList, expectedArtfKeyResult, expectedRanks);

        // reorder in the root folder: A after B
        mTrackerService.setArtifactRank(artfA.key(),
                artfB.key(), null, mPlanningFolderData.key(), new UserSessionKey[]{});

        // A's release1 rank is read again after the move. B's earlier value still applies, since B
        // was not moved.
        artifactRankA = mTrackerService.getItemRankData(artfA.key(),
                mPlanningFolderData.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
        artifactDetailList = mTrackerService.listArtifactsInPlanningFolderTreeView(mPlanningFolderData.key(),
                true, new UserSessionKey[] {});

        expectedArtfKeyResult = new ArtifactKey[] {artfB.key(), artfA.key()};
        expectedRanks = new long[] {artifactRankB.getRank(), artifactRankA.getRank()};
        verifyResult(artifactDetailList, expectedArtfKeyResult, expectedRanks);

        // The subfolder listing follows the new release1 order: B, then A.
        artifactDetailList = mTrackerService.listArtifactsInPlanningFolderTreeView(
                subPlanningFolderData2.key(), true, new UserSessionKey[] {});
        expectedArtfKeyResult = new ArtifactKey[] {artfB.key(), artfA.key()};
        expectedRanks = new long[] {artifactRankB.getRank(), artifactRankA.getRank()};
        verifyResult(artifactDetailList, expectedArtfKeyResult, expectedRanks);
    }

    /**
     * A in release1 is the parent of A1 and A2, which are in a subfolder. Listing A's children
     * with release1 as the planning folder must return them in creation order with their release1
     * ranks.
     */
    public void testListChildrenArtifactsTreeView() throws Exception {
        // create planning folder
        final PlanningFolderDO subPlanningFolderData2 = mPlanningFolderService.createPlanningFolder(
                mPlanningFolderData.getPath(), EnumPlanningFolderType.Standard, "iteration", "pf11", "pf11",
                null, null, null, new UserSessionKey[] {HttpTestUtil.getSessionKey()});


        // create parent artifact
        ArtifactDO artfA = mTrackerService.createArtifact(mTrackerKey, mPlanningFolderData.key(), "A", "desc A",
                null, null, "Open", null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});


        // create assigned pf artifacts
        ArtifactDO artfA1 = mTrackerService.createArtifact(mTrackerKey, subPlanningFolderData2.key(), "A1", "desc A1",
                null, null, "Open", null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        mTrackerService.createOrEditDependency(artfA.key(), artfA1.key(), "parent-child",
                new UserSessionKey[] {});
        ItemRankDO artifactRankA1 = mTrackerService.getItemRankData(artfA1.key(),
                mPlanningFolderData.getId().getGuid(), mProjectKey, new UserSessionKey[] {});

        ArtifactDO artfA2 = mTrackerService.createArtifact(mTrackerKey, subPlanningFolderData2.key(), "A2", "desc A2",
                null, null, "Open", null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        mTrackerService.createOrEditDependency(artfA.key(), artfA2.key(), "parent-child",
                new UserSessionKey[] {});
        ItemRankDO artifactRankA2 = mTrackerService.getItemRankData(artfA2.key(),
                mPlanningFolderData.getId().getGuid(), mProjectKey, new UserSessionKey[] {});

        ArtifactKey[] expectedArtfKeyResult = new ArtifactKey[] {artfA1.key(), artfA2.key()};
        long[] expectedRanks = new long[] {artifactRankA1.getRank(), artifactRankA2.getRank()};
        // The planning folder key passed here is release1, and the expected ranks are the release1
        // ranks read above.
        ArtifactDetailList artifactDetailList = mTrackerService.listChildrenArtifacts(mProjectData.key(),
                artfA.key(), null, true, mPlanningFolderData.key(), true, true, null, false, new UserSessionKey[] {});
        verifyResult(artifactDetailList, expectedArtfKeyResult, expectedRanks);
    }

    /**
     * A child from a second project has no rank row in this project's folder. getItemRankData must
     * therefore throw NoSuchObjectException, and the children listing is expected to show that
     * child last, with rank -1.
     */
    public void testListChildrenArtifactsTreeViewWithAlien() throws Exception {
        // create second project
        ProjectDO projectDO2 = this.createQuickTestProject("trck2", false);
        // The second project gets its own tracker and root planning folder so that the child from
        // another project can be created there.
        TrackerDO trackerDataProject2 = mTrackerService.createTrackerFolder(projectDO2.key(),
                getRandomSfName("trck"), "Test Tracker Project 2",
                "this is a tracker created and used during junit tests.", "icon_03.png", null, false,
                new UserSessionKey[] {});
        FolderPath folderPathProject2 = PlanningApplication.getApplicationFolder(projectDO2.getPath());

        PlanningFolderDO planningFolderDataProject2 = mPlanningFolderService.createPlanningFolder(
                folderPathProject2, EnumPlanningFolderType.Standard, "pfProject2", "pf1", "pf1", null,
                null, null, new UserSessionKey[] {HttpTestUtil.getSessionKey()});


        // create parent artifact
        ArtifactDO artfA = mTrackerService.createArtifact(mTrackerKey, mPlanningFolderData.key(), "A", "desc A",
                null, null, "Open", null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});

        // alien artifact
        ArtifactDO artfAlien = mTrackerService.createArtifact(trackerDataProject2.key(),
                planningFolderDataProject2.key(), "alien",
                "desc alien", null, null, "Open", null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        // Linking the child across projects does not create a rank row for it in release1.
        mTrackerService.createOrEditDependency(artfA.key(), artfAlien.key(), "parent-child", new UserSessionKey[] {});
        try {
            mTrackerService.getItemRankData(artfAlien.key(),
                    mPlanningFolderData.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
            fail("should not have an itemRank.. alien!");
        } catch (NoSuchObjectException e) {
        	// ok, this is what we want
        }

        ArtifactDO artfA2 = mTrackerService.createArtifact(mTrackerKey, mPlanningFolderData.key(), "A2", "desc A2",
            null, null, "Open", null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        mTrackerService.createOrEditDependency(artfA.key(), artfA2.key(), "parent-child",
                new UserSessionKey[] {});
        ItemRankDO artifactRankA2 = mTrackerService.getItemRankData(artfA2.key(),
                mPlanningFolderData.getId().getGuid(), mProjectKey, new UserSessionKey[] {});

        // -1 is the rank the listing is expected to report for the child from the other project,
        // which is listed after A2.
        ArtifactKey[] expectedArtfKeyResult = new ArtifactKey[] {artfA2.key(), artfAlien.key()};
        long[] expectedRanks = new long[] {artifactRankA2.getRank(), -1};
        ArtifactDetailList artifactDetailList = mTrackerService.listChildrenArtifacts(mProjectData.key(),
                artfA.key(), null, true, mPlanningFolderData.key(), true, true, null, false, new UserSessionKey[] {});
        verifyResult(artifactDetailList, expectedArtfKeyResult, expectedRanks);
    }

    /**
     * Asserts that the listing has exactly as many rows as there are expected keys, then compares
     * key and rank position by position. The ranks array must be at least as long as the keys
     * array. An empty keys array only checks that the listing is empty.
     */
    private void verifyResult(ArtifactDetailList artifactDetailList, ArtifactKey[] artifactIds, long[] ranks) {
        int numberItems = artifactIds.length;
        assertEquals("should contain " + numberItems + " items", numberItems, artifactDetailList.size());

        for (int i = 0; i < numberItems; i++) {
            ArtifactDetailRow artifactDetailRow = (ArtifactDetailRow) artifactDetailList.get(i);
            assertEquals("wrong order", artifactIds[i], artifactDetailRow.getId());
            assertEquals("wrong rank for artifact " + artifactIds[i],
                    ranks[i], artifactDetailRow.getRank());
        }
    }

    /**
     * Clearing an artifact's planning folder removes its rank row, and assigning a new folder
     * creates a row there.
     */
    public void testHandlePlanningFolderChangeSimple1()  throws Exception {
        PlanningFolderDO planningFolderData2 = mPlanningFolderService.createPlanningFolder(
                mAppFolderPath, EnumPlanningFolderType.Standard, "release2", "pf2", "pf2", null, null, null, new UserSessionKey[] {
                HttpTestUtil.getSessionKey()});

        ArtifactDO artf = mTrackerService.createArtifact(mTrackerKey, (PlanningFolderKey) mPlanningFolderData.getId(),
                "A", "desc A", null, null, "Open", null, 1, 10, false, null, null, null, null, null,
                new UserSessionKey[] {});
        ItemRankDO artifactRankA = mTrackerService.getItemRankData(artf.key(), mPlanningFolderData.getId().getGuid(),
                mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 1000000L, artifactRankA.getRank());

        // move to nothing
        artf.setPlanningFolderId(null);
        // With no folder, the rank lookup in release1 must throw. Any exception counts, while
        // JUnit's fail raises an Error that this catch does not take.
        mTrackerService.setArtifactData(artf, new UserSessionKey[] {});
        try {
            mTrackerService.getItemRankData(artf.key(), mPlanningFolderData.getId()
                    .getGuid(), mProjectKey, new UserSessionKey[] {});
            fail("should not find a rank");
        } catch (Exception e) {
            // OK
        }

        // move to pf2
        // get a fresh one
        artf = mTrackerService.getArtifactData(artf.key(), new UserSessionKey[] {});
        artf.setPlanningFolderId(new PlanningFolderKey(planningFolderData2.getId()));
        mTrackerService.setArtifactData(artf, new UserSessionKey[] {});
        // No value is asserted: the call returning without an exception shows that a rank row now
        // exists in release2.
        mTrackerService.getItemRankData(artf.key(), planningFolderData2.getId().getGuid(),
                mProjectKey, new UserSessionKey[] {});
    }

    /**
     * Moving an artifact between sibling folders or up to the parent keeps its rank in the shared
     * ancestors. It gives the artifact a row in the new folder and drops the row in the folder it
     * left.
     */
    public void testHandlePlanningFolderChangeComplex1()  throws Exception {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        PlanningFolderDO planningFolderData11 = mPlanningFolderService.createPlanningFolder(
                mPlanningFolderData.getPath(),
                EnumPlanningFolderType.Standard, "pf11", "pf11", "pf11", null, null, null,
                new UserSessionKey[] {sessionKey});
        PlanningFolderDO planningFolderData111 = mPlanningFolderService.createPlanningFolder(planningFolderData11.getPath(),
                EnumPlanningFolderType.Standard, "pf111", "pf111", "pf111", null, null, null,
                new UserSessionKey[] {sessionKey});
        PlanningFolderDO planningFolderData112 = mPlanningFolderService.createPlanningFolder(planningFolderData11.getPath(),
                EnumPlanningFolderType.Standard, "pf112", "pf112", "pf112", null, null, null,
                new UserSessionKey[] {sessionKey});

        ArtifactDO artf = mTrackerService.createArtifact(mTrackerKey, (PlanningFolderKey) planningFolderData111.getId(),
                "A", "desc A", null, null, "Open", null, 1, 10, false, null, null, null, null, null,
                new UserSessionKey[] {});
        ItemRankDO artifactRankA = mTrackerService.getItemRankData(artf.key(), planningFolderData111.getId()
                .getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 1000000L, artifactRankA.getRank());
        // other pf with item
        ArtifactDO artfB = mTrackerService.createArtifact(mTrackerKey, (PlanningFolderKey) planningFolderData112.getId(),
            "B", "desc B", null, null, "Open", null, 1, 10, false, null, null, null, null, null,
            new UserSessionKey[] {});
        ItemRankDO artifactRankB = mTrackerService.getItemRankData(artfB.key(), planningFolderData112.getId()
                .getGuid(), mProjectKey, new UserSessionKey[] {});
        // B in pf112 starts at 2000000, after A's 1000000.
        assertEquals("Wrong rank number", 2000000L, artifactRankB.getRank());

        // move to pf112
        artf.setPlanningFolderId(planningFolderData112.key());
        // After the move, A ranks 1000000 in pf112, ahead of B, and keeps 1000000 in pf11 and
        // release1, while its pf111 row is gone.
        mTrackerService.setArtifactData(artf, new UserSessionKey[] {});

        artifactRankA = mTrackerService.getItemRankData(artf.key(), planningFolderData112.getId().getGuid(),
                mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 1000000L, artifactRankA.getRank());
        artifactRankA = mTrackerService.getItemRankData(artf.key(), planningFolderData11.getId().getGuid(),
                mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 1000000L, artifactRankA.getRank());
        try {
            mTrackerService.getItemRankData(artf.key(), planningFolderData111.getId()
                    .getGuid(), mProjectKey, new UserSessionKey[] {});
            fail("should not find a rank");
        } catch (Exception e) {
            // OK
        }
        artifactRankA = mTrackerService.getItemRankData(artf.key(), mPlanningFolderData.getId().getGuid(),
                mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 1000000L, artifactRankA.getRank());

        // move to pf11
        // get a fresh one
        artf = mTrackerService.getArtifactData(artf.key(), new UserSessionKey[] {});
        artf.setPlanningFolderId(planningFolderData11.key());
        // Moving up to pf11 leaves rows only for pf11 and release1. Both child folders lose
        // theirs.
        mTrackerService.setArtifactData(artf, new UserSessionKey[] {});

        artifactRankA = mTrackerService.getItemRankData(artf.key(), planningFolderData11.getId().getGuid(),
                mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 1000000L, artifactRankA.getRank());
        artifactRankA = mTrackerService.getItemRankData(artf.key(), mPlanningFolderData.getId().getGuid(),
                mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 1000000L, artifactRankA.getRank());

        try {
            mTrackerService.getItemRankData(artf.key(), planningFolderData111.getId()
                    .getGuid(), mProjectKey, new UserSessionKey[] {});
            fail("should not find a rank");
        } catch (Exception e) {
            // OK
        }
        try {
            mTrackerService.getItemRankData(artf.key(), planningFolderData112.getId().getGuid(),
                    mProjectKey, new UserSessionKey[] {});
            fail("should not find a rank");
        } catch (Exception e) {
            // OK
        }
    }

    /**
     * Four artifacts in pf1 and two in its child pf11 get 1000000 to 6000000 in creation order.
     * Items moved from pf1 into pf11 keep their pf1 ranks and slot in just before artf5, halving
     * the gap each time.
     */
    public void testHandlePlanningFolderChangeInFolderHierarchy()  throws Exception {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        PlanningFolderDO planningFolderData1 = mPlanningFolderService.createPlanningFolder(
                mAppFolderPath,
                EnumPlanningFolderType.Standard, "pf1", "pf1", "pf1", null, null, null,
                new UserSessionKey[] {sessionKey});
        PlanningFolderDO planningFolderData11 = mPlanningFolderService.createPlanningFolder(planningFolderData1.getPath(),
                EnumPlanningFolderType.Standard, "pf11", "pf11", "pf11", null, null, null,
                new UserSessionKey[] {sessionKey});

        // artifacts in pf1
        ArtifactDO artf1 = mTrackerService.createArtifact(mTrackerKey, (PlanningFolderKey) planningFolderData1.getId(),
                "artf1", "desc artf1", null, null, "Open", null, 1, 10, false, null, null, null, null, null,
                new UserSessionKey[] {});
        ArtifactDO artf2 = mTrackerService.createArtifact(mTrackerKey, (PlanningFolderKey) planningFolderData1.getId(),
                "artf2", "desc artf2", null, null, "Open", null, 1, 10, false, null, null, null, null, null,
                new UserSessionKey[] {});
        mTrackerService.createArtifact(mTrackerKey, (PlanningFolderKey) planningFolderData1.getId(),
                "artf3", "desc artf3", null, null, "Open", null, 1, 10, false, null, null, null, null, null,
                new UserSessionKey[] {});
        mTrackerService.createArtifact(mTrackerKey, (PlanningFolderKey) planningFolderData1.getId(),
                "artf4", "desc artf4", null, null, "Open", null, 1, 10, false, null, null, null, null, null,
                new UserSessionKey[] {});

        // artifacts in pf11
        ArtifactDO artf5 = mTrackerService.createArtifact(mTrackerKey, (PlanningFolderKey) planningFolderData11.getId(),
                "artf5", "desc artf5", null, null, "Open", null, 1, 10, false, null, null, null, null, null,
                new UserSessionKey[] {});
        mTrackerService.createArtifact(mTrackerKey, (PlanningFolderKey) planningFolderData11.getId(),
                "artf6", "desc artf6", null, null, "Open", null, 1, 10, false, null, null, null, null, null,
                new UserSessionKey[] {});

        // artf1 and artf2 are moved to pf11
        ItemRankDO artifactRankArtf5 = mTrackerService.getItemRankData(artf5.key(),
                planningFolderData11.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 5000000L, artifactRankArtf5.getRank());

        // artf2 moves into pf11. 4500000 is halfway between artf4's 4000000 and artf5's 5000000,
        // and artf2's pf1 rank stays 2000000.
        artf2.setPlanningFolderId(planningFolderData11.key());
        mTrackerService.setArtifactData(artf2, new UserSessionKey[] {});
        ItemRankDO artifactRankArtf2 = mTrackerService.getItemRankData(artf2.key(),
                planningFolderData11.getId().getGuid(), mProjectKey, new UserSessionKey[] {});

        assertEquals("Wrong rank number", 4500000L,
                artifactRankArtf2.getRank());
        artifactRankArtf2 = mTrackerService.getItemRankData(artf2.key(), planningFolderData1.getId().getGuid(),
                mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 2000000L, artifactRankArtf2.getRank());

        // artf1 follows the same path and lands halfway between 4000000 and artf2's 4500000, at
        // 4250000, while keeping 1000000 in pf1.
        artf1.setPlanningFolderId(planningFolderData11.key());
        mTrackerService.setArtifactData(artf1, new UserSessionKey[] {});
        ItemRankDO artifactRankArtf1 = mTrackerService.getItemRankData(artf1.key(),
                planningFolderData11.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 4250000L,
                artifactRankArtf1.getRank());
        artifactRankArtf1 = mTrackerService.getItemRankData(artf1.key(), planningFolderData1.getId().getGuid(),
                mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 1000000L, artifactRankArtf1.getRank());

        // artf2 before artf1 in pf11 halves the gap again, to 4125000. In pf1 it moves ahead of
        // artf1, the first item there, and gets half of 1000000.
        mTrackerService.setArtifactRank(artf2.key(),
                null, artf1.key(), planningFolderData11.key(), new UserSessionKey[]{});
        artifactRankArtf2 = mTrackerService.getItemRankData(artf2.key(),
                planningFolderData11.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 4125000L,
                artifactRankArtf2.getRank());
        artifactRankArtf2 = mTrackerService.getItemRankData(artf2.key(), planningFolderData1.getId().getGuid(),
                mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 500000L, artifactRankArtf2.getRank());
    }

    /**
     * Checks order only. artf21 in pf11 is a child of artf2, which is in pf1, and artf3 is a plain
     * item in pf11.
     */
    public void testHandlePlanningFolderChangeInFolderHierarchy2()  throws Exception {
        PlanningFolderDO planningFolderData1 = mPlanningFolderService.createPlanningFolder(
                mAppFolderPath,
                EnumPlanningFolderType.Standard, "pf1", "pf1", "pf1", null, null, null,
                new UserSessionKey[] {HttpTestUtil.getSessionKey()});
        PlanningFolderDO planningFolderData11 = mPlanningFolderService.createPlanningFolder(planningFolderData1.getPath(),
                EnumPlanningFolderType.Standard, "pf11", "pf11", "pf11", null, null, null,
                new UserSessionKey[] {HttpTestUtil.getSessionKey()});

        // artifacts in pf1
        ArtifactDO artf1 = mTrackerService.createArtifact(mTrackerKey, (PlanningFolderKey) planningFolderData1.getId(),
                "artf1", "desc artf1", null, null, "Open", null, 1, 10, false, null, null, null, null, null,
                new UserSessionKey[] {});
        ArtifactDO artf2 = mTrackerService.createArtifact(mTrackerKey, (PlanningFolderKey) planningFolderData1.getId(),
                "artf2", "desc artf2", null, null, "Open", null, 1, 10, false, null, null, null, null, null,
                new UserSessionKey[] {});


        // artifacts in pf11
        ArtifactDO artf3 = mTrackerService.createArtifact(mTrackerKey, (PlanningFolderKey) planningFolderData11.getId(),
                "artf3", "desc artf3", null, null, "Open", null, 1, 10, false, null, null, null, null, null,
                new UserSessionKey[] {});
        ArtifactDO artf21 = mTrackerService.createArtifact(mTrackerKey, (PlanningFolderKey) planningFolderData11.getId(),
                "artf21", "child of artf2", null, null, "Open", null, 1, 10, false, null, null, null, null, null,
                new UserSessionKey[] {});
        mTrackerService.createOrEditDependency(artf2.key(), artf21.key(), "parent-child", new UserSessionKey[] {});
       // artf3 should be before artf21
        ItemRankDO artifactRankArtf3 = mTrackerService.getItemRankData(artf3.key(),
                planningFolderData11.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
        ItemRankDO artifactRankArtf21 = mTrackerService.getItemRankData(artf21.key(),
                planningFolderData11.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
        // artf3 was created before artf21, so it has the lower rank.
        assertTrue("wrong order", artifactRankArtf3.getRank() < artifactRankArtf21.getRank());

         // move artf1 to 11 and should be before  artf3 and child artf21 but not before parent artf2
        artf1.setPlanningFolderId(planningFolderData11.key());
        mTrackerService.setArtifactData(artf1, new UserSessionKey[] {});
        ItemRankDO artifactRankArtf1 = mTrackerService.getItemRankData(artf1.key(),
                planningFolderData11.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
        // These comparisons use the artf3 and artf21 ranks read before the move, so they hold only
        // while those two items keep their ranks.
        assertTrue("wrong order", artifactRankArtf1.getRank() < artifactRankArtf3.getRank());
        assertTrue("wrong order", artifactRankArtf1.getRank() < artifactRankArtf21.getRank());
     }

    /**
     * Moves pf11, with pf111 below it, from release1 to pf22 under pf2. A's rows follow the
     * folder, and every row still names pf111 as the assigned folder.
     */
    public void testHandlePlanningFolderMove1()  throws Exception {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        PlanningFolderDO planningFolderData11 = mPlanningFolderService.createPlanningFolder(
                mPlanningFolderData.getPath(), EnumPlanningFolderType.Standard, "pf11", "pf11", "pf11",
                null, null, null, new UserSessionKey[] {sessionKey});
        PlanningFolderDO planningFolderData111 = mPlanningFolderService.createPlanningFolder(
                planningFolderData11.getPath(), EnumPlanningFolderType.Standard, "pf111", "pf111", "pf111",
                null, null, null, new UserSessionKey[] {sessionKey});
        PlanningFolderDO planningFolderData2 = mPlanningFolderService.createPlanningFolder(
                mAppFolderPath, EnumPlanningFolderType.Standard, "pf2", "pf2", "pf2",
                null, null, null, new UserSessionKey[] {sessionKey});
        PlanningFolderDO planningFolderData22 = mPlanningFolderService.createPlanningFolder(
                planningFolderData2.getPath(), EnumPlanningFolderType.Standard, "pf22", "pf22", "pf22",
                null, null, null, new UserSessionKey[] {sessionKey});

        ArtifactDO artfA = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) planningFolderData111.getId(), "A", "desc A", null, null, "Open", null, 1, 10,
                false, null, null, null, null, null, new UserSessionKey[] {});
        // Folder order for the rank arrays below: release1, pf11, pf111, pf2, pf22. A -1 means no
        // row is expected in that folder.
        String[] planningFolders = new String[] {mPlanningFolderData.getId().getGuid(),
                planningFolderData11.getId().getGuid(), planningFolderData111.getId().getGuid(),
                planningFolderData2.getId().getGuid(), planningFolderData22.getId().getGuid()};

        ItemRankDO artifactRank = mTrackerService.getItemRankData(artfA.key(), planningFolderData111.getId()
                .getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 1000000L, artifactRank.getRank());

        ArtifactDO artfPf1 = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "artfPf1", "artf Pf1", null, null, "Open", null, 1, 10,
                false, null, null, null, null, null, new UserSessionKey[] {});
        artifactRank = mTrackerService.getItemRankData(artfPf1.key(), mPlanningFolderData.getId().getGuid(),
                mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 2000000L, artifactRank.getRank());
        // artfA should be after artfPf1
        mTrackerService.setArtifactRank(artfA.key(),
                artfPf1.key(), null, mPlanningFolderData.key(), new UserSessionKey[]{});
        // After A moves behind artfPf1 in release1, A has 3000000 there and 1000000 in pf11 and
        // pf111, and no rows yet in pf2 or pf22.
        long[] ranks = {3000000L, 1000000L, 1000000L, -1L, -1L};
        verifyResultForOneArtf(artfA.key(), planningFolders, ranks, planningFolderData111.getId().getGuid());

        ArtifactDO artfB = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) planningFolderData2.getId(), "B", "desc B", null, null, "Open", null, 1, 10,
                false, null, null, null, null, null, new UserSessionKey[] {});
        ItemRankDO artifactRankB = mTrackerService.getItemRankData(artfB.key(), planningFolderData2.getId()
                .getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 3000000L, artifactRankB.getRank());

        // move pf11 under pf22
        mPlanningFolderService.movePlanningFolder(planningFolderData11.getPath(),
                planningFolderData22.getPath(), new UserSessionKey[] {sessionKey});
        // After the move, A has no row in release1 or pf2, keeps 1000000 in pf11 and pf111, and is
        // expected at 6000000 in pf22.
        ranks = new long[] {-1L, 1000000L, 1000000L, -1L, 6000000L};
        verifyResultForOneArtf(artfA.key(), planningFolders, ranks, planningFolderData111.key().getGuid());

        ArtifactDetailList artifactDetailList = mTrackerService.listArtifactsInPlanningFolderTreeView(
                planningFolderData2.key(), true, new UserSessionKey[] {});

        ArtifactKey[] expectedArtfKeyResult = new ArtifactKey[] {artfB.key(), artfA.key()};
        long[] expectedRanks = new long[] {3000000L, 9000000L};
        verifyResult(artifactDetailList, expectedArtfKeyResult, expectedRanks);

        // A is expected to have four raw rank rows, each assigned to pf111. B and artfPf1 have one
        // row each, assigned to their own folders.
        verifyAssignedPfForOneArtf( mProjectKey, artfA.key(), planningFolderData111.key().getGuid(), 4);
        verifyAssignedPfForOneArtf( mProjectKey, artfB.key(), planningFolderData2.key().getGuid(), 1);
        verifyAssignedPfForOneArtf( mProjectKey, artfPf1.key(), mPlanningFolderData.key().getGuid(), 1);
     }

    /**
     * Makes the same folder move as testHandlePlanningFolderMove1 with A as the only artifact.
     * After the move, A is expected at 2000000 both in its pf22 row and in the pf2 listing.
     */
    public void testHandlePlanningFolderMoveSemiUniversalNumber()  throws Exception {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        PlanningFolderDO planningFolderData11 = mPlanningFolderService.createPlanningFolder(
                mPlanningFolderData.getPath(), EnumPlanningFolderType.Standard, "pf11", "pf11", "pf11",
                null, null, null, new UserSessionKey[] {sessionKey});
        PlanningFolderDO planningFolderData111 = mPlanningFolderService.createPlanningFolder(
                planningFolderData11.getPath(), EnumPlanningFolderType.Standard, "pf111", "pf111", "pf111",
                null, null, null, new UserSessionKey[] {sessionKey});
        PlanningFolderDO planningFolderData2 = mPlanningFolderService.createPlanningFolder(
                mAppFolderPath, EnumPlanningFolderType.Standard, "pf2", "pf2", "pf2",
                null, null, null, new UserSessionKey[] {sessionKey});
        PlanningFolderDO planningFolderData22 = mPlanningFolderService.createPlanningFolder(
                planningFolderData2.getPath(), EnumPlanningFolderType.Standard, "pf22", "pf22", "pf22",
                null, null, null, new UserSessionKey[] {sessionKey});

        ArtifactDO artfA = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) planningFolderData111.getId(), "A", "desc A", null, null, "Open", null, 1, 10,
                false, null, null, null, null, null, new UserSessionKey[] {});
        ItemRankDO artifactRank = mTrackerService.getItemRankData(artfA.key(), planningFolderData111.getId()
                .getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 1000000L, artifactRank.getRank());

        // move pf11 under pf22
        mPlanningFolderService.movePlanningFolder(planningFolderData11.getPath(),
                planningFolderData22.getPath(), new UserSessionKey[] {sessionKey});
        String[] planningFolders = new String[] {mPlanningFolderData.getId().getGuid(),
                planningFolderData11.getId().getGuid(), planningFolderData111.getId().getGuid(),
                planningFolderData2.getId().getGuid(), planningFolderData22.getId().getGuid()};
        long[] ranks = new long[] {-1L, 1000000L, 1000000L, -1L, 2000000L};
        verifyResultForOneArtf(artfA.key(), planningFolders, ranks, planningFolderData111.key().getGuid());

        ArtifactDetailList artifactDetailList = mTrackerService.listArtifactsInPlanningFolderTreeView(
                planningFolderData2.key(), true, new UserSessionKey[] {});

        ArtifactKey[] expectedArtfKeyResult = new ArtifactKey[] {artfA.key()};
        long[] expectedRanks = new long[] {2000000L};
        verifyResult(artifactDetailList, expectedArtfKeyResult, expectedRanks);

        verifyAssignedPfForOneArtf( mProjectKey, artfA.key(), planningFolderData111.key().getGuid(), 4);
     }

    /**
     * A is the parent of A1 and A2, all three in pf111. A1 is moved behind A2 in release1, and
     * then pf11 moves under pf22. A2 must stay ahead of A1 in pf22 and in A's children listed
     * under pf2.
     */
    public void testHandlePlanningFolderMove2()  throws Exception {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        PlanningFolderDO planningFolderData11 = mPlanningFolderService.createPlanningFolder(
                mPlanningFolderData.getPath(), EnumPlanningFolderType.Standard, "pf11", "pf11", "pf11",
                null, null, null, new UserSessionKey[] {sessionKey});
        PlanningFolderDO planningFolderData111 = mPlanningFolderService.createPlanningFolder(
                planningFolderData11.getPath(), EnumPlanningFolderType.Standard, "pf111", "pf111", "pf111",
                null, null, null, new UserSessionKey[] {sessionKey});
        PlanningFolderDO planningFolderData2 = mPlanningFolderService.createPlanningFolder(
                mAppFolderPath, EnumPlanningFolderType.Standard, "pf2", "pf2", "pf2",
                null, null, null, new UserSessionKey[] {sessionKey});
        PlanningFolderDO planningFolderData22 = mPlanningFolderService.createPlanningFolder(
                planningFolderData2.getPath(), EnumPlanningFolderType.Standard, "pf22", "pf22", "pf22",
                null, null, null, new UserSessionKey[] {sessionKey});

        ArtifactDO artfA = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) planningFolderData111.getId(), "A", "desc A", null, null, "Open", null, 1, 10,
                false, null, null, null, null, null, new UserSessionKey[] {});
        ArtifactDO artfA1 = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) planningFolderData111.getId(), "A1", "desc A1", null, null, "Open", null, 1, 10,
                false, null, null, null, null, null, null);
        mTrackerService.createOrEditDependency(artfA.key(), artfA1.key(), "parent-child",
                new UserSessionKey[] {});

        ItemRankDO artifactRank = mTrackerService.getItemRankData(artfA1.key(), planningFolderData111.getId()
                .getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 2000000L, artifactRank.getRank());

        ArtifactDO artfA2 = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) planningFolderData111.getId(), "A2", "desc A2", null, null, "Open", null, 1, 10,
                false, null, null, null, null, null, new UserSessionKey[] {});
        mTrackerService.createOrEditDependency(artfA.key(), artfA2.key(), "parent-child",
                new UserSessionKey[] {});
        // A2's rank is read in pf11, not pf111. It is 3000000 in both, as the arrays below show.
        artifactRank = mTrackerService.getItemRankData(artfA2.key(), planningFolderData11.getId()
                .getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 3000000L, artifactRank.getRank());

        // A1 after A2
        mTrackerService.setArtifactRank(artfA1.key(),
                artfA2.key(), null, mPlanningFolderData.key(), new UserSessionKey[]{});
        // A1 after A2, the highest-ranked item, gets 3000000 + 1000000.
        artifactRank = mTrackerService.getItemRankData(artfA1.key(),
                mPlanningFolderData.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 4000000L, artifactRank.getRank());

        ArtifactDO artfB = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) planningFolderData2.getId(), "B", "desc B", null, null, "Open", null, 1, 10, false,
                null, null, null, null, null, new UserSessionKey[] {});
        ItemRankDO artifactRankB = mTrackerService.getItemRankData(artfB.key(), planningFolderData2.getId()
                .getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 4000000L, artifactRankB.getRank());

        mPlanningFolderService.movePlanningFolder(planningFolderData11.getPath(),
                planningFolderData22.getPath(), new UserSessionKey[] {sessionKey});
        String[] planningFolders = new String[] {mPlanningFolderData.getId().getGuid(),
                planningFolderData11.getId().getGuid(), planningFolderData111.getId().getGuid(),
                planningFolderData2.getId().getGuid(), planningFolderData22.getId().getGuid()};
        long[] ranks = new long[] {-1L, 1000000L, 1000000L, -1L, 5000000L};
        // In pf22, A at 5000000, A2 at 7000000 and A1 at 8000000 keep the release1 order A, A2,
        // A1.
        verifyResultForOneArtf(artfA.key(), planningFolders, ranks, planningFolderData111.getId().getGuid());
        // artfA2 should be before artfA1 on pf22
        ranks = new long[] {-1L, 3000000L, 3000000L, -1L, 7000000L};
        verifyResultForOneArtf(artfA2.key(), planningFolders, ranks, planningFolderData111.getId().getGuid());
        ranks = new long[] {-1L, 4000000L, 4000000L, -1L, 8000000L};
        verifyResultForOneArtf(artfA1.key(), planningFolders, ranks, planningFolderData111.getId().getGuid());

        ArtifactDetailList artifactDetailList = mTrackerService.listArtifactsInPlanningFolderTreeView(
                planningFolderData2.key(), true, new UserSessionKey[] {});

        ArtifactKey[] expectedArtfKeyResult = new ArtifactKey[] {artfB.key(), artfA.key()};
        long[] expectedRanks = new long[] {4000000L, 9000000L};
        verifyResult(artifactDetailList, expectedArtfKeyResult, expectedRanks);

        // Listing A's children with pf2 as the planning folder gives A2 and then A1, at 11000000
        // and 12000000.
        artifactDetailList = mTrackerService.listChildrenArtifacts(mProjectData.key(), artfA.key(), null, true,
                planningFolderData2.key(), true, true, null, false, new UserSessionKey[] {});

        expectedArtfKeyResult = new ArtifactKey[] {artfA2.key(), artfA1.key()};
        expectedRanks = new long[] {11000000L, 12000000L};
        verifyResult(artifactDetailList, expectedArtfKeyResult, expectedRanks);
    }

    /**
     * Moves pf111 from under pf11 to under its sibling pf12. A stays in release1, while its
     * children A1 and A2 travel with pf111.
     */
    public void testHandlePlanningFolderMove3()  throws Exception {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        PlanningFolderDO planningFolderData11 = mPlanningFolderService.createPlanningFolder(
                mPlanningFolderData.getPath(), EnumPlanningFolderType.Standard, "pf11", "pf11", "pf11",
                null, null, null, new UserSessionKey[] {sessionKey});
        PlanningFolderDO planningFolderData111 = mPlanningFolderService.createPlanningFolder(
                planningFolderData11.getPath(), EnumPlanningFolderType.Standard, "pf111", "pf111", "pf111",
                null, null, null, new UserSessionKey[] {sessionKey});
        PlanningFolderDO planningFolderData12 = mPlanningFolderService.createPlanningFolder(
                mPlanningFolderData.getPath(), EnumPlanningFolderType.Standard, "pf12", "pf12", "pf12",
                null, null, null, new UserSessionKey[] {sessionKey});

        ArtifactDO artfA = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "A", "desc A", null, null, "Open", null, 1, 10,
                false, null, null, null, null, null, new UserSessionKey[] {});
        ArtifactDO artfA1 = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) planningFolderData111.getId(), "A1", "desc A1", null, null, "Open", null, 1, 10,
                false, null, null, null, null, null, new UserSessionKey[] {});
        mTrackerService.createOrEditDependency(artfA.key(), artfA1.key(), "parent-child",
                new UserSessionKey[] {});

        ItemRankDO artifactRank = mTrackerService.getItemRankData(artfA1.key(), planningFolderData111.getId()
                .getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 2000000L, artifactRank.getRank());

        ArtifactDO artfA2 = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) planningFolderData111.getId(), "A2", "desc A2", null, null, "Open", null, 1, 10,
                false, null, null, null, null, null, new UserSessionKey[] {});
        mTrackerService.createOrEditDependency(artfA.key(), artfA2.key(), "parent-child",
                new UserSessionKey[] {});
        artifactRank = mTrackerService.getItemRankData(artfA2.key(), planningFolderData111.getId()
                .getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 3000000L, artifactRank.getRank());


        // move pf111 under pf12
        mPlanningFolderService.movePlanningFolder(planningFolderData111.getPath(),
                planningFolderData12.getPath(), new UserSessionKey[] {sessionKey});
        String[] planningFolders = new String[] {mPlanningFolderData.getId().getGuid(),
                planningFolderData11.getId().getGuid(), planningFolderData111.getId().getGuid(),
                planningFolderData12.getId().getGuid()};
        // A keeps 1000000 in all four folders and stays assigned to release1. A1 and A2 have no
        // rows in release1 or pf11, keep their pf111 ranks, and gain pf12 ranks of 5000000 and
        // 6000000.
        long[] ranks = new long[] {1000000L, 1000000L, 1000000L, 1000000L};
        verifyResultForOneArtf(artfA.key(), planningFolders, ranks, mPlanningFolderData.getId().getGuid());
        ranks = new long[] {-1L, -1L, 3000000L, 6000000L};
        verifyResultForOneArtf(artfA2.key(), planningFolders, ranks, planningFolderData111.getId().getGuid());
        ranks = new long[] {-1L, -1L, 2000000L, 5000000L};
        verifyResultForOneArtf(artfA1.key(), planningFolders, ranks, planningFolderData111.getId().getGuid());

        ArtifactDetailList artifactDetailList = mTrackerService.listArtifactsInPlanningFolderTreeView(
                mPlanningFolderData.key(), true, new UserSessionKey[] {});

        ArtifactKey[] expectedArtfKeyResult = new ArtifactKey[] {artfA.key()};
        long[] expectedRanks = new long[] {1000000L};
        verifyResult(artifactDetailList, expectedArtfKeyResult, expectedRanks);

        // A's children listed with release1 as the planning folder are expected in the order A1,
        // A2, at 6000000 and 7000000.
        artifactDetailList = mTrackerService.listChildrenArtifacts(mProjectData.key(), artfA.key(), null, true,
                mPlanningFolderData.key(), true, true, null, false, new UserSessionKey[] {});

        expectedArtfKeyResult = new ArtifactKey[] {artfA1.key(),  artfA2.key()};
        expectedRanks = new long[] {6000000L, 7000000L};
        verifyResult(artifactDetailList, expectedArtfKeyResult, expectedRanks);
    }

    /**
     * Ranks A and B twice so that A ends up first, moves pf111 to pf2 and back, then creates C.
     * The release1 tree view must show A, B and C in that order at 8000000, 9000000 and 10000000.
     */
    public void testHandlePlanningFolderMove4() throws Exception {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        PlanningFolderDO planningFolderData11 = mPlanningFolderService.createPlanningFolder(
                mPlanningFolderData.getPath(), EnumPlanningFolderType.Standard, "pf11", "pf11", "pf11",
                null, null, null, new UserSessionKey[] {sessionKey});
        PlanningFolderDO planningFolderData111 = mPlanningFolderService.createPlanningFolder(
                planningFolderData11.getPath(), EnumPlanningFolderType.Standard, "pf111", "pf111", "pf111",
                null, null, null, new UserSessionKey[] {sessionKey});
        PlanningFolderDO planningFolderData2 = mPlanningFolderService.createPlanningFolder(
                mAppFolderPath, EnumPlanningFolderType.Standard, "pf2", "pf2", "pf2",
                null, null, null, new UserSessionKey[] {sessionKey});

        ArtifactDO artfA = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) planningFolderData111.getId(), "A", "desc A", null, null, "Open", null, 1, 10,
                false, null, null, null, null, null, new UserSessionKey[] {});
        ArtifactDO artfB = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) planningFolderData111.getId(), "B", "desc B", null, null, "Open", null, 1, 10,
                false, null, null, null, null, null, new UserSessionKey[] {});

        // A after B, then B after A: the net order in pf111 is A, B.
        mTrackerService.setArtifactRank(artfA.key(),
                artfB.key(), null, planningFolderData111.key(), new UserSessionKey[] {});
        mTrackerService.setArtifactRank(artfB.key(),
                artfA.key(), null, planningFolderData111.key(), new UserSessionKey[] {});

        // move pf111 under pf2
        mPlanningFolderService.movePlanningFolder(planningFolderData111.getPath(),
                planningFolderData2.getPath(), new UserSessionKey[] {sessionKey});
        // reload pf111 to get its new path
        planningFolderData111 = mPlanningFolderService.getPlanningFolderData(planningFolderData111.key(),
                new UserSessionKey[] {sessionKey});

        // move pf111 under pf11 - move pf back
        mPlanningFolderService.movePlanningFolder(planningFolderData111.getPath(),
                planningFolderData11.getPath(), new UserSessionKey[] {sessionKey});
        Thread.sleep(1000);
        ArtifactDO artfC = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) planningFolderData111.getId(), "C", "desc C", null, null, "Open", null, 1, 10,
                false, null, null, null, null, null, new UserSessionKey[] {});

        ArtifactDetailList artifactDetailList = mTrackerService.listArtifactsInPlanningFolderTreeView(
                mPlanningFolderData.key(), true, new UserSessionKey[] {});
        ArtifactKey[] expectedArtfKeyResult = new ArtifactKey[] {artfA.key(), artfB.key(), artfC.key()};
        long[] expectedRanks =
            new long[] {8000000L,
                9000000L,
                10000000L };
        verifyResult(artifactDetailList, expectedArtfKeyResult, expectedRanks);
    }

    /**
     * For each folder GUID, either asserts the artifact's rank and assigned folder there or, where
     * the rank is -1, asserts that looking the rank up throws. Folder ids and ranks are paired by
     * index, so both arrays must have the same order.
     */
    private void verifyResultForOneArtf(ArtifactKey artfA, String[] planningFolderIds,
            long[] ranks, String assignedPlanningFolder) throws Exception {
        for (int i = 0; i < planningFolderIds.length; i++) {
            String planningFolderId = planningFolderIds[i];
            long rank = ranks[i];
            // -1 marks a planning folder without a rank for the artifact
            if (rank != -1) {
                ItemRankDO artifactRank = mTrackerService.getItemRankData(artfA, planningFolderId, mProjectKey,
                        new UserSessionKey[] {});
                assertEquals("Wrong rank number", rank, artifactRank.getRank());
                assertEquals("Wrong assigned planning folder", assignedPlanningFolder,
                        artifactRank.getAssignedPlanningFolderId().getGuid());
            } else {
                // Any exception counts as a missing rank. JUnit's fail raises an Error, which this
                // catch does not take, so a rank that is found still fails the test.
                try {
                    mTrackerService.getItemRankData(artfA, planningFolderId, mProjectKey,
                            new UserSessionKey[] {});
                    fail("rank should not exist");
                } catch (Exception e) {
                    // OK
                }
            }
        }
    }

    /**
     * Reads the artifact's raw rank rows and asserts how many there are and that each row names
     * the given assigned folder. With numberOfRanks 0 the loop does not run, so a null folder is
     * never compared.
     */
    private void verifyAssignedPfForOneArtf(String projectId, ArtifactKey artfA,
            String assignedPlanningFolder, int numberOfRanks) throws Exception {
        ItemRankList itemRankList = mTestSupportService.findRanksForTesting(projectId, artfA);
        assertEquals("wrong number of rows", numberOfRanks, itemRankList.size());
        for (int i = 0; i < itemRankList.size(); i++) {
            ItemRankRow itemRankRow = (ItemRankRow) itemRankList.get(i);
            assertEquals("wrong assigned pf", assignedPlanningFolder,
                    itemRankRow.getAssignedPlanningFolderId().getGuid());
        }
    }

    /**
     * Deleted artifacts no longer count when a new rank is chosen.
     */
    public void testHandleArtifactDelete()  throws Exception {
        PlanningFolderDO planningFolderData11 = mPlanningFolderService.createPlanningFolder(
                mPlanningFolderData.getPath(), EnumPlanningFolderType.Standard, "pf11", "pf11", "pf11",
                null, null, null, new UserSessionKey[] {HttpTestUtil.getSessionKey()});

        ArtifactDO artfA = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) planningFolderData11.getId(), "A", "desc A", null, null, "Open", null, 1, 10,
                false, null, null, null, null, null, new UserSessionKey[] {});
        // A is deleted before any other item exists, so B still starts at 1000000.
        mTrackerService.deleteArtifact(artfA.key(), new UserSessionKey[] {});
        ArtifactDO artfB = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) planningFolderData11.getId(), "B", "desc B", null, null, "Open", null, 1, 10,
                false, null, null, null, null, null, new UserSessionKey[] {});
        ItemRankDO artifactRank = mTrackerService.getItemRankData(artfB.key(), planningFolderData11.getId()
                .getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 1000000L, artifactRank.getRank());

        ArtifactDO artfC = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) planningFolderData11.getId(), "C", "desc C", null, null, "Open", null, 1, 10,
                false, null, null, null, null, null, new UserSessionKey[] {});
        artifactRank = mTrackerService.getItemRankData(artfC.key(), planningFolderData11.getId().getGuid(),
                mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 2000000L, artifactRank.getRank());

        // B after C
        mTrackerService.setArtifactRank(artfB.key(),
                artfC.key(), null, mPlanningFolderData.key(), new UserSessionKey[]{});
        // B was moved behind C with release1 as the folder, and its pf11 rank also reads 3000000.
        artifactRank = mTrackerService.getItemRankData(artfB.key(), planningFolderData11.getId()
                .getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 3000000L, artifactRank.getRank());
        // Once B at 3000000 is deleted, the highest remaining rank is C's 2000000, so D gets
        // 3000000 again.
        mTrackerService.deleteArtifact(artfB.key(), new UserSessionKey[] {});

        ArtifactDO artfD = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) planningFolderData11.getId(), "D", "desc D", null, null, "Open", null, 1, 10,
                false, null, null, null, null, null, new UserSessionKey[] {});
        artifactRank = mTrackerService.getItemRankData(artfD.key(), planningFolderData11.getId().getGuid(),
                mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 3000000L, artifactRank.getRank());
    }

    /**
     * A new artifact in pf11 is ranked above items in its parent folder as well. With C set to
     * 3000000 in release1, D in pf11 gets 4000000 rather than 3000000.
     */
    public void testCreateArtifact2() throws Exception {
        PlanningFolderDO planningFolderData11 = mPlanningFolderService.createPlanningFolder(
                mPlanningFolderData.getPath(), EnumPlanningFolderType.Standard, "pf11", "pf11", "pf11",
                null, null, null, new UserSessionKey[] {HttpTestUtil.getSessionKey()});

        ArtifactDO artfA = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) planningFolderData11.getId(), "A", "desc A", null, null, "Open", null, 
                1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        ItemRankDO artifactRank = mTrackerService.getItemRankData(artfA.key(), planningFolderData11.getId()
                .getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 1000000L, artifactRank.getRank());
        ArtifactDO artfB = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) planningFolderData11.getId(), "A", "desc A", null, null, "Open", null, 
                1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        artifactRank = mTrackerService.getItemRankData(artfB.key(), planningFolderData11.getId().getGuid(),
                mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 2000000L, artifactRank.getRank());

        ArtifactDO artfC = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "C", "desc C", null, null, "Open", null, 
                1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        mTestSupportService.setRankManually(artfC.key(), 3000000L, mPlanningFolderData.getId()
                    .getGuid(), mProjectKey, mPlanningFolderData.getId().getGuid());

        // create D, expect 4000000
        ArtifactDO artfD = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) planningFolderData11.getId(), "D", "desc D", null, null, "Open", null, 
                1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        artifactRank = mTrackerService.getItemRankData(artfD.key(), planningFolderData11.getId().getGuid(),
                mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 4000000L, artifactRank.getRank());
    }

    /**
     * A, B and C in pf111 and D and E in pf112 get 1000000 to 5000000. The moves are made in
     * release1, and the pf111 ranks are expected to follow: each moved item lands after C there
     * and halves the gap with the item moved before it.
     */
    public void testRankNoReshufflingDescendantsPfs() throws Exception {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        PlanningFolderDO pf11 = mPlanningFolderService.createPlanningFolder(
                mPlanningFolderData.getPath(), EnumPlanningFolderType.Standard, "pf11", "pf11", "pf11",
                null, null, null, new UserSessionKey[] {sessionKey});
        PlanningFolderDO pf111 = mPlanningFolderService.createPlanningFolder(
                pf11.getPath(), EnumPlanningFolderType.Standard, "pf111", "pf111", "pf111",
                null, null, null, new UserSessionKey[] {sessionKey});
        PlanningFolderDO pf112 = mPlanningFolderService.createPlanningFolder(
                pf11.getPath(), EnumPlanningFolderType.Standard, "pf112", "pf112", "pf112",
                null, null, null, new UserSessionKey[] {sessionKey});

        ArtifactDO artfA = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) pf111.getId(), "A", "desc A", null, null, "Open", null, 1, 10,
                false, null, null, null, null, null, new UserSessionKey[] {});
        ArtifactDO artfB = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) pf111.getId(), "B", "desc B", null, null, "Open", null, 1, 10,
                false, null, null, null, null, null, new UserSessionKey[] {});
        mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) pf111.getId(), "C", "desc C", null, null, "Open", null, 1, 10,
                false, null, null, null, null, null, new UserSessionKey[] {});

        mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) pf112.getId(), "D", "desc D", null, null, "Open", null, 1, 10,
                false, null, null, null, null, null, new UserSessionKey[] {});
        ArtifactDO artfE = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) pf112.getId(), "E", "desc E", null, null, "Open", null, 1, 10,
                false, null, null, null, null, null, new UserSessionKey[] {});

        // artfA after artfE
        mTrackerService.setArtifactRank(artfA.key(),
                artfE.key(), null, mPlanningFolderData.key(), new UserSessionKey[]{});
        // E at 5000000 is the last item in release1, so A gets 6000000 there and in pf11. In
        // pf111, A goes after C at 3000000, with the expected value 3500000.
        ItemRankDO artifactRank = mTrackerService.getItemRankData(artfA.key(),
                mPlanningFolderData.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 6000000L, artifactRank.getRank());
        artifactRank = mTrackerService.getItemRankData(artfA.key(), pf11.getId().getGuid(), mProjectKey,
                new UserSessionKey[] {});
        assertEquals("Wrong rank number", 6000000L, artifactRank.getRank());
        artifactRank = mTrackerService.getItemRankData(artfA.key(), pf111.getId().getGuid(), mProjectKey,
                new UserSessionKey[] {});
        assertEquals("Wrong rank number", 3500000L, artifactRank.getRank());

        // artfB should between e and a
        mTrackerService.setArtifactRank(artfB.key(),
                artfE.key(), null, mPlanningFolderData.key(), new UserSessionKey[]{});
        // B lands between E at 5000000 and A at 6000000, giving 5500000 in release1 and pf11. In
        // pf111 it goes between C and A: (3000000 + 3500000) / 2 = 3250000.
        artifactRank = mTrackerService.getItemRankData(artfB.key(),
                mPlanningFolderData.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 5500000L, artifactRank.getRank());
        artifactRank = mTrackerService.getItemRankData(artfB.key(), pf11.getId().getGuid(), mProjectKey,
                new UserSessionKey[] {});
        assertEquals("Wrong rank number", 5500000L, artifactRank.getRank());

        artifactRank = mTrackerService.getItemRankData(artfB.key(), pf111.getId().getGuid(), mProjectKey,
                new UserSessionKey[] {});
        assertEquals("Wrong rank number", 3250000L, artifactRank.getRank());

        // artfA before artfE
        mTrackerService.setArtifactRank(artfA.key(),
                null, artfE.key(), mPlanningFolderData.key(), new UserSessionKey[]{});
        // A before E lands between D at 4000000 and E, at 4500000. In pf111 it moves between C and
        // B: (3000000 + 3250000) / 2 = 3125000.
        artifactRank = mTrackerService.getItemRankData(artfA.key(),
                mPlanningFolderData.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
        assertEquals("Wrong rank number", 4500000L, artifactRank.getRank());
        artifactRank = mTrackerService.getItemRankData(artfA.key(), pf11.getId().getGuid(), mProjectKey,
                new UserSessionKey[] {});
        assertEquals("Wrong rank number", 4500000L, artifactRank.getRank());
        artifactRank = mTrackerService.getItemRankData(artfA.key(), pf111.getId().getGuid(), mProjectKey,
                new UserSessionKey[] {});
        assertEquals("Wrong rank number", 3125000L, artifactRank.getRank());
    }

    /**
     * Ranks are forced so that artfs[2] and artfs[3] are only one apart. Placing artfs[0] between
     * them leaves no integer, so only the resulting order is checked, not the values.
     */
    public void testRankWithReshuffling()  throws Exception {
        String planningFolderId = mPlanningFolderData.getId().getGuid();
        // create artifact

        ArtifactDO[] artfs = new ArtifactDO[6];
        // The gaps between neighbours are 2, 4, 1, 810 and 332; only the third, between indexes 2
        // and 3, is too small for a midpoint.
        int[] ranks = new int[] {12499827, 12499829, 12499833, 12499834, 12500644, 12500976};
        for (int i = 0; i < artfs.length; i++) {
            artfs[i] = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "test artifact A", "desc", null, null, "Open", null,
                1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
            mTestSupportService.setRankManually(artfs[i].key(), ranks[i],
                   planningFolderId, mProjectKey,  planningFolderId);
        }
        mTrackerService.setArtifactRank(artfs[0].key(),
                artfs[2].key(), null, mPlanningFolderData.key(), new UserSessionKey[]{});

        // now check result - 1, 2, 0, 3; 4, 5
        ItemRankDO artf0Rank = mTrackerService.getItemRankData(artfs[0].key(), mPlanningFolderData.key().getGuid(),
                mProjectKey, new UserSessionKey[] {});
        ItemRankDO artf1Rank = mTrackerService.getItemRankData(artfs[1].key(), mPlanningFolderData.key().getGuid(),
                mProjectKey, new UserSessionKey[] {});
        ItemRankDO artf2Rank = mTrackerService.getItemRankData(artfs[2].key(), mPlanningFolderData.key().getGuid(),
                mProjectKey, new UserSessionKey[] {});
        ItemRankDO artf3Rank = mTrackerService.getItemRankData(artfs[3].key(), mPlanningFolderData.key().getGuid(),
                mProjectKey, new UserSessionKey[] {});
        ItemRankDO artf4Rank = mTrackerService.getItemRankData(artfs[4].key(), mPlanningFolderData.key().getGuid(),
                mProjectKey, new UserSessionKey[] {});
        ItemRankDO artf5Rank = mTrackerService.getItemRankData(artfs[5].key(), mPlanningFolderData.key().getGuid(),
                mProjectKey, new UserSessionKey[] {});
        assertTrue("Wrong order", artf1Rank.getRank() < artf2Rank.getRank());
        assertTrue("Wrong order", artf2Rank.getRank() < artf0Rank.getRank());
        assertTrue("Wrong order", artf0Rank.getRank() < artf3Rank.getRank());
        assertTrue("Wrong order", artf3Rank.getRank() < artf4Rank.getRank());
        assertTrue("Wrong order", artf4Rank.getRank() < artf5Rank.getRank());
     }

    // change planning folder with reshuffling
    public void testPlanningFolderChangeWithReshuffling() throws Exception {
        String planningFolderId = mPlanningFolderData.getId().getGuid();

        PlanningFolderDO planningFolderData1 = mPlanningFolderService.createPlanningFolder(
                mPlanningFolderData.getPath(),
                EnumPlanningFolderType.Standard, "pf11", "pf11", "pf11", null, null, null,
                new UserSessionKey[] {HttpTestUtil.getSessionKey()});
        ArtifactDO artf1 = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "test artifact A", "desc", null, null, "Open", null,
                1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        ArtifactDO artf2 = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "test artifact B", "desc", null, null, "Open", null,
                1, 10, false, null, null, null, null, null, new UserSessionKey[] {});

        ArtifactDO artf3 = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) planningFolderData1.getId(), "test artifact C", "desc", null, null, "Open", null,
                1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        // create some ranks

        mTestSupportService.setRankManually(artf1.key(), 1, null, mProjectKey, planningFolderId);
        // Ranks 1, 2 and 3 leave no gap between consecutive items or below artf1.
        mTestSupportService.setRankManually(artf2.key(), 2, null, mProjectKey, planningFolderId);
        mTestSupportService.setRankManually(artf3.key(), 3, null, mProjectKey,
            planningFolderData1.getId().getGuid());

        // move artf1 to pf11
        artf1.setPlanningFolderId(planningFolderData1.key());
        // No rank is asserted afterwards, so the test passes as long as setArtifactData completes
        // without an exception.
        mTrackerService.setArtifactData(artf1, new UserSessionKey[] {});

    }

    /**
     * resetRanks is expected to delete every rank row in the project, and calculateRanks on the
     * two root folders to rebuild them: pf1's subtree first, then pf2, giving 1000000, 2000000 and
     * 3000000.
     */
    public void testResetRanks() throws Exception {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
 // create artifacts and assigned pfs wrong
        PlanningFolderDO planningFolderData1 = mPlanningFolderService.createPlanningFolder(
                mAppFolderPath,
                EnumPlanningFolderType.Standard, "pf1", "pf1", "pf1", null, null, null,
                new UserSessionKey[] {sessionKey});
        PlanningFolderDO planningFolderData2 = mPlanningFolderService.createPlanningFolder(
                mAppFolderPath,
                EnumPlanningFolderType.Standard, "pf2", "pf2", "pf2", null, null, null,
                new UserSessionKey[] {sessionKey});
        PlanningFolderDO planningFolderData11 = mPlanningFolderService.createPlanningFolder(
                planningFolderData1.getPath(), EnumPlanningFolderType.Standard, "pf11", "pf11", "pf11",
                null, null, null, new UserSessionKey[] {sessionKey});
        mPlanningFolderService.createPlanningFolder(
                planningFolderData1.getPath(), EnumPlanningFolderType.Standard, "pf12", "pf12", "pf12",
                null, null, null, new UserSessionKey[] {sessionKey});

        // artifacts in pf11
        ArtifactDO artf1 = mTrackerService.createArtifact(mTrackerKey, (PlanningFolderKey) planningFolderData11.getId(),
                "artf3", "desc artf1", null, null, "Open", null, 1, 10, false, null, null, null, null, null,
                new UserSessionKey[] {});
        Thread.sleep(1000);
        ArtifactDO artf3 = mTrackerService.createArtifact(mTrackerKey, (PlanningFolderKey) planningFolderData11.getId(),
                "artf3", "desc artf1", null, null, "Open", null, 1, 10, false, null, null, null, null, null,
                new UserSessionKey[] {});
        Thread.sleep(1000);

        // artifacts in pf2
        ArtifactDO artf2 = mTrackerService.createArtifact(mTrackerKey, (PlanningFolderKey) planningFolderData2.getId(),
                "artf2", "desc artf2", null, null, "Open", null, 1, 10, false, null, null, null, null, null,
                new UserSessionKey[] {});

        mPlanningFolderService.resetRanks(mProjectData.key(), new UserSessionKey[]{sessionKey});
        // All three artifacts, in pf11 and pf2, must have no rank rows left.
        verifyAssignedPfForOneArtf(mProjectData.key().getGuid(), artf3.key(), null, 0);
        verifyAssignedPfForOneArtf(mProjectData.key().getGuid(), artf2.key(), null, 0);
        verifyAssignedPfForOneArtf(mProjectData.key().getGuid(), artf1.key(), null, 0);

         // The expected ranks follow the call order: pf1's items come before pf2's artf2.
         mPlanningFolderService.calculateRanks(mProjectData.key(), planningFolderData1.getPath(), new UserSessionKey[]{sessionKey});
         mPlanningFolderService.calculateRanks(mProjectData.key(), planningFolderData2.getPath(), new UserSessionKey[]{sessionKey});

         // now check if ranks are ok
         ItemRankDO artifactRank =
             mTrackerService.getItemRankData(artf1.key(), planningFolderData11.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
         // artf1 was created before artf3 in pf11 and gets the lower rank.
         assertEquals("Wrong rank number", 1000000L, artifactRank.getRank());
         artifactRank = mTrackerService.getItemRankData(artf3.key(), planningFolderData11.getId().getGuid(), mProjectKey,
               new UserSessionKey[] {});
         assertEquals("Wrong rank number", 2000000L, artifactRank.getRank());
         artifactRank = mTrackerService.getItemRankData(artf2.key(), planningFolderData2.getId().getGuid(), mProjectKey, new UserSessionKey[] {});
         assertEquals("Wrong rank number", 3000000L, artifactRank.getRank());

         // The listing's result is not checked; the call only has to run against the rebuilt
         // ranks.
         mTrackerService.listArtifactsInPlanningFolderTreeView(planningFolderData11.key(), true, new UserSessionKey[]{});
    }

    /**
     * artf1 is forced to Long.MAX_VALUE - 1, so adding 1000000 for the next item would exceed the
     * range of a long.
     */
    public void testCreateArtifactRankOverflow() throws Exception {
        String planningFolderId = mPlanningFolderData.getId().getGuid();
        long overflowNumber = Long.MAX_VALUE;
        // create high ranks to overflow

        ArtifactDO artf1 = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "test artifact 1", "desc", null, null, "Open", null,
                1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        mTestSupportService.setRankManually(artf1.key(), overflowNumber - 1, planningFolderId, mProjectKey, planningFolderId);

        ArtifactDO artf2 = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "test artifact 2", "desc", null, null, "Open", null,
                1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        ItemRankDO artfRank = mTrackerService.getItemRankData(artf2.key(), mPlanningFolderData.key().getGuid(),
                mProjectKey, new UserSessionKey[] {});
        // artf2 is expected at exactly Long.MAX_VALUE, the only value left above artf1.
        assertEquals("wrong rank number", overflowNumber, artfRank.getRank());

        ArtifactDO artf3 = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "test artifact 3", "desc", null, null, "Open", null,
                1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        artfRank = mTrackerService.getItemRankData(artf3.key(), mPlanningFolderData.key().getGuid(),
                mProjectKey, new UserSessionKey[] {});
        // With no room left for artf3, all three are expected to be spread again: artf1, artf2 and
        // artf3 at Long.MAX_VALUE / 4, / 4 * 2 and / 4 * 3, each plus 2. Dividing before
        // multiplying keeps each product within range.
        assertEquals("wrong rank number", overflowNumber / 4 * 3 + 2,
                artfRank.getRank());

        artfRank = mTrackerService.getItemRankData(artf2.key(), mPlanningFolderData.key().getGuid(),
                mProjectKey, new UserSessionKey[] {});
        assertEquals("wrong rank number", overflowNumber / 4 * 2 + 2,
                artfRank.getRank());

        artfRank = mTrackerService.getItemRankData(artf1.key(), mPlanningFolderData.key().getGuid(),
                mProjectKey, new UserSessionKey[] {});
        assertEquals("wrong rank number", overflowNumber / 4 + 2,
                artfRank.getRank());
    }


    /**
     * artf2 in release1 is forced to Long.MAX_VALUE - 1, then pf22, holding three artifacts, is
     * moved under release1, whose new items need ranks above artf2.
     */
    public void testPfMoveOverflowReshuffling()  throws Exception {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        PlanningFolderDO pf2 = mPlanningFolderService.createPlanningFolder(
                mAppFolderPath, EnumPlanningFolderType.Standard, "pf2", "pf2", "pf2",
                null, null, null, new UserSessionKey[] {sessionKey});

        ArtifactDO artf1 = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "A", "desc A", null, null, "Open", null, 
                1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        ArtifactDO artf2 = mTrackerService.createArtifact(mTrackerKey,
                (PlanningFolderKey) mPlanningFolderData.getId(), "2", "desc 2", null, null, "Open", null, 
                1, 10, false, null, null, null, null, null, new UserSessionKey[] {});

        PlanningFolderDO pf22 = mPlanningFolderService.createPlanningFolder(
                pf2.getPath(), EnumPlanningFolderType.Standard, "pf22", "pf22", "pf2",
                null, null, null, new UserSessionKey[] {sessionKey});
        ArtifactDO artfPf21 = mTrackerService.createArtifact(mTrackerKey,
                pf22.key(), "artfPf21", "artf Pf2 1", null, null, "Open", null, 
                1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        ArtifactDO artfPf22 = mTrackerService.createArtifact(mTrackerKey,
                pf22.key(), "artfPf22", "artf Pf2 2", null, null, "Open", null,
                1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        ArtifactDO artfPf23 = mTrackerService.createArtifact(mTrackerKey,
                pf22.key(), "artfPf23", "artf Pf2 3", null, null, "Open", null,
                1, 10, false, null, null, null, null, null, new UserSessionKey[] {});

        long overflowNumber = Long.MAX_VALUE;
        // change second artifact rank to high
        mTestSupportService.setRankManually(artf2.key(), overflowNumber - 1,
                mPlanningFolderData.key().getGuid(), mProjectKey,
                mPlanningFolderData.key().getGuid());

        // move pf22
        mPlanningFolderService.movePlanningFolder(pf22.getPath(),
                mPlanningFolderData.getPath(), new UserSessionKey[] {sessionKey});

        // The expected values show release1 spread again after the move: artf1 at 1000000, artf2
        // at 5000000, then the pf22 items at 7000000, 8000000 and 9000000 in creation order.
        ItemRankDO artfRank = mTrackerService.getItemRankData(artfPf23.key(), mPlanningFolderData.key().getGuid(),
                mProjectKey, new UserSessionKey[] {});
        assertEquals("wrong rank number", 9000000L, artfRank.getRank());

        artfRank = mTrackerService.getItemRankData(artfPf22.key(), mPlanningFolderData.key().getGuid(),
                mProjectKey, new UserSessionKey[] {});
        assertEquals("wrong rank number", 8000000L, artfRank.getRank());
        artfRank = mTrackerService.getItemRankData(artfPf21.key(), mPlanningFolderData.key().getGuid(),
                mProjectKey, new UserSessionKey[] {});
        assertEquals("wrong rank number", 7000000L, artfRank.getRank());
        artfRank = mTrackerService.getItemRankData(artf2.key(), mPlanningFolderData.key().getGuid(),
                mProjectKey, new UserSessionKey[] {});
        assertEquals("wrong rank number", 5000000L, artfRank.getRank());
        artfRank = mTrackerService.getItemRankData(artf1.key(), mPlanningFolderData.key().getGuid(),
                mProjectKey, new UserSessionKey[] {});
        assertEquals("wrong rank number", 1000000L, artfRank.getRank());
    }

    /**
     * Counts raw rank rows after a folder change, with folders nested as pf1 > pf2 > pf3. An
     * artifact moved from pf1 to pf3 has three rows and one moved to pf2 has two, matching the
     * folders from its new folder up to pf1.
     */
    public void testNumberRanksAfterPlanningFolderChange() throws Exception {
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();

        PlanningFolderDO pf1 = mPlanningFolderService.createPlanningFolder(mAppFolderPath,
                EnumPlanningFolderType.Standard, "pf1", "pf1", "pf1", null, null, null, new UserSessionKey[] {
                sessionKey});
        PlanningFolderDO pf2 = mPlanningFolderService.createPlanningFolder(pf1.getPath(),
                EnumPlanningFolderType.Standard, "release2", "pf2", "pf1", null, null, null, new UserSessionKey[] {sessionKey});
        PlanningFolderDO pf3 = mPlanningFolderService.createPlanningFolder(pf2.getPath(),
                EnumPlanningFolderType.Standard, "release3", "pf3", "pf3", null, null, null, new UserSessionKey[] {sessionKey});


        ArtifactDO artfA = mTrackerService.createArtifact(mTrackerKey, (PlanningFolderKey) pf1.getId(), "A", "desc A",
                null, null, "Open", null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        ArtifactDO artfB = mTrackerService.createArtifact(mTrackerKey, (PlanningFolderKey) pf1.getId(), "B", "desc B",
                null, null, "Open", null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        ArtifactDO artfC = mTrackerService.createArtifact(mTrackerKey, (PlanningFolderKey) pf1.getId(), "A", "desc A",
                null, null, "Open", null, 1, 10, false, null, null, null, null, null, new UserSessionKey[] {});
        artfA.setPlanningFolderId(pf3.key());
        mTrackerService.setArtifactData(artfA, new UserSessionKey[]{});
        // findRanksForTesting returns the artifact's raw rank rows in the project, one per folder
        // that holds a rank for it.
        ItemRankList itemRankList = mTestSupportService.findRanksForTesting(mProjectKey, artfA.key());
        assertEquals("wrong number of rows", 3, itemRankList.size());

        artfC.setPlanningFolderId(pf2.key());
        mTrackerService.setArtifactData(artfC, new UserSessionKey[]{});
        itemRankList = mTestSupportService.findRanksForTesting(mProjectKey, artfC.key());
        assertEquals("wrong number of rows", 2, itemRankList.size());

        artfB.setPlanningFolderId(pf3.key());
        mTrackerService.setArtifactData(artfB, new UserSessionKey[] {});
        itemRankList = mTestSupportService.findRanksForTesting(mProjectKey, artfB.key());
        assertEquals("wrong number of rows", 3, itemRankList.size());
    }
}
