package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.common.filter.BooleanFilterable;
import com.jalvinex.sf.common.filter.DateFilterable;
import com.jalvinex.sf.common.filter.FieldValueFilterable;
import com.jalvinex.sf.common.filter.FilterableCollection;
import com.jalvinex.sf.common.filter.MultiselectFilterable;
import com.jalvinex.sf.common.filter.NoSuchFilterException;
import com.jalvinex.sf.common.filter.NumericFilterable;
import com.jalvinex.sf.common.filter.ObjectTypeFilterable;
import com.jalvinex.sf.common.filter.SearchFilterable;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.common.filter.StringFilterable;

/**
 * Declares which filters an item rank list accepts: every filter kind is passed to
 * FilterableCollection unchanged, except string filters, where the name "itemId" is answered here
 * with the shared ITEM_ID filter. isStringFilterable and getStringFilterable test that name the
 * same way, so a name reported as filterable can also be fetched. Name matching is exact and
 * case-sensitive.
 */
public class ItemRankListFilter extends FilterableCollection
{
    private static final long serialVersionUID = 4463122413767306559L;

    /**
     * This pair and the date, multiselect, search, object-type, field-value and boolean pairs
     * below only forward to the superclass and add no filters of their own.
     */
    public NumericFilterable getNumericFilterable(String filterName)
            throws NoSuchFilterException
    {
        return super.getNumericFilterable(filterName);
    }


    public boolean isNumericFilterable(String filterName)
    {
        return super.isNumericFilterable(filterName);
    }


    public DateFilterable getDateFilterable(String filterName)
            throws NoSuchFilterException
    {
        return super.getDateFilterable(filterName);
    }


    public boolean isDateFilterable(String filterName)
    {
        return super.isDateFilterable(filterName);
    }


    public MultiselectFilterable getMultiselectFilterable(String filterName)
            throws NoSuchFilterException
    {
        return super.getMultiselectFilterable(filterName);
    }


    public boolean isMultiselectFilterable(String filterName)
    {
        return super.isMultiselectFilterable(filterName);
    }


    public SearchFilterable getSearchFilterable(String filterName)
            throws NoSuchFilterException
    {
        return super.getSearchFilterable(filterName);
    }


    public boolean isSearchFilterable(String filterName)
    {
        return super.isSearchFilterable(filterName);
    }


    public StringFilterable getStringFilterable(String filterName)
            throws NoSuchFilterException
    {
        // Calling equals on the literal means a null filterName falls through to the superclass
        // instead of throwing here.
        if ("itemId".equals(filterName))
        {
            return ItemRankListFilter.ITEM_ID;
        }
        else
        {
            return super.getStringFilterable(filterName);
        }
    }


    public boolean isStringFilterable(String filterName)
    {
        // Must test the same name as getStringFilterable; if the two drift apart, a caller told a
        // name is filterable could get NoSuchFilterException, or be told no for a filter that
        // exists.
        if ("itemId".equals(filterName))
        {
            return true;
        }
        else
        {
            return super.isStringFilterable(filterName);
        }
    }


    public ObjectTypeFilterable getObjectTypeFilterable(String filterName)
            throws NoSuchFilterException
    {
        return super.getObjectTypeFilterable(filterName);
    }


    public boolean isObjectTypeFilterable(String filterName)
    {
        return super.isObjectTypeFilterable(filterName);
    }


    public FieldValueFilterable getFieldValueFilterable(String filterName)
            throws NoSuchFilterException
    {
        return super.getFieldValueFilterable(filterName);
    }


    public boolean isFieldValueFilterable(String filterName)
    {
        return super.isFieldValueFilterable(filterName);
    }


    public BooleanFilterable getBooleanFilterable(String filterName)
            throws NoSuchFilterException
    {
        return super.getBooleanFilterable(filterName);
    }


    public boolean isBooleanFilterable(String filterName)
    {
        return super.isBooleanFilterable(filterName);
    }

    /*
     *  ---------------------------------------------------------------------
     *   Ancillary filter classes.
     *  ---------------------------------------------------------------------
     */

    private static class ItemIdFilter implements StringFilterable
    {
        private static final long serialVersionUID = -8038620902737136209L;

        public String getFieldName()
        {
            // Matches the name tested in getStringFilterable and isStringFilterable.
            return "itemId";
        }


        public int[] getStringFilterOperations()
        {
            // Allows starts-with, ends-with, contains and in-list matching; a new array is built
            // on each call, so a caller changing it cannot affect later calls.
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }


    /*
     *  ---------------------------------------------------------------------
     *   Filter instances
     *  ---------------------------------------------------------------------
     */

    public static final ItemIdFilter ITEM_ID = new ItemIdFilter();
}
