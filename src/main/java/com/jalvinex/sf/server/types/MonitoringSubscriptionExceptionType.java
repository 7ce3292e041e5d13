package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Class for the generic MonitoringSubscriptionException object type.
 */
public class MonitoringSubscriptionExceptionType extends ObjectType implements Serializable {

    /**
     * Changing this value stops earlier serialized instances from deserializing.
     */
    private static final long serialVersionUID = -6419718552383459354L;

    /**
     * Singleton instance of this class.
     */
    private static ObjectType smType = new MonitoringSubscriptionExceptionType();

    /** Constructor. */
    private MonitoringSubscriptionExceptionType() {
        // This type belongs to the SfMain application, with its fields class in the sfmain
        // package.
        super("SfMain", "MonitoringSubscriptionException");
    }

    /**
     * Constructor, to be used to create new custom object types.
     * @param applicationName the name of the application containing the type.
     * @param objectTypeName the name of the type.
     */
    protected MonitoringSubscriptionExceptionType(String applicationName, String objectTypeName) {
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
        // This prefix is what generateId in MonitoringSubscriptionExceptionKey passes to
        // GuidGenerator, so changing it changes every new id.
        return "mnse";
    }

    /**
     * Get the class of keys for objects of this type.
     *
     * @return the key class
     */
    public Class getKeyClass() {
        return MonitoringSubscriptionExceptionKey.class;
    }

    /**
     * Tell whether keys of this type can be input by end-users.
     *
     * @return <code>true</code> if keys are user-friendly, <code>false</code> if
     *         keys are internal identifiers.
     */
    public boolean isKeyUserFriendly() {
        // Returns false, so these ids are treated as internal identifiers rather than values users
        // enter.
        return false;
    }

     /**
     * Keeps a table of name-to-Operation mappings.
     * We maintain a separate table for looking up operations by names,
     * avoiding the need to iterate across all the categories, yet allow
     * for same operation name to be present in multiple categories (e.g.
     * otherwise there would be a conflict between invite.create and
     * create.create).
     */
    private static HashMap mOperationMap = new HashMap();

    /**
     * Look up an operation by category and name.
     *
     * @param operationName the name of the operation
     * @return the operation specified.
     * @exception NoSuchOperationException if there is no such operation.
     */
    public Operation findOperationByName(String operationName) throws NoSuchOperationException {
        // The name is category.name. Nothing in this class adds entries, so the map stays empty
        // and every lookup, null included, throws below.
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
        return "com.jalvinex.sf.server.fields.sfmain.MonitoringSubscriptionExceptionFields";
    }

}

// MonitoringSubscriptionExceptionType
