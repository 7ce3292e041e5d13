/*
 * Holds one row of the repository request list as a mutable bean: a request key, ten text fields
 * and a creation date. getColumnDataById lets list code read a value by the integer column ids in
 * RepositoryRequestListAlias. equals checks the parent's state and then each field through a
 * private helper that calls DOUtil.compare. The creation date is copied on the way in and on the
 * way out, so the row never shares a Date object with callers, while the other fields are stored
 * as given.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.RequestKey;

import java.io.Serializable;
import java.util.Date;

/**
 * Data transfer object to hold a row of data for a repository request.<p>
 */
public class RepositoryRequestRow extends CustomDataRow implements Cloneable, Serializable {

  private static final long serialVersionUID = 4370866189157249565L;

  private RequestKey id;

  private String project;

  private String projectTitle;

  private String name;

  private String title;

  private String path;

  private String system;

  private String systemTitle;

  private String comment;

  private String createdByUsername;

  private String createdByFullName;

  private Date createdDate;

  /**
   * Returns whatever the parent's clone produces; this class adds no copying of its own fields.
   */
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

  public RequestKey getId() {
    return this.id;
  }

  public void setId(RequestKey id) {
    this.id = id;
  }

  /**
   * Each private compare helper checks a single field through DOUtil.compare, and equals chains
   * them all.
   */
  private boolean compareId(RepositoryRequestRow otherDO) {
    return (DOUtil.compare(this.getId(), otherDO.getId()));
  }

  public String getProject() {
    return this.project;
  }

  public void setProject(String project) {
    this.project = project;
  }

  private boolean compareProject(RepositoryRequestRow otherDO) {
    return (DOUtil.compare(this.getProject(), otherDO.getProject()));
  }

  public String getProjectTitle() {
    return this.projectTitle;
  }

  public void setProjectTitle(String projectTitle) {
    this.projectTitle = projectTitle;
  }

  private boolean compareProjectTitle(RepositoryRequestRow otherDO) {
    return (DOUtil.compare(this.getProjectTitle(), otherDO.getProjectTitle()));
  }

  public String getName() {
    return this.name;
  }

  public void setName(String name) {
    this.name = name;
  }

  private boolean compareName(RepositoryRequestRow otherDO) {
    return (DOUtil.compare(this.getName(), otherDO.getName()));
  }

  public String getTitle() {
    return this.title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  private boolean compareTitle(RepositoryRequestRow otherDO) {
    return (DOUtil.compare(this.getTitle(), otherDO.getTitle()));
  }

  public String getPath() {
    return this.path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  private boolean comparePath(RepositoryRequestRow otherDO) {
    return (DOUtil.compare(this.getPath(), otherDO.getPath()));
  }

  public String getSystem() {
    return this.system;
  }

  public void setSystem(String system) {
    this.system = system;
  }

  private boolean compareSystem(RepositoryRequestRow otherDO) {
    return (DOUtil.compare(this.getSystem(), otherDO.getSystem()));
  }

  public String getSystemTitle() {
    return this.systemTitle;
  }

  public void setSystemTitle(String systemTitle) {
    this.systemTitle = systemTitle;
  }

  private boolean compareSystemTitle(RepositoryRequestRow otherDO) {
    return (DOUtil.compare(this.getSystemTitle(), otherDO.getSystemTitle()));
  }

  public String getComment() {
    return this.comment;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  private boolean compareComment(RepositoryRequestRow otherDO) {
    return (DOUtil.compare(this.getComment(), otherDO.getComment()));
  }

  public String getCreatedByUsername() {
    return this.createdByUsername;
  }

  public void setCreatedByUsername(String createdByUsername) {
    this.createdByUsername = createdByUsername;
  }

  private boolean compareCreatedByUsername(RepositoryRequestRow otherDO) {
    return (DOUtil.compare(this.getCreatedByUsername(), otherDO.getCreatedByUsername()));
  }

  public String getCreatedByFullName() {
    return this.createdByFullName;
  }

  public void setCreatedByFullName(String createdByFullName) {
    this.createdByFullName = createdByFullName;
  }

  private boolean compareCreatedByFullName(RepositoryRequestRow otherDO) {
    return (DOUtil.compare(this.getCreatedByFullName(), otherDO.getCreatedByFullName()));
  }

  public Date getCreatedDate() {
    // A null date stays null; otherwise a clone is returned, so a caller that calls setTime on the
    // result leaves this row unchanged.
    if (this.createdDate == null) {
      return null;
    }
    return (Date) this.createdDate.clone();
  }

  public void setCreatedDate(Date createdDate) {
    if (createdDate == null) {
      this.createdDate = null;
    } else {
      // Copies the millisecond value into a new Date, so later changes to the caller's object do
      // not reach this row: storing a Date at 1000 ms and then setting the caller's Date to 2000
      // ms still leaves 1000 ms stored.
      this.createdDate = new Date(createdDate.getTime());
    }
  }

  private boolean compareCreatedDate(RepositoryRequestRow otherDO) {
    // Both sides are fresh copies from getCreatedDate, so the comparison never sees the stored
    // Date objects themselves.
    return (DOUtil.compare(this.getCreatedDate(), otherDO.getCreatedDate()));
  }

  public Object getColumnDataById(int columnId) {
    // Case labels must be compile-time constants, so the i_ fields of RepositoryRequestListAlias
    // are constant ints. Each branch goes through the getter, so the date column also hands out a
    // copy.
    switch (columnId) {
      case RepositoryRequestListAlias.i_ID: {
        return getId();
      }
      case RepositoryRequestListAlias.i_PROJECT: {
        return getProject();
      }
      case RepositoryRequestListAlias.i_PROJECT_TITLE: {
        return getProjectTitle();
      }
      case RepositoryRequestListAlias.i_NAME: {
        return getName();
      }
      case RepositoryRequestListAlias.i_TITLE: {
        return getTitle();
      }
      case RepositoryRequestListAlias.i_PATH: {
        return getPath();
      }
      case RepositoryRequestListAlias.i_SYSTEM: {
        return getSystem();
      }
      case RepositoryRequestListAlias.i_SYSTEM_TITLE: {
        return getSystemTitle();
      }
      case RepositoryRequestListAlias.i_COMMENT: {
        return getComment();
      }
      case RepositoryRequestListAlias.i_CREATED_BY_USERNAME: {
        return getCreatedByUsername();
      }
      case RepositoryRequestListAlias.i_CREATED_BY_FULL_NAME: {
        return getCreatedByFullName();
      }
      case RepositoryRequestListAlias.i_CREATED_DATE: {
        return getCreatedDate();
      }
      default: {
        // Any other id, for example 99, raises IllegalArgumentException with the message
        // "columnId: 99"; this method never consults the parent for extra columns.
        String msg = "columnId: " + columnId;
        throw new IllegalArgumentException(msg);
      }
    }
  }

  @Override
  public boolean equals(Object object) {
    // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
    // RepositoryRequestRow, even with the same field values.
    if (object == null || this.getClass() != object.getClass()) {
      return false;
    }
    RepositoryRequestRow otherDO = (RepositoryRequestRow) object;

    // The parent's state is checked first, and && stops at the first mismatch, so later helpers
    // run only while all earlier fields agree.
    if ((super.equals(otherDO))
        && (compareId(otherDO))
        && (compareProject(otherDO))
        && (compareProjectTitle(otherDO))
        && (compareName(otherDO))
        && (compareTitle(otherDO))
        && (comparePath(otherDO))
        && (compareSystem(otherDO))
        && (compareSystemTitle(otherDO))
        && (compareComment(otherDO))
        && (compareCreatedByUsername(otherDO))
        && (compareCreatedByFullName(otherDO))
        && (compareCreatedDate(otherDO))) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // equals requires super.equals to hold, so two rows that are equal here are also equal to the
    // parent. Reusing the parent's hash therefore gives equal rows equal hashes, as long as the
    // parent's hash follows its own equals.
    return super.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder buffer = new StringBuilder();
    // Reads createdDate directly rather than through the getter, so no copy is made just for
    // printing; the parent's text is appended last, inside the brackets.
    buffer.append("[RepositoryRequestRow").append(" ").append("id = ").append(this.id);
    buffer.append(", ").append("project = ").append(this.project);
    buffer.append(", ").append("projectTitle = ").append(this.projectTitle);
    buffer.append(", ").append("name = ").append(this.name);
    buffer.append(", ").append("title = ").append(this.title);
    buffer.append(", ").append("path = ").append(this.path);
    buffer.append(", ").append("system = ").append(this.system);
    buffer.append(", ").append("systemTitle = ").append(this.systemTitle);
    buffer.append(", ").append("comment = ").append(this.comment);
    buffer.append(", ").append("createdByUsername = ").append(this.createdByUsername);
    buffer.append(", ").append("createdByFullName = ").append(this.createdByFullName);
    buffer.append(", ").append("createdDate = ").append(this.createdDate);
    buffer.append(", ").append(super.toString());
    buffer.append("]");
    return buffer.toString();
  }

}
