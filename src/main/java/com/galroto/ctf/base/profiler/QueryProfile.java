package com.galroto.ctf.base.profiler;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Profile of one SQL execution, with the SQL and the values bound to it.
 */
public class QueryProfile extends ProfileObject {

    private final String mQuery;
    private final Map<Object, Object> mBindVariables;

    /**
     * @param queryId id of the statement that runs the query
     * @param query the SQL (may be null)
     * @param bindVariables the bound values in parameter order (may be null); copied, since the
     *        statement binds new ones for its next execution
     */
    public QueryProfile(String queryId, String query, Map<?, ?> bindVariables) {
        super(queryId + ": " + query);
        mQuery = query;
        mBindVariables = bindVariables == null ? null : new LinkedHashMap<Object, Object>(bindVariables);
    }

    public String getQuery() {
        return mQuery;
    }

    public Map<Object, Object> getBindVariables() {
        return mBindVariables;
    }
}
