package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

/**
 * ObjectType for UserLogin.
 */
public class UserLoginType extends ObjectType implements Serializable {
  /**
   * the serialVersionUID
   */
  private static final long serialVersionUID = 7861539668576163907L;

  /**
   * The singleton instance of the type
   */
  private static ObjectType smType = new UserLoginType();

  /**
   * private singleton constructor
   */
  private UserLoginType() {
    // Registers under "SfMain" with suffix "UserLogin". It runs before mOperationMap is assigned,
    // so nothing reached from here may read the map.
    super("SfMain", "UserLogin");
  }

  /**
   * (protected) singleton constructor
   *
   * @param parAppName     the application the type is part of
   * @param parClassSuffix the class name suffix that, when appended to the
   *                       application name, identifies the type
   */
  protected UserLoginType(String parAppName, String parClassSuffix) {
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
    // Mixed case and five letters. Key guids must start with exactly "usrLg", not "usrLs", which
    // belongs to user licenses.
    return "usrLg";
  }

  /**
   * Get the object key subclass that must be used for this type.
   *
   * @return the required key subclass
   */
  @Override
  public Class getKeyClass() {
    // UserLoginKey.getObjectType() returns this type, so the pairing must be kept both ways.
    return UserLoginKey.class;
  }

  @Override
  public boolean isEJB3MercuryObject() {
    // Reports true, matching UserLicenseType.
    return true;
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
    // The name must match exactly. Anything else, null included, yields null and throws.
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
    // The class is named as a string, so it is checked only at run time.
    return "com.jalvinex.sf.server.fields.sfmain.UserLoginFields";
  }
}
