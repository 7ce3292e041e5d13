/*
 * Describes the IntegrationDataNamespace object type of the IntegrationData application as one
 * shared instance from getType. It links the "indn" prefix to IntegrationDataNamespaceKey, whose
 * placeholder GUID "indn0000" starts with that prefix. findOperationByName reads a private static
 * map that this class never fills, so any name, such as "view.view", throws
 * NoSuchOperationException.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;

public class IntegrationDataNamespaceType extends ObjectType implements Serializable {

  public static ObjectType getType() {
    return smType;
  } // getType

  private IntegrationDataNamespaceType() {
    super("IntegrationData", "IntegrationDataNamespace");
  }

  protected IntegrationDataNamespaceType(String applicationName, String typeName) {
    super(applicationName, typeName);
  }

  /**
   * Single instance made at class initialization; the private constructor means no other class can
   * create this exact type, only subclasses through the protected constructor.
   */
  private static ObjectType smType = new IntegrationDataNamespaceType();

  /**
   * @see com.jalvinex.sf.server.types.ObjectType#getPrefix()
   */
  public String getPrefix() {
    return "indn";
  }

  /**
   * @see com.jalvinex.sf.server.types.ObjectType#getKeyClass()
   */
  @Override
  public Class getKeyClass() {
    return IntegrationDataNamespaceKey.class;
  }

  private static final long serialVersionUID = 4903326297344021358L;

  /**
   * (non-Javadoc)
   *
   * @see com.jalvinex.sf.server.types.ObjectType#findOperationByName(java.lang.String)
   */
  public Operation findOperationByName(String operationName)
    throws NoSuchOperationException {
    Operation operation = (Operation) mOperationMap.get(operationName);
    if (operation == null) {
      // The exception gets the shared instance from getType, which for a subclass instance is not
      // this.
      throw new NoSuchOperationException(operationName, getType());
    }
    return operation;
  }

  private static java.util.HashMap mOperationMap = new java.util.HashMap();

  public String getFieldsClassName() {
    return "com.jalvinex.sf.server.fields.integrationdata.IntegrationDataNamespaceFields";
  }

} // class IntegrationDataNamespaceType
