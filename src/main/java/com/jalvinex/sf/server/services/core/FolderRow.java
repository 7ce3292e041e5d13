/*
 * Holds one folder as a flat row of plain values: its own key, project and parent keys, path
 * strings, title, description, creation and modification stamps, a display position and a search
 * score, each with a getter and setter. Callers read it either through a getter or through
 * getColumnDataById, which maps the integer column ids of FolderListAlias onto those same getters.
 * Typed paths are not stored; getPath and getParentFolderPath rebuild them from the project path
 * string and the folder or parent path string on each call. Equality compares every field after
 * the superclass check, while the hash comes from the superclass alone.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.ProjectKey;

import java.io.Serializable;
import java.util.Date;

/**
 * One folder of a FolderList: its project, parent, path and title.
 */
public class FolderRow extends CustomDataRow implements Cloneable, Serializable {

    /**
     * Fixed serial version number, so rows serialized before a change to the fields are still
     * matched to this class; changing the field layout without reviewing this number can make old
     * serialized rows fail or load wrongly.
     */
    private static final long serialVersionUID = 2159815408343905497L;

    /**
     * Key of this folder; returned for column i_ID and the first field compared in equals.
     */
    private FolderKey id;
    /**
     * Project path string; both getPath and getParentFolderPath pass it as the first argument to
     * FolderPath.createFolderPathFromString, so it must be set before either is called.
     */
    private String projectPathString;
    private String projectTitle;
    private ProjectKey projectId;
    /**
     * Path string of the parent folder, used by getParentFolderPath; it is kept apart from
     * parentFolderId, and nothing in this class checks that the two name the same folder.
     */
    private String parentFolderPathString;
    private FolderKey parentFolderId;
    /**
     * Path string of this folder itself, combined with projectPathString by getPath.
     */
    private String pathString;
    private String title;
    private String description;
    private Date dateCreated;
    private Date dateLastModified;
    private String createdByUsername;
    private String createdByFullName;
    private String lastModifiedByUsername;
    private String lasModifiedByFullName;
    /**
     * Boxed, so it can be null when no position was set; getColumnDataById returns it unchanged,
     * null included.
     */
    private Integer displayPosition;
    /**
     * Boxed search score, null when unset; returned unchanged for column i_SEARCH_SCORE.
     */
    private Float searchScore;

    public FolderKey getId() {
        return id;
    }

    public void setId(FolderKey id) {
        this.id = id;
    }

    public String getProjectPathString() {
        return projectPathString;
    }

    public void setProjectPathString(String projectPathString) {
        this.projectPathString = projectPathString;
    }

    public String getProjectTitle() {
        return projectTitle;
    }

    public void setProjectTitle(String projectTitle) {
        this.projectTitle = projectTitle;
    }

    public ProjectKey getProjectId() {
        return projectId;
    }

    public void setProjectId(ProjectKey projectId) {
        this.projectId = projectId;
    }

    public String getParentFolderPathString() {
        return parentFolderPathString;
    }

    public void setParentFolderPathString(String parentFolderPathString) {
        this.parentFolderPathString = parentFolderPathString;
    }

    public FolderKey getParentFolderId() {
        return parentFolderId;
    }

    public void setParentFolderId(FolderKey parentFolderId) {
        this.parentFolderId = parentFolderId;
    }

    public String getPathString() {
        return pathString;
    }

    public void setPathString(String pathString) {
        this.pathString = pathString;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public Date getDateLastModified() {
        return dateLastModified;
    }

    public void setDateLastModified(Date dateLastModified) {
        this.dateLastModified = dateLastModified;
    }

    public String getCreatedByUsername() {
        return createdByUsername;
    }

    public void setCreatedByUsername(String createdByUsername) {
        this.createdByUsername = createdByUsername;
    }

    public String getCreatedByFullName() {
        return createdByFullName;
    }

    public void setCreatedByFullName(String createdByFullName) {
        this.createdByFullName = createdByFullName;
    }

    public String getLastModifiedByUsername() {
        return lastModifiedByUsername;
    }

    public void setLastModifiedByUsername(String lastModifiedByUsername) {
        this.lastModifiedByUsername = lastModifiedByUsername;
    }

    public String getLasModifiedByFullName() {
        return lasModifiedByFullName;
    }

    public void setLasModifiedByFullName(String lasModifiedByFullName) {
        this.lasModifiedByFullName = lasModifiedByFullName;
    }

    public Integer getDisplayPosition() {
        return displayPosition;
    }

    public void setDisplayPosition(Integer displayPosition) {
        this.displayPosition = displayPosition;
    }

    public Float getSearchScore() {
        return searchScore;
    }

    public void setSearchScore(Float searchScore) {
        this.searchScore = searchScore;
    }

    /** @return the path of the folder, built from the project and folder path strings */
    public FolderPath getPath() {
        // A new FolderPath is built on every call from the current field values, so a later
        // setProjectPathString or setPathString changes what the next call returns.
        return FolderPath.createFolderPathFromString(projectPathString, pathString);
    }

    /** @return the path of the parent folder, built from the project and parent path strings */
    public FolderPath getParentFolderPath() {
        // Same as getPath but with parentFolderPathString as the second argument.
        return FolderPath.createFolderPathFromString(projectPathString, parentFolderPathString);
    }

    /**
     * @param columnId a column id of FolderListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // The case labels are FolderListAlias constants, so each column id resolves to the getter
        // of the field with the matching name; a column added there needs a case here as well, or
        // its id falls through to default.
        switch (columnId) {
            case FolderListAlias.i_ID:
                return getId();
            case FolderListAlias.i_PROJECT_PATH_STRING:
                return getProjectPathString();
            case FolderListAlias.i_PROJECT_TITLE:
                return getProjectTitle();
            case FolderListAlias.i_PROJECT_ID:
                return getProjectId();
            case FolderListAlias.i_PARENT_FOLDER_PATH_STRING:
                return getParentFolderPathString();
            case FolderListAlias.i_PARENT_FOLDER_ID:
                return getParentFolderId();
            case FolderListAlias.i_PATH_STRING:
                return getPathString();
            case FolderListAlias.i_TITLE:
                return getTitle();
            case FolderListAlias.i_DESCRIPTION:
                return getDescription();
            case FolderListAlias.i_DATE_CREATED:
                return getDateCreated();
            case FolderListAlias.i_DATE_LAST_MODIFIED:
                return getDateLastModified();
            case FolderListAlias.i_CREATED_BY_USERNAME:
                return getCreatedByUsername();
            case FolderListAlias.i_CREATED_BY_FULL_NAME:
                return getCreatedByFullName();
            case FolderListAlias.i_LAST_MODIFIED_BY_USERNAME:
                return getLastModifiedByUsername();
            case FolderListAlias.i_LAS_MODIFIED_BY_FULL_NAME:
                return getLasModifiedByFullName();
            case FolderListAlias.i_DISPLAY_POSITION:
                return getDisplayPosition();
            case FolderListAlias.i_SEARCH_SCORE:
                return getSearchScore();
            // Any id without a case, a negative id for example, ends here instead of returning
            // null, so a null result means only that the field itself is null.
            default:
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    public boolean equals(Object object) {
        // getClass is compared instead of using instanceof, so an instance of a subclass never
        // equals a plain FolderRow; super.equals runs before the cast and the field checks, so
        // superclass state must match first.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        FolderRow otherRow = (FolderRow) object;
        // All seventeen fields go through DOUtil.compare joined by &&, so the first differing
        // field ends the check.
        return DOUtil.compare(id, otherRow.id)
                && DOUtil.compare(projectPathString, otherRow.projectPathString)
                && DOUtil.compare(projectTitle, otherRow.projectTitle)
                && DOUtil.compare(projectId, otherRow.projectId)
                && DOUtil.compare(parentFolderPathString, otherRow.parentFolderPathString)
                && DOUtil.compare(parentFolderId, otherRow.parentFolderId)
                && DOUtil.compare(pathString, otherRow.pathString)
                && DOUtil.compare(title, otherRow.title)
                && DOUtil.compare(description, otherRow.description)
                && DOUtil.compare(dateCreated, otherRow.dateCreated)
                && DOUtil.compare(dateLastModified, otherRow.dateLastModified)
                && DOUtil.compare(createdByUsername, otherRow.createdByUsername)
                && DOUtil.compare(createdByFullName, otherRow.createdByFullName)
                && DOUtil.compare(lastModifiedByUsername, otherRow.lastModifiedByUsername)
                && DOUtil.compare(lasModifiedByFullName, otherRow.lasModifiedByFullName)
                && DOUtil.compare(displayPosition, otherRow.displayPosition)
                && DOUtil.compare(searchScore, otherRow.searchScore);
    }

    public int hashCode() {
        // Only the superclass hash is used, so rows that differ only in the fields of this class
        // share a hash; rows equal here have also passed super.equals, so they get the same hash
        // as long as the superclass keeps its own equals and hashCode in step.
        return super.hashCode();
    }

    public String toString() {
        // Lists every field by name, then appends the superclass text, all inside one bracketed
        // "[FolderRow ...]" string; fields that are null print as "null".
        return "[FolderRow " + "id = " + id
                + ", " + "projectPathString = " + projectPathString
                + ", " + "projectTitle = " + projectTitle
                + ", " + "projectId = " + projectId
                + ", " + "parentFolderPathString = " + parentFolderPathString
                + ", " + "parentFolderId = " + parentFolderId
                + ", " + "pathString = " + pathString
                + ", " + "title = " + title
                + ", " + "description = " + description
                + ", " + "dateCreated = " + dateCreated
                + ", " + "dateLastModified = " + dateLastModified
                + ", " + "createdByUsername = " + createdByUsername
                + ", " + "createdByFullName = " + createdByFullName
                + ", " + "lastModifiedByUsername = " + lastModifiedByUsername
                + ", " + "lasModifiedByFullName = " + lasModifiedByFullName
                + ", " + "displayPosition = " + displayPosition
                + ", " + "searchScore = " + searchScore
                + ", " + super.toString() + "]";
    }
}
