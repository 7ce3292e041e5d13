package com.jalvinex.sf.common.filter;

import java.io.Serializable;

/**
 * A field of a list that ObjectTypeFilters can filter on.
 */
public interface ObjectTypeFilterable extends Serializable {
    /**
     * @return the name of the filtered field
     */
    String getFieldName();

    /**
     * @return the field seen as a string field, with the string operations it supports
     */
    StringFilterable getStringFilterable();
}
