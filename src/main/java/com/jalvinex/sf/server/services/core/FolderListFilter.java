/*
 * Declares the fields on which a folder list can be filtered, with the operations each allows, and
 * answers lookups for them by name. Each nested class fixes one field name and its operations, and
 * one shared instance of it is exposed as a public constant. The get and is methods compare the
 * requested name with String.equals against those field names and pass every other name, and every
 * filter kind not handled here, to FilterableCollection. Adding a filter therefore takes a class,
 * a constant, and matching branches in both the get and the is method of each kind it supports;
 * otherwise the two methods of a kind disagree.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.common.filter.BooleanFilterable;
import com.jalvinex.sf.common.filter.DateFilter;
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
import com.jalvinex.sf.server.types.FolderType;
import com.jalvinex.sf.server.types.ObjectType;

public class FolderListFilter extends FilterableCollection {

    private static final long serialVersionUID = -8823067517768054314L;

    public FolderListFilter() {
        super();
    }

    /**
     * Matches on the "id" alias. Like every string filter in this class, it allows starts-with,
     * ends-with, contains and in.
     */
    private static class IdFilter implements StringFilterable {

        private static final long serialVersionUID = -6276730448022973670L;

        public String getFieldName() {
            return "id";
        }

        public int[] getStringFilterOperations() {
            // A new array is built on each call, so a caller that changes the returned array does
            // not alter what other callers see.
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }

    }

    /**
     * Filters folders by their id.
     */
    public static final IdFilter ID = new IdFilter();

    /**
     * Also a search filter: getPrimaryKeyName gives "id" and getObjectType gives null, as with the
     * parentFolderPathString, pathString and title filters; only FOLDER returns an object type.
     */
    private static class ProjectPathStringFilter implements StringFilterable, SearchFilterable {

        private static final long serialVersionUID = 598224857906217267L;

        public String getFieldName() {
            return "projectPathString";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }

        public String getPrimaryKeyName() {
            return "id";
        }

        public ObjectType getObjectType() {
            return null;
        }
    }

    /**
     * Filters folders by the path of the project they belong to.
     */
    public static final ProjectPathStringFilter PROJECT_PATH_STRING = new ProjectPathStringFilter();

    /**
     * String operations only; getSearchFilterable does not map "projectTitle", unlike the project
     * path.
     */
    private static class ProjectTitleFilter implements StringFilterable {

        private static final long serialVersionUID = -7652671447329824794L;

        public String getFieldName() {
            return "projectTitle";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Filters folders by the title of the project they belong to.
     */
    public static final ProjectTitleFilter PROJECT_TITLE = new ProjectTitleFilter();

    /**
     * The project id is compared as a string here, while FolderList.addRow stores the same column
     * as a ProjectKey.
     */
    private static class ProjectIdFilter implements StringFilterable {

        private static final long serialVersionUID = 8091507273802873948L;

        public String getFieldName() {
            return "projectId";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }

    }

    /**
     * Filters folders based on the ID of the project they belong to.
     */
    public static final ProjectIdFilter PROJECT_ID = new ProjectIdFilter();

    /**
     * Both a string and a search filter, reachable by "parentFolderPathString" from
     * getStringFilterable and getSearchFilterable alike.
     */
    private static class ParentFolderPathStringFilter implements StringFilterable, SearchFilterable {

        private static final long serialVersionUID = 8138884924342463869L;

        public String getFieldName() {
            return "parentFolderPathString";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }

        public String getPrimaryKeyName() {
            return "id";
        }

        public ObjectType getObjectType() {
            return null;
        }
    }

    /**
     * Filters folders by the path of their parent folder.
     */
    public static final ParentFolderPathStringFilter PARENT_FOLDER_PATH_STRING = new ParentFolderPathStringFilter();

    /**
     * String operations only, like ProjectIdFilter; the parent folder id is held as a FolderKey in
     * the row.
     */
    private static class ParentFolderIdFilter implements StringFilterable {

        private static final long serialVersionUID = -7732643427355232532L;

        public String getFieldName() {
            return "parentFolderId";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }

    }

    /**
     * Filters folders by the id of their parent folder.
     */
    public static final ParentFolderIdFilter PARENT_FOLDER_ID = new ParentFolderIdFilter();

    /**
     * The folder's own path, offered both as a string filter and as a search filter keyed on "id".
     */
    private static class PathStringFilter implements StringFilterable, SearchFilterable {

        private static final long serialVersionUID = 7219797378772895974L;

        public String getFieldName() {
            return "pathString";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }

        public String getPrimaryKeyName() {
            return "id";
        }

        public ObjectType getObjectType() {
            return null;
        }
    }

    /**
     * Filters folders by their path.
     */
    public static final PathStringFilter PATH_STRING = new PathStringFilter();

    /**
     * Implements the same two interfaces as the path filters, listed in the other order; the
     * method set is the same, and "title" is returned by both the string and the search lookups.
     */
    private static class TitleFilter implements SearchFilterable, StringFilterable {

        private static final long serialVersionUID = -5572483792444385782L;

        public String getFieldName() {
            return "title";
        }

        public String getPrimaryKeyName() {
            return "id";
        }

        public ObjectType getObjectType() {
            return null;
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }

    }

    /**
     * Filters folders by their title.
     */
    public static final TitleFilter TITLE = new TitleFilter();

    /**
     * String operations only; getSearchFilterable does not map "description".
     */
    private static class DescriptionFilter implements StringFilterable {

        private static final long serialVersionUID = 9041327591888525605L;

        public String getFieldName() {
            return "description";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }

    }

    /**
     * Filters folders by their description.
     */
    public static final DescriptionFilter DESCRIPTION = new DescriptionFilter();

    /**
     * The "deleted" alias is registered but not selected by FolderList.getBaseQuery, so this
     * filter acts on a member of the query that never appears as a row column. It is offered
     * through the string lookups with the same four operations as the text fields.
     */
    private static class DeletedFilter implements StringFilterable {

        private static final long serialVersionUID = -1485018919781127298L;

        public String getFieldName() {
            return "deleted";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }

    }

    /**
     * Filters folders by their deleted flag.
     */
    public static final DeletedFilter DELETED = new DeletedFilter();

    /**
     * Date filters allow only after and before. They are returned by getDateFilterable, not by the
     * string lookup, so "dateCreated" is unknown to getStringFilterable here.
     */
    private static class DateCreatedFilter implements DateFilterable {

        private static final long serialVersionUID = -356933490907487451L;

        public String getFieldName() {
            return "dateCreated";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }

    }

    /**
     * Filters folders by their creation date.
     */
    public static final DateCreatedFilter DATE_CREATED = new DateCreatedFilter();

    /**
     * Same two date operations as DateCreatedFilter, for the "dateLastModified" alias.
     */
    private static class DateLastModifiedFilter implements DateFilterable {

        private static final long serialVersionUID = -2437661038662523377L;

        public String getFieldName() {
            return "dateLastModified";
        }

        public int[] getDateFilterOperations() {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }

    }

    /**
     * Filters folders by their last modification date.
     */
    public static final DateLastModifiedFilter DATE_LAST_MODIFIED = new DateLastModifiedFilter();

    /**
     * Matches the "createdByUsername" alias; string operations only.
     */
    private static class CreatedByUsernameFilter implements StringFilterable {

        private static final long serialVersionUID = -4730535107556343334L;

        public String getFieldName() {
            return "createdByUsername";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }

    }

    /**
     * Filters folders by the username of their creator.
     */
    public static final CreatedByUsernameFilter CREATED_BY_USERNAME = new CreatedByUsernameFilter();

    /**
     * Matches the "createdByFullName" alias; string operations only.
     */
    private static class CreatedByFullNameFilter implements StringFilterable {

        private static final long serialVersionUID = 856799951663074636L;

        public String getFieldName() {
            return "createdByFullName";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }

    }

    /**
     * Filters folders by the full name of their creator.
     */
    public static final CreatedByFullNameFilter CREATED_BY_FULL_NAME = new CreatedByFullNameFilter();

    /**
     * Matches the "lastModifiedByUsername" alias; string operations only.
     */
    private static class LastModifiedByUsernameFilter implements StringFilterable {

        private static final long serialVersionUID = 3136875712240794446L;

        public String getFieldName() {
            return "lastModifiedByUsername";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }

    }

    /**
     * Filters folders by the username of their last modifier.
     */
    public static final LastModifiedByUsernameFilter LAST_MODIFIED_BY_USERNAME = new LastModifiedByUsernameFilter();

    /**
     * Matches the "lasModifiedByFullName" alias used in FolderList.getBaseQuery, and lookups by
     * name must use that exact string.
     */
    private static class LasModifiedByFullNameFilter implements StringFilterable {

        private static final long serialVersionUID = -1338418961714557146L;

        public String getFieldName() {
            return "lasModifiedByFullName";
        }

        public int[] getStringFilterOperations() {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }

    }

    /**
     * Filters folders by the full name of their last modifier.
     */
    public static final LasModifiedByFullNameFilter LAS_MODIFIED_BY_FULL_NAME = new LasModifiedByFullNameFilter();


    /**
     * A search filter with no field: getFieldName returns null, and getObjectType returns
     * FolderType's type, keyed on "id". None of the overridden lookups in this class return it by
     * name, so it is reached through the FOLDER constant.
     */
    private static class FolderFilter implements SearchFilterable {

        private static final long serialVersionUID = 4571584632023749975L;

        public String getFieldName() {
            return null;
        }

        public String getPrimaryKeyName() {
            return "id";
        }

        public ObjectType getObjectType() {
            return FolderType.getType();
        }

    }

    /**
     * Filters by the folder object type.
     */
    public static final FolderFilter FOLDER = new FolderFilter();

    /**
     * Passes through to FilterableCollection; no numeric filter is declared for folders here.
     */
    public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException {
        return super.getNumericFilterable(filterName);
    }

    /**
     * Also a plain pass-through, so the answer comes entirely from the superclass.
     */
    public boolean isNumericFilterable(String filterName) {
        return super.isNumericFilterable(filterName);
    }

    /**
     * Returns one of the two date constants on an exact, case-sensitive match. A null or unknown
     * name goes to the superclass, whose declared exception is NoSuchFilterException.
     */
    public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException {
        if ("dateCreated".equals(filterName)) {
            return DATE_CREATED;
        } else if ("dateLastModified".equals(filterName)) {
            return DATE_LAST_MODIFIED;
        }
        return super.getDateFilterable(filterName);
    }

    /**
     * Must name the same two fields as getDateFilterable; a name answered true here is then
     * resolved locally there.
     */
    public boolean isDateFilterable(String filterName) {
        if ("dateCreated".equals(filterName)) {
            return true;
        } else if ("dateLastModified".equals(filterName)) {
            return true;
        }
        return super.isDateFilterable(filterName);
    }

    /**
     * Passes through; folders add no multiselect filters here.
     */
    public MultiselectFilterable getMultiselectFilterable(String filterName) throws NoSuchFilterException {
        return super.getMultiselectFilterable(filterName);
    }

    public boolean isMultiselectFilterable(String filterName) {
        return super.isMultiselectFilterable(filterName);
    }

    /**
     * Only four names map to search filters: the project path, the parent folder path, the path
     * and the title. "id" gets no search filter here, even though the search filters report "id"
     * as their primary key name.
     */
    public SearchFilterable getSearchFilterable(String filterName) throws NoSuchFilterException {
        if ("projectPathString".equals(filterName)) {
            return PROJECT_PATH_STRING;
        } else if ("parentFolderPathString".equals(filterName)) {
            return PARENT_FOLDER_PATH_STRING;
        } else if ("pathString".equals(filterName)) {
            return PATH_STRING;
        } else if ("title".equals(filterName)) {
            return TITLE;
        }
        return super.getSearchFilterable(filterName);
    }

    /**
     * Keeps the same four names as getSearchFilterable, so a true answer from this class's own
     * branches means the get call returns a local constant.
     */
    public boolean isSearchFilterable(String filterName) {
        if ("projectPathString".equals(filterName)) {
            return true;
        } else if ("parentFolderPathString".equals(filterName)) {
            return true;
        } else if ("pathString".equals(filterName)) {
            return true;
        } else if ("title".equals(filterName)) {
            return true;
        }
        return super.isSearchFilterable(filterName);
    }

    /**
     * Fourteen names map to string filters, checked in the order the constants are declared. The
     * two date fields are absent, so "dateCreated" reaches the superclass here.
     */
    public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
        if ("id".equals(filterName)) {
            return ID;
        } else if ("projectPathString".equals(filterName)) {
            return PROJECT_PATH_STRING;
        } else if ("projectTitle".equals(filterName)) {
            return PROJECT_TITLE;
        } else if ("projectId".equals(filterName)) {
            return PROJECT_ID;
        } else if ("parentFolderPathString".equals(filterName)) {
            return PARENT_FOLDER_PATH_STRING;
        } else if ("parentFolderId".equals(filterName)) {
            return PARENT_FOLDER_ID;
        } else if ("pathString".equals(filterName)) {
            return PATH_STRING;
        } else if ("title".equals(filterName)) {
            return TITLE;
        } else if ("description".equals(filterName)) {
            return DESCRIPTION;
        } else if ("deleted".equals(filterName)) {
            return DELETED;
        } else if ("createdByUsername".equals(filterName)) {
            return CREATED_BY_USERNAME;
        } else if ("createdByFullName".equals(filterName)) {
            return CREATED_BY_FULL_NAME;
        } else if ("lastModifiedByUsername".equals(filterName)) {
            return LAST_MODIFIED_BY_USERNAME;
        } else if ("lasModifiedByFullName".equals(filterName)) {
            return LAS_MODIFIED_BY_FULL_NAME;
        }
        return super.getStringFilterable(filterName);
    }

    /**
     * Must list exactly the names getStringFilterable handles; a name answered true here but
     * missing there would pass the check and then fall to the superclass lookup.
     */
    public boolean isStringFilterable(String filterName) {
        if ("id".equals(filterName)) {
            return true;
        } else if ("projectPathString".equals(filterName)) {
            return true;
        } else if ("projectTitle".equals(filterName)) {
            return true;
        } else if ("projectId".equals(filterName)) {
            return true;
        } else if ("parentFolderPathString".equals(filterName)) {
            return true;
        } else if ("parentFolderId".equals(filterName)) {
            return true;
        } else if ("pathString".equals(filterName)) {
            return true;
        } else if ("title".equals(filterName)) {
            return true;
        } else if ("description".equals(filterName)) {
            return true;
        } else if ("deleted".equals(filterName)) {
            return true;
        } else if ("createdByUsername".equals(filterName)) {
            return true;
        } else if ("createdByFullName".equals(filterName)) {
            return true;
        } else if ("lastModifiedByUsername".equals(filterName)) {
            return true;
        } else if ("lasModifiedByFullName".equals(filterName)) {
            return true;
        }
        return super.isStringFilterable(filterName);
    }

    /**
     * Passes through; no object type filter is declared by name in this class.
     */
    public ObjectTypeFilterable getObjectTypeFilterable(String filterName) throws NoSuchFilterException {
        return super.getObjectTypeFilterable(filterName);
    }

    public boolean isObjectTypeFilterable(String filterName) {
        return super.isObjectTypeFilterable(filterName);
    }

    /**
     * Passes through; no field value filters are declared here.
     */
    public FieldValueFilterable getFieldValueFilterable(String filterName) throws NoSuchFilterException {
        return super.getFieldValueFilterable(filterName);
    }

    public boolean isFieldValueFilterable(String filterName) {
        return super.isFieldValueFilterable(filterName);
    }

    /**
     * Passes through; folders add no boolean filters here, and the deleted flag is offered as a
     * string filter instead.
     */
    public BooleanFilterable getBooleanFilterable(String filterName) throws NoSuchFilterException {
        return super.getBooleanFilterable(filterName);
    }

    public boolean isBooleanFilterable(String filterName) {
        return super.isBooleanFilterable(filterName);
    }
}
