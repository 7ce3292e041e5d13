package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Application package type that stores details about the release package.
 */
public class ApplPackageType extends ItemType
implements Serializable {
	private static final long serialVersionUID = 8848535508354021435L;

	/**
	 * Must stay declared above CATEGORY_VIEW and CATEGORY_ADMIN. Static fields initialize in text
	 * order, and VIEW and ADMIN capture smType when those categories are built. Moved lower, they
	 * would get a null object type.
	 */
	private static ObjectType smType = new ApplPackageType();
	
	private ApplPackageType() {
		super("ReleaseManagement", "ApplPackage");
	}
	
    /**
     * Constructor to support generic invocation of ObjectType constructor.
     * @param applicationName
     * @param objectTypeName
     */
    protected ApplPackageType(String applicationName, String objectTypeName) {
        super(applicationName, objectTypeName);
    }
    
	public static ObjectType getType() {
		return smType;
	}

    @Override
    public String getPrefix() {
        return "pckg";
    }

    @Override
	public Class getKeyClass() {
		return ApplPackageKey.class;
    }
    
    // Operations that can be performed on ApplPackage.

    /**
     * Operation Category to Access View operations for APPLICATION PACKAGE.
     */
    public static final class ViewCategory extends OperationCategory {
		private static final long serialVersionUID = -9046045024786744923L;

		@Override
		public String getName() {
            return "view";
        }

        @Override
        public ObjectType getObjectType() {
            return smType;
        }

		@Override
		public Operation[] getOperationArray() {
			// Builds a new array on every call, so callers can change it without affecting the
			// category.
			return new Operation[] {VIEW};
		}

        /**
         * This is an instance field, so every ViewCategory gets its own Operation. They still
         * compare equal, since equals checks only type, category and name.
         */
        public final Operation VIEW = new Operation(smType, "view", "view", "View Application Package", "View Application Package");



    }

    /** View category, for Categories of type APPLICATION PACKAGE. */
    public static final ViewCategory CATEGORY_VIEW = new ViewCategory();
    
    /**
     * Operation Category to Access Admin operations for APPLICATION PACKAGE.
     */
    public static final class AdminCategory extends OperationCategory {

		private static final long serialVersionUID = 4770247475910273464L;

		@Override
		public String getName() {
            return "admin";
        }

        @Override
        public ObjectType getObjectType() {
            return smType;
        }

		@Override
		public Operation[] getOperationArray() {
			return new Operation[] {ADMIN};
		}

        public final Operation ADMIN = new Operation(smType, "admin", "admin", "Admin for Application Package", "Create, edit and administer application package");
    }
    /** The global Admin operation category instance. */

    public static final AdminCategory CATEGORY_ADMIN = new AdminCategory();


	/**
	 * The static block below fills this map from CATEGORY_VIEW and CATEGORY_ADMIN, which are
	 * declared above it, so both operations exist by then. Keys are "category.name", e.g.
	 * "view.view".
	 */
	private static HashMap mOperationMap = new HashMap();

    static {
        // Register the operations by "category.operation" name.
        mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);
        mOperationMap.put("admin.admin", CATEGORY_ADMIN.ADMIN);
    }
    @Override
    public Operation findOperationByName(String operationName) throws NoSuchOperationException {
        // Any unregistered name, including null, throws NoSuchOperationException rather than
        // returning null.
        Operation operation = (Operation) mOperationMap.get(operationName);
        if (operation == null) {
            throw new NoSuchOperationException(operationName, getType());
        }
        return operation;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getFieldsClassName() {
        // Held as a string, so renaming the fields class is not caught by the compiler.
        return "com.jalvinex.sf.server.fields.releasemanagement.ApplPackageFields";
    }

    @Override
    public boolean isEJB3MercuryObject() {
        return true;
    }


}
