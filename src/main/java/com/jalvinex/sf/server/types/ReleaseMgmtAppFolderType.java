/*
 * Defines the folder type of the ReleaseManagement application as one shared instance, with three
 * single-operation categories: view, admin and create. A static map keys each operation by
 * "category.name" so that findOperationByName can resolve a string to the shared Operation. As a
 * FolderType it also names ApplicationType as the type it contains. The type instance has to exist
 * before the categories are built, and the categories before the map is filled.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class ReleaseMgmtAppFolderType extends FolderType implements Serializable
{
    private static final long serialVersionUID = -7036778726256136880L;
    /**
     * Declared ahead of the CATEGORY_* fields because each category's Operation calls getType()
     * during construction; placed later, those Operations would get a null type.
     */
    private static ObjectType smType = new ReleaseMgmtAppFolderType();

    public static final ViewCategory CATEGORY_VIEW = new ViewCategory();

    public static final class ViewCategory extends OperationCategory
    {
        private static final long serialVersionUID = -342888887966111242L;
        public String getName()
        {
            return "view";
        }

        public ObjectType getObjectType()
        {
            return ReleaseMgmtAppFolderType.getType();
        }

        /**
         * The category string "view" must equal getName() and the first part of the map key
         * "view.view".
         */
        public final Operation VIEW =
                new Operation(ReleaseMgmtAppFolderType.getType(), "view", "view",
                        "View for Release Management", "View the ReleaseManagement App");

        public Operation[] getOperationArray()
        {
            return new Operation[] {
                    VIEW
            };
        }
    }

    public static final AdminCategory CATEGORY_ADMIN = new AdminCategory();

    public static final class AdminCategory extends OperationCategory
    {
        private static final long serialVersionUID = -1102258755610529300L;
        public String getName()
        {
            return "admin";
        }

        public ObjectType getObjectType()
        {
            return ReleaseMgmtAppFolderType.getType();
        }

        public final Operation ADMIN =
                new Operation(ReleaseMgmtAppFolderType.getType(), "admin", "admin",
                        "Admin for Release Mgmt", "Create, edit and administer the release management app");

        public Operation[] getOperationArray()
        {
            return new Operation[] {
                    ADMIN
            };
        }
    }


    public static final CreateCategory CATEGORY_CREATE = new CreateCategory();

    public static final class CreateCategory extends OperationCategory
    {
        private static final long serialVersionUID = -5314560641044058360L;
        public String getName()
        {
            return "create";
        }

        public ObjectType getObjectType()
        {
            return ReleaseMgmtAppFolderType.getType();
        }

        public final Operation CREATE =
                new Operation(ReleaseMgmtAppFolderType.getType(), "create", "create",
                        "Create release mgmt objects ", "Create application, package, environment");

        public Operation[] getOperationArray()
        {
            return new Operation[] {
                    CREATE
            };
        }
    }

    /**
     * Used only for the shared instance; the application name here is "ReleaseManagement" rather
     * than "SfMain".
     */
    private ReleaseMgmtAppFolderType()
    {
        super("ReleaseManagement", "ReleaseMgmtAppFolder");
    }

    protected ReleaseMgmtAppFolderType(String applicationName, String objectTypeName)
    {
        super(applicationName, objectTypeName);
    }

    public static ObjectType getType()
    {
        return ReleaseMgmtAppFolderType.smType;
    }

    /**
     * The same prefix starts the guid that ReleaseMgmtAppFolderKey.typeHandler uses.
     */
    public String getPrefix()
    {
        return "ReleaseMgmtApp";
    }

    public Class getKeyClass()
    {
        return ReleaseMgmtAppFolderKey.class;
    }

    /**
     * Filled once by the static block below, which runs after the CATEGORY_* fields are set; each
     * operation needs an entry here to be found by name.
     */
    private static HashMap mOperationMap = new HashMap();
    static
    {
        mOperationMap.put("view" + "." + "view", ReleaseMgmtAppFolderType.CATEGORY_VIEW.VIEW);
        mOperationMap.put("admin" + "." + "admin", ReleaseMgmtAppFolderType.CATEGORY_ADMIN.ADMIN);
        mOperationMap.put("create" + "." + "create", ReleaseMgmtAppFolderType.CATEGORY_CREATE.CREATE);
    }

    /**
     * Expects "category.operation", e.g. "admin.admin" gives CATEGORY_ADMIN.ADMIN; "admin" alone,
     * or null, throws NoSuchOperationException naming this type.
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
     * Names ApplicationType as the type held inside this folder.
     */
    public ObjectType getContainedType()
    {
        return ApplicationType.getType();
    }

    /**
     * Class name kept as a string literal, which has to change if that fields class is renamed.
     */
    public String getFieldsClassName()
    {
        return "com.jalvinex.sf.server.fields.releasemanagement.ReleaseMgmtAppFolderFields";

    }
}
