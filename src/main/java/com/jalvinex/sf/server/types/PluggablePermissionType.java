/*
 * Declares the PluggablePermission type of the Pluggable application as one shared instance. It
 * reports key prefix perm, key class PluggablePermissionKey and its fields class name. No
 * operations are registered in its static map, so findOperationByName always throws
 * NoSuchOperationException.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class PluggablePermissionType extends ObjectType implements Serializable {

    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = -5647779840328997995L;


    /////////////////////
    // Singleton Class //
    /////////////////////
    private static ObjectType smType = new PluggablePermissionType();

    /////////////////////////////
    // Object Type Definitions //
    /////////////////////////////
    protected PluggablePermissionType(final String appName, final String name) {
        super(appName, name);
    }

    public static ObjectType getType() {
        return smType;
    }

    /**
     * Only the smType initialiser calls this private constructor, which keeps getType returning
     * one object.
     */
    private PluggablePermissionType() {
        super("Pluggable", "PluggablePermission");
    }

    public String getPrefix() {
        return "perm";
    }

    public Class getKeyClass() {
        return PluggablePermissionKey.class;
    }

    private static HashMap mOperationMap = new HashMap();

    /**
     * The empty map turns every lookup into the exception branch, and the exception names the
     * singleton rather than the receiver.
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
        return "com.jalvinex.sf.server.fields.pluggable.PluggablePermissionFields";
    }
}
