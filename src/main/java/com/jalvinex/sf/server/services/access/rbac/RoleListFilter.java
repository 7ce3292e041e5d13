/*
 * Declares which role list fields can be filtered and how, using static singleton descriptors.
 * Each descriptor reports a field name and, for string filters, the operations it allows; three of
 * them are also search filters keyed on "id". The string and search lookup pairs map names to
 * these descriptors and fall back to FilterableCollection for anything else, and every other
 * filter kind is passed straight to the parent. The field names match the member aliases that
 * RoleList.getBaseQuery registers, including the unselected "deleted".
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
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.RoleType;

public class RoleListFilter extends FilterableCollection {
    private static final long serialVersionUID = 4794933591508173541L;
    /**
     * Each descriptor constant is a stateless singleton, so the same instance is returned to every
     * caller of the lookups below.
     */
    public static final RoleListFilter.IdFilter ID = new IdFilter();
    private static class IdFilter implements StringFilterable {
        private static final long serialVersionUID = 1109716592523478201L;
        public String getFieldName() {
            return "id";
        }
        /**
         * A new array is built on every call, so changes a caller makes to it do not leak into
         * later calls. Every string descriptor in this class allows the same four operations:
         * starts with, ends with, contains and in.
         */
        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }
    public static final RoleListFilter.ProjectTitleFilter PROJECT_TITLE = new ProjectTitleFilter();
    private static class ProjectTitleFilter implements StringFilterable {
        private static final long serialVersionUID = 1018193068642299069L;
        public String getFieldName() {
            return "projectTitle";
        }
        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }
    /**
     * It implements both string and search filtering, so getStringFilterable and
     * getSearchFilterable return this same instance for "projectPathString".
     */
    public static final RoleListFilter.ProjectPathStringFilter PROJECT_PATH_STRING = new ProjectPathStringFilter();
    private static class ProjectPathStringFilter implements StringFilterable, SearchFilterable {
        private static final long serialVersionUID = -4195791020797811269L;
        public String getFieldName() {
            return "projectPathString";
        }
        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
        /**
         * Reports "id", the alias under which RoleList.getBaseQuery selects the role key.
         */
        public String getPrimaryKeyName() {
            return "id";
        }
        /**
         * Returns null here, as TITLE and DESCRIPTION also do, unlike ROLE below, which reports
         * RoleType.getType().
         */
        public ObjectType getObjectType() {
            return null;
        }
    }
    /**
     * Registered under "title" in both the string lookup and the search lookup.
     */
    public static final RoleListFilter.TitleFilter TITLE = new TitleFilter();
    private static class TitleFilter implements StringFilterable, SearchFilterable {
        private static final long serialVersionUID = -4228646654612565801L;
        public String getFieldName() {
            return "title";
        }
        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
        public String getPrimaryKeyName() {
            return "id";
        }
        public ObjectType getObjectType() {
            return null;
        }
    }
    /**
     * String-only, unlike DESCRIPTION, so "projectDescription" is not answered by the search
     * lookup in this class.
     */
    public static final RoleListFilter.ProjectDescriptionFilter PROJECT_DESCRIPTION = new ProjectDescriptionFilter();
    private static class ProjectDescriptionFilter implements StringFilterable {
        private static final long serialVersionUID = 5092032696348514377L;
        public String getFieldName() {
            return "projectDescription";
        }
        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }
    /**
     * Registered under "description" in both the string lookup and the search lookup.
     */
    public static final RoleListFilter.DescriptionFilter DESCRIPTION = new DescriptionFilter();
    private static class DescriptionFilter implements StringFilterable, SearchFilterable {
        private static final long serialVersionUID = -4831967960895324358L;
        public String getFieldName() {
            return "description";
        }
        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
        public String getPrimaryKeyName() {
            return "id";
        }
        public ObjectType getObjectType() {
            return null;
        }
    }
    /**
     * String-only, so the status value can be matched with the four string operations but is not
     * searchable here.
     */
    public static final RoleListFilter.StatusFilter STATUS = new StatusFilter();
    private static class StatusFilter implements StringFilterable {
        private static final long serialVersionUID = 2896630410234554685L;
        public String getFieldName() {
            return "status";
        }
        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }
    /**
     * Exposed as a string filter even though the base query registers "deleted" without selecting
     * it, so rows can be narrowed on it while it never appears as a column.
     */
    public static final RoleListFilter.DeletedFilter DELETED = new DeletedFilter();
    private static class DeletedFilter implements StringFilterable {
        private static final long serialVersionUID = 717447498987363446L;
        public String getFieldName() {
            return "deleted";
        }
        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }
    /**
     * The numeric, date, multiselect, object type, field value and boolean lookups declare nothing
     * of their own here; each passes the name unchanged to FilterableCollection.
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
    /**
     * Answers the three names whose descriptors also implement SearchFilterable; any other name,
     * null included, goes to the parent.
     */
    public SearchFilterable getSearchFilterable(String filterName) throws NoSuchFilterException {
        if ("projectPathString".equals(filterName)) {
            return PROJECT_PATH_STRING;
        } else if ("title".equals(filterName)) {
            return TITLE;
        } else if ("description".equals(filterName)) {
            return DESCRIPTION;
        }
        return super.getSearchFilterable(filterName);
    }
    /**
     * Must accept exactly the names that getSearchFilterable answers locally, so a check followed
     * by a fetch never disagrees.
     */
    public boolean isSearchFilterable(String filterName) {
        if ("projectPathString".equals(filterName)) {
            return true;
        } else if ("title".equals(filterName)) {
            return true;
        } else if ("description".equals(filterName)) {
            return true;
        }
        return super.isSearchFilterable(filterName);
    }
    /**
     * Answers all eight string descriptors by exact, case-sensitive name; a null or unknown name
     * falls through to the parent.
     */
    public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
        if ("id".equals(filterName)) {
            return ID;
        } else if ("projectTitle".equals(filterName)) {
            return PROJECT_TITLE;
        } else if ("projectPathString".equals(filterName)) {
            return PROJECT_PATH_STRING;
        } else if ("title".equals(filterName)) {
            return TITLE;
        } else if ("projectDescription".equals(filterName)) {
            return PROJECT_DESCRIPTION;
        } else if ("description".equals(filterName)) {
            return DESCRIPTION;
        } else if ("status".equals(filterName)) {
            return STATUS;
        } else if ("deleted".equals(filterName)) {
            return DELETED;
        }
        return super.getStringFilterable(filterName);
    }
    /**
     * Mirrors getStringFilterable name for name; a new string field has to be added to both
     * methods.
     */
    public boolean isStringFilterable(String filterName) {
        if ("id".equals(filterName)) {
            return true;
        } else if ("projectTitle".equals(filterName)) {
            return true;
        } else if ("projectPathString".equals(filterName)) {
            return true;
        } else if ("title".equals(filterName)) {
            return true;
        } else if ("projectDescription".equals(filterName)) {
            return true;
        } else if ("description".equals(filterName)) {
            return true;
        } else if ("status".equals(filterName)) {
            return true;
        } else if ("deleted".equals(filterName)) {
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
     * Search descriptor with no field name that reports the role object type. No lookup in this
     * class returns it, so it is reached only through the constant.
     */
    public static final RoleListFilter.RoleFilter ROLE = new RoleFilter();
    private static class RoleFilter implements SearchFilterable {
        private static final long serialVersionUID = -7280037125402473919L;
        /**
         * Returns null, unlike every other descriptor here, all of which name a query field.
         */
        public String getFieldName() {
            return null;
        }
        public String getPrimaryKeyName() {
            return "id";
        }
        public ObjectType getObjectType() {
            // Ties this search filter to role objects, while the other search descriptors here
            // report no object type.
            return RoleType.getType();
        }
    }
}
