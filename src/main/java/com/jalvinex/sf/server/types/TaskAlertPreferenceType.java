/*
 * Describes the TaskAlertPreference object type of the TaskMgr application as one shared instance,
 * with prefix talpr, key class TaskAlertPreferenceKey and a fields class name. Operations are
 * looked up by name in a static map.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class TaskAlertPreferenceType extends ObjectType implements Serializable {

  private static final long serialVersionUID = 6426342043254838584L;

  private static ObjectType smType = new TaskAlertPreferenceType();

  private TaskAlertPreferenceType() {
    super("TaskMgr", "TaskAlertPreference");
  }

  /**
   * Lets subclasses choose their own application and type names; getType still returns the
   * instance built by the private constructor.
   */
  protected TaskAlertPreferenceType(String applicationName, String objectTypeName) {
    super(applicationName, objectTypeName);
  }

  public static ObjectType getType() {
    return smType;
  }

  public String getPrefix() {
    return "talpr";
  }

  public Class getKeyClass() {
    return TaskAlertPreferenceKey.class;
  }

  /**
   * Nothing in this class adds entries, so findOperationByName throws NoSuchOperationException for
   * every name, null included.
   */
  private static HashMap mOperationMap = new HashMap();

  public Operation findOperationByName(String operationName) throws NoSuchOperationException {
    Operation operation = (Operation) mOperationMap.get(operationName);
    if (operation == null) {
      throw new NoSuchOperationException(operationName, getType());
    } else {
      return operation;
    }
  }

  public String getFieldsClassName() {
    return "com.jalvinex.sf.server.fields.taskmgr.TaskAlertPreferenceFields";
  }

}
