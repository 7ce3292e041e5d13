/*
 * Turns a filter on a numeric field into a JPA criteria predicate. It resolves the field path
 * through the PathLocator, casts the value to Integer and the operator to NumericFilterOperator,
 * and maps each of the six comparison operators to the matching CriteriaBuilder call. The criteria
 * query argument is not used.
 */
package com.galroto.ctf.ejb.processor;

import com.galroto.ctf.common.field.Field;
import com.galroto.ctf.common.filter.Filter;
import com.galroto.ctf.common.filter.NumericFilterOperator;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;

/**
 * Filter processor for fields of type Numeric
 * 
 */
public class NumericFilterProcessor<F, T> implements FilterProcessor<Field, T> {

    @SuppressWarnings("unchecked")
    @Override
    public Predicate processFilter(CriteriaBuilder builder,
            CriteriaQuery<? extends T> criteria, PathLocator pathLocator,
            Filter<Field> filter) {

        Path<Integer> path = (Path<Integer>) pathLocator.getPath(filter.getField()
                .getFieldName());
        // The value must be an Integer; a Long or other Number raises ClassCastException here.
        Integer targetObject = (Integer) filter.getValue();
        NumericFilterOperator numericFilterOperator = (NumericFilterOperator) filter
                .getFilterOperator();
        Predicate predicate = null;
        switch (numericFilterOperator) {
            case EQUAL:
                predicate = builder.equal(path, targetObject);
                break;
            case NOT_EQUAL:
                predicate = builder.notEqual(path, targetObject);
                break;
            case LESS_EQUAL:
                // LESS_EQUAL and GREATER_EQUAL include the target, while LESS and GREATER exclude
                // it, so with a target of 5 a value of 5 matches LESS_EQUAL but not LESS.
                predicate = builder.le(path, targetObject);
                break;
            case GREATER_EQUAL:
                predicate = builder.ge(path, targetObject);
                break;
            case LESS:
                predicate = builder.lt(path, targetObject);
                break;
            case GREATER:
                predicate = builder.gt(path, targetObject);
                break;
            default:
                // Reached only by a NumericFilterOperator constant that no case above handles.
                throw new IllegalArgumentException(
                        "Unknown input filter criteria"
                                + numericFilterOperator);
        }
        return predicate;
    }
}
