/*
 * Collects TeamRow rows using the CustomDataList machinery and translates column names and ids
 * through TeamListAlias. Rows arrive in one of two ways: through add, which accepts only TeamRow,
 * or through addRow. addRow fills a TeamRow from an array of column values lined up with the
 * list's available columns, then passes it to add.
 */
package com.jalvinex.sf.server.services.team;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.TeamKey;

import java.io.Serializable;

/**
 * List of TeamRow objects; columns are named by TeamListAlias.
 */
@SuppressWarnings("unchecked")
public class TeamList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = -1337215987901381931L;

    /**
     * Only TeamRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        // Returns true whatever the inherited add reports.
        TeamRow dataRow = (TeamRow) row;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return TeamRow.class;
    }

    public E addRow(Object[] columnData) {
        // Creates a fresh TeamRow on each call.
        return addRow(columnData, new TeamRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, TeamRow dataRow) {
        // The array must hold exactly one value for each column the list counts; a null or wrongly
        // sized array is refused before the row is touched.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int[] columnIds = getAvailableColumns();
        // Position i of columnData belongs to columnIds[i]. Example: with available columns [0, 1]
        // and data {key, "Alpha"}, the id is set from the key and the title becomes "Alpha". Ids
        // this chain does not name are passed over, and a value of the wrong class throws
        // ClassCastException.
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            if (columnId == TeamListAlias.i_ID) {
                dataRow.setId((TeamKey) columnData[i]);
            } else if (columnId == TeamListAlias.i_TITLE) {
                dataRow.setTitle((String) columnData[i]);
            } else if (columnId == TeamListAlias.i_DESCRIPTION) {
                dataRow.setDescription((String) columnData[i]);
            } else if (columnId == TeamListAlias.i_PARENT_TEAM_ID) {
                dataRow.setParentTeamId((String) columnData[i]);
            } else if (columnId == TeamListAlias.i_TEAM_OWNER_ID) {
                dataRow.setTeamOwnerId((String) columnData[i]);
            } else if (columnId == TeamListAlias.i_PROJECT_ID) {
                dataRow.setProjectId((String) columnData[i]);
            }
        }
        // Goes through this class's add, so the row is stored only after it passes the TeamRow
        // cast.
        add((E) dataRow);
        return (E) dataRow;
    }

    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return TeamListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return TeamListAlias.getColumnId(columnName);
    }
}
