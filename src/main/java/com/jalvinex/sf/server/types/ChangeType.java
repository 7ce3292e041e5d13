/*
 * Describes the Change object type of the SfMain application through one shared instance, giving
 * its pech prefix, its ChangeKey key class and its fields class name. Operation names are looked
 * up in a private static map. The static block creates that map empty and nothing in the class
 * adds to it, so findOperationByName throws NoSuchOperationException for any name.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class ChangeType
        extends ObjectType
        implements Serializable
{
    /**
     * Private, so outside code reaches the type only through getType.
     */
    private ChangeType()
    {
        super( "SfMain", "Change" );
    }


    protected ChangeType( String applicationName, String name )
    {
        super( applicationName, name );
    }


    public static ObjectType getType()
    {
        return smType;
    }


    public java.lang.String getPrefix()
    {
        return "pech";
    }


    public Class getKeyClass()
    {
        return ChangeKey.class;
    }


    public java.lang.String getFieldsClassName()
    {
        return "com.jalvinex.sf.server.fields.sfmain.ChangeFields";
    }


    public Operation findOperationByName( String name )
            throws NoSuchOperationException
    {
        // Null or unknown names both return null from the map and so reach the throw.
        Operation operation = (Operation) mOperationMap.get( name );
        if ( null == operation )
        {
            throw new NoSuchOperationException( name, getType() );
        }
        return operation;
    }

    private static ObjectType smType;
    private static HashMap mOperationMap;
    static
    {
        smType = new ChangeType();

        mOperationMap = new HashMap();
    }
    private static final long serialVersionUID = 768866187249576013L;
}
