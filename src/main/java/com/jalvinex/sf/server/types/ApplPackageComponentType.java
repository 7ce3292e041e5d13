/*
 * Describes the ReleaseManagement object type ApplPackageComponent as one shared instance. It
 * pairs the pckgComp prefix with ApplPackageComponentKey and resolves operation names against a
 * private static map.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class ApplPackageComponentType extends ObjectType
implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Set during class initialisation. An instance made through the protected constructor does not
	 * replace it.
	 */
	private static ObjectType smType = new ApplPackageComponentType();

	private ApplPackageComponentType() {
		super("ReleaseManagement", "ApplPackageComponent");
	}
	
    /**
     * Constructor to support generic invocation of ObjectType constructor.
     * @param applicationName
     * @param objectTypeName
     */
    protected ApplPackageComponentType(String applicationName, String objectTypeName) {
        super(applicationName, objectTypeName);
    }
    
	public static ObjectType getType() {
		return smType;
	}

    @Override
    public String getPrefix() {
        // Same text that opens the id pckgComp0000 built by ApplPackageComponentKey.typeHandler.
        return "pckgComp";
    }
    
    @Override
	public Class getKeyClass() {
		return ApplPackageComponentKey.class;
    }

	private static HashMap mOperationMap = new HashMap();

    @Override
    public Operation findOperationByName(String operationName) throws NoSuchOperationException {
        Operation operation = (Operation) mOperationMap.get(operationName);
        if (operation == null) {
            // getType names the shared instance in the message, even when this method is called on
            // an instance made through the protected constructor.
            throw new NoSuchOperationException(operationName, getType());
        }
        return operation;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getFieldsClassName() {
        // Returned as text only, so renaming the fields class is not caught by the compiler.
        return "com.jalvinex.sf.server.fields.releasemanagement.ApplPackageComponentFields";
    }
}
