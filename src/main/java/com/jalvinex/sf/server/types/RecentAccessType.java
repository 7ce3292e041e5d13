/*
 * Defines the RecentAccess object type of the SfMain application as one shared instance, returned
 * by getType and paired with RecentAccessKey and the prefix "reac".
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class RecentAccessType extends ObjectType implements Serializable
{
    private static final long serialVersionUID = -7384006806170467497L;
    private static ObjectType smType = new RecentAccessType();

    /**
     * Used only for the shared instance; the protected constructor below lets subclasses pass
     * other names.
     */
    private RecentAccessType()
    {
        super("SfMain", "RecentAccess");
    }

    protected RecentAccessType(String applicationName, String objectTypeName)
    {
        super(applicationName, objectTypeName);
    }

    public static ObjectType getType()
    {
        return RecentAccessType.smType;
    }

    public String getPrefix()
    {
        return "reac";
    }

    public Class getKeyClass()
    {
        return RecentAccessKey.class;
    }

    /**
     * No entries are ever added to this private map, so findOperationByName throws
     * NoSuchOperationException for every name; this type defines no operations.
     */
    private static HashMap mOperationMap = new HashMap();

    public Operation findOperationByName(String operationName) throws NoSuchOperationException
    {
        Operation operation = (Operation) mOperationMap.get(operationName);
        if(operation == null)
        {
            throw new NoSuchOperationException(operationName, getType());
        }
        return operation;
    }

    /**
     * Class name kept as a string literal, which has to change if that fields class is renamed.
     */
    public String getFieldsClassName()
    {
        return "com.jalvinex.sf.server.fields.sfmain.RecentAccessFields";

    }
}
