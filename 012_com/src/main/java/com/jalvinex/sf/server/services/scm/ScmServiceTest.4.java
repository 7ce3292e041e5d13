package com.jalvinex.sf.server.services.scm;
import com.galroto.ctf.base.SfApplicationException;
import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.event2.service.Event2Service;
import com.galroto.ctf.integration.service.IntegrationService;
import com.galroto.ctf.pluggable.service.PluggableService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.scm.service.ScmService;
import com.galroto.ctf.task.service.TaskService;
import com.galroto.ctf.testsupport.service.TestSupportService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.common.access.rbac.RBACConstants;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.httptest.pluggable.IntegratedAppTestUtil;
import com.jalvinex.sf.httptest.sfmain.SfMainTestUtil;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.integration.scm.ScmMockAdapter;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.access.rbac.RolePathList;
import com.jalvinex.sf.server.services.access.rbac.RolePathRow;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.event2.Event2;
import com.jalvinex.sf.server.services.event2.SynchronousEvent2Listener;
import com.jalvinex.sf.server.services.integration.ExternalSystemDO;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentDO;
import com.jalvinex.sf.server.services.taskmgr.TaskDO;
import com.jalvinex.sf.server.services.taskmgr.TaskGroupDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.DocumentType;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.SfKey;
import com.jalvinex.sf.server.types.TaskMgrApplication;
import com.jalvinex.sf.server.types.UserSessionKey;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Tests for ScmService covering access requests in hosted mode, commit creation, trunk detection,
 * commit events, role events and per-repository role path settings.
 */
public class ScmServiceTest extends SfServerCactusTestCase {
  private static final Logger smLogger = Logger.getLogger(ScmServiceTest.class);

  private ProjectDO         mTestProjectDO                         = null;
  private UserDO            mTestUser                              = null;

  private ScmService        mScmService;

  private RBACService       mRBACService;

  private UserService       mUserService;

  private ExternalSystemKey mLocation                              = null;

  private IntegrationService mIntegrationService;

  private Event2Service     mEvent2Service;

  /**
   * Set by the synchronous event listeners and read by the test after the commit. It is static, so
   * each test resets it to false before registering its listener, or a value left over from an
   * earlier test could satisfy the final assertion.
   */
  private static boolean smIsEventOccurred;
  
  /**
   * In hosted mode, creating, unrestricting, removing or reactivating a user must not add system
   * access requests. Creating a repository or adding and removing a project member must not add
   * repository access requests.
   */
  public void testExternalSystemAndRepositoryAccessRequestsOnHostedMode() throws Exception {
    // Verify that no requests for system and repository access get created
    // in hosted mode
    TestSupportService testSupport = ServiceUtil.getTestSupportService();
    // Keeps the original hosted-mode flag so the finally block can put it back. Otherwise later
    // tests would run in hosted mode.
    ConfigurationDO configDO = SfConfiguration.getConfiguration();
    boolean origHostedModeFlag = configDO.getIsHostedMode();
    configDO.setIsHostedMode(true);
    testSupport.setConfiguration(configDO, null);
    try {
      // obtain the key of an unmanaged SCM system
      ExternalSystemKey systemKey = ScmAdapterTestUtil.getUnManagedSystemKey(false);
      // set up a baseline of information about requests
      int initialSystemAccessSize = mScmService.listSystemRequests().size();
      // Counts are taken as a baseline and every check compares against them, so requests left by
      // other tests do not affect the result.
      int initialRepoAccessSize = mScmService.listRepositoryAccessRequests().size();
      // obtain an ordinary user
      UserDO userDO = createTestUser("user");
      // verify that a system access request was not created
      assertEquals(initialSystemAccessSize, mScmService.listSystemRequests().size());
      // unrestrict the user, make sure no new system access requests are there
      userDO.setIsRestrictedUser(false);
      // The user updates below are made as admin, using the session key of the current user.
      setCurrentUser("admin");
      getUserService().setUserData(userDO, mUserSessionKey);
      assertEquals(initialSystemAccessSize, mScmService.listSystemRequests().size());
      // remove the user, assert no new system access requests
      userDO = mUserService.getUserData(userDO.getUsername());
      userDO.setStatus(UserStatus.REMOVED);
      getUserService().setUserData(userDO, mUserSessionKey);
      assertEquals(initialSystemAccessSize, mScmService.listSystemRequests().size());      
      // activate the user, assert no new system access requests
      userDO = mUserService.getUserData(userDO.getUsername());
      userDO.setStatus(UserStatus.ACTIVE);
      getUserService().setUserData(userDO, mUserSessionKey);
      assertEquals(initialSystemAccessSize, mScmService.listSystemRequests().size());
      // create a repository, confirm that no repository access requests are
      // generated yet
      String nameA = getRandomSfName("rep");
      mScmService.createRepository(mTestProjectDO.getPath(), nameA, nameA + "title",
          nameA + "desc", false, systemKey, "", false, false);
      assertEquals(initialRepoAccessSize, mScmService.listRepositoryAccessRequests().size());
      // enable default scm view of all repositories
      mRBACService.giveClusterToDefaultUserClass(mTestProjectDO.key(),
          "scm_view", Resource.WILDCARD,
          RBACConstants.DEFAULT_USER_CLASS_MEMBER);
      // make the test user a member of the project, no repository access request should appear
      addProjectMember(mTestProjectDO.key(), userDO.getUsername());
      // Even with default scm_view granted on all repositories, project membership must leave the
      // repository request count unchanged.
      assertEquals(initialRepoAccessSize, mScmService.listRepositoryAccessRequests().size());
      // remove the user from the project, confirm that there is still no request
      removeProjectMember(mTestProjectDO.key(), userDO.getUsername());
      assertEquals(initialRepoAccessSize, mScmService.listRepositoryAccessRequests().size());
      // disable default scm view of all repositories
      mRBACService.giveClusterToDefaultUserClass(mTestProjectDO.key(),
          "scm_view", Resource.WILDCARD,
          RBACConstants.DEFAULT_USER_CLASS_NONE);
    } finally {
      // Restores the hosted-mode flag whether or not an assertion failed.
      configDO.setIsHostedMode(origHostedModeFlag);
      testSupport.setConfiguration(configDO, null);
    }
  }

  /**
   * Commits 50 new files, then commits the same 50 rows again with their version raised to "2".
   */
  public void testAddFilesToCommit() throws Exception {
    ProjectPath testPath = mTestProjectDO.getPath();
    String repositoryName = getRandomSfName("repo");
    RepositoryDO repositoryData = mScmService.createRepository(testPath, repositoryName,
        "Test Repos", "desc", false, mLocation, "", false, false);

    String title = "Generated Title";
    // Fifty rows go into a single commit, so one commit carries many file rows.
    ScmFileRow[] files = new ScmFileRow[50];
    for (int i = 0; i < files.length; i++) {
      ScmFileRow row = new ScmFileRow();
      row.setFilename("testFile" + i);
      row.setStatus("Added");
      row.setVersion("1");
      row.setRepositoryId(repositoryData.key());
      files[i] = row;
    }

    mScmService.createCommit(repositoryData.getPath(), title, 
        "Create some files", files, null);
    // update version to be updated and create some more commits
    for (int i = 0; i < files.length; i++) {
      ScmFileRow row = files[i];
      // The rows are modified in place, so the second commit names the same files as the first,
      // now at version "2".
      row.setVersion("2");
      files[i] = row;
    }
    // commit the updated files
    mScmService.createCommit(repositoryData.getPath(), title, 
        "Update some files", files, null);

  }
  
  /**
   * A commit that touches only a "test/" path must not count as trunk. A later commit touching
   * "trunk/" must make the check return true.
   */
  public void testCheckTrunkExistsInRepository() throws Exception {
    ProjectPath testPath = mTestProjectDO.getPath();
    String repositoryName = getRandomSfName("repo");
    RepositoryDO repositoryData = mScmService.createRepository(testPath, repositoryName,
        "Test Repos", "desc", false, mLocation, "", false, false);

    String title = "Generated Title";
    ScmFileRow[] files = new ScmFileRow[1];
    ScmFileRow row = new ScmFileRow();
    // The trailing slash marks a directory path. It is a top-level path other than trunk, so the
    // check that follows must return false.
    row.setFilename("test/");
    row.setStatus("Added");
    row.setVersion("1");
    row.setRepositoryId(repositoryData.key());
    files[0] = row;
    
    // now create some files in a repository without trunk, make sure trunk doesn't exist
    CommitDO commitData = mScmService.createCommit(repositoryData.getPath(), title, 
        "Create some files", files, null);
    boolean trunkExists = mScmService.checkTrunkExistsInRepository(repositoryData);
    assertEquals("trunk should not exist", false, trunkExists);
    
    // Now create files in trunk and confirm trunk exists
    files = new ScmFileRow[1];
    row = new ScmFileRow();
    // Same single-row commit as before, but the path is now "trunk/".
    row.setFilename("trunk/");
    row.setStatus("Added");
    row.setVersion("1");
    row.setRepositoryId(repositoryData.key());
    files[0] = row;
    commitData = mScmService.createCommit(repositoryData.getPath(), title, 
        "Create some files", files, null);
    trunkExists = mScmService.checkTrunkExistsInRepository(repositoryData);
    assertEquals("trunk should exist", true, trunkExists);
  }

  /**
   * Determine if the given commit message is considered valid by the
   * {@link ScmService#isValidCommitMessage(FolderPath, String, UserSessionKey...)} method.
   * 
   * @param repositoryPath  the Path to the repository on which a commit attempt is being made
   * @param commitMessage   the commit message to be checked for validity
   * @return                true if the commit message is considered valid
   */
  private boolean isValidCommitMessage(FolderPath repositoryPath, String commitMessage) {
    // The service answers with newline-separated text whose first line is "true" or "false". For
    // example, "false\nreason" yields false. Any other first line, including a different case,
    // throws SfSystemException.
    String commitResultMsg = mScmService.isValidCommitMessage(repositoryPath, commitMessage);
    String[] commitResults = commitResultMsg.split("\n");
    if (Boolean.TRUE.toString().equals(commitResults[0])) {
      return true;
    } else if (Boolean.FALSE.toString().equals(commitResults[0])) {
      return false;
    } else {
      throw new SfSystemException("ScmService#isValidCommitMessage returned illegal message format");
    }
  }

  /**
   * Verify that role permission changes cause a mock adapter to receive an update event.
   * 
   * @throws Exception  thrown in event of failure
   */
  public void testRoleEvents() throws Exception {
    // create a role
    RoleDO roleDO = mRBACService.createRole(mTestProjectDO.key().getGuid()+
        " testRole title", mTestProjectDO.getPath(), mTestProjectDO.key().getGuid() +
            " testRole description");
    // Turns block-recurse off for the new role before the adapter and repository are set up.
    mRBACService.setBlockRecurse(roleDO.getId().getGuid(), false);
    // obtain a reference to the mock adapter
    String adapterName = getRandomSfName("scm");
    ExternalSystemDO systemData = mIntegrationService.addExternalSystem(adapterName,
        "Test System", "MOCK_SCM", "SCM", null);
    // The system was registered with type "MOCK_SCM", so its connection is cast to ScmMockAdapter
    // to read call counts.
    ScmMockAdapter adapter = (ScmMockAdapter) mIntegrationService.getConnection(
        systemData.getId());
    // add a new repository
    String nameA = getRandomSfName("rep");
    mScmService.createRepository(mTestProjectDO.getPath(), nameA, nameA + "title", nameA
        + "desc", false, systemData.key(), "", false, false);
    // reset, add an operation to the role, verify that we see an event
    adapter.getMock().resetCallCount();
    mRBACService.addOperation(roleDO.key(), DocumentType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);
    // Waits for the event queue to empty so the adapter has handled the event before its call
    // count is read.
    waitForEmptyEventQueue();
    int adapterCalled = adapter.getMock().getCallCount("handleRoleOperationEvent");
    assertTrue("Mock Adapter not called for permission addition", adapterCalled > 0);
    // remove an operation from the role, verify that we see another event
    mRBACService.removeOperation(roleDO.key(), DocumentType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);
    waitForEmptyEventQueue();
    // The counts are not reset before the removal. The count from the addition is the floor, so
    // the removal must raise it strictly.
    assertTrue("Mock Adapter not called for permission removal", adapterCalled < adapter.getMock()
        .getCallCount("handleRoleOperationEvent"));
    // reset, update the role description, verify that role update event was generated
    adapter.getMock().resetCallCount();
    roleDO.setDescription("testRoleModifiedDescription");
    mRBACService.saveRole(roleDO);
    waitForEmptyEventQueue();
    adapterCalled = adapter.getMock().getCallCount("handleRoleUpdateEvent");
    assertTrue("Mock Adapter not called for role update event", adapterCalled > 0);
    // reset, update the role title, verify that role update event was generated
    adapter.getMock().resetCallCount();
    // Re-reads the role saved with the new description before changing its title.
    roleDO = mRBACService.getRole(roleDO.key());
    roleDO.setTitle("testRoleModifiedTitle");
    mRBACService.saveRole(roleDO);
    waitForEmptyEventQueue();
    adapterCalled = adapter.getMock().getCallCount("handleRoleUpdateEvent");
    assertTrue("Mock Adapter not called for role update event", adapterCalled > 0);
    // reset, delete the role, verify that a roleDelete event was generated
    adapter.getMock().resetCallCount();
    mRBACService.deleteRole(roleDO.key());
    waitForEmptyEventQueue();
    adapterCalled = adapter.getMock().getCallCount("handleRoleDeleteEvent");
    assertTrue("Mock Adapter not called for role delete event", adapterCalled > 0);
  }

  /**
   * The commit message references a task by its GUID. A synchronous listener checks that the
   * detailed pre-commit event carries the same message, repository, user and project.
   */
  public void testDetailedSCMPreCommitEvent() throws Exception {
    ProjectPath testPath = mTestProjectDO.getPath();
    final ProjectKey projectId = mTestProjectDO.key();

    TaskService taskService = ServiceUtil.getTaskService();
    TaskGroupDO group = taskService.createTaskGroup(TaskMgrApplication.getApplicationFolder(testPath), 
        getRandomSfName("task"), "Test Task Group for SCM","This task group is for testing " +
              "associations for commits");
    // The task GUID becomes the bracketed association in the commit message.
    TaskDO task = taskService.createTask(group.getPath(), "scm test task", "test task for testing scm " +
        "commits", 2, 0, 0, new Date(), new Date(), new Date(), null, "OK", true);
    String repositoryName = getRandomSfName("repo");
    RepositoryDO repositoryData = mScmService.createRepository(testPath, repositoryName,
    "Test Repos", "desc", true, mLocation, "", false, false);

    final String title = "Generated Title";
    final String associationId = task.getId().getGuid();
    // Example: "[<task guid>] Commit Message - Added". The bracketed part is the association to
    // the task.
    final String commitMessage = "[" + associationId + "] Commit Message - Added";
    final String committer = mTestUser.getUsername();
    final String repoId = repositoryData.getId().toString();
    mEvent2Service = ServiceUtil.getEvent2Service();
    smIsEventOccurred = false;
    // The listener is synchronous, so it runs during createCommit. That is why the flag can be
    // checked right after the call returns, without waiting on the event queue.
    mEvent2Service.registerSynchronousEventListener(new SynchronousEvent2Listener() {
      public void notifySynchronousEvent(SfKey id, Event2 event) throws SfApplicationException {
        // The cast relies on the "detailedSCMPreCommitEvent.*" pattern only matching events whose
        // old event is a DetailedSCMPreCommitEvent.
        DetailedSCMPreCommitEvent preCommitEvent = (DetailedSCMPreCommitEvent) event.getOldEvent();
        DetailedSCMPreCommitDO preCommitDO = preCommitEvent.getDetailedSCMPreCommitDO();
        // Events for other repositories are ignored. Only a matching repository sets the flag, so
        // an unrelated event cannot make the test pass.
        if (repoId.equals(preCommitDO.getRepositoryId())) {
          assertEquals("Commit Message should match", commitMessage, preCommitDO.getCommitMessage());
          assertEquals("Repository Id should match", repoId, preCommitDO.getRepositoryId());
          assertEquals("Commiter name should match", committer, preCommitDO.getUserName());
          assertEquals("ProjectId should match", projectId.getGuid(), preCommitDO.getProjectId());
          smIsEventOccurred = true;
          smLogger.info("Notified DetailedSCMPreCommitEvent");
        }
      }
    }, 10, null, "detailedSCMPreCommitEvent.*");
    ScmFileRow commitFileRow = new ScmFileRow();
    commitFileRow.setFilename("file1");
    commitFileRow.setVersion("1.0");
    commitFileRow.setStatus("Added");
    ScmFileRow[] commitFileRows = { commitFileRow };
    CommitDO commitData = mScmService.createCommit(repositoryData.getPath(), "Generated Title", 
        commitMessage, commitFileRows, null);
    assertEquals("commit message should be in CommitDO", commitMessage, commitData.getCommitMessage());
    assertEquals("title should be in CommitDO", "Generated Title", commitData.getTitle());
    assertEquals("created by user should be in CommitDO", committer, commitData.getCreatedBy());
    assertEquals("created by fullname should be in CommitDO", mTestUser.getFullName(), commitData.getCreatedByFullname());
    assertTrue("event must be occurred", smIsEventOccurred);
  }

  /**
   * The commit message names two associations: a task by GUID and an integrated-application object
   * by prefix. The post-commit event must list both.
   */
  public void testSCMPostCommitEvent() throws Exception {
    setCurrentUser(mTestUser.getUsername());
    final ProjectKey projectId = mTestProjectDO.key();
    ProjectPath projectPath = mTestProjectDO.getPath();

    PluggableService pluggableService = ServiceUtil.getPluggableService();        
    HashMap plug1 = (HashMap) IntegratedAppTestUtil.getTestData().get("plug1");
    PluggableComponentDO plugComp1 = SfMainTestUtil.createPluggableComponent(plug1);
    setCurrentUser(mTestUser.getUsername());
    // When the component's prefix is defined in XML, a random "PT" prefix is generated. Otherwise
    // the component's own prefix is used.
    String prefix = plugComp1.getPrefixinxml().equalsIgnoreCase("true")?
        IntegratedAppTestUtil.getRandomString("PT") :
        plugComp1.getPrefix();

    // The component is enabled in the project with that prefix so an object ID using it can be
    // recognised as an association.
    pluggableService.enablePluggableComponent(projectId, plugComp1.key(), plugComp1.getConfigParameters(), prefix);


    TaskService taskService = ServiceUtil.getTaskService();        
    TaskGroupDO group = taskService.createTaskGroup(TaskMgrApplication.getApplicationFolder(projectPath), 
        getRandomSfName("task"), "Test Task Group for SCM","This task group is for testing " +
    "associations for commits");
    TaskDO task = taskService.createTask(group.getPath(), "scm test task", "test task for testing scm " +
        "commits", 2, 0, 0, new Date(), new Date(), new Date(), null, "OK", true);
    String repositoryName = getRandomSfName("repo");
    RepositoryDO repositoryData = mScmService.createRepository(projectPath,
        repositoryName, "Test Repos", "desc", true, mLocation, "", false, false);

    final String title = "Generated Title";
    final String associationId = task.getId().getGuid();
    // Example: with prefix "ABC" this is "ABC_1001", and the message becomes "[<task guid>]
    // [ABC_1001] Commit Message - Added".
    final String iaObjectId = prefix+"_1001";
    final String commitMessage = "[" + associationId + "] "+"["+iaObjectId+"]"+" Commit Message - Added";
    final String committer = mTestUser.getUsername();
    final String repoId = repositoryData.getId().toString();
    mEvent2Service = ServiceUtil.getEvent2Service();
    smIsEventOccurred = false;
    mEvent2Service.registerSynchronousEventListener(new SynchronousEvent2Listener() {
      public void notifySynchronousEvent(SfKey id, Event2 event) throws SfApplicationException {
        CommitEvent commitEvent = (CommitEvent) event.getOldEvent();
        if (repoId.equals(commitEvent.getRepositoryKey().getGuid())) {
          // Exactly two associations are expected. The task GUID is looked up in lower case, and
          // the integrated-application ID as written.
          assertEquals("Number of associations should match", 2, commitEvent.getCTFAndIAFAssociations().size());
          assertEquals("All associations list should contain a CTF object Id", true, 
                       commitEvent.getCTFAndIAFAssociations().contains(associationId.toLowerCase()));
          assertEquals("All associations list should contain a non-CTF object Id", true, 
              commitEvent.getCTFAndIAFAssociations().contains(iaObjectId));
          assertEquals("Commit Message should match", commitMessage, commitEvent.getCommitMessage());
          // The repository key must equal repoId both through getGuid(), used by the filter above,
          // and through toString().
          assertEquals("Repository Id should match", repoId, commitEvent.getRepositoryKey().toString());
          assertEquals("Commiter name should match", committer, commitEvent.getUsername());
          smIsEventOccurred = true;
          smLogger.info("Notified SCMPostCommitEvent");
        }
      }
    }, 10, null, "object.Commit.*");
    ScmFileRow commitFileRow = new ScmFileRow();
    commitFileRow.setFilename("file1");
    commitFileRow.setVersion("1.0");
    commitFileRow.setStatus("Added");
    ScmFileRow[] commitFileRows = { commitFileRow };
    CommitDO commitData = mScmService.createCommit(repositoryData.getPath(), "Generated Title",
        commitMessage, commitFileRows, null);
    assertNotNull("commitData cannot be null", commitData);
    assertEquals("commit message should be in CommitDO", commitMessage, commitData.getCommitMessage());
    assertEquals("title should be in CommitDO", "Generated Title", commitData.getTitle());
    assertEquals("created by user should be in CommitDO", committer, commitData.getCreatedBy());
    assertEquals("created by fullname should be in CommitDO", mTestUser.getFullName(), commitData.getCreatedByFullname());
    assertTrue("event must be occurred", smIsEventOccurred);
  }

  /**
   * A new role starts with no path settings for a repository. Settings saved through setRolePaths
   * are read back with the same type and value, with nothing extra and nothing missing.
   */
  public void testRolePaths() throws Exception {
    // create a role
    RoleDO roleDO = mRBACService.createRole(mTestProjectDO.key().getGuid()+
        " testRolePaths title", mTestProjectDO.getPath(), mTestProjectDO.key().getGuid() +
        " testRolePaths description");
    mRBACService.setBlockRecurse(roleDO.getId().getGuid(), false);
    
    // The repository name is built from the project GUID, for example "<guid>_repo1".
    RepositoryDO reposData = mScmService.createRepository(mTestProjectDO.getPath(), 
        mTestProjectDO.key().getGuid() + "_repo1", "repo1", "repo1", false, mLocation, "comment", false, false); 
    
    // test the roles list initially has no path settings
    RolePathList rolePathList = mRBACService.listRolePaths(roleDO.key(), reposData.key(), false, true);
    assertEquals("Should not be existing settings", 0, rolePathList.size());
    
    // create role path settings, there should be no restriction on the internal structure of the 
    // setting's value
    Set<String> expectedSettingsSet = new HashSet<String>();
    RolePathRow settingRow = new RolePathRow();
    settingRow.setType("none");
    settingRow.setValue("/trunk");
    rolePathList.add(settingRow);
    // Each setting is keyed as type, underscore, value. For example, "none_/trunk" and
    // "view_/branches".
    expectedSettingsSet.add(settingRow.getType() + "_" + settingRow.getValue());
    settingRow = new RolePathRow();
    settingRow.setType("view");
    settingRow.setValue("/branches");
    rolePathList.add(settingRow);
    expectedSettingsSet.add(settingRow.getType() + "_" + settingRow.getValue());
    mRBACService.setRolePaths(roleDO.key(), reposData.key(), rolePathList);

    // test that all the role path settings are retrieved
    rolePathList = mRBACService.listRolePaths(roleDO.key(), reposData.key(), false, true);
    assertEquals("Should not be existing settings", expectedSettingsSet.size(), 
        rolePathList.size());
    for (Iterator it = rolePathList.iterator(); it.hasNext();) {
      settingRow = (RolePathRow)it.next();
      String lookupKey = settingRow.getType() + "_" + settingRow.getValue();
      // remove returns false for an unexpected setting or a second copy of one already seen, so
      // either fails here. The size check that follows catches settings that were never returned.
      assertTrue("Unexpected setting returned: " + lookupKey, expectedSettingsSet.remove(lookupKey));
    }
    assertEquals("Not all expected settings were returned", 0, expectedSettingsSet.size());    
  }
}
