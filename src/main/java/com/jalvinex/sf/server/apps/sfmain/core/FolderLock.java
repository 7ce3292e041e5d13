package com.jalvinex.sf.server.apps.sfmain.core;

import com.galroto.ctf.base.logging.Logger;
import com.jalvinex.sf.common.core.LockInfo;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.TransactionKey;

import java.io.Serializable;

/**
 * Holds information about a folder lock.
 * 
 */
public class FolderLock
    implements Serializable {

    private static final long   serialVersionUID = -1663019045907217067L;
    /**
     * Static, so it is not part of the serialized lock.
     */
    private static final Logger smLogger         =
                                                     Logger.getLogger(FolderLock.class);

    /**
     * Set only in the constructor. There are no setters.
     */
    private TransactionKey      mTransactionKey;
    private FolderPath          mFolderPath;
    private boolean             mExclusive;

    /**
     * Describes the thread that created the lock, not whichever thread later holds it. It is
     * empty, never null, when debug logging was off.
     */
    private String              mLockingThreadInfo;  // collected for debugging.

    private LockInfo            mLockInfo;

    /**
     * Create folder lock info.
     *
     *
     * @param transactionKey the transaction to lock entity for.
     * @param folderPath the folder EntityPath to lock.
     * @param exclusive if the lock is exclusive or not.
     * @param username the username of user requesting lock.
     * @param action the action of operation requesting lock.
     */
    public FolderLock(
        TransactionKey transactionKey,
        FolderPath folderPath,
        boolean exclusive,
        String username,
        String action) {
        mTransactionKey = transactionKey;
        mFolderPath = folderPath;
        mExclusive = exclusive;
        // Only the username and action go into LockInfo. The path, transaction and exclusive flag
        // stay on this object.
        mLockInfo = new LockInfo(username, action);
        // The debug level is checked once here. Turning debug on later does not fill in the thread
        // info for locks that already exist.
        if (smLogger.isDebugEnabled()) {
            // Describe the locking thread for debugging.
            Thread currentThread = Thread.currentThread();
            StringBuffer bf = new StringBuffer();
            bf.append(currentThread.getName());
            bf.append(" Group: ");
            bf.append(currentThread.getThreadGroup().getName());
            bf.append(" Class: ");
            bf.append(currentThread.getClass().getName());
            bf.append(" isDaemon: ");
            bf.append(Boolean.toString(currentThread.isDaemon()));
            bf.append(" priority: ");
            bf.append(currentThread.getPriority());
            mLockingThreadInfo = bf.toString();
        }
        else {
            mLockingThreadInfo = "";
        }
    }

    /**
     * Get the transaction key.
     *
     *
     * @return the transaction key.
     */
    public TransactionKey getTransactionKey() {
        return mTransactionKey;
    }

    /**
     * Get the folder path.
     *
     *
     * @return the folder path.
     */
    public FolderPath getFolderPath() {
        return mFolderPath;
    }

    /**
     * Checks whether this is an exclusive lock or not.
     *
     *
     * @return true if the lock is exclusive, otherwise false.
     */
    public boolean isExclusive() {
        return mExclusive;
    }

    /**
     * Returns information about the thread which owns the lock.
     *
     *
     * @return a string describing the thread.
     */
    public String getLockingThreadInfo() {
        return mLockingThreadInfo;
    }

    /**
     * Get the lock info.
     *
     *
     * @return the get lock info.
     */
    public LockInfo getLockInfo() {
        return mLockInfo;
    }
}
