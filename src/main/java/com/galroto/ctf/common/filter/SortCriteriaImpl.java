package com.galroto.ctf.common.filter;

import com.galroto.ctf.common.field.Field;

/**
 * Implementation of the {@link SortCriteria} interface
 * 
 * @param <F>
 *            Field to be used
 */
public class SortCriteriaImpl<F extends Field> implements SortCriteria<Field> {

    private static final long serialVersionUID = -1097131110316554963L;

    /**
     * Field to be used
     */
    private Field field;

    /**
     * Is the sort order ascending or descending ?
     */
    private boolean isAscending;

    /**
     * A plain value holder. SortAndFilterImpl copies criteria by building new instances from
     * getField and isAscending.
     */
    public SortCriteriaImpl(Field field, boolean isAscending) {
        this.field = field;
        this.isAscending = isAscending;
    }

    /**
     * @see SortCriteria#getField()
     */
    public Field getField() {
        return this.field;
    }

    /**
     * @see SortCriteria#isAscending()
     */
    public boolean isAscending() {
        return this.isAscending;
    }
}
