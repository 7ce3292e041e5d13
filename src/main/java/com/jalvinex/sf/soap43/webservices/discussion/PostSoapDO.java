/*
 * Declares a post data object that extends ItemSoapDO with two private string properties, content
 * and replyToId, each reached through a getter and setter. A static registerTypeMappings hook
 * takes an Apache Axis client Call.
 */
package com.jalvinex.sf.soap43.webservices.discussion;

import com.jalvinex.sf.soap43.webservices.sfmain.ItemSoapDO;

import org.apache.axis.client.Call;

public class PostSoapDO extends ItemSoapDO {

    /**
     * Private, so only getContent and setContent, or code inside this class, can touch it.
     */
    private String content;
    /**
     * Private string kept beside content, reached only through getReplyToId and setReplyToId.
     */
    private String replyToId;

    public PostSoapDO() {
        super();
        throw new Error("Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.webservices.sfmain.ItemSoapDO cannot be resolved\n\tThe import com.jalvinex.sf.soap43.webservices.SoapSafeString cannot be resolved\n\tThe import com.jalvinex.sf.soap43.types.SfQName cannot be resolved\n\tcom.jalvinex.sf.soap43.webservices.sfmain.ItemSoapDO cannot be resolved to a type\n\tSoapSafeString cannot be resolved\n\tSfQName cannot be resolved\n\tItemSoapDO cannot be resolved\n");
    }

    public String getContent() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setContent(String pContent) {
        throw new Error("Unresolved compilation problem: \n\tSoapSafeString cannot be resolved\n");
    }

    public String getReplyToId() {
        throw new Error("Unresolved compilation problem: \n");
    }

    public void setReplyToId(String pReplyToId) {
        throw new Error("Unresolved compilation problem: \n");
    }

    /**
     * Static and independent of any instance, so it can take an Axis Call before a post object is
     * built.
     */
    public static void registerTypeMappings(Call call) {
        throw new Error("Unresolved compilation problems: \n\tSfQName cannot be resolved\n\tItemSoapDO cannot be resolved\n");
    }
}
