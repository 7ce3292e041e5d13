/*
 * Extends FolderSoapDO with a view count. It registers Axis bean mappings both for itself and for
 * FolderSoapDO, each under a QName from SfQName.
 */
package com.galroto.ce.soap50.webservices.discussion;

import com.galroto.ce.soap50.types.SfQName;
import com.galroto.ce.soap50.webservices.cemain.FolderSoapDO;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Topic data object: adds a view count to the fields of FolderSoapDO.
 */
public class TopicSoapDO extends FolderSoapDO {
    private int mViewCount;

    public int getViewCount() {
        return mViewCount;
    }

    public void setViewCount(int viewCount) {
        mViewCount = viewCount;
    }

    public static void registerTypeMappings(Call call) {
        Class myClass = TopicSoapDO.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        // Chained so that callers need to register only TopicSoapDO to get the inherited
        // FolderSoapDO type mapped as well.
        FolderSoapDO.registerTypeMappings(call);
    }
}
