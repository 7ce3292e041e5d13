package com.jalvinex.sf.server.types;

/**
 * GUID key for SfMain.FolderLayout ObjectType.
 *
 * @see FolderLayoutType
 */
public class FolderLayoutKey extends ObjectKey {


    //~ Static fields/initializers -------------------------------------------------------------------------------------

    private static final long serialVersionUID = -3815166500144967703L;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * Creates a new FolderLayoutKey object.
     *
     * @param pGuid String GUID
     */
    public FolderLayoutKey(String pGuid) {
        // Passes the GUID to ObjectKey unchanged.
        super(pGuid);
    }

    /**
     * Creates a FolderLayoutKey from a SfKey object.
     *
     * @param pKey SfKey
     */
    public FolderLayoutKey(SfKey pKey) {
        // Copies only the GUID of the given key. A null key throws NullPointerException before the
        // superclass constructor runs.
        this(pKey.getGuid());
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public static TypeHandler typeHandler() {
        // The returned key serves as this class's TypeHandler. Its GUID begins with the
        // five-character prefix "fldly", which FolderLayoutType.getPrefix returns.
        return new FolderLayoutKey("fldly0000");
    }

    /**
     * Get the ObjectType of the SfKey's GUID.
     *
     * @return ObjectType
     */
    public ObjectType getObjectType() {
        return FolderLayoutType.getType();
    }



    /**
     * Builds a new FolderLayoutKey from the raw id string, for TypeHandler conversion.
     */
    public Object convertFromString(String idString) {
        return new FolderLayoutKey(idString);
    }
}
