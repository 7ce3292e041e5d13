/*
 * Extends the folder list with an array of tracker rows. registerTypeMappings registers this class
 * first, then the parent list and the row type, so a call can map the list, what it inherits and
 * each row.
 */
package com.galroto.ce.soap50.webservices.tracker;

import com.galroto.ce.soap50.types.SfQName;
import com.galroto.ce.soap50.webservices.cemain.FolderSoapList;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SoapList for the Tracker and related objects.
 */
public class TrackerSoapList extends FolderSoapList {
    private TrackerSoapRow[] mDataRows;

    public TrackerSoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(TrackerSoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = TrackerSoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        // Passing the same call on lets the parent add its own mappings to it.
        FolderSoapList.registerTypeMappings(call);
        TrackerSoapRow.registerTypeMappings(call);
    }
}
