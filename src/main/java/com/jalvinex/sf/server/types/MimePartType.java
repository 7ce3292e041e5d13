package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

/** Class for the generic MimePart object type. */
public class MimePartType extends ObjectType implements Serializable {

    /**
     * Changing this value stops earlier serialized instances from deserializing.
     */
    private static final long serialVersionUID = -4351400477122719418L;

    /**
     * Singleton instance of this class.
     */
    private static ObjectType smType = new MimePartType();

    /** Constructor. */
    private MimePartType() {
        // MimePart belongs to the Discussion application, so its fields class is in the discussion
        // package.
        super("Discussion", "MimePart");
    }

    /**
     * Constructor, to be used to create new custom object types.
     * @param applicationName the name of the application containing the type.
     * @param objectTypeName the name of the type.
     */
    protected MimePartType(String applicationName, String objectTypeName) {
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
        // This must match the start of the id in MimePartKey.typeHandler, mime0000.
        return "mime";
    }

    /**
     * Get the class of keys for objects of this type.
     *
     * @return the key class
     */
    public Class getKeyClass() {
        return MimePartKey.class;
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
        return "com.jalvinex.sf.server.fields.discussion.MimePartFields";
    }



}

// MimePartType
