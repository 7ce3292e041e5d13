/*
 * Carries an array of document folder rows as a SOAP list and registers the type mappings a client
 * call needs for it. The mappings FolderSoapList registers come first, then this class adds its
 * own.
 */
package com.jalvinex.sf.soap44.webservices.docman;

import com.jalvinex.sf.soap44.types.SfQName;
import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapList;

import org.apache.axis.client.Call;

public class DocumentFolderSoapList extends FolderSoapList
{
    /**
     * Package-private row array; it is null until setDataRows is called and is stored exactly as
     * given.
     */
    DocumentFolderSoapRow[] mDataRows;

    public DocumentFolderSoapRow[] getDataRows()
    {
        return mDataRows;
    }

    public void setDataRows(DocumentFolderSoapRow[] rows)
    {
        mDataRows = rows;
    }

    public static void registerTypeMappings(Call call)
    {
        // add super type mappings
        FolderSoapList.registerTypeMappings (call);

        // Maps DocumentFolderSoapRow to its simple class name in the docman object namespace, once
        // the parent mappings are in place.
        call.registerTypeMapping(DocumentFolderSoapRow.class, new SfQName(SoapConstants.NSURI_DOCMAN_OBJ,
                                                                          DocumentFolderSoapRow.class.
                                                                          getSimpleName()),
                                 JavaBeanSerializerFactory.getInstance().getSerializerClass(), JavaBeanSerializerFactory.getInstance().getDeserializerClass());
    }

}
