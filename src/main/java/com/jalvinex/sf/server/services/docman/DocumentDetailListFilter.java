/*
 * Registers a fixed set of stateless filter descriptors under string names and resolves names to
 * them through the is/get lookup pairs that FilterableCollection declares. Each descriptor reports
 * a field name and the operation codes allowed on it. A caller asks isStringFilterable,
 * isDateFilterable and the like whether a name is known, then calls the matching get method to
 * receive the shared static descriptor; names not listed here pass to the superclass. One name may
 * be served by several lookups, and versionStatus, the fv slots and the two multiselect entries
 * expose a second, string-typed object through getStringFilterable(). Every descriptor is created
 * once in a static field and keeps no per-instance data, and the two entries with a null field
 * name, DOCUMENT and DOCUMENT_VERSION, carry an object type and are returned by no lookup in this
 * class.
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
 * Declares no instance fields; every override below compares the incoming name against string
 * literals in a fixed chain and returns the matching static descriptor, or else delegates to
 * FilterableCollection. Each is method lists the same names in the same order as its get method,
 * so a name reported as available by one is resolved by the other in this class rather than in the
 * superclass.
 */
public class DocumentDetailListFilter extends FilterableCollection {
    /**
     * If instances are serialized, Java serialization compares this value on read, so changing it
     * makes instances written before the change fail to load.
     */
    private static final long serialVersionUID = 4875657526424049951L;

    /**
     * The ID StringFilter
     * 
     */
    public static final DocumentDetailListFilter.IdFilter ID = new DocumentDetailListFilter.IdFilter();

    /**
     * The VersionId StringFilter
     * 
     */
    public static final DocumentDetailListFilter.VersionIdFilter VERSION_ID = new DocumentDetailListFilter.VersionIdFilter();

    /**
     * The ProjectPathString StringFilter
     * 
     */
    public static final DocumentDetailListFilter.ProjectPathStringFilter PROJECT_PATH_STRING = new DocumentDetailListFilter.ProjectPathStringFilter();

    /**
     * The ProjectTitle StringFilter
     * 
     */
    public static final DocumentDetailListFilter.ProjectTitleFilter PROJECT_TITLE = new DocumentDetailListFilter.ProjectTitleFilter();

    /**
     * The ProjectId StringFilter
     * 
     */
    public static final DocumentDetailListFilter.ProjectIdFilter PROJECT_ID = new DocumentDetailListFilter.ProjectIdFilter();

    /**
     * The FolderTitle StringFilter
     * 
     */
    public static final DocumentDetailListFilter.FolderTitleFilter FOLDER_TITLE = new DocumentDetailListFilter.FolderTitleFilter();

    /**
     * The FolderId StringFilter
     * 
     */
    public static final DocumentDetailListFilter.FolderIdFilter FOLDER_ID = new DocumentDetailListFilter.FolderIdFilter();

    /**
     * The FolderPathString StringFilter
     * 
     */
    public static final DocumentDetailListFilter.FolderPathStringFilter FOLDER_PATH_STRING = new DocumentDetailListFilter.FolderPathStringFilter();

    /**
     * The CurrentVersionId StringFilter
     * 
     */
    public static final DocumentDetailListFilter.CurrentVersionIdFilter CURRENT_VERSION_ID = new DocumentDetailListFilter.CurrentVersionIdFilter();

    /**
     * The Name StringFilter
     * 
     */
    public static final DocumentDetailListFilter.NameFilter NAME = new DocumentDetailListFilter.NameFilter();

    /**
     * The Title StringFilter
     * 
     */
    public static final DocumentDetailListFilter.TitleFilter TITLE = new DocumentDetailListFilter.TitleFilter();

    /**
     * The Description StringFilter
     * 
     */
    public static final DocumentDetailListFilter.DescriptionFilter DESCRIPTION = new DocumentDetailListFilter.DescriptionFilter();

    /**
     * The CreatedBy StringFilter
     * 
     */
    public static final DocumentDetailListFilter.CreatedByFilter CREATED_BY = new DocumentDetailListFilter.CreatedByFilter();

    /**
     * The DateCreated DateFilter
     * 
     */
    public static final DocumentDetailListFilter.DateCreatedFilter DATE_CREATED = new DocumentDetailListFilter.DateCreatedFilter();

    /**
     * The LastModifiedBy StringFilter
     * 
     */
    public static final DocumentDetailListFilter.LastModifiedByFilter LAST_MODIFIED_BY = new DocumentDetailListFilter.LastModifiedByFilter();

    /**
     * The LastModifiedByFullName StringFilter
     * 
     */
    public static final DocumentDetailListFilter.LastModifiedByFullNameFilter LAST_MODIFIED_BY_FULL_NAME = new DocumentDetailListFilter.LastModifiedByFullNameFilter();

    /**
     * The DateLastModified DateFilter
     * 
     */
    public static final DocumentDetailListFilter.DateLastModifiedFilter DATE_LAST_MODIFIED = new DocumentDetailListFilter.DateLastModifiedFilter();

    /**
     * The StoredFileId SearchFilter
     * 
     */
    public static final DocumentDetailListFilter.StoredFileIdFilter STORED_FILE_ID = new DocumentDetailListFilter.StoredFileIdFilter();

    /**
     * The DateVersionCreated DateFilter
     * 
     */
    public static final DocumentDetailListFilter.DateVersionCreatedFilter DATE_VERSION_CREATED = new DocumentDetailListFilter.DateVersionCreatedFilter();

    /**
     * The VersionCreatedBy StringFilter
     * 
     */
    public static final DocumentDetailListFilter.VersionCreatedByFilter VERSION_CREATED_BY = new DocumentDetailListFilter.VersionCreatedByFilter();

    /**
     * The VersionStatus StatusFilter
     * 
     */
    public static final DocumentDetailListFilter.VersionStatusFilter VERSION_STATUS = new DocumentDetailListFilter.VersionStatusFilter();

    /**
     * The VersionComment StringFilter
     * 
     */
    public static final DocumentDetailListFilter.VersionCommentFilter VERSION_COMMENT = new DocumentDetailListFilter.VersionCommentFilter();

    /**
     * The VersionCreatedByFullname StringFilter
     * 
     */
    public static final DocumentDetailListFilter.VersionCreatedByFullnameFilter VERSION_CREATED_BY_FULLNAME = new DocumentDetailListFilter.VersionCreatedByFullnameFilter();

    /**
     * The MimeType StringFilter
     * 
     */
    public static final DocumentDetailListFilter.MimeTypeFilter MIME_TYPE = new DocumentDetailListFilter.MimeTypeFilter();

    /**
     * The FileName StringFilter
     * 
     */
    public static final DocumentDetailListFilter.FileNameFilter FILE_NAME = new DocumentDetailListFilter.FileNameFilter();

    /**
     * The FileSize NumericFilter
     * 
     */
    public static final DocumentDetailListFilter.FileSizeFilter FILE_SIZE = new DocumentDetailListFilter.FileSizeFilter();

    /**
     * The StoredFileUrl StringFilter
     * 
     */
    public static final DocumentDetailListFilter.StoredFileUrlFilter STORED_FILE_URL = new DocumentDetailListFilter.StoredFileUrlFilter();

    /**
     * The MonitoringUserId StringFilter
     * 
     */
    public static final DocumentDetailListFilter.MonitoringUserIdFilter MONITORING_USER_ID = new DocumentDetailListFilter.MonitoringUserIdFilter();

    /**
     * The FV0 FieldValueFilter
     * 
     */
    public static final DocumentDetailListFilter.Fv0Filter FV0 = new DocumentDetailListFilter.Fv0Filter();

    /**
     * The FV1 FieldValueFilter
     * 
     */
    public static final DocumentDetailListFilter.Fv1Filter FV1 = new DocumentDetailListFilter.Fv1Filter();

    /**
     * The FV2 FieldValueFilter
     * 
     */
    public static final DocumentDetailListFilter.Fv2Filter FV2 = new DocumentDetailListFilter.Fv2Filter();

    /**
     * The FV3 FieldValueFilter
     * 
     */
    public static final DocumentDetailListFilter.Fv3Filter FV3 = new DocumentDetailListFilter.Fv3Filter();

    /**
     * The FV4 FieldValueFilter
     * 
     */
    public static final DocumentDetailListFilter.Fv4Filter FV4 = new DocumentDetailListFilter.Fv4Filter();

    /**
     * The FV5 FieldValueFilter
     * 
     */
    public static final DocumentDetailListFilter.Fv5Filter FV5 = new DocumentDetailListFilter.Fv5Filter();

    /**
     * The FV6 FieldValueFilter
     * 
     */
    public static final DocumentDetailListFilter.Fv6Filter FV6 = new DocumentDetailListFilter.Fv6Filter();

    /**
     * The FV7 FieldValueFilter
     * 
     */
    public static final DocumentDetailListFilter.Fv7Filter FV7 = new DocumentDetailListFilter.Fv7Filter();

    /**
     * The FV8 FieldValueFilter
     * 
     */
    public static final DocumentDetailListFilter.Fv8Filter FV8 = new DocumentDetailListFilter.Fv8Filter();

    /**
     * The FV9 FieldValueFilter
     * 
     */
    public static final DocumentDetailListFilter.Fv9Filter FV9 = new DocumentDetailListFilter.Fv9Filter();

    /**
     * The FV10 FieldValueFilter
     * 
     */
    public static final DocumentDetailListFilter.Fv10Filter FV10 = new DocumentDetailListFilter.Fv10Filter();

    /**
     * The FV11 FieldValueFilter
     * 
     */
    public static final DocumentDetailListFilter.Fv11Filter FV11 = new DocumentDetailListFilter.Fv11Filter();

    /**
     * The FV12 FieldValueFilter
     * 
     */
    public static final DocumentDetailListFilter.Fv12Filter FV12 = new DocumentDetailListFilter.Fv12Filter();

    /**
     * The FV13 FieldValueFilter
     * 
     */
    public static final DocumentDetailListFilter.Fv13Filter FV13 = new DocumentDetailListFilter.Fv13Filter();

    /**
     * The FV14 FieldValueFilter
     * 
     */
    public static final DocumentDetailListFilter.Fv14Filter FV14 = new DocumentDetailListFilter.Fv14Filter();

    /**
     * The FV15 FieldValueFilter
     * 
     */
    public static final DocumentDetailListFilter.Fv15Filter FV15 = new DocumentDetailListFilter.Fv15Filter();

    /**
     * The FV16 FieldValueFilter
     * 
     */
    public static final DocumentDetailListFilter.Fv16Filter FV16 = new DocumentDetailListFilter.Fv16Filter();

    /**
     * The FV17 FieldValueFilter
     * 
     */
    public static final DocumentDetailListFilter.Fv17Filter FV17 = new DocumentDetailListFilter.Fv17Filter();

    /**
     * The FV18 FieldValueFilter
     * 
     */
    public static final DocumentDetailListFilter.Fv18Filter FV18 = new DocumentDetailListFilter.Fv18Filter();

    /**
     * The FV19 FieldValueFilter
     * 
     */
    public static final DocumentDetailListFilter.Fv19Filter FV19 = new DocumentDetailListFilter.Fv19Filter();

    /**
     * The FV20 FieldValueFilter
     * 
     */
    public static final DocumentDetailListFilter.Fv20Filter FV20 = new DocumentDetailListFilter.Fv20Filter();

    /**
     * The FV21 FieldValueFilter
     * 
     */
    public static final DocumentDetailListFilter.Fv21Filter FV21 = new DocumentDetailListFilter.Fv21Filter();

    /**
     * The FV22 FieldValueFilter
     * 
     */
    public static final DocumentDetailListFilter.Fv22Filter FV22 = new DocumentDetailListFilter.Fv22Filter();

    /**
     * The FV23 FieldValueFilter
     * 
     */
    public static final DocumentDetailListFilter.Fv23Filter FV23 = new DocumentDetailListFilter.Fv23Filter();

    /**
     * The FV24 FieldValueFilter
     * 
     */
    public static final DocumentDetailListFilter.Fv24Filter FV24 = new DocumentDetailListFilter.Fv24Filter();

    /**
     * The FV25 FieldValueFilter
     * 
     */
    public static final DocumentDetailListFilter.Fv25Filter FV25 = new DocumentDetailListFilter.Fv25Filter();

    /**
     * The FV26 FieldValueFilter
     * 
     */
    public static final DocumentDetailListFilter.Fv26Filter FV26 = new DocumentDetailListFilter.Fv26Filter();

    /**
     * The FV27 FieldValueFilter
     * 
     */
    public static final DocumentDetailListFilter.Fv27Filter FV27 = new DocumentDetailListFilter.Fv27Filter();

    /**
     * The FV28 FieldValueFilter
     * 
     */
    public static final DocumentDetailListFilter.Fv28Filter FV28 = new DocumentDetailListFilter.Fv28Filter();

    /**
     * The FV29 FieldValueFilter
     * 
     */
    public static final DocumentDetailListFilter.Fv29Filter FV29 = new DocumentDetailListFilter.Fv29Filter();

    /**
     * The Text0 StringFilter
     * 
     */
    public static final DocumentDetailListFilter.Text0Filter TEXT0 = new DocumentDetailListFilter.Text0Filter();

    /**
     * The Text1 StringFilter
     * 
     */
    public static final DocumentDetailListFilter.Text1Filter TEXT1 = new DocumentDetailListFilter.Text1Filter();

    /**
     * The Text2 StringFilter
     * 
     */
    public static final DocumentDetailListFilter.Text2Filter TEXT2 = new DocumentDetailListFilter.Text2Filter();

    /**
     * The Text3 StringFilter
     * 
     */
    public static final DocumentDetailListFilter.Text3Filter TEXT3 = new DocumentDetailListFilter.Text3Filter();

    /**
     * The Text4 StringFilter
     * 
     */
    public static final DocumentDetailListFilter.Text4Filter TEXT4 = new DocumentDetailListFilter.Text4Filter();

    /**
     * The Text5 StringFilter
     * 
     */
    public static final DocumentDetailListFilter.Text5Filter TEXT5 = new DocumentDetailListFilter.Text5Filter();

    /**
     * The Text6 StringFilter
     * 
     */
    public static final DocumentDetailListFilter.Text6Filter TEXT6 = new DocumentDetailListFilter.Text6Filter();

    /**
     * The Text7 StringFilter
     * 
     */
    public static final DocumentDetailListFilter.Text7Filter TEXT7 = new DocumentDetailListFilter.Text7Filter();

    /**
     * The Text8 StringFilter
     * 
     */
    public static final DocumentDetailListFilter.Text8Filter TEXT8 = new DocumentDetailListFilter.Text8Filter();

    /**
     * The Text9 StringFilter
     * 
     */
    public static final DocumentDetailListFilter.Text9Filter TEXT9 = new DocumentDetailListFilter.Text9Filter();

    /**
     * The Text10 StringFilter
     * 
     */
    public static final DocumentDetailListFilter.Text10Filter TEXT10 = new DocumentDetailListFilter.Text10Filter();

    /**
     * The Text11 StringFilter
     * 
     */
    public static final DocumentDetailListFilter.Text11Filter TEXT11 = new DocumentDetailListFilter.Text11Filter();

    /**
     * The Text12 StringFilter
     * 
     */
    public static final DocumentDetailListFilter.Text12Filter TEXT12 = new DocumentDetailListFilter.Text12Filter();

    /**
     * The Text13 StringFilter
     * 
     */
    public static final DocumentDetailListFilter.Text13Filter TEXT13 = new DocumentDetailListFilter.Text13Filter();

    /**
     * The Text14 StringFilter
     * 
     */
    public static final DocumentDetailListFilter.Text14Filter TEXT14 = new DocumentDetailListFilter.Text14Filter();

    /**
     * The Text15 StringFilter
     * 
     */
    public static final DocumentDetailListFilter.Text15Filter TEXT15 = new DocumentDetailListFilter.Text15Filter();

    /**
     * The Text16 StringFilter
     * 
     */
    public static final DocumentDetailListFilter.Text16Filter TEXT16 = new DocumentDetailListFilter.Text16Filter();

    /**
     * The Text17 StringFilter
     * 
     */
    public static final DocumentDetailListFilter.Text17Filter TEXT17 = new DocumentDetailListFilter.Text17Filter();

    /**
     * The Text18 StringFilter
     * 
     */
    public static final DocumentDetailListFilter.Text18Filter TEXT18 = new DocumentDetailListFilter.Text18Filter();

    /**
     * The Text19 StringFilter
     * 
     */
    public static final DocumentDetailListFilter.Text19Filter TEXT19 = new DocumentDetailListFilter.Text19Filter();

    /**
     * The Text20 StringFilter
     * 
     */
    public static final DocumentDetailListFilter.Text20Filter TEXT20 = new DocumentDetailListFilter.Text20Filter();

    /**
     * The Text21 StringFilter
     * 
     */
    public static final DocumentDetailListFilter.Text21Filter TEXT21 = new DocumentDetailListFilter.Text21Filter();

    /**
     * The Text22 StringFilter
     * 
     */
    public static final DocumentDetailListFilter.Text22Filter TEXT22 = new DocumentDetailListFilter.Text22Filter();

    /**
     * The Text23 StringFilter
     * 
     */
    public static final DocumentDetailListFilter.Text23Filter TEXT23 = new DocumentDetailListFilter.Text23Filter();

    /**
     * The Text24 StringFilter
     * 
     */
    public static final DocumentDetailListFilter.Text24Filter TEXT24 = new DocumentDetailListFilter.Text24Filter();

    /**
     * The Text25 StringFilter
     * 
     */
    public static final DocumentDetailListFilter.Text25Filter TEXT25 = new DocumentDetailListFilter.Text25Filter();

    /**
     * The Text26 StringFilter
     * 
     */
    public static final DocumentDetailListFilter.Text26Filter TEXT26 = new DocumentDetailListFilter.Text26Filter();

    /**
     * The Text27 StringFilter
     * 
     */
    public static final DocumentDetailListFilter.Text27Filter TEXT27 = new DocumentDetailListFilter.Text27Filter();

    /**
     * The Text28 StringFilter
     * 
     */
    public static final DocumentDetailListFilter.Text28Filter TEXT28 = new DocumentDetailListFilter.Text28Filter();

    /**
     * The Text29 StringFilter
     * 
     */
    public static final DocumentDetailListFilter.Text29Filter TEXT29 = new DocumentDetailListFilter.Text29Filter();

    /**
     * The D0 DateFilter
     * 
     */
    public static final DocumentDetailListFilter.D0Filter D0 = new DocumentDetailListFilter.D0Filter();

    /**
     * The D1 DateFilter
     * 
     */
    public static final DocumentDetailListFilter.D1Filter D1 = new DocumentDetailListFilter.D1Filter();

    /**
     * The D2 DateFilter
     * 
     */
    public static final DocumentDetailListFilter.D2Filter D2 = new DocumentDetailListFilter.D2Filter();

    /**
     * The D3 DateFilter
     * 
     */
    public static final DocumentDetailListFilter.D3Filter D3 = new DocumentDetailListFilter.D3Filter();

    /**
     * The D4 DateFilter
     * 
     */
    public static final DocumentDetailListFilter.D4Filter D4 = new DocumentDetailListFilter.D4Filter();

    /**
     * The D5 DateFilter
     * 
     */
    public static final DocumentDetailListFilter.D5Filter D5 = new DocumentDetailListFilter.D5Filter();

    /**
     * The D6 DateFilter
     * 
     */
    public static final DocumentDetailListFilter.D6Filter D6 = new DocumentDetailListFilter.D6Filter();

    /**
     * The D7 DateFilter
     * 
     */
    public static final DocumentDetailListFilter.D7Filter D7 = new DocumentDetailListFilter.D7Filter();

    /**
     * The D8 DateFilter
     * 
     */
    public static final DocumentDetailListFilter.D8Filter D8 = new DocumentDetailListFilter.D8Filter();

    /**
     * The D9 DateFilter
     * 
     */
    public static final DocumentDetailListFilter.D9Filter D9 = new DocumentDetailListFilter.D9Filter();

    /**
     * The D10 DateFilter
     * 
     */
    public static final DocumentDetailListFilter.D10Filter D10 = new DocumentDetailListFilter.D10Filter();

    /**
     * The D11 DateFilter
     * 
     */
    public static final DocumentDetailListFilter.D11Filter D11 = new DocumentDetailListFilter.D11Filter();

    /**
     * The D12 DateFilter
     * 
     */
    public static final DocumentDetailListFilter.D12Filter D12 = new DocumentDetailListFilter.D12Filter();

    /**
     * The D13 DateFilter
     * 
     */
    public static final DocumentDetailListFilter.D13Filter D13 = new DocumentDetailListFilter.D13Filter();

    /**
     * The D14 DateFilter
     * 
     */
    public static final DocumentDetailListFilter.D14Filter D14 = new DocumentDetailListFilter.D14Filter();

    /**
     * The D15 DateFilter
     * 
     */
    public static final DocumentDetailListFilter.D15Filter D15 = new DocumentDetailListFilter.D15Filter();

    /**
     * The D16 DateFilter
     * 
     */
    public static final DocumentDetailListFilter.D16Filter D16 = new DocumentDetailListFilter.D16Filter();

    /**
     * The D17 DateFilter
     * 
     */
    public static final DocumentDetailListFilter.D17Filter D17 = new DocumentDetailListFilter.D17Filter();

    /**
     * The D18 DateFilter
     * 
     */
    public static final DocumentDetailListFilter.D18Filter D18 = new DocumentDetailListFilter.D18Filter();

    /**
     * The D19 DateFilter
     * 
     */
    public static final DocumentDetailListFilter.D19Filter D19 = new DocumentDetailListFilter.D19Filter();

    /**
     * The D20 DateFilter
     * 
     */
    public static final DocumentDetailListFilter.D20Filter D20 = new DocumentDetailListFilter.D20Filter();

    /**
     * The D21 DateFilter
     * 
     */
    public static final DocumentDetailListFilter.D21Filter D21 = new DocumentDetailListFilter.D21Filter();

    /**
     * The D22 DateFilter
     * 
     */
    public static final DocumentDetailListFilter.D22Filter D22 = new DocumentDetailListFilter.D22Filter();

    /**
     * The D23 DateFilter
     * 
     */
    public static final DocumentDetailListFilter.D23Filter D23 = new DocumentDetailListFilter.D23Filter();

    /**
     * The D24 DateFilter
     * 
     */
    public static final DocumentDetailListFilter.D24Filter D24 = new DocumentDetailListFilter.D24Filter();

    /**
     * The D25 DateFilter
     * 
     */
    public static final DocumentDetailListFilter.D25Filter D25 = new DocumentDetailListFilter.D25Filter();

    /**
     * The D26 DateFilter
     * 
     */
    public static final DocumentDetailListFilter.D26Filter D26 = new DocumentDetailListFilter.D26Filter();

    /**
     * The D27 DateFilter
     * 
     */
    public static final DocumentDetailListFilter.D27Filter D27 = new DocumentDetailListFilter.D27Filter();

    /**
     * The D28 DateFilter
     * 
     */
    public static final DocumentDetailListFilter.D28Filter D28 = new DocumentDetailListFilter.D28Filter();

    /**
     * The D29 DateFilter
     * 
     */
    public static final DocumentDetailListFilter.D29Filter D29 = new DocumentDetailListFilter.D29Filter();

    /**
     * The Multiselect Filter
     */
    public static final DocumentDetailListFilter.MultiselectFilter MULTISELECT = new DocumentDetailListFilter.MultiselectFilter();

    /**
     * The User Filter
     */
    public static final DocumentDetailListFilter.UserFilter USER = new DocumentDetailListFilter.UserFilter();

    /**
     * String-only descriptor for "id", the first branch of getStringFilterable, so it matches on
     * the first comparison. Like every string descriptor here except the two multiselect views, it
     * allows STARTS_WITH, ENDS_WITH, CONTAINS and IN.
     */
    private static class IdFilter implements StringFilterable {
        private static final long serialVersionUID = -1258159273522074281L;

        /**
         * Matches the literal tested in getStringFilterable and isStringFilterable, so renaming
         * the field means editing all three places to keep lookup and descriptor in agreement.
         */
        public String getFieldName() {
            return "id";
        }

        /**
         * Builds a fresh four-element array on each call, so a caller that reorders or overwrites
         * the codes cannot change what later callers receive.
         */
        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * String-only descriptor for "versionId", the second branch of the string chain; this literal
     * is also the primary-key name that each search descriptor in this class returns.
     */
    private static class VersionIdFilter implements StringFilterable {
        private static final long serialVersionUID = 7744481398161681798L;

        /**
         * A rename here would leave the primary-key name used by the search descriptors unchanged,
         * because each of them returns its own copy of the literal.
         */
        public String getFieldName() {
            return "versionId";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * One instance serves two lookups: getStringFilterable and getSearchFilterable both return
     * PROJECT_PATH_STRING for "projectPathString", so the string operations and the search values
     * below describe the same object.
     */
    private static class ProjectPathStringFilter implements StringFilterable, SearchFilterable {
        private static final long serialVersionUID = 7609095968127638294L;

        /**
         * Seen by callers of both lookups that hand out this instance, so it is the field name
         * whichever route the caller took.
         */
        public String getFieldName() {
            return "projectPathString";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }

        /**
         * Returns the same key name, "versionId", as every other search descriptor in this class,
         * including DOCUMENT and DOCUMENT_VERSION.
         */
        public String getPrimaryKeyName() {
            return "versionId";
        }

        /**
         * Returns null, the reverse of DocumentFilter and DocumentVersionFilter at the end of the
         * class, which pair a null field name with a concrete object type.
         */
        public ObjectType getObjectType() {
            return null;
        }
    }

    /**
     * String-only descriptor for "projectTitle"; unlike "projectPathString" it has no search
     * branch, so isSearchFilterable("projectTitle") falls through to the superclass.
     */
    private static class ProjectTitleFilter implements StringFilterable {
        private static final long serialVersionUID = -7150118653809072369L;

        public String getFieldName() {
            return "projectTitle";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * String-only descriptor for "projectId", fifth in the getStringFilterable chain after id,
     * versionId, projectPathString and projectTitle.
     */
    private static class ProjectIdFilter implements StringFilterable {
        private static final long serialVersionUID = -3405457499451476028L;

        public String getFieldName() {
            return "projectId";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * String operations only for "folderTitle"; like projectTitle it has no search registration,
     * while the folder path does.
     */
    private static class FolderTitleFilter implements StringFilterable {
        private static final long serialVersionUID = -6973544423365363313L;

        public String getFieldName() {
            return "folderTitle";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * String-only descriptor for "folderId"; a lookup for it passes six non-matching comparisons
     * before returning FOLDER_ID.
     */
    private static class FolderIdFilter implements StringFilterable {
        private static final long serialVersionUID = 6312483750967573361L;

        public String getFieldName() {
            return "folderId";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Counterpart of ProjectPathStringFilter for "folderPathString": one shared instance returned
     * by both the string and the search lookups, carrying the four string operations, the
     * "versionId" key name and a null object type.
     */
    private static class FolderPathStringFilter implements StringFilterable, SearchFilterable {
        private static final long serialVersionUID = -6373438229258169872L;

        public String getFieldName() {
            return "folderPathString";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }

        public String getPrimaryKeyName() {
            return "versionId";
        }

        public ObjectType getObjectType() {
            return null;
        }
    }

    /**
     * String-only descriptor for "currentVersionId"; it is distinct from VERSION_ID and,
     * implementing no search interface, returns no primary-key name.
     */
    private static class CurrentVersionIdFilter implements StringFilterable {
        private static final long serialVersionUID = -6065403680385121867L;

        public String getFieldName() {
            return "currentVersionId";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Lists SearchFilterable before StringFilterable, the reverse of the path descriptors; the
     * order of an implements list has no effect in Java, and both getSearchFilterable("name") and
     * getStringFilterable("name") hand back NAME.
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
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Same shape as NameFilter for "title": the search and string lookups return the same object,
     * so a SearchFilterable obtained for "title" can be cast to StringFilterable and yields the
     * four string operations.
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
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Search-and-string descriptor for "description", the third of the text fields, after name and
     * title, that both lookups register.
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
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * String-only descriptor for "createdBy"; "versionCreatedBy" is searchable as well, so the two
     * creator fields differ in which lookups recognise them.
     */
    private static class CreatedByFilter implements StringFilterable {
        private static final long serialVersionUID = 1005916360583095518L;

        public String getFieldName() {
            return "createdBy";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Date descriptor for "dateCreated", the first branch of getDateFilterable; it and the other
     * two named date fields offer AFTER, BEFORE and ON, while the numbered d0 to d29 descriptors
     * omit ON.
     */
    private static class DateCreatedFilter implements DateFilterable {
        private static final long serialVersionUID = 455586430965445412L;

        /**
         * Same literal as the first branch of both date lookups, so a rename has to be made in all
         * three places.
         */
        public String getFieldName() {
            return "dateCreated";
        }

        /**
         * Fresh three-code array per call; dropping ON here would leave dateCreated with the same
         * two codes as the numbered slots.
         */
        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE, DateFilter.ON};
        }
    }

    /**
     * String-only descriptor for "lastModifiedBy", fourteenth in the getStringFilterable chain.
     */
    private static class LastModifiedByFilter implements StringFilterable {
        private static final long serialVersionUID = -3150640310368383923L;

        public String getFieldName() {
            return "lastModifiedBy";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * String-only descriptor for "lastModifiedByFullName" with a capital N, whereas the
     * version-creator field is spelled "versionCreatedByFullname"; lookups use String.equals,
     * which is case-sensitive, so the exact spelling must be sent.
     */
    private static class LastModifiedByFullNameFilter implements StringFilterable {
        private static final long serialVersionUID = 8162702010466801951L;

        public String getFieldName() {
            return "lastModifiedByFullName";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Date descriptor for "dateLastModified", the second branch of both getDateFilterable and
     * isDateFilterable, offering the same three codes as dateCreated.
     */
    private static class DateLastModifiedFilter implements DateFilterable {
        private static final long serialVersionUID = -2348920539514149576L;

        public String getFieldName() {
            return "dateLastModified";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE, DateFilter.ON};
        }
    }

    /**
     * The only descriptor with a non-null field name that implements SearchFilterable alone:
     * getSearchFilterable("storedFileId") returns it, while isStringFilterable("storedFileId")
     * falls through to the superclass.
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

    /**
     * Third named date descriptor, "dateVersionCreated"; after it getDateFilterable moves on to
     * the numbered slots, so "d0" is the fourth comparison.
     */
    private static class DateVersionCreatedFilter implements DateFilterable {
        private static final long serialVersionUID = 4134172043972313225L;

        public String getFieldName() {
            return "dateVersionCreated";
        }

        /**
         * Same three codes as the other two named date descriptors.
         */
        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE, DateFilter.ON};
        }
    }

    /**
     * Search-and-string descriptor for "versionCreatedBy", sixteenth branch of getStringFilterable
     * and seventh of getSearchFilterable.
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
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Searchable field-value descriptor for "versionStatus" that does not itself declare
     * StringFilterable; its string operations live on the nested StatusFilterStringFilter.
     * getSearchFilterable and getFieldValueFilterable return VERSION_STATUS, while
     * getStringFilterable returns VERSION_STATUS.getStringFilterable(), a different object that
     * still reports the same field name through inheritance.
     */
    private static class VersionStatusFilter implements SearchFilterable, FieldValueFilterable {
        private static final long serialVersionUID = -1257464059860519717L;

        /**
         * Inherited by the nested string view, so the field-value descriptor and its view both
         * report "versionStatus".
         */
        public String getFieldName() {
            return "versionStatus";
        }

        public String getPrimaryKeyName() {
            return "versionId";
        }

        public ObjectType getObjectType() {
            return null;
        }

        /**
         * Subclasses VersionStatusFilter and adds StringFilterable, so it inherits getFieldName,
         * getPrimaryKeyName and getObjectType unchanged and reports "versionStatus", "versionId"
         * and null like its parent. It also inherits getStringFilterable, which returns the shared
         * smStringFilter, that is, this same single instance.
         */
        private static class StatusFilterStringFilter extends VersionStatusFilter implements StringFilterable {
            private static final long serialVersionUID = -1492406168864280890L;

            /**
             * Supplies only the operation list; every other answer the string view gives comes
             * from the parent class.
             */
            public int[] getStringFilterOperations() {
                return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN};
            }
        }
        /**
         * Created once when VersionStatusFilter is initialised and shared by every caller; being
         * static, it is not tied to VERSION_STATUS, so any VersionStatusFilter instance hands out
         * this same view.
         */
        private final static StringFilterable smStringFilter = new StatusFilterStringFilter();

        /**
         * Returns the shared view rather than this; getStringFilterable("versionStatus") in the
         * outer class relies on it to give callers an object typed as StringFilterable.
         */
        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }

    /**
     * Search-and-string descriptor for "versionComment", ninth in the search chain, directly after
     * the versionStatus entry.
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
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Search-and-string descriptor for "versionCreatedByFullname"; because lookups compare with
     * String.equals, "versionCreatedByFullName" with a capital N does not reach this filter and
     * goes to the superclass.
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
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Search-and-string descriptor for "mimeType", matched with the same four text operations as
     * the other plain string fields here and no codes of its own.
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
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Search-and-string descriptor for "fileName", twelfth in the search chain and twenty-first in
     * the string chain.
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
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * The one numeric descriptor here: getNumericFilterable and getSearchFilterable both return it
     * for "fileSize", but neither string lookup in this class has a "fileSize" branch, so no text
     * operations are offered for it here.
     */
    private static class FileSizeFilter implements SearchFilterable, NumericFilterable {
        private static final long serialVersionUID = 6125406746526617082L;

        /**
         * Seen by both lookups that return this instance, numeric and search.
         */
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
         * Seven comparison codes in a fresh array; BETWEEN is offered alongside single-value tests
         * such as EQUAL and NOT_EQUAL, so this field accepts both range and single-value
         * comparisons.
         */
        public int[] getNumericFilterOperations() {
            return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
                    NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL, NumericFilter.NOT_EQUAL};
        }
    }

    /**
     * Search-and-string descriptor for "storedFileUrl", the last branch of getSearchFilterable, so
     * an unknown search name is compared fourteen times before reaching the superclass.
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
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * String-only descriptor for "monitoringUserId", the last named field in the string chain;
     * thirty numbered text slots follow, so an unmatched name makes fifty-three comparisons before
     * delegation.
     */
    private static class MonitoringUserIdFilter implements StringFilterable {
        private static final long serialVersionUID = 8879698486855546392L;

        public String getFieldName() {
            return "monitoringUserId";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Field-value descriptor for slot "fv0", returned by getFieldValueFilterable("fv0") on its
     * second comparison, after versionStatus. It does not declare StringFilterable, and the outer
     * getStringFilterable(String) has no fv branch, so its string view is reached through
     * FV0.getStringFilterable().
     */
    private static class Fv0Filter implements FieldValueFilterable {
        private static final long serialVersionUID = 2296487832525864890L;

        /**
         * Inherited unchanged by Fv0FilterStringFilter, so descriptor and view agree on "fv0".
         */
        public String getFieldName() {
            return "fv0";
        }

        /**
         * Subclass that adds the four string operations to Fv0Filter; it inherits getFieldName and
         * so reports "fv0", and its inherited getStringFilterable returns smStringFilter, which is
         * this very instance.
         */
        private static class Fv0FilterStringFilter extends Fv0Filter implements StringFilterable {
            private static final long serialVersionUID = 6901483640299059754L;

            public int[] getStringFilterOperations() {
                return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN};
            }
        }
        /**
         * Static and final, so it is built once during Fv0Filter class initialisation, which Java
         * completes before the first Fv0Filter instance is constructed, and every call receives
         * the same object.
         */
        private final static StringFilterable smStringFilter = new Fv0FilterStringFilter();

        /**
         * Hands back the shared string view, never a new object, so two calls return identical
         * references.
         */
        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }

    /**
     * Slot "fv1" with the same structure as Fv0Filter; getFieldValueFilterable reaches it on the
     * third comparison.
     */
    private static class Fv1Filter implements FieldValueFilterable {
        private static final long serialVersionUID = 7148806178634230201L;

        public String getFieldName() {
            return "fv1";
        }

        /**
         * String view of slot fv1; it overrides only the operation list, so a change to
         * Fv1Filter.getFieldName also renames this view.
         */
        private static class Fv1FilterStringFilter extends Fv1Filter implements StringFilterable {
            private static final long serialVersionUID = -7962878734729829492L;

            public int[] getStringFilterOperations() {
                return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN};
            }
        }
        private final static StringFilterable smStringFilter = new Fv1FilterStringFilter();

        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }

    /**
     * Slot "fv2"; three failed comparisons, against versionStatus, fv0 and fv1, precede its match
     * in both getFieldValueFilterable and isFieldValueFilterable.
     */
    private static class Fv2Filter implements FieldValueFilterable {
        private static final long serialVersionUID = 5397990893389799289L;

        public String getFieldName() {
            return "fv2";
        }

        private static class Fv2FilterStringFilter extends Fv2Filter implements StringFilterable {
            private static final long serialVersionUID = -6325932375964943023L;

            public int[] getStringFilterOperations() {
                return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN};
            }
        }
        /**
         * Each slot class keeps its own static view of its own nested type, so views belonging to
         * different slots are never the same object.
         */
        private final static StringFilterable smStringFilter = new Fv2FilterStringFilter();

        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }

    /**
     * Slot "fv3"; because the outer string lookup has no "fv3" branch, getStringFilterable("fv3")
     * on the collection is answered by the superclass, not by this descriptor's view.
     */
    private static class Fv3Filter implements FieldValueFilterable {
        private static final long serialVersionUID = 6269255991150958740L;

        public String getFieldName() {
            return "fv3";
        }

        private static class Fv3FilterStringFilter extends Fv3Filter implements StringFilterable {
            private static final long serialVersionUID = 6409606121197034382L;

            public int[] getStringFilterOperations() {
                return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN};
            }
        }
        private final static StringFilterable smStringFilter = new Fv3FilterStringFilter();

        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }

    /**
     * Slot "fv4": registered for the field-value lookups, with string operations through its
     * nested view and no branch in the search, date or numeric lookups.
     */
    private static class Fv4Filter implements FieldValueFilterable {
        private static final long serialVersionUID = 1652089747418407606L;

        public String getFieldName() {
            return "fv4";
        }

        private static class Fv4FilterStringFilter extends Fv4Filter implements StringFilterable {
            private static final long serialVersionUID = 6736746386197853464L;

            public int[] getStringFilterOperations() {
                return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN};
            }
        }
        private final static StringFilterable smStringFilter = new Fv4FilterStringFilter();

        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }

    /**
     * Slot "fv5", matched on the seventh comparison of getFieldValueFilterable.
     */
    private static class Fv5Filter implements FieldValueFilterable {
        private static final long serialVersionUID = -405715394149819945L;

        public String getFieldName() {
            return "fv5";
        }

        private static class Fv5FilterStringFilter extends Fv5Filter implements StringFilterable {
            private static final long serialVersionUID = 2480022126433556023L;

            public int[] getStringFilterOperations() {
                return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN};
            }
        }
        private final static StringFilterable smStringFilter = new Fv5FilterStringFilter();

        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }

    /**
     * Slot "fv6"; unlike VersionStatusFilter, the slot descriptors do not declare SearchFilterable
     * and define no getPrimaryKeyName or getObjectType.
     */
    private static class Fv6Filter implements FieldValueFilterable {
        private static final long serialVersionUID = -5893489338987891651L;

        public String getFieldName() {
            return "fv6";
        }

        private static class Fv6FilterStringFilter extends Fv6Filter implements StringFilterable {
            private static final long serialVersionUID = -1855779518552557733L;

            public int[] getStringFilterOperations() {
                return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN};
            }
        }
        private final static StringFilterable smStringFilter = new Fv6FilterStringFilter();

        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }

    /**
     * Slot "fv7"; its view, like every slot view, offers STARTS_WITH, ENDS_WITH, CONTAINS and IN,
     * unlike the IN-only views of the two multiselect descriptors.
     */
    private static class Fv7Filter implements FieldValueFilterable {
        private static final long serialVersionUID = 6114769910578084800L;

        public String getFieldName() {
            return "fv7";
        }

        private static class Fv7FilterStringFilter extends Fv7Filter implements StringFilterable {
            private static final long serialVersionUID = 1593382871051213798L;

            public int[] getStringFilterOperations() {
                return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN};
            }
        }
        private final static StringFilterable smStringFilter = new Fv7FilterStringFilter();

        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }

    /**
     * Slot "fv8", the tenth comparison in the field-value chain.
     */
    private static class Fv8Filter implements FieldValueFilterable {
        private static final long serialVersionUID = -1953271212873623418L;

        public String getFieldName() {
            return "fv8";
        }

        private static class Fv8FilterStringFilter extends Fv8Filter implements StringFilterable {
            private static final long serialVersionUID = -2387096195475741762L;

            public int[] getStringFilterOperations() {
                return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN};
            }
        }
        private final static StringFilterable smStringFilter = new Fv8FilterStringFilter();

        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }

    /**
     * Slot "fv9"; names are compared as whole strings, so "fv1" never matches "fv10" or "fv19".
     */
    private static class Fv9Filter implements FieldValueFilterable {
        private static final long serialVersionUID = -2851772928654307042L;

        public String getFieldName() {
            return "fv9";
        }

        private static class Fv9FilterStringFilter extends Fv9Filter implements StringFilterable {
            private static final long serialVersionUID = 7837745495024356003L;

            public int[] getStringFilterOperations() {
                return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN};
            }
        }
        private final static StringFilterable smStringFilter = new Fv9FilterStringFilter();

        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }

    /**
     * Slot "fv10", the first two-digit slot; twelve comparisons reach it.
     */
    private static class Fv10Filter implements FieldValueFilterable {
        private static final long serialVersionUID = -1532129620748070467L;

        public String getFieldName() {
            return "fv10";
        }

        private static class Fv10FilterStringFilter extends Fv10Filter implements StringFilterable {
            private static final long serialVersionUID = 1413713101715590469L;

            public int[] getStringFilterOperations() {
                return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN};
            }
        }
        private final static StringFilterable smStringFilter = new Fv10FilterStringFilter();

        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }

    /**
     * Slot "fv11"; any added slot would need its own class, a static field and matching branches
     * in both getFieldValueFilterable and isFieldValueFilterable to keep the two lookups in step.
     */
    private static class Fv11Filter implements FieldValueFilterable {
        private static final long serialVersionUID = -5325256697117853500L;

        public String getFieldName() {
            return "fv11";
        }

        private static class Fv11FilterStringFilter extends Fv11Filter implements StringFilterable {
            private static final long serialVersionUID = -51122543742337699L;

            public int[] getStringFilterOperations() {
                return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN};
            }
        }
        private final static StringFilterable smStringFilter = new Fv11FilterStringFilter();

        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }

    /**
     * Slot "fv12", fourteenth in the field-value chain.
     */
    private static class Fv12Filter implements FieldValueFilterable {
        private static final long serialVersionUID = 1595539388540475235L;

        public String getFieldName() {
            return "fv12";
        }

        private static class Fv12FilterStringFilter extends Fv12Filter implements StringFilterable {
            private static final long serialVersionUID = -4146333975999159813L;

            public int[] getStringFilterOperations() {
                return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN};
            }
        }
        private final static StringFilterable smStringFilter = new Fv12FilterStringFilter();

        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }

    /**
     * Slot "fv13"; FV13 is what getFieldValueFilterable("fv13") returns, and its string view is
     * obtained by calling getStringFilterable() on that result.
     */
    private static class Fv13Filter implements FieldValueFilterable {
        private static final long serialVersionUID = -773480423441666065L;

        public String getFieldName() {
            return "fv13";
        }

        private static class Fv13FilterStringFilter extends Fv13Filter implements StringFilterable {
            private static final long serialVersionUID = -4197844621539422304L;

            public int[] getStringFilterOperations() {
                return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN};
            }
        }
        private final static StringFilterable smStringFilter = new Fv13FilterStringFilter();

        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }

    /**
     * Slot "fv14"; the descriptor holds no per-instance data, so the shared FV14 can be handed to
     * any number of callers at once.
     */
    private static class Fv14Filter implements FieldValueFilterable {
        private static final long serialVersionUID = 3513110227425103809L;

        public String getFieldName() {
            return "fv14";
        }

        private static class Fv14FilterStringFilter extends Fv14Filter implements StringFilterable {
            private static final long serialVersionUID = -7273029787414991761L;

            public int[] getStringFilterOperations() {
                return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN};
            }
        }
        private final static StringFilterable smStringFilter = new Fv14FilterStringFilter();

        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }

    /**
     * Slot "fv15", the midpoint of the thirty slots, reached on the seventeenth comparison.
     */
    private static class Fv15Filter implements FieldValueFilterable {
        private static final long serialVersionUID = -5606009654167445999L;

        public String getFieldName() {
            return "fv15";
        }

        private static class Fv15FilterStringFilter extends Fv15Filter implements StringFilterable {
            private static final long serialVersionUID = -6095864009284893972L;

            public int[] getStringFilterOperations() {
                return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN};
            }
        }
        private final static StringFilterable smStringFilter = new Fv15FilterStringFilter();

        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }

    /**
     * Slot "fv16"; the view and the descriptor return the same field name, so code that keys on
     * getFieldName cannot tell them apart by name alone.
     */
    private static class Fv16Filter implements FieldValueFilterable {
        private static final long serialVersionUID = -3982249346271141920L;

        public String getFieldName() {
            return "fv16";
        }

        private static class Fv16FilterStringFilter extends Fv16Filter implements StringFilterable {
            private static final long serialVersionUID = -2995840042314829615L;

            public int[] getStringFilterOperations() {
                return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN};
            }
        }
        private final static StringFilterable smStringFilter = new Fv16FilterStringFilter();

        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }

    /**
     * Slot "fv17", the nineteenth comparison.
     */
    private static class Fv17Filter implements FieldValueFilterable {
        private static final long serialVersionUID = -2889697035005565020L;

        public String getFieldName() {
            return "fv17";
        }

        private static class Fv17FilterStringFilter extends Fv17Filter implements StringFilterable {
            private static final long serialVersionUID = -1407947792831676666L;

            public int[] getStringFilterOperations() {
                return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN};
            }
        }
        private final static StringFilterable smStringFilter = new Fv17FilterStringFilter();

        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }

    /**
     * Slot "fv18"; a null filter name matches no slot, since each test calls equals on the
     * literal, and is passed on to the superclass.
     */
    private static class Fv18Filter implements FieldValueFilterable {
        private static final long serialVersionUID = -2155377231241630707L;

        public String getFieldName() {
            return "fv18";
        }

        private static class Fv18FilterStringFilter extends Fv18Filter implements StringFilterable {
            private static final long serialVersionUID = -5354325462077500167L;

            public int[] getStringFilterOperations() {
                return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN};
            }
        }
        private final static StringFilterable smStringFilter = new Fv18FilterStringFilter();

        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }

    /**
     * Slot "fv19", twenty-first in the chain.
     */
    private static class Fv19Filter implements FieldValueFilterable {
        private static final long serialVersionUID = 3282374788289882013L;

        public String getFieldName() {
            return "fv19";
        }

        private static class Fv19FilterStringFilter extends Fv19Filter implements StringFilterable {
            private static final long serialVersionUID = -3949910326752100291L;

            public int[] getStringFilterOperations() {
                return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN};
            }
        }
        private final static StringFilterable smStringFilter = new Fv19FilterStringFilter();

        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }

    /**
     * Slot "fv20"; getFieldName returns the same literal that both lookups test, so the two must
     * be edited together.
     */
    private static class Fv20Filter implements FieldValueFilterable {
        private static final long serialVersionUID = -6170985939327780213L;

        public String getFieldName() {
            return "fv20";
        }

        private static class Fv20FilterStringFilter extends Fv20Filter implements StringFilterable {
            private static final long serialVersionUID = -625866538020143256L;

            public int[] getStringFilterOperations() {
                return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN};
            }
        }
        private final static StringFilterable smStringFilter = new Fv20FilterStringFilter();

        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }

    /**
     * Slot "fv21", reached after twenty-two non-matching comparisons.
     */
    private static class Fv21Filter implements FieldValueFilterable {
        private static final long serialVersionUID = -7329304638354957533L;

        public String getFieldName() {
            return "fv21";
        }

        private static class Fv21FilterStringFilter extends Fv21Filter implements StringFilterable {
            private static final long serialVersionUID = 2814895480163064359L;

            public int[] getStringFilterOperations() {
                return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN};
            }
        }
        private final static StringFilterable smStringFilter = new Fv21FilterStringFilter();

        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }

    /**
     * Slot "fv22"; its nested view class is private, and its instance leaves this class only
     * through getStringFilterable() on this descriptor.
     */
    private static class Fv22Filter implements FieldValueFilterable {
        private static final long serialVersionUID = 3554928813280555712L;

        public String getFieldName() {
            return "fv22";
        }

        private static class Fv22FilterStringFilter extends Fv22Filter implements StringFilterable {
            private static final long serialVersionUID = -3294999747324283161L;

            public int[] getStringFilterOperations() {
                return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN};
            }
        }
        private final static StringFilterable smStringFilter = new Fv22FilterStringFilter();

        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }

    /**
     * Slot "fv23", the twenty-fifth comparison.
     */
    private static class Fv23Filter implements FieldValueFilterable {
        private static final long serialVersionUID = -1209298541760414262L;

        public String getFieldName() {
            return "fv23";
        }

        private static class Fv23FilterStringFilter extends Fv23Filter implements StringFilterable {
            private static final long serialVersionUID = 5483176517207732837L;

            public int[] getStringFilterOperations() {
                return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN};
            }
        }
        private final static StringFilterable smStringFilter = new Fv23FilterStringFilter();

        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }

    /**
     * Slot "fv24"; like every slot it has one branch in each of the two field-value methods and
     * none in the other lookups of this class.
     */
    private static class Fv24Filter implements FieldValueFilterable {
        private static final long serialVersionUID = 4569522876950346120L;

        public String getFieldName() {
            return "fv24";
        }

        private static class Fv24FilterStringFilter extends Fv24Filter implements StringFilterable {
            private static final long serialVersionUID = -2148695117195555292L;

            public int[] getStringFilterOperations() {
                return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN};
            }
        }
        private final static StringFilterable smStringFilter = new Fv24FilterStringFilter();

        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }

    /**
     * Slot "fv25", the twenty-seventh comparison.
     */
    private static class Fv25Filter implements FieldValueFilterable {
        private static final long serialVersionUID = -3095123341897987399L;

        public String getFieldName() {
            return "fv25";
        }

        private static class Fv25FilterStringFilter extends Fv25Filter implements StringFilterable {
            private static final long serialVersionUID = 8107540780115513108L;

            public int[] getStringFilterOperations() {
                return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN};
            }
        }
        private final static StringFilterable smStringFilter = new Fv25FilterStringFilter();

        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }

    /**
     * Slot "fv26"; its view rebuilds the operation array on each call, so the shared view still
     * hands out independent arrays.
     */
    private static class Fv26Filter implements FieldValueFilterable {
        private static final long serialVersionUID = -8606703696587872895L;

        public String getFieldName() {
            return "fv26";
        }

        private static class Fv26FilterStringFilter extends Fv26Filter implements StringFilterable {
            private static final long serialVersionUID = -2882396718243373225L;

            public int[] getStringFilterOperations() {
                return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN};
            }
        }
        private final static StringFilterable smStringFilter = new Fv26FilterStringFilter();

        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }

    /**
     * Slot "fv27", the twenty-ninth comparison.
     */
    private static class Fv27Filter implements FieldValueFilterable {
        private static final long serialVersionUID = 3754827578827932103L;

        public String getFieldName() {
            return "fv27";
        }

        private static class Fv27FilterStringFilter extends Fv27Filter implements StringFilterable {
            private static final long serialVersionUID = 3611996073985806177L;

            public int[] getStringFilterOperations() {
                return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN};
            }
        }
        private final static StringFilterable smStringFilter = new Fv27FilterStringFilter();

        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }

    /**
     * Slot "fv28", the next-to-last branch before delegation.
     */
    private static class Fv28Filter implements FieldValueFilterable {
        private static final long serialVersionUID = -7232045663443357010L;

        public String getFieldName() {
            return "fv28";
        }

        private static class Fv28FilterStringFilter extends Fv28Filter implements StringFilterable {
            private static final long serialVersionUID = -2061049517553948848L;

            public int[] getStringFilterOperations() {
                return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN};
            }
        }
        private final static StringFilterable smStringFilter = new Fv28FilterStringFilter();

        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }

    /**
     * Slot "fv29", the last slot and the thirty-first, final branch; a name that misses it goes to
     * the superclass after thirty-one comparisons.
     */
    private static class Fv29Filter implements FieldValueFilterable {
        private static final long serialVersionUID = 7633262025278126261L;

        public String getFieldName() {
            return "fv29";
        }

        private static class Fv29FilterStringFilter extends Fv29Filter implements StringFilterable {
            private static final long serialVersionUID = 5355054118986694733L;

            public int[] getStringFilterOperations() {
                return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
                        StringFilter.IN};
            }
        }
        private final static StringFilterable smStringFilter = new Fv29FilterStringFilter();

        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }

    /**
     * First numbered string slot, "text0", the twenty-fourth branch of getStringFilterable and
     * isStringFilterable; the text slots offer the same four operations as the named string fields
     * and have no search branch.
     */
    private static class Text0Filter implements StringFilterable {
        private static final long serialVersionUID = -5934257051313547266L;

        public String getFieldName() {
            return "text0";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Slot "text1", reached on the twenty-fifth comparison.
     */
    private static class Text1Filter implements StringFilterable {
        private static final long serialVersionUID = -8388224218109608205L;

        public String getFieldName() {
            return "text1";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Slot "text2"; unlike the fv slots, text slots implement StringFilterable directly, so
     * getStringFilterable("text2") returns TEXT2 itself with no separate view.
     */
    private static class Text2Filter implements StringFilterable {
        private static final long serialVersionUID = 6127663239609593981L;

        public String getFieldName() {
            return "text2";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Slot "text3", the twenty-seventh comparison.
     */
    private static class Text3Filter implements StringFilterable {
        private static final long serialVersionUID = -7793794456655404471L;

        public String getFieldName() {
            return "text3";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Slot "text4"; being string-only, it has no branch in isSearchFilterable here.
     */
    private static class Text4Filter implements StringFilterable {
        private static final long serialVersionUID = -2720038032179397050L;

        public String getFieldName() {
            return "text4";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Slot "text5", matched after twenty-eight failed comparisons.
     */
    private static class Text5Filter implements StringFilterable {
        private static final long serialVersionUID = -1320571769289752115L;

        public String getFieldName() {
            return "text5";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Slot "text6"; its field name and lookup literal are identical strings and must stay so.
     */
    private static class Text6Filter implements StringFilterable {
        private static final long serialVersionUID = 8449068943833942002L;

        public String getFieldName() {
            return "text6";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Slot "text7", the thirty-first comparison.
     */
    private static class Text7Filter implements StringFilterable {
        private static final long serialVersionUID = 8279276896229795104L;

        public String getFieldName() {
            return "text7";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Slot "text8"; the descriptor has no mutable state, so TEXT8 is shared by every caller.
     */
    private static class Text8Filter implements StringFilterable {
        private static final long serialVersionUID = -9209961337217226798L;

        public String getFieldName() {
            return "text8";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Slot "text9", the last single-digit text slot and the thirty-third comparison.
     */
    private static class Text9Filter implements StringFilterable {
        private static final long serialVersionUID = -1294430583444336530L;

        public String getFieldName() {
            return "text9";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Slot "text10"; whole-string equality keeps "text1" from matching it.
     */
    private static class Text10Filter implements StringFilterable {
        private static final long serialVersionUID = 1481790261831757035L;

        public String getFieldName() {
            return "text10";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Slot "text11", the thirty-fifth comparison.
     */
    private static class Text11Filter implements StringFilterable {
        private static final long serialVersionUID = -3452563470142143923L;

        public String getFieldName() {
            return "text11";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Slot "text12"; an added text slot would need a class, a static field and branches in both
     * string lookups.
     */
    private static class Text12Filter implements StringFilterable {
        private static final long serialVersionUID = -1843657564963117722L;

        public String getFieldName() {
            return "text12";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Slot "text13", the thirty-seventh comparison.
     */
    private static class Text13Filter implements StringFilterable {
        private static final long serialVersionUID = 1239761171454110085L;

        public String getFieldName() {
            return "text13";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Slot "text14"; its operation list is a new four-element array on every call.
     */
    private static class Text14Filter implements StringFilterable {
        private static final long serialVersionUID = -5187224409578442182L;

        public String getFieldName() {
            return "text14";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Slot "text15", the thirty-ninth comparison.
     */
    private static class Text15Filter implements StringFilterable {
        private static final long serialVersionUID = -8145285277921623835L;

        public String getFieldName() {
            return "text15";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Slot "text16"; it has no branch in the date, numeric or field-value lookups.
     */
    private static class Text16Filter implements StringFilterable {
        private static final long serialVersionUID = 87405756729183378L;

        public String getFieldName() {
            return "text16";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Slot "text17", the forty-first comparison.
     */
    private static class Text17Filter implements StringFilterable {
        private static final long serialVersionUID = -6108758505178249089L;

        public String getFieldName() {
            return "text17";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Slot "text18"; lookups use case-sensitive equals, so "Text18" does not reach it.
     */
    private static class Text18Filter implements StringFilterable {
        private static final long serialVersionUID = 6522824740278107079L;

        public String getFieldName() {
            return "text18";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Slot "text19", the forty-third comparison.
     */
    private static class Text19Filter implements StringFilterable {
        private static final long serialVersionUID = -1563937225774151487L;

        public String getFieldName() {
            return "text19";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Slot "text20", first of the twenties and the forty-fourth comparison.
     */
    private static class Text20Filter implements StringFilterable {
        private static final long serialVersionUID = -2394067341348262069L;

        public String getFieldName() {
            return "text20";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Slot "text21"; a null name, like any name that equals no literal, skips it and reaches the
     * superclass.
     */
    private static class Text21Filter implements StringFilterable {
        private static final long serialVersionUID = 1213606846879866450L;

        public String getFieldName() {
            return "text21";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Slot "text22", the forty-sixth comparison.
     */
    private static class Text22Filter implements StringFilterable {
        private static final long serialVersionUID = 1088231413189430314L;

        public String getFieldName() {
            return "text22";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Slot "text23"; TEXT23 is returned by reference, the same object on every lookup.
     */
    private static class Text23Filter implements StringFilterable {
        private static final long serialVersionUID = -3037491514411844844L;

        public String getFieldName() {
            return "text23";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Slot "text24", the forty-eighth comparison.
     */
    private static class Text24Filter implements StringFilterable {
        private static final long serialVersionUID = -2727770213661865533L;

        public String getFieldName() {
            return "text24";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Slot "text25", the forty-ninth comparison.
     */
    private static class Text25Filter implements StringFilterable {
        private static final long serialVersionUID = 2599330587006253894L;

        public String getFieldName() {
            return "text25";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Slot "text26", the fiftieth comparison.
     */
    private static class Text26Filter implements StringFilterable {
        private static final long serialVersionUID = 3110229174611884573L;

        public String getFieldName() {
            return "text26";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Slot "text27", the fifty-first comparison.
     */
    private static class Text27Filter implements StringFilterable {
        private static final long serialVersionUID = 1177202882938070436L;

        public String getFieldName() {
            return "text27";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Slot "text28", the fifty-second comparison.
     */
    private static class Text28Filter implements StringFilterable {
        private static final long serialVersionUID = 1329931582826358276L;

        public String getFieldName() {
            return "text28";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Slot "text29", the last string branch at the fifty-third comparison; any name that fails it
     * is answered by the superclass.
     */
    private static class Text29Filter implements StringFilterable {
        private static final long serialVersionUID = 5418639919498403873L;

        public String getFieldName() {
            return "text29";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * First numbered date slot, "d0", the fourth branch of getDateFilterable after the three named
     * dates; its codes are AFTER and BEFORE only.
     */
    private static class D0Filter implements DateFilterable {
        private static final long serialVersionUID = -7286264075381966637L;

        public String getFieldName() {
            return "d0";
        }

        /**
         * Two codes in a fresh array; ON, offered by the named date fields, is absent from every
         * numbered slot.
         */
        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    /**
     * Slot "d1", the fifth comparison in the date chain.
     */
    private static class D1Filter implements DateFilterable {
        private static final long serialVersionUID = 7128014738445985926L;

        public String getFieldName() {
            return "d1";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    /**
     * Slot "d2"; being DateFilterable only, it has no branch in the string or search lookups here.
     */
    private static class D2Filter implements DateFilterable {
        private static final long serialVersionUID = -4244029561387694117L;

        public String getFieldName() {
            return "d2";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    /**
     * Slot "d3", the seventh comparison.
     */
    private static class D3Filter implements DateFilterable {
        private static final long serialVersionUID = 7157690659267933750L;

        public String getFieldName() {
            return "d3";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    /**
     * Slot "d4"; its two-code list matches every other numbered slot in content, though each call
     * builds a separate array.
     */
    private static class D4Filter implements DateFilterable {
        private static final long serialVersionUID = 4907643877770178782L;

        public String getFieldName() {
            return "d4";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    /**
     * Slot "d5", the ninth comparison.
     */
    private static class D5Filter implements DateFilterable {
        private static final long serialVersionUID = -608883642469700411L;

        public String getFieldName() {
            return "d5";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    /**
     * Slot "d6"; lookups compare the whole string, so "d6" does not match "d16" or "d26".
     */
    private static class D6Filter implements DateFilterable {
        private static final long serialVersionUID = -6886472364332879017L;

        public String getFieldName() {
            return "d6";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    /**
     * Slot "d7", the eleventh comparison.
     */
    private static class D7Filter implements DateFilterable {
        private static final long serialVersionUID = 652502578407633666L;

        public String getFieldName() {
            return "d7";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    /**
     * Slot "d8"; getFieldName must keep returning exactly the literal both date lookups test.
     */
    private static class D8Filter implements DateFilterable {
        private static final long serialVersionUID = -7045057151752708371L;

        public String getFieldName() {
            return "d8";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    /**
     * Slot "d9", the thirteenth comparison and the last single-digit date slot.
     */
    private static class D9Filter implements DateFilterable {
        private static final long serialVersionUID = -2511035491276265620L;

        public String getFieldName() {
            return "d9";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    /**
     * Slot "d10", the fourteenth comparison.
     */
    private static class D10Filter implements DateFilterable {
        private static final long serialVersionUID = -6234812790470102971L;

        public String getFieldName() {
            return "d10";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    /**
     * Slot "d11"; with no per-instance state, the static D11 serves all callers.
     */
    private static class D11Filter implements DateFilterable {
        private static final long serialVersionUID = 8784945752290776420L;

        public String getFieldName() {
            return "d11";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    /**
     * Slot "d12", the sixteenth comparison.
     */
    private static class D12Filter implements DateFilterable {
        private static final long serialVersionUID = 2006398024139929649L;

        public String getFieldName() {
            return "d12";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    /**
     * Slot "d13"; ON is not among the codes it lists.
     */
    private static class D13Filter implements DateFilterable {
        private static final long serialVersionUID = -6826598759436846851L;

        public String getFieldName() {
            return "d13";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    /**
     * Slot "d14", the eighteenth comparison.
     */
    private static class D14Filter implements DateFilterable {
        private static final long serialVersionUID = -6193534732649893615L;

        public String getFieldName() {
            return "d14";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    /**
     * Slot "d15"; a slot beyond d29 would need a class, a field and a branch in each date lookup.
     */
    private static class D15Filter implements DateFilterable {
        private static final long serialVersionUID = 8464423194149982203L;

        public String getFieldName() {
            return "d15";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    /**
     * Slot "d16", the twentieth comparison.
     */
    private static class D16Filter implements DateFilterable {
        private static final long serialVersionUID = 7883271018176998592L;

        public String getFieldName() {
            return "d16";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    /**
     * Slot "d17"; a null name skips it and every other branch.
     */
    private static class D17Filter implements DateFilterable {
        private static final long serialVersionUID = 7573035666370420024L;

        public String getFieldName() {
            return "d17";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    /**
     * Slot "d18", the twenty-second comparison.
     */
    private static class D18Filter implements DateFilterable {
        private static final long serialVersionUID = -1940579909967429695L;

        public String getFieldName() {
            return "d18";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    /**
     * Slot "d19", the twenty-third comparison.
     */
    private static class D19Filter implements DateFilterable {
        private static final long serialVersionUID = -3932721081385432448L;

        public String getFieldName() {
            return "d19";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    /**
     * Slot "d20"; "D20" with a capital letter does not match, as equals is case-sensitive.
     */
    private static class D20Filter implements DateFilterable {
        private static final long serialVersionUID = 4152697970899314058L;

        public String getFieldName() {
            return "d20";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    /**
     * Slot "d21", the twenty-fifth comparison.
     */
    private static class D21Filter implements DateFilterable {
        private static final long serialVersionUID = -7539834931591135290L;

        public String getFieldName() {
            return "d21";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    /**
     * Slot "d22", the twenty-sixth comparison.
     */
    private static class D22Filter implements DateFilterable {
        private static final long serialVersionUID = 5435586099258116701L;

        public String getFieldName() {
            return "d22";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    /**
     * Slot "d23", the twenty-seventh comparison.
     */
    private static class D23Filter implements DateFilterable {
        private static final long serialVersionUID = 7797894240587502510L;

        public String getFieldName() {
            return "d23";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    /**
     * Slot "d24", the twenty-eighth comparison.
     */
    private static class D24Filter implements DateFilterable {
        private static final long serialVersionUID = -7078199425272289013L;

        public String getFieldName() {
            return "d24";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    /**
     * Slot "d25", the twenty-ninth comparison.
     */
    private static class D25Filter implements DateFilterable {
        private static final long serialVersionUID = -950307621389996450L;

        public String getFieldName() {
            return "d25";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    /**
     * Slot "d26", the thirtieth comparison.
     */
    private static class D26Filter implements DateFilterable {
        private static final long serialVersionUID = -1048169022732327771L;

        public String getFieldName() {
            return "d26";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    /**
     * Slot "d27", the thirty-first comparison.
     */
    private static class D27Filter implements DateFilterable {
        private static final long serialVersionUID = 1918892958858073484L;

        public String getFieldName() {
            return "d27";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    /**
     * Slot "d28", the thirty-second comparison.
     */
    private static class D28Filter implements DateFilterable {
        private static final long serialVersionUID = 5288796408702566922L;

        public String getFieldName() {
            return "d28";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    /**
     * Slot "d29", the thirty-third and final date branch; a name that misses it is passed to the
     * superclass.
     */
    private static class D29Filter implements DateFilterable {
        private static final long serialVersionUID = -3153745463211493617L;

        public String getFieldName() {
            return "d29";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    /**
     * Multiselect descriptor registered as "multiselect"; like the fv slots it exposes a nested
     * string view, but that view lists one operation code, IN.
     */
    private static class MultiselectFilter implements MultiselectFilterable {
        private static final long serialVersionUID = -2304191252207997157L;

        /**
         * Inherited by the IN-only view, which therefore reports "multiselect" too.
         */
        public String getFieldName() {
            return "multiselect";
        }

        /**
         * Inherits getFieldName, so the view reports "multiselect"; its inherited
         * getStringFilterable returns smStringFilter, which is this instance.
         */
        private static class MultiselectFilterStringFilter extends MultiselectFilter implements StringFilterable {
            private static final long serialVersionUID = -7588727903416732351L;

            /**
             * A one-element array; STARTS_WITH, ENDS_WITH and CONTAINS, offered by every other
             * string descriptor here, are left out.
             */
            public int[] getStringFilterOperations() {
                return new int[] {StringFilter.IN};
            }
        }
        /**
         * Built once at MultiselectFilter class initialisation and shared; the outer
         * getStringFilterable(String) has no "multiselect" branch, so this view is reached through
         * MULTISELECT.getStringFilterable().
         */
        private final static StringFilterable smStringFilter = new MultiselectFilterStringFilter();

        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }

    /**
     * Second multiselect descriptor, "user", with the same IN-only string view;
     * getMultiselectFilterable checks "multiselect" first, so "user" matches on the second
     * comparison.
     */
    private static class UserFilter implements MultiselectFilterable {
        private static final long serialVersionUID = 6062133005587907049L;

        /**
         * Inherited by UserFilterStringFilter, so the view reports "user".
         */
        public String getFieldName() {
            return "user";
        }

        /**
         * String view for "user"; a separate class and instance from the multiselect view, so the
         * two are never the same object.
         */
        private static class UserFilterStringFilter extends UserFilter implements StringFilterable {
            private static final long serialVersionUID = -7130213717499618406L;

            /**
             * As with the multiselect view, only IN is offered.
             */
            public int[] getStringFilterOperations() {
                return new int[] {StringFilter.IN};
            }
        }
        private final static StringFilterable smStringFilter = new UserFilterStringFilter();

        public StringFilterable getStringFilterable() {
            return smStringFilter;
        }
    }

    /**
     * Return an instance of the NumericFilterable specifed by the filterName.
     *
     * @param  filterName  the name of the filter
     * @throws NoSuchFilterException if there is no filter by that name.
     */
    @Override
    public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException {
        // Only "fileSize" is numeric here; it returns the same FILE_SIZE instance that
        // getSearchFilterable gives for that name, and every other name, null included, goes to
        // the superclass, which is declared to throw NoSuchFilterException.
        if ("fileSize".equals(filterName)) {
            return FILE_SIZE;
        }

        // Delegating rather than throwing lets names registered by the superclass still resolve.
        return super.getNumericFilterable(filterName);
    }

    /**
     * Return true if there is an NumericFilterable by this name.
     */
    @Override
    public boolean isNumericFilterable(String filterName) {
        // Must list exactly the names getNumericFilterable handles, which is one name, "fileSize".
        if ("fileSize".equals(filterName)) {
            return true;
        }

        return super.isNumericFilterable(filterName);
    }

    /**
     * Return an instance of the DateFilterable specifed by the filterName.
     *
     * @param  filterName  the name of the filter
     * @throws NoSuchFilterException if there is no filter by that name.
     */
    @Override
    public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException {
        // Tests the three named date fields, then d0 to d29, thirty-three names in all, each by
        // equals on the literal; for "d12" the sixteenth test matches and D12 is returned.
        if ("dateCreated".equals(filterName)) {
            return DATE_CREATED;
        }

        // Branch order only changes how many tests run, not which descriptor is returned, because
        // no name appears twice in the chain.
        if ("dateLastModified".equals(filterName)) {
            return DATE_LAST_MODIFIED;
        }

        if ("dateVersionCreated".equals(filterName)) {
            return DATE_VERSION_CREATED;
        }

        // Numbered slots start here; "dN" matches on test N plus four, so "d0" is the fourth test.
        if ("d0".equals(filterName)) {
            return D0;
        }

        if ("d1".equals(filterName)) {
            return D1;
        }

        if ("d2".equals(filterName)) {
            return D2;
        }

        if ("d3".equals(filterName)) {
            return D3;
        }

        if ("d4".equals(filterName)) {
            return D4;
        }

        if ("d5".equals(filterName)) {
            return D5;
        }

        if ("d6".equals(filterName)) {
            return D6;
        }

        if ("d7".equals(filterName)) {
            return D7;
        }

        if ("d8".equals(filterName)) {
            return D8;
        }

        if ("d9".equals(filterName)) {
            return D9;
        }

        if ("d10".equals(filterName)) {
            return D10;
        }

        if ("d11".equals(filterName)) {
            return D11;
        }

        if ("d12".equals(filterName)) {
            return D12;
        }

        if ("d13".equals(filterName)) {
            return D13;
        }

        if ("d14".equals(filterName)) {
            return D14;
        }

        if ("d15".equals(filterName)) {
            return D15;
        }

        if ("d16".equals(filterName)) {
            return D16;
        }

        if ("d17".equals(filterName)) {
            return D17;
        }

        if ("d18".equals(filterName)) {
            return D18;
        }

        if ("d19".equals(filterName)) {
            return D19;
        }

        if ("d20".equals(filterName)) {
            return D20;
        }

        if ("d21".equals(filterName)) {
            return D21;
        }

        if ("d22".equals(filterName)) {
            return D22;
        }

        if ("d23".equals(filterName)) {
            return D23;
        }

        if ("d24".equals(filterName)) {
            return D24;
        }

        if ("d25".equals(filterName)) {
            return D25;
        }

        if ("d26".equals(filterName)) {
            return D26;
        }

        if ("d27".equals(filterName)) {
            return D27;
        }

        if ("d28".equals(filterName)) {
            return D28;
        }

        if ("d29".equals(filterName)) {
            return D29;
        }

        // Reached for any unlisted name, including null, which equals no literal.
        return super.getDateFilterable(filterName);
    }

    /**
     * Return true if there is an DateFilterable by this name.
     */
    @Override
    public boolean isDateFilterable(String filterName) {
        // Same thirty-three names in the same order as getDateFilterable, so a true answer here
        // means the get call resolves the name in this class without delegation.
        if ("dateCreated".equals(filterName)) {
            return true;
        }

        if ("dateLastModified".equals(filterName)) {
            return true;
        }

        if ("dateVersionCreated".equals(filterName)) {
            return true;
        }

        if ("d0".equals(filterName)) {
            return true;
        }

        if ("d1".equals(filterName)) {
            return true;
        }

        if ("d2".equals(filterName)) {
            return true;
        }

        if ("d3".equals(filterName)) {
            return true;
        }

        if ("d4".equals(filterName)) {
            return true;
        }

        if ("d5".equals(filterName)) {
            return true;
        }

        if ("d6".equals(filterName)) {
            return true;
        }

        if ("d7".equals(filterName)) {
            return true;
        }

        if ("d8".equals(filterName)) {
            return true;
        }

        if ("d9".equals(filterName)) {
            return true;
        }

        if ("d10".equals(filterName)) {
            return true;
        }

        if ("d11".equals(filterName)) {
            return true;
        }

        if ("d12".equals(filterName)) {
            return true;
        }

        if ("d13".equals(filterName)) {
            return true;
        }

        if ("d14".equals(filterName)) {
            return true;
        }

        if ("d15".equals(filterName)) {
            return true;
        }

        if ("d16".equals(filterName)) {
            return true;
        }

        if ("d17".equals(filterName)) {
            return true;
        }

        if ("d18".equals(filterName)) {
            return true;
        }

        if ("d19".equals(filterName)) {
            return true;
        }

        if ("d20".equals(filterName)) {
            return true;
        }

        if ("d21".equals(filterName)) {
            return true;
        }

        if ("d22".equals(filterName)) {
            return true;
        }

        if ("d23".equals(filterName)) {
            return true;
        }

        if ("d24".equals(filterName)) {
            return true;
        }

        if ("d25".equals(filterName)) {
            return true;
        }

        if ("d26".equals(filterName)) {
            return true;
        }

        if ("d27".equals(filterName)) {
            return true;
        }

        if ("d28".equals(filterName)) {
            return true;
        }

        if ("d29".equals(filterName)) {
            return true;
        }

        return super.isDateFilterable(filterName);
    }

    /**
     * Return an instance of the MultiselectFilterable specifed by the filterName.
     *
     * @param  filterName  the name of the filter
     * @throws NoSuchFilterException if there is no filter by that name.
     */
    @Override
    public MultiselectFilterable getMultiselectFilterable(String filterName) throws NoSuchFilterException {
        // Two names, checked in order; both return descriptors whose string views allow only IN.
        if ("multiselect".equals(filterName)) {
            return MULTISELECT;
        }

        // USER is a separate descriptor with its own IN-only view.
        if ("user".equals(filterName)) {
            return USER;
        }

        return super.getMultiselectFilterable(filterName);
    }

    /**
     * Return true if there is an MultiselectFilterable by this name.
     */
    @Override
    public boolean isMultiselectFilterable(String filterName) {
        // Mirrors the two names in getMultiselectFilterable.
        if ("multiselect".equals(filterName)) {
            return true;
        }

        if ("user".equals(filterName)) {
            return true;
        }

        return super.isMultiselectFilterable(filterName);
    }

    /**
     * Return an instance of the SearchFilterable specifed by the filterName.
     *
     * @param  filterName  the name of the filter
     * @throws NoSuchFilterException if there is no filter by that name.
     */
    @Override
    public SearchFilterable getSearchFilterable(String filterName) throws NoSuchFilterException {
        // Fourteen searchable names; the returned descriptors all give "versionId" as primary-key
        // name and a null object type, and DOCUMENT and DOCUMENT_VERSION, whose field name is
        // null, have no branch here.
        if ("projectPathString".equals(filterName)) {
            return PROJECT_PATH_STRING;
        }

        if ("folderPathString".equals(filterName)) {
            return FOLDER_PATH_STRING;
        }

        // Returns the same NAME object that getStringFilterable("name") returns.
        if ("name".equals(filterName)) {
            return NAME;
        }

        if ("title".equals(filterName)) {
            return TITLE;
        }

        if ("description".equals(filterName)) {
            return DESCRIPTION;
        }

        // This is the only lookup in the class with a storedFileId branch.
        if ("storedFileId".equals(filterName)) {
            return STORED_FILE_ID;
        }

        if ("versionCreatedBy".equals(filterName)) {
            return VERSION_CREATED_BY;
        }

        // Returns VERSION_STATUS itself, the field-value descriptor, not its string view;
        // getStringFilterable("versionStatus") returns the view instead.
        if ("versionStatus".equals(filterName)) {
            return VERSION_STATUS;
        }

        if ("versionComment".equals(filterName)) {
            return VERSION_COMMENT;
        }

        // Spelled with a lower-case n, unlike "lastModifiedByFullName" in the string lookup.
        if ("versionCreatedByFullname".equals(filterName)) {
            return VERSION_CREATED_BY_FULLNAME;
        }

        if ("mimeType".equals(filterName)) {
            return MIME_TYPE;
        }

        if ("fileName".equals(filterName)) {
            return FILE_NAME;
        }

        // fileSize is searchable here as well as numeric, but has no branch in either string
        // lookup.
        if ("fileSize".equals(filterName)) {
            return FILE_SIZE;
        }

        if ("storedFileUrl".equals(filterName)) {
            return STORED_FILE_URL;
        }

        // Names that fail all fourteen tests, null included, are handled by the superclass.
        return super.getSearchFilterable(filterName);
    }

    /**
     * Return true if there is an SearchFilterable by this name.
     */
    @Override
    public boolean isSearchFilterable(String filterName) {
        // Same fourteen names as getSearchFilterable, in the same order.
        if ("projectPathString".equals(filterName)) {
            return true;
        }

        if ("folderPathString".equals(filterName)) {
            return true;
        }

        if ("name".equals(filterName)) {
            return true;
        }

        if ("title".equals(filterName)) {
            return true;
        }

        if ("description".equals(filterName)) {
            return true;
        }

        if ("storedFileId".equals(filterName)) {
            return true;
        }

        if ("versionCreatedBy".equals(filterName)) {
            return true;
        }

        if ("versionStatus".equals(filterName)) {
            return true;
        }

        if ("versionComment".equals(filterName)) {
            return true;
        }

        if ("versionCreatedByFullname".equals(filterName)) {
            return true;
        }

        if ("mimeType".equals(filterName)) {
            return true;
        }

        if ("fileName".equals(filterName)) {
            return true;
        }

        if ("fileSize".equals(filterName)) {
            return true;
        }

        if ("storedFileUrl".equals(filterName)) {
            return true;
        }

        return super.isSearchFilterable(filterName);
    }

    /**
     * Return an instance of the StringFilterable specifed by the filterName.
     *
     * @param  filterName  the name of the filter
     * @throws NoSuchFilterException if there is no filter by that name.
     */
    @Override
    public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
        // Fifty-three names: twenty-three named fields, then text0 to text29; most branches return
        // the descriptor itself, but "versionStatus" returns a nested view.
        if ("id".equals(filterName)) {
            return ID;
        }

        if ("versionId".equals(filterName)) {
            return VERSION_ID;
        }

        // Same PROJECT_PATH_STRING instance that getSearchFilterable returns.
        if ("projectPathString".equals(filterName)) {
            return PROJECT_PATH_STRING;
        }

        if ("projectTitle".equals(filterName)) {
            return PROJECT_TITLE;
        }

        if ("projectId".equals(filterName)) {
            return PROJECT_ID;
        }

        if ("folderTitle".equals(filterName)) {
            return FOLDER_TITLE;
        }

        if ("folderId".equals(filterName)) {
            return FOLDER_ID;
        }

        if ("folderPathString".equals(filterName)) {
            return FOLDER_PATH_STRING;
        }

        if ("currentVersionId".equals(filterName)) {
            return CURRENT_VERSION_ID;
        }

        if ("name".equals(filterName)) {
            return NAME;
        }

        if ("title".equals(filterName)) {
            return TITLE;
        }

        if ("description".equals(filterName)) {
            return DESCRIPTION;
        }

        // createdBy is string-only; its version counterpart appears later and is also searchable.
        if ("createdBy".equals(filterName)) {
            return CREATED_BY;
        }

        if ("lastModifiedBy".equals(filterName)) {
            return LAST_MODIFIED_BY;
        }

        if ("lastModifiedByFullName".equals(filterName)) {
            return LAST_MODIFIED_BY_FULL_NAME;
        }

        if ("versionCreatedBy".equals(filterName)) {
            return VERSION_CREATED_BY;
        }

        // VERSION_STATUS does not declare StringFilterable, so its nested view is returned; that
        // view reports field name "versionStatus" and the four string operations.
        if ("versionStatus".equals(filterName)) {
            return VERSION_STATUS.getStringFilterable();
        }

        if ("versionComment".equals(filterName)) {
            return VERSION_COMMENT;
        }

        if ("versionCreatedByFullname".equals(filterName)) {
            return VERSION_CREATED_BY_FULLNAME;
        }

        if ("mimeType".equals(filterName)) {
            return MIME_TYPE;
        }

        if ("fileName".equals(filterName)) {
            return FILE_NAME;
        }

        if ("storedFileUrl".equals(filterName)) {
            return STORED_FILE_URL;
        }

        if ("monitoringUserId".equals(filterName)) {
            return MONITORING_USER_ID;
        }

        // The numbered text slots follow in order from here; text29 is the fifty-third and last
        // comparison.
        if ("text0".equals(filterName)) {
            return TEXT0;
        }

        if ("text1".equals(filterName)) {
            return TEXT1;
        }

        if ("text2".equals(filterName)) {
            return TEXT2;
        }

        if ("text3".equals(filterName)) {
            return TEXT3;
        }

        if ("text4".equals(filterName)) {
            return TEXT4;
        }

        if ("text5".equals(filterName)) {
            return TEXT5;
        }

        if ("text6".equals(filterName)) {
            return TEXT6;
        }

        if ("text7".equals(filterName)) {
            return TEXT7;
        }

        if ("text8".equals(filterName)) {
            return TEXT8;
        }

        if ("text9".equals(filterName)) {
            return TEXT9;
        }

        if ("text10".equals(filterName)) {
            return TEXT10;
        }

        if ("text11".equals(filterName)) {
            return TEXT11;
        }

        if ("text12".equals(filterName)) {
            return TEXT12;
        }

        if ("text13".equals(filterName)) {
            return TEXT13;
        }

        if ("text14".equals(filterName)) {
            return TEXT14;
        }

        if ("text15".equals(filterName)) {
            return TEXT15;
        }

        if ("text16".equals(filterName)) {
            return TEXT16;
        }

        if ("text17".equals(filterName)) {
            return TEXT17;
        }

        if ("text18".equals(filterName)) {
            return TEXT18;
        }

        if ("text19".equals(filterName)) {
            return TEXT19;
        }

        if ("text20".equals(filterName)) {
            return TEXT20;
        }

        if ("text21".equals(filterName)) {
            return TEXT21;
        }

        if ("text22".equals(filterName)) {
            return TEXT22;
        }

        if ("text23".equals(filterName)) {
            return TEXT23;
        }

        if ("text24".equals(filterName)) {
            return TEXT24;
        }

        if ("text25".equals(filterName)) {
            return TEXT25;
        }

        if ("text26".equals(filterName)) {
            return TEXT26;
        }

        if ("text27".equals(filterName)) {
            return TEXT27;
        }

        if ("text28".equals(filterName)) {
            return TEXT28;
        }

        if ("text29".equals(filterName)) {
            return TEXT29;
        }

        // fv names, "multiselect", "user", "storedFileId" and "fileSize" have no branch here and
        // reach this call along with any unknown name.
        return super.getStringFilterable(filterName);
    }

    /**
     * Return true if there is an StringFilterable by this name.
     */
    @Override
    public boolean isStringFilterable(String filterName) {
        // Must list the same fifty-three names as getStringFilterable; "versionStatus" is true
        // here even though the object returned for it is the nested view rather than
        // VERSION_STATUS.
        if ("id".equals(filterName)) {
            return true;
        }

        if ("versionId".equals(filterName)) {
            return true;
        }

        if ("projectPathString".equals(filterName)) {
            return true;
        }

        if ("projectTitle".equals(filterName)) {
            return true;
        }

        if ("projectId".equals(filterName)) {
            return true;
        }

        if ("folderTitle".equals(filterName)) {
            return true;
        }

        if ("folderId".equals(filterName)) {
            return true;
        }

        if ("folderPathString".equals(filterName)) {
            return true;
        }

        if ("currentVersionId".equals(filterName)) {
            return true;
        }

        if ("name".equals(filterName)) {
            return true;
        }

        if ("title".equals(filterName)) {
            return true;
        }

        if ("description".equals(filterName)) {
            return true;
        }

        if ("createdBy".equals(filterName)) {
            return true;
        }

        if ("lastModifiedBy".equals(filterName)) {
            return true;
        }

        if ("lastModifiedByFullName".equals(filterName)) {
            return true;
        }

        if ("versionCreatedBy".equals(filterName)) {
            return true;
        }

        if ("versionStatus".equals(filterName)) {
            return true;
        }

        if ("versionComment".equals(filterName)) {
            return true;
        }

        if ("versionCreatedByFullname".equals(filterName)) {
            return true;
        }

        if ("mimeType".equals(filterName)) {
            return true;
        }

        if ("fileName".equals(filterName)) {
            return true;
        }

        if ("storedFileUrl".equals(filterName)) {
            return true;
        }

        if ("monitoringUserId".equals(filterName)) {
            return true;
        }

        if ("text0".equals(filterName)) {
            return true;
        }

        if ("text1".equals(filterName)) {
            return true;
        }

        if ("text2".equals(filterName)) {
            return true;
        }

        if ("text3".equals(filterName)) {
            return true;
        }

        if ("text4".equals(filterName)) {
            return true;
        }

        if ("text5".equals(filterName)) {
            return true;
        }

        if ("text6".equals(filterName)) {
            return true;
        }

        if ("text7".equals(filterName)) {
            return true;
        }

        if ("text8".equals(filterName)) {
            return true;
        }

        if ("text9".equals(filterName)) {
            return true;
        }

        if ("text10".equals(filterName)) {
            return true;
        }

        if ("text11".equals(filterName)) {
            return true;
        }

        if ("text12".equals(filterName)) {
            return true;
        }

        if ("text13".equals(filterName)) {
            return true;
        }

        if ("text14".equals(filterName)) {
            return true;
        }

        if ("text15".equals(filterName)) {
            return true;
        }

        if ("text16".equals(filterName)) {
            return true;
        }

        if ("text17".equals(filterName)) {
            return true;
        }

        if ("text18".equals(filterName)) {
            return true;
        }

        if ("text19".equals(filterName)) {
            return true;
        }

        if ("text20".equals(filterName)) {
            return true;
        }

        if ("text21".equals(filterName)) {
            return true;
        }

        if ("text22".equals(filterName)) {
            return true;
        }

        if ("text23".equals(filterName)) {
            return true;
        }

        if ("text24".equals(filterName)) {
            return true;
        }

        if ("text25".equals(filterName)) {
            return true;
        }

        if ("text26".equals(filterName)) {
            return true;
        }

        if ("text27".equals(filterName)) {
            return true;
        }

        if ("text28".equals(filterName)) {
            return true;
        }

        if ("text29".equals(filterName)) {
            return true;
        }

        return super.isStringFilterable(filterName);
    }

    /**
     * Return an instance of the ObjectTypeFilterable specifed by the filterName.
     *
     * @param  filterName  the name of the filter
     * @throws NoSuchFilterException if there is no filter by that name.
     */
    @Override
    public ObjectTypeFilterable getObjectTypeFilterable(String filterName) throws NoSuchFilterException {

        // No object-type filters are declared in this class, so the lookup is left entirely to the
        // superclass; the two descriptors that carry object types are not registered under any
        // name here.
        return super.getObjectTypeFilterable(filterName);
    }

    /**
     * Return true if there is an ObjectTypeFilterable by this name.
     */
    @Override
    public boolean isObjectTypeFilterable(String filterName) {

        // Defers every name, matching getObjectTypeFilterable.
        return super.isObjectTypeFilterable(filterName);
    }

    /**
     * Return an instance of the FieldValueFilterable specifed by the filterName.
     *
     * @param  filterName  the name of the filter
     * @throws NoSuchFilterException if there is no filter by that name.
     */
    @Override
    public FieldValueFilterable getFieldValueFilterable(String filterName) throws NoSuchFilterException {
        // Thirty-one names, "versionStatus" first and then fv0 to fv29; each result is the
        // field-value descriptor, whose string operations come from its own getStringFilterable().
        if ("versionStatus".equals(filterName)) {
            return VERSION_STATUS;
        }

        // Slots begin after the versionStatus branch, so "fvN" matches on test N plus two; "fv3"
        // matches on the fifth test.
        if ("fv0".equals(filterName)) {
            return FV0;
        }

        if ("fv1".equals(filterName)) {
            return FV1;
        }

        if ("fv2".equals(filterName)) {
            return FV2;
        }

        if ("fv3".equals(filterName)) {
            return FV3;
        }

        if ("fv4".equals(filterName)) {
            return FV4;
        }

        if ("fv5".equals(filterName)) {
            return FV5;
        }

        if ("fv6".equals(filterName)) {
            return FV6;
        }

        if ("fv7".equals(filterName)) {
            return FV7;
        }

        if ("fv8".equals(filterName)) {
            return FV8;
        }

        if ("fv9".equals(filterName)) {
            return FV9;
        }

        if ("fv10".equals(filterName)) {
            return FV10;
        }

        if ("fv11".equals(filterName)) {
            return FV11;
        }

        if ("fv12".equals(filterName)) {
            return FV12;
        }

        if ("fv13".equals(filterName)) {
            return FV13;
        }

        if ("fv14".equals(filterName)) {
            return FV14;
        }

        if ("fv15".equals(filterName)) {
            return FV15;
        }

        if ("fv16".equals(filterName)) {
            return FV16;
        }

        if ("fv17".equals(filterName)) {
            return FV17;
        }

        if ("fv18".equals(filterName)) {
            return FV18;
        }

        if ("fv19".equals(filterName)) {
            return FV19;
        }

        if ("fv20".equals(filterName)) {
            return FV20;
        }

        if ("fv21".equals(filterName)) {
            return FV21;
        }

        if ("fv22".equals(filterName)) {
            return FV22;
        }

        if ("fv23".equals(filterName)) {
            return FV23;
        }

        if ("fv24".equals(filterName)) {
            return FV24;
        }

        if ("fv25".equals(filterName)) {
            return FV25;
        }

        if ("fv26".equals(filterName)) {
            return FV26;
        }

        if ("fv27".equals(filterName)) {
            return FV27;
        }

        if ("fv28".equals(filterName)) {
            return FV28;
        }

        if ("fv29".equals(filterName)) {
            return FV29;
        }

        // Any other name, null included, even one that is a string or search filter here, is left
        // to the superclass.
        return super.getFieldValueFilterable(filterName);
    }

    /**
     * Return true if there is an FieldValueFilterable by this name.
     */
    @Override
    public boolean isFieldValueFilterable(String filterName) {
        // Checks "versionStatus" and the numbered slots fv0 to fv29; any other name is answered by
        // the superclass.
        if ("versionStatus".equals(filterName)) {
            return true;
        }

        if ("fv0".equals(filterName)) {
            return true;
        }

        if ("fv1".equals(filterName)) {
            return true;
        }

        if ("fv2".equals(filterName)) {
            return true;
        }

        if ("fv3".equals(filterName)) {
            return true;
        }

        if ("fv4".equals(filterName)) {
            return true;
        }

        if ("fv5".equals(filterName)) {
            return true;
        }

        if ("fv6".equals(filterName)) {
            return true;
        }

        if ("fv7".equals(filterName)) {
            return true;
        }

        if ("fv8".equals(filterName)) {
            return true;
        }

        if ("fv9".equals(filterName)) {
            return true;
        }

        if ("fv10".equals(filterName)) {
            return true;
        }

        if ("fv11".equals(filterName)) {
            return true;
        }

        if ("fv12".equals(filterName)) {
            return true;
        }

        if ("fv13".equals(filterName)) {
            return true;
        }

        if ("fv14".equals(filterName)) {
            return true;
        }

        if ("fv15".equals(filterName)) {
            return true;
        }

        if ("fv16".equals(filterName)) {
            return true;
        }

        if ("fv17".equals(filterName)) {
            return true;
        }

        if ("fv18".equals(filterName)) {
            return true;
        }

        if ("fv19".equals(filterName)) {
            return true;
        }

        if ("fv20".equals(filterName)) {
            return true;
        }

        if ("fv21".equals(filterName)) {
            return true;
        }

        if ("fv22".equals(filterName)) {
            return true;
        }

        if ("fv23".equals(filterName)) {
            return true;
        }

        if ("fv24".equals(filterName)) {
            return true;
        }

        if ("fv25".equals(filterName)) {
            return true;
        }

        if ("fv26".equals(filterName)) {
            return true;
        }

        if ("fv27".equals(filterName)) {
            return true;
        }

        if ("fv28".equals(filterName)) {
            return true;
        }

        if ("fv29".equals(filterName)) {
            return true;
        }

        // The names above are the same set getFieldValueFilterable resolves, so a true answer from
        // them means that method returns a descriptor from this class.
        return super.isFieldValueFilterable(filterName);
    }

    /**
     * Return an instance of the BooleanFilterable specifed by the filterName.
     *
     * @param  filterName  the name of the filter
     * @throws NoSuchFilterException if there is no filter by that name.
     */
    @Override
    public BooleanFilterable getBooleanFilterable(String filterName) throws NoSuchFilterException {

        // No boolean filters are declared here; the superclass decides both the result and any
        // failure.
        return super.getBooleanFilterable(filterName);
    }

    /**
     * Return true if there is an BooleanFilterable by this name.
     */
    @Override
    public boolean isBooleanFilterable(String filterName) {

        // Defers every name, matching getBooleanFilterable.
        return super.isBooleanFilterable(filterName);
    }

    /**
     * The Document Filter. This will return Documents that matched.
     */
    public static final DocumentDetailListFilter.DocumentFilter DOCUMENT = new DocumentDetailListFilter.DocumentFilter();

    /**
     * Search descriptor with no field name and an object type from DocumentType.getType(); no
     * lookup in this class returns it, so callers use the DOCUMENT field directly, and it shares
     * the "versionId" key name with the field descriptors.
     */
    private static class DocumentFilter implements SearchFilterable {
        private static final long serialVersionUID = -3378360944491244919L;

        /**
         * Returns null, unlike every field descriptor here, so code that reads field names from
         * search descriptors has to allow for a null value.
         */
        public String getFieldName() {
            return null;
        }

        /**
         * Same key name as every field search descriptor here.
         */
        public String getPrimaryKeyName() {
            return "versionId";
        }

        /**
         * Calls DocumentType.getType() on each request rather than storing the result.
         */
        public ObjectType getObjectType() {
            return DocumentType.getType();
        }
    }

    /**
     * The Document Version Filter. This will return Document Versions that matched.
     */
    public static final DocumentVersionFilter DOCUMENT_VERSION = new DocumentVersionFilter();

    /**
     * Counterpart of DocumentFilter for DocumentVersionType: null field name, "versionId" key
     * name, and no branch in any lookup of this class.
     */
    private static class DocumentVersionFilter implements SearchFilterable {
        private static final long serialVersionUID = -1129074199387563313L;

        public String getFieldName() {
            return null;
        }

        /**
         * Same key name as DocumentFilter and the field descriptors.
         */
        public String getPrimaryKeyName() {
            return "versionId";
        }

        /**
         * Fetched from DocumentVersionType.getType() on each call; the object type is the only
         * value this class's methods return that differs from DocumentFilter's.
         */
        public ObjectType getObjectType() {
            return DocumentVersionType.getType();
        }
    }
}
