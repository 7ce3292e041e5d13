/*
 * Holds recent-project rows: addRow fills a RecentProjectRow from an array of column values and
 * appends it, with column names and ids resolved through RecentProjectListAlias.
 */
package com.jalvinex.sf.server.services.auditing;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.ProjectKey;

import java.io.Serializable;

public class RecentProjectList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

  private static final long serialVersionUID = -5829989456165106653L;

  public RecentProjectList() {
  }

  /**
   * Casts each element to RecentProjectRow, so any other row type fails with ClassCastException
   * and nothing is added. Always returns true.
   */
  @SuppressWarnings("unchecked")
  public boolean add(E o) {
    RecentProjectRow dataRow = (RecentProjectRow) o;
    super.add((E) dataRow);
    return true;
  }

  public Class getRowClass() {
    return RecentProjectRow.class;
  }

  @SuppressWarnings("unchecked")
  public E addRow(Object[] columnData) {
    return addRow(columnData, new RecentProjectRow());
  }

  /**
   * columnData must be non-null and exactly getColumnCount() long, or IllegalArgumentException is
   * thrown. Entry i goes to the column at getAvailableColumns()[i]; with available columns
   * [project path, id], the array {"a/b", key} sets projectPathString "a/b" and id key. Other
   * column ids are passed over, and each value must already be of the type it is cast to.
   */
  public E addRow(Object[] columnData, RecentProjectRow dataRow) {
    if (columnData == null) {
      throw new IllegalArgumentException();
    }
    if (columnData.length != getColumnCount()) {
      throw new IllegalArgumentException();
    }

    int[] columnIds = getAvailableColumns();
    for (int i = 0; i < columnIds.length; i++) {
      int columnId = columnIds[i];
      switch (columnId) {
        case RecentProjectListAlias.i_ID:
          dataRow.setId((ProjectKey) columnData[i]);
          break;
        case RecentProjectListAlias.i_TITLE:
          dataRow.setTitle((String) columnData[i]);
          break;
        case RecentProjectListAlias.i_PROJECT_PATH_STRING:
          dataRow.setProjectPathString((String) columnData[i]);
          break;
      }
    }
    add((E) dataRow);
    return (E) dataRow;
  }

  protected String getColumnName(int columnId) throws InvalidColumnIndexException {
    return RecentProjectListAlias.getColumnName(columnId);
  }

  protected int getColumnId(String columnName) throws InvalidColumnNameException {
    return RecentProjectListAlias.getColumnId(columnName);
  }
}
