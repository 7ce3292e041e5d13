/*
 * Exercises the replica command execution DAO against the entity manager supplied by the base
 * test. Each test builds one or two replica servers through a server DAO and creates commands
 * against them. It commits, then reads the commands back through the finder methods to check
 * stored fields, states, results and counts. Both DAOs share the inherited entity manager, so
 * every create, update and delete joins whatever transaction the test has begun, and the checks
 * run after commit. State is often changed through setters on entities returned by create, relying
 * on the entity manager to write those changes on commit. The tear-down empties both tables so
 * each test starts from zero counts.
 */
package com.galroto.tf.server.apps.replication.dao;

import com.galroto.sf.server.apps.sfmain.core.dao.BaseDAOTest;
import com.galroto.tf.server.apps.replication.dao.ReplicaCommandExecutionQueryCriteria.CommandStatus;
import com.galroto.tf.server.apps.replication.dao.ReplicaCommandExecutionQueryCriteria.CommandType;
import com.galroto.tf.server.apps.replication.domain.ReplicaCommand;
import com.galroto.tf.server.apps.replication.domain.ReplicaCommandExecution;
import com.galroto.tf.server.apps.replication.domain.ReplicaCommandExecution.CommandExecutionResult;
import com.galroto.tf.server.apps.replication.domain.ReplicaCommandExecution.CommandExecutionState;
import com.galroto.tf.server.apps.replication.domain.ReplicaCommandParameter;
import com.galroto.tf.server.apps.replication.domain.ReplicaServer;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class ReplicaCommandExecutionDAOTest extends BaseDAOTest {

	/**
	 * DAO under test; setUp gives it the shared entity manager.
	 */
	private MockReplicaCommandExecutionDAO actionCommandExecutionDAO;
	/**
	 * Server DAO used only to create the ReplicaServer rows that commands point to and to remove
	 * them afterwards.
	 */
	private MockReplicaServerDAO replicaDAO;

	/**
	 * Any failure while building the base fixture or the DAOs is printed and turned into a test
	 * failure, so no test body runs without both DAOs.
	 */
	@Override
	@Before
	public void setUp() {
		try {
			super.setUp();
			this.actionCommandExecutionDAO = new MockReplicaCommandExecutionDAO();
			// Both DAOs get the same entity manager, so they share one persistence context and
			// each begin/commit pair in a test covers work done through either DAO.
			this.actionCommandExecutionDAO.setEntityManger(entityManager);
			this.replicaDAO = new MockReplicaServerDAO();
			this.replicaDAO.setEntityManger(this.entityManager);
		} catch (Exception e) {
			e.printStackTrace();
			Assert.fail("Exception creating DAO");
		}
	}

	/**
	 * Deletes all executions and then all servers in a single transaction, then runs the base
	 * tear-down.
	 */
	@Override
	@After
	public void tearDown() {
		try{
			this.entityManager.getTransaction().begin();
			// Clear the table that we created for testing
			for (ReplicaCommandExecution rce : this.actionCommandExecutionDAO.findAll()) {
				// Executions are removed first because each one holds a reference to a
				// ReplicaServer that the next loop deletes.
				this.actionCommandExecutionDAO.delete(rce);
			}
			// Clear the ReplicaServer table
			for (ReplicaServer rs : this.replicaDAO.findAll()) {
				this.replicaDAO.delete(rs);
			}
			this.entityManager.getTransaction().commit();
			// The base tear-down runs only after a successful commit; on any exception it is
			// skipped and the open transaction, if any, is rolled back instead.
			super.tearDown();
		} catch (Exception e) {
			e.printStackTrace();
			// The rollback is guarded because the exception may come from the base tear-down after
			// the commit has already ended the transaction.
			if (this.entityManager.getTransaction().isActive()) {
				this.entityManager.getTransaction().rollback();
			}
		}
	}

	/**
	 * Covers three create overloads in turn: parameters only, repository id and name only, and
	 * repository plus parameters. Each result is committed and then read back by id.
	 */
	@Test
	public void testCreate() {
		this.entityManager.getTransaction().begin();
		String name = "Faster Server";
		String desc = "Server to be faster, Example Headquarters (0.0,0.0)";
		String hostname = "faster.replica.example";
		String managedBy = "testadmin";
		String externalSystem = "extsys1010";
		int port = 18080;
		int consolePort = 8080;
		boolean useSsl = true;
		String svnContextPath = "/svn";
		String viewerPath = "/viewvc";
		// Arguments run name, desc, hostname, consolePort, port, useSsl, paths, managedBy,
		// externalSystem; consolePort comes before port, the reverse of the local declarations
		// above.
		ReplicaServer replica = this.replicaDAO.create(name, desc, hostname, consolePort, port, useSsl, svnContextPath,
				viewerPath, managedBy, externalSystem);

		// Two entries, so the read-back below expects exactly two ReplicaCommandParameter
		// children.
		Map<String, String> params = new HashMap<String, String>();
		params.put("scmUrl", "http://server.replica.example:18080/svn");
		params.put("scmUrlViewer", "http://server.replica.example:18080/viewvc");
		ReplicaCommandExecution command = this.actionCommandExecutionDAO.create(ReplicaCommand.REPLICA_APPROVE,
				replica, params);
		// Commit before findById so the lookup reads the stored row rather than uncommitted work.
		this.entityManager.getTransaction().commit();
		ReplicaCommandExecution cmdObj = (ReplicaCommandExecution) this.actionCommandExecutionDAO
				.findById(command.getId());
		Assert.assertNotNull(cmdObj);
		Assert.assertNotNull(cmdObj.getId());
		Assert.assertEquals(ReplicaCommand.REPLICA_APPROVE, cmdObj.getCommand());
		// createdAt is set at creation and must survive the round trip unchanged.
		Assert.assertEquals(command.getCreatedAt(), cmdObj.getCreatedAt());
		Assert.assertNotNull(cmdObj.getReplicaServer());
		Assert.assertEquals(command.getReplicaServer(), cmdObj.getReplicaServer());
		// A command created without repository arguments carries no repository id or name, both on
		// the object create returned and on the one read back.
		Assert.assertNull(cmdObj.getRepositoryId());
		Assert.assertNull(cmdObj.getRepositoryName());
		Assert.assertNull(command.getRepositoryId());
		Assert.assertNull(command.getRepositoryName());

		// two params:
		Assert.assertNotNull(cmdObj.getParameters());
		Assert.assertTrue(cmdObj.getParameters().size() == 2);
		// Each stored parameter must keep a name and value from the map and link back to the
		// owning execution with the same id.
		for (ReplicaCommandParameter prm : cmdObj.getParameters()) {
			Assert.assertNotNull(prm.getName());
			Assert.assertTrue(params.containsKey(prm.getName()));
			Assert.assertNotNull(prm.getValue());
			Assert.assertTrue(params.containsValue(prm.getValue()));
			Assert.assertNotNull("An instance of command should be associated with the param", prm.getCommandExecution());
			Assert.assertEquals("The Id of the command should be the same", cmdObj.getId(), prm.getCommandExecution().getId());
		}

		// Test another creation of a command with repository

		this.entityManager.getTransaction().begin();
		// Second overload: repository id and name but no parameter map.
		String repositoryId2 = "repo2002";
		String repositoryName2 = "repoNameFor2002";
		ReplicaCommandExecution command2 = this.actionCommandExecutionDAO.create(ReplicaCommand.REPO_RESUME,
				replica, repositoryId2, repositoryName2);
		this.entityManager.getTransaction().commit();
		ReplicaCommandExecution cmdObj2 = (ReplicaCommandExecution) this.actionCommandExecutionDAO
				.findById(command2.getId());
		Assert.assertNotNull(cmdObj2);
		Assert.assertNotNull(cmdObj2.getId());
		Assert.assertEquals(ReplicaCommand.REPO_RESUME, cmdObj2.getCommand());
		// Besides the fixed expected command, every field is compared between the object create
		// returned and the one found by id.
		Assert.assertEquals(command2.getCommand(), cmdObj2.getCommand());
		Assert.assertEquals(command2.getCreatedAt(), cmdObj2.getCreatedAt());
		Assert.assertNotNull(cmdObj2.getReplicaServer());
		Assert.assertEquals(command2.getReplicaServer(), cmdObj2.getReplicaServer());
		Assert.assertNotNull(cmdObj2.getRepositoryId());
		Assert.assertEquals(command2.getRepositoryId(), cmdObj2.getRepositoryId());
		Assert.assertNotNull(cmdObj2.getRepositoryName());
		Assert.assertEquals(command2.getRepositoryName(), cmdObj2.getRepositoryName());

		// Repository and params:
		this.entityManager.getTransaction().begin();
		// Three parameters plus a repository. The size check below is made on the object returned
		// from create, while names and values are checked on the copy read back.
		Map<String, String> params3 = new HashMap<String, String>();
		params3.put("dir1", "svnedge");
		params3.put("dir2", "ctf");
		params3.put("dir3", "scrum");
		String repository3Id = "repo10023";
		String repository3Name = "repoNameFor1003";
		// Uses the five-argument overload that takes both repository fields and the map.
		ReplicaCommandExecution command3 = this.actionCommandExecutionDAO.create(ReplicaCommand.REPO_SYNC,
				replica, repository3Id, repository3Name, params3);
		this.entityManager.getTransaction().commit();
		ReplicaCommandExecution cmdObj3 = (ReplicaCommandExecution) this.actionCommandExecutionDAO
				.findById(command3.getId());
		Assert.assertNotNull(cmdObj3);
		Assert.assertNotNull(cmdObj3.getId());
		Assert.assertEquals(ReplicaCommand.REPO_SYNC, cmdObj3.getCommand());
		Assert.assertEquals(command3.getCreatedAt(), cmdObj3.getCreatedAt());
		Assert.assertNotNull(cmdObj3.getReplicaServer());
		Assert.assertEquals(command3.getReplicaServer(), cmdObj3.getReplicaServer());
		Assert.assertNotNull(cmdObj3.getRepositoryId());
		Assert.assertEquals(command3.getRepositoryId(), cmdObj3.getRepositoryId());
		Assert.assertNotNull(cmdObj3.getRepositoryName());
		Assert.assertEquals(command3.getRepositoryName(), cmdObj3.getRepositoryName());
		Assert.assertNotNull(command3.getParameters());
		Assert.assertTrue(command3.getParameters().size() == 3);
		for (ReplicaCommandParameter prm : cmdObj3.getParameters()) {
			Assert.assertTrue(params3.containsKey(prm.getName()));
			Assert.assertTrue(params3.containsValue(prm.getValue()));
		}
	}

	/**
	 * Expects creation with a null server, and with both arguments null, to fail at create or at
	 * commit.
	 */
	@Test
	public void testNegativeCreate() {
		try {
			// Casting null to ReplicaServer selects the create overload whose second argument is a
			// server; any exception from create or commit satisfies the test.
			this.entityManager.getTransaction().begin();
			this.actionCommandExecutionDAO.create(ReplicaCommand.REPLICA_RESUME, (ReplicaServer) null);
			this.entityManager.getTransaction().commit();
			Assert.fail("The creation of performed action should not be allowed with null values");
		} catch (Exception e) {
			// Roll back only if the transaction is still open, since a failing commit may already
			// have ended it.
			Assert.assertNotNull(e);
			if (this.entityManager.getTransaction().isActive()) {
				this.entityManager.getTransaction().rollback();
			}
		}

		try {
			this.entityManager.getTransaction().begin();
			// Both command and server are null; again any exception counts as the expected
			// outcome.
			this.actionCommandExecutionDAO.create(null, null);
			this.entityManager.getTransaction().commit();
			Assert.fail("The creation of performed action should not be allowed with null values");
		} catch (Exception e) {
			Assert.assertNotNull(e);
			this.entityManager.getTransaction().rollback();
		}
	}

	/**
	 * Walks one REPO_ADD command through TRANSMITTED with no result, then ACKNOWLEDGED with
	 * SUCCEEDED, then ACKNOWLEDGED with FAILED. After each commit it checks that only state,
	 * result and update time moved while command, creation time, server and repository stayed
	 * fixed.
	 */
	@Test
	public void testUpdateStateFlow() {

		this.entityManager.getTransaction().begin();
		String name = "Faster Server";
		String desc = "Server to be faster, Example Headquarters (0.0,0.0)";
		String hostname = "faster.replica.example";
		String managedBy = "testadmin";
		String externalSystem = "extsys1010";
		int port = 28080;
		int consolePort = 8080;
		boolean useSsl = true;
		String svnContextPath = "/svn";
		String viewerPath = "/viewvc";
		ReplicaServer replica = this.replicaDAO.create(name, desc, hostname, consolePort, port, useSsl, svnContextPath,
				viewerPath, managedBy, externalSystem);
		String repositoryId = "repo22001";
		String repositoryName = "repo_22001";
		ReplicaCommandExecution command = this.actionCommandExecutionDAO.create(ReplicaCommand.REPO_ADD, replica,
				repositoryId, repositoryName);
		this.entityManager.getTransaction().commit();

		// Queued State and null result
		try {
			// Half-second pause between the creating commit and the first update; an interruption
			// is swallowed and the test carries on.
			Thread.sleep(500);
		} catch (Exception e) {
			//NOOP: do nothing
		}

		this.entityManager.getTransaction().begin();
		// Loaded inside the transaction that the following update then commits.
		ReplicaCommandExecution cmdObj = (ReplicaCommandExecution) this.actionCommandExecutionDAO.findById(command
				.getId());

		// We are now ready to transmit it so change its state

		CommandExecutionState state = CommandExecutionState.TRANSMITTED;
		CommandExecutionResult result = null;
		// Passing a null result leaves the result unset; the read-back asserts it is still null
		// after the state change.
		this.actionCommandExecutionDAO.update(cmdObj, state, result);
		this.entityManager.getTransaction().commit();
		// We go back to check if the database was updated
		ReplicaCommandExecution cmdObj2 = (ReplicaCommandExecution) this.actionCommandExecutionDAO.findById(cmdObj
				.getId());
		Assert.assertNotNull(cmdObj2);
		Assert.assertEquals(cmdObj.getCommand(), cmdObj2.getCommand());
		Assert.assertEquals(CommandExecutionState.TRANSMITTED, cmdObj2.getState());
		// createdAt must stay fixed across updates, while updatedAt must be present and match
		// between the two references.
		Assert.assertEquals(cmdObj.getCreatedAt(), cmdObj2.getCreatedAt());
		Assert.assertNotNull(cmdObj2.getUpdatedAt());
		Assert.assertEquals(cmdObj.getUpdatedAt(), cmdObj2.getUpdatedAt());
		Assert.assertNull(cmdObj2.getResult()); // no result yet
		Assert.assertEquals(replica, cmdObj2.getReplicaServer());
		Assert.assertEquals(repositoryId, cmdObj2.getRepositoryId());
		Assert.assertEquals(repositoryName, cmdObj2.getRepositoryName());

		// Acknowledged state and success result
		this.entityManager.getTransaction().begin();
		state = CommandExecutionState.ACKNOWLEDGED;
		result = CommandExecutionResult.SUCCEEDED;
		// The same cmdObj reference is handed to update in every round, not the copies read back
		// after each commit.
		this.actionCommandExecutionDAO.update(cmdObj, state, result);
		this.entityManager.getTransaction().commit();
		ReplicaCommandExecution cmdObj3 = (ReplicaCommandExecution) this.actionCommandExecutionDAO.findById(cmdObj
				.getId());
		Assert.assertNotNull(cmdObj3);
		Assert.assertEquals(cmdObj.getCommand(), cmdObj3.getCommand());
		Assert.assertEquals(CommandExecutionState.ACKNOWLEDGED, cmdObj3.getState());
		Assert.assertEquals(cmdObj.getCreatedAt(), cmdObj3.getCreatedAt());
		Assert.assertNotNull(cmdObj3.getUpdatedAt());
		Assert.assertEquals(cmdObj2.getUpdatedAt(), cmdObj3.getUpdatedAt());
		Assert.assertEquals(CommandExecutionResult.SUCCEEDED, cmdObj3.getResult());
		Assert.assertEquals(replica, cmdObj3.getReplicaServer());
		Assert.assertEquals(repositoryId, cmdObj3.getRepositoryId());
		Assert.assertEquals(repositoryName, cmdObj3.getRepositoryName());

		// We do a third round with a failure...
		this.entityManager.getTransaction().begin();
		// State stays ACKNOWLEDGED; only the result flips from SUCCEEDED to FAILED, and the
		// read-back must show the newer result.
		state = CommandExecutionState.ACKNOWLEDGED;
		result = CommandExecutionResult.FAILED;
		this.actionCommandExecutionDAO.update(cmdObj, state, result);
		this.entityManager.getTransaction().commit();
		ReplicaCommandExecution cmdObj4 = (ReplicaCommandExecution) this.actionCommandExecutionDAO.findById(cmdObj
				.getId());
		Assert.assertNotNull(cmdObj4);
		Assert.assertEquals(cmdObj.getCommand(), cmdObj4.getCommand());
		Assert.assertEquals(CommandExecutionState.ACKNOWLEDGED, cmdObj4.getState());
		Assert.assertEquals(cmdObj.getCreatedAt(), cmdObj4.getCreatedAt());
		Assert.assertNotNull(cmdObj4.getUpdatedAt());
		Assert.assertEquals(cmdObj3.getUpdatedAt(), cmdObj4.getUpdatedAt());
		Assert.assertEquals(CommandExecutionResult.FAILED, cmdObj4.getResult());
		Assert.assertEquals(replica, cmdObj4.getReplicaServer());
		Assert.assertEquals(repositoryId, cmdObj4.getRepositoryId());
		Assert.assertEquals(repositoryName, cmdObj4.getRepositoryName());
	}

	/**
	 * Creates one REPO_REMOVE command and deletes it in its own transaction. It then deletes
	 * whatever else is left, so the final emptiness check covers the whole table rather than just
	 * that row.
	 */
	@Test
	public void testDelete() {
		this.entityManager.getTransaction().begin();
		String name = "Faster Server";
		String desc = "Server to be faster, Example Headquarters (0.0,0.0)";
		String hostname = "faster.replica.example";
		String managedBy = "testadmin";
		String externalSystem = "extsys1010";
		int port = 18080;
		int consolePort = 8080;
		boolean useSsl = false;
		String svnContextPath = "/svn";
		String viewerPath = "/viewvc";
		ReplicaServer replica = this.replicaDAO.create(name, desc, hostname, consolePort, port, useSsl, svnContextPath,
				viewerPath, managedBy, externalSystem);
		String repositoryId = "repo110001";
		String repositoryName = "repo_110001";
		ReplicaCommandExecution command = this.actionCommandExecutionDAO.create(ReplicaCommand.REPO_REMOVE, replica,
				repositoryId, repositoryName);
		this.entityManager.getTransaction().commit();
		this.entityManager.getTransaction().begin();
		this.actionCommandExecutionDAO.delete(command);
		this.entityManager.getTransaction().commit();
		this.entityManager.getTransaction().begin();
		for (ReplicaCommandExecution cmd : this.actionCommandExecutionDAO.findAll()) {
			this.actionCommandExecutionDAO.delete(cmd);
		}
		this.entityManager.getTransaction().commit();
		// Booleans are boxed so assertEquals compares them as objects; the expected value is an
		// empty findAll.
		Assert.assertEquals(Boolean.valueOf(true), Boolean.valueOf(this.actionCommandExecutionDAO.findAll()
				.isEmpty()));
	}

	/**
	 * Two fresh commands, one server-level and one repository-level, have never changed state, so
	 * both are expected among the queued commands for this replica.
	 */
	@Test
	public void testGetActionCommandByReplicaServer() {
		this.entityManager.getTransaction().begin();
		String name = "Faster Server";
		String desc = "Server to be faster, Example Headquarters (0.0,0.0)";
		String hostname = "faster.replica.example";
		String managedBy = "testadmin";
		String externalSystem = "extsys1010";
		int port = 28080;
		int consolePort = 80;
		boolean useSsl = true;
		String svnContextPath = "/svn";
		String viewerPath = "/viewvc";
		ReplicaServer replica = this.replicaDAO.create(name, desc, hostname, consolePort, port, useSsl, svnContextPath,
				viewerPath, managedBy, externalSystem);
		ReplicaCommandExecution command = this.actionCommandExecutionDAO.create(ReplicaCommand.REPLICA_APPROVE,
				replica);
		String repositoryId = "repo22001";
		String repositoryName = "repo_22001";
		ReplicaCommandExecution command2 = this.actionCommandExecutionDAO.create(ReplicaCommand.REPO_ADD, replica,
				repositoryId, repositoryName);
		this.entityManager.getTransaction().commit();

		// Test Queud Command
		Collection<ReplicaCommandExecution> commands = this.actionCommandExecutionDAO.findQueuedCommands(replica);
		Assert.assertNotNull(commands);
		Assert.assertTrue(commands.contains(command));
		Assert.assertTrue(commands.contains(command2));
	}

	/**
	 * Builds two servers with seven commands, then moves all but one out of the initial state. For
	 * replica, command stays queued, command2 becomes ACKNOWLEDGED/SUCCEEDED, and command3 and
	 * command4 become TRANSMITTED. For replica2, command5 and command6 become TRANSMITTED and
	 * command7 becomes ACKNOWLEDGED/FAILED.
	 */
	@Test
	public void testGetActionCommandByReplicaServerAndStateOrResult() {
		this.entityManager.getTransaction().begin();
		String name = "Faster Server";
		String desc = "Server to be faster, Example Headquarters (0.0,0.0)";
		String hostname = "faster.replica.example";
		String managedBy = "testadmin";
		String externalSystem1 = "extsys2010";
		int port = 18080;
		int consolePort = 80;
		boolean useSsl = false;
		String svnContextPath = "/svn";
		String viewerPath = "/viewvc";
		ReplicaServer replica = this.replicaDAO.create(name, desc, hostname, consolePort, port, useSsl, svnContextPath,
				viewerPath, managedBy, externalSystem1);
		String repositoryId = "repo101011";
		String repositoryName = "repo_101011";
		ReplicaCommandExecution command = this.actionCommandExecutionDAO.create(ReplicaCommand.REPLICA_APPROVE,
				replica);
		ReplicaCommandExecution command2 = this.actionCommandExecutionDAO.create(ReplicaCommand.REPO_ADD, replica,
				repositoryId, repositoryName);
		ReplicaCommandExecution command3 = this.actionCommandExecutionDAO.create(ReplicaCommand.REPO_PAUSE,
				replica, repositoryId, repositoryName);
		ReplicaCommandExecution command4 = this.actionCommandExecutionDAO.create(ReplicaCommand.REPO_RESUME,
				replica, repositoryId, repositoryName);
		this.entityManager.getTransaction().commit();

		this.entityManager.getTransaction().begin();
		String hostname2 = "abitslower.replica.example";
		int port2 = 28080;
		consolePort = 9090;
		boolean useSsl2 = true;
		String svnContextPath2 = "/slow-svn";
		ReplicaServer replica2 = this.replicaDAO.create(name, desc, hostname2, consolePort, port2, useSsl2,
				svnContextPath2, viewerPath, managedBy, externalSystem1);
		ReplicaCommandExecution command5 = this.actionCommandExecutionDAO.create(ReplicaCommand.REPLICA_RESUME,
				replica2);
		ReplicaCommandExecution command6 = this.actionCommandExecutionDAO.create(
				ReplicaCommand.REPLICA_UPDATE_PROPERTIES, replica2);
		ReplicaCommandExecution command7 = this.actionCommandExecutionDAO.create(
				ReplicaCommand.REPLICA_UPDATE_PROPERTIES, replica2);

		// Plain setters with no DAO update call; the finders below see these values only because
		// the commit writes changes to entities the entity manager is tracking.
		command2.setState(CommandExecutionState.ACKNOWLEDGED);
		command2.setResult(CommandExecutionResult.SUCCEEDED);
		command3.setState(CommandExecutionState.TRANSMITTED);
		command4.setState(CommandExecutionState.TRANSMITTED);
		command5.setState(CommandExecutionState.TRANSMITTED);
		command6.setState(CommandExecutionState.TRANSMITTED);
		command7.setState(CommandExecutionState.ACKNOWLEDGED);
		command7.setResult(CommandExecutionResult.FAILED);

		this.entityManager.getTransaction().commit();

		// Test findQueuedComamnds
		Collection<ReplicaCommandExecution> commands = this.actionCommandExecutionDAO.findQueuedCommands(replica);
		// Only command still has its initial state, so the queued list for replica holds exactly
		// one entry; the repository commands on the same server no longer count.
		Assert.assertNotNull(commands);
		Assert.assertTrue(commands.size() == 1); // Only to be processed or
		// Queued command is the
		// REPLICA_APPROVE for replica
		Assert.assertTrue(commands.contains(command));

		// Test findTransmittedComamnds for two different replicas
		Collection<ReplicaCommandExecution> transCmnds = this.actionCommandExecutionDAO.findCommands(replica,
				CommandExecutionState.TRANSMITTED);
		// TRANSMITTED on replica matches command3 and command4 only; command5 and command6 share
		// the state but belong to replica2, which the next query checks from the other side.
		Assert.assertNotNull(transCmnds);
		Assert.assertTrue(transCmnds.size() == 2);
		Assert.assertTrue(transCmnds.contains(command3));
		Assert.assertTrue(transCmnds.contains(command4));

		Collection<ReplicaCommandExecution> transCmnds2 = this.actionCommandExecutionDAO.findCommands(replica2,
				CommandExecutionState.TRANSMITTED);
		Assert.assertNotNull(transCmnds2);
		Assert.assertTrue(transCmnds2.size() == 2);
		Assert.assertTrue(transCmnds2.contains(command5));
		Assert.assertTrue(transCmnds2.contains(command6));

		// Test findResultCommands
		Collection<ReplicaCommandExecution> resultCmnds = this.actionCommandExecutionDAO.findCommands(replica,
				CommandExecutionResult.SUCCEEDED);
		// SUCCEEDED on replica matches only command2; command is on the same server but has no
		// result.
		Assert.assertNotNull(resultCmnds);
		Assert.assertTrue(resultCmnds.size() == 1);
		Assert.assertTrue(resultCmnds.contains(command2));

		Collection<ReplicaCommandExecution> failedCmnds2 = this.actionCommandExecutionDAO.findCommands(replica2,
				CommandExecutionResult.FAILED);
		// FAILED on replica2 matches only command7; its TRANSMITTED siblings carry no result.
		Assert.assertNotNull(failedCmnds2);
		Assert.assertTrue(failedCmnds2.size() == 1);
		Assert.assertTrue(failedCmnds2.contains(command7));
	}

	/**
	 * replica1 gets four commands (APPROVE, ADD, PAUSE, RESUME) and replica2 gets one, so a first
	 * page of size 3 is full for replica1 and holds a single entry for replica2.
	 */
	@Test
	public void testFindMostRecentCommands() {
		this.entityManager.getTransaction().begin();
		String name = "Faster Server";
		String desc = "Server to be faster, Example Headquarters (0.0,0.0)";
		String managedBy = "testadmin";
		String hostname1 = "faster.replica.example";
		String hostname2 = "fastest.replica.example";
		String externalSystem1 = "extsys2010";
		String externalSystem2 = "extsys2011";
		int port = 18080;
		int consolePort = 9080;
		boolean useSsl = false;
		String svnContextPath = "/svn";
		String viewerPath = "/viewvc";
		ReplicaServer replica1 = this.replicaDAO.create(name, desc, hostname1, consolePort, port, useSsl,
				svnContextPath, viewerPath, managedBy, externalSystem1);
		ReplicaServer replica2 = this.replicaDAO.create(name, desc, hostname2, consolePort, port, useSsl,
				svnContextPath, viewerPath, managedBy, externalSystem2);
		String repositoryId = "repo101011";
		String repositoryName = "repo_101011";
		this.actionCommandExecutionDAO.create(ReplicaCommand.REPLICA_APPROVE, replica1);
		this.actionCommandExecutionDAO.create(ReplicaCommand.REPLICA_APPROVE, replica2);
		this.actionCommandExecutionDAO.create(ReplicaCommand.REPO_ADD, replica1, repositoryId, repositoryName);
		this.actionCommandExecutionDAO.create(ReplicaCommand.REPO_PAUSE, replica1, repositoryId, repositoryName);
		this.actionCommandExecutionDAO.create(ReplicaCommand.REPO_RESUME, replica1, repositoryId, repositoryName);
		this.entityManager.getTransaction().commit();

		// Test Find commands (first page with 3 slots...)
		Collection<ReplicaCommandExecution> commands = this.actionCommandExecutionDAO.findMostRecentCommands(replica1, 0,
				3);
		// The finder arguments are server, start index 0 and page size 3; the fourth replica1
		// command falls outside the page.
		Assert.assertEquals("The paging request should return 3 commands, although 4 total exist", 3, commands.size());

		commands = this.actionCommandExecutionDAO.findMostRecentCommands(replica2, 0, 3);
		Assert.assertEquals("The paging request should return 1 command, although up to 3 were requested", 1,
				commands.size());

	}

	/**
	 * replica1 has REPO_ADD and REPO_RESUME on repositoryId plus an APPROVE without a repository.
	 * replica2 has REPO_PAUSE on repositoryId2 plus its own APPROVE. All five commands stay
	 * queued.
	 */
	@Test
	public void testFindMostRecentCommandsByRepository() {
		this.entityManager.getTransaction().begin();
		String name = "Faster Server";
		String desc = "Server to be faster, Example Headquarters (0.0,0.0)";
		String managedBy = "testadmin";
		String hostname1 = "faster.replica.example";
		String hostname2 = "fastest.replica.example";
		String externalSystem1 = "extsys2010";
		String externalSystem2 = "extsys2011";
		int port = 18080;
		int consolePort = 9080;
		boolean useSsl = false;
		String svnContextPath = "/svn";
		String viewerPath = "/viewvc";
		ReplicaServer replica1 = this.replicaDAO.create(name, desc, hostname1, consolePort, port, useSsl,
				svnContextPath, viewerPath, managedBy, externalSystem1);
		ReplicaServer replica2 = this.replicaDAO.create(name, desc, hostname2, consolePort, port, useSsl,
				svnContextPath, viewerPath, managedBy, externalSystem2);
		String repositoryId = "repo101011";
		String repositoryName = "repo_101011";
		String repositoryId2 = "repo101012";
		String repositoryName2 = "repo_101012";
		this.actionCommandExecutionDAO.create(ReplicaCommand.REPLICA_APPROVE, replica1);
		this.actionCommandExecutionDAO.create(ReplicaCommand.REPLICA_APPROVE, replica2);
		this.actionCommandExecutionDAO.create(ReplicaCommand.REPO_ADD, replica1, repositoryId, repositoryName);
		this.actionCommandExecutionDAO.create(ReplicaCommand.REPO_PAUSE, replica2, repositoryId2, repositoryName2);
		this.actionCommandExecutionDAO.create(ReplicaCommand.REPO_RESUME, replica1, repositoryId, repositoryName);
		this.entityManager.getTransaction().commit();

		Collection<ReplicaCommandExecution> repo1Cmds = this.actionCommandExecutionDAO.findQueuedCommands(replica1,
				repositoryId);
		// Filtering by replica1 and repositoryId drops both APPROVE commands and replica2's
		// REPO_PAUSE, leaving 2.
		Assert.assertEquals("The size of queued commands for the replica 1 is incorrect", 2, repo1Cmds.size());

		Collection<ReplicaCommandExecution> repo2Cmds = this.actionCommandExecutionDAO.findQueuedCommands(replica2,
				repositoryId2);
		Assert.assertEquals("The size of queued commands for the replica 2 is incorrect", 1, repo2Cmds.size());

		// Test Find commands first set of commands for replica 1
		Collection<ReplicaCommandExecution> commands = this.actionCommandExecutionDAO
				.findMostRecentCommandsByRepository(replica1, repositoryId, 0, 1000);

		// Page size 1000 exceeds the data, so the size shows how many rows match server and
		// repository, not the page limit.
		Assert.assertEquals("The paging request should return 2 repository commands, although 5 total exist", 2,
				commands.size());
		for (ReplicaCommandExecution cmd : commands) {
			Assert.assertEquals("The command must be from replica 1", replica1, cmd.getReplicaServer());
			Assert.assertEquals("The command must be from replica repository 1", repositoryId, cmd.getRepositoryId());
		}

		// Test find commands for the second repository with replica 2
		commands = this.actionCommandExecutionDAO.findMostRecentCommandsByRepository(replica2, repositoryId2, 0, 1000);
		// Only the REPO_PAUSE matches replica2 with repositoryId2.
		Assert.assertEquals("The paging request should return 1 repository command, although up to 2 exists", 1,
				commands.size());
		for (ReplicaCommandExecution cmd : commands) {
			Assert.assertEquals("The command must be from replica 1", replica2, cmd.getReplicaServer());
			Assert.assertEquals("The command must be from replica repository 1", repositoryId2, cmd.getRepositoryId());
		}

	}

	/**
	 * Same layout as the previous test but with new repository ids. Every command is then moved
	 * out of the queued state, so the finder taking server, repository and state is checked
	 * against the new states.
	 */
	@Test
	public void testFindQueuedRepositoryReplicaCommands() {
		this.entityManager.getTransaction().begin();
		String name = "Faster Server";
		String desc = "Server to be faster, Example Headquarters (0.0,0.0)";
		String managedBy = "testadmin";
		String hostname1 = "faster.replica.example";
		String hostname2 = "fastest.replica.example";
		String externalSystem1 = "extsys2010";
		String externalSystem2 = "extsys2011";
		int port = 18080;
		int consolePort = 9080;
		boolean useSsl = false;
		String svnContextPath = "/svn";
		String viewerPath = "/viewvc";
		ReplicaServer replica1 = this.replicaDAO.create(name, desc, hostname1, consolePort, port, useSsl,
				svnContextPath, viewerPath, managedBy, externalSystem1);
		ReplicaServer replica2 = this.replicaDAO.create(name, desc, hostname2, consolePort, port, useSsl,
				svnContextPath, viewerPath, managedBy, externalSystem2);
		String repositoryId = "repo101013";
		String repositoryName = "repo_101013";
		String repositoryId2 = "repo101014";
		String repositoryName2 = "repo_101014";
		ReplicaCommandExecution cmd1Rpl1 = (ReplicaCommandExecution) this.actionCommandExecutionDAO.create(
				ReplicaCommand.REPLICA_APPROVE, replica1);
		ReplicaCommandExecution cmd2Rpl2 = (ReplicaCommandExecution) this.actionCommandExecutionDAO.create(
				ReplicaCommand.REPLICA_APPROVE, replica2);
		ReplicaCommandExecution cmd3Rpl1 = (ReplicaCommandExecution) this.actionCommandExecutionDAO.create(
				ReplicaCommand.REPO_ADD, replica1, repositoryId, repositoryName);
		ReplicaCommandExecution cmd4Rpl2 = (ReplicaCommandExecution) this.actionCommandExecutionDAO.create(
				ReplicaCommand.REPO_PAUSE, replica2, repositoryId2, repositoryName2);
		ReplicaCommandExecution cmd5Rpl1 = (ReplicaCommandExecution) this.actionCommandExecutionDAO.create(
				ReplicaCommand.REPO_RESUME, replica1, repositoryId, repositoryName);
		this.entityManager.getTransaction().commit();

		Collection<ReplicaCommandExecution> repo1Cmds = this.actionCommandExecutionDAO.findQueuedCommands(replica1,
				repositoryId);
		// Before any state change, two queued commands match replica1 with repositoryId and one
		// matches replica2 with repositoryId2.
		Assert.assertEquals("The size of queued commands for the replica 1 is incorrect", 2, repo1Cmds.size());

		Collection<ReplicaCommandExecution> repo2Cmds = this.actionCommandExecutionDAO.findQueuedCommands(replica2,
				repositoryId2);
		Assert.assertEquals("The size of queued commands for the replica 2 is incorrect", 1, repo2Cmds.size());

		// Let's put some of the commands under other states

		this.entityManager.getTransaction().begin();
		// cmd1Rpl1 is a server-level command, so although it becomes ACKNOWLEDGED it must not
		// appear in the repository-filtered query below; cmd3Rpl1 and cmd5Rpl1 both end
		// ACKNOWLEDGED with different results.
		cmd1Rpl1.setState(CommandExecutionState.ACKNOWLEDGED);
		cmd1Rpl1.setResult(CommandExecutionResult.SUCCEEDED);
		cmd3Rpl1.setState(CommandExecutionState.ACKNOWLEDGED);
		cmd3Rpl1.setResult(CommandExecutionResult.SUCCEEDED);
		cmd5Rpl1.setState(CommandExecutionState.ACKNOWLEDGED);
		cmd5Rpl1.setResult(CommandExecutionResult.FAILED);
		cmd2Rpl2.setState(CommandExecutionState.TRANSMITTED);
		cmd4Rpl2.setState(CommandExecutionState.TRANSMITTED);
		this.entityManager.getTransaction().commit();

		// Re-test now that the commands are not queued anymore

		Collection<ReplicaCommandExecution> repo1CmdsA = this.actionCommandExecutionDAO.findCommands(replica1,
				repositoryId, CommandExecutionState.ACKNOWLEDGED);

		// ACKNOWLEDGED with repositoryId on replica1 covers cmd3Rpl1 and cmd5Rpl1 regardless of
		// their result, giving 2.
		Assert.assertEquals("The size of ack commands for the replica 1 is incorrect", 2, repo1CmdsA.size());

		Collection<ReplicaCommandExecution> repo2CmdsT = this.actionCommandExecutionDAO.findCommands(replica2,
				repositoryId2, CommandExecutionState.TRANSMITTED);
		// Only cmd4Rpl2 is a TRANSMITTED repository command on replica2; cmd2Rpl2 has no
		// repository.
		Assert.assertEquals("The size of queued commands for the replica 2 is incorrect", 1, repo2CmdsT.size());

	}

	/**
	 * Four commands on one server. A partial first page shows they exist, then
	 * deleteAllCommandsForServer removes them all in one transaction.
	 */
	@Test
	public void testDeleteCommands() {
		this.entityManager.getTransaction().begin();
		String name = "Faster Server";
		String desc = "Server to be faster, Example Headquarters (0.0,0.0)";
		String managedBy = "testadmin";
		String hostname1 = "faster.replica.example";
		String externalSystem1 = "extsys2010";
		int port = 18080;
		int consolePort = 9080;
		boolean useSsl = false;
		String svnContextPath = "/svn";
		String viewerPath = "/viewvc";
		ReplicaServer replica1 = this.replicaDAO.create(name, desc, hostname1, consolePort, port, useSsl,
				svnContextPath, viewerPath, managedBy, externalSystem1);

		String repositoryId = "repo101011";
		String repositoryName = "repo_101011";
		this.actionCommandExecutionDAO.create(ReplicaCommand.REPLICA_APPROVE, replica1);
		this.actionCommandExecutionDAO.create(ReplicaCommand.REPO_ADD, replica1, repositoryId, repositoryName);
		this.actionCommandExecutionDAO.create(ReplicaCommand.REPO_PAUSE, replica1, repositoryId, repositoryName);
		this.actionCommandExecutionDAO.create(ReplicaCommand.REPO_RESUME, replica1, repositoryId, repositoryName);
		this.entityManager.getTransaction().commit();

		// Test Find commands (first page with 3 slots...)
		Collection<ReplicaCommandExecution> commands = this.actionCommandExecutionDAO.findMostRecentCommands(replica1, 0,
				3);
		Assert.assertEquals("The paging request should return 3 commands, although 4 total exist", 3, commands.size());

		this.entityManager.getTransaction().begin();
		this.actionCommandExecutionDAO.deleteAllCommandsForServer(replica1);
		this.entityManager.getTransaction().commit();

		// Page size 1000, so any survivor would appear; zero means none of the four is left.
		commands = this.actionCommandExecutionDAO.findMostRecentCommands(replica1, 0, 1000);
		Assert.assertEquals("After delete, there should no longer be any commands for the replica", 0, commands.size());

	}

	/**
	 * Checks that incrementRetransmissionCounter adds one per call while the command is
	 * TRANSMITTED and refuses once it is ACKNOWLEDGED. It also checks that each increment is
	 * visible through every reference to the same row.
	 */
	@Test
	public void testSetCommandRetransmissionCounter() {
		this.entityManager.getTransaction().begin();
		String name = "Faster Server";
		String desc = "Server to be faster, Example Headquarters (0.0,0.0)";
		String hostname = "faster.replica.example";
		String managedBy = "testadmin";
		String externalSystem1 = "extsys2010";
		int port = 18080;
		int consolePort = 80;
		boolean useSsl = false;
		String svnContextPath = "/svn";
		String viewerPath = "/viewvc";
		ReplicaServer replica = this.replicaDAO.create(name, desc, hostname, consolePort, port, useSsl,
				svnContextPath, viewerPath, managedBy, externalSystem1);
		ReplicaCommandExecution command = this.actionCommandExecutionDAO.create(ReplicaCommand.REPLICA_APPROVE,
				replica);
		// State is set before the commit, so the row starts as TRANSMITTED and can take
		// increments.
		command.setState(CommandExecutionState.TRANSMITTED);
		this.entityManager.getTransaction().commit();
		// 1st set of operation, we test the set a found command
		ReplicaCommandExecution commandRetrieved = (ReplicaCommandExecution) this.actionCommandExecutionDAO
				.findById(command.getId());
		Assert.assertNotNull(commandRetrieved);
		Assert.assertEquals("The state is incorrect", CommandExecutionState.TRANSMITTED,
				commandRetrieved.getState());
		// A new execution starts with a retransmission counter of 0.
		Assert.assertTrue("The retransmission counter is incorrect",
				0 == commandRetrieved.getRetransmitCounter().intValue());
		this.entityManager.getTransaction().begin();
		this.actionCommandExecutionDAO.incrementRetransmissionCounter(commandRetrieved);
		this.entityManager.getTransaction().commit();
		ReplicaCommandExecution commandRetrieved2 = (ReplicaCommandExecution) this.actionCommandExecutionDAO
				.findById(command.getId());
		Assert.assertNotNull(commandRetrieved2);
		Assert.assertTrue("The retransmissions should be 1 but was " + commandRetrieved2.getRetransmitCounter(),
				1 == commandRetrieved2.getRetransmitCounter().intValue());
		// commandRetrieved is the instance that was passed to the increment, so it also reads 1.
		Assert.assertTrue("The retransmissions should be 1 but was " + command.getRetransmitCounter(),
				1 == commandRetrieved.getRetransmitCounter().intValue());

		// Increment a second time
		this.entityManager.getTransaction().begin();
		this.actionCommandExecutionDAO.incrementRetransmissionCounter(commandRetrieved);
		this.entityManager.getTransaction().commit();
		ReplicaCommandExecution commandRetrieved3 = (ReplicaCommandExecution) this.actionCommandExecutionDAO
				.findById(command.getId());
		Assert.assertNotNull(commandRetrieved3);
		// After the second increment all three references read 2, which holds only if findById
		// returns the same managed instance each time within this entity manager.
		Assert.assertTrue("The retransmission counter is incorrect",
				2 == commandRetrieved3.getRetransmitCounter().intValue());
		Assert.assertTrue("The retransmission counter is incorrect",
				2 == commandRetrieved2.getRetransmitCounter().intValue());
		Assert.assertTrue("The retransmission counter is incorrect",
				2 == commandRetrieved.getRetransmitCounter().intValue());
		this.entityManager.getTransaction().begin();
		// Changing state through the original reference shows up in the next findById, which again
		// returns the tracked instance.
		command.setState(CommandExecutionState.ACKNOWLEDGED);
		this.entityManager.getTransaction().commit();
		ReplicaCommandExecution commandAcked = (ReplicaCommandExecution) this.actionCommandExecutionDAO
				.findById(command.getId());
		try {
			// Called outside any transaction on an ACKNOWLEDGED command; the test expects an
			// exception and accepts any type.
			this.actionCommandExecutionDAO.incrementRetransmissionCounter(commandAcked);
			Assert.fail("A command that is not under transmitted state cant have its retransmission counter incremented");
		} catch (Exception e) {
			Assert.assertNotNull(e);
			// validate the expected exception is thrown
		}
	}

	/**
	 * Builds 30 commands split between two servers and two repositories, each with a creation time
	 * some days back. It then counts and lists them through ReplicaCommandExecutionQueryCriteria
	 * filters and paging, checking that count and list agree.
	 */
	@Test
	public void testFindCommandsByCriteria() {
		this.entityManager.getTransaction().begin();
		String name = "Fast or Faster";
		String desc = "Server to be faster";
		String managedBy = "testadmin";
		// Each hostname gets a random whole number from 0 to 10000 as a prefix.
		String hostname1 = Math.round(Math.random() * 10000) + ".host1.net";
		String hostname2 = Math.round(Math.random() * 10000) + ".host2.net";
		String externalSystem1 = "extsys2010";
		String externalSystem2 = "extsys2011";
		int port = 18080;
		int consolePort = 9080;
		boolean useSsl = false;
		String svnContextPath = "/svn";
		String viewerPath = "/viewvc";
		ReplicaServer replica1 = this.replicaDAO.create(name, desc, hostname1, consolePort, port, useSsl,
				svnContextPath, viewerPath, managedBy, externalSystem1);
		ReplicaServer replica2 = this.replicaDAO.create(name, desc, hostname2, consolePort, port, useSsl,
				svnContextPath, viewerPath, managedBy, externalSystem2);
		String repositoryId = "repo101011";
		String repositoryName = "repo_101011";
		String repositoryId2 = "repo101012";
		String repositoryName2 = "repo_101012";
		ReplicaCommandExecution[] rce = new ReplicaCommandExecution[30];
		for (int i = 0; i < 30; i++) {
			// Index parity picks server, state and result: even goes to replica1 as ACKNOWLEDGED
			// with SUCCEEDED, odd goes to replica2 as TRANSMITTED with FAILED.
			boolean even = i % 2 == 0;
			ReplicaServer server = even ? replica1 : replica2;
			String repoId = null;
			// Repository assignment flips at 15. Even indices 0 to 14 use repositoryId and 16 to
			// 28 use repositoryId2, and odd indices take the other one.
			if (i < 15) {
				repoId = even ? repositoryId : repositoryId2;
			} else {
				repoId = even ? repositoryId2 : repositoryId;
			}
			rce[i] = (ReplicaCommandExecution) this.actionCommandExecutionDAO.create(ReplicaCommand.REPO_ADD, server,
					repoId, repositoryName);
			CommandExecutionState state = even ? CommandExecutionState.ACKNOWLEDGED
					: CommandExecutionState.TRANSMITTED;
			rce[i].setState(state);
			// sets dates so that the last in the table, is the older...
			Calendar cal = Calendar.getInstance();
			// Example: i = 3 gives a creation time exactly three days before now.
			cal.add(Calendar.DATE, -i);
			Date created = cal.getTime();
			rce[i].setCreatedAt(created);
			CommandExecutionResult result = even ? CommandExecutionResult.SUCCEEDED : CommandExecutionResult.FAILED;
			// Only indices 10 to 29 get a result; 0 to 9 keep their state but have no result.
			if (i >= 10) {
				rce[i].setResult(result);
			}

		}
		this.entityManager.getTransaction().commit();

		// Query: all records for replica1
		ReplicaCommandExecutionQueryCriteria criteria = new ReplicaCommandExecutionQueryCriteria();
		// replica1 owns the 15 even indices 0, 2, ..., 28.
		criteria.setReplicaServerId(replica1.getId());
		Assert.assertEquals("Expect 15 total commands for replica1", 15l,
				this.actionCommandExecutionDAO.countCommandsByCriteria(criteria));
		Assert.assertEquals("Expect 15 total commands for replica1", 15l,
				this.actionCommandExecutionDAO.findCommandsByCriteria(criteria).size());

		// SUCCEEDED on replica1 means even i of at least 10: 10, 12, ..., 28, which is 10
		// commands.
		criteria.setCommandStatus(CommandStatus.SUCCEEDED);
		Assert.assertEquals("Expect 10 succeeded commands for replica1", 10l,
				this.actionCommandExecutionDAO.countCommandsByCriteria(criteria));
		Assert.assertEquals("Expect 10 succeeded commands for replica1", 10l,
				this.actionCommandExecutionDAO.findCommandsByCriteria(criteria).size());

		// Adding repository type and repositoryId leaves the even i from 10 to 14, namely 10, 12
		// and 14, giving 3.
		criteria.setCommandType(CommandType.REPOSITORY);
		criteria.setRepositoryId(repositoryId);
		Assert.assertEquals("Expect 3 succeeded commands for replica1-repo1", 3l,
				this.actionCommandExecutionDAO.countCommandsByCriteria(criteria));
		Assert.assertEquals("Expect 3 succeeded commands for replica1-repo1", 3l,
				this.actionCommandExecutionDAO.findCommandsByCriteria(criteria).size());

		// Date range test
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -1);
		Date startDate = cal.getTime();

		// Test paging
		criteria.setCommandStatus(CommandStatus.ALL);
		criteria.setCommandType(CommandType.ALL);
		criteria.setRepositoryId(null);
		criteria.setDateRangeStart(startDate);
		criteria.setDateRangeEnd(new Date());
		criteria.setDateRangeStart(null);
		criteria.setDateRangeEnd(null);
		// The count ignores paging and stays 15. A page starting at index 13 with 5 rows can only
		// hold indices 13 and 14 of those 15 results, giving 2.
		criteria.setNumberOfRows(5);
		criteria.setStartIndex(13);
		Assert.assertEquals("Expect 15 commands for replica 1", 15l,
				this.actionCommandExecutionDAO.countCommandsByCriteria(criteria));
		Assert.assertEquals("Expect 2 commands for replica1 in paged dataset", 2l,
				this.actionCommandExecutionDAO.findCommandsByCriteria(criteria).size());

	}

}
