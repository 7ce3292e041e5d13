package com.jalvinex.sf.soap44.webservices.frs;

import com.jalvinex.sf.soap44.types.SfQName;
import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapList;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Bean for the Row List SOAP Table.
 */
public class PackageSoapList extends FolderSoapList
{
    /**
     * Create an instance of the PackageSoapList class.
     */
    public PackageSoapList()
    {
        // Unlike FrsFileSoapList, mDataRows is not initialized here. getDataRows returns null
        // until setDataRows is called.
        super();
    }

    /**
     * @return Returns the dataRows.
     */
    public PackageSoapRow[] getDataRows()
    {
        // This returns this class's PackageSoapRow array, typed as PackageSoapRow[].
        return mDataRows;
    }

    /**
     * @param rows The dataRows to set.
     */
    public void setDataRows(PackageSoapRow[] rows)
    {
        // The array is stored by reference, so later changes the caller makes to it show up in
        // this list.
        mDataRows = rows;
    }

    /**
     * Registers all known type mappings for Axis.
     *
     * @param call The call instance to register the type mapping information on.
     */
    public static void registerTypeMappings(Call call)
    {
        // The parent FolderSoapList mapping is registered first, before PackageTable is added.
        FolderSoapList.registerTypeMappings(call);

        // The QName must be the same in all three places, or serializing and deserializing will
        // disagree.
        call.registerTypeMapping(PackageSoapList.class, new SfQName("http://schema.example/webservices/frs/package", "PackageTable"),
            new BeanSerializerFactory(PackageSoapList.class, new QName("http://schema.example/webservices/frs/package", "PackageTable")),
            new BeanDeserializerFactory(PackageSoapList.class, new QName("http://schema.example/webservices/frs/package", "PackageTable")));
    }

    /** Array of Table Data Rows. */
    PackageSoapRow[] mDataRows;
}
