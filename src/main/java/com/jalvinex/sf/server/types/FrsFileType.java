/*
 * Describes the "FrsFile" item type of the "Frs" application as one shared instance, together with
 * the named operations defined for it. Three nested categories, "view", "edit" and "delete", each
 * expose one Operation whose object type is that instance. A static map built after the categories
 * resolves names of the form "category.operation" back to those same Operation objects.
 * getKeyClass ties the type to FrsFileKey.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

/**
 * Type definition for class "FrsFile".
 */
public class FrsFileType extends com.jalvinex.sf.server.types.ItemType
        implements java.io.Serializable {

    /**
     * Serial UID. Bump # when significant change is made to class format.
     */
    private static final long serialVersionUID = 4021911602614465623L;

    /**
     * Declared before the categories because each category's Operation field reads smType while
     * the category is constructed during static initialization; declared after them, those
     * operations would hold null.
     */
    private static ObjectType smType = new FrsFileType();

    public static final ViewCategory CATEGORY_VIEW = new ViewCategory();

    public static final class ViewCategory extends OperationCategory {

        /**
         * Serial UID. Bump # when significant change is made to class format.
         */
        private static final long serialVersionUID = 2447843092797493263L;

        public final String getName() {
            return "view";
        }

        public final ObjectType getObjectType() {
            return smType;
        }

        public final Operation VIEW = new Operation(smType, "view", "view",
                "View FRS File", "View FRS File details.");

        /**
         * Returns a fresh one-element array on each call, holding the same Operation object as the
         * VIEW field.
         */
        public final Operation[] getOperationArray() {

            final Operation[] operationArray = new Operation[] {VIEW};

            return operationArray;
        }
    }

    public static final EditCategory CATEGORY_EDIT = new EditCategory();

    public static final class EditCategory extends OperationCategory {

        /**
         * Serial UID. Bump # when significant change is made to class format.
         */
        private static final long serialVersionUID = 2321228574141650279L;

        public final String getName() {
            return "edit";
        }

        public final ObjectType getObjectType() {
            return smType;
        }

        public final Operation EDIT = new Operation(smType, "edit", "edit",
                "Edit Frs File", "Edit a file's details.");

        public final Operation[] getOperationArray() {

            final Operation[] operationArray = new Operation[] {EDIT};

            return operationArray;
        }
    }

    public static final DeleteCategory CATEGORY_DELETE = new DeleteCategory();

    public static final class DeleteCategory extends OperationCategory {

        /**
         * Serial UID. Bump # when significant change is made to class format.
         */
        private static final long serialVersionUID = 4094307839509620983L;

        public final String getName() {
            return "delete";
        }

        public final ObjectType getObjectType() {
            return smType;
        }

        public final Operation DELETE = new Operation(smType, "delete",
                "delete", "Delete Frs File",
                "Delete a file from a release");

        public final Operation[] getOperationArray() {

            final Operation[] operationArray = new Operation[] {DELETE};

            return operationArray;
        }
    }

    /**
     * private constructor.
     */
    private FrsFileType() {
        // Only this constructor fixes the application and type names, and smType is the one
        // instance made with it.
        super("Frs", "FrsFile");
    }

    /**
     * Constructor
     */
    protected FrsFileType(String applicationName, String objectTypeName) {
        // A subclass instance built here still gets operations and getType results bound to
        // smType, not to itself.
        super(applicationName, objectTypeName);
    }

    /**
     * Get instance of type
     */
    public static ObjectType getType() {
        return smType;
    }

    /**
     * {@inheritDoc}
     */
    public String getPrefix() {
        return "frs";
    }

    /**
     * {@inheritDoc}
     */
    public Class getKeyClass() {
        return FrsFileKey.class;
    }

    /**
     * Filled once by the static block below, which must follow the three category fields so their
     * operations exist; keys join the category name and operation name with a dot, e.g.
     * "delete.delete".
     */
    private static java.util.HashMap mOperationMap = new java.util.HashMap();

    static {

        mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);
        mOperationMap.put("edit.edit", CATEGORY_EDIT.EDIT);
        mOperationMap.put("delete.delete", CATEGORY_DELETE.DELETE);
    }

    /**
     * {@inheritDoc}
     */
    public Operation findOperationByName(String operationName)
            throws NoSuchOperationException {

        // Looks up the exact string: "edit.edit" returns CATEGORY_EDIT.EDIT, while a bare "edit"
        // or null finds nothing.
        final Operation operation = (Operation) mOperationMap
                .get(operationName);
        if (operation == null) {
            throw new NoSuchOperationException(operationName, getType());
        }

        return operation;
    }

    /**
     * {@inheritDoc}
     */
    public String getFieldsClassName() {
        // A class name held as text, so renaming FrsFileFields is not caught by the compiler.
        return "com.jalvinex.sf.server.fields.frs.FrsFileFields";
    }
}
