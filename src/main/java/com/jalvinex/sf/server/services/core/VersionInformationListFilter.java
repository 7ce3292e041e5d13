/*
 * Describes the filterable fields of a version information list but adds no fields of its own.
 * Each lookup method overrides a FilterableCollection method and passes the field name straight to
 * the superclass. That means the superclass alone decides which fields match and when
 * NoSuchFilterException is thrown. Each get method has a matching is test, and the two must agree
 * so that a true test means the getter will not throw.
 */
package com.jalvinex.sf.server.services.core;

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
 * A read-only list of filterable fields in a version information list.
 *
 */
public class VersionInformationListFilter extends FilterableCollection {
  /**
   * Fixed explicitly so serialization does not depend on the default UID the compiler would
   * compute from the class shape.
   */
  private static final long serialVersionUID = 1461574893535557766L;

  /**
   * Method{@inheritDoc}
   */
  public NumericFilterable getNumericFilterable(String fieldName)
    throws NoSuchFilterException {
    // Adds no numeric field here, so both the result and the exception come from the superclass.
    return super.getNumericFilterable(fieldName);
  }

  /**
   * Method{@inheritDoc}
   */
  public boolean isNumericFilterable(String fieldName) {
    return super.isNumericFilterable(fieldName);
  }

  /**
   * Method{@inheritDoc}
   */
  public DateFilterable getDateFilterable(String fieldName)
    throws NoSuchFilterException {
    // UserRequestListFilter checks createdDate before delegating, but nothing is checked here, so
    // date lookups succeed only for fields the superclass knows.
    return super.getDateFilterable(fieldName);
  }

  /**
   * Method{@inheritDoc}
   */
  public boolean isDateFilterable(String fieldName) {
    return super.isDateFilterable(fieldName);
  }

  /**
   * Method{@inheritDoc}
   */
  public MultiselectFilterable getMultiselectFilterable(String fieldName)
    throws NoSuchFilterException {
    return super.getMultiselectFilterable(fieldName);
  }

  /**
   * Method{@inheritDoc}
   */
  public boolean isMultiselectFilterable(String fieldName) {
    return super.isMultiselectFilterable(fieldName);
  }

  /**
   * Method{@inheritDoc}
   */
  public SearchFilterable getSearchFilterable(String fieldName)
    throws NoSuchFilterException {
    return super.getSearchFilterable(fieldName);
  }

  /**
   * Method{@inheritDoc}
   */
  public boolean isSearchFilterable(String fieldName) {
    return super.isSearchFilterable(fieldName);
  }

  /**
   * Method{@inheritDoc}
   */
  public StringFilterable getStringFilterable(String fieldName)
    throws NoSuchFilterException {
    // No id, username, fullName or email constants are matched first, so string lookups rely
    // entirely on the superclass.
    return super.getStringFilterable(fieldName);
  }

  /**
   * Method{@inheritDoc}
   */
  public boolean isStringFilterable(String fieldName) {
    // Must return true exactly when getStringFilterable would succeed for the same name.
    return super.isStringFilterable(fieldName);
  }

  /**
   * Method{@inheritDoc}
   */
  public ObjectTypeFilterable getObjectTypeFilterable(String fieldName)
    throws NoSuchFilterException {
    return super.getObjectTypeFilterable(fieldName);
  }

  /**
   * Method{@inheritDoc}
   */
  public boolean isObjectTypeFilterable(String fieldName) {
    return super.isObjectTypeFilterable(fieldName);
  }

  /**
   * Method{@inheritDoc}
   */
  public FieldValueFilterable getFieldValueFilterable(String fieldName)
    throws NoSuchFilterException {
    return super.getFieldValueFilterable(fieldName);
  }

  /**
   * Method{@inheritDoc}
   */
  public boolean isFieldValueFilterable(String fieldName) {
    return super.isFieldValueFilterable(fieldName);
  }

  /**
   * Method{@inheritDoc}
   */
  public BooleanFilterable getBooleanFilterable(String fieldName)
    throws NoSuchFilterException {
    return super.getBooleanFilterable(fieldName);
  }

  /**
   * Method{@inheritDoc}
   */
  public boolean isBooleanFilterable(String fieldName) {
    // To add a filterable field, override both the getter and this kind of test so that each
    // matches the name before delegating.
    return super.isBooleanFilterable(fieldName);
  }

}
