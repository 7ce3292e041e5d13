/*
 * Holds rows describing items in change approval, each row a ChangeApprovalItemRow. addRow turns
 * one positional array of column values into a row: it walks the list's available column ids in
 * order, casts the value at the same index, stores it through the matching setter, then appends
 * the row through add. Column names and ids are translated by ChangeApprovalItemListAlias.
 */
package com.jalvinex.sf.server.services.changeapproval;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.ChangeTransactionKey;
import com.jalvinex.sf.server.types.ItemKey;

import java.io.Serializable;
import java.util.Date;

public class ChangeApprovalItemList<E extends CustomDataRow> extends
		CustomDataList<E> implements Cloneable, Serializable {

	private static final long serialVersionUID = 2020581418902450841L;

	public boolean add(E object) {
		// Only ChangeApprovalItemRow instances are accepted; any other row type fails here with
		// ClassCastException before reaching the underlying list.
		ChangeApprovalItemRow dataRow = (ChangeApprovalItemRow) object;
		super.add((E) dataRow);
		return true;
	}

	public Class getRowClass() {
		return ChangeApprovalItemRow.class;
	}

	public E addRow(Object[] columnData) {
		// Starts from a fresh row, so columns outside the available set are never set by this
		// method.
		return addRow(columnData, new ChangeApprovalItemRow());
	}

	public E addRow(Object[] columnData, ChangeApprovalItemRow dataRow) {
		// The array must hold exactly one value per available column; a null or mis-sized array
		// throws IllegalArgumentException and no row is added.
		if ((columnData == null) || (columnData.length != getColumnCount())) {
			throw new IllegalArgumentException();
		}
		int[] columnIds = this.getAvailableColumns();
		// Value i belongs to column columnIds[i]: with available columns [i_TITLE,
		// i_DATE_CREATED], columnData[0] must be a String and columnData[1] a Date, or the cast
		// throws ClassCastException.
		for (int i = 0; i < columnIds.length; i++) {
			int columnId = columnIds[i];
			switch (columnId) {
			case ChangeApprovalItemListAlias.i_ID:
				dataRow.setId((ChangeTransactionKey) columnData[i]);
				break;
			case ChangeApprovalItemListAlias.i_PROJECT_PATH_STRING:
				dataRow.setProjectPathString((String) columnData[i]);
				break;
			case ChangeApprovalItemListAlias.i_PROJECT_TITLE:
				dataRow.setProjectTitle((String) columnData[i]);
				break;
			case ChangeApprovalItemListAlias.i_FOLDER_PATH_STRING:
				dataRow.setFolderPathString((String) columnData[i]);
				break;
			case ChangeApprovalItemListAlias.i_ITEM_NAME:
				dataRow.setItemName((String) columnData[i]);
				break;
			case ChangeApprovalItemListAlias.i_FOLDER_TITLE:
				dataRow.setFolderTitle((String) columnData[i]);
				break;
			case ChangeApprovalItemListAlias.i_ITEM_ID:
				dataRow.setItemId((ItemKey) columnData[i]);
				break;
			case ChangeApprovalItemListAlias.i_TITLE:
				dataRow.setTitle((String) columnData[i]);
				break;
			case ChangeApprovalItemListAlias.i_CREATED_BY_FULL_NAME:
				dataRow.setCreatedByFullName((String) columnData[i]);
				break;
			case ChangeApprovalItemListAlias.i_CREATED_BY_USERNAME:
				dataRow.setCreatedByUsername((String) columnData[i]);
				break;
			case ChangeApprovalItemListAlias.i_DATE_CREATED:
				dataRow.setDateCreated((Date) columnData[i]);
				break;
			case ChangeApprovalItemListAlias.i_FIELDS_COUNT:
				dataRow.setFieldsCount((Integer) columnData[i]);
				break;
			// Column ids with no case here are skipped without error.
			default:
				break;
			}
		}
		// The filled row is appended through this class's add, so it passes the same row type
		// check.
		add((E) dataRow);
		return (E) dataRow;
	}

	protected String getColumnName(int columnId)
			throws InvalidColumnIndexException {
		return ChangeApprovalItemListAlias.getColumnName(columnId);
	}

	protected int getColumnId(String columnName)
			throws InvalidColumnNameException {
		return ChangeApprovalItemListAlias.getColumnId(columnName);
	}

}
