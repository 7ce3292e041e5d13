/*
 * Tells a filtering caller which fields of a document review list can be filtered and with which
 * operations. Each is*Filterable method answers by field name, and each get*Filterable method
 * returns the matching descriptor: a shared static instance of a private class that reports its
 * field name and the allowed operation codes. Names not handled here, and every multiselect,
 * search, object type, field value and boolean lookup, go to FilterableCollection. The name tested
 * in a get method, the name tested in its is method and the descriptor's getFieldName must stay
 * the same string.
 */
package com.jalvinex.sf.server.services.docman;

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

public class DocumentReviewListFilter extends FilterableCollection {
    private static final long serialVersionUID = -7555344627301022714L;

    public DocumentReviewListFilter() {
    }

    public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException {
        // The literal is the receiver of equals, so a null name matches nothing here and falls
        // through to the superclass without a NullPointerException from this comparison.
        if ("documentVersion".equals(filterName)) {
            // documentVersion is the only numeric field this class adds.
            return DOCUMENT_VERSION;
        } else {
            return super.getNumericFilterable(filterName);
        }
    }

    /**
     * Must accept exactly the names that getNumericFilterable resolves, or a caller that checks
     * first and then fetches would be told a field is filterable and then be sent to the
     * superclass for it.
     */
    public boolean isNumericFilterable(String filterName) {
        if ("documentVersion".equals(filterName)) {
            return true;
        } else {
            return super.isNumericFilterable(filterName);
        }
    }

    public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException {
        // Both date fields offer the same three operations, but each has its own descriptor so
        // that it reports its own field name.
        if ("dueDate".equals(filterName)) {
            return DUE_DATE;
        } else if ("endDate".equals(filterName)) {
            return END_DATE;
        } else {
            return super.getDateFilterable(filterName);
        }
    }

    public boolean isDateFilterable(String filterName) {
        if ("dueDate".equals(filterName)) {
            return true;
        } else if ("endDate".equals(filterName)) {
            return true;
        } else {
            return super.isDateFilterable(filterName);
        }
    }

    /**
     * The overrides from here to isBooleanFilterable only forward to the superclass, so this
     * collection adds no multiselect, search, object type, field value or boolean fields of its
     * own.
     */
    public MultiselectFilterable getMultiselectFilterable(String filterName) throws NoSuchFilterException {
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

    public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
        // Six names resolve to string descriptors, including the key-valued id, documentId and
        // documentVersionKey; any other name goes to the superclass, which is declared to throw
        // NoSuchFilterException.
        if ("id".equals(filterName)) {
            return ID;
        } else if ("documentId".equals(filterName)) {
            return DOCUMENT_ID;
        } else if ("title".equals(filterName)) {
            return TITLE;
        } else if ("description".equals(filterName)) {
            return DESCRIPTION;
        } else if ("documentVersionKey".equals(filterName)) {
            return DOCUMENT_VERSION_KEY;
        } else if ("status".equals(filterName)) {
            return STATUS;
        } else {
            return super.getStringFilterable(filterName);
        }
    }

    /**
     * Keep this chain in step with getStringFilterable: a new string field needs a descriptor
     * class, a constant and a branch in both methods.
     */
    public boolean isStringFilterable(String filterName) {
        if ("id".equals(filterName)) {
            return true;
        } else if ("documentId".equals(filterName)) {
            return true;
        } else if ("title".equals(filterName)) {
            return true;
        } else if ("description".equals(filterName)) {
            return true;
        } else if ("documentVersionKey".equals(filterName)) {
            return true;
        } else if ("status".equals(filterName)) {
            return true;
        } else {
            return super.isStringFilterable(filterName);
        }
    }

    public ObjectTypeFilterable getObjectTypeFilterable(String filterName) throws NoSuchFilterException {
        return super.getObjectTypeFilterable(filterName);
    }

    public boolean isObjectTypeFilterable(String filterName) {
        return super.isObjectTypeFilterable(filterName);
    }

    public FieldValueFilterable getFieldValueFilterable(String filterName) throws NoSuchFilterException {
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

    /**
     * Descriptor for the id field. Like the other descriptors here it holds no state, so one
     * static instance is shared by every collection of this class.
     */
    private static class IdFilter implements StringFilterable {
        private static final long serialVersionUID = -8941274578271274477L;

        public int[] getStringFilterOperations() {
            // A new array is built on each call, so a caller that changes the returned array does
            // not alter what later callers see. String fields allow prefix, suffix, substring and
            // IN matching; no plain equality code is listed.
            return (new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                    StringFilter.IN});
        }

        public String getFieldName() {
            return "id";
        }
    }

    /**
     * Static constants are set when the class initializes, before any instance method can return
     * them, so declaring them after the methods does no harm.
     */
    public static final IdFilter ID = new IdFilter();

    private static class DocumentIdFilter implements StringFilterable {
        private static final long serialVersionUID = 4970865079543043269L;

        public int[] getStringFilterOperations() {
            return (new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                    StringFilter.IN});
        }

        public String getFieldName() {
            return "documentId";
        }
    }

    public static final DocumentIdFilter DOCUMENT_ID = new DocumentIdFilter();

    private static class TitleFilter implements StringFilterable {
        private static final long serialVersionUID = 8374117499837922744L;

        public int[] getStringFilterOperations() {
            return (new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                    StringFilter.IN});
        }

        public String getFieldName() {
            return "title";
        }
    }

    public static final TitleFilter TITLE = new TitleFilter();

    private static class DescriptionFilter implements StringFilterable {
        private static final long serialVersionUID = 1670182454094821815L;

        public int[] getStringFilterOperations() {
            return (new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                    StringFilter.IN});
        }

        public String getFieldName() {
            return "description";
        }
    }

    public static final DescriptionFilter DESCRIPTION = new DescriptionFilter();

    private static class DocumentVersionKeyFilter implements StringFilterable {
        private static final long serialVersionUID = 8814844505335753194L;

        public int[] getStringFilterOperations() {
            return (new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                    StringFilter.IN});
        }

        public String getFieldName() {
            return "documentVersionKey";
        }
    }

    public static final DocumentVersionKeyFilter DOCUMENT_VERSION_KEY = new DocumentVersionKeyFilter();

    private static class DocumentVersionFilter implements NumericFilterable {
        private static final long serialVersionUID = 3609493384717074946L;

        public int[] getNumericFilterOperations() {
            // Numeric filtering offers seven operations, including BETWEEN, which no string or
            // date descriptor here lists.
            return (new int[]{NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL});
        }

        public String getFieldName() {
            return "documentVersion";
        }
    }

    public static final DocumentVersionFilter DOCUMENT_VERSION = new DocumentVersionFilter();

    private static class DueDateFilter implements DateFilterable {
        private static final long serialVersionUID = 2492475505478383421L;

        public int[] getDateFilterOperations() {
            // Dates can only be compared as after, before or on a value; there is no range
            // operation, so a range takes two filters.
            return (new int[]{DateFilter.AFTER, DateFilter.BEFORE, DateFilter.ON});
        }

        public String getFieldName() {
            return "dueDate";
        }
    }

    public static final DueDateFilter DUE_DATE = new DueDateFilter();

    private static class EndDateFilter implements DateFilterable {
        private static final long serialVersionUID = -3864553846965080966L;

        public int[] getDateFilterOperations() {
            return (new int[]{DateFilter.AFTER, DateFilter.BEFORE, DateFilter.ON});
        }

        public String getFieldName() {
            return "endDate";
        }
    }

    public static final EndDateFilter END_DATE = new EndDateFilter();

    private static class StatusFilter implements StringFilterable {
        private static final long serialVersionUID = 7035565698255675503L;

        public int[] getStringFilterOperations() {
            // Same four string operations as every other string field in this class.
            return (new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                    StringFilter.IN});
        }

        public String getFieldName() {
            return "status";
        }
    }

    /**
     * Last string descriptor; its field name "status" must match the status branches in
     * getStringFilterable and isStringFilterable.
     */
    public static final StatusFilter STATUS = new StatusFilter();
}
