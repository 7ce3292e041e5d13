package com.jalvinex.sf.soap44.webservices.frs;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

import com.jalvinex.sf.soap44.types.SfQName;

/**
 * Bean for the File List SOAP Table.
 */
public class FrsFileSoapList
{
    /**
     * Create an instance of the FrsFileSoapList class.
     */
    public FrsFileSoapList()
    {
        // Starting with an empty array means getDataRows returns a zero-length array, not null,
        // until setDataRows is called.
        mDataRows = new FrsFileSoapRow[0];
    }

    /**
     * @return the dataRows.
     */
    public FrsFileSoapRow[] getDataRows()
    {
        return mDataRows;
    }

    /**
     * @param rows The dataRows to set.
     */
    public void setDataRows(FrsFileSoapRow[] rows)
    {
        // The array is stored by reference, so later changes the caller makes to it show up in
        // this list.
        this.mDataRows = rows;
    }


    /**
     * Registers all known type mappings for Axis.
     *
     * @param call The call instance to register the type mapping information on.
     */
    public static void registerTypeMappings(Call call)
    {
        // Axis maps this bean to FrsFileSoapList in both directions. The QName passed to each factory
        // must match the registered one.
        call.registerTypeMapping(FrsFileSoapList.class, SfQName.getQName(FrsFileSoapList.class),
                new BeanSerializerFactory(FrsFileSoapList.class, SfQName.getQName(FrsFileSoapList.class)),
                new BeanDeserializerFactory(FrsFileSoapList.class, SfQName.getQName(FrsFileSoapList.class)));
    }

    /** Array of Table Data Rows. */
    FrsFileSoapRow[] mDataRows;
}
