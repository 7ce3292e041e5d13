package com.jalvinex.sf.server.services.scm;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.scm.service.ScmService;
import com.galroto.ctf.user.service.UserService;
import com.galroto.tf.server.apps.replication.domain.ReplicaCommand;
import com.galroto.tf.server.apps.replication.domain.ReplicaCommandExecution;
import com.jalvinex.sf.httptest.MessageTestUtil;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.core.ProjectDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.NamedValues;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.ReplicaCommandExecutionKey;
import com.jalvinex.sf.server.types.ReplicaServerKey;
import com.jalvinex.sf.server.types.RepositoryKey;
import com.jalvinex.sf.server.types.RequestKey;
import com.jalvinex.sf.server.types.UserSessionKey;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;
import javax.mail.internet.MimeMessage;

/**
 * Tests replica registration, approval, rejection and the replica command queue through
 * ScmService. Replicas are always looked up by the name returned from createReplicaRequest, so a
 * name must appear at most once in a listing.
 */
public class ScmServiceTest extends SfServerCactusTestCase {
    private ProjectDO mTestProjectDO = null;
    private AuthenticationService mAuthService;
    private ScmService mScmService;
    private UserService mUserService;

    /**
     * Master external system used for every replica request and repository in these tests.
     */
    private ExternalSystemKey mLocation = null;
    private RepositoryDO mTestRepositoryDO;

    public void testRegisterReplicaBySiteAdmin() throws Exception {
        ExternalSystemKey systemKey = mLocation;
        //Test that site admin replica creation dont need to be approved

        Set<RequestKey> origRequestIds = getReplicaRequestIds();

        // The current user must be the site admin before the request is created. The auto-approval
        // checked below depends on who creates it.
        UserDO siteAdmin = mUserService.getAdminUserData();
        mAuthService.setCurrentUser(siteAdmin);

        String[] nameAndId = createReplicaRequest(systemKey, true);
        String name = nameAndId[0];
        String returnedReplicaId = nameAndId[1];

        // Check that no e-mail sent
        List messageList = getMessageList();
        // An admin registration goes through without approval, so no notification mail is
        // expected.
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

        // An admin registration leaves no request behind, so the count must match the snapshot
        // taken before creation. A request created concurrently would break this.
        assertEquals("Replica request was not removed", origRequestIds.size(), requestList.size());

        ReplicaCommandExecutionList commands = mScmService.getQueuedReplicaCommands(replicaServerId);
        assertNotNull("The created replicas by the admin should have a registration command", commands);
        // Auto-approval queues exactly one command for the new replica.
        assertTrue(commands.size() == 1);
        ReplicaCommandExecutionRow cmd = (ReplicaCommandExecutionRow) commands.get(0);
        assertEquals("The command to approve the replica should have been created in the queue",
                ReplicaCommand.REPLICA_APPROVE.toString(), cmd.getCommand());
        NamedValues commandParams = cmd.getParameters();
        // The REPLICA_APPROVE command carries exactly five parameters.
        assertTrue("The parameters for the command REPLICA_APPROVE must exist",
                commandParams != null && commandParams.size() == 5);
        // Checks only the value under whichever key the key set yields first, not a key looked up
        // by name.
        assertNotNull("The unique parameter scmUrl for the command REPLICA_APPROVE must exist",
                commandParams.get(commandParams.keySet().iterator().next()));
    }

    public void testRegisterReplicaWithRejection() throws Exception {
        ExternalSystemKey systemKey = mLocation;

        Set<RequestKey> origRequestIds = getReplicaRequestIds();

        String[] nameAndId = createReplicaRequest(systemKey, false);
        String name = nameAndId[0];
        String returnedReplicaId = nameAndId[1];

        RequestKey requestKey = getRequestKey(systemKey, name, origRequestIds);

        Collection<ReplicaServerDO> originalReplicas = mScmService.listReplicas(systemKey, false);
        assertNotNull(originalReplicas);
        ReplicaServerKey replicaServerId = null;
        for (ReplicaServerDO replica : originalReplicas) {
            if (!name.equals(replica.getName())) {
                continue;
            }
            replicaServerId = replica.getId();
            // A request by a non-admin leaves the replica unapproved and pending until someone
            // decides on it.
            assertFalse(replica.getApproved());
            assertTrue(replica.getPending());
            assertEquals("Unexpected replicaId for name=" + name, returnedReplicaId, replicaServerId.getGuid());
            break;
        }
        assertNotNull("The replica server instance should have been found for request " + requestKey, replicaServerId);
        // Now reject the request
        clearMessageList();

        // The message list was cleared just before this call, so any mail counted next comes from
        // the rejection.
        mScmService.rejectReplicaRequest(requestKey, "reject test replica");

        List messageList = getMessageList();
        // With the rejection template disabled, no mail may be sent at all.
        if (isTemplateDisabled("scm_replica_request_rejected")) {
            assertTrue("Messages sent when email templates disabled", messageList.size() == 0);
        }
        else {
            assertTrue("Messages not sent", messageList.size() > 0);
            MimeMessage msg = (MimeMessage) messageList.get(0);
            String subject = MessageTestUtil.getMessageSubject(msg).trim();
            String msgBody = MessageTestUtil.getMessageBody(msg);
            assertFalse("Incorrect rejection notification message subject:" + subject,
                        subject.indexOf("has been rejected") > 0);
            assertTrue("Incorrect rejection notification message body",
                       msgBody.indexOf("Replica: " + name) > 0);
        }
        // and finally assert that the rejected replica is neither pending nor approved
        Collection<ReplicaServerDO> replicas = mScmService.listReplicas(systemKey, false);
        for (ReplicaServerDO replica : replicas) {
            if (name.equals(replica.getName())) {
                assertFalse("Replica is not pending anymore", replica.getPending());
                assertFalse("Replica was denied, can't be approved.", replica.getApproved());
                break;
            }
        }
        ReplicaRequestList requestList = mScmService.listReplicaRequests();
        // Rejecting removes the request, so the count returns to the snapshot taken before
        // creation.
        assertEquals("Replica request was not removed", origRequestIds.size(), requestList.size());

    }

    /**
     * Creates a replica request as the current user, approves it and checks the replica is
     * approved and no longer pending. Returns {name, replica GUID}.
     */
    private String[] createApprovedReplica() throws Exception {
        ExternalSystemKey masterExternalSystemKey = mLocation;
        // Create a replica request
        String[] nameAndId = createReplicaRequest(masterExternalSystemKey, false);

        ReplicaRequestList requestList = mScmService.listReplicaRequests();
        RequestKey requestKey = null;
        // No break here, so if several requests share the name, the last one listed is approved.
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

        // The created and the re-read command must compare equal, not merely have the same command
        // name.
        assertEquals("The created and found command executions should be equals", cmdDO, cmdDO2);

        // Ensure that the command is in the queue
        ReplicaCommandExecutionList<ReplicaCommandExecutionRow>
                queuedCmd = mScmService.getQueuedReplicaCommands(replica.getId());
        boolean found = false;
        for (ReplicaCommandExecutionRow cmd : queuedCmd) {
            // Matches on the GUID strings. The purge test compares the keys themselves.
            if (cmd.getId().getGuid().equals(cmdDO.getId().getGuid())) {
                found = true;
                break;
            }
        }
        assertTrue("The command must have been queued", found);
    }

    public void testReplicaCommandExecutionForRepositoryCreation() throws Exception {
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
     * Creates a repository in the test project on mLocation. Only the most recently created one is
     * kept in mTestRepositoryDO.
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
        // Each call overwrites the field, so a test that creates two repositories keeps only the
        // second.
        mTestRepositoryDO = repository;
        return repository;
    }

    public void testFailureToCreateReplicaCommandExecutionForNonAuthorizedReplicaServers() throws Exception {
        ExternalSystemKey masterExternalSystemKey = mLocation;
        // Create a replica request
        String[] nameAndId = createReplicaRequest(masterExternalSystemKey, false);
        // replica command executions may only be created for replicas that have been
        // at least authorized.
        String replicaId = nameAndId[1];
        ReplicaServerDO replica = mScmService.getReplicaServer(new ReplicaServerKey(replicaId));
        assertNotNull("Replica record should have been found.", replica);
        // A pending replica has not been authorized, so the command calls below must all be
        // refused.
        assertTrue("The replica should not be authorized", replica.getPending());

        RepositoryDO repository = createTestRepo();
        // fail() throws an Error, not an Exception, so these catch blocks do not swallow it. Any
        // Exception from the call, whatever its cause, counts as the expected rejection.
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
        // Each lookup with a null key must throw. As above, the catch does not hide the fail()
        // that follows a call returning normally.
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
        String[] nameAndId = createApprovedReplica();
        String replicaId = nameAndId[1];
        ReplicaServerKey replicaKey = new ReplicaServerKey(replicaId);
        ReplicaServerDO replica =
                mScmService.getReplicaServer(replicaKey);
        assertNotNull("Replica record should have been found.", replica);

        // This repository is not replicated to the replica, so it adds no queued command. The size
        // check below relies on that.
        createTestRepo();
        // dateLastContact is not set before the replica fetches its queued commands
        Date originalDateLastContact = replica.getDateLastContact();
        // replica was read before the queue fetch, so this is the value left by approval.
        assertNull("dateLastContact should be null on replica prior to fetching queued commands",
                   originalDateLastContact);
        // Check that replica command has been submitted
        ReplicaCommandExecutionList<ReplicaCommandExecutionRow> queued =
            mScmService.getQueuedReplicaCommands(replica.getId());
        assertNotNull("There must be queued commands", queued);
        // The single queued command is the one created by approval.
        assertTrue("There must be queued commands", queued.size() == 1);
        ReplicaCommandExecutionRow cmdRow = (ReplicaCommandExecutionRow) queued.get(0);

        // At this point the replica command execution should be in the transmitted state
        ReplicaCommandExecutionDO repoCmdRetr = mScmService.getReplicaCommand(cmdRow.getId());
        assertNotNull("The queued command must exist", repoCmdRetr);
        assertEquals(ReplicaCommandExecution.CommandExecutionState.TRANSMITTED.toString(),
                     repoCmdRetr.getState());
        // The result must be unknown by now
        assertNull(repoCmdRetr.getResult());
        // The state change above must stamp updatedAt, even though there is no result yet.
        assertNotNull(repoCmdRetr.getUpdatedAt());

    }
    
    public void testPurgeStaleReplicaCommands() throws Exception {
        // Create an approved replica
    	String[] nameAndId = createApprovedReplica();
        String replicaId = nameAndId[1];
        ReplicaServerDO replica = mScmService.getReplicaServer(new ReplicaServerKey(replicaId));
        assertNotNull("Replica record should have been found.", replica);
        assertTrue("Replica server must have been created as approved.", replica.getApproved());
        // Sets the poll period to 5. The purge timeouts below are multiples of it: 3 × 5 = 15 s
        // and 2 × 5 = 10 s.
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
        // cmdDO was created moments ago, well under the 15 s limit, so the purge with 3 periods
        // must leave it queued.
        boolean found = false;
        for (ReplicaCommandExecutionRow cmd : queuedCmd) {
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
        // A purged command can still be fetched by id. Its result is FAILED rather than the record
        // being gone.
        assertEquals("Replica command expected to fail", 
        		ReplicaCommandExecution.CommandExecutionResult.FAILED.toString(), purgedCmd.getResult());
    }

    public void testAddReplicaForRepository() throws Exception {
        String[] nameAndId = createApprovedReplica();
        String replicaId = nameAndId[1];
        ReplicaServerKey replicaKey = new ReplicaServerKey(replicaId);
        ReplicaServerDO replica =
                mScmService.getReplicaServer(replicaKey);
        assertNotNull("Replica record should have been found.", replica);

        // This early fetch is replaced below. The count checked later comes from the second fetch.
        ReplicaCommandExecutionList<ReplicaCommandExecutionRow> commands =
                mScmService.getQueuedReplicaCommands(replicaKey);

        RepositoryDO repository = createTestRepo();
        RepositoryKey repoKey = (RepositoryKey) repository.getId();
        String repoName = repository.getRepositoryPath();

        // Queues a REPO_ADD command for this replica.
        mScmService.replicateRepository(repoKey, Arrays.asList(new ReplicaServerKey[]{replicaKey}));

        // Check that there is a replica command state that should have been created for the newly created replica.
        commands = mScmService.getQueuedReplicaCommands(replicaKey);
        // The count is the REPLICA_APPROVE from approval plus the REPO_ADD from
        // replicateRepository.
        assertEquals("A repoAdd and a replicaApprove commands queued must be queued once a replica is approved: "
                + commands, 2, commands.size());
        // After the loop, cmdDO holds the last command in list order, which may be either kind.
        // Only that one is checked and acknowledged below.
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
                // Before acknowledgement, the replica row for the repository must still be in
                // STATUS_PREPARING_REPO.
                assertEquals("Replica should still be pending: " + name, "STATUS_PREPARING_REPO", replicaRow.getStatus());
                expectedReplicaRow = replicaRow;
            }
        }
        assertNotNull("Did not list pending replica", expectedReplicaRow);
        // Acknowledging with true must set the state to ACKNOWLEDGED and the result to SUCCEEDED.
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

        int timoutSeconds = 0;
        boolean serverReady = false;
        waitForReady:
        while (++timoutSeconds <= 60) {
            replicas = mScmService.listRepositoryReplicas(repoKey);
            // The sleep comes after listing, so each round checks a list read up to 1 s earlier.
            // An interrupt is ignored and the round carries on.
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
                    // Found but not ready yet: the labelled continue starts the next round and
                    // skips the fail below.
                    continue waitForReady;
                }
            }
            // the replica is no longer listed for the repository
            if (!serverReady) {
                // Reached only when no row for this replica was listed. That aborts at once
                // instead of waiting out the remaining rounds.
                fail("The replica server " + replica.getId() + " couldn't be ready in one minute");
            }
        }
        // Reached only after all 60 rounds ended without STATUS_READY.
        if (!serverReady) {
            fail("The replica server " + replica.getId() + " couldn't be ready in one minute");
        }
    }

}
