/*
 * A list of project subscription rows, each holding a subscription key, an object key and an
 * object path. addRow takes one value per column, in the order of getAvailableColumns. It copies
 * the three known columns into a new or given row, ignores any id it does not recognise, and then
 * appends the row through this class's add. Column names and ids come from
 * ProjectSubscriptionListAlias.
 */
package com.jalvinex.sf.server.services.monitoring;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;

import java.io.Serializable;

public class ProjectSubscriptionList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable
{
    private static final long serialVersionUID = -3346742235409228059L;

    /**
     * A row of any other CustomDataRow type fails the cast with ClassCastException before it is
     * added. The method returns true regardless of super.add.
     */
    public boolean add(E o)
    {
        ProjectSubscriptionRow dataRow = (ProjectSubscriptionRow)o;
        super.add((E)dataRow);
        return true;
    }

    public Class getRowClass()
    {
        return com.jalvinex.sf.server.services.monitoring.ProjectSubscriptionRow.class;
    }

    public E addRow(Object[] columnData)
    {
        return addRow(columnData, new ProjectSubscriptionRow());
    }

    public E addRow(Object[] columnData, ProjectSubscriptionRow dataRow)
    {
        // The array needs exactly getColumnCount values, matched to column ids by position. A null
        // or wrong-length array is rejected before the row is touched.
        if (columnData == null || columnData.length != getColumnCount())
        {
            throw new IllegalArgumentException();
        }
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++)
        {
            int columnId = columnIds[i];
            switch (columnId)
            {
                case ProjectSubscriptionListAlias.i_ID:
                {
                    // Each value is cast to its column's type. A wrong type throws
                    // ClassCastException partway through, which leaves the row partly filled.
                    dataRow.setId((com.jalvinex.sf.server.types.MonitoringSubscriptionKey)columnData[i]);
                    break;
                }
                case ProjectSubscriptionListAlias.i_OBJECT_KEY:
                {
                    dataRow.setObjectKey((com.jalvinex.sf.server.types.ObjectKey)columnData[i]);
                    break;
                }
                case ProjectSubscriptionListAlias.i_OBJECT_PATH:
                {
                    dataRow.setObjectPath((java.lang.String)columnData[i]);
                    break;
                }
            }
        }
        // The row is appended only after every column is copied, so a failed cast above leaves the
        // list unchanged.
        add((E)dataRow);
        return (E)dataRow;
    }

    protected String getColumnName(int columnId) throws com.jalvinex.sf.server.services.core.InvalidColumnIndexException
    {
        return ProjectSubscriptionListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws com.jalvinex.sf.server.services.core.InvalidColumnNameException
    {
        return ProjectSubscriptionListAlias.getColumnId(columnName);
    }
}
