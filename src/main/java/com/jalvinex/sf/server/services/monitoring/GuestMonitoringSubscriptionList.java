/*
 * Holds rows for guest subscriptions and builds them from raw column arrays. addRow(Object[])
 * creates a fresh row and hands it to the two-argument addRow. That method matches each value to
 * the list's available columns by position, sets the matching row property and adds the row
 * through the overriding add. Column names and ids come from GuestMonitoringSubscriptionListAlias.
 */
package com.jalvinex.sf.server.services.monitoring;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.GuestMonitoringSubscriptionKey;
import com.jalvinex.sf.server.types.ObjectKey;

import java.io.Serializable;

/**
 * List of GuestMonitoringSubscriptionRow objects; columns are named by GuestMonitoringSubscriptionListAlias.
 */
@SuppressWarnings("unchecked")
public class GuestMonitoringSubscriptionList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = -709848138559018173L;

    /**
     * Only GuestMonitoringSubscriptionRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        GuestMonitoringSubscriptionRow dataRow = (GuestMonitoringSubscriptionRow) row;
        // The result of super.add is ignored; this method returns true whatever the parent does.
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        // Names the row class, the same one that add and addRow cast to.
        return GuestMonitoringSubscriptionRow.class;
    }

    public E addRow(Object[] columnData) {
        return addRow(columnData, new GuestMonitoringSubscriptionRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, GuestMonitoringSubscriptionRow dataRow) {
        // A null array, or one whose length differs from getColumnCount(), is rejected with
        // IllegalArgumentException before the row is touched.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        // Values pair with columns by position, not by id: with available columns {0, 10},
        // columnData[0] goes to setId and columnData[1] to setEmail; an id with no branch below is
        // skipped, and a value of the wrong type throws ClassCastException.
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            if (columnId == GuestMonitoringSubscriptionListAlias.i_ID) {
                dataRow.setId((GuestMonitoringSubscriptionKey) columnData[i]);
            } else if (columnId == GuestMonitoringSubscriptionListAlias.i_OBJECT_KEY) {
                dataRow.setObjectKey((ObjectKey) columnData[i]);
            } else if (columnId == GuestMonitoringSubscriptionListAlias.i_OBJECT_TYPE_NAME) {
                dataRow.setObjectTypeName((String) columnData[i]);
            } else if (columnId == GuestMonitoringSubscriptionListAlias.i_OBJECT_TITLE) {
                dataRow.setObjectTitle((String) columnData[i]);
            } else if (columnId == GuestMonitoringSubscriptionListAlias.i_OBJECT_IS_FOLDER) {
                dataRow.setObjectIsFolder((Boolean) columnData[i]);
            } else if (columnId == GuestMonitoringSubscriptionListAlias.i_PROJECT_TITLE) {
                dataRow.setProjectTitle((String) columnData[i]);
            } else if (columnId == GuestMonitoringSubscriptionListAlias.i_PROJECT_PATH_STRING) {
                dataRow.setProjectPathString((String) columnData[i]);
            } else if (columnId == GuestMonitoringSubscriptionListAlias.i_EVENT_TARGET_TYPE) {
                dataRow.setEventTargetType((String) columnData[i]);
            } else if (columnId == GuestMonitoringSubscriptionListAlias.i_SUBSCRIPTION_TYPE) {
                dataRow.setSubscriptionType((Integer) columnData[i]);
            } else if (columnId == GuestMonitoringSubscriptionListAlias.i_STATUS) {
                dataRow.setStatus((String) columnData[i]);
            } else if (columnId == GuestMonitoringSubscriptionListAlias.i_EMAIL) {
                dataRow.setEmail((String) columnData[i]);
            } else if (columnId == GuestMonitoringSubscriptionListAlias.i_EVENT_OPERATION) {
                dataRow.setEventOperation((String) columnData[i]);
            }
        }
        // Goes through the overriding add, which casts the row again.
        add((E) dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        // An unknown id makes the alias throw IllegalArgumentException, not
        // InvalidColumnIndexException.
        return GuestMonitoringSubscriptionListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        // An unknown name makes the alias throw InvalidColumnNameException.
        return GuestMonitoringSubscriptionListAlias.getColumnId(columnName);
    }
}
