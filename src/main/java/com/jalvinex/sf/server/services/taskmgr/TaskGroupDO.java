/*
 * Holds a task group's status, its status rollup and a flag for overdue tasks, on top of the
 * folder data kept by FolderDO. equals first needs FolderDO.equals to accept the other object and
 * then compares the three fields. auditableChanges adds one AuditChange for each of those fields
 * that differs to the collection FolderDO returns. getType, setType and key bind the object to
 * TaskGroupType and to its id.
 */
package com.jalvinex.sf.server.services.taskmgr;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.TaskGroupKey;
import com.jalvinex.sf.server.types.TaskGroupType;

import java.io.Serializable;
import java.util.Collection;

/**
 * A task group: the folder of the tasks of a project.
 */
public class TaskGroupDO extends FolderDO implements Cloneable, Serializable {

    /**
     * Changing this value makes instances serialized before the change fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -1233077774475685374L;

    private String mStatus;
    private boolean mOverdueTasks;
    private String mStatusRollup;

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public boolean getOverdueTasks() {
        return mOverdueTasks;
    }

    public void setOverdueTasks(boolean overdueTasks) {
        mOverdueTasks = overdueTasks;
    }

    public String getStatusRollup() {
        return mStatusRollup;
    }

    public void setStatusRollup(String statusRollup) {
        mStatusRollup = statusRollup;
    }

    public boolean equals(Object object) {
        // The cast below runs only once FolderDO.equals has accepted object, and it throws
        // ClassCastException for any object that is not a TaskGroupDO.
        if (!super.equals(object)) {
            return false;
        }
        TaskGroupDO otherDO = (TaskGroupDO) object;
        return DOUtil.compare(mStatus, otherDO.mStatus)
                && DOUtil.compare(mOverdueTasks, otherDO.mOverdueTasks)
                && DOUtil.compare(mStatusRollup, otherDO.mStatusRollup);
    }

    public String toString() {
        return "[TaskGroupDO " + "status = " + mStatus + ", "
                + "overdueTasks = " + mOverdueTasks + ", "
                + "statusRollup = " + mStatusRollup
                + ", " + super.toString() + "]";
    }

    public Collection auditableChanges(EntityDO object) {
        TaskGroupDO otherDO = (TaskGroupDO) object;
        // Example: status "open" here and "closed" in otherDO adds ("status", STRING, "open",
        // "closed"), with this object's value first; the flag is recorded as "true" or "false".
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mStatus, otherDO.mStatus)) {
            changes.add(new AuditChange("status", AuditingPropertyType.STRING, mStatus, otherDO.mStatus));
        }
        if (!DOUtil.compare(mOverdueTasks, otherDO.mOverdueTasks)) {
            changes.add(new AuditChange("overdueTasks", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mOverdueTasks), String.valueOf(otherDO.mOverdueTasks)));
        }
        if (!DOUtil.compare(mStatusRollup, otherDO.mStatusRollup)) {
            changes.add(new AuditChange("statusRollup", AuditingPropertyType.STRING,
                    mStatusRollup, otherDO.mStatusRollup));
        }
        return changes;
    }

    public ObjectType getType() {
        return TaskGroupType.getType();
    }

    /**
     * The type of this data object is fixed; any other type is refused.
     */
    public void setType(ObjectType objectType) {
        // Accepts only a type whose type string equals TaskGroupType's and stores nothing; a null
        // objectType throws NullPointerException.
        if (!objectType.getTypeString().equals(TaskGroupType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    /**
     * Each call builds a new key from the guid of getId(); if getId() returns null this throws
     * NullPointerException.
     */
    public TaskGroupKey key() {
        return new TaskGroupKey(getId().getGuid());
    }
}
