/*
 * Makes a topic summary list filterable by name on seven fields: postCount and viewCount as
 * numbers, lastPostDate and createdDate as dates, and lastPostByUserName, lastPostByFullName and
 * monitoringUserId as strings. Each field has one shared static descriptor that reports its field
 * name and the operations allowed on it. For each filter kind, an is/get pair checks the requested
 * name against the same string literals and returns true or the matching descriptor; any other
 * name is handed to the TopicListFilter superclass. The multiselect, search, object-type,
 * field-value and boolean lookups add no fields and pass straight through to the parent.
 */
package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.common.filter.BooleanFilterable;
import com.jalvinex.sf.common.filter.DateFilter;
import com.jalvinex.sf.common.filter.DateFilterable;
import com.jalvinex.sf.common.filter.FieldValueFilterable;
import com.jalvinex.sf.common.filter.MultiselectFilterable;
import com.jalvinex.sf.common.filter.NoSuchFilterException;
import com.jalvinex.sf.common.filter.NumericFilter;
import com.jalvinex.sf.common.filter.NumericFilterable;
import com.jalvinex.sf.common.filter.ObjectTypeFilterable;
import com.jalvinex.sf.common.filter.SearchFilterable;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.common.filter.StringFilterable;

/**
 * Each field name is written three times: in its descriptor's getFieldName, in the is method and
 * in the get method of its kind, so a rename or a new field must touch all three or lookups and
 * descriptors will disagree.
 */
public class TopicSummaryListFilter extends TopicListFilter {

    private static final long serialVersionUID = 3645325055369043009L;

    /**
     * A single shared instance is enough because the descriptor holds no state; callers reach it
     * only through this constant, since the class itself is private.
     */
    public static final PostCountFilter POST_COUNT = new PostCountFilter();
    private static class PostCountFilter  implements NumericFilterable  {
        private static final long serialVersionUID = 7844047679653702108L;
        public String getFieldName() {
            return "postCount";
        }

        /**
         * A new array is built on each call, so a caller that edits the returned operations cannot
         * change what the next caller sees; the same holds for every descriptor below.
         */
        public int[] getNumericFilterOperations() {
            // Seven numeric comparisons are allowed, a range check (BETWEEN) and the six
            // relational operators.
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL, NumericFilter.NOT_EQUAL};
        }
    }

    public static final ViewCountFilter VIEW_COUNT = new ViewCountFilter();
    private static class ViewCountFilter  implements NumericFilterable  {
        private static final long serialVersionUID = 2780396967396407787L;
        public String getFieldName() {
            return "viewCount";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL, NumericFilter.NOT_EQUAL};
        }
    }

    public static final LastPostByUserNameFilter LAST_POST_BY_USER_NAME = new LastPostByUserNameFilter();
    private static class LastPostByUserNameFilter  implements StringFilterable  {
        private static final long serialVersionUID = -4303429634781192642L;
        public String getFieldName() {
            return "lastPostByUserName";
        }

        /**
         * User names can be matched by prefix, suffix, substring or membership in a set of values
         * (IN); these four string operations are the ones offered by each string field in this
         * class.
         */
        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final LastPostByFullNameFilter LAST_POST_BY_FULL_NAME = new LastPostByFullNameFilter();
    private static class LastPostByFullNameFilter  implements StringFilterable  {
        private static final long serialVersionUID = 1869800449050914572L;
        public String getFieldName() {
            return "lastPostByFullName";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final LastPostDateFilter LAST_POST_DATE = new LastPostDateFilter();
    private static class LastPostDateFilter  implements DateFilterable  {
        private static final long serialVersionUID = -4773378531906369325L;
        public String getFieldName() {
            return "lastPostDate";
        }

        /**
         * Dates can be filtered only by AFTER and BEFORE; no equality or range operation is
         * offered, so a window needs one of each.
         */
        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    public static final CreatedDateFilter CREATED_DATE = new CreatedDateFilter();
    private static class CreatedDateFilter  implements DateFilterable  {
        private static final long serialVersionUID = 8951166638865291140L;
        public String getFieldName() {
            return "createdDate";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    public static final MonitoringUserIdFilter MONITORING_USER_ID = new MonitoringUserIdFilter();
    private static class MonitoringUserIdFilter  implements StringFilterable  {
        private static final long serialVersionUID = -4086196941247726779L;
    public String getFieldName() {
            return "monitoringUserId";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Names are tested with the literal on the left of equals, so a null filterName matches
     * nothing here and goes to the superclass instead of throwing a NullPointerException.
     */
    public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException {
        if ("postCount".equals(filterName)) {
            return POST_COUNT;
        }
        else if ("viewCount".equals(filterName)) {
            return VIEW_COUNT;
        }
        else {
            // Names this class does not add, including ones the parent may define, are resolved by
            // TopicListFilter, which decides what an unknown name yields.
            return super.getNumericFilterable(filterName);
        }
    }

    /**
     * Must accept exactly the names getNumericFilterable resolves locally, so that a true result
     * here is followed by a successful lookup for these two fields.
     */
    public boolean isNumericFilterable(String filterName) {
        if ("postCount".equals(filterName)) {
           return true;
        }

        if ("viewCount".equals(filterName)) {
           return true;
        }

        return super.isNumericFilterable(filterName);
    }

    /**
     * Same pattern as the numeric lookup, for the two date fields.
     */
    public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException {
        if ("lastPostDate".equals(filterName)) {
            return LAST_POST_DATE;
        }
        else if ("createdDate".equals(filterName)) {
            return CREATED_DATE;
        }
        else {
            return super.getDateFilterable(filterName);
        }
    }

    public boolean isDateFilterable(String filterName) {
        if ("lastPostDate".equals(filterName)) {
           return true;
        }

        if ("createdDate".equals(filterName)) {
           return true;
        }

        return super.isDateFilterable(filterName);
    }

    /**
     * Passes straight through, since this class adds no multiselect fields.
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

    /**
     * For example, "monitoringUserId" returns MONITORING_USER_ID, while "lastPostBy" matches none
     * of the three literals, as the comparison is exact and case-sensitive, and goes to the
     * superclass.
     */
    public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
        if ("lastPostByUserName".equals(filterName)) {
            return LAST_POST_BY_USER_NAME;
        }
        else if ("lastPostByFullName".equals(filterName)) {
            return LAST_POST_BY_FULL_NAME;
        }
        else if ("monitoringUserId".equals(filterName)) {
            return MONITORING_USER_ID;
        }
        else {
            return super.getStringFilterable(filterName);
        }
    }

    /**
     * Kept in step with getStringFilterable: the same three names answer true locally, and every
     * other name is left to the parent.
     */
    public boolean isStringFilterable(String filterName) {
        if ("lastPostByUserName".equals(filterName)) {
           return true;
        }

        if ("lastPostByFullName".equals(filterName)) {
           return true;
        }

        if ("monitoringUserId".equals(filterName)) {
           return true;
        }

        return super.isStringFilterable(filterName);
    }

    /**
     * The remaining lookups only delegate; they add no fields of these kinds.
     */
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

}
