/*
 * Declares the PluggableComponentParameterValue type of the Pluggable application as a shared
 * singleton. It reports key prefix pavl, its key class and its fields class name. No categories
 * exist and the operation map is never written, so findOperationByName throws
 * NoSuchOperationException whatever name it receives.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class PluggableComponentParameterValueType extends ObjectType implements Serializable {

    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = 4460494690303847353L;

    /////////////////////
    // Singleton Class //
    /////////////////////
    private static ObjectType smType = new PluggableComponentParameterValueType();

    /////////////////////////////
    // Object Type Definitions //
    /////////////////////////////
    protected PluggableComponentParameterValueType(final String appName, final String name) {
        // A subclass built through this constructor picks its own application and type name but
        // still shares the static, empty operation map.
        super(appName, name);
    }

    public static ObjectType getType() {
        return smType;
    }

    private PluggableComponentParameterValueType() {
        super("Pluggable", "PluggableComponentParameterValue");
    }

    public String getPrefix() {
        return "pavl";
    }

    public Class getKeyClass() {
        return PluggableComponentParameterValueKey.class;
    }

    private static HashMap mOperationMap = new HashMap();

    /**
     * Every lookup ends in NoSuchOperationException naming the singleton rather than the receiver,
     * because the map is empty and static.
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
        return "com.jalvinex.sf.server.fields.pluggable.PluggableComponentParameterValueFields";
    }
}
