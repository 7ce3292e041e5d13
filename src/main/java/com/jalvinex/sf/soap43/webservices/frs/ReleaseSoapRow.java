/*
 * Holds one release row of a query result for SOAP, made of the folder columns from FolderSoapRow
 * plus status and maturity strings; ReleaseSoapList carries these rows in its data row array.
 */
package com.jalvinex.sf.soap43.webservices.frs;

import com.jalvinex.sf.soap43.types.SfQName;
import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapRow;

import org.apache.axis.client.Call;

public class ReleaseSoapRow extends FolderSoapRow
{
    private String status;
    private String maturity;

    /**
     * Creates a new ReleaseSoapRow.
     */
    public ReleaseSoapRow()
    {
        // intentionally blank
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMaturity() {
        return maturity;
    }

    public void setMaturity(String maturity) {
        this.maturity = maturity;
    }

    /**
     * Registers FolderSoapRow on the Call first, then this class under the name ReleaseSoapRow
     * with its serializer and deserializer factories.
     */
    public static void registerTypeMappings(Call call)
    {
        FolderSoapRow.registerTypeMappings(call);
        call.registerTypeMapping(ReleaseSoapRow.class, new SfQName("ReleaseSoapRow"),
                new ReleaseSoapRowSerializerFactory(), new ReleaseSoapRowDeserializerFactory());
    }
}
