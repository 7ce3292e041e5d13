package com.jalvinex.sf.server.services.group;

import com.jalvinex.sf.server.services.user.UserRow;

import java.io.Serializable;

/**
 * A GroupMember row with attributes indicating the values for a single group member.
 *
 * @see GroupMemberList
 */
public class GroupMemberRow extends UserRow implements Cloneable, Serializable {

    // Version ID required for serialization
    private static final long serialVersionUID = -5486818273937717101L;


    /**
     * Clones the GroupMemberRow.
     *
     * @return cloned GroupMemberRow
     */
    public Object clone() throws CloneNotSupportedException {
        // No fields are added here, so the parent's clone copies everything.
        return super.clone();
    }


    /**
     * <code>getColumnDataById</code> method for UserRow objects.
     * Allows you to get the value of a data column if the DataList contains the correct columns.
     *
     * @param  columnId   The column ID.
     * @return Object The column data.
     */
    public Object getColumnDataById(int columnId) {
        // Column ids are read by UserRow alone; this row adds no columns.
        return super.getColumnDataById(columnId);
    }

    /**
     * Compare itself to another object.
     *
     * @return    boolean
     */
    public boolean equals(Object object) {
        if (object == null) return false;
        // Exact class match, so a GroupMemberRow never equals a plain UserRow.
        if (!this.getClass().equals(object.getClass())) {
            return false;
        }
        GroupMemberRow otherDO = (GroupMemberRow) object;
        if (super.equals(otherDO)) {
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
        // With no fields of its own, the parent's hash is consistent with equals.
        return super.hashCode();
    }

    /**
     * Returns string representation of this object.
     *
     * @return    String
     */
    public String toString() {
        return "[GroupMemberRow " + super.toString() + "]";
    }

}
