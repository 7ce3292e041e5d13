/*
 * Declares the PluggableComponent type of the Pluggable application as a single shared instance.
 * It reports key prefix plug, key class PluggableComponentKey and its fields class name. The
 * operation map is never filled, so findOperationByName throws NoSuchOperationException on every
 * call.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class PluggableComponentType extends ObjectType implements Serializable {

    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = -5659006380835470011L;

    /////////////////////
    // Singleton Class //
    /////////////////////
    private static ObjectType smType = new PluggableComponentType();

    /////////////////////////////
    // Object Type Definitions //
    /////////////////////////////
    protected PluggableComponentType(final String appName, final String name) {
        super(appName, name);
    }

    public static ObjectType getType() {
        return smType;
    }

    /**
     * Private, so the smType initialiser is the only place this class creates its own instance.
     */
    private PluggableComponentType() {
        super("Pluggable", "PluggableComponent");
    }

    public String getPrefix() {
        return "plug";
    }

    public Class getKeyClass() {
        return PluggableComponentKey.class;
    }

    private static HashMap mOperationMap = new HashMap();

    /**
     * With no entries in the map, any name, including a dotted one such as "admin.admin", reaches
     * the exception branch.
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
        return "com.jalvinex.sf.server.fields.pluggable.PluggableComponentFields";
    }
}
