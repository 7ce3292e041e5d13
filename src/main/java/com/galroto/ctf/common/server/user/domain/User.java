/*
 * Contract for a user record covering identity, password, contact emails, company, role flags,
 * locale and time zone, profile picture data, status, licenses, verification codes and audit
 * fields. Some data appears in two forms: status as a string and as UserStatus, and licenses as a
 * set of UserLicense and as a list of strings. The interface itself does not tie the two forms of
 * either together.
 */
package com.galroto.ctf.common.server.user.domain;

import com.galroto.ctf.common.server.types.UserStatus;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Represents the user table containing the user details
 * 
 */
public interface User {

  /**
   * The surrogate id has only a getter, while the string id can be set.
   */
  public int getSurrogateId();

  public void setId(String id);

  public String getId();

  public String getUsername();

  public void setUsername(String username);

  public String getPassword();

  public void setPassword(String password);

  public String getEmail();

  public void setEmail(String email);

  public String getAlternateEmail1();

  public void setAlternateEmail1(String alternateEmail1);

  public String getAlternateEmail2();

  public void setAlternateEmail2(String alternateEmail2);

  public String getAlternateEmail3();

  public void setAlternateEmail3(String alternateEmail3);

  public String getFullName();

  public void setFullName(String fullName);

  public String getCompanyName();

  public void setCompanyName(String companyName);

  public boolean isSuperUser();

  public void setSuperUser(boolean superUser);

  public boolean isRestrictedUser();

  public void setRestrictedUser(boolean restrictedUser);

  /**
   * getUserStatus below gives the same concept as a UserStatus enum; nothing here keeps the two in
   * step.
   */
  public String getStatus();

  public void setStatus(String status);

  public boolean isEulaAccepted();

  public void setEulaAccepted(boolean eulaAccepted);

  public String getLocale();

  public void setLocale(String locale);

  /**
   * The profile picture is described by a file id, a raw file key, a MIME type, a size and a link,
   * each with its own setter.
   */
  public String getProfileFileId();

  public void setProfileFileId(String profileFileId);

  public void setProfileRawFileKey(String profileRawFileKey);

  public String getProfileRawFileKey();

  public String getDetail();

  public void setDetail(String detail);

  public Date getLastPasswordChange();

  public void setLastPasswordChange(Date lastPasswordChange);

  public String getLastModifiedById();

  public void setLastModifiedById(String lastModifiedById);

  public String getCreatedById();

  public void setCreatedById(String createdById);

  public Date getDateLastModified();

  public void setDateLastModified(Date dateLastModified);

  public String getTimeZone();

  public void setTimeZone(String timeZone);

  public String getActivationCode();

  public void setActivationCode(String activationCode);

  public String getEmailVerificationCode();

  public void setEmailVerificationCode(String emailVerificationCode);

  public int getVersion();

  public void setVersion(int version);

  public Date getDateCreated();

  public void setDateCreated(Date dateCreated);

  public UserStatus getUserStatus();

  public void setUserStatus(UserStatus userStatus);

  /**
   * A flag kept beside the picture fields rather than derived from them.
   */
  public boolean isRemovePicture();

  public void setRemovePicture(boolean removePicture);

  public void setProfileMimeType(String profileMimeType);

  public String getProfileMimeType();

  public void setProfileFileSize(long profileFileSize);

  public long getProfileFileSize();

  public void setProfilePictureLink(String profilePictureLink);

  public String getProfilePictureLink();

  /**
   * The wildcard set lets implementations return their own UserLicense subtype; getUserLicenseList
   * below carries licenses as strings instead.
   */
  public Set<? extends UserLicense> getUserLicenses();

  public void setUserLicenses(Set<? extends UserLicense> userLicenses);

  public List<String> getUserLicenseList();

  public void setUserLicenseList(List<String> userLicenseList);

  public boolean isSpecialUser();

  public void setSpecialUser(boolean specialUser);
}
