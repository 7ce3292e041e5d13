/*
 * Turns a filter from the jalvinex filter types into criteria on a SortAndFilter chain.
 * applyFilters accepts only a top-level "AND" combiner. It converts each member with
 * getFilterCriteria, which looks the target field up in the subclass's getFieldMap and picks an
 * operator from the field's filter type and the filter's method. Each criterion then narrows the
 * result of the previous one. Any shape it cannot map raises
 * FilterConversionNotSupportedException: an OR combiner, a bare filter, an unknown field or a
 * mismatched type. Subclasses supply the field map and turn the filtered result into their list
 * type through populateList.
 */
package com.galroto.ctf.saturn.common;

import com.galroto.ctf.common.exceptions.FilterConversionNotSupportedException;
import com.galroto.ctf.common.field.Field;
import com.galroto.ctf.common.filter.BooleanFilterOperator;
import com.galroto.ctf.common.filter.FilterOperator;
import com.galroto.ctf.common.filter.FilterType;
import com.galroto.ctf.common.filter.StringFilterOperator;
import com.galroto.ctf.common.pagination.SortAndFilter;
import com.jalvinex.sf.common.filter.BooleanFilter;
import com.jalvinex.sf.common.filter.Filter;
import com.jalvinex.sf.common.filter.FilterCombiner;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.server.services.core.CustomDataList;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class FilterDataConverter<T, F extends Field, L extends CustomDataList>
{

    /**
     * Even a single filter must arrive wrapped in an AND combiner, or it is rejected. An empty
     * filter set returns the input unchanged.
     */
    public SortAndFilter<F, T> applyFilters(SortAndFilter<F, T> users, Filter filter) throws FilterConversionNotSupportedException
    {
        // No copy is made. Each filter(...) call returns the next SortAndFilter, which
        // replaces this reference, so criteria are chained in the set's iteration order.
        SortAndFilter<F, T> filtered = users;
        if (filter instanceof FilterCombiner)
        {
            FilterCombiner filterCombiner = (FilterCombiner) filter;
            // The comparison is exact and case-sensitive, so a combiner type of "and" or "OR"
            // falls to the exception below.
            if (filterCombiner.getCombinerType().equals("AND"))
            {
                Set filterSet = filterCombiner.getFilterSet();
                for (Iterator iterator = filterSet.iterator(); iterator.hasNext(); )
                {
                    Filter pendingFilter = (Filter) iterator.next();

                    FilterCriteria filterCriteria = getFilterCriteria(pendingFilter);
                    filtered = filtered.filter((F) filterCriteria.getField(), filterCriteria.getFilterOperator(), filterCriteria.getValue());
                }
                return filtered;
            } else
            {
                throw new FilterConversionNotSupportedException();
            }
        } else
        {
            throw new FilterConversionNotSupportedException();
        }
    }

    /**
     * Keys are the field names that requests send, and values are the fields they target. A name
     * missing from this map makes conversion fail.
     */
    protected abstract Map<String, Field> getFieldMap();

    /**
     * Builds one criterion from a leaf filter in three steps: resolve the field by name, take the
     * filter's match value, and choose the operator. A string filter needs a STRING field and the
     * EQUALS, IN or CONTAINS method. A boolean filter needs a BOOLEAN field and always gets
     * EQUALS. Anything else, including a nested combiner, throws.
     */
    public FilterCriteria getFilterCriteria(Filter filter) throws FilterConversionNotSupportedException
    {
        Enum filterOperator = null;
        Object value = null;
        Field field = null;
        if (filter instanceof StringFilter)
        {
            StringFilter stringFilter = (StringFilter) filter;
            String fieldName = stringFilter.getTarget().getFieldName();

            field = getFieldMap().get(fieldName);
            // An unknown field name is rejected before the match value is read.
            if (field == null)
            {
                throw new FilterConversionNotSupportedException();
            }
            value = stringFilter.getMatch();
            // The field's declared type must agree with the filter kind. For example, a
            // StringFilter aimed at a BOOLEAN field fails here even if its method is EQUALS.
            if (FilterType.STRING.equals(field.getFilterType()) && StringFilter.EQUALS == stringFilter.getMethod())
            {
                filterOperator = StringFilterOperator.EQUALS;
            } else if (FilterType.STRING.equals(field.getFilterType()) && StringFilter.IN == stringFilter.getMethod())
            {
                filterOperator = StringFilterOperator.IN;
            } else if (FilterType.STRING.equals(field.getFilterType()) && StringFilter.CONTAINS == stringFilter.getMethod())
            {
                filterOperator = StringFilterOperator.CONTAINS;
            } else
            {
                throw new FilterConversionNotSupportedException();
            }
        } else if (filter instanceof BooleanFilter)
        {
            BooleanFilter booleanFilter = (BooleanFilter) filter;
            String fieldName = booleanFilter.getTarget().getFieldName();
            field = getFieldMap().get(fieldName);
            value = booleanFilter.getMatch();
            // The null check is folded into this condition, so an unknown field and a non-boolean
            // field both end in the same exception.
            if (field != null && FilterType.BOOLEAN.equals(field.getFilterType()))
            {
                filterOperator = BooleanFilterOperator.EQUALS;
            } else
            {
                throw new FilterConversionNotSupportedException();
            }
        } else
        {
            throw new FilterConversionNotSupportedException();
        }

        // For IN, a List match value becomes a String array, so ["a", "b"] becomes {"a", "b"}. The
        // list elements must be Strings, or toArray throws ArrayStoreException.
        if (StringFilterOperator.IN.equals(filterOperator) && value instanceof List)
        {
            value = ((List) value).toArray(new String[((List) value).size()]);
        }

        // Both operator enums are carried as the common FilterOperator type, so applyFilters can
        // pass either one to SortAndFilter.filter.
        return new FilterCriteria(field, (FilterOperator) filterOperator, value);
    }

    /**
     * Holds one converted criterion (field, operator and value), set once in the constructor and
     * only read afterwards.
     */
    private class FilterCriteria
    {
        private FilterOperator mFilterOperator;
        private Object mValue;
        private Field mField;

        FilterCriteria(Field field, FilterOperator filterOperator, Object value)
        {
            mField = field;
            mFilterOperator = filterOperator;
            mValue = value;
        }

        public FilterOperator getFilterOperator()
        {
            return mFilterOperator;
        }

        public Object getValue()
        {
            return mValue;
        }

        public Field getField()
        {
            return mField;
        }
    }

    /**
     * Copies filtered items into the list type L. The limit caps how many are copied, with its
     * exact meaning left to each subclass.
     */
    public abstract L populateList(SortAndFilter<F, T> users, int limit);
}
