/*
 * Holds one snapshot row for a planning folder. It has an id, a planning folder key, a date, two
 * totals (open and closed), and twenty-four int figures: open, estimated, actual and remaining,
 * each split into six priority slots numbered 0 to 5. Setters fill the row and getters read it,
 * with no checks in between. getColumnDataById lets generic list code read any field by the
 * numeric column id that PlanningFolderStatsSnapshotsListAlias defines, boxing ints into Integer.
 * equals and toString take in all 29 fields plus the CustomDataRow state, while hashCode uses only
 * the superclass.
 */
package com.jalvinex.sf.server.services.planning;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.PlanningFolderKey;

import java.io.Serializable;
import java.util.Date;

/**
 * Counts and efforts of the artifacts of a planning folder on one day, by priority.
 */
public class PlanningFolderStatsSnapshotsRow extends CustomDataRow implements Cloneable, Serializable {

    /**
     * Fixed serial version id. Changing it makes rows serialized under the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -1228475009240099396L;

    /**
     * Row identifier. It stays null until setId is called, and it is returned as a String by the
     * column lookup.
     */
    private String id;
    /**
     * Key of the planning folder the snapshot belongs to. Column lookups return the key object
     * itself, not a string form of it.
     */
    private PlanningFolderKey planningFolderId;
    /**
     * Day of the snapshot. The Date object is stored and returned by reference, so a caller that
     * later mutates the Date it passed in or got back changes this row too.
     */
    private Date snapshotDate;
    /**
     * Totals with no priority split. Java ints default to 0, so a row built without calling these
     * setters reports 0, never a missing value.
     */
    private int open;
    private int closed;
    /**
     * Open figures by priority, one field per slot 0 to 5 rather than an array. Adding a seventh
     * priority therefore means adding a new field, getter, setter, switch case, equals term and
     * toString term for each of the four groups.
     */
    private int openPriority0;
    private int openPriority1;
    private int openPriority2;
    private int openPriority3;
    private int openPriority4;
    private int openPriority5;
    /**
     * Estimated figures per priority slot 0 to 5, laid out the same way as the open fields.
     */
    private int estimatedPriority0;
    private int estimatedPriority1;
    private int estimatedPriority2;
    private int estimatedPriority3;
    private int estimatedPriority4;
    private int estimatedPriority5;
    /**
     * Actual figures per priority slot 0 to 5, same layout as above.
     */
    private int actualPriority0;
    private int actualPriority1;
    private int actualPriority2;
    private int actualPriority3;
    private int actualPriority4;
    private int actualPriority5;
    /**
     * Remaining figures per priority slot 0 to 5, same layout as above.
     */
    private int remainingPriority0;
    private int remainingPriority1;
    private int remainingPriority2;
    private int remainingPriority3;
    private int remainingPriority4;
    private int remainingPriority5;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public PlanningFolderKey getPlanningFolderId() {
        return planningFolderId;
    }

    public void setPlanningFolderId(PlanningFolderKey planningFolderId) {
        this.planningFolderId = planningFolderId;
    }

    public Date getSnapshotDate() {
        return snapshotDate;
    }

    public void setSnapshotDate(Date snapshotDate) {
        this.snapshotDate = snapshotDate;
    }

    public int getOpen() {
        return open;
    }

    /**
     * Like every setter here, it stores any int as given, including zero or negative values;
     * nothing checks it against closed or the per-priority figures.
     */
    public void setOpen(int open) {
        this.open = open;
    }

    public int getClosed() {
        return closed;
    }

    public void setClosed(int closed) {
        this.closed = closed;
    }

    public int getOpenPriority0() {
        return openPriority0;
    }

    public void setOpenPriority0(int openPriority0) {
        this.openPriority0 = openPriority0;
    }

    public int getOpenPriority1() {
        return openPriority1;
    }

    public void setOpenPriority1(int openPriority1) {
        this.openPriority1 = openPriority1;
    }

    public int getOpenPriority2() {
        return openPriority2;
    }

    public void setOpenPriority2(int openPriority2) {
        this.openPriority2 = openPriority2;
    }

    public int getOpenPriority3() {
        return openPriority3;
    }

    public void setOpenPriority3(int openPriority3) {
        this.openPriority3 = openPriority3;
    }

    public int getOpenPriority4() {
        return openPriority4;
    }

    public void setOpenPriority4(int openPriority4) {
        this.openPriority4 = openPriority4;
    }

    public int getOpenPriority5() {
        return openPriority5;
    }

    public void setOpenPriority5(int openPriority5) {
        this.openPriority5 = openPriority5;
    }

    public int getEstimatedPriority0() {
        return estimatedPriority0;
    }

    public void setEstimatedPriority0(int estimatedPriority0) {
        this.estimatedPriority0 = estimatedPriority0;
    }

    public int getEstimatedPriority1() {
        return estimatedPriority1;
    }

    public void setEstimatedPriority1(int estimatedPriority1) {
        this.estimatedPriority1 = estimatedPriority1;
    }

    public int getEstimatedPriority2() {
        return estimatedPriority2;
    }

    public void setEstimatedPriority2(int estimatedPriority2) {
        this.estimatedPriority2 = estimatedPriority2;
    }

    public int getEstimatedPriority3() {
        return estimatedPriority3;
    }

    public void setEstimatedPriority3(int estimatedPriority3) {
        this.estimatedPriority3 = estimatedPriority3;
    }

    public int getEstimatedPriority4() {
        return estimatedPriority4;
    }

    public void setEstimatedPriority4(int estimatedPriority4) {
        this.estimatedPriority4 = estimatedPriority4;
    }

    public int getEstimatedPriority5() {
        return estimatedPriority5;
    }

    public void setEstimatedPriority5(int estimatedPriority5) {
        this.estimatedPriority5 = estimatedPriority5;
    }

    public int getActualPriority0() {
        return actualPriority0;
    }

    public void setActualPriority0(int actualPriority0) {
        this.actualPriority0 = actualPriority0;
    }

    public int getActualPriority1() {
        return actualPriority1;
    }

    public void setActualPriority1(int actualPriority1) {
        this.actualPriority1 = actualPriority1;
    }

    public int getActualPriority2() {
        return actualPriority2;
    }

    public void setActualPriority2(int actualPriority2) {
        this.actualPriority2 = actualPriority2;
    }

    public int getActualPriority3() {
        return actualPriority3;
    }

    public void setActualPriority3(int actualPriority3) {
        this.actualPriority3 = actualPriority3;
    }

    public int getActualPriority4() {
        return actualPriority4;
    }

    public void setActualPriority4(int actualPriority4) {
        this.actualPriority4 = actualPriority4;
    }

    public int getActualPriority5() {
        return actualPriority5;
    }

    public void setActualPriority5(int actualPriority5) {
        this.actualPriority5 = actualPriority5;
    }

    public int getRemainingPriority0() {
        return remainingPriority0;
    }

    public void setRemainingPriority0(int remainingPriority0) {
        this.remainingPriority0 = remainingPriority0;
    }

    public int getRemainingPriority1() {
        return remainingPriority1;
    }

    public void setRemainingPriority1(int remainingPriority1) {
        this.remainingPriority1 = remainingPriority1;
    }

    public int getRemainingPriority2() {
        return remainingPriority2;
    }

    public void setRemainingPriority2(int remainingPriority2) {
        this.remainingPriority2 = remainingPriority2;
    }

    public int getRemainingPriority3() {
        return remainingPriority3;
    }

    public void setRemainingPriority3(int remainingPriority3) {
        this.remainingPriority3 = remainingPriority3;
    }

    public int getRemainingPriority4() {
        return remainingPriority4;
    }

    public void setRemainingPriority4(int remainingPriority4) {
        this.remainingPriority4 = remainingPriority4;
    }

    public int getRemainingPriority5() {
        return remainingPriority5;
    }

    public void setRemainingPriority5(int remainingPriority5) {
        this.remainingPriority5 = remainingPriority5;
    }

    /**
     * @param columnId a column id of PlanningFolderStatsSnapshotsListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // Maps a numeric column id to its field by calling that field's getter. The first three
        // columns return String, PlanningFolderKey and Date (or null if unset), and every int
        // column comes back boxed as Integer. For example, after setOpenPriority2(7), the id
        // i_OPEN_PRIORITY2 returns Integer 7.
        switch (columnId) {
            case PlanningFolderStatsSnapshotsListAlias.i_ID:
                return getId();
            case PlanningFolderStatsSnapshotsListAlias.i_PLANNING_FOLDER_ID:
                return getPlanningFolderId();
            case PlanningFolderStatsSnapshotsListAlias.i_SNAPSHOT_DATE:
                return getSnapshotDate();
            case PlanningFolderStatsSnapshotsListAlias.i_OPEN:
                // Values are read through the getters rather than the fields, so a subclass that
                // overrides a getter also changes what column lookups return.
                return getOpen();
            case PlanningFolderStatsSnapshotsListAlias.i_CLOSED:
                return getClosed();
            case PlanningFolderStatsSnapshotsListAlias.i_OPEN_PRIORITY0:
                return getOpenPriority0();
            case PlanningFolderStatsSnapshotsListAlias.i_OPEN_PRIORITY1:
                return getOpenPriority1();
            case PlanningFolderStatsSnapshotsListAlias.i_OPEN_PRIORITY2:
                return getOpenPriority2();
            case PlanningFolderStatsSnapshotsListAlias.i_OPEN_PRIORITY3:
                return getOpenPriority3();
            case PlanningFolderStatsSnapshotsListAlias.i_OPEN_PRIORITY4:
                return getOpenPriority4();
            case PlanningFolderStatsSnapshotsListAlias.i_OPEN_PRIORITY5:
                return getOpenPriority5();
            case PlanningFolderStatsSnapshotsListAlias.i_ESTIMATED_PRIORITY0:
                return getEstimatedPriority0();
            case PlanningFolderStatsSnapshotsListAlias.i_ESTIMATED_PRIORITY1:
                return getEstimatedPriority1();
            case PlanningFolderStatsSnapshotsListAlias.i_ESTIMATED_PRIORITY2:
                return getEstimatedPriority2();
            case PlanningFolderStatsSnapshotsListAlias.i_ESTIMATED_PRIORITY3:
                return getEstimatedPriority3();
            case PlanningFolderStatsSnapshotsListAlias.i_ESTIMATED_PRIORITY4:
                return getEstimatedPriority4();
            case PlanningFolderStatsSnapshotsListAlias.i_ESTIMATED_PRIORITY5:
                return getEstimatedPriority5();
            case PlanningFolderStatsSnapshotsListAlias.i_ACTUAL_PRIORITY0:
                return getActualPriority0();
            case PlanningFolderStatsSnapshotsListAlias.i_ACTUAL_PRIORITY1:
                return getActualPriority1();
            case PlanningFolderStatsSnapshotsListAlias.i_ACTUAL_PRIORITY2:
                return getActualPriority2();
            case PlanningFolderStatsSnapshotsListAlias.i_ACTUAL_PRIORITY3:
                return getActualPriority3();
            case PlanningFolderStatsSnapshotsListAlias.i_ACTUAL_PRIORITY4:
                return getActualPriority4();
            case PlanningFolderStatsSnapshotsListAlias.i_ACTUAL_PRIORITY5:
                return getActualPriority5();
            case PlanningFolderStatsSnapshotsListAlias.i_REMAINING_PRIORITY0:
                return getRemainingPriority0();
            case PlanningFolderStatsSnapshotsListAlias.i_REMAINING_PRIORITY1:
                return getRemainingPriority1();
            case PlanningFolderStatsSnapshotsListAlias.i_REMAINING_PRIORITY2:
                return getRemainingPriority2();
            case PlanningFolderStatsSnapshotsListAlias.i_REMAINING_PRIORITY3:
                return getRemainingPriority3();
            case PlanningFolderStatsSnapshotsListAlias.i_REMAINING_PRIORITY4:
                return getRemainingPriority4();
            case PlanningFolderStatsSnapshotsListAlias.i_REMAINING_PRIORITY5:
                return getRemainingPriority5();
            // Reached for any id not matched above, such as a negative value or one past the last
            // remaining-priority column; no value is returned in that case.
            default:
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    public boolean equals(Object object) {
        // Requires the exact same runtime class, so a subclass instance never equals a plain row.
        // The superclass state must also match before any field here is looked at.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        // The getClass check above guarantees this cast succeeds.
        PlanningFolderStatsSnapshotsRow otherRow = (PlanningFolderStatsSnapshotsRow) object;
        // All 29 fields must match, and the && chain stops at the first difference. For example,
        // two rows alike except for remainingPriority5 being 3 versus 4 are unequal.
        return DOUtil.compare(id, otherRow.id)
                && DOUtil.compare(planningFolderId, otherRow.planningFolderId)
                && DOUtil.compare(snapshotDate, otherRow.snapshotDate)
                && DOUtil.compare(open, otherRow.open)
                && DOUtil.compare(closed, otherRow.closed)
                && DOUtil.compare(openPriority0, otherRow.openPriority0)
                && DOUtil.compare(openPriority1, otherRow.openPriority1)
                && DOUtil.compare(openPriority2, otherRow.openPriority2)
                && DOUtil.compare(openPriority3, otherRow.openPriority3)
                && DOUtil.compare(openPriority4, otherRow.openPriority4)
                && DOUtil.compare(openPriority5, otherRow.openPriority5)
                && DOUtil.compare(estimatedPriority0, otherRow.estimatedPriority0)
                && DOUtil.compare(estimatedPriority1, otherRow.estimatedPriority1)
                && DOUtil.compare(estimatedPriority2, otherRow.estimatedPriority2)
                && DOUtil.compare(estimatedPriority3, otherRow.estimatedPriority3)
                && DOUtil.compare(estimatedPriority4, otherRow.estimatedPriority4)
                && DOUtil.compare(estimatedPriority5, otherRow.estimatedPriority5)
                && DOUtil.compare(actualPriority0, otherRow.actualPriority0)
                && DOUtil.compare(actualPriority1, otherRow.actualPriority1)
                && DOUtil.compare(actualPriority2, otherRow.actualPriority2)
                && DOUtil.compare(actualPriority3, otherRow.actualPriority3)
                && DOUtil.compare(actualPriority4, otherRow.actualPriority4)
                && DOUtil.compare(actualPriority5, otherRow.actualPriority5)
                && DOUtil.compare(remainingPriority0, otherRow.remainingPriority0)
                && DOUtil.compare(remainingPriority1, otherRow.remainingPriority1)
                && DOUtil.compare(remainingPriority2, otherRow.remainingPriority2)
                && DOUtil.compare(remainingPriority3, otherRow.remainingPriority3)
                && DOUtil.compare(remainingPriority4, otherRow.remainingPriority4)
                && DOUtil.compare(remainingPriority5, otherRow.remainingPriority5);
    }

    public int hashCode() {
        // Only superclass state is hashed. Rows that are equal here also passed super.equals, so
        // their hashes agree as long as the superclass keeps its own equals and hashCode in step.
        // Rows that differ only in the fields of this class share a hash.
        return super.hashCode();
    }

    public String toString() {
        // Prints every field in declaration order, then the superclass text, inside square
        // brackets. A null id, key or date prints as the word null.
        return "[PlanningFolderStatsSnapshotsRow " + "id = " + id
                + ", " + "planningFolderId = " + planningFolderId
                + ", " + "snapshotDate = " + snapshotDate
                + ", " + "open = " + open
                + ", " + "closed = " + closed
                + ", " + "openPriority0 = " + openPriority0
                + ", " + "openPriority1 = " + openPriority1
                + ", " + "openPriority2 = " + openPriority2
                + ", " + "openPriority3 = " + openPriority3
                + ", " + "openPriority4 = " + openPriority4
                + ", " + "openPriority5 = " + openPriority5
                + ", " + "estimatedPriority0 = " + estimatedPriority0
                + ", " + "estimatedPriority1 = " + estimatedPriority1
                + ", " + "estimatedPriority2 = " + estimatedPriority2
                + ", " + "estimatedPriority3 = " + estimatedPriority3
                + ", " + "estimatedPriority4 = " + estimatedPriority4
                + ", " + "estimatedPriority5 = " + estimatedPriority5
                + ", " + "actualPriority0 = " + actualPriority0
                + ", " + "actualPriority1 = " + actualPriority1
                + ", " + "actualPriority2 = " + actualPriority2
                + ", " + "actualPriority3 = " + actualPriority3
                + ", " + "actualPriority4 = " + actualPriority4
                + ", " + "actualPriority5 = " + actualPriority5
                + ", " + "remainingPriority0 = " + remainingPriority0
                + ", " + "remainingPriority1 = " + remainingPriority1
                + ", " + "remainingPriority2 = " + remainingPriority2
                + ", " + "remainingPriority3 = " + remainingPriority3
                + ", " + "remainingPriority4 = " + remainingPriority4
                + ", " + "remainingPriority5 = " + remainingPriority5
                + ", " + super.toString() + "]";
    }
}
