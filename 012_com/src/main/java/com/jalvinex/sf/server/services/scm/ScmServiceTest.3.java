package com.jalvinex.sf.server.services.scm;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.request.service.RequestApprovalService;
import com.galroto.ctf.scm.service.ScmService;
import com.galroto.ctf.tracker.service.TrackerService;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.httptest.sfmain.SfMainTestUtil;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.CommitType;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RepositoryType;
import com.jalvinex.sf.server.types.RequestKey;
import com.jalvinex.sf.server.types.TaskType;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tests for the SCM service.
 */
public class ScmServiceTest extends SfServerCactusTestCase {

  private ProjectDO mTestProjectDO = null;
  private AuthenticationService mAuthService;
  private ScmService mScmService;
  private RBACService mRBACService;
  private RequestApprovalService mRequestApprovalService;
  private ExternalSystemKey mLocation = null;


  /**
   * Test create repository in SF.net with approval
   *
   * @throws Exception if an error occurs
   */
  public void testCreateRepositoriyWithApproval() throws Exception {
    // Initial number of repository requests
    RepositoryRequestList origRequestList = mScmService.listRepositoryRequests();

    // Get the request ID of the repository requests
    Set<RequestKey> origRequestIds = new HashSet<>();
    // The IDs present before the test are recorded so the request this test adds can be found by
    // set difference. Other requests may already be pending.
    for (Object anOrigRequestList : origRequestList) {
      RepositoryRequestRow requestRow = (RepositoryRequestRow) anOrigRequestList;
      origRequestIds.add(requestRow.getId());
    }
    // On this system createRepository files a request instead of creating the repository. That is
    // why the result is asserted to be null and a request is looked for afterwards.
    ExternalSystemKey systemKey = ScmAdapterTestUtil.getMockSystemKey(true);
    ProjectPath projectPath = mTestProjectDO.getPath();
    String name = getRandomSfName("repy");
    String title = "Test Title " + getRandomSfName("titl");
    String description = "Test Description " + getRandomSfName("desc");
    // Clear previously sent messages
    clearMessageList();
    RepositoryDO reposData = mScmService.createRepository(projectPath, name, title,
            description, false, systemKey, "", false, false);

    // Test repository should not have been created
    assertNull("Repository should not have been created.", reposData);
    SfConfiguration.getConfiguration();
    List messageList = getMessageList();
    if (!isTemplateDisabled("scm_repository_request_create")) {
      //get all users who are either site admins or integrated scm admins
      UserDO[] admins = getAdminsDetails();
      // Only active admins are counted. One message is expected per active site or integrated SCM
      // admin, and inactive admins must receive none.
      int numActiveUsers = 0;
      for (UserDO userDO : admins) {
        if (UserStatus.ACTIVE.equals(userDO.getStatus())) {
          numActiveUsers++;
        }
      }
      assertEquals("Messages  sent to requires admins(site/integrated scm admins)", messageList.size(), numActiveUsers);
    } else {
      assertTrue("Messages sent when email templates disabled", (messageList.size() == 0));
    }

    // Get a list of the repositories in SF.net and check that it does not contain the test repository
    RepositoryList reposList = mScmService.listRepositories(systemKey);
    for (Object aReposList : reposList) {
      RepositoryRow repositoryRow = (RepositoryRow) aReposList;
      assertNotEquals("Repository was created when it should not have been", title, repositoryRow.getTitle());
    }

    // Get a list of the repository requests and check that the test request was added
    RepositoryRequestList requestList = mScmService.listRepositoryRequests();
    // Assumes nothing else adds a repository request while the test runs. A concurrent request
    // would break this count and the ID lookup below.
    assertEquals("One request should have been added", origRequestList.size() + 1, requestList.size());

    // Get the request id of the new repository request
    RequestKey requestKey = null;
    // Keeps the last row whose ID was not there before. Exactly one request was added, as asserted
    // above, so that row is this test's request.
    for (Object aRequestList : requestList) {
      RepositoryRequestRow requestRow = (RepositoryRequestRow) aRequestList;
      if (!origRequestIds.contains(requestRow.getId())) {
        requestKey = requestRow.getId();
      }
    }
    assertNotNull("Unable to get repository request id.", requestKey);
    // approve the request to add the repository
    clearMessageList();
    mScmService.approveRepositoryRequest(requestKey, "approve test repository");
    messageList = getMessageList();
    // For the approval email only its presence is checked; the number of recipients is not
    // asserted.
    if (isTemplateDisabled("scm_repository_request_approved")) {
      assertTrue("Messages sent when email templates disabled", (messageList.size() == 0));
    } else {
      assertTrue("Messages not sent", (messageList.size() > 0));
    }

    // Now the repository should have been created
    boolean found = false;
    // Get the list of the repositories and check that the repository with the specific title exists exactly once
    reposList = mScmService.listRepositories(systemKey);
    for (Object aReposList : reposList) {
      RepositoryRow repositoryRow = (RepositoryRow) aReposList;
      // Titles carry a random suffix, so a second match means the approval created the repository
      // twice.
      if (title.equals(repositoryRow.getTitle())) {
        if (found) {
          fail("Found duplicate repository");
        }
        found = true;
      }
    }
    assertTrue("Unable to find newly created repository", found);

    // Get a list of the repository requests and check that the repository request was removed
    requestList = mScmService.listRepositoryRequests();
    // Approval must both create the repository and remove the request, bringing the list back to
    // its starting size.
    assertEquals("Repository request was not removed", origRequestList.size(), requestList.size());
  }

  /**
   * Tests commit message validation for a repository that requires an artifact id on commit
   * and for one that does not.
   *
   * @throws Exception if an error occurs
   */
  public void testRequireArtifactIdOnCommit() throws Exception {
    // Create a new test user
    UserDO artifactUserData = createTestUser("tstu");
    String username = artifactUserData.getUsername();
    ProjectPath projectPath = mTestProjectDO.getPath();
    ProjectKey projectId = mTestProjectDO.key();
    // Make the new user a member of the project
    addProjectMember(projectId, username);
    // Give new user view and edit permissions in the project
    grantAccess(username, projectPath, ArtifactType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);
    grantAccess(username, projectPath, ArtifactType.CATEGORY_EDIT.EDIT, Resource.WILDCARD);
    grantAccess(username, projectPath, RepositoryType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);
    grantAccess(username, projectPath, CommitType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);
    grantAccess(username, projectPath, TaskType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);
    // Create repositories in the project
    String reposName = getRandomSfName("rep");
    // The first repository is created with true in the fifth argument and the second with false.
    // The assertions below treat the first as requiring an artifact ID on commit and the second as
    // not.
    RepositoryDO repositoryData = mScmService.createRepository(projectPath, reposName, "Test Repository",
            "This is a test repository", true, mLocation, "test repository for commit message test.", false, false);
    // The + 2 is string concatenation, giving a distinct short name; for example "rep1234" becomes
    // "rep12342".
    RepositoryDO repositoryData2 = mScmService.createRepository(projectPath, reposName + 2, "Test Repository 2",
            "Another test repository", false, mLocation, "Second test repository for " +
            "commit message test.", false, false);
    // set up tracker artifact that will be referenced
    TrackerService trackerService = ServiceUtil.getTrackerService();
    TrackerDO trackerData =
            trackerService.createTrackerFolder(projectId, "testTracker", "Test Tracker",
                    "This is a test tracker", null, null, false);
    ArtifactDO artifactData = trackerService.createArtifact(trackerData.key(), "Test artifact",
            "Test Artifact", "", "", "Open", "", 4, 0, false,
            username, null, null, null, null);
    // compose sample messaeges
    String validMessage = "This is a test commit [" + artifactData.getId().getGuid() + "] with an artifact id";
    String invalidMessage = "This is a test commit [arft1020] with an artifact id";
    String oneInvalidIdMessage = "This is a test commit [" + artifactData.getId().getGuid() + ", asdfasdf] " +
            "with an artifact id";
    String noIdMessage = "This is a test commit with no artifact id in square brackets";
    String validMessagePatternMismatch = "This is a test commit [1234abcd,  " + artifactData.getId().getGuid() + "]" +
            " with an artifact id";
    String validMessagePatternMismatch2 = "This is a test commit [1234abcd] with an allowed artifact id";

    // Verify that the messages are not valid
    assertFalse("User without tracker permissions should not be able to commit.", isValidCommitMessage(repositoryData.getPath(), validMessage));
    assertFalse("Commit message without id should not be able to commit.", isValidCommitMessage(repositoryData.getPath(), noIdMessage));
    assertFalse("Commit message without required artifact id passed validation.", isValidCommitMessage(repositoryData.getPath(), invalidMessage));
    assertFalse("Commit message without required artifact id passed validation.", isValidCommitMessage(repositoryData.getPath(), oneInvalidIdMessage));
    assertFalse("Commit message with repository required artifact id and pattern mismatch could not commit ", isValidCommitMessage(repositoryData.getPath(), validMessagePatternMismatch));
    assertFalse("Commit message with repository required artifact id and pattern mismatch could not commit ", isValidCommitMessage(repositoryData.getPath(), validMessagePatternMismatch2));
    // These two checks run only if the second repository reports that it requires IDs, despite
    // being created with false.
    if (repositoryData2.getIdRequiredOnCommit()) {
      assertFalse("User without tracker permissions should not be able to commit when ids are not required but as it looks like an id.", isValidCommitMessage(repositoryData2.getPath(), validMessage));
      assertFalse("Commit message with invalid id in square brackets failed validation even though ids not required.", isValidCommitMessage(repositoryData2.getPath(), invalidMessage));
    }

    // Set the current user to be the new user
    mAuthService.setCurrentUser(artifactUserData);

    // This message should now be accepted
    assertTrue("User with tracker permissions was not able to commit with valid commit message.", isValidCommitMessage(repositoryData.getPath(), validMessage));
    // With view rights, one valid ID in the brackets is enough, even when another bracketed token
    // is not a valid ID.
    assertTrue("User with tracker permissions and one invalid allowed id was not able to commit with valid commit message.", isValidCommitMessage(repositoryData.getPath(), validMessagePatternMismatch));
    assertFalse("Commit message without required artifact id passed validation.", isValidCommitMessage(repositoryData.getPath(), invalidMessage));
    assertTrue("Commit message with one required artifact id and other id outside pattern failed validation.", isValidCommitMessage(repositoryData.getPath(), oneInvalidIdMessage));
    assertTrue("User with tracker permissions should be able to commit when ids are not re quired.", isValidCommitMessage(repositoryData2.getPath(), validMessage));
    assertFalse("Commit message with invalidid in square brackets matching pattern passed validation for repo with" +
            " association required",
            isValidCommitMessage(repositoryData.getPath(), invalidMessage));
    assertTrue("Commit message - with one invalid id in brackets not from disallowed pattern and one valid failed validation with repository set as association not required.", isValidCommitMessage(repositoryData2.getPath(), oneInvalidIdMessage));
    // A repository that does not require an association accepts a message with no bracketed ID at
    // all.
    assertTrue("Commit message -without any id- failed validation for repository with association not needed.", isValidCommitMessage(repositoryData2.getPath(), noIdMessage));
  }

  /**
   * Tests deleting a repository in the SCM plugin
   *
   * @throws Exception if an error occurs
   */
  public void testDeleteRepository() throws Exception {

    ProjectPath testPath = mTestProjectDO.getPath();
    // Create a test repository within the test project
    String repositoryName = getRandomSfName("repo");
    RepositoryDO repositoryData = mScmService.createRepository(testPath, repositoryName, "Test Repos", "desc", false,
            mLocation, "", false, false);

    // Create a commit in the new repository
    String title = "Generated Title";
    String commitMessage = "Commit Message";
    // The commit is created before deletion so the test can check that deleting a repository also
    // removes its commits.
    CommitDO commitData = mScmService.createCommit(repositoryData.getPath(),
        title, commitMessage, null, null);
    // Delete the repository
    mScmService.deleteRepository(repositoryData.getId());

    // Try to get data for the repository.  This should fail.
    try {
      mScmService.getRepositoryData(repositoryData.getPath());
      fail("Should not be possible to get data for deleted repository");
    } catch (Exception e) {
      // expected
    }

    // Try to get data for the commit that was created in the repository prior to its deletion.
    // This should fail as well
    try {
      mScmService.getCommitData(commitData.getPath());
      fail("Should not be possible to get data for commit in deleted repository");
    } catch (Exception e) {
      // expected
    }

    // There should be no commits in the repository
    CommitList list = mScmService.listCommits(repositoryData.getPath(), null);
    assertEquals(0, list.size());
  }

  /**
   *
   * Tests deleting and creating a repository with same short name in SCM
   *
   * @throws Exception if an error occurs
   */
  public void testDeleteAndCreateRepository() throws Exception {

    ProjectPath testPath = mTestProjectDO.getPath();
    // Create a test repository within the test project
    String dirName = getRandomSfName("repo");
    String repoName = "Test Repo";
    RepositoryDO repositoryData = mScmService.createRepository(testPath, dirName, repoName, "desc", false,
            mLocation, "", false, false);

    mScmService.deleteRepository(repositoryData.getId());

    // Try to get data for the repository.  This should fail.
    try {
      mScmService.getRepositoryData(repositoryData.getPath());
      fail("Should not be possible to get data for deleted repository");
    } catch (Exception e) {
      // expected
    }

    // The same short name must be reusable once its repository is deleted. The second create has
    // to succeed and keep the same title.
    repositoryData = mScmService.createRepository(testPath, dirName, repoName, "desc", false,
            mLocation, "", false, false);
    assertEquals(repoName, repositoryData.getTitle());
  }

  /**
   * Tests deleting a repository in the SCM plugin which has an associated Integrated SCM System
   *
   * @throws Exception if an error occurs
   */
  public void testDeleteRepositoryWithApproval() throws Exception {
    //create test users
    String userSiteWideRole = createTestUser("site").getUsername();
    String testUser = createTestUser("test", getRandomSfName("usr")).getUsername();
    UserDO userData = createTestSuperUser("proj");
    setCurrentUser(userData.getUsername());
    ExternalSystemKey systemKey = ScmAdapterTestUtil.getMockSystemKey(true);
    ProjectPath projectPath = mTestProjectDO.getPath();
    // Create the repositories
    String repositoryName = getRandomSfName("repo");
    // Three repositories cover three delete paths. The super user deletes directly, an SCM admin
    // deletes directly, and a plain user deletes through an approval request.
    RepositoryDO repositoryData1 = mScmService.createRepository(projectPath, repositoryName, "Test Repos1", "desc",
            false, systemKey, "", false, false);
    repositoryName = getRandomSfName("repo");
    RepositoryDO repositoryData2 = mScmService.createRepository(projectPath, repositoryName, "Test Repos2", "desc",
            false, systemKey, "", false, false);
    repositoryName = getRandomSfName("repo");
    RepositoryDO repositoryData3 = mScmService.createRepository(projectPath, repositoryName, "Test Repos3", "desc",
            false, systemKey, "", false, false);

    // Create a commit in the new repository
    String title = "Generated Title";
    String commitMessage = "Commit Message";
    CommitDO commitData = mScmService.createCommit(repositoryData3.getPath(), title, commitMessage, null, null);

    // Delete the repository
    mScmService.deleteRepository(repositoryData1.getId());

    //For a site admin user , data will be deleted
    // Try to get data for the repository.  This should fail.
    try {
      mScmService.getRepositoryData(repositoryData1.getId());
      fail("For site admin, the repository will be deleted. Should not be possible to get data for deleted repository");
    } catch (Exception e) {
      // expected
    }

    // Create a repository scm admin role
    RoleDO siteWideRole = SfMainTestUtil.createSiteWideRoleWithResource(
            "sitewide_integration_scm_admin", Resource.WILDCARD, "admin");

    // The user needs project membership, a project role with the scm_delete cluster and the
    // site-wide integration SCM admin role before deleteRepository deletes directly.
    addProjectMember(mTestProjectDO.key(), userSiteWideRole);
    RoleDO role = mRBACService.createRole("scmRole", mTestProjectDO.getPath(), "scm role" + mTestProjectDO
            .getTitle());
    mRBACService.addCluster(role.key(), "scm_delete", Resource.WILDCARD);
    addUser(userSiteWideRole, role.key(), role.getCreatedInProject());

    SfMainTestUtil.addUserToSiteWideRole(userSiteWideRole, siteWideRole.key());
    clearMessageList();

    setCurrentUser(userSiteWideRole);

    // scm admin can delete directly.
    // Delete the repository
    mScmService.deleteRepository(repositoryData2.getId());

    // Try to get data for the repository.  This should fail.
    try {
      mScmService.getRepositoryData(repositoryData2.getId());
      fail("For SCM admin, the epository will be deleted. Should not be possible to get data for deleted repository");
    } catch (Exception e) {
      // expected
    }

    // Initial number of system requests
    SystemRequestList origSystemRequestList = mScmService.listSystemRequests();

    // Get the request ID of the SystemRequest (delete repository.)
    Set<RequestKey> origSysRequestIds = new HashSet<>();
    for (Object anOrigRequestList : origSystemRequestList) {
      SystemRequestRow requestRow = (SystemRequestRow) anOrigRequestList;
      origSysRequestIds.add(requestRow.getId());
    }

    setCurrentUser(testUser);
    // testUser has none of those roles, so this call files a delete request. The repository stays
    // until the request is approved.
    mScmService.deleteRepository(repositoryData3.getId());

    // Verify a repo delete request email is generated.
    verifyRepoDeleteRequestEmail(systemKey);

    // Now the repository should not have been deleted
    assertNotNull("Unable to get repositoryDO", mScmService.getRepositoryData(repositoryData3.getPath()));

    // Get the request ID of the SystemRequest (delete repository.)
    SystemRequestList systemRequestList = mScmService.listSystemRequests();
    RequestKey requestKey = null;
    for (Object aSysRequestList : systemRequestList) {
      SystemRequestRow requestRow = (SystemRequestRow) aSysRequestList;
      if (!origSysRequestIds.contains(requestRow.getId())) {
        requestKey = requestRow.getId();
      }
    }
    assertNotNull("Unable to get repository delete request id.", requestKey);

    // Reject the SystemRequest (delete repository.)
    String comment = "reject delete repository request";
    clearMessageList();
    mScmService.rejectSystemRequest(requestKey, comment);

    // Verify system request reject email is generated
    verifyApproveOrRejectSystemRequestEmail(repositoryData3.getSystemTitle(), comment);

    // Now the repository should have not been deleted
    assertNotNull("Unable to get repositoryDO", mScmService.getRepositoryData(repositoryData3.getPath()));

    // Delete the repository
    mScmService.deleteRepository(repositoryData3.getId());

    // Get the request ID of the SystemRequest (delete repository.)
    systemRequestList = mScmService.listSystemRequests();
    // Reset so the assertion below fails if no new request is found, rather than passing on the
    // rejected request's key.
    requestKey = null;
    for (Object aSysRequestList : systemRequestList) {
      SystemRequestRow requestRow = (SystemRequestRow) aSysRequestList;
      if (!origSysRequestIds.contains(requestRow.getId())) {
        requestKey = requestRow.getId();
      }
    }
    assertNotNull("Unable to get repository delete request id.", requestKey);

    // Approve the SystemRequest (delete repository.)
    clearMessageList();
    comment = "approve delete repository request";
    mScmService.approveSystemRequest(requestKey, comment);

    // Verify system request approve email is generated
    verifyApproveOrRejectSystemRequestEmail(repositoryData3.getSystemTitle(), comment);

    // Try to get data for the repository.  This should fail.
    try {
      mScmService.getRepositoryData(repositoryData3.getPath());
      fail("Should not be possible to get data for deleted repository");
    } catch (Exception e) {
      // expected
    }

    // Try to get data for the commit that was created in the repository prior to its deletion.
    // This should fail as well
    try {
      mScmService.getCommitData(commitData.getPath());
      fail("Should not be possible to get data for commit in deleted repository");
    } catch (Exception e) {
      // expected
    }

    // There should be no commits in the repository
    setCurrentUser("admin");
    CommitList list = mScmService.listCommits(repositoryData3.getPath(), null);
    assertEquals(0, list.size());

    SfMainTestUtil.deleteRole(siteWideRole.key());
  }

  /**
   * Tests the repository access request list
   *
   * @throws Exception if an error occurs
   */
  public void testRepositoryAccessRequests() throws Exception {
    // Get the initial number of repository access requests and save them.
    RepositoryAccessRequestList origRepoAccessRequestList = mScmService.listRepositoryAccessRequests();
    int initialSize = origRepoAccessRequestList.size();
    // Get the request IDs of the repository access requests and save them.
    Set<RequestKey> origRepoAccessRequestIds = new HashSet<>();
    for (Object anOrigRequestList : origRepoAccessRequestList) {
      RepositoryAccessRequestRow requestRow = (RepositoryAccessRequestRow) anOrigRequestList;
      origRepoAccessRequestIds.add(requestRow.getId());
    }

    // Creating a repository on this system adds a repository access request, as the size check
    // below asserts.
    ExternalSystemKey systemKey = ScmAdapterTestUtil.getUnManagedSystemKey(false);
    String nameA = getRandomSfName("rep");
    mScmService.createRepository(mTestProjectDO.getPath(), nameA, nameA + "title", nameA + "desc", false,
            systemKey, "", false, false);
    assertEquals(initialSize + 1, mScmService.listRepositoryAccessRequests().size());

    // The repository has been created. The request ID of the repository access request will be retrieved.
    // Repository access requests need to be reloaded since the request was just added.
    RepositoryAccessRequestList repoAccessRequestList = mScmService.listRepositoryAccessRequests();
    RequestKey requestKey = null;
    for (Object aRequestList : repoAccessRequestList) {
      RepositoryAccessRequestRow requestRow = (RepositoryAccessRequestRow) aRequestList;
      if (!origRepoAccessRequestIds.contains(requestRow.getId())) {
        requestKey = requestRow.getId();
      }
    }
    assertNotNull("Unable to get repository request id.", requestKey);

    // Rejecting the request. Once rejected, even though the repository has been created,
    // the request will no longer appear in the list of repository access requests.
    mScmService.rejectRepositoryAccessRequest(requestKey, "reject repository access request");
    // Rejecting sets the request status to "Rejected" and removes it from the pending list, while
    // the repository created above remains.
    assertEquals(mRequestApprovalService.getRequestData(requestKey).getRequestStatus(), "Rejected");
    assertEquals(initialSize, mScmService.listRepositoryAccessRequests().size());

    // A new repository will now be created on the same external system.
    nameA = getRandomSfName("rep");

    // A new repository on the same system yields a fresh request, so rejecting the earlier one
    // does not block later requests.
    mScmService.createRepository(mTestProjectDO.getPath(), nameA, nameA + "title", nameA + "desc", false,
            systemKey, "", false, false);

    assertEquals(initialSize + 1, mScmService.listRepositoryAccessRequests().size());

    // The repository has been created. The request ID of the repository access request will be
    // retrieved.
    // Reload the repository access requests since the request was just added.
    repoAccessRequestList = mScmService.listRepositoryAccessRequests();
    requestKey = null;
    for (Object aRequestList : repoAccessRequestList) {
      RepositoryAccessRequestRow requestRow = (RepositoryAccessRequestRow) aRequestList;
      if (!origRepoAccessRequestIds.contains(requestRow.getId())) {
        requestKey = requestRow.getId();
      }
    }
    assertNotNull("Unable to get repository request id.", requestKey);

    // Approving the request. Hence the request status is Approved and it is removed from
    // the access request list.
    mScmService.approveRepositoryAccessRequest(requestKey, "approve repository access request");
    // Approval sets the status to "Approved" and likewise removes the request from the pending
    // list.
    assertEquals(mRequestApprovalService.getRequestData(requestKey).getRequestStatus(), "Approved");
    assertEquals(initialSize, mScmService.listRepositoryAccessRequests().size());
  }

}
