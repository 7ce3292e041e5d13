package com.jalvinex.sf.server.services.search;

import com.galroto.ctf.common.exceptions.SfApplicationException;
import com.jalvinex.sf.server.types.SearchOrFilterFieldMap;

/**
 * The exception class used to represent an invalid saved search or filter field value map.
 */
public class InvalidSearchOrFilterFieldValueMapException
        extends SfApplicationException {

    /**
     * The bad field value map.
     */
    private SearchOrFilterFieldMap mFieldValueMap;

    /**
     * Get the bad field value map.
     *
     * @return the search or filter field map
     */
    public SearchOrFilterFieldMap getFieldValueMap() {
        return mFieldValueMap;
    }

    /**
     * Only the search name goes into the message; the map itself is kept for getFieldValueMap. A
     * null search name prints as "null".
     */
    public InvalidSearchOrFilterFieldValueMapException(
            SearchOrFilterFieldMap fieldValue, String searchName) {

        super("Invalid saved search field value map for search " + searchName);
        mFieldValueMap = fieldValue;
    }
}
