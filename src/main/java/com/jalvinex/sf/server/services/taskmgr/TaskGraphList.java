package com.jalvinex.sf.server.services.taskmgr;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.TaskKey;

import java.io.Serializable;

/**
 * List of TaskGraphRow entries. E is bounded only by CustomDataRow, but add rejects any other row
 * class at runtime.
 */
public class TaskGraphList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {
  /**
   * The serial version ID of this class.
   */
  private static final long serialVersionUID = -2344241822398125681L;

  /**
   * Add a TaskGraphRow to the list.
   *
   * @param row the TaskGraphRow to add
   * @return true (as per the general contract of the Collection.add method)
   */
  public boolean add(E row) {
    // A row that is not a TaskGraphRow throws ClassCastException here, before anything is added.
    TaskGraphRow dataRow = (TaskGraphRow) row;
    super.add((E) dataRow);
    return true;
  }

  /**
   * This is always TaskGraphRow, whatever E the list is declared with.
   */
  public Class getRowClass() {
    return TaskGraphRow.class;
  }

  /**
   * Add a row to this list.
   *
   * @param columnData the column data
   * @return the new TaskGraphRow
   */
  public E addRow(Object[] columnData) {
    // Fills a new empty row. The two-argument form lets the caller pass in a row of its own.
    return this.addRow(columnData, new TaskGraphRow());
  }

  /**
   * Add a row to this list.
   *
   * @param columnData the column data
   * @param dataRow the data row
   * @return the new TaskGraphRow
   */
  public E addRow(Object[] columnData, TaskGraphRow dataRow) {
    // check that columnData is set and the length of columnData = the column count
    if ((columnData == null) || (columnData.length != getColumnCount())) {
      // The array must hold exactly one value per available column. A null or wrongly sized array
      // is rejected with no message, before the row is touched.
      throw new IllegalArgumentException();
    }

    // fill out the row using the columnData array
    int[] columnIds = getAvailableColumns();
    // columnData[i] pairs with the i-th available column, not with column id i. For example,
    // available columns {0, 4, 8} take the status from columnData[1] and the count from
    // columnData[2].
    for (int i = 0; i < columnIds.length; i++) {
      int columnId = columnIds[i];
      switch (columnId) {
        // set the ID into dataRow if the id column is set in columnIds
        case TaskGraphListAlias.i_ID:
          // Each cast throws ClassCastException when a value's type does not fit its column, and
          // the row is then never added. A null value passes the cast and leaves the field null.
          dataRow.setId((TaskKey) columnData[i]);
          break;

        // set the Project Path into dataRow if the Project Path column is set in columnIds
        case TaskGraphListAlias.i_PROJECT_PATH:
          dataRow.setProjectPath((String) columnData[i]);
          break;

        // set the Folder ID into dataRow if the Folder ID column is set in columnIds
        case TaskGraphListAlias.i_FOLDER_ID:
          dataRow.setFolderId((FolderKey) columnData[i]);
          break;

        // set the Parent Folder ID into dataRow if the Parent Folder ID column is set in columnIds
        case TaskGraphListAlias.i_PARENT_FOLDER_ID:
          dataRow.setParentFolderId((FolderKey) columnData[i]);
          break;

        // set the Status into dataRow if the Status column is set in columnIds
        case TaskGraphListAlias.i_STATUS:
          dataRow.setStatus((String) columnData[i]);
          break;

        // set the Priority into dataRow if the Priority column is set in columnIds
        case TaskGraphListAlias.i_PRIORITY:
          dataRow.setPriority((Integer) columnData[i]);
          break;

        // set the Assigned To Username into dataRow if the Assigned To Username column is set in columnIds
        case TaskGraphListAlias.i_ASSIGNED_TO_USERNAME:
          dataRow.setAssignedToUsername((String) columnData[i]);
          break;

        // set the Assigned To Full Name into dataRow if the Assigned To Full Name column is set in columnIds
        case TaskGraphListAlias.i_ASSIGNED_TO_FULL_NAME:
          dataRow.setAssignedToFullName((String) columnData[i]);
          break;

        // set the Count into dataRow if the Count column is set in columnIds
        case TaskGraphListAlias.i_COUNT:
          dataRow.setCount((Integer) columnData[i]);
          break;

        // set the Search Score into dataRow if the Search Score column is set in columnIds
        case TaskGraphListAlias.i_SEARCH_SCORE:
          dataRow.setSearchScore((Float) columnData[i]);
          break;

        // do nothing if the column is not part of the TaskGraphList
        default:
          // Ids outside 0 to 9 are skipped, so the matching value in columnData is ignored.
          break;
      }
    }
    // The row goes through this class's add, so it is appended only after every column has been
    // set.
    this.add((E) dataRow);
    return (E) dataRow;
  }

  /**
   * Get the name of the column with the specified column Id.  Accepts the column Ids as defined
   * in the TaskGraphListAlias.
   *
   * @param columnId the column Id (see TaskGraphListAlias for names)
   * @return the name of the column with the specified column Id
   * @throws InvalidColumnIndexException if the columnId is not valid
   */
  protected String getColumnName(int columnId) throws InvalidColumnIndexException {
    return TaskGraphListAlias.getColumnName(columnId);
  }

  /**
   * Get the column Id for the column with the specified name.  Accepts the column names
   * as defined in the TaskGraphListAlias.
   *
   * @param columnName the column name (see TaskGraphListAlias for columns)
   * @return the column Id corresponding to the name
   * @throws InvalidColumnNameException if the columnName is not valid
   */
  protected int getColumnId(String columnName) throws InvalidColumnNameException {
    return TaskGraphListAlias.getColumnId(columnName);
  }
}
