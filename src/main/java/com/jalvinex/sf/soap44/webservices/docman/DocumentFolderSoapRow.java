/*
 * Document folder row type for SOAP that adds no fields to FolderSoapRow, only its own qualified
 * name. registerTypeMappings records that name on a call after the parent row mappings.
 */
package com.jalvinex.sf.soap44.webservices.docman;

import com.jalvinex.sf.soap44.types.SfQName;
import com.jalvinex.sf.soap44.webservices.sfmain.FolderSoapRow;

import org.apache.axis.client.Call;

public class DocumentFolderSoapRow extends FolderSoapRow
{
    public DocumentFolderSoapRow()
    {
        super ();
    }

    public static void registerTypeMappings(Call call)
    {
        // add super type mappings
        FolderSoapRow.registerTypeMappings (call);

        // The qualified name is the docman object namespace plus the simple class name, with
        // serializer and deserializer classes taken from the shared bean factory.
        call.registerTypeMapping(DocumentFolderSoapRow.class, new SfQName(SoapConstants.NSURI_DOCMAN_OBJ, DocumentFolderSoapRow.class.getSimpleName()),
                                 JavaBeanSerializerFactory.getInstance().getSerializerClass(), JavaBeanSerializerFactory.getInstance().getDeserializerClass());
    }
}
