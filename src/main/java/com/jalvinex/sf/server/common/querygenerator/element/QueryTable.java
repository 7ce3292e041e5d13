package com.jalvinex.sf.server.common.querygenerator.element;

import java.util.HashSet;
import java.util.Set;

/**
 * A table of a query under its alias. Tables are equal when name and alias are.
 */
public class QueryTable extends TableElement {

    private static final long serialVersionUID = 5140395373716233262L;

    public QueryTable(String tableName, String alias) {
        setName(tableName);
        setAlias(alias);
    }

    public Set getTableSet() {
        Set tableSet = new HashSet();
        tableSet.add(this);
        return tableSet;
    }

    public boolean equals(Object object) {
        return object instanceof QueryTable && getLongName().equals(((QueryTable) object).getLongName());
    }

    public int hashCode() {
        return getLongName().hashCode();
    }
}
