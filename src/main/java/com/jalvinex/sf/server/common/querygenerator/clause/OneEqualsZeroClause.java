/*
 * A condition that matches no row and has no bind variables, tables or aggregate, so adding it to
 * any WHERE clause makes the query return nothing.
 */
package com.jalvinex.sf.server.common.querygenerator.clause;

import java.util.HashSet;
import java.util.Set;

/**
 * A condition that is never true: 1=0.
 */
public class OneEqualsZeroClause extends WhereElement {

    private static final long serialVersionUID = 1637781102347392917L;

    public String getElementString() {
        return "1=0";
    }

    public String getElementStringAlias() {
        return getElementString();
    }

    /**
     * Null here means no tables, and WhereCombiner.getTableSet skips null.
     */
    public Set getTableSet() {
        return null;
    }

    public Set getTableConnections() {
        return new HashSet();
    }

    public boolean containsAggregator() {
        return false;
    }
}
