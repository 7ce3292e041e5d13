/*
 * Holds one page of release query results for SOAP: the list settings inherited from
 * FolderSoapList plus an array of ReleaseSoapRow data rows, which may hold null entries.
 */
package com.jalvinex.sf.soap43.webservices.frs;

import com.jalvinex.sf.soap43.types.SfQName;
import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapList;

import org.apache.axis.client.Call;

public class ReleaseSoapList extends FolderSoapList
{
    /**
     * Package-private and stored by reference in setDataRows, so the array is shared with whoever
     * passed it in.
     */
    ReleaseSoapRow[] mDataRows;

    /**
     * Creates a new ReleaseSoapList.
     */
    public ReleaseSoapList()
    {
        //intentionally blank
    }

    public ReleaseSoapRow[] getDataRows()
    {
        return mDataRows;
    }

    public void setDataRows(ReleaseSoapRow[] rows)
    {
        this.mDataRows = rows;
    }

    /**
     * Registers the folder list mapping before this class under the name ReleaseSoapList.
     */
    public static void registerTypeMappings(Call call)
    {
        FolderSoapList.registerTypeMappings(call);
        call.registerTypeMapping(ReleaseSoapList.class, new SfQName("ReleaseSoapList"),
                new ReleaseSoapListSerializerFactory(), new ReleaseSoapListDeserializerFactory());
    }

}
