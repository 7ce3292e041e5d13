/*
 * Describes the ReleaseManagement object type ApplicationStatus through one shared instance. Keys
 * carry the applStat prefix and the ApplicationStatusKey class, and operation names are looked up
 * in a private static map.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class ApplicationStatusType extends ObjectType
implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Created during class initialisation by the private constructor. getType returns it.
	 */
	private static ObjectType smType = new ApplicationStatusType();
	
	private ApplicationStatusType() {
		super("ReleaseManagement", "ApplicationStatus");
	}
	
    /**
     * Constructor to support generic invocation of ObjectType constructor.
     * @param applicationName
     * @param objectTypeName
     */
    protected ApplicationStatusType(String applicationName, String objectTypeName) {
        super(applicationName, objectTypeName);
    }
    
	public static ObjectType getType() {
		return smType;
	}

    @Override
    public String getPrefix() {
        // Same text that begins applStat0000, the id that ApplicationStatusKey.typeHandler uses.
        return "applStat";
    }
    
    @Override
	public Class getKeyClass() {
		return ApplicationStatusKey.class;
    }

	private static HashMap mOperationMap = new HashMap();

    @Override
    public Operation findOperationByName(String operationName) throws NoSuchOperationException {
        // This class adds nothing to the map, so the lookup yields null and the exception below is
        // thrown.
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
        return "com.jalvinex.sf.server.fields.releasemanagement.ApplicationStatusFields";
    }
}
