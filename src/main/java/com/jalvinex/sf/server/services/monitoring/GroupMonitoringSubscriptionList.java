/*
 * Builds GroupMonitoringSubscriptionRow objects from positional column arrays and appends them to
 * a CustomDataList. getAvailableColumns gives the column id for each position, and addRow writes
 * each array value through the matching row setter, casting it to that column's expected type.
 * Column ids and names are resolved through GroupMonitoringSubscriptionListAlias.
 */
package com.jalvinex.sf.server.services.monitoring;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.GroupKey;
import com.jalvinex.sf.server.types.GroupMonitoringSubscriptionKey;
import com.jalvinex.sf.server.types.ObjectKey;

import java.io.Serializable;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * List of group monitoring subscription rows.
 */
public class GroupMonitoringSubscriptionList<E extends CustomDataRow> 
    extends CustomDataList<E> implements Cloneable, Serializable {
    private static final long serialVersionUID = 5798168684035157095L;

    public Class getRowClass() {
        return GroupMonitoringSubscriptionRow.class;
    }

    /**
     * The cast rejects any row that is not a GroupMonitoringSubscriptionRow with
     * ClassCastException before it reaches the list; the method always returns true, whatever
     * super.add reports.
     */
    public boolean add(E o) {
        GroupMonitoringSubscriptionRow dataRow = (GroupMonitoringSubscriptionRow) o;
        super.add((E) dataRow);
        return true;
    }

    public E addRow(Object[] columnData) {
        return addRow(columnData, new GroupMonitoringSubscriptionRow());
    }

    /**
     * Precondition: columnData must be non-null and have exactly getColumnCount() entries, or
     * IllegalArgumentException is thrown before any setter runs.
     */
    public E addRow(Object[] columnData, GroupMonitoringSubscriptionRow dataRow) {
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        
        // Position i of columnData belongs to columnIds[i], so the array must follow this column
        // order and not the alias numbering.
        int[] columnIds = getAvailableColumns();

        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            // Each case casts to the exact type its setter takes; a value of another type throws
            // ClassCastException and leaves the row partly filled and not added.
            switch (columnId) {
            case GroupMonitoringSubscriptionListAlias.i_ID :
                dataRow.setId((GroupMonitoringSubscriptionKey) columnData[i]);
                break;
            case GroupMonitoringSubscriptionListAlias.i_OBJECT_KEY :
                dataRow.setObjectKey((ObjectKey) columnData[i]);
                break;
            case GroupMonitoringSubscriptionListAlias.i_OBJECT_TYPE_NAME :
                dataRow.setObjectTypeName((String) columnData[i]);
                break;
            case GroupMonitoringSubscriptionListAlias.i_OBJECT_TITLE :
                dataRow.setObjectTitle((String) columnData[i]);
                break;
            case GroupMonitoringSubscriptionListAlias.i_OBJECT_IS_FOLDER :
                // Folder flag may arrive as a number, a string or a Boolean
                if (columnData[i] instanceof Number) {
                    // Any nonzero number counts as a folder: 2 gives true, 0 gives false.
                    dataRow.setObjectIsFolder(((Number) columnData[i]).intValue() != 0);
                } else if (columnData[i] instanceof String) {
                    // Only "0" or "false", in any case and with surrounding spaces, give false;
                    // for example " FALSE " is false, while "no" or "1" is true.
                    Pattern pattern = Pattern.compile("^\\s*(0|false)\\s*$", Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher((String) columnData[i]);
                    dataRow.setObjectIsFolder(!matcher.matches());
                } else {
                    // Any other type must be a Boolean, or the cast throws.
                    dataRow.setObjectIsFolder((Boolean) columnData[i]);
                }
                break;
            case GroupMonitoringSubscriptionListAlias.i_LAST_MODIFIED_DATE :
                dataRow.setLastModifiedDate((Date) columnData[i]);
                break;
            case GroupMonitoringSubscriptionListAlias.i_PROJECT_TITLE :
                dataRow.setProjectTitle((String) columnData[i]);
                break;
            case GroupMonitoringSubscriptionListAlias.i_PROJECT_PATH_STRING :
                dataRow.setProjectPathString((String) columnData[i]);
                break;
            case GroupMonitoringSubscriptionListAlias.i_SUBSCRIPTION_TYPE :
                dataRow.setSubscriptionType((Integer) columnData[i]);
                break;
            case GroupMonitoringSubscriptionListAlias.i_GROUP_ID :
                dataRow.setGroupId((GroupKey) columnData[i]);
                break;
            case GroupMonitoringSubscriptionListAlias.i_FULL_NAME :
                dataRow.setFullName((String) columnData[i]);
                break;
            // Column ids with no setter here are skipped, so their values are dropped silently.
            default :
                break;
            }
        }

        // Goes through the overridden add above, so the row-type check applies here too.
        add((E) dataRow);
        return (E) dataRow;
    }
    
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return GroupMonitoringSubscriptionListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return GroupMonitoringSubscriptionListAlias.getColumnId(columnName);
    }
}
