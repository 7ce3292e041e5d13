/*
 * Identifies an application package: the id string goes to ItemKey, and each key reports
 * ApplPackageType's shared instance as its type.
 */
package com.jalvinex.sf.server.types;

/**
 * Class to identify application packages to the system.
 * 
 * @see ApplPackageType
 */
public class ApplPackageKey extends ItemKey {
    private static final long serialVersionUID = -3635734148512703736L;

    public ApplPackageKey(String id) {
        super(id);
    }
    
    public ApplPackageKey(SfKey key) {
        this(key.getGuid());
    }

    public static TypeHandler typeHandler() {
        // Prototype used as a type handler. Its convertFromString wraps each string value in a new
        // key.
        return new ApplPackageKey("pckg0000");
    }

    @Override
    public ObjectType getObjectType() {
        return ApplPackageType.getType();
    }

    @Override
    public Object convertFromString(String value) {
        return new ApplPackageKey(value);
    }
}
