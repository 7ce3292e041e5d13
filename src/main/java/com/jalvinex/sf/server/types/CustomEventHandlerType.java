/*
 * Describes the CustomEventHandler object type of the SfMain application through one shared
 * instance that supplies its cevh prefix, key class and fields class name. findOperationByName
 * consults a private static map. The static initializer creates that map empty and nothing in the
 * class fills it, so every lookup throws NoSuchOperationException, which carries the requested
 * name and this type.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class CustomEventHandlerType
        extends ObjectType
        implements Serializable
{
    /**
     * Private, so plain instances come only from the static initializer.
     */
    private CustomEventHandlerType()
    {
        super( "SfMain", "CustomEventHandler" );
    }


    protected CustomEventHandlerType( String applicationName, String name )
    {
        super( applicationName, name );
    }


    public static ObjectType getType()
    {
        return smType;
    }


    public java.lang.String getPrefix()
    {
        return "cevh";
    }


    public Class getKeyClass()
    {
        return CustomEventHandlerKey.class;
    }


    public java.lang.String getFieldsClassName()
    {
        return "com.jalvinex.sf.server.fields.sfmain.CustomEventHandlerFields";
    }


    public Operation findOperationByName( String name )
            throws NoSuchOperationException
    {
        // Null names are allowed by HashMap and miss the map like unknown ones.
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
        smType = new CustomEventHandlerType();

        mOperationMap = new HashMap();
    }
    private static final long serialVersionUID = -64522730962719547L;
}
