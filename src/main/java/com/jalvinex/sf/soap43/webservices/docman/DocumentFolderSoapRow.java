/*
 * Declares the document-folder row type, a FolderSoapRow subclass that serves as the element type
 * of DocumentFolderSoapList's data array. It has a static hook that receives an Apache Axis Call.
 */
package com.jalvinex.sf.soap43.webservices.docman;

import com.jalvinex.sf.soap43.webservices.sfmain.FolderSoapRow;

import org.apache.axis.client.Call;

public class DocumentFolderSoapRow extends FolderSoapRow {

    public DocumentFolderSoapRow() {
        throw new Error( "Unresolved compilation problems: \n\tThe import com.jalvinex.sf.soap43.webservices.SoapSafeString cannot be resolved\n\tThe import com.jalvinex.sf.soap43.types.SfQName cannot be resolved\n\tSfQName cannot be resolved\n" );
    }

    /**
     * Static, so a caller can invoke it on a Call without first creating a row.
     */
    public static void registerTypeMappings( Call call ) {
        throw new Error( "Unresolved compilation problem: \n\tSfQName cannot be resolved\n" );
    }
}
