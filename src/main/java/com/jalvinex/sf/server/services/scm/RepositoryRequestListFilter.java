/*
 * Declares which fields of the repository request list can be filtered, and how. Eleven text
 * fields accept starts-with, ends-with, contains and in-list matches, and createdDate accepts
 * after and before. Each field is a stateless nested class exposed as one shared constant, and the
 * lookup overrides map a field name string to that constant. Every is…Filterable check answers
 * true for exactly the names that its matching get…Filterable method resolves here, and any other
 * name, including null, goes to the parent collection. Categories with no local fields only
 * delegate to the parent.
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

/**
 * Defines the filters that can be applied to the SF repository request list.<p>
 *
 */
public class RepositoryRequestListFilter extends FilterableCollection {

  private static final long serialVersionUID = 1461062283502200924L;

  //
  // SF Specific Filters
  //
  private static class IdFilter implements StringFilterable {

    private static final long serialVersionUID = -2864349436696657629L;

    /**
     * The returned name is the key that getStringFilterable and isStringFilterable compare
     * against, so all three must spell it the same way, case included.
     */
    public String getFieldName() {
      return "id";
    }

    public int[] getStringFilterOperations() {
      // A fresh array is built on every call, so a caller that alters the returned operations
      // cannot change what later callers see; every text filter in this class offers these same
      // four operations.
      return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN};
    }

  }

  /**
   * One shared instance stands for the id filter, and getStringFilterable returns this exact
   * object for the name "id".
   */
  public static final IdFilter ID = new IdFilter();

  private static class ProjectFilter implements StringFilterable {

    private static final long serialVersionUID = -8717701592569128094L;

    public String getFieldName() {
      return "project";
    }

    public int[] getStringFilterOperations() {
      return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN};
    }

  }

  public static final ProjectFilter PROJECT = new ProjectFilter();

  private static class ProjectTitleFilter implements StringFilterable {

    private static final long serialVersionUID = 7803212884313665460L;

    public String getFieldName() {
      // Spelled the same as the projectTitle property of RepositoryRequestRow; the lookups below
      // match this exact camel-case string.
      return "projectTitle";
    }

    public int[] getStringFilterOperations() {
      return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN};
    }

  }

  public static final ProjectTitleFilter PROJECT_TITLE = new ProjectTitleFilter();

  private static class NameFilter implements StringFilterable {

    private static final long serialVersionUID = 2068622214383477229L;

    public String getFieldName() {
      return "name";
    }

    public int[] getStringFilterOperations() {
      return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN};
    }

  }

  public static final NameFilter NAME = new NameFilter();

  private static class TitleFilter implements StringFilterable {

    private static final long serialVersionUID = -6846200726960314033L;

    public String getFieldName() {
      return "title";
    }

    public int[] getStringFilterOperations() {
      return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN};
    }

  }

  public static final TitleFilter TITLE = new TitleFilter();

  private static class PathFilter implements StringFilterable {

    private static final long serialVersionUID = -6042862865218792649L;

    public String getFieldName() {
      // Returned as-is by the path constant; a caller asking for "Path" or "PATH" does not match
      // it and ends up at the parent lookup instead.
      return "path";
    }

    public int[] getStringFilterOperations() {
      return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN};
    }

  }

  public static final PathFilter PATH = new PathFilter();

  private static class SystemFilter implements StringFilterable {

    private static final long serialVersionUID = 5793735053238568465L;

    public String getFieldName() {
      return "system";
    }

    public int[] getStringFilterOperations() {
      return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN};
    }

  }

  public static final SystemFilter SYSTEM = new SystemFilter();

  private static class SystemTitleFilter implements StringFilterable {

    private static final long serialVersionUID = 5020904178187406165L;

    public String getFieldName() {
      return "systemTitle";
    }

    public int[] getStringFilterOperations() {
      return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN};
    }

  }

  public static final SystemTitleFilter SYSTEM_TITLE = new SystemTitleFilter();

  private static class CommentFilter implements StringFilterable {

    private static final long serialVersionUID = 3322874129718849917L;

    public String getFieldName() {
      return "comment";
    }

    public int[] getStringFilterOperations() {
      return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN};
    }

  }

  public static final CommentFilter COMMENT = new CommentFilter();

  private static class CreatedByUsernameFilter implements StringFilterable {

    private static final long serialVersionUID = 5041518889121968260L;

    public String getFieldName() {
      // The two creator filters are separate entries, so a username and a full name are matched
      // independently, each with its own set of text operations.
      return "createdByUsername";
    }

    public int[] getStringFilterOperations() {
      return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN};
    }

  }

  public static final CreatedByUsernameFilter CREATED_BY_USERNAME = new CreatedByUsernameFilter();

  private static class CreatedByFullNameFilter implements StringFilterable {

    private static final long serialVersionUID = -6840889670002060470L;

    public String getFieldName() {
      return "createdByFullName";
    }

    public int[] getStringFilterOperations() {
      return new int[]{StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN};
    }

  }

  public static final CreatedByFullNameFilter CREATED_BY_FULL_NAME = new CreatedByFullNameFilter();

  private static class CreatedDateFilter implements DateFilterable {

    private static final long serialVersionUID = -7993185101974224772L;

    public String getFieldName() {
      return "createdDate";
    }

    public int[] getDateFilterOperations() {
      // Only AFTER and BEFORE are offered for the creation date; no equality operation is listed
      // for this field.
      return new int[]{DateFilter.AFTER, DateFilter.BEFORE};
    }

  }

  /**
   * The sole date filter in this class; it is returned by getDateFilterable and reported by
   * isDateFilterable for "createdDate" only.
   */
  public static final CreatedDateFilter CREATED_DATE = new CreatedDateFilter();

  //
  // Numeric Filters
  //
  @Override
  public NumericFilterable getNumericFilterable(String filterName) throws NoSuchFilterException {
    // No numeric fields are declared here, so the answer for any name is whatever the parent
    // collection defines.
    return super.getNumericFilterable(filterName);
  }

  @Override
  public boolean isNumericFilterable(String filterName) {
    return super.isNumericFilterable(filterName);
  }

  //
  // Date Filters
  //
  @Override
  public DateFilterable getDateFilterable(String filterName) throws NoSuchFilterException {
    // Exact, case-sensitive match with the literal on the left, so a null name makes equals return
    // false instead of throwing and falls through to the parent.
    if ("createdDate".equals(filterName)) {
      return RepositoryRequestListFilter.CREATED_DATE;
    } else {
      // Any other name is left to the parent, which may resolve it or throw NoSuchFilterException
      // as the signature allows.
      return super.getDateFilterable(filterName);
    }
  }

  @Override
  public boolean isDateFilterable(String filterName) {
    // Must stay in step with getDateFilterable: a name reported true here is one that
    // getDateFilterable resolves without reaching the parent.
    if ("createdDate".equals(filterName)) {
      return true;
    }
    return super.isDateFilterable(filterName);
  }

  //
  // Multiselect Filters
  //
  @Override
  public MultiselectFilterable getMultiselectFilterable(String filterName) throws NoSuchFilterException {
    // Nothing multiselect is defined locally; the result is the parent's.
    return super.getMultiselectFilterable(filterName);
  }

  @Override
  public boolean isMultiselectFilterable(String filterName) {
    return super.isMultiselectFilterable(filterName);
  }

  //
  // Search Filters
  //
  @Override
  public SearchFilterable getSearchFilterable(String filterName) throws NoSuchFilterException {
    // Search lookups are left entirely to the parent collection.
    return super.getSearchFilterable(filterName);
  }

  @Override
  public boolean isSearchFilterable(String filterName) {
    return super.isSearchFilterable(filterName);
  }

  //
  // String Filters
  //
  @Override
  public StringFilterable getStringFilterable(String filterName) throws NoSuchFilterException {
    // Names are tested in order with literal.equals(filterName), so a null name matches no branch
    // and reaches the parent lookup. Adding a text field means adding a nested class, a constant,
    // a branch here and a matching branch in isStringFilterable.
    if ("id".equals(filterName)) {
      return RepositoryRequestListFilter.ID;
    } else if ("project".equals(filterName)) {
      return RepositoryRequestListFilter.PROJECT;
    } else if ("projectTitle".equals(filterName)) {
      return RepositoryRequestListFilter.PROJECT_TITLE;
    } else if ("name".equals(filterName)) {
      return RepositoryRequestListFilter.NAME;
    } else if ("title".equals(filterName)) {
      return RepositoryRequestListFilter.TITLE;
    } else if ("path".equals(filterName)) {
      return RepositoryRequestListFilter.PATH;
    } else if ("system".equals(filterName)) {
      return RepositoryRequestListFilter.SYSTEM;
    } else if ("systemTitle".equals(filterName)) {
      return RepositoryRequestListFilter.SYSTEM_TITLE;
    } else if ("comment".equals(filterName)) {
      return RepositoryRequestListFilter.COMMENT;
    } else if ("createdByUsername".equals(filterName)) {
      return RepositoryRequestListFilter.CREATED_BY_USERNAME;
    } else if ("createdByFullName".equals(filterName)) {
      return RepositoryRequestListFilter.CREATED_BY_FULL_NAME;
    }
    // Unrecognised names go to the parent, which may resolve them or throw NoSuchFilterException.
    return super.getStringFilterable(filterName);
  }

  @Override
  public boolean isStringFilterable(String filterName) {
    // Mirrors getStringFilterable branch for branch; if the two lists drift apart, a caller could
    // be told a field is filterable and then fail on lookup, or the reverse.
    if ("id".equals(filterName)) {
      return true;
    } else if ("project".equals(filterName)) {
      return true;
    } else if ("projectTitle".equals(filterName)) {
      return true;
    } else if ("name".equals(filterName)) {
      return true;
    } else if ("title".equals(filterName)) {
      return true;
    } else if ("path".equals(filterName)) {
      return true;
    } else if ("system".equals(filterName)) {
      return true;
    } else if ("systemTitle".equals(filterName)) {
      return true;
    } else if ("comment".equals(filterName)) {
      return true;
    } else if ("createdByUsername".equals(filterName)) {
      return true;
    } else if ("createdByFullName".equals(filterName)) {
      return true;
    }
    // Names outside the eleven local text fields are answered by the parent.
    return super.isStringFilterable(filterName);
  }

  //
  // Object Type Filters
  //
  @Override
  public ObjectTypeFilterable getObjectTypeFilterable(String filterName) throws NoSuchFilterException {
    // Object type filters come only from the parent.
    return super.getObjectTypeFilterable(filterName);
  }

  @Override
  public boolean isObjectTypeFilterable(String filterName) {
    return super.isObjectTypeFilterable(filterName);
  }

  //
  // FieldValue Filters
  //
  @Override
  public FieldValueFilterable getFieldValueFilterable(String filterName) throws NoSuchFilterException {
    // Field value filters come only from the parent.
    return super.getFieldValueFilterable(filterName);
  }

  @Override
  public boolean isFieldValueFilterable(String filterName) {
    return super.isFieldValueFilterable(filterName);
  }

  //
  // Boolean Filters
  //
  @Override
  public BooleanFilterable getBooleanFilterable(String filterName) throws NoSuchFilterException {
    // Boolean filters come only from the parent; none are declared here.
    return super.getBooleanFilterable(filterName);
  }

  @Override
  public boolean isBooleanFilterable(String filterName) {
    return super.isBooleanFilterable(filterName);
  }

}
