/*
 * Describes the "GroupMembership" type of the "SfMain" application as one shared instance whose
 * keys are GroupMembershipKey values with the "gpmb" prefix. It has no operation categories, and
 * its operation map is declared but never filled, so findOperationByName raises
 * NoSuchOperationException for any name.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

/**
 * Type definition for class "GroupMembership".
 */
public class GroupMembershipType extends
        com.jalvinex.sf.server.types.ObjectType implements
        java.io.Serializable {

    /**
     * Serial UID. Bump # when significant change is made to class format.
     */
    private static final long serialVersionUID = 7182038961952013066L;

    /**
     * Created during class initialization and returned unchanged by every getType call.
     */
    private static ObjectType smType = new GroupMembershipType();

    /**
     * private constructor.
     */
    private GroupMembershipType() {
        super("SfMain", "GroupMembership");
    }

    /**
     * Constructor
     */
    protected GroupMembershipType(String applicationName, String objectTypeName) {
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
        return "gpmb";
    }

    /**
     * {@inheritDoc}
     */
    public Class getKeyClass() {
        return GroupMembershipKey.class;
    }

    private static java.util.HashMap mOperationMap = new java.util.HashMap();

    /**
     * {@inheritDoc}
     */
    public Operation findOperationByName(String operationName)
            throws NoSuchOperationException {

        // Always null here, since the private map gets no entries in this class, so every lookup
        // ends in the throw below.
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
        // Returned as text rather than as a class reference, so the named fields class is not
        // checked at compile time.
        return "com.jalvinex.sf.server.fields.sfmain.GroupMembershipFields";
    }
}
