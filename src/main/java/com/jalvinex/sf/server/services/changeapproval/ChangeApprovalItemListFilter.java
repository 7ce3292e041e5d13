/*
 * Declares which filters a change approval item list accepts and what may be done with each. Ten
 * string filters, one date filter and one numeric filter are kept as shared static instances, each
 * reporting a field name and its allowed operations. Lookups by name come in pairs, getXFilterable
 * returning the instance and isXFilterable answering yes or no; each pair checks its own names
 * first and hands any other name to FilterableCollection. The names tested in the lookups are the
 * same strings the filters return from getFieldName, and they must stay identical or a filter
 * cannot be found by name.
 */
package com.jalvinex.sf.server.services.changeapproval;

import com.jalvinex.sf.common.filter.BooleanFilterable;
import com.jalvinex.sf.common.filter.DateFilter;
import com.jalvinex.sf.common.filter.DateFilterable;
import com.jalvinex.sf.common.filter.FieldValueFilterable;
import com.jalvinex.sf.common.filter.FilterableCollection;
import com.jalvinex.sf.common.filter.MultiselectFilterable;
import com.jalvinex.sf.common.filter.NoSuchFilterException;
import com.jalvinex.sf.common.filter.NumericFilter;
import com.jalvinex.sf.common.filter.NumericFilterable;
import com.jalvinex.sf.common.filter.ObjectTypeFilterable;
import com.jalvinex.sf.common.filter.SearchFilterable;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.common.filter.StringFilterable;

/**
 * Unlike CategoryListFilter, this extends FilterableCollection directly, so no folder filters are
 * inherited; only the names matched here plus whatever FilterableCollection itself resolves are
 * available.
 */
public class ChangeApprovalItemListFilter extends FilterableCollection {
	/**
     * Marking Serializable.
     */
	private static final long serialVersionUID = -8636934707337000741L;

	/**
     * Constructor.
     */
    public ChangeApprovalItemListFilter() {
        // No fields to set; every filter instance is static and shared.
        super();
    }

    /**
     * String filter.
     */
    public static final IdFilter ID = new IdFilter();

    /**
     * Filter on the row id. Like every filter class here it holds no state, so the single ID
     * instance serves all callers.
     */
    private static class IdFilter implements StringFilterable {

    	/**
         * Marking Serializable.
         */
        private static final long serialVersionUID = -538045373767814981L;

        /**
         * {@inheritDoc}
         *
         * @see com.jalvinex.sf.common.filter.Filterable#getFieldName()
         */
        public String getFieldName() {
            // Must equal the name tested for ID in getStringFilterable and isStringFilterable.
            return "id";
        }

        /**
         * {@inheritDoc}
         *
         * @see com.jalvinex.sf.common.filter.StringFilterable#getStringFilterOperations()
         */
        public int[] getStringFilterOperations() {
            // A new array per call, so a caller that changes the returned array does not alter
            // what later callers see. The same four operations are offered by all ten string
            // filters in this class.
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * String filter.
     */
    public static final ProjectPathStringFilter PROJECT_PATH_STRING = new ProjectPathStringFilter();

    /**
     * Filters on the project path text that ChangeApprovalItemList stores through
     * setProjectPathString.
     */
    private static class ProjectPathStringFilter implements StringFilterable {

    	/**
         * Marking Serializable.
         */
        private static final long serialVersionUID = 1286433725932421835L;

        /**
         * {@inheritDoc}
         *
         * @see com.jalvinex.sf.common.filter.Filterable#getFieldName()
         */
        public String getFieldName() {
            return "projectPathString";
        }

        /**
         * {@inheritDoc}
         *
         * @see com.jalvinex.sf.common.filter.StringFilterable#getStringFilterOperations()
         */
        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * String filter.
     */
    public static final ProjectTitleFilter PROJECT_TITLE = new ProjectTitleFilter();

    /**
     * Filters on the project title stored through setProjectTitle.
     */
    private static class ProjectTitleFilter implements StringFilterable {

    	/**
         * Marking Serializable.
         */
        private static final long serialVersionUID = 6086244771840584798L;

        /**
         * {@inheritDoc}
         *
         * @see com.jalvinex.sf.common.filter.Filterable#getFieldName()
         */
        public String getFieldName() {
            return "projectTitle";
        }

        /**
         * {@inheritDoc}
         *
         * @see com.jalvinex.sf.common.filter.StringFilterable#getStringFilterOperations()
         */
        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * String filter.
     */
    public static final FolderPathStringFilter FOLDER_PATH_STRING = new FolderPathStringFilter();

    /**
     * Filters on the folder path text stored through setFolderPathString.
     */
    private static class FolderPathStringFilter implements StringFilterable {

    	/**
         * Marking Serializable.
         */
        private static final long serialVersionUID = 1906025158986116403L;

        /**
         * {@inheritDoc}
         *
         * @see com.jalvinex.sf.common.filter.Filterable#getFieldName()
         */
        public String getFieldName() {
            return "folderPathString";
        }

        /**
         * {@inheritDoc}
         *
         * @see com.jalvinex.sf.common.filter.StringFilterable#getStringFilterOperations()
         */
        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * String filter.
     */
    public static final ItemNameFilter ITEM_NAME = new ItemNameFilter();

    /**
     * Filters on the item name stored through setItemName.
     */
    private static class ItemNameFilter implements StringFilterable {

    	/**
         * Marking Serializable.
         */
        private static final long serialVersionUID = -6807610229942665787L;

        /**
         * {@inheritDoc}
         *
         * @see com.jalvinex.sf.common.filter.Filterable#getFieldName()
         */
        public String getFieldName() {
            return "itemName";
        }

        /**
         * {@inheritDoc}
         *
         * @see com.jalvinex.sf.common.filter.StringFilterable#getStringFilterOperations()
         */
        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * String filter.
     */
    public static final FolderTitleFilter FOLDER_TITLE = new FolderTitleFilter();

    /**
     * Filters on the folder title stored through setFolderTitle.
     */
    private static class FolderTitleFilter implements StringFilterable {

    	/**
         * Marking Serializable.
         */
        private static final long serialVersionUID = 4804952810628222655L;

        /**
         * {@inheritDoc}
         *
         * @see com.jalvinex.sf.common.filter.Filterable#getFieldName()
         */
        public String getFieldName() {
            return "folderTitle";
        }

        /**
         * {@inheritDoc}
         *
         * @see com.jalvinex.sf.common.filter.StringFilterable#getStringFilterOperations()
         */
        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * String filter.
     */
    public static final ItemIdFilter ITEM_ID = new ItemIdFilter();

    /**
     * Filters on the item id column that addRow fills through setItemId.
     */
    private static class ItemIdFilter implements StringFilterable {

    	/**
         * Marking Serializable.
         */
        private static final long serialVersionUID = -3207105457933447240L;

        /**
         * {@inheritDoc}
         *
         * @see com.jalvinex.sf.common.filter.Filterable#getFieldName()
         */
        public String getFieldName() {
            return "itemId";
        }

        /**
         * {@inheritDoc}
         *
         * @see com.jalvinex.sf.common.filter.StringFilterable#getStringFilterOperations()
         */
        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * String filter.
     */
    public static final TitleFilter TITLE = new TitleFilter();

    /**
     * Filters on the item title stored through setTitle.
     */
    private static class TitleFilter implements StringFilterable {

    	/**
         * Marking Serializable.
         */
        private static final long serialVersionUID = -978803738476862460L;

        /**
         * {@inheritDoc}
         *
         * @see com.jalvinex.sf.common.filter.Filterable#getFieldName()
         */
        public String getFieldName() {
            return "title";
        }

        /**
         * {@inheritDoc}
         *
         * @see com.jalvinex.sf.common.filter.StringFilterable#getStringFilterOperations()
         */
        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * String filter.
     */
    public static final CreatedByFullNameFilter CREATED_BY_FULL_NAME = new CreatedByFullNameFilter();

    /**
     * Filters on the creator's full name stored through setCreatedByFullName.
     */
    private static class CreatedByFullNameFilter implements StringFilterable {

    	/**
         * Marking Serializable.
         */
        private static final long serialVersionUID = -478494274154279073L;

        /**
         * {@inheritDoc}
         *
         * @see com.jalvinex.sf.common.filter.Filterable#getFieldName()
         */
        public String getFieldName() {
            return "createdByFullName";
        }

        /**
         * {@inheritDoc}
         *
         * @see com.jalvinex.sf.common.filter.StringFilterable#getStringFilterOperations()
         */
        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * String filter.
     */
    public static final CreatedByUsernameFilter CREATED_BY_USERNAME = new CreatedByUsernameFilter();

    /**
     * Filters on the creator's username stored through setCreatedByUsername.
     */
    private static class CreatedByUsernameFilter implements StringFilterable {

    	/**
         * Marking Serializable.
         */
        private static final long serialVersionUID = 9022948200916018082L;

        /**
         * {@inheritDoc}
         *
         * @see com.jalvinex.sf.common.filter.Filterable#getFieldName()
         */
        public String getFieldName() {
            return "createdByUsername";
        }

        /**
         * {@inheritDoc}
         *
         * @see com.jalvinex.sf.common.filter.StringFilterable#getStringFilterOperations()
         */
        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Date filter.
     */
    public static final DateCreatedFilter DATE_CREATED = new DateCreatedFilter();

    /**
     * The only date filter here; addRow stores dateCreated as a Date.
     */
    private static class DateCreatedFilter implements DateFilterable {

    	/**
         * Marking Serializable.
         */
        private static final long serialVersionUID = -5076890414174050114L;

        /**
         * {@inheritDoc}
         *
         * @see com.jalvinex.sf.common.filter.Filterable#getFieldName()
         */
        public String getFieldName() {
            // Must match the name tested in getDateFilterable and isDateFilterable.
            return "dateCreated";
        }

        /**
         * {@inheritDoc}
         *
         * @see com.jalvinex.sf.common.filter.DateFilterable#getDateFilterOperations()
         */
        public int[] getDateFilterOperations() {
            // Only AFTER and BEFORE are offered, returned in a fresh array each call.
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    /**
     * Numeric filter.
     */
    public static final FieldsCountFilter FIELDS_COUNT = new FieldsCountFilter();

    /**
     * The only numeric filter here, over the Integer count that addRow stores through
     * setFieldsCount.
     */
    private static class FieldsCountFilter implements NumericFilterable {

    	/**
         * Marking Serializable.
         */
        private static final long serialVersionUID = -2163074025539941014L;

		/**
		 * Must match the name tested in getNumericFilterable and isNumericFilterable.
		 */
		public String getFieldName() {
            return "fieldsCount";
        }

        public int[] getNumericFilterOperations() {
            // Only EQUAL is allowed; no less-than or greater-than comparison is offered on
            // fieldsCount.
            return new int[] {NumericFilter.EQUAL};
        }
    }

    /**
     * {@inheritDoc}
     * Additionally handles filters for this collection.
     *
     * @see com.jalvinex.sf.common.filter.FilterableCollection#getNumericFilterable(String)
     */
    public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException {
        // Exact, case-sensitive match; because equals is called on the literal, a null name does
        // not throw here and simply passes on to the superclass.
        if ("fieldsCount".equals(filterName)) {
            return FIELDS_COUNT;
        }
        // Any other name, including a date or string filter name, is resolved by
        // FilterableCollection, which declares NoSuchFilterException.
        return super.getNumericFilterable(filterName);
    }

    /**
     * {@inheritDoc}
     * Additionally handles filters for this collection.
     *
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isNumericFilterable(String)
     */
    public boolean isNumericFilterable(String filterName) {
        // True only for the one name getNumericFilterable maps to FIELDS_COUNT; all other names
        // get the superclass answer.
        if ("fieldsCount".equals(filterName)) {
            return true;
        }
        return super.isNumericFilterable(filterName);
    }

    /**
     * {@inheritDoc}
     * Additionally handles filters for this collection.
     *
     * @see com.jalvinex.sf.common.filter.FilterableCollection#getDateFilterable(String)
     */
    public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException {
        // "dateCreated" is the only date filter name handled here; others go to the superclass.
        if ("dateCreated".equals(filterName)) {
            return DATE_CREATED;
        }
        return super.getDateFilterable(filterName);
    }

    /**
     * {@inheritDoc}
     * Additionally handles filters for this collection.
     *
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isDateFilterable(String)
     */
    public boolean isDateFilterable(String filterName) {
        // Must stay in step with getDateFilterable above.
        if ("dateCreated".equals(filterName)) {
            return true;
        }
        return super.isDateFilterable(filterName);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.jalvinex.sf.common.filter.FilterableCollection#getMultiselectFilterable(String)
     */
    public MultiselectFilterable getMultiselectFilterable(String filterName) throws NoSuchFilterException {
        // This list declares no multiselect, search, object type, field value or boolean filters,
        // so each of those lookups is left to FilterableCollection unchanged.
        return super.getMultiselectFilterable(filterName);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isMultiselectFilterable(String)
     */
    public boolean isMultiselectFilterable(String filterName) {
        return super.isMultiselectFilterable(filterName);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.jalvinex.sf.common.filter.FilterableCollection#getSearchFilterable(String)
     */
    public SearchFilterable getSearchFilterable(String filterName) throws NoSuchFilterException {
        return super.getSearchFilterable(filterName);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isSearchFilterable(String)
     */
    public boolean isSearchFilterable(String filterName) {
        return super.isSearchFilterable(filterName);
    }

    /**
     * {@inheritDoc}
     * Additionally handles filters for this collection.
     *
     * @see com.jalvinex.sf.common.filter.FilterableCollection#getStringFilterable(String)
     */
    public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
        // Each test is an exact match, so the order of the checks changes only how many
        // comparisons run, not the result. Example: "itemName" fails the first four tests and
        // returns ITEM_NAME at the fifth.
        if ("id".equals(filterName)) {
            return ID;
        }
        if ("projectPathString".equals(filterName)) {
            return PROJECT_PATH_STRING;
        }
        if ("projectTitle".equals(filterName)) {
            return PROJECT_TITLE;
        }
        if ("folderPathString".equals(filterName)) {
            return FOLDER_PATH_STRING;
        }
        if ("itemName".equals(filterName)) {
            return ITEM_NAME;
        }
        if ("folderTitle".equals(filterName)) {
            return FOLDER_TITLE;
        }
        if ("itemId".equals(filterName)) {
            return ITEM_ID;
        }
        if ("title".equals(filterName)) {
            return TITLE;
        }
        if ("createdByFullName".equals(filterName)) {
            return CREATED_BY_FULL_NAME;
        }
        if ("createdByUsername".equals(filterName)) {
            return CREATED_BY_USERNAME;
        }
        // A name such as "dateCreated" or "fieldsCount" is not a string filter here and goes to
        // the superclass.
        return super.getStringFilterable(filterName);
    }

    /**
     * {@inheritDoc}
     * Additionally handles filters for this collection.
     *
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isStringFilterable(String)
     */
    public boolean isStringFilterable(String filterName) {
        // Must list exactly the ten names handled in getStringFilterable; a name added to one
        // method but not the other makes the pair disagree.
        if ("id".equals(filterName)) {
            return true;
        }
        if ("projectPathString".equals(filterName)) {
            return true;
        }
        if ("projectTitle".equals(filterName)) {
            return true;
        }
        if ("folderPathString".equals(filterName)) {
            return true;
        }
        if ("itemName".equals(filterName)) {
            return true;
        }
        if ("folderTitle".equals(filterName)) {
            return true;
        }
        if ("itemId".equals(filterName)) {
            return true;
        }
        if ("title".equals(filterName)) {
            return true;
        }
        if ("createdByFullName".equals(filterName)) {
            return true;
        }
        if ("createdByUsername".equals(filterName)) {
            return true;
        }
        // Names not listed, including null, are answered by FilterableCollection.
        return super.isStringFilterable(filterName);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.jalvinex.sf.common.filter.FilterableCollection#getObjectTypeFilterable(String)
     */
    public ObjectTypeFilterable getObjectTypeFilterable(String filterName) throws NoSuchFilterException {
        return super.getObjectTypeFilterable(filterName);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isObjectTypeFilterable(String)
     */
    public boolean isObjectTypeFilterable(String filterName) {
        return super.isObjectTypeFilterable(filterName);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.jalvinex.sf.common.filter.FilterableCollection#getFieldValueFilterable(String)
     */
    public FieldValueFilterable getFieldValueFilterable(String filterName) throws NoSuchFilterException {
        return super.getFieldValueFilterable(filterName);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isFieldValueFilterable(String)
     */
    public boolean isFieldValueFilterable(String filterName) {
        return super.isFieldValueFilterable(filterName);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.jalvinex.sf.common.filter.FilterableCollection#getBooleanFilterable(String)
     */
    public BooleanFilterable getBooleanFilterable(String filterName) throws NoSuchFilterException {
        return super.getBooleanFilterable(filterName);
    }

    /**
     * {@inheritDoc}
     *
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isBooleanFilterable(String)
     */
    public boolean isBooleanFilterable(String filterName) {
        return super.isBooleanFilterable(filterName);
    }

}
