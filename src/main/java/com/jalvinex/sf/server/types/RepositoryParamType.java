/*
 * Describes the RepositoryParam object type of the Scm application as one shared instance. It
 * gives the prefix, the key class and the fields class, marks its keys as not user friendly, and
 * answers operation lookups from a private map that this class leaves empty.
 */
package com.jalvinex.sf.server.types;

public class RepositoryParamType extends ObjectType implements java.io.Serializable
{
    protected RepositoryParamType(String applicationName, String objectTypeName) {
        super(applicationName, objectTypeName);
    }

    private static ObjectType smType = new RepositoryParamType();

    public static ObjectType getType() {
        return smType;
    }

    private RepositoryParamType() {
        super("Scm", "RepositoryParam");
    }

    private static final long serialVersionUID = 7945765613726917116L;

    public String getPrefix() {
        return "repp";
    }

    public Class getKeyClass() {
        return RepositoryParamKey.class;
    }

    /**
     * Overridden to return false for this type, whatever the inherited default may be.
     */
    public boolean isKeyUserFriendly() {
        return false;
    }

    private static java.util.HashMap mOperationMap = new java.util.HashMap();

    /**
     * The map gets no entries in this class, so every name, null included, leads to
     * NoSuchOperationException with this type.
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
        return "com.jalvinex.sf.server.fields.scm.RepositoryParamFields";
    }
}
