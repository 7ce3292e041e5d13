/*
 * Describes the DatamartMetricProperty object type of the Datamart application as one shared
 * instance reached through getType. It links the type to its key class, the id prefix "dmmy" and
 * the name of its fields class. Operation lookups by name go through a private static map and end
 * in NoSuchOperationException when the name is not found.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class DatamartMetricPropertyType extends ObjectType implements Serializable {
  /**
   * Required by the Java spec
   *
   * @see java.io.Serializable
   */
  private static final long serialVersionUID = -3337269615691199771L;

  /**
   * Built while the class loads, so getType hands every caller this same instance; the private
   * no-argument constructor is called only here.
   */
  static private ObjectType smType = new DatamartMetricPropertyType();

  private DatamartMetricPropertyType() {
    super("Datamart", "DatamartMetricProperty");
  }

  protected DatamartMetricPropertyType(String applicationName, String objectTypeName) {
    super(applicationName, objectTypeName);
  }

  public static ObjectType getType() {
    return smType;
  }

  @Override
  public String getPrefix() {
    return "dmmy";
  }

  @Override
  public Class getKeyClass() {
    return DatamartMetricPropertyKey.class;
  }

  @Override
  public boolean isKeyUserFriendly() {
    return false;
  }

  /**
   * A raw map from operation name to Operation; findOperationByName casts whatever it holds, so
   * only Operation values may be put in it.
   */
  static private HashMap mOperationMap = new HashMap();

  @Override
  public Operation findOperationByName(String operationName) throws NoSuchOperationException {
    Operation operation = (Operation) mOperationMap.get(operationName);
    // HashMap returns null both for an unknown name and for a null operationName, so both cases
    // end in the exception.
    if (operation == null)
      throw new NoSuchOperationException(operationName, this.getType());
    return operation;
  }

  @Override
  public String getFieldsClassName() {
    return "com.jalvinex.sf.server.fields.datamart.DatamartMetricPropertyFields";
  }

}
