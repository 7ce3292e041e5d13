/*
 * Defines the ReleaseManagement Environment type as one shared instance, plus three access
 * operations: view, admin and create. Each operation is held by its own category object. A static
 * map indexes them by "category.operation", so findOperationByName returns the same Operation
 * object the category exposes. The static fields depend on their text order: the singleton comes
 * first, because each category's operation calls getType while it is being built; then the
 * categories; then the map and its filling block.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class EnvironmentType extends ObjectType implements Serializable {

    private final static long serialVersionUID = 4986269142950861700L;

    /**
     * Has to stay above the CATEGORY_* fields, because their operations read it through getType
     * during class initialization and would otherwise get null.
     */
    private static ObjectType smType = new EnvironmentType();

    public static final ViewCategory CATEGORY_VIEW = new ViewCategory();

    public static final class ViewCategory extends OperationCategory {

        private final static long serialVersionUID = 1172689758622432249L;

        public final String getName() {
            return "view";
        }

        public final ObjectType getObjectType() {
            return EnvironmentType.getType();
        }

        public final Operation VIEW =
                new Operation(EnvironmentType.getType(), "view", "view", "View Environment",
                        "View Environment");

        public final Operation[] getOperationArray() {
            Operation[] operationArray = {VIEW};
            return operationArray;
        }
    }

    public static final AdminCategory CATEGORY_ADMIN = new AdminCategory();

    public static final class AdminCategory extends OperationCategory {

        private final static long serialVersionUID = -1586648703188391894L;

        public final String getName() {
            return "admin";
        }

        public final ObjectType getObjectType() {
            return EnvironmentType.getType();
        }

        /**
         * Its lookup key is "admin.admin", formed from category "admin" and name "admin".
         */
        public final Operation ADMIN =
                new Operation(EnvironmentType.getType(), "admin", "admin", "Admin for Environment",
                        "Create, edit and administer environment");

        public final Operation[] getOperationArray() {

            Operation[] operationArray = {ADMIN};
            return operationArray;
        }
    }

    public static final CreateCategory CATEGORY_CREATE = new CreateCategory();

    public static final class CreateCategory extends OperationCategory {

        private final static long serialVersionUID = 6588017381035588928L;

        public final String getName() {
            return "create";
        }

        public final ObjectType getObjectType() {
            return EnvironmentType.getType();
        }

        public final Operation CREATE =
                new Operation(EnvironmentType.getType(), "create", "create", "Create environment",
                        "Create environment");

        /**
         * Returns a new one-element array on each call, so changes made by the caller do not reach
         * the category.
         */
        public final Operation[] getOperationArray() {

            Operation[] operationArray = {CREATE};
            return operationArray;
        }
    }

    private EnvironmentType() {
        super("ReleaseManagement", "Environment");
    }

    protected EnvironmentType(String applicationName, String objectName) {
        super(applicationName, objectName);
    }

    public static ObjectType getType() {
        return smType;
    }

    public String getPrefix() {
        return "envr";
    }

    public Class getKeyClass() {
        return EnvironmentKey.class;
    }

    /**
     * Always returns true for this type.
     */
    public boolean isEJB3MercuryObject() {
        return true;
    }

    private static HashMap mOperationMap = new HashMap();

    static {
        // Fills the map once during class initialization, after the categories exist; keys must
        // match the arguments given to findOperationByName exactly.
        mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);
        mOperationMap.put("admin.admin", CATEGORY_ADMIN.ADMIN);
        mOperationMap.put("create.create", CATEGORY_CREATE.CREATE);
    }

    /**
     * For example, "create.create" returns CATEGORY_CREATE.CREATE. "edit.edit", which DocumentType
     * accepts, throws NoSuchOperationException here because each type keeps its own map.
     */
    public Operation findOperationByName(String fullName) throws NoSuchOperationException {
        Operation operation = (Operation) mOperationMap.get(fullName);
        if (operation == null) {
            throw new NoSuchOperationException(fullName, getType());
        }
        return operation;
    }

    public String getFieldsClassName() {
        return "com.jalvinex.sf.server.fields.releasemanagement.EnvironmentFields";
    }
}
