package com.jalvinex.sf.server.services.search;

import com.jalvinex.sf.server.types.ObjectType;

/**
 * This exception is thrown when a search query string is overly vague.
 *
 */
public class OverlyVagueSearchQueryException
        extends SearchQuerySyntaxException {

    /**
     * Like the one-argument form, this only builds a message; the object type appears in its
     * toString form, or as "null".
     */
    public OverlyVagueSearchQueryException(String searchQuery,
            ObjectType objectType) {
        super("The search query string is overly vague for type (" + objectType
                + "): " + searchQuery);
    }

    public OverlyVagueSearchQueryException(String searchQuery) {
        super("The search query string is overly vague: " + searchQuery);
    }
}
