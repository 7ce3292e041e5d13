/*
 * Describes the RootFolder object type under the SfMain application as one shared instance, made
 * by the private constructor and returned by getType, with the fold key prefix and RootFolderKey
 * as its key class. It declares no operation categories, its operation map stays empty, and it
 * reports null as its contained type.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class RootFolderType
    extends FolderType
    implements Serializable
{

    private static final long serialVersionUID = -5508415147140347889L;

    private static ObjectType smType = new RootFolderType();

    private RootFolderType()
    {
        super("SfMain", "RootFolder");
    }

    protected RootFolderType(String appId, String typeName)
    {
        super(appId, typeName);
    }

    public static ObjectType getType()
    {
        return smType;
    }

    public String getPrefix()
    {
        return "fold";
    }

    public Class getKeyClass()
    {
        return RootFolderKey.class;
    }

    private static HashMap mOperationMap = new HashMap();

    public Operation findOperationByName(String operationName)
        throws NoSuchOperationException
    {
        // Nothing adds to mOperationMap, so every name, including null, makes this throw
        // NoSuchOperationException naming the shared instance.
        Operation operation = (Operation) mOperationMap.get(operationName);
        if (operation == null)
        {
            throw new NoSuchOperationException(operationName, getType());
        }
        return operation;
    }

    public ObjectType getContainedType()
    {
        return null;
    }

    public String getFieldsClassName()
    {
        return "com.jalvinex.sf.server.fields.sfmain.RootFolderFields";
    }

}
