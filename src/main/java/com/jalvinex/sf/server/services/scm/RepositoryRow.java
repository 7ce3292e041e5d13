/*
 * Extends the folder row with repository data: a path, an external system key and title, a weekly
 * commit count, a monitoring user key, four nullable Boolean flags and a search score.
 * getColumnDataById answers the ten repository column ids from RepositoryListAlias itself and
 * hands every other id to the folder row. equals chains the parent's comparison with one private
 * DOUtil.compare helper per field. The wrapper-typed fields can be null, while commitsThisWeek is
 * a primitive that starts at 0.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.FolderRow;
import com.jalvinex.sf.server.types.ExternalSystemKey;
import com.jalvinex.sf.server.types.UserKey;

import java.io.Serializable;

public class RepositoryRow extends FolderRow implements Cloneable, Serializable {

  private static final long serialVersionUID = -3904651922825318636L;

  private String repositoryPath;

  private ExternalSystemKey systemId;

  private String systemTitle;

  /**
   * A primitive int, so a row whose count was never set reports 0 rather than null.
   */
  private int commitsThisWeek;

  /**
   * This and the other Boolean fields allow a third, unset state (null) besides true and false.
   */
  private Boolean scmViewerAvailable;

  private UserKey monitoringUserId;

  private Boolean idRequiredOnCommit;

  private Boolean hideMonitoringDetails;

  private Boolean isSearchEnabled;

  /**
   * Stored in this class and served through overrides of the parent's accessors, which never call
   * the parent's versions.
   */
  private Float searchScore;

  /**
   * Returns the parent's clone unchanged; no field of this class is copied separately.
   */
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

  public String getRepositoryPath() {
    return this.repositoryPath;
  }

  public void setRepositoryPath(String repositoryPath) {
    this.repositoryPath = repositoryPath;
  }

  private boolean compareRepositoryPath(RepositoryRow otherDO) {
    return (DOUtil.compare(this.getRepositoryPath(), otherDO.getRepositoryPath()));
  }

  public ExternalSystemKey getSystemId() {
    return this.systemId;
  }

  public void setSystemId(ExternalSystemKey systemId) {
    this.systemId = systemId;
  }

  private boolean compareSystemId(RepositoryRow otherDO) {
    return (DOUtil.compare(this.getSystemId(), otherDO.getSystemId()));
  }

  public String getSystemTitle() {
    return this.systemTitle;
  }

  public void setSystemTitle(String systemTitle) {
    this.systemTitle = systemTitle;
  }

  private boolean compareSystemTitle(RepositoryRow otherDO) {
    return (DOUtil.compare(this.getSystemTitle(), otherDO.getSystemTitle()));
  }

  public int getCommitsThisWeek() {
    return this.commitsThisWeek;
  }

  public void setCommitsThisWeek(int commitsThisWeek) {
    this.commitsThisWeek = commitsThisWeek;
  }

  private boolean compareCommitsThisWeek(RepositoryRow otherDO) {
    return (DOUtil.compare(this.getCommitsThisWeek(), otherDO.getCommitsThisWeek()));
  }

  public Boolean getScmViewerAvailable() {
    return this.scmViewerAvailable;
  }

  public void setScmViewerAvailable(Boolean scmViewerAvailable) {
    this.scmViewerAvailable = scmViewerAvailable;
  }

  private boolean compareScmViewerAvailable(RepositoryRow otherDO) {
    return (DOUtil.compare(this.getScmViewerAvailable(), otherDO.getScmViewerAvailable()));
  }

  public UserKey getMonitoringUserId() {
    return this.monitoringUserId;
  }

  public void setMonitoringUserId(UserKey monitoringUserId) {
    this.monitoringUserId = monitoringUserId;
  }

  private boolean compareMonitoringUserId(RepositoryRow otherDO) {
    return (DOUtil.compare(this.getMonitoringUserId(), otherDO.getMonitoringUserId()));
  }

  public Boolean getIdRequiredOnCommit() {
    return this.idRequiredOnCommit;
  }

  public void setIdRequiredOnCommit(Boolean idRequiredOnCommit) {
    this.idRequiredOnCommit = idRequiredOnCommit;
  }

  private boolean compareIdRequiredOnCommit(RepositoryRow otherDO) {
    return (DOUtil.compare(this.getIdRequiredOnCommit(), otherDO.getIdRequiredOnCommit()));
  }

  public Boolean getHideMonitoringDetails() {
    return this.hideMonitoringDetails;
  }

  public void setHideMonitoringDetails(Boolean hideMonitoringDetails) {
    this.hideMonitoringDetails = hideMonitoringDetails;
  }

  private boolean compareHideMonitoringDetails(RepositoryRow otherDO) {
    return (DOUtil.compare(this.getHideMonitoringDetails(), otherDO.getHideMonitoringDetails()));
  }

  public Boolean getIsSearchEnabled() {
    return this.isSearchEnabled;
  }

  public void setIsSearchEnabled(Boolean isSearchEnabled) {
    this.isSearchEnabled = isSearchEnabled;
  }

  private boolean compareIsSearchEnabled(RepositoryRow otherDO) {
    return (DOUtil.compare(this.getIsSearchEnabled(), otherDO.getIsSearchEnabled()));
  }

  @Override
  public Float getSearchScore() {
    return this.searchScore;
  }

  @Override
  public void setSearchScore(Float searchScore) {
    this.searchScore = searchScore;
  }

  private boolean compareSearchScore(RepositoryRow otherDO) {
    return (DOUtil.compare(this.getSearchScore(), otherDO.getSearchScore()));
  }

  @Override
  public Object getColumnDataById(int columnId) {
    // An if-else chain on the RepositoryListAlias ids. Ids not matched here go to FolderRow's
    // getColumnDataById, so a repository id equal to an id that the parent answers would hide the
    // parent's column.
    if (columnId == RepositoryListAlias.i_REPOSITORY_PATH) {
      return getRepositoryPath();
    } else if (columnId == RepositoryListAlias.i_SYSTEM_ID) {
      return getSystemId();
    } else if (columnId == RepositoryListAlias.i_SYSTEM_TITLE) {
      return getSystemTitle();
    } else if (columnId == RepositoryListAlias.i_COMMITS_THIS_WEEK) {
      // The primitive count is boxed with the Integer constructor, so this column is never null: a
      // row whose count was never set yields 0.
      return new Integer(getCommitsThisWeek());
    } else if (columnId == RepositoryListAlias.i_SCM_VIEWER_AVAILABLE) {
      return getScmViewerAvailable();
    } else if (columnId == RepositoryListAlias.i_MONITORING_USER_ID) {
      return getMonitoringUserId();
    } else if (columnId == RepositoryListAlias.i_ID_REQUIRED_ON_COMMIT) {
      return getIdRequiredOnCommit();
    } else if (columnId == RepositoryListAlias.i_HIDE_MONITORING_DETAILS) {
      return getHideMonitoringDetails();
    } else if (columnId == RepositoryListAlias.i_IS_SEARCH_ENABLED) {
      return getIsSearchEnabled();
    } else if (columnId == RepositoryListAlias.i_SEARCH_SCORE) {
      return getSearchScore();
    } else {
      // All folder-level columns, and any unknown id, are resolved by the parent.
      return super.getColumnDataById(columnId);
    }
  }

  @Override
  public boolean equals(Object object) {
    // getClass rather than instanceof, so a subclass row never equals a RepositoryRow with the
    // same values, and the reverse holds as well.
    if (object == null || this.getClass() != object.getClass()) {
      return false;
    }
    RepositoryRow otherDO = (RepositoryRow) object;

    // FolderRow's fields are compared first, then the ten repository fields in declaration order,
    // stopping at the first difference.
    if ((super.equals(otherDO))
        && (compareRepositoryPath(otherDO))
        && (compareSystemId(otherDO))
        && (compareSystemTitle(otherDO))
        && (compareCommitsThisWeek(otherDO))
        && (compareScmViewerAvailable(otherDO))
        && (compareMonitoringUserId(otherDO))
        && (compareIdRequiredOnCommit(otherDO))
        && (compareHideMonitoringDetails(otherDO))
        && (compareIsSearchEnabled(otherDO))
        && (compareSearchScore(otherDO))) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Only the parent's hash is used. Because equals also requires super.equals, rows equal here
    // hash alike as long as the parent's hash follows its own equals.
    return super.hashCode();
  }

  @Override
  public String toString() {
    StringBuilder buffer = new StringBuilder();
    // Lists the repository fields first and appends the parent's text at the end, inside the
    // brackets.
    buffer.append("[RepositoryRow").append(" ").append("repositoryPath = ").append(this.repositoryPath);
    buffer.append(", ").append("systemId = ").append(this.systemId);
    buffer.append(", ").append("systemTitle = ").append(this.systemTitle);
    buffer.append(", ").append("commitsThisWeek = ").append(this.commitsThisWeek);
    buffer.append(", ").append("scmViewerAvailable = ").append(this.scmViewerAvailable);
    buffer.append(", ").append("monitoringUserId = ").append(this.monitoringUserId);
    buffer.append(", ").append("idRequiredOnCommit = ").append(this.idRequiredOnCommit);
    buffer.append(", ").append("hideMonitoringDetails = ").append(this.hideMonitoringDetails);
    buffer.append(", ").append("isSearchEnabled = ").append(this.isSearchEnabled);
    buffer.append(", ").append("searchScore = ").append(this.searchScore);
    buffer.append(", ").append(super.toString());
    buffer.append("]");
    return buffer.toString();
  }

}
