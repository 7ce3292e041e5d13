package com.jalvinex.sf.server.apps.sfmain.core;

import com.jalvinex.sf.common.core.LockInfo;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.TransactionKey;

/**
 * Ties a locked user to its transaction and lock details. Fields are set only in the constructor.
 */
public class UserLock {

    private ObjectKey mUserKey;
    private TransactionKey mTransactionKey;
    private LockInfo mLockInfo;

    public UserLock(ObjectKey userKey, TransactionKey transactionKey, LockInfo lockInfo) {
        mUserKey = userKey;
        mTransactionKey = transactionKey;
        mLockInfo = lockInfo;
    }

    public ObjectKey getUserKey() {
        return mUserKey;
    }

    public TransactionKey getTransactionKey() {
        return mTransactionKey;
    }

    public LockInfo getLockInfo() {
        return mLockInfo;
    }
}
