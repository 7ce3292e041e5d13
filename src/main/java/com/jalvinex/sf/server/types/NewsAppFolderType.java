package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Class for the generic NewsAppFolder object type.
 */
public class NewsAppFolderType extends FolderType implements Serializable {

    /**
     * Changing this value stops earlier serialized instances from deserializing.
     */
    private static final long serialVersionUID = 4795745257589836039L;

    /**
     * Singleton instance of this class.
     */
    private static ObjectType smType = new NewsAppFolderType();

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
        private static final long serialVersionUID = 3778384592122190621L;

        /** Constructor. */
        public ViewCategory() {
        }

        public final String getName() {
            // This is the part before the dot in the map key, so VIEW is found as view.view.
            return "view";
        }

        public final ObjectType getObjectType() {
            // smType is declared above CATEGORY_VIEW, so it is already set when this category and
            // its VIEW operation are built. Declaring it lower would hand them null.
            return smType;
        }

        /** View a news application. */
        public final Operation VIEW = new Operation(smType, "view", "view", "View News Application",
                "View the news application.");

        /**
         * Return an array of all operations in the operation category.
         *
         * @return an array
         */
        public final Operation[] getOperationArray() {
            // Each call returns a new array holding the same VIEW object that the map returns for
            // view.view.
            return new Operation[] { VIEW };
        }

    }

    /**
     * Operations for categroy create.
     */
    public static final CreateCategory CATEGORY_CREATE = new CreateCategory();

    /**
     * Class for the category create of operations.
     */
    public static final class CreateCategory extends OperationCategory {

        private static final long serialVersionUID = -6030623845867078027L;

        /** Constructor. */
        public CreateCategory() {
        }

        public final String getName() {
            // Joined with the operation name createPost, this gives the map key create.createPost.
            return "create";
        }

        public final ObjectType getObjectType() {
            // smType is set before CATEGORY_CREATE because it is declared first. CREATE_POST
            // depends on that order.
            return smType;
        }

        /** Create a News post.  */
        public final Operation CREATE_POST = new Operation(smType, "create", "createPost", "Create a News Post", "Create a new news post.");

        /**
         * Return an array of all operations in the operation category.
         *
         * @return an array
         */
        public final Operation[] getOperationArray() {
            // Each call returns a new array holding the same CREATE_POST object that the map
            // returns.
            return new Operation[] { CREATE_POST };
        }

    }

    /** Constructor. */
    private NewsAppFolderType() {
        // This runs inside smType's initializer, before the categories and the map exist, so it
        // must not use them.
        super("News", "NewsAppFolder");
    }

    /**
     * Constructor, to be used to create new custom object types.
     * @param applicationName the name of the application containing the type.
     * @param objectTypeName the name of the type.
     */
    protected NewsAppFolderType(String applicationName, String objectTypeName) {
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
        // The prefix is mixed case and case sensitive. NewsAppFolderKey.typeHandler builds its id
        // from it as NewsApp0000.
        return "NewsApp";
    }

    /**
     * Get the class of keys for objects of this type.
     *
     * @return the key class
     */
    public Class getKeyClass() {
        return NewsAppFolderKey.class;
    }

    /** Keeps a table of name-to-Operation mappings. */
    private static HashMap mOperationMap = new HashMap();
    static {
        // This block runs after CATEGORY_VIEW and CATEGORY_CREATE are set, because both are
        // declared above it. Each key is category name, dot, operation name, as given in each
        // Operation.
        mOperationMap
                .put("view.view", CATEGORY_VIEW.VIEW);
        mOperationMap
                .put("create.createPost", CATEGORY_CREATE.CREATE_POST);
    }

    /**
     * Look up an operation by category and name.
     *
     * @param operationName the name of the operation
     * @return the operation specified.
     * @exception NoSuchOperationException if there is no such operation.
     */
    public Operation findOperationByName(String operationName) throws NoSuchOperationException {
        // Only view.view and create.createPost are found. Any other name, null included, throws
        // below.
        Operation operation = (Operation) mOperationMap.get(operationName);
        if (operation == null) {
            // getType gives the shared instance, even for objects built through the protected
            // constructor.
            throw new NoSuchOperationException(operationName, getType());
        }
        return operation;
    }

    /**
     * Get the object type contained by this object type (if it is a container).
     *
     * @return the contained object type
     */
    public ObjectType getContainedType() {
        // A NewsAppFolder holds NewsPost items.
        return NewsPostType.getType();
    }

    /**
     * Get the name of the interface defining the fields for this type
     *
     * @return the fully qualified class name
     */
    public String getFieldsClassName() {
        return "com.jalvinex.sf.server.fields.news.NewsAppFolderFields";
    }

}

// NewsAppFolderType
