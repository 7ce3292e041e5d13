package com.jalvinex.sf.server.apps.search;

/**
 * A set of constants representing fields in an idx-phx
 * hit document.
 *
 */
public class SearchFields {

    /** The field under which fulltext for the associated document will be stored. */
    public static final String FULLTEXT = "__fulltext__";

    /** The field under which score for the associated document will be stored. */
    public static final String SCORE = "score";

    /**
     * Checks whether the given field name denotes a magic field, i.e. is wrapped in double underscores.
     *
     * @param fieldName   The field to evaluate
     *
     * @return  true or false
     */
    public static boolean isMagicField(String fieldName)
    {
        // it should start and end with '__'
        if(fieldName.length() > 4 && fieldName.startsWith("__") && fieldName.endsWith("__")) {
            // Length above 4 needs at least one character between the underscore pairs: "__a__"
            // qualifies, "____" does not. A null name throws NullPointerException.
            return true;
        }

        return false;

    }
}
