package com.jalvinex.sf.server.services.categorization;

import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.FolderRow;

import java.io.Serializable;

/**
 * List row for a category.
 * <p>
 *
 */
public class CategoryRow extends FolderRow implements Cloneable, Serializable {
    /**
     * Marking Serializable.
     */
    private static final long serialVersionUID = -3826221508450502047L;

    /**
     * Search scoring for relevancy.
     * 
     */
    private Float searchScore;

    /**
     * Cloneable support.
     * 
     * @return a clone of this row
     */
    public Object clone() throws CloneNotSupportedException {
        // Float is immutable, so the clone can share the searchScore reference with the original.
        return (super.clone());
    }

    /**
     * @return the search score
     */
    public Float getSearchScore() {
        return searchScore;
    }

    /**
     * @param searchScore the search score
     */
    public void setSearchScore(Float searchScore) {
        this.searchScore = searchScore;
    }

    /**
     * Compares the search score
     * 
     * @param otherDO the DO to be compared
     * @return true if the search scores are the same, false otherwise
     */
    private boolean compareSearchScore(CategoryRow otherDO) {
        // Scores may be null, for example when a row was built by CategoryList.addRow from columns
        // without a search score.
        return DOUtil.compare(getSearchScore(), otherDO.getSearchScore());
    }

    /**
     * Returns the value of the indexed column.
     * 
     * @param columnId the column id
     * @return the column data
     */
    public Object getColumnDataById(int columnId) {
        // The search score is not a superclass column, so it must be checked before delegating.
        if (columnId == CategoryListAlias.i_SEARCH_SCORE) {
            return getSearchScore();
        }
        return super.getColumnDataById(columnId);
    }

    /**
     * Compares two <code>CategoryRow</code> objects.
     * 
     * @param object the other object
     * @return true if the objects are of the same class and all fields are equal,
     * false otherwise
     */
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        // Exact class match keeps equals symmetric with subclasses.
        if (this.getClass() != object.getClass()) {
            return false;
        }
        CategoryRow otherDO = (CategoryRow) object;
        if (!super.equals(otherDO)) {
            return false;
        }
        // Two rows with the same superclass fields but different scores are not equal.
        if (!this.compareSearchScore(otherDO)) {
            return false;
        }
        return true;
    }

    /**
     * Returns a hash code value for this row.
     * 
     * @return  a hash code value for this row.
     */
    public int hashCode() {
        // The search score is left out, so rows that differ only in score are unequal yet hash
        // alike, which the hashCode contract allows.
        return super.hashCode();
    }

    /**
     * Returns a string representation of this row object.
     * 
     * @return  a string representation of this row object.
     */
    public String toString() {
        return "[CategoryRow " + "searchScore = " + searchScore + ", " + super.toString() + "]";
    }
}
