package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

/**
 * singleton ObjectType for TransitionRole.
 *
 */
public class TransitionRoleType extends ObjectType implements Serializable {
  /**
   * the serialVersionUID
   */
  private static final long serialVersionUID = -2281923531348841999L;

  /**
   * The singleton instance of the type
   */
  private static ObjectType smType = new TransitionRoleType();

  /**
   * private singleton constructor
   */
  private TransitionRoleType() {
    // Registers under "SfMain" with suffix "TransitionRole". It runs in static initialization
    // before mOperationMap exists, so nothing reached from here may read the map.
    super("SfMain", "TransitionRole");
  }

  /**
   * (protected) singleton constructor
   *
   * @param parAppName     the application the type is part of
   * @param parClassSuffix the class name suffix that, when appended to the
   *                       application name, identifies the type
   */
  protected TransitionRoleType(String parAppName, String parClassSuffix) {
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
    // The prefix "trnr" must match the guid used in TransitionRoleKey.typeHandler().
    return "trnr";
  }

  /**
   * Get the object key subclass that must be used for this type.
   *
   * @return the required key subclass
   */
  @Override
  public Class getKeyClass() {
    // The key class's getObjectType() points back here, so the two change together.
    return TransitionRoleKey.class;
  }

  /**
   * Tells whether objects of this type should be key by user-friendly keys
   * rather than random GUIDs
   *
   * @return boolean indicating if user-friendly keys should be used
   */
  @Override
  public boolean isKeyUserFriendly() {
    // False, so keys are random GUIDs rather than user-friendly ones.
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
    // Exact-match lookup. An unknown name or null gives null and throws below.
    Operation vInstance = (Operation) mOperationMap.get(parName);
    if (vInstance == null) {
      // The static getType() always yields this class's singleton, even on a subclass instance.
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
    // The class name is a plain string, so the compiler does not check it.
    return "com.jalvinex.sf.server.fields.sfmain.TransitionRoleFields";
  }
}
