/*
 * Identifies a SfMain ExternalSystem object by a guid string and resolves to the
 * ExternalSystemType singleton.
 */
package com.jalvinex.sf.server.types;

/**
 * Key for exsy
 */

public class ExternalSystemKey extends ObjectKey {

    private static final long serialVersionUID = -393993382310977627L;

    public ExternalSystemKey(String guid) {
        super(guid);
    }

    /**
     * Takes only the guid of the given key; passing null fails with NullPointerException on
     * getGuid.
     */
    public ExternalSystemKey(SfKey guid) {
        this(guid.getGuid());
    }

    public static TypeHandler typeHandler() {
        return new ExternalSystemKey("exsy0000");
    }

    public com.jalvinex.sf.server.types.ObjectType getObjectType() {
        return ExternalSystemType.getType();
    }

    public Object convertFromString(String data) {
        return new ExternalSystemKey(data);
    }
}
