/*
 * Carries one user's account data between the server services: identity and contact strings,
 * locale and time zone, status, licence types, flags, dates and profile picture data. Most members
 * are plain getters and setters; equals compares every field, while auditableChanges records only
 * the string contact fields and the three flags. Two convenience setters turn a common-package
 * status and a single licence type into the forms held here, and the licence list is always kept
 * as a private list subclass whose string form is comma-separated. The object type is fixed to the
 * user type.
 */
package com.jalvinex.sf.server.services.user;

import com.jalvinex.sf.common.SfSystemException;
import com.jalvinex.sf.common.util.LicenseType;
import com.jalvinex.sf.server.services.auditing.AuditChange;
import com.jalvinex.sf.server.services.auditing.AuditingPropertyType;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.services.core.EntityDO;
import com.jalvinex.sf.server.services.core.ObjectDO;
import com.jalvinex.sf.server.types.GuidKey;
import com.jalvinex.sf.server.types.ObjectType;
import com.jalvinex.sf.server.types.UserKey;
import com.jalvinex.sf.server.types.UserType;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A user of the site: login name, contact data, preferences, status and license.
 */
public class UserDO extends ObjectDO implements com.jalvinex.sf.customization.IUserData, Cloneable, Serializable {

    private static final long serialVersionUID = 1491564305722754757L;

    /**
     * The setters store each value as given, null included; nothing here checks format or length.
     */
    private String mUsername;
    private String mEmail;
    private String mFullName;
    private String mAlternateEmail1;
    private String mAlternateEmail2;
    private String mAlternateEmail3;
    private String mCompanyName;
    private String mDetail;
    private Locale mLocale;
    private TimeZone mTimeZone;
    private UserStatus mStatus;
    /**
     * Only setLicenseType assigns this, so it is either null or a LicenseTypes copy; later changes
     * to the caller's list do not reach it, but the getter hands out this list itself.
     */
    private List<LicenseType> mLicenseType;
    /**
     * Flags default to false until set; they are the only non-string fields that auditableChanges
     * records.
     */
    private boolean mIsSuperUser;
    private boolean mIsRestrictedUser;
    private boolean mIsEulaAccepted;
    private int mUserSurrogateId;
    /**
     * Dates are held as the same Date objects passed in; equals compares them but auditableChanges
     * does not.
     */
    private Date mLastLogin;
    private Date mLastPasswordChange;
    private String mActivationCode;
    /**
     * Profile fields are compared by equals and printed by toString but never audited.
     */
    private GuidKey mProfileFileKey;
    private long mProfileFileSize;
    private String mProfileMimeType;
    private String mProfilePictureLink;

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

    public String getAlternateEmail1() {
        return mAlternateEmail1;
    }

    public void setAlternateEmail1(String alternateEmail1) {
        mAlternateEmail1 = alternateEmail1;
    }

    public String getAlternateEmail2() {
        return mAlternateEmail2;
    }

    public void setAlternateEmail2(String alternateEmail2) {
        mAlternateEmail2 = alternateEmail2;
    }

    public String getAlternateEmail3() {
        return mAlternateEmail3;
    }

    public void setAlternateEmail3(String alternateEmail3) {
        mAlternateEmail3 = alternateEmail3;
    }

    public String getCompanyName() {
        return mCompanyName;
    }

    public void setCompanyName(String companyName) {
        mCompanyName = companyName;
    }

    public String getDetail() {
        return mDetail;
    }

    public void setDetail(String detail) {
        mDetail = detail;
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

    public UserStatus getStatus() {
        return mStatus;
    }

    public void setStatus(UserStatus status) {
        mStatus = status;
    }

    /**
     * The user's licence types; the string form of the list is theirs, comma-separated (such as
     * "ALM"): the form in which the SOAP layer sends and takes a user's licence type and user rows keep it.
     */
    public List<LicenseType> getLicenseType() {
        return mLicenseType;
    }

    public void setLicenseType(List<LicenseType> licenseType) {
        // Copying into LicenseTypes is what makes the list, and so this object's toString, read as
        // "A,B" for two types whose own strings are A and B; null stays null.
        mLicenseType = licenseType == null ? null : new LicenseTypes(licenseType);
    }

    /**
     * Licence types whose string form is theirs, comma-separated.
     */
    private static final class LicenseTypes extends java.util.ArrayList<LicenseType> {
        private static final long serialVersionUID = 1L;

        /**
         * Copies the elements in iteration order, and that order is the order of the joined
         * string.
         */
        LicenseTypes(Collection<LicenseType> licenseTypes) {
            super(licenseTypes);
        }

        public String toString() {
            // Joins the elements' own strings with commas and no spaces: one element gives just
            // its string, an empty list gives an empty string.
            return org.apache.commons.lang.StringUtils.join(this, ",");
        }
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

    public boolean getIsEulaAccepted() {
        return mIsEulaAccepted;
    }

    public void setIsEulaAccepted(boolean isEulaAccepted) {
        mIsEulaAccepted = isEulaAccepted;
    }

    public int getUserSurrogateId() {
        return mUserSurrogateId;
    }

    public void setUserSurrogateId(int userSurrogateId) {
        mUserSurrogateId = userSurrogateId;
    }

    public Date getLastLogin() {
        return mLastLogin;
    }

    public void setLastLogin(Date lastLogin) {
        mLastLogin = lastLogin;
    }

    public Date getLastPasswordChange() {
        return mLastPasswordChange;
    }

    public void setLastPasswordChange(Date lastPasswordChange) {
        mLastPasswordChange = lastPasswordChange;
    }

    public String getActivationCode() {
        return mActivationCode;
    }

    public void setActivationCode(String activationCode) {
        mActivationCode = activationCode;
    }

    public GuidKey getProfileFileKey() {
        return mProfileFileKey;
    }

    public void setProfileFileKey(GuidKey profileFileKey) {
        mProfileFileKey = profileFileKey;
    }

    public long getProfileFileSize() {
        return mProfileFileSize;
    }

    public void setProfileFileSize(long profileFileSize) {
        mProfileFileSize = profileFileSize;
    }

    public String getProfileMimeType() {
        return mProfileMimeType;
    }

    public void setProfileMimeType(String profileMimeType) {
        mProfileMimeType = profileMimeType;
    }

    public String getProfilePictureLink() {
        return mProfilePictureLink;
    }

    public void setProfilePictureLink(String profilePictureLink) {
        mProfilePictureLink = profilePictureLink;
    }

    public boolean equals(Object object) {
        if (!super.equals(object)) {
            return false;
        }
        // Reached only when ObjectDO's equals holds; all 23 fields must then match under
        // DOUtil.compare, including licence lists, dates and profile data, so any one difference
        // makes the users unequal.
        UserDO otherDO = (UserDO) object;
        return DOUtil.compare(mUsername, otherDO.mUsername)
                && DOUtil.compare(mEmail, otherDO.mEmail)
                && DOUtil.compare(mFullName, otherDO.mFullName)
                && DOUtil.compare(mAlternateEmail1, otherDO.mAlternateEmail1)
                && DOUtil.compare(mAlternateEmail2, otherDO.mAlternateEmail2)
                && DOUtil.compare(mAlternateEmail3, otherDO.mAlternateEmail3)
                && DOUtil.compare(mCompanyName, otherDO.mCompanyName)
                && DOUtil.compare(mDetail, otherDO.mDetail)
                && DOUtil.compare(mLocale, otherDO.mLocale)
                && DOUtil.compare(mTimeZone, otherDO.mTimeZone)
                && DOUtil.compare(mStatus, otherDO.mStatus)
                && DOUtil.compare(mLicenseType, otherDO.mLicenseType)
                && DOUtil.compare(mIsSuperUser, otherDO.mIsSuperUser)
                && DOUtil.compare(mIsRestrictedUser, otherDO.mIsRestrictedUser)
                && DOUtil.compare(mIsEulaAccepted, otherDO.mIsEulaAccepted)
                && DOUtil.compare(mUserSurrogateId, otherDO.mUserSurrogateId)
                && DOUtil.compare(mLastLogin, otherDO.mLastLogin)
                && DOUtil.compare(mLastPasswordChange, otherDO.mLastPasswordChange)
                && DOUtil.compare(mActivationCode, otherDO.mActivationCode)
                && DOUtil.compare(mProfileFileKey, otherDO.mProfileFileKey)
                && DOUtil.compare(mProfileFileSize, otherDO.mProfileFileSize)
                && DOUtil.compare(mProfileMimeType, otherDO.mProfileMimeType)
                && DOUtil.compare(mProfilePictureLink, otherDO.mProfilePictureLink);
    }

    public String toString() {
        // Prints all 23 fields in declaration order, the licence list in its comma-joined form,
        // then ObjectDO's string.
        return "[UserDO " + "username = " + mUsername + ", "
                + "email = " + mEmail + ", "
                + "fullName = " + mFullName + ", "
                + "alternateEmail1 = " + mAlternateEmail1 + ", "
                + "alternateEmail2 = " + mAlternateEmail2 + ", "
                + "alternateEmail3 = " + mAlternateEmail3 + ", "
                + "companyName = " + mCompanyName + ", "
                + "detail = " + mDetail + ", "
                + "locale = " + mLocale + ", "
                + "timeZone = " + mTimeZone + ", "
                + "status = " + mStatus + ", "
                + "licenseType = " + mLicenseType + ", "
                + "isSuperUser = " + mIsSuperUser + ", "
                + "isRestrictedUser = " + mIsRestrictedUser + ", "
                + "isEulaAccepted = " + mIsEulaAccepted + ", "
                + "userSurrogateId = " + mUserSurrogateId + ", "
                + "lastLogin = " + mLastLogin + ", "
                + "lastPasswordChange = " + mLastPasswordChange + ", "
                + "activationCode = " + mActivationCode + ", "
                + "profileFileKey = " + mProfileFileKey + ", "
                + "profileFileSize = " + mProfileFileSize + ", "
                + "profileMimeType = " + mProfileMimeType + ", "
                + "profilePictureLink = " + mProfilePictureLink
                + ", " + super.toString() + "]";
    }

    public Collection auditableChanges(EntityDO object) {
        UserDO otherDO = (UserDO) object;
        // Begins with the changes ObjectDO reports and adds one AuditChange per differing field of
        // this class, each holding this object's value first and the other's second.
        Collection changes = super.auditableChanges(otherDO);
        // Only the eight string fields from username through detail and the three flags below are
        // compared here; locale, time zone, status, licence types, the dates and the profile
        // fields add no entry even when they differ.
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
        if (!DOUtil.compare(mAlternateEmail1, otherDO.mAlternateEmail1)) {
            changes.add(new AuditChange("alternateEmail1", AuditingPropertyType.STRING,
                    mAlternateEmail1, otherDO.mAlternateEmail1));
        }
        if (!DOUtil.compare(mAlternateEmail2, otherDO.mAlternateEmail2)) {
            changes.add(new AuditChange("alternateEmail2", AuditingPropertyType.STRING,
                    mAlternateEmail2, otherDO.mAlternateEmail2));
        }
        if (!DOUtil.compare(mAlternateEmail3, otherDO.mAlternateEmail3)) {
            changes.add(new AuditChange("alternateEmail3", AuditingPropertyType.STRING,
                    mAlternateEmail3, otherDO.mAlternateEmail3));
        }
        if (!DOUtil.compare(mCompanyName, otherDO.mCompanyName)) {
            changes.add(new AuditChange("companyName", AuditingPropertyType.STRING,
                    mCompanyName, otherDO.mCompanyName));
        }
        if (!DOUtil.compare(mDetail, otherDO.mDetail)) {
            changes.add(new AuditChange("detail", AuditingPropertyType.STRING, mDetail, otherDO.mDetail));
        }
        // Flags go in as the strings "true" and "false" under the BOOLEAN property type; for
        // example, differing super user flags give the pair "false", "true" or the reverse.
        if (!DOUtil.compare(mIsSuperUser, otherDO.mIsSuperUser)) {
            changes.add(new AuditChange("isSuperUser", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mIsSuperUser), String.valueOf(otherDO.mIsSuperUser)));
        }
        if (!DOUtil.compare(mIsRestrictedUser, otherDO.mIsRestrictedUser)) {
            changes.add(new AuditChange("isRestrictedUser", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mIsRestrictedUser), String.valueOf(otherDO.mIsRestrictedUser)));
        }
        if (!DOUtil.compare(mIsEulaAccepted, otherDO.mIsEulaAccepted)) {
            changes.add(new AuditChange("isEulaAccepted", AuditingPropertyType.BOOLEAN,
                    String.valueOf(mIsEulaAccepted), String.valueOf(otherDO.mIsEulaAccepted)));
        }
        return changes;
    }

    public ObjectType getType() {
        return UserType.getType();
    }

    /**
     * The type of this data object is fixed; any other type is refused.
     */
    public void setType(ObjectType objectType) {
        // Only the type strings are compared; a matching type is accepted but not stored, because
        // getType always answers the user type. A null argument fails with NullPointerException.
        if (!objectType.getTypeString().equals(UserType.getType().getTypeString())) {
            throw new SfSystemException();
        }
    }

    /**
     * Builds a new user key from the GUID of the inherited id on each call.
     */
    public UserKey key() {
        return new UserKey(getId().getGuid());
    }

    /**
     * Takes a status of the common kind as the same status of this kind.
     */
    public void setStatus(com.jalvinex.sf.common.user.UserStatus status) {
        // Null and values already of this package's UserStatus pass straight through; any other
        // common status is mapped by its value through UserStatus.getInstance, so it ends up as
        // this package's status for that value.
        setStatus(status == null || status instanceof UserStatus ? (UserStatus) status : UserStatus.getInstance(status.getValue()));
    }

    /**
     * Gives the user the one license type.
     */
    public void setLicenseType(LicenseType licenseType) {
        // The one type goes into a one-element list, which the list setter then copies into
        // LicenseTypes, so its string form is just that type's string; null clears the list.
        setLicenseType(licenseType == null ? null : new java.util.ArrayList<LicenseType>(java.util.Collections.singletonList(licenseType)));
    }
}
