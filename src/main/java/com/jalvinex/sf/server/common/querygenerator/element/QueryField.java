package com.jalvinex.sf.server.common.querygenerator.element;

import java.util.HashSet;
import java.util.Set;

/**
 * A column of a query table, named alias.column. A field made from an alias alone stands for a
 * field of an enclosing query and belongs to no table of its own.
 */
public class QueryField extends FieldElement {

    private static final long serialVersionUID = -2219630440106440170L;

    private final QueryTable mTable;
    private String mSfType;

    public QueryField(QueryTable table, String columnName) {
        this(table, columnName, columnName);
    }

    public QueryField(QueryTable table, String columnName, String alias) {
        mTable = table;
        setFieldName(columnName);
        setName(table.getAlias() + "." + columnName);
        setAlias(alias);
    }

    public QueryField(String alias) {
        mTable = null;
        setFieldName(alias);
        setName(alias);
        setAlias(alias);
    }

    /** @return the type name the application gives the column (e.g. ProjectKey), or null */
    public String getSfType() {
        return mSfType;
    }

    public void setSfType(String sfType) {
        mSfType = sfType;
    }

    public TableElement getTable() {
        return mTable;
    }

    public Set getTableSet() {
        Set tableSet = new HashSet();
        if (mTable != null) {
            tableSet.add(mTable);
        }
        return tableSet;
    }
}
