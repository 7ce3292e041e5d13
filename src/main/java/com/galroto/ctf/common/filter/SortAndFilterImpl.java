/*
 * Builds query descriptions without changing the receiver. Each sort, filter, skip and limit call
 * checks its arguments, copies the current filters, sort criteria, offset and limit into a new
 * instance through cloneSortCriteriaAndFilters, and then changes only that copy. All state for one
 * instance lives in a single PaginationDetail. count hands that detail straight to the
 * PaginatedDomainDataLoader. iterator instead hands a fresh copy to an inner iterator, which pulls
 * page after page from the same loader. Iteration stops on an empty page, when the number of
 * returned elements reaches the limit, or when a load throws.
 */
package com.galroto.ctf.common.filter;

import com.galroto.ctf.common.field.Field;
import com.galroto.ctf.common.pagination.PaginatedDomainDataLoader;
import com.galroto.ctf.common.pagination.PaginationDetail;
import com.galroto.ctf.common.pagination.SortAndFilter;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * The implementation of the {@link SortAndFilter} interface
 *
 * @param <F>
 *            The field to be used
 * @param <T>
 *            domain for which filtering and sorting needs to be performed
 */
@SuppressFBWarnings(value = "SE_BAD_FIELD", justification = "Not sure why filters are serializable anyway")
public class SortAndFilterImpl<F extends Field, T> implements SortAndFilter<Field, T>, Iterable<T> {

    private static final long serialVersionUID = 8239355192585503599L;
    /**
     * The same loader reference is passed to every copy and iterator, so all queries derived from
     * one root read from the same data source.
     */
    private PaginatedDomainDataLoader<T> paginatedDomainDataLoader;

    /**
     * Holds the filters, sort criteria, offset and limit of this instance; the getters below read
     * through to it, and builder methods only write to the detail of the new copy they return.
     */
    private PaginationDetail<Field, T> paginationDetail;

    /**
     * Starts with empty filter and sort lists, offset 0 and limit -1, the defaults of
     * PaginationDetailImpl; with limit -1 the iterator's cursor never equals the limit, so results
     * are bounded only by what the loader returns.
     */
    public SortAndFilterImpl(PaginatedDomainDataLoader<T> paginatedDomainDataLoader) {
        this.paginatedDomainDataLoader = paginatedDomainDataLoader;
        this.paginationDetail = new PaginationDetailImpl<Field, T>();
    }

    /**
     * The given lists are kept by reference, so later additions made through getFilters or
     * getSortCriteriaList go into these same lists.
     */
    public SortAndFilterImpl(List<Filter<Field>> filters, List<SortCriteria<Field>> sortCriteriaList, int offset,
            int limit, PaginatedDomainDataLoader<T> paginatedDomainDataLoader) {
        this.paginatedDomainDataLoader = paginatedDomainDataLoader;
        this.paginationDetail = new PaginationDetailImpl<Field, T>(filters, sortCriteriaList, offset, limit);
    }

    /**
     * @see SortAndFilter#sort(Field, boolean)
     */
    public SortAndFilter<Field, T> sort(Field field, boolean ascending) {
        if (field == null) {
            throw new IllegalArgumentException("Field to sort should not be null");
        }
        // Criteria build up in call order on each new copy: sort(a, true).sort(b, false) yields [a
        // ascending, b descending], while the receiver keeps none of them.
        SortAndFilterImpl<F, T> sortAndFilter = cloneSortCriteriaAndFilters();
        sortAndFilter.getSortCriteriaList().add(new SortCriteriaImpl<Field>(field, ascending));
        return sortAndFilter;
    }

    /**
     * @see SortAndFilter#filter(Field, FilterOperator, Object)
     */
    public SortAndFilter<Field, T> filter(Field field, FilterOperator fc, Object value) {
        if (field == null) {
            throw new IllegalArgumentException("Field to filter should not be null");
        }
        // A null field or value is rejected before anything is copied; the operator is not checked
        // and is stored as given.
        if (value == null) {
            throw new IllegalArgumentException("Value to match for field in a filter should not be null");
        }

        SortAndFilterImpl<F, T> sortAndFilter = cloneSortCriteriaAndFilters();
        sortAndFilter.getFilters().add(new FilterImpl<Field>(field, fc, value));
        return sortAndFilter;
    }

    /**
     * @see SortAndFilter#filter(Field, FilterOperator, Object, FilterCombiner)
     */
    public SortAndFilter<Field, T> filter(Field field, FilterOperator fo, Object value, FilterCombiner fc) {
        if (field == null) {
            throw new IllegalArgumentException("Field to filter should not be null");
        }
        if (value == null) {
            throw new IllegalArgumentException("Value to match for field in a filter should not be null");
        }

        // Same flow as the three-argument form, but the FilterCombiner is stored with the new
        // filter.
        SortAndFilterImpl<F, T> sortAndFilter = cloneSortCriteriaAndFilters();
        sortAndFilter.getFilters().add(new FilterImpl<Field>(field, fo, value, fc));

        return sortAndFilter;
    }

    /**
     * @see SortAndFilter#filter(Field, FilterOperator, Object, FilterCombiner, List)
     */
    public SortAndFilter<Field, T> filter(Field field, FilterOperator fo, Object value, FilterCombiner fc,
            List<Filter<Field>> children) {
        if (field == null) {
            throw new IllegalArgumentException("Field to filter should not be null");
        }
        if (value == null) {
            throw new IllegalArgumentException("Value to match for field in a filter should not be null");
        }

        // Only the top-level field and value are null-checked; the children list goes to
        // FilterImpl as passed.
        SortAndFilterImpl<F, T> sortAndFilter = cloneSortCriteriaAndFilters();
        sortAndFilter.getFilters().add(new FilterImpl<Field>(field, fo, value, fc, children));

        return sortAndFilter;
    }

    /**
     * @see SortAndFilter#skip(int)
     */
    public SortAndFilter<Field, T> skip(int numberElementsToSkip) {
        SortAndFilterImpl<F, T> sortAndFilter = null;
        // Zero is accepted; only negative counts throw. The new offset replaces the old one rather
        // than adding to it, so skip(10).skip(5) ends with offset 5.
        if (numberElementsToSkip < 0) {
            throw new IllegalArgumentException("Number of elements to skip should be positive");
        }
        sortAndFilter = cloneSortCriteriaAndFilters();
        sortAndFilter.paginationDetail.setOffset(numberElementsToSkip);
        return sortAndFilter;
    }

    /**
     * @see SortAndFilter#limit(int)
     */
    public SortAndFilter<Field, T> limit(int limit) {
        SortAndFilterImpl<F, T> sortAndFilter = null;
        // A negative limit is ignored and the receiver itself is returned, while every other path
        // returns a fresh copy; zero or more replaces the limit on the copy.
        if (limit < 0) {
            return this;
        }
        sortAndFilter = cloneSortCriteriaAndFilters();
        sortAndFilter.paginationDetail.setLimit(limit);
        return sortAndFilter;
    }

    /**
     * Cloning the SortAndFilterImpl
     * 
     * @return
     */
    private SortAndFilterImpl<F, T> cloneSortCriteriaAndFilters() {
        // Filters and sort criteria go into new lists of new objects, and offset, limit and loader
        // carry over; the page number does not, so the copy starts again at -1.
        SortAndFilterImpl<F, T> sortAndFilter = new SortAndFilterImpl<F, T>(getClonedFilters(), getClonedSortCriteria(),
                getOffset(), getLimit(), this.paginatedDomainDataLoader);
        return sortAndFilter;
    }

    /**
     * @see SortAndFilter#getSortCriteriaList()
     */
    @Override
    public List<SortCriteria<Field>> getSortCriteriaList() {
        // Returns this instance's live list rather than a copy; sort and filter depend on this to
        // append to the clone they have just built.
        return this.paginationDetail.getSortCriteriaList();
    }

    /**
     * @see SortAndFilter#getFilters()
     */
    @Override
    public List<Filter<Field>> getFilters() {
        return this.paginationDetail.getFilters();
    }

    /**
     * Clones the sort criteria
     * 
     * @return
     */
    private List<SortCriteria<Field>> getClonedSortCriteria() {
        // Each criterion is rebuilt from its field and direction, so growing the new list leaves
        // this instance's list unchanged.
        List<SortCriteria<Field>> sortCriteriaClonedList = new ArrayList<SortCriteria<Field>>();
        // need to clone the sort criteria
        for (SortCriteria<Field> sortCriteria : this.paginationDetail.getSortCriteriaList()) {
            sortCriteriaClonedList.add(new SortCriteriaImpl<Field>(sortCriteria.getField(), sortCriteria.isAscending()));
        }
        return sortCriteriaClonedList;
    }

    /**
     * Clones the filters
     * 
     * @return
     */
    private List<Filter<Field>> getClonedFilters() {
        // Each filter is rebuilt from its field, operator, value, combiner and children, as
        // returned by its getters.
        List<Filter<Field>> filters = new ArrayList<Filter<Field>>();
        // need to clone the filters
        for (Filter<Field> filter : this.paginationDetail.getFilters()) {
            filters.add(new FilterImpl(filter.getField(), filter.getFilterOperator(), filter.getValue(), filter
                    .getFilterCombiner(), filter.getChildren()));
        }
        return filters;

    }

    /**
     * @see Iterable#iterator()
     */
    public Iterator<T> iterator() {
        // Each iterator works on its own copy of this instance's detail, so every iteration
        // starts from the first page.
        return new SortAndFilterIterator(this.paginatedDomainDataLoader, new PaginationDetailImpl<Field, T>(
                getClonedFilters(), getClonedSortCriteria(), getOffset(), getLimit()));
    }

    /**
     * Iterator for iterating over the result of SortAndFilter
     */
    private class SortAndFilterIterator implements Iterator<T> {

        PaginationDetail<Field, T> paginationDetail;

        /**
         * Null means no element remains; hasNext reports exactly this.
         */
        private Iterator<T> currentIterator;

        private PaginatedDomainDataLoader<T> domainDataLoader;

        /**
         * Counts elements returned across all pages, not within one page, so the limit caps the
         * whole iteration.
         */
        int cursor = 0;

        public SortAndFilterIterator(PaginatedDomainDataLoader<T> paginatedDomainDataLoader,
                PaginationDetail paginationDetail) {
            this.paginationDetail = paginationDetail;
            this.domainDataLoader = paginatedDomainDataLoader;
            // The first page is loaded here, so calling iterator() already queries the loader and
            // can throw IllegalStateException; the page number goes from -1 to 0.
            loadNextBatch();
        }

        public T next() {
            if (currentIterator == null) {
                throw new NoSuchElementException();
            }
            // Example with limit 3 and pages of two: page 0 gives a and b; returning b empties the
            // page and loads page 1 with c and d; returning c brings cursor to 3 and clears the
            // iterator, so d is never returned.
            T result = currentIterator.next();
            cursor++;
            /* cursor has reached the limit; stop iterating. */
            if (cursor == paginationDetail.getLimit()) {
                currentIterator = null;

            } else if (!currentIterator.hasNext()) {
                /*
                 * current batch has been read. Load the next one
                 */
                loadNextBatch();
            }

            return result;
        }

        public boolean hasNext() {
            return currentIterator != null;
        }

        /**
         * Loads the next batch of data
         */
        private void loadNextBatch() {
            try {
                // The page number is advanced before the load, so the loader sees the number of
                // the page being requested: 0 on the first call, 1 on the next.
                this.paginationDetail.nextPage();
                Iterable<T> iterable = this.domainDataLoader.loadNextBatch(this.paginationDetail);
                currentIterator = iterable.iterator();

                // An empty page is treated as the end of the data, and no later page is requested.
                if (!currentIterator.hasNext()) {
                    currentIterator = null;
                }
            } catch (Exception e) {
                // Any loader failure ends iteration and is rethrown to the caller.
                currentIterator = null;
                throw new IllegalStateException("Failed to load next batch", e);
            }
        }

        public void remove() {
            throw new UnsupportedOperationException("Not allowed to remove from iterator");
        }
    }

    /**
     * @see SortAndFilter#count()
     */
    public int count() {
        // Passes this instance's own detail rather than a copy. Its page number stays -1, because
        // only the iterators' copies advance it.
        return this.paginatedDomainDataLoader.count(this.paginationDetail);
    }

    /**
     * @see SortAndFilter#getOffset()
     */
    @Override
    public int getOffset() {
        return this.paginationDetail.getOffset();
    }

    /**
     * @see SortAndFilter#getLimit()
     */
    @Override
    public int getLimit() {
        return this.paginationDetail.getLimit();
    }
}
