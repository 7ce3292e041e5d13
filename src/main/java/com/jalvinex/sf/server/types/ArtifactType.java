/*
 * Describes the Tracker application's Artifact item type as one shared instance and declares the
 * permission operations that can be checked against it. Three singleton categories, view, edit and
 * delete, each expose one Operation bound to the type singleton. A static block registers these
 * operations in a name map under keys such as "edit.edit", which findOperationByName resolves. An
 * operation added to a category therefore needs both an entry in that category's array and an
 * entry in the map.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class ArtifactType extends ItemType implements Serializable {

    //----------------------------------------------------------------------
    // Constants

    private static final long serialVersionUID = 1336553178851015498L;
    //----------------------------------------------------------------------
    // Constructors

    private static ObjectType smType = new ArtifactType();

    /**
     * Private, so outside code reaches this type only through getType.
     */
    private ArtifactType() {
        super("Tracker", "Artifact");
    }

    /**
     * Lets a subclass keep this behaviour under its own application and object type names.
     */
    protected ArtifactType(String applicationName, String objectTypeName) {
        super(applicationName, objectTypeName);
    }

    //----------------------------------------------------------------------
    // Public methods

    public static ObjectType getType() {
        return smType;
    }

    public String getPrefix() {
        return "artf";
    }

    public Class getKeyClass() {
        return ArtifactKey.class;
    }

    //----------------------------------------------------------------------
    // Operations

    private static HashMap mOperationMap = new HashMap();


    //----------------------------------------------------------------------
    // Public methods

    public Operation findOperationByName(String name)
            throws NoSuchOperationException {
        // Looks up the dot-joined key; a name not registered below, such as "view.list", is absent
        // and throws NoSuchOperationException.
        Operation retval = (Operation) mOperationMap.get(name);
        if (retval == null) {
            throw new NoSuchOperationException(name, getType());
        }
        return retval;
    }

    public String getFieldsClassName() {
        return "com.jalvinex.sf.server.fields.tracker.ArtifactFields";
    }

// operation category view

    public static final ViewCategory CATEGORY_VIEW = new ViewCategory();

    /**
     * Each category exists as a single static instance, and its operation is an instance field
     * reached as CATEGORY_VIEW.VIEW.
     */
    public static final class ViewCategory extends OperationCategory {
        private static final long serialVersionUID = -5987196162562700129L;
        public final String getName() {
            return "view";
        }

        public final ObjectType getObjectType() {
            return smType;
        }

        public final Operation[] getOperationArray() {
            // A fresh array on every call, so a caller that changes it does not alter what later
            // callers see.
            return new Operation[]{VIEW};
        }

        /**
         * Built while CATEGORY_VIEW is created; smType is declared earlier in the class and is
         * already set by then, otherwise this operation would carry a null type.
         */
        public final Operation VIEW = new Operation(smType, "view", "view", "View Artifact", "View artifact details.");
    }

// operation category edit

    public static final EditCategory CATEGORY_EDIT = new EditCategory();

    public static final class EditCategory extends OperationCategory {
        private static final long serialVersionUID = -4111758289764930842L;
        public final String getName() {
            return "edit";
        }

        public final ObjectType getObjectType() {
            return smType;
        }

        public final Operation[] getOperationArray() {
            return new Operation[]{EDIT};
        }

        public final Operation EDIT = new Operation(smType, "edit", "edit", "Edit Artifact", "Edit artifact properties.");
    }

// operation category delete

    public static final DeleteCategory CATEGORY_DELETE = new DeleteCategory();

    public static final class DeleteCategory extends OperationCategory {
        private static final long serialVersionUID = 5292891552890100066L;
        public final String getName() {
            return "delete";
        }

        public final ObjectType getObjectType() {
            return smType;
        }

        public final Operation[] getOperationArray() {
            return new Operation[]{DELETE};
        }

        public final Operation DELETE = new Operation(smType, "delete", "delete", "Delete Artifact", "Delete an artifact.");
    }

// operation category static block

    static {
        // Runs after the category constants exist, because static initializers run in textual
        // order. Each key joins the category name and operation name with a dot, matching the
        // second and third Operation arguments, so "view.view" finds CATEGORY_VIEW.VIEW.
        mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);
        mOperationMap.put("edit.edit", CATEGORY_EDIT.EDIT);
        mOperationMap.put("delete.delete", CATEGORY_DELETE.DELETE);
    }

}
