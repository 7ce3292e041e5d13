/*
 * Defines the role object type as one shared instance and the operations allowed on roles, grouped
 * into view, edit, create, admin and delete categories. Each category is a nested
 * OperationCategory whose Operation fields are built against the shared smType, and one public
 * instance of each is kept in a CATEGORY_ field. A static block registers every operation from
 * those instances in mOperationMap under a category.action key, and findOperationByName looks
 * names up there. Static fields run in source order, so smType must come before the category
 * instances, and the map before the block that fills it.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class RoleType
    extends ObjectType
    implements Serializable
{
    private static final long serialVersionUID = -5499192828980889409L;

    /**
     * Groups the seven editing operations; each passes "edit", which matches getName, as its
     * category, and its own action name, which forms the part after the dot in the mOperationMap
     * keys.
     */
    public static final class EditCategory
        extends OperationCategory
    {
        private static final long serialVersionUID = 2037163725727928881L;

        public EditCategory()
        {
            // do nothing.
        }

        public final String getName()
        {
            return "edit";
        }

        public final ObjectType getObjectType()
        {
            return smType;
        }

        /**
         * Operations are instance fields, so each EditCategory object builds its own set. Only
         * those of CATEGORY_EDIT are registered in mOperationMap; a separately constructed
         * EditCategory holds different Operation objects by identity.
         */
        public final Operation ADD_DEFAULT_USER_CLASS = new Operation(smType, "edit",
            "addDefaultUserClass", "Add Default User Class", "Add a default user class to an existing role");
        public final Operation REMOVE_USER = new Operation(smType, "edit",
            "removeUser", "Remove User", "Remove a user from a role");
        public final Operation ADD_OPERATION = new Operation(smType, "edit",
            "addOperation", "Add Operation", "Add an operation to an existing role");
        public final Operation REMOVE_OPERATION = new Operation(smType, "edit",
            "removeOperation", "Remove Operation", "Remove an operation from a role");
        public final Operation EDIT = new Operation(smType, "edit",
            "edit", "Edit Role", "Edit role properties.");
        public final Operation ADD_USER = new Operation(smType, "edit",
            "addUser", "Add User", "Add a user to an existing role");
        public final Operation REMOVE_DEFAULT_USER_CLASS = new Operation(smType, "edit",
            "removeDefaultUserClass", "Remove Default User Class", "Remove a default user class from a role");

        /**
         * Builds a new array on every call, in declaration order, so a caller may change it
         * without affecting the category or later callers.
         */
        public final Operation[] getOperationArray()
        {
            return new Operation[] { ADD_DEFAULT_USER_CLASS, REMOVE_USER, ADD_OPERATION, REMOVE_OPERATION,
                EDIT, ADD_USER, REMOVE_DEFAULT_USER_CLASS };
        }
    }

    public static final class CreateCategory
        extends OperationCategory
    {
        private static final long serialVersionUID = -1376055275930970904L;

        public CreateCategory()
        {
            // do nothing.
        }

        public final String getName()
        {
            return "create";
        }

        public final ObjectType getObjectType()
        {
            return smType;
        }

        /**
         * The map key create.create is formed from this category string and this action name.
         */
        public final Operation CREATE = new Operation(smType, "create",
            "create", "Create Role", "Create a role.");

        public final Operation[] getOperationArray()
        {
            return new Operation[] { CREATE };
        }
    }

    public static final class AdminCategory
        extends OperationCategory
    {
        private static final long serialVersionUID = -4986581047763228485L;

        public AdminCategory()
        {
            // do nothing.
        }

        public final String getName()
        {
            return "admin";
        }

        public final ObjectType getObjectType()
        {
            return smType;
        }

        public final Operation ADMIN = new Operation(smType, "admin",
            "admin", "Role Administration", "Role administration.");

        public final Operation[] getOperationArray()
        {
            return new Operation[] { ADMIN };
        }
    }

    public static final class DeleteCategory
        extends OperationCategory
    {
        private static final long serialVersionUID = -4087996583097697994L;

        public DeleteCategory()
        {
            // do nothing
        }

        public final String getName()
        {
            return "delete";
        }

        public final ObjectType getObjectType()
        {
            return smType;
        }

        public final Operation DELETE = new Operation(smType, "delete",
            "delete", "Delete Role", "Delete a role.");

        public final Operation[] getOperationArray()
        {
            return new Operation[] { DELETE };
        }
    }

    public static final class ViewCategory
        extends OperationCategory
    {
        private static final long serialVersionUID = -1766255316120647112L;

        public ViewCategory()
        {
            // do nothing.
        }

        public final String getName()
        {
            return "view";
        }

        public final ObjectType getObjectType()
        {
            return smType;
        }

        /**
         * VIEW and LIST share the view category, giving the map keys view.view and view.list.
         */
        public final Operation VIEW = new Operation(smType, "view", "view", "View Role",
            "View role details.");
        public final Operation LIST = new Operation(smType, "view", "list", "List Roles",
            "Display a list of roles.");

        public final Operation[] getOperationArray()
        {
            return new Operation[] { VIEW, LIST };
        }
    }

    /**
     * Must stay above the CATEGORY_ fields: each category's Operation fields read smType when they
     * are constructed, and if this line ran after them, those operations would get a null type.
     */
    private static ObjectType smType = new RoleType();

    private RoleType()
    {
        super("SfMain", "Role");
    }

    /**
     * Lets subclasses supply another application id and type name; they still share this class's
     * static smType, categories and mOperationMap.
     */
    protected RoleType(String appId, String typeName)
    {
        super(appId, typeName);
    }

    public static ObjectType getType()
    {
        return smType;
    }

    public String getPrefix()
    {
        return "role";
    }

    public Class getKeyClass()
    {
        return RoleKey.class;
    }

    // Operation category instances.
    public static final ViewCategory CATEGORY_VIEW = new ViewCategory();
    public static final EditCategory CATEGORY_EDIT = new EditCategory();
    public static final CreateCategory CATEGORY_CREATE = new CreateCategory();
    public static final AdminCategory CATEGORY_ADMIN = new AdminCategory();
    public static final DeleteCategory CATEGORY_DELETE = new DeleteCategory();

    // Mapping of operation ID (category.action) to the operation instances.
    private static HashMap mOperationMap = new HashMap();

    /**
     * Fills mOperationMap once, during class initialisation; nothing else writes to it. It runs
     * after the CATEGORY_ fields, so every value it stores is non-null.
     */
    static
    {
        mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);
        mOperationMap.put("view.list", CATEGORY_VIEW.LIST);
        mOperationMap.put("edit.addDefaultUserClass", CATEGORY_EDIT.ADD_DEFAULT_USER_CLASS);
        mOperationMap.put("edit.removeUser", CATEGORY_EDIT.REMOVE_USER);
        mOperationMap.put("edit.addOperation", CATEGORY_EDIT.ADD_OPERATION);
        mOperationMap.put("edit.removeOperation", CATEGORY_EDIT.REMOVE_OPERATION);
        mOperationMap.put("edit.edit", CATEGORY_EDIT.EDIT);
        mOperationMap.put("edit.addUser", CATEGORY_EDIT.ADD_USER);
        mOperationMap.put("edit.removeDefaultUserClass", CATEGORY_EDIT.REMOVE_DEFAULT_USER_CLASS);
        mOperationMap.put("create.create", CATEGORY_CREATE.CREATE);
        mOperationMap.put("admin.admin", CATEGORY_ADMIN.ADMIN);
        mOperationMap.put("delete.delete", CATEGORY_DELETE.DELETE);
    }

    public Operation findOperationByName(String operationName)
        throws NoSuchOperationException
    {
        // Lookup needs the full category.action key. For example, "edit.addUser" returns
        // CATEGORY_EDIT.ADD_USER, while "addUser" or "Edit.addUser" finds nothing, and so does
        // null.
        Operation operation = (Operation) mOperationMap.get(operationName);
        if (operation == null)
        {
            // Reports the missing name with the shared instance from getType rather than this
            // object; the two differ only for a subclass instance.
            throw new NoSuchOperationException(operationName, getType());
        }
        return operation;
    }

    public String getFieldsClassName()
    {
        // Given as a fully qualified name string, so this class holds no compile-time reference to
        // the fields class.
        return "com.jalvinex.sf.server.fields.sfmain.RoleFields";
    }

}
