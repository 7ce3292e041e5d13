/*
 * Describes the ArtifactMultiselect object type of the Tracker application as one shared instance.
 * Its keys start with "mval", are built as ArtifactMultiselectKey and are reported as not user
 * friendly. Field data lives in the class named by getFieldsClassName, and operation lookup goes
 * through a static name map that this class never fills.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class ArtifactMultiselectType extends ObjectType implements Serializable {

    //----------------------------------------------------------------------
    // Constants

    private static final long serialVersionUID = 5934984883764833264L;

    //----------------------------------------------------------------------
    // Constructors

    private static ObjectType smType = new ArtifactMultiselectType();

    /**
     * Private, so outside code cannot build this type; callers reach the shared instance through
     * getType.
     */
    private ArtifactMultiselectType() {
        super("Tracker", "ArtifactMultiselect");
    }

    /**
     * Lets a subclass reuse this type's behaviour under its own application and object type names.
     */
    protected ArtifactMultiselectType(String applicationName, String objectTypeName) {
        super(applicationName, objectTypeName);
    }

    //----------------------------------------------------------------------
    // Public methods

    public static ObjectType getType() {
        return smType;
    }

    public String getPrefix() {
        return "mval";
    }

    public Class getKeyClass() {
        return ArtifactMultiselectKey.class;
    }

    public boolean isKeyUserFriendly() {
        return false;
    }

    //----------------------------------------------------------------------
    // Operations

    private static HashMap mOperationMap = new HashMap();


    //----------------------------------------------------------------------
    // Public methods

    public Operation findOperationByName(String name)
            throws NoSuchOperationException {
        // Nothing is put into the map in this class, so any name, null included, gives null here
        // and the next check throws NoSuchOperationException naming this type.
        Operation retval = (Operation) mOperationMap.get(name);
        if (retval == null) {
            throw new NoSuchOperationException(name, getType());
        }
        return retval;
    }

    public String getFieldsClassName() {
        // Held as a string, so moving or renaming that fields class is not caught by the compiler
        // here.
        return "com.jalvinex.sf.server.fields.tracker.ArtifactMultiselectFields";
    }
}
