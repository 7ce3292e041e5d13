package com.jalvinex.sf.common.core;

import com.jalvinex.sf.server.types.ObjectKey;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.io.Serializable;
import java.util.Date;

/**
 * Describes a lock held on an object: who created it, when, and for which
 * action.
 * 
 */
public class LockInfo implements Serializable {

    /**
     * The serialVersionUID
     */
    private static final long serialVersionUID = -1554611074437733247L;

    /** while moving the projects to a folder */
    public static final String MOVE_FOLDER = "move_folder";

    /** Editing a field */
    public static final String EDIT_FIELD = "edit_field";
    
    /** Adding a field */
    public static final String ADD_FIELD = "add_field";

    /** Deleting a field */
    public static final String DELETE_FIELD = "delete_field";

    /** Editing a status */
    public static final String EDIT_STATUS = "edit_status";

    /** Editing an item */
    public static final String EDIT_ITEM = "edit_item";

    /** Adding a dependency */
    public static final String ADD_DEPENDENCY = "add_dependency";

    /** while applying a lock manually */
    public static final String MANUAL_LOCK = "manual_lock";

    /** default value */
    public static final String UNKNOWN = "unknown";

    /** Adding a unit */
    public static final String ADD_UNIT = "add_unit";

    /** Editing a unit */
    public static final String EDIT_UNIT = "edit_unit";

    /** Deleting a unit */
    public static final String DELETE_UNIT = "delete_unit";

    /** Adding a user */
    public static final String ADD_USER = "add_user";

    /**
     * The username of the user who created this lock
     */
    private String mCreatedByUsername;
    
    /**
     * The creation date of this lock
     */
    private Date mCreationDate;
    
    /**
     * The action which is using this lock.
     */
    private String mAction;

    /**
     * The key of the locked object.
     */
    private ObjectKey mObjectKey;

    /**
     * Instantiates this object
     * 
     * @param aCreatedByUsername
     *            The username who wants to get a lock.
     * @param anAction
     *            The action for which lock is required.
     */
    public LockInfo(String aCreatedByUsername, String anAction) {
        // Builds a lock with no object key, so getObjectKey returns null and toString prints
        // nothing after "Object :".
        this(aCreatedByUsername, anAction, null);
    }

    /**
     * Instantiates this object for a locked object.
     * 
     * @param aCreatedByUsername
     *            The username who wants to get a lock.
     * @param anAction
     *            The action for which lock is required.
     * @param anObjectKey
     *            The Object key to use.
     */
    public LockInfo(String aCreatedByUsername, String anAction,
            ObjectKey anObjectKey) {
        mCreatedByUsername = aCreatedByUsername;
        mAction = anAction;
        mObjectKey = anObjectKey;
        // The timestamp is taken when this object is built, not when any lock is granted. Building
        // a LockInfo early makes the lock look older than it is.
        mCreationDate = new Date();
    }

    /**
     * @return Returns the createdByUser.
     */
    public String getCreatedByUsername() {
        return mCreatedByUsername;
    }

    /**
     * @return Returns the creationDate.
     */
    @SuppressFBWarnings("EI_EXPOSE_REP")
    public Date getCreationDate() {
        // Returns the stored Date itself, not a copy. A caller that changes it also changes this
        // lock's creation date.
        return mCreationDate;
    }

    /**
     * @return Returns the action.
     */
    public String getAction() {
        return mAction;
    }

    /**
     * @return Object key.
     */
    public ObjectKey getObjectKey() {
        return mObjectKey;
    }
    
    /** 
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        StringBuilder bs = new StringBuilder();
        bs.append("Lock [CreatedBy : ");
        bs.append(mCreatedByUsername);
        bs.append("& Created Date : ");
        bs.append(mCreationDate);
        bs.append("& Action : ");
        bs.append(mAction);
        bs.append("& Object : ");
        // A lock made without an object key is still printed, just with an empty object part.
        if (mObjectKey != null) {
            bs.append(mObjectKey.getGuid());
        }
        bs.append("]");

        return bs.toString();
    }
}
