/*
 * Carries the details of a requested user account on top of the request state kept by RequestDO:
 * login name, contact and company, password, locale, time zone and two role flags. Plain getters
 * and setters hold the values. equals compares all of them after the superclass's own check, and
 * toString prints them with the password masked. auditableChanges extends the superclass's change
 * list with entries for the fields that are audited.
 */
package com.jalvinex.sf.server.services.user;

import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.requestapproval.RequestDO;

import java.io.Serializable;
import java.util.Collection;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A request for a new user account.
 */
public class UserRequestDO extends RequestDO implements Cloneable, Serializable {

    /**
     * Fixed so that serialized forms stay readable across builds as long as the field set stays
     * compatible.
     */
    private static final long serialVersionUID = -1626413841187819895L;

    private String mUsername;
    private String mEmail;
    private String mFullName;
    private String mCompanyName;
    /**
     * Held exactly as set; only toString hides it, and auditableChanges never reports it.
     */
    private String mPassword;
    private Locale mLocale;
    private TimeZone mTimeZone;
    /**
     * Both flags stay false until set.
     */
    private boolean mIsSuperUser;
    private boolean mIsRestrictedUser;
    private String mLastModifiedByFullName;

    public String getUsername() {
        return mUsername;
    }

    public void setUsername(String username) {
        mUsername = username;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getFullName() {
        return mFullName;
    }

    public void setFullName(String fullName) {
        mFullName = fullName;
    }

    public String getCompanyName() {
        return mCompanyName;
    }

    public void setCompanyName(String companyName) {
        mCompanyName = companyName;
    }

    public String getPassword() {
        return mPassword;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public Locale getLocale() {
        return mLocale;
    }

    public void setLocale(Locale locale) {
        mLocale = locale;
    }

    public TimeZone getTimeZone() {
        return mTimeZone;
    }

    public void setTimeZone(TimeZone timeZone) {
        mTimeZone = timeZone;
    }

    public boolean getIsSuperUser() {
        return mIsSuperUser;
    }

    public void setIsSuperUser(boolean isSuperUser) {
        mIsSuperUser = isSuperUser;
    }

    public boolean getIsRestrictedUser() {
        return mIsRestrictedUser;
    }

    public void setIsRestrictedUser(boolean isRestrictedUser) {
        mIsRestrictedUser = isRestrictedUser;
    }

    public String getLastModifiedByFullName() {
        return mLastModifiedByFullName;
    }

    public void setLastModifiedByFullName(String lastModifiedByFullName) {
        mLastModifiedByFullName = lastModifiedByFullName;
    }

    public boolean equals(Object object) {
        // super.equals decides first; the cast below relies on it having returned true, and an
        // object of another class that got past it would throw ClassCastException there.
        if (!super.equals(object)) {
            return false;
        }
        UserRequestDO otherDO = (UserRequestDO) object;
        // Every one of the ten fields, the password and last-modifier name included, must match
        // for the objects to be equal.
        return DOUtil.compare(mUsername, otherDO.mUsername)
                && DOUtil.compare(mEmail, otherDO.mEmail)
                && DOUtil.compare(mFullName, otherDO.mFullName)
                && DOUtil.compare(mCompanyName, otherDO.mCompanyName)
                && DOUtil.compare(mPassword, otherDO.mPassword)
                && DOUtil.compare(mLocale, otherDO.mLocale)
                && DOUtil.compare(mTimeZone, otherDO.mTimeZone)
                && DOUtil.compare(mIsSuperUser, otherDO.mIsSuperUser)
                && DOUtil.compare(mIsRestrictedUser, otherDO.mIsRestrictedUser)
                && DOUtil.compare(mLastModifiedByFullName, otherDO.mLastModifiedByFullName);
    }

    public String toString() {
        // A set password prints as asterisks and an unset one as null, so the output shows whether
        // one exists but never its text; the superclass's string is appended last.
        return "[UserRequestDO " + "username = " + mUsername + ", "
                + "email = " + mEmail + ", "
                + "fullName = " + mFullName + ", "
                + "companyName = " + mCompanyName + ", "
                + "password = " + (mPassword == null ? null : "********") + ", "
                + "locale = " + mLocale + ", "
                + "timeZone = " + mTimeZone + ", "
                + "isSuperUser = " + mIsSuperUser + ", "
                + "isRestrictedUser = " + mIsRestrictedUser + ", "
                + "lastModifiedByFullName = " + mLastModifiedByFullName
                + ", " + super.toString() + "]";
    }

    public Collection auditableChanges(EntityDO object) {
        // The argument must be a UserRequestDO or this cast throws ClassCastException.
        UserRequestDO otherDO = (UserRequestDO) object;
        // Starts from the changes the superclass finds and adds to that same collection.
        Collection changes = super.auditableChanges(otherDO);
        // Each differing field adds one AuditChange with this object's value first and the
        // argument's second; password, locale, time zone and last-modifier name are never added
        // here.
        if (!DOUtil.compare(mUsername, otherDO.mUsername)) {
            changes.add(new AuditChange("username", AuditingPropertyType.STRING,
                    mUsername, otherDO.mUsername));
        }
        if (!DOUtil.compare(mEmail, otherDO.mEmail)) {
            changes.add(new AuditChange("email", AuditingPropertyType.STRING, mEmail, otherDO.mEmail));
        }
        if (!DOUtil.compare(mFullName, otherDO.mFullName)) {
            changes.add(new AuditChange("fullName", AuditingPropertyType.STRING,
                    mFullName, otherDO.mFullName));
        }
        if (!DOUtil.compare(mCompanyName, otherDO.mCompanyName)) {
            changes.add(new AuditChange("companyName", AuditingPropertyType.STRING,
                    mCompanyName, otherDO.mCompanyName));
        }
        if (!DOUtil.compare(mIsSuperUser, otherDO.mIsSuperUser)) {
            // Flags are written as text through String.valueOf: for example, false here and true
            // in the argument yields isSuperUser with "false" and "true".
            changes.add(new AuditChange("isSuperUser", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mIsSuperUser), String.valueOf(otherDO.mIsSuperUser)));
        }
        if (!DOUtil.compare(mIsRestrictedUser, otherDO.mIsRestrictedUser)) {
            changes.add(new AuditChange("isRestrictedUser", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mIsRestrictedUser), String.valueOf(otherDO.mIsRestrictedUser)));
        }
        return changes;
    }
}
