/*
 * Defines the folder type of the Reporting application as one shared instance with a view category
 * and a create category. While the class loads, the singleton is built before the categories whose
 * operations refer to it, and the lookup map is filled after both exist. findOperationByName
 * resolves "category.operation" names through that map. getContainedType links this folder to
 * ReportType, and the remaining methods give the key class, the prefix and the fields class.
 */
package com.jalvinex.sf.server.types;

public class ReportingAppFolderType extends FolderType
        implements
        java.io.Serializable
{
    protected ReportingAppFolderType(String applicationName, String objectTypeName) {
        super(applicationName, objectTypeName);
    }

    /**
     * Declared ahead of the CATEGORY_ fields so that getType() already returns this instance when
     * their operations are built during class loading.
     */
    private static ObjectType smType = new ReportingAppFolderType();

    public static ObjectType getType() {
        return smType;
    }

    private ReportingAppFolderType() {
        super("Reporting", "ReportingAppFolder");
    }

    private static final long serialVersionUID = -729148920153742465L;

    public static final com.jalvinex.sf.server.types.ReportingAppFolderType.ViewCategory CATEGORY_VIEW = new com.jalvinex.sf.server.types.ReportingAppFolderType.ViewCategory();

    public static final class ViewCategory extends com.jalvinex.sf.server.services.access.rbac.OperationCategory
    {
        private static final long serialVersionUID = 5633865159056808233L;

        public final String getName() {
            return "view";
        }

        public final ObjectType getObjectType() {
            return com.jalvinex.sf.server.types.ReportingAppFolderType.getType();
        }

        public final com.jalvinex.sf.common.access.rbac.Operation VIEW =
                new com.jalvinex.sf.common.access.rbac.Operation(
                        com.jalvinex.sf.server.types.ReportingAppFolderType.getType(), "view", "view",
                        "View Reports", "View reports.");

        public final com.jalvinex.sf.common.access.rbac.Operation[] getOperationArray() {
            return new com.jalvinex.sf.common.access.rbac.Operation[]{VIEW};
        }
    }

    public static final com.jalvinex.sf.server.types.ReportingAppFolderType.CreateCategory CATEGORY_CREATE = new com.jalvinex.sf.server.types.ReportingAppFolderType.CreateCategory();

    public static final class CreateCategory extends com.jalvinex.sf.server.services.access.rbac.OperationCategory
    {
        private static final long serialVersionUID = 5227971828851072917L;

        public final String getName() {
            return "create";
        }

        public final ObjectType getObjectType() {
            return com.jalvinex.sf.server.types.ReportingAppFolderType.getType();
        }

        /**
         * Its category is "create" but its operation name is "createReport", so the lookup key is
         * "create.createReport", not "create.create".
         */
        public final com.jalvinex.sf.common.access.rbac.Operation CREATE_REPORT =
                new com.jalvinex.sf.common.access.rbac.Operation(
                        com.jalvinex.sf.server.types.ReportingAppFolderType.getType(), "create", "createReport",
                        "Create Report", "Create a new report.");

        public final com.jalvinex.sf.common.access.rbac.Operation[] getOperationArray() {
            return new com.jalvinex.sf.common.access.rbac.Operation[]{CREATE_REPORT};
        }
    }

    public String getPrefix() {
        return "ReportingApp";
    }

    public Class getKeyClass() {
        return ReportingAppFolderKey.class;
    }

    /**
     * Must be created before the static block below puts the two operations into it.
     */
    private static java.util.HashMap mOperationMap = new java.util.HashMap();

    static {
        mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);
        mOperationMap.put("create.createReport", CATEGORY_CREATE.CREATE_REPORT);
    }

    /**
     * Example: "view.view" returns CATEGORY_VIEW.VIEW. "create.create" is not registered and
     * throws NoSuchOperationException.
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

    /**
     * Objects held in this folder type are of the Report type.
     */
    public ObjectType getContainedType() {
        return ReportType.getType();
    }

    public String getFieldsClassName() {
        return "com.jalvinex.sf.server.fields.reporting.ReportingAppFolderFields";
    }

}
