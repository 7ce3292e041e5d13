/*
 * Describes the task application folder type in TaskMgr as one shared FolderType instance whose
 * contained type is TaskGroupType, so task groups sit beneath it. Three categories, view, admin
 * and create, each hold one operation, and a static map indexes all three under "category.name"
 * keys for findOperationByName. Static initialisation runs in textual order: smType is created
 * first so each category's operations capture it, then the categories, then the map that reads
 * them.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class TaskAppFolderType extends FolderType implements Serializable {

  private static final long serialVersionUID = 502035674845715879L;

  /**
   * Declared ahead of the categories; placing it after them would hand null to every Operation
   * they build.
   */
  private static ObjectType smType = new TaskAppFolderType();

  public static final ViewCategory CATEGORY_VIEW = new ViewCategory();
  public static final class ViewCategory extends OperationCategory {
    private static final long serialVersionUID = 5476356453677845732L;
    public final String getName() { return "view"; }
    public final ObjectType getObjectType() { return smType; }
    public final Operation VIEW = new Operation(smType, "view", "view", "View Task Summary", "View task summary.");
    /**
     * Builds a fresh array on each call, so callers can change it without touching VIEW.
     */
    public final Operation[] getOperationArray() {
      return new Operation[] { VIEW };
    }
  }
  public static final AdminCategory CATEGORY_ADMIN = new AdminCategory();
  public static final class AdminCategory extends OperationCategory {
    private static final long serialVersionUID = -1634862291274612752L;
    public final String getName() { return "admin"; }
    public final ObjectType getObjectType() { return smType; }
    public final Operation ADMIN = new Operation(smType, "admin", "admin", "Admin Task Manager", "Administer changes to the task manager.");
    public final Operation[] getOperationArray() {
      return new Operation[] { ADMIN };
    }
  }
  public static final CreateCategory CATEGORY_CREATE = new CreateCategory();
  public static final class CreateCategory extends OperationCategory {
    private static final long serialVersionUID = -2828123535060933348L;
    public final String getName() { return "create"; }
    public final ObjectType getObjectType() { return smType; }
    public final Operation CREATE_ROOT_TASK_GROUP = new Operation(smType, "create", "createRootTaskGroup", "Create Task Group", "Create root level task group.");
    public final Operation[] getOperationArray() {
      return new Operation[] { CREATE_ROOT_TASK_GROUP };
    }
  }

  private TaskAppFolderType() {
    super("TaskMgr", "TaskAppFolder");
  }

  protected TaskAppFolderType(String applicationName, String objectTypeName) {
    super(applicationName, objectTypeName);
  }

  public static ObjectType getType() {
    return smType;
  }

  public String getPrefix() {
    return "TaskApp";
  }

  public Class getKeyClass() {
    return TaskAppFolderKey.class;
  }

  /**
   * Keys join the category name and the operation's third constructor argument with a dot, for
   * example create plus createRootTaskGroup gives "create.createRootTaskGroup"; a key built any
   * other way finds nothing.
   */
  private static HashMap mOperationMap = new HashMap();
  static {
    mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);
    mOperationMap.put("admin.admin", CATEGORY_ADMIN.ADMIN);
    mOperationMap.put("create.createRootTaskGroup", CATEGORY_CREATE.CREATE_ROOT_TASK_GROUP);
  }

  /**
   * Any name not in the map, null included because HashMap.get returns null for it, ends in
   * NoSuchOperationException carrying the shared type.
   */
  public Operation findOperationByName(String operationName) throws NoSuchOperationException {
    Operation operation = (Operation) mOperationMap.get(operationName);
    if (operation == null) {
      throw new NoSuchOperationException(operationName, getType());
    } else {
      return operation;
    }
  }

  public ObjectType getContainedType() {
    return TaskGroupType.getType();
  }

  public String getFieldsClassName() {
    return "com.jalvinex.sf.server.fields.taskmgr.TaskAppFolderFields";
  }

}
