package com.jalvinex.sf.server.types;

/**
 * GUID key for SfMain.Field ObjectType.
 *
 * @see FieldType
 */
public class FieldKey extends ObjectKey {


    //~ Static fields/initializers -------------------------------------------------------------------------------------

    private static final long serialVersionUID = -8631191226182688225L;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * Creates a new FieldKey object.
     *
     * @param guid String GUID
     */
    public FieldKey(String guid) {
        // Passes the GUID to ObjectKey unchanged.
        super(guid);
    }

    /**
     * Creates a FieldKey from a SfKey object.
     *
     * @param key SfKey
     */
    public FieldKey(SfKey key) {
        // Copies only the GUID of the given key. A null key throws NullPointerException before the
        // superclass constructor runs.
        this(key.getGuid());
    }

    /**
     * The returned key serves as this class's TypeHandler. Its GUID begins with "fild", the prefix
     * FieldType.getPrefix returns.
     */
    public static TypeHandler typeHandler() {
        return new FieldKey("fild0000");
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    /**
     * Get the ObjectType of the SfKey's GUID.
     *
     * @return ObjectType
     */
    public ObjectType getObjectType() {
        return FieldType.getType();
    }



    /**
     * Builds a new FieldKey from the raw id string, for TypeHandler conversion.
     */
    public Object convertFromString(String idString) {
        return new FieldKey(idString);
    }
}
