/*
 * Describes which filters a category list accepts, by name and kind: numeric, date, multiselect,
 * search, string, object type, field value and boolean. Every get/is pair passes the name straight
 * to FolderListFilter, so a category list filters exactly as a folder list does. The class also
 * publishes one static search filter, CATEGORY, which points a search at category objects through
 * the primary key column "id" rather than through a field name.
 */
package com.jalvinex.sf.server.services.categorization;

import com.jalvinex.sf.common.filter.BooleanFilterable;
import com.jalvinex.sf.common.filter.DateFilterable;
import com.jalvinex.sf.common.filter.FieldValueFilterable;
import com.jalvinex.sf.common.filter.MultiselectFilterable;
import com.jalvinex.sf.common.filter.NoSuchFilterException;
import com.jalvinex.sf.common.filter.NumericFilterable;
import com.jalvinex.sf.common.filter.ObjectTypeFilterable;
import com.jalvinex.sf.common.filter.SearchFilterable;
import com.jalvinex.sf.common.filter.StringFilterable;
import com.jalvinex.sf.server.services.core.FolderListFilter;
import com.jalvinex.sf.server.types.CategoryType;
import com.jalvinex.sf.server.types.ObjectType;

/**
 * Filter definitions for a category list.
 * <p>
 * 
 */
public class CategoryListFilter extends FolderListFilter {

    /**
     * Marking Serializable.
     */
    private static final long serialVersionUID = -4515850351888140344L;

    /**
     * Constructor.
     */
    public CategoryListFilter() {
        // The class adds no fields, so building one is only the FolderListFilter constructor.
        super();
    }

    /**
     * {@inheritDoc}
     *
     * @see com.jalvinex.sf.server.services.core.FolderListFilter#getNumericFilterable(String)
     */
    public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException {
        // No numeric filters are added for categories, so the result is whatever FolderListFilter
        // gives for the name, including any NoSuchFilterException it raises. To add one, match its
        // name before this call and make the same check in isNumericFilterable so the pair agrees.
        return super.getNumericFilterable(filterName);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.jalvinex.sf.server.services.core.FolderListFilter#isNumericFilterable(String)
     */
    public boolean isNumericFilterable(String filterName) {
        // Must agree with getNumericFilterable: a name reported true here should be resolvable
        // there.
        return super.isNumericFilterable(filterName);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.jalvinex.sf.server.services.core.FolderListFilter#getDateFilterable(String)
     */
    public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException {
        // Date filters come only from FolderListFilter; isDateFilterable below likewise adds
        // nothing.
        return super.getDateFilterable(filterName);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.jalvinex.sf.server.services.core.FolderListFilter#isDateFilterable(String)
     */
    public boolean isDateFilterable(String filterName) {
        return super.isDateFilterable(filterName);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.jalvinex.sf.server.services.core.FolderListFilter#getMultiselectFilterable(String)
     */
    public MultiselectFilterable getMultiselectFilterable(String filterName) throws NoSuchFilterException {
        // Multiselect lookups are likewise left entirely to FolderListFilter.
        return super.getMultiselectFilterable(filterName);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.jalvinex.sf.server.services.core.FolderListFilter#isMultiselectFilterable(String)
     */
    public boolean isMultiselectFilterable(String filterName) {
        return super.isMultiselectFilterable(filterName);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.jalvinex.sf.server.services.core.FolderListFilter#getSearchFilterable(String)
     */
    public SearchFilterable getSearchFilterable(String filterName) throws NoSuchFilterException {
        // The CATEGORY constant below is not returned by this lookup; name lookups for search
        // filters go only to FolderListFilter, so code wanting the category search filter uses the
        // constant directly.
        return super.getSearchFilterable(filterName);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.jalvinex.sf.server.services.core.FolderListFilter#isSearchFilterable(String)
     */
    public boolean isSearchFilterable(String filterName) {
        return super.isSearchFilterable(filterName);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.jalvinex.sf.server.services.core.FolderListFilter#getStringFilterable(String)
     */
    public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
        // String filter names resolve exactly as for a folder list.
        return super.getStringFilterable(filterName);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.jalvinex.sf.server.services.core.FolderListFilter#isStringFilterable(String)
     */
    public boolean isStringFilterable(String filterName) {
        return super.isStringFilterable(filterName);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.jalvinex.sf.server.services.core.FolderListFilter#getObjectTypeFilterable(String)
     */
    public ObjectTypeFilterable getObjectTypeFilterable(String filterName) throws NoSuchFilterException {
        // The object type, field value and boolean lookups that follow also delegate unchanged,
        // with no category-specific names.
        return super.getObjectTypeFilterable(filterName);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.jalvinex.sf.server.services.core.FolderListFilter#isObjectTypeFilterable(String)
     */
    public boolean isObjectTypeFilterable(String filterName) {
        return super.isObjectTypeFilterable(filterName);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.jalvinex.sf.server.services.core.FolderListFilter#getFieldValueFilterable(String)
     */
    public FieldValueFilterable getFieldValueFilterable(String filterName) throws NoSuchFilterException {
        return super.getFieldValueFilterable(filterName);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.jalvinex.sf.server.services.core.FolderListFilter#isFieldValueFilterable(String)
     */
    public boolean isFieldValueFilterable(String filterName) {
        return super.isFieldValueFilterable(filterName);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.jalvinex.sf.server.services.core.FolderListFilter#getBooleanFilterable(String)
     */
    public BooleanFilterable getBooleanFilterable(String filterName) throws NoSuchFilterException {
        return super.getBooleanFilterable(filterName);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.jalvinex.sf.server.services.core.FolderListFilter#isBooleanFilterable(String)
     */
    public boolean isBooleanFilterable(String filterName) {
        return super.isBooleanFilterable(filterName);
    }

    /**
     * Category search filter.
     */
    public static final CategoryFilter CATEGORY = new CategoryFilter();

    /**
     * Describes a search over categories without holding any state: it names no field, finds hits
     * by the primary key column "id", and ties them to the category object type. One shared
     * instance is exposed as CATEGORY.
     */
    private static class CategoryFilter implements SearchFilterable {

        /**
         * Marking Serializable.
         */
        private static final long serialVersionUID = 1475993178820256997L;

        /**
         * {@inheritDoc}
         *
         * @see com.jalvinex.sf.common.filter.Filterable#getFieldName()
         */
        public String getFieldName() {
            // Returns null because this filter is described by key and object type below, not by
            // one field; any caller reading its field name has to allow for null.
            return null;
        }

        /**
         * {@inheritDoc}
         *
         * @see com.jalvinex.sf.common.filter.SearchFilterable#getPrimaryKeyName()
         */
        public String getPrimaryKeyName() {
            // Column name under which matching category primary keys are found.
            return "id";
        }

        /**
         * {@inheritDoc}
         *
         * @see com.jalvinex.sf.common.filter.SearchFilterable#getObjectType()
         */
        public ObjectType getObjectType() {
            // Ties the search to categories; CategoryDO reports the same type from getType.
            return CategoryType.getType();
        }
    }

}
