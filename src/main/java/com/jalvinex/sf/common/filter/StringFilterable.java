package com.jalvinex.sf.common.filter;

import java.io.Serializable;

/**
 * A field of a list that StringFilters can filter on.
 */
public interface StringFilterable extends Serializable {
    /**
     * @return the name of the filtered field (its column alias in the list)
     */
    String getFieldName();

    /**
     * @return the StringFilter methods the field supports
     */
    int[] getStringFilterOperations();
}
