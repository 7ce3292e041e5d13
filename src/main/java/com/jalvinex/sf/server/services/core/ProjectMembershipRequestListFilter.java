/*
 * Declares which fields of a project membership request query can be filtered and with which
 * operations, on top of the FilterableCollection defaults. Five shared filter objects describe the
 * extra fields: four string fields and one date field. For each filter kind, an isX method tells
 * whether a name is filterable and the matching getX returns the filter object for it. Both
 * compare the name against the same literals as the filters' getFieldName values and otherwise
 * fall through to the superclass. Kinds with no extra fields just return the superclass result.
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

/**
 * Provides metadata for the <code>ProjectMembershipRequest</code> query type.
 */
public class ProjectMembershipRequestListFilter extends FilterableCollection {

    private static final long serialVersionUID = 7560004786262530819L;


    /**
     * Public constants of private nested types: outside code uses them only through
     * StringFilterable or DateFilterable, and the getX methods hand out these same shared
     * instances rather than new ones.
     */
    public static final ProjectTitleFilter PROJECT_TITLE = new ProjectTitleFilter();

    private static class ProjectTitleFilter implements StringFilterable {

        private static final long serialVersionUID = 470975338408849049L;

        @Override
        public String getFieldName() {
            // Must equal the literal tested in getStringFilterable and isStringFilterable;
            // renaming it in one place only makes the filter unreachable by name or makes the is
            // check disagree.
            return "projectTitle";
        }

        public int[] getStringFilterOperations() {
            // A new array on each call, so a caller changing it cannot alter what later callers
            // see; the same four operations are offered for every string field in this class.
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final CreatedByFullNameFilter CREATED_BY_FULL_NAME = new CreatedByFullNameFilter();

    private static class CreatedByFullNameFilter implements StringFilterable {

        private static final long serialVersionUID = -7483999430325424937L;

        @Override
        public String getFieldName() {
            // Matched by the createdByFullName branches of getStringFilterable and
            // isStringFilterable.
            return "createdByFullName";
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final DateCreatedFilter DATE_CREATED = new DateCreatedFilter();

    private static class DateCreatedFilter implements DateFilterable {

        private static final long serialVersionUID = -8443513903619477732L;

        @Override
        public String getFieldName() {
            // Tested in getDateFilterable and isDateFilterable; this is the only date field this
            // class adds.
            return "dateCreated";
        }

        public int[] getDateFilterOperations() {
            // Dates can be matched after, before or on a value, with no string-style operations.
            return new int[]{DateFilter.AFTER, DateFilter.BEFORE, DateFilter.ON};
        }
    }

    public static final RequestCommentFilter REQUEST_COMMENT = new RequestCommentFilter();

    private static class RequestCommentFilter implements StringFilterable {

        private static final long serialVersionUID = -8521789330527929534L;

        @Override
        public String getFieldName() {
            return "requestComment";
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final ResponseCommentFilter RESPONSE_COMMENT = new ResponseCommentFilter();

    private static class ResponseCommentFilter implements StringFilterable {

        private static final long serialVersionUID = -3292421785903576104L;

        @Override
        public String getFieldName() {
            return "responseComment";
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }


    /**
     * Numeric, multiselect, search, object-type, field-value and boolean kinds add nothing for
     * this query type and return the superclass result unchanged.
     */
    @Override
    public NumericFilterable getNumericFilterable(final String filterName) throws NoSuchFilterException {

        return super.getNumericFilterable(filterName);
    }

    @Override
    public boolean isNumericFilterable(final String filterName) {

        return super.isNumericFilterable(filterName);
    }

    @Override
    public DateFilterable getDateFilterable(final String filterName) throws NoSuchFilterException {
        // A null filterName fails every literal equals check here and is passed to the superclass,
        // as are names of fields without a date filter.
        if ("dateCreated".equals(filterName)) {
            return DATE_CREATED;
        }

        return super.getDateFilterable(filterName);
    }

    @Override
    public boolean isDateFilterable(final String filterName) {

        // Must stay in step with getDateFilterable: a name reported true here should be one that
        // method returns a filter for.
        if ("dateCreated".equals(filterName)) {
            return true;
        }

        return super.isDateFilterable(filterName);
    }

    @Override
    public MultiselectFilterable getMultiselectFilterable(final String filterName) throws NoSuchFilterException {
        return super.getMultiselectFilterable(filterName);
    }

    @Override
    public boolean isMultiselectFilterable(final String filterName) {

        return super.isMultiselectFilterable(filterName);
    }

    @Override
    public SearchFilterable getSearchFilterable(final String filterName) throws NoSuchFilterException {

        return super.getSearchFilterable(filterName);
    }

    @Override
    public boolean isSearchFilterable(final String filterName) {

        return super.isSearchFilterable(filterName);
    }

    @Override
    public StringFilterable getStringFilterable(final String filterName) throws NoSuchFilterException {
        // Checks the four names in turn; for example, "requestComment" misses the first two tests
        // and returns REQUEST_COMMENT. Names match case-sensitively, so "RequestComment" goes to
        // the superclass.
        if ("projectTitle".equals(filterName)) {
            return PROJECT_TITLE;
        }
        if ("createdByFullName".equals(filterName)) {
            return CREATED_BY_FULL_NAME;
        }

        if ("requestComment".equals(filterName)) {
            return REQUEST_COMMENT;
        }

        if ("responseComment".equals(filterName)) {
            return RESPONSE_COMMENT;
        }

        return super.getStringFilterable(filterName);
    }

    @Override
    public boolean isStringFilterable(final String filterName) {

        // Answers true for exactly the names getStringFilterable resolves itself; all other names,
        // including null, get the superclass answer.
        if ("projectTitle".equals(filterName)) {
            return true;
        }

        if ("createdByFullName".equals(filterName)) {
            return true;
        }

        if ("requestComment".equals(filterName)) {
            return true;
        }

        if ("responseComment".equals(filterName)) {
            return true;
        }

        return super.isStringFilterable(filterName);
    }

    @Override
    public ObjectTypeFilterable getObjectTypeFilterable(final String filterName) throws NoSuchFilterException {

        return super.getObjectTypeFilterable(filterName);
    }

    @Override
    public boolean isObjectTypeFilterable(final String filterName) {

        return super.isObjectTypeFilterable(filterName);
    }

    @Override
    public FieldValueFilterable getFieldValueFilterable(final String filterName) throws NoSuchFilterException {

        return super.getFieldValueFilterable(filterName);
    }

    @Override
    public boolean isFieldValueFilterable(final String filterName) {

        return super.isFieldValueFilterable(filterName);
    }

    @Override
    public BooleanFilterable getBooleanFilterable(final String filterName) throws NoSuchFilterException {

        return super.getBooleanFilterable(filterName);
    }

    @Override
    public boolean isBooleanFilterable(final String filterName) {

        return super.isBooleanFilterable(filterName);
    }
}
