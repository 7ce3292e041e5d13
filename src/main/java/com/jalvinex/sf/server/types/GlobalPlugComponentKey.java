package com.jalvinex.sf.server.types;

/**
 * Key type for GlobalPlugComponent.
 */
public class GlobalPlugComponentKey extends ObjectKey {

    /** Serial UID.  Bump #' when sigificant change is made to class format. */
    private static final long serialVersionUID = -6202305986884939047L;

    public GlobalPlugComponentKey(String guid) {
        super(guid);
    }

    /**
     * Copies only the guid of key. A null key throws NullPointerException.
     */
    public GlobalPlugComponentKey(SfKey key) {
        this(key.getGuid());
    }

    public static TypeHandler typeHandler() {
        // The guid is the type's prefix "glpl" followed by "0000".
        return new GlobalPlugComponentKey("glpl0000");
    }

    public com.jalvinex.sf.server.types.ObjectType getObjectType() {
        return com.jalvinex.sf.server.types.GlobalPlugComponentType.getType();
    }

    /**
     * {@inheritDoc}
     */
    public Object convertFromString(String s) {
        // s becomes the guid as given. This method does no checking.
        return new GlobalPlugComponentKey(s);
    }
}
