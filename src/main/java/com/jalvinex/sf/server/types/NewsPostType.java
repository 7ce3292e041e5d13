package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Class for the generic NewsPost object type.
 */
public class NewsPostType extends ItemType implements Serializable {

    /**
     * Changing this value stops earlier serialized instances from deserializing.
     */
    private static final long serialVersionUID = -8082688947653448908L;

    /**
     * Singleton instance of this class.
     */
    private static ObjectType smType = new NewsPostType();

    /**
     * Operations for categroy view.
     */
    public static final ViewCategory CATEGORY_VIEW = new ViewCategory();

    /**
     * Class for the category view of operations.
     */
    public static final class ViewCategory extends OperationCategory {

        /**
         * Changing this value stops earlier serialized category objects from deserializing.
         */
        private static final long serialVersionUID = -5020999315128475925L;

        /** Constructor. */
        public ViewCategory() {
        }

        public final String getName() {
            // This is the part before the dot in the map key, so VIEW is found as view.view.
            return "view";
        }

        public final ObjectType getObjectType() {
            // smType is declared above all three categories, so it is already set when their
            // operations are built. Moving it lower would give them a null type.
            return smType;
        }

        /** View a news post. */
        public final Operation VIEW = new Operation(smType, "view", "view", "View News Post", "View a news post.");

        /**
         * Return an array of all operations in the operation category.
         *
         * @return an array
         */
        public final Operation[] getOperationArray() {
            // Each call returns a new array holding the same VIEW object the map returns.
            return new Operation[] { VIEW };
        }

    }

    /**
     * Operations for categroy edit.
     */
    public static final EditCategory CATEGORY_EDIT = new EditCategory();

    /**
     * Class for the category edit of operations.
     */
    public static final class EditCategory extends OperationCategory {

        private static final long serialVersionUID = -707724188862066372L;

        /** Constructor. */
        public EditCategory() {
        }

        public final String getName() {
            // This is the category half of the map key edit.edit.
            return "edit";
        }

        public final ObjectType getObjectType() {
            return smType;
        }

        /** Edit News post. */
        public final Operation EDIT = new Operation(smType, "edit", "edit", "Edit News Post", "Edit a news post.");

        /**
         * Return an array of all operations in the operation category.
         *
         * @return an array
         */
        public final Operation[] getOperationArray() {
            // Each call returns a new array holding the same EDIT object the map returns.
            return new Operation[] { EDIT };
        }

    }

    /**
     * Operations for categroy delete.
     */
    public static final DeleteCategory CATEGORY_DELETE = new DeleteCategory();

    /**
     * Class for the category delete of operations.
     */
    public static final class DeleteCategory extends OperationCategory {

        private static final long serialVersionUID = 93001756495401315L;

        /** Constructor. */
        public DeleteCategory() {
        }

        public final String getName() {
            // This is the category half of the map key delete.delete.
            return "delete";
        }

        public final ObjectType getObjectType() {
            return smType;
        }

        /** Delete News post. */
        public final Operation DELETE = new Operation(smType, "delete", "delete", "Delete News Post", "Delete a news post.");

        /**
         * Return an array of all operations in the operation category.
         *
         * @return an array
         */
        public final Operation[] getOperationArray() {
            // Each call returns a new array holding the same DELETE object the map returns.
            return new Operation[] { DELETE };
        }

    }

    /** Constructor. */
    private NewsPostType() {
        // This runs inside smType's initializer, before the categories and the map exist, so it
        // must not use them.
        super("News", "NewsPost");
    }

    /**
     * Constructor, to be used to create new custom object types.
     * @param applicationName the name of the application containing the type.
     * @param objectTypeName the name of the type.
     */
    protected NewsPostType(String applicationName, String objectTypeName) {
        super(applicationName, objectTypeName);
    }

    /**
     * Get the singleton instance of this object type.
     *
     * @return the object type
     */
    public static ObjectType getType() {
        return smType;
    }

    /**
     * Get the prefix of keys belonging to this type.
     *
     * @return the prefix of keys belonging to this type
     */
    public String getPrefix() {
        // This must match the start of the id in NewsPostKey.typeHandler, news0000.
        return "news";
    }

    /**
     * Get the class of keys for objects of this type.
     *
     * @return the key class
     */
    public Class getKeyClass() {
        return NewsPostKey.class;
    }

    /** Keeps a table of name-to-Operation mappings. */
    private static HashMap mOperationMap = new HashMap();
    static {
        // This block runs after all three categories are set, because they are declared above it.
        // A category declared below it would put null here.
        mOperationMap
                .put("view.view", CATEGORY_VIEW.VIEW);
        mOperationMap
                .put("edit.edit", CATEGORY_EDIT.EDIT);
        // Each key is category name, dot, operation name. A new operation must be added both here
        // and to its category's array.
        mOperationMap.put("delete.delete",
                CATEGORY_DELETE.DELETE);
    }

    /**
     * Look up an operation by category and name.
     *
     * @param operationName the name of the operation
     * @return the operation specified.
     * @exception NoSuchOperationException if there is no such operation.
     */
    public Operation findOperationByName(String operationName) throws NoSuchOperationException {
        // Only view.view, edit.edit and delete.delete are found. Any other name, null included,
        // throws below.
        Operation operation = (Operation) mOperationMap.get(operationName);
        if (operation == null) {
            // getType gives the shared instance, even for objects built through the protected
            // constructor.
            throw new NoSuchOperationException(operationName, getType());
        }
        return operation;
    }

    /**
     * Get the name of the interface defining the fields for this type
     *
     * @return the fully qualified class name
     */
    public String getFieldsClassName() {
        // NewsPost and NewsAppFolder share the news fields package.
        return "com.jalvinex.sf.server.fields.news.NewsPostFields";
    }

}

// NewsPostType
