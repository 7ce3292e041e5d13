/*
 * Describes the ArtifactStatistic object type of the Statistics application as one shared
 * instance. Its keys start with "arts" and are built as ArtifactStatisticKey. Field data comes
 * from the class named in getFieldsClassName, and operations are looked up by name in a static map
 * that this class leaves empty.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class ArtifactStatisticType extends ObjectType implements Serializable {

    //----------------------------------------------------------------------
    // Constants

    private static final long serialVersionUID = -4276937691286063750L;

    //----------------------------------------------------------------------
    // Constructors

    private static ObjectType smType = new ArtifactStatisticType();

    /**
     * Private, so the only way to reach this type from outside is the static instance returned by
     * getType.
     */
    private ArtifactStatisticType() {
        super("Statistics", "ArtifactStatistic");
    }

    /**
     * For subclasses that keep this behaviour but register under their own application and object
     * type names.
     */
    protected ArtifactStatisticType(String applicationName, String objectTypeName) {
        super(applicationName, objectTypeName);
    }

    //----------------------------------------------------------------------
    // Public methods

    public static ObjectType getType() {
        return smType;
    }

    public String getPrefix() {
        return "arts";
    }

    public Class getKeyClass() {
        return ArtifactStatisticKey.class;
    }

    //----------------------------------------------------------------------
    // Operations

    private static HashMap mOperationMap = new HashMap();


    //----------------------------------------------------------------------
    // Public methods

    public Operation findOperationByName(String name)
            throws NoSuchOperationException {
        // No entry is ever added to this map here, so every lookup, null included, returns null
        // and ends in NoSuchOperationException.
        Operation retval = (Operation) mOperationMap.get(name);
        if (retval == null) {
            throw new NoSuchOperationException(name, getType());
        }
        return retval;
    }

    public String getFieldsClassName() {
        // A plain string, so the compiler does not catch a moved or renamed fields class.
        return "com.jalvinex.sf.server.fields.statistics.ArtifactStatisticFields";
    }
}
