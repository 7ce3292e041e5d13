/*
 * Describes the ProjectActivity object type of the SfMain application through one shared instance,
 * smType, which getType returns. It names ProjectActivityKey as its key class, "prac" as its key
 * prefix and its fields class by string.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class ProjectActivityType extends ObjectType implements Serializable {

	private static final long serialVersionUID = 6823907521102947863L;
	private static ObjectType smType = new ProjectActivityType();
    
    /**
     * Private, so other callers reach instances through getType, and subclasses use the protected
     * constructor.
     */
    private ProjectActivityType() {
        super("SfMain", "ProjectActivity");
    }

    protected ProjectActivityType(String applicationName, String objectTypeName) {
        super(applicationName, objectTypeName);
    }

    public static ObjectType getType() {
        return smType;
    }

    public String getPrefix() {
        return "prac";
    }

    

    public Class getKeyClass() {
        return ProjectActivityKey.class;
    }

    
    
    

    /**
     * Nothing in this class adds entries to this private map, so findOperationByName throws
     * NoSuchOperationException for every name.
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
        return "com.jalvinex.sf.server.fields.sfmain.ProjectActivityFields";
    }
    

}
