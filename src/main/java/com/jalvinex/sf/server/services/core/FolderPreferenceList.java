/*
 * Holds folder preference rows built from result rows. addRow maps each value in columnData to the
 * FolderPreferenceRow setter chosen by the id at the same position in getAvailableColumns, then
 * adds the row through the add override, which admits only FolderPreferenceRow. Column ids and
 * names are translated through FolderPreferenceListAlias, whose constants are the switch cases.
 * defaultPreference is the one column converted rather than cast, accepting a number, a string or
 * a Boolean.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPreferenceKey;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FolderPreferenceList<E extends CustomDataRow> extends CustomDataList<E> implements Cloneable, Serializable {

    private static final long serialVersionUID = -6256498896760158331L;

    @Override
    public boolean add(E o) {
        // The cast rejects any other row type with ClassCastException; past it the method always
        // reports true.
        FolderPreferenceRow dataRow = (FolderPreferenceRow) o;
        super.add((E) dataRow);
        return true;
    }

    public Class getRowClass() {
        return FolderPreferenceRow.class;
    }

    @Override
    public E addRow(Object[] columnData) {
        return addRow(columnData, new FolderPreferenceRow());
    }

    /**
     * Fills the supplied row in place and returns that same object after adding it; fields whose
     * column is not available keep their earlier values.
     */
    public E addRow(Object[] columnData, FolderPreferenceRow dataRow) {
        // columnData must line up position for position with getAvailableColumns. A null array or
        // one of the wrong length fails before the row is touched.
        if (columnData == null || columnData.length != getColumnCount()) {
            throw new IllegalArgumentException();
        }

        int[] columnIds = getAvailableColumns();
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];
            // Ids without a case are skipped silently; a value of the wrong type throws
            // ClassCastException, and the partly filled row is then never added.
            switch (columnId) {
                case FolderPreferenceListAlias.i_ID: { //id
                    FolderPreferenceKey columnValue = (FolderPreferenceKey) columnData[i];
                    dataRow.setId(columnValue);
                    break;
                }
                case FolderPreferenceListAlias.i_FOLDER_KEY: { //folderKey
                    FolderKey columnValue = (FolderKey) columnData[i];
                    dataRow.setFolderKey(columnValue);
                    break;
                }
                case FolderPreferenceListAlias.i_USER_NAME: { //userName
                    String columnValue = (String) columnData[i];
                    dataRow.setUserName(columnValue);
                    break;
                }
                case FolderPreferenceListAlias.i_VISIBLE_COLUMNS: { //visibleColumns
                    String columnValue = (String) columnData[i];
                    dataRow.setVisibleColumns(columnValue);
                    break;
                }
                case FolderPreferenceListAlias.i_NAME: { //name
                    String columnValue = (String) columnData[i];
                    dataRow.setName(columnValue);
                    break;
                }
                case FolderPreferenceListAlias.i_DEFAULT_PREFERENCE: { //defaultPreference
                    // Any nonzero number counts as true: 1 or 2 gives true and 0 gives false.
                    // intValue truncates first, so 0.5 becomes 0 and gives false.
                    if (columnData[i] instanceof Number) {
                        int val = ((Number) columnData[i]).intValue();
                        dataRow.setDefaultPreference(val != 0);
                    }
                    // a string value counts as false only when it is "0" or "false"
                    else if (columnData[i] instanceof String) {
                        // Surrounding whitespace and case are ignored, so " FALSE " and "0" give
                        // false, while "no" or "1" do not match and give true.
                        String falseValueRegex = "^\\s*(0|false)\\s*$";
                        Pattern p = Pattern.compile(falseValueRegex, Pattern.CASE_INSENSITIVE);
                        Matcher matcher = p.matcher((String) columnData[i]);
                        dataRow.setDefaultPreference(!matcher.matches());
                    } else {
                        // Any value that is neither a Number nor a String must be a Boolean, or
                        // the cast throws ClassCastException.
                        dataRow.setDefaultPreference((Boolean) columnData[i]);
                    }
                    break;
                }
                case FolderPreferenceListAlias.i_SORT_COLUMNS: { //sortColumns
                    String columnValue = (String) columnData[i];
                    dataRow.setSortColumns(columnValue);
                    break;
                }
                case FolderPreferenceListAlias.i_SORT_ORDERS: { //sortOrders
                    String columnValue = (String) columnData[i];
                    dataRow.setSortOrders(columnValue);
                    break;
                }
            }
        }

        add((E) dataRow);
        return (E) dataRow;

    }

    /**
     * Gets the column name for the specified column id.
     *
     * @param columnId the column id
     * @return the column name
     * @throws InvalidColumnIndexException if the column id is invalid
     * @see #getColumnId(String)
     */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException {
        // An id that is not registered surfaces as the IllegalArgumentException thrown by the
        // alias lookup.
        return FolderPreferenceListAlias.getColumnName(columnId);
    }

    /**
     * Gets the column id for the specified column name.
     *
     * @param columnName the column name
     * @return the column id
     * @throws InvalidColumnNameException if the column name is invalid
     * @see #getColumnName(int)
     */
    protected int getColumnId(String columnName)
            throws InvalidColumnNameException {
        // An unregistered name raises InvalidColumnNameException from the alias lookup.
        return FolderPreferenceListAlias.getColumnId(columnName);
    }

}
