/*
 * Holds release-specific filterables as shared static singletons and maps a filterable name to
 * them, falling back to FolderListFilter for any name it does not recognise. Each category has a
 * get/is pair that tests the same names: search covers status, maturity and packageTitle; string
 * covers status, packageTitle, monitoringUserId and both mapped planning folder fields;
 * field-value covers maturity only. The numeric, date, multiselect, object-type and boolean pairs
 * only delegate to the superclass. The literal each filterable returns from getFieldName matches
 * the literal the lookups test, so renaming a field means changing both places.
 */
package com.jalvinex.sf.server.services.frs;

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
import com.jalvinex.sf.server.types.ReleaseType;

/**
 * ReleaseListFilter is a class that defines static filterables of ReleaseType objects.
 * Here, filterable refers to the fields applicable to ReleaseType objects.
 */
public class ReleaseListFilter extends FolderListFilter {
  /***/
  private static final long serialVersionUID = -9221504074734017433L;

  /** Status filterable. */
  public static final ReleaseListFilter.StatusFilter STATUS = new ReleaseListFilter.StatusFilter();

  /** Status filterable implementation. */
  private static class StatusFilter implements StringFilterable, SearchFilterable {
    /***/
    private static final long serialVersionUID = -5283369448554672118L;

    /**
     * Package-private constructor; the single instance is the STATUS constant, which both the
     * search and string lookups return.
     */
    StatusFilter() {
    }

    /**
     * Same literal that getSearchFilterable and isSearchFilterable, and their string counterparts,
     * compare against to return STATUS.
     */
    public String getFieldName() {
      return "status";
    }

    public int[] getStringFilterOperations() {
      // A new array is built on every call, so a caller that changes the returned array cannot
      // alter the operations seen by other callers.
      return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN };
    }

    public String getPrimaryKeyName() {
      return "id";
    }

    /**
     * Null object type pairs with a non-null field name, the reverse of ReleaseFilter, which names
     * a type and returns no field name.
     */
    public ObjectType getObjectType() {
      return null;
    }

  } 

  /** Maturity filterable. */
  public static final ReleaseListFilter.MaturityFilter MATURITY = new ReleaseListFilter.MaturityFilter();

  /** Maturity filterable implementation. */
  private static class MaturityFilter implements FieldValueFilterable, SearchFilterable {
    /***/
    private static final long serialVersionUID = 6057093345697826760L;

    /**
     * MaturityFilter is a field-value and search filterable; its string operations live in the
     * nested subclass below rather than on MATURITY itself.
     */
    MaturityFilter() {
    }

    public String getFieldName() {
      return "maturity";
    }

    /**
     * Extends MaturityFilter so it inherits the field name maturity, the primary key id and the
     * null object type, and adds only the string operations.
     */
    private static class MaturityFilterStringFilter extends MaturityFilter implements StringFilterable {
      /***/
      private static final long serialVersionUID = -1614599392383576834L;

      /**
       * Private, so the only instance is smStringFilter created below.
       */
      private MaturityFilterStringFilter() {
        super();
      }

      public int[] getStringFilterOperations() {
        return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN };
      }
    }

    /**
     * Static final, so it is created once when MaturityFilter is initialised and every MATURITY
     * caller gets the same shared object.
     */
    private static final StringFilterable smStringFilter = new MaturityFilterStringFilter();

    /**
     * Returns the string view of maturity; the outer getStringFilterable does not test "maturity",
     * so that name goes to the superclass there.
     */
    public StringFilterable getStringFilterable() {
      return smStringFilter;
    }

    public String getPrimaryKeyName() {
      return "id";
    }

    public ObjectType getObjectType() {
      return null;
    }

  } 

  /** Package Title filterable. */
  public static final ReleaseListFilter.PackageTitleFilter PACKAGE_TITLE = new ReleaseListFilter.PackageTitleFilter();

  /** Extension package title filterable implementation. */
  private static class PackageTitleFilter implements StringFilterable, SearchFilterable {
    /***/
    private static final long serialVersionUID = 114483885932969657L;

    /**
     * Package-private constructor; PACKAGE_TITLE is the only instance and is returned by both the
     * search and string lookups.
     */
    PackageTitleFilter() {
    }

    public String getFieldName() {
      return "packageTitle";
    }

    public int[] getStringFilterOperations() {
      return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN };
    }

    public String getPrimaryKeyName() {
      return "id";
    }

    public ObjectType getObjectType() {
      return null;
    }

  } 
  
  /** Monitoring user id filterable */
	public static final MonitoringUserIdFilter MONITORING_USER_ID = new MonitoringUserIdFilter();
	
	/** Monitoring user id filterable implementation */ 
  private static class MonitoringUserIdFilter implements StringFilterable {
    /***/
    private static final long serialVersionUID = 7807770379424445953L;

		/**
		 * Implements only StringFilterable, so unlike the three filters above it has no primary
		 * key or object type and is returned only by the string lookup.
		 */
		MonitoringUserIdFilter() { }

    public String getFieldName() {
      return "monitoringUserId";
    }
			
		/**
		 * Same four operations as the other string filterables: starts with, ends with, contains
		 * and in.
		 */
		public int[] getStringFilterOperations() {
      return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN };
    }
  } 
  
  /** Filterable for the paths of the mapped planning folders. */
  public static final MappedPlanningFoldersPathsFilter MAPPED_PLANNING_FOLDERS_PATHS = new MappedPlanningFoldersPathsFilter();
  
  /** Implementation of the filterable for the paths of the mapped planning folders. */
  private static class MappedPlanningFoldersPathsFilter implements StringFilterable {
    /***/
    private static final long serialVersionUID = 6927767283586588040L;

    /**
     * Like the monitoring user filter, this is string-only and is not offered for search.
     */
    MappedPlanningFoldersPathsFilter() {
      super();
    }

    public String getFieldName() {
      return "mappedPlanningFoldersPaths";
    }
    
    public int[] getStringFilterOperations() {
      return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN };
    }

  }
  
  /** Filterable for the IDs of the mapped planning folders. */
  public static final MappedPlanningFoldersIdsFilter MAPPED_PLANNING_FOLDERS_IDS = new MappedPlanningFoldersIdsFilter();
  
  /** Implementation of the filterable for the IDs of the mapped planning folders. */
  private static class MappedPlanningFoldersIdsFilter implements StringFilterable {
    /***/
    private static final long serialVersionUID = 2798064056396825987L;

    /**
     * String-only as well, so the folder IDs are matched with string operations such as contains
     * or in.
     */
    MappedPlanningFoldersIdsFilter() {
      super();
    }
    
    public String getFieldName() {
      return "mappedPlanningFoldersIds";
    }
    
    public int[] getStringFilterOperations() {
      return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS, StringFilter.IN };
    }

  }

  /**
   * Implements {@link FolderListFilter#getNumericFilterable}
   *
   * @see FolderListFilter#getNumericFilterable(String) for parameter descriptions
   */
  public NumericFilterable getNumericFilterable(String filterableName) throws NoSuchFilterException {
    // Releases add no numeric filterables, so every name is resolved by FolderListFilter,
    // including any NoSuchFilterException it throws.
    return super.getNumericFilterable(filterableName);
  }

  /**
   * Implements {@link FolderListFilter#isNumericFilterable}
   *
   * @see FolderListFilter#isNumericFilterable(String) for parameter descriptions
   */
  public boolean isNumericFilterable(String filterableName) {
    return super.isNumericFilterable(filterableName);
  }

  /**
   * Implements {@link FolderListFilter#getDateFilterable}
   *
   * @see FolderListFilter#getDateFilterable(String) for parameter descriptions
   */
  public DateFilterable getDateFilterable(String filterableName) throws NoSuchFilterException {
    // No release date fields are added here; both date methods pass straight through.
    return super.getDateFilterable(filterableName);
  }

  /**
   * Implements {@link FolderListFilter#isDateFilterable}
   *
   * @see FolderListFilter#isDateFilterable(String) for parameter descriptions
   */
  public boolean isDateFilterable(String filterableName) {
    return super.isDateFilterable(filterableName);
  }

  /**
   * Implements {@link FolderListFilter#getMultiselectFilterable}
   *
   * @see FolderListFilter#getMultiselectFilterable(String) for parameter descriptions
   */
  public MultiselectFilterable getMultiselectFilterable(String filterableName) throws NoSuchFilterException {
    // Multiselect lookups are left entirely to the folder level.
    return super.getMultiselectFilterable(filterableName);
  }

  /**
   * Implements {@link FolderListFilter#isMultiselectFilterable}
   *
   * @see FolderListFilter#isMultiselectFilterable(String) for parameter descriptions
   */
  public boolean isMultiselectFilterable(String filterableName) {
    return super.isMultiselectFilterable(filterableName);
  }

  /**
   * Implements {@link FolderListFilter#getSearchFilterable}
   *
   * @see FolderListFilter#getSearchFilterable(String) for parameter descriptions
   */
  public SearchFilterable getSearchFilterable(String filterableName) throws NoSuchFilterException {
    // Literal-first equals keeps a null name from throwing here; null matches nothing and goes to
    // the superclass. For example "maturity" returns MATURITY, while "title" is resolved by
    // FolderListFilter.
    if ("status".equals(filterableName)) {
      return STATUS;
    }
    if ("maturity".equals(filterableName)) {
      return MATURITY;
    }
    if ("packageTitle".equals(filterableName)) {
      return PACKAGE_TITLE;
    }
    // Names not listed above, such as monitoringUserId, are not search filterables at this level.
    return super.getSearchFilterable(filterableName);
  }

  /**
   * Implements {@link FolderListFilter#isSearchFilterable}
   *
   * @see FolderListFilter#isSearchFilterable(String) for parameter descriptions
   */
  public boolean isSearchFilterable(String filterableName) {
    // Must list exactly the names getSearchFilterable handles, or isSearchFilterable would
    // disagree with what the getter returns.
    if ("status".equals(filterableName)) {
      return true;
    }
    if ("maturity".equals(filterableName)) {
      return true;
    }
    if ("packageTitle".equals(filterableName)) {
      return true;
    }
    return super.isSearchFilterable(filterableName);
  }

  /**
   * Implements {@link FolderListFilter#getStringFilterable}
   *
   * @see FolderListFilter#getStringFilterable(String) for parameter descriptions
   */
  public StringFilterable getStringFilterable(String filterableName) throws NoSuchFilterException {
    // For example "mappedPlanningFoldersIds" returns MAPPED_PLANNING_FOLDERS_IDS, while "maturity"
    // is not matched here and falls through to the superclass.
    if ("status".equals(filterableName)) {
      return STATUS;
    }
    if ("packageTitle".equals(filterableName)) {
      return PACKAGE_TITLE;
    }
    if ("monitoringUserId".equals(filterableName)) {
      return MONITORING_USER_ID;
    }
    if ("mappedPlanningFoldersPaths".equals(filterableName)) {
      return MAPPED_PLANNING_FOLDERS_PATHS;
    }
    if ("mappedPlanningFoldersIds".equals(filterableName)) {
      return MAPPED_PLANNING_FOLDERS_IDS;
    }
    return super.getStringFilterable(filterableName);
  }

  /**
   * Implements {@link FolderListFilter#isStringFilterable}
   *
   * @see FolderListFilter#isStringFilterable(String) for parameter descriptions
   */
  public boolean isStringFilterable(String filterableName) {
    // Mirrors the five names in getStringFilterable; adding a string filterable means adding it to
    // both methods.
    if ("status".equals(filterableName)) {
      return true;
    }
    if ("packageTitle".equals(filterableName)) {
      return true;
    }
    if ("monitoringUserId".equals(filterableName)) {
      return true;
    }
    if ("mappedPlanningFoldersPaths".equals(filterableName)) {
      return true;
    }
    if ("mappedPlanningFoldersIds".equals(filterableName)) {
      return true;
    }
    return super.isStringFilterable(filterableName);
  }

  /**
   * Implements {@link FolderListFilter#getObjectTypeFilterable}
   *
   * @see FolderListFilter#getObjectTypeFilterable(String) for parameter descriptions
   */
  public ObjectTypeFilterable getObjectTypeFilterable(String filterableName) throws NoSuchFilterException {
    // Object-type lookups add nothing for releases and pass through unchanged.
    return super.getObjectTypeFilterable(filterableName);
  }

  /**
   * Implements {@link FolderListFilter#isObjectTypeFilterable}
   *
   * @see FolderListFilter#isObjectTypeFilterable(String) for parameter descriptions
   */
  public boolean isObjectTypeFilterable(String filterableName) {
    return super.isObjectTypeFilterable(filterableName);
  }

  /**
   * Implements {@link FolderListFilter#getFieldValueFilterable}
   *
   * @see FolderListFilter#getFieldValueFilterable(String) for parameter descriptions
   */
  public FieldValueFilterable getFieldValueFilterable(String filterableName) throws NoSuchFilterException {
    // Maturity is the only field-value filterable added for releases; it returns the same MATURITY
    // instance the search lookup gives.
    if ("maturity".equals(filterableName)) {
      return MATURITY;
    }
    return super.getFieldValueFilterable(filterableName);
  }

  /**
   * Implements {@link FolderListFilter#isFieldValueFilterable}
   *
   * @see FolderListFilter#isFieldValueFilterable(String) for parameter descriptions
   */
  public boolean isFieldValueFilterable(String filterableName) {
    // Kept in step with getFieldValueFilterable so the check and the getter agree for maturity.
    if ("maturity".equals(filterableName)) {
      return true;
    }
    return super.isFieldValueFilterable(filterableName);
  }

  /**
   * Implements {@link FolderListFilter#getBooleanFilterable}
   *
   * @see FolderListFilter#getBooleanFilterable(String) for parameter descriptions
   */
  public BooleanFilterable getBooleanFilterable(String filterableName) throws NoSuchFilterException {
    // No boolean release fields are added; both boolean methods only delegate.
    return super.getBooleanFilterable(filterableName);
  }

  /**
   * Implements {@link FolderListFilter#isBooleanFilterable}
   *
   * @see FolderListFilter#isBooleanFilterable(String) for parameter descriptions
   */
  public boolean isBooleanFilterable(String filterableName) {
    return super.isBooleanFilterable(filterableName);
  }

  /** Release filterable. */
  public static final ReleaseListFilter.ReleaseFilter RELEASE = new ReleaseListFilter.ReleaseFilter();

  /** Release filterable implementation. */
  private static class ReleaseFilter implements SearchFilterable {
    /***/
    private static final long serialVersionUID = -8876999473230652966L;

    /**
     * Package-private constructor; RELEASE is the only instance.
     */
    ReleaseFilter() {
    }

    /**
     * Returns no field name; the filter is identified by the release object type instead.
     */
    public String getFieldName() {
      return null;
    }

    public String getPrimaryKeyName() {
      return "id";
    }

    /**
     * Unlike the field filterables above, which return null here, this one names the release type.
     */
    public ObjectType getObjectType() {
      return ReleaseType.getType();
    }

  } 

}
