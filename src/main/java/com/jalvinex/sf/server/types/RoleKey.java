/*
 * Key for Role objects: it wraps a string id, resolves to RoleType, and typeHandler() gives a
 * sample key with the id "role0000".
 */
package com.jalvinex.sf.server.types;

public class RoleKey extends ObjectKey
{
    public RoleKey(String id) {
        super(id);
    }

    public RoleKey(SfKey key) {
        this(key.getGuid());
    }

    public static TypeHandler typeHandler() {
        return new RoleKey("role0000");
    }

    private static final long serialVersionUID = 5707790817371021696L;

    public ObjectType getObjectType() {
        return RoleType.getType();
    }

    /**
     * Wraps the string as given without checking it, so any value, including null, becomes a
     * RoleKey.
     */
    public Object convertFromString(String value) {
        return new RoleKey(value);
    }

}
