package com.jalvinex.sf.common.profiler;

import java.util.Map;

/**
 * The query profile under its older package name; the same as
 * {@link com.galroto.ctf.base.profiler.QueryProfile}.
 */
public class QueryProfile extends com.galroto.ctf.base.profiler.QueryProfile {

    public QueryProfile(String queryId, String query, Map<?, ?> bindVariables) {
        super(queryId, query, bindVariables);
    }
}
