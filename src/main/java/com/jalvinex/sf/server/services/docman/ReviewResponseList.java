/*
 * Stores review response rows as a list whose values are addressed by column. addRow takes one
 * array of values, creates or fills a ReviewResponseRow by matching each value to a column id, and
 * appends it through add. add accepts only ReviewResponseRow instances. Column names and ids are
 * translated by ReviewResponseListAlias, and getRowClass reports the concrete row type to the
 * CustomDataList base.
 */
package com.jalvinex.sf.server.services.docman;

import com.jalvinex.sf.server.services.attachment.AttachmentDO;
import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.DocumentReviewKey;

import java.io.Serializable;
import java.util.Date;

/*******************************************************************************
 * List of {@link ReviewResponseRow ReviewResponseRow} data 
 * objects. {@link ReviewResponseListAlias ReviewResponseListAlias}
 * maps the data column names and ids.
 * 
 * @see ReviewResponseListAlias
 * @see ReviewResponseListFilter
 * @see ReviewResponseRow
 *******************************************************************************/
public class ReviewResponseList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {
                                    
    /** Data field. */
    private static final long serialVersionUID = -1908213626445143912L;
    
    /*****************************************************************
     * {@inheritDoc}
     ****************************************************************/
    @Override
    public boolean add(E o) {
        // An element that is not a ReviewResponseRow throws ClassCastException here, before
        // anything reaches the list, whatever E is declared as.
        ReviewResponseRow dataRow = (ReviewResponseRow)o;
        // The unchecked cast back to E only satisfies the superclass signature, and the superclass
        // return value is discarded.
        super.add((E) dataRow);
        // Always reports true, because a rejected element has already thrown above.
        return true;
    }
                


    /*****************************************************************
     * {@inheritDoc}
     ****************************************************************/
    public Class getRowClass() {
        // Fixed to ReviewResponseRow, matching the cast that add enforces.
        return ReviewResponseRow.class;
    }


    /*****************************************************************
     * {@inheritDoc}
     ****************************************************************/
    @Override()
    public E addRow(Object[] columnData) {
        // A new row is created for each call, so two added rows never share field state.
        return addRow(columnData, new ReviewResponseRow());
    }
                
                
    /*****************************************************************
     * Fills the given row from columnData, in the order of the
     * available columns, and adds it to this list.
     *
     * @throws IllegalArgumentException if columnData is null or does
     *             not match the column count
     ****************************************************************/
    public E addRow(Object[] columnData, ReviewResponseRow dataRow)  {
                   

        // Rejected before any row field is set, for example when getColumnCount() is 6 and
        // columnData holds 5 values.
        if ((columnData == null) ||
            (columnData.length != getColumnCount())) {
            throw new IllegalArgumentException();
        }
        
        // Value i belongs to column id columnIds[i], not to a fixed slot; if the available columns
        // were [i_COMMENT, i_ID], columnData[0] would become the comment.
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            // An id with no case is skipped silently, and a value of the wrong type throws
            // ClassCastException with the row only partly filled and not yet added.
            switch (columnId) {
                case ReviewResponseListAlias.i_ID:
                    dataRow.setId( (DocumentReviewKey)columnData[i] );
                    break;
                case ReviewResponseListAlias.i_CREATED_BY:
                    dataRow.setCreatedBy( (String)columnData[i] );
                    break;
                case ReviewResponseListAlias.i_CREATED_BY_FULLNAME:
                    dataRow.setCreatedByFullname( (String)columnData[i] );
                    break;
                case ReviewResponseListAlias.i_DATE_CREATED:
                    // The setter stores its own copy of the Date, so later changes to the caller's
                    // object do not reach the row.
                    dataRow.setDateCreated( (Date)columnData[i] );
                    break;
                case ReviewResponseListAlias.i_COMMENT:
                    dataRow.setComment( (String)columnData[i] );
                    break;
                case ReviewResponseListAlias.i_ATTACHMENT_DOS:
                    // The setter keeps the array reference as given, without copying it.
                    dataRow.setAttachmentDOs( (AttachmentDO[])columnData[i] );
                    break;
            }
        }
        // Routed through add, so the ReviewResponseRow type check also applies to rows filled
        // here.
        this.add((E)dataRow);
        return (E) dataRow;
    }



    /*****************************************************************
     * {@inheritDoc}
     ****************************************************************/
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        // Name lookup belongs to the alias class, and InvalidColumnIndexException from it
        // propagates to the caller.
        return ReviewResponseListAlias.getColumnName(columnId);
    }



    /*****************************************************************
     * {@inheritDoc}
     ****************************************************************/
    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        // The reverse mapping also comes from the alias, and InvalidColumnNameException propagates
        // unchanged.
        return ReviewResponseListAlias.getColumnId(columnName);
    }
}
