package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Type of a trusted user
 *
 */
public class TrustedUserType extends ObjectType implements Serializable {
  /**
   * the serialVersionUID
   */
  private static final long serialVersionUID = -6343555164388101056L;

  /**
   * Created before mOperationMap is assigned, so nothing the constructor reaches may read the map.
   */
  private static ObjectType smType = new TrustedUserType();

  /**
   * private singleton constructor
   */
  private TrustedUserType() {
    // Unlike the transition and user types, this type belongs to the "Discussion" application.
    super("Discussion", "TrustedUser");
  }

  /**
   * (protected) singleton constructor
   *
   * @param parAppName     the application the type is part of
   * @param parClassSuffix the class name suffix that, when appended to the
   *                       application name, identifies the type
   */
  protected TrustedUserType(String parAppName, String parClassSuffix) {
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
    // Five letters, unlike the four-letter prefixes of the transition types. Key guids must start
    // with "trust".
    return "trust";
  }

  /**
   * Get the object key subclass that must be used for this type.
   *
   * @return the required key subclass
   */
  @Override
  public Class getKeyClass() {
    // isKeyUserFriendly() is not overridden here, so this type keeps whatever ObjectType returns.
    return TrustedUserKey.class;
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
      // The static getType() reports the singleton even on a subclass instance.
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
    // This lives in the discussion fields package, matching the "Discussion" application. It is
    // checked only at run time.
    return "com.jalvinex.sf.server.fields.discussion.TrustedUserFields";
  }
}
