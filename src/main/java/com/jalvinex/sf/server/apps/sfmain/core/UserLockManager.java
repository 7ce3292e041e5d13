package com.jalvinex.sf.server.apps.sfmain.core;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.common.server.user.domain.User;
import com.galroto.ctf.core.service.CoreService;
import com.jalvinex.sf.common.core.LockInfo;
import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.TransactionKey;
import com.jalvinex.sf.server.types.UserKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Manager class to store a cache of locked users. Contains methods for adding,
 * removing lock and checking if it's locked.
 */
public class UserLockManager {

    /**
     * The two maps must stay in step: every lock in mUserKeyToUserLockMap is also in the set for
     * its transaction key, and no transaction keeps an empty set. Methods that change state are
     * synchronized on the single instance to keep this true.
     */
    private static final Logger smLogger = Logger.getLogger(UserLockManager.class);

    // Singleton instance of UserLockManager
    private static UserLockManager smMUserLockManager = new UserLockManager();

    // Key to this map is UserKey and value is UserLock
    private Map<ObjectKey, UserLock> mUserKeyToUserLockMap = new HashMap<ObjectKey, UserLock>();

    // Key to this map is transactionKey and value is set of UserLocks
    private Map<TransactionKey, Set<UserLock>> mTransactionKeyToUserLockMap =
        new HashMap<TransactionKey, Set<UserLock>>();

    // Set of transactionKeys that have ended and still have locks that need
    // to be removed.
    private Set<TransactionKey> mFinishedTransactionSet = new HashSet<TransactionKey>();

    // Set of transaction keys whose end is ignored, so their locks are not
    // queued for removal.
    private Set<TransactionKey> mIgnoreTransactionSet = new HashSet<TransactionKey>();

    /**
     * Private Constructor
     */
    private UserLockManager() {
    }

    /**
     * The instance is created eagerly when the class loads, so every caller shares the same lock
     * tables.
     */
    public static UserLockManager getInstance() {
        return smMUserLockManager;
    }

    /**
     * Verifies that a transaction is currently associated with this thread
     * and returns the current transaction key.
     *
     * @return The current TransactionKey or null if none is present
     */
    private TransactionKey verifyTransactionExists() {
        // A null result tells the public createLock methods to skip locking entirely, rather than
        // throw.
        CoreService coreService = ServiceUtil.getCoreService();
        if (coreService.hasTransactionKey()) {
            return coreService.getTransactionKey();
        }
        return null;
    }

    /**
     * Creates a new lock or retrieves an existing lock for the requested object.
     *
     * If an existing lock is owned by the current trasnaction then the existing
     * lock is returned; if it is owned by another transaction a UserLockException
     * is thrown. Otherwise a new lock is created.
     *
     * @param user           the user to be locked
     * @param lockInfoAction action description
     * @return userLock or null if the transaction has not yet been initialized
     */
    public synchronized UserLock createLock(UserDO user, String lockInfoAction) {

        TransactionKey transactionKey = verifyTransactionExists();
        if (transactionKey == null) {
            // No transaction key yet, so don't create the lock now.
            return null;
        }

        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        UserDO currentUser = authService.getCurrentUser();

        LockInfo lockInfo = new LockInfo(currentUser.getUsername(), lockInfoAction, user.getId());

        // The lock is keyed by the user's ObjectKey, so the same user can be locked only once
        // across all transactions.
        return createLockInternal(user.getId(), transactionKey, lockInfo);
    }

    /**
     * To create the lock for the given user id. Looks up the current user
     * for the lock information.
     *
     * @param userId         the id of the object to lock
     * @param lockInfoAction the action description of the lock
     * @return the UserLock
     */
    public synchronized UserLock createLock(String userId, String lockInfoAction) {

        TransactionKey transactionKey = verifyTransactionExists();
        if (transactionKey == null) {
            // No transaction key yet, so don't create the lock now.
            return null;
        }
        // This lock shares a map with the UserDO-based overload, so a user locked through either
        // method counts as locked for both.
        UserKey userKey = new UserKey(userId);

        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        User currentUser = authService.getCurrentUserPOJO();

        LockInfo lockInfo = new LockInfo(currentUser.getUsername(), lockInfoAction, userKey);

        return createLockInternal(userKey, transactionKey, lockInfo);
    }

    /**
     * Adds a collection of new locks to the user manager.  If the UserManager
     * already contains a lock for any of the users in usersToLock it will
     * remove any locks that have been added before throwing the exception.
     *
     * @param usersToLock    Collection of UserDO objects to lock.
     * @param lockInfoAction action description
     * @throws UserLockException if any user is already locked.
     */
    public synchronized void createLocks(Collection<UserDO> usersToLock, String lockInfoAction) {
        TransactionKey transactionKey = verifyTransactionExists();
        if (transactionKey == null) {
            // No transaction key yet, so don't create the locks now.
            return;
        }

        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        UserDO user = authService.getCurrentUser();

        // On a conflict, every lock the current transaction holds is dropped, including locks
        // taken before this call, and then the exception is rethrown. An empty collection creates
        // nothing and never throws.
        try {
            for (UserDO userToLock : usersToLock) {
                ObjectKey objectKey = userToLock.getId();
                LockInfo lockInfo = new LockInfo(user.getUsername(), lockInfoAction, objectKey);

                createLockInternal(objectKey, transactionKey, lockInfo);
            }
        } catch (UserLockException e) {
            removeLocksFromTransaction(transactionKey);
            throw e;
        }
    }

    /**
     * Creates the lock and keeps track of it
     *
     * @param id             id of the object to be locked
     * @param transactionKey transaction key
     * @param lockInfo       lock info object
     * @return UserLock
     */
    private UserLock createLockInternal(ObjectKey id, TransactionKey transactionKey, LockInfo lockInfo) {
        Set<UserLock> userLockSet;
        // Locking is re-entrant per transaction. A second request from the same transaction gets
        // the original lock back, and the new lockInfo is discarded.
        UserLock existingUserLock = getUserLock(id);

        if (existingUserLock != null) {
            if (existingUserLock.getTransactionKey().equals(transactionKey)) {
                return existingUserLock;
            }
            else {
                smLogger.error("UserLockException for user : " + id.getGuid() +
                    " & transaction : " + transactionKey.getGuid() + " because of existing transaction " +
                    existingUserLock.getTransactionKey().getGuid() + " and user : " +
                    existingUserLock.getUserKey().getGuid());
                // The exception carries the holder's LockInfo so the caller can report who holds
                // the user and why.
                throw new UserLockException("lock", existingUserLock.getLockInfo());
            }
        }
        else {
            UserLock newLock = new UserLock(id, transactionKey, lockInfo);

            // The lock goes into both maps so it can be released either per user or per
            // transaction.
            mUserKeyToUserLockMap.put(id, newLock);

            // Stick in a map corresponding to transaction key as well
            userLockSet = mTransactionKeyToUserLockMap.get(transactionKey);
            // The per-transaction set is created on the first lock of a transaction, and removed
            // again when the lock is released.
            if (userLockSet == null) {
                userLockSet = new HashSet<UserLock>();
                mTransactionKeyToUserLockMap.put(transactionKey, userLockSet);
            }
            userLockSet.add(newLock);
            return newLock;
        }
    }

    /**
     * Used to check if the id is locked given id
     *
     * @param id objectKey id
     * @return true if the id is locked, false otherwise
     */
    private boolean isLocked(ObjectKey id) {
        return mUserKeyToUserLockMap.containsKey(id);
    }

    /**
     * Returns the lock information for the specified object.
     *
     * @param id the objectKey id
     * @return if the userKey is locked then LockInfo object, null otherwise
     */
    public synchronized LockInfo getLockInfo(ObjectKey id) {
        // Returns null when the user is not locked.
        if (isLocked(id)) {
            UserLock lockedUser = getUserLock(id);
            return lockedUser.getLockInfo();
        }
        else {
            return null;
        }
    }

    /**
     * Returns the UserLock object for the lockedUserKey
     *
     * @param id the objectKey id
     * @return UserLock object
     */
    private UserLock getUserLock(ObjectKey id) {
        return mUserKeyToUserLockMap.get(id);
    }

    /**
     * Attempts to remove a lock on an object for ANY transaction. It should
     * only be used for repairing the locks in the user manager.
     *
     * @param objectKey objectKey id
     */
    public synchronized void forceRemoveLock(ObjectKey objectKey) {
        // Removes the lock from both maps. The transaction's entry is dropped once its set becomes
        // empty, to keep the no-empty-set rule.
        UserLock userLock = mUserKeyToUserLockMap.remove(objectKey);
        if (userLock == null) {
            return;
        }
        Set<UserLock> locks = mTransactionKeyToUserLockMap.get(userLock.getTransactionKey());
        locks.remove(userLock);
        if (locks.size() == 0) {
            mTransactionKeyToUserLockMap.remove(userLock.getTransactionKey());
        }
    }

    /**
     * Removes all locks being held by the user manager, setting it back to
     * an initial state.
     */
    public synchronized void forceRemoveAllLocks() {
        // Re-assign the maps to new ones so any calls to the Manager will
        // return empty values.
        mTransactionKeyToUserLockMap = new HashMap<TransactionKey, Set<UserLock>>();
        // The maps are replaced rather than cleared, so anything that already holds a set from the
        // old map no longer affects the manager.
        mUserKeyToUserLockMap = new HashMap<ObjectKey, UserLock>();

        // Clear set of ignored and finished transactions so that old
        // ending transactions do not remove the new locks
        mFinishedTransactionSet = new HashSet<TransactionKey>();
        // If the ignore set were kept, a pending ignore would still consume a later end
        // notification for that key.
        mIgnoreTransactionSet = new HashSet<TransactionKey>();
    }

    /**
     * Called to notify the UserManager that a transaction has ended so that
     * its locks are removed later, unless the transaction is being ignored.
     *
     * @param transactionKey The TransactionKey that has just terminated.
     */
    public synchronized void notifyTransactionEnd(TransactionKey transactionKey) {
        // An ignore mark is used up by one end notification; any later end of the same key is
        // queued normally. Queued locks stay held until removeFinishedTransactionLocks runs.
        if (!mIgnoreTransactionSet.remove(transactionKey)) {
            mFinishedTransactionSet.add(transactionKey);
        }
    }

    /**
     * Adds a transaction to the set of ignored transactions. When an ignored
     * transaction ends, its locks are not queued for removal.
     *
     * @param transactionKey The key to be ignored.
     */
    public synchronized void addToIgnore(TransactionKey transactionKey) {
        // This only has an effect if it is called before notifyTransactionEnd for the same key.
        mIgnoreTransactionSet.add(transactionKey);
    }

    /**
     * Removes any locks that haven't been removed for transactions that
     * have ended.
     */
    public synchronized void removeFinishedTransactionLocks() {
        // Entries are removed through the iterator to avoid a ConcurrentModificationException. A
        // finished key with no locks is simply discarded.
        Iterator<TransactionKey> iterator = mFinishedTransactionSet.iterator();
        while (iterator.hasNext()) {
            TransactionKey transactionKey = iterator.next();
            removeLocksFromTransaction(transactionKey);
            iterator.remove();
        }
    }

    /**
     * Remove the userLocks created by the given transactionKey. Must deregister from
     * both User to the UserLock and also the TransactionKey to UserLock set maps.
     *
     * @param transactionKey the transaction key
     */
    private synchronized void removeLocksFromTransaction(TransactionKey transactionKey) {
        // Taking the set out first removes the transaction entry in one step. Each lock is then
        // removed from the user map by its user key.
        Set<UserLock> locks = mTransactionKeyToUserLockMap.remove(transactionKey);
        if (locks != null) {
            Iterator<UserLock> iterator = locks.iterator();
            while (iterator.hasNext()) {
                UserLock userLock = iterator.next();
                mUserKeyToUserLockMap.remove(userLock.getUserKey());
            }
        }
    }

    /**
     * Gives list of current locks
     *
     * @return List
     */
    public synchronized List<UserLock> retrieveAllLocks() {

        // Returns a snapshot copy, so callers can iterate it while locks change.
        return new ArrayList<UserLock>(mUserKeyToUserLockMap.values());
    }

}
