package com.galroto.ctf.common.pagination;

import com.galroto.ctf.common.field.Field;

/**
 * Loads the domain objects a {@link PaginationDetail} selects, one batch (page) at a time.
 *
 * @param <T> the domain type
 */
public interface PaginatedDomainDataLoader<T> {
    /**
     * @return the objects of the detail's current page; empty after the last page
     */
    Iterable<T> loadNextBatch(PaginationDetail<Field, T> detail);

    /**
     * @return the number of objects the detail selects
     */
    int count(PaginationDetail<Field, T> detail);
}
