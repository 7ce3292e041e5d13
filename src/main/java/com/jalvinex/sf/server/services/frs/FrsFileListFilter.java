/*
 * Declares the filter descriptors that a list of FRS files can be narrowed by, and resolves a
 * requested filter name to the matching descriptor for each kind of filter. Each descriptor is a
 * static instance of a private nested class that reports a field name and the operations it
 * allows. Each lookup method compares the name against its descriptors in a fixed order and hands
 * any unmatched name to the ItemListFilter superclass. Every string field here allows starts-with,
 * ends-with, contains and in, and the file size field allows numeric comparisons. A second family
 * of lookups answers for search, and FRS_FILE stands apart with a null field name and the FrsFile
 * object type.
 */
package com.jalvinex.sf.server.services.frs;

import com.jalvinex.sf.common.filter.BooleanFilterable;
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
import com.jalvinex.sf.server.services.core.ItemListFilter;
import com.jalvinex.sf.server.types.FrsFileType;
import com.jalvinex.sf.server.types.ObjectType;

/**
 * Expresses the FrsFile search filter for contstructing a list.
 */
public class FrsFileListFilter
    extends ItemListFilter {

    /**
     * Fixes the serialized identity of this filter class; changing it makes previously serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = -4031412505843737941L;

    /**
     * Registered only in the string lookups, so a search lookup for "projectTitle" is not matched
     * here and falls through to the superclass.
     */
    public static final ProjectTitleFilter PROJECT_TITLE =
        new ProjectTitleFilter();

    /**
     * Private, so the PROJECT_TITLE constant is its only instance in this class, and callers see
     * it only as a StringFilterable.
     */
    private static class ProjectTitleFilter implements
            StringFilterable {

        private static final long serialVersionUID = -107131892005516477L;

        /**
         * {@inheritDoc}
         */
        public String getFieldName() {
            // This literal is the key every lookup method matches with a case-sensitive
            // String.equals, so renaming it changes which request names resolve to this
            // descriptor.
            return "projectTitle";
        }

        /**
         * {@inheritDoc}
         */
        public int[] getStringFilterOperations() {
            // A fresh array is built on each call, so a caller that edits the returned operations
            // cannot alter what later callers receive.
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }

    }

    /**
     * Like PROJECT_TITLE, string-filterable only and absent from the search lookups.
     */
    public static final ReleaseTitleFilter RELEASE_TITLE =
        new ReleaseTitleFilter();

    private static class ReleaseTitleFilter implements
            StringFilterable {

        private static final long serialVersionUID = -651404769766634791L;

        /**
         * {@inheritDoc}
         */
        public String getFieldName() {
            return "releaseTitle";
        }

        /**
         * {@inheritDoc}
         */
        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }

    }

    /**
     * String-filterable only; a search lookup for "releaseId" is passed on to the superclass.
     */
    public static final ReleaseIdFilter RELEASE_ID =
        new ReleaseIdFilter();

    private static class ReleaseIdFilter implements
            StringFilterable {

        private static final long serialVersionUID = 3945536840398452777L;

        /**
         * {@inheritDoc}
         */
        public String getFieldName() {
            return "releaseId";
        }

        /**
         * {@inheritDoc}
         */
        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }

    }

    /**
     * Registered in both the string and the search lookups, so "packageTitle" resolves to this
     * same instance through either path.
     */
    public static final PackageTitleFilter PACKAGE_TITLE =
        new PackageTitleFilter();

    /**
     * Implementing SearchFilterable as well obliges it to name a primary key and an object type
     * besides the string operations.
     */
    private static class PackageTitleFilter
        implements StringFilterable, SearchFilterable {

        private static final long serialVersionUID = -859959650418465863L;

        /**
         * {@inheritDoc}
         */
        public String getFieldName() {
            return "packageTitle";
        }

        /**
         * {@inheritDoc}
         */
        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }

        /**
         * {@inheritDoc}
         */
        public String getPrimaryKeyName() {
            // Every search descriptor in this class reports "id" as its primary key name.
            return "id";
        }

        /**
         * {@inheritDoc}
         */
        public ObjectType getObjectType() {
            // No object type is given for field-based search descriptors; only FRS_FILE supplies
            // one.
            return null;
        }

    }

    /**
     * Searchable as well as string-filterable, resolved by the name "packagePathString".
     */
    public static final PackagePathStringFilter PACKAGE_PATH_STRING =
        new PackagePathStringFilter();

    private static class PackagePathStringFilter
        implements StringFilterable, SearchFilterable {

        private static final long serialVersionUID = 1689946150105024422L;

        /**
         * {@inheritDoc}
         */
        public String getFieldName() {
            return "packagePathString";
        }

        /**
         * {@inheritDoc}
         */
        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }

        /**
         * {@inheritDoc}
         */
        public String getPrimaryKeyName() {
            return "id";
        }

        /**
         * {@inheritDoc}
         */
        public ObjectType getObjectType() {
            return null;
        }

    }

    /**
     * Unlike PACKAGE_TITLE, this one is string-filterable only and is not matched by the search
     * lookups.
     */
    public static final PackageIdFilter PACKAGE_ID =
        new PackageIdFilter();

    private static class PackageIdFilter implements
            StringFilterable {

        private static final long serialVersionUID = -1367429698806911129L;

        /**
         * {@inheritDoc}
         */
        public String getFieldName() {
            return "packageId";
        }

        /**
         * {@inheritDoc}
         */
        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }

    }

    /**
     * String-filterable and searchable under the name "description".
     */
    public static final DescriptionFilter DESCRIPTION =
        new DescriptionFilter();

    private static class DescriptionFilter
        implements StringFilterable, SearchFilterable {

        private static final long serialVersionUID = -5479840993094606951L;

        /**
         * {@inheritDoc}
         */
        public String getFieldName() {
            return "description";
        }

        /**
         * {@inheritDoc}
         */
        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }

        /**
         * {@inheritDoc}
         */
        public String getPrimaryKeyName() {
            return "id";
        }

        /**
         * {@inheritDoc}
         */
        public ObjectType getObjectType() {
            return null;
        }

    }

    /**
     * String-filterable and searchable under the name "status".
     */
    public static final StatusFilter STATUS =
        new StatusFilter();

    private static class StatusFilter
        implements StringFilterable, SearchFilterable {

        private static final long serialVersionUID = 7619301904958976243L;

        /**
         * {@inheritDoc}
         */
        public String getFieldName() {
            return "status";
        }

        /**
         * {@inheritDoc}
         */
        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }

        /**
         * {@inheritDoc}
         */
        public String getPrimaryKeyName() {
            return "id";
        }

        /**
         * {@inheritDoc}
         */
        public ObjectType getObjectType() {
            return null;
        }

    }

    /**
     * String-filterable and searchable under the name "filename".
     */
    public static final FilenameFilter FILENAME =
        new FilenameFilter();

    private static class FilenameFilter
        implements StringFilterable, SearchFilterable {

        private static final long serialVersionUID = 1834200213662498550L;

        /**
         * {@inheritDoc}
         */
        public String getFieldName() {
            return "filename";
        }

        /**
         * {@inheritDoc}
         */
        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }

        /**
         * {@inheritDoc}
         */
        public String getPrimaryKeyName() {
            return "id";
        }

        /**
         * {@inheritDoc}
         */
        public ObjectType getObjectType() {
            return null;
        }

    }

    /**
     * String-filterable and searchable under the name "contentId".
     */
    public static final ContentIdFilter CONTENT_ID =
        new ContentIdFilter();

    private static class ContentIdFilter
        implements StringFilterable, SearchFilterable {

        private static final long serialVersionUID = 3566781668095742813L;

        /**
         * {@inheritDoc}
         */
        public String getFieldName() {
            return "contentId";
        }

        /**
         * {@inheritDoc}
         */
        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }

        /**
         * {@inheritDoc}
         */
        public String getPrimaryKeyName() {
            return "id";
        }

        /**
         * {@inheritDoc}
         */
        public ObjectType getObjectType() {
            return null;
        }

    }

    /**
     * The only numeric descriptor declared in this class, resolved by the name "fileSize".
     */
    public static final FileSizeFilter FILE_SIZE =
        new FileSizeFilter();

    private static class FileSizeFilter
        implements NumericFilterable {

        private static final long serialVersionUID = 8902383119230231132L;

        /**
         * {@inheritDoc}
         */
        public String getFieldName() {
            return "fileSize";
        }

        /**
         * {@inheritDoc}
         */
        public int[] getNumericFilterOperations() {
            // Seven numeric operations are allowed, including a BETWEEN range besides the
            // single-value comparisons.
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL, NumericFilter.NOT_EQUAL};
        }

    }

    /**
     * String-filterable and searchable under the name "mimeType"; it is the last name tried in
     * both lookup chains.
     */
    public static final MimeTypeFilter MIME_TYPE =
        new MimeTypeFilter();

    private static class MimeTypeFilter
        implements StringFilterable, SearchFilterable {

        private static final long serialVersionUID = -1090027874195400619L;

        /**
         * {@inheritDoc}
         */
        public String getFieldName() {
            return "mimeType";
        }

        /**
         * {@inheritDoc}
         */
        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }

        /**
         * {@inheritDoc}
         */
        public String getPrimaryKeyName() {
            return "id";
        }

        /**
         * {@inheritDoc}
         */
        public ObjectType getObjectType() {
            return null;
        }

    }

    /**
     * Matches only "fileSize"; any other name is left to the superclass, whose signature allows it
     * to throw NoSuchFilterException for names it does not know.
     */
    public NumericFilterable getNumericFilterable(String filterName)
            throws NoSuchFilterException {
        // The descriptor's literal name is the receiver of equals, so a null filterName compares
        // false here and goes on to the superclass.
        if (FILE_SIZE.getFieldName().equals(filterName)) {
            return FILE_SIZE;
        }
        else {
            return super.getNumericFilterable(filterName);
        }
    }

    /**
     * Must accept exactly the names getNumericFilterable resolves, or a caller that checks first
     * and then fetches would reach the superclass for a name reported as supported.
     */
    public boolean isNumericFilterable(String filterName) {
        if (FILE_SIZE.getFieldName().equals(filterName)) {
            return true;
        }
        else {
            return super.isNumericFilterable(filterName);
        }
    }

    /**
     * No date descriptors are declared in this class, so the request passes straight to the
     * superclass unchanged.
     */
    public DateFilterable getDateFilterable(String filterName)
            throws NoSuchFilterException {
        return super.getDateFilterable(filterName);
    }

    public boolean isDateFilterable(String filterName) {
        return super.isDateFilterable(filterName);
    }

    /**
     * No multiselect descriptors are declared here; every name is resolved by the superclass.
     */
    public MultiselectFilterable getMultiselectFilterable(String filterName)
            throws NoSuchFilterException {
        return super.getMultiselectFilterable(filterName);
    }

    public boolean isMultiselectFilterable(String filterName) {
        return super.isMultiselectFilterable(filterName);
    }

    /**
     * Tries the seven searchable descriptors in declaration order and returns the first whose
     * field name equals filterName; for example "status" fails against "packageTitle",
     * "packagePathString" and "description" and then returns STATUS.
     */
    public SearchFilterable getSearchFilterable(String filterName)
            throws NoSuchFilterException {
        if (PACKAGE_TITLE.getFieldName().equals(filterName)) {
            return PACKAGE_TITLE;
        }
        else if (PACKAGE_PATH_STRING.getFieldName().equals(filterName)) {
            return PACKAGE_PATH_STRING;
        }
        else if (DESCRIPTION.getFieldName().equals(filterName)) {
            return DESCRIPTION;
        }
        else if (STATUS.getFieldName().equals(filterName)) {
            return STATUS;
        }
        else if (FILENAME.getFieldName().equals(filterName)) {
            return FILENAME;
        }
        else if (CONTENT_ID.getFieldName().equals(filterName)) {
            return CONTENT_ID;
        }
        else if (MIME_TYPE.getFieldName().equals(filterName)) {
            return MIME_TYPE;
        }
        else {
            // Names held only by string-only descriptors, such as "projectTitle" or "packageId",
            // reach this branch as well as names unknown to this class.
            return super.getSearchFilterable(filterName);
        }
    }

    /**
     * Checks the same seven names in the same order as getSearchFilterable; a new searchable
     * descriptor has to be added to both methods.
     */
    public boolean isSearchFilterable(String filterName) {
        if (PACKAGE_TITLE.getFieldName().equals(filterName)) {
            return true;
        }
        else if (PACKAGE_PATH_STRING.getFieldName().equals(filterName)) {
            return true;
        }
        else if (DESCRIPTION.getFieldName().equals(filterName)) {
            return true;
        }
        else if (STATUS.getFieldName().equals(filterName)) {
            return true;
        }
        else if (FILENAME.getFieldName().equals(filterName)) {
            return true;
        }
        else if (CONTENT_ID.getFieldName().equals(filterName)) {
            return true;
        }
        else if (MIME_TYPE.getFieldName().equals(filterName)) {
            return true;
        }
        else {
            return super.isSearchFilterable(filterName);
        }
    }

    /**
     * Tries all eleven string descriptors in declaration order; for example "mimeType" fails ten
     * comparisons before returning MIME_TYPE.
     */
    public StringFilterable getStringFilterable(String filterName)
            throws NoSuchFilterException {
        if (PROJECT_TITLE.getFieldName().equals(filterName)) {
            return PROJECT_TITLE;
        }
        else if (RELEASE_TITLE.getFieldName().equals(filterName)) {
            return RELEASE_TITLE;
        }
        else if (RELEASE_ID.getFieldName().equals(filterName)) {
            return RELEASE_ID;
        }
        else if (PACKAGE_TITLE.getFieldName().equals(filterName)) {
            return PACKAGE_TITLE;
        }
        else if (PACKAGE_PATH_STRING.getFieldName().equals(filterName)) {
            return PACKAGE_PATH_STRING;
        }
        else if (PACKAGE_ID.getFieldName().equals(filterName)) {
            return PACKAGE_ID;
        }
        else if (DESCRIPTION.getFieldName().equals(filterName)) {
            return DESCRIPTION;
        }
        else if (STATUS.getFieldName().equals(filterName)) {
            return STATUS;
        }
        else if (FILENAME.getFieldName().equals(filterName)) {
            return FILENAME;
        }
        else if (CONTENT_ID.getFieldName().equals(filterName)) {
            return CONTENT_ID;
        }
        else if (MIME_TYPE.getFieldName().equals(filterName)) {
            return MIME_TYPE;
        }
        else {
            // Only names outside the eleven declared string fields are delegated, so the
            // superclass is not consulted for any of them.
            return super.getStringFilterable(filterName);
        }
    }

    /**
     * Must list the same eleven names as getStringFilterable so that a positive answer here is
     * always followed by a successful fetch there.
     */
    public boolean isStringFilterable(String filterName) {
        if (PROJECT_TITLE.getFieldName().equals(filterName)) {
            return true;
        }
        else if (RELEASE_TITLE.getFieldName().equals(filterName)) {
            return true;
        }
        else if (RELEASE_ID.getFieldName().equals(filterName)) {
            return true;
        }
        else if (PACKAGE_TITLE.getFieldName().equals(filterName)) {
            return true;
        }
        else if (PACKAGE_PATH_STRING.getFieldName().equals(filterName)) {
            return true;
        }
        else if (PACKAGE_ID.getFieldName().equals(filterName)) {
            return true;
        }
        else if (DESCRIPTION.getFieldName().equals(filterName)) {
            return true;
        }
        else if (STATUS.getFieldName().equals(filterName)) {
            return true;
        }
        else if (FILENAME.getFieldName().equals(filterName)) {
            return true;
        }
        else if (CONTENT_ID.getFieldName().equals(filterName)) {
            return true;
        }
        else if (MIME_TYPE.getFieldName().equals(filterName)) {
            return true;
        }
        else {
            return super.isStringFilterable(filterName);
        }
    }

    /**
     * No object type descriptors are declared in this class, so resolution is left entirely to the
     * superclass.
     */
    public ObjectTypeFilterable getObjectTypeFilterable(String filterName)
            throws NoSuchFilterException {
        return super.getObjectTypeFilterable(filterName);
    }

    public boolean isObjectTypeFilterable(String filterName) {
        return super.isObjectTypeFilterable(filterName);
    }

    /**
     * Field value descriptors are left entirely to the superclass.
     */
    public FieldValueFilterable getFieldValueFilterable(String filterName)
            throws NoSuchFilterException {
        return super.getFieldValueFilterable(filterName);
    }

    public boolean isFieldValueFilterable(String filterName) {
        return super.isFieldValueFilterable(filterName);
    }

    /**
     * Boolean descriptors are left entirely to the superclass.
     */
    public BooleanFilterable getBooleanFilterable(String filterName)
            throws NoSuchFilterException {
        return super.getBooleanFilterable(filterName);
    }

    public boolean isBooleanFilterable(String filterName) {
        return super.isBooleanFilterable(filterName);
    }

    /**
     * Search descriptor for the file objects themselves; its field name is null, so it is not
     * among the names these lookup methods match.
     */
    public static final FrsFileFilter FRS_FILE =
        new FrsFileFilter();

    /**
     * Implements only SearchFilterable, so it offers no string or numeric operations.
     */
    private static class FrsFileFilter
        implements SearchFilterable {

        private static final long serialVersionUID = -3083328581808904306L;

        /**
         * {@inheritDoc}
         */
        public String getFieldName() {
            // Null marks that this descriptor filters by object rather than by a named field.
            return null;
        }

        /**
         * {@inheritDoc}
         */
        public String getPrimaryKeyName() {
            return "id";
        }

        /**
         * {@inheritDoc}
         */
        public ObjectType getObjectType() {
            // The only descriptor here that reports an object type, taken from FrsFileType.
            return FrsFileType.getType();
        }

    }

}
