/*
 * Builds a list of package summary rows. Each row holds the package's identity, paths, title,
 * description, status, creation date, monitoring user, release count, details of its latest
 * release and a search score. addRow takes a values array aligned with getAvailableColumns and
 * copies each value into the matching PackageSummaryRow setter, chosen by a switch on
 * PackageSummaryListAlias ids. It then appends the row through this class's add. Column names and
 * ids are translated by PackageSummaryListAlias.
 */
package com.jalvinex.sf.server.services.frs;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.PackageKey;
import com.jalvinex.sf.server.types.ReleaseKey;
import com.jalvinex.sf.server.types.UserKey;

import java.io.Serializable;
import java.util.Date;

public class PackageSummaryList<E extends CustomDataRow>
		extends CustomDataList<E>
		implements Cloneable, Serializable {

	private static final long serialVersionUID = -5395284142422270751L;

	// Public Instance Methods

	public boolean add(E row) {
		// The cast means only PackageSummaryRow instances can be added; other CustomDataRow types
		// fail with ClassCastException.
		PackageSummaryRow dataRow = (PackageSummaryRow) row;
		super.add((E) dataRow);
		return true;
	}

	public Class getRowClass() {
		return PackageSummaryRow.class;
	}

	/**
	 * Fills a new, empty PackageSummaryRow.
	 */
	public E addRow(Object[] columnData) {
		return addRow(columnData, new PackageSummaryRow());
	}

	public E addRow(Object[] columnData, PackageSummaryRow dataRow) {
		// Rejects a null array, or one whose length differs from the column count, before any
		// setter runs.
		if (columnData == null || columnData.length != getColumnCount()) {
			throw new IllegalArgumentException();
		}
		int[] columnIds = getAvailableColumns();
		for (int i = 0; i < columnIds.length; i++) {
			int columnId = columnIds[i];
			// The case labels must be compile-time constants in PackageSummaryListAlias. An id
			// with no case is skipped, so that field keeps its default.
			switch (columnId) {
			case PackageSummaryListAlias.i_ID:
				// Each value is cast to the setter's type, so a value of the wrong class throws
				// ClassCastException and the row is never added.
				dataRow.setId((PackageKey) columnData[i]);
				break;
			case PackageSummaryListAlias.i_PROJECT_PATH_STRING:
				dataRow.setProjectPathString((String) columnData[i]);
				break;
			case PackageSummaryListAlias.i_FOLDER_PATH_STRING:
				dataRow.setFolderPathString((String) columnData[i]);
				break;
			case PackageSummaryListAlias.i_TITLE:
				dataRow.setTitle((String) columnData[i]);
				break;
			case PackageSummaryListAlias.i_DESCRIPTION:
				dataRow.setDescription((String) columnData[i]);
				break;
			case PackageSummaryListAlias.i_STATUS:
				dataRow.setStatus((String) columnData[i]);
				break;
			case PackageSummaryListAlias.i_DATE_CREATED:
				dataRow.setDateCreated((Date) columnData[i]);
				break;
			case PackageSummaryListAlias.i_MONITORING_USER_ID:
				dataRow.setMonitoringUserId((UserKey) columnData[i]);
				break;
			case PackageSummaryListAlias.i_NUM_RELEASES:
				dataRow.setNumReleases((Integer) columnData[i]);
				break;
			case PackageSummaryListAlias.i_LATEST_RELEASE:
				dataRow.setLatestRelease((ReleaseKey) columnData[i]);
				break;
			case PackageSummaryListAlias.i_LATEST_RELEASE_PATH:
				dataRow.setLatestReleasePath((FolderPath) columnData[i]);
				break;
			case PackageSummaryListAlias.i_LATEST_RELEASE_TITLE:
				dataRow.setLatestReleaseTitle((String) columnData[i]);
				break;
			case PackageSummaryListAlias.i_LATEST_RELEASE_MATURITY:
				dataRow.setLatestReleaseMaturity((String) columnData[i]);
				break;
			case PackageSummaryListAlias.i_LATEST_RELEASE_DATE_CREATED:
				dataRow.setLatestReleaseDateCreated((Date) columnData[i]);
				break;
			case PackageSummaryListAlias.i_LATEST_RELEASE_CREATED_BY_USERNAME:
				dataRow.setLatestReleaseCreatedByUsername((String) columnData[i]);
				break;
			case PackageSummaryListAlias.i_LATEST_RELEASE_CREATED_BY_FULL_NAME:
				dataRow.setLatestReleaseCreatedByFullName((String) columnData[i]);
				break;
			case PackageSummaryListAlias.i_SEARCH_SCORE:
				dataRow.setSearchScore((Float) columnData[i]);
				break;
			}
		}
		// Appended through this class's add, which casts again and passes the row to
		// CustomDataList.add. The same object is returned so the caller can keep using it.
		add((E) dataRow);
		return (E) dataRow;
	}

	// Protected Instance Methods

	/**
	 * Gets the name of the column with the specified id. This implementation utilizes
	 * PackageSummaryListAlias to map columnIds to column names.
	 * 
	 * @see PackageSummaryListAlias#getColumnName(int)
	 */
	protected String getColumnName(int columnId) throws InvalidColumnIndexException {
		return PackageSummaryListAlias.getColumnName(columnId);
	}

	/**
	 * Retrieves the columnId of the column with the specified column name. This implementation
	 * utilizes PackageSummaryListAlias to map column names to column ids.
	 * 
	 * @see PackageSummaryListAlias#getColumnId(String)
	 */
	protected int getColumnId(String columnName) throws InvalidColumnNameException {
		return PackageSummaryListAlias.getColumnId(columnName);
	}
}
