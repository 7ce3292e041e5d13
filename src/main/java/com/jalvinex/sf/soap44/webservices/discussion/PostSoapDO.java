/*
 * Extends the ItemSoapDO SOAP shape with a post's body text and a replyToId string; registering
 * its type mappings only registers the ItemSoapDO ones.
 */
package com.jalvinex.sf.soap44.webservices.discussion;

import com.jalvinex.sf.soap44.webservices.sfmain.ItemSoapDO;

import org.apache.axis.client.Call;

public class PostSoapDO extends ItemSoapDO
{
    public PostSoapDO()
    {
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public String getReplyToId()
    {
        return this.replyToId;
    }

    public void setReplyToId(String replyToId)
    {
        this.replyToId = replyToId;
    }


    public static void registerTypeMappings(Call call)
    {
        ItemSoapDO.registerTypeMappings(call);
    }



    private String content;
    private String replyToId;
}
