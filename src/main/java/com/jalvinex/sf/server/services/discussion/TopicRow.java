/*
 * One row of a topic list: the topic's key, its forum key, two path strings, name, title and
 * creator names. getColumnDataById returns a field by its TopicListAlias column id, the read side
 * of the setters TopicList.addRow calls. getPath combines the two path strings and the name into a
 * FolderPath. equals requires the exact same class, a true super.equals and equal fields, while
 * hashCode is left to the superclass.
 */
package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.ForumKey;
import com.jalvinex.sf.server.types.FolderPath;
import com.jalvinex.sf.server.types.TopicKey;

import java.io.Serializable;

/**
 * One topic of a forum.
 */
public class TopicRow extends CustomDataRow implements Cloneable, Serializable {

    private static final long serialVersionUID = 437137686725561703L;

    /**
     * Each field is null until its setter is called, which for list rows happens only for the
     * available columns.
     */
    private TopicKey id;
    private ForumKey folderId;
    private String projectPathString;
    private String folderPathString;
    private String name;
    private String title;
    private String createdByUserName;
    private String createdByFullName;

    public TopicKey getId() {
        return id;
    }

    public void setId(TopicKey id) {
        this.id = id;
    }

    public ForumKey getFolderId() {
        return folderId;
    }

    public void setFolderId(ForumKey folderId) {
        this.folderId = folderId;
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

    /**
     * TopicList.addRow and getColumnDataById reach the creator's user name through this getter and
     * its setter.
     */
    public String getCreatedByUsername() {
        return createdByUserName;
    }

    public void setCreatedByUsername(String createdByUserName) {
        this.createdByUserName = createdByUserName;
    }

    public String getCreatedByFullName() {
        return createdByFullName;
    }

    public void setCreatedByFullName(String createdByFullName) {
        this.createdByFullName = createdByFullName;
    }

    /** @return the path of the topic (a folder in its forum), built from the project and forum path strings and the name */
    public FolderPath getPath() {
        // Built anew on each call from the current field values, so it reflects any later setter
        // calls.
        return new FolderPath(FolderPath.createFolderPathFromString(projectPathString, folderPathString), name);
    }

    /**
     * @param columnId a column id of TopicListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // The cases must cover the same ids as TopicListAlias; id 5 returns the title, while id 8
        // reaches default and throws.
        switch (columnId) {
            case TopicListAlias.i_ID:
                return getId();
            case TopicListAlias.i_FOLDER_ID:
                return getFolderId();
            case TopicListAlias.i_PROJECT_PATH_STRING:
                return getProjectPathString();
            case TopicListAlias.i_FOLDER_PATH_STRING:
                return getFolderPathString();
            case TopicListAlias.i_NAME:
                return getName();
            case TopicListAlias.i_TITLE:
                return getTitle();
            case TopicListAlias.i_CREATED_BY_USER_NAME:
                return getCreatedByUsername();
            case TopicListAlias.i_CREATED_BY_FULL_NAME:
                return getCreatedByFullName();
            default:
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    public boolean equals(Object object) {
        // The exact-class test means a subclass instance never equals a TopicRow; super.equals
        // then checks the inherited state before the fields are compared.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        TopicRow otherRow = (TopicRow) object;
        return DOUtil.compare(id, otherRow.id)
                && DOUtil.compare(folderId, otherRow.folderId)
                && DOUtil.compare(projectPathString, otherRow.projectPathString)
                && DOUtil.compare(folderPathString, otherRow.folderPathString)
                && DOUtil.compare(name, otherRow.name)
                && DOUtil.compare(title, otherRow.title)
                && DOUtil.compare(createdByUserName, otherRow.createdByUserName)
                && DOUtil.compare(createdByFullName, otherRow.createdByFullName);
    }

    public int hashCode() {
        // Nothing from the topic fields is added to the superclass hash.
        return super.hashCode();
    }

    public String toString() {
        // Lists every field and then the superclass text, all inside one pair of brackets.
        return "[TopicRow " + "id = " + id
                + ", " + "folderId = " + folderId
                + ", " + "projectPathString = " + projectPathString
                + ", " + "folderPathString = " + folderPathString
                + ", " + "name = " + name
                + ", " + "title = " + title
                + ", " + "createdByUserName = " + createdByUserName
                + ", " + "createdByFullName = " + createdByFullName
                + ", " + super.toString() + "]";
    }
}
