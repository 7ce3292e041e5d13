/*
 * Declares the PasswordHistory type of the SfMain application as a single shared instance. It
 * reports its key class, the key prefix pwhs and the name of its fields class. It defines no
 * operation categories and never writes to its operation map, so findOperationByName throws
 * NoSuchOperationException for every name.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class PasswordHistoryType
        extends ObjectType
        implements Serializable {
    ///////////////
    // Constants //
    ///////////////
    /**
     * Serial version UID
     */
    private static final long serialVersionUID = -3327977665813683415L;

    /////////////////////
    // Singleton Class //
    /////////////////////
    private static ObjectType smType = new PasswordHistoryType();

    protected PasswordHistoryType(final String appName, final String name) {
        super(appName, name);
    }

    private PasswordHistoryType() {
        super("SfMain", "PasswordHistory");
    }

    public static ObjectType getType() {
        return smType;
    }

    /////////////////////////////
    // Object Type Definitions //
    /////////////////////////////

    public String getPrefix() {
        return "pwhs";
    }

    public Class getKeyClass() {
        return PasswordHistoryKey.class;
    }

    private static HashMap mOperationMap = new HashMap();

    /**
     * Answers false to ObjectType's question of whether keys of this type are user friendly; none
     * of the other types shown here override it.
     */
    public boolean isKeyUserFriendly() {
        return false;
    }

    /**
     * Any name, null included, misses the empty map and ends in the exception, which names the
     * singleton.
     */
    public Operation findOperationByName(final String name)
            throws NoSuchOperationException {
        final Operation operation = (Operation) (mOperationMap.get(name));

        if (operation == null) {
            throw new NoSuchOperationException(name, getType());
        } else {
            return operation;
        }
    }

    public String getFieldsClassName() {
        return "com.jalvinex.sf.server.fields.sfmain.PasswordHistoryFields";
    }
}
