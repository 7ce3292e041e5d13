/*
 * Summary form of a release used inside ReleaseSoapList, carrying status and maturity on top of
 * the folder row fields but no download count. Unlike ReleaseSoapDO and ReleaseSoapList, its
 * mapping supplies both a bean serializer factory and a bean deserializer factory.
 */
package com.jalvinex.sf.soap44.webservices.frs;

import com.jalvinex.sf.soap44.types.SfQName;
import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapRow;

import org.apache.axis.client.Call;

/**
 * SOAP variant of the Release data class.
 */
public class ReleaseSoapRow
    extends FolderSoapRow
{
    public ReleaseSoapRow()
    {
        super();
    }

    private String status;

    private String maturity;

    public String getStatus()
    {

        return status;
    }

    public void setStatus(String pStatus)
    {
        status = pStatus;
    }

    public String getMaturity()
    {

        return maturity;
    }

    public void setMaturity(String pMaturity)
    {
        maturity = pMaturity;
    }

    public static void registerTypeMappings(Call call)
    {
        // Registers only this type; the FolderSoapRow mapping is not registered by this method.
        call.registerTypeMapping(ReleaseSoapRow.class, SfQName.SF_NS_FRSNS_XSD.qualifyLocal("ReleaseSoapRow"),
                new org.apache.axis.encoding.ser.BeanSerializerFactory(ReleaseSoapRow.class,
                        SfQName.SF_NS_FRSNS_XSD.qualifyLocal("ReleaseSoapRow")),
                new org.apache.axis.encoding.ser.BeanDeserializerFactory(ReleaseSoapRow.class,
                        SfQName.SF_NS_FRSNS_XSD.qualifyLocal("ReleaseSoapRow")));

    }
}
