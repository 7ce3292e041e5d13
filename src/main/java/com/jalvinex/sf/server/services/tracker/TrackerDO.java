/*
 * Holds one tracker's settings on top of the folder data: an icon, a unit key, four disable flags
 * for remaining, estimated and actual effort and for points, an autosum flag, planning-tool
 * settings and the auto-assignment object. equals first defers to FolderDO.equals and then
 * compares every field here with DOUtil.compare. auditableChanges extends the parent's change list
 * with an AuditChange for each differing property except the planning-tool field and the auto
 * assignments. The object type is fixed to the tracker type, and the key is rebuilt from the id's
 * GUID.
 */
package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.FolderDO;
import com.jalvinex.sf.server.services.field.FieldDO;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.TrackerKey;
import com.jalvinex.sf.server.types.TrackerType;
import com.jalvinex.sf.server.types.TrackerUnitKey;

import java.io.Serializable;
import java.util.Collection;

/**
 * A tracker: the folder that holds artifacts, with its effort settings and automatic assignments.
 */
public class TrackerDO extends FolderDO implements Cloneable, Serializable {

    private static final long serialVersionUID = -925170220637915609L;

    private String mIcon;
    /**
     * Kept as a key, not an object; auditing records it by GUID through toGuid.
     */
    private TrackerUnitKey mTrackerUnitId;
    /**
     * Each disable flag is a plain boolean, false for a new object, and is compared, printed and
     * audited the same way as the others.
     */
    private boolean mRemainingEffortDisabled;
    private boolean mEstimatedEffortDisabled;
    private boolean mActualEffortDisabled;
    private boolean mPointsDisabled;
    private boolean mAutosumForeignChildren;
    private boolean mIsPlanningToolEnabled;
    /**
     * A full field object rather than a key; equals compares it through DOUtil.compare.
     */
    private FieldDO mPlanningToolField;
    private AutoAssignDO mAutoAssignments;

    public String getIcon() {
        return mIcon;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }

    public TrackerUnitKey getTrackerUnitId() {
        return mTrackerUnitId;
    }

    public void setTrackerUnitId(TrackerUnitKey trackerUnitId) {
        mTrackerUnitId = trackerUnitId;
    }

    public boolean getRemainingEffortDisabled() {
        return mRemainingEffortDisabled;
    }

    public void setRemainingEffortDisabled(boolean remainingEffortDisabled) {
        mRemainingEffortDisabled = remainingEffortDisabled;
    }

    public boolean getEstimatedEffortDisabled() {
        return mEstimatedEffortDisabled;
    }

    public void setEstimatedEffortDisabled(boolean estimatedEffortDisabled) {
        mEstimatedEffortDisabled = estimatedEffortDisabled;
    }

    public boolean getActualEffortDisabled() {
        return mActualEffortDisabled;
    }

    public void setActualEffortDisabled(boolean actualEffortDisabled) {
        mActualEffortDisabled = actualEffortDisabled;
    }

    public boolean getPointsDisabled() {
        return mPointsDisabled;
    }

    public void setPointsDisabled(boolean pointsDisabled) {
        mPointsDisabled = pointsDisabled;
    }

    public boolean getAutosumForeignChildren() {
        return mAutosumForeignChildren;
    }

    public void setAutosumForeignChildren(boolean autosumForeignChildren) {
        mAutosumForeignChildren = autosumForeignChildren;
    }

    public boolean getIsPlanningToolEnabled() {
        return mIsPlanningToolEnabled;
    }

    public void setIsPlanningToolEnabled(boolean isPlanningToolEnabled) {
        mIsPlanningToolEnabled = isPlanningToolEnabled;
    }

    public FieldDO getPlanningToolField() {
        return mPlanningToolField;
    }

    public void setPlanningToolField(FieldDO planningToolField) {
        mPlanningToolField = planningToolField;
    }

    public AutoAssignDO getAutoAssignments() {
        return mAutoAssignments;
    }

    public void setAutoAssignments(AutoAssignDO autoAssignments) {
        mAutoAssignments = autoAssignments;
    }

    /**
     * Parent fields are checked first, and the cast to TrackerDO comes only after super.equals has
     * returned true.
     */
    public boolean equals(Object object) {
        if (!super.equals(object)) {
            return false;
        }
        TrackerDO otherDO = (TrackerDO) object;
        // The && chain stops at the first differing field, so all ten properties of this class
        // must match; for example, two trackers that differ only in mPointsDisabled are unequal.
        return DOUtil.compare(mIcon, otherDO.mIcon)
                && DOUtil.compare(mTrackerUnitId, otherDO.mTrackerUnitId)
                && DOUtil.compare(mRemainingEffortDisabled, otherDO.mRemainingEffortDisabled)
                && DOUtil.compare(mEstimatedEffortDisabled, otherDO.mEstimatedEffortDisabled)
                && DOUtil.compare(mActualEffortDisabled, otherDO.mActualEffortDisabled)
                && DOUtil.compare(mPointsDisabled, otherDO.mPointsDisabled)
                && DOUtil.compare(mAutosumForeignChildren, otherDO.mAutosumForeignChildren)
                && DOUtil.compare(mIsPlanningToolEnabled, otherDO.mIsPlanningToolEnabled)
                && DOUtil.compare(mPlanningToolField, otherDO.mPlanningToolField)
                && DOUtil.compare(mAutoAssignments, otherDO.mAutoAssignments);
    }

    public String toString() {
        // Prints this class's fields first and appends FolderDO's toString before the closing
        // bracket.
        return "[TrackerDO " + "icon = " + mIcon + ", "
                + "trackerUnitId = " + mTrackerUnitId + ", "
                + "remainingEffortDisabled = " + mRemainingEffortDisabled + ", "
                + "estimatedEffortDisabled = " + mEstimatedEffortDisabled + ", "
                + "actualEffortDisabled = " + mActualEffortDisabled + ", "
                + "pointsDisabled = " + mPointsDisabled + ", "
                + "autosumForeignChildren = " + mAutosumForeignChildren + ", "
                + "isPlanningToolEnabled = " + mIsPlanningToolEnabled + ", "
                + "planningToolField = " + mPlanningToolField + ", "
                + "autoAssignments = " + mAutoAssignments
                + ", " + super.toString() + "]";
    }

    /**
     * The argument is cast to TrackerDO, so it must be one; the list returned by
     * super.auditableChanges is added to and then returned.
     */
    public Collection auditableChanges(EntityDO object) {
        TrackerDO otherDO = (TrackerDO) object;
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mIcon, otherDO.mIcon)) {
            // In each AuditChange this object's value comes before the argument's.
            changes.add(new AuditChange("icon", AuditingPropertyType.STRING, mIcon, otherDO.mIcon));
        }
        if (!DOUtil.compare(mTrackerUnitId, otherDO.mTrackerUnitId)) {
            // The unit key is audited under the property type looked up by the name
            // "TrackerUnitKey", with GUID strings from toGuid instead of key objects.
            changes.add(new AuditChange("trackerUnitId", AuditingPropertyType.lookup("TrackerUnitKey"),
                    toGuid(mTrackerUnitId), toGuid(otherDO.mTrackerUnitId)));
        }
        if (!DOUtil.compare(mRemainingEffortDisabled, otherDO.mRemainingEffortDisabled)) {
            // Booleans are stored as the strings "true" or "false" via String.valueOf; false here
            // and true in the argument gives the pair "false", "true".
            changes.add(new AuditChange("remainingEffortDisabled", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mRemainingEffortDisabled), String.valueOf(otherDO.mRemainingEffortDisabled)));
        }
        if (!DOUtil.compare(mEstimatedEffortDisabled, otherDO.mEstimatedEffortDisabled)) {
            changes.add(new AuditChange("estimatedEffortDisabled", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mEstimatedEffortDisabled), String.valueOf(otherDO.mEstimatedEffortDisabled)));
        }
        if (!DOUtil.compare(mActualEffortDisabled, otherDO.mActualEffortDisabled)) {
            changes.add(new AuditChange("actualEffortDisabled", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mActualEffortDisabled), String.valueOf(otherDO.mActualEffortDisabled)));
        }
        if (!DOUtil.compare(mPointsDisabled, otherDO.mPointsDisabled)) {
            changes.add(new AuditChange("pointsDisabled", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mPointsDisabled), String.valueOf(otherDO.mPointsDisabled)));
        }
        if (!DOUtil.compare(mAutosumForeignChildren, otherDO.mAutosumForeignChildren)) {
            changes.add(new AuditChange("autosumForeignChildren", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mAutosumForeignChildren), String.valueOf(otherDO.mAutosumForeignChildren)));
        }
        if (!DOUtil.compare(mIsPlanningToolEnabled, otherDO.mIsPlanningToolEnabled)) {
            changes.add(new AuditChange("isPlanningToolEnabled", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mIsPlanningToolEnabled), String.valueOf(otherDO.mIsPlanningToolEnabled)));
        }
        return changes;
    }

    public ObjectType getType() {
        // Always the tracker type, whatever was passed to setType.
        return TrackerType.getType();
    }

    /**
     * The type of this data object is fixed; any other type is refused.
     */
    public void setType(ObjectType objectType) {
        // Types are compared by their type string; a match changes nothing and returns, and
        // anything else throws. A null objectType fails with NullPointerException before the
        // comparison.
        if (!objectType.getTypeString().equals(TrackerType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    public TrackerKey key() {
        // Builds a new key on every call from the id's GUID; getId() must already be set or this
        // throws NullPointerException.
        return new TrackerKey(getId().getGuid());
    }
}
