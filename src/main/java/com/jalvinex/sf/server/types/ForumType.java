/*
 * Defines the single Discussion.Forum object type, a folder type that holds objects of TopicType's
 * type, along with the access operations that can be checked against it. Four nested category
 * classes each hold Operation fields built on the shared instance and list them through
 * getOperationArray. A static block indexes every operation under a "category.operation" name, and
 * findOperationByName resolves names through that map, throwing NoSuchOperationException for
 * unknown ones. Static fields initialize in source order, so smType must come before the category
 * constants, and the category constants must come before the block that fills the map.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class ForumType extends FolderType implements Serializable {

    //~ Static fields/initializers -------------------------------------------------------------------------------------

    private static final long serialVersionUID = 2500342436202035420L;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * Creates a new ForumType object.
     */
    private ForumType() {
        // Used only for the smType singleton below, which gives the forum type the application
        // name "Discussion" and the type name "Forum".
        super("Discussion", "Forum");
    }

    /**
     * Creates a new ForumType object.
     *
     * @param pApplicationName String application name
     * @param pTypeName        String object type name
     */
    protected ForumType(String pApplicationName, String pTypeName) {
        // Lets a subclass keep the forum prefix, key class and operation lookup under another
        // application or type name.
        super(pApplicationName, pTypeName);
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public static ObjectType getType() {
        // Returns the one instance created during class initialization; every Operation below
        // refers to this same object.
        return smType;
    }

    public String getPrefix() {
        // Matches the first five characters of the GUID that ForumKey.typeHandler passes to its
        // constructor.
        return "forum";
    }

    /**
     * Get the key class.
     *
     * @return Class
     */
    public Class getKeyClass() {
        return ForumKey.class;
    }

    public String getFieldsClassName() {
        // Named as a string, so renaming or moving ForumFields is not caught by the compiler.
        return "com.jalvinex.sf.server.fields.discussion.ForumFields";
    }

    //~ Static fields/initializers -------------------------------------------------------------------------------------

    /** Singleton instance of this class */
    private static ObjectType smType = new ForumType();

    //~ Inner Classes --------------------------------------------------------------------------------------------------

    public static final ViewCategory CATEGORY_VIEW = new ViewCategory();

    public static final class ViewCategory extends OperationCategory {

        private static final long serialVersionUID = 1176245939763001095L;

        /**
         * smType is already set when this runs, because CATEGORY_VIEW is created after the smType
         * declaration; if smType were declared after it, each Operation would receive null. The
         * second argument matches getName() and the third is the part of the map key after the
         * dot.
         */
        public final Operation VIEW = new Operation(smType, "view", "view",
                "View Forum", "View Forum details.");

        public final Operation VIEW_PRIVATE_FORUM = new Operation(smType, "view", "viewPrivateForum",
                "View Private Forum", "View Private Forum details.");

        public final Operation[] getOperationArray() {
            // Builds a new array on each call, so replacing entries in it does not change the
            // category.
            return new Operation[]{VIEW, VIEW_PRIVATE_FORUM};
        }

        public final String getName() {
            return "view";
        }

        public final ObjectType getObjectType() {
            return smType;
        }
    }

    public static final EditCategory CATEGORY_EDIT = new EditCategory();

    public static final class EditCategory extends OperationCategory {

        private static final long serialVersionUID = -5610825981694553120L;

        public final Operation EDIT = new Operation(smType, "edit", "edit",
                "Edit Forum", "Edit Forum properties.");

        public final Operation[]
                getOperationArray() {
            return new Operation[]{EDIT};
        }

        public final String getName() {
            return "edit";
        }

        public final ObjectType getObjectType() {
            return smType;
        }
    }

    public static final CreateCategory CATEGORY_CREATE = new CreateCategory();

    public static final class CreateCategory extends OperationCategory {

        private static final long serialVersionUID = -7998024710117903253L;

        public final Operation CREATE_PRIVATE_TOPIC = new Operation(smType, "create", "createPrivateTopic",
                "Create Private Topic", "Create a new Private Topic.");

        public final Operation
                CREATE_TOPIC = new Operation(smType, "create", "createTopic",
                "Create Topic", "Create a new Topic.");

        public final Operation[]
                getOperationArray() {
            // Private topic creation is listed first; callers iterating the category see the
            // operations in this order.
            return new Operation[]{CREATE_PRIVATE_TOPIC, CREATE_TOPIC};
        }

        public final String getName() {
            return "create";
        }

        public final ObjectType getObjectType() {
            return smType;
        }

    }

    public static final DeleteCategory CATEGORY_DELETE = new DeleteCategory();

    /**
     * The delete operation category.  This controls access to delete operations.
     *
     */
    public static final class DeleteCategory extends OperationCategory {

        private static final long serialVersionUID = 7828124049797571957L;

        public final Operation DELETE_PRIVATE_FORUM = new Operation(smType, "delete", "deletePrivateForum",
                "Delete Private Forum", "Delete a Private Forum.");

        public final Operation DELETE = new Operation(smType, "delete", "delete",
                "Delete Forum", "Delete a Forum.");

        public final Operation[] getOperationArray() {
            return new Operation[]{DELETE_PRIVATE_FORUM, DELETE};
        }

        public final String getName() {
            return "delete";
        }

        public final ObjectType getObjectType() {
            return smType;
        }
    }

    /** Operation map keyed on operation name (category.operation) */
    private static HashMap mOperationMap = new HashMap();

    static {
        // Runs after the four CATEGORY_ constants are built, since it follows them in the source.
        // Each key is the category name, a dot, and the operation's third constructor argument;
        // for example, "view" and "viewPrivateForum" give "view.viewPrivateForum".
        mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);
        mOperationMap.put("view.viewPrivateForum", CATEGORY_VIEW.VIEW_PRIVATE_FORUM);
        mOperationMap.put("edit.edit", CATEGORY_EDIT.EDIT);
        mOperationMap.put("create.createPrivateTopic", CATEGORY_CREATE.CREATE_PRIVATE_TOPIC);
        mOperationMap.put("create.createTopic", CATEGORY_CREATE.CREATE_TOPIC);
        mOperationMap.put("delete.deletePrivateForum", CATEGORY_DELETE.DELETE_PRIVATE_FORUM);
        mOperationMap.put("delete.delete", CATEGORY_DELETE.DELETE);
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    /**
     * Find an operation by name
     *
     * @param pName String operation name
     * @return Operation the operation if found
     * @throws NoSuchOperationException if operation not recognized
     */
    public Operation findOperationByName(String pName) throws NoSuchOperationException {
        // A null or unlisted name, such as "view" without an operation part, finds no entry and so
        // ends in the exception below.
        Operation op = (Operation) mOperationMap.get(pName);

        if (op == null) {
            throw new NoSuchOperationException(pName, getType());
        }

        return op;
    }

    /**
     * Get the object type contained in this folder
     *
     * @return ObjectType
     */
    public ObjectType getContainedType() {
        // Marks topics as the objects a forum folder holds, as FolderType requires.
        return TopicType.getType();
    }

}
