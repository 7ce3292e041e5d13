/*
 * Describes the SearchOrFilterField object type under the Search application as one shared
 * instance, made by the private constructor and returned by getType, with the srchFld key prefix
 * and SearchOrFilterFieldKey as its key class. It declares no operation categories, and its
 * operation map stays empty.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class SearchOrFilterFieldType
    extends ObjectType
    implements Serializable
{
    private static final long serialVersionUID = -4231743227802329161L;

    // Singleton instance
    private static ObjectType smType = new SearchOrFilterFieldType();

    private SearchOrFilterFieldType()
    {
        super("Search", "SearchOrFilterField");
    }

    protected SearchOrFilterFieldType(String appId, String typeName)
    {
        super(appId, typeName);
    }

    public static ObjectType getType()
    {
        return smType;
    }

    public String getPrefix()
    {
        return "srchFld";
    }

    public Class getKeyClass()
    {
        return SearchOrFilterFieldKey.class;
    }

    // Mapping of operation ID (category.action) to the operation instances.
    private static HashMap mOperationMap = new HashMap();

    public Operation findOperationByName(String operationName)
        throws NoSuchOperationException
    {
        // Nothing adds to mOperationMap, so any name, including null, makes this throw
        // NoSuchOperationException naming the shared instance.
        Operation operation = (Operation) mOperationMap.get(operationName);
        if (operation == null)
        {
            throw new NoSuchOperationException(operationName, getType());
        }
        return operation;
    }

    public String getFieldsClassName()
    {
        return "com.jalvinex.sf.server.fields.search.SearchOrFilterFieldFields";
    }

}
