/*
 * Describes the Request object type of the SfMain application as one shared instance, giving the
 * prefix "rqst", the key class and the fields class name.
 */
package com.jalvinex.sf.server.types;

public class RequestType extends ObjectType implements java.io.Serializable
{
    protected RequestType(String applicationName, String objectTypeName) {
        super(applicationName, objectTypeName);
    }

    /**
     * Built once during class loading. The private constructor ensures getType() always returns
     * this instance.
     */
    private static ObjectType smType = new RequestType();

    public static ObjectType getType() {
        return smType;
    }

    private RequestType() {
        super("SfMain", "Request");
    }

    private static final long serialVersionUID = -8101735755005791499L;

    public String getPrefix() {
        return "rqst";
    }

    public Class getKeyClass() {
        return RequestKey.class;
    }

    private static java.util.HashMap mOperationMap = new java.util.HashMap();

    /**
     * The private map is never filled here, so any name ends in NoSuchOperationException with this
     * type.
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
        return "com.jalvinex.sf.server.fields.sfmain.RequestFields";
    }
}
