package com.jalvinex.sf.server.services.docman;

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

/*******************************************************************************
 * Filter class for {@link OutstandingReviewList}.
 *
 * @see OutstandingReviewListAlias
 * @see OutstandingReviewList
 * @see com.jalvinex.sf.common.filter.FilterableCollection
 ******************************************************************************/
public class OutstandingReviewListFilter extends FilterableCollection {

    /**
     * Fixed so serialized instances of this filter keep matching the class; changing it makes
     * previously serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 1536863804519047952L;

    //********************************
    //    DocumentIdFilter
    //********************************

    /**
     * Filter for the documentId field.
     */
    public static final DocumentIdFilter DOCUMENT_ID = new DocumentIdFilter();

    /**
     * Inner class that implements filterable for the documentId field.
     */
    private static class DocumentIdFilter implements StringFilterable {
        /**
         * Each nested filter is serialized on its own, so it keeps its own fixed serialVersionUID.
         */
        private static final long serialVersionUID = -8104011897482225162L;

        @Override
        public String getFieldName() {
            // Must equal the literal tested in getStringFilterable and isStringFilterable,
            // otherwise the name a caller looks up and the name the filter reports differ.
            return "documentId";
        }

        /**
         * A new array is built on every call, so a caller that alters the result cannot change
         * what later callers see. Every string field in this class lists the same four codes in
         * the same order.
         */
        public int[] getStringFilterOperations() {
            // supported string filter operation codes
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                    StringFilter.IN };
        }
    }

    //********************************
    //    TitleFilter
    //********************************

    /**
     * Filter for the title field.
     */
    public static final TitleFilter TITLE = new TitleFilter();

    /**
     * Inner class that implements filterable for the title field.
     */
    private static class TitleFilter implements StringFilterable {
        private static final long serialVersionUID = 9173829590677783521L;

        @Override
        public String getFieldName() {
            return "title";
        }

        public int[] getStringFilterOperations() {
            // supported string filter operation codes
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                    StringFilter.IN };
        }
    }

    //********************************
    //    RequestedByFilter
    //********************************

    /**
     * Filter for the requestedBy field.
     */
    public static final RequestedByFilter REQUESTED_BY = new RequestedByFilter();

    /**
     * Inner class that implements filterable for the requestedBy field.
     */
    private static class RequestedByFilter implements StringFilterable {
        private static final long serialVersionUID = -5702563698470776645L;

        @Override
        public String getFieldName() {
            return "requestedBy";
        }

        public int[] getStringFilterOperations() {
            // supported string filter operation codes
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                    StringFilter.IN };
        }
    }

    //********************************
    //    RequestedByFullNameFilter
    //********************************

    /**
     * Filter for the requestedByFullName field.
     */
    public static final RequestedByFullNameFilter REQUESTED_BY_FULL_NAME = new RequestedByFullNameFilter();

    /**
     * Inner class that implements filterable for the requestedByFullName field.
     */
    private static class RequestedByFullNameFilter implements StringFilterable {
        private static final long serialVersionUID = 6119428604657059783L;

        @Override
        public String getFieldName() {
            return "requestedByFullName";
        }

        public int[] getStringFilterOperations() {
            // supported string filter operation codes
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                    StringFilter.IN };
        }
    }

    //********************************
    //    DueDateFilter
    //********************************

    /**
     * Filter for the dueDate field.
     */
    public static final DueDateFilter DUE_DATE = new DueDateFilter();

    /**
     * Inner class that implements filterable for the dueDate field.
     */
    private static class DueDateFilter implements DateFilterable {
        private static final long serialVersionUID = 3899993166284685884L;

        @Override
        public String getFieldName() {
            // Also tested in getDateFilterable and isDateFilterable; dueDate is the only name
            // either method handles itself.
            return "dueDate";
        }

        /**
         * Date fields use their own code set, separate from the string codes; these three belong
         * only to dueDate, the sole date filter here.
         */
        public int[] getDateFilterOperations() {
            // supported date filter operation codes
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE, DateFilter.ON };
        }
    }

    //********************************
    //    ProjectPathStringFilter
    //********************************

    /**
     * Filter for the projectPathString field.
     */
    public static final ProjectPathStringFilter PROJECT_PATH_STRING = new ProjectPathStringFilter();

    /**
     * Inner class that implements filterable for the projectPathString field.
     */
    private static class ProjectPathStringFilter implements StringFilterable {
        private static final long serialVersionUID = 2788661543977683480L;

        @Override
        public String getFieldName() {
            return "projectPathString";
        }

        public int[] getStringFilterOperations() {
            // supported string filter operation codes
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                    StringFilter.IN };
        }
    }

    //********************************
    //    ProjectTitleFilter
    //********************************

    /**
     * Filter for the projectTitle field.
     */
    public static final ProjectTitleFilter PROJECT_TITLE = new ProjectTitleFilter();

    /**
     * Inner class that implements filterable for the projectTitle field.
     */
    private static class ProjectTitleFilter implements StringFilterable {
        private static final long serialVersionUID = 3942318394175774953L;

        @Override
        public String getFieldName() {
            return "projectTitle";
        }

        public int[] getStringFilterOperations() {
            // supported string filter operation codes
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                    StringFilter.IN };
        }
    }

    /*****************************************************************
     * Returns a {@link Filterable Filterable} for the specified
     * filterName that implements the {@link NumericFilterable
     * NumericFilterable} interface,
     *
     * @throws NoSuchFilterException
     *             if no such filterName is defined in this filter
     ****************************************************************/
    @Override
    public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException {
        // No numeric filters are declared here, so the result always comes from
        // FilterableCollection, including its NoSuchFilterException for unknown names.
        return super.getNumericFilterable(filterName);
    }

    /*****************************************************************
     * Returns <code>true</code> if the filterName is defined in this
     * filter as {@link NumericFilterable NumericFilterable}.
     ****************************************************************/
    @Override
    public boolean isNumericFilterable(String filterName) {
        return super.isNumericFilterable(filterName);
    }

    /*****************************************************************
     * Returns a {@link Filterable Filterable} for the specified
     * filterName that implements the {@link DateFilterable
     * DateFilterable} interface,
     *
     * @throws NoSuchFilterException
     *             if no such filterName is defined in this filter
     ****************************************************************/
    @Override
    public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException {
        // Exact, case-sensitive match; a null filterName is not equal and drops through to the
        // base class.
        if ("dueDate".equals(filterName)) {
            return DUE_DATE;
        }
        return super.getDateFilterable(filterName);
    }

    /*****************************************************************
     * Returns <code>true</code> if the filterName is defined in this
     * filter as {@link DateFilterable DateFilterable}.
     ****************************************************************/
    @Override
    public boolean isDateFilterable(String filterName) {
        // Must answer true for exactly the names getDateFilterable resolves, or a caller that
        // checks first and then fetches would get an exception.
        if ("dueDate".equals(filterName)) {
            return true;
        }
        return super.isDateFilterable(filterName);
    }

    /*****************************************************************
     * Returns a {@link Filterable Filterable} for the specified
     * filterName that implements the {@link MultiselectFilterable
     * MultiselectFilterable} interface,
     *
     * @throws NoSuchFilterException
     *             if no such filterName is defined in this filter
     ****************************************************************/
    @Override
    public MultiselectFilterable getMultiselectFilterable(String filterName) throws NoSuchFilterException {
        // Multiselect, search, object type, field value and boolean filters are not declared in
        // this class; each get and is pair from here on defers wholly to FilterableCollection.
        return super.getMultiselectFilterable(filterName);
    }

    /*****************************************************************
     * Returns <code>true</code> if the filterName is defined in this
     * filter as {@link MultiselectFilterable MultiselectFilterable}.
     ****************************************************************/
    @Override
    public boolean isMultiselectFilterable(String filterName) {
        return super.isMultiselectFilterable(filterName);
    }

    /*****************************************************************
     * Returns a {@link Filterable Filterable} for the specified
     * filterName that implements the {@link SearchFilterable
     * SearchFilterable} interface,
     *
     * @throws NoSuchFilterException
     *             if no such filterName is defined in this filter
     ****************************************************************/
    @Override
    public SearchFilterable getSearchFilterable(String filterName) throws NoSuchFilterException {
        return super.getSearchFilterable(filterName);
    }

    /*****************************************************************
     * Returns <code>true</code> if the filterName is defined in this
     * filter as {@link SearchFilterable SearchFilterable}.
     ****************************************************************/
    @Override
    public boolean isSearchFilterable(String filterName) {
        return super.isSearchFilterable(filterName);
    }

    /*****************************************************************
     * Returns a {@link Filterable Filterable} for the specified
     * filterName that implements the {@link StringFilterable
     * StringFilterable} interface,
     *
     * @throws NoSuchFilterException
     *             if no such filterName is defined in this filter
     ****************************************************************/
    @Override
    public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
        // Every name here has a matching branch in isStringFilterable. Adding a string field means
        // adding a constant above and a branch in both methods. The order of checks does not
        // matter, since the names are distinct.
        if ("documentId".equals(filterName)) {
            return DOCUMENT_ID;
        }
        if ("title".equals(filterName)) {
            return TITLE;
        }
        if ("requestedBy".equals(filterName)) {
            return REQUESTED_BY;
        }
        if ("requestedByFullName".equals(filterName)) {
            return REQUESTED_BY_FULL_NAME;
        }
        if ("projectPathString".equals(filterName)) {
            return PROJECT_PATH_STRING;
        }
        if ("projectTitle".equals(filterName)) {
            return PROJECT_TITLE;
        }
        // Names not listed above, null included, are resolved by FilterableCollection.
        return super.getStringFilterable(filterName);
    }

    /*****************************************************************
     * Returns <code>true</code> if the filterName is defined in this
     * filter as {@link StringFilterable StringFilterable}.
     ****************************************************************/
    @Override
    public boolean isStringFilterable(String filterName) {
        // Keep this list identical to the one in getStringFilterable.
        if ("documentId".equals(filterName)) {
            return true;
        }
        if ("title".equals(filterName)) {
            return true;
        }
        if ("requestedBy".equals(filterName)) {
            return true;
        }
        if ("requestedByFullName".equals(filterName)) {
            return true;
        }
        if ("projectPathString".equals(filterName)) {
            return true;
        }
        if ("projectTitle".equals(filterName)) {
            return true;
        }
        return super.isStringFilterable(filterName);
    }

    /*****************************************************************
     * Returns a {@link Filterable Filterable} for the specified
     * filterName that implements the {@link ObjectTypeFilterable
     * ObjectTypeFilterable} interface,
     *
     * @throws NoSuchFilterException
     *             if no such filterName is defined in this filter
     ****************************************************************/
    @Override
    public ObjectTypeFilterable getObjectTypeFilterable(String filterName) throws NoSuchFilterException {
        return super.getObjectTypeFilterable(filterName);
    }

    /*****************************************************************
     * Returns <code>true</code> if the filterName is defined in this
     * filter as {@link ObjectTypeFilterable ObjectTypeFilterable}.
     ****************************************************************/
    @Override
    public boolean isObjectTypeFilterable(String filterName) {
        return super.isObjectTypeFilterable(filterName);
    }

    /*****************************************************************
     * Returns a {@link Filterable Filterable} for the specified
     * filterName that implements the {@link FieldValueFilterable
     * FieldValueFilterable} interface,
     *
     * @throws NoSuchFilterException
     *             if no such filterName is defined in this filter
     ****************************************************************/
    @Override
    public FieldValueFilterable getFieldValueFilterable(String filterName) throws NoSuchFilterException {
        return super.getFieldValueFilterable(filterName);
    }

    /*****************************************************************
     * Returns <code>true</code> if the filterName is defined in this
     * filter as {@link FieldValueFilterable FieldValueFilterable}.
     ****************************************************************/
    @Override
    public boolean isFieldValueFilterable(String filterName) {
        return super.isFieldValueFilterable(filterName);
    }

    /*****************************************************************
     * Returns a {@link Filterable Filterable} for the specified
     * filterName that implements the {@link BooleanFilterable
     * BooleanFilterable} interface,
     *
     * @throws NoSuchFilterException
     *             if no such filterName is defined in this filter
     ****************************************************************/
    @Override
    public BooleanFilterable getBooleanFilterable(String filterName) throws NoSuchFilterException {
        return super.getBooleanFilterable(filterName);
    }

    /*****************************************************************
     * Returns <code>true</code> if the filterName is defined in this
     * filter as {@link BooleanFilterable BooleanFilterable}.
     ****************************************************************/
    @Override
    public boolean isBooleanFilterable(String filterName) {
        return super.isBooleanFilterable(filterName);
    }
}
