/*
 * Holds one row of a task display summary: a status rollup string, a title, a folder path, a
 * display position and six Integer counts named alert, warning, ok, not started, completed and
 * total. Values are written through plain setters and read either through the getters or by
 * TaskDisplaySummaryListAlias column id through getColumnDataById. Equality starts from
 * CustomDataRow's equals and then runs one private compareX helper per field, each delegating to
 * DOUtil.compare. The hash and part of the text form come from CustomDataRow.
 */
package com.jalvinex.sf.server.services.taskmgr;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.FolderPath;

import java.io.Serializable;

/**
 * Cloneable and Serializable; the fixed serialVersionUID below ties the serialized form to that
 * value, so changing it stops rows written under the old value from being read back.
 */
public class TaskDisplaySummaryRow extends CustomDataRow implements Cloneable, Serializable {
  /**
   * The serial version ID of this class.
   */
  private static final long serialVersionUID = -1962835998659762109L;

  /**
   * Returns whatever CustomDataRow's clone produces; no field declared here, the FolderPath
   * included, is copied separately by this class.
   */
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

  // Status Rollup
  private String statusRollup;

  // Title
  private String title;

  // Folder Path
  private FolderPath folderPath;

  // Display Position
  private Integer displayPosition;

  // Alert
  private Integer alert;

  // Warning
  private Integer warning;

  // Ok
  private Integer ok;

  // Not Started
  private Integer notStarted;

  // Completed
  private Integer completed;

  // Total
  private Integer total;

  // CONSTRUCTOR

  public TaskDisplaySummaryRow() {
  }

  // Status Rollup

  public String getStatusRollup() {
    return statusRollup;
  }

  public void setStatusRollup(String statusRollup) {
    this.statusRollup = statusRollup;
  }

  /**
   * Each compareX helper checks one field pair with DOUtil.compare, and equals chains all ten of
   * them, so a new field needs its own helper and a link in that chain or it will be ignored by
   * equals.
   */
  private boolean compareStatusRollup(TaskDisplaySummaryRow otherDO) {
    return DOUtil.compare(this.getStatusRollup(), otherDO.getStatusRollup());
  }

  // Title

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  private boolean compareTitle(TaskDisplaySummaryRow otherDO) {
    return DOUtil.compare(this.getTitle(), otherDO.getTitle());
  }

  // Folder Path

  public FolderPath getFolderPath() {
    return folderPath;
  }

  public void setFolderPath(FolderPath folderPath) {
    this.folderPath = folderPath;
  }

  private boolean compareFolderPath(TaskDisplaySummaryRow otherDO) {
    return DOUtil.compare(this.getFolderPath(), otherDO.getFolderPath());
  }

  // Display Position

  public Integer getDisplayPosition() {
    return displayPosition;
  }

  public void setDisplayPosition(Integer displayPosition) {
    this.displayPosition = displayPosition;
  }

  private boolean compareDisplayPosition(TaskDisplaySummaryRow otherDO) {
    return DOUtil.compare(this.getDisplayPosition(), otherDO.getDisplayPosition());
  }

  // Alert

  public Integer getAlert() {
    return alert;
  }

  public void setAlert(Integer alert) {
    this.alert = alert;
  }

  private boolean compareAlert(TaskDisplaySummaryRow otherDO) {
    return DOUtil.compare(this.getAlert(), otherDO.getAlert());
  }

  // Warning

  public Integer getWarning() {
    return warning;
  }

  public void setWarning(Integer warning) {
    this.warning = warning;
  }

  private boolean compareWarning(TaskDisplaySummaryRow otherDO) {
    return DOUtil.compare(this.getWarning(), otherDO.getWarning());
  }

  // Ok

  public Integer getOk() {
    return ok;
  }

  public void setOk(Integer ok) {
    this.ok = ok;
  }

  private boolean compareOk(TaskDisplaySummaryRow otherDO) {
    return DOUtil.compare(this.getOk(), otherDO.getOk());
  }

  // Not Started

  public Integer getNotStarted() {
    return notStarted;
  }

  public void setNotStarted(Integer notStarted) {
    this.notStarted = notStarted;
  }

  private boolean compareNotStarted(TaskDisplaySummaryRow otherDO) {
    return DOUtil.compare(this.getNotStarted(), otherDO.getNotStarted());
  }

  // Completed

  public Integer getCompleted() {
    return completed;
  }

  public void setCompleted(Integer completed) {
    this.completed = completed;
  }

  private boolean compareCompleted(TaskDisplaySummaryRow otherDO) {
    return DOUtil.compare(this.getCompleted(), otherDO.getCompleted());
  }

  // Total

  public Integer getTotal() {
    return total;
  }

  public void setTotal(Integer total) {
    this.total = total;
  }

  private boolean compareTotal(TaskDisplaySummaryRow otherDO) {
    return DOUtil.compare(this.getTotal(), otherDO.getTotal());
  }

  /**
   * Return the column data by column id.
   *
   * @param columnId a valid column id
   * @return the column data as an Object
   * @throws IllegalArgumentException for an invalid column id
   */
  public Object getColumnDataById(int columnId) {
    // Maps a TaskDisplaySummaryListAlias column id to its getter. A null result means the field
    // was never set, not that the id is unknown, because unknown ids throw instead.
    switch (columnId) {
      // Every case returns directly, so no break is needed and no case falls through into the
      // next.
      case TaskDisplaySummaryListAlias.i_STATUS_ROLLUP:
        return getStatusRollup();

      case TaskDisplaySummaryListAlias.i_TITLE:
        return getTitle();

      case TaskDisplaySummaryListAlias.i_FOLDER_PATH:
        return getFolderPath();

      case TaskDisplaySummaryListAlias.i_DISPLAY_POSITION:
        return getDisplayPosition();

      case TaskDisplaySummaryListAlias.i_ALERT:
        return getAlert();

      case TaskDisplaySummaryListAlias.i_WARNING:
        return getWarning();

      case TaskDisplaySummaryListAlias.i_OK:
        return getOk();

      case TaskDisplaySummaryListAlias.i_NOT_STARTED:
        return getNotStarted();

      case TaskDisplaySummaryListAlias.i_COMPLETED:
        return getCompleted();

      case TaskDisplaySummaryListAlias.i_TOTAL:
        return getTotal();

      default: {
        // The message carries only the rejected id; for example, columnId 99 gives "columnId: 99".
        String msg = "columnId: " + columnId;
        throw new IllegalArgumentException(msg);
      }
    }
  }

  public boolean equals(Object object) {
    // An exact class match rather than instanceof, so a subclass instance never equals a
    // TaskDisplaySummaryRow; this keeps equals symmetric across the hierarchy.
    if (object == null || this.getClass() != object.getClass()) {
      return false;
    }
    TaskDisplaySummaryRow otherDO = (TaskDisplaySummaryRow) object;
    // CustomDataRow state is checked first. The fields are then compared in declaration order, and
    // the first mismatch drops through to the final return false.
    if (super.equals(otherDO)) {
      if (this.compareStatusRollup(otherDO)) {
        if (this.compareTitle(otherDO)) {
          if (this.compareFolderPath(otherDO)) {
            if (this.compareDisplayPosition(otherDO)) {
              if (this.compareAlert(otherDO)) {
                if (this.compareWarning(otherDO)) {
                  if (this.compareOk(otherDO)) {
                    if (this.compareNotStarted(otherDO)) {
                      if (this.compareCompleted(otherDO)) {
                        if (this.compareTotal(otherDO)) {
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
    // Delegates entirely to CustomDataRow, so none of the ten fields declared here feed the hash,
    // and rows that differ only in those fields hash alike.
    return super.hashCode();
  }

  public String toString() {
    // Reads the fields directly rather than through the getters, so an unset field prints as null;
    // the CustomDataRow text is appended last, inside the brackets.
    return "[TaskDisplaySummaryRow statusRollup = " + statusRollup + ", title = " + title +
        ", folderPath = " + folderPath + ", displayPosition = " + displayPosition + ", alert = " + alert + ", " +
        "warning = " + warning +
        ", ok = " + ok + ", notStarted = " + notStarted + ", completed = " + completed + ", total = " + total + ", " +
        super.toString() + "]";
  }
}
