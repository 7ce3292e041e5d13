/*
 * Describes the ReplicaServer object type of the Scm application through one shared instance. It
 * supplies the key prefix, key class and fields class name, and answers operation lookups from a
 * private map that this class never fills.
 */
package com.jalvinex.sf.server.types;

public class ReplicaServerType extends ObjectType implements java.io.Serializable
{
    protected ReplicaServerType(String applicationName, String objectTypeName) {
        super(applicationName, objectTypeName);
    }

    /**
     * Built once while the class loads. The no-argument constructor is private, so getType() hands
     * every caller this same instance.
     */
    private static ObjectType smType = new ReplicaServerType();

    public static ObjectType getType() {
        return smType;
    }

    private ReplicaServerType() {
        super("Scm", "ReplicaServer");
    }

    private static final long serialVersionUID = -152953589946761669L;

    public String getPrefix() {
        return "replica";
    }

    public Class getKeyClass() {
        return ReplicaServerKey.class;
    }

    public boolean isEJB3Object() {
        return true;
    }

    private static java.util.HashMap mOperationMap = new java.util.HashMap();

    /**
     * Looks the whole name up in the map. No entries are ever put there, so any name, null
     * included, ends in NoSuchOperationException carrying that name and this type.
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
        return "com.jalvinex.sf.server.fields.scm.ReplicaServerFields";
    }
}
