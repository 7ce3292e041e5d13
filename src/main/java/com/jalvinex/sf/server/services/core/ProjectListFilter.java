/*
 * Publishes one shared, stateless filter object for each ProjectList column that can be filtered,
 * and answers lookups for them by name on behalf of FilterableCollection. A caller first asks
 * isStringFilterable or isDateFilterable with a ProjectListAlias name, then fetches the matching
 * singleton from getStringFilterable or getDateFilterable. The numeric, multiselect, search,
 * object-type, field-value and boolean lookups pass every name to the superclass unchanged. Each
 * filter reports its column through getFieldName and its allowed operation codes through an array
 * built fresh on each call, so no filter holds state between calls.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.common.filter.BooleanFilterable;
import com.jalvinex.sf.common.filter.DateFilter;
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
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.ProjectType;

/**
 * <p>Defines filters for ProjectList's column values.</p>
 */
public class ProjectListFilter extends FilterableCollection
{

    /**
     * Pins the serialization stream id for the collection, so serialized forms stay compatible
     * while it is unchanged.
     */
    private static final long serialVersionUID = 4436312291600768720L;

    /**
     * Each filter is a stateless shared instance whose getFieldName returns the ProjectListAlias
     * name it applies to. The get...Filterable lookups below hand out these same instances rather
     * than new ones.
     */
    public static final IdFilter ID = new IdFilter();

    /**
     * Id is offered as a string filter even though ProjectList.addRow casts this column to
     * ProjectKey; nothing in this class converts between the two.
     */
    private static class IdFilter implements StringFilterable
    {

        private static final long serialVersionUID = -5056928479555947059L;

        /**
         * This name is the key getStringFilterable compares against, so the two must return and
         * test the same ProjectListAlias constant.
         */
        public String getFieldName()
        {
            return ProjectListAlias.ID;
        }

        /**
         * Builds a new array on each call, so a caller that changes it does not affect later
         * calls. Every string filter in this class lists the same four operation codes in the same
         * order; keep them aligned when changing one.
         */
        public int[] getStringFilterOperations()
        {
            int[] result = new int[4];
            result[0] = StringFilter.STARTS_WITH;
            result[1] = StringFilter.ENDS_WITH;
            result[2] = StringFilter.CONTAINS;
            // IN comes last in every string filter here, so a caller that reads the array by
            // position gets the same code at each index for every string column.
            result[3] = StringFilter.IN;
            return result;
        }
    }

    /**
     * Filters the column that ProjectList.getBaseQuery fills from projectFields.path() under the
     * PROJECT_PATH_STRING alias.
     */
    public static final ProjectPathStringFilter PROJECT_PATH_STRING = new ProjectPathStringFilter();

    private static class ProjectPathStringFilter implements StringFilterable
    {

        private static final long serialVersionUID = 6076175449486317178L;

        public String getFieldName()
        {
            // Must equal the alias that getBaseQuery uses for the path member, or a filter named
            // here would not line up with a selected column.
            return ProjectListAlias.PROJECT_PATH_STRING;
        }

        public int[] getStringFilterOperations()
        {
            int[] result = new int[4];
            result[0] = StringFilter.STARTS_WITH;
            result[1] = StringFilter.ENDS_WITH;
            result[2] = StringFilter.CONTAINS;
            result[3] = StringFilter.IN;
            return result;
        }
    }

    /**
     * Filters the title column, which getBaseQuery selects and addRow reads as a String.
     */
    public static final TitleFilter TITLE = new TitleFilter();

    private static class TitleFilter implements StringFilterable
    {

        private static final long serialVersionUID = -170448268011399998L;

        public String getFieldName()
        {
            // The same constant is the key in getStringFilterable and isStringFilterable, which
            // keeps this filter reachable by name.
            return ProjectListAlias.TITLE;
        }

        public int[] getStringFilterOperations()
        {
            int[] result = new int[4];
            result[0] = StringFilter.STARTS_WITH;
            result[1] = StringFilter.ENDS_WITH;
            result[2] = StringFilter.CONTAINS;
            result[3] = StringFilter.IN;
            return result;
        }
    }

    /**
     * Filters the description column, which getBaseQuery selects and addRow reads as a String.
     */
    public static final DescriptionFilter DESCRIPTION = new DescriptionFilter();

    private static class DescriptionFilter implements StringFilterable
    {

        private static final long serialVersionUID = -2229393516581191239L;

        public String getFieldName()
        {
            return ProjectListAlias.DESCRIPTION;
        }

        public int[] getStringFilterOperations()
        {
            int[] result = new int[4];
            result[0] = StringFilter.STARTS_WITH;
            result[1] = StringFilter.ENDS_WITH;
            result[2] = StringFilter.CONTAINS;
            result[3] = StringFilter.IN;
            return result;
        }
    }

    public static final DeletedFilter DELETED = new DeletedFilter();

    /**
     * DELETED is offered as a string filter although ProjectListAlias gives it no column id and
     * ProjectList only registers it as a query member. It is matched by name alone.
     */
    private static class DeletedFilter implements StringFilterable
    {

        private static final long serialVersionUID = 7757883631431723277L;

        public String getFieldName()
        {
            // Returns the same alias that getBaseQuery registers as an unselected member, so a
            // filter on it refers to that member by name.
            return ProjectListAlias.DELETED;
        }

        public int[] getStringFilterOperations()
        {
            int[] result = new int[4];
            result[0] = StringFilter.STARTS_WITH;
            result[1] = StringFilter.ENDS_WITH;
            result[2] = StringFilter.CONTAINS;
            result[3] = StringFilter.IN;
            return result;
        }
    }

    /**
     * The status column holds a ProjectStatus in each row, yet it is filtered with the same four
     * text operations as the plain string columns.
     */
    public static final StatusFilter STATUS = new StatusFilter();

    private static class StatusFilter implements StringFilterable
    {

        private static final long serialVersionUID = 1804732469306714531L;

        public String getFieldName()
        {
            // Matched by getStringFilterable, not by any enum-specific lookup in this class.
            return ProjectListAlias.STATUS;
        }

        public int[] getStringFilterOperations()
        {
            int[] result = new int[4];
            result[0] = StringFilter.STARTS_WITH;
            result[1] = StringFilter.ENDS_WITH;
            result[2] = StringFilter.CONTAINS;
            result[3] = StringFilter.IN;
            return result;
        }
    }

    /**
     * Reached only through getDateFilterable; a string lookup for the same name finds nothing here
     * and falls through to the superclass.
     */
    public static final DateCreatedFilter DATE_CREATED = new DateCreatedFilter();

    private static class DateCreatedFilter implements DateFilterable
    {

        private static final long serialVersionUID = -9218425583779514434L;

        public String getFieldName()
        {
            // getDateFilterable and isDateFilterable compare against this same constant.
            return ProjectListAlias.DATE_CREATED;
        }

        /**
         * Date filters offer only these two operation codes, and both date columns share them.
         */
        public int[] getDateFilterOperations()
        {
            // The array always has two entries, AFTER at index 0 and BEFORE at index 1, and a new
            // array is built on every call.
            int[] result = new int[2];
            result[0] = DateFilter.AFTER;
            result[1] = DateFilter.BEFORE;
            return result;
        }
    }

    /**
     * Second and last date filter, answered by getDateFilterable for the DATE_LAST_MODIFIED name.
     */
    public static final DateLastModifiedFilter DATE_LAST_MODIFIED = new DateLastModifiedFilter();

    private static class DateLastModifiedFilter implements DateFilterable
    {

        private static final long serialVersionUID = -1118184675148636752L;

        public String getFieldName()
        {
            return ProjectListAlias.DATE_LAST_MODIFIED;
        }

        public int[] getDateFilterOperations()
        {
            // Same two codes in the same order as DATE_CREATED, so both date columns offer an
            // identical choice.
            int[] result = new int[2];
            result[0] = DateFilter.AFTER;
            result[1] = DateFilter.BEFORE;
            return result;
        }
    }

    /**
     * Filters the creator's username, which getBaseQuery reads through projectFields.createdBy().
     */
    public static final CreatedByUsernameFilter CREATED_BY_USERNAME = new CreatedByUsernameFilter();

    private static class CreatedByUsernameFilter implements StringFilterable
    {

        private static final long serialVersionUID = 7749601183931953655L;

        public String getFieldName()
        {
            return ProjectListAlias.CREATED_BY_USERNAME;
        }

        public int[] getStringFilterOperations()
        {
            int[] result = new int[4];
            result[0] = StringFilter.STARTS_WITH;
            result[1] = StringFilter.ENDS_WITH;
            result[2] = StringFilter.CONTAINS;
            result[3] = StringFilter.IN;
            return result;
        }
    }

    /**
     * Filters the creator's full name, which getBaseQuery also reads through
     * projectFields.createdBy().
     */
    public static final CreatedByFullNameFilter CREATED_BY_FULL_NAME = new CreatedByFullNameFilter();

    private static class CreatedByFullNameFilter implements StringFilterable
    {

        private static final long serialVersionUID = 3420845812917617487L;

        public String getFieldName()
        {
            return ProjectListAlias.CREATED_BY_FULL_NAME;
        }

        public int[] getStringFilterOperations()
        {
            int[] result = new int[4];
            result[0] = StringFilter.STARTS_WITH;
            result[1] = StringFilter.ENDS_WITH;
            result[2] = StringFilter.CONTAINS;
            result[3] = StringFilter.IN;
            return result;
        }
    }

    /**
     * Filters the last modifier's username, read through projectFields.lastModifiedBy() in
     * getBaseQuery.
     */
    public static final LastModifiedByUsernameFilter LAST_MODIFIED_BY_USERNAME = new LastModifiedByUsernameFilter();

    private static class LastModifiedByUsernameFilter implements StringFilterable
    {

        private static final long serialVersionUID = 9131339583640306992L;

        public String getFieldName()
        {
            return ProjectListAlias.LAST_MODIFIED_BY_USERNAME;
        }

        public int[] getStringFilterOperations()
        {
            int[] result = new int[4];
            result[0] = StringFilter.STARTS_WITH;
            result[1] = StringFilter.ENDS_WITH;
            result[2] = StringFilter.CONTAINS;
            result[3] = StringFilter.IN;
            return result;
        }
    }

    /**
     * Matched only by the exact constant LAS_MODIFIED_BY_FULL_NAME, the same one ProjectList uses
     * as its query alias and as the addRow case.
     */
    public static final LasModifiedByFullNameFilter LAS_MODIFIED_BY_FULL_NAME = new LasModifiedByFullNameFilter();

    private static class LasModifiedByFullNameFilter implements StringFilterable
    {

        private static final long serialVersionUID = -1678400685962737072L;

        public String getFieldName()
        {
            return ProjectListAlias.LAS_MODIFIED_BY_FULL_NAME;
        }

        public int[] getStringFilterOperations()
        {
            int[] result = new int[4];
            result[0] = StringFilter.STARTS_WITH;
            result[1] = StringFilter.ENDS_WITH;
            result[2] = StringFilter.CONTAINS;
            result[3] = StringFilter.IN;
            return result;
        }
    }

    /**
     * Filters the home page column, which getBaseQuery selects and addRow reads as a String.
     */
    public static final HomePageFilter HOME_PAGE = new HomePageFilter();

    private static class HomePageFilter implements StringFilterable
    {

        private static final long serialVersionUID = 1934258567330332853L;

        public String getFieldName()
        {
            return ProjectListAlias.HOME_PAGE;
        }

        public int[] getStringFilterOperations()
        {
            int[] result = new int[4];
            result[0] = StringFilter.STARTS_WITH;
            result[1] = StringFilter.ENDS_WITH;
            result[2] = StringFilter.CONTAINS;
            result[3] = StringFilter.IN;
            return result;
        }
    }


    /**
     * The numeric, multiselect, search, object-type, field-value and boolean lookups add nothing
     * here; every name goes straight to the superclass.
     */
    public NumericFilterable getNumericFilterable( String filterName ) throws NoSuchFilterException
    {
        // Adds no names of its own, so every result and exception here comes from
        // FilterableCollection.
        return super.getNumericFilterable( filterName );
    }

    public boolean isNumericFilterable( String filterName )
    {
        return super.isNumericFilterable( filterName );
    }

    /**
     * Only the two date columns are recognised here. Any other name, null included since
     * equals(null) is false, is passed to the superclass, which may throw NoSuchFilterException.
     */
    public DateFilterable getDateFilterable( String filterName ) throws NoSuchFilterException
    {
        // The constant is the receiver of equals, so a null filterName compares false here instead
        // of throwing.
        if ( ProjectListAlias.DATE_CREATED.equals( filterName ) )
        {
            return DATE_CREATED;
        }
        if ( ProjectListAlias.DATE_LAST_MODIFIED.equals( filterName ) )
        {
            // For example, a filterName equal to DATE_LAST_MODIFIED fails the first test and is
            // answered here with the shared DATE_LAST_MODIFIED instance.
            return DATE_LAST_MODIFIED;
        }
        // The superclass decides whether any other name is known or raises NoSuchFilterException.
        return super.getDateFilterable( filterName );
    }

    /**
     * Must accept exactly the names that getDateFilterable answers; adding a date filter means
     * updating both methods.
     */
    public boolean isDateFilterable( String filterName )
    {
        if ( ProjectListAlias.DATE_CREATED.equals( filterName ) )
        {
            return true;
        }
        if ( ProjectListAlias.DATE_LAST_MODIFIED.equals( filterName ) )
        {
            return true;
        }
        // Unmatched names get the superclass's answer, so this can return true for names that the
        // superclass answers in getDateFilterable.
        return super.isDateFilterable( filterName );
    }

    public MultiselectFilterable getMultiselectFilterable( String filterName ) throws NoSuchFilterException
    {
        // Pure delegation; no multiselect filter is declared in this class.
        return super.getMultiselectFilterable( filterName );
    }

    public boolean isMultiselectFilterable( String filterName )
    {
        return super.isMultiselectFilterable( filterName );
    }

    public SearchFilterable getSearchFilterable( String filterName ) throws NoSuchFilterException
    {
        // Pure delegation, so the PROJECT search filter declared below is never returned from
        // here.
        return super.getSearchFilterable( filterName );
    }

    public boolean isSearchFilterable( String filterName )
    {
        return super.isSearchFilterable( filterName );
    }

    /**
     * Eleven names are matched here. LOCKED, PRESERVE_HTML_HEAD, TEMPLATE_ID and the other row
     * columns are not, so lookups for them fall through to the superclass. The checks are exact,
     * case-sensitive string comparisons.
     */
    public StringFilterable getStringFilterable( String filterName ) throws NoSuchFilterException
    {
        // Each match returns the shared singleton, so repeated lookups for one name give back the
        // same object.
        if ( ProjectListAlias.ID.equals( filterName ) )
        {
            return ID;
        }
        if ( ProjectListAlias.PROJECT_PATH_STRING.equals( filterName ) )
        {
            return PROJECT_PATH_STRING;
        }
        if ( ProjectListAlias.TITLE.equals( filterName ) )
        {
            return TITLE;
        }
        if ( ProjectListAlias.DESCRIPTION.equals( filterName ) )
        {
            return DESCRIPTION;
        }
        // DELETED is matched here like the selected columns, even though getBaseQuery never
        // selects it.
        if ( ProjectListAlias.DELETED.equals( filterName ) )
        {
            return DELETED;
        }
        if ( ProjectListAlias.STATUS.equals( filterName ) )
        {
            return STATUS;
        }
        if ( ProjectListAlias.CREATED_BY_USERNAME.equals( filterName ) )
        {
            return CREATED_BY_USERNAME;
        }
        if ( ProjectListAlias.CREATED_BY_FULL_NAME.equals( filterName ) )
        {
            return CREATED_BY_FULL_NAME;
        }
        if ( ProjectListAlias.LAST_MODIFIED_BY_USERNAME.equals( filterName ) )
        {
            return LAST_MODIFIED_BY_USERNAME;
        }
        if ( ProjectListAlias.LAS_MODIFIED_BY_FULL_NAME.equals( filterName ) )
        {
            return LAS_MODIFIED_BY_FULL_NAME;
        }
        if ( ProjectListAlias.HOME_PAGE.equals( filterName ) )
        {
            return HOME_PAGE;
        }
        // Any unmatched name, including a date name such as DATE_CREATED, goes to the superclass,
        // whose answer decides whether NoSuchFilterException follows.
        return super.getStringFilterable( filterName );
    }

    /**
     * Keep in step with getStringFilterable. A name reported true here but not answered there
     * would send its lookup to the superclass.
     */
    public boolean isStringFilterable( String filterName )
    {
        // Tests the same eleven constants as getStringFilterable, and the two lists need to stay
        // the same.
        if ( ProjectListAlias.ID.equals( filterName ) )
        {
            return true;
        }
        if ( ProjectListAlias.PROJECT_PATH_STRING.equals( filterName ) )
        {
            return true;
        }
        if ( ProjectListAlias.TITLE.equals( filterName ) )
        {
            return true;
        }
        if ( ProjectListAlias.DESCRIPTION.equals( filterName ) )
        {
            return true;
        }
        if ( ProjectListAlias.DELETED.equals( filterName ) )
        {
            return true;
        }
        if ( ProjectListAlias.STATUS.equals( filterName ) )
        {
            return true;
        }
        if ( ProjectListAlias.CREATED_BY_USERNAME.equals( filterName ) )
        {
            return true;
        }
        if ( ProjectListAlias.CREATED_BY_FULL_NAME.equals( filterName ) )
        {
            return true;
        }
        if ( ProjectListAlias.LAST_MODIFIED_BY_USERNAME.equals( filterName ) )
        {
            return true;
        }
        if ( ProjectListAlias.LAS_MODIFIED_BY_FULL_NAME.equals( filterName ) )
        {
            return true;
        }
        if ( ProjectListAlias.HOME_PAGE.equals( filterName ) )
        {
            return true;
        }
        // Delegating last means that a name matched above is answered here before the superclass
        // is asked.
        return super.isStringFilterable( filterName );
    }

    public ObjectTypeFilterable getObjectTypeFilterable( String filterName ) throws NoSuchFilterException
    {
        // Pure delegation; no object-type filter is declared in this class.
        return super.getObjectTypeFilterable( filterName );
    }

    public boolean isObjectTypeFilterable( String filterName )
    {
        return super.isObjectTypeFilterable( filterName );
    }

    public FieldValueFilterable getFieldValueFilterable( String filterName ) throws NoSuchFilterException
    {
        // Pure delegation; no field-value filter is declared in this class.
        return super.getFieldValueFilterable( filterName );
    }

    public boolean isFieldValueFilterable( String filterName )
    {
        return super.isFieldValueFilterable( filterName );
    }

    public BooleanFilterable getBooleanFilterable( String filterName ) throws NoSuchFilterException
    {
        // Pure delegation, so lookups for boolean columns such as LOCKED or ALLOWED get whatever
        // the superclass answers.
        return super.getBooleanFilterable( filterName );
    }

    public boolean isBooleanFilterable( String filterName )
    {
        return super.isBooleanFilterable( filterName );
    }

    /**
     * A search filter over projects. getSearchFilterable above only delegates, so it does not
     * return this instance.
     */
    public static final ProjectFilter PROJECT = new ProjectFilter();

    /**
     * Unlike the column filters, this filter carries a primary key name and an object type instead
     * of a field name and a list of operation codes.
     */
    private static class ProjectFilter implements SearchFilterable
    {

        private static final long serialVersionUID = 1147921862605825539L;

        /**
         * Has no field name. It is identified instead by the ID primary key and the project object
         * type.
         */
        public String getFieldName()
        {
            return null;
        }

        public String getPrimaryKeyName()
        {
            // Shares its name with the one IdFilter reports, tying the search filter to
            // ProjectList's ID column.
            return ProjectListAlias.ID;
        }

        public ObjectType getObjectType()
        {
            // Asked of ProjectType on each call rather than stored in a field.
            return ProjectType.getType();
        }
    }
}
