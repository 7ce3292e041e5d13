/*
 * Describes one planning folder on top of FolderDO: status, start and end dates, two capacity
 * figures, release key and path, tracker unit key, and burndown view mode. Plain getters and
 * setters hold this state. equals compares it field by field with DOUtil.compare and gives a yes
 * or no. auditableChanges makes the same kind of comparison but returns AuditChange entries, added
 * to the list that FolderDO builds. The object type is fixed to the planning folder type, and key
 * derives a PlanningFolderKey from the id's guid.
 */
package com.jalvinex.sf.server.services.planning;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.PlanningFolderKey;
import com.jalvinex.sf.server.types.PlanningFolderType;
import com.jalvinex.sf.server.types.ReleaseKey;
import com.jalvinex.sf.server.types.SfTypeHelper;
import com.jalvinex.sf.server.types.TrackerUnitKey;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;

/**
 * A planning folder: a span of time in which artifacts are planned, with its capacity.
 */
public class PlanningFolderDO extends FolderDO implements Cloneable, Serializable {

    private static final long serialVersionUID = 334606588329553378L;

    private String mStatus;
    private Date mStartDate;
    private Date mEndDate;
    /**
     * Both capacities are primitive ints, so an unset value reads as 0, not null.
     */
    private int mCapacity;
    private int mPointsCapacity;
    private ReleaseKey mReleaseId;
    /**
     * Held next to mReleaseId. The two have separate setters, and nothing here keeps them in step.
     */
    private FolderPath mReleasePath;
    private TrackerUnitKey mTrackerUnitId;
    private String mBurndownViewMode;

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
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

    public int getCapacity() {
        return mCapacity;
    }

    public void setCapacity(int capacity) {
        mCapacity = capacity;
    }

    public int getPointsCapacity() {
        return mPointsCapacity;
    }

    public void setPointsCapacity(int pointsCapacity) {
        mPointsCapacity = pointsCapacity;
    }

    public ReleaseKey getReleaseId() {
        return mReleaseId;
    }

    public void setReleaseId(ReleaseKey releaseId) {
        mReleaseId = releaseId;
    }

    public FolderPath getReleasePath() {
        return mReleasePath;
    }

    public void setReleasePath(FolderPath releasePath) {
        mReleasePath = releasePath;
    }

    public TrackerUnitKey getTrackerUnitId() {
        return mTrackerUnitId;
    }

    public void setTrackerUnitId(TrackerUnitKey trackerUnitId) {
        mTrackerUnitId = trackerUnitId;
    }

    public String getBurndownViewMode() {
        return mBurndownViewMode;
    }

    public void setBurndownViewMode(String burndownViewMode) {
        mBurndownViewMode = burndownViewMode;
    }

    public boolean equals(Object object) {
        // FolderDO.equals decides first. Only when it returns true is the argument cast and each
        // field compared, with nulls handed to DOUtil.compare as they are.
        if (!super.equals(object)) {
            return false;
        }
        PlanningFolderDO otherDO = (PlanningFolderDO) object;
        return DOUtil.compare(mStatus, otherDO.mStatus)
                && DOUtil.compare(mStartDate, otherDO.mStartDate)
                && DOUtil.compare(mEndDate, otherDO.mEndDate)
                && DOUtil.compare(mCapacity, otherDO.mCapacity)
                && DOUtil.compare(mPointsCapacity, otherDO.mPointsCapacity)
                && DOUtil.compare(mReleaseId, otherDO.mReleaseId)
                && DOUtil.compare(mReleasePath, otherDO.mReleasePath)
                && DOUtil.compare(mTrackerUnitId, otherDO.mTrackerUnitId)
                && DOUtil.compare(mBurndownViewMode, otherDO.mBurndownViewMode);
    }

    public String toString() {
        return "[PlanningFolderDO " + "status = " + mStatus + ", "
                + "startDate = " + mStartDate + ", "
                + "endDate = " + mEndDate + ", "
                + "capacity = " + mCapacity + ", "
                + "pointsCapacity = " + mPointsCapacity + ", "
                + "releaseId = " + mReleaseId + ", "
                + "releasePath = " + mReleasePath + ", "
                + "trackerUnitId = " + mTrackerUnitId + ", "
                + "burndownViewMode = " + mBurndownViewMode
                + ", " + super.toString() + "]";
    }

    /**
     * The argument is cast to PlanningFolderDO, so another EntityDO subclass throws
     * ClassCastException. Each differing field adds one AuditChange to FolderDO's collection. The
     * change carries the property name, its auditing type, this object's value, and then the
     * argument's value.
     */
    public Collection auditableChanges(EntityDO object) {
        PlanningFolderDO otherDO = (PlanningFolderDO) object;
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mStatus, otherDO.mStatus)) {
            changes.add(new AuditChange("status", AuditingPropertyType.STRING, mStatus, otherDO.mStatus));
        }
        // Dates are turned into text with SfTypeHelper.convertToString under the "Date" type, so
        // the audit stores strings, not Date objects.
        if (!DOUtil.compare(mStartDate, otherDO.mStartDate)) {
            changes.add(new AuditChange("startDate", AuditingPropertyType.DATE,
                    SfTypeHelper.convertToString("Date", mStartDate), SfTypeHelper.convertToString("Date", otherDO.mStartDate)));
        }
        if (!DOUtil.compare(mEndDate, otherDO.mEndDate)) {
            changes.add(new AuditChange("endDate", AuditingPropertyType.DATE,
                    SfTypeHelper.convertToString("Date", mEndDate), SfTypeHelper.convertToString("Date", otherDO.mEndDate)));
        }
        // Ints are recorded as decimal text. For example, capacity 10 here and 12 on the argument
        // gives AuditChange("capacity", INTEGER, "10", "12").
        if (!DOUtil.compare(mCapacity, otherDO.mCapacity)) {
            changes.add(new AuditChange("capacity", AuditingPropertyType.INTEGER,
                    String.valueOf(mCapacity), String.valueOf(otherDO.mCapacity)));
        }
        if (!DOUtil.compare(mPointsCapacity, otherDO.mPointsCapacity)) {
            changes.add(new AuditChange("pointsCapacity", AuditingPropertyType.INTEGER,
                    String.valueOf(mPointsCapacity), String.valueOf(otherDO.mPointsCapacity)));
        }
        // Keys are recorded through toGuid, and their auditing type is looked up by name rather
        // than taken from a fixed constant.
        if (!DOUtil.compare(mReleaseId, otherDO.mReleaseId)) {
            changes.add(new AuditChange("releaseId", AuditingPropertyType.lookup("ReleaseKey"),
                    toGuid(mReleaseId), toGuid(otherDO.mReleaseId)));
        }
        if (!DOUtil.compare(mTrackerUnitId, otherDO.mTrackerUnitId)) {
            changes.add(new AuditChange("trackerUnitId", AuditingPropertyType.lookup("TrackerUnitKey"),
                    toGuid(mTrackerUnitId), toGuid(otherDO.mTrackerUnitId)));
        }
        if (!DOUtil.compare(mBurndownViewMode, otherDO.mBurndownViewMode)) {
            changes.add(new AuditChange("burndownViewMode", AuditingPropertyType.STRING,
                    mBurndownViewMode, otherDO.mBurndownViewMode));
        }
        // Fields that compare equal add nothing, so two identical objects yield just what FolderDO
        // reported.
        return changes;
    }

    public ObjectType getType() {
        return PlanningFolderType.getType();
    }

    /**
     * The type of this data object is fixed; any other type is refused.
     */
    public void setType(ObjectType objectType) {
        // Only the type strings are compared. A null objectType throws NullPointerException and a
        // different type throws SfSystemException. A matching type changes nothing, since getType
        // always returns the planning folder type.
        if (!objectType.getTypeString().equals(PlanningFolderType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    public PlanningFolderKey key() {
        // A new key is built on each call from the inherited id's guid. If getId returns null,
        // this throws NullPointerException.
        return new PlanningFolderKey(getId().getGuid());
    }
}
