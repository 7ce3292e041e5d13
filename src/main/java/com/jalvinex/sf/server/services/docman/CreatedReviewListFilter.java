/*
 * Declares which review-list fields can be filtered and with which operations. Each supported
 * field has one shared filter object, and each get/is pair maps a field name to that object or
 * says whether one exists. Names match by exact, case-sensitive equality; any other name, null
 * included, goes to the FilterableCollection superclass. Only documentId, title and
 * projectPathString are added as string filters, and only dueDate as a date filter; every other
 * filter kind adds nothing and defers wholly to the superclass.
 */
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

public class CreatedReviewListFilter extends FilterableCollection {
    private static final long serialVersionUID = -8670048195749012934L;

    // documentId
    public static final DocumentIdFilter DOCUMENT_ID = new DocumentIdFilter();

    /**
     * The field name returned here must match the literal checked in getStringFilterable and
     * isStringFilterable, or lookups by name will not reach this filter.
     */
    private static class DocumentIdFilter implements StringFilterable {
        private static final long serialVersionUID = -8358503697479202661L;

        public String getFieldName() {
            return "documentId";
        }

        /**
         * Builds a fresh array on each call, so a caller that changes it cannot alter what later
         * calls return.
         */
        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    // title
    public static final TitleFilter TITLE = new TitleFilter();

    private static class TitleFilter implements StringFilterable {
        private static final long serialVersionUID = -5000785470830128958L;

        public String getFieldName() {
            return "title";
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    // dueDate
    public static final DueDateFilter DUE_DATE = new DueDateFilter();

    /**
     * Dates use the AFTER, BEFORE and ON operations, so this filter is returned only from the date
     * lookups.
     */
    private static class DueDateFilter implements DateFilterable {
        private static final long serialVersionUID = -5201886553843393899L;

        public String getFieldName() {
            return "dueDate";
        }

        public int[] getDateFilterOperations() {
            return new int[]{DateFilter.AFTER, DateFilter.BEFORE, DateFilter.ON};
        }
    }

    // projectPathString
    public static final ProjectPathStringFilter PROJECT_PATH_STRING = new ProjectPathStringFilter();

    private static class ProjectPathStringFilter implements StringFilterable {
        private static final long serialVersionUID = -6176045982363333093L;

        public String getFieldName() {
            return "projectPathString";
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * The numeric, multiselect, search, object type, field value and boolean methods below only
     * forward to the superclass. No field of this list gets those filter kinds from this class,
     * and reviewerCount and the other count fields have no filter here.
     */
    public NumericFilterable getNumericFilterable(String filterName)
            throws NoSuchFilterException {
        return super.getNumericFilterable(filterName);
    }

    public boolean isNumericFilterable(String filterName) {
        return super.isNumericFilterable(filterName);
    }

    /**
     * Calling "dueDate".equals rather than filterName.equals keeps a null name from throwing here;
     * that name falls through to the superclass instead.
     */
    public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException {
        if ("dueDate".equals(filterName)) {
            return DUE_DATE;
        }
        return super.getDateFilterable(filterName);
    }

    /**
     * Kept in step with getDateFilterable: both treat only "dueDate" here and send every other
     * name to the superclass, so adding a date field means changing both methods.
     */
    public boolean isDateFilterable(String filterName) {
        if ("dueDate".equals(filterName)) {
            return true;
        }
        return super.isDateFilterable(filterName);
    }

    public MultiselectFilterable getMultiselectFilterable(String filterName)
            throws NoSuchFilterException {
        return super.getMultiselectFilterable(filterName);
    }

    public boolean isMultiselectFilterable(String filterName) {
        return super.isMultiselectFilterable(filterName);
    }

    public SearchFilterable getSearchFilterable(String filterName) throws NoSuchFilterException {
        return super.getSearchFilterable(filterName);
    }

    public boolean isSearchFilterable(String filterName) {
        return super.isSearchFilterable(filterName);
    }

    /**
     * Checks the three string fields in turn. For example, "title" returns TITLE, while "Title"
     * matches none of them and is resolved by the superclass.
     */
    public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
        if ("documentId".equals(filterName)) {
            return DOCUMENT_ID;
        }
        if ("title".equals(filterName)) {
            return TITLE;
        }
        if ("projectPathString".equals(filterName)) {
            return PROJECT_PATH_STRING;
        }
        return super.getStringFilterable(filterName);
    }

    /**
     * Answers true for the same three names that getStringFilterable resolves locally; a field
     * added to one method but not the other would make the two disagree.
     */
    public boolean isStringFilterable(String filterName) {
        if ("documentId".equals(filterName)) {
            return true;
        }
        if ("title".equals(filterName)) {
            return true;
        }
        if ("projectPathString".equals(filterName)) {
            return true;
        }
        return super.isStringFilterable(filterName);
    }

    public ObjectTypeFilterable getObjectTypeFilterable(String filterName)
            throws NoSuchFilterException {
        return super.getObjectTypeFilterable(filterName);
    }

    public boolean isObjectTypeFilterable(String filterName) {
        return super.isObjectTypeFilterable(filterName);
    }

    public FieldValueFilterable getFieldValueFilterable(String filterName)
            throws NoSuchFilterException {
        return super.getFieldValueFilterable(filterName);
    }

    public boolean isFieldValueFilterable(String filterName) {
        return super.isFieldValueFilterable(filterName);
    }

    public BooleanFilterable getBooleanFilterable(String filterName) throws NoSuchFilterException {
        return super.getBooleanFilterable(filterName);
    }

    public boolean isBooleanFilterable(String filterName) {
        return super.isBooleanFilterable(filterName);
    }
}
