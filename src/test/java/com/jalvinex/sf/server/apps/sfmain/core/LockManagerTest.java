/*
 * Checks that item, user and folder locks stay with the transaction that took them. begin makes a
 * new transaction key and sets the current user, whose name each lock records. Item and user locks
 * survive clearLocks and are released only once clearFinishedTransactionLocks runs. Folder locks
 * are released once notifyTransactionEnd and then removeFinishedTransactionLocks run. After each
 * test the transaction key is cleared.
 */
package com.jalvinex.sf.server.apps.sfmain.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.galroto.ctf.core.service.CoreService;
import com.jalvinex.sf.common.core.LockInfo;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ArtifactKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.TransactionKey;
import com.jalvinex.sf.server.types.UserKey;

import org.junit.After;
import org.junit.Test;

/**
 * Locks belong to the transaction that took them: another transaction is refused until the
 * holder's transaction has ended and the finished transactions are cleared. The transactions and
 * the current user come from the service tier, through ServiceUtil.
 */
public class LockManagerTest {

    /**
     * One core service for the whole test; it holds the current transaction key that begin
     * replaces.
     */
    private final CoreService mCore = ServiceUtil.getCoreService();

    /**
     * The key must be created before it is read back, and the user is set in between so the locks
     * taken next record this name. Each call replaces the current transaction, so callers keep the
     * returned key wherever they need an older one.
     */
    private TransactionKey begin(String username) {
        mCore.createTransactionKey();
        UserDO user = new UserDO();
        user.setUsername(username);
        ServiceUtil.getAuthenticationService().setCurrentUser(user);
        return mCore.getTransactionKey();
    }

    /**
     * Ends the current transaction's locks and then clears finished ones; the tests check
     * afterwards that no lock info is left.
     */
    private void end() {
        mCore.clearLocks();
        mCore.clearFinishedTransactionLocks();
    }

    @After
    public void clearTransaction() {
        // Runs after each test, whichever transaction begin left current.
        mCore.clearTransactionKey();
    }

    @Test
    public void itemAndUserLocksRefuseOtherTransactionsUntilTheHolderEnds() {
        ItemLockManager items = ItemLockManager.getInstance();
        UserLockManager users = UserLockManager.getInstance();
        ArtifactKey artifact = new ArtifactKey("artf7001");
        UserDO edited = new UserDO();
        edited.setId(new UserKey("user7001"));

        begin("alice");
        items.createLock(artifact, LockInfo.EDIT_ITEM);
        // the holding transaction may lock again
        items.createLock(artifact, LockInfo.EDIT_ITEM);
        users.createLock(edited, LockInfo.EDIT_ITEM);
        // clearLocks alone leaves alice's locks in force: bob is still refused below.
        mCore.clearLocks();

        begin("bob");
        try {
            items.createLock(artifact, LockInfo.EDIT_ITEM);
            fail("a second transaction took the item lock");
        } catch (ItemLockException e) {
            // The refusal carries the holder's lock info, so the holder's name can be checked.
            assertEquals("alice", e.getLockInfo().getCreatedByUsername());
        }
        try {
            users.createLock(edited, LockInfo.EDIT_ITEM);
            fail("a second transaction took the user lock");
        } catch (UserLockException e) {
            assertEquals("alice", e.getLockInfo().getCreatedByUsername());
        }

        // alice's locks go once the finished transactions are cleared
        mCore.clearFinishedTransactionLocks();
        items.createLock(artifact, LockInfo.EDIT_ITEM);
        assertNotNull(users.createLock(edited, LockInfo.EDIT_ITEM));
        // The recorded creator shows that bob now holds the item lock.
        assertEquals("bob", items.getLockInfo(artifact).getCreatedByUsername());
        end();
        // After end, no lock info remains for either the artifact or the edited user's key.
        assertNull(items.getLockInfo(artifact));
        assertNull(users.getLockInfo(edited.getId()));
    }

    @Test
    public void sharedFolderLocksBlockOnlyExclusiveOnes() throws Exception {
        FolderLockManager folders = FolderLockManager.getInstance();
        ProjectPath project = new ProjectPath("projects.locks");
        FolderPath first = new FolderPath(project, "tracker.t1.a");
        // locks are taken on the folder two levels below the root, so both paths share one
        FolderPath second = new FolderPath(project, "tracker.t1.b");

        // Both keys are kept because the second begin makes bob's transaction current, while
        // alice's transaction is still ended later by its key.
        TransactionKey reader = begin("alice");
        folders.createSharedLock(reader, first);
        TransactionKey otherReader = begin("bob");
        folders.createSharedLock(otherReader, second);
        try {
            folders.createExclusiveLock(otherReader, second, "bob", LockInfo.MOVE_FOLDER);
            fail("an exclusive lock was taken beside another transaction's shared lock");
        } catch (CannotLockFolderException e) {
            // refused while alice reads
        }
        // Both steps are needed before the exclusive lock goes through: first the reader's
        // transaction is ended, then the locks of finished transactions are removed.
        folders.notifyTransactionEnd(reader);
        folders.removeFinishedTransactionLocks();
        assertNotNull(folders.createExclusiveLock(otherReader, second, "bob", LockInfo.MOVE_FOLDER));
        end();
        // After end, alice's shared lock on the first path is gone as well.
        assertNull(folders.folderLock(reader, first, true));
    }
}
