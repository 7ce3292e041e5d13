/*
 * Holds an array of ForumSoapRow rows on top of the FolderSoapList base, and registers the Axis
 * type mappings for those rows on a Call before it is used.
 */
package com.jalvinex.sf.soap44.webservices.discussion;

import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapList;

import org.apache.axis.client.Call;

public class ForumSoapList extends FolderSoapList
{
    public ForumSoapList()
    {
        super();
    }

    public ForumSoapRow[] getDataRows()
    {
        return mDataRows;
    }

    public void setDataRows(ForumSoapRow[] dataRows)
    {
        mDataRows = dataRows;
    }

    public static void registerTypeMappings(Call call)
    {
        ForumSoapRow.registerTypeMappings(call);
    }

    ForumSoapRow[] mDataRows;
}
