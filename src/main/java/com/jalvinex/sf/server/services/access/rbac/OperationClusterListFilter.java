/*
 * Declares the filters that callers can apply to operation-cluster lists, which are four string
 * filters on clusterName, resourceValue, roleId and roleTitle. Each filter is a stateless nested
 * class held in one public static instance. getStringFilterable maps a filter name to that
 * instance, and isStringFilterable answers yes for the same four names. Any other name, and every
 * non-string filter kind, falls through to FilterableCollection, so this class adds no numeric,
 * date, multiselect, search, object-type, field-value or boolean filters of its own.
 */
package com.jalvinex.sf.server.services.access.rbac;

import com.jalvinex.sf.common.filter.BooleanFilterable;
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

public class OperationClusterListFilter extends FilterableCollection {

    private static final long serialVersionUID = -3506487709112976235L;

    /**
     * String filter on the clusterName field.
     */
    public static final ClusterNameFilter CLUSTER_NAME = new ClusterNameFilter();
    
    /**
     * Has no state, so the single shared instance can serve every caller. The name returned below
     * must match the literal tested in getStringFilterable and isStringFilterable, or lookup by
     * name and the filter's own field would disagree.
     */
    private static class ClusterNameFilter implements StringFilterable {

        private static final long serialVersionUID = 8135507535613025650L;
        
        public String getFieldName() {
            return "clusterName";
        }
        
        /**
         * Builds a new array on each call, so a caller that alters the result cannot change what
         * later callers see. The four filters all offer the same four operations: STARTS_WITH,
         * ENDS_WITH, CONTAINS and IN.
         */
        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * String filter on the resourceValue field.
     */
    public static final ResourceValueFilter RESOURCE_VALUE = new ResourceValueFilter();
    
    /**
     * Same shape as ClusterNameFilter, bound to the resourceValue field.
     */
    private static class ResourceValueFilter implements StringFilterable {

        private static final long serialVersionUID = 728537118283028695L;
        
        public String getFieldName() {
            return "resourceValue";
        }
        
        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * String filter on the roleId field.
     */
    public static final RoleIdFilter ROLE_ID = new RoleIdFilter();
    
    /**
     * Same shape as ClusterNameFilter, bound to the roleId field and offered with string
     * operations.
     */
    private static class RoleIdFilter implements StringFilterable {

        private static final long serialVersionUID = -2744294826185642520L;
        
        public String getFieldName() {
            return "roleId";
        }
        
        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * String filter on the roleTitle field.
     */
    public static final RoleTitleFilter ROLE_TITLE = new RoleTitleFilter();
    
    /**
     * Same shape as ClusterNameFilter, bound to the roleTitle field.
     */
    private static class RoleTitleFilter implements StringFilterable {

        private static final long serialVersionUID = 133848327919180674L;
        
        public String getFieldName() {
            return "roleTitle";
        }
        
        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * This and the other non-string lookups only pass through to the superclass, so they resolve
     * names exactly as FilterableCollection does.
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
     * Names are matched exactly and case-sensitively, with the literal as the receiver of equals.
     * So "ClusterName" is not found here, and a null name matches nothing and goes to the
     * superclass.
     */
    public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
        if ("clusterName".equals(filterName)) {
            return CLUSTER_NAME;
        }
        if ("resourceValue".equals(filterName)) {
            return RESOURCE_VALUE;
        }
        if ("roleId".equals(filterName)) {
            return ROLE_ID;
        }
        if ("roleTitle".equals(filterName)) {
            return ROLE_TITLE;
        }
        // Unmatched names are left to the superclass, which may throw NoSuchFilterException.
        return super.getStringFilterable(filterName);
    }

    /**
     * Must list the same four names as getStringFilterable, so that every name answered true here
     * also resolves to a filter there.
     */
    public boolean isStringFilterable(String filterName)  {
        if ("clusterName".equals(filterName)) {
            return true;
        }
        if ("resourceValue".equals(filterName)) {
            return true;
        }
        if ("roleId".equals(filterName)) {
            return true;
        }
        if ("roleTitle".equals(filterName)) {
            return true;
        }
        // Names not declared here are answered by the superclass.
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
