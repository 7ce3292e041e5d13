/*
 * Identifies a ChangeTransaction object by a string id and links each key to the shared
 * ChangeTransactionType instance, which is how a key reports its type.
 */
package com.jalvinex.sf.server.types;

public class ChangeTransactionKey
        extends ObjectKey
{
    public ChangeTransactionKey( String id )
    {
        super( id );
    }


    public ChangeTransactionKey( SfKey key )
    {
        // Keeps only the guid of the given key, delegating to the String constructor.
        this( key.getGuid() );
    }


    public static TypeHandler typeHandler()
    {
        // The returned handler is a key whose fixed id starts with the type's pcht prefix.
        return new ChangeTransactionKey( "pcht0000" );
    }


    public ObjectType getObjectType()
    {
        return ChangeTransactionType.getType();
    }


    public Object convertFromString( String idString )
    {
        return new ChangeTransactionKey( idString );
    }

    private static final long serialVersionUID = -8277645012710089945L;
}
