/*
 * Describes the folder type of the "Frs" application as one shared instance, together with the
 * named operations defined for it. Two nested categories, "view" and "create", each carry one
 * Operation bound to that instance. A static map indexes those operations by "category.operation"
 * so findOperationByName can turn a stored name back into the same Operation object. The folder
 * holds objects of the package type, and its keys are FrsAppFolderKey values. Static fields
 * initialize in the order written, so the instance exists before the categories build their
 * operations.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

/**
 * Type definition for class "FrsAppFolder".
 */
public class FrsAppFolderType extends com.jalvinex.sf.server.types.FolderType implements java.io.Serializable {

    /**
     * Serial UID.  Bump #' when sigificant change is made to class format.
     */
    private static final long serialVersionUID = -1360500618274852339L;

    /**
     * Must stay above the category fields: their Operation fields read smType while the categories
     * are built during static initialization, and declared lower they would capture null.
     */
    private static ObjectType smType = new FrsAppFolderType();
    public static final ViewCategory CATEGORY_VIEW = new ViewCategory();

    
    public static final class ViewCategory extends OperationCategory {
    
        /**
         * Serial UID.  Bump #' when significant change is made to class format.
         */
        private static final long serialVersionUID = 2594917847278920148L;

        public final String getName() {
            return "view";
        }
        public final ObjectType getObjectType() {
            return smType;
        }

        public final Operation VIEW = new Operation(smType, "view", "view", 
            "View FRS Summary", "View FRS summary.");

        public final Operation[] getOperationArray() {
            
            // A new array is built on each call, so a caller that changes it alters no other
            // caller's copy.
            final Operation[] operationArray = new Operation[] {
                VIEW
            };
            
            return operationArray;
        }
    }
    
    
    public static final CreateCategory CATEGORY_CREATE = new CreateCategory();

    
    public static final class CreateCategory extends OperationCategory {
    
        /**
         * Serial UID.  Bump #' when significant change is made to class format.
         */
        private static final long serialVersionUID = -7104251212267720948L;

        public final String getName() {
            return "create";
        }
        public final ObjectType getObjectType() {
            return smType;
        }

        public final Operation CREATE_PACKAGE = new Operation(smType, "create", "createPackage", 
            "Create Package", "Create a new package.");

        public final Operation[] getOperationArray() {
            
            final Operation[] operationArray = new Operation[] {
                CREATE_PACKAGE
            };
            
            return operationArray;
        }
    }
    
    
    /**
     * private constructor.
     */
    private FrsAppFolderType() {
        super("Frs", "FrsAppFolder");
    }
    
    /**
     * Constructor
     */
    protected FrsAppFolderType(String applicationName, String objectTypeName) {
        // A subclass instance made here still gets operations and getType results bound to smType,
        // not to itself.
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
        return "FrsApp";
    }

    /**
     * {@inheritDoc}
     */
    public Class getKeyClass() {
        return FrsAppFolderKey.class;
    }
    
    /**
     * Keys are the category's getName value, a dot, then the operation name, e.g.
     * "create.createPackage"; the block below fills the map after both category fields are set.
     */
    private static java.util.HashMap mOperationMap = new java.util.HashMap();
    
    static {
            
        mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);
        mOperationMap.put("create.createPackage", CATEGORY_CREATE.CREATE_PACKAGE);
    }

    /**
     * {@inheritDoc}
     */
    public Operation findOperationByName(String operationName) throws NoSuchOperationException {
        
        // Exact string match: an unknown name, a differently cased one such as "View.view", or
        // null all give null from the map and end in NoSuchOperationException.
        final Operation operation = (Operation) mOperationMap.get(operationName);
        if (operation == null) {
            throw new NoSuchOperationException(operationName, getType());
        }
        
        return operation;
    }
    
    /**
     * {@inheritDoc}
     */
    public ObjectType getContainedType() {
        // Folder contents are of the package type, returned as that type's shared instance.
        return com.jalvinex.sf.server.types.PackageType.getType();
    }
    
    /**
     * {@inheritDoc}
     */
     public String getFieldsClassName() {
        return "com.jalvinex.sf.server.fields.frs.FrsAppFolderFields";
    }



}
