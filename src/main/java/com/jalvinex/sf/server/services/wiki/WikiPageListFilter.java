/*
 * Declares which fields of a wiki page list can be filtered, and with which operations. Each
 * filterable field is a single shared descriptor object that names the field and lists the
 * operations it accepts. The get and is methods turn a filter name string into a descriptor for
 * one kind of filter, or a yes/no answer. Names they do not match go to the superclass. One
 * descriptor can implement several filter interfaces, so the same instance can come back from more
 * than one lookup; for example, "name" comes back from both the string and the search lookup.
 */
package com.jalvinex.sf.server.services.wiki;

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
import com.jalvinex.sf.server.types.WikiPageType;
import com.jalvinex.sf.server.types.WikiPageVersionType;

/**
 * Lookup pairs must stay in step: each name that a getXFilterable method matches is also matched
 * by the isXFilterable method of the same kind. A new field therefore needs a descriptor, a
 * constant, and a branch in both methods of each kind it supports.
 */
public class WikiPageListFilter extends FilterableCollection
{
    private static final long serialVersionUID = -5281682860102465378L;

    /**
     * A string-only descriptor for the "id" field. It is not a search descriptor, so only the
     * string lookup returns it.
     */
    private static class IdFilter implements StringFilterable
    {
        private static final long serialVersionUID = -558626714064010165L;

        public String getFieldName()
        {
            return "id";
        }

        /**
         * Each call builds a new array, so a caller that changes the returned array does not
         * change what later calls see. The same four operations appear in every string descriptor
         * in this class.
         */
        public int[] getStringFilterOperations()
        {
            return new int[] {
                StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN
            };
        }
    }

    /**
     * One shared instance per field; the lookup methods hand out this same object rather than a
     * new one.
     */
    public static final IdFilter ID = new IdFilter();

    /**
     * A string-only descriptor for "versionId". That name is also the primary key that the
     * field-level search descriptors below report.
     */
    private static class VersionIdFilter implements StringFilterable
    {
        private static final long serialVersionUID = -3629923941560296380L;

        public String getFieldName()
        {
            return "versionId";
        }

        public int[] getStringFilterOperations()
        {
            return new int[] {
                StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN
            };
        }
    }

    public static final VersionIdFilter VERSION_ID = new VersionIdFilter();

    /**
     * Implements both string and search filtering, so getStringFilterable and getSearchFilterable
     * both return PROJECT_PATH_STRING for "projectPathString".
     */
    private static class ProjectPathStringFilter implements StringFilterable, SearchFilterable
    {
        private static final long serialVersionUID = 5874332623877162404L;

        public String getFieldName()
        {
            return "projectPathString";
        }

        public int[] getStringFilterOperations()
        {
            return new int[] {
                StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN
            };
        }

        /**
         * Search results for this field are keyed on "versionId" rather than "id". The same holds
         * for every field-level search descriptor in this class.
         */
        public String getPrimaryKeyName()
        {
            return "versionId";
        }

        /**
         * A null object type marks this as a search over one field. The type-level descriptors at
         * the end do the reverse: they return a real type and a null field name.
         */
        public ObjectType getObjectType()
        {
            return null;
        }
    }

    public static final ProjectPathStringFilter PROJECT_PATH_STRING = new ProjectPathStringFilter();

    /**
     * Built the same way as the project path descriptor: it answers both string and search lookups
     * for "folderPathString" and keys on "versionId".
     */
    private static class FolderPathStringFilter implements StringFilterable, SearchFilterable
    {
        private static final long serialVersionUID = 2706068986345085197L;

        public String getFieldName()
        {
            return "folderPathString";
        }

        public int[] getStringFilterOperations()
        {
            return new int[] {
                StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN
            };
        }

        public String getPrimaryKeyName()
        {
            return "versionId";
        }

        public ObjectType getObjectType()
        {
            return null;
        }
    }

    public static final FolderPathStringFilter FOLDER_PATH_STRING = new FolderPathStringFilter();

    /**
     * String-only. Unlike "projectPathString", the name "projectTitle" is not matched by the
     * search lookup.
     */
    private static class ProjectTitleFilter implements StringFilterable
    {
        private static final long serialVersionUID = -6242010478036682003L;

        public String getFieldName()
        {
            return "projectTitle";
        }

        public int[] getStringFilterOperations()
        {
            return new int[] {
                StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN
            };
        }
    }

    public static final ProjectTitleFilter PROJECT_TITLE = new ProjectTitleFilter();

    /**
     * String-only descriptor for "projectId", with the shared four string operations.
     */
    private static class ProjectIdFilter implements StringFilterable
    {
        private static final long serialVersionUID = -5172274689090197695L;

        public String getFieldName()
        {
            return "projectId";
        }

        public int[] getStringFilterOperations()
        {
            return new int[] {
                StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN
            };
        }
    }

    public static final ProjectIdFilter PROJECT_ID = new ProjectIdFilter();

    /**
     * Answers both the search and the string lookup for "name", returning the same NAME instance
     * from each.
     */
    private static class NameFilter implements SearchFilterable, StringFilterable
    {
        private static final long serialVersionUID = -3531262547745798986L;

        public String getFieldName()
        {
            return "name";
        }

        public String getPrimaryKeyName()
        {
            return "versionId";
        }

        public ObjectType getObjectType()
        {
            return null;
        }

        public int[] getStringFilterOperations()
        {
            return new int[] {
                StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN
            };
        }
    }

    public static final NameFilter NAME = new NameFilter();

    /**
     * Like NAME: a dual search and string descriptor for "title", keyed on "versionId".
     */
    private static class TitleFilter implements SearchFilterable, StringFilterable
    {
        private static final long serialVersionUID = -6030821909333977149L;

        public String getFieldName()
        {
            return "title";
        }

        public String getPrimaryKeyName()
        {
            return "versionId";
        }

        public ObjectType getObjectType()
        {
            return null;
        }

        public int[] getStringFilterOperations()
        {
            return new int[] {
                StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN
            };
        }
    }

    public static final TitleFilter TITLE = new TitleFilter();

    /**
     * String-only descriptor for "createdBy"; no search lookup matches this name.
     */
    private static class CreatedByFilter implements StringFilterable
    {
        private static final long serialVersionUID = -5915419681034722649L;

        public String getFieldName()
        {
            return "createdBy";
        }

        public int[] getStringFilterOperations()
        {
            return new int[] {
                StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN
            };
        }
    }

    public static final CreatedByFilter CREATED_BY = new CreatedByFilter();

    /**
     * A date descriptor, returned by getDateFilterable for "dateCreated" and reported true by
     * isDateFilterable.
     */
    private static class DateCreatedFilter implements DateFilterable
    {
        private static final long serialVersionUID = -424783444822942839L;

        public String getFieldName()
        {
            return "dateCreated";
        }

        /**
         * The three date operations. Every date descriptor in this class returns the same set,
         * again as a new array on each call.
         */
        public int[] getDateFilterOperations()
        {
            return new int[] {
                DateFilter.AFTER, DateFilter.BEFORE, DateFilter.ON
            };
        }
    }

    public static final DateCreatedFilter DATE_CREATED = new DateCreatedFilter();

    /**
     * String-only descriptor for "lastModifiedBy".
     */
    private static class LastModifiedByFilter implements StringFilterable
    {
        private static final long serialVersionUID = -1693030839936913140L;

        public String getFieldName()
        {
            return "lastModifiedBy";
        }

        public int[] getStringFilterOperations()
        {
            return new int[] {
                StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN
            };
        }
    }

    public static final LastModifiedByFilter LAST_MODIFIED_BY = new LastModifiedByFilter();

    /**
     * The field name ends in "FullName" with a capital N, while the version creator field further
     * down uses "Fullname". Lookups compare with equals, so callers must use each spelling
     * exactly.
     */
    private static class LastModifiedByFullNameFilter implements StringFilterable
    {
        private static final long serialVersionUID = 4647863163950818563L;

        public String getFieldName()
        {
            return "lastModifiedByFullName";
        }

        public int[] getStringFilterOperations()
        {
            return new int[] {
                StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN
            };
        }
    }

    public static final LastModifiedByFullNameFilter LAST_MODIFIED_BY_FULL_NAME = new LastModifiedByFullNameFilter();

    /**
     * A date descriptor for "dateLastModified", returned by the second branch of
     * getDateFilterable.
     */
    private static class DateLastModifiedFilter implements DateFilterable
    {
        private static final long serialVersionUID = -292707637616513589L;

        public String getFieldName()
        {
            return "dateLastModified";
        }

        public int[] getDateFilterOperations()
        {
            return new int[] {
                DateFilter.AFTER, DateFilter.BEFORE, DateFilter.ON
            };
        }
    }

    public static final DateLastModifiedFilter DATE_LAST_MODIFIED = new DateLastModifiedFilter();

    /**
     * Search-only: it has no string operations, so "wikiPageContent" is true for
     * isSearchFilterable but not matched by any string branch.
     */
    private static class WikiPageContentFilter implements SearchFilterable
    {
        private static final long serialVersionUID = -5622341647665828684L;

        public String getFieldName()
        {
            return "wikiPageContent";
        }

        public String getPrimaryKeyName()
        {
            return "versionId";
        }

        public ObjectType getObjectType()
        {
            return null;
        }
    }

    public static final WikiPageContentFilter WIKI_PAGE_CONTENT = new WikiPageContentFilter();

    /**
     * String-only descriptor for "latestVersionId", separate from the "versionId" descriptor
     * above.
     */
    private static class LatestVersionIdFilter implements StringFilterable
    {
        private static final long serialVersionUID = 8900919537797561742L;

        public String getFieldName()
        {
            return "latestVersionId";
        }

        public int[] getStringFilterOperations()
        {
            return new int[] {
                StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN
            };
        }
    }

    public static final LatestVersionIdFilter LATEST_VERSION_ID = new LatestVersionIdFilter();

    /**
     * A date descriptor for "dateVersionCreated", the third and last name that the date lookups
     * match here.
     */
    private static class DateVersionCreatedFilter implements DateFilterable
    {
        private static final long serialVersionUID = -1198387291602985067L;

        public String getFieldName()
        {
            return "dateVersionCreated";
        }

        public int[] getDateFilterOperations()
        {
            return new int[] {
                DateFilter.AFTER, DateFilter.BEFORE, DateFilter.ON
            };
        }
    }

    public static final DateVersionCreatedFilter DATE_VERSION_CREATED = new DateVersionCreatedFilter();

    /**
     * Answers both search and string lookups for "versionCreatedBy", keyed on "versionId" like the
     * other field-level search descriptors.
     */
    private static class VersionCreatedByFilter implements SearchFilterable, StringFilterable
    {
        private static final long serialVersionUID = 8813829570658482021L;

        public String getFieldName()
        {
            return "versionCreatedBy";
        }

        public String getPrimaryKeyName()
        {
            return "versionId";
        }

        public ObjectType getObjectType()
        {
            return null;
        }

        public int[] getStringFilterOperations()
        {
            return new int[] {
                StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN
            };
        }
    }

    public static final VersionCreatedByFilter VERSION_CREATED_BY = new VersionCreatedByFilter();

    /**
     * Dual search and string descriptor. Its name "versionCreatedByFullname" is spelled with a
     * lowercase n, and the lookups match only that exact spelling.
     */
    private static class VersionCreatedByFullnameFilter implements SearchFilterable, StringFilterable
    {
        private static final long serialVersionUID = -2176566496402273708L;

        public String getFieldName()
        {
            return "versionCreatedByFullname";
        }

        public String getPrimaryKeyName()
        {
            return "versionId";
        }

        public ObjectType getObjectType()
        {
            return null;
        }

        public int[] getStringFilterOperations()
        {
            return new int[] {
                StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN
            };
        }
    }

    public static final VersionCreatedByFullnameFilter VERSION_CREATED_BY_FULLNAME = new VersionCreatedByFullnameFilter();

    /**
     * Dual search and string descriptor for "versionComment", keyed on "versionId".
     */
    private static class VersionCommentFilter implements SearchFilterable, StringFilterable
    {
        private static final long serialVersionUID = -7704268439392442035L;

        public String getFieldName()
        {
            return "versionComment";
        }

        public String getPrimaryKeyName()
        {
            return "versionId";
        }

        public ObjectType getObjectType()
        {
            return null;
        }

        public int[] getStringFilterOperations()
        {
            return new int[] {
                StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN
            };
        }
    }

    public static final VersionCommentFilter VERSION_COMMENT = new VersionCommentFilter();

    /**
     * The only numeric descriptor here. It is also a search descriptor, so "fileSize" is matched
     * by getNumericFilterable and getSearchFilterable, but not by the string lookup.
     */
    private static class FileSizeFilter implements SearchFilterable, NumericFilterable
    {
        private static final long serialVersionUID = -2113776466122323118L;

        public String getFieldName()
        {
            return "fileSize";
        }

        public String getPrimaryKeyName()
        {
            return "versionId";
        }

        public ObjectType getObjectType()
        {
            return null;
        }

        /**
         * Seven comparison operations, BETWEEN among them. Like the other operation lists, a new
         * array is built on each call.
         */
        public int[] getNumericFilterOperations()
        {
            return new int[] {
                NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                        NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
                        NumericFilter.NOT_EQUAL
            };
        }
    }

    public static final FileSizeFilter FILE_SIZE = new FileSizeFilter();

    /**
     * String-only descriptor for "monitoringUserId".
     */
    private static class MonitoringUserIdFilter implements StringFilterable
    {
        private static final long serialVersionUID = 3416365624446791414L;

        public String getFieldName()
        {
            return "monitoringUserId";
        }

        public int[] getStringFilterOperations()
        {
            return new int[] {
                StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN
            };
        }
    }

    public static final MonitoringUserIdFilter MONITORING_USER_ID = new MonitoringUserIdFilter();

    /**
     * String-only descriptor for "storedFileId"; it is the last branch the string lookups match.
     */
    private static class StoredFileIdFilter implements StringFilterable
    {
        private static final long serialVersionUID = -4378015085244742922L;

        public String getFieldName()
        {
            return "storedFileId";
        }

        public int[] getStringFilterOperations()
        {
            return new int[] {
                StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN
            };
        }
    }

    public static final StoredFileIdFilter STORED_FILE_ID = new StoredFileIdFilter();

    //
    // Filterable methods
    //

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#getNumericFilterable(java.lang.String)
     */
    public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException
    {
        // The comparison is written as literal.equals(filterName), so a null name gives false
        // instead of throwing here and falls through to the superclass. Matching is
        // case-sensitive, so "FileSize" also goes to super.
        if ("fileSize".equals(filterName))
        {
            return FILE_SIZE;
        }

        // Anything other than "fileSize" is answered by the superclass. Whether that throws
        // NoSuchFilterException is decided there.
        return super.getNumericFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isNumericFilterable(java.lang.String)
     */
    public boolean isNumericFilterable(String filterName)
    {
        // Must match the same names as getNumericFilterable, or a caller that checks first and
        // then fetches will see the two disagree.
        if ("fileSize".equals(filterName))
        {
            return true;
        }

        return super.isNumericFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#getDateFilterable(java.lang.String)
     */
    public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException
    {
        // The checks run in sequence and return on the first match. Because the names are
        // distinct, their order does not change the result: "dateVersionCreated" fails the first
        // two tests and returns DATE_VERSION_CREATED on the third.
        if ("dateCreated".equals(filterName))
        {
            return DATE_CREATED;
        }

        if ("dateLastModified".equals(filterName))
        {
            return DATE_LAST_MODIFIED;
        }

        if ("dateVersionCreated".equals(filterName))
        {
            return DATE_VERSION_CREATED;
        }

        // Any name other than the three date fields, including null, is passed on to the
        // superclass.
        return super.getDateFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isDateFilterable(java.lang.String)
     */
    public boolean isDateFilterable(String filterName)
    {
        // Mirrors getDateFilterable branch by branch; a date field added to one method needs the
        // same branch here.
        if ("dateCreated".equals(filterName))
        {
            return true;
        }

        if ("dateLastModified".equals(filterName))
        {
            return true;
        }

        if ("dateVersionCreated".equals(filterName))
        {
            return true;
        }

        return super.isDateFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#getMultiselectFilterable(java.lang.String)
     */
    public MultiselectFilterable getMultiselectFilterable(String filterName) throws NoSuchFilterException
    {
        // Declares no multiselect fields of its own, so the answer comes entirely from the
        // superclass.
        return super.getMultiselectFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isMultiselectFilterable(java.lang.String)
     */
    public boolean isMultiselectFilterable(String filterName)
    {
        // Pure delegation, matching getMultiselectFilterable above.
        return super.isMultiselectFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#getSearchFilterable(java.lang.String)
     */
    public SearchFilterable getSearchFilterable(String filterName) throws NoSuchFilterException
    {
        // Nine names resolve to search descriptors. Several of them are the same instances the
        // string lookup returns; for example, "title" returns TITLE from both methods.
        if ("projectPathString".equals(filterName))
        {
            return PROJECT_PATH_STRING;
        }

        if ("folderPathString".equals(filterName))
        {
            return FOLDER_PATH_STRING;
        }

        if ("name".equals(filterName))
        {
            return NAME;
        }

        if ("title".equals(filterName))
        {
            return TITLE;
        }

        if ("wikiPageContent".equals(filterName))
        {
            return WIKI_PAGE_CONTENT;
        }

        if ("versionCreatedBy".equals(filterName))
        {
            return VERSION_CREATED_BY;
        }

        if ("versionCreatedByFullname".equals(filterName))
        {
            return VERSION_CREATED_BY_FULLNAME;
        }

        if ("versionComment".equals(filterName))
        {
            return VERSION_COMMENT;
        }

        // "fileSize" resolves here to the FILE_SIZE instance that getNumericFilterable returns,
        // because that descriptor implements both interfaces.
        if ("fileSize".equals(filterName))
        {
            return FILE_SIZE;
        }

        // "wikiPageContent" is matched above and returns before this point. Names that are only
        // string filters, such as "id" or "createdBy", reach the superclass here.
        return super.getSearchFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isSearchFilterable(java.lang.String)
     */
    public boolean isSearchFilterable(String filterName)
    {
        // Lists the same nine names as getSearchFilterable, in the same order, so each true answer
        // here has a matching descriptor there.
        if ("projectPathString".equals(filterName))
        {
            return true;
        }

        if ("folderPathString".equals(filterName))
        {
            return true;
        }

        if ("name".equals(filterName))
        {
            return true;
        }

        if ("title".equals(filterName))
        {
            return true;
        }

        if ("wikiPageContent".equals(filterName))
        {
            return true;
        }

        if ("versionCreatedBy".equals(filterName))
        {
            return true;
        }

        if ("versionCreatedByFullname".equals(filterName))
        {
            return true;
        }

        if ("versionComment".equals(filterName))
        {
            return true;
        }

        if ("fileSize".equals(filterName))
        {
            return true;
        }

        return super.isSearchFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#getStringFilterable(java.lang.String)
     */
    public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException
    {
        // Seventeen names resolve to string descriptors. Five of them, such as "name" and
        // "versionComment", return objects that are also search descriptors.
        if ("id".equals(filterName))
        {
            return ID;
        }

        if ("versionId".equals(filterName))
        {
            return VERSION_ID;
        }

        if ("projectPathString".equals(filterName))
        {
            return PROJECT_PATH_STRING;
        }

        if ("folderPathString".equals(filterName))
        {
            return FOLDER_PATH_STRING;
        }

        if ("projectTitle".equals(filterName))
        {
            return PROJECT_TITLE;
        }

        if ("projectId".equals(filterName))
        {
            return PROJECT_ID;
        }

        if ("name".equals(filterName))
        {
            return NAME;
        }

        if ("title".equals(filterName))
        {
            return TITLE;
        }

        if ("createdBy".equals(filterName))
        {
            return CREATED_BY;
        }

        if ("lastModifiedBy".equals(filterName))
        {
            return LAST_MODIFIED_BY;
        }

        if ("lastModifiedByFullName".equals(filterName))
        {
            return LAST_MODIFIED_BY_FULL_NAME;
        }

        if ("latestVersionId".equals(filterName))
        {
            return LATEST_VERSION_ID;
        }

        if ("versionCreatedBy".equals(filterName))
        {
            return VERSION_CREATED_BY;
        }

        if ("versionCreatedByFullname".equals(filterName))
        {
            return VERSION_CREATED_BY_FULLNAME;
        }

        if ("versionComment".equals(filterName))
        {
            return VERSION_COMMENT;
        }

        if ("monitoringUserId".equals(filterName))
        {
            return MONITORING_USER_ID;
        }

        if ("storedFileId".equals(filterName))
        {
            return STORED_FILE_ID;
        }

        // Names matched only by other kinds, such as "fileSize", "dateCreated" or
        // "wikiPageContent", reach the superclass here, as does null.
        return super.getStringFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isStringFilterable(java.lang.String)
     */
    public boolean isStringFilterable(String filterName)
    {
        // Keeps the same seventeen names in the same order as getStringFilterable, so the check
        // and the fetch agree.
        if ("id".equals(filterName))
        {
            return true;
        }

        if ("versionId".equals(filterName))
        {
            return true;
        }

        if ("projectPathString".equals(filterName))
        {
            return true;
        }

        if ("folderPathString".equals(filterName))
        {
            return true;
        }

        if ("projectTitle".equals(filterName))
        {
            return true;
        }

        if ("projectId".equals(filterName))
        {
            return true;
        }

        if ("name".equals(filterName))
        {
            return true;
        }

        if ("title".equals(filterName))
        {
            return true;
        }

        if ("createdBy".equals(filterName))
        {
            return true;
        }

        if ("lastModifiedBy".equals(filterName))
        {
            return true;
        }

        if ("lastModifiedByFullName".equals(filterName))
        {
            return true;
        }

        if ("latestVersionId".equals(filterName))
        {
            return true;
        }

        if ("versionCreatedBy".equals(filterName))
        {
            return true;
        }

        if ("versionCreatedByFullname".equals(filterName))
        {
            return true;
        }

        if ("versionComment".equals(filterName))
        {
            return true;
        }

        if ("monitoringUserId".equals(filterName))
        {
            return true;
        }

        if ("storedFileId".equals(filterName))
        {
            return true;
        }

        return super.isStringFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#getObjectTypeFilterable(java.lang.String)
     */
    public ObjectTypeFilterable getObjectTypeFilterable(String filterName) throws NoSuchFilterException
    {
        // No object type fields are declared here; the superclass decides.
        return super.getObjectTypeFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isObjectTypeFilterable(java.lang.String)
     */
    public boolean isObjectTypeFilterable(String filterName)
    {
        return super.isObjectTypeFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#getFieldValueFilterable(java.lang.String)
     */
    public FieldValueFilterable getFieldValueFilterable(String filterName) throws NoSuchFilterException
    {
        // Field value filtering is left entirely to the superclass.
        return super.getFieldValueFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isFieldValueFilterable(java.lang.String)
     */
    public boolean isFieldValueFilterable(String filterName)
    {
        return super.isFieldValueFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#getBooleanFilterable(java.lang.String)
     */
    public BooleanFilterable getBooleanFilterable(String filterName) throws NoSuchFilterException
    {
        // No boolean fields are declared here; every name is passed through.
        return super.getBooleanFilterable(filterName);
    }

    /**
     * @see com.jalvinex.sf.common.filter.FilterableCollection#isBooleanFilterable(java.lang.String)
     */
    public boolean isBooleanFilterable(String filterName)
    {
        return super.isBooleanFilterable(filterName);
    }

    /**
     * Describes a search over the wiki page object type as a whole, not over one field. None of
     * the name lookups above returns it, so code that needs it refers to WIKI_PAGE directly.
     */
    private static class WikiPageFilter implements SearchFilterable
    {
        private static final long serialVersionUID = 1450564291098542061L;

        /**
         * A null field name is the mark of a type-level descriptor; the field-level search
         * descriptors above return a name and a null type instead.
         */
        public String getFieldName()
        {
            return null;
        }

        public String getPrimaryKeyName()
        {
            // Wiki pages are keyed on "id", while WIKI_PAGE_VERSION below is keyed on "versionId".
            return "id";
        }

        public ObjectType getObjectType()
        {
            return WikiPageType.getType();
        }
    }

    public static final WikiPageFilter WIKI_PAGE = new WikiPageFilter();

    /**
     * A type-level search descriptor for page versions. It shares the "versionId" key that the
     * field-level search descriptors use.
     */
    private static class WikiPageVersionFilter implements SearchFilterable
    {
        private static final long serialVersionUID = 1245581046776285372L;

        public String getFieldName()
        {
            return null;
        }

        public String getPrimaryKeyName()
        {
            // Matches the primary key of the field-level search descriptors, so version-level
            // search results and field search results name the same key.
            return "versionId";
        }

        public ObjectType getObjectType()
        {
            return WikiPageVersionType.getType();
        }
    }

    public static final WikiPageVersionFilter WIKI_PAGE_VERSION = new WikiPageVersionFilter();

    /**
     * A type-level search descriptor for comments, keyed on "id", and, like the other three,
     * reached only through its constant.
     */
    private static class CommentFilter implements SearchFilterable
    {
        private static final long serialVersionUID = 8499989569541587272L;

        public String getFieldName()
        {
            return null;
        }

        public String getPrimaryKeyName()
        {
            return "id";
        }

        public ObjectType getObjectType()
        {
            return CommentType.getType();
        }
    }

    public static final CommentFilter COMMENT = new CommentFilter();

    /**
     * A type-level search descriptor for attachments, keyed on "id", with a null field name like
     * the others.
     */
    private static class AttachmentFilter implements SearchFilterable
    {
        private static final long serialVersionUID = 2443929336700756072L;

        public String getFieldName()
        {
            return null;
        }

        public String getPrimaryKeyName()
        {
            return "id";
        }

        public ObjectType getObjectType()
        {
            return AttachmentType.getType();
        }
    }

    public static final AttachmentFilter ATTACHMENT = new AttachmentFilter();
}
