/*
 * Extends the group list filter so role group lists can also be string-filtered on role, scope and
 * title. Every lookup pair hands the name straight to GroupListFilter, except the string pair,
 * which first answers the three new names with its own static descriptors and only then falls
 * back. The getter and the matching is-method must accept the same names, so a caller that checks
 * before it fetches never sends a name to the parent that this class claims.
 */
package com.jalvinex.sf.server.services.access.rbac;

import com.jalvinex.sf.common.filter.BooleanFilterable;
import com.jalvinex.sf.common.filter.DateFilterable;
import com.jalvinex.sf.common.filter.FieldValueFilterable;
import com.jalvinex.sf.common.filter.MultiselectFilterable;
import com.jalvinex.sf.common.filter.NoSuchFilterException;
import com.jalvinex.sf.common.filter.NumericFilterable;
import com.jalvinex.sf.common.filter.ObjectTypeFilterable;
import com.jalvinex.sf.common.filter.SearchFilterable;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.common.filter.StringFilterable;
import com.jalvinex.sf.server.services.group.GroupListFilter;

public class RoleGroupListFilter extends GroupListFilter {

    private static final long serialVersionUID = 473664673755991219L;

    /**
     * Numeric, date, multiselect, search, object type, field value and boolean lookups add nothing
     * at this level; each override passes the name unchanged to GroupListFilter, so the parent's
     * filters of those kinds stay reachable as they are.
     */
    public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException {
        return super.getNumericFilterable(filterName);
    }

    public boolean isNumericFilterable(String filterName) {
        return super.isNumericFilterable(filterName);
    }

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

    /**
     * The literal is the receiver of equals, so a null name matches no branch and goes to the
     * parent. Matching is case-sensitive: "Role" is not answered here.
     */
    public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
        if ("role".equals(filterName)) {
            return ROLE;
        } else if ("scope".equals(filterName)) {
            return SCOPE;
        } else if ("title".equals(filterName)) {
            return TITLE;
        }
        return super.getStringFilterable(filterName);
    }

    /**
     * Must list the same three names that getStringFilterable answers locally; a new column has to
     * be added to both methods, or one lookup will route it to the parent while the other does
     * not.
     */
    public boolean isStringFilterable(String filterName) {
        if ("role".equals(filterName)) {
            return true;
        } else if ("scope".equals(filterName)) {
            return true;
        } else if ("title".equals(filterName)) {
            return true;
        }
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

    /**
     * A shared singleton with no per-instance state, so one instance serves every
     * RoleGroupListFilter and every caller.
     */
    public static final RoleGroupListFilter.RoleFilter ROLE = new RoleFilter();

    /**
     * The field name reported here is the same literal that getStringFilterable matches, so the
     * name a caller looks up and the name on the descriptor it gets back always agree.
     */
    private static class RoleFilter implements StringFilterable {

        private static final long serialVersionUID = 4209055260354544835L;

        public String getFieldName() {
            return "role";
        }

        /**
         * A new array is built on every call, so a caller that changes the returned operations
         * cannot alter what later callers see. It allows starts with, ends with, contains and in.
         */
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                    StringFilter.IN };
        }

    }

    /**
     * Same shape as ROLE, for the scope column, with the same four string operations.
     */
    public static final RoleGroupListFilter.ScopeFilter SCOPE = new ScopeFilter();

    private static class ScopeFilter implements StringFilterable {

        private static final long serialVersionUID = 4551327027686168911L;

        public String getFieldName() {
            return "scope";
        }

        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                    StringFilter.IN };
        }

    }

    /**
     * Same shape as ROLE, for the title column; it is separate from any title filter the parent
     * may declare, and a name matched here never reaches the parent.
     */
    public static final RoleGroupListFilter.TitleFilter TITLE = new TitleFilter();

    private static class TitleFilter implements StringFilterable {

        private static final long serialVersionUID = -4747561908093800719L;

        public String getFieldName() {
            return "title";
        }

        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                    StringFilter.IN };
        }

    }

}
