/*
 * Wraps an array of role-group rows for SOAP transfer. RoleGroupSoapListMarshaler builds the array
 * from a Vector, and registerTypeMappings registers this list and its row type on an Axis call.
 */
package com.jalvinex.sf.soap44.webservices.rbac;

import javax.xml.namespace.QName;

import com.jalvinex.sf.soap44.types.SfQName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

public class RoleGroupSoapList
{
    /** Contains the list SOAP objects. */
    RoleGroupSoapRow[] mDataRows;

    /**
     * Construct the RoleGroupSoapList object with no arguments.
     */
    public RoleGroupSoapList()
    {

    }

    public RoleGroupSoapRow[] getDataRows()
    {
        return mDataRows;
    }

    /**
     * The array reference is stored as given, not copied, so later changes by the caller show up
     * in this list.
     */
    public void setDataRows( final RoleGroupSoapRow[] inDataRows )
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
                            "RoleGroupSoapList" );
        inHttpCall.registerTypeMapping(
                RoleGroupSoapList.class,
                typeQName,
                new BeanSerializerFactory( RoleGroupSoapList.class,
                                           typeQName ),
                new BeanDeserializerFactory( RoleGroupSoapList.class,
                                             typeQName ) );

        // The element type is registered as well, since the list mapping alone covers only the
        // wrapper class.
        RoleGroupSoapRow.registerTypeMappings( inHttpCall );
    }
}
