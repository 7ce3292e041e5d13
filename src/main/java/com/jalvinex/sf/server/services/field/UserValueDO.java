/*
 * Holds the user picked for a user field: the user's key together with the username and the full
 * name. equals and auditableChanges both extend the inherited results with the same three
 * properties, so a new property has to be added to both.
 */
package com.jalvinex.sf.server.services.field;

import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.types.UserKey;

import java.io.Serializable;
import java.util.Collection;

/**
 * A user chosen as the value of a user field.
 */
public class UserValueDO extends EntityDO implements Cloneable, Serializable {

    private static final long serialVersionUID = 641367247901005568L;

    private UserKey mUserKey;
    private String mUsername;
    private String mFullName;

    public UserKey getUserKey() {
        return mUserKey;
    }

    public void setUserKey(UserKey userKey) {
        mUserKey = userKey;
    }

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    public String getFullName() {
        return mFullName;
    }

    public void setFullName(String fullName) {
        mFullName = fullName;
    }

    public boolean equals(Object object) {
        if (!super.equals(object)) {
            return false;
        }
        UserValueDO otherDO = (UserValueDO) object;
        // Reached only when super.equals accepted object. Two values with the same key but
        // different names are not equal.
        return DOUtil.compare(mUserKey, otherDO.mUserKey)
                && DOUtil.compare(mUsername, otherDO.mUsername)
                && DOUtil.compare(mFullName, otherDO.mFullName);
    }

    public String toString() {
        return "[UserValueDO " + "userKey = " + mUserKey + ", "
                + "username = " + mUsername + ", "
                + "fullName = " + mFullName
                + ", " + super.toString() + "]";
    }

    public Collection auditableChanges(EntityDO object) {
        UserValueDO otherDO = (UserValueDO) object;
        // Appends one change to the inherited list for each property that differs, with this
        // object's value first. The key is recorded as GUID text through toGuid, under the type
        // looked up by "UserKey".
        Collection changes = super.auditableChanges(otherDO);
        if (!DOUtil.compare(mUserKey, otherDO.mUserKey)) {
            changes.add(new AuditChange("userKey", AuditingPropertyType.lookup("UserKey"),
                    toGuid(mUserKey), toGuid(otherDO.mUserKey)));
        }
        if (!DOUtil.compare(mUsername, otherDO.mUsername)) {
            changes.add(new AuditChange("username", AuditingPropertyType.STRING,
                    mUsername, otherDO.mUsername));
        }
        // Names are plain strings, so full names "A" and "B" add AuditChange("fullName", STRING,
        // "A", "B").
        if (!DOUtil.compare(mFullName, otherDO.mFullName)) {
            changes.add(new AuditChange("fullName", AuditingPropertyType.STRING,
                    mFullName, otherDO.mFullName));
        }
        return changes;
    }
}
