/*
 * Turns one string filter into a JPA criteria Predicate, with the filter's string operator
 * choosing how. EQUALS walks the filter's nested children recursively, joining equality tests with
 * each filter's AND/OR combiner. The other operators build a single notEqual, like or in test.
 * Paths come from the supplied PathLocator, so this code does not depend on how the query's roots
 * were built.
 */
package com.galroto.ctf.ejb.processor;

import com.galroto.ctf.common.field.Field;
import com.galroto.ctf.common.filter.Filter;
import com.galroto.ctf.common.filter.FilterCombiner;
import com.galroto.ctf.common.filter.StringFilterOperator;

import java.util.Arrays;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;

public class StringFilterProcessor<F, T> implements FilterProcessor<Field, T> {

    public StringFilterProcessor() {
    }

    public Predicate processFilter(CriteriaBuilder builder, CriteriaQuery<? extends T> criteria, PathLocator
            pathLocator, Filter<Field> filter) {
        Path<String> path = pathLocator.getPath(filter.getField().getFieldName());

        // The cast throws ClassCastException if the filter carries an operator of another enum
        // type.
        StringFilterOperator stringFilterOperator = (StringFilterOperator) filter.getFilterOperator();
        StringBuilder queryString = new StringBuilder();
        Predicate predicate = null;
        switch (stringFilterOperator) {
            case EQUALS:

                // The accumulator for nested child filters starts as null.
                predicate = getPredicate(filter, null, builder, pathLocator);
                break;

            case NOT_EQUALS:

                predicate = builder.notEqual(path, (String) filter.getValue());
                break;

            case CONTAINS:
                // Value "abc" becomes the pattern "%abc%".
                queryString = new StringBuilder("%").append((String) filter.getValue()).append("%");
                predicate = builder.like(path, queryString.toString());
                break;

            case CONTAINS_IGNORE_CASE:
                queryString = new StringBuilder("%").append((String) filter.getValue()).append("%");
                // Both the column and the pattern are lowercased, so "AbC" matches a stored
                // "xabcx".
                predicate = builder.like(builder.lower(path), queryString.toString().toLowerCase());
                break;

            case STARTS_WITH:
                // Value "ab" becomes "ab%".
                queryString = new StringBuilder((String) filter.getValue()).append("%");
                predicate = builder.like(path, queryString.toString());
                break;

            case ENDS_WITH:
                // Value "ab" becomes "%ab".
                queryString = new StringBuilder("%").append((String) filter.getValue());
                predicate = builder.like(path, queryString.toString());
                break;

            case IN:
                // The value must be a String[]; each element becomes one member of the IN list.
                final String[] values = (String[]) filter.getValue();
                predicate = path.in(Arrays.asList(values));
                break;

            default:
                throw new IllegalArgumentException("Unknown input filter criteria" + stringFilterOperator);
        }
        return predicate;
    }

    /**
     * A leaf filter gives a plain equality. Otherwise children are folded left to right into the
     * running predicate, and the parent's own equality is linked last with the parent's combiner.
     * Example: parent P (AND) with leaf children A (OR) and B (AND) gives eqA, then and(eqB, eqA),
     * then and(eqP, and(eqB, eqA)), so the first child's combiner is never used.
     */
    private Predicate getPredicate(Filter<Field> filter, Predicate predicate,
                                   CriteriaBuilder builder, PathLocator pathLocator) {

        if (filter.getChildren().isEmpty()) {
            Path<String> path = pathLocator.getPath(filter.getField().getFieldName());

            return builder.equal(path, (String) filter.getValue());
        }

        for (Filter<Field> childFilter : filter.getChildren()) {
            if (!childFilter.getChildren().isEmpty()) {
                predicate = getPredicate(childFilter, predicate, builder, pathLocator);
            }

            // This equality is used only when the child is a leaf and nothing has been accumulated
            // yet.
            final Predicate predicateCriteria = getPredicateCriteria(builder, childFilter, pathLocator);

            if (childFilter.getChildren().isEmpty()) {
                predicate = predicate == null ? predicateCriteria
                        : linkPredicates(builder, childFilter, predicate, pathLocator);
                continue;
            }
            // For a nested child, the child's equality is linked again with its combiner, on top
            // of what the recursive call already added.
            predicate = linkPredicates(builder, childFilter, predicate, pathLocator);
        }

        predicate = linkPredicates(builder, filter, predicate, pathLocator);

        return predicate;
    }

    /**
     * The new equality goes first and the running predicate second; a combiner other than AND or
     * OR returns the running predicate unchanged.
     */
    private Predicate linkPredicates(CriteriaBuilder builder, Filter<Field> filter, Predicate predicate, PathLocator pathLocator) {
        final Predicate filterPredicate = getPredicateCriteria(builder, filter, pathLocator);
        if (filter.getFilterCombiner().equals(FilterCombiner.AND)) {
            predicate = builder.and(filterPredicate, predicate);
        } else if (filter.getFilterCombiner().equals(FilterCombiner.OR)) {
            predicate = builder.or(filterPredicate, predicate);
        }
        return predicate;
    }

    /**
     * The value is cast to String, so any other value type throws ClassCastException.
     */
    private Predicate getPredicateCriteria(CriteriaBuilder builder, Filter<Field> filter, PathLocator pathLocator) {
        Path<String> path = pathLocator.getPath(filter.getField().getFieldName());
        return builder.equal(path, (String) filter.getValue());
    }

}
