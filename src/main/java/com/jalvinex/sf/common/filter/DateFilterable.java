package com.jalvinex.sf.common.filter;

import java.io.Serializable;

/**
 * A field of a list that DateFilters can filter on.
 */
public interface DateFilterable extends Serializable {
    /**
     * @return the name of the filtered field (its column alias in the list)
     */
    String getFieldName();

    /**
     * @return the DateFilter methods the field supports
     */
    int[] getDateFilterOperations();
}
