package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

/** Class for the generic Moderator object type. */
public class ModeratorType extends ObjectType implements Serializable {

    /**
     * Changing this value stops earlier serialized instances from deserializing.
     */
    private static final long serialVersionUID = 1587843228125845328L;

    /**
     * Singleton instance of this class.
     */
    private static ObjectType smType = new ModeratorType();

    /** Constructor. */
    private ModeratorType() {
        // Moderator belongs to the Discussion application, like MimePart.
        super("Discussion", "Moderator");
    }

    /**
     * Constructor, to be used to create new custom object types.
     * @param applicationName the name of the application containing the type.
     * @param objectTypeName the name of the type.
     */
    protected ModeratorType(String applicationName, String objectTypeName) {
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
        // This prefix has five letters, not four. It must match ModeratorKey.typeHandler's
        // modrt0000.
        return "modrt";
    }

    /**
     * Get the class of keys for objects of this type.
     *
     * @return the key class
     */
    public Class getKeyClass() {
        return ModeratorKey.class;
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
        // The name is category.name. This class never adds entries, so every lookup, null
        // included, throws below.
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
        return "com.jalvinex.sf.server.fields.discussion.ModeratorFields";
    }



}

// ModeratorType
