/*
 * A SOAP bean that carries a list of repository rows, and the Axis type mappings needed to send
 * it. registerTypeMappings registers this list type, then the row type, then the folder list
 * mappings, so one call prepares a Call for the whole structure.
 */
package com.jalvinex.sf.soap44.webservices.scm;

import com.jalvinex.sf.soap44.types.SfQName;
import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapList;

import org.apache.axis.client.Call;

public class RepositorySoapList extends FolderSoapList {

    /**
     * Package-private. The list marshaler leaves it null when it is given a null RepositoryDO
     * array.
     */
    RepositorySoapRow[] mDataRows;

    public RepositorySoapList() {
    }

    public RepositorySoapRow[] getDataRows() {
        return mDataRows;
    }

    public void setDataRows( RepositorySoapRow[] rows ) {
        mDataRows = rows;
    }

    public static void registerTypeMappings( Call call ) {
        call.registerTypeMapping( RepositorySoapList.class, 
                                  SfQName.SOAP_REPOSITORY_LIST_WS,
                                  new RepositorySoapListSerializerFactory(),
                                  new RepositorySoapListDeserializerFactory() );
        RepositorySoapRow.registerTypeMappings( call );
        FolderSoapList.registerTypeMappings( call );
    }

}
