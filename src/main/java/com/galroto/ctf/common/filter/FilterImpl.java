/*
 * Holds one filter condition in final fields: a field, an operator, a value, a combiner and a list
 * of child filters. The two shorter constructors chain down to the five-argument one, which puts
 * AND in place of a null combiner and a new empty ArrayList in place of a null child list, so
 * getFilterCombiner and getChildren never return null.
 */
package com.galroto.ctf.common.filter;

import com.galroto.ctf.common.field.Field;

import java.util.ArrayList;
import java.util.List;

/**
 * The {@link Filter} of {@link SortAndFilterImpl}. Without a combiner it is AND, without
 * children it has none.
 */
public class FilterImpl<F extends Field> implements Filter<F> {
    private static final long serialVersionUID = 1L;

    private final F mField;
    private final FilterOperator mFilterOperator;
    private final Object mValue;
    private final FilterCombiner mFilterCombiner;
    private final List<Filter<F>> mChildren;

    public FilterImpl(F field, FilterOperator filterOperator, Object value) {
        this(field, filterOperator, value, FilterCombiner.AND);
    }

    public FilterImpl(F field, FilterOperator filterOperator, Object value, FilterCombiner filterCombiner) {
        // Passes null children so the main constructor supplies the empty list.
        this(field, filterOperator, value, filterCombiner, null);
    }

    public FilterImpl(F field, FilterOperator filterOperator, Object value, FilterCombiner filterCombiner,
            List<Filter<F>> children) {
        mField = field;
        mFilterOperator = filterOperator;
        mValue = value;
        mFilterCombiner = filterCombiner == null ? FilterCombiner.AND : filterCombiner;
        // A non-null list is stored as given, not copied, so later changes the caller makes to it
        // show through getChildren.
        mChildren = children == null ? new ArrayList<Filter<F>>() : children;
    }

    public F getField() {
        return mField;
    }

    public FilterOperator getFilterOperator() {
        return mFilterOperator;
    }

    public Object getValue() {
        return mValue;
    }

    public FilterCombiner getFilterCombiner() {
        return mFilterCombiner;
    }

    public List<Filter<F>> getChildren() {
        return mChildren;
    }
}
