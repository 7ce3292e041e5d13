/*
 * Holds user request rows and builds them from arrays of column values. addRow walks the column
 * ids from getAvailableColumns, copies each value into the matching UserRequestRow setter, then
 * appends the row through add. Column names and ids are resolved through UserRequestListAlias.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.RequestKey;

import java.io.Serializable;
import java.util.Date;

/**
 * <p/>
 * This is the <code>UserRequestList</code> class, a list of <code>UserRequestRow</code> rows.
 */
public class UserRequestList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable,Serializable {
	private static final long serialVersionUID = 2026685981970414356L;

	/**
	 * The cast makes an element of any other CustomDataRow subtype fail with ClassCastException
	 * before it reaches the list. When no exception is thrown, true is returned.
	 */
	public boolean add(E o) {
		UserRequestRow dataRow = (UserRequestRow)o;
		super.add((E) dataRow);
		return true;
	}

	public Class getRowClass() {
		return UserRequestRow.class;
	}

	public E addRow(Object[] columnData) {
		return addRow(columnData, new UserRequestRow());
	}

	public E addRow(Object[] columnData, UserRequestRow dataRow) {
		// columnData[i] holds the value for getAvailableColumns()[i]. For example, with available
		// columns ID and EMAIL, element 0 is the request key and element 1 the email. A null array
		// or one of the wrong length is rejected.
		if (columnData == null || columnData.length != getColumnCount()) {
			throw new IllegalArgumentException();
		}
		int[] columnIds = getAvailableColumns();
		for (int i = 0; i < columnIds.length; i++) {
			int columnId = columnIds[i];
			switch (columnId) {
				case UserRequestListAlias.i_ID:
					dataRow.setId((RequestKey) columnData[i]);
					break;
				case UserRequestListAlias.i_USERNAME:
					dataRow.setUsername((String) columnData[i]);
					break;
				case UserRequestListAlias.i_FULL_NAME:
					dataRow.setFullName((String) columnData[i]);
					break;
				case UserRequestListAlias.i_EMAIL:
					dataRow.setEmail((String) columnData[i]);
					break;
				case UserRequestListAlias.i_CREATED_DATE:
					dataRow.setCreatedDate((Date) columnData[i]);
					break;
				// Column ids with no case here are skipped, leaving that row property unset.
				default:
					break;
			}
		}
		add((E)dataRow);
		return (E)dataRow;
	}

	protected String getColumnName(int columnId) throws InvalidColumnIndexException {
		return UserRequestListAlias.getColumnName(columnId);
	}

	protected int getColumnId(String columnName) throws InvalidColumnNameException {
		return UserRequestListAlias.getColumnId(columnName);
	}
}
