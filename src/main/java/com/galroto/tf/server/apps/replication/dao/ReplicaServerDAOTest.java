/*
 * Tests the replica-server DAO with a fixture of three servers rebuilt around each test: setUp
 * creates them in one committed transaction and tearDown deletes them in another. replica1 and
 * replica2 share master extsys1010 while replica3 has extsys1011, which lets the finder tests tell
 * servers apart both by master and by approval state. New servers start pending; tests move them
 * to APPROVED or DENIED through setApprovalState and update, then read them back through the DAO's
 * finders.
 */
package com.galroto.tf.server.apps.replication.dao;

import com.galroto.sf.server.apps.sfmain.core.dao.BaseDAOTest;
import com.galroto.tf.server.apps.replication.domain.ReplicaServer;

import java.util.Collection;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class ReplicaServerDAOTest extends BaseDAOTest {

  protected final String className = this.getClass().getName();
  protected Logger LOGGER = Logger.getLogger(className);

  private MockReplicaServerDAO replicaServerDAO;
  private ReplicaServer replica1;
  private ReplicaServer replica2;
  private ReplicaServer replica3;

  private String masterExternalSystemId1;
  private String masterExternalSystemId2;

  /**
   * The DAO is created and given the inherited entityManager before any server is created, since
   * create writes through it; the three servers are then made inside a single transaction.
   */
  @Override
  @Before
  public void setUp() {
    try {
      super.setUp();
      replicaServerDAO = new MockReplicaServerDAO();
      replicaServerDAO.setEntityManger(entityManager);
    } catch (Exception e) {
      e.printStackTrace();
      Assert.fail("Exception creating DAO");
    }

    entityManager.getTransaction().begin();
    masterExternalSystemId1 = "extsys1010";
    masterExternalSystemId2 = "extsys1011";

    String name = "Faster Server";
    String desc = "Server to be faster, Example Headquarters (0.000000,0.00000)";
    String hostname = "faster.replica.example";
    String managedBy = "jdoe";

    int port = 18080;
    int consolePort = 8080;
    boolean useSsl = false;
    String svnContextPath = "/svn";
    String viewerPath = "/viewvc";

    // create takes consolePort before port; replica2 and replica3 differ from replica1 in
    // hostname, ports, SSL flag and context path but reuse name, viewerPath and managedBy.
    replica1 = replicaServerDAO.create(name, desc, hostname, consolePort, port, useSsl,
        svnContextPath, viewerPath, managedBy, masterExternalSystemId1);
    name = "Faster Server";
    desc = "Example Office (0.000000,0.00000)";
    hostname = "second.replica.example";
    port = 28080;
    consolePort = 80;
    useSsl = true;
    svnContextPath = "/super-svn";
    replica2 = replicaServerDAO.create(name, desc, hostname, consolePort, port, useSsl,
        svnContextPath, viewerPath, managedBy, masterExternalSystemId1);

    // replica3 is the only server under the second master id, which the master-based finder tests
    // rely on to exclude it.
    name = "Faster Server";
    desc = "Example Office (0.000000,0.00000)";
    hostname = "third.replica.example";
    port = 38080;
    consolePort = 9090;
    useSsl = true;
    svnContextPath = "/slow-svn";
    replica3 = replicaServerDAO.create(name, desc, hostname, consolePort, port, useSsl,
        svnContextPath, viewerPath, managedBy, masterExternalSystemId2);
    entityManager.getTransaction().commit();
  }

  /**
   * Removes the three fixture servers in a committed transaction before the base teardown runs.
   */
  @Override
  @After
  public void tearDown() throws Exception {
    entityManager.getTransaction().begin();
    replicaServerDAO.delete(replica1);
    replicaServerDAO.delete(replica2);
    replicaServerDAO.delete(replica3);
    entityManager.getTransaction().commit();
    super.tearDown();
  }

  @Test
  public void testCreate() {
    String name = "Faster Server";
    String desc = "Server to be faster, Example Headquarters (0.000000,0.00000)";
    String hostname = "fastest.replica.example";
    String managedBy = "jdoe";
    String masterExternalSystemId = "extsys1010";

    int port = 18080;
    int consolePort = 8080;
    boolean useSsl = false;
    String svnContextPath = "/svn";
    String viewerPath = "/viewvc";

    // The assertions pin the defaults of a fresh server: an id is set, it is pending and neither
    // authorized nor denied, and name, description, hostname and managing user match the
    // arguments.
    ReplicaServer replica = replicaServerDAO.create(name, desc, hostname, consolePort, port, useSsl,
        svnContextPath, viewerPath, managedBy, masterExternalSystemId);
    Assert.assertNotNull(replica);
    Assert.assertNotNull(replica.getId());
    Assert.assertEquals(desc, replica.getDescription());
    Assert.assertEquals(name, replica.getName());
    Assert.assertEquals(hostname, replica.getHostname());
    Assert.assertEquals(managedBy, replica.getManagedById());
    Assert.assertTrue(replica.isPending());
    Assert.assertFalse(replica.isAuthorized());
    Assert.assertFalse(replica.isDenied());
  }

  @Test
  public void testNegativeCreate() {
    try {
      // Null strings with zero ports must make create throw; an AssertionError from Assert.fail is
      // an Error, so the Exception handler does not hide a missing rejection.
      replicaServerDAO.create(null, null, null, 0, 0, false, null, null, null, null);
      Assert.fail("The replica should not be allowed with null values");
    } catch (Exception e) {
      Assert.assertNotNull(e);
    }
  }

  @Test
  public void testUpdate() {
    Assert.assertNotNull(replica1);
    Assert.assertTrue(replica1.isPending());
    Assert.assertFalse(replica1.isAuthorized());
    Assert.assertFalse(replica1.isDenied());
    // refresh reloads replica1 from the database before it is changed, so the update starts from
    // the stored state.
    entityManager.refresh(replica1);
    // APPROVED must read as authorized and no longer pending; DENIED, set next on the reloaded
    // copy, must read as denied only.
    replica1.setApprovalState(ReplicaServer.ApprovalState.APPROVED);
    replicaServerDAO.update(replica1);
    ReplicaServer rs = (ReplicaServer) replicaServerDAO.findById(replica1.getId());
    Assert.assertNotNull(rs);
    Assert.assertFalse(rs.isPending());
    Assert.assertTrue(rs.isAuthorized());
    Assert.assertFalse(rs.isDenied());
    rs.setApprovalState(ReplicaServer.ApprovalState.DENIED);
    replicaServerDAO.update(rs);
    ReplicaServer rs2 = (ReplicaServer) replicaServerDAO.findById(rs.getId());
    Assert.assertNotNull(rs2);
    Assert.assertFalse(rs2.isPending());
    Assert.assertFalse(rs2.isAuthorized());
    Assert.assertTrue(rs2.isDenied());
  }

  @Test
  public void testFindByMasterExternalSystem() {
    Collection<ReplicaServer> replicaServers = replicaServerDAO.findByMaster(masterExternalSystemId1);
    Assert.assertTrue(replicaServers.contains(replica1));
    Assert.assertTrue(replicaServers.contains(replica2));
    Assert.assertFalse(replicaServers.contains(replica3));
    // Every returned server must carry the queried master id, not only the two expected ones.
    for (ReplicaServer rs : replicaServers) {
      Assert.assertEquals(masterExternalSystemId1, rs.getMasterExternalSystemId());
    }
  }

  @Test
  public void testFindAllApproved() {
    // Only replica2 is approved, so findAllApproved must include it and exclude replica1 and
    // replica3, which stay pending.
    entityManager.getTransaction().begin();
    replica2.setApprovalState(ReplicaServer.ApprovalState.APPROVED);
    replicaServerDAO.update(replica2);
    entityManager.getTransaction().commit();
    Collection<ReplicaServer> replicaServers = replicaServerDAO.findAllApproved();
    // the finder should return only the approved server
    Assert.assertFalse("the finder should not return the non-approved server", replicaServers.contains(replica1));
    Assert.assertFalse("the finder should not return the non-approved server", replicaServers.contains(replica3));
    Assert.assertTrue("the finder should return the approved server", replicaServers.contains(replica2));
    // clean up the servers
    replicaServerDAO.delete(replica1);
    replicaServerDAO.delete(replica2);
  }

  @Test
  public void testFindApprovedByMaster() {
    // replica2 and replica3 are both approved, so replica1 is excluded by its state and replica3
    // only by its master extsys1011, leaving replica2 as the expected match.
    entityManager.getTransaction().begin();
    replica2.setApprovalState(ReplicaServer.ApprovalState.APPROVED);
    replica3.setApprovalState(ReplicaServer.ApprovalState.APPROVED);
    replicaServerDAO.update(replica2);
    replicaServerDAO.update(replica3);
    entityManager.getTransaction().commit();
    Collection<ReplicaServer> replicaServers = replicaServerDAO.findApprovedByMaster(masterExternalSystemId1);
    // the finder should return only the approved server
    Assert.assertFalse("the finder should not return the non-approved server", replicaServers.contains(replica1));
    // the finder should return only the master asked
    Assert.assertFalse("the finder should not return the different master", replicaServers.contains(replica3));
    Assert.assertTrue("the finder should return the approved server", replicaServers.contains(replica2));
  }
}
