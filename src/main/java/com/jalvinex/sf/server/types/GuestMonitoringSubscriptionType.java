/*
 * Describes the "GuestMonitoringSubscription" type of the "SfMain" application as one shared
 * instance, keyed by GuestMonitoringSubscriptionKey with the "emns" prefix, and reports its keys
 * as not user friendly. No operations are registered: the map stays empty, so asking for any
 * operation by name throws NoSuchOperationException.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

/**
 * Type definition for class "GuestMonitoringSubscription".
 */
public class GuestMonitoringSubscriptionType extends com.jalvinex.sf.server.types.ObjectType
    implements java.io.Serializable {

    /**
     * Serial UID.  Bump #' when sigificant change is made to class format.
     */
    private static final long serialVersionUID = 661415012996310378L;

    private static ObjectType smType = new GuestMonitoringSubscriptionType();

    
    /**
     * private constructor.
     */
    private GuestMonitoringSubscriptionType() {
        super("SfMain", "GuestMonitoringSubscription");
    }
    
    /**
     * Constructor
     */
    protected GuestMonitoringSubscriptionType(String applicationName, String objectTypeName) {
        super(applicationName, objectTypeName);
    }

    /**
     * Get instance of type
     */
    public static ObjectType getType() {
        return smType;
    }

    /**
     * {@inheritDoc}
     */
    public String getPrefix() {
        // GuestMonitoringSubscriptionKey.generateId passes this prefix to GuidGenerator.newGuid,
        // so changing it changes the prefix of newly generated keys.
        return "emns";
    }

    /**
     * {@inheritDoc}
     */
    public Class getKeyClass() {
        return GuestMonitoringSubscriptionKey.class;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isKeyUserFriendly() {
        // False for every key of this type, whatever the key's value.
        return false;
    }
    
    private static java.util.HashMap mOperationMap = new java.util.HashMap();
    
    /**
     * {@inheritDoc}
     */
    public Operation findOperationByName(String operationName) throws NoSuchOperationException {
        
        // Null for every name, because nothing puts entries in this private map, so the next check
        // always throws.
        final Operation operation = (Operation) mOperationMap.get(operationName);
        if (operation == null) {
            throw new NoSuchOperationException(operationName, getType());
        }
        
        return operation;
    }

    /**
     * {@inheritDoc}
     */
     public String getFieldsClassName() {
        // A name held as a string, so renaming the fields class is not caught by the compiler.
        return "com.jalvinex.sf.server.fields.sfmain.GuestMonitoringSubscriptionFields";
    }



}
