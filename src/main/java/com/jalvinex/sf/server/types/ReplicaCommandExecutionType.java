/*
 * Defines the ReplicaCommandExecution object type of the Scm application as one shared instance,
 * paired with ReplicaCommandExecutionKey and the prefix "cmdexec". Unlike the other types in this
 * package shown here, it overrides isEJB3Object to return true.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class ReplicaCommandExecutionType extends ObjectType implements Serializable
{
    private static final long serialVersionUID = -1952927946034378466L;
    private static ObjectType smType = new ReplicaCommandExecutionType();

    /**
     * Used only for the shared instance; the protected constructor below lets subclasses pass
     * other names.
     */
    private ReplicaCommandExecutionType()
    {
        super("Scm", "ReplicaCommandExecution");
    }

    protected ReplicaCommandExecutionType(String applicationName, String objectTypeName)
    {
        super(applicationName, objectTypeName);
    }

    public static ObjectType getType()
    {
        return ReplicaCommandExecutionType.smType;
    }

    public String getPrefix()
    {
        return "cmdexec";
    }

    public Class getKeyClass()
    {
        return ReplicaCommandExecutionKey.class;
    }

    /**
     * Returns true for this type; no other type shown here overrides it.
     */
    public boolean isEJB3Object()
    {
        return true;
    }

    /**
     * No entries are ever added to this private map, so findOperationByName throws
     * NoSuchOperationException for every name.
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

    public String getFieldsClassName()
    {
        return "com.jalvinex.sf.server.fields.scm.ReplicaCommandExecutionFields";

    }
}
