package com.galroto.ctf.common.filter;

import com.galroto.ctf.common.field.Field;
import com.galroto.ctf.common.pagination.PaginationDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of {@link PaginationDetail}
 *
 * @param <F>
 *            The field being used
 * @param <T>
 *            domain for which filtering and sorting needs to be performed
 */
public class PaginationDetailImpl<F extends Field, T> implements PaginationDetail<Field, T>, Serializable {

    private static final long serialVersionUID = 1402419377467287782L;
    /**
     * The getters return these lists live. SortAndFilterImpl adds to them, but only on fresh
     * copies it has just built.
     */
    private List<SortCriteria<Field>> sortCriteriaList = new ArrayList<SortCriteria<Field>>();
    private List<Filter<Field>> filters = new ArrayList<Filter<Field>>();
    /**
     * Used for tracking loading of data in paginated fashion
     */
    private int currentPageNumber = -1;
    /**
     * Tracking the offset
     */
    private int offset = 0;
    /**
     * The current limit used for loading
     */
    private int limit = -1;

    public PaginationDetailImpl(List<Filter<Field>> filters, List<SortCriteria<Field>> sortCriteriaList, int offset,
            int limit) {
        // The lists are kept as passed, not copied, so later changes through the caller's
        // reference show up here.
        this.sortCriteriaList = sortCriteriaList;
        this.filters = filters;
        this.offset = offset;
        this.limit = limit;
    }

    /**
     * Keeps the defaults: no filters or sort criteria, offset 0 and limit -1. The iterator in
     * SortAndFilterImpl never reaches a limit of -1, so it reads until a batch comes back empty.
     */
    public PaginationDetailImpl() {

    }

    /**
     * Get the list of SortCriteria defined
     * 
     * @return
     */
    public List<SortCriteria<Field>> getSortCriteriaList() {
        return this.sortCriteriaList;
    }

    /**
     * Get the list of filters defined
     * 
     * @return
     */
    public List<Filter<Field>> getFilters() {
        return this.filters;
    }

    @Override
    public void nextPage() {
        // The counter starts at -1 and is advanced before each load, so the first batch is
        // requested as page 0.
        this.currentPageNumber++;
    }

    @Override
    public int getCurrentPageNumber() {
        return this.currentPageNumber;
    }

    @Override
    public int getOffset() {
        return this.offset;
    }

    @Override
    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public int getLimit() {
        return this.limit;
    }

    @Override
    public void setLimit(int limit) {
        this.limit = limit;
    }
}
