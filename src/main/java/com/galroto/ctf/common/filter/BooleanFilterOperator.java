package com.galroto.ctf.common.filter;

/**
 * Comparisons of boolean fields; the *_OR_NULL forms also match an unset value.
 */
public enum BooleanFilterOperator implements FilterOperator {
    EQUALS, EQUALS_OR_NULL, NOT_EQUALS, NOT_EQUALS_OR_NULL
}
