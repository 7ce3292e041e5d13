/*
 * Holds the descriptive fields and three integer counts of one forum as an entity object, and
 * compares two instances in two ways. equals first defers to the superclass check and then
 * compares every field here with DOUtil.compare. auditableChanges starts from the superclass's
 * change list and appends one AuditChange for each differing title, description, creator or count;
 * the path takes part in equality but produces no change entry. toString prints every field
 * followed by the superclass text.
 */
package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.types.FolderPath;

import java.io.Serializable;
import java.util.Collection;

/**
 * Counts of one forum.
 */
public class ForumSummaryDO extends EntityDO implements Cloneable, Serializable {

    private static final long serialVersionUID = -915740008617298333L;

    private FolderPath mPath;
    private String mTitle;
    private String mDescription;
    private String mCreatedBy;
    /**
     * The counts are primitive ints, so an unset count reads as 0 rather than null;
     * auditableChanges renders them as strings.
     */
    private int mTopicCount;
    private int mPostCount;
    private int mParticipantCount;

    public FolderPath getPath() {
        return mPath;
    }

    public void setPath(FolderPath path) {
        mPath = path;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getCreatedBy() {
        return mCreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        mCreatedBy = createdBy;
    }

    public int getTopicCount() {
        return mTopicCount;
    }

    public void setTopicCount(int topicCount) {
        mTopicCount = topicCount;
    }

    public int getPostCount() {
        return mPostCount;
    }

    public void setPostCount(int postCount) {
        mPostCount = postCount;
    }

    public int getParticipantCount() {
        return mParticipantCount;
    }

    public void setParticipantCount(int participantCount) {
        mParticipantCount = participantCount;
    }

    public boolean equals(Object object) {
        // Runs first so that null and objects the superclass rejects never reach the cast below;
        // the cast relies on super.equals returning false for anything that is not a
        // ForumSummaryDO.
        if (!super.equals(object)) {
            return false;
        }
        ForumSummaryDO otherDO = (ForumSummaryDO) object;
        // Every field, path included, must match; && stops at the first difference, so later
        // comparisons are skipped.
        return DOUtil.compare(mPath, otherDO.mPath)
                && DOUtil.compare(mTitle, otherDO.mTitle)
                && DOUtil.compare(mDescription, otherDO.mDescription)
                && DOUtil.compare(mCreatedBy, otherDO.mCreatedBy)
                && DOUtil.compare(mTopicCount, otherDO.mTopicCount)
                && DOUtil.compare(mPostCount, otherDO.mPostCount)
                && DOUtil.compare(mParticipantCount, otherDO.mParticipantCount);
    }

    public String toString() {
        // Fields appear in declaration order, then the superclass text inside the same brackets,
        // e.g. "[ForumSummaryDO path = ..., title = General, ..., participantCount = 3, <super
        // text>]".
        return "[ForumSummaryDO " + "path = " + mPath + ", "
                + "title = " + mTitle + ", "
                + "description = " + mDescription + ", "
                + "createdBy = " + mCreatedBy + ", "
                + "topicCount = " + mTopicCount + ", "
                + "postCount = " + mPostCount + ", "
                + "participantCount = " + mParticipantCount
                + ", " + super.toString() + "]";
    }

    public Collection auditableChanges(EntityDO object) {
        // The argument must be a ForumSummaryDO; any other EntityDO fails this cast with
        // ClassCastException.
        ForumSummaryDO otherDO = (ForumSummaryDO) object;
        // Entries for differing fields are appended to the collection the superclass returns, so
        // its own changes come first and this method's entries follow in field order.
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mTitle, otherDO.mTitle)) {
            // Each entry carries the property name, its type, this object's value and then the
            // argument's value.
            changes.add(new AuditChange("title", AuditingPropertyType.STRING, mTitle, otherDO.mTitle));
        }
        if (!DOUtil.compare(mDescription, otherDO.mDescription)) {
            changes.add(new AuditChange("description", AuditingPropertyType.STRING,
                    mDescription, otherDO.mDescription));
        }
        if (!DOUtil.compare(mCreatedBy, otherDO.mCreatedBy)) {
            changes.add(new AuditChange("createdBy", AuditingPropertyType.STRING,
                    mCreatedBy, otherDO.mCreatedBy));
        }
        if (!DOUtil.compare(mTopicCount, otherDO.mTopicCount)) {
            // Counts are recorded as text under INTEGER: a topic count of 12 against 15 yields the
            // values "12" and "15".
            changes.add(new AuditChange("topicCount", AuditingPropertyType.INTEGER,
                    String.valueOf(mTopicCount), String.valueOf(otherDO.mTopicCount)));
        }
        if (!DOUtil.compare(mPostCount, otherDO.mPostCount)) {
            changes.add(new AuditChange("postCount", AuditingPropertyType.INTEGER,
                    String.valueOf(mPostCount), String.valueOf(otherDO.mPostCount)));
        }
        if (!DOUtil.compare(mParticipantCount, otherDO.mParticipantCount)) {
            changes.add(new AuditChange("participantCount", AuditingPropertyType.INTEGER,
                    String.valueOf(mParticipantCount), String.valueOf(otherDO.mParticipantCount)));
        }
        return changes;
    }
}
