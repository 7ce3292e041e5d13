/*
 * Wraps an array of VersionInformationSoapRow as a SOAP list type, with a static method that
 * registers its mapping on an Axis Call.
 */
package com.jalvinex.sf.soap43.webservices.sfmain;

import org.apache.axis.client.Call;

public class VersionInformationSoapList {
    /**
     * Package-private, so code in this package can read or replace the array directly without the
     * accessors.
     */
    VersionInformationSoapRow[] mDataRows;

    public VersionInformationSoapList() {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n");
    }

    public VersionInformationSoapRow[] getDataRows() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setDataRows(VersionInformationSoapRow[] rows) {
        throw new Error("Unresolved compilation problem: \n");
    }

    public static void registerTypeMappings(Call call) {
        throw new Error("Unresolved compilation problem: \n\tSfQName cannot be resolved\n");
    }
}
