package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Class for the generic LinkedApplicationAppFolder object type.
 */
public class LinkedApplicationAppFolderType extends FolderType implements Serializable {

    /**
     * Changing this value stops earlier serialized instances of this type from deserializing.
     */
    private static final long serialVersionUID = 4880008076059532344L;

    /**
     * Singleton instance of this class.
     */
    private static ObjectType smType = new LinkedApplicationAppFolderType();

    /**
     * Constructor.
     */
    private LinkedApplicationAppFolderType() {
        // Only this private constructor builds the shared instance that getType returns.
        super("LinkedApplication", "LinkedApplicationAppFolder");
    }

    /**
     * Constructor, to be used to create new custom object types.
     * @param applicationName the name of the application containing the type.
     * @param objectTypeName the name of the type.
     */
    protected LinkedApplicationAppFolderType(String applicationName, String objectTypeName) {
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
        // This prefix begins with lapp, the LinkedApplication prefix, so a startsWith("lapp") test
        // alone matches keys of both types.
        return "lappApp";
    }

    /**
     * Get the class of keys for objects of this type.
     *
     * @return the key class
     */
    public Class getKeyClass() {
        return LinkedApplicationAppFolderKey.class;
    }

    /** Keeps a table of name-to-Operation mappings. */
    private static HashMap mOperationMap = new HashMap();

    /**
     * Look up an operation by category and name.
     *
     * @param operationName the name of the operation
     * @return the operation specified.
     * @exception NoSuchOperationException if there is no such operation.
     */
    public Operation findOperationByName(String operationName) throws NoSuchOperationException {
        // The name is a category and an operation joined by a dot, such as view.view. Nothing in
        // this class adds entries, so every lookup here ends in the exception. A null name also
        // misses.
        Operation operation = (Operation) mOperationMap.get(operationName);
        if (operation == null) {
            // getType gives the shared instance, even when called on an object built through the
            // protected constructor.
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
        // A LinkedApplicationAppFolder holds LinkedApplication items.
        return LinkedApplicationType.getType();
    }

    /**
     * Get the name of the interface defining the fields for this type
     *
     * @return the fully qualified class name
     */
    public String getFieldsClassName() {
        return "com.jalvinex.sf.server.fields.linkedapplication.LinkedApplicationAppFolderFields";
    }

}

// LinkedApplicationAppFolderType
