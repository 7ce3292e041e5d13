/*
 * Holds one user request as five plain fields: id, username, full name, email and creation date.
 * getColumnDataById reads a field by the numeric id defined in UserRequestListAlias, so list code
 * can fetch column values without knowing the getters. equals and toString add these fields to the
 * state inherited from CustomDataRow.
 */
package com.jalvinex.sf.server.services.core;

import com.jalvinex.sf.server.types.RequestKey;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of a UserRequestList.
 */
public class UserRequestRow extends CustomDataRow implements Cloneable, Serializable {

    private static final long serialVersionUID = -157209796661740682L;

    private RequestKey id;
    private String username;
    private String fullName;
    private String email;
    private Date createdDate;

    public RequestKey getId() {
        return id;
    }

    public void setId(RequestKey id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * @param columnId a column id of UserRequestListAlias
     * @return the value of that column; an unknown id is refused with IllegalArgumentException
     */
    public Object getColumnDataById(int columnId) {
        // Each case reads through its getter, so ids 0 to 4 give id, username, fullName, email and
        // createdDate. Id 5, the value of UserRequestListAlias.getNextColumnId, already falls to
        // the default.
        switch (columnId) {
            case UserRequestListAlias.i_ID:
                return getId();
            case UserRequestListAlias.i_USERNAME:
                return getUsername();
            case UserRequestListAlias.i_FULL_NAME:
                return getFullName();
            case UserRequestListAlias.i_EMAIL:
                return getEmail();
            case UserRequestListAlias.i_CREATED_DATE:
                return getCreatedDate();
            default:
                throw new IllegalArgumentException("columnId: " + columnId);
        }
    }

    public boolean equals(Object object) {
        // Only the exact same class qualifies, so a subclass instance never equals a
        // UserRequestRow, and the inherited state must match before any field is looked at.
        if (object == null || getClass() != object.getClass() || !super.equals(object)) {
            return false;
        }
        UserRequestRow otherRow = (UserRequestRow) object;
        // Fields are compared with DOUtil.compare in declaration order, and the comparison stops
        // at the first one that differs.
        return DOUtil.compare(id, otherRow.id)
                && DOUtil.compare(username, otherRow.username)
                && DOUtil.compare(fullName, otherRow.fullName)
                && DOUtil.compare(email, otherRow.email)
                && DOUtil.compare(createdDate, otherRow.createdDate);
    }

    public int hashCode() {
        // Hashes only the inherited state. Because equals also requires super.equals, equal rows
        // still share a hash as long as CustomDataRow keeps its own equals and hashCode
        // consistent.
        return super.hashCode();
    }

    public String toString() {
        return "[UserRequestRow " + "id = " + id
                + ", " + "username = " + username
                + ", " + "fullName = " + fullName
                + ", " + "email = " + email
                + ", " + "createdDate = " + createdDate
                + ", " + super.toString() + "]";
    }
}
