/*
 * Defines the Report type of the Reporting application as one shared instance with three
 * permission categories: view, edit and delete, each holding a single Operation. While the class
 * loads, the singleton is built first, then the categories, whose operations refer back to it,
 * then a map from "category.operation" names to those operations. findOperationByName serves
 * lookups from that map. The type also names its key class, its key prefix and its fields class.
 */
package com.jalvinex.sf.server.types;

public class ReportType extends ItemType
        implements
        java.io.Serializable
{
    protected ReportType(String applicationName, String objectTypeName) {
        super(applicationName, objectTypeName);
    }

    /**
     * Must stay above the CATEGORY_ fields. Their operations call getType() while this class is
     * still loading, and a later declaration would give them null.
     */
    private static ObjectType smType = new ReportType();

    public static ObjectType getType() {
        return smType;
    }

    private ReportType() {
        super("Reporting", "Report");
    }

    private static final long serialVersionUID = -8189298703953691495L;

    /**
     * A single shared instance. VIEW is an instance field, so the map entry and CATEGORY_VIEW.VIEW
     * are the same object only because this one instance feeds both.
     */
    public static final com.jalvinex.sf.server.types.ReportType.ViewCategory CATEGORY_VIEW = new com.jalvinex.sf.server.types.ReportType.ViewCategory();

    public static final class ViewCategory extends com.jalvinex.sf.server.services.access.rbac.OperationCategory
    {
        private static final long serialVersionUID = 2530980389325230576L;

        public final String getName() {
            return "view";
        }

        public final ObjectType getObjectType() {
            return com.jalvinex.sf.server.types.ReportType.getType();
        }

        /**
         * The two middle arguments, "view" and "view", are the parts joined with a dot to form the
         * map key "view.view" below.
         */
        public final com.jalvinex.sf.common.access.rbac.Operation VIEW =
                new com.jalvinex.sf.common.access.rbac.Operation(
                        com.jalvinex.sf.server.types.ReportType.getType(), "view", "view", "View Report",
                        "View report details.");

        /**
         * Builds a new array on every call, so a caller that changes it leaves VIEW itself
         * untouched.
         */
        public final com.jalvinex.sf.common.access.rbac.Operation[] getOperationArray() {
            return new com.jalvinex.sf.common.access.rbac.Operation[]{VIEW};
        }
    }

    public static final com.jalvinex.sf.server.types.ReportType.EditCategory CATEGORY_EDIT = new com.jalvinex.sf.server.types.ReportType.EditCategory();

    public static final class EditCategory extends com.jalvinex.sf.server.services.access.rbac.OperationCategory
    {
        private static final long serialVersionUID = 4654113192827017330L;

        public final String getName() {
            return "edit";
        }

        public final ObjectType getObjectType() {
            return com.jalvinex.sf.server.types.ReportType.getType();
        }

        public final com.jalvinex.sf.common.access.rbac.Operation EDIT =
                new com.jalvinex.sf.common.access.rbac.Operation(
                        com.jalvinex.sf.server.types.ReportType.getType(), "edit", "edit", "Edit Report",
                        "Edit report properties.");

        public final com.jalvinex.sf.common.access.rbac.Operation[] getOperationArray() {
            return new com.jalvinex.sf.common.access.rbac.Operation[]{EDIT};
        }
    }

    public static final com.jalvinex.sf.server.types.ReportType.DeleteCategory CATEGORY_DELETE = new com.jalvinex.sf.server.types.ReportType.DeleteCategory();

    public static final class DeleteCategory extends com.jalvinex.sf.server.services.access.rbac.OperationCategory
    {
        private static final long serialVersionUID = 4804455496793690871L;

        public final String getName() {
            return "delete";
        }

        public final ObjectType getObjectType() {
            return com.jalvinex.sf.server.types.ReportType.getType();
        }

        public final com.jalvinex.sf.common.access.rbac.Operation DELETE =
                new com.jalvinex.sf.common.access.rbac.Operation(
                        com.jalvinex.sf.server.types.ReportType.getType(), "delete", "delete", "Delete Report",
                        "Delete a report.");

        public final com.jalvinex.sf.common.access.rbac.Operation[] getOperationArray() {
            return new com.jalvinex.sf.common.access.rbac.Operation[]{DELETE};
        }
    }

    public String getPrefix() {
        return "report";
    }

    public Class getKeyClass() {
        return ReportKey.class;
    }

    /**
     * Declared before the static block that fills it. With the order swapped, the puts would run
     * on a null map and loading the class would fail.
     */
    private static java.util.HashMap mOperationMap = new java.util.HashMap();

    static {
        mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);
        mOperationMap.put("edit.edit", CATEGORY_EDIT.EDIT);
        mOperationMap.put("delete.delete", CATEGORY_DELETE.DELETE);
    }

    /**
     * Example: "edit.edit" returns CATEGORY_EDIT.EDIT. A bare "edit", a wrongly cased "Edit.edit"
     * or any unregistered name throws NoSuchOperationException with this type.
     */
    public com.jalvinex.sf.common.access.rbac.Operation findOperationByName(String operationName)
            throws com.jalvinex.sf.server.services.application.NoSuchOperationException {
        com.jalvinex.sf.common.access.rbac.Operation operation =
                (com.jalvinex.sf.common.access.rbac.Operation) mOperationMap.get(operationName);
        if (operation == null) {
            throw new com.jalvinex.sf.server.services.application.NoSuchOperationException(operationName, getType());
        }
        return operation;
    }

    public String getFieldsClassName() {
        return "com.jalvinex.sf.server.fields.reporting.ReportFields";
    }
}
