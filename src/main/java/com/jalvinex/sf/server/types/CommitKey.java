/*
 * Identifies a Commit by a string id as an ItemKey and links each key to the shared CommitType
 * instance.
 */
package com.jalvinex.sf.server.types;

public class CommitKey
        extends ItemKey
{
    public CommitKey( String id )
    {
        super( id );
    }


    public CommitKey( SfKey key )
    {
        // Uses only the guid of the given key.
        this( key.getGuid() );
    }


    public static TypeHandler typeHandler()
    {
        // The returned handler is a key whose fixed id starts with the type's cmmt prefix.
        return new CommitKey( "cmmt0000" );
    }


    public ObjectType getObjectType()
    {
        return CommitType.getType();
    }


    public Object convertFromString( String idString )
    {
        return new CommitKey( idString );
    }

    private static final long serialVersionUID = 3046763821332647018L;
}
