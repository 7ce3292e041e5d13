package com.jalvinex.sf.server.services.frs;

import com.jalvinex.sf.server.common.querygenerator.Query;
import com.jalvinex.sf.server.common.querygenerator.element.FieldElement;
import com.jalvinex.sf.server.fields.frs.ReleaseFields;
import com.jalvinex.sf.server.services.core.FolderList;
import com.jalvinex.sf.server.services.core.FolderRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.UserKey;

import java.io.Serializable;
import java.util.List;

/**
 * ReleaseList is a strongly typed list that holds a set of ReleaseRow objects. Each ReleaseRow
 * contains the fields of a release and an optional score that can be returned by search operations.
 */
public class ReleaseList<E extends FolderRow> extends FolderList<E> implements Cloneable, Serializable {
  /***/
  private static final long serialVersionUID = -7608378781845800466L;

  /**
   * This method overrides the add method on java.util.List and restricts rows added to the list of type ReleaseRow. 
   * It is used internally by the application server and usually will not need to be called by any other class.
   *
   * @param row The ReleaseRow to add.
   * @return True.
   */
  public boolean add(E row) {
    // The cast throws ClassCastException for any row that is not a ReleaseRow, so only ReleaseRow
    // instances reach the list. The method returns true whatever the base add reports.
    ReleaseRow dataRow = (ReleaseRow) row;
    super.add((E) dataRow);
    return true;
  }

  /**
   * Returns ReleaseRow.class which is the class 
   * that is used to create rows in this list.
   */
  public Class getRowClass() {
    return ReleaseRow.class;
  }

  /**
   * Adds a row with the supplied column data. This method is used internally
   * by the application server and it usually will not need to be called by
   * any other class.
   *
   * @param columnData The column data
   */
  public E addRow(Object[] columnData) {
    // Each call builds a new ReleaseRow, so rows added this way never share state.
    return addRow(columnData, new ReleaseRow());
  }

  /**
   * Adds a row with the supplied data. This method is used internally
   * by the application server and it usually will not need to be called by
   * any other class.
   *
   * @param columnData The column data
   * @param dataRow    The ReleaseRow to be added
   * @throws IllegalArgumentException if the column data is missing or does not match the column count
   */
  public E addRow(Object[] columnData, ReleaseRow dataRow) {
    // make sure column data is supplied and right size
    if (columnData == null || columnData.length != getColumnCount()) {
      // Null or wrongly sized data is rejected before any field of dataRow is set, so a failed
      // call leaves the row untouched.
      throw new IllegalArgumentException();
    }
    // get the current set of columns we have and populate
    int columnIds[] = getAvailableColumns();
    // columnData is matched to columnIds by position, so the data must follow the order of
    // getAvailableColumns. Ids not matched below set nothing in this loop.
    for (int i = 0; i < columnIds.length; i++) {
      int columnId = columnIds[i];
      if (columnId == ReleaseListAlias.i_STATUS) {
        dataRow.setStatus((String) columnData[i]);
      } else if (columnId == ReleaseListAlias.i_MATURITY) {
        dataRow.setMaturity((String) columnData[i]);
      } else if (columnId == ReleaseListAlias.i_PACKAGE_TITLE) {
        dataRow.setPackageTitle((String) columnData[i]);
      } else if (columnId == ReleaseListAlias.i_MONITORING_USER_ID) {
        dataRow.setMonitoringUserId((UserKey) columnData[i]);
      } else if (columnId == ReleaseListAlias.i_DOWNLOADED) {
        // A null value here throws NullPointerException on unboxing, while the other columns
        // accept null. A value of the wrong type throws ClassCastException.
        dataRow.setDownloaded(((Integer) columnData[i]).intValue());
      } else if (columnId == ReleaseListAlias.i_MAPPED_PLANNING_FOLDERS_PATHS) {
        dataRow.setMappedPlanningFoldersPaths((List) columnData[i]);
      } else if (columnId == ReleaseListAlias.i_MAPPED_PLANNING_FOLDERS_IDS) {
        dataRow.setMappedPlanningFoldersIds((List) columnData[i]);
      } else if (columnId == ReleaseListAlias.i_SEARCH_SCORE) {
        // If the list has no search score column, the score stays null.
        dataRow.setSearchScore((Float) columnData[i]);
      }
    }
    // Release fields are filled before the base call, and the base call receives this same row
    // object.
    super.addRow(columnData, dataRow);
    // Unchecked cast; the caller gets back the row it passed in.
    return (E) dataRow;
  }

  /**
   * Returns the column name that corresponds to an id
   *
   * @param id The column id
   * @return The column name
   * @throws InvalidColumnIndexException if index value is invalid
   */
  protected String getColumnName(int id) throws InvalidColumnIndexException {
    return ReleaseListAlias.getColumnName(id);
  }

  /**
   * Returns the column id that corresponds to a column name
   *
   * @param name The column name
   * @return The column id
   * @throws InvalidColumnNameException if the column name is invalid
   */
  protected int getColumnId(String name) throws InvalidColumnNameException {
    return ReleaseListAlias.getColumnId(name);
  }

  /**
   * Base query for retrieving release information. 
   *
   * @param fields The fields available to the user.
   * @return Base release query.
   */
  public static Query getBaseQuery(ReleaseFields fields) {
    // Start from the folder base query.
    Query query = FolderList.getBaseQuery(fields.extensionFolder());
    // Add the status field to the row.
    FieldElement statusElement = query.addMember(fields.status(), "status");
    // The alias names "status", "maturity", "packageTitle" and "downloaded" are the field names
    // that ReleaseListFilter uses.
    query.addSelect(statusElement);
    // Add the maturity field to the row.
    FieldElement maturityElement = query.addMember(fields.maturity().value(), "maturity");
    // Maturity is selected through value() rather than through the field itself.
    query.addSelect(maturityElement);
    // Add the package title field to the row.
    FieldElement packageTitleElement = query.addMember(fields.extensionFolder().parentFolder().title(),
        "packageTitle");
    // The package title comes from the parent folder of the release's extension folder.
    query.addSelect(packageTitleElement);
    // Add the downloaded field
    FieldElement downloadedElement = query.addMember(fields.downloaded(), "downloaded");
    query.addSelect(downloadedElement);
    // Return the query.
    return query;
  }
}
