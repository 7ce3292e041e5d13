package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Describes the Tracker.FolderPreference object type. One shared instance, reached through
 * getType, is the type FolderPreferenceKey reports.
 */
public class FolderPreferenceType extends ObjectType implements Serializable {
    //~ Static fields/initializers -------------------------------------------------------------------------------------

    private static final long serialVersionUID = 3112700571848561036L;

    //~ Constructors ---------------------------------------------------------------------------------------------------

    /**
     * Creates a new FolderPreferenceType object.
     */
    private FolderPreferenceType() {
        // Belongs to the Tracker application, not SfMain. Subclasses use the protected constructor
        // to supply other names.
        super("Tracker", "FolderPreference");
    }

    /**
     * Creates a new FolderPreferenceType object.
     *
     * @param pApplicationName String application name
     * @param pTypeName        String object type name
     */
    protected FolderPreferenceType(String pApplicationName, String pTypeName) {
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
        return "tkpf";
    }

    /**
     * Get the key class.
     *
     * @return Class
     */
    public Class getKeyClass() {
        return FolderPreferenceKey.class;
    }

    //~ Static fields/initializers -------------------------------------------------------------------------------------

    /** Singleton instance of this class */
    private static ObjectType smType = new FolderPreferenceType();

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
        // This fields class sits directly in the fields package, not in the sfmain subpackage.
        return "com.jalvinex.sf.server.fields.FolderPreferenceFields";
    }
}
