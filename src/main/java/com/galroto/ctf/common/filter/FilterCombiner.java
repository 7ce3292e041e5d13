package com.galroto.ctf.common.filter;

/**
 * How a {@link Filter} joins the filters nested in it.
 */
public enum FilterCombiner {
    AND, OR
}
