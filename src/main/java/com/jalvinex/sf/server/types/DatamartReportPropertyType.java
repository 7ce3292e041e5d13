/*
 * Describes the DatamartReportProperty object type of the Datamart application as one shared
 * instance from getType. It supplies the id prefix "dmry", the key class, a false
 * isKeyUserFriendly and the fields class name. Operations are found by exact name in a private
 * static map, and a miss throws NoSuchOperationException.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class DatamartReportPropertyType extends ObjectType implements Serializable {
  /**
   * Required by the Java spec
   *
   * @see java.io.Serializable
   */
  private static final long serialVersionUID = 6661570364688843003L;

  /**
   * Initialised when the class loads, so getType never waits on or creates a new instance.
   */
  static private ObjectType smType = new DatamartReportPropertyType();

  private DatamartReportPropertyType() {
    super("Datamart", "DatamartReportProperty");
  }

  protected DatamartReportPropertyType(String applicationName, String objectTypeName) {
    super(applicationName, objectTypeName);
  }

  public static ObjectType getType() {
    return smType;
  }

  @Override
  public String getPrefix() {
    return "dmry";
  }

  @Override
  public Class getKeyClass() {
    return DatamartReportPropertyKey.class;
  }

  @Override
  public boolean isKeyUserFriendly() {
    return false;
  }

  /**
   * The lookup casts each value to Operation, so entries must be Operation objects keyed by their
   * full name.
   */
  static private HashMap mOperationMap = new HashMap();

  @Override
  public Operation findOperationByName(String operationName) throws NoSuchOperationException {
    Operation operation = (Operation) mOperationMap.get(operationName);
    // Reached for unknown names and for a null name alike.
    if (operation == null)
      throw new NoSuchOperationException(operationName, this.getType());
    return operation;
  }

  @Override
  public String getFieldsClassName() {
    return "com.jalvinex.sf.server.fields.datamart.DatamartReportPropertyFields";
  }

}
