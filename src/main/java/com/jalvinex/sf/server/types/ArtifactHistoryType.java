/*
 * Describes the Etl item type ArtifactHistory as one shared instance. It pairs the artfhis prefix
 * with ArtifactHistoryKey, reports true from isEJB3Object, and resolves operation names through a
 * private static map.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class ArtifactHistoryType extends ItemType
implements Serializable {
    private static final long serialVersionUID = -377825344886500019L;

    /**
     * Set once at class initialisation through the private constructor. getType returns this
     * instance.
     */
    private static ObjectType smType = new ArtifactHistoryType();

    private ArtifactHistoryType() {
        super("Etl", "ArtifactHistory");
    }

    /**
     * Constructor to support generic invocation of ObjectType constructor.
     * @param applicationName
     * @param objectTypeName
     */
    protected ArtifactHistoryType(String applicationName, String objectTypeName) {
        super(applicationName, objectTypeName);
    }

    public static ObjectType getType() {
        return smType;
    }

    @Override
    public String getPrefix() {
        // Matches the start of the id artfhis0000 that ArtifactHistoryKey.typeHandler builds.
        return "artfhis";
    }

    @Override
    public Class getKeyClass() {
        return ArtifactHistoryKey.class;
    }

    @Override
    public boolean isEJB3Object() {
        return true;
    }

    private static HashMap mOperationMap = new HashMap();

    @Override
    public Operation findOperationByName(String operationName) throws NoSuchOperationException {
        // Nothing is registered in this map within this class, so a lookup returns null and
        // NoSuchOperationException names the shared instance.
        Operation operation = (Operation) mOperationMap.get(operationName);
        if (operation == null) {
            throw new NoSuchOperationException(operationName, getType());
        }
        return operation;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getFieldsClassName() {
        return "com.jalvinex.sf.server.fields.etl.ArtifactHistoryFields";
    }

}
