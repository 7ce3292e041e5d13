/*
 * Declares the PluggableComponentParameter type of the Pluggable application as one shared
 * instance. It reports key prefix para, key class PluggableComponentParameterKey and a fields
 * class named by string. It defines no operations and never writes to its static map, so
 * findOperationByName throws NoSuchOperationException for every name.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class PluggableComponentParameterType extends ObjectType implements Serializable {
    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = -8090584742099680853L;

    /////////////////////
    // Singleton Class //
    /////////////////////
    private static ObjectType smType = new PluggableComponentParameterType();

    protected PluggableComponentParameterType(final String appName, final String name) {
        super(appName, name);
    }

    public static ObjectType getType() {
        return smType;
    }

    /**
     * Only the smType initialiser calls this constructor, so getType always hands back that one
     * object.
     */
    private PluggableComponentParameterType() {
        super("Pluggable", "PluggableComponentParameter");
    }

    /////////////////////////////
    // Object Type Definitions //
    /////////////////////////////
    public String getPrefix() {
        return "para";
    }

    public Class getKeyClass() {
        return PluggableComponentParameterKey.class;
    }

    private static HashMap mOperationMap = new HashMap();

    /**
     * Even a name that is valid on another type, such as "view.view" on PageType, fails here, and
     * the exception names this singleton.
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
        return "com.jalvinex.sf.server.fields.pluggable.PluggableComponentParameterFields";
    }
}
