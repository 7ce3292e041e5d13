package com.jalvinex.sf.client.apps.devtools.httptest;

/**
 * Every method only delegates to FilterableCollection. Each getter throws NoSuchFilterException
 * for an unknown name, so call the matching is-method first when the name may be absent.
 */
public class TestListFilter extends com.jalvinex.sf.common.filter.FilterableCollection {
   /**
   * Serial version UID
   */private static final long serialVersionUID = -7996198535070733711L;

/**
   * Constructor
   */public TestListFilter() {
      super();
   }

/**
   * Returns the NumericFilterable associated with the passed in filterName.
   * @throws NoSuchFilterException If there is no numeric filterable with the given name.
   */public com.jalvinex.sf.common.filter.NumericFilterable getNumericFilterable(String filterName)throws com.jalvinex.sf.common.filter.NoSuchFilterException {
      // Lookups are by filter name. A name registered as one kind is not found by another kind's
      // getter.
      return super.getNumericFilterable(filterName);
   }

/**
   * Returns true if there is a numeric filterable by the specified name. False otherwise.
   */public boolean isNumericFilterable(String filterName) {
      // Returns false instead of throwing, which makes this the check to use before
      // getNumericFilterable.
      return super.isNumericFilterable(filterName);
   }

/**
   * Returns the DateFilterable associated with the passed in filterName.
   * @throws NoSuchFilterException If there is no date filterable with the given name.
   */public com.jalvinex.sf.common.filter.DateFilterable getDateFilterable(String filterName)throws com.jalvinex.sf.common.filter.NoSuchFilterException {
      return super.getDateFilterable(filterName);
   }

/**
   * Returns true if there is a date filterable by the specified name. False otherwise.
   */public boolean isDateFilterable(String filterName) {
      return super.isDateFilterable(filterName);
   }

/**
   * Returns the MultiselectFilterable associated with the passed in filterName.
   * @throws NoSuchFilterException If there is no multiselect filterable with the given name.
   */public com.jalvinex.sf.common.filter.MultiselectFilterable getMultiselectFilterable(String filterName)throws com.jalvinex.sf.common.filter.NoSuchFilterException {
      return super.getMultiselectFilterable(filterName);
   }

/**
   * Returns true if there is a multiselect filterable by the specified name. False otherwise.
   */public boolean isMultiselectFilterable(String filterName) {
      return super.isMultiselectFilterable(filterName);
   }

/**
   * Returns the SearchFilterable associated with the passed in filterName.
   * @throws NoSuchFilterException If there is no search filterable with the given name.
   */public com.jalvinex.sf.common.filter.SearchFilterable getSearchFilterable(String filterName)throws com.jalvinex.sf.common.filter.NoSuchFilterException {
      return super.getSearchFilterable(filterName);
   }

/**
   * Returns true if there is a search filterable by the specified name. False otherwise.
   */public boolean isSearchFilterable(String filterName) {
      return super.isSearchFilterable(filterName);
   }

/**
   * Returns the StringFilterable associated with the passed in filterName.
   * @throws NoSuchFilterException If there is no string filterable with the given name.
   */public com.jalvinex.sf.common.filter.StringFilterable getStringFilterable(String filterName)throws com.jalvinex.sf.common.filter.NoSuchFilterException {
      return super.getStringFilterable(filterName);
   }

/**
   * Returns true if there is a string filterable by the specified name. False otherwise.
   */public boolean isStringFilterable(String filterName) {
      return super.isStringFilterable(filterName);
   }

/**
   * Returns the ObjectTypeFilterable associated with the passed in filterName.
   * @throws NoSuchFilterException If there is no ObjectType filterable with the given name.
   */public com.jalvinex.sf.common.filter.ObjectTypeFilterable getObjectTypeFilterable(String filterName)throws com.jalvinex.sf.common.filter.NoSuchFilterException {
      return super.getObjectTypeFilterable(filterName);
   }

/**
   * Returns true if there is a ObjectType filterable by the specified name. False otherwise.
   */public boolean isObjectTypeFilterable(String filterName) {
      return super.isObjectTypeFilterable(filterName);
   }

/**
   * Returns the FieldValueFilterable associated with the passed in filterName.
   * @throws NoSuchFilterException If there is no FieldValue filterable with the given name.
   */public com.jalvinex.sf.common.filter.FieldValueFilterable getFieldValueFilterable(String filterName)throws com.jalvinex.sf.common.filter.NoSuchFilterException {
      return super.getFieldValueFilterable(filterName);
   }

/**
   * Returns true if there is a FieldValue filterable by the specified name. False otherwise.
   */public boolean isFieldValueFilterable(String filterName) {
      return super.isFieldValueFilterable(filterName);
   }

/**
   * Returns the BooleanFilterable associated with the passed in filterName.
   * @throws NoSuchFilterException If there is no boolean filterable with the given name.
   */public com.jalvinex.sf.common.filter.BooleanFilterable getBooleanFilterable(String filterName)throws com.jalvinex.sf.common.filter.NoSuchFilterException {
      // The same delegation pattern applies to the other filter kinds above; changing one leaves
      // the rest unaffected.
      return super.getBooleanFilterable(filterName);
   }

/**
   * Returns true if there is a boolean filterable by the specified name. False otherwise.
   */public boolean isBooleanFilterable(String filterName) {
      return super.isBooleanFilterable(filterName);
   }
}
