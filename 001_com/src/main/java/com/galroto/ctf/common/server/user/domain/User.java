/*
 * Mutable user account contract covering identity, credentials, contact addresses, account flags,
 * profile picture data, LDAP linkage, licenses and audit fields. Every property has a getter and a
 * setter except the surrogate id and the typed license set, which are read-only here. Licenses
 * appear twice, as a set of UserLicense objects and as a list of strings with its own setter.
 */
package com.galroto.ctf.common.server.user.domain;

import java.util.List;
import java.util.Set;

public interface User {

    /**
     * Integer surrogate id, kept apart from the string id below; with no setter in this contract,
     * callers can only read it.
     */
    int getSurrogateId();

    void setId(String id);

    String getId();

    java.lang.String getUsername();

    void setUsername(java.lang.String username);

    java.lang.String getPassword();

    void setPassword(java.lang.String password);

    java.lang.String getEmail();

    void setEmail(java.lang.String email);

    java.lang.String getAlternateEmail1();

    void setAlternateEmail1(java.lang.String alternateEmail1);

    java.lang.String getAlternateEmail2();

    void setAlternateEmail2(java.lang.String alternateEmail2);

    java.lang.String getAlternateEmail3();

    void setAlternateEmail3(java.lang.String alternateEmail3);

    java.lang.String getFullName();

    void setFullName(java.lang.String fullName);

    java.lang.String getCompanyName();

    void setCompanyName(java.lang.String companyName);

    /**
     * The flags declared as boolean (super, restricted, EULA, remove picture, special, default,
     * local) are primitive, so unlike the String and Date fields they can never be null.
     */
    boolean isSuperUser();

    void setSuperUser(boolean superUser);

    boolean isRestrictedUser();

    void setRestrictedUser(boolean restrictedUser);

    java.lang.String getStatus();

    void setStatus(java.lang.String status);

    boolean isEulaAccepted();

    void setEulaAccepted(boolean eulaAccepted);

    java.lang.String getLocale();

    void setLocale(java.lang.String locale);

    java.lang.String getProfileFileId();

    void setProfileFileId(java.lang.String profileFileId);

    void setProfileRawFileKey(java.lang.String profileRawFileKey);

    java.lang.String getProfileRawFileKey();

    java.lang.String getDetail();

    void setDetail(java.lang.String detail);

    java.util.Date getLastPasswordChange();

    void setLastPasswordChange(java.util.Date lastPasswordChange);

    java.lang.String getLastModifiedById();

    void setLastModifiedById(java.lang.String lastModifiedById);

    java.lang.String getCreatedById();

    void setCreatedById(java.lang.String createdById);

    java.util.Date getDateLastModified();

    void setDateLastModified(java.util.Date dateLastModified);

    java.lang.String getTimeZone();

    void setTimeZone(java.lang.String timeZone);

    java.lang.String getActivationCode();

    void setActivationCode(java.lang.String activationCode);

    java.lang.String getEmailVerificationCode();

    void setEmailVerificationCode(java.lang.String emailVerificationCode);

    int getVersion();

    void setVersion(int version);

    java.util.Date getDateCreated();

    void setDateCreated(java.util.Date dateCreated);

    boolean isRemovePicture();

    void setRemovePicture(boolean removePicture);

    void setProfileMimeType(java.lang.String profileMimeType);

    java.lang.String getProfileMimeType();

    /**
     * Size is a long, so values above the int limit of 2,147,483,647 bytes can be stored without
     * overflow.
     */
    void setProfileFileSize(long profileFileSize);

    long getProfileFileSize();

    void setProfilePictureLink(java.lang.String profilePictureLink);

    java.lang.String getProfilePictureLink();

    /**
     * The upper-bounded wildcard lets an implementation return a set of any UserLicense subtype,
     * but through this type callers cannot add elements to it apart from null.
     */
    Set<? extends UserLicense> getUserLicenses();
    
    /**
     * String list of licenses with its own setter; nothing in this contract keeps it in step with
     * the typed set above, so code that changes one must handle the other.
     */
    List<String> getUserLicenseList();
    
    void setUserLicenseList(List<String> userLicenseList);

    boolean isSpecialUser();

    void setSpecialUser(boolean specialUser);

    /**
     * The LDAP DN, server URL and username are plain strings; no link between them and the
     * localUser flag is enforced here.
     */
    java.lang.String getLdapDN();

    void setLdapDN(java.lang.String ldapDN);

    boolean isDefaultUser();

    void setDefaultUser(boolean defaultUser);

    boolean isLocalUser();

    void setLocalUser(boolean localUser);

    java.lang.String getLdapServerUrl();

    void setLdapServerUrl(java.lang.String ldapServerUrl);

    java.lang.String getLdapUsername();

    void setLdapUsername(java.lang.String ldapUsername);
}
