package com.jalvinex.sf.server.common.querygenerator;

import com.galroto.ctf.base.SfSystemException;
import com.jalvinex.sf.common.filter.BooleanFilter;
import com.jalvinex.sf.common.filter.DateFilter;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.filter.FilterCombiner;
import com.jalvinex.sf.common.filter.NumericFilter;
import com.jalvinex.sf.common.filter.PostProcessorFilter;
import com.jalvinex.sf.common.filter.StringFilter;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A convenience base class for building postprocessors that apply a Postprocessor Filter
 * 
 */
public abstract class AbstractFilterPostProcessor extends AbstractPostProcessor {

    /**
     * Keyed by the target field name, so a later filter on the same field replaces an earlier one.
     * Only leaf filters are stored, and filters nested in combiners are flattened into this one
     * map.
     */
    protected Map mFieldNameFilterMap = new HashMap();

    /**
     * Create a new abstract post processor for applying a post processor filter
     * 
     * @param ppf
     *            the filter to apply
     */
    public AbstractFilterPostProcessor(PostProcessorFilter ppf) {
        // populate map of field name to field filter
        Set filterSet = ppf.getFilterSet();

        // The map is filled once, at construction. An unsupported leaf filter type makes
        // construction fail with SfSystemException.
        populateFilterMap(filterSet);
    }

    // populate map of field name to field filter
    // recursively parse filter and filter combiners
    private void populateFilterMap(Set filterSet) {
        Iterator iter = filterSet.iterator();

        while (iter.hasNext()) {
            Filter filter = (Filter) iter.next();

            // A combiner is walked recursively. Its leaf filters land in the same map as top-level
            // ones, keyed the same way.
            if (filter instanceof FilterCombiner) {
                Set mySet = ((FilterCombiner) filter).getFilterSet();

                populateFilterMap(mySet);
            } else if (filter instanceof DateFilter) {
                DateFilter fl = (DateFilter) filter;
                mFieldNameFilterMap.put(fl.getTarget().getFieldName(), fl);
            } else if (filter instanceof NumericFilter) {
                NumericFilter fl = (NumericFilter) filter;
                mFieldNameFilterMap.put(fl.getTarget().getFieldName(), fl);
            } else if (filter instanceof BooleanFilter) {
                BooleanFilter fl = (BooleanFilter) filter;
                mFieldNameFilterMap.put(fl.getTarget().getFieldName(), fl);
            } else if (filter instanceof StringFilter) {
                StringFilter fl = (StringFilter) filter;
                mFieldNameFilterMap.put(fl.getTarget().getFieldName(), fl);
            } else {
                throw new SfSystemException("Unsupported post processor filter type");
            }
        }
    }

    /**
     * apply the postprocessor filter to a row element date/time/ date&time object
     * 
     * @param elementToFilter
     *            row element to filter
     * @param flt
     *            postprocessor filter
     * @return true if element meets criteria
     */

    protected boolean applyDateFilter(Date elementToFilter, DateFilter flt) {
        // No filter for the column means no restriction, so the element passes.
        if (flt == null) {
            return true;
        }
        int method = flt.getMethod();

        switch (method) {
        // Both bounds are inclusive. With bounds of the 1st and the 31st, both of those dates
        // pass.
        case DateFilter.BETWEEN:
            return (elementToFilter.compareTo(flt.getLowerBound()) >= 0 && elementToFilter.compareTo(flt
                    .getUpperBound()) <= 0);
        case DateFilter.BEFORE:
            // Strict comparison: an element equal to the upper bound fails.
            return elementToFilter.compareTo(flt.getUpperBound()) < 0;
        case DateFilter.AFTER:
            return elementToFilter.compareTo(flt.getLowerBound()) > 0;
        case DateFilter.ON:
            // This is exact equality with the lower bound. Date.compareTo compares millisecond
            // values, so two times on the same day do not match.
            return elementToFilter.compareTo(flt.getLowerBound()) == 0;
        default:
            throw new SfSystemException("Unsupported filter method: " + method);
        }
    }

    /**
     * Apply a postprocessor filter to a row element numeric (Byte, int, long, Float, Double, BigDecimal)
     * 
     * @param elementToFilter
     *            row element to filter
     * @param flt
     *            postprocessor filter
     * @return true if element meets criteria
     */

    protected boolean applyNumericFilter(Number elementToFilter, NumericFilter flt) {
        if (flt == null) {
            return true;
        }
        int method = flt.getMethod();

       
        // compareTo on a Number wrapper expects a bound of the same runtime class. For example,
        // Integer.compareTo given a Long throws ClassCastException.
        if (elementToFilter instanceof Comparable) {
            Comparable comparableElement = (Comparable) elementToFilter;

            switch (method) {

            case NumericFilter.LESS_EQUAL:

                // Inclusive upper bound; the next case is the inclusive lower bound.
                return comparableElement.compareTo(flt.getUpperBound()) <= 0;

            case NumericFilter.GREATER_EQUAL:

                return comparableElement.compareTo(flt.getLowerBound()) >= 0;

            case NumericFilter.LESS:

                return comparableElement.compareTo(flt.getUpperBound()) < 0;

            case NumericFilter.GREATER:

                return comparableElement.compareTo(flt.getLowerBound()) > 0;

            case NumericFilter.BETWEEN:

                // Inclusive on both ends. With bounds 1 and 10, both 1 and 10 pass.
                return comparableElement.compareTo(flt.getLowerBound()) >= 0 && comparableElement.compareTo(flt.getUpperBound()) <= 0;

            default:
                // fall back on default behavior
                return applyNumericFilterBase(elementToFilter, flt);

            }
        }
        // fall back on default behavior
        return applyNumericFilterBase(elementToFilter, flt);
    }

    private boolean applyNumericFilterBase(Number elementToFilter, NumericFilter flt) {
        if (flt == null) {
            return true;
        }
        int method = flt.getMethod();

        switch (method) {
        case NumericFilter.EQUAL:
            // Number.equals also compares type, so Integer 5 does not equal Long 5.
            return elementToFilter.equals(flt.getLowerBound());
        case NumericFilter.NOT_EQUAL:
            return !(elementToFilter.equals(flt.getLowerBound()));
        case NumericFilter.IN:
            // An empty in-array lets no element pass.
            Number[] inarray = flt.getInArray();
            for (int i = 0; i < inarray.length; i++) {
                Number ob = inarray[i];
                if (elementToFilter.equals(ob)) {
                    return true;
                }
            }
            return false;
        default:
            throw new SfSystemException("Unsupported filter method: " + method);
        }
    }

    /**
     * Apply a postprocessor filter to a row element string
     * 
     * @param elementToFilter
     *            row element to filter
     * @param flt
     *            postprocessor filter
     * @return true if element meets criteria
     */
    protected boolean applyStringFilter(String elementToFilter, StringFilter flt) {
        // A null or empty match string places no restriction, so every element passes.
        if (flt == null || flt.getMatch() == null || ((String) flt.getMatch()).length() == 0) {
            return true;
        }
        // Both sides are lower-cased, so matching ignores case: "Foo" matches "fOO".
        String match = ((String) flt.getMatch()).toLowerCase();
        String targetElement = elementToFilter.toLowerCase();
        int method = flt.getMethod();

        switch (method) {
        case StringFilter.CONTAINS:
            return (targetElement.indexOf(match) >= 0);
        case StringFilter.STARTS_WITH:
            // indexOf == 0 means the element starts with the match: "abc" passes for "ab", "cab"
            // does not.
            return (targetElement.indexOf(match) == 0);
        case StringFilter.ENDS_WITH:
            return (targetElement.endsWith(match));
        case StringFilter.EQUALS:
            return (targetElement.equals(match));
        case StringFilter.NOT_EQUALS:
            return !(targetElement.equals(match));
        default:
            throw new SfSystemException("Unsupported filter method: " + method);
        }
    }

    /**
     * Apply a post processor filter to a row element: boolean
     * 
     * @param elementToFilter
     *            row element to filter
     * @param flt
     *            post processor filter
     * @return true if element meets criteria
     */
    protected boolean applyBooleanFilter(boolean elementToFilter, BooleanFilter flt) {

        if (flt == null) {
            return true;
        }
        // Passes only when the match value equals the Boolean form of the element.
        return (flt.getMatch().equals(Boolean.valueOf(elementToFilter)));
    }

}
