/*
 * Groups the string filters that report lists offer and answers name-based lookups for them. Each
 * of the ten reportable fields has a nested StringFilterable that reports a field name and the
 * string operations allowed on it, and one instance of each is held in a public constant.
 * getStringFilterable turns a name into one of those constants, and isStringFilterable answers yes
 * or no for the same names. Any name outside the ten, and every other filter category, is handed
 * to FilterableCollection unchanged, so report filtering adds only string filters to what the
 * superclass already provides.
 */
package com.jalvinex.sf.server.services.reporting;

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

/**
 * Defines the criteria used to filter reports.
 */
public class ReportListFilter extends FilterableCollection {
    private static final long serialVersionUID = 4790767964719545019L;

    /**
     * One shared instance exists per field, and getStringFilterable hands back these same objects.
     */
    public static final IdFilter ID = new IdFilter();

    /**
     * The name this filter reports, "id", is the same literal that getStringFilterable maps back
     * to ID, so the two must be renamed together or a lookup by getFieldName will no longer find
     * this filter.
     */
    private static class IdFilter implements StringFilterable {
        private static final long serialVersionUID = -1469401610459241115L;

        public String getFieldName() {
            // Like the other nine field names, this matches the ReportRow property of the same
            // name (id, projectId, name and so on).
            return "id";
        }

        public int[] getStringFilterOperations() {
            // All ten filters return the same operation codes. A new array is built on each call,
            // so changing a returned array does not affect later calls.
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Returned for the name "projectId". The value is matched as a string here, even though
     * ReportRow keeps it as a ProjectKey.
     */
    public static final ProjectIdFilter PROJECT_ID = new ProjectIdFilter();

    private static class ProjectIdFilter implements StringFilterable {
        private static final long serialVersionUID = -2634949123060000791L;

        public String getFieldName() {
            return "projectId";
        }

        public int[] getStringFilterOperations() {
            // Each filter builds its own array, so giving one field a different set of operations
            // means changing only that filter's array.
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Returned for the name "name", the same report name that ReportRow.getItemPath uses as the
     * last part of the path.
     */
    public static final NameFilter NAME = new NameFilter();

    private static class NameFilter implements StringFilterable {
        private static final long serialVersionUID = 4681723756813726368L;

        public String getFieldName() {
            return "name";
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Folder and project paths are filtered as flat strings, so for example STARTS_WITH on a
     * folder prefix matches every report below that folder text.
     */
    public static final FolderPathStringFilter FOLDER_PATH_STRING = new FolderPathStringFilter();

    private static class FolderPathStringFilter implements StringFilterable {
        private static final long serialVersionUID = -4192116875793959075L;

        public String getFieldName() {
            return "folderPathString";
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final ProjectPathStringFilter PROJECT_PATH_STRING = new ProjectPathStringFilter();

    private static class ProjectPathStringFilter implements StringFilterable {
        private static final long serialVersionUID = -2049680586469909573L;

        public String getFieldName() {
            return "projectPathString";
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final DescriptionFilter DESCRIPTION = new DescriptionFilter();

    private static class DescriptionFilter implements StringFilterable {
        private static final long serialVersionUID = 1615160798188501395L;

        public String getFieldName() {
            return "description";
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Report type is filtered as free text with the same four operations, not as a fixed set of
     * choices.
     */
    public static final ReportTypeFilter REPORT_TYPE = new ReportTypeFilter();

    private static class ReportTypeFilter implements StringFilterable {
        private static final long serialVersionUID = 3350055989352991288L;

        public String getFieldName() {
            return "reportType";
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final TitleFilter TITLE = new TitleFilter();

    private static class TitleFilter implements StringFilterable {
        private static final long serialVersionUID = 5094865280165758781L;

        public String getFieldName() {
            return "title";
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final CreatedByFilter CREATED_BY = new CreatedByFilter();

    private static class CreatedByFilter implements StringFilterable {
        private static final long serialVersionUID = -1556455833478470217L;

        public String getFieldName() {
            return "createdBy";
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * The last of the ten filters. Any new field filter needs its own constant, nested class, and
     * a branch in both name lookups.
     */
    public static final CreatedByFullNameFilter CREATED_BY_FULL_NAME = new CreatedByFullNameFilter();

    private static class CreatedByFullNameFilter implements StringFilterable {
        private static final long serialVersionUID = 5078131714583183923L;

        public String getFieldName() {
            return "createdByFullName";
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * This category and the others below simply delegate. Reports declare no numeric, date,
     * multiselect, search, object-type, field-value or boolean filters of their own.
     */
    public NumericFilterable getNumericFilterable(String filterName)
            throws NoSuchFilterException {
        // Reports add nothing to this category, so unknown or numeric names get exactly the
        // superclass result, including any NoSuchFilterException it throws.
        return super.getNumericFilterable(filterName);
    }

    public boolean isNumericFilterable(String filterName) {
        return super.isNumericFilterable(filterName);
    }

    public DateFilterable getDateFilterable(String filterName)
            throws NoSuchFilterException {
        return super.getDateFilterable(filterName);
    }

    public boolean isDateFilterable(String filterName) {
        return super.isDateFilterable(filterName);
    }

    public MultiselectFilterable getMultiselectFilterable(String filterName)
            throws NoSuchFilterException {
        return super.getMultiselectFilterable(filterName);
    }

    public boolean isMultiselectFilterable(String filterName) {
        return super.isMultiselectFilterable(filterName);
    }

    public SearchFilterable getSearchFilterable(String filterName)
            throws NoSuchFilterException {
        return super.getSearchFilterable(filterName);
    }

    public boolean isSearchFilterable(String filterName) {
        return super.isSearchFilterable(filterName);
    }

    public StringFilterable getStringFilterable(String filterName)
            throws NoSuchFilterException {
        // Names are matched case-sensitively, and each must equal the getFieldName of the filter
        // it returns. When adding a field, update this chain, isStringFilterable and a new nested
        // filter together. A null name matches nothing and falls through to super.
        if ("id".equals(filterName)) {
            // The shared constant is returned, not a copy, so a caller's identity check against
            // ReportListFilter.ID succeeds.
            return ID;
        }
        if ("projectId".equals(filterName)) {
            return PROJECT_ID;
        }
        if ("name".equals(filterName)) {
            return NAME;
        }
        if ("folderPathString".equals(filterName)) {
            return FOLDER_PATH_STRING;
        }
        if ("projectPathString".equals(filterName)) {
            return PROJECT_PATH_STRING;
        }
        if ("description".equals(filterName)) {
            return DESCRIPTION;
        }
        if ("reportType".equals(filterName)) {
            return REPORT_TYPE;
        }
        if ("title".equals(filterName)) {
            return TITLE;
        }
        if ("createdBy".equals(filterName)) {
            return CREATED_BY;
        }
        if ("createdByFullName".equals(filterName)) {
            // The last explicit name. Anything after this point is not one of the ten report
            // fields.
            return CREATED_BY_FULL_NAME;
        }
        // Unmatched names are left to the superclass, which may throw NoSuchFilterException.
        return super.getStringFilterable(filterName);
    }

    /**
     * Matching is case-sensitive, so for example "Name" does not match "name" and the decision
     * falls to the superclass, while "name" returns true at once.
     */
    public boolean isStringFilterable(String filterName) {
        // This name list must stay identical to getStringFilterable's. Otherwise a name could be
        // reported as filterable yet have no filter returned, or the reverse.
        if ("id".equals(filterName)) {
            return true;
        }
        if ("projectId".equals(filterName)) {
            return true;
        }
        if ("name".equals(filterName)) {
            return true;
        }
        if ("folderPathString".equals(filterName)) {
            return true;
        }
        if ("projectPathString".equals(filterName)) {
            return true;
        }
        if ("description".equals(filterName)) {
            return true;
        }
        if ("reportType".equals(filterName)) {
            return true;
        }
        if ("title".equals(filterName)) {
            return true;
        }
        if ("createdBy".equals(filterName)) {
            return true;
        }
        if ("createdByFullName".equals(filterName)) {
            return true;
        }
        // Names that are not report fields get whatever the superclass answers. They are not
        // forced to false here.
        return super.isStringFilterable(filterName);
    }

    public ObjectTypeFilterable getObjectTypeFilterable(String filterName)
            throws NoSuchFilterException {
        // To add a report object-type filter, branch on the name before this call, in the same way
        // getStringFilterable does.
        return super.getObjectTypeFilterable(filterName);
    }

    public boolean isObjectTypeFilterable(String filterName) {
        return super.isObjectTypeFilterable(filterName);
    }

    public FieldValueFilterable getFieldValueFilterable(String filterName)
            throws NoSuchFilterException {
        return super.getFieldValueFilterable(filterName);
    }

    public boolean isFieldValueFilterable(String filterName) {
        return super.isFieldValueFilterable(filterName);
    }

    public BooleanFilterable getBooleanFilterable(String filterName)
            throws NoSuchFilterException {
        // This is the last delegating category. Boolean lookups for report names behave exactly as
        // they do in FilterableCollection.
        return super.getBooleanFilterable(filterName);
    }

    public boolean isBooleanFilterable(String filterName) {
        return super.isBooleanFilterable(filterName);
    }
}
