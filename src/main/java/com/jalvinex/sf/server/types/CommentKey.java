/*
 * Identifies a Comment object by a string id and links each key to the shared CommentType
 * instance, which is how a key reports its type.
 */
package com.jalvinex.sf.server.types;

public class CommentKey
        extends ObjectKey
{
    public CommentKey( String id )
    {
        super( id );
    }


    public CommentKey( SfKey key )
    {
        // Uses only the guid of the given key.
        this( key.getGuid() );
    }


    public static TypeHandler typeHandler()
    {
        // The returned handler is a key whose fixed id starts with the type's cmnt prefix.
        return new CommentKey( "cmnt0000" );
    }


    public ObjectType getObjectType()
    {
        return CommentType.getType();
    }


    public Object convertFromString( String idString )
    {
        return new CommentKey( idString );
    }

    private static final long serialVersionUID = 2811660452635835904L;
}
