/*
 * Exception raised when an item cannot be locked or unlocked, or cannot be found. The lock info is
 * kept only for lock and unlock failures.
 */
package com.jalvinex.sf.server.apps.sfmain.core;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.core.LockInfo;
import com.jalvinex.sf.server.types.ItemKey;

public class ItemLockException extends SfSystemException {
    
    public static final String TYPE_LOCK = "lock";
    public static final String TYPE_UNLOCK = "unlock";

    private LockInfo mLockInfo;
    
    public ItemLockException (String type, LockInfo lockInfo) {
        
        // lockInfo and its object key must be non-null. For type TYPE_LOCK the message reads
        // "Unable to lock item (guid) for operation action".
        super("Unable to " + type + " item (" + lockInfo.getObjectKey().getGuid() + ") for operation " + lockInfo.getAction());
        mLockInfo = lockInfo;
    }
    
    public ItemLockException (ItemKey itemKey) {
        // mLockInfo stays null here, so getLockInfo returns null.
        super("Unable to find item (" + itemKey.getGuid() + ")");
    }

    public LockInfo getLockInfo() {
        return mLockInfo;
    }
    

}
