/*
 * Describes the "GlobalPlugComponent" type of the "Pluggable" application as one shared instance,
 * with GlobalPlugComponentKey keys and the "glpl" prefix. It defines no operation categories, and
 * its operation map stays empty, so findOperationByName throws NoSuchOperationException for every
 * name.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

/**
 * Type definition for class "GlobalPlugComponent".
 */
public class GlobalPlugComponentType extends com.jalvinex.sf.server.types.ObjectType
    implements java.io.Serializable {

    /**
     * Serial UID.  Bump #' when sigificant change is made to class format.
     */
    private static final long serialVersionUID = 369881483806092043L;

    private static ObjectType smType = new GlobalPlugComponentType();

    
    /**
     * private constructor.
     */
    private GlobalPlugComponentType() {
        super("Pluggable", "GlobalPlugComponent");
    }
    
    /**
     * Constructor
     */
    protected GlobalPlugComponentType(String applicationName, String objectTypeName) {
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
        return "glpl";
    }

    /**
     * {@inheritDoc}
     */
    public Class getKeyClass() {
        return GlobalPlugComponentKey.class;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isKeyUserFriendly() {
        // Reports false for every key of this type, whatever the key's value.
        return false;
    }
    
    private static java.util.HashMap mOperationMap = new java.util.HashMap();
    
    /**
     * {@inheritDoc}
     */
    public Operation findOperationByName(String operationName) throws NoSuchOperationException {
        
        // The map is private and nothing adds to it, so this lookup returns null for any name and
        // the next lines throw.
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
        // A fully qualified class name kept as a string, so the compiler does not check it against
        // the fields class.
        return "com.jalvinex.sf.server.fields.pluggable.GlobalPlugComponentFields";
    }



}
