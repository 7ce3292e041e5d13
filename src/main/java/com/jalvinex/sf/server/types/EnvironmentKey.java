/*
 * Identifies a ReleaseManagement Environment object by a guid string and resolves to the
 * EnvironmentType singleton.
 */
package com.jalvinex.sf.server.types;

/**
 * Key for envr
 */
public class EnvironmentKey extends ObjectKey {

    private static final long serialVersionUID = 4012394249742087174L;

    public EnvironmentKey(String guid) {
        super(guid);
    }

    public EnvironmentKey(SfKey guid) {
        this(guid.getGuid());
    }

    /**
     * Returns a new key whose guid begins with "envr", matching EnvironmentType.getPrefix.
     */
    public static TypeHandler typeHandler() {
        return new EnvironmentKey("envr0000");
    }

    public com.jalvinex.sf.server.types.ObjectType getObjectType() {
        return EnvironmentType.getType();
    }

    public Object convertFromString(String data) {
        return new EnvironmentKey(data);
    }
}
