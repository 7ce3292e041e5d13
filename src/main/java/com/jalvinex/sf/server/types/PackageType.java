/*
 * Object type for packages in the Frs application, kept as one shared instance, extending
 * FolderType and reporting ReleaseType as its contained type. Its four operations sit in view,
 * edit, create and delete categories, each a nested class exposing one Operation. The same
 * operations go into a static map keyed by category and operation name, which findOperationByName
 * searches. The static fields must keep their written order, since the categories read smType and
 * the static block reads both the map and the categories.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class PackageType extends FolderType implements Serializable
{
    private static final long serialVersionUID = -2754096636555156594L;

    /**
     * Set first among the statics, so the Operation fields built when CATEGORY_VIEW and the other
     * categories are created get this instance instead of null.
     */
    private static ObjectType smType = new PackageType();

    private PackageType()
    {
        super("Frs", "Package");
    }

    protected PackageType(String applicationName, String objectTypeName)
    {
        super(applicationName, objectTypeName);
    }

    /**
     * Hides ObjectType.getType rather than overriding it. ObjectType.findObjectType finds this
     * method by reflection: for Package or Frs.Package it loads
     * com.jalvinex.sf.server.types.PackageType and invokes getType, so this static no-argument
     * signature must be kept.
     */
    public static ObjectType getType()
    {
        return smType;
    }

    /**
     * Ids of this type look like pkg0000; ObjectType.testKey appends five random digits to this
     * prefix.
     */
    public String getPrefix()
    {
        return "pkg";
    }

    /**
     * ObjectType.testKey creates keys through this class's public String constructor, so
     * PackageKey must keep that constructor.
     */
    public Class getKeyClass()
    {
        return PackageKey.class;
    }

    /**
     * Category for show operations
     */
    public static final ViewCategory CATEGORY_VIEW = new ViewCategory();

    public static final class ViewCategory extends OperationCategory
    {
        private static final long serialVersionUID = -5078669341395614331L;

        public final String getName()
        {
            return "view";
        }

        public final ObjectType getObjectType()
        {
            return smType;
        }

        public final Operation VIEW = new Operation (
            smType, "view", "view", "View Package",
            "View package details.");

        public final Operation[] getOperationArray()
        {
            return new Operation[]{VIEW};
        }
    }

    /**
     * Category for edit operations
     */
    public static final EditCategory CATEGORY_EDIT = new EditCategory();

    public static final class EditCategory extends OperationCategory
    {
        private static final long serialVersionUID = 6902345046619586635L;

        public final String getName()
        {
            return "edit";
        }

        public final ObjectType getObjectType()
        {
            return smType;
        }

        public final Operation EDIT = new Operation (
            smType, "edit", "edit", "Edit Package",
            "Edit package details.");

        public final Operation[] getOperationArray()
        {
            return new Operation[]{EDIT};
        }
    }

    /**
     * Category for create operations
     */
    public static final CreateCategory CATEGORY_CREATE = new CreateCategory();

    public static final class CreateCategory extends OperationCategory
    {
        private static final long serialVersionUID = 2005082860168953979L;

        public final String getName()
        {
            return "create";
        }

        public final ObjectType getObjectType()
        {
            return smType;
        }

        /**
         * Sits in the create category though it creates a release, the contained type; its map key
         * is create.createRelease.
         */
        public final Operation CREATE_RELEASE = new Operation (
            smType, "create", "createRelease", "Create Release",
            "Create a new release in this package.");

        public final Operation[] getOperationArray()
        {
            return new Operation[]{CREATE_RELEASE};
        }
    }

    /**
     * Category for delete operations
     */
    public static final DeleteCategory CATEGORY_DELETE = new DeleteCategory();

    public static final class DeleteCategory extends OperationCategory
    {
        private static final long serialVersionUID = 2847497756387291396L;

        public final String getName()
        {
            return "delete";
        }

        public final ObjectType getObjectType()
        {
            return smType;
        }

        public final Operation DELETE = new Operation (
            smType, "delete", "delete", "Delete Package",
            "Delete a package");

        public final Operation[] getOperationArray()
        {
            return new Operation[]{DELETE};
        }
    }

    /**
     * Various operations for this class
     */
    private static HashMap mOperationMap = new HashMap();

    /**
     * Each map key joins a category name and an operation name with a dot. findOperationByName
     * only finds operations entered here, so a new Operation must be added here as well as to its
     * category's array.
     */
    static
    {
        mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);
        mOperationMap.put("edit.edit", CATEGORY_EDIT.EDIT);
        mOperationMap.put("create.createRelease", CATEGORY_CREATE.CREATE_RELEASE);
        mOperationMap.put("delete.delete", CATEGORY_DELETE.DELETE);
    }

    /**
     * Find an operation based on its operation name
     */
    public Operation findOperationByName(String operationName)
        throws NoSuchOperationException
    {
        Operation operation = (Operation)mOperationMap.get(operationName);
        if (operation == null)
        {
            // this.getType() is a static call bound at compile time to PackageType.getType, so the
            // exception names the Package type even for a subclass instance.
            throw new NoSuchOperationException(operationName, this.getType());
        }
        else
        {
            return operation;
        }
    }

    public ObjectType getContainedType()
    {
        return ReleaseType.getType();
    }

    public String getFieldsClassName()
    {
        return "com.jalvinex.sf.server.fields.frs.PackageFields";
    }
}
