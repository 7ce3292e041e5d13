/*
 * Defines the Discussion application's Topic object type as one shared instance, smType, and four
 * operation categories (view, edit, create, delete). Each category exposes two Operation objects
 * bound to that instance. A static map, built after the categories, indexes the eight operations
 * by "category.operation", so findOperationByName resolves a name string to the same Operation
 * objects the categories hand out. The type also supplies its key class, its contained Post type
 * and, as a string, its fields class.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Topic type of the Discussion application. Topics hold posts. View, edit, create and delete each
 * have a separate private-topic operation, so it can be granted apart from the plain one.
 */
public class TopicType extends FolderType implements Serializable
{
    private static final long serialVersionUID = -3602127121421802380L;

    /**
     * Declared before the CATEGORY_ fields. Static initialization runs in textual order, and each
     * category's operations read smType when built.
     */
    private static ObjectType smType = new TopicType();

    // View
    public static final ViewCategory CATEGORY_VIEW = new ViewCategory();

    /**
     * Each category is a single instance held in a static final field, so its Operation fields are
     * created once, when CATEGORY_VIEW is assigned during class initialization.
     */
    public static final class ViewCategory extends OperationCategory
    {
        private static final long serialVersionUID = 3437553614730899561L;

        public final String getName()
        {
            return "view";
        }

        public final ObjectType getObjectType()
        {
            return smType;
        }

        /**
         * The second argument repeats the category's getName(), and the third is the part after
         * the dot in the matching mOperationMap key; for example, "view" and "viewPrivateTopic"
         * give "view.viewPrivateTopic".
         */
        public final Operation VIEW = new Operation(smType, "view", "view", "View Topic",
                "View Topic details.");

        public final Operation VIEW_PRIVATE_TOPIC = new Operation(smType, "view", "viewPrivateTopic", "View Private Topic",
                "View Private Topic details.");

        public final Operation[] getOperationArray()
        {
            // A new array is built on every call, so a caller that changes it does not alter what
            // other callers get; the order here is the order they see.
            return new Operation[]
            {
                    VIEW,
                    VIEW_PRIVATE_TOPIC
            };
        }
    }

    // Edit
    public static final EditCategory CATEGORY_EDIT = new EditCategory();

    public static final class EditCategory extends OperationCategory
    {
        private static final long serialVersionUID = 136081369548063634L;

        public final String getName()
        {
            return "edit";
        }

        public final ObjectType getObjectType()
        {
            return smType;
        }

        public final Operation EDIT = new Operation(smType, "edit", "edit", "Edit Topic",
                "Edit Topic properties.");

        public final Operation EDIT_PRIVATE_TOPIC = new Operation(smType, "edit", "editPrivateTopic", "Edit Private Topic",
                "Edit Private Topic properties.");

        public final Operation[] getOperationArray()
        {
            return new Operation[]
            {
                    EDIT,
                    EDIT_PRIVATE_TOPIC
            };
        }
    }

    // Create
    public static final CreateCategory CATEGORY_CREATE = new CreateCategory();

    public static final class CreateCategory extends OperationCategory
    {
        private static final long serialVersionUID = 3649715442121702649L;

        public final String getName()
        {
            return "create";
        }

        public final ObjectType getObjectType()
        {
            return smType;
        }

        /**
         * These are bound to smType, the Topic type, although their names speak of posts, which
         * getContainedType returns as what a topic holds.
         */
        public final Operation CREATE_POST = new Operation(smType, "create", "createPost",
                "Create Post", "Create a new Post.");

        public final Operation CREATE_PRIVATE_POST = new Operation(smType, "create", "createPrivatePost",
                "Create Private Post", "Create a new Private Post.");

        public final Operation[] getOperationArray()
        {
            return new Operation[]
            {
                    CREATE_POST,
                    CREATE_PRIVATE_POST
            };
        }
    }

    // Delete
    public static final DeleteCategory CATEGORY_DELETE = new DeleteCategory();

    public static final class DeleteCategory extends OperationCategory
    {
        private static final long serialVersionUID = 6186046385631731587L;

        public final String getName()
        {
            return "delete";
        }

        public final ObjectType getObjectType()
        {
            return smType;
        }

        public final Operation DELETE_PRIVATE_TOPIC = new Operation(smType, "delete", "deletePrivateTopic",
                "Delete Private Topic", "Delete a Private Topic.");

        public final Operation DELETE = new Operation(smType, "delete", "delete", "Delete Topic",
                "Delete a Topic.");

        public final Operation[] getOperationArray()
        {
            // Unlike the other categories, the private operation comes first here, so callers
            // indexing this array get DELETE_PRIVATE_TOPIC at position 0.
            return new Operation[]
            {
                    DELETE_PRIVATE_TOPIC,
                    DELETE
            };
        }
    }

    /**
     * Registered under the application name "Discussion" with the object type name "Topic".
     */
    private TopicType()
    {
        super("Discussion","Topic");
    }

    /**
     * Lets a subclass register under its own application and type names, while smType,
     * mOperationMap and getType() still refer to the Discussion Topic instance.
     */
    protected TopicType(String applicationName, String objectTypeName)
    {
        super(applicationName, objectTypeName);
    }

    /**
     * Returns the shared instance rather than creating one; within this class the private
     * constructor runs only for smType.
     */
    public static ObjectType getType()
    {
        return smType;
    }

    public String getPrefix()
    {
        return "topc";
    }

    public Class getKeyClass()
    {
        return TopicKey.class;
    }

    /**
     * Keys are "category.operation", for example "create.createPrivatePost". An Operation added to
     * a category but not put in this map cannot be found by findOperationByName.
     */
    private static HashMap mOperationMap = new HashMap();

    /**
     * Runs after every CATEGORY_ field is assigned, because static initializers run in textual
     * order; moving this block above them would dereference a still-null category field and fail
     * class initialization.
     */
    static
    {
        mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);
        mOperationMap.put("view.viewPrivateTopic", CATEGORY_VIEW.VIEW_PRIVATE_TOPIC);
        mOperationMap.put("edit.edit", CATEGORY_EDIT.EDIT);
        mOperationMap.put("edit.editPrivateTopic", CATEGORY_EDIT.EDIT_PRIVATE_TOPIC);
        mOperationMap.put("create.createPost", CATEGORY_CREATE.CREATE_POST);
        mOperationMap.put("create.createPrivatePost", CATEGORY_CREATE.CREATE_PRIVATE_POST);
        mOperationMap.put("delete.deletePrivateTopic", CATEGORY_DELETE.DELETE_PRIVATE_TOPIC);
        mOperationMap.put("delete.delete", CATEGORY_DELETE.DELETE);
    }

    /**
     * Unregistered names, and null, throw NoSuchOperationException.
     */
    public Operation findOperationByName(String operationName)
            throws NoSuchOperationException
    {
        Operation operation = (Operation) mOperationMap.get(operationName);
        if (null == operation)
        {
            // getType() is static, so the exception names the Topic type even when this instance
            // is a subclass.
            throw new NoSuchOperationException(operationName, getType());
        }
        return operation;
    }

    /**
     * Topics contain posts.
     */
    public ObjectType getContainedType()
    {
        return PostType.getType();
    }

    /**
     * Resolved by name, so the compiler does not check this string.
     */
    public String getFieldsClassName()
    {
        return "com.jalvinex.sf.server.fields.discussion.TopicFields";
    }
}
