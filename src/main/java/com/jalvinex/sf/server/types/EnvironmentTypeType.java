/*
 * Defines the ReleaseManagement EnvironmentType type as one shared instance that names
 * EnvironmentTypeKey, the "envrType" prefix and its fields class, with no operations registered,
 * so every operation lookup fails.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class EnvironmentTypeType extends ObjectType implements Serializable
{
    private final static long serialVersionUID = 1L;

    /**
     * Created once by the private constructor when the class loads and returned by every getType
     * call.
     */
    private static ObjectType smType = new EnvironmentTypeType();

    private EnvironmentTypeType()
    {
        super( "ReleaseManagement", "EnvironmentType" );
    }

    protected EnvironmentTypeType( String applicationName, String objectName )
    {
        super( applicationName, objectName );
    }

    public static ObjectType getType()
    {
        return smType;
    }

    @Override
    public String getPrefix()
    {
        return "envrType";
    }

    @Override
    public Class getKeyClass()
    {
        return EnvironmentTypeKey.class;
    }

    private static HashMap mOperationMap = new HashMap();

    /**
     * The map is never filled, so any name, null included, ends in a NoSuchOperationException
     * carrying that name and this type.
     */
    @Override
    public Operation findOperationByName( String fullName ) throws NoSuchOperationException
    {
        Operation operation = ( Operation )mOperationMap.get( fullName );
        if ( operation == null )
        {
            throw new NoSuchOperationException( fullName, getType() );
        }
        return operation;
    }

    @Override
    public String getFieldsClassName()
    {
        return "com.jalvinex.sf.server.fields.releasemanagement.EnvironmentTypeFields";
    }
}
