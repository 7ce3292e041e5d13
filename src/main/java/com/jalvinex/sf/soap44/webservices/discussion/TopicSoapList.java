/*
 * Carries an array of TopicSoapRow as a SOAP bean on top of FolderSoapList, and registers Axis
 * bean serializers and deserializers for both the list and its row type under the NSTYPE_SVS
 * namespace, so that a Call can encode and decode them.
 */
package com.jalvinex.sf.soap44.webservices.discussion;

import com.jalvinex.sf.soap44.types.SfQName;
import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapList;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;

public class TopicSoapList extends FolderSoapList
{

    /**
     * Stays null until setDataRows is called; TopicSoapListMarshaler fills it with one row per
     * server-side row.
     */
    TopicSoapRow[] mDataRows;

    public TopicSoapList()
    {
        mDataRows = null;
    }

    public TopicSoapRow[] getDataRows()
    {
        return mDataRows;
    }

    public void setDataRows(TopicSoapRow[] rows)
    {
        mDataRows = rows;
    }

    public static void registerTypeMappings(Call call)
    {
        QName qName;
        qName = SfQName.valueOf(SfQName.NSTYPE_SVS, "TopicSoapList");
        call.registerTypeMapping(TopicSoapList.class, qName, new org.apache.axis.encoding.ser.BeanSerializerFactory(TopicSoapList.class, qName),
                new org.apache.axis.encoding.ser.BeanDeserializerFactory(TopicSoapList.class, qName));
        // The row mapping is registered here as well, because the list's elements are TopicSoapRow
        // beans.
        qName = SfQName.valueOf(SfQName.NSTYPE_SVS, "TopicSoapRow");
        call.registerTypeMapping(TopicSoapRow.class, qName, new org.apache.axis.encoding.ser.BeanSerializerFactory(TopicSoapRow.class, qName),
                new org.apache.axis.encoding.ser.BeanDeserializerFactory(TopicSoapRow.class, qName));
    }
}
