/*
 * Identifies categorization application folders by a guid string and links each key to the
 * CategorizationAppFolderType singleton, whose key class is this one. Keys come from a guid,
 * another key's guid, or convertFromString, and typeHandler returns a sample key made from the
 * prefix "catApp" followed by "0000".
 */
package com.jalvinex.sf.server.types;

public class CategorizationAppFolderKey extends FolderKey {

    //----------------------------------------------------------------------
    // Constants

    private static final long serialVersionUID = 6517948477569652076L;

    //----------------------------------------------------------------------
    // Constructors
    public CategorizationAppFolderKey(String guid) {
        super(guid);
    }

    public CategorizationAppFolderKey(SfKey key) {
        // Copies only the guid, without checking its "catApp" prefix; a null key throws
        // NullPointerException.
        this(key.getGuid());
    }


    //----------------------------------------------------------------------
    // Type handler
    public static TypeHandler typeHandler() {
        return new CategorizationAppFolderKey("catApp0000");
    }

    //----------------------------------------------------------------------
    // Object type

    public ObjectType getObjectType() {
        return CategorizationAppFolderType.getType();
    }

    //----------------------------------------------------------------------
    // Conversion

    public Object convertFromString(String value) {
        return new CategorizationAppFolderKey(value);
    }
}
