package com.jalvinex.sf.server.types;

/**
 * GUID key for SfMain.FieldValueRelationship ObjectType.
 *
 * @see FieldValueRelationshipType
 */
public class FieldValueRelationshipKey extends ObjectKey {


    //~ Static fields/initializers -------------------------------------------------------------------------------------

    private static final long serialVersionUID = 1031499061388189182L;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * Creates a new FieldValueRelationshipKey object.
     *
     * @param guid String GUID
     */
    public FieldValueRelationshipKey(String guid) {
        // Passes the GUID to ObjectKey unchanged.
        super(guid);
    }

    /**
     * Creates a FieldValueRelationshipKey from a SfKey object.
     *
     * @param key SfKey
     */
    public FieldValueRelationshipKey(SfKey key) {
        // Copies only the GUID of the given key. A null key throws NullPointerException before the
        // superclass constructor runs.
        this(key.getGuid());
    }

    public static TypeHandler typeHandler() {
        // The returned key serves as this class's TypeHandler. Its GUID begins with "flvr", the
        // prefix FieldValueRelationshipType.getPrefix returns.
        return new FieldValueRelationshipKey("flvr0000");
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    /**
     * Get the ObjectType of the SfKey's GUID.
     *
     * @return ObjectType
     */
    public ObjectType getObjectType() {
        return FieldValueRelationshipType.getType();
    }



    /**
     * Builds a new FieldValueRelationshipKey from the raw id string, for TypeHandler conversion.
     */
    public Object convertFromString(String idString) {
        return new FieldValueRelationshipKey(idString);
    }
}
