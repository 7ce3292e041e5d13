/*
 * Defines the single ProjectGroup object type of the SfMain application, with its operations in
 * four categories: view (view and list), admin, create and delete. smType is assigned before the
 * category objects whose Operation fields read it, and the static block that fills mOperationMap
 * runs after all of them. Callers resolve a "category.operation" string through
 * findOperationByName, and keys of this type are ProjectGroupKey objects with the "pgrp" prefix.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class ProjectGroupType extends ObjectType implements Serializable {

	private static final long serialVersionUID = 4441710305600315150L;

	/**
	 * Declared above every CATEGORY_ field, each of which sits after its nested class. Static
	 * fields initialize in textual order, so each category's Operation fields see this instance
	 * rather than null.
	 */
	private static ObjectType smType = new ProjectGroupType();
    
    
    public static final class ViewCategory extends OperationCategory {
        	
    	private static final long serialVersionUID = 1757305376565233568L;

    	public ViewCategory() {
            super();
        }

        public final String getName() {
            return "view";
        }

        public final ObjectType getObjectType() {
            return smType;
        }

        /**
         * Arguments two and three match getName and the suffix of this operation's "view.view" key
         * in mOperationMap.
         */
        public final Operation VIEW = new Operation(smType, "view", "view",
        		"View Project Groups", "View Project Group properties.");
        public final Operation LIST = new Operation(smType, "view", "list", "List Project Groups", "Display a list of Project groups.");
 

        /**
         * Returns a fresh array on each call, with the operations in a fixed order: VIEW, then
         * LIST.
         */
        public final Operation[] getOperationArray() {
            return ((new Operation[] {
                VIEW, LIST
            }));
        }
    }
 
   
    
    
    /**
     * Built once during class initialization, before the static block below reads VIEW and LIST
     * from it.
     */
    public static final ViewCategory CATEGORY_VIEW = new ViewCategory();
    
    
    

    public static final class AdminCategory extends OperationCategory {

        private static final long serialVersionUID = 4038247114240020835L;
        
        public AdminCategory() {
            super();
        }

        public final String getName() {
            return "admin";
        }

        public final ObjectType getObjectType() {
            return smType;
        }

        public final Operation ADMIN = new Operation(smType, "admin", "admin",
        		"Project Group administration.", "Project Group administration.");

        public final Operation[] getOperationArray() {
            return ((new Operation[] {
                ADMIN
            }));
        }
    }
    
    
    
    /**
     * Its single ADMIN operation is registered as "admin.admin".
     */
    public static final AdminCategory CATEGORY_ADMIN = new AdminCategory();
    
    
    
    public static final class CreateCategory extends OperationCategory {
    	private static final long serialVersionUID = 3146132498199259612L;

        public CreateCategory() {
            super();
        }

        public final String getName() {
            return "create";
        }

        public final ObjectType getObjectType() {
            return smType;
        }
        
        /**
         * Registered in mOperationMap as "create.create".
         */
        public final Operation CREATE = new Operation(smType, "create", "create",	
        		"Create for Project groups ", "Create Project groups");
        public final Operation[] getOperationArray() {
            return ((new Operation[] {
                CREATE
            }));
        }
    }
    
    
    
    
    public static final CreateCategory CATEGORY_CREATE = new CreateCategory();
    
    
    
    
    public static final class DeleteCategory extends OperationCategory {
        
    	private static final long serialVersionUID = -8919572658052467001L;

    	public DeleteCategory() {
            super();
        }

        public final String getName() {
            return "delete";
        }

        public final ObjectType getObjectType() {
            return smType;
        }
        
        public final Operation DELETE = new Operation(smType, "delete", "delete",  
        		 "Delete Project Groups", "Delete ProjectGroups.");
            
        public final Operation[] getOperationArray() {
            return ((new Operation[] {
                DELETE
            }));
        }
    }
       
    
    

    public static final DeleteCategory CATEGORY_DELETE = new DeleteCategory();
    
    
    
    /**
     * Private, so smType is the only instance this class creates itself. It passes application
     * "SfMain" and type name "ProjectGroup".
     */
    private ProjectGroupType() {
        super("SfMain", "ProjectGroup");
    }

    protected ProjectGroupType(String applicationName, String objectTypeName) {
        super(applicationName, objectTypeName);
    }

    public static ObjectType getType() {
        return smType;
    }

    public String getPrefix() {
        return "pgrp";
    }

    

    public Class getKeyClass() {
        return ProjectGroupKey.class;
    }

    /**
     * Reports false for this type, whatever the key value.
     */
    public boolean isKeyUserFriendly() {
        return false;
    }

    
    
 
    /**
     * Holds five entries, one per Operation field, keyed "category.operation". The static block
     * runs after all four CATEGORY_ fields are set, so none of the values are null.
     */
    private static HashMap mOperationMap = new HashMap();
    static {
        mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);
        mOperationMap.put("view.list", CATEGORY_VIEW.LIST);
        mOperationMap.put("admin.admin", CATEGORY_ADMIN.ADMIN);
        mOperationMap.put("create.create", CATEGORY_CREATE.CREATE);
        mOperationMap.put("delete.delete", CATEGORY_DELETE.DELETE);
    }
    
    /**
     * The lookup is an exact, case-sensitive match. An unknown name such as "view.edit" throws
     * NoSuchOperationException carrying this type instead of returning null.
     */
    public Operation findOperationByName(String operationName) throws NoSuchOperationException {
        Operation operation = (Operation)mOperationMap.get(operationName);
        if (operation == null) {
            throw new NoSuchOperationException(operationName, getType());
        } else {
            return operation;   
        }
        
    }
    
    /**
     * ProjectGroupFields is named only by string, so the compiler does not check that it exists.
     */
    public String getFieldsClassName() {
        return "com.jalvinex.sf.server.fields.sfmain.ProjectGroupFields";
    }

}
