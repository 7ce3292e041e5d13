/*
 * Describes which post-list columns a caller may filter on, and how, through one shared, stateless
 * descriptor object per column and a set of lookups that map column names to them. Each descriptor
 * reports its field name. String columns also report the operations they allow: starts with, ends
 * with, contains and in. The search-capable ones also give "id" as primary key and a null object
 * type. Each getXxxFilterable and isXxxFilterable pair turns a name string into those descriptors,
 * and any name they don't recognise, null included, falls through to the FilterableCollection
 * implementation. A getter and its is-method must list the same names, and those names must equal
 * what the descriptors' getFieldName returns.
 */
package com.jalvinex.sf.server.services.discussion;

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
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.PostType;

public class PostListFilter extends FilterableCollection
{
    private static final long serialVersionUID = -2115123151269459422L;

    /**
     * Descriptors hold no state, so the lookups below return these same instances to every caller
     * rather than building new ones.
     */
    public static final IdFilter ID = new IdFilter();

    private static class IdFilter implements StringFilterable, SearchFilterable
    {
        private static final long serialVersionUID = 1939707504390210004L;

        public String getFieldName() { return "id"; }

        /**
         * A fresh array is built on every call, so a caller that reorders or overwrites the result
         * does not change what later callers see. The same four operations are repeated in every
         * string descriptor below.
         */
        public int[] getStringFilterOperations() { return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                StringFilter.CONTAINS, StringFilter.IN}; }

        public String getPrimaryKeyName() { return "id"; }

        /**
         * Returns null, unlike POST, which names PostType. Every column descriptor in this class
         * leaves the object type empty and identifies its column through getFieldName instead.
         */
        public ObjectType getObjectType() { return null; }
    }

    public static final TitleFilter TITLE = new TitleFilter();

    private static class TitleFilter implements StringFilterable, SearchFilterable
    {
        private static final long serialVersionUID = -1686403166316364352L;

        public String getFieldName() { return "title"; }

        public int[] getStringFilterOperations() { return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                StringFilter.CONTAINS, StringFilter.IN}; }

        public String getPrimaryKeyName() { return "id"; }

        public ObjectType getObjectType() { return null; }
    }

    public static final ContentFilter CONTENT = new ContentFilter();

    private static class ContentFilter implements StringFilterable, SearchFilterable
    {
        private static final long serialVersionUID = -4626956966704339394L;

        public String getFieldName() { return "content"; }

        public int[] getStringFilterOperations() { return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                StringFilter.CONTAINS, StringFilter.IN}; }

        public String getPrimaryKeyName() { return "id"; }

        public ObjectType getObjectType() { return null; }
    }

    public static final ForumIdFilter FORUM_ID = new ForumIdFilter();

    private static class ForumIdFilter implements StringFilterable, SearchFilterable
    {
        private static final long serialVersionUID = 1846277523152912708L;

        public String getFieldName() { return "forumId"; }

        public int[] getStringFilterOperations() { return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                StringFilter.CONTAINS, StringFilter.IN}; }

        public String getPrimaryKeyName() { return "id"; }

        public ObjectType getObjectType() { return null; }
    }

    public static final CreatedByUserNameFilter CREATED_BY_USER_NAME = new CreatedByUserNameFilter();

    private static class CreatedByUserNameFilter implements StringFilterable, SearchFilterable
    {
        private static final long serialVersionUID = 7222712607159144895L;

        public String getFieldName() { return "createdByUserName"; }

        public int[] getStringFilterOperations() { return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                StringFilter.CONTAINS, StringFilter.IN}; }

        public String getPrimaryKeyName() { return "id"; }

        public ObjectType getObjectType() { return null; }
    }

    public static final CreatedByFullNameFilter CREATED_BY_FULL_NAME = new CreatedByFullNameFilter();

    private static class CreatedByFullNameFilter implements StringFilterable, SearchFilterable
    {
        private static final long serialVersionUID = -6203103755978014352L;

        public String getFieldName() { return "createdByFullName"; }

        public int[] getStringFilterOperations() { return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                StringFilter.CONTAINS, StringFilter.IN}; }

        public String getPrimaryKeyName() { return "id"; }

        public ObjectType getObjectType() { return null; }
    }

    public static final CreatedDateFilter CREATED_DATE = new CreatedDateFilter();

    /**
     * The only date column: it allows after and before comparisons but no string or search
     * operations, so only getDateFilterable and isDateFilterable recognise "createdDate".
     */
    private static class CreatedDateFilter implements DateFilterable
    {
        private static final long serialVersionUID = 7237115565413959099L;

        public String getFieldName() { return "createdDate"; }

        public int[] getDateFilterOperations() { return new int[] {DateFilter.AFTER, DateFilter.BEFORE}; }

    }

    public static final ProjectPathStringFilter PROJECT_PATH_STRING = new ProjectPathStringFilter();

    private static class ProjectPathStringFilter implements StringFilterable, SearchFilterable
    {
        private static final long serialVersionUID = 3336576254379032680L;

        public String getFieldName() { return "projectPathString"; }

        public int[] getStringFilterOperations() { return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                StringFilter.CONTAINS, StringFilter.IN}; }

        public String getPrimaryKeyName() { return "id"; }

        public ObjectType getObjectType() { return null; }
    }

    public static final FolderPathStringFilter FOLDER_PATH_STRING = new FolderPathStringFilter();

    /**
     * Implements only StringFilterable, so "folderPathString" appears in the string lookups but is
     * left out of getSearchFilterable and isSearchFilterable; returning this object from the
     * search getter would not compile.
     */
    private static class FolderPathStringFilter implements StringFilterable
    {
        private static final long serialVersionUID = -393767388360019216L;

        public String getFieldName() { return "folderPathString"; }

        public int[] getStringFilterOperations() { return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                StringFilter.CONTAINS, StringFilter.IN}; }
    }

    public static final ForumPathStringFilter FORUM_PATH_STRING = new ForumPathStringFilter();

    private static class ForumPathStringFilter implements StringFilterable, SearchFilterable
    {
        private static final long serialVersionUID = -8096048954920335518L;

        public String getFieldName() { return "forumPathString"; }

        public int[] getStringFilterOperations() { return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                StringFilter.CONTAINS, StringFilter.IN}; }

        public String getPrimaryKeyName() { return "id"; }

        public ObjectType getObjectType() { return null; }
    }

    /**
     * No numeric column is declared here, so this and the other pass-through overrides leave the
     * lookup entirely to FilterableCollection. Adding a column of that kind means adding a name
     * check before the super call, in both the getter and its is-method.
     */
    public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException
    {
        return super.getNumericFilterable(filterName);
    }

    public boolean isNumericFilterable(String filterName)
    {
        return super.isNumericFilterable(filterName);
    }

    public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException
    {
        // The literal is the receiver of equals, so a null filterName raises no error here and
        // simply falls through to the superclass.
        if ("createdDate".equals(filterName))
            return CREATED_DATE;
        // Any name other than "createdDate" goes on to the superclass, so date filters declared by
        // FilterableCollection stay reachable.
        return super.getDateFilterable(filterName);
    }

    public boolean isDateFilterable(String filterName)
    {
        if ("createdDate".equals(filterName))
            return true;
        return super.isDateFilterable(filterName);
    }

    public MultiselectFilterable getMultiselectFilterable(String filterName) throws NoSuchFilterException
    {
        return super.getMultiselectFilterable(filterName);
    }

    public boolean isMultiselectFilterable(String filterName)
    {
        return super.isMultiselectFilterable(filterName);
    }

    /**
     * Recognises eight names, every string column except "folderPathString". The checks are
     * independent, so their order does not matter. A name returned here must also give true from
     * isSearchFilterable.
     */
    public SearchFilterable getSearchFilterable(String filterName) throws NoSuchFilterException
    {
        if ("id".equals(filterName))
            return ID;
        if ("title".equals(filterName))
            return TITLE;
        if ("content".equals(filterName))
            return CONTENT;
        if ("forumId".equals(filterName))
            return FORUM_ID;
        if ("createdByUserName".equals(filterName))
            return CREATED_BY_USER_NAME;
        if ("createdByFullName".equals(filterName))
            return CREATED_BY_FULL_NAME;
        if ("projectPathString".equals(filterName))
            return PROJECT_PATH_STRING;
        if ("forumPathString".equals(filterName))
            return FORUM_PATH_STRING;
        return super.getSearchFilterable(filterName);
    }

    /**
     * Must stay in step with getSearchFilterable. For each name that answers true here, the getter
     * returns one of the constants above instead of reaching the superclass.
     */
    public boolean isSearchFilterable(String filterName)
    {
        if ("id".equals(filterName))
            return true;
        if ("title".equals(filterName))
            return true;
        if ("content".equals(filterName))
            return true;
        if ("forumId".equals(filterName))
            return true;
        if ("createdByUserName".equals(filterName))
            return true;
        if ("createdByFullName".equals(filterName))
            return true;
        if ("projectPathString".equals(filterName))
            return true;
        if ("forumPathString".equals(filterName))
            return true;
        return super.isSearchFilterable(filterName);
    }

    /**
     * Covers all nine string descriptors. For example, "folderPathString" returns
     * FOLDER_PATH_STRING here, while the search lookup passes that same name on to the superclass.
     */
    public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException
    {
        if ("id".equals(filterName))
            return ID;
        if ("title".equals(filterName))
            return TITLE;
        if ("content".equals(filterName))
            return CONTENT;
        if ("forumId".equals(filterName))
            return FORUM_ID;
        if ("createdByUserName".equals(filterName))
            return CREATED_BY_USER_NAME;
        if ("createdByFullName".equals(filterName))
            return CREATED_BY_FULL_NAME;
        if ("projectPathString".equals(filterName))
            return PROJECT_PATH_STRING;
        if ("folderPathString".equals(filterName))
            return FOLDER_PATH_STRING;
        if ("forumPathString".equals(filterName))
            return FORUM_PATH_STRING;
        return super.getStringFilterable(filterName);
    }

    /**
     * Mirrors getStringFilterable name for name. A column added to one list and not the other
     * would make a true answer here lead to a getter that defers to the superclass.
     */
    public boolean isStringFilterable(String filterName)
    {
        if ("id".equals(filterName))
            return true;
        if ("title".equals(filterName))
            return true;
        if ("content".equals(filterName))
            return true;
        if ("forumId".equals(filterName))
            return true;
        if ("createdByUserName".equals(filterName))
            return true;
        if ("createdByFullName".equals(filterName))
            return true;
        if ("projectPathString".equals(filterName))
            return true;
        if ("folderPathString".equals(filterName))
            return true;
        if ("forumPathString".equals(filterName))
            return true;
        return super.isStringFilterable(filterName);
    }

    /**
     * The object-type, field-value and boolean lookups, like the numeric and multiselect ones, add
     * nothing of their own in this class.
     */
    public ObjectTypeFilterable getObjectTypeFilterable(String filterName) throws NoSuchFilterException
    {
        return super.getObjectTypeFilterable(filterName);
    }

    public boolean isObjectTypeFilterable(String filterName)
    {
        return super.isObjectTypeFilterable(filterName);
    }

    public FieldValueFilterable getFieldValueFilterable(String filterName) throws NoSuchFilterException
    {
        return super.getFieldValueFilterable(filterName);
    }

    public boolean isFieldValueFilterable(String filterName)
    {
        return super.isFieldValueFilterable(filterName);
    }

    public BooleanFilterable getBooleanFilterable(String filterName) throws NoSuchFilterException
    {
        return super.getBooleanFilterable(filterName);
    }

    public boolean isBooleanFilterable(String filterName)
    {
        return super.isBooleanFilterable(filterName);
    }

    /**
     * Describes the post as a whole rather than one column: it has no field name, names PostType
     * as its object type and uses "id" as key. None of the name lookups in this class return it,
     * so it is reached through the POST constant rather than by name.
     */
    public static final PostFilter POST = new PostFilter();

    private static class PostFilter implements SearchFilterable
    {
        private static final long serialVersionUID = 4663547317226714110L;

        public String getFieldName() { return null; }

        public String getPrimaryKeyName() { return "id"; }

        public ObjectType getObjectType() { return PostType.getType(); }
    }
}
