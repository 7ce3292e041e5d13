/*
 * Exercises the SCM service end to end against live platform services: repositories, commits,
 * access grants, request approval, role paths and replica servers. setUp logs in a fresh test
 * user, gives that user a new project and a role carrying scm_view, and opens a connection to a
 * mock SCM adapter on mLocation. Most tests then create repositories and assert on the service's
 * return values, on call counts the mock adapter records, or on captured notification emails.
 * Effects that travel by event are awaited with waitForEmptyEventQueue or a sleep before they are
 * checked. createTestRepo stores its repository in mTestRepositoryDO, which tests read after first
 * running testAddReplicaForRepository.
 */
package com.jalvinex.sf.server.services.scm;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.logging.Logger;
import com.galroto.ctf.base.text.StringUtil;
import com.galroto.ctf.common.exceptions.ObjectAlreadyExistsException;
import com.galroto.ctf.core.service.CoreService;
import com.galroto.ctf.event2.service.Event2Service;
import com.galroto.ctf.integration.service.IntegrationService;
import com.galroto.ctf.monitoring.service.MonitoringService;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.request.service.RequestApprovalService;
import com.galroto.ctf.scm.service.ScmService;
import com.galroto.ctf.user.service.UserService;
import com.jalvinex.sf.httptest.MessageTestUtil;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.integration.scm.ScmMockAdapter;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.core.DataListIterator;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.integration.ExternalSystemDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.NamedValue;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RepositoryType;
import com.jalvinex.sf.server.types.TaskType;
import com.jalvinex.sf.server.types.UserSessionKey;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.group.service.GroupService;
import com.galroto.ctf.relationship.service.RelationshipService;
import com.galroto.ctf.task.service.TaskService;
import com.jalvinex.sf.common.configuration.SfConfiguration;
import com.jalvinex.sf.common.util.PasswordUtil;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.server.common.util.TextProcessingUtil;
import com.jalvinex.sf.server.common.util.TfKeyGenerator;
import com.jalvinex.sf.server.integration.scm.GenericScmAdapter;
import com.jalvinex.sf.server.services.group.GroupDO;
import com.jalvinex.sf.server.services.integration.ScmSystemRequest;
import com.jalvinex.sf.server.services.relationship.GenericRelationshipList;
import com.jalvinex.sf.server.services.relationship.GenericRelationshipRow;
import com.jalvinex.sf.server.services.taskmgr.TaskDO;
import com.jalvinex.sf.server.services.taskmgr.TaskGroupDO;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserRow;
import com.jalvinex.sf.server.types.ArtifactKey;
import com.jalvinex.sf.server.types.IntegrationType;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.TaskKey;
import com.jalvinex.sf.server.types.TaskMgrApplication;
import java.util.ArrayList;
import java.util.Date;
import com.galroto.ctf.tracker.service.TrackerService;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.httptest.sfmain.SfMainTestUtil;
import com.jalvinex.sf.server.services.tracker.ArtifactDO;
import com.jalvinex.sf.server.services.tracker.TrackerDO;
import com.jalvinex.sf.server.types.ArtifactType;
import com.jalvinex.sf.server.types.CommitType;
import com.jalvinex.sf.server.types.RequestKey;
import java.util.HashSet;
import java.util.Set;
import com.galroto.ctf.base.SfApplicationException;
import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.pluggable.service.PluggableService;
import com.galroto.ctf.testsupport.service.TestSupportService;
import com.jalvinex.sf.common.access.rbac.RBACConstants;
import com.jalvinex.sf.httptest.pluggable.IntegratedAppTestUtil;
import com.jalvinex.sf.server.services.access.rbac.RolePathList;
import com.jalvinex.sf.server.services.access.rbac.RolePathRow;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.services.event2.Event2;
import com.jalvinex.sf.server.services.event2.SynchronousEvent2Listener;
import com.jalvinex.sf.server.services.pluggable.PluggableComponentDO;
import com.jalvinex.sf.server.types.DocumentType;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.SfKey;
import java.util.Iterator;
import com.galroto.ctf.integration.model.ExternalSystem;
import com.jalvinex.sf.server.services.access.rbac.RoleNotFoundException;
import com.jalvinex.sf.server.types.RepositoryKey;
import com.jalvinex.sf.server.types.RoleKey;
import com.jalvinex.sf.httptest.tracker.TrackerTestUtil;
import com.jalvinex.sf.server.types.ReplicaServerKey;
import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.galroto.tf.server.apps.replication.domain.ReplicaCommand;
import com.galroto.tf.server.apps.replication.domain.ReplicaCommandExecution;
import com.jalvinex.sf.server.types.ReplicaCommandExecutionKey;
import java.util.Arrays;
import com.galroto.ctf.common.exceptions.InvalidUsernameException;

/**
 * Tests the ScmService class.
 */
public class ScmServiceTest extends SfServerCactusTestCase {

    ///CLOVER:OFF
    private static final Logger smLogger = Logger.getLogger(ScmServiceTest.class);

    /**
     * Project created fresh in setUp for each test. Most repositories, roles, task groups and
     * trackers in this file are created under its path, and the test user is made a member of it.
     */
    private ProjectDO mTestProjectDO = null;
    /**
     * User created and logged in by setUp. Tests that switch identity compare against it later,
     * for example the createdBy and full name on commits, and createRole switches back to it
     * before making roles.
     */
    private UserDO mTestUser = null;

    /**
     * Service handles fetched from ServiceUtil in setUp and reused by every test. Which user is
     * current, set through mAuthService, changes the outcome of several calls below, such as
     * commit-message validation and repository creation.
     */
    private CoreService mCoreService;
    private AuthenticationService mAuthService;
    private ScmService mScmService;
    private RBACService mRBACService;
    private RequestApprovalService mRequestApprovalService;
    private UserService mUserService;
    /**
     * Key of the mock SCM system returned by getMockSystemKey(false). Repositories created on it
     * come back as objects at once, whereas the approval tests use getMockSystemKey(true) and get
     * null plus a pending request.
     */
    private ExternalSystemKey mLocation = null;
    private IntegrationService mIntegrationService;
    /**
     * Adapter connection for mLocation, cast to the mock type so tests can read what it recorded,
     * such as the group member list checked in testSyncAccessOnRepositoriesPerExternalSystem. The
     * cast throws ClassCastException if the connection is any other adapter class.
     */
    private ScmMockAdapter mAdapter;
    /**
     * Set only by createTestRepo. testRemoveRepositoryFromReplicas and testGetScmReplicaViewerUrl
     * call testAddReplicaForRepository first and then read this field, so that call order is what
     * makes it non-null there.
     */
    private RepositoryDO mTestRepositoryDO;

    /**
     * Assigned only in the two commit event tests, just before they register their synchronous
     * listener.
     */
    private Event2Service mEvent2Service;

    /**
     * Static so the anonymous listener classes can assign it; a captured local would have to be
     * effectively final and could not be written. Each event test clears it before registering and
     * asserts it is true right after createCommit returns.
     */
    private static boolean smIsEventOccurred;

    public ScmServiceTest(String name) {
        super(name);
    }

    /**
     * Runs before every test: fetches the services, creates and logs in a test user, creates a
     * project, makes the user a member with a role and a view grant, and opens the mock adapter on
     * mLocation.
     */
    protected void setUp() throws Exception {
        super.setUp();
        mCoreService = ServiceUtil.getCoreService();
        mAuthService = ServiceUtil.getAuthenticationService();
        mScmService = ServiceUtil.getScmService();
        mRBACService = ServiceUtil.getRBACService();
        mIntegrationService = ServiceUtil.getIntegrationService();
        mRequestApprovalService = ServiceUtil.getRequestApprovalService();
        mUserService = ServiceUtil.getUserService();

        // create and login as a new user
        UserDO userData = createTestUser("tstu");
        String username = userData.getUsername();
        // From here on, service calls in the test run as this user until a test switches identity.
        mAuthService.setCurrentUser(userData);
        mTestUser = userData;

        // create a project
        mTestProjectDO = createQuickTestProject("scmp", false);
        ProjectPath projectPath = mTestProjectDO.getPath();
        ProjectKey projectId = mTestProjectDO.key();

        // give the user proejct access to ths project
        addProjectMember(projectId, username);
        // Creates role r1 in the test project, turns block recurse off, adds the wildcard scm_view
        // cluster and adds the user to the role. createRole and testMoveRepositoryBetweenProjects
        // follow the same create-then-unblock order.
        RoleDO r1 = mRBACService.createRole("r1", mTestProjectDO.getPath(), "role 1 in project " + mTestProjectDO.getTitle(), new UserSessionKey[]{});
        // setBlockRecurse takes the role's guid string, not the role key object.
        mRBACService.setBlockRecurse(r1.getId().getGuid(), false, new UserSessionKey[]{});
        mRBACService.addCluster(r1.key(), "scm_view", Resource.WILDCARD, new UserSessionKey[]{});
        addUser(username, r1.key(), r1.getCreatedInProject());
        // Task view on every resource is granted directly to the user, separately from the
        // scm_view cluster granted through r1.
        grantAccess(username, projectPath, TaskType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);

        // The argument false selects the mock system that creates repositories directly; the
        // approval tests pass true instead.
        mLocation = ScmAdapterTestUtil.getMockSystemKey(false);
        // The empty session array passed here is passed the same way to every service call in this
        // file that takes one.
        mAdapter = (ScmMockAdapter) mIntegrationService.getConnection(mLocation,
                new UserSessionKey[] {});
    }

    /**
     * Switches back to the site admin before the base class tear-down, so that step runs as admin
     * rather than as whichever user the test left current.
     */
    protected void tearDown() throws Exception {
        UserDO siteAdmin = mUserService.getAdminUserData();
        mAuthService.setCurrentUser(siteAdmin);
        super.tearDown();
    }

    /**
     * Runs the same create-and-list check twice: once in the test project, and once in a new
     * project made a child of it, which is linked while a freshly created super user is current.
     */
    public void testGetRepositoryList() throws Exception {

        // test regular success
        getRepositoryList(mTestProjectDO.getPath());

        // test get list in a child project
        smLogger.debug("Testing regular getRepositoryList success");

        ProjectDO mTestChildProjectDO = createQuickTestProject("scmp", false);
        // authenticate as a system admin
        UserDO mUserData = createTestSuperUser("proj");
        // The project link is made as the super user; getRepositoryList switches back to mTestUser
        // itself, so both listings run as the ordinary user.
        mAuthService.setCurrentUser(mUserData);
        // Makes the new project a child of the test project; the second getRepositoryList call
        // then expects the child's own listing, its three new repositories plus Publishing.
        mCoreService.addProjectParent(mTestChildProjectDO.getId().getGuid(), // child
                mTestProjectDO.getId().getGuid(), // parent
                new UserSessionKey[] {});
        getRepositoryList(mTestChildProjectDO.getPath());

        smLogger.debug("Testing getRepositoryList in child project success");
    }

    /**
     * Creates three repositories under testPath and checks the listing. It expects exactly four
     * rows, the three plus the Publishing pseudo-repository, and compares rows by position, so it
     * relies on the listing returning the created repositories in creation order once Publishing
     * is skipped.
     */
    private void getRepositoryList(ProjectPath testPath) throws Exception {
        // Resets the current user because testGetRepositoryList switches to a super user before
        // its second call.
        mAuthService.setCurrentUser(mTestUser);
        int size = 3;
        String[] names = new String[size];
        String[] titles = new String[size];
        String[] desc = new String[size];
        String[] realRepositoryPaths = new String[size];
        for (int i = 0; i < size; i++) {
            // Random names keep runs from colliding, since testCreateDuplicateRepositories shows a
            // name already in use is refused even in another project.
            names[i] = getRandomSfName("repo");
            titles[i] = "title" + i;
            desc[i] = "desc " + i;
            // With an empty repository path argument, the stored path is read back from the result
            // rather than predicted; createTestRepo shows it then equals the given name.
            RepositoryDO reposData = mScmService.createRepository(testPath,
                    names[i], titles[i], desc[i], false, mLocation, "", /*repository path*/
                    false, false, new UserSessionKey[] {});
            // Kept so the listing check compares against the path the service actually stored.
            realRepositoryPaths[i] = reposData.getRepositoryPath();
        }

        RepositoryList resultList = mScmService.listRepositories(testPath,
                new UserSessionKey[] {});
        // increase size by one to account for the Publishing pseudo-repository
        // assigned to every project
        size++;
        // After the increment the expected count is 4 for the three repositories created here.
        assertEquals(size, resultList.getRowCount());

        DataListIterator iter = resultList.getListIterator();

        int i = 0;
        // Index i advances only on non-Publishing rows, so with rows [repo0, Publishing, repo1,
        // repo2] the checks compare against indexes 0, 1 and 2.
        while (iter.next()) {
            // Publishing is recognised by title alone; the created titles here are title0 to
            // title2, so none of them is skipped by mistake.
            if (iter.getColumnData("title").equals("Publishing"))
                continue; // ignore the pseudo-repository

            assertEquals("descriptions are equal", desc[i], iter.getColumnData("description"));
            assertEquals("titles are equal", titles[i], iter.getColumnData("title"));
            assertEquals("systems are equal", mLocation, iter.getColumnData("systemId"));
            assertEquals("repository paths are equal", realRepositoryPaths[i], iter.getColumnData("repositoryPath"));
            i++;
        }
    }

    /**
     * Checks that view grants in the project reach the group member list of each repository's
     * adapter, for one repository on a newly added mock system and one on mLocation. The third
     * user gets no grant and must be absent from both lists.
     */
    public void testSyncAccessOnRepositoriesPerExternalSystem() throws Exception {
        // The new mock system is configured with RequireApproval set to false; its repository key
        // is read straight after createRepository, so the call must return a repository here.
        NamedValue[] params = { new NamedValue("RequireApproval", "false") };

        String adapterName = getRandomSfName("scm");
        ExternalSystemDO systemData = mIntegrationService.addExternalSystem(adapterName,
                "Test System", "MOCK_SCM", "SCM", params, new UserSessionKey[] {});
        // The double cast through Object compiles whatever static type getId declares; at run time
        // the id must still be an ExternalSystemKey or a ClassCastException is thrown.
        ScmMockAdapter adapter = (ScmMockAdapter) mIntegrationService.getConnection(
                (ExternalSystemKey) (Object) systemData.getId(), new UserSessionKey[] {});

        String nameA = getRandomSfName("rep");
        RepositoryDO repDataA = mScmService.createRepository(mTestProjectDO.getPath(), nameA,
                nameA + "title", nameA + "desc", false, systemData.key(), "", false, false,
                new UserSessionKey[] {});

        String nameB = getRandomSfName("rep");
        // The second repository goes on mLocation, so its member list is read from mAdapter opened
        // in setUp.
        RepositoryDO repDataB = mScmService.createRepository(mTestProjectDO.getPath(), nameB,
                nameB + "title", nameB + "desc", false, mLocation, "", false,  false,
                new UserSessionKey[] {});

        // add user access for a repository
        UserDO user1Data = createTestUser("scma");
        // user3 is created but never granted anything, so it serves as the negative case in both
        // lists.
        UserDO user2Data = createTestUser("scmb");
        UserDO user3Data = createTestUser("scmc");

        // Both grants use the wildcard resource on the project, which covers repDataA and repDataB
        // alike.
        grantAccess(user1Data.getUsername(), mTestProjectDO.getPath(),
                RepositoryType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);

        grantAccess(user2Data.getUsername(), mTestProjectDO.getPath(),
                RepositoryType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);

        // sleep because the access event are processed on a separate thread
        Thread.sleep(3000);

        // Each list comes from the adapter of the system that hosts that repository: the new
        // system for repDataA and mAdapter for repDataB. If the three-second sleep is too short
        // for the event thread, user1 and user2 will not yet appear.
        String[] accessList = adapter.listGroupMembers(repDataA.key().getGuid());
        assertStringInArray("User1 should be in list", user1Data.getUsername(), accessList);
        assertStringInArray("User2 should be in list", user2Data.getUsername(), accessList);
        assertStringNotInArray("User3 should not be in list", user3Data.getUsername(), accessList);

        String[] accessList2 = mAdapter.listGroupMembers(repDataB.key().getGuid());
        assertStringInArray("User1 should be in list", user1Data.getUsername(), accessList2);
        assertStringInArray("User2 should be in list", user2Data.getUsername(), accessList2);
        assertStringNotInArray("User3 should not be in list", user3Data.getUsername(), accessList2);

    }

    /**
     * Creates one repository and reads it back by path, checking that the title and the hosting
     * system survive the round trip.
     */
    public void testCreateAndGetRepositoryData() throws Exception {
        // test regular success
        ProjectPath testPath = mTestProjectDO.getPath();

        String name = getRandomSfName("repy");
        String title = "Test Title" + getRandomSfName("titl");
        String description = "Test Description" + getRandomSfName("desc");
        RepositoryDO repository = mScmService.createRepository(testPath, name, title, description,
                false, mLocation, "", false,  false, new UserSessionKey[] {});

        // Looks up by path; other tests cover lookups by key and by system id plus repository
        // path.
        RepositoryDO testDO = mScmService.getRepositoryData(repository.getPath(),
                new UserSessionKey[] {});

        assertEquals(title, testDO.getTitle());
        // getSystemId must equal the key passed at creation.
        assertEquals(mLocation, testDO.getSystemId());
    }

    /**
     * Repository names must be unique beyond one project: reusing the name in a second project
     * must raise ObjectAlreadyExistsException even with a different title and description.
     */
    public void testCreateDuplicateRepositories() throws Exception {
        ProjectPath projectPath = mTestProjectDO.getPath();
        // A second fresh project gives the duplicate attempt a different parent, so only the name
        // collides.
        ProjectPath projectPath2 = createQuickTestProject("scmp", false).getPath();

        String name = getRandomSfName("repy");
        String title = "Test Title " + getRandomSfName("titl");
        String title2 = "Test Title " + getRandomSfName("titl");
        String description = "Test Description " + getRandomSfName("desc");
        String description2 = "Test Description " + getRandomSfName("desc");


        RepositoryDO repo1 = mScmService.createRepository(projectPath, name, title,
                description, false,
                mLocation, "", false, false, new UserSessionKey[] {});

        try {
            // If this call succeeds, fail builds its message from both keys; the failure it throws
            // is an Error, so the catch below for ObjectAlreadyExistsException does not swallow
            // it.
            RepositoryDO repo2 = mScmService.createRepository(projectPath2, name, title2, description2, false, mLocation, "", false, false, new UserSessionKey[] {});
            fail("failed to throw an exception when creating a duplicate repository: " + repo1.key().getGuid()
                    + " and" + repo2.key().getGuid());
        }
        catch (ObjectAlreadyExistsException e) {
            // this is expected
        }
    }

    /**
     * Test creating a Commit
     */
    public void testCreateCommit() throws Exception {
        // Walks commits through create, fetch and notification: a super user monitors the
        // repository, a commit of four modified files is made and checked, then a commit adding
        // one file with a long random diff is made and checked the same way.
        ProjectPath testPath = mTestProjectDO.getPath();

        // Create Repository.
        String repositoryName = getRandomSfName("cmmt");
        RepositoryDO repositoryData =  mScmService.createRepository(testPath, repositoryName, "Test Repos", "desc", false, mLocation, "", false, false, new UserSessionKey[]{});

        // Set up a user to monitor this repository.
        UserDO monitoringUser = createTestSuperUser("mntr");
        // The monitoring user is made a project member before subscribing; the notification
        // checked later must be addressed to this user's full name.
        addProjectMember( mTestProjectDO.key(), monitoringUser.getUsername() );
        MonitoringService monitoringService = ServiceUtil.getMonitoringService();
        // The subscription is placed on the repository itself, using its path and id.
        monitoringService.createMonitoringSubscription(repositoryData.getPath(), repositoryData.getId(), monitoringUser.getUsername(), new UserSessionKey[] {});
        waitForEmptyEventQueue();   // Wait for event queue to clear before clearing message list.

        clearMessageList();         // We are not interested in any preceding messages.

        // Set up the file data.
        String[][] commitFiles = {{"file1", "1.1.1.1", "Modified"},
                            {"file2", "1.1.1.1", "Modified"},
                            {"file3", "1.1.1.1", "Modified"},
                            {"file4", "1.1.1.1", "Modified"}};

        // Maps each filename to its version so fetched rows can be checked without relying on the
        // order getFiles returns them in.
        Map<String, String> fileVersionMap = new HashMap<String, String>();

        ScmFileRow[] commitFileRows = new ScmFileRow[commitFiles.length];

        for (int i=0; i < commitFileRows.length; i++) {
            String[] file = commitFiles[i];

            // create a ScmFileRow
            ScmFileRow fileRow = new ScmFileRow();
            fileRow.setFilename(file[0]);
            fileRow.setVersion(file[1]);
            fileRow.setStatus(file[2]);

            // add the name and version to our local checking hashmap
            fileVersionMap.put(fileRow.getFilename(), fileRow.getVersion());

            // add our fileRow to the list of fileRows
            commitFileRows[i] = fileRow;
        }

        // Create a commit with modified files.
        String title = "Generated Title";
        String commitMessage = "Commit Message - Modify";
        // The diff argument is null for this first commit. createdBy must be mTestUser because
        // setUp made that user current and nothing here switched identity.
        CommitDO commitData = mScmService.createCommit(repositoryData.getPath(), title, commitMessage, commitFileRows, null, new UserSessionKey[] {});

        assertEquals("commit message is the same", commitMessage, commitData.getCommitMessage());
        assertEquals("title is the same", title, commitData.getTitle());
        assertEquals("created by user is correct", mTestUser.getUsername(), commitData.getCreatedBy());
        assertEquals("created by fullname is correct", mTestUser.getFullName(), commitData.getCreatedByFullname());

        CommitDO fetchedCommitData = mScmService.getCommitData(commitData.getPath(), new UserSessionKey[] {});

        assertEquals("commit message is the same in the fetched DO", commitMessage, fetchedCommitData.getCommitMessage());
        assertEquals("title is the same in the fetched DO", title, fetchedCommitData.getTitle());

         // get the files from the fetchedCommitData
        ScmFileList gotFiles = fetchedCommitData.getFiles();

        // Only the count and the versions are checked; a fetched filename absent from the map
        // gives a null version and fails the version check.
        assertEquals("Size of the file arrays should match", commitFiles.length, gotFiles.size());

        // loop over the files and make sure they match the original data
        for (Object gotFile : gotFiles) {
            ScmFileRow fileRow = (ScmFileRow) gotFile;
            String version = (String) fileVersionMap.get(fileRow.getFilename());
            assertEquals("Versions on commitFiles should match.", version, fileRow.getVersion());
        }

        waitForEmptyEventQueue();   // Wait for email notification to be sent.

        // Passes the four original rows, so the email body must name file1 to file4.
        verifyCommitEmail( monitoringUser, commitMessage, commitFileRows, null, repositoryData.getTitle() );
        clearMessageList();

        // Create a commit with added files.
        commitMessage = "Commit Message - Add";

        // Create a new file.
        ScmFileRow newFile = new ScmFileRow();
        newFile.setFilename("file5");
        newFile.setVersion("1.1.1.1");
        newFile.setStatus("Added");
        // The second commit holds only file5, so the fetched commit must report exactly one file,
        // not five.
        ScmFileRow[] rows = new ScmFileRow[] { newFile };

        // create a large diff that is longer than the max message size
        Random rnd = new Random();
        // The loop below builds a 10005-character string of random codes 0 to 126: 65 characters,
        // then a newline, repeated. That gives 151 full 66-character lines (9966 characters) plus
        // 39 trailing characters. The codes can include control characters.
        StringBuilder longDiff = new StringBuilder();
        int lineLength = 0;

        for (int i = 0; i < 10005; i++) {

        	// keep the lines of the diff short
        	if (lineLength <= 64) {
	        	char c = (char) rnd.nextInt(127);
	        	longDiff.append(c);
	        	lineLength++;
        	}
        	else {
        		// reset the line length and add a new line character
        		longDiff.append('\n');
        		lineLength = 0;
        	}
        }

        // create the commit
        commitData = mScmService.createCommit(repositoryData.getPath(), title, commitMessage, rows, longDiff.toString(), new UserSessionKey[] {});

        fetchedCommitData = mScmService.getCommitData(commitData.getPath(), new UserSessionKey[] {});

        gotFiles = fetchedCommitData.getFiles();

        assertEquals("Size of the file array should match origional plus one.", 1, gotFiles.size());

        // Adding file5 lets the loop below look it up; the entries for file1 to file4 stay in the
        // map but no fetched row uses them now.
        fileVersionMap.put("file5", "1.1.1.1");

        // loop over the files and make sure they match the original data
        for (Object gotFile : gotFiles) {
            ScmFileRow fileRow = (ScmFileRow) gotFile;
            String version = (String) fileVersionMap.get(fileRow.getFilename());
            assertEquals("Versions on commitFiles should match.", version, fileRow.getVersion());
        }

        waitForEmptyEventQueue();   // Wait for email notification to be sent.

        // verifyCommitEmail only looks for the truncation marker when the diff is longer than
        // 25000 characters.
        verifyCommitEmail( monitoringUser, commitMessage, rows, longDiff.toString(), repositoryData.getTitle() );
    }

    /**
     * Test creating a Commit with hideMonitoringDetails set to true on the repository.
     */
    public void testCreateCommitWithHideMonitoringDetails() throws Exception {
        // Same flow as testCreateCommit, but the repository's eighth creation argument is true and
        // the emails are checked with verifyCommitEmailForRepo, which expects a bare subject and
        // no filenames in the body.
        ProjectPath testPath = mTestProjectDO.getPath();

        // Create Repository.
        boolean hideDetails = true;
        String repositoryName = getRandomSfName("cmmt");
        RepositoryDO repositoryData =  mScmService.createRepository(testPath, repositoryName, "Test Repos", "desc", false, mLocation, "", hideDetails, false, new UserSessionKey[]{});

        // Set up a user to monitor this repository.
        UserDO monitoringUser = createTestSuperUser("mntr");
        addProjectMember( mTestProjectDO.key(), monitoringUser.getUsername() );
        MonitoringService monitoringService = ServiceUtil.getMonitoringService();
        monitoringService.createMonitoringSubscription(repositoryData.getPath(), repositoryData.getId(), monitoringUser.getUsername(), new UserSessionKey[] {});
        waitForEmptyEventQueue();   // Wait for event queue to clear before clearing message list.

        clearMessageList();         // We are not interested in any preceding messages.

        // Set up the file data.
        String[][] commitFiles = {{"file1", "1.1.1.1", "Modified"},
                            {"file2", "1.1.1.1", "Modified"},
                            {"file3", "1.1.1.1", "Modified"},
                            {"file4", "1.1.1.1", "Modified"}};

        Map<String, String> fileVersionMap = new HashMap<String, String>();

        ScmFileRow[] commitFileRows = new ScmFileRow[commitFiles.length];

        for (int i=0; i < commitFileRows.length; i++) {
            String[] file = commitFiles[i];

            // create a ScmFileRow
            ScmFileRow fileRow = new ScmFileRow();
            fileRow.setFilename(file[0]);
            fileRow.setVersion(file[1]);
            fileRow.setStatus(file[2]);

            // add the name and version to our local checking hashmap
            fileVersionMap.put(fileRow.getFilename(), fileRow.getVersion());

            // add our fileRow to the list of fileRows
            commitFileRows[i] = fileRow;
        }

        // Create a commit with modified files.
        String title = "Generated Title";
        String commitMessage = "Commit Message - Modify";
        // The commit steps here match testCreateCommit step for step; only the email checks
        // differ.
        CommitDO commitData = mScmService.createCommit(repositoryData.getPath(), title, commitMessage, commitFileRows, null, new UserSessionKey[] {});

        assertEquals("commit message is the same", commitMessage, commitData.getCommitMessage());
        assertEquals("title is the same", title, commitData.getTitle());
        assertEquals("created by user is correct", mTestUser.getUsername(), commitData.getCreatedBy());
        assertEquals("created by fullname is correct", mTestUser.getFullName(), commitData.getCreatedByFullname());

        CommitDO fetchedCommitData = mScmService.getCommitData(commitData.getPath(), new UserSessionKey[] {});

        assertEquals("commit message is the same in the fetched DO", commitMessage, fetchedCommitData.getCommitMessage());
        assertEquals("title is the same in the fetched DO", title, fetchedCommitData.getTitle());

        // get the files from the fetchedCommitData
        ScmFileList gotFiles = fetchedCommitData.getFiles();

        assertEquals("Size of the file arrays should match", commitFiles.length, gotFiles.size());

        // loop over the files and make sure they match the original data
        for (Object gotFile : gotFiles) {
            ScmFileRow fileRow = (ScmFileRow) gotFile;
            String version = (String) fileVersionMap.get(fileRow.getFilename());
            assertEquals("Versions on commitFiles should match.", version, fileRow.getVersion());
        }

        waitForEmptyEventQueue();   // Wait for email notification to be sent.

        // Uses the hidden-details check: the subject must be exactly "Commit to " plus the title,
        // and none of the four filenames may appear in the body.
        verifyCommitEmailForRepo( monitoringUser, commitMessage, commitFileRows, null, repositoryData, hideDetails );
        clearMessageList();

        // Create a commit with added files.
        commitMessage = "Commit Message - Add";

        // Create a new file.
        ScmFileRow newFile = new ScmFileRow();
        newFile.setFilename("file5");
        newFile.setVersion("1.1.1.1");
        newFile.setStatus("Added");
        ScmFileRow[] rows = new ScmFileRow[] { newFile };

        // create a large diff that is longer than the max message size
        Random rnd = new Random();
        StringBuilder longDiff = new StringBuilder();
        int lineLength = 0;

        for (int i = 0; i < 10005; i++) {

            // keep the lines of the diff short
            if (lineLength <= 64) {
                char c = (char) rnd.nextInt(127);
                longDiff.append(c);
                lineLength++;
            }
            else {
                // reset the line length and add a new line character
                longDiff.append('\n');
                lineLength = 0;
            }
        }

        // create the commit
        commitData = mScmService.createCommit(repositoryData.getPath(), title, commitMessage, rows, longDiff.toString(), new UserSessionKey[] {});

        fetchedCommitData = mScmService.getCommitData(commitData.getPath(), new UserSessionKey[] {});

        gotFiles = fetchedCommitData.getFiles();

        assertEquals("Size of the file array should match origional plus one.", 1, gotFiles.size());

        fileVersionMap.put("file5", "1.1.1.1");

        // loop over the files and make sure they match the original data
        for (Object gotFile : gotFiles) {
            ScmFileRow fileRow = (ScmFileRow) gotFile;
            String version = (String) fileVersionMap.get(fileRow.getFilename());
            assertEquals("Versions on commitFiles should match.", version, fileRow.getVersion());
        }

        waitForEmptyEventQueue();   // Wait for email notification to be sent.

        verifyCommitEmailForRepo( monitoringUser, commitMessage, rows, longDiff.toString(), repositoryData, hideDetails );
    }

    /**
     * Checks the single message sent to the monitoring user. When hideDetails is false the subject
     * gains ": " and the commit message and is passed through StringUtil.collapseLines with "/"
     * and 128, as verifyCommitEmail does; when true it is "Commit to " plus the title. Either way
     * the body must contain the commit message and must not contain any committed filename.
     */
    private void verifyCommitEmailForRepo( UserDO monitoringUser, String commitMessage, ScmFileRow[] files, String diff, RepositoryDO repositoryData, boolean hideDetails ) throws MessagingException {
        List messages = getMessageList();
        
        // Zero messages are expected when the hidden-details template is disabled and exactly one
        // otherwise; with zero messages the loop below does nothing.
        if ( isTemplateDisabled( "scm_commit_create_hide_monitoring_details" ) ) {
            assertEquals("Should be no emails with template disabled", 0, messages.size());
        } else {
            assertEquals("One message should be sent", 1, messages.size());
        }
        
        for (Object message : messages) {
            MimeMessage msg = (MimeMessage) message;
            String subject = MessageTestUtil.getMessageSubject(msg);
            // Trimmed so surrounding whitespace from the header does not break the exact subject
            // comparison.
            subject = subject.trim();

            String msgBody = MessageTestUtil.getMessageBody( msg );
            // Only the first To header is read; the recipient string must contain the monitoring
            // user's full name.
            String recipient = msg.getHeader( "To" )[0];
            
            String expectedSubject = "Commit to " + repositoryData.getTitle();

            if ( !hideDetails ) {
                expectedSubject += ( ": " + commitMessage );
                expectedSubject = StringUtil.collapseLines(expectedSubject, "/", 128);
            }
            
            if ( recipient.indexOf( monitoringUser.getFullName() ) == -1 ) {
                fail( "Unexpected message recipient: " + recipient );
            }

            assertEquals( "Subject does not contain commit message", expectedSubject, subject );
            assertTrue( "Message body does not contain commit message", msgBody.indexOf( commitMessage ) >= 0 );

            for (ScmFileRow fileRow : files) {
                String filename = fileRow.getFilename();
                assertFalse("Message body does not contain " + filename, msgBody.indexOf(filename) >= 0);
            }
        }
    }

    /**
     * Verifies the notification email for createCommit().
     *
     * @param monitoringUser  the monitoring user
     * @param commitMessage   the commit message
     * @param files           the committed files
     * @param diff            diff text
     * @param repositoryTitle the repository title
     */
    private void verifyCommitEmail(UserDO monitoringUser, String commitMessage,
                                   ScmFileRow[] files, String diff, String repositoryTitle)
            throws MessagingException {
        // Reads messages captured since the last clearMessageList; the caller clears that list
        // after monitoring is set up and after each check, so only one commit's notification
        // should be present.
        List messages = getMessageList();

        // verify that a message was sent
        if (isTemplateDisabled("scm_commit_create")) {
            assertEquals("Should be no emails with template disabled", 0, messages.size());
        } else {
            assertEquals("One message should be sent", 1, messages.size());
        }
        for (Object message : messages) {
            MimeMessage msg = (MimeMessage) message;
            String subject = MessageTestUtil.getMessageSubject(msg).trim();
            String msgBody = MessageTestUtil.getMessageBody(msg);
            String recipient = msg.getHeader("To")[0];


            // The expected subject is "Commit to <title>: <message>" passed through collapseLines
            // with "/" and 128; the trimmed actual subject must equal it exactly, so for "Test
            // Repos" and "Commit Message - Modify" the input text is "Commit to Test Repos: Commit
            // Message - Modify".
            String expectedSubject = StringUtil.collapseLines("Commit to "+
            repositoryTitle+": " + commitMessage, "/", 128);

            // Any recipient whose header lacks the monitoring user's full name fails the test at
            // once.
            if (recipient.indexOf(monitoringUser.getFullName()) == -1) {
                fail("Unexpected message recipient: " + recipient);
            }

            // Subject contains commit message
            assertEquals("Subject does not contain commit message", expectedSubject,
                          subject);

            // Message body contains commit message
            assertTrue("Message body does not contain commit message",
                       msgBody.indexOf(commitMessage) >= 0);

            // Message body contains filenames
            for (ScmFileRow fileRow : files) {
                // Every committed filename must appear in the body, the opposite of the
                // hidden-details check.
                String filename = fileRow.getFilename();
                assertTrue("Message body does not contain " + filename, msgBody.indexOf(filename) >= 0);
            }

            // A null diff, or one of 25000 characters or fewer, skips the truncation check.
            if (diff != null && diff.length() > 25000) {
                assertTrue("Message was not truncated as expected",
                        msgBody.indexOf("...(truncated)") > -1);
            }
        }
    }

    // ****** Tests
    public void testCreateCommitWithAssociations() throws Exception{
        // Shows that a bracketed object id in a commit message creates a link: a commit without
        // one has no relationships, and a commit naming the task id gets exactly one relationship
        // from the commit to the task.
        TaskService taskService = ServiceUtil.getTaskService();
        RelationshipService relationshipService = ServiceUtil.getRelationshipService();

        ProjectPath testPath = mTestProjectDO.getPath();
         // testing association create for commits

        TaskGroupDO group = taskService.createTaskGroup(
                TaskMgrApplication.getApplicationFolder(mTestProjectDO.getPath()),
                getRandomSfName("cmmt"),"Test Task Group for SCM",
                "This task group is for testing associations for commits", new UserSessionKey[0]);
        // The task is created in a new task group under the project's task application folder only
        // so its id can be cited in a commit message.
        TaskDO task = taskService.createTask(group.getPath(), "scm test task",
                "test task for testing scm commits", 2, 0, 0,
                new Date(), new Date(), new Date(), null, "OK",
                true, new UserSessionKey[0]);

        String repositoryName = getRandomSfName("cmmt");
        RepositoryDO repository = mScmService.createRepository(
                testPath, repositoryName,
               "Test Repos", "desc", false, mLocation, "", false, false, new UserSessionKey[0]);

        // Null file rows and a null diff are accepted; associations come only from the message
        // text.
        CommitDO commit1 = mScmService.createCommit(
                repository.getPath(), "commit title", "This should have no associations.", null, null,
                new UserSessionKey[0]);
        // Zero relationships for the commit shows plain text creates no association.
        assertEquals("relationships not zero", 0, relationshipService.
                listGenericRelationships(commit1.getId(), new UserSessionKey[0]).size());

        // The id is wrapped in square brackets, the form TextProcessingUtil.parseText picks out in
        // testTextProcessor.
        String commitMessage = "Related to ["+task.getId().getGuid()+"]";

        CommitDO commit2 = mScmService.createCommit(
                repository.getPath(), "commit title", commitMessage, null, null, new UserSessionKey[0]);

        GenericRelationshipList genericRelationshipList =
                relationshipService.listGenericRelationships(commit2.getId(), new UserSessionKey[0]);
        assertEquals("relationships not one", 1, genericRelationshipList.size());

        // The single relationship must start at the commit, end at the task and carry the whole
        // commit message as its forward description.
        GenericRelationshipRow row = (GenericRelationshipRow)genericRelationshipList.get(0);
        assertEquals("Origin should match", row.getOriginId().getGuid(), commit2.getId().getGuid());
        assertEquals("Destination should match", row.getTargetId().getGuid(), task.getId().getGuid());
        assertEquals("Message should match", row.getForwardDescription(), commitMessage);
    }

    /*
     * Tests that the setPassword method updates the password on the adapter, and that
     * receiving events does the same
     */
    public void testSetPassword() throws Exception {
        // Checks two routes to the adapter: a password set through the authentication service
        // reaches the mock adapter by event, while ScmService.setPassword updates the adapter
        // without any wait.
        String adapterName = SfServerCactusTestCase.getRandomSfName("scm");
        NamedValue[] params = new NamedValue[]{new NamedValue("RequireApproval", "false"),};
        ExternalSystemDO systemData = mIntegrationService.addExternalSystem(adapterName,
                "Test System", "MOCK_SCM", "SCM", params, new UserSessionKey[0]);
        final ScmMockAdapter mockAdapter =
                (ScmMockAdapter) mIntegrationService.getConnection(systemData.key(), new UserSessionKey[0]);

        // someone changes password
        String password = getRandomSfName("pass") + HttpTestUtil.getResetPassword();
        // Another user's password is changed as admin, passing the new password as a char array.
        setCurrentUser("admin");
        // The password is a random name joined with HttpTestUtil.getResetPassword, so each run
        // uses a new value.
        mAuthService.setPassword(mTestUser.getUsername(), password.toCharArray(), new UserSessionKey[0]); // set authorized

        // wait for it to get to the adapter
        waitForEmptyEventQueue();

        // After the queue drains, the mock adapter of the newly added system must hold the same
        // plain password for mTestUser.
        String adapterPassword = mockAdapter.getPassword(mTestUser.getUsername());
        assertEquals("password changed from event", password, adapterPassword);

        // someone changes password directly
        String password2 = getRandomSfName("pass") + HttpTestUtil.getResetPassword();

        // set unauthorized
        mScmService.setPassword(mTestUser.getUsername(), password2, PasswordUtil.generatePasswordHash(password2.toCharArray()),
               new UserSessionKey[0]);

        // No wait precedes this read, so setPassword must have updated the adapter by the time it
        // returned. The hash argument is generated from the same text with PasswordUtil.
        String adapterPassword2 = mockAdapter.getPassword(mTestUser.getUsername());
        assertEquals("password changed from service", password2, adapterPassword2);
    }

    /**
     * This tests the text processing stuff out.
     */
    public void testTextProcessor() throws Exception {

        // parseText returns a map; this test reads "goodids" as an ObjectKey array and "badids" as
        // an ArrayList. Text with no brackets gives an empty goodids array, not null.
        HashMap result = (HashMap) TextProcessingUtil.parseText(
                "This should return no keys. Period."
        );
        ObjectKey[] result1 = (ObjectKey[]) result.get("goodids");
        assertEquals("This should have returned an empty array", 0, result1.length);

        // generateOldWay makes a fresh key of the given class; its guid is only placed in brackets
        // and counts as a good id even though no such object exists.
        ArtifactKey key1 = TfKeyGenerator.generateOldWay(ArtifactKey.class);

        result = (HashMap) TextProcessingUtil.parseText(
                "This is being commited against [" + key1.getGuid() + "]"
        );
        ObjectKey[] result3 = (ObjectKey[]) result.get("goodids");

        assertEquals("This should have returned one entry", 1, result3.length);

        TaskKey key2 = TfKeyGenerator.generateOldWay(TaskKey.class);

        result = (HashMap) TextProcessingUtil.parseText(
                "I am commiting against task [" + key2.getGuid() + "]"
        );

        ObjectKey[] result4 = (ObjectKey[]) result.get("goodids");

        assertEquals("This should have returned one entries", 1, result4.length);

        TaskKey key4 = TfKeyGenerator.generateOldWay(TaskKey.class);
        TaskKey key5 = TfKeyGenerator.generateOldWay(TaskKey.class);
        TaskKey key6 = TfKeyGenerator.generateOldWay(TaskKey.class);


        // One bracket pair holding three ids separated by commas, with and without a following
        // space, must give three good ids.
        result = (HashMap) TextProcessingUtil.parseText(
                "I am commiting against [" + key4.getGuid() + ", " + key5.getGuid() + "," + key6.getGuid() + "]"
        );

        ObjectKey[] result6 = (ObjectKey[]) result.get("goodids");

        assertEquals("This should have returned three key matches", 3, result6.length);


        // Bracketed tokens that are not ids go to badids: two here and no good ids.
        result = (HashMap) TextProcessingUtil.parseText("[test1] [test2]");

        ObjectKey[] result7 = (ObjectKey[]) result.get("goodids");
        // badids holds the unrecognised bracket contents as a list.
        ArrayList result8 =  (ArrayList) result.get("badids");

        assertEquals("Should have zero matches", 0, result7.length);
        assertEquals("Should have two matches", 2, result8.size());

        // With a third bracketed token the result is one good id and still two bad ids, so the
        // tokens are sorted by their form, not by their position.
        result = (HashMap) TextProcessingUtil.parseText("[test1] [test2] [artf1234]");

        ObjectKey[] result9 = (ObjectKey[]) result.get("goodids");
        ArrayList result10 = (ArrayList)result.get("badids");

        assertEquals("Should have one match", 1, result9.length);

        assertEquals("Should have two matches", 2, result10.size());
    }

    /**
     * This tests the system requests
     *
     */
    public void testSystemRequests() throws Exception {
        // The baseline count comes first because other tests may leave system requests behind.
        int initialSize = mScmService.listSystemRequests(new UserSessionKey[0]).size();
        String nameA = getRandomSfName("rep");
        mScmService.createRepository(mTestProjectDO.getPath(),
                nameA, nameA+"title", nameA+"desc", false, mLocation, "", false, false, new UserSessionKey[0]);
        RepositoryList repositoryList = mScmService.listRepositories(mTestProjectDO.getPath(), new UserSessionKey[0]);
        // A GenericScmAdapter built locally rather than obtained through the integration service;
        // the request below is made from it for user1 and the project's repository list.
        GenericScmAdapter adapter = new  GenericScmAdapter();

        // Initialised on mLocation with name "testAdapter", null for the third input and an empty
        // NamedValues.
        adapter.initializeAdapter(mLocation, "testAdapter", null, new NamedValues());

        ScmSystemRequest request = ScmSystemRequest.createAddUserRequest(
                adapter, "user1", repositoryList);
        // createNewRequest stores the request, so the list must then be exactly one longer than
        // the baseline.
        request.createNewRequest();

        SystemRequestList systemRequestList = mScmService.listSystemRequests(new UserSessionKey[0]);
        assertEquals(initialSize+1, systemRequestList.size());
        SystemRequestRow requestRow = (SystemRequestRow) systemRequestList.get(0);
        // Approves whichever request is first in the list; approving any one pending request
        // brings the count back to the baseline, so the check holds even if that row is an older
        // request.
        mScmService.approveSystemRequest(requestRow.getId(), "just do it!", new UserSessionKey[0]);
        systemRequestList = mScmService.listSystemRequests(new UserSessionKey[0]);
        assertEquals(initialSize, systemRequestList.size());
    }

    /**
     * This tests the authorized key functionality
     *
     */
    public void testGetAndSetAuthorizedKeys() throws Exception {
        // A new user has no stored keys, so the first read is null rather than an empty string.
        String username = mTestUser.getUsername();
        String shouldBeEmpty = mScmService.getAuthorizedKeys(username, new UserSessionKey[0]);
        assertNull("An authorized Key should start out as being emtpy", shouldBeEmpty);

        String testAuthorizedKeys = "key1 host1 blahblahblah\nkey2 host2 blahblahblahblah\n";
        // The key text is newline-separated with a trailing newline; the read must match it
        // character for character, including that last newline.
        mScmService.createAuthorizedKeysFile(username, testAuthorizedKeys, new UserSessionKey[0]);
        String keys = mScmService.getAuthorizedKeys(username, new UserSessionKey[0]);
        assertEquals("Authorized keys should exactly match.", testAuthorizedKeys, keys);
        String newAuthorizedKeys = "key3 host3 lalalalalala\nkey4 key4 hahahahahaha\n";
        // The second write replaces the first: the read must equal only the new text, not the two
        // joined.
        mScmService.createAuthorizedKeysFile(username, newAuthorizedKeys, new UserSessionKey[0]);
        keys = mScmService.getAuthorizedKeys(username, new UserSessionKey[0]);
        assertEquals("Authorized keys should exactly match again.", newAuthorizedKeys, keys);
    }

    /**
     * This tests that the user can set repository data & that
     * each save is passed on to the adapter
     */
    public void testSetRepositoryData() throws Exception {
        // Counts handleRepositoryEvent calls on a new mock system's adapter and requires the count
        // to rise strictly after creation, after a title, description and id-required change, and
        // after each of two parameter changes.
        RepositoryDO repDataB;
        RepositoryDO repDataA;

        NamedValue[] params = new NamedValue[]{
                new NamedValue("ProtectHistory", "disabled"),
                new NamedValue("RepoCategory", "default")
        };
        String adapterName = getRandomSfName("scm");

        ExternalSystemDO systemData = mIntegrationService.addExternalSystem(adapterName,
                "Test System", "MOCK_SCM", "SCM", params, new UserSessionKey[0]);
        ScmMockAdapter adapter = (ScmMockAdapter) mIntegrationService.getConnection(
                (ExternalSystemKey) systemData.getId(), new UserSessionKey[0]);

        // create a repository
        String nameA = getRandomSfName("rep");
        // Drains the queue before taking the baseline, so events from adding the system are
        // already counted and cannot be mistaken for the repository's events.
        waitForEmptyEventQueue();
        // getMock exposes the adapter's call counter, looked up by method name.
        int count = adapter.getMock().getCallCount("handleRepositoryEvent");
        repDataA = mScmService.createRepository(mTestProjectDO.getPath(),
                nameA, nameA+"title", nameA+"desc", false, systemData.key(), "", false, false, new UserSessionKey[0]);
        waitForEmptyEventQueue();
        int adapterCalled = adapter.getMock().getCallCount("handleRepositoryEvent");
        // msg builds the failure text; with 3 and 2 it reads "Mock adapter called after repository
        // creation (3 > 2)".
        assertTrue(msg("repository creation ", adapterCalled, count), adapterCalled > count);
        count = adapterCalled;       

        String newTitle = "newTitle";
        String newDescription = "newDescription";

        // set title and description of the repository
        repDataA.setTitle(newTitle);
        repDataA.setDescription(newDescription);
        // Title, description and the id-required flag change together, so one update is expected
        // to raise the count at least once.
        repDataA.setIdRequiredOnCommit(true);
        // One-slot array reused for both parameter changes; each time the repository object's
        // params are set to just this entry.
        RepositoryParamDO[] revisedParams = new RepositoryParamDO[1];
        mScmService.setRepositoryData(repDataA, new UserSessionKey[0]);

        waitForEmptyEventQueue();
        adapterCalled = adapter.getMock().getCallCount("handleRepositoryEvent");
        assertTrue(msg("title, description and idReqOnCommit change ", adapterCalled, count), adapterCalled > count);
        count = adapterCalled;

        // change protect history value
        repDataB = mScmService.getRepositoryData(repDataA.key(), new UserSessionKey[0]);
        // Each change starts from a fresh copy fetched by key, so it carries the values saved by
        // the previous step.
        revisedParams[0] = new RepositoryParamDO();
        revisedParams[0].setParamKey("ProtectHistory");
        revisedParams[0].setParamValue("enabled");
        repDataB.setParams(revisedParams);
        mScmService.setRepositoryData(repDataB, new UserSessionKey[0]);
        waitForEmptyEventQueue();
        adapterCalled = adapter.getMock().getCallCount("handleRepositoryEvent");
        assertTrue(msg("enabling protect history ", adapterCalled, count), adapterCalled > count);
        count = adapterCalled;

        // change RepoCategory value
        revisedParams[0] = new RepositoryParamDO();
        revisedParams[0].setParamKey("RepoCategory");
        revisedParams[0].setParamValue("optional_review");
        RepositoryDO repDataC = mScmService.getRepositoryData(repDataB.key(), new UserSessionKey[0]);
        repDataC.setParams(revisedParams);
        mScmService.setRepositoryData(repDataC, new UserSessionKey[0]);
        waitForEmptyEventQueue();
        adapterCalled = adapter.getMock().getCallCount("handleRepositoryEvent");
        assertTrue(msg("repo category change ", adapterCalled, count), adapterCalled > count);
    }

    /**
     * Joins the step label and both counts; the label is expected to end in a space because none
     * is added before the opening bracket.
     */
    private String msg(String msg, int newCountCall, int oldCountCall) {
        return "Mock adapter called after " + msg + "("+newCountCall+" > " +oldCountCall +")";
    }
    /**
     * Tests that the group update event will be correctly propagated downstream
     * @throws Exception
     */
    public void testGroupUpdate() throws Exception{
        // Requires handleGroupEvent counts of exactly 1, 2 and 3 after group create, update and
        // delete, so the new adapter's counter must start at zero and no other group activity may
        // reach it during the test. The site admin is made current first.
        UserDO siteAdmin = mUserService.getAdminUserData();
        mAuthService.setCurrentUser(siteAdmin);
        ExternalSystemDO systemData;
        ScmMockAdapter adapter;

        // create external system and repository
        NamedValue[] params = null;

        String adapterName = getRandomSfName("scm");

        systemData = mIntegrationService.addExternalSystem(adapterName,
                "Test System", "MOCK_SCM", "SCM", params, new UserSessionKey[0]);
        adapter = (ScmMockAdapter) mIntegrationService.getConnection((ExternalSystemKey) systemData.getId(),
                new UserSessionKey[0]);
        String nameA = getRandomSfName("rep");
        // The repository is created on mLocation; the counts read below come from the adapter of
        // the newly added system.
        mScmService.createRepository(mTestProjectDO.getPath(),
               nameA, nameA+"title", nameA+"desc", false, mLocation, "", false, false, new UserSessionKey[0]);
        GroupService groupService = ServiceUtil.getGroupService();

        // first checking for group creation event
        String testGroupName = getRandomSfName("grp");
        GroupDO group = groupService.createGroup(testGroupName, "test group", new UserSessionKey[0]);
        // wait for any event handling to take place
        waitForEmptyEventQueue();
        assertEquals("handleGroupEvent method not called for group creation", 1,
                (adapter.getMock().getCallCount("handleGroupEvent")));

        // checking for group update event
        group.setDescription("updated description");
        // setGroupData saves the changed description from the object returned at creation.
        groupService.setGroupData(group, new UserSessionKey[0]);
        waitForEmptyEventQueue();
        assertEquals("handleGroupEvent method not called for group update", 2,
                (adapter.getMock().getCallCount("handleGroupEvent")));

        //checking for group deleted event
        groupService.deleteGroup(group.key(), new UserSessionKey[0]);
        waitForEmptyEventQueue();
        assertEquals("handleGroupEvent method not called for group delete", 3,
                (adapter.getMock().getCallCount("handleGroupEvent")));
    }


    /**
     * Tests that the group membership events will be correctly propagated downstream
     * (addGroupMember, removeGroupMember and addGroup to role)
     * @throws Exception
     */
    public void testGroupMembership() throws Exception{
        // Same pattern as testGroupUpdate for membership: adding and then removing the site admin
        // must give handleGroupMembershipEvent counts 1 and 2, and adding the group to a new
        // project role must give one handleRoleGroupEvent call.
        UserDO siteAdmin = mUserService.getAdminUserData();
        mAuthService.setCurrentUser(siteAdmin);
        ExternalSystemDO systemData;
        ScmMockAdapter adapter;


        NamedValue[] params = null;

        // creating external system and repository
        String adapterName = getRandomSfName("scm");
        
        systemData = mIntegrationService.addExternalSystem(adapterName,
                "Test System", "MOCK_SCM", "SCM", params, new UserSessionKey[0]);
        adapter = (ScmMockAdapter) mIntegrationService.getConnection((ExternalSystemKey)systemData.getId(),
                new UserSessionKey[0]);

        String nameA = getRandomSfName("rep");
        mScmService.createRepository(mTestProjectDO.getPath(),
                nameA, nameA+"title", nameA+"desc", false, mLocation, "", false, false, new UserSessionKey[0]);

        // creating a group
        GroupService groupService = ServiceUtil.getGroupService();
        String groupName = getRandomSfName("grp");
        // The group gets a random name; membership changes below use the site admin as the member.
        GroupDO group = groupService.createGroup(groupName, "test group", new UserSessionKey[0]);
        
        // Testing for a group member addition
        groupService.addGroupMember(group.key(), siteAdmin.getUsername(), new UserSessionKey[0]);
        waitForEmptyEventQueue();
        assertEquals("handleGroupMembershipEvent not called for adding a member to group", 1,
                (adapter.getMock().getCallCount("handleGroupMembershipEvent")));

        // Checking for group member removal
        groupService.removeGroupMember(group.key(), siteAdmin.getUsername(), new UserSessionKey[0]);
        waitForEmptyEventQueue();
        assertEquals("handleGroupMembershipEvent not called for removing member of a group", 2,
                (adapter.getMock().getCallCount("handleGroupMembershipEvent")));

        // Creating a role for testing add group to role
        RoleDO roleDO = mRBACService.createRole(
                mTestProjectDO.key().getGuid() + " testRole title",
                mTestProjectDO.getPath(),
                mTestProjectDO.key().getGuid() + " testRole description",
                new UserSessionKey[0]);

        // The role's title and description start with the project guid, which differs for every
        // test project.
        mRBACService.addGroup(group.key(), roleDO.key(), mTestProjectDO.getPath(), new UserSessionKey[0]);
        waitForEmptyEventQueue();
        assertEquals("handleRoleGroupEvent not called for adding a group to role", 1,
                (adapter.getMock().getCallCount("handleRoleGroupEvent")));
    }

    /**
     * Gets All admins (SCM_EDIT_ADMINS & SITE_ADMINS) details
     */
    private UserDO[] getAdminsDetails() throws Exception{
        // Picks recipients by the configuration flag: with site-admin notification on, SCM admins
        // followed by site admins; otherwise SCM admins only. The email checks use it to predict
        // how many messages a request produces.
        UserDO[] admins = SfConfiguration.getConfiguration().getNotifySiteAdminsForSiteActivities()?
                getIntegrationScmAdminsAndSiteAdmins():
                getIntegrationScmAdmins();
        return admins;
    }

    /**
     * Gets All admins (SCM_EDIT_ADMINS & SITE_ADMINS) details
     */
    private UserDO[] getIntegrationScmAdminsAndSiteAdmins()throws NoSuchObjectException{
        // Concatenates the two arrays, SCM admins first: with 2 SCM admins and 3 site admins the
        // result has 5 entries, indexes 0 to 1 then 2 to 4. A user in both lists appears twice.
        UserDO[] scmAdmins = getIntegrationScmAdmins();
        UserDO[] siteAdmins = ServiceUtil.getUserService().getSiteAdmins();
        UserDO[] allAdmins = new UserDO[scmAdmins.length + siteAdmins.length];
        System.arraycopy(scmAdmins, 0, allAdmins, 0, scmAdmins.length);
        System.arraycopy(siteAdmins, 0, allAdmins, scmAdmins.length, siteAdmins.length);
        return allAdmins;
    }

    /**
     * Gets All integration/Scm edit admins by using user service.
     */
    public UserDO[] getIntegrationScmAdmins()throws NoSuchObjectException {
        // Lists users holding EDIT_SCM in a site-wide role and loads each full record with one
        // getUserData call per row; an empty list gives an empty array.
        UserService userService = ServiceUtil.getUserService();
        UserList<?> userList = ServiceUtil.getAccessControlService().listUsersWithPermissionInSiteWideRole(
                IntegrationType.CATEGORY_EDIT.EDIT_SCM);
        int size = userList.size();
        UserDO[] userDOs = new UserDO[size];
        for (int i = 0; i < size; i++) {
            UserRow row  = (UserRow)userList.get(i);
            userDOs[i] = userService.getUserData(row.getId(), new UserSessionKey[0]);
        }
        return userDOs;
    }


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
    // Records the ids of requests that already exist, so the one made by this test can later be
    // found as the only id not in this set.
    for (Object anOrigRequestList : origRequestList) {
      RepositoryRequestRow requestRow = (RepositoryRequestRow) anOrigRequestList;
      origRequestIds.add(requestRow.getId());
    }
    // getMockSystemKey(true) gives the mock system where repository creation waits for approval.
    ExternalSystemKey systemKey = ScmAdapterTestUtil.getMockSystemKey(true);
    ProjectPath projectPath = mTestProjectDO.getPath();
    String name = getRandomSfName("repy");
    String title = "Test Title " + getRandomSfName("titl");
    String description = "Test Description " + getRandomSfName("desc");
    // Clear previously sent messages
    clearMessageList();
    // On the approval-required system the call returns null instead of a repository and leaves a
    // request behind.
    RepositoryDO reposData = mScmService.createRepository(projectPath, name, title,
            description, false, systemKey, "", false, false);

    // Test repository should not have been created
    assertNull("Repository should not have been created.", reposData);
    SfConfiguration.getConfiguration();
    List messageList = getMessageList();
    if (!isTemplateDisabled("scm_repository_request_create")) {
      //get all users who are either site admins or integrated scm admins
      UserDO[] admins = getAdminsDetails();
      // One email per active admin is expected; inactive admins are not counted, and a user listed
      // twice by getIntegrationScmAdminsAndSiteAdmins is counted twice.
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
    // No listed repository on the system may carry this test's title yet; the random part of the
    // title keeps older rows from matching.
    for (Object aReposList : reposList) {
      RepositoryRow repositoryRow = (RepositoryRow) aReposList;
      assertNotEquals("Repository was created when it should not have been", title, repositoryRow.getTitle());
    }

    // Get a list of the repository requests and check that the test request was added
    RepositoryRequestList requestList = mScmService.listRepositoryRequests();
    // Exactly one request more than at the start.
    assertEquals("One request should have been added", origRequestList.size() + 1, requestList.size());

    // Get the request id of the new repository request
    RequestKey requestKey = null;
    // Picks the row whose id was not present before; if several unseen rows exist the last one
    // wins.
    for (Object aRequestList : requestList) {
      RepositoryRequestRow requestRow = (RepositoryRequestRow) aRequestList;
      if (!origRequestIds.contains(requestRow.getId())) {
        requestKey = requestRow.getId();
      }
    }
    assertNotNull("Unable to get repository request id.", requestKey);
    // approve the request to add the repository
    clearMessageList();
    // Approving creates the repository; the email check afterwards only asks for at least one
    // message.
    mScmService.approveRepositoryRequest(requestKey, "approve test repository");
    messageList = getMessageList();
    if (isTemplateDisabled("scm_repository_request_approved")) {
      assertTrue("Messages sent when email templates disabled", (messageList.size() == 0));
    } else {
      assertTrue("Messages not sent", (messageList.size() > 0));
    }

    // Now the repository should have been created
    boolean found = false;
    // Get the list of the repositories and check that the repository with the specific title exists exactly once
    reposList = mScmService.listRepositories(systemKey);
    // found flips on the first title match and a second match fails, so the repository must exist
    // exactly once.
    for (Object aReposList : reposList) {
      RepositoryRow repositoryRow = (RepositoryRow) aReposList;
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
    // The list must be back to its original size once the approved request is removed.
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
    // Checks commit-message validation against two repositories, the first treated as requiring an
    // artifact id and the second not. The outcome also depends on the current user: mTestUser
    // cannot use the artifact, while the new user granted artifact view and edit can.
    String username = artifactUserData.getUsername();
    ProjectPath projectPath = mTestProjectDO.getPath();
    ProjectKey projectId = mTestProjectDO.key();
    // Make the new user a member of the project
    addProjectMember(projectId, username);
    // Give new user view and edit permissions in the project
    grantAccess(username, projectPath, ArtifactType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);
    // Edit on artifacts plus view on repositories, commits and tasks; the new user is not current
    // yet, so the first group of checks still runs as mTestUser.
    grantAccess(username, projectPath, ArtifactType.CATEGORY_EDIT.EDIT, Resource.WILDCARD);
    grantAccess(username, projectPath, RepositoryType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);
    grantAccess(username, projectPath, CommitType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);
    grantAccess(username, projectPath, TaskType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);
    // Create repositories in the project
    String reposName = getRandomSfName("rep");
    // The fifth argument is true here and false for repositoryData2; the assertions below treat
    // only this repository as requiring an id.
    RepositoryDO repositoryData = mScmService.createRepository(projectPath, reposName, "Test Repository",
            "This is a test repository", true, mLocation, "test repository for commit message test.", false, false);
    RepositoryDO repositoryData2 = mScmService.createRepository(projectPath, reposName + 2, "Test Repository 2",
            "Another test repository", false, mLocation, "Second test repository for " +
            "commit message test.", false, false);
    // set up tracker artifact that will be referenced
    TrackerService trackerService = ServiceUtil.getTrackerService();
    // The tracker and artifact exist only so the messages can cite a real artifact guid.
    TrackerDO trackerData =
            trackerService.createTrackerFolder(projectId, "testTracker", "Test Tracker",
                    "This is a test tracker", null, null, false);
    ArtifactDO artifactData = trackerService.createArtifact(trackerData.key(), "Test artifact",
            "Test Artifact", "", "", "Open", "", 4, 0, false,
            username, null, null, null, null);
    // compose sample messaeges
    String validMessage = "This is a test commit [" + artifactData.getId().getGuid() + "] with an artifact id";
    // Sample messages: a real id, an unknown bracketed id, a real id with a non-id token, no
    // brackets at all, a non-id token before the real id, and a non-id token alone.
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
    // These two checks run only when repositoryData2 reports that it requires an id on commit.
    if (repositoryData2.getIdRequiredOnCommit()) {
      assertFalse("User without tracker permissions should not be able to commit when ids are not required but as it looks like an id.", isValidCommitMessage(repositoryData2.getPath(), validMessage));
      assertFalse("Commit message with invalid id in square brackets failed validation even though ids not required.", isValidCommitMessage(repositoryData2.getPath(), invalidMessage));
    }

    // Set the current user to be the new user
    mAuthService.setCurrentUser(artifactUserData);

    // This message should now be accepted
    assertTrue("User with tracker permissions was not able to commit with valid commit message.", isValidCommitMessage(repositoryData.getPath(), validMessage));
    // Once the user can use the artifact, a real id passes even with a non-id token in the same
    // brackets, in either order; an unknown id alone still fails.
    assertTrue("User with tracker permissions and one invalid allowed id was not able to commit with valid commit message.", isValidCommitMessage(repositoryData.getPath(), validMessagePatternMismatch));
    assertFalse("Commit message without required artifact id passed validation.", isValidCommitMessage(repositoryData.getPath(), invalidMessage));
    assertTrue("Commit message with one required artifact id and other id outside pattern failed validation.", isValidCommitMessage(repositoryData.getPath(), oneInvalidIdMessage));
    // For the repository that does not require an id, the real id, a real id with a stray token
    // and a message without any brackets all pass.
    assertTrue("User with tracker permissions should be able to commit when ids are not re quired.", isValidCommitMessage(repositoryData2.getPath(), validMessage));
    assertFalse("Commit message with invalidid in square brackets matching pattern passed validation for repo with" +
            " association required",
            isValidCommitMessage(repositoryData.getPath(), invalidMessage));
    assertTrue("Commit message - with one invalid id in brackets not from disallowed pattern and one valid failed validation with repository set as association not required.", isValidCommitMessage(repositoryData2.getPath(), oneInvalidIdMessage));
    assertTrue("Commit message -without any id- failed validation for repository with association not needed.", isValidCommitMessage(repositoryData2.getPath(), noIdMessage));
  }

  /**
   * Tests deleting a repository in the SCM plugin
   *
   * @throws Exception if an error occurs
   */
  public void testDeleteRepository() throws Exception {

    // Deleting a repository also makes its commits unreachable: both lookups fail afterwards, and
    // listing commits by the old path returns an empty list rather than throwing.
    ProjectPath testPath = mTestProjectDO.getPath();
    // Create a test repository within the test project
    String repositoryName = getRandomSfName("repo");
    RepositoryDO repositoryData = mScmService.createRepository(testPath, repositoryName, "Test Repos", "desc", false,
            mLocation, "", false, false);

    // Create a commit in the new repository
    String title = "Generated Title";
    String commitMessage = "Commit Message";
    // Commit with null files and diff, created only so its path can be looked up after deletion.
    CommitDO commitData = mScmService.createCommit(repositoryData.getPath(),
        title, commitMessage, null, null);
    // Delete the repository
    mScmService.deleteRepository(repositoryData.getId());

    // Try to get data for the repository.  This should fail.
    try {
      mScmService.getRepositoryData(repositoryData.getPath());
      // fail throws an Error, which the catch for Exception below does not catch, so a lookup that
      // succeeds still fails the test.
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

    // The directory name of a deleted repository can be used again: creating with the same name
    // afterwards succeeds and returns the given title, whereas testCreateDuplicateRepositories
    // shows a live name is refused.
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

    // Same directory name, title and description as the deleted repository.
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
    // Deletion on an approval-required system depends on who deletes: a super user and a user
    // holding a site-wide SCM admin role delete at once, while an ordinary user only queues a
    // system request. One such request is rejected and a second approved, with emails checked each
    // time.
    String testUser = createTestUser("test", getRandomSfName("usr")).getUsername();
    UserDO userData = createTestSuperUser("proj");
    // The three repositories below are created while the super user is current.
    setCurrentUser(userData.getUsername());
    ExternalSystemKey systemKey = ScmAdapterTestUtil.getMockSystemKey(true);
    ProjectPath projectPath = mTestProjectDO.getPath();
    // Create the repositories
    String repositoryName = getRandomSfName("repo");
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
    // Only repositoryData3 receives a commit, so its commit lookup can be checked after the
    // approved deletion.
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

    // The future SCM admin is made a project member and, through a project role, given the
    // scm_delete cluster, on top of the site-wide role created above.
    addProjectMember(mTestProjectDO.key(), userSiteWideRole);
    // scmRole and its cluster are scoped to the test project, unlike the site-wide role.
    RoleDO role = mRBACService.createRole("scmRole", mTestProjectDO.getPath(), "scm role" + mTestProjectDO
            .getTitle());
    mRBACService.addCluster(role.key(), "scm_delete", Resource.WILDCARD);
    addUser(userSiteWideRole, role.key(), role.getCreatedInProject());

    SfMainTestUtil.addUserToSiteWideRole(userSiteWideRole, siteWideRole.key());
    clearMessageList();

    // Deletes repositoryData2 as this user; the check below expects it gone at once, with no
    // request.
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
    // Request ids recorded before the ordinary user's deletion, so both later searches find
    // requests created after this point.
    for (Object anOrigRequestList : origSystemRequestList) {
      SystemRequestRow requestRow = (SystemRequestRow) anOrigRequestList;
      origSysRequestIds.add(requestRow.getId());
    }

    // testUser holds no SCM role, so deleting repositoryData3 queues a request and leaves the
    // repository in place.
    setCurrentUser(testUser);
    mScmService.deleteRepository(repositoryData3.getId());

    // Verify a repo delete request email is generated.
    verifyRepoDeleteRequestEmail(systemKey);

    // Now the repository should not have been deleted
    assertNotNull("Unable to get repositoryDO", mScmService.getRepositoryData(repositoryData3.getPath()));

    // Get the request ID of the SystemRequest (delete repository.)
    SystemRequestList systemRequestList = mScmService.listSystemRequests();
    RequestKey requestKey = null;
    // Takes the last listed request whose id is not in the saved set.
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
    // Rejection happens while testUser is still current; verifyApproveOrRejectSystemRequestEmail
    // then expects one mail to each active admin and one to this user.
    mScmService.rejectSystemRequest(requestKey, comment);

    // Verify system request reject email is generated
    verifyApproveOrRejectSystemRequestEmail(repositoryData3.getSystemTitle(), comment);

    // Now the repository should have not been deleted
    assertNotNull("Unable to get repositoryDO", mScmService.getRepositoryData(repositoryData3.getPath()));

    // Delete the repository
    mScmService.deleteRepository(repositoryData3.getId());

    // Get the request ID of the SystemRequest (delete repository.)
    systemRequestList = mScmService.listSystemRequests();
    // A second deletion by testUser queues a new request. The search again excludes only ids saved
    // before the first request, so if the rejected request were still listed the last unseen row
    // would be taken.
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
    // Approval carries out the deletion, after which the repository and its commit are both
    // unreachable.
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
    // Commits are listed as admin; the deleted repository's path must give an empty list.
    CommitList list = mScmService.listCommits(repositoryData3.getPath(), null);
    assertEquals(0, list.size());

    // Removes the site-wide role made for this test so it does not carry over to later tests.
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
    // On the unmanaged system from getUnManagedSystemKey(false), creating a repository adds one
    // repository access request. Rejecting or approving it sets the request status to "Rejected"
    // or "Approved" and drops it from the list, back to the starting size, though the repository
    // stays created.
    int initialSize = origRepoAccessRequestList.size();
    // Get the request IDs of the repository access requests and save them.
    Set<RequestKey> origRepoAccessRequestIds = new HashSet<>();
    for (Object anOrigRequestList : origRepoAccessRequestList) {
      RepositoryAccessRequestRow requestRow = (RepositoryAccessRequestRow) anOrigRequestList;
      origRepoAccessRequestIds.add(requestRow.getId());
    }

    ExternalSystemKey systemKey = ScmAdapterTestUtil.getUnManagedSystemKey(false);
    String nameA = getRandomSfName("rep");
    mScmService.createRepository(mTestProjectDO.getPath(), nameA, nameA + "title", nameA + "desc", false,
            systemKey, "", false, false);
    // Exactly one new access request after one repository creation.
    assertEquals(initialSize + 1, mScmService.listRepositoryAccessRequests().size());

    // The repository has been created. The request ID of the repository access request will be retrieved.
    // Repository access requests need to be reloaded since the request was just added.
    RepositoryAccessRequestList repoAccessRequestList = mScmService.listRepositoryAccessRequests();
    RequestKey requestKey = null;
    // The new request is the one id not seen before; as elsewhere, the last unseen row wins.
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
    // The status is read from the request approval service, which still returns the request after
    // it leaves the access request list.
    assertEquals(mRequestApprovalService.getRequestData(requestKey).getRequestStatus(), "Rejected");
    assertEquals(initialSize, mScmService.listRepositoryAccessRequests().size());

    // A new repository will now be created on the same external system.
    nameA = getRandomSfName("rep");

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
    assertEquals(mRequestApprovalService.getRequestData(requestKey).getRequestStatus(), "Approved");
    assertEquals(initialSize, mScmService.listRepositoryAccessRequests().size());
  }
  
  /**
   * Switches the configuration to hosted mode and checks that user changes, repository creation
   * and project membership create no system or repository access requests. The original flag is
   * restored in finally, so later tests get it back even when an assertion fails.
   */
  public void testExternalSystemAndRepositoryAccessRequestsOnHostedMode() throws Exception {
    // Verify that no requests for system and repository access get created
    // in hosted mode
    TestSupportService testSupport = ServiceUtil.getTestSupportService();
    ConfigurationDO configDO = SfConfiguration.getConfiguration();
    boolean origHostedModeFlag = configDO.getIsHostedMode();
    configDO.setIsHostedMode(true);
    // The changed configuration object is written back through the test support service.
    testSupport.setConfiguration(configDO, null);
    try {
      // obtain the key of an unmanaged SCM system
      ExternalSystemKey systemKey = ScmAdapterTestUtil.getUnManagedSystemKey(false);
      // set up a baseline of information about requests
      int initialSystemAccessSize = mScmService.listSystemRequests().size();
      // Both baselines are taken after hosted mode is on.
      int initialRepoAccessSize = mScmService.listRepositoryAccessRequests().size();
      // obtain an ordinary user
      UserDO userDO = createTestUser("user");
      // verify that a system access request was not created
      assertEquals(initialSystemAccessSize, mScmService.listSystemRequests().size());
      // unrestrict the user, make sure no new system access requests are there
      userDO.setIsRestrictedUser(false);
      setCurrentUser("admin");
      // mUserSessionKey comes from the base class; setUserData runs as admin after the switch
      // above.
      getUserService().setUserData(userDO, mUserSessionKey);
      assertEquals(initialSystemAccessSize, mScmService.listSystemRequests().size());
      // remove the user, assert no new system access requests
      userDO = mUserService.getUserData(userDO.getUsername());
      // Each status change starts from a freshly fetched record, so it is saved on top of the
      // previous change.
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
      // The default member class was just given the wildcard scm_view cluster, yet adding the user
      // as a member must still not create an access request.
      assertEquals(initialRepoAccessSize, mScmService.listRepositoryAccessRequests().size());
      // remove the user from the project, confirm that there is still no request
      removeProjectMember(mTestProjectDO.key(), userDO.getUsername());
      assertEquals(initialRepoAccessSize, mScmService.listRepositoryAccessRequests().size());
      // disable default scm view of all repositories
      mRBACService.giveClusterToDefaultUserClass(mTestProjectDO.key(),
          "scm_view", Resource.WILDCARD,
          RBACConstants.DEFAULT_USER_CLASS_NONE);
    } finally {
      // Restores the saved flag and writes it back through the same service.
      configDO.setIsHostedMode(origHostedModeFlag);
      testSupport.setConfiguration(configDO, null);
    }
  }

  /**
   * Commits 50 added files, then the same 50 rows at version 2. Nothing is asserted; the test
   * passes if neither createCommit call throws.
   */
  public void testAddFilesToCommit() throws Exception {
    ProjectPath testPath = mTestProjectDO.getPath();
    String repositoryName = getRandomSfName("repo");
    RepositoryDO repositoryData = mScmService.createRepository(testPath, repositoryName,
        "Test Repos", "desc", false, mLocation, "", false, false);

    String title = "Generated Title";
    // Fifty rows named testFile0 to testFile49, each tied to the repository key.
    ScmFileRow[] files = new ScmFileRow[50];
    for (int i = 0; i < files.length; i++) {
      ScmFileRow row = new ScmFileRow();
      row.setFilename("testFile" + i);
      row.setStatus("Added");
      row.setVersion("1");
      row.setRepositoryId(repositoryData.key());
      files[i] = row;
    }

    // The first commit adds all fifty files at version 1.
    mScmService.createCommit(repositoryData.getPath(), title, 
        "Create some files", files, null);
    // update version to be updated and create some more commits
    for (int i = 0; i < files.length; i++) {
      // Rows are changed in place; the reassignment stores the same object back.
      ScmFileRow row = files[i];
      row.setVersion("2");
      files[i] = row;
    }
    // commit the updated files
    mScmService.createCommit(repositoryData.getPath(), title, 
        "Update some files", files, null);

  }
  
  /**
   * checkTrunkExistsInRepository must report false after a commit that only adds "test/" and true
   * once a commit adds "trunk/".
   */
  public void testCheckTrunkExistsInRepository() throws Exception {
    ProjectPath testPath = mTestProjectDO.getPath();
    String repositoryName = getRandomSfName("repo");
    RepositoryDO repositoryData = mScmService.createRepository(testPath, repositoryName,
        "Test Repos", "desc", false, mLocation, "", false, false);

    String title = "Generated Title";
    ScmFileRow[] files = new ScmFileRow[1];
    ScmFileRow row = new ScmFileRow();
    // "test/" is a folder entry outside trunk.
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
    // The service answers with text whose first line is "true" or "false", the strings
    // Boolean.TRUE and Boolean.FALSE print as; for "false\nreason" this returns false. Any other
    // first line throws SfSystemException, and an empty answer splits into one empty line and
    // throws too.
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
    // Each role change must reach the adapter of a newly added mock system. The counter is reset
    // before each phase so a positive count shows a call from that phase alone; the removal phase
    // has no reset and instead requires the count to exceed the value after addition.
    mRBACService.setBlockRecurse(roleDO.getId().getGuid(), false);
    // obtain a reference to the mock adapter
    String adapterName = getRandomSfName("scm");
    ExternalSystemDO systemData = mIntegrationService.addExternalSystem(adapterName,
        "Test System", "MOCK_SCM", "SCM", null);
    ScmMockAdapter adapter = (ScmMockAdapter) mIntegrationService.getConnection(
        systemData.getId());
    // add a new repository
    String nameA = getRandomSfName("rep");
    // A repository on the new system is created before any role change.
    mScmService.createRepository(mTestProjectDO.getPath(), nameA, nameA + "title", nameA
        + "desc", false, systemData.key(), "", false, false);
    // reset, add an operation to the role, verify that we see an event
    adapter.getMock().resetCallCount();
    // Adding the document view operation on the wildcard resource is the first change.
    mRBACService.addOperation(roleDO.key(), DocumentType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);
    waitForEmptyEventQueue();
    int adapterCalled = adapter.getMock().getCallCount("handleRoleOperationEvent");
    assertTrue("Mock Adapter not called for permission addition", adapterCalled > 0);
    // remove an operation from the role, verify that we see another event
    mRBACService.removeOperation(roleDO.key(), DocumentType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);
    waitForEmptyEventQueue();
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
    // The role is fetched again before its title changes, so the save carries the description
    // stored in the previous phase.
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

  public void testDetailedSCMPreCommitEvent() throws Exception {
    // Registers a synchronous listener for pre-commit events, creates a commit citing a task id,
    // and requires that the listener saw this repository's event with the same message, repository
    // id, committer and project id before createCommit returned.
    ProjectPath testPath = mTestProjectDO.getPath();
    final ProjectKey projectId = mTestProjectDO.key();

    TaskService taskService = ServiceUtil.getTaskService();
    TaskGroupDO group = taskService.createTaskGroup(TaskMgrApplication.getApplicationFolder(testPath), 
        getRandomSfName("task"), "Test Task Group for SCM","This task group is for testing " +
              "associations for commits");
    TaskDO task = taskService.createTask(group.getPath(), "scm test task", "test task for testing scm " +
        "commits", 2, 0, 0, new Date(), new Date(), new Date(), null, "OK", true);
    String repositoryName = getRandomSfName("repo");
    // The fifth argument is true, as for the id-requiring repository in
    // testRequireArtifactIdOnCommit, and the message below cites a real task id.
    RepositoryDO repositoryData = mScmService.createRepository(testPath, repositoryName,
    "Test Repos", "desc", true, mLocation, "", false, false);

    final String title = "Generated Title";
    final String associationId = task.getId().getGuid();
    final String commitMessage = "[" + associationId + "] Commit Message - Added";
    final String committer = mTestUser.getUsername();
    // Kept as a string because the listener compares it with the text the pre-commit record
    // reports.
    final String repoId = repositoryData.getId().toString();
    mEvent2Service = ServiceUtil.getEvent2Service();
    // Cleared before registering, so a value left by another test cannot satisfy the final
    // assertion.
    smIsEventOccurred = false;
    // Registered with 10, null and a pattern matching event names that start with
    // detailedSCMPreCommitEvent.
    mEvent2Service.registerSynchronousEventListener(new SynchronousEvent2Listener() {
      public void notifySynchronousEvent(SfKey id, Event2 event) throws SfApplicationException {
        // getOldEvent is cast to the pre-commit type; events whose repository id differs are
        // ignored, so commits in other repositories cannot set the flag.
        DetailedSCMPreCommitEvent preCommitEvent = (DetailedSCMPreCommitEvent) event.getOldEvent();
        DetailedSCMPreCommitDO preCommitDO = preCommitEvent.getDetailedSCMPreCommitDO();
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
    // Read right after createCommit with no wait, so the listener must have run during that call.
    assertTrue("event must be occurred", smIsEventOccurred);
  }

  public void testSCMPostCommitEvent() throws Exception {
    // Enables an integrated app in the project, commits a message citing both a task id and an
    // app-prefixed id, and requires the post-commit listener to see two associations: the task id
    // in lower case and the app id as written.
    setCurrentUser(mTestUser.getUsername());
    final ProjectKey projectId = mTestProjectDO.key();
    ProjectPath projectPath = mTestProjectDO.getPath();

    PluggableService pluggableService = ServiceUtil.getPluggableService();        
    // getTestData returns component definitions by name; plug1 is read as a HashMap.
    HashMap plug1 = (HashMap) IntegratedAppTestUtil.getTestData().get("plug1");
    PluggableComponentDO plugComp1 = SfMainTestUtil.createPluggableComponent(plug1);
    setCurrentUser(mTestUser.getUsername());
    // The prefix is random when the component's prefixinxml value is "true" in any letter case,
    // otherwise it is the component's own prefix; testPreCommitHook uses the same rule.
    String prefix = plugComp1.getPrefixinxml().equalsIgnoreCase("true")?
        IntegratedAppTestUtil.getRandomString("PT") :
        plugComp1.getPrefix();

    // Enables the component in the project under the chosen prefix, so ids with that prefix can be
    // cited in commit messages.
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
    // The app id is the prefix plus "_1001"; with prefix XY the message starts "[<task guid>]
    // [XY_1001]".
    final String iaObjectId = prefix+"_1001";
    final String commitMessage = "[" + associationId + "] "+"["+iaObjectId+"]"+" Commit Message - Added";
    final String committer = mTestUser.getUsername();
    final String repoId = repositoryData.getId().toString();
    mEvent2Service = ServiceUtil.getEvent2Service();
    smIsEventOccurred = false;
    mEvent2Service.registerSynchronousEventListener(new SynchronousEvent2Listener() {
      public void notifySynchronousEvent(SfKey id, Event2 event) throws SfApplicationException {
        CommitEvent commitEvent = (CommitEvent) event.getOldEvent();
        // Matching uses the key's guid while the later check compares the key's toString to
        // repoId, so both forms must equal the repository id string.
        if (repoId.equals(commitEvent.getRepositoryKey().getGuid())) {
          assertEquals("Number of associations should match", 2, commitEvent.getCTFAndIAFAssociations().size());
          assertEquals("All associations list should contain a CTF object Id", true, 
                       commitEvent.getCTFAndIAFAssociations().contains(associationId.toLowerCase()));
          assertEquals("All associations list should contain a non-CTF object Id", true, 
              commitEvent.getCTFAndIAFAssociations().contains(iaObjectId));
          assertEquals("Commit Message should match", commitMessage, commitEvent.getCommitMessage());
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
   * A new role starts with no path settings for a new repository; after setting two rows of type
   * and value, the listing returns exactly those two.
   */
  public void testRolePaths() throws Exception {
    // create a role
    RoleDO roleDO = mRBACService.createRole(mTestProjectDO.key().getGuid()+
        " testRolePaths title", mTestProjectDO.getPath(), mTestProjectDO.key().getGuid() +
        " testRolePaths description");
    mRBACService.setBlockRecurse(roleDO.getId().getGuid(), false);
    
    // The repository name is the project guid plus "_repo1".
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
    // Each row is recorded as type_value, for example none_/trunk and view_/branches, so listed
    // rows can be matched in any order.
    expectedSettingsSet.add(settingRow.getType() + "_" + settingRow.getValue());
    settingRow = new RolePathRow();
    settingRow.setType("view");
    settingRow.setValue("/branches");
    rolePathList.add(settingRow);
    expectedSettingsSet.add(settingRow.getType() + "_" + settingRow.getValue());
    // Saves both rows for this role and repository in one call.
    mRBACService.setRolePaths(roleDO.key(), reposData.key(), rolePathList);

    // test that all the role path settings are retrieved
    rolePathList = mRBACService.listRolePaths(roleDO.key(), reposData.key(), false, true);
    assertEquals("Should not be existing settings", expectedSettingsSet.size(), 
        rolePathList.size());
    // Removing each found key from the set makes a duplicate or unexpected row fail, and the empty
    // set afterwards shows none was missing.
    for (Iterator it = rolePathList.iterator(); it.hasNext();) {
      settingRow = (RolePathRow)it.next();
      String lookupKey = settingRow.getType() + "_" + settingRow.getValue();
      assertTrue("Unexpected setting returned: " + lookupKey, expectedSettingsSet.remove(lookupKey));
    }
    assertEquals("Not all expected settings were returned", 0, expectedSettingsSet.size());    
  }

    /**
     * Test that the role path cache keys of a role get cleared when the role's clusters, role paths or the role
     * itself change.
     *
     * @throws Exception -
     */
    public void testRolePathCache() throws Exception {
        /*
         * SETUP ----------------------------------------------------
         */
        NamedValue[] subversionFields = { new NamedValue("RepositoryRootPath", "/foo")};
        // Seeds cache keys on two roles and checks that adding or removing a cluster, setting role
        // paths, or deleting role1 clears only role1's keys, while deleting the repository leaves
        // role2's keys alone.
        ExternalSystemDO mockSubversionExtSys = mIntegrationService.addExternalSystem(
                "Mock for testGetRolePaths", "Test for ScmListener", "MOCK_SCM", "SCM",
                subversionFields, new UserSessionKey[] {});

        // This overload takes the system id and no boolean pair before the session array.
        RepositoryDO repositoryDO = mScmService.createRepository(mTestProjectDO.getPath(),
                "testgetrolepathcache", "Test Repository", "Sample repository", false,
                mockSubversionExtSys.getId(), "", new UserSessionKey[] {});

        // create two roles
        RoleDO role1 = createRole("role1");
        RoleDO role2 = createRole("role2");

        /*
         * 0 CHECK THAT THE NEW ROLES HAVE NO CACHE KEYS ----------------------------------------------------
         */
        verifyNumRolePathCacheKeys(role1.key(), 0, "new");
        verifyNumRolePathCacheKeys(role2.key(), 0, "new");

        /*
         * 0 CHECK THAT THE ROLE PATH CACHE KEYS CAN GET ADDED TO THEM ----------------------------------------------------
         */
        mScmService.addRolePathCacheKey(role1.key(), "key1", new UserSessionKey[] {});
        // Keys are plain strings per role; role1 gets two and role2 one, so a clear of role1 can
        // be told apart from a clear of both.
        mScmService.addRolePathCacheKey(role1.key(), "key2", new UserSessionKey[] {});
        mScmService.addRolePathCacheKey(role2.key(), "key1", new UserSessionKey[] {});

        // check to make sure the keys have been added.
        verifyNumRolePathCacheKeys(role1.key(), 2, "before adding cluster");
        verifyNumRolePathCacheKeys(role2.key(), 1, "before adding cluster");

        /*
         * 1 CHECK THAT THE ROLE PATH CACHE ENTRIES WILL GOT DELETED IF A NEW CLUSTER IS ASSIGNED TO THE ROLE
         *
         *   role1 - key1, key2
         *   role2 - key1
         */
        // add a cluster to role 1.
        String clusterName = "scm_view";
        // The same cluster name and resource are reused for removeCluster later, so the removal
        // matches what was added.
        Resource clusterResource = new Resource("*", "*");
        mRBACService.addCluster(role1.key(), clusterName, clusterResource, new UserSessionKey[] {});

        // make sure that the keys have been removed from role1.
        verifyNumRolePathCacheKeys(role1.key(), 0, "after adding cluster");

        // verify role2 is the same
        verifyNumRolePathCacheKeys(role2.key(), 1, "after adding cluster");

       /*
        * 2 CHECK THAT THE ROLE PATH CACHE ENTRIES WILL GOT DELETED IF A CLUSTER IS UNASSIGNED FROM THE ROLE
        *
        *   role1 - key1, key2, key3 (no role path)
        *   role2 - key1
        */
       mScmService.addRolePathCacheKey(role1.key(), "key1", new UserSessionKey[] {});
       mScmService.addRolePathCacheKey(role1.key(), "key2", new UserSessionKey[] {});
       mScmService.addRolePathCacheKey(role1.key(), "key3", new UserSessionKey[] {});

       // check to make sure the keys have been added.
       verifyNumRolePathCacheKeys(role1.key(), 3, "before removing cluster");
       verifyNumRolePathCacheKeys(role2.key(), 1, "before removing cluster");

       // remove a cluster from role 1.
       mRBACService.removeCluster(role1.key(), clusterName, clusterResource, new UserSessionKey[] {});

       // make sure that the keys have been removed from role1.
       verifyNumRolePathCacheKeys(role1.key(), 0, "after removing cluster");

       // verify role2 is the same.
       verifyNumRolePathCacheKeys(role2.key(), 1, "after removing cluster");

       /*
        * 3 CHECK THAT THE ROLE PATH CACHE ENTRIES WILL GOT DELETED IF A ROLE PATH IS ASSIGNED TO THE ROLE
        *
        *   role1 - key1, key2, key3, key4 (role path assigned here)
        *   role2 -key1
        */
       mScmService.addRolePathCacheKey(role1.key(), "key1", new UserSessionKey[] {});
       mScmService.addRolePathCacheKey(role1.key(), "key2", new UserSessionKey[] {});
       mScmService.addRolePathCacheKey(role1.key(), "key3", new UserSessionKey[] {});
       mScmService.addRolePathCacheKey(role1.key(), "key4", new UserSessionKey[] {});

       // check to make sure the keys have been added.
       verifyNumRolePathCacheKeys(role1.key(), 4, "before updating role paths");
       verifyNumRolePathCacheKeys(role2.key(), 1, "before updating role paths");

       // add a role path to role1
       RolePathList<RolePathRow> rolePaths = new RolePathList<RolePathRow>();
       RolePathRow newRow = new RolePathRow();
       newRow.setType("none");
       newRow.setValue("/");
       rolePaths.add(newRow);
       // A single row of type none on "/" is enough to change role1's paths for the repository.
       mRBACService.setRolePaths(role1.key(), repositoryDO.key(), rolePaths, new UserSessionKey[] {});

       // make sure that the keys have been removed from role1.
       verifyNumRolePathCacheKeys(role1.key(), 0, "after updating role paths");

       // verify role2 has the same.
       verifyNumRolePathCacheKeys(role2.key(), 1, "after updating role paths");

       /*
        * 4 CHECK THAT THE ROLE PATH CACHE ENTRIES WILL GET DELETED IF THE ROLE IS DELETED
        *
        *   role1 - key1
        *   role2 - key1
        */
       mScmService.addRolePathCacheKey(role1.key(), "key1", new UserSessionKey[] {});

       // make sure it went in.
       verifyNumRolePathCacheKeys(role1.key(), 1, "added");
       verifyNumRolePathCacheKeys(role2.key(), 1, "added");

       // delete the role
       mRBACService.deleteRole(role1.key(), new UserSessionKey[] {});

       // make sure role1's keys are deleted and role2's are not.
       verifyNumRolePathCacheKeys(role1.key(), 0, "role delete");
       verifyNumRolePathCacheKeys(role2.key(), 1, "role delete");

       /*
        * 5 CHECK THAT DELETING A REPOSITORY DOES NOT CLEAR THE KEYS OF A ROLE WITHOUT A ROLE PATH ON IT
        *
        *   role2 - key1, key2
        */
       mScmService.addRolePathCacheKey(role2.key(), "key2", new UserSessionKey[] {});
       verifyNumRolePathCacheKeys(role2.key(), 2, "before repo delete");

       // delete the repository
       mScmService.deleteRepository(repositoryDO.key(), new UserSessionKey[] {});

       // verify role2 is the same.
       verifyNumRolePathCacheKeys(role2.key(), 2, "after repo delete");
    }

    /**
     * Verify that the role path cache contains the proper number of cache keys.
     *
     * @param roleKey - RoleKey
     * @param expectedNumKeys - expected number of keys in the cache.
     * @param action - string describing the action.
     */
    private void verifyNumRolePathCacheKeys(RoleKey roleKey, int expectedNumKeys, String action) {
        // get the cache keys of the role
        Set caches = mScmService.getRolePathCacheKeys(roleKey, new UserSessionKey[] {});
        // A null set counts as zero keys, so a role with nothing cached and a deleted role both
        // pass a check for 0.
        int numCaches = caches == null ? 0 : caches.size();

        // make sure the number of keys is the expected one.
        assertTrue("cache keys should be empty after " + action, numCaches == expectedNumKeys);
    }

    /**
     *  Create a test role with the passed in role title.
     *
     *  @param roleTitle - role title for role to create.
     *  @return the created role
     */
    private RoleDO createRole(String roleTitle) {
        try {
            // Switches to mTestUser first, so the role is created as that user even if the test
            // changed identity. Block recurse is turned off as in setUp, and the two checked
            // exceptions are wrapped in SfSystemException so callers need not declare them.
            mAuthService.setCurrentUser(mTestUser);

            RoleDO role = mRBACService.createRole(roleTitle, mTestProjectDO.getPath(),
                    "description", new UserSessionKey[] {});
            mRBACService.setBlockRecurse(role.getId().getGuid(), false, new UserSessionKey[] {});

            return role;
        } catch (ObjectAlreadyExistsException e) {
            throw new SfSystemException(e);
        } catch (RoleNotFoundException e) {
            throw new SfSystemException(e);
        }
    }

    public void testCalculateCommitCommonPath() throws Exception {
        // The expected values show the rule: the first case gives "/a" with the bare entry "a"
        // present, the second gives "/a/b" as the deepest folder shared by three paths, and a path
        // at the root or paths in different top folders give "/".
        assertEquals("Wrong common path", "/a",
                mScmService.calculateCommitCommonPath(createScmFileListForTest("a", "a/b/c/file2", "a/file3"),
                        new UserSessionKey[] {}));
        assertEquals("Wrong common path", "/a/b", mScmService.calculateCommitCommonPath(createScmFileListForTest(
                "a/b/file1", "a/b/c/file2", "a/b/c/d/file3"), new UserSessionKey[] {}));
        assertEquals("Wrong common path", "/", mScmService.calculateCommitCommonPath(createScmFileListForTest(
                "a/b/c/file2", "file1", "a/file3"), new UserSessionKey[] {}));
        assertEquals("Wrong common path", "/", mScmService.calculateCommitCommonPath(createScmFileListForTest(
                "c/d/file1", "a/b/c/file2", "a/file3"), new UserSessionKey[] {}));
        // A null list and an empty list both give the empty string, not "/".
        assertEquals("Wrong common path", "", mScmService.calculateCommitCommonPath(null, new UserSessionKey[] {}));
        assertEquals("Wrong common path", "", mScmService.calculateCommitCommonPath(new ScmFileList(), new UserSessionKey[] {}));
    }

    /**
     * <p>
     * Test that the moveRepository method work as designed.
     * </p>
     *
     * @throws Exception -
     */
    public void testMoveRepositoryBetweenProjects() throws Exception {
        // create test projects that will be used to move repositories between.
        ProjectDO project1 = createQuickTestProject("scmp", false);
        // project2 is the destination of the final, successful move.
        ProjectDO project2 = createQuickTestProject("scmp", false);

        // create a test repository that will be moved.
        RepositoryDO repository = mScmService.createRepository(project1.getPath(), getRandomSfName("rep"),
                "Repository for SCM Move Tests", "Respository used in move tests.", false, mLocation, "", false,
                false, new UserSessionKey[] {});

        // create role to assign to project1 so we can test roles that move with the repository.
        RoleDO roleOne = mRBACService.createRole("roleOne", project1.getPath(), "role 1 in project " + project1.getTitle(),
                new UserSessionKey[] {});

        // Turn off block recurse to allow inherited clusters to show up.
        mRBACService.setBlockRecurse(roleOne.getId().getGuid(), false, new UserSessionKey[] {});

        // Add wildcard scm_commit cluster and folder specific scm_view cluster.
        mRBACService.addCluster(roleOne.key(), "scm_commit", Resource.WILDCARD, new UserSessionKey[] {});
        String clusterName = "scm_view";
        // The scm_view cluster is scoped to the repository's own folder path, while scm_commit
        // uses the wildcard.
        Resource clusterResource = new Resource("folder", repository.getPath().getFolderPathString());
        mRBACService.addCluster(roleOne.key(), clusterName, clusterResource, new UserSessionKey[] {});

        /*
         * Test 1. Move should fail when there is an invalid repository key.
         */
        try {
            // A freshly generated key matches no repository, so the service must throw
            // NoSuchObjectException.
            mScmService.moveRepository(TfKeyGenerator.generateOldWay(RepositoryKey.class), project1.key(),
                    new UserSessionKey[] {});
            fail("Move should fail when there is no repository object to move.");
        } catch (NoSuchObjectException ns) {
            // expected failure.
        }

        /*
         * Test 2. Move should fail when there is an invalid project key.
         */
        try {
            // A freshly generated project key matches no project; NoSuchObjectException again.
            mScmService.moveRepository(repository.key(), TfKeyGenerator.generateOldWay(ProjectKey.class),
                    new UserSessionKey[] {});
            fail("Move should fail when there is no repository object to move.");
        } catch (NoSuchObjectException ns) {
            // expected failure.
        }

        /*
         * Test 3. Move should fail when the source and destination projects are the same.
         */
        try {
            // Moving into the project that already holds the repository raises
            // ObjectAlreadyExistsException rather than doing nothing.
            mScmService.moveRepository(repository.key(), project1.key(), new UserSessionKey[] {});
            fail("Move should fail when the source and destination are the same.");
        } catch (ObjectAlreadyExistsException oae) {
            // expected failure
        }

        /*
         * Test 4. Find the Subversion repository of project1 on the internal SCM system.
         */
        RepositoryKey mPublishingRepoKey = null;
        // Finds the internal system whose adapter name equals the literal checked below, then the
        // first of project1's repositories on it; each search stops at its first match.
        List<ExternalSystem> externalSystemList = mIntegrationService.listExternalSystems("SCM_INTERNAL", new UserSessionKey[] {});
        ExternalSystemKey systemId = null;
        for (ExternalSystem row : externalSystemList) {
            if (row.getAdapterName().equals("Subversion")) {
                systemId = new ExternalSystemKey(row.getId());
                break;
            }
        }
        RepositoryList<RepositoryRow> repositoryList = mScmService.listRepositories(project1.getPath(), systemId,
                new UserSessionKey[] {});
        for (RepositoryRow row : repositoryList) {
            if (row.getSystemId().equals(systemId)) {
                mPublishingRepoKey = row.getId();
                break;
            }
        }

        // Not allowed to move remote publishing repos between projects.
        try {
            // Moving the internal system's repository to another project throws
            // IllegalRepositoryMoveException.
            mScmService.moveRepository(mPublishingRepoKey, project2.key(), new UserSessionKey[] {});
            fail("Move should fail when the remote publishing repository is moved from one project to another.");
        } catch (IllegalRepositoryMoveException irme) {
            // expected
        }

        // Move should work when there is a different path
        mScmService.moveRepository(repository.key(), project2.key(), new UserSessionKey[] {});

        // Make sure repository really moved.
        repository = mScmService.getRepositoryData(repository.key(), new UserSessionKey[] {});
        // Re-fetched by key after the move; the project id must now be project2's.
        assertEquals("The repository's project does not reflect the move.", project2.key(), repository.getProjectId());
    }

    /**
     * <p>
     * Test that the params are saved at creation.
     * </p>
     *
     * @throws Exception -
     */
    public void testThatTheCreationOfARepositoryWithRepositoryParamsKeepsTheParams() throws Exception {
        // Five params, key0=value0 through key4=value4, are passed at creation and compared as
        // maps, so their order in the returned array does not matter.
        ProjectDO project1 = createQuickTestProject("scmp", false);

        RepositoryParamDO[] params = new RepositoryParamDO[5];

        Map<String, String> expected = new HashMap<String, String>();
        for (int i = 0; i < params.length; i++) {
            params[i] = new RepositoryParamDO();
            params[i].setParamKey("key" + i);
            params[i].setParamValue("value" + i);
            expected.put("key" + i, "value" + i);
        }

        // This overload takes the params array just before the session array.
        RepositoryDO repository = mScmService.createRepository(project1.getPath(), getRandomSfName("rep"),
                "Repository for SCM Move Tests", "Respository used in move tests.", false, mLocation, "", false,
                false, params, new UserSessionKey[] {});

        Map<String, String> actual = new HashMap<String, String>();
        for (RepositoryParamDO param : repository.getParams()) {
            actual.put(param.getParamKey(), param.getParamValue());
        }
        assertEquals(expected, actual);
    }

    /**
     * <p>
     * Test that the params are returned when the repository is retrieved.
     * </p>
     *
     * @throws Exception -
     */
    public void testThatWhenGettingARepositoryTheRepositoryParametersAreThere() throws Exception {
        // The same five params are checked on three lookups: by path, by key, and by system id
        // plus repository path.
        ProjectDO project1 = createQuickTestProject("scmp", false);

        RepositoryParamDO[] params = new RepositoryParamDO[5];

        Map<String, String> expected = new HashMap<String, String>();
        for (int i = 0; i < params.length; i++) {
            params[i] = new RepositoryParamDO();
            params[i].setParamKey("key" + i);
            params[i].setParamValue("value" + i);
            expected.put("key" + i, "value" + i);
        }

        RepositoryDO repository = mScmService.createRepository(project1.getPath(), getRandomSfName("rep"),
                "Repository for SCM Move Tests", "Respository used in move tests.", false, mLocation, "", false,
                false, params, new UserSessionKey[] {});

        /*
         * Test by path.
         */
        repository = mScmService.getRepositoryData(repository.getPath(), new UserSessionKey[] {});
        Map<String, String> actual = new HashMap<String, String>();
        for (RepositoryParamDO param : repository.getParams()) {
            actual.put(param.getParamKey(), param.getParamValue());
        }
        assertEquals(expected, actual);

        /*
         * Test by Id.
         */
        repository = mScmService.getRepositoryData(repository.key(), new UserSessionKey[] {});
        actual.clear();
        for (RepositoryParamDO param : repository.getParams()) {
            actual.put(param.getParamKey(), param.getParamValue());
        }
        assertEquals(expected, actual);

        /*
         * Test by name and external adapter.
         */
        repository = mScmService.getRepositoryData(repository.getSystemId(), repository.getRepositoryPath(),
                new UserSessionKey[] {});
        actual.clear();
        for (RepositoryParamDO param : repository.getParams()) {
            actual.put(param.getParamKey(), param.getParamValue());
        }
        assertEquals(expected, actual);
    }

    /**
     * <p>
     * Test that the params are saved at update.
     * </p>
     *
     * @throws Exception -
     */
    public void testThatSettingTheRepositoryParamsSetsThemIntoTheRepository() throws Exception {
        // Creates without params, then sets the five params through setRepositoryData and re-reads
        // by key.
        ProjectDO project1 = createQuickTestProject("scmp", false);

        RepositoryDO repository = mScmService.createRepository(project1.getPath(), getRandomSfName("rep"),
                "Repository for SCM Move Tests", "Respository used in move tests.", false, mLocation, "", false,
                false, new UserSessionKey[] {});

        RepositoryParamDO[] params = new RepositoryParamDO[5];

        Map<String, String> expected = new HashMap<String, String>();
        for (int i = 0; i < params.length; i++) {
            params[i] = new RepositoryParamDO();
            params[i].setParamKey("key" + i);
            params[i].setParamValue("value" + i);
            expected.put("key" + i, "value" + i);
        }

        repository.setParams(params);
        mScmService.setRepositoryData(repository, new UserSessionKey[] {});

        repository = mScmService.getRepositoryData(repository.key(), new UserSessionKey[] {});

        Map<String, String> actual = new HashMap<String, String>();
        for (RepositoryParamDO param : repository.getParams()) {
            actual.put(param.getParamKey(), param.getParamValue());
        }
        assertEquals(expected, actual);
    }

    /**
     * <p>
     * When a repository goes thru the request process it gets its new repository created without parameters. When the request is completed it
     * should get its parameters back.
     * </p>
     *
     * @throws Exception -
     */
    public void testThatARepositoryThatWentThruARequestProcessKeepsTheParmas() throws Exception {
        /*
         * Know what the list of the original repository requests are.
         */
        RepositoryRequestList<RepositoryRequestRow> origRequestList = mScmService.listRepositoryRequests(new UserSessionKey[] {});
        // Ids of existing requests, so the new request can be found as the one id not in this set.
        Set<RequestKey> origRequestIds = new HashSet<RequestKey>();
        for (RepositoryRequestRow requestRow : origRequestList) {
            origRequestIds.add(requestRow.getId());
        }
        /*
         * 1. Make a Repository Request.
         */
        ExternalSystemKey systemKey = ScmAdapterTestUtil.getMockSystemKey(true);
        ProjectPath projectPath = mTestProjectDO.getPath();
        String name = getRandomSfName("repy");
        String title = "Test Title " + getRandomSfName("titl");
        String description = "Test Description " + getRandomSfName("desc");
        clearMessageList();

        RepositoryParamDO[] params = new RepositoryParamDO[5];

        Map<String, String> expected = new HashMap<String, String>();
        for (int i = 0; i < params.length; i++) {
            params[i] = new RepositoryParamDO();
            params[i].setParamKey("key" + i);
            params[i].setParamValue("value" + i);
            expected.put("key" + i, "value" + i);
        }

        // The approval-required system makes this return null and queue a request; the five params
        // must reach the repository once it is approved.
        mScmService.createRepository(projectPath, name, title, description, false, systemKey, "", false, false,
                params, new UserSessionKey[] {});

        /*
         * 2. Find the containing repo request, save id
         */
        RepositoryRequestList<RepositoryRequestRow> requestList = mScmService.listRepositoryRequests(new UserSessionKey[] {});
        RequestKey requestKey = null;
        for (RepositoryRequestRow requestRow : requestList) {
            if (!origRequestIds.contains(requestRow.getId())) {
                requestKey = requestRow.getId();
            }
        }
        assertNotNull("Unable to get repository request id.", requestKey);
        clearMessageList();

        /*
         * 3. Approve the test repository.
         */
        mScmService.approveRepositoryRequest(requestKey, "approve test repository", new UserSessionKey[] {});

        /*
         * 4. Find the new repository.
         */
        RepositoryList<RepositoryRow> reposList = mScmService.listRepositories(systemKey, new UserSessionKey[] {});
        // Finds the created repository by its random title on the system; if several rows match,
        // the last one is kept.
        RepositoryKey repositoryKey = null;
        for (RepositoryRow repositoryRow : reposList) {
            if (title.equals(repositoryRow.getTitle())) {
                repositoryKey = repositoryRow.getId();
            }
        }
        assertNotNull("Unable to find newly created repository", repositoryKey);

        /*
         * 5. Get the repository.
         */
        RepositoryDO repository = mScmService.getRepositoryData(repositoryKey, new UserSessionKey[] {});

        Map<String, String> actual = new HashMap<String, String>();
        for (RepositoryParamDO param : repository.getParams()) {
            actual.put(param.getParamKey(), param.getParamValue());
        }
        assertEquals(expected, actual);
    }

    /**
     * Builds a list holding one row per path with only the filename set; a null array gives null,
     * not an empty list.
     */
    private ScmFileList createScmFileListForTest(String... filePaths) {
        ScmFileList<ScmFileRow> scmFileList = null;
        if (filePaths != null) {
            scmFileList = new ScmFileList<ScmFileRow>();
            for (String filePath : filePaths) {
                ScmFileRow fileRow = new ScmFileRow();
                fileRow.setFilename(filePath);
                scmFileList.add(fileRow);
            }
        }
        return scmFileList;
    }

    /**
     * Test the PreCommit hook.
     *
     * @throws java.lang.Exception
     */
    public void testPreCommitHook() throws Exception {
        // Checks commit-message validation for an id-requiring repository once an integrated app
        // is enabled: app-prefixed ids, real artifact ids and both together pass, an unknown
        // prefix fails, and an id from a second app created with requireSCMIntegration "false"
        // fails.
        UserSessionKey[] empty = new UserSessionKey[0];

        PluggableService pluggableService = ServiceUtil.getPluggableService();

        // create & enable test integrated app
        ProjectKey projectId = mTestProjectDO.key();

        // getTestData supplies component definitions by name; plug1 and plug2 are used here.
        Map intAppData = IntegratedAppTestUtil.getTestData();

        Map plugMap1 = (Map) intAppData.get("plug1");

        PluggableComponentDO plugComp1 = SfMainTestUtil.createPluggableComponent(plugMap1);

        String prefix = plugComp1.getPrefixinxml().equalsIgnoreCase("true") ? IntegratedAppTestUtil.getRandomString(
                "PT") :
                plugComp1.getPrefix();
        pluggableService.enablePluggableComponent(projectId, plugComp1.key(), plugComp1.getConfigParameters(),
                                                  prefix, empty);

        // compute test repository & test tracker
        String repositoryName = getRandomSfName("cmmt");
        TrackerDO tracker = TrackerTestUtil.createTracker(mTestProjectDO.getPath(), "SCM Test Tracker");

        // The artifact is created in a new tracker, so a real artifact guid can be cited.
        ArtifactDO artf = TrackerTestUtil.createArtifact(tracker, "Open", 1);

        //Grant the View(ViewObject) Permission on this system for the current user.
        grantAccess(getCurrentUserName(), mTestProjectDO.getPath(), ArtifactType.CATEGORY_VIEW.VIEW,
                    Resource.WILDCARD);

        //Grant the Edit(EditObject) permission on this system to the current user.
        grantAccess(getCurrentUserName(), mTestProjectDO.getPath(), ArtifactType.CATEGORY_EDIT.EDIT,
                    Resource.WILDCARD);

        //create Repository
        RepositoryDO repositoryData = mScmService.createRepository(mTestProjectDO.getPath(), repositoryName,
                                                                   "Test Repos",
                                                                   "desc", true, mLocation, "", false, false, empty);

        //Test pre-commit hook result with ID
        String commitMessage = "[" + prefix + "_1001], testing for this Object should pass";
        // A pass is judged by the reply starting with "true"; the reply may carry more text after
        // it.
        String response = mScmService.isValidCommitMessage(repositoryData.getPath(), commitMessage, empty);
        if (!response.startsWith("true")) {
            fail("The Pre Commit hook Failed for commit message '" + commitMessage + "'. Response: " + response);
        }

        commitMessage = "[" + prefix + "_1001] [" + artf.getId().getGuid() +
                        "], testing for this Object should pass";
        response = mScmService.isValidCommitMessage(repositoryData.getPath(), commitMessage, empty);
        if (!response.startsWith("true")) {
            fail("The Pre Commit hook Failed for commit message '" + commitMessage + "'. Response: " + response);
        }

        //Test pre-commit hook response with Only Artifact IDs
        commitMessage = "[" + artf.getId().getGuid() + "], testing for this Object should pass";
        response = mScmService.isValidCommitMessage(repositoryData.getPath(), commitMessage, empty);
        if (!response.startsWith("true")) {
            fail("The Pre Commit hook Failed for commit message '" + commitMessage + "'. Response: " + response);
        }

        // pre-commit hook with mixed IDs; prefix is invalid
        String commitMessage5 = "[" + prefix +
                                "yy_1001] , testing with invalid prefix, the commit should not pass " +
                                "coz the repo requires a valid id on commit";
        String response5 = mScmService.isValidCommitMessage(repositoryData.getPath(), commitMessage5, empty);

        // A failure is judged by "false" appearing anywhere in the reply, a looser test than the
        // startsWith check used for passes.
        if (!response5.contains("false")) {
            fail("The commit message should have been valid and expecting the commit message to contain: " +
                 response5 + "msg =" + commitMessage5);
        }

        commitMessage = "[" + artf.getId().getGuid() + "], testing for this Object should  pass";
        response = mScmService.isValidCommitMessage(repositoryData.getPath(), commitMessage, empty);
        if (!response.startsWith("true")) {
            fail("The Pre Commit hook Failed."
                 + response + "msg =" + commitMessage);
        }

        // create & enable new plugin with requireSCMIntegration = false
        Map plugMap2 = (HashMap) intAppData.get("plug2");
        // plug2 gets a random eight-character prefix and requireSCMIntegration "false" before the
        // component is created and enabled.
        plugMap2.put("prefix", generateRandomString(8));
        plugMap2.put("requireSCMIntegration", "false");

        PluggableComponentDO plugComp2 = SfMainTestUtil.createPluggableComponent(plugMap2);
        pluggableService.enablePluggableComponent(projectId, plugComp2.key(), plugComp2.getConfigParameters(),
                                                  plugComp2.getPrefix(), empty);

        //Test pre-commit hook response with ID
        String commitMessage6 =
                "[" + plugComp2.getPrefix() + "_1001], testing for this Object should not pass";

        String response6 = mScmService.isValidCommitMessage(repositoryData.getPath(), commitMessage6, empty);

        // should not pass since tracker flag is false and therefore Id's are not allowed in commit message
        if (!response6.contains("false")) {
            fail("The Pre Commit hook should fail for commit message '" + commitMessage6 + "'. Response: "
                 + response6);
        }
    }

    /**
     * Verify that the isValidCommitMessage method works correctly when repository
     * has a valid association with a PCD.
     *
     * @throws Exception of all kinds
     */
    public void testIsValidCommitMessage() throws Exception {
        // Same cases as testPreCommitHook with the reply tests inverted, then
        // validateOpenStateAndCommitterOptions adds ownership and open-state rules on the same
        // repository and artifact.
        UserSessionKey[] empty = new UserSessionKey[0];
        PluggableService pluggableService = ServiceUtil.getPluggableService();

        // create & enable test integrated app
        ProjectKey projectId = mTestProjectDO.key();

        // setup test data
        Map iaTestData = IntegratedAppTestUtil.getTestData();
        Map plugMap1 = (Map) iaTestData.get("plug1");
        PluggableComponentDO plugComp1 = SfMainTestUtil.createPluggableComponent(plugMap1);

        // Here getRandomString takes a second argument, 9999, unlike the single-argument call in
        // testPreCommitHook.
        String prefix = plugComp1.getPrefixinxml().equalsIgnoreCase("true") ? IntegratedAppTestUtil
                .getRandomString("PT", 9999) : plugComp1.getPrefix();
        pluggableService.enablePluggableComponent(projectId, plugComp1.key(), plugComp1.getConfigParameters(),
                                                  prefix, empty);


        TrackerDO tracker = TrackerTestUtil.createTracker(mTestProjectDO.getPath(), "SCM Test Tracker");

        ArtifactDO artf = TrackerTestUtil.createArtifact(tracker, "Open", 1);

        //Grant the View(ViewObject) Permission on this system for the current user.
        grantAccess(getCurrentUserName(), mTestProjectDO.getPath(), ArtifactType.CATEGORY_VIEW.VIEW,
                    Resource.WILDCARD);

        //Grant the Edit(EditObject) permission on this system to the current user.
        grantAccess(getCurrentUserName(), mTestProjectDO.getPath(), ArtifactType.CATEGORY_EDIT.EDIT,
                    Resource.WILDCARD);

        //create Repository
        String repositoryName = getRandomSfName("cmmt");


        RepositoryDO repositoryData = mScmService.createRepository(mTestProjectDO.getPath(), repositoryName,
                                                                   "Test Repos",
                                                                   "desc", true, mLocation, "", false, false, empty);

        //Test isValidCommit message with only ID(Should Pass)
        String commitMessage = "[" + prefix + "_1001], a commit with this object id should pass";
        String response = mScmService.isValidCommitMessage(repositoryData.getPath(), commitMessage, empty);
        // A reply starting with "false" fails here; anything else, even text that is neither word,
        // counts as a pass.
        if (response.startsWith("false")) {
            fail("The Pre Commit validation failed for commit message '" + commitMessage + "'. Response: "
                 + response);
        }


        commitMessage = "[" + prefix + "_1001] [" + artf.getId().getGuid() +
                        "], a commit with these object id's should pass";
        response = mScmService.isValidCommitMessage(repositoryData.getPath(), commitMessage, empty);
        if (response.startsWith("false")) {
            fail("The Pre Commit validation failed for commit message '" + commitMessage + "'. Response: "
                 + response);
        }

        commitMessage = "[" + artf.getId().getGuid() + "], a commit with this object id should pass";
        response = mScmService.isValidCommitMessage(repositoryData.getPath(), commitMessage, empty);
        if (response.startsWith("false")) {
            fail("The Pre Commit validation failed for commit message '" + commitMessage + "'. Response: "
                 + response);
        }


        //Test IsValidCommitMessage with an ID whose prefix is invalid
        String commitMessage5 = "[" + prefix + "yy_1001] , the object id is invalid";
        response = mScmService.isValidCommitMessage(repositoryData.getPath(), commitMessage5, empty);

        if (response.startsWith("true")) {
            fail("the validation should have failed as object id in the commit message is invalid" +
                 commitMessage5 + "'. Response: " + response);
        }

        //Test IsValidCommitMessage with an ID of an app not requiring SCM integration; should not pass.
        Map plugMap2 = (HashMap) iaTestData.get("plug2");

        plugMap2.put("prefix", generateRandomString(8));
        plugMap2.put("requireSCMIntegration", "false");

        PluggableComponentDO plugComp2 = SfMainTestUtil.createPluggableComponent(plugMap2);
        pluggableService.enablePluggableComponent(projectId, plugComp2.key(), plugComp2.getConfigParameters(),
                                                  plugComp2.getPrefix(), empty);

        String commitMessage6 =
                "[" + plugComp2.getPrefix() + "_1001], a commit with this object id should fail";
        response = mScmService.isValidCommitMessage(repositoryData.getPath(), commitMessage6, empty);
        if (response.startsWith("true")) {
            fail("the validation should have failed as object id in the commit message is invalid");
        }

        // Test artifact state and committer options
        validateOpenStateAndCommitterOptions(repositoryData, artf);
    }

    /**
     * Turns on IdRequiredInOpenState and IdOwnedByCommitter for the repository, then walks one
     * artifact through three states: not owned by the current user gives false, assigned to the
     * current user gives true, and closed gives false again.
     */
    private void validateOpenStateAndCommitterOptions(RepositoryDO repoDO, ArtifactDO artfDO) throws Exception {
        // require open state of artifact ID and committer to be artifact owner
        RepositoryParamDO[] params = new RepositoryParamDO[2];
        params[0] = new RepositoryParamDO();
        params[0].setParamKey("IdRequiredInOpenState");
        params[0].setParamValue("enabled");
        params[1] = new RepositoryParamDO();
        params[1].setParamKey("IdOwnedByCommitter");
        params[1].setParamValue("enabled");

        // The two params are set on the object and saved, so the repository's params become just
        // these two.
        repoDO.setParams(params);
        mScmService.setRepositoryData(repoDO, new UserSessionKey[0]);

        String artfId = artfDO.getId().getGuid();

        // verify that commit fails when artifact is not owned by committer
        String commitMessage = "[" + artfId + "] This is a test commit message";
        assertFalse("Pre Commit validation should fail as artifact is not owned by committer", isValidCommitMessage(
                repoDO.getPath(), commitMessage));

        // make committer the artifact owner
        artfDO.setAssignedTo(getCurrentUserName());
        // The assignment is saved through the tracker helper before the next check.
        TrackerTestUtil.setArtifactData(artfDO);

        // commit succeeds when artifact is owned by commiter
        assertTrue("Pre Commit validation should pass as artifact is owned by committer", isValidCommitMessage(
                repoDO.getPath(), commitMessage));

        // reload artifact in question and set status class to closed
        artfDO = TrackerTestUtil.getArtifactById(artfId);
        // Reloaded first so the closing save keeps the assignment made above; status "Closed" with
        // status class "Close" is what the next check expects to count as not open.
        artfDO.setStatus("Closed");
        artfDO.setStatusClass("Close");
        TrackerTestUtil.setArtifactData(artfDO);

        // verify commit fails when artifact is not in open state
        assertFalse("Pre Commit validation should fail as artifact is not in open state", isValidCommitMessage(
                repoDO.getPath(), commitMessage));
    }

    /**
     * Tests for the APIs :
     * <ul>
     * <li>{@link ScmService#getReplicableScmExternalSystemsList(com.jalvinex.sf.server.types.UserSessionKey[])}</li>
     * </ul>
     *
     * @throws java.lang.Exception for all other erroneous conditions
     */
    public void testGetReplicableExternalSystems() throws Exception {
        // Adds two mock systems with different adapter parameters and checks how each is reported
        // in the replicable list: scm URL from RepositoryBaseUrl for both, viewer URL null for the
        // first and from ScmViewerUrl for the second, and getIsSvnEdge false then true, only the
        // second carrying isCSVN "true".
        UserSessionKey[] emptySession = new UserSessionKey[0];

        // Create a simulated replicable systems backend via external services
        NamedValue val1 = new NamedValue("RepositoryRootPath", "/directory/foo");
        NamedValue val2 = new NamedValue("HostName", "ctfscmhost.cloud");
        NamedValue val3 = new NamedValue("RepositoryBaseUrl", "http://svnedgehost.cloud/svn");
        NamedValue val4 = new NamedValue("HostSSL", "true");
        NamedValue[] ctfVals = new NamedValue[]{val1, val2, val3, val4};

        ExternalSystemDO replicableCtfScm =
                mIntegrationService.addExternalSystem("Mock Replicable CTF Scm", "Replicable CTF Scm external System",
                                                      "MOCK_SCM", "SCM", ctfVals, emptySession);
        assertNotNull(replicableCtfScm);

        // Create a replicable system of svnedge type
        NamedValue val_1 = new NamedValue("RepositoryRootPath", "/data/repos/svn");
        NamedValue val_2 = new NamedValue("HostName", "svnedgehost.cloud");
        NamedValue val_3 = new NamedValue("HostPort", "18080");
        NamedValue val_4 = new NamedValue("isCSVN", "true");
        NamedValue val_5 = new NamedValue("ScmViewerUrl", "http://svnedgehost.cloud:18080/viewvc");
        NamedValue val_6 = new NamedValue("RepositoryBaseUrl", "http://svnedgehost.cloud:18080/svn");
        NamedValue[] edgeVals = new NamedValue[]{val_1, val_2, val_3, val_4, val_5, val_6};

        ExternalSystemDO replicableSvnege =
                mIntegrationService.addExternalSystem("Mock Replicable Svedge", "Replicable SvnEdge external system",
                                                      "MOCK_SCM", "SCM", edgeVals, emptySession);
        assertNotNull(replicableSvnege);

        // query and list of replicable external systems
        ReplicableScmExternalSystemList<ReplicableScmExternalSystemRow> replicableExtSystems
                = mScmService.getReplicableScmExternalSystemsList(emptySession);
        assertNotNull("There must exist a replicable system", replicableExtSystems);
        // Requires more than one row, that is, room for the two systems added here.
        assertTrue("There must exist one single replicable system", replicableExtSystems.getRowCount() > 1);

        // Counts matches of either id and stops scanning once both are found; any count but 2
        // fails after the loop.
        int foundBoth = 0;
        // check for both external systems, break out if found
        for (int i = 0; i < replicableExtSystems.getRowCount(); i++) {
            ReplicableScmExternalSystemRow extSys = (ReplicableScmExternalSystemRow) replicableExtSystems.get(i);
            if (replicableCtfScm.getId().toString().equals(extSys.getId().toString())) {
                assertFalse("The CTF external system should NOT be Svnedge", extSys.getIsSvnEdge());

                // getAdapterParams returns the parameters stored for the system, read back by
                // name.
                String scmUrl = replicableCtfScm.getAdapterParams().get("RepositoryBaseUrl");
                assertEquals("The replicable scm URL should exist", scmUrl, extSys.getScmUrl());
                assertNull("The scm viewer should be null", extSys.getScmViewerUrl());
                assertEquals("Mock Replicable CTF Scm", extSys.getTitle());
                assertEquals("Replicable CTF Scm external System", extSys.getDescription());
                foundBoth++;
            } else if (replicableSvnege.getId().toString().equals(extSys.getId().toString())) {
                assertTrue("The SvnEdge external system should be Svnedge", extSys.getIsSvnEdge());

                String scmViewer = replicableSvnege.getAdapterParams().get("ScmViewerUrl");
                assertEquals("The replicable scm viewer URL should exist", scmViewer, extSys.getScmViewerUrl());

                String scmUrl = replicableSvnege.getAdapterParams().get("RepositoryBaseUrl");
                assertEquals("The replicable non SSL scm URL should exist", scmUrl, extSys.getScmUrl());
                assertEquals("Mock Replicable Svedge", extSys.getTitle());
                assertEquals("Replicable SvnEdge external system", extSys.getDescription());
                foundBoth++;
            }
            if (foundBoth == 2) {
                break;
            }
        }

        assertEquals("Both external systems must be found", 2, foundBoth);
    }

    /**
     * Tests for the APIs :
     * <ul>
     * <li>{@link ScmService#approveReplicaRequest(RequestKey, String, UserSessionKey[])}</li>
     * <li>{@link ScmService#listReplicas(ExternalSystemKey, boolean, UserSessionKey[])}</li>
     * <li>{@link ScmService#listReplicaRequests(UserSessionKey[])}</li>
     * </ul>
     *
     * @throws Exception for all other erroneous conditions
     */
    public void testRegisterReplicaWithApproval() throws Exception {

        // A replica registered by an ordinary user on mLocation waits as a request; approving it
        // mails the requester, lists the replica once, removes the request, and keeps port, scheme
        // and context paths as given.
        ExternalSystemKey systemKey = mLocation;
        Set<RequestKey> origRequestIds = getReplicaRequestIds();
        // createReplicaRequest returns the name at index 0 and the replica id at index 1; only the
        // name is used here.
        String name = createReplicaRequest(systemKey, false)[0];
        RequestKey requestKey = getRequestKey(systemKey, name, origRequestIds);

        // Approve request
        clearMessageList();
        mScmService.approveReplicaRequest(requestKey, "approve test replica", new UserSessionKey[0]);

        List messageList = getMessageList();
        if (isTemplateDisabled("scm_replica_request_approved")) {
            assertTrue("Messages sent when email templates disabled", messageList.size() == 0);
        } else {
            assertTrue("Messages not sent", messageList.size() > 0);
            MimeMessage msg = (MimeMessage) messageList.get(0);
            String subject = MessageTestUtil.getMessageSubject(msg).trim();
            String msgBody = MessageTestUtil.getMessageBody(msg);

            assertTrue("Incorrect approval notification message subject",
                       subject.indexOf("has been approved") > 0);
            // indexOf greater than 0 requires the text to appear after the first character of the
            // body, not at its very start.
            assertTrue("Incorrect approval notification message body",
                       msgBody.indexOf("Replica: " + name) > 0);
        }

        // Verify that the replica was created
        ReplicaServerDO savedReplica = null;
        Collection<ReplicaServerDO> replicas =
                mScmService.listReplicas(systemKey, true, new UserSessionKey[0]);
        // A second replica with the same name fails the test; savedReplica keeps the single match.
        for (ReplicaServerDO replica : replicas) {

            if (name.equals(replica.getName())) {
                if (null != savedReplica) {
                    fail("Found duplicate replica");
                }
                savedReplica = replica;
            }
        }
        assertNotNull("Unable to find newly created replica", savedReplica);

        // Verify that the request was removed
        ReplicaRequestList requestList = mScmService.listReplicaRequests(new UserSessionKey[0]);
        assertEquals("Replica request was not removed", origRequestIds.size(), requestList.size());


        IntegrationService integrationService = ServiceUtil.getIntegrationService();
        ExternalSystemDO master = integrationService.getExternalSystemData(mLocation, new UserSessionKey[0]);
        NamedValues params = master.getAdapterParams();


        // the svn context path is the path part of the master's repository base URL
        Pattern p = Pattern.compile(".+://[^/]+(/.*)");
        String contextPath = params.get("RepositoryBaseUrl");
        Matcher m = p.matcher(contextPath);
        m.matches();
        contextPath = m.group(1);

        // Port 18080, no SSL and "/viewvc" are the values createReplicaRequest registers, so the
        // saved replica must report them back.
        int portNumber = 18080;
        // Verify that SCM server details were saved correctly
        boolean useSsl = false;
        String viewerContextPath = "/viewvc";
        assertEquals("Incorrect port", portNumber, savedReplica.getPort());
        assertFalse("Incorrect scheme", savedReplica.getSsl());
        assertEquals("Incorrect svn context path", contextPath, savedReplica.getContextPath());
        assertEquals("Incorrect viewer context path", viewerContextPath, savedReplica.getViewerPath());
    }

    /**
     * Snapshot of current replica request ids, used to spot the one a test adds.
     */
    private Set<RequestKey> getReplicaRequestIds() {
        ReplicaRequestList requestList =
                mScmService.listReplicaRequests(new UserSessionKey[0]);
        Set<RequestKey> requestIds = new HashSet<RequestKey>();
        for (Object aRequestList : requestList) {
            ReplicaRequestRow requestRow = (ReplicaRequestRow) aRequestList;
            requestIds.add(requestRow.getId());
        }
        return requestIds;
    }

    /**
     * Registers a replica on systemKey and checks the stored record and the creation email.
     * isSiteAdmin only selects which email expectation applies; the caller must already have made
     * the matching user current. Returns a two-element array: the random name, then the replica
     * id.
     */
    private String[] createReplicaRequest(ExternalSystemKey systemKey, boolean isSiteAdmin) throws Exception {

        String name = getRandomSfName("replica");
        String host = getRandomSfName("host") + ".replicahost.example";
        String description = "Test Description " + getRandomSfName("desc");
        boolean useSsl = false;
        String viewerContextPath = "/viewvc";

        int portNumber = 18080;
        int consolePort = 80;
        // Create request
        clearMessageList();
        // Arguments in order: name, description, host, console port 80, port 18080, SSL off,
        // viewer path "/viewvc", master system and an empty string.
        String replicaId =
                mScmService.registerReplica(name, description, host, consolePort, portNumber, useSsl,
                                            viewerContextPath, systemKey, "", new UserSessionKey[0]);

        assertNotNull("Replica record should have been created.", replicaId);
        ReplicaServerDO server =
                mScmService.getReplicaServer(new ReplicaServerKey(replicaId), new UserSessionKey[0]);
        assertEquals(name, server.getName());
        assertEquals(description, server.getDescription());
        assertEquals(host, server.getHostname());
        // The master system id is compared by string form.
        assertEquals(systemKey.toString(), server.getMasterSystemId().toString());


        SfConfiguration.getConfiguration();
        List messageList = getMessageList();
        // Three cases: a disabled template and a site-admin registration each expect no email;
        // otherwise the first message must have the exact subject and name the replica in its
        // body.
        if (isTemplateDisabled("scm_replica_request_create")) {
            assertTrue("Messages sent when email templates disabled", messageList.size() == 0);
        } else if (isSiteAdmin) {
            assertTrue("Messages shouldn't be sent when registered by a site admin", messageList.size() == 0);
        } else {
            assertTrue("Messages not sent", messageList.size() > 0);
            MimeMessage msg = (MimeMessage) messageList.get(0);
            String subject = MessageTestUtil.getMessageSubject(msg).trim();
            String msgBody = MessageTestUtil.getMessageBody(msg);
            assertTrue("Incorrect rejection notification message subject",
                       subject.equals("An SCM replica request was created"));
            assertTrue("Incorrect rejection notification message body",
                       msgBody.indexOf("Replica: " + name) > 0);
        }
        return new String[]{name, replicaId};
    }

    /**
     * Asserts the replica is absent from the listing called with true, that exactly one new
     * replica request exists, and returns that request's id as the row missing from
     * origRequestIds.
     */
    private RequestKey getRequestKey(ExternalSystemKey systemKey, String name,
                                     Set<RequestKey> origRequestIds) {
        Collection<ReplicaServerDO> replicas =
                mScmService.listReplicas(systemKey, true, new UserSessionKey[0]);
        for (ReplicaServerDO replica : replicas) {

            assertNotEquals("Replica was created when it should be queued for approval",
                            name, replica.getName());
        }

        // Verify that the request was added
        ReplicaRequestList requestList = mScmService.listReplicaRequests(new UserSessionKey[0]);
        assertEquals("One request should have been added", origRequestIds.size() + 1, requestList.size());

        RequestKey requestKey = null;
        for (Object aRequestList : requestList) {
            ReplicaRequestRow requestRow = (ReplicaRequestRow) aRequestList;
            if (!origRequestIds.contains(requestRow.getId())) {

                requestKey = requestRow.getId();
            }
        }

        assertNotNull("Unable to get replica request id.", requestKey);
        return requestKey;
    }

    public void testRegisterReplicaBySiteAdmin() throws Exception {
        // Registration by the site admin skips approval: no email, the replica listed with the
        // returned id, no request left, and exactly one REPLICA_APPROVE command with five
        // parameters queued for it.
        ExternalSystemKey systemKey = mLocation;
        //Test that site admin replica creation dont need to be approved

        Set<RequestKey> origRequestIds = getReplicaRequestIds();

        UserDO siteAdmin = mUserService.getAdminUserData();
        mAuthService.setCurrentUser(siteAdmin);

        String[] nameAndId = createReplicaRequest(systemKey, true);
        String name = nameAndId[0];
        String returnedReplicaId = nameAndId[1];

        // Check that no e-mail sent
        List messageList = getMessageList();
        assertTrue("Messages not sent", messageList.size() == 0);

        boolean found = false;
        Collection<ReplicaServerDO> replicas = mScmService.listReplicas(systemKey, true);
        ReplicaServerKey replicaServerId = null;
        for (ReplicaServerDO replica : replicas) {
            if (name.equals(replica.getName())) {
                if (found) {
                    fail("Found duplicate replica");
                }
                found = true;
                replicaServerId = replica.getId();
                assertEquals("Unexpected replicaId for name=" + name, returnedReplicaId, replicaServerId.getGuid());
            }
        }
        assertTrue("Unable to find newly created replica", found);

        ReplicaRequestList requestList = mScmService.listReplicaRequests();

        assertEquals("Replica request was not removed", origRequestIds.size(), requestList.size());

        // Read once; its single row must be the approval command.
        ReplicaCommandExecutionList commands = mScmService.getQueuedReplicaCommands(replicaServerId);
        assertNotNull("The created replicas by the admin should have a registration command", commands);
        assertTrue(commands.size() == 1);
        ReplicaCommandExecutionRow cmd = (ReplicaCommandExecutionRow) commands.get(0);
        assertEquals("The command to approve the replica should have been created in the queue",
                ReplicaCommand.REPLICA_APPROVE.toString(), cmd.getCommand());
        NamedValues commandParams = cmd.getParameters();
        assertTrue("The parameters for the command REPLICA_APPROVE must exist",
                commandParams != null && commandParams.size() == 5);
        // Takes the value of whichever key the parameter map's iterator yields first and only
        // requires it to be non-null.
        assertNotNull("The unique parameter scmUrl for the command REPLICA_APPROVE must exist",
                commandParams.get(commandParams.keySet().iterator().next()));
    }

    public void testRegisterReplicaWithRejection() throws Exception {
        // An ordinary user's replica request is listed as pending and not approved before
        // rejection, and as neither after it; the request list returns to its original size.
        ExternalSystemKey systemKey = mLocation;

        Set<RequestKey> origRequestIds = getReplicaRequestIds();

        String[] nameAndId = createReplicaRequest(systemKey, false);
        String name = nameAndId[0];
        String returnedReplicaId = nameAndId[1];

        RequestKey requestKey = getRequestKey(systemKey, name, origRequestIds);

        // The listing called with false is expected to include the pending replica.
        Collection<ReplicaServerDO> originalReplicas = mScmService.listReplicas(systemKey, false);
        assertNotNull(originalReplicas);
        ReplicaServerKey replicaServerId = null;
        for (ReplicaServerDO replica : originalReplicas) {
            if (!name.equals(replica.getName())) {
                continue;
            }
            replicaServerId = replica.getId();
            assertFalse(replica.getApproved());
            assertTrue(replica.getPending());
            assertEquals("Unexpected replicaId for name=" + name, returnedReplicaId, replicaServerId.getGuid());
            break;
        }
        assertNotNull("The replica server instance should have been found for request " + requestKey, replicaServerId);
        // Now reject the request
        clearMessageList();

        mScmService.rejectReplicaRequest(requestKey, "reject test replica");

        List messageList = getMessageList();
        if (isTemplateDisabled("scm_replica_request_rejected")) {
            assertTrue("Messages sent when email templates disabled", messageList.size() == 0);
        }
        else {
            assertTrue("Messages not sent", messageList.size() > 0);
            MimeMessage msg = (MimeMessage) messageList.get(0);
            String subject = MessageTestUtil.getMessageSubject(msg).trim();
            String msgBody = MessageTestUtil.getMessageBody(msg);
            assertTrue("Incorrect rejection notification message subject:" + subject,
                       subject.indexOf("has been rejected") > 0);
            assertTrue("Incorrect rejection notification message body",
                       msgBody.indexOf("Replica: " + name) > 0);
        }
        // and finally assert that the rejected replica is neither pending nor approved
        Collection<ReplicaServerDO> replicas = mScmService.listReplicas(systemKey, false);
        // Only the first replica with this name is checked before the loop stops.
        for (ReplicaServerDO replica : replicas) {
            if (name.equals(replica.getName())) {
                assertFalse("Replica is not pending anymore", replica.getPending());
                assertFalse("Replica was denied, can't be approved.", replica.getApproved());
                break;
            }
        }
        ReplicaRequestList requestList = mScmService.listReplicaRequests();
        assertEquals("Replica request was not removed", origRequestIds.size(), requestList.size());

    }

    /**
     * Registers a replica as the current ordinary user, finds its request by replica name rather
     * than by set difference, approves it, and returns the name and id after checking the replica
     * is approved and no longer pending.
     */
    private String[] createApprovedReplica() throws Exception {
        ExternalSystemKey masterExternalSystemKey = mLocation;
        // Create a replica request
        String[] nameAndId = createReplicaRequest(masterExternalSystemKey, false);

        ReplicaRequestList requestList = mScmService.listReplicaRequests();
        RequestKey requestKey = null;
        for (Object aRequestList : requestList) {
            ReplicaRequestRow requestRow = (ReplicaRequestRow) aRequestList;
            if (nameAndId[0].equals(requestRow.getName())) {
                requestKey = requestRow.getId();
            }
        }
        assertNotNull("Unable to get replica request id.", requestKey);

        mScmService.approveReplicaRequest(requestKey, "approve test replica");

        ReplicaServerDO testReplica = null;
        Collection<ReplicaServerDO> testReplicas = mScmService.listReplicas(mLocation, false);
        for (ReplicaServerDO replica : testReplicas) {
            if (nameAndId[0].equals(replica.getName())) {
                if (null != testReplica) {
                    fail("Found duplicate replica");
                }
                testReplica = replica;
            }
        }

        assertNotNull("Unable to find newly created replica", testReplica);
        assertTrue("Newly created replica was not approved", testReplica.getApproved());
        assertFalse("Newly created replica is still pending", testReplica.getPending());
        return nameAndId;
    }

    public void testReplicaCommandExecutionCreation() throws Exception {
        // Creates a REPLICA_PAUSE command for an approved replica, reads it back equal to the
        // created object, and finds it in the replica's queued commands by guid.
        String[] nameAndId = createApprovedReplica();
        String replicaId = nameAndId[1];

        ReplicaServerDO replica = mScmService.getReplicaServer(new ReplicaServerKey(replicaId));
        assertNotNull("Replica record should have been found.", replica);

        // create the test replica command
        ReplicaCommandExecutionDO cmdDO = mScmService
                .createReplicaCommand(ReplicaCommand.REPLICA_PAUSE.toString(), replica.getId());
        assertNotNull("The command execution must be created with the ID.", cmdDO);
        assertEquals(ReplicaCommand.REPLICA_PAUSE.toString(), cmdDO.getCommand());

        // also try getting the created replica command.
        ReplicaCommandExecutionDO cmdDO2 =
                mScmService.getReplicaCommand(cmdDO.getId());

        assertNotNull("The command execution must be created.", cmdDO2);
        assertEquals(ReplicaCommand.REPLICA_PAUSE.toString(), cmdDO2.getCommand());

        // After the field checks, the two objects must also be equal as a whole.
        assertEquals("The created and found command executions should be equals", cmdDO, cmdDO2);

        // Ensure that the command is in the queue
        ReplicaCommandExecutionList<ReplicaCommandExecutionRow>
                queuedCmd = mScmService.getQueuedReplicaCommands(replica.getId());
        boolean found = false;
        for (ReplicaCommandExecutionRow cmd : queuedCmd) {
            if (cmd.getId().getGuid().equals(cmdDO.getId().getGuid())) {
                found = true;
                break;
            }
        }
        assertTrue("The command must have been queued", found);
    }

    public void testReplicaCommandExecutionForRepositoryCreation() throws Exception {
        // A REPO_ADD command made with a repository key must carry that repository's path as its
        // repository name, both when created and when read back.
        String[] nameAndId = createApprovedReplica();
        String replicaId = nameAndId[1];
        ReplicaServerDO replica = mScmService.getReplicaServer(new ReplicaServerKey(replicaId));
        assertNotNull("Replica record should have been found.", replica);

        RepositoryDO repository = createTestRepo();
        String repoName = repository.getRepositoryPath();

        // Now create a new command
        ReplicaCommandExecutionDO cmdDO =
                mScmService.createReplicaCommand(ReplicaCommand.REPO_ADD.toString(), replica.getId(),
                                                            repository.key());
        assertNotNull("The command execution must be created with the ID.", cmdDO);
        assertEquals(ReplicaCommand.REPO_ADD.toString(), cmdDO.getCommand());
        assertEquals(repoName, cmdDO.getRepositoryName());

        // also try getting the created replica command.
        ReplicaCommandExecutionDO cmdDO2 =
                mScmService.getReplicaCommand(cmdDO.getId());
        assertNotNull("The command execution should have been found.", cmdDO2);
        assertEquals(cmdDO, cmdDO2);
        assertEquals(ReplicaCommand.REPO_ADD.toString(), cmdDO2.getCommand());
        assertEquals(repoName, cmdDO2.getRepositoryName());
    }

    /**
     * Creates a repository on mLocation with an empty path argument and checks that the stored
     * path equals the random name. The result is also stored in mTestRepositoryDO for later tests.
     */
    private RepositoryDO createTestRepo() throws Exception {
        // Now lets define a new repository for this project
        ProjectPath testPath = mTestProjectDO.getPath();

        String repoName = getRandomSfName("replicarepo");
        String title = "title";
        String desc = "desc for the repository for the external system";
        RepositoryDO repository =
                mScmService.createRepository(testPath, repoName, title, desc, false, mLocation, "", false, false);
        assertNotNull("The Repository must have been created created.", repository);
        assertEquals(repoName, repository.getRepositoryPath());
        mTestRepositoryDO = repository;
        return repository;
    }

    public void testFailureToCreateReplicaCommandExecutionForNonAuthorizedReplicaServers() throws Exception {
        // Commands are refused for null input in both overloads and for a replica still pending.
        // Each try expects an exception; fail throws an Error, which the catch blocks for
        // Exception let through.
        ExternalSystemKey masterExternalSystemKey = mLocation;
        // Create a replica request
        String[] nameAndId = createReplicaRequest(masterExternalSystemKey, false);
        // replica command executions may only be created for replicas that have been
        // at least authorized.
        String replicaId = nameAndId[1];
        ReplicaServerDO replica = mScmService.getReplicaServer(new ReplicaServerKey(replicaId));
        assertNotNull("Replica record should have been found.", replica);
        // getPending true shows the replica has not been approved.
        assertTrue("The replica should not be authorized", replica.getPending());

        RepositoryDO repository = createTestRepo();
        try {
            // a replica command execution with empty input must be rejected.
            mScmService.createReplicaCommand(null, null);
            fail("The command execution should have not been with empty input");
        }
        catch (Exception e) {
        }

        try {
            // a replica command execution with empty input must be rejected.
            mScmService.createReplicaCommand(null, null, null);
            fail("The command execution should have not been empty input");
        }
        catch (Exception e) {
        }

        try {
            // let's create an replica command execution object for a replica server that is not registered yet.
            mScmService.createReplicaCommand(ReplicaCommand.REPO_REMOVE.toString(), replica.getId());
            fail("The command execution should have not been created with the unregistered replica" + replicaId);
        }
        catch (Exception e) {
        }

        try {
            // let's create an replica command execution object for a repository in a replica server no yet authorized
            mScmService.createReplicaCommand(ReplicaCommand.REPO_ADD.toString(), replica.getId(),
                                                         repository.key());
            fail("The command execution should have not been created with the unregistered replica" + replicaId);
        }
        catch (Exception e) {
        }
    }

    public void testGetReplicaCommandsWithIllegalArguments() throws Exception {
        // Each lookup with a null key must throw; the empty catch blocks accept any Exception
        // type.
        try {
            // There should not be any command with the input iDs set to null
            mScmService.getReplicaCommand(null);
            fail("There should not be any command with null inputs");
        }
        catch (Exception e) {
        }

        try {
            // There should not be any command with the input iDs set to null
            mScmService.getQueuedReplicaCommands(null);
            fail("The list of queued commands should have not been empty");
        }
        catch (Exception e) {
        }

        try {
            // There should not be any command with the input iDs set to null
            mScmService.getTransmittedReplicaCommands(null);
            fail("The list of transmitted commands should have not been empty");
        }
        catch (Exception e) {
        }

        try {
            // There should not be any command with the input iDs set to null
            mScmService.getAckowledgedReplicaCommands(null);
            fail("The list of acknowledged commands should have not been empty");
        }
        catch (Exception e) {
        }
    }

    public void testReplicaCommandExecutionLifeCycle() throws Exception {
        // Checks that the first fetch of queued commands moves the single queued command into
        // TRANSMITTED, with no result yet and an update time set.
        String[] nameAndId = createApprovedReplica();
        String replicaId = nameAndId[1];
        ReplicaServerKey replicaKey = new ReplicaServerKey(replicaId);
        ReplicaServerDO replica =
                mScmService.getReplicaServer(replicaKey);
        assertNotNull("Replica record should have been found.", replica);

        createTestRepo();
        // dateLastContact is not set before the replica fetches its queued commands
        Date originalDateLastContact = replica.getDateLastContact();
        assertNull("dateLastContact should be null on replica prior to fetching queued commands",
                   originalDateLastContact);
        // Check that replica command has been submitted
        ReplicaCommandExecutionList<ReplicaCommandExecutionRow> queued =
            mScmService.getQueuedReplicaCommands(replica.getId());
        assertNotNull("There must be queued commands", queued);
        // Exactly one command is expected; createTestRepo does not call replicateRepository, so
        // the new repository is not tied to this replica.
        assertTrue("There must be queued commands", queued.size() == 1);
        ReplicaCommandExecutionRow cmdRow = (ReplicaCommandExecutionRow) queued.get(0);

        // At this point the replica command execution should be in the transmitted state
        ReplicaCommandExecutionDO repoCmdRetr = mScmService.getReplicaCommand(cmdRow.getId());
        assertNotNull("The queued command must exist", repoCmdRetr);
        assertEquals(ReplicaCommandExecution.CommandExecutionState.TRANSMITTED.toString(),
                     repoCmdRetr.getState());
        // The result must be unknown by now
        assertNull(repoCmdRetr.getResult());
        assertNotNull(repoCmdRetr.getUpdatedAt());

    }
    
    public void testPurgeStaleReplicaCommands() throws Exception {
        // Create an approved replica
    	String[] nameAndId = createApprovedReplica();
        // The poll period is saved first because purgeStaleReplicaCommands measures staleness in
        // multiples of it.
        String replicaId = nameAndId[1];
        ReplicaServerDO replica = mScmService.getReplicaServer(new ReplicaServerKey(replicaId));
        assertNotNull("Replica record should have been found.", replica);
        assertTrue("Replica server must have been created as approved.", replica.getApproved());
        replica.setCommandPollPeriod(5);
        mScmService.setReplicaServerData(replica);

        // create the test replica command
        ReplicaCommandExecutionDO cmdDO = mScmService
                .createReplicaCommand(ReplicaCommand.REPLICA_PAUSE.toString(), replica.getId());
        assertNotNull("The command must be created", cmdDO);
        
        // Set timeout to 3 polling delays, cmds will go stale after 15s
        mScmService.purgeStaleReplicaCommands(3);
        
        // check that cmds are not prematurely deleted
        ReplicaCommandExecutionList<ReplicaCommandExecutionRow>
                queuedCmd = mScmService.getQueuedReplicaCommands(replica.getId());
        boolean found = false;
        for (ReplicaCommandExecutionRow cmd : queuedCmd) {
            // Keys are compared with equals here, while testReplicaCommandExecutionCreation
            // compares guid strings.
            if (cmd.getId().equals(cmdDO.getId())) {
                found = true;
                break;
            }
        }
        assertTrue("The command should not have been purged", found);
        
        // create the test replica command
        ReplicaCommandExecutionDO cmdDO2 = mScmService
                .createReplicaCommand(ReplicaCommand.REPLICA_RESUME.toString(), replica.getId());

        assertNotNull("The command execution must be created with the ID.", cmdDO2);
        
        // Wait until cmd is older than 2 poll periods, 5s polling + 1 headroom
        Thread.sleep(11000);
        
        // reset the timeout to 2 poll periods, cmds should go stale and be purged
        mScmService.purgeStaleReplicaCommands(2);
        
        // check that the command has been removed from replica commands
        queuedCmd = mScmService.getQueuedReplicaCommands(replica.getId());
        found = false;
        for (ReplicaCommandExecutionRow cmd : queuedCmd) {
            if (cmd.getId().equals(cmdDO2.getId())) {
                found = true;
                break;
            }
        }
        assertFalse("The command should have been purged", found);

        // check that the command is failed afterwards
        ReplicaCommandExecutionDO purgedCmd = mScmService.getReplicaCommand(cmdDO2.getId());
        // A purged command stays readable, with result FAILED.
        assertEquals("Replica command expected to fail", 
        		ReplicaCommandExecution.CommandExecutionResult.FAILED.toString(), purgedCmd.getResult());
    }

    public void testAddReplicaForRepository() throws Exception {
        // Replicates a new repository to an approved replica, checks the queued repoAdd and
        // replicaApprove commands, acknowledges one as successful, and waits up to about a minute
        // for the replica to report STATUS_READY for the repository.
        String[] nameAndId = createApprovedReplica();
        String replicaId = nameAndId[1];
        ReplicaServerKey replicaKey = new ReplicaServerKey(replicaId);
        ReplicaServerDO replica =
                mScmService.getReplicaServer(replicaKey);
        assertNotNull("Replica record should have been found.", replica);

        ReplicaCommandExecutionList<ReplicaCommandExecutionRow> commands =
                mScmService.getQueuedReplicaCommands(replicaKey);

        RepositoryDO repository = createTestRepo();
        // The cast expects getId to return a RepositoryKey at run time.
        RepositoryKey repoKey = (RepositoryKey) repository.getId();
        String repoName = repository.getRepositoryPath();

        // Arrays.asList wraps the single replica key as the target list.
        mScmService.replicateRepository(repoKey, Arrays.asList(new ReplicaServerKey[]{replicaKey}));

        // Check that there is a replica command state that should have been created for the newly created replica.
        commands = mScmService.getQueuedReplicaCommands(replicaKey);
        assertEquals("A repoAdd and a replicaApprove commands queued must be queued once a replica is approved: "
                + commands, 2, commands.size());
        // After the loop cmdDO holds the last command read, which may be either type; the state
        // checks and the acknowledgement below apply to that one.
        ReplicaCommandExecutionDO cmdDO = null;
        for (ReplicaCommandExecutionRow command : commands) {
            cmdDO = mScmService.getReplicaCommand(command.getId());
            assertNotNull("The command execution should have been found.", cmdDO);
            assertTrue(ReplicaCommand.REPO_ADD.toString().equals(cmdDO.getCommand()) || ReplicaCommand.REPLICA_APPROVE.toString()
                    .equals(cmdDO.getCommand()));
            if (ReplicaCommand.REPO_ADD.toString().equals(cmdDO.getCommand())) {
                assertEquals(repoName, cmdDO.getRepositoryName());
            }
        }

        // At this point the replica command execution should be in the transmitted state
        assertNotNull("Replica command cannot be null", cmdDO);
        assertEquals(ReplicaCommandExecution.CommandExecutionState.TRANSMITTED.toString(), cmdDO.getState());
        assertNull(cmdDO.getResult());

        // Now simulate the acknowledgment to the new created replica command
        ReplicaCommandExecutionKey commandKey = cmdDO.getId();

        // First check that there is a replica command state that should have been created for the newly created replica.
        RepositoryReplicaServerList<RepositoryReplicaServerRow> replicas;
        replicas = mScmService.listRepositoryReplicas(repoKey);
        RepositoryReplicaServerRow expectedReplicaRow = null;
        for (RepositoryReplicaServerRow replicaRow : replicas) {
            if (replica.getId().equals(replicaRow.getId())) {
                String name = replicaRow.getName();
                assertEquals("Incorrect replica", replica.getName(), name);
                // Before acknowledgement the replica is listed for the repository as
                // STATUS_PREPARING_REPO.
                assertEquals("Replica should still be pending: " + name, "STATUS_PREPARING_REPO", replicaRow.getStatus());
                expectedReplicaRow = replicaRow;
            }
        }
        assertNotNull("Did not list pending replica", expectedReplicaRow);
        // Acknowledging with true must move the command to ACKNOWLEDGED with result SUCCEEDED.
        mScmService.acknowledgeCommand(replica.getId(), commandKey, true);
        cmdDO = mScmService.getReplicaCommand(commandKey);
        assertNotNull("Replica command cannot be null", cmdDO);
        assertEquals("Repliaca command should be ack'ed", ReplicaCommandExecution.CommandExecutionState.ACKNOWLEDGED
                .toString(), cmdDO.getState());

        // Since the commnands were successful, the result state must be success
        assertEquals("Replica command expected to succeed", ReplicaCommandExecution.CommandExecutionResult.SUCCEEDED
                .toString(), cmdDO.getResult());
        replicas = mScmService.listRepositoryReplicas(repoKey);
        expectedReplicaRow = null;
        for (RepositoryReplicaServerRow replicaRow : replicas) {
            if (replica.getId().equals(replicaRow.getId())) {
                String name = replicaRow.getName();
                assertEquals("Incorrect replica", replica.getName(), name);
                // the replica might still be preparing the repo, waiting to be ready
                assertTrue("Replica should still be enabled: " + name,
                           "STATUS_PREPARING_REPO".equals(replicaRow.getStatus()) || "STATUS_READY".equals(replicaRow.getStatus()));
                expectedReplicaRow = replicaRow;
            }
        }
        assertNotNull("Did not list enabled replica", expectedReplicaRow);

        // Polls at most 60 times, sleeping one second before each scan: ready breaks out, a listed
        // but not ready replica goes on to the next poll, and a replica missing from the list
        // fails at once. An interrupted sleep is ignored.
        int timoutSeconds = 0;
        boolean serverReady = false;
        waitForReady:
        while (++timoutSeconds <= 60) {
            replicas = mScmService.listRepositoryReplicas(repoKey);
            try {
                Thread.sleep(1000);
            }
            catch (Exception e) {
            }
            for (RepositoryReplicaServerRow replicaRow : replicas) {
                if (replica.getId().equals(replicaRow.getId())) {
                    // the replica might still be preparing the repo, waiting to be ready
                    if ("STATUS_READY".equals(replicaRow.getStatus())) {
                        serverReady = true;
                        break waitForReady;
                    }
                    continue waitForReady;
                }
            }
            // the replica is no longer listed for the repository
            if (!serverReady) {
                fail("The replica server " + replica.getId() + " couldn't be ready in one minute");
            }
        }
        // Reached with serverReady false only when all 60 polls pass without a ready status.
        if (!serverReady) {
            fail("The replica server " + replica.getId() + " couldn't be ready in one minute");
        }
    }

    public void testRemoveRepositoryFromReplicas() throws Exception
    {
        // Runs testAddReplicaForRepository first to get a replicated repository in
        // mTestRepositoryDO, then removes it from its replica: a repoRemove command must be queued
        // and acknowledged as successful, and the replica row must stay listed with a null status.
        testAddReplicaForRepository();

        // Get the repository id from test data
        RepositoryKey repoKey = (RepositoryKey) (Object) mTestRepositoryDO.getId();

        // Find the replica server the repository is associated with
        ReplicaServerKey replicaKey = getAssociatedReplica(repoKey);

        mScmService.removeRepositoryFromReplicas(repoKey, Arrays.asList(new ReplicaServerKey[] { replicaKey}), new UserSessionKey[] {});

        ReplicaCommandExecutionList<ReplicaCommandExecutionRow> commands;
        commands = mScmService.getQueuedReplicaCommands(replicaKey, new UserSessionKey[] {});
        // Two queued commands are expected, repoAdd and repoRemove; the loop stops at the
        // repoRemove one and checks its repository name.
        assertEquals("Should be one repoAdd and repoRemove command queued: " + commands, 2, commands.size());
        ReplicaCommandExecutionDO cmdDO = null;
        for (ReplicaCommandExecutionRow command : commands)
        {
            cmdDO = mScmService.getReplicaCommand(command.getId(), new UserSessionKey[] {});
            if (ReplicaCommand.REPO_REMOVE.toString().equals(cmdDO.getCommand()))
            {
                assertEquals(mTestRepositoryDO.getRepositoryPath(), cmdDO.getRepositoryName());
                break;
            }
        }
        assertNotNull("There must be one repoRemove command", cmdDO);
        assertEquals(ReplicaCommandExecution.CommandExecutionState.TRANSMITTED.toString(), cmdDO.getState());
        assertNull(cmdDO.getResult());

        // Ack the command
        ReplicaCommandExecutionKey commandKey = cmdDO.getId();
        mScmService.acknowledgeCommand(replicaKey, commandKey, true, new UserSessionKey[] {});
        cmdDO = mScmService.getReplicaCommand(commandKey, new UserSessionKey[] {});
        assertNotNull("Replica command cannot be null", cmdDO);
        assertEquals("Repliaca command should be ack'ed", ReplicaCommandExecution.CommandExecutionState.ACKNOWLEDGED.toString(), cmdDO.getState());
        assertEquals("Replica command expected to succeed", ReplicaCommandExecution.CommandExecutionResult.SUCCEEDED.toString(), cmdDO.getResult());

        // Get current status from the repository replica view; it should now be null
        RepositoryReplicaServerList<RepositoryReplicaServerRow> replicas;
        replicas = mScmService.listRepositoryReplicas(repoKey, new UserSessionKey[] {});
        RepositoryReplicaServerRow expectedReplicaRow = null;
        for (RepositoryReplicaServerRow replicaRow : replicas)
        {
            if (replicaKey.equals(replicaRow.getId()))
            {
                String name = replicaRow.getName();
                assertNull("Replica status should be null: " + name, replicaRow.getStatus());
                expectedReplicaRow = replicaRow;
                break;
            }
        }
        assertNotNull("Free replicas should still be listed", expectedReplicaRow);
    }

    /**
     * Returns the first replica listed for the repository with status STATUS_PREPARING_REPO or
     * STATUS_READY; rows with any other status, including null, are skipped.
     */
    private ReplicaServerKey getAssociatedReplica(RepositoryKey repoKey)
    {
        RepositoryReplicaServerList<RepositoryReplicaServerRow> replicas;
        replicas = mScmService.listRepositoryReplicas(repoKey, new UserSessionKey[] {});
        RepositoryReplicaServerRow expectedReplicaRow = null;
        for (RepositoryReplicaServerRow replicaRow : replicas)
        {
            if ("STATUS_PREPARING_REPO".equals(replicaRow.getStatus()) || "STATUS_READY".equals(replicaRow.getStatus()))
            {
                expectedReplicaRow = replicaRow;
                break;
            }
        }
        assertNotNull("Did not find an enabled replica", expectedReplicaRow);
        ReplicaServerKey replicaKey = expectedReplicaRow.getId();
        return replicaKey;
    }

    public void testGetScmReplicaViewerUrl() throws Exception
    {
        // Builds a viewer URL for the repository on its replica with null file and revision; the
        // URL must use http, contain the replica hostname after its start, carry "?root=" and,
        // with no revision given, no "&rev=".
        testAddReplicaForRepository();

        // Get the repository id from test data
        RepositoryKey repoKey = (RepositoryKey) (Object) mTestRepositoryDO.getId();

        // Find the replica server the repository is associated with
        ReplicaServerKey replicaKey = getAssociatedReplica(repoKey);

        String file = null;
        String revision = null;

        assertNotNull("Repository path cannot be null for " + mTestRepositoryDO.getId(), mTestRepositoryDO.getPath());
        String url = mScmService.getScmReplicaViewerUrl(mTestRepositoryDO.getPath(), file, revision, replicaKey, new UserSessionKey[] {});
        assertNotNull("ScmReplicaViewerUrl for repository " + mTestRepositoryDO.getPath() + " and replica key " + replicaKey
                + " cannot be null", url);
        ReplicaServerDO replica = mScmService.getReplicaServer(replicaKey, new UserSessionKey[] {});
        assertNotNull("Replica for " + replicaKey + " cannot be null", replica);
        assertTrue("Replica viewvc URL has incorrect scheme", url.startsWith("http://"));
        assertTrue("Replica viewvc URL '" + url + "'has incorrect hostname, expected:" + replica.getHostname(), url
                .indexOf(replica.getHostname()) > 0);
        assertTrue("Replica viewvc URL is missing root parameter", url.indexOf("?root=") > 0);
        assertTrue("Replica viewvc URL should not have revision parameter", url.indexOf("&rev=") < 0);
    }

    public void testReplicaCommandExecutionForCommitCreation() throws Exception
    {
        // An approved replica, a replicated repository and one commit must queue both repoAdd and
        // repoSync commands.
        ReplicaServerKey replicaServerKey = getApprovedReplicaServerKey();
        createReplicatedRepositoryWithCommit(replicaServerKey);

        ReplicaCommandExecutionList<ReplicaCommandExecutionRow> commands;
        commands = mScmService.getQueuedReplicaCommands(replicaServerKey, new UserSessionKey[] {});

        verifyReplicaCommandExecution("repoAdd", commands);
        verifyReplicaCommandExecution("repoSync", commands);
    }

    private ReplicaServerKey getApprovedReplicaServerKey() throws Exception
    {
        // Create an approved replica server
        String[] nameAndId = createApprovedReplica();

        // The second entry is the replica id
        final String replicaId = nameAndId[1];
        ReplicaServerKey replicaServerKey = new ReplicaServerKey(replicaId);
        return replicaServerKey;
    }

    /**
     * Creates a repository, replicates it to the given replica and commits two modified files. The
     * queue is drained before and after createCommit, so events from replication and from the
     * commit are handled before the caller reads the command queue.
     */
    private CommitDO createReplicatedRepositoryWithCommit(ReplicaServerKey replicaServerKey) throws Exception
    {
        ProjectPath testPath = mTestProjectDO.getPath();
        String repoName = getRandomSfName("replicarepo");
        String title = "title";
        String desc = "desc for the repository for the external system";
        RepositoryDO repository = mScmService.createRepository(testPath, repoName, title, desc, false, mLocation, "", false, false,
                new UserSessionKey[] {});

        // Associate the repository with this replica
        List replicaKeys = new ArrayList();
        replicaKeys.add(replicaServerKey);
        // The raw List holds one ReplicaServerKey; the double cast through Object yields the key
        // type whatever getId declares.
        mScmService.replicateRepository((RepositoryKey) (Object) repository.getId(), replicaKeys, new UserSessionKey[] {});

        // Create the commit data
        String[][] commitFiles = { { "file1", "1111", "Modified" }, { "file2", "1111", "Modified" } };
        Map<String, String> fileVersionMap = new HashMap<String, String>();
        ScmFileRow[] commitFileRows = new ScmFileRow[commitFiles.length];
        for (int i = 0; i < commitFileRows.length; i++)
        {
            String[] file = commitFiles[i];
            ScmFileRow fileRow = new ScmFileRow();
            fileRow.setFilename(file[0]);
            fileRow.setVersion(file[1]);
            fileRow.setStatus(file[2]);
            fileVersionMap.put(fileRow.getFilename(), fileRow.getVersion());
            commitFileRows[i] = fileRow;
        }
        String commitTitle = "Generated Title";
        String commitMessage = "Commit Message - Modify";
        waitForEmptyEventQueue();
        CommitDO commitData = mScmService.createCommit(repository.getPath(), commitTitle, commitMessage, commitFileRows, null,
                new UserSessionKey[] {});
        waitForEmptyEventQueue();
        return commitData;
    }

    public void testReplicaCommandExecutionForCommitUpdate() throws Exception
    {
        // Changing a replicated commit's message through updateCommit must queue a copyRevprops
        // command.
        ReplicaServerKey replicaServerKey = getApprovedReplicaServerKey();

        // Create a commit for a replicated repository
        CommitDO commitData = createReplicatedRepositoryWithCommit(replicaServerKey);

        // Update the commit's message
        commitData.setCommitMessage("New commit message");
        mScmService.updateCommit(commitData, new UserSessionKey[] {});
        waitForEmptyEventQueue();

        ReplicaCommandExecutionList<ReplicaCommandExecutionRow> commands;
        commands = mScmService.getQueuedReplicaCommands(replicaServerKey, new UserSessionKey[] {});
        verifyReplicaCommandExecution("copyRevprops", commands);
    }

    public void testReplicaCommandExecutionForUpdatePropertiesCreation() throws Exception
    {
        // Approve the replica
        String[] nameAndId = createApprovedReplica();
        // Approval alone queues replicaApprove; saving a new name and description must then queue
        // replicaPropsUpdate with parameters name and description equal to the new values.
        String replicaId = nameAndId[1];
        ReplicaServerKey replicaServerKey = new ReplicaServerKey(replicaId);

        ReplicaCommandExecutionList<ReplicaCommandExecutionRow> commands;
        commands = mScmService.getQueuedReplicaCommands(replicaServerKey, new UserSessionKey[] {});
        // check for the replicaApprove command
        verifyReplicaCommandExecution("replicaApprove", commands);

        // Update the name and description of the replica server
        ReplicaServerDO updatedReplicaData = mScmService.getReplicaServer(replicaServerKey, new UserSessionKey[] {});
        // The fetched object gets its id set again from the key before it is saved.
        updatedReplicaData.setId(replicaServerKey);
        updatedReplicaData.setName("newName");
        updatedReplicaData.setDescription("newDescription");
        mScmService.setReplicaServerData(updatedReplicaData, new UserSessionKey[] {});

        commands = mScmService.getQueuedReplicaCommands(replicaServerKey, new UserSessionKey[] {});
        Map<String, String> expectedParams = new HashMap<String, String>();
        expectedParams.put("name", "newName");
        expectedParams.put("description", "newDescription");
        verifyReplicaCommandExecution("replicaPropsUpdate", expectedParams, commands);
    }

    public void testDeleteReplica() throws Exception
    {
        // Approve the replica
        String[] replicaInfo = createApprovedReplica();

        // getCommands, called with 0 and 100, must show only the approval command before
        // replication and two commands after it.
        ReplicaServerKey replicaServerKey = new ReplicaServerKey(replicaInfo[1]);
        ReplicaCommandExecutionList<ReplicaCommandExecutionRow> commands = mScmService.getCommands(replicaServerKey, 0, 100,
                new UserSessionKey[] {});
        assertEquals("Expected 1 command in the history", 1, commands.size());
        verifyReplicaCommandExecution("replicaApprove", commands);

        ReplicaServerDO replica = mScmService.getReplicaServer(replicaServerKey, new UserSessionKey[] {});
        assertNotNull("Replica record should have been found.", replica);

        RepositoryDO repository = createTestRepo();
        RepositoryKey repoKey = (RepositoryKey) (Object) repository.getId();
        repository.getRepositoryPath();

        // Associate the repository with this replica
        mScmService.replicateRepository(repoKey, Arrays.asList(new ReplicaServerKey[] { replicaServerKey}), new UserSessionKey[] {});

        commands = mScmService.getCommands(replicaServerKey, 0, 100, new UserSessionKey[] {});
        assertEquals("Expected 2 commands in the history", 2, commands.size());
        verifyReplicaCommandExecution("repoAdd", commands);

        RepositoryReplicaServerList<RepositoryReplicaServerRow> replicas = mScmService.listRepositoryReplicas(repoKey, new UserSessionKey[] {});
        boolean isReplicating = false;
        for (RepositoryReplicaServerRow repositoryReplicaServerRow : replicas)
        {
            if (repositoryReplicaServerRow.getId().equals(replicaServerKey))
            {
                isReplicating = true;
                break;
            }
        }
        assertTrue("The ReplicaServer should be in the list of RepositoryReplicaServers", isReplicating);


        // After deletion the replica's queue lookup throws NoSuchObjectException, and the replica
        // no longer appears among the repository's replicas.
        mScmService.deleteReplica(replicaServerKey, new UserSessionKey[] {});

        try
        {
            commands = mScmService.getQueuedReplicaCommands(replicaServerKey, new UserSessionKey[] {});
            fail("NoSuchObjectException should be thrown now");
        }
        catch (NoSuchObjectException e)
        {
            // expected
        }
        // Check the Replica/Repo link.
        replicas = mScmService.listRepositoryReplicas(repoKey, new UserSessionKey[] {});
        isReplicating = false;
        for (RepositoryReplicaServerRow repositoryReplicaServerRow : replicas)
        {
            if (repositoryReplicaServerRow.getId().equals(replicaServerKey))
            {
                isReplicating = true;
                break;
            }
        }

        assertFalse("The ReplicaServer should not be in the list of RepositoryReplicaServers", isReplicating);
    }

    /**
     * Checks only that a command with this name exists, with no parameter checks.
     */
    private void verifyReplicaCommandExecution(String expectedCommand, ReplicaCommandExecutionList<ReplicaCommandExecutionRow> commands)
    {
        verifyReplicaCommandExecution(expectedCommand, null, commands);
    }

    private void verifyReplicaCommandExecution(String expectedCommand, Map<String, String> expectedParams,
            ReplicaCommandExecutionList<ReplicaCommandExecutionRow> commands)
    {
        // Stops at the first command with the expected name and checks that each expected
        // parameter equals that command's value; a later command with the same name is never
        // examined. A null map is treated as empty.
        boolean found = false;
        for (ReplicaCommandExecutionRow cmd : commands)
        {
            if (expectedCommand.equals(cmd.getCommand()))
            {
                found = true;
                if (expectedParams == null)
                {
                    expectedParams = new HashMap<String, String>();
                }
                for (Map.Entry<String, String> kv : expectedParams.entrySet())
                {
                    // A parameter mismatch clears found and stops the check, and the outer loop
                    // then ends without looking at later commands.
                    if (!cmd.getParameters().get(kv.getKey()).equals(kv.getValue()))
                    {
                        found = false;
                        break;
                    }
                }
                break;
            }
        }

        assertTrue("The expected command '" + expectedCommand + "' or parameter was not found", found);
    }

    private void verifyRepoDeleteRequestEmail(ExternalSystemKey systemKey) throws Exception
    {
        // Indexes the captured messages by trimmed To header, then for every active SCM admin
        // looks up the mail under "Full Name <email>" or, failing that, the form with the name in
        // quotes, and checks subject and body. The number of active admins must equal the number
        // of messages.
        List<?> messages = getMessageList();
        if (isTemplateDisabled("scm_system_request_create"))
        {
            assertTrue("Messages sent when email templates disabled", messages.size() == 0);
        }
        else
        {
            assertTrue("Messages not sent", messages.size() > 0);
        }

        Map<String, String> emailTargetToSubjectMap = new HashMap<String, String>();
        Map<String, String> emailTargetToContentMap = new HashMap<String, String>();
        for (Object message : messages)
        {
            MimeMessage msg = (MimeMessage) message;
            String emailTarget = msg.getHeader("To")[0].trim();
            String subjectString = msg.getHeader("Subject")[0].trim();
            // A multipart body would make this cast throw ClassCastException; the check expects
            // plain text content.
            String content = (String) msg.getContent();
            // Two mails to the same To header overwrite each other in these maps, keeping the
            // later one.
            emailTargetToSubjectMap.put(emailTarget, subjectString);
            emailTargetToContentMap.put(emailTarget, content);
        }

        // Recipients come from the service's own SCM admin list, not from getAdminsDetails, so
        // site admins are not expected here.
        UserDO[] recipients = mScmService.getIntegrationScmAdmins(new UserSessionKey[] {});
        int numActiveUsers = 0;
        for (UserDO userDO : recipients)
        {
            if (UserStatus.ACTIVE.equals(userDO.getStatus()))
            {
                // Try to get the email using unquoted name
                String expectedTarget = userDO.getFullName() + " <" + userDO.getEmail() + ">";
                String subject = emailTargetToSubjectMap.get(expectedTarget);
                if (subject == null)
                {
                    // Try to get the email using quoted name
                    expectedTarget = "\"" + userDO.getFullName() + "\" <" + userDO.getEmail() + ">";
                    subject = emailTargetToSubjectMap.get(expectedTarget);
                }
                // Line breaks are stripped so a folded subject header compares equal to the
                // one-line expected text.
                subject = subject.replaceAll("[\n\r]", "");
                String content = emailTargetToContentMap.get(expectedTarget);
                assertNotNull("Did not get email for " + userDO.getUsername() + " (" + expectedTarget + ")", content);

                assertTrue("Incorrect delete repository request notification message subject: " + subject, subject
                        .equals("An SCM system request was created"));
                assertTrue("Incorrect delete repository request notification message body: " + content, content
                        .indexOf("A change request for the following managed SCM system was created:") > 0);
                assertTrue("Incorrect system id in delete repository request notification message body: " + content, content
                        .indexOf("System Id: " + systemKey) > 0);

                numActiveUsers++;
            }
        }
        assertEquals("Incorrect number of notification emails.", numActiveUsers, messages.size());
    }

    private void verifyApproveOrRejectSystemRequestEmail(String systemTitle, String comment) throws Exception
    {
        // Same matching as verifyRepoDeleteRequestEmail, but recipients are the admins from
        // getAdminsDetails plus the current user in the last slot: with 2 admins the array has 3
        // entries and the requester sits at index 2. It is used after both rejection and approval
        // and expects the same subject, action line and comment in both.
        List<?> messages = getMessageList();
        if (isTemplateDisabled("scm_system_request_approved"))
        {
            assertTrue("Messages sent when email templates disabled", messages.size() == 0);
        }
        else
        {
            assertTrue("Messages not sent", messages.size() > 0);
        }

        Map<String, String> emailTargetToSubjectMap = new HashMap<String, String>();
        Map<String, String> emailTargetToContentMap = new HashMap<String, String>();
        for (Object message : messages)
        {
            MimeMessage msg = (MimeMessage) message;
            String emailTarget = msg.getHeader("To")[0].trim();
            String subjectString = msg.getHeader("Subject")[0].trim();
            String content = (String) msg.getContent();
            emailTargetToSubjectMap.put(emailTarget, subjectString);
            emailTargetToContentMap.put(emailTarget, content);
        }

        UserDO[] admins = getAdminsDetails();
        UserDO[] recipients = new UserDO[admins.length + 1];
        System.arraycopy(admins, 0, recipients, 0, admins.length);
        UserDO requestedUserData;
        try
        {
            // The current user is the one who asked for the deletion, since the calling test
            // rejects and approves without switching away from that user.
            requestedUserData = mUserService.getUserData(getCurrentUserName(), new UserSessionKey[] {});

        }
        catch (InvalidUsernameException e)
        {
            throw new SfSystemException(e);
        }
        recipients[admins.length] = requestedUserData;

        int numActiveUsers = 0;
        for (UserDO userDO : recipients)
        {
            if (UserStatus.ACTIVE.equals(userDO.getStatus()))
            {
                // Try to get the email using unquoted name
                String expectedTarget = userDO.getFullName() + " <" + userDO.getEmail() + ">";
                String subject = emailTargetToSubjectMap.get(expectedTarget);
                if (subject == null)
                {
                    // Try to get the email using quoted name
                    expectedTarget = "\"" + userDO.getFullName() + "\" <" + userDO.getEmail() + ">";
                    subject = emailTargetToSubjectMap.get(expectedTarget);
                }
                subject = subject.replaceAll("[\n\r]", "");
                String content = emailTargetToContentMap.get(expectedTarget);
                assertNotNull("Did not get email for " + userDO.getUsername() + " (" + expectedTarget + ")", content);

                assertTrue("Incorrect reject repository delete request notification message subject: " + subject, subject
                        .equals("SCM system update completed on: " + systemTitle));
                assertTrue("Incorrect reject repository delete request notification message body: " + content, content
                        .indexOf("The following SCM update was completed:") > 0);
                assertTrue("Incorrect system title in reject repository delete request notification message body: " + content, content
                        .indexOf("System: " + systemTitle) > 0);
                // test for action string
                assertTrue("Incorrect action in delete repository request notification message body: " + content, content
                        .indexOf("Action: Delete Repository") > 0);
                assertTrue("Incorrect comment in delete repository request notification message body: " + content, content
                        .indexOf(comment) > 0);
                numActiveUsers++;

            }
        }
        assertEquals("Incorrect number of notification emails.", numActiveUsers, messages.size());
    }

    public void testCreateRepository() throws Exception
    {
        // Create a super user
        UserDO userData = createTestSuperUser("proj");
        // On the approval-required system, a super user and a user with a site-wide SCM admin role
        // both get a repository back at once; an ordinary user with category create and task edit
        // rights gets null and adds one repository request.
        mAuthService.setCurrentUser(userData);

        ExternalSystemKey systemKey = ScmAdapterTestUtil.getMockSystemKey(true);
        ProjectPath projectPath = mTestProjectDO.getPath();
        RepositoryDO repositoryDO = mScmService.createRepository(projectPath, getRandomSfName("repstest"), getRandomSfName("title"),
                "Test Description", false, systemKey, "", false, false, new UserSessionKey[] {});
        assertNotNull("For site admin user, repository should be created", repositoryDO);

        // create a user with a site-wide scm admin role
        RoleDO siteWideRole = SfMainTestUtil.createSiteWideRoleWithResource("sitewide_integration_scm_admin", Resource.WILDCARD, "admin");
        UserDO userSiteWideRole = createTestUser("proj");
        SfMainTestUtil.addUserToSiteWideRole(userSiteWideRole.getUsername(), siteWideRole.key());
        addProjectMember(mTestProjectDO.key(), userSiteWideRole.getUsername());
        mAuthService.setCurrentUser(userSiteWideRole);
        repositoryDO = mScmService.createRepository(projectPath, getRandomSfName("repstest"), getRandomSfName("title"),
                "Test Description", false, systemKey, "", false, false, new UserSessionKey[] {});
        assertNotNull("For site admin user, repository should be created", repositoryDO);

        // Now test for a non admin user
        mAuthService.setCurrentUser(userData);
        // The new user, role and grants are set up while the super user is current; the switch to
        // the new user comes only just before createRepository.
        userData = createTestUser("test");
        String userName = userData.getUsername();
        addProjectMember(mTestProjectDO.key(), userName);
        RoleDO role = mRBACService.createRole("scmRole", mTestProjectDO.getPath(), "scm role" + mTestProjectDO.getTitle(),
                new UserSessionKey[] {});
        mRBACService.addCluster(role.key(), "sitewide_category_create", Resource.WILDCARD, new UserSessionKey[] {});
        addUser(userName, role.key(), role.getCreatedInProject());

        // We need at-least category edit access to send the request
        grantAccess(userName, projectPath, TaskType.CATEGORY_EDIT.EDIT, Resource.WILDCARD);
        // Request count taken before the ordinary user's attempt, so the later list must be
        // exactly one longer.
        RepositoryRequestList repositoryRequestList = mScmService.listRepositoryRequests(new UserSessionKey[] {});
        mAuthService.setCurrentUser(userData);
        repositoryDO = mScmService.createRepository(projectPath, getRandomSfName("repstest"), getRandomSfName("title"),
                "Test Description1", false, systemKey, "", false, false, new UserSessionKey[] {});
        assertNull("Repository should not have been created.", repositoryDO);
        RepositoryRequestList requestList = mScmService.listRepositoryRequests(new UserSessionKey[] {});
        assertEquals("The current request should have beed added", (repositoryRequestList.size() + 1), requestList.size());
    }

}
