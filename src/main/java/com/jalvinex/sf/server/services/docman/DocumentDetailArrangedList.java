/*
 * Builds a document detail list whose rows carry an extra flex-fields column. addRow checks the
 * column array, copies the value at the flex-fields position onto a DocumentDetailArrangedRow,
 * then hands that row and the full array to the parent's addRow. Column names and ids resolve
 * through DocumentDetailArrangedListAlias, which tries the flex-fields mapping before the
 * parent's.
 */
package com.jalvinex.sf.server.services.docman;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.fields.docman.DocumentFields;
import com.jalvinex.sf.server.fields.docman.DocumentVersionFields;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.ValueMap;

public class DocumentDetailArrangedList<E extends DocumentDetailRow> extends DocumentDetailList<E> {
    private static final long serialVersionUID = 5180736292335703296L;

    public boolean add(E o) {
        // The cast rejects any other row type with a ClassCastException, and true is returned
        // whatever the parent's add returns.
        DocumentDetailArrangedRow dataRow = (DocumentDetailArrangedRow) o;
        super.add((E) dataRow);
        return true;
    }

    @Override
    public Class getRowClass() {
        return DocumentDetailArrangedRow.class;
    }

    public E addRow(Object[] columnData) {
        return addRow(columnData, new DocumentDetailArrangedRow());
    }

    public E addRow(Object[] columnData, DocumentDetailArrangedRow dataRow) {

        // A null array, or one whose length differs from getColumnCount() (for example 5 values
        // for 6 columns), is refused before any row is touched.
        if (columnData == null || columnData.length != this.getColumnCount()) {
            throw new IllegalArgumentException();
        }

        int columnIds[] = getAvailableColumns();
        // Position i in columnData is read as the value for the column id at position i of
        // getAvailableColumns(), so both must keep the same order.
        for (int i = 0; i < columnIds.length; i++) {

            int columnId = columnIds[i];

            if (columnId == DocumentDetailArrangedListAlias.i_FLEX_FIELDS) {
                // The value must be a ValueMap or null; anything else fails with
                // ClassCastException.
                dataRow.setFlexFields((ValueMap) columnData[i]);
            }
        }
        super.addRow(columnData, dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return DocumentDetailArrangedListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return DocumentDetailArrangedListAlias.getColumnId(columnName);
    }

    public static Query getBaseQuery(DocumentVersionFields docVersion, DocumentFields fields) {
        // The arranged list adds no clauses, so the parent's query is returned as is.
        Query query = DocumentDetailList.getBaseQuery(docVersion, fields);
        return query;
    }
}
