package com.jalvinex.sf.soap43.webservices.frs;

import com.jalvinex.sf.soap43.types.SfQName;
import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapRow;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Simple JavaBean that represents a SOAP object.
 */
public class PackageSoapRow extends FolderSoapRow {

    /**
     * The status is stored exactly as given, without passing through SoapSafeString.
     */
    private String status;

    public PackageSoapRow() { }

    /**
     * Get the Status property
     */
    public String getStatus() { return status; }

    /**
     * Set the Status property
     */
    public void setStatus( String inTmp ) { status = inTmp; }


    /**
     * This method registers all serializable Java beans that are used in any
     * way by this object with the axis Call object, so that Axis knows how to
     * marshal/unmarshal them.
     */
    public static void registerTypeMappings(Call call) {
        // Only this class is registered; the FolderSoapRow mapping is not added here.
        call.registerTypeMapping(PackageSoapRow.class, SfQName.getQName(PackageSoapRow.class), BeanSerializerFactory.class, BeanDeserializerFactory.class);
    }
}
