/*
 * Describes the TaskGroup folder type of TaskMgr as one shared instance whose contained type is
 * TaskType, the middle level between TaskAppFolderType and tasks. Four categories, view, edit,
 * create and delete, hold five operations, all registered in a static map under "category.name"
 * keys so findOperationByName can return them. Only the create category holds two operations, one
 * for a task and one for a task group. Static fields must keep their textual order: smType, then
 * the categories, then the map.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class TaskGroupType extends FolderType implements Serializable {

  private static final long serialVersionUID = -969934832777307172L;

  /**
   * Created before the category fields, which pass it to each Operation they construct; moving it
   * below them would pass null.
   */
  private static ObjectType smType = new TaskGroupType();

  public static final ViewCategory CATEGORY_VIEW = new ViewCategory();
  public static final class ViewCategory extends OperationCategory {
    private static final long serialVersionUID = -2204977737675551414L;
    public final String getName() { return "view"; }
    public final ObjectType getObjectType() { return smType; }
    public final Operation VIEW = new Operation(smType, "view", "view", "View Task Group", "View task group details.");
    public final Operation[] getOperationArray() {
      return new Operation[] { VIEW };
    }
  }
  public static final EditCategory CATEGORY_EDIT = new EditCategory();
  public static final class EditCategory extends OperationCategory {
    private static final long serialVersionUID = -2122894128948680065L;
    public final String getName() { return "edit"; }
    public final ObjectType getObjectType() { return smType; }
    public final Operation EDIT = new Operation(smType, "edit", "edit", "Edit Task Group", "Edit task group properties.");
    public final Operation[] getOperationArray() {
      return new Operation[] { EDIT };
    }
  }
  public static final CreateCategory CATEGORY_CREATE = new CreateCategory();
  public static final class CreateCategory extends OperationCategory {
    private static final long serialVersionUID = 4662942941556343766L;
    public final String getName() { return "create"; }
    public final ObjectType getObjectType() { return smType; }
    public final Operation CREATE_TASK = new Operation(smType, "create", "createTask", "Create Task", "Create a new task.");
    public final Operation CREATE_TASK_GROUP = new Operation(smType, "create", "createTaskGroup", "Create Task Group", "Create a new task group under the root task group.");
    /**
     * The array lists CREATE_TASK, then CREATE_TASK_GROUP, and each call returns a new array.
     */
    public final Operation[] getOperationArray() {
      return new Operation[] { CREATE_TASK, CREATE_TASK_GROUP };
    }
  }
  public static final DeleteCategory CATEGORY_DELETE = new DeleteCategory();
  public static final class DeleteCategory extends OperationCategory {
    private static final long serialVersionUID = 4083573551681702305L;
    public final String getName() { return "delete"; }
    public final ObjectType getObjectType() { return smType; }
    public final Operation DELETE = new Operation(smType, "delete", "delete", "Delete Task Group", "Delete a task group.");
    public final Operation[] getOperationArray() {
      return new Operation[] { DELETE };
    }
  }

  private TaskGroupType() {
    super("TaskMgr", "TaskGroup");
  }

  protected TaskGroupType(String applicationName, String objectTypeName) {
    super(applicationName, objectTypeName);
  }

  public static ObjectType getType() {
    return smType;
  }

  public String getPrefix() {
    return "taskgrp";
  }

  public Class getKeyClass() {
    return TaskGroupKey.class;
  }

  /**
   * Filled by the static block below, which must come after the category fields because it reads
   * their operations.
   */
  private static HashMap mOperationMap = new HashMap();
  static {
    mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);
    mOperationMap.put("edit.edit", CATEGORY_EDIT.EDIT);
    mOperationMap.put("create.createTask", CATEGORY_CREATE.CREATE_TASK);
    // Both create operations share the create category and differ only in the name part of the
    // key.
    mOperationMap.put("create.createTaskGroup", CATEGORY_CREATE.CREATE_TASK_GROUP);
    mOperationMap.put("delete.delete", CATEGORY_DELETE.DELETE);
  }

  /**
   * The lookup is exact and case-sensitive: "delete.delete" returns DELETE, while "delete" alone
   * or "Delete.delete" throws NoSuchOperationException.
   */
  public Operation findOperationByName(String operationName) throws NoSuchOperationException {
    Operation operation = (Operation) mOperationMap.get(operationName);
    if (operation == null) {
      throw new NoSuchOperationException(operationName, getType());
    } else {
      return operation;
    }
  }

  /**
   * Tasks are the children of a task group; TaskType is an ItemType rather than a folder.
   */
  public ObjectType getContainedType() {
    return TaskType.getType();
  }

  public String getFieldsClassName() {
    return "com.jalvinex.sf.server.fields.taskmgr.TaskGroupFields";
  }

}
