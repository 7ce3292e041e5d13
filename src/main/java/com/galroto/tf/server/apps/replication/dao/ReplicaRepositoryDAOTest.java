/*
 * Exercises the replica-repository DAO against the entityManager inherited from BaseDAOTest, using
 * MockReplicaRepositoryDAO so that manager can be injected. Each row pairs a replica id with a
 * repository id. Each test opens and commits its own transactions around writes, and most first
 * wipe every row through cleanUp so counts depend only on the rows the test itself created.
 * Together the tests check creation defaults, rejection of bad id pairs, lookup by either id, the
 * initialized flag and deletion by replica id.
 */
package com.galroto.tf.server.apps.replication.dao;

import com.galroto.ctf.common.exceptions.NoSuchObjectException;
import com.galroto.sf.server.apps.sfmain.core.dao.BaseDAOTest;
import com.galroto.tf.server.apps.replication.domain.ReplicaRepository;

import java.util.Collection;
import java.util.Iterator;
import java.util.logging.Logger;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class ReplicaRepositoryDAOTest extends BaseDAOTest {

  protected final String className = this.getClass().getName();
  protected Logger LOGGER = Logger.getLogger(className);

  private MockReplicaRepositoryDAO replicaRepositoryDAO;

  /**
   * Runs the base setup before creating the DAO and handing it the inherited entityManager; any
   * exception prints its stack trace and is turned into a test failure through Assert.fail rather
   * than being thrown.
   */
  @Override
  @Before
  public void setUp() {
    try {
      super.setUp();
      replicaRepositoryDAO = new MockReplicaRepositoryDAO();
      replicaRepositoryDAO.setEntityManger(entityManager);
    } catch (Exception e) {
      e.printStackTrace();
      Assert.fail("Exception creating DAO");
    }
  }

  @Test
  public void testCreate() {
    // The wipe is committed in its own transaction before the create, so the new row goes into an
    // empty table.
    entityManager.getTransaction().begin();
    for (ReplicaRepository rs : replicaRepositoryDAO.findAll()) {
      replicaRepositoryDAO.delete(rs);
    }
    entityManager.getTransaction().commit();
    entityManager.getTransaction().begin();
    String replicaId = "replica1001";
    String repositoryId = "reps1002";
    // The assertions below, run after commit, expect create to return the new entity with an id
    // set, both ids present and initialized false by default.
    ReplicaRepository replicaRepo = replicaRepositoryDAO.create(replicaId, repositoryId);
    entityManager.getTransaction().commit();
    Assert.assertNotNull(replicaRepo);
    Assert.assertNotNull(replicaRepo.getId());
    Assert.assertNotNull(replicaRepo.getReplicaId());
    Assert.assertNotNull(replicaRepo.getRepositoryId());
    Assert.assertFalse(replicaRepo.getInitialized());
  }

  /**
   * Each block expects create or commit to throw; if neither does, Assert.fail raises an
   * AssertionError, which is an Error and so is not caught by the catch (Exception) clause,
   * failing the test.
   */
  @Test
  public void testNegativeCreate() {
    try {
      entityManager.getTransaction().begin();
      replicaRepositoryDAO.create(null, "reps1002");
      entityManager.getTransaction().commit();
      Assert.fail("The replica should not be allowed with null replicaId");
    } catch (Exception e) {
      Assert.assertNotNull(e);
      // Rollback is only legal on an active transaction, and a commit that fails leaves it
      // inactive; when create itself threw, the rollback closes the open transaction so the next
      // begin does not meet one.
      if (entityManager.getTransaction().isActive()) {
        entityManager.getTransaction().rollback();
      }
    }

    try {
      entityManager.getTransaction().begin();
      replicaRepositoryDAO.create("replica1001", null);
      entityManager.getTransaction().commit();
      Assert.fail("The association should not be allowed with null repositoryId");
    } catch (Exception e) {
      Assert.assertNotNull(e);
      if (entityManager.getTransaction().isActive()) {
        entityManager.getTransaction().rollback();
      }
    }

    // Transposed ids put a replica-style id in the repository slot and a repository-style id in
    // the replica slot; this must be rejected.
    try {
      entityManager.getTransaction().begin();
      replicaRepositoryDAO.create("reps1002", "replica1001");
      entityManager.getTransaction().commit();
      Assert.fail("The association should not be allowed with transposed ids");
    } catch (Exception e) {
      Assert.assertNotNull(e);
      if (entityManager.getTransaction().isActive()) {
        entityManager.getTransaction().rollback();
      }
    }

    // The repository id uses the prefix repo instead of reps here, and the DAO must refuse it.
    try {
      entityManager.getTransaction().begin();
      replicaRepositoryDAO.create("replica1002", "repo1001");
      entityManager.getTransaction().commit();
      Assert.fail("The association should not be allowed with invalid repository id prefix");
    } catch (Exception e) {
      Assert.assertNotNull(e);
      if (entityManager.getTransaction().isActive()) {
        entityManager.getTransaction().rollback();
      }
    }
  }

  /**
   * Fixture of three rows: replica1001 with reps1002, and replica1002 with both reps1002 and
   * reps1003; so replica1000 matches none, replica1001 matches one and replica1002 matches two.
   */
  @Test
  public void testFindByReplicaId() {
    entityManager.getTransaction().begin();
    cleanUp();
    ReplicaRepository replicaRepo1 = replicaRepositoryDAO.create("replica1001", "reps1002");
    ReplicaRepository replicaRepo2 = replicaRepositoryDAO.create("replica1002", "reps1002");
    ReplicaRepository replicaRepo3 = replicaRepositoryDAO.create("replica1002", "reps1003");
    entityManager.getTransaction().commit();

    // findByReplicaIds takes an array of ids; only single-element arrays are exercised, and an
    // unknown id must give an empty collection rather than an error.
    Collection<ReplicaRepository> replicaRepositories = replicaRepositoryDAO
        .findByReplicaIds(new String[] { "replica1000" });
    Assert.assertTrue(replicaRepositories.size() == 0);

    replicaRepositories = replicaRepositoryDAO.findByReplicaIds(new String[] { "replica1001" });
    Assert.assertEquals(1, replicaRepositories.size());
    Assert.assertTrue(replicaRepositories.contains(replicaRepo1));

    replicaRepositories = replicaRepositoryDAO.findByReplicaIds(new String[] { "replica1002" });
    Assert.assertTrue(replicaRepositories.size() == 2);
    Assert.assertTrue(replicaRepositories.contains(replicaRepo2));
    Assert.assertTrue(replicaRepositories.contains(replicaRepo3));
  }

  /**
   * Same three rows as the replica-id test, queried from the repository side: reps1000 matches
   * none, reps1002 matches replica1001 and replica1002, and reps1003 matches only replica1002.
   */
  @Test
  public void testFindByRepositoryId() {
    entityManager.getTransaction().begin();
    cleanUp();
    ReplicaRepository replicaRepo1 = replicaRepositoryDAO.create("replica1001", "reps1002");
    ReplicaRepository replicaRepo2 = replicaRepositoryDAO.create("replica1002", "reps1002");
    ReplicaRepository replicaRepo3 = replicaRepositoryDAO.create("replica1002", "reps1003");
    entityManager.getTransaction().commit();

    Collection<ReplicaRepository> replicaRepositories = replicaRepositoryDAO
        .findByRepositoryIds(new String[] { "reps1000" });
    Assert.assertEquals(0, replicaRepositories.size());

    replicaRepositories = replicaRepositoryDAO.findByRepositoryIds(new String[] { "reps1002" });
    Assert.assertEquals(2, replicaRepositories.size());
    Assert.assertTrue(replicaRepositories.contains(replicaRepo1));
    Assert.assertTrue(replicaRepositories.contains(replicaRepo2));

    replicaRepositories = replicaRepositoryDAO.findByRepositoryIds(new String[] { "reps1003" });
    Assert.assertTrue(replicaRepositories.size() == 1);
    Assert.assertTrue(replicaRepositories.contains(replicaRepo3));
  }

  /**
   * The flag must start false after create and read true once the same pair is fetched again after
   * setReplicaRepositoryAsInitialized.
   */
  @Test
  public void testSetReplicaRepositoryAsInitialized() throws NoSuchObjectException {
    entityManager.getTransaction().begin();
    cleanUp();
    ReplicaRepository replicaRepo1 = replicaRepositoryDAO.create("replica1001", "reps1002");
    entityManager.getTransaction().commit();
    Assert.assertFalse("The replica repository must not be initialized by default",
        replicaRepo1.getInitialized());
    replicaRepositoryDAO.setReplicaRepositoryAsInitialized("replica1001", "reps1002");
    replicaRepo1 = replicaRepositoryDAO.findByReplicaIdAndRepositoryId("replica1001", "reps1002");
    Assert.assertNotNull("The existing replica repository must exist!", replicaRepo1);
    Assert.assertTrue(
        "The replica repository must have been initialized after setReplicaRepositoryAsInitialized",
        replicaRepo1.getInitialized());

    // Each following call must throw: empty and null ids in all four combinations, then a pair
    // that was never created.
    try {
      replicaRepositoryDAO.setReplicaRepositoryAsInitialized("", "");
      Assert.fail("The call to setReplicaRepositoryAsInitialized should not be allowed with empty params");
    } catch (Exception e) {
      Assert.assertNotNull(e);
    }

    try {
      replicaRepositoryDAO.setReplicaRepositoryAsInitialized(null, null);
      Assert.fail("The call to setReplicaRepositoryAsInitialized should not be allowed with null params");
    } catch (Exception e) {
      Assert.assertNotNull(e);
    }

    try {
      replicaRepositoryDAO.setReplicaRepositoryAsInitialized(null, "");
      Assert.fail("The call to setReplicaRepositoryAsInitialized should not be allowed with null or empty params");
    } catch (Exception e) {
      Assert.assertNotNull(e);
    }

    try {
      replicaRepositoryDAO.setReplicaRepositoryAsInitialized("", null);
      Assert.fail("The call to setReplicaRepositoryAsInitialized should not be allowed with empty or null params");
    } catch (Exception e) {
      Assert.assertNotNull(e);
    }

    try {
      replicaRepositoryDAO.setReplicaRepositoryAsInitialized("NONEXISTING", "INVALID");
      Assert.fail("The call to setReplicaRepositoryAsInitialized should not be allowed invalid, non-existent values");
    } catch (Exception e) {
      Assert.assertNotNull(e);
    }
  }

  /**
   * Two rows share replica1002 and one belongs to replica1001; deleting by replica1002 must remove
   * both of its rows and leave the replica1001 row in place.
   */
  @Test
  public void testDeleteByReplicaId() {
    entityManager.getTransaction().begin();
    cleanUp();
    replicaRepositoryDAO.create("replica1001", "reps1002");
    ReplicaRepository replicaRepo2 = replicaRepositoryDAO.create("replica1002", "reps1002");
    ReplicaRepository replicaRepo3 = replicaRepositoryDAO.create("replica1002", "reps1003");
    entityManager.getTransaction().commit();

    Collection<ReplicaRepository> replicaRepositories = replicaRepositoryDAO
        .findByReplicaIds(new String[] { "replica1002" });
    Assert.assertEquals(2, replicaRepositories.size());
    Assert.assertTrue(replicaRepositories.contains(replicaRepo2));
    Assert.assertTrue(replicaRepositories.contains(replicaRepo3));

    // The delete runs in its own committed transaction, so the finder calls after it see the
    // removal.
    entityManager.getTransaction().begin();
    replicaRepositoryDAO.deleteByReplicaId("replica1002");
    entityManager.getTransaction().commit();

    replicaRepositories = replicaRepositoryDAO.findByReplicaIds(new String[] { "replica1002" });
    Assert.assertEquals("The replicated repositories should be deleted for replica1002", 0,
        replicaRepositories.size());

    replicaRepositories = replicaRepositoryDAO.findByReplicaIds(new String[] { "replica1001" });
    Assert.assertEquals("The replicated repositories should NOT be deleted for replica1001", 1,
        replicaRepositories.size());
  }

  /**
   * Deletes every row returned by findAll without opening a transaction itself, so callers begin
   * one first, as each test does before calling it.
   */
  private void cleanUp() {
    Collection<ReplicaRepository> coll = replicaRepositoryDAO.findAll();
    Iterator<ReplicaRepository> iterator = coll.iterator();
    while (iterator.hasNext()) {
      replicaRepositoryDAO.delete(iterator.next());
    }
  }
}
