/*
 * Describes the IntegratedAppCategory object type of the Pluggable application as one shared
 * instance that getType returns. It ties the "iacat" key prefix to IntegratedAppCategoryKey and
 * names its fields class. Operation lookup reads a private static map, and this class never adds
 * entries to it, so findOperationByName throws NoSuchOperationException for every name.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;

public class IntegratedAppCategoryType extends ObjectType implements Serializable {
    
    public static ObjectType getType() {
        return smType;
    } // getType

    private IntegratedAppCategoryType() {
        super("Pluggable", "IntegratedAppCategory");
    }
    
    protected IntegratedAppCategoryType(String applicationName, String typeName) {
        super(applicationName, typeName);
    }
    
    /**
     * Built once while the class initializes; getType, and through it
     * IntegratedAppCategoryKey.getObjectType, hand out this same instance.
     */
    private static ObjectType smType = new IntegratedAppCategoryType();

    /**
     * @see com.jalvinex.sf.server.types.ObjectType#getPrefix()
     */
    public String getPrefix() {
        return "iacat";
    }

    /**
     * @see com.jalvinex.sf.server.types.ObjectType#getKeyClass()
     */
    @Override
    public Class getKeyClass() {
        return IntegratedAppCategoryKey.class;
    }
    
    private static final long serialVersionUID = -2853310001472756839L;
    
    /**
     * (non-Javadoc)
     * 
     * @see com.jalvinex.sf.server.types.ObjectType#findOperationByName(java.lang.String)
     */
    public Operation findOperationByName(String operationName)
            throws NoSuchOperationException {
        // An unknown name and a null name both come back null from the HashMap and lead to the
        // exception below.
        Operation operation = (Operation)mOperationMap.get(operationName);
        if ( operation == null ) {
            throw new NoSuchOperationException(operationName, getType());
        }
        return operation;
    }

    private static java.util.HashMap mOperationMap = new java.util.HashMap();

    public String getFieldsClassName() {
        // Given as a class name string rather than a class reference, so this type has no
        // compile-time tie to the fields class.
        return "com.jalvinex.sf.server.fields.pluggable.IntegratedAppCategoryFields";
    }
    
} // class IntegratedAppCategoryType
