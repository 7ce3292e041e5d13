/*
 * Builds and holds the rows of a monitoring subscription exception list. addRow turns a positional
 * array of column values into a MonitoringSubscriptionExceptionRow and appends the row through
 * add. Each array position is paired with the column id at the same index in getAvailableColumns,
 * and the folder flag is converted on the way in. Column names and ids are translated by
 * MonitoringSubscriptionExceptionListAlias.
 */
package com.jalvinex.sf.server.services.monitoring;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.MonitoringSubscriptionExceptionKey;
import com.jalvinex.sf.server.types.ObjectKey;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MonitoringSubscriptionExceptionList<E extends CustomDataRow> extends CustomDataList<E> implements
        Cloneable, Serializable {
   private static final long serialVersionUID = -8909498298481259310L;

   /**
    * Casts first, so a row that is not a MonitoringSubscriptionExceptionRow is refused with
    * ClassCastException before it reaches the list; otherwise always reports true.
    */
   public boolean add(E o) {
      MonitoringSubscriptionExceptionRow dataRow = (MonitoringSubscriptionExceptionRow)o;
      super.add((E) dataRow);
      return true;
   }

   public Class getRowClass() {
      return MonitoringSubscriptionExceptionRow.class;
   }

   public E addRow(Object[] columnData) {
      return addRow(columnData, new MonitoringSubscriptionExceptionRow());
   }

   /**
    * The array must be non-null and exactly getColumnCount() long, since position i is read as the
    * column whose id is columnIds[i]; any other input throws IllegalArgumentException before the
    * row is touched.
    */
   public E addRow(Object[] columnData, MonitoringSubscriptionExceptionRow dataRow) {
      if (columnData == null || columnData.length != this.getColumnCount()) {
         throw new IllegalArgumentException();
      }

      int[] columnIds = getAvailableColumns();
      for (int i = 0; i < columnIds.length; i++) {
         int columnId = columnIds[i];
         switch (columnId) {
            case MonitoringSubscriptionExceptionListAlias.i_ID:
               dataRow.setId((MonitoringSubscriptionExceptionKey)columnData[i]);
               break;

            case MonitoringSubscriptionExceptionListAlias.i_OBJECT_KEY:
               dataRow.setObjectKey((ObjectKey)columnData[i]);
               break;

            case MonitoringSubscriptionExceptionListAlias.i_OBJECT_TYPE_NAME:
               dataRow.setObjectTypeName((String)columnData[i]);
               break;

            case MonitoringSubscriptionExceptionListAlias.i_OBJECT_TITLE:
               dataRow.setObjectTitle((String)columnData[i]);
               break;

            case MonitoringSubscriptionExceptionListAlias.i_OBJECT_IS_FOLDER:
               // The folder flag accepts three shapes. Any Number is true unless it is 0, so 2
               // gives true and 0 gives false. A String is false only when it is 0 or false, in
               // any case and with optional surrounding whitespace, so " FALSE " gives false while
               // "1", "no" and an empty string give true. Anything else is cast to Boolean, so
               // null stays null.
               if (columnData[i] instanceof Number) {
                  dataRow.setObjectIsFolder(((Number)columnData[i]).intValue() == 0 ? false : true);
               } else if (columnData[i] instanceof String) {
                  Pattern pattern = Pattern.compile("^\\s*(0|false)\\s*$", Pattern.CASE_INSENSITIVE);
                  Matcher matcher = pattern.matcher((String)columnData[i]);
                  dataRow.setObjectIsFolder(matcher.matches() ? false : true);
               } else {
                  dataRow.setObjectIsFolder((Boolean)columnData[i]);
               }
               break;

            case MonitoringSubscriptionExceptionListAlias.i_PROJECT_TITLE:
               dataRow.setProjectTitle((String)columnData[i]);
               break;

            case MonitoringSubscriptionExceptionListAlias.i_PROJECT_PATH_STRING:
               dataRow.setProjectPathString((String)columnData[i]);
               break;

            // Column ids without a case here are skipped, leaving that row field unset.
            default:
               break;
         }
      }

      // Add row to this list obj and return.
      this.add((E)dataRow);
      return (E)dataRow;
   }

   protected String getColumnName(int columnId) throws InvalidColumnIndexException {
      return MonitoringSubscriptionExceptionListAlias.getColumnName(columnId);
   }

   protected int getColumnId(String columnName) throws InvalidColumnNameException {
      return MonitoringSubscriptionExceptionListAlias.getColumnId(columnName);
   }
}
