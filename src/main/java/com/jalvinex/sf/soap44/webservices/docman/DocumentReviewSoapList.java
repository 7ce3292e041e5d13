package com.jalvinex.sf.soap44.webservices.docman;

import com.jalvinex.sf.soap44.types.SfQName;

import org.apache.axis.client.Call;

/**
 * SOAP list of document review rows. It has no parent list type, so both the list and the row
 * mappings are registered here.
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
     * Maps DocumentReviewSoapList and DocumentReviewSoapRow to their simple class names in the docman object namespace.
     */
    public static void registerTypeMappings(Call call)
    {
        call.registerTypeMapping(DocumentReviewSoapList.class, new SfQName(SoapConstants.NSURI_DOCMAN_OBJ,
                                                                           DocumentReviewSoapList.class.
                                                                           getSimpleName()),
                                 JavaBeanSerializerFactory.getInstance().getSerializerClass(), JavaBeanSerializerFactory.getInstance().getDeserializerClass());
        call.registerTypeMapping(DocumentReviewSoapRow.class, new SfQName(SoapConstants.NSURI_DOCMAN_OBJ,
                                                                          DocumentReviewSoapRow.class.
                                                                          getSimpleName()),
                                 JavaBeanSerializerFactory.getInstance().getSerializerClass(), JavaBeanSerializerFactory.getInstance().getDeserializerClass());
    }

}
