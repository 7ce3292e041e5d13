package com.jalvinex.sf.server.services.tracker;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.jalvinex.sf.common.core.LockInfo;
import com.jalvinex.sf.server.types.ArtifactKey;

/**
 * This exception is thrown when a dependency is breached due to
 * the status of some item.
 * 
 */
public class DependencyViolationException extends SfApplicationException {
    private static final String MSG_HEADER = "Dependency Violation ";

    /**
     * getViolationType returns whichever of these strings a constructor was given; TYPE_OTHER is
     * the default when none is passed.
     */
    public static final String TYPE_CYCLE = "type_cycle";
    public static final String TYPE_PARENT_EXISTS = "type_parent_exists";
    public static final String TYPE_OPEN_CHILD = "type_open_child";
    public static final String TYPE_CLOSED_PARENT = "type_closed_parent";
    public static final String TYPE_ITEM_LOCKED = "type_item_locked";
    public static final String TYPE_OTHER = "type_other";

    /**
     * Number of violations.
     */
    private int mViolationCount = 1;

    /**
     * Set only by the LockInfo constructor; null for every other form.
     */
    private LockInfo mLockInfo;

    /**
     * Exception Type
     */
    private String mType = TYPE_OTHER;

    /**
     * @param parentId ArtifactId of the parent
     * @param childId ArtifactId of the child
     * @param msg detailed msg used with parent and child
     */
    public DependencyViolationException(ArtifactKey parentId, ArtifactKey childId,
        String msg, String type) {
        // parentId must not be null because its guid is read; childId is printed through toString,
        // so a null child prints as "null".
        super(MSG_HEADER + "between parent "  + parentId.getGuid() +
            " and child " + childId  + ": " + msg);
        this.mType = type;
    }

    /**
     * @param artifactId ArtifactKey of the item causing the violation
     * @param msg detailed msg
     */
    public DependencyViolationException(ArtifactKey artifactId, String msg,
        String type) {
        super(MSG_HEADER + "on " + artifactId + ": " + msg);
        this.mType = type;
    }

    /**
     * Constructor.
     * @param violationCount violationCount
     */
    public DependencyViolationException(int violationCount) {
        // This count form keeps the default type TYPE_OTHER and carries no artifact or lock info.
        super(MSG_HEADER + "violated by status class change");
        this.mViolationCount = violationCount;
    }

    /**
     * Create a Exception object because of lockInfo.
     * @param lockInfo lockInfo
     */
    public DependencyViolationException(LockInfo lockInfo) {
        // The lock's object key must be an ArtifactKey or the cast throws. The message repeats the
        // header, e.g. "Dependency Violation on <key>: Dependency Violation with item lock".
        this(
            (ArtifactKey) lockInfo.getObjectKey(), MSG_HEADER + "with item lock",
            TYPE_ITEM_LOCKED);
        this.mLockInfo = lockInfo;
    }

    public LockInfo getLockInfo() {
        return mLockInfo;
    }

    public int getViolationCount() {
        return mViolationCount;
    }

    public String getViolationType() {
        return mType;
    }
}
