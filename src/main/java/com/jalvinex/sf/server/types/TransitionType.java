package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

/**
 * singleton ObjectType for Transition.
 */
public class TransitionType extends ObjectType implements Serializable {
  /**
   * the serialVersionUID
   */
  private static final long serialVersionUID = 4811145871188496402L;

  /**
   * The singleton instance of the type
   */
  private static ObjectType smType = new TransitionType();

  /**
   * private singleton constructor
   */
  private TransitionType() {
    // Registers under "SfMain" with suffix "Transition". It runs during static initialization,
    // before mOperationMap is assigned, so the map must not be read from here.
    super("SfMain", "Transition");
  }

  /**
   * (protected) singleton constructor
   *
   * @param parAppName     the application the type is part of
   * @param parClassSuffix the class name suffix that, when appended to the
   *                       application name, identifies the type
   */
  protected TransitionType(String parAppName, String parClassSuffix) {
    super(parAppName, parClassSuffix);
  }

  /**
   * Static method to access the singleton instance.
   *
   * @return the singleton instance.
   */
  public static ObjectType getType() {
    return smType;
  }

  /**
   * Get the expected prefix for all keys for this type.
   *
   * @return the prefix
   */
  @Override
  public String getPrefix() {
    // The prefix "tran" must match the guid "tran0000" used in TransitionKey.typeHandler().
    return "tran";
  }

  /**
   * Get the object key subclass that must be used for this type.
   *
   * @return the required key subclass
   */
  @Override
  public Class getKeyClass() {
    // TransitionKey.getObjectType() returns this type, so the pairing must be kept both ways.
    return TransitionKey.class;
  }

  /**
   * Tells whether objects of this type should be key by user-friendly keys
   * rather than random GUIDs
   *
   * @return boolean indicating if user-friendly keys should be used
   */
  @Override
  public boolean isKeyUserFriendly() {
    // False, so keys of this type are random GUIDs rather than user-friendly ones.
    return false;
  }

  /**
   * Find an Operation associated with this type, by Operation Name.
   *
   * @param parName the name of the operation to find.
   * @return the named Operation.
   * @throws NoSuchOperationException if such an Operation doesn't
   *                                  exist, or is not associated with this object type.
   */
  static private HashMap mOperationMap = new HashMap();

  @Override
  public Operation findOperationByName(String parName)
      throws NoSuchOperationException {
    // The name must match exactly. Any other name, null included, yields null and throws.
    Operation vInstance = (Operation) mOperationMap.get(parName);
    if (vInstance == null) {
      // getType() is static, so the singleton is reported even for a subclass instance.
      throw new NoSuchOperationException(parName, this.getType());
    }
    return vInstance;
  }

  /**
   * Returns the name of the class that contains this types fields
   *
   * @return a String reference to the name of the class
   */
  @Override
  public String getFieldsClassName() {
    // The class is named only as a string, so a rename is not caught at compile time.
    return "com.jalvinex.sf.server.fields.sfmain.TransitionFields";
  }
}
