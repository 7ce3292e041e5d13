package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Object type for a hidden field for a transition.
 */
public class TransitionHiddenFieldType extends ObjectType implements Serializable {
  /**
   * the serialVersionUID
   */
  private static final long serialVersionUID = -2836263805868605417L;

  /**
   * The singleton instance of the type
   */
  private static ObjectType smType = new TransitionHiddenFieldType();

  /**
   * private singleton constructor
   */
  private TransitionHiddenFieldType() {
    // Registers under application "SfMain" with suffix "TransitionHiddenField". It runs while the
    // class is being initialized, before mOperationMap is assigned, so nothing reached from here
    // may read the map.
    super("SfMain", "TransitionHiddenField");
  }

  /**
   * (protected) singleton constructor
   *
   * @param parAppName     the application the type is part of
   * @param parClassSuffix the class name suffix that, when appended to the
   *                       application name, identifies the type
   */
  protected TransitionHiddenFieldType(String parAppName, String parClassSuffix) {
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
    // Keys of this type are expected to begin with "trnh".
    return "trnh";
  }

  /**
   * Get the object key subclass that must be used for this type.
   *
   * @return the required key subclass
   */
  @Override
  public Class getKeyClass() {
    // Must stay paired with the key class, whose getObjectType() has to lead back to this type.
    return TransitionHiddenFieldKey.class;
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
    // The name must match a map key exactly. Any other name, null included, gets null here and
    // throws below.
    Operation vInstance = (Operation) mOperationMap.get(parName);
    if (vInstance == null) {
      // getType() is static, so the exception names the singleton even when a subclass instance
      // made through the protected constructor is asked.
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
    // The class is named as a string, so renaming it is not caught at compile time.
    return "com.jalvinex.sf.server.fields.sfmain.TransitionHiddenFieldFields";
  }
}
