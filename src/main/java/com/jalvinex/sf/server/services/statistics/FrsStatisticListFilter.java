/*
 * Lists the fields of a statistics list that accept filters, and the operations each allows:
 * context takes string operations, statDate takes date operations, and downloaded, created and
 * edited take numeric operations. Every field is described by a stateless shared descriptor that
 * returns its field name and a new array of operation codes. The get lookups hand back the
 * descriptor whose name matches exactly and case-sensitively, and the is lookups answer true for
 * the same names. Any other name, null included, is resolved by the inherited FilterableCollection
 * method. The multiselect, search, object type, field value and boolean lookups only delegate.
 */
package com.jalvinex.sf.server.services.statistics;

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

public class FrsStatisticListFilter extends FilterableCollection {
    /**
     * Fixed serialization version; altering it breaks deserialization of instances written before
     * the change.
     */
    private static final long serialVersionUID = 9065839155366034657L;
    /**
     * Descriptor handed out by getStringFilterable for "context". Because its class is private,
     * callers outside this class see it only as a StringFilterable.
     */
    public static final ContextFilter CONTEXT = new ContextFilter();

    /**
     * A filter that can be applied to a specific data object field.
     */
    private static class ContextFilter implements StringFilterable {
        private static final long serialVersionUID = 4232967685762106504L;

        /**
         * @see com.jalvinex.sf.common.filter.Filterable#getFieldName()
         */
        public String getFieldName() {
            // Has to equal the literal checked in the two string lookups, or the reported field
            // name and the accepted filter name would differ.
            return "context";
        }

        /**
         * @see com.jalvinex.sf.common.filter.StringFilterable#getStringFilterOperations()
         */
        public int[] getStringFilterOperations() {
            // Each call allocates a new array, so changes a caller makes to it stay local. Context
            // allows only these four codes.
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Descriptor handed out by getDateFilterable for "statDate"; it carries no state, so a single
     * instance is shared by all lookups.
     */
    public static final StatDateFilter STAT_DATE = new StatDateFilter();

    /**
     * A filter that can be applied to a specific data object field.
     */
    private static class StatDateFilter implements DateFilterable {
        private static final long serialVersionUID = -1118663956812907844L;

        /**
         * @see com.jalvinex.sf.common.filter.Filterable#getFieldName()
         */
        public String getFieldName() {
            // Same literal as the one matched in getDateFilterable and isDateFilterable.
            return "statDate";
        }

        /**
         * @see com.jalvinex.sf.common.filter.DateFilterable#getDateFilterOperations()
         */
        public int[] getDateFilterOperations() {
            // Only these three date comparisons are offered for statDate.
            return new int[]{DateFilter.AFTER, DateFilter.BEFORE, DateFilter.ON};
        }
    }

    /**
     * Descriptor for the downloaded count, returned only for the exact name "downloaded".
     */
    public static final DownloadedFilter DOWNLOADED = new DownloadedFilter();

    /**
     * A filter that can be applied to a specific data object field.
     */
    private static class DownloadedFilter implements NumericFilterable {
        private static final long serialVersionUID = 8226566677534679887L;

        /**
         * @see com.jalvinex.sf.common.filter.Filterable#getFieldName()
         */
        public String getFieldName() {
            return "downloaded";
        }

        /**
         * @see com.jalvinex.sf.common.filter.NumericFilterable#getNumericFilterOperations()
         */
        public int[] getNumericFilterOperations() {
            // Lists all seven numeric comparisons. The created and edited descriptors repeat this
            // list, so a change meant for every count must be made in all three.
            return new int[]{NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    /**
     * Descriptor for the created count, shared and stateless like the others.
     */
    public static final CreatedFilter CREATED = new CreatedFilter();

    /**
     * A filter that can be applied to a specific data object field.
     */
    private static class CreatedFilter implements NumericFilterable {
        private static final long serialVersionUID = -4386328652504853366L;

        /**
         * @see com.jalvinex.sf.common.filter.Filterable#getFieldName()
         */
        public String getFieldName() {
            return "created";
        }

        /**
         * @see com.jalvinex.sf.common.filter.NumericFilterable#getNumericFilterOperations()
         */
        public int[] getNumericFilterOperations() {
            return new int[]{NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    /**
     * Descriptor for the edited count, reached by the last check in the numeric lookups.
     */
    public static final EditedFilter EDITED = new EditedFilter();

    /**
     * A filter that can be applied to a specific data object field.
     */
    private static class EditedFilter implements NumericFilterable {
        private static final long serialVersionUID = -4190609604919829164L;

        /**
         * @see com.jalvinex.sf.common.filter.Filterable#getFieldName()
         */
        public String getFieldName() {
            return "edited";
        }

        /**
         * @see com.jalvinex.sf.common.filter.NumericFilterable#getNumericFilterOperations()
         */
        public int[] getNumericFilterOperations() {
            return new int[]{NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    /**
     * @see FilterableCollection#getNumericFilterable(String)
     */
    public NumericFilterable getNumericFilterable(String filterName)
            throws NoSuchFilterException {
        // Calling equals on the literal keeps a null filterName from throwing; it simply fails
        // every check and goes to super. "Created" in another case does not match.
        if ("downloaded".equals(filterName)) {
            return DOWNLOADED;
        }
        if ("created".equals(filterName)) {
            return CREATED;
        }
        if ("edited".equals(filterName)) {
            return EDITED;
        }
        // Names not listed above reach the inherited lookup, and its result or exception is
        // returned unchanged.
        return super.getNumericFilterable(filterName);
    }

    /**
     * @see FilterableCollection#isNumericFilterable(String)
     */
    public boolean isNumericFilterable(String filterName) {
        // Must accept the same three names that getNumericFilterable resolves, so that a true
        // answer here always has a descriptor there. Example: "created" fails the first check and
        // returns true at the second.
        if ("downloaded".equals(filterName)) {
            return true;
        }
        if ("created".equals(filterName)) {
            return true;
        }
        if ("edited".equals(filterName)) {
            return true;
        }
        // "statDate" is only date-filterable in this class, so a numeric check for it ends here.
        return super.isNumericFilterable(filterName);
    }

    /**
     * @see FilterableCollection#getDateFilterable(String)
     */
    public DateFilterable getDateFilterable(String filterName)
            throws NoSuchFilterException {
        // statDate is the one date field added by this collection.
        if ("statDate".equals(filterName)) {
            return STAT_DATE;
        }
        return super.getDateFilterable(filterName);
    }

    /**
     * @see FilterableCollection#isDateFilterable(String)
     */
    public boolean isDateFilterable(String filterName) {
        // Kept in step with getDateFilterable.
        if ("statDate".equals(filterName)) {
            return true;
        }
        return super.isDateFilterable(filterName);
    }

    /**
     * @see FilterableCollection#getMultiselectFilterable(String)
     */
    public MultiselectFilterable getMultiselectFilterable(String filterName)
            throws NoSuchFilterException {

        // This collection adds no multiselect names, so the answer comes wholly from the inherited
        // lookup. Any name added here needs the same change in isMultiselectFilterable.
        return super.getMultiselectFilterable(filterName);
    }

    /**
     * @see FilterableCollection#isMultiselectFilterable(String)
     */
    public boolean isMultiselectFilterable(String filterName) {

        return super.isMultiselectFilterable(filterName);
    }

    /**
     * @see FilterableCollection#getSearchFilterable(String)
     */
    public SearchFilterable getSearchFilterable(String filterName)
            throws NoSuchFilterException {

        // The search, object type, field value and boolean pairs that follow also add nothing, so
        // each get/is pair answers exactly as the inherited pair does.
        return super.getSearchFilterable(filterName);
    }

    /**
     * @see FilterableCollection#isSearchFilterable(String)
     */
    public boolean isSearchFilterable(String filterName) {

        return super.isSearchFilterable(filterName);
    }

    /**
     * @see FilterableCollection#getStringFilterable(String)
     */
    public StringFilterable getStringFilterable(String filterName)
            throws NoSuchFilterException {
        // context is the only string field; the match is exact, case-sensitive and null-safe.
        if ("context".equals(filterName)) {
            return CONTEXT;
        }
        return super.getStringFilterable(filterName);
    }

    /**
     * @see FilterableCollection#isStringFilterable(String)
     */
    public boolean isStringFilterable(String filterName) {
        // Matches getStringFilterable so that the check and the lookup agree on "context".
        if ("context".equals(filterName)) {
            return true;
        }
        return super.isStringFilterable(filterName);
    }

    /**
     * @see FilterableCollection#getObjectTypeFilterable(String)
     */
    public ObjectTypeFilterable getObjectTypeFilterable(String filterName)
            throws NoSuchFilterException {

        return super.getObjectTypeFilterable(filterName);
    }

    /**
     * @see FilterableCollection#isObjectTypeFilterable(String)
     */
    public boolean isObjectTypeFilterable(String filterName) {

        return super.isObjectTypeFilterable(filterName);
    }

    /**
     * @see FilterableCollection#getFieldValueFilterable(String)
     */
    public FieldValueFilterable getFieldValueFilterable(String filterName)
            throws NoSuchFilterException {

        return super.getFieldValueFilterable(filterName);
    }

    /**
     * @see FilterableCollection#isFieldValueFilterable(String)
     */
    public boolean isFieldValueFilterable(String filterName) {

        return super.isFieldValueFilterable(filterName);
    }

    /**
     * @see FilterableCollection#getBooleanFilterable(String)
     */
    public BooleanFilterable getBooleanFilterable(String filterName)
            throws NoSuchFilterException {

        return super.getBooleanFilterable(filterName);
    }

    /**
     * @see FilterableCollection#isBooleanFilterable(String)
     */
    public boolean isBooleanFilterable(String filterName) {

        // This is the final pass-through; a boolean field introduced here must also be resolved by
        // getBooleanFilterable.
        return super.isBooleanFilterable(filterName);
    }

}
