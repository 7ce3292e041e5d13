/*
 * Identifies a SfMain FieldDefaultUser object by a guid string and resolves to the
 * FieldDefaultUserType singleton.
 */
package com.jalvinex.sf.server.types;

/**
 * Key for fldu
 */

public class FieldDefaultUserKey extends ObjectKey {

    private static final long serialVersionUID = 2079594165053933283L;

    public FieldDefaultUserKey(String guid) {
        super(guid);
    }

    public FieldDefaultUserKey(SfKey guid) {
        this(guid.getGuid());
    }

    public static TypeHandler typeHandler() {
        return new FieldDefaultUserKey("fldu0000");
    }

    public com.jalvinex.sf.server.types.ObjectType getObjectType() {
        return FieldDefaultUserType.getType();
    }

    /**
     * Creates a new key from the string as given; the "fldu" prefix is not checked here.
     */
    public Object convertFromString(String data) {
        return new FieldDefaultUserKey(data);
    }
}
