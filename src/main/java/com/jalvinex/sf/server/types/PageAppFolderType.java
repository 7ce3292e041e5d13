/*
 * Object type for page application folders in the Page application, a FolderType kept as one
 * shared instance whose contained type is PageType. Three one-operation categories, view, create
 * and delete, expose their operations. A static map keyed by category and operation name lets
 * findOperationByName resolve a string such as create.createPage to CREATE_PAGE. Static fields
 * must keep their written order: smType before the categories that read it, and the map before the
 * block that fills it.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class PageAppFolderType extends FolderType implements Serializable
{
    private static final long serialVersionUID = -4898891886209873700L;
    
    /**
     * Shared instance returned by getType, which ObjectType.findObjectType invokes by reflection
     * for PageAppFolder, with or without an application part as in Page.PageAppFolder.
     */
    private static ObjectType smType =  new PageAppFolderType();
    
    private PageAppFolderType()
    {
        super("Page", "PageAppFolder");
    }

    protected PageAppFolderType(String applicationName, String objectTypeName)
    {
        super(applicationName, objectTypeName);
    }

    public static ObjectType getType()
    {
        return smType;
    }

    public String getPrefix()
    {
        // Ids of this type begin with PageApp, as in the handler key PageApp0000;
        // ObjectType.testKey appends five random digits.
        return "PageApp";
    }

    public Class getKeyClass()
    {
        return PageAppFolderKey.class;
    }
    
    /**
     * Category for show operations
     */
    public static final ViewCategory CATEGORY_VIEW = new ViewCategory();

    public static final class ViewCategory extends OperationCategory
    {
        private static final long serialVersionUID = -6059189246222711667L;

        public final String getName()
        {
            return "view";
        }

        public final ObjectType getObjectType()
        {
            return smType;
        }

        public final Operation VIEW = new Operation (
            smType, "view", "view", "View Page Application",
            "View the page application.");

        public final Operation[] getOperationArray()
        {
            return new Operation[]{VIEW};
        }
    }

    /**
     * Category for create operations
     */
    public static final CreateCategory CATEGORY_CREATE = new CreateCategory();

    public static final class CreateCategory extends OperationCategory
    {
        private static final long serialVersionUID = 4741809552505592070L;

        public final String getName()
        {
            return "create";
        }

        public final ObjectType getObjectType()
        {
            return smType;
        }

        /**
         * Built when CATEGORY_CREATE is constructed, so it takes whatever smType holds at that
         * moment, which is why smType is declared higher up.
         */
        public final Operation CREATE_PAGE = new Operation (
            smType, "create", "createPage", "Create Page",
            "Create a Page.");

        public final Operation[] getOperationArray()
        {
            return new Operation[]{CREATE_PAGE};
        }
    }


    /**
     * Category for delete operations
     */
    public static final DeleteCategory CATEGORY_DELETE = new DeleteCategory();

    public static final class DeleteCategory extends OperationCategory
    {
        private static final long serialVersionUID = -1666570020069345193L;

        public final String getName()
        {
            return "delete";
        }

        public final ObjectType getObjectType()
        {
            return smType;
        }

        public final Operation DELETE_PAGE = new Operation (
            smType, "delete", "deletePage", "Delete Page",
            "Delete a Page.");

        public final Operation[] getOperationArray()
        {
            return new Operation[]{DELETE_PAGE};
        }
    }

    /**
     * Various operations for this class
     */
    private static HashMap mOperationMap = new HashMap();

    static
    {
        // There is no edit entry, so edit.edit throws NoSuchOperationException for this type.
        mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);
        mOperationMap.put("create.createPage", CATEGORY_CREATE.CREATE_PAGE);
        mOperationMap.put("delete.deletePage", CATEGORY_DELETE.DELETE_PAGE);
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
            // this.getType() binds statically to PageAppFolderType.getType, so the exception names
            // this type whatever the receiver.
            throw new NoSuchOperationException(operationName, this.getType());
        }
        else
        {
            return operation;
        }
    }

    /**
     * Returns the contained type, which is PageType
     */
    public ObjectType getContainedType()
    {
        return PageType.getType();
    }

    /**
     * The fully qualified name is returned only as a string; nothing here loads or checks the
     * class.
     */
    public String getFieldsClassName()
    {
        return "com.jalvinex.sf.server.fields.page.PageAppFolderFields";
    }
}
