/*
 * Adds one filter on the "detail" field to those UserListFilter offers. A single shared
 * DetailFilter instance, DETAIL, is both a string filter and a search filter, so
 * getStringFilterable and getSearchFilterable return the same object for "detail". The is/get
 * pairs for those two kinds check the name "detail" first and otherwise defer to the parent. Every
 * other kind of filter is passed straight to the parent. The field name matches the "detail" alias
 * that DetailedUserList.getBaseQuery selects.
 */
package com.jalvinex.sf.server.services.user;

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
import com.jalvinex.sf.server.types.ObjectType;

public class DetailedUserListFilter extends UserListFilter {

    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 5365955240586360940L;

    // ---- Detail ---------------------------------------------------------

    public final static DetailFilter DETAIL = new DetailFilter();

    /**
     * Private, so callers reach it only through DETAIL as a StringFilterable or SearchFilterable.
     * It has no fields besides the serial id, so one instance serves every caller.
     */
    private static class DetailFilter implements StringFilterable, SearchFilterable {

        /**
         * Serial version UID.
         */
        private static final long serialVersionUID = -154906799483636159L;

        public String getFieldName() {
            return "detail";
        }

        /**
         * A new array is built on each call, so a caller changing it does not affect later calls;
         * only these four operations are offered for detail.
         */
        public int[] getStringFilterOperations() {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }

        /**
         * Rows matched by this filter are keyed on "id".
         */
        public String getPrimaryKeyName() {
            return "id";
        }

        /**
         * Returns null, so no object type is tied to this filter.
         */
        public ObjectType getObjectType() {
            return null;
        }
    };

    // ---- Numeric Filterables --------------------------------------------

    public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException {
        // No numeric filter is added here; lookup is left entirely to UserListFilter.
        return super.getNumericFilterable(filterName);
    }

    public boolean isNumericFilterable(String filterName) {
        return super.isNumericFilterable(filterName);
    }

    // ---- Date Filterables -----------------------------------------------

    public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException {
        return super.getDateFilterable(filterName);
    }

    public boolean isDateFilterable(String filterName) {
        return super.isDateFilterable(filterName);
    }

    // ---- Multiselect Filterables ----------------------------------------

    public MultiselectFilterable getMultiselectFilterable(String filterName) throws NoSuchFilterException {
        return super.getMultiselectFilterable(filterName);
    }

    public boolean isMultiselectFilterable(String filterName) {
        return super.isMultiselectFilterable(filterName);
    }

    // ---- SearchFilterable Filterables ------------------------------------

    public SearchFilterable getSearchFilterable(String filterName) throws NoSuchFilterException {
        // The match is exact and case-sensitive, so "Detail" or null falls through to the parent,
        // which decides what an unknown name yields.
        if ("detail".equals(filterName)) {
            return DETAIL;
        }
        return super.getSearchFilterable(filterName);
    }

    public boolean isSearchFilterable(String filterName) {
        // Must stay in step with getSearchFilterable: a name reported true here must be answered
        // with DETAIL there.
        if ("detail".equals(filterName)) {
            return true;
        }
        return super.isSearchFilterable(filterName);
    }

    // ---- String Filterables ---------------------------------------------

    public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
        // Returns the same instance as getSearchFilterable, since DetailFilter implements both
        // interfaces.
        if ("detail".equals(filterName)) {
            return DETAIL;
        }
        return super.getStringFilterable(filterName);
    }

    public boolean isStringFilterable(String filterName) {
        // Paired with getStringFilterable; "detail" is claimed before the parent is asked.
        if ("detail".equals(filterName)) {
            return true;
        }
        return super.isStringFilterable(filterName);
    }

    // ---- Object Type Filterables ----------------------------------------

    public ObjectTypeFilterable getObjectTypeFilterable(String filterName) throws NoSuchFilterException {
        // Object type, field value and boolean filters, like the numeric, date and multiselect
        // ones, come unchanged from the parent.
        return super.getObjectTypeFilterable(filterName);
    }

    public boolean isObjectTypeFilterable(String filterName) {
        return super.isObjectTypeFilterable(filterName);
    }

    // ---- FieldValue Filterables -----------------------------------------

    public FieldValueFilterable getFieldValueFilterable(String filterName) throws NoSuchFilterException {
        return super.getFieldValueFilterable(filterName);
    }

    public boolean isFieldValueFilterable(String filterName) {
        return super.isFieldValueFilterable(filterName);
    }

    // ---- Boolean Filterables ---------------------------------------------

    public BooleanFilterable getBooleanFilterable(String filterName) throws NoSuchFilterException {
        return super.getBooleanFilterable(filterName);
    }

    public boolean isBooleanFilterable(String filterName) {
        return super.isBooleanFilterable(filterName);
    }

}
