/*
 * Keeps a list whose elements must be LinkPluggableComponentRow objects, and builds rows from
 * positional column arrays. Each array slot is paired with the id at the same index in
 * getAvailableColumns. Column names and ids are resolved through LinkPluggableComponentListAlias.
 */
package com.jalvinex.sf.server.services.pluggable;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.PluggableComponentKey;
import com.jalvinex.sf.server.types.ProjectKey;

import java.io.Serializable;

/**
 * List of LinkPluggableComponentRow objects; columns are named by LinkPluggableComponentListAlias.
 */
@SuppressWarnings("unchecked")
public class LinkPluggableComponentList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = 1725249787838798586L;

    /**
     * Only LinkPluggableComponentRow objects are held; any other row fails the cast with ClassCastException.
     */
    public boolean add(E row) {
        // A row of any other class throws ClassCastException here, before anything is added.
        // Otherwise the method returns true.
        LinkPluggableComponentRow dataRow = (LinkPluggableComponentRow) row;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return LinkPluggableComponentRow.class;
    }

    public E addRow(Object[] columnData) {
        // Starts from a fresh row, so any column not among the available ones stays null.
        return addRow(columnData, new LinkPluggableComponentRow());
    }

    /**
     * Fills the row from columnData, one value per available column in column order, and adds it.
     */
    public E addRow(Object[] columnData, LinkPluggableComponentRow dataRow) {
        // A null array, or one whose length differs from getColumnCount, is refused before any row
        // field is set.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int[] columnIds = getAvailableColumns();
        // Slot i of columnData pairs with columnIds[i]. For example, available ids {1, 3} with a
        // two-element array set plugId from slot 0 and projectId from slot 1, leaving the other
        // two fields untouched. An id outside 0 to 3 is skipped.
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            if (columnId == LinkPluggableComponentListAlias.i_PROJ_INTEGRATED_APP_ID) {
                // Each value is cast to its field's type. A value of the wrong type throws
                // ClassCastException, leaving the row partly filled and not added to the list.
                dataRow.setProjIntegratedAppId((String) columnData[i]);
            } else if (columnId == LinkPluggableComponentListAlias.i_PLUG_ID) {
                dataRow.setPlugId((PluggableComponentKey) columnData[i]);
            } else if (columnId == LinkPluggableComponentListAlias.i_LINKPREFIX) {
                dataRow.setLinkprefix((String) columnData[i]);
            } else if (columnId == LinkPluggableComponentListAlias.i_PROJECT_ID) {
                dataRow.setProjectId((ProjectKey) columnData[i]);
            }
        }
        add((E) dataRow);
        return (E) dataRow;
    }

    /**
     * An unknown id throws IllegalArgumentException from the alias, not
     * InvalidColumnIndexException.
     */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return LinkPluggableComponentListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return LinkPluggableComponentListAlias.getColumnId(columnName);
    }
}
