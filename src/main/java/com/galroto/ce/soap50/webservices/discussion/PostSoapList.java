/*
 * Wraps post rows in a standalone SOAP bean, not a folder list, and registers its Axis mapping
 * together with the row type's.
 */
package com.galroto.ce.soap50.webservices.discussion;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP bean wrapping an array of PostSoapRow.
 */
public class PostSoapList {
    /**
     * Null until set; both accessors pass the same array, not a copy.
     */
    private PostSoapRow[] mDataRows;

    public PostSoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows(PostSoapRow[] dataRows) {
        mDataRows = dataRows;
    }

    /**
     * Chains only to PostSoapRow, since this class has no SOAP parent type to register.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = PostSoapList.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        PostSoapRow.registerTypeMappings(call);
    }
}
