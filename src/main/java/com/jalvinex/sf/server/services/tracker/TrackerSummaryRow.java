/*
 * Holds the values of one tracker summary row in eighteen nullable fields, set and read through
 * plain accessors. Generic callers reach the same values by column id through getColumnDataById,
 * whose cases use the ids defined in TrackerSummaryListAlias. A new column therefore needs a
 * field, an accessor pair, an id and a case there. Equality compares the inherited row state first
 * and then every field, while the hash code comes from the inherited state alone, and toString
 * lists the fields in column order.
 */
package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.TrackerKey;

import java.io.Serializable;

/**
 * One row of a TrackerSummaryList.
 */
public class TrackerSummaryRow extends CustomDataRow implements Cloneable, Serializable {

    /**
     * Fixed explicitly so serialized rows keep one stream version across recompiles; changing the
     * number makes rows serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = -1996200510512923889L;

    /**
     * Column 0, and the only field whose type is neither String nor Integer; getColumnDataById
     * returns this key object itself.
     */
    private TrackerKey id;
    private String projectPath;
    private String projectTitle;
    private String folderPath;
    private String title;
    private String description;
    private String icon;
    /**
     * Counts and positions are boxed Integers rather than ints, so each stays null until its
     * setter is called. That null passes through getColumnDataById and prints as "null" in
     * toString.
     */
    private Integer totalOpen;
    private Integer totalClosed;
    private Integer openPriority0;
    private Integer openPriority1;
    private Integer openPriority2;
    private Integer openPriority3;
    private Integer openPriority4;
    private Integer openPriority5;
    private Integer displayPosition;
    private Integer openPoints;
    private Integer closedPoints;

    public TrackerKey getId() {
        return id;
    }

    /**
     * Setters store the argument directly with no validation, so null is accepted and clears the
     * column.
     */
    public void setId(TrackerKey id) {
        this.id = id;
    }

    public String getProjectPath() {
        return projectPath;
    }

    public void setProjectPath(String projectPath) {
        this.projectPath = projectPath;
    }

    public String getProjectTitle() {
        return projectTitle;
    }

    public void setProjectTitle(String projectTitle) {
        this.projectTitle = projectTitle;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Integer getTotalOpen() {
        return totalOpen;
    }

    public void setTotalOpen(Integer totalOpen) {
        this.totalOpen = totalOpen;
    }

    public Integer getTotalClosed() {
        return totalClosed;
    }

    public void setTotalClosed(Integer totalClosed) {
        this.totalClosed = totalClosed;
    }

    public Integer getOpenPriority0() {
        return openPriority0;
    }

    public void setOpenPriority0(Integer openPriority0) {
        this.openPriority0 = openPriority0;
    }

    public Integer getOpenPriority1() {
        return openPriority1;
    }

    public void setOpenPriority1(Integer openPriority1) {
        this.openPriority1 = openPriority1;
    }

    public Integer getOpenPriority2() {
        return openPriority2;
    }

    public void setOpenPriority2(Integer openPriority2) {
        this.openPriority2 = openPriority2;
    }

    public Integer getOpenPriority3() {
        return openPriority3;
    }

    public void setOpenPriority3(Integer openPriority3) {
        this.openPriority3 = openPriority3;
    }

    public Integer getOpenPriority4() {
        return openPriority4;
    }

    public void setOpenPriority4(Integer openPriority4) {
        this.openPriority4 = openPriority4;
    }

    public Integer getOpenPriority5() {
        return openPriority5;
    }

    public void setOpenPriority5(Integer openPriority5) {
        this.openPriority5 = openPriority5;
    }

    public Integer getDisplayPosition() {
        return displayPosition;
    }

    public void setDisplayPosition(Integer displayPosition) {
        this.displayPosition = displayPosition;
    }

    public Integer getOpenPoints() {
        return openPoints;
    }

    public void setOpenPoints(Integer openPoints) {
        this.openPoints = openPoints;
    }

    public Integer getClosedPoints() {
        return closedPoints;
    }

    public void setClosedPoints(Integer closedPoints) {
        this.closedPoints = closedPoints;
    }

    /**
     * @param columnId a column id of TrackerSummaryListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // Maps each id to its getter in the same order as the alias table, so id 8 returns
        // getTotalClosed() and id 15 returns getDisplayPosition(). Integer values come back boxed,
        // and a field never set comes back as null, so a null result does not by itself mean the
        // id was wrong.
        switch (columnId) {
            case TrackerSummaryListAlias.i_ID:
                return getId();
            case TrackerSummaryListAlias.i_PROJECT_PATH:
                return getProjectPath();
            case TrackerSummaryListAlias.i_PROJECT_TITLE:
                return getProjectTitle();
            case TrackerSummaryListAlias.i_FOLDER_PATH:
                return getFolderPath();
            case TrackerSummaryListAlias.i_TITLE:
                return getTitle();
            case TrackerSummaryListAlias.i_DESCRIPTION:
                return getDescription();
            case TrackerSummaryListAlias.i_ICON:
                return getIcon();
            case TrackerSummaryListAlias.i_TOTAL_OPEN:
                return getTotalOpen();
            case TrackerSummaryListAlias.i_TOTAL_CLOSED:
                return getTotalClosed();
            case TrackerSummaryListAlias.i_OPEN_PRIORITY0:
                return getOpenPriority0();
            case TrackerSummaryListAlias.i_OPEN_PRIORITY1:
                return getOpenPriority1();
            case TrackerSummaryListAlias.i_OPEN_PRIORITY2:
                return getOpenPriority2();
            case TrackerSummaryListAlias.i_OPEN_PRIORITY3:
                return getOpenPriority3();
            case TrackerSummaryListAlias.i_OPEN_PRIORITY4:
                return getOpenPriority4();
            case TrackerSummaryListAlias.i_OPEN_PRIORITY5:
                return getOpenPriority5();
            case TrackerSummaryListAlias.i_DISPLAY_POSITION:
                return getDisplayPosition();
            case TrackerSummaryListAlias.i_OPEN_POINTS:
                return getOpenPoints();
            case TrackerSummaryListAlias.i_CLOSED_POINTS:
                return getClosedPoints();
            default:
                // Ids outside 0 to 17 land here, including the 18 from getNextColumnId. The
                // message matches the one getColumnName throws for the same bad id.
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    public boolean equals(Object object) {
        // An exact class match means a subclass instance never equals a TrackerSummaryRow even
        // with the same values, which keeps the check symmetric. super.equals runs before the
        // cast, so the inherited state must match first.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        // The cast cannot fail, because the class test above has already matched.
        TrackerSummaryRow otherRow = (TrackerSummaryRow) object;
        // Compares the fields in column order and stops at the first pair DOUtil.compare reports
        // as different.
        return DOUtil.compare(id, otherRow.id)
                && DOUtil.compare(projectPath, otherRow.projectPath)
                && DOUtil.compare(projectTitle, otherRow.projectTitle)
                && DOUtil.compare(folderPath, otherRow.folderPath)
                && DOUtil.compare(title, otherRow.title)
                && DOUtil.compare(description, otherRow.description)
                && DOUtil.compare(icon, otherRow.icon)
                && DOUtil.compare(totalOpen, otherRow.totalOpen)
                && DOUtil.compare(totalClosed, otherRow.totalClosed)
                && DOUtil.compare(openPriority0, otherRow.openPriority0)
                && DOUtil.compare(openPriority1, otherRow.openPriority1)
                && DOUtil.compare(openPriority2, otherRow.openPriority2)
                && DOUtil.compare(openPriority3, otherRow.openPriority3)
                && DOUtil.compare(openPriority4, otherRow.openPriority4)
                && DOUtil.compare(openPriority5, otherRow.openPriority5)
                && DOUtil.compare(displayPosition, otherRow.displayPosition)
                && DOUtil.compare(openPoints, otherRow.openPoints)
                && DOUtil.compare(closedPoints, otherRow.closedPoints);
    }

    /**
     * Uses only the inherited state and none of the fields above, so rows that differ only in
     * those fields can share a hash code. This is allowed, but it can crowd hash buckets.
     */
    public int hashCode() {
        return super.hashCode();
    }

    public String toString() {
        // Lists every field in column order and appends the inherited toString last, inside the
        // same brackets.
        return "[TrackerSummaryRow " + "id = " + id
                + ", " + "projectPath = " + projectPath
                + ", " + "projectTitle = " + projectTitle
                + ", " + "folderPath = " + folderPath
                + ", " + "title = " + title
                + ", " + "description = " + description
                + ", " + "icon = " + icon
                + ", " + "totalOpen = " + totalOpen
                + ", " + "totalClosed = " + totalClosed
                + ", " + "openPriority0 = " + openPriority0
                + ", " + "openPriority1 = " + openPriority1
                + ", " + "openPriority2 = " + openPriority2
                + ", " + "openPriority3 = " + openPriority3
                + ", " + "openPriority4 = " + openPriority4
                + ", " + "openPriority5 = " + openPriority5
                + ", " + "displayPosition = " + displayPosition
                + ", " + "openPoints = " + openPoints
                + ", " + "closedPoints = " + closedPoints
                + ", " + super.toString() + "]";
    }
}
