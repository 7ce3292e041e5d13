/*
 * Maps ten SCM file field names to shared string filter objects and answers which names can be
 * filtered as strings. Each nested filter reports its field name and the same four string
 * operations. getStringFilterable compares the requested name against a fixed chain of literals
 * and returns the matching static instance. isStringFilterable repeats that chain to answer yes or
 * no. A name outside the ten, and every lookup for the other filter kinds, goes to
 * FilterableCollection, so the outcome for those names depends on the superclass. Neither string
 * method changes state, so they can be called in any order.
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
import com.jalvinex.sf.common.filter.StringFilter;
import com.jalvinex.sf.common.filter.StringFilterable;

/**
 * Declares the string filters accepted on an SCM file list. All other filter kinds add nothing
 * here and defer to FilterableCollection.
 */
public class ScmFileListFilter extends FilterableCollection {
  private static final long serialVersionUID = -4215347875898686992L;

  /**
   * getStringFilterable returns these same shared instances on every call, not new ones.
   */
  public static final IdFilter ID = new IdFilter();

  /**
   * Private, so the only instance is the one held in ID. Outside code reaches it through that
   * field or through getStringFilterable, typed as StringFilterable.
   */
  private static class IdFilter implements StringFilterable {
    private static final long serialVersionUID = 2491990601511239678L;
    /**
     * The field name returned here must match the literal tested in getStringFilterable and
     * isStringFilterable, or the filter cannot be found by name.
     */
    public String getFieldName() {
      return "id";
    }
    public int[] getStringFilterOperations() {
      // All ten filters in this class return the same operation codes in the same order. Each call
      // returns a fresh array, so a caller that changes it cannot affect later calls.
      return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN};
    }
  }

  public static final VersionIdFilter VERSION_ID = new VersionIdFilter();

  /**
   * Built the same way as IdFilter, with only the returned field name different. That name must
   * match the literal tested at its branch in both lookup methods.
   */
  private static class VersionIdFilter implements StringFilterable {
    private static final long serialVersionUID = -9199872958676376686L;
    public String getFieldName() {
      return "versionId";
    }
    public int[] getStringFilterOperations() {
      return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN};
    }
  }

  public static final FilenameFilter FILENAME = new FilenameFilter();

  private static class FilenameFilter implements StringFilterable {
    private static final long serialVersionUID = -128544608087383055L;
    public String getFieldName() {
      return "filename";
    }
    public int[] getStringFilterOperations() {
      return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN};
    }
  }

  public static final VersionFilter VERSION = new VersionFilter();

  private static class VersionFilter implements StringFilterable {
    private static final long serialVersionUID = -5167528879868833330L;
    public String getFieldName() {
      return "version";
    }
    public int[] getStringFilterOperations() {
      return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN};
    }
  }

  /**
   * Accepts the same four operations as the other filters. Nothing here limits which status
   * strings a filter value may hold.
   */
  public static final StatusFilter STATUS = new StatusFilter();

  private static class StatusFilter implements StringFilterable {
    private static final long serialVersionUID = -830933977897819568L;
    public String getFieldName() {
      return "status";
    }
    public int[] getStringFilterOperations() {
      return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN};
    }
  }

  /**
   * "refFilename" differs from "filename" by a prefix and the case of F. Matching is
   * case-sensitive, so each name reaches its own instance.
   */
  public static final RefFilenameFilter REF_FILENAME = new RefFilenameFilter();

  private static class RefFilenameFilter implements StringFilterable {
    private static final long serialVersionUID = -4845657834770672752L;
    public String getFieldName() {
      return "refFilename";
    }
    public int[] getStringFilterOperations() {
      return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN};
    }
  }

  /**
   * "refVersion" and "version" are likewise distinct names, each with its own branch in both
   * lookup methods.
   */
  public static final RefVersionFilter REF_VERSION = new RefVersionFilter();

  private static class RefVersionFilter implements StringFilterable {
    private static final long serialVersionUID = -2142366878815804724L;
    public String getFieldName() {
      return "refVersion";
    }
    public int[] getStringFilterOperations() {
      return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN};
    }
  }

  public static final CommitIdFilter COMMIT_ID = new CommitIdFilter();

  private static class CommitIdFilter implements StringFilterable {
    private static final long serialVersionUID = -3138637660732084028L;
    public String getFieldName() {
      return "commitId";
    }
    public int[] getStringFilterOperations() {
      return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN};
    }
  }

  /**
   * "repositoryId" and "repositoryTitle" share a prefix, but matching uses equals on the whole
   * name. So neither finds the other, and a partial name such as "repository" finds neither.
   */
  public static final RepositoryIdFilter REPOSITORY_ID = new RepositoryIdFilter();

  private static class RepositoryIdFilter implements StringFilterable {
    private static final long serialVersionUID = -3979080433724433560L;
    public String getFieldName() {
      return "repositoryId";
    }
    public int[] getStringFilterOperations() {
      return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN};
    }
  }

  public static final RepositoryTitleFilter REPOSITORY_TITLE = new RepositoryTitleFilter();

  private static class RepositoryTitleFilter implements StringFilterable {
    private static final long serialVersionUID = -3817002311933888593L;
    public String getFieldName() {
      return "repositoryTitle";
    }
    public int[] getStringFilterOperations() {
      return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN};
    }
  }

  /**
   * No numeric filters are declared for SCM files. This and the other non-string kinds pass
   * straight through to the superclass.
   */
  public NumericFilterable getNumericFilterable(String filterName) 
      throws NoSuchFilterException {
    return super.getNumericFilterable(filterName);
  }
  public boolean isNumericFilterable(String filterName) { 
    return super.isNumericFilterable(filterName);
  }

  /**
   * Like the numeric pair, the date, multiselect, search, object type, field value and boolean
   * pairs delegate unchanged. A name belongs to one of these kinds only if the superclass says so.
   */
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

  /**
   * Names are matched exactly and are case-sensitive. The literal is the receiver of equals, so a
   * null name matches nothing and falls through. Unknown names go to the superclass, which may
   * throw NoSuchFilterException.
   */
  public StringFilterable getStringFilterable(String filterName) 
      throws NoSuchFilterException {
    // Tests run in order and the first match returns. For example, "status" fails the first four
    // tests and returns STATUS at the fifth, while "Status" fails all ten and reaches the super
    // call.
    if ("id".equals(filterName)) {
      return ID;
    } else if ("versionId".equals(filterName)) {
      return VERSION_ID;
    } else if ("filename".equals(filterName)) {
      return FILENAME;
    } else if ("version".equals(filterName)) {
      return VERSION;
    } else if ("status".equals(filterName)) {
      return STATUS;
    } else if ("refFilename".equals(filterName)) {
      return REF_FILENAME;
    } else if ("refVersion".equals(filterName)) {
      return REF_VERSION;
    } else if ("commitId".equals(filterName)) {
      return COMMIT_ID;
    } else if ("repositoryId".equals(filterName)) {
      return REPOSITORY_ID;
    } else if ("repositoryTitle".equals(filterName)) {
      return REPOSITORY_TITLE;
    }
    // Reached for every name not among the ten, including null. The result then comes entirely
    // from FilterableCollection.
    return super.getStringFilterable(filterName);
  }

  /**
   * Keep this list identical to getStringFilterable. A name added to only one of them would either
   * report as filterable but fail lookup, or be found but reported as not filterable.
   */
  public boolean isStringFilterable(String filterName) {
    // Uses the same literals in the same order as getStringFilterable. So for each of the ten
    // names, true here means the lookup returns an instance without calling the superclass.
    if ("id".equals(filterName)) {
      return true;
    } else if ("versionId".equals(filterName)) {
      return true;
    } else if ("filename".equals(filterName)) {
      return true;
    } else if ("version".equals(filterName)) {
      return true;
    } else if ("status".equals(filterName)) {
      return true;
    } else if ("refFilename".equals(filterName)) {
      return true;
    } else if ("refVersion".equals(filterName)) {
      return true;
    } else if ("commitId".equals(filterName)) {
      return true;
    } else if ("repositoryId".equals(filterName)) {
      return true;
    } else if ("repositoryTitle".equals(filterName)) {
      return true;
    }
    // For names outside the ten, both whether the name counts as filterable and whether its lookup
    // succeeds depend on FilterableCollection alone.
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

  public BooleanFilterable getBooleanFilterable(String filterName) 
      throws NoSuchFilterException {
    return super.getBooleanFilterable(filterName);
  }
  public boolean isBooleanFilterable(String filterName) { 
    return super.isBooleanFilterable(filterName);
  }

}
