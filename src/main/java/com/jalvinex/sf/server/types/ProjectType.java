/*
 * Defines the Project object type of the SfMain application as one shared instance and the
 * permission operations that can be checked against it. The operations are grouped into six
 * category singletons (view, edit, create, admin, delete, info), each holding its Operation fields
 * and handing them out as an array. A static map keys every operation by a "category.name" string,
 * and findOperationByName turns such a string back into the shared Operation instance. Static
 * initialisation order matters here: first the type instance, then the categories, then the map.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class ProjectType extends ObjectType implements Serializable
{
    /**
     * Kept fixed so that serialized instances stay readable; changing it makes forms serialized
     * earlier fail to deserialize.
     */
    private static final long serialVersionUID = 4164490126682191857L;
    /**
     * Created before any CATEGORY_* field, because each category's Operation fields call getType()
     * while they are being built. If this were declared below them, getType() would still return
     * null at that point and every Operation would carry a null type.
     */
    private static ObjectType smType = new ProjectType();

    /**
     * The map below stores this instance's VIEW and LIST, so lookups return these exact objects;
     * any other ViewCategory instance would build its own separate Operation objects.
     */
    public static final ViewCategory CATEGORY_VIEW = new ViewCategory();

    public static final class ViewCategory extends OperationCategory
    {
        private static final long serialVersionUID = 1607400555751557754L;
        /**
         * Must match the category string passed to each Operation below and the first part of its
         * map key, as in "view.list".
         */
        public String getName()
        {
            return "view";
        }

        public ObjectType getObjectType()
        {
            return ProjectType.getType();
        }

        public final Operation VIEW =
                new Operation(ProjectType.getType(), "view", "view",
                        "View Project", "View project details.");
        public final Operation LIST =
                new Operation(ProjectType.getType(), "view", "list",
                        "List Projects", "Display a list of projects.");

        /**
         * Builds a new array on every call, in declaration order, so a caller that changes it does
         * not affect other callers.
         */
        public Operation[] getOperationArray()
        {
            return new Operation[] {
                    VIEW,
                    LIST
            };
        }
    }

    public static final EditCategory CATEGORY_EDIT = new EditCategory();

    public static final class EditCategory extends OperationCategory
    {
        private static final long serialVersionUID = 5569165068734591736L;
        public String getName()
        {
            return "edit";
        }

        public ObjectType getObjectType()
        {
            return ProjectType.getType();
        }

        public final Operation EDIT =
                new Operation(ProjectType.getType(), "edit", "edit",
                        "Edit Project", "Edit project properties.");

        public Operation[] getOperationArray()
        {
            return new Operation[] {
                    EDIT
            };
        }
    }

    public static final CreateCategory CATEGORY_CREATE = new CreateCategory();

    public static final class CreateCategory extends OperationCategory
    {
        private static final long serialVersionUID = 144639690124842888L;
        public String getName()
        {
            return "create";
        }

        public ObjectType getObjectType()
        {
            return ProjectType.getType();
        }

        public final Operation CREATE_SUB_PROJECT =
                new Operation(ProjectType.getType(), "create", "createSubProject",
                        "Create a sub project", "Create a new subproject.");
        public final Operation CREATE_ROLE =
                new Operation(ProjectType.getType(), "create", "createRole",
                        "Create Role", "Create a new role.");
        public final Operation CREATE_PROJECT =
                new Operation(ProjectType.getType(), "create", "createProject",
                        "Create a project", "Create a new project.");

        public Operation[] getOperationArray()
        {
            return new Operation[] {
                    CREATE_SUB_PROJECT,
                    CREATE_ROLE,
                    CREATE_PROJECT
            };
        }
    }

    /**
     * The operation name "manage_membership" uses an underscore, unlike the others, and its map
     * key "admin.manage_membership" must be spelled the same way.
     */
    public static final AdminCategory CATEGORY_ADMIN = new AdminCategory();

    public static final class AdminCategory extends OperationCategory
    {
        private static final long serialVersionUID = 9007823963726390028L;
        public String getName()
        {
            return "admin";
        }

        public ObjectType getObjectType()
        {
            return ProjectType.getType();
        }

        public final Operation MANAGE_MEMBERSHIP =
                new Operation(ProjectType.getType(), "admin", "manage_membership",
                        "Manage Membership", "Add and remove project members, and approve and reject requests to join and leave a project.");
        public final Operation SITE_WIDE_PROJECT_ADMIN =
                new Operation(ProjectType.getType(), "admin", "siteWideProjectAdmin",
                        "Site Wide Admin Projects", "Create and approve projects.");
        public final Operation ADMIN =
                new Operation(ProjectType.getType(), "admin", "admin",
                        "Project Administration", "Project administration.");

        public Operation[] getOperationArray()
        {
            return new Operation[] {
                    MANAGE_MEMBERSHIP,
                    SITE_WIDE_PROJECT_ADMIN,
                    ADMIN
            };
        }
    }


    public static final DeleteCategory CATEGORY_DELETE = new DeleteCategory();

    public static final class DeleteCategory extends OperationCategory
    {
        private static final long serialVersionUID = 4887000616054905660L;
        public String getName()
        {
            return "delete";
        }

        public ObjectType getObjectType()
        {
            return ProjectType.getType();
        }

        public final Operation DELETE_PROJECT =
                new Operation(ProjectType.getType(), "delete", "deleteProject",
                        "Delete a project", "Delete a project.");
        public final Operation DELETE =
                new Operation(ProjectType.getType(), "delete", "delete",
                        "Delete a sub project", "Delete a sub project.");

        public Operation[] getOperationArray()
        {
            return new Operation[] {
                    DELETE_PROJECT,
                    DELETE
            };
        }
    }


    /**
     * This category also has an operation named "view"; its map key "info.view" keeps it apart
     * from "view.view", which resolves to CATEGORY_VIEW.VIEW.
     */
    public static final InfoCategory CATEGORY_INFO = new InfoCategory();

    public static final class InfoCategory extends OperationCategory
    {
        private static final long serialVersionUID = 6717775623469412975L;
        public String getName()
        {
            return "info";
        }

        public ObjectType getObjectType()
        {
            return ProjectType.getType();
        }

        public final Operation VIEW =
                new Operation(ProjectType.getType(), "info", "view",
                        "View Project Members", "Privilege to View Project members and their role assignments for project users.");

        public Operation[] getOperationArray()
        {
            return new Operation[] {
                    VIEW
            };
        }
    }

    /**
     * Used only for the shared smType instance, and fixes the application name "SfMain" and the
     * object type name "Project".
     */
    private ProjectType()
    {
        super("SfMain", "Project");
    }

    /**
     * Lets a subclass register under other application and type names; inherited methods such as
     * findOperationByName still report getType(), which is the SfMain instance.
     */
    protected ProjectType(String applicationName, String objectTypeName)
    {
        super(applicationName, objectTypeName);
    }

    public static ObjectType getType()
    {
        return ProjectType.smType;
    }

    public String getPrefix()
    {
        return "proj";
    }

    public Class getKeyClass()
    {
        return ProjectKey.class;
    }

    /**
     * Raw HashMap from "category.operation" strings to Operation. It is filled once in the static
     * block below, which has to come after the CATEGORY_* fields so that their Operation fields
     * already exist.
     */
    private static HashMap mOperationMap = new HashMap();
    static
    {
        // Twelve entries, one for each operation across the six categories. Adding an Operation to
        // a category also needs an entry here, or findOperationByName will not find it.
        mOperationMap.put("view" + "." + "view", ProjectType.CATEGORY_VIEW.VIEW);
        mOperationMap.put("view" + "." + "list", ProjectType.CATEGORY_VIEW.LIST);
        mOperationMap.put("edit" + "." + "edit", ProjectType.CATEGORY_EDIT.EDIT);
        mOperationMap.put("create" + "." + "createSubProject", ProjectType.CATEGORY_CREATE.CREATE_SUB_PROJECT);
        mOperationMap.put("create" + "." + "createRole", ProjectType.CATEGORY_CREATE.CREATE_ROLE);
        mOperationMap.put("create" + "." + "createProject", ProjectType.CATEGORY_CREATE.CREATE_PROJECT);
        mOperationMap.put("admin" + "." + "manage_membership", ProjectType.CATEGORY_ADMIN.MANAGE_MEMBERSHIP);
        mOperationMap.put("admin" + "." + "siteWideProjectAdmin", ProjectType.CATEGORY_ADMIN.SITE_WIDE_PROJECT_ADMIN);
        mOperationMap.put("admin" + "." + "admin", ProjectType.CATEGORY_ADMIN.ADMIN);
        mOperationMap.put("delete" + "." + "deleteProject", ProjectType.CATEGORY_DELETE.DELETE_PROJECT);
        mOperationMap.put("delete" + "." + "delete", ProjectType.CATEGORY_DELETE.DELETE);
        mOperationMap.put("info" + "." + "view", ProjectType.CATEGORY_INFO.VIEW);
    }

    /**
     * Expects the full "category.operation" key. For example, "create.createRole" returns
     * CATEGORY_CREATE.CREATE_ROLE, while a bare "createRole" or a null finds no entry and throws
     * NoSuchOperationException naming this type.
     */
    public Operation findOperationByName(String operationName) throws NoSuchOperationException
    {
        Operation operation = (Operation) mOperationMap.get(operationName);
        if(operation == null)
        {
            throw new NoSuchOperationException(operationName, getType());
        }
        return operation;
    }

    /**
     * Returned as a class name string rather than a Class reference, so renaming that fields class
     * also means updating this literal.
     */
    public String getFieldsClassName()
    {
        return "com.jalvinex.sf.server.fields.sfmain.ProjectFields";

    }
}
