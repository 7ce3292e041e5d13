/*
 * Declares which commit list fields can be filtered, and how. Each supported field has a small
 * stateless filter class that returns its field name and the operations it allows. A shared public
 * instance of each is handed out by name through pairs of get/is methods. String lookups cover
 * eleven field names, date lookups two, and search lookups three. Numeric, multiselect, object
 * type, field value and boolean lookups are passed straight to the parent collection. A separate
 * search filter, COMMIT, reports the commit object type rather than a field.
 */
package com.jalvinex.sf.server.services.scm;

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
import com.jalvinex.sf.server.types.CommitType;
import com.jalvinex.sf.server.types.ObjectType;

/**
 * The filters supported on commit lists.
 */
public class CommitListFilter
	extends FilterableCollection
{
//=============================================================================
//      Inner classes
//=============================================================================
    private static class IdFilter
        implements StringFilterable
    {
        private static final long serialVersionUID = -6806643369228346704L;

        public IdFilter()
        {
        }
        
        public String getFieldName()
        {
            return "id";
        }
    
        /**
         * Allows four string operations: STARTS_WITH, ENDS_WITH, CONTAINS and IN. A fresh array is
         * built on every call, so a caller that changes it cannot affect other callers.
         */
        public int[] getStringFilterOperations()
        {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Filters on the project path alias that CommitList.getBaseQuery selects as
     * "projectPathString".
     */
    private static class ProjectPathStringFilter
        implements StringFilterable
    {
        private static final long serialVersionUID = -4352633595255536954L;

        public ProjectPathStringFilter()
        {
        }
        
        public String getFieldName()
        {
            return "projectPathString";
        }
    
        public int[] getStringFilterOperations()
        {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    private static class ProjectTitleFilter
        implements StringFilterable
    {
        private static final long serialVersionUID = -8917999441823004175L;

        public ProjectTitleFilter()
        {
        }
        
        public String getFieldName()
        {
            return "projectTitle";
        }
    
        public int[] getStringFilterOperations()
        {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * The project id is a ProjectKey in each row but is offered here as a string filter with the
     * same four operations.
     */
    private static class ProjectIdFilter
        implements StringFilterable
    {
        private static final long serialVersionUID = 6679777934908854309L;

        public ProjectIdFilter()
        {
        }
        
        public String getFieldName()
        {
            return "projectId";
        }
    
        public int[] getStringFilterOperations()
        {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    private static class FolderPathStringFilter
        implements StringFilterable
    {
        private static final long serialVersionUID = 7133951241798744183L;

        public FolderPathStringFilter()
        {
        }
        
        public String getFieldName()
        {
            return "folderPathString";
        }
    
        public int[] getStringFilterOperations()
        {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Implements both search and string filtering, so getSearchFilterable("name") and
     * getStringFilterable("name") return the same NAME instance.
     */
    private static class NameFilter
        implements SearchFilterable, StringFilterable
    {
        private static final long serialVersionUID = -1186915119162007975L;

        public NameFilter()
        {
        }
        
        public String getFieldName()
        {
            return "name";
        }
    
        public String getPrimaryKeyName()
        {
            return "id";
        }
        
        /**
         * Returns no object type, unlike CommitFilter below, which reports the commit type and has
         * no field name.
         */
        public ObjectType getObjectType()
        {
            return null;
        }

        public int[] getStringFilterOperations()
        {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Like NameFilter, the title field is reachable through both the search lookup and the string
     * lookup as one shared instance.
     */
    private static class TitleFilter
        implements SearchFilterable, StringFilterable
    {
        private static final long serialVersionUID = -4404686781086675688L;

        public TitleFilter()
        {
        }
        
        public String getFieldName()
        {
            return "title";
        }
    
        public String getPrimaryKeyName()
        {
            return "id";
        }
        
        public ObjectType getObjectType()
        {
            return null;
        }

        public int[] getStringFilterOperations()
        {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * createdBy holds the creator's username, while CreatedByFullnameFilter works on the separate
     * full name column.
     */
    private static class CreatedByFilter
        implements StringFilterable
    {
        private static final long serialVersionUID = -379201216208120023L;

        public CreatedByFilter()
        {
        }
        
        public String getFieldName()
        {
            return "createdBy";
        }
    
        public int[] getStringFilterOperations()
        {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    private static class CreatedByFullnameFilter
        implements StringFilterable
    {
        private static final long serialVersionUID = 3880969239092704142L;

        public CreatedByFullnameFilter()
        {
        }
        
        public String getFieldName()
        {
            return "createdByFullname";
        }
    
        public int[] getStringFilterOperations()
        {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Date filters allow AFTER, BEFORE and ON, and no string operations.
     */
    private static class DateCreatedFilter
        implements DateFilterable
    {
        private static final long serialVersionUID = -6868503071531677131L;

        public DateCreatedFilter()
        {
        }
        
        public String getFieldName()
        {
            return "dateCreated";
        }
    
        public int[] getDateFilterOperations()
        {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE, DateFilter.ON };
        }
    }
    private static class LastModifiedByFilter
        implements StringFilterable
    {
        private static final long serialVersionUID = 3668269461027716964L;

        public LastModifiedByFilter()
        {
        }
        
        public String getFieldName()
        {
            return "lastModifiedBy";
        }
    
        public int[] getStringFilterOperations()
        {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
        }
    }
    /**
     * Pairs with DateCreatedFilter; both are matched by name in getDateFilterable and
     * isDateFilterable.
     */
    private static class DateLastModifiedFilter
        implements DateFilterable
    {
        private static final long serialVersionUID = 3193870000959400466L;

        public DateLastModifiedFilter()
        {
        }
        
        public String getFieldName()
        {
            return "dateLastModified";
        }
    
        public int[] getDateFilterOperations()
        {
            return new int[] { DateFilter.AFTER, DateFilter.BEFORE, DateFilter.ON };
        }
    }
    /**
     * The commit message is the one commit-specific field, and it is offered for both string and
     * search filtering with primary key "id".
     */
    private static class CommitMessageFilter
        implements StringFilterable, SearchFilterable
    {
        private static final long serialVersionUID = -1643143636505836177L;

        public CommitMessageFilter()
        {
        }
        
        public String getFieldName()
        {
            return "commitMessage";
        }
    
        public int[] getStringFilterOperations()
        {
            return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH,
                    StringFilter.CONTAINS, StringFilter.IN };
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

//=============================================================================
//      Static variables
//=============================================================================
    /** The id to use for this class during object (de)serialization. */
    private static final long serialVersionUID = 279457231924813290L;

    /** Public filter instances for supported date filters. */
    public static final DateCreatedFilter DATE_CREATED = new DateCreatedFilter();
    /**
     * This filter can be used to filter based on the <code>Date</code> the
     * objects in the given collection were last modified.
     */
    public static final DateLastModifiedFilter DATE_LAST_MODIFIED = new DateLastModifiedFilter();
    /** Public filter instances for supported search filters. */
    public static final NameFilter NAME = new NameFilter();
    /**
     * This filter can be used to search based on the <code>String</code> title
     * of the objects in the given collection.
     */
    public static final TitleFilter TITLE = new TitleFilter();
    /** Public filter instances for supported string filters. */
    public static final IdFilter ID = new IdFilter();
    /**
     * getStringFilterable hands out these shared instances, so repeated lookups of one name return
     * the same object.
     */
    public static final ProjectPathStringFilter PROJECT_PATH_STRING = new ProjectPathStringFilter();
    public static final ProjectTitleFilter PROJECT_TITLE = new ProjectTitleFilter();
    public static final ProjectIdFilter PROJECT_ID = new ProjectIdFilter();
    public static final FolderPathStringFilter FOLDER_PATH_STRING = new FolderPathStringFilter();
    public static final CreatedByFilter CREATED_BY = new CreatedByFilter();
    public static final CreatedByFullnameFilter CREATED_BY_FULLNAME = new CreatedByFullnameFilter();
    public static final LastModifiedByFilter LAST_MODIFIED_BY = new LastModifiedByFilter();
    /**
     * This filter can be used to search based on the <code>String</code> message
     * of the commits in the given collection.
     */
    public static final CommitMessageFilter COMMIT_MESSAGE = new CommitMessageFilter();

    /**
     * Holds no state; all filter resolution happens in the lookup methods below.
     */
    public CommitListFilter()
    {
    }

//=============================================================================
//      Public methods
//=============================================================================
    public NumericFilterable getNumericFilterable(String filterName)
        throws NoSuchFilterException
    {
        NumericFilterable filter = null;

        // No numeric filters are specific to commits, so the lookup is left entirely to the parent
        // collection.
        filter = super.getNumericFilterable(filterName);
        return filter;
    }

    public boolean isNumericFilterable(String filterName)
    {
        boolean supported = false;

        // Kept in line with getNumericFilterable, which also defers to the parent.
        supported = super.isNumericFilterable(filterName);
        return supported;
    }

    public DateFilterable getDateFilterable(String filterName)
        throws NoSuchFilterException
    {
        DateFilterable filter = null;

        // Names are compared as literal.equals(filterName), so a null name falls through to the
        // parent instead of throwing NullPointerException here. For example, "dateCreated" returns
        // DATE_CREATED, while "name" goes to the parent, which may throw its declared
        // NoSuchFilterException.
        if ("dateCreated".equals(filterName))
        {
            filter = DATE_CREATED;
        }
        else if ("dateLastModified".equals(filterName))
        {
            filter = DATE_LAST_MODIFIED;
        }
        else
        {
            filter = super.getDateFilterable(filterName);
        }
        return filter;
    }

    public boolean isDateFilterable(String filterName)
    {
        boolean supported = false;

        // Must accept exactly the names getDateFilterable resolves; adding a date filter means
        // updating both methods.
        if ("dateCreated".equals(filterName))
        {
            supported = true;
        }
        else if ("dateLastModified".equals(filterName))
        {
            supported = true;
        }
        else
        {
            supported = super.isDateFilterable(filterName);
        }
        return supported;
    }

    public MultiselectFilterable getMultiselectFilterable(String filterName)
        throws NoSuchFilterException
    {
        MultiselectFilterable filter = null;

        // Multiselect filtering adds nothing for commits, so this and isMultiselectFilterable both
        // defer to the parent.
        filter = super.getMultiselectFilterable(filterName);
        return filter;
    }

    public boolean isMultiselectFilterable(String filterName)
    {
        boolean supported = false;

        supported = super.isMultiselectFilterable(filterName);
        return supported;
    }

    public SearchFilterable getSearchFilterable(String filterName)
        throws NoSuchFilterException
    {
        SearchFilterable filter = null;

        // Matches "name", "title" and "commitMessage"; COMMIT is not matched by any name here,
        // since its field name is null.
        if ("name".equals(filterName))
        {
            filter = NAME;
        }
        else if ("title".equals(filterName))
        {
            filter = TITLE;
        }
        else if ("commitMessage".equals(filterName))
        {
            filter = COMMIT_MESSAGE;
        }
        else
        {
            filter = super.getSearchFilterable(filterName);
        }
        return filter;
    }

    public boolean isSearchFilterable(String filterName)
    {
        boolean supported = false;

        // Mirrors getSearchFilterable name for name, so a true answer here is backed by a filter
        // there.
        if ("name".equals(filterName))
        {
            supported = true;
        }
        else if ("title".equals(filterName))
        {
            supported = true;
        }
        else if ("commitMessage".equals(filterName))
        {
            supported = true;
        }
        else
        {
            supported = super.isSearchFilterable(filterName);
        }
        return supported;
    }

    public StringFilterable getStringFilterable(String filterName)
        throws NoSuchFilterException
    {
        StringFilterable filter = null;

        // Covers the eleven names CommitList.getBaseQuery selects as members, id through
        // commitMessage; name, title and commitMessage return the same instances the search lookup
        // uses.
        if ("id".equals(filterName))
        {
            filter = ID;
        }
        else if ("projectPathString".equals(filterName))
        {
            filter = PROJECT_PATH_STRING;
        }
        else if ("projectTitle".equals(filterName))
        {
            filter = PROJECT_TITLE;
        }
        else if ("projectId".equals(filterName))
        {
            filter = PROJECT_ID;
        }
        else if ("folderPathString".equals(filterName))
        {
            filter = FOLDER_PATH_STRING;
        }
        else if ("name".equals(filterName))
        {
            filter = NAME;
        }
        else if ("title".equals(filterName))
        {
            filter = TITLE;
        }
        else if ("createdBy".equals(filterName))
        {
            filter = CREATED_BY;
        }
        else if ("createdByFullname".equals(filterName))
        {
            filter = CREATED_BY_FULLNAME;
        }
        else if ("lastModifiedBy".equals(filterName))
        {
            filter = LAST_MODIFIED_BY;
        }
        else if ("commitMessage".equals(filterName))
        {
            filter = COMMIT_MESSAGE;
        }
        else
        {
            filter = super.getStringFilterable(filterName);
        }
        return filter;
    }

    public boolean isStringFilterable(String filterName)
    {
        boolean supported = false;

        // Must list the same eleven names as getStringFilterable; a name added to only one of them
        // would make the two disagree.
        if ("id".equals(filterName))
        {
            supported = true;
        }
        else if ("projectPathString".equals(filterName))
        {
            supported = true;
        }
        else if ("projectTitle".equals(filterName))
        {
            supported = true;
        }
        else if ("projectId".equals(filterName))
        {
            supported = true;
        }
        else if ("folderPathString".equals(filterName))
        {
            supported = true;
        }
        else if ("name".equals(filterName))
        {
            supported = true;
        }
        else if ("title".equals(filterName))
        {
            supported = true;
        }
        else if ("createdBy".equals(filterName))
        {
            supported = true;
        }
        else if ("createdByFullname".equals(filterName))
        {
            supported = true;
        }
        else if ("lastModifiedBy".equals(filterName))
        {
            supported = true;
        }
        else if ("commitMessage".equals(filterName))
        {
            supported = true;
        }
        else
        {
            supported = super.isStringFilterable(filterName);
        }
        return supported;
    }

    public ObjectTypeFilterable getObjectTypeFilterable(String filterName)
        throws NoSuchFilterException
    {
        ObjectTypeFilterable filter = null;

        // Object type, field value and boolean lookups add no commit-specific filters and defer to
        // the parent.
        filter = super.getObjectTypeFilterable(filterName);
        return filter;
    }

    public boolean isObjectTypeFilterable(String filterName)
    {
        boolean supported = false;

        // Follows getObjectTypeFilterable, which also leaves the decision to the parent.
        supported = super.isObjectTypeFilterable(filterName);
        return supported;
    }

    public FieldValueFilterable getFieldValueFilterable(String filterName)
        throws NoSuchFilterException
    {
        FieldValueFilterable filter = null;

        // No field value filters are specific to commits, so the parent decides.
        filter = super.getFieldValueFilterable(filterName);
        return filter;
    }

    public boolean isFieldValueFilterable(String filterName)
    {
        boolean supported = false;

        // Follows getFieldValueFilterable by deferring to the parent.
        supported = super.isFieldValueFilterable(filterName);
        return supported;
    }

    public BooleanFilterable getBooleanFilterable(String filterName)
        throws NoSuchFilterException
    {
        BooleanFilterable filter = null;

        // No boolean filters are specific to commits, so both this and isBooleanFilterable defer
        // to the parent.
        filter = super.getBooleanFilterable(filterName);
        return filter;
    }

    public boolean isBooleanFilterable(String filterName)
    {
        boolean supported = false;

        // Follows getBooleanFilterable by deferring to the parent.
        supported = super.isBooleanFilterable(filterName);
        return supported;
    }


    /** Search filter matching commit objects as a whole. */
    public static final CommitFilter COMMIT = new CommitFilter();
    /**
     * The only filter in this class with a null field name and a non-null object type, so it
     * describes commits as objects rather than one column.
     */
    private static class CommitFilter
        implements SearchFilterable
    {
        private static final long serialVersionUID = -7292340148413892928L;

        public CommitFilter()
        {
        }
        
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
            // The object type comes from CommitType.getType() on each call rather than being
            // stored in the filter.
            return CommitType.getType();
        }
    }

}
