package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

/** Class for the generic LinkedApplication object type. */
public class LinkedApplicationType extends ItemType implements Serializable {

    /**
     * Changing this value stops earlier serialized instances of this type from deserializing.
     */
    private static final long serialVersionUID = -3066984893818848541L;

    /**
     * Singleton instance of this class.
     */
    private static ObjectType smType = new LinkedApplicationType();

    /** Constructor. */
    private LinkedApplicationType() {
        super("LinkedApplication", "LinkedApplication");
    }

    /**
     * Constructor, to be used to create new custom object types.
     * @param applicationName the name of the application containing the type.
     * @param objectTypeName the name of the type.
     */
    protected LinkedApplicationType(String applicationName, String objectTypeName) {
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
        // This must match the start of the id in LinkedApplicationKey.typeHandler, lapp0000.
        return "lapp";
    }

    /**
     * Get the class of keys for objects of this type.
     *
     * @return the key class
     */
    public Class getKeyClass() {
        return LinkedApplicationKey.class;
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
        // The name is category.name, for example view.view. This class never adds entries, so
        // every lookup, null included, throws below.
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
        // This fields class lives in the linkedapplication package, like the folder type's fields
        // class.
        return "com.jalvinex.sf.server.fields.linkedapplication.LinkedApplicationFields";
    }



}

// LinkedApplicationType
