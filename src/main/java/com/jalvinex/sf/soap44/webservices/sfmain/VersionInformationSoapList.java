package com.jalvinex.sf.soap44.webservices.sfmain;

import org.apache.axis.client.Call;

/**
 * Holds an array of VersionInformationSoapRow entries.
 */
public class VersionInformationSoapList {
    public VersionInformationSoapList() { }
    
    /**
     * Gets the dataRows of this VersionInformationList.
     * 
     * @return the dataRows.
     */
    public VersionInformationSoapRow[] getDataRows() {
        // Returns the stored array itself, not a copy. It is null until setDataRows is called.
        return mDataRows;
    }
    /**
     * Sets the dataRows of this VersionInformationList.
     * 
     * @param mDataRows The dataRows to set.
     */
    public void setDataRows(VersionInformationSoapRow[] mDataRows) {
        this.mDataRows = mDataRows;
    }
    
    /**
     * Register this type with the call object.
     *
     * @param call The call object.
     */
    public static void registerTypeMappings(final Call call) { }
    
    /**
     * Package-private, so classes in this package can replace it without going through the setter.
     */
    VersionInformationSoapRow[] mDataRows;
}
