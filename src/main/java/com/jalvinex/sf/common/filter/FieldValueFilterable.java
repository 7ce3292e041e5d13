package com.jalvinex.sf.common.filter;

import java.io.Serializable;

/**
 * A field of a list that FieldValueFilters can filter on.
 */
public interface FieldValueFilterable extends Serializable {
    /**
     * @return the name of the filtered field
     */
    String getFieldName();

    /**
     * @return the field seen as a string field, with the string operations it supports
     */
    StringFilterable getStringFilterable();
}
