/*
 * Adds no fields to FolderSoapRow, and its type mapping registration just delegates to the
 * FolderSoapRow one.
 */
package com.jalvinex.sf.soap44.webservices.discussion;

import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapRow;

import org.apache.axis.client.Call;

public class ForumSoapRow extends FolderSoapRow
{
    public static void registerTypeMappings(Call call)
    {
        FolderSoapRow.registerTypeMappings(call);
    }
}
