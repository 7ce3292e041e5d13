/*
 * One row of a recent-project list, holding a ProjectKey id, a title and the project path kept as
 * a String. RecentProjectList fills it by column, getColumnDataById reads it back by column, and
 * getProjectPath turns the stored string into a ProjectPath.
 */
package com.jalvinex.sf.server.services.auditing;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.ProjectKey;
import com.jalvinex.sf.server.types.ProjectPath;

import java.io.Serializable;

public class RecentProjectRow extends CustomDataRow implements Cloneable, Serializable {

  private static final long serialVersionUID = -252531307260707483L;

  private ProjectKey id;

  private String title;

  /**
   * Stored as text; getProjectPath parses it on each call rather than keeping a ProjectPath.
   */
  private String projectPathString;

  /** default constructor */
  public RecentProjectRow() {
    super();
  }

  /** {@inheritDoc} */
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

  public ProjectKey getId() {
    return id;
  }

  public void setId(ProjectKey id) {
    this.id = id;
  }

  private boolean compareId(RecentProjectRow otherDO) {
    return DOUtil.compare(getId(), otherDO.getId());
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  private boolean compareTitle(RecentProjectRow otherDO) {
    return DOUtil.compare(getTitle(), otherDO.getTitle());
  }

  public String getProjectPathString() {
    return projectPathString;
  }

  public void setProjectPathString(String projectPathString) {
    this.projectPathString = projectPathString;
  }

  private boolean compareProjectPathString(RecentProjectRow otherDO) {
    return DOUtil.compare(getProjectPathString(), otherDO.getProjectPathString());
  }

  /**
   * Builds a new ProjectPath from projectPathString on every call, so a change made through
   * setProjectPathString shows up on the next call.
   */
  public ProjectPath getProjectPath() {
    return ProjectPath.createProjectPathFromString(getProjectPathString());
  }

  /**
   * Accepts only the id, title and project path column ids; any other id raises
   * IllegalArgumentException with the id in its message.
   */
  public Object getColumnDataById(int columnId) {
    switch (columnId) {
      case RecentProjectListAlias.i_ID:
        return getId();
      case RecentProjectListAlias.i_TITLE:
        return getTitle();
      case RecentProjectListAlias.i_PROJECT_PATH_STRING:
        return getProjectPathString();
    }
    String msg = "columnId: " + columnId;
    throw new IllegalArgumentException(msg);
  }

  /**
   * Equal only to an object of exactly this class that is equal in the superclass and matches in
   * id, title and path string via DOUtil.compare.
   */
  public boolean equals(Object object) {
    if (object == null || getClass() != object.getClass()) { return false; }
    RecentProjectRow otherDO = (RecentProjectRow) object;
    if (super.equals(otherDO) && compareId(otherDO) && compareTitle(otherDO) && compareProjectPathString(otherDO)) { return true; }
    return false;
  }

  /**
   * Relies on the superclass hash alone, which stays consistent with equals because equality here
   * also requires superclass equality.
   */
  public int hashCode() {
    return super.hashCode();
  }

  public String toString() {
    return "[RecentProjectRow id = " + id + ", title = " + title + ", projectPathString = " + projectPathString + ", " + super.toString() + "]";
  }

}
