/*
 * Defines the DocMan Document type as one shared instance, together with four access operations:
 * view, edit, force unlock and delete. Each operation is held by its own category object. A static
 * map indexes the four by "category.operation", so findOperationByName turns a name such as
 * "edit.edit" back into the same Operation object the category exposes. The static fields must be
 * created in the order they are written: first the singleton, because every category's operation
 * asks getType for it; then the categories; then the map and the block that fills it.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Type for doc
 */

public class DocumentType extends ItemType implements Serializable {

    private static final long serialVersionUID = -8877380743946727518L;

    /**
     * Must stay above the CATEGORY_* fields. Static fields are initialized in text order, and each
     * category's Operation calls getType while it is being built, which would yield null if this
     * field were not yet assigned.
     */
    private static ObjectType smType = new DocumentType();

    public static final ViewCategory CATEGORY_VIEW = new ViewCategory();

    /**
     * Category "view"; its getName value is the part before the dot in the lookup keys.
     */
    public static final class ViewCategory extends OperationCategory {

        private static final long serialVersionUID = 3663949211163178552L;

        public final String getName() {
            return "view";
        }

        public final ObjectType getObjectType() {
            return DocumentType.getType();
        }

        public final Operation VIEW =
                new Operation(DocumentType.getType(), "view", "view", "View Document",
                        "View document.");

        /**
         * Returns a fresh one-element array on each call, so a caller that changes it does not
         * alter the category.
         */
        public final Operation[] getOperationArray() {
            Operation[] operationArray = {VIEW};
            return operationArray;
        }
    }

    public static final EditCategory CATEGORY_EDIT = new EditCategory();

    public static final class EditCategory extends OperationCategory {

        private static final long serialVersionUID = -3814893683453354395L;

        public final String getName() {
            return "edit";
        }

        public final ObjectType getObjectType() {
            return DocumentType.getType();
        }

        public final Operation EDIT =
                new Operation(DocumentType.getType(), "edit", "edit", "Edit Document",
                        "Edit document content or properties.");

        public final Operation[] getOperationArray() {

            Operation[] operationArray = {EDIT};
            return operationArray;
        }
    }

    public static final AdminCategory CATEGORY_ADMIN = new AdminCategory();

    public static final class AdminCategory extends OperationCategory {

        private static final long serialVersionUID = 991215290253943716L;

        public final String getName() {
            return "admin";
        }

        public final ObjectType getObjectType() {
            return DocumentType.getType();
        }

        /**
         * Built with category "admin" and name "force_unlock", which together give the map key
         * "admin.force_unlock".
         */
        public final Operation FORCE_UNLOCK =
                new Operation(DocumentType.getType(), "admin", "force_unlock", "Forcibly Unlock a Document",
                        "Unlock a document that was locked by another user.");

        public final Operation[] getOperationArray() {

            Operation[] operationArray = {FORCE_UNLOCK};
            return operationArray;
        }
    }

    public static final DeleteCategory CATEGORY_DELETE = new DeleteCategory();

    public static final class DeleteCategory extends OperationCategory {

        private static final long serialVersionUID = -7329667446424863271L;

        public final String getName() {
            return "delete";
        }

        public final ObjectType getObjectType() {
            return DocumentType.getType();
        }

        public final Operation DELETE =
                new Operation(DocumentType.getType(), "delete", "delete", "Delete Document",
                        "Delete a document.");

        public final Operation[] getOperationArray() {

            Operation[] operationArray = {DELETE};
            return operationArray;
        }
    }

    private DocumentType() {
        super("DocMan", "Document");
    }

    protected DocumentType(String applicationName, String objectName) {
        super(applicationName, objectName);
    }

    public static ObjectType getType() {
        return smType;
    }

    public String getPrefix() {
        return "doc";
    }

    public Class getKeyClass() {
        return DocumentKey.class;
    }

    /**
     * Declare whether this is an EJB3 object
     */
    public boolean isEJB3Object() {
        return true;
    }

    private static HashMap mOperationMap = new HashMap();

    static {


        // Each key joins the category name and the operation name with a dot. Keys must match the
        // names callers pass to findOperationByName exactly, because the lookup is a plain
        // case-sensitive HashMap get.
        mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);

        mOperationMap.put("edit.edit", CATEGORY_EDIT.EDIT);

        mOperationMap.put("admin.force_unlock", CATEGORY_ADMIN.FORCE_UNLOCK);

        mOperationMap.put("delete.delete", CATEGORY_DELETE.DELETE);

    }

    /**
     * For example, "delete.delete" returns CATEGORY_DELETE.DELETE, while "delete" or
     * "Delete.delete" finds no entry and throws NoSuchOperationException.
     */
    public Operation findOperationByName(String fullName) throws NoSuchOperationException {
        Operation operation = (Operation) mOperationMap.get(fullName);
        if (operation == null) {
            throw new NoSuchOperationException(fullName, getType());
        }
        return operation;
    }

    public String getFieldsClassName() {
        return "com.jalvinex.sf.server.fields.docman.DocumentFields";
    }

}
