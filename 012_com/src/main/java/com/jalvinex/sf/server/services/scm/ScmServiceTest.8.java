package com.jalvinex.sf.server.services.scm;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.base.SfSystemException;
import com.galroto.ctf.common.exceptions.InvalidUsernameException;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.rbac.service.RBACService;
import com.galroto.ctf.scm.service.ScmService;
import com.galroto.ctf.user.service.UserService;
import com.galroto.tf.server.apps.replication.domain.ReplicaCommand;
import com.galroto.tf.server.apps.replication.domain.ReplicaCommandExecution;
import com.jalvinex.sf.common.user.UserStatus;
import com.jalvinex.sf.httptest.sfmain.SfMainTestUtil;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.access.rbac.Resource;
import com.jalvinex.sf.server.services.access.rbac.RoleDO;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ReplicaCommandExecutionKey;
import com.jalvinex.sf.server.types.ReplicaServerKey;
import com.jalvinex.sf.server.types.RepositoryKey;
import com.jalvinex.sf.server.types.TaskType;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.mail.internet.MimeMessage;

/**
 * Server-side tests for ScmService covering replica command queues, replica deletion, SCM request
 * notification mail and repository creation by role.
 */
public class ScmServiceTest extends SfServerCactusTestCase
{
    private ProjectDO mTestProjectDO = null;

    private AuthenticationService mAuthService;

    private ScmService mScmService;

    private RBACService mRBACService;

    private UserService mUserService;

    private ExternalSystemKey mLocation = null;

    private RepositoryDO mTestRepositoryDO;

    public void testRemoveRepositoryFromReplicas() throws Exception
    {
        // Used as setup so the test repository has a replica in a preparing or ready state for
        // getAssociatedReplica to find.
        testAddReplicaForRepository();

        // Get the repository id from test data
        RepositoryKey repoKey = (RepositoryKey) (Object) mTestRepositoryDO.getId();

        // Find the replica server the repository is associated with
        ReplicaServerKey replicaKey = getAssociatedReplica(repoKey);

        mScmService.removeRepositoryFromReplicas(repoKey, Arrays.asList(new ReplicaServerKey[] { replicaKey}), new UserSessionKey[] {});

        ReplicaCommandExecutionList<ReplicaCommandExecutionRow> commands;
        commands = mScmService.getQueuedReplicaCommands(replicaKey, new UserSessionKey[] {});
        // The count is two because the replica already holds the repoAdd queued during setup, plus
        // the new repoRemove.
        assertEquals("Should be one repoAdd and repoRemove command queued: " + commands, 2, commands.size());
        ReplicaCommandExecutionDO cmdDO = null;
        for (ReplicaCommandExecutionRow command : commands)
        {
            cmdDO = mScmService.getReplicaCommand(command.getId(), new UserSessionKey[] {});
            if (ReplicaCommand.REPO_REMOVE.toString().equals(cmdDO.getCommand()))
            {
                assertEquals(mTestRepositoryDO.getRepositoryPath(), cmdDO.getRepositoryName());
                // Stopping here leaves cmdDO on the repoRemove command that the next checks use.
                break;
            }
        }
        assertNotNull("There must be one repoRemove command", cmdDO);
        // A newly queued command must be TRANSMITTED with no result until the replica acknowledges
        // it.
        assertEquals(ReplicaCommandExecution.CommandExecutionState.TRANSMITTED.toString(), cmdDO.getState());
        assertNull(cmdDO.getResult());

        // Ack the command
        ReplicaCommandExecutionKey commandKey = cmdDO.getId();
        // Acknowledging with true has to move the command to ACKNOWLEDGED with a SUCCEEDED result.
        mScmService.acknowledgeCommand(replicaKey, commandKey, true, new UserSessionKey[] {});
        cmdDO = mScmService.getReplicaCommand(commandKey, new UserSessionKey[] {});
        assertNotNull("Replica command cannot be null", cmdDO);
        assertEquals("Repliaca command should be ack'ed", ReplicaCommandExecution.CommandExecutionState.ACKNOWLEDGED.toString(), cmdDO.getState());
        assertEquals("Replica command expected to succeed", ReplicaCommandExecution.CommandExecutionResult.SUCCEEDED.toString(), cmdDO.getResult());

        // Get current status from the repository replica view; it should now be null
        RepositoryReplicaServerList<RepositoryReplicaServerRow> replicas;
        replicas = mScmService.listRepositoryReplicas(repoKey, new UserSessionKey[] {});
        RepositoryReplicaServerRow expectedReplicaRow = null;
        // Removal must not drop the replica from the repository's replica list. It stays listed
        // and its status becomes null.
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
     * Returns the first replica of the repository whose status is STATUS_PREPARING_REPO or
     * STATUS_READY. It fails the test if there is none.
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
        testAddReplicaForRepository();

        // Get the repository id from test data
        RepositoryKey repoKey = (RepositoryKey) (Object) mTestRepositoryDO.getId();

        // Find the replica server the repository is associated with
        ReplicaServerKey replicaKey = getAssociatedReplica(repoKey);

        // With no file and no revision, the viewer URL must still carry the root parameter and
        // must not carry a rev parameter.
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
        ReplicaServerKey replicaServerKey = getApprovedReplicaServerKey();
        createReplicatedRepositoryWithCommit(replicaServerKey);

        ReplicaCommandExecutionList<ReplicaCommandExecutionRow> commands;
        commands = mScmService.getQueuedReplicaCommands(replicaServerKey, new UserSessionKey[] {});

        verifyReplicaCommandExecution("repoAdd", commands);
        verifyReplicaCommandExecution("repoSync", commands);
    }

    /**
     * createApprovedReplica returns a name and id pair. Index 1 is the id used to build the key.
     */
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
     * Creates a repository on mLocation, replicates it to the given replica and commits two files.
     * Callers then expect repoAdd and repoSync commands queued for that replica.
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
        // Draining the event queue before and after createCommit keeps the association and commit
        // events handled before callers read the replica command queue.
        waitForEmptyEventQueue();
        CommitDO commitData = mScmService.createCommit(repository.getPath(), commitTitle, commitMessage, commitFileRows, null,
                new UserSessionKey[] {});
        waitForEmptyEventQueue();
        return commitData;
    }

    public void testReplicaCommandExecutionForCommitUpdate() throws Exception
    {
        ReplicaServerKey replicaServerKey = getApprovedReplicaServerKey();

        // Create a commit for a replicated repository
        CommitDO commitData = createReplicatedRepositoryWithCommit(replicaServerKey);

        // Update the commit's message
        commitData.setCommitMessage("New commit message");
        // Changing only the commit message is expected to queue a copyRevprops command for the
        // replica.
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
        String replicaId = nameAndId[1];
        ReplicaServerKey replicaServerKey = new ReplicaServerKey(replicaId);

        ReplicaCommandExecutionList<ReplicaCommandExecutionRow> commands;
        commands = mScmService.getQueuedReplicaCommands(replicaServerKey, new UserSessionKey[] {});
        // check for the replicaApprove command
        verifyReplicaCommandExecution("replicaApprove", commands);

        // Update the name and description of the replica server
        ReplicaServerDO updatedReplicaData = mScmService.getReplicaServer(replicaServerKey, new UserSessionKey[] {});
        // The key is set again before saving so the update targets this replica.
        updatedReplicaData.setId(replicaServerKey);
        updatedReplicaData.setName("newName");
        updatedReplicaData.setDescription("newDescription");
        mScmService.setReplicaServerData(updatedReplicaData, new UserSessionKey[] {});

        commands = mScmService.getQueuedReplicaCommands(replicaServerKey, new UserSessionKey[] {});
        Map<String, String> expectedParams = new HashMap<String, String>();
        expectedParams.put("name", "newName");
        expectedParams.put("description", "newDescription");
        // The update command must carry the new name and description as parameters.
        verifyReplicaCommandExecution("replicaPropsUpdate", expectedParams, commands);
    }

    public void testDeleteReplica() throws Exception
    {
        // Approve the replica
        String[] replicaInfo = createApprovedReplica();

        ReplicaServerKey replicaServerKey = new ReplicaServerKey(replicaInfo[1]);
        ReplicaCommandExecutionList<ReplicaCommandExecutionRow> commands = mScmService.getCommands(replicaServerKey, 0, 100,
                new UserSessionKey[] {});
        // At this point the history must hold only the replicaApprove command. Associating a
        // repository adds exactly one repoAdd.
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


        // Deleting the replica must make command lookups for it throw NoSuchObjectException. It
        // must also remove its link to the repository.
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

    private void verifyReplicaCommandExecution(String expectedCommand, ReplicaCommandExecutionList<ReplicaCommandExecutionRow> commands)
    {
        verifyReplicaCommandExecution(expectedCommand, null, commands);
    }

    /**
     * Passes when the first command with the expected name carries every expected parameter. Only
     * that first match is checked; later commands with the same name are never looked at. A null
     * map means only the name is checked.
     */
    private void verifyReplicaCommandExecution(String expectedCommand, Map<String, String> expectedParams,
            ReplicaCommandExecutionList<ReplicaCommandExecutionRow> commands)
    {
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

    /**
     * Checks request notification mail. With the scm_system_request_create template disabled,
     * nothing may be sent. Otherwise each active integration SCM admin gets one message naming the
     * system key.
     */
    private void verifyRepoDeleteRequestEmail(ExternalSystemKey systemKey) throws Exception
    {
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
            // Messages are keyed by their first To header, so each recipient holds one entry and a
            // second message to the same address replaces the first.
            String emailTarget = msg.getHeader("To")[0].trim();
            String subjectString = msg.getHeader("Subject")[0].trim();
            String content = (String) msg.getContent();
            emailTargetToSubjectMap.put(emailTarget, subjectString);
            emailTargetToContentMap.put(emailTarget, content);
        }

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
                // Removes line breaks from the subject before the exact comparison below, since a
                // folded MIME header can carry CR/LF inside the subject.
                subject = subject.replaceAll("[\n\r]", "");
                String content = emailTargetToContentMap.get(expectedTarget);
                assertNotNull("Did not get email for " + userDO.getUsername() + " (" + expectedTarget + ")", content);

                assertTrue("Incorrect delete repository request notification message subject: " + subject, subject
                        .equals("An SCM system request was created"));
                // The check uses indexOf > 0 rather than >= 0, so each expected phrase must come
                // after some leading text in the body.
                assertTrue("Incorrect delete repository request notification message body: " + content, content
                        .indexOf("A change request for the following managed SCM system was created:") > 0);
                assertTrue("Incorrect system id in delete repository request notification message body: " + content, content
                        .indexOf("System Id: " + systemKey) > 0);

                numActiveUsers++;
            }
        }
        // Every active admin must have its own message and no one else may receive one: the count
        // of matched active users has to equal the number of messages sent.
        assertEquals("Incorrect number of notification emails.", numActiveUsers, messages.size());
    }

    /**
     * Checks approval mail. Recipients are the admins plus the current user. With the
     * scm_system_request_approved template disabled, nothing may be sent. Otherwise each active
     * recipient gets one message with the system title, the delete action and the comment.
     */
    private void verifyApproveOrRejectSystemRequestEmail(String systemTitle, String comment) throws Exception
    {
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
        // One extra slot holds the requesting user after the copied admins.
        UserDO[] recipients = new UserDO[admins.length + 1];
        System.arraycopy(admins, 0, recipients, 0, admins.length);
        UserDO requestedUserData;
        try
        {
            requestedUserData = mUserService.getUserData(getCurrentUserName(), new UserSessionKey[] {});

        }
        catch (InvalidUsernameException e)
        {
            // A missing current user is rethrown as SfSystemException, so the test errors rather
            // than failing an assertion.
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

    /**
     * Three cases are covered. A super user and a holder of a site-wide SCM admin role get the
     * repository created directly. A plain project member with category edit access gets null back
     * and a new repository request instead.
     */
    public void testCreateRepository() throws Exception
    {
        // Create a super user
        UserDO userData = createTestSuperUser("proj");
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
        userData = createTestUser("test");
        String userName = userData.getUsername();
        addProjectMember(mTestProjectDO.key(), userName);
        RoleDO role = mRBACService.createRole("scmRole", mTestProjectDO.getPath(), "scm role" + mTestProjectDO.getTitle(),
                new UserSessionKey[] {});
        mRBACService.addCluster(role.key(), "sitewide_category_create", Resource.WILDCARD, new UserSessionKey[] {});
        addUser(userName, role.key(), role.getCreatedInProject());

        // We need at-least category edit access to send the request
        grantAccess(userName, projectPath, TaskType.CATEGORY_EDIT.EDIT, Resource.WILDCARD);
        // Baseline request count taken before the plain user's attempt. The attempt must add
        // exactly one request.
        RepositoryRequestList repositoryRequestList = mScmService.listRepositoryRequests(new UserSessionKey[] {});
        mAuthService.setCurrentUser(userData);
        repositoryDO = mScmService.createRepository(projectPath, getRandomSfName("repstest"), getRandomSfName("title"),
                "Test Description1", false, systemKey, "", false, false, new UserSessionKey[] {});
        assertNull("Repository should not have been created.", repositoryDO);
        RepositoryRequestList requestList = mScmService.listRepositoryRequests(new UserSessionKey[] {});
        assertEquals("The current request should have beed added", (repositoryRequestList.size() + 1), requestList.size());
    }
}
