/*
 * Identifies artifact statistic objects by a guid string and links each key to the
 * ArtifactStatisticType singleton, whose key class is this one. Keys come from a guid, another
 * key's guid, or convertFromString, and typeHandler returns a sample key made of the type's prefix
 * "arts" followed by "0000".
 */
package com.jalvinex.sf.server.types;

public class ArtifactStatisticKey extends ObjectKey {

    //----------------------------------------------------------------------
    // Constants

    private static final long serialVersionUID = -7404513923025518317L;

    //----------------------------------------------------------------------
    // Constructors
    public ArtifactStatisticKey(String guid) {
        super(guid);
    }

    public ArtifactStatisticKey(SfKey key) {
        // Takes only the other key's guid, without checking its "arts" prefix; passing null throws
        // NullPointerException.
        this(key.getGuid());
    }


    //----------------------------------------------------------------------
    // Type handler
    public static TypeHandler typeHandler() {
        return new ArtifactStatisticKey("arts0000");
    }

    //----------------------------------------------------------------------
    // Object type

    public ObjectType getObjectType() {
        return ArtifactStatisticType.getType();
    }

    //----------------------------------------------------------------------
    // Conversion

    public Object convertFromString(String value) {
        return new ArtifactStatisticKey(value);
    }
}
