/*
 * Defines the team object type as one shared instance, along with the permission operations that
 * can be checked against teams. The operations are grouped into five categories (view, edit,
 * admin, create, delete). Each category is a nested singleton whose Operation fields all point
 * back at that shared type. At class load the type instance is built first, then the categories,
 * then a map from "category.operation" strings to those same Operation objects, which
 * findOperationByName reads. The remaining methods report the key class, key prefix and fields
 * class tied to teams.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class TeamType extends ObjectType implements Serializable
{
    private static final long serialVersionUID = 6979818824725052166L;

    /**
     * Must stay above the CATEGORY_ fields, because their Operation fields read smType while they
     * are built. Static fields initialize in textual order, so moving this line below them would
     * give every Operation a null type.
     */
    private static ObjectType smType = new TeamType();

    // View
    public static final ViewCategory CATEGORY_VIEW = new ViewCategory();

    /**
     * Category names a group of team operations. getName must equal the category string passed to
     * each Operation it holds, because mOperationMap keys are built from that same pair.
     */
    public static final class ViewCategory extends OperationCategory
    {
        private static final long serialVersionUID = -2914446806988176233L;

        public final String getName()
        {
            return "view";
        }

        public final ObjectType getObjectType()
        {
            return smType;
        }

        /**
         * Arguments are the owning type, the category name, the operation name and two display
         * strings. The category and operation names joined by a dot give the lookup key, here
         * "view.view".
         */
        public final Operation VIEW = new Operation(smType, "view", "view", "View Teams",
                "View Team properties.");

        public final Operation LIST = new Operation(smType, "view", "list", "List Teams",
                "Display a list of teams.");

        /**
         * Builds a new array on each call, so a caller that changes it does not alter the
         * category. Callers see the operations in the order listed here.
         */
        public final Operation[] getOperationArray()
        {
            return new Operation[]
            {
                    VIEW, LIST
            };
        }
    }

    // Edit
    public static final EditCategory CATEGORY_EDIT = new EditCategory();

    public static final class EditCategory extends OperationCategory
    {
        private static final long serialVersionUID = -1666989627730484770L;

        public final String getName()
        {
            return "edit";
        }

        public final ObjectType getObjectType()
        {
            return smType;
        }

        /**
         * These are instance fields, so only the objects held by the CATEGORY_EDIT instance are
         * the ones registered in mOperationMap. A separately constructed EditCategory would hold
         * different Operation objects.
         */
        public final Operation REMOVE_USER = new Operation(smType, "edit", "removeUser",
                "Remove User", "Remove a user from the team");

        public final Operation EDIT = new Operation(smType, "edit", "edit", "Edit Team",
                "Edit Team properties.");

        public final Operation ADD_USER = new Operation(smType, "edit", "addUser", "Add User",
                "Add a user to an existing team");

        public final Operation[] getOperationArray()
        {
            return new Operation[]
            {
                    REMOVE_USER, EDIT, ADD_USER
            };
        }
    }

    // admin
    public static final AdminCategory CATEGORY_ADMIN = new AdminCategory();

    public static final class AdminCategory extends OperationCategory
    {
        private static final long serialVersionUID = -1165079406810541630L;

        public final String getName()
        {
            return "admin";
        }

        public final ObjectType getObjectType()
        {
            return smType;
        }

        public final Operation ADMIN = new Operation(smType, "admin", "admin", "Admin for Teams ",
                "Create, edit and administer teams ");

        public final Operation[] getOperationArray()
        {
            return new Operation[]
            {
                    ADMIN
            };
        }
    }

    // create
    public static final CreateCategory CATEGORY_CREATE = new CreateCategory();

    public static final class CreateCategory extends OperationCategory
    {
        private static final long serialVersionUID = -6443046442802328432L;

        public final String getName()
        {
            return "create";
        }

        public final ObjectType getObjectType()
        {
            return smType;
        }

        public final Operation CREATE = new Operation(smType, "create", "create",
                "Create teams ", "Create teams ");

        public final Operation[] getOperationArray()
        {
            return new Operation[]
            {
                    CREATE
            };
        }
    }

    // delete
    public static final DeleteCategory CATEGORY_DELETE = new DeleteCategory();


    public static final class DeleteCategory extends OperationCategory
    {
        private static final long serialVersionUID = -2252590842462313498L;

        public final String getName()
        {
            return "delete";
        }

        public final ObjectType getObjectType()
        {
            return smType;
        }

        public final Operation DELETE = new Operation(smType, "delete", "delete",
                "Delete Teams", "Delete Teams.");

        public final Operation[] getOperationArray()
        {
            return new Operation[]
            {
                    DELETE
            };
        }
    }

    /**
     * Private, so smType is the only instance made through this path. "Team" is passed as both the
     * application name and the object type name.
     */
    private TeamType()
    {
        super("Team","Team");
    }

    /**
     * Lets subclasses supply their own application and object type names instead of the fixed
     * "Team" pair.
     */
    protected TeamType(String applicationName, String objectTypeName)
    {
        super(applicationName, objectTypeName);
    }

    public static ObjectType getType()
    {
        return smType;
    }

    public String getPrefix()
    {
        return "team";
    }

    /**
     * Pairs this type with TeamKey, whose ids are expected to carry the "team" prefix returned
     * above.
     */
    public Class getKeyClass()
    {
        return TeamKey.class;
    }

    /**
     * Fixed to true for this type and for any subclass that does not override it.
     */
    public boolean isEJB3MercuryObject()
    {
        return true;
    }

    /**
     * Declared after every CATEGORY_ field so the static block below finds them already built.
     * Keys are category name, a dot, then operation name, e.g. "edit.addUser" for ADD_USER.
     */
    private static HashMap mOperationMap = new HashMap();
    static
    {
        mOperationMap.put("view.view",                  CATEGORY_VIEW.VIEW);
        mOperationMap.put("view.list",                  CATEGORY_VIEW.LIST);
        mOperationMap.put("edit.removeUser",            CATEGORY_EDIT.REMOVE_USER);
        mOperationMap.put("edit.edit",                  CATEGORY_EDIT.EDIT);
        mOperationMap.put("edit.addUser",               CATEGORY_EDIT.ADD_USER);
        mOperationMap.put("admin.admin",                CATEGORY_ADMIN.ADMIN);
        mOperationMap.put("create.create",              CATEGORY_CREATE.CREATE);
        mOperationMap.put("delete.delete",              CATEGORY_DELETE.DELETE);
    }

    /**
     * Exact, case-sensitive lookup in mOperationMap. For example, "edit.edit" returns
     * CATEGORY_EDIT.EDIT, while "edit" alone or "Edit.edit" matches no key and throws
     * NoSuchOperationException naming the string and this type. A null name also finds nothing and
     * throws.
     */
    public Operation findOperationByName(String operationName)
            throws NoSuchOperationException
    {
        Operation operation = (Operation) mOperationMap.get(operationName);
        if (null == operation)
        {
            throw new NoSuchOperationException(operationName, getType());
        }
        return operation;
    }

    /**
     * Returned as a name string rather than a Class, so this type has no compile-time reference to
     * the fields class.
     */
    public String getFieldsClassName()
    {
        return "com.jalvinex.sf.server.fields.team.TeamFields";
    }
}
