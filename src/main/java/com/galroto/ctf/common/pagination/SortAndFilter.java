package com.galroto.ctf.common.pagination;

import com.galroto.ctf.common.field.Field;
import com.galroto.ctf.common.filter.Filter;
import com.galroto.ctf.common.filter.FilterCombiner;
import com.galroto.ctf.common.filter.FilterOperator;
import com.galroto.ctf.common.filter.SortCriteria;

import java.io.Serializable;
import java.util.List;

/**
 * A query over domain objects built step by step: every call returns a new query with one more
 * sort criterion, filter, offset or limit. Iterating runs it.
 *
 * @param <F> the fields of the domain
 * @param <T> the domain type
 */
public interface SortAndFilter<F extends Field, T> extends Iterable<T>, Serializable {
    SortAndFilter<F, T> sort(F field, boolean ascending);

    SortAndFilter<F, T> filter(F field, FilterOperator filterOperator, Object value);

    SortAndFilter<F, T> filter(F field, FilterOperator filterOperator, Object value, FilterCombiner filterCombiner);

    SortAndFilter<F, T> filter(F field, FilterOperator filterOperator, Object value, FilterCombiner filterCombiner,
            List<Filter<F>> children);

    SortAndFilter<F, T> skip(int numberElementsToSkip);

    SortAndFilter<F, T> limit(int limit);

    List<SortCriteria<F>> getSortCriteriaList();

    List<Filter<F>> getFilters();

    /**
     * @return the number of objects selected, without offset and limit
     */
    int count();

    int getOffset();

    int getLimit();
}
