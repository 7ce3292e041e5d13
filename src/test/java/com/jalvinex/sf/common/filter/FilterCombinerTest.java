/*
 * Checks the AND and OR filter combiners with two date filters on one field. A combiner keeps each
 * filter once, in the order first added, and reports its type as "AND" or "OR". It can hold
 * another combiner as a member, and setWhereArray replaces its filters outright.
 */
package com.jalvinex.sf.common.filter;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

/**
 * The AND and OR combiners of list filters.
 */
public class FilterCombinerTest {
    /**
     * A filterable field named dateCreated that offers only the after and before operations, which
     * the two date filters below use.
     */
    private static final DateFilterable CREATED = new DateFilterable() {
        public String getFieldName() {
            return "dateCreated";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    };

    @Test
    public void keepsItsFiltersInOrderOnce() {
        Filter after = DateFilter.newAfterFilter(CREATED, new Date(1000));
        Filter before = DateFilter.newBeforeFilter(CREATED, new Date(2000));
        FilterCombiner and = new FilterAndCombiner();
        and.add(after);
        and.add(before);
        // Adding after again leaves the set as [after, before].
        and.add(after);
        assertEquals("AND", and.getCombinerType());
        assertEquals(Arrays.asList(after, before), Arrays.asList(and.getFilterSet().toArray()));

        FilterCombiner or = new FilterOrCombiner(new Filter[] {before, and});
        assertEquals("OR", or.getCombinerType());
        assertEquals(Arrays.asList(before, and), Arrays.asList(or.getFilterSet().toArray()));
        // The earlier members before and and are dropped, and only after remains.
        or.setWhereArray(new Filter[] {after});
        assertEquals(Arrays.asList(after), Arrays.asList(or.getFilterSet().toArray()));
    }
}
