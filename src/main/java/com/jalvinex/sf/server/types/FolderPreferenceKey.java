package com.jalvinex.sf.server.types;

/**
 * GUID key for Tracker.FolderPreference ObjectType.
 *
 * @see FolderPreferenceType
 */
public class FolderPreferenceKey extends ObjectKey {


    //~ Static fields/initializers -------------------------------------------------------------------------------------

    private static final long serialVersionUID = 6329531926164947756L;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * Creates a new FolderPreferenceKey object.
     *
     * @param pGuid String GUID
     */
    public FolderPreferenceKey(String pGuid) {
        // Passes the GUID to ObjectKey unchanged.
        super(pGuid);
    }

    /**
     * Creates a new FolderPreferenceKey object.
     *
     * @param pKey SfKey
     */
    public FolderPreferenceKey(SfKey pKey) {
        // Copies only the GUID of the given key. A null key throws NullPointerException before the
        // superclass constructor runs.
        this(pKey.getGuid());
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public static TypeHandler typeHandler() {
        // The returned key serves as this class's TypeHandler. Its GUID begins with "tkpf", the
        // prefix FolderPreferenceType.getPrefix returns.
        return new FolderPreferenceKey("tkpf0000");
    }

    /**
     * Get the object type.
     *
     * @return ObjectType
     */
    public ObjectType getObjectType() {
        return FolderPreferenceType.getType();
    }



    /**
     * Builds a new FolderPreferenceKey from the raw id string, for TypeHandler conversion.
     */
    public Object convertFromString(String idString) {
        return new FolderPreferenceKey(idString);
    }
}
