package com.galroto.ctf.common.pagination;

import com.galroto.ctf.common.field.Field;
import com.galroto.ctf.common.filter.Filter;
import com.galroto.ctf.common.filter.SortCriteria;

import java.util.List;

/**
 * The sorting, filtering and paging of a list of domain objects, as a loader reads it batch by
 * batch. The page number starts at -1; {@link #nextPage()} moves to the next batch.
 *
 * @param <F> the fields of the domain
 * @param <T> the domain type
 */
public interface PaginationDetail<F extends Field, T> {
    List<SortCriteria<F>> getSortCriteriaList();

    List<Filter<F>> getFilters();

    void nextPage();

    int getCurrentPageNumber();

    /**
     * @return the number of objects skipped before the first one
     */
    int getOffset();

    void setOffset(int offset);

    /**
     * @return the most objects returned, or -1 for no limit
     */
    int getLimit();

    void setLimit(int limit);
}
