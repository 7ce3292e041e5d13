/*
 * A list of code search rows that maps between column ids and column names and builds rows from
 * positional arrays. addRow walks the ids from getAvailableColumns in order, copies each matching
 * array slot into a CodeSearchDataRow setter, then appends and returns the row. The private
 * lookups translate ids and names using constants on CodeSearchDataRow, and the protected
 * overrides delegate to them.
 */
package com.jalvinex.sf.server.integration.codesearch;

import com.jalvinex.sf.server.services.core.CustomDataList;
import com.jalvinex.sf.server.services.core.InvalidColumnIndexException;
import com.jalvinex.sf.server.services.core.InvalidColumnNameException;

import java.io.Serializable;
import java.util.List;

/**
 * CodeSearchDataList class extends from CustomDataList, populates code search data list.
 */
public class CodeSearchDataList <E extends CodeSearchDataRow> extends CustomDataList<E>
    implements Cloneable, Serializable {

    /**
     * Identifies a column represented by a given integer identifier and returns
     * the name of the column.
     *
     * @param columnId the column identifier
     * @return the column name
     * @throws InvalidColumnIndexException if the column identifier is not valid
     */
    protected String getColumnName(int columnId) throws InvalidColumnIndexException
    {
        // An unknown id does not throw here; the lookup returns an empty string instead.
        return getColumnNameById(columnId);
    }

    /**
     * Identifies a column represented by a given string name and returns
     * the column identifier.
     *
     * @param columnName the column name
     * @return the column identifier
     * @throws InvalidColumnNameException if the column name is not valid
     */
    protected int getColumnId(String columnName) throws InvalidColumnNameException
    {
        // An unknown name yields -1 rather than an exception; a null name throws
        // NullPointerException from equalsIgnoreCase.
        return getColumnIdByName(columnName);
    }

    /**
     * Fills a fresh CodeSearchDataRow and appends it.
     */
    public E addRow(Object[] columnData)
    {
        return addRow(columnData, new CodeSearchDataRow()) ;
    }

    /**
     * The caller may pass a prepared row; only the fields for available columns are overwritten,
     * and the others keep their values.
     */
    public E addRow(Object[] columnData, CodeSearchDataRow dataRow)
    {
        int[] columnIds = getAvailableColumns();

        // columnData is read by position, so its i-th entry must belong to the i-th available
        // column, and it needs at least that many entries. For available columns {1, 0} and data
        // {"A.java", "proj"}, the row gets file name A.java and project name proj.
        for (int i = 0; i < columnIds.length; i++) {
            int columnId = columnIds[i];  

            // An id with no case is skipped silently; a value of the wrong type makes its cast
            // throw ClassCastException.
            switch(columnId) {
                case CodeSearchDataRow.PROJECTNAME:
                    dataRow.setProjectName((String) columnData[i]);
                    break;
                case CodeSearchDataRow.FILENAME:
                    dataRow.setFileName((String) columnData[i]);
                    break;
                case CodeSearchDataRow.SNIPPET:
                    dataRow.setSnippet((List) columnData[i]);
                    break;
                case CodeSearchDataRow.PROJECTPATH:
                    dataRow.setProjectPath((String) columnData[i]);
                    break;
                case CodeSearchDataRow.REPOSITORYPATH:
                    dataRow.setRepositoryPath((String) columnData[i]);
                    break;
                case CodeSearchDataRow.FILELOCATION:
                    dataRow.setFileLocations((List) columnData[i]);
                    break;
                case CodeSearchDataRow.SCMADAPTERNAME:
                    dataRow.setScmAdapterName((String) columnData[i]);
                    break;
            }
        }

        // The unchecked cast adds any CodeSearchDataRow whatever E is; the same object is stored
        // and returned, so changes through the result show in the list.
        add((E) dataRow);
        return (E)dataRow;
    }

    public Class getRowClass() {
        return CodeSearchDataRow.class;
    }


    /**
     * Returns an empty string for any id outside 0 to 6.
     */
    private String getColumnNameById(int id) {
        if (id == CodeSearchDataRow.PROJECTNAME)
            return CodeSearchDataRow.PROJECT_COLUMNNAME;
        else if (id == CodeSearchDataRow.FILENAME)
            return CodeSearchDataRow.FILENAME_COLUMNNAME;
        else if (id == CodeSearchDataRow.SNIPPET)
            return CodeSearchDataRow.SNIPPET_COLUMNNAME;
        else if (id == CodeSearchDataRow.PROJECTPATH)
            return CodeSearchDataRow.PROJECTPATH_COLUMNNAME;
        else if (id == CodeSearchDataRow.REPOSITORYPATH)
            return CodeSearchDataRow.REPOPATH_COLUMNNAME;
        else if (id == CodeSearchDataRow.FILELOCATION)
            return CodeSearchDataRow.FILELOCATION_COLUMNNAME;
        else if (id == CodeSearchDataRow.SCMADAPTERNAME)
            return CodeSearchDataRow.SCMADAPTER_COLUMNNAME;
        return "";
    }

    /**
     * The comparison ignores case, so "filename" and "FILENAME" both give FILENAME, which is 1.
     */
    private int getColumnIdByName(String columnName) {
        if (columnName.equalsIgnoreCase(CodeSearchDataRow.PROJECT_COLUMNNAME))
            return CodeSearchDataRow.PROJECTNAME;
        else if (columnName.equalsIgnoreCase(CodeSearchDataRow.FILENAME_COLUMNNAME))
            return CodeSearchDataRow.FILENAME;
        else if (columnName.equalsIgnoreCase(CodeSearchDataRow.SNIPPET_COLUMNNAME))
            return CodeSearchDataRow.SNIPPET;
        else if (columnName.equalsIgnoreCase(CodeSearchDataRow.PROJECTPATH_COLUMNNAME))
            return CodeSearchDataRow.PROJECTPATH;
        else if (columnName.equalsIgnoreCase(CodeSearchDataRow.REPOPATH_COLUMNNAME))
            return CodeSearchDataRow.REPOSITORYPATH;
        else if (columnName.equalsIgnoreCase(CodeSearchDataRow.FILELOCATION_COLUMNNAME))
            return CodeSearchDataRow.FILELOCATION;
        else if (columnName.equalsIgnoreCase(CodeSearchDataRow.SCMADAPTER_COLUMNNAME))
            return CodeSearchDataRow.SCMADAPTERNAME;
        return -1;
    }
}
