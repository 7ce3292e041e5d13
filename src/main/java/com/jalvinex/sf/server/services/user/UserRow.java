/*
 * Holds one user record as a mutable row of nullable fields, readable either through named getters
 * and setters or by numeric column id through getColumnDataById, which dispatches on UserListAlias
 * constants. Equality is field by field: equals first defers to the parent row's equals, then
 * chains private compare helpers that each pass both rows' getter values to DOUtil.compare.
 * Non-null values of the two Date fields are copied on every get and set, so callers never hold
 * the stored instance. License types are kept as one comma-separated string, exposed as a list,
 * and compared as sets so that order and repeats do not matter.
 */
package com.jalvinex.sf.server.services.user;

import com.jalvinex.sf.customization.IUserRow;
import com.jalvinex.sf.server.services.core.CustomDataRow;
import com.jalvinex.sf.server.services.core.DOUtil;
import com.jalvinex.sf.server.types.UserKey;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class UserRow
        extends CustomDataRow
        implements IUserRow, Cloneable, Serializable {
    private static final long serialVersionUID = -6067927336208014058L;

    /**
     * Numeric key kept alongside id; equals compares it, but hashCode does not read it.
     */
    private Integer surrogateId;

    /**
     * The only field hashCode reads, and hashCode calls id.hashCode() directly, so this must be
     * set before the row is hashed or a NullPointerException follows.
     */
    private UserKey id;

    private String username;

    private String email;

    private String alternateEmail1;

    private String alternateEmail2;

    private String alternateEmail3;

    /**
     * Private copy: getDateCreated and setDateCreated copy in both directions, so changes made
     * through an outside Date reference never reach this field.
     */
    private Date dateCreated;

    private String fullName;

    private String companyName;

    private Boolean isSuperUser;

    private Boolean isRestrictedUser;

    private Boolean isSpecialUser;

    private String status;

    private Boolean isEulaAccepted;

    private Integer version;

    private String locale;

    private String timeZone;

    private String password;

    /**
     * Held as an Integer rather than a Date, so it gets none of the copying done for the Date
     * fields and is compared and printed as a plain number.
     */
    private Integer passwordLastChangeDate;

    /**
     * Raw comma-separated text such as "A,B"; only getLicenseType parses it, and toString prints
     * it unparsed.
     */
    private String licenseType;

    private Date lastLogin;

    /**
     * Treated like any stored field in equals and in column lookup, so two rows with the same user
     * data but different scores are not equal.
     */
    private Float searchScore;

    /**
     * Adds nothing to the parent's clone, so the copy's fields are exactly what CustomDataRow's
     * clone produces.
     */
    public Object clone()
            throws CloneNotSupportedException {
        return super.clone();
    }

    public Integer getSurrogateId() {
        return surrogateId;
    }

    public void setSurrogateId(Integer surrogateId) {
        this.surrogateId = surrogateId;
    }

    /**
     * Each compare helper below passes the getter values of both rows to DOUtil.compare; they are
     * private and are called only from equals, which chains them.
     */
    private boolean compareSurrogateId(UserRow otherDO) {
        return DOUtil.compare(getSurrogateId(),
                otherDO.getSurrogateId());
    }

    public UserKey getId() {
        return id;
    }

    public void setId(UserKey id) {
        this.id = id;
    }

    private boolean compareId(UserRow otherDO) {
        return DOUtil.compare(getId(),
                otherDO.getId());
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    private boolean compareUsername(UserRow otherDO) {
        return DOUtil.compare(getUsername(),
                otherDO.getUsername());
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    private boolean compareEmail(UserRow otherDO) {
        return DOUtil.compare(getEmail(),
                otherDO.getEmail());
    }

    public String getAlternateEmail1() {
        return alternateEmail1;
    }

    public void setAlternateEmail1(String alternateEmail1) {
        this.alternateEmail1 = alternateEmail1;
    }

    private boolean compareAlternateEmail1(UserRow otherDO) {
        return DOUtil.compare(getAlternateEmail1(),
                otherDO.getAlternateEmail1());
    }

    public String getAlternateEmail2() {
        return alternateEmail2;
    }

    public void setAlternateEmail2(String alternateEmail2) {
        this.alternateEmail2 = alternateEmail2;
    }

    private boolean compareAlternateEmail2(UserRow otherDO) {
        return DOUtil.compare(getAlternateEmail2(),
                otherDO.getAlternateEmail2());
    }

    public String getAlternateEmail3() {
        return alternateEmail3;
    }

    public void setAlternateEmail3(String alternateEmail3) {
        this.alternateEmail3 = alternateEmail3;
    }

    private boolean compareAlternateEmail3(UserRow otherDO) {
        return DOUtil.compare(getAlternateEmail3(),
                otherDO.getAlternateEmail3());
    }

    /**
     * Returns a clone rather than the stored Date, so calling setTime on the result leaves this
     * row unchanged; a null field comes back as null.
     */
    public Date getDateCreated() {
        if (dateCreated == null) {
            return null;
        }
        return (Date) dateCreated.clone();
    }

    /**
     * Stores a new Date built from getTime instead of the caller's reference, so later changes to
     * the argument do not alter the row; null clears the field.
     */
    public void setDateCreated(Date dateCreated) {
        if (dateCreated == null) {
            this.dateCreated = null;
        } else {
            this.dateCreated = new Date(dateCreated.getTime());
        }
    }

    private boolean compareDateCreated(UserRow otherDO) {
        return DOUtil.compare(getDateCreated(),
                otherDO.getDateCreated());
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    private boolean compareFullName(UserRow otherDO) {
        return DOUtil.compare(getFullName(),
                otherDO.getFullName());
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    private boolean compareCompanyName(UserRow otherDO) {
        return DOUtil.compare(getCompanyName(),
                otherDO.getCompanyName());
    }

    public Boolean getIsSuperUser() {
        return isSuperUser;
    }

    public void setIsSuperUser(Boolean isSuperUser) {
        this.isSuperUser = isSuperUser;
    }

    private boolean compareIsSuperUser(UserRow otherDO) {
        return DOUtil.compare(getIsSuperUser(),
                otherDO.getIsSuperUser());
    }

    public Boolean getIsRestrictedUser() {
        return isRestrictedUser;
    }

    public void setIsRestrictedUser(Boolean isRestrictedUser) {
        this.isRestrictedUser = isRestrictedUser;
    }

    private boolean compareIsRestrictedUser(UserRow otherDO) {
        return DOUtil.compare(getIsRestrictedUser(),
                otherDO.getIsRestrictedUser());
    }

    public Boolean getIsSpecialUser() {
        return isSpecialUser;
    }

    public void setIsSpecialUser(Boolean isSpecialUser) {
        this.isSpecialUser = isSpecialUser;
    }

    private boolean compareIsSpecialUser(UserRow otherDO) {
        return DOUtil.compare(getIsSpecialUser(),
                otherDO.getIsSpecialUser());
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private boolean compareStatus(UserRow otherDO) {
        return DOUtil.compare(getStatus(),
                otherDO.getStatus());
    }

    public Boolean getIsEulaAccepted() {
        return isEulaAccepted;
    }

    public void setIsEulaAccepted(Boolean isEulaAccepted) {
        this.isEulaAccepted = isEulaAccepted;
    }

    private boolean compareIsEulaAccepted(UserRow otherDO) {
        return DOUtil.compare(getIsEulaAccepted(),
                otherDO.getIsEulaAccepted());
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    private boolean compareVersion(UserRow otherDO) {
        return DOUtil.compare(getVersion(),
                otherDO.getVersion());
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    private boolean compareLocale(UserRow otherDO) {
        return DOUtil.compare(getLocale(),
                otherDO.getLocale());
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    private boolean compareTimeZone(UserRow otherDO) {
        return DOUtil.compare(getTimeZone(),
                otherDO.getTimeZone());
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    private boolean comparePassword(UserRow otherDO) {
        return DOUtil.compare(getPassword(),
                otherDO.getPassword());
    }

    public Integer getPasswordLastChangeDate() {
        return passwordLastChangeDate;
    }

    public void setPasswordLastChangeDate(Integer passwordLastChangeDate) {
        this.passwordLastChangeDate = passwordLastChangeDate;
    }

    private boolean comparePasswordLastChangeDate(UserRow otherDO) {
        return DOUtil.compare(getPasswordLastChangeDate(),
                otherDO.getPasswordLastChangeDate());
    }

    /**
     * Splits the stored text on commas without trimming: "A,B" gives [A, B] and "A, B" gives [A, "
     * B"], while String.split drops trailing empty strings, so "A,B," also gives [A, B]. The
     * result is a fixed-size list from Arrays.asList, so calling add or remove on it throws
     * UnsupportedOperationException.
     */
    public List<String> getLicenseType() {
        return Arrays.asList(licenseType.split(","));
    }

    public void setLicenseType(String licenseType) {
        this.licenseType = licenseType;
    }

    /**
     * Both lists are wrapped in HashSets, so order and duplicates are ignored: "A,B" and "B,A,A"
     * both become {A, B} and compare equal, but "A" and "A, B" do not.
     */
    private boolean compareLicenseType(UserRow otherDO) {
        return DOUtil.compare(new HashSet(getLicenseType()),
                new HashSet(otherDO.getLicenseType()));
    }

    /**
     * Same copying as getDateCreated: the caller gets a clone, or null when the field is unset.
     */
    public Date getLastLogin() {
        if (lastLogin == null) {
            return null;
        }
        return (Date) lastLogin.clone();
    }

    /**
     * Copies the millisecond value into a new Date, so the caller's object is not kept; null
     * clears the field.
     */
    public void setLastLogin(Date lastLogin) {
        if (lastLogin == null) {
            this.lastLogin = null;
        } else {
            this.lastLogin = new Date(lastLogin.getTime());
        }
    }

    private boolean compareLastLogin(UserRow otherDO) {
        return DOUtil.compare(getLastLogin(),
                otherDO.getLastLogin());
    }

    public Float getSearchScore() {
        return searchScore;
    }

    public void setSearchScore(Float searchScore) {
        this.searchScore = searchScore;
    }

    private boolean compareSearchScore(UserRow otherDO) {
        return DOUtil.compare(getSearchScore(),
                otherDO.getSearchScore());
    }

    /**
     * Maps a numeric column id to the matching getter, so values arrive with the same copying and
     * parsing as the named getters: a Date is a fresh copy, and the license-type column yields the
     * split List rather than the raw string.
     */
    public Object getColumnDataById(int columnId) {
        switch (columnId) {
            // SurrogateId
            case UserListAlias.i_SURROGATE_ID: {
                return getSurrogateId();
            }

            // Id
            case UserListAlias.i_ID: {
                return getId();
            }

            // Username
            case UserListAlias.i_USERNAME: {
                return getUsername();
            }

            // Email
            case UserListAlias.i_EMAIL: {
                return getEmail();
            }

            // AlternateEmail1
            case UserListAlias.i_ALTERNATE_EMAIL1: {
                return getAlternateEmail1();
            }

            // AlternateEmail2
            case UserListAlias.i_ALTERNATE_EMAIL2: {
                return getAlternateEmail2();
            }

            // AlternateEmail3
            case UserListAlias.i_ALTERNATE_EMAIL3: {
                return getAlternateEmail3();
            }

            // DateCreated
            case UserListAlias.i_DATE_CREATED: {
                return getDateCreated();
            }

            // FullName
            case UserListAlias.i_FULL_NAME: {
                return getFullName();
            }

            // CompanyName
            case UserListAlias.i_COMPANY_NAME: {
                return getCompanyName();
            }

            // IsSuperUser
            case UserListAlias.i_IS_SUPER_USER: {
                return getIsSuperUser();
            }

            // IsRestrictedUser
            case UserListAlias.i_IS_RESTRICTED_USER: {
                return getIsRestrictedUser();
            }

            // Status
            case UserListAlias.i_STATUS: {
                return getStatus();
            }

            // IsEulaAccepted
            case UserListAlias.i_IS_EULA_ACCEPTED: {
                return getIsEulaAccepted();
            }

            // Version
            case UserListAlias.i_VERSION: {
                return getVersion();
            }

            // Locale
            case UserListAlias.i_LOCALE: {
                return getLocale();
            }

            // TimeZone
            case UserListAlias.i_TIME_ZONE: {
                return getTimeZone();
            }

            // Password
            case UserListAlias.i_PASSWORD: {
                return getPassword();
            }

            // PasswordLastChangeDate
            case UserListAlias.i_PASSWORD_LAST_CHANGE_DATE: {
                return getPasswordLastChangeDate();
            }

            // LicenseType
            case UserListAlias.i_LICENSE_TYPE: {
                return getLicenseType();
            }

            // LastLogin
            case UserListAlias.i_LAST_LOGIN: {
                return getLastLogin();
            }

            // SearchScore
            case UserListAlias.i_SEARCH_SCORE: {
                return getSearchScore();
            }

            // Any id without a case here throws IllegalArgumentException, and its message is
            // "columnId: " followed by that id.
            default: {
                String msg = "columnId: " + columnId;
                throw new IllegalArgumentException(msg);
            }
        }
    }

    /**
     * Requires exactly the same runtime class, so an instance of a subclass never equals a plain
     * UserRow. The parent's equals runs first, and the && chain stops at the first field that
     * differs.
     */
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        if (this.getClass() != object.getClass()) {
            return false;
        }
        UserRow otherDO = (UserRow) object;
        if (super.equals(otherDO)
                && compareSurrogateId(otherDO)
                && compareId(otherDO)
                && compareUsername(otherDO)
                && compareEmail(otherDO)
                && compareAlternateEmail1(otherDO)
                && compareAlternateEmail2(otherDO)
                && compareAlternateEmail3(otherDO)
                && compareDateCreated(otherDO)
                && compareFullName(otherDO)
                && compareCompanyName(otherDO)
                && compareIsSuperUser(otherDO)
                && compareIsRestrictedUser(otherDO)
                && compareStatus(otherDO)
                && compareIsEulaAccepted(otherDO)
                && compareVersion(otherDO)
                && compareLocale(otherDO)
                && compareTimeZone(otherDO)
                && comparePassword(otherDO)
                && comparePasswordLastChangeDate(otherDO)
                && compareLicenseType(otherDO)
                && compareLastLogin(otherDO)
                && compareSearchScore(otherDO)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only id feeds the hash, so rows that share an id but differ elsewhere get the same hash
     * code, while equals still tells them apart.
     */
    public int hashCode() {
        return id.hashCode();
    }

    /**
     * Prints the raw fields rather than the getters, so licenseType shows as its stored comma text
     * and dates use Date.toString; the parent's text comes last, inside the closing bracket.
     */
    public String toString() {
        return "[UserRow " + "surrogateId = " + surrogateId + ", " +
                "id = " + id + ", " +
                "username = " + username + ", " +
                "email = " + email + ", " +
                "alternateEmail1 = " + alternateEmail1 + ", " +
                "alternateEmail2 = " + alternateEmail2 + ", " +
                "alternateEmail3 = " + alternateEmail3 + ", " +
                "dateCreated = " + dateCreated + ", " +
                "fullName = " + fullName + ", " +
                "companyName = " + companyName + ", " +
                "isSuperUser = " + isSuperUser + ", " +
                "isRestrictedUser = " + isRestrictedUser + ", " +
                "isSpecialUser = " + isSpecialUser + ", " +
                "status = " + status + ", " +
                "isEulaAccepted = " + isEulaAccepted + ", " +
                "version = " + version + ", " +
                "locale = " + locale + ", " +
                "timeZone = " + timeZone + ", " +
                "password = " + password + ", " +
                "passwordLastChangeDate = " + passwordLastChangeDate + ", " +
                "licenseType = " + licenseType + ", " +
                "lastLogin = " + lastLogin + ", " +
                "searchScore = " + searchScore + ", " +
                super.toString() + "]";
    }
}
