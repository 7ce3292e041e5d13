/*
 * Declares read-only accessors for system-wide settings: system and admin email, root URL and
 * host, password policy rules and periods, login lockout, username modes and account approval. The
 * interface holds no state and needs no call order, so each value comes from whatever
 * implementation is supplied. Several values that read like numbers or dates are declared as
 * String, such as the two activation code timeouts and the password control effective date, so any
 * parsing falls to the caller.
 */
package com.galroto.ctf.common.configuration;

import java.util.Locale;

public interface Configuration {
    public String getSystemEmail();

    public String getEmailFqdn();

    public String getRootUrl();

    public boolean getDisableProfilePicture();
    
    public String getAdminEmail();

    public Locale getSystemDefaultLocale();

    public boolean getRequireRandomAdminPassword();

    public boolean getRequireUserPasswordChange();

    public String getScmUserEncryptedPassword();

    public String getScmAdminPassword();

    /**
     * Returned as one String rather than a collection, so how several usernames are separated is
     * up to the implementation and its readers.
     */
    public String getUsersWithNoExpiryPassword();

    /**
     * An int, so callers get no null case, and a zero or negative value is not ruled out by the
     * type.
     */
    public int getLoginAttemptLock();

    public boolean getRequirePasswordSecurity();

    public String getPasswordControlEffectiveDate();

    /**
     * The four password periods are plain ints with no unit in the type; callers must read them in
     * the same unit the implementation uses.
     */
    public int getPasswordDisablePeriod();

    public int getPasswordDeletePeriod();

    public int getPasswordExpiryPeriod();

    public int getPasswordWarningPeriod();
    
    /**
     * The restricted and unrestricted disable types are both Strings, returned separately.
     */
    public String getDisableTypeRestricted();
    
    public String getDisableTypeUnrestricted();

    public String getInitialPasswordChangeActivationCodeTimeout();
    
    public String getActivationCodeTimeout();

    public boolean getIsRelaxedUsernameMode();

    public boolean getIsLinuxUsernameMode();

    public boolean getIsUsingExternalUserAuthentication();

    public boolean getApproveNewUserAccounts();

    public boolean getPasswordRequiresMixedCase();

    public boolean getNotifySiteAdminsForSiteActivities();

    public boolean getPasswordRequiresNonAlphaNum();

    public boolean getPasswordRequiresNumber();

    public String getForbiddenPassword();

    public int getMinimumPasswordLength();

    /**
     * The minimum and maximum lengths come from separate getters, and the interface does not
     * require that the minimum be no greater than the maximum.
     */
    public int getMaxPasswordLength();

    public boolean getAllowPasswordDictionaryWord();

    public boolean getAllowUsernameInPassword();

    public int getBatchSize();

    public int getMinimumUsernameLength();

    public boolean getIsAllowNoPasswordOnUserCreation();

    public String getApplicationHost();
    
    public boolean getAllowCaseInsensitiveLogin();
}
