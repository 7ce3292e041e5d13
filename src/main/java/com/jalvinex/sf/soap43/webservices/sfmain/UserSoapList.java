/*
 * Wraps an array of UserSoapRow as a SOAP list type, with a static method that registers its
 * mapping on an Axis Call.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import org.apache.axis.client.Call;

public class UserSoapList {
    /**
     * Package-private, so code in this package can reach the array directly without going through
     * getDataRows or setDataRows.
     */
    UserSoapRow[] mDataRows;

    public UserSoapList() {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
    }

    public UserSoapRow[] getDataRows() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setDataRows(UserSoapRow[] rows) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public static void registerTypeMappings(Call call) {
        throw new Error("Unresolved compilation problem: \n\tSfQName cannot be resolved\n");
    }
}
