/*
 * Describes the DocMan DocumentMultiSelect object type as one shared instance that reports the
 * "dmvl" prefix, DocumentMultiSelectKey as its key class and its fields class name, and registers
 * no operations, so every operation lookup fails.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

/**
 * TYPE for entity bean dmvl
 *
 */
public class DocumentMultiSelectType extends ObjectType implements Serializable  {

    private static final long serialVersionUID = 5934984883764833264L;
    /**
     * Built by the private constructor when the class loads, and getType returns this same object
     * on every call.
     */
    private static ObjectType smType = new DocumentMultiSelectType();

    private DocumentMultiSelectType() {
        super("DocMan", "DocumentMultiSelect");
    }

    protected DocumentMultiSelectType(String applicationName, String objectName) {
        super(applicationName, objectName);
    }



    public static ObjectType getType() {
        return smType;
    }

    public String getPrefix() {
        return "dmvl";
    }

    public Class getKeyClass() {
        return DocumentMultiSelectKey.class;
    }


    /**
     * Returns false for this type, so its keys are reported as not user friendly.
     */
    @Override
    public boolean isKeyUserFriendly() {
        return false;
    }

    private static HashMap mOperationMap = new HashMap();

    /**
     * Nothing ever puts into the map, so every call throws NoSuchOperationException naming this
     * type, including a call with a null name.
     */
    public Operation findOperationByName(String fullName) throws NoSuchOperationException {
        Operation operation = (Operation) mOperationMap.get(fullName);
        if (operation == null) {
            throw new NoSuchOperationException(fullName, getType());
        }
        return operation;
    }

    public String getFieldsClassName() {
        return "com.jalvinex.sf.server.fields.docman.DocumentMultiSelectFields";
    }

}
