/*
 * Defines the single Post object type of the Discussion application and the permission operations
 * on it, grouped into view, edit and delete categories that each hold an ordinary operation and a
 * private-post operation. Static fields initialize in textual order: first the shared smType
 * instance, then the three category objects whose Operation fields read smType, and last
 * mOperationMap, which is filled from those Operation fields. findOperationByName resolves a
 * "category.operation" string against that map. getKeyClass and getFieldsClassName tie this type
 * to its key class and to its fields class.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class PostType extends ItemType implements Serializable {

	private static final long serialVersionUID = 3873243185368435057L;

	/**
	 * This must stay declared above the CATEGORY_ fields, because their Operation initializers
	 * read smType while the class initializes; declared below them, they would see null.
	 */
	private static ObjectType smType = new PostType();

    public static final ViewCategory CATEGORY_VIEW = new ViewCategory();
    
    public static final class ViewCategory extends OperationCategory {

        
    	private static final long serialVersionUID = 2611751429702963986L;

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
         * The second argument repeats the category name from getName, and the third is the suffix
         * used for this operation's key in mOperationMap.
         */
        public final Operation VIEW = new Operation(smType, "view", "view", "View Post", "View Post details.");
        public final Operation VIEW_PRIVATE_POST = new Operation(smType, "view", "viewPrivatePost", "View Private Post", "View Private Post details.");

        /**
         * A new array is built on each call, so a caller that changes it does not alter the
         * category's own fields.
         */
        public final Operation[] getOperationArray() {
            return ((new Operation[] {
                VIEW, VIEW_PRIVATE_POST
            }));
        }
    }
    
    
    

    public static final EditCategory CATEGORY_EDIT = new EditCategory();

    
    
    public static final class EditCategory extends OperationCategory {

        private static final long serialVersionUID = 5659509467689702603L;

        public EditCategory() {
            super();
        }

        public final String getName() {
            return "edit";
        }

        public final ObjectType getObjectType() {
            return smType;
        }

        

        public final Operation EDIT = new Operation(smType, "edit", "edit", "Edit Post", "Edit Post properties.");
        public final Operation EDIT_PRIVATE_POST = new Operation(smType, "edit", "editPrivatePost", "Edit a Private Post", "Edit Private Post properties.");

        public final Operation[] getOperationArray() {
            return ((new Operation[] {
                EDIT, EDIT_PRIVATE_POST
            }));
        }
    }
    
    
    public static final DeleteCategory CATEGORY_DELETE = new DeleteCategory();
    
    
    
    public static final class DeleteCategory extends OperationCategory {

        private static final long serialVersionUID = 8523798433280473764L;

        public DeleteCategory() {
            super();
        }

        public final String getName() {
            return "delete";
        }

        public final ObjectType getObjectType() {
            return smType;
        }

        

        public final Operation DELETE_PRIVATE_POST = new Operation(smType, "delete", "deletePrivatePost", "Delete Private Post", "Delete a Private Post.");
        public final Operation DELETE = new Operation(smType, "delete", "delete", "Delete Post", "Delete a Post.");

        public final Operation[] getOperationArray() {
            return ((new Operation[] {
                DELETE_PRIVATE_POST, DELETE
            }));
        }
    }
    
    
    
    

    /**
     * Private, so smType is the only instance this class creates itself; subclasses use the
     * protected constructor below.
     */
    private PostType() {
        super("Discussion", "Post");
    }

    protected PostType(String applicationName, String objectTypeName) {
        super(applicationName, objectTypeName);
    }

    public static ObjectType getType() {
        return smType;
    }

    public String getPrefix() {
        return "post";
    }

    

    public Class getKeyClass() {
        return PostKey.class;
    }

    
    
    
    
    /**
     * Filled by the static block after all three categories exist. Each key joins the category
     * name and the operation name with a dot, e.g. "edit.editPrivatePost" maps to
     * CATEGORY_EDIT.EDIT_PRIVATE_POST.
     */
    private static HashMap mOperationMap = new HashMap();
    static {
        mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);
        mOperationMap.put("view.viewPrivatePost", CATEGORY_VIEW.VIEW_PRIVATE_POST);
        mOperationMap.put("edit.edit", CATEGORY_EDIT.EDIT);
        mOperationMap.put("edit.editPrivatePost", CATEGORY_EDIT.EDIT_PRIVATE_POST);
        mOperationMap.put("delete.deletePrivatePost", CATEGORY_DELETE.DELETE_PRIVATE_POST);
        mOperationMap.put("delete.delete", CATEGORY_DELETE.DELETE);
    }
    
    
    
    /**
     * The lookup is an exact, case-sensitive match. Any name outside the six keys, such as "view"
     * alone, throws NoSuchOperationException naming the Post type instead of returning null.
     */
    public Operation findOperationByName(String operationName) throws NoSuchOperationException {
        Operation operation = (Operation)mOperationMap.get(operationName);
        if(operation == null) {
            throw new NoSuchOperationException(operationName, getType());
        } else {
            return operation;   
        }
        
    }
    
    public String getFieldsClassName() {
        return "com.jalvinex.sf.server.fields.discussion.PostFields";
    }
    
}
