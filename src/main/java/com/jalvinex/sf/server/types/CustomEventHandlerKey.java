/*
 * Identifies a CustomEventHandler object by a string id and links each key to the shared
 * CustomEventHandlerType instance, which is how a key reports its type.
 */
package com.jalvinex.sf.server.types;

public class CustomEventHandlerKey
        extends ObjectKey
{
    public CustomEventHandlerKey( String id )
    {
        super( id );
    }


    public CustomEventHandlerKey( SfKey key )
    {
        // Keeps only the guid of the given key, delegating to the String constructor.
        this( key.getGuid() );
    }


    public static TypeHandler typeHandler()
    {
        // The returned handler is a key whose fixed id starts with the type's cevh prefix.
        return new CustomEventHandlerKey( "cevh0000" );
    }


    public ObjectType getObjectType()
    {
        return CustomEventHandlerType.getType();
    }


    public Object convertFromString( String idString )
    {
        return new CustomEventHandlerKey( idString );
    }

    private static final long serialVersionUID = -6519569282974721730L;
}
