/*
 * Offers the same filter lookups as the artifact detail list filter for arranged lists: each
 * method passes its field id straight to the parent and returns its answer or lets its
 * NoSuchFilterException through, so no filtering behavior changes.
 */
package com.jalvinex.sf.server.services.tracker;

import com.jalvinex.sf.common.filter.BooleanFilterable;
import com.jalvinex.sf.common.filter.DateFilterable;
import com.jalvinex.sf.common.filter.FieldValueFilterable;
import com.jalvinex.sf.common.filter.MultiselectFilterable;
import com.jalvinex.sf.common.filter.NoSuchFilterException;
import com.jalvinex.sf.common.filter.NumericFilterable;
import com.jalvinex.sf.common.filter.ObjectTypeFilterable;
import com.jalvinex.sf.common.filter.SearchFilterable;
import com.jalvinex.sf.common.filter.StringFilterable;

/**
 * ArtifactDetailArrangedListFilter definition
 */
public class ArtifactDetailArrangedListFilter extends ArtifactDetailListFilter
{
    /**
     * Fixed identifier for Java serialization of this filter.
     */
    private static final long serialVersionUID = -4437325639628951571L;

    /**
     * Each filter kind comes as a pair, an is check and a get lookup; both defer to the parent, so
     * overriding one of a pair without the other could make them disagree about the same field id.
     */
    public NumericFilterable getNumericFilterable( String fieldId )
        throws NoSuchFilterException
    {
        return super.getNumericFilterable( fieldId );
    }

    public boolean isNumericFilterable( String fieldId )
    {
        return super.isNumericFilterable( fieldId );
    }

    public DateFilterable getDateFilterable( String fieldId )
        throws NoSuchFilterException
    {
        return super.getDateFilterable( fieldId );
    }

    public boolean isDateFilterable( String fieldId )
    {
        return super.isDateFilterable( fieldId );
    }

    public MultiselectFilterable getMultiselectFilterable( String fieldId )
        throws NoSuchFilterException
    {
        return super.getMultiselectFilterable( fieldId );
    }

    public boolean isMultiselectFilterable( String fieldId )
    {
        return super.isMultiselectFilterable( fieldId );
    }

    /**
     * Search, string and field value lookups follow the same pattern; none of them adds field ids
     * or narrows the parent's set.
     */
    public SearchFilterable getSearchFilterable( String fieldId )
        throws NoSuchFilterException
    {
        return super.getSearchFilterable( fieldId );
    }

    public boolean isSearchFilterable( String fieldId )
    {
        return super.isSearchFilterable( fieldId );
    }

    public StringFilterable getStringFilterable( String fieldId )
        throws NoSuchFilterException
    {
        return super.getStringFilterable( fieldId );
    }

    public boolean isStringFilterable( String fieldId )
    {
        return super.isStringFilterable( fieldId );
    }

    public ObjectTypeFilterable getObjectTypeFilterable( String fieldId )
        throws NoSuchFilterException
    {
        return super.getObjectTypeFilterable( fieldId );
    }

    public boolean isObjectTypeFilterable( String fieldId )
    {
        return super.isObjectTypeFilterable( fieldId );
    }

    public FieldValueFilterable getFieldValueFilterable( String fieldId )
        throws NoSuchFilterException
    {
        return super.getFieldValueFilterable( fieldId );
    }

    public boolean isFieldValueFilterable( String fieldId )
    {
        return super.isFieldValueFilterable( fieldId );
    }

    /**
     * The boolean pair, like the others, answers for exactly the field ids the parent answers for.
     */
    public BooleanFilterable getBooleanFilterable( String fieldId )
        throws NoSuchFilterException
    {
        return super.getBooleanFilterable( fieldId );
    }

    public boolean isBooleanFilterable( String fieldId )
    {
        return super.isBooleanFilterable( fieldId );
    }
}
