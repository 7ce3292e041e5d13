/*
 * Describes which fields of a document listing can be filtered, and with which operations. Each
 * filter is a private nested class that implements one or more filter-kind interfaces (string,
 * date, numeric, search) and is exposed as a single public static instance. The overridden get/is
 * method pairs map a filter name to that instance by exact, case-sensitive string comparison, and
 * fall back to the FilterableCollection base class for any name not listed. One instance can serve
 * several kinds: projectPathString, for example, is returned by both the string and the search
 * lookups. Adding a filter means adding its class and constant, plus matching branches in both the
 * get and the is method of every kind it implements.
 */
package com.jalvinex.sf.server.services.docman;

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
import com.jalvinex.sf.server.types.DocumentType;
import com.jalvinex.sf.server.types.DocumentVersionType;
import com.jalvinex.sf.server.types.ObjectType;

/**
 * 
 * <b>DocumentListFilter</b> defines the filters which can be applied
 * to a list of documents.
 */
@SuppressWarnings("serial")
public class DocumentListFilter extends FilterableCollection {
    private static final long serialVersionUID = 4875657526424049951L;

    /**
     * a string filter for the document id
     */
    private static class IdFilter implements StringFilterable {
        private static final long serialVersionUID = -1258159273522074281L;

        /**
         * This literal must match, character for character, the name tested in getStringFilterable
         * and isStringFilterable. A filter is only reachable by name when its getFieldName value
         * and the lookup branch agree.
         */
        public String getFieldName() {
            return "id";
        }

        /**
         * Builds a new array on every call, so a caller that changes the result cannot affect
         * later calls. Every string filter in this class offers these same four operations. A
         * change meant for all string fields therefore has to be repeated in each class.
         */
        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * the document id filter
     */
    public static final IdFilter ID = new IdFilter();

    /**
     * A string-only filter on versionId. The same field name is what all but one of the search
     * filters report as their primary key. Only DOCUMENT reports id instead.
     */
    private static class VersionIdFilter implements StringFilterable {
        private static final long serialVersionUID = 7744481398161681798L;

        public String getFieldName() {
            return "versionId";
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final VersionIdFilter VERSION_ID = new VersionIdFilter();

    /**
     * Implements both string and search filtering. getStringFilterable and getSearchFilterable
     * both return the same PROJECT_PATH_STRING singleton for "projectPathString".
     */
    private static class ProjectPathStringFilter implements StringFilterable, SearchFilterable {
        private static final long serialVersionUID = 7609095968127638294L;

        public String getFieldName() {
            return "projectPathString";
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }

        /**
         * Names versionId as the key field for this search filter. Every field-based search filter
         * here does the same. Only the DOCUMENT object-type filter at the end of the class uses
         * id.
         */
        public String getPrimaryKeyName() {
            return "versionId";
        }

        /**
         * Returns no object type, because this filter is identified by its field name. The
         * DOCUMENT and DOCUMENT_VERSION filters do the reverse: they return a null field name and
         * a concrete object type.
         */
        public ObjectType getObjectType() {
            return null;
        }
    }

    public static final ProjectPathStringFilter PROJECT_PATH_STRING = new ProjectPathStringFilter();

    /**
     * A string-only filter. projectTitle appears in the string lookups but not in the search
     * lookups, so isSearchFilterable("projectTitle") is left to the base class.
     */
    private static class ProjectTitleFilter implements StringFilterable {
        private static final long serialVersionUID = -7150118653809072369L;

        public String getFieldName() {
            return "projectTitle";
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final ProjectTitleFilter PROJECT_TITLE = new ProjectTitleFilter();

    /**
     * A string-only filter on projectId. It has no search or date role in this class.
     */
    private static class ProjectIdFilter implements StringFilterable {
        private static final long serialVersionUID = -3405457499451476028L;

        public String getFieldName() {
            return "projectId";
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final ProjectIdFilter PROJECT_ID = new ProjectIdFilter();

    /**
     * A string-only filter on folderTitle. Its folder counterpart folderPathString is also
     * searchable, but this one is not.
     */
    private static class FolderTitleFilter implements StringFilterable {
        private static final long serialVersionUID = -6973544423365363313L;

        public String getFieldName() {
            return "folderTitle";
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final FolderTitleFilter FOLDER_TITLE = new FolderTitleFilter();

    /**
     * A string-only filter on folderId, matched by the "folderId" branch of the string lookups.
     */
    private static class FolderIdFilter implements StringFilterable {
        private static final long serialVersionUID = 6312483750967573361L;

        public String getFieldName() {
            return "folderId";
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final FolderIdFilter FOLDER_ID = new FolderIdFilter();

    /**
     * Built the same way as ProjectPathStringFilter. One singleton answers both the string lookup
     * and the search lookup for "folderPathString".
     */
    private static class FolderPathStringFilter implements StringFilterable, SearchFilterable {
        private static final long serialVersionUID = -6373438229258169872L;

        public String getFieldName() {
            return "folderPathString";
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }

        public String getPrimaryKeyName() {
            return "versionId";
        }

        public ObjectType getObjectType() {
            return null;
        }
    }

    public static final FolderPathStringFilter FOLDER_PATH_STRING = new FolderPathStringFilter();

    /**
     * A string-only filter on currentVersionId. This field is distinct from versionId, and each
     * has its own branch in the string lookups.
     */
    private static class CurrentVersionIdFilter implements StringFilterable {
        private static final long serialVersionUID = -6065403680385121867L;

        public String getFieldName() {
            return "currentVersionId";
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final CurrentVersionIdFilter CURRENT_VERSION_ID = new CurrentVersionIdFilter();

    /**
     * Search and string filtering on name. The order in which the interfaces are listed has no
     * effect, since each method is matched by signature.
     */
    private static class NameFilter implements SearchFilterable, StringFilterable {
        private static final long serialVersionUID = -6418338060765467790L;

        public String getFieldName() {
            return "name";
        }

        public String getPrimaryKeyName() {
            return "versionId";
        }

        public ObjectType getObjectType() {
            return null;
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final NameFilter NAME = new NameFilter();

    /**
     * Search and string filtering on title. It is registered under "title" in both the search and
     * string lookups.
     */
    private static class TitleFilter implements SearchFilterable, StringFilterable {
        private static final long serialVersionUID = 5287703982245194559L;

        public String getFieldName() {
            return "title";
        }

        public String getPrimaryKeyName() {
            return "versionId";
        }

        public ObjectType getObjectType() {
            return null;
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final TitleFilter TITLE = new TitleFilter();

    /**
     * Search and string filtering on description. It keys on versionId like the other field-based
     * search filters.
     */
    private static class DescriptionFilter implements SearchFilterable, StringFilterable {
        private static final long serialVersionUID = -8998110296552354814L;

        public String getFieldName() {
            return "description";
        }

        public String getPrimaryKeyName() {
            return "versionId";
        }

        public ObjectType getObjectType() {
            return null;
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final DescriptionFilter DESCRIPTION = new DescriptionFilter();

    /**
     * A string-only filter on createdBy. The version-level versionCreatedBy is also searchable,
     * but this one is not.
     */
    private static class CreatedByFilter implements StringFilterable {
        private static final long serialVersionUID = 1005916360583095518L;

        public String getFieldName() {
            return "createdBy";
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final CreatedByFilter CREATED_BY = new CreatedByFilter();

    /**
     * The first of three date filters. It is returned by getDateFilterable("dateCreated"), and
     * isDateFilterable reports true for the same name.
     */
    private static class DateCreatedFilter implements DateFilterable {
        private static final long serialVersionUID = 455586430965445412L;

        public String getFieldName() {
            return "dateCreated";
        }

        /**
         * Builds a new array of three operations. All three date filters in this class offer
         * exactly AFTER, BEFORE and ON.
         */
        public int[] getDateFilterOperations() {
            return new int[]{DateFilter.AFTER, DateFilter.BEFORE, DateFilter.ON};
        }
    }

    public static final DateCreatedFilter DATE_CREATED = new DateCreatedFilter();

    /**
     * A string-only filter on lastModifiedBy. It has its own branch in each string lookup.
     */
    private static class LastModifiedByFilter implements StringFilterable {
        private static final long serialVersionUID = -3150640310368383923L;

        public String getFieldName() {
            return "lastModifiedBy";
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final LastModifiedByFilter LAST_MODIFIED_BY = new LastModifiedByFilter();

    /**
     * The name uses a capital N in "FullName". versionCreatedByFullname further down uses a
     * lower-case n. The lookups compare exactly, so "lastModifiedByFullname" would not match this
     * filter.
     */
    private static class LastModifiedByFullNameFilter implements StringFilterable {
        private static final long serialVersionUID = 8162702010466801951L;

        public String getFieldName() {
            return "lastModifiedByFullName";
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final LastModifiedByFullNameFilter LAST_MODIFIED_BY_FULL_NAME = new LastModifiedByFullNameFilter();

    /**
     * A date filter on dateLastModified with the same three operations as DATE_CREATED.
     */
    private static class DateLastModifiedFilter implements DateFilterable {
        private static final long serialVersionUID = -2348920539514149576L;

        public String getFieldName() {
            return "dateLastModified";
        }

        public int[] getDateFilterOperations() {
            return new int[]{DateFilter.AFTER, DateFilter.BEFORE, DateFilter.ON};
        }
    }

    public static final DateLastModifiedFilter DATE_LAST_MODIFIED = new DateLastModifiedFilter();

    /**
     * Search-only: it implements no operation-list interface. The string lookups have no branch
     * for "storedFileId", so isStringFilterable("storedFileId") falls through to the base class,
     * while isSearchFilterable("storedFileId") returns true.
     */
    private static class StoredFileIdFilter implements SearchFilterable {

        private static final long serialVersionUID = -8409561080565786039L;

        public String getFieldName() {
            return "storedFileId";
        }

        public String getPrimaryKeyName() {
            return "versionId";
        }

        public ObjectType getObjectType() {
            return null;
        }

    }

    public static final StoredFileIdFilter STORED_FILE_ID = new StoredFileIdFilter();

    /**
     * A date filter on dateVersionCreated. It is the third name checked in both date lookups.
     */
    private static class DateVersionCreatedFilter implements DateFilterable {
        private static final long serialVersionUID = 4134172043972313225L;

        public String getFieldName() {
            return "dateVersionCreated";
        }

        public int[] getDateFilterOperations() {
            return new int[]{DateFilter.AFTER, DateFilter.BEFORE, DateFilter.ON};
        }
    }

    public static final DateVersionCreatedFilter DATE_VERSION_CREATED = new DateVersionCreatedFilter();

    /**
     * Search and string filtering on the creator of a version. Compare CREATED_BY, which is
     * string-only.
     */
    private static class VersionCreatedByFilter implements SearchFilterable, StringFilterable {

        private static final long serialVersionUID = -3710140414732666638L;

        public String getFieldName() {
            return "versionCreatedBy";
        }

        public String getPrimaryKeyName() {
            return "versionId";
        }

        public ObjectType getObjectType() {
            return null;
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final VersionCreatedByFilter VERSION_CREATED_BY = new VersionCreatedByFilter();

    /**
     * Search and string filtering on versionStatus. It is matched as a free string with the same
     * four operations as the other fields.
     */
    private static class VersionStatusFilter implements SearchFilterable, StringFilterable {
        private static final long serialVersionUID = -1257464059860519717L;

        public String getFieldName() {
            return "versionStatus";
        }

        public String getPrimaryKeyName() {
            return "versionId";
        }

        public ObjectType getObjectType() {
            return null;
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final VersionStatusFilter VERSION_STATUS = new VersionStatusFilter();

    /**
     * Search and string filtering on versionComment, registered in both the search and string
     * lookups.
     */
    private static class VersionCommentFilter implements SearchFilterable, StringFilterable {
        private static final long serialVersionUID = -8018750205242083202L;

        public String getFieldName() {
            return "versionComment";
        }

        public String getPrimaryKeyName() {
            return "versionId";
        }

        public ObjectType getObjectType() {
            return null;
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final VersionCommentFilter VERSION_COMMENT = new VersionCommentFilter();

    /**
     * The name ends in "Fullname" with a lower-case n. The lookups compare exactly, so callers
     * must use this spelling rather than the "FullName" form of lastModifiedByFullName.
     */
    private static class VersionCreatedByFullnameFilter implements SearchFilterable, StringFilterable {
        private static final long serialVersionUID = 4276405073030903194L;

        public String getFieldName() {
            return "versionCreatedByFullname";
        }

        public String getPrimaryKeyName() {
            return "versionId";
        }

        public ObjectType getObjectType() {
            return null;
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final VersionCreatedByFullnameFilter VERSION_CREATED_BY_FULLNAME = new VersionCreatedByFullnameFilter();

    /**
     * Search and string filtering on mimeType. Values are compared as plain strings through the
     * four string operations.
     */
    private static class MimeTypeFilter implements SearchFilterable, StringFilterable {
        private static final long serialVersionUID = -859886014045103312L;

        public String getFieldName() {
            return "mimeType";
        }

        public String getPrimaryKeyName() {
            return "versionId";
        }

        public ObjectType getObjectType() {
            return null;
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final MimeTypeFilter MIME_TYPE = new MimeTypeFilter();

    /**
     * Search and string filtering on fileName, keyed by versionId.
     */
    private static class FileNameFilter implements SearchFilterable, StringFilterable {
        private static final long serialVersionUID = -8483102753548114923L;

        public String getFieldName() {
            return "fileName";
        }

        public String getPrimaryKeyName() {
            return "versionId";
        }

        public ObjectType getObjectType() {
            return null;
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final FileNameFilter FILE_NAME = new FileNameFilter();


    /**
     * The only numeric filter in this class; it is also searchable. It is not string-filterable:
     * getStringFilterable("fileSize") has no branch here and is handed to the base class.
     */
    private static class FileSizeFilter implements SearchFilterable, NumericFilterable{

        private static final long serialVersionUID = 6125406746526617082L;

        public String getFieldName() {
            return "fileSize";
        }

        public String getPrimaryKeyName() {
            return "versionId";
        }

        public ObjectType getObjectType() {
            return null;
        }

        /**
         * Builds a new array on every call. It lists the full set of seven comparison operations,
         * unlike the string and date filters, which offer fewer.
         */
        public int[] getNumericFilterOperations() {
            return new int[]{NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL, NumericFilter.NOT_EQUAL};
        }
    }

    public static final FileSizeFilter FILE_SIZE = new FileSizeFilter();


    /**
     * Search and string filtering on storedFileUrl. Unlike STORED_FILE_ID, it also appears in the
     * string lookups.
     */
    private static class StoredFileUrlFilter implements SearchFilterable, StringFilterable {

        private static final long serialVersionUID = 6754316274054619413L;

        public String getFieldName() {
            return "storedFileUrl";
        }

        public String getPrimaryKeyName() {
            return "versionId";
        }

        public ObjectType getObjectType() {
            return null;
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }

    }

    public static final StoredFileUrlFilter STORED_FILE_URL = new StoredFileUrlFilter();

    /**
     * A string-only filter on monitoringUserId. It is the last branch of the string lookups and
     * has no search branch.
     */
    private static class MonitoringUserIdFilter implements StringFilterable {
        private static final long serialVersionUID = 8879698486855546392L;

        public String getFieldName() {
            return "monitoringUserId";
        }

        public int[] getStringFilterOperations() {
            return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public static final MonitoringUserIdFilter MONITORING_USER_ID = new MonitoringUserIdFilter();

    /**
     * Returns FILE_SIZE for "fileSize" and lets the base class decide every other name, including
     * whether it throws NoSuchFilterException.
     */
    @Override
    public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException {
        // The literal is the receiver of equals, so a null filterName just fails the test and is
        // passed to the base class. It does not throw here.
        if ("fileSize".equals(filterName)) {
        	return FILE_SIZE;
        } else {
        	return super.getNumericFilterable(filterName);
        }
    }

    @Override
    public boolean isNumericFilterable(String filterName) {
        if ("fileSize".equals(filterName)) {
        	return true;
        } else {
        	return super.isNumericFilterable(filterName);
        }
    }

    /**
     * Maps the three date field names to their singletons. Any other name, such as "dateModified",
     * goes to the base class unchanged.
     */
    @Override
    public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException {
    	
        if ("dateCreated".equals(filterName)) {
            return DATE_CREATED;
        } else if ("dateLastModified".equals(filterName)) {
            return DATE_LAST_MODIFIED;
        } else if ("dateVersionCreated".equals(filterName)) {
            return DATE_VERSION_CREATED;
        } else {
            return super.getDateFilterable(filterName);
        }
    }

    /**
     * Mirrors getDateFilterable name for name. Both methods need editing whenever a date filter is
     * added or renamed.
     */
    @Override
    public boolean isDateFilterable(String filterName) {
        if ("dateCreated".equals(filterName)) {
            return true;
        } else if ("dateLastModified".equals(filterName)) {
            return true;
        } else if ("dateVersionCreated".equals(filterName)) {
            return true;
        } else {
            return super.isDateFilterable(filterName);
        }
    }

    /**
     * Adds no multiselect filters. The name is passed straight to the base class, so multiselect
     * behaviour is whatever FilterableCollection provides.
     */
    @Override
    public MultiselectFilterable getMultiselectFilterable(String filterName) throws NoSuchFilterException {
        return super.getMultiselectFilterable(filterName);
    }

    /**
     * Pure delegation, kept paired with getMultiselectFilterable.
     */
    @Override
    public boolean isMultiselectFilterable(String filterName) {
        return super.isMultiselectFilterable(filterName);
    }

    /**
     * Covers 14 names, one for each field-based search filter. DOCUMENT and DOCUMENT_VERSION are
     * not returned from this chain. Each name appears once, so the branch order does not change
     * the result. Names compare case-sensitively: "FileName" misses and goes to the base class.
     */
    @Override
    public SearchFilterable getSearchFilterable(String filterName) throws NoSuchFilterException {
    	
    	if ("projectPathString".equals(filterName)) {
            return PROJECT_PATH_STRING;
    	} else if ("folderPathString".equals(filterName)) {
            return FOLDER_PATH_STRING;
        } else if ("name".equals(filterName)) {
            return NAME;
        } else if ("title".equals(filterName)) {
            return TITLE;
        } else if ("description".equals(filterName)) {
            return DESCRIPTION;
        } else if ("storedFileId".equals(filterName)) {
            return STORED_FILE_ID;
        } else if ("versionCreatedBy".equals(filterName)) {
            return VERSION_CREATED_BY;
        } else if ("versionStatus".equals(filterName)) {
            return VERSION_STATUS;
        } else if ("versionComment".equals(filterName)) {
            return VERSION_COMMENT;
        } else if ("versionCreatedByFullname".equals(filterName)) {
            return VERSION_CREATED_BY_FULLNAME;
        } else if ("mimeType".equals(filterName)) {
            return MIME_TYPE;
        } else if ("fileName".equals(filterName)) {
            return FILE_NAME;
        } else if ("fileSize".equals(filterName)) {
            return FILE_SIZE;
        } else if ("storedFileUrl".equals(filterName)) {
            return STORED_FILE_URL;
        } else {
            return super.getSearchFilterable(filterName);
        }
    }

    /**
     * Must list exactly the names that getSearchFilterable returns. For example, "fileSize" is
     * true here and also in isNumericFilterable, but not in isStringFilterable.
     */
    @Override
    public boolean isSearchFilterable(String filterName) {
        if ("projectPathString".equals(filterName)) {
            return true;
        } else if ("folderPathString".equals(filterName)) {
            return true;
        } else if ("name".equals(filterName)) {
            return true;
        } else if ("title".equals(filterName)) {
            return true;
        } else if ("description".equals(filterName)) {
            return true;
        } else if ("storedFileId".equals(filterName)) {
            return true;
        } else if ("versionCreatedBy".equals(filterName)) {
            return true;
        } else if ("versionStatus".equals(filterName)) {
            return true;
        } else if ("versionComment".equals(filterName)) {
            return true;
        } else if ("versionCreatedByFullname".equals(filterName)) {
            return true;
        } else if ("mimeType".equals(filterName)) {
            return true;
        } else if ("fileName".equals(filterName)) {
            return true;
        } else if ("fileSize".equals(filterName)) {
            return true;
        } else if ("storedFileUrl".equals(filterName)) {
            return true;
        } else {
            return super.isSearchFilterable(filterName);
        }
    }

    /**
     * Covers 23 names, one for each StringFilterable constant in the class. Names that are
     * search-only or numeric, such as "storedFileId" and "fileSize", deliberately have no branch
     * and fall through to the base class.
     */
    @Override
    public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
        if ("id".equals(filterName)) {
            return ID;
        } else if ("versionId".equals(filterName)) {
            return VERSION_ID;
        } else if ("projectPathString".equals(filterName)) {
            return PROJECT_PATH_STRING;
        } else if ("projectTitle".equals(filterName)) {
            return PROJECT_TITLE;
        } else if ("projectId".equals(filterName)) {
            return PROJECT_ID;
        } else if ("folderTitle".equals(filterName)) {
            return FOLDER_TITLE;
        } else if ("folderId".equals(filterName)) {
            return FOLDER_ID;
        } else if ("folderPathString".equals(filterName)) {
            return FOLDER_PATH_STRING;
        } else if ("currentVersionId".equals(filterName)) {
            return CURRENT_VERSION_ID;
        } else if ("name".equals(filterName)) {
            return NAME;
        } else if ("title".equals(filterName)) {
            return TITLE;
        } else if ("description".equals(filterName)) {
            return DESCRIPTION;
        } else if ("createdBy".equals(filterName)) {
            return CREATED_BY;
        } else if ("lastModifiedBy".equals(filterName)) {
            return LAST_MODIFIED_BY;
        } else if ("lastModifiedByFullName".equals(filterName)) {
            return LAST_MODIFIED_BY_FULL_NAME;
        } else if ("versionCreatedBy".equals(filterName)) {
            return VERSION_CREATED_BY;
        } else if ("versionStatus".equals(filterName)) {
            return VERSION_STATUS;
        } else if ("versionComment".equals(filterName)) {
            return VERSION_COMMENT;
        } else if ("versionCreatedByFullname".equals(filterName)) {
            return VERSION_CREATED_BY_FULLNAME;
        } else if ("mimeType".equals(filterName)) {
            return MIME_TYPE;
        } else if ("fileName".equals(filterName)) {
            return FILE_NAME;
        } else if ("storedFileUrl".equals(filterName)) {
            return STORED_FILE_URL;
        } else if ("monitoringUserId".equals(filterName)) {
            return MONITORING_USER_ID;
        } else {
            return super.getStringFilterable(filterName);
        }
    }

    /**
     * The boolean twin of getStringFilterable. Its 23 names must stay identical to those in the
     * getter, or the two can disagree for the same name.
     */
    @Override
    public boolean isStringFilterable(String filterName) {
    	
        if ("id".equals(filterName)) {
            return true;
        } else if ("versionId".equals(filterName)) {
            return true;
        } else if ("projectPathString".equals(filterName)) {
            return true;
        } else if ("projectTitle".equals(filterName)) {
            return true;
        } else if ("projectId".equals(filterName)) {
            return true;
        } else if ("folderTitle".equals(filterName)) {
            return true;
        } else if ("folderId".equals(filterName)) {
            return true;
        } else if ("folderPathString".equals(filterName)) {
            return true;
        } else if ("currentVersionId".equals(filterName)) {
            return true;
        } else if ("name".equals(filterName)) {
            return true;
        } else if ("title".equals(filterName)) {
            return true;
        } else if ("description".equals(filterName)) {
            return true;
        } else if ("createdBy".equals(filterName)) {
            return true;
        } else if ("lastModifiedBy".equals(filterName)) {
            return true;
        } else if ("lastModifiedByFullName".equals(filterName)) {
            return true;
        } else if ("versionCreatedBy".equals(filterName)) {
            return true;
        } else if ("versionStatus".equals(filterName)) {
            return true;
        } else if ("versionComment".equals(filterName)) {
            return true;
        } else if ("versionCreatedByFullname".equals(filterName)) {
            return true;
        } else if ("mimeType".equals(filterName)) {
            return true;
        } else if ("fileName".equals(filterName)) {
            return true;
        } else if ("storedFileUrl".equals(filterName)) {
            return true;
        } else if ("monitoringUserId".equals(filterName)) {
            return true;
        } else {
            return super.isStringFilterable(filterName);
        }
    }

    /**
     * This class defines no object-type filters through this interface, so the lookup is fully
     * delegated.
     */
    @Override
    public ObjectTypeFilterable getObjectTypeFilterable(String filterName) throws NoSuchFilterException {
        return super.getObjectTypeFilterable(filterName);
    }

    /**
     * Delegation paired with getObjectTypeFilterable.
     */
    @Override
    public boolean isObjectTypeFilterable(String filterName) {
        return super.isObjectTypeFilterable(filterName);
    }

    /**
     * Field-value filtering is entirely the base class's concern; no names are added here.
     */
    @Override
    public FieldValueFilterable getFieldValueFilterable(String filterName) throws NoSuchFilterException {
        return super.getFieldValueFilterable(filterName);
    }

    /**
     * Delegation paired with getFieldValueFilterable.
     */
    @Override
    public boolean isFieldValueFilterable(String filterName) {
        return super.isFieldValueFilterable(filterName);
    }

    /**
     * Boolean filtering is entirely the base class's concern; no names are added here.
     */
    @Override
    public BooleanFilterable getBooleanFilterable(String filterName) throws NoSuchFilterException {
        return super.getBooleanFilterable(filterName);
    }

    /**
     * Delegation paired with getBooleanFilterable.
     */
    @Override
    public boolean isBooleanFilterable(String filterName) {
        return super.isBooleanFilterable(filterName);
    }





	/**
	 * An object-type search filter rather than a field filter. It has no field name, keys on id,
	 * and carries the document type. None of the name lookups in this class returns it.
	 */
	private static class DocumentFilter implements SearchFilterable{
		private static final long serialVersionUID = -3378360944491244919L;
		/**
		 * Returns null because this filter selects by object type, not by a named field.
		 */
		public String getFieldName() {
            return null;
		}
		
		/**
		 * Keys on id. This is the only search filter in the class that does not report versionId.
		 */
		public String getPrimaryKeyName() {	return "id"; }
		
		/**
		 * Resolves the type on each call through DocumentType.getType() rather than storing it in
		 * a field.
		 */
		public ObjectType getObjectType() { return DocumentType.getType(); }
		
	};
	
	/**
	 * the document object type filter
	 */
	public static final DocumentFilter DOCUMENT = new DocumentFilter();
	
	/**
	 * The version-level counterpart of DocumentFilter. It has a null field name, keys on
	 * versionId, and carries the document version type.
	 */
	private static class DocumentVersionFilter implements SearchFilterable{
		
		private static final long serialVersionUID = -1129074199387563313L;
		
		/**
		 * Returns null, as in DocumentFilter: the object type, not a field, identifies what this
		 * filter selects.
		 */
		public String getFieldName() {
            return null;
		}
		
		/**
		 * Uses versionId, the same key name as the field-based search filters, so it lines up with
		 * them rather than with DOCUMENT.
		 */
		public String getPrimaryKeyName() {	return "versionId"; }
		
		/**
		 * Resolves the type through DocumentVersionType.getType() on each call. It is not stored
		 * in a field.
		 */
		public ObjectType getObjectType() { return DocumentVersionType.getType(); }
		
	};
	
	/**
	 * the document version object type filter
	 */
	public static final DocumentVersionFilter DOCUMENT_VERSION = new DocumentVersionFilter();
	
}
