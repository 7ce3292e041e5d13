/*
 * Defines the Page object type as one shared instance, along with four permission categories:
 * view, edit, create and delete. Every Operation in those categories points back to that instance.
 * A static map joins a category name and an operation name with a dot, such as "edit.editHtml",
 * and findOperationByName uses it to return the shared Operation objects or throw. Static
 * initialisers run top to bottom, so the singleton must exist before the categories are built, and
 * the categories must exist before the map is filled.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The protected two-argument constructor lets a subclass take another application and type name.
 * Such a subclass still shares this class's static categories and operation map.
 */
public class PageType
        extends FolderType
        implements Serializable {
    ///////////////
    // Constants //
    ///////////////
    /**
     * Serial version UID
     */
    private static final long serialVersionUID = -8644591801533400224L;

    /////////////////////
    // Singleton Class //
    /////////////////////
    private static ObjectType smType = new PageType();

    protected PageType(final String appName, final String name) {
        super(appName, name);
    }

    /**
     * This constructor is called only by the smType initialiser, so getType always returns that
     * one object.
     */
    private PageType() {
        super("Page", "Page");
    }

    public static ObjectType getType() {
        return smType;
    }

    /////////////////////////////
    // Object Type Definitions //
    /////////////////////////////

    public String getPrefix() {
        return "page";
    }

    public Class getKeyClass() {
        return PageKey.class;
    }

    /**
     * This field is declared after smType, so the Operation fields inside the category capture the
     * live singleton rather than null.
     */
    public static final ViewCategory CATEGORY_VIEW = new ViewCategory();

    /**
     * Each category owns its Operation objects as final instance fields. getOperationArray wraps
     * those same objects in a new array on each call, so a caller can change the array without
     * touching the category.
     */
    public static final class ViewCategory extends OperationCategory {
        ///////////////
        // Constants //
        ///////////////

        /**
         * Serial version UID
         */
        private static final long serialVersionUID = 5313344081540513229L;

        public final String getName() {
            return "view";
        }

        public final ObjectType getObjectType() {
            return smType;
        }

        /**
         * The constructor repeats the category name, view, ahead of the operation name, and the
         * map key "view.view" below follows the same category.operation shape.
         */
        public final Operation VIEW = new Operation(smType, "view", "view",
                "View Page", "View Page.");

        public final Operation[] getOperationArray() {
            return new Operation[]{VIEW};
        }
    }

    public static final EditCategory CATEGORY_EDIT = new EditCategory();

    public static final class EditCategory extends OperationCategory {
        ///////////////
        // Constants //
        ///////////////

        /**
         * Serial version UID
         */
        private static final long serialVersionUID = -6412204947203160862L;

        public final String getName() {
            return "edit";
        }

        public final ObjectType getObjectType() {
            return smType;
        }

        public final Operation EDIT_PAGE = new Operation(smType, "edit",
                "editPage",
                "Edit Page", "Edit a Page.");

        /**
         * Both edit operations share the edit category, so their map keys differ only after the
         * dot: edit.editPage and edit.editHtml.
         */
        public final Operation EDIT_HTML = new Operation(smType, "edit",
                "editHtml",
                "Edit HTML Content",
                "Edit HTML content for a text component.");

        public final Operation[] getOperationArray() {
            return new Operation[]{EDIT_PAGE, EDIT_HTML};

        }
    }

    public static final CreateCategory CATEGORY_CREATE = new CreateCategory();

    public static final class CreateCategory extends OperationCategory {
        ///////////////
        // Constants //
        ///////////////

        /**
         * Serial version UID
         */
        private static final long serialVersionUID = 5244197084703615348L;

        public final String getName() {
            return "create";
        }

        public final ObjectType getObjectType() {
            return smType;
        }

        public final Operation CREATE_PAGE = new Operation(smType, "create", "createPage",
                "Create Page", "Create a Page.");

        public final Operation CREATE_PAGE_COMPONENT = new Operation(smType, "create", "createPageComponent",
                "Create Page Component", "Create a new component.");

        public final Operation[] getOperationArray() {
            return new Operation[]{CREATE_PAGE, CREATE_PAGE_COMPONENT};

        }
    }

    public static final DeleteCategory CATEGORY_DELETE = new DeleteCategory();

    public static final class DeleteCategory extends OperationCategory {
        ///////////////
        // Constants //
        ///////////////

        /**
         * Serial version UID
         */
        private static final long serialVersionUID = 4918472401421308164L;

        public final String getName() {
            return "delete";
        }

        public final ObjectType getObjectType() {
            return smType;
        }

        public final Operation DELETE_PAGE = new Operation(smType, "delete", "deletePage",
                "Delete Page", "Delete a Page.");

        public final Operation DELETE_PAGE_COMPONENT = new Operation(smType, "delete", "deletePageComponent",
                "Delete Page Component", "Delete an existing page component.");

        public final Operation[] getOperationArray() {
            return new Operation[]{DELETE_PAGE, DELETE_PAGE_COMPONENT};

        }
    }


    /**
     * This raw HashMap goes from a dotted name to an Operation. It is declared after the
     * CATEGORY_* fields so the static block below reads categories that are already built. Lookups
     * are exact and case-sensitive, because they use String equality.
     */
    private static HashMap mOperationMap = new HashMap();


    static {
        // An operation added to a category also needs an entry here. Without one,
        // findOperationByName rejects its name even though getOperationArray lists it.
        mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);
        mOperationMap.put("edit.editPage", CATEGORY_EDIT.EDIT_PAGE);
        mOperationMap.put("edit.editHtml", CATEGORY_EDIT.EDIT_HTML);
        mOperationMap.put("create.createPage", CATEGORY_CREATE.CREATE_PAGE);
        mOperationMap.put("create.createPageComponent", CATEGORY_CREATE.CREATE_PAGE_COMPONENT);
        mOperationMap.put("delete.deletePage", CATEGORY_DELETE.DELETE_PAGE);
        mOperationMap.put("delete.deletePageComponent", CATEGORY_DELETE.DELETE_PAGE_COMPONENT);
    }

    /**
     * For example, "create.createPageComponent" returns CATEGORY_CREATE.CREATE_PAGE_COMPONENT,
     * while "createPage" without its category prefix finds nothing and throws.
     */
    public Operation findOperationByName(final String name)
            throws NoSuchOperationException {
        final Operation operation = (Operation) (mOperationMap.get(name));

        if (operation == null) {
            // The exception names PageType's singleton even when a subclass instance is the
            // receiver, because the map is static and shared.
            throw new NoSuchOperationException(name, PageType.getType());
        } else {
            return operation;
        }
    }

    /**
     * A page contains page components, and their type comes from PageComponentType's own singleton
     * accessor.
     */
    public ObjectType getContainedType() {
        return PageComponentType.getType();
    }

    /**
     * The fields class is given as a string rather than a Class, so this class has no compile-time
     * link to it.
     */
    public String getFieldsClassName() {
        return "com.jalvinex.sf.server.fields.page.PageFields";
    }
}
