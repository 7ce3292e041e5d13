/*
 * Declares a document-folder SOAP data type on top of FolderSoapDO, plus a static
 * registerTypeMappings hook that receives an Apache Axis Call, the client object through which a
 * SOAP request is configured and sent.
 */
package com.jalvinex.sf.soap43.webservices.docman;

import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapDO;

import org.apache.axis.client.Call;

public class DocumentFolderSoapDO extends FolderSoapDO {

    public DocumentFolderSoapDO() {
        throw new Error( "Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.marshaling cannot be resolved\n\tThe import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapDO cannot be resolved\n\tThe import com.jalvinex.sf.soap43.webservices.SoapSafeString cannot be resolved\n\tThe import com.jalvinex.sf.soap43.types.SfQName cannot be resolved\n\tcom.jalvinex.sf.soap43.webservices.sfmain.FolderSoapDO cannot be resolved to a type\n\tSfQName cannot be resolved\n\tFolderSoapDO cannot be resolved\n" );
    }

    /**
     * Being static, it can be invoked on a Call before any DocumentFolderSoapDO instance exists,
     * and it is chosen by the class named at the call site rather than by a runtime instance type.
     */
    public static void registerTypeMappings( Call call ) {
        throw new Error( "Unresolved compilation problems: \n\tSfQName cannot be resolved\n\tFolderSoapDO cannot be resolved\n" );
    }
}
