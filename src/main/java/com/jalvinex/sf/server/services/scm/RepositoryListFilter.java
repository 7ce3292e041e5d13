/*
 * Declares which filters a repository list supports, layered over those of FolderListFilter. It
 * adds two search filters (the repository object type and repositoryPath), two date filters
 * (lastModifiedDate and createdDate) and two string filters (systemId and systemTitle). Each
 * category has a get/is pair. The pair checks this class's names first and otherwise defers to the
 * parent, so a name answered true by an is method can be fetched by the matching get method.
 * Categories with nothing repository-specific delegate straight to the parent.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.common.filter.BooleanFilterable;
import com.jalvinex.sf.common.filter.DateFilterable;
import com.jalvinex.sf.common.filter.FieldValueFilterable;
import com.jalvinex.sf.common.filter.MultiselectFilterable;
import com.jalvinex.sf.common.filter.NoSuchFilterException;
import com.jalvinex.sf.common.filter.NumericFilterable;
import com.jalvinex.sf.common.filter.ObjectTypeFilterable;
import com.jalvinex.sf.common.filter.SearchFilterable;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.common.filter.StringFilterable;
import com.jalvinex.sf.server.services.core.FolderListFilter;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.RepositoryType;

/**
* Filters for RepositoryList.
* 
*/ 
public class RepositoryListFilter extends FolderListFilter {
   
    private static final long serialVersionUID = -8092427838099515854L;

    /**
     * Search filter keyed on the repository object type rather than a named field: getFieldName
     * returns null, matches go through the id primary key, and getObjectType supplies the
     * repository type.
     */
    public static final RepositoryFilter REPOSITORY = new RepositoryFilter(); 
    private static class RepositoryFilter implements SearchFilterable {  
        private static final long serialVersionUID = -2387356279928377968L;

        public String getFieldName() { return null; }         
        public String getPrimaryKeyName() { return "id"; } 
        public ObjectType getObjectType() { return RepositoryType.getType(); } 
    } 



    /**
     * Search filter on the repositoryPath field; it has no object type, so it is keyed by field
     * name and the id primary key.
     */
    public static final RepositoryPathFilter REPOSITORY_PATH = new RepositoryPathFilter(); 
    private static class RepositoryPathFilter implements SearchFilterable {  
        private static final long serialVersionUID = -5036256670669497168L;

        public String getFieldName() { return "repositoryPath"; }         
        public String getPrimaryKeyName() { return "id"; } 
        public ObjectType getObjectType() { return null; } 
    } 




    // constants for navigable field lastModifiedDate
    public static final String LAST_MODIFIED_DATE = "lastModifiedDate";
    // constants for navigable field createdDate
    public static final String CREATED_DATE = "createdDate";




    /**
     * String filter on systemId that offers only the four listed operations.
     */
    public static final SystemIdFilter SYSTEM_ID = new SystemIdFilter(); 
    private static class SystemIdFilter implements StringFilterable {  
        private static final long serialVersionUID = -1477862448306215250L;

        public String getFieldName() { return "systemId"; }         
        /**
         * A new array is built on each call, so a caller can change the returned array without
         * affecting later callers.
         */
        public int[] getStringFilterOperations() { return new int[] { StringFilter.STARTS_WITH,
                StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN }; } 
    } 


    /**
     * String filter on systemTitle, with the same four operations as the system id filter.
     */
    public static final SystemTitleFilter SYSTEM_TITLE = new SystemTitleFilter(); 
    private static class SystemTitleFilter implements StringFilterable {  
        private static final long serialVersionUID = 4104885790360105170L;

        public String getFieldName() { return "systemTitle"; }         
        public int[] getStringFilterOperations() { return new int[] { StringFilter.STARTS_WITH,
                StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN }; } 
    } 


    public RepositoryListFilter() {
        super();
    }

    /**
     * Numeric filters are exactly the parent's; none are added for repositories.
     */
    public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException {
        return super.getNumericFilterable(filterName);
    }

    public boolean isNumericFilterable(String filterName) {
        return super.isNumericFilterable(filterName);
    }

    /**
     * The two navigable date names map to the inherited DATE_LAST_MODIFIED and DATE_CREATED
     * filters. Any other name is left to the parent, which may throw NoSuchFilterException.
     */
    public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException {
        if (LAST_MODIFIED_DATE.equals(filterName)) {
            return DATE_LAST_MODIFIED;
        } else if (CREATED_DATE.equals(filterName)) {
            return DATE_CREATED;
        } 
        return super.getDateFilterable(filterName);
    }

    /**
     * Must accept the same two names that getDateFilterable resolves, or callers would see a
     * filter they cannot fetch.
     */
    public boolean isDateFilterable(String filterName) {
        if (LAST_MODIFIED_DATE.equals(filterName) || CREATED_DATE.equals(filterName)) {
            return true;
        } 
        return super.isDateFilterable(filterName);
    }

    public MultiselectFilterable getMultiselectFilterable(String filterName) throws NoSuchFilterException {
        return super.getMultiselectFilterable(filterName);
    }

    public boolean isMultiselectFilterable(String filterName) {
        return super.isMultiselectFilterable(filterName);
    }

    /**
     * The lookup compares against REPOSITORY_PATH.getFieldName(), so the accepted name is tied to
     * the filter's field; "repositoryPath" returns REPOSITORY_PATH.
     */
    public SearchFilterable getSearchFilterable(String filterName) throws NoSuchFilterException {

        if (REPOSITORY_PATH.getFieldName().equals(filterName)) {
            return REPOSITORY_PATH;
        }



        return super.getSearchFilterable(filterName);
    }

    /**
     * Mirrors getSearchFilterable: true for repositoryPath, otherwise whatever the parent reports.
     */
    public boolean isSearchFilterable(String filterName) {


            if (REPOSITORY_PATH.getFieldName().equals(filterName)) {
                return true;
            }



        return super.isSearchFilterable(filterName);
    }

    

    /**
     * Checks systemId first, then systemTitle, and only then the parent's string filters.
     */
    public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {

        if (SYSTEM_ID.getFieldName().equals(filterName)) {
            return SYSTEM_ID;
        }


        if (SYSTEM_TITLE.getFieldName().equals(filterName)) {
            return SYSTEM_TITLE;
        }


        return super.getStringFilterable(filterName);
    }

    /**
     * Accepts the same two names as getStringFilterable before deferring to the parent.
     */
    public boolean isStringFilterable(String filterName) {

        if (SYSTEM_ID.getFieldName().equals(filterName)) {
            return true;
        }


        if (SYSTEM_TITLE.getFieldName().equals(filterName)) {
            return true;
        }


        return super.isStringFilterable(filterName);
    }

    /**
     * Object-type, field-value and boolean filters below add nothing and delegate unchanged.
     */
    public ObjectTypeFilterable getObjectTypeFilterable(String filterName) throws NoSuchFilterException {
        return super.getObjectTypeFilterable(filterName);
    }
    
    public boolean isObjectTypeFilterable(String filterName) {
        return super.isObjectTypeFilterable(filterName);
    }
    
    public FieldValueFilterable getFieldValueFilterable(String filterName) throws NoSuchFilterException {
        return super.getFieldValueFilterable(filterName); 
    } 

    public boolean isFieldValueFilterable(String filterName) { 
        return super.isFieldValueFilterable(filterName); 
    } 

    public BooleanFilterable getBooleanFilterable(String filterName) throws NoSuchFilterException {
        return super.getBooleanFilterable(filterName);
    }

    public boolean isBooleanFilterable(String filterName) {
        return super.isBooleanFilterable(filterName);
    }

}
