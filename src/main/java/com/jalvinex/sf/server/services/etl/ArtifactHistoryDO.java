/*
 * Holds one recorded state of an artifact as a data object: its title, people, effort and points
 * figures, release, folder, project and team keys and a flex-field string, each behind a plain
 * getter and setter. equals and auditableChanges walk the same twenty-two fields in the same
 * order. The first returns whether they all match, and the second adds one AuditChange for each
 * field that differs to what the parent class reports. The object type is fixed to
 * ArtifactHistoryType, and key() turns the inherited id into an ArtifactHistoryKey.
 */
package com.jalvinex.sf.server.services.etl;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.ArtifactHistoryKey;
import com.jalvinex.sf.server.types.ArtifactHistoryType;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.PlanningFolderKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ReleaseKey;
import com.jalvinex.sf.server.types.TeamKey;

import java.io.Serializable;
import java.util.Collection;

/**
 * One recorded state of an artifact, as the ETL copies it.
 */
public class ArtifactHistoryDO extends ObjectDO implements Cloneable, Serializable {

    /**
     * The value is pinned rather than computed, so adding a method does not by itself make older
     * serialized instances unreadable.
     */
    private static final long serialVersionUID = -744985849536136502L;

    /**
     * This is not the inherited id: key() is built from getId(), while this key is a separate
     * field that equals compares and the audit records through its guid.
     */
    private ObjectKey mArtifactId;
    /**
     * The operation is kept as free text, and equals and the audit compare it as a plain string.
     */
    private String mOperation;
    private String mTitle;
    private String mAssignedTo;
    /**
     * The int and boolean fields start at 0 and false, so a value that was never set cannot be
     * told from a real 0 or false, either in equals or in the audit.
     */
    private int mPriority;
    private String mGroupId;
    private String mCategoryId;
    private String mStatusId;
    private String mCustomerId;
    /**
     * The three effort figures are separate ints. Nothing here keeps a sum or any relation between
     * them, and each is audited on its own.
     */
    private int mEstimatedEffort;
    private int mActualEffort;
    private int mRemainingEffort;
    private boolean mAutosumming;
    private int mPoints;
    private boolean mAutoSummingPoints;
    /**
     * These key fields, like the project and team keys below, are compared with DOUtil.compare and
     * audited as guids through toGuid.
     */
    private ReleaseKey mReleaseId;
    private ReleaseKey mResolvedReleaseId;
    private PlanningFolderKey mPlanningFolderId;
    private FolderKey mFolderId;
    private ProjectKey mProjectId;
    private TeamKey mTeamId;
    /**
     * All flex fields share this one string, so a change to any part of it counts as one change of
     * the whole, audited as STRING with both full texts.
     */
    private String mFlexFields;

    public ObjectKey getArtifactId() {
        return mArtifactId;
    }

    /**
     * The key is stored as given, null included; nothing here checks what it names.
     */
    public void setArtifactId(ObjectKey artifactId) {
        mArtifactId = artifactId;
    }

    public String getOperation() {
        return mOperation;
    }

    public void setOperation(String operation) {
        mOperation = operation;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getAssignedTo() {
        return mAssignedTo;
    }

    public void setAssignedTo(String assignedTo) {
        mAssignedTo = assignedTo;
    }

    public int getPriority() {
        return mPriority;
    }

    public void setPriority(int priority) {
        mPriority = priority;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public void setGroupId(String groupId) {
        mGroupId = groupId;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(String categoryId) {
        mCategoryId = categoryId;
    }

    public String getStatusId() {
        return mStatusId;
    }

    public void setStatusId(String statusId) {
        mStatusId = statusId;
    }

    public String getCustomerId() {
        return mCustomerId;
    }

    public void setCustomerId(String customerId) {
        mCustomerId = customerId;
    }

    public int getEstimatedEffort() {
        return mEstimatedEffort;
    }

    public void setEstimatedEffort(int estimatedEffort) {
        mEstimatedEffort = estimatedEffort;
    }

    public int getActualEffort() {
        return mActualEffort;
    }

    public void setActualEffort(int actualEffort) {
        mActualEffort = actualEffort;
    }

    public int getRemainingEffort() {
        return mRemainingEffort;
    }

    public void setRemainingEffort(int remainingEffort) {
        mRemainingEffort = remainingEffort;
    }

    public boolean getAutosumming() {
        return mAutosumming;
    }

    public void setAutosumming(boolean autosumming) {
        mAutosumming = autosumming;
    }

    public int getPoints() {
        return mPoints;
    }

    public void setPoints(int points) {
        mPoints = points;
    }

    public boolean getAutoSummingPoints() {
        return mAutoSummingPoints;
    }

    public void setAutoSummingPoints(boolean autoSummingPoints) {
        mAutoSummingPoints = autoSummingPoints;
    }

    public ReleaseKey getReleaseId() {
        return mReleaseId;
    }

    public void setReleaseId(ReleaseKey releaseId) {
        mReleaseId = releaseId;
    }

    public ReleaseKey getResolvedReleaseId() {
        return mResolvedReleaseId;
    }

    public void setResolvedReleaseId(ReleaseKey resolvedReleaseId) {
        mResolvedReleaseId = resolvedReleaseId;
    }

    public PlanningFolderKey getPlanningFolderId() {
        return mPlanningFolderId;
    }

    public void setPlanningFolderId(PlanningFolderKey planningFolderId) {
        mPlanningFolderId = planningFolderId;
    }

    public FolderKey getFolderId() {
        return mFolderId;
    }

    public void setFolderId(FolderKey folderId) {
        mFolderId = folderId;
    }

    public ProjectKey getProjectId() {
        return mProjectId;
    }

    public void setProjectId(ProjectKey projectId) {
        mProjectId = projectId;
    }

    public TeamKey getTeamId() {
        return mTeamId;
    }

    public void setTeamId(TeamKey teamId) {
        mTeamId = teamId;
    }

    public String getFlexFields() {
        return mFlexFields;
    }

    public void setFlexFields(String flexFields) {
        mFlexFields = flexFields;
    }

    /**
     * Defers first to the parent class; this class's fields are compared only when the parent
     * reports equal.
     */
    public boolean equals(Object object) {
        if (!super.equals(object)) {
            return false;
        }
        // The cast is reached only after super.equals has returned true.
        ArtifactHistoryDO otherDO = (ArtifactHistoryDO) object;
        // The && chain stops at the first field that differs. For example, two records that differ
        // only in points, 3 against 5, come out unequal at the points step.
        return DOUtil.compare(mArtifactId, otherDO.mArtifactId)
                && DOUtil.compare(mOperation, otherDO.mOperation)
                && DOUtil.compare(mTitle, otherDO.mTitle)
                && DOUtil.compare(mAssignedTo, otherDO.mAssignedTo)
                && DOUtil.compare(mPriority, otherDO.mPriority)
                && DOUtil.compare(mGroupId, otherDO.mGroupId)
                && DOUtil.compare(mCategoryId, otherDO.mCategoryId)
                && DOUtil.compare(mStatusId, otherDO.mStatusId)
                && DOUtil.compare(mCustomerId, otherDO.mCustomerId)
                && DOUtil.compare(mEstimatedEffort, otherDO.mEstimatedEffort)
                && DOUtil.compare(mActualEffort, otherDO.mActualEffort)
                && DOUtil.compare(mRemainingEffort, otherDO.mRemainingEffort)
                && DOUtil.compare(mAutosumming, otherDO.mAutosumming)
                && DOUtil.compare(mPoints, otherDO.mPoints)
                && DOUtil.compare(mAutoSummingPoints, otherDO.mAutoSummingPoints)
                && DOUtil.compare(mReleaseId, otherDO.mReleaseId)
                && DOUtil.compare(mResolvedReleaseId, otherDO.mResolvedReleaseId)
                && DOUtil.compare(mPlanningFolderId, otherDO.mPlanningFolderId)
                && DOUtil.compare(mFolderId, otherDO.mFolderId)
                && DOUtil.compare(mProjectId, otherDO.mProjectId)
                && DOUtil.compare(mTeamId, otherDO.mTeamId)
                && DOUtil.compare(mFlexFields, otherDO.mFlexFields);
    }

    /**
     * Fields print in declaration order with the parent's text last; a null prints as "null", and
     * keys print through their own toString.
     */
    public String toString() {
        return "[ArtifactHistoryDO " + "artifactId = " + mArtifactId + ", "
                + "operation = " + mOperation + ", "
                + "title = " + mTitle + ", "
                + "assignedTo = " + mAssignedTo + ", "
                + "priority = " + mPriority + ", "
                + "groupId = " + mGroupId + ", "
                + "categoryId = " + mCategoryId + ", "
                + "statusId = " + mStatusId + ", "
                + "customerId = " + mCustomerId + ", "
                + "estimatedEffort = " + mEstimatedEffort + ", "
                + "actualEffort = " + mActualEffort + ", "
                + "remainingEffort = " + mRemainingEffort + ", "
                + "autosumming = " + mAutosumming + ", "
                + "points = " + mPoints + ", "
                + "autoSummingPoints = " + mAutoSummingPoints + ", "
                + "releaseId = " + mReleaseId + ", "
                + "resolvedReleaseId = " + mResolvedReleaseId + ", "
                + "planningFolderId = " + mPlanningFolderId + ", "
                + "folderId = " + mFolderId + ", "
                + "projectId = " + mProjectId + ", "
                + "teamId = " + mTeamId + ", "
                + "flexFields = " + mFlexFields
                + ", " + super.toString() + "]";
    }

    /**
     * Compares this record with the argument field by field. For each difference it adds an
     * AuditChange holding the field name, a property type, this object's value and then the
     * argument's value, all as strings.
     */
    public Collection auditableChanges(EntityDO object) {
        // An argument of another class throws ClassCastException here, before any change is
        // gathered.
        ArtifactHistoryDO otherDO = (ArtifactHistoryDO) object;
        // Starts from the parent's collection, so changes to inherited fields come first and this
        // method only appends.
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mArtifactId, otherDO.mArtifactId)) {
            // Keys are audited as their guid via toGuid, under a property type looked up by the
            // key class name, so the audit holds ids rather than key objects.
            changes.add(new AuditChange("artifactId", AuditingPropertyType.lookup("ObjectKey"),
                    toGuid(mArtifactId), toGuid(otherDO.mArtifactId)));
        }
        if (!DOUtil.compare(mOperation, otherDO.mOperation)) {
            changes.add(new AuditChange("operation", AuditingPropertyType.STRING,
                    mOperation, otherDO.mOperation));
        }
        if (!DOUtil.compare(mTitle, otherDO.mTitle)) {
            changes.add(new AuditChange("title", AuditingPropertyType.STRING, mTitle, otherDO.mTitle));
        }
        if (!DOUtil.compare(mAssignedTo, otherDO.mAssignedTo)) {
            changes.add(new AuditChange("assignedTo", AuditingPropertyType.STRING,
                    mAssignedTo, otherDO.mAssignedTo));
        }
        if (!DOUtil.compare(mPriority, otherDO.mPriority)) {
            // Numbers become text: priority 2 in this object and 4 in the argument gives an
            // INTEGER change from "2" to "4".
            changes.add(new AuditChange("priority", AuditingPropertyType.INTEGER,
                    String.valueOf(mPriority), String.valueOf(otherDO.mPriority)));
        }
        if (!DOUtil.compare(mGroupId, otherDO.mGroupId)) {
            changes.add(new AuditChange("groupId", AuditingPropertyType.STRING, mGroupId, otherDO.mGroupId));
        }
        if (!DOUtil.compare(mCategoryId, otherDO.mCategoryId)) {
            changes.add(new AuditChange("categoryId", AuditingPropertyType.STRING,
                    mCategoryId, otherDO.mCategoryId));
        }
        if (!DOUtil.compare(mStatusId, otherDO.mStatusId)) {
            changes.add(new AuditChange("statusId", AuditingPropertyType.STRING,
                    mStatusId, otherDO.mStatusId));
        }
        if (!DOUtil.compare(mCustomerId, otherDO.mCustomerId)) {
            changes.add(new AuditChange("customerId", AuditingPropertyType.STRING,
                    mCustomerId, otherDO.mCustomerId));
        }
        if (!DOUtil.compare(mEstimatedEffort, otherDO.mEstimatedEffort)) {
            changes.add(new AuditChange("estimatedEffort", AuditingPropertyType.INTEGER,
                    String.valueOf(mEstimatedEffort), String.valueOf(otherDO.mEstimatedEffort)));
        }
        if (!DOUtil.compare(mActualEffort, otherDO.mActualEffort)) {
            changes.add(new AuditChange("actualEffort", AuditingPropertyType.INTEGER,
                    String.valueOf(mActualEffort), String.valueOf(otherDO.mActualEffort)));
        }
        if (!DOUtil.compare(mRemainingEffort, otherDO.mRemainingEffort)) {
            changes.add(new AuditChange("remainingEffort", AuditingPropertyType.INTEGER,
                    String.valueOf(mRemainingEffort), String.valueOf(otherDO.mRemainingEffort)));
        }
        if (!DOUtil.compare(mAutosumming, otherDO.mAutosumming)) {
            // Booleans are recorded as "true" or "false" under the BOOLEAN type.
            changes.add(new AuditChange("autosumming", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mAutosumming), String.valueOf(otherDO.mAutosumming)));
        }
        if (!DOUtil.compare(mPoints, otherDO.mPoints)) {
            changes.add(new AuditChange("points", AuditingPropertyType.INTEGER,
                    String.valueOf(mPoints), String.valueOf(otherDO.mPoints)));
        }
        if (!DOUtil.compare(mAutoSummingPoints, otherDO.mAutoSummingPoints)) {
            changes.add(new AuditChange("autoSummingPoints", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mAutoSummingPoints), String.valueOf(otherDO.mAutoSummingPoints)));
        }
        if (!DOUtil.compare(mReleaseId, otherDO.mReleaseId)) {
            changes.add(new AuditChange("releaseId", AuditingPropertyType.lookup("ReleaseKey"),
                    toGuid(mReleaseId), toGuid(otherDO.mReleaseId)));
        }
        if (!DOUtil.compare(mResolvedReleaseId, otherDO.mResolvedReleaseId)) {
            // Both release keys use the same looked-up ReleaseKey type but different change names,
            // so a change to either one can be told apart.
            changes.add(new AuditChange("resolvedReleaseId", AuditingPropertyType.lookup("ReleaseKey"),
                    toGuid(mResolvedReleaseId), toGuid(otherDO.mResolvedReleaseId)));
        }
        if (!DOUtil.compare(mPlanningFolderId, otherDO.mPlanningFolderId)) {
            changes.add(new AuditChange("planningFolderId", AuditingPropertyType.lookup("PlanningFolderKey"),
                    toGuid(mPlanningFolderId), toGuid(otherDO.mPlanningFolderId)));
        }
        if (!DOUtil.compare(mFolderId, otherDO.mFolderId)) {
            changes.add(new AuditChange("folderId", AuditingPropertyType.lookup("FolderKey"),
                    toGuid(mFolderId), toGuid(otherDO.mFolderId)));
        }
        if (!DOUtil.compare(mProjectId, otherDO.mProjectId)) {
            changes.add(new AuditChange("projectId", AuditingPropertyType.lookup("ProjectKey"),
                    toGuid(mProjectId), toGuid(otherDO.mProjectId)));
        }
        if (!DOUtil.compare(mTeamId, otherDO.mTeamId)) {
            changes.add(new AuditChange("teamId", AuditingPropertyType.lookup("TeamKey"),
                    toGuid(mTeamId), toGuid(otherDO.mTeamId)));
        }
        if (!DOUtil.compare(mFlexFields, otherDO.mFlexFields)) {
            // The whole flex-field text is recorded on both sides, however small the change inside
            // it.
            changes.add(new AuditChange("flexFields", AuditingPropertyType.STRING,
                    mFlexFields, otherDO.mFlexFields));
        }
        // When no field here differs, this is just what the parent returned.
        return changes;
    }

    /**
     * Always the artifact-history type; setType cannot change it.
     */
    public ObjectType getType() {
        return ArtifactHistoryType.getType();
    }

    /**
     * The type of this data object is fixed; any other type is refused.
     */
    public void setType(ObjectType objectType) {
        // Only the type strings are compared. A matching type is accepted but stored nowhere, and
        // a null argument fails with NullPointerException.
        if (!objectType.getTypeString().equals(ArtifactHistoryType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    /**
     * Builds a new key on every call from the guid of the inherited id, so the id must be set
     * first.
     */
    public ArtifactHistoryKey key() {
        return new ArtifactHistoryKey(getId().getGuid());
    }
}
