/*
 * Describes the "Group" type of the "SfMain" application as one shared instance, and lists the
 * named operations defined for groups. Five nested categories, "view", "edit", "admin", "create"
 * and "delete", hold eight Operation objects in all, each bound to that instance. A static map,
 * filled only after every category field exists, resolves names of the form "category.operation"
 * to those same objects for findOperationByName. Keys are GroupKey values with the "group" prefix.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

/**
 * Type definition for class "Group".
 */
public class GroupType extends com.jalvinex.sf.server.types.ObjectType
    implements java.io.Serializable {

    /**
     * Serial UID.  Bump #' when sigificant change is made to class format.
     */
    private static final long serialVersionUID = 3233364821894521665L;

    /**
     * Static fields initialize in the order written, and the category fields below build their
     * Operation fields from smType, so this declaration must stay above them or every group
     * operation would carry a null type.
     */
    private static ObjectType smType = new GroupType();

    
    /**
     * private constructor.
     */
    private GroupType() {
        super("SfMain", "Group");
    }
    
    /**
     * Constructor
     */
    protected GroupType(String applicationName, String objectTypeName) {
        super(applicationName, objectTypeName);
    }

    /**
     * Get instance of type
     */
    public static ObjectType getType() {
        return smType;
    }

    /**
     * {@inheritDoc}
     */
    public String getPrefix() {
        return "group";
    }

    /**
     * {@inheritDoc}
     */
    public Class getKeyClass() {
        return GroupKey.class;
    }
    
    
        /**
         * Despite the deeper indent, the category fields are static members of GroupType; each is
         * one instance whose Operation fields are instance fields, reached as CATEGORY_VIEW.VIEW.
         */
        public static final ViewCategory CATEGORY_VIEW = new ViewCategory();
        
        public static final class ViewCategory extends OperationCategory {
        
            /**
             * Serial UID.  Bump #' when sigificant change is made to class format.
             */
            private static final long serialVersionUID = -4402571905404753438L;
    
            public final String getName() {
                return "view";
            }
            public final ObjectType getObjectType() {
                return smType;
            }
    
            /**
             * Both view operations share the category name "view" and differ only by operation
             * name, giving the map keys "view.view" and "view.list".
             */
            public final Operation VIEW = new Operation(smType, "view", "view", 
                "View Groups", "View Group properties.");
            public final Operation LIST = new Operation(smType, "view", "list", 
                "List Groups", "Display a list of groups.");
    
            /**
             * Builds a new array on every call, in the order VIEW then LIST, so one caller's
             * changes do not affect another's.
             */
            public final Operation[] getOperationArray() {
                
                final Operation[] operationArray = new Operation[] {
                    VIEW,
                    LIST
                };
                
                return operationArray;
            }
        
        }
        
        
        public static final EditCategory CATEGORY_EDIT = new EditCategory();
        
        public static final class EditCategory extends OperationCategory {
        
            /**
             * Serial UID.  Bump #' when sigificant change is made to class format.
             */
            private static final long serialVersionUID = 2523541844797000370L;
    
            public final String getName() {
                return "edit";
            }
            public final ObjectType getObjectType() {
                return smType;
            }
    
            /**
             * The three edit operations share the category "edit"; their names "removeUser",
             * "edit" and "addUser" become map keys such as "edit.addUser".
             */
            public final Operation REMOVE_USER = new Operation(smType, "edit", "removeUser", 
                "Remove User", "Remove a user from the group");
            public final Operation EDIT = new Operation(smType, "edit", "edit", 
                "Edit Group", "Edit Group properties.");
            public final Operation ADD_USER = new Operation(smType, "edit", "addUser", 
                "Add User", "Add a user to an existing group");
    
            public final Operation[] getOperationArray() {
                
                // The array follows the declaration order of the fields, REMOVE_USER first, and a
                // fresh array is made on each call.
                final Operation[] operationArray = new Operation[] {
                    REMOVE_USER,
                    EDIT, 
                    ADD_USER
                };
                
                return operationArray;
            }
        
        }
        
        
        public static final AdminCategory CATEGORY_ADMIN = new AdminCategory();
        
        public static final class AdminCategory extends OperationCategory {
        
            /**
             * Serial UID.  Bump #' when sigificant change is made to class format.
             */
            private static final long serialVersionUID = 4239130370267767275L;
    
            public final String getName() {
                return "admin";
            }
            public final ObjectType getObjectType() {
                return smType;
            }
    
            /**
             * The only operation of the admin category, looked up as "admin.admin".
             */
            public final Operation ADMIN = new Operation(smType, "admin", "admin", 
                "Admin for Groups ", "Create, edit and administer groups ");
    
            public final Operation[] getOperationArray() {
                
                final Operation[] operationArray = new Operation[] {
                    ADMIN
                };
                
                return operationArray;
            }
        
        }
        
        
        public static final CreateCategory CATEGORY_CREATE = new CreateCategory();
        
        public static final class CreateCategory extends OperationCategory {
        
            /**
             * Serial UID.  Bump #' when sigificant change is made to class format.
             */
            private static final long serialVersionUID = -3202533775794969049L;
    
            public final String getName() {
                return "create";
            }
            public final ObjectType getObjectType() {
                return smType;
            }
    
            /**
             * Looked up as "create.create"; it is the category's only operation.
             */
            public final Operation CREATE = new Operation(smType, "create", "create", 
                "Create for groups ", "Create groups ");
    
            public final Operation[] getOperationArray() {
                
                final Operation[] operationArray = new Operation[] {
                    CREATE
                };
                
                return operationArray;
            }
        
        }
        
        
        public static final DeleteCategory CATEGORY_DELETE = new DeleteCategory();
        
        public static final class DeleteCategory extends OperationCategory {
        
            /**
             * Serial UID.  Bump #' when sigificant change is made to class format.
             */
            private static final long serialVersionUID = -4274318854084642109L;
    
            public final String getName() {
                return "delete";
            }
            public final ObjectType getObjectType() {
                return smType;
            }
    
            /**
             * Looked up as "delete.delete"; the category holds no other operation.
             */
            public final Operation DELETE = new Operation(smType, "delete", "delete", 
                "Delete Groups", "Delete Groups.");
    
            public final Operation[] getOperationArray() {
                
                final Operation[] operationArray = new Operation[] {
                    DELETE
                };
                
                return operationArray;
            }
        
        }
        
            
    /**
     * Declared after all five category fields so the static block below can read their operations;
     * each of the eight entries maps a "category.operation" string to the very Operation object
     * held by its category.
     */
    private static java.util.HashMap mOperationMap = new java.util.HashMap();
    
    static {
            
        // Each key must be the category's getName value, a dot, then the operation name passed to
        // its constructor, or findOperationByName will not find that operation.
        mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);
        mOperationMap.put("view.list", CATEGORY_VIEW.LIST);
        mOperationMap.put("edit.removeUser", CATEGORY_EDIT.REMOVE_USER);
        mOperationMap.put("edit.edit", CATEGORY_EDIT.EDIT);
        mOperationMap.put("edit.addUser", CATEGORY_EDIT.ADD_USER);
        mOperationMap.put("admin.admin", CATEGORY_ADMIN.ADMIN);
        mOperationMap.put("create.create", CATEGORY_CREATE.CREATE);
        mOperationMap.put("delete.delete", CATEGORY_DELETE.DELETE);
    }

    /**
     * {@inheritDoc}
     */
    public Operation findOperationByName(String operationName) throws NoSuchOperationException {
        
        // Exact, case-sensitive match: "edit.addUser" gives CATEGORY_EDIT.ADD_USER, while
        // "addUser" alone, "Edit.addUser" or null give null and lead to the exception.
        final Operation operation = (Operation) mOperationMap.get(operationName);
        if (operation == null) {
            // The exception carries the requested string and the shared GroupType instance, even
            // when called on a subclass instance.
            throw new NoSuchOperationException(operationName, getType());
        }
        
        return operation;
    }

    /**
     * {@inheritDoc}
     */
     public String getFieldsClassName() {
        // Held as a string, so renaming the fields class is not caught by the compiler.
        return "com.jalvinex.sf.server.fields.sfmain.GroupFields";
    }



}
