/*
 * Bean that carries an array of attachment rows over SOAP, with a hook that registers its Axis
 * serializers on a Call. It follows the same layout as the SCM file and association list beans.
 */
package com.jalvinex.sf.soap44.webservices.sfmain;

import javax.xml.namespace.QName;

import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

import com.jalvinex.sf.soap44.types.SfQName;

public class AttachmentSoapList
{
    /**
     * Package-visible and null until setDataRows is called.
     */
    AttachmentSoapRow[] mDataRows;

    public AttachmentSoapList()
    {
        // required by Soap
    }

    public AttachmentSoapRow[] getDataRows()
    {
        return mDataRows;
    }

    public void setDataRows(AttachmentSoapRow[] rows)
    {
        this.mDataRows = rows;
    }

    public static void registerTypeMappings(Call call)
    {
        Class beanClass = AttachmentSoapList.class;
        Class serClass = BeanSerializerFactory.class;
        Class deserClass = BeanDeserializerFactory.class;

        // Lets get rid of the xsd prefix
        QName dataRows = SfQName.create("", "dataRows");
        QName attachmentSoapRow = new QName("", "attachmentSoapRow");

        // Maps the list class, with bean factories, under the unqualified name attachmentSoapRow.
        // The AttachmentSoapRow array goes under dataRows, using array factories given that
        // element name.
        call.registerTypeMapping(beanClass, attachmentSoapRow, serClass, deserClass);
        call.registerTypeMapping(AttachmentSoapRow[].class, dataRows, new ArrayClassSerializerFactory(attachmentSoapRow), new ArrayClassDeserializerFactory());
    }
}
