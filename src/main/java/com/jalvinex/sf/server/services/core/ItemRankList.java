/*
 * Builds a list of ItemRankRow rows from raw column arrays and supplies the query that selects
 * those columns. addRow takes the column id at each position of getAvailableColumns, uses it to
 * choose which row setter receives the value at the same array position, and then appends the row
 * through add. Column names and numeric ids are translated only through ItemRankListAlias.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.fields.sfmain.ItemRankFields;
import com.jalvinex.sf.server.types.ItemKey;
import com.jalvinex.sf.server.types.ItemRankKey;
import com.jalvinex.sf.server.types.PlanningFolderKey;
import com.jalvinex.sf.server.types.ProjectKey;

import java.io.Serializable;

/**
 * A CustomDataList of item rank rows. Column names and ids are
 * resolved through the ItemRankListAlias class.
 */

public class ItemRankList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable
{
    //////////////////////////////////////////////////////////
    // Class Data
    //////////////////////////////////////////////////////////

    private static final long serialVersionUID = -2610964989060278142L;


    //////////////////////////////////////////////////////////
    // Object Methods
    //////////////////////////////////////////////////////////
    /**
     * @see java.util.Collection#add(Object)
     */
    public boolean add(E o)
    {
        // The cast makes every element an ItemRankRow; any other CustomDataRow fails here with
        // ClassCastException even though E would allow it, and true is returned regardless of what
        // the superclass add reports.
        ItemRankRow dataRow = (ItemRankRow) o;

        super.add((E) dataRow);

        return true;
    }


    public Class getRowClass()
    {
        return ItemRankRow.class;
    }


    public E addRow(Object[] columnData)
    {
        return addRow(columnData, new ItemRankRow());
    }


    public E addRow(Object[] columnData, ItemRankRow dataRow)
    {
        // The array must match the column count exactly; a null or wrong-length array throws
        // before any row field is set.
        if ((columnData == null) || columnData.length != getColumnCount())
        {
            throw new IllegalArgumentException();
        }

        // Position i of columnData holds the value for the column id at position i; with available
        // columns [i_RANK, i_ITEM_ID], columnData[0] must be a Long and columnData[1] an ItemKey.
        int columnIds[] = getAvailableColumns();

        for (int i = 0; i < columnIds.length; i++)
        {
            int columnId = columnIds[i];
            switch (columnId)
            {
                case ItemRankListAlias.i_ID:
                    dataRow.setId((ItemRankKey) columnData[i]);
                    break;
                case ItemRankListAlias.i_RANK:
                    // A null in the rank slot throws NullPointerException on unboxing, and any
                    // non-Long value throws ClassCastException.
                    dataRow.setRank(((Long) columnData[i]).longValue());
                    break;
                case ItemRankListAlias.i_PLANNING_FOLDER_ID:
                    dataRow.setPlanningFolderId((PlanningFolderKey) columnData[i]);
                    break;
                case ItemRankListAlias.i_ITEM_ID:
                    dataRow.setItemId((ItemKey) columnData[i]);
                    break;
                case ItemRankListAlias.i_PROJECT_ID:
                    dataRow.setProjectId((ProjectKey) columnData[i]);
                    break;
                case ItemRankListAlias.i_ASSIGNED_PLANNING_FOLDER_ID:
                    dataRow.setAssignedPlanningFolderId((PlanningFolderKey) columnData[i]);
                    break;
                case ItemRankListAlias.i_PLANNING_FOLDER_PATH_STRING:
                    dataRow.setPlanningFolderPathString((String) columnData[i]);
                    break;
                default:
                    // Column ids not listed here are skipped, leaving that row field at its
                    // default.
                    break;
            }
        }

        add((E) dataRow);

        return (E) dataRow;
    }


    protected String getColumnName(int columnId) throws InvalidColumnIndexException
    {
        return ItemRankListAlias.getColumnName(columnId);
    }


    protected int getColumnId(String columnName) throws InvalidColumnNameException
    {
        return ItemRankListAlias.getColumnId(columnName);
    }


    /**
     * Creates and returns a query object selecting the item rank columns
     * of the given <code>ItemRankFields</code> object.
     *
     * @return A query that should be used as the basis for getting the rows to populate
     * list with.
     */
    public static Query getBaseQuery(ItemRankFields fields)
    {
        // Each member is added and then selected, in this order, under an alias equal to the
        // ItemRankRow property it fills.
        Query query = new Query();
        FieldElement fieldElement;

        //add rank
        fieldElement = query.addMember(fields.rank(), "rank");
        query.addSelect(fieldElement);

        //add planningFolderId
        fieldElement = query.addMember(fields.planningFolder().id(), "planningFolderId");
        query.addSelect(fieldElement);

        //add itemId
        fieldElement = query.addMember(fields.item().id(), "itemId");
        query.addSelect(fieldElement);

        //add projectId
        fieldElement = query.addMember(fields.project().id(), "projectId");
        query.addSelect(fieldElement);

        //add assignedPlanningFolderId
        fieldElement = query.addMember(fields.assignedPlanningFolder().id(), "assignedPlanningFolderId");
        query.addSelect(fieldElement);

        //add planningFolderPathString
        fieldElement = query.addMember(fields.planningFolder().path(), "planningFolderPathString");
        query.addSelect(fieldElement);

        return query;
    }


}
