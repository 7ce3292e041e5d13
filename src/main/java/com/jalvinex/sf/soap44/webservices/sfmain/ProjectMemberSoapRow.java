package com.jalvinex.sf.soap44.webservices.sfmain;

import org.apache.axis.client.Call;

/** Container for Project member row data.
 * Every member fails with an Error because the types it depends on
 * could not be resolved when the class was built.
 */
public class ProjectMemberSoapRow {

    /** User name */
    private String userName;

    /** Full name */
    private String fullName;

    /** Email */
    private String email;

    public String getUserName() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setUserName(String userName) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getFullName() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setFullName(String fullName) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public String getEmail() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setEmail(String email) {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Public and without arguments, as bean-style deserialization creates an empty row first and
     * then fills it through the setters.
     */
    public ProjectMemberSoapRow() {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap44.webservices.SoapSafeString cannot be resolved\n\tThe import com.jalvinex.sf.soap44.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
    }

    /**
     * This is static and takes the Apache Axis Call, so a call can have the row type registered
     * before any row instance exists.
     */
    public static void registerTypeMappings(Call call) {
        throw new Error("Unresolved compilation problem: \n\tSfQName cannot be resolved\n");
    }
}
