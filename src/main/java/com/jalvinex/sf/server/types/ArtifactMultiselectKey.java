/*
 * Identifies artifact multiselect objects by a guid string and links each key to the
 * ArtifactMultiselectType singleton, whose key class is this one. Keys are built from a guid, from
 * another key's guid, or through convertFromString, and typeHandler returns a sample key built
 * from the type's prefix "mval" plus "0000".
 */
package com.jalvinex.sf.server.types;

public class ArtifactMultiselectKey extends ObjectKey {

    //----------------------------------------------------------------------
    // Constants

    private static final long serialVersionUID = -6065505245271060969L;

    //----------------------------------------------------------------------
    // Constructors
    public ArtifactMultiselectKey(String guid) {
        super(guid);
    }

    public ArtifactMultiselectKey(SfKey key) {
        // Copies only the guid, so a key of any other type becomes a multiselect key without a
        // prefix check; a null key throws NullPointerException.
        this(key.getGuid());
    }


    //----------------------------------------------------------------------
    // Type handler
    public static TypeHandler typeHandler() {
        return new ArtifactMultiselectKey("mval0000");
    }

    //----------------------------------------------------------------------
    // Object type

    public ObjectType getObjectType() {
        return ArtifactMultiselectType.getType();
    }

    //----------------------------------------------------------------------
    // Conversion

    public Object convertFromString(String value) {
        return new ArtifactMultiselectKey(value);
    }
}
