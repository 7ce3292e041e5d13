/*
 * Exposes filters by name for a system-request list, in eight kinds: numeric, date, multiselect,
 * search, string, object type, field value and boolean. Each kind has a get/is pair, and every
 * method passes the filter name unchanged to the same method in FilterableCollection, which holds
 * the filters. Callers can test a name with the matching is-method first, because each get-method
 * declares NoSuchFilterException.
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
 * Declares no fields; all state and lookups come from FilterableCollection.
 */
public class SystemRequestListFilter extends FilterableCollection {
  /**
   * Fixed stream identifier for Java serialization; changing it makes filters serialized under the
   * current value unreadable.
   */
  private static final long serialVersionUID = 5928904137265066142L;

  /**
   * Returns whatever the superclass returns for the name, with no extra checks or conversion.
   */
  public NumericFilterable getNumericFilterable(String filterName) 
      throws NoSuchFilterException {
    return super.getNumericFilterable(filterName);
  }
  public boolean isNumericFilterable(String filterName) { 
    return super.isNumericFilterable(filterName);
  }

  public DateFilterable getDateFilterable(String filterName) 
      throws NoSuchFilterException {
    return super.getDateFilterable(filterName);
  }
  public boolean isDateFilterable(String filterName) { 
    return super.isDateFilterable(filterName);
  }

  public MultiselectFilterable getMultiselectFilterable(String filterName) 
      throws NoSuchFilterException {
    return super.getMultiselectFilterable(filterName);
  }
  public boolean isMultiselectFilterable(String filterName) { 
    return super.isMultiselectFilterable(filterName);
  }

  public SearchFilterable getSearchFilterable(String filterName) 
      throws NoSuchFilterException {
    return super.getSearchFilterable(filterName);
  }
  public boolean isSearchFilterable(String filterName) { 
    return super.isSearchFilterable(filterName);
  }

  public StringFilterable getStringFilterable(String filterName) 
      throws NoSuchFilterException {
    return super.getStringFilterable(filterName);
  }
  public boolean isStringFilterable(String filterName) { 
    return super.isStringFilterable(filterName);
  }

  public ObjectTypeFilterable getObjectTypeFilterable(String filterName) 
      throws NoSuchFilterException {
    return super.getObjectTypeFilterable(filterName);
  }
  public boolean isObjectTypeFilterable(String filterName) { 
    return super.isObjectTypeFilterable(filterName);
  }

  public FieldValueFilterable getFieldValueFilterable(String filterName) 
      throws NoSuchFilterException {
    return super.getFieldValueFilterable(filterName);
  }
  public boolean isFieldValueFilterable(String filterName) { 
    return super.isFieldValueFilterable(filterName);
  }

  /**
   * Last of the eight pairs and follows the same delegation as the others.
   */
  public BooleanFilterable getBooleanFilterable(String filterName) 
      throws NoSuchFilterException {
    return super.getBooleanFilterable(filterName);
  }
  public boolean isBooleanFilterable(String filterName) { 
    return super.isBooleanFilterable(filterName);
  }

}
