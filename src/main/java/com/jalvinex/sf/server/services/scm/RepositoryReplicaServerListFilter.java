/*
 * Lists the filters available on a replica server list. Every get and is method hands the name
 * straight to FilterableCollection, so the list offers exactly the parent's filters and adds none
 * of its own. To add a filter, change both methods of its category together, checking the local
 * name before deferring, so the is check and the get lookup keep agreeing.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.common.filter.BooleanFilterable;
import com.jalvinex.sf.common.filter.DateFilterable;
import com.jalvinex.sf.common.filter.FieldValueFilterable;
import com.jalvinex.sf.common.filter.FilterableCollection;
import com.jalvinex.sf.common.filter.MultiselectFilterable;
import com.jalvinex.sf.common.filter.NoSuchFilterException;
import com.jalvinex.sf.common.filter.NumericFilterable;
import com.jalvinex.sf.common.filter.ObjectTypeFilterable;
import com.jalvinex.sf.common.filter.SearchFilterable;
import com.jalvinex.sf.common.filter.StringFilterable;

/**
 * This class represents the filters for RepositoryReplicaServerList.
 * 
 */
public class RepositoryReplicaServerListFilter 
        extends FilterableCollection {

    private static final long serialVersionUID = -5900032550882932322L;

    /**
     * No numeric filters of its own; the result and any NoSuchFilterException come from the
     * parent.
     */
    public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException {
        return super.getNumericFilterable(filterName);
    }

    public boolean isNumericFilterable(String filterName) {
        return super.isNumericFilterable(filterName);
    }

    public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException {
        return super.getDateFilterable(filterName);
    }

    public boolean isDateFilterable(String filterName) {
        return super.isDateFilterable(filterName);
    }

    public MultiselectFilterable getMultiselectFilterable(String filterName) throws NoSuchFilterException {
        return super.getMultiselectFilterable(filterName);
    }

    public boolean isMultiselectFilterable(String filterName) {
        return super.isMultiselectFilterable(filterName);
    }

    /**
     * No search filter on repository paths exists here, unlike RepositoryListFilter.
     */
    public SearchFilterable getSearchFilterable(String filterName) throws NoSuchFilterException {
        return super.getSearchFilterable(filterName);
    }

    public boolean isSearchFilterable(String filterName) {
        return super.isSearchFilterable(filterName);
    }

    /**
     * String filters likewise come only from the parent.
     */
    public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
        return super.getStringFilterable(filterName);
    }

    public boolean isStringFilterable(String filterName) {
        return super.isStringFilterable(filterName);
    }

   /**
    * The remaining categories below follow the same pass-through pattern.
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
