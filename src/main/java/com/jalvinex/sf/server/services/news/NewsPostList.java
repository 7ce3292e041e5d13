package com.jalvinex.sf.server.services.news;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.fields.news.NewsPostFields;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.services.core.ItemList;
import com.jalvinex.sf.server.services.core.ItemRow;

import java.io.Serializable;

/**
 * List whose rows are always NewsPostRow, exposed as E.
 */
public class NewsPostList<E extends ItemRow>
    extends ItemList<E>
    implements Cloneable, Serializable 
{
    private static final long serialVersionUID = 1516133931791082643L;

    /**
     * Adds a row to the list.
     * @param o the row to add, which must be a NewsPostRow
     * @return true
     */
    public boolean add( E o )
    {
        // The cast rejects any non-NewsPostRow with ClassCastException before anything is added;
        // true is returned whatever super.add reports.
        NewsPostRow dataRow = ( NewsPostRow ) o;

        super.add((E) dataRow);

        return true;
    }

    public Class getRowClass()
    {
        return NewsPostRow.class;
    }
    
    /**
     * Adds a E to this NewsPostList.
     * @return the NewsPostRow that was added to the list.
     * @param columnData the column data for the NewsPostRow.
     * @exception IllegalArgumentException if the size of columnData does not
     *  equal the number of columns.
     */
    public E addRow( Object[] columnData )
    {
        return addRow( columnData, new NewsPostRow() );
    }
    
    
    /**
     * Adds a E to this NewsPostList.
     * @param columnData the column data for the NewsPostRow.
     * @param dataRow the row to add
     * @exception IllegalArgumentException if the size of columnData does not
     *  equal the number of columns.
     */
    public E addRow( Object[] columnData, NewsPostRow dataRow )
    {
        // Null or wrong-length data is rejected before the row is touched.
        if ( ( columnData == null ) ||
             ( columnData.length != getColumnCount() ) )
        {
            throw new IllegalArgumentException();
        }

        // columnData[i] belongs to columnIds[i], so the order of available columns fixes the array
        // layout; with columns [project title, body], columnData[1] goes to the body.
        int[] columnIds = getAvailableColumns();

        for ( int i = 0; i < columnIds.length; i++ )
        {
            int columnId = columnIds[i];

            // Only the news-specific columns are read here; super.addRow below handles the
            // inherited ones.
            if ( columnId == NewsPostListAlias.i_PROJECT_TITLE )
            {
                dataRow.setProjectTitle((String) columnData[i]);
            }
            else if ( columnId == NewsPostListAlias.i_BODY )
            {
                dataRow.setBody((String) columnData[i]);
            }
            else if ( columnId == NewsPostListAlias.i_SEARCH_SCORE )
            {
                // The value must be a Float or null, or the cast throws.
                dataRow.setSearchScore((Float) columnData[i]);
            }

        }

        super.addRow( columnData, dataRow );

        return (E) dataRow;
    }

    
    protected String getColumnName( int columnId )
        throws InvalidColumnIndexException
    {
        return NewsPostListAlias.getColumnName(columnId);
    }

    protected int getColumnId( String columnName )
        throws InvalidColumnNameException
    {
        return NewsPostListAlias.getColumnId(columnName);
    }


    /**
     * Return a query object, to be used to create a new query
     * @param fields get fields and query members from this
     * @return a query object with all the common member elements and other
     * required setup
     */
    public static Query getBaseQuery( NewsPostFields fields )
    {
        // Built on the extension item so the inherited item columns come first.
        Query query = ItemList.getBaseQuery( fields.extensionItem() );
        // The alias "projectTitle" must match the field name used by
        // NewsPostListFilter.PROJECT_TITLE.
        FieldElement projectTitleElement = query.addMember( fields.extensionItem().folder().project().title(), "projectTitle");
        query.addSelect(projectTitleElement);
        // Registered as a member but never passed to addSelect, unlike project title and body, so
        // it is not a selected column.
        query.addMember( fields.extensionItem().folder().project().deleted(), "projectDeleted");
        // The alias "body" must match NewsPostListFilter.BODY's field name.
        FieldElement bodyElement = query.addMember( fields.body(), "body");
        query.addSelect(bodyElement);
        return query;
    }
}
