/*
 * Holds an item key, a transaction key and lock info together. All three are set only by the
 * constructor and have no setters.
 */
package com.jalvinex.sf.server.apps.sfmain.core;

import com.jalvinex.sf.common.core.LockInfo;
import com.jalvinex.sf.server.types.ItemKey;
import com.jalvinex.sf.server.types.TransactionKey;

public class ItemLock {
    
    private ItemKey mItemKey;
    private TransactionKey mTransactionKey;
    private LockInfo mLockInfo;

    public ItemLock(ItemKey itemKey, TransactionKey transactionKey, LockInfo lockInfo) {
        mItemKey = itemKey;
        mTransactionKey = transactionKey;
        mLockInfo = lockInfo;
    }

    public ItemKey getItemKey() {
        return mItemKey;
    }
    public TransactionKey getTransactionKey() {
        return mTransactionKey;
    }

    public LockInfo getLockInfo() {
        return mLockInfo;
    }
    
    
}
