package com.jalvinex.sf.server.services.access.rbac;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.types.ObjectType;

import java.io.Serializable;

/**
 * Abstract base class for operation categories.
 */
public abstract class OperationCategory implements Serializable {
    private static final long serialVersionUID = -1676540271554574143L;

    /**
     * Get the operations in this category.
     * @return the operations of this category.
     */
    public abstract Operation[] getOperationArray();

    /**
     * Name of the category.
     * @return Returns the name of this category.
     */
    public abstract String getName();
    /**
     * Get the objectType for this OperationCategory.
     * @return objectType
     */
    public abstract ObjectType getObjectType();

    @Override
    public String toString() {
        // Calls getObjectType() directly, so a subclass returning null makes toString throw
        // NullPointerException. Output looks like "[OperationCategory: <type name>.view]".
        return "[OperationCategory: " + getObjectType().getObjectTypeName() + "." + getName() + "]";
    }
}
