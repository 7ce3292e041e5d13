/*
 * Holds one item as a flat row of plain values: keys of the item, its folder and its project, the
 * project and folder path strings, name, title, creation and modification stamps and a search
 * score, each with a getter and setter. getColumnDataById serves the same values by the integer
 * ids of ItemListAlias, so code can read a column without calling a named getter. The typed
 * ItemPath is not stored; getPath rebuilds it from the two path strings and the name on each call.
 * Equality compares every field after the superclass check, while hashing uses the superclass
 * alone.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.FolderKey;
import com.jalvinex.sf.server.types.ItemKey;
import com.jalvinex.sf.server.types.ItemPath;
import com.jalvinex.sf.server.types.ProjectKey;

import java.io.Serializable;
import java.util.Date;

/**
 * One item of an ItemList: its project, folder, name and title.
 */
public class ItemRow extends CustomDataRow implements Cloneable, Serializable {

    /**
     * Fixed serial version number, so rows serialized before a change to the fields are still
     * matched to this class; change the field layout only with this number in mind.
     */
    private static final long serialVersionUID = 610082219495067533L;

    private ItemKey id;
    private FolderKey folderId;
    private ProjectKey projectId;
    private String projectPathString;
    /**
     * Path string of the containing folder; getPath joins it with projectPathString and name.
     */
    private String folderPathString;
    /**
     * Name of the item within its folder, returned for column i_NAME and passed as the last
     * argument of getPath.
     */
    private String name;
    private String title;
    private Date dateCreated;
    private Date dateLastModified;
    private String createdByUsername;
    private String createdByFullName;
    private String lastModifiedByUsername;
    private String lasModifiedByFullName;
    /**
     * Boxed, so it is null when no score was set; returned unchanged for column i_SEARCH_SCORE.
     */
    private Float searchScore;

    public ItemKey getId() {
        return id;
    }

    public void setId(ItemKey id) {
        this.id = id;
    }

    public FolderKey getFolderId() {
        return folderId;
    }

    public void setFolderId(FolderKey folderId) {
        this.folderId = folderId;
    }

    public ProjectKey getProjectId() {
        return projectId;
    }

    public void setProjectId(ProjectKey projectId) {
        this.projectId = projectId;
    }

    public String getProjectPathString() {
        return projectPathString;
    }

    public void setProjectPathString(String projectPathString) {
        this.projectPathString = projectPathString;
    }

    public String getFolderPathString() {
        return folderPathString;
    }

    public void setFolderPathString(String folderPathString) {
        this.folderPathString = folderPathString;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public Float getSearchScore() {
        return searchScore;
    }

    public void setSearchScore(Float searchScore) {
        this.searchScore = searchScore;
    }

    /** @return the path of the item, built from the project and folder path strings and the name */
    public ItemPath getPath() {
        // A new ItemPath is built on each call from the current strings, passed in project,
        // folder, name order, so later setter calls change the next result.
        return ItemPath.createItemPathFromString(projectPathString, folderPathString, name);
    }

    /**
     * @param columnId a column id of ItemListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // Each case label is an ItemListAlias constant, ids 0 to 13, and returns the getter of the
        // field with the matching name; a column added there needs a case here too.
        switch (columnId) {
            case ItemListAlias.i_ID:
                return getId();
            case ItemListAlias.i_FOLDER_ID:
                return getFolderId();
            case ItemListAlias.i_PROJECT_ID:
                return getProjectId();
            case ItemListAlias.i_PROJECT_PATH_STRING:
                return getProjectPathString();
            case ItemListAlias.i_FOLDER_PATH_STRING:
                return getFolderPathString();
            case ItemListAlias.i_NAME:
                return getName();
            case ItemListAlias.i_TITLE:
                return getTitle();
            case ItemListAlias.i_DATE_CREATED:
                return getDateCreated();
            case ItemListAlias.i_DATE_LAST_MODIFIED:
                return getDateLastModified();
            case ItemListAlias.i_CREATED_BY_USERNAME:
                return getCreatedByUsername();
            case ItemListAlias.i_CREATED_BY_FULL_NAME:
                return getCreatedByFullName();
            case ItemListAlias.i_LAST_MODIFIED_BY_USERNAME:
                return getLastModifiedByUsername();
            case ItemListAlias.i_LAS_MODIFIED_BY_FULL_NAME:
                return getLasModifiedByFullName();
            case ItemListAlias.i_SEARCH_SCORE:
                return getSearchScore();
            // Ids without a case, such as 14 (the value of ItemListAlias.getNextColumnId), end
            // here, so a null result means only that the field itself is null.
            default:
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    public boolean equals(Object object) {
        // Comparing getClass rejects subclasses as well as other types before the cast below;
        // super.equals must also hold before any field is compared.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        ItemRow otherRow = (ItemRow) object;
        // All fourteen fields go through DOUtil.compare joined by &&, so the first mismatch ends
        // the check.
        return DOUtil.compare(id, otherRow.id)
                && DOUtil.compare(folderId, otherRow.folderId)
                && DOUtil.compare(projectId, otherRow.projectId)
                && DOUtil.compare(projectPathString, otherRow.projectPathString)
                && DOUtil.compare(folderPathString, otherRow.folderPathString)
                && DOUtil.compare(name, otherRow.name)
                && DOUtil.compare(title, otherRow.title)
                && DOUtil.compare(dateCreated, otherRow.dateCreated)
                && DOUtil.compare(dateLastModified, otherRow.dateLastModified)
                && DOUtil.compare(createdByUsername, otherRow.createdByUsername)
                && DOUtil.compare(createdByFullName, otherRow.createdByFullName)
                && DOUtil.compare(lastModifiedByUsername, otherRow.lastModifiedByUsername)
                && DOUtil.compare(lasModifiedByFullName, otherRow.lasModifiedByFullName)
                && DOUtil.compare(searchScore, otherRow.searchScore);
    }

    public int hashCode() {
        // Only the superclass hash is used, so rows that differ only in the fields of this class
        // share a hash; equal rows have passed super.equals as well.
        return super.hashCode();
    }

    public String toString() {
        // Lists every field by name, then appends the superclass text, all inside one bracketed
        // "[ItemRow ...]" string; fields that are null print as "null".
        return "[ItemRow " + "id = " + id
                + ", " + "folderId = " + folderId
                + ", " + "projectId = " + projectId
                + ", " + "projectPathString = " + projectPathString
                + ", " + "folderPathString = " + folderPathString
                + ", " + "name = " + name
                + ", " + "title = " + title
                + ", " + "dateCreated = " + dateCreated
                + ", " + "dateLastModified = " + dateLastModified
                + ", " + "createdByUsername = " + createdByUsername
                + ", " + "createdByFullName = " + createdByFullName
                + ", " + "lastModifiedByUsername = " + lastModifiedByUsername
                + ", " + "lasModifiedByFullName = " + lasModifiedByFullName
                + ", " + "searchScore = " + searchScore
                + ", " + super.toString() + "]";
    }
}
