package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.ReplicaServerKey;
import com.jalvinex.sf.server.types.UserKey;

import java.util.Date;

/**
 * List of records of replica servers.
 * <p/>
 * The ReplicaServerList is a list of ReplicaServerRow objects.
 * It is a CustomDataList implementation which enables efficient minimal
 * size data transfer of replica servers and their data.
 * <p/>
 * The ReplicaServerList uses CustomDataRow's to store data, and therefore
 * has the ability to store custom column data, specified by ColumnAlias's.
 *
 * @see com.jalvinex.sf.server.services.core.CustomDataList
 * @see com.jalvinex.sf.server.services.core.CustomDataRow
 * @see com.jalvinex.sf.server.services.core.ColumnAlias
 */
public class ReplicaServerList<E extends CustomDataRow>
      extends com.jalvinex.sf.server.services.core.CustomDataList<E>
      implements Cloneable, java.io.Serializable {
  /**
   * Required for Serializable object versioning.
   */
  private static final long serialVersionUID = 2808216716584961094L;

  /**
   * Adds a ReplicaServerRow object to this ReplicaServerList.
   *
   * @param dataRow object to add
   * @return true
   */
  @Override
  public boolean add(E dataRow) {
    // The cast makes any row that is not a ReplicaServerRow fail with ClassCastException before
    // anything is added to the list.
    ReplicaServerRow replicaServerRow = (ReplicaServerRow) dataRow;
    super.add((E) replicaServerRow);
    return true;
  }

  /**
   * Returns the row class for this list.
   *
   * @return the row class for this list.
   */
  public Class getRowClass() {
    // This matches the row type that addRow(Object[]) creates.
    return ReplicaServerRow.class;
  }

  /**
   * @inheritDoc
   */
  @Override
  public E addRow(Object[] columnData) {
    // Starts from an empty ReplicaServerRow and lets the two-argument form fill it and add it.
    return addRow(columnData, new ReplicaServerRow());
  }

  /**
   * Fills the given row from the column data and adds it to this list.
   *
   * @param columnData values for the available columns
   * @param dataRow    row to fill
   * @return the added row
   */
  public E addRow(Object[] columnData, ReplicaServerRow dataRow) {
    // columnData must hold exactly one value per available column. A null array or a length
    // mismatch is rejected before the row is changed.
    if (columnData == null || columnData.length != getColumnCount()) {
      throw new IllegalArgumentException();
    }
    // columnData[i] pairs with columnIds[i]: the ID picks the setter and the position picks the
    // value. For example, available columns {2, 4} make columnData[0] the name and columnData[1]
    // the host.
    int[] columnIds = getAvailableColumns();
    for (int i = 0; i < columnIds.length; i++) {
      int columnId = columnIds[i];
      // IDs 0 to 7 match the cases in ReplicaServerRow.getColumnDataById. Any other ID matches no
      // case, so its value is skipped and that field stays unset.
      switch (columnId) {
        case ReplicaServerListAlias.i_ID:
          // A value of the wrong type throws ClassCastException here. The row may then be partly
          // filled, but it is never added.
          dataRow.setId((ReplicaServerKey) columnData[i]);
          break;
        case ReplicaServerListAlias.i_APPROVAL_STATE:
          dataRow.setApprovalState((String) columnData[i]);
          break;
        case ReplicaServerListAlias.i_NAME:
          dataRow.setName((String) columnData[i]);
          break;
        case ReplicaServerListAlias.i_DESCRIPTION:
          dataRow.setDescription((String) columnData[i]);
          break;
        case ReplicaServerListAlias.i_HOST:
          dataRow.setHost((String) columnData[i]);
          break;
        case ReplicaServerListAlias.i_MASTER_EXTERNAL_SYSTEM_ID:
          dataRow.setMasterExternalSystemId((ExternalSystemKey) columnData[i]);
          break;
        case ReplicaServerListAlias.i_MANAGED_BY_USER_ID:
          dataRow.setManagedByUserId((UserKey) columnData[i]);
          break;
        case ReplicaServerListAlias.i_DATE_LAST_CONTACT:
          dataRow.setDateLastContact((Date) columnData[i]);
          break;
      }
    }
    // Goes through this class's add, and only after every available column has been copied.
    add((E) dataRow);
    return (E) dataRow;
  }

  /**
   * Gets the name of a column from a column ID. If the column ID passed is
   * invalid, this method throws an exception.
   *
   * @param columnId the column ID to get the name for
   * @return the name of the column
   * @throws InvalidColumnIndexException if the column ID passed is invalid
   * @see ReplicaServerListAlias
   */
  protected String getColumnName(int columnId) throws InvalidColumnIndexException {
    return ReplicaServerListAlias.getColumnName(columnId);
  }

  /**
   * Gets a column ID from a column name. If the column name passed is invalid,
   * this method throws an exception.
   *
   * @param columnName the name of the column to get the ID for
   * @return the ID of the column
   * @throws InvalidColumnNameException if the column name passed is invalid
   * @see ReplicaServerListAlias
   */
  protected int getColumnId(String columnName) throws InvalidColumnNameException {
    return ReplicaServerListAlias.getColumnId(columnName);
  }

}
