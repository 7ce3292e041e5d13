/*
 * Extends the FolderSoapDO SOAP shape with an int view count, which starts at 0, and registers
 * only the FolderSoapDO type mappings.
 */
package com.jalvinex.sf.soap44.webservices.discussion;

import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapDO;

import org.apache.axis.client.Call;

public class TopicSoapDO extends FolderSoapDO
{
    public TopicSoapDO()
    {
    }

    public int getViewCount()
    {
        return viewCount;
    }

    public void setViewCount(int viewCount)
    {
        this.viewCount = viewCount;
    }

    public static void registerTypeMappings(Call call)
    {
        FolderSoapDO.registerTypeMappings(call);
    }


    private int viewCount;

}
