/*
 * Key for pluggable component objects: it holds only a guid and resolves its type to the
 * PluggableComponentType singleton.
 */
package com.jalvinex.sf.server.types;

public class PluggableComponentKey extends ObjectKey {
    private static final long serialVersionUID = 4049004857382576288L;

    public PluggableComponentKey(final String guid) {
        super(guid);
    }

    public PluggableComponentKey(final SfKey key) {
        this(key.getGuid());
    }

    /**
     * The TypeHandler is a placeholder key whose guid is the plug prefix plus 0000; its
     * convertFromString wraps any given guid unchanged.
     */
    public static TypeHandler typeHandler() {
        return new PluggableComponentKey("plug0000");
    }

    public ObjectType getObjectType() {
        return PluggableComponentType.getType();
    }

    public Object convertFromString(final String guid) {
        return new PluggableComponentKey(guid);
    }
}
