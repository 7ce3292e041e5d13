/*
 * Holds the release rows sent over SOAP, alongside whatever FolderSoapList carries;
 * ReleaseSoapListMarshaler fills it through setDataRows.
 */
package com.jalvinex.sf.soap44.webservices.frs;

import com.jalvinex.sf.soap44.types.SfQName;
import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapList;

import org.apache.axis.client.Call;

public class ReleaseSoapList
    extends FolderSoapList
{
    public ReleaseSoapList()
    {
        super();
    }

    /**
     * Package-private; the getter and setter pass the array reference as is, so later changes to
     * that array show in this list.
     */
    ReleaseSoapRow[] mDataRows;

    public ReleaseSoapRow[] getDataRows()
    {
        return mDataRows;
    }

    public void setDataRows(ReleaseSoapRow[] pDataRows)
    {
        mDataRows = pDataRows;
    }

    public static void registerTypeMappings(Call call)
    {

        {
            call.registerTypeMapping(ReleaseSoapList.class, SfQName.SF_NS_FRSNS_XSD.qualifyLocal("ReleaseSoapList"),
                    null, new org.apache.axis.encoding.ser.BeanSerializerFactory(ReleaseSoapList.class,
                        SfQName.SF_NS_FRSNS_XSD.qualifyLocal("ReleaseSoapList")));
        }
    }
}
