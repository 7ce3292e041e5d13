/*
 * Adds three string filters, named "role", "scope" and "title", on top of those UserListFilter
 * offers for user lists. Each filter is a private nested class that gives a field name and its
 * allowed string operations, and each is exposed as a single shared static instance.
 * getStringFilterable and isStringFilterable check these three names first and pass any other name
 * on to UserListFilter. Every other filter kind goes straight to the superclass, so this class
 * adds no numeric, date, multiselect, search, object-type, field-value or boolean filters.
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
import com.jalvinex.sf.server.services.user.UserListFilter;

public class RoleUserListFilter extends UserListFilter {

    /** The serial version UID */
    private static final long serialVersionUID = 8491694158131007229L;

    /**
     * One shared instance; getStringFilterable hands back this same object every time "role" is
     * asked for.
     */
    public static final RoleFilter ROLE = new RoleFilter();
    private static class RoleFilter implements StringFilterable {
        /** The serial version UID */
        private static final long serialVersionUID = -4467823664563109656L;
        public String getFieldName() {
            // Matches the "role" alias that RoleUserList.getBaseQuery gives the selected role id.
            return "role";
        }
        public int [] getStringFilterOperations() {
            // A new array is built on each call, so a caller that changes it does not affect later
            // calls. The array lists four operations: starts-with, ends-with, contains and in.
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                    StringFilter.IN };
        }
    }
    public static final ScopeFilter SCOPE = new ScopeFilter();
    private static class ScopeFilter implements StringFilterable {
        /** The serial version UID */
        private static final long serialVersionUID = 5577048866132840485L;
        public String getFieldName() {
            // Matches the "scope" alias, which RoleUserList.getBaseQuery binds to the project
            // path.
            return "scope";
        }
        public int [] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                    StringFilter.IN };
        }
    }
    public static final TitleFilter TITLE = new TitleFilter();
    private static class TitleFilter implements StringFilterable {
        /** The serial version UID */
        private static final long serialVersionUID = -1243012058152153620L;
        public String getFieldName() {
            // Matches the "title" alias, which RoleUserList.getBaseQuery binds to the project
            // title.
            return "title";
        }
        public int [] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                    StringFilter.IN };
        }
    }
    

    /**
     * Pure delegation, so numeric lookups resolve exactly as in UserListFilter.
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
     * Names match exactly and by case, because each check calls equals on the literal. For
     * example, "Role" matches none of the three and goes to the superclass. A null name also fails
     * all three checks without throwing.
     */
    public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
        if ("role".equals(filterName)) {
            return ROLE;
        }
        if ("scope".equals(filterName)) {
            return SCOPE;
        }
        if ("title".equals(filterName)) {
            return TITLE;
        }
        // Any other name, such as a user-list field, is looked up by UserListFilter.
        return super.getStringFilterable(filterName);
    }
    
    /**
     * Must list the same three names as getStringFilterable. If a filter is added to only one of
     * the two methods, isStringFilterable would disagree with what the lookup returns.
     */
    public boolean isStringFilterable(String filterName) {
        if ("role".equals(filterName)) {
            return true;
        }
        if ("scope".equals(filterName)) {
            return true;
        }
        if ("title".equals(filterName)) {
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

}
