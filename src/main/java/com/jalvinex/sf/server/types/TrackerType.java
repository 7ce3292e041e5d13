/*
 * Describes the tracker type: one shared instance, with five operation categories (view, edit,
 * create, admin, delete) whose Operation fields all point at it. A static map from
 * "category.operation" strings to those objects backs findOperationByName. Initialization order
 * matters: smType first, then the categories, then the map, all in textual order. Trackers are
 * folders whose contained type is artifacts, keyed by TrackerKey with the prefix "tracker".
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class TrackerType extends FolderType implements Serializable {
  private static final long serialVersionUID = 2851041077493431408L;

  /**
   * Kept above the CATEGORY_ fields because each Operation constructed there reads smType. Moving
   * it down would leave those operations with a null type.
   */
  private static ObjectType smType = new TrackerType();

  // View
  public static final ViewCategory CATEGORY_VIEW = new ViewCategory();

  /**
   * Category names here must match the category string in each Operation and the first half of the
   * mOperationMap keys, e.g. "view" in "view.view".
   */
  public static final class ViewCategory extends OperationCategory {
    private static final long serialVersionUID = -4212701993953016032L;

    public final String getName() {
      return "view";
    }

    public final ObjectType getObjectType() {
      return smType;
    }

    public final Operation VIEW = new Operation(smType, "view", "view", "View Tracker",
        "View tracker details.");

    /**
     * Each call builds a new array, so callers can change it without affecting the category.
     */
    public final Operation[] getOperationArray() {
      return new Operation[] {
          VIEW
      };
    }
  }

  // Edit
  public static final EditCategory CATEGORY_EDIT = new EditCategory();

  public static final class EditCategory extends OperationCategory {
    private static final long serialVersionUID = -7902896022976779516L;

    public final String getName() {
      return "edit";
    }

    public final ObjectType getObjectType() {
      return smType;
    }

    public final Operation EDIT = new Operation(smType, "edit", "edit", "Edit Tracker",
        "Edit tracker properties.");

    public final Operation[] getOperationArray() {
      return new Operation[] {
          EDIT
      };
    }
  }

  // create
  public static final CreateCategory CATEGORY_CREATE = new CreateCategory();

  public static final class CreateCategory extends OperationCategory {
    private static final long serialVersionUID = 59726768766477600L;

    public final String getName() {
      return "create";
    }

    public final ObjectType getObjectType() {
      return smType;
    }

    /**
     * Its key is "create.createArtifact". The artifact type it names is the one getContainedType
     * returns below.
     */
    public final Operation CREATE_ARTIFACT = new Operation(smType, "create", "createArtifact",
        "Create Artifact", "Create a new artifact.");

    public final Operation[] getOperationArray() {
      return new Operation[] {
          CREATE_ARTIFACT
      };
    }
  }

  // admin
  public static final AdminCategory CATEGORY_ADMIN = new AdminCategory();

  public static final class AdminCategory extends OperationCategory {
    private static final long serialVersionUID = -1692529723815395680L;

    public final String getName() {
      return "admin";
    }

    public final ObjectType getObjectType() {
      return smType;
    }

    public final Operation ADMIN = new Operation(smType, "admin", "admin", "Tracker Adiministration",
        "Tracker administration.");

    public final Operation[] getOperationArray() {
      return new Operation[] {
          ADMIN
      };
    }
  }

  // delete
  public static final DeleteCategory CATEGORY_DELETE = new DeleteCategory();

  public static final class DeleteCategory extends OperationCategory {
    private static final long serialVersionUID = -811167395137197444L;

    public final String getName() {
      return "delete";
    }

    public final ObjectType getObjectType() {
      return smType;
    }

    public final Operation DELETE = new Operation(smType, "delete", "delete", "Delete Tracker",
        "Delete a tracker.");

    public final Operation[] getOperationArray() {
      return new Operation[] {
          DELETE
      };
    }
  }

  /**
   * Private, so smType is the only instance built this way. The application name is "Tracker", and
   * the object type name is also "Tracker".
   */
  private TrackerType()
  {
    super("Tracker","Tracker");
  }

  protected TrackerType(String applicationName, String objectTypeName)
  {
    super(applicationName, objectTypeName);
  }

  public static ObjectType getType()
  {
    return smType;
  }

  public String getPrefix()
  {
    return "tracker";
  }

  public Class getKeyClass()
  {
    return TrackerKey.class;
  }

  /**
   * Populated by the following static block only after all five CATEGORY_ fields exist, since
   * static initializers run top to bottom.
   */
  private static HashMap mOperationMap = new HashMap();

  static
  {
    mOperationMap.put("view.view",                  CATEGORY_VIEW.VIEW);
    mOperationMap.put("edit.edit",                  CATEGORY_EDIT.EDIT);
    mOperationMap.put("create.createArtifact",      CATEGORY_CREATE.CREATE_ARTIFACT);
    mOperationMap.put("admin.admin",                CATEGORY_ADMIN.ADMIN);
    mOperationMap.put("delete.delete",              CATEGORY_DELETE.DELETE);
  }

  /**
   * For example, "delete.delete" returns CATEGORY_DELETE.DELETE. "create.create" is not a key
   * here, so it throws NoSuchOperationException naming the string and this type, as does null.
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
   * Looked up on each call, not at class load, so initializing TrackerType does not initialize
   * ArtifactType.
   */
  public ObjectType getContainedType()
  {
    return ArtifactType.getType();
  }

  /**
   * Returned as a fully qualified name string, not a Class reference.
   */
  public String getFieldsClassName()
  {
    return "com.jalvinex.sf.server.fields.tracker.TrackerFields";
  }
}
