/*
 * Identifies artifact objects by a guid string and ties each such key to the ArtifactType
 * singleton, whose key class is this one. A key comes from a raw guid, from another key's guid, or
 * from convertFromString, and typeHandler hands out a sample key whose guid is the type's prefix
 * "artf" followed by "0000".
 */
package com.jalvinex.sf.server.types;

public class ArtifactKey extends ItemKey {

    //----------------------------------------------------------------------
    // Constants

    private static final long serialVersionUID = 3519002722287994861L;

    //----------------------------------------------------------------------
    // Constructors
    public ArtifactKey(String guid) {
        super(guid);
    }

    public ArtifactKey(SfKey key) {
        // The other key's guid is taken as is, with no check that it starts with "artf"; a null
        // key throws NullPointerException here.
        this(key.getGuid());
    }


    //----------------------------------------------------------------------
    // Type handler
    public static TypeHandler typeHandler() {
        return new ArtifactKey("artf0000");
    }

    //----------------------------------------------------------------------
    // Object type

    public ObjectType getObjectType() {
        return ArtifactType.getType();
    }

    //----------------------------------------------------------------------
    // Conversion

    public Object convertFromString(String value) {
        return new ArtifactKey(value);
    }
}
