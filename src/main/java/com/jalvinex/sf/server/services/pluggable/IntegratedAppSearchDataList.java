/*
 * Holds integrated-app search rows and maps column ids to and from column names. Ids 0 and 1 are
 * the fixed project-name and app-link columns, and ids from 2 upward index into an array of extra
 * column names set by the caller. addRow fills a row from an array ordered like
 * getAvailableColumns() and then appends it. setOtherColumns must be called before getColumnName
 * is asked about an id of 2 or more, because that lookup reads the array without a null check.
 */
package com.jalvinex.sf.server.services.pluggable;

import com.jalvinex.sf.common.util.ArrayUtil;
import com.jalvinex.sf.server.services.core.CustomDataList;

import java.io.Serializable;

/**
 * IntegratedAppSearchDataList is a data list used to represent data for
 * IntegratedApp Search dashboard reports and protocol data lists.
 */
public class IntegratedAppSearchDataList<E extends IntegratedAppDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    /**
     * Extra column names, where index i is column id i + OTHERS; for example, {"Owner","Status"}
     * gives ids 2 and 3.
     */
    private String[] mOtherColumns;
    private String mIntegratedAppResultType;

    public String getIntegratedAppResultType() {
        return mIntegratedAppResultType;
    }

    public void setIntegratedAppResultType(String resultType) {
        mIntegratedAppResultType = resultType;
    }

    public String[] getOtherColumns() {
        return mOtherColumns;
    }

    public void setOtherColumns(String[] otherColumns) {
        mOtherColumns = otherColumns;
    }

    /**
     * Both casts are unchecked, and the method always returns true whatever super.add does.
     */
    public boolean add(E row) {
        IntegratedAppDataRow integratedAppRow = (IntegratedAppDataRow) row;
        super.add((E) integratedAppRow);
        return true;
    }

    /**
     * Reports the base row class even when E is a subclass of it.
     */
    public Class getRowClass() {
        return IntegratedAppDataRow.class;
    }

    public E addRow(Object[] columnData) {
        return addRow(columnData, new IntegratedAppDataRow());
    }

    /**
     * columnData[i] holds the value for the column id at position i of getAvailableColumns(), so
     * the two arrays must line up and columnData must be at least as long.
     */
    public E addRow(Object[] columnData, IntegratedAppDataRow row) {
        int[] columnIds = getAvailableColumns();

        for (int columnNum = 0; columnNum < columnIds.length; columnNum++) {
            int columnId = columnIds[columnNum];

            switch (columnId) {
                case IntegratedAppDataRow.PROJECTNAME:
                    row.setProjectName((String) columnData[columnNum]);
                    break;

                case IntegratedAppDataRow.INTEGRATEDAPPLINK:
                    row.setIntegratedAppLink((String) columnData[columnNum]);
                    break;

                // Only the id OTHERS itself is matched here: its single string is passed with ","
                // as the separator to ArrayUtil.stringtoArray to fill all the extra details at
                // once. Higher ids fall to the default case and are ignored.
                case IntegratedAppDataRow.OTHERS:
                    row.setOtherRowDetails(ArrayUtil.stringtoArray((String) columnData[columnNum], ","));
                    break;

                default:
                    break;
            }
        }

        // The same row object is both appended and returned.
        add((E) row);
        return (E) row;
    }

    protected String getColumnName(int columnId) {
        return getColumnNameById(columnId);
    }

    protected int getColumnId(String columnName) {
        return getColumnIdByName(columnName);
    }

    /**
     * columnName must be non-null. The two fixed names match ignoring case, but extra names must
     * match exactly and the first match wins; with {"Owner","Status"}, "Status" gives 1 + 2 = 3.
     * Unknown names give -1.
     */
    private int getColumnIdByName(String columnName) {

        if (columnName.equalsIgnoreCase(IntegratedAppDataRow.PROJECT_COLUMNNAME)) {
            return IntegratedAppDataRow.PROJECTNAME;
        }

        if (columnName.equalsIgnoreCase(IntegratedAppDataRow.INTEGRATEDAPPLINK_COLUMNNAME)) {
            return IntegratedAppDataRow.INTEGRATEDAPPLINK;
        }

        String[] smOtherColumnNames = getOtherColumns();

        if (smOtherColumnNames != null) {

            for (int num = 0; num < smOtherColumnNames.length; num++) {

                if (columnName.equals(smOtherColumnNames[num])) {
                    return num + IntegratedAppDataRow.OTHERS;
                }
            }
        }

        return -1;
    }

    private String getColumnNameById(int id) {
        String[] smOtherColumnNames = getOtherColumns();

        if (id == IntegratedAppDataRow.PROJECTNAME) {
            return IntegratedAppDataRow.PROJECT_COLUMNNAME;
        }

        if (id == IntegratedAppDataRow.INTEGRATEDAPPLINK) {
            return IntegratedAppDataRow.INTEGRATEDAPPLINK_COLUMNNAME;
        }

        // With two extra names, ids 2 and 3 map to indexes 0 and 1, while id 4 falls through to
        // the empty string.
        if (id > IntegratedAppDataRow.OTHERS - 1 && id < smOtherColumnNames.length + IntegratedAppDataRow.OTHERS) {
            return smOtherColumnNames[id - IntegratedAppDataRow.OTHERS];
        }

        return "";
    }

}
