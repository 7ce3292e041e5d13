/*
 * Identifies change objects by a guid string and links each key to the ChangeType singleton. Keys
 * come from a guid, from another key's guid, or from convertFromString, and typeHandler returns a
 * sample key with the fixed guid "pech0000".
 */
package com.jalvinex.sf.server.types;

public class ChangeKey extends ObjectKey {

    //----------------------------------------------------------------------
    // Constants

    private static final long serialVersionUID = 2368972237062030394L;

    //----------------------------------------------------------------------
    // Constructors
    public ChangeKey(String guid) {
        super(guid);
    }

    public ChangeKey(SfKey key) {
        // Takes only the other key's guid, without checking it; a null key throws
        // NullPointerException.
        this(key.getGuid());
    }


    //----------------------------------------------------------------------
    // Type handler
    public static TypeHandler typeHandler() {
        return new ChangeKey("pech0000");
    }

    //----------------------------------------------------------------------
    // Object type

    public ObjectType getObjectType() {
        return ChangeType.getType();
    }

    //----------------------------------------------------------------------
    // Conversion

    public Object convertFromString(String value) {
        return new ChangeKey(value);
    }
}
