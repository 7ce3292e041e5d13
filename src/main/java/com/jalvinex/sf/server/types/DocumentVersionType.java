/*
 * Defines the DocMan DocumentVersion type as one shared instance that names DocumentVersionKey,
 * the "docv" prefix and its fields class, marks itself as an EJB3 object and registers no
 * operations.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class DocumentVersionType extends ObjectType implements Serializable {
    private final static long serialVersionUID = -6940349336113740614L;

    /**
     * getType returns this instance, so keys and callers share one DocumentVersionType object.
     */
    private static ObjectType smType = new DocumentVersionType();

    private DocumentVersionType() {
        super("DocMan", "DocumentVersion");
    }

    protected DocumentVersionType(String applicationName, String objectName) {
        super(applicationName, objectName);
    }

    public static ObjectType getType() {
        return smType;
    }

    public String getPrefix() {
        return "docv";
    }

    public Class getKeyClass() {
        return DocumentVersionKey.class;

    }

    /**
     * Declare whether this is an EJB3 object
     */
    public boolean isEJB3Object() {
        return true;
    }

    private static HashMap mOperationMap = new HashMap();

    /**
     * Because the map is never filled, the result is always a NoSuchOperationException naming the
     * requested operation and this type.
     */
    public Operation findOperationByName(String fullName) throws NoSuchOperationException {
        Operation operation = (Operation) mOperationMap.get(fullName);
        if (operation == null) {
            throw new NoSuchOperationException(fullName, getType());
        }
        return operation;
    }

    public String getFieldsClassName() {
        return "com.jalvinex.sf.server.fields.docman.DocumentVersionFields";
    }
}
