/*
 * Holds a release as a SOAP data object, made of the folder fields inherited from FolderSoapDO
 * plus a status string and a maturity string. The STATUS_ and MATURITY_ constants name string
 * values for these two fields, but the setters store any string as given. registerTypeMappings
 * registers the parent folder mapping first and then this class, so an Axis Call can handle both
 * the base and the derived type.
 */
package com.jalvinex.sf.soap43.webservices.frs;

import com.jalvinex.sf.soap43.types.SfQName;
import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapDO;

import org.apache.axis.client.Call;

public class ReleaseSoapDO extends FolderSoapDO
{
    /**
     * Named status values; nothing in this class checks the status field against them.
     */
    public static final String STATUS_ACTIVE = "active";
    public static final String STATUS_PENDING = "pending";

    /**
     * Named maturity values, stored as the exact display strings shown, spaces and capitals
     * included.
     */
    public static final String MATURITY_PROTOTYPE            = "Prototype";
    public static final String MATURITY_DEVELOPMENT_BUILD    = "Development Build";
    public static final String MATURITY_ALPHA                = "Alpha";
    public static final String MATURITY_BETA                 = "Beta";
    public static final String MATURITY_EARLY_ACCESS         = "Early Access";
    public static final String MATURITY_PRE_GENERAL_AVAILABILITY = "Pre-General Availability";
    public static final String MATURITY_GENERAL_AVAILABILITY = "General Availability";
    public static final String MATURITY_STABLE               = "Stable";
    public static final String MATURITY_OBSOLETE             = "Obsolete";

    private String status;
    private String maturity;

    public ReleaseSoapDO()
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
     * Registers the folder type before this class on the given Axis Call, binding the qualified
     * name ReleaseSoapDO to this class's serializer and deserializer factories.
     */
    public static void registerTypeMappings(Call call)
    {
        FolderSoapDO.registerTypeMappings(call);
        call.registerTypeMapping(ReleaseSoapDO.class, new SfQName("ReleaseSoapDO"),
                new ReleaseSoapDOSerializerFactory(), new ReleaseSoapDODeserializerFactory());
    }
}
