/*
 * Identifies a ChangePreference object by a string id and ties each key to the shared
 * ChangePreferenceType instance, which is how a key reports its type.
 */
package com.jalvinex.sf.server.types;

public class ChangePreferenceKey
        extends ObjectKey
{
    public ChangePreferenceKey( String id )
    {
        super( id );
    }


    public ChangePreferenceKey( SfKey key )
    {
        // Takes only the guid from the given key and passes it to the String constructor.
        this( key.getGuid() );
    }


    /**
     * The handler handed out is itself a key, with a fixed id that begins with the type's pchp
     * prefix.
     */
    public static TypeHandler typeHandler()
    {
        return new ChangePreferenceKey( "pchp0000" );
    }


    public ObjectType getObjectType()
    {
        return ChangePreferenceType.getType();
    }


    public Object convertFromString( String idString )
    {
        return new ChangePreferenceKey( idString );
    }

    private static final long serialVersionUID = -8749180984081468076L;
}
