/*
 * Describes the CategoryLink item type of the Categorization application as one shared instance,
 * the type that CategoryType reports as its contained type. Its keys start with "catln" and are
 * built as CategoryLinkKey. Operation lookup goes through a static map that this class never
 * fills.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class CategoryLinkType extends ItemType implements Serializable {

    //----------------------------------------------------------------------
    // Constants

    private static final long serialVersionUID = 5539182464497663814L;

    //----------------------------------------------------------------------
    // Constructors

    private static ObjectType smType = new CategoryLinkType();

    /**
     * Private, so outside code reaches this type only through getType.
     */
    private CategoryLinkType() {
        super("Categorization", "CategoryLink");
    }

    /**
     * Lets a subclass keep this behaviour under other application and object type names.
     */
    protected CategoryLinkType(String applicationName, String objectTypeName) {
        super(applicationName, objectTypeName);
    }

    //----------------------------------------------------------------------
    // Public methods

    public static ObjectType getType() {
        return smType;
    }

    public String getPrefix() {
        return "catln";
    }

    public Class getKeyClass() {
        return CategoryLinkKey.class;
    }

    //----------------------------------------------------------------------
    // Operations

    private static HashMap mOperationMap = new HashMap();


    //----------------------------------------------------------------------
    // Public methods

    public Operation findOperationByName(String name)
            throws NoSuchOperationException {
        // The map stays empty in this class, so any name returns null and the check below throws
        // NoSuchOperationException.
        Operation retval = (Operation) mOperationMap.get(name);
        if (retval == null) {
            throw new NoSuchOperationException(name, getType());
        }
        return retval;
    }

    public String getFieldsClassName() {
        // Named by string, so moving that fields class is not caught by the compiler here.
        return "com.jalvinex.sf.server.fields.categorization.CategoryLinkFields";
    }
}
