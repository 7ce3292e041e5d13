/*
 * Declares which fields of a statistics row list can be filtered, and with which operations: one
 * string field (context), one date field (statDate) and four numeric fields (open, created,
 * closed, edited). Each field is a shared static singleton. The name its getFieldName returns is
 * the same literal tested in the matching get and is method pair. Every lookup first checks the
 * names declared here and otherwise defers to FilterableCollection, so an unknown name gets
 * whatever the base class answers. The multiselect, search, object type, field value and boolean
 * lookups add no names and pass straight through.
 */
package com.jalvinex.sf.server.services.statistics;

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
 * Filterable column set for the <code>Statistics</code> service.
 *
 * @see    com.jalvinex.sf.common.filter.FilterableCollection
 */
public class ArtifactStatisticListFilter extends FilterableCollection {
  private static final long serialVersionUID = -2046101218104878935L;

  // ----------------------------------------------------------------------------
  // Filter Definitions
  // ----------------------------------------------------------------------------

  // String Filters
  public static final ContextFilter CONTEXT = new ContextFilter();

  /**
   * Context supports prefix, suffix and substring matching plus IN, which tests membership in a
   * set of values.
   */
  private static class ContextFilter implements StringFilterable {
    private static final long serialVersionUID = 2639561704988489541L;

    public String getFieldName() {
      // This must stay equal to the literal tested in getStringFilterable and isStringFilterable,
      // or lookups by this name fall through to the superclass.
      return "context";
    }

    public int[] getStringFilterOperations() {
      // A new array is built on each call, so a caller that changes the returned array cannot
      // alter what later callers receive.
      return new int[] {StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN};
    }
  }

  // Date Filters
  public static final StatDateFilter STAT_DATE = new StatDateFilter();

  private static class StatDateFilter implements DateFilterable {
    private static final long serialVersionUID = -4896621238774685717L;

    public String getFieldName() {
      return "statDate";
    }

    public int[] getDateFilterOperations() {
      // Only AFTER, BEFORE and ON are listed for statDate; no BETWEEN-style operation is offered
      // for this date field.
      return new int[] {DateFilter.AFTER, DateFilter.BEFORE, DateFilter.ON};
    }
  }

  // Numeric Filters
  public static final OpenFilter OPEN = new OpenFilter();

  /**
   * All four numeric filters list the same seven operations, from BETWEEN to NOT_EQUAL, but each
   * class writes its list out separately, so keeping them alike means editing all four.
   */
  private static class OpenFilter implements NumericFilterable {
    private static final long serialVersionUID = 8946114761910103814L;

    public String getFieldName() {
      return "open";
    }

    public int[] getNumericFilterOperations() {
      return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
              NumericFilter.GREATER_EQUAL, NumericFilter.LESS,
        NumericFilter.LESS_EQUAL, NumericFilter.NOT_EQUAL};
    }
  }

  public static final CreatedFilter CREATED = new CreatedFilter();

  private static class CreatedFilter implements NumericFilterable {
    private static final long serialVersionUID = 5208896015056192025L;

    public String getFieldName() {
      return "created";
    }

    public int[] getNumericFilterOperations() {
      return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
              NumericFilter.GREATER_EQUAL, NumericFilter.LESS,
        NumericFilter.LESS_EQUAL, NumericFilter.NOT_EQUAL};
    }
  }

  public static final ClosedFilter CLOSED = new ClosedFilter();

  private static class ClosedFilter implements NumericFilterable {
    private static final long serialVersionUID = 4169143325332456133L;

    public String getFieldName() {
      return "closed";
    }

    public int[] getNumericFilterOperations() {
      return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
              NumericFilter.GREATER_EQUAL, NumericFilter.LESS,
        NumericFilter.LESS_EQUAL, NumericFilter.NOT_EQUAL};
    }
  }

  public static final EditedFilter EDITED = new EditedFilter();

  private static class EditedFilter implements NumericFilterable {
    private static final long serialVersionUID = 7093881375512471802L;

    public String getFieldName() {
      return "edited";
    }

    public int[] getNumericFilterOperations() {
      return new int[] {NumericFilter.BETWEEN, NumericFilter.EQUAL, NumericFilter.GREATER,
              NumericFilter.GREATER_EQUAL, NumericFilter.LESS,
        NumericFilter.LESS_EQUAL, NumericFilter.NOT_EQUAL};
    }
  }

  // ----------------------------------------------------------------------------
  // Filterable Methods
  // ----------------------------------------------------------------------------

  /**
   * {@inheritDoc}
   */
  public NumericFilterable getNumericFilterable(String filterName)
    throws NoSuchFilterException {
    // The literal sits on the left of equals, so a null filterName fails every test here without
    // throwing and is handed to the superclass.
    if ("open".equals(filterName)) {
      return OPEN;
    } else if ("created".equals(filterName)) {
      return CREATED;
    } else if ("closed".equals(filterName)) {
      return CLOSED;
    } else if ("edited".equals(filterName)) {
      return EDITED;
    } else {
      return super.getNumericFilterable(filterName);
    }
  }

  /**
   * {@inheritDoc}
   */
  public boolean isNumericFilterable(String filterName) {
    // This must accept exactly the names that getNumericFilterable resolves. Otherwise a name
    // could be reported filterable while the getter defers to the superclass for it, or the
    // reverse.
    if ("open".equals(filterName)) {
      return true;
    } else if ("created".equals(filterName)) {
      return true;
    } else if ("closed".equals(filterName)) {
      return true;
    } else if ("edited".equals(filterName)) {
      return true;
    } else {
      return super.isNumericFilterable(filterName);
    }
  }

   /**
    * {@inheritDoc}
    */
  public DateFilterable getDateFilterable(String filterName)
    throws NoSuchFilterException {
    // For example, "statDate" returns the shared STAT_DATE instance, while "statdate" differs in
    // case, fails the equals test and goes to the superclass.
    if ("statDate".equals(filterName)) {
      return STAT_DATE;
    } else {
      return super.getDateFilterable(filterName);
    }
  }

  /**
   * {@inheritDoc}
   */
  public boolean isDateFilterable(String filterName) {
    // This answers true for the same single name that getDateFilterable resolves, keeping the pair
    // consistent.
    if ("statDate".equals(filterName)) {
      return true;
    } else {
      return super.isDateFilterable(filterName);
    }
  }

  /**
   * {@inheritDoc}
   */
  public MultiselectFilterable getMultiselectFilterable(String filterName)
    throws NoSuchFilterException {
      return super.getMultiselectFilterable(filterName);
  }

  /**
   * {@inheritDoc}
   */
  public boolean isMultiselectFilterable(String filterName) {
      return super.isMultiselectFilterable(filterName);
  }

  /**
   * {@inheritDoc}
   */
  public SearchFilterable getSearchFilterable(String filterName)
    throws NoSuchFilterException {
      return super.getSearchFilterable(filterName);
  }

  /**
   * {@inheritDoc}
   */
  public boolean isSearchFilterable(String filterName) {
      return super.isSearchFilterable(filterName);
  }

  /**
   * {@inheritDoc}
   */
  public StringFilterable getStringFilterable(String filterName)
    throws NoSuchFilterException {
    // Every caller receives the same CONTEXT instance; the filterable classes hold no fields, so
    // sharing one instance carries no per-caller state.
    if ("context".equals(filterName)) {
      return CONTEXT;
    } else {
      return super.getStringFilterable(filterName);
    }
  }

  /**
   * {@inheritDoc}
   */
  public boolean isStringFilterable(String filterName) {
    if ("context".equals(filterName)) {
      return true;
    } else {
      return super.isStringFilterable(filterName);
    }
  }

  /**
   * {@inheritDoc}
   */
  public ObjectTypeFilterable getObjectTypeFilterable(String filterName)
    throws NoSuchFilterException {
      return super.getObjectTypeFilterable(filterName);
  }

  /**
   * {@inheritDoc}
   */
  public boolean isObjectTypeFilterable(String filterName) {
      return super.isObjectTypeFilterable(filterName);
  }

  /**
   * {@inheritDoc}
   */
  public FieldValueFilterable getFieldValueFilterable(String filterName)
    throws NoSuchFilterException {
      // To add a field-value filter, a name test returning its singleton goes before this
      // delegation and is mirrored in isFieldValueFilterable, as the numeric and string methods
      // do.
      return super.getFieldValueFilterable(filterName);
  }

  /**
   * {@inheritDoc}
   */
  public boolean isFieldValueFilterable(String filterName) {
      return super.isFieldValueFilterable(filterName);
  }

  /**
   * {@inheritDoc}
   */
  public BooleanFilterable getBooleanFilterable(String filterName)
    throws NoSuchFilterException {
      return super.getBooleanFilterable(filterName);
  }

  /**
   * {@inheritDoc}
   */
  public boolean isBooleanFilterable(String filterName) {
      // Boolean filtering is decided wholly by the base class, because no boolean field is
      // declared among this collection's filters.
      return super.isBooleanFilterable(filterName);
  }

}
