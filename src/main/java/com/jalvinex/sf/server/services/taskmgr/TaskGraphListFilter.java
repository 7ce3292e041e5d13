/*
 * Declares which TaskGraphList fields may be filtered and with which operations. Each field gets
 * one shared static descriptor: its getFieldName gives the lookup name, and its operation list
 * gives the allowed StringFilter or NumericFilter codes. The getXFilterable and isXFilterable
 * overrides match the field name against those descriptors and pass any other name, or any other
 * kind of filter, on to FilterableCollection. status and the two assignedTo fields are both string
 * and search filterable, so one instance answers both lookups; priority and count are numeric.
 */
package com.jalvinex.sf.server.services.taskmgr;

import com.jalvinex.sf.common.filter.BooleanFilterable;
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
import com.jalvinex.sf.server.types.ObjectType;

/**
 * The descriptors are static and hold no state of their own, so every instance of this collection
 * hands out the same objects.
 */
public class TaskGraphListFilter extends FilterableCollection {
  /**
   * The serial version ID of this class.
   */
  private static final long serialVersionUID = 3600040493145682476L;

// STRING FILTER: ID

  public static final IdFilter ID = new IdFilter();

  /**
   * A string-only descriptor: it is reachable through getStringFilterable but not through
   * getSearchFilterable.
   */
  private static class IdFilter implements StringFilterable {
    /**
     * The serial version ID of this class.
     */
    private static final long serialVersionUID = 1881846519652815760L;

    public String getFieldName() {
      return "id";
    }

    public int[] getStringFilterOperations() {
      // A new array is built on each call, so a caller that changes the returned array does not
      // alter what the next caller receives.
      return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN};
    }
  }

// STRING FILTER: Project Path

  public static final ProjectPathFilter PROJECT_PATH = new ProjectPathFilter();

  /**
   * Offers the same four string operations as the id descriptor; projectPath is not search
   * filterable.
   */
  private static class ProjectPathFilter implements StringFilterable {
    /**
     * The serial version ID of this class.
     */
    private static final long serialVersionUID = -438359825726592009L;

    public String getFieldName() {
      return "projectPath";
    }

    public int[] getStringFilterOperations() {
      return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN};
    }
  }

// STRING FILTER: Folder ID

  public static final FolderIdFilter FOLDER_ID = new FolderIdFilter();

  /**
   * TaskGraphRow stores folderId as a FolderKey, yet the field is offered here only to string
   * filters, with the same four operations.
   */
  private static class FolderIdFilter implements StringFilterable {
    /**
     * The serial version ID of this class.
     */
    private static final long serialVersionUID = 797382991725933372L;

    public String getFieldName() {
      return "folderId";
    }

    public int[] getStringFilterOperations() {
      return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN};
    }
  }

// STRING FILTER: Status

  public static final StatusFilter STATUS = new StatusFilter();

  /**
   * Implements both StringFilterable and SearchFilterable, so the single STATUS instance is
   * returned by getStringFilterable and by getSearchFilterable alike.
   */
  private static class StatusFilter implements StringFilterable, SearchFilterable {
    /**
     * The serial version ID of this class.
     */
    private static final long serialVersionUID = -9054892395631138499L;

    public String getFieldName() {
      return "status";
    }

    public int[] getStringFilterOperations() {
      return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN};
    }

    /**
     * On the search side, each of the three search descriptors names "id" as the primary key field
     * and gives no ObjectType.
     */
    public String getPrimaryKeyName() {
      return "id";
    }

    public ObjectType getObjectType() {
      return null;
    }
  }

// NUMERIC FILTER: Priority

  public static final PriorityFilter PRIORITY = new PriorityFilter();

  /**
   * A numeric descriptor offering these seven operations, BETWEEN included; it has no string or
   * search side.
   */
  private static class PriorityFilter implements NumericFilterable {
    /**
     * The serial version ID of this class.
     */
    private static final long serialVersionUID = 4573978299130554559L;

    public String getFieldName() {
      return "priority";
    }

    public int[] getNumericFilterOperations() {
      return new int[]{NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
              NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
              NumericFilter.NOT_EQUAL};
    }
  }

// STRING FILTER: Assigned To Username

  public static final AssignedToUsernameFilter ASSIGNED_TO_USERNAME = new AssignedToUsernameFilter();

  /**
   * Like STATUS, this descriptor serves both string and search lookups for assignedToUsername.
   */
  private static class AssignedToUsernameFilter implements StringFilterable, SearchFilterable {
    /**
     * The serial version ID of this class.
     */
    private static final long serialVersionUID = 8077440955546428655L;

    public String getFieldName() {
      return "assignedToUsername";
    }

    public int[] getStringFilterOperations() {
      return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN};
    }

    public String getPrimaryKeyName() {
      return "id";
    }

    public ObjectType getObjectType() {
      return null;
    }
  }

// STRING FILTER: Assigned To Full Name

  public static final AssignedToFullNameFilter ASSIGNED_TO_FULL_NAME = new AssignedToFullNameFilter();

  /**
   * The third dual string and search descriptor, with the same operations, primary key name and
   * null ObjectType as the other two.
   */
  private static class AssignedToFullNameFilter implements StringFilterable, SearchFilterable {
    /**
     * The serial version ID of this class.
     */
    private static final long serialVersionUID = -1284692808687531398L;

    public String getFieldName() {
      return "assignedToFullName";
    }

    public int[] getStringFilterOperations() {
      return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN};
    }

    public String getPrimaryKeyName() {
      return "id";
    }

    public ObjectType getObjectType() {
      return null;
    }
  }

// NUMERIC FILTER: Count

  public static final CountFilter COUNT = new CountFilter();

  /**
   * count is numeric and offers the same seven operations as priority.
   */
  private static class CountFilter implements NumericFilterable {
    /**
     * The serial version ID of this class.
     */
    private static final long serialVersionUID = 830746412087730016L;

    public String getFieldName() {
      return "count";
    }

    public int[] getNumericFilterOperations() {
      return new int[]{NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
              NumericFilter.GREATER_EQUAL, NumericFilter.LESS, NumericFilter.LESS_EQUAL,
              NumericFilter.NOT_EQUAL};
    }
  }

// FILTER ACCESS METHODS

  public NumericFilterable getNumericFilterable(String fieldName) throws NoSuchFilterException {
    // Matching is exact and case-sensitive. A null fieldName matches nothing here and goes to the
    // superclass, as does any name not listed.
    if ("priority".equals(fieldName)) {
      return PRIORITY;
    }
    else if ("count".equals(fieldName)) {
      return COUNT;
    }
    return super.getNumericFilterable(fieldName);
  }

  /**
   * Must name exactly the fields that getNumericFilterable resolves. If the two disagree, a caller
   * that checks first will be told a filter exists that the getter cannot return, or the reverse.
   */
  public boolean isNumericFilterable(String fieldName) {
    if ("priority".equals(fieldName)) {
      return true;
    }
    else if ("count".equals(fieldName)) {
      return true;
    }
    return super.isNumericFilterable(fieldName);
  }

  /**
   * No date, multiselect, object type, field value or boolean filters are declared for these
   * fields, so this override and the ones below defer wholly to FilterableCollection.
   */
  public DateFilterable getDateFilterable(String fieldName) throws NoSuchFilterException {
    return super.getDateFilterable(fieldName);
  }

  public boolean isDateFilterable(String fieldName) {
    return super.isDateFilterable(fieldName);
  }

  public MultiselectFilterable getMultiselectFilterable(String fieldName) throws NoSuchFilterException {
    return super.getMultiselectFilterable(fieldName);
  }

  public boolean isMultiselectFilterable(String fieldName) {
    return super.isMultiselectFilterable(fieldName);
  }

  public SearchFilterable getSearchFilterable(String fieldName) throws NoSuchFilterException {
    // Only the three descriptors that implement SearchFilterable appear here; id, projectPath and
    // folderId are left to the superclass.
    if ("status".equals(fieldName)) {
      return STATUS;
    }
    else if ("assignedToUsername".equals(fieldName)) {
      return ASSIGNED_TO_USERNAME;
    }
    else if ("assignedToFullName".equals(fieldName)) {
      return ASSIGNED_TO_FULL_NAME;
    }
    return super.getSearchFilterable(fieldName);
  }

  public boolean isSearchFilterable(String fieldName) {
    if ("status".equals(fieldName)) {
      return true;
    }
    else if ("assignedToUsername".equals(fieldName)) {
      return true;
    }
    else if ("assignedToFullName".equals(fieldName)) {
      return true;
    }
    return super.isSearchFilterable(fieldName);
  }

  public StringFilterable getStringFilterable(String fieldName) throws NoSuchFilterException {
    // Six string-filterable names. priority and count are absent because their descriptors are
    // numeric. parentFolderId and searchScore, although they are TaskGraphRow columns, have no
    // descriptor here and fall through to the superclass.
    if ("id".equals(fieldName)) {
      return ID;
    }
    else if ("projectPath".equals(fieldName)) {
      return PROJECT_PATH;
    }
    else if ("folderId".equals(fieldName)) {
      return FOLDER_ID;
    }
    else if ("status".equals(fieldName)) {
      return STATUS;
    }
    else if ("assignedToUsername".equals(fieldName)) {
      return ASSIGNED_TO_USERNAME;
    }
    else if ("assignedToFullName".equals(fieldName)) {
      return ASSIGNED_TO_FULL_NAME;
    }
    return super.getStringFilterable(fieldName);
  }

  /**
   * This list must stay in step with getStringFilterable above, name for name.
   */
  public boolean isStringFilterable(String fieldName) {
    if ("id".equals(fieldName)) {
      return true;
    }
    else if ("projectPath".equals(fieldName)) {
      return true;
    }
    else if ("folderId".equals(fieldName)) {
      return true;
    }
    else if ("status".equals(fieldName)) {
      return true;
    }
    else if ("assignedToUsername".equals(fieldName)) {
      return true;
    }
    else if ("assignedToFullName".equals(fieldName)) {
      return true;
    }
    return super.isStringFilterable(fieldName);
  }

  public ObjectTypeFilterable getObjectTypeFilterable(String fieldName) throws NoSuchFilterException {
    return super.getObjectTypeFilterable(fieldName);
  }

  public boolean isObjectTypeFilterable(String fieldName) {
    return super.isObjectTypeFilterable(fieldName);
  }

  public FieldValueFilterable getFieldValueFilterable(String fieldName) throws NoSuchFilterException {
    return super.getFieldValueFilterable(fieldName);
  }

  public boolean isFieldValueFilterable(String fieldName) {
    return super.isFieldValueFilterable(fieldName);
  }

  public BooleanFilterable getBooleanFilterable(String fieldName) throws NoSuchFilterException {
    return super.getBooleanFilterable(fieldName);
  }

  public boolean isBooleanFilterable(String fieldName) {
    return super.isBooleanFilterable(fieldName);
  }
}
