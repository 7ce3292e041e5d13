/*
 * Axis bean that wraps an array of Group2SoapRow under the QName that SfQName derives from the
 * class. Group2SoapListMarshaler fills it from a server result list.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

import com.jalvinex.sf.soap44.types.SfQName;

/**
 * Represents a list of groups to soap-client.
 *
 */
public class Group2SoapList {

    /**
     * Holds the caller's array itself, so setDataRows and getDataRows share the same reference.
     */
    Group2SoapRow[] mDataRows;

    public Group2SoapList() { }

    public Group2SoapRow[] getDataRows() {
        return mDataRows;
    }
    public void setDataRows(Group2SoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    public static void registerTypeMappings(Call call) {
        call.registerTypeMapping(Group2SoapList.class, SfQName.getQName(Group2SoapList.class),
         BeanSerializerFactory.class,
         BeanDeserializerFactory.class);
    }
}
