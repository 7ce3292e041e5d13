/*
 * Identifies authorized keys objects by a guid string and links each key to the AuthorizedKeysType
 * singleton, whose key class is this one. Keys come from a guid, another key's guid, or
 * convertFromString, and typeHandler returns a sample key formed from the prefix "akys" and
 * "0000".
 */
package com.jalvinex.sf.server.types;

public class AuthorizedKeysKey extends ObjectKey {

    //----------------------------------------------------------------------
    // Constants

    private static final long serialVersionUID = -2268037231007683480L;

    //----------------------------------------------------------------------
    // Constructors
    public AuthorizedKeysKey(String guid) {
        super(guid);
    }

    public AuthorizedKeysKey(SfKey key) {
        // Takes the guid as is, without checking for the "akys" prefix; a null key throws
        // NullPointerException.
        this(key.getGuid());
    }


    //----------------------------------------------------------------------
    // Type handler
    public static TypeHandler typeHandler() {
        return new AuthorizedKeysKey("akys0000");
    }

    //----------------------------------------------------------------------
    // Object type

    public ObjectType getObjectType() {
        return AuthorizedKeysType.getType();
    }

    //----------------------------------------------------------------------
    // Conversion

    public Object convertFromString(String value) {
        return new AuthorizedKeysKey(value);
    }
}
