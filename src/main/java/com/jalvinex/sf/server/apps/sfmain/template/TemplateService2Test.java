/*
 * Exercises project templates end to end against the live server services. Each public test builds
 * a source project holding one kind of content: team trees, kanban boards, tracker artifacts with
 * planning folders, teams, releases and dependencies, saved searches, or a taskboard preference.
 * It then calls its create-and-verify helper twice, first without content and then with the
 * matching TemplateConstants content choices. The helper makes a template from the source project,
 * makes a new project from that template, and checks one or both. All service handles are looked
 * up once in setUp and shared through fields. A current user must be set before anything is
 * created, because calls pass either that user's session key or an empty key array.
 */
package com.jalvinex.sf.server.apps.sfmain.template;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.common.exceptions.KanbanboardNotConfiguredException;
import com.galroto.ctf.common.exceptions.TaskboardNotConfiguredException;
import com.galroto.ctf.common.kanbanboard.KanbanStatusData;
import com.galroto.ctf.common.server.kanbanboard.domain.KanbanboardConfig;
import com.galroto.ctf.common.server.taskboard.domain.TaskboardBacklogPreference;
import com.galroto.ctf.common.server.taskboard.domain.TaskboardPreference;
import com.galroto.ctf.common.server.team.domain.Team;
import com.galroto.ctf.field.service.FieldService;
import com.galroto.ctf.frs.service.FrsService;
import com.galroto.ctf.kanbanboard.service.KanbanboardService;
import com.galroto.ctf.search.service.SearchService;
import com.galroto.ctf.taskboard.service.TaskboardService;
import com.galroto.ctf.team.service.TeamService;
import com.galroto.ctf.template.service.TemplateService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.jalvinex.sf.common.team.TeamDataConverter;
import com.jalvinex.sf.httptest.planning.PlanningFolderTestUtil;
import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.clause.EqualityClause;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.fields.sfmain.ProjectActivityFields;
import com.jalvinex.sf.server.fields.sfmain.ProjectFields;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.field.FieldValueDO;
import com.jalvinex.sf.server.services.frs.PackageDO;
import com.jalvinex.sf.server.services.frs.ReleaseDO;
import com.jalvinex.sf.server.services.planning.PlanningFolderDO;
import com.jalvinex.sf.server.services.search.SearchOrFilterDetailList;
import com.jalvinex.sf.server.services.search.SearchOrFilterDetailRow;
import com.jalvinex.sf.server.services.team.TeamList;
import com.jalvinex.sf.server.services.team.TeamRow;
import com.jalvinex.sf.server.services.template.TemplateConstants;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.tracker.ArtifactList;
import com.jalvinex.sf.server.services.tracker.ArtifactRow;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.tracker.TrackerList;
import com.jalvinex.sf.server.services.tracker.TrackerRow;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ArtifactKey;
import com.jalvinex.sf.server.types.FieldKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.SearchOrFilterFieldMap;
import com.jalvinex.sf.server.types.SessionKey;
import com.jalvinex.sf.server.types.TeamKey;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import com.jalvinex.sf.server.types.ValueMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The unqualified helpers createTestProject, createTestUser, setCurrentUser and getRandomSfName
 * come from the SfServerCactusTestCase base, which also runs each test inside the server.
 */
public class TemplateService2Test extends SfServerCactusTestCase {
  private TemplateService mTemplateService;
  private TeamService mteamService;
  private TrackerService mTrackerService;
  private FrsService mFrsService;
  private FieldService mFieldService;

  private TaskboardService mTaskBoardService;
  private AuthenticationService mAuthenticationService;
  private SearchService mSearchService;
  /**
   * Parent id given to top-level teams. The verifiers expect copied root teams to keep exactly
   * this value as their parent id.
   */
  public static final String TEAM_ROOT = "team-root";

  private KanbanboardService mKanbanBoardService;


  /**
   * Holds the same ServiceUtil field service as mFieldService. The kanban test reads status values
   * through this field, while the taskboard test uses mFieldService.
   */
  private FieldService mfieldService;

  /**
   * The name is handed to the JUnit-style base so it can pick which test method to run.
   */
  public TemplateService2Test(String name) {
  super(name);
}

  /**
   * super.setUp() runs first so the server test context exists before any ServiceUtil lookup.
   * Every test relies on these fields being filled here, because no test fetches a service itself.
   */
  protected void setUp() throws Exception {
  super.setUp();
  mFrsService = ServiceUtil.getFrsService();
  mTrackerService = ServiceUtil.getTrackerService();
  mAuthenticationService = ServiceUtil.getAuthenticationService();
  mTemplateService = ServiceUtil.getTemplateService();
  mSearchService = ServiceUtil.getSearchService();
  mteamService = ServiceUtil.getTeamService();
  mFieldService = ServiceUtil.getFieldService();
    mTaskBoardService=ServiceUtil.getTaskboardService();
    mfieldService = ServiceUtil.getFieldService();
    mKanbanBoardService =ServiceUtil.getKanbanboardService();
}

  /**
   * Only delegates to the base. Projects and users created by the tests are not removed here.
   */
  protected void tearDown() throws Exception {
  super.tearDown();
}

  /**
   * tests creating a project template with content as teams
   *
   * @throws Exception
   */
  public void testTemplateTeams() throws Exception {
    // Builds five root teams with two sub-teams each, 5 + 5 × 2 = 15 teams, so verifyTeamData can
    // check both the count and the parent links after copying.
    ProjectDO projectData = createTestProject("TeamsProject");
    Team[] teams = new Team[5];
      // The user is made current before creating teams, so getCurrentSessionKey() below yields
      // that user's session for each team call.
      UserDO user = createTestUser("temp", "Template User", true);
      mAuthenticationService.setCurrentUser(user);
      //Creating root teams under project
      for (int i = 0; i < 5; i++) {
        // Root titles come out as Team0 to Team4, all parented to TEAM_ROOT. The verifier later
        // relies on this creation order.
        teams[i] = mteamService.create("Team" + i, "test team", projectData.getId().getGuid(), TEAM_ROOT, null, null, null,
                new String[]{mAuthenticationService.getCurrentSessionKey().getGuid()});
      }
      //Creating sub-teams under the root team
      for (Team team : teams) {
        for (int i = 0; i < 2; i++) {
          // Sub-team titles append the index to the parent title, for example Team2 gives Team20
          // and Team21.
          mteamService.create(team.getTitle() + i, "test team", projectData.getId().getGuid(), team.getId(), null, null, null,
                  new String[]{mAuthenticationService.getCurrentSessionKey().getGuid()});
        }
      }
      setCurrentUser(user.getUsername());
      // Each call makes its own template under a fresh random name from the same source project.
      // The no-content run comes first, and the teams-only run second.
      createProjectFromTemplateAndVerifyTeamsData(projectData.key(), getRandomSfName("teams_temp"), false);
      createProjectFromTemplateAndVerifyTeamsData(projectData.key(), getRandomSfName("teams_temp"), true);
    }

  /**
   * Creates a template from the given project, checks its teams, then creates a project from that
   * template under the same title and checks that too. includeContent decides both how the
   * template is made and which counts are expected.
   */
  private void createProjectFromTemplateAndVerifyTeamsData(ProjectKey key, String title, boolean includeContent) throws Exception {
    ProjectDO templateData;
    if (includeContent) {
      String[] contentChoice = new String[]{TemplateConstants.INCLUDE_TEAMS.toString()};
      // The content choice names only teams, so any other source content that gets copied is not
      // asserted here.
      templateData = mTemplateService.createOrReplaceProjectTemplate(key, title, "team template desc", contentChoice, null, true, new UserSessionKey[0]);
    } else {
      // Plain template creation passes no content choices, and the verifier expects zero teams
      // from it.
      templateData = mTemplateService.createProjectTemplate(key, title, "team template desc", new UserSessionKey[0]);
    }
    // The template itself is a project and is checked first. This separates a failure in template
    // creation from a failure in instantiating the template.
    verifyTeamData(templateData, includeContent);
    ProjectDO projectFromTemplateDO = mTemplateService.createProjectFromTemplate(templateData.key(), null, title, "teams project from template", new UserSessionKey[0]);
    verifyTeamData(projectFromTemplateDO, includeContent);
  }

  private void verifyTeamData(ProjectDO projectDO, boolean includeContent) throws Exception {
    // Lists every team of the project, roots and sub-teams together, through the current user's
    // session and converts them to TeamRow entries.
    TeamList<TeamRow> teamsList = TeamDataConverter.convertToTeamList(mteamService.getTeams(projectDO.getId().getGuid(), new String[]{
            mAuthenticationService.getCurrentSessionKey().getGuid()}));
    if (!includeContent) {
      // Without content neither the template nor the derived project may carry any team.
      assertEquals("Teams should not be present", 0, teamsList.size());
    } else {
      // Expects 15 teams, the five roots plus two copied sub-teams under each.
      assertEquals("Teams were not copied", 15, teamsList.size());
      for (int i = 0; i < 5; i++) {
        // Assumes the list puts the five roots first and in creation order, so entry i must be
        // titled Team i.
        TeamRow parentRow = teamsList.get(i);
        assertEquals("team name " + " or order mismatch", "Team" + i, parentRow.getTitle());
        assertNotNull("Team parent id must be copied", parentRow.getParentTeamId());
        assertEquals("parent id must match", TEAM_ROOT, parentRow.getParentTeamId());
        //check the child teams now
        TeamList<TeamRow> innerList = TeamDataConverter.convertToTeamList(mteamService.getChildTeams(parentRow.getId().
                getGuid(), new String[]{mAuthenticationService.getCurrentSessionKey().getGuid()}));
        // Child teams are looked up under the copied parent's own id. This proves the hierarchy
        // was rebuilt inside the new project rather than pointing at the source teams.
        assertEquals("child teams were not copied", 2, innerList.size());
        for (int j = 0; j < 2; j++) {
          TeamRow childTeamRow = innerList.get(j);
          // Child j of parent Team3 must be titled Team3 followed by j, for example Team31 for j =
          // 1.
          assertEquals("child team name " + " or order mismatch", parentRow.getTitle() + j, childTeamRow.getTitle());
          assertNotNull("Child team parent id must be copied", childTeamRow.getParentTeamId());
          // The child's parent id must be the copied parent's guid, not the source project's team
          // id.
          assertEquals("parent id must match", parentRow.getId().getGuid(), childTeamRow.getParentTeamId());
        }
      }
    }
  }

    /**
     * Creates two trackers and one kanban board per tracker. Each board uses its own tracker as
     * the only backlog and has one column per value of that tracker's status field.
     */
    public void testTemplateKanbanBoard() throws Exception {

        ProjectDO projectData = createTestProject("KanbanBoardProject");
        UserDO user = createTestUser("temp", "Template User", true);
        mAuthenticationService.setCurrentUser(user);
        // The session key is captured once and reused for board creation and for the content
        // template, so it must belong to the user just made current.
        SessionKey sessionKey=mAuthenticationService.getCurrentSessionKey();
        TrackerDO[] trackers = new TrackerDO[2];
        String testProjectId = projectData.getId().getGuid();
        for (int i = 0; i< 2; i++){
            // Trackers are named Tracker0 and Tracker1. Each one supplies both the backlog and the
            // status values of board i.
            trackers[i] = mTrackerService.createTrackerFolder(projectData.key(), "Tracker" + i, "tracker" + i, " test kanban template creation", null,
                    null, false, new UserSessionKey[0]);
            // These status values become the board columns. verifyKanbanboardData later expects
            // three columns, which matches only when the status field holds three values.
            FieldValueDO[] fieldValueDOS = mfieldService.getFieldData(trackers[i].key(), "status", new UserSessionKey[0]).getFieldValues();
            //setup backlog tracker list
            List<String> kanbanBacklogDetails = new ArrayList<String>();
            List<KanbanStatusData> testKanbanStatusDataList = new ArrayList<KanbanStatusData>();
            // The backlog list holds just this tracker's id, which is why the verifier expects a
            // backlog size of 1.
            kanbanBacklogDetails.add(trackers[i].getId().getGuid());

            String testKanbanBoardName = "testBoard" + i;
            //Setup KanbanStatusDataList
            for (FieldValueDO fieldValueDO : fieldValueDOS) {
                    // Each column is named and described by the status value's text and maps to
                    // exactly that one status value id.
                    KanbanStatusData statusData = new KanbanStatusData();
                    List<String> trackerStatusList = new ArrayList<String>();
                    trackerStatusList.add(fieldValueDO.getId().getGuid());
                    statusData.setName(fieldValueDO.getValue());
                    statusData.setDescription(fieldValueDO.getValue());
                    statusData.setTrackerStatusList(trackerStatusList);
                    testKanbanStatusDataList.add(statusData);
                }
                // Boards are named testBoard0 and testBoard1 in creation order, and the verifier
                // checks names against that order.
                mKanbanBoardService.createKanbanboardConfig(testProjectId, testKanbanBoardName, kanbanBacklogDetails,
                        testKanbanStatusDataList, new String[]{sessionKey.getGuid()});
            }
        // Casts the captured key to UserSessionKey, which only succeeds if the current session key
        // is of that type.
        createProjectFromTemplateAndVerifyKanbanBoardData(projectData.key(), getRandomSfName("kanbanboard_temp"), false, (UserSessionKey) sessionKey);
        createProjectFromTemplateAndVerifyKanbanBoardData(projectData.key(), getRandomSfName("kanbanboard_temp"),true, (UserSessionKey) sessionKey);
    }

    /**
     * Same template-then-project flow as the team helper, but it checks kanban board
     * configurations in both the template and the derived project.
     */
    private void createProjectFromTemplateAndVerifyKanbanBoardData(ProjectKey key, String title, boolean includeContent,UserSessionKey userSessionKey) throws Exception {
        ProjectDO templateData;
        if (includeContent) {
            String[] contentChoice = new String[]{TemplateConstants.INCLUDE_KANBAN_BOARD.toString()};
            // Only the content path passes the user's session key; the plain template call below
            // passes an empty key array.
            templateData = mTemplateService.createOrReplaceProjectTemplate(key, title, "kanban board template desc", contentChoice, null, true, new UserSessionKey[]{userSessionKey});
        } else {
            templateData = mTemplateService.createProjectTemplate(key, title, "kanban board template desc", new UserSessionKey[0]);
        }
        verifyKanbanboardData(templateData, includeContent);
        ProjectDO projectFromTemplateDO = mTemplateService.createProjectFromTemplate(templateData.key(), null, title, "kanbanboard project from template", new UserSessionKey[0]);
        verifyKanbanboardData(projectFromTemplateDO, includeContent);
    }

    private void verifyKanbanboardData(ProjectDO projectDO, boolean includeContent) throws Exception {
        String projectID = projectDO.getId().getGuid();
        // Stays null when the service reports no kanban configuration, and the no-content branch
        // treats null as meaning no boards.
        Iterable<KanbanboardConfig> projectConfigs = null;

        try {
            // An empty session array is passed, so the lookup runs under whatever session the
            // server context currently holds.
            projectConfigs = mKanbanBoardService.getAllKanbanboardConfigs(projectID, new String[0]);
        } catch (KanbanboardNotConfiguredException e) {

        }
        if (!includeContent) {
            // Accepts either a missing configuration or an empty iterable as meaning no boards
            // were copied.
            assertTrue("Kanbanboard should not be present",
                    projectConfigs == null || !projectConfigs.iterator().hasNext());
        } else {
            int count = 0;
            // Board i must be named testBoard i, so this relies on the configs coming back in
            // creation order.
            for (KanbanboardConfig projecConfig : projectConfigs) {
                assertEquals("Name", "testBoard" + count, projecConfig.getName());
                assertEquals("Project id", projectID, projecConfig.getProjectId());
                // One backlog tracker and three status columns per board, mirroring how each
                // source board was set up.
                assertEquals("Tracker List size", 1, projecConfig.getKanbanboardBacklogConfig().size());
                assertEquals("Status List size", 3, projecConfig.getKanbanboardStatusConfig().size());
                count++;
            }
            // The counter confirms both source boards were copied, with no more and no fewer.
            assertEquals("Number of KanbanBoard configured", 2, count);

        }
    }

    /**
   * tests creating a project template with content as trackers
   *
   * @throws Exception
   */
  public void testTemplateTrackers() throws Exception {
      // Builds a source project with three trackers, two nested planning folders, two nested
      // teams, one package with two releases, five artifacts, one dependency and three child
      // artifacts. Together these let the verifier check that all of these links survive copying.
      UserDO user = createTestUser("temp", "Template User", true);
      mAuthenticationService.setCurrentUser(user);
    ProjectDO projectData = createTestProject("TrackerProj");
    TrackerDO[] trackers = new TrackerDO[3];
    PlanningFolderDO[] planningFolders = new PlanningFolderDO[2]; //2 planning folders
    Team[] teams = new Team[2]; //team root is the parent of team[0] which is parent of team [1]

    //create a package
    PackageDO packageData1 = mFrsService.createPackage(projectData.getPath(), "Package1", "Package1", "Test Package1", "active", false, new UserSessionKey[0]);
    //create a release in package path
    ReleaseDO release1 = mFrsService.createRelease(packageData1.getPath(), "Release1", "Release1", "Test Release1", "active", "Alpha", new UserSessionKey[0]);
    // Its return value is not kept; only the resolved-release check in verifyTrackerData names
    // Release2.
    mFrsService.createRelease(packageData1.getPath(), "Release2", "Release2", "Test Release2", "active", "Alpha", new UserSessionKey[0]);

    //create 3 trackers
    for (int i = 0; i < 3; i++) {
      // Tracker titles are Test Tracker0 to Test Tracker2, and the verifier expects exactly these
      // three trackers in every copy.
      trackers[i] = mTrackerService.createTrackerFolder(projectData.key(), "testTracker" + i, "Test Tracker" + i,
              "First test tracker", null, null, false, new UserSessionKey[0]);
    }
    //Create planning folders first
    planningFolders[0] = PlanningFolderTestUtil.createPlanningFolder(projectData.getPath());
    // The second planning folder is created inside the first, giving a two-level folder path.
    planningFolders[1] = PlanningFolderTestUtil.createPlanningFolder(planningFolders[0].getPath());
      // setCurrentUser from the base is called by username before the team and artifact calls that
      // pass the current session key.
      setCurrentUser(user.getUsername());
      //create root team and parent team under project
      teams[0] = mteamService.create("Team1", "test team", projectData.getId().getGuid(), TEAM_ROOT, null, null, null,
              new String[]{mAuthenticationService.getCurrentSessionKey().getGuid()});
      // Team2 is parented to Team1, so a copied Team2 must carry a non-null parent id.
      teams[1] = mteamService.create("Team2", "test team", projectData.getId().getGuid(), teams[0].getId(), null, null, null,
              new String[]{mAuthenticationService.getCurrentSessionKey().getGuid()});
    //Create artifacts in tracker[0]
    //Associate artifact [0] to tracker[0], planning folder[0]
    ArtifactDO artifact = mTrackerService.createArtifact(trackers[0].key(), planningFolders[0].key(), new TeamKey(teams[0].getId()),  "test tracker artifact 1", "Artifact created for testing (1)", null, null, "Open", null, 1, 10, 0, true, 13, false, user.getUsername(), release1.key(), null, null, null, new UserSessionKey[]{(UserSessionKey) mAuthenticationService.getCurrentSessionKey()});
    // Artifact 2 also uses Team1 but has no release, and the verifier asserts its copy has no
    // release id.
    ArtifactDO artifact2 = mTrackerService.createArtifact(trackers[0].key(), planningFolders[0].key(), new TeamKey(teams[0].getId()), "test tracker artifact 2", "Artifact created for testing (2)", null, null, "Open", null, 3, 15, 0, true, 0, false, user.getUsername(), null, null, null, null, new UserSessionKey[]{(UserSessionKey) mAuthenticationService.getCurrentSessionKey()});
    //associate artifact 3 to tracker[0], planning folder[0]
    mTrackerService.createArtifact(trackers[0].key(), planningFolders[0].key(), new TeamKey(teams[0].getId()), "test tracker artifact 3", "Artifact created for testing (3)", null, null, "Open", null, 3, 20, 0, false, 0, false, user.getUsername(), release1.key(), null, null, null, new UserSessionKey[]{(UserSessionKey) mAuthenticationService.getCurrentSessionKey()});

    //associate artifact 4 to tracker[0], planning folder[0]
    ArtifactDO artifact4 = mTrackerService.createArtifact(trackers[0].key(), planningFolders[0].key(), new TeamKey(teams[0].getId()), "test tracker artifact 4", "Artifact created for testing (4)", null, null, "Open", null, 3, 20, 0, false, 0, false, user.getUsername(), null, null, null, null, new UserSessionKey[]{(UserSessionKey) mAuthenticationService.getCurrentSessionKey()});

    //associates artifact 5 to tracker[1], planning folder[1]
    ArtifactDO artifact5 = mTrackerService.createArtifact(trackers[1].key(), planningFolders[1].key(), new TeamKey(teams[1].getId()), "test tracker artifact 5", "Artifact created for testing (5)", null, null, "Open", null, 3, 20, 0, false, 0, false, user.getUsername(), null, null, null, null, new UserSessionKey[]{(UserSessionKey) mAuthenticationService.getCurrentSessionKey()});

    //create dependency between artifact5 and artifact4
    mTrackerService.createOrEditDependency(artifact4.key(), artifact5.key(), "Artifact4 is parent to artifact5", new
            UserSessionKey[0]);

    //create 2 children of artifact
    mTrackerService.createNewArtifactWithRelation(trackers[0].key(), planningFolders[1].key(), "child " +
            "artifact 1_1", "child artifact 1_1", null, null, "Open", null, 2, 5, 5, false, user.getUsername(), null,
            null, null, artifact.key(), "NEW_DEPENDENCY_CHILD", "dependency description", null, new UserSessionKey[0]);
    // This is the second of two children under artifact 1, and the next call adds one child under
    // artifact 2. Together with the five direct artifacts this gives the 8 the verifiers count.
    mTrackerService.createNewArtifactWithRelation(trackers[0].key(), planningFolders[1].key(), "child " +
            "artifact of 2_1", "child artifact of 2_1", null, null, "Open", null, 2, 5, 5, false, user.getUsername(),
            null, null, null, artifact.key(), "NEW_DEPENDENCY_CHILD", "dependency description", null, new UserSessionKey[0]);
    //1 child for artifact2
    mTrackerService.createNewArtifactWithRelation(trackers[0].key(), planningFolders[1].key(), "child " +
            "artifact of 1_2", "child artifact of 1_2", null, null, "Open", null, 2, 5, 5, false, user.getUsername(),
            null, null, null, artifact2.key(), "NEW_DEPENDENCY_CHILD", "dependency description", null, new UserSessionKey[0]);

    // The no-content run is still expected to copy the three trackers; only artifacts,
    // planning-folder and team links depend on the content choice.
    createProjectFromTemplateAndVerifyTrackerData(projectData.key(), getRandomSfName("tracker_temp"), false);
    createProjectFromTemplateAndVerifyTrackerData(projectData.key(), getRandomSfName("tracker_temp"), true);
  }

  /**
   * Builds the template, checks trackers in the template and in the derived project, then checks
   * the template's folder and item summaries. Finally it counts project activity rows for the
   * derived project.
   */
  private void createProjectFromTemplateAndVerifyTrackerData(ProjectKey key, String title, boolean includeContent) throws
          Exception {
    ProjectDO templateData;
    if (includeContent) {
      // Planning folders and teams are included along with tracker content because copied
      // artifacts must still reference a planning folder and a team.
      String[] trackerContentChoice = new String[]{TemplateConstants.INCLUDE_TRACKER_CONTENT.toString(),
              TemplateConstants.INCLUDE_PLANNING_FOLDERS.toString(), TemplateConstants.INCLUDE_TEAMS.toString()};
      templateData = mTemplateService.createOrReplaceProjectTemplate(key, title, "tracker template desc", trackerContentChoice, null, true, new UserSessionKey[0]);
    } else {
      templateData = mTemplateService.createProjectTemplate(key, title, "tracker template desc", new UserSessionKey[0]);
    }
    verifyTrackerData(templateData, includeContent);
    ProjectDO projectFromTemplateDO = mTemplateService.createProjectFromTemplate(templateData.key(), null, title, "tracker project from template", new UserSessionKey[0]);
    verifyTrackerData(projectFromTemplateDO, includeContent);

    // Verify the folder detail list
    if (includeContent) {
      // The folder detail map is keyed by content type, and its trackers entry must list the three
      // tracker folders.
      Map<String, ArrayList<String>> folderMappings = mTemplateService.listTemplateFolderDetail(templateData.key(), new UserSessionKey[0]);
      assertEquals("Unexpected number of trackers.", 3, folderMappings.get("trackers").size());
    }

    // Verify the item details
  if (includeContent) {
    // The item detail value is a count held as text, and parseInt throws if the trackers key is
    // missing or the value is not numeric. The expected 8 is the five created artifacts plus the
    // three children.
    Map<String, String> itemMappings = mTemplateService.listTemplateItemDetail(templateData.key(), new UserSessionKey[0]);
    assertEquals("Unexpected number of tracker artifacts.", 8,
            Integer.parseInt(itemMappings.get("trackers")));
    }

    // Verify that project activity is only created once for the project with included info
    Query query = new Query();
    new ProjectFields();
    ProjectActivityFields projectActivityFields = new ProjectActivityFields();
    // Builds a query on project activity records that selects the project id column and keeps only
    // rows whose project equals the derived project's guid.
    FieldElement projectIdField = query.addMember(projectActivityFields.project().id(), "project_id");
    query.addSelect(projectIdField);
    query.addWhere(new EqualityClause(projectIdField, EqualityClause.EQUAL, projectFromTemplateDO.key().getGuid()));
    List results = query.selectSingle(null);
    // Exactly one matching row is required, in both the no-content and the content run.
    assertTrue(results.size() == 1);
  }

  /**
   * Checks the tracker count in both modes. With content it also walks every artifact and checks
   * planning folder, release, team, autosumming and dependency data by title.
   */
  private void verifyTrackerData(ProjectDO projectDO, boolean includeContent) throws Exception {
    TrackerList<TrackerRow> trackerList = mTrackerService.listTrackers(projectDO.key(), new UserSessionKey[0]);
    // Three trackers are required even without content, so tracker folders are copied regardless
    // of the content choice.
    assertEquals("Unexpected number of trackers in this project", 3, trackerList.size());

    ArtifactKey artifactKey4 = null;
    ArtifactKey artifactKey5 = null;
    //in case of includeContent all artifacts of the project are listed
    if (includeContent) {
      for (TrackerRow trackerRow : trackerList) {
        // Artifacts are listed by the tracker row's project id rather than by tracker, so each of
        // the three passes sees all 8 artifacts of the project.
        ArtifactList<ArtifactRow> artifactList = mTrackerService.listArtifacts(trackerRow.getProjectId(), null, true,
                false, false, new UserSessionKey[0]);
        assertEquals("Unexpected number of artifacts in this project", 8, artifactList.size());
        for (ArtifactRow artifactRow : artifactList) {
          // Loads full artifact data because the list row does not carry the planning folder,
          // release, team or autosumming values checked below.
          ArtifactDO artifactData = mTrackerService.getArtifactData(artifactRow.getId(), new UserSessionKey[0]);
          // Every artifact must have a planning folder, including the children, which were created
          // in the nested folder.
          assertNotNull("Planning folder data was not copied.", artifactData.getPlanningFolderId());
          if (artifactRow.getTitle().equals("test tracker artifact 1")) {
            assertTrue("Artifact 1 autosum check", artifactData.getAutosumming());
            assertEquals("Artifact 1 story points check", 13, artifactData.getPoints());
            assertNotNull("Release information must be copied", artifactData.getReleaseId());
            assertNotNull("team must be copied ", artifactData.getTeamId());
            //Verify team level details
            Team team = mteamService.getTeamData(artifactData.getTeamId().getGuid(), new String[]{mAuthenticationService.getCurrentSessionKey().getGuid()});
            // The copied team must keep the title Team1 and its TEAM_ROOT parent, showing the team
            // was rebuilt and not only referenced by id.
            assertEquals("Artifact1 Team Title should match ", "Team1", team.getTitle());
            assertEquals("Artifact1 Team Parent should match ", TEAM_ROOT, team.getParentTeamId());
          } else if (artifactRow.getTitle().equals("test tracker artifact 2")) {
            assertTrue("Artifact 2 autosum check", artifactData.getAutosumming());
            // Artifact 2 was created without a release, so none may appear on its copy.
            assertNull("Release information must not be present", artifactData.getReleaseId());
          } else if (artifactRow.getTitle().equals("test tracker artifact 3")) {
            assertFalse("Artifact 3 autosum check", artifactData.getAutosumming());
            //No dependencies for artifact3
            assertDependencies(artifactRow, 0, 0);
            // Artifact 3 was linked to Release1, and that link must survive copying.
            assertNotNull("Release information must be copied", artifactData.getReleaseId());
          } else if (artifactRow.getTitle().equals("test tracker artifact 4")) {
            assertFalse("Artifact 4 autosum check", artifactData.getAutosumming());
            artifactKey4 = artifactRow.getId();
            assertNull("Release information must not be copied", artifactData.getReleaseId());
          } else if (artifactRow.getTitle().equals("test tracker artifact 5")) {
            assertFalse("Artifact 5 autosum check", artifactData.getAutosumming());
            artifactKey5 = artifactRow.getId();
            assertNotNull("team must be copied ", artifactData.getTeamId());
            Team team = mteamService.getTeamData(artifactData.getTeamId().getGuid(), new String[]{mAuthenticationService.getCurrentSessionKey().getGuid()});
            // Artifact 5 was assigned Team2, which sits under Team1 in the source tree.
            assertEquals("Artifact1 Team Title should match ", "Team2", team.getTitle());
            // Only non-null is checked here, because the copied parent id differs from the source
            // Team1 id.
            assertNotNull("team parent id should be copied ", team.getParentTeamId());
          }
            // Applies to every artifact with a release: the release must resolve by path in the
            // new project and be titled Release1, the only release attached in the setup.
            if (artifactData.getReleaseId() != null) {
              ReleaseDO release = mFrsService.getReleaseData(artifactData.getReleasePath(), new UserSessionKey[0]);
              assertEquals("File release name must match", "Release1", release.getTitle());
            }
            // When a resolved release is present it must be titled Release2.
            if (artifactData.getResolvedReleaseId() != null) {
              ReleaseDO release = mFrsService.getReleaseData(artifactData.getResolvedReleasePath(), new UserSessionKey[0]);
              assertEquals("File release name must match", "Release2", release.getTitle());
            }
          }
        }
      }
    }


    /**
     * Checks an artifact's child and parent dependency counts, querying the service with a
     * one-element key list.
     */
    private void assertDependencies (ArtifactRow artifactRow,int numOfChildren, int numOfParents) throws Exception {
      List<ArtifactKey> artifactList = new ArrayList<ArtifactKey>();
      artifactList.add(artifactRow.getId());
      // The returned map is keyed by artifact key, and each value is a list of that artifact's
      // children.
      Map childDepMap = mTrackerService.listSimpleChildDependencyMap(artifactList, true, true, null, false, new UserSessionKey[0]);
      // A null map or a missing entry both count as zero children.
      if ((childDepMap != null) && (childDepMap.get(artifactRow.getId()) != null)) {
        assertEquals("Unexpected number of child artifacts for " + artifactRow.getTitle(),
                numOfChildren, ((List) childDepMap.get(artifactRow.getId())).size());
      } else {
        assertEquals("Unexpected number of child artifacts for " + artifactRow.getTitle(),
                numOfChildren, 0);
      }
      // The parent dependency list for the one key is compared against numOfParents.
      assertEquals("Unexpected number of child artifacts for " + artifactRow.getTitle(),
              numOfParents, mTrackerService.listSimpleParentDependencyList(artifactList, new UserSessionKey[0]).size());
    }

    /**
     * tests creating a saved Searches as contents
     *
     * @throws Exception
     */
    public void testTemplateSavedSearches() throws Exception {
        // Creates two trackers, a planning folder and a team. It then saves the same
        // five-criterion public search once on tracker 0 and once on the tracker's parent folder,
        // which is the application level.
        UserDO user = createTestUser("temp", "Template User", true);
        setCurrentUser(user.getUsername());
        ProjectDO projectData = createTestProject("TrackerProj");
        TrackerDO[] trackers = new TrackerDO[2];

        //create 2 trackers
        for (int i = 0; i < 2; i++) {
            trackers[i] = mTrackerService.createTrackerFolder(projectData.key(), "testTracker" + i, "Test Tracker" + i,
                    "First test tracker", null, null, false, new UserSessionKey[0]);
        }
        // The folder and the team exist only so the search criteria can reference them, letting
        // the verifier check that those references survive copying.
        PlanningFolderDO planningFolder = PlanningFolderTestUtil.createPlanningFolder(projectData.getPath());
        Team team = mteamService.create("Team1", "testTeam", projectData.getId().getGuid(), TEAM_ROOT, null, null, null,
                new String[]{mAuthenticationService.getCurrentSessionKey().getGuid()});
        // Populate map of search fields (criteria) for the search
        //searches for fields inTitle
        SearchOrFilterFieldMap savedSearchFieldValuesMap = new SearchOrFilterFieldMap();
        // Five criteria are put in this map: two booleans and three string lists. That is why the
        // verifier expects five entries in each copied criteria map.
        savedSearchFieldValuesMap.putBooleanValue("inAllTextFields", Boolean.FALSE);
        savedSearchFieldValuesMap.putBooleanValue("inTitle", Boolean.TRUE);
        savedSearchFieldValuesMap.putStringValues("planningFolderId", new String[]{planningFolder.getId().getGuid()});
        savedSearchFieldValuesMap.putStringValues("planningFolderPath", new String[]{planningFolder.getPath().getPathString()});
        savedSearchFieldValuesMap.putStringValues("team", new String[]{team.getId()});
        // Save the searches at tracker level and at application level
        mAuthenticationService.setCurrentUser(user);
        // This search is stored on tracker 0 itself, and the verifier finds it again by the
        // tracker titled Test Tracker0.
        mSearchService.createSearchOrFilter(trackers[0].key(), "searchTracker0", "public_search",
                savedSearchFieldValuesMap, new UserSessionKey[0]);
        // Stored on the parent folder of tracker 1, the verifier's application-level search.
        mSearchService.createSearchOrFilter(trackers[1].getParentFolderId(), "appLevelSearch", "public_search",
                savedSearchFieldValuesMap, new UserSessionKey[0]);
        // Each run uses a fresh random template name from the same source project.
        createProjectFromTemplateAndVerifySavedSearchesData(projectData.key(), getRandomSfName("tracker_temp"), false);
        createProjectFromTemplateAndVerifySavedSearchesData(projectData.key(), getRandomSfName("tracker_temp"), true);
    }

    /**
     * Builds the template, checks its searches, then creates a project from it and checks the same
     * searches there.
     */
    private void createProjectFromTemplateAndVerifySavedSearchesData(ProjectKey key, String title, boolean includeContent)
            throws Exception {
        ProjectDO templateData;
        if (includeContent) {
            // Planning folders and teams are included with saved searches because the searches'
            // criteria refer to both.
            String[] trackerContentChoice = new String[]{TemplateConstants.INCLUDE_SAVED_SEARCHES.toString(),
                    TemplateConstants.INCLUDE_PLANNING_FOLDERS.toString(), TemplateConstants.INCLUDE_TEAMS.toString()};
            templateData = mTemplateService.createOrReplaceProjectTemplate(key, title, "tracker template desc", trackerContentChoice,
                    null, true, new UserSessionKey[0]);
        } else {
            templateData = mTemplateService.createProjectTemplate(key, title, "tracker template desc", new UserSessionKey[0]);
        }
        verifySavedSearchesData(templateData, includeContent);
        ProjectDO projectFromTemplateDO = mTemplateService.createProjectFromTemplate(templateData.key(), null, title,
                "tracker project from template", new UserSessionKey[0]);
        verifySavedSearchesData(projectFromTemplateDO, includeContent);
    }

    /**
     * Checks that the copy has two trackers and no personal searches. With content, it also checks
     * that both public searches exist with their five criteria.
     */
    private void verifySavedSearchesData(ProjectDO projectDO, boolean includeContent) throws Exception {
        TrackerList trackerList = mTrackerService.listTrackers(projectDO.key(), new UserSessionKey[0]);
        // Both trackers are expected in either mode, as with the tracker template.
        assertEquals("Unexpected number of trackers in this project", 2, trackerList.size());

        // Verify that correct tracker was selected (Test Tracker0)
        TrackerRow tracker0 = null;
        // Looks up Test Tracker0 by title rather than by position, since the tracker-level search
        // must be read from that tracker.
        for (int i = 0; i < trackerList.size(); i++) {
            TrackerRow trackerRow = (TrackerRow) trackerList.get(i);
            if ("Test Tracker0".equals(trackerRow.getTitle())) {
                tracker0 = trackerRow;
                break;
            }
        }
        assertTrue("should have found a tracker with name test Tracker0", tracker0 != null);
        // Verify that there are no personal searches
        SearchOrFilterDetailList searchOrFilterDetailList = mSearchService.getSearchOrFilterDetailList(((TrackerRow) trackerList.get(0)).getId(),
                "search", false, new UserSessionKey[0]);
        // The search type "search" is checked separately from "public_search", and the test saved
        // none of it, so zero is required in both modes.
        assertEquals("Unexpected number of personal searchOrFilterDetailList", 0, searchOrFilterDetailList.size());

        // verify public searchOrFilterDetailList list
        searchOrFilterDetailList = mSearchService.getSearchOrFilterDetailList(((TrackerRow) trackerList.get(0)).getId(),
                "public_search", false, new UserSessionKey[0]);
        // Without content no public search may be visible from the first listed tracker.
        if (!includeContent) {
            assertEquals("Unexpected number of personal searchOrFilterDetailList", 0, searchOrFilterDetailList.size());
        } else {
            // With the boolean false, two public searches are expected from the first listed
            // tracker. With true, the lookups below each expect only the one search saved at their
            // own level.
            assertEquals("Unexpected number of personal searchOrFilterDetailList", 2, searchOrFilterDetailList.size());
            // The application-level search is read through the tracker's parent folder, mirroring
            // where it was saved.
            searchOrFilterDetailList = mSearchService.getSearchOrFilterDetailList(((TrackerRow) trackerList.get(0)).getParentFolderId(),
                    "public_search", true, new UserSessionKey[0]);
            assertEquals("Unexpected number of personal searchOrFilterDetailList", 1, searchOrFilterDetailList.size());
            SearchOrFilterDetailRow searchOrFilterDetailRow = (SearchOrFilterDetailRow) searchOrFilterDetailList.get(0);
            assertEquals("wrong search name for search at app level",
                    searchOrFilterDetailRow.getName(), "appLevelSearch");
            ValueMap criteriaValueMap = searchOrFilterDetailRow.getCriteriaField();
            // The expected criteria count follows the five values put in the source map.
            assertEquals("wrong number of search criteria", 5,
                    criteriaValueMap.size());
            assertTrue("wrong value for inTitle",
                    "true".equals(criteriaValueMap.getValueString("inTitle")));
            assertTrue("wrong value for inText",
                    "false".equals(criteriaValueMap.getValueString("inAllTextFields")));

            // Reads from the tracker found by title, so the check holds whatever order the tracker
            // list has.
            searchOrFilterDetailList = mSearchService.getSearchOrFilterDetailList(tracker0.getId(), "public_search",
                    true, new UserSessionKey[0]);
            assertEquals("Unexpected number of personal searchOrFilterDetailList", 1, searchOrFilterDetailList.size());
            searchOrFilterDetailRow = (SearchOrFilterDetailRow) searchOrFilterDetailList.get(0);
            assertEquals("wrong search name for search at tracker 0 level",
                    searchOrFilterDetailRow.getName(), "searchTracker0");
            criteriaValueMap = searchOrFilterDetailRow.getCriteriaField();
            assertEquals("wrong number of search criteria", 5, criteriaValueMap.size());
            assertTrue("wrong value for inTitle", "true".equals(criteriaValueMap.getValueString("inTitle")));
            assertTrue("wrong value for inText", "false".equals(criteriaValueMap.getValueString("inAllTextFields")));
            // Only non-null is checked for the folder and team criteria, because their ids change
            // when copied into the new project.
            assertNotNull("Planning folder data was not copied.", criteriaValueMap.
                    getValueString("planningFolderId"));
            assertNotNull("Planning folder data was not copied.", criteriaValueMap.
                    getValueString("planningFolderPath"));
            assertNotNull("Team data was not copied.", criteriaValueMap.getValueString("team"));
        }
    }

    /**
     * Configures a taskboard preference with tracker 0 as the task tracker, its points field as
     * effort, and all of its status values. The two other trackers serve as backlogs, one without
     * a size field and one sized by actualEffort.
     */
    public  void testTaskBoardInTemplate() throws Exception {

        ProjectDO projectData = createTestProject("TaskBoardProject");
        UserDO user = createTestUser("temp", "Template User", true);
        mAuthenticationService.setCurrentUser(user);
        TrackerDO[] trackers = new TrackerDO[3];

        for (int i = 0; i < 3; i++) {
            trackers[i] = mTrackerService.createTrackerFolder(projectData.key(), "testTracker" + i, "Test Tracker" + i,
                    "First test tracker", null, null, false, new UserSessionKey[0]);
        }
        List<String> taskBoardStatusList = new ArrayList<String>();
        // The guid of tracker 0 is passed as the task tracker id, and the verifier expects the
        // copy's task tracker to be titled Test Tracker0.
        String targetTaskId = trackers[0].getId().getGuid();
        // Every status value of tracker 0 is added, so the taskboard covers the tracker's full
        // status list.
        FieldValueDO[] fieldValues = mFieldService.getFieldData(trackers[0].key(),"status",new UserSessionKey[0]).getFieldValues();
        for (FieldValueDO fv : fieldValues) {
            taskBoardStatusList.add(fv.getId().getGuid());
        }
        // The effort field id of the points field becomes the task effort field, and the verifier
        // checks its name on the copy.
        String taskEffortField = mFieldService.getFieldData(trackers[0].key(),"points",new UserSessionKey[0]).getId().getGuid();
        Map<String,String> backLogTrackers = new HashMap<String, String>();
        // A null value means this backlog tracker has no size field, and the verifier asserts null
        // for Test Tracker1.
        backLogTrackers.put(trackers[1].getId().getGuid(),null);
        // Test Tracker2's backlog is sized by its actualEffort field, and the verifier checks that
        // field's name on the copy.
        backLogTrackers.put(trackers[2].getId().getGuid(), mFieldService.getFieldData(trackers[2].key(), "actualEffort", new UserSessionKey[0]).getId().getGuid());

        // Runs with an empty session array under the user made current above.
        mTaskBoardService.createTaskboardPreference(projectData.getId().getGuid(),targetTaskId,taskEffortField,backLogTrackers,taskBoardStatusList,new String[0]);
        setCurrentUser(user.getUsername());
        // The no-content run goes first, and only the derived projects are checked.
        createProjectFromTemplateAndVerifyTaskBoard(projectData.key(),getRandomSfName("teams_temp"),false);
        createProjectFromTemplateAndVerifyTaskBoard(projectData.key(),getRandomSfName("teams_temp"),true);


    }

    /**
     * Unlike the other helpers, only the project created from the template is checked, not the
     * template itself.
     */
    private void createProjectFromTemplateAndVerifyTaskBoard(ProjectKey projectKey, String title, boolean includeContent) throws Exception {

        ProjectDO templateData;
        if (includeContent) {
            String[] trackerContentChoice = new String[]{TemplateConstants.INCLUDE_TASK_BOARD.toString(),
                    TemplateConstants.INCLUDE_PLANNING_FOLDERS.toString(), TemplateConstants.INCLUDE_TEAMS.toString()};
            templateData = mTemplateService.createOrReplaceProjectTemplate(projectKey, title, "tracker template desc", trackerContentChoice, null, true, new UserSessionKey[0]);
        } else {
            templateData = mTemplateService.createProjectTemplate(projectKey, title, "tracker template desc", new UserSessionKey[0]);
        }
        ProjectDO projectFromTemplateDO = mTemplateService.createProjectFromTemplate(templateData.key(), null, title, "taskboard project from template", new UserSessionKey[0]);
        verifyTaskBoardData(projectFromTemplateDO, includeContent);

    }

    /**
     * The parameter named templateData receives the derived project, not a template.
     */
    private void verifyTaskBoardData(ProjectDO templateData, boolean includeContent) throws Exception {
        TaskboardPreference taskBoardPreference = null;
        if (!includeContent) {

            try {
                // Without content the lookup must throw TaskboardNotConfiguredException. If it
                // returns instead, the assertion error from fail is not caught by this catch and
                // ends the test.
                taskBoardPreference = mTaskBoardService.getTaskboardPreferenceByProjectId(templateData.getId().getGuid(), new String[0]);
                fail("Task Board should not be configured");
            } catch (TaskboardNotConfiguredException e) {

            }
        } else {
            // With content, a missing preference throws here and fails the test.
            taskBoardPreference = mTaskBoardService.getTaskboardPreferenceByProjectId(templateData.getId().getGuid(), new String[0]);
            // The task tracker id is resolved back to its tracker so the check compares titles,
            // since ids differ in the copy.
            TrackerDO taskTracker = mTrackerService.getTrackerData(new TrackerKey(taskBoardPreference.getTaskTrackerId()), new UserSessionKey[0]);
            assertEquals("Task Tracker name should be equal", taskTracker.getTitle(), "Test Tracker0");
            assertEquals(mFieldService.getFieldData(new FieldKey(taskBoardPreference.getTaskEffortField()), new UserSessionKey[0]).getName(), "points");
            // Both backlog trackers must be copied. Each is told apart by its title, because the
            // order of the preferences is not fixed by this check.
            assertEquals(taskBoardPreference.getTaskboardBacklogPreferences().size(), 2);
            for (TaskboardBacklogPreference backlogPreference : taskBoardPreference.getTaskboardBacklogPreferences()) {
                TrackerDO tracker = mTrackerService.getTrackerData(new TrackerKey(backlogPreference.getBacklogTrackerId()), new UserSessionKey[0]);
                // Test Tracker1 was given a null size field, so its copy must keep null; Test
                // Tracker2 must resolve to the actualEffort field.
                if (tracker.getTitle().equals("Test Tracker1")) {
                    assertNull("BackLog size field should be null", backlogPreference.getBacklogSizeField());
                } else if (tracker.getTitle().equals("Test Tracker2")) {
                    assertEquals(mFieldService.getFieldData(new FieldKey(backlogPreference.getBacklogSizeField()), new UserSessionKey[0]).getName(), "actualEffort");

                }
            }

        }
    }
}
