package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.RequestKey;

import java.io.Serializable;
import java.util.Date;

/**
 * The element type is generic, but add casts every element to SystemRequestRow. In practice the
 * list holds only that row type.
 */
public class SystemRequestList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {
  private static final long serialVersionUID = -1736762224976422623L;

  /**
   * Adds a SystemRequestRow to the list.
   * @param o The SystemRequestRow to add to the list.
   * @return true once the SystemRequestRow is added to the list.
   */
  public boolean add(E o) {
    // Any other row type fails this cast with ClassCastException before it is stored. The method
    // returns true whatever super.add reports.
    SystemRequestRow dataRow = (SystemRequestRow)o;
    super.add((E) dataRow);
    return true;
  }

  public Class getRowClass() {
    return SystemRequestRow.class;
  }

  public E addRow(Object[] columnData) {
    return addRow(columnData, new SystemRequestRow());
  }

  public E addRow(Object[] columnData, SystemRequestRow dataRow) {
    // columnData must hold exactly one value per available column. A null array or a wrong length
    // throws IllegalArgumentException with no message.
    if (columnData == null || columnData.length != getColumnCount()) {
      throw new IllegalArgumentException();
    }
    // Position i maps to the i-th available column, not to column id i. For example, with
    // available columns {0, 4}, columnData[1] becomes the username. Ids outside 0 to 6 are skipped
    // silently. A value of the wrong type throws ClassCastException, while null values are stored
    // as null.
    int[] columnIds = getAvailableColumns();
    for (int i = 0; i < columnIds.length; i++) {
      int columnId = columnIds[i];
      switch (columnId) {
        case SystemRequestListAlias.i_ID:
          dataRow.setId((RequestKey)columnData[i]);
          break;
        case SystemRequestListAlias.i_SYSTEM_ID:
          dataRow.setSystemId((ExternalSystemKey)columnData[i]);
          break;
        case SystemRequestListAlias.i_SYSTEM_TITLE:
          dataRow.setSystemTitle((String)columnData[i]);
          break;
        case SystemRequestListAlias.i_SYSTEM_ACTION:
          dataRow.setSystemAction((String)columnData[i]);
          break;
        case SystemRequestListAlias.i_USERNAME:
          dataRow.setUsername((String)columnData[i]);
          break;
        case SystemRequestListAlias.i_REPOSITORY_LIST:
          dataRow.setRepositoryList((String)columnData[i]);
          break;
        case SystemRequestListAlias.i_CREATED_DATE:
          dataRow.setCreatedDate((Date)columnData[i]);
          break;
        default:
          break;
      }
    }
    // Goes through add, so the row type check above also applies here.
    add((E)dataRow);
    return (E)dataRow;
  }

  /**
   * Gets the column name for the specified columnId.
   * @param columnId The id for the column.
   * @return The name of the column.
   */
  protected String getColumnName(int columnId) throws InvalidColumnIndexException {
    return SystemRequestListAlias.getColumnName(columnId);
  }

  /**
   * Gets the column id for the specified name.
   * @param columnName The name of the column.
   * @return The id for the column.
   */
  protected int getColumnId(String columnName) throws InvalidColumnNameException {
    return SystemRequestListAlias.getColumnId(columnName);
  }

}
