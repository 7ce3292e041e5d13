/*
 * Describes the TaskStatistic type of the Statistics application as one shared instance, with
 * prefix tsks, key class TaskStatisticKey and a fields class in the statistics fields package.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class TaskStatisticType extends ObjectType implements Serializable {

  private static final long serialVersionUID = -5961753746906682930L;

  private static ObjectType smType = new TaskStatisticType();

  private TaskStatisticType() {
    super("Statistics", "TaskStatistic");
  }

  /**
   * For subclasses that name their own application and type; getType keeps returning the instance
   * from the private constructor.
   */
  protected TaskStatisticType(String applicationName, String objectTypeName) {
    super(applicationName, objectTypeName);
  }

  public static ObjectType getType() {
    return smType;
  }

  public String getPrefix() {
    return "tsks";
  }

  public Class getKeyClass() {
    return TaskStatisticKey.class;
  }

  /**
   * No entries are ever put here, so findOperationByName rejects every name with
   * NoSuchOperationException, passing getType() as the type.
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
    return "com.jalvinex.sf.server.fields.statistics.TaskStatisticFields";
  }

}
