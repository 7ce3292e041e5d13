/*
 * Describes the DestinationBlacklist object type of the SfMain application, not Datamart, as one
 * shared instance from getType. It gives the key class, the prefix "blst" that matches the key's
 * placeholder id, and a fields class in the sfmain package. Operations are looked up by name in a
 * private static map.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class DestinationBlacklistType extends ObjectType implements Serializable {
  /**
   * Required by the Java spec
   *
   * @see java.io.Serializable
   */
  private static final long serialVersionUID = 1308586496386362700L;

  /**
   * Created at class load; every caller of getType gets this one object.
   */
  static private ObjectType smType = new DestinationBlacklistType();

  private DestinationBlacklistType() {
    super("SfMain", "DestinationBlacklist");
  }

  protected DestinationBlacklistType(String applicationName, String objectTypeName) {
    super(applicationName, objectTypeName);
  }

  public static ObjectType getType() {
    return smType;
  }

  @Override
  public String getPrefix() {
    return "blst";
  }

  @Override
  public Class getKeyClass() {
    return DestinationBlacklistKey.class;
  }

  /**
   * Lookups cast values to Operation, so only Operation instances belong here.
   */
  static private HashMap mOperationMap = new HashMap();

  @Override
  public Operation findOperationByName(String operationName) throws NoSuchOperationException {
    Operation operation = (Operation) mOperationMap.get(operationName);
    // Unknown names and a null name both fail here with the shared type in the exception.
    if (operation == null)
      throw new NoSuchOperationException(operationName, this.getType());
    return operation;
  }

  @Override
  public String getFieldsClassName() {
    return "com.jalvinex.sf.server.fields.sfmain.DestinationBlacklistFields";
  }

}
