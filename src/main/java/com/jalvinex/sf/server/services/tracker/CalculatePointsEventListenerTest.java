package com.jalvinex.sf.server.services.tracker;

import com.galroto.ctf.auditing.service.AuditingService;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.auditing.AuditHistoryList;
import com.jalvinex.sf.server.services.auditing.AuditHistoryRow;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ArtifactKey;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.TrackerType;
import com.jalvinex.sf.server.types.UserSessionKey;

/**
 * This class tests the calculatePointsEventListener for artifacts.
 */
public class CalculatePointsEventListenerTest extends SfServerCactusTestCase {
    /**
     * The fixture every test starts from: a user with create, view and edit rights in one project,
     * a tracker in that project, and a parent artifact whose points start at 0, so every expected
     * sum below counts up from zero.
     */
    private UserDO mUserDO;
    private ProjectDO mProjectDO;
    private TrackerDO mTrackerDO;
    private ArtifactDO mParentDO;
    private UserDO mSystemUserDO;
    TrackerService mTrackerService;
    FieldService mFieldService;


    public CalculatePointsEventListenerTest(String name) {
        super(name);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setUp() throws Exception {
        // The base setup must run before any test user, project or permission is created here.
        super.setUp();
        mUserDO = createTestUser("pt");
        setTransaction(mUserDO.getUsername());
//      Create a new project
        mProjectDO = createQuickTestProject("point", false);
//      Add the new user to the project
        addProjectMember(mProjectDO.key(), mUserDO.getUsername());
//      Grant "Create Artifact" permission to the new user
        grantAccess(mUserDO.getUsername(), mProjectDO.getPath(), TrackerType.CATEGORY_CREATE.CREATE_ARTIFACT, Resource.WILDCARD);
        // View and tracker edit rights are granted next to create so the user can also read and
        // change the artifacts and trackers the tests build.
        grantAccess(mUserDO.getUsername(), mProjectDO.getPath(), ArtifactType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);
        grantAccess(mUserDO.getUsername(), mProjectDO.getPath(), TrackerType.CATEGORY_EDIT.EDIT, Resource.WILDCARD);
        // Create a new project
        createQuickTestProject("point", false);
        // Add the new user to the project
        addProjectMember(mProjectDO.key(), mUserDO.getUsername());
        // Grant Edit Artifact perm
        grantAccess(mUserDO.getUsername(), mProjectDO.getPath(), ArtifactType.CATEGORY_EDIT.EDIT, Resource.WILDCARD);

        mTrackerService = ServiceUtil.getTrackerService();
        mFieldService = ServiceUtil.getFieldService();

        // Parent tracker for most tests; several tests flip its "points" field to disabled, so
        // each test needs its own fixture.
        mTrackerDO = mTrackerService.createTrackerFolder(
            mProjectDO.key(), "testTracker", "testTitle", "testDescription", null, null,
            false, new UserSessionKey[0]);

        // The parent is created with points 0, so any later non-zero value on it can only come
        // from its children.
        mParentDO = mTrackerService.createArtifact(mTrackerDO.key(), null, null, "Test Parent Artifact 1", "Test 1", null, null,
                "Open", null, 0, 0, 0, true, 0, true,
                "nobody", null, null, null, null, new UserSessionKey[0]);

        UserService userService = ServiceUtil.getUserService();
        // Used only to check that the history row for a new parent-child link is credited to the
        // system user.
        mSystemUserDO = userService.getUserData("system", new UserSessionKey[0]);

    }

    /**
     * Creating a child with a relation should add the child's points to the parent and to every
     * ancestor, but only within the parent's project.
     */
    public void testCreateArtfWithChildRelationship() throws Exception {

        // base: Parent.points = 0
        //  |
        //  ---Child1;status[Open], points=5 ;  Parent.points=5

        // Setup the ability to create a new authenticated user
        final UserDO testUser = createTestSuperUser("user");
        // The current user is a super user here, yet other tests expect link history rows to name
        // the system user, not this one.
        ServiceUtil.getAuthenticationService().setCurrentUser(testUser);

        // The expected sums treat the number right after the first boolean argument as the child's
        // points: 5 here, then 10, then 3 for the grandchild.
        mTrackerService.createNewArtifactWithRelation(mTrackerDO.key(), null, null, "Test Artifact 1", "Test Artifact 1", null,
                null, "Open", null, 2, 10, 1, false, 5,
                false, mUserDO.getUsername(), null, null, null, mParentDO.key(), "NEW_DEPENDENCY_CHILD",
                "dependency description", null, new UserSessionKey[0]);

        // Parent was 0; one child with 5 gives 5.
        validatePointFields(mParentDO.key(), 5);

        // base: Parent.points = 5
        //  |
        //  ---Child1;status[Open], points=5 ;  Parent.points=5
        //  |
        //  ---Child2;status[Open], points=10;  Parent.points=15

        mTrackerService.createNewArtifactWithRelation(mTrackerDO.key(), null, null, "Test Artifact 2", "Test Artifact 2", null,
                null, "Open", null, 2, 5, 3, false, 10,
                false, mUserDO.getUsername(), null, null, null, mParentDO.key(), "NEW_DEPENDENCY_CHILD",
                "dependency description", null, new UserSessionKey[0]);

        // Sum over direct children: 5 + 10 = 15.
        validatePointFields(mParentDO.key(), 15);

        // base: Parent.points = 15
        //  |
        //  ---Child1;status[Open], points=5 ;  Parent.points=5
        //  |
        //  ---Child2;status[Open], points=10;  Parent.points=15
        //  |
        //  ---Child3;status[Open], points=0   ;  Parent.points=15

        ArtifactDO artifact3Child = mTrackerService.createNewArtifactWithRelation(mTrackerDO.key(), null, null, "Test Artifact 3", "Test Artifact 3", null,
                null, "Open", null, 2, 0, 0, true, 0,
                true, mUserDO.getUsername(), null, null, null, mParentDO.key(), "NEW_DEPENDENCY_CHILD",
                "dependency description", null, new UserSessionKey[0]);

        // Verify the points
        validatePointFields(mParentDO.key(), 15);

        // base: Parent.points = 15
        //  |
        //  ---Child1;status[Open], points=5 ;  Parent.points=5
        //  |
        //  ---Child2;status[Open], points=10;  Parent.points=15
        //  |
        //  ---Child3;status[Open], points=0   ;  Parent.points=15
        //     |
        //     ---Child31;status[Open], points=3;

        mTrackerService.createNewArtifactWithRelation(mTrackerDO.key(), null, null, "Test Artifact 31", "Test Artifact 31", null,
                null, "Open", null, 2, 3, 6, false, 3,
                false, mUserDO.getUsername(), null, null, null, artifact3Child.key(), "NEW_DEPENDENCY_CHILD",
                "dependency description", null, new UserSessionKey[0]);

        // Verify the points
        validatePointFields(artifact3Child.key(), 3);
        // Points roll up more than one level: Child31 (3) makes Child3 = 3, and the parent becomes
        // 5 + 10 + 3 = 18.
        validatePointFields(mParentDO.key(), 18);

        // base: Parent.points = 18
        //  |
        //  ---Child1;status[Open], points=5 ;  Parent.points=5
        //  |
        //  ---Child2;status[Open], points=10;  Parent.points=15
        //  |
        //  ---Child3;status[Open], points=0   ;  Parent.points=15
        //     |
        //     ---Child31;status[Open], points=3; Child3.points=3;Parent.points=18

        // create an artifact in a tracker of another project : TRACKER2

        TrackerDO tracker2 = createTrackerInNewProject();

        // The child is in another project's tracker, so its 3 points must not reach the parent;
        // the parent stays at 18.
        mTrackerService.createNewArtifactWithRelation(tracker2.key(), null, null, "Test Artifact tracker2", "Test Artifact tracker2", null,
                null, "Open", null, 2, 3, 6, false, 3,
                false, "nobody", null, null, null, mParentDO.key(), "NEW_DEPENDENCY_CHILD",
                "dependency description", null, new UserSessionKey[0]);

        // Verify the points. points for artifacts in other projects should not be propagated.
        validatePointFields(mParentDO.key(), 18);

        // base: Parent.points = 18
        //  |
        //  ---Child1;status[Open], points=5 ;  Parent.points=5
        //  |
        //  ---Child2;status[Open], points=10;  Parent.points=15
        //  |
        //  ---Child3;status[Open], points=3   ;  Parent.points=18
        //  |  |
        //  |  ---Child31;status[Open], points=3; Child3.points=3;Parent.points=18
        //  |
        //  ---Child4 in TRACKER2;status[Open], points=3; *** Child4 is in TRACKER2. Parent.points=18

    }

    /**
     * Removing a link should take the child's points back out of every ancestor.
     */
    public void testDeletingParentChildRelationship() throws Exception {

        // base: Parent.points = 0
        //  |
        //  ---Child1;status[Open], points=0 ;  Parent.points=0

        ArtifactDO artifact1 = mTrackerService.createNewArtifactWithRelation(mTrackerDO.key(), null, null, "Test Artifact 1", "Test Artifact 1", null,
                null, "Open", null, 2, 0, 0, true, 0,
                true, mUserDO.getUsername(), null, null, null, mParentDO.key(), "NEW_DEPENDENCY_CHILD",
                "dependency description", null, new UserSessionKey[0]);

        // Verify the points
        validatePointFields(mParentDO.key(), 0);

        // base: Parent.points = 0
        //  |
        //  ---Child1;status[Open], points=0 ;  Parent.points=0
        //     |
        //     ---Child11;status[Open], points=3;

        ArtifactDO artifact11 = mTrackerService.createNewArtifactWithRelation(mTrackerDO.key(), null, null, "Test Artifact 11", "Test Artifact 11", null,
                null, "Open", null, 2, 3, 6, false, 3,
                false, mUserDO.getUsername(), null, null, null, artifact1.key(), "NEW_DEPENDENCY_CHILD",
                "dependency description", null, new UserSessionKey[0]);

        // Verify the points
        validatePointFields(artifact1.key(), 3);
        // The grandchild's 3 points reach the top parent through Child1, whose own points were 0.
        validatePointFields(mParentDO.key(), 3);


        // The arguments are parent first, then child, as in createOrEditDependency.
        mTrackerService.removeDependency(artifact1.key(), artifact11.key(), new UserSessionKey[0]);

        // base: Parent.points = 0
        //  |
        //  ---Child1;status[Open], points=0 ;  Parent.points=0

        validatePointFields(artifact1.key(), 0);
        // After unlinking, both levels fall back to 0; nothing from the old child remains cached
        // on either one.
        validatePointFields(mParentDO.key(), 0);

    }

    /**
     * Deleting a child should take its points out of every ancestor, just as unlinking does.
     */
    public void testDeletingChild() throws Exception {

        // base: Parent.points = 0
        //  |
        //  ---Child1;status[Open], points=0 ;  Parent.points=0

        ArtifactDO artifact1 = mTrackerService.createNewArtifactWithRelation(mTrackerDO.key(), null, null, "Test Artifact 1", "Test Artifact 1", null,
                null, "Open", null, 2, 0, 0, true, 0,
                true, mUserDO.getUsername(), null, null, null, mParentDO.key(), "NEW_DEPENDENCY_CHILD",
                "dependency description", null, new UserSessionKey[0]);

        // Verify the points
        validatePointFields(mParentDO.key(), 0);

        // base: Parent.points = 0
        //  |
        //  ---Child1;status[Open], points=0 ;  Parent.points=0
        //     |
        //     ---Child11;status[Open], points=3;

        ArtifactDO artifact11 = mTrackerService.createNewArtifactWithRelation(mTrackerDO.key(), null, null, "Test Artifact 11", "Test Artifact 11", null,
                null, "Open", null, 2, 3, 6, false, 3,
                false, mUserDO.getUsername(), null, null, null, artifact1.key(), "NEW_DEPENDENCY_CHILD",
                "dependency description", null, new UserSessionKey[0]);

        // Verify the points
        validatePointFields(artifact1.key(), 3);
        validatePointFields(mParentDO.key(), 3);


        // The deleted artifact held all 3 points, so Child1 and the parent must both go back to 0.
        mTrackerService.deleteArtifact(artifact11.key(), new UserSessionKey[0]);

        // base: Parent.points = 0
        //  |
        //  ---Child1;status[Open], points=0 ;  Parent.points=0

        validatePointFields(artifact1.key(), 0);
        validatePointFields(mParentDO.key(), 0);
    }


    /**
     * Changing a child's points after it is linked should re-sum every ancestor.
     */
    public void testModifyingChild() throws Exception {

        // base: Parent.points = 0
        //  |
        //  ---Child1;status[Open], points=0 ;  Parent.points=0

        ArtifactDO artifact1 = mTrackerService.createNewArtifactWithRelation(mTrackerDO.key(), null, null, "Test Artifact 1", "Test Artifact 1", null,
                null, "Open", null, 2, 0, 0, true, 0,
                true, mUserDO.getUsername(), null, null, null, mParentDO.key(), "NEW_DEPENDENCY_CHILD",
                "dependency description", null, new UserSessionKey[0]);

        // Verify the points
        validatePointFields(mParentDO.key(), 0);

        // base: Parent.points = 0
        //  |
        //  ---Child1;status[Open], points=0 ;  Parent.points=0
        //     |
        //     ---Child11;status[Open], points=3;

        ArtifactDO artifact11 = mTrackerService.createNewArtifactWithRelation(mTrackerDO.key(), null, null, "Test Artifact 11", "Test Artifact 11", null,
                null, "Open", null, 2, 3, 6, false, 3,
                false, mUserDO.getUsername(), null, null, null, artifact1.key(), "NEW_DEPENDENCY_CHILD",
                "dependency description", null, new UserSessionKey[0]);

        // Verify the points
        validatePointFields(artifact1.key(), 3);
        validatePointFields(mParentDO.key(), 3);

        // Modify child with points=3 to points=5
        artifact11.setPoints(5);
        // Only the saved change counts; setPoints on the local object alone changes nothing
        // stored. 3 becomes 5 at Child1 and at the parent.
        mTrackerService.setArtifactData(artifact11, new UserSessionKey[0]);

        // base: Parent.points = 5
        //  |
        //  ---Child1;status[Open], points=5 ;  Parent.points=5

        validatePointFields(artifact1.key(), 5);
        validatePointFields(mParentDO.key(), 5);
    }

    /**
     * A move keeps the child's points counted while it stays in the parent's project, and drops
     * them once it leaves.
     */
    public void testMovingChild() throws Exception {

        // base: Parent.points = 0
        //  |
        //  ---Child1;status[Open], points=0 ;  Parent.points=0

        ArtifactDO artifact1 = mTrackerService.createNewArtifactWithRelation(mTrackerDO.key(), null, null, "Test Artifact 1", "Test Artifact 1", null,
                null, "Open", null, 2, 0, 0, true, 0,
                true, mUserDO.getUsername(), null, null, null, mParentDO.key(), "NEW_DEPENDENCY_CHILD",
                "dependency description", null, new UserSessionKey[0]);

        // Verify the points
        validatePointFields(mParentDO.key(), 0);

        // base: Parent.points = 0
        //  |
        //  ---Child1;status[Open], points=0 ;  Parent.points=0
        //     |
        //     ---Child11;status[Open], points=3;

        ArtifactDO artifact11 = mTrackerService.createNewArtifactWithRelation(mTrackerDO.key(), null, null, "Test Artifact 11", "Test Artifact 11", null,
                null, "Open", null, 2, 3, 6, false, 3,
                false, mUserDO.getUsername(), null, null, null, artifact1.key(), "NEW_DEPENDENCY_CHILD",
                "dependency description", null, new UserSessionKey[0]);

        // Verify the points
        validatePointFields(artifact1.key(), 3);
        validatePointFields(mParentDO.key(), 3);

        // Move child to a different tracker in the same project
        TrackerDO trackerDO2 = mTrackerService.createTrackerFolder(mProjectDO.key(),
                "testTracker2", "testTitle2", "testDescription2", null, null,
                false, new UserSessionKey[0]);

        // Same project, different tracker: Child1 and the parent both keep 3.
        mTrackerService.moveArtifact(artifact11.key(), trackerDO2.key(), null, new UserSessionKey[0]);

        // base: Parent.points = 3
        //  |
        //  ---Child1;status[Open], points=3 ;  Parent.points=3

        validatePointFields(artifact1.key(), 3);
        validatePointFields(mParentDO.key(), 3);

        // Move child to a different tracker in a different project
        TrackerDO trackerDOProject2 = createTrackerInNewProject();

        // Another project: the link stays but its points no longer count, so both levels drop to
        // 0.
        mTrackerService.moveArtifact(artifact11.key(), trackerDOProject2.key(), null, new UserSessionKey[0]);

        // base: Parent.points = 0
        //  |
        //  ---Child1;status[Open], points=0 ;  Parent.points=0

        validatePointFields(artifact1.key(), 0);
        validatePointFields(mParentDO.key(), 0);
    }


    /**
     * A child keeps its own points value after a move, but a target tracker with "points" disabled
     * stops that value from reaching the parent.
     */
    public void testMovingChildWithDisableFieldOnTargetTracker() throws Exception {

        // base: Parent.points = 1
        //  |
        //  ---Child1;status[Open], points=1 ;  Parent.points=1
        ArtifactDO artifact1 = mTrackerService.createNewArtifactWithRelation(mTrackerDO.key(), null, null, "Test Artifact 1", "Test Artifact 1", null,
                null, "Open", null, 2, 1, 1, false, 1,
                false, mUserDO.getUsername(), null, null, null, mParentDO.key(), "NEW_DEPENDENCY_CHILD",
                "dependency description", null, new UserSessionKey[0]);

        // Verify the points
        validatePointFields(mParentDO.key(), 1);

       // Move child to a different tracker with point field disabled

        TrackerDO trackerDO2 = mTrackerService.createTrackerFolder(mProjectDO.key(),
                "testTracker2", "testTitle2", "testDescription2", null, null,
                false, new UserSessionKey[0]);
        // Disable the points field
        FieldDO pointField = mFieldService.getFieldData(trackerDO2.key(), "points", new UserSessionKey[0]);
        // Only the field object is changed here; the tracker changes once setFieldData saves it.
        pointField.setIsDisabled(true);
        mFieldService.setFieldData(pointField, new UserSessionKey[0]);

        // Child1 still holds 1 point, yet the parent must read 0 after the move.
        mTrackerService.moveArtifact(artifact1.key(), trackerDO2.key(), null, new UserSessionKey[0]);

        // base: Parent.points = 0
        //  |
        //  ---Child1;status[Open], points=1 ;  Parent.points=0. Points should be 0 as they are disabled on the target tracker.

        validatePointFields(mParentDO.key(), 0);
    }

    /**
     * Disabling "points" on the parent's tracker leaves the parent's stored sum untouched until
     * some later event makes it sum again.
     */
    public void testMovingChildWithDisableFieldOnParentTracker() throws Exception {

        // base: Parent.points = 1
        //  |
        //  ---Child1;status[Open], points=1 ;  Parent.points=1

        // Create child1 in a different tracker
        TrackerDO trackerDO2 = mTrackerService.createTrackerFolder(mProjectDO.key(),
                "testTracker2", "testTitle2", "testDescription2", null, null,
                false, new UserSessionKey[0]);
        // The child sits in a tracker other than the parent's, so the later disable on the
        // parent's tracker does not touch the child's field.
        ArtifactDO artifact1 = mTrackerService.createNewArtifactWithRelation(trackerDO2.key(), null, null, "Test Artifact 1", "Test Artifact 1", null,
                null, "Open", null, 2, 1, 1, false, 1,
                false, mUserDO.getUsername(), null, null, null, mParentDO.key(), "NEW_DEPENDENCY_CHILD",
                "dependency description", null, new UserSessionKey[0]);


        // base: Parent.points = 1
        //  |
        //  ---Child1;status[Open], points=1 ;  Parent.points=1. parent is in tracker01 and child1 in tracker2

        // Verify the points
        validatePointFields(mParentDO.key(), 1);

        // Move child1 to another tracker after disabling the points field on the parent tracker

        TrackerDO trackerDO3 = mTrackerService.createTrackerFolder(mProjectDO.key(),
                "testTracker3", "testTitle3", "testDescription3", null, null,
                false, new UserSessionKey[0]);

        // Disable the points field on the parent tracker
        FieldDO pointField = mFieldService.getFieldData(mTrackerDO.key(), "points", new UserSessionKey[0]);
        // This disables the field on the tracker that holds the parent.
        pointField.setIsDisabled(true);
        mFieldService.setFieldData(pointField, new UserSessionKey[0]);

        // base: Parent.points = 1
        //  |
        //  ---Child1;status[Open], points=1 ;  Parent.points=1. parent is in tracker01 and child1 in tracker2
        //
        validatePointFields(mParentDO.key(), 1) ;

        // The move is what makes the parent sum again; with its own tracker's field now disabled
        // the result is 0, not 1.
        mTrackerService.moveArtifact(artifact1.key(),
                trackerDO3.key(), null, new UserSessionKey[0]);

        // base: Parent.points = 0
        //
        //  Parent.points=0. Parent is in tracker01 and child1 in tracker3

        validatePointFields(mParentDO.key(), 0);

    }


    /**
     * A parent in a tracker with "points" disabled shows 0; moving it to a tracker where the field
     * is enabled should pick up its children's points.
     */
    public void testMovingParentWithDisableFieldOnSourceParentTracker() throws Exception {

        // base: Parent.points = 1
        //  |
        //  ---Child1;status[Open], points=1 ;  Parent.points=1

        // disable the field
        FieldDO pointField = mFieldService.getFieldData(mTrackerDO.key(), "points", new UserSessionKey[0]);
        // Disabled before the child is linked, so the parent never holds a non-zero sum in this
        // test until it is moved.
        pointField.setIsDisabled(true);
        mFieldService.setFieldData(pointField, new UserSessionKey[0]);

        // Create child1 in a different tracker (tracker 02)
        TrackerDO trackerDO2 = mTrackerService.createTrackerFolder(mProjectDO.key(),
                "testTracker2", "testTitle2", "testDescription2", null, null,
                false, new UserSessionKey[0]);
        // The child has 1 point and sits in a tracker where "points" is enabled.
        mTrackerService.createNewArtifactWithRelation(trackerDO2.key(), null, null, "Test Artifact 1", "Test Artifact 1", null,
                null, "Open", null, 2, 1, 1, false, 1,
                false, mUserDO.getUsername(), null, null, null, mParentDO.key(), "NEW_DEPENDENCY_CHILD",
                "dependency description", null, new UserSessionKey[0]);


        // base: Parent.points = 0
        //  |
        //  ---Child1;status[Open], points=1 ;  Parent.points=0. parent is in tracker01 and child1 in tracker2

        // Verify the points
        validatePointFields(mParentDO.key(), 0);

        // Move the parent to another tracker  (tracker 03)

        TrackerDO trackerDO3 = mTrackerService.createTrackerFolder(mProjectDO.key(),
                "testTracker3", "testTitle3", "testDescription3", null, null,
                false, new UserSessionKey[0]);

        // Creating the target tracker alone must not change the parent.
        validatePointFields(mParentDO.key(), 0);

        // After the move the parent's tracker has "points" enabled, so it sums its child: 0
        // becomes 1.
        mTrackerService.moveArtifact(mParentDO.key(),
                trackerDO3.key(), null, new UserSessionKey[0]);

        // base: Parent.points = 1
        //
        // Parent is in tracker03. points on parent should now be 1 as points are enabled on the parent tracker

        validatePointFields(mParentDO.key(), 1);
       
    }

    /**
     * Moving a parent into a tracker with "points" disabled should zero its sum even though its
     * child keeps 1 point.
     */
    public void testMovingParentWithDisableFieldOnTargetParentTracker() throws Exception {

        // base: Parent.points = 0
        //  |
        //  ---Child1;status[Open], points=1 ;  Parent.points=1

        // Create child1 in a different tracker (tracker 02)
        TrackerDO trackerDO2 = mTrackerService.createTrackerFolder(mProjectDO.key(),
                "testTracker2", "testTitle2", "testDescription2", null, null,
                false, new UserSessionKey[0]);
        // The child lives in tracker 2, which keeps "points" enabled throughout.
        mTrackerService.createNewArtifactWithRelation(trackerDO2.key(), null, null, "Test Artifact 1", "Test Artifact 1", null,
                null, "Open", null, 2, 1, 1, false, 1,
                false, mUserDO.getUsername(), null, null, null, mParentDO.key(), "NEW_DEPENDENCY_CHILD",
                "dependency description", null, new UserSessionKey[0]);


        // base: Parent.points = 1
        //  |
        //  ---Child1;status[Open], points=1 ;  Parent.points=1. parent is in tracker01 and child1 in tracker2

        // Verify the points
        validatePointFields(mParentDO.key(), 1);

        // Move the parent to another tracker and disable points field  (on tracker 03)

        TrackerDO trackerDO3 = mTrackerService.createTrackerFolder(mProjectDO.key(),
                "testTracker3", "testTitle3", "testDescription3", null, null,
                false, new UserSessionKey[0]);


        // Disable the points field on the target tracker
        FieldDO pointField = mFieldService.getFieldData(trackerDO3.key(), "points", new UserSessionKey[0]);
        // Disabled on the target before the move, so the move itself sees the field off.
        pointField.setIsDisabled(true);
        mFieldService.setFieldData(pointField, new UserSessionKey[0]);


        // The parent leaves a tracker where its sum was 1 and lands where "points" is off, so it
        // must read 0.
        mTrackerService.moveArtifact(mParentDO.key(),
                trackerDO3.key(), null, new UserSessionKey[0]);

        // base: Parent.points = 0
        //
        // Parent is in tracker03. points on parent should now be 0 since the point field is disabled

        validatePointFields(mParentDO.key(), 0);

    }

    /**
     * A middle artifact in a tracker with "points" disabled blocks a grandchild's points from
     * rolling up, however the grandchild is moved.
     */
    public void testMoveComplex1() throws Exception {

        // tracker2 has the points field disabled
        TrackerDO tracker2 = mTrackerService.createTrackerFolder(mProjectDO.key(),
                "tracker2", "testTitle2", "testDescription2", null, null,
                false, new UserSessionKey[0]);

        // tracker2 holds the middle artifact Child1; with its field off, Child1 shows 0 whatever
        // its children hold.
        FieldDO pointField = mFieldService.getFieldData(tracker2.key(), "points", new UserSessionKey[0]);
        pointField.setIsDisabled(true);
        mFieldService.setFieldData(pointField, new UserSessionKey[0]);

        // A second project, used so the grandchild can be moved out of the parent's project and
        // back.
        ProjectDO project2 = createQuickTestProject("point2", false);
        TrackerDO trackerProject2 = mTrackerService.createTrackerFolder(project2.key(),
                "trackerProject2", "testTitle2", "testDescription2", null, null,
                false, new UserSessionKey[0]);



        // Child1 starts with 0 points, so any later non-zero sum on it or the parent would have to
        // come from Child11.
        ArtifactDO artifact1 = mTrackerService.createNewArtifactWithRelation(tracker2.key(), null, null, "Test Artifact 1", "Test Artifact 1", null,
                null, "Open", null, 2, 0, 0, true, 0,
                true, mUserDO.getUsername(), null, null, null, mParentDO.key(), "NEW_DEPENDENCY_CHILD",
                "dependency description", null, new UserSessionKey[0]);

        // Verify the points
        validatePointFields(mParentDO.key(), 0);

        // base: Parent.points = 0
        //  |
        //  ---Child1 in tracker2;status[Open], points=0 ;  Parent.points=0
        //     |
        //     ---Child11;status[Open], points=3;

        ArtifactDO artifact11 = mTrackerService.createNewArtifactWithRelation(mTrackerDO.key(), null, null, "Test Artifact 11", "Test Artifact 11", null,
                null, "Open", null, 2, 3, 6, false, 3,
                false, mUserDO.getUsername(), null, null, null, artifact1.key(), "NEW_DEPENDENCY_CHILD",
                "dependency description", null, new UserSessionKey[0]);

        // Verify the points
        validatePointFields(artifact1.key(), 0);
        // Child11 has 3 points, yet both Child1 and the parent stay at 0 because Child1's tracker
        // has "points" disabled.
        validatePointFields(mParentDO.key(), 0);

        // Moving out of the project would drop the points anyway, so 0 is expected here on two
        // grounds.
        mTrackerService.moveArtifact(artifact11.key(), trackerProject2.key(), null, new UserSessionKey[0]);

        // base: Parent.points = 0
        //  |
        //  ---Child1 in tracker2;status[Open], points=0 ;  Parent.points=0
        //     |
        //     ---Child11;status[Open], points=3 in trackerProject2;

        // points should not be propagated since point field is disabled in tracker2
        validatePointFields(artifact1.key(), 0);
        // Still 0 at both levels.
        validatePointFields(mParentDO.key(), 0);

        // Move artifact 11 to trackerDO01 from trackerProject2
        mTrackerService.moveArtifact(artifact11.key(), mTrackerDO.key(), null, new UserSessionKey[0]);

        // base: Parent.points = 0
        //  |
        //  ---Child1 in tracker2 (point disabled field);status[Open], points=0 ;  Parent.points=0
        //     |
        //     ---Child11;status[Open], points=3;

        validatePointFields(artifact1.key(), 0);
        // Back in the parent's tracker, Child11 still cannot reach Child1 or the parent through
        // the disabled tracker2; both remain 0.
        validatePointFields(mParentDO.key(), 0);
    }

    /**
     * Linking an existing artifact as a child should add its points to the parent and write
     * exactly one history row on the parent, credited to the system user; a child from another
     * project should add neither.
     */
    public void testCreateParentChildRelationship() throws Exception {

        // Setup the ability to create a new authenticated user
        final UserDO testUser = createTestSuperUser("user");
        ServiceUtil.getAuthenticationService().setCurrentUser(testUser);

        //Verify the audit trail.  The parent-child relation creation adds one row to the parent's history.

        AuditingService auditingService = ServiceUtil.getAuditingService();
        // The row count is taken before linking so only rows added by the link are counted.
        AuditHistoryList history =  auditingService.getAuditHistory(mParentDO.getId(), null, new UserSessionKey[0]);
        int startingRows = history.size();

        // The child starts unlinked with 15 points, so linking alone must lift the parent from 0
        // to 15.
        ArtifactDO artifactChild1 = mTrackerService.createArtifact(mTrackerDO.key(), null, null, "Test Artifact 1", "Test 1", null, null,
                "Open", null, 1, 0, 0, false, 15,
                false, "nobody", null, null, null, null, new UserSessionKey[0]);

        mTrackerService.createOrEditDependency(mParentDO.key(), artifactChild1.key(), "desc", new UserSessionKey[0]);
        validatePointFields(mParentDO.key(), 15);

        // check audit trail
        history =  auditingService.getAuditHistory(mParentDO.getId(), null, new UserSessionKey[0]);
        // Exactly one new row for the link; a points change that adds a second row would fail this
        // check.
        assertEquals("Wrong number of rows", startingRows+1, history.size());
        // The list is zero-based, so index startingRows is the first row added after the count
        // above.
        AuditHistoryRow row = (AuditHistoryRow)history.get(startingRows);
        // The row names the system user, not the super user set as current user at the start of
        // this test.
        assertEquals("wrong user", mSystemUserDO.getFullName(), row.getCreatorFullName());

        // This tracker is in a different project from the parent.
        TrackerDO tracker2DO = createTrackerInNewProject();

        ArtifactDO artifactChild2 = mTrackerService.createArtifact(tracker2DO.key(), null, null, "Test Artifact 2", "Test 2", null, null,
                "Open", null, 1, 0, 0, false, 1, false,
                "nobody", null, null, null, null, new UserSessionKey[0]);


        // A link across projects adds no points and no history row to the parent.
        mTrackerService.createOrEditDependency(mParentDO.key(), artifactChild2.key(), "desc", new UserSessionKey[0]);
        //points should be unchanged...starts at 15 points
        validatePointFields(mParentDO.key(), 15);

        // check audit trail
        history =  auditingService.getAuditHistory(mParentDO.getId(), null, new UserSessionKey[0]);
        // Still startingRows + 1: nothing was written for the cross-project link.
        assertEquals("Wrong number of rows", startingRows+1, history.size());
    }

    /**
     * Tests that adding and removing a child whose tracker has the points field disabled leaves the parent's points unchanged.
     * @throws Exception
     */
    public void testRelationshipEventsAndDisabledPointField() throws Exception {
        // Linking or unlinking a child whose tracker has "points" disabled must leave the parent
        // at 0 both times.
        TrackerDO trackerDO2 = mTrackerService.createTrackerFolder(mProjectDO.key(),
                "testTracker2", "testTitle2", "testDescription2", null, null,
                false, new UserSessionKey[0]);

        // The child has 10 points, created while its tracker's field is still enabled.
        ArtifactDO artifactChild = mTrackerService.createArtifact(trackerDO2.key(), null, null, "Test Artifact 1", "Test Artifact 1", null,
                null, "Open", null, 2, 10, 1, false, 10,
                false, mUserDO.getUsername(), null, null, null, null, new UserSessionKey[0]);

        // Disable the points field
        FieldDO pointField = mFieldService.getFieldData(trackerDO2.key(), "points", new UserSessionKey[0]);
        // Disabled before the link exists, so the 10 points must never reach the parent.
        pointField.setIsDisabled(true);
        mFieldService.setFieldData(pointField, new UserSessionKey[0]);

        // Parent stays at 0 because the child's tracker has "points" disabled.
        mTrackerService.createOrEditDependency(mParentDO.key(), artifactChild.key(), "desc", new UserSessionKey[0]);

        // points should be unchanged
        validatePointFields(mParentDO.key(), 0);

        // Unlinking must not subtract 10 that was never added; the parent stays at 0, not -10.
        mTrackerService.removeDependency(mParentDO.key(), artifactChild.key(), new UserSessionKey[0]);

        // points should be unchanged
        validatePointFields(mParentDO.key(), 0);

    }


    /**
     * Turning "points" off and on in a child tracker should drop and then restore that tracker's
     * share at every level, while the points stored on its artifacts stay as they are.
     */
    public void testEnableDisablePointField() throws Exception {

        // Create the tracker and fields
        TrackerDO tracker2DO = mTrackerService.createTrackerFolder(mProjectDO.key(),
                "testTracker2", "testTitle", "testDescription", null, null,
                false, new UserSessionKey[0]);

        // Created with 1 point and linked; the edit to 2 after linking has to reach the parent.
        ArtifactDO artifactChild1 = mTrackerService.createArtifact(tracker2DO.key(), null, null, "Test Artifact 1", "Test 1", null, null,
                "Open", null, 1, 1, 1, false, 1,
                false, "nobody", null, null, null, null, new UserSessionKey[0]);

        // The arguments are parent first, then child.
        mTrackerService.createOrEditDependency(mParentDO.key(), artifactChild1.key(), "desc", new UserSessionKey[0]);
        artifactChild1.setPoints(2);
        mTrackerService.setArtifactData(artifactChild1, new UserSessionKey[0]);

        // Only Child1 counts so far: 2.
        validatePointFields(mParentDO.key(), 2);

        // Child2 sits in the parent's tracker with 0 of its own, so what it shows comes only from
        // its children.
        ArtifactDO artifactChild2 = mTrackerService.createArtifact(mTrackerDO.key(), null, null, "Test Artifact 2", "Test 2", null, null,
                "Open", null, 0, 0, 0, true, 0,
                true, "nobody", null, null, null, null, new UserSessionKey[0]);

        mTrackerService.createOrEditDependency(mParentDO.key(), artifactChild2.key(), "desc", new UserSessionKey[0]);

        // base: Parent.points = 2
        //  |
        //  ---Child1;status[Open], points=2 ;  Parent.points=2
        //  |
        //  ---Child2; status[Open], points=0; Parent.points=2;

        ArtifactDO artifactChild21 = mTrackerService.createArtifact(tracker2DO.key(), null, null, "Test Artifact 21", "Test 21", null, null,
                "Open", null, 1, 1, 3, false, 1,
                false, "nobody", null, null, null, null, new UserSessionKey[0]);

        // Child21 is in tracker 2, the tracker whose field is later turned off.
        mTrackerService.createOrEditDependency(artifactChild2.key(), artifactChild21.key(), "desc", new UserSessionKey[0]);
        artifactChild21.setPoints(2);
        mTrackerService.setArtifactData(artifactChild21, new UserSessionKey[0]);

        // base: Parent.points = 2
        //  |
        //  ---Child1;status[Open], points=2 ;  Parent.points=2
        //  |
        //  ---Child2; status[Open], points=0; Parent.points=2;
        //    |
        //    ---Child21; status[Open], points=2; Parent.points=4; Child2.points=2;
        ArtifactDO artifactChild22 = mTrackerService.createArtifact(mTrackerDO.key(), null, null, "Test Artifact 22", "Test 22", null, null,
                "Open", null, 1, 3, 5, false, 3,
                false, "nobody", null, null, null, null, new UserSessionKey[0]);

        // Child22 is in the parent's tracker, so its points stay counted when tracker 2 is
        // disabled.
        mTrackerService.createOrEditDependency(artifactChild2.key(), artifactChild22.key(), "desc", new UserSessionKey[0]);
        artifactChild22.setPoints(4);
        mTrackerService.setArtifactData(artifactChild22, new UserSessionKey[0]);

        // validate points
        validatePointFields(mParentDO.key(), 8);
        // Child2 = 2 + 4 = 6; the parent = Child1 (2) + Child2 (6) = 8.
        validatePointFields(artifactChild2.key(), 6);

        // base: Parent.points = 8
        //  |
        //  ---Child1 (tracker 2);status[Open], points=2
        //  |
        //  ---Child2; status[Open], points=6
        //    |
        //    ---Child21 (tracker 2);status[Open], points=2
        //    |
        //    ---Child22;status[Open], points=4

        // disable points field on target
        FieldDO pointField = mFieldService.getFieldData(tracker2DO.key(), "points", new UserSessionKey[0]);
        // Disabling tracker 2 drops Child1 and Child21 at every level: Child2 = 4, the parent = 0
        // + 4 = 4.
        pointField.setIsDisabled(true);
        mFieldService.setFieldData(pointField, new UserSessionKey[0]);

        // validate points
        validatePointFields(mParentDO.key(), 4);
        // Child2 keeps only Child22's 4 points.
        validatePointFields(artifactChild2.key(), 4);

        // makes sure point field is disabled
        validatePointFields(tracker2DO.key(), true);

        //base: Parent.points = 4
        //  |
        //  ------Child1 (tracker 2, points disabled);status[Open], points=2
        //  |
        //  -----Child2; status[Open], points=4
        //    |
        //    ----Child21 (tracker 2, points disabled);status[Open], points=2
        //    |
        //    ----Child22;status[Open], points=4

        // re-enable points field on target
        pointField = mFieldService.getFieldData(tracker2DO.key(), "points", new UserSessionKey[0]);
        // Re-read before changing, so the save starts from the field's stored state.
        pointField.setIsDisabled(false);
        mFieldService.setFieldData(pointField, new UserSessionKey[0]);

        // validate points: Should be back to 8
        validatePointFields(mParentDO.key(), 8);
        // Re-enabling brings back the earlier sums of 8 and 6, so the children's own points were
        // kept while the field was off.
        validatePointFields(artifactChild2.key(), 6);

        // makes sure point field is enabled
        validatePointFields(tracker2DO.key(), false);
    }


    /**
     * Disabling and then enabling "points" on the parent's own tracker should not change the
     * parent's stored sum.
     */
    public void testEnableDisablePointField2() throws Exception {
        // base: Parent.points = 0 //
        //  |
        //  -----Child1;status[Open], points=2 ;  Parent.points=2 in tracker 2


        // Create the tracker and fields
        TrackerDO tracker2DO = mTrackerService.createTrackerFolder(mProjectDO.key(),
                "testTracker2", "testTitle", "testDescription", null, null,
                false, new UserSessionKey[0]);

        // The child is in tracker 2, whose field stays enabled throughout.
        ArtifactDO artifactChild1 = mTrackerService.createArtifact(tracker2DO.key(), null, null, "Test Artifact 1", "Test 1", null, null,
                "Open", null, 1, 1, 1, false, 1,
                false, "nobody", null, null, null, null, new UserSessionKey[0]);

        // Linked first, then edited from 1 to 2; the parent reads 2 afterwards.
        mTrackerService.createOrEditDependency(mParentDO.key(), artifactChild1.key(), "desc", new UserSessionKey[0]);
        artifactChild1.setPoints(2);
        mTrackerService.setArtifactData(artifactChild1, new UserSessionKey[0]);

        validatePointFields(mParentDO.key(), 2);


        // base: Parent.points = 2 //
        //  |
        //  -----Child1;status[Open], points=2 ;  Parent.points=2 in tracker 1

        // disable points field on parent tracker
        FieldDO pointFieldDO = mFieldService.getFieldData(mTrackerDO.key(), "points", new UserSessionKey[0]);
        // This is the parent's tracker; the parent keeps 2 afterwards, unlike the child-tracker
        // case in testEnableDisablePointField.
        pointFieldDO.setIsDisabled(true);
        mFieldService.setFieldData(pointFieldDO, new UserSessionKey[0]);

        // **** points should still be = 2 on tracker 1

        // base: Parent.points = 2 //
        //  |
        //  -----Child1;status[Open], points=2 ;  Parent.points=2 in tracker 1
        validatePointFields(mParentDO.key(), 2);


        // re-enable the field on parent tracker 1
        pointFieldDO  = mFieldService.getFieldData(mTrackerDO.key(), "points", new UserSessionKey[0]);
        // Turning the field back on must not double-count: the parent stays at 2, not 4.
        pointFieldDO.setIsDisabled(false);
        mFieldService.setFieldData(pointFieldDO, new UserSessionKey[0]);
        // points should still be 2

        // base: Parent.points = 2 //
        //  |
        //  -----Child1;status[Open], points=2 ;  Parent.points=2 in tracker 1
        validatePointFields(mParentDO.key(), 2);
    }


    /**
     * The "autoSummingPoints" field cannot be disabled while an artifact in the tracker still has
     * auto summing on; once it is off on that tracker's only artifact, disabling succeeds.
     */
    public void testEnableDisableAutoSummingPointsField() throws Exception {

        // Create the tracker and fields
        TrackerDO tracker2DO = mTrackerService.createTrackerFolder(mProjectDO.key(),
                "testTracker2", "testTitle", "testDescription", null, null,
                false, new UserSessionKey[0]);

        ArtifactDO artifactChild1 = mTrackerService.createArtifact(tracker2DO.key(), null, null, "Test Artifact 1", "Test 1", null, null,
                "Open", null, 0, 0, 0, true, 0,
                true, "nobody", null, null, null, null, new UserSessionKey[0]);

        mTrackerService.createOrEditDependency(mParentDO.key(), artifactChild1.key(), "desc", new UserSessionKey[0]);
        validatePointFields(mParentDO.key(), 0);

        // disable the autoSummingPoints field
        FieldDO autoSummingPointsFieldDO = mFieldService.getFieldData(tracker2DO.key(), "autoSummingPoints", new UserSessionKey[0]);
        // Only the local object changes; the failed save below means nothing is stored.
        autoSummingPointsFieldDO.setIsDisabled(true);
        try
        {
            // CannotDisableFieldException is the one accepted outcome; any other exception fails
            // the test.
            mFieldService.setFieldData(autoSummingPointsFieldDO, new UserSessionKey[0]);
            fail("should not be able to set autoSummingPoints to disabled");
        } catch (CannotDisableFieldException ex)
        {   //expected
        }

        // Re-read the artifact so the save starts from its stored state, not from the copy
        // returned when it was created.
        artifactChild1 = mTrackerService.getArtifactData(artifactChild1.key(), new UserSessionKey[0]);
        // Child1 is the only artifact in tracker 2, so turning auto summing off here leaves none
        // with it on.
        artifactChild1.setAutoSummingPoints(false);
        mTrackerService.setArtifactData(artifactChild1, new UserSessionKey[0]);

        // The field is fetched again so the rejected attempt above leaves nothing behind on it.
        autoSummingPointsFieldDO = mFieldService.getFieldData(tracker2DO.key(), "autoSummingPoints", new UserSessionKey[0]);
        autoSummingPointsFieldDO.setIsDisabled(true);
        // This must now succeed; any exception fails the test.
        mFieldService.setFieldData(autoSummingPointsFieldDO, new UserSessionKey[0]);
    }


    /**
     * Compares against the stored artifact, so it checks what the service saved and summed, not a
     * local copy.
     */
    private void validatePointFields(ArtifactKey artifactKey, int points) throws Exception {
        ArtifactDO updatedParent = mTrackerService.getArtifactData(artifactKey, new UserSessionKey[0]);
        assertEquals("wrong number for point field", points, updatedParent.getPoints());
    }

    /**
     * Reads the tracker's pointsDisabled flag, which must follow the "points" field's disabled
     * state.
     */
    private void validatePointFields(TrackerKey trackerKey, boolean pointFieldDisabled) throws Exception {
        TrackerDO trackerDO = mTrackerService.getTrackerData(trackerKey, new UserSessionKey[0]);
        assertEquals("wrong value for point field Disabled", pointFieldDisabled, trackerDO.getPointsDisabled());
    }

    /**
     * Builds a tracker in a separate project, used where a child must sit outside the parent's
     * project; the test user is made a member with the same rights as in setUp so it can work
     * there.
     */
    private TrackerDO createTrackerInNewProject() throws Exception {
        ProjectDO projectDO2 = createQuickTestProject("point", false);
//      Add the new user to the project
        addProjectMember(projectDO2.key(), mUserDO.getUsername());
//      Grant "Create Artifact" permission to the new user
        grantAccess(mUserDO.getUsername(), projectDO2.getPath(), TrackerType.CATEGORY_CREATE.CREATE_ARTIFACT, Resource.WILDCARD);
        // Without view and tracker edit rights the user could create artifacts in this project but
        // not read or change them.
        grantAccess(mUserDO.getUsername(), projectDO2.getPath(), ArtifactType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);
        grantAccess(mUserDO.getUsername(), projectDO2.getPath(), TrackerType.CATEGORY_EDIT.EDIT, Resource.WILDCARD);


        // create a tracker in a new project
        return mTrackerService.createTrackerFolder(projectDO2.key(),
                "testTracker", "testTitle", "testDescription", null, null,
                false, new UserSessionKey[0]);
    }



}
