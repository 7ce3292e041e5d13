package com.jalvinex.sf.server.services.auditing;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.ObjectKey;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.TransactionKey;

import java.io.Serializable;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implementation of the audit history list.
 */
public class AuditHistoryList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

  /** Java Serialization version. */
  private static final long serialVersionUID = -8548726417532416593L;

  public AuditHistoryList() {
    // Default constructor
    super();
  }

  /**
   * Adds a data row to the list
   * @param row Data row to be added
   */
  public boolean add(E row) {
    // The explicit cast throws ClassCastException for any row that is not an AuditHistoryRow, so
    // no other row kind enters the list.
    AuditHistoryRow dataRow = (AuditHistoryRow) row;
    super.add(row);
    // Always reports true, whatever the superclass add returned.
    return true;
  }

  /**
   * Class which corresponds to this list
   * @return Class which corresponds to this list
   */
  public Class getRowClass() {
    return AuditHistoryRow.class;
  }

  /**
   * Adds a row to the list
   *
   * @param columnData Array of data corresponding to column values
   * @return Row of data added to the list
   * @throws IllegalArgumentException The array of column data does not correspond properly to the list
   */
  public E addRow(Object[] columnData) {
    return addRow(columnData, new AuditHistoryRow());
  }

  /**
   * Adds a row to the list
   *
   * @param columnData Array of data corresponding to column values
   * @param dataRow Data row to add to list
   * @return Row of data added to the list
   * @throws IllegalArgumentException The array of column data does not correspond properly to the list
   */
  public E addRow(Object[] columnData, AuditHistoryRow dataRow) {
    // Null or a wrong length throws at once. columnData[i] pairs with the i-th available column,
    // not with the column id itself.
    if (columnData == null || columnData.length != getColumnCount()) {
      throw new IllegalArgumentException();
    }
    int[] columnIds = getAvailableColumns();
    for (int i = 0; i < columnIds.length; i++) {
      int columnId = columnIds[i];
      // Ids must match those of AuditHistoryListAlias. An id unknown to this switch is skipped
      // silently, and a value of the wrong type throws ClassCastException.
      switch (columnId) {
        case AuditHistoryListAlias.i_OBJECT_ID: {
          dataRow.setObjectId( (ObjectKey) columnData[i]);
          break;
        }
        case AuditHistoryListAlias.i_TRANSACTION_ID: {
          dataRow.setTransactionId( (TransactionKey) columnData[i]);
          break;
        }
        case AuditHistoryListAlias.i_OPERATION: {
          dataRow.setOperation( (String) columnData[i]);
          break;
        }
        case AuditHistoryListAlias.i_PROPERTY_NAME: {
          dataRow.setPropertyName( (String) columnData[i]);
          break;
        }
        case AuditHistoryListAlias.i_PROPERTY_TYPE: {
          dataRow.setPropertyType( (String) columnData[i]);
          break;
        }
        case AuditHistoryListAlias.i_OLD_VALUE: {
          dataRow.setOldValue( (String) columnData[i]);
          break;
        }
        case AuditHistoryListAlias.i_NEW_VALUE: {
          dataRow.setNewValue( (String) columnData[i]);
          break;
        }
        case AuditHistoryListAlias.i_OLD_VALUE_DATA: {
          dataRow.setOldValueData( (Object[]) columnData[i]);
          break;
        }
        case AuditHistoryListAlias.i_NEW_VALUE_DATA: {
          dataRow.setNewValueData( (Object[]) columnData[i]);
          break;
        }
        case AuditHistoryListAlias.i_FLEX_FIELD: {
          // The flex flag accepts a number (non-zero means true), a string or a Boolean.
          if (columnData[i] instanceof Number) {
            dataRow.setFlexField(((Number) columnData[i]).intValue() != 0);
          }
          else if (columnData[i] instanceof String) {
            // Example: " 0 " or "FALSE" give false. Any other string, including "", gives true.
            Pattern pattern = Pattern.compile("^\\s*(0|false)\\s*$", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher((String) columnData[i]);
            dataRow.setFlexField( !matcher.matches());
          }
          else {
            dataRow.setFlexField( (Boolean) columnData[i]);
          }
          break;
        }

        case AuditHistoryListAlias.i_CREATED_BY: {
          dataRow.setCreatedBy( (String) columnData[i]);
          break;
        }
        case AuditHistoryListAlias.i_CREATOR_FULL_NAME: {
          dataRow.setCreatorFullName( (String) columnData[i]);
          break;
        }
        case AuditHistoryListAlias.i_DATE_CREATED: {
          dataRow.setDateCreated( (Date) columnData[i]);
          break;
        }
        case AuditHistoryListAlias.i_PROJECT_KEY: {
          dataRow.setProjectKey( (ProjectKey) columnData[i]);
          break;
        }
        case AuditHistoryListAlias.i_PROJECT_TITLE: {
          dataRow.setProjectTitle( (String) columnData[i]);
          break;
        }
        case AuditHistoryListAlias.i_PROJECT_PATH_STRING: {
          dataRow.setProjectPathString( (String) columnData[i]);
          break;
        }
        case AuditHistoryListAlias.i_CHANGE_STATUS: {
          // Must be an Integer; another Number type such as Long throws ClassCastException.
          dataRow.setChangeStatus( (Integer) columnData[i]);
          break;
        }
      }
    }
    // Going through add() applies the same row-type check as direct adds.
    add( (E) dataRow);
    return (E) dataRow;
  }

  /**
   * Column names and ids come from AuditHistoryListAlias, which must agree with the switch in
   * addRow.
   */
  protected String getColumnName(int columnId) throws InvalidColumnIndexException {
    return AuditHistoryListAlias.getColumnName(columnId);
  }

  protected int getColumnId(String columnName) throws InvalidColumnNameException {
    return AuditHistoryListAlias.getColumnId(columnName);
  }
}
