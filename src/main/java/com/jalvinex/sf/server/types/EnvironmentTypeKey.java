/*
 * Identifies a ReleaseManagement EnvironmentType object by a guid string and resolves to the
 * EnvironmentTypeType singleton.
 */
package com.jalvinex.sf.server.types;

public class EnvironmentTypeKey extends ObjectKey
{
    private static final long serialVersionUID = 1L;

    public EnvironmentTypeKey( String guid )
    {
        super( guid );
    }

    public EnvironmentTypeKey( SfKey guid )
    {
        this( guid.getGuid() );
    }

    public static TypeHandler typeHandler()
    {
        // The guid starts with the eight-character prefix "envrType" that
        // EnvironmentTypeType.getPrefix reports, not a four-letter one.
        return new EnvironmentTypeKey( "envrType0000" );
    }

    @Override
    public com.jalvinex.sf.server.types.ObjectType getObjectType()
    {
        return EnvironmentTypeType.getType();
    }

    public Object convertFromString( String data )
    {
        return new EnvironmentTypeKey( data );
    }
}
