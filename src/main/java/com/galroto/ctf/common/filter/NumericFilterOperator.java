package com.galroto.ctf.common.filter;

/**
 * Comparisons of numeric fields with an Integer.
 */
public enum NumericFilterOperator implements FilterOperator {
    EQUAL, NOT_EQUAL, LESS, LESS_EQUAL, GREATER, GREATER_EQUAL
}
