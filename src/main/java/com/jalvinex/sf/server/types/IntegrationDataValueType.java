/*
 * Describes the IntegrationDataValue object type of the IntegrationData application as one shared
 * instance from getType. It pairs the "indv" prefix with IntegrationDataValueKey, whose
 * placeholder GUID "indv0000" starts with it. The private operation map gets no entries in this
 * class, so findOperationByName throws NoSuchOperationException for any name.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;

public class IntegrationDataValueType extends ObjectType implements Serializable {

  public static ObjectType getType() {
    return smType;
  } // getType

  private IntegrationDataValueType() {
    super("IntegrationData", "IntegrationDataValue");
  }

  protected IntegrationDataValueType(String applicationName, String typeName) {
    super(applicationName, typeName);
  }

  /**
   * Created once when the class initializes; every getType call returns this same object.
   */
  private static ObjectType smType = new IntegrationDataValueType();

  /**
   * @see com.jalvinex.sf.server.types.ObjectType#getPrefix()
   */
  public String getPrefix() {
    return "indv";
  }

  /**
   * @see com.jalvinex.sf.server.types.ObjectType#getKeyClass()
   */
  @Override
  public Class getKeyClass() {
    return IntegrationDataValueKey.class;
  }

  private static final long serialVersionUID = -5325143779357577665L;

  /**
   * (non-Javadoc)
   *
   * @see com.jalvinex.sf.server.types.ObjectType#findOperationByName(java.lang.String)
   */
  public Operation findOperationByName(String operationName)
    throws NoSuchOperationException {
    // A missing name and a null name both come back null here and reach the throw below.
    Operation operation = (Operation) mOperationMap.get(operationName);
    if (operation == null) {
      throw new NoSuchOperationException(operationName, getType());
    }
    return operation;
  }

  private static java.util.HashMap mOperationMap = new java.util.HashMap();

  public String getFieldsClassName() {
    // A class name string, not a class reference, so this type does not depend on the fields class
    // when compiled.
    return "com.jalvinex.sf.server.fields.integrationdata.IntegrationDataValueFields";
  }

} // class IntegrationDataValueType
