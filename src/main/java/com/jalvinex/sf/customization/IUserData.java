package com.jalvinex.sf.customization;

import com.jalvinex.sf.server.services.user.UserStatus;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public interface IUserData {

    public String getUsername();

    public String getEmail();

    public String getFullName();

    /**
     * Get the locale of the user.
     */
    public Locale getLocale();

    /**
     * Get the time zone of the user.
     */
    public TimeZone getTimeZone();

    /**
     * The last time the user logged in.
     */
    public Date getLastLogin();

    /**
     * Whether the user is a super user.
     */
    public boolean getIsSuperUser();

    /**
     * Whether the user is a restricted user.
     */
    public boolean getIsRestrictedUser();

    /**
     * Get the status of the user.
     */
    public UserStatus getStatus();

    public boolean getIsEulaAccepted();
}
