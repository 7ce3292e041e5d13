/*
 * Declares the PlanningAppFolder type of the Planning application as a shared singleton folder
 * type whose contents are planning folders. Its operations fall into two categories: admin,
 * holding admin and rank, and delete, holding a single delete. A static map, filled once after the
 * categories exist, resolves dotted names such as "admin.rank" to those Operation instances for
 * findOperationByName. Fields must stay in their order, because static initialisers run top to
 * bottom: smType first, then the categories, then the map.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class PlanningAppFolderType
        extends FolderType
        implements Serializable {
    ///////////////
    // Constants //
    ///////////////
    /**
     * Serial version UID
     */
    private static final long serialVersionUID = -2394262452150172226L;

    /////////////////////
    // Singleton Class //
    /////////////////////

    private static ObjectType smType = new PlanningAppFolderType();

    protected PlanningAppFolderType(final String appName, final String name) {
        super(appName, name);
    }

    private PlanningAppFolderType() {
        super("Planning", "PlanningAppFolder");
    }

    public static ObjectType getType() {
        return smType;
    }

    /////////////////////////////
    // Object Type Definitions //
    /////////////////////////////

    public String getPrefix() {
        // This prefix is longer than the four-letter prefixes of the other types here, and
        // PlanningAppFolderKey builds its placeholder guid, PlanningApp0000, from it.
        return "PlanningApp";
    }

    public Class getKeyClass() {
        return PlanningAppFolderKey.class;
    }

    /**
     * Created after smType, so ADMIN and RANK capture the live singleton.
     */
    public static final AdminCategory CATEGORY_ADMIN = new AdminCategory();

    public static final class AdminCategory
            extends OperationCategory {
        ///////////////
        // Constants //
        ///////////////

        /**
         * Serial version UID
         */
        private static final long serialVersionUID = -5007052956570181849L;

        public final String getName() {
            return "admin";
        }

        public final ObjectType getObjectType() {
            return smType;
        }

        public final Operation ADMIN = new Operation(smType, "admin", "admin",
                "Planning Administration", "Planning administration.");

        /**
         * RANK belongs to the admin category, so its lookup name is admin.rank, not rank.
         */
        public final Operation RANK = new Operation(smType, "admin", "rank",
                "Planning Rank", "Ability to rank artifacts in planning folders");

        public final Operation[] getOperationArray() {
            return new Operation[]{ADMIN, RANK};
        }
    }

    public static final DeleteCategory CATEGORY_DELETE = new DeleteCategory();

    public static final class DeleteCategory
            extends OperationCategory {
        ///////////////
        // Constants //
        ///////////////

        /**
         * Serial version UID
         */
        private static final long serialVersionUID = 6188389329461019941L;

        public final String getName() {
            return "delete";
        }

        public final ObjectType getObjectType() {
            return smType;
        }

        /**
         * The category and the operation are both named delete, which gives the map key
         * delete.delete.
         */
        public final Operation DELETE = new Operation(smType, "delete", "delete"
                , "Delete Planning Folder", "Delete a planning folder");

        public final Operation[] getOperationArray() {
            return new Operation[]{DELETE};
        }
    }

    /**
     * Only the static block writes this map. An operation added to a category also needs a put
     * here before it can be found by name.
     */
    private static HashMap mOperationMap = new HashMap();

    static {
        mOperationMap.put("admin.admin", CATEGORY_ADMIN.ADMIN);
        mOperationMap.put("admin.rank", CATEGORY_ADMIN.RANK);
        mOperationMap.put("delete.delete", CATEGORY_DELETE.DELETE);
    }

    /**
     * For example, "admin.admin" returns CATEGORY_ADMIN.ADMIN, while "delete" alone, or any other
     * unlisted string, throws NoSuchOperationException naming this singleton.
     */
    public Operation findOperationByName(final String name)
            throws NoSuchOperationException {
        final Operation operation = (Operation) (mOperationMap.get(name));

        if (operation == null) {
            throw new NoSuchOperationException(name, getType());
        } else {
            return operation;
        }
    }

    /**
     * Planning folders sit inside this type, and PlanningFolderType in turn reports artifacts as
     * its contents.
     */
    public ObjectType getContainedType() {
        return PlanningFolderType.getType();
    }

    public String getFieldsClassName() {
        return "com.jalvinex.sf.server.fields.planning.PlanningAppFolderFields";
    }
}
