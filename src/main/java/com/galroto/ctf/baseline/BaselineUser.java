/*
 * Holds one user's identity as shown with baseline data: id, login name, email, full name and
 * locale.
 */
package com.galroto.ctf.baseline;

/**
 * There are no setters, so all five values are fixed by the constructor, and any of them may be
 * null if passed so.
 */
public class BaselineUser {

    private String userId;
    private String userName;
    private String emailId;
    private String fullName;
    private String locale;

    public BaselineUser(String userId,
                        String userName,
                        String emailId,
                        String fullName,
                        String locale) {
        this.userId = userId;
        this.userName = userName;
        this.emailId = emailId;
        this.fullName = fullName;
        this.locale = locale;
    }


    /**
     * @return unique identifier
     */
    public String getUserId() {
        // Only this value is described as a unique identifier; the others are display data, and
        // two users may share them.
        return userId;
    }

    /**
     * @return the userName
     */
    public String getUserName() {
        return this.userName;
    }

    /**
     * @return the emailId
     */
    public String getEmailId() {
        return this.emailId;
    }

    public String getFullName() {
        return this.fullName;
    }

    public String getLocale() {
        return this.locale;
    }

}
