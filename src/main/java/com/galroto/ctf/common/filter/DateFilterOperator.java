package com.galroto.ctf.common.filter;

/**
 * Comparisons of date fields with a Date.
 */
public enum DateFilterOperator implements FilterOperator {
    AFTER, BEFORE, ON
}
