/*
 * Declares the filters a news post list accepts beyond those of ItemListFilter: a string filter
 * named "projectTitle" and a search filter named "body". Each get/is pair checks its own names
 * first and otherwise delegates to the superclass, so the pair must stay in step: whenever an is
 * method answers true for a name, the matching get must return a filter for it. The numeric, date,
 * multiselect, object type, field value and boolean methods add nothing and only delegate.
 * NEWS_POST is a separate search filterable keyed on the news post object type rather than on a
 * field.
 */
package com.jalvinex.sf.server.services.news;

import com.jalvinex.sf.common.filter.BooleanFilterable;
import com.jalvinex.sf.common.filter.DateFilterable;
import com.jalvinex.sf.common.filter.FieldValueFilterable;
import com.jalvinex.sf.common.filter.MultiselectFilterable;
import com.jalvinex.sf.common.filter.NoSuchFilterException;
import com.jalvinex.sf.common.filter.NumericFilterable;
import com.jalvinex.sf.common.filter.ObjectTypeFilterable;
import com.jalvinex.sf.common.filter.SearchFilterable;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.common.filter.StringFilterable;
import com.jalvinex.sf.server.services.core.ItemListFilter;
import com.jalvinex.sf.server.types.NewsPostType;
import com.jalvinex.sf.server.types.ObjectType;

public class NewsPostListFilter
    extends ItemListFilter
{
    private static final long serialVersionUID = 8635582874153871222L;

    /**
     * Its field name matches the "projectTitle" member that NewsPostList's base query selects.
     */
    private static class ProjectTitleFilter
        implements StringFilterable
    {
        private static final long serialVersionUID = -2372278660044597504L;

        public String getFieldName() { return "projectTitle"; }

        public int[] getStringFilterOperations()
        {
            // Only these four operations are offered for the project title; no other StringFilter
            // operation is listed.
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }

    }

    public static final ProjectTitleFilter PROJECT_TITLE = new ProjectTitleFilter();

    private static class BodyFilter
        implements SearchFilterable
    {
        private static final long serialVersionUID = 7743328959709043074L;

        public String getFieldName(){ return "body" ;}
        public String getPrimaryKeyName() { return "id"; }
        /**
         * Names the "body" field and returns no object type, whereas NEWS_POST does the reverse.
         */
        public ObjectType getObjectType() { return null; }
    }

    public static final BodyFilter BODY = new BodyFilter();

    public NumericFilterable getNumericFilterable( String filterName )
        throws NoSuchFilterException
    {
        return super.getNumericFilterable( filterName );
    }

    public boolean isNumericFilterable( String filterName )
    {
        return super.isNumericFilterable( filterName );
    }

    public DateFilterable getDateFilterable( String filterName )
        throws NoSuchFilterException
    {
        return super.getDateFilterable( filterName );
    }

    public boolean isDateFilterable( String filterName )
    {
        return super.isDateFilterable( filterName );
    }

    public MultiselectFilterable getMultiselectFilterable( String filterName )
        throws NoSuchFilterException
    {
        return super.getMultiselectFilterable( filterName );
    }

    public boolean isMultiselectFilterable( String filterName )
    {
        return super.isMultiselectFilterable( filterName );
    }

    public SearchFilterable getSearchFilterable( String filterName )
        throws NoSuchFilterException
    {
        // Names are matched case-sensitively with String.equals, and a null name fails the check
        // and goes to the superclass.
        if ( "body".equals( filterName ) ) return BODY;
        return super.getSearchFilterable( filterName );
    }

    public boolean isSearchFilterable( String filterName )
    {
        // Must agree with getSearchFilterable, where "body" returns BODY.
        if ( "body".equals( filterName ) ) return true;
        return super.isSearchFilterable( filterName );
    }

    public StringFilterable getStringFilterable( String filterName )
        throws NoSuchFilterException
    {
        // Follows the same pattern as the search lookup, for the single string filter
        // "projectTitle".
        if ( "projectTitle".equals( filterName ) ) return PROJECT_TITLE;
        return super.getStringFilterable( filterName );
    }

    public boolean isStringFilterable( String filterName )
    {
        if ( "projectTitle".equals( filterName ) ) return true;
        return super.isStringFilterable( filterName );
    }

    public ObjectTypeFilterable getObjectTypeFilterable( String filterName )
        throws NoSuchFilterException
    {
        return super.getObjectTypeFilterable( filterName );
    }

    public boolean isObjectTypeFilterable( String filterName )
    {
        return super.isObjectTypeFilterable( filterName );
    }

    public FieldValueFilterable getFieldValueFilterable( String filterName )
        throws NoSuchFilterException
    {
        return super.getFieldValueFilterable( filterName );
    }

    public boolean isFieldValueFilterable( String filterName )
    {
        return super.isFieldValueFilterable( filterName );
    }

    public BooleanFilterable getBooleanFilterable( String filterName )
        throws NoSuchFilterException
    {
        return super.getBooleanFilterable( filterName );
    }

    public boolean isBooleanFilterable( String filterName )
    {
        return super.isBooleanFilterable( filterName );
    }

    private static class NewsPostFilter
        implements SearchFilterable
    {
        private static final long serialVersionUID = -1557343030969405809L;

        /**
         * No field name is given, so the filter identifies news posts by object type and the "id"
         * primary key.
         */
        public String getFieldName(){ return null ;}
        public String getPrimaryKeyName() { return "id"; }
        public ObjectType getObjectType() { return NewsPostType.getType(); }
    }

    /**
     * None of the lookup methods here returns NEWS_POST, so it is reached only through this
     * constant.
     */
    public static final NewsPostFilter NEWS_POST = new NewsPostFilter();
}
