/*
 * Adds two numeric project-list filters, on the field names "memberCount" and "memberProjects", to
 * the filtering inherited from ProjectListFilter. A caller can ask isNumericFilterable about a
 * name and then call getNumericFilterable to get the matching NumericFilterable, whose field name
 * and allowed operation codes describe that filter. Both methods check the two local names first
 * and pass any other name to the superclass, so all other names and filter kinds behave exactly as
 * in the parent. The two filter objects have no fields and are held as single shared instances in
 * public constants.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.common.filter.BooleanFilterable;
import com.jalvinex.sf.common.filter.DateFilterable;
import com.jalvinex.sf.common.filter.FieldValueFilterable;
import com.jalvinex.sf.common.filter.MultiselectFilterable;
import com.jalvinex.sf.common.filter.NoSuchFilterException;
import com.jalvinex.sf.common.filter.NumericFilter;
import com.jalvinex.sf.common.filter.NumericFilterable;
import com.jalvinex.sf.common.filter.ObjectTypeFilterable;
import com.jalvinex.sf.common.filter.SearchFilterable;
import com.jalvinex.sf.common.filter.StringFilterable;

/**
 * Adds numeric filters on memberCount and memberProjects. Every other filter kind is handled by
 * ProjectListFilter.
 */
public class DetailedProjectListFilter extends ProjectListFilter {

    /**
     * Fixed serialization id; changing it stops instances serialized under the old value from
     * deserializing.
     */
    private static final long serialVersionUID = -5750907856686198251L;

    /**
     * Shared instances, returned by getNumericFilterable for their field names.
     */
    public static final MemberCountFilter MEMBER_COUNT = new MemberCountFilter();

    /**
     * The type name cannot be written outside this class, so other code can hold the public
     * instance only through a supertype such as NumericFilterable.
     */
    private static class MemberCountFilter implements NumericFilterable {
        private static final long serialVersionUID = 2690875388368331816L;

        public String getFieldName() {
            return "memberCount";
        }

        /**
         * A new array is built on each call, so callers cannot alter the operations of the shared
         * filter. Both filters allow the same two operation codes.
         */
        public int[] getNumericFilterOperations() {
            // BETWEEN comes before LESS, and callers receive the codes in this order.
            return new int[]{
                NumericFilter.BETWEEN,
                NumericFilter.LESS
            };
        }
    }

    public static final MemberProjectsFilter MEMBER_PROJECTS = new MemberProjectsFilter();

    /**
     * Has no fields, so sharing one instance across all filter objects carries no state between
     * them.
     */
    private static class MemberProjectsFilter implements NumericFilterable {
        private static final long serialVersionUID = -7766769271505218820L;

        public String getFieldName() {
            return "memberProjects";
        }

        /**
         * This array literal is separate from MemberCountFilter's, so changing the operations of
         * one filter leaves the other unchanged.
         */
        public int[] getNumericFilterOperations() {
            return new int[]{
                NumericFilter.BETWEEN,
                NumericFilter.LESS
            };
        }
    }

    /**
     * These names must match the filters' getFieldName values and the names checked in
     * isNumericFilterable. Otherwise a name reported as filterable would fall through to the
     * superclass.
     */
    public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException {
        // The literal's equals is called, so a null filterName fails both tests and reaches the
        // superclass instead of throwing here. Matching is case-sensitive, so "MemberCount" also
        // goes to the superclass.
        if ("memberCount".equals(filterName)) {
            return MEMBER_COUNT;
        } else if ("memberProjects".equals(filterName)) {
            return MEMBER_PROJECTS;
        } else {
            return super.getNumericFilterable(filterName);
        }
    }

    /**
     * Mirrors getNumericFilterable branch for branch, so a true result here means the getter
     * returns one of the two constants for the same name.
     */
    public boolean isNumericFilterable(String filterName) {
        if ("memberCount".equals(filterName)) {
            return true;
        } else if ("memberProjects".equals(filterName)) {
            return true;
        } else {
            return super.isNumericFilterable(filterName);
        }
    }

    /**
     * The remaining overrides only delegate. Only numeric filtering differs from the parent.
     */
    public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException {
        return super.getDateFilterable(filterName);
    }

    public boolean isDateFilterable(String filterName) {
        return super.isDateFilterable(filterName);
    }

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
        return super.getStringFilterable(filterName);
    }

    public boolean isStringFilterable(String filterName) {
        return super.isStringFilterable(filterName);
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
}
