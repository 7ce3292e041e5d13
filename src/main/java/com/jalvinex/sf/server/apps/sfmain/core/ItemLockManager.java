package com.jalvinex.sf.server.apps.sfmain.core;

import com.galroto.ctf.authentication.service.AuthenticationService;
import com.galroto.ctf.core.service.CoreService;
import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.core.LockInfo;
import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.user.UserDO;
import com.jalvinex.sf.server.types.ItemKey;
import com.jalvinex.sf.server.types.TransactionKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * ItemLockManager maintains a record of edit locks on items
 */
public class ItemLockManager {
    private static final Logger smLogger = Logger.getLogger(ItemLockManager.class);

    private static ItemLockManager smMItemLockManager = new ItemLockManager();

    /**
     * Map of ItemKeys to their corresponding ItemLocks
     */
    private Map<ItemKey, ItemLock> mItemKeyToItemLockMap;

    /**
     * Map of TransactionKey to a set of ItemLocks
     */
    private Map<TransactionKey, Set<ItemLock>> mTransactionKeyToItemLockMap;

    /**
     * Set of finished TransactionKeys
     */
    private Set<TransactionKey> mFinishedTransactionSet;

    /**
     * Transactions whose next end notification must not queue their locks for removal. Each entry
     * is used up by one notification.
     */
    private Set<TransactionKey> mIgnoreTransactionSet;

    private ItemLockManager() {
        // Concurrent maps let getLockInfo and retrieveAllLocks read without the monitor. The
        // per-transaction HashSets are changed only under the monitor.
        mItemKeyToItemLockMap = new ConcurrentHashMap<ItemKey, ItemLock>();
        mTransactionKeyToItemLockMap = new ConcurrentHashMap<TransactionKey, Set<ItemLock>>();
        mFinishedTransactionSet = new HashSet<TransactionKey>();
        mIgnoreTransactionSet = new HashSet<TransactionKey>();
    }

    public static ItemLockManager getInstance() {
        return smMItemLockManager;
    }

    /**
     * Locks are owned by the current transaction, so a create call made outside a transaction
     * throws SfSystemException.
     */
    private TransactionKey verifyTransactionExists() {
        CoreService coreService = ServiceUtil.getCoreService();
        if (coreService.hasTransactionKey()) {
            return coreService.getTransactionKey();
        }
        throw new SfSystemException("No transaction found");
    }

    /**
     * Synchronizing since we want to avoid a scenario where two persons creating a lock for the same artifact around
     * the very same time.
     */
    public synchronized ItemLock createLock(ItemKey id, String lockInfoAction) {
        TransactionKey transactionKey = verifyTransactionExists();

        // Create lock info
        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        UserDO user = authService.getCurrentUser();
        // These holder details are what other transactions receive when they fail to lock this
        // item.
        LockInfo lockInfo = new LockInfo(user.getUsername(), lockInfoAction, id);

        return createLockInternal(id, transactionKey, lockInfo);
    }

    /**
     * Synchronizing since we want to avoid a scenario where two persons creating a lock for the same artifact around
     * the very same time.
     */
    public synchronized void createLocks(Collection ids, String lockInfoAction) {
        TransactionKey transactionKey = verifyTransactionExists();

        AuthenticationService authService = ServiceUtil.getAuthenticationService();
        UserDO user = authService.getCurrentUser();
        try {
            Iterator it = ids.iterator();
            while (it.hasNext()) {
                ItemKey itemKey = (ItemKey) it.next();
                LockInfo lockInfo = new LockInfo(user.getUsername(), lockInfoAction, itemKey);
                createLockInternal(itemKey, transactionKey, lockInfo);
            }
        } catch (ItemLockException e) {
            // A single failed item releases every lock of the transaction, including locks it held
            // before this call, and the exception is then rethrown. Example: if A was locked
            // earlier in the transaction and B was locked by this call, a failure on C releases A
            // and B as well.
            removeLocksFromTransaction(transactionKey);
            throw e;
        }
    }

    /**
     * When the same transaction locks an item again, the existing lock is returned unchanged and
     * keeps its original LockInfo. No second entry is added.
     */
    private ItemLock createLockInternal(ItemKey id, TransactionKey transactionKey, LockInfo lockInfo) {
        // Check if the item is already locked
        ItemLock existingItemLock = getItemLock(id);
        if (existingItemLock != null) {
            // If the item was locked by the current transaction, return the lock
            if (existingItemLock.getTransactionKey().equals(transactionKey)) {
                return existingItemLock;
            } else {
                // Item was locked by another transaction -> throw an exception stating the item cannot
                // be locked currently.
                smLogger.error("ItemLockException for item : " + id.getGuid() + " & transaction : "
                        + transactionKey.getGuid() + " because of existing transaction "
                        + existingItemLock.getTransactionKey().getGuid());
                // The exception carries the holder's LockInfo, not the requester's.
                throw new ItemLockException("lock", existingItemLock.getLockInfo());
            }
        }

        ItemLock newLock = new ItemLock(id, transactionKey, lockInfo);

        // Add lock to item key<->item lock map
        mItemKeyToItemLockMap.put(id, newLock);

        // Add lock to transaction key<->item lock map
        Set<ItemLock> locks = mTransactionKeyToItemLockMap.get(transactionKey);
        if (locks == null) {
            locks = new HashSet<ItemLock>();
            mTransactionKeyToItemLockMap.put(transactionKey, locks);
        }
        locks.add(newLock);

        return newLock;
    }

    private boolean isLocked(ItemKey id) {
        return mItemKeyToItemLockMap.containsKey(id);
    }

    public LockInfo getLockInfo(ItemKey id) {
        ItemLock lockedItem = getItemLock(id);
        if (lockedItem != null) {
            return lockedItem.getLockInfo();
        }
        return null;
    }

    private ItemLock getItemLock(ItemKey id) {
        return mItemKeyToItemLockMap.get(id);
    }

    /**
     * The item is expected to be locked. Once the transaction's set becomes empty it is dropped,
     * as removeLocksFromTransaction also does.
     */
    public synchronized void forceRemoveLock(ItemKey itemKey) {
        ItemLock itemLock = mItemKeyToItemLockMap.remove(itemKey);
        if (itemLock == null) {
            return;
        }
        Set<ItemLock> locks = mTransactionKeyToItemLockMap.get(itemLock.getTransactionKey());
        locks.remove(itemLock);
        if (locks.size() == 0) {
            mTransactionKeyToItemLockMap.remove(itemLock.getTransactionKey());
        }
    }

    /**
     * New maps and sets are installed instead of clearing the old ones. Pending ignore entries are
     * dropped as well, so they no longer suppress the next end notification.
     */
    public synchronized void forceRemoveAllLocks() {
        mTransactionKeyToItemLockMap = new ConcurrentHashMap<TransactionKey, Set<ItemLock>>();
        mItemKeyToItemLockMap = new ConcurrentHashMap<ItemKey, ItemLock>();
        mFinishedTransactionSet = new HashSet();
        mIgnoreTransactionSet = new HashSet();
    }

    public synchronized void notifyTransactionEnd(TransactionKey transactionKey) {
        // This call uses up an ignore entry, so the transaction's locks are not queued. A second
        // notification for the same key would queue them.
        if (!mIgnoreTransactionSet.remove(transactionKey)) {
            mFinishedTransactionSet.add(transactionKey);
        }
    }

    public synchronized void addToIgnore(TransactionKey transactionKey) {
        mIgnoreTransactionSet.add(transactionKey);
    }

    /**
     * The iterator's remove is used so the set can shrink while it is being iterated.
     */
    public synchronized void removeFinishedTransactionLocks() {
        for (Iterator<TransactionKey> iter = mFinishedTransactionSet.iterator(); iter.hasNext();) {
            // Get next transaction key and remove locks from this transaction
            TransactionKey transactionKey = iter.next();
            removeLocksFromTransaction(transactionKey);
            // Remove transaction key from finished transaction set
            iter.remove();
        }
    }

    private synchronized void removeLocksFromTransaction(TransactionKey transactionKey) {
        // Remove item locks from transaction key<->item lock map
        Collection<ItemLock> locks = mTransactionKeyToItemLockMap.remove(transactionKey);
        if (locks != null) {
            // Remove from itemkey<->item lock map
            for (Iterator<ItemLock> iter = locks.iterator(); iter.hasNext();) {
                ItemLock itemLock = iter.next();
                // Removing by item key takes out this transaction's own lock, because
                // createLockInternal never replaces an entry belonging to another transaction.
                mItemKeyToItemLockMap.remove(itemLock.getItemKey());
            }
        }
    }

    public List<ItemLock> retrieveAllLocks() {
        // Returns a copy, so later lock changes do not alter the returned list.
        return new ArrayList<ItemLock>(mItemKeyToItemLockMap.values());
    }
}
