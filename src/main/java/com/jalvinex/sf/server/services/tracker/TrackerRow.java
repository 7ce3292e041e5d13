/*
 * Carries one row of a tracker listing: the tracker columns on top of the inherited FolderRow
 * columns. TrackerList.addRow fills it through the setters. getColumnDataById reads it back by
 * TrackerListAlias column id and defers unknown ids to FolderRow. equals requires the same runtime
 * class and super.equals, then compares each tracker field with DOUtil.compare through private
 * helpers. hashCode uses only the inherited state. lastEditedDate is copied on the way in and out,
 * so callers never share the stored Date.
 */
package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.FolderRow;
import com.jalvinex.sf.server.types.TrackerUnitKey;

import java.io.Serializable;
import java.util.Date;

public class TrackerRow extends FolderRow implements Cloneable, Serializable {

    private static final long serialVersionUID = 1718898280728866346L;

    private String lastEditedByUsername;

    private String lastEditedByFullname;

    private Date lastEditedDate;

    private String icon;

    /**
     * The three effort flags are nullable Boolean objects, so an unset flag reads as null rather
     * than false.
     */
    private Boolean remainingEffortDisabled;

    private Boolean estimatedEffortDisabled;

    private Boolean actualEffortDisabled;

    private TrackerUnitKey trackerUnitId;

    /**
     * Primitive field, so it defaults to false. TrackerList.addRow unboxes its column value into
     * it, and a null value there throws NullPointerException.
     */
    private boolean autosumForeignChildren;

    private Float searchScore;

    /**
     * Relies on super.clone for the copy. No method mutates the stored Date in place (the setter
     * replaces it), so a clone sharing it cannot be changed through these accessors.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getLastEditedByUsername() {
        return lastEditedByUsername;
    }

    public void setLastEditedByUsername(String lastEditedByUsername) {
        this.lastEditedByUsername = lastEditedByUsername;
    }

    /**
     * The compare helpers are private and used only by equals. Each compares the getter values of
     * the two rows.
     */
    private boolean compareLastEditedByUsername(TrackerRow otherDO) {
        return (DOUtil.compare(getLastEditedByUsername(), otherDO.getLastEditedByUsername()));
    }

    public String getLastEditedByFullname() {
        return lastEditedByFullname;
    }

    public void setLastEditedByFullname(String lastEditedByFullname) {
        this.lastEditedByFullname = lastEditedByFullname;
    }

    private boolean compareLastEditedByFullname(TrackerRow otherDO) {
        return (DOUtil.compare(getLastEditedByFullname(), otherDO.getLastEditedByFullname()));
    }

    /**
     * Returns a copy, so changing the returned Date does not alter the row.
     */
    public Date getLastEditedDate() {
        if (lastEditedDate == null) {
            return null;
        }
        return (Date) lastEditedDate.clone();
    }

    /**
     * Stores a copy made from getTime, so the caller's later changes to its Date do not leak into
     * the row.
     */
    public void setLastEditedDate(Date lastEditedDate) {
        if (lastEditedDate == null) {
            this.lastEditedDate = null;
        } else {
            this.lastEditedDate = new Date(lastEditedDate.getTime());
        }
    }

    /**
     * Compares the getters' copies; the stored objects are not shared.
     */
    private boolean compareLastEditedDate(TrackerRow otherDO) {
        return (DOUtil.compare(getLastEditedDate(), otherDO.getLastEditedDate()));
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    private boolean compareIcon(TrackerRow otherDO) {
        return (DOUtil.compare(getIcon(), otherDO.getIcon()));
    }

    public Boolean getRemainingEffortDisabled() {
        return remainingEffortDisabled;
    }

    public void setRemainingEffortDisabled(Boolean remainingEffortDisabled) {
        this.remainingEffortDisabled = remainingEffortDisabled;
    }

    private boolean compareRemainingEffortDisabled(TrackerRow otherDO) {
        return (DOUtil.compare(getRemainingEffortDisabled(), otherDO.getRemainingEffortDisabled()));
    }

    public Boolean getEstimatedEffortDisabled() {
        return estimatedEffortDisabled;
    }

    public void setEstimatedEffortDisabled(Boolean estimatedEffortDisabled) {
        this.estimatedEffortDisabled = estimatedEffortDisabled;
    }

    private boolean compareEstimatedEffortDisabled(TrackerRow otherDO) {
        return (DOUtil.compare(getEstimatedEffortDisabled(), otherDO.getEstimatedEffortDisabled()));
    }

    public Boolean getActualEffortDisabled() {
        return actualEffortDisabled;
    }

    public void setActualEffortDisabled(Boolean actualEffortDisabled) {
        this.actualEffortDisabled = actualEffortDisabled;
    }

    private boolean compareActualEffortDisabled(TrackerRow otherDO) {
        return (DOUtil.compare(getActualEffortDisabled(), otherDO.getActualEffortDisabled()));
    }

    public TrackerUnitKey getTrackerUnitId() {
        return trackerUnitId;
    }

    public void setTrackerUnitId(TrackerUnitKey trackerUnitId) {
        this.trackerUnitId = trackerUnitId;
    }

    private boolean compareTrackerUnitId(TrackerRow otherDO) {
        return (DOUtil.compare(getTrackerUnitId(), otherDO.getTrackerUnitId()));
    }

    /**
     * Returns a primitive, which getColumnDataById autoboxes to Boolean.
     */
    public boolean getAutosumForeignChildren() {
        return autosumForeignChildren;
    }

    public void setAutosumForeignChildren(boolean autosumForeignChildren) {
        this.autosumForeignChildren = autosumForeignChildren;
    }

    private boolean compareAutosumForeignChildren(TrackerRow otherDO) {
        return (DOUtil.compare(getAutosumForeignChildren(), otherDO.getAutosumForeignChildren()));
    }

    public Float getSearchScore() {
        return searchScore;
    }

    public void setSearchScore(Float searchScore) {
        this.searchScore = searchScore;
    }

    private boolean compareSearchScore(TrackerRow otherDO) {
        return (DOUtil.compare(getSearchScore(), otherDO.getSearchScore()));
    }

    /**
     * The column ids mirror the chain in TrackerList.addRow, so a value set there under an id
     * comes back here under the same id. For the date, this returns the getter's copy.
     */
    public Object getColumnDataById(int columnId) {
        if (columnId == TrackerListAlias.i_LAST_EDITED_BY_USERNAME) {
            return getLastEditedByUsername();
        } else if (columnId == TrackerListAlias.i_LAST_EDITED_BY_FULLNAME) {
            return getLastEditedByFullname();
        } else if (columnId == TrackerListAlias.i_LAST_EDITED_DATE) {
            return getLastEditedDate();
        } else if (columnId == TrackerListAlias.i_ICON) {
            return getIcon();
        } else if (columnId == TrackerListAlias.i_REMAINING_EFFORT_DISABLED) {
            return getRemainingEffortDisabled();
        } else if (columnId == TrackerListAlias.i_ESTIMATED_EFFORT_DISABLED) {
            return getEstimatedEffortDisabled();
        } else if (columnId == TrackerListAlias.i_ACTUAL_EFFORT_DISABLED) {
            return getActualEffortDisabled();
        } else if (columnId == TrackerListAlias.i_TRACKER_UNIT_ID) {
            return getTrackerUnitId();
        } else if (columnId == TrackerListAlias.i_AUTOSUM_FOREIGN_CHILDREN) {
            return getAutosumForeignChildren();
        } else if (columnId == TrackerListAlias.i_SEARCH_SCORE) {
            return getSearchScore();
        } else {
            return super.getColumnDataById(columnId);
        }
    }

    /**
     * @see Object#equals
     */
    public boolean equals(Object object) {
        // Compares exact runtime classes, so an instance of a TrackerRow subclass never equals a
        // plain TrackerRow.
        if (object == null || this.getClass() != object.getClass()) {
            return false;
        }
        TrackerRow otherDO = (TrackerRow) object;

        // Inherited state is checked first. A mismatch there returns false without running any of
        // the field comparisons.
        if (!super.equals(otherDO)) {
            return false;
        }

        // Compare fields
        if (compareLastEditedByUsername(otherDO)
            && compareLastEditedByFullname(otherDO)
            && compareLastEditedDate(otherDO)
            && compareIcon(otherDO)
            && compareRemainingEffortDisabled(otherDO)
            && compareEstimatedEffortDisabled(otherDO)
            && compareActualEffortDisabled(otherDO)
            && compareTrackerUnitId(otherDO)
            && compareAutosumForeignChildren(otherDO)
            && compareSearchScore(otherDO)) {
            return true;
        }
        return false;
    }

    /**
     * Hashes only the inherited state. This stays consistent with equals, which also requires
     * super.equals to hold.
     */
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Prints the fields directly, and then the inherited text from super.toString inside the same
     * brackets.
     */
    public String toString() {
        return "[TrackerRow"
            + " lastEditedByUsername = " + lastEditedByUsername + ","
            + " lastEditedByFullname = " + lastEditedByFullname + ","
            + " lastEditedDate = " + lastEditedDate + ","
            + " icon = " + icon + ","
            + " remainingEffortDisabled = " + remainingEffortDisabled + ","
            + " estimatedEffortDisabled = " + estimatedEffortDisabled + ","
            + " actualEffortDisabled = " + actualEffortDisabled + ","
            + " trackerUnitId = " + trackerUnitId + ","
            + " autosumForeignChildren = " + autosumForeignChildren + ","
            + " searchScore = " + searchScore + ", "
            + super.toString()
            + "]";
    }
}
