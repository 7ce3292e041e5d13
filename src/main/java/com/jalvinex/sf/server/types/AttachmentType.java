/*
 * Describes the Attachment object type of the SfMain application as one shared instance. Its keys
 * start with "atch" and are built as AttachmentKey. Field data comes from the class named by
 * getFieldsClassName, and operation lookup uses a static map that this class never fills.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class AttachmentType extends ObjectType implements Serializable {

    //----------------------------------------------------------------------
    // Constants

    private static final long serialVersionUID = -6685400406587043115L;

    //----------------------------------------------------------------------
    // Constructors

    private static ObjectType smType = new AttachmentType();

    /**
     * Private, so the shared instance from getType is the only way to reach this type from
     * outside.
     */
    private AttachmentType() {
        super("SfMain", "Attachment");
    }

    /**
     * Lets a subclass reuse this behaviour under different application and object type names.
     */
    protected AttachmentType(String applicationName, String objectTypeName) {
        super(applicationName, objectTypeName);
    }

    //----------------------------------------------------------------------
    // Public methods

    public static ObjectType getType() {
        return smType;
    }

    public String getPrefix() {
        return "atch";
    }

    public Class getKeyClass() {
        return AttachmentKey.class;
    }

    //----------------------------------------------------------------------
    // Operations

    private static HashMap mOperationMap = new HashMap();


    //----------------------------------------------------------------------
    // Public methods

    public Operation findOperationByName(String name)
            throws NoSuchOperationException {
        // The map gets no entries in this class, so any name gives null and the next line throws
        // NoSuchOperationException for this type.
        Operation retval = (Operation) mOperationMap.get(name);
        if (retval == null) {
            throw new NoSuchOperationException(name, getType());
        }
        return retval;
    }

    public String getFieldsClassName() {
        // Held as a string, so a moved or renamed fields class goes unnoticed by the compiler.
        return "com.jalvinex.sf.server.fields.sfmain.AttachmentFields";
    }
}
