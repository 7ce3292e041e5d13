/*
 * Describes the ReleaseManagement folder type Application through one shared instance, whose
 * contained type is ApplPackageType. Two nested category classes each hold one Operation: view and
 * admin. A static block registers those operations by "category.operation" name so that
 * findOperationByName can resolve them. Static fields must initialise in their written order,
 * because the categories read smType and the block reads the map.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Application type, a folder containing application packages.
 */
public class ApplicationType extends FolderType
implements Serializable {
	private static final long serialVersionUID = -5810448744417046409L;

	/**
	 * Must stay above CATEGORY_VIEW and CATEGORY_ADMIN. Their Operation fields read smType when
	 * built, so moving this line below them would give those operations a null object type.
	 */
	private static ObjectType smType = new ApplicationType();
	
	private ApplicationType() {
		super("ReleaseManagement", "Application");
	}
	
    /**
     * Constructor to support generic invocation of ObjectType constructor.
     * @param applicationName
     * @param objectTypeName
     */
    protected ApplicationType(String applicationName, String objectTypeName) {
        super(applicationName, objectTypeName);
    }
    
	public static ObjectType getType() {
		return smType;
	}

    @Override
    public String getPrefix() {
        return "appl";
    }

    @Override
	public Class getKeyClass() {
		return ApplicationKey.class;
    }
    
    // Operations that can be performed on Application.

    /**
     * Operation Category to Access View operations for APPLICATION.
     */
    public static final class ViewCategory extends OperationCategory {
		private static final long serialVersionUID = -6167101539957591771L;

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
			// A fresh array on each call, so a caller that changes it does not alter the category.
			return new Operation[] {VIEW};
		}

        /**
         * Operation.equals compares only category, name and object type, so the title and
         * description play no part in matching.
         */
        public final Operation VIEW = new Operation(smType, "view", "view", "View Application", "View Application");



    }

    /** View category, for Categories of type APPLICATION. */
    public static final ViewCategory CATEGORY_VIEW = new ViewCategory();
    
    /**
     * Operation Category to Access Admin operations for APPLICATION.
     */
    public static final class AdminCategory extends OperationCategory {
		private static final long serialVersionUID = 626902360301870306L;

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

        public final Operation ADMIN = new Operation(smType, "admin", "admin", "Admin for Application", "Create, edit and administer application");
    }
    /** The global Admin operation category instance. */

    public static final AdminCategory CATEGORY_ADMIN = new AdminCategory();

	/**
	 * The static block below depends on this field being assigned first, since static initialisers
	 * run in source order.
	 */
	private static HashMap mOperationMap = new HashMap();

    static {
        // Register the operations by "category.operation" name.
        mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);

        // Registers the operation held by the shared CATEGORY_ADMIN instance, so lookups return
        // the same object as the category's array.
        mOperationMap.put("admin.admin", CATEGORY_ADMIN.ADMIN);
    }
    @Override
    public Operation findOperationByName(String operationName) throws NoSuchOperationException {
        // For example, "view.view" returns CATEGORY_VIEW.VIEW, while "view" alone or "admin.view"
        // finds nothing and throws.
        Operation operation = (Operation) mOperationMap.get(operationName);
        if (operation == null) {
            throw new NoSuchOperationException(operationName, getType());
        }
        return operation;
    }
    
    @Override
    public ObjectType getContainedType() {
        // Application packages are the type that this folder type holds.
        return ApplPackageType.getType();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getFieldsClassName() {
        return "com.jalvinex.sf.server.fields.releasemanagement.ApplicationFields";
    }

    @Override
    public boolean isEJB3MercuryObject() {
        return true;
    }
}
