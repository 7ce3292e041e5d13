/*
 * Adds a membership type to a user row and answers it by column id, so a ProjectMemberList can
 * read rows back by the same ids it filled them from. Equality also compares this field, while
 * hashing is left to UserRow.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.services.user.UserRow;

import java.io.Serializable;

/**
 * A single project member.
 * @see ProjectMemberList
 */
public class ProjectMemberRow extends UserRow implements Cloneable, Serializable {
    private static final long serialVersionUID = -109790016145341134L;

    /**
     * Set by ProjectMemberList.addRow only when the membership-type column is among the available
     * columns; otherwise it stays null.
     */
    private String membershipType;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getMembershipType() {
        return membershipType;
    }

    public void setMembershipType(String membershipType) {
        this.membershipType = membershipType;
    }

    private boolean compareMembershipType(ProjectMemberRow otherDO) {
        return DOUtil.compare(getMembershipType(), otherDO.getMembershipType());
    }

    @Override
    public Object getColumnDataById(int columnId) {
        if (columnId == ProjectMemberListAlias.i_MEMBERSHIP_TYPE) {
            return getMembershipType();
        } else {
            return super.getColumnDataById(columnId);
        }
    }

    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        // Requires an exact class match, so a plain UserRow or a subclass of this row never
        // compares equal to it, which keeps equals symmetric.
        if (this.getClass() != object.getClass()) {
            return false;
        }
        ProjectMemberRow otherDO = (ProjectMemberRow) object;
        if (super.equals(otherDO)
                && compareMembershipType(otherDO)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Ignores membershipType. This stays consistent with equals as long as UserRow's hashCode
        // is consistent with its own equals, because equal rows must also pass super.equals.
        return super.hashCode();
    }

    @Override
    public String toString() {
        return "[ProjectMemberRow membershipType = " + membershipType + ", " + super.toString() + "]";
    }
}
