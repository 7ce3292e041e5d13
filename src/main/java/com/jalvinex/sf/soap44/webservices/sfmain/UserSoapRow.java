package com.jalvinex.sf.soap44.webservices.sfmain;

import org.apache.axis.client.Call;

/**
 * Shorter user record used inside UserSoapList. Compared with UserSoapDO, it has no locale, time
 * zone or restricted-user flag.
 */
public class UserSoapRow { 
    public UserSoapRow() { }
    
    /**
     * Returns the user name.
     *
     * @return the user name 
     */
    public String getUserName() {
        // This is getUserName here but getUsername in UserSoapDO, so the two classes expose
        // different bean property names.
        return userName;
    }
    
    /**
     * Sets the user name.
     *
     * @param pUserName the user name 
     */
    public void setUserName(String pUserName) {
        userName = pUserName;
    }
    
    /**
     * Returns the email.
     *
     * @return the email
     */
    public String getEmail() {
        return email;
    }
    
    /**
     * Sets the email.
     * 
     * @param pEmail the email
     */
    public void setEmail(String pEmail) {
        email = pEmail;
    }
    
    /**
     * Returns the full name.
     *
     * @return the full name
     */
    public String getFullName() {
        return fullName;
    }
    
    /**
     * Sets the full name.
     *
     * @param pFullName the full name 
     */
    public void setFullName(String pFullName) {
        fullName = pFullName;
    }
    
    /**
     * Returns whether the current user is Super User or not. 
     *
     * @return Super User  
     */
    public boolean getSuperUser() {
        // Stays false unless setSuperUser is called, because the field is a plain boolean.
        return superUser;
    }
    
    /**
     * Sets whether the current user is Super User or not.
     *
     * @param pSuperUser Super User
     */
    public void setSuperUser(boolean pSuperUser) {
        superUser = pSuperUser;
    }
    
    /**
     * Returns the Status of this user.
     *
     * @return Status 
     */
    public String getStatus() {
        return status;
    }
    
    /**
     * Sets the Status for this user.
     *
     * @param pStatus the Status 
     */
    public void setStatus(String pStatus) {
        // Stored as given. Any string is accepted, including values outside the UserSoapDO STATUS_
        // constants.
        status = pStatus;
    }
    
    /**
     * Register this type with the call object.
     *
     * @param call The call object.
     */
    public static void registerTypeMappings(final Call call) { }
    
    private String userName;
    private String email;
    private String fullName;
    private boolean superUser;
    private String status;
}
