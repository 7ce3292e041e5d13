package com.galroto.ctf.common.filter;

/**
 * Comparisons of string fields; the value is a String, or a String[] for IN.
 */
public enum StringFilterOperator implements FilterOperator {
    EQUALS, NOT_EQUALS, CONTAINS, CONTAINS_IGNORE_CASE, STARTS_WITH, ENDS_WITH, IN
}
