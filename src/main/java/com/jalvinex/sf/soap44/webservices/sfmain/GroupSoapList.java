package com.jalvinex.sf.soap44.webservices.sfmain;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

import com.jalvinex.sf.soap44.types.SfQName;

/**
 * A companion class to DataObjectList for the GroupSoapDO's. This class is
 * strictly for the transport mechanism and the app code should never use it.
 */
public class GroupSoapList
{

    //////////////////////////////////////////////////////////////
    // Instance Variables

    // Our collection of Groups
    GroupSoapRow[] mDataRows;

    //////////////////////////////////////////////////////////////
    // Constructors
    public GroupSoapList()
    {
    }

    //////////////////////////////////////////////////////////////
    // Property Access

    /**
     * Get the data rows for the list.
     */
    public GroupSoapRow[] getDataRows()
    {
        // Returns the stored array itself, not a copy. GroupSoapListMarshaler fills the rows by
        // writing into it.
        return mDataRows;
    }

    /**
     * Set the data rows
     */
    public void setDataRows( GroupSoapRow[] rows )
    {
        // Keeps the caller's array reference, so later changes to that array show up here.
        mDataRows = rows;
    }

    //////////////////////////////////////////////////////////////
    // Public Methods

    /**
     * Register this with the type mapping registry
     */
    public static void registerTypeMappings( Call call )
    {
        // The local name and namespace must match what the other end uses for this type, or Axis
        // cannot map the element to this class.
        QName qname = SfQName.getQName(GroupSoapList.class);
        call.registerTypeMapping(
            GroupSoapList.class,
            qname,
            new BeanSerializerFactory( GroupSoapList.class, qname ),
            new BeanDeserializerFactory( GroupSoapList.class, qname )
        );
    }
}
