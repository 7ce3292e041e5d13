/*
 * Holds one most-active-project row: key, path, title and activity ranking, readable by typed
 * getters or by numeric column id. getColumnDataById is the read side matched to
 * MostActiveProjectList.addRow, which fills the same four fields by the same ids of
 * MostActiveProjectListAlias. Equality adds these four fields to what CustomDataRow.equals checks,
 * while hashing is left to CustomDataRow.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;

import java.io.Serializable;

/**
 * A project with its activity ranking.
 */
public class MostActiveProjectRow extends CustomDataRow implements Cloneable, Serializable {

    private static final long serialVersionUID = 1736162114854682843L;

    private ProjectKey id;
    private ProjectPath path;
    private String title;
    /**
     * Boxed, so a row can carry no ranking; getColumnDataById then returns null for that column.
     */
    private Integer activityRanking;

    public ProjectKey getId() {
        return id;
    }

    public void setId(ProjectKey id) {
        this.id = id;
    }

    public ProjectPath getPath() {
        return path;
    }

    public void setPath(ProjectPath path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getActivityRanking() {
        return activityRanking;
    }

    public void setActivityRanking(Integer activityRanking) {
        this.activityRanking = activityRanking;
    }

    /**
     * @param columnId a column id of MostActiveProjectListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // For example, id 1 returns the path and id 4 throws.
        switch (columnId) {
            case MostActiveProjectListAlias.i_ID:
                return getId();
            case MostActiveProjectListAlias.i_PATH:
                return getPath();
            case MostActiveProjectListAlias.i_TITLE:
                return getTitle();
            case MostActiveProjectListAlias.i_ACTIVITY_RANKING:
                return getActivityRanking();
            default:
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    public boolean equals(Object object) {
        // Requiring the exact same class means a subclass instance never equals a plain row, even
        // when all fields match.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        MostActiveProjectRow otherRow = (MostActiveProjectRow) object;
        return DOUtil.compare(id, otherRow.id)
                && DOUtil.compare(path, otherRow.path)
                && DOUtil.compare(title, otherRow.title)
                && DOUtil.compare(activityRanking, otherRow.activityRanking);
    }

    public int hashCode() {
        // None of the four fields feed the hash.
        return super.hashCode();
    }

    public String toString() {
        // The inherited toString is appended last, inside the brackets.
        return "[MostActiveProjectRow " + "id = " + id
                + ", " + "path = " + path
                + ", " + "title = " + title
                + ", " + "activityRanking = " + activityRanking
                + ", " + super.toString() + "]";
    }
}
