package com.jalvinex.sf.soap43.webservices.frs;

import com.jalvinex.sf.soap43.types.SfQName;
import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapList;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Simple JavaBean that represents a SOAP object.
 */
public class PackageSoapList extends FolderSoapList {

    /**
     * Package-private, not private. When built by the list marshaler it is never null, only
     * possibly empty.
     */
    PackageSoapRow[] mDataRows;

    /**
     * Axis bean deserialization needs a public no-argument constructor.
     */
    public PackageSoapList() { }

    /**
     *  Returns the package rows.
     *
     * @return the items represented by the list.
     */
    public PackageSoapRow[] getDataRows() { return mDataRows; }

    /**
     *  Sets the package rows.
     *
     * @param inTmp the <tt>com.jalvinex.sf.soap43.webservices.frs.PackageSoapRow</tt> items to be
     *      bound to this list.
     */
    public void setDataRows( PackageSoapRow[] inTmp ) { mDataRows = inTmp; }


    /**
     * This method registers all serializable Java beans that are used in any
     * way by this object with the axis Call object, so that Axis knows how to
     * marshal/unmarshal them.
     */
    public static void registerTypeMappings(Call call) {
        // Only this class is registered here; PackageSoapRow has its own registerTypeMappings.
        call.registerTypeMapping(PackageSoapList.class, SfQName.getQName(PackageSoapList.class), BeanSerializerFactory.class, BeanDeserializerFactory.class);
    }
}
