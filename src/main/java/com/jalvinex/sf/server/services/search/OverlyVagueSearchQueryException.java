package com.jalvinex.sf.server.services.search;

import com.jalvinex.sf.server.types.ObjectType;

/**
 * Exception thrown if an overly vague search query string is passed.
 */
public class OverlyVagueSearchQueryException extends SearchQuerySyntaxException {
    //~ Fields

    private static final long serialVersionUID = 8243372400100141603L;

    //~ Constructors

    /**
     * @param query String
     * @param type ObjectType
     */
    public OverlyVagueSearchQueryException(String query, ObjectType type) {
        // This is a subclass of SearchQuerySyntaxException, so any handler for syntax errors also
        // catches overly vague queries.
        super("The search query string is overly vague for type (" + type + "): " + query);
    }

    /**
     * @param query String
     */
    public OverlyVagueSearchQueryException(String query) {
        super("The search query string is overly vague: " + query);
    }
}
