/*
 * Builds a list of replica request rows from positional column data. addRow maps each value to a
 * row setter by the column id at the same position in getAvailableColumns. It then appends the row
 * through add, which accepts only ReplicaRequestRow instances. ReplicaRequestListAlias translates
 * between column names and ids.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.RequestKey;

import java.io.Serializable;
import java.util.Date;

public class ReplicaRequestList<E extends CustomDataRow> extends CustomDataList<E>
  implements Cloneable, Serializable
{
  private static final long serialVersionUID = -3860565592077222922L;
  
  /**
   * An element that is not a ReplicaRequestRow fails this cast with ClassCastException before it
   * reaches the list; otherwise the method returns true.
   */
  public boolean add(E o)
  {
    ReplicaRequestRow dataRow = (ReplicaRequestRow)o;
    super.add((E)dataRow);
    return true;
  }
  
  public Class getRowClass()
  {
    return ReplicaRequestRow.class;
  }
  
  public E addRow(Object[] columnData)
  {
    return addRow(columnData, new ReplicaRequestRow());
  }
  
  /**
   * columnData must be non-null and hold exactly getColumnCount values, else
   * IllegalArgumentException. Value i goes to the column whose id is columnIds[i]. For example,
   * with available columns [i_NAME, i_ID] and data {"x", key}, the row gets name "x" and id key. A
   * value of the wrong type fails its cast with ClassCastException, and column ids that have no
   * case are skipped.
   */
  public E addRow(Object[] columnData, ReplicaRequestRow dataRow)
  {
    if ((columnData == null) || (columnData.length != getColumnCount())) {
      throw new IllegalArgumentException();
    }
    int[] columnIds = getAvailableColumns();
    for (int i = 0; i < columnIds.length; i++)
    {
      int columnId = columnIds[i];
      switch (columnId)
      {
      case ReplicaRequestListAlias.i_ID: 
        dataRow.setId((RequestKey)columnData[i]);
        break;
      case ReplicaRequestListAlias.i_NAME: 
        dataRow.setName((String)columnData[i]);
        break;
      case ReplicaRequestListAlias.i_HOST: 
        dataRow.setHost((String)columnData[i]);
        break;
      case ReplicaRequestListAlias.i_DESCRIPTION: 
        dataRow.setDescription((String)columnData[i]);
        break;
      case ReplicaRequestListAlias.i_SYSTEM: 
        dataRow.setSystem((String)columnData[i]);
        break;
      case ReplicaRequestListAlias.i_SYSTEM_TITLE: 
        dataRow.setSystemTitle((String)columnData[i]);
        break;
      case ReplicaRequestListAlias.i_COMMENT: 
        dataRow.setComment((String)columnData[i]);
        break;
      case ReplicaRequestListAlias.i_CREATED_BY_USERNAME: 
        dataRow.setCreatedByUsername((String)columnData[i]);
        break;
      case ReplicaRequestListAlias.i_CREATED_BY_FULL_NAME: 
        dataRow.setCreatedByFullName((String)columnData[i]);
        break;
      case ReplicaRequestListAlias.i_CREATED_DATE: 
        dataRow.setCreatedDate((Date)columnData[i]);
      }
    }
    // Goes through this class's add, so the row is already in the list when it is returned.
    add((E)dataRow);
    return (E)dataRow;
  }
  
  protected String getColumnName(int columnId)
    throws InvalidColumnIndexException
  {
    return ReplicaRequestListAlias.getColumnName(columnId);
  }
  
  protected int getColumnId(String columnName)
    throws InvalidColumnNameException
  {
    return ReplicaRequestListAlias.getColumnId(columnName);
  }
}
