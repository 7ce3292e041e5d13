/*
 * Describes the DatamartAppFolder type of the Datamart application through one shared FolderType
 * instance whose contained type is the DatamartReport type. It defines one view operation under a
 * view category. The operation map, keyed as category.operation, is filled from CATEGORY_VIEW and
 * backs findOperationByName, which throws NoSuchOperationException for any name other than
 * "view.view".
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class DatamartAppFolderType
   extends FolderType
   implements Serializable
{

  private DatamartAppFolderType()
  {
    super("Datamart", "DatamartAppFolder");
  }

  protected DatamartAppFolderType(String applicationName, String name)
  {
    super(applicationName, name);
  }

  public static ObjectType getType()
  {
    return m_type;
  }

  public String getPrefix()
  {
    return "DatamartApp";
  }

  public Class getKeyClass()
  {
    return DatamartAppFolderKey.class;
  }

  public String getFieldsClassName()
  {
    return "com.jalvinex.sf.server.fields.datamart.DatamartAppFolderFields";
  }

  public Operation findOperationByName(String name)
    throws NoSuchOperationException
  {
    Operation operation = (Operation)m_operationsByName.get(name);
    if (null == operation)
      throw new NoSuchOperationException(name, getType());
    else
      return operation;
  }

  /**
   * Tells callers which type the folder holds by returning the DatamartReport type's shared
   * instance.
   */
  public ObjectType getContainedType()
  {
    return DatamartReportType.getType();
  }

  // m_type must be set before the category builds its operation
  private static ObjectType m_type = new DatamartAppFolderType();

  public static final ViewCategory CATEGORY_VIEW = new ViewCategory();

  public static final class ViewCategory extends OperationCategory
  {
    public final String getName()
    {
      return "view";
    }

    public final ObjectType getObjectType()
    {
      return m_type;
    }

    /**
     * Built when CATEGORY_VIEW is constructed, which is after m_type is assigned.
     */
    public final Operation VIEW = new Operation(m_type, "view", "view", "View Report", "View the in-project report.");

    /**
     * Returns a new one-element array on each call.
     */
    public final Operation[] getOperationArray()
    {
      return new Operation[] {
        VIEW
      };
    }
    private static final long serialVersionUID = 9029118069207279129L;
  }

  /**
   * Declared before the static block below, so the map exists when that block runs. Static
   * initializers execute in textual order, and moving the block above this line would make put
   * fail on a null map.
   */
  private static HashMap m_operationsByName = new HashMap();

  static
  {
    m_operationsByName.put("view.view", CATEGORY_VIEW.VIEW);
  }

  private static final long serialVersionUID = -4926523644969642002L;

}
