package com.jalvinex.sf.soap44.webservices.frs;

import com.jalvinex.sf.soap44.types.SfQName;
import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapRow;

import org.apache.axis.client.Call;

/**
 * SOAP variant of the Package data class.
 */
public class PackageSoapRow
        extends FolderSoapRow
{
    public PackageSoapRow()
    {
        super();
    }
    private String status;
    public String getStatus() {
        return this.status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    
    /**
     * Registers this row with the Axis call as a bean under its local name in the FRS namespace.
     */
    public static void registerTypeMappings(Call call)
    {
        {
            call.registerTypeMapping(PackageSoapRow.class, SfQName.SF_NS_FRSNS_XSD.qualifyLocal(
                    "PackageSoapRow"),
                    new org.apache.axis.encoding.ser.BeanSerializerFactory(PackageSoapRow.class, SfQName.SF_NS_FRSNS_XSD.qualifyLocal("PackageSoapRow")),
                    new org.apache.axis.encoding.ser.BeanDeserializerFactory(PackageSoapRow.class, SfQName.SF_NS_FRSNS_XSD.qualifyLocal("PackageSoapRow")));
        }

    }
}
