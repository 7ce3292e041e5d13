package com.jalvinex.sf.soap44.webservices.docman;

import com.jalvinex.sf.soap44.types.SfQName;

import org.apache.axis.client.Call;

/**
 * SOAP list of document review rows. It has no parent list type, so only the row mapping is
 * registered.
 */
public class DocumentReviewSoapList
{
    DocumentReviewSoapRow[] mDataRows;

    public DocumentReviewSoapRow[] getDataRows()
    {
        return mDataRows;
    }

    public void setDataRows(DocumentReviewSoapRow[] rows)
    {
        mDataRows = rows;
    }

    /**
     * Maps DocumentReviewSoapRow to its simple class name in the docman object namespace.
     */
    public static void registerTypeMappings(Call call)
    {
        call.registerTypeMapping(DocumentReviewSoapRow.class, new SfQName(SoapConstants.NSURI_DOCMAN_OBJ,
                                                                          DocumentReviewSoapRow.class.
                                                                          getSimpleName()),
                                 JavaBeanSerializerFactory.getInstance().getSerializerClass(), JavaBeanSerializerFactory.getInstance().getDeserializerClass());
    }

}
