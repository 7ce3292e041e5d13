/*
 * Describes, as a fixed catalogue, the task fields a query may filter on, and resolves a filter
 * name to the filter object that handles it. Each nested class is a stateless singleton held in a
 * public constant: its getFieldName value is the lookup key, and its operations array lists the
 * comparisons allowed on that field. Each get/is pair overrides FilterableCollection by checking
 * names with case-sensitive String.equals, first match wins, and passes any name it does not know
 * to the inherited method. Text fields that are also SearchFilterable are reached through both the
 * string and the search lookups, and both return the same instance.
 */
package com.jalvinex.sf.server.services.taskmgr;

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
import com.jalvinex.sf.server.types.AttachmentType;
import com.jalvinex.sf.server.types.CommentType;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.TaskType;

/**
 * A class containing filters that can be applied to queries on sf project's
 * tasks.
 *
 *
 */
public class TaskListFilter extends FilterableCollection {
    // A serial version UID for this class
    private static final long serialVersionUID = -8245202032123777893L;

    // ~ IDs /////////////////////////////////////////////////////////////////////////////////////

    public static final IdFilter ID = new IdFilter();

    /**
     * Plain string filter on the task id; it is reached only through getStringFilterable and
     * isStringFilterable, not the search lookup.
     */
    private static class IdFilter implements StringFilterable {
        private static final long serialVersionUID = 3464916438794238248L;

        /**
         * The returned name must match the literal "id" checked in getStringFilterable and
         * isStringFilterable; renaming one without the other makes the lookup fall through to the
         * inherited method instead.
         */
        public String getFieldName() {
            return "id";
        }

        /**
         * Builds a new array on every call, so a caller that changes its copy does not change what
         * later callers see; the same four operations are offered by every string filter in this
         * class.
         */
        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    // ~ path names
    // /////////////////////////////////////////////////////////////////////////////////

    public static final ProjectPathFilter PROJECT_PATH = new ProjectPathFilter();

    /**
     * String filter on the project path, reachable only by the string lookups; like the other id
     * and path filters it supports no search.
     */
    private static class ProjectPathFilter implements StringFilterable {
        private static final long serialVersionUID = 6671730983070189577L;

        public String getFieldName() {
            return "projectPath";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    // ~ titles
    // ///////////////////////////////////////////////////////////////////////////////////

    public static final ProjectTitleFilter PROJECT_TITLE = new ProjectTitleFilter();

    /**
     * String filter on the project title, reachable only by getStringFilterable and
     * isStringFilterable.
     */
    private static class ProjectTitleFilter implements StringFilterable {
        private static final long serialVersionUID = 2574375998341823552L;

        public String getFieldName() {
            return "projectTitle";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final ProjectIdFilter PROJECT_ID = new ProjectIdFilter();

    /**
     * String filter on the project id; it offers the full string operation set, so prefix and
     * substring matches on ids are allowed as well as IN.
     */
    private static class ProjectIdFilter implements StringFilterable {
        private static final long serialVersionUID = -1181145605160860347L;

        public String getFieldName() {
            return "projectId";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final FolderIdFilter FOLDER_ID = new FolderIdFilter();

    /**
     * String filter on the folder id, mapped by the name "folderId" in the string lookups.
     */
    private static class FolderIdFilter implements StringFilterable {
        private static final long serialVersionUID = -6316480521700317640L;

        public String getFieldName() {
            return "folderId";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final FolderPathFilter FOLDER_PATH = new FolderPathFilter();

    /**
     * String filter on the folder path, mapped by the name "folderPath" in the string lookups.
     */
    private static class FolderPathFilter implements StringFilterable {
        private static final long serialVersionUID = -3085266189602414794L;

        public String getFieldName() {
            return "folderPath";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    // ~ names
    // //////////////////////////////////////////////////////////////////////////////////

    public static final NameFilter NAME = new NameFilter();

    /**
     * Implements both StringFilterable and SearchFilterable, so "name" resolves to this same
     * instance from getStringFilterable and from getSearchFilterable; the two sets of name checks
     * must be kept in step.
     */
    private static class NameFilter implements StringFilterable, SearchFilterable {
        private static final long serialVersionUID = -4180804326070904393L;

        public String getFieldName() {
            return "name";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }

        /**
         * Every search filter in this class reports "id" as its primary key name.
         */
        public String getPrimaryKeyName() {
            return "id";
        }

        /**
         * Returns null, as every field-based search filter here does; only TASK, COMMENT and
         * ATTACHMENT below return an object type, and they return a null field name instead.
         */
        public ObjectType getObjectType() {
            return null;
        }
    }

    // ~ user names
    // /////////////////////////////////////////////////////////////////////////////////

    public static final CreatedByUsernameFilter CREATED_BY_USERNAME = new CreatedByUsernameFilter();

    /**
     * Search and string filter on the creator's username, listed under "createdByUsername" in both
     * lookup chains.
     */
    private static class CreatedByUsernameFilter implements StringFilterable, SearchFilterable {
        private static final long serialVersionUID = 4620147903514431805L;

        public String getFieldName() {
            return "createdByUsername";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }

        public String getPrimaryKeyName() {
            return "id";
        }

        public ObjectType getObjectType() {
            return null;
        }
    }

    // ~ full names
    // ///////////////////////////////////////////////////////////////////////////////

    public static final CreatedByFullNameFilter CREATED_BY_FULL_NAME = new CreatedByFullNameFilter();

    /**
     * Search and string filter on the creator's full name; it has the same shape as the username
     * filter above and differs only in its key.
     */
    private static class CreatedByFullNameFilter implements StringFilterable, SearchFilterable {
        private static final long serialVersionUID = -6611597781536398215L;

        public String getFieldName() {
            return "createdByFullName";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }

        public String getPrimaryKeyName() {
            return "id";
        }

        public ObjectType getObjectType() {
            return null;
        }
    }

    // ~ Title
    // ///////////////////////////////////////////////////////////////////////////////////////

    public static final TitleFilter TITLE = new TitleFilter();

    /**
     * Search and string filter on the task title, mapped by "title".
     */
    private static class TitleFilter implements StringFilterable, SearchFilterable {
        private static final long serialVersionUID = 4542121323363026485L;

        public String getFieldName() {
            return "title";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }

        public String getPrimaryKeyName() {
            return "id";
        }

        public ObjectType getObjectType() {
            return null;
        }
    }

    // ~ Description
    // ///////////////////////////////////////////////////////////////////////////////////////

    public static final DescriptionFilter DESCRIPTION = new DescriptionFilter();

    /**
     * Search and string filter on the task description, mapped by "description".
     */
    private static class DescriptionFilter implements StringFilterable, SearchFilterable {
        private static final long serialVersionUID = -6263899747703095084L;

        public String getFieldName() {
            return "description";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }

        public String getPrimaryKeyName() {
            return "id";
        }

        public ObjectType getObjectType() {
            return null;
        }
    }

    // ~ status
    // ///////////////////////////////////////////////////////////////////////////////////////

    public static final StatusFilter STATUS = new StatusFilter();

    /**
     * Search and string filter on the status field; status is handled as free text with the string
     * operations, not as a multiselect, since getMultiselectFilterable adds no names.
     */
    private static class StatusFilter implements StringFilterable, SearchFilterable {
        private static final long serialVersionUID = 758386847662362183L;

        public String getFieldName() {
            return "status";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }

        public String getPrimaryKeyName() {
            return "id";
        }

        public ObjectType getObjectType() {
            return null;
        }
    }

    // ~ Numeric Fields
    // ///////////////////////////////////////////////////////////////////////////////////

    public static final PriorityFilter PRIORITY = new PriorityFilter();

    /**
     * Numeric filter on priority, reachable only through getNumericFilterable and
     * isNumericFilterable.
     */
    private static class PriorityFilter implements NumericFilterable {
        private static final long serialVersionUID = -1017886598562180012L;

        public String getFieldName() {
            return "priority";
        }

        /**
         * Offers seven comparisons, BETWEEN plus the six relational operators; a fresh array is
         * built on each call.
         */
        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    /**
     * Numeric filter on estimated hours, keyed "estimatedHours" in the numeric lookups, with the
     * same seven operations as priority.
     */
    public static final EstimatedHoursFilter ESTIMATED_HOURS = new EstimatedHoursFilter();

    private static class EstimatedHoursFilter implements NumericFilterable {
        private static final long serialVersionUID = 5315834395359868523L;

        public String getFieldName() {
            return "estimatedHours";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    /**
     * Numeric filter on required hours, keyed "requiredHours", with the same operation set as the
     * other numeric filters.
     */
    public static final RequiredHoursFilter REQUIRED_HOURS = new RequiredHoursFilter();

    private static class RequiredHoursFilter implements NumericFilterable {
        private static final long serialVersionUID = 4173867228182812087L;

        public String getFieldName() {
            return "requiredHours";
        }

        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                    NumericFilter.NOT_EQUAL};
        }
    }

    // ~ Date Fields
    // ///////////////////////////////////////////////////////////////////////////////////

    public static final StartDateFilter START_DATE = new StartDateFilter();

    /**
     * Date filter on the start date, reachable only through the date lookups.
     */
    private static class StartDateFilter implements DateFilterable {
        private static final long serialVersionUID = -7455207428553165892L;

        public String getFieldName() {
            return "startDate";
        }

        /**
         * Dates allow only AFTER, BEFORE and ON; there is no range operation here, so a range
         * would take two filters.
         */
        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE, DateFilter.ON};
        }
    }

    public static final EndDateFilter END_DATE = new EndDateFilter();

    /**
     * Date filter on the end date with the same three operations as the start date.
     */
    private static class EndDateFilter implements DateFilterable {
        private static final long serialVersionUID = 3920205155997805572L;

        public String getFieldName() {
            return "endDate";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE, DateFilter.ON};
        }
    }

    // ~ User Names
    // ///////////////////////////////////////////////////////////////////////////////////////

    public static final AssignedToUsernameFilter ASSIGNED_TO_USERNAME = new AssignedToUsernameFilter();

    /**
     * Search and string filter on the assignee's username, keyed "assignedToUsername".
     */
    private static class AssignedToUsernameFilter implements StringFilterable, SearchFilterable {
        private static final long serialVersionUID = -2850735227767052368L;

        public String getFieldName() {
            return "assignedToUsername";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }

        public String getPrimaryKeyName() {
            return "id";
        }

        public ObjectType getObjectType() {
            return null;
        }
    }

    // ~ Full Names
    // ///////////////////////////////////////////////////////////////////////////////////////

    public static final AssignedToFullNameFilter ASSIGNED_TO_FULL_NAME = new AssignedToFullNameFilter();

    /**
     * Search and string filter on the assignee's full name, keyed "assignedToFullName".
     */
    private static class AssignedToFullNameFilter implements StringFilterable, SearchFilterable {
        private static final long serialVersionUID = 5956889693250452782L;

        public String getFieldName() {
            return "assignedToFullName";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }

        public String getPrimaryKeyName() {
            return "id";
        }

        public ObjectType getObjectType() {
            return null;
        }
    }

    // ~ accomplished
    // ///////////////////////////////////////////////////////////////////////////////////////

    public static final AccomplishedFilter ACCOMPLISHED = new AccomplishedFilter();

    /**
     * Search and string filter on the accomplished text field, keyed "accomplished".
     */
    private static class AccomplishedFilter implements StringFilterable, SearchFilterable {
        private static final long serialVersionUID = 4818083686059728107L;

        public String getFieldName() {
            return "accomplished";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }

        public String getPrimaryKeyName() {
            return "id";
        }

        public ObjectType getObjectType() {
            return null;
        }
    }

    // ~ planned
    // ///////////////////////////////////////////////////////////////////////////////////

    public static final PlannedFilter PLANNED = new PlannedFilter();

    /**
     * Search and string filter on the planned text field, keyed "planned".
     */
    private static class PlannedFilter implements StringFilterable, SearchFilterable {
        private static final long serialVersionUID = 2619781153971230309L;

        public String getFieldName() {
            return "planned";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }

        public String getPrimaryKeyName() {
            return "id";
        }

        public ObjectType getObjectType() {
            return null;
        }
    }

    // ~ issues
    // ///////////////////////////////////////////////////////////////////////////////////

    public static final IssuesFilter ISSUES = new IssuesFilter();

    /**
     * Search and string filter on the issues text field, keyed "issues".
     */
    private static class IssuesFilter implements StringFilterable, SearchFilterable {
        private static final long serialVersionUID = 2243181588990594905L;

        public String getFieldName() {
            return "issues";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }

        public String getPrimaryKeyName() {
            return "id";
        }

        public ObjectType getObjectType() {
            return null;
        }
    }

    // ~ monitoring user IDs
    // ///////////////////////////////////////////////////////////////////////////////////

    public static final MonitoringUserIdFilter MONITORING_USER_ID = new MonitoringUserIdFilter();

    /**
     * String-only filter on a monitoring user id; it is the last name checked in
     * getStringFilterable and is absent from the search lookup.
     */
    private static class MonitoringUserIdFilter implements StringFilterable {
        private static final long serialVersionUID = 1592196722640804468L;

        public String getFieldName() {
            return "monitoringUserId";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    // Methods from FilterableCollection
    // /////////////////////////////////////////////////////////////

    public NumericFilterable getNumericFilterable(final String filterName)
            throws NoSuchFilterException {
        // The literal must equal the filter's getFieldName value. A null or differently cased
        // name, for example "Priority", matches none of these checks and goes to the inherited
        // method.
        if ("priority".equals(filterName)) {
            return PRIORITY;
        }
        if ("estimatedHours".equals(filterName)) {
            return ESTIMATED_HOURS;
        }
        if ("requiredHours".equals(filterName)) {
            return REQUIRED_HOURS;
        }
        // Names not handled here, such as the string field "title", are decided by
        // FilterableCollection, which declares NoSuchFilterException for this call.
        return super.getNumericFilterable(filterName);
    }

    /**
     * Must answer true for exactly the three names getNumericFilterable maps, so that a caller who
     * checks first and then fetches gets this class's filter.
     */
    public boolean isNumericFilterable(final String filterName) {
        if ("priority".equals(filterName)) {
            return true;
        }
        if ("estimatedHours".equals(filterName)) {
            return true;
        }
        if ("requiredHours".equals(filterName)) {
            return true;
        }
        // Everything else is decided by the superclass, so this returns true here only for the
        // three numeric task fields.
        return super.isNumericFilterable(filterName);
    }

    /**
     * Maps "startDate" and "endDate" to their singletons; a null name fails both equals checks and
     * is passed on to the superclass.
     */
    public DateFilterable getDateFilterable(final String filterName) throws NoSuchFilterException {
        if ("startDate".equals(filterName)) {
            return START_DATE;
        }
        if ("endDate".equals(filterName)) {
            return END_DATE;
        }
        return super.getDateFilterable(filterName);
    }

    /**
     * Kept in step with getDateFilterable: the same two names, in the same order.
     */
    public boolean isDateFilterable(final String filterName) {
        if ("startDate".equals(filterName)) {
            return true;
        }
        if ("endDate".equals(filterName)) {
            return true;
        }
        return super.isDateFilterable(filterName);
    }

    /**
     * Adds no multiselect fields, so the result is whatever FilterableCollection gives for the
     * name.
     */
    public MultiselectFilterable getMultiselectFilterable(final String filterName)
            throws NoSuchFilterException {
        return super.getMultiselectFilterable(filterName);
    }

    /**
     * Delegates directly, so the answer matches getMultiselectFilterable above.
     */
    public boolean isMultiselectFilterable(final String filterName) {
        return super.isMultiselectFilterable(filterName);
    }

    /**
     * Covers the eleven fields whose classes also implement SearchFilterable. The id, path,
     * project and folder fields and "monitoringUserId" are not checked here, so for example "id"
     * goes to the superclass even though isStringFilterable("id") is true.
     */
    public SearchFilterable getSearchFilterable(final String filterName)
            throws NoSuchFilterException {
        if ("name".equals(filterName)) {
            return NAME;
        }
        if ("createdByUsername".equals(filterName)) {
            return CREATED_BY_USERNAME;
        }
        if ("createdByFullName".equals(filterName)) {
            return CREATED_BY_FULL_NAME;
        }
        if ("title".equals(filterName)) {
            return TITLE;
        }
        if ("description".equals(filterName)) {
            return DESCRIPTION;
        }
        if ("status".equals(filterName)) {
            return STATUS;
        }
        if ("assignedToUsername".equals(filterName)) {
            return ASSIGNED_TO_USERNAME;
        }
        if ("assignedToFullName".equals(filterName)) {
            return ASSIGNED_TO_FULL_NAME;
        }
        if ("accomplished".equals(filterName)) {
            return ACCOMPLISHED;
        }
        if ("planned".equals(filterName)) {
            return PLANNED;
        }
        if ("issues".equals(filterName)) {
            return ISSUES;
        }
        // Reached only when none of the eleven search names matched.
        return super.getSearchFilterable(filterName);
    }

    /**
     * Lists the same eleven names as getSearchFilterable; a name added to one method but not the
     * other makes the check and the fetch disagree.
     */
    public boolean isSearchFilterable(final String filterName) {
        if ("name".equals(filterName)) {
            return true;
        }
        if ("createdByUsername".equals(filterName)) {
            return true;
        }
        if ("createdByFullName".equals(filterName)) {
            return true;
        }
        if ("title".equals(filterName)) {
            return true;
        }
        if ("description".equals(filterName)) {
            return true;
        }
        if ("status".equals(filterName)) {
            return true;
        }
        if ("assignedToUsername".equals(filterName)) {
            return true;
        }
        if ("assignedToFullName".equals(filterName)) {
            return true;
        }
        if ("accomplished".equals(filterName)) {
            return true;
        }
        if ("planned".equals(filterName)) {
            return true;
        }
        if ("issues".equals(filterName)) {
            return true;
        }
        return super.isSearchFilterable(filterName);
    }

    /**
     * Checks all eighteen string fields. For "title" it passes the six id and path checks and the
     * four name and creator checks, then returns TITLE, the same object
     * getSearchFilterable("title") returns.
     */
    public StringFilterable getStringFilterable(final String filterName)
            throws NoSuchFilterException {
        // The six filters that are string-only come first; since every key is distinct, the order
        // of the checks changes speed, not the result.
        if ("id".equals(filterName)) {
            return ID;
        }
        if ("projectPath".equals(filterName)) {
            return PROJECT_PATH;
        }
        if ("projectTitle".equals(filterName)) {
            return PROJECT_TITLE;
        }
        if ("projectId".equals(filterName)) {
            return PROJECT_ID;
        }
        if ("folderId".equals(filterName)) {
            return FOLDER_ID;
        }
        if ("folderPath".equals(filterName)) {
            return FOLDER_PATH;
        }
        if ("name".equals(filterName)) {
            return NAME;
        }
        if ("createdByUsername".equals(filterName)) {
            return CREATED_BY_USERNAME;
        }
        if ("createdByFullName".equals(filterName)) {
            return CREATED_BY_FULL_NAME;
        }
        if ("title".equals(filterName)) {
            return TITLE;
        }
        if ("description".equals(filterName)) {
            return DESCRIPTION;
        }
        if ("status".equals(filterName)) {
            return STATUS;
        }
        if ("assignedToUsername".equals(filterName)) {
            return ASSIGNED_TO_USERNAME;
        }
        if ("assignedToFullName".equals(filterName)) {
            return ASSIGNED_TO_FULL_NAME;
        }
        if ("accomplished".equals(filterName)) {
            return ACCOMPLISHED;
        }
        if ("planned".equals(filterName)) {
            return PLANNED;
        }
        if ("issues".equals(filterName)) {
            return ISSUES;
        }
        // The only string-only filter checked after the searchable ones.
        if ("monitoringUserId".equals(filterName)) {
            return MONITORING_USER_ID;
        }
        // Numeric and date names such as "priority" are not string fields here and are passed to
        // the superclass.
        return super.getStringFilterable(filterName);
    }

    /**
     * Mirrors getStringFilterable name for name, eighteen checks, and defers any other name to the
     * superclass.
     */
    public boolean isStringFilterable(final String filterName) {
        if ("id".equals(filterName)) {
            return true;
        }
        if ("projectPath".equals(filterName)) {
            return true;
        }
        if ("projectTitle".equals(filterName)) {
            return true;
        }
        if ("projectId".equals(filterName)) {
            return true;
        }
        if ("folderId".equals(filterName)) {
            return true;
        }
        if ("folderPath".equals(filterName)) {
            return true;
        }
        if ("name".equals(filterName)) {
            return true;
        }
        if ("createdByUsername".equals(filterName)) {
            return true;
        }
        if ("createdByFullName".equals(filterName)) {
            return true;
        }
        if ("title".equals(filterName)) {
            return true;
        }
        if ("description".equals(filterName)) {
            return true;
        }
        if ("status".equals(filterName)) {
            return true;
        }
        if ("assignedToUsername".equals(filterName)) {
            return true;
        }
        if ("assignedToFullName".equals(filterName)) {
            return true;
        }
        if ("accomplished".equals(filterName)) {
            return true;
        }
        if ("planned".equals(filterName)) {
            return true;
        }
        if ("issues".equals(filterName)) {
            return true;
        }
        if ("monitoringUserId".equals(filterName)) {
            return true;
        }
        return super.isStringFilterable(filterName);
    }

    /**
     * No object-type filters are declared by name here, so both object-type lookups leave the
     * decision to FilterableCollection.
     */
    public ObjectTypeFilterable getObjectTypeFilterable(final String filterName)
            throws NoSuchFilterException {
        return super.getObjectTypeFilterable(filterName);
    }

    /**
     * Delegates directly, matching getObjectTypeFilterable.
     */
    public boolean isObjectTypeFilterable(final String filterName) {
        return super.isObjectTypeFilterable(filterName);
    }

    /**
     * Adds no field-value filters; the inherited lookup decides.
     */
    public FieldValueFilterable getFieldValueFilterable(final String filterName)
            throws NoSuchFilterException {
        return super.getFieldValueFilterable(filterName);
    }

    /**
     * Delegates directly, matching getFieldValueFilterable.
     */
    public boolean isFieldValueFilterable(final String filterName) {
        return super.isFieldValueFilterable(filterName);
    }

    /**
     * Adds no boolean filters; the inherited lookup decides.
     */
    public BooleanFilterable getBooleanFilterable(final String filterName)
            throws NoSuchFilterException {
        return super.getBooleanFilterable(filterName);
    }

    /**
     * Delegates directly, matching getBooleanFilterable.
     */
    public boolean isBooleanFilterable(final String filterName) {
        return super.isBooleanFilterable(filterName);
    }

    // ~ Object type filters
    // //////////////////////////////////////////////////////////////////////////

    /**
     * Class defining filters on sf Task
     */
    public static final TaskFilter TASK = new TaskFilter();

    /**
     * Search filter that targets an object type rather than a field: getFieldName is null and
     * getObjectType is set, the reverse of the field-based search filters. It is exposed only as
     * the TASK constant, since no name lookup returns it.
     */
    private static class TaskFilter implements SearchFilterable {
        private static final long serialVersionUID = 4388799130499788267L;

        /**
         * Null because this filter matches whole objects of the type below, not one named field.
         */
        public String getFieldName() {
            return null;
        }

        public String getPrimaryKeyName() {
            return "id";
        }

        /**
         * Takes the type from TaskType each time it is called instead of keeping it in a field.
         */
        public ObjectType getObjectType() {
            return TaskType.getType();
        }
    }

    /**
     * Class defining filters on sf Comment
     */
    public static final CommentFilter COMMENT = new CommentFilter();

    /**
     * Object-type search filter for comments, with a null field name, primary key "id" and the
     * type taken from CommentType.
     */
    private static class CommentFilter implements SearchFilterable {
        private static final long serialVersionUID = 8381249288686777996L;

        public String getFieldName() {
            return null;
        }

        public String getPrimaryKeyName() {
            return "id";
        }

        public ObjectType getObjectType() {
            return CommentType.getType();
        }
    }

    /**
     * Class defining filters on sf Attachment
     */
    public static final AttachmentFilter ATTACHMENT = new AttachmentFilter();

    /**
     * Object-type search filter for attachments, with the same shape as the comment filter and its
     * type taken from AttachmentType.
     */
    private static class AttachmentFilter implements SearchFilterable {
        private static final long serialVersionUID = 8303704649239652999L;

        public String getFieldName() {
            return null;
        }

        public String getPrimaryKeyName() {
            return "id";
        }

        public ObjectType getObjectType() {
            return AttachmentType.getType();
        }
    }

}
