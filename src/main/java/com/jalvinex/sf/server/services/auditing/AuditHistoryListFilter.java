/*
 * Declares which audit history fields can be filtered and with which operations, using one shared,
 * stateless filterable object per field. Seven text fields (objectId, propertyName, propertyType,
 * oldValue, newValue, createdBy, creatorFullName) allow starts-with, ends-with, contains and in;
 * dateCreated allows after and before; changeStatus allows seven numeric comparisons. Callers ask
 * an is*Filterable method whether a name is supported and then fetch the object through the
 * matching get*Filterable method. Names this class does not recognise, and every filter kind it
 * adds nothing to, are passed on to FilterableCollection.
 */
package com.jalvinex.sf.server.services.auditing;

import com.jalvinex.sf.common.filter.BooleanFilterable;
import com.jalvinex.sf.common.filter.DateFilter;
import com.jalvinex.sf.common.filter.DateFilterable;
import com.jalvinex.sf.common.filter.FieldValueFilterable;
import com.jalvinex.sf.common.filter.FilterableCollection;
import com.jalvinex.sf.common.filter.MultiselectFilterable;
import com.jalvinex.sf.common.filter.NoSuchFilterException;
import com.jalvinex.sf.common.filter.NumericFilter;
import com.jalvinex.sf.common.filter.NumericFilterable;
import com.jalvinex.sf.common.filter.ObjectTypeFilterable;
import com.jalvinex.sf.common.filter.SearchFilterable;
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.common.filter.StringFilterable;

/**
 * Implements an audit history list filter which can be used to filter the list result.
 */
public class AuditHistoryListFilter extends FilterableCollection {

  /** Java Serialization version. */
  private static final long serialVersionUID = -1533148135852968236L;

  /**
   * The string returned by getFieldName must equal the literal tested in getStringFilterable and
   * isStringFilterable, or a lookup by name would not return a filter for this field.
   */
  private static class ObjectIdFilter implements StringFilterable {
    /** Java Serialization version. */
    private static final long serialVersionUID = -1022354149849258724L;

    ObjectIdFilter() {
      super();
    }

    public String getFieldName() {
      return "objectId";
    }

    /**
     * A new array is built on each call, so a caller that changes the returned array cannot alter
     * what later callers see.
     */
    public int[] getStringFilterOperations() {
      return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
    }
  }

  /**
   * Supports filtering on ObjectId field
   */
  public static final ObjectIdFilter OBJECT_ID = new ObjectIdFilter();

  /**
   * Same four string operations as the object id filter; only the field name differs.
   */
  private static class PropertyNameFilter implements StringFilterable {
    /** Java Serialization version. */
    private static final long serialVersionUID = -5891098904654496218L;

    PropertyNameFilter() {
      super();
    }

    public String getFieldName() {
      return "propertyName";
    }

    public int[] getStringFilterOperations() {
      return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
    }
  }

  /**
   * Supports filtering on PropertyName field
   */
  public static final PropertyNameFilter PROPERTY_NAME = new PropertyNameFilter();

  /**
   * In AuditHistoryList the row's property type is set as a plain String, so this filter works on
   * text rather than on an AuditingPropertyType value.
   */
  private static class PropertyTypeFilter implements StringFilterable {
    /** Java Serialization version. */
    private static final long serialVersionUID = -2626908374065848121L;

    PropertyTypeFilter() {
      super();
    }

    public String getFieldName() {
      return "propertyType";
    }

    public int[] getStringFilterOperations() {
      return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
    }
  }

  /**
   * Supports filtering on PropertyType field
   */
  public static final PropertyTypeFilter PROPERTY_TYPE = new PropertyTypeFilter();

  /**
   * Old and new values are separate fields with separate filters, so a condition on one side of a
   * change does not test the other.
   */
  private static class OldValueFilter implements StringFilterable {
    /** Java Serialization version. */
    private static final long serialVersionUID = 4841779099930101019L;

    OldValueFilter() {
      super();
    }

    public String getFieldName() {
      return "oldValue";
    }

    public int[] getStringFilterOperations() {
      return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
    }
  }

  /**
   * Supports filtering on OldValue field
   */
  public static final OldValueFilter OLD_VALUE = new OldValueFilter();

  /**
   * Mirrors the old value filter exactly apart from the field name.
   */
  private static class NewValueFilter implements StringFilterable {
    /** Java Serialization version. */
    private static final long serialVersionUID = 5454423341525239615L;

    NewValueFilter() {
      super();
    }

    public String getFieldName() {
      return "newValue";
    }

    public int[] getStringFilterOperations() {
      return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
    }
  }

  /**
   * Supports filtering on NewValue field
   */
  public static final NewValueFilter NEW_VALUE = new NewValueFilter();

  /**
   * createdBy is held on the row apart from creatorFullName, and each has its own filter.
   */
  private static class CreatedByFilter implements StringFilterable {
    /** Java Serialization version. */
    private static final long serialVersionUID = -6684072625168942836L;

    CreatedByFilter() {
      super();
    }

    public String getFieldName() {
      return "createdBy";
    }

    public int[] getStringFilterOperations() {
      return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
    }
  }

  /**
   * Supports filtering on CreatedBy field
   */
  public static final CreatedByFilter CREATED_BY = new CreatedByFilter();

  /**
   * Offers the same four string operations as createdBy, applied to the stored full name.
   */
  private static class CreatorFullNameFilter implements StringFilterable {
    /** Java Serialization version. */
    private static final long serialVersionUID = -4278939693346993920L;

    CreatorFullNameFilter() {
      super();
    }

    public String getFieldName() {
      return "creatorFullName";
    }

    public int[] getStringFilterOperations() {
      return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN};
    }
  }

  /**
   * Supports filtering on CreatorFullName field
   */
  public static final CreatorFullNameFilter CREATOR_FULL_NAME = new CreatorFullNameFilter();

  /**
   * Date filtering is limited to the two operations below; no equality or between operation is
   * offered for dates.
   */
  private static class DateCreatedFilter implements DateFilterable {
    /** Java Serialization version. */
    private static final long serialVersionUID = 4773305483933144390L;

    DateCreatedFilter() {
      super();
    }

    public String getFieldName() {
      return "dateCreated";
    }

    public int[] getDateFilterOperations() {
      return new int[] {DateFilter.AFTER, DateFilter.BEFORE};
    }
  }

  /**
   * Supports filtering on DateCreated field
   */
  public static final DateCreatedFilter DATE_CREATED = new DateCreatedFilter();

  /**
   * Only "changeStatus" is answered here. CHANGE_STATUS is declared at the end of the class, but
   * as a static final it is set when the class is initialised, so it is never null by the time
   * this method runs.
   */
  public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException {
    if ("changeStatus".equals(filterName)) {
      return CHANGE_STATUS;
    }
    else {
      return super.getNumericFilterable(filterName);
    }
  }

  /**
   * Must accept exactly the names that getNumericFilterable returns an object for, so that a true
   * answer here is never followed by a failed lookup.
   */
  public boolean isNumericFilterable(String filterName) {
    if ("changeStatus".equals(filterName)) {
      return true;
    }
    else {
      return super.isNumericFilterable(filterName);
    }
  }

  /**
   * "dateCreated" maps to the shared DATE_CREATED instance; any other name is left to the
   * superclass, which may throw NoSuchFilterException.
   */
  public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException {
    if ("dateCreated".equals(filterName)) {
      return DATE_CREATED;
    }
    else {
      return super.getDateFilterable(filterName);
    }
  }

  /**
   * Kept in step with getDateFilterable; a new date field needs a branch in both methods.
   */
  public boolean isDateFilterable(String filterName) {
    if ("dateCreated".equals(filterName)) {
      return true;
    }
    else {
      return super.isDateFilterable(filterName);
    }
  }

  /**
   * No multiselect fields are added by this class, so both multiselect methods only defer to the
   * superclass.
   */
  public MultiselectFilterable getMultiselectFilterable(String filterName) throws NoSuchFilterException {
    return super.getMultiselectFilterable(filterName);
  }

  public boolean isMultiselectFilterable(String filterName) {
    return super.isMultiselectFilterable(filterName);
  }

  /**
   * Search filtering is likewise left entirely to the superclass.
   */
  public SearchFilterable getSearchFilterable(String filterName) throws NoSuchFilterException {
    return super.getSearchFilterable(filterName);
  }

  public boolean isSearchFilterable(String filterName) {
    return super.isSearchFilterable(filterName);
  }

  /**
   * Each test puts the literal first, so a null filterName fails every equals check and reaches
   * the superclass instead of throwing a NullPointerException here.
   */
  public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
    if ("objectId".equals(filterName)) {
      return OBJECT_ID;
    }
    else if ("propertyName".equals(filterName)) {
      return PROPERTY_NAME;
    }
    else if ("propertyType".equals(filterName)) {
      return PROPERTY_TYPE;
    }
    else if ("oldValue".equals(filterName)) {
      return OLD_VALUE;
    }
    else if ("newValue".equals(filterName)) {
      return NEW_VALUE;
    }
    else if ("createdBy".equals(filterName)) {
      return CREATED_BY;
    }
    else if ("creatorFullName".equals(filterName)) {
      return CREATOR_FULL_NAME;
    }
    else {
      return super.getStringFilterable(filterName);
    }
  }

  /**
   * This name list must match getStringFilterable; adding a text field means a new filter class,
   * its singleton and a branch in both methods.
   */
  public boolean isStringFilterable(String filterName) {
    if ("objectId".equals(filterName)) {
      return true;
    }
    else if ("propertyName".equals(filterName)) {
      return true;
    }
    else if ("propertyType".equals(filterName)) {
      return true;
    }
    else if ("oldValue".equals(filterName)) {
      return true;
    }
    else if ("newValue".equals(filterName)) {
      return true;
    }
    else if ("createdBy".equals(filterName)) {
      return true;
    }
    else if ("creatorFullName".equals(filterName)) {
      return true;
    }
    else {
      return super.isStringFilterable(filterName);
    }
  }

  /**
   * Object type, field value and boolean filtering are not extended by this class; these overrides
   * only delegate.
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

  /**
   * The one numeric filter; the row sets changeStatus from an Integer column, and this filter
   * describes which comparisons may be applied to it.
   */
  private static class ChangeStatusFilter implements NumericFilterable {
    /** Java Serialization version. */
    private static final long serialVersionUID = -1329656549479083833L;

    ChangeStatusFilter() {
      super();
    }

    public String getFieldName() {
      return "changeStatus";
    }

    /**
     * Seven operations are allowed, from BETWEEN through NOT_EQUAL, so a change status can be
     * compared as a range, an exact value or a bound.
     */
    public int[] getNumericFilterOperations() {
      return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER, NumericFilter.GREATER_EQUAL,
              NumericFilter.LESS, NumericFilter.LESS_EQUAL, NumericFilter.NOT_EQUAL};
    }
  }

  /**
   * Supports filtering on ChangeStatus field
   */
  public static final ChangeStatusFilter CHANGE_STATUS = new ChangeStatusFilter();
}
