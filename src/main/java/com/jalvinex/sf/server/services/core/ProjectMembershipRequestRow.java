/*
 * Holds one membership request as fourteen plain fields, each with a getter and setter and none
 * validated. getColumnDataById reads a field by its ProjectMembershipRequestListAlias id, so list
 * code can fetch columns by number instead of by getter. equals demands the same class, a true
 * CustomDataRow.equals and matching values for all fourteen fields via DOUtil.compare. hashCode
 * and the tail of toString come from CustomDataRow.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.ProjectMembershipRequestKey;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of a ProjectMembershipRequestList.
 */
public class ProjectMembershipRequestRow extends CustomDataRow implements Cloneable, Serializable {

    private static final long serialVersionUID = 1649926764824906461L;

    /**
     * The request's key, and the only field held as a dedicated key type rather than text or a
     * date.
     */
    private ProjectMembershipRequestKey id;
    /**
     * The project is identified here by a plain path string and a title, not by a project key.
     */
    private String projectPath;
    private String projectTitle;
    private String createdBy;
    /**
     * Stored beside the username in createdBy; both are plain strings, and nothing here keeps them
     * consistent.
     */
    private String createdByFullName;
    /**
     * The setter and getter pass the same Date reference with no copy, so mutating that Date
     * afterwards changes the row.
     */
    private Date dateCreated;
    private String lastModifiedBy;
    private String lastModifiedByFullName;
    private Date dateLastModified;
    /**
     * type and status are free strings; no set of allowed values is enforced here.
     */
    private String type;
    private String status;
    private String requestComment;
    private String responseComment;
    /**
     * Boxed, so null can stand for no score; getColumnDataById returns it as it is.
     */
    private Float searchScore;

    public ProjectMembershipRequestKey getId() {
        return id;
    }

    public void setId(ProjectMembershipRequestKey id) {
        this.id = id;
    }

    public String getProjectPath() {
        return projectPath;
    }

    public void setProjectPath(String projectPath) {
        this.projectPath = projectPath;
    }

    public String getProjectTitle() {
        return projectTitle;
    }

    public void setProjectTitle(String projectTitle) {
        this.projectTitle = projectTitle;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedByFullName() {
        return createdByFullName;
    }

    public void setCreatedByFullName(String createdByFullName) {
        this.createdByFullName = createdByFullName;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public String getLastModifiedByFullName() {
        return lastModifiedByFullName;
    }

    public void setLastModifiedByFullName(String lastModifiedByFullName) {
        this.lastModifiedByFullName = lastModifiedByFullName;
    }

    public Date getDateLastModified() {
        return dateLastModified;
    }

    public void setDateLastModified(Date dateLastModified) {
        this.dateLastModified = dateLastModified;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRequestComment() {
        return requestComment;
    }

    public void setRequestComment(String requestComment) {
        this.requestComment = requestComment;
    }

    public String getResponseComment() {
        return responseComment;
    }

    public void setResponseComment(String responseComment) {
        this.responseComment = responseComment;
    }

    public Float getSearchScore() {
        return searchScore;
    }

    public void setSearchScore(Float searchScore) {
        this.searchScore = searchScore;
    }

    /**
     * @param columnId a column id of ProjectMembershipRequestListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // Ids map in declaration order, from 0 for id through 13 for searchScore. For example, 5
        // returns dateCreated and 14 throws.
        switch (columnId) {
            case ProjectMembershipRequestListAlias.i_ID:
                return getId();
            case ProjectMembershipRequestListAlias.i_PROJECT_PATH:
                return getProjectPath();
            case ProjectMembershipRequestListAlias.i_PROJECT_TITLE:
                return getProjectTitle();
            case ProjectMembershipRequestListAlias.i_CREATED_BY:
                return getCreatedBy();
            case ProjectMembershipRequestListAlias.i_CREATED_BY_FULL_NAME:
                return getCreatedByFullName();
            case ProjectMembershipRequestListAlias.i_DATE_CREATED:
                return getDateCreated();
            case ProjectMembershipRequestListAlias.i_LAST_MODIFIED_BY:
                return getLastModifiedBy();
            case ProjectMembershipRequestListAlias.i_LAST_MODIFIED_BY_FULL_NAME:
                return getLastModifiedByFullName();
            case ProjectMembershipRequestListAlias.i_DATE_LAST_MODIFIED:
                return getDateLastModified();
            case ProjectMembershipRequestListAlias.i_TYPE:
                return getType();
            case ProjectMembershipRequestListAlias.i_STATUS:
                return getStatus();
            case ProjectMembershipRequestListAlias.i_REQUEST_COMMENT:
                return getRequestComment();
            case ProjectMembershipRequestListAlias.i_RESPONSE_COMMENT:
                return getResponseComment();
            case ProjectMembershipRequestListAlias.i_SEARCH_SCORE:
                return getSearchScore();
            default:
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    public boolean equals(Object object) {
        // The exact-class test means a subclass row never equals a ProjectMembershipRequestRow. A
        // null argument returns false before super.equals is called.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        ProjectMembershipRequestRow otherRow = (ProjectMembershipRequestRow) object;
        // The && chain stops at the first differing field, so later comparisons are skipped.
        return DOUtil.compare(id, otherRow.id)
                && DOUtil.compare(projectPath, otherRow.projectPath)
                && DOUtil.compare(projectTitle, otherRow.projectTitle)
                && DOUtil.compare(createdBy, otherRow.createdBy)
                && DOUtil.compare(createdByFullName, otherRow.createdByFullName)
                && DOUtil.compare(dateCreated, otherRow.dateCreated)
                && DOUtil.compare(lastModifiedBy, otherRow.lastModifiedBy)
                && DOUtil.compare(lastModifiedByFullName, otherRow.lastModifiedByFullName)
                && DOUtil.compare(dateLastModified, otherRow.dateLastModified)
                && DOUtil.compare(type, otherRow.type)
                && DOUtil.compare(status, otherRow.status)
                && DOUtil.compare(requestComment, otherRow.requestComment)
                && DOUtil.compare(responseComment, otherRow.responseComment)
                && DOUtil.compare(searchScore, otherRow.searchScore);
    }

    public int hashCode() {
        // None of the fourteen fields feed the hash; it rests wholly on CustomDataRow.
        return super.hashCode();
    }

    public String toString() {
        // Dates print through Date.toString, null fields print as "null", and the inherited text
        // closes the brackets.
        return "[ProjectMembershipRequestRow " + "id = " + id
                + ", " + "projectPath = " + projectPath
                + ", " + "projectTitle = " + projectTitle
                + ", " + "createdBy = " + createdBy
                + ", " + "createdByFullName = " + createdByFullName
                + ", " + "dateCreated = " + dateCreated
                + ", " + "lastModifiedBy = " + lastModifiedBy
                + ", " + "lastModifiedByFullName = " + lastModifiedByFullName
                + ", " + "dateLastModified = " + dateLastModified
                + ", " + "type = " + type
                + ", " + "status = " + status
                + ", " + "requestComment = " + requestComment
                + ", " + "responseComment = " + responseComment
                + ", " + "searchScore = " + searchScore
                + ", " + super.toString() + "]";
    }
}
