/*
 * Describes the Category folder type of the Categorization application as one shared instance and
 * declares the permission operations checked against it. Five singleton categories, view, edit,
 * admin, create and delete, expose Operation fields bound to the type singleton, and only view
 * holds two operations, VIEW and LIST. A static block registers all six operations in a name map
 * keyed as "category.operation", which findOperationByName resolves. getContainedType reports
 * CategoryLinkType, and CategorizationAppFolderType reports this type as its own contained type.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class CategoryType extends FolderType implements Serializable {

    //----------------------------------------------------------------------
    // Constants

    private static final long serialVersionUID = 4728633754929855776L;
    //----------------------------------------------------------------------
    // Constructors

    private static ObjectType smType = new CategoryType();

    /**
     * Private, so the shared instance from getType is the only way outside code reaches this type.
     */
    private CategoryType() {
        super("Categorization", "Category");
    }

    /**
     * Lets a subclass reuse this folder behaviour under its own application and object type names.
     */
    protected CategoryType(String applicationName, String objectTypeName) {
        super(applicationName, objectTypeName);
    }

    //----------------------------------------------------------------------
    // Public methods

    public static ObjectType getType() {
        return smType;
    }

    public String getPrefix() {
        return "cat";
    }

    public Class getKeyClass() {
        return CategoryKey.class;
    }

    //----------------------------------------------------------------------
    // Operations

    private static HashMap mOperationMap = new HashMap();


    //----------------------------------------------------------------------
    // Public methods

    public Operation findOperationByName(String name)
            throws NoSuchOperationException {
        // Resolves one of the six registered keys; an unregistered name, or an operation name
        // without its category such as "list", gives null and throws NoSuchOperationException.
        Operation retval = (Operation) mOperationMap.get(name);
        if (retval == null) {
            throw new NoSuchOperationException(name, getType());
        }
        return retval;
    }

    /**
     * Returns the ObjectType that is contained in this type.
     */
    public ObjectType getContainedType() {
        // Points one level down the chain: categorization app folders report categories, and
        // categories report category links.
        return CategoryLinkType.getType();
    }

    public String getFieldsClassName() {
        return "com.jalvinex.sf.server.fields.categorization.CategoryFields";
    }

// operation category view

    public static final ViewCategory CATEGORY_VIEW = new ViewCategory();

    /**
     * A single static instance whose two operations are instance fields read as CATEGORY_VIEW.VIEW
     * and CATEGORY_VIEW.LIST.
     */
    public static final class ViewCategory extends OperationCategory {
        private static final long serialVersionUID = -8474867994557335454L;
        public final String getName() {
            return "view";
        }

        public final ObjectType getObjectType() {
            return smType;
        }

        public final Operation[] getOperationArray() {
            // A new array per call listing both operations of this category in declaration order;
            // a caller that changes it leaves later calls unaffected.
            return new Operation[]{VIEW, LIST};
        }

        /**
         * Built while CATEGORY_VIEW is created; smType is declared earlier in the class and is
         * already set, otherwise the operation would hold a null type.
         */
        public final Operation VIEW = new Operation(smType, "view", "view", "View Category", "View category details.");
        /**
         * Shares the "view" category with VIEW but has its own operation name, so it is registered
         * separately under "view.list".
         */
        public final Operation LIST = new Operation(smType, "view", "list", "List Categories", "Display a list of categories.");
    }

// operation category edit

    public static final EditCategory CATEGORY_EDIT = new EditCategory();

    public static final class EditCategory extends OperationCategory {
        private static final long serialVersionUID = 8382782093442963423L;
        public final String getName() {
            return "edit";
        }

        public final ObjectType getObjectType() {
            return smType;
        }

        public final Operation[] getOperationArray() {
            // A fresh array holding only EDIT.
            return new Operation[]{EDIT};
        }

        public final Operation EDIT = new Operation(smType, "edit", "edit", "Edit Category", "Edit category properties.");
    }

// operation category admin

    public static final AdminCategory CATEGORY_ADMIN = new AdminCategory();

    public static final class AdminCategory extends OperationCategory {
        private static final long serialVersionUID = -4573312607266858005L;
        public final String getName() {
            return "admin";
        }

        public final ObjectType getObjectType() {
            return smType;
        }

        public final Operation[] getOperationArray() {
            // Only ADMIN is listed; whatever its description says about other actions, the map and
            // arrays here do not link it to the other operations.
            return new Operation[]{ADMIN};
        }

        public final Operation ADMIN = new Operation(smType, "admin", "admin", "Admin for Category", "Privilege to administer, create, edit, delete and view category details.");
    }

// operation category create

    public static final CreateCategory CATEGORY_CREATE = new CreateCategory();

    public static final class CreateCategory extends OperationCategory {
        private static final long serialVersionUID = -6422448297788802873L;
        public final String getName() {
            return "create";
        }

        public final ObjectType getObjectType() {
            return smType;
        }

        public final Operation[] getOperationArray() {
            // A new array each call, holding only CREATE.
            return new Operation[]{CREATE};
        }

        public final Operation CREATE = new Operation(smType, "create", "create", "Create Category", "Create a category.");
    }

// operation category delete

    public static final DeleteCategory CATEGORY_DELETE = new DeleteCategory();

    public static final class DeleteCategory extends OperationCategory {
        private static final long serialVersionUID = 5859369651488524989L;
        public final String getName() {
            return "delete";
        }

        public final ObjectType getObjectType() {
            return smType;
        }

        public final Operation[] getOperationArray() {
            // A fresh array holding only DELETE.
            return new Operation[]{DELETE};
        }

        public final Operation DELETE = new Operation(smType, "delete", "delete", "Delete Category", "Delete a category.");
    }

// operation category static block

    static {
        // Runs after all five category constants exist, because static initializers run in textual
        // order. Each key joins the category name and operation name with a dot, matching the
        // second and third Operation arguments.
        mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);
        // The second view entry: "view.list" finds CATEGORY_VIEW.LIST, so one category contributes
        // two map keys.
        mOperationMap.put("view.list", CATEGORY_VIEW.LIST);
        mOperationMap.put("edit.edit", CATEGORY_EDIT.EDIT);
        mOperationMap.put("admin.admin", CATEGORY_ADMIN.ADMIN);
        mOperationMap.put("create.create", CATEGORY_CREATE.CREATE);
        // Last of six puts, one per operation across the five categories; an operation left out
        // here cannot be found by name even though its category's array lists it.
        mOperationMap.put("delete.delete", CATEGORY_DELETE.DELETE);
    }

}
