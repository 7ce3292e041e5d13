/*
 * Adds the status, start and end dates, release key and tracker unit key of one planning folder to
 * FolderRow. getColumnDataById answers the five PlanningFolderListAlias ids and hands every other
 * id to FolderRow. equals checks these five fields on top of the class check and FolderRow.equals.
 * toString appends the FolderRow text.
 */
package com.jalvinex.sf.server.services.planning;

import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.FolderRow;
import com.jalvinex.sf.server.types.ReleaseKey;
import com.jalvinex.sf.server.types.TrackerUnitKey;

import java.io.Serializable;
import java.util.Date;

/**
 * One planning folder of a PlanningFolderList.
 */
public class PlanningFolderRow extends FolderRow implements Cloneable, Serializable {

    private static final long serialVersionUID = -297143293477145878L;

    /**
     * Unlike PlanningFolderDO, the row has no capacity, release path or burndown view mode fields.
     */
    private String status;
    private Date startDate;
    private Date endDate;
    private ReleaseKey releaseId;
    private TrackerUnitKey trackerUnitId;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public ReleaseKey getReleaseId() {
        return releaseId;
    }

    public void setReleaseId(ReleaseKey releaseId) {
        this.releaseId = releaseId;
    }

    public TrackerUnitKey getTrackerUnitId() {
        return trackerUnitId;
    }

    public void setTrackerUnitId(TrackerUnitKey trackerUnitId) {
        this.trackerUnitId = trackerUnitId;
    }

    /**
     * @param columnId a column id of PlanningFolderListAlias
     * @return the value of that column
     */
    public Object getColumnDataById(int columnId) {
        // Planning ids are tried first, then FolderRow. For example, id i_END_DATE returns
        // getEndDate(), and a folder column id falls through to super.
        if (columnId == PlanningFolderListAlias.i_STATUS) {
            return getStatus();
        } else if (columnId == PlanningFolderListAlias.i_START_DATE) {
            return getStartDate();
        } else if (columnId == PlanningFolderListAlias.i_END_DATE) {
            return getEndDate();
        } else if (columnId == PlanningFolderListAlias.i_RELEASE_ID) {
            return getReleaseId();
        } else if (columnId == PlanningFolderListAlias.i_TRACKER_UNIT_ID) {
            return getTrackerUnitId();
        }
        return super.getColumnDataById(columnId);
    }

    public boolean equals(Object object) {
        // An exact class match is required, so a subclass instance never equals a
        // PlanningFolderRow, even with the same fields.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        PlanningFolderRow otherRow = (PlanningFolderRow) object;
        return DOUtil.compare(status, otherRow.status)
                && DOUtil.compare(startDate, otherRow.startDate)
                && DOUtil.compare(endDate, otherRow.endDate)
                && DOUtil.compare(releaseId, otherRow.releaseId)
                && DOUtil.compare(trackerUnitId, otherRow.trackerUnitId);
    }

    /**
     * Only FolderRow's hash is used. Rows that differ only in the five planning fields share a
     * hash, and equals still tells them apart.
     */
    public int hashCode() {
        return super.hashCode();
    }

    public String toString() {
        // This row's own fields come first, then the FolderRow text, all inside one bracketed
        // string.
        return "[PlanningFolderRow " + "status = " + status
                + ", " + "startDate = " + startDate
                + ", " + "endDate = " + endDate
                + ", " + "releaseId = " + releaseId
                + ", " + "trackerUnitId = " + trackerUnitId
                + ", " + super.toString() + "]";
    }
}
