/*
 * Describes the ChangePreference object type of the SfMain application through one shared
 * instance: its id prefix, its key class and the name of its fields class. Operation lookups go
 * through a private static name map. The static initializer creates that map empty and this class
 * never adds to it, so every name passed to findOperationByName ends in NoSuchOperationException.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class ChangePreferenceType
        extends ObjectType
        implements Serializable
{
    /**
     * Private, so plain instances of this class come only from the static initializer below.
     */
    private ChangePreferenceType()
    {
        super( "SfMain", "ChangePreference" );
    }


    protected ChangePreferenceType( String applicationName, String name )
    {
        super( applicationName, name );
    }


    public static ObjectType getType()
    {
        return smType;
    }


    public java.lang.String getPrefix()
    {
        return "pchp";
    }


    public Class getKeyClass()
    {
        return ChangePreferenceKey.class;
    }


    public java.lang.String getFieldsClassName()
    {
        return "com.jalvinex.sf.server.fields.sfmain.ChangePreferenceFields";
    }


    public Operation findOperationByName( String name )
            throws NoSuchOperationException
    {
        // HashMap allows a null name, which also misses the map and takes the exception path.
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
        smType = new ChangePreferenceType();

        mOperationMap = new HashMap();
    }
    private static final long serialVersionUID = -4193967386581001054L;
}
