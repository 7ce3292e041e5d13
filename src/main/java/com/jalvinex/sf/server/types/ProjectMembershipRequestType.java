/*
 * Describes the ProjectMembershipRequest object type of the SfMain application through one shared
 * instance, smType, which getType returns. It names ProjectMembershipRequestKey as its key class,
 * "pmrq" as its key prefix and its fields class by string.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class ProjectMembershipRequestType extends ObjectType implements Serializable {

	private static final long serialVersionUID = 129782976384137049L;

	private static ObjectType smType = new ProjectMembershipRequestType();
    
    
    
    /**
     * Private, so other callers reach instances through getType, and subclasses use the protected
     * constructor.
     */
    private ProjectMembershipRequestType() {
        super("SfMain", "ProjectMembershipRequest");
    }

    protected ProjectMembershipRequestType(String applicationName, String objectTypeName) {
        super(applicationName, objectTypeName);
    }

    public static ObjectType getType() {
        return smType;
    }

    public String getPrefix() {
        return "pmrq";
    }

    

    public Class getKeyClass() {
        return ProjectMembershipRequestKey.class;
    }

    
    
    /**
     * Nothing in this class adds entries to this private map, so findOperationByName throws
     * NoSuchOperationException for every name passed in.
     */
    private static HashMap mOperationMap = new HashMap();
    

    
    public Operation findOperationByName(String operationName) throws NoSuchOperationException {
        Operation operation = (Operation)mOperationMap.get(operationName);
        if(operation == null) {
            throw new NoSuchOperationException(operationName, getType());
        } else {
            return operation;   
        }
        
    }
    
    public String getFieldsClassName() {
        return "com.jalvinex.sf.server.fields.sfmain.ProjectMembershipRequestFields";
    }

}
