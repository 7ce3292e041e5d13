/*
 * Holds one task's text fields, priority, status, assignee, two hour counts, three dates and a
 * weekend flag. The setters store values as given, with no range checks and no copying, so a Date
 * passed in stays shared with the caller and a later change to it changes this task. equals and
 * auditableChanges extend the ItemDO versions: equals requires every field to match by
 * DOUtil.compare, and auditableChanges adds one AuditChange per differing field, turning numbers,
 * flags and dates into strings. getType, setType and key bind the object to TaskType and to its
 * id.
 */
package com.jalvinex.sf.server.services.taskmgr;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ItemDO;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.SfTypeHelper;
import com.jalvinex.sf.server.types.TaskKey;
import com.jalvinex.sf.server.types.TaskType;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

/**
 * A task of a task group, with its schedule, effort and status.
 */
public class TaskDO extends ItemDO implements Cloneable, Serializable {

    /**
     * Changing this value makes instances serialized before the change fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1672557440929938388L;

    private String mDescription;
    private int mPriority;
    private String mStatus;
    private String mAssignedTo;
    private int mEstimatedHours;
    private int mRequiredHours;
    private Date mEstimationStart;
    private Date mStartDate;
    private Date mEndDate;
    private boolean mIncludeWeekends;
    private String mAccomplishments;
    private String mPlanned;
    private String mIssues;

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public int getPriority() {
        return mPriority;
    }

    public void setPriority(int priority) {
        // Any int is accepted as a priority; no range is enforced here.
        mPriority = priority;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getAssignedTo() {
        return mAssignedTo;
    }

    public void setAssignedTo(String assignedTo) {
        mAssignedTo = assignedTo;
    }

    public int getEstimatedHours() {
        return mEstimatedHours;
    }

    public void setEstimatedHours(int estimatedHours) {
        // Zero or negative hours are stored and audited as given; nothing relates this value to
        // the required hours.
        mEstimatedHours = estimatedHours;
    }

    public int getRequiredHours() {
        return mRequiredHours;
    }

    public void setRequiredHours(int requiredHours) {
        mRequiredHours = requiredHours;
    }

    public Date getEstimationStart() {
        return mEstimationStart;
    }

    public void setEstimationStart(Date estimationStart) {
        // The Date object is kept, not copied, so changing it afterwards also changes what equals
        // and auditableChanges see.
        mEstimationStart = estimationStart;
    }

    public Date getStartDate() {
        return mStartDate;
    }

    public void setStartDate(Date startDate) {
        mStartDate = startDate;
    }

    public Date getEndDate() {
        return mEndDate;
    }

    public void setEndDate(Date endDate) {
        mEndDate = endDate;
    }

    public boolean getIncludeWeekends() {
        return mIncludeWeekends;
    }

    public void setIncludeWeekends(boolean includeWeekends) {
        mIncludeWeekends = includeWeekends;
    }

    public String getAccomplishments() {
        return mAccomplishments;
    }

    public void setAccomplishments(String accomplishments) {
        mAccomplishments = accomplishments;
    }

    public String getPlanned() {
        return mPlanned;
    }

    public void setPlanned(String planned) {
        mPlanned = planned;
    }

    public String getIssues() {
        return mIssues;
    }

    public void setIssues(String issues) {
        mIssues = issues;
    }

    public boolean equals(Object object) {
        // The cast below runs only once ItemDO.equals has accepted object, and it throws
        // ClassCastException if object is not a TaskDO.
        if (!super.equals(object)) {
            return false;
        }
        TaskDO otherDO = (TaskDO) object;
        // Compares all thirteen fields in declaration order, and && stops at the first one that
        // differs.
        return DOUtil.compare(mDescription, otherDO.mDescription)
                && DOUtil.compare(mPriority, otherDO.mPriority)
                && DOUtil.compare(mStatus, otherDO.mStatus)
                && DOUtil.compare(mAssignedTo, otherDO.mAssignedTo)
                && DOUtil.compare(mEstimatedHours, otherDO.mEstimatedHours)
                && DOUtil.compare(mRequiredHours, otherDO.mRequiredHours)
                && DOUtil.compare(mEstimationStart, otherDO.mEstimationStart)
                && DOUtil.compare(mStartDate, otherDO.mStartDate)
                && DOUtil.compare(mEndDate, otherDO.mEndDate)
                && DOUtil.compare(mIncludeWeekends, otherDO.mIncludeWeekends)
                && DOUtil.compare(mAccomplishments, otherDO.mAccomplishments)
                && DOUtil.compare(mPlanned, otherDO.mPlanned)
                && DOUtil.compare(mIssues, otherDO.mIssues);
    }

    /**
     * Null fields print as "null", and dates print through Date.toString, which is not the
     * converted form that auditableChanges records.
     */
    public String toString() {
        return "[TaskDO " + "description = " + mDescription + ", "
                + "priority = " + mPriority + ", "
                + "status = " + mStatus + ", "
                + "assignedTo = " + mAssignedTo + ", "
                + "estimatedHours = " + mEstimatedHours + ", "
                + "requiredHours = " + mRequiredHours + ", "
                + "estimationStart = " + mEstimationStart + ", "
                + "startDate = " + mStartDate + ", "
                + "endDate = " + mEndDate + ", "
                + "includeWeekends = " + mIncludeWeekends + ", "
                + "accomplishments = " + mAccomplishments + ", "
                + "planned = " + mPlanned + ", "
                + "issues = " + mIssues
                + ", " + super.toString() + "]";
    }

    /**
     * Example: priority 2 here and 4 in otherDO adds ("priority", INTEGER, "2", "4"), with this
     * object's value always placed before otherDO's; fields that match add nothing.
     */
    public Collection auditableChanges(EntityDO object) {
        TaskDO otherDO = (TaskDO) object;
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mDescription, otherDO.mDescription)) {
            // String fields are recorded as they are, null included, with no conversion.
            changes.add(new AuditChange("description", AuditingPropertyType.STRING,
                    mDescription, otherDO.mDescription));
        }
        if (!DOUtil.compare(mPriority, otherDO.mPriority)) {
            changes.add(new AuditChange("priority", AuditingPropertyType.INTEGER,
                    String.valueOf(mPriority), String.valueOf(otherDO.mPriority)));
        }
        if (!DOUtil.compare(mStatus, otherDO.mStatus)) {
            changes.add(new AuditChange("status", AuditingPropertyType.STRING, mStatus, otherDO.mStatus));
        }
        if (!DOUtil.compare(mAssignedTo, otherDO.mAssignedTo)) {
            changes.add(new AuditChange("assignedTo", AuditingPropertyType.STRING,
                    mAssignedTo, otherDO.mAssignedTo));
        }
        if (!DOUtil.compare(mEstimatedHours, otherDO.mEstimatedHours)) {
            changes.add(new AuditChange("estimatedHours", AuditingPropertyType.INTEGER,
                    String.valueOf(mEstimatedHours), String.valueOf(otherDO.mEstimatedHours)));
        }
        if (!DOUtil.compare(mRequiredHours, otherDO.mRequiredHours)) {
            changes.add(new AuditChange("requiredHours", AuditingPropertyType.INTEGER,
                    String.valueOf(mRequiredHours), String.valueOf(otherDO.mRequiredHours)));
        }
        if (!DOUtil.compare(mEstimationStart, otherDO.mEstimationStart)) {
            // Dates pass through SfTypeHelper.convertToString with the type name "Date", so the
            // audit holds that converted text and not Date.toString.
            changes.add(new AuditChange("estimationStart", AuditingPropertyType.DATE,
                    SfTypeHelper.convertToString("Date", mEstimationStart), SfTypeHelper.convertToString("Date", otherDO.mEstimationStart)));
        }
        if (!DOUtil.compare(mStartDate, otherDO.mStartDate)) {
            changes.add(new AuditChange("startDate", AuditingPropertyType.DATE,
                    SfTypeHelper.convertToString("Date", mStartDate), SfTypeHelper.convertToString("Date", otherDO.mStartDate)));
        }
        if (!DOUtil.compare(mEndDate, otherDO.mEndDate)) {
            changes.add(new AuditChange("endDate", AuditingPropertyType.DATE,
                    SfTypeHelper.convertToString("Date", mEndDate), SfTypeHelper.convertToString("Date", otherDO.mEndDate)));
        }
        if (!DOUtil.compare(mIncludeWeekends, otherDO.mIncludeWeekends)) {
            // The weekend flag is recorded as "true" or "false".
            changes.add(new AuditChange("includeWeekends", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mIncludeWeekends), String.valueOf(otherDO.mIncludeWeekends)));
        }
        if (!DOUtil.compare(mAccomplishments, otherDO.mAccomplishments)) {
            changes.add(new AuditChange("accomplishments", AuditingPropertyType.STRING,
                    mAccomplishments, otherDO.mAccomplishments));
        }
        if (!DOUtil.compare(mPlanned, otherDO.mPlanned)) {
            changes.add(new AuditChange("planned", AuditingPropertyType.STRING, mPlanned, otherDO.mPlanned));
        }
        if (!DOUtil.compare(mIssues, otherDO.mIssues)) {
            changes.add(new AuditChange("issues", AuditingPropertyType.STRING, mIssues, otherDO.mIssues));
        }
        return changes;
    }

    public ObjectType getType() {
        return TaskType.getType();
    }

    /**
     * The type of this data object is fixed; any other type is refused.
     */
    public void setType(ObjectType objectType) {
        // Only a type whose type string equals TaskType's passes, and nothing is stored because
        // getType returns TaskType's type whatever is set; a null objectType throws
        // NullPointerException.
        if (!objectType.getTypeString().equals(TaskType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    /**
     * Each call builds a new key from the guid of getId(); if getId() returns null this throws
     * NullPointerException.
     */
    public TaskKey key() {
        return new TaskKey(getId().getGuid());
    }
}
