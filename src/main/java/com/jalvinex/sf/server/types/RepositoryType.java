/*
 * Defines the Repository folder type of the Scm application as one shared instance with five
 * permission categories: view, edit, use, delete and fgp. The view and use categories hold two
 * operations each. While the class loads, the singleton comes first, then the categories whose
 * operations point back at it, then the map filled by the static block under "category.operation"
 * names. findOperationByName resolves through that map, and getContainedType links the repository
 * to CommitType.
 */
package com.jalvinex.sf.server.types;

public class RepositoryType extends FolderType
        implements
        java.io.Serializable
{
    protected RepositoryType(String applicationName, String objectTypeName) {
        super(applicationName, objectTypeName);
    }

    /**
     * Must precede the CATEGORY_ fields: their operations call getType() during class loading and
     * would get null if this were declared later.
     */
    private static ObjectType smType = new RepositoryType();

    public static ObjectType getType() {
        return smType;
    }

    private RepositoryType() {
        super("Scm", "Repository");
    }

    private static final long serialVersionUID = 8560093894758277632L;

    public static final com.jalvinex.sf.server.types.RepositoryType.ViewCategory CATEGORY_VIEW = new com.jalvinex.sf.server.types.RepositoryType.ViewCategory();

    public static final class ViewCategory extends com.jalvinex.sf.server.services.access.rbac.OperationCategory
    {
        private static final long serialVersionUID = 9110316608616981004L;

        public final String getName() {
            return "view";
        }

        public final ObjectType getObjectType() {
            return com.jalvinex.sf.server.types.RepositoryType.getType();
        }

        /**
         * VIEW and RBAC share the category "view" and differ in their operation names. Their keys
         * are therefore "view.view" and "view.rbac", and their display texts separate access
         * granted by RBAC or path rules from RBAC alone.
         */
        public final com.jalvinex.sf.common.access.rbac.Operation VIEW =
                new com.jalvinex.sf.common.access.rbac.Operation(
                        com.jalvinex.sf.server.types.RepositoryType.getType(), "view", "view", "View Repository granted by RBAC or path based permission",
                        "View Repository details.");

        public final com.jalvinex.sf.common.access.rbac.Operation RBAC =
                new com.jalvinex.sf.common.access.rbac.Operation(
                        com.jalvinex.sf.server.types.RepositoryType.getType(), "view", "rbac", "View Repository granted by RBAC only",
                        "View Repository details.");


        /**
         * Returns a new two-element array on each call, with VIEW first and then RBAC.
         */
        public final com.jalvinex.sf.common.access.rbac.Operation[] getOperationArray() {
            return new com.jalvinex.sf.common.access.rbac.Operation[]{VIEW, RBAC};
        }
    }

    public static final com.jalvinex.sf.server.types.RepositoryType.EditCategory CATEGORY_EDIT = new com.jalvinex.sf.server.types.RepositoryType.EditCategory();

    public static final class EditCategory extends com.jalvinex.sf.server.services.access.rbac.OperationCategory
    {
        private static final long serialVersionUID = 5475393453486160675L;

        public final String getName() {
            return "edit";
        }

        public final ObjectType getObjectType() {
            return com.jalvinex.sf.server.types.RepositoryType.getType();
        }

        public final com.jalvinex.sf.common.access.rbac.Operation EDIT =
                new com.jalvinex.sf.common.access.rbac.Operation(
                        com.jalvinex.sf.server.types.RepositoryType.getType(), "edit", "edit", "Edit Repository",
                        "Edit Repository properties.");

        public final com.jalvinex.sf.common.access.rbac.Operation[] getOperationArray() {
            return new com.jalvinex.sf.common.access.rbac.Operation[]{EDIT};
        }
    }

    public static final com.jalvinex.sf.server.types.RepositoryType.UseCategory CATEGORY_USE = new com.jalvinex.sf.server.types.RepositoryType.UseCategory();

    public static final class UseCategory extends com.jalvinex.sf.server.services.access.rbac.OperationCategory
    {
        private static final long serialVersionUID = 8435812513493228340L;

        public final String getName() {
            return "use";
        }

        public final ObjectType getObjectType() {
            return com.jalvinex.sf.server.types.RepositoryType.getType();
        }

        /**
         * Both use operations live in the "use" category and are registered as "use.access" and
         * "use.setAccessList".
         */
        public final com.jalvinex.sf.common.access.rbac.Operation ACCESS =
                new com.jalvinex.sf.common.access.rbac.Operation(
                        com.jalvinex.sf.server.types.RepositoryType.getType(), "use", "access", "Repository Access",
                        "Give User access to Repository");

        public final com.jalvinex.sf.common.access.rbac.Operation SET_ACCESS_LIST =
                new com.jalvinex.sf.common.access.rbac.Operation(
                        com.jalvinex.sf.server.types.RepositoryType.getType(), "use", "setAccessList", "Set Access List",
                        "Set the list of users who have access to this repository.");


        public final com.jalvinex.sf.common.access.rbac.Operation[] getOperationArray() {
            return new com.jalvinex.sf.common.access.rbac.Operation[]{ACCESS, SET_ACCESS_LIST};
        }
    }

    public static final com.jalvinex.sf.server.types.RepositoryType.DeleteCategory CATEGORY_DELETE = new com.jalvinex.sf.server.types.RepositoryType.DeleteCategory();

    public static final class DeleteCategory extends com.jalvinex.sf.server.services.access.rbac.OperationCategory
    {
        private static final long serialVersionUID = 5271547300511125288L;

        public final String getName() {
            return "delete";
        }

        public final ObjectType getObjectType() {
            return com.jalvinex.sf.server.types.RepositoryType.getType();
        }

        public final com.jalvinex.sf.common.access.rbac.Operation DELETE =
                new com.jalvinex.sf.common.access.rbac.Operation(
                        com.jalvinex.sf.server.types.RepositoryType.getType(), "delete", "delete", "Delete Repository",
                        "Delete a Repository.");

        public final com.jalvinex.sf.common.access.rbac.Operation[] getOperationArray() {
            return new com.jalvinex.sf.common.access.rbac.Operation[]{DELETE};
        }
    }

    public static final com.jalvinex.sf.server.types.RepositoryType.FgpCategory CATEGORY_FGP = new com.jalvinex.sf.server.types.RepositoryType.FgpCategory();

    public static final class FgpCategory extends com.jalvinex.sf.server.services.access.rbac.OperationCategory
    {
        private static final long serialVersionUID = -2026897781545092398L;

        public final String getName() {
            return "fgp";
        }

        public final ObjectType getObjectType() {
            return com.jalvinex.sf.server.types.RepositoryType.getType();
        }

        /**
         * Category and operation are both named "fgp", so its lookup key is "fgp.fgp".
         */
        public final com.jalvinex.sf.common.access.rbac.Operation FGP =
                new com.jalvinex.sf.common.access.rbac.Operation(com.jalvinex.sf.server.types.RepositoryType.getType(), "fgp",
                        "fgp", "Access repository according to rules defined by fine grain permission", "FGP Repository");

        public final com.jalvinex.sf.common.access.rbac.Operation[] getOperationArray() {
            return new com.jalvinex.sf.common.access.rbac.Operation[]{FGP};
        }
    }

    public String getPrefix() {
        return "reps";
    }

    public Class getKeyClass() {
        return RepositoryKey.class;
    }

    /**
     * Created before the static block below, which would otherwise run on a null map and make
     * class loading fail.
     */
    private static java.util.HashMap mOperationMap = new java.util.HashMap();

    static {
        // Seven entries, one for every operation defined by the five categories above. An
        // operation added to a category must also be put here, or findOperationByName will reject
        // it.
        mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);
        mOperationMap.put("view.rbac", CATEGORY_VIEW.RBAC);
        mOperationMap.put("edit.edit", CATEGORY_EDIT.EDIT);
        mOperationMap.put("use.access", CATEGORY_USE.ACCESS);
        mOperationMap.put("use.setAccessList", CATEGORY_USE.SET_ACCESS_LIST);
        mOperationMap.put("delete.delete", CATEGORY_DELETE.DELETE);
        mOperationMap.put("fgp.fgp", CATEGORY_FGP.FGP);
    }

    /**
     * Example: "use.setAccessList" returns CATEGORY_USE.SET_ACCESS_LIST. "use.setaccesslist" fails
     * because lookups are case-sensitive, and it throws NoSuchOperationException with this type.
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
     * Objects contained in a repository are of the Commit type.
     */
    public ObjectType getContainedType() {
        return CommitType.getType();
    }

    public String getFieldsClassName() {
        return "com.jalvinex.sf.server.fields.scm.RepositoryFields";
    }

}
