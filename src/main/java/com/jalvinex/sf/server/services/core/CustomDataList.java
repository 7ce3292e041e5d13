package com.jalvinex.sf.server.services.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * This class is a DataList implementation that specifies which columns are available at runtime. It implements the
 * setColumnNames() operation and isColumnAvailable(columnName).
 * 
 */
public abstract class CustomDataList<E extends CustomDataRow> extends DataList<E> {

	private static final long serialVersionUID = -7434508133367910576L;
	/**
     * Optimized implementation: We dedicate 4 bytes for each column in the data model and transform the 4 byte
     * representation to a String when necessary.
     */

    private int[] mColumnIds;

    /**
     * Gets the names of the flex value columns; none by default.
     * 
     * @return null
     */
    public Set getFlexValueColumnNames() {
        // Returns null, not an empty set, so callers must check for null.
        return null;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public String[] getColumnNames() {
        // Position i in mColumnIds is column index i; a null array means no columns, giving an
        // empty array here.
        String[] columnNames = new String[(mColumnIds != null) ? mColumnIds.length : 0];
        if (mColumnIds != null) {
            for (int i = 0; i < mColumnIds.length; i++) {
                columnNames[i] = getColumnName(mColumnIds[i]);
            }
        }
        return columnNames;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public void setColumnNames(String[] columnNames) {
        // A null argument leaves the current columns unchanged rather than clearing them.
        if (columnNames != null) {
            mColumnIds = new int[columnNames.length];
            for (int i = 0; i < mColumnIds.length; i++) {
                mColumnIds[i] = getColumnId(columnNames[i]);
            }
        }
    }

    /**
     * Adds a column to this data list.
     * 
     * @param columnName
     *            the column name
     * @throws InvalidColumnNameException
     *             if the column is unknown or already present
     */
    public void addColumn(String columnName) throws InvalidColumnNameException {
        // Resolved before copying, so an unknown name throws with the list untouched.
        final int newColumnId = getColumnId(columnName);
        final int columnCount = (mColumnIds != null) ? mColumnIds.length : 0;
        final int[] columnIds = new int[columnCount + 1];
        for (int i = 0; i < columnCount; i++) {
            // A duplicate throws before mColumnIds is reassigned, so the existing columns survive;
            // e.g. ids [3, 7] plus id 7 throws.
            if (mColumnIds[i] == newColumnId) {
                throw new InvalidColumnNameException(columnName);
            }
            columnIds[i] = mColumnIds[i];
        }
        // add the new column id
        columnIds[columnCount] = newColumnId;
        // replace the array of column ids
        mColumnIds = columnIds;
    }

    /**
     * Adds a column to this data list unless it is already present.
     * 
     * @param columnName
     *            the column name
     * @throws InvalidColumnNameException
     *             if the column is unknown
     */
    public void addColumnIfNeeded(String columnName) throws InvalidColumnNameException {
        // Same copy-and-append as addColumn, but a duplicate id returns quietly, discarding the
        // unused copy.
        final int newColumnId = getColumnId(columnName);
        final int columnCount = (mColumnIds != null) ? mColumnIds.length : 0;
        final int[] columnIds = new int[columnCount + 1];
        for (int i = 0; i < columnCount; i++) {
            if (mColumnIds[i] == newColumnId) {
                return;
            }
            columnIds[i] = mColumnIds[i];
        }
        // add the new column id
        columnIds[columnCount] = newColumnId;
        // replace the array of column ids
        mColumnIds = columnIds;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public boolean isColumnAvailable(String columnName) {
        int columnId = 0;
        try {
            // An unknown name means the column cannot be present, so this answers false instead of
            // throwing.
            columnId = getColumnId(columnName);
        } catch (InvalidColumnNameException e) {
            return false;
        }
        return isColumnAvailable(columnId);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public int getColumnCount() {
        // A null id array means zero columns, matching getColumnNames.
        if (mColumnIds == null) {
            return 0;
        }
        return mColumnIds.length;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    protected Object getColumnData(int rowIndex, int columnIndex) {
        if (rowIndex >= size()) {
            throw new ArrayIndexOutOfBoundsException();
        }
        if (columnIndex >= getColumnCount()) {
            throw new InvalidColumnIndexException(columnIndex);
        }
        // get column id for getColumnName
        final int columnId = mColumnIds[columnIndex];
        // The column index is mapped to its id first, since rows return data by id, not by list
        // position.
        final CustomDataRow dataRow = (CustomDataRow) get(rowIndex);
        return dataRow.getColumnDataById(columnId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Object getColumnData(E dataRow, int columnIndex) {
        if (columnIndex >= getColumnCount()) {
            throw new InvalidColumnIndexException(columnIndex);
        }
        // get column id for getColumnName
        final int columnId = mColumnIds[columnIndex];
        return dataRow.getColumnDataById(columnId);
    }

    /**
     * Gets the list of getColumnName ids managed by this data list.
     * 
     * @return int[]
     */
    protected int[] getAvailableColumns() {
        // Returns the internal array, so writes to it change this list's columns; null when none
        // are set.
        return mColumnIds;
    }

    /**
     * Checks if a getColumnName identified by columnId is available in this data list or not.
     * 
     * @param columnId
     *            identifier of the getColumnName
     * @return true if the getColumnName is available, or false otherwise
     */
    protected boolean isColumnAvailable(int columnId) {
        if (mColumnIds == null) {
            return false;
        }
        // Linear scan over the ids, one pass per call.
        for (int i = 0; i < mColumnIds.length; i++) {
            if (mColumnIds[i] == columnId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gets the name identified by given columnId. Symmetric of getColumnId.
     * 
     * @param columnId
     *            the columnId of column
     * @return String columnName
     * @throws InvalidColumnIndexException
     *             if a getColumnName with the given index can not be found.
     */
    protected abstract String getColumnName(int columnId) throws InvalidColumnIndexException;

    /**
     * Gets the id used in the transformed dataList for the column identified by the given name. Symmetric of
     * getColumnName.
     * 
     * @param columnName
     *            String the getColumnName name
     * @return int columnId
     * @throws InvalidColumnNameException
     *             if the columnName does not represent a transformed column in this data list
     */
    protected abstract int getColumnId(String columnName) throws InvalidColumnNameException;

    /**
     * {@inheritDoc}.
     */
    @Override
    public List getColumnList(String columnName) throws InvalidColumnNameException {
        // Values come back in row iteration order, one entry per row, nulls included.
        int columnId = getColumnId(columnName);
        List columnList = new ArrayList();
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            CustomDataRow dataRow = (CustomDataRow) iterator.next();
            columnList.add(dataRow.getColumnDataById(columnId));
        }
        return columnList;
    }

}
