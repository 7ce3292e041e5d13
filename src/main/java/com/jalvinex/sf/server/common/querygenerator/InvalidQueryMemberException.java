package com.jalvinex.sf.server.common.querygenerator;

/**
 * Thrown when a query is given an element that is no member of it (e.g. one that another query
 * created).
 */
public class InvalidQueryMemberException extends QueryException {

    private static final long serialVersionUID = 1L;

    public InvalidQueryMemberException(String alias) {
        super("Not a member of this query: {0}", new Object[] {alias});
    }
}
