package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Class for the generic MonitoringSubscription object type.
 */
public class MonitoringSubscriptionType extends ObjectType implements Serializable {

    /**
     * Changing this value stops earlier serialized instances from deserializing.
     */
    private static final long serialVersionUID = 8465060861668056158L;

    /**
     * Singleton instance of this class.
     */
    private static ObjectType smType = new MonitoringSubscriptionType();

    /** Constructor. */
    private MonitoringSubscriptionType() {
        // This type belongs to the SfMain application, with its fields class in the sfmain
        // package.
        super("SfMain", "MonitoringSubscription");
    }

    /**
     * Constructor, to be used to create new custom object types.
     * @param applicationName the name of the application containing the type.
     * @param objectTypeName the name of the type.
     */
    protected MonitoringSubscriptionType(String applicationName, String objectTypeName) {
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
        // This must match the start of the id in MonitoringSubscriptionKey.typeHandler, mnsb0000.
        // It differs from the exception type's mnse by one letter.
        return "mnsb";
    }

    /**
     * Get the class of keys for objects of this type.
     *
     * @return the key class
     */
    public Class getKeyClass() {
        return MonitoringSubscriptionKey.class;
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
        // The name is category.name, for example view.view. This class never puts entries in the
        // map, so every lookup, null included, throws below.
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
        return "com.jalvinex.sf.server.fields.sfmain.MonitoringSubscriptionFields";
    }

}

// MonitoringSubscriptionType
