package com.jalvinex.sf.server.services.group;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.GroupKey;

import java.io.Serializable;

/**
 * A group with attributes indicating the values for a single group.
 *
 * @see GroupList
 */
public class GroupRow extends CustomDataRow implements Cloneable, Serializable {

    // Member fields
    private GroupKey id;
    /**
     * Wrapper types let each column stay null when it was not among the available columns in
     * GroupList.addRow.
     */
    private String fullName;
    private String description;
    private Integer version;
    private Boolean deleted;
    private String membershipType;
    private Float searchScore;

    // Version ID required for serialization
    private static final long serialVersionUID = -628741050436428147L;


    /**
     * Clones the GroupRow.
     *
     * @return cloned GroupRow
     */
    public Object clone() throws CloneNotSupportedException {
        // The String, Integer, Boolean and Float fields are immutable, so a copy that shares them
        // cannot alter them for the original.
        return super.clone();
    }

    /**
     * Gets id
     *
     * @return id, GroupKey
     */
    public GroupKey getId() {
        return id;
    }

    /**
     * Sets id
     *
     * @param id GroupKey
     */
    public void setId(GroupKey id) {
        this.id = id;
    }

    /**
     * Compares the id of this row with that of another row.
     *
     * @param otherDO the row to compare with
     * @return true if both values match
     */
    private boolean compareId(GroupRow otherDO) {
        // Same equality rule as GroupDO uses, through DOUtil.compare.
        return DOUtil.compare(this.getId(), otherDO.getId());
    }

    /**
     * Gets fullName
     *
     * @return fullName, String
     */
    public String getFullName() {
        return fullName;
    }

    /**
     * Sets fullName
     *
     * @param fullName String
     */
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Compares the fullName of this row with that of another row.
     *
     * @param otherDO the row to compare with
     * @return true if both values match
     */
    private boolean compareFullName(GroupRow otherDO) {
        return DOUtil.compare(this.getFullName(), otherDO.getFullName());
    }

    /**
     * Gets description
     *
     * @return description, String
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets description
     *
     * @param description String
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Compares the description of this row with that of another row.
     *
     * @param otherDO the row to compare with
     * @return true if both values match
     */
    private boolean compareDescription(GroupRow otherDO) {
        return DOUtil.compare(this.getDescription(), otherDO.getDescription());
    }

    /**
     * Gets version
     *
     * @return version, Integer
     */
    public Integer getVersion() {
        return version;
    }

    /**
     * Sets version
     *
     * @param version Integer
     */
    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * Compares the version of this row with that of another row.
     *
     * @param otherDO the row to compare with
     * @return true if both values match
     */
    private boolean compareVersion(GroupRow otherDO) {
        return DOUtil.compare(this.getVersion(), otherDO.getVersion());
    }

    /**
     * Gets deleted
     *
     * @return deleted, Boolean
     */
    public Boolean getDeleted() {
        return deleted;
    }

    /**
     * Sets deleted
     *
     * @param deleted Boolean
     */
    public void setDeleted(Boolean deleted) {
        // Set from a number, string or Boolean in GroupList.addRow; null when that column was not
        // available.
        this.deleted = deleted;
    }

    /**
     * Compares the deleted flag of this row with that of another row.
     *
     * @param otherDO the row to compare with
     * @return true if both values match
     */
    private boolean compareDeleted(GroupRow otherDO) {
        return DOUtil.compare(this.getDeleted(), otherDO.getDeleted());
    }

    /**
     * Gets membershipType
     *
     * @return membershipType, String
     */
    public String getMembershipType() {
        return membershipType;
    }

    /**
     * Sets membershipType
     *
     * @param membershipType String
     */
    public void setMembershipType(String membershipType) {
        this.membershipType = membershipType;
    }

    /**
     * Compares the membershipType of this row with that of another row.
     *
     * @param otherDO the row to compare with
     * @return true if both values match
     */
    private boolean compareMembershipType(GroupRow otherDO) {
        return DOUtil.compare(this.getMembershipType(), otherDO.getMembershipType());
    }

    /**
     * Gets searchScore
     *
     * @return searchScore, Float
     */
    public Float getSearchScore() {
        return searchScore;
    }

    /**
     * Sets searchScore
     *
     * @param searchScore Float
     */
    public void setSearchScore(Float searchScore) {
        // Not selected by GroupList.getBaseQuery, so it is set only when the list's columns
        // include id 6.
        this.searchScore = searchScore;
    }

    /**
     * Compares the searchScore of this row with that of another row.
     *
     * @param otherDO the row to compare with
     * @return true if both values match
     */
    private boolean compareSearchScore(GroupRow otherDO) {
        return DOUtil.compare(this.getSearchScore(), otherDO.getSearchScore());
    }

    /* (non-Javadoc)
     * @see com.jalvinex.sf.server.services.core.DataRow#getColumnDataById(int)
     */
    public Object getColumnDataById(int columnId) {
        // Column ids must match the switch in GroupList.addRow: 0 id, 1 fullName, 2 description, 3
        // version, 4 deleted, 5 membershipType, 6 searchScore.
        switch (columnId) {
        case GroupListAlias.i_ID: {
            return this.getId();
        }
        case GroupListAlias.i_FULL_NAME: {
            return this.getFullName();
        }
        case GroupListAlias.i_DESCRIPTION: {
            return this.getDescription();
        }
        case GroupListAlias.i_VERSION: {
            return this.getVersion();
        }
        case GroupListAlias.i_DELETED: {
            return this.getDeleted();
        }
        case GroupListAlias.i_MEMBERSHIP_TYPE: {
            return this.getMembershipType();
        }
        case GroupListAlias.i_SEARCH_SCORE: {
            return this.getSearchScore();
        }
        default: {
            // Any other id fails with its value in the message, for example "columnId: 7".
            String msg = "columnId: " + columnId;
            throw new IllegalArgumentException(msg);
        }
        }
    }

    /**
     * Compare itself to another object.
     *
     * @return    boolean
     */
    public boolean equals(Object object) {
        if (object == null) return false;
        if (!this.getClass().equals(object.getClass())) {
            return false;
        }
        GroupRow otherDO = (GroupRow) object;
        // Parent state and all seven fields must match, including searchScore, so the same group
        // with two different scores is unequal.
        if (super.equals(otherDO)
             && compareId(otherDO)
             && compareFullName(otherDO)
             && compareDescription(otherDO)
             && compareVersion(otherDO)
             && compareDeleted(otherDO)
             && compareMembershipType(otherDO)
             && compareSearchScore(otherDO)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns hashcode for this object.
     *
     * @return    int
     */
    public int hashCode() {
        // Fields stay out of the hash; rows equal here also pass super.equals, so the parent's
        // hash stays consistent with equals.
        return super.hashCode();
    }

    /**
     * Returns string representation of this object.
     *
     * @return    String
     */
    public String toString() {
        // Unset columns print as null.
        return "[GroupRow "
             + "id = " + this.id + ", "
             + "fullName = " + this.fullName + ", "
             + "description = " + this.description + ", "
             + "version = " + this.version + ", "
             + "deleted = " + this.deleted + ", "
             + "membershipType = " + this.membershipType + ", "
             + "searchScore = " + this.searchScore + ", "
             + super.toString() + "]";
    }

}
