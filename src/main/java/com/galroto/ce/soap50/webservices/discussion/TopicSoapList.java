/*
 * Extends FolderSoapList with an array of TopicSoapRow. It registers Axis bean mappings for
 * itself, its superclass and its row type.
 */
package com.galroto.ce.soap50.webservices.discussion;

import com.galroto.ce.soap50.types.SfQName;
import com.galroto.ce.soap50.webservices.cemain.FolderSoapList;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP bean wrapping an array of topic rows.
 */
public class TopicSoapList extends FolderSoapList {
    /**
     * Null until set. The getter returns the stored array itself, not a copy.
     */
    private TopicSoapRow[] mDataRows;

    public TopicSoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(TopicSoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = TopicSoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        FolderSoapList.registerTypeMappings(call);
        // TopicSoapRow's own method in turn registers FolderSoapRow, so this single call covers at
        // least four bean classes.
        TopicSoapRow.registerTypeMappings(call);
    }
}
