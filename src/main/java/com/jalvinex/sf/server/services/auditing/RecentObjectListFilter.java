/*
 * Filter collection for recent-object lists. Each typed filter getter and its matching is-check is
 * overridden only to call the FilterableCollection version. Lookups, boolean checks and
 * NoSuchFilterException cases therefore behave exactly as in the superclass, and the class adds no
 * filters or state of its own.
 */
package com.jalvinex.sf.server.services.auditing;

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

public class RecentObjectListFilter extends FilterableCollection {

  /**
   * Fixed so that serialized instances stay compatible as long as the serializable fields do not
   * change.
   */
  private static final long serialVersionUID = -7004484547285312906L;

  /** {@inheritDoc} */
  public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException {
    // Passes the name through unchanged; FilterableCollection alone decides which names resolve
    // and which raise NoSuchFilterException.
    return super.getNumericFilterable(filterName);
  }

  /** {@inheritDoc} */
  public boolean isNumericFilterable(String filterName) {
    // Reports with the superclass boolean instead of throwing.
    return super.isNumericFilterable(filterName);
  }

  /** {@inheritDoc} */
  public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException {
    return super.getDateFilterable(filterName);
  }

  /** {@inheritDoc} */
  public boolean isDateFilterable(String filterName) {
    return super.isDateFilterable(filterName);
  }

  /** {@inheritDoc} */
  public MultiselectFilterable getMultiselectFilterable(String filterName) throws NoSuchFilterException {
    return super.getMultiselectFilterable(filterName);
  }

  /** {@inheritDoc} */
  public boolean isMultiselectFilterable(String filterName) {
    return super.isMultiselectFilterable(filterName);
  }

  /** {@inheritDoc} */
  public SearchFilterable getSearchFilterable(String filterName) throws NoSuchFilterException {
    return super.getSearchFilterable(filterName);
  }

  /** {@inheritDoc} */
  public boolean isSearchFilterable(String filterName) {
    return super.isSearchFilterable(filterName);
  }

  /** {@inheritDoc} */
  public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
    return super.getStringFilterable(filterName);
  }

  /** {@inheritDoc} */
  public boolean isStringFilterable(String filterName) {
    return super.isStringFilterable(filterName);
  }

  /** {@inheritDoc} */
  public ObjectTypeFilterable getObjectTypeFilterable(String filterName) throws NoSuchFilterException {
    // Object-type filters are delegated like the others; changing any of these overrides would
    // change filtering only for recent-object lists.
    return super.getObjectTypeFilterable(filterName);
  }

  /** {@inheritDoc} */
  public boolean isObjectTypeFilterable(String filterName) {
    return super.isObjectTypeFilterable(filterName);
  }

  /** {@inheritDoc} */
  public FieldValueFilterable getFieldValueFilterable(String filterName) throws NoSuchFilterException {
    return super.getFieldValueFilterable(filterName);
  }

  /** {@inheritDoc} */
  public boolean isFieldValueFilterable(String filterName) {
    return super.isFieldValueFilterable(filterName);
  }

  /** {@inheritDoc} */
  public BooleanFilterable getBooleanFilterable(String filterName) throws NoSuchFilterException {
    return super.getBooleanFilterable(filterName);
  }

  /** {@inheritDoc} */
  public boolean isBooleanFilterable(String filterName) {
    // Last of the paired delegations; any other FilterableCollection methods are inherited here
    // without an override.
    return super.isBooleanFilterable(filterName);
  }
}
