package com.galroto.ctf.ejb.processor;

import com.galroto.ctf.common.field.Field;
import com.galroto.ctf.common.filter.Filter;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;

/**
 * Processes a filter and builds a Predicate based on it
 * 
 */
public interface FilterProcessor<F extends Field, T> {

    /**
     * Processes a filter and returns a Predicate based on it
     * 
     * @param builder
     * @param criteria
     * @param pathLocator
     * @param filter
     */
    public Predicate processFilter(CriteriaBuilder builder,
            CriteriaQuery<? extends T> criteria, PathLocator pathLocator,
            Filter<Field> filter);
}
