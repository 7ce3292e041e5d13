package com.jalvinex.sf.server.services.user;

import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.GuidKey;

import java.io.Serializable;

/**
 * User row with three extra values: detail text, profile file key and search score. Any of them
 * may be null.
 */
public class DetailedUserRow extends UserRow implements Cloneable, Serializable {

    private static final long serialVersionUID = 4302969879486668166L;

    private String detail;
    private GuidKey profileFileKey;

    private Float searchScore;

    /**
     * Fields are copied by super.clone; nothing is deep-copied here.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    // Return true if the Detail is equivalent to the other DO
    private boolean compareDetail(DetailedUserRow otherDO) {
        return DOUtil.compare(this.getDetail(), otherDO.getDetail());
    }

    public GuidKey getProfileFileKey() {
        return profileFileKey;
    }

    public void setProfileFileKey(GuidKey profileFileKey) {
        this.profileFileKey = profileFileKey;
    }

    // Return true if the Profile File Key is equivalent to the other DO
    private boolean compareProfileFileKey(DetailedUserRow otherDO) {
        return DOUtil.compare(this.getProfileFileKey(), otherDO.getProfileFileKey());
    }

    public Float getSearchScore() {
        return this.searchScore;
    }

    public void setSearchScore(Float searchScore) {
        this.searchScore = searchScore;
    }

    // Return true if the Search Score is equivalent to the other DO
    private boolean compareSearchScore(DetailedUserRow otherDO) {
        return DOUtil.compare(this.getSearchScore(), otherDO.getSearchScore());
    }

    /**
     * Get data from this row by the id of a column.
     *
     * @param columnId
     *            column id
     */
    @Override
    public Object getColumnDataById(int columnId) {
        // Detailed column ids are checked first. Any other id, including an unknown one, is left
        // to UserRow.
        if (columnId == DetailedUserListAlias.i_DETAIL) {
            return getDetail();
        } else if (columnId == DetailedUserListAlias.i_PROFILE_FILE_KEY) {
            return getProfileFileKey();
        } else if (columnId == DetailedUserListAlias.i_SEARCH_SCORE) {
            return getSearchScore();
        } else {
            return super.getColumnDataById(columnId);
        }
    }

    /**
     * Is this DO equal to another DO?
     *
     * @param object
     *            another data object
     * @return true if the two DOs are equal
     */
    @Override
    public boolean equals(Object object) {
        // The classes must match exactly, so a DetailedUserRow never equals a plain UserRow or a
        // subclass. This keeps equals symmetric.
        if (object == null || this.getClass() != object.getClass()) {
            return false;
        } else {
            DetailedUserRow otherDO = (DetailedUserRow) object;
            // Base fields are compared first, and the three extra fields only when those agree.
            return (super.equals(otherDO) && compareDetail(otherDO) && compareProfileFileKey(otherDO) && compareSearchScore(otherDO));
        }
    }

    /**
     * Get hash code for this DO.
     *
     * @return hash code
     */
    @Override
    public int hashCode() {
        // Only the base hash is used. This stays consistent with equals, because equal rows are
        // also equal under super.equals, as long as UserRow's hashCode agrees with its equals.
        return super.hashCode();
    }

    /**
     * Get a string representation of this DO.
     *
     * @return string representation of this DO
     */
    @Override
    public String toString() {
        return "[DetailedUserRow detail = " + this.detail + ", profileFileKey = " + this.profileFileKey + ", searchScore = " + this.searchScore + ", "
                + super.toString() + "]";
    }

}
