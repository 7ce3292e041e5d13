/*
 * Full SOAP form of a release, carrying status, maturity and download count on top of the folder
 * fields. The constants list the status and maturity strings in use, but the setters store any
 * string, including null, without checking it against them. registerTypeMappings adds this class's
 * mapping and then the folder class's, so one call prepares both types.
 */
package com.jalvinex.sf.soap44.webservices.frs;

import com.jalvinex.sf.soap44.types.SfQName;
import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapDO;

import org.apache.axis.client.Call;

public class ReleaseSoapDO
    extends FolderSoapDO
{
    public static final String STATUS_ACTIVE = "active";

    public static final String STATUS_PENDING = "pending";

    public static final String MATURITY_PROTOTYPE = "Prototype";

    public static final String MATURITY_DEVELOPMENT_BUILD = "Development Build";

    public static final String MATURITY_ALPHA = "Alpha";

    public static final String MATURITY_BETA = "Beta";

    public static final String MATURITY_EARLY_ACCESS = "Early Access";

    public static final String MATURITY_PRE_GENERAL_AVAILABILITY = "Pre-General Availability";

    public static final String MATURITY_GENERAL_AVAILABILITY = "General Availability";

    public static final String MATURITY_STABLE = "Stable";

    public static final String MATURITY_OBSOLETE = "Obsolete";

    private String status;

    private String maturity;

    /**
     * Number of downloads; it stays 0 until setDownloaded is called.
     */
    private int downloaded;

    public ReleaseSoapDO()
    {
        super();
    }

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

    public int getDownloaded()
    {

        return downloaded;
    }

    public void setDownloaded(int pDownloaded)
    {
        downloaded = pDownloaded;
    }

    public static void registerTypeMappings(Call call)
    {
        // Maps this class under the local name ReleaseSoapDO in the FRS namespace, using an Axis
        // bean factory.
        call.registerTypeMapping(ReleaseSoapDO.class, SfQName.SF_NS_FRSNS_XSD
            .qualifyLocal("ReleaseSoapDO"), null, new org.apache.axis.encoding.ser.BeanSerializerFactory(
            ReleaseSoapDO.class, SfQName.SF_NS_FRSNS_XSD.qualifyLocal("ReleaseSoapDO")));
        // Runs after this class's own mapping so that the parent type is also known to the call,
        // and callers need not register FolderSoapDO themselves.
        FolderSoapDO.registerTypeMappings(call);

    }
}
