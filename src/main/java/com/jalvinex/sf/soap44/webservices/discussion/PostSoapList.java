/*
 * Holds an array of PostSoapRow rows for SOAP transfer, with no base class, and delegates type
 * mapping registration to PostSoapRow.
 */
package com.jalvinex.sf.soap44.webservices.discussion;

import org.apache.axis.client.Call;

public class PostSoapList
{
    public PostSoapList()
    {
    }

    public PostSoapRow[] getDataRows()
    {
        return mDataRows;
    }

    public void setDataRows(PostSoapRow[] dataRows)
    {
        mDataRows = dataRows;
    }

    public static void registerTypeMappings(Call call)
    {
        PostSoapRow.registerTypeMappings(call);
    }

    PostSoapRow[] mDataRows;
}
