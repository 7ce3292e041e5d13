/*
 * Declares the filter collection for the replica server list as a FilterableCollection subclass
 * that adds no filters and no state of its own. Each of its fourteen overrides passes the filter
 * name straight to the superclass method of the same name and returns that result unchanged. Every
 * lookup, answer and failure therefore comes from FilterableCollection. The overrides come in
 * pairs for each filter kind: a boolean is* test and a get* lookup that declares
 * NoSuchFilterException.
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
import com.jalvinex.sf.common.filter.StringFilterable;

/**
 * Holds no field besides the serialization version, so an instance carries only the state that
 * FilterableCollection keeps.
 */
public class ReplicaServerListFilter
      extends com.jalvinex.sf.common.filter.FilterableCollection {
  /**
   * Required for Serializable object versioning.
   */
  private static final long serialVersionUID = -1517967550935175016L;

  /**
   * @inheritDoc
   */
  @Override
  public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException {
    // Any NoSuchFilterException from the superclass reaches the caller as is, because this
    // override neither catches nor converts it.
    return super.getNumericFilterable(filterName);
  }

  /**
   * @inheritDoc
   */
  @Override
  public boolean isNumericFilterable(String filterName) {
    // Returns the superclass answer unchanged, so a caller can test a name here before asking for
    // the numeric lookup, which declares NoSuchFilterException.
    return super.isNumericFilterable(filterName);
  }

  /**
   * @inheritDoc
   */
  @Override
  public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException {
    return super.getDateFilterable(filterName);
  }

  /**
   * @inheritDoc
   */
  @Override
  public boolean isDateFilterable(String filterName) {
    return super.isDateFilterable(filterName);
  }

  /**
   * @inheritDoc
   */
  @Override
  public MultiselectFilterable getMultiselectFilterable(String filterName) throws NoSuchFilterException {
    // Same pattern for multiselect filters: the name goes through untouched, and an unknown name
    // fails exactly as it would in the superclass.
    return super.getMultiselectFilterable(filterName);
  }

  /**
   * @inheritDoc
   */
  @Override
  public boolean isMultiselectFilterable(String filterName) {
    return super.isMultiselectFilterable(filterName);
  }

  /**
   * @inheritDoc
   */
  @Override
  public SearchFilterable getSearchFilterable(String filterName) throws NoSuchFilterException {
    return super.getSearchFilterable(filterName);
  }

  /**
   * @inheritDoc
   */
  @Override
  public boolean isSearchFilterable(String filterName) {
    return super.isSearchFilterable(filterName);
  }

  /**
   * @inheritDoc
   */
  @Override
  public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
    // String filter lookup is forwarded as is; to add replica-server-specific string filters, this
    // body is where the change would go.
    return super.getStringFilterable(filterName);
  }

  /**
   * @inheritDoc
   */
  @Override
  public boolean isStringFilterable(String filterName) {
    return super.isStringFilterable(filterName);
  }

  /**
   * @inheritDoc
   */
  @Override
  public ObjectTypeFilterable getObjectTypeFilterable(String filterName) throws NoSuchFilterException {
    return super.getObjectTypeFilterable(filterName);
  }

  /**
   * @inheritDoc
   */
  @Override
  public boolean isObjectTypeFilterable(String filterName) {
    return super.isObjectTypeFilterable(filterName);
  }

  /**
   * @inheritDoc
   */
  @Override
  public FieldValueFilterable getFieldValueFilterable(String filterName) throws NoSuchFilterException {
    return super.getFieldValueFilterable(filterName);
  }

  /**
   * @inheritDoc
   */
  @Override
  public boolean isFieldValueFilterable(String filterName) {
    return super.isFieldValueFilterable(filterName);
  }

  /**
   * @inheritDoc
   */
  @Override
  public BooleanFilterable getBooleanFilterable(String filterName) throws NoSuchFilterException {
    return super.getBooleanFilterable(filterName);
  }

  /**
   * @inheritDoc
   */
  @Override
  public boolean isBooleanFilterable(String filterName) {
    // The last pair, like the rest, adds nothing to the superclass result: the boolean filter test
    // answers exactly as FilterableCollection does.
    return super.isBooleanFilterable(filterName);
  }
}
