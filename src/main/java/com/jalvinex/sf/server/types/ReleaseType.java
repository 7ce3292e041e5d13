/*
 * Defines the Release folder type of the Frs application as one shared instance, with view, edit,
 * create and delete categories of one operation each. Each category exposes its Operation as a
 * field and through getOperationArray. A static map keys those operations by "category.name" for
 * findOperationByName. The type's contained type is FrsFileType. Initialisation order matters: the
 * type instance first, then the categories, then the map.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class ReleaseType extends FolderType implements Serializable
{
    private static final long serialVersionUID = -5002255806112314869L;
    /**
     * Must stay above the CATEGORY_* fields: each category's Operation calls getType() while it is
     * built, and would otherwise get null.
     */
    private static ObjectType smType = new ReleaseType();

    public static final ViewCategory CATEGORY_VIEW = new ViewCategory();

    public static final class ViewCategory extends OperationCategory
    {
        private static final long serialVersionUID = 5750065778051613441L;
        public String getName()
        {
            return "view";
        }

        public ObjectType getObjectType()
        {
            return ReleaseType.getType();
        }

        public final Operation VIEW =
                new Operation(ReleaseType.getType(), "view", "view",
                        "View Release", "View release details.");

        public Operation[] getOperationArray()
        {
            return new Operation[] {
                    VIEW
            };
        }
    }

    /**
     * Only the Operation objects of this instance are placed in the map, so lookups and direct
     * field access give the same object.
     */
    public static final EditCategory CATEGORY_EDIT = new EditCategory();

    public static final class EditCategory extends OperationCategory
    {
        private static final long serialVersionUID = -6680744233608336818L;
        public String getName()
        {
            return "edit";
        }

        public ObjectType getObjectType()
        {
            return ReleaseType.getType();
        }

        public final Operation EDIT =
                new Operation(ReleaseType.getType(), "edit", "edit",
                        "Edit Release", "Edit release details.");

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
        private static final long serialVersionUID = 4461832597565076381L;
        public String getName()
        {
            return "create";
        }

        public ObjectType getObjectType()
        {
            return ReleaseType.getType();
        }

        /**
         * Operation name "createFrsFile", looked up as "create.createFrsFile".
         */
        public final Operation CREATE_FRS_FILE =
                new Operation(ReleaseType.getType(), "create", "createFrsFile",
                        "Create FrsFile", "Create a new file in this release.");

        /**
         * Builds a new array on every call, so callers can change it without affecting one
         * another.
         */
        public Operation[] getOperationArray()
        {
            return new Operation[] {
                    CREATE_FRS_FILE
            };
        }
    }


    public static final DeleteCategory CATEGORY_DELETE = new DeleteCategory();

    public static final class DeleteCategory extends OperationCategory
    {
        private static final long serialVersionUID = -7141350432406195580L;
        public String getName()
        {
            return "delete";
        }

        public ObjectType getObjectType()
        {
            return ReleaseType.getType();
        }

        public final Operation DELETE =
                new Operation(ReleaseType.getType(), "delete", "delete",
                        "Delete Release", "Delete a release");

        public Operation[] getOperationArray()
        {
            return new Operation[] {
                    DELETE
            };
        }
    }

    /**
     * Used only for the shared instance, and fixes the application name "Frs" and the type name
     * "Release".
     */
    private ReleaseType()
    {
        super("Frs", "Release");
    }

    protected ReleaseType(String applicationName, String objectTypeName)
    {
        super(applicationName, objectTypeName);
    }

    public static ObjectType getType()
    {
        return ReleaseType.smType;
    }

    public String getPrefix()
    {
        // The same prefix starts the guid that ReleaseKey.typeHandler uses.
        return "rel";
    }

    public Class getKeyClass()
    {
        return ReleaseKey.class;
    }

    /**
     * Four entries, one for each category's single operation, added by the static block below
     * after the CATEGORY_* fields exist.
     */
    private static HashMap mOperationMap = new HashMap();
    static
    {
        mOperationMap.put("view" + "." + "view", ReleaseType.CATEGORY_VIEW.VIEW);
        mOperationMap.put("edit" + "." + "edit", ReleaseType.CATEGORY_EDIT.EDIT);
        mOperationMap.put("create" + "." + "createFrsFile", ReleaseType.CATEGORY_CREATE.CREATE_FRS_FILE);
        mOperationMap.put("delete" + "." + "delete", ReleaseType.CATEGORY_DELETE.DELETE);
    }

    /**
     * Expects "category.operation": "delete.delete" gives CATEGORY_DELETE.DELETE, while an unknown
     * string or null throws NoSuchOperationException naming this type.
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
     * Names FrsFileType as the type held inside a release.
     */
    public ObjectType getContainedType()
    {
        return FrsFileType.getType();
    }

    /**
     * Class name kept as a string literal, which has to change if that fields class is renamed.
     */
    public String getFieldsClassName()
    {
        return "com.jalvinex.sf.server.fields.frs.ReleaseFields";

    }
}
