/*
 * Holds one user's record in the form sent over SOAP: the inherited ObjectSoapDO data plus login
 * name, email, full name, locale, time zone, two boolean flags and a status string. The four
 * STATUS_ constants name status values for the status field. The static registerTypeMappings takes
 * the Axis Call on which this type's mappings are registered.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import org.apache.axis.client.Call;

public class UserSoapDO extends ObjectSoapDO {
    /**
     * These are plain Strings, so a status value should be compared with equals rather than ==. A
     * value read from a message may be a different String instance with the same text.
     */
    public static final String STATUS_ACTIVE = "Active";
    public static final String STATUS_PENDING = "Pending";
    public static final String STATUS_DISABLED = "Disabled";
    public static final String STATUS_REMOVED = "Removed";
    /**
     * The property is spelled "username" here but "userName" in UserSoapRow, so bean-style copying
     * between the two classes will not pair these fields by name.
     */
    private String username;
    private String email;
    private String fullName;
    private String locale;
    private String timeZone;
    /**
     * superUser and restrictedUser are primitives, so they start as false and cannot express an
     * absent value, unlike the String fields.
     */
    private boolean superUser;
    private boolean restrictedUser;
    /**
     * Typed as String rather than an enum, so nothing in the type limits it to the four STATUS_
     * values.
     */
    private String status;

    public UserSoapDO() {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.webservices.sfmain.ObjectSoapDO cannot be resolved\n\tThe import com.jalvinex.sf.soap43.webservices.SoapSafeString cannot be resolved\n\tThe import com.jalvinex.sf.soap43.types.SfQName cannot be resolved\n\tcom.jalvinex.sf.soap43.webservices.sfmain.ObjectSoapDO cannot be resolved to a type\n\tSfQName cannot be resolved\n\tObjectSoapDO cannot be resolved\n");
    }

    public String getUsername() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setUsername(String username) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getEmail() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setEmail(String email) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getFullName() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setFullName(String fullName) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getLocale() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setLocale(String locale) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getTimeZone() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setTimeZone(String timeZone) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public boolean getSuperUser() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setSuperUser(boolean superUser) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public boolean getRestrictedUser() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setRestrictedUser(boolean restrictedUser) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getStatus() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setStatus(String status) {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Static, so it can be applied to a Call before any instance of this class exists.
     */
    public static void registerTypeMappings(Call call) {
        throw new Error("Unresolved compilation problems: \n\tSfQName cannot be resolved\n\tObjectSoapDO cannot be resolved\n");
    }
}
