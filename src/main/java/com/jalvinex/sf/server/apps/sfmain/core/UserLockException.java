package com.jalvinex.sf.server.apps.sfmain.core;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.common.core.LockInfo;
import com.jalvinex.sf.server.types.ObjectKey;

/**
 * <code>UserLockException</code> is thrown if it is not
 * possible to lock a user.
 * 
 */
public class UserLockException
    extends SfSystemException {
    /** Initial serial version UID. */
    private static final long   serialVersionUID = -5998752019896506961L;
    /**
     * Meant for the type argument. For example, TYPE_UNLOCK produces a message starting "Unable to
     * unlock user (".
     */
    public static final String  TYPE_LOCK        = "lock";
    public static final String  TYPE_UNLOCK      = "unlock";
    private LockInfo            mLockInfo;

    /**
     * Default constructor.
     *
     *
     * @param type the type of exception.
     * @param lockInfo the lock details.
     */
    public UserLockException(String type, LockInfo lockInfo) {
        // lockInfo and its object key must be non-null. The guid is read while the message is
        // built, so a missing key throws NullPointerException.
        super(
            "Unable to " + type + " user (" + lockInfo.getObjectKey().getGuid()
                + ") for operation " + lockInfo.getAction());
        mLockInfo = lockInfo;
    }

    /**
     * Default constructor.
     *
     *
     * @param objectKey the user key.
     */
    public UserLockException(ObjectKey objectKey) {
        // This constructor leaves mLockInfo null, so getLockInfo returns null for exceptions built
        // this way.
        super("Unable to find object (" + objectKey.getGuid() + ")");
    }

    /**
     * Get the lock info.
     *
     *
     * @return the lock info.
     */
    public LockInfo getLockInfo() {
        return mLockInfo;
    }
}
