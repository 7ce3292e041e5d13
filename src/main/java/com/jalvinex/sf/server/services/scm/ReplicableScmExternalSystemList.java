package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

/**
 * The ReplicableScmExternalSystemList stores replicable scm external system data.
 */
public class ReplicableScmExternalSystemList<E extends ScmExternalSystemRow>
        extends ScmExternalSystemList<E>
        implements Cloneable, java.io.Serializable {

    /**
     * Required for Serializable object versioning.
     */
    private static final long serialVersionUID = -3486833679176738962L;

    /**
     * Adds a ReplicableScmExternalSystemRow object to this ReplicableScmExternalSystemList.
     *
     * @param dataRow object to add
     * @return true
     */
    @Override
    public boolean add(E dataRow) {
        // Rows that are not ReplicableScmExternalSystemRow fail with ClassCastException, even
        // though E allows any ScmExternalSystemRow.
        ReplicableScmExternalSystemRow replicableRow = (ReplicableScmExternalSystemRow) dataRow;
        super.add((E) replicableRow);
        return true;
    }

    /**
     * Returns the row class for this list.
     *
     * @return the row class for this list.
     */
    @Override
    public Class getRowClass() {
        // Replaces the parent's row class, so callers asking this list for its row class get the
        // replicable row.
        return ReplicableScmExternalSystemRow.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public E addRow(Object[] columnData) {
        // A ReplicableScmExternalSystemRow is passed so that this class and the parent both fill
        // the same object.
        return addRow(columnData, new ReplicableScmExternalSystemRow());
    }

    /**
     * Fills the given row from the column data and adds it to this list.
     *
     * @param columnData values for the available columns
     * @param dataRow    row to fill
     * @return the added row
     */
    public E addRow(Object[] columnData, ReplicableScmExternalSystemRow dataRow) {
        // Same length rule as the parent. It is checked here before any of the three extra columns
        // is read.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }
        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            final int columnId = columnIds[i];
            // Only the three replicable columns are set in this loop. All other IDs are left to
            // the parent addRow, which receives the same columnData and dataRow.
            if (columnId == ReplicableScmExternalSystemListAlias.i_SCM_URL) {
                dataRow.setScmUrl((String) columnData[i]);
            } else if (columnId == ReplicableScmExternalSystemListAlias.i_SCM_VIEWER_URL) {
                dataRow.setScmViewerUrl((String) columnData[i]);
            } else if (columnId == ReplicableScmExternalSystemListAlias.i_IS_SVN_EDGE) {
                // The value must be a Boolean, because it is unboxed into a primitive field.
                dataRow.setIsSvnEdge((Boolean) columnData[i]);
            }
        }
        // Adding is left to the parent addRow. This method never calls add itself.
        super.addRow(columnData, dataRow);
        return (E) dataRow;
    }

    /**
     * Gets the name of a column from a column ID. If the column ID passed is
     * invalid, this method throws an exception.
     *
     * @param columnId the column ID to get the name for
     * @return the name of the column
     * @throws com.jalvinex.sf.server.services.core.InvalidColumnIndexException
     *          if the column ID passed is invalid
     * @see com.jalvinex.sf.server.services.scm.ReplicableScmExternalSystemListAlias
     */
    @Override
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return ReplicableScmExternalSystemListAlias.getColumnName(columnId);
    }

    /**
     * Gets a column ID from a column name. If the column name passed is invalid,
     * this method throws an exception.
     *
     * @param columnName the name of the column to get the ID for
     * @return the ID of the column
     * @throws com.jalvinex.sf.server.services.core.InvalidColumnNameException
     *          if the column name passed is invalid
     * @see com.jalvinex.sf.server.services.scm.ReplicableScmExternalSystemListAlias
     */
    @Override
    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return ReplicableScmExternalSystemListAlias.getColumnId(columnName);
    }

}
