/*
 * Adds no fields to FolderSoapRow and registers only its own Axis bean mapping under the
 * NSTYPE_SVS name "TopicSoapRow", the same mapping that TopicSoapList.registerTypeMappings also
 * registers.
 */
package com.jalvinex.sf.soap44.webservices.discussion;

import com.jalvinex.sf.soap44.types.SfQName;
import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapRow;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;

public class TopicSoapRow extends FolderSoapRow
{

    public TopicSoapRow()
    {
    }

    public static void registerTypeMappings(Call call)
    {
        QName qName;
        qName = SfQName.valueOf(SfQName.NSTYPE_SVS, "TopicSoapRow");
        call.registerTypeMapping(TopicSoapRow.class, qName, new org.apache.axis.encoding.ser.BeanSerializerFactory(TopicSoapRow.class, qName),
                new org.apache.axis.encoding.ser.BeanDeserializerFactory(TopicSoapRow.class, qName));
    }
}
