package com.galroto.ctf.common.server.types;

import java.io.Serializable;

/**
 * The type of a domain object: its application and its type name, written "Application.Type"
 * as {@link com.jalvinex.sf.server.types.ObjectType} writes them.
 */
public class ObjectType implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String mApplicationName;
    private final String mObjectTypeName;

    public ObjectType(String applicationName, String objectTypeName) {
        mApplicationName = applicationName;
        mObjectTypeName = objectTypeName;
    }

    public static ObjectType fromSaturn(String applicationName, String objectTypeName) {
        return new ObjectType(applicationName, objectTypeName);
    }

    public String getApplicationName() {
        return mApplicationName;
    }

    public String getObjectTypeName() {
        return mObjectTypeName;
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
