/*
 * Builds a list of monitoring subscription rows from raw column arrays. addRow(Object[]) makes a
 * new MonitoringSubscriptionRow and passes it to addRow(Object[], MonitoringSubscriptionRow). That
 * method checks the array length against getColumnCount, reads getAvailableColumns alongside the
 * array, and stores each value through the row setter for that column id. The filled row is
 * appended through add, which casts it to MonitoringSubscriptionRow before delegating to the base
 * list. Column names and ids are translated by MonitoringSubscriptionListAlias.
 */
package com.jalvinex.sf.server.services.monitoring;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.MonitoringSubscriptionKey;
import com.jalvinex.sf.server.types.ObjectKey;

import java.io.Serializable;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Contains a list of monitoring subscription data.
 */
public class MonitoringSubscriptionList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {
    static final private long serialVersionUID = -2072891681972989632L;

    public boolean add(E o) {
        // The cast throws ClassCastException for any element that is not a
        // MonitoringSubscriptionRow, whatever E is declared as.
        MonitoringSubscriptionRow dataRow = (MonitoringSubscriptionRow) o;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return MonitoringSubscriptionRow.class;
    }

    /**
     * Use this method to add a new data row to the data list.
     * @param columnData the default column data for this data row.
     * @return the new data row
     */
    public E addRow(Object[] columnData) {
        return addRow(columnData, new MonitoringSubscriptionRow());
    }

    public E addRow(Object[] columnData, MonitoringSubscriptionRow dataRow) {
        // columnData needs exactly one value per available column, and position i belongs to the
        // column id at position i of getAvailableColumns. For example, with available ids [i_ID,
        // i_OBJECT_TITLE], columnData[0] becomes the id and columnData[1] the title.
        if (columnData == null || columnData.length != this.getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int[] columnIds = this.getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            // A column id with no case below is skipped, so that field of the row keeps whatever
            // value it already had.
            switch (columnId) {

                case MonitoringSubscriptionListAlias.i_ID:
                    dataRow.setId((MonitoringSubscriptionKey) columnData[i]);
                    break;

                case MonitoringSubscriptionListAlias.i_OBJECT_KEY:
                    dataRow.setObjectKey((ObjectKey) columnData[i]);
                    break;

                case MonitoringSubscriptionListAlias.i_OBJECT_TYPE_NAME:
                    dataRow.setObjectTypeName((String) columnData[i]);
                    break;

                case MonitoringSubscriptionListAlias.i_OBJECT_TITLE:
                    dataRow.setObjectTitle((String) columnData[i]);
                    break;

                case MonitoringSubscriptionListAlias.i_OBJECT_IS_FOLDER:
                    // A Number is true when its int value is non-zero, so 2 gives true and 0 gives
                    // false.
                    if (columnData[i] instanceof Number) {
                        dataRow.setObjectIsFolder(((Number) columnData[i]).intValue() != 0);
                    } else if (columnData[i] instanceof String) {
                        // A string is false only when it reads 0 or false, ignoring case and
                        // surrounding whitespace; " FALSE " gives false, while "yes" or "1" give
                        // true.
                        Pattern pattern = Pattern.compile("^\\s*(0|false)\\s*$", Pattern.CASE_INSENSITIVE);
                        Matcher matcher = pattern.matcher((String) columnData[i]);
                        dataRow.setObjectIsFolder(!matcher.matches());
                    } else {
                        // Any other value, including null, is cast to Boolean, so an object of
                        // another type throws ClassCastException here.
                        dataRow.setObjectIsFolder((Boolean) columnData[i]);
                    }
                    break;

                case MonitoringSubscriptionListAlias.i_LAST_MODIFIED_DATE:
                    dataRow.setLastModifiedDate((Date) columnData[i]);
                    break;

                case MonitoringSubscriptionListAlias.i_PROJECT_TITLE:
                    dataRow.setProjectTitle((String) columnData[i]);
                    break;

                case MonitoringSubscriptionListAlias.i_PROJECT_PATH_STRING:
                    dataRow.setProjectPathString((String) columnData[i]);
                    break;

                case MonitoringSubscriptionListAlias.i_SUBSCRIPTION_TYPE:
                    // The value must already be an Integer; a Long or other Number fails this
                    // cast.
                    dataRow.setSubscriptionType((Integer) columnData[i]);
                    break;

            }
        }
        // The stored instance is also the one returned, so later changes made through the returned
        // reference show up in the list.
        this.add((E) dataRow);
        return (E) dataRow;
    }

    /**
     * Both lookups are answered by MonitoringSubscriptionListAlias, which may throw for an unknown
     * index or name.
     */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return MonitoringSubscriptionListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return MonitoringSubscriptionListAlias.getColumnId(columnName);
    }
}
