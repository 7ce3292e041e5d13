package com.jalvinex.sf.server.services.integration;

import com.galroto.ctf.common.constants.AuthenticationMethod;
import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.ctf.idp.oauth.util.OAuthIdpUtil;
import com.galroto.ctf.scm.service.ScmService;
import com.jalvinex.sf.common.SoapClientHelper;
import com.jalvinex.sf.httptest.HttpTestUtil;
import com.jalvinex.sf.httptest.sfmain.SfMainTestUtil;
import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.scm.ReplicaCommandExecutionList;
import com.jalvinex.sf.server.services.scm.ReplicaCommandExecutionRow;
import com.jalvinex.sf.server.services.scm.ReplicaServerDO;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.NamedValue;
import com.jalvinex.sf.server.types.ReplicaServerKey;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.lang.annotation.Annotation;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import javax.enterprise.inject.Instance;
import javax.enterprise.inject.spi.CDI;

public class ScmListenerReplicaTest extends SfServerCactusTestCase {

  /**
   * Remote pointer to the service proxy for the SCM Listener service.
   */
  private static final String APP_SERVER_URL =
      "http://localhost:8080/ce-soap/services/ScmListener";

  /**
   * The ID of one external system present in the database.
   */
  private String mMasterExternalSystemId;

  /**
   * The ID of one replica server present in the database.
   */
  private String mReplicaServerId;

  /**
   * A normal user.
   */
  private UserDO mUser;

  /**
   * Another normal user.
   */
  private UserDO mUser2;

  /**
   * The SOAP session ID for the admin user.
   */
  private String adminSoapSessionId;

  /**
   * Creates a new instance.
   *
   * @param name a name
   */
  public ScmListenerReplicaTest(String name) {
    super(name);
  }

  /*
   * All tests in this class need a registered external system and a replica server for the MockScmAdapter.
   * This method creates these objects, and users, to be used by tests.
   */
  @Override
  public void setUp() throws Exception {
    super.setUp();

    // The external system is created only when this instance has none yet. The replica server and
    // both users below are created on every setUp.
    if (mMasterExternalSystemId == null) {
      mMasterExternalSystemId = setupExternalSystem();
    }

    // This must run after the external system exists, because the replica is registered against
    // mMasterExternalSystemId.
    mReplicaServerId = setupReplicaServer();
    mUser = createTestUser("scmr");
    mUser2 = createTestUser("scms");

    // The current user must be set before the token is fetched so that the HTTP test context and
    // the SOAP session belong to the same user.
    HttpTestUtil.setCurrentUser("admin");
    adminSoapSessionId = getSoapSessionId("admin");
  }

  private String getSoapSessionId(String username) throws Exception {
    // The OAuth helper comes from CDI. It is released in the finally block so the bean is
    // destroyed even when getting the token throws.
    Instance<OAuthIdpUtil> instance = CDI.current().select(OAuthIdpUtil.class, new Annotation[]{});
    OAuthIdpUtil oAuthUtil = instance.get();
    String accessToken;
    try {
      accessToken = oAuthUtil.getSoapAccessToken(username, Arrays.asList(AuthenticationMethod.AUTHENTICATED_BY_USERNAME_PASSWORD.getAuthMethod()), null);
    } finally {
      instance.destroy(oAuthUtil);
    }
    return accessToken;
  }

  /**
   * Tests the "addExternalSystemReplicaServer" operation as admin.
   * It only verifies that the "approved" flag is true and the "pending" flag is false,
   * and all other fields are the same as the given ones.
   *
   * @throws Exception if an exception occurs not as expected
   */
  public void testAddExternalSystemReplicaServerAsAdmin()
      throws Exception {
    // execute the test
    ReplicaServerDO replicaServer =
        addExternalSystemReplicaServer(adminSoapSessionId);

    // check conditions to pass the test
    assertTrue(
        "The replica server must be already approved when created by an admin",
        replicaServer.getApproved());
    assertFalse(
        "The replica server must NOT be pending its approval when created by an admin",
        replicaServer.getPending());
  }

  /**
   * Tests the "addExternalSystemReplicaServer" operation as normal user.
   * It only verifies that the "approved" flag is false and the "pending" flag is true,
   * and all other fields are the same as the given ones.
   *
   * @throws Exception if an exception occurs not as expected
   */
  public void testAddExternalSystemReplicaServerAsNormalUser()
      throws Exception {
    // Switch the HTTP test user first, then get a SOAP token for that same user, so the replica is
    // created by a non-admin.
    HttpTestUtil.setCurrentUser(mUser.getUsername());
    String nonAdminSoapSessionId = getSoapSessionId(mUser.getUsername());
    // execute the test
    ReplicaServerDO replicaServer =
        addExternalSystemReplicaServer(nonAdminSoapSessionId);

    // check conditions to pass the test
    assertFalse(
        "The replica server must NOT be approved when created by other users",
        replicaServer.getApproved());
    assertTrue(
        "The replica server must BE pending its approval when created by other users",
        replicaServer.getPending());
  }

  // Adds an external system replica server and returns it.
  private ReplicaServerDO addExternalSystemReplicaServer(String soapSessionId)
      throws Exception {
    // Define parameters
    String name = getRandomSfName("SvnEdge Replica Server");
    String description = "Replica of external system ID = " +
        mMasterExternalSystemId;
    String comment = "A replica for a faster experience";
    String hostname = "localhost";
    SoapClientHelper soapHelper = new SoapClientHelper(APP_SERVER_URL);
    // SOAP arguments are positional: session, master system, name, description, comment, hostname,
    // console port 8080, svn port 18080, SSL off, viewer path.
    String replicaId = (String) soapHelper.invoke(
        "addExternalSystemReplica", new Object[]{ soapSessionId,
        mMasterExternalSystemId, name, description, comment, hostname, 8080,
        18080, false, "/viewvc" });
    assertNotNull(replicaId);

    // Retrieve and test the actual object stored in the database
    ScmService scm = ServiceUtil.getScmService();
    // The stored object is read back through the service layer with the test's own session key,
    // not the SOAP token.
    ReplicaServerDO replicaServer =
        scm.getReplicaServer(new ReplicaServerKey(replicaId),
            new UserSessionKey[]{getSessionId()});
    assertNotNull(replicaServer);
    assertEquals(replicaId, replicaServer.getId().toString());
    assertEquals(name, replicaServer.getName());
    assertEquals(description, replicaServer.getDescription());
    assertEquals(hostname, replicaServer.getHostname());

    // ensure that the manager of the replica is correctly stored
    UserDO user = SfMainTestUtil.getUserData(
        replicaServer.getManagedByUsername());
    assertNotNull("The manager of the replica server must exist", user);
    assertEquals(user.getFullName(), replicaServer.getManagedByFullName());
    assertEquals(user.getUsername(), replicaServer.getManagedByUsername());
    return replicaServer;
  }

  /**
   * Tests the creation of replica servers with wrong parameters.
   * Tests session ID, external system ID, name, description and comment
   * as empty strings.
   * Each call is expected to throw an exception for the test to pass.
   *
   * @throws Exception if an exception occurs not as expected
   */
  public void testAddExternalSystemReplicaWithWrongParameters()
      throws Exception {
    SoapClientHelper soapHelper = new SoapClientHelper(APP_SERVER_URL);
    // fail() throws a JUnit assertion error, which is an Error rather than an Exception, so these
    // catch blocks do not swallow it. Any Exception from the call counts as the expected
    // rejection.
    try {
      soapHelper.invoke("addExternalSystemReplica", new Object[]{ "", "exts",
          "name", "description", "comment", "hostname", 80, 18080, false,
          "/viewvc"});
      fail("The method call should be thow an exception with an empty session ID");
    } catch (Exception e) { /* expected */ }

    try {
      soapHelper.invoke("addExternalSystemReplica", new Object[]{ "sess", "",
          "name", "description", "comment", "hostname", 80, 18080, false,
          "/viewvc"});
      fail("The method call should be thow an exception with an empty external system ID");
    } catch (Exception e) { /* expected */ }

    try {
      soapHelper.invoke("addExternalSystemReplica", new Object[]{ "sess", "ext",
          "", "description", "comment", "hostname", 80, 18080, false,
          "/viewvc"});
      fail("The method call should be thow an exception with an empty replica server name");
    } catch (Exception e) { /* expected */ }

    try {
      soapHelper.invoke("addExternalSystemReplica", new Object[]{ "sess", "ext",
          "name", "", "comment", "hostname", 80, 18080, false,
          "/viewvc"});
      fail("The method call should be thow an exception with an empty description");
    } catch (Exception e) { /* expected */ }

    try {
      soapHelper.invoke("addExternalSystemReplica", new Object[]{ "sess", "ext",
          "name", "description", "", "hostname", 80, 18080, false,
          "/viewvc"});
      fail("The method call should be thow an exception with an empty comment");
    } catch (Exception e) { /* expected */ }

    try {
      soapHelper.invoke("addExternalSystemReplica", new Object[]{
          adminSoapSessionId, mMasterExternalSystemId,
          "name", "description", "comment", "hostname", 80, 18080, false,
          ""});
      fail("The method call should be thow an exception without viewvc context path");
    } catch (Exception e) { /* expected */ }
  }
  
  /**
   * Utility method to create an external system. This method is expected
   * to be called only from the setUp method. It will check that an external
   * system was created, otherwise, it will throw an exception.
   *
   * @return the new external system ID
   * @throws Exception if an exception occurs
   */
  private String setupExternalSystem()
      throws Exception {
    // Login to the server and add an External System.
    UserSessionKey sessionId = getSessionId();
    // The fixed seed gives the same number on every run, so this suffix never varies. The random
    // HostName below is what differs between runs.
    String title = "GalroTo Edge CSVN" + new Random(100).nextInt();
    String description = "The galroto Edge";
    String adapterType = "MOCK_SCM";
    // Math.round(Math.random() * 1000) gives an integer from 0 to 1000, e.g. 0.4567 -> 456.7 ->
    // 457. Two runs can still draw the same host name.
    NamedValue[] params = {
        new NamedValue("RequireApproval", "false"),
        new NamedValue("RepositoryRootPath", "/svnroot"),
        // use a different hostname for each test!!!
        new NamedValue("HostName", "randomHost" +
            Math.round(Math.random() * 1000)),
        new NamedValue("HostPort", "80"),
        new NamedValue("HostSSL", "false"),
        new NamedValue("isCSVN", "true"),
        new NamedValue("RepositoryBaseUrl", "http://localhost/svn/repos")};
    ExternalSystemDO systemData =
        ServiceUtil.getIntegrationService().addExternalSystem(title,
            description, adapterType, "SCM", params, new UserSessionKey[]{sessionId});
    assertNotNull(systemData);
    return systemData.getId().getGuid();
  }

  /**
   * Utility method to create a dummy replica server for the MockScmAdapter
   * on the master external system.
   *
   * @return the new replica server ID
   * @throws Exception if an exception occurs
   */
  private String setupReplicaServer()
      throws Exception {
    // Login to the server and register a replica server.
    UserSessionKey sessionId = getSessionId();
    // The hostname gets the same 0 to 1000 random suffix as the external system's HostName.
    String name = getRandomSfName("Replica Server With Commands");
    String description = "Replica for = " + mMasterExternalSystemId;
    // use a different hostname for each test!!!
    String hostname = "randomHost" + Math.round(Math.random() * 1000);
    String comment = "Super faster Svn Server";
    int consolePort = 8080;
    int svnPort = 18080;
    String srcViewerPath = "/viewvc";
    boolean useSsl = false;
    // Positional order: name, description, hostname, console port, svn port, SSL flag, viewer
    // path, master system, comment, session.
    return ServiceUtil.getScmService().registerReplica(name, description,
        hostname, consolePort, svnPort, useSsl, srcViewerPath,
        new ExternalSystemKey(mMasterExternalSystemId), comment,
        new UserSessionKey[]{sessionId});
  }

  /**
   * Tests the "deleteExternalSystemReplicaServer" operation.
   * It creates a dummy replica and then deletes it with the admin session
   * ID being the caller.
   *
   * @throws Exception if an exception occurs not as expected
   */
  public void testDeleteExternalSystemReplicaServer()
      throws Exception {

    // create a dummy replica by reusing the "setupReplicaServer()" method
    String replicaId = setupReplicaServer();
    // just check that a replica was creted
    assertNotNull(replicaId);
    ScmService scm = ServiceUtil.getScmService();
    ReplicaServerDO replicaServer =
        scm.getReplicaServer(new ReplicaServerKey(replicaId),
            new UserSessionKey[]{getSessionId()});
    assertNotNull(replicaServer);
    assertEquals(replicaId, replicaServer.getId().toString());

    SoapClientHelper soapHelper = new SoapClientHelper(APP_SERVER_URL);
    // now delete the replica as admin
    soapHelper.invoke("deleteExternalSystemReplica", new Object[]{
        adminSoapSessionId, replicaId});
    // check that the replica does not exist anymore
    try {
      // Only NoSuchObjectException counts as proof of deletion. Any other exception propagates and
      // fails the test.
      replicaServer =
          scm.getReplicaServer(new ReplicaServerKey(replicaId),
              new UserSessionKey[]{getSessionId()});
      fail("the server should now be deleted");
    } catch (NoSuchObjectException e) { /* expected */
    }
  }

  /**
   * Utility method to get a session Id from the server.
   *
   * @return a session Id from the server
   */
  private UserSessionKey getSessionId() {
    return HttpTestUtil.getSessionKey();
  }


  /**
   * Tests the commands queued for a replica server created by an admin.
   * Exactly one "replicaApprove" command with its parameters is expected.
   *
   * @throws Exception if an exception occurs not as expected
   */
  public void testCommandsForAddExternalSystemReplicaServer()
      throws Exception {

    // ensure that the replica server was added properly
    assertNotNull("The master external system must have been created.",
        mMasterExternalSystemId);
    assertNotNull("The replica server must have been created.",
        mReplicaServerId);

    SoapClientHelper soapHelper = new SoapClientHelper(APP_SERVER_URL);
    // The third argument is passed as null; the replica ID alone selects the commands.
    String[] queuedCommands = (String[]) soapHelper.invoke(
        "getReplicaQueuedCommands", new Object[]{ adminSoapSessionId,
        mReplicaServerId, null });
    assertNotNull("There must exist queued commands when a replica (" +
        mReplicaServerId + ") is created with admin", queuedCommands);

    int numCmds = 0;
    for (String s : queuedCommands) {
      // Each ";" entry in the flat array ends one command, so the number of ";" entries is the
      // number of queued commands.
      if (";".equals(s)) numCmds++;
    }
    assertTrue("There must exist one queued command for a replica (" +
        mReplicaServerId +
        ") created by an admin (was: " + numCmds + ")", numCmds == 1);
    Map<String, String> cmd = new HashMap<String, String>();
    // read the remaining entries as key/value pairs
    for (int i = 1; i < queuedCommands.length; i++) {
      // Java evaluates arguments left to right, so the key is element i, then i advances and the
      // value is element i+1; the loop's own i++ then moves past the pair. For example, i=1 stores
      // [1] -> [2] and the next pass starts at i=3. Element 0 is never read as a key.
      cmd.put(queuedCommands[i++], queuedCommands[i]);
    }
    assertTrue("The command must have an ID.", cmd.containsKey("id"));
    assertEquals("The command must be REPLICA_APPROVED.", "replicaApprove",
        cmd.get("command"));
    assertNull("The replica command must NOT have a reference to a " +
        "repository.", cmd.get("repository_name"));
    // For a single command, 15 entries means one leading entry followed by seven key/value pairs.
    assertTrue(
        "The REPLICA_APPROVED command must have 5 parameters.",
        queuedCommands.length == 15);

    // Each of these must appear as a "parameter."-prefixed key with a non-blank value.
    String[] paramNames = {
        "scmUrl", "masterId", "commandPollPeriod", "commandConcurrencyLong",
        "commandConcurrencyShort"
    };
    for (String param : paramNames) {
      // verify parameters of the first command
      assertTrue("The replica parameter name '" + param + "' must be " +
          "present", cmd.containsKey("parameter." + param));
      String value = cmd.get("parameter." + param);
      assertNotNull("The replica parameter value '" + param +
          "' must not be null", value);
      assertTrue("The replica parameter value '" + param + "' must not " +
          "be empty", value.trim().length() > 0);
    }
  }

  /**
   * Tests uploading command results for a replica server using the admin session.
   * The queued "replicaApprove" command must have no result before the upload
   * and a passed result afterwards.
   *
   * @throws Exception if an exception occurs not as expected
   */
  public void testUploadCommandResultForReplicaServer()
      throws Exception {

    getSessionId();
    String replicaId = setupReplicaServer();

    // just check that a replica was creted
    assertNotNull(replicaId);

    // ensure that the replica server was added properly
    assertNotNull("The master external system must have been created.",
        mMasterExternalSystemId);
    assertNotNull("The replica server must have been created.", replicaId);

    SoapClientHelper soapHelper = new SoapClientHelper(APP_SERVER_URL);
    String[] queuedCommands = (String[]) soapHelper.invoke(
        "getReplicaQueuedCommands", new Object[]{ adminSoapSessionId, replicaId, null });
    assertNotNull("Non empty queued commands list when replica (" +
        replicaId + ") is created with admin", queuedCommands);

    int numCmds = 0;
    for (String s : queuedCommands) {
      if (";".equals(s)) numCmds++;
    }
    assertTrue("Expected exactly one queued command for a replica (" +
        replicaId + ") created by an admin and was " +
        numCmds, numCmds == 1);
    Map<String, String> cmd = new HashMap<String, String>();
    // read the remaining entries as key/value pairs
    for (int i = 1; i < queuedCommands.length; i++) {
      // Same pairing as in the command test: key at i, value at i+1, starting from element 1.
      cmd.put(queuedCommands[i++], queuedCommands[i]);
    }
    assertTrue("The command must have an ID.", cmd.containsKey("id"));
    assertEquals("The command must be REPLICA_APPROVED.", "replicaApprove",
        cmd.get("command"));

    // check that the command does not have the result field set yet
    ScmService scm = ServiceUtil.getScmService();
    // Called with an empty session key array, so the service layer sees no caller session here.
    ReplicaCommandExecutionList queuedCmds = scm.getQueuedReplicaCommands(
        new ReplicaServerKey(replicaId),
        new UserSessionKey[0]);
    // When the list is empty or no row has the uploaded command's ID, nothing is asserted in this
    // block.
    if (queuedCmds.size() > 0) {
      for (Iterator i = queuedCmds.iterator(); i.hasNext();) {
        ReplicaCommandExecutionRow command = (ReplicaCommandExecutionRow)
            i.next();
        if (command.getId().toString().equals(cmd.get("id"))) {
          assertNull("The command must have no result until the upload " +
              "of its result.", command.getResult());
          break;
        }
      }
    }

    // upload the command result back to the server
    soapHelper.invoke("uploadCommandResult", new Object[]{
        adminSoapSessionId, replicaId, cmd.get("id"), true});

    // query again to see if the result flag was set
    queuedCmds = scm.getQueuedReplicaCommands(new ReplicaServerKey(replicaId),
        new UserSessionKey[0]);
    // After the upload the matching row must have a result, and that result must read as true.
    if (queuedCmds.size() > 0) {
      // iterate until we find the executed command, that must now have a "success" flag
      for (Iterator i = queuedCmds.iterator(); i.hasNext(); ) {
        ReplicaCommandExecutionRow command =
            (ReplicaCommandExecutionRow) i.next();
        if (command.getId().toString().equals(cmd.get("id"))) {
          // check that the upload of the result succeeded!
          assertNotNull("The command must have been acknowledged.",
              command.getResult());
          // Boolean.valueOf(String) is true only for "true", ignoring case. Any other text or null
          // gives false.
          assertTrue("The command must have been acknowledged as passed.",
              Boolean.valueOf(command.getResult()));
          break;
        }
      }
    }
  }



  /**
   * Tests the "getReplicaQueuedCommands" operation with a wrong credential,
   * and a wrong replica server ID.
   * It should fail in either case.
   *
   * @throws Exception if an exception occurs not as expected
   */
  public void testGetReplicaQueuedCommandsWithWrongParameters()
      throws Exception {
    SoapClientHelper soapHelper = new SoapClientHelper(APP_SERVER_URL);
    try {
      // All-null arguments must be rejected.
      soapHelper.invoke("getReplicaQueuedCommands",
          new Object[]{ null, null, null });
      fail("The method call should be thow an exception with an empty session" +
          " ID");
    } catch (Exception e) { /* expected */ }

    try {
      // A valid admin session with a null replica ID must still be rejected.
      soapHelper.invoke("getReplicaQueuedCommands",
          new Object[]{ adminSoapSessionId, null, null });
      fail("The method call should be thow an exception with an empty replica" +
          " server id");
    } catch (Exception e) { /* expected */ }
  }

  /**
   * Tests the default maximum number of retransmissions for replica commands.
   * It ensures that the number of retransmissions is not less than 3.
   */
  public void testDefaultMaxNumberReplicaCommands() {
    // ensure the default value is within a legible range
    int maxRetransmissions =
        SfMainTestUtil.getConfiguration().getMaxNumberReplicaCommandRetransmissions();
    // The lower bound is 3 retransmissions; any configured default below that fails.
    assertTrue("The default max number of retransmissions must be greater " +
        "than 2, but was " + maxRetransmissions, maxRetransmissions >= 3);
  }

  /**
   * Tests the "updateReplicaUser" operation.
   * The admin may always read the queued commands of the replica; another
   * user may read them only after being made the manager of the replica.
   *
   * @throws Exception if an exception occurs not as expected
   */
  public void testUpdateReplicaUser()
      throws Exception {
    getSessionId();
    SoapClientHelper soapHelper = new SoapClientHelper(APP_SERVER_URL);
    // The admin makes the first user the manager; the read-back below confirms it.
    soapHelper.invoke("updateReplicaUser", new Object[]{ adminSoapSessionId,
        mReplicaServerId, mUser.getUsername()});

    // ensure that the user was updated
    ScmService scm = ServiceUtil.getScmService();
    ReplicaServerDO replica =
        scm.getReplicaServer(new ReplicaServerKey(mReplicaServerId),
            new UserSessionKey[]{getSessionId()});
    assertEquals("Replica manager was not updated", mUser.getUsername(),
        replica.getManagedByUsername());

    // the admin is allowed to call this method
    try {
      soapHelper.invoke("getReplicaQueuedCommands", new Object[]{
          adminSoapSessionId, mReplicaServerId, null });
    } catch (RemoteException e) {
      // Only a permission denial counts as a failure of this check. Any other remote error is
      // rethrown so it is not hidden.
      if (noPermissions(e)) {
        fail("calling getReplicaQueuedCommands as admin should not fail");
      }
      throw e;
    }

    // test that a user not managing the replica has no permissions to call this method
    HttpTestUtil.setCurrentUser(mUser2.getUsername());
    String nonAdminSoapSessionId = getSoapSessionId(mUser2.getUsername());

    try {
      soapHelper.invoke("getReplicaQueuedCommands", new Object[]{
          nonAdminSoapSessionId, mReplicaServerId, null });
      fail("calling getReplicaQueuedCommands as " + mUser2.getUsername() +
          " should fail when he is not managing this replica" );
    } catch (RemoteException e) {
      // The expected outcome here is a permission denial. A different remote error is rethrown.
      if (!noPermissions(e)) {
        throw e;
      }
    }
    // update the user (do it as admin to remove the other user)
    HttpTestUtil.setCurrentUser("admin");
    // Reassigning the manager replaces the first user with the second, as the next assertion
    // checks.
    soapHelper.invoke("updateReplicaUser", new Object[]{ adminSoapSessionId,
        mReplicaServerId, mUser2.getUsername()});
    // check that the second user is now the manager of the replica
    replica = scm.getReplicaServer(new ReplicaServerKey(mReplicaServerId),
        new UserSessionKey[]{getSessionId()});
    assertEquals("Replica manager was not updated", mUser2.getUsername(),
        replica.getManagedByUsername());

    // The token from before is reused. The call must now pass because the second user manages the
    // replica.
    HttpTestUtil.setCurrentUser(mUser2.getUsername());
    try {
      soapHelper.invoke("getReplicaQueuedCommands", new Object[]{
          nonAdminSoapSessionId, mReplicaServerId, null });
      // Success is the expected outcome, so the test ends here.
      return;
    } catch (RemoteException e) {
      if (noPermissions(e)) {
        fail("calling getReplicaQueuedCommand as " + mUser2.getUsername() +
          " should succeed when he manages this replica" );
      }
      throw e;
    }
  }

  /**
   * Recognises the two server messages used to refuse access: a session and user mismatch, or no
   * permission on the replica.
   */
  private boolean noPermissions(RemoteException e) {
    return e.getMessage().startsWith("Session user did not match")
        || e.getMessage().contains("has no permission to access replica ");
  }
}
