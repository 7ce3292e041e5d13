/*
 * Turns a filter on a date field into a JPA criteria predicate. It resolves the field path through
 * the PathLocator, casts the value to Date and the operator to DateFilterOperator, and maps AFTER,
 * BEFORE and ON to greater-than, less-than and equality. The criteria query argument is not used.
 */
package com.galroto.ctf.ejb.processor;

import com.galroto.ctf.common.field.Field;
import com.galroto.ctf.common.filter.DateFilterOperator;
import com.galroto.ctf.common.filter.Filter;

import java.util.Date;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;

/**
 * Filter processor for fields of type Date
 * 
 */
public class DateFilterProcessor<F, T> implements FilterProcessor<Field, T> {

    @SuppressWarnings("unchecked")
    @Override
    public Predicate processFilter(CriteriaBuilder builder,
            CriteriaQuery<? extends T> criteria, PathLocator pathLocator,
            Filter<Field> filter) {

        Path<Date> path = (Path<Date>) pathLocator.getPath(filter.getField()
                .getFieldName());
        Date targetObject = (Date) filter.getValue();
        DateFilterOperator dateFilterOperator = (DateFilterOperator) filter
                .getFilterOperator();
        Predicate predicate = null;
        switch (dateFilterOperator) {
            case AFTER:
                // AFTER and BEFORE are strict, so a stored value equal to the target matches only
                // ON.
                predicate = builder.greaterThan(path, targetObject);
                break;
            case BEFORE:
                predicate = builder.lessThan(path, targetObject);
                break;
            case ON:
                // Equality compares the whole Date value as stored, with no widening to a day
                // range.
                predicate = builder.equal(path, targetObject);
                break;
            default:
                // Reached only by a DateFilterOperator constant that no case above handles.
                throw new IllegalArgumentException(
                        "Unknown input filter criteria" + dateFilterOperator);
        }
        return predicate;
    }
}
