/*
 * Turns a filter on a boolean field into a JPA criteria predicate. The field's path comes from the
 * PathLocator by field name, the value is cast to Boolean and the operator to
 * BooleanFilterOperator, and a switch on the operator builds the predicate. The criteria query
 * argument is not used.
 */
package com.galroto.ctf.ejb.processor;

import com.galroto.ctf.common.field.Field;
import com.galroto.ctf.common.filter.BooleanFilterOperator;
import com.galroto.ctf.common.filter.Filter;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;

/**
 * Filter processor for fields of type Boolean
 * 
 */
public class BooleanFilterProcessor<F extends Field, T> implements
        FilterProcessor<Field, T> {

    @SuppressWarnings({ "unchecked"})
    @Override
    public Predicate processFilter(CriteriaBuilder builder,
            CriteriaQuery<? extends T> criteria, PathLocator pathLocator,
            Filter<Field> filter) {

        // Both casts assume the registry picked this processor for a boolean operator; a value
        // that is not a Boolean raises ClassCastException.
        Path<Boolean> path = (Path<Boolean>) pathLocator.getPath(filter
                .getField().getFieldName());
        Boolean targetObject = (Boolean) filter.getValue();
        BooleanFilterOperator booleanFilterOperator = (BooleanFilterOperator) filter
                .getFilterOperator();
        Predicate predicate;
        switch (booleanFilterOperator) {
            case EQUALS:
                // Under SQL comparison a NULL column matches neither equal nor notEqual, so the
                // two plain operators leave out NULL rows and the OR_NULL forms add them back.
                predicate = builder.equal(path, targetObject);
                break;
            case EQUALS_OR_NULL:
                // NULL values also match
                predicate = builder.or(builder.equal(path, targetObject),
                    builder.isNull(path));
                break;
            case NOT_EQUALS:
                predicate = builder.notEqual(path, targetObject);
                break;
            case NOT_EQUALS_OR_NULL:
                // NULL values also match
                predicate = builder.or(builder.notEqual(path, targetObject),
                    builder.isNull(path));
                break;
            default:
                // Reached only by a BooleanFilterOperator constant that no case above handles.
                throw new IllegalArgumentException(
                        "Unknown input filter criteria"
                                + booleanFilterOperator);
        }
        return predicate;
    }
}
