/*
 * Checks the folder lock manager's conflict rules between shared and exclusive locks on a parent
 * folder and its child folder, using two transactions. Each of the three phases takes locks under
 * one transaction and asserts that conflicting requests from the other transaction throw
 * CannotLockFolderException. Each phase then releases both transactions' locks. The manager comes
 * from a single getInstance call and the counts are asserted as absolute numbers, so the test
 * assumes no other folder locks are held in that manager while it runs.
 */
package com.jalvinex.sf.server.apps.sfmain.core;

import com.jalvinex.sf.server.common.test.SfServerCactusTestCase;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.TransactionKey;

/**
 * <p>Test the FolderLockManager functionality.</p>
 *
 */
public class FolderLockingIT extends SfServerCactusTestCase {

    public FolderLockingIT(String name) {
        super(name);
    }

    protected void setUp() throws Exception {
        super.setUp();
    }

    protected void tearDown() throws Exception {
        super.tearDown();
    }

    public void testFolderLocking() throws Exception {
        ProjectPath projectPath = new ProjectPath(ProjectPath.PROJECTS_BRANCH, getRandomSfName("proj"));
        FolderPath parentFolderPath = new FolderPath(projectPath, "AppFolder." + getRandomSfName("prnt"));
        // Building the child from the parent path gives the ancestor relation that the
        // cross-folder checks below rely on.
        FolderPath childFolderPath = new FolderPath(parentFolderPath, getRandomSfName("chld"));
        FolderLockManager folderLockMgr = FolderLockManager.getInstance();

        // acquire a shared lock on the parent folder and make sure it can't be locked exclusively
        TransactionKey trxn1Key = new TransactionKey();
        folderLockMgr.createSharedLock(trxn1Key, parentFolderPath);
        assertEquals("Lock count", 1, folderLockMgr.getFolderLockCount());

        TransactionKey trxn2Key = new TransactionKey();
        folderLockMgr.createSharedLock(trxn2Key, parentFolderPath);
        folderLockMgr.createSharedLock(trxn2Key, childFolderPath);
        // The count is three, not two, because each transaction's lock on a folder counts
        // separately: trxn1 on the parent, trxn2 on the parent and trxn2 on the child give 1 + 1 +
        // 1.
        assertEquals("Lock count", 3, folderLockMgr.getFolderLockCount());

        try {
            // This is refused even though trxn2 itself holds shared locks on both folders, because
            // trxn1's shared lock on the parent still conflicts.
            folderLockMgr.createExclusiveLock(trxn2Key, childFolderPath, null, null);
            fail("Shared lock on parent folder failed to stop exclusive lock on child folder!");
        } catch (CannotLockFolderException e) {
            //expected
        }

        try {
            folderLockMgr.createExclusiveLock(trxn2Key, parentFolderPath, null, null);
            fail("Shared lock on parent folder failed to stop exclusive lock on parent folder!");
        } catch (CannotLockFolderException e) {
            //expected
        }

        // The count is still 3, so a refused exclusive request leaves no lock behind.
        assertEquals("Lock count", 3, folderLockMgr.getFolderLockCount());
        folderLockMgr.removeLocksFromTransaction(trxn1Key);
        folderLockMgr.removeLocksFromTransaction(trxn2Key);
        // Removing by transaction key drops every lock that transaction holds, here one for trxn1
        // and two for trxn2.
        assertEquals("Lock count", 0, folderLockMgr.getFolderLockCount());

        // acquire a shared lock on the child folder and make sure it can't be locked exclusively
        folderLockMgr.createSharedLock(trxn1Key, childFolderPath);

        try {
            folderLockMgr.createExclusiveLock(trxn2Key, childFolderPath, null, null);
            fail("Shared lock on child folder failed to stop exclusive lock on child folder!");
        } catch (CannotLockFolderException e) {
            //expected
        }

        try {
            // A shared lock on a descendant also blocks an exclusive lock on its ancestor, the
            // reverse direction of the first phase.
            folderLockMgr.createExclusiveLock(trxn2Key, parentFolderPath, null, null);
            fail("Shared lock on child folder failed to stop exclusive lock on parent folder!");
        } catch (CannotLockFolderException e) {
            //expected
        }

        folderLockMgr.removeLocksFromTransaction(trxn1Key);
        folderLockMgr.removeLocksFromTransaction(trxn2Key);

        // acquire an exclusive lock on the child folder and make sure it can't be locked shared
        folderLockMgr.createExclusiveLock(trxn1Key, childFolderPath, null, null);

        try {
            folderLockMgr.createSharedLock(trxn2Key, childFolderPath);
            fail("Exclusive lock on child folder failed to stop shared lock on child folder!");
        } catch (CannotLockFolderException e) {
            //expected
        }

        try {
            folderLockMgr.createSharedLock(trxn2Key, parentFolderPath);
            fail("Exclusive lock on child folder failed to stop sahred lock on parent folder!");
        } catch (CannotLockFolderException e) {
            //expected
        }

        folderLockMgr.removeLocksFromTransaction(trxn1Key);
        // trxn2 holds nothing here because both of its requests were refused, yet the call still
        // runs and the count of 0 below confirms that neither transaction keeps a lock.
        folderLockMgr.removeLocksFromTransaction(trxn2Key);
        assertEquals("Lock count", 0, folderLockMgr.getFolderLockCount());
    }
}
