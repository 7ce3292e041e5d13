/*
 * Identifies attachment objects by a guid string and links each key to the AttachmentType
 * singleton, whose key class is this one. Keys come from a guid, another key's guid, or
 * convertFromString, and typeHandler returns a sample key built from the prefix "atch" followed by
 * "0000".
 */
package com.jalvinex.sf.server.types;

public class AttachmentKey extends ObjectKey {

    //----------------------------------------------------------------------
    // Constants

    private static final long serialVersionUID = 3750376342645518840L;

    //----------------------------------------------------------------------
    // Constructors
    public AttachmentKey(String guid) {
        super(guid);
    }

    public AttachmentKey(SfKey key) {
        // Only the guid is carried over, with no prefix check; a null key throws
        // NullPointerException.
        this(key.getGuid());
    }


    //----------------------------------------------------------------------
    // Type handler
    public static TypeHandler typeHandler() {
        return new AttachmentKey("atch0000");
    }

    //----------------------------------------------------------------------
    // Object type

    public ObjectType getObjectType() {
        return AttachmentType.getType();
    }

    //----------------------------------------------------------------------
    // Conversion

    public Object convertFromString(String value) {
        return new AttachmentKey(value);
    }
}
