package com.galroto.ctf.common.filter;

import com.galroto.ctf.common.field.Field;

import java.io.Serializable;
import java.util.List;

/**
 * A condition on one field: the field, an operator, and the value compared with; it may hold
 * nested filters, joined by its combiner.
 *
 * @param <F> the fields of the filtered domain
 */
public interface Filter<F extends Field> extends Serializable {
    F getField();

    FilterOperator getFilterOperator();

    Object getValue();

    FilterCombiner getFilterCombiner();

    /**
     * @return the nested filters, never null
     */
    List<Filter<F>> getChildren();
}
