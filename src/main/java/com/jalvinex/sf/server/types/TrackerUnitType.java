/*
 * Describes the tracker unit type as one shared instance with key class TrackerUnitKey and prefix
 * "tknt". Unlike the tracker and folder types, it declares no operation categories and extends
 * ObjectType rather than FolderType.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class TrackerUnitType extends ObjectType implements Serializable
{
  private static final long serialVersionUID = -4450314844537794908L;

  private static ObjectType smType = new TrackerUnitType();

  private TrackerUnitType()
  {
    // Application name "Tracker", shared with TrackerType and TrackerAppFolderType.
    super("Tracker","TrackerUnit");
  }

  protected TrackerUnitType(String applicationName, String objectTypeName)
  {
    super(applicationName, objectTypeName);
  }

  public static ObjectType getType()
  {
    return smType;
  }

  public String getPrefix()
  {
    return "tknt";
  }

  public Class getKeyClass()
  {
    return TrackerUnitKey.class;
  }

  /**
   * No code adds to this map, so findOperationByName throws NoSuchOperationException for every
   * name passed to it.
   */
  private static HashMap mOperationMap = new HashMap();

  /**
   * Same lookup-or-throw shape as the other types, with the exception naming the requested string
   * and this type.
   */
  public Operation findOperationByName(String operationName)
      throws NoSuchOperationException
  {
    Operation operation = (Operation) mOperationMap.get(operationName);
    if (null == operation)
    {
      throw new NoSuchOperationException(operationName, getType());
    }
    return operation;
  }

  public String getFieldsClassName()
  {
    return "com.jalvinex.sf.server.fields.tracker.TrackerUnitFields";
  }
}
