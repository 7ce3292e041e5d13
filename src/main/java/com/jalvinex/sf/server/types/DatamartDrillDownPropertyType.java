/*
 * Describes the DatamartDrillDownProperty type of the Datamart application through one shared
 * instance, giving its dmdy prefix, key class and fields class name, and reporting its keys as not
 * user-friendly. findOperationByName reads a private static map that starts empty and is never
 * filled here, so every name throws NoSuchOperationException.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class DatamartDrillDownPropertyType
   extends ObjectType
   implements Serializable
{

  /**
   * Private, so the static field below holds the only plain instance.
   */
  private DatamartDrillDownPropertyType()
  {
    super("Datamart", "DatamartDrillDownProperty");
  }

  protected DatamartDrillDownPropertyType(String applicationName, String name)
  {
    super(applicationName, name);
  }

  public static ObjectType getType()
  {
    return m_type;
  }

  public String getPrefix()
  {
    return "dmdy";
  }

  public Class getKeyClass()
  {
    return DatamartDrillDownPropertyKey.class;
  }

  /**
   * A fixed answer for the type; no individual key is examined.
   */
  public boolean isKeyUserFriendly()
  {
    return false;
  }

  public String getFieldsClassName()
  {
    return "com.jalvinex.sf.server.fields.datamart.DatamartDrillDownPropertyFields";
  }

  public Operation findOperationByName(String name)
    throws NoSuchOperationException
  {
    // Null or unknown names both miss the map and reach the throw.
    Operation operation = (Operation)m_operationsByName.get(name);
    if (null == operation)
      throw new NoSuchOperationException(name, getType());
    else
      return operation;
  }

  /**
   * Static fields run in textual order, so the type instance exists before the map and before any
   * call to getType.
   */
  private static ObjectType m_type = new DatamartDrillDownPropertyType();
  private static HashMap m_operationsByName = new HashMap();
  private static final long serialVersionUID = -363022285365471454L;

}
