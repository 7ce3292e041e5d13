package com.jalvinex.sf.common.filter;

import java.io.Serializable;

/**
 * A field of a list that NumericFilters can filter on.
 */
public interface NumericFilterable extends Serializable {
    /**
     * @return the name of the filtered field (its column alias in the list)
     */
    String getFieldName();

    /**
     * @return the NumericFilter methods the field supports
     */
    int[] getNumericFilterOperations();
}
