/*
 * Collects file rows for a list whose columns are named through FrsFileListAlias. addRow(Object[])
 * creates a new FrsFileRow and passes it to the two-argument addRow. That method reads each value
 * by its position among the available columns, sets the matching row property, then hands both the
 * data and the row to the superclass. add accepts only FrsFileRow instances, and getColumnName and
 * getColumnId defer to the alias class.
 */
package com.jalvinex.sf.server.services.frs;

import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.services.core.ItemList;
import com.jalvinex.sf.server.services.core.ItemRow;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.PackageKey;
import com.jalvinex.sf.server.types.ReleaseKey;

import java.io.Serializable;

/**
 * List of FrsFileRow objects; columns are named by FrsFileListAlias.
 */
@SuppressWarnings("unchecked")
public class FrsFileList<E extends ItemRow> extends ItemList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = -966144770409896836L;

    /**
     * Only FrsFileRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        FrsFileRow dataRow = (FrsFileRow) row;
        // The cast back to E is unchecked and only satisfies the generic signature; the row object
        // itself is passed on as it came in.
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return FrsFileRow.class;
    }

    public E addRow(Object[] columnData) {
        return addRow(columnData, new FrsFileRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, FrsFileRow dataRow) {
        // A null array, or one whose length differs from getColumnCount, is refused before any
        // property is set, so a failed call leaves dataRow untouched.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        // Position i in columnData belongs to the column id at position i here; for example, if
        // the available ids are FILENAME then FILE_SIZE, columnData[0] is the name and
        // columnData[1] the size.
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            // These ids are computed from ItemListAlias when the class loads, so they are not
            // compile-time constants and an if-else chain stands in for a switch; ids not listed
            // here set nothing on the row.
            if (columnId == FrsFileListAlias.i_PROJECT_TITLE) {
                dataRow.setProjectTitle((String) columnData[i]);
            } else if (columnId == FrsFileListAlias.i_RELEASE_TITLE) {
                dataRow.setReleaseTitle((String) columnData[i]);
            } else if (columnId == FrsFileListAlias.i_RELEASE_ID) {
                dataRow.setReleaseId((ReleaseKey) columnData[i]);
            } else if (columnId == FrsFileListAlias.i_PACKAGE_TITLE) {
                dataRow.setPackageTitle((String) columnData[i]);
            } else if (columnId == FrsFileListAlias.i_PACKAGE_PATH_STRING) {
                dataRow.setPackagePathString((String) columnData[i]);
            } else if (columnId == FrsFileListAlias.i_PACKAGE_ID) {
                dataRow.setPackageId((PackageKey) columnData[i]);
            } else if (columnId == FrsFileListAlias.i_DESCRIPTION) {
                dataRow.setDescription((String) columnData[i]);
            } else if (columnId == FrsFileListAlias.i_STATUS) {
                dataRow.setStatus((String) columnData[i]);
            } else if (columnId == FrsFileListAlias.i_FILENAME) {
                dataRow.setFilename((String) columnData[i]);
            } else if (columnId == FrsFileListAlias.i_CONTENT_ID) {
                dataRow.setContentId((GuidKey) columnData[i]);
            } else if (columnId == FrsFileListAlias.i_FILE_SIZE) {
                // A null size is skipped, leaving whatever size the row already holds.
                if (columnData[i] != null) {
                    dataRow.setFileSize((Long) columnData[i]);
                }
            } else if (columnId == FrsFileListAlias.i_MIME_TYPE) {
                dataRow.setMimeType((String) columnData[i]);
            } else if (columnId == FrsFileListAlias.i_SEARCH_SCORE) {
                dataRow.setSearchScore((Float) columnData[i]);
            }
        }
        // The superclass receives the filled row, so all properties are set before the row is
        // added.
        super.addRow(columnData, dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return FrsFileListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return FrsFileListAlias.getColumnId(columnName);
    }
}
