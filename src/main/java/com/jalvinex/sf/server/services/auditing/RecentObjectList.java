/*
 * Holds recent-object rows: addRow fills a RecentObjectRow from an array of column values and
 * appends it, and column names and ids are resolved through RecentObjectListAlias.
 */
package com.jalvinex.sf.server.services.auditing;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.ObjectKey;

import java.io.Serializable;

public class RecentObjectList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

  private static final long serialVersionUID = 1839772029822894281L;

  public RecentObjectList() {
  }

  /**
   * Every element must be a RecentObjectRow; any other CustomDataRow fails the cast with
   * ClassCastException before anything is added. Always returns true.
   */
  @SuppressWarnings("unchecked")
  public boolean add(E o) {
    RecentObjectRow dataRow = (RecentObjectRow) o;
    super.add((E) dataRow);
    return true;
  }

  public Class getRowClass() {
    return RecentObjectRow.class;
  }

  @SuppressWarnings("unchecked")
  public E addRow(Object[] columnData) {
    return addRow(columnData, new RecentObjectRow());
  }

  /**
   * columnData must be non-null and exactly getColumnCount() long, or IllegalArgumentException is
   * thrown. Entry i goes to the column at getAvailableColumns()[i], so with available columns
   * [title, id] the array {"A", key} sets title "A" and id key. Column ids other than id and title
   * are passed over.
   */
  public E addRow(Object[] columnData, RecentObjectRow dataRow) {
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
        case RecentObjectListAlias.i_ID:
          dataRow.setId((ObjectKey) columnData[i]);
          break;
        case RecentObjectListAlias.i_TITLE:
          dataRow.setTitle((String) columnData[i]);
          break;
      }
    }
    add((E) dataRow);
    return (E) dataRow;
  }

  protected String getColumnName(int columnId) throws InvalidColumnIndexException {
    return RecentObjectListAlias.getColumnName(columnId);
  }

  protected int getColumnId(String columnName) throws InvalidColumnNameException {
    return RecentObjectListAlias.getColumnId(columnName);
  }
}
