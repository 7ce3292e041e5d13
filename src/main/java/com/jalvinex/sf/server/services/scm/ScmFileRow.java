/*
 * Holds one row of a source-control file listing in ten typed fields, each with a get/set pair:
 * file key, version key, filename, version, status, reference filename and version, commit key,
 * repository key and repository title. Generic table code reads any column by numeric id through
 * getColumnDataById, using the ids in ScmFileListAlias. equals first checks the inherited row
 * state and then each field through its private compare helper, which calls DOUtil.compare.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.CommitKey;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.RepositoryKey;
import com.jalvinex.sf.server.types.ScmFileKey;

import java.io.Serializable;

public class ScmFileRow extends CustomDataRow implements Cloneable, Serializable {
  /**
   * Fixed stream identifier for Java serialization; changing it makes rows serialized under the
   * current value fail to deserialize.
   */
  private static final long serialVersionUID = 405383428139170893L;

  /**
   * Row key; column id ScmFileListAlias.i_ID returns it, and it is compared first among this
   * class's fields in equals.
   */
  private ScmFileKey id;
  private GuidKey versionId;
  private String filename;
  private String version;
  private String status;
  private String refFilename;
  private String refVersion;
  private CommitKey commitId;
  private RepositoryKey repositoryId;
  private String repositoryTitle;

  public ScmFileRow() {
  }

  /**
   * Delegates to the inherited clone. Nothing in this class copies the key objects or strings, so
   * any deeper copy can come only from the superclass.
   */
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }

  public ScmFileKey getId() {
    return id;
  }
  public void setId(ScmFileKey id) {
    this.id = id;
  }
  /**
   * Each compareX helper reads both sides through their getters and leaves the field comparison,
   * including how nulls on either side are treated, to DOUtil.compare, so every field in this
   * class is compared the same way.
   */
  private boolean compareId(ScmFileRow otherDO) {
    return DOUtil.compare(getId(), otherDO.getId());
  }

  public GuidKey getVersionId() {
    return versionId;
  }
  public void setVersionId(GuidKey versionId) {
    this.versionId = versionId;
  }
  private boolean compareVersionId(ScmFileRow otherDO) {
    return DOUtil.compare(getVersionId(), otherDO.getVersionId());
  }

  public String getFilename() {
    return filename;
  }
  public void setFilename(String filename) {
    this.filename = filename;
  }
  private boolean compareFilename(ScmFileRow otherDO) {
    return DOUtil.compare(getFilename(), otherDO.getFilename());
  }

  public String getVersion() {
    return version;
  }
  public void setVersion(String version) {
    this.version = version;
  }
  private boolean compareVersion(ScmFileRow otherDO) {
    return DOUtil.compare(getVersion(), otherDO.getVersion());
  }

  public String getStatus() {
    return status;
  }
  public void setStatus(String status) {
    this.status = status;
  }
  private boolean compareStatus(ScmFileRow otherDO) {
    return DOUtil.compare(getStatus(), otherDO.getStatus());
  }

  public String getRefFilename() {
    return refFilename;
  }
  public void setRefFilename(String refFilename) {
    this.refFilename = refFilename;
  }
  private boolean compareRefFilename(ScmFileRow otherDO) {
    return DOUtil.compare(getRefFilename(), otherDO.getRefFilename());
  }

  public String getRefVersion() {
    return refVersion;
  }
  public void setRefVersion(String refVersion) {
    this.refVersion = refVersion;
  }
  private boolean compareRefVersion(ScmFileRow otherDO) {
    return DOUtil.compare(getRefVersion(), otherDO.getRefVersion());
  }

  public CommitKey getCommitId() {
    return commitId;
  }
  public void setCommitId(CommitKey commitId) {
    this.commitId = commitId;
  }
  private boolean compareCommitId(ScmFileRow otherDO) {
    return DOUtil.compare(getCommitId(), otherDO.getCommitId());
  }

  public RepositoryKey getRepositoryId() {
    return repositoryId;
  }
  public void setRepositoryId(RepositoryKey repositoryId) {
    this.repositoryId = repositoryId;
  }
  private boolean compareRepositoryId(ScmFileRow otherDO) {
    return DOUtil.compare(getRepositoryId(), otherDO.getRepositoryId());
  }

  public String getRepositoryTitle() {
    return repositoryTitle;
  }
  public void setRepositoryTitle(String repositoryTitle) {
    this.repositoryTitle = repositoryTitle;
  }
  private boolean compareRepositoryTitle(ScmFileRow otherDO) {
    return DOUtil.compare(getRepositoryTitle(), otherDO.getRepositoryTitle());
  }

  /**
   * Gets the data of the column specified by the columnId for the row represented 
   * by this object.
   * @return The data from the column.
   * @throws IllegalArgumentException if the columnId does not match one of the 
   * column fields.
   */
  public Object getColumnDataById(int columnId) {
    // The case labels must be compile-time constants from ScmFileListAlias. A new column needs a
    // field, a case here, a compare helper in equals and an entry in toString, or it will be
    // missing from one of these paths.
    switch (columnId) {
      case ScmFileListAlias.i_ID:
        return getId();
      case ScmFileListAlias.i_VERSION_ID:
        return getVersionId();
      case ScmFileListAlias.i_FILENAME:
        return getFilename();
      case ScmFileListAlias.i_VERSION:
        return getVersion();
      case ScmFileListAlias.i_STATUS:
        return getStatus();
      case ScmFileListAlias.i_REF_FILENAME:
        return getRefFilename();
      case ScmFileListAlias.i_REF_VERSION:
        return getRefVersion();
      case ScmFileListAlias.i_COMMIT_ID:
        return getCommitId();
      case ScmFileListAlias.i_REPOSITORY_ID:
        return getRepositoryId();
      case ScmFileListAlias.i_REPOSITORY_TITLE:
        return getRepositoryTitle();
      // Any id outside the ten known columns fails loudly instead of returning null, so a bad id
      // is not mistaken for an empty cell; for example, columnId 99 throws with the message
      // "columnId: 99".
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
    // The exact-class check means a subclass instance never equals a ScmFileRow, and the reverse
    // holds too, which keeps equals symmetric.
    if (object == null || ScmFileRow.this.getClass() != object.getClass()) {
      return false;
    }
    ScmFileRow otherDO = (ScmFileRow)object;
    // The && chain stops at the first mismatch, so the inherited check runs before any field of
    // this class is compared.
    if (super.equals(otherDO) &&
        compareId(otherDO) &&
        compareVersionId(otherDO) &&
        compareFilename(otherDO) &&
        compareVersion(otherDO) &&
        compareStatus(otherDO) &&
        compareRefFilename(otherDO) &&
        compareRefVersion(otherDO) &&
        compareCommitId(otherDO) &&
        compareRepositoryId(otherDO) &&
        compareRepositoryTitle(otherDO)) {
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
    // Delegates to the superclass only, so none of the ten fields declared here is folded into the
    // hash by this method.
    return super.hashCode();
  }

  /**
   * Creates a String representation of this object.
   * @return A String representation of this object.
   */
  public String toString() {
    // Fields are printed in declaration order with the superclass text appended last, inside a
    // single pair of brackets.
    return "[ScmFileRow id = " + id + 
        ", versionId = " + versionId + 
        ", filename = " + filename + 
        ", version = " + version + 
        ", status = " + status + 
        ", refFilename = " + refFilename + 
        ", refVersion = " + refVersion + 
        ", commitId = " + commitId + 
        ", repositoryId = " + repositoryId + 
        ", repositoryTitle = " + repositoryTitle + 
        ", " + super.toString() + "]";
  }

}
