/*
 * Holds package rows in a folder list, turning raw column arrays into PackageRow objects and
 * building the query that selects package columns. addRow walks the available column ids in step
 * with the values array, sets the package-specific fields on the row, and then passes the same
 * array and row to FolderList.addRow. Column names and ids are resolved through PackageListAlias,
 * and getBaseQuery extends the folder base query with the package columns.
 */
package com.jalvinex.sf.server.services.frs;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.fields.frs.PackageFields;
import com.jalvinex.sf.server.services.core.FolderList;
import com.jalvinex.sf.server.services.core.FolderRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.UserKey;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PackageList<E extends FolderRow>
		extends FolderList<E>
		implements Cloneable, Serializable {

	private static final long serialVersionUID = 5569520757512771407L;

	// Public Instance Methods

	@Override
	public boolean add(E row) {
		// The cast means a row of any other type fails here with ClassCastException before
		// anything is added.
		PackageRow dataRow = (PackageRow) row;
		super.add((E) dataRow);
		return true;
	}

	@Override
	public Class getRowClass() {
		return PackageRow.class;
	}

	/**
	 * Convenience form that fills a fresh, empty PackageRow.
	 */
	public E addRow(Object[] columnData) {
		return addRow(columnData, new PackageRow());
	}

	public E addRow(Object[] columnData, PackageRow dataRow) {
		// The array must line up one to one with the columns, so a null array or a wrong length is
		// rejected before the row is touched.
		if (columnData == null || columnData.length != getColumnCount()) {
			throw new IllegalArgumentException();
		}
		int[] columnIds = getAvailableColumns();
		// Value i belongs to columnIds[i]; ids not matched below are left for the superclass to
		// handle.
		for (int i = 0; i < columnIds.length; i++) {
			int columnId = columnIds[i];
			if (columnId == PackageListAlias.i_STATUS) {
				dataRow.setStatus((String) columnData[i]);
			} else if (columnId == PackageListAlias.i_IS_PUBLISHED) {
				// Accept numeric, textual ("0"/"false" in any case) or boolean values
				if (columnData[i] instanceof Number) {
					// Any nonzero number counts as published, so 2 gives true and 0 gives false.
					dataRow.setIsPublished(((Number) columnData[i]).intValue() != 0);
				} else if (columnData[i] instanceof String) {
					// Only 0 or false, in any case and with optional surrounding whitespace, means
					// unpublished; " FALSE " gives false, while "no" gives true.
					Pattern pattern = Pattern.compile("^\\s*(0|false)\\s*$", Pattern.CASE_INSENSITIVE);
					Matcher matcher = pattern.matcher((String)columnData[i]);
					dataRow.setIsPublished(!matcher.matches());
				} else {
				    // Anything else must be a Boolean, and a null value stays null.
				    dataRow.setIsPublished((Boolean) columnData[i]);
				}
			} else if (columnId == PackageListAlias.i_DOWNLOADED) {
				// The value is unboxed into a primitive field, so a null here throws
				// NullPointerException.
				dataRow.setDownloaded(((Integer) columnData[i]).intValue());
			} else if (columnId == PackageListAlias.i_MONITORING_USER_ID) {
				dataRow.setMonitoringUserId((UserKey) columnData[i]);
			} else if (columnId == PackageListAlias.i_SEARCH_SCORE) {
					dataRow.setSearchScore((Float) columnData[i]);
			}
		}
		super.addRow(columnData, dataRow);
		return (E) dataRow;
	}

	// Protected Instance Methods

	/**
	 * Gets the name of the column with the specified id. This implementation utilizes
	 * PackageListAlias to map columnIds to column names.
	 * 
	 * @see PackageListAlias#getColumnName(int)
	 */
	protected String getColumnName(int columnId) throws InvalidColumnIndexException {
		return PackageListAlias.getColumnName(columnId);
	}

	/**
	 * Retrieves the columnId of the column with the specified column name. This implementation
	 * utilizes PackageListAlias to map column names to column ids.
	 * 
	 * @see PackageListAlias#getColumnId(String)
	 */
	protected int getColumnId(String columnName) throws InvalidColumnNameException {
		return PackageListAlias.getColumnId(columnName);
	}
	
	public static Query getBaseQuery(PackageFields _package) {
		// Folder columns come from the base query for the extension folder. Status, isPublished
		// and downloaded are then added as members under those aliases and selected. The
		// monitoring user and the search score are not selected here.
		Query query = FolderList.getBaseQuery(_package.extensionFolder());
		// > status
		FieldElement status = query.addMember(_package.status(), "status");
		query.addSelect(status);
		// > isPublished
		FieldElement isPublished = query.addMember(_package.isPublished(), "isPublished");
		query.addSelect(isPublished);
		// > downloaded
		FieldElement downloaded = query.addMember(_package.downloaded(), "downloaded");
		query.addSelect(downloaded);
		return query;
	}
}
