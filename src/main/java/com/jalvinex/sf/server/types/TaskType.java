/*
 * Describes the Task item type of TaskMgr through one shared instance, the type that TaskGroupType
 * contains. Three categories, view, edit and delete, carry four operations, and edit holds both
 * plain editing and the approval of change transactions. A static map registers all four under
 * "category.name" keys, and findOperationByName returns the registered Operation or throws. Field
 * order matters: smType, then the categories, then the map and its static block.
 */
package com.jalvinex.sf.server.types;

import com.jalvinex.sf.common.access.rbac.Operation;
import com.jalvinex.sf.server.services.access.rbac.OperationCategory;
import com.jalvinex.sf.server.services.application.NoSuchOperationException;

import java.io.Serializable;
import java.util.HashMap;

public class TaskType extends ItemType implements Serializable {

  private static final long serialVersionUID = -5449765675540553209L;

  /**
   * Must be assigned before CATEGORY_VIEW and the other categories are built, since their
   * Operation fields take smType as their type.
   */
  private static ObjectType smType = new TaskType();

  public static final ViewCategory CATEGORY_VIEW = new ViewCategory();
  public static final class ViewCategory extends OperationCategory {
    private static final long serialVersionUID = 1680620234095829975L;
    public final String getName() { return "view"; }
    public final ObjectType getObjectType() { return smType; }
    public final Operation VIEW = new Operation(smType, "view", "view", "View Task", "View task details.");
    public final Operation[] getOperationArray() {
      return new Operation[] { VIEW };
    }
  }
  public static final EditCategory CATEGORY_EDIT = new EditCategory();
  public static final class EditCategory extends OperationCategory {
    private static final long serialVersionUID = -7540357224909335081L;
    public final String getName() { return "edit"; }
    public final ObjectType getObjectType() { return smType; }
    public final Operation EDIT = new Operation(smType, "edit", "edit", "Edit Task", "Edit task properties.");
    /**
     * Shares the edit category with EDIT, so its lookup key is "edit.administerChange" rather than
     * a key under a separate category.
     */
    public final Operation ADMINISTER_CHANGE = new Operation(smType, "edit", "administerChange", "Approve/Reject Change Transactions", "Ability to approve and reject change transactions.");
    public final Operation[] getOperationArray() {
      return new Operation[] { EDIT, ADMINISTER_CHANGE };
    }
  }
  public static final DeleteCategory CATEGORY_DELETE = new DeleteCategory();
  public static final class DeleteCategory extends OperationCategory {
    private static final long serialVersionUID = 1988855500797038251L;
    public final String getName() { return "delete"; }
    public final ObjectType getObjectType() { return smType; }
    public final Operation DELETE = new Operation(smType, "delete", "delete", "Delete Task", "Delete a task.");
    public final Operation[] getOperationArray() {
      return new Operation[] { DELETE };
    }
  }

  private TaskType() {
    super("TaskMgr", "Task");
  }

  protected TaskType(String applicationName, String objectTypeName) {
    super(applicationName, objectTypeName);
  }

  public static ObjectType getType() {
    return smType;
  }

  public String getPrefix() {
    return "task";
  }

  public Class getKeyClass() {
    return TaskKey.class;
  }

  /**
   * Holds four entries once the static block has run, and nothing else in this class writes to it.
   */
  private static HashMap mOperationMap = new HashMap();
  static {
    mOperationMap.put("view.view", CATEGORY_VIEW.VIEW);
    mOperationMap.put("edit.edit", CATEGORY_EDIT.EDIT);
    mOperationMap.put("edit.administerChange", CATEGORY_EDIT.ADMINISTER_CHANGE);
    mOperationMap.put("delete.delete", CATEGORY_DELETE.DELETE);
  }

  /**
   * For example, "edit.administerChange" yields ADMINISTER_CHANGE, while "edit.approve" is absent
   * and raises NoSuchOperationException.
   */
  public Operation findOperationByName(String operationName) throws NoSuchOperationException {
    Operation operation = (Operation) mOperationMap.get(operationName);
    if (operation == null) {
      throw new NoSuchOperationException(operationName, getType());
    } else {
      return operation;
    }
  }

  public String getFieldsClassName() {
    return "com.jalvinex.sf.server.fields.taskmgr.TaskFields";
  }

}
