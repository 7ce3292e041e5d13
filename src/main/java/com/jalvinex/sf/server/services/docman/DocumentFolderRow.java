/*
 * Row of a document folder list that adds an optional search score to FolderRow. The score is set
 * by DocumentFolderList.addRow, is readable by column id, and takes part in equals and toString.
 */
package com.jalvinex.sf.server.services.docman;

import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.FolderRow;

import java.io.Serializable;

public class DocumentFolderRow extends FolderRow implements Cloneable, Serializable {
    private static final long serialVersionUID = 4227483851217407462L;
    /**
     * The score stays null unless it is set, for example when the list has no search-score column.
     */
    private Float searchScore;

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public Float getSearchScore() {
        return searchScore;
    }

    public void setSearchScore(Float searchScore) {
        this.searchScore = searchScore;
    }


    private boolean compareSearchScore(DocumentFolderRow otherDO) {
        return DOUtil.compare(this.getSearchScore(), otherDO.getSearchScore());
    }

    public Object getColumnDataById(int columnId) {
        // The search-score id is checked first; all other ids go to the parent row.
        if (columnId == DocumentFolderListAlias.i_SEARCH_SCORE) {
            return getSearchScore();
        }
        return super.getColumnDataById(columnId);
    }

    public boolean equals(Object object) {
        if (object == null || this.getClass() != object.getClass()) {
            return false;
        }

        DocumentFolderRow otherDO = (DocumentFolderRow) object;

        // Scores are compared through DOUtil.compare, so two rows that match in every folder field
        // but differ in score are unequal.
        if (!super.equals(otherDO) || !compareSearchScore(otherDO)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        // The score is not hashed, so rows differing only in score share a hash code.
        return super.hashCode();
    }


    public String toString() {
        return "[DocumentFolderRow searchScore = " + searchScore
            + ", " + super.toString() + "]";
    }

}
