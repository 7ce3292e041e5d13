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

/**
 * Tests the ScmService class.
 */
public class ScmServiceTest extends SfServerCactusTestCase {

    ///CLOVER:OFF
    private static final Logger smLogger = Logger.getLogger(ScmServiceTest.class);

    private ProjectDO mTestProjectDO = null;
    private UserDO mTestUser = null;

    private CoreService mCoreService;
    private AuthenticationService mAuthService;
    private ScmService mScmService;
    private RBACService mRBACService;
    private RequestApprovalService mRequestApprovalService;
    private UserService mUserService;
    private ExternalSystemKey mLocation = null;
    private IntegrationService mIntegrationService;
    private ScmMockAdapter mAdapter;
    private RepositoryDO mTestRepositoryDO;

    private Event2Service mEvent2Service;

    private static boolean smIsEventOccurred;

    public ScmServiceTest(String name) {
        super(name);
    }

    /**
     * Each test runs as a freshly created user. That user is a member of a new project and holds
     * an r1 role with the scm_view cluster on all resources, plus VIEW access.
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
        mAuthService.setCurrentUser(userData);
        mTestUser = userData;

        // create a project
        mTestProjectDO = createQuickTestProject("scmp", false);
        ProjectPath projectPath = mTestProjectDO.getPath();
        ProjectKey projectId = mTestProjectDO.key();

        // give the user proejct access to ths project
        addProjectMember(projectId, username);
        RoleDO r1 = mRBACService.createRole("r1", mTestProjectDO.getPath(), "role 1 in project " + mTestProjectDO.getTitle(), new UserSessionKey[]{});
        // Block-recurse is set to false on r1.
        mRBACService.setBlockRecurse(r1.getId().getGuid(), false, new UserSessionKey[]{});
        mRBACService.addCluster(r1.key(), "scm_view", Resource.WILDCARD, new UserSessionKey[]{});
        addUser(username, r1.key(), r1.getCreatedInProject());
        grantAccess(username, projectPath, TaskType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);

        mLocation = ScmAdapterTestUtil.getMockSystemKey(false);
        // The connection is cast to the mock adapter so tests can read repository group membership
        // through listGroupMembers.
        mAdapter = (ScmMockAdapter) mIntegrationService.getConnection(mLocation,
                new UserSessionKey[] {});
    }

    protected void tearDown() throws Exception {
        // The site admin is made current before the base teardown, whichever user the test left
        // current.
        UserDO siteAdmin = mUserService.getAdminUserData();
        mAuthService.setCurrentUser(siteAdmin);
        super.tearDown();
    }

    public void testGetRepositoryList() throws Exception {

        // test regular success
        getRepositoryList(mTestProjectDO.getPath());

        // test get list in a child project
        smLogger.debug("Testing regular getRepositoryList success");

        ProjectDO mTestChildProjectDO = createQuickTestProject("scmp", false);
        // authenticate as a system admin
        UserDO mUserData = createTestSuperUser("proj");
        mAuthService.setCurrentUser(mUserData);
        // The child project gets its parent link after creation. A super user is made current
        // before this call.
        mCoreService.addProjectParent(mTestChildProjectDO.getId().getGuid(), // child
                mTestProjectDO.getId().getGuid(), // parent
                new UserSessionKey[] {});
        getRepositoryList(mTestChildProjectDO.getPath());

        smLogger.debug("Testing getRepositoryList in child project success");
    }

    /**
     * Creates three repositories under testPath as mTestUser and expects the listing to show them
     * plus the Publishing row.
     */
    private void getRepositoryList(ProjectPath testPath) throws Exception {
        // testGetRepositoryList switches to a super user before its second call, so the test user
        // is made current again for creation and listing.
        mAuthService.setCurrentUser(mTestUser);
        int size = 3;
        String[] names = new String[size];
        String[] titles = new String[size];
        String[] desc = new String[size];
        String[] realRepositoryPaths = new String[size];
        for (int i = 0; i < size; i++) {
            names[i] = getRandomSfName("repo");
            titles[i] = "title" + i;
            desc[i] = "desc " + i;
            RepositoryDO reposData = mScmService.createRepository(testPath,
                    names[i], titles[i], desc[i], false, mLocation, "", /*repository path*/
                    false, false, new UserSessionKey[] {});
            // An empty repository path is passed in, so the expected path is the one on the
            // returned DO, not the input.
            realRepositoryPaths[i] = reposData.getRepositoryPath();
        }

        RepositoryList resultList = mScmService.listRepositories(testPath,
                new UserSessionKey[] {});
        // increase size by one to account for the Publishing pseudo-repository
        // assigned to every project
        size++;
        // One Publishing row is added to the three created repositories, so four rows are
        // expected.
        assertEquals(size, resultList.getRowCount());

        DataListIterator iter = resultList.getListIterator();

        int i = 0;
        // Apart from the skipped Publishing row, listing order is assumed to match creation order,
        // because row i is compared with the i-th created repository.
        while (iter.next()) {
            if (iter.getColumnData("title").equals("Publishing"))
                continue; // ignore the pseudo-repository

            assertEquals("descriptions are equal", desc[i], iter.getColumnData("description"));
            assertEquals("titles are equal", titles[i], iter.getColumnData("title"));
            assertEquals("systems are equal", mLocation, iter.getColumnData("systemId"));
            assertEquals("repository paths are equal", realRepositoryPaths[i], iter.getColumnData("repositoryPath"));
            i++;
        }
    }

    public void testSyncAccessOnRepositoriesPerExternalSystem() throws Exception {
        // RequireApproval is set to false for the new external system.
        NamedValue[] params = { new NamedValue("RequireApproval", "false") };

        String adapterName = getRandomSfName("scm");
        ExternalSystemDO systemData = mIntegrationService.addExternalSystem(adapterName,
                "Test System", "MOCK_SCM", "SCM", params, new UserSessionKey[] {});
        ScmMockAdapter adapter = (ScmMockAdapter) mIntegrationService.getConnection(
                (ExternalSystemKey) (Object) systemData.getId(), new UserSessionKey[] {});

        String nameA = getRandomSfName("rep");
        RepositoryDO repDataA = mScmService.createRepository(mTestProjectDO.getPath(), nameA,
                nameA + "title", nameA + "desc", false, systemData.key(), "", false, false,
                new UserSessionKey[] {});

        String nameB = getRandomSfName("rep");
        RepositoryDO repDataB = mScmService.createRepository(mTestProjectDO.getPath(), nameB,
                nameB + "title", nameB + "desc", false, mLocation, "", false,  false,
                new UserSessionKey[] {});

        // add user access for a repository
        UserDO user1Data = createTestUser("scma");
        UserDO user2Data = createTestUser("scmb");
        UserDO user3Data = createTestUser("scmc");

        grantAccess(user1Data.getUsername(), mTestProjectDO.getPath(),
                RepositoryType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);

        grantAccess(user2Data.getUsername(), mTestProjectDO.getPath(),
                RepositoryType.CATEGORY_VIEW.VIEW, Resource.WILDCARD);

        // sleep because the access event are processed on a separate thread
        Thread.sleep(3000);

        // repDataA lives on the newly added external system, so its membership is read from that
        // system's adapter, not from mAdapter.
        String[] accessList = adapter.listGroupMembers(repDataA.key().getGuid());
        assertStringInArray("User1 should be in list", user1Data.getUsername(), accessList);
        assertStringInArray("User2 should be in list", user2Data.getUsername(), accessList);
        // User3 was never granted VIEW, so it must be absent from both groups.
        assertStringNotInArray("User3 should not be in list", user3Data.getUsername(), accessList);

        // repDataB lives on mLocation, so its membership is read from the adapter opened in setUp.
        String[] accessList2 = mAdapter.listGroupMembers(repDataB.key().getGuid());
        assertStringInArray("User1 should be in list", user1Data.getUsername(), accessList2);
        assertStringInArray("User2 should be in list", user2Data.getUsername(), accessList2);
        assertStringNotInArray("User3 should not be in list", user3Data.getUsername(), accessList2);

    }

    public void testCreateAndGetRepositoryData() throws Exception {
        // test regular success
        ProjectPath testPath = mTestProjectDO.getPath();

        String name = getRandomSfName("repy");
        String title = "Test Title" + getRandomSfName("titl");
        String description = "Test Description" + getRandomSfName("desc");
        RepositoryDO repository = mScmService.createRepository(testPath, name, title, description,
                false, mLocation, "", false,  false, new UserSessionKey[] {});

        RepositoryDO testDO = mScmService.getRepositoryData(repository.getPath(),
                new UserSessionKey[] {});

        assertEquals(title, testDO.getTitle());
        // The repository keeps the external system it was created against.
        assertEquals(mLocation, testDO.getSystemId());
    }

    public void testCreateDuplicateRepositories() throws Exception {
        ProjectPath projectPath = mTestProjectDO.getPath();
        ProjectPath projectPath2 = createQuickTestProject("scmp", false).getPath();

        String name = getRandomSfName("repy");
        String title = "Test Title " + getRandomSfName("titl");
        String title2 = "Test Title " + getRandomSfName("titl");
        String description = "Test Description " + getRandomSfName("desc");
        String description2 = "Test Description " + getRandomSfName("desc");


        // The first repository with this name must succeed. Only the second call, in another
        // project, is expected to throw.
        RepositoryDO repo1 = mScmService.createRepository(projectPath, name, title,
                description, false,
                mLocation, "", false, false, new UserSessionKey[] {});

        try {
            // The name is reused in a different project, yet creation must still fail, so
            // repository names are expected to be unique across projects, not just within one.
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
        ProjectPath testPath = mTestProjectDO.getPath();

        // Create Repository.
        String repositoryName = getRandomSfName("cmmt");
        RepositoryDO repositoryData =  mScmService.createRepository(testPath, repositoryName, "Test Repos", "desc", false, mLocation, "", false, false, new UserSessionKey[]{});

        // Set up a user to monitor this repository.
        UserDO monitoringUser = createTestSuperUser("mntr");
        addProjectMember( mTestProjectDO.key(), monitoringUser.getUsername() );
        MonitoringService monitoringService = ServiceUtil.getMonitoringService();
        monitoringService.createMonitoringSubscription(repositoryData.getPath(), repositoryData.getId(), monitoringUser.getUsername(), new UserSessionKey[] {});
        // Clearing before the queue drains could let mail from the subscription arrive after the
        // clear and break the one-message count later.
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
        // The first commit passes no diff (null). The second commit passes a diff.
        CommitDO commitData = mScmService.createCommit(repositoryData.getPath(), title, commitMessage, commitFileRows, null, new UserSessionKey[] {});

        assertEquals("commit message is the same", commitMessage, commitData.getCommitMessage());
        assertEquals("title is the same", title, commitData.getTitle());
        // createTestSuperUser above is not followed by setCurrentUser, so the commit is still
        // attributed to the user set in setUp.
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
            // Files are matched by name through the map, so the order of the returned list does
            // not matter.
            String version = (String) fileVersionMap.get(fileRow.getFilename());
            assertEquals("Versions on commitFiles should match.", version, fileRow.getVersion());
        }

        waitForEmptyEventQueue();   // Wait for email notification to be sent.

        verifyCommitEmail( monitoringUser, commitMessage, commitFileRows, null, repositoryData.getTitle() );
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

        // Each 66-iteration cycle writes 65 characters (while lineLength runs 0..64) and then one
        // newline, so the diff is exactly 10005 characters long.
        for (int i = 0; i < 10005; i++) {

        	// keep the lines of the diff short
        	if (lineLength <= 64) {
	        	// nextInt(127) yields 0..126, so the diff can contain control characters, NUL and
	        	// extra newlines, not only printable text.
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

        // The same fetch-and-compare steps as for the first commit are repeated for the commit
        // that carries the diff.
        gotFiles = fetchedCommitData.getFiles();

        // Only the single added file comes back, so the file list belongs to this commit alone and
        // does not build up across commits.
        assertEquals("Size of the file array should match origional plus one.", 1, gotFiles.size());

        // Without this entry the lookup below would return null for file5 and the version
        // assertion would fail.
        fileVersionMap.put("file5", "1.1.1.1");

        // loop over the files and make sure they match the original data
        for (Object gotFile : gotFiles) {
            ScmFileRow fileRow = (ScmFileRow) gotFile;
            String version = (String) fileVersionMap.get(fileRow.getFilename());
            assertEquals("Versions on commitFiles should match.", version, fileRow.getVersion());
        }

        waitForEmptyEventQueue();   // Wait for email notification to be sent.

        // The long diff is passed along so the mail check can compare it with what was sent.
        verifyCommitEmail( monitoringUser, commitMessage, rows, longDiff.toString(), repositoryData.getTitle() );
    }

    /**
     * Test creating a Commit with hideMonitoringDetails set to true on the repository.
     */
    public void testCreateCommitWithHideMonitoringDetails() throws Exception {
        ProjectPath testPath = mTestProjectDO.getPath();

        // Create Repository.
        boolean hideDetails = true;
        String repositoryName = getRandomSfName("cmmt");
        // hideDetails is the eighth argument. The same value is passed to the mail check so the
        // expected subject and body follow it.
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
        // Same steps as testCreateCommit. Only the repository flag and the mail check differ.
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

        // Same shape as the diff in testCreateCommit: 10005 characters, with a newline after every
        // 65 random characters in the range 0..126.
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

        // The same hideDetails value is passed again, so the check expects the title-only subject
        // and no filenames in the body.
        verifyCommitEmailForRepo( monitoringUser, commitMessage, rows, longDiff.toString(), repositoryData, hideDetails );
    }

    /**
     * Checks the single commit notification for a repository created with hideMonitoringDetails.
     * The message list must have been cleared before the commit, or older mail breaks the count.
     */
    private void verifyCommitEmailForRepo( UserDO monitoringUser, String commitMessage, ScmFileRow[] files, String diff, RepositoryDO repositoryData, boolean hideDetails ) throws MessagingException {
        List messages = getMessageList();
        
        // A disabled template sends no mail. The loop below then has nothing to check.
        if ( isTemplateDisabled( "scm_commit_create_hide_monitoring_details" ) ) {
            assertEquals("Should be no emails with template disabled", 0, messages.size());
        } else {
            assertEquals("One message should be sent", 1, messages.size());
        }
        
        for (Object message : messages) {
            MimeMessage msg = (MimeMessage) message;
            String subject = MessageTestUtil.getMessageSubject(msg);
            // The subject is trimmed, so leading or trailing whitespace in the sent subject does
            // not fail the exact comparison.
            subject = subject.trim();

            String msgBody = MessageTestUtil.getMessageBody( msg );
            String recipient = msg.getHeader( "To" )[0];
            
            // With details hidden, the subject is only the repository title, with no commit
            // message.
            String expectedSubject = "Commit to " + repositoryData.getTitle();

            if ( !hideDetails ) {
                expectedSubject += ( ": " + commitMessage );
                // The subject is compared exactly, so this must match how the subject is built
                // when details are shown: "/" joins lines, and 128 is passed as the limit.
                expectedSubject = StringUtil.collapseLines(expectedSubject, "/", 128);
            }
            
            // The recipient is matched by the monitoring user's full name inside the To header,
            // not by address.
            if ( recipient.indexOf( monitoringUser.getFullName() ) == -1 ) {
                fail( "Unexpected message recipient: " + recipient );
            }

            assertEquals( "Subject does not contain commit message", expectedSubject, subject );
            // The commit message must still appear in the body, even when details are hidden.
            assertTrue( "Message body does not contain commit message", msgBody.indexOf( commitMessage ) >= 0 );

            for (ScmFileRow fileRow : files) {
                String filename = fileRow.getFilename();
                // Filenames must be absent from the body. This check runs whatever hideDetails is,
                // and both callers pass true.
                assertFalse("Message body does not contain " + filename, msgBody.indexOf(filename) >= 0);
            }
        }
    }

}
