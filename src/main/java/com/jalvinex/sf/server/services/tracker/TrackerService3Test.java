/*
 * Integration tests that drive the tracker service together with the planning folder, field, team,
 * RBAC, file release, monitoring and auditing services, checking what artifacts hold once they are
 * created, updated, moved, ranked and linked as parent and child. Each test builds its own
 * planning folders, teams, roles and artifacts on top of the project, user and tracker that setUp
 * creates fresh for every test. The current user set on the authentication service decides which
 * rows the listing calls return, so several tests switch between a super user who creates data and
 * a restricted user who reads it. Private helpers at the end sum effort fields, check rank order
 * and confirm that moving a parent also moves its child.
 */
package com.jalvinex.sf.server.services.tracker;

import com.galroto.ctf.auditing.service.AuditingService;
import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.common.server.team.domain.Team;
import com.galroto.ctf.common.server.types.EnumPlanningFolderType;
import com.galroto.ctf.field.model.Field;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.frs.service.FrsService;
import com.galroto.ctf.monitoring.service.MonitoringService;
import com.galroto.ctf.planning.service.PlanningFolderService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.team.service.TeamService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.filter.FilterAndCombiner;
import com.jalvinex.sf.common.filter.FilterCombiner;
import com.jalvinex.sf.common.filter.NumericFilter;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.auditing.RecentObjectList;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.services.field.FieldValueDO;
import com.jalvinex.sf.server.services.field.InvalidFieldValueException;
import com.jalvinex.sf.server.services.frs.PackageDO;
import com.jalvinex.sf.server.services.frs.ReleaseDO;
import com.jalvinex.sf.server.services.monitoring.MonitoringSubscriptionList;
import com.jalvinex.sf.server.services.planning.PlanningFolderDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ArtifactKey;
import com.jalvinex.sf.server.types.FieldValueType;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.PlanningApplication;
import com.jalvinex.sf.server.types.PlanningFolderKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.server.types.TeamKey;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Third of a series of test cases for TrackerService.
 */
public class TrackerService3Test
    extends SfServerCactusTestCase
{
    /**
     * Plain test user made in setUp; the tree view tests give it a role scoped to the tracker and
     * then list children as this user, so its permissions decide which children are visible.
     */
    private UserDO mUserData = null;

    /**
     * Admin user read from the user service in setUp and made the current user before the tracker
     * is created, so tracker creation in setUp runs with admin rights.
     */
    private UserDO mAdminUser = null;

    /**
     * Folder path of the tracker made in setUp, stored right after creation.
     */
    private FolderPath mTrackerPath = null;

    /**
     * Key of the tracker made in setUp; most artifact creation and field lookups in these tests go
     * through this key.
     */
    private TrackerKey mTrackerKey = null;

    private TrackerService mTrackerService = null;

    private FieldService mFieldService = null;

    private UserService mUserService = null;

    private PlanningFolderService mPlanningFolderService = null;

    /**
     * Main project for every test: the tracker, planning folders, teams and roles are created
     * under it unless a test needs a second project.
     */
    private ProjectDO mProjectData = null;

    /**
     * Second project made in setUp; tests use it to put a tracker, planning folder or child
     * artifact outside the main project and check that cross-project children are handled apart.
     */
    private ProjectDO mProjectData2 = null;

    /**
     * Tracker created in setUp under the main project; its key and path are also kept in separate
     * fields.
     */
    private TrackerDO mTrackerData = null;

    // Team root constant
    public static final String TEAM_ROOT = "team-root";

    /**
     * Passes the test name to the base test case, which picks the test method to run.
     */
    public TrackerService3Test(String name)
    {
        super(name);
    }

    /**
     * Order matters here: the base setUp must run before any ServiceUtil lookup, the projects and
     * plain user are created before the admin is made current, and the tracker is created last so
     * it runs as the admin.
     */
    protected void setUp()
        throws Exception
    {
        // Runs the base set up first so the services and session used below are ready.
        super.setUp();
        mTrackerService = ServiceUtil.getTrackerService();
        mFieldService = ServiceUtil.getFieldService();
        mUserService = ServiceUtil.getUserService();
        mPlanningFolderService = ServiceUtil.getPlanningFolderService();
        // create a project
        mProjectData = createTestProject("trck");
        // The plain user is created between the two projects; both projects use the same name
        // prefix, and createTestProject is relied on to make distinct projects from it.
        mUserData = createTestUser("trck");
        mProjectData2 = createTestProject("trck");

        mAdminUser = mUserService.getAdminUserData();
        // From here on calls run as the admin, which is what lets the tracker be created without
        // extra role setup.
        ServiceUtil.getAuthenticationService().setCurrentUser(mAdminUser);

        // create a tracker
        mTrackerData = mTrackerService.createTrackerFolder(
            mProjectData.key(),
            getRandomSfName("trck"),
            "Test Tracker",
            "this is a tracker created and used during junit tests.", null, null, false, new UserSessionKey[0]);
        // Path and key are taken from the returned tracker so tests do not have to look it up
        // again.
        mTrackerPath = mTrackerData.getPath();
        mTrackerKey = mTrackerData.key();
    }

    /**
     * Nothing to release beyond what the base class tears down; every object made by a test is
     * left to the base class or the test environment.
     */
    protected void tearDown()
        throws Exception
    {
        super.tearDown();
    }


    /**
     * Creates an artifact in one planning folder, checks the stored copy matches and points at
     * that folder, then moves it to a second folder through setArtifactData and checks the new
     * folder id is stored.
     */
    public void testCreateAndGetArtifactWithPlanningFolder()
        throws Exception
    {
        // The planning application folder of the project is the parent under which top level
        // planning folders are created.
        FolderPath appFolderPath = PlanningApplication.getApplicationFolder(mProjectData.getPath());
        PlanningFolderService planningFolderService = ServiceUtil.getPlanningFolderService();
        PlanningFolderDO planningFolderData =
                planningFolderService.createPlanningFolder(appFolderPath, EnumPlanningFolderType.Standard, "test", "title", "description", new Date(), new Date(), null, new UserSessionKey[]
                {HttpTestUtil.getSessionKey()});
        // create an artifact
        String description = "this is a test artifact";
        String summary = "test artifact";
        // The status value is read from the tracker's status field rather than hard coded, so the
        // test follows whatever values that field holds; getFirstValue gives null if the field has
        // none.
        FieldDO statusField = mFieldService.getFieldData(mTrackerKey, "status", new UserSessionKey[0]);
        String status = getFirstValue(statusField);
        // This overload takes the planning folder key second; the numbers 1 and 10 sit in the
        // positions used for priority and an effort value in the other calls in this file, and the
        // false before the trailing nulls is the autosumming flag.
        ArtifactDO createdArtifactDO =
            mTrackerService.createArtifact(
                mTrackerKey,
                planningFolderData.key(),
                summary,
                description,
                null,
                null,
                status,
                null,
                1,
                10,
                false, null, null, null, null, null, new UserSessionKey[0]);


        // get the artifact data and compare it with created one
        ArtifactDO retrievedArtifactDO = mTrackerService.getArtifactData(createdArtifactDO.key(), new UserSessionKey[0]);
        assertEquals(
            "retrieved DO matches returned one",
            createdArtifactDO,
            retrievedArtifactDO);
        // Ids are compared by their GUID strings, so the check does not depend on how the key
        // objects implement equals.
        assertEquals("planning folder", planningFolderData.getId().getGuid(), retrievedArtifactDO.getPlanningFolderId().getGuid());

        // A second folder with a different name is needed as the move target; the first reference
        // is overwritten, so only the new folder is checked below.
        planningFolderData =
                planningFolderService.createPlanningFolder(appFolderPath, EnumPlanningFolderType.Standard, "test2", "title", "description", new Date(), new Date(), null, new UserSessionKey[]
                {HttpTestUtil.getSessionKey()});

        // Changing the folder id on the fetched object and saving it with setArtifactData is the
        // update path under test; the artifact is read again so the assertion checks stored data,
        // not the local object.
        retrievedArtifactDO.setPlanningFolderId((PlanningFolderKey) planningFolderData.getId());
        mTrackerService.setArtifactData(retrievedArtifactDO, new UserSessionKey[0]);
        ArtifactDO artifactDO = mTrackerService.getArtifactData(createdArtifactDO.key(), new UserSessionKey[0]);
        assertEquals("planning folder", planningFolderData.getId().getGuid(), artifactDO.getPlanningFolderId().getGuid());

    }

    /**
     * Checks that listing a planning folder also returns artifacts in its sub folders and that a
     * team id filter narrows the rows. Release 1 holds artifact 1 and, through iteration 1,
     * artifact 3; release 2 holds artifacts 2 and 4, both in team B; release 3 stays empty.
     */
    public void testPlanningFolderListArtifact()
            throws Exception {
        // Opens a real session so HttpTestUtil can hand out a session key for the team and folder
        // calls below.
        setUpSession(true);
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        FolderPath appFolderPath = PlanningApplication.getApplicationFolder(mProjectData.getPath());

        TeamService teamService = ServiceUtil.getTeamService();
        // Both teams are created in the main project under the TEAM_ROOT parent; the session GUID
        // is passed as a string array, unlike the UserSessionKey arrays used elsewhere.
        Team teamA = teamService.create("testTeamA", "teamADesc", mProjectData.getId().toString(),
                TEAM_ROOT, null, null, null, new String[]{sessionKey.getGuid()});
        Team teamB = teamService.create("testTeamB", "teamBDesc", mProjectData.getId().toString(),
                TEAM_ROOT, null, null, null, new String[] {sessionKey.getGuid()});

        PlanningFolderDO release1FolderData =
                 mPlanningFolderService.createPlanningFolder(
                         appFolderPath,
                         EnumPlanningFolderType.Standard,
                         "release1",
                         "release 1",
                         "release 1", null, null, null, new UserSessionKey[]{sessionKey});
        PlanningFolderDO release2FolderData =
                 mPlanningFolderService.createPlanningFolder(
                         appFolderPath,
                         EnumPlanningFolderType.Standard,
                         "release2",
                         "release 2",
                         "release 2", null, null, null, new UserSessionKey[]{sessionKey});

        // Iteration 1 is created under release 1's path, not the application folder, which makes
        // it a sub folder; the listing of release 1 is expected to include its artifact.
        PlanningFolderDO iteration1FolderData =
                 mPlanningFolderService.createPlanningFolder(
                         release1FolderData.getPath(),
                         EnumPlanningFolderType.Standard,
                         "iteration1",
                         "iteration 1",
                         "iteration 1", null, null, null, new UserSessionKey[]{sessionKey});

        PlanningFolderDO release3FolderData =
                mPlanningFolderService.createPlanningFolder(
                        appFolderPath,
                        EnumPlanningFolderType.Standard,
                        "release3",
                        "release 3",
                        "release 3", null, null, null, new UserSessionKey[]{sessionKey});


        // Artifacts 1 to 3 are created without a team and get one afterwards through
        // setArtifactData, while artifact 4 uses the overload that takes the team key directly;
        // both routes have to give the same result for the team B filter to return two rows.
        ArtifactDO artifact1 = mTrackerService.createArtifact(mTrackerData.key(), (PlanningFolderKey) release1FolderData.getId(), "Test Artifact 1", "Test 1", null, null,
                "Open", null, 5, 10, false, "nobody", null, null, null, null, new UserSessionKey[]{sessionKey});
        // The team is set on the returned object and then saved; without the save the team filter
        // below would not see it.
        artifact1.setTeamId(new TeamKey(teamA.getId()));
        mTrackerService.setArtifactData(artifact1, new UserSessionKey[]{sessionKey});

        ArtifactDO artifact2 = mTrackerService.createArtifact(mTrackerData.key(), (PlanningFolderKey) release2FolderData.getId(), "Test Artifact 2", "Test 2", null, null,
                "Open", null, 1, 6, false, "nobody", null, null, null, null, new UserSessionKey[]{sessionKey});
        artifact2.setTeamId(new TeamKey(teamB.getId()));
        mTrackerService.setArtifactData(artifact2, new UserSessionKey[]{sessionKey});

        // Artifact 3 gets no team, so it must drop out of the team A filter even though it is in
        // release 1's tree.
        ArtifactDO artifact3 = mTrackerService.createArtifact(mTrackerData.key(), (PlanningFolderKey) iteration1FolderData.getId(), "Test Artifact 3", "Test 3", null, null,
                "Open", null, 1, 15, false, "nobody", null, null, null, null, new UserSessionKey[]{sessionKey});

        // This longer overload takes the team key third and has extra numeric and boolean
        // arguments before the assignee; here the assignee and trailing values are null.
        ArtifactDO artifact4 = mTrackerService.createArtifact(mTrackerKey, (PlanningFolderKey) release2FolderData.getId(), new TeamKey(teamB.getId()), "Test 4", "Test Artifact 4", null,  null,
                "Open", null, 1, 0, 0, false, 10, false, null, null, null, null, null, new UserSessionKey[]{sessionKey});

        // Test if artifact 1 and artifact 3 escalate to the planning folder release 1
        ArtifactDetailList detailList =
                mTrackerService.listArtifactsInPlanningFolder((PlanningFolderKey) release1FolderData.getId(), null, null, false, false, new UserSessionKey[0]);
        // Two rows are expected: artifact 1 directly in release 1 and artifact 3 from iteration 1;
        // artifact 2 and 4 live in release 2 and must not appear.
        assertEquals("ArtifactDetailList should have 2 rows", 2, detailList.size());

        // Each row must be one of the two expected ids; together with the size check this allows
        // either order.
        for (Object aDetailList : detailList) {
            ArtifactDetailRow detailRow = (ArtifactDetailRow) aDetailList;
            if ((!(detailRow.getId().equals(artifact1.getId()) || detailRow.getId().equals(artifact3.getId())))) {
                fail("Found an invalid artifact in the ArtifactDetailList" + detailRow.getId().getGuid());
            }
        }

        // Test filtering on the team id of team A
        FilterCombiner filters = new FilterAndCombiner();
        // The team filter compares the team id as a string; of the two release 1 rows only
        // artifact 1 carries team A.
        filters.add(StringFilter.newEqualsFilter(ArtifactListFilter.TEAM_ID, teamA.getId()));
        ArtifactDetailList detailListTeamA =
                mTrackerService.listArtifactsInPlanningFolder((PlanningFolderKey) release1FolderData.getId(), null, filters,false, false, new UserSessionKey[0]);
        assertEquals("ArtifactDetailList should have 1 rows", 1, detailListTeamA.size());
        ArtifactDetailRow artifactTeamRow = (ArtifactDetailRow) detailListTeamA.get(0);
        assertEquals("worng artifact", artifact1.getId(), artifactTeamRow.getId());


          // Test to verify the iteration1 folder has only artifact 3
        detailList =
                mTrackerService.listArtifactsInPlanningFolder((PlanningFolderKey) iteration1FolderData.getId(), null, null, false, false, new UserSessionKey[0]);
        // Listing the sub folder directly returns only its own artifact, showing the sub folder
        // rows come from the tree and not from the parent.
        assertEquals("ArtifactDetailList should have 1 row", 1, detailList.size());
        ArtifactDetailRow detailRow = (ArtifactDetailRow) detailList.get(0);
        assertEquals("worng artifact", artifact3.getId(), detailRow.getId() );

        // Test filtering on team id for artifact 2 and artifact 4
        FilterCombiner filterB = new FilterAndCombiner();
        // Both release 2 artifacts carry team B, one set after creation and one at creation, so
        // the filter must keep both.
        filterB.add(StringFilter.newEqualsFilter(ArtifactListFilter.TEAM_ID, teamB.getId()));
        detailList =
                mTrackerService.listArtifactsInPlanningFolder((PlanningFolderKey) release2FolderData.getId(), null, filterB,false, false, new UserSessionKey[0]);
         assertEquals("list should have 2 rows", 2, detailList.size());
         for (Object artifactRow : detailList) {
             ArtifactDetailRow detailArtfRow = (ArtifactDetailRow) artifactRow;
             if ((!(detailArtfRow.getId().equals(artifact2.getId()) || detailArtfRow.getId().equals(artifact4.getId()))))
             {
                 fail("Found an invalid Artifact" + detailArtfRow.getId());
             }
         }
        // A folder with no artifacts gives an empty list rather than null, so size can be called
        // on it.
        detailList =
                mTrackerService.listArtifactsInPlanningFolder((PlanningFolderKey) release3FolderData.getId(), null, null, false, false, new UserSessionKey[0]);
        assertEquals("ArtifactDetailList should have 0 row", 0, detailList.size());
    }

    /**
     * Checks what listChildrenArtifacts returns for a parent and which children are flagged as
     * having children of their own, as seen by the restricted user. The graph is 1 with children
     * 2, 3 and 4; 3 with child 5; 4 with child 6 in a second tracker and a child in the second
     * project. Permissions are widened part way through to show the flags change once hidden
     * children become visible.
     */
    public void testlistChildrenArtifactsTreeView()
            throws Exception {
        // create an admin user
        UserDO testUser = createTestSuperUser("user");
        ServiceUtil.getAuthenticationService().setCurrentUser(testUser);

        // create a role with permissions to edit to mUserData
        RBACService rbacService = ServiceUtil.getRBACService();
        // The resource targets only the tracker made in setUp by its folder path, so at first the
        // restricted user can edit that tracker and not the second one.
        Resource resource = new Resource("folder", mTrackerData.getPath().getFolderPathString());
        RoleDO role = rbacService.createRole(getRandomSfName("role"), mProjectData.getPath(), "Test role", new UserSessionKey[0]);
        rbacService.addCluster(role.key(), "tracker_edit", resource, new UserSessionKey[0]);
        // The cast through Object is needed to pass the role id as a RoleKey; it only succeeds at
        // run time because the id is in fact a RoleKey, otherwise a ClassCastException is thrown.
        rbacService.addUser(mUserData.getUsername(), (RoleKey) (Object) role.getId(), mProjectData.getPath(), new UserSessionKey[0]);

        // create another tracker and set permissions to mUserData
        TrackerDO tracker2 =
                mTrackerService.createTrackerFolder(
                        mProjectData.key(),
                        getRandomSfName("trck"),
                        "Test Tracker 2",
                        "this is a tracker created and used during service tests.", null, null, false, new UserSessionKey[0]);
        // A tracker in the second project, used to hang a child of artifact 4 outside the main
        // project.
        TrackerDO trackerProject2 =
               mTrackerService.createTrackerFolder(
                       mProjectData2.key(),
                       getRandomSfName("trck"),
                       "Test Tracker in project2",
                       "tracker created during service tests.", null, null, false, new UserSessionKey[0]);
        FolderPath appFolderPath = PlanningApplication.getApplicationFolder(mProjectData.getPath());
        PlanningFolderDO release =
                mPlanningFolderService.createPlanningFolder(
                        appFolderPath,
                        EnumPlanningFolderType.Standard,
                        "release",
                        "release",
                        "release", null, null, null, new UserSessionKey[]{HttpTestUtil.getSessionKey()})    ;
        // release for second project
         appFolderPath = PlanningApplication.getApplicationFolder(mProjectData2.getPath());
        PlanningFolderDO release2 =
               mPlanningFolderService.createPlanningFolder(
                       appFolderPath,
                       EnumPlanningFolderType.Standard,
                       "release2",
                       "release2",
                       "release2", null, null, null, new UserSessionKey[]{HttpTestUtil.getSessionKey()})    ;

       // create test artifacts
       ArtifactDO artifact1 =
                mTrackerService.createArtifact(
                        mTrackerData.key(),
                        (PlanningFolderKey) release.getId(),
                        "Test Artifact 1",
                        "Test 1",
                        null,
                        null,
                        "Open",
                        null,
                        1,
                        15,
                        false, "nobody", null, null, null, null, new UserSessionKey[0]);
       ArtifactDO artifact2 =
                mTrackerService.createArtifact(
                        mTrackerData.key(),
                        (PlanningFolderKey) release.getId(),
                        "Test Artifact 2",
                        "Test 2",
                        null,
                        null,
                        "Open",
                        null,
                        1,
                        15,
                        false, "nobody", null, null, null, null, new UserSessionKey[0]);
       ArtifactDO artifact3 =
               mTrackerService.createArtifact(
                       mTrackerData.key(),
                       (PlanningFolderKey) release.getId(),
                       "Test Artifact 3",
                       "Test 3",
                       null,
                       null,
                       "Open",
                       null,
                       1,
                       15,
                       false, "nobody", null, null, null, null, new UserSessionKey[0]);
        // Artifact 4 is the only one in the main tracker created with autosumming set to true; the
        // first listing checks that this flag is carried into its row.
        ArtifactDO artifact4 =
                mTrackerService.createArtifact(
                        mTrackerData.key(),
                        (PlanningFolderKey) release.getId(),
                        "Test Artifact 4",
                        "Test 1",
                        null,
                        null,
                        "Open",
                        null,
                        1,
                        15,
                        true, "nobody", null, null, null, null, new UserSessionKey[0]);
        ArtifactDO artifact5 =
            mTrackerService.createArtifact(
                        mTrackerData.key(),
                        (PlanningFolderKey) release.getId(),
                        "Test Artifact 5",
                        "Test 5",
                        null,
                        null,
                        "Open",
                        null,
                        1,
                        15,
                        false, "nobody", null, null, null, null, new UserSessionKey[0]);
        ArtifactDO artifact6 =
                mTrackerService.createArtifact(
                        tracker2.key(),
                        (PlanningFolderKey) release.getId(),
                        "Test Artifact 6",
                        "Test 6",
                        null,
                        null,
                        "Open",
                        null,
                        1,
                        15,
                        false, "nobody", null, null, null, null, new UserSessionKey[0]);
        // The child in the second project also has autosumming on; it is used to check the
        // planning folder id and title reported for a cross-project child.
        ArtifactDO artfProject2 =
            mTrackerService.createArtifact(
                        trackerProject2.key(),
                        (PlanningFolderKey) release2.getId(),
                        "Test Artifact Proejct2",
                        "Test ",
                        null,
                        null,
                        "Open",
                        null,
                        1,
                        15,
                        true, "nobody", null, null, null, null, new UserSessionKey[0]);

        // The fourth argument is passed as "none" on every link in this test; the first three
        // links make 2, 3 and 4 the direct children of artifact 1.
        mTrackerService.createOrEditDependency((ArtifactKey) artifact1.getId(), (ArtifactKey) artifact2.getId(), "none", new UserSessionKey[0]);
        mTrackerService.createOrEditDependency((ArtifactKey) artifact1.getId(), (ArtifactKey) artifact3.getId(), "none", new UserSessionKey[0]);
        mTrackerService.createOrEditDependency((ArtifactKey) artifact1.getId(), (ArtifactKey) artifact4.getId(), "none", new UserSessionKey[0]);
        // Artifact 5 is in the main tracker, so artifact 3 has a child the restricted user can
        // see.
        mTrackerService.createOrEditDependency((ArtifactKey) artifact3.getId(), (ArtifactKey) artifact5.getId(), "none", new UserSessionKey[0]);
        // Both children of artifact 4 are outside what the restricted user's role covers at this
        // point, one in tracker 2 and one in the second project.
        mTrackerService.createOrEditDependency((ArtifactKey) artifact4.getId(), (ArtifactKey) artifact6.getId(), "none", new UserSessionKey[0]);
        mTrackerService.createOrEditDependency((ArtifactKey) artifact4.getId(), (ArtifactKey) artfProject2.getId(), "none", new UserSessionKey[0]);

        // list the dependencies for artifact 1 and artifact 4
        Set<String> selectedColumns = getSelectedColumns();
        // Switching to the restricted user before listing is what makes visibility depend on the
        // role created above.
        ServiceUtil.getAuthenticationService().setCurrentUser(mUserData);
        // Run as the restricted user, listing artifact 1's children gives three rows. Artifact 3
        // is flagged as having children because of artifact 5, while artifact 4 is not, since its
        // only children lie in tracker 2 and the second project, which this user cannot see yet.
        ArtifactDetailList list =
               mTrackerService.listChildrenArtifacts(mProjectData.key(), artifact1.key(), selectedColumns, false, null, true, true, null,  false, new UserSessionKey[0]);
        assertEquals("list size for dependency", list.size(), 3);
        for (Object aList : list) {
          ArtifactDetailRow row = (ArtifactDetailRow) aList;
           if (row.getId().equals(artifact2.getId())) {
               assertFalse("artifact should not be marked as having children", row.getHasChildren());
           } else if (row.getId().equals(artifact3.getId())) {
               assertTrue("artifact should be marked as having children", row.getHasChildren());
               assertFalse("Wrong value for autosumming flag", row.getAutosumming());
           } else if (row.getId().equals(artifact4.getId())) {
               assertTrue("Wrong value for autosumming flag", row.getAutosumming());
               assertFalse("artifact should not be marked as having children", row.getHasChildren());
           } else {
               // Any id other than the three direct children fails the test, so rows for
               // grandchildren such as artifact 5 must not be returned.
               fail("Found an invalid child in the ArtifactDependencyList" + row.getId().getGuid());
           }
        }
        // create a new child to artifact4 and verify that list children for artifact1 has artifact4 marked as having
        // children
        ServiceUtil.getAuthenticationService().setCurrentUser(testUser);
        // Artifact 7 sits in the main tracker, so once it is linked under artifact 4 the
        // restricted user can see a child of artifact 4.
        ArtifactDO artifact7 =
                mTrackerService.createArtifact(
                        mTrackerData.key(),
                        (PlanningFolderKey) release.getId(),
                        "Test Artifact 7",
                        "Test 7",
                        null,
                        null,
                        "Open",
                        null,
                        1,
                        15,
                        false, "nobody", null, null, null, null, new UserSessionKey[0]);
        mTrackerService.createOrEditDependency((ArtifactKey) artifact4.getId(), (ArtifactKey) artifact7.getId(), "none", new UserSessionKey[0]);
        ServiceUtil.getAuthenticationService().setCurrentUser(mUserData);
        list =
               mTrackerService.listChildrenArtifacts(mProjectData.key(), artifact1.key(), selectedColumns, false, null,true, true,null,  false, new UserSessionKey[0]);
        // Still three rows: the new artifact is a grandchild of artifact 1 and must not be added,
        // only artifact 4's flag changes to true.
        assertEquals("list size for dependency", list.size(), 3);
        for (Object aList : list) {
            ArtifactDetailRow row = (ArtifactDetailRow) aList;
            if (row.getId().equals(artifact4.getId())) {
                assertTrue("artifact should be marked as having children", row.getHasChildren());
            }
        }

        //Child with multiple parents in different projects
        ServiceUtil.getAuthenticationService().setCurrentUser(testUser);
        // Artifact 8 is created in tracker 2 and linked under artifact 2, giving artifact 2 a
        // child the restricted user cannot see until the wildcard cluster below.
        ArtifactDO artifact8 =
                mTrackerService.createArtifact(
                        tracker2.key(),
                        (PlanningFolderKey) release.getId(),
                        "Test Artifact 8",
                        "Test 78",
                        null,
                        null,
                        "Open",
                        null,
                        1,
                        15,
                        false, "nobody", null, null, null, null, new UserSessionKey[0]);
        mTrackerService.createOrEditDependency((ArtifactKey) artifact2.getId(), (ArtifactKey) artifact8.getId(), "none", new UserSessionKey[0]);
        // give user permission to edit the new tracker
        rbacService.addCluster(role.key(), "tracker_edit", Resource.WILDCARD, new UserSessionKey[0]);
        //create a second role with permission for tracker in project 2
        RoleDO roleProject2 = rbacService.createRole(getRandomSfName("role"), mProjectData2.getPath(), "Test role", new UserSessionKey[0]);
        rbacService.addCluster(roleProject2.key(), "tracker_edit", Resource.WILDCARD, new UserSessionKey[0]);
        rbacService.addUser(mUserData.getUsername(), (RoleKey) (Object) roleProject2.getId(), mProjectData2.getPath(), new UserSessionKey[0]);
        ServiceUtil.getAuthenticationService().setCurrentUser(mUserData);
        // With the wider rights artifact 2 now counts as having children, and its row reports the
        // planning folder id and title of release.
        list =
                mTrackerService.listChildrenArtifacts(mProjectData.key(), artifact1.key(), selectedColumns, false, null,true, true,null,  false, new UserSessionKey[0]);
        assertEquals("list size for dependency", list.size(), 3);
        for (Object aList : list) {
            ArtifactDetailRow row = (ArtifactDetailRow) aList;
            if (row.getId().equals(artifact2.getId())) {
                assertTrue("artifact should be marked as having children", row.getHasChildren());
                assertEquals("wrong planning folder", release.getId().getGuid(), row.getPlanningFolderId().getGuid());
                assertEquals("Wrong planning folder title", "release", row.getPlanningFolderTitle());
            }
        }

        // Children of artifact 4 are tracker 2's artifact 6, the second project's artifact and
        // artifact 7, giving three rows now that all are visible.
        list =
                mTrackerService.listChildrenArtifacts(mProjectData.key(), artifact4.key(), selectedColumns, false, null, true, true, null,  false, new UserSessionKey[0]);
         assertEquals("list size for dependency", list.size(), 3);
          for (Object aList : list) {
              ArtifactDetailRow row = (ArtifactDetailRow) aList;
              // The cross-project child has no children of its own; its row must still name its
              // own project's planning folder, release2, and that folder's title.
              if (row.getId().equals(artfProject2.getId())) {
                  assertFalse("artifact should not be marked as having children", row.getHasChildren());
                  assertEquals("wrong planning folder", release2.getId().getGuid(), row.getPlanningFolderId().getGuid());
                  assertEquals("should not have retreived the planning folder", release2.getTitle(), row.getPlanningFolderTitle());
              }
          }

    }
    
    /**
     * Same parent and child setup as the tree view test, but listChildrenArtifacts is called with
     * the two flags after the null set to false. Artifact 1 and artifact 2 share the parent folder
     * while artifact 3 sits in a sub folder with a child of its own, and only one row is expected.
     */
    public void testListChildrenArtifactsPlanningBoardView()
              throws Exception {
          // create an admin user
          UserDO testUser = createTestSuperUser("user");
          ServiceUtil.getAuthenticationService().setCurrentUser(testUser);

          // create a role with permissions to edit to mUserData
          RBACService rbacService = ServiceUtil.getRBACService();
          // Role scoped to the main tracker folder only, as in the tree view test.
          Resource resource = new Resource("folder", mTrackerData.getPath().getFolderPathString());
          RoleDO role = rbacService.createRole(getRandomSfName("role"), mProjectData.getPath(), "Test role", new UserSessionKey[0]);
          rbacService.addCluster(role.key(), "tracker_edit", resource, new UserSessionKey[0]);
          rbacService.addUser(mUserData.getUsername(), (RoleKey) (Object) role.getId(), mProjectData.getPath(), new UserSessionKey[0]);

          // create another tracker
          mTrackerService.createTrackerFolder(
                  mProjectData.key(),
                  getRandomSfName("trck"),
                  "Test Tracker 2",
                  "this is a tracker created and used during service tests.", null, null, false, new UserSessionKey[0]);
      
          UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
          FolderPath appFolderPath = PlanningApplication.getApplicationFolder(mProjectData.getPath());
          PlanningFolderDO parentPlanningFolder =
                  mPlanningFolderService.createPlanningFolder(
                          appFolderPath,
                          EnumPlanningFolderType.Standard,
                          "release",
                          "release",
                          "release", null, null, null, new UserSessionKey[]{sessionKey});

          // The sub folder reuses the name release, which is accepted because it has a different
          // parent path.
          PlanningFolderDO childPlanningFolder =
                  mPlanningFolderService.createPlanningFolder(
                          parentPlanningFolder.getPath(),
                          EnumPlanningFolderType.Standard,
                          "release",
                          "release",
                          "release", null, null, null, new UserSessionKey[]{sessionKey});

         ArtifactDO artifact1 =
                  mTrackerService.createArtifact(
                          mTrackerData.key(),
                          (PlanningFolderKey) parentPlanningFolder.getId(),
                          "Parent artifact",
                          "Parent",
                          null,
                          null,
                          "Open",
                          null,
                          1,
                          15,
                          false, "nobody", null, null, null, null, new UserSessionKey[0]);
         ArtifactDO artifact2 =
                  mTrackerService.createArtifact(
                          mTrackerData.key(),
                          (PlanningFolderKey) parentPlanningFolder.getId(),
                          "Child Artifact 1",
                          "Child 1",
                          null,
                          null,
                          "Open",
                          null,
                          1,
                          15,
                          false, "nobody", null, null, null, null, new UserSessionKey[0]);
         // Artifact 3 is placed in the sub folder; it is the child expected to drop out of the one
         // row result.
         ArtifactDO artifact3 =
                 mTrackerService.createArtifact(
                         mTrackerData.key(),
                         (PlanningFolderKey) childPlanningFolder.getId(),
                         "Child Artifact 2",
                         "Child 2",
                         null,
                         null,
                         "Open",
                         null,
                         1,
                         15,
                         false, "nobody", null, null, null, null, null);
          // Artifact 4 is linked under artifact 3 so that, if artifact 3 were returned, the loop
          // would expect it to be flagged as having children.
          ArtifactDO artifact4 =
                  mTrackerService.createArtifact(
                          mTrackerData.key(),
                          (PlanningFolderKey) childPlanningFolder.getId(),
                          "Child of child Artifact 2",
                          "Child of child 2",
                          null,
                          null,
                          "Open",
                          null,
                          1,
                          15,
                          false, "nobody", null, null, null, null, new UserSessionKey[0]);

          mTrackerService.createOrEditDependency((ArtifactKey) artifact1.getId(), (ArtifactKey) artifact2.getId(), "none", new UserSessionKey[0]);
          mTrackerService.createOrEditDependency((ArtifactKey) artifact1.getId(), (ArtifactKey) artifact3.getId(), "none", new UserSessionKey[0]);
          mTrackerService.createOrEditDependency((ArtifactKey) artifact3.getId(), (ArtifactKey) artifact4.getId(), "none", new UserSessionKey[0]);

          // list the dependencies for artifact 1
          Set<String> selectedColumns = getSelectedColumns();
          ServiceUtil.getAuthenticationService().setCurrentUser(mUserData);
          // With the two flags false the expected size is one; the loop still accepts either child
          // so it reads as a check that the remaining row is one of the two known children.
          ArtifactDetailList list =
                 mTrackerService.listChildrenArtifacts(mProjectData.key(), artifact1.key(), selectedColumns, false, null, false, false, null, false, new UserSessionKey[0]);
          assertEquals("list size for dependency", list.size(), 1);
          for (Object aList : list) {
            ArtifactDetailRow row = (ArtifactDetailRow) aList;
             if (row.getId().equals(artifact2.getId())) {
                 assertFalse("artifact should not be marked as having children", row.getHasChildren());
             } else if (row.getId().equals(artifact3.getId())) {
                 assertTrue("artifact should be marked as having children", row.getHasChildren());
                 assertFalse("Wrong value for autosumming flag", row.getAutosumming());
             } else {
                 fail("Found an invalid child in the ArtifactDependencyList" + row.getId().getGuid());
             }
          }
      }

    /**
     * Checks the longer listArtifactsInPlanningFolder overload, which returns a typed list and,
     * with these flags, leaves out child artifacts linked under a listed parent. It then ranks
     * three artifacts in release 2 by naming each one's neighbours and checks the final order.
     */
    public void testPlanningFolderListArtifacts()
            throws Exception {
        setUpSession(true);

        FolderPath appFolderPath = PlanningApplication.getApplicationFolder(mProjectData.getPath());
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();

        PlanningFolderDO release1FolderData =
                 mPlanningFolderService.createPlanningFolder(
                         appFolderPath,
                         EnumPlanningFolderType.Standard,
                         "release1",
                         "release 1",
                         "release 1", null, null, null, new UserSessionKey[]{sessionKey});
        PlanningFolderDO release2FolderData =
                 mPlanningFolderService.createPlanningFolder(
                         appFolderPath,
                         EnumPlanningFolderType.Standard,
                         "release2",
                         "release 2",
                         "release 2", null, null, null, new UserSessionKey[]{sessionKey});

        PlanningFolderDO iteration1FolderData =
                 mPlanningFolderService.createPlanningFolder(
                         release1FolderData.getPath(),
                         EnumPlanningFolderType.Standard,
                         "iteration1",
                         "iteration 1",
                         "iteration 1", null, null, null, new UserSessionKey[]{sessionKey});


        // Artifacts 1 and 11 share release 1, 3 and 31 share iteration 1, and 21, 22 and 23 share
        // release 2; the links below make 11 and 31 children inside the same folder as their
        // parent.
        ArtifactDO artifact1 = mTrackerService.createArtifact(mTrackerData.key(), (PlanningFolderKey) release1FolderData.getId(), "Test Artifact 1", "Test 1", null, null,
                "Open", null, 5, 10, false, "nobody", null, null, null, null, new UserSessionKey[0]);
        ArtifactDO artifact21 = mTrackerService.createArtifact(mTrackerData.key(), (PlanningFolderKey) release2FolderData.getId(), "Test Artifact 21", "Test 21", null, null,
                    "Open", null, 1, 6, false, "nobody", null, null, null, null, new UserSessionKey[0]);
        ArtifactDO artifact22 = mTrackerService.createArtifact(mTrackerData.key(), (PlanningFolderKey) release2FolderData.getId(), "Test Artifact 22", "Test 22", null, null,
                    "Open", null, 1, 6, false, "nobody", null, null, null, null, new UserSessionKey[0]);
        ArtifactDO artifact23 = mTrackerService.createArtifact(mTrackerData.key(), (PlanningFolderKey) release2FolderData.getId(), "Test Artifact 23", "Test 23", null, null,
                    "Open", null, 1, 6, false, "nobody", null, null, null, null, new UserSessionKey[0]);

        ArtifactDO artifact3 = mTrackerService.createArtifact(mTrackerData.key(), (PlanningFolderKey) iteration1FolderData.getId(), "Test Artifact 3", "Test 3", null, null,
                "Open", null, 1, 15, false, "nobody", null, null, null, null, new UserSessionKey[0]);

        ArtifactDO artifact11 = mTrackerService.createArtifact(mTrackerData.key(), (PlanningFolderKey) release1FolderData.getId(), "Test Artifact 11", "Test 11", null, null,
                "Open", null, 5, 10, false, "nobody", null, null, null, null, new UserSessionKey[0]);
        ArtifactDO artifact31 = mTrackerService.createArtifact(mTrackerData.key(), (PlanningFolderKey) iteration1FolderData.getId(), "Test Artifact 31", "Test 31", null, null,
                "Open", null, 5, 10, false, "nobody", null, null, null, null, new UserSessionKey[0]);

        mTrackerService.createOrEditDependency(artifact1.key(), artifact11.key(), "none", new UserSessionKey[0]);
        mTrackerService.createOrEditDependency(artifact3.key(), artifact31.key(), "none", new UserSessionKey[0]);

        // Test if artifact 1 and artifact 3 escalate to the planning folder release 1
        ArtifactDetailList<ArtifactDetailRow> detailList =
                mTrackerService.listArtifactsInPlanningFolder((PlanningFolderKey) release1FolderData.getId(), null, false, getSelectedColumns(), null, true, true, false, true, new UserSessionKey[0]);
        assertEquals("ArtifactDetailList should have 1 rows", 1, detailList.size());
        verifyArtifacts(detailList.get(0), artifact1);


          // Test to verify the iteration1 folder has one artifact
        detailList =
                mTrackerService.listArtifactsInPlanningFolder((PlanningFolderKey) iteration1FolderData.getId(), null, false, getSelectedColumns(), null, true, true, false, true, new UserSessionKey[0]);
        // Iteration 1 holds artifact 3 and its child 31, and again only one row is expected.
        assertEquals("ArtifactDetailList should have 1 row", 1, detailList.size());


        //Test Rank
        mTrackerService.setArtifactRank(artifact21.key(), null, artifact22.key(), release2FolderData.key(), new UserSessionKey[0]);
        mTrackerService.setArtifactRank(artifact22.key(), artifact21.key(), artifact23.key(), release2FolderData.key(), new UserSessionKey[0]);
        mTrackerService.setArtifactRank(artifact23.key(), artifact22.key(), null, release2FolderData.key(), new UserSessionKey[0]);

        // Checks the folder lists artifact 21, then 22, then 23; the helper takes the middle
        // artifact first, then its expected neighbours.
        verifyRank(release2FolderData, artifact22, artifact21, artifact23);
    }

    /**
     * Checks listArtifactsInPlanningFolderTreeView: rows for a folder and its sub folders,
     * children left out, planning folder titles joined with " > " for sub folders, and extra
     * fields only filled when their columns are selected.
     */
    public void testListArtifactsInPlanningFolderTreeView()
            throws Exception {
        setUpSession(true);

        // Create a couple of category fields
        FieldDO categoryField = mFieldService.getFieldData(mTrackerKey, "category", new UserSessionKey[0]);
         FieldValueDO category1 = new FieldValueDO();
         // Every value is given the same type from FieldValueType.getType before it is attached to
         // the field.
         category1.setType(FieldValueType.getType());
         category1.setValue("Category1");
         FieldValueDO category2 = new FieldValueDO();
         category2.setType(FieldValueType.getType());
         category2.setValue("Category2");
         categoryField.setFieldValues(new FieldValueDO[]{
               category1, category2
         });
        mFieldService.setFieldData(categoryField, new UserSessionKey[0]);

        // Create a couple of group fields
           FieldDO groupField = mFieldService.getFieldData(mTrackerKey, "group", new UserSessionKey[0]);
            FieldValueDO groupValue1 = new FieldValueDO();
            groupValue1.setType(FieldValueType.getType());
            groupValue1.setValue("Group1");
            FieldValueDO groupValue2 = new FieldValueDO();
            groupValue2.setType(FieldValueType.getType());
            groupValue2.setValue("Group2");
            groupField.setFieldValues(new FieldValueDO[]{
                  groupValue1, groupValue2
            });
           mFieldService.setFieldData(groupField, new UserSessionKey[0]);

       //Create a package and release for the field released in
        FrsService frsService = ServiceUtil.getFrsService();
        // A file release package and a release inside it give artifact 1 a reported in release;
        // the row later shows the package title and release title joined by " > ".
        PackageDO packageData = frsService.createPackage(mProjectData.getPath(), "testpackage", "Test Package", "Release Test Package", "pending", false, new UserSessionKey[0]);
        ReleaseDO releaseDO = frsService.createRelease(packageData.getPath(), "release1", "title", "description", "pending", "Alpha", new UserSessionKey[0]);


        FolderPath appFolderPath = PlanningApplication.getApplicationFolder(mProjectData.getPath());
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();

        PlanningFolderDO release1FolderData =
                 mPlanningFolderService.createPlanningFolder(
                         appFolderPath,
                         EnumPlanningFolderType.Standard,
                         "release1",
                         "release 1",
                         "release 1", null, null, null, new UserSessionKey[]{sessionKey});
        PlanningFolderDO release2FolderData =
                 mPlanningFolderService.createPlanningFolder(
                         appFolderPath,
                         EnumPlanningFolderType.Standard,
                         "release2",
                         "release 2",
                         "release 2", null, null, null, new UserSessionKey[]{sessionKey});

        PlanningFolderDO iteration1FolderData =
                 mPlanningFolderService.createPlanningFolder(
                         release1FolderData.getPath(),
                         EnumPlanningFolderType.Standard,
                         "iteration1",
                         "iteration 1",
                         "iteration 1", null, null, null, new UserSessionKey[]{sessionKey});

        PlanningFolderDO release3FolderData =
                mPlanningFolderService.createPlanningFolder(
                        appFolderPath,
                        EnumPlanningFolderType.Standard,
                        "release3",
                        "release 3",
                        "release 3", null, null, null, new UserSessionKey[]{sessionKey});


        // Only artifact 1 gets a group, category and reported in release; artifact 3 gets none,
        // which is what the later checks on empty strings and null rely on.
        ArtifactDO artifact1 = mTrackerService.createArtifact(mTrackerData.key(), (PlanningFolderKey) release1FolderData.getId(), "Test Artifact 1", "Test 1", "Group1", "Category1",
                "Open", null, 5, 10, false, "nobody", releaseDO.key(), null, null, null, new UserSessionKey[0]);
        ArtifactDO artifact2 = mTrackerService.createArtifact(mTrackerData.key(), (PlanningFolderKey) release2FolderData.getId(), "Test Artifact 2", "Test 2", null, null,
                "Open", null, 1, 6, false, "nobody", null, null, null, null, new UserSessionKey[0]);

        ArtifactDO artifact3 = mTrackerService.createArtifact(mTrackerData.key(), (PlanningFolderKey) iteration1FolderData.getId(), "Test Artifact 3", "Test 3", null, null,
                "Open", null, 1, 15, false, "nobody", null, null, null, null, new UserSessionKey[0]);

        ArtifactDO artifact11 = mTrackerService.createArtifact(mTrackerData.key(), (PlanningFolderKey) release1FolderData.getId(), "Test Artifact 11", "Test 11", null, null,
                "Open", null, 5, 10, false, "nobody", null, null, null, null, new UserSessionKey[0]);
        ArtifactDO artifact21 = mTrackerService.createArtifact(mTrackerData.key(), (PlanningFolderKey) release2FolderData.getId(), "Test Artifact 21", "Test 21", null, null,
                    "Open", null, 5, 10, false, "nobody", null, null, null, null, new UserSessionKey[0]);
        ArtifactDO artifact31 = mTrackerService.createArtifact(mTrackerData.key(), (PlanningFolderKey) iteration1FolderData.getId(), "Test Artifact 31", "Test 31", null, null,
                "Open", null, 5, 10, false, "nobody", null, null, null, null, new UserSessionKey[0]);

        // Each top level artifact gets one child in its own folder, so the tree view has children
        // it must leave out of the folder listing.
        mTrackerService.createOrEditDependency(artifact1.key(), artifact11.key(), "none", new UserSessionKey[0]);
        mTrackerService.createOrEditDependency(artifact2.key(), artifact21.key(), "none", new UserSessionKey[0]);
        mTrackerService.createOrEditDependency(artifact3.key(), artifact31.key(), "none", new UserSessionKey[0]);



        // Test if artifact 1 and artifact 3 escalate to the planning folder release 1
        ArtifactDetailList detailList =
                mTrackerService.listArtifactsInPlanningFolderTreeView(release1FolderData.key(), false, new UserSessionKey[0]);
        // Release 1 lists artifact 1 and, from iteration 1, artifact 3; children 11 and 31 are
        // left out.
        assertEquals("ArtifactDetailList should have 2 rows", 2, detailList.size());


        for (Object aDetailList : detailList) {
            ArtifactDetailRow detailRow = (ArtifactDetailRow) aDetailList;
            if (detailRow.getId().equals(artifact1.getId())) {
                assertEquals("Wrong planning folder id", artifact1.getPlanningFolderId(), detailRow.getPlanningFolderId());

                assertEquals("Wrong planning folder title", release1FolderData.getTitle(), detailRow.getPlanningFolderTitle());
            } else if (detailRow.getId().equals(artifact3.getId())) {
                assertEquals("Wrong planning folder id", artifact3.getPlanningFolderId(), detailRow.getPlanningFolderId());
                // For a row from a sub folder the title is the path of titles from the listed
                // folder down, for example "release 1 > iteration 1".
                assertEquals("Wrong planning folder title", release1FolderData.getTitle() + " > " + iteration1FolderData.getTitle(), detailRow.getPlanningFolderTitle());
            } else {
                fail("Found an invalid artifact in the ArtifactDetailList" + detailRow.getId().getGuid());
            }

            // In the call without selected columns the reported in release title is not filled,
            // even for artifact 1 which has one.
            assertNull("Should not be populated", detailRow.getReportedInReleaseTitle());
        }

        // Test fields and escalations
        Set<String> selectedColumns = new HashSet<String>();
        selectedColumns.add("id");
        selectedColumns.add("title");
        selectedColumns.add("artifactGroup");
        selectedColumns.add("category");
        selectedColumns.add("planningFolderId");
        selectedColumns.add("planningFolderTitle");
        selectedColumns.add("reportedInReleaseTitle");
        selectedColumns.add("dependencyChildren");

        //Test escalation
        detailList = mTrackerService.listArtifactsInPlanningFolderTreeView(release1FolderData.key(), selectedColumns, true, false, new UserSessionKey[0]);
        assertEquals("ArtifactDetailList should have 2 rows", 2, detailList.size());
        for (Object aDetailList : detailList) {
            ArtifactDetailRow detailRow = (ArtifactDetailRow) aDetailList;
            if (detailRow.getId().equals(artifact1.getId())) {
                assertEquals("Wrong planning folder id", artifact1.getPlanningFolderId(), detailRow.getPlanningFolderId());

                assertEquals("Wrong planning folder title", release1FolderData.getTitle(), detailRow.getPlanningFolderTitle());
                assertEquals("Should be populated", "Group1", detailRow.getArtifactGroup());
                assertEquals("Should be populated", "Category1", detailRow.getCategory());
                assertEquals("Should be populated", packageData.getTitle() + " > " + releaseDO.getTitle(), detailRow.getReportedInReleaseTitle());
            } else if (detailRow.getId().equals(artifact3.getId())) {
                assertEquals("Wrong planning folder id", artifact3.getPlanningFolderId(), detailRow.getPlanningFolderId());
                assertEquals("Wrong planning folder title", release1FolderData.getTitle() + " > " + iteration1FolderData.getTitle(), detailRow.getPlanningFolderTitle());
                // An artifact without group or category gives empty strings in those columns,
                // while an unset reported in release stays null.
                assertEquals("Unexpected value: " + detailRow.getArtifactGroup(), "", detailRow.getArtifactGroup());
                assertEquals("Unexpected value: " + detailRow.getCategory(), "", detailRow.getCategory());
                assertNull("release should not be populated", detailRow.getReportedInReleaseTitle());
            } else {
                fail("Found an invalid artifact in the ArtifactDetailList" + detailRow.getId().getGuid());
            }
        }

          // Test to verify the iteration1 folder has only artifact 3
        detailList =
                mTrackerService.listArtifactsInPlanningFolderTreeView(iteration1FolderData.key(), false, new UserSessionKey[0]);
        assertEquals("ArtifactDetailList should have 1 row", 1, detailList.size());
        ArtifactDetailRow detailRow = (ArtifactDetailRow) detailList.get(0);
        assertEquals("wrong artifact", artifact3.getId(),detailRow.getId() );

        // Test to verify the release2 folder has only Artifact2
        detailList = mTrackerService.listArtifactsInPlanningFolderTreeView(release2FolderData.key(), false, new UserSessionKey[0]);
        assertEquals("list should have 1 row", 1, detailList.size());
        detailRow = (ArtifactDetailRow) detailList.get(0);
        assertEquals("wrong artifact", artifact2.getId(), detailRow.getId());

        detailList =
                mTrackerService.listArtifactsInPlanningFolderTreeView(release3FolderData.key(), false, new UserSessionKey[0]);
        assertEquals("ArtifactDetailList should have 0 row", 0, detailList.size());
    }

    /**
     * Checks the tree view with filters joined by AND. Priorities are 5 for artifacts 1 and 2, and
     * 2 and 4 for their children 11 and 21, so a priority filter of 5 matches the two parents
     * only; stacking a title filter and then an id filter narrows the same combiner to one row and
     * then none.
     */
    public void testListArtifactsInPlanningFolderTreeViewFilter()
            throws Exception {
        setUpSession(true);
        // Create a couple of category fields
        FieldDO categoryField = mFieldService.getFieldData(mTrackerKey, "category", new UserSessionKey[0]);
         FieldValueDO category1 = new FieldValueDO();
         category1.setType(FieldValueType.getType());
         category1.setValue("Category1");
         FieldValueDO category2 = new FieldValueDO();
         category2.setType(FieldValueType.getType());
         category2.setValue("Category2");
         categoryField.setFieldValues(new FieldValueDO[]{
                category1, category2
         });
         mFieldService.setFieldData(categoryField, new UserSessionKey[0]);

         // Create a couple of group fields
           FieldDO groupField = mFieldService.getFieldData(mTrackerKey, "group", new UserSessionKey[0]);
            FieldValueDO groupValue1 = new FieldValueDO();
            groupValue1.setType(FieldValueType.getType());
            groupValue1.setValue("Group1");
            FieldValueDO groupValue2 = new FieldValueDO();
            groupValue2.setType(FieldValueType.getType());
            groupValue2.setValue("Group2");
            groupField.setFieldValues(new FieldValueDO[]{
                  groupValue1, groupValue2
            });
           mFieldService.setFieldData(groupField, new UserSessionKey[0]);

       //Create a package and release for the field released in
        FrsService frsService = ServiceUtil.getFrsService();
        PackageDO packageData = frsService.createPackage(mProjectData.getPath(), "testpackage", "Test Package", "Release Test Package", "pending", false, new UserSessionKey[0]);
        ReleaseDO releaseDO = frsService.createRelease(packageData.getPath(), "release1", "title", "description", "pending", "Alpha", new UserSessionKey[0]);


        FolderPath appFolderPath = PlanningApplication.getApplicationFolder(mProjectData.getPath());
        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();

        // One folder holds all four artifacts, so every filter below works on the same two top
        // level rows.
        PlanningFolderDO releaseFolderData =
                 mPlanningFolderService.createPlanningFolder(
                         appFolderPath,
                         EnumPlanningFolderType.Standard,
                         "release1",
                         "release 1",
                         "release 1", null, null, null, new UserSessionKey[]{sessionKey});

        //Create a team and an artifact with its team id

        TeamService teamService = ServiceUtil.getTeamService();
        Team teamA = teamService.create("testTeamA", "teamADesc", mProjectData.getId().toString(),
                TEAM_ROOT, null, null, null, new String[]{sessionKey.getGuid()});



        // The overload with a team key is used only for artifact 1, making it the single artifact
        // with a team for the team filter at the end.
        ArtifactDO artifact1 = mTrackerService.createArtifact(mTrackerData.key(), (PlanningFolderKey) releaseFolderData.getId(), new TeamKey(teamA.getId()), "Test Artifact 1", "Test 1", "Group1", "Category1",
                "Open", null, 5, 10, 10, false, 4,
                false, "nobody", releaseDO.key(), null, null, null, new UserSessionKey[]{sessionKey});
        ArtifactDO artifact2 = mTrackerService.createArtifact(mTrackerData.key(), (PlanningFolderKey) releaseFolderData.getId(), "Test Artifact 2", "Test 2", null, null,
                "Open", null, 5, 6, false, "nobody", null, null, null, null, new UserSessionKey[]{sessionKey});

        ArtifactDO artifact11 = mTrackerService.createArtifact(mTrackerData.key(), (PlanningFolderKey) releaseFolderData.getId(), "Test Artifact 11", "Test 11", null, null,
                "Open", null, 2, 10, false, "nobody", null, null, null, null, new UserSessionKey[]{sessionKey});
        ArtifactDO artifact21 = mTrackerService.createArtifact(mTrackerData.key(), (PlanningFolderKey) releaseFolderData.getId(), "Test Artifact 21", "Test 21", null, null,
                    "Open", null, 4, 10, false, "nobody", null, null, null, null, new UserSessionKey[]{sessionKey});
        mTrackerService.createOrEditDependency(artifact1.key(), artifact11.key(), "none", new UserSessionKey[0]);
        mTrackerService.createOrEditDependency(artifact2.key(), artifact21.key(), "none", new UserSessionKey[0]);
        ArtifactDetailList detailList =
                mTrackerService.listArtifactsInPlanningFolderTreeView(releaseFolderData.key(), false, new UserSessionKey[0]);
        // Without filters the two parents are listed and the two linked children are left out.
        assertEquals("ArtifactDetailList should have 2 rows", 2, detailList.size());



        //create columns for the list
        Set<String> selectedColumns = new HashSet<String>();
        selectedColumns.add("id");
        selectedColumns.add("title");
        selectedColumns.add("artifactGroup");
        selectedColumns.add("category");
        selectedColumns.add("planningFolderId");
        selectedColumns.add("planningFolderTitle");
        selectedColumns.add("reportedInReleaseTitle");
        selectedColumns.add("dependencyChildren");

        //Filter on ID
       FilterCombiner  filter = new FilterAndCombiner();
       // The id filter compares the artifact id as a string; it yields exactly artifact 1.
       filter.add(StringFilter.newEqualsFilter(ArtifactListFilter.ID, artifact1.getId().toString()));
       detailList = mTrackerService.listArtifactsInPlanningFolderTreeView(releaseFolderData.key(), selectedColumns, filter,true, new UserSessionKey[0]);
       assertEquals("ArtifactDetailList should have 1 row", 1, detailList.size());
       assertEquals("Expected artifact1 ", artifact1.getId().toString(), ((ArtifactDetailRow) detailList.get(0)).getId().toString());

        //get artifacts with priority = 5
        filter = new FilterAndCombiner();
        // Numeric equality on priority: artifacts 1 and 2 were created with 5 and their children
        // with 2 and 4, so two rows come back.
        filter.add(NumericFilter.newEqualFilter(ArtifactListFilter.PRIORITY, 5));
        detailList = mTrackerService.listArtifactsInPlanningFolderTreeView(releaseFolderData.key(), selectedColumns,filter, true, new UserSessionKey[0]);
        assertEquals("ArtifactDetailList should have 2 rows", 2, detailList.size());
        for (Object aDetailList : detailList) {
            ArtifactDetailRow detailRow = (ArtifactDetailRow) aDetailList;
            if (detailRow.getId().equals(artifact1.getId())) {
                assertEquals("Wrong planning folder id", artifact1.getPlanningFolderId(), detailRow.getPlanningFolderId());
            } else if (detailRow.getId().equals(artifact2.getId())) {
                assertEquals("Wrong planning folder id", artifact2.getPlanningFolderId(), detailRow.getPlanningFolderId());
            } else {
                fail("Found an invalid artifact in the ArtifactDetailList" + detailRow.getId().getGuid());
            }
        }
        // Adding to the same combiner ANDs the title with priority 5, leaving only artifact 2.
        filter.add(StringFilter.newEqualsFilter(ArtifactListFilter.TITLE, artifact2.getTitle()));
        detailList = mTrackerService.listArtifactsInPlanningFolderTreeView(releaseFolderData.key(), selectedColumns,filter, true, new UserSessionKey[0]);
        assertEquals("ArtifactDetailList should have 1 row", 1, detailList.size());
        ArtifactDetailRow artifactRow = (ArtifactDetailRow) detailList.get(0);
        assertEquals("Artifact2 should be the result ", artifact2.getId(), artifactRow.getId());
        // A third filter on artifact 1's id, ANDed with artifact 2's title, can match no row, so
        // the result is an empty list.
        filter.add(StringFilter.newEqualsFilter(ArtifactListFilter.ID, artifact1.getId().toString()));
         detailList = mTrackerService.listArtifactsInPlanningFolderTreeView(releaseFolderData.key(), selectedColumns,filter, true, new UserSessionKey[0]);
        assertEquals("ArtifactDetailList should have 0 row's", 0, detailList.size());
        // Filter with teamId
        filter = new FilterAndCombiner();
        // The team id is read back from the object returned at creation; only artifact 1 has one,
        // so one row is expected.
        filter.add(StringFilter.newEqualsFilter(ArtifactListFilter.TEAM_ID, artifact1.getTeamId().toString()));
        detailList = mTrackerService.listArtifactsInPlanningFolderTreeView(releaseFolderData.key(), selectedColumns,filter, true, new UserSessionKey[0]);
        assertEquals("ArtifactDetailList should have 1 row", 1, detailList.size());
        artifactRow = (ArtifactDetailRow) detailList.get(0);
        assertEquals("Artifact1 should be the result ", artifact1.getId(), artifactRow.getId());

    }

    /**
     * Checks that an artifact created with autosumming on keeps the flag, that saving an actual
     * effort on it is refused, and that the flag can then be turned off.
     */
    public void testCreateAndGetArtifactWithAutosumming()
            throws Exception {
        FolderPath appFolderPath = PlanningApplication.getApplicationFolder(mProjectData.getPath());
        PlanningFolderService planningFolderService = ServiceUtil.getPlanningFolderService();
        PlanningFolderDO planningFolderData =
                planningFolderService.createPlanningFolder(appFolderPath, EnumPlanningFolderType.Standard, "test", "title", "description", new Date(), new Date(), null, new UserSessionKey[]
                {HttpTestUtil.getSessionKey()});
        // create an artifact
        String description = "this is a test artifact";
        String summary = "test artifact";
        FieldDO statusField = mFieldService.getFieldData(mTrackerKey, "status", new UserSessionKey[0]);
        String status = getFirstValue(statusField);
        // The same call as in the first planning folder test except that the autosumming flag is
        // true.
        ArtifactDO createdArtifactDO =
            mTrackerService.createArtifact(
                mTrackerKey,
                planningFolderData.key(),
                summary,
                description,
                null,
                null,
                status,
                null,
                1,
                10,
                true, null, null, null, null, null, new UserSessionKey[0]);


        // get the artifact data and compare it with created one
        ArtifactDO retrievedArtifactDO = mTrackerService.getArtifactData(createdArtifactDO.key(), new UserSessionKey[0]);
        assertEquals(
            "retrieved DO matches returned one",
            createdArtifactDO,
            retrievedArtifactDO);
        assertTrue("autosumming", retrievedArtifactDO.getAutosumming());

        // setting the actual effort of an autosumming artifact must fail
        retrievedArtifactDO.setActualEffort(109);
        try {
            mTrackerService.setArtifactData(retrievedArtifactDO, new UserSessionKey[0]);
            fail("should not be able to set the actual effort");
        } catch (InvalidFieldValueException expected) {
        }

        // The object is fetched again because the local copy still holds the refused effort value;
        // saving it would fail again.
        retrievedArtifactDO = mTrackerService.getArtifactData(createdArtifactDO.key(), new UserSessionKey[0]);
        retrievedArtifactDO.setAutosumming(false);
        mTrackerService.setArtifactData(retrievedArtifactDO, new UserSessionKey[0]);
        ArtifactDO artifactDO = mTrackerService.getArtifactData(createdArtifactDO.key(), new UserSessionKey[0]);
        assertEquals("autosumming", false, artifactDO.getAutosumming());
    }

    /**
     * Checks calculateEffortFields, which returns estimated, actual and remaining effort summed
     * over a parent's children. Children from another project are excluded and a child whose
     * tracker has an effort field disabled adds nothing for that field. Children 1 and 2 carry 1,
     * 2, 3 and 4, 5, 6, the cross-project child 7, 8, 9, giving 1+4=5, 2+5=7 and 3+6=9.
     */
    public void testCalculateEffortFields()
            throws Exception {
        // create an admin user
        UserDO testUser = createTestSuperUser("user");
        ServiceUtil.getAuthenticationService().setCurrentUser(testUser);

        // create parent and children artifacts
        ArtifactDO parentArtifact = mTrackerService.createArtifact(
                mTrackerKey,
                null,
                "Parent",
                "Parent",
                null,
                null,
                "Open",
                null,
                1,
                0,
                0,
                0,
                false, 0, "nobody",  null, null, null, null, new UserSessionKey[0]);
        ArtifactDO child1Artifact = mTrackerService.createArtifact(
                mTrackerKey,
                null,
                "Child1",
                "Child1",
                null,
                null,
                "Open",
                null,
                2,
                1,
                2,
                3,
                false, 0, "nobody",  null, null, null, null, new UserSessionKey[0]);
        mTrackerService.createOrEditDependency(
                parentArtifact.key(),
                child1Artifact.key(),
                "desc", new UserSessionKey[0]);

        ArtifactDO child2Artifact = mTrackerService.createArtifact(
                mTrackerKey,
                null,
                "Child2",
                "Child2",
                null,
                null,
                "Open",
                null,
                2,
                4,
                5,
                6,
                false, 0, "nobody",  null, null, null, null, new UserSessionKey[0]);
        mTrackerService.createOrEditDependency(
                parentArtifact.key(),
                child2Artifact.key(),
                "desc", new UserSessionKey[0]);

        // create a tracker in second project and artifact
         TrackerDO trackerProject2 =
               mTrackerService.createTrackerFolder(
                       mProjectData2.key(),
                       getRandomSfName("trck"),
                       "Test Tracker in project2",
                       "tracker created during service tests.", null, null, false, new UserSessionKey[0]);

        // Child 3 lives in the second project; if it were counted the first sums would be 12, 15
        // and 18 instead of 5, 7 and 9.
        ArtifactDO child3Artifact = mTrackerService.createArtifact(
                trackerProject2.key(),
                null,
                "Child3",
                "Child3",
                null,
                null,
                "Open",
                null,
                2,
                7,
                8,
                9,
                false, 0, "nobody",  null, null, null, null, new UserSessionKey[0]);
        mTrackerService.createOrEditDependency(
                parentArtifact.key(),
                child3Artifact.key(),
                "desc", new UserSessionKey[0]);

        // calculate effort fields
        verifyEffortFields(mProjectData.key(), parentArtifact.key(), 5, 7, 9);

        // create another tracker in the same project as the parent
        TrackerDO tracker2 = mTrackerService.createTrackerFolder(
                mProjectData.key(),
                getRandomSfName("trck"),
                "Tracker 2 in project",
                "tracker created during service tests.", null, null, false, new UserSessionKey[0]);
        // Disabling estimated effort in tracker 2 before child 4 is created means child 4's 7
        // should not add to the estimated sum.
        FieldDO estimatedEffortFieldDO = mFieldService.getFieldData(tracker2.key(), "estimatedEffort", new UserSessionKey[0]);
        estimatedEffortFieldDO.setIsDisabled(true);
        mFieldService.setFieldData(estimatedEffortFieldDO, new UserSessionKey[0]);

        // create another artifact
        ArtifactDO child4Artifact = mTrackerService.createArtifact(
                tracker2.key(),
                null,
                "Child4",
                "Child4",
                null,
                null,
                "Open",
                null,
                2,
                7,
                8,
                9,
                false, 0, "nobody",  null, null, null, null, new UserSessionKey[0]);
        mTrackerService.createOrEditDependency(
                parentArtifact.key(),
                child4Artifact.key(),
                "desc", new UserSessionKey[0]);

        // calculate effort fields with estimated effort field disabled
        verifyEffortFields(mProjectData.key(), parentArtifact.key(), 5, 15, 18);

        // Remaining effort is now also disabled in tracker 2, so child 4's 9 leaves the remaining
        // sum, which drops back to 9 while actual stays at 15.
        FieldDO remainingEffortFieldDO = mFieldService.getFieldData(tracker2.key(), "remainingEffort", new UserSessionKey[0]);
        remainingEffortFieldDO.setIsDisabled(true);
        mFieldService.setFieldData(remainingEffortFieldDO, new UserSessionKey[0]);

        // calculate effort fields with estimated and remaining effort fields disabled
        verifyEffortFields(mProjectData.key(), parentArtifact.key(), 5, 15, 9);

        // With actual effort disabled too, child 4 adds nothing and the sums return to the first
        // result, 5, 7 and 9.
        FieldDO actualEffortFieldDO = mFieldService.getFieldData(tracker2.key(), "actualEffort", new UserSessionKey[0]);
        actualEffortFieldDO.setIsDisabled(true);
        mFieldService.setFieldData(actualEffortFieldDO, new UserSessionKey[0]);

        // calculate effort fields with all the effort fields disabled
        verifyEffortFields(mProjectData.key(), parentArtifact.key(), 5, 7, 9);
    }

    /**
     * Checks that the points value passed at creation is returned on the created artifact, for
     * both zero and a positive value.
     */
    public void testCreateArtifactWithPoints()
            throws Exception {
        // create an admin user
        UserDO testUser = createTestSuperUser("user");
        ServiceUtil.getAuthenticationService().setCurrentUser(testUser);

        // A null planning folder key creates the artifact outside any planning folder.
        PlanningFolderKey pfKey = null;

        int points = 0;
        String artfTitleDesc = "artf1";
        // Points sit right after the autosumming flag in this overload; the three zeros before it
        // are the effort values.
        ArtifactDO artf = mTrackerService.createArtifact(mTrackerKey, pfKey, artfTitleDesc, artfTitleDesc, null, null,
                "Open", null, 1, 0, 0, 0, false, points,  "nobody", null, null, null, null, new UserSessionKey[0]);
        assertEquals("artifact points not correct", points, artf.getPoints());
        points = 15;
        artfTitleDesc = "artf2";
        artf = mTrackerService.createArtifact(mTrackerKey, pfKey, artfTitleDesc, artfTitleDesc, null, null,
                "Open", null, 1, 0, 0, 0, false, points, "nobody", null, null, null, null, new UserSessionKey[0]);
        assertEquals("artifact points not correct", points, artf.getPoints());
    }

    /**
     * Checks that points changed on an existing artifact are saved by setArtifactData and read
     * back by getArtifactData.
     */
    public void testGetSetArtifactWithPoints()
        throws Exception
    {
           // create an admin user
        UserDO testUser = createTestSuperUser("user");
        ServiceUtil.getAuthenticationService().setCurrentUser(testUser);
        PlanningFolderKey pfKey = null;

        int points = 0;
        String artfTitleDesc = "artf1";
        ArtifactDO artfDO = mTrackerService.createArtifact(mTrackerKey, pfKey, artfTitleDesc, artfTitleDesc, null, null,
                "Open", null, 1, 0, 0, 0, false, points, "nobody", null, null, null, null, new UserSessionKey[0]);
        assertEquals("artifact points not correct", points, artfDO.getPoints());
        points = 15;
        // Points are changed from 0 to 15 on the local object and then saved; the value is read
        // back from a fresh fetch.
        artfDO.setPoints(points);
        mTrackerService.setArtifactData(artfDO, new UserSessionKey[0]);
        ArtifactDO artfGetDO = mTrackerService.getArtifactData(artfDO.key(), new UserSessionKey[0]);
        assertEquals("Incorrect story points", points, artfGetDO.getPoints());
    }

    /**
     * Tests an existence of points field.
     */
    public void testPointsField() throws Exception
    {
        // create an admin user
        UserDO testUser = createTestSuperUser("user");
        ServiceUtil.getAuthenticationService().setCurrentUser(testUser);
        // Create a tracker.
        TrackerDO trackerDO = mTrackerService.createTrackerFolder(mProjectData.key(), "pointsFolder",
                "pointsFolder", "points folder", null, null, false, new UserSessionKey[0]);

        // Scans the new tracker's fields for one named points and stops at the first match; the
        // test passes as soon as such a field exists.
        List<Field> fieldList = mFieldService.getFieldList(trackerDO.key(), new UserSessionKey[0]);
        Field pointsFieldRow = null;
        for (Object obj : fieldList){
            Field row = (Field)obj;
            if ("points".equals(row.getName())) {
                pointsFieldRow = row;
                break;
            }
        }
        assertNotNull("Did not find points field", pointsFieldRow);
    }

    /**
     * Checks that changePlanningFolder, run as a plain project member with a tracker admin role,
     * moves a parent artifact and its child in a sub folder to the target folder. It also checks
     * the move leaves that user with no monitoring subscriptions on artifacts and no recent
     * objects.
     */
    public void testChangePlanningFolder()
        throws Exception
    {
        // create an admin user
        UserDO testUser = createTestSuperUser("user");
        UserDO user = createTestUser("user");
        ServiceUtil.getAuthenticationService().setCurrentUser(testUser);

        RBACService rbacService = ServiceUtil.getRBACService();
        // The role is granted tracker_admin on every resource of the project; without it the plain
        // user could not move the artifacts.
        RoleDO roleDO = rbacService.createRole("tracker", mProjectData.getPath(), "description", new UserSessionKey[0]);
        rbacService.addCluster(roleDO.key(), "tracker_admin", Resource.WILDCARD, new UserSessionKey[0]);

        // The user has to be a project member before the role can be assigned in the project.
        addProjectMember(mProjectData.key(), user.getUsername());

        addUser(user.getUsername(), roleDO.key(), roleDO.getCreatedInProject());

        MonitoringService monitoringService = ServiceUtil.getMonitoringService();
        AuditingService auditingService = ServiceUtil.getAuditingService();

        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        FolderPath appFolderPath = PlanningApplication.getApplicationFolder(mProjectData.getPath());
        PlanningFolderService planningFolderService = ServiceUtil.getPlanningFolderService();
        PlanningFolderDO planningFolderData =
                planningFolderService.createPlanningFolder(appFolderPath, EnumPlanningFolderType.Standard, "test", "title", "description", new Date(), new Date(), null, new UserSessionKey[]
                {sessionKey});
        PlanningFolderDO childFolderData =
                  mPlanningFolderService.createPlanningFolder(
                          planningFolderData.getPath(),
                          EnumPlanningFolderType.Standard,
                          "child",
                          "child",
                          "child", null, null, null, new UserSessionKey[]{sessionKey});


        // Parent and child start in different folders, the child in a sub folder of the parent's
        // folder, so the test also shows the child follows even from its own folder.
        ArtifactDO createdArtifactDO = createTestArtifact(planningFolderData.key());
        ArtifactDO childArtifactDO = createTestArtifact(childFolderData.key());
        mTrackerService.createOrEditDependency(createdArtifactDO.key(), childArtifactDO.key(), "desc", new UserSessionKey[0]);
        PlanningFolderDO release2FolderData =
                  mPlanningFolderService.createPlanningFolder(
                          appFolderPath,
                          EnumPlanningFolderType.Standard,
                          "release2",
                          "release 2",
                          "release 2", null, null, null, new UserSessionKey[]{sessionKey});

        // The move runs as the plain user so the later monitoring and recent object checks are
        // about that user.
        ServiceUtil.getAuthenticationService().setCurrentUser(user);
        mTrackerService.changePlanningFolder(
                createdArtifactDO.key(), release2FolderData.key(), new UserSessionKey[0]);

        ArtifactDO updatedDO = mTrackerService.getArtifactData(createdArtifactDO.key(), new UserSessionKey[0]);
        ArtifactDO updatedChildDO = mTrackerService.getArtifactData(childArtifactDO.key(), new UserSessionKey[0]);
        // Confirms both the parent and the child now belong to release 2.
        verifyPlanningFolderChange(updatedDO, updatedChildDO, release2FolderData, user);

        MonitoringSubscriptionList monitoringSubscriptionList =
                monitoringService.getMonitoringSubscriptionsByUser(user.getUsername(), "artf", new UserSessionKey[0]);
        // The "artf" argument limits the subscription query to artifacts; the move is expected not
        // to subscribe the user.
        assertTrue("monitoring list should be empty", monitoringSubscriptionList.isEmpty());

        // Recent objects are read for the current user, still the plain user; the move is expected
        // not to add any.
        RecentObjectList recentObjectList = auditingService.listRecentObjects(new UserSessionKey[0]);
        assertTrue("recent object list should be empty", recentObjectList.isEmpty());
    }

    /**
     * Checks moveAndRankArtifact, which moves an artifact to a folder and places it between two
     * artifacts already there in one call. The child linked to the moved artifact must follow it,
     * and release 2 must then list previous, moved, next in that order.
     */
    public void testMoveAndRankArtifact() throws Exception
    {
        // create an admin user
        UserDO testUser = createTestSuperUser("user");
        UserDO user = createTestUser("user");
        ServiceUtil.getAuthenticationService().setCurrentUser(testUser);

        RBACService rbacService = ServiceUtil.getRBACService();
        RoleDO roleDO = rbacService.createRole("tracker", mProjectData.getPath(), "description", new UserSessionKey[0]);
        rbacService.addCluster(roleDO.key(), "tracker_admin", Resource.WILDCARD, new UserSessionKey[0]);

        addProjectMember(mProjectData.key(), user.getUsername());

        addUser(user.getUsername(), roleDO.key(), roleDO.getCreatedInProject());

        UserSessionKey sessionKey = HttpTestUtil.getSessionKey();
        FolderPath appFolderPath = PlanningApplication.getApplicationFolder(mProjectData.getPath());
        PlanningFolderService planningFolderService = ServiceUtil.getPlanningFolderService();
        PlanningFolderDO planningFolderData =
                planningFolderService.createPlanningFolder(
                        appFolderPath, EnumPlanningFolderType.Standard, "test", "title", "description", new Date(), new Date(), null, new UserSessionKey[]{sessionKey});
        PlanningFolderDO childFolderData =
                  mPlanningFolderService.createPlanningFolder(
                          planningFolderData.getPath(),
                          EnumPlanningFolderType.Standard,
                          "child",
                          "child",
                          "child", null, null, null, new UserSessionKey[]{sessionKey});

        PlanningFolderDO release2FolderData =
                  mPlanningFolderService.createPlanningFolder(
                          appFolderPath,
                          EnumPlanningFolderType.Standard,
                          "release2",
                          "release 2",
                          "release 2", null, null, null, new UserSessionKey[]{sessionKey});

        // The parent and its child start outside release 2, while previous and next are created
        // directly in release 2 to act as neighbours.
        ArtifactDO actual = createTestArtifact(planningFolderData.key());
        ArtifactDO child = createTestArtifact(childFolderData.key());
        mTrackerService.createOrEditDependency(actual.key(), child.key(), "desc", new UserSessionKey[0]);

        ArtifactDO previous = createTestArtifact(release2FolderData.key());
        ArtifactDO next = createTestArtifact(release2FolderData.key());

        ServiceUtil.getAuthenticationService().setCurrentUser(user);

        // Test setting planning folder and rank together
        mTrackerService.moveAndRankArtifact(
                actual.key(), previous.key(), next.key(),
                release2FolderData.key(), null, new UserSessionKey[0]);

        ArtifactDO updatedDO = mTrackerService.getArtifactData(actual.key(), new UserSessionKey[0]);
        ArtifactDO updatedChildDO = mTrackerService.getArtifactData(child.key(), new UserSessionKey[0]);
        verifyPlanningFolderChange(updatedDO, updatedChildDO, release2FolderData, user);

        // Three rows are expected, so the moved child is not listed on its own even though its
        // folder is now release 2.
        verifyRank(release2FolderData, actual, previous, next);
    }

    /**
     * Checks that a team set at creation is stored and that changing it through setArtifactData
     * replaces it.
     */
    public void testCreateAndGetArtifactWithTeamField()
            throws Exception {
        PlanningApplication.getApplicationFolder(mProjectData.getPath());
        AuthenticationService authenticationService = ServiceUtil.getAuthenticationService();
        // The team service takes session GUID strings, so the GUID of the current session is used
        // rather than a key object.
        String sessionKey = authenticationService.getCurrentSessionKey().getGuid();

        TeamService teamService = ServiceUtil.getTeamService();
        Team team = teamService.create("testTeam", "teamDesc", mProjectData.getId().toString(),
                TEAM_ROOT, null, null, null, new String[]{sessionKey});
        // create an artifact
        String description = "this is a test artifact";
        String summary = "test artifact";
        FieldDO statusField = mFieldService.getFieldData(mTrackerKey, "status", new UserSessionKey[0]);
        String status = getFirstValue(statusField);
        // The overload with a team key is used with no planning folder; priority 1 and the
        // autosumming flag false.
        ArtifactDO createdArtifactDO =
                mTrackerService.createArtifact(
                        mTrackerKey,
                        null,
                        new TeamKey(team.getId()),
                        summary,
                        description,
                        null,
                        null,
                        status,
                        null,
                        1,
                        0,
                        0,
                        false,
                        10,
                        false, null, null, null, null, null, new UserSessionKey[0]);


        // get the artifact data and compare it with created one
        ArtifactDO retrievedArtifactDO = mTrackerService.getArtifactData(createdArtifactDO.key(), new UserSessionKey[0]);
        assertEquals(
                "retrieved DO matches returned one",
                createdArtifactDO,
                retrievedArtifactDO);
        // The team is compared as a GUID string because the team service returns its id as a plain
        // value while the artifact holds a TeamKey.
        assertEquals("team ", team.getId(), retrievedArtifactDO.getTeamId().getGuid());

        // A second team with a different name replaces the first on the artifact; the stored team
        // must be the new one after a fresh fetch.
        team = teamService.create("testTeam1", "teamDesc", mProjectData.getId().toString(),
                TEAM_ROOT, null, null, null, new String[]{sessionKey});

        retrievedArtifactDO.setTeamId(new TeamKey(team.getId()));
        mTrackerService.setArtifactData(retrievedArtifactDO, new UserSessionKey[0]);
        ArtifactDO artifactDO = mTrackerService.getArtifactData(createdArtifactDO.key(), new UserSessionKey[0]);
        assertEquals("team ", team.getId(), artifactDO.getTeamId().getGuid());

    }

    /**
     * calculateEffortFields returns an array indexed 0 estimated, 1 actual, 2 remaining; each sum
     * is checked against the expected value in that order.
     */
    private void verifyEffortFields(ProjectKey projectKey, ArtifactKey artifactKey, int estimatedEffort, int actualEffort, int remainingEffort)
            throws Exception {
        int[] results = mTrackerService.calculateEffortFields(projectKey, artifactKey, new UserSessionKey[0]);
        assertEquals("Wrong estimated efforts", estimatedEffort, results[0]);
        assertEquals("Wrong actual efforts", actualEffort, results[1]);
        assertEquals("Wrong remaining efforts", remainingEffort, results[2]);
    }

    /**
     * Returns the first value of a field, or null if the field has no values; callers pass this as
     * the status, so an empty status field yields a null status.
     */
    private String getFirstValue(FieldDO field) {
          if (field.getFieldValues().length != 0) {
              return field.getFieldValues()[0].getValue();
          }
          return null;
      }


    /**
     * A linked set keeps insertion order, so the columns are handed to the service in the order
     * added. The column names must match what the listing calls accept; effort, autosumming and
     * dependencyChildren are included so rows carry the flags the child listing tests assert on.
     */
    private Set getSelectedColumns() {
        // the columns to select
        Set<String> selectedColumns = new LinkedHashSet<String>();
        selectedColumns.add("priority");
        selectedColumns.add("id");
        selectedColumns.add("title");
        selectedColumns.add("assignedToFullname");
        selectedColumns.add("status");
        selectedColumns.add("planningFolderTitle");
        // Testing Estimated, Remaining, and Actual Efforts for summing.
        selectedColumns.add("estimatedEffort");
        selectedColumns.add("remainingEffort");
        selectedColumns.add("actualEffort");
        selectedColumns.add("autosumming");
        selectedColumns.add("monitoringUserId");
        selectedColumns.add("dependencyChildren");
        return selectedColumns;
    }

    /**
     * Compares only the ids of a listed row and an artifact; other fields are not checked.
     */
    private void verifyArtifacts(ArtifactDetailRow actual, ArtifactDO expected) {
        assertEquals("Unexpected arifact", expected.getId(), actual.getId());
    }

    /**
     * Creates an artifact in the setUp tracker inside the given folder with fixed title,
     * description, status Open, priority 1 and autosumming off; every call gives the same title,
     * so callers tell these artifacts apart by key.
     */
    private ArtifactDO createTestArtifact(PlanningFolderKey planningFolderKey)
        throws Exception
    {
        return mTrackerService.createArtifact(
                mTrackerKey,
                planningFolderKey,
                "test artifact",
                "this is a test artifact",
                null,
                null,
                "Open",
                null,
                1,
                10,
                false, null, null, null, null, null, new UserSessionKey[0]);
    }

    /**
     * Fetches both artifacts again and checks that each now lies in the target folder, comparing
     * ids by GUID.
     */
    private void verifyPlanningFolderChange(ArtifactDO actual, ArtifactDO child, PlanningFolderDO targetFolder, UserDO user)
        throws Exception
    {
        ArtifactDO updatedDO = mTrackerService.getArtifactData(actual.key(), new UserSessionKey[0]);
        ArtifactDO updatedChildDO = mTrackerService.getArtifactData(child.key(), new UserSessionKey[0]);
        assertEquals("planning folder", targetFolder.getId().getGuid(), updatedDO.getPlanningFolderId().getGuid());
        assertEquals("planning folder", targetFolder.getId().getGuid(), updatedChildDO.getPlanningFolderId().getGuid());
    }

    /**
     * Lists the folder with the flag before the last true set to true and requires exactly three
     * rows in the order previous, actual, next; any extra row, such as a moved child listed on its
     * own, fails the size check.
     */
    private void verifyRank(PlanningFolderDO targetFolder, ArtifactDO actual, ArtifactDO previous, ArtifactDO next)
        throws Exception
    {
        ArtifactDetailList<ArtifactDetailRow> rankList = mTrackerService.listArtifactsInPlanningFolder(
                (PlanningFolderKey) targetFolder.getId(), null, false, getSelectedColumns(), null, true, true, true, true, new UserSessionKey[0]);
        assertEquals("ArtifactDetailList should have 3 rows", 3, rankList.size());
        verifyArtifacts(rankList.get(0), previous);
        verifyArtifacts(rankList.get(1), actual);
        verifyArtifacts(rankList.get(2), next);
    }
}
