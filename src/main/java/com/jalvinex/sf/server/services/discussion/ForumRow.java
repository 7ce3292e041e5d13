/*
 * Holds the three forum values that a ForumList shows beside the inherited folder values, hands
 * them out by ForumListAlias column id, and compares rows field by field after FolderRow's own
 * comparison.
 */
package com.jalvinex.sf.server.services.discussion;

import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.FolderRow;

import java.io.Serializable;

/**
 * One forum of a ForumList.
 */
public class ForumRow extends FolderRow implements Cloneable, Serializable {

    private static final long serialVersionUID = 1513108619655302129L;

    private String description;
    private String forumType;
    private String listName;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getForumType() {
        return forumType;
    }

    public void setForumType(String forumType) {
        this.forumType = forumType;
    }

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    /**
     * @param columnId a column id of ForumListAlias
     * @return the value of that column
     */
    public Object getColumnDataById(int columnId) {
        // Ids not matched here, such as the folder columns, go to FolderRow.
        if (columnId == ForumListAlias.i_DESCRIPTION) {
            return getDescription();
        } else if (columnId == ForumListAlias.i_FORUM_TYPE) {
            return getForumType();
        } else if (columnId == ForumListAlias.i_LIST_NAME) {
            return getListName();
        }
        return super.getColumnDataById(columnId);
    }

    public boolean equals(Object object) {
        // The exact-class check keeps a ForumRow from equalling a plain FolderRow or a row of a
        // subclass.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        ForumRow otherRow = (ForumRow) object;
        return DOUtil.compare(description, otherRow.description)
                && DOUtil.compare(forumType, otherRow.forumType)
                && DOUtil.compare(listName, otherRow.listName);
    }

    public int hashCode() {
        // Only the inherited fields feed the hash; since equals also demands super.equals, rows
        // equal here hash alike as long as FolderRow's equals and hashCode agree.
        return super.hashCode();
    }

    public String toString() {
        // The forum values come first, then FolderRow's text.
        return "[ForumRow " + "description = " + description
                + ", " + "forumType = " + forumType
                + ", " + "listName = " + listName
                + ", " + super.toString() + "]";
    }
}
