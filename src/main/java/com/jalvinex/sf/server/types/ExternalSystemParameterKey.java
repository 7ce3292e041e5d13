/*
 * Identifies a SfMain ExternalSystemParameter object by a guid string and resolves to the
 * ExternalSystemParameterType singleton.
 */
package com.jalvinex.sf.server.types;

/**
 * Key for exsp
 */

public class ExternalSystemParameterKey extends ObjectKey {

    private static final long serialVersionUID = 2517790215787287730L;

    public ExternalSystemParameterKey(String guid) {
        super(guid);
    }

    public ExternalSystemParameterKey(SfKey guid) {
        this(guid.getGuid());
    }

    /**
     * Returns a new key whose guid starts with "exsp", the prefix that
     * ExternalSystemParameterType.getPrefix reports.
     */
    public static TypeHandler typeHandler() {
        return new ExternalSystemParameterKey("exsp0000");
    }

    public com.jalvinex.sf.server.types.ObjectType getObjectType() {
        return ExternalSystemParameterType.getType();
    }

    public Object convertFromString(String data) {
        return new ExternalSystemParameterKey(data);
    }
}
