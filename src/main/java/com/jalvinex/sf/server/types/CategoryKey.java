/*
 * Identifies category folders by a guid string and links each key to the CategoryType singleton,
 * whose key class is this one. Keys come from a guid, another key's guid, or convertFromString,
 * and typeHandler returns a sample key built from the prefix "cat" and "0000".
 */
package com.jalvinex.sf.server.types;

public class CategoryKey extends FolderKey {

    //----------------------------------------------------------------------
    // Constants

    private static final long serialVersionUID = -2950300282955377100L;

    //----------------------------------------------------------------------
    // Constructors
    public CategoryKey(String guid) {
        super(guid);
    }

    public CategoryKey(SfKey key) {
        // Only the guid is taken, with no prefix check; a null key throws NullPointerException.
        this(key.getGuid());
    }


    //----------------------------------------------------------------------
    // Type handler
    public static TypeHandler typeHandler() {
        return new CategoryKey("cat0000");
    }

    //----------------------------------------------------------------------
    // Object type

    public ObjectType getObjectType() {
        return CategoryType.getType();
    }

    //----------------------------------------------------------------------
    // Conversion

    public Object convertFromString(String value) {
        return new CategoryKey(value);
    }
}
