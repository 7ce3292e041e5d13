package com.jalvinex.sf.soap44.webservices.sfmain;

import java.util.Date;

import org.apache.axis.client.Call;

/**
 * Version record for one folder or artifact. getIsFolder tells which of the two kinds the id
 * refers to.
 */
public class VersionInformationSoapRow {
    public VersionInformationSoapRow() { }
    
    /**
     * Returns the id of the versionable object.
     * 
     * @return String id of folder or artifact whose version is being
     * tracked. 
     */
    public String getId() {
        return id;
    }
    
    /**
     * Get The boolean value representing whether the id represents folder or not 
     * @return returns true if the version is a folder version 
     */
    public boolean getIsFolder() {
        // The getter is getIsFolder, not isIsFolder, so the bean property name is isFolder.
        return isFolder;
    }
    /**
     * Retrieves the version of this object. 
     * @return int version of the object.
     */
    public int getVersion() {
        // Returns 0 until setVersion is called, because the field is a plain int.
        return version;
    }
    
    /**
     * Gets the last modified date of version object. 
     * @return Date last modified date of version object. 
     */
    public Date getLastModifiedDate() {
        // Returns the stored Date itself, so changing the returned Date also changes this row.
        return lastModifiedDate;
    }
    
    public void setId(String pId) { id = pId; }
    public void setIsFolder(boolean pIsFolder) { isFolder = pIsFolder; }
    public void setVersion(int pVersion) { version = pVersion; }
    public void setLastModifiedDate(Date pLastModifiedDate) { lastModifiedDate = pLastModifiedDate; }
    
    /**
     * Register this type with the call object.
     *
     * @param call The call object.
     */
    public static void registerTypeMappings(final Call call) { }
   
    private String id;
    private boolean isFolder;
    private int version;
    private Date lastModifiedDate;
}
