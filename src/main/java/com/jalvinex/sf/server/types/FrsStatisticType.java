/*
 * Describes the "FrsStatistic" object type of the "Statistics" application as one shared instance
 * whose keys are FrsStatisticKey values with the "frss" prefix. It defines no operation
 * categories, and its private operation map is never filled, so findOperationByName reaches the
 * exception for every name.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

/**
 * Type definition for class "FrsStatistic".
 */
public class FrsStatisticType extends com.jalvinex.sf.server.types.ObjectType
        implements java.io.Serializable {

    /**
     * Serial UID. Bump # when significant change is made to class format.
     */
    private static final long serialVersionUID = 3889478322433119423L;

    /**
     * Built once when the class initializes; getType and the exception in findOperationByName both
     * refer to this instance.
     */
    private static ObjectType smType = new FrsStatisticType();

    /**
     * private constructor.
     */
    private FrsStatisticType() {
        super("Statistics", "FrsStatistic");
    }

    /**
     * Constructor
     */
    protected FrsStatisticType(String applicationName, String objectTypeName) {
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
        return "frss";
    }

    /**
     * {@inheritDoc}
     */
    public Class getKeyClass() {
        return FrsStatisticKey.class;
    }

    private static java.util.HashMap mOperationMap = new java.util.HashMap();

    /**
     * {@inheritDoc}
     */
    public Operation findOperationByName(String operationName)
            throws NoSuchOperationException {

        // Nothing is ever put in the map, so this is null for any input, including null, and the
        // call always throws.
        final Operation operation = (Operation) mOperationMap
                .get(operationName);
        if (operation == null) {
            throw new NoSuchOperationException(operationName, getType());
        }

        return operation;
    }

    /**
     * {@inheritDoc}
     */
    public String getFieldsClassName() {
        // A class name held as text, so the compiler does not check it against the fields class.
        return "com.jalvinex.sf.server.fields.statistics.FrsStatisticFields";
    }
}
