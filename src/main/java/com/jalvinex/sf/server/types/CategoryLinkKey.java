/*
 * Identifies category link items by a guid string and links each key to the CategoryLinkType
 * singleton, whose key class is this one. Keys come from a guid, another key's guid, or
 * convertFromString, and typeHandler returns a sample key formed from the prefix "catln" followed
 * by "0000".
 */
package com.jalvinex.sf.server.types;

public class CategoryLinkKey extends ItemKey {

    //----------------------------------------------------------------------
    // Constants

    private static final long serialVersionUID = 7485590738635374538L;

    //----------------------------------------------------------------------
    // Constructors
    public CategoryLinkKey(String guid) {
        super(guid);
    }

    public CategoryLinkKey(SfKey key) {
        // Copies the guid without checking its "catln" prefix; passing null throws
        // NullPointerException.
        this(key.getGuid());
    }


    //----------------------------------------------------------------------
    // Type handler
    public static TypeHandler typeHandler() {
        return new CategoryLinkKey("catln0000");
    }

    //----------------------------------------------------------------------
    // Object type

    public ObjectType getObjectType() {
        return CategoryLinkType.getType();
    }

    //----------------------------------------------------------------------
    // Conversion

    public Object convertFromString(String value) {
        return new CategoryLinkKey(value);
    }
}
