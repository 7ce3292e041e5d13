/*
 * Carries one row of project activity data: a project key, a ranking and a last-modified date.
 * ProjectActivityList fills a row through the setters and reads it back by column id through
 * getColumnDataById, both keyed on the same ProjectActivityListAlias constants. The date is copied
 * on the way in and on the way out, so the accessors never share the stored Date with callers.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.ProjectKey;

import java.io.Serializable;
import java.util.Date;

/**
 * Transfer of data for a single row of ProjectActivityList.
 */
public class ProjectActivityRow extends CustomDataRow implements Cloneable, Serializable {

    private static final long serialVersionUID = 6070332206067971881L;

    public Object clone() throws CloneNotSupportedException {
        // super.clone copies field references, so the clone shares the stored Date with the
        // original. Both accessors copy it, so neither instance can change it through them.
        ProjectActivityRow that = (ProjectActivityRow) super.clone();
        // All fields in this class are of immutable objects, so a
        // shallow copy will suffice.
        return that;
    }

    private ProjectKey projectId;

    public ProjectKey getProjectId() {
        return projectId;
    }

    public void setProjectId(ProjectKey projectId) {
        this.projectId = projectId;
    }

    private boolean compareProjectId(ProjectActivityRow otherDO) {
        return DOUtil.compare(getProjectId(), otherDO.getProjectId());
    }

    private Float activityRanking;

    public Float getActivityRanking() {
        return activityRanking;
    }

    public void setActivityRanking(Float activityRanking) {
        this.activityRanking = activityRanking;
    }

    private boolean compareActivityRanking(ProjectActivityRow otherDO) {
        return DOUtil.compare(getActivityRanking(), otherDO.getActivityRanking());
    }

    private Date dateLastModified;

    /**
     * Returns a clone, so editing the result leaves the row unchanged.
     */
    public Date getDateLastModified() {
        if (this.dateLastModified == null) {
            return null;
        }
        return (Date) this.dateLastModified.clone();
    }

    /**
     * Building a new Date from the millisecond value means later changes to the caller's Date do
     * not reach this row; null clears the field.
     */
    public void setDateLastModified(Date dateLastModified) {
        if (dateLastModified == null) {
            this.dateLastModified = null;
        }
        else {
            this.dateLastModified = new Date(dateLastModified.getTime());
        }
    }

    private boolean compareDateLastModified(ProjectActivityRow otherDO) {
        return DOUtil.compare(getDateLastModified(), otherDO.getDateLastModified());
    }

    /**
     * An id outside the three alias constants throws IllegalArgumentException; for 9 the message
     * reads "columnId: 9".
     */
    public Object getColumnDataById(int columnId) {
        switch (columnId) {
            case ProjectActivityListAlias.i_PROJECT_ID:
                return getProjectId();
            case ProjectActivityListAlias.i_ACTIVITY_RANKING:
                return getActivityRanking();
            case ProjectActivityListAlias.i_DATE_LAST_MODIFIED:
                return getDateLastModified();
            default:
                String msg = "columnId: " + columnId;
                throw new IllegalArgumentException(msg);
        }
    }

    public boolean equals(Object object) {
        //
        // Is the object a null reference, or are the classes different?
        //
        if (object == null || !getClass().equals(object.getClass())) {
            return false;
        }
        ProjectActivityRow otherDO = (ProjectActivityRow) object;
        // The && chain stops at the first mismatch, after the inherited fields have been checked
        // first.
        if (super.equals(otherDO) && compareProjectId(otherDO) && compareActivityRanking(otherDO) && compareDateLastModified(otherDO)) {
            return true;
        }
        return false;
    }


    public int hashCode() {
        return super.hashCode();
    }

    public String toString() {
        return "[ProjectActivityRow projectId = " + projectId + ", activityRanking = " + activityRanking + ", dateLastModified = " + dateLastModified +
                ", " + super.toString() + "]";
    }
}
