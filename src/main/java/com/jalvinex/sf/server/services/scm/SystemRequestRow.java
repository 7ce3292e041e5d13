/*
 * Holds one row of a system-request listing: request key, external system key and title, action,
 * username, repository list text and creation date. Generic table code reads a column by numeric
 * id through getColumnDataById, using the ids in SystemRequestListAlias. equals checks the
 * inherited state and then each field through its private compare helper. The creation date is
 * copied on the way in and on the way out, so callers never share the row's Date instance.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.RequestKey;

import java.io.Serializable;
import java.util.Date;

public class SystemRequestRow extends CustomDataRow implements Cloneable, Serializable {
  /**
   * Fixed stream identifier for Java serialization; changing it makes rows serialized under the
   * current value fail to deserialize.
   */
  private static final long serialVersionUID = 6290044625509490888L;

  private RequestKey id;
  private ExternalSystemKey systemId;
  private String systemTitle;
  private String systemAction;
  private String username;
  private String repositoryList;
  /**
   * Mutable Date held privately; only the accessors below touch it, and each makes its own copy.
   */
  private Date createdDate;

  public SystemRequestRow() {
  }

  /**
   * Delegates to the inherited clone; this class copies no field itself, so the clone may share
   * the createdDate instance unless the superclass copies it.
   */
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

  public RequestKey getId() {
    return id;
  }
  public void setId(RequestKey id) {
    this.id = id;
  }
  /**
   * Each compareX helper reads both sides through the getters and leaves the comparison to
   * DOUtil.compare, so every field is compared the same way.
   */
  private boolean compareId(SystemRequestRow otherDO) {
    return DOUtil.compare(getId(), otherDO.getId());
  }

  public ExternalSystemKey getSystemId() {
    return systemId;
  }
  public void setSystemId(ExternalSystemKey systemId) {
    this.systemId = systemId;
  }
  private boolean compareSystemId(SystemRequestRow otherDO) {
    return DOUtil.compare(getSystemId(), otherDO.getSystemId());
  }

  public String getSystemTitle() {
    return systemTitle;
  }
  public void setSystemTitle(String systemTitle) {
    this.systemTitle = systemTitle;
  }
  private boolean compareSystemTitle(SystemRequestRow otherDO) {
    return DOUtil.compare(getSystemTitle(), otherDO.getSystemTitle());
  }

  public String getSystemAction() {
    return systemAction;
  }
  public void setSystemAction(String systemAction) {
    this.systemAction = systemAction;
  }
  private boolean compareSystemAction(SystemRequestRow otherDO) {
    return DOUtil.compare(getSystemAction(), otherDO.getSystemAction());
  }

  public String getUsername() {
    return username;
  }
  public void setUsername(String username) {
    this.username = username;
  }
  private boolean compareUsername(SystemRequestRow otherDO) {
    return DOUtil.compare(getUsername(), otherDO.getUsername());
  }

  public String getRepositoryList() {
    return repositoryList;
  }
  public void setRepositoryList(String repositoryList) {
    this.repositoryList = repositoryList;
  }
  private boolean compareRepositoryList(SystemRequestRow otherDO) {
    return DOUtil.compare(getRepositoryList(), otherDO.getRepositoryList());
  }

  /**
   * Returns a clone, so a caller that changes the returned Date leaves the row untouched. Null
   * stays null.
   */
  public Date getCreatedDate() {
    if (createdDate == null) {
      return null;
    } else {
      return (Date)createdDate.clone();
    }
  }
  /**
   * Stores a fresh Date built from the millisecond value, so a later d.setTime(0) by the caller
   * does not alter the row; a null argument clears the field.
   */
  public void setCreatedDate(Date createdDate) {
    if (createdDate == null) {
      this.createdDate = null;
    } else {
      this.createdDate = new Date(createdDate.getTime());
    }
  }
  /**
   * Both getters return copies, so this compares two new Date objects with the same time values as
   * the stored fields.
   */
  private boolean compareCreatedDate(SystemRequestRow otherDO) {
    return DOUtil.compare(getCreatedDate(), otherDO.getCreatedDate());
  }

  /**
   * Gets the data of the column specified by the columnId for the row represented 
   * by this object.
   * @return The data from the column.
   * @throws IllegalArgumentException if the columnId does not match one of the 
   * column fields.
   */
  public Object getColumnDataById(int columnId) {
    // The case labels are constants from SystemRequestListAlias; a new column needs a field, a
    // case here, a compare helper in equals and an entry in toString.
    switch (columnId) {
      case SystemRequestListAlias.i_ID:
        return getId();
      case SystemRequestListAlias.i_SYSTEM_ID:
        return getSystemId();
      case SystemRequestListAlias.i_SYSTEM_TITLE:
        return getSystemTitle();
      case SystemRequestListAlias.i_SYSTEM_ACTION:
        return getSystemAction();
      case SystemRequestListAlias.i_USERNAME:
        return getUsername();
      case SystemRequestListAlias.i_REPOSITORY_LIST:
        return getRepositoryList();
      case SystemRequestListAlias.i_CREATED_DATE:
        return getCreatedDate();
      // An unknown id such as 42 throws with the message "columnId: 42" instead of returning null,
      // so it cannot be mistaken for an empty cell.
      default : {
        String msg = "columnId: " + columnId;
        throw new IllegalArgumentException(msg);
      }
    }
  }

  /**
   * Compares this object to another one to determine if all data members are
   * equal.
   * @param object The object to compare.
   * @return true if all data members of the objects are equal.
   */
  public boolean equals(Object object) {
    // The exact-class check keeps a subclass instance from ever equaling this class, in either
    // direction.
    if (object == null || SystemRequestRow.this.getClass() != object.getClass()) {
      return false;
    }
    SystemRequestRow otherDO = (SystemRequestRow)object;
    // Evaluation stops at the first mismatch; the inherited check runs before the seven field
    // helpers.
    if (super.equals(otherDO) &&
        compareId(otherDO) &&
        compareSystemId(otherDO) &&
        compareSystemTitle(otherDO) &&
        compareSystemAction(otherDO) &&
        compareUsername(otherDO) &&
        compareRepositoryList(otherDO) &&
        compareCreatedDate(otherDO)) {
    return true;
    } else {
        return false;
    }
  }

  /**
   * Gets a hash code for this object.
   * @return A hash code for this object.
   */
  public int hashCode() {
    // Delegates to the superclass only; none of the seven fields here is folded into the hash by
    // this method.
    return super.hashCode();
  }

  /**
   * Creates a String representation of this object.
   * @return A String representation of this object.
   */
  public String toString() {
    // Reads createdDate directly instead of through the copying getter, since only its text is
    // needed.
    return "[SystemRequestRow id = " + id + 
        ", systemId = " + systemId + 
        ", systemTitle = " + systemTitle + 
        ", systemAction = " + systemAction + 
        ", username = " + username + 
        ", repositoryList = " + repositoryList + 
        ", createdDate = " + createdDate + 
        ", " + super.toString() + "]";
  }

}
