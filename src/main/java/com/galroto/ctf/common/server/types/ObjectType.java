package com.galroto.ctf.common.server.types;

import java.io.Serializable;

/**
 * The type of a domain object: its application and its type name, written "Application.Type"
 * as {@link com.jalvinex.sf.server.types.ObjectType} writes them, and the prefix of its ids.
 * Types are equal by application and type name.
 */
public class ObjectType implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String mApplicationName;
    private final String mObjectTypeName;
    private final String mPrefix;

    public ObjectType(String applicationName, String objectTypeName, String prefix) {
        mApplicationName = applicationName;
        mObjectTypeName = objectTypeName;
        mPrefix = prefix;
    }

    public static ObjectType fromSaturn(String applicationName, String objectTypeName) {
        return new ObjectType(applicationName, objectTypeName, null);
    }

    /**
     * @param prefix the prefix of the ids of objects of the type
     */
    public static ObjectType fromSaturn(String applicationName, String objectTypeName, String prefix) {
        return new ObjectType(applicationName, objectTypeName, prefix);
    }

    public String getApplicationName() {
        return mApplicationName;
    }

    public String getObjectTypeName() {
        return mObjectTypeName;
    }

    /**
     * @return the prefix of the ids, or null where it was not given
     */
    public String getPrefix() {
        return mPrefix;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof ObjectType)) {
            return false;
        }
        ObjectType other = (ObjectType) obj;
        return toString().equals(other.toString());
    }

    public int hashCode() {
        return toString().hashCode();
    }

    public String toString() {
        return mApplicationName + "." + mObjectTypeName;
    }
}
