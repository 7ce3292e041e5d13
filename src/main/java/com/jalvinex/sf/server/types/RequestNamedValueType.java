/*
 * Describes the RequestNamedValue object type of the SfMain application as one shared instance. It
 * gives the prefix "reqv", the key class and the fields class, reports its keys as not user
 * friendly, and looks operations up in a private map that receives no entries here.
 */
package com.jalvinex.sf.server.types;

public class RequestNamedValueType extends ObjectType implements java.io.Serializable
{
    protected RequestNamedValueType(String applicationName, String objectTypeName) {
        super(applicationName, objectTypeName);
    }

    private static ObjectType smType = new RequestNamedValueType();

    public static ObjectType getType() {
        return smType;
    }

    private RequestNamedValueType() {
        super("SfMain", "RequestNamedValue");
    }

    private static final long serialVersionUID = -9186743090625897065L;

    public String getPrefix() {
        return "reqv";
    }

    public Class getKeyClass() {
        return RequestNamedValueKey.class;
    }

    /**
     * Overridden to return false for this type, whatever the inherited default may be.
     */
    public boolean isKeyUserFriendly() {
        return false;
    }

    private static java.util.HashMap mOperationMap = new java.util.HashMap();

    /**
     * Nothing is put into the map in this class, so any name leads to NoSuchOperationException
     * naming this type.
     */
    public com.jalvinex.sf.common.access.rbac.Operation findOperationByName(String operationName)
            throws com.jalvinex.sf.server.services.application.NoSuchOperationException {
        com.jalvinex.sf.common.access.rbac.Operation operation =
                (com.jalvinex.sf.common.access.rbac.Operation) mOperationMap.get(operationName);
        if (operation == null) {
            throw new com.jalvinex.sf.server.services.application.NoSuchOperationException(operationName, getType());
        }
        return operation;
    }

    public String getFieldsClassName() {
        return "com.jalvinex.sf.server.fields.sfmain.RequestNamedValueFields";
    }
}
