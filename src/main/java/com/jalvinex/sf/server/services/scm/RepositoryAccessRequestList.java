package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RepositoryKey;
import com.jalvinex.sf.server.types.RequestKey;

import java.util.Date;

/**
 * List of records of repository access requests.
 * <p/>
 * The RepositoryAccessRequestList is a list of RepositoryAccessRequestRow objects.
 * It is a CustomDataList implementation which enables efficient minimal
 * size data transfer of repository access requests and their data.
 * <p/>
 * The RepositoryAccessRequestList uses CustomDataRow's to store data, and therefore
 * has the ability to store custom column data, specified by ColumnAlias's.
 *
 * @see com.jalvinex.sf.server.services.core.CustomDataList
 * @see com.jalvinex.sf.server.services.core.CustomDataRow
 * @see com.jalvinex.sf.server.services.core.ColumnAlias
 */
public class RepositoryAccessRequestList<E extends com.jalvinex.sf.server.services.core.CustomDataRow>
      extends com.jalvinex.sf.server.services.core.CustomDataList<E>
      implements Cloneable, java.io.Serializable {
  /**
   * Required for Serializable object versioning.
   */
  private static final long serialVersionUID = -6221986445774100362L;

  /**
   * Adds a RepositoryAccessRequestRow object to this RepositoryAccessRequestList.
   *
   * @param dataRow object to add
   * @return true
   */
  @Override
  public boolean add(E dataRow) {
    // Rows that are not RepositoryAccessRequestRow fail with ClassCastException before anything is
    // added.
    RepositoryAccessRequestRow requestRow = (RepositoryAccessRequestRow) dataRow;
    super.add((E) requestRow);
    return true;
  }

  /**
   * Returns the row class for this list.
   *
   * @return the row class for this list.
   */
  public Class getRowClass() {
    // This matches the row type that addRow(Object[]) creates.
    return RepositoryAccessRequestRow.class;
  }

  /**
   * @inheritDoc
   */
  @Override
  public E addRow(Object[] columnData) {
    // Starts from an empty RepositoryAccessRequestRow and lets the two-argument form fill it and
    // add it.
    return addRow(columnData, new RepositoryAccessRequestRow());
  }

  /**
   * Fills the given row from the column data and adds it to this list.
   *
   * @param columnData values for the available columns
   * @param dataRow    row to fill
   * @return the added row
   */
  public E addRow(Object[] columnData, RepositoryAccessRequestRow dataRow) {
    // columnData must hold exactly one value per available column. A null array or a length
    // mismatch is rejected before the row is changed.
    if (columnData == null || columnData.length != getColumnCount()) {
      throw new IllegalArgumentException();
    }
    // columnData[i] pairs with columnIds[i]: the ID picks the setter and the position picks the
    // value. For example, available columns {0, 5, 12} put the id at columnData[0], the repository
    // title at columnData[1] and the created date at columnData[2].
    int[] columnIds = getAvailableColumns();
    for (int i = 0; i < columnIds.length; i++) {
      int columnId = columnIds[i];
      // IDs 0 to 12 each set one field. Any other ID matches no case, so its value is skipped and
      // that field stays unset.
      switch (columnId) {
        case RepositoryAccessRequestListAlias.i_ID:
          // A value of the wrong type throws ClassCastException here. The row may then be partly
          // filled, but it is never added.
          dataRow.setId((RequestKey) columnData[i]);
          break;
        case RepositoryAccessRequestListAlias.i_PROJECT_PATH:
          dataRow.setProjectPath((ProjectPath) columnData[i]);
          break;
        case RepositoryAccessRequestListAlias.i_PROJECT_TITLE:
          dataRow.setProjectTitle((String) columnData[i]);
          break;
        case RepositoryAccessRequestListAlias.i_REPOSITORY_ID:
          dataRow.setRepositoryId((RepositoryKey) columnData[i]);
          break;
        case RepositoryAccessRequestListAlias.i_REPOSITORY_PATH:
          dataRow.setRepositoryPath((FolderPath) columnData[i]);
          break;
        case RepositoryAccessRequestListAlias.i_REPOSITORY_TITLE:
          dataRow.setRepositoryTitle((String) columnData[i]);
          break;
        case RepositoryAccessRequestListAlias.i_SYSTEM:
          dataRow.setSystem((String) columnData[i]);
          break;
        case RepositoryAccessRequestListAlias.i_USER_LIST:
          // The user, grant and revoke lists each arrive as a single String value.
          dataRow.setUserList((String) columnData[i]);
          break;
        case RepositoryAccessRequestListAlias.i_GRANT_LIST:
          dataRow.setGrantList((String) columnData[i]);
          break;
        case RepositoryAccessRequestListAlias.i_REVOKE_LIST:
          dataRow.setRevokeList((String) columnData[i]);
          break;
        case RepositoryAccessRequestListAlias.i_SYSTEM_TITLE:
          dataRow.setSystemTitle((String) columnData[i]);
          break;
        case RepositoryAccessRequestListAlias.i_COMMENT:
          dataRow.setComment((String) columnData[i]);
          break;
        case RepositoryAccessRequestListAlias.i_CREATED_DATE:
          dataRow.setCreatedDate((Date) columnData[i]);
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
   * @see RepositoryAccessRequestListAlias
   */
  protected String getColumnName(int columnId) throws InvalidColumnIndexException {
    // Column names come from RepositoryAccessRequestListAlias, which is also the source of the IDs
    // that addRow switches on.
    return RepositoryAccessRequestListAlias.getColumnName(columnId);
  }

  /**
   * Gets a column ID from a column name. If the column name passed is invalid,
   * this method throws an exception.
   *
   * @param columnName the name of the column to get the ID for
   * @return the ID of the column
   * @throws InvalidColumnNameException if the column name passed is invalid
   * @see RepositoryAccessRequestListAlias
   */
  protected int getColumnId(String columnName) throws InvalidColumnNameException {
    return RepositoryAccessRequestListAlias.getColumnId(columnName);
  }

}
