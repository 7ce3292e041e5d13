/*
 * A typed user list whose rows are MonitoringUserRow, which adds an object key column and a group
 * id column to the user columns. addRow takes one array of column values and copies the two extra
 * columns into the row's own fields by matching column ids. It then passes the same array and row
 * to UserList.addRow for the inherited columns. Column names and ids are resolved through
 * MonitoringUserListAlias.
 */
package com.jalvinex.sf.server.services.monitoring;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.fields.sfmain.UserFields;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.services.user.UserList;
import com.jalvinex.sf.server.services.user.UserRow;
import com.jalvinex.sf.server.types.GroupKey;
import com.jalvinex.sf.server.types.ObjectKey;

import java.io.Serializable;

public class MonitoringUserList<E extends UserRow> extends UserList<E>
    implements Cloneable, Serializable
{

    private static final long serialVersionUID = -2197910660483922075L;

    /**
     * The cast makes a row of any other UserRow type fail with ClassCastException before anything
     * is added. The method returns true whatever super.add reports.
     */
    public boolean add(E o) {
        MonitoringUserRow dataRow = (MonitoringUserRow) o;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return com.jalvinex.sf.server.services.monitoring.MonitoringUserRow.class;
    }

    public E addRow(Object[] columnData) {
        return addRow(columnData, new MonitoringUserRow());
    }

    public E addRow(Object[] columnData, MonitoringUserRow dataRow) {
        // The array must hold exactly one value per column, and values are matched to ids by
        // position. For example, columnData[2] belongs to columnIds[2]. A null or wrong-length
        // array is rejected before any field is set.
        if (columnData == null || columnData.length != this.getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int[] columnIds = getAvailableColumns();
        // Only the two monitoring column ids are handled here. Every other id is skipped, because
        // the parent addRow handles those columns.
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            if (columnId == MonitoringUserListAlias.i_OBJECT_KEY) {
                dataRow.setObjectKey((ObjectKey) columnData[i]);
            } else if (columnId == MonitoringUserListAlias.i_GROUP_ID) {
                dataRow.setGroupId((GroupKey) columnData[i]);
            } 
        }
        super.addRow(columnData, dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return MonitoringUserListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return MonitoringUserListAlias.getColumnId(columnName);
    }

    /**
     * The plain user query is reused unchanged, so the two extra columns add nothing to it.
     */
    public static Query getBaseQuery(UserFields fields) {
        return UserList.getBaseQuery(fields);
    }
}
