package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Describes the SfMain.FieldValue object type. One shared instance, reached through getType, is
 * the type FieldValueKey reports.
 */
public class FieldValueType extends ObjectType implements Serializable {
    //~ Static fields/initializers -------------------------------------------------------------------------------------

    private static final long serialVersionUID = 4054647754424367149L;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * Creates a new FieldValueType object.
     */
    private FieldValueType() {
        // Fixes the application and type name of the shared instance. Subclasses use the protected
        // constructor to supply other names.
        super("SfMain", "FieldValue");
    }

    /**
     * Creates a new FieldValueType object.
     *
     * @param pApplicationName String application name
     * @param pTypeName        String object type name
     */
    protected FieldValueType(String pApplicationName, String pTypeName) {
        super(pApplicationName, pTypeName);
    }

    //~ Methods --------------------------------------------------------------------------------------------------------

    public static ObjectType getType() {
        // Returns the instance created during class initialisation, so every caller gets the same
        // object.
        return smType;
    }

    /**
     * Get the GUID prefix of this type.
     *
     * @return String prefix
     */
    public String getPrefix() {
        // Must match the start of the GUID used in FieldValueKey.typeHandler.
        return "fldv";
    }

    /**
     * Get the key class.
     *
     * @return Class
     */
    public Class getKeyClass() {
        return FieldValueKey.class;
    }

    //~ Static fields/initializers -------------------------------------------------------------------------------------

    /** Singleton instance of this class */
    private static ObjectType smType = new FieldValueType();

    /**
     * map to find operations
     */
    private static HashMap mOperationMap = new HashMap();

    //~ Methods --------------------------------------------------------------------------------------------------------

    /**
     * Find an operation by name
     *
     * @param pName String operation name
     * @return Operation
     * @throws NoSuchOperationException if operation not recognized
     */
    public Operation findOperationByName(String pName) throws NoSuchOperationException {
        // Lookup is by exact name. An unknown name throws NoSuchOperationException rather than
        // returning null.
        Operation op = (Operation) mOperationMap.get(pName);

        if (op == null) {
            throw new NoSuchOperationException(pName, getType());
        }

        return op;
    }

    public String getFieldsClassName() {
        return "com.jalvinex.sf.server.fields.sfmain.FieldValueFields";
    }

}
