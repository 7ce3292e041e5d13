package com.jalvinex.sf.server.apps.sfmain.core;

import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.TransactionKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Tracks shared and exclusive folder locks. Each lock is indexed both by its truncated folder path
 * and by its transaction. putLock puts every lock into both maps, so removal must take it out of
 * both. Monitor locks are kept in a separate map, and the other maps never touch them.
 */
public class FolderLockManager {
    private static final Logger smLogger = Logger.getLogger(FolderLockManager.class);

    private static final String MONITOR_LOCK_PREFIX = "monitorlock: ";

    private static final FolderLockManager smFolderLockManager = new FolderLockManager();

    private Map mLocksByFolderPath;

    private Map mMonitorLocksByFolderPath;

    private Map mLocksByTransaction;

    private Set mFinishedTransactionSet;

    public static FolderLockManager getInstance() {
        return smFolderLockManager;
    }

    private FolderLockManager() {
        mLocksByFolderPath = new HashMap();
        mLocksByTransaction = new HashMap();
        mFinishedTransactionSet = new HashSet();
        mMonitorLocksByFolderPath = new HashMap();
    }

    /**
     * Returns the same MonitorLock for a path until deleteMonitorLock is called. It does not lock
     * it. After deletion the next call creates a new instance, and that instance does not exclude
     * threads still holding the old one.
     */
    public synchronized MonitorLock acquireMonitorLock(FolderPath folderPath) {
        MonitorLock monitorLock = (MonitorLock) mMonitorLocksByFolderPath.get(folderPath);
        if (monitorLock == null) {
            monitorLock = new MonitorLock(folderPath);
            mMonitorLocksByFolderPath.put(folderPath, monitorLock);
        }
        return monitorLock;
    }

    public synchronized void deleteMonitorLock(FolderPath folderPath) {
        mMonitorLocksByFolderPath.remove(folderPath);
    }

    /**
     * Create a shared lock in the FolderLockManager that will block exclusive locks on the given folder path. If lock
     * is shared null means lock is trivial
     */
    public synchronized FolderLock createSharedLock(TransactionKey transactionKey, FolderPath folderPath)
            throws CannotLockFolderException {
        FolderPath folderPathToBeLocked = getFolderToLock(folderPath);

        // nothing to lock
        if (folderPathToBeLocked == null) {
            return null;
        }

        // A shared lock is blocked only by an exclusive lock held by another transaction. Shared
        // locks of other transactions never block it, and neither do this transaction's own locks.
        if (folderHasLock(transactionKey, folderPathToBeLocked, true)) {
            // The exception names the requested path, not the truncated path where the conflict
            // is.
            throw new CannotLockFolderException(folderPath);
        }
        // A new entry is added on every call, even when the same transaction already holds a lock
        // on this path. Such repeats are counted by getFolderLockCount.
        FolderLock folderLock = new FolderLock(transactionKey, folderPathToBeLocked, false, null, null);

        putLock(folderLock);
        return folderLock;
    }

    /**
     * Create an exclusive lock in the FolderLockManager that will block any other lock on the given folder path. If
     * lock is shared null means lock is trivial
     */
    public synchronized FolderLock createExclusiveLock(TransactionKey transactionKey, FolderPath folderPath,
            String username, String lockActionKey) throws CannotLockFolderException {
        FolderPath folderPathToBeLocked = getFolderToLock(folderPath);

        if (folderPathToBeLocked == null) {
            return null;
        }

        // An exclusive lock is blocked by any lock another transaction holds here, whether shared
        // or exclusive.
        if (folderHasLock(transactionKey, folderPathToBeLocked, false)) {
            throw new CannotLockFolderException(folderPath);
        }

        FolderLock folderLock = new FolderLock(transactionKey, folderPathToBeLocked, true, username, lockActionKey);

        putLock(folderLock);

        return folderLock;
    }

    /**
     * Try to remove any locks associated with the given TransactionKey
     */
    public synchronized void removeLocksFromTransaction(TransactionKey transactionKey) {
        // Collection of FolderLocks
        Collection locksPlacedByTransaction = (Collection) mLocksByTransaction.get(transactionKey);

        if (locksPlacedByTransaction != null) {
            mLocksByTransaction.remove(transactionKey);
            Iterator iter = locksPlacedByTransaction.iterator();
            while (iter.hasNext()) {
                FolderLock folderLock = (FolderLock) iter.next();

                FolderPath folderPath = folderLock.getFolderPath();

                // Collection of FolderLocks
                Collection locksOnFolderPath = (Collection) mLocksByFolderPath.get(folderPath);

                // putLock added this lock to the path map as well, so the list exists here.
                // Emptied lists are dropped so that folderLock finds no entry for the path.
                locksOnFolderPath.remove(folderLock);

                if (locksOnFolderPath.size() == 0) {
                    mLocksByFolderPath.remove(folderPath);
                }
            }
        }
    }

    /**
     * Guarded by the set's own monitor rather than the manager's, so it does not wait for lock
     * creation or removal to finish.
     */
    public void notifyTransactionEnd(TransactionKey transactionKey) {
        synchronized (mFinishedTransactionSet) {
            mFinishedTransactionSet.add(transactionKey);
        }
    }

    /**
     * Holds the set's monitor and then takes the manager's monitor through
     * removeLocksFromTransaction. Code that takes the two in the reverse order could deadlock.
     */
    public void removeFinishedTransactionLocks() {
        synchronized (mFinishedTransactionSet) {
            Set removedTransactionKeySet = new HashSet();
            // loop through finished transaction locks
            for (Iterator iter = mFinishedTransactionSet.iterator(); iter.hasNext();) {
                TransactionKey transactionKey = (TransactionKey) iter.next();
                // remove any locks associated with the finished transaction
                removeLocksFromTransaction(transactionKey);
                // populate removedTransactionKeySet with processed transactionKeys
                removedTransactionKeySet.add(transactionKey);
            }
            // remove all processed transctionKeys from the mFinishedTransactionSet
            mFinishedTransactionSet.removeAll(removedTransactionKeySet);
        }
    }

    /**
     * Counts every entry, so a transaction that locked the same path twice counts as two.
     */
    public int getFolderLockCount() {
        synchronized (this) {
            Set entrySet = mLocksByTransaction.entrySet();
            int folderLockCount = 0;

            for (Iterator iter = entrySet.iterator(); iter.hasNext();) {
                Map.Entry entry = (Map.Entry) iter.next();
                Collection folderLocks = (Collection) entry.getValue();
                folderLockCount = folderLockCount + folderLocks.size();
            }
            return folderLockCount;
        }
    }

    /**
     * Maps each path string to a report such as "2 active locks.\n", followed by one line of
     * thread info per lock.
     */
    public synchronized Map getFolderLocks() {
        Map lockMap = new HashMap();
        Set entrySet = mLocksByFolderPath.entrySet();
        for (Iterator iter = entrySet.iterator(); iter.hasNext();) {
            Map.Entry entry = (Map.Entry) iter.next();
            FolderPath folderPath = (FolderPath) entry.getKey();
            Collection lockCollection = (Collection) entry.getValue();
            StringBuffer buffer = new StringBuffer();
            buffer.append(lockCollection.size()).append(" active locks.\n");
            for (Iterator collectionIter = lockCollection.iterator(); collectionIter.hasNext();) {
                FolderLock folderLock = (FolderLock) collectionIter.next();
                buffer.append(folderLock.getLockingThreadInfo()).append("\n");
            }
            lockMap.put(folderPath.getFolderPathString(), buffer.toString());
        }

        return lockMap;
    }

    /**
     * Clears only the folder locks. Monitor locks stay, and so do finished transactions queued by
     * notifyTransactionEnd.
     */
    public synchronized void deleteAllFolderlocks() {
        mLocksByTransaction.clear();
        mLocksByFolderPath.clear();
    }

    /**
     * Get the locking level. Basically a locking level of two levels below root.<br>
     * examples: level for "/" is null level for "/proj" is null <br>
     * level for "/tracker/1" is "/tracker/1" <br>
     * level for "/tracker/1/1" is "/tracker/1" level for "/tracker/1/1/1" is "/tracker/1" <br>
     * 
     * @param folderPath
     *            The absolute folder path of the item to be locked
     * @return The truncated level that actually needs a lock.<br>
     *         Returns null if the parent level has no locking requirements
     */
    private FolderPath getFolderToLock(FolderPath folderPath) {
        if (!folderPath.isRootFolder() && !folderPath.getParentFolderPath().isRootFolder()) {
            // The loop stops once the path's grandparent is root, that is, at depth two. Example:
            // "/tracker/1/1/1" climbs to "/tracker/1/1" and then to "/tracker/1".
            while (!folderPath.getParentFolderPath().getParentFolderPath().isRootFolder()) {
                folderPath = folderPath.getParentFolderPath();
            }
        } else {
            return null;
        }

        return folderPath;
    }

    /**
     * @return true if the given FolderPath is locked with some lock other than one with the given TransactionKey
     */
    public boolean folderHasLock(TransactionKey transactionKey, FolderPath folderPath,
            boolean exclusiveRequestedForTransaction) {
        // The create methods call this while holding the manager's monitor, so the check and the
        // insert that follows happen as one step.
        FolderLock folderLock = folderLock(transactionKey, folderPath, exclusiveRequestedForTransaction);

        boolean retValue = folderLock != null;

        if (retValue) {
            // Every conflict found here is logged at error level, whether or not the caller then
            // throws.
            smLogger.error("Checking lock for folder : " + folderPath + " & transaction : " + transactionKey.getGuid()
                    + ". CannotLockFolderException(Exclusive : " + exclusiveRequestedForTransaction
                    + ") -  Existing lock transaction : " + folderLock.getTransactionKey().getGuid()
                    + " & lock info : " + folderLock.getLockInfo().toString());
        }

        return retValue;
    }

    /**
     * @return the first Lock encountered for the given FolderPath that does not have the given transactionKey
     */
    public FolderLock folderLock(TransactionKey transactionKey, FolderPath folderPath,
            boolean exclusiveRequestedForTransaction) {

        // Collection of FolderLocks
        Collection lockedFolderEntry = (Collection) mLocksByFolderPath.get(folderPath);

        if (lockedFolderEntry != null) {
            for (Iterator iter = lockedFolderEntry.iterator(); iter.hasNext();) {
                FolderLock folderLock = (FolderLock) iter.next();
                // only locks of other transactions matter; when the flag is set, only exclusive ones count
                if (!transactionKey.equals(folderLock.getTransactionKey())) {
                    // When the flag is false, any lock of another transaction matches. When it is
                    // true, only an exclusive one matches. The first match in insertion order is
                    // returned.
                    if (!exclusiveRequestedForTransaction || folderLock.isExclusive()) {
                        return folderLock;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Add a folder lock to the folder lock manager
     */
    private void putLock(FolderLock folderLock) {
        addLockToFolderPathMap(folderLock);
        addLockToTransactionMap(folderLock);
    }

    /**
     * Add the given folder lock to a list associated with it's transactionKey
     */
    private void addLockToTransactionMap(FolderLock folderLock) {
        // Collection of FolderLocks
        Collection locksPlacedByTransaction = (Collection) mLocksByTransaction.get(folderLock.getTransactionKey());
        if (locksPlacedByTransaction == null) {
            locksPlacedByTransaction = new ArrayList();
            mLocksByTransaction.put(folderLock.getTransactionKey(), locksPlacedByTransaction);
        }
        locksPlacedByTransaction.add(folderLock);
    }

    /**
     * Add the given folder lock to a list associated with it's folder path
     */
    private void addLockToFolderPathMap(FolderLock folderLock) {
        // Collection of FolderLocks
        Collection locksOnFolder = (Collection) mLocksByFolderPath.get(folderLock.getFolderPath());
        if (locksOnFolder == null) {
            locksOnFolder = new ArrayList();
            mLocksByFolderPath.put(folderLock.getFolderPath(), locksOnFolder);
        }
        locksOnFolder.add(folderLock);
    }

    /**
     * A ReentrantLock for one folder path that logs lock and unlock at debug level. The path is
     * used only in the log text.
     */
    public class MonitorLock extends ReentrantLock {
        private FolderPath mFolderPath;

        public MonitorLock(FolderPath folderPath) {
            mFolderPath = folderPath;
        }

        @Override
        public void lock() {
            if (smLogger.isDebugEnabled()) {
                smLogger.debug(MONITOR_LOCK_PREFIX + "locking " + mFolderPath.getPathString());
            }
            super.lock();
        }

        @Override
        public void unlock() {
            if (smLogger.isDebugEnabled()) {
                smLogger.debug(MONITOR_LOCK_PREFIX + "unlocking " + mFolderPath.getPathString());
            }
            super.unlock();
        }
    }
}
