/*
 * Describes the folder type that holds trackers: one shared instance, three operation categories
 * (view, create, admin), and a map from "category.operation" strings to their Operation objects
 * for findOperationByName. Static initialization runs in textual order: smType, then the
 * categories whose operations capture it, then the map. getContainedType links this folder to
 * TrackerType, whose own contained type is artifacts.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class TrackerAppFolderType extends FolderType implements Serializable {
  private static final long serialVersionUID = 4340578276845953061L;

  /**
   * Must precede the CATEGORY_ fields, whose Operation fields read smType during construction.
   * Placed later, they would capture null.
   */
  private static ObjectType smType = new TrackerAppFolderType();

  // View
  public static final ViewCategory CATEGORY_VIEW = new ViewCategory();

  public static final class ViewCategory extends OperationCategory
  {
    private static final long serialVersionUID = 8379362896709052391L;

    public final String getName()
    {
      return "view";
    }

    public final ObjectType getObjectType()
    {
      return smType;
    }

    public final Operation VIEW = new Operation(smType, "view", "view",
        "View Tracker Summary", "View tracker summary.");

    public final Operation[] getOperationArray()
    {
      return new Operation[]
          {
              VIEW
          };
    }
  }

  // create
  public static final CreateCategory CATEGORY_CREATE = new CreateCategory();

  public static final class CreateCategory extends OperationCategory
  {
    private static final long serialVersionUID = -1151061689393008336L;

    public final String getName()
    {
      return "create";
    }

    public final ObjectType getObjectType()
    {
      return smType;
    }

    /**
     * The operation name is "createTracker", so its lookup key is "create.createTracker", not
     * "create.create" as in the team type.
     */
    public final Operation CREATE_TRACKER = new Operation(smType, "create", "createTracker",
        "Create Tracker", "Create a new tracker.");

    public final Operation[] getOperationArray()
    {
      return new Operation[]
          {
              CREATE_TRACKER
          };
    }
  }

  // admin
  public static final AdminCategory CATEGORY_ADMIN = new AdminCategory();

  public static final class AdminCategory extends OperationCategory
  {
    private static final long serialVersionUID = -1436004506178698178L;

    public final String getName()
    {
      return "admin";
    }

    public final ObjectType getObjectType()
    {
      return smType;
    }

    public final Operation ADMIN = new Operation(smType, "admin", "admin",
        "Admin tracker settings", "Admin tracker settings.");

    public final Operation[] getOperationArray()
    {
      return new Operation[]
          {
              ADMIN
          };
    }
  }

  /**
   * Uses the same application name "Tracker" as TrackerType and TrackerUnitType; only the object
   * type name differs.
   */
  private TrackerAppFolderType()
  {
    super("Tracker","TrackerAppFolder");
  }

  protected TrackerAppFolderType(String applicationName,
      String objectTypeName)
  {
    super(applicationName, objectTypeName);
  }

  public static ObjectType getType()
  {
    return smType;
  }

  public String getPrefix()
  {
    return "TrackerApp";
  }

  public Class getKeyClass()
  {
    return TrackerAppFolderKey.class;
  }

  /**
   * Filled by the static block below, which runs after the category fields exist because it
   * follows them in the source.
   */
  private static HashMap mOperationMap = new HashMap();

  static
  {
    mOperationMap.put("view.view",                  CATEGORY_VIEW.VIEW);
    mOperationMap.put("create.createTracker",       CATEGORY_CREATE.CREATE_TRACKER);
    mOperationMap.put("admin.admin",                CATEGORY_ADMIN.ADMIN);
  }

  /**
   * For example, "view.view" returns CATEGORY_VIEW.VIEW. "edit.edit" throws
   * NoSuchOperationException, because this type has no edit category.
   */
  public Operation findOperationByName(String operationName)
      throws NoSuchOperationException
  {
    Operation operation = (Operation) mOperationMap.get(operationName);
    if (null == operation)
    {
      throw new NoSuchOperationException(operationName, getType());
    }
    return operation;
  }

  /**
   * Resolved at call time, so loading this class does not initialize TrackerType.
   */
  public ObjectType getContainedType()
  {
    return TrackerType.getType();
  }

  public String getFieldsClassName()
  {
    return "com.jalvinex.sf.server.fields.tracker.TrackerAppFolderFields";
  }

}
