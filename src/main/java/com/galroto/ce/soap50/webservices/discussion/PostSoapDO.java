/*
 * Post data object for SOAP calls: Axis bean factories read and write it through its getters and
 * setters, so content and reply-to id travel with the item fields.
 */
package com.galroto.ce.soap50.webservices.discussion;

import com.galroto.ce.soap50.types.SfQName;
import com.galroto.ce.soap50.webservices.cemain.ItemSoapDO;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Post data object: adds the content and reply-to id to the fields of ItemSoapDO.
 */
public class PostSoapDO extends ItemSoapDO {
    private String mContent;
    /**
     * Stays null until setReplyToId is called.
     */
    private String mReplyToId;

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getReplyToId() {
        return mReplyToId;
    }

    public void setReplyToId(String replyToId) {
        mReplyToId = replyToId;
    }

    /**
     * Registers this class with bean factories under its SfQName name, then the ItemSoapDO
     * mapping, so a Call can handle the post and its inherited item fields.
     */
    public static void registerTypeMappings(Call call) {
        Class myClass = PostSoapDO.class;
        QName qn = SfQName.getQName(myClass);
        call.registerTypeMapping(myClass, qn, new BeanSerializerFactory(myClass, qn),
                new BeanDeserializerFactory(myClass, qn));
        ItemSoapDO.registerTypeMappings(call);
    }
}
