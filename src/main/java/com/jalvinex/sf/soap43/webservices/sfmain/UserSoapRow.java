/*
 * Holds a lighter user row for SOAP lists, with five of the user fields: name, email, full name,
 * superuser flag and status. The static registerTypeMappings registers this type on an Axis Call.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import org.apache.axis.client.Call;

public class UserSoapRow {
    /**
     * This class spells the property "userName", while UserSoapDO spells it "username". Code that
     * maps one class to the other must pair these two fields explicitly.
     */
    private String userName;
    private String email;
    private String fullName;
    /**
     * This is a primitive boolean, so it defaults to false and cannot be null.
     */
    private boolean superUser;
    /**
     * This is a free-form String. The STATUS_ constants are declared in UserSoapDO, not here.
     */
    private String status;

    public UserSoapRow() {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.webservices.SoapSafeString cannot be resolved\n\tThe import com.jalvinex.sf.soap43.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
    }

    public String getUserName() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setUserName(String userName) {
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

    public boolean getSuperUser() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setSuperUser(boolean superUser) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getStatus() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setStatus(String status) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public static void registerTypeMappings(Call call) {
        throw new Error("Unresolved compilation problem: \n\tSfQName cannot be resolved\n");
    }
}
