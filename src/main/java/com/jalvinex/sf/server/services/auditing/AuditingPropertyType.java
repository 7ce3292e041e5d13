/*
 * Defines a closed set of named auditing property value types, each a single instance that the
 * private constructor registers in a static name-to-instance map. The public constants fill that
 * map during class initialization, and lookup resolves names against it. A name ending in "Key"
 * whose prefix is accepted by ObjectType gets a new instance on demand, and the constructor
 * registers that instance too, so later lookups find it directly. Equality and hashing depend only
 * on the type name.
 */
package com.jalvinex.sf.server.services.auditing;

import com.jalvinex.sf.server.services.application.NoSuchObjectTypeException;
import com.jalvinex.sf.server.types.ObjectType;

import java.util.HashMap;

public class AuditingPropertyType {

  /**
   * Must stay declared above the constants: static initializers run in textual order, so otherwise
   * the constructor calls below would find this map still null. The constructor writes to it
   * either during class initialization or from inside the synchronized lookup.
   */
  private static HashMap smTypeMap = new HashMap();

  public static final AuditingPropertyType INTEGER = new AuditingPropertyType("Integer");

  public static final AuditingPropertyType STRING = new AuditingPropertyType("String");

  public static final AuditingPropertyType STRINGARRAY = new AuditingPropertyType("StringArray");

  public static final AuditingPropertyType BOOLEAN = new AuditingPropertyType("Boolean");

  public static final AuditingPropertyType DATE = new AuditingPropertyType("Date");

  public static final AuditingPropertyType LONG = new AuditingPropertyType("Long");

  public static final AuditingPropertyType DOUBLE = new AuditingPropertyType("Double");

  public static final AuditingPropertyType GUID_KEY = new AuditingPropertyType("GuidKey");

  /**
   * Registered under "SfUser", so lookup("SfUser") returns this constant.
   */
  public static final AuditingPropertyType USERNAME = new AuditingPropertyType("SfUser");

  public static final AuditingPropertyType USER_KEY = new AuditingPropertyType("UserKey");

  public static final AuditingPropertyType USER_KEY_ARRAY = new AuditingPropertyType("UserKeyArray");

  public static final AuditingPropertyType PLANNING_FOLDER_KEY = new AuditingPropertyType("PlanningFolderKey");

  public static final AuditingPropertyType RELEASE_KEY = new AuditingPropertyType("ReleaseKey");

  public static final AuditingPropertyType LOCALE = new AuditingPropertyType("Locale");

  public static final AuditingPropertyType TIMEZONE = new AuditingPropertyType("TimeZone");

  public static final AuditingPropertyType RELATIONSHIP_KEY = new AuditingPropertyType("RelationshipKey");

  public static final AuditingPropertyType RANK = new AuditingPropertyType("Rank");

  public static final AuditingPropertyType TAG_TYPE = new AuditingPropertyType("TagKey");

  public static final AuditingPropertyType CUSTOM_EVENT_HANDLER_KEY = new AuditingPropertyType("CustomEventHandlerKey");

  public static final AuditingPropertyType CUSTOM_EVENT_HANDLER_DESCRIPTION = new AuditingPropertyType("CustomEventHandlerDescription");

  public static final AuditingPropertyType TEAM_KEY = new AuditingPropertyType("TeamKey");

  /**
   * Special property name for Tags
   */
  public final static String PROPERTY_NAME_TAGS = "tags";

  public final static String KEY_SUFFIX = "Key";

  /**
   * Newline; STRINGARRAY_DELIMITER_AS_STRING below holds the same character as a one-character
   * String.
   */
  public final static char STRINGARRAY_DELIMITER = '\n';

  public final static char STRING_SEPERATOR = ':';

  public final static String STRINGARRAY_DELIMITER_AS_STRING = new String(new char[] { STRINGARRAY_DELIMITER });

  private final String mTypeName;

  private AuditingPropertyType(String name) {
    mTypeName = name;
    smTypeMap.put(name, this);
  }

  public String toString() {
    return mTypeName;
  }

  /**
   * First returns the registered instance for an exact, case-sensitive name. Otherwise a name
   * ending in "Key" loses those three characters (an 11-character name keeps its first 8), and if
   * ObjectType.findObjectType accepts that prefix a new type is created and registered. Both a
   * rejected prefix and any other unknown name raise NoSuchAuditingPropertyTypeException.
   */
  public static synchronized AuditingPropertyType lookup(String name) {
    if (smTypeMap.containsKey(name)) {
      return (AuditingPropertyType) smTypeMap.get(name);
    }
    if (name.endsWith(KEY_SUFFIX)) {
      try {
        ObjectType.findObjectType(name.substring(0, name.length() - KEY_SUFFIX.length()));
        return new AuditingPropertyType(name);
      } catch (NoSuchObjectTypeException e1) {
        throw new NoSuchAuditingPropertyTypeException(name);
      }
    }
    throw new NoSuchAuditingPropertyTypeException(name);
  }

  /** {@inheritDoc} */
  public boolean equals(Object o) {
    if (this == o) { return true; }
    if (!(o instanceof AuditingPropertyType)) { return false; }

    final AuditingPropertyType auditingPropertyType = (AuditingPropertyType) o;

    if (mTypeName != null ? !mTypeName.equals(auditingPropertyType.mTypeName) : auditingPropertyType.mTypeName != null) { return false; }

    return true;
  }

  /** {@inheritDoc} */
  public int hashCode() {
    return (mTypeName != null ? mTypeName.hashCode() : 0);
  }
}
