package com.jalvinex.sf.soap44.webservices.sfmain;

import org.apache.axis.client.Call;

/**
 * Holds an array of UserSoapRow entries.
 */
public class UserSoapList { 
    public UserSoapList() { }
    
    /**
     * Gets the dataRows of this UserList.
     * 
     * @return the dataRows.
     */
    public UserSoapRow[] getDataRows() {
        // Returns the stored array itself, not a copy. It is null until setDataRows is called.
        return mDataRows;
    }
    /**
     * Sets the dataRows of this UserList.
     * 
     * @param mDataRows The dataRows to set.
     */
    public void setDataRows(UserSoapRow[] mDataRows) {
        this.mDataRows = mDataRows;
    }
    
    /**
     * Register this type with the call object.
     *
     * @param call The call object.
     */
    public static void registerTypeMappings(final Call call) { }
    
    /**
     * Package-private, so classes in this package can read or replace it without the setter.
     */
    UserSoapRow[] mDataRows;
}
