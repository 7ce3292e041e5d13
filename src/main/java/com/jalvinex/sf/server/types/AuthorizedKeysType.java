/*
 * Describes the AuthorizedKeys object type of the Scm application as one shared instance and
 * declares the two permission operations checked against it. The view and edit categories are
 * static singletons, and each exposes one Operation bound to the type singleton. A static block
 * registers both operations under "view.view" and "edit.edit", which findOperationByName resolves.
 * A new operation needs both an entry in its category's array and a map entry.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class AuthorizedKeysType extends ObjectType implements Serializable {

    //----------------------------------------------------------------------
    // Constants

    private static final long serialVersionUID = 7037614410795425343L;

    //----------------------------------------------------------------------
    // Constructors

    private static ObjectType smType = new AuthorizedKeysType();

    /**
     * Private, so outside code reaches this type only through getType.
     */
    private AuthorizedKeysType() {
        super("Scm", "AuthorizedKeys");
    }

    /**
     * For subclasses that keep this behaviour under their own application and object type names.
     */
    protected AuthorizedKeysType(String applicationName, String objectTypeName) {
        super(applicationName, objectTypeName);
    }

    //----------------------------------------------------------------------
    // Public methods

    public static ObjectType getType() {
        return smType;
    }

    public String getPrefix() {
        return "akys";
    }

    public Class getKeyClass() {
        return AuthorizedKeysKey.class;
    }

    //----------------------------------------------------------------------
    // Operations

    private static HashMap mOperationMap = new HashMap();


    //----------------------------------------------------------------------
    // Public methods

    public Operation findOperationByName(String name)
            throws NoSuchOperationException {
        // Resolves only the two registered keys; any other name, "delete.delete" included, throws
        // NoSuchOperationException.
        Operation retval = (Operation) mOperationMap.get(name);
        if (retval == null) {
            throw new NoSuchOperationException(name, getType());
        }
        return retval;
    }

    public String getFieldsClassName() {
        return "com.jalvinex.sf.server.fields.scm.AuthorizedKeysFields";
    }

// operation category view

    public static final ViewCategory CATEGORY_VIEW = new ViewCategory();

    /**
     * A single static instance whose VIEW field is read as CATEGORY_VIEW.VIEW.
     */
    public static final class ViewCategory extends OperationCategory {
        private static final long serialVersionUID = -175015596931804948L;
        public final String getName() {
            return "view";
        }

        public final ObjectType getObjectType() {
            return smType;
        }

        public final Operation[] getOperationArray() {
            // A new array on each call, so changing it does not affect other callers.
            return new Operation[]{VIEW};
        }

        /**
         * smType is declared above CATEGORY_VIEW and is already assigned when this runs;
         * reordering those fields would leave the operation with a null type.
         */
        public final Operation VIEW = new Operation(smType, "view", "view", "View Authorized Keys", "View Authorized Keys.");
    }

// operation category edit

    public static final EditCategory CATEGORY_EDIT = new EditCategory();

    public static final class EditCategory extends OperationCategory {
        private static final long serialVersionUID = 487577287661693588L;
        public final String getName() {
            return "edit";
        }

        public final ObjectType getObjectType() {
            return smType;
        }

        public final Operation[] getOperationArray() {
            // A fresh array per call, holding the single EDIT operation.
            return new Operation[]{EDIT};
        }

        public final Operation EDIT = new Operation(smType, "edit", "edit", "Edit Authorized Keys", "Edit the data associated with a user's Authorized Keys.");
    }

// operation category static block

    static {
        // Runs after both categories are built, because static initializers run in textual order;
        // each key joins the category name and operation name with a dot.
        mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);
        mOperationMap.put("edit.edit", CATEGORY_EDIT.EDIT);
    }

}
