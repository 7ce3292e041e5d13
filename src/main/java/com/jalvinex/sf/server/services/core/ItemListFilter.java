/*
 * Declares the filters that can be applied to item lists and maps filter names to them. Each
 * filter is a static singleton of a private nested class that reports one field name, matching a
 * member alias in ItemList.getBaseQuery, and the operation codes it allows. For the string, date
 * and search kinds, the get methods map a name to a singleton, and each is paired with an is
 * method that answers true for the same names. Any other name, and every name of the remaining
 * kinds, is passed to FilterableCollection. Names are matched with case-sensitive equals, so a
 * lookup must use each field name exactly as spelled.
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

/**
 * ListFilter implementation for use with ItemList objects.
 */
public class ItemListFilter
        extends FilterableCollection
{
    ///////////////////////////////////////////////////////////////////////////
    // Serialization

    private static final long serialVersionUID = 898988236193355448L;

    ///////////////////////////////////////////////////////////////////////////
    // Filterable definitions

    public final static IdFilter ID = new IdFilter();

    /**
     * Each filter below names one row field. getFieldName must match the member alias in
     * ItemList.getBaseQuery and the string tested in the lookup methods.
     */
    private static class IdFilter implements StringFilterable
    {
        /**
         * Changing a serialVersionUID makes instances serialized under the old value fail to
         * deserialize.
         */
        private static final long serialVersionUID = -4508650076693290055L;

        @Override
        public String getFieldName()
        {
            // The value is the alias of fields.id() in getBaseQuery, the item's own key, as
            // opposed to the folder and project keys below.
            return "id";
        }

        public int[] getStringFilterOperations()
        {
            // A new array is built on every call, so a caller that edits the result cannot change
            // what other callers see. All string filters here share these operation codes.
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Static and final, so every ItemListFilter shares this one object, and getStringFilterable
     * returns this same instance for folderId.
     */
    public final static FolderIdFilter FOLDER_ID = new FolderIdFilter();

    private static class FolderIdFilter implements StringFilterable
    {
        /**
         * Every nested filter carries its own serialVersionUID; the rule noted on IdFilter applies
         * to each of them.
         */
        private static final long serialVersionUID = 5614319776920541283L;

        @Override
        public String getFieldName()
        {
            // In getBaseQuery this alias is bound to fields.folder().id(), the key of the folder
            // that holds the item.
            return "folderId";
        }

        public int[] getStringFilterOperations()
        {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public final static ProjectIdFilter PROJECT_ID = new ProjectIdFilter();

    private static class ProjectIdFilter implements StringFilterable
    {
        private static final long serialVersionUID = 1248719808347875422L;

        @Override
        public String getFieldName()
        {
            // Bound to fields.folder().project().id(), so the project is reached through the
            // item's folder rather than from the item directly.
            return "projectId";
        }

        public int[] getStringFilterOperations()
        {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public final static ProjectPathStringFilter PROJECT_PATH_STRING = new ProjectPathStringFilter();

    /**
     * This is both a string filter and a search filter. getStringFilterable and
     * getSearchFilterable return this same instance for projectPathString. It reports no object
     * type and uses id as its primary key name.
     */
    private static class ProjectPathStringFilter implements StringFilterable, SearchFilterable
    {
        private static final long serialVersionUID = 1879505870886229502L;

        @Override
        public String getFieldName()
        {
            // Bound to fields.folder().project().path() in getBaseQuery.
            return "projectPathString";
        }

        public int[] getStringFilterOperations()
        {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }

        /**
         * The name id is the alias of the item's own key in getBaseQuery, not of the project key,
         * even though the filtered field is the project path.
         */
        public String getPrimaryKeyName()
        {
            return "id";
        }

        /**
         * Returns null, unlike FolderFilter, whose object type comes from FolderType.
         */
        public ObjectType getObjectType()
        {
            return null;
        }
    }

    public final static FolderPathStringFilter FOLDER_PATH_STRING = new FolderPathStringFilter();

    private static class FolderPathStringFilter implements StringFilterable
    {
        private static final long serialVersionUID = -6842666123788944278L;

        @Override
        public String getFieldName()
        {
            // Bound to fields.folder().path(); the project path is a separate field with its own
            // filter.
            return "folderPathString";
        }

        public int[] getStringFilterOperations()
        {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public final static NameFilter NAME = new NameFilter();

    private static class NameFilter implements StringFilterable
    {
        private static final long serialVersionUID = 6442776242621799386L;

        @Override
        public String getFieldName()
        {
            // Bound to fields.name(); unlike title, this name is only string filterable, so
            // getSearchFilterable passes it on to the superclass.
            return "name";
        }

        public int[] getStringFilterOperations()
        {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public final static TitleFilter TITLE = new TitleFilter();

    /**
     * Like the project path filter, title resolves to this one instance in both the string lookup
     * and the search lookup.
     */
    private static class TitleFilter implements StringFilterable, SearchFilterable
    {
        private static final long serialVersionUID = -6469114710309844691L;

        @Override
        public String getFieldName()
        {
            // Bound to fields.title() in getBaseQuery.
            return "title";
        }

        public int[] getStringFilterOperations()
        {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }

        public String getPrimaryKeyName()
        {
            return "id";
        }

        public ObjectType getObjectType()
        {
            return null;
        }
    }

    /**
     * Registered as a string filter, so it offers the same four string operations as the text
     * fields.
     */
    public final static DeletedFilter DELETED = new DeletedFilter();

    /**
     * Filters on deleted, which getBaseQuery adds as a member but not as a select, so no row
     * column carries it.
     */
    private static class DeletedFilter implements StringFilterable
    {
        private static final long serialVersionUID = 264383676067895396L;

        @Override
        public String getFieldName()
        {
            return "deleted";
        }

        public int[] getStringFilterOperations()
        {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * Date fields are resolved only by getDateFilterable and isDateFilterable, so dateCreated is
     * not string filterable in this class.
     */
    public final static DateCreatedFilter DATE_CREATED = new DateCreatedFilter();

    /**
     * Date filters allow only the two operation codes below. getDateFilterable resolves only this
     * filter and DATE_LAST_MODIFIED.
     */
    private static class DateCreatedFilter implements DateFilterable
    {
        private static final long serialVersionUID = -2198795253482661482L;

        @Override
        public String getFieldName()
        {
            return "dateCreated";
        }

        public int[] getDateFilterOperations()
        {
            // Only AFTER and BEFORE are offered; no other date operation is listed here.
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    public final static DateLastModifiedFilter DATE_LAST_MODIFIED = new DateLastModifiedFilter();

    private static class DateLastModifiedFilter implements DateFilterable
    {
        private static final long serialVersionUID = -2958658797765851297L;

        @Override
        public String getFieldName()
        {
            // Bound to fields.dateLastModified() in getBaseQuery.
            return "dateLastModified";
        }

        public int[] getDateFilterOperations()
        {
            return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
        }
    }

    public final static CreatedByUsernameFilter CREATED_BY_USERNAME = new CreatedByUsernameFilter();

    private static class CreatedByUsernameFilter implements StringFilterable
    {
        private static final long serialVersionUID = 8188291438674726492L;

        @Override
        public String getFieldName()
        {
            // Bound to fields.createdBy().username(); the full name of the same user has its own
            // filter below.
            return "createdByUsername";
        }

        public int[] getStringFilterOperations()
        {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public final static CreatedByFullNameFilter CREATED_BY_FULL_NAME = new CreatedByFullNameFilter();

    private static class CreatedByFullNameFilter implements StringFilterable
    {
        private static final long serialVersionUID = -6033215605646505889L;

        @Override
        public String getFieldName()
        {
            return "createdByFullName";
        }

        public int[] getStringFilterOperations()
        {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public final static LastModifiedByUsernameFilter LAST_MODIFIED_BY_USERNAME =
            new LastModifiedByUsernameFilter();

    private static class LastModifiedByUsernameFilter implements StringFilterable
    {
        private static final long serialVersionUID = -4354886632666501895L;

        @Override
        public String getFieldName()
        {
            // Spelled in full, unlike the Las form of its full-name sibling, so each alias must be
            // looked up exactly as written.
            return "lastModifiedByUsername";
        }

        public int[] getStringFilterOperations()
        {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    /**
     * The constant and field name keep the spelling Las. Renaming only one side breaks the match
     * with ItemList's alias and the lookups.
     */
    public final static LasModifiedByFullNameFilter LAS_MODIFIED_BY_FULL_NAME =
            new LasModifiedByFullNameFilter();

    private static class LasModifiedByFullNameFilter implements StringFilterable
    {
        private static final long serialVersionUID = 7448733149655103291L;

        @Override
        public String getFieldName()
        {
            // Must stay equal to the alias in getBaseQuery and to the literals tested in
            // getStringFilterable and isStringFilterable.
            return "lasModifiedByFullName";
        }

        public int[] getStringFilterOperations()
        {
            return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
        }
    }

    public final static FolderFilter FOLDER = new FolderFilter();

    /**
     * Has no field name and is typed by FolderType. None of the lookup methods in this class
     * return it, so it is reachable only through the FOLDER constant.
     */
    private static class FolderFilter implements SearchFilterable
    {
        private static final long serialVersionUID = 4312159628284681699L;

        @Override
        public String getFieldName()
        {
            // The lookups compare their literals with the requested name and never call this
            // method, so the null does not affect them.
            return null;
        }

        public String getPrimaryKeyName()
        {
            return "id";
        }

        public ObjectType getObjectType()
        {
            // The only filter in this class whose object type is not null.
            return FolderType.getType();
        }
    }


    /////////////////////////////////////////
    // Overridden methods

    @Override
    public NumericFilterable getNumericFilterable(String filterName)
            throws NoSuchFilterException
    {
        // Item lists add no numeric filters, so the lookup is left to FilterableCollection. The
        // other plain delegating overrides below do the same for their own kinds.
        return super.getNumericFilterable(filterName);
    }

    /**
     * True only when FilterableCollection recognises the name, since this class adds no numeric
     * filters.
     */
    @Override
    public boolean isNumericFilterable(String filterName)
    {
        return super.isNumericFilterable(filterName);
    }

    @Override
    public DateFilterable getDateFilterable(String filterName)
            throws NoSuchFilterException
    {
        // The literal is the receiver, so a null name falls through to the superclass instead of
        // throwing NullPointerException here.
        if ("dateCreated".equals(filterName))
        {
            // Example: dateCreated returns this singleton, while DateCreated differs in case,
            // fails both tests and goes to the superclass.
            return DATE_CREATED;
        }

        if ("dateLastModified".equals(filterName))
        {
            return DATE_LAST_MODIFIED;
        }

        // Any other name, null included, is resolved or rejected by FilterableCollection.
        return super.getDateFilterable(filterName);
    }

    /**
     * Must answer true for exactly the names getDateFilterable resolves, or a name reported as
     * filterable may not resolve.
     */
    @Override
    public boolean isDateFilterable(String filterName)
    {
        // The two names are distinct, so the order of these tests does not change the answer.
        if ("dateCreated".equals(filterName))
        {
            return true;
        }

        if ("dateLastModified".equals(filterName))
        {
            return true;
        }

        return super.isDateFilterable(filterName);
    }

    /**
     * No multiselect filters are defined for items, so this and isMultiselectFilterable defer to
     * the superclass.
     */
    @Override
    public MultiselectFilterable getMultiselectFilterable(String filterName)
            throws NoSuchFilterException
    {
        return super.getMultiselectFilterable(filterName);
    }

    @Override
    public boolean isMultiselectFilterable(String filterName)
    {
        return super.isMultiselectFilterable(filterName);
    }

    @Override
    public SearchFilterable getSearchFilterable(String filterName)
            throws NoSuchFilterException
    {
        // projectPathString and title resolve to the same instances as in getStringFilterable.
        if ("projectPathString".equals(filterName))
        {
            // Returns the same object as the string lookup, so a caller gets one filter whether it
            // asks for the search kind or the string kind.
            return PROJECT_PATH_STRING;
        }

        if ("title".equals(filterName))
        {
            return TITLE;
        }

        // Example: name is string filterable but not listed here, so a search lookup for it falls
        // through to the superclass.
        return super.getSearchFilterable(filterName);
    }

    /**
     * Kept in step with getSearchFilterable.
     */
    @Override
    public boolean isSearchFilterable(String filterName)
    {
        // Must list the same two names as getSearchFilterable; both also answer true in
        // isStringFilterable.
        if ("projectPathString".equals(filterName))
        {
            return true;
        }

        if ("title".equals(filterName))
        {
            return true;
        }

        return super.isSearchFilterable(filterName);
    }

    @Override
    public StringFilterable getStringFilterable(String filterName)
            throws NoSuchFilterException
    {
        // Covers every non-date selected column of ItemList.getBaseQuery, plus deleted.
        // folderDeleted has no filter. Unmatched names go to the superclass.
        if ("id".equals(filterName))
        {
            // The tests compare against distinct names and return on the first match, so at most
            // one can apply.
            return ID;
        }

        if ("folderId".equals(filterName))
        {
            return FOLDER_ID;
        }

        if ("projectId".equals(filterName))
        {
            return PROJECT_ID;
        }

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

        if ("deleted".equals(filterName))
        {
            return DELETED;
        }

        if ("createdByUsername".equals(filterName))
        {
            return CREATED_BY_USERNAME;
        }

        if ("createdByFullName".equals(filterName))
        {
            return CREATED_BY_FULL_NAME;
        }

        if ("lastModifiedByUsername".equals(filterName))
        {
            return LAST_MODIFIED_BY_USERNAME;
        }

        if ("lasModifiedByFullName".equals(filterName))
        {
            // Only the Las spelling resolves; lastModifiedByFullName matches no test here and is
            // passed to the superclass.
            return LAS_MODIFIED_BY_FULL_NAME;
        }

        // Example: dateCreated matches none of these tests and reaches the superclass here, since
        // date fields resolve through getDateFilterable instead.
        return super.getStringFilterable(filterName);
    }

    /**
     * Must list the same twelve names as getStringFilterable.
     */
    @Override
    public boolean isStringFilterable(String filterName)
    {
        // Each test mirrors one in getStringFilterable, in the same order, so a name answered true
        // here resolves there to one of the singletons.
        if ("id".equals(filterName))
        {
            return true;
        }

        if ("folderId".equals(filterName))
        {
            return true;
        }

        if ("projectId".equals(filterName))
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

        if ("name".equals(filterName))
        {
            return true;
        }

        if ("title".equals(filterName))
        {
            return true;
        }

        if ("deleted".equals(filterName))
        {
            return true;
        }

        if ("createdByUsername".equals(filterName))
        {
            return true;
        }

        if ("createdByFullName".equals(filterName))
        {
            return true;
        }

        if ("lastModifiedByUsername".equals(filterName))
        {
            return true;
        }

        if ("lasModifiedByFullName".equals(filterName))
        {
            return true;
        }

        // Names outside the twelve above, such as dateCreated, are answered by the superclass.
        return super.isStringFilterable(filterName);
    }

    /**
     * Object type lookups are left entirely to FilterableCollection.
     */
    @Override
    public ObjectTypeFilterable getObjectTypeFilterable(String filterName)
            throws NoSuchFilterException
    {
        return super.getObjectTypeFilterable(filterName);
    }

    @Override
    public boolean isObjectTypeFilterable(String filterName)
    {
        return super.isObjectTypeFilterable(filterName);
    }

    /**
     * Field value lookups likewise add nothing here and defer to the superclass.
     */
    @Override
    public FieldValueFilterable getFieldValueFilterable(String filterName)
            throws NoSuchFilterException
    {
        return super.getFieldValueFilterable(filterName);
    }

    @Override
    public boolean isFieldValueFilterable(String filterName)
    {
        return super.isFieldValueFilterable(filterName);
    }

    /**
     * Boolean lookups also defer to the superclass; DELETED is registered in this class only
     * through the string lookup.
     */
    @Override
    public BooleanFilterable getBooleanFilterable(String filterName)
            throws NoSuchFilterException
    {
        return super.getBooleanFilterable(filterName);
    }

    /**
     * Answers whatever the superclass answers for boolean filters.
     */
    @Override
    public boolean isBooleanFilterable(String filterName)
    {
        return super.isBooleanFilterable(filterName);
    }
}
