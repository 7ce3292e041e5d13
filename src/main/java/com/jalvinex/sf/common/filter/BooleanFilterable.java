package com.jalvinex.sf.common.filter;

import java.io.Serializable;

/**
 * A field of a list that BooleanFilters can filter on.
 */
public interface BooleanFilterable extends Serializable {
    /**
     * @return the name of the filtered field (its column alias in the list)
     */
    String getFieldName();

    /**
     * @return the BooleanFilter methods the field supports
     */
    int[] getBooleanFilterOperations();
}
