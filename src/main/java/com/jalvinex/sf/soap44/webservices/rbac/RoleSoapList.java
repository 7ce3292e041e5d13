/*
 * Wraps an array of role rows for SOAP transfer. RoleSoapListMarshaler fills it by converting each
 * Vector element, and registerTypeMappings registers the list together with its row type.
 */
package com.jalvinex.sf.soap44.webservices.rbac;

import javax.xml.namespace.QName;

import com.jalvinex.sf.soap44.types.SfQName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

public class RoleSoapList
{
    /** Contains the list SOAP objects. */
    RoleSoapRow[] mDataRows;

    /**
     * Construct the RoleSoapList object with no arguments.
     */
    public RoleSoapList()
    {

    }

    public RoleSoapRow[] getDataRows()
    {
        return mDataRows;
    }

    /**
     * Keeps the given array reference; a null or empty array is stored unchanged.
     */
    public void setDataRows( final RoleSoapRow[] inDataRows )
    {
        mDataRows = inDataRows;
    }


    /**
     * Registers the Axis bean type mappings for this class and its rows.
     */
    public static void registerTypeMappings( final Call inHttpCall )
    {
        final QName typeQName
                = new QName(SfQName.SF_RBAC_NS,
                            "RoleSoapList" );
        inHttpCall.registerTypeMapping(
                RoleSoapList.class,
                typeQName,
                new BeanSerializerFactory( RoleSoapList.class,
                                           typeQName ),
                new BeanDeserializerFactory( RoleSoapList.class,
                                             typeQName ) );

        // The row registration follows the list's own, so a single call on the list covers both
        // types.
        RoleSoapRow.registerTypeMappings( inHttpCall );
    }
}
