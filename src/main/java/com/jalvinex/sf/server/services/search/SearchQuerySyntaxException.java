package com.jalvinex.sf.server.services.search;

import com.galroto.ctf.base.SfApplicationException;
import com.jalvinex.sf.server.types.ObjectType;

/**
 * Thrown if a search query string is incorrect.
 */
public class SearchQuerySyntaxException extends SfApplicationException {
    //~ Fields

    private static final long serialVersionUID = -2424110538330676661L;

    //~ Constructors

    /**
     * @param query String
     * @param type ObjectType
     */
    public SearchQuerySyntaxException(String query, ObjectType type) {
        // The query is appended last without quotes, so an empty query leaves the message ending
        // in ": ".
        super("The search query string is invalid for type (" + type + "): " + query);
    }

    /**
     * @param query String
     */
    public SearchQuerySyntaxException(String query) {
        super("The search query string is invalid: " + query);
    }
}
