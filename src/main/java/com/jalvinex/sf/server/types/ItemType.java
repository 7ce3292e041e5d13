/*
 * Abstract ObjectType base for item types; subclasses pass their application and type names up.
 */
package com.jalvinex.sf.server.types;

public abstract class ItemType extends ObjectType {

    public ItemType(String applicationName, String typeName) {
        super(applicationName, typeName);
    }

    private static final long serialVersionUID = -4537848709711559664L;

} // class ItemType
