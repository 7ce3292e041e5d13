/*
 * Holds one row of task graph data: a TaskKey id, a project path, folder and parent folder
 * FolderKeys, a status, a priority, an assignee username and full name, an Integer count and a
 * Float search score. TaskGraphList.addRow fills a row from a column array through the setters,
 * and getColumnDataById reads it back by TaskGraphListAlias column id. Equality combines
 * CustomDataRow's equals with a DOUtil.compare of each field, while the hash comes from
 * CustomDataRow alone.
 */
package com.jalvinex.sf.server.services.taskmgr;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.TaskKey;

import java.io.Serializable;

/**
 * Cloneable and Serializable; the fixed serialVersionUID below ties the serialized form to that
 * value, so changing it stops rows written under the old value from being read back.
 */
public class TaskGraphRow extends CustomDataRow implements Cloneable, Serializable {
  /**
   * The serial version ID of this class.
   */
  private static final long serialVersionUID = 8918932213004454867L;

  /**
   * Returns whatever CustomDataRow's clone produces; the TaskKey and FolderKey fields are not
   * copied separately by this class.
   */
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

  // Id
  private TaskKey id;

  // Project Path
  private String projectPath;

  // Folder ID
  private FolderKey folderId;

  // Parent Folder ID
  private FolderKey parentFolderId;

  // Status
  private String status;

  // Priority
  private Integer priority;

  // Assigned To Username
  private String assignedToUsername;

  // Assigned To Full Name
  private String assignedToFullName;

  // Count
  private Integer count;

  // Search Score
  private Float searchScore;

  // CONSTRUCTOR

  public TaskGraphRow() {
  }

  // Id

  public TaskKey getId() {
    return id;
  }

  public void setId(TaskKey id) {
    this.id = id;
  }

  /**
   * Each compareX helper checks one field pair with DOUtil.compare, and equals chains all ten of
   * them, so a new field needs a helper and a link in that chain.
   */
  private boolean compareId(TaskGraphRow otherDO) {
    return DOUtil.compare(this.getId(), otherDO.getId());
  }

  // Project Path

  public String getProjectPath() {
    return projectPath;
  }

  public void setProjectPath(String projectPath) {
    this.projectPath = projectPath;
  }

  private boolean compareProjectPath(TaskGraphRow otherDO) {
    return DOUtil.compare(this.getProjectPath(), otherDO.getProjectPath());
  }

  // Folder ID

  public FolderKey getFolderId() {
    return folderId;
  }

  public void setFolderId(FolderKey folderId) {
    this.folderId = folderId;
  }

  private boolean compareFolderId(TaskGraphRow otherDO) {
    return DOUtil.compare(this.getFolderId(), otherDO.getFolderId());
  }

  // Parent Folder ID

  public FolderKey getParentFolderId() {
    return parentFolderId;
  }

  public void setParentFolderId(FolderKey parentFolderId) {
    this.parentFolderId = parentFolderId;
  }

  private boolean compareParentFolderId(TaskGraphRow otherDO) {
    return DOUtil.compare(this.getParentFolderId(), otherDO.getParentFolderId());
  }

  // Status

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  private boolean compareStatus(TaskGraphRow otherDO) {
    return DOUtil.compare(this.getStatus(), otherDO.getStatus());
  }

  // Priority

  public Integer getPriority() {
    return priority;
  }

  public void setPriority(Integer priority) {
    this.priority = priority;
  }

  private boolean comparePriority(TaskGraphRow otherDO) {
    return DOUtil.compare(this.getPriority(), otherDO.getPriority());
  }

  // Assigned To Username

  public String getAssignedToUsername() {
    return assignedToUsername;
  }

  public void setAssignedToUsername(String assignedToUsername) {
    this.assignedToUsername = assignedToUsername;
  }

  private boolean compareAssignedToUsername(TaskGraphRow otherDO) {
    return DOUtil.compare(this.getAssignedToUsername(), otherDO.getAssignedToUsername());
  }

  // Assigned To Full Name

  public String getAssignedToFullName() {
    return assignedToFullName;
  }

  public void setAssignedToFullName(String assignedToFullName) {
    this.assignedToFullName = assignedToFullName;
  }

  private boolean compareAssignedToFullName(TaskGraphRow otherDO) {
    return DOUtil.compare(this.getAssignedToFullName(), otherDO.getAssignedToFullName());
  }

  // Count

  public Integer getCount() {
    return count;
  }

  public void setCount(Integer count) {
    this.count = count;
  }

  private boolean compareCount(TaskGraphRow otherDO) {
    return DOUtil.compare(this.getCount(), otherDO.getCount());
  }

  // Search Score

  public Float getSearchScore() {
    return searchScore;
  }

  public void setSearchScore(Float searchScore) {
    this.searchScore = searchScore;
  }

  /**
   * searchScore takes part in equals, so the same task carrying two different scores gives two
   * unequal rows.
   */
  private boolean compareSearchScore(TaskGraphRow otherDO) {
    return DOUtil.compare(this.getSearchScore(), otherDO.getSearchScore());
  }

  /**
   * Return the column data by column id.
   *
   * @param columnId a valid column id
   * @return the column data as an Object
   * @throws IllegalArgumentException for an invalid column id
   */
  public Object getColumnDataById(int columnId) {
    // Uses the same TaskGraphListAlias constants that TaskGraphList.addRow switches on when it
    // writes the row, so a column added to one switch needs adding to the other. A null result
    // means the field is unset, not that the id is unknown.
    switch (columnId) {
      case TaskGraphListAlias.i_ID:
        return getId();

      case TaskGraphListAlias.i_PROJECT_PATH:
        return getProjectPath();

      case TaskGraphListAlias.i_FOLDER_ID:
        return getFolderId();

      case TaskGraphListAlias.i_PARENT_FOLDER_ID:
        return getParentFolderId();

      case TaskGraphListAlias.i_STATUS:
        return getStatus();

      case TaskGraphListAlias.i_PRIORITY:
        return getPriority();

      case TaskGraphListAlias.i_ASSIGNED_TO_USERNAME:
        return getAssignedToUsername();

      case TaskGraphListAlias.i_ASSIGNED_TO_FULL_NAME:
        return getAssignedToFullName();

      case TaskGraphListAlias.i_COUNT:
        return getCount();

      case TaskGraphListAlias.i_SEARCH_SCORE:
        return getSearchScore();

      default: {
        // The message carries only the rejected id; for example, columnId 99 gives "columnId: 99".
        String msg = "columnId: " + columnId;
        throw new IllegalArgumentException(msg);
      }
    }
  }

  public boolean equals(Object object) {
    // An exact class match rather than instanceof, so a subclass instance never equals a
    // TaskGraphRow, which keeps equals symmetric.
    if (object == null || this.getClass() != object.getClass()) {
      return false;
    }
    TaskGraphRow otherDO = (TaskGraphRow) object;
    // CustomDataRow state is checked first. The fields are then compared in declaration order, and
    // the first mismatch drops through to the final return false.
    if (super.equals(otherDO)) {
      if (this.compareId(otherDO)) {
        if (this.compareProjectPath(otherDO)) {
          if (this.compareFolderId(otherDO)) {
            if (this.compareParentFolderId(otherDO)) {
              if (this.compareStatus(otherDO)) {
                if (this.comparePriority(otherDO)) {
                  if (this.compareAssignedToUsername(otherDO)) {
                    if (this.compareAssignedToFullName(otherDO)) {
                      if (this.compareCount(otherDO)) {
                        if (this.compareSearchScore(otherDO)) {
                          return true;
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    return false;
  }

  public int hashCode() {
    // Delegates entirely to CustomDataRow, so none of the ten fields declared here, id included,
    // feed the hash.
    return super.hashCode();
  }

  public String toString() {
    // Reads the fields directly rather than through the getters and appends the CustomDataRow text
    // last, inside the brackets.
    return "[TaskGraphRow id = " + id + ", projectPath = " + projectPath + ", folderId = " + folderId +
        ", parentFolderId = " + parentFolderId + ", status = " + status + ", priority = " + priority +
        ", assignedToUsername = " + assignedToUsername + ", assignedToFullName = " + assignedToFullName +
        ", count = " + count + ", searchScore = " + searchScore + ", " + super.toString() + "]";
  }
}
