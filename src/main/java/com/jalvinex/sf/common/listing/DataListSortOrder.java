package com.jalvinex.sf.common.listing;

/**
 * Sort direction of a data list column.
 */
public enum DataListSortOrder {
    ASCENDING, DESCENDING
}
