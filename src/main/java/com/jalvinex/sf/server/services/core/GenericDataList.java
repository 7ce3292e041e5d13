/*
 * An untyped DataList whose rows are GenericDataRow objects holding cell values by position.
 * Column names are kept as the caller's array, and getColumnData checks the column index against
 * the number of names before reading a cell from the row. getColumnList resolves a name to an
 * index once and then collects that cell from every row.
 */
package com.jalvinex.sf.server.services.core;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Generic Data list is an untyped DataList.
 */
public class GenericDataList extends DataList 
{
	private static final long serialVersionUID = 6359253670865310022L;

	private String[] mColumnNames;
	/**
	 * The <code>addRow</code> method creates a new data row holding each of
	 * the values passed to this method, appends it to the list and returns it.
	 */
	public DataRow addRow(Object[] columnData) {
		GenericDataRow row = new GenericDataRow();
		// The row gets one cell per array element; its width is not checked against the number of
		// column names.
		for (int i = 0; i < columnData.length; i++) {
			Object data = columnData[i];
			row.add(data);
		}
		add(row);
		return row;
	}

	public Class getRowClass() {
		return GenericDataRow.class;
	}

    @SuppressFBWarnings("EI_EXPOSE_REP")
    public String[] getColumnNames() {
		// Returns the stored array itself, so changes by the caller alter this list's names.
		return mColumnNames;
	}

    @SuppressFBWarnings("EI_EXPOSE_REP2")
    public void setColumnNames(String[] columnNames) {
		// Keeps the caller's array without copying it.
		mColumnNames = columnNames;
	}

	/**
	 * @see com.jalvinex.sf.server.services.core.DataList#isColumnAvailable(String)
	 */
	public boolean isColumnAvailable(String columnName)
	{
		for (int i = 0; i < mColumnNames.length; i++)
		{
			if (columnName.equals(mColumnNames[i]))
			{
				return true;
			}
		}
		return false;
	}
	
	public int getColumnCount() {
		if (mColumnNames == null) {
			return 0;
		}
		return mColumnNames.length;
	}

	protected Object getColumnData(int row, int column) {
		// Only the upper bounds are checked here. Example: with three column names, column 3
		// throws InvalidColumnIndexException.
		if (row >= size()) {
			throw new ArrayIndexOutOfBoundsException();
		}
		if (column >= getColumnCount()) {
			throw new InvalidColumnIndexException(column);
		}
		GenericDataRow dataRow = (GenericDataRow) get(row);
		return dataRow.get(column);
	}

	protected Object getColumnData(DataRow dataRow, int column) {
		if (column >= getColumnCount()) {
			throw new InvalidColumnIndexException(column);
		}
		GenericDataRow genericDataRow = (GenericDataRow) dataRow;
		return genericDataRow.get(column);
	}

	public List getColumnList(String columnName) throws InvalidColumnNameException {
		// An unknown name throws InvalidColumnNameException before any row is read.
		int columnIndex = getColumnIndex(columnName);
		List columnList = new ArrayList();
		for (Iterator iterator = iterator(); iterator.hasNext();) {
			GenericDataRow dataRow = (GenericDataRow) iterator.next();
			// Gives one entry per row, in list order, including null cells.
			columnList.add(getColumnData(dataRow, columnIndex));
		}
		return columnList;
	}
}
