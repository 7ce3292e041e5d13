/*
 * Pairs one domain field with a sort direction, ascending when isAscending returns true.
 */
package com.galroto.ctf.common.filter;

import com.galroto.ctf.common.field.Field;

import java.io.Serializable;

/**
 * Sorting by one field.
 */
public interface SortCriteria<F extends Field> extends Serializable {
    F getField();

    boolean isAscending();
}
