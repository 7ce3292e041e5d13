package com.jalvinex.sf.server.types;

/**
 * GUID key for SfMain.FieldValue ObjectType.
 *
 * @see FieldValueType
 */
public class FieldValueKey extends ObjectKey {


    //~ Static fields/initializers -------------------------------------------------------------------------------------

    private static final long serialVersionUID = 2156985970729679088L;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * Creates a new FieldValueKey object.
     *
     * @param guid GUID
     */
    public FieldValueKey(String guid) {
        // Passes the GUID to ObjectKey unchanged.
        super(guid);
    }

    /**
     * Creates a new FieldValueKey object.
     *
     * @param key SfKey
     */
    public FieldValueKey(SfKey key) {
        // Copies only the GUID. A null key throws NullPointerException before the superclass
        // constructor runs.
        this(key.getGuid());
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public static TypeHandler typeHandler() {
        // The returned key serves as this class's TypeHandler. Its GUID begins with "fldv", the
        // prefix FieldValueType.getPrefix returns.
        return new FieldValueKey("fldv0000");
    }

    /**
     * Get the object type.
     *
     * @return ObjectType
     */
    public ObjectType getObjectType() {
        return FieldValueType.getType();
    }



    /**
     * Builds a new FieldValueKey from the raw id string, for TypeHandler conversion.
     */
    public Object convertFromString(String idString) {
        return new FieldValueKey(idString);
    }
}
