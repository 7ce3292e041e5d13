package com.jalvinex.sf.server.common.querygenerator.clause;

import java.util.HashSet;
import java.util.Set;

/**
 * Joins conditions with OR. Joins inside an OR do not connect tables for the whole query.
 */
public class OrCombiner extends WhereCombiner {

    private static final long serialVersionUID = -4213170468869203516L;

    public static final String OR = " OR ";

    public OrCombiner() {
    }

    public OrCombiner(WhereElement[] whereArray) {
        setWhereArray(whereArray);
    }

    public String getCombinerString() {
        return OR;
    }

    public Set getTableConnections() {
        return new HashSet();
    }
}
