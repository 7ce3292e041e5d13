/*
 * Declares which replica request fields can be filtered and with which operations. Nine string
 * fields each have a singleton StringFilterable offering starts-with, ends-with, contains and in.
 * createdDate has a DateFilterable offering after and before. The get and is lookups map an exact
 * field name to those singletons and pass every other name, and every other filter kind, to
 * FilterableCollection unchanged, so each get method and its matching is method must accept the
 * same names.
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

public class ReplicaRequestListFilter
  extends FilterableCollection
{
  private static final long serialVersionUID = 2301957719731353896L;
  /**
   * Shared singleton; getStringFilterable returns this same instance on every lookup of "id".
   */
  public static final IdFilter ID = new IdFilter();
  
  /**
   * Stateless: its field name and operation list are constants, so one instance can serve every
   * caller.
   */
  private static class IdFilter
    implements StringFilterable
  {
    private static final long serialVersionUID = 8248228803053927058L;
    
    public String getFieldName()
    {
      // Must equal the literal tested in getStringFilterable and isStringFilterable, which compare
      // with String.equals, so case matters.
      return "id";
    }
    
    public int[] getStringFilterOperations()
    {
      // A new array on each call, so a caller that edits it does not change the operations other
      // callers see.
      return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN };
    }
  }
  
  public static final NameFilter NAME = new NameFilter();
  
  /**
   * Same four string operations as IdFilter, for the name field.
   */
  private static class NameFilter
    implements StringFilterable
  {
    private static final long serialVersionUID = 7150214369638023382L;
    
    public String getFieldName()
    {
      return "name";
    }
    
    public int[] getStringFilterOperations()
    {
      return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN };
    }
  }
  
  public static final HostFilter HOST = new HostFilter();
  
  /**
   * Same four string operations, for the host field.
   */
  private static class HostFilter
    implements StringFilterable
  {
    private static final long serialVersionUID = -3040189637799374866L;
    
    public String getFieldName()
    {
      return "host";
    }
    
    public int[] getStringFilterOperations()
    {
      return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN };
    }
  }
  
  public static final DescriptionFilter DESCRIPTION = new DescriptionFilter();
  
  private static class DescriptionFilter
    implements StringFilterable
  {
    private static final long serialVersionUID = 1960946885182443242L;
    
    public String getFieldName()
    {
      return "description";
    }
    
    public int[] getStringFilterOperations()
    {
      return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN };
    }
  }
  
  public static final SystemFilter SYSTEM = new SystemFilter();
  
  private static class SystemFilter
    implements StringFilterable
  {
    private static final long serialVersionUID = -4562842639810215878L;
    
    public String getFieldName()
    {
      // Lookups accept the name "system", not "systemId"; it matches the column the list sets with
      // setSystem.
      return "system";
    }
    
    public int[] getStringFilterOperations()
    {
      return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN };
    }
  }
  
  public static final SystemTitleFilter SYSTEM_TITLE = new SystemTitleFilter();
  
  private static class SystemTitleFilter
    implements StringFilterable
  {
    private static final long serialVersionUID = 6956434460877739565L;
    
    public String getFieldName()
    {
      return "systemTitle";
    }
    
    public int[] getStringFilterOperations()
    {
      return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN };
    }
  }
  
  public static final CommentFilter COMMENT = new CommentFilter();
  
  private static class CommentFilter
    implements StringFilterable
  {
    private static final long serialVersionUID = 5630551071616882598L;
    
    public String getFieldName()
    {
      return "comment";
    }
    
    public int[] getStringFilterOperations()
    {
      return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN };
    }
  }
  
  public static final CreatedByUsernameFilter CREATED_BY_USERNAME = new CreatedByUsernameFilter();
  
  /**
   * Creator filters use the same four operations as every other string filter here.
   */
  private static class CreatedByUsernameFilter
    implements StringFilterable
  {
    private static final long serialVersionUID = 1793754260262962629L;
    
    public String getFieldName()
    {
      return "createdByUsername";
    }
    
    public int[] getStringFilterOperations()
    {
      return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN };
    }
  }
  
  public static final CreatedByFullNameFilter CREATED_BY_FULL_NAME = new CreatedByFullNameFilter();
  
  private static class CreatedByFullNameFilter
    implements StringFilterable
  {
    private static final long serialVersionUID = 7785629303379335165L;
    
    public String getFieldName()
    {
      return "createdByFullName";
    }
    
    public int[] getStringFilterOperations()
    {
      return new int[] { StringFilter.STARTS_WITH, StringFilter.ENDS_WITH, StringFilter.CONTAINS,
              StringFilter.IN };
    }
  }
  
  public static final CreatedDateFilter CREATED_DATE = new CreatedDateFilter();
  
  /**
   * Only filter here that is not string based.
   */
  private static class CreatedDateFilter
    implements DateFilterable
  {
    private static final long serialVersionUID = 6048392140448932429L;
    
    public String getFieldName()
    {
      return "createdDate";
    }
    
    public int[] getDateFilterOperations()
    {
      // Only after and before; createdDate has no string operations, and isStringFilterable passes
      // it to the superclass.
      return new int[] { DateFilter.AFTER, DateFilter.BEFORE };
    }
  }
  
  /**
   * Adds no numeric filters; the answer comes from the superclass.
   */
  public NumericFilterable getNumericFilterable(String filterName)
    throws NoSuchFilterException
  {
    return super.getNumericFilterable(filterName);
  }
  
  public boolean isNumericFilterable(String filterName)
  {
    return super.isNumericFilterable(filterName);
  }
  
  public DateFilterable getDateFilterable(String filterName)
    throws NoSuchFilterException
  {
    // Exact, case-sensitive match: "createdDate" returns CREATED_DATE, while "CreatedDate" goes to
    // the superclass, which may throw NoSuchFilterException.
    if ("createdDate".equals(filterName)) {
      return CREATED_DATE;
    }
    return super.getDateFilterable(filterName);
  }
  
  public boolean isDateFilterable(String filterName)
  {
    // Mirrors getDateFilterable, so a true answer here always resolves to CREATED_DATE there.
    if ("createdDate".equals(filterName)) {
      return true;
    }
    return super.isDateFilterable(filterName);
  }
  
  /**
   * Multiselect, search, object type, field value and boolean filters are all left to the
   * superclass unchanged.
   */
  public MultiselectFilterable getMultiselectFilterable(String filterName)
    throws NoSuchFilterException
  {
    return super.getMultiselectFilterable(filterName);
  }
  
  public boolean isMultiselectFilterable(String filterName)
  {
    return super.isMultiselectFilterable(filterName);
  }
  
  public SearchFilterable getSearchFilterable(String filterName)
    throws NoSuchFilterException
  {
    return super.getSearchFilterable(filterName);
  }
  
  public boolean isSearchFilterable(String filterName)
  {
    return super.isSearchFilterable(filterName);
  }
  
  public StringFilterable getStringFilterable(String filterName)
    throws NoSuchFilterException
  {
    // Names are checked in declaration order; they are all distinct, so the order never changes
    // the result.
    if ("id".equals(filterName)) {
      return ID;
    }
    if ("name".equals(filterName)) {
      return NAME;
    }
    if ("host".equals(filterName)) {
      return HOST;
    }
    if ("description".equals(filterName)) {
      return DESCRIPTION;
    }
    if ("system".equals(filterName)) {
      return SYSTEM;
    }
    if ("systemTitle".equals(filterName)) {
      return SYSTEM_TITLE;
    }
    if ("comment".equals(filterName)) {
      return COMMENT;
    }
    if ("createdByUsername".equals(filterName)) {
      return CREATED_BY_USERNAME;
    }
    if ("createdByFullName".equals(filterName)) {
      return CREATED_BY_FULL_NAME;
    }
    // Names not matched above go to FilterableCollection, which declares NoSuchFilterException.
    return super.getStringFilterable(filterName);
  }
  
  public boolean isStringFilterable(String filterName)
  {
    // Must return true for exactly the names getStringFilterable resolves above, so a caller that
    // checks before fetching is not sent to the superclass for a name this class handles.
    if ("id".equals(filterName)) {
      return true;
    }
    if ("name".equals(filterName)) {
      return true;
    }
    if ("host".equals(filterName)) {
      return true;
    }
    if ("description".equals(filterName)) {
      return true;
    }
    if ("system".equals(filterName)) {
      return true;
    }
    if ("systemTitle".equals(filterName)) {
      return true;
    }
    if ("comment".equals(filterName)) {
      return true;
    }
    if ("createdByUsername".equals(filterName)) {
      return true;
    }
    if ("createdByFullName".equals(filterName)) {
      return true;
    }
    return super.isStringFilterable(filterName);
  }
  
  public ObjectTypeFilterable getObjectTypeFilterable(String filterName)
    throws NoSuchFilterException
  {
    return super.getObjectTypeFilterable(filterName);
  }
  
  public boolean isObjectTypeFilterable(String filterName)
  {
    return super.isObjectTypeFilterable(filterName);
  }
  
  public FieldValueFilterable getFieldValueFilterable(String filterName)
    throws NoSuchFilterException
  {
    return super.getFieldValueFilterable(filterName);
  }
  
  public boolean isFieldValueFilterable(String filterName)
  {
    return super.isFieldValueFilterable(filterName);
  }
  
  public BooleanFilterable getBooleanFilterable(String filterName)
    throws NoSuchFilterException
  {
    return super.getBooleanFilterable(filterName);
  }
  
  public boolean isBooleanFilterable(String filterName)
  {
    return super.isBooleanFilterable(filterName);
  }
}
