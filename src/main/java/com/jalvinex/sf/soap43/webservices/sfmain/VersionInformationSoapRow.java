/*
 * Describes one item's version information for SOAP transport: its id, whether it is a folder, its
 * version number and the date it was last modified. The static registerTypeMappings registers the
 * type on an Axis Call.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import java.util.Date;

import org.apache.axis.client.Call;

public class VersionInformationSoapRow {
    private String id;
    /**
     * The accessors are named getIsFolder and setIsFolder, so the bean property is "isFolder", not
     * "folder".
     */
    private boolean isFolder;
    /**
     * This is a primitive int, so it starts at 0 and cannot express a missing version.
     */
    private int version;
    /**
     * This is the only field besides id that can be null. java.util.Date stores an instant with no
     * time zone attached.
     */
    private Date lastModifiedDate;

    public VersionInformationSoapRow() {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.webservices.SoapSafeString cannot be resolved\n\tThe import com.jalvinex.sf.soap43.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
    }

    public String getId() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setId(String id) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public boolean getIsFolder() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setIsFolder(boolean isFolder) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public int getVersion() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setVersion(int version) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public Date getLastModifiedDate() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Static, so it can be called on a Call before any row is built.
     */
    public static void registerTypeMappings(Call call) {
        throw new Error("Unresolved compilation problem: \n\tSfQName cannot be resolved\n");
    }
}
