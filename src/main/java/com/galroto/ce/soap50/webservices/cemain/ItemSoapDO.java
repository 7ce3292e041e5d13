/*
 * Adds a folder id, a path and a title to the common fields of ObjectSoapDO, as a JavaBean that
 * Axis maps to and from SOAP. All three are plain strings set without checks, so any of them may
 * be null.
 */
package com.galroto.ce.soap50.webservices.cemain;

import com.galroto.ce.soap50.types.SfQName;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * SOAP bean of an item: an object that lives in a folder, with a path and a title.
 */
public class ItemSoapDO extends ObjectSoapDO {
    private String mFolderId;
    private String mPath;
    private String mTitle;

    public String getFolderId() {
        return mFolderId;
    }

    public void setFolderId(String folderId) {
        mFolderId = folderId;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Registers this class and then ObjectSoapDO, whose inherited fields this bean carries.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = ItemSoapDO.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        ObjectSoapDO.registerTypeMappings(call);
    }
}
