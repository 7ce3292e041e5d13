/*
 * Builds a UNION of the added queries, in the order they were added. getQuery and
 * processBindVariables walk the queries in that same order, so each query's bind values line up
 * with its ? marks in the combined SQL. The result columns are those of the first query.
 */
package com.jalvinex.sf.server.common.querygenerator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The UNION of several queries that select the same columns. The columns are named as in the
 * first query.
 */
public class QueryCombiner extends AbstractQuery {

    private static final long serialVersionUID = -1130468217211839931L;

    private final List mQueries = new ArrayList();

    public void addQuery(Query query) {
        mQueries.add(query);
    }

    public String getQuery() {
        StringBuffer sql = new StringBuffer();
        for (Iterator i = mQueries.iterator(); i.hasNext();) {
            // The first query gets no separator because the buffer is still empty; isDistinct
            // picks UNION, which drops duplicate rows, over UNION ALL.
            sql.append(sql.length() == 0 ? "" : isDistinct() ? "UNION\n" : "UNION ALL\n").append(((Query) i.next()).getQuery());
        }
        return sql.toString();
    }

    public Object[] processBindVariables() {
        List values = new ArrayList();
        for (Iterator i = mQueries.iterator(); i.hasNext();) {
            // Each query's values are appended in query order, matching the order in which
            // getQuery writes their SQL.
            values.addAll(Arrays.asList(((Query) i.next()).processBindVariables()));
        }
        return values.toArray();
    }

    /**
     * The same map goes to every query, so a name used in several queries gets one value
     * everywhere.
     */
    public void setBindVariableValues(Map values) {
        for (Iterator i = mQueries.iterator(); i.hasNext();) {
            ((Query) i.next()).setBindVariableValues(values);
        }
    }

    protected List getSelectFields() {
        // An empty combiner has no first query to take columns from, so this fails rather than
        // returning an empty list.
        if (mQueries.isEmpty()) {
            throw new QueryException("No query to combine");
        }
        return ((Query) mQueries.get(0)).getSelectFields();
    }
}
