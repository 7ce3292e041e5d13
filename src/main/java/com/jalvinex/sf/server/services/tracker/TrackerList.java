/*
 * Collects tracker listing rows. Each positional row of column values becomes a TrackerRow.
 * getBaseQuery extends the folder base query with the tracker members (last editor, last edit
 * date, icon, the three effort flags, tracker unit, autosum). addRow then reads values back by the
 * column ids from getAvailableColumns and sets the matching TrackerRow fields. It then hands the
 * same array and row to FolderList.addRow for the inherited columns. Column ids and names are
 * translated both ways through TrackerListAlias.
 */
package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.fields.tracker.TrackerFields;
import com.jalvinex.sf.server.services.core.FolderList;
import com.jalvinex.sf.server.services.core.FolderRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.TrackerUnitKey;

import java.io.Serializable;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TrackerList<E extends FolderRow> extends FolderList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = 4964810603986639174L;

    /**
     * The cast runs before delegating, so an element that is not a TrackerRow fails with
     * ClassCastException instead of entering the list. The result is always true, whatever
     * super.add returned.
     */
    public boolean add(E o) {
        TrackerRow dataRow = (TrackerRow) o;
        super.add((E) dataRow);
        return true;
    }

    /**
     * Reports TrackerRow as the concrete row type this list builds.
     */
    public Class getRowClass() {
        return TrackerRow.class;
    }

    /**
     * Convenience form that fills a fresh TrackerRow; see the two-argument overload for the rules.
     */
    public E addRow(Object[] columnData) {
        return addRow(columnData, new TrackerRow());
    }

    /**
     * Requires a non-null array whose length equals getColumnCount, else IllegalArgumentException.
     * columnData[i] is the value of column columnIds[i]. Ids not listed in the chain are left for
     * FolderList.addRow, which receives the same array and the already-populated row. Values are
     * cast straight to the setter types, so a value of the wrong type throws ClassCastException.
     */
    public E addRow(Object[] columnData, TrackerRow dataRow) {
        // Validate column data
        if (columnData == null) {
            throw new IllegalArgumentException();
        }
        if (columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }

        // Process columns
        int[] columnIds = getAvailableColumns();
        // Index i walks both arrays together, so the order of getAvailableColumns must match the
        // order of columnData.
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            if (columnId == TrackerListAlias.i_LAST_EDITED_BY_USERNAME) {
                dataRow.setLastEditedByUsername((String) columnData[i]);
            } else if (columnId == TrackerListAlias.i_LAST_EDITED_BY_FULLNAME) {
                dataRow.setLastEditedByFullname((String) columnData[i]);
            } else if (columnId == TrackerListAlias.i_LAST_EDITED_DATE) {
                dataRow.setLastEditedDate((Date) columnData[i]);
            } else if (columnId == TrackerListAlias.i_ICON) {
                dataRow.setIcon((String) columnData[i]);
            } else if (columnId == TrackerListAlias.i_REMAINING_EFFORT_DISABLED) {
                // The effort flags accept three forms. A Number is true when intValue is non-zero:
                // 2 gives true, 0 gives false, and 0.5 truncates to 0 and gives false. A String is
                // false only when it is "0" or "false" in any case with optional surrounding
                // whitespace: " FALSE " gives false, while "no" or "" gives true. Anything else is
                // cast to Boolean, so null stays null.
                if (columnData[i] instanceof Number) {
                    dataRow.setRemainingEffortDisabled(((Number) columnData[i]).intValue() != 0);
                } else if (columnData[i] instanceof String) {
                    // The pattern is compiled anew for every row and column that reaches this
                    // branch.
                    Pattern pattern = Pattern.compile("^\\s*(0|false)\\s*$", Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher((String) columnData[i]);
                    dataRow.setRemainingEffortDisabled(!matcher.matches());
                } else {
                    dataRow.setRemainingEffortDisabled((Boolean) columnData[i]);
                }
            } else if (columnId == TrackerListAlias.i_ESTIMATED_EFFORT_DISABLED) {
                if (columnData[i] instanceof Number) {
                    dataRow.setEstimatedEffortDisabled(((Number) columnData[i]).intValue() != 0);
                } else if (columnData[i] instanceof String) {
                    Pattern pattern = Pattern.compile("^\\s*(0|false)\\s*$", Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher((String) columnData[i]);
                    dataRow.setEstimatedEffortDisabled(!matcher.matches());
                } else {
                    dataRow.setEstimatedEffortDisabled((Boolean) columnData[i]);
                }
            } else if (columnId == TrackerListAlias.i_ACTUAL_EFFORT_DISABLED) {
                if (columnData[i] instanceof Number) {
                    dataRow.setActualEffortDisabled(((Number) columnData[i]).intValue() != 0);
                } else if (columnData[i] instanceof String) {
                    Pattern pattern = Pattern.compile("^\\s*(0|false)\\s*$", Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher((String) columnData[i]);
                    dataRow.setActualEffortDisabled(!matcher.matches());
                } else {
                    dataRow.setActualEffortDisabled((Boolean) columnData[i]);
                }
            } else if (columnId == TrackerListAlias.i_TRACKER_UNIT_ID) {
                dataRow.setTrackerUnitId((TrackerUnitKey) columnData[i]);
            } else if (columnId == TrackerListAlias.i_AUTOSUM_FOREIGN_CHILDREN) {
                dataRow.setAutosumForeignChildren((Boolean) columnData[i]);
            } else if (columnId == TrackerListAlias.i_SEARCH_SCORE) {
                dataRow.setSearchScore((Float) columnData[i]);
            }
        }

        // Tracker fields are set before delegating, so the row that FolderList.addRow receives is
        // already complete for this class's columns.
        super.addRow(columnData, dataRow);
        // Returns the same row object that was passed in, through an unchecked cast to E.
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return TrackerListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return TrackerListAlias.getColumnId(columnName);
    }

    /**
     * Starts from the folder base query on fields.extensionFolder(). Each addMember registers a
     * field under an alias, and addSelect puts it in the result. The aliases match the field names
     * that TrackerListFilter filters on, for example "lastEditedByUsername" and "lastEditedDate".
     */
    public static Query getBaseQuery(TrackerFields fields) {
        Query query = FolderList.getBaseQuery(fields.extensionFolder());

        // The last editor's username and full name are reached through the extension folder's
        // lastModifiedBy relation, not through the tracker fields directly.
        FieldElement usernameElement = query.addMember(fields.extensionFolder().lastModifiedBy().username(), "lastEditedByUsername");
        query.addSelect(usernameElement);

        FieldElement fullnameElement = query.addMember(fields.extensionFolder().lastModifiedBy().fullName(), "lastEditedByFullname");
        query.addSelect(fullnameElement);

        FieldElement lastEditedDateElement = query.addMember(fields.extensionFolder().dateLastModified(), "lastEditedDate");
        query.addSelect(lastEditedDateElement);

        FieldElement iconElement = query.addMember(fields.icon(), "icon");
        query.addSelect(iconElement);

        FieldElement remainingEffortDisabledElement = query.addMember(fields.remainingEffortDisabled(), "remainingEffortDisabled");
        query.addSelect(remainingEffortDisabledElement);

        FieldElement estimatedEffortDisabledElement = query.addMember(fields.estimatedEffortDisabled(), "estimatedEffortDisabled");
        query.addSelect(estimatedEffortDisabledElement);

        FieldElement actualEffortDisabledElement = query.addMember(fields.actualEffortDisabled(), "actualEffortDisabled");
        query.addSelect(actualEffortDisabledElement);

        FieldElement trackerUnitIdElement = query.addMember(fields.trackerUnitId(), "trackerUnitId");
        query.addSelect(trackerUnitIdElement);

        FieldElement autosumForeignChildrenElement = query.addMember(fields.autosumForeignChildren(), "autosumForeignChildren");
        query.addSelect(autosumForeignChildrenElement);

        return query;
    }

}
