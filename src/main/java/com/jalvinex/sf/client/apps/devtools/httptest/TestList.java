/*
 * Holds TestRow entries in a CustomDataList and builds them from positional column arrays. addRow
 * fills a TestRow through its setters by column id, then stores it through add. Column names and
 * ids are resolved by TestListAlias.
 */
package com.jalvinex.sf.client.apps.devtools.httptest;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.io.Serializable;
import java.util.Date;

public class TestList < E  extends CustomDataRow > extends CustomDataList<E> implements java.lang.Cloneable, Serializable {
   /**
   * Serial version UID
   */private static final long serialVersionUID = -1378947377037165635L;

/**
   * Constructor
   */public TestList() {
      super();
   }

/**
   * Adds the given row to the list and always returns true.
   */public boolean add(E o) {
      // A row that is not a TestRow fails this cast with ClassCastException before anything is
      // added.
      TestRow dataRow =(TestRow) o;
      super.add((E) dataRow);
      return true;
   }

/**
   * Return the row DO class.
   * Returns the row DO class
   * @galroto.java.independent
   */public Class getRowClass() {
      return TestRow.class;
   }

/**
   * @galroto.java.independent
   */public E addRow(Object[] columnData) {
      return addRow(columnData, new TestRow());
   }

/**
   * @galroto.java.independent
   */public E addRow(Object[] columnData, TestRow dataRow) {
      // A null array, or one whose length differs from getColumnCount(), falls through to the
      // IllegalArgumentException and adds nothing.
      if(columnData != null && columnData.length == getColumnCount()) {
         int[] columnIds = getAvailableColumns();
         // Values are matched by position, so columnIds must not be longer than columnData. For
         // example, with ids {i_NAME, i_STATUS} and data {"login", 3}, the row gets name "login"
         // and status 3. Ids missing from the switch are skipped.
         for(int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            switch (columnId) {
               case TestListAlias.i_MODULE:
                  dataRow.setModule((String)columnData[i]);
                  break;
               case TestListAlias.i_NAME:
                  dataRow.setName((String)columnData[i]);
                  break;
               case TestListAlias.i_TITLE:
                  dataRow.setTitle((String)columnData[i]);
                  break;
               case TestListAlias.i_URL:
                  dataRow.setUrl((String)columnData[i]);
                  break;
               case TestListAlias.i_TEST_CLASS_NAME:
                  dataRow.setTestClassName((String)columnData[i]);
                  break;
               case TestListAlias.i_TYPE:
                  dataRow.setType((String)columnData[i]);
                  break;
               case TestListAlias.i_IMPLEMENTED:
                  // A null value fails unboxing with NullPointerException, and a value of the
                  // wrong type fails with ClassCastException. In either case the row is not added,
                  // but a row supplied by the caller keeps the fields set so far.
                  dataRow.setImplemented(((Boolean)columnData[i]).booleanValue());
                  break;
               case TestListAlias.i_STATUS:
                  dataRow.setStatus(((Integer)columnData[i]).intValue());
                  break;
               case TestListAlias.i_START_TIME:
                  dataRow.setStartTime((Date)columnData[i]);
                  break;
               case TestListAlias.i_END_TIME:
                  dataRow.setEndTime((Date)columnData[i]);
                  break;
               case TestListAlias.i_ELAPSED_TIME:
                  dataRow.setElapsedTime((String)columnData[i]);
                  break;
            }
         }
         // Calls this class's add, so the TestRow cast applies here too.
         add((E)dataRow);
         return (E)dataRow;
      }
      throw new IllegalArgumentException();
   }

/**
   * Returns the name of the column specified by the column id
   */protected String getColumnName(int columnId)  throws InvalidColumnIndexException {
      return TestListAlias.getColumnName(columnId);
   }

/**
   * Returns the column id associated with the name
   */protected int getColumnId(String columnName)  throws InvalidColumnNameException {
      return TestListAlias.getColumnId(columnName);
   }
}
