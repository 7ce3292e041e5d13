/*
 * SOAP data object for a document folder; its type mappings are those that FolderSoapDO registers
 * on the given Axis call.
 */
package com.jalvinex.sf.soap44.webservices.docman;

import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapDO;

import org.apache.axis.client.Call;

/**
 * SOAP data object for a document folder.
 */
public class DocumentFolderSoapDO extends FolderSoapDO {
    public static void registerTypeMappings(Call call) {
        FolderSoapDO.registerTypeMappings(call);
    }

    public DocumentFolderSoapDO() {
        super();
    }
}
