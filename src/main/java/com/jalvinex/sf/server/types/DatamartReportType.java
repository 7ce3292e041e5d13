/*
 * Describes the DatamartReport object type of the Datamart application as one shared instance. It
 * gives the key class DatamartReportKey, the id prefix "dmrt" that DatamartReportKey.typeHandler
 * also uses, and a fields class name, and it looks operations up by name in a private static map.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class DatamartReportType extends ObjectType implements Serializable {
  /**
   * Required by the Java spec
   *
   * @see java.io.Serializable
   */
  private static final long serialVersionUID = -8462120309988286529L;

  /**
   * Shared singleton, built at class load by the private constructor.
   */
  static private ObjectType smType = new DatamartReportType();

  private DatamartReportType() {
    super("Datamart", "DatamartReport");
  }

  protected DatamartReportType(String applicationName, String objectTypeName) {
    super(applicationName, objectTypeName);
  }

  public static ObjectType getType() {
    return smType;
  }

  @Override
  public String getPrefix() {
    return "dmrt";
  }

  @Override
  public Class getKeyClass() {
    return DatamartReportKey.class;
  }

  static private HashMap mOperationMap = new HashMap();

  @Override
  public Operation findOperationByName(String operationName) throws NoSuchOperationException {
    // The map key is the whole operation name string; anything not stored under exactly that
    // string is treated as missing.
    Operation operation = (Operation) mOperationMap.get(operationName);
    if (operation == null)
      throw new NoSuchOperationException(operationName, this.getType());
    return operation;
  }

  @Override
  public String getFieldsClassName() {
    return "com.jalvinex.sf.server.fields.datamart.DatamartReportFields";
  }
}
