/*
 * Keeps a list of repository rows and builds each row from a positional array of column values.
 * addRow walks the list's available column ids in order, reads the value at the same index, and
 * hands it to the matching RepositoryRow setter. The filled row and the raw array then go to
 * FolderList.addRow. Column names and ids come from RepositoryListAlias. getBaseQuery extends the
 * folder base query with repository columns under fixed aliases.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.fields.scm.RepositoryFields;
import com.jalvinex.sf.server.services.core.FolderList;
import com.jalvinex.sf.server.services.core.FolderRow;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.UserKey;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * List of repository rows.
 *
 */
public class RepositoryList<E extends FolderRow> extends FolderList<E>
        implements Cloneable, Serializable {

    private static final long serialVersionUID = -3425926633831355261L;


    public RepositoryList() {
        super();
    }

    /**
     * The cast means a row that is not a RepositoryRow fails here with ClassCastException before
     * it reaches the parent; otherwise the method returns true without using any result from the
     * parent.
     */
    public boolean add(E o) {
        RepositoryRow dataRow = (RepositoryRow) o;

        super.add((E) dataRow);
        return true;
    }

    /**
     * Names the same row type that add casts to and that addRow(Object[]) creates.
     */
    public Class getRowClass() {
        return RepositoryRow.class;
    }

    /**
     * Convenience form that fills a new, empty RepositoryRow.
     */
    public E addRow(Object columnData[]) {
        return this.addRow(columnData, new RepositoryRow());
    }

    /**
     * The array must be exactly getColumnCount() long, or IllegalArgumentException is thrown with
     * no message. Index i of columnData pairs with the i-th id from getAvailableColumns, so values
     * must come in that column order. An id that matches none of the branches leaves its row field
     * unset, but the value still reaches the parent in the array.
     */
    public E addRow(Object columnData[], RepositoryRow dataRow) {
        if ((columnData == null) || (columnData.length != this.getColumnCount())) {
            throw new IllegalArgumentException();
        }

        int[] columnIds = this.getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];

            // Each cast is unchecked, so a value of the wrong type throws ClassCastException
            // partway through, with some setters already applied to the row.
            if (columnId == RepositoryListAlias.i_REPOSITORY_PATH) {
                dataRow.setRepositoryPath((String)columnData[i]);
            } else if (columnId == RepositoryListAlias.i_SYSTEM_ID) {
                dataRow.setSystemId((ExternalSystemKey)columnData[i]);
            } else if (columnId == RepositoryListAlias.i_SYSTEM_TITLE) {
                dataRow.setSystemTitle((String)columnData[i]);
            } else if (columnId == RepositoryListAlias.i_COMMITS_THIS_WEEK) {
                dataRow.setCommitsThisWeek((Integer)columnData[i]);
            } else if (columnId == RepositoryListAlias.i_SCM_VIEWER_AVAILABLE) {
                // Numbers count as true when their int part is nonzero: 2 gives true, 0 gives
                // false, and 0.7 truncates to 0 and gives false.
                if (columnData[i] instanceof Number) {
                    dataRow.setScmViewerAvailable(((Number) columnData[i]).intValue() != 0);
                } else if (columnData[i] instanceof String) {
                    // Only "0" or "false", in any case and with surrounding whitespace, give
                    // false. For example, " FALSE " matches and sets false, while "1" or "no" do
                    // not match and set true.
                    Pattern pattern = Pattern.compile("^\\s*(0|false)\\s*$", Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher((String)columnData[i]);
                    dataRow.setScmViewerAvailable(!matcher.matches());
                } else {
                    // A null value fails both instanceof tests and lands here, so null reaches the
                    // setter as a null Boolean.
                    dataRow.setScmViewerAvailable((Boolean)columnData[i]);
                }
            } else if (columnId == RepositoryListAlias.i_MONITORING_USER_ID) {
                dataRow.setMonitoringUserId((UserKey)columnData[i]);
            } else if (columnId == RepositoryListAlias.i_ID_REQUIRED_ON_COMMIT) {
                // Same Number, String and Boolean rules as the SCM viewer column.
                if (columnData[i] instanceof Number) {
                    dataRow.setIdRequiredOnCommit(((Number) columnData[i]).intValue() != 0);
                } else if (columnData[i] instanceof String) {
                    Pattern pattern = Pattern.compile("^\\s*(0|false)\\s*$", Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher((String)columnData[i]);
                    dataRow.setIdRequiredOnCommit(!matcher.matches());
                } else {
                    dataRow.setIdRequiredOnCommit((Boolean)columnData[i]);
                }
            } else if (columnId == RepositoryListAlias.i_HIDE_MONITORING_DETAILS) {
                // Same conversion rules again, applied to hide-monitoring-details.
                if (columnData[i] instanceof Number) {
                    dataRow.setHideMonitoringDetails(((Number) columnData[i]).intValue() != 0);
                } else if (columnData[i] instanceof String) {
                    Pattern pattern = Pattern.compile("^\\s*(0|false)\\s*$", Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher((String)columnData[i]);
                    dataRow.setHideMonitoringDetails(!matcher.matches());
                } else {
                    dataRow.setHideMonitoringDetails((Boolean)columnData[i]);
                }
            } else if (columnId == RepositoryListAlias.i_IS_SEARCH_ENABLED) {
                // Same conversion rules again, applied to search-enabled.
                if (columnData[i] instanceof Number) {
                    dataRow.setIsSearchEnabled(((Number) columnData[i]).intValue() != 0);
                } else if (columnData[i] instanceof String) {
                    Pattern pattern = Pattern.compile("^\\s*(0|false)\\s*$", Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher((String)columnData[i]);
                    dataRow.setIsSearchEnabled(!matcher.matches());
                } else {
                    dataRow.setIsSearchEnabled((Boolean)columnData[i]);
                }
            } else if (columnId == RepositoryListAlias.i_SEARCH_SCORE) {
                // Only a Float is accepted; a Double or other Number throws ClassCastException.
                dataRow.setSearchScore((Float)columnData[i]);
            }
        }

        // The parent receives the same array together with the now-populated row; the row itself
        // is returned, cast to E.
        super.addRow(columnData, dataRow);

        return (E) dataRow;
    }

    /**
     * Column names come from RepositoryListAlias, the same table whose ids the branches in addRow
     * test.
     */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        return RepositoryListAlias.getColumnName(columnId);
    }

    protected int getColumnId(String columnName) throws InvalidColumnNameException {
        return RepositoryListAlias.getColumnId(columnName);
    }

    /**
     * Starts from the folder list's base query built on fields.extensionFolder(), then adds each
     * repository field as a member under an alias and selects it.
     */
    public static com.jalvinex.sf.server.common.querygenerator.Query getBaseQuery(RepositoryFields fields) {
        com.jalvinex.sf.server.common.querygenerator.Query query = com.jalvinex.sf.server.services.core.FolderList.getBaseQuery(fields.extensionFolder());

        // Create field element, alias = repositoryPath
        com.jalvinex.sf.server.common.querygenerator.element.FieldElement repositoryPathElement = query.addMember(fields.repositoryPath(), "repositoryPath");
        query.addSelect(repositoryPathElement);

        // Create field element, alias = systemId
        com.jalvinex.sf.server.common.querygenerator.element.FieldElement systemIdElement = query.addMember(fields.systemId(), "systemId");
        query.addSelect(systemIdElement);

        // Create field element, alias = idRequiredOnCommit
        com.jalvinex.sf.server.common.querygenerator.element.FieldElement idRequiredOnCommitElement = query.addMember(fields.idRequiredOnCommit(), "idRequiredOnCommit");
        query.addSelect(idRequiredOnCommitElement);

        // Selected under the alias hideMonitoringDetails.
        com.jalvinex.sf.server.common.querygenerator.element.FieldElement hideMonitoringDetailsElement = query.addMember(fields.hideMonitoringDetails(), "hideMonitoringDetails");
        query.addSelect(hideMonitoringDetailsElement);

        // Create field element searchEnabled, alias = isSearchEnabled
        com.jalvinex.sf.server.common.querygenerator.element.FieldElement searchEnabledElement = query.addMember(fields.searchEnabled(), "isSearchEnabled");
        // The column is selected under the alias isSearchEnabled, not under the field name
        // searchEnabled.
        query.addSelect(searchEnabledElement);

        return query;
    }

}
