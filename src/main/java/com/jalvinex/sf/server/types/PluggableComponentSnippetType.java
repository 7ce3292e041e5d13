/*
 * Declares the PluggableComponentSnippet type of the Pluggable application as one shared instance.
 * It reports key prefix plcs, key class PluggableComponentSnippetKey and its fields class name.
 * Since its operation map is never filled, findOperationByName throws NoSuchOperationException for
 * any name.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class PluggableComponentSnippetType extends ObjectType implements Serializable {

    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = 691452000836510734L;

    /////////////////////
    // Singleton Class //
    /////////////////////
    private static ObjectType smType = new PluggableComponentSnippetType();

    /////////////////////////////
    // Object Type Definitions //
    /////////////////////////////
    protected PluggableComponentSnippetType(final String appName, final String name) {
        // A subclass built through this constructor gets its own application and type name, yet
        // lookups still use the shared, empty static map.
        super(appName, name);
    }

    public static ObjectType getType() {
        return smType;
    }

    private PluggableComponentSnippetType() {
        super("Pluggable", "PluggableComponentSnippet");
    }

    public String getPrefix() {
        return "plcs";
    }

    public Class getKeyClass() {
        return PluggableComponentSnippetKey.class;
    }

    private static HashMap mOperationMap = new HashMap();

    /**
     * There are no entries, so every name, null included, misses and throws, and the exception
     * carries this type's singleton.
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
        return "com.jalvinex.sf.server.fields.pluggable.PluggableComponentSnippetFields";
    }
}
