package com.jalvinex.sf.server.services.categorization;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.fields.categorization.CategoryFields;
import com.jalvinex.sf.server.services.core.FolderList;
import com.jalvinex.sf.server.services.core.FolderRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.io.Serializable;

/**
 * Category list model, holding category rows.
 */
public class CategoryList<E extends FolderRow> extends FolderList<E> implements Cloneable, Serializable {
    /**
     * Marking Serializable.
     */
    private static final long serialVersionUID = -7327190842441561674L;

    /**
     * Adds a row directly to the collection contents.
     * 
     * @param object the new row
     * @return true
     */
    public boolean add(E object) {
        // Any row that is not a CategoryRow throws ClassCastException; otherwise this always
        // returns true.
        CategoryRow dataRow = (CategoryRow) object;
        super.add((E) dataRow);
        return true;
    }

    /**
     * Returns the row class for this instance.
     *
     * @see com.jalvinex.sf.server.services.core.FolderList#getRowClass()
     */
    public Class getRowClass() {
        return CategoryRow.class;
    }

    /**
     * Adds a row according to the contents of the data.
     * 
     * @param columnData the ordered column data.
     * @return the newly added row
     */
    public E addRow(Object[] columnData) {
        return addRow(columnData, new CategoryRow());
    }

    /**
     * Fills the given row from the column data and adds it.
     * 
     * @param columnData the ordered column data.
     * @param dataRow the row to fill
     * @return the newly added row
     */
    public E addRow(Object[] columnData, CategoryRow dataRow) {
        // The column array must line up one-to-one with the available columns, so a null array or
        // a length mismatch is rejected before the row is touched.
        if ((columnData == null) || (columnData.length != getColumnCount())) {
            throw new IllegalArgumentException();
        }
        // Position i in columnIds names the column whose value sits at columnData[i].
        int[] columnIds = this.getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            // The search score is the only column this class reads itself. Its value must be a
            // Float or null, or the cast throws ClassCastException.
            if (columnId == CategoryListAlias.i_SEARCH_SCORE) {
                dataRow.setSearchScore((Float) columnData[i]);
            }
        }
        // Hands the row to the superclass for the columns it knows. The score set above stays on
        // the row.
        super.addRow(columnData, dataRow);
        return (E) dataRow;
    }

    /**
     * Returns column names from the category list aliases.
     */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return CategoryListAlias.getColumnName(columnId);
    }

    /**
     * Returns column ids from the category list aliases.
     */
    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return CategoryListAlias.getColumnId(columnName);
    }

    public static Query getBaseQuery(CategoryFields fields) {
        // A category list queries through the extension folder of the given fields.
        Query query = FolderList.getBaseQuery(fields.extensionFolder());

        return query;
    }

}
