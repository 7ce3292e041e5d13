/*
 * Holds one login record: a user surrogate id and a last-login date. Date values are copied on the
 * way in and on the way out, so a row owns its Date. Columns can be read by numeric id, and two
 * rows are equal when their classes, their superclass state and both fields match.
 */
package com.jalvinex.sf.server.services.user;

import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;

import java.io.Serializable;
import java.util.Date;

public class UserLoginRow extends CustomDataRow implements Cloneable, Serializable {

    private static final long serialVersionUID = 8555323788393982613L;

    private Integer userSurrogateId;
    private Date lastLogin;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public Integer getUserSurrogateId() {
        return userSurrogateId;
    }

    public void setUserSurrogateId(Integer userSurrogateId) {
        this.userSurrogateId = userSurrogateId;
    }

    private boolean compareUserSurrogateId(UserLoginRow otherDO) {
        return DOUtil.compare(getUserSurrogateId(), otherDO.getUserSurrogateId());
    }

    /**
     * Returns a clone, so a caller that changes the returned Date leaves the stored value
     * unchanged. A null date stays null.
     */
    public Date getLastLogin() {
        if (lastLogin == null) {
            return null;
        }
        return (Date) lastLogin.clone();
    }

    /**
     * Stores a new Date built from the argument's time, so later changes to the caller's object do
     * not reach the row.
     */
    public void setLastLogin(Date lastLogin) {
        if (lastLogin == null) {
            this.lastLogin = null;
        } else {
            this.lastLogin = new Date(lastLogin.getTime());
        }
    }

    private boolean compareLastLogin(UserLoginRow otherDO) {
        return DOUtil.compare(getLastLogin(), otherDO.getLastLogin());
    }

    /**
     * Maps a column id to its getter, with the same ids that UserLoginList.addRow switches on. An
     * unknown id throws IllegalArgumentException, for example with the message "columnId: 7".
     */
    public Object getColumnDataById(int columnId) {
        switch (columnId) {
        case UserLoginListAlias.i_USER_SURROGATE_ID:
            {
            return getUserSurrogateId();
        }
        case UserLoginListAlias.i_LAST_LOGIN:
            {
            return getLastLogin();
        }
        default:
            {
            String msg = "columnId: " + columnId;
            throw new IllegalArgumentException(msg);
        }
        }
    }

    @Override
    public boolean equals(Object object) {
        // Compares exact classes, so an instance of a subclass is never equal to a plain
        // UserLoginRow.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        UserLoginRow otherDO = (UserLoginRow) object;
        if (!super.equals(otherDO)) {
            return false;
        }
        if (!compareUserSurrogateId(otherDO)) {
            return false;
        }
        if (!compareLastLogin(otherDO)) {
            return false;
        }
        return true;
    }

    /**
     * Only the superclass hash is used, and neither field feeds it. Equal rows still hash alike as
     * long as the superclass hash agrees with the superclass equality that equals also requires.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        // Reads the lastLogin field directly, without the copy the getter makes.
        return "[UserLoginRow" + " " + "userSurrogateId = " + userSurrogateId + ", " + "lastLogin = " + lastLogin + ", " + super.toString() + "]";
    }
}
