package com.jalvinex.sf.soap44.webservices.sfmain;

import org.apache.axis.client.Call;

/**
 * Data object for one user as carried over SOAP. Each field stays null or false until its setter
 * is called, and no setter checks its argument.
 */
public class UserSoapDO extends ObjectSoapDO {
    /**
     * These are the values meant for the status field. setStatus accepts any string, so only
     * callers keep status within this set.
     */
    public static final String STATUS_ACTIVE = "Active";
    public static final String STATUS_PENDING = "Pending";
    public static final String STATUS_DISABLED = "Disabled";
    public static final String STATUS_REMOVED = "Removed";

    private String username;
    private String email;
    private String fullName;
    private String locale;
    private String timeZone;
    /**
     * superUser and restrictedUser are separate flags, and this class does not stop both from
     * being true at once.
     */
    private boolean superUser;
    private boolean restrictedUser;
    /**
     * Holds one of the STATUS_ constants by convention only. It is null until setStatus is called.
     */
    private String status;
    
    /**
     * No-argument constructor, so the object can be created empty and then filled through its
     * setters.
     */
    public UserSoapDO() { }
    
    /**
     * Gets the username.
     * 
     * @return The username.
     */
    public String getUsername() {
        return username;
    }

    /**
     * Sets the username
     * 
     * @param pUsername The username
     */
    public void setUsername(final String pUsername) {
        username = pUsername;
    }

    /**
     * Gets the email address.
     * 
     * @return The email address.
     */
    public String getEmail() {
        return email;
    }

    /**
     * Sets the email address for a user.
     * 
     * @param pEmail The email address for the user
     */
    public void setEmail(String pEmail) {
        email = pEmail;
    }

    /**
     * Gets the full name of the user.
     * 
     * @return The full name.
     */
    public String getFullName() {
        return fullName;
    }

    /**
     * Sets the full name for a user.
     * 
     * @param pFullName The full name for a user
     */
    public void setFullName(String pFullName) {
        fullName = pFullName;
    }
    
    /**
     * Gets the locale of this user object.
     * 
     * @return The locale.
     */
    public String getLocale() {
        return locale;
    }
    
    /**
     * Sets the locale
     * 
     * @param pLocale Locale.
     */
    public void setLocale(String pLocale) {
        locale = pLocale;
    }
    
    /**
     * Gets the time zone of this user.
     * 
     * @return the name of the time zone.
     */
    public String getTimeZone() {
        return timeZone;
    }
    
    /**
     * Sets the time zone of this user.
     * 
     * @param pTimeZoneName name of the time zone. For example, "America/Los_Angeles" is the
     * ID for the Pacific timezone.
     */
    public void setTimeZone(String pTimeZoneName) {
        // The name is stored as given, without checking that it is a known time zone ID.
        timeZone = pTimeZoneName;
    }


    /**
     * Returns whether the user is a 'super user' or not.
     * 
     * @return If SuperUser (all access!) then true 
     */
    public boolean getSuperUser() {
        return superUser;
    }
    
    /**
     * Sets whether the user is a 'super user' or not.
     *
     * @param pSuperUser <code>true</code>  if this this user can do anything to anything.
     */
    public void setSuperUser(boolean pSuperUser) {
        superUser = pSuperUser;
    }
 
    /**
     * Returns whether the user is a restricted user or not.  The only data which
     * a restricted user can see are those artifacts to which they have personal permissions.
     *
     * @return <code>true</code> if the user is a restricted user
     */
    public boolean getRestrictedUser() {
        return restrictedUser;
    }

    /**
     * Sets whether the user is a restricted user or not. The only data which
     * a restricted user can see are those artifacts to which they have personal permissions.
     *
     * @param restrictedUser <code>true</code> if this user is restricted
     */
    public void setRestrictedUser(boolean restrictedUser) {
        this.restrictedUser = restrictedUser;
    }
      

    /**
     * Gets the Status of this user.
     * 
     * @return status of the user.
     */
    public String getStatus() {
        return status;
    }
    
    /**
     * Set the status of this user.
     * 
     * @param pStatus status of the user.
     */
    public void setStatus(String pStatus) {
        status = pStatus;
    }
    
    /**
     * Register this type with the call object.
     *
     * @param call The call object.
     */
    public static void registerTypeMappings(final Call call) { }
}
