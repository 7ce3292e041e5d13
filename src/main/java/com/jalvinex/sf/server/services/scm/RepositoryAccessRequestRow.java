/*
 * Carries one row of repository access request data as a serializable CustomDataRow: request key,
 * project path and title, repository key, path and title, system name and title, user, grant and
 * revoke lists held as strings, a comment and a creation date. getColumnDataById lets generic list
 * code read a column by the numeric ids from RepositoryAccessRequestListAlias, whose protected
 * constants are reachable here because both share this package. equals requires the exact same
 * class, the parent's equals and every field to match, while hashCode uses the parent's hash
 * alone.
 */
package com.jalvinex.sf.server.services.scm;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ProjectPath;
import com.jalvinex.sf.server.types.RepositoryKey;
import com.jalvinex.sf.server.types.RequestKey;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of a RepositoryAccessRequestList.
 */
public class RepositoryAccessRequestRow extends CustomDataRow implements Cloneable, Serializable {

    /**
     * Fixed serial version; a stream whose value differs from this one cannot be deserialized into
     * this class.
     */
    private static final long serialVersionUID = -2137798105300868293L;

    private RequestKey id;
    private ProjectPath projectPath;
    private String projectTitle;
    private RepositoryKey repositoryId;
    private FolderPath repositoryPath;
    private String repositoryTitle;
    private String system;
    /**
     * The user, grant and revoke lists are single strings that this class stores as given and
     * never splits or checks.
     */
    private String userList;
    private String grantList;
    private String revokeList;
    private String systemTitle;
    private String comment;
    private Date createdDate;

    public RequestKey getId() {
        return id;
    }

    public void setId(RequestKey id) {
        this.id = id;
    }

    public ProjectPath getProjectPath() {
        return projectPath;
    }

    public void setProjectPath(ProjectPath projectPath) {
        this.projectPath = projectPath;
    }

    public String getProjectTitle() {
        return projectTitle;
    }

    public void setProjectTitle(String projectTitle) {
        this.projectTitle = projectTitle;
    }

    public RepositoryKey getRepositoryId() {
        return repositoryId;
    }

    public void setRepositoryId(RepositoryKey repositoryId) {
        this.repositoryId = repositoryId;
    }

    public FolderPath getRepositoryPath() {
        return repositoryPath;
    }

    public void setRepositoryPath(FolderPath repositoryPath) {
        this.repositoryPath = repositoryPath;
    }

    public String getRepositoryTitle() {
        return repositoryTitle;
    }

    public void setRepositoryTitle(String repositoryTitle) {
        this.repositoryTitle = repositoryTitle;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getUserList() {
        return userList;
    }

    public void setUserList(String userList) {
        this.userList = userList;
    }

    public String getGrantList() {
        return grantList;
    }

    public void setGrantList(String grantList) {
        this.grantList = grantList;
    }

    public String getRevokeList() {
        return revokeList;
    }

    public void setRevokeList(String revokeList) {
        this.revokeList = revokeList;
    }

    public String getSystemTitle() {
        return systemTitle;
    }

    public void setSystemTitle(String systemTitle) {
        this.systemTitle = systemTitle;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * @param columnId a column id of RepositoryAccessRequestListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // The case labels are the alias class's protected ids, which work here because they are
        // compile-time constants; id 0 returns getId() and id 12 returns getCreatedDate(). Values
        // come through the getters, so a subclass that overrides a getter changes what this
        // returns.
        switch (columnId) {
            case RepositoryAccessRequestListAlias.i_ID:
                return getId();
            case RepositoryAccessRequestListAlias.i_PROJECT_PATH:
                return getProjectPath();
            case RepositoryAccessRequestListAlias.i_PROJECT_TITLE:
                return getProjectTitle();
            case RepositoryAccessRequestListAlias.i_REPOSITORY_ID:
                return getRepositoryId();
            case RepositoryAccessRequestListAlias.i_REPOSITORY_PATH:
                return getRepositoryPath();
            case RepositoryAccessRequestListAlias.i_REPOSITORY_TITLE:
                return getRepositoryTitle();
            case RepositoryAccessRequestListAlias.i_SYSTEM:
                return getSystem();
            case RepositoryAccessRequestListAlias.i_USER_LIST:
                return getUserList();
            case RepositoryAccessRequestListAlias.i_GRANT_LIST:
                return getGrantList();
            case RepositoryAccessRequestListAlias.i_REVOKE_LIST:
                return getRevokeList();
            case RepositoryAccessRequestListAlias.i_SYSTEM_TITLE:
                return getSystemTitle();
            case RepositoryAccessRequestListAlias.i_COMMENT:
                return getComment();
            case RepositoryAccessRequestListAlias.i_CREATED_DATE:
                return getCreatedDate();
            default:
                // Any id outside 0 to 12 ends here, for example 13 gives "columnId: 13"; a new
                // column needs both a case here and an id in the alias class.
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    public boolean equals(Object object) {
        // Null and any other class, subclasses included, are rejected before super.equals, so the
        // cast below cannot fail.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        RepositoryAccessRequestRow otherRow = (RepositoryAccessRequestRow) object;
        // Fields are compared in declaration order with DOUtil.compare, and the chain stops at the
        // first mismatch.
        return DOUtil.compare(id, otherRow.id)
                && DOUtil.compare(projectPath, otherRow.projectPath)
                && DOUtil.compare(projectTitle, otherRow.projectTitle)
                && DOUtil.compare(repositoryId, otherRow.repositoryId)
                && DOUtil.compare(repositoryPath, otherRow.repositoryPath)
                && DOUtil.compare(repositoryTitle, otherRow.repositoryTitle)
                && DOUtil.compare(system, otherRow.system)
                && DOUtil.compare(userList, otherRow.userList)
                && DOUtil.compare(grantList, otherRow.grantList)
                && DOUtil.compare(revokeList, otherRow.revokeList)
                && DOUtil.compare(systemTitle, otherRow.systemTitle)
                && DOUtil.compare(comment, otherRow.comment)
                && DOUtil.compare(createdDate, otherRow.createdDate);
    }

    /**
     * Only the parent's state feeds the hash; because equals also demands super.equals, equal rows
     * get equal hashes as long as the parent's hashCode agrees with its equals.
     */
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Lists all thirteen fields and then the parent's toString inside one bracket pair; null
     * fields print as null.
     */
    public String toString() {
        return "[RepositoryAccessRequestRow " + "id = " + id
                + ", " + "projectPath = " + projectPath
                + ", " + "projectTitle = " + projectTitle
                + ", " + "repositoryId = " + repositoryId
                + ", " + "repositoryPath = " + repositoryPath
                + ", " + "repositoryTitle = " + repositoryTitle
                + ", " + "system = " + system
                + ", " + "userList = " + userList
                + ", " + "grantList = " + grantList
                + ", " + "revokeList = " + revokeList
                + ", " + "systemTitle = " + systemTitle
                + ", " + "comment = " + comment
                + ", " + "createdDate = " + createdDate
                + ", " + super.toString() + "]";
    }
}
