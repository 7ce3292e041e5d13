package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

/**
 * ObjectType for UserLicense.
 */
public class UserLicenseType extends ObjectType implements Serializable {
  /**
   * The singleton instance of the type
   */
  private static ObjectType smType = new UserLicenseType();

  /**
   * private singleton constructor
   */
  private UserLicenseType() {
    // Registers under "SfMain" with suffix "UserLicense". It runs before mOperationMap is
    // assigned, so the map must not be read from here.
    super("SfMain", "UserLicense");
  }

  /**
   * (protected) singleton constructor
   *
   * @param parAppName     the application the type is part of
   * @param parClassSuffix the class name suffix that, when appended to the
   *                       application name, identifies the type
   */
  protected UserLicenseType(String parAppName, String parClassSuffix) {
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
    // Mixed case and five letters. Key guids must start with exactly "usrLs", as in
    // UserLicenseKey.typeHandler().
    return "usrLs";
  }

  /**
   * Get the object key subclass that must be used for this type.
   *
   * @return the required key subclass
   */
  @Override
  public Class getKeyClass() {
    // UserLicenseKey.getObjectType() returns this type, so both sides change together.
    return UserLicenseKey.class;
  }

  @Override
  public boolean isEJB3MercuryObject() {
    // Reports true, as UserLoginType does.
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
    // Exact-match lookup. An unknown or null name gives null and throws below.
    Operation vInstance = (Operation) mOperationMap.get(parName);
    if (vInstance == null) {
      // The static getType() names the singleton even on a subclass instance.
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
    // The class is named only as a string, so a rename is not caught by the compiler.
    return "com.jalvinex.sf.server.fields.sfmain.UserLicenseFields";
  }
}
