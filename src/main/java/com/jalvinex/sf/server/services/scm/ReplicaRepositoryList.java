/*
 * Keeps ReplicaRepositoryRow entries, builds them from positional column arrays and resolves
 * column names and ids through ReplicaRepositoryListAlias. addRow fills a new or given row, then
 * passes it through add, which casts it before handing it to the superclass.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.ReplicaServerKey;
import com.jalvinex.sf.server.types.RepositoryKey;

import java.io.Serializable;

public class ReplicaRepositoryList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {
   private static final long serialVersionUID = -2171605770643384262L;

   /**
    * The cast makes any other element type fail with ClassCastException before anything is stored;
    * the result of super.add is ignored and true is returned.
    */
   public boolean add(E o) {
      ReplicaRepositoryRow dataRow = (ReplicaRepositoryRow) o;
      super.add((E) dataRow);
      return true;
   }

   public Class getRowClass() {
      return ReplicaRepositoryRow.class;
   }

   public E addRow(java.lang.Object[] columnData) {
      return this.addRow(columnData, new ReplicaRepositoryRow());
   }

   /**
    * Value i of columnData belongs to the column id at position i of getAvailableColumns; with
    * available columns [i_STATUS, i_REPLICA_ID], the array {"PREPARING", key} sets the status,
    * then the replica id. A null or wrong-length array throws IllegalArgumentException before any
    * field is set.
    */
   public E addRow(java.lang.Object[] columnData, ReplicaRepositoryRow dataRow) {
      if (columnData == null || columnData.length != this.getColumnCount()) throw new java.lang.IllegalArgumentException();

      int[] columnIds = this.getAvailableColumns();
      for (int i = 0; i < columnIds.length; i++) {
         int columnId = columnIds[i];
         switch (columnId) {
            case ReplicaRepositoryListAlias.i_REPLICA_ID:
               dataRow.setReplicaId((ReplicaServerKey) columnData[i]);
               break;
            case ReplicaRepositoryListAlias.i_REPOSITORY_ID:
               dataRow.setRepositoryId((RepositoryKey) columnData[i]);
               break;
            case ReplicaRepositoryListAlias.i_STATUS:
               dataRow.setStatus((String) columnData[i]);
               break;
         }
      }

      this.add((E) dataRow);

      return (E) dataRow;
   }

   protected String getColumnName(int columnId) throws InvalidColumnIndexException {
      return ReplicaRepositoryListAlias.getColumnName(columnId);
   }

   protected int getColumnId(String columnName) throws InvalidColumnNameException {
      return ReplicaRepositoryListAlias.getColumnId(columnName);
   }

}
