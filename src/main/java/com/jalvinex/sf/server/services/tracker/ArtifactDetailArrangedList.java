/*
 * Builds lists whose rows are ArtifactDetailArrangedRow, adding a flex field map to the columns
 * the parent artifact detail list already fills. addRow creates or receives such a row, copies the
 * flex field column into it, then hands the same row to the parent to fill the remaining columns,
 * while column names and ids are resolved through ArtifactDetailArrangedListAlias.
 */
package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.fields.tracker.ArtifactFields;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.ValueMap;

import java.io.Serializable;

/**
 * ArtifactDetailArrangedList Definition
 */
public class ArtifactDetailArrangedList<E extends ArtifactDetailRow> extends ArtifactDetailList<E>
    implements Cloneable, Serializable
{
    private static final long serialVersionUID = -4311955502490805405L;
    /**
     * Not derived from the rows held: it stays 0 until setFullListSize stores a value, and adding
     * rows does not change it.
     */
    private int               mFullListSize;

    /**
     * The cast makes any row that is not an ArtifactDetailArrangedRow fail with ClassCastException
     * before it is stored; otherwise the result is always true.
     */
    public boolean add( E o )
    {
        ArtifactDetailArrangedRow dataRow = (ArtifactDetailArrangedRow) o;
        super.add( (E) dataRow );
        return true;
    }

    public Class getRowClass()
    {
        return ArtifactDetailArrangedRow.class;
    }

    @Override
    public E addRow( Object[] columnData )
    {
        return addRow( columnData, new ArtifactDetailArrangedRow() );
    }

    /**
     * columnData must line up with getAvailableColumns, entry i holding the value for the column
     * id at position i; a null array or a wrong length throws IllegalArgumentException, and a flex
     * field entry that is neither a ValueMap nor null fails the cast.
     */
    public E addRow( Object[] columnData, ArtifactDetailArrangedRow dataRow )
    {
        if ( columnData == null || columnData.length != getColumnCount() )
        {
            throw new IllegalArgumentException();
        }

        int[] columnIds = getAvailableColumns();

        for ( int i = 0; i < columnIds.length; i++ )
        {
            int columnId = columnIds[i];

            if ( columnId == ArtifactDetailArrangedListAlias.i_FLEX_FIELDS )
            {
                dataRow.setFlexFields( (ValueMap) columnData[i] );
            }
        }

        // The parent fills the other columns into this same row object, which is why the row is
        // returned only after this call.
        super.addRow( columnData, dataRow );
        return (E) dataRow;
    }

    protected String getColumnName( int columnId )
        throws InvalidColumnIndexException
    {
        return ArtifactDetailArrangedListAlias.getColumnName( columnId );
    }

    protected int getColumnId( String columnName )
        throws InvalidColumnNameException
    {
        return ArtifactDetailArrangedListAlias.getColumnId( columnName );
    }

    /**
     * Extends the base query for creating the query for this list
     * @param fields Fields placeholder for fields in the query
     * @return Query containing base query
     */
    public static Query getBaseQuery( ArtifactFields fields )
    {
        return ArtifactDetailList.getBaseQuery( fields );
    }

    public void setFullListSize( int fullListSize )
    {
        mFullListSize = fullListSize;
    }

    public int getFullListSize()
    {
        return mFullListSize;
    }
}
