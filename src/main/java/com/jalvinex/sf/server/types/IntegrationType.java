/*
 * Defines the Integration object type of the SfMain application, with key prefix "intg", and its
 * access-control operations. These fall into a view category (view, list, view_swla, view_scm) and
 * an edit category (edit_swla, edit_scm). Each operation holds the shared type from smType. A
 * static block files all six under "category.name" keys in mOperationMap, so that
 * findOperationByName can resolve them. Static initializers run in the order written, so smType,
 * the category instances and the map must all exist before that block runs.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;

/**
 * Integration
 * <p>
 */
public class IntegrationType extends ObjectType implements Serializable {
    
    public static ObjectType getType() {
        return smType;
    } // getType

    private IntegrationType() {
        super("SfMain", "Integration");
    }
    
    protected IntegrationType(String applicationName, String typeName) {
        super(applicationName, typeName);
    }
    
    /**
     * Must stay above CATEGORY_VIEW and CATEGORY_EDIT, because their Operation fields read smType
     * as those categories are built; declared later, they would capture null.
     */
    private static ObjectType smType = new IntegrationType();

    /**
     * @see com.jalvinex.sf.server.types.ObjectType#getPrefix()
     */
    public String getPrefix() {
        return "intg";
    }

    /**
     * @see com.jalvinex.sf.server.types.ObjectType#getKeyClass()
     */
    @Override
    public Class getKeyClass() {
        return IntegrationKey.class;
    }
    
    private static final long serialVersionUID = -4139051105814768985L;
    
    /*
     * -------------------------------------------------------------------------
     * Operation categories
     * -------------------------------------------------------------------------
     */
    
    public static final ViewCategory CATEGORY_VIEW = new ViewCategory();
    
    /**
     * Read-only operations; getName gives "view", the same string each Operation below takes as
     * its category and the prefix of their map keys.
     */
    public static final class ViewCategory extends OperationCategory {

        private static final long serialVersionUID = 8411808316060427993L;

        public final String getName() {
            return "view";
        }

        public final ObjectType getObjectType() {
            return smType; // reference to the type object
        }

        /**
         * Its category "view" and name "view" reappear, joined by a dot, as the lookup key
         * "view.view" in mOperationMap.
         */
        public final Operation VIEW = new Operation(
                smType,
                "view",
                "view",
                "View Integration tools",
                "View Integration tools."
        );

        public final Operation LIST = new Operation(
                smType,
                "view",
                "list",
                "List Integration tools",
                "Display a list of Integration tools."
        );

        public final Operation VIEW_SWLA = new Operation(
                smType,
                "view",
                "view_swla",
                "View Swla Integration tools",
                "View Swla Integration tools."
        );

        public final Operation VIEW_SCM = new Operation(
                smType,
                "view",
                "view_scm",
                "View Scm Integration tools",
                "View Scm Integration tools."
        );

        // getOperationArray(): return an array of the operations in the category
        public final Operation[] getOperationArray() {
            // A new array on each call, so callers that change it leave the category untouched.
            return new Operation[] {
                VIEW,
                LIST,
                VIEW_SWLA,
                VIEW_SCM
                
            };
        }
        
    } // class ViewCategory
    
    public static final EditCategory CATEGORY_EDIT = new EditCategory();
    
    public static final class EditCategory extends OperationCategory {

        private static final long serialVersionUID = 5763083994691049939L;

        public final String getName() {
            return "edit";
        }

        public final ObjectType getObjectType() {
            return smType; // reference to the type object
        }

        public final Operation EDIT_SWLA = new Operation(
                smType,
                "edit",
                "edit_swla",
                "Edit Integration tools",
                "Edit Integration tools."
        );

        public final Operation EDIT_SCM = new Operation(
                smType,
                "edit",
                "edit_scm",
                "Edit Scm Integration tools",
                "Edit Scm Integration tools."
        );

        // getOperationArray(): return an array of the operations in the category
        public final Operation[] getOperationArray() {
            // A fresh array each call, EDIT_SWLA first, then EDIT_SCM.
            return new Operation[] {
                EDIT_SWLA,
                EDIT_SCM
                
            };
        }
        
    } // class EditCategory

    /**
    * (non-Javadoc)
    *
    * @see com.jalvinex.sf.server.types.ObjectType#findOperationByName(java.lang.String)
    */
   public Operation findOperationByName(String operationName)
       throws NoSuchOperationException {
       // Keys have the form "category.operation": "edit.edit_scm" returns CATEGORY_EDIT.EDIT_SCM,
       // while "edit_scm" alone, an unknown name or null throws NoSuchOperationException.
       Operation operation = (Operation)mOperationMap.get(operationName);
       if ( operation == null ) {
           throw new NoSuchOperationException(operationName, getType());
       }
       return operation;
   }
   
   /**
    * Has to be initialized before the static block below, which puts into it.
    */
   private static java.util.HashMap mOperationMap = new java.util.HashMap();

   static { // put the operations into a hash map
       // Each key repeats an operation's category and name; an operation added to a category also
       // needs a line here, or findOperationByName will not find it.
       mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);
       mOperationMap.put("view.list", CATEGORY_VIEW.LIST);
       mOperationMap.put("view.view_swla", CATEGORY_VIEW.VIEW_SWLA);
       mOperationMap.put("view.view_scm", CATEGORY_VIEW.VIEW_SCM);
       mOperationMap.put("edit.edit_swla", CATEGORY_EDIT.EDIT_SWLA);
       mOperationMap.put("edit.edit_scm", CATEGORY_EDIT.EDIT_SCM);
   }

    public String getFieldsClassName() {
        return "com.jalvinex.sf.server.fields.sfmain.IntegrationFields";
    }

    /**
     * (non-Javadoc)
     * 
     * @see com.jalvinex.sf.server.types.ObjectType#isKeyUserFriendly()
     */
    @Override
    public boolean isKeyUserFriendly() {
        return false;
    }
    
} // class IntegrationType
