/*
 * Collects the values of an artifact history record in private fields and copies them into a new
 * ArtifactHistoryDO when build is called. A caller starts from an empty builder or from an
 * existing record, chains setter calls that each overwrite one field and return the same builder,
 * and then calls build. The builder's fields are the only state, and build reads them without
 * changing them, so the same builder can be built, adjusted and built again. Setters store the
 * references they receive as given, so a Date passed in is the same object the builder later hands
 * to the record.
 */
package com.jalvinex.sf.server.services.etl;

import com.jalvinex.sf.server.types.ArtifactHistoryKey;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.PlanningFolderKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ReleaseKey;
import com.jalvinex.sf.server.types.TeamKey;

import java.util.Date;

/**
 * Fluent builder for ArtifactHistoryDO. Fields that are never set keep their Java defaults: null
 * references, 0 for ints and false for booleans.
 */
public final class ArtifactHistoryDOBuilder {
    /**
     * Each field holds one record property until build copies it across. A field that is never set
     * keeps its default.
     */
    private String mTitle;
    private String mCreatedBy;
    private String mLastModifiedBy;
    private Date mCreatedDate;
    private Date mLastModifiedDate;
    private String mOperation;
    private String mAssignedTo;
    /**
     * Ints default to 0, so a built record cannot show whether priority, effort or points were set
     * to 0 or never set at all.
     */
    private int mPriority;
    private String mGroupId;
    private String mCategoryId;
    private String mStatusId;
    private String mCustomerId;
    private int mEstimatedEffort;
    private int mActualEffort;
    private int mRemainingEffort;
    /**
     * Both autosumming flags default to false when not set.
     */
    private boolean mAutosumming;
    private int mPoints;
    private boolean mAutoSummingPoints;
    private ReleaseKey mReleaseId;
    private ReleaseKey mResolvedReleaseId;
    private PlanningFolderKey mPlanningFolderId;
    private FolderKey mFolderId;
    private ProjectKey mProjectId;
    private ObjectKey mArtifactId;
    private TeamKey mTeamId;
    private String mFlexFields;

    /**
     * Building straight from this constructor gives a record with null references, zero numbers,
     * false flags and the fixed id assigned in build.
     */
    public ArtifactHistoryDOBuilder() {}

    /**
     * Seeds the builder from an existing record so that callers can change a few fields and build
     * a new one.
     */
    public ArtifactHistoryDOBuilder(ArtifactHistoryDO artifactHistory) {
        // Every property except the id is copied. The source record's id is therefore not carried
        // over, and the built record gets the id that build assigns.
        title(artifactHistory.getTitle());
        createdBy(artifactHistory.getCreatedBy());
        lastModifiedBy(artifactHistory.getLastModifiedBy());
        lastModifiedDate(artifactHistory.getLastModifiedDate());
        createdDate(artifactHistory.getCreatedDate());
        operation(artifactHistory.getOperation());
        assignedTo(artifactHistory.getAssignedTo());
        priority(artifactHistory.getPriority());
        groupId(artifactHistory.getGroupId());
        categoryId(artifactHistory.getCategoryId());
        statusId(artifactHistory.getStatusId());
        customerId(artifactHistory.getCustomerId());
        estimatedEffort(artifactHistory.getEstimatedEffort());
        actualEffort(artifactHistory.getActualEffort());
        remainingEffort(artifactHistory.getRemainingEffort());
        autosumming(artifactHistory.getAutosumming());
        autoSummingPoints(artifactHistory.getAutoSummingPoints());
        points(artifactHistory.getPoints());
        releaseId(artifactHistory.getReleaseId());
        resolvedReleaseId(artifactHistory.getResolvedReleaseId());
        planningFolderId(artifactHistory.getPlanningFolderId());
        folderId(artifactHistory.getFolderId());
        projectId(artifactHistory.getProjectId());
        artifactId(artifactHistory.getArtifactId());
        teamId(artifactHistory.getTeamId());
        flexFields(artifactHistory.getFlexFields());
    }

    /**
     * Null is accepted and stored. Calling a setter twice keeps only the last value.
     */
    public ArtifactHistoryDOBuilder title(String title) {
        mTitle = title;
        return this;
    }

    public ArtifactHistoryDOBuilder createdBy(String createdBy) {
        mCreatedBy = createdBy;
        return this;
    }

    public ArtifactHistoryDOBuilder lastModifiedBy(String lastModifiedBy) {
        mLastModifiedBy = lastModifiedBy;
        return this;
    }

    public ArtifactHistoryDOBuilder createdDate(Date createdDate) {
        mCreatedDate = createdDate;
        return this;
    }

    public ArtifactHistoryDOBuilder lastModifiedDate(Date lastModifiedDate) {
        mLastModifiedDate = lastModifiedDate;
        return this;
    }

    public ArtifactHistoryDOBuilder operation(String operation) {
        mOperation = operation;
        return this;
    }

    public ArtifactHistoryDOBuilder assignedTo(String assignedTo) {
        mAssignedTo = assignedTo;
        return this;
    }

    /**
     * No range check is made; any int, including negatives, is stored and passed to the record
     * unchanged.
     */
    public ArtifactHistoryDOBuilder priority(int priority) {
        mPriority = priority;
        return this;
    }

    public ArtifactHistoryDOBuilder groupId(String groupId) {
        mGroupId = groupId;
        return this;
    }

    public ArtifactHistoryDOBuilder categoryId(String categoryId) {
        mCategoryId = categoryId;
        return this;
    }

    public ArtifactHistoryDOBuilder statusId(String statusId) {
        mStatusId = statusId;
        return this;
    }

    public ArtifactHistoryDOBuilder customerId(String customerId) {
        mCustomerId = customerId;
        return this;
    }

    /**
     * The three effort values are stored independently. Nothing here checks that actual or
     * remaining effort agrees with the estimate.
     */
    public ArtifactHistoryDOBuilder estimatedEffort(int estimatedEffort) {
        mEstimatedEffort = estimatedEffort;
        return this;
    }

    public ArtifactHistoryDOBuilder actualEffort(int actualEffort) {
        mActualEffort = actualEffort;
        return this;
    }

    public ArtifactHistoryDOBuilder remainingEffort(int remainingEffort) {
        mRemainingEffort = remainingEffort;
        return this;
    }

    public ArtifactHistoryDOBuilder autosumming(boolean autosumming) {
        mAutosumming = autosumming;
        return this;
    }

    /**
     * Points are kept separate from autoSummingPoints; setting one does not change the other.
     */
    public ArtifactHistoryDOBuilder points(int points) {
        mPoints = points;
        return this;
    }

    public ArtifactHistoryDOBuilder autoSummingPoints(boolean autoSummingPoints) {
        mAutoSummingPoints = autoSummingPoints;
        return this;
    }

    /**
     * Both release fields take a ReleaseKey. They are set separately, so the resolved release may
     * differ from the release or be null.
     */
    public ArtifactHistoryDOBuilder releaseId(ReleaseKey releaseId) {
        mReleaseId = releaseId;
        return this;
    }

    public ArtifactHistoryDOBuilder resolvedReleaseId(ReleaseKey resolvedReleaseId) {
        mResolvedReleaseId = resolvedReleaseId;
        return this;
    }

    public ArtifactHistoryDOBuilder planningFolderId(PlanningFolderKey planningFolderId) {
        mPlanningFolderId = planningFolderId;
        return this;
    }

    public ArtifactHistoryDOBuilder folderId(FolderKey folderId) {
        mFolderId = folderId;
        return this;
    }

    public ArtifactHistoryDOBuilder projectId(ProjectKey projectId) {
        mProjectId = projectId;
        return this;
    }

    /**
     * Typed as the general ObjectKey rather than a specific key class, so any key subtype can be
     * stored as the artifact.
     */
    public ArtifactHistoryDOBuilder artifactId(ObjectKey artifactId) {
        mArtifactId = artifactId;
        return this;
    }

    public ArtifactHistoryDOBuilder teamId(TeamKey teamId) {
        mTeamId = teamId;
        return this;
    }

    /**
     * Stored as a single String exactly as given; the builder does not parse or check it.
     */
    public ArtifactHistoryDOBuilder flexFields(String flexFields) {
        mFlexFields = flexFields;
        return this;
    }

    /**
     * Each call creates a new ArtifactHistoryDO, so one builder can produce several independent
     * records.
     */
    public ArtifactHistoryDO build() {
        // A fresh record is created on each call, so records returned by earlier calls are not
        // changed when the builder is later modified.
        final ArtifactHistoryDO artifactHistory = new ArtifactHistoryDO();

        // When the new record has no id, the fixed key "artfhis0000" is assigned, so every record
        // built this way carries that same id unless it is replaced later.
        if (null == artifactHistory.getId()) {
            artifactHistory.setId(new ArtifactHistoryKey("artfhis0000"));
        }

        // The setters below copy every builder field into the record.
        artifactHistory.setTitle(mTitle);
        artifactHistory.setCreatedBy(mCreatedBy);
        artifactHistory.setLastModifiedBy(mLastModifiedBy);
        artifactHistory.setCreatedDate(mCreatedDate);
        artifactHistory.setLastModifiedDate(mLastModifiedDate);
        artifactHistory.setAssignedTo(mAssignedTo);
        artifactHistory.setPriority(mPriority);
        artifactHistory.setGroupId(mGroupId);
        artifactHistory.setCategoryId(mCategoryId);
        artifactHistory.setStatusId(mStatusId);
        artifactHistory.setCustomerId(mCustomerId);
        artifactHistory.setEstimatedEffort(mEstimatedEffort);
        artifactHistory.setActualEffort(mActualEffort);
        artifactHistory.setRemainingEffort(mRemainingEffort);
        artifactHistory.setAutosumming(mAutosumming);
        artifactHistory.setPoints(mPoints);
        artifactHistory.setAutoSummingPoints(mAutoSummingPoints);
        artifactHistory.setReleaseId(mReleaseId);
        artifactHistory.setResolvedReleaseId(mResolvedReleaseId);
        artifactHistory.setPlanningFolderId(mPlanningFolderId);
        artifactHistory.setFolderId(mFolderId);
        // Operation is copied here rather than in the order the fields are declared; the setters
        // are independent, so their order does not affect which value each property receives.
        artifactHistory.setOperation(mOperation);
        artifactHistory.setProjectId(mProjectId);
        artifactHistory.setArtifactId(mArtifactId);
        artifactHistory.setTeamId(mTeamId);
        artifactHistory.setFlexFields(mFlexFields);

        // The builder keeps its values after this return. A second build call yields another
        // record with the same field values and the same fixed id.
        return artifactHistory;
    }
}
