/*
 * Describes the ProjectMembership object type of the SfMain application through one shared
 * instance, smType, which getType returns. It names ProjectMembershipKey as its key class, "pjmb"
 * as its key prefix and its fields class by string.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class ProjectMembershipType extends ObjectType implements Serializable {

	private static final long serialVersionUID = -5191729534273865878L;

	private static ObjectType smType = new ProjectMembershipType();
    
    private ProjectMembershipType() {
        super("SfMain", "ProjectMembership");
    }

    protected ProjectMembershipType(String applicationName, String objectTypeName) {
        super(applicationName, objectTypeName);
    }

    public static ObjectType getType() {
        return smType;
    }

    public String getPrefix() {
        return "pjmb";
    }

    

    public Class getKeyClass() {
        return ProjectMembershipKey.class;
    }

    
    
    
    /**
     * Nothing in this class adds entries to this private map, so findOperationByName throws
     * NoSuchOperationException for every name.
     */
    private static HashMap mOperationMap = new HashMap();
    
    public Operation findOperationByName(String operationName) throws NoSuchOperationException {
        Operation operation = (Operation)mOperationMap.get(operationName);
        if (operation == null) {
            throw new NoSuchOperationException(operationName, getType());
        } else {
            return operation;
        }
        
    }

	@Override
	public String getFieldsClassName() {
		return "com.jalvinex.sf.server.fields.sfmain.ProjectMembershipFields";
	}
    
}
